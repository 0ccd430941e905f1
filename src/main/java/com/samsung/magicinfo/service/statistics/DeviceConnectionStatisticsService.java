/*
 * Counts devices under the signed-in user's root group for connection and panel status summaries.
 * Each public method reads the root group id from the security context, lists the child devices or
 * groups through the group DAO set in the constructor, and asks the monitoring manager for each
 * device's live connection, approval or panel state. Exceptions inside the loops are logged, and
 * the counts reached so far are still returned, so a failure partway through yields partial totals
 * instead of an error. Each result is wrapped in a list.
 */
package com.samsung.magicinfo.service.statistics;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMonitoring;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.statistics.dao.DeviceConnectionDao;
import com.samsung.magicinfo.framework.statistics.entity.connection.DeviceConnectionEntity;
import com.samsung.magicinfo.framework.statistics.entity.connection.DeviceGroupConnectionEntity;
import com.samsung.magicinfo.framework.statistics.entity.connection.DevicePanelOnEntity;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;

public class DeviceConnectionStatisticsService {
	Logger logger = LoggingManagerV2.getLogger(DeviceConnectionStatisticsService.class);
	
	private DeviceConnectionDao connection_dao = null;
	private DeviceGroupInfo device_group_info = null;
	
	public DeviceConnectionStatisticsService(){
		connection_dao =  new DeviceConnectionDao();
		device_group_info = DeviceGroupInfoImpl.getInstance();
	}
	
	private UserContainer getUserContainer(){
		return SecurityUtils.getUserContainer();
	}
	

	/**
	 * Returns a one-element list. Only connected devices are counted, and each one is counted as
	 * either panel on or panel off, so on plus off always equals connected. Example: five devices,
	 * three connected with panel statuses 0, 0 and 1, give connected 3, on 2 and off 1.
	 */
	public List<DevicePanelOnEntity> getDevicePanelOnStatusData(HttpServletRequest request){
		UserContainer container = getUserContainer();
		Long root_group_id = container.getUser().getRoot_group_id();
		// The id is converted through its string form. A value outside the int range throws
		// NumberFormatException here, outside the try block, so it reaches the caller.
		int org_id = Integer.parseInt(root_group_id.toString());
		int connected_count = 0;
		int panel_on_count = 0;
		int panel_off_count = 0;
		int list_size = 0;
		
		try {
			List<String> device_id_list = device_group_info.getChildDeviceIdList(org_id, true);
			list_size = device_id_list.size();
			
			MonitoringManager motMgr =  MonitoringManagerImpl.getInstance();
			
			for(int i=0; i<list_size; i++){
				long is_panel_on = 0;
				boolean is_connected = motMgr.isConnected(device_id_list.get(i));
				if(is_connected == true){
					// panel status 0 means the panel is on
					is_panel_on = motMgr.getPlayingContent(device_id_list.get(i)).getPanelStatus();
					if(is_panel_on == 0){
						panel_on_count++;
					}else{
						panel_off_count++;
					}
										
					connected_count++;
				}
				
			}
		} catch (Exception e) {
			// Any exception, from the device list or a per-device monitoring call, ends the loop.
			// The counts gathered up to that point are still reported.
			logger.error("", e);
		}
		
		
		List<DevicePanelOnEntity> result_list = new ArrayList<DevicePanelOnEntity>();
		DevicePanelOnEntity result = new DevicePanelOnEntity();
		result.setTotal_connected_device_number(connected_count);
		result.setPanel_on_device_number(panel_on_count);
		result.setPanel_off_device_number(panel_off_count);
		
		result_list.add(0, result);
		
		return result_list;
	}
	
