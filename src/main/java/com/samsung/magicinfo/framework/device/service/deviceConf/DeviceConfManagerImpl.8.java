package com.samsung.magicinfo.framework.device.service.deviceConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceNetworkConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemInfoConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManagerImpl;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ServiceDispatcher;
import com.samsung.magicinfo.protocol.servicemanager.WSRMServiceDispatcher;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceConfManagerImpl implements DeviceConfManager {

	/*
	 * 장치의 시스템 정보에 대한 Configuration 정보를 요청한다.
	 * 
	 * deviceId : device id
	 * sessionId : rmql 응답을 받기위함.
	 */
	@Override
	public Object reqGetSystemInfoFromDevice(String deviceId, String sessionId) throws Exception{
		
		ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;
		
		DeviceInfo devInfoDao = DeviceInfoImpl.getInstance();
		Device device = devInfoDao.getDeviceMinInfo(deviceId);
		
		// The result slot is registered only when a session id is given. An empty session id skips
		// registration, and a null one throws at equals.
		if(!sessionId.equals(""))
			sm.setResultset(sessionId, "GET_DEVICE_SYSTEM_INFO_CONF", deviceId, rs);
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("device", device);
		param.put("session_id", sessionId);

		ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
		
		Object rtnObj = wsrmServiceDispatcher.startService("GET_DEVICE_SYSTEM_INFO_CONF", param);
		return rtnObj;
	}

	/*
	 * 장치의 시스템 설정 정보에 대한 Configuration 정보를 요청한다.
	 * 
	 * deviceId : device id
	 * sessionId : rmql 응답을 받기위함.
	 */
	@Override
	public Object reqGetSystemSetupFromDevice(String deviceId, String sessionId) throws Exception{
		
		ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;
		
		DeviceInfo devInfoDao = DeviceInfoImpl.getInstance();
		Device device = devInfoDao.getDeviceMinInfo(deviceId);
		
		// This getter registers the result slot without the empty-session check that the other
		// getters use.
		sm.setResultset(sessionId, "GET_DEVICE_SYSTEM_SETUP_CONF", deviceId, rs);
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("device", device);
		param.put("session_id", sessionId);

		ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
		
		Object rtnObj = wsrmServiceDispatcher.startService("GET_DEVICE_SYSTEM_SETUP_CONF", param);
		return rtnObj;
	}

	/*
	 * 장치의 시간에 대한 Configuration 정보를 요청한다.
	 * 
	 * deviceId : device id
	 * sessionId : rmql 응답을 받기위함.
	 */
	@Override
	public Object reqGetTimeFromDevice(String deviceId, String sessionId) throws Exception {
		
		ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;
		
		DeviceInfo devInfoDao = DeviceInfoImpl.getInstance();
		Device device = devInfoDao.getDeviceMinInfo(deviceId);
		
		if(!sessionId.equals(""))
			sm.setResultset(sessionId, "GET_DEVICE_TIME_CONF", deviceId, rs);
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("device", device);
		param.put("session_id", sessionId);
		
		ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
		Object rtnObj = wsrmServiceDispatcher.startService("GET_DEVICE_TIME_CONF", param);
		
		return rtnObj;
	}

	@Override
	public Object reqSetCabinetConfToDevice(LedCabinet ledCabinet, List<String> childIds, String sessionId, String mode) throws Exception {
		
		DeviceInfo devInfoDao = DeviceInfoImpl.getInstance();
		String parentDeviceId = ledCabinet.getParent_device_id();
		String[] childIndex = null;
		Device device = devInfoDao.getDeviceMinInfo(parentDeviceId);
		
		LedCabinetConfManager ledCabinetConfMgr = LedCabinetConfManagerImpl.getInstance();
		// A null or empty childIds list leaves childIndex null, so the request carries no
		// "childIndex" entry.
		if(childIds !=null && childIds.size()>0){
			//childIds에 GroupId 정보도 포함이 되어 넘어오므로 GroupId를 별도로 분리한다.
    		String groupId = childIds.get(0).split("-")[0];
			//선택되어진 GroupId와 다른 ChildIds는 제거한다.(실제 설정을 내릴 대상이 아니다.) 
			for(int i=0; i<childIds.size(); i++) {
				// Only ids whose prefix before the first "-" matches the first id's prefix are
				// kept. The list passed in by the caller is changed in place.
				if(!groupId.equals(childIds.get(i).split("-")[0])) {
					childIds.remove(i);
					// Stepping the index back after a removal makes the element that shifted into
					// slot i get checked, so two mismatches in a row are both removed.
					i--;
				}
			}
			
			// When every cabinet of the group is selected, the target list collapses to the single
			// entry "<groupId>-0", so the whole group gets the setting instead of each cabinet
			// being listed. Example: group 2 with 4 cabinets and ids 2-1..2-4 selected sends
			// ["2-0"].
			if(ledCabinetConfMgr.getLedCabinetCount(parentDeviceId, Long.parseLong(groupId)) == childIds.size()){
				childIndex = new String[1];
				childIndex[0]= (groupId+"-0");
			}else{
				childIndex = new String[childIds.size()];
				for(int i=0;i<childIds.size();i++){
					String childId = childIds.get(i);
					childIndex[i]=childId;
				}
			}
		}
		
		Object rtnObj = null;
		// When the parent device is not found, nothing is registered or sent and null is returned.
		if(device != null){
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("device", device);
			param.put("session_id", sessionId);
			if(childIndex!=null)
				param.put("childIndex", childIndex);
			
			ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
			ResultSet rs = null;
			// The result slot is keyed by the parent device id, not by the cabinet ids.
			sm.setResultset(sessionId, "SET_LED_CABINET_CONF", parentDeviceId, rs);
			
			param.put("led_cabinet_conf", ledCabinet);
			param.put("led_cabinet_view_mode", mode);
			
			ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
			rtnObj = wsrmServiceDispatcher.startService("SET_LED_CABINET_CONF", param);
		}
		
		return rtnObj;
		
	}

	@Override
	public Object reqSetDisplayToDevice(DeviceDisplayConf displayConf, String sessionId, String mode) throws Exception {
		
		DeviceInfo devInfoDao = DeviceInfoImpl.getInstance();
		String deviceId = displayConf.getDevice_id();
		String[] childIndex = null;
		int targetChildCnt = 0;
		// An id such as "DEV_1_3" is split into the parent id "DEV" and the child targets
		// ["1","3"]. targetChildCnt becomes the number of parts after the first one.
		if(deviceId.contains("_")) {
			String[] deviceIdNChildIndexArr = deviceId.split("_");
			deviceId = deviceIdNChildIndexArr[0];
			targetChildCnt = deviceIdNChildIndexArr.length - 1;
			childIndex = new String[targetChildCnt];
			
			for(int currentChildIndex=0; currentChildIndex < targetChildCnt; currentChildIndex++) {
				childIndex[currentChildIndex] = deviceIdNChildIndexArr[currentChildIndex+1];
			}
			// The conf object carries the bare parent id from here on, so the dispatched payload
			// never includes the child suffix.
			displayConf.setDevice_id(deviceId);
		}

		Device device = devInfoDao.getDeviceMinInfo(deviceId);
		
		// 모든 자식이 선택된 경우 전체 대상("0")으로 설정한다.
		if(device != null
				&& device.getChild_cnt() != null 
				&& device.getChild_cnt() > 0 
				&& device.getChild_cnt() == targetChildCnt) {
			
			childIndex = new String[1];
			childIndex[0] = "0";
		}
		
		
		Object rtnObj = null;
		
		// When the device is not found, nothing is registered or sent and null is returned.
		if(device!=null){
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("device", device);
			param.put("session_id", sessionId);
			if(childIndex!=null)
				param.put("childIndex", childIndex);
			
			ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();		
			ResultSet rs = null;
			// The result slot for this session, command and device is registered before the
			// service is started, so a response coming back for the session has a place to land.
			sm.setResultset(sessionId, "SET_DEVICE_DISPLAY_CONF", deviceId, rs);
			
			param.put("device_display_conf", displayConf);
			param.put("device_display_view_mode", mode);
			
			ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
			rtnObj = wsrmServiceDispatcher.startService("SET_DEVICE_DISPLAY_CONF", param);
		}
		return rtnObj;
	}

	@Override
	public Object reqSetSecurityToDevice(DeviceSecurityConf securityConf, String sessionId, String mode) throws Exception {
		
		DeviceInfo devInfoDao = DeviceInfoImpl.getInstance();
		String deviceId = securityConf.getDevice_id();
		String[] childIndex = null;
		int targetChildCnt = 0;
		if(deviceId.contains("_")) {
			String[] deviceIdNChildIndexArr = deviceId.split("_");
			deviceId = deviceIdNChildIndexArr[0];
			targetChildCnt = deviceIdNChildIndexArr.length - 1;
			childIndex = new String[targetChildCnt];
			
			for(int currentChildIndex=0; currentChildIndex < targetChildCnt; currentChildIndex++) {
				childIndex[currentChildIndex] = deviceIdNChildIndexArr[currentChildIndex+1];
			}
			securityConf.setDevice_id(deviceId);
		}

		Device device = devInfoDao.getDeviceMinInfo(deviceId);
		
		// Same collapse as for display: selecting every child sends the single target "0".
		if(device != null
				&& device.getChild_cnt() != null 
				&& device.getChild_cnt() > 0 
				&& device.getChild_cnt() == targetChildCnt) {
			
			childIndex = new String[1];
			childIndex[0] = "0";
		}
		
		Object rtnObj = null;
		if(device!=null){
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("device", device);
			param.put("session_id", sessionId);
			if(childIndex!=null)
				param.put("childIndex", childIndex);
			
			ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
			ResultSet rs = null;
			sm.setResultset(sessionId, "SET_DEVICE_SECURITY_CONF", deviceId, rs);
			
			param.put("device_security_conf", securityConf);
			
			ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();		
			rtnObj = wsrmServiceDispatcher.startService("SET_DEVICE_SECURITY_CONF", param);
		}
		return rtnObj;
	}
	
	
	@Override
	public Object reqSetGeneralToDevice(DeviceGeneralConf generalConf, String sessionId) throws Exception {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		String[] childIndex = null;
		
		String deviceId = generalConf.getDevice_id();
		int targetChildCnt = 0;
		// Same "<id>_<child>_<child>" splitting as in the display setter.
		if(deviceId.contains("_")) {
			String[] deviceIdNChildIndexArr = deviceId.split("_");
			deviceId = deviceIdNChildIndexArr[0];
			targetChildCnt = deviceIdNChildIndexArr.length - 1;
			childIndex = new String[targetChildCnt];
			
			for(int currentChildIndex=0; currentChildIndex < targetChildCnt; currentChildIndex++) {
				childIndex[currentChildIndex] = deviceIdNChildIndexArr[currentChildIndex+1];
			}
			generalConf.setDevice_id(deviceId);
		}
		
		Device device = deviceDao.getDeviceMinInfo(deviceId);
		
		// Unlike the other setters, the device is not null-checked here. An unknown device id
		// fails at this point instead of returning null.
		if(device.getChild_cnt() != null 
				&& device.getChild_cnt() > 0 
				&& device.getChild_cnt() == targetChildCnt) {
			
			childIndex = new String[1];
			childIndex[0] = "0";
		}
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("device", device);
		param.put("session_id", sessionId);
		if(childIndex!=null)
			param.put("childIndex", childIndex);
		
		ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;
		// This registration runs unconditionally, with no empty-session check like the one in the
		// getters.
		sm.setResultset(sessionId, "SET_DEVICE_GENERAL_CONF", deviceId, rs);
		param.put("device_general_conf", generalConf);
		
		ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
		Object rtnObj = wsrmServiceDispatcher.startService("SET_DEVICE_GENERAL_CONF", param);
		return rtnObj;
	}
	
	@Override
	public Object reqSetNetworkToDevice(DeviceNetworkConf networkConf, String sessionId) throws Exception {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		String deviceId = networkConf.getDevice_id();
		Device device = deviceDao.getDeviceMinInfo(deviceId);
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("device", device);
		param.put("session_id", sessionId);
		
		ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;
		sm.setResultset(sessionId, "SET_DEVICE_NETWORK_CONF", deviceId, rs);
		param.put("device_network_conf", networkConf);
		
		ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
		Object rtnObj = wsrmServiceDispatcher.startService("SET_DEVICE_NETWORK_CONF", param);
		return rtnObj;
	}
	
	@Override
	public Object reqSetSystemInfoToDevice(DeviceSystemInfoConf systemInfo,String sessionId) throws Exception {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		String deviceId = systemInfo.getDevice_id();
		Device device = deviceDao.getDeviceMinInfo(deviceId);
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("device", device);
		param.put("session_id", sessionId);
		
		ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;
		sm.setResultset(sessionId, "SET_DEVICE_SYSTEM_INFO_CONF", deviceId, rs);
		param.put("device_system_info_conf", systemInfo);
		
		ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
		Object rtnObj = wsrmServiceDispatcher.startService("SET_DEVICE_SYSTEM_INFO_CONF", param);
		return rtnObj;
	}
	
	@Override
	public Object reqSetSystemSetupToDevice(DeviceSystemSetupConf systemSetup, String sessionId) throws Exception {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		String deviceId = systemSetup.getDevice_id();
		Device device = deviceDao.getDeviceMinInfo(deviceId);
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("device", device);
		param.put("session_id", sessionId);

		ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;
		sm.setResultset(sessionId, "SET_DEVICE_SYSTEM_SETUP_CONF", deviceId, rs);
		param.put("device_system_setup_conf", systemSetup);

		ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
		Object rtnObj = wsrmServiceDispatcher.startService("SET_DEVICE_SYSTEM_SETUP_CONF", param);
		return rtnObj;
	}
	
	@Override
	public Object reqSetSystemSetupToDevice(DeviceSystemSetupConf systemSetup, String sessionId, String productType) throws Exception {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		String deviceId = systemSetup.getDevice_id();
		String[] childIndex = null;
		int targetChildCnt = 0;
		// Same child parsing and all-children collapse as the display setter. The overload without
		// productType skips both.
		if(deviceId.contains("_")) {
			String[] deviceIdNChildIndexArr = deviceId.split("_");
			deviceId = deviceIdNChildIndexArr[0];
			targetChildCnt = deviceIdNChildIndexArr.length - 1;
			childIndex = new String[targetChildCnt];
			
			for(int currentChildIndex=0; currentChildIndex < targetChildCnt; currentChildIndex++) {
				childIndex[currentChildIndex] = deviceIdNChildIndexArr[currentChildIndex+1];
			}
			systemSetup.setDevice_id(deviceId);
		}
		
		Device device = deviceDao.getDeviceMinInfo(deviceId);

		if(device != null
				&& device.getChild_cnt() != null 
				&& device.getChild_cnt() > 0 
				&& device.getChild_cnt() == targetChildCnt) {
			
			childIndex = new String[1];
			childIndex[0] = "0";
		}
		
		Object rtnObj = null;
		
		if(device!=null){
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("device", device);
			param.put("session_id", sessionId);
			if(childIndex!=null)
				param.put("childIndex", childIndex);
			
			ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
			ResultSet rs = null;
			sm.setResultset(sessionId, "SET_DEVICE_SYSTEM_SETUP_CONF", deviceId, rs);
			param.put("device_system_setup_conf", systemSetup);
			
			ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
			rtnObj = wsrmServiceDispatcher.startService("SET_DEVICE_SYSTEM_SETUP_CONF", param);
		}
		
		return rtnObj;
	}
	

	@Override
	public Object reqSetTimeToDevice(DeviceTimeConf timeConf, String sessionId) throws Exception {
		
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = null;
		String deviceId = null;
		// A null timeConf or a null device id leaves device null at this point.
		if(timeConf != null){
			deviceId = timeConf.getDevice_id();
			if(deviceId != null){
				device = deviceDao.getDeviceMinInfo(deviceId);
			}
		}
		// When the first lookup yields nothing, the lookup is repeated through a fresh
		// DeviceInfoImpl instance. This can run with a null deviceId.
		if(device == null){
			DeviceInfo liteDeviceDao = DeviceInfoImpl.getInstance();
			device = liteDeviceDao.getDeviceMinInfo(deviceId);
		}
		
		Object rtnObj = null;
		// Both the id and the device must be present before anything is sent. Otherwise the method
		// returns null.
		if(deviceId!=null && device!=null){
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("device", device);
			param.put("session_id", sessionId);
			// A missing model code on the conf is filled in from the stored device before
			// dispatch.
			if(timeConf != null && timeConf.getDevice_model_code() == null)timeConf.setDevice_model_code(device.getDevice_model_code());
			
			ServiceStatusManager sm = ServiceStatusManagerImpl.getInstance();
			ResultSet rs = null;
			sm.setResultset(sessionId, "SET_DEVICE_TIME_CONF", deviceId, rs);
			param.put("device_time_conf", timeConf);
			
			ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
			rtnObj = wsrmServiceDispatcher.startService("SET_DEVICE_TIME_CONF", param);
		}
		return rtnObj;
	}

	/*
	 * 장치의 통계를 요청한다.
	 * 
	 * deviceId : device id
	 */
	@Override
	public Object reqGetRequestStatistics(String deviceId, String sessionId) throws Exception{
		DeviceInfo devInfoDao = DeviceInfoImpl.getInstance();
		Device device = devInfoDao.getDeviceMinInfo(deviceId);
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		
		param.put("device", device);
		ArrayList<String> moPathList = new ArrayList<String>();
		// Only the statistics upload path is requested, and no result slot is registered for the
		// session.
		moPathList.add(".MO.DEVICE_CONF.STAT.FILE_UPLOAD");
		param.put("mo_path", moPathList);

		ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
		
		Object rtnObj = wsrmServiceDispatcher.startService("GET_DEVICE_COMMON_CONF", param);
		return rtnObj;
	}
	
	@Override
	public Object reqGetRequestPreconfigResult(String deviceId, String sessionId) throws Exception {
		DeviceInfo devInfoDao = DeviceInfoImpl.getInstance();
		Device device = devInfoDao.getDeviceMinInfo(deviceId);
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		
		param.put("device", device);
		ArrayList<String> moPathList = new ArrayList<String>();
		// Only the pre-config result upload path is requested, and no result slot is registered.
		moPathList.add(".MO.DEVICE_CONF.PRE_CONFIG_RESULT.FILE_UPLOAD");
		param.put("mo_path", moPathList);

		ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
		
		Object rtnObj = wsrmServiceDispatcher.startService("GET_DEVICE_COMMON_CONF", param);
		return rtnObj;
	}
	
	/*
	 * 장치의 connection status mo 에 값을 세팅한다.
	 * 
	 * deviceId : device id
	 * moPath : mo_path
	 * moValue : 값
	 */
	@Override
	public Object reqSetDeviceConnStatus(String deviceId, String moPath, String moValue) throws Exception{
		// Delegates with no session id and a timeout of 0, so no "time_out" entry is added.
		return reqSetDeviceConnStatus(deviceId, moPath, moValue, null, 0L);
	}
	
	/*
	 * 장치의 connection status mo 에 값을 세팅한다.
	 * ResultSet 이 필요한 경우.
	 * 
	 * deviceId : device id
	 * moPath : mo_path
	 * moValue : 값
	 * sessionId : rmql 응답을 받기위함.
	 * timeout : rmql 응답을 기다리는 시간.
	 */
	@Override
	public Object reqSetDeviceConnStatus(String deviceId, String moPath, String moValue, String sessionId, long timeout) throws Exception{
		DeviceInfo devInfoDao = DeviceInfoImpl.getInstance();
		Device device = devInfoDao.getDeviceMinInfo(deviceId);
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		
		param.put("device", device);
		param.put("session_id", sessionId);
		// A timeout of zero or less is left out of the request, so the dispatcher's default
		// applies.
		if(timeout > 0)
			param.put("time_out", timeout);
		
		Map<String, String> momap = new HashMap<String, String>();
		// A single path/value pair is sent as the MO list.
		momap.put(moPath, moValue);
		
		param.put("mo_list", momap);
		
		ServiceDispatcher wsrmServiceDispatcher = WSRMServiceDispatcher.getInstance();
		
		Object rtnObj = wsrmServiceDispatcher.startService("SET_DEVICE_COMMON_CONF", param);
		return rtnObj;
	}

}
