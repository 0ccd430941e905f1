/*
 * Turns a caller's condition map into filter arguments for queries over device logs, remote job
 * logs, server logs and service history, and hands them to the DeviceLogDaoMapper. Most paged
 * methods read a LogCondition stored under "condition", parse an optional "search_id" string, turn
 * it into a saved search through singleton search services, then run a list query and a matching
 * count query and wrap both in a PagedListInfo. Count and export methods repeat the same parsing
 * without paging. Beyond the SqlSession held by the base class no state is shared, so the methods
 * can be called in any order.
 */
package com.samsung.magicinfo.framework.device.log.dao;

import com.samsung.common.constants.GroupConstants;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceLogSearch;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.RemoteJobLogSearch;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.ServerLogSearch;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.ServiceHistorySearch;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.manager.DeviceLogSearchInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.manager.DeviceLogSearchInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.manager.RemoteJobLogSearchInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.manager.RemoteJobLogSearchInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.manager.ServerLogSearchInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.manager.ServerLogSearchInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.manager.ServiceHistorySearchInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.manager.ServiceHistorySearchInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.log.entity.LogCondition;
import com.samsung.magicinfo.framework.device.log.entity.RemoteJobLogEntity;
import com.samsung.magicinfo.framework.device.log.entity.ServerLogEntity;
import com.samsung.magicinfo.framework.device.log.entity.ServiceHistoryEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * Each public method turns caller input into mapper arguments; getMapper(), inherited from
 * SqlSessionBaseDao, gives the DeviceLogDaoMapper that runs each query.
 */
public class DeviceLogDao extends SqlSessionBaseDao<DeviceLogDaoMapper> {
	/**
	 * DAO Constructor
	 **/
	public DeviceLogDao(SqlSession sqlSession) {
		// The session is stored by the base class, and every getMapper() call in this class works
		// against it.
		super(sqlSession);
	}
	
	/**
	 * ActList를 구한다.
	 * @param tid
	 * @return List<ServiceHistoryEntity>
	 * @throws SQLException
	 */
	public List<ServiceHistoryEntity> getActList(String tid) throws SQLException {
		// tid must be a decimal number string: new Long(String) throws NumberFormatException for
		// null or text such as "12a", before any query runs; "305" becomes 305L.
		return getMapper().getActList(new Long(tid));
	}
	
	/**
	 * 디바이스로그 목록을 가져온다.
	 * @param beginPos pageIndex * pageSize
	 * @param pageSize per page
	 * @param containMap conditions
	 * @return List<Map>
	 * @throws SQLException
	 */
	public PagedListInfo<Map> getDeviceLogSelectList(int beginPos, int pageSize, Map containMap) throws SQLException {
		// The map must hold a LogCondition under "condition"; a missing entry makes the getter
		// calls below throw NullPointerException, and any other type makes this cast throw
		// ClassCastException.
		LogCondition condition = (LogCondition)containMap.get("condition");
		
		String device_id = condition.getDevice_id();
		String sort = condition.getSort_name();
		String dir = condition.getOrder_dir();
		String src = condition.getSrc_name();
		Long group_id = condition.getGroup_id();
		String device_model_name = condition.getDevice_model_name();
		
		List<Long> groupIdList = new ArrayList<Long>();
		
		// Each underscore in the source name gets a '^' in front, so "cam_01" is sent as
		// "cam^_01"; a null or empty name is passed on unchanged.
		if (src != null && !src.equals("")) {
			src = src.replaceAll("_", "^_");
		}
		// A group filter is widened to the groups returned by getChildGroupList(id, true); with no
		// group_id, or a null result, the list stays empty and that empty list is what the mapper
		// receives.
		if (group_id != null) {
			DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
			// intValue() cuts the Long group id down to an int before the lookup.
			List<DeviceGroup> deviceGroup = groupDao.getChildGroupList(group_id.intValue(), true);    
			if (deviceGroup != null) {
				for (DeviceGroup item : deviceGroup) {
					groupIdList.add(item.getGroup_id());
				}
			}
		}
		// The list and count calls get the same filters, minus paging and sort for the count, so
		// the total matches the rows that paging walks through; a new filter must be added to
		// both.
		List<Map> result = getMapper().getDeviceLogSelectList(beginPos, pageSize, src, device_id, groupIdList, sort, dir, device_model_name, GroupConstants.NON_APPROVAL_GROUP_ID);
        int size = getMapper().getDeviceLogSelectListCount(src, device_id, groupIdList, device_model_name, GroupConstants.NON_APPROVAL_GROUP_ID);
		
		// The result pairs the rows of one page with the total row count over all pages.
		return new PagedListInfo<Map>(result, size); 
	}
	
