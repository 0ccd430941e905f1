/*
 * MyBatis mapper for program administration. It covers recovering and deleting programs along with
 * their frames, channels, schedules, ad slots, statuses and device links; reading program and
 * device group trees; and the admin and per-user schedule listings. The interface fixes no call
 * order, so the sequence of delete and recover steps is up to the caller. Most methods name their
 * arguments with @Param, while the listing queries take a single condition Map.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.magicinfo.framework.scheduler.entity.ProgramFrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface ScheduleAdminDaoMapper {
    /**
     * When the bound statement is an insert, update or delete, MyBatis turns the affected-row
     * count into a boolean that is true only if at least one row changed. The other boolean
     * methods here follow the same rule.
     */
    public boolean recoverScheduleMarkUndeleted(@Param("programId") String programId) throws SQLException;

    public boolean recoverScheduleDelete(@Param("programId") String programId) throws SQLException;

    public boolean recoverScheduleUpdateGroup(@Param("programId") String programId, @Param("groupId") Long groupId) throws SQLException;

    public String getDeletedStatus(@Param("programId") String programId) throws SQLException;

    public boolean markProgramInfoDeleted(@Param("programId") String programId) throws SQLException;

    public List<Map<String, Object>> getDeviceGroupInfo(@Param("programId") String programId) throws SQLException;

    public boolean updateProgramId(@Param("programId") String programId, @Param("newProgramId") String newProgramId, @Param("groupId") Long groupId) throws SQLException;

    public Long getGroupId(@Param("programId") String programId) throws SQLException;

    /**
     * groupId is an int here, while recoverScheduleUpdateGroup and getGroupId use Long, so only
     * ids within the int range can be passed through this method.
     */
    public boolean updateGroupId(@Param("programId") String programId, @Param("groupId") int groupId) throws SQLException;

    public boolean deleteProgramGroup(@Param("programId") String programId) throws SQLException;

    public boolean deleteProgramDevice(@Param("programId") String programId) throws SQLException;

    public boolean deleteOtherProgramDevice(@Param("deviceGroupId") int deviceGroupId) throws SQLException;

    public boolean deleteProgramInfo(@Param("programId") String programId) throws SQLException;

    public boolean deleteScheduleInfo(@Param("programId") String programId) throws SQLException;

    public boolean deleteFrameInfo(@Param("programId") String programId) throws SQLException;

    public List<Long> getChildGroupIdList(@Param("parentGroupId") int parentGroupId, @Param("groupId") int groupId) throws SQLException;

    public Long getProgramGroupForUser(@Param("groupName") String groupName) throws SQLException;

    /**
     * Filters arrive as one Map, so the keys the caller puts in must match the names that the
     * bound statement reads.
     */
    public List<Map<String, Object>> getAllProgramIdsForGroup(Map<String, Object> params) throws SQLException;

    public Map<String, Object> getProgramGroupRoot(@Param("groupId") int groupId) throws SQLException;

    public boolean insertDefaultMapping(@Param("defaultProgramId") String defaultProgramId, @Param("deviceGroupId") int deviceGroupId) throws SQLException;

    public List<ProgramFrameEntity> getProgramChannelsInfo(@Param("programId") String programId) throws SQLException;

    public List<ScheduleAdminEntity> getDistinctFrames(Map<String, Object> condition) throws SQLException;

    /**
     * Each ...Base list method has a matching ...Count method that takes the same Map type, so one
     * condition map can serve both calls.
     */
    public List<ScheduleAdminEntity> getScheduleAdminInfoBase(Map<String, Object> condition) throws SQLException;

    public int getScheduleAdminInfoCount(Map<String, Object> condition) throws SQLException;

    public List<ScheduleAdminEntity> getScheduleByUserBase(Map<String, Object> condition) throws SQLException;

    public int getScheduleByUserCount(Map<String, Object> condition) throws SQLException;

    public List<ScheduleAdminEntity> getScheduleAdminInfoSearchBase(Map<String, Object> condition) throws SQLException;

    public int getScheduleAdminInfoSearchCount(Map<String, Object> condition) throws SQLException;

    public List<Map> getScheduleTypeFilter(Map<String, Object> condition) throws SQLException;

    public List<ScheduleAdminEntity> getScheduleAdminInfo(Map<String, Object> condition) throws SQLException;

    public Map<String, Object> getDeviceGroupRoot(@Param("groupId") int groupId) throws SQLException;

    public boolean deleteChannel(@Param("programId") String programId) throws SQLException;

    public List<ProgramFrameEntity> getProgramFramesInfo(@Param("programId") String programId, @Param("channelNo") int channelNo) throws SQLException;

    public String getProgramIdByDeviceGroupId(@Param("deviceGroupId") long deviceGroupId) throws SQLException;

    /**
     * The Boolean is bound under the name "default". Because it is a boxed type, callers may pass
     * null, and the statement then receives a null value.
     */
    public List<Map<String, Object>> getGroupForSchedule(@Param("programId") String programId, @Param("default") Boolean isDefault) throws SQLException;

    /**
     * The return type is a primitive long, so MyBatis throws if the statement yields null instead
     * of a value; getGroupId returns Long and can yield null instead.
     */
    public long getProgramIdCount(@Param("programId") String programId, @Param("default") Boolean isDefault) throws SQLException;

    public List<String> getScheduleIdListByProgramId(@Param("programId") String programId) throws SQLException;

    public boolean deleteSyncScheduleMatchInfo(String programId) throws SQLException;

    public boolean updateProgramPublishStatus(@Param("programId") String programId, @Param("publishStatus") String publishStatus) throws SQLException;

    public boolean deleteContentFromSchedule(@Param("contentId") String contentId) throws SQLException;

    public boolean deleteContentFromAdSchedule(@Param("contentId") String contentId) throws SQLException;

    public boolean deleteContentFromScheduleReserved(@Param("contentId") String contentId) throws SQLException;

    public boolean deleteContentFromScheduleTemp(@Param("contentId") String contentId) throws SQLException;

    public String getUseSyncByDeviceGroupId(@Param("deviceGroupId") long deviceGroupId) throws SQLException;

    public boolean updateProgramModifyDate(@Param("programId") String programId) throws SQLException;

    public boolean deleteADSlotInfo(@Param("programId") String programId) throws SQLException;

    public boolean deleteADScheduleInfo(@Param("programId") String programId) throws SQLException;

    /**
     * The whole list of group maps is bound as "groups", so one call carries several device
     * groups.
     */
    public boolean deleteDownloadStatus(@Param("groups") List<Map<String, Object>> groups) throws SQLException;

    public boolean deleteProgramStatus(@Param("programId") String programId) throws SQLException;

    /**
     * Takes a single long group id, unlike getChildGroupIdList, which needs both a parent id and
     * an int group id.
     */
    public List<Long> getAllChildGroupIdList(@Param("groupId") long groupId) throws SQLException;

    /**
     * 스케줄과 연관된 단말들의 정보를 가져온다.
     *
     */
    List<Map> getDeviceCountBySchedule() throws SQLException;

    /**
     * Takes no arguments and returns untyped Map rows, like getDeviceCountBySchedule above it.
     */
    List<Map> getContentCountBySchedule() throws SQLException;

}
