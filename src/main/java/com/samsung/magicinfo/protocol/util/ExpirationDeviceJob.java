/*
 * Quartz job that removes a single device when its scheduled job fires. It takes the device ID
 * from the job's name and deletes the device record. It then reloads that ID's connection and
 * schedule in the monitoring manager and sends the player an "agent restart" request. SQLException
 * and BasicException are logged and not rethrown.
 */
package com.samsung.magicinfo.protocol.util;

import com.samsung.common.exception.BasicException;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.protocol.interfaces.WSCall;

import java.sql.SQLException;
import java.util.Locale;

import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.context.support.ResourceBundleMessageSource;

public class ExpirationDeviceJob implements Job {
	private Logger logger = LoggingManagerV2.getLogger(ExpirationDeviceJob.class);


	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		try {

			DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
			DeviceLogManagerImpl.getInstance();
			
			// jobDetial에서 deviceID 받아오기
			String jobName = context.getJobDetail().getKey().getName();
			if(jobName != null && !jobName.equals("")){
				String[] arrJobName = jobName.split("_");
				// The job name must contain an underscore. The device ID is the second
				// '_'-separated part, so "expire_DEV01_x" yields "DEV01" and any later parts are
				// ignored.
				String deviceId = arrJobName[1];
				deviceDao.deleteDevice(deviceId );
				
				ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
				rms.setBasename("resource/messages");
				String event_type = "TEXT_TITLE_DELETE_DEVICE_P";
				rms.getMessage("COM_SID_MENU", null, Locale.ENGLISH);
				rms.getMessage("COM_TEXT_MONITORING_P", null, Locale.ENGLISH);
				rms.getMessage("TEXT_TITLE_DELETE_DEVICE_P", null, Locale.ENGLISH);

				// step2. 디바이스 연결 끊기
				MonitoringManager monMgr = MonitoringManagerImpl.getInstance();		
				// These steps run only after deleteDevice returns. If the delete throws one of the
				// caught exceptions, no reload or restart request is sent.
				monMgr.connectionReload(deviceId, 0);
				monMgr.scheduleReload(deviceId, 0);
				
				// setPlayerRequest
				WSCall.setPlayerRequest(deviceId, "agent restart");
			}			
		}catch (SQLException e) {
			logger.error("", e);
		}catch (BasicException e) {
			logger.error("", e);
		}
	}
}
