/*
 * Quartz job that starts a background CIFS download for one content item. It takes the content id
 * from the job name, loads that item's first CIFS setting row, and removes its own scheduled job
 * when the row is marked deleted. Otherwise, when every required setting is present, the ready
 * flag is "Y" and refresh is "Y", it sets the ready flag to "N" and starts a
 * CifsFileDownloadThread without waiting for it. Every error is logged and swallowed, so Quartz
 * never sees the job fail.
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

/**
 * Scheduled CIFS content download job
 * 
 */
public class CifsContentScheduleJob implements Job
{
	private static Logger	logger	= LoggingManagerV2.getLogger(CifsContentScheduleJob.class);

	protected final ResourceBundleMessageSource rms = new ResourceBundleMessageSource();

	public void execute(JobExecutionContext jobexecutioncontext) throws JobExecutionException
	{
		try
		{
			// A missing CONTENTS_HOME setting throws out of this block and is only logged.
			String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME");
			CONTENTS_HOME = CONTENTS_HOME.replace('/', File.separatorChar);
			CONTENTS_HOME += File.separatorChar + "contents_home";

			String contentId = jobexecutioncontext.getJobDetail().getKey().getName();
			// Removes every "CIFS_" occurrence, not just a leading one; e.g. "CIFS_123" becomes
			// "123".
			contentId = contentId.replace("CIFS_", "");

			ContentInfo contentInfo = ContentInfoImpl.getInstance();
			List cifsContentSettingList = contentInfo.getCifsContentSettingByContentId(contentId);

			// No setting row for this content means nothing to do; the job is left scheduled.
			if (cifsContentSettingList.size() == 0)
			{
				return;
			}
			// Only the first row is used when several match.
			Map cifsListInfo = (Map) cifsContentSettingList.get(0);

			String cifsContentId = (String) cifsListInfo.get("content_id");
			String cifsContentName = (String) cifsListInfo.get("content_name");
			String cifsIP = (String) cifsListInfo.get("server_ip");
			String cifsLoginId = (String) cifsListInfo.get("cifs_user_id");
			String cifsPassword = (String) cifsListInfo.get("cifs_user_password");
			String cifsDirectory = (String) cifsListInfo.get("remote_dir");

			String isDeleted = (String) cifsListInfo.get("is_deleted");
			// These unboxing casts throw a NullPointerException when the column is null, which the
			// final catch logs.
			long cifsRefreshInterval = (Long) cifsListInfo.get("refresh_interval");
			String canRefresh = (String) cifsListInfo.get("can_refresh");
			long loginRetryMaxCount = (Long) cifsListInfo.get("login_retry_max_count");
			long loginRetryCount = (Long) cifsListInfo.get("login_retry_count");
			String canLoginRetry = (String) cifsListInfo.get("can_login_retry");

			ContentInfo cInfo = ContentInfoImpl.getInstance();
			int maxSizeOfDirectory = 50;
			boolean isValid = true;
			// Query in DB
			String miUserId = cInfo.getContentOrgCreatorId(cifsContentId);
			long groupId = cInfo.getGroupIdByContentId(cifsContentId);

			// Content with no recorded creator falls back to "admin" for the local path and the
			// thread.
			if (miUserId == null || miUserId.equalsIgnoreCase(""))
			{
				miUserId = "admin";
			}

			// Only the last 50 characters of the remote directory are used for the local path, e.g.
			// 60 characters keep positions 10 to 59; the thread gets the whole directory.
			String localCifsDirectory = cifsDirectory;
			if (cifsDirectory.length() > maxSizeOfDirectory)
			{
				localCifsDirectory = cifsDirectory.substring(cifsDirectory.length() - maxSizeOfDirectory, cifsDirectory.length());
			}
			// The local path is built from the IP, the login id, the shortened directory and the
			// user, under CONTENTS_HOME/contents_home.
			String localPathByIp = ContentUtils.getCifsLocalPath(CONTENTS_HOME, cifsIP, cifsLoginId, localCifsDirectory, miUserId);

			CifsFileDownloadThread cifsFileDownloadThread = null;
			logger.info("[MagicInfo_CIFS_JOB] " + cifsContentName + "|" + cifsIP + "|" + cifsLoginId + "|D:" + cifsDirectory + "|I:"
					+ cifsRefreshInterval + " by " + miUserId + " in " + groupId + ", is deleted : " + isDeleted + ", canRefresh[" + canRefresh
					+ "] loginRetryMaxCount[" + loginRetryMaxCount + "] loginRetryCount[" + loginRetryCount + "] canLoginRetry[" + canLoginRetry
					+ "]");

			// A deleted item removes its own job, named "CIFS_" plus the id in group
			// "UpdateCifsContentService", so later schedules stop firing; no download is started.
			if ("Y".equalsIgnoreCase(isDeleted))
			{
				String schedulerJobName = "CIFS_" + contentId;
				String schedulerJobGroup = "UpdateCifsContentService";
				CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);
				isValid = false;
			}
			else if (StringUtils.isEmpty(cifsContentName) || StringUtils.isEmpty(cifsIP) || StringUtils.isEmpty(cifsLoginId) || StringUtils.isEmpty(cifsPassword) || StringUtils.isEmpty(cifsDirectory) || cifsRefreshInterval == 0L || StringUtils.isEmpty(canRefresh) || loginRetryMaxCount == 0L || StringUtils.isEmpty(canLoginRetry))
			{
				isValid = false;
			}

			if (isValid)
			{
				// The ready flag blocks overlapping runs; only "Y" (any case) lets a new thread
				// start.
				String isReady = cInfo.getIsReadyForNextCifsThread(cifsContentId);
				logger.info("[MagicInfo_CIFS_JOB] Start CifsFileDownloadThread " + isReady);

				try
				{
					// isDeleted must be "N" explicitly; a null or other value starts nothing.
					if (isValid && "Y".equalsIgnoreCase(isReady) && "N".equalsIgnoreCase(isDeleted))
					{
						// Unlike the other flag checks, this comparison is case-sensitive, so "y"
						// does not start a download.
						if ("Y".equals(canRefresh))
						{
							boolean scheduledJob = true;
							// Cleared before the thread starts, so a run that fires while this
							// download is going sees "N" and does nothing.
							cInfo.setIsReadyForNextCifsThread("N", contentId);
							cifsFileDownloadThread = new CifsFileDownloadThread(miUserId, groupId, cifsContentId, cifsContentName, cifsIP, cifsLoginId, cifsPassword, localPathByIp, cifsDirectory, cifsRefreshInterval, scheduledJob, canRefresh, loginRetryMaxCount, canLoginRetry);

							Runnable runCifs = (cifsFileDownloadThread);
							Thread threadCifs = new Thread(runCifs);
							logger.info("[MagicInfo_CIFS_JOB] threadCount   " + Thread.activeCount());
							logger.info("[MagicInfo_CIFS_JOB] CurrentThread " + Thread.currentThread().getName());
							// The thread is started and not joined, so execute returns while the
							// download runs.
							threadCifs.start();
						}
					}
				}
				catch (Exception ex)
				{
					// Errors while starting the download are logged here and do not reach the
					// outer handlers.
					logger.error("", ex);
				} 
			}
		}
		catch (ConfigException e)
		{
			// Logged without rethrowing as JobExecutionException, so Quartz treats the run as
			// completed.
			logger.error(e);
		}
		catch (SQLException e)
		{
			logger.error(e);
		}
		catch (Exception e)
		{
			logger.error(e);
		}
	}
}
