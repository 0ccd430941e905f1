package com.samsung.magicinfo.protocol.scheduler;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;

import java.util.Properties;

import org.apache.logging.log4j.Logger;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

/**
 * The default job scheduler: a Quartz scheduler set up by the org.quartz.* keys of the
 * configuration (job store, data source, clustering, thread pool).
 */
public class ScheduleManager extends AbstractScheduleManager {

	private static Logger logger = LoggingManagerV2.getLogger(ScheduleManager.class);

	/**
	 * volatile is required by the double-checked locking below, so no thread sees a partly built
	 * instance.
	 */
	private static volatile ScheduleManager scheduleManager;

	private ScheduleManager() {
		super();
	}

	public static ScheduleManagerInterface getInstance() {
		if (scheduleManager == null) {
			synchronized (ScheduleManager.class) {
				if (scheduleManager == null) {
					scheduleManager = new ScheduleManager();
				}
			}
		}
		return scheduleManager;
	}

	/**
	 * Quartz Scheduler를 반환한다. Null when creating it failed (the failure is logged).
	 */
	public static Scheduler getSchedulerInstance() {
		// The cast holds because getInstance only ever creates a ScheduleManager.
		return ((ScheduleManager) getInstance()).getScheduler();
	}

	protected Scheduler createScheduler() {
		Scheduler scheduler = null;

		try {
			Properties schedulerProperties = new Properties();
			// The whole configuration is copied into fresh Properties. Quartz takes its
			// org.quartz.* keys and the other keys just ride along.
			schedulerProperties.putAll(CommonConfig.getConfig());
			StdSchedulerFactory schedulerFactory = new StdSchedulerFactory(schedulerProperties);
			scheduler = schedulerFactory.getScheduler();
			// The scheduler is started as soon as it is created. If creation fails, null is
			// returned. If start() throws, the created scheduler is returned unstarted.
			if (scheduler != null)
				scheduler.start();
		} catch (SchedulerException e) {
			logger.error(e.getMessage(), e);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		return scheduler;
	}
}
