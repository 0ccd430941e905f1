/*
 * Builds device-connection history, device report and server-log data for the signed-in user by
 * combining device, group and log lookups. getPeriodDeviceConnHistoryData chooses which device ids
 * to query from the user's root group id and an optional comma-separated list of group ids, then
 * passes them to the connection-history DAO obtained once in the constructor. The three device
 * report methods return the DAO's list as is, or null after logging a SQLException. getServerLogs
 * collects filter, sort and date options into a map for the log DAO, then rewrites each returned
 * entry in place: content, playlist and schedule event types become message texts, and device
 * entries get a device name looked up from their stored name.
 */
package com.samsung.magicinfo.service.statistics;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.manager.LogInfo;
import com.samsung.magicinfo.framework.content.manager.LogInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceConnHistoryInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceConnHistoryInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.ServerDeviceReportEntity;
import com.samsung.magicinfo.framework.setup.entity.SystemLogEntity;
import com.samsung.magicinfo.framework.statistics.entity.DeviceConnHistoryEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.stereotype.Service;

@Service
public class DeviceConnHistoryStatisticsService {
	Logger logger = LoggingManagerV2.getLogger(DeviceConnHistoryStatisticsService.class);
	
	private ArrayList<Object> dataList = new ArrayList<Object>();

	/**
	 * Connection-history DAO, assigned once in the constructor and shared by every call on this
	 * service.
	 */
	private DeviceConnHistoryInfo device_dao = null;
	
	public DeviceConnHistoryStatisticsService(){
		device_dao = DeviceConnHistoryInfoImpl.getInstance();
	}
	
	/**
	 * Splits a comma-separated string of group ids and concatenates the "device_id" values each
	 * group returns, in group order, without removing repeats. A piece that is not an integer, or
	 * a group whose lookup throws SQLException, is logged and skipped. Pieces are not trimmed, so
	 * for "3, 5" the second piece fails to parse and only the devices of group 3 are returned.
	 */
	private String[] getDeviceIdListbyGroupIds(String groupIds)
	{
		String[] groupIdList = groupIds.split(",");
		List<String> allDeviceIdList = new ArrayList<String>();
		
		List<Map<String, String>> tmpDeviceIdList    = null;
		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		int size = groupIdList.length;
		for (int i=0; i<size; i++)
    	{
			try {
				tmpDeviceIdList = deviceInfo.getDeviceIdListByGroup(Integer.valueOf(groupIdList[i]));
				for (int j=0; j<tmpDeviceIdList.size(); j++)
				{
					allDeviceIdList.add(tmpDeviceIdList.get(j).get("device_id"));
				}
			} catch (NumberFormatException e) {
				logger.error("", e);
			} catch (SQLException e) {
				logger.error("", e);
			}
    	}
		
		return allDeviceIdList.toArray(new String[allDeviceIdList.size()]);
	}

