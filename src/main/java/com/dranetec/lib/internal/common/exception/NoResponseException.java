/*
 * Checked exception built from a message string alone, with no cause.
 */
package com.dranetec.lib.internal.common.exception;

public class NoResponseException extends Exception {
    public NoResponseException(String exception) {
        super(exception);
    }
}
