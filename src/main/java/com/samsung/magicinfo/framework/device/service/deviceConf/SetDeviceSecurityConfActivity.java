/*
 * Applies a set of device security locks and records which ones the device confirmed. setRMQL
 * builds a "SET" RMQL request with one MO per non-null lock field in the request's
 * DeviceSecurityConf. The request is addressed to the device itself or to the given child indexes.
 * response later reads the per-MO status from the device's result set. For each target, including
 * each child, it saves a new DeviceSecurityConf holding only the confirmed values, then registers
 * the raw result set with the service status manager.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.logging.log4j.Logger;

/**
 * 디바이스 (단말) 보안 속성 설정을 담당하는 Activity
 *
 */
public class SetDeviceSecurityConfActivity extends ClientOpActivity {
	/**
	 * 로거 객체 생성
	 */
	private Logger logger = LoggingManagerV2.getLogger(this.getClass());

	/*
	 * [로직] 
	 * 1) 요청 보내기 전 파라메터 추가
	 */
	@Override
	protected void doPreprocess(HashMap params) {
		
	}
	
	/*
	 * [로직] 
	 * 1) 최종 결과 등록
	 */
	@Override
	protected Object response(ResultSet rs) throws ServiceException {
		try {
			// The values the caller asked for; only those the device reports as SUCCESS are copied
			// from here into the saved record.
			DeviceSecurityConf info = (DeviceSecurityConf) ctxt.getServiceParamMap().get("device_security_conf");
			
			int deviceModelCode = 0 ;
			// "DEFAULT" is skipped because it is not numeric; any other model code must parse as
			// an int or a NumberFormatException escapes this method.
			if(ctxt.getDevice() != null && !ctxt.getDevice().getDevice_model_code().equalsIgnoreCase("DEFAULT")){
				deviceModelCode = Integer.parseInt(ctxt.getDevice().getDevice_model_code());
			}
			
			// A null childIndex means the device itself is the only target; otherwise each entry
			// names a child device.
			String [] childIndex = (String [])ctxt.getServiceParamMap().get("childIndex");
			
			boolean hasChild = false;
			if(childIndex != null){
				hasChild =true;
				// "0"은 전체 자식 디바이스를 의미하므로 1..child_cnt 로 확장
				if (childIndex[0].equals("0")) {
					// For example, with child_cnt 3 the array becomes "1","2","3"; with child_cnt
					// 0 it becomes empty and the loop below saves nothing.
					ArrayList<String> arrList = new ArrayList<String>();
					for (int i = 1; i <= info.getChild_cnt(); i++) {
						arrList.add(i + "");
					}
					childIndex = arrList.toArray(new String[0]);
				}
			}
			
			/*
			 * 디바이스 객체가 있을때만 체크한다.
			 */
			if(ctxt.getDevice() != null){
				// The model name is matched case-insensitively, so "lite_x" and "LITE_X" both
				// count.
				isLiteDevice = ctxt.getDevice().getDevice_model_name().toUpperCase().startsWith("LITE_");
			}
			
			DeviceSecurityConfManager securityDao=null;
			// The DAO is always obtained with the fixed key "PREMIUM", whatever the device type.
			securityDao = DeviceSecurityConfManagerImpl.getInstance("PREMIUM");
			
			
			// Without children, the condition is true on the first pass regardless of childIndex
			// (which is null), and the break at the end stops it after one pass. With children it
			// runs once per entry.
			for (int i = 0; !hasChild||i < childIndex.length; i++) {
				String targetChildIndex = null;
				if(hasChild){
					targetChildIndex = childIndex[i];
				}
				// A fresh record per target, so a lock not confirmed here keeps the record's
				// default rather than a value from another child.
				DeviceSecurityConf rt_info = new DeviceSecurityConf();
				
				//MONITOR는 device_id 저장
				if (hasChild) {
					// Child records are keyed as parent id, underscore, child index; for example
					// device "D1" and child "2" give "D1_2".
					rt_info.setDevice_id(ctxt.getDevice().getDevice_id() + "_" + childIndex[i]);
				} else {
					rt_info.setDevice_id(ctxt.getDevice().getDevice_id());
				}
				
				MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
				// An empty entity stands in when nothing is playing for this id, so later use
				// never sees null.
				CurrentPlayingEntity playingEntity = motMgr.getPlayingContent(rt_info.getDevice_id());
				if (playingEntity == null) {
					playingEntity = new CurrentPlayingEntity();
				}
				//rs Complete 기록(Get 한다.)
				if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK", targetChildIndex) != null && rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK", targetChildIndex).equals("SUCCESS")) {
					rt_info.setMnt_safety_lock(info.getMnt_safety_lock());
				}
				
				// Each check below follows the same rule: the MO status for this target (null
				// target means the parent) must be exactly "SUCCESS" before the requested value is
				// copied. A missing or failed status leaves the field unset.
				if (rs.getString(".MO.DISPLAY_CONF.MISC.REMOCON", targetChildIndex) != null && rs.getString(".MO.DISPLAY_CONF.MISC.REMOCON", targetChildIndex).equals("SUCCESS")) {
					rt_info.setMisc_remocon(info.getMisc_remocon());
				}
				
				if (rs.getString(".MO.DISPLAY_CONF.MISC.PANEL_LOCK", targetChildIndex) != null && rs.getString(".MO.DISPLAY_CONF.MISC.PANEL_LOCK", targetChildIndex).equals("SUCCESS")) {
					rt_info.setMisc_panel_lock(info.getMisc_panel_lock());
				}
				
				if (rs.getString(".MO.DISPLAY_CONF.MISC.ALL_LOCK", targetChildIndex) != null && rs.getString(".MO.DISPLAY_CONF.MISC.ALL_LOCK", targetChildIndex).equals("SUCCESS")) {
					rt_info.setMisc_all_lock(info.getMisc_all_lock());
				}
				
				if (rs.getString(".MO.DISPLAY_CONF.MISC.BLOCK_USB_PORT", targetChildIndex) != null && rs.getString(".MO.DISPLAY_CONF.MISC.BLOCK_USB_PORT", targetChildIndex).equals("SUCCESS")) {
					rt_info.setMisc_block_usb_port(info.getMisc_block_usb_port());
				}
				
				if (rs.getString(".MO.DISPLAY_CONF.SECURITY.BLUETOOTH_LOCK", targetChildIndex) != null && rs.getString(".MO.DISPLAY_CONF.SECURITY.BLUETOOTH_LOCK", targetChildIndex).equals("SUCCESS")) {
					rt_info.setBluetooth_lock(info.getBluetooth_lock());
				}
				
				if (rs.getString(".MO.DISPLAY_CONF.SECURITY.WIFI_LOCK", targetChildIndex) != null && rs.getString(".MO.DISPLAY_CONF.SECURITY.WIFI_LOCK", targetChildIndex).equals("SUCCESS")) {
					rt_info.setWifi_lock(info.getWifi_lock());
				}
				if (rs.getString(".MO.DISPLAY_CONF.SECURITY.SOURCE_LOCK", targetChildIndex) != null && rs.getString(".MO.DISPLAY_CONF.SECURITY.SOURCE_LOCK", targetChildIndex).equals("SUCCESS")) {
					rt_info.setSource_lock(info.getSource_lock());
				}
				
				if (rs.getString(".MO.DISPLAY_CONF.SECURITY.SCREEN_MONITORING_LOCK", targetChildIndex) != null && rs.getString(".MO.DISPLAY_CONF.SECURITY.SCREEN_MONITORING_LOCK", targetChildIndex).equals("SUCCESS")) {
					rt_info.setScreen_monitoring_lock(info.getScreen_monitoring_lock());
				}
				
				if (rs.getString(".MO.DISPLAY_CONF.MISC.BLOCK_NETWORK_CONNECTION", targetChildIndex) != null && rs.getString(".MO.DISPLAY_CONF.MISC.BLOCK_NETWORK_CONNECTION", targetChildIndex).equals("SUCCESS")) {
					rt_info.setMisc_block_network_connection(info.getMisc_block_network_connection());
				}
				if (rs.getString(".MO.DISPLAY_CONF.MISC.SERVER_NETWORK_SETTING_LOCK", targetChildIndex) != null && rs.getString(".MO.DISPLAY_CONF.MISC.SERVER_NETWORK_SETTING_LOCK", targetChildIndex).equals("SUCCESS")) {
					rt_info.setMisc_server_network_setting(info.getMisc_server_network_setting());
				}
				if (rs.getString(".MO.DISPLAY_CONF.MISC.WHITE_LIST", targetChildIndex) != null && rs.getString(".MO.DISPLAY_CONF.MISC.WHITE_LIST", targetChildIndex).equals("SUCCESS")) {
					rt_info.setMisc_white_list(info.getMisc_white_list());
				}
				if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.TOUCH_CONTROL_LOCK", targetChildIndex) != null && rs.getString(".MO.DISPLAY_CONF.ADVANCED.TOUCH_CONTROL_LOCK", targetChildIndex).equals("SUCCESS")) {
					rt_info.setTouch_control_lock(info.getTouch_control_lock());
				}

