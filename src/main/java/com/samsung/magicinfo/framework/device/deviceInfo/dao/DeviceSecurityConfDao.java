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
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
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

public class DeviceSecurityConfDao extends SqlSessionBaseDao<DeviceSecurityConfDaoMapper> {
	/**
	 * DAO for per-device security configuration; reads go through the cache first and writes
	 * update the cache as well as, or instead of, the database.
	 */
	Logger logger = LoggingManagerV2.getLogger(DeviceSecurityConfDao.class);
	
	/**
	 * Get security configuration information as keyed by the device code.
	 * 
	 * @param deviceId
	 * @return Security configuration of the device.
	 * @throws SQLException
	 */
	public DeviceSecurityConf getDeviceSecurityConf(String deviceId)throws SQLException {
		try{
			// Any exception from the cache read, including a cache miss, is treated as "not
			// cached" and falls through to the database.
			DeviceSecurityConf ret = DBCacheUtils.getDeviceSecurityConf(deviceId);
			return ret;
		}catch(Exception e){
			// when there is no cache, or error occurred, we get the data from DB			
			// sync data from database
			DeviceSecurityConf deviceSecurityConf =  getMapper().getDeviceSecurityConf(deviceId);
			
			// Only a found row is cached, so a device with no row is queried from the database
			// again on every call.
			if(deviceSecurityConf != null)
				DBCacheUtils.setDeviceSecurityConf(deviceSecurityConf, deviceSecurityConf.getDevice_id());
		 
			return deviceSecurityConf;
		}
	}
	
	
	/**
	 * Get a list of security information for the given device IDs from the database.
	 * 
	 * @param deviceIds
	 * @return Security configurations of the devices.
	 * @throws SQLException
	 */
	public List<DeviceSecurityConf> getListDeviceSecurityConf(List<String> deviceIds) throws SQLException {
		return getMapper().getListDeviceSecurityConf(deviceIds);
	}
		
	/**
	 * Adds the security configuration information.
	 * 
	 * @param securityConf Security configuration entity
	 * @return Addition results
	 * @throws SQLException
	 */
	public boolean addDeviceSecurityConf(DeviceSecurityConf securityConf) throws SQLException {
		// The cache is written even when the insert reports false, so the cache can hold an entry
		// the table does not.
		boolean ret = getMapper().addDeviceSecurityConf(securityConf);
		if(securityConf != null){
			// Save the security configuration information to cache data
			DBCacheUtils.setDeviceSecurityConf(securityConf, securityConf.getDevice_id());
		}
		return ret;
	}

	/**
	 * Adds the security configuration information.
	 * 
	 * @param securityConfs Security configuration entities
	 * @return Addition results
	 * @throws SQLException
	 */
	public boolean addDeviceSecurityConf(List<DeviceSecurityConf> securityConfs) throws SQLException {
		// Every element is cached after the batch insert whatever its result, and a null element
		// in the list would throw when its device id is read.
		boolean ret = getMapper().addDeviceSecurityConfList(securityConfs);
		if(securityConfs != null){
			// Save the security configuration information to cache data
			for(DeviceSecurityConf df : securityConfs)
				DBCacheUtils.setDeviceSecurityConf(df, df.getDevice_id());
		}
		return ret;
	}
	
	/**
	 * Counts the security configuration entries of the device.
	 * @param deviceId	device Id
	 * @return	Number of entries
	 * @throws SQLException
	 */
	public int cntDeviceSecurityConfByDeviceId(String deviceId) throws SQLException {
		return getMapper().cntDeviceSecurityConfByDeviceId(deviceId);
	}
	
