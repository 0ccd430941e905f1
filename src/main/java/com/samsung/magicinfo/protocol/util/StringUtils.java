package com.samsung.magicinfo.protocol.util;

/**
 * String helpers; an instance wraps one string for replacements.
 */
public class StringUtils {

	private final String str;

	public StringUtils() {
		this(null);
	}

	public StringUtils(String str) {
		this.str = str;
	}

	/**
	 * The wrapped string with its first occurrence of target (taken literally) replaced.
	 */
	public String replaceFirst(String target, String replacement) {
		// A null wrapped string is returned as null.
		int pos = (str == null) ? -1 : str.indexOf(target);
		if (pos < 0) {
			return str;
		}
		// "a.b.c" with target "." and replacement "-" gives "a-b.c". The target is not a regex,
		// unlike String.replaceFirst.
		return str.substring(0, pos) + replacement + str.substring(pos + target.length());
	}

	/**
	 * Turns the HTML character references of stored text back into the characters ("&amp;lt;" to
	 * "&lt;" and so on); null gives "".
	 */
	public static String replaceStrHTML(String str) {
		if (str == null) {
			return "";
		}
		// &amp; is replaced last, so "&amp;lt;" ends as "&lt;" and not "<".
		return str.replace("&lt;", "<")
				.replace("&gt;", ">")
				.replace("&quot;", "\"")
				.replace("&#39;", "'")
				.replace("&#039;", "'")
				.replace("&nbsp;", " ")
				.replace("&amp;", "&");
	}

	/**
	 * True for a non-empty string of decimal digits only.
	 */
	public static boolean isNumberString(String str) {
		if (str == null || str.length() == 0) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			// Character.isDigit also accepts non-ASCII digits, such as Arabic-Indic ones.
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}
}
