package com.samsung.common.utils;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;

import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.conn.util.InetAddressUtils;
import org.apache.logging.log4j.Logger;

/**
 * String helpers used all over the server: null-to-empty, padding, cutting and simple checks.
 */
public class StrUtils {
	static Logger logger = LoggingManagerV2.getLogger(StrUtils.class);

	private static final String LITE_MODEL_PREFIX = "LITE_";
	private static final String SERVER_NAME_SPECIAL_CHARACTERS = "<>&`!~#@%[]{};:+*^=()\\\"'?";

	public static String nvl(String str) {
		return nvl(str, "");
	}

	public static String nvl(String str, String defaultValue) {
		return str == null ? defaultValue : str;
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean isEmptyTrimmed(String str) {
		// trim removes only characters up to U+0020, so a non-breaking space counts as text.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNull(String str) {
		// Same as isEmpty: "" counts as null here.
		return isEmpty(str);
	}

	public static boolean isNumeric(String str) {
		// Accepts digits only. "-1", "1.5", "" and null all give false.
		return StringUtils.isNumeric(str);
	}

	public static boolean checkBooleanValue(String str) {
		// Gives true only for "true", in any case, after trimming. null, "yes" and "1" give false.
		return Boolean.parseBoolean(nvl(str).trim());
	}

	public static String replace(String str, String from, String to) {
		return StringUtils.replace(str, from, to);
	}

	public static String reverse(String str) {
		return str == null ? null : new StringBuilder(str).reverse().toString();
	}

	/** Left-pads str with fillChar up to length characters; a longer str is kept whole. */
	public static String fillString(String str, char fillChar, int length) {
		// fillString("7", '0', 3) gives "007". A null str pads from "", so fillString(null, '0',
		// 2) gives "00".
		return StringUtils.leftPad(nvl(str), length, fillChar);
	}

	public static String getLeftFilledString(String str, String fill, int length) {
		// An empty fill is treated as a single space.
		return StringUtils.leftPad(nvl(str), length, fill);
	}

	public static String getZeroString(int value, int length) {
		// A negative value keeps its sign in front of the padding: -5 with length 3 gives "0-5".
		return fillString(String.valueOf(value), '0', length);
	}

	/** Two-digit form of a number: 5 gives "05", 12 gives "12". */
	public static String strZeroPlus(int value) {
		return getZeroString(value, 2);
	}

	/** Keeps the first length characters. */
	public static String cutCharLen(String str, int length) {
		// A negative length makes substring throw StringIndexOutOfBoundsException.
		if (str == null || str.length() <= length) {
			return str;
		}
		return str.substring(0, length);
	}

	/** Cuts str to at most maxBytes UTF-8 bytes without splitting a character, adding suffix when cut. */
	public static String cutOffUTF8String(String str, int maxBytes, String suffix) {
		// A string already within the limit is returned as is, without the suffix.
		if (str == null || str.getBytes(StandardCharsets.UTF_8).length <= maxBytes) {
			return str;
		}
		int bytes = 0;
		int end = 0;
		while (end < str.length()) {
			int cp = str.codePointAt(end);
			// The UTF-8 size of one code point: 1 byte for ASCII, 2 to 3 for most other letters,
			// and 4 outside the BMP. A code point outside the BMP takes two chars, and charCount
			// steps past both.
			int len = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8).length;
			if (bytes + len > maxBytes) {
				break;
			}
			bytes += len;
			end += Character.charCount(cp);
		}
		// The suffix is not counted in maxBytes. "가나다" (9 bytes) cut to 6 with "..." gives
		// "가나...", which is 9 bytes.
		return str.substring(0, end) + nvl(suffix);
	}

	public static String arrayToString(Collection<?> values, String delimiter) {
		// A null collection gives null. Null elements join as empty strings.
		return StringUtils.join(values, delimiter);
	}

	public static String convertDateFormat(String date, String fromFormat, String toFormat) {
		try {
			// Parsing is lenient and reads only a leading match. A value that fails to parse is
			// logged and returned unchanged.
			return new SimpleDateFormat(toFormat).format(new SimpleDateFormat(fromFormat).parse(date));
		} catch (ParseException e) {
			logger.error("[StrUtils] cannot convert date " + date + " from " + fromFormat + " to " + toFormat);
			return date;
		}
	}

	/** Time since sTime as a label ("about 3 days ago"). */
	public static String getDiffMin(Timestamp sTime) {
		return DeviceUtils.getDiffMin(sTime, true);
	}

	public static String getDiffMin(Timestamp sTime, boolean diffFlag, Locale locale) {
		return DeviceUtils.getDiffMin(sTime, diffFlag, locale);
	}

	public static String makeTag(String value) {
		return WebUtils.makeTag(value);
	}

	/** Display name of a Lite player's model: "LITE_" + model name. */
	public static String getLiteDeviceModelName(String modelName) {
		return LITE_MODEL_PREFIX + nvl(modelName);
	}

	/** Model name without the "LITE_" display prefix. */
	public static String getOrigDeviceModelName(String modelName) {
		if (modelName != null && modelName.startsWith(LITE_MODEL_PREFIX)) {
			// Only one leading "LITE_" is removed, so "LITE_LITE_X" gives "LITE_X".
			return modelName.substring(LITE_MODEL_PREFIX.length());
		}
		return modelName;
	}

	/** Escapes '_' for a LIKE search that uses '^' as its escape character. */
	public static String checkSearchText(String searchText) {
		// Every "_" becomes "^_", so "a_b" gives "a^_b". Neither pattern has a special meaning in
		// replaceAll.
		return searchText == null ? null : searchText.replaceAll("_", "^_");
	}

	public static String sanitizeInput(String input) {
		// Turns characters such as < > & " into HTML entities. null gives null.
		return StringEscapeUtils.escapeHtml4(input);
	}

	/** True when the name holds one of the characters a server name may not hold. */
	public static boolean specialCharacterCheckForServerName(String name) {
		// A null name is checked as "" and gives false.
		return StringUtils.containsAny(nvl(name), SERVER_NAME_SPECIAL_CHARACTERS);
	}

	public static boolean isValidUrl(String url) {
		try {
			// A null url, or one with an unknown protocol, fails here. toURI also rejects
			// characters that URL accepts, such as a space.
			new java.net.URL(url).toURI();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isValidIpAddress(String ip) {
		// Both checks use the trimmed text. Host names are never accepted.
		return ip != null && (InetAddressUtils.isIPv4Address(ip.trim()) || InetAddressUtils.isIPv6Address(ip.trim()));
	}

	/** Logs the licence flags held in the configuration. */
	public static void printCommonConfigLicenseInfo(String tag) {
		String[] keys = {"BOOL_REG_LIC_SIGNAGE", "BOOL_REG_LIC_LFD", "BOOL_REG_LIC_LITE", "BOOL_REG_LIC_SOC",
				"BOOL_REG_LIC_ANDROID", "BOOL_REG_LIC_RMS", "BOOL_REG_LIC_VIDEOWALL", "RMS_MODE"};
		StringBuilder sb = new StringBuilder("[" + tag + "]");
		for (String key : keys) {
			try {
				// A key whose lookup throws is shown as "=?", and the loop goes on.
				sb.append(' ').append(key).append('=').append(CommonConfig.get(key));
			} catch (Exception e) {
				sb.append(' ').append(key).append("=?");
			}
		}
		logger.info(sb.toString());
	}
}