	/**
	 * Event Code 목록을 가져온다
	 * @return List<Map>
	 * @throws SQLException
	 */
	public List<Map<String,String>> getEventCodeList() throws SQLException {
		// Takes no arguments and returns the mapper's list of string maps directly.
		return getMapper().getEventCodeList();
	}

	/**
	 * JobType 목록을 가져온다.
	 * @return List<Map>
	 * @throws SQLException
	 */
	public List<Map<String,String>> getJobType() throws SQLException {
		// Takes no arguments and returns the mapper's job type rows directly.
		return getMapper().getJobType();
	}
	
	/**
	 * 원격 작업 로그 목록을 가져온다.
	 * @param beginPos pageIndex * pageSize
	 * @param pageSize per page
	 * @param containMap conditions
	 * @return PagedListInfo<RemoteJobLogEntity>
	 * @throws SQLException
	 */
	public PagedListInfo<RemoteJobLogEntity> getRemoteJobLogList(int beginPos, int pageSize, Map containMap) throws SQLException {
		
		LogCondition condition = (LogCondition)containMap.get("condition");
		String device_id = condition.getDevice_id();
		String sort = condition.getSort_name();
		String dir = condition.getOrder_dir();
		Timestamp start = condition.getStart_time();
		Timestamp finish = condition.getFinish_time();
		
		Long search_id = null;
		// search_id is skipped when absent, empty, or the text "null" in any case; otherwise "42"
		// becomes 42L, while a non-numeric value throws NumberFormatException and a non-String
		// value throws ClassCastException.
		if(containMap.get("search_id") != null && !((String)containMap.get("search_id")).equals("") && ! ((String)containMap.get("search_id")).equalsIgnoreCase("null")) {
			search_id = Long.parseLong((String)containMap.get("search_id"));
		}
		// The saved search is looked up only for a parsed id; with no id the mapper gets null for
		// both search_id and search.
		RemoteJobLogSearch search = null;
        if(search_id != null) {
        	search = getRemoteJobLogWhereClauseByCustomSearch(search_id);
        }
        
		// The literal "diagnosis" goes to both the list and the count query, so both are limited
		// to the same kind of remote job.
		List<RemoteJobLogEntity> result = getMapper().getRemoteJobLogList(beginPos, pageSize, device_id, sort, dir, search_id, start, finish, search, "diagnosis");
		int size = getMapper().getRemoteJobLogListCount(device_id, sort, dir, search_id, start, finish, search, "diagnosis");
		return new PagedListInfo<RemoteJobLogEntity>(result, size);		
	}
	
