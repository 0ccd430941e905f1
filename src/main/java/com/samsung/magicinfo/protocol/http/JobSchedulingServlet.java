/*
 * Registers the server's background Quartz jobs and runs startup maintenance when the servlet
 * container initializes this servlet. init may clear the Quartz store first. It then reads
 * pop.server_mode and pop.enable to decide which periodic jobs to register, starts a status
 * thread, prepares directories, repairs group counts and program types, re-registers reserved
 * schedules and firmware, and registers with RSM when enabled. Each job-registering method deletes
 * its job key before scheduling it again, so a restart replaces jobs left in a persistent store.
 * The scheduler comes from ScheduleManager.getSchedulerInstance().
 */
package com.samsung.magicinfo.protocol.http;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.DiagnosisConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.ExternalSystemUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceGroupDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMonitoring;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.framework.device.software.entity.SoftwareReservation;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.framework.kpi.manager.KpiLoggingManager;
import com.samsung.magicinfo.framework.kpi.manager.KpiLoggingManagerImpl;
import com.samsung.magicinfo.framework.kpi.manager.KpiSummaryManager;
import com.samsung.magicinfo.framework.kpi.manager.KpiSummaryManagerImpl;
import com.samsung.magicinfo.framework.migration.DatabaseMigrationThread;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManagerImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.msgqueue.util.AMQUtil;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.file.CifsContentScheduleJob;
import com.samsung.magicinfo.protocol.file.FtpContentScheduleJob;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManager;
import com.samsung.magicinfo.protocol.util.BgMdcJob;
import com.samsung.magicinfo.protocol.util.DailyJob;
import com.samsung.magicinfo.protocol.util.DailyLicenseJob;
import com.samsung.magicinfo.protocol.util.EmailAlarmJob;
import com.samsung.magicinfo.protocol.util.ExternalServerMonitoringJob;
import com.samsung.magicinfo.protocol.util.FirmwareCheckJob;
import com.samsung.magicinfo.protocol.util.HourlyJob;
import com.samsung.magicinfo.protocol.util.MinutelyJob;
import com.samsung.magicinfo.protocol.util.MonthlyJob;
import com.samsung.magicinfo.protocol.util.NocUpdateJob;
import com.samsung.magicinfo.protocol.util.ServerStatusThread;
import com.samsung.magicinfo.protocol.util.StatDBJob;
import com.samsung.magicinfo.protocol.util.StatJob;
import com.samsung.magicinfo.protocol.util.WeeklyJob;
import com.samsung.magicinfo.service.content.DeleteFileScheduleJob;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.quartz.CronScheduleBuilder;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.springframework.context.support.GenericXmlApplicationContext;

/**
 * 서버 구동 시 Job 들을 등록한다. scheduling 할
 * Job 이 있다면 이곳에서 수행되도록 한다. Job 시작, 반복 시간 등
 * 
 */

public class JobSchedulingServlet extends HttpServlet {

	private static final long serialVersionUID = -4625021881258467219L;
	private static Logger logger = LoggingManagerV2
	.getLogger(JobSchedulingServlet.class);

	/**
	 * Relative Spring XML bean-definition locations that initActiveMQ loads into one context;
	 * which of the two is loaded depends on AMQUtil.isEnabledRCDS and AMQUtil.isEnabledSchedule.
	 */
	private final String ACTIVEMQ_RCDS_CONFIG_PATH = "../msg-queue-rcds-config.xml";
	private final String ACTIVEMQ_SCHEDULE_CONFIG_PATH = "../msg-queue-schedule-config.xml";

	public JobSchedulingServlet() {
		super();
	}

	/**
	 * Runs the whole startup sequence once. Steps sit in separate try blocks so a failure in one
	 * group is logged and later groups still run: the Quartz clear, the main job block, reserved
	 * schedules, reserved firmware and RSM registration. The delete-file, weekly, monthly and KPI
	 * steps come last and run in every pop mode.
	 */
	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init();

		Scheduler scheduler = ScheduleManager.getSchedulerInstance();

		// If reading quartz.clear.use throws, the value becomes "true" and the store is cleared; a
		// readable value clears only when it equals "true", ignoring case.
		String bClear = "false";

		try {
			bClear = CommonConfig.get("quartz.clear.use");
		} catch (Exception e) {
			bClear = "true";
		}

		try {
			if (bClear != null && bClear.equalsIgnoreCase("true")) {
				logger
						.error("[MagicInfo_JobScheduling] Quartz clean up START");
				// Scheduler.clear removes every job, trigger and calendar from the Quartz store,
				// so jobs persisted by an earlier run are gone before the registrations below.
				scheduler.clear();
				logger.error("[MagicInfo_JobScheduling] Quartz clean!");
			} else {
				logger
						.error("[MagicInfo_JobScheduling] Not used Quartz clear feature");
			}

		} catch (Exception e) {
			logger.error("[MagicInfo_JobScheduling] Quartz clean up FAIL");
		}
		// Logged whether clearing happened, was skipped or failed.
		logger.error("[MagicInfo_JobScheduling] Quartz clean up END");

		String popMode = "";
		boolean onStats = false;
		try{
			// Maps the configured mode to an internal constant: "normal", "was" and "db" in any
			// case become POP_MODE_NORMAL, POP_MODE_WAS and POP_MODE_DB. Any other value, or a
			// failed read, falls back to POP_MODE_NORMAL.
			popMode = StrUtils.nvl(CommonConfig.get("pop.server_mode"));
			if(popMode.equalsIgnoreCase("NORMAL"))
				popMode="POP_MODE_NORMAL";
			else if(popMode.equalsIgnoreCase("WAS"))
				popMode="POP_MODE_WAS";
			else if(popMode.equalsIgnoreCase("DB"))
				popMode="POP_MODE_DB";
			else
				popMode="POP_MODE_NORMAL";
		}catch(Exception e) {
			popMode="POP_MODE_NORMAL";
		}

		// server id configuration
		KpiLoggingManager kpiLoggingManager = KpiLoggingManagerImpl.getInstance();
		// Runs outside any try block, so an exception here ends init before any job below is
		// registered.
		kpiLoggingManager.addServerIdToConfig();
		
