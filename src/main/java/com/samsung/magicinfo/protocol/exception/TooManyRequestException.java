package com.samsung.magicinfo.protocol.exception;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;

/**
 * Raised on too many requests; code and subcode fixed to SVC825 although the class extends
 * BasicException directly.
 */
public class TooManyRequestException extends BasicException
{

	private static final long	serialVersionUID	= -7089766657590749491L;

	public TooManyRequestException()
	{
		super(ExceptionCode.SVC825[0], ExceptionCode.SVC825[1], ExceptionCode.SVC825[2]);
	}

	public TooManyRequestException(String reason)
	{
		super(ExceptionCode.SVC825[0], ExceptionCode.SVC825[1], reason);
	}
}