	/**
	 * 원격 작업 로그 목록 갯수를 가져온다.
	 * @param containMap conditions
	 * @return int
	 * @throws SQLException
	 */
	public int getCntRemoteJobLogList(Map containMap) throws SQLException { 
		
		// Unlike the paged method, the device id here comes straight from the map's "device_id"
		// key and not from a LogCondition, and no time range is applied.
		String device_id = (String)containMap.get("device_id");
		
		Long search_id = null;
		if(containMap.get("search_id") != null && !((String)containMap.get("search_id")).equals("") && ! ((String)containMap.get("search_id")).equalsIgnoreCase("null")) {
			search_id = Long.parseLong((String)containMap.get("search_id"));
		}
		RemoteJobLogSearch search = null;
        if(search_id != null) {
        	search = getRemoteJobLogWhereClauseByCustomSearch(search_id);
        }
		
		// Only the saved search, the device id and the parsed search id reach the count query.
		return getMapper().getCntRemoteJobLogList(search, device_id, search_id);
	}

	/**
	 * 원격 작업 로그 목록 export를 위한 목록을 가져온다.
	 * @param containMap conditions
	 * @return List<Entity>
	 * @throws SQLException
	 */
	public List<RemoteJobLogEntity> getRemoteJobLogListToExport(Map containMap) throws SQLException {
		// Uses the same condition and saved-search handling as getRemoteJobLogList but has no page
		// bounds, so the mapper returns every matching row for export.
		LogCondition condition = (LogCondition)containMap.get("condition");
		String device_id = condition.getDevice_id();
		String sort = condition.getSort_name();
		String dir = condition.getOrder_dir();
		Timestamp start = condition.getStart_time();
		Timestamp finish = condition.getFinish_time();
		
		Long search_id = null;
		if(containMap.get("search_id") != null && !((String)containMap.get("search_id")).equals("") && ! ((String)containMap.get("search_id")).equalsIgnoreCase("null")) {
			search_id = Long.parseLong((String)containMap.get("search_id"));
		}
		RemoteJobLogSearch search = null;
        if(search_id != null) {
        	search = getRemoteJobLogWhereClauseByCustomSearch(search_id);
        }
        // The type literal that the paged methods pass is not passed here; the export query gets
        // only the saved search, time range, device, id and sort.
        return getMapper().getRemoteJobLogListToExport(search, start, finish, device_id, search_id, sort, dir);
	}
	
	/**
	 * 원격 작업 로그 목록 gettFilterInfo 를 가져온다.
	 * @param searchId 
	 * @return RemoteJobLogSearch
	 * @throws SQLException
	 */
	private RemoteJobLogSearch getRemoteJobLogWhereClauseByCustomSearch(Long searchId) throws SQLException {
		// The search service is fetched as a singleton on every call, and its result is returned
		// as it comes, null included.
		RemoteJobLogSearchInfo searchInfo = RemoteJobLogSearchInfoImpl.getInstance();
        RemoteJobLogSearch search = searchInfo.getRemoteJobLogSearchBySearchId(searchId);
        return search;        
	}

