package com.samsung.magicinfo.mvc.security.exception;

/**
 * Implemented by authentication exceptions whose details should be appended to a redirect query
 * string.
 */
public interface QueryStringAppendable {
	/**
	 * The method builds a query string out of additional
	 * information provided by an exception
	 *
	 * @return query string in the format <i>?key1=value1&key2=value2&... &keyN=valueN</i>
	 */
	String resolveQueryString();
}
