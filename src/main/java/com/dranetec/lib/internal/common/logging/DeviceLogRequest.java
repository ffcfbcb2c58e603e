/*
 * One batch of DeviceLog entries; Gson writes it as a logs array whose items carry only
 * device_log, because id is transient.
 */
package com.dranetec.lib.internal.common.logging;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of one upload to DEVICE_LOGS_URL.
 */
public class DeviceLogRequest {

    @SerializedName("logs")
    private List<DeviceLog> deviceLogs;

    public DeviceLogRequest(List<DeviceLog> deviceLogs) {
        this.deviceLogs = deviceLogs;
    }

    public List<DeviceLog> getDeviceLogs() {
        return deviceLogs;
    }
}
