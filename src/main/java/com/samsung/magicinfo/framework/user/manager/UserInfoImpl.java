/*
 * Provides the user-account service, where most methods pass straight through to a UserDao and a
 * few add logic of their own. Inserts and updates send the password through SecurityUtils first.
 * An update that changes the password records the old one in the history and stamps the change
 * date. Deleting a user clears the related password history and auth devices, paged listing picks
 * its count and page queries by section name, and the current managed organization is corrected
 * when it no longer applies. The class also builds a comma-joined recipient list and runs a
 * password-reset batch driven by a period in months. A lazily created shared instance uses a
 * default DAO, while getInstance(SqlSession) builds a separate instance on the caller's session.
 */
package com.samsung.magicinfo.framework.user.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.security.otp.UserAuthDevice;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.mu.manager.OrganizationGroupInfo;
import com.samsung.magicinfo.framework.mu.manager.OrganizationGroupInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.dao.UserDao;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;
import org.joda.time.DateTime;

public class UserInfoImpl implements UserInfo {

	/**
	 * Used only to record SQLExceptions that setUser and deleteUser swallow so that their main
	 * write still runs.
	 */
	private Logger logger = LoggingManagerV2.getLogger(UserInfoImpl.class);

	/**
	 * Assigned once by a constructor and never replaced, so every data call on an instance goes
	 * through the same DAO.
	 */
	private UserDao dao = null;

	/**
	 * Reached only through getInstance(), which keeps one shared instance with a DAO that has no
	 * caller-supplied session.
	 */
	private UserInfoImpl() {
		dao = new UserDao();
	}

	/**
	 * Binds the DAO to the given SqlSession so that this instance's queries share that session
	 * with the caller.
	 */
	private UserInfoImpl(SqlSession session) {
		dao = new UserDao(session);
	}

	private static UserInfoImpl instance;

	/**
	 * Double-checked creation: the outer test avoids locking once the instance exists, and the
	 * inner test stops a second construction when two threads both pass the outer test before
	 * either has assigned it.
	 */
	public static UserInfoImpl getInstance() {
		if (instance == null) {
			synchronized (UserInfoImpl.class) {
				if (instance == null)
					instance = new UserInfoImpl();
			}
		}
		return instance;
	}

	/**
	 * Never cached: each call returns a new instance, so the shared singleton is never tied to a
	 * caller's session.
	 */
	public static UserInfoImpl getInstance(SqlSession session) {
		return new UserInfoImpl(session);
	}

	@Override
	public User getAllByUserId(String userId) throws SQLException {
		return dao.getAllByUserId(userId);
	}

	@Override
	public int getCountByUserId(String userId) throws SQLException {
		return dao.getCountByUserId(userId);
	}

	@Override
	public int getCountByUserIdIsDeleted(String userId) throws SQLException {
		return dao.getCountByUserIdIsDeleted(userId);
	}

	@Override
	public List getAllUser(Map condition, int startRec, int pageSize) throws SQLException {
		return dao.getAllUser(condition, startRec, pageSize);
	}

	@Override
	public int getCountGroupedUser(Map condition) throws SQLException {
		return dao.getCountGroupedUser(condition);
	}

	@Override
	public List getGroupedUser(Map condition, int startRec, int pageSize) throws SQLException {
		return dao.getGroupedUser(condition, startRec, pageSize);
	}

	@Override
	public int getCountAllUser(Map condition) throws SQLException {
		return dao.getCountAllUser(condition);
	}

	@Override
	public Boolean addUser(User user, boolean from_client) throws SQLException {
		// The user object is handed to SecurityUtils before the DAO stores it, and the return
		// value is ignored, so any encryption takes effect on this same object.
		SecurityUtils.encryptUserPasswordIfNecessary(user);

		return dao.addUser(user, from_client);
	}

	@Override
	public Boolean addUser(User user, long userGroupId, boolean from_client) throws SQLException {
		// Same password step as the other addUser overload, and this overload also passes the
		// target user group id to the DAO.
		SecurityUtils.encryptUserPasswordIfNecessary(user);

		return dao.addUser(user, userGroupId, from_client);
	}

