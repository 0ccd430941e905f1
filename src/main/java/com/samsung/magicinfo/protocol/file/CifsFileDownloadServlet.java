/*
 * Starts a background download of content from a CIFS share into a local folder under the
 * configured contents home, on behalf of the signed-in user. doGet hands every request to doPost.
 * doPost checks the caller, reads the share details from request parameters with defaults, builds
 * the smb URL and the local folder path, then passes them all to a CifsFileDownloadThread running
 * on a new thread.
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

public class CifsFileDownloadServlet extends HttpServlet {
	private static final long serialVersionUID = -1937920273302329386L;
	private Logger logger = LoggingManagerV2.getLogger(CifsFileDownloadServlet.class);	

	/**
	 * GET requests take the same path as POST, so both verbs accept identical parameters.
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");
		doPost(request, response);
	} 
	
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");
		
		try {
			// the content is made as the signed-in caller; a named user must be that caller
			String loginUserId = SecurityUtils.getLoginUserId();
			// An empty or absent miUserId falls back to the login user, so the check below only
			// rejects a request when nobody is signed in or a different user is named.
			String miUserId = StrUtils.nvl(request.getParameter("miUserId")).equals("") ? loginUserId : request.getParameter("miUserId");
			if (loginUserId.equals("") || !miUserId.equals(loginUserId)) {
				response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Authorization Failed.");
				return;
			}
			String groupId = StrUtils.nvl(request.getParameter("groupId")).equals("") ? "0" : request.getParameter("groupId");
			// A non-numeric groupId such as "abc" makes parseLong throw NumberFormatException,
			// which the catch below turns into status 600.
			long nGroupId = Long.parseLong(groupId);
			String cifsContentName = StrUtils.nvl(request.getParameter("cifsContentName")).equals("") ? "" : request.getParameter("cifsContentName");
			String cifsIP = StrUtils.nvl(request.getParameter("cifsIp")).equals("") ? "" : request.getParameter("cifsIp");
			String cifsLoginId = StrUtils.nvl(request.getParameter("cifsLoginId")).equals("") ? "" : request.getParameter("cifsLoginId");
			String cifsPassword = StrUtils.nvl(request.getParameter("cifsPassword")).equals("") ? "" : request.getParameter("cifsPassword");
			String cifsDirectory = StrUtils.nvl(request.getParameter("cifsDirectory")).equals("") ? "" : request.getParameter("cifsDirectory");
			// An empty interval becomes 1 before parsing, and an empty canRefresh below becomes
			// "Y".
			String cifsRefreshInterval = StrUtils.nvl(request.getParameter("cifsRefreshInterval")).equals("") ? "1" : request.getParameter("cifsRefreshInterval");
			long nCifsRefreshInterval = Long.parseLong(cifsRefreshInterval);
			String canRefresh = StrUtils.nvl(request.getParameter("canRefresh")).equals("") ? "Y" : request.getParameter("canRefresh");
			long loginRetryMaxCount = Long.parseLong(StrUtils.nvl(request.getParameter("loginRetryMaxCount")).equals("") ? "1" : request.getParameter("loginRetryMaxCount"));
			String canLoginRetry = StrUtils.nvl(request.getParameter("canLoginRetry")).equals("") ? "Y" : request.getParameter("canLoginRetry");
				
			// Forward slashes in the configured path become the platform separator, so on Windows
			// "C:/data" becomes "C:\data\contents_home".
			String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
			// Each request gets a new uppercase UUID, so repeated calls never reuse a content id.
			String contentId = UUID.randomUUID().toString().toUpperCase();
			cifsDirectory = "smb://" + cifsIP + cifsDirectory;
			// One local folder per server and login id pair, so requests for the same share and
			// account write to the same folder.
			String localPathByIp = SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separator + "CIFS_" + ContentUtils.getFolderIp(cifsIP) + '_' + cifsLoginId, null);
			
			logger.info("[MagicInfo_CIFS_Servlet] " + cifsContentName + ContentUtils.getFolderIp(cifsIP) + cifsLoginId +cifsDirectory + cifsRefreshInterval + " by " + miUserId + " in " + groupId + ", canRefresh[" + canRefresh + "] loginRetryMaxCount[" + loginRetryMaxCount + "] canLoginRetry[" + canLoginRetry +"]");
			
			boolean scheduledJob = false;	
			
			Runnable runCifs = new CifsFileDownloadThread(
				miUserId, nGroupId, contentId, cifsContentName, cifsIP, cifsLoginId, cifsPassword, localPathByIp, cifsDirectory, nCifsRefreshInterval, scheduledJob, canRefresh, loginRetryMaxCount, canLoginRetry
			);
					
			Thread threadCifs = new Thread(runCifs);
			// The request returns as soon as the thread starts, so errors raised inside the
			// download never reach this response.
			threadCifs.start();
			
		}
		catch(Exception e) {
			// Status 600 is outside the standard HTTP range, and the exception text is sent as the
			// message.
			response.sendError(600, e.toString());
			logger.error(e);
		}
	}
}