	/**
	 * Finds the organization's group id by name and returns the device ids under it, narrowed to
	 * int for the child lookup. A SQLException yields an empty list, so the caller's membership
	 * filter then keeps no devices.
	 */
	private List<String> getOrganDeviceIdList(String orgName)
	{
		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
		try {
			long devOrgId = deviceGroupInfo.getOrganGroupIdByName(orgName);
			return deviceGroupInfo.getChildDeviceIdList((int)devOrgId,true);
		} catch (SQLException e1) {
			return new ArrayList<String>();
		}
	}
	/**
	 * Dates and the limit are passed to the DAO unchanged. With a root group id of 0 the group
	 * devices are used without filtering, and with no groups the all-devices query runs and the
	 * limit is not applied. With any other root group id, results are restricted to devices in the
	 * user's organization.
	 */
	public List<DeviceConnHistoryEntity> getPeriodDeviceConnHistoryData(String start_date, String end_date, String groupIds,long limit)
	{
		UserContainer container = SecurityUtils.getUserContainer();
		Long orgId = container.getUser().getRoot_group_id();
		String orgName = container.getUser().getOrganization();
		List<DeviceConnHistoryEntity> result_list = null;
		// orgId is unboxed here, so the user must have a root group id set.
		if(orgId.longValue()==0L)
		{
			// A null and an empty groupIds string take the same branch.
			if(groupIds!=null && !groupIds.equals(""))
			{
				result_list = device_dao.getPeriodDeviceConnHistoryData(start_date, end_date, getDeviceIdListbyGroupIds(groupIds),limit);
			}
			else
			{
				result_list = device_dao.getPeriodDeviceConnHistoryDataAllDevices(start_date, end_date);
			}
		}
		else
		{
			if(groupIds!=null && !groupIds.equals(""))
			{
				// Keeps only the group devices that also belong to the organization, in
				// group-lookup order. Example: group devices [A, B, C] and organization devices
				// {B, C, D} give [B, C]. The HashSet makes each membership check constant time.
				Set<String> organDeviceIds = new HashSet<String>(getOrganDeviceIdList(orgName));
				List<String> groupDeviceIds = new ArrayList<String>();
				for (String deviceId : getDeviceIdListbyGroupIds(groupIds))
				{
					if (organDeviceIds.contains(deviceId))
					{
						groupDeviceIds.add(deviceId);
					}
				}
				result_list = device_dao.getPeriodDeviceConnHistoryData(start_date, end_date, groupDeviceIds.toArray(new String[groupDeviceIds.size()]),limit);	
			}	
			else
			{
				// Same organization lookup as getOrganDeviceIdList, with an empty list on
				// SQLException, so the DAO then receives an empty id array.
				DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
				List<String> devList = null;
				try {
					long devOrgId = deviceGroupInfo.getOrganGroupIdByName(orgName);
					devList = deviceGroupInfo.getChildDeviceIdList((int)devOrgId,true);
				} catch (SQLException e1) {
					devList = new ArrayList<String>();
				}
				result_list = device_dao.getPeriodDeviceConnHistoryData(start_date, end_date, devList.toArray(new String[devList.size()]),limit);
			}	
		}
				
		return result_list;
	}
	
	/**
	 * Returns null rather than an empty list when the DAO throws SQLException, so callers must
	 * check for null.
	 */
	public List<ServerDeviceReportEntity> getServerDeviceReportDeviceList(){
		
		List<ServerDeviceReportEntity> result_list = null;
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		try {
			result_list = deviceDao.getServerDeviceReport();
		} catch (SQLException e) {
			logger.error("", e);
		}
		
		return result_list;
	}
	
	/**
	 * Runs the full query with no filter, sort, search or user restriction.
	 */
	public List<SystemLogEntity> getServerLogs(String start_time, String end_time){
		return getServerLogs(start_time, end_time, null, null, null, null, null);
	}
	
