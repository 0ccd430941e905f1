/*
 * Receives the raw body of an upload request and appends it to a file under the contents_home
 * folder of the configured content root, then answers with headers that give the client a login
 * URL and echo back content and group details. Before anything is written, doPost checks the user,
 * content and file IDs for invalid characters, requires a nonempty content ID, and requires the
 * user's ability list to hold the content write ability. The file name and expected size are
 * looked up by file ID, and writing is skipped once the file on disk is at least that size.
 * Failures are reported as custom HTTP status codes, with code and message headers where set.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.exception.CMSExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.RequestUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.role.dao.AbilityDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;

/**
 * Servlet implementation class FileUploadServlet
 */

public class FileUploadServlet extends HttpServlet {
	private static final long serialVersionUID = 7407938464743598200L;

	private Logger logger = LoggingManagerV2.getLogger(FileUploadHelper.class);

	/**
	 * Sets the encoding and then hands off to doPost, so GET and POST requests are handled the
	 * same way.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");

		doPost(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");

		logger.debug("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
		logger.debug("request 1 : " + request.getContextPath());
		logger.debug("request 2 : " + request.getServletPath());
		logger.debug("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");

		try {
			// Forward slashes in the configured root become the platform separator before the
			// folder name is added, e.g. "C:/data" on Windows gives "C:\data\contents_home".
			String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";

			// Get Contents ID, File ID
			String userId = SecurityUtils.getUserIdFromRequest(request);
			String password = SecurityUtils.getTokenFromRequest(request);

			String contentID = StrUtils.nvl(request.getHeader("CID"));
			String fileID = StrUtils.nvl(request.getHeader("FILE_ID"));
			String contentCategory = StrUtils.nvl(request.getHeader("category"));


			// Each ID is checked only when nonempty, so an empty user or file ID gets past these
			// checks; only the content ID is required below.
			if (!StringUtils.isEmpty(userId)) {
				if (CommonUtils.isContainingInvalidCharacters(userId)) {
					throw new Exception("Invalid userId");
				}
			}

			if (!StringUtils.isEmpty(contentID)) {
				if (CommonUtils.isContainingInvalidCharacters(contentID)) {
					throw new Exception("Invalid contentID");
				}
			}

			if (!StringUtils.isEmpty(fileID)) {
				if (CommonUtils.isContainingInvalidCharacters(fileID)) {
					throw new Exception("Invalid fileID");
				}
			}

			// A missing content ID ends the request with status 602 and the APP602 headers before
			// any database or disk work is done.
			if (contentID == null || contentID.equals("")) {
				logger.error("[MagicInfo_FileUploadServelet]" + CMSExceptionCode.APP602[2]);
				response.setHeader("code", CMSExceptionCode.APP602[0]);
				response.setHeader("message", CMSExceptionCode.APP602[2]);
				response.sendError(602, CMSExceptionCode.APP602[2]);
				return;
			}

			ContentInfo cmsDao = ContentInfoImpl.getInstance();

			try {
				AbilityDao abilityDao = new AbilityDao();
				// Each ability row is a map, and the search stops at the first row whose
				// ABILITY_NAME equals "Content Write Authority"; without such a row the request
				// ends with status 611.
				List abilityList = abilityDao.getAllAbilityListByUserId(
						userId);

				boolean flagContentWriteAbility = false;

				for(int i=0; i<abilityList.size(); i++) {
					String abilityName = (String)((Map)abilityList.get(i)).get("ABILITY_NAME");

					if(abilityName.equals("Content Write Authority")){
						flagContentWriteAbility = true;
						break;
					}
				}

				if(!flagContentWriteAbility){
					response.sendError(611, CMSExceptionCode.APP611[2]);
					return;
				}
			} catch (Exception e) {
				// Any failure while loading or scanning abilities lands here, including a row with
				// no ABILITY_NAME, since equals on null throws; it is answered with status 602 but
				// with the APP610 code and message.
				logger.error("[MagicInfo_FileUploadServelet]" + CMSExceptionCode.APP610[2]);
				response.setHeader("code", CMSExceptionCode.APP610[0]);
				response.setHeader("message", CMSExceptionCode.APP610[2]);
				response.sendError(602, CMSExceptionCode.APP610[2]);
				return;
			}

			File fileCmsHome = null;
			File fileCmsFile = null;

			String filePath = null;
			String fileName = null;
			Long fileSize = 0L;

			try {
				fileCmsHome = SecurityUtils.getSafeFile(CONTENTS_HOME);

				// mkdir creates only the last folder level, and a failure is only logged; if the
				// folder is still missing, opening the output file later throws and the outer
				// handler answers with 600.
				if (fileCmsHome.exists() == false) {
					boolean fSuccess = fileCmsHome.mkdir();
					if (!fSuccess) {
						logger.error("mkdir Fail");
					}
				}

				// Each file ID gets its own directory under contents_home, and the upload is
				// stored in it under the name recorded for that ID.
				filePath = CONTENTS_HOME + File.separator + fileID;
				fileCmsFile = SecurityUtils.getSafeFile(filePath);

				// Create the file's directory if it does not exist yet
				if (fileCmsFile.exists() == false) {
					boolean fSuccess = fileCmsFile.mkdir();
					if (!fSuccess) {
						logger.error("mkdir Fail");
					}
				}

				fileName = cmsDao.getFileName(fileID);
				fileSize = cmsDao.getFileSize(fileID);

			} catch (Exception e) {
				// A failure to create the folders or to read the stored name or size ends the
				// request with status 602 and the APP613 headers.
				logger.error("[MagicInfo_FileUploadServelet]" + CMSExceptionCode.APP613[2]);
				response.setHeader("code", CMSExceptionCode.APP613[0]);
				response.setHeader("message", CMSExceptionCode.APP613[2]);
				response.sendError(602, CMSExceptionCode.APP613[2]);
				return;
			}
			File tmpfile = SecurityUtils.getSafeFile(filePath + File.separator + fileName);

			// length() is 0 for a file that does not exist yet; e.g. with an expected size of 1000
			// and 400 bytes on disk, the body is appended after those 400, while 1000 or more on
			// disk means nothing is written and only an error is logged.
			Long tmpLen = tmpfile.length();

			if (tmpLen >= fileSize) {
				logger.error("[MagicInfo_FileUploadServelet]" + filePath + File.separator + fileName + ":" + CMSExceptionCode.APP607[2]);
			}
			else {
				try {
					InputStream is = request.getInputStream();
					// Append mode lets a resumed upload add to the partial file instead of
					// replacing it; the body is copied in chunks of up to 1024 bytes until the
					// stream ends.
					try (FileOutputStream fos = new FileOutputStream(SecurityUtils.directoryTraversalChecker(filePath + File.separator + fileName, null), true);) {
						int binaryRead = 0;
						byte[] buf = new byte[1024];

						while ((binaryRead = is.read(buf)) != -1) {
							fos.write(buf, 0, binaryRead);
						}
					} finally {
						if (is != null) {
							is.close();
						}
					}
				} catch (Exception e) {
					// The exception is rethrown so the outer handler answers with status 600.
					logger.error(e);
					throw e;
				}

				logger.info("file write finish : " + filePath + File.separator + fileName);
			}

			String strHost = request.getServerName();
			String strPort = String.valueOf(request.getServerPort());

			// Only port 80 is left out of the URL; any other port, 443 included, is appended, e.g.
			// ":8080".
			if ("80".equals(strPort)) {
				strPort = "";
			} else {
				strPort = ":" + strPort;
			}

			String strContextPath = request.getContextPath();

			String url = RequestUtils.getProtocolScheme(request) + strHost + strPort + strContextPath;

			// URLEncoder.encode throws NullPointerException on a null user ID or token, which ends
			// in status 600 after the file has already been written.
			response.setHeader("REDIRECT_URL", url + "/login.htm?cmd=NotNormal&user_id="+ URLEncoder.encode(userId, "UTF-8") +"&password=" + URLEncoder.encode(password, "UTF-8"));

			String pstr = contentID + "&directory_name=" + contentCategory;
			// A category of 0 marks the content as ungrouped and any other number as grouped, e.g.
			// CID "ABC" with category "5" gives "ABC&group_id=5&group_type=GROUPED"; a non-numeric
			// category throws NumberFormatException, which is answered with status 600.
			if (Long.parseLong(contentCategory) == 0) {
				pstr = contentID + "&group_id=" + contentCategory + "&group_type=" + "UNGROUPED";
			} else {
				pstr = contentID + "&group_id=" + contentCategory + "&group_type=" + "GROUPED";
			}

			response.setHeader("CID", pstr);
			response.setHeader("FILE_ID", fileID);
		} catch (Exception e) {
			// Any exception not handled above ends here, with status 600 and the exception message
			// in the headers.
			response.setHeader("code", "600");
			response.setHeader("message", "error : " + e.getMessage());
			response.sendError(600, e.toString());

			logger.error("", e);
		}
	}

	// Copy File by using Byte
	public void copyFile(String srcPath, String dstPath) {

		FileInputStream fis = null;
		FileOutputStream fos = null;

		int data = 0;
		try {
			// Copies one byte per read and write call; any exception is caught and printed to
			// standard output, so the method returns normally either way.
			fis = new FileInputStream(srcPath);
			fos = new FileOutputStream(dstPath);

			while ((data = fis.read()) != -1) {
				fos.write(data);
			}

			System.out.println("[FileUploaderServlet:copy file success !!!");

		} catch (Exception e) {
			System.out.println("[FileUploaderServlet:copy file fail !!!");
		} finally {
			// Each stream is closed in its own try, so an error closing the input still lets the
			// output be closed.
			try {
				if (fis != null) fis.close();
			} catch (IOException e) {
				logger.error("", e);
			}

			try {
				if (fos != null) fos.close();
			} catch (IOException e) {
				logger.error("", e);
			}
		}
	}
}
