/*
 * Every conversion goes through parse(), which tries UTC_FORMATS in order with a fresh
 * SimpleDateFormat set to the given zone, then formats the Date with another fresh formatter.
 * Making formatters per call avoids sharing mutable SimpleDateFormat state between threads.
 * Unreadable input is handed back unchanged by the string converters and becomes 0 in
 * getTimeInMinutes.
 */
package com.sydedex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts the server's UTC times to local display text and back. UTC times are read in the
 * standard format ("2024-03-05T14:07:00.000Z"), with or without the milliseconds, or as
 * "2024-03-05 14:07:00".
 */
public class DateUtils {

    public static final String STANDARD_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String STANDARD_DATE_ONLY_FORMAT = "yyyy-MM-dd";

    /**
     * The first pattern that parses wins. SimpleDateFormat.parse(String) need not consume the
     * whole text, so characters after a match are ignored.
     */
    private static final String[] UTC_FORMATS = {STANDARD_DATE_FORMAT, "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"};

    /**
     * Lazy singleton without synchronization. DateUtils holds no instance fields, so two instances
     * made by racing threads behave the same.
     */
    private static DateUtils instance;

    public static DateUtils getInstance() {
        if (instance == null) {
            instance = new DateUtils();
        }
        return instance;
    }

    /**
     * Returns null for null input or when no pattern matches; each pattern's ParseException is
     * swallowed.
     */
    private static Date parse(String date, TimeZone zone) {
        if (date == null) {
            return null;
        }
        for (String format : UTC_FORMATS) {
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.ENGLISH);
            parser.setTimeZone(zone);
            try {
                return parser.parse(date);
            } catch (ParseException ignored) {
                // next format
            }
        }
        return null;
    }

    /**
     * The UTC time as local time in the given format; the input unchanged when it cannot be read.
     */
    public String convertToLocal(String utcDate, String outputFormat) {
        // Example: "2024-03-05T14:07:00.000Z" with output "HH:mm" in a UTC+05:30 default zone
        // gives "19:37".
        Date date = parse(utcDate, TimeZone.getTimeZone("UTC"));
        if (date == null) {
            return utcDate;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(outputFormat, Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(date);
    }

    /**
     * A local time in the standard format as UTC, in the standard format.
     */
    public String convertToUTC(String localDate) {
        // The text is read in the device zone. The 'Z' in the patterns is a literal, so even
        // Z-suffixed input counts as local. In UTC+05:30, "2024-03-05 19:37:00" becomes
        // "2024-03-05T14:07:00.000Z".
        Date date = parse(localDate, TimeZone.getDefault());
        if (date == null) {
            return localDate;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(STANDARD_DATE_FORMAT, Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }

    /**
     * The date as local time in the standard format.
     */
    public static String getFormattedDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(STANDARD_DATE_FORMAT, Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(date);
    }

    /**
     * Whole minutes from 1970 to the UTC time; 0 when it cannot be read.
     */
    public static int getTimeInMinutes(String utcDate) {
        Date date = parse(utcDate, TimeZone.getTimeZone("UTC"));
        // Integer division drops the seconds. Example: "1970-01-01T02:00:30Z" gives 120.
        return date == null ? 0 : (int) (date.getTime() / 60000L);
    }
}
