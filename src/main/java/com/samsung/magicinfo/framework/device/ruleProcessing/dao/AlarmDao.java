/*
 * Reads and writes device alarm, fault, client fault and error/warning records through the
 * AlarmDaoMapper supplied by the base DAO. Most list methods build a parameter map from the
 * SelectCondition stored under the "condition" key. A usable "search_id" replaces the direct
 * filters with those of a saved custom search, and a sort is accepted only after a whitelist
 * check. When a group filter yields ids, they are split into chunks of
 * CommonConstants.PARTITION_SIZE and one query runs per chunk with the same map; rows are
 * concatenated and counts summed. Fault state changes write fixed values: "01" when a fault is
 * taken for processing or rolled back, and "02" when it is completed.
 */
package com.samsung.magicinfo.framework.device.ruleProcessing.dao;

import com.google.common.collect.Lists;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DaoTools;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceAlarmSearch;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceFaultSearch;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.manager.DeviceAlarmSearchInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.manager.DeviceAlarmSearchInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.manager.DeviceFaultSearchInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.manager.DeviceFaultSearchInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Alarm;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Fault;
import com.samsung.magicinfo.framework.monitoring.entity.ClientFaultEntity;
import com.samsung.magicinfo.framework.monitoring.entity.DeviceErrorWarningEntity;
import com.samsung.magicinfo.framework.monitoring.entity.DeviceErrorWarningStaticEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ErrorWarning;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.protocol.constants.CommonConstants;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

/**
 * Every public method gets its mapper through getMapper(), except the two deleteErrorWarning
 * overloads. Those open their own session so that their paired deletes commit or roll back
 * together.
 */
public class AlarmDao extends SqlSessionBaseDao<AlarmDaoMapper>  {
	Logger logger = LoggingManagerV2.getLogger(AlarmDao.class);
	/**
	 * Cached retention limit for client faults. It stays null until the first deleteOldClientFault
	 * call reads it from configuration, and after that it is kept for the life of this instance
	 * and not reloaded.
	 */
	private Integer faultLimit = null;
	/**
	 * Whitelist for sort column names: only ASCII letters, digits, underscores and dots. A value
	 * like "a.event_time" passes, while one containing spaces, commas or quotes does not.
	 */
	private static final Pattern SORT_COLUMN_PATTERN = Pattern.compile("[A-Za-z0-9_.]+");

	/**
	 * Every sort placed in a parameter map passes through here first. Both values must be
	 * non-null, the column must fully match SORT_COLUMN_PATTERN, and the direction must be ASC or
	 * DESC in any case. For example ("device_name", "desc") passes and is later uppercased to
	 * DEVICE_NAME and DESC. ("name desc", "asc") fails, and the caller then puts no sort or dir
	 * key at all.
	 */
	private static boolean isValidOrder(String sort, String dir) {
		return sort != null && SORT_COLUMN_PATTERN.matcher(sort).matches()
				&& dir != null && ("ASC".equalsIgnoreCase(dir) || "DESC".equalsIgnoreCase(dir));
	}

	/**
	 * Assigns the next value of the MI_ALARM_DETAIL_ALARM sequence to the alarm before the insert,
	 * so the caller's object carries the new id afterward. The status starts as New unless the
	 * alarm type is minor, compared ignoring case.
	 */
	public boolean addAlarmDetailList(Alarm alarmDetailList) throws SQLException {
			String alarm_status = "New";
			if(alarmDetailList.getAlarm_type() != null && alarmDetailList.getAlarm_type().equalsIgnoreCase("minor")) { // Alarm type이 minor인 경우 상태를 Informed 로 변경
				alarm_status = "Informed";
			}
			Long alarm_detail_list_id = new Long(SequenceDB.getNextValue("MI_ALARM_DETAIL_ALARM"));		
			alarmDetailList.setAlarm_detail_list_id(alarm_detail_list_id);
			return getMapper().addAlarmDetailList(alarmDetailList, alarm_status);
	}

	/**
	 * Inserts the client fault, then looks its id up again by device id, code and client time,
	 * because the insert itself only reports success. Returns null when the insert reports false.
	 */
	public Integer addClientFaultList(ClientFaultEntity client_fault) throws SQLException {
		Boolean result = getMapper().addClientFaultList(client_fault);
		if (result) {
			return getMapper().getClientFaultId(client_fault.getDevice_id(), client_fault.getCode(), client_fault.getClient_time());
		} else {
			return null;
		}
	}

	/**
	 * Reads device.client_fault.limit from CommonConfig on the first call only. Any exception
	 * while reading or parsing it falls back to 50. The mapper receives one less than the limit,
	 * so with the default it gets 49.
	 */
	public int deleteOldClientFault(String device_id) throws SQLException {
		if (faultLimit == null) {
			try {
				faultLimit = Integer.parseInt(CommonConfig.get("device.client_fault.limit"));
			} catch (Exception e) {
				faultLimit = 50;
			}
		}
		return getMapper().deleteOldClientFault(device_id, faultLimit - 1);
	}
	
	/**
	 * True when the mapper counts at least one fault for this device and event in state "02", the
	 * same value that setFaultStateToComplete writes.
	 */
	public boolean existSameFault(String device_id, String mo_event) throws SQLException {
		int count = getMapper().existSameFault(device_id, mo_event, "02");
		return count > 0;
	}
		
