/*
 * Builds a GET request for the .MO.DEVICE_CONF.GENERAL and .MO.DEVICE_CONF.SYSTEM_INFO branches.
 * From the reply it fills a DeviceGeneralConf entity for the replying device, saves it, and then
 * stores the raw result set under the session, service and device. setRMQL may narrow both
 * branches with a "childIndex" array taken from the params. response reads values under those same
 * two branches and always returns null, logging RMQL and SQL failures instead of throwing them.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceGeneralConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceGeneralConfManagerImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.sql.SQLException;
import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class GetDeviceGeneralConfActivity extends ClientOpActivity {
	private Logger logger = LoggingManagerV2
			.getLogger(GetDeviceGeneralConfActivity.class);

	boolean isLiteDevice = false;

	/**
	 * Left empty, so the params reach setRMQL without any preprocessing here.
	 */
	@Override
	protected void doPreprocess(HashMap params){

	}
	
	@Override
	protected Object response(ResultSet rs) throws ServiceException {
		// If either caught exception is thrown before the save, neither the entity nor the session
		// result set is stored.
		try {
			String device_name = rs.getString(".MO.DEVICE_CONF.GENERAL.DEVICE_NAME");
			String serial_decimal = rs.getString(".MO.DEVICE_CONF.GENERAL.SERIAL_DECIMAL");
			String screen_size = rs.getString(".MO.DEVICE_CONF.GENERAL.SCREEN_SIZE");
			String resolution = rs.getString(".MO.DEVICE_CONF.GENERAL.RESOLUTION");
			String firmware_version = rs.getString(".MO.DEVICE_CONF.GENERAL.FIRMWARE_VERSION");
			String os_image_version = rs.getString(".MO.DEVICE_CONF.GENERAL.OS_VERSION");
			String video_adapter = rs.getString(".MO.DEVICE_CONF.GENERAL.VIDEO_ADAPTER");
			// Video memory and log size are read through the Long getter and the EWF state through
			// the Boolean getter. All other values stay as text.
			Long video_memory = rs.getLong(".MO.DEVICE_CONF.GENERAL.VIDEO_MEMORY");
			String video_driver = rs.getString(".MO.DEVICE_CONF.GENERAL.VIDEO_DRIVER");
			String network_adapter = rs.getString(".MO.DEVICE_CONF.GENERAL.NETWORK_ADPATER");
			String network_driver = rs.getString(".MO.DEVICE_CONF.GENERAL.NETWORK_DRIVER ");
			Boolean ewf_state = rs.getBoolean(".MO.DEVICE_CONF.GENERAL.EWF_STATE");
			String third_application_version = rs.getString(".MO.DEVICE_CONF.GENERAL.THIRD_APPLICATION_VERSION");
			String third_application_last_updated = rs.getString(".MO.DEVICE_CONF.GENERAL.THIRD_APPLICATION_LAST_UPDATE_TIME");
			Long thirdApplicationLogSize = rs.getLong(".MO.DEVICE_CONF.GENERAL.THIRD_APPLICATION_LOG_SIZE");
			String peripherals = rs.getString(".MO.DEVICE_CONF.GENERAL.PERIPHERALS");

			// The entity is keyed by the id of the device in the context, not by any value in the
			// reply.
			DeviceGeneralConf deviceGeneralConf = new DeviceGeneralConf();
			deviceGeneralConf.setDevice_id(ctxt.getDevice().getDevice_id());
			deviceGeneralConf.setDevice_name(device_name);
			deviceGeneralConf.setSerial_decimal(serial_decimal);
			// Only an integer screen size is stored.
			deviceGeneralConf.setScreen_size( (CommonUtils.isInteger(screen_size))? screen_size:null);

			// Resolution and the version fields are copied as received, with no format checks.
			deviceGeneralConf.setResolution(resolution);
			deviceGeneralConf.setFirmware_version(firmware_version);
			deviceGeneralConf.setOs_image_version(os_image_version);
			deviceGeneralConf.setVideo_adapter(video_adapter);
			deviceGeneralConf.setVideo_memory(video_memory);
			deviceGeneralConf.setVideo_driver(video_driver);
			deviceGeneralConf.setNetwork_adapter(network_adapter);
			deviceGeneralConf.setNetwork_driver(network_driver);
			deviceGeneralConf.setEwf_state(ewf_state);
			deviceGeneralConf.setThird_application_version(third_application_version);
			deviceGeneralConf.setThird_application_last_updated(third_application_last_updated);
			deviceGeneralConf.setThird_application_log_size(thirdApplicationLogSize);
			deviceGeneralConf.setPeripherals(peripherals);
			// Disk information, only when the response contains it
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_USAGE")!= null)
				deviceGeneralConf.setDisk_space_usage(rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_USAGE"));
			// The usage and available-space values are checked separately, so a reply can set one
			// without the other. A missing value leaves that field unset on the new entity.
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_AVAILABLE")!= null)
				deviceGeneralConf.setDisk_space_available(rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_AVAILABLE"));

			DeviceGeneralConfManager deviceGeneralConfDao = DeviceGeneralConfManagerImpl
					.getInstance();
			// The entity is saved before the session result set is stored, so a save failure
			// logged below also skips that step.
			deviceGeneralConfDao.setDeviceGeneralConf(deviceGeneralConf);

			ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
			// The session_id parameter is converted with toString. A missing session_id therefore
			// throws NullPointerException, which neither catch handles.
			statusManager.setResultset(ctxt.getServiceParamMap().get("session_id").toString(), ctxt.getServiceID(), ctxt.getDevice().getDevice_id(), rs);
		} catch (RMQLException e) {
			logger.error("", e);
		} catch (SQLException e) {
			logger.error("", e);		
		}		
		return null;
	}

	@Override
	protected RMQL setRMQL(Device device, Long service_id, HashMap params)
			throws Exception {
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "GET", service_id);

		String[] childIndex = null;
		// With no params, childIndex stays null and is passed as null to both addMO calls.
		if (params != null)
			childIndex = (String[]) params.get("childIndex");

		// Both branches are requested with an empty value and the same childIndex, so any
		// narrowing applies to each branch alike.
		rmql.addMO(".MO.DEVICE_CONF.GENERAL", childIndex, "");
		rmql.addMO(".MO.DEVICE_CONF.SYSTEM_INFO", childIndex, "");

		return rmql;
	}
}
