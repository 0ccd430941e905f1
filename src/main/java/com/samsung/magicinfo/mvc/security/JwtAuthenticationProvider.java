/*
 * Authenticates JwtAuthenticationToken requests through the inherited
 * AbstractUserDetailsAuthenticationProvider flow: retrieveUser finds the account, the
 * account-status checks run, and createSuccessAuthentication replaces the principal with a
 * UserContainer. That container holds the full user, its scope and its ability-based authorities.
 * Normal tokens take the user id from the JWT subject and reuse UserContainer entries cached under
 * the token string. Refresh tokens use the name passed in and always rebuild the container from
 * the database.
 */
package com.samsung.magicinfo.mvc.security;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.RoleUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.auth.security.TokenUtils;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.restapi.utils.V2TokenUtils;

import io.jsonwebtoken.Claims;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.security.authentication.InternalAuthenticationServiceException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.authentication.dao.AbstractUserDetailsAuthenticationProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.stereotype.Service;

@Service("jwtAuthenticationProvider")
public class JwtAuthenticationProvider extends AbstractUserDetailsAuthenticationProvider {
	protected static Logger logger = LoggingManagerV2.getLogger(JwtAuthenticationProvider.class);

	private final UserDetailsService userDetailsService;
	protected final UserInfo userInfo;
	private final AbilityInfo abilityInfo;
	
	
	/**
	 * Column key read from each ability row to form an authority name.
	 */
	private static final String ABILITY_NAME_KEY = "ABILITY_NAME";

	
	@Autowired
	public JwtAuthenticationProvider(UserDetailsService userDetailsService, UserInfo userInfo, AbilityInfo abilityInfo) {
		this.userDetailsService = userDetailsService;
		this.userInfo = userInfo;
		this.abilityInfo = abilityInfo;
	}

	
	@Override
	public boolean supports(Class<?> authentication) {
		return JwtAuthenticationToken.class.isAssignableFrom(authentication);
	}
	
	
	@Override
	protected void additionalAuthenticationChecks(UserDetails userDetails, UsernamePasswordAuthenticationToken authentication) throws AuthenticationException {}
	
	
	@Override
	protected UserDetails retrieveUser(String username, UsernamePasswordAuthenticationToken authentication) throws AuthenticationException {
		// The cast holds because supports() admits only JwtAuthenticationToken, and the inherited
		// authenticate passes that same token here.
		JwtAuthenticationToken jwtAuthenticationToken = (JwtAuthenticationToken) authentication;
		String token = jwtAuthenticationToken.getToken();

		TokenUtils tokenUtils = new TokenUtils();
		
		String userId = username;
		UserDetails userDetails = null;
		User user = null; 
		
		// For a normal token the JWT subject replaces the name passed in; for a refresh token the
		// passed username is used as it is.
		if(!jwtAuthenticationToken.isRefresh()) {
			userId = tokenUtils.getClaimFromToken(token, Claims::getSubject);
		}
		
		
		if (token != null && !jwtAuthenticationToken.isRefresh()) {
			// A cached container yields a UserDetails with all four status flags true and no
			// authorities, so the inherited locked, disabled and expiry checks pass without a
			// database lookup; authorities are attached later by createSuccessAuthentication.
			UserContainer userContainer = V2TokenUtils.lookupUserContainerFromCache(token);
			if (userContainer != null && userContainer.getUser() != null) {
				userDetails = new org.springframework.security.core.userdetails.User(userContainer.getUser().getUser_id(),
						userContainer.getUser().getPassword(), true, true, true, true, Collections.emptyList());
			}

		}

		// Reached for a refresh token, a cache miss, or a cached container without a user.
		if (userDetails == null) {
			userDetails = userDetailsService.loadUserByUsername(userId);
		}

		if (userDetails == null) {
			throw new AuthenticationServiceException("UserDetailsService returned null, which is an interface contract violation");
		}

		return userDetails;
	}
	
	
	@Override
	protected Authentication createSuccessAuthentication(Object principal, Authentication authentication, UserDetails user) {
		JwtAuthenticationToken jwtAuthenticationToken; 
		jwtAuthenticationToken = (JwtAuthenticationToken) authentication;
    		
		try {
			UserDetails createdPrincipal = null;
			// Normal tokens go through the token-keyed cache; refresh tokens build a fresh
			// container that is not stored.
			if(!jwtAuthenticationToken.isRefresh()) {
				createdPrincipal = createPrincipal(user.getUsername(), jwtAuthenticationToken.getToken());
			} else {
				createdPrincipal = createPrincipal(user.getUsername());
			}
			// The UserContainer serves as both principal and UserDetails, so the resulting token's
			// authorities are the ability names set in createPrincipal.
			return super.createSuccessAuthentication(createdPrincipal, authentication, createdPrincipal);
		} catch (Exception e) {
			throw new InternalAuthenticationServiceException("An unexpected error ocurred when creating a security principal", e);
		}
	}
	
	
	/**
	 * Loads the full user record. For a user whose isMu() holds, it switches the root group and
	 * organization name to the current managing organization and adds default content and playlist
	 * groups for it before the container is filled.
	 */
	private UserContainer createPrincipal(String userId) {
		UserContainer userContainer = new UserContainer();
		User user = null;
		try {
			user = userInfo.getAllByUserId(userId);
			// A null user record throws inside the try and surfaces as
			// InternalAuthenticationServiceException.
			if (user.isMu()){
				long mngOrgId = userInfo.getCurMngOrgId(userId);
				user.setRoot_group_id(mngOrgId);
				UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
				String mngOrgName = userGroupInfo.getGroupNameByGroupId(mngOrgId);
				user.setOrganization(mngOrgName);
				ContentInfo contentInfo = ContentInfoImpl.getInstance();
				contentInfo.addDefaultGroup(userId, mngOrgId);
				PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
				playlistInfo.addDefaultGroup(userId, mngOrgId);
			}
		} catch (Exception e) {
			throw new InternalAuthenticationServiceException("Error createPrincipal(JWT Proverder)", e);
		}
		
		userContainer.setScope(RoleUtils.getUserScope(user));
		userContainer.setUser(user);

		List<Map<String, String>> abilityListMap = new ArrayList<Map<String, String>>();
		// A SQLException is logged and the empty list is kept, so the principal ends up with no
		// authorities rather than failing authentication.
		try {
			abilityListMap = abilityInfo.getAllAbilityListByUserId(userId);
		} catch (SQLException e) {
			logger.error("Create principal error : " + e.getMessage());
		}

		// Each row becomes one authority from its ABILITY_NAME value; for example, a row with
		// ABILITY_NAME "Device Read" becomes the authority named "Device Read", the same name
		// MISSecurityContextService passes to checkAuthority.
		List<GrantedAuthority> authorities = abilityListMap.stream()
				.map(map -> new SimpleGrantedAuthority(map.get(ABILITY_NAME_KEY))).collect(Collectors.toList());

		userContainer.setAuthorities(authorities);

		return userContainer;
	}
	
	
	/**
	 * Reuses the cached container unless the container, its user or the user id is missing. On a
	 * miss it builds a new container and stores it under the token with a time-to-live, so later
	 * requests with the same token skip the database.
	 */
	private UserContainer createPrincipal(String userId, String token) {
		UserContainer userContainer = V2TokenUtils.lookupUserContainerFromCache(token);
		if(userContainer == null || userContainer.getUser() == null || userContainer.getUser().getUser_id() == null) {
			userContainer = createPrincipal(userId);
			V2TokenUtils.storeUserContainerToCacheWithTTL(token, userContainer);
		}
		return userContainer;
	}
}
