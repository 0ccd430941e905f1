/*
 * Builds a DOWNLOAD request that pushes a job schedule file to a device, and interprets the
 * device's answer. setRMQL turns job_last_modify_time into the content ID and last-modify MO, and
 * sends the file's length and name. response reads the RESULT attribute. When a job_id is present
 * in the service parameters, it records a failed or default job result through the job manager. A
 * non-SUCCESS result, or an error while recording it, ends in SoftwareDownloadFailedException.
 */
package com.samsung.magicinfo.framework.device.job.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.job.manager.JobManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManagerImpl;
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

public class JobScheduleDeployActivity extends ClientOpActivity {

	static Logger logger = LoggingManagerV2.getLogger(JobScheduleDeployActivity.class);

	@Override
	protected void doPreprocess(HashMap params) {

	}

	@Override
	protected RMQL setRMQL(Device device, Long service_seq, HashMap params) throws Exception {

		String jobLastModifyTime = null;
		
		// The parameter's type follows this setting. With redis it must be a Double and is
		// rounded, so 1234.6 becomes "1235". Otherwise it must be a Long, or the cast throws
		// ClassCastException.
		if (CommonConfig.get("quartz.redis.use") != null
				&& "true".equalsIgnoreCase(CommonConfig.get("quartz.redis.use"))) {
			jobLastModifyTime  = Long.valueOf(Math.round((Double)params.get("job_last_modify_time"))).toString();
		} else {
			jobLastModifyTime = ((Long)params.get("job_last_modify_time")).toString();
		}
		
		
		// job_file may be a path string or a File; any other type, or no value, leaves file null.
		File file = null;
		if(params.get("job_file") instanceof String){
			file = new File((String)params.get("job_file"));
		} else if(params.get("job_file") instanceof File){
			file = (File)params.get("job_file");
		}
		
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "DOWNLOAD", service_seq);
		rmql.addParam("DOWNLOAD_TYPE", "SCHEDULE");
		rmql.addParam("CONTENT-ID", jobLastModifyTime);

		// Without a file, the request carries length "0", an empty file name and a null
		// DOWNLOADABLE_FILE.
		if (file != null) {
			rmql.addParam("CONTENT-LEN", Long.toString(file.length()));
			rmql.addMO(".MO.SCHEDULE_INFO.JOB.FILE_NAME", file.getName());
		}
		else {
			rmql.addParam("CONTENT-LEN", "0");
			rmql.addMO(".MO.SCHEDULE_INFO.JOB.FILE_NAME", "");
		}
		rmql.addParam("CONTENT-TYPE", "text/xml");
		rmql.addParam("MO_DOWNLOAD", ".MO.SCHEDULE_INFO.JOB.JOB_SCHEDULE");
		rmql.addMO( ".MO.SCHEDULE_INFO.JOB.LAST_MODIFY_TIME", jobLastModifyTime );
		rmql.addParamObject("DOWNLOADABLE_FILE", file);

		return rmql;
	}

	@Override
	public Object response(ResultSet rs) throws ServiceException {
		String result = "";
		try {
			// A failure to read RESULT is reported as an invalid response rather than a download
			// failure.
			result = rs.getAttribute("RESULT");
		} catch (RMQLException e) {
			throw new InvalidResponseArrivedException();
		}

		Device device = (Device) ctxt.getServiceParamMap().get("device");
		String jobId = (String) ctxt.getServiceParamMap().get("job_id");
		if (jobId != null && !jobId.equals("")) {
			JobManager jobMgr = JobManagerImpl.getInstance();
			try {
				// Unlike the job-result report handler, this comparison ignores case, so "success"
				// counts as success.
				if (!result.equalsIgnoreCase("SUCCESS")) {
					jobMgr.setJobResult(jobId, device.getDevice_id(), false, null);
					// This exception is caught just below and replaced with a new one. Errors from
					// setJobResult or setDefaultJobResult end the same way.
					throw new SoftwareDownloadFailedException();
				} else {
					jobMgr.setDefaultJobResult(jobId, device.getDevice_id(), null);
				}

			} catch (Exception e) {
				throw new SoftwareDownloadFailedException();
			}
		} else {
			// With no job ID nothing is recorded; only the result decides whether the call throws.
			if (!result.equalsIgnoreCase("SUCCESS")) {
				throw new SoftwareDownloadFailedException();
			}
		}

		// On success the device's result set itself is returned.
		return rs;
	}
}
