/*
 * Runs as a Quartz job that starts an FTP download for one content item whose ID is taken from the
 * job's key name. It reads that content's FTP settings row, the content's creator and its group,
 * then derives a local storage path under the contents home. If the row is flagged deleted, the
 * job unschedules itself. If a required setting is missing, it does nothing. Otherwise it starts a
 * separate FtpFileDownloadThread, but only when the content's ready flag is "Y". It first sets
 * that flag to "N" so that later firings skip the content while the download is running.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.ContentUtils;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.File;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.context.support.ResourceBundleMessageSource;

public class FtpContentScheduleJob implements Job {
	private static Logger logger = LoggingManagerV2.getLogger(FtpContentScheduleJob.class);
	protected final ResourceBundleMessageSource rms = new ResourceBundleMessageSource();

	public void execute(JobExecutionContext context)
			throws JobExecutionException {
		try {
			// The path comes from the CONTENTS_HOME setting with forward slashes converted to the
			// platform separator, plus a "contents_home" subfolder.
			String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
			
			// A job keyed "FTP_123" yields content ID "123". Every "FTP_" in the name is removed,
			// not only a leading one.
			String contentId = context.getJobDetail().getKey().getName().replace("FTP_", "");
			
			ContentInfo contentInfo = ContentInfoImpl.getInstance();
			List ftpContentSettingList = contentInfo.getFtpContentSettingByContentId(contentId);
			
			// A content with no FTP settings row ends the run quietly, and the job stays
			// scheduled.
			if(ftpContentSettingList.size() == 0)
				return;
			
			// Only the first settings row is used, even if the query returns several.
			Map ftpListInfo = (Map)ftpContentSettingList.get(0);
			
			String ftpContentId = (String) ftpListInfo.get("content_id");
			String ftpContentName = (String) ftpListInfo.get("content_name");
			String ftpIP = (String) ftpListInfo.get("server_ip");
			// The port is stored as a string. A non-numeric value throws here, and the outermost
			// catch logs it, so this run does nothing.
			int port = Integer.parseInt((String) ftpListInfo.get("server_port"));
			String ftpLoginId = (String) ftpListInfo.get("ftp_user_id");
			String ftpPassword = (String) ftpListInfo.get("ftp_user_password");
			String ftpDirectory = (String) ftpListInfo.get("ftp_path");
			String isDeleted = (String) ftpListInfo.get("is_deleted");

			// These casts unbox Long values. A null column throws here and ends the run through
			// the outer catch.
			long ftpRefreshInterval = (Long)ftpListInfo.get("refresh_interval");
			String canRefresh = (String) ftpListInfo.get("can_refresh");
			long loginRetryMaxCount = (Long)ftpListInfo.get("login_retry_max_count");
			long loginRetryCount = (Long)ftpListInfo.get("login_retry_count");
			String canLoginRetry = (String) ftpListInfo.get("can_login_retry");

			ContentInfo cInfo = ContentInfoImpl.getInstance();
			int maxSizeOfDirectory = 50;


			boolean isValid = true;

			String miUserId = cInfo.getContentOrgCreatorId(ftpContentId);
			long groupId = cInfo.getGroupIdByContentId(ftpContentId);

			// A content with no recorded creator is stored under the "admin" user's path.
			if (miUserId == null || miUserId.equalsIgnoreCase("")) {
				miUserId = "admin";
			}

			String localFtpDirectory = ftpDirectory;
			// Only the last 50 characters of a long remote path are kept for the local folder. For
			// example, a 60-character path becomes substring(10, 60). The thread still receives
			// the full remote path.
			if (ftpDirectory.length() > maxSizeOfDirectory) {
				localFtpDirectory = ftpDirectory.substring(ftpDirectory.length() - maxSizeOfDirectory, ftpDirectory.length());
			}

			logger.info("[MagicInfo_FTP_JOB] " + ftpContentName + "|" + ftpIP + "|" + port + "|" + ftpLoginId + "|D:" + ftpDirectory + " by " + miUserId + " in " + groupId + ", is deleted : "+ isDeleted + ", canRefresh[" + canRefresh + "] loginRetryMaxCount[" + loginRetryMaxCount + "] loginRetryCount[" + loginRetryCount + "] canLoginRetry[" + canLoginRetry + "]");

			String localPathByIp = ContentUtils.getFtpLocalPath(CONTENTS_HOME,ftpIP,ftpLoginId, localFtpDirectory, miUserId);

			// A deleted FTP content has its scheduled job removed
			if ("Y".equalsIgnoreCase(isDeleted)) {
				// This rebuilds the name and group the job is registered under, so deleting it
				// stops all future firings for this content.
				String schedulerJobName = "FTP_"+contentId;
				String schedulerJobGroup = "UpdateFtpContentService";

				CommonUtils.deleteJob(schedulerJobName	, schedulerJobGroup);
				isValid = false;
			} else if (StringUtils.isEmpty(ftpContentName)
					|| StringUtils.isEmpty(ftpIP)
					|| StringUtils.isEmpty(ftpLoginId)
					|| StringUtils.isEmpty(ftpPassword)
					|| StringUtils.isEmpty(ftpDirectory)
					|| ftpRefreshInterval == 0L
					|| StringUtils.isEmpty(canRefresh)
					|| loginRetryMaxCount == 0L
					|| StringUtils.isEmpty(canLoginRetry)) {
				// An incomplete setting, or a zero interval or retry maximum, skips this firing
				// without a log entry. The job remains scheduled and will check again on its next
				// trigger.
				isValid = false;
			}

			String isReady = null;

			if (isValid) {
				isReady = cInfo.getIsReadyForNextFtpThread(ftpContentId);

				logger.info("[MagicInfo_FTP_JOB] " + "Start FtpFileDownloadThread " + isReady);

				try {
					if (isValid && isReady.equalsIgnoreCase("Y") ){
						if ("N".equalsIgnoreCase(isDeleted)) {
							if ("Y".equals(canRefresh)) {
								boolean scheduledJob = true;

								// Clearing the ready flag before the thread starts means
								// overlapping firings read "N" and launch no second download for
								// the same content.
								cInfo.setIsReadyForNextFtpThread("N", contentId);

								Runnable runFTP = new FtpFileDownloadThread(miUserId, groupId, contentId, ftpContentName, ftpIP, port, ftpLoginId, ftpPassword, localPathByIp, ftpDirectory,
										ftpRefreshInterval, scheduledJob, canRefresh, loginRetryMaxCount, canLoginRetry);
								Thread threadFTP = new Thread(runFTP);

								logger.info("[MagicInfo_FTP_JOB] " + "threadCount   " + Thread.activeCount());
								logger.info("[MagicInfo_FTP_JOB] " + "CurrentThread " + Thread.currentThread().getName());

								// The job returns right after starting the thread and does not
								// wait for the download to finish.
								threadFTP.start();
							}
						}
					}
				} catch (Exception ex) {
					// A failure in the readiness check or thread setup is logged with the content
					// name and ID. The exception does not reach Quartz.
					logger.error("[MagicInfo_FTP_JOB] " + ftpContentName + "[" + contentId + "]", ex);
				}
			}
		} catch (ConfigException e) {
			logger.error("[MagicInfo_FTP_JOB] ", e);
		} catch (SQLException e) {
			logger.error("[MagicInfo_FTP_JOB] ", e);
		} catch (Exception e) {
			logger.error("[MagicInfo_FTP_JOB] ", e);
		}
	}
}
