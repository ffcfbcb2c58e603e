/*
 * Decodes a time-aware polyline into timed points and replays them for one user as a paced marker
 * animation. processTimeAwarePolyline merges the decoded points with earlier ones and the last
 * known location when the user is the current user, and stores them in the shared GPXLogList. It
 * then picks the points since the last step shown and starts a chain of delayed steps. Each step
 * posts an animation call to mHandler and schedules the next on navigationHandler, and after the
 * last point heroMarkerAnimationEnd is called. lastLog links one batch to the next, and
 * stopPollers cancels pending steps.
 */
package com.dranetec.lib.internal.consumer.models;

import android.os.Handler;

import com.google.android.gms.maps.model.LatLng;
import com.dranetec.lib.DraneTec;
import com.dranetec.lib.internal.common.logging.HTLog;
import com.dranetec.lib.internal.common.util.DateTimeUtility;
import com.dranetec.lib.internal.common.util.HTTextUtils;
import com.dranetec.lib.internal.consumer.utils.TimeAwarePolylineUtils;
import com.dranetec.lib.models.DraneTecLocation;

import java.util.Date;
import java.util.List;

public class ActionNavigator {
    private static final String TAG = "ActionNavigator";
    /**
     * Total milliseconds for animating one batch, and the lookback window used when no step has
     * been shown yet.
     */
    public static final int NAVIGATION_INTERVAL = 5000;
    private ActionNavigatorCallback callback;
    private String userID;
    private List<LatLng> latLngList;
    private GPXLogList gpxLogList;
    /**
     * Created with the constructing thread's Looper; it only runs the step chain, while mHandler
     * runs the callback calls.
     */
    private Handler navigationHandler = new Handler();
    private Handler mHandler;
    /**
     * The point most recently stepped to; the next batch starts from its time.
     */
    private GPXLog lastLog;

    public ActionNavigator(String userID, ActionNavigatorCallback actionNavigatorCallback, Handler mHandler) {
        this.userID = userID;
        this.mHandler = mHandler;
        gpxLogList = new GPXLogList();
        callback = actionNavigatorCallback;
    }

    public String getUserID() {
        return userID;
    }

    public void processTimeAwarePolyline(String polyline, DraneTecLocation lastLocation) {
        List<GPXLog> timedLocations = TimeAwarePolylineUtils.getDecodedPolyline(polyline);
        // History is merged only when this navigator tracks the current user; otherwise the
        // decoded points are used alone.
        if (!HTTextUtils.isEmpty(DraneTec.getUserId()) && userID.equalsIgnoreCase(DraneTec.getUserId())) {
            if (gpxLogList.gpsLogs.isEmpty()) {
                gpxLogList.gpsLogs = timedLocations;
            } else if (timedLocations.size() > 0) {
                Date newestDecodedTime = timedLocations.get(timedLocations.size() - 1).getDate();
                // When stored points are newer than the newest decoded one, those later stored
                // points are appended after the decoded list, dropping the first of them when
                // there are several, so they are not lost when the list is replaced.
                if (gpxLogList.gpsLogs.get(gpxLogList.gpsLogs.size() - 1).getDate().compareTo(newestDecodedTime) > 0) {
                    List<GPXLog> missingLogs = gpxLogList.getGPXLogs(newestDecodedTime);
                    if (missingLogs.size() > 1)
                        missingLogs.remove(0);
                    timedLocations.addAll(missingLogs);
                }
                gpxLogList.gpsLogs = timedLocations;
            }
            if (lastLocation != null) {
                Date recordedAt = DateTimeUtility.getFormattedDate(lastLocation.getRecordedAt());
                if (gpxLogList.gpsLogs.isEmpty())
                    gpxLogList.gpsLogs.add(new GPXLog(lastLocation.getLatLng(), recordedAt));

                // The last location is appended only if strictly newer; if the list was just
                // filled from it, the times are equal and it is not added twice.
                if (recordedAt.compareTo(gpxLogList.gpsLogs.get(gpxLogList.gpsLogs.size() - 1).getDate()) > 0) {
                    gpxLogList.gpsLogs.add(new GPXLog(lastLocation.getLatLng(), recordedAt));
                }
                timedLocations = gpxLogList.gpsLogs;
            }


        }

        if (timedLocations.size() > 0) {
            gpxLogList.setTimedLocations(timedLocations);
            // The newest point's time in milliseconds; with no previous step it becomes the end of
            // a 5000 ms window.
            long newestLogTime = timedLocations.get(timedLocations.size() - 1).getDate().getTime();
            // Example: with no lastLog and a newest point at 100000 ms, the window starts at 95000
            // ms.
            List<GPXLog> gpxLogs = gpxLogsForNavigation(newestLogTime);
            latLngList = TimeAwarePolylineUtils.getLatLngList(gpxLogList.getFromLocations());

            if (gpxLogs.size() != 0) {
                // Pending steps of the previous batch are cancelled so two chains never
                // interleave.
                stopNavigationToNextLog();
                navigateToNextLog(gpxLogs, timeIntervalForGPXLogs(gpxLogs), 0);
            } else {
                HTLog.i(TAG, "No GPXlogs available for current navigation");
            }

        } else {
            HTLog.i(TAG, "No GPXlogs available");
        }
    }

