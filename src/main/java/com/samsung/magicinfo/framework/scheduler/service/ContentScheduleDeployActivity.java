/*
 * Builds the device request that pushes a content schedule file to one device, and handles the
 * device's reply. setRMQL takes the program id and version from the parameter map, falling back to
 * session data for the id. It sends the cached program file when its version matches, or else the
 * .sch file under SCHEDULE_HOME, inside a DOWNLOAD request. response first stores the reported
 * result as the device's schedule deploy status, then turns any result other than SUCCESS into an
 * exception. ContentScheduleDeployManager creates this activity and drives it.
 */
package com.samsung.magicinfo.framework.scheduler.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfo;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfoImpl;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramFile;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramFileManager;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramFileManagerImpl;
import com.samsung.magicinfo.protocol.exception.InvalidResponseArrivedException;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.exception.SoftwareDownloadFailedException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class ContentScheduleDeployActivity extends ClientOpActivity{
	static Logger logger = LoggingManagerV2.getLogger(ContentScheduleDeployActivity.class);
	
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
		// Stays -1 when paramMap is null, so only a cached file whose recorded version is also -1
		// is then reused.
		long programVersion = -1;
		
		if(paramMap!=null){
			programId = (String)paramMap.get("program_id");
			// With the Redis-backed Quartz setting on, program_version must be a Double and is
			// rounded (3.0 gives 3); otherwise it must already be a Long, and the other type fails
			// the cast.
			if(CommonConfig.get("quartz.redis.use") != null && CommonConfig.get("quartz.redis.use").equalsIgnoreCase("true")) {
				programVersion = Long.valueOf(Math.round((Double)paramMap.get("program_version")));
			} else {
				programVersion  = (Long)paramMap.get("program_version");
			}
		}
		
		// The parameter map's id wins; session data is read only when that id is missing.
		if(programId == null){
			if(ctxt.getSessionDataMap() != null) {
				programId = (String)ctxt.getSessionDataMap().get("program_id");
			}
		}
		

		// use the cached program file when its version matches
		ProgramFileManager programFileManager = ProgramFileManagerImpl.getInstance();
		
		ProgramFile programFile = programFileManager.getProgramFile(programId);
		
		File file = null;
		// A cache hit needs an exact version match, so an older cached file is passed over and the
		// disk file is used.
		if(programFile != null && programFile.getProgramVersion() == programVersion){
			file = programFile.getProgramFile();
		}

		// Fallback path: SCHEDULE_HOME "sch/home" and id P1 give sch/home/P1.sch, with each slash
		// turned into the platform's separator.
		if(programFile == null || file == null)
		{
			String schedule_home = CommonConfig.get("SCHEDULE_HOME");

			schedule_home = schedule_home.replace('/', File.separatorChar);

			String sch_dir = schedule_home + File.separator;
			file = SecurityUtils.getSafeFile(sch_dir + programId + ".sch");
		}

		// The length and name of the chosen file go into the params and MO entries, and the File
		// object itself travels with the request for the transfer.
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "DOWNLOAD", service_seq);    	
		
		rmql.addParam("DOWNLOAD_TYPE", "SCHEDULE");
		rmql.addParam("CONTENT-ID", programId);
		// File.length() returns 0 for a file that does not exist, so the advertised length is then
		// 0.
		rmql.addParam("CONTENT-LEN", Long.toString(file.length()));
		rmql.addParam("CONTENT-TYPE", "text/xml");
		rmql.addParam("MO_DOWNLOAD", ".MO.SCHEDULE_INFO.CONTENT.CONTENT_SCHEDULE");
		rmql.addMO(".MO.SCHEDULE_INFO.CONTENT.PROGRAM_ID", programId);
		rmql.addMO(".MO.SCHEDULE_INFO.CONTENT.VERSION", Long.toString(programVersion));
		rmql.addMO(".MO.SCHEDULE_INFO.CONTENT.FILE_NAME", file.getName());		
		rmql.addParamObject("DOWNLOADABLE_FILE", file);
		
		logger.info("[MagicInfo_Schedule]["+programId+"]["+device.getDevice_id()+"] Content Schedule Deploy version : "+programVersion);
		return rmql;
	}

	/* (non-Javadoc)
	 * @see com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity#response(com.samsung.magicinfo.protocol.rmql.ResultSet)
	 */
	@Override
	public Object response(ResultSet rs) throws ServiceException {

		String result = "";
		String deviceId = null;
		// Failing to read RESULT becomes InvalidResponseArrivedException, and the deploy status is
		// then not written.
		try {
			result = rs.getAttribute("RESULT");
			// The status is written before the success check, so failed results are recorded too;
			// a database error is only logged and does not stop the check below.
			try{
				deviceId = rs.getAttribute("DEVICE_ID");
				DownloadStatusInfo downloadStatusDao = DownloadStatusInfoImpl.getInstacne();
				downloadStatusDao.updateScheduleDeployStatusByDeviceId(deviceId, result);
			}catch (SQLException e) {
				logger.error("",e);
			}
		} catch (RMQLException e) {
			logger.error("[MagicInfo_Schedule]["+deviceId+"] Content Schedule InvalidResponseArrivedException");
			throw new InvalidResponseArrivedException();
		}

		// Any result other than SUCCESS, compared ignoring case, is reported as a failed download.
		if(!result.equalsIgnoreCase("SUCCESS")){
			logger.error("[MagicInfo_Schedule]["+deviceId+"] Fail Content Schedule deploy");
			throw new SoftwareDownloadFailedException();
		}

		logger.error("[MagicInfo_Schedule]["+deviceId+"] Success Content Schedule deploy");
		return rs;
	}
}