	/**
	 * Returns the log list with display values rewritten, or null if any SQLException occurs,
	 * including one raised during the per-entry device-name lookups. The whole list is discarded
	 * in that case, not returned partly rewritten.
	 */
	public List<SystemLogEntity> getServerLogs(String start_time, String end_time, String filterType, String sortColumn, String sortOrder, String searchText, String userID){
		List<SystemLogEntity> result_list = null;
		
		try
		{
			LogInfo logInfo = LogInfoImpl.getInstance();
			Map<String, String> tmpMap = new HashMap<String, String>();
			
			String localFilterType = null;
			// "ALL" in any letter case becomes null, so the DAO sees the same value as when no
			// filter type is given.
			localFilterType = "ALL".equalsIgnoreCase(filterType) ? null : filterType;

			tmpMap.put("filterType", localFilterType);
			tmpMap.put("sortColumn", sortColumn);
			tmpMap.put("sortOrder", sortOrder);
			tmpMap.put("searchText", searchText);
			tmpMap.put("userID", userID);
			
			// An empty start or end string is stored as null, so the DAO treats it exactly like a
			// missing date.
			if(start_time!=null && !start_time.equals("")){
				tmpMap.put("startDate", start_time);
			}
			else{
				tmpMap.put("startDate", null);
			}
			
			if(end_time!=null && !end_time.equals("")){
				tmpMap.put("endDate", end_time);
			}
			else{
				tmpMap.put("endDate", null);
			}
			List<SystemLogEntity> logList = logInfo.getSystemLogList(tmpMap);
			
			// Entries are modified in place in the list the DAO returned, and that same list is
			// returned.
			for(int i=0; i<logList.size(); i++){
				SystemLogEntity log = logList.get(i);
				String menu = log.getMenu();
				
				// A switch on a null String throws NullPointerException, which escapes this method
				// because only SQLException is caught. Menus other than the four listed are left
				// unchanged.
				switch(menu){
				case "CONTENT":
					// The target locale is always English, which is also the locale of the
					// fallback text, so the resulting text does not depend on the caller's locale.
					logList.get(i).setEvent_type(getContentEventTypeName(log.getEvent_type(), new Locale("en")));
					break;
				case "PLAYLIST":
					logList.get(i).setEvent_type(getPlaylistEventTypeName(log.getEvent_type(), new Locale("en")));
					break;
				case "SCHEDULE":
					DAOFactory.getScheduleInfoImpl("PREMIUM");
					logList.get(i).setEvent_type(getScheduleEventTypeName(log.getEvent_type(), new Locale("en")));
					break;
				case "DEVICE":
					DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
					// The entry's stored name is used as the device id. When no name is found, the
					// stored value is kept.
					String deviceName = deviceDao.getDeviceNameById(log.getName());
					if(deviceName==null || deviceName.isEmpty()){
						deviceName = log.getName();
					}
					logList.get(i).setName(deviceName);
					break;
				}
			}
			result_list = logList;
		}
		catch(SQLException e){
			logger.error("", e);
		}
		
		return result_list;
	}
	
	/**
	 * Same pattern as the device report: the DAO's model counts, or null after a logged
	 * SQLException.
	 */
	public List<ServerDeviceReportEntity> getServerDeviceReportModelList(){
		
		List<ServerDeviceReportEntity> result_list = null;
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		try {
			result_list = deviceDao.getDeviceModelCount();
		} catch (SQLException e) {
			logger.error("", e);
		}

		return result_list;
	}
	
	/**
	 * Same pattern again for firmware counts: null after a logged SQLException.
	 */
	public List<ServerDeviceReportEntity> getServerDeviceReportFirmwareList(){
		
		List<ServerDeviceReportEntity> result_list = null;
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();

		try {
			result_list = deviceDao.getDeviceFirmwareCount();
		} catch (SQLException e) {
			logger.error("", e);
		}

		return result_list;
	}
	
