/*
 * Storage contract for device logs: append messages, count and read DeviceLog records, delete some
 * or all.
 */
package com.dranetec.lib.internal.common.logging;

import java.util.List;

public interface DeviceLogDataSource {
    void addDeviceLog(String message);
    long getDeviceLogCount();
    List<DeviceLog> getDeviceLogs();
    void deleteDeviceLog(List<DeviceLog> deviceLog);
    void deleteAllDeviceLogs();
}
