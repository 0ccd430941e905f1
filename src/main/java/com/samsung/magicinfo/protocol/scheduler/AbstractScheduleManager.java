package com.samsung.magicinfo.protocol.scheduler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.logging.log4j.Logger;
import org.quartz.CronScheduleBuilder;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.matchers.GroupMatcher;

/**
 * Base quartz job schedule manager
 */

public abstract class AbstractScheduleManager implements
		ScheduleManagerInterface {

	private static Logger logger = LoggingManagerV2
			.getLogger(AbstractScheduleManager.class);

	protected Scheduler scheduler;

	protected Gson gson;
	protected Gson contextGson;

	/**
	 * Redis mode changes how job parameters are stored: as a JSON string instead of the live map.
	 */
	protected boolean redis = false;

	/**
	 * A sequence digit appended to generated job names; it is not synchronized.
	 */
	protected int sequenceForUUID = 0;

	protected AbstractScheduleManager() {
		// createScheduler runs from the base constructor, before the subclass's own field
		// initializers, so an implementation must not depend on subclass instance state.
		scheduler = createScheduler();

		gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.create();

		contextGson = new Gson();

		try {
			// Redis is enabled only when the config value equals "true" ignoring case; a missing
			// value or a config failure leaves it false.
			if (CommonConfig.get("quartz.redis.use") != null
					&& CommonConfig.get("quartz.redis.use").equalsIgnoreCase(
							"true"))
				redis = true;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

	}

	/**
	 * Gets the scheduler.
	 * 
	 * @return the scheduler
	 */
	protected Scheduler getScheduler() {
		return scheduler;
	}

	protected abstract Scheduler createScheduler();

	/**
	 * Add the specified job info.
	 * 
	 * @param schedulingJob
	 *            the job
	 * @param params
	 *            the params
	 * @param startTime
	 *            the start time
	 * @param endTime
	 *            the end time
	 * @param repeatInterval
	 *            the repeat interval
	 * @param repeatCount
	 *            the repeat count
	 * @param jobType
	 *            the job type
	 * @return the schedule info
	 */
	@SuppressWarnings("rawtypes")
	public ScheduleInfo addSchedule(WSRMJob schedulingJob, HashMap params,
			Date startTime, Date endTime, long repeatInterval, int repeatCount,
			int jobType) {
		return addSchedule(schedulingJob, params, startTime, endTime,
				repeatInterval, repeatCount, jobType, null);

	}

	/**
	 * Add the specified job info.
	 * 
	 * @param schedulingJob
	 *            the job
	 * @param params
	 *            the params
	 * @param startTime
	 *            the start time
	 * @param endTime
	 *            the end time
	 * @param repeatInterval
	 *            the repeat interval
	 * @param repeatCount
	 *            the repeat count
	 * @param jobType
	 *            the job type
	 * @param expression
	 *            the cron expression string
	 * @return the schedule info
	 */
	@SuppressWarnings({ "rawtypes", "deprecation" })
	public ScheduleInfo addSchedule(WSRMJob schedulingJob, HashMap params,
			Date startTime, Date endTime, long repeatInterval, int repeatCount,
			int jobType, String expression) {
		ScheduleInfo sinfo = null;
		try {
			String jobName = this.generateJobName();
			String jobGroupName = "DefaultJobGroup";
			// Job type 1 selects the reserved group, 2 the retried group, and any other value the
			// default group.
			switch (jobType) {
			case 1:
				jobGroupName = "ReservedServiceGroup";
				break;
			case 2:
				jobGroupName = "RetriedServiceGroup";
				break;
			}
			JobKey jobKey = JobKey.jobKey(jobName, jobGroupName);
			JobDetail jobdetail = JobBuilder.newJob(
					schedulingJob.getClass()).withIdentity(jobKey)
					.build();
			if (params != null) {

				// with redis, the parameters are stored as a JSON string
				if (redis == true) {
					// With Redis the activity context is serialized separately with the plain
					// Gson, because the main gson drops fields that lack @Expose.
					if (params.get("job_activity_ctxt") != null)
						params.put("job_activity_ctxt",
								contextGson.toJson(params.get("job_activity_ctxt")));
					// Redis mode requires params to contain a "job_service_params" map; if it is
					// absent, this throws NullPointerException.
					Map temp = (Map) params.get("job_service_params");
					if (temp.get("job_file") != null
							&& temp.get("job_file") instanceof File)
						temp.put("job_file", temp.get("job_file").toString());

					JobDataMap dataMap = jobdetail.getJobDataMap();
					String json = gson.toJson(params);
					dataMap.put("parameters", json);
				} else {
					JobDataMap dataMap = jobdetail.getJobDataMap();
					dataMap.put("parameters", params);
				}

			}
			Trigger trigger = makeDefaultTrigger(startTime, endTime,
					repeatInterval, repeatCount, expression);
			scheduler.scheduleJob(jobdetail, trigger);
			sinfo = new ScheduleInfo(jobName, jobGroupName, startTime, endTime,
					repeatInterval, repeatCount);
			// The returned info holds the caller's params map, which in Redis mode has already
			// been modified by the conversions above.
			sinfo.setJobParams(params);
		} catch (SchedulerException ex) {
			logger.error(ex.getMessage());
			return null;
		}
		return sinfo;
	}

	/**
	 * Remove the specified job info.
	 * 
	 * @param jobName
	 *            the job name
	 * @param jobGroupName
	 *            the job group name
	 * @return true, if successful
	 */
	public boolean removeSchedule(String jobName, String jobGroupName) {

		boolean result = false;
		try {
			JobKey jobKey = JobKey.jobKey(jobName, jobGroupName);
			result = scheduler.deleteJob(jobKey);
		} catch (SchedulerException ex) {
			return false;
		}
		return result;
	}

	/**
	 * Get the specified job info.
	 * 
	 * @param jobName
	 *            the job name
	 * @param jobGroupName
	 *            the job group name
	 * @return the schedule
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ScheduleInfo getSchedule(String jobName, String jobGroupName) {
		List<Trigger> triggerArray = null;
		JobDetail jobDetail = null;
		try {
			JobKey jobKey = JobKey.jobKey(jobName, jobGroupName);
			triggerArray = (List<Trigger>) scheduler.getTriggersOfJob(jobKey);
			jobDetail = scheduler.getJobDetail(jobKey);
		} catch (SchedulerException ex) {
			return null;
		}
		if (jobDetail != null && triggerArray != null
				&& triggerArray.size() > 0) {
			// A job scheduled with a cron expression has no simple interval or count, so those
			// are reported as 0.
			Trigger trigger = triggerArray.get(0);
			long repeatInterval = 0L;
			int repeatCount = 0;
			if (trigger instanceof SimpleTrigger) {
				repeatInterval = ((SimpleTrigger) trigger).getRepeatInterval();
				repeatCount = ((SimpleTrigger) trigger).getRepeatCount();
			}
			ScheduleInfo sinfo = new ScheduleInfo(jobName, jobGroupName,
					trigger.getStartTime(), trigger.getEndTime(),
					repeatInterval, repeatCount);
			JobDataMap datamap = jobDetail.getJobDataMap();
			// In Redis mode "parameters" is a JSON string, so it is parsed back into a map.
			Object stored = datamap.get("parameters");
			Map params = (stored instanceof String) ? gson.fromJson(
					(String) stored, Map.class) : (Map) stored;
			sinfo.setJobParams(params);

			return sinfo;
		}
		return null;
	}

	/**
	 * Set the specified job info.
	 * 
	 * @param sinfo
	 *            the schedule info
	 * @return true, if successful
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public boolean setSchedule(ScheduleInfo sinfo) {
		List<Trigger> triggerArray = null;
		try {
			JobKey jobKey = JobKey.jobKey(sinfo.getJobName(),
					sinfo.getJobGroupName());
			triggerArray = (List<Trigger>) scheduler.getTriggersOfJob(jobKey);
			if (triggerArray != null && triggerArray.size() > 0) {
				Trigger getTrigger = triggerArray.get(0);

				// The replacement trigger keeps the old trigger's key so that rescheduleJob
				// replaces it; a null return means no trigger with that key was found.
				SimpleTrigger trigger = TriggerBuilder
						.newTrigger()
						.withIdentity(getTrigger.getKey().getName(),
								getTrigger.getKey().getGroup())
						.startAt(sinfo.getStartDate()).endAt(sinfo.getFinishDate())
						.withSchedule(
								SimpleScheduleBuilder
										.simpleSchedule()
										.withIntervalInSeconds(
												(int) (sinfo.getCycle() / 1000L))
										.withRepeatCount(sinfo.getMaxCount()))
						.build();
				if (null == scheduler.rescheduleJob(trigger.getKey(), trigger))
					return false;
			} else {
				return false;
			}
		} catch (SchedulerException ex) {
			return false;
		}
		return true;
	}

	/**
	 * Get the job list by JobGroupName.
	 * 
	 * @param jobGroupName
	 *            the job group name
	 * @return the schedule list
	 */
	public List getScheduleList(String jobGroupName) {
		List sinfoList = new ArrayList();
		ScheduleInfo sinfo = null;

		String jobNamesInGroupList[] = this.getJobNames(jobGroupName);
		if (jobNamesInGroupList != null && jobNamesInGroupList.length > 0) {
			for (int i = 0; i < jobNamesInGroupList.length; i++) {
				sinfo = getSchedule(jobNamesInGroupList[i], jobGroupName);
				if (sinfo != null) {
					sinfoList.add(sinfo);
				}
			}
			return sinfoList;
		}
		// Returns null rather than an empty list when the group has no jobs or the lookup fails.
		return null;
	}

	/**
	 * Get the entire job list.
	 * 
	 * @return the schedule list all
	 */
	public List getScheduleListAll() {
		List sinfoList = new ArrayList();
		ScheduleInfo sinfo = null;

		String jobGroupNameList[] = this.getJobGroupNames();
		if (jobGroupNameList != null && jobGroupNameList.length > 0) {
			for (int i = 0; i < jobGroupNameList.length; i++) {
				String jobNamesInGroupList[] = this
						.getJobNames(jobGroupNameList[i]);
				if (jobNamesInGroupList != null
						&& jobNamesInGroupList.length > 0) {
					for (int j = 0; j < jobNamesInGroupList.length; j++) {
						sinfo = getSchedule(jobNamesInGroupList[j],
								jobGroupNameList[i]);
						if (sinfo != null) {
							sinfoList.add(sinfo);
						}
					}
				}
			}
			return sinfoList;
		}
		return null;
	}

	/**
	 * Pause the job info.
	 * 
	 * @param jobName
	 *            the job name
	 * @param jobGroupName
	 *            the job group name
	 * @return true, if successful
	 */
	public boolean pauseSchedule(String jobName, String jobGroupName) {

		try {
			JobKey jobKey = JobKey.jobKey(jobName, jobGroupName);
			scheduler.pauseJob(jobKey);
		} catch (SchedulerException ex) {
			return false;
		}
		return true;
	}

	/**
	 * Resume the job info.
	 * 
	 * @param jobName
	 *            the job name
	 * @param jobGroupName
	 *            the job group name
	 * @return true, if successful
	 */
	public boolean resumeSchedule(String jobName, String jobGroupName) {
		try {
			JobKey jobKey = JobKey.jobKey(jobName, jobGroupName);
			scheduler.resumeJob(jobKey);
		} catch (SchedulerException ex) {
			return false;
		}
		return true;
	}

	/**
	 * Get the job group name list.
	 * 
	 * @return the job group names
	 */
	@SuppressWarnings("unchecked")
	public String[] getJobGroupNames() {
		String jobGroupArray[] = null;
		java.util.List<String> jobGrouList = null;
		try {
			jobGrouList = scheduler.getJobGroupNames();
			jobGroupArray = new String[jobGrouList.size()];
			for (int i = 0; i < jobGrouList.size(); i++) {
				jobGroupArray[i] = jobGrouList.get(i);
			}
		} catch (SchedulerException ex) {
			return null;
		}
		return jobGroupArray;
	}

	/**
	 * Get the job name list of a group.
	 * 
	 * @param jobGroupName
	 *            the job group name
	 * @return the job names
	 */
	public String[] getJobNames(String jobGroupName) {
		String jobArray[] = null;
		try {
			Set<JobKey> jobKeySet = scheduler.getJobKeys(GroupMatcher
					.groupEquals(jobGroupName));
			if (jobKeySet != null) {
				jobArray = new String[jobKeySet.size()];
				int i = 0;
				for (JobKey jobKey : jobKeySet) {
					jobArray[i] = jobKey.getName();
					++i;
				}

			}

		} catch (SchedulerException ex) {
			return null;
		}
		return jobArray;
	}

	/**
	 * Get the job status.
	 * 
	 * @param jobName
	 *            the job name
	 * @param jobGroupName
	 *            the job group name
	 * @return the job state: 0 running, 1 paused, -1 otherwise
	 */
	@SuppressWarnings("unchecked")
	public int getJobState(String jobName, String jobGroupName) {
		int jobstate = -1;
		try {
			JobKey jobKey = JobKey.jobKey(jobName, jobGroupName);
			List<Trigger> triggers = (List<Trigger>) scheduler
					.getTriggersOfJob(jobKey);
			// Only the first trigger's state is reported; states other than NORMAL and PAUSED give
			// -1.
			if (triggers.size() > 0) {
				Trigger.TriggerState triggerState = scheduler.getTriggerState(triggers
						.get(0).getKey());
				if (Trigger.TriggerState.valueOf(triggerState.name()) == Trigger.TriggerState.NORMAL)
					jobstate = 0;
				else if (Trigger.TriggerState.valueOf(triggerState.name()) == Trigger.TriggerState.PAUSED)
					jobstate = 1;
			}
		} catch (SchedulerException e) {
			return -1;
		}

		return jobstate;
	}

	/**
	 * Makes a simple trigger, or a cron trigger when an expression is given.
	 * 
	 * @param startTime
	 *            the start time, now if null
	 * @param endTime
	 *            the end time
	 * @param repeatInterval
	 *            the repeat interval in milliseconds
	 * @param repeatCount
	 *            the repeat count
	 * @param expression
	 *            the cron expression string
	 * @return the trigger
	 */
	private Trigger makeDefaultTrigger(Date startTime, Date endTime,
			long repeatInterval, int repeatCount, String expression) {
		Trigger trigger;

		// A null start time means the trigger starts now.
		if (startTime == null)
			startTime = new Date();

		// With no cron expression a simple trigger is built. The interval is truncated to whole
		// seconds, so an interval under 1000 ms gives 0.
		if (expression == null) {
			trigger = TriggerBuilder
					.newTrigger()
					.withIdentity(generateTriggerName(),
							"DefaultTriggerGroup")
					.startAt(startTime)
					.endAt(endTime)
					.withSchedule(
							SimpleScheduleBuilder
									.simpleSchedule()
									.withRepeatCount(repeatCount)
									.withIntervalInSeconds(
											(int) (repeatInterval / 1000L))).build();

		} else
			trigger = TriggerBuilder
					.newTrigger()
					.withIdentity(generateTriggerName(), "DefaultTriggerGroup")
					.withSchedule(CronScheduleBuilder.cronSchedule(expression))
					.startAt(startTime).endAt(endTime).build();
		return trigger;
	}

	/**
	 * Generates a job name from a timestamp, a random part and a sequence digit.
	 * 
	 * @return the string
	 */
	private String generateJobName() {
		// Timestamp part
		long part1 = System.currentTimeMillis();

		// Random part from a secure random byte
		SecureRandom random = new SecureRandom();
		// Only the first random byte is used, shifted left 8 bits, so this part is a multiple of
		// 256 between 0 and 65280.
		byte[] rannum = new byte[2];
		random.nextBytes(rannum);
		long part4 = 0;
		part4 |= 0xFF & rannum[0];
		part4 <<= 8;

		// Sequence digit, cycling 0 to 9
		String uuid = String.valueOf(part1) + String.valueOf(part4)
				+ String.valueOf(sequenceForUUID);
		// The sequence cycles through 0 to 9. Names that share the same millisecond and random
		// byte repeat only after ten calls.
		sequenceForUUID = (sequenceForUUID >= 9) ? 0 : sequenceForUUID + 1;

		return uuid;
	}

	private String generateTriggerName() {
		// Trigger names are random UUIDs, so they do not collide in DefaultTriggerGroup.
		String uuid = UUID.randomUUID().toString();

		return uuid;
	}

}