	/**
	 * 디바이스 통합 로그 목록을 가져온다.
	 * @param beginPos pageIndex * pageSize
	 * @param pageSize per page
	 * @param containMap conditions
	 * @return PagedListInfo<ServerLogEntity>
	 * @throws SQLException
	 */
	public PagedListInfo<ServerLogEntity> getAllDeviceLogList(int beginPos, int pageSize, Map containMap) throws SQLException {
		// result and totCnt are set only by the two mapper calls at the end.
		List<ServerLogEntity> result = null;
		int totCnt = 0;
		Long search_id = null;
		
		LogCondition condition = (LogCondition)containMap.get("condition");
		String device_id = condition.getDevice_id();
		String sort_name = condition.getSort_name();
		String order_dir = condition.getOrder_dir();
		Timestamp start_time = condition.getStart_time();
        Timestamp finish_time = condition.getFinish_time();
        
        if(containMap.get("search_id") != null && !((String)containMap.get("search_id")).equals("") && ! ((String)containMap.get("search_id")).equalsIgnoreCase("null")) {
        	search_id = Long.parseLong((String)containMap.get("search_id"));
        }
        // These defaults, null ids and times and empty strings, reach the mapper whenever no saved
        // search applies.
        Long logId = null;
        String eventType = "";
        String deviceId = "";
        String deviceName = "";
        String userId = "";
        Timestamp eventStartTime = null;
        Timestamp eventEndTime = null;
        if(search_id != null) {
        	// A non-empty device id in the condition picks the device-log saved-search store; an
        	// empty or null one picks the server-log store; both branches copy the same seven
        	// fields.
        	if (device_id != null && !device_id.equals("")) {
        		DeviceLogSearchInfo searchInfo = DeviceLogSearchInfoImpl.getInstance();
        		DeviceLogSearch search = searchInfo.getDeviceLogSearchBySearchId(search_id);
        		// The getters are called on the lookup result directly, so a search_id with no
        		// stored search throws NullPointerException here.
        		logId = search.getLog_id();
        		eventType = search.getEvent_type();
        		deviceId = search.getDevice_id();
        		deviceName = search.getDevice_name();
        		userId = search.getUser_id();
        		eventStartTime = search.getEvent_start_time();
        		eventEndTime = search.getEvent_end_time();
        	} else {
        		ServerLogSearchInfo searchInfo = ServerLogSearchInfoImpl.getInstance();
        		ServerLogSearch search = searchInfo.getServerLogSearchBySearchId(search_id);
        		logId = search.getLog_id();
        		eventType = search.getEvent_type();
        		deviceId = search.getDevice_id();
        		deviceName = search.getDevice_name();
        		userId = search.getUser_id();
        		eventStartTime = search.getEvent_start_time();
        		eventEndTime = search.getEvent_end_time();
        	}
        }
        
        // The condition's device_id only chooses which saved-search store to read; it is not one
        // of the values passed to the mapper.
        result = getMapper().getAllDeviceLogListOnPage(beginPos,
                pageSize, start_time, finish_time, logId, eventType, deviceId, deviceName, userId, eventStartTime, eventEndTime, search_id, sort_name, order_dir);
        // The count call gets the same filter values as the page query, plus the sort name and
        // direction, but no page bounds.
        totCnt = getMapper().getDeviceLogCount(start_time, finish_time, logId, eventType, deviceId, deviceName, userId, eventStartTime, eventEndTime, search_id, sort_name, order_dir);
        
		return new PagedListInfo<ServerLogEntity>(result, totCnt);
	}
	
	/**
	 * 컨텐츠 이용 로그 목록을 가져온다.
	 * @param beginPos pageIndex * pageSize
	 * @param pageSize per page
	 * @param containMap conditions
	 * @return PagedListInfo<ServerLogEntity>
	 * @throws SQLException
	 */
	public PagedListInfo<ServerLogEntity> getServerLogList(int beginPos, int pageSize, Map containMap) throws SQLException {
		LogCondition condition = (LogCondition)containMap.get("condition");
		String device_id = condition.getDevice_id();
		String sort = condition.getSort_name();
		String dir = condition.getOrder_dir();
		Timestamp start = condition.getStart_time();
		Timestamp finish = condition.getFinish_time();
		
		Long search_id = null;
		if(containMap.get("search_id") != null && !((String)containMap.get("search_id")).equals("") && ! ((String)containMap.get("search_id")).equalsIgnoreCase("null")) {
			search_id = Long.parseLong((String)containMap.get("search_id"));
		}
		// searchMap carries the saved-search fields under fixed keys and stays empty when there is
		// no search_id; note that the end time is stored under "event_finish_time".
		Map searchMap = new HashMap();
        if(search_id != null) {
        	// Same store choice as getAllDeviceLogList: a non-empty device id reads device-log
        	// searches, otherwise server-log searches.
        	if (device_id != null && !device_id.equals("")) {
        		DeviceLogSearchInfo searchInfo = DeviceLogSearchInfoImpl.getInstance();
        		DeviceLogSearch search = searchInfo.getDeviceLogSearchBySearchId(search_id);
        		searchMap.put("log_id", search.getLog_id());
        		searchMap.put("event_type", search.getEvent_type());
        		searchMap.put("device_id", search.getDevice_id());
        		searchMap.put("device_name", search.getDevice_name());
        		searchMap.put("user_id", search.getUser_id());
        		searchMap.put("event_start_time", search.getEvent_start_time());
        		searchMap.put("event_finish_time", search.getEvent_end_time());
        	} else {
        		ServerLogSearchInfo searchInfo = ServerLogSearchInfoImpl.getInstance();
        		ServerLogSearch search = searchInfo.getServerLogSearchBySearchId(search_id);
        		searchMap.put("log_id", search.getLog_id());
        		searchMap.put("event_type", search.getEvent_type());
        		searchMap.put("device_id", search.getDevice_id());
        		searchMap.put("device_name", search.getDevice_name());
        		searchMap.put("user_id", search.getUser_id());
        		searchMap.put("event_start_time", search.getEvent_start_time());
        		searchMap.put("event_finish_time", search.getEvent_end_time());
        	}
        }
        // searchMap, the device id and the time range go to both queries; only the list query also
        // gets the paging and sort values.
        List<ServerLogEntity> result = getMapper().getServerLogList(beginPos, pageSize, search_id, sort, dir, searchMap, device_id, start, finish);
        int size = getMapper().getServerLogListCount(search_id, searchMap, device_id, start, finish);
                
		return new PagedListInfo<ServerLogEntity>(result, size);
	}
	
