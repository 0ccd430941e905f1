/*
 * Reads a device's GET reply and saves several parts of it: a time-zone list with its version, a
 * video-wall layout position, a device-type version, and a DeviceControl entity built from the
 * same result set. Last of all, it stores the raw result set under the session, service and
 * device. GetDeviceCommonConfManager creates a new instance for each step and sets its context
 * before calling it. setRMQL builds the request from the "mo_path" list in the params. response
 * handles the reply and always returns null, so callers only reach the parsed data through the
 * stores it writes.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceControl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwlLayoutManager;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwlLayoutManagerImpl;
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
import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.Logger;

/**
 * The context field ctxt supplies the replying device, the service id and the service parameter
 * map used by response.
 */
public class GetDeviceCommonConfActivity extends ClientOpActivity {
	static Logger logger = LoggingManagerV2
			.getLogger(GetDeviceCommonConfActivity.class);

	/**
	 * Constructor
	 */
	public GetDeviceCommonConfActivity() {

	}

	/**
	 * Left empty, so nothing is prepared from params before the request is built.
	 */
	@Override
	protected void doPreprocess(HashMap params){
	}
	
	/**
	 * Analysis and handle result set receiving from device.
	 * 
	 * @param rs
	 *            received ResultSet object.
	 */
	@Override
	protected Object response(ResultSet rs) throws ServiceException {
		// Only RMQLException and SQLException are caught here, and both are only logged. Either
		// way the method returns null.
		try {
			
			// Time-zone list, entries "key!value" separated by ';' and terminated by '*'.
			String time_zone_list = rs .getString(".MO.DEVICE_CONF.TIME_ZONE_LIST");
			String time_zone_version = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TIME_ZONE_VERSION");
			HashMap timeZoneMap = new HashMap();

			// The list is parsed only when it is present, is not "-1" and ends with '*'. Otherwise
			// the time-zone save is skipped entirely. Example: "A!x;B!y*" loses the '*' and splits
			// into "A!x" and "B!y", giving the map {A=x, B=y}.
			if(time_zone_list != null && !time_zone_list.equals("-1") && time_zone_list.charAt(time_zone_list.length()-1) == '*'){
				time_zone_list = time_zone_list.substring(0, time_zone_list.length()-1);
				String[] arr_time_zone_list = time_zone_list.split(";");
				for(int i=0 ; i< arr_time_zone_list.length ; i++){
					String[] arr_key_value = arr_time_zone_list[i].split("!");
					// The text before '!' is the key and the text after it is the value. If a key
					// appears twice, the later entry overwrites the earlier one.
					timeZoneMap.put(arr_key_value[0], arr_key_value[1]);	
				}

				// Saving the Time-zone information
				DeviceSystemSetupConfManager systemSetupDao = DeviceSystemSetupConfManagerImpl.getInstance();
				systemSetupDao.setNewTimeZoneList(time_zone_version, timeZoneMap);
			}
			
			// Saving VWL information
			String vwtId = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.VWL_LAYOUT.VWT_ID");
			String position = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.VWL_LAYOUT.POSITION");
			// The layout position is saved only when the reply carries both the VWT id and the
			// position.
			if(vwtId != null && position != null){
				VwlLayoutManager mgr = VwlLayoutManagerImpl.getInstance();	
				mgr.saveDeviceVwlLayoutPosition(ctxt.getDevice().getDevice_id(), vwtId, position);	
			}
			
			// device_type versioning
			String deviceTyppVersion = rs.getString(".MO.DEVICE_CONF.PROCESS.DEV_TYPE_VERSION");
			if(deviceTyppVersion != null){
				DeviceInfo deviceDao = DeviceInfoImpl.getInstance();	
				// The version text is stored as a float, so "2.1" becomes 2.1f. A non-numeric
				// value throws NumberFormatException, which the catches below do not handle.
				deviceDao.addDeviceTypeVersion(ctxt.getDevice().getDevice_id(), Float.parseFloat(deviceTyppVersion));	
			}

			// Saving device control information
			try {
				// Any failure while building or saving the control entity is printed and ignored.
				// This lets the result set still be stored for the session below.
				DeviceConfManager confManager = DeviceConfManagerImpl
						.getInstance();
				DeviceInfo devicedao = DeviceInfoImpl.getInstance();
				// The map under "device_common_conf" only acts as a switch here; its contents are
				// not read.
				Map<String, Object> deviceConf = (Map<String, Object>) ctxt.getServiceParamMap().get("device_common_conf"); 
				if(deviceConf != null){
					DeviceControl device = confManager.parsingGettingResultSetToEntity(ctxt.getDevice().getDevice_id(), rs);
					devicedao.setDeviceControl(device);
				}
			} catch (Exception e) {
				System.out.println("--- GetDeviceCommonConfActivity - Response: failed to save."+e);
			}

			// A missing session_id is passed on as null rather than failing the cast.
			String session_id = (String) ctxt.getServiceParamMap().get("session_id");
			ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
			statusManager.setResultset(session_id, ctxt.getServiceID(), ctxt.getDevice().getDevice_id(), rs);			
		} catch (RMQLException e) {
			logger.error("", e);
		} catch (SQLException e) {
			logger.error("", e);		
		}		
		return null;
	}

	/**
	 * Generate and return RMQL object.
	 * 
	 * @param device
	 *            received what device for connection
	 * @return RMQL object.
	 * @throws Exception
	 */
	@Override
	protected RMQL setRMQL(Device device, Long service_id, HashMap params) throws Exception {
		// create RMQL object and set its basic information.
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "GET", service_id);

		// Setting MOs ("path" or "path:value")
		ArrayList<String> moPathList =  (ArrayList<String>) params.get("mo_path");
		// Each entry is split on ':' and only the first two parts are used. ".A.B:5" becomes
		// addMO(".A.B", "5"), ".A.B:5:6" also becomes addMO(".A.B", "5"), and an entry with no
		// colon gets an empty value.
		Iterator itMoPathList = moPathList.iterator();
		while(itMoPathList.hasNext()){
			String moStr = itMoPathList.next().toString();
			if(moStr.indexOf(":") >= 0){
				String [] moStrArr= moStr.split(":");
				rmql.addMO(moStrArr[0],moStrArr[1]);	
			}else{
				rmql.addMO(moStr, "");				
			}
		}

		return rmql;
	}
}
