/*
 * Plain bean for the login request sent to the Insight server: a hash and a time string, a
 * lifetime, the user and organization ids, two permission flags and a language. The class has no
 * Jackson annotations, so under default mapper settings null strings are written as null and unset
 * primitives go out as 0 or false.
 */
package com.samsung.magicinfo.service.insight.model;

/**
 * Signed login request sent to the Insight server.
 */
public class LoginHashRequest {

	/**
	 * Filled in by the caller; this class neither computes it nor checks it against the other
	 * fields.
	 */
	private String hash;
	private String time;
	private long lifetime;
	private String userId;
	private long organizationId;
	private long userOrganizationId;
	private boolean read;
	private boolean manage;
	private String lang;

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public long getLifetime() {
		return lifetime;
	}

	public void setLifetime(long lifetime) {
		this.lifetime = lifetime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(long organizationId) {
		this.organizationId = organizationId;
	}

	public long getUserOrganizationId() {
		return userOrganizationId;
	}

	public void setUserOrganizationId(long userOrganizationId) {
		this.userOrganizationId = userOrganizationId;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public boolean isManage() {
		return manage;
	}

	public void setManage(boolean manage) {
		this.manage = manage;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}
}
