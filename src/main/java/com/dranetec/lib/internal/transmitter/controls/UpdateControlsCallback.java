/*
 * Abstract callback for three commands: update tracking and interruption flags, go offline, and
 * flush data.
 */
package com.dranetec.lib.internal.transmitter.controls;

public abstract class UpdateControlsCallback {
    public abstract void onUpdateControlsCommand(boolean trackingEnabled, boolean transmitterInterruptedRequest);

    public abstract void onGoOfflineCommand();

    public abstract void onFlushDataCommand();

}