	/**
	 * Builds one page of alarms. The group filter expands the condition's group id; a usable
	 * search_id then replaces the source name, device id and model filters with those of the saved
	 * search. The event date and the sort still apply in both cases.
	 */
	public PagedListInfo getAlarmDeviceList(int startPos, int pageSize, Map condition) throws SQLException {
		Map<String, Object> paramMap = new HashMap<String, Object> ();
		paramMap.put("pageSize", pageSize);
		paramMap.put("startPos", (DaoTools.offsetStartPost(startPos)));

		SelectCondition condObj = (SelectCondition) condition.get("condition");
		String sort = condObj.getSort_name();
		String dir = condObj.getOrder_dir();

		Long search_id = null;
		// A group id expands to the ids of every group that getChildGroupList returns for it. A
		// null or empty result leaves groupIdList unset, and the query then runs without a group
		// filter.
		if (condObj.getGroup_id() != null) {
			DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
			List<DeviceGroup> groupList = groupDao.getChildGroupList(condObj.getGroup_id().intValue(),true);
			if(groupList != null && groupList.size() > 0) {
				List<Long> groupIdList = new ArrayList<Long> ();
				for(int i=0; i<groupList.size(); i++) {
					groupIdList.add(groupList.get(i).getGroup_id());
				}
				paramMap.put("groupIdList", groupIdList);
			}
		}
		// search_id is a String in the condition map. Null, the empty string and the text "null"
		// in any case all mean no saved search. Any other value goes through Long.parseLong, which
		// throws NumberFormatException unless it is a whole number.
		if (condition.get("search_id") != null && !((String) condition.get("search_id")).equals("")&& !((String) condition.get("search_id")).equalsIgnoreCase("null")) {
			search_id = Long.parseLong((String) condition.get("search_id"));
		}
		if (condObj.getSrc_name() != null && search_id == null) {
			if (!condObj.getSrc_name().equals("")) {
				String srcName = condObj.getSrc_name().replaceAll("_", "^_");	//to avoid that "_" is used as wildcard in SQL
				// Worked example: a source name of "lobby_tv" is sent as "LOBBY^_TV".
				paramMap.put("srcName", srcName.toUpperCase());				
			}
		}
		if (condObj.getDevice_id() != null && search_id == null) {
			paramMap.put("deviceId", condObj.getDevice_id());
		}
		if (condObj.getDevice_model_name() != null && search_id == null) {
			// The model name is uppercased like the source name, but its underscores are not
			// escaped.
			paramMap.put("modelName", condObj.getDevice_model_name().toUpperCase());
		}
		if ( search_id != null) {
			paramMap.put("search_id", search_id);
			// The saved search's fields go in under keys of their own: a_deviceId, deviceName,
			// deviceModelName, eventName and the event date bounds.
			getAlarmListWhereClauseByCustomSearch(search_id, paramMap);
		}
		// The eventDate value is passed through unchanged under the key event_date.
		if (condition.get("eventDate") != null) {
			paramMap.put("event_date", condition.get("eventDate"));
		}
		if (isValidOrder(sort, dir)) {
			paramMap.put("sort", sort.toUpperCase());
			paramMap.put("dir", dir.toUpperCase());
		}
		List<Alarm> result = new ArrayList<Alarm>();
		int totCnt = 0;
		List<Long> groupIds = (List<Long>) paramMap.get("groupIdList");
		// With group ids present, each chunk of at most CommonConstants.PARTITION_SIZE ids runs
		// both the page query and the count query with otherwise identical parameters. Rows are
		// appended in chunk order and counts are summed. If the size were N, then 2N+1 ids would
		// run three pairs of queries. Because startPos and pageSize are reused, each chunk
		// contributes its own page of rows.
		if (groupIds != null && groupIds.size() > 0) {
			List<List<Long>> list = Lists.partition(groupIds, CommonConstants.PARTITION_SIZE);
			for (int i = 0; i < list.size(); i++) {
				// Overwrites groupIdList on each round, so after the loop the map holds only the
				// last chunk.
				paramMap.put("groupIdList", list.get(i));
				result.addAll(getMapper().getAlarmDeviceList(paramMap));
				totCnt += getMapper().getAlarmDeviceListCount(paramMap);
			}
		} else {
			// Without group ids, one page query and one count query run with no groupIdList key.
			result.addAll(getMapper().getAlarmDeviceList(paramMap));
			totCnt += getMapper().getAlarmDeviceListCount(paramMap);
		}
		return new PagedListInfo(result, totCnt);
	}	

	/**
	 * Same filter building as getAlarmDeviceList but without the eventDate filter, and it reads
	 * through the ByDeviceId pair of mapper queries.
	 */
	public PagedListInfo getAlarmDeviceListByDeviceId(int startPos, int pageSize, Map condition) throws SQLException {
		Map<String, Object> paramMap = new HashMap<String, Object> ();
		paramMap.put("pageSize", pageSize);
		paramMap.put("startPos", (DaoTools.offsetStartPost(startPos)));

		SelectCondition condObj = (SelectCondition) condition.get("condition");
		String sort = condObj.getSort_name();
		String dir = condObj.getOrder_dir();

		Long search_id = null;
		if (condObj.getGroup_id() != null) {
			DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
			List<DeviceGroup> groupList = groupDao.getChildGroupList(condObj.getGroup_id().intValue(),true);
			if(groupList != null && groupList.size() > 0) {
				List<Long> groupIdList = new ArrayList<Long> ();
				for(int i=0; i<groupList.size(); i++) {
					groupIdList.add(groupList.get(i).getGroup_id());
				}
				paramMap.put("groupIdList", groupIdList);
			}
		}
		if (condition.get("search_id") != null && !((String) condition.get("search_id")).equals("")&& !((String) condition.get("search_id")).equalsIgnoreCase("null")) {
			search_id = Long.parseLong((String) condition.get("search_id"));
		}
		if (condObj.getSrc_name() != null && search_id == null) {
			if (!condObj.getSrc_name().equals("")) {
				String srcName = condObj.getSrc_name().replaceAll("_", "^_");	//to avoid that "_" is used as wildcard in SQL
				paramMap.put("srcName", srcName.toUpperCase());				
			}
		}
		if (condObj.getDevice_id() != null && search_id == null) {
			paramMap.put("deviceId", condObj.getDevice_id());
		}
		if (condObj.getDevice_model_name() != null && search_id == null) {
			paramMap.put("modelName", condObj.getDevice_model_name().toUpperCase());
		}
		if ( search_id != null) {
			paramMap.put("search_id", search_id);
			getAlarmListWhereClauseByCustomSearch(search_id, paramMap);
		}
		if (isValidOrder(sort, dir)) {
			paramMap.put("sort", sort.toUpperCase());
			paramMap.put("dir", dir.toUpperCase());
		}
		List<Alarm> result = new ArrayList<Alarm>();
		int totCnt = 0;
		List<Long> groupIds = (List<Long>) paramMap.get("groupIdList");
		if (groupIds != null && groupIds.size() > 0) {
			List<List<Long>> list = Lists.partition(groupIds, CommonConstants.PARTITION_SIZE);
			for (int i = 0; i < list.size(); i++) {
				paramMap.put("groupIdList", list.get(i));
				result.addAll(getMapper().getAlarmDeviceListByDeviceId(paramMap));
				totCnt += getMapper().getAlarmDeviceListByDeviceIdCount(paramMap);
			}
		} else {
			result.addAll(getMapper().getAlarmDeviceListByDeviceId(paramMap));
			totCnt += getMapper().getAlarmDeviceListByDeviceIdCount(paramMap);
		}
		return new PagedListInfo(result, totCnt);
	}

