/*
 * Runs as a Quartz job. It reads the period from the configuration, fetches the connection rows of
 * devices whose MDC values are due, and then, for each row, requests all MDC values and records
 * the request time. Failures are logged rather than thrown to the scheduler.
 */
package com.samsung.magicinfo.protocol.util;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfo;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfoImpl;

import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Background MDC: asks connected devices whose display (MDC) values are older than
 * bg_mdc.send_period minutes to send them again, at most SEND_DEVICE_COUNT devices per run, and
 * stamps each asked device's MDC update time.
 */
public class BgMdcJob implements Job {

	private static Logger logger = LoggingManagerV2.getLogger(BgMdcJob.class);

	private static final int SEND_DEVICE_COUNT = 100;

	public void execute(JobExecutionContext context) throws JobExecutionException {
		int sendPeriod = 0;
		try {
			// A missing or non-numeric value lands in the catch and becomes 0, which the check
			// below treats as switched off.
			sendPeriod = Integer.parseInt(StrUtils.nvl(CommonConfig.get("bg_mdc.send_period")));
		} catch (Exception e) {
			sendPeriod = 0;
		}
		if (sendPeriod <= 0) {
			logger.error("[BG_MDC] bg_mdc.send_period is not set, nothing requested");
			return;
		}

		try {
			MonitoringManagerInfo monMgr = MonitoringManagerInfoImpl.getInstance();
			DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
			List connectionInfo = monMgr.getConnectionInfoByMdcUpdateTime(sendPeriod, SEND_DEVICE_COUNT);
			if (connectionInfo == null) {
				return;
			}
			for (Object row : connectionInfo) {
				String deviceId = (String) ((Map) row).get("device_id");
				// Handling each device separately keeps one failing device from stopping the rest.
				// The update time is stamped only after the request call returns, so a device
				// whose request threw keeps its old time.
				try {
					confMgr.reqGetDisplayFromDevice(deviceId, "", "ALL_MDC");
					monMgr.setMdcUpdateTimebyDeviceId(deviceId);
				} catch (Exception e) {
					logger.error("[BG_MDC] request failed for " + deviceId, e);
				}
			}
			logger.info("[BG_MDC] requested MDC values of " + connectionInfo.size() + " devices");
		} catch (Exception e) {
			logger.error("[BG_MDC]", e);
		}
	}
}
