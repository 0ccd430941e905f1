package com.samsung.magicinfo.mvc.service;

import com.samsung.magicinfo.auth.UserContainer;

/**
 * 
 * Service for managing the current principal of the current user. 
 */
public interface PrincipalService {
	
	/**
	 * Builds the security principal for the given user id.
	 */
	public UserContainer createPrincipal(String userId);
}
