/*
 * Handles a device's job-result report and answers it. The device, event path and event ID
 * attributes are read from the incoming result set, and a missing one is rejected. If the event is
 * the job-result monitoring path and has a non-empty job ID, the job manager records success or
 * failure and the file name. Diagnosis jobs also get a diagnosis result row. A NOTIFY reply with
 * RESULT set to SUCCESS is then built and turned into the response object by the web-service
 * driver.
 */
package com.samsung.magicinfo.framework.device.job.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.job.entity.JobEntity;
import com.samsung.magicinfo.framework.device.job.manager.JobManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManagerImpl;
import com.samsung.magicinfo.framework.setup.manager.DiagnosisInfo;
import com.samsung.magicinfo.framework.setup.manager.DiagnosisInfoImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLDriver;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLDriverUtil;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class JobResultActivity extends ServiceOpActivity {
	Logger logger= LoggingManagerV2.getLogger(JobResultActivity.class);
	
	/**
	 * Reassigned from the "resultset" parameter at the start of every process call, so it holds
	 * the result set of the most recent report.
	 */
	private ResultSet rs;
	
	public Object process(HashMap params) throws ServiceException {
		try{
			rs = (ResultSet)params.get("resultset");
			String deviceId = rs.getAttribute("DEVICE_ID");
			String eventPath = rs.getAttribute("MO_EVENT");
			String eventID = rs.getAttribute("EVENT_ID");
			boolean isVwl = false;
			
			// A ServiceException thrown by any of these three checks is caught by the catch at the
			// end and wrapped in a new ServiceException.
			if(null == deviceId) {
				throw new ServiceException("No device_sn found");
			}
			
			if(null == eventPath) {
				throw new ServiceException("No mo_event found");
			}
			
			if(null == eventID) {
				throw new ServiceException("No event_id found");
			}
			
			//get device object
			DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
			// The device is used only to address the NOTIFY reply sent at the end.
			Device device = deviceDao.getDevice(deviceId);
			
				// Any other event path updates no job state and goes straight to building the
				// reply.
				if(null != eventPath && eventPath.equals(".MO.MONITORING_INFO.JOB_RESULT")) {
					
					String jobId = rs.getString(".MO.MONITORING_INFO.JOB_RESULT.JOB_ID");
					
					// A missing or empty job ID records nothing, but the reply is still built and
					// returned.
					if (jobId != null && !jobId.equals("")) {
					
					boolean bResult = false;
					String result = rs.getString(".MO.MONITORING_INFO.JOB_RESULT.RESULT");
					// The match is case-sensitive, so "SUCCESS" gives true, while "success" or a
					// missing result gives false.
					if(null != result && result.equals("SUCCESS")) {
						bResult = true;
					}
					
					String fileName = rs.getString(".MO.MONITORING_INFO.JOB_RESULT.FILE_NAME");
					
					JobManager jobMgr = JobManagerImpl.getInstance();
					
					if(!isVwl) {
						// The file name is passed on as read and may be null.
						jobMgr.updateJobResult(jobId, deviceId, bResult, fileName);
						
						/* Diagnosis jobs also record their result */
						JobEntity jobEntity = jobMgr.getJob(jobId);
						// The job is read back after its result is stored. The constant-first
						// comparison keeps a null job type from throwing.
						if(jobEntity != null && "diagnosis".equals(jobEntity.getJob_type())) {
							DiagnosisInfo diagDao = DiagnosisInfoImpl.getInstance();
							// A non-numeric job ID such as "abc" makes parseLong throw after the
							// job result is already stored. The catch then wraps that error, and
							// no reply is returned.
							diagDao.updateDiagnosisResultInfo(Long.parseLong(jobId), deviceId, result, fileName);
						}
					} else if(null != fileName) {

						if(jobMgr.isVwlDevice(fileName.toLowerCase())) {
							//Job ID 포함 VWL Job인 경우
							jobMgr.setJobResult(jobId, fileName.toLowerCase(), bResult, null);
						} else if(jobMgr.isVwlDevice(fileName.toUpperCase())) {
							//Job ID 포함 VWL Job인 경우 (대문자 파일명)
							jobMgr.setJobResult(jobId, fileName.toUpperCase(), bResult, null);
						} else {
							jobMgr.setGetLogJobResult(jobId, deviceId, bResult, fileName);
							
							/* Diagnosis jobs also record their result */
							JobEntity jobEntity = jobMgr.getJob(jobId);
							if(jobEntity != null && "diagnosis".equals(jobEntity.getJob_type())) {
								DiagnosisInfo diagDao = DiagnosisInfoImpl.getInstance();
								diagDao.updateDiagnosisResultInfo(Long.parseLong(jobId), deviceId, result, fileName);
							}
						}
					}
					}
					
				}
			
			
			RMQL rmql = RMQLInstanceCreator.getInstance(device, "NOTIFY", null);

			// RESULT is SUCCESS here whatever the job's own result was.
			rmql.addParam("RESULT", "SUCCESS");
			RMQLDriver driver = RMQLDriverUtil.getWSRMQLDriver();
			return driver.createAppBOForResponse(rmql);
			
			
		} catch (Exception e) {
			// Every failure, including lookup, update and reply-building errors, leaves this
			// method as a ServiceException.
			throw new ServiceException(e);
		} 
	}
}
