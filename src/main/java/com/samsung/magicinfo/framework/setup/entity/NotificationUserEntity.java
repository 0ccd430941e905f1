/*
 * Bean pairing a user id with the notification types that user receives. addNotifications appends
 * to the list and recreates it when it was set to null.
 */
package com.samsung.magicinfo.framework.setup.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A user with the notification types the user receives.
 */
public class NotificationUserEntity {

	private String user_id;
	/**
	 * Starts as an empty list, so getNotifications returns an empty list on a new object.
	 */
	private List<String> notifications = new ArrayList<String>();

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public List<String> getNotifications() {
		return notifications;
	}

	public void setNotifications(List<String> notifications) {
		this.notifications = notifications;
	}

	/**
	 * Duplicates are not checked, so adding the same type twice stores it twice.
	 */
	public void addNotifications(String notificationType) {
		if (notifications == null) {
			notifications = new ArrayList<String>();
		}
		notifications.add(notificationType);
	}
}
