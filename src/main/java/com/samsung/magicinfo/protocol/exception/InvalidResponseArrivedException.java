/*
 * ServiceException subtype tied to the SVC813 entry, so its code, sub-code and reason are read
 * back through ServiceException's getters; a supplied reason replaces element 2.
 */
package com.samsung.magicinfo.protocol.exception;

import com.samsung.common.exception.ExceptionCode;

public class InvalidResponseArrivedException extends ServiceException
{

	private static final long	serialVersionUID	= -4638860111969265370L;

	public InvalidResponseArrivedException()
	{
		super(ExceptionCode.SVC813[0], ExceptionCode.SVC813[1], ExceptionCode.SVC813[2]);
	}

	public InvalidResponseArrivedException(String reason)
	{
		super(ExceptionCode.SVC813[0], ExceptionCode.SVC813[1], reason);
	}

}
