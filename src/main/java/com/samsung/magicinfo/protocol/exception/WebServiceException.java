package com.samsung.magicinfo.protocol.exception;

import com.samsung.common.exception.BasicException;

/**
 *
 * Web service exception class
 *
 */
public class WebServiceException extends BasicException
{

	/**
	 * General web service error that passes each constructor form straight to BasicException.
	 */
	private static final long	serialVersionUID	= -2997538593381524226L;

	/**
	 *
	 * Default constructor
	 *
	 */
	public WebServiceException()
	{
		super();
	}

	/**
	 *
	 * @param e
	 *            Exception object
	 */
	public WebServiceException(Throwable e)
	{
		super(e);
	}

	/**
	 *
	 * @param reason
	 *            Exception reason
	 */
	public WebServiceException(String reason)
	{
		super(reason);
	}

	/**
	 * @param code
	 *            code
	 * @param reason
	 *            reason
	 */
	public WebServiceException(String code, String reason)
	{
		super(code, reason);
	}

	/**
	 * @param code
	 *            code
	 * @param subCode
	 *            subCode
	 * @param reason
	 *            reason
	 */
	public WebServiceException(String code, String subCode, String reason)
	{
		super(code, subCode, reason);
	}

}
