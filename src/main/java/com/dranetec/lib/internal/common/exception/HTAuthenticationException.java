/*
 * Checked exception that carries only a message string and no cause.
 */
package com.dranetec.lib.internal.common.exception;

public class HTAuthenticationException extends Exception {
    public HTAuthenticationException(String exception) {
        super(exception);
    }
}
