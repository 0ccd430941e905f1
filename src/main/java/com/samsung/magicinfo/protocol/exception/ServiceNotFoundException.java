package com.samsung.magicinfo.protocol.exception;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;

/**
 * Service-not-found error fixed to APP713; only the reason can be replaced.
 */
public class ServiceNotFoundException extends BasicException
{

	private static final long	serialVersionUID	= -3386095565961780664L;

	public ServiceNotFoundException()
	{
		super(ExceptionCode.APP713[0], ExceptionCode.APP713[1], ExceptionCode.APP713[2]);
	}

	public ServiceNotFoundException(String reason)
	{
		super(ExceptionCode.APP713[0], ExceptionCode.APP713[1], reason);
	}

}
