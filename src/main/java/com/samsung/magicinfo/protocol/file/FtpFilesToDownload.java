/*
 * Lazily created singleton that passes FTP download requests to a new FtpGetFiles object on each
 * call and returns that object's boolean result. One overload takes the server, login, path and
 * refresh settings as separate arguments and calls getFtpFiles; the other takes a queued MsgVO and
 * calls getFtpFilesNext instead.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.magicinfo.msgqueue.vo.MsgVO;

import java.sql.SQLException;

public class FtpFilesToDownload {

	private static volatile FtpFilesToDownload instance;

	public static FtpFilesToDownload getInstance() {
		// Double-checked locking: the volatile field lets the second null check, made under the
		// class lock, see a fully built instance, so concurrent first callers still create only
		// one.
		if (instance == null) {
			synchronized (FtpFilesToDownload.class) {
				if (instance == null) {
					instance = new FtpFilesToDownload();
				}
			}
		}
		return instance;
	}

	public boolean getFtpFiles(String miUserId, long groupId, String contentId, String contentName, String serverIp,
			int serverPort, String loginId, String password, String localPathByIp, String directory,
			long refreshInterval, boolean scheduledJob, String canRefresh, long loginRetryMaxCount, String canLoginRetry)
			throws SQLException {

		boolean ret = false;

		FtpGetFiles ftpGetFiles = new FtpGetFiles(miUserId, groupId, contentId, contentName, serverIp, serverPort,
				loginId, password, localPathByIp, directory, refreshInterval, scheduledJob, canRefresh, loginRetryMaxCount, canLoginRetry);
		ret = ftpGetFiles.getFtpFiles();
		return ret;

	}
	
	public boolean getFtpFiles(MsgVO msgVO) throws SQLException {

		boolean ret = false;

		FtpGetFiles ftpGetFiles = new FtpGetFiles(msgVO);
		ret = ftpGetFiles.getFtpFilesNext();
		return ret;

	}
	
}
