/*
 * Receives a job's zip file as the raw request body and appends it to
 * CONTENTS_HOME/jobs_home/<FileID>/<JobId>.zip, then marks the file record as uploaded in
 * JobManager. The passwd parameter must be a non-empty token that SecurityUtils.isValidToken
 * accepts. A rejected token, a path that leaves jobs_home, or a failed status update gives 500.
 * Other exceptions give 600 with the exception text.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.job.manager.JobManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;

public class JobFileUploadServlet extends HttpServlet {
	private static final long serialVersionUID = 8746018144105858231L;
	private Logger logger = LoggingManagerV2.getLogger(JobFileUploadServlet.class);

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");
		doPost(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");

		try {
			String JOBS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "jobs_home";
			
            String token = request.getParameter("passwd");
            // A missing passwd parameter makes token null, so isEmpty throws and the outer catch
            // answers with 600.
            if (token.isEmpty() || !SecurityUtils.isValidToken(token)) {
                response.sendError(500, ExceptionCode.HTTP500[2]);
                return;
            }	    

			String jobId = StrUtils.nvl(request.getHeader("JobId"));
			String fileID = StrUtils.nvl(request.getHeader("FileID"));

			File fileJobHome = SecurityUtils.getSafeFile(JOBS_HOME);
			if(!fileJobHome.exists()) {
				// mkdir creates only the last directory level, so the parent must already exist; a
				// failure is only logged and the upload continues.
				boolean fSuccess = fileJobHome.mkdir();
				if(!fSuccess) logger.error("mkdir Fail");
			}

			String filePath = JOBS_HOME + File.separator + fileID;
			File file = SecurityUtils.getSafeFile(filePath);
			File zipFile = new File(filePath + File.separator + jobId + ".zip");
			// Both checks compare canonical paths. A FileID such as "../x", or a JobId containing
			// separators that resolves outside the FileID directory, is rejected before anything
			// is created or written.
			if (!isInsideDirectory(fileJobHome, file) || !isInsideDirectory(file, zipFile)) {
				response.sendError(500, ExceptionCode.HTTP500[2]);
				return;
			}
			if(!file.exists()) {
				boolean fSuccess = file.mkdir();
				if(!fSuccess) logger.error("mkdir Fail");
			}

			byte[] buf = new byte[1024 * 1024];
			int binaryRead = 0;
			try (InputStream is = request.getInputStream();
					FileOutputStream fos = new FileOutputStream(SecurityUtils.directoryTraversalChecker(filePath + File.separator + jobId + ".zip", null) , true)) {
				while ((binaryRead = is.read(buf)) != -1) {
					fos.write(buf, 0, binaryRead);
				}
			} 
			catch (Exception e) {
				logger.error(e);
				// The exception is rethrown so the outer catch sends 600 and the upload status is
				// not set.
				throw e;
			}

			// set file upload status
			JobManager jobMgr = JobManagerImpl.getInstance();
			boolean retVal = jobMgr.setFileUploadStatusAsTrue(fileID);

			if(!retVal) {
				response.sendError(500, ExceptionCode.HTTP500[2]);
			}
		} catch (Exception e) {
			response.sendError(600, e.toString());
			logger.error(e);
		}
	}

	/**
	 * Returns true only when target's canonical path lies strictly under base's. A separator is
	 * appended to base, so /data/jobs_home/F1 matches /data/jobs_home, while /data/jobs_homeX does
	 * not. A target equal to base returns false.
	 */
	private static boolean isInsideDirectory(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
	}
}
