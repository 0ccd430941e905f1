/*
 * Wraps one FTP download run as a Runnable so it can execute on its own thread. All of the work is
 * delegated to the FtpFilesToDownload singleton's getFtpFiles. One constructor takes the full set
 * of connection and refresh settings as fields. The other takes a MsgVO, and run chooses between
 * the two calls depending on which constructor was used.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.msgqueue.vo.MsgVO;

import java.sql.SQLException;

import org.apache.logging.log4j.Logger;

public class FtpFileDownloadThread implements Runnable {
	private Logger logger = LoggingManagerV2.getLogger(this.getClass());

	String miUserId = "";
	long groupId = 0;
	String contentId = "";
	String contentName = "";
	String serverIp = "";
	/**
	 * Port 21 is only a default. The settings constructor overwrites it, and the MsgVO path never
	 * reads it.
	 */
	int serverPort = 21;
	String loginId = "";
	String password = "";
	String localPathByIp = "";
	String directory = "";
	long refreshInterval = 0L;
	boolean scheduledJob = false;
	String canRefresh = "";
	long loginRetryMaxCount = 0L;
	String canLoginRetry = "";
	MsgVO msgVO = null;

	public FtpFileDownloadThread(String miUserId, long groupId, String contentId, String contentName, String serverIp, int serverPort, String loginId, String password, 
			String localPathByIp, String directory, long refreshInterval, boolean scheduledJob, String canRefresh, long loginRetryMaxCount, String canLoginRetry) {
		this.miUserId = miUserId;
		this.groupId = groupId;
		this.contentId = contentId;
		this.contentName = contentName;
		this.serverIp = serverIp;
		this.serverPort = serverPort;
		this.loginId = loginId;
		this.password = password;
		this.localPathByIp = localPathByIp;
		this.directory = directory;
		this.refreshInterval = refreshInterval;
		this.scheduledJob = scheduledJob;
		this.canRefresh = canRefresh;
		this.loginRetryMaxCount = loginRetryMaxCount;
		this.canLoginRetry = canLoginRetry;
	}

	public FtpFileDownloadThread(MsgVO msgVO) {
		// The runnable keeps the result of clone() rather than the caller's reference.
		this.msgVO = (MsgVO)msgVO.clone();
	}

	public void run() {
		FtpFilesToDownload ftpFilesToDownload = FtpFilesToDownload.getInstance();

		try {
			// msgVO is set only by the MsgVO constructor, so a null value means the runnable was
			// built from explicit settings.
			if (msgVO == null) {
				ftpFilesToDownload.getFtpFiles(miUserId, groupId, contentId, contentName, serverIp, serverPort, loginId, password, localPathByIp,
						directory, refreshInterval, scheduledJob, canRefresh, loginRetryMaxCount, canLoginRetry);
			} else {
				ftpFilesToDownload.getFtpFiles(msgVO);
			}
		} catch (SQLException e) {
			// Only SQLException is caught and logged here. Any other exception escapes run and
			// ends the thread.
			logger.error("", e);
		}
	}
}
