/*
 * Declares the notification settings calls: listing an organization's users with their
 * notification types, listing notification types by category, saving user notification choices and
 * mail options, and storing an organization's alarm device groups.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.magicinfo.framework.setup.entity.NotificationTypeEntity;
import com.samsung.magicinfo.framework.setup.entity.NotificationUserEntity;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.setting.model.V2SettingNotificationUpdateResource;

import java.util.List;

/**
 * Function: SETTING / NOTIFICATION FUNCTIONS<br>
 */
public interface V2SettingNotificationService {

	/* get user list for email notification */
	List<NotificationUserEntity> getUsersForNotification(Long organizationId) throws Exception;

	/**
	 * The first argument is a category name, not a resource; the implementation maps
	 * "device-status" and "ALL" and filters "ETC" for organization 0.
	 */
	List<NotificationTypeEntity> getNotifications(String resource, Long organizationId) throws Exception;

	/**
	 * Stores the given per-user notification choices for the organization and returns the same
	 * list.
	 */
	List<V2SettingNotificationUpdateResource> setUserNotification(List<V2SettingNotificationUpdateResource> resource, Long organizationId) throws Exception;

	String[] setMailNotification(String[] userIds, String mailOption, Long organizationId) throws Exception;

	/**
	 * Returns the ids it was given; the organization must map to a device organization group.
	 */
	V2CommonIds setAlarmDeviceGroups(Long organizationId, V2CommonIds idsResource) throws Exception;

}
