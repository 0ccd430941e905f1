/*
 * Supplies one process-wide manager whose Quartz scheduler runs without clustering. getInstance
 * and getSchedulerInstance create that instance lazily with double-checked locking. The base
 * constructor calls createScheduler, which builds and starts the scheduler from the common
 * configuration.
 */
package com.samsung.magicinfo.protocol.scheduler;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;

import java.util.Properties;

import org.apache.logging.log4j.Logger;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

/**
 * job scheduler
 */
public class NonClusteredScheduleManager extends AbstractScheduleManager {

	/** logger. */
	private static Logger logger = LoggingManagerV2
			.getLogger(NonClusteredScheduleManager.class);

	/** The scheduler manager. */
	private static volatile NonClusteredScheduleManager scheduleManager;

	/**
	 * constructor.
	 */
	private NonClusteredScheduleManager() {
		super();
	}

	/**
	 * Get static scheduler manager.
	 * 
	 * @return the scheduler manager
	 */
	public static ScheduleManagerInterface getInstance() {
		// The volatile field and the second check inside the lock let racing threads create only
		// one instance and see it fully built.
		if (scheduleManager == null) {
			synchronized (RamStoreScheduleManager.class) {
				if (scheduleManager == null) {
					scheduleManager = new NonClusteredScheduleManager();
				}
			}
		}
		return scheduleManager;
	}

	/**
	 * Gets the static non-clustered quartz scheduler.
	 * 
	 * @return the quartz non clustered sheduler instance
	 */
	public static Scheduler getSchedulerInstance() {
		if (scheduleManager == null) {
			synchronized (RamStoreScheduleManager.class) {
				if (scheduleManager == null) {
					scheduleManager = new NonClusteredScheduleManager();
				}
			}
		}
		// Returns null when createScheduler failed.
		return scheduleManager.getScheduler();
	}

	/**
	 * Creates the scheduler.
	 * 
	 * @return the scheduler
	 */
	protected Scheduler createScheduler() {
		Scheduler scheduler = null;

		try {
			Properties wsrmProps = CommonConfig.getConfig();

			Properties schedulerProperties = new Properties();
			// All configuration entries are copied so any Quartz settings in them apply; the two
			// properties set below then override the instance name and clustering.
			schedulerProperties.putAll(wsrmProps);
			schedulerProperties.setProperty(
					"org.quartz.scheduler.instanceName", "nonClusterScheduler."
							+ wsrmProps.getProperty("magicinfo.server.ip"));

			schedulerProperties.setProperty(
					"org.quartz.jobStore.isClustered", "false");

			StdSchedulerFactory schedulerFactory = new StdSchedulerFactory(
					schedulerProperties);
			scheduler = schedulerFactory.getScheduler();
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
