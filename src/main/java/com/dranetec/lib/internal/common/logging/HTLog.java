/*
 * Static logger shared by the whole SDK. log filters each line for Logcat by logLevel and, once
 * initHTLog has created the store, appends the line to DeviceLogList regardless of level.
 * postDeviceLogs later reads the stored lines, groups them into requests and posts each request,
 * deleting that request's lines only on success.
 */
package com.dranetec.lib.internal.common.logging;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.dranetec.lib.BuildConfig;
import com.dranetec.lib.internal.common.HTConstants;
import com.dranetec.lib.internal.common.network.DraneTecNetworkRequest;
import com.dranetec.lib.internal.common.network.DraneTecPostRequest;
import com.dranetec.lib.internal.common.network.HTGson;
import com.dranetec.lib.internal.common.network.HTNetworkResponse;
import com.dranetec.lib.internal.common.network.NetworkManager;

import java.util.List;

/**
 * The SDK's log: lines at or above the debug level go to Logcat, and every line is kept as a
 * device log until postDeviceLogs has sent it.
 */
public class HTLog {

    private static final String TAG = "HTLog";

    /**
     * Holds an android.util.Log priority. With the default ERROR, only e lines reach Logcat, while
     * i, d and v lines are still stored.
     */
    private static int logLevel = Log.ERROR;
    private static DeviceLogDataSource deviceLogDataSource;

    public static void initHTLog(Context context) {
        deviceLogDataSource = new DeviceLogList(context.getApplicationContext());
    }

    public static void setLogLevel(int priority) {
        logLevel = priority;
    }

    public static void i(String tag, String message) {
        log(Log.INFO, tag, message);
    }

    public static void e(String tag, String message) {
        log(Log.ERROR, tag, message);
    }

    public static void d(String tag, String message) {
        log(Log.DEBUG, tag, message);
    }

    public static void v(String message) {
        log(Log.VERBOSE, TAG, message);
    }

    private static void log(int priority, String tag, String message) {
        if (priority >= logLevel) {
            Log.println(priority, tag, message);
        }
        // Before initHTLog the store is null, and lines go only to Logcat.
        if (deviceLogDataSource != null) {
            deviceLogDataSource.addDeviceLog(tag + ": " + message);
        }
    }

    /**
     * Sends the kept lines in batches; each batch is deleted once the server has taken it.
     */
    public static void postDeviceLogs(Context context, NetworkManager networkManager) {
        if (deviceLogDataSource == null) {
            return;
        }
        // Lines are read oldest first from the store and grouped into upload requests by
        // DeviceLogRequestList.
        List<DeviceLogRequest> requests = new DeviceLogRequestList(deviceLogDataSource.getDeviceLogs()).getRequests();
        if (requests == null) {
            return;
        }
        for (final DeviceLogRequest request : requests) {
            networkManager.execute(context, new DraneTecPostRequest<>(HTConstants.HT_LOG_PREFS_KEY, context,
                    BuildConfig.CORE_API_BASE_URL + HTConstants.DEVICE_LOGS_URL,
                    DraneTecNetworkRequest.HTNetworkClient.HT_NETWORK_CLIENT_HTTP, HTGson.gson().toJson(request),
                    JsonObject.class, new HTNetworkResponse.Listener<JsonObject>() {
                @Override
                public void onResponse(JsonObject response) {
                    // Deletes only the ids in this request, so lines logged while it was in flight
                    // stay for the next call. A failed batch is also kept and sent again on the
                    // next call.
                    deviceLogDataSource.deleteDeviceLog(request.getDeviceLogs());
                }
            }, new HTNetworkResponse.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Uses Log.e rather than HTLog.e, so a send failure is not itself added to the
                    // store.
                    Log.e(TAG, "Device logs not sent: " + error);
                }
            }));
        }
    }
}
