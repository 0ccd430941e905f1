/*
 * Sends a GET for one managed-object path chosen by the caller. When the reply carries a process
 * command value, the whole result set goes to the service status store for the caller's session.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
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

public class GetDevicePredefinedCmdActivity extends ClientOpActivity{

	private Logger logger = LoggingManagerV2.getLogger(GetDevicePredefinedCmdActivity.class);
	@Override
	protected void doPreprocess(HashMap parammap) {
		//do nothing, not use
	}

	/**
	 * Returns the result set unchanged in every case. An RMQL read failure is only logged.
	 */
	@Override
	protected Object response(ResultSet rs) throws ServiceException {
		
		try {
			String session_id = (String)ctxt.getServiceParamMap().get("session_id");
			
			// The result set is stored only when this path has a value. It is keyed by session,
			// service and device id.
			if(rs.getString(".MO.DEVICE_CONF.PROCESS.CMD") != null){
				ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
				statusManager.setResultset(session_id, ctxt.getServiceID(), ctxt.getDevice().getDevice_id(), rs);
			}
		}
		catch (RMQLException e) {
			logger.error("", e);
		} 
		
		return rs;
	}

	@Override
	protected RMQL setRMQL(Device device, Long service_id, HashMap parammap) throws Exception {
		
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "GET", service_id);
		
		// mo_path and mo_value are read as strings from the caller's parameter map and passed to
		// addMO unchanged.
		String mo_path = (String) parammap.get("mo_path");
		String mo_value = (String) parammap.get("mo_value");
		
		rmql.addMO(mo_path,mo_value);
		
		return rmql;
	}

}