	/**
	 * Unpaged alarm export: no startPos or pageSize keys are set. Unlike the paged list,
	 * underscores in the source name are not escaped, and both the source and model names keep
	 * their case.
	 */
	public List<Alarm> getAlarmListToExport(Map condition) throws SQLException {
		Map<String, Object> paramMap = new HashMap<String, Object> ();

		SelectCondition condObj = (SelectCondition) condition.get("condition");
		String sort = condObj.getSort_name();
		String dir = condObj.getOrder_dir();
		
		Long search_id = null;
		if (condObj.getGroup_id() != null) {
			DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
			List<DeviceGroup> groupList = groupDao.getChildGroupList(condObj.getGroup_id().intValue(),true);
			if(groupList != null && groupList.size() > 0) {
				List<Long> groupIdList = new ArrayList<Long> ();
				for(int i=0; i<groupList.size(); i++) {
					groupIdList.add(groupList.get(i).getGroup_id());
				}
				paramMap.put("groupIdList", groupIdList);
			}
		}
		if (condition.get("search_id") != null && !((String) condition.get("search_id")).equals("")&& !((String) condition.get("search_id")).equalsIgnoreCase("null")) {
			search_id = Long.parseLong((String) condition.get("search_id"));
		}

		if (condObj.getSrc_name() != null && search_id == null) {
			if (!condObj.getSrc_name().equals("")) {	
				paramMap.put("srcName", condObj.getSrc_name());				
			}
		}
		if (condObj.getDevice_id() != null && search_id == null) {
			paramMap.put("deviceId", condObj.getDevice_id());
		}
		if (condObj.getDevice_model_name() != null && search_id == null) {
			paramMap.put("modelName", condObj.getDevice_model_name());
		}
		if ( search_id != null) {
			paramMap.put("search_id", search_id);
			getAlarmListWhereClauseByCustomSearch(search_id, paramMap);
		}
		if (isValidOrder(sort, dir)) {
			paramMap.put("sort", sort.toUpperCase());
			paramMap.put("dir", dir.toUpperCase());
		}
		List<Alarm> result = new ArrayList<Alarm>();
		List<Long> groupIds = (List<Long>) paramMap.get("groupIdList");
		// Group chunks are queried one by one and their rows concatenated; no count is taken.
		if (groupIds != null && groupIds.size() > 0) {
			List<List<Long>> list = Lists.partition(groupIds, CommonConstants.PARTITION_SIZE);
			for (int i = 0; i < list.size(); i++) {
				paramMap.put("groupIdList", list.get(i));
				result.addAll(getMapper().getAlarmListToExport(paramMap));
			}
		} else {
			result.addAll(getMapper().getAlarmListToExport(paramMap));
		}
		return result;
	}

	/**
	 * Loads the saved alarm search and copies each non-empty string field and each non-null event
	 * date into params. It calls equals on every string field, so the saved search and its device
	 * id, device name, model name and event name must be non-null. Otherwise a
	 * NullPointerException results. Either event date bound may be present alone, which gives an
	 * open-ended range.
	 */
	private void getAlarmListWhereClauseByCustomSearch(Long searchId, Map<String, Object> params) throws SQLException {
		DeviceAlarmSearchInfo searchInfo = DeviceAlarmSearchInfoImpl.getInstance();
		DeviceAlarmSearch search = searchInfo.getDeviceAlarmSearchBySearchId(searchId);
		if (!search.getDevice_id().equals("")) {
			params.put("a_deviceId", search.getDevice_id());
		}
		if (!search.getDevice_name().equals("")) {
			params.put("deviceName", search.getDevice_name());
		}
		if (!search.getDevice_model_name().equals("")) {
			params.put("deviceModelName", search.getDevice_model_name());
		}
		if (!search.getEvent_name().equals("")) {
			params.put("eventName", search.getEvent_name());
		}
		if (search.getEvent_start_date() != null || search.getEvent_end_date() != null) {
			if (search.getEvent_start_date() != null) {
				params.put("eventStartDate", search.getEvent_start_date());
			}
			if (search.getEvent_end_date() != null) {
				params.put("eventEndDate", search.getEvent_end_date());
			}
		}
	}

	/**
	 * Counts alarms with only the saved search applied; there is no group, paging or sort
	 * handling. Without a usable search_id the mapper receives an empty map.
	 */
	public int getCntAlarmDeviceList(Map condition) throws SQLException {
		int totCnt = 0;
		Map<String, Object> paramMap = new HashMap<String, Object>();
		Long search_id = null;
		if (condition.get("search_id") != null && !((String) condition.get("search_id")).equals("")&& !((String) condition.get("search_id")).equalsIgnoreCase("null")) {
			search_id = Long.parseLong((String) condition.get("search_id"));
		}
		if (search_id != null) {
			paramMap.put("search_id", search_id);
			getAlarmListWhereClauseByCustomSearch(search_id, paramMap);
		}

		totCnt = getMapper().getCntAlarmDeviceList(paramMap);
		return totCnt;
	}
	
	/**
	 * Fault counterpart of getCntAlarmDeviceList, using the saved fault search fields instead.
	 */
	public int getCntFaultDeviceList(Map condition) throws SQLException {
		int totCnt = 0;
		Map<String, Object> paramMap = new HashMap<String, Object>();
		Long search_id = null;
		if (condition.get("search_id") != null && !((String) condition.get("search_id")).equals("")&& !((String) condition.get("search_id")).equalsIgnoreCase("null")) {
			search_id = Long.parseLong((String) condition.get("search_id"));
		}
		if (search_id != null) {
			paramMap.put("search_id", search_id);
			getFaultListWhereClauseByCustomSearch(search_id, paramMap);
		}
		
		totCnt = getMapper().getCntFaultDeviceList(paramMap);
		return totCnt;
	}

	/**
	 * Pass-through lookups by id. The alarm id is a String, while the fault id is a Long.
	 */
	public Alarm getDeviceAlarmDetail(String alarm_id) throws SQLException {
		return getMapper().getDeviceAlarmDetail(alarm_id);
	}

	public Fault getDeviceFaultDetail(Long fault_id) throws SQLException {
		return getMapper().getDeviceFaultDetail(fault_id);
	}

	/**
	 * Returns event name rows as string maps; the isFault flag is forwarded to the mapper as is.
	 */
	public List<Map<String, String>> getEventName(boolean isFault) throws SQLException {
		return getMapper().getEventName(isFault);
	}

	/**
	 * Fault version of getAlarmDeviceList, with the same group expansion, search_id handling,
	 * underscore escaping, uppercasing, event date and sort checks. The saved search comes from
	 * getFaultListWhereClauseByCustomSearch, and the rows are Fault objects.
	 */
	public PagedListInfo getFaultDeviceList(int startPos, int pageSize, Map condition) throws SQLException {
		Map<String, Object> paramMap = new HashMap<String, Object> ();
		paramMap.put("pageSize", pageSize);
		paramMap.put("startPos", (DaoTools.offsetStartPost(startPos)));
		
		SelectCondition condObj = (SelectCondition) condition.get("condition");
		String sort = condObj.getSort_name();
		String dir = condObj.getOrder_dir();

		Long search_id = null;
		if (condObj.getGroup_id() != null) {
			DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
			List<DeviceGroup> groupList = groupDao.getChildGroupList(condObj.getGroup_id().intValue(),true);
			if(groupList != null && groupList.size() > 0) {
				List<Long> groupIdList = new ArrayList<Long> ();
				for(int i=0; i<groupList.size(); i++) {
					groupIdList.add(groupList.get(i).getGroup_id());
				}
				paramMap.put("groupIdList", groupIdList);
			}
		}
		if (condition.get("search_id") != null && !((String) condition.get("search_id")).equals("")&& !((String) condition.get("search_id")).equalsIgnoreCase("null")) {
			search_id = Long.parseLong((String) condition.get("search_id"));
		}
		if (condObj.getSrc_name() != null && search_id == null) {
			if (!condObj.getSrc_name().equals("")) {
				String srcName = condObj.getSrc_name().replaceAll("_", "^_");	//to avoid that "_" is used as wildcard in SQL
				paramMap.put("srcName", srcName.toUpperCase());				
			}
		}
		if (condObj.getDevice_id() != null && search_id == null) {
			paramMap.put("deviceId", condObj.getDevice_id());
		}
		if (condObj.getDevice_model_name() != null && search_id == null) {
			paramMap.put("modelName", condObj.getDevice_model_name().toUpperCase());
		}
		if (search_id != null) {
			paramMap.put("search_id", search_id);
			getFaultListWhereClauseByCustomSearch(search_id, paramMap);
		}
		if (condition.get("eventDate") != null) {
			paramMap.put("event_date", condition.get("eventDate"));
		}
		if (isValidOrder(sort, dir)) {
			paramMap.put("sort", sort.toUpperCase());
			paramMap.put("dir", dir.toUpperCase());
		}
		List<Fault> result = new ArrayList<Fault>();
		int totCnt = 0;
		List<Long> groupIds = (List<Long>) paramMap.get("groupIdList");
		if (groupIds != null && groupIds.size() > 0) {
			List<List<Long>> list = Lists.partition(groupIds, CommonConstants.PARTITION_SIZE);
			for (int i = 0; i < list.size(); i++) {
				paramMap.put("groupIdList", list.get(i));
				result.addAll(getMapper().getFaultDeviceList(paramMap));
				totCnt += getMapper().getFaultDeviceListCount(paramMap);
			}
		} else {
			result.addAll(getMapper().getFaultDeviceList(paramMap));
			totCnt += getMapper().getFaultDeviceListCount(paramMap);
		}
		return new PagedListInfo(result, totCnt);
	}

