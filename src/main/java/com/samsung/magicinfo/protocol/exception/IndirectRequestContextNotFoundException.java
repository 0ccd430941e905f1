/*
 * BasicException subtype tied to the APP720 entry, whose elements 0 and 1 become code and
 * sub-code; element 2 is the reason unless the caller supplies one.
 */
package com.samsung.magicinfo.protocol.exception;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;

public class IndirectRequestContextNotFoundException extends BasicException
{

	private static final long	serialVersionUID	= -286185431828671308L;

	public IndirectRequestContextNotFoundException()
	{
		super(ExceptionCode.APP720[0], ExceptionCode.APP720[1], ExceptionCode.APP720[2]);
	}

	public IndirectRequestContextNotFoundException(String reason)
	{
		// Only the reason is replaced; the code pair stays fixed.
		super(ExceptionCode.APP720[0], ExceptionCode.APP720[1], reason);
	}

}
