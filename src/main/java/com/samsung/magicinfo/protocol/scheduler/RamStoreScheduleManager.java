/*
 * Runs one in-memory Quartz scheduler whose thread pool size and job cap come from the common
 * configuration, and adds a cap check before passing scheduling on to the parent manager. The
 * instance also registers itself as a Quartz job listener. A shared atomic counter therefore rises
 * when a job starts and falls when it finishes. addSchedule reads that counter to refuse new
 * schedules while too many jobs are running. The cap and the listener both apply only when the
 * configured maxJobs is positive.
 */
package com.samsung.magicinfo.protocol.scheduler;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;

import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.Logger;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobListener;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

/**
 * RAMJob를 지원하는 ScheduleManager.
 *
 */
public class RamStoreScheduleManager extends AbstractScheduleManager implements JobListener {
	private static Logger logger = LoggingManagerV2.getLogger(RamStoreScheduleManager.class);
	/**
	 * Volatile so that the double-checked locking in getInstance and getSchedulerInstance
	 * publishes a fully built instance to other threads.
	 */
	private static volatile RamStoreScheduleManager scheduleManager = null;
	
	//default RAMJob Thread Pool Size
	private static final int defaultThreadCount = 10;
	
	//default maxJobs
	private static final int defaultMaxJobs = 10000;
	
	/**
	 * Number of jobs executing right now, changed from Quartz worker threads, hence atomic; it
	 * stays 0 when the listener is not registered.
	 */
	private AtomicInteger jobCount = new AtomicInteger(0);
	/**
	 * Set in createScheduler; zero or a negative value turns off both listener registration and
	 * the cap check in addSchedule.
	 */
	private int maxJobs; 

	private RamStoreScheduleManager() {

	}

	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * building an instance.
	 */
	public static ScheduleManagerInterface getInstance() {
		if (scheduleManager == null) {
			synchronized (RamStoreScheduleManager.class) {
				if (scheduleManager == null) {
					scheduleManager = new RamStoreScheduleManager();
				}
			}
		}
		return scheduleManager;
	}

	/**
	 * Quartz Scheduler  를 반환한다.
	 */
	public static Scheduler getSchedulerInstance() {
		if (scheduleManager == null) {
			synchronized (RamStoreScheduleManager.class) {
				if (scheduleManager == null) {
					scheduleManager = new RamStoreScheduleManager();
				}
			}
		}
		// Shares the same singleton as getInstance and hands out the scheduler it holds.
		return scheduleManager.getScheduler();
	}

	@Override
	protected Scheduler createScheduler() {
		Scheduler scheduler = null;
		try {
			Properties wsrmProps = CommonConfig.getConfig();				
			Properties schedulerProperties = new Properties();
			schedulerProperties.setProperty("org.quartz.scheduler.instanceName", "ramStoreScheduler");
			schedulerProperties.setProperty("org.quartz.threadPool.class", "org.quartz.simpl.SimpleThreadPool");
			// A missing key gives a pool of 10 threads.
			schedulerProperties.setProperty("org.quartz.threadPool.threadCount",
					wsrmProps.getProperty("keepalive.quartz.threadPool.threadCount", String.valueOf(defaultThreadCount)));
			StdSchedulerFactory schedulerFactory = new StdSchedulerFactory(schedulerProperties);
			scheduler = schedulerFactory.getScheduler();						
			// A non-numeric value falls back to the default maxJobs so the scheduler is still
			// started.
			try {
				// A missing key parses the default string, giving 10000.
				maxJobs = Integer.valueOf(wsrmProps.getProperty("keepalive.quartz.scheduler.maxJobs", String.valueOf(defaultMaxJobs)));
			} catch (NumberFormatException e) {
				logger.error(e.getMessage(), e);
				maxJobs = defaultMaxJobs;
			}
			// Without a positive cap the listener is not added, so jobCount is never updated.
			if (maxJobs > 0) {
				scheduler.getListenerManager().addJobListener(this);
			}			
			if (scheduler != null) {
				scheduler.start();
			}
		}
		catch(SchedulerException e) {
			logger.error(e.getMessage(), e);
		}
		catch(Exception e) {
			logger.error(e.getMessage(), e);
		}
		
		// Any exception is only logged, so the caller may get null or a scheduler that was not
		// started.
		return scheduler;
	}
	
	@Override
	public ScheduleInfo addSchedule(WSRMJob schedulingJob, HashMap params, Date startTime, Date endTime, long repeatInterval, int repeatCount, int jobType) {
		if (maxJobs > 0) {
			long currentJobCount = jobCount.get();
			// The comparison is strict: with maxJobs 10000, 10000 running jobs still allow a new
			// schedule and 10001 do not.
			if (currentJobCount > maxJobs) {
				logger.warn(String.format("RAMJob count exceeds maxJobs=%d", currentJobCount));
				// Callers get null instead of a ScheduleInfo when the cap is exceeded.
				return null;
			} 
		}
		
		return super.addSchedule(schedulingJob, params, startTime, endTime, repeatInterval, repeatCount, jobType);
	}
	/* (non-Javadoc)
	 * @see org.quartz.JobListener#getName()
	 */
	@Override
	public String getName() {
		// Name Quartz uses to identify this listener in its listener manager.
		return "RamStoreScheduleManager";
	}
	

	/* (non-Javadoc)
	 * @see org.quartz.JobListener#jobToBeExecuted(org.quartz.JobExecutionContext)
	 */
	@Override
	public void jobToBeExecuted(JobExecutionContext context) {
		// Counts the job as running just before it executes; jobWasExecuted undoes this
		// afterwards.
		int count = jobCount.incrementAndGet();
		if (logger.isDebugEnabled()) {
			logger.debug(String.format("RAMJob count=%d", count));
		}	
		
	}

	/* (non-Javadoc)
	 * @see org.quartz.JobListener#jobExecutionVetoed(org.quartz.JobExecutionContext)
	 */
	@Override
	public void jobExecutionVetoed(JobExecutionContext context) {
		
		
	}

	/* (non-Javadoc)
	 * @see org.quartz.JobListener#jobWasExecuted(org.quartz.JobExecutionContext, org.quartz.JobExecutionException)
	 */
	@Override
	public void jobWasExecuted(JobExecutionContext context, JobExecutionException jobException) {
		// Ends the count taken in jobToBeExecuted for the same run.
		int count = jobCount.decrementAndGet();
		if (logger.isDebugEnabled()) {
			logger.debug(String.format("RAMJob count=%d", count));
		}
	}

}
