/*
 * Serves notification types and per-user notification settings by passing each call to one static
 * NotificationDao with no extra logic. getInstance builds the shared instance and the DAO lazily
 * and is the only entry point, since the constructor is private, so the DAO is set before any
 * method runs.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.magicinfo.framework.setup.dao.NotificationDao;
import com.samsung.magicinfo.framework.setup.entity.NotificationTypeEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class NotificationInfoImpl implements NotificationInfo{
	
	/**
	 * All instances share this field, and getInstance fills it on the first call that finds it
	 * null.
	 */
	private static NotificationDao dao = null;
	private static NotificationInfoImpl info = null;
	
	/**
	 * Private NotificationInfoImpl Constructor
	 */
	private NotificationInfoImpl(){}
	
	public static NotificationInfoImpl getInstance() {
		if (info == null) {
			info = new NotificationInfoImpl();
		}
		if (dao == null) {
			dao = new NotificationDao();
		}
		return info;
	}
	
	/**
	 * 알람 타입 목록 조회
	 */
	@Override
	public List<NotificationTypeEntity> getAllNotificationType()
			throws SQLException {

		return dao.getAllNotificationType();
	}
			

	/**
	 * 알람 타입 조회
	 */	
	@Override
	public NotificationTypeEntity getNotificationType(String notificationTypeId)
			throws SQLException {

		return dao.getNotificationType(notificationTypeId);
	}

	/**
	 * 알람 설정 조회
	 */
	@Override
	public List<Map<String, Object>> getUserNotification(long userId)
			throws SQLException {

		return dao.getUserNotification(userId);
	}

	/**
	 * 알람 설정 추가
	 */
	@Override
	public void addUserNotification(long userId, List<Map<String, Object>> picks )
			throws SQLException {

		// It returns nothing, and a failure is reported only as SQLException.
		dao.addUserNotification(userId, picks);
	}

	/**
	 * 알람 설정 삭제
	 */
	@Override
	public int deleteUserNotification(String objectId, long organizationId)
			throws SQLException {
		
		// It passes the DAO's int result back unchanged.
		return dao.deleteUserNotification(objectId, organizationId);
	}

	/**
	 * 알람 설정 삭제
	 */
	@Override
	public int deleteAllUserNotification(String objectId)
			throws SQLException {
		
		
		// Unlike the method above, this one takes only the object id, with no organization filter.
		return dao.deleteAllUserNotification(objectId);
	}

	@Override
	public List<NotificationTypeEntity> getNotificationTypeByCategory(String alarmCategory) throws SQLException {
		
		return dao.getNotificationTypeByCategory(alarmCategory);
	}
	
}
