/*
 * BasicException subtype tied to the APP715 entry, whose elements 0 and 1 become code and
 * sub-code; element 2 is the reason unless the caller supplies one.
 */
package com.samsung.magicinfo.protocol.exception;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;

public class DeviceInfoRequiredException extends BasicException
{

	private static final long	serialVersionUID	= 774751251595611283L;

	public DeviceInfoRequiredException()
	{
		super(ExceptionCode.APP715[0], ExceptionCode.APP715[1], ExceptionCode.APP715[2]);
	}

	public DeviceInfoRequiredException(String reason)
	{
		// Only the reason is replaced; the code pair stays fixed.
		super(ExceptionCode.APP715[0], ExceptionCode.APP715[1], reason);
	}
}