	/**
	 * Returns false without writing when user is null or no stored record exists for its id.
	 */
	@Override
	public Boolean setUser(User user) throws SQLException {
		if (user == null)
			return false;

		// The stored record is read before the incoming password is processed, so the comparison
		// below uses the value currently in the database.
		User userInfo = getUserByUserId(user.getUser_id());
		if(userInfo == null) {
			return false;
		}

		// This step runs before the comparison so that the incoming password is compared in the
		// same form it will be stored in.
		SecurityUtils.encryptUserPasswordIfNecessary(user);
		
		// A differing password counts as a change. The previous stored password goes into the
		// history, and password_change_date is set to now on the incoming object so the DAO writes
		// it along with the rest.
		if (!user.getPassword().equals(userInfo.getPassword())) {
			try {
				UserPasswordManager userPassword = UserPasswordManagerImpl.getInstance();
				userPassword.addUserPasswordHistory(user.getUser_id(), userInfo.getPassword());
			} catch (SQLException e) {
				// A failure to record history is only logged, so the update itself still goes
				// ahead.
				logger.error("", e);
			}

			Timestamp timestamp = new Timestamp(System.currentTimeMillis());
			user.setPassword_change_date(timestamp);
		}

		User updateUser = new User();
		try {
			// The MU override below is applied to a clone so that the caller's User object keeps
			// its own organization and root group id.
			updateUser = (User) user.clone();
			// For users with is_mu "Y", the written row always carries organization "ROOT" and
			// root group id 0, whatever the caller set.
			if ("Y".equals(updateUser.getIs_mu())) {
				updateUser.setOrganization("ROOT");
				updateUser.setRoot_group_id(Long.valueOf("0"));
			}

		} catch (Exception e) {
			// If cloning throws, the caller's object is written as is, without the MU override.
			updateUser = user;
		}

		return dao.setUser(updateUser);
	}

	@Override
	public Boolean setLoginDateByUserId(String userId) throws SQLException {
		return dao.setLoginDateByUserId(userId);
	}

	@Override
	public Boolean setIsDeletedByUserId(String str, String userId, boolean flag) throws SQLException {
		return dao.setIsDeletedByUserId(str, userId, flag);
	}

	@Override
	public String getNameByUserId(String userId) throws SQLException {
		return dao.getNameByUserId(userId);
	}

	/**
	 * The section name picks a matching count query and page query. For example,
	 * "getGroupedUserList" takes the total from getCountGroupedUser and the rows from
	 * getGroupedUser(condition, startRec, pageSize). Any other name leaves the list null and the
	 * total 0.
	 */
	@Override
	public PagedListInfo getPagedList(int startRec, int pageSize, Map condition, String section) throws Exception {
		List resList = null;
		int totCount = 0;
		if (section.equals("getUserList")) {
			totCount = getCountAllUser(condition);
			resList = getAllUser(condition, startRec, pageSize);
		} else if (section.equals("getGroupedUserList")) {
			totCount = getCountGroupedUser(condition);
			resList = getGroupedUser(condition, startRec, pageSize);

		} else if (section.equals("getNonApprovedUserList")) {
			totCount = getCountAllNonApprovedUser(condition);
			resList = getAllNonApprovedUser(condition, startRec, pageSize);
		} else if (section.equals("getWithdrawalUserList")) {
			totCount = getCountAllWithdrawalUser(condition);
			resList = getAllWithdrawalUser(condition, startRec, pageSize);
		}

		return new PagedListInfo(resList, totCount);
	}

	@Override
	public Boolean setIsApprovedByUserId(String str, String userId) throws SQLException {
		return dao.setIsApprovedByUserId(str, userId);
	}

	@Override
	public Long getRootGroupIdByUserId(String userId) throws SQLException {
		return dao.getRootGroupIdByUserId(userId);
	}

	@Override
	public List getAllNonApprovedUser(Map condition, int startRec, int pageSize) throws SQLException {
		return dao.getAllNonApprovedUser(condition, startRec, pageSize);
	}

	@Override
	public int getCountAllNonApprovedUser(Map condition) throws SQLException {
		return dao.getCountAllNonApprovedUser(condition);
	}

	@Override
	public List getAllWithdrawalUser(Map condition, int startRec, int pageSize) throws SQLException {
		return dao.getAllWithdrawalUser(condition, startRec, pageSize);
	}