	/**
	 * Only approved devices are counted, so an unapproved device is ignored even when connected.
	 * The total always equals connected plus disconnected.
	 */
	public List<DeviceConnectionEntity> getDeviceConnectionCurrentStatusData(HttpServletRequest request){
		UserContainer container = getUserContainer();
		Long root_group_id = container.getUser().getRoot_group_id();
		int org_id = Integer.parseInt(root_group_id.toString());
		int connected_count = 0;
		int disconnected_count = 0;
		int list_size = 0;
		int total_cnt= 0;
		
		try {
			List<String> device_id_list = device_group_info.getChildDeviceIdList(org_id, true);
			list_size = device_id_list.size();
			
			MonitoringManager motMgr =  MonitoringManagerImpl.getInstance();
			
			for(int i=0; i<list_size; i++){
				boolean is_connected = motMgr.isConnected(device_id_list.get(i));
				boolean is_approved = motMgr.getApprovalStatus(device_id_list.get(i));
				logger.debug("TEST " + is_approved);
				if(is_approved == true){
					if(is_connected == true){
						connected_count++;
					}
					else{
						disconnected_count++;
					}
					total_cnt++;
				}
			}
		} catch (Exception e) {
			logger.error("", e);
		}
		
		
		List<DeviceConnectionEntity> result_list = new ArrayList<DeviceConnectionEntity>();
		DeviceConnectionEntity result = new DeviceConnectionEntity();
		result.setTotal_device_number(total_cnt);
		result.setConnected_device_number(connected_count);
		result.setDisconnected_device_number(disconnected_count);
		
		result_list.add(0, result);
		
		return result_list;
	}
	
	/**
	 * First builds one zeroed entry per child group that has a non-zero parent id. It then walks
	 * every approved device and increments the counts of the entry whose id equals the device's
	 * own group id. Devices with a null group id, or in a group not on the list, add to no entry,
	 * and parent groups do not receive their subgroups' counts.
	 */
	public List<DeviceGroupConnectionEntity> getDeviceGroupConnectionCurrentStatusData(HttpServletRequest request){
		UserContainer container = getUserContainer();
		Long root_group_id = container.getUser().getRoot_group_id();
		int org_id = Integer.parseInt(root_group_id.toString());
		int list_size = 0;
		
		List<DeviceGroupConnectionEntity> result_list = new ArrayList<DeviceGroupConnectionEntity>();
		
		try{
			List<Long> group_list = device_group_info.getChildGroupIdList(org_id, true);
			int group_list_cnt = group_list.size();
			int cnt = 0;
			
			for(int index =0; index<group_list_cnt; index++){
				DeviceGroup temp = device_group_info.getGroup(group_list.get(index).intValue());
				DeviceGroupConnectionEntity temp_entity = new DeviceGroupConnectionEntity();
				temp_entity.setGroup_name(temp.getGroup_name());
				temp_entity.setGroup_id(temp.getGroup_id());
				
				// skip groups without a parent
				if(temp.getP_group_id().longValue() != 0L){
					result_list.add(cnt, temp_entity);
					cnt++;
				}
				
			} 
			MonitoringManager motMgr =  MonitoringManagerImpl.getInstance();
			DeviceMonitoring monitoring = new DeviceMonitoring();
			
			List<DeviceMonitoring> device_list = connection_dao.getApprovedDeviceList();
			list_size = device_list.size();
			
			int loop_cnt = result_list.size();
			boolean is_connected;
			for(int i=0; i<list_size; i++){
				monitoring = device_list.get(i);
				String device_id = monitoring.getDevice_id();
				Long group_id = monitoring.getGroup_id();
				is_connected = motMgr.isConnected(device_id);
				for(int index=0; index<loop_cnt; index++){
					// Ids are compared as int values. A device adds to every entry with a matching
					// id, and each group appears at most once here only if getChildGroupIdList
					// returns no duplicates.
					if(group_id != null && result_list.get(index).getGroup_id().intValue() == group_id.intValue())
					{
						if(is_connected == true){
							int count = result_list.get(index).getConnection_count()+1;
							result_list.get(index).setConnection_count(count);
						}else{
							int count = result_list.get(index).getDisconnection_count()+1;
							result_list.get(index).setDisconnection_count(count);
						}
						// The total is incremented for both connected and disconnected devices, so
						// it equals their sum.
						result_list.get(index).setTotal_device_number(result_list.get(index).getTotal_device_number()+1);
						
					}
					
				}
			}
		}catch(Exception e){
			// The list is returned as built so far, and its last groups may have incomplete
			// counts.
			logger.error("", e);
		}finally{
			logger.debug("DWR Function getDeviceGroupConnectionCurrentStatusData() execution completed!");
		}
		return result_list;
	}
	
}
