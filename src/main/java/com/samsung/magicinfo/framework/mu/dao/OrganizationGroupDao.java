/*
 * A MyBatis-backed data access object for management organization groups, each holding a name and
 * a set of organization ids. The read methods copy the caller's filter map, rewrite the search
 * text, sort column and sort order, and pass the copy to the mapper. The add, edit and delete
 * methods each open their own session with a false flag, work through getMapper(session), and
 * commit or roll back before closing it. Their list arguments are positional, and leading entries
 * are removed from the caller's list.
 */
package com.samsung.magicinfo.framework.mu.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.mu.entity.OrganizationGroup;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class OrganizationGroupDao extends SqlSessionBaseDao<OrganizationGroupDaoMapper> {
	Logger logger = LoggingManagerV2.getLogger(OrganizationGroupDao.class);
	public OrganizationGroupDao (){}
	public OrganizationGroupDao (SqlSession session) {
		super(session);
	}
	
	/**
	 * The caller's map is copied so that it is left unchanged; each underscore in searchText gains
	 * a ^ prefix, so a_b becomes a^_b. An SQLException is logged and the method returns null.
	 */
	public List<OrganizationGroup> getAllOrganizationGroupList (Map<String, Object> map) throws SQLException {
		List<OrganizationGroup> list = null;
		try {
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.putAll(map);
			
			if(map.get("searchText") != null && !map.get("searchText").equals("")) {
				String searchText = map.get("searchText").toString();
				searchText = searchText.replaceAll("_", "^_");
				paramsMap.put("searchText", searchText);
			}
			list = getMapper().getAllOrganizationGroupList(paramsMap);
		} catch (SQLException e) {
			logger.error(e);
		}
		return list;
	}
	
	/**
	 * Only a non-empty sortColumn is rewritten, to either the name column or the id column. Any
	 * other sortColumn or sortOrder reaches the mapper as the caller passed it through putAll.
	 */
	public List<OrganizationGroup> getAllOrganizationGroup (Map map, int startPos, int pageSize) throws SQLException {
		List<OrganizationGroup> list = null;
		try {
			Map<String,Object> paramsMap = new HashMap<String, Object>();
			paramsMap.putAll(map);
			
			if(map.get("searchText") != null && !map.get("searchText").equals("")) {
				String searchText = map.get("searchText").toString();
				searchText = searchText.replaceAll("_", "^_");
				paramsMap.put("searchText", searchText);
			}
			
			if (map.get("sortColumn") != null && !"".equals(map.get("sortColumn"))) {
				String sortColumn = ((String) map.get("sortColumn")).toUpperCase();
				if(sortColumn.equalsIgnoreCase("organization_group_name")) {
					paramsMap.put("sortColumn", "MNG_ORG_GROUP_NAME");
				} else {
					paramsMap.put("sortColumn", "MNG_ORG_GROUP_ID");
				}
				
				if (map.get("sortOrder") != null && !"".equals(map.get("sortOrder"))) {
					paramsMap.put("sortOrder", toSortOrder(map.get("sortOrder")));
				} else {
					paramsMap.put("sortOrder", "ASC");
				}
			}
			list = getMapper().getAllOrganizationGroup(paramsMap);
		
		} catch (SQLException e) {
			logger.error(e);
		}
		return list;
	}
	
	/**
	 * Unlike the list methods, this one lets SQLException propagate.
	 */
	public int getCountAllOrganizationGroup (Map map) throws SQLException {
		Map<String,Object> paramsMap = new HashMap<String, Object>();
		paramsMap.putAll(map);
		
		if(map.get("searchText") != null && !map.get("searchText").equals("")) {
			String searchText = map.get("searchText").toString();
			searchText = searchText.replaceAll("_", "^_");
			paramsMap.put("searchText", searchText);
		}
		
		// A sort column must be word characters only; user_count becomes B.USER_COUNT and name
		// becomes A.NAME, while anything else falls back to ROLE_NAME.
		if ( map.get("sortColumn") != null && !"".equals(map.get("sortColumn"))
				&& ((String) map.get("sortColumn")).matches("\\w+")) {
			String sortColumn = ((String) map.get("sortColumn")).toUpperCase();
			if(sortColumn.equalsIgnoreCase("USER_COUNT")) {
				paramsMap.put("sortColumn", "B."+sortColumn);
			}else {
				paramsMap.put("sortColumn", "A."+sortColumn);
			}
		} else {
			paramsMap.put("sortColumn", "ROLE_NAME");
		}
		
		if (map.get("sortOrder") != null && !"".equals(map.get("sortOrder"))) {
			paramsMap.put("sortOrder", toSortOrder(map.get("sortOrder")));
		} else {
			paramsMap.put("sortOrder", "ASC");
		}
		
		
		return getMapper().getCountAllOrganizationGroup(paramsMap);
	}
	
	
	/**
	 * list holds the group name first and then the organization ids. The name is removed from the
	 * caller's list, so on return it holds only the ids.
	 */
	public boolean addNewOrganizationGroup (List<String> list, String ipAddress) {
		SqlSession session = openNewSession(false);
		
		String organizationGroupName = list.get(0);
		list.remove(0);
		
		try {
			// The id comes from SequenceDB rather than from the session, so it is taken before any
			// insert.
			long idx = SequenceDB.getNextValue("MI_CMS_INFO_MANAGE_ORG_GROUP");
			// This insert runs in the session, so a rollback below undoes it as well.
			getMapper(session).addNewOrganizationGroup(idx, organizationGroupName);
			
			// A non-numeric id throws NumberFormatException, which the catch below turns into a
			// rollback and a false result.
			for (String orgId : list) {
				getMapper(session).mapOrganizationGroupOrgGroup( idx, Long.valueOf(orgId) );
			}
			
			session.commit();
		} catch (Exception e) {
			logger.error(e);
			session.rollback();
			return false;
		} finally {
			session.close();
		}
		
		return true;
	}
	
	/**
	 * Works the same way as addNewOrganizationGroup but returns the new id as a string, or null
	 * when anything fails.
	 */
	public String addNewOrgGroup (List<String> list, String ipAddress) {
		SqlSession session = openNewSession(false);
		String newGroupId;
		String organizationGroupName = list.get(0);
		list.remove(0);
		
		try {
			long idx = SequenceDB.getNextValue("MI_CMS_INFO_MANAGE_ORG_GROUP");
			getMapper(session).addNewOrganizationGroup(idx, organizationGroupName);
			
			for (String orgId : list) {
				getMapper(session).mapOrganizationGroupOrgGroup( idx, Long.valueOf(orgId) );
			}
			newGroupId = String.valueOf(idx);
			session.commit();
		} catch (Exception e) {
			logger.error(e);
			session.rollback();
			return null;
		} finally {
			session.close();
		}
		
		return newGroupId;
	}
	
	
	/**
	 * Uses getMapper() without a session, so no commit or rollback in this class covers the
	 * insert.
	 */
	public boolean addNewOrganizationGroupInfo (long mng_org_group_id, String mng_org_group_name) throws SQLException {
		return getMapper().addNewOrganizationGroup(mng_org_group_id, mng_org_group_name);
	}

	
	public List<String> getMngOrgListByOrganizationGroupId(long organizationGroupId) throws SQLException {
		return getMapper().getMngOrgListByOrganizationGroupId(organizationGroupId);
	}
	
	
	public List<Long> getMngOrgIdListByOrganizationGroupId(long organizationGroupId) throws SQLException {
		return getMapper().getMngOrgIdListByOrganizationGroupId(organizationGroupId);
	}
	
	public List<Long> getMngOrgIdListByOrganizationGroupName(String organizationGroupName) throws SQLException {
		return getMapper().getMngOrgIdListByOrganizationGroupName(organizationGroupName);
	}
	
	public List<Long> getMngOrgIdListByUserId(String userId) throws SQLException {
		return getMapper().getMngOrgIdListByUserId(userId);
	}
	
	public String getOrganizationGroupNameByOrganizationGroupId (long organizationGroupId) throws SQLException {
		return getMapper().getOrganizationGroupNameByOrganizationGroupId(organizationGroupId);
	}
	
	
	public long getOrganizationGroupIdByOrganizationGroupName (String organizationGroupName) throws SQLException {
		return getMapper().getOrganizationGroupIdByOrganizationGroupName(organizationGroupName);
	}
	
	/**
	 * list layout is [groupId, name, orgId...]; both leading entries are removed, leaving only the
	 * new organization ids. For example, if the group held orgs 1 and 2 and the new list is [2],
	 * the content and playlists of every group user in org 1 are transferred to admin.
	 */
	public boolean editOrganizationGroup (List<String> list, String ipAddress) {
		SqlSession session = openNewSession(false);
		
		long organizationGroupID = Long.valueOf(list.get(0));
		list.remove(0);
		
		String organizationGroupName = list.get(0);
		list.remove(0);
		
		try {
			
			UserInfo userInfo = UserInfoImpl.getInstance();
			ContentInfo contentInfo = ContentInfoImpl.getInstance();
			PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
			
			// 1. For organizations removed from the group, move each user's items to admin
			List<String> userIdList = getMapper(session).getUserIdListByMngOrganizationGroupId(organizationGroupID);
			List<Long> oriOrgIdList = getMapper(session).getMngOrgIdListByOrganizationGroupId(organizationGroupID);
			for (String userId : userIdList) {
				for (long orgId : oriOrgIdList) {
					// The ids are compared as strings, so 7 matches only the entry "7" and not
					// "07".
					if (list.contains(orgId+"")) {
						continue;
					}
					User user = userInfo.getUserByUserId(userId);
					//2. contents
					contentInfo.transferContentToAdmin(user, orgId);
					//3. playlists
					playlistInfo.transferPlaylistToAdmin(user, orgId);
				}
			}
			
			// The rename, reset and remap run only after every transfer has succeeded, and the
			// mapping is rebuilt from the remaining list.
			getMapper(session).updateOrganizationGroupNameByOrganizationGroupId(organizationGroupID, organizationGroupName);
			getMapper(session).resetMapOrganizationGroupOrgGroup( organizationGroupID);
			for (String orgId : list) {
				getMapper(session).mapOrganizationGroupOrgGroup(organizationGroupID, Long.valueOf(orgId));
			}
			session.commit();
		} catch (Exception e) {
			logger.error(e);
			session.rollback();
			return false;
		} finally {
			session.close();
		}
		
		return true;
	}
	
	
	/**
	 * The commit sits inside the loop, so each group is committed on its own. A failure rolls back
	 * only the group in progress, and the groups before it stay deleted.
	 */
	public boolean deleteOrganizationGroup (List<Long> list, String ipAddress) {
		SqlSession session = openNewSession(false);
		
		try {
			for (long organizationGroupID : list) {
				getOrganizationGroupNameByOrganizationGroupId(organizationGroupID);
				getMapper(session).deleteOrganizationGroupByOrganizationGroupId(organizationGroupID);
				getMapper(session).deleteMapMangeOrgGroupManageOrgByMngOrgGroupId(organizationGroupID);
				session.commit();
			}
		} catch(Exception e) {
			logger.error(e);
			session.rollback();
			return false;
		} finally {
			session.close();
		}
		
		return true;
	}
	
	
	/**
	 * Any exception is logged and turned into -1, which a caller can tell apart from a count of
	 * zero.
	 */
	public long getCountUserByMngOrganizationGroupId (long organizationGroupId) {
		try {
			return getMapper().getCountUserByMngOrganizationGroupId(organizationGroupId);
		} catch (Exception e) {
			logger.error(e);
			return -1;
		}
	}
	
	
	public List<String> getUserIdListByMngOrganizationGroupId(long mngOrgGroupId) throws SQLException {
		return getMapper().getUserIdListByMngOrganizationGroupId(mngOrgGroupId);
	}
	
	
	public List<User> getManagingMUUserByOrganizationGroupId(long orgGroupId) throws SQLException {
		List<User> user = getMapper().getManagingMUUserByOrganizationGroupId(orgGroupId);
		return user;
	}
	
	/**
	 * DESC in any letter case gives DESC; everything else, including null (which becomes the text
	 * "null"), gives ASC.
	 */
	private static String toSortOrder(Object sortOrder) {
		return "DESC".equalsIgnoreCase(String.valueOf(sortOrder)) ? "DESC" : "ASC";
	}
}