	/**
	 * Pages client fault history. Unlike most list methods, group ids come from
	 * DeviceUtils.getGroupIdsByOrgManagerUserId rather than from the child group list. The sort
	 * column also gets an "A." prefix, so a sort name of "client_time" becomes "A.CLIENT_TIME".
	 */
	public PagedListInfo getClientFaultHistoryList(int startPos, int pageSize, Map condition) throws SQLException {
		Map<String, Object> paramMap = new HashMap<String, Object> ();
		paramMap.put("pageSize", pageSize);
		paramMap.put("startPos", (DaoTools.offsetStartPost(startPos)));
		
		SelectCondition condObj = (SelectCondition) condition.get("condition");
		String sort = condObj.getSort_name();
		String dir = condObj.getOrder_dir();

		Long search_id = null;
		if (condObj.getGroup_id() != null) {
			// When non-empty, this group list is used by the chunk loop below instead of the
			// current user's groups.
			List<Long> groupIds = DeviceUtils.getGroupIdsByOrgManagerUserId(condObj.getGroup_id(), condObj.getUser_id());
			if(groupIds != null && groupIds.size() > 0) {		
				paramMap.put("groupIdList", groupIds);
			}
		}
		if (condObj.getDevice_id() != null && search_id == null) {
			paramMap.put("deviceId", condObj.getDevice_id());
		}
		if (isValidOrder(sort, dir)) {
			paramMap.put("sort", "A." + sort.toUpperCase());
			paramMap.put("dir", dir.toUpperCase());
		}
		// The device id is also put under device_id, but only when it is non-empty. An empty
		// device id therefore still sets deviceId above while leaving device_id out.
		if (condObj.getDevice_id() != null) {
			if (!condObj.getDevice_id().equals("")) {
				paramMap.put("device_id", condObj.getDevice_id());
			}
		}
		if (condObj.getSrc_name() != null) {
			if (!condObj.getSrc_name().equals("")) {
				// The name is lowercased and wrapped for a contains match, so "Lobby" becomes
				// "%lobby%". Underscores are not escaped here.
				paramMap.put("deviceName", "%" + condObj.getSrc_name().toLowerCase() + "%");
			}
		}
		// Type, start id, end id and code are each forwarded unchanged, and only when non-null.
		if (condObj.getType() != null) paramMap.put("type", condObj.getType());
		if (condObj.getStart_id() != null) paramMap.put("start_id", condObj.getStart_id());
		if (condObj.getEnd_id() != null) paramMap.put("end_id", condObj.getEnd_id());
		if (condObj.getCode() != null) paramMap.put("code", condObj.getCode());

		List<ClientFaultEntity> result = new ArrayList<ClientFaultEntity>();
		int totCnt = 0;

		// Requires a logged-in user container, since the user's root group decides which groups
		// are queried when no group list was set above.
		UserContainer userContainer = SecurityUtils.getUserContainer();
		User user  = userContainer.getUser();
		// The null check works because groupIdList is only ever set for a non-empty list. If the
		// root-group lookup also returns null or empty, the else branch runs one query with no
		// groupIdList key.
		List<Long> groupIds = paramMap.get("groupIdList") != null ? (List<Long>) paramMap.get("groupIdList")
				: DeviceUtils.getGroupIdsByOrgManagerUserId(user.getRoot_group_id(), user.getUser_id());
		if(groupIds != null && groupIds.size() > 0) {
			//depending on the number of items in groupIdList, multiple queries will be made and will be combined
			List<List<Long>> list = Lists.partition(groupIds, CommonConstants.PARTITION_SIZE);
			for(int i=0; i<list.size(); i++) {
				paramMap.put("groupIdList", list.get(i));
				result.addAll(getMapper().getClientFaultList(paramMap));
				totCnt += getMapper().getClientFaultListCount(paramMap);
			}
		}
		else {				
			result.addAll(getMapper().getClientFaultList(paramMap));
			totCnt += getMapper().getClientFaultListCount(paramMap);
		}		
		return new PagedListInfo(result, totCnt);
	}
	
	/**
	 * Returns every client fault for the group's child groups. When groupId is null or yields no
	 * child groups, the query runs without a group filter. Both paging keys are -1, the same
	 * values used by several unpaged error/warning lookups below.
	 */
	public List<ClientFaultEntity> getClientFaultList(Long groupId) throws SQLException {
		Map<String, Object> paramMap = new HashMap<String, Object> ();
		paramMap.put("pageSize", -1);
		paramMap.put("startPos", -1);

		if (groupId != null) {
			DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
			List<DeviceGroup> groupList = groupDao.getChildGroupList(groupId.intValue(),true);
			if(groupList != null && groupList.size() > 0) {
				List<Long> groupIdList = new ArrayList<Long> ();
				for(int i=0; i<groupList.size(); i++) {
					groupIdList.add(groupList.get(i).getGroup_id());
				}
				paramMap.put("groupIdList", groupIdList);
			}
		}

		List<ClientFaultEntity> result = new ArrayList<ClientFaultEntity>();
		List<Long> groupIds = (List<Long>) paramMap.get("groupIdList");
		if (groupIds != null && groupIds.size() > 0) {
			List<List<Long>> list = Lists.partition(groupIds, CommonConstants.PARTITION_SIZE);
			for (int i = 0; i < list.size(); i++) {
				paramMap.put("groupIdList", list.get(i));
				result.addAll(getMapper().getClientFaultList(paramMap));
			}
		} else {
			result.addAll(getMapper().getClientFaultList(paramMap));
		}
		return result;
	}

