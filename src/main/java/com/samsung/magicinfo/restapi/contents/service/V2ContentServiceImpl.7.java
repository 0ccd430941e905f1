package com.samsung.magicinfo.restapi.contents.service;

import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.SmbConfig;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskShare;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.protocol.file.CifsContentScheduleJob;
import com.samsung.magicinfo.protocol.file.CifsFilesToDownload;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManager;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.contents.model.V2CifsContentSettingResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.apache.xml.security.utils.Base64;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService {

    protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);

    private String CONTENTS_HOME = null;

    // Updates the CIFS content settings of a content item, validates the new values, reconnects to the
    // remote share when needed, reschedules the refresh job and sends the change notification.
    @Override
    @PreAuthorize("hasAnyAuthority('Content Upload Authority', 'Content Manage Authority')")
    public V2CifsContentSettingResource updateCifsContentSetting(String contentId,
                                                                 V2CifsContentSettingResource resource) throws Exception {
        ContentInfo cInfo = ContentInfoImpl.getInstance();

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, SecurityUtils.getLoginUserId());

        if (!StrUtils.nvl(resource.getGroupId()).equals("")) {
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, resource.getGroupId());
        }

        V2CifsContentSettingResource newResource = new V2CifsContentSettingResource();

        String resultMessage = "Edit operation successful.";

        String newContentName = resource.getCifsContentName();
        String newServerIp = resource.getCifsIP();
        String newLoginId = resource.getCifsLoginId();
        String newLoginPw = resource.getCifsPassword();
        String newDirectory = resource.getCifsDirectory();
        String tmpRefreshInterval = resource.getCifsRefreshInterval();
        long newRefreshInterval = Long.parseLong(StringUtils.isEmpty(tmpRefreshInterval) ? "1" : tmpRefreshInterval);
        String newCanRefresh = resource.getCanRefresh();
        String tmpLoginRetryMaxCount = resource.getLoginRetryMaxCount();
        long newLoginRetryMaxCount = Long.parseLong(StringUtils.isEmpty(tmpLoginRetryMaxCount) ? "1" : tmpLoginRetryMaxCount);
        long newLoginRetryCount = 0;
        String newCanLoginRetry = resource.getCanLoginRetry();

        List oldSettings = cInfo.getCifsContentSettingByContentId(contentId);

        if (oldSettings != null && oldSettings.size() > 0) {
            Map setting = (Map) oldSettings.get(0);

            newContentName = newContentName.isEmpty() ? setting.get("content_name").toString() : newContentName;
            newServerIp = newServerIp.isEmpty() ? setting.get("server_ip").toString() : newServerIp;
            newLoginId = newLoginId.isEmpty() ? setting.get("cifs_user_id").toString() : newLoginId;
            newLoginPw = newLoginPw.isEmpty() ? new String(Base64.decode((String) setting.get("cifs_user_password"))) : newLoginPw;
            newDirectory = newDirectory.isEmpty() ? setting.get("remote_dir").toString() : newDirectory;
            tmpRefreshInterval = resource.getCifsRefreshInterval().isEmpty() ? setting.get("refresh_interval").toString() : tmpRefreshInterval;
            newRefreshInterval = resource.getCifsRefreshInterval().isEmpty() ? Long.parseLong(setting.get("refresh_interval").toString()) : newRefreshInterval;
            newCanRefresh = newCanRefresh.isEmpty() ? setting.get("can_refresh").toString() : newCanRefresh;
            tmpLoginRetryMaxCount = resource.getLoginRetryMaxCount().isEmpty() ? setting.get("login_retry_max_count").toString() : tmpLoginRetryMaxCount;
            newLoginRetryMaxCount = resource.getLoginRetryMaxCount().isEmpty() ? Long.valueOf(setting.get("login_retry_max_count").toString()) : newLoginRetryMaxCount;
            newLoginRetryCount = Long.valueOf(setting.get("login_retry_count").toString());
            newCanLoginRetry = newCanLoginRetry.isEmpty() ? setting.get("can_login_retry").toString() : newCanLoginRetry;

        }

        if (StringUtils.isEmpty(newContentName)
                || StringUtils.isEmpty(newServerIp)
                || StringUtils.isEmpty(newLoginId)
                || StringUtils.isEmpty(newLoginPw)
                || StringUtils.isEmpty(newDirectory)
                || StringUtils.isEmpty(tmpRefreshInterval)
                || StringUtils.isEmpty(newCanRefresh)
                || StringUtils.isEmpty(tmpLoginRetryMaxCount)
                || StringUtils.isEmpty(newCanLoginRetry)) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REMOTE_CONTENT_PARAMETER_INVALID);
        }


        ContentInfo contentInfo = ContentInfoImpl.getInstance();

        String miUserId = contentInfo.getContentOrgCreatorId(contentId);

        final int maxSizeOfDirectory = 50;

        if (miUserId == null || (miUserId != null && miUserId.isEmpty())) {
            miUserId = "admin";
        }

        if (newDirectory.charAt(0) != '/') {
            newDirectory = "/" + newDirectory;
        }

        if (newDirectory.charAt(newDirectory.length() - 1) != '/') {
            newDirectory = newDirectory + "/";
        }

        if (newDirectory.length() > maxSizeOfDirectory) {
            newDirectory = newDirectory.substring(newDirectory.length() - maxSizeOfDirectory, newDirectory.length());
        }

        List cifsSettingList = contentInfo.getCifsContentSettingByContentId(contentId);

        if (cifsSettingList.size() == 0) {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "content");
        }

        Map cifsSettingInfo = (Map) cifsSettingList.get(0);

        String isDeleted = (String) cifsSettingInfo.get("is_deleted");
        String isReady = contentInfo.getIsReadyForNextCifsThread(contentId);

        if ("Y".equalsIgnoreCase(isDeleted)) {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "content");
        }

        if ("N".equalsIgnoreCase(isReady)) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONTENT_EDIT_FAIL_WHILE_DOWNLOADING);
        }

        contentInfo.setIsReadyForNextCifsThread("N", contentId);

        SMBClient client = null;
        Connection connection = null;
        Session smbSession = null;
        DiskShare share = null;

        try {
            String oldContentName = (String) cifsSettingInfo.get("content_name");
            String oldServerIp = (String) cifsSettingInfo.get("server_ip");
            String oldLoginId = (String) cifsSettingInfo.get("cifs_user_id");
            String oldLoginPw = new String(Base64.decode((String) cifsSettingInfo.get("cifs_user_password")));
            String oldDirectory = (String) cifsSettingInfo.get("remote_dir");
            long oldRefreshInterval = Long.parseLong(cifsSettingInfo.get("refresh_interval").toString());
            String oldCanRefresh = (String) cifsSettingInfo.get("can_refresh");
            long oldLoginRetryMaxCount = Long.parseLong(cifsSettingInfo.get("login_retry_max_count").toString());
            String oldCanLoginRetry = (String) cifsSettingInfo.get("can_login_retry");


            newDirectory = CifsFilesToDownload.changePath(newDirectory);

            if (oldContentName.equals(newContentName)
                    && oldServerIp.equals(newServerIp)
                    && oldLoginId.equals(newLoginId)
                    && oldLoginPw.equals(newLoginPw)
                    && oldDirectory.equals(newDirectory)
                    && oldRefreshInterval == newRefreshInterval
                    && oldCanRefresh.equals(newCanRefresh)
                    && oldCanLoginRetry.equals(newCanLoginRetry)
                    && oldLoginRetryMaxCount == newLoginRetryMaxCount) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_NO_CHANGES);
            }

            if (!oldServerIp.equals(newServerIp) || !oldLoginId.equals(newLoginId)
                    || !oldLoginPw.equals(newLoginPw) || !oldDirectory.equals(newDirectory)) {
                String connTimeout = "";
                long timeout = 10L;
                try {
                    connTimeout = CommonConfig.get("cifs.connection.timeout");
                    if (StringUtils.isEmpty(connTimeout)) connTimeout = "10";

                    timeout = Long.valueOf(connTimeout);
                } catch (Exception e) {
                    logger.error("", e);
                }

                String[] splitDomainAndUserId = CifsFilesToDownload.splitDomainAndUserId(newLoginId);
                String domain = "";
                String userId = "";
                if (splitDomainAndUserId != null && splitDomainAndUserId.length > 0) {
                    if (splitDomainAndUserId.length > 1) {
                        domain = splitDomainAndUserId[0];
                        userId = splitDomainAndUserId[1];
                    } else {
                        userId = newLoginId;
                    }
                } else {
                    userId = newLoginId;
                }

                SmbConfig config = SmbConfig.builder().withTimeout(timeout, TimeUnit.SECONDS) // read, write and transact timeout
                        .withSoTimeout(timeout, TimeUnit.SECONDS) // socket timeout
                        .build();

                client = new SMBClient(config);
                try {
                    connection = client.connect(newServerIp);
                } catch (IOException e) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
                }
                try {
                    AuthenticationContext ac = new AuthenticationContext(userId, newLoginPw.toCharArray(), domain);
                    smbSession = connection.authenticate(ac);
                } catch (Exception se) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REMOTE_SERVER_LOGIN_FAIL);
                }
                String[] dirInfo = newDirectory.split("/");
                share = (DiskShare) smbSession.connectShare(dirInfo[0]);
                String checkingFolder = "";
                if (dirInfo.length > 1) {
                    for (int i = 1; i < dirInfo.length; i++) {
                        checkingFolder += dirInfo[i];
                        if (i < dirInfo.length - 1) {
                            checkingFolder += "\\";
                        }
                    }
                }
                if (!share.folderExists(checkingFolder)) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_PATH);
                }

                if (!share.isConnected()) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
                }
            }

            if (!oldServerIp.equals(newServerIp) || !oldLoginId.equals(newLoginId) || !oldDirectory.equals(newDirectory)) {
                String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";

                String newLocalPathByIp = ContentUtils.getCifsLocalPath(CONTENTS_HOME, newServerIp, newLoginId, newDirectory, miUserId);
                File newLocalPathByIpDir = SecurityUtils.getSafeFile(newLocalPathByIp);
                String oldLocalPathByIp = ContentUtils.getCifsLocalPath(CONTENTS_HOME, oldServerIp, oldLoginId, oldDirectory, miUserId);
                File oldLocalPathByIpDir = SecurityUtils.getSafeFile(oldLocalPathByIp);

                if (newLocalPathByIpDir.exists()) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SAME_CONTENT_EXIST);
                }

                if (oldLocalPathByIpDir.exists()) {
                    oldLocalPathByIpDir.renameTo(newLocalPathByIpDir);
                }
            }

            if ((oldRefreshInterval != newRefreshInterval) || !(oldCanRefresh.equals(newCanRefresh))) {
                Scheduler scheduler = null;
                scheduler = ScheduleManager.getSchedulerInstance();

                int startingDelay = Integer.valueOf(String.valueOf(newRefreshInterval));
                String schedulerJobName = "CIFS_" + contentId;
                String schedulerJobGroup = "UpdateCifsContentService";

                CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);

                if ("Y".equalsIgnoreCase(newCanRefresh) && newRefreshInterval > 0) {
                    JobDetail jobdetail = null;
                    jobdetail = CommonUtils.getJobDetail(schedulerJobName, schedulerJobGroup, CifsContentScheduleJob.class);

                    Calendar currTime = Calendar.getInstance();
                    currTime.add(Calendar.MINUTE, startingDelay);

                    SimpleTrigger trigger = CommonUtils.getSimpleTrigger(schedulerJobName, schedulerJobGroup, currTime.getTime(), newRefreshInterval * 60 * 1000);
                    try {
                        scheduler.scheduleJob(jobdetail, trigger);
                    } catch (SchedulerException e) {
                        logger.error(e);
                    }
                }
            }

            String encNewLoginPw = Base64.encode(newLoginPw.getBytes());
            contentInfo.updateCifsSettingByContentId(contentId, newContentName, newServerIp, newLoginId, encNewLoginPw, newDirectory, newRefreshInterval, newCanRefresh, newLoginRetryMaxCount, newLoginRetryCount, newCanLoginRetry);
            contentInfo.setContentInfo(contentId, newContentName, null, -1);

        } catch (Exception ex) {
            contentInfo.setIsReadyForNextCifsThread(isReady, contentId);
            String exceptionMessage = ex.getMessage();

            logger.error("[MagicInfo_CIFS_Update] " + exceptionMessage);
            logger.error(ex);

            throw ex;
        } finally {
            if (share != null)
                share.close();
            if (smbSession != null)
                smbSession.close();
            if (connection != null)
                connection.close();
        }

        contentInfo.setIsReadyForNextCifsThread("Y", contentId);

        List settings = contentInfo.getCifsContentSettingByContentId(contentId);

        if (settings.size() > 0) {
            Map setting = (Map) settings.get(0);
            newResource.setContentId(contentId);
            newResource.setType((String) setting.get("media_type"));
            newResource.setUserId((String) setting.get("creator_id"));
            newResource.setCifsContentName((String) setting.get("content_name"));
            newResource.setCifsIP((String) setting.get("server_ip"));
            newResource.setCifsLoginId((String) setting.get("cifs_user_id"));
            newResource.setCifsPassword(new String(Base64.decode((String) setting.get("cifs_user_password"))));
            newResource.setCifsDirectory((String) setting.get("remote_dir"));
            newResource.setCifsRefreshInterval(String.valueOf(setting.get("refresh_interval")));
            newResource.setCanRefresh((String) setting.get("can_refresh"));
            newResource.setLoginRetryMaxCount(String.valueOf(setting.get("login_retry_max_count")));
            newResource.setCanLoginRetry((String) setting.get("can_login_retry"));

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

        return newResource;
    }

}
