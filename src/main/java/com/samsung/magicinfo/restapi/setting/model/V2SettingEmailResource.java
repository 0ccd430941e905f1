/*
 * Holds an organization ID with two string arrays, checked and unChecked; orgId is a primitive
 * long that defaults to 0, and both arrays stay null until set.
 */
package com.samsung.magicinfo.restapi.setting.model;

public class V2SettingEmailResource {
	
	private long orgId;
	
	private String[] checked;
	
	private String[] unChecked;

	public long getOrgId() {
		return orgId;
	}

	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}

	public String[] getChecked() {
		return checked;
	}

	public void setChecked(String[] checked) {
		this.checked = checked;
	}

	public String[] getUnChecked() {
		return unChecked;
	}

	public void setUnChecked(String[] unChecked) {
		this.unChecked = unChecked;
	}
	
}
