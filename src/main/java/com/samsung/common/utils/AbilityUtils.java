/*
 * Answers permission questions about the user in the current session and about a given user id.
 * Instance methods get the session UserContainer through SecurityUtils, treat a missing user or
 * anonymousUser as not logged in, and otherwise ask the container or the user record. Static
 * methods decide whether a content or playlist group may be edited: public groups always may, and
 * grouped ones only when the login user created the group. isContentApprovalAuthority(String) asks
 * AbilityDao directly instead of the session.
 */
package com.samsung.common.utils;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.role.dao.AbilityDao;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class AbilityUtils {

	static Logger logger = LoggingManagerV2.getLogger(AbilityUtils.class);

	private static final String ANONYMOUS_USER = "anonymousUser";
	/**
	 * Filled by userIsLogged and never cleared. Once a user is seen, later calls on the same
	 * instance keep using it even if the session no longer has a user.
	 */
	private UserContainer userContainer = null;

	/**
	 * 현재 로그인한 사용자가 root_user이면 return true.
	 * @return
	 */
	public boolean isAdmin() {
		if( !this.userIsLogged())
			return false;

		// A root group id of 0 marks an administrator.
		if( userContainer.getUser().getRoot_group_id() == 0)
			return true;

		return false;
	}

	/**
	 * 로그인한 사용자가 콘텐트 승인 권한 가졌는지
	 * @return boolean
	 */
	public boolean isContentApprovalAuthority() throws ConfigException {

		// Checks the name "Content Manage" through the session container. The overload below looks
		// for "Content Manage Authority" in the database rows.
		if( this.checkAuthority("Content Manage"))
			return true;

		return false;
	}

	/**
	 * 해당 유저가 콘텐트 승인 권한 가졌는지
	 * @param userId
	 * @return
	 */
	public boolean isContentApprovalAuthority(String userId) {
		AbilityDao abilityDao = new AbilityDao();
		List abilityList = null;
		try {
			abilityList = abilityDao.getAllAbilityListByUserId(userId);

			for( int i = 0 ; i < abilityList.size(); i++) {
				// Each row is a map keyed by column name; the match is exact and case-sensitive.
				String abilityName = (String)((Map) abilityList.get(i)).get("ABILITY_NAME");
				if( abilityName.equals("Content Manage Authority")) {
					return true;
				}
			}

		} catch (SQLException e) {
			// A database failure is logged and treated as no authority.
			logger.error("", e);
			return false;
		}

		return false;
	}

		/**
	 * 현재 세션에 있는 사용자가 해당 권한을 가지고 있으면 true.
	 * @param checkName
	 * @return
	 */
	public boolean checkAuthority( String checkName){

		if( !this.userIsLogged())
			return false;

		return this.userContainer.checkAuthority(checkName);

	}

	private boolean userIsLogged() {
		UserContainer uc = SecurityUtils.getUserContainer();
		// Each test guards the next one, so a null user or user id never reaches equals.
		if (uc != null && uc.getUser() != null && uc.getUser().getUser_id() != null && !uc.getUser().getUser_id().equals(ANONYMOUS_USER))
			userContainer = uc;

		// Tests the field, not uc, so a user cached by an earlier call still counts as logged in.
		if( userContainer == null )
			return false;

		return true;

	}

	/**
	 * GROUPED = 그룹
	 * ALL = Public
	 * @param group_type
	 * @param group_id
	 * @return
	 */

	public static boolean isVisibleEditButton(String menuType, String group_type, String group_id, String loginUserId) {
		// Any other group_type, null included, leaves the result false.
		boolean result = false;

		if ("GROUPED".equalsIgnoreCase(group_type)) {
			try {
				result = isLoginUserGroup(menuType, group_id, loginUserId);
			} catch (NumberFormatException e) {
				logger.error("", e);
			} catch (SQLException e) {
				logger.error("", e);
			}
		}
		else if ("ALL".equalsIgnoreCase(group_type)) {
				result = true;
		}

		return result;
	}

	/**
	 * 요청한 그룹의 creatorID와 현재 로그인유저의 id 같은지 비교
	 * @param menuType
	 * @param group_id
	 * @param loginUserId
	 * @return boolean
	 * @throws NumberFormatException
	 * @throws SQLException
	 */
	public static boolean isLoginUserGroup(String menuType, String group_id, String loginUserId) throws NumberFormatException, SQLException {

		boolean result = false;
		Group group = null;

		// Any other menu type leaves group null, so the result is false.
		if( menuType.equalsIgnoreCase("CONTENT")) {
			ContentInfo cInfo = ContentInfoImpl.getInstance();
			// The id is parsed as a decimal long; text such as "12a" throws NumberFormatException
			// to the caller.
			group =cInfo.getGroupInfo(new Long(group_id));
		} else if( menuType.equalsIgnoreCase("PLAYLIST")) {
			PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");
			group = pInfo.getGroupInfo(new Long(group_id));
		}

		// Creator ids are compared without regard to case.
		if( group != null &&  loginUserId.equalsIgnoreCase(group.getCreator_id()))
			result = true;
		else
			result = false;

		return result;

	}
}
