/*
 * Reads notification types and each user's allowed notifications per organization through a
 * MyBatis mapper, and replaces those settings for a batch of users in one transaction.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.setup.entity.NotificationTypeEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class NotificationDao extends SqlSessionBaseDao<NotificationDaoMapper> {

	Logger logger = LoggingManagerV2.getLogger(NotificationDao.class);

	public List<NotificationTypeEntity> getAllNotificationType() throws SQLException {
		return getMapper().getAllNotificationType();
	}

	public NotificationTypeEntity getNotificationType(String type) throws SQLException {
		return getMapper().getNotificationType(type);
	}

	public List<Map<String, Object>> getUserNotification(long orgId) throws SQLException {
		return getMapper().getUserNotification(orgId);
	}

	/**
	 * Each map needs a userId and may carry a notifications list. For each user, the existing rows
	 * for orgId are deleted, and the list is inserted only if it still has entries after the first
	 * empty string is removed: ["", "A"] inserts A, while [""] only deletes. All users share one
	 * session that is committed once at the end. Any exception, including one from a missing
	 * userId, is logged, rolls back every user, and is not rethrown.
	 */
	public void addUserNotification(long orgId, List<Map<String, Object>> list) {
		SqlSession session = this.openNewSession(false);
		String userId;
		List<String> allowedNotification;
		try {
			for (Map<String, Object> map : list) {
				userId = map.get("userId").toString();
				allowedNotification = (List<String>) map.get("notifications");
				if (allowedNotification != null)
					allowedNotification.remove("");// drop an empty entry
				getMapper(session).deleteUserNotification(userId, orgId);
				if (allowedNotification != null && allowedNotification.size() > 0)
					getMapper(session).addUserNotification(userId, allowedNotification, orgId);
			}
			session.commit();
		} catch (Exception e) {
			logger.error(e);
			session.rollback();
		} finally {
			session.close();
		}
	}

	public int deleteUserNotification(String userId, long orgId) throws SQLException {
		return getMapper().deleteUserNotification(userId, orgId);
	}

	public int deleteAllUserNotification(String userId) throws SQLException {
		return getMapper().deleteAllUserNotification(userId);
	}

	public List<NotificationTypeEntity> getNotificationTypeByCategory(String category) throws SQLException {
		return getMapper().getNotificationTypeByCategory(category);
	}
}