	@Override
	public int getCountAllWithdrawalUser(Map condition) throws SQLException {
		return dao.getCountAllWithdrawalUser(condition);
	}

	@Override
	public List<Map> getLdapUserInfo(String userId) throws SQLException {
		return dao.getLdapUserInfo(userId);
	}

	@Override
	public User getUserByUserId(String userId) throws SQLException {
		return dao.getUserByUserId(userId);
	}

	/**
	 * Password history and auth devices are removed before the user row. Both share one try block,
	 * so an SQLException from the history step skips the device step. In either case the error is
	 * only logged, and the user row is still deleted.
	 */
	@Override
	public int deleteUser(String userId) throws SQLException {
		try {
			UserPasswordManager userPassword = UserPasswordManagerImpl.getInstance();
			userPassword.deleteUserPasswordHistoryByUser(userId);
			deleteUserDeviceByUserId(userId);
		} catch (SQLException e) {
			logger.error("", e);
		}
		return dao.deleteUser(userId);
	}

	@Override
	public int deleteLDAPUser(Long OrgId) throws SQLException {
		return dao.deleteLDAPUser(OrgId);
	}

	@Override
	public Boolean setApprovalByUser(User user) throws SQLException {
		return dao.setApprovalByUser(user);
	}

	@Override
	public Boolean setUserOrgChange(User user) throws SQLException {
		return dao.setUserOrgChange(user);
	}

	@Override
	public String getIsApprovedByUserId(String userId) throws SQLException {
		return dao.getIsApprovedByUserId(userId);
	}

	@Override
	public String getIsDeletedByUserId(String userId) throws SQLException {
		return dao.getIsDeletedByUserId(userId);
	}

	@Override
	public boolean setOrganizationByUserIdList(String orgName, List userIdList) throws SQLException, ConfigException {
		return dao.setOrganizationByUserIdList(orgName, userIdList);
	}

	@Override
	public List getAllApprovalUserByRootGroupId(Long rootGroupId, boolean forUserGroup) throws SQLException {
		return dao.getAllApprovalUserByRootGroupId(rootGroupId, forUserGroup);
	}

	@Override
	public List getAllUserByRootGroupId(Long rootGroupId) throws SQLException {
		return dao.getAllUserByRootGroupId(rootGroupId);
	}

	@Override
	public List<User> getAllUserListByRootGroupId(Long rootGroupId) throws SQLException {
		return dao.getAllUserListByRootGroupId(rootGroupId);
	}

	@Override
	public boolean setRejectUser(String rejectReason, String userList) throws SQLException, ConfigException {
		return dao.setRejectUser(rejectReason, userList);
	}

	@Override
	public Map getIsRejectByUserId(String userId) throws SQLException {
		return dao.getIsRejectByUserId(userId);
	}

	@Override
	public Map getDeleteInfoByUserId(String userId) throws SQLException {
		return dao.getDeleteInfoByUserId(userId);
	}

	@Override
	public List<User> getAllUserList(Map<String, Object> parameter) throws SQLException {
		return dao.getAllUserList(parameter);
	}

	@Override
	public List<User> getAllUserList(Long organization_id) throws SQLException {
		return dao.getAllUserList(organization_id);
	}

	@Override
	public List<User> getAllUserListToMigrate() throws SQLException {
		return dao.getAllUserListToMigrate();
	}

	@Override
	public boolean migrateUser(User user) throws SQLException {
		return dao.migrateUser(user);
	}

	@Override
	public int deleteMappingInfoByUserID(String userID) throws SQLException {
		return dao.deleteMappingInfoByUserID(userID);
	}

	@Override
	public String getOrganNameByUserId(String user_id) throws SQLException {
		return dao.getOrganNameByUserId(user_id);
	}

	@Override
	public int getCountByUserIdForCheck(String userID) throws SQLException {
		return dao.getCountByUserIdForCheck(userID);
	}

	@Override
	public int getCountByLDAPUserFullIdForCheck(String ID) throws SQLException {
		return dao.getCountByLDAPUserFullIdForCheck(ID);
	}

	@Override
	public int getCountByLDAPUserIdForCheck(String ID) throws SQLException {
		return dao.getCountByLDAPUserIdForCheck(ID);
	}

