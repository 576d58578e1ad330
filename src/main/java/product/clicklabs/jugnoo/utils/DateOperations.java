/*
 * Converts date-time text between the server's UTC form and the device zone, does clock
 * arithmetic, and formats text for screens. Every date-time method goes through read(), which
 * tries READ_FORMATS in order in a given zone, and write(), which formats a Date in a given zone;
 * clock-time methods use minutesOfDay() instead and work in minutes since midnight. The zone an
 * input is read in is fixed per method: parameters named utc are read as UTC and the rest in the
 * device's default zone, so passing the wrong kind shifts the result by the zone offset.
 */
package product.clicklabs.jugnoo.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time text. The server sends and takes date-times in UTC as "yyyy-MM-dd HH:mm:ss"
 * (ISO forms with "T" and an optional "Z" or millis are read too); screens show them in local
 * time as dates "dd MMM yyyy", date-times "dd MMM yyyy, hh:mm a" and times "hh:mm a".
 * Clock times of day come as "HH:mm" or "HH:mm:ss" (one-digit parts are read too).
 * Text that cannot be read is returned unchanged by the string methods.
 */
public class DateOperations {

	/**
	 * Output form of utcToLocal, localToUTC, getCurrentTime and the Calendar arithmetic, and also
	 * one of READ_FORMATS, so those results can be read back in.
	 */
	public static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final String DATE_ONLY = "yyyy-MM-dd";
	private static final String DISPLAY_DATE = "dd MMM yyyy";
	private static final String DISPLAY_DATE_TIME = "dd MMM yyyy, hh:mm a";
	private static final String DISPLAY_TIME = "hh:mm a";

	/**
	 * Order matters because SimpleDateFormat.parse(String) needs only a prefix of the text to
	 * match, so longer patterns come first. If "yyyy-MM-dd" were tried first, "2024-01-05
	 * 09:00:00" would read as midnight and lose its time. The quoted 'Z' is a literal letter, not
	 * an offset, so the zone always comes from the caller and never from the text.
	 */
	private static final String[] READ_FORMATS = {
			"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
			"yyyy-MM-dd'T'HH:mm:ss'Z'",
			"yyyy-MM-dd'T'HH:mm:ss.SSS",
			"yyyy-MM-dd'T'HH:mm:ss",
			"yyyy-MM-dd HH:mm:ss",
			"yyyy-MM-dd HH:mm",
			"yyyy-MM-dd"
	};

