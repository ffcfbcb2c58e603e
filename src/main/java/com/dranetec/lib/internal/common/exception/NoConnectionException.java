/*
 * Checked exception holding just a message; callers must declare or catch it.
 */
package com.dranetec.lib.internal.common.exception;

public class NoConnectionException extends Exception {
    public NoConnectionException(String exception) {
        super(exception);
    }
}
