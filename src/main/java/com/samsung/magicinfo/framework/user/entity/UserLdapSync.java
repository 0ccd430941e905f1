/*
 * Holds one LDAP group sync mapping as a mutable bean, with one getter and setter per field and no
 * logic.
 */
package com.samsung.magicinfo.framework.user.entity;

import java.sql.Timestamp;

public class UserLdapSync {

	/**
	 * Ids are boxed Long and stay null until set.
	 */
	private Long id;
	private Long group_id;
	private Long role_id;
	private String ldap_group;
	private String content_approver;
	/**
	 * permission_device_group and notification_setting are single Strings; any structure inside
	 * them is left for callers to parse.
	 */
	private String permission_device_group; 
	private String notification_setting; 
	/**
	 * The getter and setter pass this mutable Timestamp by reference, so a caller that changes it
	 * afterward also changes the value held here.
	 */
	private Timestamp last_sync_time;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getGroup_id() {
		return group_id;
	}

	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}

	public Long getRole_id() {
		return role_id;
	}

	public void setRole_id(Long role_id) {
		this.role_id = role_id;
	}

	public String getLdap_group() {
		return ldap_group;
	}

	public void setLdap_group(String ldap_group) {
		this.ldap_group = ldap_group;
	}

	public String getContent_approver() {
		return content_approver;
	}

	public void setContent_approver(String content_approver) {
		this.content_approver = content_approver;
	}

	public String getPermission_device_group() {
		return permission_device_group;
	}

	public void setPermission_device_group(String permission_device_group) {
		this.permission_device_group = permission_device_group;
	}

	public String getNotification_setting() {
		return notification_setting;
	}

	public void setNotification_setting(String notification_setting) {
		this.notification_setting = notification_setting;
	}

	public Timestamp getLast_sync_time() {
		return last_sync_time;
	}

	public void setLast_sync_time(Timestamp last_sync_time) {
		this.last_sync_time = last_sync_time;
	}

	

}