	/**
	 * Fault page by device id. It differs from getFaultDeviceList in two ways: it omits the
	 * eventDate filter, and it adds deviceName (the lowercased source name) whenever a source name
	 * is set, even an empty one and even with a saved search. Because the saved search is applied
	 * afterward, its non-empty device name replaces that deviceName value.
	 */
	public PagedListInfo getFaultDeviceListByDeviceId(int startPos, int pageSize, Map condition) throws SQLException {
		Map<String, Object> paramMap = new HashMap<String, Object> ();
		paramMap.put("pageSize", pageSize);
		paramMap.put("startPos", (DaoTools.offsetStartPost(startPos)));

		SelectCondition condObj = (SelectCondition) condition.get("condition");
		String sort = condObj.getSort_name();
		String dir = condObj.getOrder_dir();

		Long search_id = null;
		if (condObj.getGroup_id() != null) {
			DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
			List<DeviceGroup> groupList = groupDao.getChildGroupList(condObj.getGroup_id().intValue(),true);
			if(groupList != null && groupList.size() > 0) {
				List<Long> groupIdList = new ArrayList<Long> ();
				for(int i=0; i<groupList.size(); i++) {
					groupIdList.add(groupList.get(i).getGroup_id());
				}
				paramMap.put("groupIdList", groupIdList);
			}
		}
		if (condition.get("search_id") != null && !((String) condition.get("search_id")).equals("")&& !((String) condition.get("search_id")).equalsIgnoreCase("null")) {
			search_id = Long.parseLong((String) condition.get("search_id"));
		}
		if (condObj.getSrc_name() != null && search_id == null) {
			if (!condObj.getSrc_name().equals("")) {
				String srcName = condObj.getSrc_name().replaceAll("_", "^_");	//to avoid that "_" is used as wildcard in SQL
				paramMap.put("srcName", srcName.toUpperCase());				
			}
		}
		if (condObj.getDevice_id() != null && search_id == null) {
			paramMap.put("deviceId", condObj.getDevice_id());
		}
		if (condObj.getSrc_name() != null) {
			paramMap.put("deviceName", condObj.getSrc_name().toLowerCase());
		}
		if (condObj.getDevice_model_name() != null && search_id == null) {
			paramMap.put("modelName", condObj.getDevice_model_name().toUpperCase());
		}
		if ( search_id != null) {
			paramMap.put("search_id", search_id);
			getFaultListWhereClauseByCustomSearch(search_id, paramMap);
		}
		if (isValidOrder(sort, dir)) {
			paramMap.put("sort", sort.toUpperCase());
			paramMap.put("dir", dir.toUpperCase());
		}
		List<Fault> result = new ArrayList<Fault>();
		int totCnt = 0;
		List<Long> groupIds = (List<Long>) paramMap.get("groupIdList");
		if (groupIds != null && groupIds.size() > 0) {
			List<List<Long>> list = Lists.partition(groupIds, CommonConstants.PARTITION_SIZE);
			for (int i = 0; i < list.size(); i++) {
				paramMap.put("groupIdList", list.get(i));
				result.addAll(getMapper().getFaultDeviceListByDeviceId(paramMap));
				totCnt += getMapper().getFaultDeviceListByDeviceIdCount(paramMap);
			}
		} else {
			result.addAll(getMapper().getFaultDeviceListByDeviceId(paramMap));
			totCnt += getMapper().getFaultDeviceListByDeviceIdCount(paramMap);
		}
		return new PagedListInfo(result, totCnt);
	}
	/**
	 * Fault page for the AtHome queries, limited to as_state_enumValue "02", the state value that
	 * setFaultStateToComplete writes. It reads no search_id and no eventDate, and device id is
	 * forwarded whenever non-null.
	 */
	public PagedListInfo getFaultDeviceListAtHome(int startPos, int pageSize, Map condition) throws SQLException {
		Map<String, Object> paramMap = new HashMap<String, Object> ();
		paramMap.put("pageSize", pageSize);
		paramMap.put("startPos", (DaoTools.offsetStartPost(startPos)));
		paramMap.put("as_state_enumValue", "02");
		
		SelectCondition condObj = (SelectCondition) condition.get("condition");
		String sort = condObj.getSort_name();
		String dir = condObj.getOrder_dir();
		
		if (condObj.getGroup_id() != null) {
			DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
			List<DeviceGroup> groupList = groupDao.getChildGroupList(condObj.getGroup_id().intValue(),true);
			if(groupList != null && groupList.size() > 0) {
				List<Long> groupIdList = new ArrayList<Long> ();
				for(int i=0; i<groupList.size(); i++) {
					groupIdList.add(groupList.get(i).getGroup_id());
				}
				paramMap.put("groupIdList", groupIdList);
			}
		}
		if (condObj.getSrc_name() != null) {
			if (!condObj.getSrc_name().equals("")) {
				String srcName = condObj.getSrc_name().replaceAll("_", "^_");	//to avoid that "_" is used as wildcard in SQL
				// Unlike the other paged lists, the escaped name keeps its case, so "lobby_tv" is
				// sent as "lobby^_tv". The model name below is not uppercased either.
				paramMap.put("srcName", srcName);				
			}
		}
		if (condObj.getDevice_id() != null) {
			paramMap.put("deviceId", condObj.getDevice_id());
		}
		if (condObj.getDevice_model_name() != null) {
			paramMap.put("modelName", condObj.getDevice_model_name());
		}
		if (isValidOrder(sort, dir)) {
			paramMap.put("sort", sort.toUpperCase());
			paramMap.put("dir", dir.toUpperCase());
		}
		List<Fault> result = new ArrayList<Fault>();
		int totCnt = 0;
		List<Long> groupIds = (List<Long>) paramMap.get("groupIdList");
		if (groupIds != null && groupIds.size() > 0) {
			List<List<Long>> list = Lists.partition(groupIds, CommonConstants.PARTITION_SIZE);
			for (int i = 0; i < list.size(); i++) {
				paramMap.put("groupIdList", list.get(i));
				result.addAll(getMapper().getFaultDeviceListAtHome(paramMap));
				totCnt += getMapper().getFaultDeviceListAtHomeCount(paramMap);
			}
		} else {
			result.addAll(getMapper().getFaultDeviceListAtHome(paramMap));
			totCnt += getMapper().getFaultDeviceListAtHomeCount(paramMap);
		}
		return new PagedListInfo(result, totCnt);
	}

