package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.magicinfo.framework.setup.entity.NotificationTypeEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Reads notification types and reads or changes the notification settings of each user.
 */
public interface NotificationInfo { 

    /**
	 * 알람 타입 목록 조회
	 */
    public List<NotificationTypeEntity> getAllNotificationType()throws SQLException;
    
    public List<NotificationTypeEntity> getNotificationTypeByCategory(String alarmCategory) throws SQLException;
    
    /**
     * 알람 타입 조회
     */    
    public NotificationTypeEntity getNotificationType(String notificationTypeId) throws SQLException;
    
    /**
     * 유저 알람 설정 조회
     */    
    public List<Map<String, Object>> getUserNotification(long userId) throws SQLException;
    
    /**
     * 유저 알람 설정 생성
     */    
    public void addUserNotification(long userId, List<Map<String, Object>> picks ) throws SQLException;

    /**
     * 유저 특정 알람 설정 제거
     */    
	public int deleteUserNotification(String objectId, long organizationId) throws SQLException;
	
    /**
     * 유저 알람 설정 제거
     */    
	public int deleteAllUserNotification(String objectId) throws SQLException;

}
