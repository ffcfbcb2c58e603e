/*
 * Declares one no-argument callback, notifyChanged, for implementers to receive.
 */
package com.dranetec.lib.internal.consumer.view;

public interface MapUpdateInterface {
    void notifyChanged();
}
