/*
 * Adds functions to the web security expression root for use in access expressions: license flags
 * read from CommonConfig, and a per-request switch that marks a request as not needing token
 * authentication.
 */
package com.samsung.magicinfo.mvc.security;

import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.core.Authentication;
import org.springframework.security.web.FilterInvocation;
import org.springframework.security.web.access.expression.WebSecurityExpressionRoot;

public class MISWebSecurityExpressionRoot extends WebSecurityExpressionRoot {

	public MISWebSecurityExpressionRoot(Authentication a, FilterInvocation fi) {
		super(a, fi);
	}
	
	public boolean hasLicense(String license){
		try {
			// An unreadable key gives false, as does any value other than "true" in any letter
			// case.
			return Boolean.parseBoolean(CommonConfig.get(license));
		} catch (ConfigException e) {
			return false;
		}
	}
	
	/**
	 * Stops at the first license held; with no arguments it returns false.
	 */
	public boolean hasAnyLicense(String ...licenses){
		for(String license : licenses){
			if(hasLicense(license)){
				return true;
			}
		}
		return false;
	}
	
	public boolean noTokenAuth(){
		return isAuthNotRequiredForService(request);
	}
	
	private boolean isAuthNotRequiredForService(HttpServletRequest request) {
		Object authSkip = request.getAttribute("AUTH_SKIP");
		
		// True only when AUTH_SKIP is set to Boolean true; an absent attribute means
		// authentication is required.
		return authSkip != null && (Boolean) authSkip;
	}

}
