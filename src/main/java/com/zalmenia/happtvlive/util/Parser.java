package com.zalmenia.happtvlive.util;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;

import java.util.TimeZone;

/**
 * Converts the server's ISO-8601 UTC times for display.
 */
public class Parser {

    /**
     * Prints an ISO-8601 UTC time such as "2019-05-01T12:00:00Z" (with or without milliseconds)
     * in the device's time zone with the given DateTimeFormat pattern. A time in another shape
     * throws IllegalArgumentException.
     */
    public static String utc2Local(String isoUtc, String pattern) {
        long millis = ISODateTimeFormat.dateTimeParser().withZoneUTC().parseMillis(isoUtc);
        // The zone is read on each call, so a change of the device's zone shows at once.
        return DateTimeFormat.forPattern(pattern)
                .withZone(DateTimeZone.forTimeZone(TimeZone.getDefault()))
                .print(millis);
    }
}
