/*
 * Records a device's deployment report from the incoming result set. It validates the event
 * attributes and then reads the deploy type, version and status. When the status is SUCCESS and a
 * version is present, it either marks a preconfiguration as deployed to the device or stores the
 * reported rule version on the device record. The reply is a NOTIFY SUCCESS message. Every
 * exception, including the validation ones thrown here, is wrapped in a ServiceException rather
 * than answered with FAIL.
 */
package com.samsung.magicinfo.framework.monitoring.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.preconfig.manager.DevicePreconfigInfo;
import com.samsung.magicinfo.framework.device.preconfig.manager.DevicePreconfigInfoImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLDriver;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLDriverUtil;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class DeployStatusActivity extends ServiceOpActivity {
	
	Logger logger = LoggingManagerV2.getLogger(DeployStatusActivity.class);
	/**
	 * Holds the result set of the current process call and is replaced on each call.
	 */
	private ResultSet rs;
	
	public Object process(HashMap params) throws ServiceException {
		
		try{
			rs = (ResultSet)params.get("resultset");
			
			String deviceId = rs.getAttribute("DEVICE_ID");
			String eventPath = rs.getAttribute("MO_EVENT");
			String eventID= rs.getAttribute("EVENT_ID");
			
			if(deviceId == null)
				throw new ServiceException("No device_sn found");
			
			if(eventPath == null)
				throw new ServiceException("No mo_event found");
			
			if(eventID == null)
				throw new ServiceException("No event_id found");
			
			if(rs == null)
				throw new ServiceException("No result found");
			
			String type = null;
			String version = null;
			String status = null;
			String preconfigId = null;
			
			
			if(rs.getString(".MO.MONITORING_INFO.DEPLOY.TYPE") == null || rs.getString(".MO.MONITORING_INFO.DEPLOY.TYPE").equals(""))
				throw new ServiceException("Deploy type is empty");
			
			type = rs.getString(".MO.MONITORING_INFO.DEPLOY.TYPE");

			
			// The version is optional: when it is empty the event is only logged, the status is
			// still required, and nothing is stored because version stays null.
			if(rs.getString(".MO.MONITORING_INFO.DEPLOY.VERSION") == null || rs.getString(".MO.MONITORING_INFO.DEPLOY.VERSION").equals("")){
				logger.error("Deploy version is empty");
			}else {
			
				version = rs.getString(".MO.MONITORING_INFO.DEPLOY.VERSION");
				
				// For PRE_CONFIG with a dash after the first character, the preconfig id is
				// everything before the last dash, so "abc-def-3" gives "abc-def". A PRE_CONFIG
				// version without such a dash, or any type other than these two, is rejected.
				if("PRE_CONFIG".equalsIgnoreCase(type) && version.indexOf('-') > 0){
					int lastIndex = version.lastIndexOf('-');
					preconfigId = version.substring(0,lastIndex);
				}
				else if("RM_RULE".equalsIgnoreCase(type) ) {
					logger.info("RM Rule Version :"+version);
				}else{
					throw new ServiceException("Invalid version");
				}
			}
			
			if(rs.getString(".MO.MONITORING_INFO.DEPLOY.STATUS") == null || rs.getString(".MO.MONITORING_INFO.DEPLOY.STATUS").equals(""))
				throw new ServiceException("Deploy status is empty");
			
			status = rs.getString(".MO.MONITORING_INFO.DEPLOY.STATUS");
			
			DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
			Device device = deviceInfo.getDevice(deviceId);
			
			// The status must equal "SUCCESS" exactly, while the type comparisons ignore case.
			if(version != null && "SUCCESS".equals(status)){
				if("PRE_CONFIG".equalsIgnoreCase(type)) {
					DevicePreconfigInfo preconfigInfo = DevicePreconfigInfoImpl.getInstance();
					if(preconfigId != null && deviceId != null)
						
						preconfigInfo.setDeployStatusSuccess(preconfigId,deviceId);
				}
				else if("RM_RULE".equalsIgnoreCase(type)) {
					device.setRm_rule_version(version);
					deviceInfo.setDevice(device);
				}
			}
			
			RMQL rmql = RMQLInstanceCreator.getInstance(device, "NOTIFY", null);
			rmql.addParam("RESULT", "SUCCESS");
			
			RMQLDriver driver = RMQLDriverUtil.getWSRMQLDriver();
			return driver.createAppBOForResponse(rmql);
		}catch (Exception e) {
			throw new ServiceException(e);
		}

	}
}
