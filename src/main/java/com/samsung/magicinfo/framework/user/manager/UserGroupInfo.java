/*
 * Declares data access for user groups and organizations. It covers reading the group tree;
 * lookups by id, name or user; counts; creation, update and deletion; user-to-group mapping; and
 * managed organization settings. Paged listing comes from DBListExecuter. TreeManagerImpl relies
 * on getChildGroupList and getAllByUserGroupId to walk the tree down and up.
 */
package com.samsung.magicinfo.framework.user.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.user.entity.UserGroup;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface UserGroupInfo extends DBListExecuter {
	/**
	 * TreeManagerImpl calls this with flag false and treats a null or empty list as a leaf group.
	 */
	public List<UserGroup> getChildGroupList(Long pGroupId, boolean flag) throws SQLException;

	public List getAllOrganizationGroup() throws SQLException;
	
	public List<UserGroup> getAllOrganizationGroupList() throws SQLException;

	/**
	 * TreeManagerImpl reads group_id, p_group_id and group_name from the result. A p_group_id of 0
	 * marks a top-level organization in the tree, and 0, -1 or null ends an ancestor walk.
	 */
	public UserGroup getAllByUserGroupId(Long group_id) throws SQLException;

	public Long getOrgCntInOrgGroupById(Long group_id) throws SQLException;

	public Long getOrgCount(Long group_id) throws SQLException;

	public boolean deleteOrgGroupFromMultiOrgGroup(Long group_id) throws SQLException;

	public List getAllUserGroup(Map condition, int sPos, int listCount) throws SQLException;

	public int getCountAllUserGroup(Map condition) throws SQLException;

	public long addUserGroup(UserGroup userGroup) throws SQLException;

	public Boolean setUserGroup(UserGroup userGroup) throws SQLException;

	public Boolean deleteUserGroupByUserGroupId(Long groupId) throws SQLException;

	public Boolean addMapGroupUser(String userId, Long groupId) throws SQLException;

	public Boolean deleteMapGroupUser(String userId) throws SQLException;

	public UserGroup getUserGroupAllByUserId(String userId) throws SQLException;

	public Long getUserGroupIdMapGroupUserByUserId(String userId) throws SQLException;

	public Boolean setUserGroupMapGroupUserIdByUserId(String userId, Long groupId) throws SQLException;

	public int getCountUserByUserGroupId(Long groupId) throws SQLException;

	public int getExistGroupByName(String groupName, long pGroupId) throws SQLException;

	public int getExistOrganizationByName(String groupName) throws SQLException;

	public String getGroupNameByGroupId(Long groupId) throws SQLException;

	public Long getGroupIdByName(String groupName, long pGroupId) throws SQLException;

	public boolean deleteChildGroupByGroupId(String rowlist, long pGroupId) throws SQLException;

	public long getOrganizationGroupIdByGroupId(long rootGroupId) throws SQLException;

	public boolean getIsOrganizationGroupIdByGroupId(long groupId) throws SQLException;

	public long getOrgGroupIdByName(String groupName) throws SQLException;

	/**
	 * Redeclared from DBListExecuter with the same signature.
	 */
	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize, Map map, String section) throws Exception;

	public int getCountAllOrganization() throws SQLException;

	public boolean setCanDeleteByGroupId(long groupId) throws SQLException;

	/**
	 * There are two overloads: one takes only the group id, the other also takes user and child
	 * counts, and neither declares SQLException.
	 */
	public boolean getCanDeleteByGroupId(long groupId);

	public boolean getCanDeleteByGroupId(long groupId, long user_count, long child_count);

	public UserGroup getGroupById(long groupId) throws SQLException;

	public String getUserGroupNamebyUserId(List<Long> alist) throws SQLException;

	public int getOrgAdminCount(long orgGroupId) throws SQLException;
	
	public List<Long> getChildGroupIdList(long groupId) throws SQLException;

	public List<UserGroup> getUserManageGroupListByUserId(String user_id) throws SQLException;

	public List<UserGroup> getMngGroupListByUserId(String user_id) throws SQLException;
	
	public List<String> getMngOrgGroupList() throws SQLException;

	public String getCurMngOrgGroup(String userId) throws SQLException;

	public Boolean setCurMngOrgGroup(String userId, String orgGroupName) throws SQLException;

	public Boolean unsetCurMngOrgGroup(String userId) throws SQLException;

	public Long getRootGroupIdByGroupId(Long groupId) throws SQLException;

	public List<UserGroup> getUserGroupBySearchText(String searchType, String searchText) throws SQLException;

	public List<Map> getUserCountByOrganization() throws SQLException;

	public int getUserGroupTotalCount() throws SQLException;
}
