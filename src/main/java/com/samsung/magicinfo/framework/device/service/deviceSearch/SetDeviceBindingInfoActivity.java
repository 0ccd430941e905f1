/*
 * Sends tunneling server and MagicInfo server URL settings to a device with a SET request. setRMQL
 * adds only the non-empty values from the "device_system_setup_conf" parameter. response checks
 * the per-MO replies, removes the device's stored binding record when both report SUCCESS, and
 * stores the result set under the session id.
 */
package com.samsung.magicinfo.framework.device.service.deviceSearch;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class SetDeviceBindingInfoActivity extends ClientOpActivity {
	private Logger logger;

	public SetDeviceBindingInfoActivity() {
		logger = LoggingManagerV2.getLogger(getClass());
	}

	@Override
	protected void doPreprocess(HashMap params) {
		// Copies the session id into the context so response can find the status entry.
		ctxt.getServiceParamMap().put("session_id", params.get("session_id"));
	}

	@Override
	protected Object response(ResultSet rs) throws ServiceException {
		String session_id = (String)ctxt.getServiceParamMap().get("session_id");
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		boolean flag1 = false;
		boolean flag2 = false;
		try{
			// Each flag is set only on an exact "SUCCESS" reply for its MO. A null or any other
			// reply leaves it false.
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MAGICINFO_SERVER_URL") != null 
					&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MAGICINFO_SERVER_URL").equals("SUCCESS")) {
				flag1 = true;
			}
			
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TUNNELING_SERVER") != null 
					&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TUNNELING_SERVER").equals("SUCCESS")) {
				flag2 = true;
			}
			
			// binding info is removed only once both server settings were applied
			if (flag1 == true && flag2 == true) {
				deviceDao.deleteDeviceBindingInfo(ctxt.getDevice().getDevice_id());
			}

			// This is skipped if reading a reply or deleting the record throws, because the catch
			// blocks below only log.
			ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
			statusManager.setResultset(session_id, ctxt.getServiceID(), ctxt.getDevice().getDevice_id(), rs);

		} catch(RMQLException e) {
			logger.error("",e);	
		} catch (Exception e) {
			logger.error("", e);	
		}
		// Always returns null, so the outcome is visible only through the stored result set.
		return null;
	}

	@Override
	protected RMQL setRMQL(Device device, Long service_id, HashMap params) throws Exception {
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "SET", service_id);
		DeviceSystemSetupConf info = (DeviceSystemSetupConf) params.get("device_system_setup_conf");
		
		// Null or empty values are not sent. If only one setting is sent, the other reply is
		// absent, its flag stays false, and the binding record is kept.
		if (info.getTunneling_server() != null && !info.getTunneling_server().equals("")) {
			rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.TUNNELING_SERVER", info.getTunneling_server());
  		}
		
		if (info.getMagicinfo_server_url() != null && !info.getMagicinfo_server_url().equals("")) {
			rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.MAGICINFO_SERVER_URL", info.getMagicinfo_server_url());
  		}
		
		return rmql;
	}
}
