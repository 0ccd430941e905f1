package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.constants.DeviceMOConstants;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceControl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceLogCollectEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManagerImpl;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ServiceDispatcher;
import com.samsung.magicinfo.protocol.servicemanager.WSRMServiceDispatcher;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

/**
 * Builds request parameters for device configuration services and hands them to the WSRM service
 * dispatcher. Results arrive asynchronously: request methods clear a per-session result slot in
 * ServiceStatusManager, and the get...Result methods read that slot back by session, service id
 * and device id.
 */
public class DeviceConfManagerImpl implements DeviceConfManager {

	private Logger logger = LoggingManagerV2.getLogger(DeviceConfManagerImpl.class);

	@Override
	public Object reqSetDisasterAler(String deviceId, String moPath, String moValue) throws Exception {

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        Device device = deviceDao.getDeviceMinInfo(deviceId);

        Object rtnObj = null;

        if(device != null) {

            HashMap params = new HashMap();
            params.put("device", device);
            params.put("device", device);

            Map<String, String> momap = new HashMap<String, String>();
            momap.put(moPath, moValue);

            params.put("mo_list", momap);

            logger.info("---DisasterAlert: "+ "mo_path: " + moPath + " mo_vlaue: " + moValue);

            ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
            rtnObj = dispatcher.startService("SET_DEVICE_COMMON_CONF", params);

        }
        return rtnObj;
	}

