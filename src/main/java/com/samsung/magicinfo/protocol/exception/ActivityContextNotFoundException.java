/*
 * BasicException subtype tied to the APP714 entry, whose elements 0 and 1 become code and
 * sub-code; element 2 is the reason unless the caller supplies one.
 */
package com.samsung.magicinfo.protocol.exception;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;

public class ActivityContextNotFoundException extends BasicException
{

	private static final long	serialVersionUID	= -8801226434393577868L;

	public ActivityContextNotFoundException()
	{
		super(ExceptionCode.APP714[0], ExceptionCode.APP714[1], ExceptionCode.APP714[2]);
	}

	public ActivityContextNotFoundException(String reason)
	{
		// Only the reason text changes here, so callers can still match on the fixed code.
		super(ExceptionCode.APP714[0], ExceptionCode.APP714[1], reason);
	}

}