	/**
	 * Gets the target list by the condition.
	 * @param startPos
	 * @param pageSize
	 * @param map Holds the SelectCondition under the key "condition"
	 * @return List
	 */
	public PagedListInfo getDeviceSecurityConfList(int startPos, int pageSize, Map map) throws SQLException {

		DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
		// The map must hold a SelectCondition under "condition"; a missing entry fails with a
		// NullPointerException on the next line.
		SelectCondition condition = (SelectCondition) map.get("condition");
		String device_id = condition.getDevice_id();
		String sort = condition.getSort_name();
		Long group_id = condition.getGroup_id();
		String dir = condition.getOrder_dir();
		String src = condition.getSrc_name() != null ? condition.getSrc_name().toUpperCase() : "";
		boolean isRoot = condition.getIsRoot();
		String roleName = condition.getRole_name();
		String userId = condition.getUser_id();
		boolean isDeviceGroupAuth = false;
		if(DeviceUtils.isDeviceGroupAuth(roleName, userId)){
			isDeviceGroupAuth = true;
		}

		String[] deviceTypeFilter = null;
		if(condition.getDevice_type() != null)
			deviceTypeFilter = condition.getDevice_type().split(",");


		String[] filterGroupId = null;
		// Filter group ids only apply for root users; for others, the group tree is picked from
		// group_id alone.
		if(isRoot && condition.getFilter_group_ids() != null && !condition.getFilter_group_ids().equals(""))
			filterGroupId = condition.getFilter_group_ids().split(",");

		String tagFilter = condition.getTagFilter();
		List<Long> tagFilterIdList = null;
		if(StringUtils.isNotBlank(tagFilter)){
			tagFilterIdList = new ArrayList<Long>();
			String[] tagFilterIds = tagFilter.split(",");
			for(String tagFilterId: tagFilterIds){
				// Each comma-separated tag id must be numeric; a value such as "3, 4" throws
				// NumberFormatException because of the space.
				tagFilterIdList.add(Long.parseLong(tagFilterId));
			}
		}

		List<DeviceGroup> groupList1 = null;
		List<DeviceGroup> groupList2=null;
		if(filterGroupId != null && filterGroupId.length > 0)
		{
			// This uses the condition's group id, which must be set whenever filter group ids are
			// given, or unboxing throws.
			groupList1 = groupDao.getChildGroupList(condition.getGroup_id().intValue(), true);
		}
		else if(group_id!=null && (group_id == 0)){ // Unspecified can be based on organizations.
			// Group id 0 means no group was chosen, so the groups come from the user's
			// organizations; with no organizations, groupList2 stays null.
			List<Long> deviceOrgIds = DeviceUtils.getOrgGroupIdByUserId(condition.getUser_id());
			if(deviceOrgIds != null && deviceOrgIds.size() > 0)
				groupList2 = groupDao.getAllDeviceGroups(deviceOrgIds);
		}else if(group_id != null && (group_id.intValue() != 0)){ 
			DeviceGroup group =  groupDao.getGroup(group_id.intValue());
			// Root users and top-level groups include the child groups.
			if(isRoot || (group.getP_group_id().intValue()==0)) 
				groupList2 = groupDao.getChildGroupList(condition.getGroup_id().intValue(), true);
		}

		String string_from_dao =  condition.getStatus_view_mode();

		Integer deviceExpirationDate = null;
		// Preset windows are 7, 15 and 30; the custom value must parse as an integer, and an empty
		// custom value leaves the filter off.
		if((condition.getExpiration_date() != null)  && (!condition.getExpiration_date().equals("device_status_view_all"))){
			if(condition.getExpiration_date().equals("device_expiration_date_seven"))
				deviceExpirationDate = 7;
			else if(condition.getExpiration_date().equals("device_expiration_date_halfmonth"))
				deviceExpirationDate = 15;
			else if(condition.getExpiration_date().equals("device_expiration_date_month"))
				deviceExpirationDate = 30;
			else if(condition.getExpiration_date().equals("device_expiration_date_custom")) {
				if((condition.getCustom_input_val() != null) && (!condition.getCustom_input_val().equals("")))
					deviceExpirationDate = Integer.parseInt(condition.getCustom_input_val());
			}
		}

		if(sort != null && !sort.equals("")) {
			// Display sort names are mapped to column names; any other value is passed on
			// unchanged.
			if(sort.equalsIgnoreCase("volume"))				sort = "basic_volume";
			else if(sort.equalsIgnoreCase("mute"))			sort = "basic_mute";
			else if(sort.equalsIgnoreCase("source"))		sort = "basic_source";
			else if(sort.equalsIgnoreCase("panel_status"))	sort = "basic_panel_status";
			else if(sort.equalsIgnoreCase("remote"))		sort = "misc_remocon";
			else if(sort.equalsIgnoreCase("safety_lock"))	sort = "mnt_safety_lock";
			else if(sort.equalsIgnoreCase("panel_lock"))	sort = "misc_panel_lock";
			else if(sort.equalsIgnoreCase("osd"))			sort = "misc_osd";
			else if(sort.equalsIgnoreCase("all_lock"))		sort = "misc_all_lock";
			else if(sort.equalsIgnoreCase("monitor_temperature"))	sort = "diagnosis_monitor_temperature";
			else if(sort.equalsIgnoreCase("alarm_temperature"))	sort = "diagnosis_alarm_temperature";
			else if(sort.equalsIgnoreCase("panel_on_time"))		sort = "diagnosis_panel_on_time";
		}

		List<DeviceSecurityConf> result = new ArrayList<DeviceSecurityConf>();
		int totCnt = 0;

		condition.setRm_device_types(CommonDataConstants.RM_DEVICE_TYPE_ARRAY);
		// The group list is split into chunks of 1500 so each query's group list stays bounded.
		// For example, 3200 groups give three queries of 1500, 1500 and 200.
		if((groupList2!=null) && (groupList2.size()>0)){
			
			// Query the groups in chunks of 1500
			List<List<DeviceGroup>> list = Lists.partition(groupList2, CommonConstants.PARTITION_SIZE);			
			int offset = DaoTools.offsetStartPost(startPos);
			int rowsBefore = 0;
			for (int i = 0; i < list.size(); i++) {							
				// Chunks are consecutive row ranges: each chunk is queried only for the part of the
				// page inside it, so the result holds at most pageSize rows (all when pageSize <= 0). The 999999
				// value is passed as the non_approval_group parameter.
				// Chunk counts are summed, which gives the right total only if no device matches
				// groups in two different chunks.
				int chunkCnt = getMapper().getDeviceSecurityConfListCount(groupList1, list.get(i), string_from_dao, device_id,
						group_id, src, isRoot, GroupConstants.NON_APPROVAL_GROUP_ID, deviceTypeFilter, filterGroupId,
						isDeviceGroupAuth, userId, deviceExpirationDate, tagFilterIdList, condition, getConstants());							
				totCnt += chunkCnt;
				if (pageSize <= 0 || (result.size() < pageSize && offset < rowsBefore + chunkCnt)) {
					result.addAll(getMapper().getDeviceSecurityConfList(Math.max(0, offset - rowsBefore), pageSize <= 0 ? pageSize : pageSize - result.size(), groupList1, list.get(i),
							string_from_dao, device_id, sort, group_id, dir, src, isRoot, GroupConstants.NON_APPROVAL_GROUP_ID,
							deviceTypeFilter, filterGroupId, isDeviceGroupAuth, userId, deviceExpirationDate,
							tagFilterIdList, condition, getConstants()));
				}
				rowsBefore += chunkCnt;
			}				
		}else{
			// With no groups, groupList2 is null, or empty and left unsplit, and filtering relies
			// on group_id and the other conditions.
			result.addAll(getMapper().getDeviceSecurityConfList(DaoTools.offsetStartPost(startPos), pageSize, groupList1, groupList2, string_from_dao, device_id,
					sort, group_id, dir, src, isRoot, GroupConstants.NON_APPROVAL_GROUP_ID, deviceTypeFilter, filterGroupId, isDeviceGroupAuth, userId,
					deviceExpirationDate, tagFilterIdList, condition, getConstants()));
			
			totCnt = getMapper().getDeviceSecurityConfListCount(groupList1, groupList2, string_from_dao, device_id, group_id, src, isRoot,
					GroupConstants.NON_APPROVAL_GROUP_ID, deviceTypeFilter, filterGroupId, isDeviceGroupAuth, userId, deviceExpirationDate, tagFilterIdList,
					condition, getConstants() );
		}
		return new PagedListInfo<DeviceSecurityConf>(result, totCnt);
	}
	
