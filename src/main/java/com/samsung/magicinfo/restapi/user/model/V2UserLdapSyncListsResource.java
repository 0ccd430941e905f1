/*
 * Jackson bean for one row of an LDAP sync list. Each row links an LDAP organization unit to a
 * local organization, group and role, and carries a content-approver flag, notification settings
 * and the last sync time. The class has no JsonInclude rule, so null Strings and a null
 * lastSyncTime are written as JSON nulls unless the mapper is configured otherwise.
 */
package com.samsung.magicinfo.restapi.user.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

@ApiModel(description = "(lastSyncTime) is based on server local time.")
public class V2UserLdapSyncListsResource {

	/**
	 * ldapId, groupId and roleId are primitive longs. An unset id therefore reads as 0 and is
	 * always serialized, and it cannot be told apart from a real id of 0.
	 */
	@ApiModelProperty(value = "Id value for specific ldap organization", example = "55")
	private long ldapId;
	@ApiModelProperty(value = "Organization name to which the ldap organization is connected", example = "a")
	private String organizationName;
	@ApiModelProperty(value = "GroupId value associated with LDAP organization", example = "297")
	private long groupId;
	@ApiModelProperty(value = "Group name value associated with LDAP organization", example = "ldap")
	private String groupName;
	@ApiModelProperty(value = "Value of specific ldap organization", example = "ou=contacts")
	private String remoteLdapOrganization;
	@ApiModelProperty(value = "Role id value of ldap organization users", example = "2")
	private long roleId;
	@ApiModelProperty(value = "Role name value of ldap organization users", example = "Administrator")
	private String roleName;
	/**
	 * allowableValues Y,N only documents the field in Swagger. setIsContentApporver stores any
	 * String, including null or lowercase values.
	 */
	@ApiModelProperty(value = "Set up users of the ldap organization as content approvers", example = "N", allowableValues = "Y,N")
	private String isContentApporver;
	/**
	 * Held as one String; this class does not split or parse it.
	 */
	@ApiModelProperty(value = "List of values ​​checked during the alarm mailing service")
	private String notificationSetting;
	@ApiModelProperty(value = "Last synchronized time with the ldap server")
	private Timestamp lastSyncTime;

	public long getLdapId() {
		return ldapId;
	}

	public void setLdapId(long ldapId) {
		this.ldapId = ldapId;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getRemoteLdapOrganization() {
		return remoteLdapOrganization;
	}

	public void setRemoteLdapOrganization(String remoteLdapOrganization) {
		this.remoteLdapOrganization = remoteLdapOrganization;
	}

	public long getRoleId() {
		return roleId;
	}

	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	/**
	 * Jackson derives the JSON key isContentApporver from this getter name, spelling included, so
	 * renaming the getter changes the wire format.
	 */
	public String getIsContentApporver() {
		return isContentApporver;
	}

	public void setIsContentApporver(String isContentApporver) {
		this.isContentApporver = isContentApporver;
	}

	public String getNotificationSetting() {
		return notificationSetting;
	}

	public void setNotificationSetting(String notificationSetting) {
		this.notificationSetting = notificationSetting;
	}

	/**
	 * Returns the stored Timestamp object itself, so a caller that calls setTime on it also
	 * changes this bean.
	 */
	public Timestamp getLastSyncTime() {
		return lastSyncTime;
	}

	public void setLastSyncTime(Timestamp lastSyncTime) {
		this.lastSyncTime = lastSyncTime;
	}
}