	/**
	 * 컨텐츠 이용 로그 목록 갯수를 가져온다.
	 * @param containMap conditions
	 * @return int
	 * @throws SQLException
	 */
	public int getCntServerLogList(Map containMap) throws SQLException { 
		
		// Like the other count methods, this one reads device_id from the map key and not from a
		// LogCondition; the id only picks the saved-search store before the whole map is passed
		// on.
		String device_id = (String)containMap.get("device_id");
		
		Long search_id = null;
		if(containMap.get("search_id") != null && !((String)containMap.get("search_id")).equals("") && ! ((String)containMap.get("search_id")).equalsIgnoreCase("null")) {
			search_id = Long.parseLong((String)containMap.get("search_id"));
		}
		// Filled the same way as in getServerLogList, so the count and the paged list use the same
		// search keys.
		Map searchMap = new HashMap();
        if(search_id != null) {
        	if (device_id != null && !device_id.equals("")) {
        		DeviceLogSearchInfo searchInfo = DeviceLogSearchInfoImpl.getInstance();
        		DeviceLogSearch search = searchInfo.getDeviceLogSearchBySearchId(search_id);
        		searchMap.put("log_id", search.getLog_id());
        		searchMap.put("event_type", search.getEvent_type());
        		searchMap.put("device_id", search.getDevice_id());
        		searchMap.put("device_name", search.getDevice_name());
        		searchMap.put("user_id", search.getUser_id());
        		searchMap.put("event_start_time", search.getEvent_start_time());
        		searchMap.put("event_finish_time", search.getEvent_end_time());
        	} else {
        		ServerLogSearchInfo searchInfo = ServerLogSearchInfoImpl.getInstance();
        		ServerLogSearch search = searchInfo.getServerLogSearchBySearchId(search_id);
        		searchMap.put("log_id", search.getLog_id());
        		searchMap.put("event_type", search.getEvent_type());
        		searchMap.put("device_id", search.getDevice_id());
        		searchMap.put("device_name", search.getDevice_name());
        		searchMap.put("user_id", search.getUser_id());
        		searchMap.put("event_start_time", search.getEvent_start_time());
        		searchMap.put("event_finish_time", search.getEvent_end_time());
        	}
        }
		
		// The arguments are passed in this order: the caller's map (for its device id), the id,
		// then the search map.
		return getMapper().getCntServerLogList(containMap, search_id, searchMap);
	}

