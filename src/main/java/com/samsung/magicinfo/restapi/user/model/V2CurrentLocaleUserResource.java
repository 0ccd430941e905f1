/*
 * Pairs a user id with a locale, both kept as plain strings with no check on the locale's format.
 */
package com.samsung.magicinfo.restapi.user.model;

/**
 * A user's current locale.
 */
public class V2CurrentLocaleUserResource {

	private String userId;
	private String locale;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}
}
