/*
 * Carries five on/off switches as a plain bean read and written through its getters and setters:
 * LDAP use, LDAP sync, content approval, permissions by device group, and alarm mail.
 */
package com.samsung.magicinfo.restapi.user.model;

import io.swagger.annotations.ApiModelProperty;

public class V2LdapServerSetupResource {
	/**
	 * Each of the five flags is a primitive boolean, so a request body that leaves one out sets it
	 * to false, and none of them can be null.
	 */
	@ApiModelProperty("Enable use of ldap server")
	private boolean ldapEnable;
	@ApiModelProperty("Sync enable use of ldap server")
	private boolean ldapSyncEnable;
	@ApiModelProperty("Enable content approver check")
	private boolean contentsApprovalEnable;
	@ApiModelProperty("Enable permissions by device group")
	private boolean hasDevicePermissions;
	@ApiModelProperty("Enable the alarm mailing service")
	private boolean alarmEnable;


	public boolean isLdapEnable() {
		return ldapEnable;
	}

	public void setLdapEnable(boolean ldapEnable) {
		this.ldapEnable = ldapEnable;
	}

	public boolean isLdapSyncEnable() {
		return ldapSyncEnable;
	}

	public void setLdapSyncEnable(boolean ldapSyncEnable) {
		this.ldapSyncEnable = ldapSyncEnable;
	}

	public boolean isContentsApprovalEnable() {
		return contentsApprovalEnable;
	}

	public void setContentsApprovalEnable(boolean contentsApprovalEnable) {
		this.contentsApprovalEnable = contentsApprovalEnable;
	}

	public boolean isHasDevicePermissions() {
		return hasDevicePermissions;
	}

	public void setHasDevicePermissions(boolean hasDevicePermissions) {
		this.hasDevicePermissions = hasDevicePermissions;
	}

	public boolean isAlarmEnable() {
		return alarmEnable;
	}

	public void setAlarmEnable(boolean alarmEnable) {
		this.alarmEnable = alarmEnable;
	}
}