				// A database error on one target is only logged, so the loop still goes on to the
				// remaining children.
				try {
						securityDao.setDeviceSecurityConf(rt_info);
					
				} catch (SQLException e) {
					logger.error("", e);
				}
				
				// Ends the single pass made for a device without children.
				if(!hasChild)
					break;
			}
		} catch (RMQLException e) {
			// An RMQL read error aborts the loop for all remaining targets, but the result set is
			// still registered below.
			logger.error("", e);
		}
		String session_id = (String) ctxt.getServiceParamMap().get("session_id");		
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		// The whole result set is stored under the session, service and device ids whatever each
		// MO's outcome, so callers can read the detailed statuses.
		statusManager.setResultset(session_id, ctxt.getServiceID(), ctxt.getDevice().getDevice_id(), rs);
		
		// Reaching this point always yields true, even when some locks failed or a save was only
		// logged.
		return true;
	}
	
	/**
	 * Starts false and is set by response only when the context holds a device, from its model
	 * name's "LITE_" prefix.
	 */
	boolean isLiteDevice = false;
	/*
	 * [로직] 
	 * 1) 파라메터 RMQL 에 등록
	 * 2) RMQL 생성 후 리턴
	 */
	@Override
	protected RMQL setRMQL(Device device, Long service_id, HashMap params) throws Exception {
		RMQL rmql = null;
		if (device != null) {
			// With a null device rmql stays null, yet the field steps below still call addMO on
			// it.
			rmql = RMQLInstanceCreator.getInstance(device, "SET", service_id);
		}		
		
		// A null params map logs an error and returns no request.
		if (params == null) {
			// error 처리
			logger.error("Error because of null params");
			return null;
		}

		DeviceSecurityConf info = (DeviceSecurityConf) params.get("device_security_conf");
		
		int deviceModelCode = 0;
		if(device != null && !device.getDevice_model_code().equalsIgnoreCase("DEFAULT")){
			deviceModelCode = Integer.parseInt(device.getDevice_model_code());
		}
		
		// Unlike response, a "0" entry is passed to addMO as is; only response expands it into
		// 1..child_cnt.
		String[] childIndex = null;
		if (params != null) {
			childIndex = (String[]) params.get("childIndex");
		}

		// Only non-null fields become MOs, so a setting the caller left null is not sent and is
		// not changed on the device.
		if (info.getMnt_safety_lock() != null) {
			rmql.addMO(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK", childIndex, info.getMnt_safety_lock().toString());
		}
		if (info.getMisc_remocon() != null) {
			rmql.addMO(".MO.DISPLAY_CONF.MISC.REMOCON", childIndex, info.getMisc_remocon().toString());
		}
		if (info.getMisc_panel_lock() != null) {
			rmql.addMO(".MO.DISPLAY_CONF.MISC.PANEL_LOCK", childIndex, info.getMisc_panel_lock().toString());
		}
		if (info.getMisc_all_lock() != null) {
			rmql.addMO(".MO.DISPLAY_CONF.MISC.ALL_LOCK", childIndex, info.getMisc_all_lock().toString());
		}
		if (info.getMisc_block_usb_port() != null) {
			rmql.addMO(".MO.DISPLAY_CONF.MISC.BLOCK_USB_PORT", childIndex, info.getMisc_block_usb_port().toString());
		}		
		if (info.getMisc_server_network_setting() != null) {
			rmql.addMO(".MO.DISPLAY_CONF.MISC.SERVER_NETWORK_SETTING_LOCK", childIndex, info.getMisc_server_network_setting().toString());
		}		
		if (info.getMisc_block_network_connection() != null) {
			rmql.addMO(".MO.DISPLAY_CONF.MISC.BLOCK_NETWORK_CONNECTION", childIndex, info.getMisc_block_network_connection().toString());
		}		
		if (info.getMisc_white_list() != null) {
			rmql.addMO(".MO.DISPLAY_CONF.MISC.WHITE_LIST", childIndex, info.getMisc_white_list().toString());
		}		
		if (info.getTouch_control_lock() != null) {
			rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.TOUCH_CONTROL_LOCK", childIndex, info.getTouch_control_lock().toString());
		}		

		if (info.getBluetooth_lock() != null) {
			rmql.addMO(".MO.DISPLAY_CONF.SECURITY.BLUETOOTH_LOCK", childIndex, info.getBluetooth_lock().toString());
		}		
		if (info.getWifi_lock() != null) {
			rmql.addMO(".MO.DISPLAY_CONF.SECURITY.WIFI_LOCK", childIndex, info.getWifi_lock().toString());
		}		
		if (info.getSource_lock() != null) {
			// The source lock value goes to addMO as returned by its getter, without toString().
			rmql.addMO(".MO.DISPLAY_CONF.SECURITY.SOURCE_LOCK", childIndex, info.getSource_lock());
		}		

		if (info.getScreen_monitoring_lock() != null) {
			rmql.addMO(".MO.DISPLAY_CONF.SECURITY.SCREEN_MONITORING_LOCK", childIndex, info.getScreen_monitoring_lock().toString());
		}		
		
		// Every MO added above uses the same childIndex, so each lock is applied to the same set
		// of targets.
		return rmql;
	}

}
