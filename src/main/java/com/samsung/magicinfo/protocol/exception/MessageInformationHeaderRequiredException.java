/*
 * BasicException subtype with no default code of its own: each constructor passes a reason, a code
 * and reason, or a code, sub-code and reason straight to the parent.
 */
package com.samsung.magicinfo.protocol.exception;

import com.samsung.common.exception.BasicException;

public class MessageInformationHeaderRequiredException extends BasicException
{

	private static final long	serialVersionUID	= -1652787532645209968L;

	public MessageInformationHeaderRequiredException(String reason)
	{
		super(reason);
	}

	public MessageInformationHeaderRequiredException(String code, String reason)
	{
		super(code, reason);
	}

	public MessageInformationHeaderRequiredException(String code, String subCode, String reason)
	{
		super(code, subCode, reason);
	}

}
