package com.samsung.magicinfo.protocol.security.http.ssl;

/**
 * Extends Error, not Exception, so it is unchecked and passes through catch (Exception) blocks.
 */
public class AuthSSLInitializationError extends Error {

	private static final long serialVersionUID = -731632024875283423L;

	/**
	 * Creates a new AuthSSLInitializationError.
	 */
	public AuthSSLInitializationError() {
		super();
	}

	/**
	 * Creates a new AuthSSLInitializationError with the specified message
	 * string.
	 * 
	 * @param message
	 *            The exception detail message
	 */
	public AuthSSLInitializationError(String message) {
		super(message);
	}
}
