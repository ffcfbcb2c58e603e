package com.dranetec.lib.internal.transmitter.controls;

import com.google.gson.annotations.SerializedName;

/**
 * How often locations are collected: at most every minimumDuration seconds, and only after a move
 * of minimumDisplacement metres.
 */
public class SDKControls {

    @SerializedName("minimum_duration")
    private int minimumDuration = 5;

    @SerializedName("minimum_displacement")
    private int minimumDisplacement = 30;

    public int getMinimumDuration() {
        return minimumDuration;
    }

    public int getMinimumDisplacement() {
        return minimumDisplacement;
    }
}
