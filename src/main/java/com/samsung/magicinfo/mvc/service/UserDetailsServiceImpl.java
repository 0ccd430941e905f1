/*
 * Adapts UserInfo to Spring Security's UserDetailsService by looking up a user by id and returning
 * a Spring User built from the stored id and password. All four account-status flags are set to
 * true and no authorities are attached. A database error and an unknown user are reported through
 * different exception types.
 */
package com.samsung.magicinfo.mvc.service;

import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;

import java.sql.SQLException;
import java.util.Collections;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.InternalAuthenticationServiceException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

/**
 * Implementation of <a href="http://static.springframework.org/spring-security/site/reference.html#user-details-service"> Spring
 * UserDetailsService</a>. Loads users from the database for authentication.
 * 
 * 
 */
public class UserDetailsServiceImpl implements UserDetailsService {
	/**
	 * Templates filled with the requested username through String.format.
	 */
	private static final String USERNAME_NOT_FOUND_MESSAGE = "The username '%s' hasn't been found.";

	private static final String INTERNAL_ERROR_MESSAGE = "An unexpected error ocurred when querying for the '%s'.";

	private final UserInfo userInfo;	

	@Autowired	
	public UserDetailsServiceImpl(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
	
	/**
	 * Loads the user from the database if exists, otherwise a UsernameNotFoundException will be thrown.
	 * 
	 */
	@Override
	public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
		User user = null;
		try {
			// Only SQLException is caught here, and it is wrapped so that a database failure
			// surfaces as an internal authentication error and not as a missing user.
			user = userInfo.getUserByUserId(username);												
		} catch (SQLException e) {
			throw new InternalAuthenticationServiceException(String.format(INTERNAL_ERROR_MESSAGE, username), e);
		}
		if (user == null) {
			throw new UsernameNotFoundException(String.format(USERNAME_NOT_FOUND_MESSAGE, username));
		}
		
		// The fully qualified name avoids a clash with the imported User entity. Spring's User
		// constructor throws IllegalArgumentException if the stored id is null or empty or the
		// password is null.
		return new org.springframework.security.core.userdetails.User(user.getUser_id(), user.getPassword(), true, true, true,
				true, Collections.<GrantedAuthority> emptyList());
	}
}
