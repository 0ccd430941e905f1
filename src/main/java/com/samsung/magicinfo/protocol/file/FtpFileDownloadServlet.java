/*
 * Starts a background FTP download for a new content item on behalf of the signed-in user and
 * returns without waiting for it to finish. doPost rejects a caller whose optional miUserId
 * differs from the login user, fills each missing FTP parameter with a default, and derives a
 * local folder under contents_home from the server address, login ID and remote directory. That
 * folder path must pass name validation and come back unchanged from the traversal checker before
 * an FtpFileDownloadThread is built with all the settings and run on a new thread. Parsing and
 * validation failures are answered with status 600.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;

public class FtpFileDownloadServlet extends HttpServlet {
	private static final long serialVersionUID = -1937920273302329385L;
	private Logger logger = LoggingManagerV2.getLogger(FtpFileDownloadServlet.class);

	/**
	 * Delegates to doPost, so GET and POST requests take the same path.
	 */
	protected void doGet(HttpServletRequest request,	HttpServletResponse response)
			throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");

		doPost(request, response);
	}

	protected void doPost(HttpServletRequest request,	HttpServletResponse response)
			throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");

		try {
			// the content is made as the signed-in caller; a named user must be that caller
			String loginUserId = SecurityUtils.getLoginUserId();
			// miUserId falls back to the login user, so leaving it out passes the next check
			// whenever someone is signed in.
			String miUserId = StrUtils.nvl(request.getParameter("miUserId")).equals("")? loginUserId:request.getParameter("miUserId");
			// An empty login ID, or a named user other than the caller, gets 401 before any
			// parameter is parsed.
			if (loginUserId.equals("") || !miUserId.equals(loginUserId)) {
				response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Authorization Failed.");
				return;
			}
			// Defaults are group 0, port 21, refresh interval 1, login retry count 1, and "Y" for
			// canRefresh and canLoginRetry; a non-numeric group, port, interval or retry value
			// throws NumberFormatException, giving status 600 before any thread starts.
			String groupId = StrUtils.nvl(request.getParameter("groupId")).equals("")? "0":request.getParameter("groupId");			
			long nGroupId = Long.parseLong(groupId);
			
			String ftpContentName = StrUtils.nvl(request.getParameter("ftpContentName")).equals("")? "":request.getParameter("ftpContentName");
			String ftpIP = StrUtils.nvl(request.getParameter("ftpIp")).equals("")? "":request.getParameter("ftpIp");		
			String portStr = StrUtils.nvl(request.getParameter("ftpPort")).equals("")? "21":request.getParameter("ftpPort");			
			int port = Integer.parseInt(portStr);
			String ftpLoginId = StrUtils.nvl(request.getParameter("ftpLoginId")).equals("")? "":request.getParameter("ftpLoginId");			
			String ftpPassword = StrUtils.nvl(request.getParameter("ftpPassword")).equals("")? "":request.getParameter("ftpPassword");		
			String ftpDirectory = StrUtils.nvl(request.getParameter("ftpDirectory")).equals("")? "":request.getParameter("ftpDirectory");		
			String ftpRefreshInterval = StrUtils.nvl(request.getParameter("ftpRefreshInterval")).equals("")? "1":request.getParameter("ftpRefreshInterval");
			long nFtpRefreshInterval = Long.parseLong(ftpRefreshInterval);
			String canRefresh = StrUtils.nvl(request.getParameter("canRefresh")).equals("")? "Y":request.getParameter("canRefresh");
			long loginRetryMaxCount = Long.parseLong(StrUtils.nvl(request.getParameter("loginRetryMaxCount")).equals("")? "1":request.getParameter("loginRetryMaxCount"));
			String canLoginRetry = StrUtils.nvl(request.getParameter("canLoginRetry")).equals("")? "Y":request.getParameter("canLoginRetry");
			
			String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar)  + File.separatorChar  + "contents_home";
			// A fresh upper-case UUID is made on each request, so repeating the same request
			// passes a different content ID to the thread.
			String contentId = UUID.randomUUID().toString().toUpperCase();
			boolean scheduledJob = false;

			logger.info("[MagicInfo_FTP_Servlet] " + ftpContentName + ContentUtils.getFolderIp(ftpIP)+ portStr + ftpDirectory +  ftpRefreshInterval + miUserId+ groupId+ ", canRefresh[" + canRefresh + "] loginRetryMaxCount[" + loginRetryMaxCount + "] canLoginRetry[" + canLoginRetry + "]");

			// Slashes in the remote directory become underscores, so it flattens into one folder
			// name; e.g. login "user" with directory "/media/ads" ends in "FTP_<folder
			// ip>_user__media_ads".
			String localPathByIp = (CONTENTS_HOME + File.separator + "FTP_" + ContentUtils.getFolderIp(ftpIP) + '_'+ftpLoginId +'_'+ ftpDirectory.replace('/', '_'));

			String isFileValid = ContentUtils.validateName(localPathByIp);
			
			// validateName returns null for an acceptable name; any other value is put into the
			// exception message.
			if(isFileValid != null)
				throw new IllegalArgumentException("Invalid file name: " + isFileValid);
			
			String validatedFilePath = SecurityUtils.directoryTraversalChecker(localPathByIp, null);	
			// The checker's result must match the input exactly; any rewrite of the path is
			// treated as invalid and throws IOException.
			if(!validatedFilePath.equals(localPathByIp))
				throw new IOException("Invalid file path detected: " + localPathByIp + " -> " + validatedFilePath);
			
			Runnable runFTP = new FtpFileDownloadThread(miUserId, nGroupId, contentId, ftpContentName, ftpIP, port, ftpLoginId, ftpPassword, localPathByIp,
					ftpDirectory, nFtpRefreshInterval, scheduledJob, canRefresh, loginRetryMaxCount, canLoginRetry);

			Thread threadFTP = new Thread(runFTP);

			// The thread is never joined, so the response returns at once and errors raised during
			// the download do not reach this response.
			threadFTP.start();
		} catch(Exception e) {
			// Any exception from parsing, validation or thread setup is answered with status 600
			// and the exception text.
			response.sendError(600, e.toString());
			logger.error(e);
		}
	}
}
