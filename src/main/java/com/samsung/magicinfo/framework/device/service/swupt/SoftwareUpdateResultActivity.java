/*
 * Handles a device's report of a software update outcome and answers it. process reads the device
 * id, event path and event id from the incoming result set. For SW_UPDATE_RESULT events it records
 * download_finished or upgrade_fail on the device's reservation. It then returns a NOTIFY response
 * with RESULT SUCCESS, built by the web-service driver.
 */
package com.samsung.magicinfo.framework.device.service.swupt;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLDriver;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLDriverUtil;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class SoftwareUpdateResultActivity extends ServiceOpActivity {
	
	Logger logger = LoggingManagerV2.getLogger(SoftwareUpdateResultActivity.class);
	
	/**
	 * Holds the result set of the current call and is replaced on every process call.
	 */
	private ResultSet rs;

	@Override
	public Object process(HashMap params) throws ServiceException {
		rs = (ResultSet) params.get("resultset");
		String deviceId = null;
		String eventPath = null;
		String eventID = null;
		try {
			deviceId = rs.getAttribute("DEVICE_ID");
			eventPath = rs.getAttribute("MO_EVENT");
			eventID = rs.getAttribute("EVENT_ID");

			// A missing attribute aborts with a ServiceException. An RMQLException while reading
			// is only logged, and processing continues with whatever was read.
			if (deviceId == null) {
				throw new ServiceException("No device_sn found");
			}
			if (eventPath == null) {
				throw new ServiceException("No mo_event found");
			}
			if (eventID == null) {
				throw new ServiceException("No event_id found");
			}
		} catch (RMQLException e) {
			logger.error("", e);
		}		

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		rs = (ResultSet) params.get("resultset");
		Device device = null;
		boolean bResult = false;
		try {
			// Lookup and status errors are only logged and do not stop the reply. If the device
			// lookup throws, the NOTIFY is built with a null device.
			device = deviceDao.getDeviceMinInfo(deviceId);
			
			if (eventPath != null && eventPath.equals(".MO.MONITORING_INFO.SW_UPDATE_RESULT")) {
				String sw_id = rs.getString(".MO.MONITORING_INFO.SW_UPDATE_RESULT.SW_ID");
				// The outcome is only stored when SW_ID is present and not the empty string.
				if(sw_id != null && !sw_id.equals("")) {
					String result = rs.getString(".MO.MONITORING_INFO.SW_UPDATE_RESULT.RESULT");
					// Only an exact, case-sensitive SUCCESS counts as success, so a missing RESULT
					// is recorded as upgrade_fail.
					if (result != null && result.equals("SUCCESS")) {
						bResult = true;						
					}
					SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
					// The reservation is picked by device id with the argument 1; the reported
					// SW_ID value is not used for the lookup.
					String reservation_id = softwareDao.getUpgradeDeviceReservationId(deviceId, 1);
					if (bResult) {
						softwareDao.setUpdateDownloadStatus(deviceId, reservation_id, "download_finished");							
					} else {
						softwareDao.setUpdateDownloadStatus(deviceId, reservation_id, "upgrade_fail");
					}
				}
			}
		} catch(Exception ex) {
			logger.error("", ex);
		}
		
		RMQL rmql = null;
		try {
			rmql = RMQLInstanceCreator.getInstance(device, "NOTIFY", null);
			rmql.addParam("RESULT", "SUCCESS");
					
			RMQLDriver driver = RMQLDriverUtil.getWSRMQLDriver();
				return driver.createAppBOForResponse(rmql);
		} catch (Exception e) {
			throw new ServiceException(e);
		}

	}
}
