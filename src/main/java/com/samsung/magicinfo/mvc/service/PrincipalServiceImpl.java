/*
 * Builds the security principal for a user id by loading the User entity, adjusting it when isMu()
 * is true, then filling a UserContainer with the user, its scope and authorities built from the
 * user's ability rows. For an MU user, the root group and organization are replaced by the
 * currently managed organization, and default content and playlist groups are added for that
 * organization. A failure in that MU step is contained: the user's MU flag is set to "N" and
 * building continues. Any other failure is rethrown as InternalAuthenticationServiceException.
 */
package com.samsung.magicinfo.mvc.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.RoleUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.RoleInfo;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.InternalAuthenticationServiceException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;

public class PrincipalServiceImpl implements PrincipalService {
	private Logger logger = LoggingManagerV2.getLogger(PrincipalServiceImpl.class);
	
	/**
	 * Column key holding the authority name in each row returned by getAllAbilityListByUserId.
	 */
	private static final String ABILITY_NAME_KEY = "ABILITY_NAME";
	private final UserInfo userInfo;	
	private final RoleInfo roleInfo;	
	private final AbilityInfo abilityInfo;
				
	@Autowired
	public PrincipalServiceImpl(UserInfo userInfo, RoleInfo roleInfo, AbilityInfo abilityInfo) {
		this.userInfo = userInfo;
		this.roleInfo = roleInfo;
		this.abilityInfo = abilityInfo;
	}

	/**
	 * Create user container object and attach in it the: 1) "User" entity, 2) scope, 3) authorities (computed from "Ability").
	 */
	@Override
	public UserContainer createPrincipal(String userId) {
		try {
			UserContainer userContainer = new UserContainer();			
			User user = userInfo.getAllByUserId(userId);
			
			// If this block fails partway, the user keeps any root group or organization already
			// set, and scope is still computed from that partly updated entity.
			try {
				if(user.isMu()) {
					// Overrides the stored root group so that the scope computed below reflects
					// the organization the user currently manages.
					long mngOrgId = userInfo.getCurMngOrgId(userId);
					user.setRoot_group_id(mngOrgId);
					
					UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
					String mngOrgName = userGroupInfo.getGroupNameByGroupId(mngOrgId);
					user.setOrganization(mngOrgName);

					ContentInfo contentInfo = ContentInfoImpl.getInstance();
					contentInfo.addDefaultGroup(userId, Long.valueOf(mngOrgId).longValue());
					
					PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
					playlistInfo.addDefaultGroup(userId, Long.valueOf(mngOrgId).longValue());					
				}
			} catch (Exception e) {
				// An exception thrown here escapes to the outer catch and is wrapped like any
				// other failure.
				userInfo.setMUByUserId(userId, "N");
				logger.error("", e);
			}
			
			// Scope is derived only after the MU step, so it sees the replaced root group and
			// organization.
			userContainer.setScope(RoleUtils.getUserScope(user));				
			userContainer.setUser(user);
			userContainer.setAuthorities(getAuthorities(userId));
			
			return userContainer;
		}
		catch (Exception e) {
			// Covers lookup failures and SQLException from getAuthorities, so callers only see
			// Spring Security's internal-service exception.
			throw new InternalAuthenticationServiceException("Error creating security principal", e);
		}
	}	
	
	/**
	 * Produces one authority per ability row, in row order, with duplicates kept. A row whose
	 * ABILITY_NAME is null or empty makes SimpleGrantedAuthority throw IllegalArgumentException,
	 * which createPrincipal wraps.
	 */
	private List<GrantedAuthority> getAuthorities(String userId) throws SQLException {		
		// 1) Get all the authorities for the given user.
		List<Map<String, String>> abilityListMap = abilityInfo.getAllAbilityListByUserId(userId);
		
		// 2) Save authorities to a list.
		List<GrantedAuthority> authorities = new ArrayList<GrantedAuthority>();
		for (Map<String, String> abilitiesMap : abilityListMap) {
			authorities.add(new SimpleGrantedAuthority(abilitiesMap.get(ABILITY_NAME_KEY)));
		}		
		return authorities;
	}
}