	/**
	 * 컨텐츠 이용 로그 export 를 위한 목록을 가져온다.
	 * @param containMap conditions
	 * @return List<Entity>
	 * @throws SQLException
	 */
	public List<ServerLogEntity> getServerLogListToExport(Map containMap) throws SQLException {
		// An export form of getServerLogList: the same condition and saved-search handling, with
		// no page bounds.
		LogCondition condition = (LogCondition)containMap.get("condition");
		String device_id = condition.getDevice_id();
		String sort = condition.getSort_name();
		String dir = condition.getOrder_dir();
		Timestamp start = condition.getStart_time();
		Timestamp finish = condition.getFinish_time();
		
		Long search_id = null;
		if(containMap.get("search_id") != null && !((String)containMap.get("search_id")).equals("") && ! ((String)containMap.get("search_id")).equalsIgnoreCase("null")) {
			search_id = Long.parseLong((String)containMap.get("search_id"));
		}
		Map searchMap = new HashMap();
        if(search_id != null) {
        	// The device id decides the saved-search store here too, and all seven fields are
        	// copied under the same keys as the paged method.
        	if (device_id != null && !device_id.equals("")) {
        		DeviceLogSearchInfo searchInfo = DeviceLogSearchInfoImpl.getInstance();
        		DeviceLogSearch search = searchInfo.getDeviceLogSearchBySearchId(search_id);
        		searchMap.put("log_id", search.getLog_id());
        		searchMap.put("event_type", search.getEvent_type());
        		searchMap.put("device_id", search.getDevice_id());
        		searchMap.put("device_name", search.getDevice_name());
        		searchMap.put("user_id", search.getUser_id());
        		searchMap.put("event_start_time", search.getEvent_start_time());
        		searchMap.put("event_finish_time", search.getEvent_end_time());
        	} else {
        		ServerLogSearchInfo searchInfo = ServerLogSearchInfoImpl.getInstance();
        		ServerLogSearch search = searchInfo.getServerLogSearchBySearchId(search_id);
        		searchMap.put("log_id", search.getLog_id());
        		searchMap.put("event_type", search.getEvent_type());
        		searchMap.put("device_id", search.getDevice_id());
        		searchMap.put("device_name", search.getDevice_name());
        		searchMap.put("user_id", search.getUser_id());
        		searchMap.put("event_start_time", search.getEvent_start_time());
        		searchMap.put("event_finish_time", search.getEvent_end_time());
        	}
        }
        
        // The mapper gets the search map, time range, sort and device id, and returns every
        // matching row.
        return getMapper().getServerLogListToExport(search_id, searchMap, start, finish, sort, dir, device_id);
	}
	
	/**
	 * 서비스 로그 export 를 위한 목록을 가져온다.
	 * @param containMap conditions
	 * @return List<Entity>
	 * @throws SQLException
	 */
	public List<ServiceHistoryEntity> getServiceHisotryListToExport(Map containMap) throws SQLException {
		// Condition fields are read the same way as in getServiceHistoryList, but the service type
		// and status are not part of the export query.
		LogCondition condition = (LogCondition)containMap.get("condition");
		String device_id = condition.getDevice_id();
		String sort = condition.getSort_name();
		String dir = condition.getOrder_dir();
		Timestamp start = condition.getStart_time();
		Timestamp finish = condition.getFinish_time();
		
		Long search_id = null;
		if(containMap.get("search_id") != null && !((String)containMap.get("search_id")).equals("") && ! ((String)containMap.get("search_id")).equalsIgnoreCase("null")) {
			search_id = Long.parseLong((String)containMap.get("search_id"));
		}
		// The saved service-history search stays null when no search_id was given, and the export
		// query receives that null together with the null id.
		ServiceHistorySearch search = null;
        if(search_id != null) {
        	search = getServiceHistory(search_id);
        } 

        return getMapper().getServiceHisotryListToExport(search_id, search, start, finish, sort, dir, device_id);
	}
	