    /**
     * Steps through gpxLogs one index per call; once pos passes the end, the last point is
     * reported as the end of the animation, so that branch needs a non-empty list.
     */
    public void navigateToNextLog(final List<GPXLog> gpxLogs, final int timeFrame, final int pos) {

        if (pos < gpxLogs.size()) {
            final GPXLog gpsLog = gpxLogs.get(pos);
            lastLog = gpsLog;
            if (callback != null && isValidGPXLog(gpsLog)) {
                callAnimation(gpsLog, timeFrame);
            } else {
                HTLog.e(TAG, "Error occurred while navigateToLogs: GPXLog is not valid!");
            }
            // The next step is scheduled even when this one is skipped, so the chain still reaches
            // its end callback.
            scheduleNavigationToNextLog(gpxLogs, pos + 1, timeFrame);
        } else if (callback != null) {
            GPXLog gpsLog = gpxLogs.get(gpxLogs.size() - 1);
            callback.heroMarkerAnimationEnd(userID, new LatLng(gpsLog.getLat(), gpsLog.getLng()));
        }
    }

    private void scheduleNavigationToNextLog(final List<GPXLog> gpxLogsForNavigation,
                                             final int indexForNavigation,
                                             final int timeForNavigation) {
        Runnable navigationRunnable = new Runnable() {
            @Override
            public void run() {
                navigateToNextLog(gpxLogsForNavigation, timeForNavigation, indexForNavigation);
            }
        };
        navigationHandler.postDelayed(navigationRunnable, timeForNavigation);
    }

    /**
     * The callback runs on mHandler's thread and reads latLngList when it runs, not when it is
     * posted.
     */
    private void callAnimation(final GPXLog location, final long timeDuration) {
        Runnable navigationRunnable = new Runnable() {
            @Override
            public void run() {
                logPointDisplayed(location);
                callback.moveToLocationWithTimeInterval(userID, latLngList,
                        new LatLng(location.getLat(), location.getLng()), timeDuration);
            }
        };
        mHandler.post(navigationRunnable);
    }

    private void logPointDisplayed(GPXLog gpxLog) {
        HTLog.v("Point displayed: User " + userID +
                ", Display time " + DateTimeUtility.getCurrentTime() +
                ", Recorded at " + DateTimeUtility.getFormattedTime(gpxLog.getDate()) +
                ", Agent Android" + ", Server Production");
    }

    private List<GPXLog> gpxLogsForNavigation(long endTime) {
        Date startDate;
        if (lastLog != null) {
            startDate = lastLog.getDate();
        } else {
            long startTime = endTime - NAVIGATION_INTERVAL;
            startDate = new Date(startTime);
        }
        return gpxLogList.getGPXLogs(startDate);
    }

    /**
     * Splits the 5000 ms budget over the gaps between points: 6 logs give 5000 / 5 = 1000 ms each,
     * and 4 give 1666 ms after integer division; 2 or fewer logs keep the full 5000 ms per step.
     */
    private int timeIntervalForGPXLogs(List<GPXLog> gpxLogs) {
        // Dividing time interval for parts.
        int timeFrame = NAVIGATION_INTERVAL;
        if (gpxLogs.size() > 2) {
            timeFrame = timeFrame / (gpxLogs.size() - 1);
        }
        return timeFrame;
    }

    private boolean isValidGPXLog(GPXLog gpsLog) {
        return lastLog == null || lastLog.getDate() != null
                || gpsLog.getDate().getTime() - lastLog.getDate().getTime() >= 0;
    }

    public void stopPollers() {
        stopNavigationToNextLog();
    }

    /**
     * Removes every pending step on navigationHandler; runnables already posted to mHandler are
     * not affected.
     */
    private void stopNavigationToNextLog() {
        if (navigationHandler != null) {
            navigationHandler.removeCallbacksAndMessages(null);
        }
    }
}
