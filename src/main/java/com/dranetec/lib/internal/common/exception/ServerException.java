/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package com.dranetec.lib.internal.common.exception;

public class ServerException extends Exception {
    public ServerException(String exception) {
        super(exception);
    }
}
