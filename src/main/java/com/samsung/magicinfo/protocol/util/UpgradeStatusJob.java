/*
 * Quartz job that, each time the scheduler fires it, runs the software manager's upgrade-status
 * check and logs at debug level once the check returns. Any exception is logged at debug level and
 * swallowed, so the scheduler never receives a JobExecutionException from this job.
 */
package com.samsung.magicinfo.protocol.util;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;

import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * DESC : UpgradeStatusJob 
 * NAME : UpgradeStatusJob Class
 */
public class UpgradeStatusJob implements Job{
	Logger logger = LoggingManagerV2.getLogger(UpgradeStatusJob.class);
	/**
	 * The manager singleton is fetched once, when the job instance is created.
	 */
	final SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
	
	public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {

	    try {
	    	softwareDao.executeUpgradeStatusCheck();
			logger.debug("\n= executeUpgradeStatusCheck =\n");
		} catch (Exception e) {
			logger.debug(e.getMessage(), e);
		}
	}	
}