    @Override
    public Object reqGetDatalinkAndMdcExt(String deviceId) throws Exception {

       DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
       Device device = deviceDao.getDeviceMinInfo(deviceId);

       HashMap params = new HashMap();
       ArrayList<String> moPathList = new ArrayList<String>();
       moPathList.add(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT");
       moPathList.add(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK");

       params.put("mo_path", moPathList);
       params.put("device", device);

       ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
       Object rtnObj = dispatcher.startService("GET_DEVICE_COMMON_CONF", params);

       return rtnObj;
    }

	@Override
	public String getDevicePredefinedCmdResultSet(String deviceId, String sessionId, String cmd) throws Exception {
	    ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();

        String result = null;
		String serviceId = "GET_DEVICE_PREDEFINED_CMD";

		ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);

		try {

            // Returns null when no result has been stored yet, when the stored value lacks cmd, or
            // when the stored value is null.
            if( rs != null && rs.getString(".MO.DEVICE_CONF.PROCESS.CMD") != null ) {

                result = rs.getString(".MO.DEVICE_CONF.PROCESS.CMD");

                 if(result.contains(cmd)){
                     // The stored value is read as "...<cmd>;<result>", and the text after the
                     // first "<cmd>;" up to the next "<cmd>;" is returned. If cmd occurs but is
                     // not followed by ";", split yields one piece and [1] throws; that is caught
                     // below and logged, and the last assigned value (the raw stored string) is
                     // returned.
                     result = result.split(cmd+";")[1];
                 }else{
                     result = null;
                 }
            }
        }catch(Exception e) {
            logger.error("",e);
        }


		return result;
	}

    @Override
    public Object reqGetDevicePredefinedCmd(String deviceId, String moValue, String sessionId) throws Exception {

        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();

        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        Device device = deviceDao.getDeviceMinInfo(deviceId);

        Object rtnObj = null;
        ResultSet rs = null;

        HashMap params = new HashMap();

        if(device != null) {

            // The earlier result for this session, service and device is reset to null before
            // dispatch, so a poll of getDevicePredefinedCmdResultSet cannot return an answer left
            // from an earlier request.
            statusManager.setResultset(sessionId, "GET_DEVICE_PREDEFINED_CMD", deviceId, rs);

            params.put("device", device);
            params.put("mo_path", ".MO.DEVICE_CONF.PROCESS.CMD");
            params.put("mo_value", moValue);
            params.put("session_id", sessionId);

            ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();

            rtnObj = dispatcher.startService("GET_DEVICE_PREDEFINED_CMD", params);
        }
        return rtnObj;
    }

    @Override
    public Object reqSetDevicePredefinedCmd(String deviceId, String moValue, String sessionId) throws Exception {

        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();

        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        Device device = deviceDao.getDeviceMinInfo(deviceId);

        Object rtnObj = null;

        ResultSet rs = null;

        HashMap params = new HashMap();
        if(device != null) {

            // The earlier result for this session and device is reset to null before dispatch, so
            // a later read of it cannot return a stale result.
            statusManager.setResultset(sessionId, "SET_DEVICE_PREDEFINED_CMD", deviceId, rs);

            params.put("device", device);
            params.put("mo_path", ".MO.DEVICE_CONF.PROCESS.CMD");
            params.put("mo_value", moValue);
            params.put("session_id", sessionId);

            ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();

            rtnObj = dispatcher.startService("SET_DEVICE_PREDEFINED_CMD", params);
        }
        return rtnObj;
    }

	@Override
	public boolean reqSetSignageCmd(String deviceId, String signageCmd, String value, String sessionId) throws Exception {
	    ServiceStatusManagerImpl.getInstance();

	    DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        Device device = deviceDao.getDeviceMinInfo(deviceId);

        if(device == null) {
            logger.error("REQ Set AuthorCmd : invalid device. id="+deviceId);
            return false;
        }

        HashMap params = new HashMap();

        params.put("device", device);
        if(signageCmd != null && !signageCmd.equals("")) {
            params.put("signage_cmd", signageCmd);
        }
        if(value != null && !value.equals("")) {
            params.put("signage_value", value);
        }

        ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();

        dispatcher.startService("SET_SIGNAGE_CMD", params);

        return true;
	}

	@Override
	public boolean reqSetSboxCmd(String deviceId, List<String> childIds, String cmd, String value, String sessionId) throws Exception {
        ServiceStatusManagerImpl.getInstance();

        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        Device device = deviceDao.getDeviceMinInfo(deviceId);

        LedCabinetConfManager ledCabinetConfMgr = LedCabinetConfManagerImpl.getInstance();

        String[] childIndex = null;

        if(device == null) {
            logger.error("REQ Set AuthorCmd : invalid device. id="+deviceId);
            return false;
        }

        if(childIds != null && childIds.size() > 0) {
            // keep only the children of the first child's group
            String groupId = childIds.get(0).split("-")[0];
            for(int i = 0; i < childIds.size(); i++) {
                if(!groupId.equals(childIds.get(i).split("-")[0])) {
                    // Stepping i back after remove keeps the loop from skipping the element that
                    // shifted into slot i. This changes the caller's list, so childIds must be
                    // mutable and the caller sees it trimmed.
                    childIds.remove(i);
                    i--;
                }
            }

            // If every cabinet of the group was requested, one index "<group>-0" is sent instead
            // of the list, which appears to address the whole group; otherwise each child id is
            // sent as given. Example: group 2 with 4 cabinets and ids 2-1..2-4 becomes ["2-0"].
            if(ledCabinetConfMgr.getLedCabinetCount(deviceId, Long.parseLong(groupId)) == childIds.size()) {
                childIndex = new String[1];
                childIndex[0] = groupId + "-0";
            } else {
                childIndex = new String[childIds.size()];
                for(int i = 0; i < childIds.size(); i++) {
                    String childId = childIds.get(i);
                    childIndex[i] = childId;
                }
            }
        }

        HashMap params = new HashMap();

        params.put("device", device);
        if(cmd != null && !cmd.equals("")) {
            params.put("sbox_cmd", cmd);
        }
        if(value != null && !value.equals("")) {
            params.put("sbox_value", value);
        }

        if(childIndex != null) {
            params.put("childIndex", childIndex);
        }

        ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();

        dispatcher.startService("SET_SBOX_CMD", params);

        return true;
    }

	@Override
	public boolean setDeviceLogProcessing(String deviceId, String categoryScript, String sessionId) throws Exception {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;

		if(deviceId == null) {
			logger.error("[DeviceConfManagerImpl] setDeviceLogProcessing : invalid device. id="+deviceId);
			return false;
		}

		DeviceLogCollectEntity logInfo = null;

		Device device = deviceDao.getDeviceMinInfo(deviceId);

		List<DeviceLogCollectEntity> deviceLogCollectEntityList = deviceDao.getDeviceLogProcessInfo(deviceId);

		for(DeviceLogCollectEntity logCollectEntity : deviceLogCollectEntityList) {

			if(categoryScript.equals(logCollectEntity.getCategory_script())) {

				logInfo = logCollectEntity;

			}

		}

		if(logInfo == null) {

			return false;

		} else {

 			HashMap params = new HashMap();

 			// With no session id there is no result slot to clear, but the request is still sent.
 			if(sessionId == null || sessionId.equals("")) { }
			else {
				statusManager.setResultset(sessionId, "DEVICE_LOG_PROCESS", deviceId, rs);
			}

			params.put("device", device);
			params.put("log_data", logInfo);
			params.put("session_id", sessionId);

			ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
			dispatcher.startService("DEVICE_LOG_PROCESS", params);

		}

		return true;
	}

	@Override
	public String GetDeviceLogProcessingResultSet(String deviceId, String sessionId) throws Exception {

		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();

		String serviceId = "DEVICE_LOG_PROCESS";
		ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);
		String result = null;

		try {

			if ( rs != null )
			{
				// Null until the device has reported a result for this session.
				result = rs.getAttribute("RESULT");
			}

		} catch (RMQLException e) {
			logger.error("",e);
		}

		return result;
	}

