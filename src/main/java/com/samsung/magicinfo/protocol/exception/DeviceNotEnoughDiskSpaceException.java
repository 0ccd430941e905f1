/*
 * BasicException subtype tied to the REST1003 entry, whose elements 0 and 1 become code and
 * sub-code; element 2 is the reason unless the caller supplies one.
 */
package com.samsung.magicinfo.protocol.exception;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;

public class DeviceNotEnoughDiskSpaceException extends BasicException
{

	private static final long	serialVersionUID	= 774751251595611283L;

	public DeviceNotEnoughDiskSpaceException()
	{
		super(ExceptionCode.REST1003[0], ExceptionCode.REST1003[1], ExceptionCode.REST1003[2]);
	}

	public DeviceNotEnoughDiskSpaceException(String reason)
	{
		// Only the reason is replaced; the code pair stays fixed.
		super(ExceptionCode.REST1003[0], ExceptionCode.REST1003[1], reason);
	}
}