	@Override
	public String getMailList(String mail_to) throws SQLException {
		return dao.getMailList(mail_to);
	}

	@Override
	public String getSMSList(String smsList) throws SQLException {
		return dao.getSMSList(smsList);
	}

	@Override
	public List<User> getAllUserListBySearch(Long search_id) throws SQLException {
		return dao.getAllUserListBySearch(search_id);
	}

	@Override
	public String getImeiByUserId(String userId) throws SQLException {
		return dao.getImeiByUserId(userId);
	}

	@Override
	public String getOsTypeByUserId(String userId) throws SQLException {
		return dao.getOsTypeByUserId(userId);
	}

	@Override
	public String getIsResetPwdByUserId(String userId) throws SQLException {
		return dao.getIsResetPwdByUserId(userId);
	}

	@Override
	public User getUserInfo(String userId) throws SQLException {
		return dao.getUserInfo(userId);
	}

	@Override
	public boolean setEmailSendingOptions(String isCheckOffline, String isCheckAlarm, String userId) throws SQLException {
		return dao.setEmailSendingOptions(isCheckOffline, isCheckAlarm, userId);
	}

	@Override
	public boolean setEmailSendingDisconnectAlarm(String userId, String contentAlarmYN) throws SQLException {
		return dao.setEmailSendingDisconnectAlarm(userId, contentAlarmYN);
	}

	public String[] getAllUserListByEmailSendingOptions(Long organization_id, String get_fault, String get_alarm) throws SQLException {
		return dao.getAllUserListByEmailSendingOptions(organization_id, get_fault, get_alarm);
	}

	/**
	 * Joins the ids returned by the DAO with commas and no trailing separator. For example,
	 * ["a","b","c"] gives "a,b,c", a single id gives that id alone, and an empty array gives "".
	 */
	@Override
	public String getSendToList(Long organization_id, String get_fault, String get_alarm) throws SQLException {
		String[] useridList = dao.getAllUserListByEmailSendingOptions(organization_id, get_fault, get_alarm);
		StringBuffer sendTo = new StringBuffer();
		for (int i = 0; i < useridList.length; i++) {
			sendTo.append(useridList[i]);
			// The separator is added after every element except the last, which is why no trailing
			// comma appears.
			if (i != useridList.length - 1) {
				sendTo.append(",");
			}
		}
		return sendTo.toString();
	}

	@Override
	public String getShortcut(String userId) throws SQLException {
		return dao.getShortcut(userId);
	}

	@Override
	public boolean setShortcut(String userId, String shortcut) throws SQLException {
		return dao.setShortcut(userId, shortcut);
	}

	/**
	 * Returns null when the DAO finds no group for the id. Otherwise it returns that group's name.
	 */
	@Override
	public String getOrganGroupName(Long organGroupId) throws SQLException {
		String resName = null;
		Group organ = dao.getOrganGroupInfo(organGroupId);
		if (organ != null) {
			resName = organ.getGroup_name();
		}
		return resName;
	}

	@Override
	public List<User> getNewAndModifiedUserByDate(String startDate, String endDate) throws SQLException {
		return dao.getNewAndModifiedUserByDate(startDate, endDate);
	}

	@Override
	public List<Map> getOrganization() throws SQLException {
		return dao.getOrganization();
	}

	@Override
	public List<Map> getDisconnectAlarmUserListByOrgId(Long organizationID) throws SQLException {
		return dao.getDisconnectAlarmUserListByOrgId(organizationID);
	}

	@Override
	public List<Map> getContentManagerUserListByOrgId(Long organizationID) throws SQLException {
		return dao.getContentManagerUserListByOrgId(organizationID);
	}

	@Override
	public boolean setContentApprover(String userId, String contentApprover) throws SQLException {
		return dao.setContentApprover(userId, contentApprover);
	}

	@Override
	public boolean setAllContentApprover(String contentApprover) throws SQLException {
		return dao.setAllContentApprover(contentApprover);
	}

	@Override
	public List<Map> getContentApproverListByGroupId(Long group_id) throws SQLException {
		return dao.getContentApproverListByGroupId(group_id);
	}

	@Override
	public List<User> getContentApprover() throws SQLException {
		return dao.getContentApprover();
	}