	/**
	 * Creates a new message source on every call, backed by the "resource/messages" bundles. Each
	 * known event text, matched ignoring case, maps to one message key. The default for the
	 * localized lookup is that key's English message. An event text not listed is returned
	 * unchanged, and a null eventType throws NullPointerException.
	 */
	private String getContentEventTypeName(String eventType, Locale local)
	{
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		String eventTypeName = "";
		
		if(eventType.equalsIgnoreCase("Add content"))
		{
			// The inner lookup has no default and throws Spring's NoSuchMessageException if the
			// key is absent from the English messages. The outer lookup falls back to that English
			// text when the requested locale lacks the key.
			eventTypeName = rms.getMessage("COM_BUTTON_ADD_CONTENT_P", null, rms.getMessage("COM_BUTTON_ADD_CONTENT_P", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Edit content"))
		{
			eventTypeName = rms.getMessage("LAYERTITLE_EDIT_CONTENT", null, rms.getMessage("LAYERTITLE_EDIT_CONTENT", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Delete content"))
		{
			eventTypeName = rms.getMessage("BUTTON_DELETE_CONTENT_P", null, rms.getMessage("BUTTON_DELETE_CONTENT_P", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Delete content permanently"))
		{
			eventTypeName = rms.getMessage("TEXT_CONTENT_DELETE_PERM_P", null, rms.getMessage("TEXT_CONTENT_DELETE_PERM_P", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Restore content"))
		{
			eventTypeName = rms.getMessage("TEXT_CONTENT_RESTORE_P", null, rms.getMessage("TEXT_CONTENT_RESTORE_P", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Delete Content From Schedule"))
		{
			eventTypeName = rms.getMessage("MIS_SID_DELETE_FROM_SCHEDULE", null, rms.getMessage("MIS_SID_DELETE_FROM_SCHEDULE", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Delete Content From Playlist"))
		{
			eventTypeName = rms.getMessage("MIS_TEXT_DELETE_FROM_PLAYLIST_P", null, rms.getMessage("MIS_TEXT_DELETE_FROM_PLAYLIST_P", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Delete Playlist From Schedule"))
		{
			eventTypeName = rms.getMessage("MIS_SID_DELETE_PLAYLIST_FROM_SCHEDULE", null, rms.getMessage("MIS_SID_DELETE_PLAYLIST_FROM_SCHEDULE", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Delete Lite Playlist From Lite Schedule"))
		{
			eventTypeName = rms.getMessage("MIS_SID_DELETE_LITE_PLAYLIST_FROM_LITE_SCHEDULE", null, rms.getMessage("MIS_SID_DELETE_LITE_PLAYLIST_FROM_LITE_SCHEDULE", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Delete Content From DLK"))
		{
			eventTypeName = rms.getMessage("MIS_SID_DELETE_DLK_CONTENT_ITEMS", null, rms.getMessage("MIS_SID_DELETE_DLK_CONTENT_ITEMS", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Delete Content From Convert Table"))
		{
			eventTypeName = rms.getMessage("MIS_SID_DELETE_FROM_CONVERSION_TABLE", null, rms.getMessage("MIS_SID_DELETE_FROM_CONVERSION_TABLE", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Delete Content From Lite Playlist"))
		{
			eventTypeName = rms.getMessage("MIS_SID_DELETE_FROM_LITE_PLAYLIST", null, rms.getMessage("MIS_SID_DELETE_FROM_LITE_PLAYLIST", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Delete Content From Lite Schedule"))
		{
			eventTypeName = rms.getMessage("MIS_SID_DELETE_FROM_LITE_SCHEDULE", null, rms.getMessage("MIS_SID_DELETE_FROM_LITE_SCHEDULE", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Delete Content From VWL Schedule"))
		{
			eventTypeName = rms.getMessage("MIS_SID_DELETE_FROM_VWL_SCHEDULE", null, rms.getMessage("MIS_SID_DELETE_FROM_VWL_SCHEDULE", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Delete Content From Event Manager"))
		{
			eventTypeName = rms.getMessage("MIS_SID_DELETE_FROM_EVENT_MANAGER", null, rms.getMessage("MIS_SID_DELETE_FROM_EVENT_MANAGER", null, new Locale("en")), local);
		}
		else
		{
			eventTypeName = eventType;
		}
		return eventTypeName;
	}

	/**
	 * Uses the same lookup pattern for playlist events. Unlisted event texts are returned
	 * unchanged.
	 */
	private String getPlaylistEventTypeName(String eventType, Locale local)
	{
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		String eventTypeName = "";
		
		if(eventType.equalsIgnoreCase("Add playlist"))
		{
			eventTypeName = rms.getMessage("COM_TEXT_PLAYLIST_ADD_P", null, rms.getMessage("COM_TEXT_PLAYLIST_ADD_P", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Edit playlist"))
		{
			eventTypeName = rms.getMessage("TEXT_PLAYLIST_EDIT_P", null, rms.getMessage("TEXT_PLAYLIST_EDIT_P", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Delete playlist"))
		{
			eventTypeName = rms.getMessage("COM_TEXT_PLAYLIST_DELETE_P", null, rms.getMessage("COM_TEXT_PLAYLIST_DELETE_P", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Delete playlist permanently"))
		{
			eventTypeName = rms.getMessage("TEXT_PLAYLIST_DELETE_PERM_P", null, rms.getMessage("TEXT_PLAYLIST_DELETE_PERM_P", null, new Locale("en")), local);
		}
		else if(eventType.equalsIgnoreCase("Restore playlist"))
		{
			eventTypeName = rms.getMessage("TEXT_PLAYLIST_RESTORE_P", null, rms.getMessage("TEXT_PLAYLIST_RESTORE_P", null, new Locale("en")), local);
		}
		else
		{
			eventTypeName = eventType;
		}
		return eventTypeName;
	}
	
	/**
	 * Schedule entries carry two-digit codes "00" to "05", and each code maps to one message key.
	 * For example, "03" yields the text for TEXT_CONTENT_SCHEDULE_EDIT_P. All six messages are
	 * resolved before matching, so a key missing from the English messages throws even when a
	 * different code is being translated.
	 */
	private String getScheduleEventTypeName(String eventType, Locale local)
	{
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		String eventTypeName = "";
		String keyScheduleCreate = "TEXT_CREATE_SCHEDULE_P";
		// English text for the key, used as the default in the next line when the requested locale
		// has no entry.
		String defaultMessage = rms.getMessage(keyScheduleCreate, null, new Locale("en"));
		String messageCreate = rms.getMessage(keyScheduleCreate, null, defaultMessage, local);
		
		String keyScheduleEdit = "LAYERTITLE_EDIT_SCHEDULE";
		defaultMessage = rms.getMessage(keyScheduleEdit, null, new Locale("en"));
		String messageEdit = rms.getMessage(keyScheduleEdit, null, defaultMessage, local);
		
		String keyScheduleDelete = "TEXT_SCHEDULE_DELETE_P";
		defaultMessage = rms.getMessage(keyScheduleDelete, null, new Locale("en"));
		String messageDelete = rms.getMessage(keyScheduleDelete, null, defaultMessage, local);
		
		String keyContentScheduleEdit = "TEXT_CONTENT_SCHEDULE_EDIT_P";
		defaultMessage = rms.getMessage(keyContentScheduleEdit, null, new Locale("en"));
		String messageCSEdit = rms.getMessage(keyContentScheduleEdit, null, defaultMessage, local);
		
		String keyPermDeleteEdit = "TEXT_SCHEDULE_PERMANENT_DELETE_P";
		defaultMessage = rms.getMessage(keyPermDeleteEdit, null, new Locale("en"));
		String messagePermDelete = rms.getMessage(keyPermDeleteEdit, null, defaultMessage, local);
		
		String keyScheduleRepublish = "MIS_SID_20_REPUBLISH";
		defaultMessage = rms.getMessage(keyScheduleRepublish, null, new Locale("en"));
		String messageRepublish = rms.getMessage(keyScheduleRepublish, null, defaultMessage, local);
		
		if(eventType.equalsIgnoreCase("00"))
		{
			eventTypeName = messageCreate;
		}
		else if(eventType.equalsIgnoreCase("01"))
		{
			eventTypeName = messageEdit;
		}
		else if(eventType.equalsIgnoreCase("02"))
		{
			eventTypeName = messageDelete;
		}
		else if(eventType.equalsIgnoreCase("03"))
		{
			eventTypeName = messageCSEdit;
		}
		else if(eventType.equalsIgnoreCase("04"))
		{
			eventTypeName = messagePermDelete;
		}
		else if(eventType.equalsIgnoreCase("05"))
		{
			eventTypeName = messageRepublish;
		}
		// Unlike the content and playlist lookups, an unmatched code gives an empty string rather
		// than the original value.
		return eventTypeName;
	}	
}
