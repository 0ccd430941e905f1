/*
 * Reads and writes per-device usage records (CPU, RAM, network, disk and system time) through a
 * cache that sits in front of MyBatis mapper queries. A single record is read from the cache
 * first, and only when that lookup throws is it read from the database and put back into the
 * cache. The two list methods turn a SelectCondition into a parameter map of group, device, name,
 * tag, status, expiration and sort filters before calling the mapper. getDeviceSystemInfoConfList
 * also splits any group id list into fixed-size chunks and merges one page from them. Writes go to
 * the cache and, when requested, are passed with the mapper to a background database query.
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
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemInfoConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.protocol.constants.CommonConstants;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;

public class DeviceSystemInfoConfDao extends SqlSessionBaseDao<DeviceSystemInfoConfDaoMapper> {
	
	Logger logger = LoggingManagerV2.getLogger(DeviceSystemInfoConfDao.class);
	/**
	 * 단일 디바이스 정보 가져오기 (캐시 조회 실패 시 DB에서 조회 후 캐시에 저장)
	 */
	public DeviceSystemInfoConf getDeviceSystemInfoConf (String device_id) throws SQLException {
		try{
			// The cached value is returned as it is, even when it is null; only an exception from
			// the cache lookup leads to the database query below.
			DeviceSystemInfoConf ret = DBCacheUtils.getDeviceSystemInfoConf(device_id);
			return ret;
		}catch(Exception e){
			DeviceSystemInfoConf deviceSystemInfoConf = getMapper().getDeviceSystemInfoConf(device_id);
			// A null result from the database is returned without being cached.
			if( deviceSystemInfoConf != null ){
				DBCacheUtils.setDeviceSystemInfoConf(deviceSystemInfoConf, device_id);	
			}
			return deviceSystemInfoConf;
		}	    
	}
	
	/**
	 * 디바이스 정보 리스트 가져오기(GroupID 별로 가져오기)
	 */
	public PagedListInfo getDeviceSystemInfoConfList(int page, int perPage,
	        Map condition) throws SQLException {
		
		Map<String, Object> paramsMap = new HashMap<String, Object>();

		DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();

		// The caller must put a SelectCondition under the "condition" key. Without it condObj is
		// null, and the next line throws a NullPointerException.
		SelectCondition condObj = (SelectCondition) condition.get("condition");

		String device_id = condObj.getDevice_id();
		String sort_name = condObj.getSort_name();
		Long group_id = condObj.getGroup_id();

		boolean isRoot = condObj.getIsRoot();

		String order_dir = condObj.getOrder_dir();

		String src_name = null;

		if(condObj.getSrc_name()!=null){
			src_name = condObj.getSrc_name().toUpperCase();
		}

		String roleName = condObj.getRole_name();
		String userId = condObj.getUser_id();

		//Device group 직접 관리 권한 확인
		if(DeviceUtils.isDeviceGroupAuth(roleName, userId)){
			//isDeviceGroupAuth true
			paramsMap.put("condition_isDeviceGroupAuth" , true);
			// userId is added only when the role may manage device groups directly, so the query
			// can limit results to that user's groups.
			paramsMap.put("userId" , userId);
		} else {
			//isDeviceGroupAuth false
			paramsMap.put("condition_isDeviceGroupAuth" , false);
		}

		Integer deviceExpirationDate = null;
		// The preset names map to day counts: seven gives 7, halfmonth gives 15 and month gives
		// 30. Custom uses the parsed input, so "10" gives 10, and non-numeric text throws
		// NumberFormatException. Null, "device_status_view_all" and any other value leave the key
		// null, but it is still put in the map.
		if(condObj.getExpiration_date()!= null && !condObj.getExpiration_date().equals("device_status_view_all")){
			if(condObj.getExpiration_date().equals("device_expiration_date_seven")){
				deviceExpirationDate = 7;
			} else if(condObj.getExpiration_date().equals("device_expiration_date_halfmonth")){
				deviceExpirationDate = 15;
			} else if(condObj.getExpiration_date().equals("device_expiration_date_month")){
				deviceExpirationDate = 30;
			} else if(condObj.getExpiration_date().equals("device_expiration_date_custom") && condObj.getCustom_input_val() != null && !condObj.getCustom_input_val().equals("")){
				deviceExpirationDate = Integer.parseInt(condObj.getCustom_input_val());
			}
		}

		paramsMap.put("deviceExpirationDate", deviceExpirationDate);

		if (condObj.getDevice_type() != null) {
			//Device type 필터 설정
			String[] deviceTypeFilter = condObj.getDevice_type().split(",");
			if (deviceTypeFilter.length > 0) {
				paramsMap.put("deviceTypeFilter", deviceTypeFilter);
			}
		}

		//sub-group을 포함한 group 설정시
		if(isRoot && StringUtils.isNotBlank(condObj.getFilter_group_ids())) {
			String[] filterGroupIds = condObj.getFilter_group_ids().split(",");

			if(filterGroupIds != null && filterGroupIds.length > 0) {
				List<DeviceGroup> groupList = groupDao.getChildGroupList(group_id.intValue(), true);
				List<Long> groupIds = new ArrayList<Long>();

				for(DeviceGroup deviceGroup : groupList){
					for(String filterGroupId : filterGroupIds) {
						// Each filter id is parsed for every group, so a non-numeric id throws
						// NumberFormatException. For example, filter "5,9" with child groups 5 and
						// 7 gives [5].
						if(deviceGroup.getGroup_id() == Integer.parseInt(filterGroupId)) {
							groupIds.add(deviceGroup.getGroup_id());
						}
					}
				}

				// If no listed id matches, no group key is set at all, because the later group
				// branches are skipped.
				if(CollectionUtils.isNotEmpty(groupIds)){
					paramsMap.put("groupIds" , groupIds);
				}
			}
		}else if(condObj.getGroup_id() != null && condObj.getGroup_id() == 0L){
			List<Long> deviceOrgIds = DeviceUtils.getOrgGroupIdByUserId(condObj.getUser_id());

			if(deviceOrgIds !=null && deviceOrgIds.size()>0){
				List<DeviceGroup> groupList = groupDao.getAllDeviceGroups(deviceOrgIds);
				if(CollectionUtils.isNotEmpty(groupList)){
					List<Long> groupIds = new ArrayList<Long>();
					for(DeviceGroup deviceGroup : groupList){
						groupIds.add(deviceGroup.getGroup_id());
					}
					paramsMap.put("groupIds" , groupIds);
				}
			}
		} else if (group_id != null && group_id != 0) {
			DeviceGroup group = groupDao.getGroup(condObj.getGroup_id().intValue());
			// A parent id of 0 marks a top-level group. Such a group, like a root request, is
			// widened to its child group list; any other group matches only its own id.
			if (isRoot || group.getP_group_id().intValue() == 0) {
				List<DeviceGroup> groupList = groupDao.getChildGroupList(group_id.intValue(), true);
				if (CollectionUtils.isNotEmpty(groupList)) {
					List<Long> groupIds = new ArrayList<Long>();
					for (DeviceGroup deviceGroup : groupList) {
						groupIds.add(deviceGroup.getGroup_id());
					}
					paramsMap.put("groupIds", groupIds);
				}
			} else {
				paramsMap.put("groupId", group_id);
			}
		} else {
			paramsMap.put("nGroupId", 999999);
		}

		if (StringUtils.isNotBlank(device_id)) {
			paramsMap.put("device_id", device_id);
		}

		if (StringUtils.isNotBlank(src_name)) {
			paramsMap.put("src_name", src_name);
		}
		
		String tagFilter= condObj.getTagFilter();
        if (StringUtils.isNotBlank(tagFilter)) {
        	String[] tagFilterIds = tagFilter.split(",");
        	List<Long> tagFilterIdList = new ArrayList<Long>();
        	for(String tagFilterId:tagFilterIds) {
        		// Tag ids are parsed as Long, and a non-numeric id throws NumberFormatException.
        		tagFilterIdList.add(Long.parseLong(tagFilterId));
        	}
            paramsMap.put("tagFilter", tagFilterIdList);
        }
        
        String status_view_mode = condObj.getStatus_view_mode();

		if(status_view_mode != null && !status_view_mode.equals("device_status_view_all")){
            // Any value ending in the connection suffix is passed through, but disconnection must
            // match exactly; any other value adds no status filter.
            if (status_view_mode.endsWith("device_status_view_connection")) {
                paramsMap.put("status_view_mode", status_view_mode);
           } else if (status_view_mode.equals("device_status_view_disconnection")) {
               paramsMap.put("status_view_mode", status_view_mode);
           }
        }
		// Sort keys are added only when isValidSort accepts both values; otherwise neither key is
		// set.
		if (isValidSort(sort_name, order_dir)) {
			paramsMap.put("sortColumn", sort_name);
			paramsMap.put("sortOrder", order_dir);
		}

		// offset is the page number minus one, so page 3 gives 2. Page 0 or a negative page gives
		// 0.
		int offset = 0;
		if (page > 0)
			offset = page - 1;

		paramsMap.put("offset", offset);
		paramsMap.put("pageSize", perPage);

		List<DeviceSystemInfoConf> result = new ArrayList<DeviceSystemInfoConf>();
		Integer totCnt = 0;

		//groupIds를 1500개 단위로 분할하여 조회
		List<Long> groupIds = (List<Long>) paramsMap.get("groupIds");
		
		//RM 장치 타입 목록 설정
		condObj.setRm_device_types(CommonDataConstants.RM_DEVICE_TYPE_ARRAY);
		
		if (groupIds != null && groupIds.size() >0) {
			// Group ids are queried in chunks of 1500, e.g. 3200 ids give three queries of 1500,
			// 1500 and 200. Chunks are consecutive row ranges: each chunk is queried only for the
			// part of the page inside it, so the merged result holds at most perPage rows (all when
			// perPage <= 0) while totCnt is the sum of chunk counts.
			List<List<Long>> list = Lists.partition(groupIds, CommonConstants.PARTITION_SIZE);
			// rowsBefore counts the rows in earlier chunks. For example, with chunks of 40 and 60
			// rows and offset 50, the first chunk is skipped because 50 is not below 40. The
			// second chunk is then queried at offset 10 with the remaining page size.
			int rowsBefore = 0;
			for (int i=0 ; i<list.size(); i++) {
				// The same map is reused for every chunk, so groupIds, offset and pageSize are
				// overwritten on each pass.
				paramsMap.put("groupIds", list.get(i));
				int chunkCnt = getMapper().getDeviceSystemInfoConfListCount(paramsMap, condObj, getConstants());
				totCnt += chunkCnt;
				if (perPage <= 0 || (result.size() < perPage && offset < rowsBefore + chunkCnt)) {
					paramsMap.put("offset", Math.max(0, offset - rowsBefore));
					paramsMap.put("pageSize", perPage <= 0 ? perPage : perPage - result.size());
					result.addAll(getMapper().getDeviceSystemInfoConfList(paramsMap, condObj, getConstants()));
				}
				rowsBefore += chunkCnt;
			}
		} else {
			// With no group ids, the list and count queries each run once on the whole map, using
			// the offset and pageSize set above.
			result.addAll(getMapper().getDeviceSystemInfoConfList(paramsMap, condObj, getConstants()));
			totCnt = getMapper().getDeviceSystemInfoConfListCount(paramsMap, condObj, getConstants());
		}

		return new PagedListInfo<DeviceSystemInfoConf>(result,
		        totCnt != null ? (totCnt).intValue() : 0);
	}
	
	/**
	 * 다중 선택된 디바이스 정보 리스트 가져오기(GroupID 별로 가져오기)
	 */
	public List<DeviceSystemInfoConf> getDeviceSystemInfoConfFilterList(SelectCondition condition)
	        throws SQLException {

		// The map is smaller than the paged list's: it has only group, device id, name and sort
		// keys, with no permission, type, tag, status, expiration or paging keys, and the group
		// ids are not chunked.
		Map<String, Object> paramsMap = new HashMap<String, Object>();

		String device_id = condition.getDevice_id();
		String sort_name = condition.getSort_name();
		Long group_id = condition.getGroup_id();
		boolean isRoot = condition.getIsRoot();
		String order_dir = condition.getOrder_dir();

		String src_name = null;
		if (condition.getSrc_name() != null) {
			src_name = condition.getSrc_name().toUpperCase();
		}

		// Here widening to the child group list depends only on isRoot, not on whether the group
		// is top-level.
		if (group_id != null && group_id != 0) {
			if (isRoot) {
				DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
				List<DeviceGroup> groupList = groupDao.getChildGroupList(group_id.intValue(),true);

				if (CollectionUtils.isNotEmpty(groupList)){
					List<Long> groupIds = new ArrayList<Long>();
					      
					for (DeviceGroup deviceGroup : groupList) {
						groupIds.add(deviceGroup.getGroup_id());
					}

					paramsMap.put("groupIds", groupIds);
				}
			} else {
				paramsMap.put("groupId", group_id);
			}
		} else {
			paramsMap.put("nGroupId", 999999);
		}

		if (StringUtils.isNotBlank(device_id)) {
			paramsMap.put("device_id", device_id);
		}
		
		if (StringUtils.isNotBlank(src_name)) {
			paramsMap.put("src_name", src_name);
		}

		if (isValidSort(sort_name, order_dir)) {
			paramsMap.put("sortColumn", sort_name);
			paramsMap.put("sortOrder", order_dir);
		}

		return getMapper().getDeviceSystemInfoConfFilterList(paramsMap);

	}



	/**
	 * 디바이스 정보 추가 및 수정
	 */
	public boolean setDeviceSystemInfoConf(DeviceSystemInfoConf info, boolean runDBQuery) throws SQLException{
		// When all six usage fields are null, this returns false without touching the cache.
		boolean result = false;
		if( info.getCpu_usage() == null
         && info.getRam_usage() == null
         && info.getNetwork_usage() == null
         && info.getDisk_space_usage() == null
         && info.getDisk_space_available() == null
         && info.getSystem_time() == null){
			result = false;
		} else {
			try{
				// The cache is written before the database query thread starts. If starting that
				// query throws, the cache keeps the new record, but the method returns false.
				DBCacheUtils.setDeviceSystemInfoConf(info, info.getDevice_id());
				if( runDBQuery ){
					DBCacheUtils.runDBQueryThread(getMapper(), info);
				}
				result = true;
			}catch(Exception e){
				result = false;
			}	
		}
		return result;
	}

	/**
	 * This map is passed as the third argument to every list and count query.
	 */
	public Map<String, Object> getConstants(){
		return DeviceConstants.getConstantsMap();
	}

	private static boolean isValidSort(String sortName, String orderDir) {
		if (StringUtils.isBlank(sortName) || StringUtils.isBlank(orderDir)) {
			return false;
		}
		// The direction must be ASC or DESC in any case, with surrounding spaces ignored, but the
		// untrimmed value is what goes into the map.
		if (!"ASC".equalsIgnoreCase(orderDir.trim()) && !"DESC".equalsIgnoreCase(orderDir.trim())) {
			return false;
		}
		// The column must start with a letter or underscore and then hold only letters, digits,
		// underscores or dots. For example, "d.cpu_usage" passes and "name;x" fails.
		return sortName.matches("[A-Za-z_][A-Za-z0-9_.]*");
	}
	
	/**
	 * The limit is passed to the mapper unchanged.
	 */
	public List<DeviceSystemInfoConf> getDeviceMemoryList(int limit) throws SQLException {
		return getMapper().getDeviceMemoryList(limit);
	}
	
	public List<DeviceSystemInfoConf> getDeviceCpuList(int limit) throws SQLException {
		return getMapper().getDeviceCpuList(limit);
	}
	
	
}
