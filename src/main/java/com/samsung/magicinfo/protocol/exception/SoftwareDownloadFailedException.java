package com.samsung.magicinfo.protocol.exception;

import com.samsung.common.exception.ExceptionCode;

/**
 * Software download failure, a ServiceException fixed to SVC820.
 */
public class SoftwareDownloadFailedException extends ServiceException
{

	private static final long	serialVersionUID	= 3152605702812240531L;

	public SoftwareDownloadFailedException()
	{
		super(ExceptionCode.SVC820[0], ExceptionCode.SVC820[1], ExceptionCode.SVC820[2]);
	}

	public SoftwareDownloadFailedException(String reason)
	{
		super(ExceptionCode.SVC820[0], ExceptionCode.SVC820[1], reason);
	}

}