	/**
	 * 서비스 로그 목록을 가져온다.
	 * @param beginPos pageIndex * pageSize
	 * @param pageSize per page
	 * @param containMap conditions
	 * @return PagedListInfo<ServiceHistoryEntity>
	 * @throws SQLException
	 */
	public PagedListInfo<ServiceHistoryEntity> getServiceHistoryList(int beginPos, int pageSize, Map containMap) throws SQLException {
		// The condition may also carry a service type and status; only this paged list and its
		// count use them.
		LogCondition condition = (LogCondition)containMap.get("condition");
		
		String device_id = condition.getDevice_id();
		String sort = condition.getSort_name();
		String dir = condition.getOrder_dir();
		String svc_type = condition.getSvc_type();
		String svc_status = condition.getSvc_status();
		Timestamp start = condition.getStart_time();
		Timestamp finish = condition.getFinish_time();
		
		Long search_id = null;
		if(containMap.get("search_id") != null && !((String)containMap.get("search_id")).equals("") && ! ((String)containMap.get("search_id")).equalsIgnoreCase("null")) {
			search_id = Long.parseLong((String)containMap.get("search_id"));
		}
		ServiceHistorySearch search = null;
        if(search_id != null) {
        	search = getServiceHistory(search_id);
        } 
        
        // Both calls get the same search, time range, device, status and type; the count leaves
        // out only paging and sort.
        List<ServiceHistoryEntity> result = getMapper().getServiceHistoryList(beginPos, pageSize, search_id, search, start, finish, sort, dir, device_id, svc_status, svc_type);
        int size = getMapper().getServiceHistoryListCount(search_id, search, start, finish, device_id, svc_status, svc_type);
                
		return new PagedListInfo<ServiceHistoryEntity>(result, size);
	}
	
	/**
	 * 서비스 로그 목록의 갯수를 가져온다.
	 * @param containMap conditions
	 * @return int
	 * @throws SQLException
	 */
	public int getCntServiceHistoryList(Map containMap) throws SQLException { 
		// Only search_id is read from the map; no condition, device or time range is used.
		Long search_id = null;
		if(containMap.get("search_id") != null && !((String)containMap.get("search_id")).equals("") && ! ((String)containMap.get("search_id")).equalsIgnoreCase("null")) {
			search_id = Long.parseLong((String)containMap.get("search_id"));
		}
		ServiceHistorySearch search = null;
        if(search_id != null) {
        	search = getServiceHistory(search_id);
        } 
		
		// Only the saved search, or null when there is no id, is passed to the count query.
		return getMapper().getCntServiceHistoryList(search);
	}

	/**
	 * 서비스 로그 getFilterInfo를 가져온다.
	 * @param searchId
	 * @return ServiceHistorySearch
	 * @throws SQLException
	 */
	private ServiceHistorySearch getServiceHistory(Long searchId) throws SQLException {
		// The service-history search singleton is looked up on every call, and its result is
		// returned unchanged.
		ServiceHistorySearchInfo searchInfo = ServiceHistorySearchInfoImpl.getInstance();	
        ServiceHistorySearch search = searchInfo.getServiceHistorySearchBySearchId(searchId);
        return search;        
	}

	/**
	 * tId에 해당하는 서비스 로그를 가져온다.
	 * @param tId
	 * @return ServiceHistoryEntity
	 * @throws SQLException
	 */
	public ServiceHistoryEntity getServiceHistroyByTid(Long tId) throws SQLException {
		// The id is passed as given; any null handling is left to the mapper query.
		return getMapper().getServiceHistroyByTid(tId);
	}
	
	/**
	 * 서비스 이름 목록을 가져온다
	 * @return List<Map>
	 * @throws SQLException
	 */
	public List<Map<String, String>> getSvcNameList() throws SQLException {
		// A straight pass-through that builds no filter from caller input.
		return getMapper().getSvcNameList();
	}
}
