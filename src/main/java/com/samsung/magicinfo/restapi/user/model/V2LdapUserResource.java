/*
 * Holds one directory user's details as seven plain strings, each null until set, with no format
 * checks on mail or phone numbers.
 */
package com.samsung.magicinfo.restapi.user.model;

/**
 * A user found on the LDAP server.
 */
public class V2LdapUserResource {

	/**
	 * The id, view id and full id are independent fields; nothing here derives one from another or
	 * keeps them consistent.
	 */
	private String id;
	private String viewId;
	private String fullId;
	private String userName;
	private String mail;
	private String phone;
	private String mobile;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getViewId() {
		return viewId;
	}

	public void setViewId(String viewId) {
		this.viewId = viewId;
	}

	public String getFullId() {
		return fullId;
	}

	public void setFullId(String fullId) {
		this.fullId = fullId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