	/**
	 * A new formatter is built on every call, so none of SimpleDateFormat's mutable state is
	 * shared between threads. Locale.ENGLISH fixes month names and AM/PM to English and digits to
	 * ASCII, whatever the device language.
	 */
	private static SimpleDateFormat format(String pattern, TimeZone zone) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
		f.setTimeZone(zone);
		return f;
	}

	private static TimeZone utc() {
		return TimeZone.getTimeZone("UTC");
	}

	/**
	 * Read on every call, so a change of device zone applies to the next conversion.
	 */
	private static TimeZone local() {
		return TimeZone.getDefault();
	}

	/** Reads a date-time in any of the accepted forms, in the given zone; null when unreadable. */
	private static Date read(String text, TimeZone zone) {
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		String value = text.trim();
		for (String pattern : READ_FORMATS) {
			// Text containing a T tries only the ISO patterns, and text without one only the
			// space-separated ones. For example, "2024-01-05T09:00:00Z" fails the first pattern at
			// the missing millis and matches the second.
			if (pattern.contains("'T'") != value.contains("T")) {
				continue;
			}
			try {
				// A failed pattern is ignored and the next one is tried; null comes back only
				// after all of them fail.
				return format(pattern, zone).parse(value);
			} catch (ParseException ignored) {
			}
		}
		return null;
	}

	private static String write(Date date, String pattern, TimeZone zone) {
		return format(pattern, zone).format(date);
	}

	/** "HH:mm[:ss]" (one-digit parts allowed) to minutes since midnight; -1 when unreadable. */
	private static int minutesOfDay(String time) {
		if (TextUtils.isEmpty(time)) {
			return -1;
		}
		String value = time.trim();
		// A date-time is cut to its last space-separated word, so "2024-01-05 09:15:00" reads as
		// "09:15:00", which gives 555. Seconds are dropped, and "9:5" gives 545.
		if (value.contains(" ")) {
			value = value.substring(value.lastIndexOf(' ') + 1);
		}
		String[] parts = value.split(":");
		try {
			// A non-numeric part, such as the empty hour in ":30" or "9am", ends in -1.
			int h = Integer.parseInt(parts[0].trim());
			int m = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
			return h * 60 + m;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static String hhmm(int minutes) {
		// The double modulo brings any total into 0..1439: 1450 gives "00:10" and -30 gives
		// "23:30".
		int m = ((minutes % 1440) + 1440) % 1440;
		return String.format(Locale.ENGLISH, "%02d:%02d", m / 60, m % 60);
	}

	private static String amPm(int minutes) {
		// The date and seconds come from the current moment; only hour and minute are set, and
		// only "hh:mm a" is printed.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, (minutes % 1440) / 60);
		c.set(Calendar.MINUTE, minutes % 60);
		return format(DISPLAY_TIME, local()).format(c.getTime());
	}

	// ------------------------------------------------------------------ UTC <-> local

	/** UTC server date-time to local "yyyy-MM-dd HH:mm:ss": "2024-01-05 09:00:00" gives "2024-01-05 14:30:00" at +05:30. */
	public static String utcToLocal(String utcDateTime) {
		Date d = read(utcDateTime, utc());
		return d == null ? utcDateTime : write(d, SERVER_FORMAT, local());
	}

	/** Local "yyyy-MM-dd HH:mm:ss" to the UTC server form. */
	public static String localToUTC(String localDateTime) {
		Date d = read(localDateTime, local());
		// The inverse of utcToLocal: at +05:30, "2024-01-05 14:30:00" gives "2024-01-05 09:00:00".
		return d == null ? localDateTime : write(d, SERVER_FORMAT, utc());
	}

	/** utcToLocal; unreadable or empty text gives "" instead of the text itself. */
	public static String utcToLocalWithFallback(String utcDateTime) {
		Date d = read(utcDateTime, utc());
		return d == null ? "" : write(d, SERVER_FORMAT, local());
	}

	/** The local date ("yyyy-MM-dd") of a UTC date-time or date. */
	public static String utcToLocalDate(String utcDateTime) {
		Date d = read(utcDateTime, utc());
		// A bare date is read as UTC midnight, so at -05:00 "2024-01-05" gives "2024-01-04".
		return d == null ? utcDateTime : write(d, DATE_ONLY, local());
	}

	/** A UTC server date-time as a local LocalDateTime; null when unreadable. */
	public static LocalDateTime toLocalDateTime(String utcDateTime) {
		Date d = read(utcDateTime, utc());
		// The Date's instant is placed in the device's default zone, the same zone that local()
		// uses.
		return d == null ? null : LocalDateTime.ofInstant(d.toInstant(), ZoneId.systemDefault());
	}

	// ------------------------------------------------------------------ now

	/** Now, local, "yyyy-MM-dd HH:mm:ss". */
	public static String getCurrentTime() {
		return write(new Date(), SERVER_FORMAT, local());
	}

	/** Today, local, "yyyy-MM-dd". */
	public static String getCurrentDate() {
		return write(new Date(), DATE_ONLY, local());
	}

	// ------------------------------------------------------------------ arithmetic

	/** Adds value units of a Calendar field to a local date-time; the result is "yyyy-MM-dd HH:mm:ss". */
	public static String addCalendarFieldValueToDateTime(String dateTime, int value, int calendarField) {
		// The input is read as local and added to with a default-zone Calendar, so Calendar's
		// rollover rules apply. Adding 1 MONTH to "2024-01-31 10:00:00" gives "2024-02-29
		// 10:00:00", and adding 90 MINUTE to 23:00 moves to the next date.
		Date d = read(dateTime, local());
		if (d == null) {
			return dateTime;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.add(calendarField, value);
		return write(c.getTime(), SERVER_FORMAT, local());
	}

	/** first minus second, in milliseconds, both local date-times; 0 when either is unreadable. */
	public static long getTimeDifference(String first, String second) {
		Date a = read(first, local());
		Date b = read(second, local());
		if (a == null || b == null) {
			return 0L;
		}
		// Positive when first is later: "2024-01-05 10:30:00" minus "2024-01-05 10:00:00" is
		// 1800000.
		return a.getTime() - b.getTime();
	}

	/** Milliseconds since the epoch of a local date-time; 0 when unreadable. */
	public static long getMilliseconds(String localDateTime) {
		Date d = read(localDateTime, local());
		return d == null ? 0L : d.getTime();
	}

	public static long getMillis(Date date) {
		return date == null ? 0L : date.getTime();
	}

	public static boolean isBefore(Date first, Date second) {
		// False when either argument is null, so null never counts as earlier.
		return first != null && second != null && first.before(second);
	}

	/** "HH:mm" plus minutes, as "HH:mm" (wrapping past midnight): ("09:15", 30) gives "09:45". */
	public static String addMinutes(String time, int minutes) {
		int m = minutesOfDay(time);
		// Wraps through hhmm, so ("23:50", 20) gives "00:10"; an unreadable time is returned
		// unchanged.
		return m < 0 ? time : hhmm(m + minutes);
	}

	/** Today's local calendar at "HH:mm" plus minutes. */
	public static Calendar addMinutesToTime(String time, int minutes) {
		Calendar c = Calendar.getInstance();
		// An unreadable time counts as midnight instead of failing. Calendar.add carries past
		// midnight, so "23:50" plus 20 is 00:10 on the next day.
		int m = Math.max(minutesOfDay(time), 0);
		c.set(Calendar.HOUR_OF_DAY, m / 60);
		c.set(Calendar.MINUTE, m % 60);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.add(Calendar.MINUTE, minutes);
		return c;
	}

	// ------------------------------------------------------------------ parsing

	/** A local date-time or date; null when unreadable. */
	public static Date parseDateTime(String localDateTime) {
		return read(localDateTime, local());
	}

	public static Date parseJourneyDate(String utcDate) {
		// Read as UTC, unlike parseDateTime; a date without a time becomes UTC midnight.
		return read(utcDate, utc());
	}

	/** A clock time "HH:mm[:ss]" as today's date at that time; null when unreadable. */
	public static Date parseTimeOfDay(String time) {
		// Seconds and millis are zeroed, so two calls for the same clock time on the same day give
		// equal Dates.
		int m = minutesOfDay(time);
		if (m < 0) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, m / 60);
		c.set(Calendar.MINUTE, m % 60);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/** A slot time "HH:mm" given in UTC on the date "yyyy-MM-dd", as local "HH:mm". */
	public static String convertSlotTime(String utcTime, String date) {
		// The date is needed because the UTC-to-local shift can cross midnight, but only the clock
		// part is kept: ("09:00", "2024-01-05") gives "14:30" at +05:30. A utcTime with seconds
		// matches the "yyyy-MM-dd HH:mm:ss" pattern instead.
		Date d = read(date + " " + utcTime, utc());
		return d == null ? utcTime : write(d, "HH:mm", local());
	}

	// ------------------------------------------------------------------ display: dates

	/** A local date or date-time as "dd MMM yyyy". */
	public static String formatDate(String localDateTime) {
		Date d = read(localDateTime, local());
		return d == null ? localDateTime : write(d, DISPLAY_DATE, local());
	}

	public static String formatLocalDate(Date date) {
		// A null date gives "" rather than throwing.
		return date == null ? "" : write(date, DISPLAY_DATE, local());
	}

	// ------------------------------------------------------------------ display: date-times

	/** A local date-time as "dd MMM yyyy, hh:mm a". */
	public static String formatDateTime(String localDateTime) {
		Date d = read(localDateTime, local());
		return d == null ? localDateTime : write(d, DISPLAY_DATE_TIME, local());
	}

	public static String formatDateTime(Date date) {
		return date == null ? "" : write(date, DISPLAY_DATE_TIME, local());
	}

	/** A UTC journey date and a UTC clock time on it, shown as a local date-time. */
	public static String combineDateAndTime(String utcDate, String utcTime) {
		// Only the date part of utcDate is kept, cut at a T or a space, so "2024-01-05T00:00:00Z"
		// becomes "2024-01-05" before the time is appended. On failure the joined text is returned
		// trimmed.
		String datePart = utcDate == null ? "" : utcDate.split("T")[0].split(" ")[0];
		Date d = read(datePart + " " + utcTime, utc());
		return d == null ? (datePart + " " + utcTime).trim() : write(d, DISPLAY_DATE_TIME, local());
	}

	/** A UTC clock time on a UTC journey date, shown as the local time "hh:mm a". */
	public static String formatJourneyTime(String utcDate, String utcTime) {
		String datePart = utcDate == null ? "" : utcDate.split("T")[0].split(" ")[0];
		String timePart = utcTime == null ? "" : utcTime.trim();
		// A time that carries its own date keeps only its last word, so "2024-01-05 09:00" becomes
		// "09:00" before it is joined with datePart.
		if (timePart.contains(" ")) {
			timePart = timePart.substring(timePart.lastIndexOf(' ') + 1);
		}
		Date d = read(datePart + " " + timePart, utc());
		return d == null ? utcTime : write(d, DISPLAY_TIME, local());
	}

	// ------------------------------------------------------------------ display: times

	/**
	 * A clock time "HH:mm[:ss]" for display. With withMinutes it is "hh:mm a" ("14:05" gives
	 * "02:05 PM"); without, a whole hour drops its minutes ("14:00" gives "2 PM", "14:30" gives
	 * "2:30 PM").
	 */
	public static String formatTime(String time, boolean withMinutes) {
		int m = minutesOfDay(time);
		if (m < 0) {
			return time;
		}
		if (withMinutes) {
			return amPm(m);
		}
		// Hours 0 and 12 both print as 12: "00:00" gives "12 AM" and "12:00" gives "12 PM".
		int h = (m / 60) % 12 == 0 ? 12 : (m / 60) % 12;
		String suffix = (m / 60) % 24 < 12 ? "AM" : "PM";
		// "14:30" is 870 minutes, giving h = 2, suffix PM and minutes 30, so "2:30 PM". Unlike
		// amPm, the hour has no leading zero.
		return m % 60 == 0 ? h + " " + suffix : String.format(Locale.ENGLISH, "%d:%02d %s", h, m % 60, suffix);
	}

	public static String formatTimeForDisplay(Calendar calendar) {
		return calendar == null ? "" : write(calendar.getTime(), DISPLAY_TIME, local());
	}

	public static String formatTimeOfDay(Date date) {
		return date == null ? "" : write(date, DISPLAY_TIME, local());
	}

	/** The time "hh:mm a" of a local date-time. */
	public static String getDisplayTime(String localDateTime) {
		Date d = read(localDateTime, local());
		return d == null ? localDateTime : write(d, DISPLAY_TIME, local());
	}
}
