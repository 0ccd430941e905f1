package com.samsung.magicinfo.restapi.contents.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.file.FtpContentScheduleJob;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.contents.model.V2AdsContentPublisherInfo;
import com.samsung.magicinfo.restapi.contents.model.V2AdsContentSettingResource;
import com.samsung.magicinfo.restapi.contents.model.V2FtpContentSettingResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.apache.xml.security.utils.Base64;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService {

	protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);

	private String CONTENTS_HOME = null;
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Upload Authority', 'Content Manage Authority')")
	public V2FtpContentSettingResource updateFtpContent(
			String contentId,
			V2FtpContentSettingResource resource) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(
				RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
		RestAPIAuthorityCheckUtil.checkAuthority(
				RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, SecurityUtils.getLoginUserId());
		if (!StrUtils.nvl(resource.getGroupId()).equals("")) {
			RestAPIAuthorityCheckUtil.checkAuthority(
					RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT,
					Long.valueOf(Long.parseLong(resource.getGroupId())));
		}
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		UserGroupInfoImpl.getInstance();
		new LinkedHashMap<>();

		String resultMessage = "Edit operation successful.";

		String newContentName = resource.getFtpContentName();

		String newServerIp = resource.getFtpIP();

		String portStr = resource.getPortStr().equals("") ? "21" : resource.getPortStr();

		String newLoginId = resource.getFtpLoginId();
		String newLoginPw = resource.getFtpPassword();

		String newDirectory = resource.getFtpDirectory();
		String tmpRefreshInterval = resource.getFtpRefreshInterval();
		long newRefreshInterval = Long.parseLong(StringUtils.isEmpty(tmpRefreshInterval) ? "1" : tmpRefreshInterval);
		String newCanRefresh = resource.getCanRefresh();
		String tmpLoginRetryMaxCount = resource.getLoginRetryMaxCount();
		long newLoginRetryMaxCount = Long.parseLong(StringUtils.isEmpty(tmpLoginRetryMaxCount) ? "1" : tmpLoginRetryMaxCount);
		long newLoginRetryCount = 0;
		String newCanLoginRetry = resource.getCanLoginRetry();

		if (portStr != null && !portStr.isEmpty()) {
			long portNumber = Long.parseLong(portStr);
			final int minPortNumber = 0x00;
			final int maxPortNumber = 0xFFFF;
			
			if(portNumber < minPortNumber || maxPortNumber < portNumber)
				throw new RestServiceException(
						RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
		}
		
		int newServerPort = Integer.parseInt(portStr);

		List oldSettings = cInfo.getFtpContentSettingByContentId(contentId);

		if (oldSettings != null && oldSettings.size() > 0) {
			Map setting = (Map) oldSettings.get(0);
			newContentName = newContentName.isEmpty() ? setting.get("content_name")
					.toString() : newContentName;
			newServerIp = newServerIp.isEmpty() ? setting.get("server_ip")
					.toString() : newServerIp;
			portStr = resource.getPortStr().equals("") ? setting.get("server_port")
					.toString() : resource.getPortStr();
			newLoginId = newLoginId.isEmpty() ? setting.get("ftp_user_id")
					.toString() : newLoginId;
			newLoginPw = newLoginPw.isEmpty() ? new String(Base64.decode(
							(String)setting.get("ftp_user_password"))) : newLoginPw;
			newDirectory = newDirectory.isEmpty() ? setting.get("ftp_path")
					.toString() : newDirectory;

			tmpRefreshInterval = resource.getFtpRefreshInterval().isEmpty() ? setting.get("refresh_interval")
					.toString() : tmpRefreshInterval;
			newRefreshInterval = resource.getFtpRefreshInterval().isEmpty() ?
					Long.parseLong(setting.get("refresh_interval").toString()) : newRefreshInterval;

			newCanRefresh = newCanRefresh.isEmpty() ? setting.get("can_refresh")
					.toString() : newCanRefresh;

			tmpLoginRetryMaxCount = resource.getLoginRetryMaxCount().isEmpty() ? setting.get("login_retry_max_count")
					.toString() : tmpLoginRetryMaxCount;
			newLoginRetryMaxCount = resource.getLoginRetryMaxCount().isEmpty() ?
					Long.valueOf(setting.get("login_retry_max_count").toString()) : newLoginRetryMaxCount;

			newLoginRetryCount = Long.valueOf(setting.get("login_retry_count").toString());

			newCanLoginRetry = newCanLoginRetry.isEmpty() ? setting.get("can_login_retry").toString() : newCanLoginRetry;

			if (portStr != null && !portStr.isEmpty()) {
				long portNumber = Long.parseLong(portStr);
				final int minPortNumber = 0x00;
				final int maxPortNumber = 0xFFFF;
				
				if(portNumber < minPortNumber || maxPortNumber < portNumber)
					throw new RestServiceException(
							RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
			}
			newServerPort = Integer.parseInt(portStr);
		}

		if (StringUtils.isEmpty(newContentName) || StringUtils.isEmpty(newServerIp)
				|| StringUtils.isEmpty(newLoginId)
				|| StringUtils.isEmpty(newLoginPw)
				|| StringUtils.isEmpty(newDirectory)
				|| StringUtils.isEmpty(tmpRefreshInterval)
				|| StringUtils.isEmpty(newCanRefresh)
				|| StringUtils.isEmpty(tmpLoginRetryMaxCount)
				|| StringUtils.isEmpty(newCanLoginRetry)) {
			throw new RestServiceException(
					RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "Remote Content");
		}

		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		String miUserId = contentInfo.getContentOrgCreatorId(contentId);
		final int maxSizeOfDirectory = 50;

		if (miUserId == null || miUserId != null && miUserId.isEmpty()) {
			miUserId = "admin";
		}

		if (newDirectory.length() > maxSizeOfDirectory) {
			newDirectory = newDirectory.substring(
				newDirectory.length() - maxSizeOfDirectory, newDirectory.length());
		}

		List ftpSettingList = contentInfo.getFtpContentSettingByContentId(contentId);

		if (ftpSettingList.size() == 0) {
			throw new RestServiceException(
					RestExceptionCode.DATA_NOT_FOUND_FORMAT, "content");
		}

		Map ftpSettingInfo = (Map) ftpSettingList.get(0);

		String isDeleted = (String) ftpSettingInfo.get("is_deleted");

		String isReady = contentInfo.getIsReadyForNextFtpThread(contentId);

		if ("Y".equalsIgnoreCase(isDeleted)) {
			throw new RestServiceException(
					RestExceptionCode.DATA_NOT_FOUND_FORMAT, "content");
		}

		if ("N".equalsIgnoreCase(isReady)) {
			throw new RestServiceException(
					RestExceptionCode.BAD_REQUEST_CONTENT_EDIT_FAIL_WHILE_DOWNLOADING);
		}

		
		contentInfo.setIsReadyForNextFtpThread("N", contentId);
		org.apache.commons.net.ftp.FTPClient client = null;

		try {
			String oldContentName = (String) ftpSettingInfo.get("content_name");
			String oldServerIp = (String) ftpSettingInfo.get("server_ip");
			int oldServerPort = Integer.parseInt(ftpSettingInfo.get("server_port")
					.toString());
			String oldLoginId = (String) ftpSettingInfo.get("ftp_user_id");
			String oldLoginPw = new String(Base64.decode((String) 
					ftpSettingInfo.get("ftp_user_password")));
			String oldDirectory = (String) ftpSettingInfo.get("ftp_path");
			long oldRefreshInterval = Long.parseLong(ftpSettingInfo.get("refresh_interval")
					.toString());
			String oldCanRefresh = (String) ftpSettingInfo.get("can_refresh");
			long oldLoginRetryMaxCount = Long.parseLong(ftpSettingInfo.get("login_retry_max_count").toString());
			String oldCanLoginRetry = (String) ftpSettingInfo.get("can_login_retry");

			if (oldDirectory.length() > maxSizeOfDirectory) {
				oldDirectory = oldDirectory.substring(
						oldDirectory.length() - maxSizeOfDirectory,
						oldDirectory.length());
			}

			if (oldContentName.equals(newContentName) && oldServerIp.equals(newServerIp) && 
					oldServerPort == newServerPort && oldLoginId.equals(newLoginId) && oldLoginPw.equals(newLoginPw) &&
					oldDirectory.equals(newDirectory) && oldRefreshInterval == newRefreshInterval &&
					oldCanRefresh.equals(newCanRefresh) && oldCanLoginRetry.equals(newCanLoginRetry) &&
					oldLoginRetryMaxCount == newLoginRetryMaxCount) {
				throw new RestServiceException(
						RestExceptionCode.BAD_REQUEST_NO_CHANGES);
			}

			if (!oldServerIp.equals(newServerIp) || oldServerPort != newServerPort
					|| !oldLoginId.equals(newLoginId)
					|| !oldLoginPw.equals(newLoginPw)
					|| !oldDirectory.equals(newDirectory)) {
				
				String characterEncoding = System.getProperty("file.encoding");
				if (StringUtils.isEmpty(characterEncoding)) {
					characterEncoding = "euckr";
				}
				
				//Connectivity check
				try {
					client = new org.apache.commons.net.ftp.FTPClient();
					client.setControlEncoding(characterEncoding);
					client.setAutodetectUTF8(true);
					client.setDefaultPort(newServerPort);
					client.connect(newServerIp, newServerPort);
				} catch (Exception e) {
					throw new RestServiceException(
							RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
				}

				int reply = client.getReplyCode();

				if (!org.apache.commons.net.ftp.FTPReply.isPositiveCompletion(
						reply)) {
					client.disconnect();
					throw new RestServiceException(
							RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
				}

				// Login ID/Password check
				if (!client.login(newLoginId, newLoginPw)) {
					client.logout();
					throw new RestServiceException(
							RestExceptionCode.BAD_REQUEST_REMOTE_SERVER_LOGIN_FAIL);
				}

				client.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
				client.enterLocalPassiveMode();

				// Directory Check
				if (!client.changeWorkingDirectory(newDirectory)) {
					throw new RestServiceException(
							RestExceptionCode.BAD_REQUEST_INVALID_PATH);
				}
			}

			//When the physical directory change
			if (!oldServerIp.equals(newServerIp) || !oldLoginId.equals(newLoginId) 
					|| !oldDirectory.equals(newDirectory)) {
				String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME")
						.replace('/', File.separatorChar)
						+ File.separatorChar + "contents_home";
				String newLocalPathByIp = ContentUtils.getFtpLocalPath(
						CONTENTS_HOME, newServerIp, newLoginId, newDirectory,
						miUserId);
				File newLocalPathByIpDir = SecurityUtils.getSafeFile(newLocalPathByIp);
				String oldLocalPathByIp = ContentUtils.getFtpLocalPath(
						CONTENTS_HOME, oldServerIp, oldLoginId, oldDirectory,
						miUserId);
				File oldLocalPathByIpDir = SecurityUtils.getSafeFile(oldLocalPathByIp);

				if (newLocalPathByIpDir.exists()) {
					throw new RestServiceException(
							RestExceptionCode.BAD_REQUEST_SAME_ITEM_EXIST, "Content List");	
				}
				if (oldLocalPathByIpDir.exists()) {
					oldLocalPathByIpDir.renameTo(newLocalPathByIpDir);
				}
			}

			// Refresh Interval change
			if (oldRefreshInterval != newRefreshInterval || !oldCanRefresh.equals(newCanRefresh)) {
				org.quartz.Scheduler scheduler = com.samsung.magicinfo.protocol.scheduler.ScheduleManager.getSchedulerInstance();

				int startingDelay = Integer.valueOf(String.valueOf(newRefreshInterval));
				String schedulerJobName = "FTP_" + contentId;
				String schedulerJobGroup = "UpdateFtpContentService";

				CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);
				if ("Y".equalsIgnoreCase(newCanRefresh) && newRefreshInterval > 0) {
					org.quartz.JobDetail jobdetail = null;
					jobdetail = CommonUtils.getJobDetail(schedulerJobName, schedulerJobGroup, FtpContentScheduleJob.class);
					java.util.Calendar currTime = java.util.Calendar.getInstance();
					currTime.add(java.util.Calendar.MINUTE, startingDelay);
					org.quartz.SimpleTrigger trigger = CommonUtils.getSimpleTrigger(schedulerJobName, schedulerJobGroup, currTime.getTime(), newRefreshInterval * 60 * 1000);

					try {
						scheduler.scheduleJob(jobdetail, trigger);
					} catch (org.quartz.SchedulerException e) {
						logger.error(e);
					}
				}
			}

			String encNewLoginPw = Base64.encode(newLoginPw.getBytes());

			contentInfo.updateFtpSettingByContentId(contentId, newContentName, newServerIp,
					newServerPort, newLoginId, encNewLoginPw, newDirectory,
					newRefreshInterval, newCanRefresh, newLoginRetryMaxCount, newLoginRetryCount, newCanLoginRetry);

			contentInfo.setContentInfo(contentId, newContentName,
					null, -1);
		} catch (Exception ex) {
			String exceptionMessage = ex.getMessage();
			logger.error("[MagicInfo_FTP_Update] " + exceptionMessage);
			logger.error(ex);
			throw ex;
		} finally {
			if (client != null && client.isConnected()) {
				try {
					client.disconnect();
				} catch (java.io.IOException ioe) {
					logger.error(ioe);
				}
			}
			contentInfo.setIsReadyForNextFtpThread("Y", contentId);
		}

		try {
			List<NotificationData> notifications = new ArrayList<NotificationData>();

			notifications.add(makeNotificationData(contentId));

			if (notifications.size() > 0) {
				MailUtil.sendContentEventMail(notifications, "Edit content");
			}
		} catch (Exception e) {
			logger.error(e);
		}

		List settings = contentInfo.getFtpContentSettingByContentId(contentId);

		if (settings != null && settings.size() > 0) {
			V2FtpContentSettingResource newResource = new V2FtpContentSettingResource();
			Map setting = (Map) settings.get(0);

			newResource.setContentId(contentId);
			newResource.setType((String) setting.get("media_type"));
			newResource.setUserId((String) setting.get("creator_id"));
			newResource.setFtpContentName((String) setting.get("content_name"));
			newResource.setFtpIP((String) setting.get("server_ip"));
			newResource.setPortStr((String) setting.get("server_port"));
			newResource.setFtpLoginId((String) setting.get("ftp_user_id"));
			newResource.setFtpDirectory((String) setting.get("ftp_path"));
			newResource.setFtpRefreshInterval(String.valueOf(setting.get("refresh_interval")));
			newResource.setCanRefresh((String) setting.get("can_refresh"));
			newResource.setLoginRetryMaxCount(String.valueOf(setting.get("login_retry_max_count")));
			newResource.setCanLoginRetry((String) setting.get("can_login_retry"));

			return newResource;
		}

		return null; 
		
	}
	
	private boolean checkContentTypeSetCorrect(String contentTypeSet, String contentDuration)
	{
		if(StringUtils.isBlank(contentTypeSet) == true 
				|| (contentTypeSet.equals("Y") == false && contentTypeSet.equals("N") == false)) {
			return false;
		}
			
		if(StringUtils.isBlank(contentDuration) == true) {
			return false;
		}
		
		try {
			Long nContentDuration = Long.parseLong(contentDuration);
			final int minContentDuration = 0x05;
			
			if(nContentDuration >= minContentDuration)
				return true;
			else
				return false;
		}catch(NumberFormatException e) {
			return false;
		}
	}

	private boolean checkDefaultContentFile(String fileId) {
		if(StringUtils.isBlank(fileId) == true) {
			return false;
		}
		
		try {
			ContentInfo contentInfo = ContentInfoImpl.getInstance();
			if(contentInfo.isExistFileByID(fileId) == false)
				return false;
			
			String fileName = contentInfo.getFileName(fileId);
	
			String fext = fileName.substring(fileName.lastIndexOf(".") + 1);
			if (supportedImageType(fext) == true || supportedVideoType(fext) == true) { 
				return true;
			}
			else {
				return false;
			}
		}catch(Exception e) {
			return false;
		}
	}
	
	private void setSuggestionInfo(V2AdsContentSettingResource adsContentResource)
	{
		V2AdsContentPublisherInfo publisherInfo = new V2AdsContentPublisherInfo();
		publisherInfo.setPublisherId(adsContentResource.getPublisherId());
		publisherInfo.setPublisherName(adsContentResource.getPublisherName());
		publisherInfo.setApiKey(adsContentResource.getApiKey());
		publisherInfo.setApiKeySecret(adsContentResource.getApiSecret());
		
		String adUnitId = adsContentResource.getAdUnitId();
		
		String userId =  SecurityUtils.getLoginUserId();
		
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		 
		try
		{
			V2AdsContentPublisherInfo pInfo = contentInfo.getPublisherInfoById(publisherInfo.getPublisherId(), userId);

			if(pInfo == null)
				contentInfo.addAdsContentPublisherInfoSuggestion(publisherInfo, userId);
			else
			{
				if(publisherInfo.getPublisherName().equals(pInfo.getPublisherName()) == false
				|| publisherInfo.getApiKey().equals(pInfo.getApiKey()) == false
				|| publisherInfo.getApiKeySecret().equals(pInfo.getApiKeySecret()) == false)
				{
					contentInfo.updateAdsContentPublisherSuggestionInfo(publisherInfo, userId);
				}
			}	
		}
		catch(Exception e)
		{
			// Caught so the rest of the procedure still runs.
			logger.error(e);
		}

		try
		{
			if(StringUtils.isNotEmpty(adUnitId))
			{
				if(contentInfo.existAdUnitIdById(adUnitId, userId) == 0)
				{
					contentInfo.addAdsContentAdUnitIdSuggestion(adUnitId, userId);
				}
			}
		}
		catch(Exception e)
		{
			// Caught so the rest of the procedure still runs.
			logger.error(e);
		}
	}
	
	private Map createAdsContentSettingMap(V2AdsContentSettingResource adsContentResource)
	{
		Map<String, Object> adsContentSettingData = new HashMap<String, Object>();
		try
		{

			String adUnitId = adsContentResource.getAdUnitId();
			adUnitId = (StringUtils.isNotBlank(adUnitId)) ? adUnitId : "";
			adsContentSettingData.put("ad_unit_id", adUnitId);
			adsContentSettingData.put("publisher_id", adsContentResource.getPublisherId());
			adsContentSettingData.put("publisher_name", adsContentResource.getPublisherName());
			adsContentSettingData.put("image_type_set", adsContentResource.getImageTypeSet());
			adsContentSettingData.put("video_type_set", adsContentResource.getVideoTypeSet());
			adsContentSettingData.put("video_duration", Long.parseLong(adsContentResource.getVideoDuration()));
			adsContentSettingData.put("image_duration", Long.parseLong(adsContentResource.getImageDuration()));
			adsContentSettingData.put("default_content", adsContentResource.getDefaultContentName());
			adsContentSettingData.put("default_content_file_id", adsContentResource.getDefaultContentFileId());
			adsContentSettingData.put("api_key", Base64.encode(adsContentResource.getApiKey().getBytes()));
			adsContentSettingData.put("api_key_secret", Base64.encode(adsContentResource.getApiSecret().getBytes()));
			
			return adsContentSettingData;
		}
		catch(Exception e)
		{
			logger.error(e);
			return null;
		}
	}
}
