/*
 * Declares the MyBatis mapper methods behind NotificationHistoryDao: inserts for history rows,
 * attachments and their id links, receiver links and issue links, queries for lists, counts and
 * paged results, and deletes by retention time. Each @Param name is the key under which MyBatis
 * passes that argument to the mapped statement, so renaming one means changing the statement as
 * well. Boolean results report the outcome of an insert or update, and int results are counts.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.magicinfo.framework.setup.entity.NotificationHistoryEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface NotificationHistoryDaoMapper {
    public boolean addHistory(@Param("history") NotificationHistoryEntity history) throws SQLException;

    public boolean addAttachedFile(@Param("fileId") String fileId, @Param("fileName") String fileName, @Param("filePath") String filePath)
            throws SQLException;

    public boolean addHistoryMapIssueId(@Param("historyId") Long historyId, @Param("issueId") String issueId, @Param("issueName") String issueName)
            throws SQLException;

    public boolean addHistoryMapUserId(@Param("historyId") Long historyId, @Param("userId") String userId, @Param("email") String email)
            throws SQLException;

    public List<Map> getAllNotificationUserHistory() throws SQLException;

    public boolean setUserNotificationHistory(@Param("historyId") Long historyId, @Param("userId") String userId, @Param("email") String email)
            throws SQLException;

    /**
     * Links an attachment row to a history row; NotificationHistoryDao calls it right after
     * addAttachedFile inside the same session.
     */
    public boolean addHistoryMapAttachedFileId(@Param("historyId") Long historyId, @Param("fileId") String fileId) throws SQLException;

    public int getCount(@Param("condition") Map<String, Object> condition) throws SQLException;

    /**
     * The organization name reaches the statement as "organization", not under its Java parameter
     * name.
     */
    public List<NotificationHistoryEntity> getAllNotificationHistoryList(@Param("organization") String organization) throws SQLException;

    /**
     * The DAO's startPos argument reaches the statement as "offset".
     */
    public List<Map<String, Object>> getPagedNotificationHistoryList(@Param("condition") Map condition,
                                                                    @Param("offset") int startPos,
                                                                    @Param("pageSize") int pageSize)
            throws SQLException;

    public List<Map<String, Object>> getAttachedFileList(@Param("historyId") Long historyId) throws SQLException;

    public List<Map<String, Object>> getAttachedFileListByTime(@Param("retentionTime") Timestamp retentionTime) throws SQLException;

    public int deleteAttachedFile(@Param("retentionTime") Timestamp retentionTime) throws SQLException;

    public int deleteHistory(@Param("retentionTime") Timestamp retentionTime) throws SQLException;

    public List<Map<String, Object>> getGarbageFileList() throws SQLException;

    public int deleteGarbageFiles() throws SQLException;

    public List<Map<String, Object>> getReceiverList(@Param("historyId") Long historyId) throws SQLException;

    public List<String> getReceiverIDList(@Param("historyId") Long historyId) throws SQLException;

    public NotificationHistoryEntity getNotificationHistoryInfo(Long historyId) throws SQLException;
}
