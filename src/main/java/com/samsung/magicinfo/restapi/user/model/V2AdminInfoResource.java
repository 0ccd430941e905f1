/*
 * Holds an administrator's organization name, user name and email as plain strings, each null
 * until set; no format check is made on the email.
 */
package com.samsung.magicinfo.restapi.user.model;

/**
 * Administrator of an organization that still holds a user's contents or playlists.
 */
public class V2AdminInfoResource {

	private String organizationName;
	private String userName;
	private String email;

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
