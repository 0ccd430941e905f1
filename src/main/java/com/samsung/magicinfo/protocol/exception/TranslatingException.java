package com.samsung.magicinfo.protocol.exception;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;

public class TranslatingException extends BasicException
{

	private static final long	serialVersionUID	= 1463720065151345517L;

	/**
	 * Picks the error code from keywords found in the reason.
	 *
	 * @param reason
	 *            reason
	 */
	public TranslatingException(String reason)
	{
		// reason must not be null, since toLowerCase is called on it below.
		super(reason);

		// The caller's text decides only the code; the stored reason is always replaced by the
		// fixed text. "value" is checked first, so a text with both "value" and "path" maps to
		// SRM602.
		if (reason.toLowerCase().indexOf("value") != -1)
		{
			this.setCode(ExceptionCode.SRM602[0]);
			this.setSubCode(ExceptionCode.SRM602[1]);
			this.setReason(ExceptionCode.SRM602[2]);
		}
		else if (reason.toLowerCase().indexOf("path") != -1)
		{
			this.setCode(ExceptionCode.SRM601[0]);
			this.setSubCode(ExceptionCode.SRM601[1]);
			this.setReason(ExceptionCode.SRM601[2]);
		}
		else
		{
			this.setCode(ExceptionCode.SRM600[0]);
			this.setSubCode(ExceptionCode.SRM600[1]);
			this.setReason(ExceptionCode.SRM600[2]);
		}
	}

	/**
	 * Picks the error code from keywords found in the exception text.
	 *
	 * @param exception
	 *            exception
	 */
	public TranslatingException(Throwable exception)
	{
		// The same keyword rules as the String constructor, applied to exception.toString(), so
		// the class name counts too; exception must not be null.
		super(exception.toString());

		if (exception.toString().toLowerCase().indexOf("value") != -1)
		{
			this.setCode(ExceptionCode.SRM602[0]);
			this.setSubCode(ExceptionCode.SRM602[1]);
			this.setReason(ExceptionCode.SRM602[2]);
		}
		else if (exception.toString().toLowerCase().indexOf("path") != -1)
		{
			this.setCode(ExceptionCode.SRM601[0]);
			this.setSubCode(ExceptionCode.SRM601[1]);
			this.setReason(ExceptionCode.SRM601[2]);
		}
		else
		{
			this.setCode(ExceptionCode.SRM600[0]);
			this.setSubCode(ExceptionCode.SRM600[1]);
			this.setReason(ExceptionCode.SRM600[2]);
		}
	}

	/**
	 * @param reason
	 *            reason
	 * @param errorCode
	 *            errorCode
	 */
	public TranslatingException(String reason, String errorCode)
	{
		// Passes both strings straight to the superclass with no keyword matching.
		super(reason, errorCode);
	}

	/**
	 * @param code
	 *            code
	 * @param subcode
	 *            subcode
	 * @param reason
	 *            reason
	 */
	public TranslatingException(String code, String subcode, String reason)
	{
		super(code, subcode, reason);
	}
}
