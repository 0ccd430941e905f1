/*
 * Pairs a user id with a list of notification type names; the list is stored and returned as
 * given, so it is null until set and is not copied.
 */
package com.samsung.magicinfo.restapi.setting.model;

import java.util.List;

/**
 * The notification types a user is to receive.
 */
public class V2SettingNotificationUpdateResource {

	private String userId;
	private List<String> notifications;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<String> getNotifications() {
		return notifications;
	}

	public void setNotifications(List<String> notifications) {
		this.notifications = notifications;
	}
}