	@Override
	public boolean setLocale(String userId, String locale) throws SQLException {
		return dao.setLocale(userId, locale);
	}

	@Override
	public List<Map> getEmailNotificationUserListByOrgId(Long orgId, boolean approverOnDemand) throws SQLException {
		return dao.getEmailNotificationUserListByOrgId(orgId, approverOnDemand);
	}

	/**
	 * Returns false without touching the database when userId or notificationType is null or
	 * empty.
	 */
	@Override
	public boolean setEmailNotificationOption(Long orgId, String userId, String notificationType, boolean autoSend) throws SQLException {
		if (userId == null || "".equals(userId))
			return false;
		else if (notificationType == null || notificationType.equals("") || userId == null || userId.equals(""))
			return false;

		return dao.setEmailNotificationOption(orgId, userId, notificationType, autoSend);
	}

	@Override
	public int deleteEmailNotificationByOrdIdAndUserId(Long orgId, String userId) throws SQLException {
		return dao.deleteEmailNotificationByOrdIdAndUserId(orgId, userId);
	}

	@Override
	public List<Map> getAlarmUserListByOrgIdAndType(Long orgId, String emailType) throws SQLException {
		return dao.getAlarmUserListByOrgIdAndType(orgId, emailType);
	}

	@Override
	public String getOrganNameByRootGroupId(long group_id) throws SQLException {
		return dao.getOrganNameByRootGroupId(group_id);
	}

	@Override
	public Integer deleteDashboardUserInfoByUserId(String userId) throws SQLException {
		return dao.deleteDashboardUserInfoByUserId(userId);
	}

	/**
	 * True only when the stored organization name exactly matches the given one, compared
	 * case-sensitively. A missing stored name gives false.
	 */
	@Override
	public boolean chkOrganizationByUserId(String organization, String userId) throws SQLException {
		String realOrgan = getOrganNameByUserId(userId);
		if (realOrgan != null && realOrgan.equals(organization)) {
			return true;
		}
		return false;
	}

	@Override
	public Boolean setIsFirstLoginByUserId(String userId) throws SQLException {
		return dao.setIsFirstLoginByUserId(userId);
	}

	@Override
	public boolean setResetPwToken(String token, long expireTime, String userId) {
		return dao.setResetPwToken(token, expireTime, userId);
	}

	@Override
	public boolean checkResetValidByTokenAndId(String userId, String token) throws SQLException {
		return dao.checkResetValidByTokenAndId(userId, token);
	}

	@Override
	public List<User> getAllUserWithEncryptionToken() throws SQLException {
		return dao.getAllUserWithEncryptionToken();
	}

	@Override
	public List<User> getAllRootUserList() throws SQLException {
		return dao.getAllRootUserList();
	}

	/**
	 * Returns the stored current managed organization when it is among the user's managed
	 * organization ids. Otherwise the first id in that list is saved as the new current one and
	 * returned. For example, stored 5 with list [3, 7] saves and returns 3.
	 */
	@Override
	public long getCurMngOrgId(String userId) throws SQLException {
		long curMngOrgId = dao.getCurMngOrgId(userId);

		OrganizationGroupInfo organizationGroupInfo = OrganizationGroupInfoImpl.getInstance();

		List<Long> idList = organizationGroupInfo.getMngOrgIdListByUserId(userId);
		// The long is boxed for the lookup, so the match is by value against the Long elements.
		if (!idList.contains(curMngOrgId)) {
			dao.setCurMngOrgId(userId, idList.get(0));
			curMngOrgId = idList.get(0);
		}
		return curMngOrgId;
	}

	@Override
	public boolean setCurMngOrgId(String userId, long mngOrgId) throws SQLException {
		return dao.setCurMngOrgId(userId, mngOrgId);
	}

	@Override
	public List<User> getMUInfoByMngOrgId(long mngOrg) throws SQLException {
		return dao.getMUInfoByMngOrgId(mngOrg);
	}

	@Override
	public boolean setMUByUserId(String userId, String isMu) throws SQLException {
		return dao.setMUByUserId(userId, isMu);
	}

	@Override
	public User getAdminOfOrganizationByRootGroupId(long rootGroupId) throws SQLException {
		return dao.getAdminOfOrganizationByRootGroupId(rootGroupId);
	}

