/*
 * Records a device's software download report against a software reservation and answers with a
 * NOTIFY reply whose RESULT is SUCCESS. The reservation id comes from SW_ID. A non-empty STATUS is
 * a final outcome. SUCCESS sets progress to "100" and the download status to upgrade_success. Any
 * other value sets upgrade_fail and stores that value as the failure status. A PROGRESS event then
 * stores the reported progress. Unlike the signage activity, any exception is wrapped in a
 * ServiceException and no FAIL reply is sent.
 */
package com.samsung.magicinfo.framework.monitoring.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLDriver;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLDriverUtil;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class SoftwareDownloadStatusActivity extends ServiceOpActivity {
	Logger logger = LoggingManagerV2.getLogger(DownloadStatusActivity.class);

	/**
	 * Holds the incoming result set taken from the "resultset" entry of the parameter map.
	 */
	private ResultSet rs;

	@Override
	public Object process(HashMap paramMap) throws ServiceException {

		try {

			rs = (ResultSet) paramMap.get("resultset");

			String deviceId = rs.getAttribute("DEVICE_ID");
			String eventPath = rs.getAttribute("MO_EVENT");
			String eventID = rs.getAttribute("EVENT_ID");

			if (deviceId == null) {
				throw new ServiceException("No device_sn found");
			} 
			if (eventPath == null) {
				throw new ServiceException("No mo_event found");
			} 
			if (eventID == null) {
				throw new ServiceException("No event_id found");
			}
			DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
			Device device = deviceDao.getDevice(deviceId);

			SoftwareManager dao = SoftwareManagerImpl.getInstance();
			// Stays -1 when SW_ID is absent or empty. Only the partial-progress write checks for
			// this, so the status and 100% writes still run with -1.
			long software_reservation_id = -1;

			if (rs.getString(".MO.MONITORING_INFO.DOWNLOAD_SOFTWARE.SW_ID") != null
					&& (!rs.getString(".MO.MONITORING_INFO.DOWNLOAD_SOFTWARE.SW_ID").equals("")))
				software_reservation_id = rs.getLong(".MO.MONITORING_INFO.DOWNLOAD_SOFTWARE.SW_ID");

			// Download status :result code may be SUCCESS or error code
			if (rs.getString(".MO.MONITORING_INFO.DOWNLOAD_SOFTWARE.STATUS") != null
					&& (!rs.getString(".MO.MONITORING_INFO.DOWNLOAD_SOFTWARE.STATUS").equals(""))) {

				String status = rs.getString(".MO.MONITORING_INFO.DOWNLOAD_SOFTWARE.STATUS");
				if (status != null) {
					// The comparison ignores case, so "success" also counts as success.
					if (status.equalsIgnoreCase("SUCCESS")) {
						logger.error("[MagicInfo_SoftwareUpdate][" + deviceId
								+ "] SoftwareDownloadStatusActivity download success! software_reservation_id : "
								+ software_reservation_id);
						dao.setProgressStatus(software_reservation_id, deviceId, "100");
						dao.setDownloadStatus(software_reservation_id, deviceId, "upgrade_success");
					} else {
						logger.error("[MagicInfo_SoftwareUpdate][" + deviceId
								+ "] SoftwareDownloadStatusActivity download fail! software_reservation_id : "
								+ software_reservation_id);
						dao.setDownloadStatus(software_reservation_id, deviceId, "upgrade_fail");
						// The raw status text, such as an error code, becomes the failure status.
						dao.setFailStatus(software_reservation_id, deviceId, status);
					}

				}
			}

			// Download progress
			if (eventPath != null && eventPath.equals(".MO.MONITORING_INFO.DOWNLOAD_SOFTWARE.PROGRESS")
					&& rs.getString(".MO.MONITORING_INFO.DOWNLOAD_SOFTWARE.PROGRESS") != null
					&& (!rs.getString(".MO.MONITORING_INFO.DOWNLOAD_SOFTWARE.PROGRESS").equals(""))) {
				String progress = rs.getString(".MO.MONITORING_INFO.DOWNLOAD_SOFTWARE.PROGRESS");

				// Only the exact string "100" counts as complete; it also sets the download status
				// to download_finished.
				if (progress.equals("100")) {
					logger.info("SoftwareDownloadStatusActivity deviceId : " + deviceId + " software_reservation_id : "
							+ software_reservation_id + " software download complete!");

					dao.setProgressStatus(software_reservation_id, deviceId, progress);

					dao.setDownloadStatus(software_reservation_id, deviceId, "download_finished");
				} else {

					if (software_reservation_id > -1) {
						dao.setProgressStatus(software_reservation_id, deviceId, progress);
					}
				}

			}

			RMQL rmql = RMQLInstanceCreator.getInstance(device, "NOTIFY", null);
			rmql.addParam("RESULT", "SUCCESS");

			RMQLDriver driver = RMQLDriverUtil.getWSRMQLDriver();
			return driver.createAppBOForResponse(rmql);
		} catch (Exception e) {
			// Validation failures and store errors both leave here as a ServiceException.
			throw new ServiceException(e);
		}
	}

}
