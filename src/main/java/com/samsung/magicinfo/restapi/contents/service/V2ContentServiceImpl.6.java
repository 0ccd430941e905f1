package com.samsung.magicinfo.restapi.contents.service;
import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskShare;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.msgqueue.monitor.BrokerMonitor;
import com.samsung.magicinfo.msgqueue.monitor.BrokerMonitorImpl;
import com.samsung.magicinfo.msgqueue.util.AMQUtil;
import com.samsung.magicinfo.protocol.file.CifsFileDownloadThread;
import com.samsung.magicinfo.protocol.file.CifsFilesToDownload;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.contents.model.V2CifsContentSettingResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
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

    @Override
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Upload Authority', 'Content Manage Authority')")
    public V2CifsContentSettingResource createCifsContent(V2CifsContentSettingResource resource) throws Exception {
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, SecurityUtils.getLoginUserId());

        ContentInfo cInfo = ContentInfoImpl.getInstance();
        Long rootGroupId = cInfo.getRootId(getLoginUserId());

        String user_id = resource.getUserId();
        String group_id = resource.getGroupId();

        String cifsContentName = resource.getCifsContentName();
        String cifsIP = resource.getCifsIP();
        String cifsLoginId = resource.getCifsLoginId();
        String cifsPassword = resource.getCifsPassword();
        String cifsDirectory = resource.getCifsDirectory();
        if (cifsDirectory.charAt(0) != '/') {
            cifsDirectory = "/" + cifsDirectory;
        }
        if (cifsDirectory.charAt(cifsDirectory.length() - 1) != '/') {
            cifsDirectory = cifsDirectory + "/";
        }
        String cifsRefreshInterval = resource.getCifsRefreshInterval();
        String canRefresh = resource.getCanRefresh();
        String loginRetryMaxCount = resource.getLoginRetryMaxCount();
        String canLoginRetry = resource.getCanLoginRetry();

        String miUserId = "";
        String contentId = "";
        int maxSizeOfDirectory = 50;
        boolean isValid = true;
        boolean checkLogon = false;
        miUserId = user_id;
        contentId = UUID.randomUUID().toString();

        if (miUserId == null || (miUserId != null && miUserId.isEmpty())) {
            miUserId = getLoginUserId();
        }

        if (group_id.equals("0")) {
            group_id = rootGroupId.toString();
        }
        RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.parseLong(group_id));

        String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
        if (cifsDirectory.length() > maxSizeOfDirectory) {
            cifsDirectory = cifsDirectory.substring(cifsDirectory.length() - maxSizeOfDirectory, cifsDirectory.length());
        }

        String localPathByIp = ContentUtils.getCifsLocalPath(CONTENTS_HOME, cifsIP, cifsLoginId, cifsDirectory, miUserId);

        boolean isFolderEmpty = true;

        // check the input validation:
        if (StringUtils.isEmpty(cifsContentName) || StringUtils.isEmpty(cifsIP) || StringUtils.isEmpty(cifsLoginId) || StringUtils.isEmpty(cifsPassword)
                || StringUtils.isEmpty(cifsDirectory) || StringUtils.isEmpty(cifsRefreshInterval) || StringUtils.isEmpty(canRefresh)
                || StringUtils.isEmpty(loginRetryMaxCount) || StringUtils.isEmpty(canLoginRetry)) {

            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_PARAMS);
        }

        if (resource.getType().equalsIgnoreCase("CIFS") && SecurityUtils.getSafeFile(localPathByIp).isDirectory()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SAME_CONTENT_EXIST);
        }

        // (Connect validate & enough available Folder)
        // check the login info
        // check the remote folder exists and holds files
        if (isValid) {
            SMBClient client = new SMBClient();
            Connection connection = null;
            Session smbSession = null;
            DiskShare share = null;

            try {
                cifsDirectory = CifsFilesToDownload.changePath(cifsDirectory);
                String[] splitDomainAndUserId = CifsFilesToDownload.splitDomainAndUserId(cifsLoginId);
                String domain = null;
                String userId = null;
                if (splitDomainAndUserId != null) {
                    if (splitDomainAndUserId.length > 0) {
                        if (splitDomainAndUserId.length > 1) {
                            domain = splitDomainAndUserId[0];
                            userId = splitDomainAndUserId[1];
                        } else {
                            userId = cifsLoginId;
                        }
                    } else {
                        userId = cifsLoginId;
                    }
                } else {
                    userId = cifsLoginId;
                }

                try {
                    connection = client.connect(cifsIP);
                } catch (IOException e) {
                    isValid = false;
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
                }

                try {
                    AuthenticationContext ac = new AuthenticationContext(userId, cifsPassword.toCharArray(), domain);
                    smbSession = connection.authenticate(ac);
                } catch (Exception se) {
                    isValid = false;
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REMOTE_SERVER_LOGIN_FAIL);
                }

                if (isValid) {
                    String[] dirInfo = cifsDirectory.split("/");
                    try {
                        try {
                            share = (DiskShare) smbSession.connectShare(dirInfo[0]);
                        } catch (Exception e) {
                            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_PATH);
                        }
                        String checkingFolder = "";
                        if (dirInfo.length > 1) {
                            for (int i = 1; i < dirInfo.length; i++) {
                                checkingFolder += dirInfo[i];
                                if (i < dirInfo.length - 1)
                                    checkingFolder += "\\";
                            }
                            if (!share.folderExists(checkingFolder)) {
                                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_PATH);
                            }
                        }

                        if (!share.isConnected()) {
                            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
                        } else {
                            checkLogon = true;
                            for (FileIdBothDirectoryInformation f : share.list(checkingFolder)) {
                                if (!f.getFileName().equals(".") && !f.getFileName().equals("..")) {
                                    isFolderEmpty = false;
                                    break;
                                }
                            }
                        }
                    } catch (RestServiceException re) {
                        throw re;
                    } catch (Exception se) {
                        isValid = false;
                        logger.error("", se);
                        throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CIFS_CONTENT_UPDATE);
                    }
                }
            } catch (RestServiceException re) {
                throw re;
            } catch (Exception se) {
                checkLogon = false;
                logger.error("", se);
                throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CIFS_CONTENT_UPDATE);
            } finally {
                if (share != null) {
                    share.close();
                }

                if (smbSession != null) {
                    smbSession.close();
                }

                if (connection != null) {
                    connection.close();
                }
            }
        }

        if (isValid) {
            try {
                if (isFolderEmpty) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_NO_AVAILABLE_FILES);
                } else {
                    if (isValid && checkLogon) {
                        if (AMQUtil.isEnabledRCDS()) {
                            BrokerMonitor broker = BrokerMonitorImpl.getInstance();
                            if (!broker.isAlive()) {
                                logger.error("[MagicInfo_CIFS] Message Queue Server is NOT alive... " + cifsContentName + "[" + contentId + "]");
                                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
                            }
                        }
                        
                        // download start
                        if (isValid) {
                            logger.info("[MagicInfo_CIFS][CList] Start CIFS " + localPathByIp);
                            long nGroupId = Long.parseLong(group_id);
                            long nCifsRefreshInterval = Long.parseLong(cifsRefreshInterval);
                            boolean scheduledJob = false;
                            long nLoginRetryMaxCount = Long.parseLong(loginRetryMaxCount);
                            Runnable runCifs = new CifsFileDownloadThread(miUserId, nGroupId, contentId, cifsContentName, cifsIP, cifsLoginId, cifsPassword, localPathByIp,
                                                                        cifsDirectory, nCifsRefreshInterval, scheduledJob, canRefresh, nLoginRetryMaxCount, canLoginRetry);
                            Thread threadCifs = new Thread(runCifs);
                            threadCifs.start();
                        }
                    }
                }
            } catch (Exception ex) {
                logger.error("", ex);
                throw ex;
            }
        }

        if (isValid && checkLogon) {
            try {
                List<NotificationData> notifications = new ArrayList<NotificationData>();
                notifications.add(makeNotificationData(contentId));
                if (notifications.size() > 0) {
                    MailUtil.sendContentEventMail(notifications, "Add content");
                }
            } catch (Exception e) {
                logger.error(e);
            }

            V2CifsContentSettingResource newResource = new V2CifsContentSettingResource();

            {
                newResource.setContentId(contentId);
                newResource.setType("CIFS");
                newResource.setUserId(miUserId);
                newResource.setCifsContentName(cifsContentName);
                newResource.setCifsIP(cifsIP);
                newResource.setCifsLoginId(cifsLoginId);
                newResource.setCifsPassword(cifsPassword);
                newResource.setCifsDirectory(cifsDirectory);
                newResource.setCifsRefreshInterval(cifsRefreshInterval);
                newResource.setCanRefresh(canRefresh);
                newResource.setLoginRetryMaxCount(loginRetryMaxCount);
                newResource.setCanLoginRetry(canLoginRetry);
            }
            return newResource;
        } else {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REMOTE_SERVER_LOGIN_FAIL);
        }
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    public V2CifsContentSettingResource getCifsContentSetting(String contentId) throws Exception {

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        V2CifsContentSettingResource resource = new V2CifsContentSettingResource();

        @SuppressWarnings({ "unchecked", "rawtypes" })
        List settings = contentInfo.getCifsContentSettingByContentId(contentId);
        if (settings.size() > 0) {
            @SuppressWarnings("unchecked")
            Map<String, Object> setting = (Map<String, Object>) settings.get(0);
            resource.setContentId(contentId);
            resource.setType((String) setting.get("media_type"));
            resource.setUserId((String) setting.get("creator_id"));
            resource.setCifsContentName((String) setting.get("content_name"));
            resource.setCifsIP((String) setting.get("server_ip"));
            resource.setCifsLoginId((String) setting.get("cifs_user_id"));
            resource.setCifsPassword(new String(Base64.decode((String) setting.get("cifs_user_password"))));
            resource.setCifsDirectory((String) setting.get("remote_dir"));
            resource.setCifsRefreshInterval(String.valueOf(setting.get("refresh_interval")));
            resource.setCanRefresh((String) setting.get("can_refresh"));
            resource.setLoginRetryMaxCount(String.valueOf(setting.get("login_retry_max_count")));
            resource.setCanLoginRetry((String) setting.get("can_login_retry"));
        }
        return resource;
    }

}
