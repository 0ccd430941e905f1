/*
 * Handles an upload notification from a device and answers it with a NOTIFY whose RESULT is
 * SUCCESS. It first requires the device id, event path and event id attributes, then four upload
 * values from the monitoring MO: type, file name, size and status. When the type is
 * PRE_CONFIG_RESULT and the status is SUCCESS, it looks up the stored preconfig result XML,
 * derives the preconfig id from its version and stamps the deploy report time in GMT. Any failure
 * in that lookup is only logged. Every other exception, including the checks' own
 * ServiceExceptions, reaches the caller wrapped in a new ServiceException.
 */
package com.samsung.magicinfo.framework.device.service.upload;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.preconfig.entity.DevicePreconfigResultXml;
import com.samsung.magicinfo.framework.device.preconfig.manager.DevicePreconfigInfo;
import com.samsung.magicinfo.framework.device.preconfig.manager.DevicePreconfigInfoImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLDriver;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLDriverUtil;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;
import com.samsung.magicinfo.protocol.util.TimeUtil;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;

public class DeviceUploadServiceActivity extends ServiceOpActivity {

Logger logger = LoggingManagerV2.getLogger(DeviceUploadServiceActivity.class);
private ResultSet rs;

	@Override
	public Object process(HashMap params) throws ServiceException {
		try {
			// The device reply is passed in under the "resultset" key of the parameter map.
			rs = (ResultSet) params.get("resultset");
			String deviceId = rs.getAttribute("DEVICE_ID");
			String eventPath = rs.getAttribute("MO_EVENT");
			String eventID = rs.getAttribute("EVENT_ID");
			if (deviceId == null) {
				throw new ServiceException("No device_sn found");
			} else if (eventPath == null) {
				throw new ServiceException("No mo_event found");
			} else if (eventID == null) {
				throw new ServiceException("No event_id found");
			} else if (rs == null) {
				throw new ServiceException("No result found");
			} else {
				String type 	  = null;
				String filename   = null;
				String status     = null;
				Long   filesize   = null;
				
				// Each upload value must be non-empty, or the method throws before any reply is
				// built.
				if(StringUtils.isNotEmpty(rs.getString(".MO.MONITORING_INFO.UPLOAD.TYPE"))) 
					type = rs.getString(".MO.MONITORING_INFO.UPLOAD.TYPE");
				else
					throw new ServiceException("Upload type is required");
					
				if(StringUtils.isNotEmpty(rs.getString(".MO.MONITORING_INFO.UPLOAD.FILE_NAME")))
					filename = rs.getString(".MO.MONITORING_INFO.UPLOAD.FILE_NAME");
				else
					throw new ServiceException("Upload file name is required");
				
				// The size is checked as a string first and then read as a long.
				if(StringUtils.isNotEmpty(rs.getString(".MO.MONITORING_INFO.UPLOAD.FILE_SIZE")))
					filesize = rs.getLong(".MO.MONITORING_INFO.UPLOAD.FILE_SIZE");
				else
					throw new ServiceException("Upload file size is required");
				
				if(StringUtils.isNotEmpty(rs.getString(".MO.MONITORING_INFO.UPLOAD.STATUS")))
					status = rs.getString(".MO.MONITORING_INFO.UPLOAD.STATUS");
				else
					throw new ServiceException("Upload status is required");
				
				Device device = DeviceInfoImpl.getInstance().getDevice(deviceId);
				
				if("PRE_CONFIG_RESULT".equals(type)) {
					if("SUCCESS".equals(status)) {
						DevicePreconfigInfo preconfigInfo = DevicePreconfigInfoImpl.getInstance();
						try {
							DevicePreconfigResultXml result = preconfigInfo.getPreconfigResultXml(deviceId);
							// The preconfig id is the version text before its last hyphen, for
							// example "pc01-a-3" gives "pc01-a". With no hyphen, lastIndexOf gives
							// -1 and substring throws, and the catch below handles it.
							int lastIndex = result.getVersion().lastIndexOf('-');
							String preconfigId = result.getVersion().substring(0, lastIndex);
							
							preconfigInfo.setDeployStatusReportTime(preconfigId, deviceId, TimeUtil.getCurrentGMTTime());
						}
						catch(Exception e) {
							logger.error("Error during getting Preconfig Result XML" + deviceId);
						}
					}
				}
				
				// The reply is built for the device record looked up above and carries no service
				// id.
				RMQL rmql = RMQLInstanceCreator.getInstance(device, "NOTIFY", null);
				rmql.addParam("RESULT", "SUCCESS");		
				RMQLDriver driver = RMQLDriverUtil.getWSRMQLDriver();
				return driver.createAppBOForResponse(rmql);
			}
		}
		catch (Exception e) {
			throw new ServiceException(e);
		}
	}

}
