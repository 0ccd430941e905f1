/*
 * BasicException subtype that holds its own error code, sub-code and reason and overrides the
 * sub-code and reason getters to return them. The Throwable and single-string constructors fill
 * all three from the SVC800 entry, while the two- and three-argument constructors give the parent
 * only the reason and keep the codes in these fields, which subclasses rely on.
 */
package com.samsung.magicinfo.protocol.exception;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;

public class ServiceException extends BasicException
{

	private static final long	serialVersionUID	= -9180340803094118356L;
	protected String			errorCode;
	protected String			subCode;
	protected String			reason;

	/**
	 * Leaves all three fields null.
	 */
	public ServiceException()
	{
		super();
	}

	public ServiceException(Throwable e)
	{
		super(ExceptionCode.SVC800[0], ExceptionCode.SVC800[1], e.toString());
		this.errorCode = ExceptionCode.SVC800[0];
		this.subCode = ExceptionCode.SVC800[1];
		// Reason is the cause's toString text, e.g. the class name followed by its message.
		this.reason = e.toString();
	}

	public ServiceException(String reason)
	{
		super(ExceptionCode.SVC800[0], ExceptionCode.SVC800[1], reason);
		this.errorCode = ExceptionCode.SVC800[0];
		this.subCode = ExceptionCode.SVC800[1];
		this.reason = reason;
	}

	public ServiceException(String subCode, String reason)
	{
		// The parent receives only the reason, and errorCode stays null here, so getErrorCode
		// returns null for exceptions built this way.
		super(reason);
		this.subCode = subCode;
		this.reason = reason;
	}

	public ServiceException(String errorCode, String subCode, String reason)
	{
		super(reason);
		this.errorCode = errorCode;
		this.subCode = subCode;
		this.reason = reason;
	}

	public String getErrorCode()
	{
		return errorCode;
	}

	@Override
	public String getSubCode()
	{
		return subCode;
	}

	@Override
	public String getReason()
	{
		return reason;
	}

}
