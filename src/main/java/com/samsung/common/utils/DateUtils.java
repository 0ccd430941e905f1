package com.samsung.common.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers: formatting and parsing with a given pattern, day arithmetic on "yyyy-MM-dd"
 * strings, and "HH:mm:ss" play times.
 */
public class DateUtils {
	private static final String DATE_FORMAT = "yyyy-MM-dd";
	private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	public static String getCurrentTime(String format) {
		return date2String(new Date(), format);
	}

	public static String date2String(Date date, String format) {
		// A new SimpleDateFormat is made each call because the class is not thread-safe. A null
		// date gives "" rather than throwing.
		return date == null ? "" : new SimpleDateFormat(format).format(date);
	}

	public static String timestamp2String(Timestamp timestamp, String format) {
		return date2String(timestamp, format);
	}

	public static String timestamp2StringDate(Timestamp timestamp) {
		return date2String(timestamp, DATE_FORMAT);
	}

	/** The date read with the format; a value that does not fit it throws IllegalArgumentException. */
	public static Date string2Date(String date, String format) {
		try {
			// Parsing is lenient and reads only a leading match. A month of 13 rolls into the next
			// year, and trailing text is ignored. checkFormat rejects both.
			return new SimpleDateFormat(format).parse(date);
		} catch (ParseException e) {
			throw new IllegalArgumentException("'" + date + "' is not a date of the form " + format, e);
		}
	}

	public static Timestamp string2Timestamp(String date, String format) {
		return new Timestamp(string2Date(date, format).getTime());
	}

	/** The date to the second, as a Timestamp. */
	public static Timestamp dateTime2TimeStamp(Date date) throws ParseException {
		// Formatting and parsing back drops the milliseconds, so 12:00:00.750 becomes
		// 12:00:00.000.
		return new Timestamp(new SimpleDateFormat(DATE_TIME_FORMAT).parse(date2String(date, DATE_TIME_FORMAT)).getTime());
	}

	/** True when the whole value is a valid date of the format. */
	public static boolean checkFormat(String format, String value) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setLenient(false);
		try {
			// Non-lenient parsing rejects impossible fields. Comparing the reformatted text with
			// the input also rejects trailing text and unpadded fields, such as a month written
			// "1" for "MM".
			return value != null && sdf.format(sdf.parse(value)).equals(value);
		} catch (ParseException e) {
			return false;
		}
	}

	/** Days from sourceDate to targetDate (negative when targetDate is earlier). */
	public static String getDayDiff(String sourceDate, String targetDate, String format) {
		long diff = string2Date(targetDate, format).getTime() - string2Date(sourceDate, format).getTime();
		// The result is rounded rather than cut, so a 23-hour day at a daylight-saving change
		// still counts as 1. For example, 36 hours gives 2.
		return String.valueOf(Math.round((double) diff / DAY_MILLIS));
	}

	public static String getAddDate(int days, String date, String format) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(string2Date(date, format));
		// Calendar carries into months and years: adding 1 to the last day of a month gives the
		// first day of the next.
		cal.add(Calendar.DATE, days);
		return date2String(cal.getTime(), format);
	}

	/** Today minus days. */
	public static String getSubtractDate(int days, String format) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -days);
		return date2String(cal.getTime(), format);
	}

	/** Today plus days, as "yyyy-MM-dd". */
	public static String setDate(int days) {
		// Subtracting a negative count adds it, so setDate(3) is three days ahead.
		return getSubtractDate(-days, DATE_FORMAT);
	}

	/** First and last day ("yyyy-MM-dd") of this week. */
	public static String[] getThisWeek() {
		return getWeek(0);
	}

	/** First and last day ("yyyy-MM-dd") of last week. */
	public static String[] getLastWeek() {
		return getWeek(-1);
	}

	private static String[] getWeek(int weeksAgo) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.WEEK_OF_YEAR, weeksAgo);
		// Which day starts the week depends on the default locale.
		cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
		String first = date2String(cal.getTime(), DATE_FORMAT);
		// Six days after the first day is the last day of the same week.
		cal.add(Calendar.DATE, 6);
		return new String[] {first, date2String(cal.getTime(), DATE_FORMAT)};
	}

	/** Seconds as "HH:mm:ss". */
	public static String changeSecondToFormatTime(int seconds) {
		return ContentUtils.getPlayTimeFormattedStr((long) seconds);
	}

	/** "HH:mm:ss" as seconds. */
	public static int changeFormatTimeToSecond(String time) {
		return ContentUtils.getPlayTimeStr(time).intValue();
	}

	/** time minus subtrahend, both "HH:mm:ss"; "00:00:00" at the least. */
	public static String subtractStringTime(String time, String subtrahend) {
		// Both times are turned into seconds first. For example, "01:00:00" minus "00:30:00" is
		// 1800 seconds, which is "00:30:00".
		return changeSecondToFormatTime(changeFormatTimeToSecond(time) - changeFormatTimeToSecond(subtrahend));
	}
}
