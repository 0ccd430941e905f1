package com.samsung.magicinfo.restapi.contents.service;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentLog;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistLog;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.LogInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.file.UrlFilesToDownload;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.contents.model.V2UrlContentSettingResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil.AuthorityCheckType;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService {
    protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);

    @Override
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    public V2UrlContentSettingResource getUrlContent(String contentId) throws Exception {
        // check Authority
        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentId);

        ContentInfo contentInfo = ContentInfoImpl.getInstance();

        V2UrlContentSettingResource contentInfoResource =  new V2UrlContentSettingResource();

        // check parameter
        Content content = contentInfo.getContentAndFileActiveVerInfo(contentId);
        if (content != null) {
            contentInfoResource.setContentId(contentId);
            contentInfoResource.setType(content.getMedia_type());
            contentInfoResource.setGroupId(String.valueOf(content.getGroup_id()));
            contentInfoResource.setUserId(content.getCreator_id());
            contentInfoResource.setUrlContentName(content.getContent_name());
            contentInfoResource.setUrlAddress(content.getUrl_address());

            String deviceType;
            float deviceTypeVersion;
            if (!(content.getDevice_type() == null || content.getDevice_type().equals(""))) {
                deviceType = content.getDevice_type();
                deviceTypeVersion = content.getDevice_type_version();
            } else {
                Map typeMap = ContentUtils.getContentDeviceTypeAndVersion(content);

                deviceType = (String) typeMap.get("deviceType");
                deviceTypeVersion = Float.parseFloat(typeMap.get("deviceTypeVersion").toString());
            }
            contentInfoResource.setDeviceType(deviceType);
            contentInfoResource.setDeviceTypeVersion(deviceTypeVersion);
            contentInfoResource.setRefreshInterval(content.getRefresh_interval());

            if(content.getMedia_type().equalsIgnoreCase("STRM")) {
                List settings = contentInfo.getUrlContentSettingByContentId(contentId);

                if (settings.size() > 0) {
                    Map setting = (Map)settings.get(0);

                    contentInfoResource.setUrlAddress((String) setting.get("url"));
                }
            }
        }

        return contentInfoResource;
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Content Upload Authority', 'Content Manage Authority')")
    public V2UrlContentSettingResource updateUrlContent(String contentId, V2UrlContentSettingResource urlContentResource)
            throws Exception {
        // check Authority
        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentId);

        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.USER, SecurityUtils.getLoginUserId());

        ContentInfo cInfo = ContentInfoImpl.getInstance();
        Content oldContent = cInfo.getContentAndFileActiveVerInfo(contentId);

        if (oldContent == null) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "contentId");
        }

        Long rootGroupId = cInfo.getRootId(getLoginUserId());

        String webContentName = urlContentResource.getUrlContentName().isEmpty() ? oldContent.getContent_name() :
                urlContentResource.getUrlContentName();
        String webContentUrl = urlContentResource.getUrlAddress().isEmpty() ? oldContent.getUrl_address() :
                urlContentResource.getUrlAddress();
        String refreshInterval = urlContentResource.getRefreshInterval().isEmpty() ? oldContent.getRefresh_interval() :
                urlContentResource.getRefreshInterval();

        String group_id = urlContentResource.getGroupId();
        String lfdFileId = UUID.randomUUID().toString().toUpperCase();

        if(!StringUtils.isEmpty(webContentUrl)) {
            webContentUrl = webContentUrl.replaceAll("&amp;", "&");
        }

        if (group_id.equals("0"))
            group_id = rootGroupId.toString();

        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, Long.valueOf(Long.parseLong(group_id)));

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("mode", "UPDATE");
        data.put("webUrl", webContentUrl);
        data.put("lfdFileId", lfdFileId);
        data.put("refreshInterval",refreshInterval);

        String CONTENTS_HOME = null;

        try{
            CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar)
                    + File.separatorChar + "contents_home";
        }
        catch(ConfigException e){
            logger.error(e);
        }

        File file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separator + lfdFileId, null));
        if (!file.exists()) {
            file.mkdir();
        }

        String deviceType = "";
        float deviceTypeVersion = 0f;

        V2UrlContentSettingResource resultResource = new V2UrlContentSettingResource();

        if(ContentUtils.createWebContent(
                SecurityUtils.getLoginUserId(), deviceType, deviceTypeVersion, CONTENTS_HOME + File.separator + lfdFileId,
                data, "URL", contentId, webContentName, null) == 1) {

            try {
                List<NotificationData> contentNotiDataList = new ArrayList<NotificationData>();
                contentNotiDataList.add(makeNotificationData(contentId));

                if (contentNotiDataList.size() > 0) {
                    MailUtil.sendContentEventMail(contentNotiDataList, "Edit content");
                }
            } catch (Exception e) {
                logger.error(e);
            }

            Content newContent = cInfo.getContentActiveVerInfo(contentId);

            resultResource.setContentId(contentId);
            resultResource.setType(newContent.getMedia_type());
            resultResource.setGroupId(String.valueOf(newContent.getGroup_id()));
            resultResource.setUserId(newContent.getCreator_id());
            resultResource.setUrlContentName(newContent.getContent_name());
            resultResource.setUrlAddress(newContent.getUrl_address());
            resultResource.setContentMetaData(newContent.getContent_meta_data());
            resultResource.setRefreshInterval(newContent.getRefresh_interval());

            if (newContent.getMedia_type().equalsIgnoreCase("STRM")) {
                List settings = cInfo.getUrlContentSettingByContentId(contentId);

                if (settings.size() > 0) {
                    Map setting = (Map) settings.get(0);
                    resultResource.setUrlAddress((String) setting.get("url"));
                }
            }
        }

        return resultResource;
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Upload Authority', 'Content Manage Authority')")
    public V2UrlContentSettingResource createStrmContent(V2UrlContentSettingResource urlContentResource)
            throws Exception {

        if (urlContentResource.getType().isEmpty()) {
            urlContentResource.setType("STRM");
        }

        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.USER, SecurityUtils.getLoginUserId());

        ContentInfo cInfo = ContentInfoImpl.getInstance();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        Long rootGroupId = cInfo.getRootId(getLoginUserId());

        String urlContentName = urlContentResource.getUrlContentName();
        String urlAddress = urlContentResource.getUrlAddress();

        String user_id = urlContentResource.getUserId();
        String group_id = urlContentResource.getGroupId();

        String miUserId 	= "";
        String contentId 	= "";

        boolean isValid = true;

        miUserId = user_id;
        contentId = UUID.randomUUID().toString();

        // default to the login user
        if (miUserId == null || (miUserId != null && miUserId.isEmpty())) {
            miUserId = getLoginUserId();
        }

        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.USER, miUserId);


        if (group_id.equals("0"))
            group_id = rootGroupId.toString();

        RestAPIAuthorityCheckUtil.checkPostAuthority(AuthorityCheckType.CONTENT, Long.parseLong(group_id));

        String successMassage   = "The download operation has been started in background.";
        String strMessage       = successMassage;

        String failureMassage       = "Failed to connect to the Remote Server.";
        String invalidParamMassage  = "One or more parameter(s) are invalid in Remote Content.";

        if(urlContentName.equalsIgnoreCase("") || urlAddress.equalsIgnoreCase("")){
            strMessage  = invalidParamMassage;
            isValid     = false;
        }

        if(isValid) {
            UrlFilesToDownload urlFilesToDownload = UrlFilesToDownload.getInstance();
            urlFilesToDownload.getUrlFiles(miUserId, Long.parseLong(group_id), contentId, urlContentName, urlAddress, "");
        }

        try {
            List<NotificationData> contentNotiDataList = new ArrayList<NotificationData>();
            contentNotiDataList.add(makeNotificationData(contentId));

            if (contentNotiDataList.size() > 0) {
                MailUtil.sendContentEventMail(contentNotiDataList, "Add content");
            }
        } catch (Exception e) {
            logger.error(e);
        }

        V2UrlContentSettingResource resultResource = new V2UrlContentSettingResource();
        Content newContent = cInfo.getContentActiveVerInfo(contentId);

        resultResource.setContentId(contentId);
        resultResource.setType(newContent.getMedia_type());
        resultResource.setGroupId(String.valueOf(newContent.getGroup_id()));
        resultResource.setUserId(newContent.getCreator_id());
        resultResource.setUrlContentName(newContent.getContent_name());
        resultResource.setUrlAddress(newContent.getUrl_address());
        resultResource.setContentMetaData(newContent.getContent_meta_data());
        resultResource.setRefreshInterval(newContent.getRefresh_interval());

        if (newContent.getMedia_type().equalsIgnoreCase("STRM")) {
            List settings = cInfo.getUrlContentSettingByContentId(contentId);

            if (settings.size() > 0) {
                Map setting = (Map)settings.get(0);
                resultResource.setUrlAddress((String) setting.get("url"));
            }
        }

        return resultResource;
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    public V2UrlContentSettingResource getStrmContent(String contentId) throws Exception {
        return getUrlContent(contentId);
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Content Upload Authority', 'Content Manage Authority')")
    public V2UrlContentSettingResource updateStrmContent(String contentId, V2UrlContentSettingResource strmContentResource)
            throws Exception {

        // check Authority
        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentId);

        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.USER, SecurityUtils.getLoginUserId());

        ContentInfo cInfo = ContentInfoImpl.getInstance();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

        String orgName = SecurityUtils.getUserContainer().getUser().getOrganization();
        long orgId = userGroupInfo.getOrgGroupIdByName(orgName);

        ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
        Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);

        boolean contentsApprovalEnable = (Boolean)infoMap.get("CONTENTS_APPROVAL_ENABLE");

        Content tmpContent = cInfo.getContentActiveVerInfo(contentId);

        String contentName = strmContentResource.getUrlContentName();
        String contentMetaData = strmContentResource.getContentMetaData();

        String strContentID = contentId;
        String strGroupID = strmContentResource.getGroupId();
        String strVersionID = "";
        String content_type = strmContentResource.getType();

        String strmAddress = strmContentResource.getUrlAddress();

        String userId = strmContentResource.getUserId();

        if (userId == null || userId.isEmpty()) {
            userId = getLoginUserId();
        }

        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.USER, userId);

        String expirationDate = tmpContent.getExpiration_date();

        PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
        LogInfoImpl.getInstance();

        ContentLog cLog = new ContentLog();
        cLog.setUser_id(getLoginUserId());

        PlaylistLog pLog = new PlaylistLog();
        pLog.setUser_id(getLoginUserId());

        Long versionID, groupID = 0L;
        int shareFlag =tmpContent.getShare_flag();

        if( !strGroupID.isEmpty())
            groupID = new Long(strGroupID);

        versionID = cInfo.getVersionInfoByContentId(strContentID);

        Long rootGroupId = cInfo.getRootId(getLoginUserId());
        if(groupID == 0)
            RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, rootGroupId);
        else
            RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, groupID);

        if (content_type.equalsIgnoreCase("STRM")) {
            cInfo.updateUrlSetting(contentId, contentName, strmAddress);

            UrlFilesToDownload urlFilesToDownload = UrlFilesToDownload.getInstance();
            urlFilesToDownload.getUrlFiles(userId, groupID, contentId, contentName, strmAddress, "");
        }

        if( strContentID.length() > 0) {
            boolean ret = false;
            int reVal;
            if( contentName.length() > 0 || contentMetaData.length() > 0){
                reVal = cInfo.setContentInfo(strContentID, contentName, contentMetaData, shareFlag);
                if( reVal > 0)
                    ret = true;
            }
            if( strGroupID.length() > 0){
                reVal = cInfo.setContentGroup(strContentID, groupID);
                if(reVal > 0)
                    ret = true;

            }

            if( StrUtils.nvl( CommonConfig.get("contentApproval.enable") ).equalsIgnoreCase("TRUE")) {
                reVal = cInfo.setActiveVersion(strContentID, versionID, false);
                if( reVal > 0)
                    ret = true;

            }else{
                reVal = cInfo.setActiveVersion(strContentID, versionID, true);
                if( reVal > 0)
                    ret = true;

            }

            Long oldVersion = 0L;
            if(!contentsApprovalEnable) {
                Content content  = cInfo.getContentActiveVerInfo(strContentID);

                String contentDuration = content.getPlay_time();
                oldVersion = cInfo.getContentNextVer(content.getContent_id()) -1;

                Content oldContent = cInfo.getContentVerInfo(content.getContent_id(), oldVersion);
                String oldContentDuration = "0";
                if(oldContent != null){
                    oldContentDuration = oldContent.getPlay_time();
                }

                boolean existPlaytime = true;
                if (contentDuration == null || contentDuration.equals("") || contentDuration.equals("-") ) {
                    if (oldContentDuration == null || oldContentDuration.equals("") || oldContentDuration.equals("-") ) {
                        existPlaytime = false;
                    }
                    contentDuration = "00:00:30";
                }

                String[] tokens = contentDuration.split(":");
                int hours = Integer.parseInt(tokens[0]);
                int minutes = Integer.parseInt(tokens[1]);
                int seconds = Integer.parseInt(tokens[2]);
                int duration = 60 * 60 * hours + 60 * minutes + seconds;

                if( existPlaytime)
                    pInfo.setContentDuraionByContentID(content.getContent_id(), (long) duration);

                List pIDList = cInfo.getPlaylistListUsingContent(content.getContent_id());

                if( pIDList != null && pIDList.size() != 0) {
                    String pId  = null;
                    Map map 	= null;
                    List<Playlist> pList = null;
                    Long playTime	= null;
                    String hms 	 	= null;
                    for(int j=0; j < pIDList.size(); j++){
                        map	    = (Map)pIDList.get(j);
                        pId     = (String)map.get("PLAYLIST_ID");
                        pList   = pInfo.getPlaylistAllVerInfo(pId);
                        if (pList != null){
                            for(Playlist p : pList){
                                playTime    = pInfo.getSumOfContentDuration(p.getPlaylist_id(), p.getVersion_id());
                                if (playTime != null){
                                    // to format Hour, Min, Sec
                                    if( existPlaytime)
                                        pInfo.setPlaytime(p.getPlaylist_id(),p.getVersion_id(), ContentUtils.getPlayTimeFormattedStr(playTime));
                                }
                            }
                        }
                    }
                }

                contentDuration	= content.getPlay_time();
                if (contentDuration == null || contentDuration.equals("") || contentDuration.equals("-") ) {
                    contentDuration = "00:00:05";
                }

                tokens = contentDuration.split(":");
                hours 	= Integer.parseInt(tokens[0]);
                minutes = Integer.parseInt(tokens[1]);
                seconds = Integer.parseInt(tokens[2]);

                duration = 60 * 60 * hours + 60 * minutes + seconds;

            }

        }

        try {
            List<NotificationData> contentNotiDataList = new ArrayList<NotificationData>();
            contentNotiDataList.add(makeNotificationData(contentId));

            if (contentNotiDataList.size() > 0) {
                MailUtil.sendContentEventMail(contentNotiDataList, "Edit content");
            }
        } catch (Exception e) {
            logger.error(e);
        }

        if (expirationDate.length() == 8) {
            cInfo.setExpirationDate(strContentID, expirationDate);
        } else {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "contentId and expirationDate");
        }

        V2UrlContentSettingResource resultResource = new V2UrlContentSettingResource();
        Content newContent = cInfo.getContentActiveVerInfo(contentId);

        resultResource.setContentId(contentId);
        resultResource.setType(newContent.getMedia_type());
        resultResource.setGroupId(String.valueOf(newContent.getGroup_id()));
        resultResource.setUserId(newContent.getCreator_id());
        resultResource.setUrlContentName(newContent.getContent_name());
        resultResource.setUrlAddress(newContent.getUrl_address());
        resultResource.setContentMetaData(newContent.getContent_meta_data());
        resultResource.setRefreshInterval(newContent.getRefresh_interval());

        if (newContent.getMedia_type().equalsIgnoreCase("STRM")) {
            List settings = cInfo.getUrlContentSettingByContentId(contentId);

            if (settings.size() > 0) {
                Map setting = (Map)settings.get(0);
                resultResource.setUrlAddress((String) setting.get("url"));
            }
        }

        return resultResource;
    }

}