		// Everything through the program-type repair shares this try, so an exception at any step
		// skips all later steps in it, including the status thread, directory creation and group
		// recount, and lands in the catches at the end.
		try {
			// The migration runs on its own thread, started only when the flag is "true"; init
			// continues without waiting for it.
			String datalink_ver1 = CommonConfig.get("database.migration.datalink.ver1");
			if((datalink_ver1 != null) && (datalink_ver1.equalsIgnoreCase("true")))
			{
				DatabaseMigrationThread databaseMigrationThread = new DatabaseMigrationThread("database.migration.datalink.ver1");
				databaseMigrationThread.start();
			}

			ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
			// Server settings of organization 0; only EXT_SERVER_MON_INTERVAL is read from this
			// map below.
			Map infoMap = serverSetupDao.getServerInfoByOrgId(0L);

			// Statistics stay on for any pop.enable value except "false", ignoring case.
			if(StrUtils.nvl(CommonConfig.get("pop.enable")).equalsIgnoreCase("false"))
				onStats = false;
			else
				onStats = true;
			
			List<Map> eMailAlarmMap = serverSetupDao.getDisconnectEmailAlarmEnabledOrg();
			boolean eMailAlarmenable = false;

			// Email alarm jobs are requested whenever the query returns a list, even an empty one;
			// an empty list simply schedules nothing in runEmailAlarmJobQuartz.
			if(eMailAlarmMap == null)
			{
				eMailAlarmenable = false;
			}
			else
				eMailAlarmenable = true;

			// NORMAL and WAS servers get the full job set. StatJob runs in both when stats are on,
			// while StatDBJob is added only in NORMAL. A DB-mode server registers just StatDBJob,
			// and only when stats are on; with stats off it registers none of these jobs.
			if (popMode.equalsIgnoreCase("POP_MODE_NORMAL") || popMode.equalsIgnoreCase("POP_MODE_WAS")) {
				
				runBGMDCJobQuartz(scheduler);
				
				runDailyJobQuartz(scheduler);
				runHourlyJobQuartz(scheduler);
				runMinutelyJobQuartz(scheduler);

				if(eMailAlarmenable) {
					runEmailAlarmJobQuartz(scheduler, eMailAlarmMap);
				}
				// external server monitoring
				if (infoMap.get("EXT_SERVER_MON_INTERVAL") != null) {
				    // The stored interval is in minutes; e.g. 5 gives a 300,000 ms repeat.
				    runExternalServerMonitoringJobQuartz(scheduler, Long.valueOf(infoMap.get("EXT_SERVER_MON_INTERVAL").toString()));
				}

				if(onStats) {
					runStatJobQuartz(scheduler);
				}
				if ( onStats && popMode.equalsIgnoreCase("POP_MODE_NORMAL")) {
					runStatDBJobQuartz(scheduler);
				}

				runFirmwareCheck(scheduler);
				initActiveMQ();
				initFtpCifsContents();
				initExpiredContentJob(scheduler);
				// The license job is skipped only when e2e.enable is "true"; a missing key still
				// registers it.
				if ((CommonConfig.get("e2e.enable") == null)
						|| !(CommonConfig.get("e2e.enable")
								.equalsIgnoreCase("true"))) {
					runDailyForLicenseChk(scheduler);
				}
			} else if (popMode.equalsIgnoreCase("POP_MODE_DB") && onStats) {
				logger.error("This is POP DB job only server so not request stastics");
				runStatDBJobQuartz(scheduler);
			}

			// The status thread sleeps 60,000 ms (1 minute) when cache.type is memcached, redis or
			// db in any case, and 86,400,000 ms (24 hours) for any other or missing type. The
			// initial 60000 is overwritten in both branches.
			int threadInterval = 60000; // default 1 minute       
			if (CommonConfig.get("cache.type") != null && (CommonConfig.get("cache.type").equalsIgnoreCase("memcached") ||
			    													CommonConfig.get("cache.type").equalsIgnoreCase("redis") ||
			    													CommonConfig.get("cache.type").equalsIgnoreCase("db"))) {
			    threadInterval = 1 * 60000; // 1 minute              
			} else {
			    threadInterval = 24 * 60 * 60000; // 1 day
			}
			
			Runnable r = new ServerStatusThread(threadInterval);                
			Thread serverStatusThread = new Thread(r);                
			// The daemon flag lets the JVM exit without waiting for this thread.
			serverStatusThread.setDaemon(true);                
			serverStatusThread.start();                
			logger.error("Start serverStatusThread. sleep_interval = "+ (threadInterval/1000) + " sec");                
			
			makeDefaultDir();

			checkOrganization();
			checkDeviceTotalCount();

			try {
				logger.error("[MagicInfo_Schedule_INIT] START CHECK LFD, VWL, SYNC, ADV");
				// The program-type repair runs only when an ADV, SYNC or VWL program exists. ADV
				// and SYNC go through updateProgramTypeFromLFD and VWL through
				// checkVWLforOldVersion. Its own try keeps a failure here from reaching the outer
				// catches.
				com.samsung.magicinfo.framework.scheduler.manager.ScheduleManager scheudleMgr = ScheduleManagerImpl.getInstance();
				if(scheudleMgr.getCountProgram("ADV")>0 ||
						scheudleMgr.getCountProgram("SYNC")>0 ||
						scheudleMgr.getCountProgram("VWL")>0){
					logger.error("[MagicInfo_Schedule_INIT] update LFD, VWL, SYNC, ADV in mi_cds_info_program about program_type!");
					scheudleMgr.updateProgramTypeFromLFD("ADV");
					scheudleMgr.updateProgramTypeFromLFD("SYNC");
					scheudleMgr.checkVWLforOldVersion();
					logger.error("[MagicInfo_Schedule_INIT] END update!");
				}
				logger.error("[MagicInfo_Schedule_INIT] finish");
			} catch (Exception e) {
				logger.error("[MagicInfo_Schedule_INIT] fail! update to scheudle for program_type : "+ e.getMessage());
			}

		} catch (ConfigException e) {
			logger.error(e);
		} catch (SQLException e) {
			logger.error(e);
		} catch (Exception e) {
			logger.error(e);
		}

		// Reserved schedules and reserved firmware each have their own try, so one failing does
		// not stop the other.
		try {
			initReserveSchedule();
		} catch (Exception e) {
			logger.error("[MagicInfo_JobScheduling] fail to initialize reserved schedule e : "+ e.getMessage());
		}

		try {
			logger.warn("[MagicInfo_JobScheduling] init reserved firmware");
			initReserveFirmware();
		} catch (Exception e) {
			logger.error("[MagicInfo_JobScheduling] fail initialize reserved firmware e :"+ e);
		}		
		
