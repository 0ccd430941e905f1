package com.samsung.magicinfo.protocol.exception;

/**
 * Parsing exception class
 *
 */
public class ParsingException extends Exception
{

	/** Serial Version UID. */
	private static final long serialVersionUID = -6578300847684626452L;

	/**
	 * @param reason
	 *            reason (not stored)
	 */
	public ParsingException(String reason)
	{

	}

	/**
	 * @param reason
	 *            Exception reason (not stored)
	 * @param errorCode
	 *            Exception error code (not stored)
	 */
	public ParsingException(String reason, String errorCode)
	{
	}
}
