package com.dranetec.lib.internal.common.logging;

import com.google.gson.annotations.SerializedName;

/**
 * One stored log line; the id only names it in the local store and is not sent.
 */
public class DeviceLog {

    private transient String id;

    @SerializedName("device_log")
    private String deviceLog;

    public DeviceLog(String id, String deviceLog) {
        this.id = id;
        this.deviceLog = deviceLog;
    }

    public String getId() {
        return id;
    }
}
