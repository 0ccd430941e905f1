/*
 * Bundles what is shown about one user: the nested V2UserInfoResource with the personal fields and
 * password, organization, group and role names, status and locale strings, permission flags,
 * multi-organization data and several java.sql.Timestamp dates. It is a plain bean with no logic.
 * Each getter returns the very object its setter stored, so nested resources and timestamps are
 * shared, not copied, and changing a returned Timestamp changes this resource too.
 */
package com.samsung.magicinfo.restapi.user.model;

import java.sql.Timestamp;

/**
 * A user: personal information, organization, group, role, status and dates.
 */
public class V2UserResource {

	/**
	 * Personal fields live in this nested object rather than on the user resource itself; a null
	 * userInfo leaves all of them absent.
	 */
	private V2UserInfoResource userInfo;
	private String organizationName;
	private Long groupId;
	private String groupName;
	private String roleName;
	private String userStatus;
	private String locale;
	private String ldapId;
	private String unApprovedCause;
	/**
	 * canWriteUser is a String rather than a boolean, unlike the flags that follow.
	 */
	private String canWriteUser;
	private String curMngOrg;
	/**
	 * These four primitive flags read false until set, so false cannot tell a negative answer from
	 * a field nobody filled in.
	 */
	private boolean serverAdmin;
	private boolean hasDevicePermission;
	private boolean hasDeviceSecurity;
	/**
	 * Its accessors are named getIs and setIs, so JavaBeans introspection exposes this property as
	 * isMultiOrganizationManager, whereas isServerAdmin above yields the property serverAdmin.
	 */
	private boolean isMultiOrganizationManager;
	private V2MultiOrganizationInfoResource multiOrganizationInfo;
	/**
	 * Each date is a java.sql.Timestamp and null until set; no ordering between them, such as
	 * sign-up before join, is enforced here.
	 */
	private Timestamp signUpDate;
	private Timestamp joinDate;
	private Timestamp lastLoginDate;
	private Timestamp withdrawalDate;
	private Timestamp passwordChangeDate;
	private Timestamp securityGuideNoticeDays;
	/**
	 * needPasswordReset and isFirstLogin are boxed Booleans, so unlike the primitive flags they
	 * are null until set.
	 */
	private Boolean needPasswordReset;
	private Boolean isFirstLogin;
	/**
	 * passwordChangeAfterLogin uses isPasswordChangeAfterLogin and so keeps its plain bean name,
	 * while isExpiredPassword below uses getIsExpiredPassword and, like
	 * isMultiOrganizationManager, keeps the is prefix in its property name.
	 */
	private boolean passwordChangeAfterLogin;
	private boolean isExpiredPassword;

	public V2UserInfoResource getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(V2UserInfoResource userInfo) {
		this.userInfo = userInfo;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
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

	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getLdapId() {
		return ldapId;
	}

	public void setLdapId(String ldapId) {
		this.ldapId = ldapId;
	}

	public String getUnApprovedCause() {
		return unApprovedCause;
	}

	public void setUnApprovedCause(String unApprovedCause) {
		this.unApprovedCause = unApprovedCause;
	}

	public String getCanWriteUser() {
		return canWriteUser;
	}

	public void setCanWriteUser(String canWriteUser) {
		this.canWriteUser = canWriteUser;
	}

	public String getCurMngOrg() {
		return curMngOrg;
	}

	public void setCurMngOrg(String curMngOrg) {
		this.curMngOrg = curMngOrg;
	}

	public boolean isServerAdmin() {
		return serverAdmin;
	}

	public void setServerAdmin(boolean serverAdmin) {
		this.serverAdmin = serverAdmin;
	}

	public boolean isHasDevicePermission() {
		return hasDevicePermission;
	}

	public void setHasDevicePermission(boolean hasDevicePermission) {
		this.hasDevicePermission = hasDevicePermission;
	}

	public boolean isHasDeviceSecurity() {
		return hasDeviceSecurity;
	}

	public void setHasDeviceSecurity(boolean hasDeviceSecurity) {
		this.hasDeviceSecurity = hasDeviceSecurity;
	}

	public boolean getIsMultiOrganizationManager() {
		return isMultiOrganizationManager;
	}

	public void setIsMultiOrganizationManager(boolean isMultiOrganizationManager) {
		this.isMultiOrganizationManager = isMultiOrganizationManager;
	}

	public V2MultiOrganizationInfoResource getMultiOrganizationInfo() {
		return multiOrganizationInfo;
	}

	public void setMultiOrganizationInfo(V2MultiOrganizationInfoResource multiOrganizationInfo) {
		this.multiOrganizationInfo = multiOrganizationInfo;
	}

	public Timestamp getSignUpDate() {
		return signUpDate;
	}

	public void setSignUpDate(Timestamp signUpDate) {
		this.signUpDate = signUpDate;
	}

	public Timestamp getJoinDate() {
		return joinDate;
	}

	public void setJoinDate(Timestamp joinDate) {
		this.joinDate = joinDate;
	}

	public Timestamp getLastLoginDate() {
		return lastLoginDate;
	}

	public void setLastLoginDate(Timestamp lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public Timestamp getWithdrawalDate() {
		return withdrawalDate;
	}

	public void setWithdrawalDate(Timestamp withdrawalDate) {
		this.withdrawalDate = withdrawalDate;
	}

	public Timestamp getPasswordChangeDate() {
		return passwordChangeDate;
	}

	public void setPasswordChangeDate(Timestamp passwordChangeDate) {
		this.passwordChangeDate = passwordChangeDate;
	}

	public Timestamp getSecurityGuideNoticeDays() {
		return securityGuideNoticeDays;
	}

	public void setSecurityGuideNoticeDays(Timestamp securityGuideNoticeDays) {
		this.securityGuideNoticeDays = securityGuideNoticeDays;
	}

	public Boolean getNeedPasswordReset() {
		return needPasswordReset;
	}

	public void setNeedPasswordReset(Boolean needPasswordReset) {
		this.needPasswordReset = needPasswordReset;
	}

	public Boolean getIsFirstLogin() {
		return isFirstLogin;
	}

	public void setIsFirstLogin(Boolean isFirstLogin) {
		this.isFirstLogin = isFirstLogin;
	}

	public boolean isPasswordChangeAfterLogin() {
		return passwordChangeAfterLogin;
	}

	public void setPasswordChangeAfterLogin(boolean passwordChangeAfterLogin) {
		this.passwordChangeAfterLogin = passwordChangeAfterLogin;
	}

	public boolean getIsExpiredPassword() {
		return isExpiredPassword;
	}

	public void setIsExpiredPassword(boolean isExpiredPassword) {
		this.isExpiredPassword = isExpiredPassword;
	}
}
