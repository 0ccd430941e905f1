package com.samsung.magicinfo.restapi.contents.service;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AISRUtils;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.FileUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.common.FileManager;
import com.samsung.magicinfo.framework.common.FileManagerImpl;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.manager.ContentCodeInfo;
import com.samsung.magicinfo.framework.content.manager.ContentCodeInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfo;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.contents.model.V2ContentFileResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * REST service for content uploads. Every public call runs in one transaction.
 */
@Service("V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService {
    protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);

    /**
     * Stores uploaded content files and registers them as new content or a new version of existing
     * content. SAPP uploads need a .wgt file plus an SSSP_CONFIG.XML file; HTML needs a zip; any
     * other type is stored, deduplicated by hash and given thumbnails. Returns the IDs, size and
     * completion flag.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    @PreAuthorize("hasAnyAuthority('Content Upload Authority', 'Content Manage Authority')")
    public V2ContentFileResource uploadContentFile(MultipartFile[] files, String groupId,
                                                   String updatedContentId,  String contentType, String webContentName, String startPage, String refreshInterval,
                                                   String mode, List<String> categoryIds, HttpServletRequest request) throws Exception {

        ContentInfo cmsDao = ContentInfoImpl.getInstance();
        UserInfo uInfo = UserInfoImpl.getInstance();

        // The rights on existing content are checked only when an update ID is supplied.
        if(!StrUtils.nvl(updatedContentId).equals("")) {
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, updatedContentId);
        }

        String userId = SecurityUtils.getLoginUserId();
        if(webContentName != null) {
            // The web content name arrives URL-encoded and is decoded as UTF-8.
            webContentName = URLDecoder.decode(webContentName, "UTF-8");
        }

        boolean contentUpdate = false;
        if (updatedContentId != null && !updatedContentId.equals("")) {
            contentUpdate = true;
        }

        long orgCreatorId;
        try {
            orgCreatorId = cmsDao.getRootId(userId);
        } catch(SQLException e) {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "user information");
        }
        // An empty, "0" or literal "null" group ID falls back to the user's root ID.
        if(groupId == null || groupId.equals("") || groupId.equals("0") || groupId.equals("null")) {
            groupId = String.valueOf(orgCreatorId);
        }
        // A non-numeric group ID makes parseLong throw before any file is handled.
        RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.parseLong(groupId));

        //업로드 수행 판단
        if (!ServletFileUpload.isMultipartContent(request)) {
            // Requests that are not multipart are rejected before any directory is touched.
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "multipart content");
        }

        //파일 업로드 시작
        String CONTENTS_HOME = null;
        String THUMBNAIL_HOME = null;
        try {
            // Both homes come from configuration with '/' converted to the platform separator.
            // Contents live in a "contents_home" subdirectory.
            CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
            THUMBNAIL_HOME = CommonConfig.get("THUMBNAIL_HOME").replace('/', File.separatorChar);
        } catch(ConfigException e) {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "CONTENTS_HOME or THUMBNAIL_HOME");
        }

        File cmsHome = SecurityUtils.getSafeFile(CONTENTS_HOME);
        // Only the last directory level is created. The parent must already exist.
        if (!cmsHome.exists()) cmsHome.mkdir();

        V2ContentFileResource resource = new V2ContentFileResource();
        ContentCodeInfo codeDao = ContentCodeInfoImpl.getInstance();
        FileManager fileManager = FileManagerImpl.getInstance();
        boolean bExistFile = false;
        boolean bMustAddContent = false;
        List<String> doNotSupportContentList = new ArrayList<String>();
        boolean contentsApprovalEnable = false;
        try{
            long orgId = uInfo.getRootGroupIdByUserId(userId);
            ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
            Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);
            // A missing approval flag fails on unboxing and is reported as missing server setup
            // info.
            contentsApprovalEnable = (Boolean)infoMap.get("CONTENTS_APPROVAL_ENABLE");
        }catch(Exception e){
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "server setup info");
        }

        try {
            boolean isStreaming = false;
            if("SAPP".equalsIgnoreCase(contentType))
            {
                File wgtFile = null;
                File configFile = null;
                String wgtFileID = null;
                String configFileID = null;
                String contentId = null;
                int success = 0;
                Map data = new HashMap();

                // An SAPP upload needs at least two parts. With fewer, nothing is stored and the
                // resource comes back without IDs.
                if (files != null && files.length > 1) {

                    for (int i = 0; i < files.length; i++) {
                        MultipartFile multipartFile = files[i];

                        // Writes are serialized on this service instance. Concurrent uploads to
                        // the same bean run one file at a time.
                        synchronized (this) {

                            if (!multipartFile.isEmpty()) {
                                String fileName = multipartFile.getOriginalFilename();
                                // A name without a dot makes substring(0, -1) throw. The outer
                                // catch turns that into an upload failure.
                                String fext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                                String contentName = fileName.substring(0, fileName.lastIndexOf("."));
                                String mediaType = null;

                                // Only .wgt files and a file named SSSP_CONFIG.XML (any case) are
                                // stored. Other parts are skipped silently.
                                if (fext.equalsIgnoreCase("wgt") || fileName.toUpperCase().equals("SSSP_CONFIG.XML")) {
                                    mediaType = contentType;

                                    if (mediaType == null || mediaType.equals("") || !ContentUtils.supportContentType(fext)) {
                                        throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONTENT_UPLOAD_NOT_SUPPORT_FILE);
                                    }

                                    long fileSize = multipartFile.getSize();
                                    String fileID = UUID.randomUUID().toString().toUpperCase();

                                    // Each file gets its own random UUID directory, so files with
                                    // the same name never collide. The full path is passed through
                                    // the traversal checker before use.
                                    File file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separator + fileID + File.separator + fileName, null));
                                    // mkdir creates only one level. This relies on CONTENTS_HOME
                                    // having been created above.
                                    file.getParentFile().mkdir();

                                    InputStream is = multipartFile.getInputStream();
                                    OutputStream os = new FileOutputStream(file.getAbsoluteFile());

                                    try {
                                        IOUtils.copy(is, os);
                                    } catch (Exception e) {
                                        logger.error(e);
                                        throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
                                    } finally {
                                        os.close();
                                        is.close();
                                    }

                                    String thumbnailFileId = null;
                                    if (fext.equalsIgnoreCase("wgt")) {
                                        wgtFile = file;
                                        wgtFileID = fileID;
                                        success++;
                                    } else if (fileName.toUpperCase().equals("SSSP_CONFIG.XML")) {
                                        configFile = file;
                                        configFileID = fileID;
                                        success++;
                                    }
                                }
                            }
                        }
                    }
                    // Exactly two recognised parts must have been stored. Any other count fails
                    // the SAPP upload.
                    if (success == 2) {} else {
                        throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_FILE_UPLOAD_FAIL, "sssp content");
                    }

                    int code = 0;
                    try {
                        data.put("refreshInterval", refreshInterval);
                        data.put("fileSize", wgtFile.length());
                        data.put("configFilePath", configFile.getPath());
                        // The config file's temporary ID and path are passed to content creation
                        // along with the wgt file's.
                        data.put("configFileTempField2", configFileID);
                        if (mode != null && mode.equalsIgnoreCase("update")) {
                            data.put("mode", "UPDATE");
                        }

                        if (contentUpdate) {
                            contentId = updatedContentId;
                        } else {
                            contentId = UUID.randomUUID().toString().toUpperCase();
                        }

                        // createWebContent returns 1 on success. Any other value is treated as a
                        // failure.
                        code = ContentUtils.createWebContent(userId, "", 0.0F, wgtFile.getPath(), data, contentType, contentId, webContentName, wgtFileID);

                        if (code != 1) {
                            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONTENT_CREATE, "SSSP Web App");
                        }
                    } catch (Exception e) {
                        logger.error("", e);
                    }
                    resource.setSsspWgtFileId(wgtFileID);
                    resource.setSsspConfigFileID(configFileID);
                    resource.setContentId(contentId);
                    // The wgt size is read before the temporary file is deleted below.
                    resource.setFileSize(wgtFile.length());
                    resource.setIsUploadCompleted(code == 1);
                    resource.setIsStreaming(isStreaming);

                    // The temporary UUID directories are removed after creation. Deleting a parent
                    // only succeeds once it is empty, and failures are only logged.
                    try {
                        if (wgtFile.exists()) {
                            wgtFile.delete();
                            File parentFile = wgtFile.getParentFile();
                            parentFile.delete();
                        }

                        if (configFile.exists()) {
                            configFile.delete();
                            File parentFile = configFile.getParentFile();
                            parentFile.delete();
                        }
                        logger.info("[MagicInfo_UploadSAppContent] delete temp Folder");
                    } catch (Exception e) {
                        logger.error("[MagicInfo_UploadSAppContent] fail to delete temp Folder", e);
                    }
                }
            }

            // 일반적인 파일전송
            else if (files != null && files.length > 0) {
                // multipart 객체배열의 개수가 1개 이상인 것이 정상적(웹 문서 업로드 또는 일반컨텐츠 업로드)
                MultipartFile multipartFile = files[0];

                synchronized (this) {

                    if (!multipartFile.isEmpty()) {

                        String fileName = multipartFile.getOriginalFilename();
                        String fext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                        String contentName = fileName.substring(0, fileName.lastIndexOf("."));

                        String mediaType = null;

                        boolean isEncrypted = false;
                        // An encrypted upload carries an extra trailing extension. It is stripped
                        // so the extension and content name come from the inner file name; for
                        // example, "a.mp4.<ext>" gives "mp4" and "a".
                        if (AISRUtils.isEncryptedFile(fileName)) {
                            fileName = fileName.substring(0, fileName.lastIndexOf("."));
                            fext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                            contentName = fileName.substring(0, fileName.lastIndexOf("."));

                            // Encrypted files are accepted only for inner types that the
                            // decryption helper supports.
                            if (!AISRUtils.isAISRSupportedFile(fext)) {
                                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONTENT_UPLOAD_NOT_SUPPORTED_BY_AISR, "fext");
                            }
                            isEncrypted = true;
                        }

                        // For HTML and the authoring media types the caller's contentType is taken
                        // as is. Every other type is looked up from the file extension.
                        if (contentType != null && (contentType.equals("HTML") || ContentConstants.getMediaTypeForAuthor().contains(contentType))) {
                            mediaType = contentType;
                        } else {
                            mediaType = StrUtils.nvl(codeDao.getMediaTypeByFileType(fext.toUpperCase()));
                        }

                        // An unknown media type or an unsupported extension rejects the file
                        // before anything is written.
                        if (mediaType == null || mediaType.equals("") || !ContentUtils.supportContentType(fext)) {
                            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONTENT_UPLOAD_NOT_SUPPORT_FILE);
                        }

                        long fileSize = multipartFile.getSize();

                        String fileID = UUID.randomUUID().toString().toUpperCase();
                        String contentId = null;
                        if (contentUpdate) {
                            contentId = updatedContentId;
                        } else {
                            contentId = UUID.randomUUID().toString().toUpperCase();
                        }

                        // before decrypt
                        File file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separator + fileID + File.separator + (isEncrypted ? multipartFile.getOriginalFilename() : fileName), null));
                        file.getParentFile().mkdir();

                        InputStream is = multipartFile.getInputStream();
                        OutputStream os = new FileOutputStream(file.getAbsoluteFile());

                        try {
                            IOUtils.copy(is, os);
                        } catch (Exception e) {
                            logger.error(e);
                            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
                        } finally {
                            os.close();
                            is.close();
                        }
                        if (isEncrypted) {
                            File decryptfile = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separator + fileID + File.separator + fileName, null));
                            AISRUtils.aisrDecrypt(file, decryptfile, contentType, true);
                            // From here on, all processing uses the decrypted file.
                            file = decryptfile; // after decrypt
                        }

                        String thumbnailFileId = null;

                        // HTML content is handled only as a zip. Other extensions with HTML leave
                        // the resource empty.
                        if (contentType != null && !contentType.isEmpty() && contentType.equals("HTML")) {
                            if (fext.equalsIgnoreCase("zip")) {
                                Map data = new HashMap();
                                data.put("startPage", startPage);
                                data.put("refreshInterval", refreshInterval);
                                data.put("fileSize", fileSize);
                                if (mode != null && mode.equalsIgnoreCase("update")) {
                                    data.put("mode", "UPDATE");
                                }

                                int code = ContentUtils.createWebContent(userId, "", 0.0F, file.getPath(), data, contentType, contentId, webContentName, fileID);
                                if (code != 1) {
                                    throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONTENT_CREATE, "WEB");
                                }
                                // The uploaded zip and its UUID directory are removed once the web
                                // content has been created.
                                file.delete();
                                File parentFile = file.getParentFile();
                                parentFile.delete();
                                logger.info("[MagicInfo_UploadHtmlContent] delete temp Folder");
                                resource.setFileId(fileID);
                                resource.setContentId(contentId);
                                resource.setFileSize(fileSize);
                                resource.setIsUploadCompleted(code == 1);
                                resource.setIsStreaming(isStreaming);
                            }
                        } else {
                            // The hash, together with the name and size, is the key used to find
                            // an already stored identical file.
                            String hashId = FileUtils.getHash(file);
                            String strmUrl = null;

                            if (contentUpdate) { // 컨텐츠 업데이트인 경우

                                List<ContentFile> fileListToSave = new ArrayList<ContentFile>(); // 컨텐츠에 저장할 파일 목록
                                boolean createThumbnail = true; // 썸네일을 새로 만들 것인지

                                // 혹시 파일정보가 DB에 있으나 실제로 파일이 없는 경우는 파일정보를 삭제하고 다시 저장함
                                try {
                                    if (cmsDao.isExistFileByHash(fileName, fileSize, hashId)) {
                                        fileID = cmsDao.getFileIDByHash(fileName, fileSize, hashId);
                                        File f = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separatorChar + fileID + File.separatorChar + fileName, null));
                                        if (!f.exists()) {
                                            if (cmsDao.deleteFile(fileID) > 0) {
                                                logger.info("File information exists in DB, but no physical file exists.");
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    logger.error(e);
                                }

                                // 업로드하려는 파일정보가 DB에 있는지 체크함
                                if (cmsDao.isExistFileByHash(fileName, fileSize, hashId)) {
                                    bExistFile = true;
                                } else {
                                    bExistFile = false;
                                }

                                // 스트리밍 컨텐츠는 URL 이 파일에 적혀있음
                                if (mediaType.equalsIgnoreCase("STRM")) {
                                    BufferedReader br = null;
                                    try {
                                        char[] c = new char[(int)file.length()];
                                        br = new BufferedReader(new FileReader(file));
                                        br.read(c);
                                        strmUrl = new String(c);
                                    } catch (FileNotFoundException e) {
                                        logger.error("", e);
                                        throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "file");
                                    } catch (Exception e) {
                                        logger.error("", e);
                                        throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
                                    } finally {
                                        try {
                                            br.close();
                                        } catch (IOException e) {
                                            logger.error("", e);
                                            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
                                        }
                                    }
                                }

                                // 이미 그 파일정보가 있어서 업로드한 파일을 삭제하고 파일정보만 재지정
                                if (bExistFile) {
                                    file.delete();

                                    fileID = cmsDao.getFileIDByHash(fileName, fileSize, hashId);
                                    file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separatorChar + fileID + File.separatorChar + fileName, null));
                                }

                                // 파일 DB 에 저장함
                                else {
                                    ContentFile cmsContentFile = new ContentFile();
                                    // These video extensions mark the stored file as streaming,
                                    // and that flag is returned to the caller.
                                    if (fext.equalsIgnoreCase("mpeg") || fext.equalsIgnoreCase("mpg") || fext.equalsIgnoreCase("wmv") || fext.equalsIgnoreCase("avi") || fext.equalsIgnoreCase("mov") || fext.equalsIgnoreCase("mp4") || fext.equalsIgnoreCase("asf")) {
                                        cmsContentFile.setIs_streaming("Y");
                                        isStreaming = true;
                                    } else {
                                        cmsContentFile.setIs_streaming("N");
                                    }
                                    cmsContentFile.setFile_id(fileID);
                                    cmsContentFile.setHash_code(hashId);
                                    cmsContentFile.setFile_type("MAIN");
                                    cmsContentFile.setFile_name(fileName);
                                    cmsContentFile.setFile_size(fileSize);
                                    cmsContentFile.setCreator_id(userId);
                                    cmsContentFile.setFile_path(CONTENTS_HOME + File.separator + fileID);

                                    cmsDao.addFile(cmsContentFile);

                                    fileListToSave.add(cmsContentFile);
                                }

                                try {
                                    // 컨텐츠와 파일정보를 매핑함
                                    long versionId = cmsDao.getMaxContentVersionId(contentId) + 1;
                                    long existGroupId = cmsDao.getGroupId(contentId);

                                    Content content = new Content();
                                    content.setMain_file_id(fileID);
                                    content.setMain_file_Extension(fext.toUpperCase());
                                    content.setContent_id(contentId);
                                    content.setVersion_id(versionId);
                                    content.setCreator_id(userId);
                                    content.setMedia_type(mediaType);
                                    content.setGroup_id(existGroupId);
                                    content.setShare_flag(1);
                                    content.setContent_meta_data("");
                                    content.setOrganization_id(uInfo.getRootGroupIdByUserId(userId));
                                    content.setTotal_size(fileSize);
                                    // The new version is saved inactive. It only becomes active
                                    // through setActiveVersionForUploader after the files are
                                    // mapped.
                                    content.setIs_active("N");
                                    content.setOrg_creator_id(String.valueOf(orgCreatorId));
                                    content.setIs_aisr(isEncrypted ? "Y" : "N");

                                    String thumbFileId = null;
                                    // 이미 그 파일정보가 있어서 썸네일을 새로 만들지 않고 DB 정보만 참조함
                                    if (bExistFile) {
                                        thumbFileId = cmsDao.getThumbIdByMainFileId(fileID);

                                        if (thumbFileId != null) {
                                            ContentFile thumbFile = cmsDao.getFileInfo(thumbFileId);
                                            content.setThumb_file_id(thumbFileId);
                                            content.setThumb_file_name(thumbFile.getFile_name());
                                            createThumbnail = false;
                                        }
                                    }

                                    if (content.getMedia_type().equalsIgnoreCase("SOUND")) {
                                        content.setThumb_file_id("SOUND_THUMBNAIL");
                                        content.setThumb_file_name("SOUND_THUMBNAIL.PNG");

                                        // The extension is compared case-sensitively, so "mp3" in
                                        // lower case goes to the generic metadata path below.
                                        if (fext.equals("MP3")) {
                                            try {
                                                String fileMeta[] = fileManager.getFileMeta(file);
                                                if (fileMeta[0] != null) {
                                                    String play_time = fileMeta[0];
                                                    // A play time longer than 8 characters is split. The
                                                    // first 8 characters become play_time, the character
                                                    // at index 8 is skipped, and the rest becomes the
                                                    // millisecond part. For example, "00:03:25.480"
                                                    // gives "00:03:25" and "480".
                                                    if (play_time.length() > 8) {
                                                        content.setPlay_time(play_time.substring(0, 8));
                                                        content.setPlay_time_milli(play_time.substring(9, play_time.length()));
                                                    } else {
                                                        content.setPlay_time(play_time);
                                                    }
                                                } else {
                                                    String play_time = fileManager.getMP3PlayTime(file);
                                                    if (play_time.length() > 8) {
                                                        content.setPlay_time(play_time.substring(0, 8));
                                                        content.setPlay_time_milli(play_time.substring(9, play_time.length()));
                                                    } else {
                                                        content.setPlay_time(play_time);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                content.setPlay_time("");
                                            }
                                        } else {
                                            String fileMeta[] = fileManager.getFileMeta(file);
                                            if (fileMeta[0] != null) {
                                                String play_time = fileMeta[0];
                                                if (play_time.length() > 8) {
                                                    content.setPlay_time(play_time.substring(0, 8));
                                                    content.setPlay_time_milli(play_time.substring(9, play_time.length()));
                                                } else {
                                                    content.setPlay_time(play_time);
                                                }
                                            } else {
                                                content.setPlay_time("");
                                            }
                                        }
                                    } else if (content.getMedia_type().equalsIgnoreCase("IMAGE") || content.getMedia_type().equalsIgnoreCase("MOVIE")) {
                                        boolean addThumbFile = true;

                                        ContentFile cmsThumbFile = new ContentFile();

                                        thumbnailFileId = null;

                                        // A new thumbnail ID is made only when no existing
                                        // thumbnail was found. Otherwise the found ID is passed
                                        // along.
                                        if (createThumbnail) {
                                            thumbnailFileId = UUID.randomUUID().toString().toUpperCase();
                                        } else {
                                            thumbnailFileId = thumbFileId;
                                        }

                                        Map<String, Object> thumbnailMap = fileManager.createThumbnailFile(file, thumbnailFileId, content);

                                        if (thumbnailMap != null && thumbnailMap.get("status")!= null && thumbnailMap.get("status").equals("error")) {
                                            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_THUMBNAIL_CREATE) ;
                                        }

                                        if (thumbnailMap != null && thumbnailMap.get("resolution") != null) {
                                            content.setResolution((String)thumbnailMap.get("resolution"));
                                        }

                                        if (thumbnailMap != null && thumbnailMap.get("playTime") != null) {
                                            String play_time = (String)thumbnailMap.get("playTime");
                                            if (play_time.length() > 8) {
                                                content.setPlay_time(play_time.substring(0, 8));
                                                content.setPlay_time_milli(play_time.substring(9, play_time.length()));
                                            } else {
                                                content.setPlay_time(play_time);
                                            }
                                        }

                                        File thumbnail = null;
                                        if (thumbnailMap != null && thumbnailMap.get("file") != null) {
                                            thumbnail = (File)thumbnailMap.get("file");
                                        }

                                        String thmubHash = FileUtils.getHash(thumbnail);

                                        // A missing thumbnail file or hash falls back to the
                                        // shared NOIMAGE placeholder.
                                        if (thmubHash == null) {
                                            content.setThumb_file_id("NOIMAGE_THUMBNAIL");
                                            content.setThumb_file_name("NOIMAGE_THUMBNAIL.PNG");
                                        } else {
                                            // Thumbnails are deduplicated by main file name +
                                            // ".png", size and hash. A match replaces the new ID
                                            // with the stored one.
                                            if (cmsDao.isExistFileByHash(fileName + ".png", thumbnail.length(), thmubHash)) {
                                                thumbnailFileId = cmsDao.getFileIDByHash(fileName + ".png", thumbnail.length(), thmubHash);
                                            }

                                            content.setThumb_file_id(thumbnailFileId);
                                            content.setThumb_file_name(fileName + ".png");
                                        }

                                        addThumbFile = true;

                                        File fileCmsHome = SecurityUtils.getSafeFile(THUMBNAIL_HOME);
                                        File thumbnailFileChk = new File(SecurityUtils.directoryTraversalChecker(THUMBNAIL_HOME + "/" + thumbnailFileId, null));

                                        // An existing directory for this thumbnail ID under
                                        // THUMBNAIL_HOME means it is already registered. In that
                                        // case neither the file row nor the images are added
                                        // again.
                                        if (thumbnailFileChk.exists()) {
                                            addThumbFile = false;
                                        }

                                        if (addThumbFile) {
                                            cmsThumbFile.setFile_id(thumbnailFileId);
                                            cmsThumbFile.setHash_code(thmubHash);
                                            cmsThumbFile.setFile_type("THUMBNAIL");
                                            cmsThumbFile.setFile_name(fileName + ".png");
                                            cmsThumbFile.setFile_size(thumbnail.length());
                                            cmsThumbFile.setCreator_id("SYSTEM");
                                            cmsThumbFile.setFile_path(CONTENTS_HOME + File.separator + thumbnailFileId);

                                            cmsDao.addFile(cmsThumbFile);

                                            if (cmsThumbFile != null) {
                                                fileListToSave.add(cmsThumbFile);
                                            }

                                            content.setArr_file_list(fileListToSave);

                                            if (thumbnailMap != null && thumbnailMap.get("resolution") != null) {
                                                content.setResolution((String)thumbnailMap.get("resolution"));
                                            }

                                            if (thumbnailMap != null && thumbnailMap.get("playTime") != null) {
                                                String play_time = (String)thumbnailMap.get("playTime");
                                                if (play_time.length() > 8) {
                                                    content.setPlay_time(play_time.substring(0, 8));
                                                    content.setPlay_time_milli(play_time.substring(9, play_time.length()));
                                                } else {
                                                    content.setPlay_time(play_time);
                                                }
                                            }

                                            try {
                                                boolean fSuccess = false;
                                                // 저장 폴더 생성
                                                if (!fileCmsHome.exists()) {
                                                    fSuccess = fileCmsHome.mkdir();
                                                    if(!fSuccess) {
                                                        logger.error("mkdir Fail");
                                                    }
                                                }
                                                String filePath = THUMBNAIL_HOME + File.separator + content.getThumb_file_id();
                                                File fileCmsFile = SecurityUtils.getSafeFile(filePath);

                                                if (!fileCmsFile.exists()) {
                                                    fSuccess = fileCmsFile.mkdir();
                                                    if(!fSuccess) {
                                                        logger.error("mkdir Fail");
                                                    }
                                                }

                                                // The source image is read from CONTENTS_HOME under
                                                // the content's thumbnail ID, and the output goes
                                                // under THUMBNAIL_HOME with the thumbnail file's ID
                                                // and name.
                                                String image_url = CONTENTS_HOME + "/" + content.getThumb_file_id() + "/" + content.getThumb_file_name();
                                                String thumb_url = THUMBNAIL_HOME + "/" + cmsThumbFile.getFile_id() + "/" + cmsThumbFile.getFile_name();
                                                File checkFile = SecurityUtils.getSafeFile(thumb_url);

                                                // Images are only generated when the target does not
                                                // exist yet, so repeated uploads of the same
                                                // thumbnail do not overwrite it.
                                                if (!checkFile.exists()) {
                                                    //  Create Thumbnail Image
                                                    File thumbFile = SecurityUtils.getSafeFile(image_url);
                                                    if (thumbFile.exists()) {
                                                        BufferedImage bufferedImage = ImageIO.read(thumbFile);
                                                        // ImageIO.read returns null for formats it cannot
                                                        // decode. That case is turned into a thumbnail-load
                                                        // error.
                                                        if (bufferedImage == null) {
                                                            logger.error("[ContentFileUploadServlet] null thumbnail image : " + thumbFile.getPath());
                                                            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_THUMBNAIL_LOAD_FAIL);
                                                        }

                                                        int orgWidth = bufferedImage.getWidth();
                                                        int orgHeight = bufferedImage.getHeight();
                                                        int smallWidth = 50;
                                                        int smallHeight = 38;
                                                        int mediumWidth = 165;
                                                        int mediumHeight = 109;

                                                        // Both sides use integer division, so this only
                                                        // roughly compares aspect ratios: the side that
                                                        // overshoots the 165x109 box more keeps its box size
                                                        // and the other side is scaled to match. For a
                                                        // 1920x1080 image, 1920/165 = 11 and 1080/109 = 9,
                                                        // so the width is kept at 165 and the height becomes
                                                        // 1080*165/1920 = 92.
                                                        if (        (orgWidth / mediumWidth)         >     (orgHeight / mediumHeight)) {
                                                            mediumHeight = (orgHeight * mediumWidth)  /  orgWidth;
                                                            // An odd scaled side is rounded up to the next even
                                                            // number, so 93 becomes 94 and 92 stays 92.
                                                            if ((mediumHeight % 2) != 0) { mediumHeight = mediumHeight + 1; }
                                                        } else {
                                                            mediumWidth = (orgWidth * mediumHeight)  /  orgHeight;
                                                            if ((mediumWidth % 2) != 0) { mediumWidth = mediumWidth + 1; }
                                                        }

                                                        // This is the same rule against the 50x38 box. For
                                                        // 1920x1080, 1920/50 = 38 and 1080/38 = 28, so the
                                                        // width stays 50 and the height becomes 1080*50/1920
                                                        // = 28.
                                                        if (orgWidth/smallWidth > orgHeight/smallHeight) {
                                                            smallHeight = (orgHeight * smallWidth) / orgWidth;
                                                            if ((smallHeight % 2) != 0) { smallHeight = smallHeight + 1; }
                                                        } else {
                                                            smallWidth = (orgWidth * smallHeight) / orgHeight;
                                                            if ((smallWidth % 2) != 0) { smallWidth = smallWidth + 1; }
                                                        }

                                                        // Very thin images can scale a side down to 0. For
                                                        // example, 10000x10 gives a medium height of
                                                        // 10*165/10000 = 0. The clamps keep every size at
                                                        // least 1 pixel before resizing.
                                                        if (mediumWidth < 1) { mediumWidth = 1; }
                                                        if (mediumHeight < 1) { mediumHeight = 1; }
                                                        if (smallWidth < 1) { smallWidth = 1; }
                                                        if (smallHeight < 1) { smallHeight = 1; }

                                                        File thumb_File = SecurityUtils.getSafeFile(thumb_url);
                                                        File thumb_smallFile = SecurityUtils.getSafeFile(thumb_url + "_SMALL.PNG");
                                                        File thumb_mediumFile = SecurityUtils.getSafeFile(thumb_url + "_MEDIUM.PNG");

                                                        // This writes three PNGs next to each other: the
                                                        // full-size copy at thumb_url, then thumb_url +
                                                        // "_SMALL.PNG" and thumb_url + "_MEDIUM.PNG" at the
                                                        // sizes computed above.
                                                        ImageIO.write(fileManager.createResizedCopy(bufferedImage, orgWidth, orgHeight), "PNG", thumb_File);
                                                        ImageIO.write(fileManager.createResizedCopy(bufferedImage, smallWidth, smallHeight), "PNG", thumb_smallFile);
                                                        ImageIO.write(fileManager.createResizedCopy(bufferedImage, mediumWidth, mediumHeight), "PNG", thumb_mediumFile);

                                                        // An extra 1280x720 thumbnail is made from the main
                                                        // file with the "_HD.PNG" suffix. This happens only
                                                        // in the update branch.
                                                        Map<String, Object> hdThumbnailMap = fileManager.createThumbnailFile(file, THUMBNAIL_HOME, thumbnailFileId, content,1280,720,"_HD.PNG");
                                                        // A failed HD thumbnail is only logged. The update
                                                        // still goes on with the other three images.
                                                        if (hdThumbnailMap!=null && hdThumbnailMap.get("status")!= null && hdThumbnailMap.get("status").equals("error")) {
                                                            logger.error("HD Thumbnail create error.");
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                logger.error("[ContentFileUploadServlet] error create thumbnail");
                                                throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_THUMBNAIL_CREATE);
                                            }
                                        }
                                    } else if (content.getMedia_type().equalsIgnoreCase("STRM")) {
                                        if (strmUrl != null) {
                                            // The stream URL is saved only when the uploaded file
                                            // was read above.
                                            cmsDao.updateUrlSetting(content.getContent_id(), content.getContent_name(), strmUrl);
                                        }

                                        content.setThumb_file_id("STRM_THUMBNAIL");
                                        content.setThumb_file_name("STRM_THUMBNAIL.PNG");
                                    } else {
                                        if (content.getMedia_type().equalsIgnoreCase("OFFICE")) {
                                            content.setThumb_file_id("OFFICE_THUMBNAIL");
                                            content.setThumb_file_name("OFFICE_THUMBNAIL.PNG");
                                            thumbnailFileId = "OFFICE_THUMBNAIL";
                                        } else if (content.getMedia_type().equalsIgnoreCase("FLASH")) {
                                            content.setThumb_file_id("FLASH_THUMBNAIL");
                                            content.setThumb_file_name("FLASH_THUMBNAIL.PNG");
                                            thumbnailFileId = "FLASH_THUMBNAIL";
                                        } else if (content.getMedia_type().equalsIgnoreCase("PDF")) {
                                            content.setThumb_file_id("PDF_THUMBNAIL");
                                            content.setThumb_file_name("PDF_THUMBNAIL.PNG");
                                            thumbnailFileId = "PDF_THUMBNAIL";
                                        } else {
                                            content.setThumb_file_id("ETC_THUMBNAIL");
                                            content.setThumb_file_name("ETC_THUMBNAIL.PNG");
                                            thumbnailFileId = "ETC_THUMBNAIL";
                                        }
                                    }

                                    logger.info("[MagicInfo_ContentFileUpload] content update! contentId : " + contentId + " new version : " + versionId + " fileId : " + fileID);


                                    // Order matters here: the version row is added first, then the
                                    // main file is mapped to it, then the version is activated.
                                    cmsDao.addContentVersionInfo(content);
                                    cmsDao.addMapContentFile(contentId, versionId, fileID);

                                    // Sound and streaming content leave thumbnailFileId unset, so
                                    // it falls back to the ETC placeholder ID.
                                    if (thumbnailFileId == null) {
                                        thumbnailFileId = "ETC_THUMBNAIL";
                                    }

                                    // A thumbnail mapping is added only for IMAGE and MOVIE. The
                                    // placeholder IDs of other types are never mapped.
                                    if (content.getMedia_type().equalsIgnoreCase("IMAGE") || content.getMedia_type().equalsIgnoreCase("MOVIE")) {
                                        cmsDao.addMapContentFile(contentId, versionId, thumbnailFileId);
                                    }
                                    // The upload is reported complete only when activation returns
                                    // 1.
                                    int code = cmsDao.setActiveVersionForUploader(contentId, versionId, true);
                                    resource.setFileId(fileID);
                                    resource.setContentId(contentId);
                                    resource.setFileSize(fileSize);
                                    resource.setIsUploadCompleted(code == 1);
                                    resource.setIsStreaming(isStreaming);
                                } catch (Exception e) {
                                    logger.error("[MagicInfo_ContentFileUpload] fail update content error : " + e.getMessage(), e);
                                }
                            } else {

                                ContentFile cmsContentFile = new ContentFile();
                                if (fext.equalsIgnoreCase("mpeg") || fext.equalsIgnoreCase("mpg") || fext.equalsIgnoreCase("wmv") || fext.equalsIgnoreCase("avi") || fext.equalsIgnoreCase("mov") || fext.equalsIgnoreCase("mp4") || fext.equalsIgnoreCase("asf")) {
                                    cmsContentFile.setIs_streaming("Y");
                                    isStreaming = true;
                                } else {
                                    cmsContentFile.setIs_streaming("N");
                                }

                                // This is the same stale-row cleanup as in the update branch. It
                                // has to run before the existence check below.
                                try {
                                    if (cmsDao.isExistFileByHash(fileName, fileSize, hashId)) {
                                        fileID = cmsDao.getFileIDByHash(fileName, fileSize, hashId);
                                        File f = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separatorChar + fileID + File.separatorChar + fileName, null));
                                        if (!f.exists()) {
                                            if (cmsDao.deleteFile(fileID) > 0) {
                                                logger.info("File information exists in DB, but no physical file exists.");
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    logger.error(e);
                                }

                                // This check is re-run after the possible cleanup above.
                                if (cmsDao.isExistFileByHash(fileName, fileSize, hashId)) {
                                    bExistFile = true;
                                } else {
                                    bExistFile = false;
                                }

                                // The stored main file of this content (or of its temporary
                                // version) is compared with the upload to decide whether content
                                // must be added.
                                if (bExistFile) {
                                    ContentFile existFile = cmsDao.getMainFileInfo(contentId);

                                    if (existFile == null) {
                                        existFile = cmsDao.getMainFileInfoOfTmpVer(contentId);
                                    }
                                    if (existFile != null) {
                                        if (existFile.getFile_name().equals(cmsContentFile.getFile_name()) && existFile.getFile_size().equals(cmsContentFile.getFile_size()) && existFile.getHash_code().equalsIgnoreCase(cmsContentFile.getHash_code())) {
                                            bMustAddContent = false;
                                        } else {
                                            bMustAddContent = true;
                                        }
                                    }
                                } else {
                                    bMustAddContent = true;
                                }

                                // For duplicates, the fresh copy is removed and the content points
                                // at the stored file's ID and path.
                                if (bExistFile) {
                                    file.delete();
                                    fileID = cmsDao.getFileIDByHash(fileName, fileSize, hashId);
                                    file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separatorChar + fileID + File.separatorChar + fileName, null));
                                }

                                // Only OFFICE and FLASH produce an SFI file. Other types keep an
                                // empty ContentFile.
                                ContentFile cmsSFIContentFile = new ContentFile();
                                if (mediaType.equalsIgnoreCase("OFFICE") || mediaType.equalsIgnoreCase("FLASH")) {
                                    Map data = new HashMap();
                                    data.put("startPage", startPage);
                                    data.put("fileSize", fileSize);
                                    cmsSFIContentFile = ContentUtils.createSfiFile(data, userId, contentId, hashId, fileID, fileName);
                                }

                                cmsContentFile.setFile_type("MAIN");
                                cmsContentFile.setFile_id(fileID);
                                cmsContentFile.setHash_code(hashId);
                                cmsContentFile.setFile_name(fileName);
                                cmsContentFile.setFile_size(fileSize);
                                cmsContentFile.setCreator_id(userId);
                                cmsContentFile.setFile_path(CONTENTS_HOME + File.separator + fileID);

                                Content content = new Content();
                                // New content always starts at version 1 and is saved active.
                                content.setVersion_id(1L);
                                content.setContent_id(contentId);
                                content.setGroup_id(Long.valueOf(groupId));
                                content.setShare_flag(1);
                                content.setContent_meta_data("");
                                content.setCreator_id(userId);
                                content.setMedia_type(mediaType);
                                content.setOrganization_id(uInfo.getRootGroupIdByUserId(userId));
                                content.setTotal_size(fileSize);
                                content.setIs_aisr(isEncrypted ? "Y" : "N");

                                if (!cmsSFIContentFile.getFile_id().equals("")) {
                                    content.setSfi_file_id(cmsSFIContentFile.getFile_id());
                                }
                                content.setIs_active("Y");
                                content.setOrg_creator_id(String.valueOf(orgCreatorId));

                                ContentFile cmsThumbFile = null;
                                logger.error("[ContentFileUploadServlet] content name : " + content.getContent_name() + " content Media Type : " + content.getMedia_type());

                                // These media types cannot be uploaded through this path and are
                                // rejected.
                                if (content.getMedia_type().equalsIgnoreCase("LFD") || content.getMedia_type().equalsIgnoreCase("LFT") || content.getMedia_type().equalsIgnoreCase("VWL") || content.getMedia_type().equalsIgnoreCase("PROM")) {
                                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONTENT_UPLOAD_NOT_SUPPORT_FILE);
                                } else if (content.getMedia_type().equalsIgnoreCase("SOUND")) {
                                    content.setThumb_file_id("SOUND_THUMBNAIL");
                                    content.setThumb_file_name("SOUND_THUMBNAIL.PNG");

                                    // The extension is compared case-sensitively here as well.
                                    // Only "MP3" tries the MP3-specific play time fallback.
                                    if (fext.equals("MP3")) {
                                        try {
                                            String fileMeta[] = fileManager.getFileMeta(file);
                                            if (fileMeta[0] != null) {
                                                String play_time = fileMeta[0];
                                                if (play_time.length() > 8) {
                                                    content.setPlay_time(play_time.substring(0, 8));
                                                    content.setPlay_time_milli(play_time.substring(9, play_time.length()));
                                                } else {
                                                    content.setPlay_time(play_time);
                                                }
                                            } else {
                                                String play_time = fileManager.getMP3PlayTime(file);
                                                if (play_time.length() > 8) {
                                                    content.setPlay_time(play_time.substring(0, 8));
                                                    content.setPlay_time_milli(play_time.substring(9, play_time.length()));
                                                } else {
                                                    content.setPlay_time(play_time);
                                                }
                                            }
                                        } catch (Exception e) {
                                            content.setPlay_time("");
                                        }
                                    } else {
                                        String fileMeta[] = fileManager.getFileMeta(file);
                                        if (fileMeta[0] != null) {
                                            String play_time = fileMeta[0];
                                            if (play_time.length() > 8) {
                                                content.setPlay_time(play_time.substring(0, 8));
                                                content.setPlay_time_milli(play_time.substring(9, play_time.length()));
                                            } else {
                                                content.setPlay_time(play_time);
                                            }
                                        } else {
                                            content.setPlay_time("");
                                        }
                                    }
                                } else if (content.getMedia_type().equalsIgnoreCase("IMAGE") || content.getMedia_type().equalsIgnoreCase("MOVIE")) {
                                    cmsThumbFile = new ContentFile();
                                    // New content always gets a fresh thumbnail ID unless a
                                    // matching stored thumbnail is found below.
                                    thumbnailFileId = UUID.randomUUID().toString().toUpperCase();
                                    Map<String, Object> thumbnailMap = fileManager.createThumbnailFile(file, thumbnailFileId, content);

                                    if (thumbnailMap != null && thumbnailMap.get("status")!= null && thumbnailMap.get("status").equals("error")) {
                                        throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_THUMBNAIL_CREATE) ;
                                    }

                                    File thumbnail = null;
                                    if (thumbnailMap != null && thumbnailMap.get("file") != null) {
                                        thumbnail = (File)thumbnailMap.get("file");
                                    }

                                    String thmubHash = FileUtils.getHash(thumbnail);

                                    if (thmubHash == null) {
                                        content.setThumb_file_id("NOIMAGE_THUMBNAIL");
                                        content.setThumb_file_name("NOIMAGE_THUMBNAIL.PNG");
                                    } else {
                                        if (cmsDao.isExistFileByHash(fileName + ".png", thumbnail.length(), thmubHash)) {
                                            thumbnailFileId = cmsDao.getFileIDByHash(fileName + ".png", thumbnail.length(), thmubHash);
                                        }
                                        content.setThumb_file_id(thumbnailFileId);
                                        content.setThumb_file_name(fileName + ".png");
                                    }

                                    cmsThumbFile.setFile_id(thumbnailFileId);
                                    cmsThumbFile.setHash_code(thmubHash);
                                    cmsThumbFile.setFile_type("THUMBNAIL");
                                    cmsThumbFile.setFile_name(fileName + ".png");
                                    cmsThumbFile.setFile_size(thumbnail.length());
                                    cmsThumbFile.setCreator_id(userId);
                                    cmsThumbFile.setFile_path(CONTENTS_HOME + File.separator + thumbnailFileId);

                                    if (thumbnailMap != null && thumbnailMap.get("resolution") != null) {
                                        content.setResolution((String)thumbnailMap.get("resolution"));
                                    }

                                    if (thumbnailMap != null && thumbnailMap.get("playTime") != null) {
                                        String play_time = (String)thumbnailMap.get("playTime");
                                        if (play_time.length() > 8) {
                                            content.setPlay_time(play_time.substring(0, 8));
                                            content.setPlay_time_milli(play_time.substring(9, play_time.length()));
                                        } else {
                                            content.setPlay_time(play_time);
                                        }
                                    }
                                } else {
                                    if (content.getMedia_type().equalsIgnoreCase("OFFICE")) {
                                        content.setThumb_file_id("OFFICE_THUMBNAIL");
                                        content.setThumb_file_name("OFFICE_THUMBNAIL.PNG");
                                    } else if (content.getMedia_type().equalsIgnoreCase("FLASH")) {
                                        content.setThumb_file_id("FLASH_THUMBNAIL");
                                        content.setThumb_file_name("FLASH_THUMBNAIL.PNG");
                                    } else if (content.getMedia_type().equalsIgnoreCase("PDF")) {
                                        content.setThumb_file_id("PDF_THUMBNAIL");
                                        content.setThumb_file_name("PDF_THUMBNAIL.PNG");
                                    } else {
                                        content.setThumb_file_id("ETC_THUMBNAIL");
                                        content.setThumb_file_name("ETC_THUMBNAIL.PNG");
                                    }
                                }

                                // Content names are cut to their first 100 characters.
                                if (contentName.length() > 100) {
                                    contentName = contentName.substring(0, 100);
                                }

                                content.setContent_name(contentName);
                                content.setMain_file_id(fileID);
                                content.setMain_file_Extension(fext.toUpperCase());
                                // With approval enabled, LFT files and users with approval
                                // authority are approved directly. Everyone else's uploads start
                                // as UNAPPROVED. With approval disabled, everything is approved.
                                if (contentsApprovalEnable) {
                                    if (content.getMain_file_Extension().equalsIgnoreCase("LFT")) {
                                        content.setApproval_status("APPROVED");
                                    } else {
                                        AbilityUtils abilityUtils = new AbilityUtils();
                                        if (abilityUtils.isContentApprovalAuthority(userId)) {
                                            content.setApproval_status("APPROVED");
                                        } else {
                                            content.setApproval_status("UNAPPROVED");
                                        }
                                    }
                                } else {
                                    content.setApproval_status("APPROVED");
                                }

                                // The main file is always first in the saved list, followed by the
                                // thumbnail and SFI file where present.
                                List<ContentFile> fileListToSave = new ArrayList<ContentFile>();
                                fileListToSave.add(cmsContentFile);
                                if (cmsThumbFile != null) {
                                    fileListToSave.add(cmsThumbFile);
                                }

                                if (mediaType.equalsIgnoreCase("OFFICE") || mediaType.equalsIgnoreCase("FLASH")) {
                                    fileListToSave.add(cmsSFIContentFile);
                                }
                                content.setArr_file_list(fileListToSave);

                                // Categories are linked to the new content ID before the content
                                // row is added.
                                if (categoryIds != null) {
                                    CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
                                    for(int i=0; i< categoryIds.size(); i++) {
                                        categoryInfo.setCategoryFromContentId(categoryIds.get(i), contentId);
                                    }
                                }

                                // The content and its file list are saved before the thumbnail
                                // images are generated on disk.
                                cmsDao.addContent(content);

                                try {
                                    boolean fSuccess = false;

                                    File fileCmsHome = SecurityUtils.getSafeFile(THUMBNAIL_HOME);
                                    if (!fileCmsHome.exists()) {
                                        fSuccess = fileCmsHome.mkdir();
                                        if(!fSuccess) {
                                            logger.error("mkdir Fail");
                                        }
                                    }
                                    String filePath = THUMBNAIL_HOME + File.separator + content.getThumb_file_id();
                                    File fileCmsFile = SecurityUtils.getSafeFile(filePath);

                                    if (!fileCmsFile.exists()) {
                                        fSuccess = fileCmsFile.mkdir();
                                        if(!fSuccess) {
                                            logger.error("mkdir Fail");
                                        }
                                    }

                                    String image_url = CONTENTS_HOME + "/" + content.getThumb_file_id() + "/" + content.getThumb_file_name();
                                    // Here the thumbnail path uses the content's thumbnail ID and
                                    // name, which may be a placeholder ID.
                                    String thumb_url = THUMBNAIL_HOME + "/" + content.getThumb_file_id() + "/" + content.getThumb_file_name();
                                    File checkFile = SecurityUtils.getSafeFile(thumb_url);

                                    if (!checkFile.exists()) {
                                        //  Create Thumbnail Image
                                        File thumbFile = SecurityUtils.getSafeFile(image_url);
                                        if (thumbFile.exists()) {
                                            BufferedImage bufferedImage = ImageIO.read(thumbFile);
                                            if (bufferedImage == null) {
                                                logger.error("[ContentFileUploadServlet] null thumbnail image : " + thumbFile.getPath());
                                                throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_THUMBNAIL_LOAD_FAIL);
                                            }

                                            int orgWidth = bufferedImage.getWidth();
                                            int orgHeight = bufferedImage.getHeight();
                                            int smallWidth = 50;
                                            int smallHeight = 38;
                                            int mediumWidth = 165;
                                            int mediumHeight = 109;

                                            // This uses the same integer-division box fit as the
                                            // update branch. For 1920x1080 the medium size is
                                            // 165x92 and the small size is 50x28.
                                            if ((orgWidth / mediumWidth) > (orgHeight / mediumHeight)) {
                                                mediumHeight = (orgHeight * mediumWidth) / orgWidth;
                                                // An odd side is rounded up to even, so 93 becomes
                                                // 94.
                                                if ((mediumHeight % 2) != 0) { mediumHeight = mediumHeight + 1; }
                                            } else {
                                                mediumWidth = (orgWidth * mediumHeight) / orgHeight;
                                                if ((mediumWidth % 2) != 0) { mediumWidth = mediumWidth + 1; }
                                            }

                                            if (orgWidth / smallWidth > orgHeight / smallHeight) {
                                                smallHeight = (orgHeight * smallWidth) / orgWidth;
                                                if ((smallHeight % 2) != 0) { smallHeight = smallHeight + 1; }
                                            } else {
                                                smallWidth = (orgWidth * smallHeight) / orgHeight;
                                                if ((smallWidth % 2) != 0) { smallWidth = smallWidth + 1; }
                                            }

                                            // These clamps keep extreme aspect ratios from
                                            // producing a 0-pixel side.
                                            if (mediumWidth < 1) { mediumWidth = 1; }
                                            if (mediumHeight < 1) { mediumHeight = 1; }
                                            if (smallWidth < 1) { smallWidth = 1; }
                                            if (smallHeight < 1) { smallHeight = 1; }

                                            File thumb_File = SecurityUtils.getSafeFile(thumb_url);
                                            File thumb_smallFile = SecurityUtils.getSafeFile(thumb_url + "_SMALL.PNG");
                                            File thumb_mediumFile = SecurityUtils.getSafeFile(thumb_url + "_MEDIUM.PNG");

                                            // New content gets only the full, _SMALL and _MEDIUM
                                            // PNGs. No HD image is written here.
                                            ImageIO.write(fileManager.createResizedCopy(bufferedImage, orgWidth, orgHeight), "PNG", thumb_File);
                                            ImageIO.write(fileManager.createResizedCopy(bufferedImage, smallWidth, smallHeight), "PNG", thumb_smallFile);
                                            ImageIO.write(fileManager.createResizedCopy(bufferedImage, mediumWidth, mediumHeight), "PNG", thumb_mediumFile);

                                        }
                                    }
                                } catch (Exception e) {
                                    logger.error("[ContentFileUploadServlet] error create thumbnail");
                                    throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_THUMBNAIL_CREATE);
                                }

                                // Activation, name, metadata and group are set after the content
                                // row exists.
                                cmsDao.setActiveVersion(contentId, true);
                                cmsDao.setContentInfo(content.getContent_id(), content.getContent_name(), content.getContent_meta_data(), content.getShare_flag());
                                cmsDao.setContentGroup(content.getContent_id(), content.getGroup_id());
                                resource.setFileId(fileID);
                                resource.setContentId(contentId);
                                resource.setFileSize(fileSize);
                                resource.setIsUploadCompleted(true);
                                resource.setIsStreaming(isStreaming);
                            }
                        }
                    }
                }
            }

            if (doNotSupportContentList != null && doNotSupportContentList.size() > 0) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONTENT_UPLOAD_NOT_SUPPORT_FILE);
            }

        } catch (Exception e) {
            logger.error("[MagicInfo_ContentUpload][" + userId + "] fail file upload! message : " + e.getMessage());
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_FILE_UPLOAD_FAIL, "content");
        }

        // Notification mail is sent after the upload. Mail failures are only logged and never fail
        // the request.
        try {
            List<NotificationData> notifications = new ArrayList<NotificationData>();
            notifications.add(makeNotificationData(resource.getContentId()));
            if (notifications.size() > 0) {
                // The mail subject depends on whether an existing content ID was given.
                if (contentUpdate) {
                    MailUtil.sendContentEventMail(notifications, "Change content version");
                } else {
                    MailUtil.sendContentEventMail(notifications, "Add content");
                }
            }
        } catch (Exception e) {
            logger.error(e);
        }

        return resource;
    }
}
