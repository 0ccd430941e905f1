/*
 * Quartz job that logs a start line and then has the KPI summary manager singleton compute the
 * weekly KPI summary. Nothing here catches exceptions, so a runtime failure in the summary call
 * reaches the scheduler.
 */
package com.samsung.magicinfo.protocol.util;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.kpi.manager.KpiSummaryManager;
import com.samsung.magicinfo.framework.kpi.manager.KpiSummaryManagerImpl;

import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class WeeklyJob implements Job {

	Logger logger = LoggingManagerV2.getLogger(WeeklyJob.class);

	/**
	 * Job Constructor
	 */
	public WeeklyJob () {}

	/**
	 * Job Thread Run 
	 */
	public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
		logger.info("[MagicInfo_WeeklyJob] Start WeeklyJob");
		// The singleton is looked up on every run rather than held in a field.
		KpiSummaryManager kpiSummaryManager = KpiSummaryManagerImpl.getInstance();     
		kpiSummaryManager.getSummaryKpiWeekly();
		
	}
}
