/*
 * Declares the contract for reading and changing user accounts, together with their organization,
 * approval, deletion, notification, password-reset and multi-factor device data. Nearly every
 * method may fail with SQLException. The interface extends DBListExecuter and re-declares its
 * getPagedList, through which an implementation serves paged lists chosen by a section name.
 * Several listings come as a pair: a row fetch that takes a filter map with startPos and pageSize,
 * and a count that takes a filter map. Paging callers combine the two into a page and its total.
 * Many methods return raw List or Map, so callers cast the elements themselves.
 */
package com.samsung.magicinfo.framework.user.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.auth.security.otp.UserAuthDevice;
import com.samsung.magicinfo.framework.user.entity.User;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * <b>유저 관리를 위한 인터페이스</b>
 * 
 *  DBListExecuter 인터페이스를 확장.
 * </pre>
 */
public interface UserInfo extends DBListExecuter {

	User getAllByUserId( java.lang.String userId ) throws java.sql.SQLException ;

	/**
	 * Forms a pair with getCountAllUser; pass the same condition map to both so that the page of
	 * rows and the total describe one filter.
	 */
	List getAllUser( java.util.Map map, int startPos, int pageSize ) throws java.sql.SQLException ;

	/**
	 * Returns an int count rather than a boolean, so callers test the number against zero.
	 */
	public int getCountByUserId ( java.lang.String str ) throws java.sql.SQLException ;
	public int getCountByUserIdIsDeleted ( java.lang.String str ) throws java.sql.SQLException ;

	public int getCountAllUser ( java.util.Map cnd ) throws java.sql.SQLException ;

	/**
	 * Uses the same page-and-count pairing as getAllUser and getCountAllUser, here for the grouped
	 * listing with getCountGroupedUser.
	 */
	List getGroupedUser( java.util.Map map, int startPos, int pageSize ) throws java.sql.SQLException ;

	public int getCountGroupedUser(java.util.Map map) throws java.sql.SQLException ;

	public Boolean addUser ( User User , boolean isLdap ) throws java.sql.SQLException ;
	/**
	 * Differs from the overload above only by groupId. Because groupId is a primitive long, this
	 * form always receives a concrete value and cannot be passed null.
	 */
	public Boolean addUser ( User User , long groupId , boolean isLdap ) throws java.sql.SQLException ;

	public Boolean setUser ( User User ) throws java.sql.SQLException ;
	
	/**
	 * isApproved is a String rather than a boolean, matching what getIsApprovedByUserId returns,
	 * so the accepted values are set by the implementation.
	 */
	public Boolean setIsApprovedByUserId( String userId , String isApproved ) throws java.sql.SQLException ;
	
	public Boolean setLoginDateByUserId( String userId ) throws java.sql.SQLException ;
	
	/**
	 * isDeleted is passed as a String, like isApproved, while rowdelete is a separate boolean
	 * beside it, so one call carries both values.
	 */
	public Boolean setIsDeletedByUserId ( String userId, String isDeleted, boolean rowdelete ) throws java.sql.SQLException ;
	
	public String getNameByUserId( String userId ) throws java.sql.SQLException ;
	
	/**
	 * Returns a boxed Long, so an implementation can return null, unlike getCurMngOrgId, which
	 * must return a primitive long.
	 */
	public Long getRootGroupIdByUserId( String userId ) throws java.sql.SQLException ;
	
	/**
	 * Count half of the pair whose rows come from getAllNonApprovedUser with startPos and
	 * pageSize.
	 */
	public int getCountAllNonApprovedUser ( java.util.Map cnd ) throws java.sql.SQLException ;

	List getAllNonApprovedUser( Map map, int startPos, int pageSize ) throws java.sql.SQLException ;

	/**
	 * Count half of the pair whose rows come from getAllWithdrawalUser.
	 */
	public int getCountAllWithdrawalUser ( java.util.Map cnd ) throws java.sql.SQLException ;

	List<Map> getLdapUserInfo(String ldapfullid) throws java.sql.SQLException ;
	
	List getAllWithdrawalUser( Map map, int startPos, int pageSize ) throws java.sql.SQLException ;

	User getUserByUserId( java.lang.String userId ) throws java.sql.SQLException ;

	int deleteUser( java.lang.String userId ) throws java.sql.SQLException ;
	
	int deleteLDAPUser( Long userId ) throws java.sql.SQLException ;
	
	Boolean setApprovalByUser(User user) throws java.sql.SQLException ;
	
	Boolean setUserOrgChange(User user) throws  java.sql.SQLException ;
	
