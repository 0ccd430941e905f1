/*
 * Declares the MyBatis statements for notification types and per-user, per-organization
 * notification rows. addUserNotification takes a user's whole list in one call, while
 * deleteAllUserNotification has no organization parameter.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.magicinfo.framework.setup.entity.NotificationTypeEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface NotificationDaoMapper {
	List<NotificationTypeEntity> getAllNotificationType() throws SQLException;

	NotificationTypeEntity getNotificationType(@Param("type") String type) throws SQLException;

	List<Map<String, Object>> getUserNotification(@Param("orgId") long orgId) throws SQLException;

	/**
	 * NotificationDao calls this only after deleteUserNotification for the same user and
	 * organization, and never with an empty list.
	 */
	int addUserNotification(@Param("userId") String userId, @Param("notifications") List<String> allowedNotification, @Param("orgId") long orgId) throws SQLException;

	int deleteUserNotification(@Param("userId") String userId, @Param("orgId") long orgId) throws SQLException;

	int deleteAllUserNotification(@Param("userId") String userId) throws SQLException;

	List<NotificationTypeEntity> getNotificationTypeByCategory(@Param("category") String category) throws SQLException;

}
