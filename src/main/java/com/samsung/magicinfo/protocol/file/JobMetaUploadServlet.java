/*
 * Registers an uploaded file's metadata and returns its id in the FileID response header. After
 * the passwd token check and making sure jobs_home exists, it reads FileName, FileSize and Hash
 * from the multipart body. It then asks JobManager for an id already recorded for that name, size
 * and hash. If there is none, a new uppercase random UUID is generated and stored with addFileId,
 * so an identical file reuses the existing id instead of being registered twice.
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
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

public class JobMetaUploadServlet extends HttpServlet {
	private static final long serialVersionUID = 6016570895243834143L;
	private Logger logger = LoggingManagerV2.getLogger(JobMetaUploadServlet.class);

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
            if (token.isEmpty() || !SecurityUtils.isValidToken(token)) {
                response.sendError(500, ExceptionCode.HTTP500[2]);
                return;
            }	    
			
			File homeDir = SecurityUtils.getSafeFile(JOBS_HOME);
			if (!homeDir.exists()) {
				boolean fSuccess = homeDir.mkdirs();
				if (!fSuccess)
					logger.error("mkdir Fail");
			}

			CommonsMultipartResolver multiPartResolver = new CommonsMultipartResolver();
			MultipartHttpServletRequest multiRequest = multiPartResolver.resolveMultipart(request);

			String fileName = multiRequest.getParameter("FileName");
			String fileSize = multiRequest.getParameter("FileSize");
			String hash = multiRequest.getParameter("Hash");
			multiPartResolver.cleanupMultipart(multiRequest);

			JobManager jobMgr = JobManagerImpl.getInstance();
			// FileSize must parse as a long; a missing or non-numeric value throws, and the catch
			// answers with 600.
			String fileId = jobMgr.getFileIDByHash(fileName, Long.parseLong(fileSize), hash);

			if (fileId == null) {
				// The new id is a 36-character hyphenated UUID in upper case. JobFileUploadServlet
				// and JobFileLoaderServlet use a FileID as a directory name under jobs_home.
				fileId = UUID.randomUUID().toString().toUpperCase();
				boolean rt = jobMgr.addFileId(fileId, fileName, Long.parseLong(fileSize), hash);
				// A failed insert sends 500, but execution continues, so the header below is still
				// added with the new id.
				if (!rt) {
					response.sendError(500, ExceptionCode.HTTP500[2]);
				}
			}
			response.addHeader("FileID", fileId);
			
		} catch (Exception e) {
			response.sendError(600, e.toString());
			logger.error(e);
		}
	}
}
