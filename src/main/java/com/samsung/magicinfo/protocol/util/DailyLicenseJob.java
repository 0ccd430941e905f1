package com.samsung.magicinfo.protocol.util;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseStatusEntity;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Enforces the grace period of licence shortages: a shortage recorded for a product code
 * (SlmLicenseManager.addLicenseStatus) ends one month after it was registered, and from then on
 * the devices above the licence count are deleted (chkSlmLicenseStatus).
 */
public class DailyLicenseJob implements Job {

	private static Logger logger = LoggingManagerV2.getLogger(DailyLicenseJob.class);

	public void execute(JobExecutionContext context) throws JobExecutionException {
		try {
			SlmLicenseManager slmLicenseMgr = SlmLicenseManagerImpl.getInstance();
			List<SlmLicenseStatusEntity> statusList = slmLicenseMgr.getListLicenseStatus();
			if (statusList == null) {
				return;
			}
			Timestamp now = new Timestamp(System.currentTimeMillis());
			for (SlmLicenseStatusEntity status : statusList) {
				// A status without a registration date is skipped.
				if (status.getReg_date() == null) {
					continue;
				}
				// The end is the registration date plus one calendar month. Calendar clamps the
				// day, so day 31 followed by a 30-day month ends on day 30.
				Calendar end = Calendar.getInstance();
				end.setTime(status.getReg_date());
				end.add(Calendar.MONTH, 1);
				// Comparing now with the end, and any deletion, is left to chkSlmLicenseStatus.
				slmLicenseMgr.chkSlmLicenseStatus(status.getProduct_code(), now, new Timestamp(end.getTimeInMillis()));
			}
		} catch (Exception e) {
			logger.error("[DailyLicenseJob]", e);
		}
	}
}