	String getIsApprovedByUserId( java.lang.String userId ) throws java.sql.SQLException ;
	
	String getIsDeletedByUserId( java.lang.String userId ) throws java.sql.SQLException ;
	
	/**
	 * Re-declared from DBListExecuter. section names the listing to build, start and end bound the
	 * page, and args carries the filters.
	 */
	@Override
	public PagedListInfo getPagedList(int start, int end,Map args,String section) throws Exception;
	
	/**
	 * Declares ConfigException as well as SQLException, so callers must catch or declare both;
	 * setRejectUser below does the same.
	 */
	boolean setOrganizationByUserIdList ( String userId , List userIdList ) throws java.sql.SQLException, com.samsung.magicinfo.protocol.compiler.ConfigException ;
	
	public List getAllApprovalUserByRootGroupId( Long rootGroupId , boolean isApproved ) throws java.sql.SQLException ;

	public List getAllUserByRootGroupId( Long rootGroupId ) throws java.sql.SQLException ;
	
 	public List<User> getAllRootUserList() throws SQLException;
	public List<User> getAllUserListByRootGroupId( Long rootGroupId ) throws java.sql.SQLException ;
	
	boolean setRejectUser ( String userId , String rejectReason ) throws java.sql.SQLException, com.samsung.magicinfo.protocol.compiler.ConfigException ;
	
	Map getIsRejectByUserId( java.lang.String userId ) throws java.sql.SQLException ;
	
	Map getDeleteInfoByUserId( java.lang.String userId ) throws java.sql.SQLException ;
	
	/**
	 * getAllUserList is overloaded on a Map and a Long, so a call with a bare null is ambiguous
	 * and does not compile; cast the null to choose one.
	 */
	public List<User> getAllUserList( Map<String,Object> cnd ) throws java.sql.SQLException ;
	
	public List<User> getAllUserList( Long rootGroupId ) throws java.sql.SQLException ;
	
	public List<User> getAllUserListToMigrate() throws java.sql.SQLException ;
	
	public boolean migrateUser(User user) throws java.sql.SQLException ;
	
	public int deleteMappingInfoByUserID( java.lang.String userId ) throws java.sql.SQLException ;
	
	String getOrganNameByUserId( java.lang.String userId ) throws java.sql.SQLException ;
	
	public int getCountByUserIdForCheck ( java.lang.String str ) throws java.sql.SQLException ;
	
	public int getCountByLDAPUserFullIdForCheck ( java.lang.String str ) throws java.sql.SQLException ;
	
	public int getCountByLDAPUserIdForCheck ( java.lang.String str ) throws java.sql.SQLException ;
	
	public String getMailList( java.lang.String userId ) throws java.sql.SQLException ;
	
	public String getSMSList( java.lang.String userId ) throws java.sql.SQLException ;
	
	public List<User> getAllUserListBySearch( Long rootGroupId ) throws java.sql.SQLException ;

	public String getImeiByUserId( java.lang.String userId ) throws java.sql.SQLException ;
	
	public String getOsTypeByUserId( java.lang.String userId ) throws java.sql.SQLException ;

	public String getIsResetPwdByUserId( java.lang.String userId ) throws java.sql.SQLException ;
	
	public User getUserInfo( java.lang.String userId ) throws java.sql.SQLException ;

	public boolean setEmailSendingOptions( String option_id , String userId , String emailVal ) throws java.sql.SQLException ;
	
	public boolean setEmailSendingDisconnectAlarm ( String userId , String alarm_use ) throws SQLException ;
	
	public String getSendToList ( Long orgId , String alarmType , String to_send_type ) throws java.sql.SQLException ;

	public String getShortcut( String userId ) throws java.sql.SQLException ;

	public boolean setShortcut( String userId , String shortcut ) throws java.sql.SQLException ;
	
	public String getOrganGroupName(Long group_id) throws SQLException;

	// Get Orgnization & User

	/**
	 * 새로 생성되거나 수정된 계정의 리스트를 가져 온다
	 */
	public List<User> getNewAndModifiedUserByDate(String startDate, String endDate) throws SQLException;

	/**
	 * Returns untyped Maps, so callers read each column by key and cast the value.
	 */
	public List<Map> getOrganization() throws SQLException;
	
	public List<Map> getDisconnectAlarmUserListByOrgId( Long orgId ) throws java.sql.SQLException ;
	
	public List<Map> getContentManagerUserListByOrgId ( Long orgId ) throws java.sql.SQLException ;
	
	public boolean setContentApprover( String userId , String isApprover ) throws java.sql.SQLException ;
	
	public boolean setAllContentApprover( String isApprover ) throws java.sql.SQLException ;

