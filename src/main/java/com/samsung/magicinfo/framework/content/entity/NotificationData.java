package com.samsung.magicinfo.framework.content.entity;

/**
 * What a notification mail reports about one item: its name, organization and the user who acted.
 */
public class NotificationData {
	private String name;
	/**
	 * orgId defaults to 0 when unset. It is set apart from orgName, and nothing keeps the two
	 * consistent.
	 */
	private long orgId;
	private String orgName;
	private String userName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
