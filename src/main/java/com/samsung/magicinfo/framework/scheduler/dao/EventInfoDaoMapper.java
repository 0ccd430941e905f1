/*
 * MyBatis mapper interface whose methods are bound to SQL statements, with each @Param name
 * exposing an argument to that statement. EventInfoDao calls it through getMapper(), or through
 * getMapper(session) when several calls must share one transaction. It covers events and their
 * conditions, download content paging and event schedule group lookups. Each paged query is paired
 * with a count query taking the same filters, so the total in PagedListInfo matches the page.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.DownloadContentEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventConditionEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface EventInfoDaoMapper {
    
    /**
     * This method will retrieve the entity of the event by the event id.
     */    
    public EventEntity getEvent(@Param("eventId") String eventId) throws SQLException;

    /**
     * EventInfoDao always passes 0 for root_group.
     */
    public List<EventEntity> getEventListBySchOrgId(@Param("organId") int organId, @Param("isAdminOrg") boolean isAdminOrg
                                                    , @Param("root_group") int root_group) throws SQLException;

    public List<ContentsScheduleEntity> getScheduleListPage() throws SQLException;

    public boolean addEvent(@Param("eventEntity") EventEntity eventEntity) throws SQLException;
    public boolean addCondition(@Param("eventConditionEntity") EventConditionEntity eventConditionEntity) throws SQLException;
    public List<EventConditionEntity> getConditionListByEventId(@Param("eventId") String eventId) throws SQLException;
    /**
     * The index picks one condition of the event, and the caller returns that entity unchanged.
     */
    public EventConditionEntity getConditionByEventIdAndIndex(@Param("eventId") String eventId, @Param("index")int index) throws SQLException;
    /**
     * deleteEventWithCondition runs this and deleteConditionByEventId in one session, and deletes
     * the conditions only when this returns true.
     */
    public boolean deleteEvent(@Param("eventId") String eventId) throws SQLException;
    public boolean deleteConditionByEventId(@Param("eventId") String eventId) throws SQLException;
    public List<Map> getEventIdListByContentId(@Param("contentId") String contentId) throws SQLException;
    public List getEventIdListByPlaylistId(@Param("contentId") String contentId) throws SQLException;
    public boolean eventVersionUp(@Param("eventId") String eventId) throws SQLException;
    /**
     * startPos arrives already adjusted by DaoTools.offsetStartPost, and stopDate is a yyyy-MM-dd
     * string that the caller sets to today when none is given.
     */
    public List<DownloadContentEntity> getDownloadContentPagedList(
            @Param("deviceId") String deviceId
            , @Param("programId") String programId
            , @Param("stopDate") String stopDate
            , @Param("sort") String sort
            , @Param("dir") String dir
            , @Param("startPos") int startPos
            , @Param("pageSize") int pageSize
        ) throws SQLException;
    /**
     * Must filter on the same deviceId, programId and stopDate as the page query so the total
     * agrees with it.
     */
    public int getDownloadContentPagedListCount(
            @Param("deviceId") String deviceId
            , @Param("programId") String programId
            , @Param("stopDate") String stopDate
    ) throws SQLException;
    public List getFilteringDeviceTypeList() throws SQLException;
    /**
     * organId is -1 when no organization is selected, orgList is null when the user manages no
     * groups, and deviceTypeArr is null when no device type is given.
     */
    public List<EventEntity> getEventList(@Param("startPos") int startPos, @Param("pageSize") int pageSize
            , @Param("sort") String sort, @Param("dir") String dir, @Param("organId") long organId
            , @Param("deviceTypeArr") String[] deviceTypeArr
            , @Param("orgList") List<Long> orgList
    ) throws SQLException ;

    public int getEventListCount(@Param("deviceTypeArr") String[] deviceTypeArr) throws SQLException;

    public int getEventListCountByOrg(@Param("deviceTypeArr") String[] deviceTypeArr,
                                      @Param("organId") long organId
            , @Param("orgList") List<Long> orgList) throws SQLException;

    /**
     * Returns a count, and the caller treats any value of 0 or less as unique.
     */
    public long isProgramNameUnique(@Param("eventName") String eventName) throws SQLException;
    public void deleteContentIdFromEventCondition(@Param("contentId") String contentId) throws SQLException;

    public long getAllScheduleCount() throws SQLException;
    public List<Map<String, Long>> getAllScheduleGroupId() throws SQLException;

    public String getOrganiationByEventScheduleId(@Param("eventScheduleId") String eventScheduleId) throws SQLException;
    public boolean isEventSchedule(@Param("eventScheduleId") String eventScheduleId) throws SQLException;
    public long getGroupIdByEventScheduleId(@Param("eventScheduleId") String eventScheduleId) throws SQLException;

    /**
     * The map must hold P_GROUP_ID as a Long and GROUP_NAME, and the caller recurses on P_GROUP_ID
     * until it is 0.
     */
    public Map getEventScheduleGroupRoot(@Param("group_id") int group_id) throws SQLException;
    
}
