package com.samsung.magicinfo.restapi.contents.service;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.LogInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentCheckResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentDeleteFail;
import com.samsung.magicinfo.restapi.contents.model.V2ContentDeleteParam;
import com.samsung.magicinfo.restapi.contents.model.V2ContentIds;
import com.samsung.magicinfo.restapi.contents.model.V2ContentVersion;
import com.samsung.magicinfo.restapi.contents.model.V2ExpiredContentListResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil.AuthorityCheckType;
import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.apache.commons.lang3.StringUtils;
import org.apache.ftpserver.db.DownloadInfoImpl;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService {
    protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);

    private String CONTENTS_HOME = null;


    /**
      * Permanently delete contents.<br>
      * Removes the content's files, thumbnails, meta file and database records.
      *
      * @param resource
      * @return V2CommonResultResource<String, V2ContentDeleteFail>
      * @throws Exception
      */
    @PreAuthorize("hasAnyAuthority('Content Manage Authority')")
    @Override
    public V2CommonResultResource<String, V2ContentDeleteFail> permanentlyDeletePlaylist(V2ContentDeleteParam resource) throws Exception {
        // Authority is checked for every id before anything is deleted, so a single unauthorized
        // id rejects the whole request and nothing is removed.
        boolean flag = false;
        List<String> contentIds = resource.getContentIds();
        for (int i = 0; i < contentIds.size(); i++)
        {
            try {
                RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentIds.get(i));
            } catch (Exception ex) {
                flag = true;
                break;
            }
        }
        if (flag) {
            RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.CONTENT);
        }

        ContentInfo cInfo = ContentInfoImpl.getInstance();
        LogInfoImpl.getInstance();

        V2CommonResultResource<String, V2ContentDeleteFail> result = new V2CommonResultResource<String, V2ContentDeleteFail>();
        List<String> successList = new ArrayList<String>();
        List<V2ContentDeleteFail> failList = new ArrayList<V2ContentDeleteFail>();
        List<NotificationData> notifications = new ArrayList<NotificationData>();

        String sessionId=UUID.randomUUID().toString();
        // Each id is processed on its own; a failure for one id is recorded in failList and the
        // loop moves on, so the response can mix successes and failures. The one sessionId is
        // shared by every isDeletableContent call in this request.
        for (int contentIndex = 0; contentIndex < contentIds.size(); contentIndex++) {
            try {
                //Data validation : check if the content id is valid
                //getContentAndFileActiveVerInfo(contentId) : for normal content
                //getTLFDInfo(contentId) : for walllayout content
                Content curContent = cInfo.getContentAndFileActiveVerInfo(contentIds.get(contentIndex));
                // Lookup order is normal content, then wall layout (TLFD) info. If both are null
                // but a main file exists, the id is treated as a wall layout file and reported as
                // a management failure instead of being deleted.
                if(curContent == null){
                    curContent = cInfo.getTLFDInfo(contentIds.get(contentIndex));
                    if(curContent == null){
                        ContentFile contentFile = cInfo.getMainFileInfo(contentIds.get(contentIndex));
                        if(contentFile != null){//wall layout file
                            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONTENT_MANAGEMENT_FAIL);
                        }
                    }
                }

                //Create notification data now and save it to notifications(List).
                //The notification mail is sent using notifications(List) after all contents are processed.
                try {
                    // Notification data is built before the records are deleted, while the content
                    // can still be read. A failure here is only logged and does not stop the
                    // delete.
                    notifications.add(makeNotificationData(contentIds.get(contentIndex)));
                } catch (Exception e) {
                    logger.error(e);
                }

                // When the content is not deletable, nothing is removed and the items referring to
                // it are added to failList in its place.
                if (cInfo.isDeletableContent(contentIds.get(contentIndex), sessionId)) {
                    // delete approver mapping table
                    cInfo.deleteContentApproverMapByContentId(contentIds.get(contentIndex));

                    // delete ftp, cifs own meta, contents folder
                    boolean isFtpCifsContent = false;
                    // Remove folder regarding Ftp content
                    if (!cInfo.getFtpUserIdByContentId(contentIds.get(contentIndex)).equals("")) {
                        // An FTP user id that is not empty marks FTP content. Its local mirror
                        // folder and its quartz job "FTP_<contentId>" in group
                        // "UpdateFtpContentService" are removed. The getter must return "" rather
                        // than null, otherwise equals throws and the id ends up in failList with
                        // the unknown error code.
                        isFtpCifsContent = true;
                        String ftpFileLoginId = cInfo.getFtpUserIdByContentId(contentIds.get(contentIndex));
                        String ftpFileIP = cInfo.getFtpIpByContentId(contentIds.get(contentIndex));
                        String ftpFileDirectory = cInfo.getFtpPathByContentId(contentIds.get(contentIndex));
                        String creatorId = cInfo.getCreatorIdByContentId(contentIds.get(contentIndex));

                        // This local variable hides the CONTENTS_HOME field. The path is built as
                        // the configured home with '/' changed to the platform separator, followed
                        // by "contents_home".
                        String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar)
                                + File.separatorChar + "contents_home";
                        //FTP local file folder
                        String ftpFileFolder = ContentUtils.getFtpLocalPath(CONTENTS_HOME, ftpFileIP, ftpFileLoginId, ftpFileDirectory, creatorId);
                        logger.info("delete - ftpFileFolder : " + ftpFileFolder);
                        File ftpFilesFolder = SecurityUtils.getSafeFile(ftpFileFolder);
                        // A failed folder cleanup is only left unlogged. The delete still goes on
                        // to the database records.
                        boolean isFtpContentCleaned = deleteDirectoryRecursive(ftpFilesFolder);
                        if(isFtpContentCleaned){
                            logger.info("FtpFilesFolder and files are cleaned up successfully!");
                        }
                        //remove quartz job
                        String schedulerJobName = "FTP_"+contentIds.get(contentIndex);
                        String schedulerJobGroup = "UpdateFtpContentService";
                        CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);
                    }
                    // Remove folder regarding Cifs content
                    if (!cInfo.getCifsUserIdByContentId(
                            contentIds.get(contentIndex)).equals("")) {
                        // This mirrors the FTP branch for CIFS, using job "CIFS_<contentId>" in
                        // group "UpdateCifsContentService". Content could match both branches, and
                        // both would then run.
                        isFtpCifsContent = true;
                        String CifsFileLoginId = cInfo.getCifsUserIdByContentId(contentIds.get(contentIndex));
                        String CifsFileIP = cInfo.getCifsIpByContentId(contentIds.get(contentIndex));
                        String CifsFileDirectory = cInfo.getCifsPathByContentId(contentIds.get(contentIndex));
                        String creatorId = cInfo.getCreatorIdByContentId(contentIds.get(contentIndex));

                        String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar)
                                + File.separatorChar + "contents_home";
                        //CIFS local file folder
                        String cifsFileFolder = ContentUtils.getCifsLocalPath(CONTENTS_HOME, CifsFileIP, CifsFileLoginId, CifsFileDirectory, creatorId);
                        logger.info("delete - cifsFileFolder : " + cifsFileFolder);

                        File cifsFilesFolder = SecurityUtils.getSafeFile(cifsFileFolder);
                        boolean isCifsContentCleaned = deleteDirectoryRecursive(cifsFilesFolder);
                        if(isCifsContentCleaned){
                            logger.info("CifsFilesFolder and files are cleaned up successfully!");
                        }
                        //remove quartzjob
                        String schedulerJobName = "CIFS_"+contentIds.get(contentIndex);
                        String schedulerJobGroup = "UpdateCifsContentService";
                        CommonUtils.deleteJob(schedulerJobName,
                                schedulerJobGroup);
                    }

                    // The file list is read before the files and records are removed, so the loop
                    // further down still has the entries to check.
                    List fileList = cInfo.getFileList(contentIds.get(contentIndex));

                    //getThumbMovieFileList and delete related folders.
                    List movieThumblist = cInfo.getThumbMovieFileList(contentIds.get(contentIndex));
                    if(movieThumblist != null && movieThumblist.size() > 0){
                        for(int k = 0 ; k< movieThumblist.size();k++){
                            // Each movie thumbnail is stored under
                            // THUMBNAIL_HOME/<fileId>/<fileName>. The file is deleted first
                            // because File.delete only removes a folder that is empty. Both delete
                            // results are ignored.
                            Map map = (Map)movieThumblist.get(k);
                            String thumb_file_id = (String) map.get("FILE_ID");
                            String thumb_file_name = cInfo.getFileName((String) map.get("FILE_ID"));
                            String thumb_path = CommonConfig.get("THUMBNAIL_HOME").replace('/', File.separatorChar) + File.separator+ thumb_file_id+File.separator;
                            String thumb_folder = CommonConfig.get("THUMBNAIL_HOME").replace('/', File.separatorChar) + File.separator+ thumb_file_id+File.separator;
                            java.io.File delFile2 = SecurityUtils.getSafeFile(thumb_path + thumb_file_name);
                            java.io.File delFolder = SecurityUtils.getSafeFile(thumb_folder);
                            delFile2.delete();
                            delFolder.delete();
                        }
                        // The thumbnail movie mapping is cleared only when at least one entry was
                        // found.
                        cInfo.deleteThumbMovieMap(contentIds.get(contentIndex));
                    }

                    ContentUtils.deleteThumbFiles(contentIds.get(contentIndex));

                    DownloadInfoImpl.getInstance();

                    // A file is deleted only if isDeletableFile allows it for this content, so
                    // files that other contents still use are kept.
                    for (int j = 0; j < fileList.size(); j++) {
                        ContentFile file = (ContentFile) fileList.get(j);
                        if (cInfo.isDeletableFile(file.getFile_id(), contentIds.get(contentIndex))) {
                            cInfo.deleteFile(file.getFile_id());
                        }
                    }

                    // The main meta file of FTP/CIFS content is not covered by the file-list loop
                    // above, so it is deleted separately here, followed by the polling records.
                    if (isFtpCifsContent) {
                        // Delete the main meta file of Ftp, Cifs content
                        ContentFile mainMetaFile = cInfo.getMainFileInfo(contentIds.get(contentIndex));

                        if (null == mainMetaFile) {
                            logger.error("[MagicInfo_FTP][MagicInfo_CFIS] main meta file is null, content id : " + contentIds.get(contentIndex));
                        } else {
                            ContentFile file = mainMetaFile;
                            if (cInfo.isDeletableFile(file.getFile_id(), contentIds.get(contentIndex))) {
                                cInfo.deleteFile(file.getFile_id());
                            }
                        }

                        cInfo.deletePollingFileInfo(contentIds.get(contentIndex));
                        cInfo.deletePollingInfo(contentIds.get(contentIndex));
                    }

                    //<Meta File연관>
                    String meta_file = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separator
                            + "contents_home" + File.separator+ "contents_meta" + File.separator + contentIds.get(contentIndex) + File.separator + "ContentsMetadata.CSD";
                    String meta_folder = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separator
                            + "contents_home" + File.separator+ "contents_meta" + File.separator + contentIds.get(contentIndex) + File.separator;
                    java.io.File metaFile = SecurityUtils.getSafeFile(meta_file);
                    java.io.File metaFolder = SecurityUtils.getSafeFile(meta_folder);
                    metaFile.delete();
                    metaFolder.delete();
                    //</Meta File연관>
                    //<DB>삭제
                    cInfo.deleteContentCompletely(contentIds.get(contentIndex));
                    successList.add(contentIds.get(contentIndex));
                } else {
                    failList.addAll(getReferredItemsByContentId(contentIds.get(contentIndex)));
                }
            } catch (RestServiceException e) {
                logger.error(e);
                V2ContentDeleteFail obj = new V2ContentDeleteFail();
                obj.setId(contentIds.get(contentIndex));
                obj.setReason(e.getErrorMessage());
                obj.setReasonCode(e.getErrorCode());
                failList.add(obj);
            } catch (Exception e) {
                logger.error(e);
                RestExceptionCode error = RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN;
                V2ContentDeleteFail obj = new V2ContentDeleteFail();
                obj.setId(contentIds.get(contentIndex));
                obj.setReason(error.getMessage());
                obj.setReasonCode(error.getCode());
                failList.add(obj);
            }
        }

        // A single mail covers every content that was processed, including ones that later failed
        // to delete, because their notification data was added before the deletable check.
        if (notifications.size() > 0) {
            MailUtil.sendContentEventMail(notifications, "Delete content permanently");
        }

        result.setSuccessList(successList);
        result.setFailList(failList);
        return result;
    }

    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    @Override
    public V2ContentVersion getContentVersion(String contentId, Long versionId) throws Exception {
        ContentInfo contentInfo = ContentInfoImpl.getInstance();

        //Check authority
        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentId);

        //Request 데이터 검사
        V2ContentVersion contentVersionResource = new V2ContentVersion();
        // contentId must not be null and versionId must be positive. A null versionId throws a
        // NullPointerException on unboxing instead of the BAD_REQUEST error.
        if (contentId != null && versionId > 0) {
            Content contentView = contentInfo.getContentVerInfo(contentId, versionId);

            if (contentView != null) {
                contentVersionResource.setVersionId(contentView.getVersion_id());
                contentVersionResource.setLastModified(contentView.getCreate_date());
                contentVersionResource.setIsActive(contentView.getIs_active());
                contentVersionResource.setThumbnailId(contentView.getThumb_file_id());

            } else {
                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "content id and version id");
            }
        } else {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "version id");
        }
        return contentVersionResource;
    }

    /**
     * Returns true when the user may unshare every listed content. A missing user or role gives
     * false. A Server Administrator always passes. In root group 0, an Administrator or a user
     * with Content Manage passes for all ids. Otherwise Administrators and Content Manage users
     * must belong to each content's organization, and everyone else must be its creator.
     */
    boolean checkUserAuthorityToUnshare(List<String> contentIds, ContentInfo cInfo) throws SQLException {
        //check user authority
        User loginUser = SecurityUtils.getUserContainer().getUser();
        if (loginUser == null || loginUser.getRole_name() == null) {
            return false;
        }
        String roleNameofLoginUser = loginUser.getRole_name();
        Content content;

        if (roleNameofLoginUser.equals("Server Administrator")) {
            return true;
        } else {
            AbilityUtils ability = new AbilityUtils();

            if (loginUser.getRoot_group_id().longValue() == 0L) {
                if (roleNameofLoginUser.equals("Administrator")
                        //check if user has Content Manage Authority
                        || ability.checkAuthority("Content Manage")) {
                    return true;
                }
            }
            for (String contentId : contentIds) {
                // A null content here, meaning an unknown id, throws a NullPointerException.
                content = cInfo.getContentActiveVerInfo(contentId);
                if (roleNameofLoginUser.equals("Administrator")) {
                    if (loginUser.getRoot_group_id().longValue() != content.getOrganization_id()) {
                        // Administrator from other organizations
                        return false;
                    }
                } else if (ability.checkAuthority("Content Manage")) {
                    if (loginUser.getRoot_group_id().longValue() != content.getOrganization_id()) {
                        // User with Content Manage Authority from other organizations
                        return false;
                    }
                } else if (!content.getCreator_id().equals(loginUser.getUser_id())) {
                    // User is not Administrator and doesn't have content manager authority
                    return false;
                }
            }
        }
        return true;
    }

    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    @Override
    public V2ContentCheckResource contentIdCheck(V2ContentIds body) throws Exception
    {
        boolean flag = false;
        ContentInfo cInfo = ContentInfoImpl.getInstance();

        // The authority field picks the check: "READ" checks read permission, "UNSHARED" checks
        // unshare rights, and any other value, including null, runs the per-id content authority
        // check.
        List<String> contentIds = body.getContentIds();
        // contentIds is required
        if (contentIds != null) {
            if (body.getAuthority() != null && body.getAuthority().equalsIgnoreCase("READ")){
                for (String contentId : contentIds) {
                    if (!SecurityUtils.checkReadPermissionWithOrgAndId("Content", contentId)) {
                        RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.CONTENT);
                    }
                }
            } else if (body.getAuthority() != null && body.getAuthority().equalsIgnoreCase("UNSHARED")) {
                if (!checkUserAuthorityToUnshare(contentIds, cInfo)) {
                    RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.CONTENT);
                }
            } else {
                for (String contentId : contentIds) {
                    try {
                        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentId);
                    } catch (Exception ex) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.CONTENT);
                }
            }

            V2ContentCheckResource results = new V2ContentCheckResource();
            Content content;
            List<V2ExpiredContentListResource> resource = new ArrayList<V2ExpiredContentListResource>();
            boolean result = false;
            int cnt =0;
            // Expiration dates are compared as "yyyyMMdd" strings, so plain string order matches
            // date order. A date earlier than today counts as expired, and today's date does not.
            for (int i = 0; contentIds != null && i < contentIds.size(); i++) {
                content = cInfo.getContentActiveVerInfo(contentIds.get(i));
                if(content != null && content.getExpiration_date() != null && (content.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd")) < 0)){
                    V2ExpiredContentListResource tmp = new V2ExpiredContentListResource();
                    tmp.setContentId(content.getContent_id());
                    tmp.setContentName(content.getContent_name());
                    tmp.setExpirationDate(content.getExpiration_date());
                    resource.add(tmp);
                    results.setExpiredContentList(resource);
                    cnt++;
                }
            }

            // If any content has expired, the response is "non-addable" with the expired list, and
            // the device-type check below is skipped.
            if (cnt > 0) {
                results.setMessage("This content has expired");
                results.setStatus("non-addable");
                return results;
            }

            String deviceType = "";
            String deviceTypeVersion = "";
            Long contentPriority = null;

            for (int i = 0; i < contentIds.size(); i++) {
                content = cInfo.getContentAndFileActiveVerInfo(contentIds.get(i));

                // SOUND, VWL and LFT contents cannot be added
                if (content != null && content.getMedia_type() != null
                        && !content.getMedia_type().equalsIgnoreCase("SOUND")
                        && !content.getMedia_type().equalsIgnoreCase("VWL")
                        && !content.getMedia_type().equalsIgnoreCase("LFT")) {
                    String tmpDeviceType = "";
                    String tmpDeviceTypeVersion = "";
                    result = true;

                    //No device type stored : derive it from the content
                    if (StringUtils.isBlank(content.getDevice_type())) {
                        Map typeMap = ContentUtils.getContentDeviceTypeAndVersion(content);
                        tmpDeviceType = typeMap.get("deviceType").toString();
                        tmpDeviceTypeVersion = typeMap.get("deviceTypeVersion").toString();
                    } else {//Use the device type stored with the content
                        tmpDeviceType = content.getDevice_type();
                        // Concatenating with "" turns a null version into the string "null", which
                        // is not blank.
                        tmpDeviceTypeVersion = content.getDevice_type_version() + "";
                    }

                    //Get content priority
                    Long tmpContentPriority = CommonUtils.getMinPriorityByDeviceinfo(tmpDeviceType, tmpDeviceTypeVersion);

                    // A negative priority means the device type is unsupported. That type is
                    // reported and the scan stops right away, so later contents are not checked.
                    if(tmpContentPriority < 0){//negative priority means unsupported content
                        deviceType = tmpDeviceType;
                        deviceTypeVersion = tmpDeviceTypeVersion;
                        break;
                    }else{
                        // Keeps the device type with the highest priority value seen so far. For
                        // example, priorities 2 then 5 give the type that has priority 5.
                        if(contentPriority == null || contentPriority < tmpContentPriority) {
                            contentPriority = tmpContentPriority;
                            deviceType = tmpDeviceType;
                            deviceTypeVersion = tmpDeviceTypeVersion;
                        }
                    }
                }else{
                    result = false;
                    break;
                }
            }

            results.setResult(result);
            // The device type is set only when every content passed and both values are present.
            // An empty contentIds list leaves result false.
            if (result && StringUtils.isNotBlank(deviceType) && StringUtils.isNotBlank(deviceTypeVersion)) {
                results.setDeviceType(deviceType);
                results.setDeviceTypeVersion(deviceTypeVersion);
            }
            return results;
        } else {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "contentIds");
        }
    }
}
