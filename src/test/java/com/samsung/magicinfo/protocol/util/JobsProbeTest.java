package com.samsung.magicinfo.protocol.util;

import com.samsung.magicinfo.protocol.DeviceMessages;
import com.samsung.magicinfo.protocol.file.CifsContentScheduleJob;
import com.samsung.magicinfo.protocol.file.FtpContentScheduleJob;
import com.samsung.magicinfo.protocol.http.ExpiredContentJob;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManager;
import com.samsung.magicinfo.protocol.servicemanager.ActivityMonitoringManager;
import com.samsung.magicinfo.restapi.contents.controller.ContentRest;
import com.samsung.magicinfo.restapi.device.controller.DeviceRest;
import com.samsung.magicinfo.service.content.DeleteFileScheduleJob;
import java.util.Date;
import org.junit.Test;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.TriggerBuilder;
import org.quartz.impl.JobExecutionContextImpl;
import org.quartz.spi.OperableTrigger;
import org.quartz.spi.TriggerFiredBundle;

/** TEMPORARY probe: runs every job, prints markers. */
public class JobsProbeTest {
	static JobExecutionContext ctx(Job job, String name, String group) throws Exception {
		JobDetail detail = JobBuilder.newJob(job.getClass()).withIdentity(name, group).build();
		OperableTrigger trigger = (OperableTrigger) TriggerBuilder.newTrigger().withIdentity(name, group).forJob(detail).build();
		Date now = new Date();
		return new JobExecutionContextImpl(ScheduleManager.getSchedulerInstance(),
				new TriggerFiredBundle(detail, trigger, null, false, now, now, new Date(now.getTime() - 86400000L), null), job);
	}

	static void run(String phase, Job job, String name, String group) {
		System.out.println("#### START " + phase + " " + job.getClass().getSimpleName());
		try {
			job.execute(ctx(job, name, group));
		} catch (Throwable e) {
			System.out.println("#### THROWN " + job.getClass().getSimpleName());
			e.printStackTrace(System.out);
		}
		System.out.println("#### END " + phase + " " + job.getClass().getSimpleName());
	}

	static void all(String phase, String contentId) throws Exception {
		run(phase, new MinutelyJob(), "MinutelyJobService", "MinutelyJobServiceGroup");
		for (int i = 0; i < 5; i++) new MinutelyJob().execute(ctx(new MinutelyJob(), "m", "g"));
		for (int i = 0; i < 5; i++) new HourlyJob().execute(null);
		run(phase, new HourlyJob(), "HourlyJobService", "HourlyJobServiceGroup");
		run(phase, new DailyJob(), "DailyJobService", "DailyJobServiceGroup");
		run(phase, new WeeklyJob(), "WeeklyJobService", "WeeklyJobServiceGroup");
		run(phase, new MonthlyJob(), "MonthlyJobService", "MonthlyJobServiceGroup");
		run(phase, new EmailAlarmJob(), "EmailAlarmJobService", "EmailAlarmJobServiceGroup_0");
		run(phase, new ExternalServerMonitoringJob(), "ExternalServerMonitoringJob", "ExternalServerMonitoringJobGroup");
		run(phase, new FirmwareCheckJob(), "FirmwareCheckService", "FirmwareCheckServiceGroup");
		run(phase, new ExpiredContentJob(), "ExpiredContentJobService", "ExpiredContentJobServiceGroup");
		run(phase, new DeleteFileScheduleJob(), "DeleteFileScheduleJobService", "DeleteFileScheduleJobServiceGroup");
		run(phase, new FtpContentScheduleJob(), "FTP_" + contentId, "UpdateFtpContentService");
		run(phase, new CifsContentScheduleJob(), "CIFS_" + contentId, "UpdateCifsContentService");
		run(phase, new BgMdcJob(), "BgMdcJobRequest", "BgMdcJobRequestGroup");
		run(phase, new DailyLicenseJob(), "dailyLicenseService", "dailyLicenseGroup");
		run(phase, new StatJob(), "StatJobService", "StatJobServiceGroup");
		run(phase, new StatDBJob(), "StatDBJobService", "StatDBJobServiceGroup");
		System.out.println("#### START " + phase + " ServerStatusThread");
		Thread t = new Thread(new ServerStatusThread(500));
		t.start();
		Thread.sleep(1500);
		t.interrupt();
		t.join();
		System.out.println("#### END " + phase + " ServerStatusThread");
		System.out.println("#### START " + phase + " ActivityMonitoringManager");
		try {
			new ActivityMonitoringManager().run();
		} catch (Throwable e) {
			e.printStackTrace(System.out);
		}
		System.out.println("#### END " + phase + " ActivityMonitoringManager");
	}

	@Test
	public void probe() throws Exception {
		DeviceRest.server();
		Thread.currentThread().setContextClassLoader(DeviceMessages.webappClassLoader());
		ScheduleManager.getSchedulerInstance().standby();
		all("FRESH", "none");
		DeviceRest.licence(true);
		long group = DeviceRest.orgGroup("JobsOrg");
		DeviceRest.addApprovedDevice("aa-bb-cc-00-99-01", "iPLAYER", group);
		String contentId = ContentRest.uploadImage("jobsimage", 0x123456);
		System.out.println("#### ROWS device + content " + contentId);
		all("ROWS", contentId);
	}
}
