/*
 * A mutable holder of alarm mail settings: organization ID and name, a device-group mode flag with
 * the groups to check, a disconnection duration, a permission flag, mailing user lists, a
 * ListManager, expiry-day thresholds, and title and description text. All fields are
 * package-private, so classes in this package can read or write them directly as well as through
 * the accessors.
 */
package com.samsung.magicinfo.protocol.entity;

import com.samsung.common.utils.page.ListManager;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;

import java.util.List;
import java.util.Map;

public class EmailAlarm {

	long orgId;

	String orgName;

	boolean isDeviceGroupType;
	List<DeviceGroup> checkGroupList;
	long disconnectedDuration;
	boolean isDevicePermission;
	List<Map> mailingUserListDisconnectedDevice;

	/**
	 * Explicitly null until set. The getter then returns null rather than an empty list, so
	 * callers must check before iterating.
	 */
	List<DeviceGroup> groupAllDeviceList = null;

	ListManager listMgr;

	List<Map> mailingUserList;
	/**
	 * Defaults to -1 rather than 0. A check against -1 can therefore tell an unset value from an
	 * explicit 0 stored through the setter.
	 */
	long deviceOrgId = -1;

	/**
	 * Both expiry thresholds start at 2 when their setters are never called.
	 */
	int expirePlaylistDay = 2;
	int expireScheduleDay = 2;
	String title;
	/**
	 * Has no getter or setter, so only code in this package can read or assign it, by direct field
	 * access.
	 */
	String description;

	public long getOrgId() {
		return orgId;
	}

	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public boolean isDeviceGroupType() {
		return isDeviceGroupType;
	}

	public void setDeviceGroupType(boolean deviceGroupType) {
		isDeviceGroupType = deviceGroupType;
	}

	public List<DeviceGroup> getCheckGroupList() {
		return checkGroupList;
	}

	public void setCheckGroupList(List<DeviceGroup> checkGroupList) {
		this.checkGroupList = checkGroupList;
	}

	public long getDisconnectedDuration() {
		return disconnectedDuration;
	}

	public void setDisconnectedDuration(long disconnectedDuration) {
		this.disconnectedDuration = disconnectedDuration;
	}

	public boolean isDevicePermission() {
		return isDevicePermission;
	}

	public void setDevicePermission(boolean devicePermission) {
		isDevicePermission = devicePermission;
	}

	public List<Map> getMailingUserListDisconnectedDevice() {
		return mailingUserListDisconnectedDevice;
	}

	public void setMailingUserListDisconnectedDevice(
			List<Map> mailingUserListDisconnectedDevice) {
		this.mailingUserListDisconnectedDevice = mailingUserListDisconnectedDevice;
	}

	public List<DeviceGroup> getGroupAllDeviceList() {
		return groupAllDeviceList;
	}

	public void setGroupAllDeviceList(List<DeviceGroup> groupAllDeviceList) {
		this.groupAllDeviceList = groupAllDeviceList;
	}

	public ListManager getListMgr() {
		return listMgr;
	}

	public void setListMgr(ListManager listMgr) {
		this.listMgr = listMgr;
	}

	public List<Map> getMailingUserList() {
		return mailingUserList;
	}

	public void setMailingUserList(List<Map> mailingUserList) {
		this.mailingUserList = mailingUserList;
	}

	public long getDeviceOrgId() {
		return deviceOrgId;
	}

	public void setDeviceOrgId(long deviceOrgId) {
		this.deviceOrgId = deviceOrgId;
	}

	public int getExpirePlaylistDay() {
		return expirePlaylistDay;
	}

	public void setExpirePlaylistDay(int expirePlaylistDay) {
		this.expirePlaylistDay = expirePlaylistDay;
	}

	public int getExpireScheduleDay() {
		return expireScheduleDay;
	}

	public void setExpireScheduleDay(int expireScheduleDay) {
		this.expireScheduleDay = expireScheduleDay;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
