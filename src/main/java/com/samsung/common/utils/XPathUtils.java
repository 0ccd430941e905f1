package com.samsung.common.utils;

/**
 * XPath helpers.
 */
public class XPathUtils {

	/**
	 * The value as an XPath string literal: quoted with ' or ", or, when it holds both, built
	 * with concat().
	 */
	public static String escapeXPathLiteral(String value) {
		// With no single quote the value is wrapped in ' quotes, so an empty value gives ''.
		if (value.indexOf('\'') < 0) {
			return "'" + value + "'";
		}
		if (value.indexOf('"') < 0) {
			return "\"" + value + "\"";
		}
		// a'b"c becomes concat('a', "'", 'b"c').
		return "concat('" + value.replace("'", "', \"'\", '") + "')";
	}
}
