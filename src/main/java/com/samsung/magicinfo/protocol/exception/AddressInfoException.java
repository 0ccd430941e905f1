package com.samsung.magicinfo.protocol.exception;

import com.samsung.common.exception.BasicException;

/**
 *
 * Address Info Exception class
 *
 */
public class AddressInfoException extends BasicException
{

	/**
	 * Address information error that can carry a plain message, a cause, or a code with subcode
	 * and reason.
	 */
	private static final long serialVersionUID = 7846321463894443801L;

	/**
	 *
	 * Default Constructor
	 *
	 */
	public AddressInfoException()
	{
	}

	/**
	 *
	 * @param message
	 *            message
	 */
	public AddressInfoException(String message)
	{
		super(message);
	}

	/**
	 *
	 * @param cause
	 *            cause
	 */
	public AddressInfoException(Throwable cause)
	{
		super(cause);
	}

	/**
	 *
	 * @param message
	 *            message
	 * @param cause
	 *            cause
	 */
	public AddressInfoException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * @param code
	 *            code
	 * @param subcode
	 *            subcode
	 * @param reason
	 *            reason
	 */
	public AddressInfoException(String code, String subcode, String reason)
	{
		super(code, subcode, reason);
	}
}
