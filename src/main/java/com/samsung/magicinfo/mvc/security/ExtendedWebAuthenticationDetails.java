/*
 * Captures the login form's selectId, ldapInfo and input_id request parameters, each passed
 * through StrUtils.nvl. They sit alongside the remote address and session id that
 * WebAuthenticationDetails records, so providers can read them from the token's details.
 */
package com.samsung.magicinfo.mvc.security;

import com.samsung.common.utils.StrUtils;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.web.authentication.WebAuthenticationDetails;

public class ExtendedWebAuthenticationDetails extends WebAuthenticationDetails {

	private static final long serialVersionUID = 7819416591655616316L;
	
	private final String selectId;
	private final String ldapInfo;
	private final String inputId;
	
	public ExtendedWebAuthenticationDetails (HttpServletRequest request) {
		super(request);
		selectId = StrUtils.nvl(request.getParameter("selectId"));
		ldapInfo = StrUtils.nvl(request.getParameter("ldapInfo"));
		// The field name differs from its request parameter, which is "input_id".
		inputId = StrUtils.nvl(request.getParameter("input_id"));
	}

	public String getSelectId() {
		return selectId;
	}

	public String getLdapInfo() {
		return ldapInfo;
	}

	public String getInputId() {
		return inputId;
	}
	
	

}
