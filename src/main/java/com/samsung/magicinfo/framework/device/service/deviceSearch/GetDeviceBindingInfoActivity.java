/*
 * Reads a device's serial number, name, application version and MagicInfo server URL with a GET
 * request. It stores them, with the IP already known for the device, as a binding record. setRMQL
 * requests exactly the four MO paths that response reads back. doPreprocess keeps the caller's
 * session id in the service parameters.
 */
package com.samsung.magicinfo.framework.device.service.deviceSearch;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class GetDeviceBindingInfoActivity extends ClientOpActivity {
	private Logger logger;

	public GetDeviceBindingInfoActivity() {
		logger = LoggingManagerV2.getLogger(getClass());
	}

	@Override
	protected void doPreprocess(HashMap params) {
		// Copies the session id from the request parameters into the shared context so that later
		// steps can read it.
		ctxt.getServiceParamMap().put("session_id", params.get("session_id"));
	}

	@Override
	protected Object response(ResultSet rs) throws ServiceException {
		HashMap rmap = new HashMap();
		try {
			// The device id of the stored record is the serial number the device reports.
			String deviceId = rs.getString(".MO.PRODUCT.BS_INFO.DEV_SN");
			String deviceName = rs.getString(".MO.DEVICE_CONF.GENERAL.DEVICE_NAME");

			// A null or empty device name is stored as "NoName".
			if (deviceName == null || deviceName.equals("")) {
				deviceName = "NoName";
			}

			// The IP comes from the context's device, not from the device's reply.
			String deviceIP = ctxt.getDevice().getIp_address();
			String applicationVersion = rs.getString(".MO.PRODUCT.BS_INFO.APP_VER");
			String magicinfoServerUrl = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MAGICINFO_SERVER_URL");
            Device info = new Device();
            
            info.setDevice_id(deviceId);
            info.setDevice_name(deviceName);
            info.setIp_address(deviceIP);
            info.setApplication_version(applicationVersion);
            info.setMagicinfo_server_url(magicinfoServerUrl);
            
            DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
            // Any failure while reading or storing is only logged, and nothing is rethrown.
            deviceDao.addDeviceBindingInfo(info);
		} catch (RMQLException e) {
			logger.error("", e);
		} catch (Exception e) {
			logger.error("", e);
		}
		// Always returns an empty map, so callers get no values back from the reply.
		return rmap;
	}

	@Override
	protected RMQL setRMQL(Device device, Long service_id, HashMap params) throws Exception {
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "GET", service_id);
		// Each MO is read at index "0".
		rmql.addMO(".MO.PRODUCT.BS_INFO.DEV_SN", "0");
		rmql.addMO(".MO.DEVICE_CONF.GENERAL.DEVICE_NAME", "0");
		rmql.addMO(".MO.PRODUCT.BS_INFO.APP_VER", "0");
		rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.MAGICINFO_SERVER_URL", "0");
		return rmql;
	}
}
