/*
 * Sends event signals to devices by reusing the system-setup request. It fills a
 * DeviceSystemSetupConf with last_sent_event and passes it to DeviceConfManager once per device.
 * sendEventToDevice sends "id;value" only to devices that MonitoringManager reports as connected.
 * The force-stop method sends "FORCE_STOP" to every listed device with no connection check. A
 * failed send is logged and the loop moves on, and both methods return true whenever they reach
 * their end.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;

import org.apache.logging.log4j.Logger;

public class EventManager {
	
	private Logger logger = LoggingManagerV2.getLogger(this.getClass());
	
	public boolean sendEventToDevice(String id, String value, String sessionId, String[] deviceIds) throws SQLException, ConfigException, IOException, ParseException{
		
		DeviceSystemSetupConf info = new DeviceSystemSetupConf();
		// The id and value are joined with a semicolon. For example, id "E1" and value "on" give
		// "E1;on".
		info.setLast_sent_event(id + ";" + value);
		
		DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
		MonitoringManager monitoringMgr = MonitoringManagerImpl.getInstance();
		
		// One conf object is reused for every device, and device_id is overwritten before each
		// send.
		for (int i=0; i < deviceIds.length; i++) {
			// Devices that are not connected are skipped silently, with no log and no effect on
			// the return value.
			if (monitoringMgr.isConnected(deviceIds[i])){
				info.setDevice_id(deviceIds[i]);
				try {
					confManager.reqSetSystemSetupToDevice(info, sessionId);
				} catch (Exception e) {
					logger.error("", e);
				}
			}
		}					

		return true;
	}

	public boolean sendForstStopEventToDevice(String sessionId, String[] deviceIds) throws SQLException, ConfigException, IOException, ParseException{
		
		DeviceSystemSetupConf info = new DeviceSystemSetupConf();
		// Only the device id changes per send; the event text is always "FORCE_STOP".
		info.setLast_sent_event("FORCE_STOP");
		
		DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
		
		for (int i=0; i < deviceIds.length; i++) {
			info.setDevice_id(deviceIds[i]);
			try {
				confManager.reqSetSystemSetupToDevice(info, sessionId);
			} catch (Exception e) {
				logger.error("", e);
			}
		}

		return true;
	}

}
