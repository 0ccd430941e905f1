/*
 * Data access for user groups and organizations: most methods hand their arguments to a MyBatis
 * mapper obtained from the base class. Several add logic on top: search-text escaping and paging,
 * walking parent and child links recursively, and building a per-depth group tree. Multi-step
 * writes (deleting a group subtree, updating delete flags, switching a user's current managed
 * organization) open their own non-auto-commit session. They pass that session down to helpers so
 * all statements commit or roll back together. Helpers that take a nullable session fall back to
 * the default mapper when it is null.
 */
package com.samsung.magicinfo.framework.user.dao;

import com.samsung.common.constants.GroupConstants;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class UserGroupDao extends SqlSessionBaseDao<UserGroupDaoMapper> {
	
	public UserGroupDao( )	{
		super();
	}

	public UserGroupDao(SqlSession session) {
		super(session);
	}
	
	/**
	 * Shared by all methods; several read-only helpers log failures here and return null, false or
	 * -1 instead of throwing.
	 */
	private Logger logger = LoggingManagerV2.getLogger(UserGroupDao.class);
	
	public UserGroup getAllByUserGroupId(Long userGroupId) throws SQLException {
		return getMapper().getAllByUserGroupId(userGroupId);
	}

	public List<Map> getAllOrganizationGroup() throws SQLException {
		return getMapper().getAllOrganizationGroup();
	}

    public List<UserGroup> getAllOrganizationGroupList() throws SQLException {
        return getMapper().getAllOrganizationGroupList();
    }

	public Long getOrgCntInOrgGroupById(Long orgId) throws SQLException {
		return getMapper().getOrgCntInOrgGroupById(orgId);
	}

	public boolean deleteOrgGroupFromMultiOrgGroup(Long OrgId) throws SQLException {
		return getMapper().deleteOrgGroupFromMultiOrgGroup(OrgId);
	}

	public Long getOrgCount(Long OrgId) throws SQLException {
		return getMapper().getOrgCount(OrgId);
	}

	/**
	 * The map must contain a non-null "src_name" entry, otherwise the equals call throws
	 * NullPointerException. startPos is 1-based: 1 gives offset 0, 21 gives offset 20, and 0 or
	 * negative also gives offset 0. A SQLException is logged and null is returned instead of
	 * propagating.
	 */
	public List<UserGroup> getAllUserGroup(Map map, int startPos, int pageSize) throws SQLException {
		try {
			
			// The caller's map is copied so the added keys (group_name, offset, pageSize) never
			// leak back into it.
			Map<String,Object> paramsMap = new HashMap();
			paramsMap.putAll(map);
			
			if (!map.get("src_name").equals("")) {
				String searchText = map.get("src_name").toString();
				// Each underscore gets a caret in front, so "a_b" becomes "a^_b" before it is
				// stored as group_name.
				searchText = searchText.replaceAll("_", "^_");
				paramsMap.put("group_name", searchText);
			}
			int offset = 0;
			if (startPos > 0)
				offset = startPos - 1;
			
			paramsMap.put("offset", offset);
			paramsMap.put("pageSize", pageSize);
			return getMapper().getAllUserGroup(paramsMap);

		}catch (SQLException e) {
    		logger.error("", e);
    	}
		return null;
	}

	/**
	 * Builds the same group_name filter as getAllUserGroup, so counts and pages agree, but adds no
	 * paging keys and lets SQLException propagate.
	 */
	public int getCountAllUserGroup(Map map) throws SQLException {
    	
		Map<String,Object> paramsMap = new HashMap();
		paramsMap.putAll(map);
		
		if (!map.get("src_name").equals("")){
			String searchText = map.get("src_name").toString();
			searchText = searchText.replaceAll("_", "^_");
			paramsMap.put("group_name", searchText);
		}

    	return getMapper().getCountAllUserGroup(paramsMap);
    }

	/**
	 * The id comes from the database sequence before the insert. -1 signals either a non-positive
	 * sequence value or an insert that affected no rows; otherwise the new id is returned.
	 */
	public long addUserGroup(UserGroup userGroup) throws SQLException {
		int result = -1;
		long userGroupId = SequenceDB.getNextValue("MI_USER_INFO_GROUP");
		if (userGroupId <= 0)
			return -1;

		result = getMapper().addUserGroup(userGroup, userGroupId);
		if (result > 0)
			return userGroupId;
		else
			return -1;
	}

	/**
	 * Direct children come first, followed by the descendants of each child in turn when recursive
	 * is true. NON_APPROVAL_GROUP_ID is passed to every mapper call, so the same filter applies at
	 * every level.
	 */
	public List<UserGroup> getChildGroupList(Long group_id, boolean recursive) throws SQLException {
		
		List<UserGroup> groupList = new ArrayList<UserGroup>();

		List<UserGroup> resList =  getMapper().getChildGroupList(group_id, GroupConstants.NON_APPROVAL_GROUP_ID);
        groupList.addAll(resList);
		
		if (recursive){
			for (UserGroup userGroup : resList) {
		        groupList.addAll(getChildGroupList(userGroup.getGroup_id(), recursive));
			}		
		}
		return groupList;
	}

	public Boolean setUserGroup(UserGroup userGroup) throws SQLException {
		// Ids of zero or below are refused and logged rather than updated; a null id would throw
		// when unboxed.
		if (userGroup.getGroup_id() <= 0) {
			logger.fatal("Block to del/set/move schedule group of root_group_id");
			return false;
		}
		
		return getMapper().setUserGroup(userGroup);
	}

	public Boolean deleteUserGroupByUserGroupId(Long userGroupId) throws SQLException {
		return getMapper().deleteUserGroupByUserGroupId(userGroupId);
	}

	public Boolean addMapGroupUser(String userId, Long userGroupId) throws SQLException {
		return getMapper().addMapGroupUser(userId, userGroupId);
	}

	/**
	 * Runs on the caller's session when one is given, so the delete joins that transaction;
	 * otherwise the default mapper is used. Returns true whenever the mapper call does not throw.
	 */
	public Boolean deleteMapGroupUser(String userId, SqlSession session) throws SQLException {
		UserGroupDaoMapper userGrouMapper = getMapper();
		try {
			if (session != null)
				userGrouMapper = getMapper(session);
			userGrouMapper.deleteMapGroupUser(userId);
			return true;
		} catch (SQLException e) {
			throw e;
		}
	}

	public Boolean deleteMapGroupUser(String userId) throws SQLException {
		return deleteMapGroupUser(userId, null);
	}

	public Long getUserGroupIdMapGroupUserByUserId(String userId) throws SQLException {
		return getMapper().getUserGroupIdMapGroupUserByUserId(userId);
	}

	public UserGroup getUserGroupAllByUserId(String userId) throws SQLException {
		return getMapper().getUserGroupAllByUserId(userId);
	}

	public Boolean setUserGroupMapGroupUserIdByUserId(String userId, Long userGroupId) throws SQLException {
		return getMapper().setUserGroupMapGroupUserIdByUserId(userId, userGroupId);
	}

	public int getCountUserByUserGroupId(Long userGroupId) throws SQLException {
		return getMapper().getCountUserByUserGroupId(userGroupId);
	}

	public int getCountChildGroupByParentGroupId(Long parentGroupId) throws SQLException {
		return getMapper().getCountChildGroupByParentGroupId(parentGroupId);
	}

	public String getGroupNameByGroupId(Long userGroupId) throws SQLException {
		return getMapper().getGroupNameByGroupId(userGroupId);
	}

	/**
	 * Returns the first id the mapper yields and logs when the name matches more than one group in
	 * the organization; -1 means no match.
	 */
	public Long getGroupIdByName(String groupName, long orgGroupId) throws SQLException {
		UserGroupDaoMapper userGroupDaolMapper = getMapper();

		List<Long> groupIds = userGroupDaolMapper.getGroupIdByName(groupName, orgGroupId);
		if (groupIds != null && groupIds.size() > 0) {
			if (groupIds.size() > 1)
				logger.error("[INFO] getGroupIdByName size > 1" + " [" + groupName + "][" + orgGroupId + "]");
			
			return groupIds.get(0);
		} else {
			return (long) -1;
		}
	}

	public int getExistGroupByName(String groupName, long orgGroupId) throws SQLException {
		return getMapper().getExistGroupByName(groupName, orgGroupId);
	}

	public int getExistOrganizationByName(String groupName) throws SQLException {
		return getMapper().getExistOrganizationByName(groupName);
	}
	
	/**
	 * With recursive set, each child id is followed immediately by all of its descendants
	 * (pre-order). Passing a session keeps every level of the recursion on that session. A null
	 * mapper result yields an empty list.
	 */
	public List<Long> getChildGroupIdList(long group_id, boolean recursive, SqlSession session) throws SQLException {
		
		List<Long> rtList = new ArrayList<Long>();
		
		UserGroupDaoMapper userGroupDaoMapper = getMapper();
		if (session != null)
			userGroupDaoMapper = getMapper(session);
		
		List<Map> groupIdList = userGroupDaoMapper.getChildGroupIdList(group_id, GroupConstants.NON_APPROVAL_GROUP_ID);
		
		if (groupIdList == null) {
			return rtList;
		}
		
		for (Map map : groupIdList) {
			if (recursive) {
				Long group = (Long) map.get("group_id");
				rtList.add(group);

				List<Long> temp = getChildGroupIdList(group.intValue(), recursive, session);
				if (temp == null || temp.size() == 0)
					continue;
				
				rtList.addAll(temp);
			} else {
				rtList.add((Long) map.get("group_id"));
			}
		}
		
		return rtList;
	}

	public List<Long> getChildGroupIdList(long group_id, boolean recursive) throws SQLException {
		return getChildGroupIdList(group_id, recursive, null);
	}

	/**
	 * A null or empty id list returns an immutable empty list without querying, so callers must
	 * not add to the result.
	 */
	public List<User> getAllUserListByGroupIdList(List<Long> groupIdList, SqlSession session) throws SQLException {
		if (groupIdList == null || groupIdList.isEmpty()) {
			return Collections.emptyList();
		}
		UserGroupDaoMapper userGrouMapper = getMapper();
		if (session != null) {
			userGrouMapper = getMapper(session);
		}
		return userGrouMapper.getAllUserListByGroupIdList(groupIdList);
	}

	public List<User> getAllUserListByGroupIdList(List<Long> groupIdList) throws SQLException {
		return getAllUserListByGroupIdList(groupIdList, null);
	}
	
	/**
	 * Deletes a group and every descendant group in one transaction, detaching and soft-deleting
	 * their users first. Non-positive ids are refused. Any false result from a user step or a
	 * group delete that affects no rows rolls everything back and returns false. A SQLException
	 * rolls back and is rethrown, and the session is always closed.
	 */
	public boolean deleteChildGroupByGroupId(String reason, long groupId) throws SQLException {
		
		if (groupId <= 0) {
			logger.error("Block to del/set/move schedule group of root_group_id");
			return false;
		}
		
		SqlSession session = openNewSession(false);
		
		try {
			List<Long> groups = getChildGroupIdList(groupId, true, session);
			// The target group is added after its descendants, so the group rows are deleted
			// child-first and the target last.
			groups.add(groupId); // for deleted current group id , too			
			
			List<User> users = getAllUserListByGroupIdList(groups, session);
			
			// UserInfo is bound to the same session so the soft-delete flags commit or roll back
			// with the mapping and group deletes.
			UserInfo userInfo = UserInfoImpl.getInstance(session);
			
			boolean result = true;
			// With no users in the subtree, result stays true and only the group rows are deleted.
			for (User user : users) {
				result = deleteMapGroupUser(user.getUser_id(), session);
				if (!result)
					break;
				result = userInfo.setIsDeletedByUserId(reason, user.getUser_id(), false);
				if (!result)
					break;
			}
			
			if (!result) {
				session.rollback();
				return false;
			}
			
			for (Long groupIdToDelete : groups) {
				int rt = getMapper(session).deleteChildGroupByGroupId_UserInfoGroup(groupIdToDelete);
				if (rt <= 0) {
					session.rollback();
					return false;
				}
			}
			
			session.commit();
			
			return result;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		} finally {
			if (session != null) {
				session.close();
			}
		}
	}

	/**
	 * Repeatedly replaces the id with the mapper's value for it until that value is 0, then
	 * returns the last id. For example, if 7 maps to 3 and 3 maps to 0, the result is 3; an id
	 * that maps straight to 0 is returned unchanged.
	 */
	public long getOrganizationGroupIdByGroupId(long groupId, SqlSession session) throws SQLException {
		UserGroupDaoMapper userGroupDaoMapper = getMapper();
		if (session != null)
			userGroupDaoMapper = getMapper(session);
		long pGroupId = userGroupDaoMapper.getOrganizationGroupIdByGroupId(groupId);
		if (pGroupId == 0)
			return groupId;

		return getOrganizationGroupIdByGroupId(pGroupId, session);
	}

	public long getOrganizationGroupIdByGroupId(long groupId) throws SQLException {
		return getOrganizationGroupIdByGroupId(groupId, null);
	}

	/**
	 * Any exception, not only SQLException, is swallowed and reported as -1.
	 */
	public long getOrgGroupIdByName(String groupName) throws SQLException {
		try {
			UserGroupDaoMapper userGroupDaoMapper = getMapper();
			return userGroupDaoMapper.getOrgGroupIdByName(groupName);
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Any exception is swallowed and reported as a count of 0.
	 */
	public long getCountOrgGroupIdByName(String groupName) throws SQLException {
		try {
			UserGroupDaoMapper userGroupDaoMapper = getMapper();
			return userGroupDaoMapper.getCountOrgGroupIdByName(groupName);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Any non-zero mapper result counts as true.
	 */
	public boolean getIsOrganizationGroupIdByGroupId(long groupId) throws SQLException {
		return (getMapper().getIsOrganizationGroupIdByGroupId(groupId) == 0 ? false : true);
	}

	/**
	 * Failures are logged and null is returned, so callers must handle a null depth.
	 */
	public Object getMaxDepth() throws SQLException{
		Object depth_count = null;
    	
    	try {
    		depth_count = getMapper().getMaxDepth();
    		
    	}catch (Exception e) {
    		logger.error("", e);
    	}
    	
		return depth_count;
	}

	/**
	 * Failures are logged and null is returned instead of an empty list.
	 */
	public List<UserGroup> getSpecificDepthUserGroupList(int depth) throws SQLException {
    	
    	List<UserGroup> result = null;
    	
    	try {
    		result = getMapper().getSpecificDepthUserGroupList(depth);
    		
    	}catch (Exception e) {
    		logger.error("", e);
    	}
    	
		return result;
	}

	/**
	 * Failures are logged and null is returned.
	 */
	public List<UserGroup> getRootGroup() throws SQLException {
        List<UserGroup> result = null;
        
        try {
                result = getMapper().getRootGroup();
                
        }catch (Exception e) {
                logger.error("", e);
        }
        	
		return result;
	}

	/**
	 * Takes a fresh sequence value for the new row; a non-positive value or a logged mapper
	 * failure returns false.
	 */
	public boolean insertNewUserGroup(UserGroup userGroup) throws SQLException {
		
		long userGroupId = SequenceDB.getNextValue("MI_USER_INFO_GROUP");
		if (userGroupId <= 0)
			return false;
		
		boolean result = false;
		
		try {
			result = getMapper().insertNewUserGroup(userGroup, userGroupId);
		} catch (Exception e) {
			logger.error("", e);
		}
		
		return result;
	}

	/**
	 * Returns false without deleting when the sequence yields a non-positive value; mapper
	 * failures are logged and also return false.
	 */
	public boolean deleteUserGroup(UserGroup userGroup) throws SQLException {
    	
    	boolean result = false;
    	
        long userGroupId = SequenceDB.getNextValue("MI_USER_INFO_GROUP");
        if (userGroupId <= 0)
                return false;
    	
    	try {
    		result = getMapper().deleteUserGroup(userGroup);
    		
    	}catch (Exception e) {
    		logger.error("", e);
    	}
    	
    	return result;
    }

	/**
	 * Returns false without updating when the sequence yields a non-positive value; mapper
	 * failures are logged and give false.
	 */
	public boolean updateUserGroup(UserGroup userGroup) throws SQLException {
		
		boolean result = false;
		
		long userGroupId = SequenceDB.getNextValue("MI_USER_INFO_GROUP");
        if (userGroupId <= 0)
                return false;
		
		try {
			result = getMapper().updateUserGroup(userGroup);
			
		} catch (Exception e) {
			logger.error("", e);
		}
		
		return result;
	}
	
	/**
	 * Returns false when the sequence yields a non-positive value; mapper failures are logged and
	 * give false.
	 */
	public boolean updateRootGroupID(UserGroup userGroup) throws SQLException {
		
    	boolean result = false;
    	
        long userGroupId = SequenceDB.getNextValue("MI_USER_INFO_GROUP");
        if (userGroupId <= 0)
                return false;
    	
    	try {
    		result = getMapper().updateRootGroupID(userGroup);
    		
    	}catch (Exception e) {
    		logger.error("", e);
    	}
    	
    	return result;
	}

	public int getCountAllOrganization() throws SQLException {
		return getMapper().getCountAllOrganization();
	}
	
	/**
	 * Fills tree_list so that each index holds the groups of one level: the first-level list goes
	 * to index 0, and lower levels are filled by getUserGroupTreeSpecificLevel. skipId must be ""
	 * or parse as an int. The group with that id and its whole subtree are left out of the
	 * recursion. Errors are logged, not thrown, which can leave the tree partly filled.
	 */
	public void getUserGroupTreeFirstLevel (String organization, ArrayList<List<UserGroup>> tree_list, String sortType, String skipId) {
        
				List<UserGroup> default_group;
		
				try {
					default_group = getMapper().getUserGroupTreeFirstLevel(organization , sortType, skipId);
					
					// Inserting at index 0 shifts any existing entries, so callers are expected to
					// pass an empty list.
					tree_list.add(0, default_group);
					
					logger.debug("DEFAULT_GROUP SIZE IS "+default_group.size());
					
					for(UserGroup temp_group : default_group){
						if(temp_group.getGroup_depth() == 0L) //ignore organization itself
							continue;
						
						//skip the group given by skipId
						if (!(skipId.equals("") || (temp_group.getGroup_id().intValue() != Integer.parseInt(skipId))) )
							continue;
						
						getUserGroupTreeSpecificLevel(temp_group.getGroup_id(), temp_group.getGroup_depth(), tree_list, sortType, skipId);
					}
				}catch (Exception e) {
					logger.error("", e);
				}
                
	}
	
	/**
	 * Children of a parent at depth d are stored at index d. The first parent reaching a new depth
	 * appends a new level list. Later parents at that depth append their children to the same
	 * list, so siblings from different branches share one level.
	 */
	private void getUserGroupTreeSpecificLevel (long p_group_id, long depth, ArrayList<List<UserGroup>> tree_list, String sortType, String skipId){
		
		List<UserGroup> default_group;
		
    	try {
    		default_group = getMapper().getUserGroupTreeSpecificLevel(p_group_id, skipId, sortType);
    		
    		// An empty or null child list ends this branch of the recursion.
    		if(default_group == null || default_group.size() == 0)
                return;
    		
    		if(tree_list.size() == (int) depth)
    			tree_list.add((int)depth,default_group);
    		else{
    			List<UserGroup> pGroupList = tree_list.get((int) depth);
    			
    			pGroupList.addAll(default_group);
    			
    			tree_list.set((int) depth,pGroupList);
    		}
    		
    		for(UserGroup temp_group : default_group){

    			//skip the group given by skipId
    			if (!(skipId.equals("") || (temp_group.getGroup_id().intValue() != Integer.parseInt(skipId))) )
					continue;
    			
    			getUserGroupTreeSpecificLevel(temp_group.getGroup_id(), temp_group.getGroup_depth(), tree_list, sortType, skipId);   
    		}
    	}catch (Exception e) {
    		logger.error("", e);
    	}
	}
	
	/**
	 * Puts the mapper's organization list at index 0 of tree_list; failures are only logged.
	 */
	public void getUserOrganTree(ArrayList<List<UserGroup>> tree_list, String sortType) {
		List<UserGroup> default_group;
		
		try {
			default_group = getMapper().getUserOrganTree(sortType);
			
			tree_list.add(0, default_group);
		}catch (Exception e) {
			logger.error("", e);
		}
	}

	/**
	 * In one transaction: find the organization for the group, reset the delete flags for that
	 * organization, then set the flag on the group and each ancestor below the organization. A
	 * failed reset or an update affecting no rows rolls back and returns false. A SQLException
	 * rolls back and is rethrown.
	 */
	public boolean setCanDeleteByGroupId(long groupId) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			long organId = getOrganizationGroupIdByGroupId(groupId, session);
			
			if (!setResetCanDeleteByOrganId(organId, session)) {
				session.rollback();
				return false;
			}
			
			List<Long> groupList = getRecuriveParentGroupListByGroupId(organId, groupId, session);
			
			for (Long groupIdForUpdate : groupList) {
				int rt = getMapper(session).setCanDeleteByGroupId_UserInfoGroup(groupIdForUpdate);
				if (rt <= 0) {
					session.rollback();
					return false;
				}
			}
			
			session.commit();
		} catch (SQLException e) {
			session.rollback();
			throw e;
		} finally {
			session.close();
		}
		
		return true;
	}

	private boolean setResetCanDeleteByOrganId(long organId, SqlSession session) throws SQLException {
		UserGroupDaoMapper userGroupDaoMapper =  getMapper();
		if (session != null)
			userGroupDaoMapper = getMapper(session);
		return userGroupDaoMapper.setResetCanDeleteByOrganId(organId);
	}

	/**
	 * Collects groupId and its ancestors, stopping before organId. For example, with group 9 under
	 * 5 under organization 2, the result is [9, 5]. If the mapper finds no parent (null or 0), the
	 * current id is not added.
	 */
	private List<Long> getRecuriveParentGroupListByGroupId(long organId, long groupId, SqlSession session)
			throws SQLException {
		List<Long> rtList = new ArrayList<Long>();
		
		if (groupId == organId) {
			return rtList;
		}
		
		UserGroupDaoMapper userGroupDaoMapper = getMapper();
		if (session != null)
			userGroupDaoMapper = getMapper(session);
		Long pGroupId = userGroupDaoMapper.getRecuriveParentGroupListByGroupId(groupId);
		if (pGroupId == null || pGroupId ==0)
			return rtList;
		
		rtList.add(groupId);
		
		rtList.addAll(getRecuriveParentGroupListByGroupId(organId, pGroupId, session));
		
		return rtList;
	}

	/**
	 * Only the exact string "Y" counts as deletable; any other value gives false.
	 */
	public boolean getCanDeleteByGroupId(long groupId) throws SQLException {
		String canDeleteByGroupId = getMapper().getCanDeleteByGroupId(groupId);
		
		return canDeleteByGroupId.equals("Y");
	}

	/**
	 * True only when the user's group sits strictly higher (smaller depth) than the selected
	 * group; equal depths give false.
	 */
	public boolean getCanDeleteByGroupId(long userGroupId, long selectedGroupId) throws SQLException {
		int userGroupIdResult = getMapper().getGroupDepthByGroupId(userGroupId);
		int selectedGroupIdResult = getMapper().getGroupDepthByGroupId(selectedGroupId);
		
		return (userGroupIdResult < selectedGroupIdResult);
	}

	public UserGroup getGroupById(long groupId) throws SQLException {
		return getMapper().getGroupById(groupId);
	}

	public int getOrgAdminCount(long orgGroupId) throws SQLException {
		return getMapper().getOrgAdminCount(orgGroupId);
	}
	
    public List<UserGroup> getUserManageGroupListByUserId(String userId) throws SQLException {
		return getMapper().getUserManageGroupListByUserId(userId);
    }

    public Boolean saveUserManangerGroup(String userId, List<Long> orgList) throws SQLException {
        return true;
    }

    public Boolean deleteUserManageGroupListByUserId(String userId) throws SQLException {
		return true;
    }
    
    public List<String> getMngOrgGroupList() throws SQLException{
    	return getMapper().getMngOrgGroupList();
    }
    
    public String getCurMngOrgGroup(String userId) throws SQLException{
    	return getMapper().getCurMngOrgGroup(userId);
    }
    
    /**
     * Clearing the previous current organization and setting the new one share one session, so the
     * user never ends up with the old value cleared and no new one. Any exception is logged,
     * rolled back and reported as false rather than thrown.
     */
    public Boolean setCurMngOrgGroup(String userId, String mngOrgGroupName) throws SQLException {
    	SqlSession session = openNewSession(false);
		try {
			getMapper(session).unsetCurMngOrgGroup(userId);
			getMapper(session).setCurMngOrgGroup(userId, mngOrgGroupName);
			session.commit();
		}
		catch(Exception e) {
			logger.error(e);
			session.rollback();
			return false;
		}
		finally {
			session.close();
		}
		return true;
    }
    
    public Boolean unsetCurMngOrgGroup(String userId) throws SQLException {
    	return getMapper().unsetCurMngOrgGroup(userId);
    }

    public Long getRootGroupIdByGroupId(Long groupId) throws SQLException {
		return getMapper().getRootGroupIdByGroupId(groupId);
    }

    public List<UserGroup> getUserGroupBySearchText(String organizationName, String searchText) throws SQLException {
		return getMapper().getUserGroupBySearchText(organizationName, searchText);
    }

	public List<Map> getUserCountByOrganization() throws SQLException{
		return getMapper().getUserCountByOrganization();
	}

	public int getUserGroupTotalCount() throws SQLException{
		return getMapper().getUserGroupTotalCount();
	}

}
