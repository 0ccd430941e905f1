package com.samsung.magicinfo.restapi.user.model;

/**
 * A device group that an LDAP organization's users may use.
 */
public class V2PermittedDeviceGroupData {

	/**
	 * Both fields are null until set, and nothing here checks that the name matches the id.
	 */
	private Long deviceGroupId;
	private String deviceGroupName;

	public Long getDeviceGroupId() {
		return deviceGroupId;
	}

	public void setDeviceGroupId(Long deviceGroupId) {
		this.deviceGroupId = deviceGroupId;
	}

	public String getDeviceGroupName() {
		return deviceGroupName;
	}

	public void setDeviceGroupName(String deviceGroupName) {
		this.deviceGroupName = deviceGroupName;
	}
}