	/**
	 * Update security configuration information.
	 * 
	 * @param info Device Configuration Entity
	 * @return Update Results
	 * @throws SQLException
	 */
	public boolean setDeviceSecurityConf(DeviceSecurityConf info, boolean runDBQuery) throws SQLException {
		if(info != null){
			// The update time is stamped before validation, so a conf with a blank device id is
			// still changed in place though nothing is saved.
			info.setMdc_update_time(new Timestamp(System.currentTimeMillis()));
		}else{
			logger.error("Error because of null info");
			return false;
		}
		
		if(info.getDevice_id() == null || info.getDevice_id().equals(""))
			return false;

		// Save the security configuration information to cache data first
		DBCacheUtils.setDeviceSecurityConf(info, info.getDevice_id());
		
		if(runDBQuery)
			DBCacheUtils.runDBQueryThread(getMapper(), info);

		return true;
	}
		
	/**
	 * Get security configuration information as keyed by the device code.
	 * 
	 * @param deviceId
	 * @param cache whether to read through the cache
	 * @return Security configuration of the device.
	 * @throws SQLException
	 */
	public DeviceSecurityConf getDeviceSecurityConf(String deviceId, Boolean cache)throws SQLException {
		DeviceSecurityConf deviceSecurityConf = null;
		try{
			// A null cache flag throws on unboxing, and that exception is caught below, so this
			// returns null.
			if(cache) deviceSecurityConf = getDeviceSecurityConf(deviceId);
			else deviceSecurityConf = getMapper().getDeviceSecurityConf(deviceId);
		}catch(Exception e){
			// All errors are logged and swallowed, so null can mean either no row or a failure.
			logger.error(e.toString());
		}
		return deviceSecurityConf;
	}
	
	public boolean addDeviceSecurityConfData(DeviceSecurityConf securityConf) throws SQLException {
		// Writes only to the database and leaves any cached copy unchanged.
		return getMapper().addDeviceSecurityConf(securityConf);
	}
	public boolean setDeviceSecurityConfData(DeviceSecurityConf info) throws SQLException {
		// Database-only update; the cache is not refreshed and may keep an older copy.
		return getMapper().setDeviceSecurityConf(info);
	}	

	public Map<String, Object> getConstants(){
		return DeviceConstants.getConstantsMap();
	}
}
