/*
 * Creates or edits a device job from a multipart form and echoes the JobID header back. After
 * making sure jobs_home exists and checking the passwd token, it parses the body with
 * CommonsMultipartResolver. It reads the device list, name, XML, IsNEW flag and DeviceType, then
 * releases the parsed parts. Only DeviceType "DEVICE" reaches JobManager: IsNEW "N" edits the job
 * and any other value adds one. Any other DeviceType leaves the result false, which gives 500.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.job.manager.JobManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManagerImpl;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

public class JobInformationUploadServlet extends HttpServlet {
	private static final long serialVersionUID = -1331313960283169412L;
	private Logger logger = LoggingManagerV2.getLogger(JobInformationUploadServlet.class);

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");
		doPost(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");

		try {
			String jobId = request.getHeader("JobID");
			String JOBS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "jobs_home";
			
			File homeDir = SecurityUtils.getSafeFile(JOBS_HOME);
			if (!homeDir.exists()) {
				boolean fSuccess = homeDir.mkdirs();
				if (!fSuccess)
					logger.error("mkdir Fail");
			}		
			
            // id and passwd are read from the request before the multipart parse below.
            String userId = request.getParameter("id");
            
            String token = request.getParameter("passwd");
            if (token.isEmpty() || !SecurityUtils.isValidToken(token)) {
                response.sendError(500, ExceptionCode.HTTP500[2]);
                return;
            }	    

			CommonsMultipartResolver multiPartResolver = new CommonsMultipartResolver();
			MultipartHttpServletRequest multiRequest = multiPartResolver.resolveMultipart(request);

			String deviceList = multiRequest.getParameter("DeviceList");
			String jobName = multiRequest.getParameter("JobName");
			String jobXml = multiRequest.getParameter("JobXml");
			String isNew = multiRequest.getParameter("IsNEW");
			String deviceType = multiRequest.getParameter("DeviceType");
			// Cleanup runs after every needed field has been copied into a local string, so
			// nothing below touches the parsed request again.
			multiPartResolver.cleanupMultipart(multiRequest);

			JobManager jobMgr = JobManagerImpl.getInstance();

			boolean rt = false;

			if (deviceType != null && deviceType.equals("DEVICE")) {
				if (isNew != null && isNew.equals("N")) {
					rt = jobMgr.editJob(jobId, userId, jobName, deviceList, jobXml);
				} else {
					rt = jobMgr.addJob(jobId, userId, jobName, deviceList, jobXml);
				}
			}

			// sendError does not leave the method, so the JobID header lines below still run after
			// a failed add or edit.
			if (!rt) {
				response.sendError(500, ExceptionCode.HTTP500[2]);
			}

			// Removing CR and LF stops the echoed value from splitting the response header. A
			// missing JobID header makes jobId null here, and the resulting exception gives 600.
			jobId = jobId.replaceAll("\n", "");
			jobId = jobId.replaceAll("\r", "");
			response.addHeader("JobID", jobId);
			response.addHeader("JobID", jobId);
		} catch (Exception e) {
			response.sendError(600, e.toString());
			logger.error(e);
		}
	}
}
