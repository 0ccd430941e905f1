/*
 * Records diagnosis and upload results that are reported over HTTP as request parameters. GET sets
 * the encodings and hands off to doPost, which branches on the type parameter. DIAG_TOOL stores
 * the status and file name under the server default job id, keyed by the first value returned by
 * searchPaddr, and does so only when status is SUCCESS or FAIL. UPLOADER passes status and file
 * name straight to the upload result update. Any other type gets 400, and an exception gets status
 * 600.
 */
package com.samsung.magicinfo.protocol.http;

import com.samsung.common.constants.DiagnosisConstants;
import com.samsung.common.exception.CMSExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.setup.manager.DiagnosisInfo;
import com.samsung.magicinfo.framework.setup.manager.DiagnosisInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.LicenseManager;
import com.samsung.magicinfo.framework.setup.manager.LicenseManagerImpl;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;

public class DiagnosisServlet extends HttpServlet{

	private static final long serialVersionUID = -3161866407287043159L;

	private Logger logger = LoggingManagerV2.getLogger(DiagnosisServlet.class);

	@Override
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		req.setCharacterEncoding("UTF-8");
        res.setContentType("text/html; charset=UTF-8");
		doPost(req, res);
	}

	@Override
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		req.setCharacterEncoding("UTF-8");
        res.setContentType("text/html; charset=UTF-8");
        		
		try {
			String type = req.getParameter("type");
			String status = req.getParameter("status");
			String fileName = req.getParameter("fileName");
			String macAddress = req.getParameter("macAddress");
			logger.info("Diagnosis Servlet -type : " + type +" -status: " +status+" -FileName: " + fileName +" -macAddress: "+macAddress);
			
			DiagnosisInfo dInfo = DiagnosisInfoImpl.getInstance();
			if("DIAG_TOOL".equals(type)) {
				LicenseManager licenseMgr = LicenseManagerImpl.getInstance();
				// Only element 0 is used; an empty array throws ArrayIndexOutOfBoundsException,
				// which becomes the 600 response.
				String[] rtnStr = licenseMgr.searchPaddr();				
				// For DIAG_TOOL, a status other than SUCCESS or FAIL (including a missing one)
				// updates nothing and still returns a normal response with no error.
				if("SUCCESS".equals(status)) {
					// Diagnosis Tool File Upload Success [SERVER_DEFAULT]
					dInfo.updateDiagnosisResultInfo(
						DiagnosisConstants.SERVER_DEFAULT_JOB_ID, rtnStr[0], status, fileName
					);
				} else if("FAIL".equals(status)) {
					// Diagnosis Tool File Upload Failed [SERVER_DEFAULT]
					dInfo.updateDiagnosisResultInfo(
						DiagnosisConstants.SERVER_DEFAULT_JOB_ID, rtnStr[0], status, fileName
					);
				}
				
			} else if("UPLOADER".equals(type)) {
				// "UPLOADER" 업로드 결과 갱신
				dInfo.updateUploadResultInfo(status, fileName);
			} else {
				// 정상적이지 않은 경우
				res.sendError(HttpServletResponse.SC_BAD_REQUEST, CMSExceptionCode.HTTP400[2]);
			}
		} catch (Exception e) {
			// Covers failures in the manager lookups and updates, sending the non-standard status
			// 600 with the exception text.
			res.sendError(600, e.toString());
		}
	}
}
