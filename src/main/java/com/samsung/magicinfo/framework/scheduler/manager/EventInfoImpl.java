/*
 * Implements EventInfo as a lazily created singleton that holds one shared EventInfoDao. Most
 * methods forward straight to the DAO. Real logic sits in the paged-list dispatch, the three
 * trigger methods, device-type filtering and the organization count and check. Each trigger raises
 * an event's version, then asks EventScheduleInfo for every schedule tied to that event. It
 * reloads each schedule, refreshes its device group ids and reserves it again. In this way a
 * change to content, a playlist or an event reaches the schedules that use it.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.scheduler.dao.EventInfoDao;
import com.samsung.magicinfo.framework.scheduler.entity.EventConditionEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class EventInfoImpl implements EventInfo {
	Logger logger = LoggingManagerV2.getLogger(EventInfoImpl.class );


	private static volatile EventInfo eventInfo = null;
	private static EventInfoDao eventInfoDao = null;
	private EventInfoImpl(){

	}
	/**
	 * Double-checked locking on EventInfoDao.class. The DAO is written before the volatile
	 * eventInfo, so any thread that reads a non-null eventInfo also sees the DAO.
	 */
	public static EventInfo getInstance(){
		if (eventInfo == null){
			synchronized (EventInfoDao.class) {
				if(eventInfo == null){
					eventInfoDao = new EventInfoDao();
					eventInfo = new EventInfoImpl();
				}
			}

		}
		return eventInfo;
	}


	@Override
	public boolean addEvent(EventEntity eventEntity) throws SQLException, ConfigException {
		return eventInfoDao.addEvent(eventEntity);
	}

	@Override
	public boolean addCondition(
			EventConditionEntity eventConditionEntity) throws SQLException, ConfigException {
		return eventInfoDao.addCondition(eventConditionEntity);
	}

	@Override
	public EventEntity getEvent(String eventId) throws SQLException {
		return eventInfoDao.getEvent(eventId);
	}

	@Override
	public EventConditionEntity getConditionByEventIdAndIndex(String eventId, int unionIndex) throws SQLException {
		return eventInfoDao.getConditionByEventIdAndIndex(eventId, unionIndex);
	}

	@Override
	public PagedListInfo getPagedList(int page, int rows, Map condition, String command) throws Exception {
		PagedListInfo pListInfo = null;
		// Dispatch on command: a null or unknown command falls through to the same event list as
		// "PROGRAM_LIST".
		if (command != null && command.equals("PROGRAM_LIST")) {
			pListInfo = eventInfoDao.getEventList(condition, page, rows); //program list
		}else if (command != null && command.equals("getScheduleSearchList")) {
			// For the schedule search, the total count and the page rows come from two separate
			// DAO calls and are combined into the PagedListInfo here.
			int totCount = eventInfoDao.getScheduleListCnt(condition);
			List retList = eventInfoDao.getScheduleListPage(condition, page, rows);
			pListInfo = new PagedListInfo(retList, totCount);
		}else if (command != null && command.equals("getDownloadContentList")) {
			pListInfo = eventInfoDao.getDownloadContentPagedList(page, rows, condition);
		}else {
			pListInfo = eventInfoDao.getEventList(condition, page, rows); //program list
		}
		return pListInfo;
	}

	@Override
	public List<EventEntity> getEventListBySchOrgId(int org_id, boolean isAdminOrg, String deviceType) throws ConfigException, SQLException{
		return eventInfoDao.getEventListBySchOrgId(org_id, isAdminOrg, deviceType);
	}

	/***
	 * setContentTrigger
	 * @param contentId contentId
	 * @throws Exception
	 */
	@Override
	public void setContentTrigger(String contentId) throws Exception{
		// 1. event_id 가져옴
		List eventIdAry = eventInfoDao.getEventIdListByContentId(contentId);

		// 2. event_id version 올림(version up)
		for (int i=0; i < eventIdAry.size(); i++) {
			// Each row returned by the DAO is a map, and the event id is read from its "event_id"
			// key.
			String eventId = (String)((Map)eventIdAry.get(i)).get("event_id");
			eventInfoDao.eventVersionUp(eventId);

			// 3. version up해준 event_id로 지정되어 있는 schedule id를 가져옴
			EventScheduleInfo esInfo = EventScheduleInfoImpl.getInstance();
			List scheduleIdAry = esInfo.getEventScheduleIdListByEventId(eventId);

			// 4. schedule id로 schedule 내용을 가져와서 reserve 해준다.
			for (int j=0; j < scheduleIdAry.size(); j++) {
				String scheduleId = (String)((Map)scheduleIdAry.get(j)).get("schedule_id");
				// Rows whose schedule_id is null or empty are skipped.
				if( scheduleId != null && scheduleId.length() > 0 && !scheduleId.equals("")){
					EventScheduleEntity eventScheduleEntity = esInfo.getEventSchedule(scheduleId);
					// The device group ids from getDeviceGroupIdsAndName replace those on the
					// loaded schedule before it is saved and reserved.
					Map m = esInfo.getDeviceGroupIdsAndName(scheduleId);
					eventScheduleEntity.setDevice_group_ids((String)m.get("device_group_ids"));
					// Only the content trigger raises the schedule version. For example, version 3
					// becomes 4, and that entity is both persisted and then reserved.
					eventScheduleEntity.setVersion(eventScheduleEntity.getVersion() + 1);

					// schedule version 도 1 올려준다.
					esInfo.updateEventSchedule(eventScheduleEntity);

					// Reserved after updateEventSchedule, so the reserved entity carries the new
					// version.
					esInfo.reserveSchedule(eventScheduleEntity);
				}
			}
		}
	}

	@Override
	public void setPlaylistTrigger(String playlistId) throws Exception{
		// 1. event_id 가져옴
		List eventIdAry = eventInfoDao.getEventIdListByPlaylistId(playlistId);

		// 2. event_id version 올림(version up)
		for (int i=0; i < eventIdAry.size(); i++) {
			// Same flow as setContentTrigger, except that the schedule version is left as loaded
			// and nothing is saved before reserving.
			String eventId = (String)((Map)eventIdAry.get(i)).get("event_id");
			eventInfoDao.eventVersionUp(eventId);
			// 3. version up해준 event_id로 지정되어 있는 schedule id를 가져옴
			EventScheduleInfo esInfo = EventScheduleInfoImpl.getInstance();
			List scheduleIdAry = esInfo.getEventScheduleIdListByEventId(eventId);

			// 4. schedule id로 schedule 내용을 가져와서 reserve 해준다.
			for (int j=0; j < scheduleIdAry.size(); j++) {
				String scheduleId = (String)((Map)scheduleIdAry.get(j)).get("schedule_id");
				if( scheduleId != null && scheduleId.length() > 0 && !scheduleId.equals("")){
					EventScheduleEntity eventScheduleEntity = esInfo.getEventSchedule(scheduleId);
					Map m = esInfo.getDeviceGroupIdsAndName(scheduleId);
					eventScheduleEntity.setDevice_group_ids((String)m.get("device_group_ids"));

					esInfo.reserveSchedule(eventScheduleEntity);
				}
			}
		}
	}

	private void reserveSchedule(EventEntity program) {
		
	}
	
	@Override
	public List<EventConditionEntity> getConditionListByEventId(String event_id) throws SQLException {
		return eventInfoDao.getConditionListByEventId(event_id); // event condition List
	}


	@Override
	public boolean deleteEvent(String event_id) throws SQLException {
		return eventInfoDao.deleteEvent(event_id);
	}

	@Override
	public boolean deleteEventWithCondition(String event_id) throws SQLException {
		return eventInfoDao.deleteEventWithCondition(event_id);
	}
	
	@Override
	public boolean deleteConditionByEventId(String event_id)throws SQLException {
		return eventInfoDao.deleteConditionByEventId(event_id);
	}

	/**
	 * 비어 있지 않은 device_type 값만 모아서 반환한다.
	 * @return device type 목록
	 * @throws SQLException
	 */
	@Override
	public List<String> getFilteringDeviceTypeList() throws SQLException{
		List list = eventInfoDao.getFilteringDeviceTypeList();
		List<String> deviceTypeList = new ArrayList();

		// Rows are kept in DAO order and duplicates are not removed. For example, device_type
		// values "A", null, "", "A" give ["A", "A"].
		for (int i=0; i < list.size(); i++){
			Map deviceTypeListMap = (Map) list.get(i);
			String deviceType = (String)deviceTypeListMap.get("device_type");

			if( deviceType != null && deviceType.length() >0 ){
				deviceTypeList.add(deviceType);
			}
		}

		return deviceTypeList;
	}

	@Override
	public boolean isEventNameUnique(String event_name) throws SQLException {
		return eventInfoDao.isProgramNameUnique(event_name);
	}

	@Override
	public void deleteContentIdFromEventCondition(String contentId)	throws SQLException {
		eventInfoDao.deleteContentIdFromEventCondition(contentId);
	}
	
	@Override
	public void setEventTrigger(String eventId)	throws Exception {

		// 2. event_id version 올림(version up)
			eventInfoDao.eventVersionUp(eventId);
			eventInfoDao.getEvent(eventId);
			
			// 3. version up해준 event_id로 지정되어 있는 schedule id를 가져옴
			EventScheduleInfo esInfo = EventScheduleInfoImpl.getInstance();
			// From here on, the per-schedule refresh and reserve match setPlaylistTrigger, but for
			// the single event id given, not a list found by content or playlist.
			List scheduleIdAry = esInfo.getEventScheduleIdListByEventId(eventId);

			// 4. schedule id로 schedule 내용을 가져와서 reserve 해준다.
			for (int j=0; j < scheduleIdAry.size(); j++) {
				String scheduleId = (String)((Map)scheduleIdAry.get(j)).get("schedule_id");
				if( scheduleId != null && scheduleId.length() > 0 && !scheduleId.equals("")){
					EventScheduleEntity eventScheduleEntity = esInfo.getEventSchedule(scheduleId);
					Map m = esInfo.getDeviceGroupIdsAndName(scheduleId);
					eventScheduleEntity.setDevice_group_ids((String)m.get("device_group_ids"));

					esInfo.reserveSchedule(eventScheduleEntity);
				}
			}
	}
	@Override
	public long getAllScheduleCount() throws Exception {
		return eventInfoDao.getAllScheduleCount();
	}
	@Override
	public boolean isEventSchedule(String programId) throws Exception {
		return eventInfoDao.isEventSchedule(programId);
	}
	@Override
	public long getAllScheduleCount(String organization) throws Exception {
		long cnt = 0;
		EventScheduleGroupInfo eventGroupInfo = EventScheduleGroupInfoImpl.getInstance();

		// One organization lookup per group. Groups with a null organization name never count, and
		// the match ignores case. For example, groups in "Sales", "sales" and null counted for
		// "SALES" give 2. A null list gives 0.
		List<Map<String, Long>> groupIdList= eventInfoDao.getAllScheduleGroupId();
		if (groupIdList != null) {
			for (Map<String, Long> groupId: groupIdList) {
					String programOrganName = eventGroupInfo.getOrgNameByGroupId(groupId.get("group_id"));
					if (programOrganName != null)
						if (programOrganName.equalsIgnoreCase(organization))
							cnt++;
			}
		}

		return cnt;
	}

	@Override
	public boolean chkOrganizationByEventScheduleId(String organization, String scheduleId) throws Exception{
		String eOrganization ="";

		// Compares first against the root of the schedule's group, with the group id narrowed to
		// int for that lookup. Only on a mismatch does it try the second source. Both comparisons
		// are case-sensitive.
		long group_id = eventInfoDao.getGroupIdByEventScheduleId(scheduleId);
		eOrganization = eventInfoDao.getEventScheduleGroupRoot((int)group_id);
		if (organization.equals(eOrganization)) return true;

		//스케줄 담당 유저의 organization 정보로 확인
		eOrganization = eventInfoDao.getOrganiationByEventScheduleId(scheduleId);
		if (organization.equals(eOrganization)) return true;

		return false;
	}
}
