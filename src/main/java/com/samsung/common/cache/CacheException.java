/*
 * Wraps a cache failure, with or without its own message, in an unchecked exception so callers
 * need not declare it.
 */
package com.samsung.common.cache;

/**
 * Unchecked failure of a cache operation.
 */
public class CacheException extends RuntimeException {

	private static final long serialVersionUID = 6612829040557353541L;

	public CacheException(String message, Throwable cause) {
		super(message, cause);
	}

	public CacheException(Throwable cause) {
		super(cause);
	}
}
