package com.samsung.magicinfo.mvc.service;

import com.samsung.common.utils.StrUtils;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Map;

import org.apache.ftpserver.db.DownloadInfo;
import org.apache.ftpserver.db.DownloadInfoImpl;
import org.springframework.security.authentication.InternalAuthenticationServiceException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

/**
 * Implementation of <a href="http://static.springframework.org/spring-security/site/reference.html#user-details-service"> Spring
 * UserDetailsService</a>. The FTP server is integrated to use Spring Security, this means that the FTP connection MUST be
 * initiated by a user in the database.
 * 
 * 
 */
public class FtpUserDetailsServiceImpl implements UserDetailsService {
	private static final String USERNAME_NOT_FOUND_MESSAGE = "The username '%s' hasn't been found.";
	private static final String INTERNAL_ERROR_MESSAGE = "An unexpected error ocurred when querying for the '%s'.";
	/**
	 * The DAO is taken from a shared singleton when the object is created, not injected.
	 */
	private final DownloadInfo downloadDao = DownloadInfoImpl.getInstance();

	public FtpUserDetailsServiceImpl() {
		
	}
	
	/**
	 * Loads the user from the database if exists, otherwise a UsernameNotFoundException will be thrown.
	 * 
	 */
	@Override
	public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
		Map<String, String> userMap = null;
		try {
			// The lookup is by login name and returns a column map, or null when no row matches.
			userMap = downloadDao.getUserByName(username);
		} catch (SQLException e) {
			// Database failures are wrapped so Spring Security reports them as an internal error,
			// not as bad credentials.
			throw new InternalAuthenticationServiceException(String.format(INTERNAL_ERROR_MESSAGE, username), e);
		}
		if (userMap == null) {
			throw new UsernameNotFoundException(String.format(USERNAME_NOT_FOUND_MESSAGE, username));
		}
		// Missing id or password columns become empty strings through nvl. The account is fully
		// enabled and granted no authorities.
		return new User(StrUtils.nvl(userMap.get("userid")), StrUtils.nvl(userMap.get("userpassword")), true, true, true,
				true, Collections.<GrantedAuthority> emptyList());
	}
}
