/*
 * Flat Jackson bean that describes one user account. It holds a nested V2UserInfoResource plus
 * dates, status flags, display preferences and LDAP details. Every field is reached only through
 * its own getter and setter, and none of them validates or converts anything, so values come back
 * exactly as set. Most status flags are Strings; only isOrganization and isFirstLogin are
 * primitive booleans. With no JsonInclude rule, null fields are written out unless the mapper is
 * configured otherwise.
 */
package com.samsung.magicinfo.restapi.user.model;

import com.samsung.magicinfo.openapi.annotation.CdataField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

@ApiModel(description = "(createDate, lastLoginDate, modifyDate, withdrawalDate, passwordChangeDate) are based on server local time.")
public class V2UserData {
	private static final long serialVersionUID = -5453445605713927494L;

	/**
	 * The nested resource is held by reference: setUserInfo stores the same object, so changes
	 * made to it through another holder also appear here.
	 */
	@ApiModelProperty(value = "User information")
	private V2UserInfoResource userInfo;

	@ApiModelProperty(value = "Root group id")
	private Long rootGroupId;

	@CdataField
	@ApiModelProperty(value = "Ldap information")
	private String ldapInfo;

	@CdataField
	@ApiModelProperty(value = "Ldap user id value")
	private String ldapUserId;

	@ApiModelProperty(value = "Organization name value")
	private String organization;

	/**
	 * Dates use java.sql.Timestamp, which keeps nanoseconds beyond the millisecond of
	 * java.util.Date. Every date field in this class stays null until its setter is called.
	 */
	@CdataField
	@ApiModelProperty(value = "User creation date")
	private Timestamp createDate;

	@CdataField
	@ApiModelProperty(value = "User's last login date")
	private Timestamp lastLoginDate;

	@CdataField
	@ApiModelProperty(value = "User modification date")
	private Timestamp modifyDate;

	@ApiModelProperty(value = "User withdrawal date")
	private Timestamp withdrawalDate;

	/**
	 * Approval, deletion, reset, alarm and similar flags are free-form Strings. No setter limits
	 * them to a fixed set of values, so readers and writers must agree on the encoding themselves.
	 */
	@ApiModelProperty(value = "User's approval status")
	private String isApproved;

	@ApiModelProperty(value = "User's deletion status")
	private String isDeleted;

	@ApiModelProperty(value = "Group Id value of user")
	private Long groupId;

	@ApiModelProperty(value = "User's os type")
	private String osType;

	@ApiModelProperty(value = "User's serial number")
	private String serialNum;

	@ApiModelProperty(value = "User's using mobile")
	private String usingMobile;

	@ApiModelProperty(value = "User's password reset check")
	private String isResetPwd;

	@ApiModelProperty(value = "User's get alarm")
	private String getAlarm;

	@ApiModelProperty(value = "User's get fault")
	private String getFault;

	@ApiModelProperty(value = "User's disconnect alarm")
	private String disconnectAlarm;

	/**
	 * id, name, deleteType and serverMode have no Swagger description, so they appear in the
	 * generated model without explanatory text.
	 */
	private String id;
	private String name;
	/**
	 * Starts explicitly false. It is a property separate from the organization name String
	 * declared above.
	 */
	private boolean isOrganization = false;

	@CdataField
	@ApiModelProperty(value = "User's group name")
	private String groupName;

	@CdataField
	@ApiModelProperty(value = "User's role name")
	private String roleName;

	@ApiModelProperty(value = "New user's reject reason")
	private String rejectReason;

	@ApiModelProperty(value = "New user's reject check")
	private String isReject;

	private String deleteType;

	@ApiModelProperty(value = "User's approval type")
	private String approvalType;

	private String serverMode;

	@ApiModelProperty(value = "Check user's admin")
	private String isAdmin;

	@ApiModelProperty(value = "User's locale value")
	private String locale;

	@ApiModelProperty(value = "User's data format")
	private String dateFormat;

	@ApiModelProperty(value = "User's schedule first day")
	private String scheduleFirstDay;

	@ApiModelProperty(value = "User's time format")
	private String timeFormat;

	@ApiModelProperty(value = "User's content approver check")
	private String contentApprover;

	/**
	 * Primitive long, so it is never null: an unset value reads back as 0 instead of being absent.
	 */
	@ApiModelProperty(value = "User's reset expiration in sec")
	private long resetExpirationInSec;

	@ApiModelProperty(value = "User's encryption token")
	private String encryptionToken;

	/**
	 * Primitive boolean that defaults to false. Its accessors are isFirstLogin and setFirstLogin,
	 * so Jackson's default naming exposes the property as firstLogin.
	 */
	@ApiModelProperty(value = "User's first login check")
	private boolean isFirstLogin;

	@ApiModelProperty(value = "User's ip")
	private String userIP;

	@ApiModelProperty(value = "Multiple users check")
	private String isMu;

	@ApiModelProperty(value = "User's password change date")
	private Timestamp passwordChangeDate;

	public V2UserInfoResource getUserInfo() {
		return userInfo;
	}

	/**
	 * Assigns the reference directly, with no copy and no null check.
	 */
	public void setUserInfo(V2UserInfoResource userInfo) {
		this.userInfo = userInfo;
	}

	public Long getRootGroupId() {
		return rootGroupId;
	}

	public void setRootGroupId(Long rootGroupId) {
		this.rootGroupId = rootGroupId;
	}

