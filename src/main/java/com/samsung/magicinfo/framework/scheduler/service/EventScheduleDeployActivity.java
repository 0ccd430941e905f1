/*
 * Builds the device request that pushes an event schedule file to one device, and checks the
 * reply. Unlike the content schedule activity, it keeps no cache: setRMQL always sends
 * SCHEDULE_HOME/<id>.evs. It takes the id and version from event_schedule_id and
 * event_schedule_version in the parameter map, with session data as a fallback for the id.
 * response only validates the result and writes no deploy status.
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

public class EventScheduleDeployActivity extends ClientOpActivity{
	static Logger logger = LoggingManagerV2.getLogger(EventScheduleDeployActivity.class);
	
	/* (non-Javadoc)
	 * @see com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity#doPreprocess(java.util.HashMap)
	 */
	@Override
	protected void doPreprocess(HashMap paramMap) {

	}

	/* (non-Javadoc)
	 * @see com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity#setRMQL(com.samsung.magicinfo.framework.device.deviceInfo.entity.Device, java.lang.Long, java.util.HashMap)
	 */
	@Override
	protected RMQL setRMQL(Device device, Long service_seq, HashMap paramMap) throws Exception {

		String programId = null;
		// Sent as the version when paramMap is null.
		long programVersion = -1;
		
		if(paramMap!=null){
			// Both branches read the same id key and differ only in the version's type: a Double
			// rounded to a long when the Redis-backed Quartz setting is on (4.0 gives 4), else a
			// Long.
			if(CommonConfig.get("quartz.redis.use") != null && CommonConfig.get("quartz.redis.use").equalsIgnoreCase("true")) {
				programId = (String)paramMap.get("event_schedule_id");
				programVersion = Long.valueOf(Math.round((Double)paramMap.get("event_schedule_version")));
			} else {
				programId = (String)paramMap.get("event_schedule_id");
				programVersion  = (Long)paramMap.get("event_schedule_version");
			}
			
		}
		
		// The session data supplies the id only when the parameter map did not.
		if(programId == null){
			if(ctxt.getSessionDataMap() != null) {
				programId = (String)ctxt.getSessionDataMap().get("event_schedule_id");
			}
		}
		
		String schedule_home = CommonConfig.get("SCHEDULE_HOME");

		schedule_home = schedule_home.replace('/', File.separatorChar);

		String sch_dir = schedule_home + File.separator;

		// Id E1 maps to E1.evs in the schedule directory; if that file is absent, File.length()
		// reports 0 as the content length.
		File file = SecurityUtils.getSafeFile(sch_dir + programId + ".evs");
		
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "DOWNLOAD", service_seq);    	
		
		rmql.addParam("DOWNLOAD_TYPE", "SCHEDULE");
		rmql.addParam("CONTENT-ID", programId);
		rmql.addParam("CONTENT-LEN", Long.toString(file.length()));
		rmql.addParam("CONTENT-TYPE", "text/xml");
		rmql.addParam("MO_DOWNLOAD", ".MO.SCHEDULE_INFO.EVENT.EVENT_SCHEDULE");
		rmql.addMO(".MO.SCHEDULE_INFO.EVENT.SCHEDULE_ID", programId);
		rmql.addMO(".MO.SCHEDULE_INFO.EVENT.VERSION", Long.toString(programVersion));
		rmql.addMO(".MO.SCHEDULE_INFO.EVENT.FILE_NAME", file.getName());
		// As with content schedules, the request is a SCHEDULE-type DOWNLOAD, with the file
		// attached for the transfer.
		rmql.addParamObject("DOWNLOADABLE_FILE", file);
		logger.error("[MagicInfo_Schedule]["+programId+"]["+device.getDevice_id()+"] Event Schedule Deploy version : "+programVersion);
		return rmql;
	}

	/* (non-Javadoc)
	 * @see com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity#response(com.samsung.magicinfo.protocol.rmql.ResultSet)
	 */
	@Override
	public Object response(ResultSet rs) throws ServiceException {

		String result = "";

		String deviceId = null;
		try {
			// DEVICE_ID is read before RESULT, so the log line can name the device if reading
			// RESULT throws.
			if(rs.getAttribute("DEVICE_ID")!=null){
				deviceId = rs.getAttribute("DEVICE_ID");
			}
			result = rs.getAttribute("RESULT");
		} catch (RMQLException e) {
			logger.error("[MagicInfo_Schedule]["+deviceId+"] Event Schedule InvalidResponseArrivedException");
			throw new InvalidResponseArrivedException();
		}

		// A null RESULT passes as success; only a non-null value other than SUCCESS, ignoring
		// case, raises SoftwareDownloadFailedException.
		if(result!=null && !result.equalsIgnoreCase("SUCCESS")){
			logger.error("[MagicInfo_Schedule]["+deviceId+"] Fail Event Schedule deploy");
			throw new SoftwareDownloadFailedException();
		}

		logger.error("[MagicInfo_Schedule]["+deviceId+"] Success Event Schedule deploy");
		return rs;
	}
}