	public List<Map> getContentApproverListByGroupId( Long groupId ) throws java.sql.SQLException ;
	
	public List<User> getContentApprover() throws java.sql.SQLException ;
	
	public boolean setLocale ( String locale , String userId ) throws java.sql.SQLException ;
	
	/**
	 * The isFirst flag appears in both this read and setEmailNotificationOption, so each caller
	 * chooses it per call.
	 */
	public List<Map> getEmailNotificationUserListByOrgId( Long orgId , boolean isFirst ) throws java.sql.SQLException ;

	public boolean setEmailNotificationOption ( Long orgId , String alarm_code , String userId , boolean isFirst ) throws java.sql.SQLException ;
	
	public List<Map> getAlarmUserListByOrgIdAndType( Long orgId, String notification_code ) throws java.sql.SQLException ;
	
	public String getOrganNameByRootGroupId( long orgId ) throws java.sql.SQLException ;
	
	public int deleteEmailNotificationByOrdIdAndUserId( Long orgId , String userId ) throws java.sql.SQLException ;
	
	public Integer deleteDashboardUserInfoByUserId( String userId ) throws java.sql.SQLException ;

	public boolean chkOrganizationByUserId(String mgrOrgBox, String userId) throws SQLException;
	
	public Boolean setIsFirstLoginByUserId( String userId ) throws java.sql.SQLException ;

	/**
	 * The only method here with no throws clause, so an implementation cannot let SQLException
	 * escape and must handle database failures inside. validDate is a primitive long supplied by
	 * the caller.
	 */
	public boolean setResetPwToken( String token , long validDate , String userId );

	/**
	 * Takes the same token and userId pair that setResetPwToken receives.
	 */
	public boolean checkResetValidByTokenAndId( String token , String userId ) throws java.sql.SQLException ;
	
	public List<User> getAllUserWithEncryptionToken() throws java.sql.SQLException ;

	
	/**
	 * Returns a primitive long, so an implementation must produce some number even when nothing is
	 * set; setCurMngOrgId takes the same primitive id type.
	 */
	public long getCurMngOrgId( String userId ) throws java.sql.SQLException ;
	
	public boolean setCurMngOrgId( String userId, long orgGroupId ) throws java.sql.SQLException ;

	public List<User> getMUInfoByMngOrgId( long orgGroupId ) throws java.sql.SQLException ;

	public boolean setMUByUserId( String userId , String mngAdmin ) throws java.sql.SQLException ;

	public User getAdminOfOrganizationByRootGroupId(long groupId) throws SQLException;

	/**
	 * Takes the user ids to leave out as a String[] rather than a List.
	 */
	public User getAdminOfOrganizationNotInDeleteUsers(long groupId, String[] deleteIds) throws SQLException;

	/**
	 * Takes no user id and returns an int count, so it acts across users rather than on one.
	 */
	public int setIsResetPasswordBatch() throws SQLException ;

	/**
	 * The setter returns nothing and the matching getter returns a Timestamp, so the stored value
	 * is read back as a point in time.
	 */
	public void setSecurityGuideNoticeFor7Days(String userId) throws SQLException;
	public Timestamp getSecurityGuideNoticeDaysValue(String userId) throws SQLException;

	public List<User> getfilterExport(Map<String, Object> params) throws java.sql.SQLException;
	//	Multi-factor Authentication methods start:
    public int addAuthDeviceInfo(UserAuthDevice authDevice) throws SQLException;

    public long getAuthDeviceId() throws SQLException;

    public List<UserAuthDevice> getUserAuthDevice(String userId) throws SQLException;

    public List<UserAuthDevice> getUserStoredDevice(String userId) throws SQLException;

    public int setUserSecretKey(String userId, String secretKey) throws SQLException;

    /**
     * Devices can be removed one at a time by deviceId or all at once for a user by userId.
     * deleteExpiredUserDevice and deleteAllMFAData take no key at all.
     */
    public int deleteUserDevice(int deviceId) throws SQLException;

    public int deleteUserDeviceByUserId(String userId) throws SQLException;

    public int deleteExpiredUserDevice() throws SQLException;

    public int updateUserDeviceExpiredDate(int deviceId) throws SQLException;

    /**
     * expiredHours is a boxed Long and can therefore be null, while updateUserDeviceExpiredDate
     * takes only a device id.
     */
    public int updateUserDeviceByUserId(String userId, Long expiredHours) throws SQLException;

	public int deleteAllMFAData() throws SQLException;

	//	Multi-factor Authentication methods end

	public String unapprovedUser(String userId) throws SQLException;
}
