/*
 * Single-method interface, so a lambda can implement it, that reports failure as an Exception.
 */
package com.dranetec.lib.callbacks;

public interface ErrorCallback {
    void onError(Exception exception);
}
