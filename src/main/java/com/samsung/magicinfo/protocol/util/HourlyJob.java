/*
 * Quartz job that keeps a static run counter shared by all instances. Every execution logs and
 * increments the counter; on each sixth call it resets the counter and runs the keep-alive
 * disconnect pass. Every execution then checks isValidEntry. When allowed, it writes one
 * timestamped statistics row per organization, using the dashboard connection count and the error
 * and warning alarm counts. SQLException and ParseException in the statistics step are logged; the
 * disconnect pass catches failures per device.
 */
package com.samsung.magicinfo.protocol.util;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManager;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.DashboardEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Every sixth run, disconnects devices whose keep alive time has passed.
 * Records the connection count and error/warning counts per organization
 * when the last connection entry is at least 60 minutes old.
 */

public class HourlyJob implements Job {
	private static Logger logger = LoggingManagerV2.getLogger(HourlyJob.class);
	private MonitoringManager mon;
	/**
	 * Static, so the count persists across executions even though Quartz normally builds a new job
	 * instance for each run. It starts at 0.
	 */
	private static int count;

	public HourlyJob() {
		synchronized (HourlyJob.class) {
			mon = MonitoringManagerImpl.getInstance();
		}
		// Only a negative count is reset here, so constructing a new instance does not restart the
		// six-run cycle.
		if(count < 0) {
			count = 0;
		}
	}

	// 실행조건
	public Boolean isValidEntry() throws SQLException, ParseException {
		MonitoringManager monMgr = MonitoringManagerImpl.getInstance();		
		String lastDate = monMgr.getTimeOfLastConnectionEntry();

		// A null or empty last entry time counts as valid, so recording starts right away.
		if ("".equalsIgnoreCase(StrUtils.nvl(lastDate))) {
			return true;
		}

		long timeDifference = 0;

		SimpleDateFormat simpleTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Formatting and reparsing the current time truncates both dates to whole seconds before
		// subtracting.
		String currDate = simpleTime.format(new Date());

		Date d1 = simpleTime.parse(lastDate);
		Date d2 = simpleTime.parse(currDate);
		// Milliseconds become whole minutes, truncated. A last entry at 13:00:00 gives 59 at
		// 13:59:59, so recording waits until 14:00:00 gives 60.
		timeDifference = ((d2.getTime() - d1.getTime()) / (1000 * 60));

		return timeDifference >= 60;
	}

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {

		logger.info("[MagicInfo_HourlyJob][QRTZ LOG START] Hourly Job Start "+count);
		count++;
		// The first execution takes count from 0 to 1. Runs 1 to 5 skip the check, and run 6
		// performs it and resets count to 0.
		if (count % 6 == 0) {
			count = 0;
			// step1. keep alive Check
			List<String> disconnectedDevices = mon.getDisconnectedDevicesByLastConnectionTime();

			logger.info("[MagicInfo_HourlyJob] Checking disconnected devices by keep alive time.");

			if (disconnectedDevices != null) {
				for (String deviceId : disconnectedDevices) {
					// Each device has its own try, so one failure is logged and the rest are still
					// processed.
					try {
						mon.setDisconnected(deviceId, "UNKNOWN", new Date());
						logger.info("device : " + deviceId + " is disconnected by keep alive time.");
					} catch (Exception e) {
						logger.error("Can't disconnect the device" + deviceId,e);
					}
				}
			}	
		}
		
		// step2. update device connection statistics
		try {
			MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
			UserInfo userInfo = UserInfoImpl.getInstance();

			List<Map> orgList = userInfo.getOrganization();
			int orgSize = orgList.size();

			if (isValidEntry()) {
				for (int i = 0; i < orgSize; i++) {
					// Dashboard status and alarm counts are looked up by the organization's
					// group_name, while the row is stored under its group_id, which must be a
					// Long.
					DashboardEntity entity = monMgr.getDashboardStatus(orgList.get(i).get("group_name").toString(), null, null);
					long connectionCount = entity.getConnectionCount();

					// error , warning 개수
					AlarmManager alarmDao = AlarmManagerImpl.getInstance();
					Map condition = new HashMap();						
					condition.put("type", "deviceError");
					condition.put("organization", orgList.get(i).get("group_name"));
					int error = alarmDao.getCntErrorWarning(condition);								

					// The same map is reused with only the type changed, so both counts share the
					// organization filter.
					condition.put("type", "deviceWarning");
					int warning = alarmDao.getCntErrorWarning(condition);		

					monMgr.addStatisticsDeviceConnect(new Timestamp(System.currentTimeMillis()), connectionCount, error, warning,
							(Long) orgList.get(i).get("group_id"));
				}
			}
		} catch (SQLException | ParseException e) {
			logger.error("", e);
		}			
	}
}
