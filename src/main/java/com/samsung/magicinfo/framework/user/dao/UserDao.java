/*
 * Provides the data-access layer for user accounts on top of the MyBatis mapper that
 * SqlSessionBaseDao supplies. It turns caller maps into mapper parameters and wraps multi-step
 * writes in transactions. Personal fields (name, email, phone, mobile) are encrypted through the
 * PIIDataManager bean before addUser and setUser write them, and decrypted after selected reads.
 * List and count queries follow one recipe: copy the caller's map, escape the search text, build a
 * UserSearch filter from a saved search or from ad-hoc map entries, and turn a 1-based start
 * position into an offset. Writes that touch several tables open their own non-auto-commit
 * session, hand it to the group and role helpers so every insert shares one transaction, and roll
 * back on the first failure.
 */
package com.samsung.magicinfo.framework.user.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.auth.security.otp.UserAuthDevice;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.dashboard.entity.UserDashboardEntity;
import com.samsung.magicinfo.framework.role.manager.RoleInfo;
import com.samsung.magicinfo.framework.role.manager.RoleInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserSearch;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserSearchInfo;
import com.samsung.magicinfo.framework.user.manager.UserSearchInfoImpl;
import com.samsung.magicinfo.protocol.util.BeanUtils;
import com.samsung.magicinfo.protocol.util.dao.ServerSetupDao;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManager;
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManagerImpl;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class UserDao extends SqlSessionBaseDao<UserDaoMapper> {
	
	/**
	 * Shared by all methods; the catch blocks that log pass an empty message together with the
	 * exception, so only the stack trace identifies the failure.
	 */
	Logger logger = LoggingManagerV2.getLogger(UserDao.class);
	
	public UserDao() {
		
	}
	
	public UserDao( SqlSession sqlSession ) {
		super( sqlSession );
	}
    
    /**
     * Returns the approved user's full record with the four personal fields decrypted. This
     * differs from getUserByUserId, which returns the mapper result untouched.
     */
    public User getAllByUserId(String user_id) throws SQLException {
    	User userInfo = getMapper().getAllByUserId(user_id);
    	// A missing row is split into two REST errors: if the unapproved-user lookup also finds
    	// nothing, the account does not exist; otherwise it exists but is not approved yet.
    	if(userInfo == null){
			if(UserInfoImpl.getInstance().unapprovedUser(user_id) == null)
		    	throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_RESET_PASSWORD_USER_NOT_EXIST);
			else
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_RESET_PASSWORD_USER_NOT_APPROVED);
		}
    	// The bean is looked up on every call rather than cached in a field; the same lookup
    	// appears in each method here that encrypts or decrypts.
    	PIIDataManager piiDataManager = (PIIDataManagerImpl) BeanUtils.getBean("PIIDataManager");

    	userInfo.setUser_name(piiDataManager.decryptData(userInfo.getUser_name()));
        userInfo.setMobile_num(piiDataManager.decryptData(userInfo.getMobile_num()));
        userInfo.setPhone_num(piiDataManager.decryptData(userInfo.getPhone_num()));
    	userInfo.setEmail(piiDataManager.decryptData(userInfo.getEmail()));
        return userInfo;
    }

    public int getCountByUserId( String user_id) throws SQLException {
        return getMapper().getCountByUserId(user_id);
    }

    public int getCountByUserIdIsDeleted( String user_id) throws SQLException {
        return getMapper().getCountByUserIdIsDeleted(user_id);
    }

	public int getCountByUserIdForCheck(String searchValue) throws SQLException {
        return getMapper().getCountByUserIdForCheck(searchValue);
    }

	public int getCountByLDAPUserFullIdForCheck(String searchValue) throws SQLException {
        return getMapper().getCountByLDAPUserFullIdForCheck(searchValue);
    }

	public int getCountByLDAPUserIdForCheck(String searchValue) throws SQLException {
        return getMapper().getCountByLDAPUserIdForCheck(searchValue);
    }

    /**
     * Returns one page of users. A saved search (search_id) takes precedence over filter entries
     * in the map. On SQLException it logs and returns an empty list instead of throwing.
     */
    public List<User> getAllUser(Map map, int startPos, int pageSize) throws SQLException {

		try {
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			// Works on a copy so the search_text, offset and pageSize entries added below never
			// change the caller's map.
			paramsMap.putAll(map);

            UserSearch userSearch = null;

			// The literal text "null" in any letter case counts as absent, like null or "". A
			// non-numeric id makes Long.parseLong throw NumberFormatException, which nothing in
			// this method catches.
			if(map.get("search_id") != null  && !map.get("search_id").equals("") && !((String)map.get("search_id")).equalsIgnoreCase("null")){
				Long search_id = Long.parseLong((String)map.get("search_id"));
				userSearch = this.getWhereClauseByCustomSearch(search_id);
			}

			String searchText = (String) map.get("searchText");

			// Unlike the other list methods, this one escapes an empty searchText as well. Every
			// underscore gets a caret prefix, so "a_b" becomes "a^_b" under the search_text key,
			// while the unescaped searchText key stays in the copy.
			if(searchText != null) {
				searchText = searchText.replaceAll("_", "^_");
				paramsMap.put("search_text", searchText);
			}

			try {
				// Only when no saved search was loaded is the filter built from search_organ,
				// role_name and the date entries. If a date fails to parse, the error is logged
				// and the query runs with a null filter.
				if(userSearch == null) userSearch = this.getCustomSearchCondition(map);
			} catch(ParseException e) {
				logger.error("", e);
			}

			int offset = 0;
			// startPos is 1-based: startPos 1 gives offset 0, startPos 11 gives offset 10, and 0
			// or a negative value also gives 0.
			if(startPos > 0) offset = startPos -1;

			paramsMap.put("offset", offset);
			paramsMap.put("pageSize", pageSize);

			return getMapper().getAllUser(paramsMap, userSearch);
		} catch(SQLException e) {
			logger.error("", e);
		}
		return new ArrayList<User>(); 
    }

    /**
     * Runs the same filter-building steps as getAllUser, saved search first and then map entries,
     * but without paging. A SQLException propagates to the caller here instead of being swallowed.
     */
    public int getCountAllUser(Map map) throws SQLException {

    	Map<String, Object> paramsMap = new HashMap<String, Object>();
    	paramsMap.putAll(map);
    	
		UserSearch userSearch = null;
		
		if(map.get("search_id") != null  && !map.get("search_id").equals("") && !((String)map.get("search_id")).equalsIgnoreCase("null")){
			Long search_id = Long.parseLong((String)map.get("search_id"));
			userSearch = this.getWhereClauseByCustomSearch(search_id);
		}
		
		String searchText = (String) map.get("searchText");
		
		if(searchText != null) {
			searchText = searchText.replaceAll("_", "^_");
			paramsMap.put("search_text", searchText);
		}
    	
    	try {
    		if(userSearch == null) userSearch = this.getCustomSearchCondition(map);
    	} catch(ParseException e) {
    		logger.error("", e);
    	}
        
        return getMapper().getCountAllUser(paramsMap, userSearch);
    }

    /**
     * Unlike getAllUser, this ignores search_id and always builds the filter from the map entries.
     * It returns an empty list after logging a SQLException.
     */
    public List<User> getGroupedUser(Map map, int startPos, int pageSize) throws SQLException {
		
		try {
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.putAll(map);
			
			// Only a non-empty searchText is escaped, so "" adds no search_text entry.
			if(map.get("searchText") != null && !map.get("searchText").equals("")) {
				String searchText = map.get("searchText").toString();
				paramsMap.put("search_text", searchText.replaceAll("_", "^_"));
			}
			
			UserSearch userSearch = null;
			
			try {
				userSearch = this.getCustomSearchCondition(map);
			} catch(ParseException e) {
				logger.error("", e);
			}
			
			int offset = 0;
			if(startPos > 0) offset = startPos -1;
			
			paramsMap.put("offset", offset);
			paramsMap.put("pageSize", pageSize);
	
			return getMapper().getGroupedUser(paramsMap, userSearch);
		} catch(SQLException e) {
			logger.error("", e);
		}
		return new ArrayList<User>();
    }

    /**
     * Builds the same parameters and filter as getGroupedUser without offset and pageSize;
     * exceptions from the mapper propagate.
     */
    public int getCountGroupedUser(Map map) throws SQLException {
    	Map<String, Object> paramsMap = new HashMap<String, Object>();
    	paramsMap.putAll(map);
    	
    	if(map.get("searchText") != null && !map.get("searchText").equals("")) {
    		String searchText = map.get("searchText").toString();
    		paramsMap.put("search_text", searchText.replaceAll("_", "^_"));
    	}
    	
		UserSearch userSearch = null;
		
		try {
			userSearch = this.getCustomSearchCondition(map);
		} catch(ParseException e) {
			logger.error("", e);
		}
    	
        return getMapper().getCountGroupedUser(paramsMap, userSearch);
    }

    /**
     * Pages through non-approved users using only the copied map, the escaped search text and the
     * offset. No UserSearch filter is built, and a SQLException yields an empty list.
     */
    public List getAllNonApprovedUser(Map map, int startPos, int pageSize) throws SQLException {
		
    	try {
	    	Map<String, Object> paramsMap = new HashMap<String, Object>();
	    	paramsMap.putAll(map);
	    	
	    	if(map.get("searchText") != null && !map.get("searchText").equals("")) {
	    		String searchText = map.get("searchText").toString();
	    		paramsMap.put("search_text", searchText.replaceAll("_", "^_"));
	    	}
	    	
	    	int offset = 0;
	    	
	    	if(startPos > 0) offset = startPos -1;
	    	
	    	paramsMap.put("offset", offset);
	    	paramsMap.put("pageSize", pageSize);
	
	        return getMapper().getAllNonApprovedUser(paramsMap);
	    } catch(SQLException e) {
	    	logger.error("", e);
	    }
	    return new ArrayList<User>();
    }

    /**
     * Same parameter preparation as getAllNonApprovedUser, without paging.
     */
    public int getCountAllNonApprovedUser(Map map) throws SQLException {
    	Map<String, Object> paramsMap = new HashMap<String, Object>();
    	paramsMap.putAll(map);
    	
    	if(map.get("searchText") != null && !map.get("searchText").equals("")) {
    		String searchText = map.get("searchText").toString();
    		paramsMap.put("search_text", searchText.replaceAll("_", "^_"));
    	}
    	
        return getMapper().getCountAllNonApprovedUser(paramsMap);
    }

    /**
     * Same shape as getAllNonApprovedUser but for withdrawn users; on SQLException the result is
     * an empty list.
     */
    public List getAllWithdrawalUser(Map map, int startPos, int pageSize) throws SQLException {
		
		try {
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.putAll(map);
			
			if(map.get("searchText") != null && !map.get("searchText").equals("")) {
				String searchText = map.get("searchText").toString();
				paramsMap.put("search_text", searchText.replaceAll("_", "^_"));
			}
			
			int offset = 0;
			
			if(startPos > 0) offset = startPos -1;
			
			paramsMap.put("offset", offset);
			paramsMap.put("pageSize", pageSize);
	
			return getMapper().getAllWithdrawalUser(paramsMap);
		} catch(SQLException e) {
			logger.error("", e);
		}
		
		return new ArrayList<User>();
    }

    /**
     * Counterpart count for getAllWithdrawalUser, built from the same escaped search text.
     */
    public int getCountAllWithdrawalUser(Map map) throws SQLException {
    	Map<String, Object> paramsMap = new HashMap<String, Object>();
    	paramsMap.putAll(map);
    	
    	if(map.get("searchText") != null && !map.get("searchText").equals("")) {
    		String searchText = map.get("searchText").toString();
    		paramsMap.put("search_text", searchText.replaceAll("_", "^_"));
    	}
    	
        return getMapper().getCountAllWithdrawalUser(paramsMap);
    }

    /**
     * Returns null rather than an empty list when the query fails, so callers must check for null.
     */
    public List<Map> getLdapUserInfo(String ldapUserId) throws SQLException {
    	
		List<Map> result = null;

		try {
    		
    		result = getMapper().getLdapUserInfo(ldapUserId);

		} catch (SQLException e) {
			logger.error("", e);
		}
		
    	return result;        
        
    }

	/**
	 * Inserts a user, and for a new user also maps the group, resolved by name, and the role.
	 * Every insert shares one transaction. The passed User is changed in place: after the call its
	 * personal fields hold the encrypted values.
	 */
	public Boolean addUser(User user, boolean isNew) throws SQLException {

		SqlSession session = openNewSession(false);
		try {
			PIIDataManager piiDataManager = (PIIDataManagerImpl) BeanUtils.getBean("PIIDataManager");
			user.setUser_name(piiDataManager.encryptData(user.getUser_name(), "name"));
			user.setEmail(piiDataManager.encryptData(user.getEmail(), "email"));
			user.setPhone_num(piiDataManager.encryptData(user.getPhone_num(), "phone"));
			user.setMobile_num(piiDataManager.encryptData(user.getMobile_num(), "phone"));
			String ldap_info;
			// A blank ldap_info is passed to the mapper as null and also clears ldap_user_id to ""
			// on the user object.
			if(StringUtils.isBlank(user.getLdap_info())){
				ldap_info = null;
				user.setLdap_user_id("");
			}else{
				ldap_info = user.getLdap_info();
			}
			// Zero inserted rows means failure: the transaction is rolled back and false is
			// returned before any mapping is attempted.
			if (0 == getMapper(session).addUser(user, ldap_info) ) {
				session.rollback();
				return false;
			}

			if (isNew) {
				UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance(session);
				logger.debug("group_name " + user.getGroup_name());
				// The group lookup goes through the same session. A result of -1 means no group
				// matched the name under the user's root group, and that becomes a bad-request
				// error naming the group.
				Long userGroupId = userGroupInfo.getGroupIdByName(user.getGroup_name(), user.getRoot_group_id());
				if (-1L == userGroupId) {
					throw new RestServiceException(
							RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID,
							"Group name");
				}

				logger.debug("group_name_gggg : " + user.getGroup_name());
				logger.debug("group_user_id : " + user.getUser_id());

				// Mapping the user to the group can report failure without an exception; that case
				// rolls back the user insert as well.
				Boolean result = userGroupInfo.addMapGroupUser(user.getUser_id(), userGroupId);
				logger.debug("group_name " + user.getGroup_name());
				if (!result) {
					session.rollback();
					return false;
				}

				// The role helper is created with the same session, so a failed role mapping
				// undoes the user and group inserts too.
				RoleInfo roleInfo = RoleInfoImpl.getInstance(session);
				Long roleId = roleInfo.getRoleIdByRoleName(user.getRole_name());
				if (!roleInfo.addMapRoleUser(roleId, user.getUser_id())) {
					session.rollback();
					return false;
				}
			}

			// Two dashboard rows are added for every user, new or not, inside the same transaction
			// and just before the commit.
			getMapper(session).addDashboardWithUserId(user.getUser_id(), 1, 1);
			getMapper(session).addDashboardWithUserId(user.getUser_id(), 2, 2);
			session.commit();

			return true;
		} catch(RestServiceException rse) {
			throw rse;
		} catch (SQLException se) {
			session.rollback();
			logger.error("", se);
		}
		finally{
			session.close();
		}
		return false;
	}

	/**
	 * Variant of addUser that takes the group id directly, so no lookup by group name is made and
	 * no invalid-group error can arise. Encryption, rollback and dashboard steps are the same.
	 */
	public Boolean addUser(User user, long userGroupId, boolean isNew) throws SQLException {

		SqlSession session = openNewSession(false);
		try {
			PIIDataManager piiDataManager = (PIIDataManagerImpl) BeanUtils.getBean("PIIDataManager");
			user.setUser_name(piiDataManager.encryptData(user.getUser_name(), "name"));
			user.setEmail(piiDataManager.encryptData(user.getEmail(), "email"));
			user.setPhone_num(piiDataManager.encryptData(user.getPhone_num(), "phone"));
			user.setMobile_num(piiDataManager.encryptData(user.getMobile_num(), "phone"));
			String ldap_info;
			if(StringUtils.isBlank(user.getLdap_info())){
				ldap_info = null;
				user.setLdap_user_id("");
			}else{
				ldap_info = user.getLdap_info();
			}
			if (0 == getMapper(session).addUser(user, ldap_info)) {
				session.rollback();
				return false;
			}

			if (isNew) {
				UserGroupInfo userGroupInfo = UserGroupInfoImpl
						.getInstance(session);
				logger.debug("group_name " + user.getGroup_name());

				logger.debug("group_name_gggg : " + user.getGroup_name());
				logger.debug("group_user_id : " + user.getUser_id());

				Boolean result = userGroupInfo.addMapGroupUser(
						user.getUser_id(), userGroupId);
				logger.debug("group_name " + user.getGroup_name());
				if (!result) {
					session.rollback();
					return false;
				}

				RoleInfo roleInfo = RoleInfoImpl.getInstance(session); 
				Long roleId = roleInfo.getRoleIdByRoleName(user.getRole_name());
				if (!roleInfo.addMapRoleUser(roleId, user.getUser_id())) {
					session.rollback();
					return false;
				}
			}

			getMapper(session).addDashboardWithUserId(user.getUser_id(), 1, 1);
			getMapper(session).addDashboardWithUserId(user.getUser_id(), 2, 2);
			session.commit();

			return true;
		} catch (SQLException se) {
			session.rollback();
			logger.error("", se);
		}
		finally{
			session.close();
		}
		return false;
	}

	/**
	 * Encrypts the four personal fields on the passed object and updates the row. The caller's
	 * User is left holding the encrypted values.
	 */
	public Boolean setUser(User user) throws SQLException {
		PIIDataManager piiDataManager = (PIIDataManagerImpl) BeanUtils.getBean("PIIDataManager");
		user.setUser_name(piiDataManager.encryptData(user.getUser_name(), "name"));
		user.setEmail(piiDataManager.encryptData(user.getEmail(), "email"));
		user.setPhone_num(piiDataManager.encryptData(user.getPhone_num(), "phone"));
		user.setMobile_num(piiDataManager.encryptData(user.getMobile_num(), "phone"));
		return getMapper().setUser(user);
	}

	/**
	 * With a non-null session the update joins that session's transaction, as setApprovalByUser
	 * requires; with null it goes through the default mapper.
	 */
	public Boolean setIsApprovedByUserId(String isApproved, String user_id, SqlSession session) throws SQLException {
		UserDaoMapper mapper = getMapper();
		if(session != null)
			mapper = getMapper(session);

        // The mapper takes user_id first and the flag second, the reverse of this method's
        // parameter order.
        return mapper.setIsApprovedByUserId(user_id, isApproved);
    }

	public Boolean setIsApprovedByUserId(String isApproved, String user_id) throws SQLException {
		return setIsApprovedByUserId(isApproved, user_id, null);
    }

	public Boolean setLoginDateByUserId(String user_id) throws SQLException {        
        return getMapper().setLoginDateByUserId(user_id);
    }

	/**
	 * Marks the user as deleted and hides the user id in the logs in one transaction. On a
	 * SQLException both steps are rolled back and the exception is rethrown.
	 */
	public Boolean setIsDeletedByUserId(String withdraw_reason, String user_id, boolean is_self) throws SQLException {

		SqlSession session = openNewSession(false);
		try{
			String delete_type;
			// The delete type string records whether the user withdrew themselves (is_self true)
			// or was withdrawn by an administrator.
			if(is_self)
				delete_type = "TEXT_WITHDRAWAL_SELF_P";
			else
				delete_type = "TEXT_WITHDRAWAL_ADMIN_P";
			Boolean result = getMapper(session).setIsDeletedByUserId(user_id, withdraw_reason, delete_type);

			// Receives the same session, so the log masking is committed or rolled back together
			// with the delete flag.
			ServerSetupDao serverSetupDao = new ServerSetupDao();
			serverSetupDao.hideUserIdInLogs(session, user_id);

			session.commit();
	    	return result;
		}catch(SQLException e){
    		session.rollback();
    		throw e;
		}finally{
	    	session.close();
		}
    }

	public String getNameByUserId(String user_id) throws SQLException {        
        return getMapper().getNameByUserId(user_id);
    }

	/**
	 * Resolves the user's effective root group id, returning -1 for a null or empty id or a
	 * missing row. For an active user with the MU flag, it returns the currently managed
	 * organization instead of the stored root group.
	 */
	public Long getRootGroupIdByUserId(String user_id) throws SQLException {
		if(user_id == null || user_id.isEmpty()){
			return -1L;
		}
		User user = getMapper().getUserByUserId(user_id);
		UserInfo userInfo = UserInfoImpl.getInstance();
		try{
			if(user != null){
				// Both conditions must hold: the MU flag is set and is_deleted is exactly "N". Any
				// other user falls through to the stored root group query.
				if(user.isMu() && user.getIs_deleted().equals("N")){
					long mngOrgId = -1;
					// The logged-in user's root group from the security context is preferred; the
					// stored current managed organization is used only when there is no such
					// context or user.
					if(SecurityUtils.getUserContainer() != null && SecurityUtils.getUserContainer().getUser() != null){
						mngOrgId = SecurityUtils.getUserContainer().getUser().getRoot_group_id();
					}else{
						mngOrgId = userInfo.getCurMngOrgId(user_id);
					}
					return mngOrgId;
				}
			}
		}catch(Exception e){
			userInfo.setMUByUserId(user_id, "N");
			logger.error("", e);
		}

		Map result = getMapper().getRootGroupIdByUserId(user_id);
		
		// An empty or null result map becomes -1, the same value returned for a blank user id.
		if(MapUtils.isEmpty(result)) {
			return -1L;
		}
		
		return (Long) result.get("ROOT_GROUP_ID");
    }

	/**
	 * Returns the mapper's User as is; personal fields are not decrypted here.
	 */
	public User getUserByUserId(String user_id) throws SQLException {

		return getMapper().getUserByUserId(user_id);

    }

	public int deleteUser(String user_id) throws SQLException {
		return getMapper().deleteUser(user_id);
	}

	/**
	 * Deletes an organization's LDAP users and removes its LDAP information in one transaction.
	 * The returned count comes from the first statement only. On failure both are rolled back and
	 * the exception is rethrown.
	 */
	public int deleteLDAPUser(Long orgId) throws SQLException {
		SqlSession session = openNewSession(false);
		int result = -1;
		try {
			result = getMapper(session).deleteLDAPUser(orgId);
			getMapper(session).removeLdapInfomation(orgId);

			session.commit();
		} catch( SQLException e ) {
			session.rollback();
			throw e;
		} finally {
			session.close();
		}
		return result;
	}

	/**
	 * Approves a user, maps the group and maps the role within one session. Each step that reports
	 * failure rolls back and throws a SQLException, which the outer catch logs, rolls back again
	 * and rethrows.
	 */
	public Boolean setApprovalByUser(User user) throws SQLException {
		SqlSession session = openNewSession(false);
		try{
			
			if(!this.setIsApprovedByUserId("Y", user.getUser_id(), session)){
				session.rollback();
				throw new SQLException("error occurred while setting user as approved.");
			}

			UserGroupInfo ugInfo = UserGroupInfoImpl.getInstance(session);
			Long userGroupId = 0L;
			// Group choice: the name "ROOT" maps to id 0. Otherwise a set, non-zero group_id is
			// used, and only a null or 0 group_id triggers a lookup by name under the root group.
			if(user.getGroup_name().equals("ROOT"))
				userGroupId = 0L;
			else{
				if(user.getGroup_id()  == null || user.getGroup_id() == 0L)
					userGroupId = ugInfo.getGroupIdByName(user.getGroup_name(), user.getRoot_group_id());
				else
					userGroupId = user.getGroup_id();
			}
			if(!ugInfo.addMapGroupUser(user.getUser_id(), userGroupId)){
				session.rollback();
				throw new SQLException("error occurred while mapping user and userGroup.");
			}

			RoleInfo roleInfo = RoleInfoImpl.getInstance(session);
			Long roleId = roleInfo.getRoleIdByRoleName(user.getRole_name());

			if(!roleInfo.addMapRoleUser(roleId, user.getUser_id())){
				session.rollback();
				throw new SQLException("error occurred while mapping id and role.");
			}

			session.commit();

			return true;
		}catch(SQLException e){
			logger.error("", e);
			session.rollback();
			throw e;
		}finally{
			session.close();
		}
	}

	public String getIsApprovedByUserId(String user_id) throws SQLException {
		return getMapper().getIsApprovedByUserId(user_id);
	}

	public Boolean setUserOrgChange(User user) throws SQLException {
		return getMapper().setUserOrgChange(user);
    }

	public String getIsDeletedByUserId(String user_id) throws SQLException {
        return getMapper().getIsDeletedByUserId(user_id);
    }
	
	/**
	 * Loads a saved search by id and copies only the non-empty fields into a fresh UserSearch,
	 * escaping them for the mapper. Text fields get different escaping depending on the field.
	 */
	private UserSearch getWhereClauseByCustomSearch(Long searchId) throws SQLException {
		UserSearchInfo searchInfo = UserSearchInfoImpl.getInstance();
		UserSearch condition = searchInfo.getUserSearchBySearchId(searchId);
		
		UserSearch outputUserSearch = new UserSearch();
		
		if(condition.getUser_id() != null && !condition.getUser_id().equals("")){
			String searchText = condition.getUser_id();
			// Each single quote gets a backslash, then each underscore gets a caret, so "O'b_c"
			// becomes "O\'b^_c". User name and email get the same two steps.
			searchText = searchText.replaceAll("'", "\\\\'");
			searchText = searchText.replaceAll("_", "^_");
			outputUserSearch.setUser_id(searchText);
		}

		if(condition.getUser_name()!= null && !condition.getUser_name().equals("")){
			String searchText = condition.getUser_name();
			searchText = searchText.replaceAll("'", "\\\\'");
			searchText = searchText.replaceAll("_", "^_");
			outputUserSearch.setUser_name(searchText);
		}
		// Organization, group name and role name escape only quotes; underscores are left as they
		// are.
		if(condition.getOrganization()!= null && !condition.getOrganization().equals("")) {
			outputUserSearch.setOrganization(condition.getOrganization().replaceAll("'", "\\\\'"));
		}

		if(condition.getGroup_name()!= null && !condition.getGroup_name().equals("")) {
			outputUserSearch.setGroup_name(condition.getGroup_name().replaceAll("'", "\\\\'"));
		}

		if(condition.getRole_name()!= null && !condition.getRole_name().equals("")) {
			outputUserSearch.setRole_name(condition.getRole_name().replaceAll("'", "\\\\'"));
		}

		// The phone number is copied without any escaping.
		if(condition.getPhone_num()!= null && !condition.getPhone_num().equals("")) {
			outputUserSearch.setPhone_num(condition.getPhone_num());
		}

		if(condition.getEmail()!= null && !condition.getEmail().equals("")){
			String searchText = condition.getEmail();
			searchText = searchText.replaceAll("'", "\\\\'");
			searchText = searchText.replaceAll("_", "^_");
			outputUserSearch.setEmail(searchText);
		}

		// The four date bounds are copied whenever they are non-null.
		if(condition.getJoin_start_date() != null){
			outputUserSearch.setJoin_start_date(condition.getJoin_start_date());
		}
		if(condition.getJoin_end_date() != null){
			outputUserSearch.setJoin_end_date(condition.getJoin_end_date());
		}
		if(condition.getLast_login_start_date() != null){
			outputUserSearch.setLast_login_start_date(condition.getLast_login_start_date());
		}
		if(condition.getLast_login_end_date() != null){
			outputUserSearch.setLast_login_end_date(condition.getLast_login_end_date());
		}

		return outputUserSearch;
	}
	
	/**
	 * Builds an ad-hoc filter from the search_organ, role_name, search_start_date and
	 * search_end_date map entries. Entries that are null, "" or "null" in any case are skipped.
	 */
	private UserSearch getCustomSearchCondition(Map map) throws SQLException, ParseException {
		UserSearch userSearch = new UserSearch();
		if(map.get("search_organ") != null && !map.get("search_organ").equals("")
				&& !((String)map.get("search_organ")).equalsIgnoreCase("null")) {
			// The organization is copied unescaped, while the role name below gets its quotes
			// escaped.
			userSearch.setOrganization((String)map.get("search_organ"));
		}
		if( map.get("role_name") != null && !map.get("role_name").equals("")
				&& !((String)map.get("role_name")).equalsIgnoreCase("null") ) {
			userSearch.setRole_name(((String)map.get("role_name")).replaceAll("'", "\\\\'"));
		}
		
		// Start and end dates are expected as yyyy-MM-dd. A value that does not parse throws
		// ParseException, which the callers log before continuing with a null filter.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		
		if(map.get("search_start_date") != null && !map.get("search_start_date").equals("")
				&& !((String)map.get("search_start_date")).equalsIgnoreCase("null")){
			// The start date is set to the beginning of the day, and the end date below to
			// 23:59:59, so the join-date range covers whole days at both ends.
			String startDate = (String) map.get("search_start_date") + " 00:00:00";
			java.util.Date parsedDate = dateFormat.parse(startDate);
			java.sql.Timestamp startTime = new java.sql.Timestamp(parsedDate.getTime());
			userSearch.setJoin_start_date(startTime);
		}
		
		if(map.get("search_end_date") != null && !map.get("search_end_date").equals("")
				&& !((String)map.get("search_end_date")).equalsIgnoreCase("null")){
			String endDate = (String) map.get("search_end_date") + " 23:59:59";
			java.util.Date parsedDate = dateFormat.parse(endDate);
			java.sql.Timestamp endTime =  new java.sql.Timestamp(parsedDate.getTime());
			userSearch.setJoin_end_date(endTime);
		}
		
		return userSearch;
	}

	/**
	 * Returns false without touching the database for a null or empty list. Each element must be a
	 * Map whose user_id is a String, or the cast throws ClassCastException.
	 */
	public boolean setOrganizationByUserIdList(String organization_id, List userIdList) throws SQLException {
		
		if(userIdList == null || userIdList.isEmpty())
			return false;

		List<String> userIdListParams = new ArrayList<String>();
		for(Object object : userIdList){
			userIdListParams.add((String)(((Map)object).get("user_id")));
		}

		return getMapper().setOrganizationByUserIdList(userIdListParams, organization_id);
	}

	/**
	 * Returns approved users of a root group. On SQLException it logs and returns null.
	 */
	public List getAllApprovalUserByRootGroupId(Long rootGroupId, boolean isAll) throws SQLException {
		try {
			PIIDataManager piiDataManager = (PIIDataManagerImpl) BeanUtils.getBean("PIIDataManager");
			// Only the isAll branch decrypts name, email, phone and mobile, and each of those map
			// values must be non-null for toString to succeed.
			if(isAll) {
				List<Map> userList = getMapper().getAllApprovalUserByRootGroupIdAll(rootGroupId);

				for(Map user : userList) {
					user.put("user_name", piiDataManager.decryptData(user.get("user_name").toString()));
					user.put("email", piiDataManager.decryptData(user.get("email").toString()));
					user.put("phone_num", piiDataManager.decryptData(user.get("phone_num").toString()));
					user.put("mobile_num", piiDataManager.decryptData(user.get("mobile_num").toString()));
				}

				return userList;
			}

			// This branch returns the rows without decryption.
			return getMapper().getAllApprovalUserByRootGroupId(rootGroupId);
		}catch(SQLException e) {
			logger.error("", e);
			return null;
		}
	}
	
	/**
	 * Like the method above, returns null rather than an empty list after logging a SQLException.
	 */
	public List getAllUserByRootGroupId(Long rootGroupId) throws SQLException {
		try {
			return getMapper().getAllUserByRootGroupId(rootGroupId);
		}catch(SQLException e) {
			logger.error("", e);
			return null;
		}
	}

	public List<User> getAllRootUserList() throws SQLException {
		try {
			return getMapper().getAllRootUserList();
		}catch(SQLException e) {
			logger.error("", e);
			return null;
		}
	}

	/**
	 * The mapper receives a fixed 0 as its second argument.
	 */
	public List<User> getAllUserListByRootGroupId( Long organization_id ) throws SQLException {
		
		return getMapper().getAllUserListByRootGroupId(organization_id, 0);
	}
	
	public boolean setRejectUser(String reject_reason, String user_id) throws SQLException {
		return getMapper().setRejectUser(user_id, reject_reason);
	}

	public Map getIsRejectByUserId(String user_id) throws SQLException {
		return getMapper().getIsRejectByUserId(user_id);
	}

	public Map getDeleteInfoByUserId(String user_id) throws SQLException {
		return getMapper().getDeleteInfoByUserId(user_id);
	}
	
	/**
	 * Builds parameters from a copy of the map, converting a non-empty group_id string to Long; a
	 * non-numeric value throws NumberFormatException. Only a saved search id produces a
	 * UserSearch; otherwise the filter is null.
	 */
	public List<User> getAllUserList( Map<String,Object> map ) throws SQLException {

		Map<String,Object> paramsMap = new HashMap<String,Object>();
		paramsMap.putAll(map);
		if(map.get("group_id") != null  && !"".equals(map.get("group_id"))) {
			paramsMap.put("group_id", new Long((String)map.get("group_id")));
		}
		
		if(map.get("searchText") != null && !map.get("searchText").equals("")) {
			String searchText = map.get("searchText").toString();
			paramsMap.put("search_text" , searchText.replaceAll("_", "^_"));
		}
		
		UserSearch userSearch = null;

		if(map.get("search_id") != null  && ! ("").equals(map.get("search_id")) && !((String)map.get("search_id")).equalsIgnoreCase("null")){
			Long search_id = Long.parseLong((String)map.get("search_id"));
			userSearch = this.getWhereClauseByCustomSearch(search_id);
		}
		
		// A group_type of exactly "NONAPPROVED" selects the non-approved query; any other value,
		// or none, selects the approved one.
		if(map.get("group_type") != null && "NONAPPROVED".equals(map.get("group_type"))) {
			return getMapper().getAllUserListNonApproved(paramsMap, userSearch);
		}
		
		return getMapper().getAllUserListApproved( paramsMap, userSearch);
	}
	
	public List<User> getAllUserList( Long organization_id ) throws SQLException {
		
		return getMapper().getAllUserList( organization_id);
	}
		
	public List<User> getAllUserListToMigrate() throws SQLException {
		
		return getMapper().getAllUserListToMigrate();
	}
	
	public boolean migrateUser(User user) throws SQLException {
		return getMapper().migrateUser(user);
	}
	
	/**
	 * Removes the user's group, role and menu mappings in one transaction and returns 1 on
	 * success. A failure in any of the three rolls all of them back and is rethrown.
	 */
	public int deleteMappingInfoByUserID( String userID ) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			getMapper(session).deleteMappingInfoByUserID_GroupUser(userID);
			getMapper(session).deleteMappingInfoByUserID_RoleUser(userID);
			getMapper(session).deleteMappingInfoByUserID_MenuUser(userID);
			session.commit();
			return 1;
		} catch(SQLException e) {
			logger.error("", e);
			session.rollback();
			throw e;
		} finally {
			session.close();
		}
	}
	
	public String getOrganNameByUserId( String userID ) throws SQLException {
		return getMapper().getOrganNameByUserId(userID);
	}
	
	/**
	 * Takes a comma-separated id list and returns the decrypted addresses joined by commas, or ""
	 * for null or empty input.
	 */
	public String getMailList( String userIDs) throws SQLException {
		
		if(userIDs != null && userIDs.length() > 0) {
			PIIDataManager piiDataManager = (PIIDataManagerImpl) BeanUtils.getBean("PIIDataManager");
			// "a,b" gives two ids. Spaces are not trimmed, so "a, b" passes " b" as the second id.
			List<String> userIDs_list = Arrays.asList(userIDs.split(","));
			
			// The check matters for input such as ",", which split reduces to an empty array.
			if(userIDs_list.isEmpty()) return "";
			
			List<String> smsList = getMapper().getMailList( userIDs_list );
			
			for (int i = 0; i < smsList.size(); i++) {
				smsList.set(i, piiDataManager.decryptData(smsList.get(i)));
			}
			
			StringBuilder result = new StringBuilder();
			
			// Adds a comma before every value except the first, so values x and y give "x,y" with
			// no leading or trailing comma.
			for(String phoneNum : smsList) {
				if(result.length() > 0) result.append(",");
				
				result.append(phoneNum);
			}
			
			return result.toString();
		}
		
		return "";
	}
	
	/**
	 * Same flow as getMailList for the SMS column. Here the PII bean is fetched only after the
	 * query returns.
	 */
	public String getSMSList( String userIDs) throws SQLException {
		
		if(userIDs != null && userIDs.length() > 0) {
			List<String> userIDs_list = Arrays.asList(userIDs.split(","));
			
			if(userIDs_list.isEmpty()) return "";
			
			List<String> smsList = getMapper().getSMSList( userIDs_list );
			
			PIIDataManager piiDataManager = (PIIDataManagerImpl) BeanUtils.getBean("PIIDataManager");
			for (int i = 0; i < smsList.size(); i++) {
				smsList.set(i, piiDataManager.decryptData(smsList.get(i)));
			}
			
			StringBuilder result = new StringBuilder();
			
			for(String phoneNum : smsList) {
				if(result.length() > 0) result.append(",");
				
				result.append(phoneNum);
			}
			
			return result.toString();
		}
		
		
		return "";
	}
	
	/**
	 * The saved search is loaded again to build the where-clause; its id is also passed to the
	 * mapper.
	 */
	public List<User> getAllUserListBySearch( Long search_id) throws SQLException {

		return getMapper().getAllUserListBySearch( search_id, getWhereClauseByCustomSearch(search_id));
	}

	/**
	 * A null or empty stored value is normalized to "", so callers never receive null.
	 */
	public String getImeiByUserId(String user_id) throws SQLException {

		String imeiByUserId = getMapper().getImeiByUserId(user_id);

		if(imeiByUserId == null || "".equals(imeiByUserId)){
			return "";
		}

        return imeiByUserId;
    }

	public String getOsTypeByUserId(String user_id) throws SQLException {        
        return getMapper().getOsTypeByUserId(user_id);
    }
	
	/**
	 * Returns the stored flag only when it equals "Y" in any case; for example "y" is returned as
	 * "y". Anything else, including null, gives "".
	 */
	public String getIsResetPwdByUserId(String user_id) throws SQLException {
		
		String result = getMapper().getIsResetPwdByUserId(user_id);
		if("Y".equalsIgnoreCase(result))
			return result;
		
		return "";
	}

	public User getUserInfo(String userID) throws SQLException {
		return getMapper().getUserInfo(userID);
	}
    
    /**
     * The mapper receives user_id first, followed by the fault and alarm options.
     */
    public boolean setEmailSendingOptions(String get_fault, String get_alarm, String user_id) throws SQLException {
    	return getMapper().setEmailSendingOptions(user_id, get_fault, get_alarm);
	}
	
	public boolean setEmailSendingDisconnectAlarm(String user_id, String disconnect_alarm) throws SQLException {
		return getMapper().setEmailSendingDisconnectAlarm(user_id, disconnect_alarm);
	}
	
	/**
	 * Return the users of the organization selected by the email sending options.
	 */
	public String[] getAllUserListByEmailSendingOptions( Long organization_id, String get_fault, String get_alarm ) throws SQLException {
		return getMapper().getAllUserListByEmailSendingOptions( organization_id, get_fault, get_alarm, 0 );
	}
		
	public Group getOrganGroupInfo(Long groupID) throws SQLException {
		return getMapper().getOrganGroupInfo(groupID);
	}
	
	public String getShortcut(String user_id) throws SQLException {
		return getMapper().getShortcut(user_id);
	}
	
	public boolean setShortcut(String user_id, String shortcut) throws SQLException {
		return getMapper().setShortcut(user_id, shortcut);
	}
			
	/**
	 * Both strings must be in Timestamp.valueOf form, yyyy-[m]m-[d]d hh:mm:ss with optional
	 * fractions; any other format throws IllegalArgumentException.
	 */
	public List<User> getNewAndModifiedUserByDate(String startDate, String endDate) throws SQLException {
		Timestamp start_Date = Timestamp.valueOf(startDate);
    	
    	Timestamp end_Date = Timestamp.valueOf(endDate);
    	
		return getMapper().getNewAndModifiedUserByDate( start_Date, end_Date);
	}
	
	public List<UserDashboardEntity> getDashboard(String userID) throws SQLException {
		return getMapper().getDashboard(userID );
	}
	
	public List<UserDashboardEntity> getDashboardOrderByDashboardId(String userID) throws SQLException {
		return getMapper().getDashboardOrderByDashboardId(userID );
	}
	
	/**
	 * Return organization list
	 */
	public List<Map> getOrganization() throws SQLException {
		return getMapper().getOrganization();
	}

	/**
	 * Return disconnect alarm user list
	 */
	public List<Map> getDisconnectAlarmUserListByOrgId(long orgId) throws SQLException {
		return getMapper().getDisconnectAlarmUserList(orgId);
	}
	
	/**
	 * Return content manager user list
	 */
	public List<Map> getContentManagerUserListByOrgId(Long orgId) throws SQLException {
		return getMapper().getContentManagerUserListByOrgId(orgId);
	}
	
	/**
	 * Set the content approver flag of a user.
	 */
	public boolean setContentApprover(String userID, String isContentApprover) throws SQLException {
		return getMapper().setContentApprover(userID, isContentApprover);
	}

	public boolean setAllContentApprover( String isContentApprover ) throws SQLException {
		return getMapper().setAllContentApprover(isContentApprover);
	}
	
	public List<Map> getContentApproverListByGroupId(Long rootGroupId) throws SQLException {
		return getMapper().getContentApproverListByGroupId(rootGroupId);
	}
	
	public List<User> getContentApprover() throws SQLException {
		return getMapper().getContentApprover();
	}
		
	/**
	 * Set locale.
	 */
	public boolean setLocale(String userID, String locale) throws SQLException {
		return getMapper().setLocale(userID, locale);
	}
	
	public List<Map> getEmailNotificationUserListByOrgId(Long orgId, boolean includeRoot) throws SQLException {
		return getMapper().getEmailNotificationUserListByOrgId(orgId, includeRoot);
	}
	
	/**
	 * isCheck true adds the notification option row for the organization, user and type; false
	 * deletes it.
	 */
	public boolean setEmailNotificationOption(Long orgId, String userId, String type, boolean isCheck) throws SQLException {
		if(isCheck) {
			return getMapper().addEmailNotificationOption(orgId, userId, type);
		} else {
			return getMapper().deleteEmailNotificationOption(orgId, userId, type);
		}
	}
	
	public int deleteEmailNotificationByOrdIdAndUserId(Long orgId, String userId) throws SQLException{
		return getMapper().deleteEmailNotificationByOrdIdAndUserId(orgId, userId);
	}
	
	/**
	 * Only the email column is decrypted, and every row must have a non-null email for toString to
	 * succeed.
	 */
	public List<Map> getAlarmUserListByOrgIdAndType(Long org_id, String type)
	{
		PIIDataManager piiDataManager = (PIIDataManagerImpl) BeanUtils.getBean("PIIDataManager");

		List<Map> alarmUserList = getMapper().getAlarmUserListByOrgIdAndType(org_id, type);

		for(Map user : alarmUserList) {
			user.put("email", piiDataManager.decryptData(user.get("email").toString()));
		}

		return alarmUserList;
	}
	
	public String getOrganNameByRootGroupId(long root_group_id) {
		return getMapper().getOrganNameByRootGroupId(root_group_id);
	}
	
	public Integer deleteDashboardUserInfoByUserId(String user_id){
		return getMapper().deleteDashboardUserInfoByUserId(user_id);
	}
	
	public Boolean setIsFirstLoginByUserId(String user_id) {
		return getMapper().setIsFirstLoginByUserId(user_id);
	}
	
	public Boolean checkResetValidByTokenAndId(String user_id, String encryption_token) {
		return getMapper().checkResetValidByTokenAndId(user_id,encryption_token);
	}

	public  boolean setResetPwToken(String encryptionToken, long passwordResetExpirationInSec, String userID){
    	return getMapper().setResetPwToken(encryptionToken, passwordResetExpirationInSec, userID);
    }

    public List<User> getAllUserWithEncryptionToken(){
    	return getMapper().getAllUserWithEncryptionToken();
    }

	public long getCurMngOrgId(String userId) throws SQLException {
		return getMapper().getCurMngOrgId(userId);
	}
	
	public boolean setCurMngOrgId(String userId, long mngOrg) throws SQLException{
		return getMapper().setCurMngOrgId(userId, mngOrg);
	}

	public List<User> getMUInfoByMngOrgId(long mngOrg) throws SQLException {
		return getMapper().getMUInfoByMngOrgId(mngOrg);
	}
	
	public boolean setMUByUserId(String userId, String flag) throws SQLException {
		return getMapper().setMUByUserId(userId, flag);
	}

	/**
	 * A root_group_id of 0 passes 1L as the first mapper argument; any other id passes 2L.
	 */
	public User getAdminOfOrganizationByRootGroupId(long root_group_id) throws SQLException {
		if(root_group_id == 0)
			return getMapper().getAdminOfOrganizationByRootGroupId(1L, root_group_id);
		else
			return getMapper().getAdminOfOrganizationByRootGroupId(2L, root_group_id);
	}

	/**
	 * Same 1L/2L choice as getAdminOfOrganizationByRootGroupId, with the given user ids passed on
	 * to the mapper.
	 */
	public User getAdminOfOrganizationNotInDeleteUsers(long root_group_id, String[] userIdAry) throws SQLException {
		if(root_group_id == 0)
			return getMapper().getAdminOfOrganizationNotInDeleteUsers(1L, root_group_id, userIdAry);
		else
			return getMapper().getAdminOfOrganizationNotInDeleteUsers(2L, root_group_id, userIdAry);
	}

	public int setIsResetPasswordBatch(Timestamp timestamp) throws SQLException {
		return getMapper().setIsResetPasswordBatch(timestamp);
	}

	/**
	 * groupType is required: a null value throws NullPointerException. Exactly "UNAPPROVED"
	 * selects the unapproved export, and every other value selects the regular one.
	 */
	public List<User> getfilterExport(Map<String,Object> map) throws SQLException{

		String groupType = (String)map.get("groupType");

		if(groupType.equals("UNAPPROVED")){
			return getMapper().getfilterExportUnApporved(map);
		}

		return getMapper().getfilterExport(map);

	}

	public int addAuthDeviceInfo(UserAuthDevice userAuthDevice) throws SQLException {
		return getMapper().addAuthDeviceInfo(userAuthDevice);
	}

	/**
	 * Only draws the next value from the named sequence; nothing is inserted. Callers use the
	 * result as the id for a later addAuthDeviceInfo.
	 */
	public long getAuthDeviceId() throws SQLException {
		long authDeviceId = SequenceDB.getNextValue("MI_USER_MAP_MFA_DEVICE");
		return authDeviceId;
	}

	public int setUserSecretKey(String userId, String secretKey) throws SQLException {
		return getMapper().setUserSecretKey(userId, secretKey);
	}

	public List<UserAuthDevice> getUserAuthDevice(String userId) throws SQLException {
		return getMapper().getUserAuthDevice(userId);
	}

	public void setSecurityGuideNoticeFor7Days(String userId) throws SQLException {
		getMapper().setSecurityGuideNoticeFor7Days(userId);
	}

	public Timestamp getSecurityGuideNoticeDaysValue(String userId) throws SQLException {
		return getMapper().getSecurityGuideNoticeDaysValue(userId);
	}

	public List<UserAuthDevice> getUserStoredDevice(String userId) throws SQLException {
		return getMapper().getUserStoredDevice(userId);
	}

	public int deleteUserDevice(int authDeviceId) throws SQLException {
		return getMapper().deleteUserDevice(authDeviceId);
	}

	public int deleteUserDeviceByUserId(String userId) throws SQLException {
		return getMapper().deleteUserDeviceByUserId(userId);
	}

	public int deleteExpiredUserDevice() throws SQLException {
		return getMapper().deleteExpiredUserDevice();
	}

	public int updateUserDeviceExpiredDate(int tokenReuseDays) throws SQLException {
		return getMapper().updateUserDeviceExpiredDate(tokenReuseDays);
	}

	public int updateUserDeviceByUserId(String userId, Long authDeviceId) throws SQLException {
		return getMapper().updateUserDeviceByUserId(userId, authDeviceId);
	}

	public int deleteAllMfaDevice() throws SQLException {
		return getMapper().deleteAllMfaDevice();
	}

	/**
	 * Returns the mapper's result for the id; getAllByUserId treats null as "user does not exist".
	 */
	public String unapprovedUser(String user_id) throws SQLException {
    	return getMapper().unapprovedUser(user_id);
    }
}
