/*
 * Builds the DOWNLOAD request that sends a message schedule file to one device, and reads the
 * device's reply. setRMQL takes the message id and version from the parameter map, taking the id
 * from session data if the map gave none. It locates "<id>.msg" under SCHEDULE_HOME, sets the
 * download parameters and MO values, and attaches the file itself. response returns the result set
 * when RESULT is SUCCESS and throws SoftwareDownloadFailedException otherwise. An attribute that
 * cannot be read becomes InvalidResponseArrivedException. doPreprocess does nothing.
 */
package com.samsung.magicinfo.framework.scheduler.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.protocol.exception.InvalidResponseArrivedException;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.exception.SoftwareDownloadFailedException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.io.File;
import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class MessageScheduleDeployActivity extends ClientOpActivity {
	static Logger logger = LoggingManagerV2.getLogger(MessageScheduleDeployActivity.class);

	@Override
	protected void doPreprocess(HashMap paramMap) {
	}
	
	@Override
	protected RMQL setRMQL(Device device, Long service_seq, HashMap paramMap) throws Exception {
		String message_id = null;
		// Stays -1 when paramMap is null, and is then sent to the device as the version "-1".
		long message_version = -1;
		/**
		 * parameter 가져오기
		 * 1. Message ID : 메시지 아이디
		 * 2. Message VERSION : 현재 선택된 메시지의 버전
		 */
		if(paramMap!=null) {
			message_id = (String) paramMap.get("message_id");

			if(CommonConfig.get("quartz.redis.use")!=null && CommonConfig.get("quartz.redis.use").equalsIgnoreCase("true")) {
				// With Redis-backed Quartz the version arrives as a Double, which is rounded to a
				// long (3.0 becomes 3). A missing value fails on unboxing in either branch.
				message_version = Long.valueOf(Math.round((Double) paramMap.get("message_version")));
			}
			else {
				// Without Redis the value must already be a Long, or the cast throws
				// ClassCastException.
				message_version = (Long) paramMap.get("message_version");
			}
		}
		// Session data is consulted only when the parameter map supplied no id.
		if (message_id == null && ctxt.getSessionDataMap() != null) {
			message_id = (String) ctxt.getSessionDataMap().get("message_id");
		}
		/**
		 * 파일 경로 및 파일 구하기
		 */
		String sch_dir = CommonConfig.get("SCHEDULE_HOME");
		// Normalises the configured directory to the platform separator and appends a trailing
		// one, so "/data/schedule" becomes "\data\schedule\" on Windows before "<id>.msg" is
		// added.
		sch_dir = sch_dir.replace('/', File.separatorChar);
		sch_dir = sch_dir + File.separator;

		File file = SecurityUtils.getSafeFile( sch_dir + message_id + ".msg" );
		
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "DOWNLOAD", service_seq);
		
		rmql.addParam("DOWNLOAD_TYPE","SCHEDULE");
		rmql.addParam("CONTENT-ID",message_id);
		// File.length() is 0 when the file does not exist, so a missing file is announced with
		// length "0".
		rmql.addParam("CONTENT-LEN",Long.toString(file.length()));
		rmql.addParam("CONTENT-TYPE","text/xml");
		rmql.addParam("MO_DOWNLOAD",".MO.SCHEDULE_INFO.MESSAGE.MESSAGE_SCHEDULE");
		rmql.addMO(".MO.SCHEDULE_INFO.MESSAGE.MESSAGE_ID",message_id);
		rmql.addMO(".MO.SCHEDULE_INFO.MESSAGE.VERSION",Long.toString(message_version));
		rmql.addMO(".MO.SCHEDULE_INFO.MESSAGE.FILE_NAME",file.getName());
		logger.error("[MagicInfo_Schedule][" + message_id + "][" + device.getDevice_id() + "] Event Schedule Deploy version : " + message_version );

		// The File object itself goes to the transport, which streams its contents with the
		// request.
		rmql.addParamObject("DOWNLOADABLE_FILE",file);

		return rmql;
	}

	@Override
	public Object response ( ResultSet rs) throws ServiceException
	{
		String result = "";
		String device_id = null;
		try
		{
			// DEVICE_ID is optional and feeds only the log lines below.
			if(rs.getAttribute("DEVICE_ID")!=null){
				device_id = rs.getAttribute("DEVICE_ID");
			}
			result = rs.getAttribute("RESULT");

		}
		catch(RMQLException e)
		{
			throw new InvalidResponseArrivedException();
		}

		// Only a case-insensitive "SUCCESS" counts as delivered. Every other value is treated as a
		// failed download.
		if (result.equalsIgnoreCase("SUCCESS")){
			logger.error("[MagicInfo_Schedule][" + device_id + "] Success Message Schedule deploy");
			return rs;
		}else{
			logger.error("[MagicInfo_Schedule][" + device_id + "] Message Schedule InvalidResponseArrivedException");
			throw new SoftwareDownloadFailedException();
		}
	}
}
