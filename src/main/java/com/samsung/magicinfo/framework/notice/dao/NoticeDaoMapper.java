/*
 * Declares the MyBatis mapper for notice and update queries that NoticeDao calls through
 * getMapper. Each @Param string is the name the mapped SQL statement refers to. Renaming a Java
 * parameter therefore changes nothing, while changing an @Param value breaks the binding. Single
 * entity or map arguments are read by their property or key names instead. Count queries return
 * Integer, so an absent result can come back as null, which NoticeDao turns into 0.
 */
package com.samsung.magicinfo.framework.notice.dao;

import com.samsung.magicinfo.framework.notice.entity.MagicInfoUpdatesEntity;
import com.samsung.magicinfo.framework.notice.entity.NoticeEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface NoticeDaoMapper {
    public List<NoticeEntity> getNoticeList() throws SQLException;
    public NoticeEntity getNoticeData(@Param("userId")String userId,@Param("noticeId") Integer noticeId) throws SQLException;
    public NoticeEntity getNoticeDataByNoticeId(@Param("noticeId") Integer noticeId) throws SQLException;
    public List<NoticeEntity> getSortedNoticeList(@Param("userId")String userId, @Param("sortValue")String sortValue,@Param("sortColumn") String sortColumn) throws SQLException;
    public Integer getNoticeListTotalRecordScopeAll(@Param("userId")String userId) throws SQLException;
    public Integer getNoticeListTotalRecordScopeGroup(@Param("userId")String userId) throws SQLException;
    public List<NoticeEntity> getSortedPortletNoticeListScopeAll() throws SQLException;
    public List<NoticeEntity> getSortedPortletNoticeListScopeGroup(@Param("userId")String userId) throws SQLException;

    /**
     * NoticeDao passes startPos already reduced by one.
     */
    public List<NoticeEntity> getPagedNoticeListScopeAll(@Param("userId")String userId,@Param("startPos") int startPos,@Param("pageSize") int pageSize) throws SQLException;
    public List<NoticeEntity> getPagedNoticeListScopeGroup(@Param("userId")String userId,@Param("startPos") int startPos,@Param("pageSize") int pageSize) throws SQLException;
    /**
     * Takes a Map rather than a NoticeEntity so that NoticeDao can supply notice_id next to the
     * entity fields. The int is the affected row count, which NoticeDao compares with 0.
     */
    public int insertNotice(Map<String, Object> params) throws SQLException;
    public int updateNotice(NoticeEntity notice) throws SQLException;
    public int updateNoticeExceptFile(NoticeEntity notice) throws SQLException;
    public int updateReadCount(@Param("noticeId")Integer noticeId) throws SQLException;
    public int increaseReadCount(@Param("noticeId") Integer noticeId) throws SQLException;
    public int deleteNotice(@Param("userId")String userId,@Param("noticeId") Integer noticeId) throws SQLException;
    public int deleteNoticeByNoticeId(@Param("noticeId") Integer noticeId) throws SQLException;
    /**
     * Returns a boolean rather than a row count, and NoticeDao turns it into the update id or -1.
     */
    public boolean insertMagicInfoUpdates(MagicInfoUpdatesEntity magicInfoUpdates) throws SQLException;
    public List<MagicInfoUpdatesEntity> getAllMagicInfoUpdates() throws SQLException;
    public boolean deleteExpiredUpdates() throws SQLException;
    public MagicInfoUpdatesEntity getMagicInfoUpdateById(@Param("updateId") Integer udpateId) throws SQLException;
    public List<MagicInfoUpdatesEntity> getMagicInfoUpdateByCategory(@Param("category") String category) throws SQLException;
    /**
     * deleteExpiredUpdates uses this to find the update records for the configured version.
     */
    public List<MagicInfoUpdatesEntity> getMagicInfoUpdateByVersion(@Param("version") String version) throws SQLException;
    public int deleteUpdateByUpdateId(@Param("id") Integer id) throws SQLException;
    public MagicInfoUpdatesEntity getMagicInfoUpdate(@Param("id") Integer id) throws SQLException;
}
