/*
 * Serves user-group screens: it builds group and organization trees, checks a comma-separated user
 * list for admin roles and approval states, checks new ids for duplicates, and decides whether a
 * group may be deleted. Each tree method creates a fresh list and lets the DAO fill it in place.
 * Several methods read the signed-in user from the security context and query DAOs or singleton
 * managers. SQL errors are mostly logged and replaced by a fixed fallback value rather than
 * thrown.
 */
package com.samsung.magicinfo.service.user;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.role.manager.RoleInfo;
import com.samsung.magicinfo.framework.role.manager.RoleInfoImpl;
import com.samsung.magicinfo.framework.user.dao.UserDao;
import com.samsung.magicinfo.framework.user.dao.UserGroupDao;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class UserGroupTreeService {
	Logger logger = LoggingManagerV2.getLogger(UserGroupTreeService.class);
	public ArrayList<List<UserGroup>> getUserGroupTreeInfo(String sortType) {

		UserContainer userContainer = SecurityUtils.getUserContainer();			// getuser
		String organization = userContainer.getUser().getOrganization();
		logger.debug("THIS USER IS A MEMBER OF " + organization);

		UserGroupDao userGroupDao =new UserGroupDao();
		ArrayList<List<UserGroup>> tree_list = new ArrayList<List<UserGroup>>();
		// The DAO fills tree_list in place, starting from the user's organization; the empty last
		// argument is the skip id that getUserGroupTreeInfoToSelect sets.
		userGroupDao.getUserGroupTreeFirstLevel(organization, tree_list, sortType, "");

		return tree_list;
	}

	public ArrayList<List<UserGroup>> getUserOrganTreeInfo(String sortType) {
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String organization = userContainer.getUser().getOrganization();
		logger.debug("THIS USER IS A MEMBER OF " + organization);

		UserGroupDao userGroupDao =new UserGroupDao();
		ArrayList<List<UserGroup>> tree_list = new ArrayList<List<UserGroup>>();
		userGroupDao.getUserOrganTree(tree_list, sortType);

		return tree_list;
	}

	/**
	 * "이동할 그룹 선택" 팝업의 그룹트리. 대상 Group ID와 같은 Organization 의 그룹들로만 구성된다.
	 * @param skipId
	 * @param sortType
	 */
	public ArrayList<List<UserGroup>> getUserGroupTreeInfoToSelect(String skipId, String sortType) {

		UserGroupDao userGroupDao =new UserGroupDao();
		String organization = null;
		try {
			// Finds the organization group of skipId and then that group's name; if skipId is not
			// a number or the lookup fails, organization stays null and is still passed to the
			// tree query below.
			organization = userGroupDao.getGroupNameByGroupId(userGroupDao.getOrganizationGroupIdByGroupId(Long.valueOf(skipId)));
		} catch (NumberFormatException e) {
			logger.error("", e);
		} catch (SQLException e) {
			logger.error("", e);
		}

		ArrayList<List<UserGroup>> tree_list = new ArrayList<List<UserGroup>>();
		userGroupDao.getUserGroupTreeFirstLevel(organization, tree_list, sortType, skipId);

		return tree_list;
	}

	/**
	 * Group Administrator 생성시 DB relation 처리 함수
	 */
	public String addGroupAdministrator(List<User> admin_list) {
		logger.debug("Created group admin adding operation start!");
		UserDao user_dao = new UserDao();

		int list_size = admin_list.size();

		for (int index = 0 ; index < list_size ; index++) {
			User temp = admin_list.get(index);
			try {
				user_dao.addUser(temp, true);
			} catch (SQLException e) {
				logger.debug(e.getMessage());
			}
		}

		logger.debug("Created group admin adding operation finished!");

		return "false";
	}

	public Long getOrganId (String organization) {
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

		// Falls back to group id 1 when the lookup throws.
		Long organ_id = (long) 1;
		try {
			organ_id = userGroupInfo.getOrgGroupIdByName(organization);
		} catch (SQLException e) {
			logger.debug(e.getMessage());
		}

		return organ_id;
	}

	/**
	 * "이동할 그룹 선택" 팝업의 User가 Admin 중에 존재하는지 확인.
	 * @param users
	 */
	public boolean isExistAdmin(String users){
		RoleInfo roleInfo = RoleInfoImpl.getInstance();
		// users is a comma-separated id list; the first user whose role id is 1 or 2 makes the
		// result true, and users whose lookup throws are skipped.
		String[] userList = users.split(",");
		for(int i=0; i<userList.length; i++){
			try {
				long roleId = roleInfo.getRoleIdMapRoleUserByUserId(userList[i]);
				if(roleId == 1 || roleId == 2) return true;
			} catch (SQLException e) {
				logger.debug(e.getMessage());
			}
		}

		return false;
	}

	/**
	 * UserGroup의 승인상태 강제변경 가능 여부 체크
	 * @param users
	 * @return
	 * 		"NONE" : 변경가능한 상태가 없음
	 * 		"ALL" : 모든 User의 승인상태를 강제 변경할 수 있음
	 * 		"EXIST" : 적어도 하나의 User가 이미 승인상태이기 때문에 변경 안됨
	 */
	public String isExistEditOrgan(String users){
		UserInfo userInfo = UserInfoImpl.getInstance();
		String[] userList = users.split(",");
		int count = 0;

		for(int i=0; i<userList.length; i++){
			try {
				User user = userInfo.getUserByUserId(userList[i]);
				// count tallies users whose approval type is not TEXT_MOVE_ORGAN_P; a user whose
				// lookup throws is not counted.
				if(!user.getApproval_type().equals("TEXT_MOVE_ORGAN_P")) count++;
			} catch (SQLException e) {
				logger.debug(e.getMessage());
			}
		}

		// With three ids, count 3 gives NONE, count 0 gives ALL, and count 1 or 2 gives EXIST.
		if(count == userList.length){
			return "NONE";
		} else if(count == 0){
			return "ALL";
		} else {
			return "EXIST";
		}
	}

	/**
	 * User 추가 시 중복 체크
	 * @param userId
	 * @param ldapFullId
	 */
	public int checkSameIdExist(String userId, String ldapFullId){
		UserInfo userInfo = UserInfoImpl.getInstance();
		try {
			// Without an LDAP full id only the local id is checked: a free id gives 15, a taken
			// one 16.
			if(ldapFullId == null || ldapFullId.equals("")){
				if(userInfo.getCountByUserIdForCheck(userId) == 0){
					return 15;
				}else{
					return 16;
				}
			}else {
				// 15 only when both the local id and the LDAP full id are free.
				if(userInfo.getCountByUserIdForCheck(userId) == 0 && userInfo.getCountByLDAPUserFullIdForCheck(ldapFullId) == 0){
					return 15;
				}
				// To get here, at least one id is taken: a taken LDAP full id gives 16 whatever
				// the local id, otherwise only the local id is taken and the result is 20. Any SQL
				// error gives 3.
				if(userInfo.getCountByLDAPUserFullIdForCheck(ldapFullId) != 0){
					return 16;
				}
				return 20;
			}
		} catch (SQLException e) {
			logger.debug(e.getMessage());
			return 3;
		}
	}

	/**
	 * Group 삭제 가능한지 확인
	 * @param group_id
	 */
	public int canDeleteGroup(Long group_id) {
		UserContainer userContainer= SecurityUtils.getUserContainer();

		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

		// Result 2 refuses deletion, 0 allows it, and 1 reports that the group cannot be deleted;
		// the checks run in order and the first refusal wins.
		if(userContainer.getUser().getRoot_group_id().equals(group_id)) {
			return 2;	// group to delete is same to user's group
		}
		if(!userGroupInfo.getCanDeleteByGroupId(userContainer.getUser().getGroup_id(),userContainer.getUser().getRoot_group_id(), group_id)) {
			return 2;	// user has no authority to delete the group
		}
		try {
			List<UserGroup> organList =  userGroupInfo.getAllOrganizationGroupList();
			if(organList.size() == 1) {
				UserGroup organ = organList.get(0);
				if(organ.getGroup_id().longValue() == group_id.longValue()) {
					return 2;	// the only organization cannot be deleted
				}
			}
		} catch (SQLException e) {
			return 2;
		}
		// Group id -1 returns 0 without the per-group check below.
		if(group_id == -1) {
			return 0;
		}
		if(userGroupInfo.getCanDeleteByGroupId(group_id)) {
			// getCanDeleteByGroupId is called a second time here only for the log message.
			logger.debug("Delete "+userGroupInfo.getCanDeleteByGroupId(group_id));
			return 0;
		}else {
			return 1;
		}
	}
}