	/**
	 * Fault export mirroring getAlarmListToExport: no paging keys, raw source and model names, and
	 * chunked queries whose rows are concatenated with no count.
	 */
	public List<Fault> getFaultListToExport(Map condition) throws SQLException {
		Map<String, Object> paramMap = new HashMap<String, Object> ();

		SelectCondition condObj = (SelectCondition) condition.get("condition");

		String sort = condObj.getSort_name();
		String dir = condObj.getOrder_dir();
		Long search_id = null;
		if (condObj.getGroup_id() != null) {
			DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
			List<DeviceGroup> groupList = groupDao.getChildGroupList(condObj.getGroup_id().intValue(),true);
			if(groupList != null && groupList.size() > 0) {
				List<Long> groupIdList = new ArrayList<Long> ();
				for(int i=0; i<groupList.size(); i++) {
					groupIdList.add(groupList.get(i).getGroup_id());
				}
				paramMap.put("groupIdList", groupIdList);
			}
		}
		if (condition.get("search_id") != null && !((String) condition.get("search_id")).equals("")&& !((String) condition.get("search_id")).equalsIgnoreCase("null")) {
			search_id = Long.parseLong((String) condition.get("search_id"));
		}
		if (condObj.getSrc_name() != null && search_id == null) {
			if (!condObj.getSrc_name().equals("")) {
				paramMap.put("srcName", condObj.getSrc_name());				
			}
		}
		if (condObj.getDevice_id() != null && search_id == null) {
			paramMap.put("deviceId", condObj.getDevice_id());
		}
		if (condObj.getDevice_model_name() != null && search_id == null) {
			paramMap.put("modelName", condObj.getDevice_model_name());
		}
		if ( search_id != null) {
			paramMap.put("search_id", search_id);
			getFaultListWhereClauseByCustomSearch(search_id, paramMap);
		}
		if (isValidOrder(sort, dir)) {
			paramMap.put("sort", sort.toUpperCase());
			paramMap.put("dir", dir.toUpperCase());
		}
		List<Fault> result = new ArrayList<Fault>();
		List<Long> groupIds = (List<Long>) paramMap.get("groupIdList");
		if (groupIds != null && groupIds.size() > 0) {
			List<List<Long>> list = Lists.partition(groupIds, CommonConstants.PARTITION_SIZE);
			for (int i = 0; i < list.size(); i++) {
				paramMap.put("groupIdList", list.get(i));
				result.addAll(getMapper().getFaultListToExport(paramMap));
			}
		} else {
			result.addAll(getMapper().getFaultListToExport(paramMap));
		}
		return result;
	}
	
	/**
	 * Loads the saved fault search and copies non-empty string fields and non-null dates into
	 * params. Beyond the fields the alarm search uses, it adds state, receiptor and processor
	 * filters and the receipt and process date ranges. Every string field, including as_state,
	 * receiptor_id and processor_id, must be non-null, because equals is called on it.
	 */
	private void getFaultListWhereClauseByCustomSearch(Long searchId, Map<String, Object> params) throws SQLException {
		DeviceFaultSearchInfo searchInfo = DeviceFaultSearchInfoImpl.getInstance();
		DeviceFaultSearch search = searchInfo.getDeviceFaultSearchBySearchId(searchId);
		if (!search.getDevice_id().equals("")) {
			params.put("a_deviceId", search.getDevice_id());
		}
		if (!search.getDevice_name().equals("")) {
			params.put("deviceName", search.getDevice_name());
		}
		if (!search.getDevice_model_name().equals("")) {
			params.put("deviceModelName", search.getDevice_model_name());
		}
		if (!search.getEvent_name().equals("")) {
			params.put("eventName", search.getEvent_name());
		}
		if (!search.getAs_state().equals("")) {
			params.put("as_state", search.getAs_state());
		}
		if (!search.getReceiptor_id().equals("")) {
			params.put("receiptor_id", search.getReceiptor_id());
		}
		if (!search.getProcessor_id().equals("")) {
			params.put("processor_id", search.getProcessor_id());
		}
		if (search.getEvent_start_date() != null || search.getEvent_end_date() != null) {
			if (search.getEvent_start_date() != null) {
				params.put("eventStartDate", search.getEvent_start_date());
			}
			if (search.getEvent_end_date() != null) {
				params.put("eventEndDate", search.getEvent_end_date());
			}
		}
		// The three date ranges are independent of each other, and any one bound may be set
		// without its partner.
		if (search.getReceipt_start_date() != null || search.getReceipt_end_date() != null) {
			if (search.getReceipt_start_date() != null) {
				params.put("receiptStartDate", search.getReceipt_start_date());
			}
			if (search.getReceipt_end_date() != null) {
				params.put("receiptEndDate", search.getReceipt_end_date());
			}
		}
		if (search.getProcess_start_date() != null || search.getProcess_end_date() != null) {
			if (search.getProcess_start_date() != null) {
				params.put("processStartDate", search.getProcess_start_date());
			}
			if (search.getProcess_end_date() != null) {
				params.put("processEndDate", search.getProcess_end_date());
			}
		}
	}

	/**
	 * Returns the mapper's raw, untyped list for the device and fault id.
	 */
	public List getFaultStatus(String device_id, Long fault_id) throws SQLException {
		return getMapper().getFaultStatus(device_id, fault_id);
	}

	public void insert(Alarm alarm) throws SQLException {
		getMapper().insert(alarm);
	}

	/**
	 * Links an alarm to a fault using the alarm's own fault id and alarm id, so both must already
	 * be set on the object.
	 */
	public boolean setFaultId(Alarm alarm) throws SQLException {
		return getMapper().setFaultId(alarm.getFault_id(), alarm.getAlarm_id());
	}

	/**
	 * Marks the fault complete with state "02" and passes the processor id along.
	 */
	public Boolean setFaultStateToComplete(Long fault_id, String processor_id)
			throws SQLException {
		return getMapper().setFaultStateToComplete(fault_id, processor_id, "02");
	}

	/**
	 * Moves the fault to state "01" and passes the receiptor id along.
	 */
	public Boolean setFaultStateToProcess(Long fault_id, String receiptor_id)
			throws SQLException {
		return getMapper().setFaultStateToProcess(fault_id, receiptor_id, "01");
	}
	/**
	 * Writes state "01", the same value that setFaultStateToProcess uses.
	 */
	public Boolean setStateRollback(Long fault_id) throws SQLException {
		return getMapper().setStateRollback(fault_id, "01");
	}

	/**
	 * Turns the mapper's count into a flag: true for any positive count, false for zero.
	 */
	public Boolean getIsAlarm(String deviceId) throws SQLException {
		int totCnt = 0;
		totCnt = getMapper().getIsAlarm(deviceId);
		if(totCnt > 0){
			return true;
		}
		return false;
	}
	
	/**
	 * Same count-to-flag conversion for faults.
	 */
	public Boolean getIsFault(String deviceId) throws SQLException {
		int totCnt = 0;
		totCnt = getMapper().getIsFault(deviceId);
		if(totCnt > 0){
			return true;
		}
		return false;
	}
	
	public String getErrorScript(String error_code) throws SQLException {
		String result = getMapper().getErrorScript(error_code);
		return result;
	}
	
	public List<ClientFaultEntity> getClientFaultListByDeviceId(String device_id) throws SQLException {
		List<ClientFaultEntity> result = getMapper().getClientFaultListByDeviceId(device_id);
		return result;
	}
	