	@Override
	public User getAdminOfOrganizationNotInDeleteUsers(long orgId, String[] deletedUsers) throws SQLException {
		return dao.getAdminOfOrganizationNotInDeleteUsers(orgId, deletedUsers);
	}

	/**
	 * Reads PASSWORD_CHANGE_PERIOD, in months, from the server settings of organization 0. A value
	 * of zero or less turns the batch off and returns 0 without any update.
	 */
	@Override
	public int setIsResetPasswordBatch() throws SQLException {
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		Map serverInfoMap = serverSetupDao.getServerInfoByOrgId(Long.parseLong("0"));

		long month = ((Long) serverInfoMap.get("PASSWORD_CHANGE_PERIOD")).longValue();
		if (month <= 0)
			return 0;

		DateTime now = new DateTime();
		// The cutoff is midnight at the start of the day that lies period months before now. The
		// time of day is dropped by formatting to yyyy-MM-dd and appending 00:00:00. With a period
		// of 3, a run at any hour gives 00:00:00 on the date three months earlier, and that
		// timestamp goes to the DAO.
		Timestamp timestamp = Timestamp.valueOf(now.plusMonths(-1 * (int) month).toString("yyyy-MM-dd") + " 00:00:00");
		return dao.setIsResetPasswordBatch(timestamp);
	}

	@Override
	/*
	 * update security guide notice 7 days
	 */
	public void setSecurityGuideNoticeFor7Days(String userId) throws SQLException {
		dao.setSecurityGuideNoticeFor7Days(userId);
	}

	@Override
	public Timestamp getSecurityGuideNoticeDaysValue(String userId) throws SQLException {
		return dao.getSecurityGuideNoticeDaysValue(userId);
	}

	@Override
	public List<User> getfilterExport(Map<String, Object> orgObj) throws SQLException {
		return dao.getfilterExport(orgObj);
	}

	@Override
	public int addAuthDeviceInfo(UserAuthDevice userAuthDevice) throws SQLException {
		return dao.addAuthDeviceInfo(userAuthDevice);
	}

	@Override
	public long getAuthDeviceId() throws SQLException {
		return dao.getAuthDeviceId();
	}

	@Override
	public List<UserAuthDevice> getUserAuthDevice(String iAuthCheckUserId) throws SQLException {
		return dao.getUserAuthDevice(iAuthCheckUserId);
	}

	@Override
	public List<UserAuthDevice> getUserStoredDevice(String iAuthCheckUserId) throws SQLException {
		return dao.getUserStoredDevice(iAuthCheckUserId);
	}

	@Override
	public int setUserSecretKey(String user_id, String secretKey) throws SQLException {
		return dao.setUserSecretKey(user_id, secretKey);
	}

	@Override
	public int deleteUserDevice(int authDeviceId) throws SQLException {
		return dao.deleteUserDevice(authDeviceId);
	}

	/**
	 * deleteUser also calls this as part of its cleanup before removing the user row.
	 */
	@Override
	public int deleteUserDeviceByUserId(String user_id) throws SQLException {
		return dao.deleteUserDeviceByUserId(user_id);
	}

	@Override
	public int deleteExpiredUserDevice() throws SQLException {
		return dao.deleteExpiredUserDevice();
	}

	@Override
	public int updateUserDeviceExpiredDate(int rememberAuthDays) throws SQLException {
		return dao.updateUserDeviceExpiredDate(rememberAuthDays);
	}

	@Override
	public int updateUserDeviceByUserId(String iAuthCheckUserId, Long authDeviceId) throws SQLException {
		return dao.updateUserDeviceByUserId(iAuthCheckUserId, authDeviceId);
	}

	/**
	 * Deletes all MFA device rows, then calls setUserSecretKey with null for both the user id and
	 * the key. The result is the sum of the row counts returned by the two calls.
	 */
	@Override
	public int deleteAllMFAData() throws SQLException {
		int result1 = dao.deleteAllMfaDevice();
		int result3 = dao.setUserSecretKey(null, null);
		return result1 + result3;
	}
	
	
	@Override
	public String unapprovedUser(String userId) throws SQLException {
		return dao.unapprovedUser(userId);
	}
}