	public String getLdapInfo() {
		return ldapInfo;
	}

	public void setLdapInfo(String ldapInfo) {
		this.ldapInfo = ldapInfo;
	}

	public String getLdapUserId() {
		return ldapUserId;
	}

	public void setLdapUserId(String ldapUserId) {
		this.ldapUserId = ldapUserId;
	}

	/**
	 * Returns the organization name String. The boolean flag with the same stem is read through
	 * isOrganization instead.
	 */
	public String getOrganization() {
		return organization;
	}

	/**
	 * Overloaded by setOrganization(boolean); the argument type picks the target. For example,
	 * setOrganization("HQ") fills the name while setOrganization(true) sets the flag. A bare null
	 * literal resolves to this String overload, because a primitive boolean cannot take null.
	 */
	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public Timestamp getLastLoginDate() {
		return lastLoginDate;
	}

	public void setLastLoginDate(Timestamp lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public Timestamp getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Timestamp modifyDate) {
		this.modifyDate = modifyDate;
	}

	public Timestamp getWithdrawalDate() {
		return withdrawalDate;
	}

	public void setWithdrawalDate(Timestamp withdrawalDate) {
		this.withdrawalDate = withdrawalDate;
	}

	public String getIsApproved() {
		return isApproved;
	}

	public void setIsApproved(String isApproved) {
		this.isApproved = isApproved;
	}

	public String getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(String isDeleted) {
		this.isDeleted = isDeleted;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public String getSerialNum() {
		return serialNum;
	}

	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}

	public String getUsingMobile() {
		return usingMobile;
	}

	public void setUsingMobile(String usingMobile) {
		this.usingMobile = usingMobile;
	}

	public String getIsResetPwd() {
		return isResetPwd;
	}

	public void setIsResetPwd(String isResetPwd) {
		this.isResetPwd = isResetPwd;
	}

	public String getGetAlarm() {
		return getAlarm;
	}

	public void setGetAlarm(String getAlarm) {
		this.getAlarm = getAlarm;
	}

	public String getGetFault() {
		return getFault;
	}

	public void setGetFault(String getFault) {
		this.getFault = getFault;
	}

	public String getDisconnectAlarm() {
		return disconnectAlarm;
	}

	public void setDisconnectAlarm(String disconnectAlarm) {
		this.disconnectAlarm = disconnectAlarm;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Boolean-style getter for the organization flag. It pairs with setOrganization(boolean), not
	 * with the String setter above.
	 */
	public boolean isOrganization() {
		return isOrganization;
	}

	public void setOrganization(boolean organization) {
		isOrganization = organization;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	public String getIsReject() {
		return isReject;
	}

	public void setIsReject(String isReject) {
		this.isReject = isReject;
	}

	public String getDeleteType() {
		return deleteType;
	}

	public void setDeleteType(String deleteType) {
		this.deleteType = deleteType;
	}

	public String getApprovalType() {
		return approvalType;
	}

	public void setApprovalType(String approvalType) {
		this.approvalType = approvalType;
	}

	public String getServerMode() {
		return serverMode;
	}

	public void setServerMode(String serverMode) {
		this.serverMode = serverMode;
	}

	public String getIsAdmin() {
		return isAdmin;
	}

	public void setIsAdmin(String isAdmin) {
		this.isAdmin = isAdmin;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public String getScheduleFirstDay() {
		return scheduleFirstDay;
	}

	public void setScheduleFirstDay(String scheduleFirstDay) {
		this.scheduleFirstDay = scheduleFirstDay;
	}

	public String getTimeFormat() {
		return timeFormat;
	}

	public void setTimeFormat(String timeFormat) {
		this.timeFormat = timeFormat;
	}

	public String getContentApprover() {
		return contentApprover;
	}

	public void setContentApprover(String contentApprover) {
		this.contentApprover = contentApprover;
	}

	/**
	 * Returns 0 when the value was never set, because the field is primitive.
	 */
	public long getResetExpirationInSec() {
		return resetExpirationInSec;
	}

	/**
	 * Accepts any long, including zero and negatives; nothing here range-checks it.
	 */
	public void setResetExpirationInSec(long resetExpirationInSec) {
		this.resetExpirationInSec = resetExpirationInSec;
	}

	public String getEncryptionToken() {
		return encryptionToken;
	}

	public void setEncryptionToken(String encryptionToken) {
		this.encryptionToken = encryptionToken;
	}

	public boolean isFirstLogin() {
		return isFirstLogin;
	}

	/**
	 * Writes the primitive flag directly. Because the parameter name differs from the field name,
	 * no this. qualifier is needed.
	 */
	public void setFirstLogin(boolean firstLogin) {
		isFirstLogin = firstLogin;
	}

	public String getUserIP() {
		return userIP;
	}

	public void setUserIP(String userIP) {
		this.userIP = userIP;
	}

	public String getIsMu() {
		return isMu;
	}

	public void setIsMu(String isMu) {
		this.isMu = isMu;
	}

	/**
	 * Like the other Timestamp getters, this returns the stored mutable object itself, so calling
	 * setTime on the result changes this bean too.
	 */
	public Timestamp getPasswordChangeDate() {
		return passwordChangeDate;
	}

	public void setPasswordChangeDate(Timestamp passwordChangeDate) {
		this.passwordChangeDate = passwordChangeDate;
	}
}
