/*
 * BasicException subtype with no default code of its own: each constructor passes a reason, a code
 * and reason, or a code, sub-code and reason straight to the parent.
 */
package com.samsung.magicinfo.protocol.exception;

import com.samsung.common.exception.BasicException;

public class ActionNotSupportedException extends BasicException
{

	private static final long	serialVersionUID	= -7302674758097736390L;

	public ActionNotSupportedException(String reason)
	{
		super(reason);
	}

	public ActionNotSupportedException(String code, String reason)
	{
		super(code, reason);
	}

	public ActionNotSupportedException(String code, String subCode, String reason)
	{
		super(code, subCode, reason);
	}

}
