/*
 * Reads and writes per-device system setup configuration through a MyBatis mapper, and adds
 * edge-server mappings, a configuration cache, monitoring intervals, time-zone tables and device
 * tags around those calls. A device read stores the row in DBCacheUtils after its download server
 * is filled from the edge-server mappings. Writes go to that cache first, and reach the database
 * only on request. Time-zone lookups query a first source and fall back to a second when it
 * returns nothing. The paged device list builds a parameter map from a SelectCondition. When group
 * ids are present, it queries them in chunks and merges the counts and rows.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.google.common.collect.Lists;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DBCacheUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.constants.DeviceConstants;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.protocol.constants.CommonConstants;
import com.samsung.magicinfo.protocol.util.BeanUtils;
import com.samsung.magicinfo.restapi.edge.model.EdgeServer;
import com.samsung.magicinfo.restapi.edge.service.V2EdgeService;
import com.samsung.magicinfo.restapi.edge.service.V2EdgeServiceImpl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.ftpserver.entity.DownloadServerEntity;
import org.apache.logging.log4j.Logger;

public class DeviceSystemSetupConfDao extends
		SqlSessionBaseDao<DeviceSystemSetupConfDaoMapper>
{

	Logger logger = LoggingManagerV2.getLogger(DeviceSystemSetupConfDao.class);

	/**
	 * Returns null when the mapper finds no row; otherwise the row's download_server is
	 * overwritten with the device's mapped edge servers in the format built by
	 * getBackupEdgeServerList, and the decorated row is cached under the device id.
	 */
	public DeviceSystemSetupConf getDeviceSystemSetupConf(String device_id)	throws SQLException
	{
		DeviceSystemSetupConf deviceSystemSetupConf =  getMapper().getDeviceSystemSetupConf(device_id);
		if (deviceSystemSetupConf != null) {
			List<EdgeServer> edgeServerMappingList = null;
			try {
				// Any failure to obtain the edge service or its mappings is only logged; the list
				// stays null, so download_server becomes an empty string and the row is still
				// returned.
				V2EdgeService v2EdgeService =  (V2EdgeServiceImpl) BeanUtils.getBean("V2EdgeServiceImpl");
				edgeServerMappingList = v2EdgeService.getMappedEdgeServer(device_id);
			} catch (Exception e) {
				logger.error(e.getMessage());
			}
			String edgeServerList = getBackupEdgeServerList(edgeServerMappingList);
			deviceSystemSetupConf.setDownload_server(edgeServerList);
			DBCacheUtils.setDeviceSystemSetupConf(deviceSystemSetupConf , device_id);
			// Only LEDBOX and RLEDBOX (any letter case) read the cache entry back; a non-null
			// cabinet group setting found there is copied onto the returned row. Any exception
			// here, including a missing cache entry, is logged and the row is returned unchanged.
			if("LEDBOX".equalsIgnoreCase(deviceSystemSetupConf.getDevice_type()) || "RLEDBOX".equalsIgnoreCase(deviceSystemSetupConf.getDevice_type())) {
				try {
					DeviceSystemSetupConf temp = DBCacheUtils.getDeviceSystemSetupConf(device_id);
					if(temp.getCabinet_group_setting() != null) {
						deviceSystemSetupConf.setCabinet_group_setting(temp.getCabinet_group_setting());
					}
				} catch (Exception e) {
					logger.error("", e);
				}
			}
		}
		return deviceSystemSetupConf;
	}
	
	/**
	 * Falls back to the second query only when the first returns zero rows; the fallback result is
	 * returned even if it is also empty.
	 */
	public List<Map> getTimeZoneMapList(String time_zone_version)
			throws SQLException
	{
		List<Map> resultList =  getMapper().getTimeZoneMapList1(time_zone_version);
		if(resultList.size() <  1) {
			resultList = getMapper().getTimeZoneMapList2(time_zone_version);
		}
		return resultList;
	}

	/**
	 * Same fallback as the single-argument overload, with both queries also filtered by timeGap.
	 */
	public List<Map> getTimeZoneMapList(String time_zone_version, String timeGap)
			throws SQLException
	{
		List<Map> resultList =  getMapper().getTimeZoneMapListTimeGap1(time_zone_version, timeGap);
		if(resultList.size() <  1) {
			resultList = getMapper().getTimeZoneMapListTimeGap2(time_zone_version, timeGap);
		}
		return resultList;
	}

	/**
	 * First source wins unless it is empty, in which case getTimeZoneMapList2_2 is used.
	 */
	public List<Map> getTimeZoneMapList2(String time_zone_version)
			throws SQLException
	{
		List<Map> result =  getMapper().getTimeZoneMapList2_1(time_zone_version);
		if(result.size() <  1) {
			result = getMapper().getTimeZoneMapList2_2(time_zone_version);
		}
		return result;
	}

	/**
	 * Queries only the second source, with no fallback to the first.
	 */
	public List<Map> getNewTimeZoneMapList(String time_zone_version) throws SQLException {
		List<Map> result = getMapper().getTimeZoneMapList2_2(time_zone_version);
		return result;
	}

	public boolean isExistTimeZoneIndex(String index)
			throws SQLException
	{
		// The count query runs only when the first check is false; a count above zero also yields
		// true.
		boolean result = getMapper().isExistTimeZoneIndex_1(index);
		if(!result) {
			int timzone_cnt = getMapper().isExistTimeZoneIndex_2(index);
			if( timzone_cnt > 0 ) {
				result = true;
			}
		}
		return result;
	}
	

	/**
	 * Builds the query parameters from the SelectCondition stored under the "condition" key, which
	 * must be present. startPos is 1-based: startPos 21 with pageSize 20 gives offset 20, and
	 * startPos 0 or below gives offset 0. Returns the page rows together with the total match
	 * count.
	 */
	public PagedListInfo getDeviceSystemSetupConfList(int startPos, int pageSize, Map map) throws SQLException
	{
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();

		SelectCondition condition = (SelectCondition)map.get("condition");

		if(condition.getDevice_type() != null) 
		{
			// A comma-separated device type string becomes an array, e.g. "A,B" becomes ["A","B"].
			paramsMap.put("deviceTypeFilter", condition.getDevice_type().split(","));
		}

		if(DeviceUtils.isDeviceGroupAuth(condition.getRole_name(), condition.getUser_id()))
		{
			// The user id, not the role name, is stored under the roleName key.
			paramsMap.put("roleName", condition.getUser_id());
		}

		// 그룹이 선택이 되었을 경우
		Long group_id = condition.getGroup_id();
		boolean isRoot = condition.getIsRoot();
		// A root selection with filter group ids needs a non-null group_id. Only those descendants
		// of group_id (from getChildGroupList) whose id appears in the filter are kept: children
		// 5, 6, 7 with filter "6,9" give [6]. If none match, no group key is set.
		if(isRoot && StringUtils.isNotBlank(condition.getFilter_group_ids())) {
			String[] filterGroupIds = condition.getFilter_group_ids().split(",");

			if(filterGroupIds != null && filterGroupIds.length > 0) {
                List<DeviceGroup> groupList = DeviceGroupInfoImpl.getInstance().getChildGroupList(group_id.intValue(), true);
				List<Long> groupIds = new ArrayList<>();

				for (DeviceGroup deviceGroup : groupList) {
				    for(String filterGroupId : filterGroupIds) {
				        // Each filter id must be an integer string; a non-numeric id throws
				        // NumberFormatException out of this method.
				        if(deviceGroup.getGroup_id() == Integer.parseInt(filterGroupId)) {
				            groupIds.add(deviceGroup.getGroup_id());
				        }
				    }
				}
				
				if(CollectionUtils.isNotEmpty(groupIds)) {
				    paramsMap.put("groupIds", groupIds);
				}
			}
		} else if(group_id != null && group_id.longValue() == 0) {
			// Group id 0 expands to every device group under the user's organization groups; if
			// the user has none, no group key is added.
			List<Long> deviceOrgIds = DeviceUtils.getOrgGroupIdByUserId(condition.getUser_id());
			if(deviceOrgIds != null && deviceOrgIds.size() > 0) {
				List<DeviceGroup> groupList = groupDao.getAllDeviceGroups(deviceOrgIds);
				if(CollectionUtils.isNotEmpty(groupList)) {
					List<Long> groupIds = new ArrayList<>();
					for (DeviceGroup deviceGroup : groupList) {
	                    groupIds.add( deviceGroup.getGroup_id() );
	                }
					
					paramsMap.put("groupIds", groupIds);
				}
			}			
		} else if(group_id != null && group_id.longValue() != 0) {
			// A non-root group whose parent id is not 0 is filtered as a single group. Otherwise
			// its whole subtree from getChildGroupList is used. getGroup must return a group for
			// the id.
			DeviceGroup group = groupDao.getGroup(group_id.intValue());
			if(!isRoot && group.getP_group_id() != 0) {
				paramsMap.put("groupId", group_id);
			} else {
				List<DeviceGroup> groupList = DeviceGroupInfoImpl.getInstance().getChildGroupList(group_id.intValue(), true);
				if(CollectionUtils.isNotEmpty(groupList)) {
					List<Long> groupIds = new ArrayList<>();
					for (DeviceGroup deviceGroup : groupList) {
	                    groupIds.add( deviceGroup.getGroup_id() );
	                }
					
					paramsMap.put("groupIds", groupIds);
				}
			}
		}
		else 
		{
			// Reached only when group_id is null and no root filter applied.
			paramsMap.put("nGroupId", 999999);
		}

		String device_id = condition.getDevice_id();
		if(StringUtils.isNotBlank(device_id))
		{
			paramsMap.put("device_id",device_id );
		}

		String src_name = condition.getSrc_name();
		if(StringUtils.isNotBlank(src_name))
		{
			// Uppercases the name and prefixes each underscore with ^, e.g. "lobby_1" becomes
			// "LOBBY^_1".
			paramsMap.put("src_name", src_name.toUpperCase().replaceAll("_", "^_"));
		}
		
		String tagFilter = condition.getTagFilter();
        if(StringUtils.isNotBlank(tagFilter)) {
            // Each tag id is parsed as a long; a non-numeric entry throws NumberFormatException.
            String[] tagFilterIds = tagFilter.split(",");
            
            List<Long> tagFilterIdList = new ArrayList<>();
            
            for (String tagFilterId : tagFilterIds) {
                tagFilterIdList.add(Long.parseLong(tagFilterId));
            }
            
            paramsMap.put("tagFilter", tagFilterIdList);
        }

        String status_view_mode  = condition.getStatus_view_mode();
        // Any mode other than device_status_view_all adds both connection flags plus the mode
        // itself.
        if(status_view_mode != null && !status_view_mode.equals("device_status_view_all")) {
			paramsMap.put("device_status_view_connection", "device_status_view_connection");
			paramsMap.put("device_status_view_disconnection", "device_status_view_disconnection");
			paramsMap.put("status_view_mode",status_view_mode);
		}
        paramsMap.put("device_expiration_date", condition.getExpiration_date());
        
        // Any expiration value other than device_status_view_all enables all four expiration flag
        // keys. customInputVal is added only when non-blank and must parse as an int.
        if(condition.getExpiration_date() != null && !condition.getExpiration_date().equals("device_status_view_all")) {
            paramsMap.put("device_expiration_date", condition.getExpiration_date());

            paramsMap.put("device_expiration_date_seven", "device_expiration_date_seven");
            paramsMap.put("device_expiration_date_halfmonth", "device_expiration_date_halfmonth");
            paramsMap.put("device_expiration_date_month", "device_expiration_date_month");
            paramsMap.put("device_expiration_date_custom", "device_expiration_date_custom");
            
            if(StringUtils.isNotBlank(condition.getCustom_input_val())){
                paramsMap.put("customInputVal", Integer.parseInt(condition.getCustom_input_val()));
            }
        }
		
		String sort_name = condition.getSort_name();
		String order_dir = condition.getOrder_dir();
		// Sorting is applied only when both column and direction are non-blank; both are
		// uppercased.
		if(StringUtils.isNotBlank(sort_name) && StringUtils.isNotBlank(order_dir))
		{
			paramsMap.put("sortColumn", sort_name.toUpperCase());
			paramsMap.put("sortOrder", order_dir.toUpperCase());
		}
		
		paramsMap.put("offset", startPos > 0 ? (startPos-1) : 0);
		paramsMap.put("pageSize", pageSize);
		
		List<DeviceSystemSetupConf> result = new ArrayList<>();
		int totCnt = 0;
		
		// Whichever group branch ran leaves its id list here, or null when it used groupId or
		// nGroupId or found no groups.
		List<Long> groupIds = (List<Long>) paramsMap.get("groupIds");
		// Set before any query so that both the count and list mapper calls see the same RM device
		// types.
		condition.setRm_device_types( CommonDataConstants.RM_DEVICE_TYPE_ARRAY );
		
		// Each chunk of at most 1500 ids is queried separately, and the counts are added up. With
		// 3200 group ids that is three count queries (1500, 1500, 200). Chunks are consecutive row
		// ranges: each chunk is queried only for the part of the page inside it, so the result
		// holds at most pageSize rows (all when pageSize <= 0).
		if(groupIds != null && groupIds.size() > 0) {
			// query the group ids in chunks of 1500 and merge the results
			List<List<Long>> list = Lists.partition(groupIds, CommonConstants.PARTITION_SIZE);
			// Global offset of the requested page across all chunks combined.
			int offset = (Integer) paramsMap.get("offset");
			int rowsBefore = 0;
			for(int i=0;i<list.size();i++) {
				paramsMap.put("groupIds", list.get(i)); 
				int chunkCnt = getMapper().getDeviceSystemSetupConfListCount(paramsMap,condition,getConstants());
				totCnt += chunkCnt;
				// Worked example: offset 1450, pageSize 100, chunk counts 1500 and 1500. Chunk 1
				// has 1450 < 1500, so it is queried at offset 1450 for 100 rows and yields 50.
				// Chunk 2 has 50 < 100 and 1450 < 3000, so it is queried at offset 0 for the
				// remaining 50. The total count is 3000.
				if (pageSize <= 0 || (result.size() < pageSize && offset < rowsBefore + chunkCnt)) {
					// The offset is made relative to the chunk's first row; chunks after the page
					// start are read from their beginning.
					paramsMap.put("offset", Math.max(0, offset - rowsBefore));
					// Asks only for the rows still missing from the page; a non-positive pageSize
					// is passed through unchanged.
					paramsMap.put("pageSize", pageSize <= 0 ? pageSize : pageSize - result.size());
					result.addAll(getMapper()
									.getDeviceSystemSetupConfList(paramsMap,condition,getConstants()));
				}
				// Advances by every chunk's count, including skipped chunks, so rowsBefore stays
				// the index of the next chunk's first row.
				rowsBefore += chunkCnt;
			}
		} else {
			// Without group ids, one list query and one count query run with identical parameters.
			result.addAll(getMapper()
							.getDeviceSystemSetupConfList(paramsMap,condition,getConstants()));

			totCnt = getMapper().getDeviceSystemSetupConfListCount(paramsMap,condition,getConstants());
		}
		
		return new PagedListInfo<DeviceSystemSetupConf>(result, totCnt);
	}
	
	/**
	 * A lighter variant with no paging, authorization, tag, status or expiration filters. Root
	 * groups expand to their subtree, other non-zero groups filter by a single id, and a null or 0
	 * group sets nGroupId.
	 */
	public List<DeviceSystemSetupConf> getDeviceSystemSetupConfFilterList(SelectCondition condition) throws SQLException
	{
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		if(StringUtils.isNotBlank(condition.getDevice_type())) 
		{
			paramsMap.put("deviceTypeFilter", condition.getDevice_type().split(","));
		}
		
		// 그룹이 선택이 되었을 경우
		Long group_id = condition.getGroup_id();
		boolean isRoot = condition.getIsRoot();
		if(group_id != null && group_id.longValue() != 0) {
			if(isRoot) {
				// 하위 그룹 목록 가져오기
                List<DeviceGroup> groupList = DeviceGroupInfoImpl.getInstance().getChildGroupList(group_id.intValue(), true);
				if(CollectionUtils.isNotEmpty(groupList)) {
					List<Long> groupIds = new ArrayList<>();
					
					for (DeviceGroup deviceGroup : groupList) {
	                    groupIds.add( deviceGroup.getGroup_id() );
	                }
					
					paramsMap.put("groupIds", groupIds);
				}
			}else {
				paramsMap.put("groupId", group_id);
			}
		} else {
			paramsMap.put("nGroupId", 999999);
		}

		// DeviceId 정보가 선택되었을 경우
		String device_id = condition.getDevice_id();
		if(StringUtils.isNotBlank(device_id))
		{
			paramsMap.put("device_id",device_id );
		}

		// Device Name의 만 선택되었을 경우
		String src_name = condition.getSrc_name();
		if(StringUtils.isNotBlank(src_name))
		{
			paramsMap.put("src_name", src_name.toUpperCase().replaceAll("_", "^_"));
		}

		String sort_name = condition.getSort_name();
		String order_dir = condition.getOrder_dir();
		if(StringUtils.isNotBlank(sort_name) && StringUtils.isNotBlank(order_dir))
		{
			paramsMap.put("sortColumn", sort_name.toUpperCase());
			paramsMap.put("sortOrder", order_dir.toUpperCase());
		}
		
		// The mapper result is returned directly, with no edge-server decoration or caching.
		return  getMapper().getDeviceSystemSetupConfFilterList(paramsMap);
	}

     
     /**
      * @description DB 에 DeviceSystemSetupConf 설정 정보를 저장함

      * @param DeviceSystemSetupConf
      * @return boolean
      * @throws SQLException 
      */
     public boolean setDeviceSystemSetupConf(DeviceSystemSetupConf info, boolean runDBQuery) throws SQLException
     {
    	 // Returns false without touching the cache, edge mappings or database when every listed
    	 // field is null. This list also includes pin_code, rm_data_setting and
    	 // third_application_update_domain, which setDeviceSystemSetupConfData does not check.
    	 if((info.getTime_zone_index() == null) &&
    			 (info.getDay_light_saving() == null) &&
    			 (info.getAuto_time_setting() == null) &&
    			 (info.getOn_timer_setting() == null) &&
    			 (info.getOff_timer_setting() == null) &&
    			 (info.getMagicinfo_server_url() == null) &&
    			 (info.getIs_reverse() == null) &&
    			 (info.getTunneling_server() == null) &&
    			 (info.getTrigger_interval() == null) &&
    			 (info.getMonitoring_interval() == null) &&
    			 (info.getFtp_connect_mode() == null) &&
    			 (info.getRepository_path() == null) &&
    			 (info.getScreen_capture_interval() == null) &&
    			 (info.getBg_color() == null) &&
    			 (info.getProxy_setting() == null) &&
    			 (info.getConnection_limit_time() == null) &&
	   			 (info.getMnt_folder_path() == null) &&
    			 (info.getSystem_restart_interval() == null)&&
    			 (info.getLog_mnt() == null)&&
    			 (info.getProof_of_play_mnt() == null)&&
    			 (info.getContent_mnt() == null)&&
    			 (info.getScreen_rotation() == null)&&
    			 (info.getPlay_mode() == null)&&
    			 (info.getReset_password() == null)&&
    			 (info.getComputer_name() == null)&&
    			 (info.getVnc_password() == null)&&
    			 (info.getAuto_ip_set() == null)&&
    			 (info.getAuto_computer_name_set() == null)&&
    			 (info.getUse_mpplayer() == null)&&
    			 (info.getFiledata_del_size() == null)&&
    			 (info.getContent_ready_interval() == null)&&
    			 (info.getPlayer_start_timeout() == null)&&
    			 (info.getContents_progress_enable() == null)&&
    			 (info.getContents_progress_unit() == null)&&
    			 (info.getContents_progress_interval() == null)&&
    			 (info.getAms_play_mode() == null)&&
    			 (info.getEdgeServer() == null)&&
    			 (info.getDay_light_saving_manual() == null)&&
    			 (info.getSwitch_time() == null)&&
    			 (info.getBandwidth() == null)&&
    			 (info.getPin_code() == null)&&
    			 (info.getOnly_dn_server() == null)&&
    			 (info.getRm_data_setting() == null) &&
    			 (info.getChild_monitoring_interval() == null) &&
    			 ( info.getThird_application_update_domain() == null ) &&
				 (info.getCabinet_group_layout() == null)
		
    			 )
    	 {
    		 return false;
    	 }
    	 if(info.getEdgeServer() != null) {
    		 // Expects "servers!flag". "srvA!TRUE" (flag in any case) sets only_dn_server true and
    		 // maps "srvA". Any other split count, e.g. "srvA!", which splits to one element, maps
    		 // null and clears download_server.
    		 String[] edgeServerArray= info.getEdgeServer().split("!");
    		 if(edgeServerArray != null && edgeServerArray.length == 2){
                 if(edgeServerArray[1] != null && edgeServerArray[1].equalsIgnoreCase("TRUE")){
                	 info.setOnly_dn_server(true);
                 } else {
                	 info.setOnly_dn_server(false);
                 }

                 // Mapping failures are logged and the save continues.
                 try {
 					V2EdgeService v2EdgeService =  (V2EdgeServiceImpl) BeanUtils.getBean("V2EdgeServiceImpl");
 					v2EdgeService.mapMultipleEdgeToOneDevice(info.getDevice_id(), edgeServerArray[0]);
 				} catch (Exception e) {
 					logger.error(e.getMessage());
 				} 
        	 } else {
     			try {
 					V2EdgeService v2EdgeService =  (V2EdgeServiceImpl) BeanUtils.getBean("V2EdgeServiceImpl");
 					v2EdgeService.mapMultipleEdgeToOneDevice(info.getDevice_id(), null);
 				} catch (Exception e) {
 					logger.error(e.getMessage());
 				} 
    			 info.setDownload_server("");
    		 }
    	 }
    	 
    	 try {
             // The pin code is decoded with the device id; the decoded value replaces the stored
             // one only when non-empty, and a decode failure keeps the original value.
             if (StringUtils.isNotEmpty(info.getPin_code()))
             {
                 String decodedPinCode = DeviceUtils.decode(info.getDevice_id(), info.getPin_code(), false);
                 if (StringUtils.isNotEmpty(decodedPinCode))
                 {
                     info.setPin_code(decodedPinCode);
                 }
             }
         } catch (Exception e) {
           logger.error("device pin_code decryption failed.", e);
         }
    	 
    	 try {
    		// The cache is written first. A non-null monitoring interval is pushed to the
    		// MonitoringManager. The row reaches the mapper only through
    		// DBCacheUtils.runDBQueryThread when runDBQuery is true. Any exception in these steps
    		// is logged and yields false.
    		DBCacheUtils.setDeviceSystemSetupConf(info, info.getDevice_id());
			if(info.getMonitoring_interval() != null) {
				MonitoringManager mgr = MonitoringManagerImpl.getInstance();
				mgr.setConnectionInfo(info.getDevice_id(), info.getMonitoring_interval());
				logger.info("[Device SystemSetup] Update Monitoring Interval : " + info.getMonitoring_interval());
			}

			if(runDBQuery) DBCacheUtils.runDBQueryThread(getMapper(), info); 
			
			return true;
		} catch (Exception e) {
			logger.error("", e);

		}
    	return false;
     }
     
     /**
      * Same all-null guard, with a shorter field list. It then writes synchronously through the
      * mapper, with no cache update, edge mapping or pin decoding. A mapper exception returns
      * false.
      */
     public boolean setDeviceSystemSetupConfData(DeviceSystemSetupConf info) throws SQLException 
     {
    	 if((info.getTime_zone_index() == null) &&
    			 (info.getDay_light_saving() == null) &&
    			 (info.getAuto_time_setting() == null) &&
    			 (info.getOn_timer_setting() == null) &&
    			 (info.getOff_timer_setting() == null) &&
    			 (info.getMagicinfo_server_url() == null) &&
    			 (info.getIs_reverse() == null) &&
    			 (info.getTunneling_server() == null) &&
    			 (info.getTrigger_interval() == null) &&
    			 (info.getMonitoring_interval() == null) &&
    			 (info.getFtp_connect_mode() == null) &&
    			 (info.getRepository_path() == null) &&
    			 (info.getScreen_capture_interval() == null) &&
    			 (info.getBg_color() == null) &&
    			 (info.getProxy_setting() == null) &&
    			 (info.getConnection_limit_time() == null) &&
    			 (info.getMnt_folder_path() == null ) &&
    			 (info.getSystem_restart_interval() == null ) &&
    			 (info.getLog_mnt() == null )&&
    			 (info.getProof_of_play_mnt() == null)&&
    			 (info.getContent_mnt() == null)&&
    			 (info.getScreen_rotation() == null)&&
    			 (info.getPlay_mode()==null)&&
    			 (info.getReset_password() == null)&&
    			 (info.getComputer_name() == null)&&
    			 (info.getVnc_password() == null)&&
    			 (info.getAuto_ip_set() == null)&&
    			 (info.getAuto_computer_name_set() == null)&&
    			 (info.getUse_mpplayer() == null)&&
    			 (info.getFiledata_del_size() == null)&&
    			 (info.getContent_ready_interval() == null)&&
    			 (info.getPlayer_start_timeout() == null)&&
    			 (info.getContents_progress_enable() == null)&&
    			 (info.getContents_progress_unit() == null)&&
    			 (info.getContents_progress_interval() == null)&&
    			 (info.getAms_play_mode() == null)&&
    			 (info.getEdgeServer() == null)&&
    			 (info.getDay_light_saving_manual() == null)&&
    			 (info.getSwitch_time() == null)&&
    			 (info.getBandwidth() == null)&&
    			 (info.getOnly_dn_server() == null)&&
    			 (info.getChild_monitoring_interval() == null)&&
				 (info.getCabinet_group_layout() == null)
    			 )
    	 {
    		 return false;
    	 }
    	 
    	 try 
         {
    	 	getMapper().setDeviceSystemSetupConf(info);
         }
    	 catch (Exception e){
    		 logger.error("", e);
		 	return false; 
    	 }
    	 
    	 return true;
     }
     
     
     public boolean isExistTimeZoneMapList(String time_zone_version)
 			throws SQLException
 	{
    	try {
			// The new-table count runs only when the old-table count is 0. Any exception is logged
			// and reported as false.
			return getMapper().isExistTimeZoneMapList(time_zone_version) > 0  || getMapper().isExistTimeZoneMapListNew(time_zone_version) >0;
		}
		catch (Exception e) {
			logger.error("", e);
		}
	 	return false;
 	 	
 	}
     
     /**
      * Each entry is inserted under the id "version_key" with its key as the index. Its DST flag
      * is true only when the value equals "true" exactly, case-sensitive. Failed inserts are
      * logged and skipped. The result is true if any row was written, so an empty map returns
      * false.
      */
     public boolean setNewTimeZoneList( String time_zone_version, HashMap<String, String> timeZoneMap) throws SQLException
     {
    	 int cnt = 0;
    	 Iterator itr = timeZoneMap.entrySet().iterator();
    	 while (itr.hasNext()) 
    	 {
 			Map.Entry entry = (Map.Entry) itr.next();

 			boolean day_night_saving = entry.getValue().equals("true");
 			
 			try 
 			{
 				cnt += getMapper().setNewTimeZoneList(time_zone_version+ "_" + entry.getKey(), entry.getKey().toString(), day_night_saving, time_zone_version);
 			} 
 			catch (Exception e) 
 			{
 				logger.error("", e);
 			}
    	 }
        
         return (cnt > 0);
     }
     
     public int deleteDeviceTag(final String deviceId, final int tagId) throws SQLException
     {
         // Tag id 0 selects a separate mapper query that takes only the device id.
         if(tagId == 0)
         {
             return getMapper().deleteDeviceTag_zero(deviceId);
         }
         else
         {
              return getMapper().deleteDeviceTag(deviceId, tagId);
         }
     }
     
     public int deleteDeviceVarTag(final String deviceId, final int tagId) throws SQLException
     {
         // Tag id 0 selects the variable-tag query that takes only the device id.
         if(tagId == 0)
         {
             return getMapper().deleteDeviceVarTag_zero(deviceId);
         }
         else
         {
        	 return getMapper().deleteDeviceTag(deviceId, tagId);
         }
     }
     
     public boolean setDeviceTag(final String deviceId, final Long tagId) throws SQLException
     {  	 
    	 // Stores the tag with no condition id.
    	 return setDeviceTag(deviceId, tagId, null);
     }
     
     public boolean setDeviceTag(final String deviceId, final Long tagId, final Long tagConditionId) throws SQLException
     {
    	 int cnt = 0;
    	 
         try 
         {
        	 // The last argument tells the mapper whether a condition id is supplied. Exceptions
        	 // are logged and give false, as does a zero row count.
        	 cnt = getMapper().setDeviceTag(deviceId, tagId, tagConditionId, tagConditionId != null);
         }
         catch (Exception e) 
         {
             logger.error("", e);
         }
         
         return (cnt > 0);
     }
     
     public List<Map> getDeviceTag(final String deviceId, final Boolean isVarTag) throws SQLException
     {
         return this.getMapper().getDeviceTag(deviceId, isVarTag);
     }

    @SuppressWarnings("unchecked")
    public List<DownloadServerEntity> getDnServerMappingList(String deviceId)
    {
        try {
            // Returns null rather than throwing on SQLException, so callers must handle null.
            return getMapper().getDnServerMappingList(deviceId);
        } catch (SQLException e) {
            logger.error("", e);
        }
        return null;
    }

    public String getSwitchTimefromDevice(String deviceId) throws SQLException{
		String rtn = null;
		try {
			// Any exception is logged; null then means either a failure or no stored value.
			rtn = getMapper().getSwitchTimefromDevice(deviceId);
		} catch (Exception e) {
			logger.error("", e);
		}
		return rtn;
    }
    
    
	public Map<String, Object> getConstants()
	{
		// Passed to both the list and count queries in getDeviceSystemSetupConfList.
		return DeviceConstants.getConstantsMap();
	}
	
	public List<DeviceSystemSetupConf> getListDeviceSystemSetupConf(List<String> deviceIds)
			throws SQLException
	{
		List<DeviceSystemSetupConf> deviceGeneralConf = getMapper()
				.getListDeviceSystemSetupConf(deviceIds);
		
		return deviceGeneralConf;
	}

    // Builds "host;ip;21" entries joined by "@"
    private String getBackupEdgeServerList(List<EdgeServer> edgeServerList) {
        // Null or empty input gives an empty string; two servers give "hostA;ipA;21@hostB;ipB;21",
        // with the separator added only between entries.
        String backupEdgeList = "";
        if(edgeServerList != null) {
            for( EdgeServer edgeServer : edgeServerList ) {
                if(!backupEdgeList.equals("")) backupEdgeList = backupEdgeList + "@";
                backupEdgeList = backupEdgeList + edgeServer.getHostName() + ";" + edgeServer.getIpAddress() + ";21";
            }
        }
        return backupEdgeList;
    }

	/**
	 * With cache true, the call goes through the decorating and caching read. With cache false,
	 * the raw mapper row is returned without edge servers or a cache write. Any exception is
	 * logged and returns null.
	 */
	public DeviceSystemSetupConf getDeviceSystemSetupConf(String deviceId, Boolean cache) throws SQLException {
		DeviceSystemSetupConf deviceSystemSetupConf = null;
		try{
			if(cache){
				deviceSystemSetupConf = getDeviceSystemSetupConf(deviceId);
			}else {
				deviceSystemSetupConf = getMapper().getDeviceSystemSetupConf(deviceId);
			}
		} catch (Exception e){
			logger.error(e.toString());
		}
		return deviceSystemSetupConf;
	}

	public boolean setDeviceSystemSetupConfWithEmpty(DeviceSystemSetupConf info) throws SQLException {
		// Writes directly through the mapper, with no all-null guard and no cache update.
		return getMapper().setDeviceSystemSetupConfWithEmpty(info);
	}
}
