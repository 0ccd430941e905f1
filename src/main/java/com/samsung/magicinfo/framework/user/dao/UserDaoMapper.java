/*
 * Declares the MyBatis mapper for user records and the data tied to them. It covers lookups and
 * counts by user id, filtered user lists, approval, deletion and rejection flags, organization and
 * group lookups, email and alarm notification options, dashboards, content approvers,
 * password-reset tokens, managed-organization settings and authentication device records. Each
 * @Param name is the key under which the argument reaches the mapped SQL, so renaming one means
 * changing the statement that reads it. List queries receive their filter values through a map
 * bound as map, often with a UserSearch bound as condition.
 */
package com.samsung.magicinfo.framework.user.dao;

import com.samsung.magicinfo.auth.security.otp.UserAuthDevice;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.dashboard.entity.UserDashboardEntity;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserSearch;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface UserDaoMapper {
    
	/**
	 * The Java parameter userID reaches SQL as userId. Keys differ across this interface (userId,
	 * userID, user_id), so each must match its own statement.
	 */
	User getAllByUserId(@Param("userId") String userID) throws SQLException;
	int getCountByUserId(@Param("userId") String userID) throws SQLException;
	int getCountByUserIdForCheck(@Param("userId") String userID) throws SQLException;
    /**
     * List and count methods come in pairs that take the same map and UserSearch condition, so a
     * caller can build the arguments once and pass them to both.
     */
    List<User> getAllUser(@Param("map") Map map, @Param("condition") UserSearch condition) throws SQLException;
    int getCountAllUser(@Param("map") Map<String, Object> map, @Param("condition") UserSearch condition) throws SQLException;
    List<User> getGroupedUser(@Param("map") Map<String, Object> params, @Param("condition") UserSearch condition) throws SQLException;
    int getCountGroupedUser(@Param("map") Map<String, Object> params, @Param("condition") UserSearch condition) throws SQLException;
    /**
     * The non-approved and withdrawal lists take only the map, without a UserSearch condition.
     */
    List<User> getAllNonApprovedUser(@Param("map") Map<String, Object> params) throws SQLException;
    int getCountAllNonApprovedUser(@Param("map") Map<String, Object> params) throws SQLException;
    List<User> getAllWithdrawalUser(@Param("map") Map<String, Object> params) throws SQLException;
    int getCountAllWithdrawalUser(@Param("map") Map<String, Object> params) throws SQLException;
    boolean setShortcut(@Param("userId") String userId, @Param("shortcut") String shortcut) throws SQLException;
    String getShortcut(@Param("userId") String userId) throws SQLException;
    
    /**
     * The organization id is exposed under the key groupID.
     */
    Group getOrganGroupInfo(@Param("groupID") Long organizationId) throws SQLException;
    
    //for E-Mail's Alarm & Fault
    String[] getAllUserListByEmailSendingOptions(@Param("organization_id") Long organizationId, @Param("get_fault") String getFault, @Param("get_alarm") String getAlarm, @Param("rootGroupId") int rootGroupId) throws SQLException;
    
    boolean setEmailSendingOptions(@Param("user_id") String userId, @Param("get_fault") String getFault, @Param("get_alarm") String getAlarm) throws SQLException;
    boolean setEmailSendingDisconnectAlarm(@Param("user_id") String userId, @Param("disconnect_alarm") String disconnectAlarm) throws SQLException;
    
    /**
     * Keyed as userID, unlike getUserByUserId, which uses userId.
     */
    User getUserInfo(@Param("userID") String userID) throws SQLException;
    String getIsResetPwdByUserId(@Param("userId") String userId) throws SQLException;
    
    String getOsTypeByUserId(@Param("userId") String userId) throws SQLException;
    String getImeiByUserId(@Param("userId") String userId) throws SQLException;
    
    List<User> getAllUserListBySearch(@Param("search_id") Long search_id, @Param("condition") UserSearch condition) throws SQLException;
    
    /**
     * Takes the whole id list under userIdList and returns one string per result row.
     */
    List<String> getSMSList(@Param("userIdList") List<String> userIdList) throws SQLException;
    List<String> getMailList(@Param("userIdList") List<String> userIdList) throws SQLException;
    
    String getOrganNameByUserId(@Param("userId") String userId) throws SQLException;
    
    List<User> getAllUserList(@Param("organization_id") Long organization_id) throws SQLException;

    List<User> getAllUserListToMigrate() throws SQLException;
    boolean migrateUser(@Param("user") User user) throws SQLException;
    
    List<User> getAllUserListNonApproved(@Param("map") Map<String, Object> params, @Param("condition") UserSearch condition) throws SQLException;
    List<User> getAllUserListApproved(@Param("map") Map<String, Object> params, @Param("condition") UserSearch condition) throws SQLException;
    /**
     * Returns a single row as a raw Map keyed by column name.
     */
    Map getDeleteInfoByUserId(@Param("userId") String userId) throws SQLException;
    Map getIsRejectByUserId(@Param("userId") String userId) throws SQLException;
    
    List<User> getAllRootUserList() throws SQLException;
    List<User> getAllUserListByRootGroupId(@Param("organization_id") Long organization_id, @Param("root_group_id") Integer rootGroupId) throws SQLException;
    
    /**
     * Each row comes back as a raw Map; all three bind the root group id as rootGroupId.
     */
    List<Map> getAllUserByRootGroupId(@Param("rootGroupId") Long rootGroupId) throws SQLException;    
    List<Map> getAllApprovalUserByRootGroupIdAll(@Param("rootGroupId") Long rootGroupId) throws SQLException;    
    List<Map> getAllApprovalUserByRootGroupId(@Param("rootGroupId") Long rootGroupId) throws SQLException;
    
    String getIsDeletedByUserId(@Param("userId") String userId) throws SQLException;
    String getIsApprovedByUserId(@Param("userId") String userId) throws SQLException;
    
    //DELETE & ADD & SET User Info
    boolean setUserOrgChange(@Param("user") User user) throws SQLException;
    /**
     * Returns the affected row count rather than a success flag.
     */
    int deleteUser(@Param("userId") String userId) throws SQLException;
    
    User getUserByUserId(@Param("userId") String userId) throws SQLException;
    Map<String, Object> getRootGroupIdByUserId(@Param("userId") String userId) throws SQLException;
    String getNameByUserId(@Param("userId") String userId) throws SQLException;
    
    /**
     * The LDAP information travels as a separate string bound as ldap_info, next to the User bound
     * as user.
     */
    int addUser(@Param("user") User user, @Param("ldap_info") String ldap_info) throws SQLException;
    /**
     * These setters return a boxed Boolean, unlike most setters here, which return a primitive
     * boolean.
     */
    Boolean setUser(@Param("user") User user) throws SQLException;
    Boolean setIsApprovedByUserId(@Param("userId") String userId, @Param("approved") String approved) throws SQLException;
    Boolean setLoginDateByUserId(@Param("userId") String userId) throws SQLException;
    Boolean setIsDeletedByUserId(@Param("userId") String userId, @Param("reason") String reason, @Param("delete_type") String delete_type) throws SQLException;
    
    /**
     * Takes a raw List of ids under userIdList together with one organization string.
     */
    boolean setOrganizationByUserIdList(@Param("userIdList") List userIdList, @Param("organization") String organization) throws SQLException;
    
    boolean setRejectUser(@Param("userId") String userId, @Param("rejectReason") String rejectReason) throws SQLException;

    /**
     * The three mapping deletes each return how many rows they removed, and each binds the id as
     * userId.
     */
    int deleteMappingInfoByUserID_GroupUser(@Param("userId") String userId) throws SQLException;
    int deleteMappingInfoByUserID_RoleUser(@Param("userId") String userId) throws SQLException;
    int deleteMappingInfoByUserID_MenuUser(@Param("userId") String userId) throws SQLException;
    
    int getCountByUserIdIsDeleted(@Param("userId") String userId) throws SQLException;
    
    /**
     * Both checks take one Java value but expose it under different keys, ldapFullId and
     * ldapUserId; getLdapUserInfo also uses ldapUserId.
     */
    int getCountByLDAPUserFullIdForCheck(@Param("ldapFullId") String userID) throws SQLException;
    int getCountByLDAPUserIdForCheck(@Param("ldapUserId") String userID) throws SQLException;
    List<Map> getLdapUserInfo(@Param("ldapUserId") String userID) throws SQLException;
    int deleteLDAPUser(@Param("orgId") Long orgId) throws SQLException;
    int removeLdapInfomation(@Param("orgId") Long orgId) throws SQLException;
    
    /**
     * startTime and endTime are exposed as startDate and endDate.
     */
    List<User> getNewAndModifiedUserByDate(@Param("startDate") Timestamp startTime, @Param("endDate") Timestamp endTime) throws SQLException;
    
    List<UserDashboardEntity> getDashboard(@Param("userId") String userId) throws SQLException;
    List<UserDashboardEntity> getDashboardOrderByDashboardId(@Param("userId") String userId) throws SQLException;

    List<Map> getOrganization() throws SQLException;
    List<Map> getDisconnectAlarmUserList(@Param("orgId") Long orgId) throws SQLException;
    /**
     * dashboardId and priority are primitive ints, so callers must supply both.
     */
    boolean addDashboardWithUserId(@Param("userId") String userId, @Param("dashboardId") int dashboardId, @Param("priority") int priority) throws SQLException;

    List<Map> getContentManagerUserListByOrgId(@Param("orgId") Long orgId) throws SQLException;
    boolean setContentApprover(@Param("userId") String userId, @Param("contentApprover") String isContentApprover) throws SQLException;
    boolean setAllContentApprover(@Param("contentApprover") String contentApprover) throws SQLException;
    List<Map> getContentApproverListByGroupId(@Param("rootGroupId") Long rootGroupId) throws SQLException;
    List<User> getContentApprover() throws SQLException;
    
    boolean setLocale(@Param("userId") String userId, @Param("locale") String locale) throws SQLException;
    
    /**
     * includeRoot is a primitive flag passed straight to the statement.
     */
    List<Map> getEmailNotificationUserListByOrgId(@Param("orgId") Long orgId, @Param("includeRoot") boolean includeRoot) throws SQLException;
    boolean addEmailNotificationOption(@Param("orgId") Long orgId, @Param("userId") String userId, @Param("type") String type) throws SQLException;
    boolean deleteEmailNotificationOption(@Param("orgId") Long orgId, @Param("userId") String userId, @Param("type") String type) throws SQLException;
    int deleteEmailNotificationByOrdIdAndUserId(@Param("orgId") Long orgId, @Param("userId") String userId) throws SQLException;
    /**
     * Declares no SQLException, like several methods below; MyBatis reports their database errors
     * as unchecked exceptions.
     */
    List<Map> getAlarmUserListByOrgIdAndType(@Param("orgId") Long orgId, @Param("type") String type);
    
    String getOrganNameByRootGroupId(@Param("rootGroupId") long rootGroupId);
    Integer deleteDashboardUserInfoByUserId(@Param("userId") String userId);
    Boolean setIsFirstLoginByUserId(@Param("userId") String userId);
    
    /**
     * The expiry is given in seconds as a long, bound as passwordResetExpirationInSec.
     */
    boolean setResetPwToken(@Param("encryptionToken") String encryptionToken, @Param("passwordResetExpirationInSec") long passwordResetExpirationInSec, @Param("userId") String userId);
    Boolean checkResetValidByTokenAndId(@Param("userId") String userId, @Param("encryptionToken") String encryptionToken);
    List<User> getAllUserWithEncryptionToken();
    
    /**
     * This has a primitive long return, so if the statement yields no row, MyBatis throws instead
     * of returning null.
     */
    long getCurMngOrgId(@Param("userId") String userId) throws SQLException;         
    boolean setCurMngOrgId(@Param("userId") String userId, @Param("mngOrg") long mngOrgId) throws SQLException;
    List<User> getMUInfoByMngOrgId(@Param("mngOrg") long mngOrgId) throws SQLException;
    /**
     * multipleUsX is exposed to SQL under the key flag.
     */
    boolean setMUByUserId(@Param("userId") String userId, @Param("flag") String multipleUsX) throws SQLException;

    /**
     * The root group id parameter is named mngOrgId in Java but bound as rootGroupId; the next
     * method passes orgId under the same key.
     */
    User getAdminOfOrganizationByRootGroupId(@Param("roleId") long roleId, @Param("rootGroupId") long mngOrgId) throws SQLException;
    /**
     * deleteUsers passes an array of ids to the statement.
     */
    User getAdminOfOrganizationNotInDeleteUsers(@Param("roleId") long roleId, @Param("rootGroupId") long orgId,@Param("deleteUsers") String[] deleteUsers) throws SQLException;

    /**
     * Returns an affected row count and takes a Timestamp bound as passwordChangeDate.
     */
    int setIsResetPasswordBatch(@Param("passwordChangeDate") Timestamp passwordChangeDate) throws SQLException;
    
    List<User> getfilterExport(@Param("map") Map<String, Object> params) throws SQLException;
    List<User> getfilterExportUnApporved(@Param("map") Map<String, Object> params) throws SQLException;
    
    int addAuthDeviceInfo(@Param("userAuthDevice") UserAuthDevice userAuthDevice);
    List<UserAuthDevice> getUserAuthDevice(@Param("userId") String userId) throws SQLException;

	/**
	 * Returns nothing, so callers cannot learn whether a row changed.
	 */
	void setSecurityGuideNoticeFor7Days( @Param("userId") String userId) throws SQLException;
	Timestamp getSecurityGuideNoticeDaysValue( @Param("userId") String userId) throws SQLException;
	List<UserAuthDevice> getUserStoredDevice(@Param("userId") String userId) throws SQLException;
	int setUserSecretKey( @Param("userId") String userId, @Param("secretKey") String secretKey ) throws SQLException;

    /**
     * These device deletes return row counts; deleteExpiredUserDevice and deleteAllMfaDevice take
     * no arguments.
     */
    int deleteUserDevice(@Param("authDeviceId") int authDeviceId) throws SQLException;
	int deleteUserDeviceByUserId(@Param("userId") String userId) throws SQLException;
    int deleteExpiredUserDevice() throws SQLException;
    
    
    /**
     * Takes only a day count bound as day and returns a row count.
     */
    int updateUserDeviceExpiredDate(@Param("day") int day) throws SQLException;
    /**
     * authDeviceId is a boxed Long here but a primitive int in deleteUserDevice.
     */
    int updateUserDeviceByUserId(@Param("userId") String userId, @Param("authDeviceId")Long authDeviceId) throws SQLException;
    int deleteAllMfaDevice() throws SQLException;
	/**
	 * Returns a single String for the given userId.
	 */
	String unapprovedUser(@Param("userId") String userId) throws SQLException;

}
