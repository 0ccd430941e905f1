/*
 * ServiceException subtype tied to the SVC801 entry, so its code, sub-code and reason are read
 * back through ServiceException's getters; a supplied reason replaces element 2.
 */
package com.samsung.magicinfo.protocol.exception;

import com.samsung.common.exception.ExceptionCode;

public class DeviceNotReadyForDownloadException extends ServiceException
{

	private static final long	serialVersionUID	= -5824128252698658447L;

	public DeviceNotReadyForDownloadException()
	{
		super(ExceptionCode.SVC801[0], ExceptionCode.SVC801[1], ExceptionCode.SVC801[2]);
	}

	public DeviceNotReadyForDownloadException(String reason)
	{
		super(ExceptionCode.SVC801[0], ExceptionCode.SVC801[1], reason);
	}

}
