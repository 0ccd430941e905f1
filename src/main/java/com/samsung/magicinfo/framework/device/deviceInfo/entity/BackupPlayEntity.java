/*
 * Mutable bean that pairs a device with a backup device and carries the related load, mode, group
 * and content settings, each exposed through a plain getter and setter with no validation or
 * defaulting.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

public class BackupPlayEntity 
{
	protected String device_id;
	
	protected String backup_device_id;
	protected int busy_level;
	protected int waiting_mo_count;
	protected String backup_mode;
	/**
	 * Boxed Long, so the group can be absent (null), unlike the int fields, which read 0 when
	 * unset.
	 */
	protected Long group_id;	
	protected boolean own_content;
	public String getDevice_id() {
		return device_id;
	}
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	public String getBackup_device_id() {
		return backup_device_id;
	}
	public void setBackup_device_id(String backup_device_id) {
		this.backup_device_id = backup_device_id;
	}
	public int getBusy_level() {
		return busy_level;
	}
	public void setBusy_level(int busy_level) {
		this.busy_level = busy_level;
	}
	public int getWaiting_mo_count() {
		return waiting_mo_count;
	}
	public void setWaiting_mo_count(int waiting_mo_count) {
		this.waiting_mo_count = waiting_mo_count;
	}
	public String getBackup_mode() {
		return backup_mode;
	}
	public void setBackup_mode(String backup_mode) {
		this.backup_mode = backup_mode;
	}
	public Long getGroup_id() {
		return group_id;
	}
	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}
	/**
	 * The boolean getter uses the get prefix rather than is.
	 */
	public boolean getOwn_content() {
		return own_content;
	}
	/**
	 * The parameter name differs from the field but is stored directly into own_content.
	 */
	public void setOwn_content(boolean self_content) {
		this.own_content = self_content;
	}
}
