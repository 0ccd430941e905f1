package com.samsung.magicinfo.restapi.setting.model;

/**
 * The FTP account whose password was changed.
 */
public class V2SettingFtpAccountResource {

	/**
	 * Only the user id is returned; the new password is not.
	 */
	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
