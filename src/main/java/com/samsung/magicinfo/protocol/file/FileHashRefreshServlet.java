/*
 * Records a client-reported hash for a stored file. The file ID comes from the FILE_ID header and
 * the hash from a multipart form field, and the value is saved only when the content layer
 * confirms that the ID exists. GET is routed into the POST handler. Each failure is reported with
 * its own custom status code from 604 to 606, or 600 for any exception.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.exception.CMSExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

/**
 * 파일 해시값 갱신
 */
public class FileHashRefreshServlet extends HttpServlet {
	private static final long serialVersionUID = -3161866407287043158L;

	private Logger logger = LoggingManagerV2.getLogger(FileHashRefreshServlet.class);

	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {

		req.setCharacterEncoding("UTF-8");
		res.setContentType("text/html; charset=UTF-8");
		doPost(req, res);
	}

	/**
	 * FILE_ID 헤더의 파일에 전달된 해시값을 저장합니다.
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {

		req.setCharacterEncoding("UTF-8");
		res.setContentType("text/html; charset=UTF-8");

		try {
			// CMSDAO 로드
			ContentInfo cmsDao = ContentInfoImpl.getInstance();
			String fileHashValue = "";
			String contentType = req.getHeader("CONTENT-TYPE");

			String fileID = req.getHeader("FILE_ID");
			if (fileID == null) {
				logger.info("FILE_ID Error. [" + fileID + "]");
                res.sendError(604, CMSExceptionCode.APP604[2]);
				return;
			}

			// The body is parsed as multipart only when a Content-Type header is present; without
			// one, fileHashValue stays empty and the request ends with 605.
			if (contentType != null) {
				CommonsMultipartResolver multiPartResolver = new CommonsMultipartResolver();
				MultipartHttpServletRequest multiRequest = multiPartResolver.resolveMultipart(req);
				fileHashValue = multiRequest.getParameter("fileHashValue");
				// cleanupMultipart releases the temporary storage the resolver created for the
				// parsed parts.
				multiPartResolver.cleanupMultipart(multiRequest);
			}

			if (fileHashValue == null || fileHashValue.length() == 0) {
				logger.info("Hash Value is null. [" + fileID + "]");
                res.sendError(605, CMSExceptionCode.APP605[2]);
				return;
			}

			// Checking existence first means an unknown ID gets a distinct 606 instead of reaching
			// setFileHashCode.
			Boolean bExistFileID = cmsDao.isExistFileByID(fileID);
			if (bExistFileID) {
				cmsDao.setFileHashCode(fileID, fileHashValue);
			} else {
				logger.info("Not Exist FILE_ID Error. [" + fileID + "]");
                res.sendError(606, CMSExceptionCode.APP606[2]);
				return;
			}

		} catch (Exception e) {
			// Any exception, including a multipart parse failure or a content-layer error, is
			// returned as status 600 with the exception's toString text.
			res.sendError(600, e.toString());
		}
	}
}
