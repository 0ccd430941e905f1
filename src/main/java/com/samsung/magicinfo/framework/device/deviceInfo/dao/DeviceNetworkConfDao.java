/*
 * Reads and writes device network configuration through the DeviceNetworkConfDaoMapper supplied by
 * SqlSessionBaseDao. The paged path turns a SelectCondition into query arguments. It resolves
 * which groups to search, adjusts the search text, status mode and sort fields, then runs a page
 * query and a count query with the same filters and wraps both in a PagedListInfo. The unpaged
 * filter list repeats the group and sort steps with fewer arguments. The save method skips the
 * database when the entity has no network fields.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.constants.DeviceConstants;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceNetworkConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class DeviceNetworkConfDao extends SqlSessionBaseDao<DeviceNetworkConfDaoMapper>{
	Logger logger = LoggingManagerV2.getLogger(DeviceNetworkConfDao.class);
	
	public DeviceNetworkConf getDeviceNetworkConf(String device_id) throws SQLException {
		return getMapper().getDeviceNetworkConf(device_id);
	}
	
	/**
	 * Only the "condition" key of map is read, and it must hold a SelectCondition; startPos is
	 * treated as 1-based.
	 */
	public PagedListInfo getDeviceNetworkConfList(int startPos, int pageSize,
			Map map) throws SQLException {
		
		List<DeviceNetworkConf> result = null;
		int totCnt=0;
		
		SelectCondition condition = ((SelectCondition)map.get("condition"));
		
		String device_id = condition.getDevice_id();
		String sort_name = condition.getSort_name();
		Long group_id = condition.getGroup_id();
		String order_dir = condition.getOrder_dir();
		String src_name = condition.getSrc_name();
		boolean isRoot = condition.getIsRoot();
		String status_view_mode = null;
		
		List<Long> group_ids = null;
		
		// Converts the 1-based start to a zero-based offset: 1 becomes 0, 11 becomes 10, and 0 or
		// a negative value becomes 0.
		startPos = startPos > 0 ? startPos -1 : 0;
		
		String filter_group_ids[] = null;
		// Filter group ids are used only when the condition is root and the comma-separated string
		// is non-empty.
		if(isRoot && condition.getFilter_group_ids()!=null && !condition.getFilter_group_ids().equals("")){
			filter_group_ids = condition.getFilter_group_ids().split(",");
		}
		
		// Keeps only the child groups whose id appears in the filter. For example, filter "3,7"
		// against children 3 and 5 gives [3]. No match leaves an empty list, not null, and an
		// entry that is not an integer makes Integer.parseInt throw NumberFormatException.
		if(filter_group_ids != null && filter_group_ids.length > 0){
			DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
			List<DeviceGroup> groupList =groupDao.getChildGroupList(condition.getGroup_id().intValue(), true);
			
			group_ids = new ArrayList();
			
			if(groupList!=null && groupList.size() > 0){
				for(int i=0; i<groupList.size(); i++){
					for(int j=0; j<filter_group_ids.length; j++){
						if(groupList.get(i).getGroup_id() == Integer.parseInt(filter_group_ids[j])){
							group_ids.add(groupList.get(i).getGroup_id());
						}
					}
				}
			}
		} else {
			
			// Without a filter, a non-zero group id expands to all of its child group ids when the
			// condition is root, and is otherwise sent alone. A null or zero id is replaced by
			// 999999.
			if(group_id != null && group_id.intValue() != 0){
				if(isRoot){
					DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
					List<DeviceGroup> groupList =groupDao.getChildGroupList(condition.getGroup_id().intValue(), true);
					
					group_ids = new ArrayList();
					
					if(groupList!=null && groupList.size() > 0){
						for(int i=0; i<groupList.size(); i++){
							group_ids.add(groupList.get(i).getGroup_id());
						}
					}
				} else {
					group_id = condition.getGroup_id();
				}
			} else {
				group_id = new Long(999999);
			}
		}
		
		if(src_name != null && !src_name.equals("")) {
			// Uppercases the search text and puts ^ before each underscore, so "ab_c" becomes
			// "AB^_C".
			src_name = src_name.toUpperCase().replaceAll("_", "^_");
		}
		
		// status_view_mode stays null when the mode is null or "device_status_view_all", so only
		// other modes reach the query.
		if(condition.getStatus_view_mode()!=null && !condition.getStatus_view_mode().equals("device_status_view_all")){
			status_view_mode = condition.getStatus_view_mode();
		}
		
		
		if(sort_name != null && !sort_name.equals("") && order_dir != null && !order_dir.equals(""))
		{
			sort_name = sort_name.toUpperCase();
			order_dir = order_dir.toUpperCase();
		}

		result = getMapper().getDeviceNetworkConfList(group_id, 
				 group_ids, 
				 device_id, 
				 src_name, 
				 status_view_mode,
				 sort_name, 
				 order_dir, 
				 startPos, 
				 pageSize,
				 getConstants());
			
		// The count gets the same group, device, text and status filters as the page query but no
		// paging or sort, so totCnt is the size of the whole filtered set.
		totCnt = getMapper().getDeviceNetworkConfListCount(group_id, 
				 group_ids, 
				 device_id, 
				 src_name, 
				 status_view_mode, 
				 getConstants());

		PagedListInfo pagelistInfo = new PagedListInfo<DeviceNetworkConf>(result, totCnt);
		
		return pagelistInfo;
	}
	
	public List<DeviceNetworkConf> getDeviceNetworkConfFilterList(SelectCondition condition) throws SQLException{
		
		List<DeviceNetworkConf> result = null;
		
		String device_id = condition.getDevice_id();
		String sort_name = condition.getSort_name();
		Long group_id = condition.getGroup_id();
		String order_dir = condition.getOrder_dir();
		String src_name = condition.getSrc_name();
		boolean isRoot = condition.getIsRoot();
		
		List<Long> group_ids = null;
		
		if(group_id != null && group_id.intValue() != 0){
			if(isRoot){
				DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
				List<DeviceGroup> groupList =groupDao.getChildGroupList(condition.getGroup_id().intValue(), true);
				
				group_ids = new ArrayList();
				
				if(groupList!=null && groupList.size() > 0){
					for(int i=0; i<groupList.size(); i++){
						group_ids.add(groupList.get(i).getGroup_id());
					}
				}
			} else {
				group_id = condition.getGroup_id();
			}
		} else {
			group_id = new Long(999999);
		}
		
		if(src_name != null && !src_name.equals("")) {
			// Unlike the paged list, this keeps the text's case; only the underscores gain a ^
			// prefix.
			src_name = src_name.replaceAll("_", "^_");
		}
		
		if(sort_name != null && !sort_name.equals("") && order_dir != null && !order_dir.equals(""))
		{
			sort_name = sort_name.toUpperCase();
			order_dir = order_dir.toUpperCase();
		}
		result = getMapper().getDeviceNetworkConfFilterList(group_id, 
				group_ids, 
				device_id, 
				src_name, 
				sort_name, 
				order_dir);
		return result;
	}
	
	public boolean setDeviceNetworkConf(DeviceNetworkConf info) throws SQLException {
		boolean result = false;
		// When all ten network fields are null, nothing is written and true is returned, so an
		// empty update reports success.
		if (info.getNetwork_adapter() == null && 
				info.getNetwork_driver() == null && 
				info.getMac_address() == null &&
				info.getIp_setting_type() == null &&
				info.getIp_address() == null &&
				info.getSubnet_mask() == null &&
				info.getGateway() == null &&
				info.getDns_server_main() == null &&
				info.getDns_server_sub() == null &&
				info.getPort() == null
				) {
			result = true;
		} else {
			result = getMapper().setDeviceNetworkConf(info);
		}
		return result;
	}

	
	public Map<String,Object> getConstants(){
		return DeviceConstants.getConstantsMap();
	}
}
