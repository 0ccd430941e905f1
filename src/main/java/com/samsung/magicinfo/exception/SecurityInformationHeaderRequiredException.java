/*
 * Exception built from a reason, a code and reason, or code, sub code and reason; it keeps no
 * fields of its own and relies wholly on BasicException for storage.
 */
package com.samsung.magicinfo.exception;

import com.samsung.common.exception.BasicException;

public class SecurityInformationHeaderRequiredException
                                 extends BasicException {

	private static final long serialVersionUID = 4838480978318060707L;

	public SecurityInformationHeaderRequiredException(String reason) {
		super(reason);
	}

	public SecurityInformationHeaderRequiredException( String code, String reason) {
		super(code, reason);
	}

	public SecurityInformationHeaderRequiredException( String code, String subCode, String reason) {
		super(code, subCode, reason);
	}

}
