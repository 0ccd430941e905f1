package com.samsung.magicinfo.protocol.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date and time strings exchanged with devices and clients. "GMT" strings are written in the GMT
 * time zone as "yyyy-MM-dd HH:mm:ss"; other strings use the server's time zone.
 */
public class TimeUtil {
	private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private static SimpleDateFormat gmtFormat(String pattern) {
		// A new formatter per call, because SimpleDateFormat is not thread-safe and these helpers
		// are static.
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format;
	}

	public static Date getCurrentGMTTime() {
		// A Date is an instant with no zone. GMT applies only when it is formatted.
		return new Date();
	}

	public static String getCurrentGMTTimeStr() {
		return gmtFormat(DATE_TIME_FORMAT).format(new Date());
	}

	/** The time as a GMT string; "" for null. */
	public static String getGMTTime(Timestamp time) {
		return time == null ? "" : gmtFormat(DATE_TIME_FORMAT).format(time);
	}

	/** Reads a GMT string written by getCurrentGMTTimeStr. */
	public static Timestamp dateTime2TimeStamp(String gmtTime) throws ParseException {
		// The string is read as GMT, so a local-time string would be shifted by the server's zone
		// offset.
		return new Timestamp(gmtFormat(DATE_TIME_FORMAT).parse(gmtTime).getTime());
	}

	/** The Created value of a WS-Security username token: UTC in xsd:dateTime form. */
	public static String dateTimeCreator() {
		// The literal Z is correct only because the formatter is set to GMT.
		return gmtFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date());
	}

	public static String formatDateTime(Date time) {
		// Unlike the GMT helpers, this writes the server's local time.
		return time == null ? "" : new SimpleDateFormat(DATE_TIME_FORMAT).format(time);
	}

	public static String getTimeStr(Date time) {
		return formatDateTime(time);
	}
}
