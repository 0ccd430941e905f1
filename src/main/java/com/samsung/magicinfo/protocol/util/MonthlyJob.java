/*
 * Quartz job that logs its start and runs the monthly KPI summary through the KpiSummaryManager
 * singleton.
 */
package com.samsung.magicinfo.protocol.util;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.kpi.manager.KpiSummaryManager;
import com.samsung.magicinfo.framework.kpi.manager.KpiSummaryManagerImpl;

import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class MonthlyJob implements Job {
	Logger logger = LoggingManagerV2.getLogger(MonthlyJob.class);
	
	public void execute(JobExecutionContext jobexecutioncontext)
			throws JobExecutionException
	{
		logger.info("[MagicInfo_MonthlyJob] Start MonthlyJob");

		KpiSummaryManager kpiSummaryManager = KpiSummaryManagerImpl.getInstance();
		// Nothing is caught here, so a runtime exception from the summary reaches the scheduler.
		kpiSummaryManager.getSummaryKpiMonthly();
	}

}
