/*
 * MyBatis mapper for event schedules: the schedule rows, their events, their links to device
 * groups and program groups, the active-version bookkeeping, and admin and per-user listings with
 * counts. Each statement reads its arguments by their @Param names. Several methods pass a filter
 * Map under the single name params, so the SQL reads its entries through that prefix. Methods that
 * return one Map or entity go through selectOne, which gives null on no row and throws when more
 * than one row comes back.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEventEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface EventScheduleInfoDaoMapper {
	public List<Map<String, Object>> getDeviceGroupInfo(@Param("scheduleId") String scheduleId) throws SQLException;

	/**
	 * Returns nothing, so a caller cannot tell from the result whether any row was touched.
	 */
	public void unmappingDeviceGroupAndDeployDefaultSchedule(@Param("deviceGroupId") Long deviceGroupId);

	/**
	 * For an insert statement the int is the affected-row count, so 0 means nothing was written.
	 */
	public int insertEventMapScheduleDevice( @Param("scheduleId") String scheduleId, @Param("deviceGroupId")Long deviceGroupId);

	public List<Map<String, Object>> getDeviceGroupsMappingByScheduleId(@Param("scheduleId") String scheduleId);

	public int removeScheduleDeviceMappingsByScheduleId(@Param("scheduleId") String scheduleId);

	public Long getProgramGroupForUser(@Param("strOrg") String strOrg);

	public Map<String, Object> getDeviceGroupRoot(@Param("groupId") int groupId);

	public List<Map<String, Object>> getChildGroupIdList(@Param("groupId") int groupId, @Param("nonApprovalGroupId") Long nonApprovalGroupId);

	/**
	 * The child group ids go in as a List under childGroups next to the parent id; the SQL, not
	 * this interface, decides how the list is expanded.
	 */
	public List<Map<String, Object>> getAllProgramIdsForGroup(@Param("groupId") String groupId, @Param("parentGroup") int parentGroup, @Param("childGroups")List<Long> childGroups);

	public List<ScheduleAdminEntity> getDistinctFrames(@Param("strNameLike")String strNameLike, @Param("strGroup")  String strGroup) throws SQLException;
	
	/**
	 * The whole Map is nested under params, so a key such as sortColumn is read in the SQL as
	 * params.sortColumn, not sortColumn.
	 */
	public List<EventScheduleEntity> getScheduleAdminInfo(@Param("params") Map params ) throws SQLException;
	
	/**
	 * Takes the same params map as getScheduleAdminInfo and returns the row count for paging it.
	 */
	public Long getScheduleAdminInfoCount(@Param("params") Map params ) throws SQLException;
	
	public List<Map<String, Object>> getScheduleAdminInfoGroups(@Param("scheduleId") String scheduleId);
	
	public int addEventSchedule(@Param("eventSchedule") EventScheduleEntity eventScheduleEntity ) throws SQLException;
	
	public int updateEventSchedule(@Param("eventSchedule") EventScheduleEntity eventScheduleEntity) throws SQLException;
	
	public int addEventScheduleEvent(@Param("eventScheduleEvent") EventScheduleEventEntity eventScheduleEventEntity) throws SQLException;
	
	public int deleteEventScheduleEvent(@Param("scheduleId") String scheduleId ) throws SQLException;

	public EventScheduleEntity getEventSchedule(@Param("scheduleId") String scheduleId ) throws SQLException;
	
	public List<EventScheduleEventEntity> getEventScheduleEventByEventScheduleId(@Param("scheduleId") String scheduleId  )throws SQLException;
	
	/**
	 * The update and insert forms take the same scheduleId and version pair; for an update the int
	 * is the affected-row count, so 0 means no active-version row matched.
	 */
	public int updateActiveScheduleVersion(@Param("scheduleId") String scheduleId,@Param("version") long version )  throws SQLException;
	
	public int insertActiveScheduleVersion(@Param("scheduleId") String scheduleId,@Param("version") long version ) throws SQLException;
	
	/**
	 * Long rather than long, so a schedule with no row comes back as null instead of failing on
	 * unboxing.
	 */
	public Long getActiveScheduleVersion(@Param("scheduleId") String scheduleId) throws SQLException;
	
	public Long getScheduleVersion(@Param("scheduleId") String scheduleId ) throws SQLException;
	
	public List<Map<String, Object>> getDeviceGroupIdsAndName(@Param("scheduleId") String scheduleId ) throws SQLException;
	
	public int setScheduleDeployTime(@Param("scheduleId") String scheduleId )  throws SQLException;
	
	public List<Map<String, Object>> getDeviceProgramMapList( @Param("programId")String programId ) throws SQLException;
	
	public List<Map<String, Object>> getProgramGroupIdAndName( @Param("scheduleId") String scheduleId ) throws SQLException;
	
	public int addScheduleGroupMap(@Param("scheduleId") String scheduleId ,@Param("programGroupId")  long programGroupId )  throws SQLException;
	
	public int deleteScheduleGroupMap(@Param("scheduleId") String scheduleId  ) throws SQLException;
	
	public List<String> getEventScheduleIdListByEventId( @Param("eventId")String eventId) throws SQLException;
	
	public List<Map<String, Object>> getEventStartIndexListByEventId( @Param("eventId")String eventId) throws SQLException;
	
	public List<Map<String, Object>> getEventEndIndexListByEventId( @Param("eventId")String eventId )throws SQLException;
	
	public List<EventScheduleEntity> getEventScheduleList() throws SQLException;
	
	/**
	 * A single Map result holds one row keyed by column label; more than one matching row makes
	 * selectOne throw.
	 */
	public Map<String, String> getEventScheduleIdByDeviceId(@Param("deviceId")String deviceId) throws SQLException;
	
	public Map<String, Object> getVersionByEventScheduleId(@Param("scheduleId")String eventScheduleId) throws SQLException;
	
	public String getEventScheduleName( @Param("scheduleId")String scheduleId ) throws SQLException;
	
	public List<Map<String, String>> getFilteringDeviceTypeList() throws SQLException;
	
	public List<Map<String, Object>> getEventScheduleViewList( @Param("scheduleId")String eventScheduleId) throws SQLException ;
	
	public Map<String, Object> getProgramGroupRoot( @Param("groupId")int groupId) throws SQLException;
	
	public Long getProgramGroupById( @Param("programId")String programId) throws SQLException;
	
	public int deleteSchedule(@Param("scheduleId")String scheduleId) throws SQLException;
	
	public int updateEventScheduleSetNoDel(@Param("scheduleId")String scheduleId) throws SQLException;
	
	public int deleteDevicesForSchedule(@Param("scheduleId")String scheduleId) throws SQLException;
	
	public int updateEventMapScheduleGroupSetGroup(@Param("scheduleId")String scheduleId, @Param("groupId")Long groupId) throws SQLException;
	
	public int deleteEventInfoSchedule(@Param("scheduleId")String scheduleId) throws SQLException;
	
	public int addEventScheduleLog(@Param("eventScheduleLog") EventScheduleLog eventScheduleLog) throws SQLException;
	
	/**
	 * The Java names differ from the bound ones: groupId goes in as strGroupId and strProgramId as
	 * eventScheduleId.
	 */
	public int updateProgramGroup( @Param("strGroupId")Long groupId,@Param("eventScheduleId")String strProgramId);
	
	/**
	 * Binds the schedule id as eventScheduleId, while getDeviceGroupInfo binds the same kind of
	 * value as scheduleId.
	 */
	public List<Map<String, Object>> strGetDeviceGroupInfo(@Param("eventScheduleId") String scheduleId) throws SQLException;
	
	public int addScheduleDeviceGroupMap( @Param("scheduleId")String scheduleId, @Param("deviceGroupId") long deviceGroupId) throws SQLException;
	
	/**
	 * Per-user listing that takes its filters through the params prefix, as the admin listing
	 * does, with getScheduleByUserCount as its count.
	 */
	public List<EventScheduleEntity> getScheduleByUser(@Param("params") Map<String, Object> params ) throws SQLException;
	
	public Long getScheduleByUserCount(@Param("params") Map<String, Object> params ) throws SQLException;
	
	public Long getScheduleAdminInfoSearchCount(@Param("params") Map<String, Object> params ) throws SQLException;
	
	public List<ScheduleAdminEntity> getScheduleAdminInfoSearch(@Param("params") Map<String, Object> params ) throws SQLException;
	
	public Long getScheduleByUserSearchCount(@Param("params") Map<String, Object> params);
	
	public List<ScheduleAdminEntity> getScheduleByUserSearch(@Param("params") Map<String, Object> params);
	
	/**
	 * Looks up one event inside one schedule by the pair of ids; a pair that matches several rows
	 * makes selectOne throw.
	 */
	public EventScheduleEventEntity getEventScheudleWidhscheduleIdWidthEventId(@Param("scheduleId")String scheduleId ,@Param("eventId") String eventId ) throws SQLException;
	
	/**
	 * The int is the query's scalar result; the groupId argument is a boxed Long, so it can also
	 * be passed as null.
	 */
	public int getEventScheduleListCount(@Param("groupId")Long groupId);
	
	public List<Map<String,String>> getDeletedEventList() throws SQLException;
	
	public String getCreatorIdByEventScheduleId(String eventScheduleId);
	
	/**
	 * Bound the same way as getCreatorIdByEventScheduleId, through its single unannotated
	 * argument.
	 */
	public String getCreatorIdByEventManagerId(String eventManagerId);
}