	@Override
	public boolean reqSetSboxAuthorCmd(String deviceId, String authorCmd, String authorValue) throws Exception {
        DeviceInfo devInfo = DeviceInfoImpl.getInstance();
        Device device = devInfo.getDeviceMinInfo(deviceId);

        if(device == null) {
            logger.error("REQ Set AuthorCmd : invalid device. id="+deviceId);
            return false;
        }

        HashMap params = new HashMap();

        params.put("device", device);
        if(authorCmd != null && !authorCmd.equals("")) {
            params.put("author_cmd", authorCmd);
        }
        if(authorValue != null && !authorValue.equals("")) {
            params.put("author_value", authorValue);
        }

        ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();

        dispatcher.startService("SET_SBOX_AUTHOR_CMD", params);

        return true;
	}


	@Override
	public boolean deploySBOXLayout(String deviceId, String layoutType, String layoutId) throws Exception {

		DeviceInfo devInfo = DeviceInfoImpl.getInstance();
		Device device = devInfo.getDeviceMinInfo(deviceId);

		if (device == null) {
			logger.error("SBOX VWT Deploy failed: invalid device. id="+deviceId);
			return false;
		}

		// VWT_HOME must be configured; a null value throws here. Forward slashes are turned into
		// the platform separator so the path also works on Windows.
		String vwtHome = CommonConfig.get("VWT_HOME");
		vwtHome = vwtHome.replace('/', File.separatorChar);

		// The layout is expected at <VWT_HOME>/<layoutId>/<layoutId>.VWL, and nothing is sent
		// unless that file exists.
		File file = SecurityUtils.getSafeFile(vwtHome +File.separator+ layoutId +File.separator+ layoutId+".VWL");

		if (file != null && file.exists()) {

			HashMap params = new HashMap();
			params.put("device", device);
			params.put("layout_type", layoutType);
			params.put("layout_id", layoutId);

			ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
			dispatcher.startService("DEPLOY_SBOX_LAYOUT", params);

			return true;
		} else {
			logger.error("SBOX VWT Deploy failed: VWT file not found. id="+layoutId);
			return false;
		}
	}

	@Override
	public boolean deploySBOXLayout(String deviceId, String layoutType, String layoutId, String filePath) throws Exception {

		DeviceInfo devInfo = DeviceInfoImpl.getInstance();
		Device device = devInfo.getDeviceMinInfo(deviceId);

		if (device == null) {
			logger.error("SBOX VWT Deploy failed: invalid device. id="+deviceId);
			return false;
		}

		// The given file must exist, but only its path is passed on to the service.
		File file = SecurityUtils.getSafeFile(filePath);

		if (file != null && file.exists()) {

			HashMap params = new HashMap();
			params.put("device", device);
			params.put("layout_type", layoutType);
			params.put("layout_id", layoutId);
	        params.put("file_path", filePath);

			ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
			dispatcher.startService("DEPLOY_SBOX_LAYOUT", params);

			return true;
		} else {
			logger.error("[MagicInfo_SBOX Layout] SBOX VWT Deploy failed: Layout file not found. path="+filePath);
			return false;
		}
	}

