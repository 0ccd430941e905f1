/*
 * Implements AuthenticationService without behaviour: every token, class-list and inspireToken
 * method returns null and setLogout does nothing, so callers receive null results.
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.openapi.interfaces.AuthenticationService;

import java.util.List;

public class DefaultAuthenticationSerivce implements AuthenticationService {

	public String getAuthToken(String userId, String password) {		
		return null;
	}

	@Override
	public String getAuthToken(UserContainer user, String userKey) {
		return null;
	}

	@Override
	public List<String> getClassList(String userId, String password) {
		return null;
	}

	@Override
	public void setLogout(String token) {
	}

	@Override
	public String inspireToken(String userId) {
		return null;
	}

}
