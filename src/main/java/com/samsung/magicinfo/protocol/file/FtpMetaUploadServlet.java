/*
 * Handles an upload of one content's metadata for the content id in the CID header. Uploaded parts
 * are saved under contents_home/contents_meta/<cid>, and a .csd part is parsed by
 * FileUploadHelper.readCSD into a Hashtable that fills a Content record. The listed files are
 * compared by name, size and hash with stored files to decide between adding the content again and
 * only updating its name, meta, share flag and group. Each listed file yields a map of file id,
 * offset and new-flag, which ContentMetaManager turns into the response body. Errors go out as
 * code/message headers plus sendError with APP6xx codes.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.exception.CMSExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.RequestUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ContentMetaManager;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

/**
 * Keeps no per-request state in fields; each request is handled entirely inside doPost, with local
 * variables carrying data between its steps.
 */
public class FtpMetaUploadServlet extends HttpServlet {

    private static final long serialVersionUID = -1937920273302329385L;
    private Logger logger = LoggingManagerV2.getLogger(FtpMetaUploadServlet.class);

    /**
     * Sets the same encodings that doPost sets again, then delegates, so a GET request follows the
     * full upload path.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        request.setCharacterEncoding("UTF-8");
        response.setContentType("text/html; charset=UTF-8");
        doPost(request, response);
    }

    /**
     * Fills in a group only when the content's group id is 0, and expects that id to be non-null.
     * The new group id wins over the default. Example: group 0, newGrpId null, defaultGrpId 5
     * gives 5; group 0 and newGrpId 9 gives 9; group 12 stays 12.
     */
    public void setContentGroupId(Content content, Long newGrpId, Long defaultGrpId) {
        if (0 != content.getGroup_id().longValue()) {
            return;
        }

        if (newGrpId == null) {
            content.setGroup_id(defaultGrpId);
        } else {
            content.setGroup_id(newGrpId);
        }
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        request.setCharacterEncoding("UTF-8");
        response.setContentType("text/html; charset=UTF-8");

        try {
            // Turns forward slashes in the configured root into the platform separator and appends
            // "contents_home". Example on Windows: "C:/cms" becomes "C:\cms\contents_home". Both
            // the meta directory and each saved file's path are built from this value.
            String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
            String userId = SecurityUtils.getUserIdFromRequest(request);
            String token = SecurityUtils.getTokenFromRequest(request);

            // The CID header names the content record and also the directory that receives the
            // uploaded parts.
            String cid = request.getHeader("CID");

            ContentInfo cmsDao = ContentInfoImpl.getInstance();

            // Chooses the original creator in this order: the org_creator_id parameter, then the
            // creator already stored for this cid, then the requesting user. This id drives the
            // existence check, the fallback root group and the organization of a newly added
            // content.
            String orgCreatorId = request.getParameter("org_creator_id");
            if(orgCreatorId == null || orgCreatorId.equals("")){
                String tmpId = cmsDao.getContentOrgCreatorId(cid);
                if(StringUtils.isNotBlank(tmpId)){
                    orgCreatorId = tmpId;
                } else {
                    orgCreatorId = userId;
                }
            }

            // A request without a CID header is answered with 602 before any directory or database
            // write.
            if (cid == null) {
                logger.error("[MagicInfo_FtpMetaUploadServelet][" + cid + "] " + CMSExceptionCode.APP602[2]);
                response.setHeader("code", CMSExceptionCode.APP602[0]);
                response.setHeader("message", CMSExceptionCode.APP602[2]);
                response.sendError(602, CMSExceptionCode.APP602[2]);
                return;
            }

            UserInfo uInfo = UserInfoImpl.getInstance();
            // The server settings are read for the uploader's root group. The
            // CONTENTS_APPROVAL_ENABLE entry is unboxed directly, so the map must hold a Boolean
            // for it.
            long orgId = uInfo.getRootGroupIdByUserId(userId);

            ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
            Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);
            boolean contentsApprovalEnable = (Boolean) infoMap.get("CONTENTS_APPROVAL_ENABLE");

            PrintWriter out = null;
            // The writer is taken here, but the body is written only at the very end, after every
            // header has been set.
            out = response.getWriter();

            boolean bExistContent = false;
            boolean isDeleted = false;
            try {
                // Existence is checked for the pair of cid and original creator. A database
                // failure here or in the deletion check below ends the request with 612.
                bExistContent = cmsDao.existContentForCidMappingOfUploader(cid, orgCreatorId);
            } catch (SQLException e) {
                logger.error("[MagicInfo_FtpMetaUploadServelet][" + cid + "] " + CMSExceptionCode.APP612[2] + " : " + e.getMessage());
                response.setHeader("code", CMSExceptionCode.APP612[0]);
                response.setHeader("message", CMSExceptionCode.APP612[2]);
                response.sendError(612, CMSExceptionCode.APP612[2]);
                return;
            }

            if (bExistContent) {
                try {
                    isDeleted = cmsDao.isDeletedContentByContentId(cid);
                } catch (SQLException e) {
                    logger.error("[MagicInfo_FtpMetaUploadServelet][" + cid + "] " + CMSExceptionCode.APP612[2] + " : " + e.getMessage());
                    response.setHeader("code", CMSExceptionCode.APP612[0]);
                    response.setHeader("message", CMSExceptionCode.APP612[2]);
                    response.sendError(612, CMSExceptionCode.APP612[2]);
                    return;
                }
            }

            // A deleted content is restored before the upload goes on. Because bExistContent stays
            // true, such a content starts as not needing a new add, like any existing content.
            if (bExistContent && isDeleted) {
                int ret = cmsDao.restoreContent(cid);

                if (ret == 1) {
                    logger.info("[MagicInfo_FtpMetaUploadServelet] FtpMetaUploadServlet existedContent, isDeleted " + cid + "revived");
                }
            }

            // The three directory levels are created in order: contents_home, then contents_meta,
            // then the cid directory. mkdir creates only the last path element, so each parent
            // must already exist when its child is made. Any failure returns 613.
            File cmsHome = null;
            try {
                cmsHome = SecurityUtils.getSafeFile(CONTENTS_HOME);
                if (cmsHome.exists() == false) {
                    cmsHome.mkdir();
                }
            } catch (Exception e) {
                logger.error("[MagicInfo_FtpMetaUploadServelet][" + cid + "] " + CMSExceptionCode.APP613[2] + " : " + e.getMessage());
                response.setHeader("code", CMSExceptionCode.APP613[0]);
                response.setHeader("message", CMSExceptionCode.APP613[2]);
                response.sendError(613, CMSExceptionCode.APP613[2]);
                return;
            }

            String cmsMetaPath = null;
            try {
                cmsMetaPath = CONTENTS_HOME + File.separator + "contents_meta";
                File cms_meta = SecurityUtils.getSafeFile(CONTENTS_HOME + File.separator + "contents_meta");
                if (cms_meta.exists() == false) {
                    cms_meta.mkdir();
                }
            } catch (Exception e) {
                logger.error("[MagicInfo_FtpMetaUploadServelet][" + cid + "] " + CMSExceptionCode.APP613[2] + " : " + e.getMessage());
                response.setHeader("code", CMSExceptionCode.APP613[0]);
                response.setHeader("message", CMSExceptionCode.APP613[2]);
                response.sendError(613, CMSExceptionCode.APP613[2]);
                return;
            }

            // The per-content directory is contents_meta/<cid>. It is checked with
            // directoryTraversalChecker before being created and before files are written into it.
            String abs_path = cmsMetaPath + File.separator + cid;
            abs_path = SecurityUtils.directoryTraversalChecker(abs_path, null);

            File abs_path_file = null;
            try {
                abs_path_file = SecurityUtils.getSafeFile(abs_path);
                if (abs_path_file.exists() == false) {
                    abs_path_file.mkdir();
                }
            } catch (Exception e) {
                logger.error("[MagicInfo_FtpMetaUploadServelet][" + cid + "] " + CMSExceptionCode.APP613[2] + " : " + e.getMessage());
                response.setHeader("code", CMSExceptionCode.APP613[0]);
                response.setHeader("message", CMSExceptionCode.APP613[2]);
                response.sendError(613, CMSExceptionCode.APP613[2]);
                return;
            }

            // parse multipart request
            long vid = 0L;
            // The Hashtable stays empty unless a .csd part is parsed. In that case the title read
            // below is null, and the metadata block ends in its catch with error 614.
            Hashtable hash = new Hashtable();
            String fileName = "";
            CommonsMultipartResolver multiPartResolver = new CommonsMultipartResolver();

            MultipartHttpServletRequest multiRequest = multiPartResolver.resolveMultipart(request);
            Iterator<String> files = multiRequest.getFileNames();

            // Each part name is reduced to its final path element, and parts that
            // ContentUtils.filenameHasExecutableType flags are skipped without any error.
            while (files.hasNext()) {
                fileName = FilenameUtils.getName(files.next());
                if (ContentUtils.filenameHasExecutableType(fileName)) {
                    continue;
                }

                MultipartFile multipartFile = multiRequest.getFile(fileName);
                // Each accepted part is written into the cid directory under its own name, so a
                // repeated upload replaces the earlier file of the same name.
                multipartFile.transferTo(SecurityUtils.getSafeFile(abs_path + File.separator + fileName));

                // parse uploaded file
                try {
                    // Any name containing ".csd" in any case is parsed, including one like
                    // "a.CSD.bak". If several match, the last one parsed replaces hash. A parse
                    // failure stops the request with 614.
                    if (fileName.toLowerCase().indexOf(".csd") > -1) {
                        hash = FileUploadHelper.getInstance().readCSD(abs_path + File.separator + fileName, cid, vid);
                        logger.info("[MagicInfo_FtpMetaUploadServelet] csd file path : abs_path + File.separator + fileName : " + abs_path + File.separator + fileName);
                    }
                } catch (Exception e1) {
                    logger.error("[MagicInfo_FtpMetaUploadServelet][" + cid + "] " + CMSExceptionCode.APP614[2] + " : " + e1.getMessage());
                    response.setHeader("code", CMSExceptionCode.APP614[0]);
                    response.setHeader("message", CMSExceptionCode.APP614[2]);
                    response.sendError(614, CMSExceptionCode.APP614[2]);
                    return;
                }

            }

            // Frees the multipart storage once every part has been transferred to its final
            // location.
            multiPartResolver.cleanupMultipart(multiRequest);

            // default
            String pCategory = "0";

            // set content db data model
            Content content = new Content();

            // Collects one map per listed content file; ContentMetaManager turns this list into
            // the response body.
            List fileMeta = new ArrayList();
            Boolean bMustAddContent = false;
            // version is never changed and is sent back as the VERSION_ID header value "0".
            Long version = (long) 0;
            String PROMThumbnailType = (String) hash.get("PROMThumbnailType");

            // if content does not exist, insert new content
            if (bExistContent == false && isDeleted == false) {
                bMustAddContent = true;
            }

            if (hash != null) {
                try {
                    String strShare = (String) hash.get("Share");
                    String strMeta = (String) hash.get("Meta");
                    // The share flag defaults to 1 when Share is absent. A non-numeric value
                    // throws, and the catch answers with 614.
                    int shareFlag = 1;
                    if (strShare != null)
                        shareFlag = Integer.parseInt(strShare);
                    content.setContent_id(cid);
                    content.setShare_flag(shareFlag);
                    content.setContent_meta_data(strMeta);
                    content.setCreator_id(userId);
                    content.setOrg_creator_id(orgCreatorId);
                    Date dateTo = new Date(System.currentTimeMillis());
                    content.setVersion_id(vid);

                    String content_play_time = (String) hash.get("PlayTime");

                    String play_time = ""; // initialize play_time

                    String play_time_milli = ""; // initialize play_time
                    // milli

                    logger.info("[MagicInfo_FtpMetaUploadServelet][" + cid + "] content_play_time : " + content_play_time);
                    // An empty value or "-" means no play time. The first 8 characters are taken
                    // as hh:mm:ss, and whatever follows position 8 is kept as milliseconds.
                    // Example: "00:01:30.250" gives play_time "00:01:30" and play_time_milli
                    // "250"; "00:01:30" leaves milli empty.
                    if (content_play_time != null && !content_play_time.equals("") && !content_play_time.equals("-")) {
                        // first 8 characters are hh:mm:ss, anything after the separator is milliseconds
                        play_time = content_play_time.substring(0, 8);
                        if (content_play_time.length() > 8) {
                            play_time_milli = content_play_time.substring(9, content_play_time.length());
                        }
                    }
                    String contentName = (String) hash.get("Title");

                    // Titles are cut to 100 characters. A missing title throws here, and that ends
                    // in the 614 catch.
                    if (contentName.length() > 100) {
                        contentName = contentName.substring(0, 100);
                    }

                    // basic information setting
                    content.setContent_name(contentName);
                    content.setMedia_type((String) hash.get("MediaType"));
                    content.setTotal_size((Long) hash.get("TotalSize"));
                    content.setPlay_time(play_time);
                    content.setPlay_time_milli(play_time_milli);
                    content.setResolution((String) hash.get("Resolution"));
                    
                    // Device type and version are set only for LFD, VWL, LFT and PLUGIN_EFFECT.
                    // Type defaults to iPLAYER and version to TYPE_VERSION_1_0. PlayerType must be
                    // present, since equals is called on it, and a non-numeric version fails with
                    // 614.
                    if (content.getMedia_type().equals("LFD") || content.getMedia_type().equals("VWL")
                            || content.getMedia_type().equals("LFT")
                            || content.getMedia_type().equals("PLUGIN_EFFECT")) {

                        String deviceType = "iPLAYER";
                        String playerType = (String) hash.get("PlayerType");
                        String strdeviceTypeVersion = (String) hash.get("PlayerTypeVersion");
                        float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
                        if (strdeviceTypeVersion != null && !strdeviceTypeVersion.equals(""))
                            deviceTypeVersion = Float.parseFloat(strdeviceTypeVersion);

                        if (!playerType.equals("")) {
                            deviceType = playerType;
                        }

                        // strip surrounding quotes from the player type
                        if (deviceType.equalsIgnoreCase("\"iPLAYER\"")) {
                            deviceType = "iPLAYER";
                        } else if (deviceType.equalsIgnoreCase("\"SPLAYER\"")) {
                            deviceType = "SPLAYER";
                        } else if (deviceType.equalsIgnoreCase("\"S2PLAYER\"")) {
                            deviceType = "S2PLAYER";
                        } else if (deviceType.equalsIgnoreCase("\"APLAYER\"")) {
                            deviceType = "APLAYER";
                        } else if (deviceType.equalsIgnoreCase("\"WPLAYER\"")) {
                            deviceType = "WPLAYER";
                        }

                        content.setDevice_type(deviceType);
                        content.setDevice_type_version(deviceTypeVersion);
                    }

                    // IsStreaming must be a Boolean and LinearVWL a String. A missing or mistyped
                    // entry throws, and the request ends with 614.
                    if ((Boolean) hash.get("IsStreaming")) {
                        content.setIs_streaming("Y");
                    } else {
                        content.setIs_streaming("N");
                    }

                    if (((String) hash.get("LinearVWL")).equalsIgnoreCase("true")) {
                        content.setIs_linear_vwl("Y");
                    } else {
                        content.setIs_linear_vwl("N");
                    }

                    // Grid counts and ranges are copied only when their text is non-empty. These
                    // keys must exist, and non-numeric text fails with 614.
                    if (hash.get("X_Count").toString().length() > 0) {
                        content.setX_count(Integer.valueOf(hash.get("X_Count").toString()));
                    }
                    if (hash.get("Y_Count").toString().length() > 0) {
                        content.setY_count(Integer.valueOf(hash.get("Y_Count").toString()));
                    }
                    if (hash.get("SCREEN_COUNT").toString().length() > 0) {
                        content.setScreen_count(Integer.valueOf(hash.get("SCREEN_COUNT").toString()));
                    }

                    if (hash.get("X_Range").toString().length() > 0) {
                        content.setX_range(Integer.valueOf(hash.get("X_Range").toString()));
                    }
                    if (hash.get("Y_Range").toString().length() > 0) {
                        content.setY_range(Integer.valueOf(hash.get("Y_Range").toString()));
                    }
                } catch (Exception e) {
                    logger.error("[MagicInfo_FtpMetaUploadServelet][" + cid + "] error hash e : " + e.getMessage());
                    response.setHeader("code", CMSExceptionCode.APP614[0]);
                    response.setHeader("message", CMSExceptionCode.APP614[2]);
                    response.sendError(614, CMSExceptionCode.APP614[2]);
                    return;
                }

                // approval is only required when enabled and the media type is not an author type
                if (!contentsApprovalEnable || ContentConstants.getMediaTypeForAuthor().contains(content.getMedia_type())) {
                    content.setApproval_status("APPROVED");
                } else {
                    if ("LFT".equalsIgnoreCase(content.getMedia_type())) {
                        content.setApproval_status("APPROVED");
                    } else {
                        AbilityUtils abilityUtils = new AbilityUtils();
                        if (abilityUtils.isContentApprovalAuthority(userId)) {
                            content.setApproval_status("APPROVED");
                        } else {
                            content.setApproval_status("UNAPPROVED");
                        }
                    }
                }

                // if re_upload, get the group_id with cid
                Long grpId = cmsDao.getGroupId(content.getContent_id());

                if (pCategory == null || pCategory.equals("") || pCategory.equals("0") || pCategory.equals("null")) {

                    try {
                        // The group comes from the .csd Category, else from the existing group,
                        // else from the root group of the original creator. Example: blank
                        // Category and grpId 42 give "42". Only SQLException is answered with 620;
                        // a non-numeric category reaches the outer catch and 600.
                        pCategory = (String) hash.get("Category");
                        if (StringUtils.isBlank(pCategory)) {
                            if (grpId != null) {
                                pCategory = grpId.toString();
                            } else {
                                pCategory = cmsDao.getRootId(orgCreatorId).toString();
                            }
                        }
                        content.setGroup_id(Long.parseLong(pCategory));
                    } catch (SQLException e) {
                        logger.error("[MagicInfo_FtpMetaUploadServelet][" + cid + "] fail pCategory : " + e.getMessage());
                        response.setHeader("code", CMSExceptionCode.APP620[0]);
                        response.setHeader("message", CMSExceptionCode.APP620[2]);
                        response.sendError(620, CMSExceptionCode.APP620[2]);
                        return;
                    }
                }

                // ContentFileList and isNewMap both come from the parsed .csd. With no listed
                // files, nothing is added or updated, and the response carries an empty file list.
                ArrayList flist = (ArrayList) hash.get("ContentFileList");
                Map isNewMap = (Map) hash.get("isNewMap");
                Boolean bExistFile = false;
                List fileListToSave = new ArrayList();
                String fileIDToSave = "";
                if (flist != null && flist.size() > 0) {
                    // Maps hash plus file name to the id assigned in this request, so identical
                    // files listed twice in one upload share one file id.
                    Map hashFileMap = new HashMap();
                    for (int i = 0; i < flist.size(); i++) {
                        ContentFile cmsContentFile = ((ContentFile) (flist.get(i)));
                        Map map = new HashMap();
                        map.put("fileID", cmsContentFile.getFile_id());
                        map.put("hashCode", cmsContentFile.getHash_code());
                        map.put("fileName", cmsContentFile.getFile_name());

                        // check is exist same file by hash code.
                        bExistFile = false;
                        // A file counts as already stored only when name, size and hash all match
                        // a stored file.
                        if (cmsDao.isExistFileByHash(cmsContentFile.getFile_name(), cmsContentFile.getFile_size(), cmsContentFile.getHash_code())) {
                            bExistFile = true;
                        }

                        // If file_name, hash or file_size of the main file (index = 0)
                        // has been changed, the content will be added again.
                        if (i == 0 && bExistContent == true) {

                            if (bExistFile) {

                                // compare with the stored main file of this content
                                ContentFile file = cmsDao.getMainFileInfo(content.getContent_id());
                                if (file == null) {
                                    // try to get main file from tmp_server_main_file
                                    file = cmsDao.getMainFileInfoOfTmpVer(content.getContent_id());
                                }

                                // file exist
                                if (file != null) {
                                    if (file.getFile_name().equals(cmsContentFile.getFile_name())
                                            && file.getFile_size().equals(cmsContentFile.getFile_size())
                                            && file.getHash_code().equalsIgnoreCase(cmsContentFile.getHash_code())) {
                                        bMustAddContent = false;
                                    } else {
                                        bMustAddContent = true;
                                    }
                                }

                            } else {
                                bMustAddContent = true;
                            }
                        }

                        // For FLASH and OFFICE, the second file is compared with the stored SFI
                        // file in the same way. This happens only when the main file has not
                        // already forced an add.
                        if (bMustAddContent == false && (content.getMedia_type().equalsIgnoreCase("FLASH") || content.getMedia_type().equalsIgnoreCase("OFFICE")) && i == 1) {

                            if (bExistFile) {
                                ContentFile file = cmsDao.getSfiFileInfo(content.getContent_id());

                                if (file != null) {
                                    if (file.getFile_name().equals(cmsContentFile.getFile_name())
                                            && file.getFile_size().equals(cmsContentFile.getFile_size())
                                            && file.getHash_code().equalsIgnoreCase(cmsContentFile.getHash_code())) {
                                        bMustAddContent = false;
                                    } else {
                                        bMustAddContent = true;
                                    }
                                }

                            } else {
                                bMustAddContent = true;
                            }
                        }

                        Map fileMap = new HashMap();
                        fileMap.put("reqFileId", cmsContentFile.getFile_id());

                        // A stored file reuses its id, and its offset is the length of the file on
                        // disk, so the client can continue from there. isNew is false, but a
                        // forceIsNew value from isNewMap is kept, so isNewMap must be present
                        // whenever such a file is listed.
                        if (bExistFile) {
                            fileIDToSave = cmsDao.getFileIDByHash(cmsContentFile.getFile_name(), cmsContentFile.getFile_size(), cmsContentFile.getHash_code());
                            ContentFile contentFile = cmsDao.getFileInfo(fileIDToSave);
                            String fileFullName = contentFile.getFile_path() + File.separator + contentFile.getFile_name();

                            File file = SecurityUtils.getSafeFile(fileFullName);

                            fileMap.put("fileId", fileIDToSave);
                            fileMap.put("fileOffset", file.length());

                            // use isNewFile value in last update information.
                            if (isNewMap.containsKey(cmsContentFile.getFile_id())) {
                                Boolean isNew = (Boolean) isNewMap.get(cmsContentFile.getFile_id());
                                fileMap.put("forceIsNew", isNew);
                            }

                            // override when file is exist
                            fileMap.put("isNew", false);
                            fileMap.put("reqIndex", cmsContentFile.getReqIndex());

                        } else if ((content.getMedia_type().equalsIgnoreCase("LFD") || content.getMedia_type().equalsIgnoreCase("LFT")
                                || content.getMedia_type().equalsIgnoreCase("VWL")) && i == 1 && bExistFile == false && bMustAddContent == false) {
                            // second file of an unchanged LFD/LFT/VWL content keeps the requested file id
                            fileIDToSave = cmsContentFile.getFile_id();
                            fileMap.put("fileId", fileIDToSave);
                            fileMap.put("fileOffset", cmsContentFile.getFile_size());
                            fileMap.put("isNew", true);
                            fileMap.put("reqIndex", cmsContentFile.getReqIndex());
                        } else {
                            // Decide if the file is new file.
                            // Don't make new file_id if the file exist newly uploaded.
                            if (hashFileMap.containsKey(cmsContentFile.getHash_code() + cmsContentFile.getFile_name())) {
                                fileIDToSave = (String) hashFileMap.get(cmsContentFile.getHash_code() + cmsContentFile.getFile_name());
                            } else {
                                fileIDToSave = UUID.randomUUID().toString().toUpperCase();
                            }
                            fileMap.put("fileId", fileIDToSave);
                            fileMap.put("fileOffset", 0L);
                            fileMap.put("isNew", true);
                            fileMap.put("reqIndex", cmsContentFile.getReqIndex());
                        }

                        // Writes the chosen id back into the request's file object, so the saved
                        // file list and the path below use the same id as the response.
                        cmsContentFile.setFile_id(fileIDToSave);

                        // Index 0 is always the main file. Its extension is the text after the
                        // last dot, upper-cased, and HTML media forces "HTML". Example: "clip.mp4"
                        // gives "MP4", and a name with no dot gives the whole name.
                        if (i == 0) {
                            content.setMain_file_id(fileIDToSave);
                            String mainFileName = cmsContentFile.getFile_name();
                            String fileExtension = mainFileName.substring(mainFileName.lastIndexOf(".") + 1, mainFileName.length());
                            if (content.getMedia_type().equalsIgnoreCase("HTML")) {
                                fileExtension = "HTML";
                            }
                            content.setMain_file_Extension(fileExtension.toUpperCase());
                            cmsContentFile.setFile_type("MAIN");
                        }

                        // The first thumbnail in list order becomes the content's thumbnail. For
                        // SFI files, each later one overwrites the earlier.
                        if (cmsContentFile.getFile_type().equalsIgnoreCase("THUMBNAIL")) {
                            if (content.getThumb_file_id() == null || content.getThumb_file_id().equals("")) {
                                content.setThumb_file_id(fileIDToSave);
                            }
                            cmsContentFile.setFile_type("THUMBNAIL");
                        }

                        if (cmsContentFile.getFile_type().equalsIgnoreCase("SFI")) {
                            content.setSfi_file_id(fileIDToSave);
                            cmsContentFile.setFile_type("SFI");
                        }

                        // Only the first id seen for a hash and name is recorded, which is the id
                        // that later duplicates reuse.
                        if (hashFileMap.containsKey(cmsContentFile.getHash_code() + cmsContentFile.getFile_name()) == false) {
                            hashFileMap.put(cmsContentFile.getHash_code() + cmsContentFile.getFile_name(), fileMap.get("fileId"));
                        }

                        fileMeta.add(fileMap);
                        // Each file is placed in its own directory under contents_home, named by
                        // its file id.
                        cmsContentFile.setFile_path(CONTENTS_HOME.replace('/', File.separatorChar) + File.separatorChar + fileIDToSave);
                        cmsContentFile.setCreator_id(userId);
                        fileListToSave.add(cmsContentFile);
                    }

                    // If it changed main file, update content table
                    if (bMustAddContent) {

                        // content types without their own thumbnail get a default one by type
                        if ((!content.getMedia_type().equalsIgnoreCase("IMAGE")
                                && !ContentConstants.getMediaTypeForAuthor().contains(content.getMedia_type())
                                && !content.getMedia_type().equalsIgnoreCase("MOVIE")
                                && !content.getMedia_type().equalsIgnoreCase("LFD")
                                && !content.getMedia_type().equalsIgnoreCase("LFT")
                                && !content.getMedia_type().equalsIgnoreCase("VWL")
                                && !content.getMedia_type().equalsIgnoreCase("PROM")
                                && !content.getMedia_type().equalsIgnoreCase("HTML"))
                                || (content.getMedia_type().equalsIgnoreCase("PROM") && (PROMThumbnailType.equalsIgnoreCase("OFFICE")
                                    || PROMThumbnailType.equalsIgnoreCase("FLASH")
                                    || PROMThumbnailType.equalsIgnoreCase("PDF") 
                                    || PROMThumbnailType.equalsIgnoreCase("SOUND")
                                    || PROMThumbnailType.equalsIgnoreCase("ETC")))) {

                            if (content.getMedia_type().equalsIgnoreCase("OFFICE") || PROMThumbnailType.equalsIgnoreCase("OFFICE")) {
                                content.setThumb_file_id("OFFICE_THUMBNAIL");
                                content.setThumb_file_name("OFFICE_THUMBNAIL.PNG");
                            } else if (content.getMedia_type().equalsIgnoreCase("FLASH") || PROMThumbnailType.equalsIgnoreCase("FLASH")) {
                                content.setThumb_file_id("FLASH_THUMBNAIL");
                                content.setThumb_file_name("FLASH_THUMBNAIL.PNG");
                            } else if (content.getMedia_type().equalsIgnoreCase("PDF") || PROMThumbnailType.equalsIgnoreCase("PDF")) {
                                content.setThumb_file_id("PDF_THUMBNAIL");
                                content.setThumb_file_name("PDF_THUMBNAIL.PNG");
                            } else if (content.getMedia_type().equalsIgnoreCase("SOUND") || PROMThumbnailType.equalsIgnoreCase("SOUND")) {
                                content.setThumb_file_id("SOUND_THUMBNAIL");
                                content.setThumb_file_name("SOUND_THUMBNAIL.PNG");
                            } else if (content.getMedia_type().equalsIgnoreCase("DLK")) {
                                // if dlk, take thumbnail and device type from the template content
                                String template_id = request.getHeader("TEMPLATE_ID");
                                if (template_id != null) {

                                    Content templateContent = cmsDao.getContentActiveVerInfo(template_id);
                                    if (templateContent != null) {
                                        content.setThumb_file_id(templateContent.getThumb_file_id());
                                        content.setThumb_file_name(templateContent.getThumb_file_name());
                                        content.setDevice_type(templateContent.getDevice_type());
                                        content.setDevice_type_version(templateContent.getDevice_type_version());
                                    } else {
                                        content.setThumb_file_id("ETC_THUMBNAIL");
                                        content.setThumb_file_name("ETC_THUMBNAIL.PNG");
                                    }
                                } else {
                                    content.setThumb_file_id("ETC_THUMBNAIL");
                                    content.setThumb_file_name("ETC_THUMBNAIL.PNG");
                                }
                            } else {
                                content.setThumb_file_id("ETC_THUMBNAIL");
                                content.setThumb_file_name("ETC_THUMBNAIL.PNG");
                            }
                        }

                        // Since the group was already set from pCategory, this default applies
                        // only when that category parsed to 0.
                        setContentGroupId(content, grpId, cmsDao.getRootId(orgCreatorId));
                        // ***** DB Query *****
                        content.setArr_file_list(fileListToSave);
                        // The organization is the root group of the original creator, not of the
                        // uploader.
                        content.setOrganization_id(uInfo.getRootGroupIdByUserId(orgCreatorId));

                        if (content.getThumb_file_id() == null || content.getThumb_file_id().equals("")) {
                            content.setThumb_file_id("ETC_THUMBNAIL");
                            content.setThumb_file_name("ETC_THUMBNAIL.PNG");
                        }

                        // A positive result means the insert succeeded. Otherwise the request ends
                        // with 603, and no headers or body follow.
                        int ret = cmsDao.addContent(content);

                        if (ret > 0) {
                            // update playtime when file uploaded, only for approved content
                            if ("APPROVED".equals(content.getApproval_status())) {
                                PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();

                                // Reads the version just below the content's next version number,
                                // and takes its play time as the previous duration.
                                Long oldVersion = cmsDao.getContentNextVer(content.getContent_id()) - 1L;
                                Content oldContent = cmsDao.getContentVerInfo(content.getContent_id(), oldVersion);
                                String contentDuration = content.getPlay_time();
                                String oldContentDuration = "0";
                                if (oldContent != null) {
                                    oldContentDuration = oldContent.getPlay_time();
                                }
                                // existPlaytime turns false only when both the new and the
                                // previous durations are missing. A missing new duration is
                                // replaced by 30 seconds. Example: "00:01:30" gives 3600*0 + 60*1
                                // + 30 = 90. The string needs at least 8 characters for the
                                // substring.
                                boolean existPlaytime = true;
                                if (contentDuration == null || contentDuration.equals("") || contentDuration.equals("-")) {
                                    if (oldContentDuration == null || oldContentDuration.equals("") || oldContentDuration.equals("-")) {
                                        existPlaytime = false;
                                    }
                                    contentDuration = "00:00:30";
                                }
                                String pretokens = contentDuration.substring(0, 8);
                                String[] tokens = pretokens.split(":");
                                int hours = Integer.parseInt(tokens[0]);
                                int minutes = Integer.parseInt(tokens[1]);
                                int seconds = Integer.parseInt(tokens[2]);
                                int duration = 3600 * hours + 60 * minutes + seconds;
                                List<Content> dlkContentList = null;
                                // For an LFT template, the duration is written to every DLK
                                // content built on it, not to the template itself. Other types get
                                // their own duration and milliseconds updated.
                                if (existPlaytime) {
                                    // display update cid playtime
                                    if (content.getMedia_type().equalsIgnoreCase("LFT")) { // update the DLK contents based on this template
                                        dlkContentList = cmsDao.getContentByTemplateId(content.getContent_id());
                                        if (dlkContentList != null) {
                                            int dlkContentlistSize = dlkContentList.size();
                                            for (int idx = 0; idx < dlkContentlistSize; idx++) {
                                                pInfo.setContentDuraionByContentID(dlkContentList.get(idx).getContent_id(), (long) duration);
                                            }
                                        }
                                    } else {
                                        pInfo.setContentDuraionByContentID(content.getContent_id(), (long) duration);
                                        pInfo.setContentDuraionMilliByContentID(content.getContent_id(), content.getPlay_time_milli());
                                    }
                                }

                                // reset playtime of playlists containing DLK contents of this template
                                if (dlkContentList != null && content.getMedia_type().equalsIgnoreCase("LFT")) {
                                    int dlkContentlistSize = dlkContentList.size();
                                    for (int idx = 0; idx < dlkContentlistSize; idx++) {
                                        List pIDList = cmsDao.getPlaylistListUsingContent(dlkContentList.get(idx).getContent_id());
                                        if (pIDList != null && pIDList.size() != 0) {
                                            for (int j = 0; j < pIDList.size(); j++) {
                                                Map map = (Map) pIDList.get(j);
                                                String pId = (String) map.get("PLAYLIST_ID");

                                                List<Playlist> pList = pInfo.getPlaylistAllVerInfo(pId); // get all version

                                                for (Playlist p : pList) {
                                                    Long playTime = pInfo.getSumOfContentDuration(p.getPlaylist_id(), p.getVersion_id());

                                                    // load playlist_content information
                                                    long totalPlayTime = 0;
                                                    Long versionId = pInfo.getPlaylistActiveVersionId(pId);

                                                    List<PlaylistContent> playlistContents = pInfo.getContentList(pId, versionId);
                                                    if (playlistContents != null) {
                                                        for (int k = 0; k < playlistContents.size(); k++) {
                                                            PlaylistContent playlistContent = playlistContents.get(k);

                                                            // content_duration may be null
                                                            if (playlistContent.getContent_duration() != null && !playlistContent.getContent_duration().equals("")) {
                                                                totalPlayTime += playlistContent.getContent_duration();
                                                            }
                                                        }
                                                        playTime = totalPlayTime;
                                                    }

                                                    if (existPlaytime) {
                                                        // update playlist playtime
                                                        pInfo.setPlaytime(p.getPlaylist_id(), p.getVersion_id(), ContentUtils.getPlayTimeFormattedStr(playTime));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // Recalculates every version of each playlist that uses this
                                // content, from the per-version sum of content durations.
                                List pIDList = cmsDao.getPlaylistListUsingContent(content.getContent_id());
                                if (pIDList != null && pIDList.size() != 0) {
                                    for (int j = 0; j < pIDList.size(); j++) {
                                        Map map = (Map) pIDList.get(j);
                                        String pId = (String) map.get("PLAYLIST_ID");
                                        String pType = (String) map.get("PLAYLIST_TYPE");

                                        List<Playlist> pList = pInfo.getPlaylistAllVerInfo(pId); // get all version

                                        for (Playlist p : pList) {
                                            Long playTime = pInfo.getSumOfContentDuration(p.getPlaylist_id(), p.getVersion_id());

                                            // tag playlist: sum the durations of the contents under each tag
                                            if ("5".equals(pType)) {
                                                long totalPlayTime = 0;

                                                // load playlist_content information
                                                Long versionId = pInfo.getPlaylistActiveVersionId(pId);

                                                List<PlaylistContent> playlistContents = pInfo.getTagPlaylistTagList(pId, versionId);
                                                if (playlistContents != null) {
                                                    for (int k = 0; k < playlistContents.size(); k++) {
                                                        PlaylistContent playlistContent = playlistContents.get(k);
                                                        long tagId = playlistContent.getTag_id();

                                                        ContentInfo contentInfo = ContentInfoImpl.getInstance();
                                                        List<Content> involvedContents = contentInfo.getTagContentList(tagId);

                                                        if (involvedContents != null) {
                                                            for (int l = 0; l < involvedContents.size(); l++) {
                                                                String contentId = involvedContents.get(l).getContent_id();

                                                                Content involvedContent = contentInfo.getContentActiveVerInfo(contentId);

                                                                if (involvedContent.getPlay_time() != null && !involvedContent.getPlay_time().equals("")) {
                                                                    // The stored play time is expected as hh:mm:ss; each
                                                                    // part is converted to seconds and added.
                                                                    String arrPlayTime[] = involvedContent.getPlay_time().split(":");

                                                                    Long hh = Long.parseLong(arrPlayTime[0]) * 3600L;
                                                                    Long mm = Long.parseLong(arrPlayTime[1]) * 60L;
                                                                    Long dd = Long.parseLong(arrPlayTime[2]);

                                                                    totalPlayTime += hh + mm + dd;
                                                                } else {
                                                                    totalPlayTime += playlistContent.getTag_duration();
                                                                }

                                                            }
                                                        }
                                                    }
                                                }
                                                playTime = totalPlayTime;
                                            }

                                            if (existPlaytime) {
                                                // update playlist playtime
                                                pInfo.setPlaytime(p.getPlaylist_id(), p.getVersion_id(), ContentUtils.getPlayTimeFormattedStr(playTime));
                                            }
                                        }
                                    }
                                }
                            } // update playtime code end. (contents approval)
                        } // inserted content successfully.
                        else {
                            logger.info("Insertion a content Error");
                            response.sendError(603, CMSExceptionCode.APP603[2]);
                            return;
                        }
                    } else {
                        // An unchanged existing content keeps its files and version. Only its
                        // group (filled only when 0), name, meta and share flag are written.
                        setContentGroupId(content, grpId, cmsDao.getRootId(orgCreatorId));
                        // Update content_name, content_meta
                        cmsDao.setContentInfo(content.getContent_id(), content.getContent_name(), content.getContent_meta_data(),
                                content.getShare_flag());
                        // Update group_id
                        cmsDao.setContentGroup(content.getContent_id(), content.getGroup_id());
                    }
                }
            }

            // Port 80 is left out of the URL. Example: host srv, port 7001, context "/MagicInfo"
            // give srv:7001/MagicInfo after the scheme.
            String strHost = request.getServerName();
            String strPort = String.valueOf(request.getServerPort());
            if ("80".equals(strPort))
                strPort = "";
            else
                strPort = ":" + strPort;
            String strContextPath = request.getContextPath();
            String url = RequestUtils.getProtocolScheme(request) + strHost + strPort + strContextPath;
            response.setHeader("REDIRECT_URL", url + "/login.htm?cmd=NotNormal&user_id=" + URLEncoder.encode(userId, "UTF-8") + "&password=" + URLEncoder.encode(token, "UTF-8"));

            String pstr = "";

            // group info in FTP response
            if (pCategory != null && Long.parseLong(pCategory) == 0) {
                pstr = cid + "&group_id=" + pCategory + "&group_type=" + "UNGROUPED";
            } else {
                pstr = cid + "&group_id=" + pCategory + "&group_type=" + "GROUPED";
            }

            response.setHeader("CID", pstr);
            response.setHeader("VERSION_ID", version.toString());
            response.setHeader("TARGET_DIR", cid);

            // NOT_DUPLICATE tells the client the content was added again; DUPLICATE means the
            // existing record was only updated.
            if (bMustAddContent) {
                response.setHeader("CONTENT_DUP", "NOT_DUPLICATE");
            } else {
                // existed on server
                response.setHeader("CONTENT_DUP", "DUPLICATE");
            }

            // content meta request
            ContentMetaManager mgr = new ContentMetaManager();
            // The body lists, for each content file, the id, offset and new-flag chosen above for
            // the client.
            String contentMeta = mgr.createContentMetaResponse(cid, fileMeta);
            out.println(contentMeta);
        } catch (Exception e) {
            response.sendError(600, e.toString());
            response.setHeader("code", "600");
            response.setHeader("message", "error : " + e.getMessage());
            logger.error("", e);
        }

    }
}