	@Override
	public Object reqSetCommonConfToDevice(Map<String, Object> deviceConf, String deviceId, String sessionId) throws Exception {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = deviceDao.getDeviceMinInfo(deviceId);

        HashMap params = new HashMap();
        params.put("device", device);
        params.put("device_common_conf", deviceConf);
        params.put("session_id", sessionId);

        Map<String, String> momap = new HashMap<String, String>();

        Map<String, String> MO = new HashMap<String, String>();
        MO.putAll(DeviceMOConstants.getGeneralEntityMO());
        MO.putAll(DeviceMOConstants.getSetupEntityMO());
        MO.putAll(DeviceMOConstants.getDisplayEntityMO());
        MO.putAll(DeviceMOConstants.getSecurityEntityMO());

                // Only known entity keys with non-empty values are sent, and each value must be a
                // String or the cast throws. Later MO maps above override earlier ones on equal
                // keys.
                for(String entity : deviceConf.keySet()) {
                    String moValue = (String)deviceConf.get(entity);
                    if(MO.containsKey(entity) && (moValue != null && moValue.length() > 0)) {
                        String moPath = (String)MO.get(entity);

                        momap.put(moPath, moValue);
                }
    		}

        params.put("mo_list", momap);

        // When nothing applicable is found, null is returned, no request is sent and the result
        // slot is left untouched; a sent request returns true.
        if(momap.size() <= 0) {
        	return null;
        }

        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();

		// Clearing the slot before dispatch lets getCommonConfSetResult return null until this
		// request is answered.
		statusManager.setResultset(sessionId, "SET_DEVICE_COMMON_CONF", deviceId, null);

        ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
        dispatcher.startService("SET_DEVICE_COMMON_CONF", params);

		return true;

	}
	@Override
	public Object reqGetCommonConfToDevice(Map<String, Object> deviceConf, String deviceId, String sessionId) throws Exception {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = deviceDao.getDeviceMinInfo(deviceId);

		HashMap params = new HashMap();

        Map<String, String> MO = new HashMap<String, String>();
        MO.putAll(DeviceMOConstants.getGeneralEntityMO());
        MO.putAll(DeviceMOConstants.getSetupEntityMO());
        MO.putAll(DeviceMOConstants.getDisplayEntityMO());
        MO.putAll(DeviceMOConstants.getSecurityEntityMO());


        params.put("device", device);
        params.put("device_common_conf", deviceConf);
        params.put("session_id", sessionId);

        ArrayList<String> moPathList = new ArrayList<String>();

                // Every known entity key is requested regardless of its value; unknown keys are
                // skipped silently.
                for(String entity : deviceConf.keySet()) {
                    String moValue = (String)deviceConf.get(entity);
                    if(MO.containsKey(entity)) {
                        String moPath = (String)MO.get(entity);
                        moPathList.add(moPath);
                    }
                }

        params.put("mo_path", moPathList);

        ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
        Object rtnObj = dispatcher.startService("GET_DEVICE_COMMON_CONF", params);

		return rtnObj;
	}


	// for Get All Device Common Configure Information
	@Override
	public Object reqGetAllCommonConfToDevice(String getType, String deviceId, String sessionId) throws Exception {

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = deviceDao.getDeviceMinInfo(deviceId);

        HashMap params = new HashMap();
        params.put("device", device);
        //Dummy device information
        Map<String,Object> commonConf = new HashMap<String,Object>();

        // Only the device id is put in this map; no configuration values are sent.
        commonConf.put("deviceId",deviceId);
        params.put("device_common_conf", commonConf);
        params.put("session_id", sessionId);

        ArrayList<String> moPathList = DeviceMOConstants.getAllStatusMO(getType);
        params.put("mo_path", moPathList);

        ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
        Object rtnObj = dispatcher.startService("GET_DEVICE_COMMON_CONF", params);

        return rtnObj;
	}

	@Override
	public DeviceControl getCommonConfSetResult(String deviceId, String sessionId) {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = statusManager.getResultset(sessionId, "SET_DEVICE_COMMON_CONF", deviceId);
		// Null means no answer has arrived yet. Otherwise fresh control info is loaded for the
		// device, not read from the result set.
		if (rs == null) return null;
		DeviceControl device = DeviceUtils.getDeviceControlInfo(deviceId, true);
		return device;
	}

	@Override
	public DeviceControl getCommonConfGetResult(String deviceId, String sessionId) {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = statusManager.getResultset(sessionId, "GET_DEVICE_COMMON_CONF", deviceId);
		if (rs == null) return null;
		DeviceControl device = DeviceUtils.getDeviceControlInfo(deviceId, true);
		return device;
	}

	@Override
    public Object reqSboxChildMonitoringNotifyFromDevice(String deviceId, String sessionId) throws Exception {
        ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
        ResultSet rs = null;

        DeviceInfo deviceDao = DeviceInfoImpl.getInstance();

        String[] childIndex = null;
        // An id of the form "<device>_<child>" targets one child cabinet. Only the first two parts
        // are used, so any text after a second "_" is ignored.
        if(deviceId.contains("_")) {
            childIndex = new String[1];
            childIndex[0] = deviceId.split("_")[1];
            deviceId = deviceId.split("_")[0];
        }

        Device device = deviceDao.getDeviceMinInfo(deviceId);

        // Cleared after the id is split, so the slot is keyed by the parent device id.
        statusManager.setResultset(sessionId, "GET_LED_CABINET_CONF", deviceId, rs);

        HashMap params = new HashMap();
        params.put("device", device);
        params.put("session_id", sessionId);

        params.put("led_cabinet_view_mode", "EXTERNAL_POWER");

        if(childIndex != null) {
            params.put("childIndex", childIndex);
        }

        ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
        Object rtnObj = dispatcher.startService("GET_LED_CABINET_CONF", params);


        return rtnObj;

    }
}
