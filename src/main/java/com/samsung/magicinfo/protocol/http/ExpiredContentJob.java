/*
 * Quartz job that finds content past its expiration date and shuts down what depends on it. For
 * each expired record from ContentInfo, it calls two ScheduleInfo methods with the content id and
 * name. For FTP or CIFS media it then rewrites the first stored polling setting with refreshing
 * and login retry turned off, and removes the matching Quartz polling job. Each record runs in its
 * own try block, so a failing record is logged and the loop moves on. A failure while fetching the
 * list ends the run after logging. Progress is written through logger.error with an [INFO] tag.
 */
package com.samsung.magicinfo.protocol.http;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;

import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.apache.xml.security.utils.Base64;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class ExpiredContentJob implements Job
{
	private Logger	logger	= LoggingManagerV2.getLogger(ExpiredContentJob.class);

	/**
	 * 만료된 컨텐츠를 조회하여 스케줄/플레이리스트 만료 처리 및 FTP/CIFS 폴링을 중지한다.
	 */
	public void execute(JobExecutionContext context) throws JobExecutionException
	{
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		logger.error("[INFO][MagicInfo_ExpiredContentJob] START ##################################################");

		try
		{
			// Each element is cast to a Map that must hold content_id, content_name, version_id,
			// media_type and expiration_date. A missing key makes toString throw; the per-record
			// catch logs it and moves on to the next record.
			List expiredContentList = contentInfo.getExpiredContentList();
			logger.error("[INFO][MagicInfo_ExpiredContentJob] expiredContentList = " + expiredContentList.size());

			for (int i = 0; i < expiredContentList.size(); i++)
			{
				try
				{
				Map expiredContentInfo = (Map) expiredContentList.get(i);

				String contentId = expiredContentInfo.get("content_id").toString();
				String contentName = expiredContentInfo.get("content_name").toString();
				// version_id must parse as a long, or the record fails; here it is only logged.
				long versionId = Long.parseLong(expiredContentInfo.get("version_id").toString());
				String mediaType = expiredContentInfo.get("media_type").toString();
				String expirationDate = expiredContentInfo.get("expiration_date").toString();

				logger.error("[INFO][MagicInfo_ExpiredContentJob] CONTENT --------------------------------------------------");
				logger.error("[INFO][MagicInfo_ExpiredContentJob] " + (i + 1) + ". contentId[" + contentId + "],contentName[" + contentName
						+ "],versionId[" + versionId + "],mediaType[" + mediaType + "],expirationDate[" + expirationDate + "]");

				// 파일 만료 스케줄 처리
				scheduleInfo.setExpiredContentTrigger(contentId, contentName);

				// 만료된 파일의 스케줄 처리
				scheduleInfo.setPlaylistWithExpiredContentTrigger(contentId, contentName);

				// Ftp 폴링을 중지하기 위해 설정
				if ("FTP".equals(mediaType))
				{
					// 만료 날짜에 도달한 Ftp 컨텐츠의 등록정보 쿼리
					List ftpContentSettingList = contentInfo.getFtpContentSettingByContentId(contentId);

					// Only the first settings row is used. With no row, the content still gets
					// both schedule calls above but no polling change.
					if (ftpContentSettingList.size() > 0)
					{
						logger.error("[INFO][MagicInfo_ExpiredContentJob] STOP FTP Polling : contentId[" + contentId + "],contentName["
								+ contentName + "]");

						Map ftpContentSettingInfo = (Map) ftpContentSettingList.get(0);

						String serverIp = ftpContentSettingInfo.get("server_ip").toString();
						int serverPort = Integer.parseInt(ftpContentSettingInfo.get("server_port").toString());
						String loginId = ftpContentSettingInfo.get("ftp_user_id").toString();
						// The stored password is Base64-decoded here and re-encoded from its
						// default-charset bytes in the update, so it passes through the rewrite
						// rather than being reset.
						String password = new String(Base64.decode(ftpContentSettingInfo.get("ftp_user_password").toString()));
						String directory = ftpContentSettingInfo.get("ftp_path").toString();
						long refreshInterval = Long.parseLong(ftpContentSettingInfo.get("refresh_interval").toString());
						// The update keeps server, port, account, path, interval and retry limit
						// as stored. It changes only the polling flags: canRefresh becomes N, the
						// login retry count is reset to 0, and canLoginRetry becomes N.
						String canRefresh = "N";
						// 로그인 최대 시도횟수
						long loginRetryMaxCount = Long.parseLong(ftpContentSettingInfo.get("login_retry_max_count").toString());
						// FTP 로그인 시도 횟수
						long loginRetryCount = 0;
						// 로그인 재시도 여부
						String canLoginRetry = "N";

						/* 만료 날짜에 도달했으므로 해당 Ftp 설정정보의 폴링을 중지시킨다. */
						contentInfo.updateFtpSettingByContentId(contentId, contentName, serverIp, serverPort, loginId, Base64.encode(password
								.getBytes()), directory, refreshInterval, canRefresh, loginRetryMaxCount, loginRetryCount, canLoginRetry);

						// CommonUtils.deleteJob is given FTP_ plus the content id in group
						// UpdateFtpContentService; content id ABC gives job FTP_ABC.
						String schedulerJobName = "FTP_" + contentId;
						String schedulerJobGroup = "UpdateFtpContentService";

						/* 해당 Ftp 콘텐츠의 Quartz 정보를 삭제한다. */
						CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);
					}
				}
				else if ("CIFS".equals(mediaType))
				{
					// 만료 날짜에 도달한 CIFS 컨텐츠의 등록정보 쿼리
					List cifsContentSettingList = contentInfo.getCifsContentSettingByContentId(contentId);

					if (cifsContentSettingList.size() > 0)
					{
						logger.error("[INFO][MagicInfo_ExpiredContentJob] STOP CIFS Polling : contentId[" + contentId + "],contentName["
								+ contentName + "]");

						Map cifsContentSettingInfo = (Map) cifsContentSettingList.get(0);

						// Unlike the FTP branch, the CIFS settings pass no port; the account comes
						// from cifs_user_id and the folder from remote_dir.
						String serverIp = cifsContentSettingInfo.get("server_ip").toString();
						String loginId = cifsContentSettingInfo.get("cifs_user_id").toString();
						String password = new String(Base64.decode(cifsContentSettingInfo.get("cifs_user_password").toString()));
						String directory = cifsContentSettingInfo.get("remote_dir").toString();
						long refreshInterval = Long.parseLong(cifsContentSettingInfo.get("refresh_interval").toString());

						// Same flag changes as the FTP branch: stop refreshing, zero the login
						// retry count and turn off login retry.
						String canRefresh = "N";

						long loginRetryMaxCount = Long.parseLong(cifsContentSettingInfo.get("login_retry_max_count").toString());
						long loginRetryCount = 0;
						String canLoginRetry = "N";

						/* 만료 날짜에 도달했으므로 해당 CIFS 설정정보의 폴링을 중지시킨다. */
						contentInfo.updateCifsSettingByContentId(contentId, contentName, serverIp, loginId, Base64.encode(password.getBytes()),
								directory, refreshInterval, canRefresh, loginRetryMaxCount, loginRetryCount, canLoginRetry);

						// Content id ABC gives job CIFS_ABC in group UpdateCifsContentService.
						String schedulerJobName = "CIFS_" + contentId;
						String schedulerJobGroup = "UpdateCifsContentService";

						/* 해당 CIFS 콘텐츠의 Quartz 정보를 삭제한다. */
						CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);
					}
				}
				}
				catch (Exception e)
				{
					logger.error("[MagicInfo_ExpiredContentJob] ", e);
				}
			}
		}
		catch (Exception e)
		{
			// Reached when fetching the list itself fails, so no record is processed in this run.
			logger.error("[MagicInfo_ExpiredContentJob] ", e);
		}

		logger.error("[INFO][MagicInfo_ExpiredContentJob] END ##################################################");

	}
}
