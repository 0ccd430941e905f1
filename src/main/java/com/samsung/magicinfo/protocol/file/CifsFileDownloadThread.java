/*
 * Runs one CIFS fetch on a worker thread by passing its stored inputs to the CifsFilesToDownload
 * singleton. One constructor captures separate connection and content values for a first run, and
 * the other keeps a clone of a queued message. run() picks the call by whether that message is
 * null.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.msgqueue.vo.MsgVO;

import org.apache.logging.log4j.Logger;

public class CifsFileDownloadThread implements Runnable {
	
	private Logger logger = LoggingManagerV2.getLogger(getClass());
	
	String miUserId = "";
    long groupId = 0;
    String contentId = "";
    String contentName = "";
    String serverIp = "";
    String loginId = "";
    String password = "";
    String localPathByIp = "";
    String directory = "";
    long refreshInterval = 0;
    boolean scheduledJob = false;
    String canRefresh = "";
    long loginRetryCount = 0;
    String canLoginRetry = "";
    
	/**
	 * Stays null when the field-based constructor is used, which is what run() checks to choose
	 * the first-run path.
	 */
	MsgVO msgVO = null;
	
	public CifsFileDownloadThread(String miUserId, long groupId, String contentId, String contentName,
		String serverIp, String loginId, String password, String localPathByIp,
		String directory, long refreshInterval, boolean scheduledJob, String canRefresh , long loginRetryCount, String canLoginRetry) {
		
		this.miUserId = miUserId;
		this.groupId = groupId;
		this.contentId = contentId;
		this.contentName = contentName;
		this.serverIp = serverIp;
		this.loginId = loginId;
		this.password = password;
		this.localPathByIp = localPathByIp;
		this.directory = directory;
		this.refreshInterval = refreshInterval;
		this.scheduledJob = scheduledJob;
		this.canRefresh = canRefresh;
		this.loginRetryCount = loginRetryCount;
		this.canLoginRetry = canLoginRetry;
	}
	
	public CifsFileDownloadThread (MsgVO _msgVO) {
		// Keeps the result of clone() instead of the caller's reference; a null argument throws
		// NullPointerException here.
		msgVO = (MsgVO)_msgVO.clone();
	}

	public void run() {
		CifsFilesToDownload cifsFilesToDownload = CifsFilesToDownload.getInstance();

		try {
			// Fields from the first constructor go to the parameter overload; a stored message
			// goes to the MsgVO overload.
			if (msgVO == null) {
				// 최초 실행
				cifsFilesToDownload.getCifsFiles(miUserId, groupId, contentId, contentName, serverIp, loginId, password, localPathByIp,  directory, refreshInterval, scheduledJob, canRefresh, loginRetryCount, canLoginRetry);
			}
			else {
				cifsFilesToDownload.getCifsFiles(msgVO);
			}
		}
		catch (Exception e) {
			// Every failure is only logged and the boolean result is discarded, so the thread ends
			// quietly.
			logger.error("", e);
		}		
	}
}
