/*
 * Handles a device report event. When the report carries a non-empty WEBCAM value, it stores
 * whether the device has a camera: "TRUE" in any case means yes and any other value means no. The
 * reply is NOTIFY SUCCESS, or FAIL after an exception, and only an error while building the FAIL
 * reply propagates as a ServiceException.
 */
package com.samsung.magicinfo.framework.monitoring.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLDriver;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLDriverUtil;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class DeviceReportServiceActivity extends ServiceOpActivity {
	Logger logger = LoggingManagerV2.getLogger(DeviceReportServiceActivity.class);
	private ResultSet rs;
	
	public Object process(HashMap params) throws ServiceException {
		
		rs = (ResultSet) params.get("resultset");
		
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		// Declared outside the try so the FAIL fallback can address its reply to the same device,
		// which is still null if the lookup failed.
		Device device = null;
		
		try{
			String deviceId = rs.getAttribute("DEVICE_ID");
			boolean isWebCam = false;
			
			device = deviceDao.getDevice(deviceId);
			
			// A report without a WEBCAM value leaves the stored camera flag unchanged.
			if(rs.getString(".MO.MONITORING_INFO.DEVICE_REPORT.WEBCAM") != null && !rs.getString(".MO.MONITORING_INFO.DEVICE_REPORT.WEBCAM").equals("")) {
				String WebCam = rs.getString(".MO.MONITORING_INFO.DEVICE_REPORT.WEBCAM");
				logger.info("[Set AMS CAM] deviceId " + deviceId + " isCam: " + WebCam);
				if(WebCam.equalsIgnoreCase("TRUE")) {
					isWebCam = true;
				}
				deviceDao.setDeviceAmsCam(isWebCam, deviceId);
			}

			RMQL rmql = RMQLInstanceCreator.getInstance(device, "NOTIFY", null);
			rmql.addParam("RESULT", "SUCCESS");
			
			RMQLDriver driver = RMQLDriverUtil.getWSRMQLDriver();
			return driver.createAppBOForResponse(rmql);

		}catch (Exception e) {
			logger.error("[Device Report Service] Exception",e);
		}

		// Reached only after an exception in the block above.
		try{

			RMQL rmql = RMQLInstanceCreator.getInstance(device, "NOTIFY", null);
			rmql.addParam("RESULT", "FAIL");
			
			RMQLDriver driver = RMQLDriverUtil.getWSRMQLDriver();
			return driver.createAppBOForResponse(rmql);
		}catch(Exception ee) {
			throw new ServiceException(ee);
		}
	}
}