	/**
	 * Deletes one client fault row by the integer id, the kind of id that addClientFaultList
	 * returns.
	 */
	public boolean deleteClientFaultListById(Integer id) throws SQLException {
		return getMapper().deleteClientFaultListById(id);
	}

	/**
	 * Passes the whole group id list in one query, without the chunking the paged methods use, so
	 * the caller decides how many ids go in.
	 */
	public List<Alarm> getAlarmListByGroupId(List<Long> groupIds, Timestamp startDate, Timestamp endDate) throws SQLException {		
		return getMapper().getAlarmListByGroupId(groupIds, startDate, endDate);
	}
	
	/**
	 * Pages device error/warning rows. Sort and an uppercased type are added when present. When a
	 * non-empty user id passes DeviceUtils.isDeviceGroupAuth for the condition's role, userId and
	 * isDeviceGroupAuth=true are added as well. Group ids come from the org id and user id, and a
	 * non-empty source name is sent unchanged as deviceName.
	 */
	public PagedListInfo getDeviceErrorWarningList(int startPos, int pageSize, Map condition) throws SQLException {
		List<DeviceErrorWarningEntity> result = new ArrayList<DeviceErrorWarningEntity>();
		int totCnt = 0;

		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("pageSize", pageSize);
		paramMap.put("startPos", DaoTools.offsetStartPost(startPos));

		SelectCondition conditionObj = (SelectCondition) condition.get("condition");

		if(isValidOrder(conditionObj.getSort_name(), conditionObj.getOrder_dir())) {
			paramMap.put("sort", conditionObj.getSort_name().toUpperCase());
			paramMap.put("dir", conditionObj.getOrder_dir().toUpperCase());
		}
		if(conditionObj.getType() != null) {
			paramMap.put("type", conditionObj.getType().toUpperCase());
		}
		String roleName = conditionObj.getRole_name();
		String userId = conditionObj.getUser_id();

		boolean isDeviceGroupAuth = false;
		if (StrUtils.isNotEmpty(userId)) {
			if (DeviceUtils.isDeviceGroupAuth(roleName,userId)) {
				isDeviceGroupAuth = true;
				paramMap.put("userId", userId);
				paramMap.put("isDeviceGroupAuth", isDeviceGroupAuth);
			}
		}

		List<Long> groupIds = null;
		if(conditionObj.getOrg_id() != null && conditionObj.getUser_id() != null )
		{
			groupIds = DeviceUtils.getGroupIdsByOrgManagerUserId(conditionObj.getOrg_id(), conditionObj.getUser_id());
		}

		if (conditionObj.getSrc_name() != null) {
			if (!conditionObj.getSrc_name().equals("")) {
				paramMap.put("deviceName", conditionObj.getSrc_name());				
			}
		}

		if(groupIds != null && groupIds.size() > 0)
		{
			//depending on the number of items in groupIdList, multiple queries will be made and will be combined
			List<List<Long>> list = Lists.partition(groupIds, CommonConstants.PARTITION_SIZE);
			for(int i=0; i<list.size(); i++)
			{
				paramMap.put("groupIdList", list.get(i));
				result.addAll(getMapper().getDeviceErrorWarningList(paramMap));
				totCnt += getMapper().getDeviceErrorWarningListCount(paramMap);
			}

		}
		else {
			result.addAll(getMapper().getDeviceErrorWarningList(paramMap));
			totCnt += getMapper().getDeviceErrorWarningListCount(paramMap);
		}

		return new PagedListInfo(result, totCnt);
	}

	/**
	 * Pages error/warning entries with optional sort, uppercased type, device id and post time.
	 * Results are grouped by the org manager's groups when both org id and user id are set;
	 * otherwise one query runs without groupIdList.
	 */
	public PagedListInfo getErrorWarningList(int startPos, int pageSize, Map condition) throws SQLException {
		List<ErrorWarning> result = new ArrayList<ErrorWarning>();
		int totCnt = 0;

		Map<String, Object> paramMap = new HashMap<String, Object> ();
		paramMap.put("pageSize", pageSize);
		paramMap.put("startPos", (DaoTools.offsetStartPost(startPos)));

		SelectCondition conditionObj = (SelectCondition) condition.get("condition");

		if(isValidOrder(conditionObj.getSort_name(), conditionObj.getOrder_dir())) {
			paramMap.put("sort", conditionObj.getSort_name().toUpperCase());
			paramMap.put("dir", conditionObj.getOrder_dir().toUpperCase());
		}
		if(conditionObj.getType() != null) {
			paramMap.put("type", conditionObj.getType().toUpperCase());
		}
		if (conditionObj.getDevice_id() != null) {
			paramMap.put("deviceId", conditionObj.getDevice_id());			
		}
		if (conditionObj.getPost_time() != null) {
			paramMap.put("postTime", conditionObj.getPost_time());
		}

		List<Long> groupIds = null;
		if(conditionObj.getOrg_id() != null && conditionObj.getUser_id() != null ) {
			groupIds = DeviceUtils.getGroupIdsByOrgManagerUserId(conditionObj.getOrg_id(), conditionObj.getUser_id());
		}
		if(groupIds != null && groupIds.size() > 0) {
			//depending on the number of items in groupIdList, multiple queries will be made and will be combined
			List<List<Long>> list = Lists.partition(groupIds, CommonConstants.PARTITION_SIZE);
			for(int i=0; i<list.size(); i++) {
				paramMap.put("groupIdList", list.get(i));
				result.addAll(getMapper().getErrorWarningList(paramMap));
				totCnt += getMapper().getErrorWarningListCount(paramMap);
			}
		} else {
			result.addAll(getMapper().getErrorWarningList(paramMap));
			totCnt += getMapper().getErrorWarningListCount(paramMap);
		}
		return new PagedListInfo(result, totCnt);
	}

	/**
	 * Unpaged error/warning list: pageSize -1 with startPos 0 and an optional uppercased type.
	 * Queries are chunked over the org manager's groups when both orgId and userId are given.
	 */
	public List<ErrorWarning> getErrorWarningList(String type, Long orgId, String userId) throws SQLException {
		List<ErrorWarning> result = new ArrayList<ErrorWarning>();

		Map<String, Object> paramMap = new HashMap<String, Object> ();
		paramMap.put("pageSize", -1);
		paramMap.put("startPos", 0);
		if (type != null) {
			paramMap.put("type", type.toUpperCase());
		}

		List<Long> groupIds = null;
		if(orgId != null && userId != null) {
			groupIds = DeviceUtils.getGroupIdsByOrgManagerUserId(orgId, userId);
		}
		if(groupIds != null && groupIds.size() > 0) {
			//depending on the number of items in groupIdList, multiple queries will be made and will be combined
			List<List<Long>> list = Lists.partition(groupIds, CommonConstants.PARTITION_SIZE);
			for(int i=0; i<list.size(); i++) {
				paramMap.put("groupIdList", list.get(i));
				result.addAll(getMapper().getErrorWarningList(paramMap));
			}
		} else {
			result.addAll(getMapper().getErrorWarningList(paramMap));
		}
		return result;
	}

	
	/**
	 * Hands the caller's map straight to the count query, so its keys must already be the ones the
	 * other builders use, such as type, deviceId or groupIdList. No sort check or group chunking
	 * is applied.
	 */
	public int getCntErrorWarning(Map condition) throws SQLException {
		return getMapper().getErrorWarningListCount(condition);
	}

