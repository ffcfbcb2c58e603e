/*
 * Wraps device logs into DeviceLogRequest objects, one for each batch that ListUtility.partition
 * returns for the input list.
 */
package com.dranetec.lib.internal.common.logging;

import com.dranetec.lib.internal.common.util.ListUtility;

import java.util.ArrayList;
import java.util.List;

class DeviceLogRequestList {
    /**
     * Stays null when the constructor receives null or an empty list, so callers of getRequests
     * must handle null.
     */
    private List<DeviceLogRequest> requests;

    private static final int DEVICE_LOG_BATCH_SIZE = 10_000;

    public List<DeviceLogRequest> getRequests() {
        return requests;
    }

    public DeviceLogRequestList(List<DeviceLog> deviceLogs) {

        if (deviceLogs == null || deviceLogs.isEmpty()) {
            return;
        }

        List<List<DeviceLog>> batches = ListUtility.partition(deviceLogs, DEVICE_LOG_BATCH_SIZE);

        List<DeviceLogRequest> deviceLogRequests = new ArrayList<>();

        for (List<DeviceLog> batchDeviceLogs : batches) {
            deviceLogRequests.add(new DeviceLogRequest(batchDeviceLogs));
        }

        // Assigned only after every batch is wrapped, so the field never holds a partly built
        // list.
        this.requests = deviceLogRequests;
    }
}
