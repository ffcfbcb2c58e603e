package com.dranetec.lib.internal.common.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates on the wire are ISO 8601 in UTC with milliseconds, e.g. 2017-05-01T10:15:30.000Z.
 */
public class DateTimeUtility {

    private static DateFormat format() {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * Null when the text is null or not in the wire format.
     */
    public static Date getFormattedDate(String date) {
        try {
            return date == null ? null : format().parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getFormattedTime(Date date) {
        return format().format(date);
    }

    public static String getCurrentTime() {
        return getFormattedTime(new Date());
    }
}