	/**
	 * Lists all error/warnings filtered only by recovered; a null recovered is put into the map as
	 * null.
	 */
	public List<ErrorWarning> getErrorWarningList(Boolean recovered) throws SQLException {
		Map<String, Object> paramMap = new HashMap<String, Object> ();
		paramMap.put("recovered", recovered);
		paramMap.put("pageSize", -1);
		paramMap.put("startPos", -1);
		return getMapper().getErrorWarningList(paramMap);
	}
	
	public ErrorWarning getErrorWarning(String deviceId, String code, String level, Boolean recovered) throws SQLException {
		return getMapper().getErrorWarning(deviceId, code, level, recovered);
	}
	
	public boolean addErrorWarning(ErrorWarning ew) throws SQLException {
		return getMapper().addErrorWarning(ew);	
	}

	public boolean setErrorWarning(ErrorWarning ew) throws SQLException {
		return getMapper().setErrorWarning(ew);
	}

	/**
	 * Deletes one error/warning entry, found by its first fault id, and the client faults matched
	 * by code, the last fault's level, and the first and last fault ids. Both deletes share one
	 * session that is committed once. A SQLException rolls back both and is rethrown, and the
	 * session is closed in every case. ew.getLast_fault() must be non-null.
	 */
	public boolean deleteErrorWarning(String deviceId, ErrorWarning ew) throws SQLException {
		SqlSession session = openNewSession(false);
		AlarmDaoMapper mapper = getMapper(session);
		try {
			mapper.deleteErrorWarning(deviceId, ew.getFirst_fault_id());
			mapper.deleteClientFault(deviceId, ew.getCode(), ew.getLast_fault().getLevel(), ew.getFirst_fault_id(), ew.getLast_fault_id());
			session.commit();
		} catch (SQLException se) {
			session.rollback();
			throw se;
		} finally {
			session.close();
		}
		// Returns true whenever no exception escapes.
		return true;		
	}

	/**
	 * Bulk form of the delete above. It lists the device's entries of the given type, then deletes
	 * each entry and its client faults before a single commit. For every type except
	 * softwareWarning (compared ignoring case), including a null type, recovered=true is added to
	 * the listing filter. For softwareWarning the recovered key is left out. An empty list still
	 * commits and returns true.
	 */
	public boolean deleteErrorWarning(String deviceId, String type) throws SQLException {
		SqlSession session = openNewSession(false);
		AlarmDaoMapper mapper = getMapper(session);

		Map<String, Object> paramMap = new HashMap<String, Object> ();
		List<ErrorWarning> ewList = new ArrayList<ErrorWarning>();
		if (type != null) {
			paramMap.put("type", type.toUpperCase());
		}
		paramMap.put("deviceId", deviceId);
		paramMap.put("pageSize", -1);
		paramMap.put("startPos", -1);
		if(!"softwareWarning".equalsIgnoreCase(type)) {
			paramMap.put("recovered", true);
		}

		try {
			// Listing and deleting in the same session keeps the read and all deletes inside one
			// commit or rollback.
			ewList.addAll(mapper.getErrorWarningList(paramMap));
		
			for (ErrorWarning ew : ewList) {
				mapper.deleteErrorWarning(deviceId, ew.getFirst_fault_id());
				mapper.deleteClientFault(deviceId, ew.getCode(), ew.getLast_fault().getLevel(), ew.getFirst_fault_id(), ew.getLast_fault_id());
			}
			session.commit();
		} catch (SQLException se) {
			session.rollback();
			throw se;
		} finally {
			session.close();
		}
		return true;		
	}

	/**
	 * type must be non-null, because equalsIgnoreCase is called on it. For SOFTWAREWARNING in any
	 * case, recovered is cleared to null before the query, whatever the caller passed.
	 */
	public List<ErrorWarning> getErrorWarningListByOrganization(String organization, Boolean recovered,String type) throws SQLException {
		if(type.equalsIgnoreCase("SOFTWAREWARNING")) {
			recovered = null;
		}
		return getMapper().getErrorWarningListByOrganization(organization, recovered,type);
	}	
	
	/**
	 * Unpaged error/warning search by text. For a user that DeviceUtils.isDeviceGroupAuth accepts,
	 * the groups are all groups that user has authority over; otherwise they come from orgId and
	 * userId when both are given. If the chosen source yields no ids, one query runs without
	 * groupIdList. The current user container must be available.
	 */
	public List<ErrorWarning> getErrorWarningListBySearchText(String type, Long orgId, String userId, String searchText) throws SQLException {
		List<ErrorWarning> result = new ArrayList<ErrorWarning>();

		Map<String, Object> paramMap = new HashMap<String, Object> ();
		paramMap.put("pageSize", -1);
		paramMap.put("startPos", 0);
		if (type != null) {
			paramMap.put("type", type.toUpperCase());
		}
		if (searchText != null) {
			paramMap.put("searchText", searchText);
		}

		List<Long> groupIds = null;
		UserContainer userContainer = SecurityUtils.getUserContainer();
		User user  = userContainer.getUser();
		boolean permissions_func = DeviceUtils.isDeviceGroupAuth(user);
		if (permissions_func)
		{
			DeviceGroupInfo deviceGroup = DeviceGroupInfoImpl.getInstance();
			List<Long> permissionDeviceGroupList = deviceGroup.getAllAuthorityDeviceGroups(user.getUser_id());
			if (permissionDeviceGroupList != null && permissionDeviceGroupList.size() > 0) {
				groupIds = permissionDeviceGroupList;
			}
		}
		else
		{
			if(orgId != null && userId != null) {
				groupIds = DeviceUtils.getGroupIdsByOrgManagerUserId(orgId, userId);
			}
		}
		if(groupIds != null && groupIds.size() > 0) {
			//depending on the number of items in groupIdList, multiple queries will be made and will be combined
			List<List<Long>> list = Lists.partition(groupIds, CommonConstants.PARTITION_SIZE);
			for(int i=0; i<list.size(); i++) {
				paramMap.put("groupIdList", list.get(i));
				result.addAll(getMapper().getErrorWarningList(paramMap));
			}
		} else {
			result.addAll(getMapper().getErrorWarningList(paramMap));
		}
		return result;
	}

	/**
	 * Both statistics queries pass the organization straight through; the daily one also takes the
	 * starting timestamp.
	 */
	public List<DeviceErrorWarningStaticEntity> getErrorWarningDailyStatics(String organization, Timestamp fromDate) throws SQLException {
		return getMapper().getErrorWarningDailyStatics(organization, fromDate);
	}

	public List<DeviceErrorWarningStaticEntity> getErrorWarningCategoryStatics(String organization) throws SQLException {
		return getMapper().getErrorWarningCategoryStatics(organization);
	}
}
