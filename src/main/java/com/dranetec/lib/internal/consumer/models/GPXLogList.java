package com.dranetec.lib.internal.consumer.models;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A user's timed trail, split by the date last asked for: the logs from that date on are the ones
 * still to replay, the logs before it the trail already travelled.
 */
public class GPXLogList {
    List<GPXLog> gpsLogs = new ArrayList<>();
    private Date from;

    /**
     * The logs at or after from, in a new list.
     */
    public List<GPXLog> getGPXLogs(Date from) {
        this.from = from;
        List<GPXLog> logs = new ArrayList<>();
        for (GPXLog log : gpsLogs) {
            if (!log.getDate().before(from)) {
                logs.add(log);
            }
        }
        return logs;
    }

    public void setTimedLocations(List<GPXLog> timedLocations) {
        gpsLogs = timedLocations;
    }

    /**
     * The logs before the date last passed to getGPXLogs, in a new list.
     */
    public List<GPXLog> getFromLocations() {
        List<GPXLog> logs = new ArrayList<>();
        for (GPXLog log : gpsLogs) {
            if (from != null && log.getDate().before(from)) {
                logs.add(log);
            }
        }
        return logs;
    }
}
