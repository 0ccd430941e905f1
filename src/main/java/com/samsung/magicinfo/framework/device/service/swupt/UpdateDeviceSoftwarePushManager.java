/*
 * Runs one step of a software download push for a single device: it hands the request to
 * DownloadSoftwareActivity and records the outcome for the reservation through SoftwareManager.
 * Before that it reads the update version and reservation id from paramMap. In async mode the call
 * is made twice, with sequence 0 sending the request and sequence 1 handling the reply and
 * recording status and end time. In sync mode one call with sequence 0 or 1 does the whole
 * exchange and then ends the service.
 */
package com.samsung.magicinfo.framework.device.service.swupt;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class UpdateDeviceSoftwarePushManager extends ServiceManager {
	static Logger logger = LoggingManagerV2.getLogger(UpdateDeviceSoftwarePushManager.class);

	@Override
	public Object executeService() throws ServiceException, Exception {

		Object res = null;
		String device_id = activityContext.getDevice().getDevice_id();
		SoftwareManager swMgr = SoftwareManagerImpl.getInstance();
		// Both default to 0, so with no version parameter the switches below take the default
		// branch and mark reservation 0 as "download_finished".
		Long swVersion = 0L;
		Long software_reservation_id = 0L;
		if(paramMap!=null)
			if(paramMap.get("software_update_version")!=null)
			{
				// With the Quartz Redis flag set to "true" (any case), the numbers arrive as
				// Double and are rounded, so 1.0 becomes 1L. Both keys are expected to be present
				// together.
				if(CommonConfig.get("quartz.redis.use") != null && StrUtils.nvl(CommonConfig.get("quartz.redis.use")).equalsIgnoreCase("true"))
				{
					swVersion = Math.round((Double)paramMap.get("software_update_version"));
					software_reservation_id = Math.round((Double)paramMap.get("software_reservation_id"));
				}
				else
				{
					// Otherwise both values must already be Long; any other boxed type throws
					// ClassCastException here.
					swVersion = (Long)paramMap.get("software_update_version");
					software_reservation_id = (Long)paramMap.get("software_reservation_id");
				}
			}
		
		if (isAsyncMode()) {
			switch (activityContext.getSequenceNum()) {
				case 0:
					setServiceStatusProcessing();
					ServiceActivity reqActivity = new DownloadSoftwareActivity();
					reqActivity.setContext(activityContext);
					reqActivity.processRequest(paramMap);
					break;
	
				case 1:
					ServiceActivity resActivity = new DownloadSoftwareActivity();
					resActivity.setContext(activityContext);
					res = resActivity.processResponse(this.rs);
					// Unboxes the Long for the switch: version 1 leaves the reservation
					// "downloading", and any other value, such as 0 or 2, marks it
					// "download_finished".
					switch((int)(long)swVersion)
					{
					case 1:
						logger.info("The device response SoftwareDownload MO for new software about sw file device id : " + device_id);
						swMgr.setDownloadStatus(software_reservation_id, device_id, "downloading");
						break;
						
					default:
						logger.info("The device response SoftwareDownload MO for old software device id : " + device_id);
						swMgr.setDownloadStatus(software_reservation_id, device_id, "download_finished");
					}
					// The end time is stored whichever status branch ran.
					swMgr.setEndTimeStatus(software_reservation_id, device_id);					
					this.endServiceStatus();					
					break;
			} // sequence num
		}
		else {
			switch (activityContext.getSequenceNum()) {
	
				case 0:
				case 1:
					this.setServiceStatusProcessing();
					ServiceActivity reqDownloadActivity = new DownloadSoftwareActivity();
					reqDownloadActivity.setContext(activityContext);
					res = reqDownloadActivity.process(paramMap);
					// In sync mode version 1 only logs and leaves the status unchanged; every
					// other version is marked finished.
					switch((int)(long)swVersion)
					{
					case 1:
						logger.info("The device response SoftwareDownload MO for new firmware about sw file device id : " + device_id);
						break;
					default:
						logger.info("The device response SoftwareDownload MO for old firmware device id : " + device_id);
						swMgr.setDownloadStatus(software_reservation_id, device_id, "download_finished");
					}
					break;
			}	
			// The status is ended for every sequence number, including ones that match no case.
			this.endServiceStatus();
		}
		return res;

	} // executeService
}
