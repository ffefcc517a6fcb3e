package com.zalmenia.happtvlive.util.helper;

import org.joda.time.format.ISODateTimeFormat;

/**
 * Compares the server's ISO-8601 UTC times with the current time.
 */
public class TimeHelper {

    /**
     * Negative when the programme has ended, 0 while it runs (from its start up to its end) and
     * positive when it is still to come.
     */
    public static int compareStringCurrentTime(String startTime, String endTime) {
        long now = System.currentTimeMillis();
        if (now < getUTCTimeInMillis(startTime)) {
            return 1;
        }
        if (now >= getUTCTimeInMillis(endTime)) {
            return -1;
        }
        return 0;
    }

    /**
     * Epoch milliseconds of an ISO-8601 UTC time such as "2019-05-01T12:00:00Z".
     */
    public static long getUTCTimeInMillis(String time) {
        return ISODateTimeFormat.dateTimeParser().withZoneUTC().parseMillis(time);
    }
}
