package com.samsung.magicinfo.protocol.util;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.monitoring.service.ProofOfPlayInsertService;

import org.apache.logging.log4j.Logger;
import org.quartz.DisallowConcurrentExecution;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Processes the proof-of-play (and face) statistics files that devices uploaded: parses them into
 * the statistics tables and files them in the report and backup folders. One run at a time across
 * the servers that share the cache: the run is skipped while the stat job timer shows another run,
 * and the timer marks this run's start and end.
 */
@DisallowConcurrentExecution
public class StatJob implements Job {

	private static Logger logger = LoggingManagerV2.getLogger(StatJob.class);

	/** Files parsed per run. */
	private static final int MAX_RUN_COUNT = 10;

	/**
	 * The Quartz annotation stops this job from overlapping itself. The lock below also keeps it
	 * from overlapping StatDBJob in this server.
	 */
	public void execute(JobExecutionContext context) throws JobExecutionException {
		// StatJob and StatDBJob fire together; in this server one waits for the other before it reads the timer
		synchronized (StatJob.class) {
			MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
			// Another run, possibly on another server, holds the timer, so this firing is skipped
			// rather than queued.
			if (monMgr.isRunningStatJob()) {
				logger.info("[StatJob] statistics are being processed by another run");
				return;
			}
			// The start is marked before processing so that other servers see the run.
			monMgr.setStatJobTimer("stat_start_timer");
			try {
				// At most MAX_RUN_COUNT files are parsed here. The rest wait for later firings.
				new ProofOfPlayInsertService(MAX_RUN_COUNT).doIt();
			} catch (Exception e) {
				logger.error("[StatJob]", e);
			} finally {
				// In finally so that a failed run still records its end.
				monMgr.setStatJobTimer("stat_end_timer");
			}
		}
	}
}
