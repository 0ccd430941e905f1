package com.samsung.magicinfo.restapi.contents.service;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.ContentPollingLog;
import com.samsung.magicinfo.framework.content.entity.ContentPollingLogVO;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.CategoryEntity;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfo;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.contents.model.V2ContentConvertibility;
import com.samsung.magicinfo.restapi.contents.model.V2ContentFileResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentResource;
import com.samsung.magicinfo.restapi.exception.BaseRestException;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.setting.model.V2TagResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * V2 content service. Builds the detailed resource for a content item and handles
 * converting a content into a template, together with the helpers that create the
 * template's content record.
 */
@Service("V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService {
    protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);

    /**
     * Create the detailed version of the content resource based on the given content.
     */
    private V2ContentResource getContentDetail(Content content) throws SQLException, ConfigException, UnsupportedEncodingException {
        ContentInfo cInfo = ContentInfoImpl.getInstance();
        
        String orgName = SecurityUtils.getUserContainer().getUser().getOrganization();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        long orgId = userGroupInfo.getOrgGroupIdByName(orgName);
        
        ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
        Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);

        try{
            /*
             * If content does not exist, log an error and return null.
             */
            if (content == null){
                logger.error("[CONTENT NOT FOUND ERROR] Can not find content matched with contentId[]. (content is null)" +
                        "Need to check whether data row for FILE_ID is existing correctly or not.");
                return null;
            }

            boolean bRegLicLfd = false;
            boolean bool_reg_lic_soc = false;
            boolean bool_reg_lic_android = false;
            boolean bool_reg_lic_sinage = false;
            boolean bool_reg_lic_lite = false;
            boolean SlmLicenseCheck = false;
            boolean hasReadPermission = false;
            boolean hasWritePermission = false;

            if(CommonConfig.get("BOOL_REG_LIC_LFD") != null ){
                bRegLicLfd = Boolean.parseBoolean( CommonConfig.get( "BOOL_REG_LIC_LFD" ) );
            }
            if(CommonConfig.get("BOOL_REG_LIC_SOC") != null ){
                bool_reg_lic_soc = Boolean.parseBoolean( CommonConfig.get( "BOOL_REG_LIC_SOC" ) );
            }
            if(CommonConfig.get("BOOL_REG_LIC_ANDROID") != null ){
                bool_reg_lic_android = Boolean.parseBoolean( CommonConfig.get( "BOOL_REG_LIC_ANDROID" ) );
            }
            if(CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null ){
                bool_reg_lic_sinage = Boolean.parseBoolean( CommonConfig.get( "BOOL_REG_LIC_SIGNAGE" ) );
            }
            if(CommonConfig.get("BOOL_REG_LIC_LITE") != null ){
                bool_reg_lic_lite = Boolean.parseBoolean( CommonConfig.get( "BOOL_REG_LIC_LITE" ) );
            }

            if(bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite){
                bRegLicLfd = true;
                SlmLicenseCheck = true;
            }

            AbilityUtils ability = new AbilityUtils();
            hasWritePermission = ability.checkAuthority("Content Write") && SlmLicenseCheck;
            if(SecurityUtils.getLoginUser().getRoot_group_id().longValue() != 0L
                    && SecurityUtils.getLoginUser().getRoot_group_id().longValue() != content.getOrganization_id()){
                hasWritePermission = false;
            }

            if(!SecurityUtils.checkReadPermissionWithOrgAndId("Content", content.getContent_id())){
                hasReadPermission = false;

            } else {
                hasReadPermission = true;
            }

            V2ContentResource resource = new V2ContentResource();
            if(content != null) {
                resource.setContentId(content.getContent_id());
                resource.setVersionId(content.getVersion_id());
                resource.setContentName(content.getContent_name());
                resource.setMediaType(content.getMedia_type());
                resource.setCreatorId(content.getCreator_id());
                resource.setCreateDate(content.getCreate_date());
                resource.setLastModifiedDate(content.getLast_modified_date());
                resource.setTotalSize(content.getTotal_size());
                resource.setResolution(content.getResolution());
                resource.setIsDeleted(content.getIs_deleted());
                resource.setIsActive(content.getIs_active());
                resource.setIsHidden(content.getShare_flag() == 0);
                resource.setIsSupportAPlayer(isAplayerSupportMediaType(content));
                resource.setIsSupportWPlayer(isWplayerSupportMediaType(content));
                resource.setContentMetaData(content.getContent_meta_data());
                resource.setGroupId(content.getGroup_id());
                resource.setGroupName(content.getGroup_name());
                resource.setMainFileId(content.getMain_file_id());
                resource.setThumbFileId(content.getThumb_file_id());
                resource.setMainFileName(content.getMain_file_name());
                resource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id=" + content.getThumb_file_id() + "&thumb_filename=" + URLEncoder.encode(content.getThumb_file_name(), "UTF-8") + "_MEDIUM.PNG");
                resource.setThumbFileName(URLEncoder.encode(content.getThumb_file_name(), "UTF-8") + "_MEDIUM.PNG");
                resource.setIsLinearVwl(content.getIs_linear_vwl());
                resource.setModelCountInfo(content.getModel_count_info());
                resource.setScreenCount(content.getScreen_count());
                resource.setXCount(content.getX_count());
                resource.setYCount(content.getY_count());
                resource.setXRange(content.getX_range());
                resource.setYRange(content.getY_range());
                resource.setOrganizationId(content.getOrganization_id());
                resource.setOrganizationName(content.getOrganization_name());
                resource.setOrgCreatorId(content.getOrg_creator_id());
                resource.setMainFileExtension(content.getMain_file_Extension());
                resource.setContentOrder(content.getContent_order());
                resource.setContentDuration(content.getContent_duration());
                resource.setVwlVersion(content.getVwl_version());
                resource.setIsMultiVwl(content.getMulti_vwl());
                resource.setApprovalStatus(content.getApproval_status());
                resource.setApprovalOpinion(content.getApproval_opinion());
                resource.setExpirationDate(content.getExpiration_date());
                resource.setIsExpirationDateActivated(!StrUtils.nvl(content.getExpiration_date()).equals("29991231"));
                resource.setStartPage(content.getHtml_start_page());
                resource.setHasReadPermission(hasReadPermission);
                resource.setHasWritePermission(hasWritePermission);
                resource.setUrlAddress(content.getUrl_address());
                resource.setIsInShareFolder(content.getIs_in_share_folder());

                if (content.getPlay_time() != null) {
                    String[] parsedArray = content.getPlay_time().split(":");
                    if (parsedArray.length > 1) {
                        resource.setPlayTimeInSeconds(Long.valueOf(parsedArray[0]) * 3600 + Long.valueOf(parsedArray[1])*60 + Long.valueOf(parsedArray[2]));
                        resource.setPlayTimeInString(content.getPlay_time());
                    }
                }

                String misUrl = CommonConfig.get("webauthor.web_url_public");
                String loadUrl = misUrl + "/servlet/GetFileLoader?paramPathConfName=CONTENTS_HOME&filepath=" + content.getMain_file_id()  + "/" + content.getMain_file_name();
                resource.setMainFileUrl(loadUrl);

                if (content.getIs_streaming() != null) {
                    resource.setIsStreaming(content.getIs_streaming().equalsIgnoreCase("Y"));
                }

                String deviceType;
                float deviceTypeVersion;
                // No device type stored on the content: derive it from the content itself
                if (content.getDevice_type() == null || content.getDevice_type().equals("")) {
                    Map typeMap = ContentUtils.getContentDeviceTypeAndVersion(content);
                    deviceType = (String) typeMap.get("deviceType");
                    deviceTypeVersion = Float.parseFloat(typeMap.get("deviceTypeVersion").toString());
                } else {
                    deviceType = content.getDevice_type();
                    deviceTypeVersion = content.getDevice_type_version();
                }
                resource.setDeviceType(deviceType);
                resource.setDeviceTypeVersion(deviceTypeVersion);

                if (content.getIs_used_template() != null) {
                    resource.setIsUsedTemplate(content.getIs_used_template().equalsIgnoreCase("Y"));
                }

                if (content.getTemplate_page_count() != null) {
                    resource.setTemplatePageCount(content.getTemplate_page_count());
                }

                if (infoMap != null && infoMap.get("CONTENTS_APPROVAL_ENABLE") != null) {
                    boolean contentsApprovalEnable = (boolean) infoMap.get("CONTENTS_APPROVAL_ENABLE");
                    resource.setIsApprovalEnabled(contentsApprovalEnable);
                }

                if (content.getMedia_type() != null && content.getMedia_type().equalsIgnoreCase("STRM")) {
                    List strmInfos = cInfo.getUrlContentSettingByContentId(content.getContent_id());
                    if (strmInfos != null && strmInfos.size() > 0) {
                        Map strmInfo = (Map) strmInfos.get(0);
                        resource.setStreamingUrl(strmInfo.get("url").toString());
                    }
                }

                if ("FTP".equals(content.getMedia_type())) {
                    List ftpSettingList = cInfo.getFtpContentSettingByContentId(content.getContent_id());
                    if (ftpSettingList != null && ftpSettingList.size() > 0) {
                        Map ftpSettingInfo = (Map) ftpSettingList.get(0);

                        String canRefresh = StrUtils.nvl(ftpSettingInfo.get("can_refresh").toString());
                        String canLoginRetry = StrUtils.nvl(ftpSettingInfo.get("can_login_retry").toString());

                        resource.setCanRefresh(!canRefresh.isEmpty() &&  canRefresh.equalsIgnoreCase("Y"));
                        resource.setRefreshInterval(StrUtils.nvl(ftpSettingInfo.get("refresh_interval").toString()));
                        resource.setCanLoginRetry(!canLoginRetry.isEmpty() && canLoginRetry.equalsIgnoreCase("Y"));
                        resource.setLoginRetryCount(Long.valueOf(ftpSettingInfo.get("login_retry_count").toString()));
                    }
                } else if ("CIFS".equals(content.getMedia_type())) {
                    List cifsSettingList = cInfo.getCifsContentSettingByContentId(content.getContent_id());
                    if (cifsSettingList != null && cifsSettingList.size() > 0) {
                        Map cifsSettingInfo = (Map) cifsSettingList.get(0);

                        String canRefresh = StrUtils.nvl(cifsSettingInfo.get("can_refresh").toString());
                        String canLoginRetry = StrUtils.nvl(cifsSettingInfo.get("can_login_retry").toString());

                        resource.setCanRefresh(!canRefresh.isEmpty() && canRefresh.equalsIgnoreCase("Y"));
                        resource.setRefreshInterval(StrUtils.nvl(cifsSettingInfo.get("refresh_interval").toString()));
                        resource.setCanLoginRetry(!canLoginRetry.isEmpty() && canLoginRetry.equalsIgnoreCase("Y"));
                        resource.setLoginRetryCount(Long.valueOf(cifsSettingInfo.get("login_retry_count").toString()));
                    }
                } else if ("URL".equals(content.getMedia_type()) || "HTML".equals(content.getMedia_type()) || "SAPP".equals(content.getMedia_type())) {
                    String formattedRefreshInterval = content.getRefresh_interval();
                    resource.setRefreshInterval(formattedRefreshInterval);
                }

                if (content.getMedia_type() != null) {
                    if (content.getMedia_type().equalsIgnoreCase("CIFS") || content.getMedia_type().equalsIgnoreCase("FTP")) {
                        List<ContentFile> contentFiles = cInfo.getActiveFileList(content.getContent_id());
                        resource.setFtpCifsFiles(V2ContentFileResource.convert(contentFiles));

                        List<ContentPollingLog> pollingLogs = cInfo.getContentPollingHistories(content.getContent_id());
                        if (pollingLogs != null) {
                            List<ContentPollingLogVO> histories = new ArrayList<>();
                            for (ContentPollingLog log : pollingLogs) {
                                histories.add(log.createVO(SecurityUtils.getLocale()));
                            }

                            resource.setContentPollingHistories(histories);
                        }
                    }
                }

                if ("DLK".equals(content.getMedia_type())) {
                    ContentInfo contentInfo = ContentInfoImpl.getInstance();

                    String playTimeOfDLK = content.getPlay_time();
                    if (playTimeOfDLK == null || playTimeOfDLK != null && playTimeOfDLK.isEmpty()) {
                        try {
                            String playTimeOfLFT = contentInfo.getPlayTimeOfLftByDlk(content.getContent_id());
                            if (playTimeOfLFT != null && !playTimeOfLFT.isEmpty()) {
                                String[] parsedArray = playTimeOfLFT.split(":");
                                if (parsedArray.length > 1) {
                                    resource.setPlayTimeInSeconds(Long.valueOf(parsedArray[0]) * 3600 + Long.valueOf(parsedArray[1])*60 + Long.valueOf(parsedArray[2]));
                                    resource.setPlayTimeInString(playTimeOfLFT);
                                }
                            }
                        } catch (Exception e) {
                            logger.error(e);
                        }
                    }

                    String resolutionOfDLK = content.getResolution();
                    if (resolutionOfDLK == null || resolutionOfDLK != null && resolutionOfDLK.isEmpty()) {
                        try {
                            String lftContentId = contentInfo.getLfdContentIdByDlkContentId(content.getContent_id());
                            if (lftContentId != null && !lftContentId.isEmpty()) {
                                Content lftContent = contentInfo.getContentActiveVerInfo(lftContentId);
                                if (lftContent != null) {
                                    String resolution = lftContent.getResolution();
                                    resource.setResolution(resolution);
                                }
                            }
                        } catch (Exception e) {
                            logger.error(e);
                        }
                    }
                }
            }

            TagInfo tagInfo = TagInfoImpl.getInstance();
            List<TagEntity> tagEntities = tagInfo.getContentTagList(content.getContent_id());
            if (tagEntities != null && tagEntities.size() > 0) {
                List<V2TagResource> tagResources = new ArrayList<>();
                for (TagEntity tagEntity : tagEntities) {
                    int cnt = tagInfo.getCntTagCondition(tagEntity.getTag_id());
                    if (cnt > 0) {
                        List<Map<String, Object>> tagConditions = tagInfo.getContentTagConditionList(content.getContent_id(), tagEntity.getTag_id());
                        tagResources.add(V2TagResource.convert(tagEntity, tagConditions));
                    } else {
                        tagResources.add(V2TagResource.convert(tagEntity, null));
                    }
                }
                resource.setTags(tagResources);
            }

            CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
            List<CategoryEntity> categoryList = categoryInfo.getCategoryWithContentId(content.getContent_id());
            if (categoryList != null && categoryList.size() > 0) {
                resource.setCategories(categoryList);
            }

            return resource;
        } catch (Exception e) {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, content.getContent_id());
        }
    }

    /**
     * Convert old content to TLFD
     * @param contentId
     * @param groupId
     * @param newTLFDName
     */
    @Override
    @PreAuthorize(value="hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
    public V2ContentResource convertTemplate(String contentId, String groupId, String newTLFDName) throws Exception {
        RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.TLFD, Long.parseLong(groupId));

        V2ContentConvertibility contentConvertibility = checkConvertibility(contentId);
        if (!contentConvertibility.isConvertible()) {
            throw new BaseRestException(contentConvertibility.getReasonCode(), contentConvertibility.getReason());
        }

        String newTemplateId = convertToTLFD(contentId, newTLFDName, groupId);
        
        try {
            List<NotificationData> notifications = new ArrayList<NotificationData>();
            notifications.add(makeNotificationData(contentId));
            if (notifications.size() > 0) {
                MailUtil.sendContentEventMail(notifications, "Add content");
            }
        } catch (Exception e) {
            logger.error(e);
        }

        V2ContentResource resource = getContentDetail(newTemplateId);
        if (resource == null) {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, contentId);
        }

        return resource;
    }

    public String convertToTLFD(String contentID, String newTLFDName, String groupId) throws ConfigException, Exception {
        ContentInfo cInfo = ContentInfoImpl.getInstance();
        UserInfo uInfo = UserInfoImpl.getInstance();

        Content oldLFDContent = cInfo.getContentActiveVerInfo(contentID);
        Content newTLFDContent = new Content();

        long orgId = uInfo.getRootGroupIdByUserId(this.getLoginUserId());
        SecurityUtils.getUserContainer().getUser().getOrganization();
        String oldLFDContentId = contentID;
        String newTLFDContentId = UUID.randomUUID().toString().toUpperCase();
        String thumbnailFileId;
        String thumbnailFileName;

        if (newTLFDName == null || newTLFDName.equals("")) {
            newTLFDName = oldLFDContent.getContent_name() + " Template";
        }

        List<Group> tlfdGroups = cInfo.getTLFDGroupList(SecurityUtils.getLoginUserId());
        boolean isValidGroupId = false;
        if (tlfdGroups != null) {
            for (Group tlfdGroup : tlfdGroups) {
                if (tlfdGroup.getGroup_id().longValue() == Long.parseLong(groupId)) {
                    isValidGroupId = true;
                    break;
                }
            }
        }

        if (!isValidGroupId) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_TLFD_GROUP_ID, groupId);
        }

        newTLFDContent.setContent_id(newTLFDContentId);
        newTLFDContent.setVersion_id(1L);
        newTLFDContent.setContent_name(newTLFDName);
        newTLFDContent.setApproval_status("APPROVED");
        newTLFDContent.setGroup_id(Long.valueOf(groupId));
        newTLFDContent.setShare_flag(1);
        newTLFDContent.setContent_meta_data("");
        newTLFDContent.setCreator_id(this.getLoginUserId());
        newTLFDContent.setMedia_type("TLFD");
        newTLFDContent.setOrganization_id(orgId);
        newTLFDContent.setTotal_size(oldLFDContent.getTotal_size());
        newTLFDContent.setIs_active("Y");
        newTLFDContent.setOrg_creator_id(oldLFDContent.getCreator_id());
        newTLFDContent.setDevice_type(oldLFDContent.getDevice_type());
        newTLFDContent.setDevice_type_version(oldLFDContent.getDevice_type_version());
        newTLFDContent.setResolution(oldLFDContent.getResolution());

        ContentFile cmsThumbFile = cInfo.getThumbFileInfo(oldLFDContentId);
        thumbnailFileId = oldLFDContent.getThumb_file_id();
        thumbnailFileName = oldLFDContent.getThumb_file_name();

        newTLFDContent.setThumb_file_id(thumbnailFileId);
        newTLFDContent.setThumb_file_name(thumbnailFileName);
        newTLFDContent.setMain_file_id(oldLFDContent.getMain_file_id());

        if (cmsThumbFile != null) {
            cmsThumbFile.setCreator_id(this.getLoginUserId());
        }

        List<ContentFile> fileListToSave = cInfo.getFileList(oldLFDContentId);
        if (cmsThumbFile != null) {
            fileListToSave.add(cmsThumbFile);
        }

        newTLFDContent.setArr_file_list(fileListToSave);

        cInfo.addContent(newTLFDContent);
        cInfo.setVersionId(newTLFDContentId, 0L, 1L);
        cInfo.setActiveVersion(newTLFDContentId, Long.valueOf(1L), false);

        return newTLFDContentId;
    }

    public String getLoginUserId() {
        if (SecurityUtils.getUserContainer() == null) {
            return "";
        } else {
            return SecurityUtils.getUserContainer().getUser().getUser_id();
        }
    }
}