		/** RSM 에 이 서버가 MagicInfo 인 것을 등록하기 위함*/
		try {
			// Registration happens only when rsm.enable is "true". The HTTPS flag goes through
			// Boolean.valueOf, so anything but "true" (ignoring case) counts as false. The service
			// list is split on commas, one entry per name.
			if(CommonConfig.get("rsm.enable") != null && CommonConfig.get("rsm.enable").equalsIgnoreCase("true")){
				ExternalSystemUtils exSystemUtils = new ExternalSystemUtils();

				String rsmUrl = CommonConfig.get("rsm.url");
				String serverName = CommonConfig.get("rsm.mi.serverName");
				String httpsSupported = CommonConfig.get("rsm.mi.https.enable");
				String httpsServerName = CommonConfig.get("rsm.mi.https.serverName");
				String[] services = CommonConfig.get("rsm.services").split(",");

				exSystemUtils.rsmRegisterMISServer(rsmUrl,serverName,Boolean.valueOf(httpsSupported),httpsServerName,services);
			}
		}catch(Exception e){
			logger.error(e);
		}
		
		// The default interval is 180 minutes. A configured value is read as whole minutes, e.g.
		// "60" gives a 3,600,000 ms repeat; an unparseable value is logged and falls back to 180.
		long deleteFileJobInterval = 3 * 60;  //in minute
		try {
			if(CommonConfig.get("file_manager.delete_file.interval") != null){
				deleteFileJobInterval = Integer.valueOf(CommonConfig.get("file_manager.delete_file.interval"));
			}
		} catch (Exception e) {
			logger.error("Error in running delete file schedule job", e);
	    	deleteFileJobInterval = 3 * 60;  //in minute
		}
		// From here on the steps run in every pop mode, after any earlier failures have been
		// logged.
		runDeleteFileJobQuartz(scheduler, deleteFileJobInterval);
		
		runWeeklyJobQuartz(scheduler);
		runMonthlyJobQuartz(scheduler);
		
