/*
 * Reads and writes per-device display configuration, putting DBCacheUtils in front of the MyBatis
 * mapper. Single-row reads try DBCacheUtils first and query the mapper only when that lookup
 * throws; the result is then stored back. Inserts write through the mapper and then refresh the
 * cached entry. The set methods update only the cached entry and hand the database write to
 * DBCacheUtils.runDBQueryThread when asked. The paged list query turns a SelectCondition into
 * group lists, filters, an expiry window and a sort column, then runs paired list and count
 * queries, splitting large group lists into chunks.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.google.common.collect.Lists;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.constants.GroupConstants;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DBCacheUtils;
import com.samsung.common.utils.DaoTools;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.constants.DeviceConstants;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.protocol.constants.CommonConstants;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;

public class DeviceDisplayConfDao extends SqlSessionBaseDao<DeviceDisplayConfDaoMapper>{
	
	Logger logger = LoggingManagerV2.getLogger(DeviceDisplayConfDao.class);

	public DeviceDisplayConf getDeviceDisplayConf(String deviceId ) throws SQLException{
		
		try {
			
			// Only an exception from the DBCacheUtils lookup leads to the mapper read below;
			// whatever the lookup returns is passed straight back.
			DeviceDisplayConf ret = DBCacheUtils.getDeviceDisplayConf(deviceId);
			
			return ret;
		} catch (Exception e) {
			DeviceDisplayConf deviceDisplayConf = getMapper().getDeviceDisplayConf(deviceId);
			
			if(deviceDisplayConf != null) {
				// The key comes from the loaded row's device_id, not from the deviceId argument.
				DBCacheUtils.setDeviceDisplayConf(deviceDisplayConf, deviceDisplayConf.getDevice_id());
			}
			
			return deviceDisplayConf;
		}
	}

	public List<DeviceDisplayConf> getListDeviceDisplayConf(List<String> deviceIds ) throws SQLException{
		return getMapper().getListDeviceDisplayConf(deviceIds);
	}
	
	public boolean addDeviceDisplayConf(DeviceDisplayConf displayConf) throws SQLException{
		boolean ret = getMapper().addDeviceDisplayConf(displayConf);
		
		if(displayConf != null) {
			DBCacheUtils.setDeviceDisplayConf(displayConf, displayConf.getDevice_id());
		}
		
		return ret;
	}

	/**
	 * Inserts run in sublists of 70 rows. For example, 150 rows make three mapper calls covering
	 * rows 0-70, 70-140 and 140-150. One failed batch sets the result to false, but the later
	 * batches still run.
	 */
	public boolean addDeviceDisplayConf(List<DeviceDisplayConf> displayConfs) throws SQLException{
		boolean ret = true;
		
		int batchSize = 70;
		
		for (int i = 0; i < displayConfs.size(); i+= batchSize) {
			if(!getMapper().addDeviceDisplayConfList(displayConfs.subList(i, Math.min(i+batchSize, displayConfs.size())))) {
				ret = false;
			}
		}
		
		// Every configuration is cached after all batches finish, whether or not each batch insert
		// reported success.
		if(displayConfs != null) {
			for(DeviceDisplayConf df : displayConfs) {
				DBCacheUtils.setDeviceDisplayConf(df, df.getDevice_id());
			}
		}
		
		return ret;
	}
	
	
	public boolean addDeviceDisplayExtConf(DeviceDisplayConf displayConf) throws SQLException{
		boolean ret = getMapper().addDeviceDisplayExtConf(displayConf);
		if(displayConf != null) {
			DBCacheUtils.setDeviceDisplayConf(displayConf, displayConf.getDevice_id());
		}
		return ret;
	}
	
	public int cntDeviceDisplayConfByDeviceId(String deviceId ) throws SQLException{
		return getMapper().cntDeviceDisplayConfByDeviceId(deviceId);
	}

	/**
	 * The map must hold a SelectCondition under the key "condition". startPos goes through
	 * DaoTools.offsetStartPost before it reaches the mapper.
	 */
	public PagedListInfo getDeviceDisplayConfList(int startPos, int pageSize, Map map) throws SQLException {
		
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        List<DeviceGroup> groupList1 = null;
		List<DeviceGroup> groupList2 = null;
		
		SelectCondition condition = (SelectCondition)map.get("condition");
		
        String device_id = condition.getDevice_id();
        String sort = condition.getSort_name();
        Long group_id = condition.getGroup_id();
        String dir = condition.getOrder_dir();
        // The source name is upper-cased for matching, and a null name becomes "".
        String src = condition.getSrc_name() != null ? condition.getSrc_name().toUpperCase() : "";
        boolean isRoot = condition.getIsRoot();
        String roleName = condition.getRole_name();
        String userId = condition.getUser_id();
        boolean isDeviceGroupAuth = false;
        
        if(DeviceUtils.isDeviceGroupAuth(roleName, userId)){
        	isDeviceGroupAuth = true;
        }
        
        // A comma-separated device type string such as "A,B" becomes the array {"A","B"}; null
        // leaves the filter null.
        String[] deviceTypeFilter = null;
        if (condition.getDevice_type() != null) {
			deviceTypeFilter = condition.getDevice_type().split(",");
		}
        String[] filterGroupId = null;
        // Filter group ids are honoured only for root callers with a non-empty list.
        if (isRoot && condition.getFilter_group_ids() != null && !condition.getFilter_group_ids().equals("")) {
			filterGroupId = condition.getFilter_group_ids().split(",");
		}
        
        String tagFilter = condition.getTagFilter();
		List<Long> tagFilterIdList = null;
		// Tag ids are parsed as longs, so "3,7" becomes [3, 7]. A non-numeric entry throws
		// NumberFormatException.
		if (StringUtils.isNotBlank(tagFilter)) {
			tagFilterIdList = new ArrayList<Long>(); // split tag set ids
			String[] tagFilterIds = tagFilter.split(","); // Filter tags
			for (String tagFilterId : tagFilterIds) {
				tagFilterIdList.add(Long.parseLong(tagFilterId));
			}
		}
        
        // With a group filter, only groupList1 is filled (children of group_id). groupList2 stays
        // null, so the single-query branch below is used.
        if (filterGroupId != null && filterGroupId.length > 0) {
        	groupList1 = groupDao.getChildGroupList(condition.getGroup_id().intValue(), true);
		} else {
	        // Check whether this is for root group.
	        if(group_id != null && group_id == 0){
	            // Group 0 expands to all device groups under the organisation group ids returned
	            // for the user. If there are none, groupList2 stays null.
	            List<Long> deviceOrgIds = DeviceUtils.getOrgGroupIdByUserId(condition.getUser_id());
				if (deviceOrgIds != null && deviceOrgIds.size() > 0){
					groupList2 = groupDao.getAllDeviceGroups(deviceOrgIds);
				}
	        }else if(group_id != null && group_id != 0){
	        	DeviceGroup group = groupDao.getGroup(group_id.intValue());
				// A non-zero group is expanded to its children only for root callers or when it
				// sits directly under parent 0. Otherwise groupList2 stays null.
				if (isRoot || group.getP_group_id() == 0) {
					groupList2 = groupDao.getChildGroupList(condition.getGroup_id().intValue(), true);
				}
	        }
		}
        String string_from_dao = condition.getStatus_view_mode();
        Integer deviceExpirationDate = null;
        // The expiry option becomes a day count: seven gives 7, halfmonth 15, month 30, and custom
        // uses the parsed custom_input_val. A null option, "device_status_view_all", an unknown
        // option or an empty custom value leaves it null.
        if(condition.getExpiration_date() != null && !condition.getExpiration_date().equals("device_status_view_all")) {
        	if (condition.getExpiration_date().equals("device_expiration_date_seven")) {
        		deviceExpirationDate = 7;
        	} else if (condition.getExpiration_date().equals("device_expiration_date_halfmonth")) {
        		deviceExpirationDate = 15;
        	} else if (condition.getExpiration_date().equals("device_expiration_date_month")) {
        		deviceExpirationDate = 30;
        	} else if (condition.getExpiration_date().equals("device_expiration_date_custom")) {
        		if(null != condition.getCustom_input_val() && !condition.getCustom_input_val().equals("")) {
        			deviceExpirationDate = Integer.parseInt(condition.getCustom_input_val());
        		}
        	}
        	
        }
        
        // UI sort names are mapped case-insensitively to column names, so "Volume" becomes
        // "basic_volume". Any other name is passed through unchanged.
        if(sort != null && !sort.equals("")){
        	if(sort.equalsIgnoreCase("volume")){
        		sort = "basic_volume";                  //DisplayConf Volume
        	}else if(sort.equalsIgnoreCase("mute")){
        		sort = "basic_mute";         //DisplayConf Mute
        	}else if(sort.equalsIgnoreCase("source")){
        		sort = "basic_source";       //DisplayConf Source
        	}else if(sort.equalsIgnoreCase("dimming_default_brightness_output")){
        		sort = "dimming_default_brightness_output";
        	}else if(sort.equalsIgnoreCase("panel_status")){
        		sort = "basic_panel_status";     //DisplayConf Panel On/Off
        	}else if(sort.equalsIgnoreCase("remote")){
        		sort = "misc_remocon";         //DisplayConf Remote
        	}else if(sort.equalsIgnoreCase("safety_lock")){
        		sort = "mnt_safety_lock";      //DisplayConf Safety Lock
        	}else if(sort.equalsIgnoreCase("panel_lock")){
        		sort = "misc_panel_lock";
        	}else if(sort.equalsIgnoreCase("osd")){
        		sort = "misc_osd";
        	}else if(sort.equalsIgnoreCase("all_lock")){
        		sort = "misc_all_lock";
        	}else if(sort.equalsIgnoreCase("monitor_temperature")){
        		sort = "diagnosis_monitor_temperature";
			}else if(sort.equalsIgnoreCase("alarm_temperature")){
        		sort = "diagnosis_alarm_temperature";
        	}else if(sort.equalsIgnoreCase("panel_on_time")){
        		sort = "diagnosis_panel_on_time";
        	}
        }

        List<DeviceDisplayConf> result = new ArrayList<DeviceDisplayConf>();
        Integer totCnt = 0;
        // This sets a field on the caller's SelectCondition, so the change stays on that object
        // after the call.
        condition.setRm_device_types(CommonDataConstants.RM_DEVICE_TYPE_ARRAY);
        
        if(groupList2 != null && groupList2.size() > 0) {
	        // Groups are sent in chunks of 1500 so each query gets a bounded list. Chunks are
	        // treated as consecutive row ranges: each chunk is queried only for the part of the
	        // page that falls inside it, so the result holds at most pageSize rows (all rows when
	        // pageSize <= 0). The count is summed across chunks.
	        List<List<DeviceGroup>> list = Lists.partition(groupList2, CommonConstants.PARTITION_SIZE);	
	        // This is the same offset conversion used by the single-query branch.
	        int offset = DaoTools.offsetStartPost(startPos);
	        int rowsBefore = 0;
	    	for (int i = 0 ; i < list.size(); i++)  {
				// The count is queried for every chunk, even after the page is full, so totCnt
				// covers all matching rows.
				int chunkCnt = getMapper().getDeviceDisplayConfListCount(groupList1, list.get(i), string_from_dao, device_id, group_id, src, isRoot, GroupConstants.NON_APPROVAL_GROUP_ID, deviceTypeFilter, filterGroupId, isDeviceGroupAuth, userId, deviceExpirationDate, tagFilterIdList, condition, getConstants());
				totCnt += chunkCnt;
				// With pageSize 10, offset 25 and chunk counts 20 and 30: the first chunk is
				// skipped (25 is not below 20) and rowsBefore becomes 20. The second chunk is
				// queried at chunkOffset 5 with limit 10, which fills the page.
				if (pageSize <= 0 || (result.size() < pageSize && offset < rowsBefore + chunkCnt)) {
					int chunkOffset = Math.max(0, offset - rowsBefore);
					// A non-positive pageSize is passed through unchanged to every chunk.
					// Otherwise the limit shrinks by the rows already collected.
					result.addAll(getMapper().getDeviceDisplayConfList(chunkOffset, pageSize <= 0 ? pageSize : pageSize - result.size(), groupList1, list.get(i), string_from_dao, device_id, sort, group_id, dir, src, isRoot, GroupConstants.NON_APPROVAL_GROUP_ID, deviceTypeFilter, filterGroupId, isDeviceGroupAuth, userId, deviceExpirationDate, tagFilterIdList, condition, getConstants()));
				}
				rowsBefore += chunkCnt;
	    	}
        }else {
        	// Without chunking, one list query and one count query run with groupList2 null or
        	// empty.
        	result.addAll(getMapper().getDeviceDisplayConfList(DaoTools.offsetStartPost(startPos), pageSize, groupList1, groupList2, string_from_dao, device_id, sort, group_id, dir, src, isRoot, GroupConstants.NON_APPROVAL_GROUP_ID, deviceTypeFilter, filterGroupId, isDeviceGroupAuth, userId, deviceExpirationDate, tagFilterIdList, condition, getConstants()));
			totCnt = getMapper().getDeviceDisplayConfListCount(groupList1, groupList2, string_from_dao, device_id, group_id, src, isRoot, GroupConstants.NON_APPROVAL_GROUP_ID, deviceTypeFilter, filterGroupId, isDeviceGroupAuth, userId, deviceExpirationDate, tagFilterIdList, condition, getConstants());
        }

		return new PagedListInfo<DeviceDisplayConf>(result, totCnt);
        
	}
	
	/**
	 * Unlike getDeviceDisplayConfList, the source name must be non-null here, because it is
	 * upper-cased without a check.
	 */
	public List<DeviceDisplayConf> getDeviceDisplayConfFilterList(SelectCondition condition) throws SQLException {
		
		String device_id = condition.getDevice_id();
        String sort = condition.getSort_name();
        Long group_id = condition.getGroup_id();
        String dir = condition.getOrder_dir();
        String src = condition.getSrc_name().toUpperCase();
        boolean isRoot = condition.getIsRoot();
        
        List<DeviceGroup> groupList = null;
        
        // Child groups are loaded only for a root caller with a non-zero group. Otherwise
        // groupList is passed as null.
        if(group_id != null && group_id != 0 && isRoot){
            DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
            groupList = groupDao.getChildGroupList(condition.getGroup_id().intValue(), true);
        }

        return  getMapper().getDeviceDisplayConfFilterList(device_id, sort, group_id, dir, src, isRoot, groupList, GroupConstants.NON_APPROVAL_GROUP_ID);
	}
	
	public boolean setDeviceDisplayConf(DeviceDisplayConf info, boolean runDBQuery )  throws SQLException{
		
		if(info != null){
			
			// The update time is stamped before the device id check, so an info object rejected
			// below is still modified.
			info.setMdc_update_time(new Timestamp(System.currentTimeMillis()));
			
			if(info == null || info.getDevice_id() == null || info.getDevice_id().equals("")){
				return false;
			}
			
			// The cached entry is replaced first. When runDBQuery is false, only the cache
			// changes.
			DBCacheUtils.setDeviceDisplayConf(info, info.getDevice_id());
			
			if(runDBQuery) {
				DBCacheUtils.runDBQueryThread(getMapper(), info);
			}
			
			return true;
		}else{
			logger.error("Error because of null info");
			return false;
		}
	}
	

	/**
	 * This has the same flow as setDeviceDisplayConf and writes to the same cached entry keyed by
	 * device id.
	 */
	public boolean setDeviceDisplayExtConf(DeviceDisplayConf info, boolean runDBQuery ) throws SQLException{
		
		if(info != null){
			
			info.setMdc_update_time(new Timestamp(System.currentTimeMillis()));
			
			if(info == null || info.getDevice_id() == null || info.getDevice_id().equals("")){
				return false;
			}

			DBCacheUtils.setDeviceDisplayConf(info, info.getDevice_id());
			
			if(runDBQuery) {
				DBCacheUtils.runDBQueryThread(getMapper(), info);
			}
			
			return true;
		}else{
			logger.error("Error because of null info");
			return false;
		}
	}
	
	/**
	 * This map is passed as "constants" to every list and count query.
	 */
	public Map<String,Object> getConstants(){
		return DeviceConstants.getConstantsMap();
	}
	
	public boolean checkSameVWLLayout(String deviceId ) throws SQLException{
		
        int layout_result = getMapper().checkSameVWLLayout(deviceId);
        
        // Only a count of exactly 1 gives true; 0 or any larger value gives false.
        if(layout_result == 1){
        	return true;
        }
        else{
        	return false;
        }
	}	
	
	public int checkDifferentVWLPosition(String deviceId ) throws SQLException{
		
        int position_result = getMapper().checkDifferentVWLPosition(deviceId);
        
        return position_result;	
	}		
	
	/**
	 * A true cache flag takes the cache-first path. A false flag reads the mapper directly and
	 * leaves the cache untouched. A null flag throws on unboxing inside the try, so it is logged
	 * and null is returned like any other failure.
	 */
	public DeviceDisplayConf getDeviceDisplayConf(String deviceId, Boolean cache) throws SQLException {
		
		
		DeviceDisplayConf deviceDisplayConf = null;
		try {
			if(cache) {
				deviceDisplayConf = getDeviceDisplayConf(deviceId);
			} else {
				deviceDisplayConf = getMapper().getDeviceDisplayConf(deviceId);
			}
		} catch (Exception e) {
			logger.error(e.toString());
		}
		
		return deviceDisplayConf;
	}
	
	public boolean setDeviceDisplayConfData(DeviceDisplayConf info) throws SQLException {
		try {
			
			// The base write runs before the extended write and the mapper return values are
			// ignored. If the first throws, the second is skipped and false is returned. Neither
			// write touches the cache.
			getMapper().setDeviceDisplayConf(info);
			getMapper().setDeviceDisplayExtConf(info);
			
			return true;
		} catch (Exception e) {
			logger.error(e.toString());
			return false;
		}
	}
	
	public boolean addDeviceDisplayConfData(DeviceDisplayConf displayConf) throws SQLException{
		boolean ret = false;
		
		try {
			// Exceptions are logged and leave the result false, and the cache is not updated.
			ret = getMapper().addDeviceDisplayConfAll(displayConf);
		} catch (Exception e) {
			logger.error(e.toString());
		}

		return ret;
	}

}
