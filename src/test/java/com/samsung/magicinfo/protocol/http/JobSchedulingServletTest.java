/*
 * Boots the server and puts the shared Quartz scheduler on standby. It then runs
 * JobSchedulingServlet's init under the web application class loader and checks that each of the
 * eleven name and group keys exists. The finally block puts the loader back, deletes those jobs
 * and starts the scheduler again.
 */
package com.samsung.magicinfo.protocol.http;

import static org.junit.Assert.assertTrue;

import com.samsung.common.TestServer;
import com.samsung.magicinfo.protocol.DeviceMessages;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManager;
import org.junit.Test;
import org.quartz.JobKey;
import org.quartz.Scheduler;

/** At start-up JobSchedulingServlet registers the server's background jobs with the Quartz scheduler. */
public class JobSchedulingServletTest {

	@Test
	public void startUpRegistersTheBackgroundJobs() throws Exception {
		TestServer.mvc();
		Scheduler scheduler = ScheduleManager.getSchedulerInstance();
		// Standby keeps the newly registered triggers from firing while the test runs; the
		// scheduler is started again in the finally block for later tests.
		scheduler.standby();
		String[][] jobs = {{"MinutelyJobService", "MinutelyJobServiceGroup"}, {"HourlyJobService", "HourlyJobServiceGroup"},
				{"DailyJobService", "DailyJobServiceGroup"}, {"WeeklyJobService", "WeeklyJobServiceGroup"},
				{"MonthlyJobService", "MonthlyJobServiceGroup"}, {"StatJobService", "StatJobServiceGroup"},
				{"StatDBJobService", "StatDBJobServiceGroup"}, {"FirmwareCheckService", "FirmwareCheckServiceGroup"},
				{"ExpiredContentJobService", "ExpiredContentJobServiceGroup"}, {"dailyLicenseService", "dailyLicenseGroup"},
				{"DeleteFileScheduleJobService", "DeleteFileScheduleJobServiceGroup"}};
		Thread thread = Thread.currentThread();
		ClassLoader original = thread.getContextClassLoader();
		// With this loader, a class path name starting with ../ resolves to a file in
		// src/main/webapp/WEB-INF, as it does under Tomcat.
		thread.setContextClassLoader(DeviceMessages.webappClassLoader());
		try {
			DeviceMessages.init(new JobSchedulingServlet());
			for (String[] job : jobs) {
				assertTrue(job[0], scheduler.checkExists(JobKey.jobKey(job[0], job[1])));
			}
		} finally {
			// The loader is put back before the cleanup, so anything that runs later on this
			// thread sees the original loader.
			thread.setContextClassLoader(original);
			// the jobs would run in the background of the other tests
			for (String[] job : jobs) {
				scheduler.deleteJob(JobKey.jobKey(job[0], job[1]));
			}
			scheduler.start();
		}
	}
}