		KpiSummaryManager kpiSummaryManager = KpiSummaryManagerImpl.getInstance();
		kpiSummaryManager.getSummaryKpiStart();
	}

	/**
	 * Builds one Spring context holding the RCDS and/or schedule message-queue beans, whichever
	 * AMQUtil reports as enabled, and refresh then creates them. Nothing is built when
	 * AMQUtil.useAMQ is false, and errors are logged without stopping startup.
	 */
	private void initActiveMQ() {
		try {
			if (AMQUtil.useAMQ()) {
				GenericXmlApplicationContext ctx = new GenericXmlApplicationContext();
				if(AMQUtil.isEnabledRCDS())
				ctx.load(new String[] { ACTIVEMQ_RCDS_CONFIG_PATH });
				if(AMQUtil.isEnabledSchedule())
				ctx.load(new String[] { ACTIVEMQ_SCHEDULE_CONFIG_PATH });
				ctx.refresh();
			}
		} catch (Exception e) {
			logger.error(e);
		}

	}

	/**
	 * runMonthlyJobQuartz
	 * 
	 * @param scheduler
	 * @return void
	 */
	private void runMonthlyJobQuartz(Scheduler scheduler) {
		// Cron "0 30 0 1 1/1 ? *" fires at 00:30:00 on the first day of every month; startAt only
		// bounds the first fire, so the first run is the next such time after startup.
		String jobName = "MonthlyJobService";
		String jobGroupName = "MonthlyJobServiceGroup";
		// Removing the key first keeps scheduleJob from failing with ObjectAlreadyExistsException
		// when a job with the same name and group survived in a persistent store; the other
		// registration methods follow the same pattern.
		CommonUtils.deleteJob(jobName, jobGroupName);
		JobDetail jobdetail = null;
		jobdetail = CommonUtils.getJobDetail(jobName, jobGroupName,
				MonthlyJob.class);
		Calendar currTime = Calendar.getInstance();

		Trigger trigger = TriggerBuilder.newTrigger()
				.withIdentity(jobName, jobGroupName)
				.startAt(currTime.getTime())
				.withSchedule(CronScheduleBuilder.cronSchedule("0 30 0 1 1/1 ? *"))
				.build();

		try {
			scheduler.scheduleJob(jobdetail, trigger);
		} catch (SchedulerException e) {
			logger.error(e);
		}
	}
	
	/**
	 * runWeeklyJobQuartz
	 * 
	 * @param scheduler
	 * @return void
	 */
	private void runWeeklyJobQuartz(Scheduler scheduler) {
		// Cron "0 0 0 ? * MON *" fires at 00:00:00 every Monday.
		String jobName = "WeeklyJobService";
		String jobGroupName = "WeeklyJobServiceGroup";
		CommonUtils.deleteJob(jobName, jobGroupName);
		JobDetail jobdetail = null;
		jobdetail = CommonUtils.getJobDetail(jobName, jobGroupName,
				WeeklyJob.class);
		Calendar currTime = Calendar.getInstance();

		Trigger trigger = TriggerBuilder.newTrigger()
				.withIdentity(jobName, jobGroupName)
				.startAt(currTime.getTime())
				.withSchedule(CronScheduleBuilder.cronSchedule("0 0 0 ? * MON *"))
				.build();

		try {
			scheduler.scheduleJob(jobdetail, trigger);
		} catch (SchedulerException e) {
			logger.error(e);
		}
	}

	/**
	 * Recounts devices per group depth from 8 down to 1, then pushes the result into the group
	 * cache. Depths above 8 are not visited by this loop. Any exception skips the cache update and
	 * is logged without its message.
	 */
	public void checkDeviceTotalCount() {

		DeviceGroupDao groupDao = new DeviceGroupDao();
		int maxiumDepthSize = 8; /* group의 맥시멈 깊이 */

		logger.warn("[MagicInfo_JobScheduling] Deivces total count batch [START]");
		logger.warn("==============================================================================================");

		try {
			// 가장 깊은 depth 부터 1 까지 차례로 갱신한다.
			for (int i = maxiumDepthSize; i > 0; i--) {
				groupDao.checkDeviceTotalCount(i);
			}

			// Cache에 반영한다.
			DeviceGroupInfo groupDaoInfo = DeviceGroupInfoImpl.getInstance();
			groupDaoInfo.updateCacheDeviceGroup();

		} catch (Exception e) {
			logger.error("[MagicInfo_JobScheduling] Fail!! ");
		}
		logger.warn("==============================================================================================");
		logger.warn("[MagicInfo_JobScheduling] Devices total count batch [END]");
	}

	/**
	 * Fills in the organization name for PREMIUM devices: each row's group_id is resolved to its
	 * organization name, which is written onto that row's device_id. Only SQLException is caught
	 * here; anything else, such as a failed cast of a row value, reaches init's outer catch.
	 */
	public void checkOrganization() {

		DeviceGroupDao groupDao = new DeviceGroupDao();

		try {

			if (groupDao.getOrganizationCount("PREMIUM") > 0) {
				List<Map> premiumLists = new ArrayList<Map>();
				premiumLists = groupDao.getOrganization("PREMIUM");
				logger.info("[MagicInfo_JobScheduling] PREMIUM start. modify organization count : "+ premiumLists.size());

				for (int i = 0; i < premiumLists.size(); i++) {
					String deviceId = (String) premiumLists.get(i).get("device_id");
					Long groupId = (Long) premiumLists.get(i).get("group_id");
					String organization = groupDao.getOrgNameByGroupId(groupId.longValue());
					groupDao.setOrganizationByDeviceId("PREMIUM", organization,	deviceId);
				}
				logger.info("[MagicInfo_JobScheduling] PREMIUM end");
			}

		} catch (SQLException e) {
			logger.error("", e);
		}
	}

	/**
	 * 폴더를 통째로 삭제하는 함수 1. 각 폴더와 파일을 검사한다. 2. 폴더는 다시 이로직을 태운다. 3. 해당 패스에 대한 삭제를 실행한다.
	 * 
	 * @param filePath
	 * @return
	 */
	public boolean deleteDirectoryRecursive(File filePath) {

		if (filePath.exists()) {
			File[] files = filePath.listFiles();

			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (files[i] != null && files[i].isDirectory()) {
						deleteDirectoryRecursive(files[i]);
					} else if (!files[i].delete()) {
						logger.error("file delete fail");
					}
				}
			}
		}
		return filePath.delete();
	}

	/**
	 * bg_mdc.check_period is in minutes; e.g. 10 gives a 600,000 ms repeat and a first run 20
	 * minutes after startup, twice the period. A value that fails to parse, or is zero or
	 * negative, leaves checkPeriod at 0 or below, and nothing is scheduled. Because the old job is
	 * deleted before this check, turning the setting off also removes a job left from an earlier
	 * run.
	 */
	private void runBGMDCJobQuartz(Scheduler scheduler) {

		String jobNameBgMdc = "BgMdcJobRequest";
		String jobGroupNameBgMdc = "BgMdcJobRequestGroup";
		CommonUtils.deleteJob(jobNameBgMdc, jobGroupNameBgMdc);
		String confCheckPeriodStr = "";
		long checkPeriod = 0;             // 0 이하이면 사용하지 않음
		int startPeriodMin = 5; // 시작 지연 (분)
		try {
			confCheckPeriodStr = StrUtils.nvl(CommonConfig.get("bg_mdc.check_period"));
			checkPeriod = Long.parseLong(confCheckPeriodStr) * 60* 1000;   // by minute
			startPeriodMin = Integer.parseInt(confCheckPeriodStr)*2;   // 시작 지연은 check_period 의 2배
		} catch (Exception e) {
			logger.error("", e);
			checkPeriod = 0;
		}
		if (checkPeriod <= 0) {
			logger.error("\n --[BG_MDC] Not use BackGround MDC !! check_period ="+ checkPeriod);
			logger.error("\n --[BG_MDC] Not use BackGround MDC !! check_period ="+ checkPeriod);
		} else {
			JobDetail jobdetail = null;
			jobdetail = CommonUtils.getJobDetail(jobNameBgMdc, jobGroupNameBgMdc, BgMdcJob.class);
			Calendar currTime = Calendar.getInstance();
			currTime.add(Calendar.MINUTE, startPeriodMin);
			SimpleTrigger trigger = CommonUtils.getSimpleTrigger(jobNameBgMdc, jobGroupNameBgMdc, currTime.getTime(), checkPeriod);
			try {
				scheduler.scheduleJob(jobdetail, trigger);
				logger.error("\n --[BG_MDC] Quartz Start for BackGround MDC !! Start BackGround MDC(min)=" + startPeriodMin);
				logger.error("\n --[BG_MDC] Quartz Start for BackGround MDC !! Check Period(sec)=" + checkPeriod / 1000);
			} catch (SchedulerException e) {
				logger.error(e);
			}
		}
	}
	
	/**
	 * Registers one job per organization, appending the org id to the group name so keys of
	 * different organizations do not collide; organization 0 is skipped. Jobs first fire one
	 * minute after startup. Only SchedulerException is caught, so a bad period value propagates to
	 * init.
	 */
	public void runEmailAlarmJobQuartz(Scheduler scheduler, List<Map> eMailAlarmMap) {
		String emailPeriod = null;

		try {
			emailPeriod = CommonConfig.get("email_alarm.period");
		}
		catch(ConfigException ce)
		{
			emailPeriod = null;
		}
		for(int i = 0 ; i < eMailAlarmMap.size(); i++) {
			JobDetail jobdetail = null;
			// The cast unboxes the map value, so ORGANIZATION_ID must hold a Long.
			long orgId = (long)(eMailAlarmMap.get(i).get("ORGANIZATION_ID"));
			if(orgId != 0)
			{
				String jobName = "EmailAlarmJobService";
				String jobGroupName = "EmailAlarmJobServiceGroup_"+String.valueOf(orgId);
				CommonUtils.deleteJob(jobName, jobGroupName);
				jobdetail = CommonUtils.getJobDetail(jobName, jobGroupName, EmailAlarmJob.class);
				Calendar currTime = Calendar.getInstance();
				currTime.add(Calendar.MINUTE, 1);

				try {
					SimpleTrigger trigger = null;
					if(emailPeriod != null)
					{
						// email_alarm.period, when set, is passed as the raw repeat value with no
						// minute conversion and applies to every organization.
						trigger = CommonUtils.getSimpleTrigger(jobName, jobGroupName, currTime.getTime(), Long.parseLong(emailPeriod));
					}
					else
					{
						// Used only when email_alarm.period is absent. It must also hold a Long
						// and is in minutes, e.g. 30 becomes 1,800,000 ms.
						long period = (long)(eMailAlarmMap.get(i).get("DISCONNECT_PERIOD"));
						trigger = CommonUtils.getSimpleTrigger(jobName, jobGroupName, currTime.getTime(), (60*1000*period));
					}
					scheduler.scheduleJob(jobdetail, trigger);
				} catch (SchedulerException e) {
					logger.error(e);
				}
			}
		}
	}
	
	/**
	 * period is in minutes; the first run comes one minute after startup.
	 */
	private void runExternalServerMonitoringJobQuartz(Scheduler scheduler, long period) {
		String jobName = "ExternalServerMonitoringJobService";
		String jobGroupName = "ExternalServerMonitoringJobServiceGroup";
		CommonUtils.deleteJob(jobName, jobGroupName);
		JobDetail jobdetail = CommonUtils.getJobDetail(jobName, jobGroupName, ExternalServerMonitoringJob.class);
		
		Calendar currTime = Calendar.getInstance();
		currTime.add(Calendar.MINUTE, 1);

		try {
			SimpleTrigger trigger = CommonUtils.getSimpleTrigger(jobName, jobGroupName, currTime.getTime(), (60 * 1000 * period));	
			scheduler.scheduleJob(jobdetail, trigger);
		} catch (SchedulerException e) {
			logger.error(e);
		}
	}

	/**
	 * Repeat count -1 is Quartz's indefinite repeat. In E2E mode the two-minute startAt only holds
	 * back the first cron fire, not the 23:00 time. A failed read of e2e.enable leaves isE2E
	 * false, selecting the 24-hour trigger.
	 */
	public void runDailyJobQuartz(Scheduler scheduler) {
		String jobName = "DailyJobService";
		String jobGroupName = "DailyJobServiceGroup";
		CommonUtils.deleteJob(jobName, jobGroupName);
		JobDetail jobdetail = null;

		jobdetail = CommonUtils.getJobDetail(jobName, jobGroupName, DailyJob.class);
		Calendar currTime = Calendar.getInstance();

		// DailyJob 시작 시간은 2분 후
		currTime.add(Calendar.MINUTE, 2);

		// E2E 에서는 매일 23시에 cron 으로 실행한다.
		boolean isE2E =false;
		try {
			isE2E = StrUtils.nvl(CommonConfig.get("e2e.enable")).equalsIgnoreCase("true");
		} catch (ConfigException e1) {
			logger.error("", e1);
		}
		if (!isE2E) {
			// DailyJob Period 는 24시간
			SimpleTrigger trigger = CommonUtils.getSimpleTrigger(jobName, jobGroupName, currTime.getTime(), null, -1,
							86400000L);
			try {
				scheduler.scheduleJob(jobdetail, trigger);
			} catch (SchedulerException e) {
				logger.error(e);
			}
		} else if (isE2E) {
			Trigger trigger = TriggerBuilder.newTrigger()
					.withIdentity(jobName, jobGroupName)
					.startAt(currTime.getTime())
					.withSchedule(CronScheduleBuilder.cronSchedule("0 0 23 * * ?"))
					.build();

			try {
				scheduler.scheduleJob(jobdetail, trigger);
			} catch (SchedulerException e) {
				logger.error(e);
			}
		}
	}

	/**
	 * Starts immediately and repeats every 60,000 ms. The declared SQLException would propagate
	 * into init's main try block.
	 */
	public void runDailyForLicenseChk(Scheduler scheduler) throws SQLException {

		String jobName = "dailyLicenseService";
		String jobGroupName = "dailyLicenseGroup";
		CommonUtils.deleteJob(jobName, jobGroupName);
		JobDetail jobdetail = CommonUtils.getJobDetail(jobName, jobGroupName, DailyLicenseJob.class);
		Calendar currTime = Calendar.getInstance();

		SimpleTrigger trigger = CommonUtils.getSimpleTrigger(jobName, jobGroupName, currTime.getTime(), 60000L);
			
		try {
			scheduler.scheduleJob(jobdetail, trigger);
		} catch (SchedulerException e) {
			logger.error(e);
		}
	}

	/**
	 * The period is 10,000 ms only when BackupPlayerDemo parses as true with Boolean.parseBoolean
	 * ("true" in any case); any other or missing value gives 60,000 ms. The first run comes one
	 * minute after startup.
	 */
	private void runMinutelyJobQuartz(Scheduler scheduler) {
		String jobName = "MinutelyJobService";
		String jobGroupName = "MinutelyJobServiceGroup";
		CommonUtils.deleteJob(jobName, jobGroupName);

		// Delete previous JobService
		CommonUtils.deleteJob("UpgradeStatusJobGroup", "UpgradeStatusConn");
		CommonUtils.deleteJob("SessionStatusJobGroup", "SessionStatusConn");

		JobDetail jobdetail = null;

		jobdetail = CommonUtils.getJobDetail(jobName, jobGroupName,
				MinutelyJob.class);
		Calendar currTime = Calendar.getInstance();

		// MinutelyJob 시작 시간은 1분 후
		currTime.add(Calendar.MINUTE, 1);
		SimpleTrigger trigger = null;
		
		boolean BACKUP_PLAYER_DEMO = false;
		
		try {
			if (CommonConfig.get("BackupPlayerDemo") != null) BACKUP_PLAYER_DEMO = Boolean.parseBoolean(CommonConfig.get("BackupPlayerDemo")) ;
		} catch (ConfigException e1) {
			logger.error("", e1);
		}	
		if(BACKUP_PLAYER_DEMO){
			// MinutelyJob Period 는 1 분, BackupPlayerDemo = true 인 경우에만, 10초 단위
			trigger = CommonUtils.getSimpleTrigger(jobName, jobGroupName, currTime.getTime(), (long)10000);
		}else{
			// MinutelyJob Period 는 1 분
			trigger = CommonUtils.getSimpleTrigger(jobName, jobGroupName, currTime.getTime(), 60000L);
		}
	    
		try {
			scheduler.scheduleJob(jobdetail, trigger);
		} catch (SchedulerException e) {
			logger.error(e);
		}
	}

	/**
	 * runStatJobQuartz
	 * 
	 * @param scheduler
	 * @return void
	 */
	private void runStatJobQuartz(Scheduler scheduler) {
		// pop.thread.repeat_interval is in minutes; a blank or unparseable value keeps 3, and e.g.
		// "5" yields 300,000 ms.
		String jobName = "StatJobService";
		String jobGroupName = "StatJobServiceGroup";
		CommonUtils.deleteJob(jobName, jobGroupName);
		JobDetail jobdetail = null;
		jobdetail = CommonUtils.getJobDetail(jobName, jobGroupName,
				StatJob.class);
		Calendar currTime = Calendar.getInstance();
		// StatJob 시작 시간은 5분 후
		currTime.add(Calendar.MINUTE, 5);
		long repeatInterval = 3;
		try {
			if (!StrUtils.nvl(CommonConfig.get("pop.thread.repeat_interval")).equals("")) {
				repeatInterval = Long.parseLong(StrUtils.nvl(CommonConfig.get("pop.thread.repeat_interval")));				
			}
		} catch (Exception e) {
			repeatInterval = 3;
		}
		SimpleTrigger trigger = CommonUtils.getSimpleTrigger(jobName,
										jobGroupName, currTime.getTime(), (60000L * repeatInterval));

		try {
			scheduler.scheduleJob(jobdetail, trigger);
		} catch (SchedulerException e) {
			logger.error(e);
		}
	}
	
	/**
	 * runStatDBJobQuartz
	 * 공통DB 모드에서 통계를 전송받아서 DB에 적재하는 Job 을 등록한다.
	 * @param scheduler
	 * @return void
	 */
	private void runStatDBJobQuartz(Scheduler scheduler) {
		// Same rules as StatJob but read from pop.db.repeat_interval, e.g. the default 3 gives
		// 180,000 ms.
		String jobName = "StatDBJobService";
		String jobGroupName = "StatDBJobServiceGroup";
		CommonUtils.deleteJob(jobName, jobGroupName);
		JobDetail jobdetail = null;
		jobdetail = CommonUtils.getJobDetail(jobName, jobGroupName,
				StatDBJob.class);
		Calendar currTime = Calendar.getInstance();
		// StatDBJob 시작 시간은 5분 후
		currTime.add(Calendar.MINUTE, 5);
		long repeatInterval = 3;
		try {
			if (!StrUtils.nvl(CommonConfig.get("pop.db.repeat_interval")).equals("")) {
				repeatInterval = Long.parseLong(StrUtils.nvl(CommonConfig.get("pop.db.repeat_interval")));				
			}
		} catch (Exception e) {
			repeatInterval = 3;
		}
		SimpleTrigger trigger = CommonUtils.getSimpleTrigger(jobName,
										jobGroupName, currTime.getTime(), (60000L * repeatInterval));

		try {
			scheduler.scheduleJob(jobdetail, trigger);
		} catch (SchedulerException e) {
			logger.error(e);
		}
	}

	private void runHourlyJobQuartz(Scheduler scheduler) {
		String jobName = "HourlyJobService";
		String jobGroupName = "HourlyJobServiceGroup";
		CommonUtils.deleteJob(jobName, jobGroupName);
		JobDetail jobdetail = null;

		jobdetail = CommonUtils.getJobDetail(jobName, jobGroupName,
				HourlyJob.class);
		Calendar currTime = Calendar.getInstance();

		// HourlyJob 시작 시간은 2분 후
		currTime.add(Calendar.MINUTE, 2);
		
		// 60 minutes × 60,000 ms = 3,600,000 ms.
		long repeatInterval = 60;
		
		// HourlyJob Period 는 1시간
		SimpleTrigger trigger = CommonUtils.getSimpleTrigger(jobName, jobGroupName, currTime.getTime(), (60000L * repeatInterval));
		
		try {
			scheduler.scheduleJob(jobdetail, trigger);
		} catch (SchedulerException e) {
			logger.error(e);
		}
	}
	
	/**
	 * thingworx.update.period is in minutes, default 1; a blank or unparseable value keeps 1, and
	 * e.g. 15 gives a 900,000 ms repeat starting one minute after the call.
	 */
	private void runNocUpdateJobQuartz(Scheduler scheduler) {
		String jobName = "NocUpdateJobService";
		String jobGroupName = "NocUpdateJobServiceGroup";
		CommonUtils.deleteJob(jobName, jobGroupName);
		JobDetail jobdetail = null;

		jobdetail = CommonUtils.getJobDetail(jobName, jobGroupName, NocUpdateJob.class);
		Calendar currTime = Calendar.getInstance();

		currTime.add(Calendar.MINUTE, 1);
		// Thing WORX update period (분)
		long repeatInterval = 1;
		try {
			if (!StrUtils.nvl(CommonConfig.get("thingworx.update.period")).equals(""))
				repeatInterval = Long.parseLong(StrUtils.nvl(CommonConfig.get("thingworx.update.period")));
		} catch (Exception e) {
			repeatInterval = 1;
		}
		
		SimpleTrigger trigger = null;
		
		// run every repeatInterval minutes
		trigger = CommonUtils.getSimpleTrigger(jobName, jobGroupName, currTime.getTime(), (60000L * repeatInterval));
		logger.info("[MagicInfo_JobScheduling] NocUpdateJobQuartz start.");
		
		try {
			scheduler.scheduleJob(jobdetail, trigger);
		} catch (SchedulerException e) {
			logger.error(e);
		}
	}

	/**
	 * 진단에 대한 기본 폴더를 생성한다. 1. Contents Home 읽기 2. Dir 들이 있는지 확인하고 있으면 패스 3. 아니면 만들기
	 * 
	 */
	private void makeDefaultDir() {
		try {
			String JOBS_HOME = CommonConfig.get("CONTENTS_HOME")
					+ File.separatorChar + CommonConfig.get("JOBS_DIR")
					+ File.separatorChar;
			File targetDir = null;

			String[] diagDir = { JOBS_HOME + DiagnosisConstants.DIR_RESULT_DIAG_LFD,
					JOBS_HOME + DiagnosisConstants.DIR_RESULT_DIAG_SERVER,
					JOBS_HOME + DiagnosisConstants.DIR_RESULT_DIAG_VWL };
			for (int i = 0; i < diagDir.length; i++) {
				targetDir = SecurityUtils.getSafeFile(diagDir[i]);
				if (!targetDir.exists()) {
					targetDir.mkdirs();
				}
			}

		} catch (Exception e) {
			logger.error("", e);
		}
	}

	/**
	 * Deletes each device returned by getExpiredDeviceList(0). A SQLException for one device is
	 * logged and the loop moves on, while a failure of the list query itself propagates to the
	 * caller.
	 */
	private void runExpirationDate() throws SQLException {
		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		List<DeviceMonitoring> list = deviceInfo.getExpiredDeviceList(0);
		if(list != null) {
			for(DeviceMonitoring deviceMonitoring : list) {
				try{
					deviceInfo.deleteDevice(deviceMonitoring.getDevice_id());
				} catch (SQLException e){
					logger.error("", e);
				}
			}
		}
	}

	private void runFirmwareCheck(Scheduler scheduler) {
		String jobName = "FirmwareCheckService";
		String jobGroupName = "FirmwareCheckServiceGroup";
		CommonUtils.deleteJob(jobName, jobGroupName);
		JobDetail jobdetail = null;

		jobdetail = CommonUtils.getJobDetail(jobName, jobGroupName, FirmwareCheckJob.class);
		Calendar currTime = Calendar.getInstance();

		// 1분 후 시작
		currTime.add(Calendar.MINUTE, 1);
		// 주기는 60시간 (1시간 = 3,600,000 millisecond)
		SimpleTrigger trigger = CommonUtils.getSimpleTrigger(jobName, jobGroupName, currTime.getTime(), (long) (60 * 60 * 1000 * 60));

		try {
			scheduler.scheduleJob(jobdetail, trigger);
		} catch (SchedulerException e) {
			logger.error(e);
		}
	}

	/**
	 * Re-registers each reserved program through reserveSchedule. A failure for one program logs
	 * its id and the loop continues; a failure loading the list is logged once.
	 */
	private void initReserveSchedule() {

        ScheduleInfo scheudleDao = ScheduleInfoImpl.getInstance();
		try {
			List<ProgramEntity> scheduleList = scheudleDao. getReserveSchedule();
			logger.error("[MagicInfo_JobScheduling] init ReservesSchedule count : " + scheduleList.size());			
			
			for (ProgramEntity program : scheduleList) {
				try {
					scheudleDao.reserveSchedule(program);						
				} catch (Exception e) {
					logger.error("[MagicInfo_JobScheduling] fail reserveSchedule. programId : "+ program.getProgram_id());
				}
			}
		} catch (Exception e) {
			logger.error("[MagicInfo_JobScheduling] Exception ReservesSchedule "+ e);
		}
	}
	
	/**
	 * For each reservation, loads the Software by id, copies type, date, deploy type, group, model
	 * name and applied version onto it, and passes it to reserveFirmware with the reservation id.
	 * One try surrounds the loop, so an exception on any reservation stops the ones after it.
	 */
	private void initReserveFirmware() {

		SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
		try {
			List<SoftwareReservation> softwaresReserveList = softwareDao.getSoftwareReservationList();
			logger.error("[MagicInfo_JobScheduling] init ReservesFirmware count : " + softwaresReserveList.size());

			if (softwaresReserveList != null && softwaresReserveList.size() > 0) {
				for (SoftwareReservation softwareReserve : softwaresReserveList)
				{
					Software software = softwareDao.getSoftware(softwareReserve.getSoftware_id());
                    software.setType(softwareReserve.getType());
					software.setRsv_date(softwareReserve.getReservation_date());
					software.setApplied_type(softwareReserve.getDeploy_type());
					software.setDevice_group(softwareReserve.getApplied_group());
					software.setDevice_model_name(softwareReserve.getDevice_model_name());
					software.setDeploy_applied_ver(softwareReserve.getDeploy_applied_ver());
					
					softwareDao.reserveFirmware(software, softwareReserve.getSoftware_rsv_id(), null, true);
					logger.error("[MagicInfo_JobScheduling] insert software date : "
							+ softwareReserve.getReservation_date()
							+ " rsvId : "
							+ softwareReserve.getSoftware_rsv_id());
				}
			}
		} catch (Exception e) {
			logger.error("[MagicInfo_JobScheduling] Exception initReserveFirmware "	+ e);
		}
	}	

	/**
	 * Registers one polling job per FTP and CIFS content setting, staggering first runs so they do
	 * not all start together. The start delay begins at interval minutes and grows by interval
	 * every intervalCount items. With the defaults 1 and 10, items 0–9 start after 1 minute, 10–19
	 * after 2 and 20–29 after 3. A config read failure resets both values to these defaults.
	 */
	private void initFtpCifsContents() {

		String intervalStr = null;
		String intervalCountStr = null;
		int interval = 1; // per 1 min
		int intervalCount = 10; // 10 : 10마다.

		try {
			intervalStr = CommonConfig.get("server.initial.interval");
			if ((intervalStr != null) && (!intervalStr.equals(""))) {
				interval = Integer.valueOf(intervalStr);
			}

			intervalCountStr = CommonConfig.get("server.initial.interval.count");
			if ((intervalCountStr != null) && (!intervalCountStr.equals(""))) {
				intervalCount = Integer.valueOf(intervalCountStr);
			}

		} catch (Exception e) {
			interval = 1;
			intervalCount = 10;
		}

		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		Scheduler scheduler = ScheduleManager.getSchedulerInstance();

		// An exception anywhere in this try ends registration for all remaining FTP and CIFS
		// items, and nothing is logged for it.
		try {
			// FTP
			contentInfo.setIsReadyForAllFtpThread("Y");
			List ftpContentSettingList = contentInfo.getPollableFtpContentSettingList();

			int sizeOfList = ftpContentSettingList.size();

			if ((ftpContentSettingList != null) && (ftpContentSettingList.size() > 0)) {
				logger.info("[MagicInfo_FTP_JobScheduling] UPDATE_FTP_CONTENT_SERVICE : " + sizeOfList);
				
				int startingDelay = interval;
				for (int i = 0; i < ftpContentSettingList.size(); i++) {
					// The i != 0 guard stops the first item from bumping the delay, since 0 %
					// intervalCount is 0.
					if (i != 0) {
						if ((i % intervalCount) == 0) {
							startingDelay = startingDelay + interval;
						}
					}					
					
					Map ftpListInfo = (Map) ftpContentSettingList.get(i);
					String content_id = (String) ftpListInfo.get("content_id");

					String is_deleted = String.valueOf(ftpListInfo.get("is_deleted"));
					String refresh_interval = String.valueOf(ftpListInfo.get("refresh_interval"));
					String can_refresh = (String) ftpListInfo.get("can_refresh");

					// The job key is FTP_ plus the content id in a fixed group. It is deleted
					// before the check below, so content that is now deleted or not refreshable
					// loses any job left from an earlier run.
					String schedulerJobName = "FTP_" + content_id;
					String schedulerJobGroup = "UpdateFtpContentService";
					CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);

					logger.info("[MagicInfo_FTP_JobScheduling] UPDATE_FTP_CONTENT_SERVICE : JobName[" + schedulerJobName
							+ "] Del[" + is_deleted + "] Ref[" + can_refresh
							+ "] Int[" + refresh_interval + "]");

					// Polling requires is_deleted "N", can_refresh "Y" and a positive
					// refresh_interval in minutes, e.g. 15 gives a 900,000 ms repeat.
					if (("N".equalsIgnoreCase(is_deleted))
							&& ("Y".equalsIgnoreCase(can_refresh))
							&& (Integer.parseInt(refresh_interval) > 0)) {

						JobDetail jobdetail = null;

						jobdetail = CommonUtils.getJobDetail(schedulerJobName,schedulerJobGroup,FtpContentScheduleJob.class);
						Calendar currTime = Calendar.getInstance();
						currTime.add(Calendar.MINUTE, startingDelay);

						SimpleTrigger trigger = CommonUtils.getSimpleTrigger(schedulerJobName,
										schedulerJobGroup,
										currTime.getTime(),
										(Long.parseLong(refresh_interval)* 60 * 1000));

						try {
							scheduler.scheduleJob(jobdetail, trigger);
						} catch (SchedulerException e) {
							logger.error(e);
						}
					}
					else
					{
						logger.info("[MagicInfo_FTP_JobScheduling] UPDATE_FTP_CONTENT_SERVICE : JobName["+ schedulerJobName + "] has been deleted or cannot be polled.");

					}
				}
			} else {
				logger.info("[MagicInfo_FTP_JobScheduling] UPDATE_FTP_CONTENT_SERVICE : Nothing");
			}

			// CIFS
			List cifsContentSettingList = contentInfo
					.getPollableCifsContentSettingList();
			contentInfo.setIsReadyForAllCifsThread("Y");

			if ((cifsContentSettingList != null)
					&& (cifsContentSettingList.size() > 0)) {
				int sizeOfCifsList = cifsContentSettingList.size();
				logger.info("[MagicInfo_CIFS_JobScheduling] UPDATE_CIFS_CONTENT_SERVICE : "
								+ sizeOfCifsList);

				int startingDelay = interval;
				for (int i = 0; i < cifsContentSettingList.size(); i++) {
					if (i != 0) {
						if ((i % intervalCount) == 0) {
							startingDelay = startingDelay + interval;
						}
					}

					Map cifsListInfo = (Map) cifsContentSettingList.get(i);
					String content_id = (String) cifsListInfo.get("content_id");
					String refresh_interval = String.valueOf(cifsListInfo.get("refresh_interval"));
					String is_deleted = String.valueOf(cifsListInfo.get("is_deleted"));
					String can_refresh = (String) cifsListInfo.get("can_refresh");

					// The same key cleanup and polling rules as the FTP loop, with the CIFS_
					// prefix and its own group.
					String schedulerJobName = "CIFS_" + content_id;
					String schedulerJobGroup = "UpdateCifsContentService";
					CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);

					logger.info("[MagicInfo_CIFS_JobScheduling] UPDATE_CIFS_CONTENT_SERVICE : JobName[" + schedulerJobName
							+ "] Del[" + is_deleted + "] Ref[" + can_refresh
							+ "] Int[" + refresh_interval + "]");

					if (("N".equalsIgnoreCase(is_deleted))
							&& ("Y".equalsIgnoreCase(can_refresh))
							&& (Integer.parseInt(refresh_interval) > 0)) {

						JobDetail jobdetail = null;
						jobdetail = CommonUtils.getJobDetail(schedulerJobName,schedulerJobGroup,CifsContentScheduleJob.class);
						Calendar currTime = Calendar.getInstance();
						currTime.add(Calendar.MINUTE, startingDelay);

						SimpleTrigger trigger = CommonUtils.getSimpleTrigger(schedulerJobName,
										schedulerJobGroup,
										currTime.getTime(),
										(Long.parseLong(refresh_interval) * 60 * 1000));

						try {
							scheduler.scheduleJob(jobdetail, trigger);
						} catch (SchedulerException e) {
							logger.error(e);
						}
					}
					else
					{
						logger.info("[MagicInfo_CIFS_JobScheduling] UPDATE_FTP_CONTENT_SERVICE : JobName[" + schedulerJobName + "] has been deleted or cannot be polled.");
					}
				}
			} else {
				logger.info("[MagicInfo_CIFS_JobScheduling] UPDATE_CIFS_CONTENT_SERVICE : Nothing");
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * The cron expression comes from expired.content.cron.expression, and StringUtils.isEmpty
	 * sends both null and "" to the default. An invalid expression makes cronSchedule throw, which
	 * is logged, and the job, already deleted above, stays unscheduled. The first fire is held
	 * back at least two minutes after startup.
	 */
	private void initExpiredContentJob(Scheduler scheduler) {

		logger.error("[INFO][MagicInfo_ExpiredContentJob] initExpiredContentJob() START...");
		String jobName = "ExpiredContentJobService";
		String jobGroupName = "ExpiredContentJobServiceGroup";
		CommonUtils.deleteJob(jobName, jobGroupName);
		JobDetail jobdetail = CommonUtils.getJobDetail(jobName, jobGroupName, ExpiredContentJob.class);
		Calendar currTime = Calendar.getInstance();
		currTime.add(Calendar.MINUTE, 2);

		try {
			String cronExpression = CommonConfig.get("expired.content.cron.expression");
			if (StringUtils.isEmpty(cronExpression)) {
				cronExpression = "1 0 0 * * ?"; // 매일 00:00:01
			}

			Trigger trigger = TriggerBuilder
					.newTrigger()
					.withIdentity(jobName, jobGroupName).startAt(currTime.getTime())
					.withSchedule(CronScheduleBuilder.cronSchedule(cronExpression)).build();

			scheduler.scheduleJob(jobdetail, trigger);
		} catch (Exception ex) {
			logger.error("[MagicInfo_ExpiredContentJob] ", ex);
		}

		logger.error("[INFO][MagicInfo_ExpiredContentJob] initExpiredContentJob() END...");
	}
	
	/**
	 * period is in minutes, passed from init, e.g. the default 180 gives 10,800,000 ms; the first
	 * run comes two minutes after startup.
	 */
	private void runDeleteFileJobQuartz(Scheduler scheduler, long period) {
		String jobName = "DeleteFileScheduleJobService";
		String jobGroupName = "DeleteFileScheduleJobServiceGroup";
		CommonUtils.deleteJob(jobName, jobGroupName);
		JobDetail jobdetail = CommonUtils.getJobDetail(jobName, jobGroupName, DeleteFileScheduleJob.class);

		Calendar currTime = Calendar.getInstance();
		// Job 시작 시간은 2분 후
		currTime.add(Calendar.MINUTE, 2);

		try {
			SimpleTrigger trigger = CommonUtils.getSimpleTrigger(jobName, jobGroupName, currTime.getTime(), (60000L * period));	
			scheduler.scheduleJob(jobdetail, trigger);
		} catch (SchedulerException e) {
			logger.error(e);
		}
	}

}
