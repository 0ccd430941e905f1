/*
 * Quartz job that settles firmware reservations. For each reservation returned by
 * countFirmwareCheck, it compares the reservation's software version with its application version.
 * It then writes "upgrade_success" or "upgrade_fail" back through
 * updateReservationSoftwareDeviceMap. Entries that are null or lack any of the four fields are
 * skipped with no update. A SQLException stops the loop and only a fixed message is logged.
 */
package com.samsung.magicinfo.protocol.util;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.software.entity.SoftwareReservation;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;

import java.sql.SQLException;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class FirmwareCheckJob implements Job {
	Logger logger = LoggingManagerV2.getLogger(FirmwareCheckJob.class);

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {

		logger.info("==============================================================");
		logger.info("[START check firmware]");

		SoftwareManager swMgr = SoftwareManagerImpl.getInstance();
		try {
			List<SoftwareReservation> list = swMgr.countFirmwareCheck();
			if (list != null && list.size() > 0) {
				for (SoftwareReservation reservation : list) {

					if (reservation == null) {
						continue;
					}

					String software_version      = reservation.getSoftware_version();
					String application_version   = reservation.getApplication_version();
					String deviceId              = reservation.getDevice_id();
					String reservation_id        = reservation.getReservation_id();

					if (software_version == null || application_version == null || deviceId == null || reservation_id == null) {
						continue;
					}

					String[] software_version_arr = null;
					// Defaults to failure. Only an exact, case-sensitive match switches it to
					// success.
					String download_status = "upgrade_fail";

					// A ';' marks a list of versions. "1.0;2.0" matches software version "2.0" on
					// the second entry, but " 2.0" with a leading space would not match.
					if (application_version.indexOf(';') > -1) {

						software_version_arr = application_version.split(";");

						for (int i = 0; i < software_version_arr.length; i++) {
							if (software_version_arr[i].equals(software_version)) {
								download_status = "upgrade_success";
								logger.error("******************* " + download_status + " - deviceId = " + deviceId + ", application_version = " + application_version + "*******************");
								break;
							}
						}
					} else {

						// With no ';' the whole string must equal the software version.
						if (application_version.equals(software_version)) {
							download_status = "upgrade_success";
							logger.error("******************* " + download_status + " - deviceId = " + deviceId + ", application_version = " + application_version + "*******************");
						} else {
							download_status = "upgrade_fail";
							logger.error("******************* " + download_status + " - deviceId = " + deviceId + ", application_version = " + application_version + "*******************");
						}
					}

					/* DB download status update */
					swMgr.updateReservationSoftwareDeviceMap(download_status, reservation_id, deviceId);
				}
			}
		} catch (SQLException e) {
			// Reservations updated before the failure keep their new status, and the remaining
			// entries in the list are not processed.
			logger.error("DB fail!");
		}

		logger.info("[END]");
		logger.info("==============================================================");
	}
}
