/*
 * Stores each log line as a string entry in a private preferences file, using a generated key.
 * Lines are read back oldest first as DeviceLog objects whose id is that key, so a sent batch can
 * be removed by id.
 */
package com.dranetec.lib.internal.common.logging;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranetec.lib.internal.common.HTConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps log lines in the shared preferences named HT_LOG_PREFS_KEY, one entry per line, under keys
 * that sort in the order the lines were added.
 */
class DeviceLogList implements DeviceLogDataSource {

    private SharedPreferences preferences;
    private int sequence;

    DeviceLogList(Context context) {
        preferences = context.getSharedPreferences(HTConstants.HT_LOG_PREFS_KEY, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void addDeviceLog(String message) {
        // The key is 13 digits of epoch milliseconds followed by 6 digits of a per-instance
        // counter modulo 1000000. For example, time 1500000000123 and count 42 give
        // 1500000000123000042. Keys of equal length sort as text in time order, and the counter
        // keeps lines from the same millisecond apart.
        String id = String.format(Locale.US, "%013d%06d", System.currentTimeMillis(), sequence++ % 1000000);
        preferences.edit().putString(id, message).apply();
    }

    @Override
    public long getDeviceLogCount() {
        // Counts every entry in the file, since the file holds nothing but log lines.
        return preferences.getAll().size();
    }

    @Override
    public List<DeviceLog> getDeviceLogs() {
        List<DeviceLog> deviceLogs = new ArrayList<>();
        // The TreeMap orders the entries by key, which getAll alone does not.
        for (Map.Entry<String, ?> entry : new TreeMap<>(preferences.getAll()).entrySet()) {
            deviceLogs.add(new DeviceLog(entry.getKey(), String.valueOf(entry.getValue())));
        }
        return deviceLogs;
    }

    @Override
    public void deleteDeviceLog(List<DeviceLog> deviceLogs) {
        // One editor serves the whole batch, so all removals are applied together; ids that are
        // not present are ignored.
        SharedPreferences.Editor editor = preferences.edit();
        for (DeviceLog deviceLog : deviceLogs) {
            editor.remove(deviceLog.getId());
        }
        editor.apply();
    }

    @Override
    public void deleteAllDeviceLogs() {
        preferences.edit().clear().apply();
    }
}
