package com.samsung.magicinfo.restapi.contents.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentLog;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ShareFolderInfo;
import com.samsung.magicinfo.framework.content.manager.ShareFolderInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentShare;
import com.samsung.magicinfo.restapi.contents.model.V2ContentTagAssignment;
import com.samsung.magicinfo.restapi.contents.model.V2ContentThumbnailResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.setting.model.V2TagAssignment;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import sun.awt.image.ToolkitImage;

@Service("V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService {
    protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);
    private String THUMBNAIL_HOME = null;

    /**
     * Tag assignment.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    public V2CommonResultResource<V2ContentResource, String> assignTagToContent(V2ContentTagAssignment body) throws Exception {
        List<String> contentIds = body.getContentIds();
        List<V2TagAssignment> tags = body.getTags();
        /**
         * Check the sharing status of the content and the user's authority on it.
         */
        boolean flag = false;
        for (String contentId : contentIds) {
            if (isContentInSharedFolder(contentId)) {
                continue;
            }
            try {
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
            } catch (Exception e) {
                flag = true;
                break;
            }
        }
        if (flag) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
        }

        String contentId;
        TagInfo tagInfo = TagInfoImpl.getInstance();
        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        V2CommonResultResource<V2ContentResource, String> resource = new V2CommonResultResource<>();
        List<V2ContentResource> successList = new ArrayList<>();
        List<String> failList = new ArrayList<>();
        for (int i = 0; i < contentIds.size(); i++) {
            contentId = contentIds.get(i); // Content ID.
            List<Long> beforeDelTagIds = new ArrayList<>(); // IDs of the tags affected by the change
            try {
                List<Map<String, String>> tagIds = tagInfo.getTagIdFromContentId(contentId); // The tagId information owned by the original content.
                Content content = contentInfo.getContentActiveVerInfo(contentId); // active version information of the content.
                ContentLog log = new ContentLog();
                log.setContent_id(contentId);
                log.setContent_name(content.getContent_name());
                log.setVersion_id(content.getVersion_id());
                log.setMedia_type(content.getMedia_type());
                log.setThumb_file_id(content.getThumb_file_id());
                log.setThumb_file_name(content.getThumb_file_name());
                log.setCreator_id(content.getCreator_id());
                log.setUser_id(SecurityUtils.getUserContainer().getUser().getUser_id());

                if (!(tagIds == null || (tagIds != null && tagIds.size() <= 0))) {// If the tag is assigned to the content
                    String arrTagIds = "";
                    for (int j = 0; j < tags.size(); j++) {
                        arrTagIds = arrTagIds + tags.get(j).getTagId();
                        if (j < tags.size() - 1)
                            arrTagIds = arrTagIds + ",";
                    }

                    // Original tags that the user did not select again are logged as deleted.
                    for (Map map : tagIds) {
                        long tagId = (long) map.get("tag_id");// content tagId
                        if (!beforeDelTagIds.contains(tagId)) {
                            beforeDelTagIds.add(tagId);
                        }

                        if (!Arrays.asList(arrTagIds.split(",")).contains(String.valueOf(tagId))) { // If the original tag is not selected by the user
                            log.setTag_id(tagId);
                            log.setEvent_type("1"); // delete  event
                            tagInfo.addLogContentTag(log);
                        }
                    }
                }

                // Delete the existing tag information.
                tagInfo.deleteTagInfoFromContentId(contentId);

                for (V2TagAssignment tag : tags) {
                    if (tag.getTagId() == null)
                        continue;

                    String tagId = String.valueOf(tag.getTagId());// tag id to add to the content
                    String tagType = String.valueOf(tag.getTagType()); // tagType

                    if (tagType != null && tagType.equals("1")) { // value tag.
                        ArrayList<String> tagConditions = tag.getTagConditions(); // tag conditions
                        long conditionId = -4;
                        if (tagConditions != null) {
                            String tagCondition;
                            if (tagConditions.isEmpty()) {
                                tagCondition = "";
                            } else {
                                tagCondition = tagConditions.get(0);
                            }
                            tagInfo.deleteCondition(Long.parseLong(tagId)); // Remove the existing condition of the tag.
                            conditionId = tagInfo.addCondition(Long.parseLong(tagId), tagCondition);
                            tagInfo.setContentTagMapping(contentId, tagId, String.valueOf(conditionId)); // content - tag mapping.
                        }
                    } else if (tagType != null && tagType.equals("2")) { // logical tag
                        ArrayList<String> tagConditions = tag.getTagConditions(); // tag conditions
                        tagInfo.deleteBooleanCondition(Long.parseLong(tagId)); // Remove the existing logical condition of the tag.
                        if (tagConditions == null || tagConditions.isEmpty()) {
                            tagConditions = new ArrayList<>();
                            tagConditions.add("false");
                        }
                        // Only the first condition of a logical tag is used.
                        Iterator<String> iterator = tagConditions.iterator();
                        if (iterator.hasNext()) {
                            String tagCondition = iterator.next();
                            if (tagCondition != null && tagCondition.equals("true")) {
                                tagInfo.addBoolenCondition(Long.parseLong(tagId), -2L);
                                tagInfo.setContentTagMapping(contentId, tagId, "-2");
                            } else {
                                tagInfo.addBoolenCondition(Long.parseLong(tagId), -3L);
                                tagInfo.setContentTagMapping(contentId, tagId, "-3");
                            }
                        }
                    } else {
                        ArrayList<String> tagConditions = tag.getTagConditions();// tag conditions
                        if (tagConditions != null && !tagConditions.isEmpty()) {
                            for (String tagCondition : tagConditions) {
                                if (tagCondition == null || tagCondition.equals(""))
                                    continue;
                                else {
                                    tagInfo.setContentTagMapping(contentId, tagId, tagCondition);
                                }
                            }
                        } else {
                            tagInfo.setContentTagMapping(contentId, tagId, "-1");
                        }
                    }

                    if (!beforeDelTagIds.contains(Long.valueOf(tagId))) {
                        beforeDelTagIds.add(Long.valueOf(tagId));
                    }

                    log.setTag_id(Long.valueOf(tagId));
                    log.setEvent_type("0"); // add event
                    tagInfo.addLogContentTag(log);
                }

                /** Remove expired contents from the tags that were changed. */
                for (int j = 0; j < beforeDelTagIds.size(); j++) {
                    long tagId = beforeDelTagIds.get(j);
                    List<Map> thumbnailList = contentInfo.getContentListWithThumbnailFromTagId(tagId);
                    for (int k = 0; k < thumbnailList.size(); k++) {
                        Map mapContentInfo = thumbnailList.get(k);
                        Content tcontent = contentInfo.getContentActiveVerInfo(mapContentInfo.get("content_id").toString());
                        if (tcontent != null && tcontent.getExpiration_date() != null && tcontent.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd")) < 0) {
                            tagInfo.deleteRelationOfTagAndContent(tagId, tcontent.getContent_id());
                        }
                    }
                }

                tagInfo.setPlaylistTrigger(beforeDelTagIds);

                V2ContentResource contentResource = getContentDetail(contentId);
                if (contentResource != null) {
                    successList.add(contentResource);
                    ContentUtils.updateLastModifiedDate(contentId);
                }
            } catch (Exception e) {
                logger.error(e);
                failList.add(contentId);
            }
        }
        resource.setSuccessList(successList);
        resource.setFailList(failList);
        return resource;
    }

    /**
     * sharing.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Write Authority','Content Read Authority', 'Content Manage Authority')")
    public V2CommonResultResource<V2ContentResource, String> shareContents(V2ContentShare body) throws Exception {

        ShareFolderInfo sharedFolderInfo = ShareFolderInfoImpl.getInstance();
        V2CommonResultResource<V2ContentResource, String> resourceList = new V2CommonResultResource<>();

        User user = SecurityUtils.getLoginUser();
        if (user.getRoot_group_id() != 0) { // If it is not Global Admin, check whether to share to Shared Folder.
            long sharedFolderId = Long.parseLong(body.getSharedGroupId());
            long myRootOrgId = user.getRoot_group_id();
            List<Long> sharedOrgIds = sharedFolderInfo.getOrgListByShareFolderId(sharedFolderId);
            if (sharedOrgIds != null) {
                if (!sharedOrgIds.contains(myRootOrgId)) {
                    RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
                }
            }
        }

        String contentId;

        /**
         * Check the user's rights on each content.
         */
        boolean flag = false;
        List<String> contentIds = body.getContentIds();
        for (int i = 0; i < contentIds.size(); i++) {
            contentId = contentIds.get(i); // Content ID.
            try {
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
            } catch (Exception e) {
                flag = true;
                break;
            }
        }
        if (flag) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
        }

        String sharedGroupId = body.getSharedGroupId(); // Shared group ID.

        List<V2ContentResource> successResourceList = new ArrayList<>();
        List<String> failResourceList = new ArrayList<>();

        ContentInfo contentInfo = ContentInfoImpl.getInstance();

        for (int i = 0; i < contentIds.size(); i++) {
            try {
                if (body.getSharedGroupId() == null || body.getSharedGroupId().isEmpty()) {
                    failResourceList.add(contentIds.get(i));
                    continue;
                }
                boolean ret = sharedFolderInfo.shareContent(contentIds.get(i), Long.valueOf(sharedGroupId));
                if (ret) {
                    contentInfo.setContentShare(contentIds.get(i), 1L);
                    V2ContentResource resource = getContentDetail(contentIds.get(i));
                    if (resource != null) {
                        successResourceList.add(resource);
                    } else {
                        failResourceList.add(contentIds.get(i));
                    }
                } else {
                    failResourceList.add(contentIds.get(i));
                }
            } catch (Exception e) {
                logger.error(e);
                failResourceList.add(contentIds.get(i));
            }
        }
        resourceList.setSuccessList(successResourceList);
        resourceList.setFailList(failResourceList);
        return resourceList;
    }

    /**
     * Release of sharing.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Write Authority','Content Read Authority', 'Content Manage Authority')")
    public V2CommonResultResource<V2ContentResource, String> releaseSharing(V2ContentShare body) throws Exception {

        ContentInfo cInfo = ContentInfoImpl.getInstance();

        List<String> contentIds = body.getContentIds();

        SecurityUtils.getUserContainer().getUser();

        /**
         * Check the user's content rights and the content's share status.
         */
        if (!checkUserAuthorityToUnshare(contentIds, cInfo)) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
        }

        V2CommonResultResource<V2ContentResource, String> resourceList = new V2CommonResultResource<>();

        List<V2ContentResource> successResourceList = new ArrayList<>();
        List<String> failResourceList = new ArrayList<>();

        ShareFolderInfo sharedFolderInfo = ShareFolderInfoImpl.getInstance();
        for (int i = 0; i < contentIds.size(); i++) {
            try {
                boolean ret = sharedFolderInfo.unshareContent(contentIds.get(i));
                if (ret) {
                    V2ContentResource resource = getContentDetail(contentIds.get(i));
                    if (resource != null) {
                        successResourceList.add(resource);
                    } else {
                        failResourceList.add(contentIds.get(i));
                    }
                } else {
                    failResourceList.add(contentIds.get(i));
                }
            } catch (Exception e) {
                logger.error(e);
                failResourceList.add(contentIds.get(i));
            }
        }
        resourceList.setSuccessList(successResourceList);
        resourceList.setFailList(failResourceList);
        return resourceList;
    }

    private NotificationData makeNotificationData(String contentId) throws SQLException {
        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        Content content = contentInfo.getContentActiveVerInfo(contentId);

        NotificationData notificationData = new NotificationData();
        notificationData.setName(content.getContent_name());
        notificationData.setOrgId(content.getOrganization_id());
        notificationData.setOrgName(userGroupInfo.getGroupNameByGroupId(content.getOrganization_id()));
        notificationData.setUserName(getLoginUserId());
        return notificationData;
    }

    /*
     * Returns a content thumbnail, the custom logo or a captured image as a base64 PNG.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Content Read Authority', 'Content Write Authority', 'Content Manage Authority'," +
            "'Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
    public V2ContentThumbnailResource downloadThumbnail(String thumbnailId, Integer width, Integer height, String resolution, String logoFilePath, String capturedFileName) throws SQLException, IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        String thumb_file_id = "";
        String thumb_filename = "";
        String getWidth = (width != null) ? String.valueOf(width) : "";
        String getHeight = (height != null) ? String.valueOf(height) : "";

        int newWidth = 0;
        int newHeight = 0;

        String THUMBNAIL_HOME = "";
        Path path = null;

        boolean isCapturedImage = false;

        if (thumbnailId.equals("CUSTOM_LOGO")) {
            if (logoFilePath == null | (logoFilePath != null && logoFilePath.isEmpty())) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_NOT_NULL_OR_EMPTY, "logoFilePath");
            }

            String CUSTOM_LOGO_HOME = "";

            try {
                CUSTOM_LOGO_HOME = CommonConfig.get("UPLOAD_HOME").replace('/', File.separatorChar);
            } catch (ConfigException e) {
                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "CUSTOM_LOGO_HOME");
            }

            logoFilePath = SecurityUtils.directoryTraversalChecker(logoFilePath, "REST API v2.0");
            thumb_file_id = "CUSTOM_LOGO";
            thumb_filename = logoFilePath.substring(logoFilePath.lastIndexOf("\\") + 1);
            path = Paths.get(CUSTOM_LOGO_HOME + File.separator + logoFilePath);
        } else {
            if (thumbnailId.equals("CAPTURE")) {
                boolean hasAuthority = DeviceUtils.isDeviceReadAuthorityPresent();
                if (!hasAuthority) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_ACCESS_DENIED, "User does not have device read authority");
                }
                isCapturedImage = true;
                thumb_file_id = thumbnailId;
                thumb_filename = capturedFileName;
            } else {
                ContentInfo contentInfo = ContentInfoImpl.getInstance();
                Map thumbnailInfo = new HashMap<>();

                if ("HD".equalsIgnoreCase(resolution)) {
                    Map hdThumbnailInfo = contentInfo.getHDThumbnailInfo(thumbnailId);
                    thumbnailInfo.put("thumb_file_id", hdThumbnailInfo.get("thumbnailFileId"));
                    thumbnailInfo.put("thumb_file_name", hdThumbnailInfo.get("filename"));
                } else
                    thumbnailInfo = contentInfo.getThumbnailByThumbnailFileId(thumbnailId);

                if (thumbnailInfo.isEmpty()) {
                    throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "thumbnailId");
                }
                thumb_file_id = (String) thumbnailInfo.get("thumb_file_id");
                thumb_filename = (String) thumbnailInfo.get("thumb_file_name");
                if (resolution != null && resolution.equalsIgnoreCase("SMALL")) {
                    thumb_filename = thumb_filename + "_SMALL.PNG";
                } else if (resolution != null && resolution.equalsIgnoreCase("MEDIUM")) {
                    thumb_filename = thumb_filename + "_MEDIUM.PNG";
                }
            }
            try {
                if (isCapturedImage) {
                    THUMBNAIL_HOME = CommonConfig.get("UPLOAD_HOME") + File.separator + CommonConfig.get("CAPTURE_DIR");
                } else {
                    THUMBNAIL_HOME = CommonConfig.get("THUMBNAIL_HOME").replace('/', File.separatorChar);
                }
            } catch (ConfigException e) {
                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "THUMBNAIL_HOME");
            }

            thumb_filename = SecurityUtils.directoryTraversalChecker(thumb_filename, "REST API v2.0");

            if (isCapturedImage) {
                path = Paths.get(THUMBNAIL_HOME + File.separator + thumb_filename);
            } else {
                path = Paths.get(THUMBNAIL_HOME + File.separator + thumb_file_id + File.separator + thumb_filename);
            }
        }

        if (Files.exists(path)) {
            InputStream inputStream = Files.newInputStream(path);

            ImageIO.setUseCache(false);

            String extensionName = thumb_filename.substring(thumb_filename.lastIndexOf('.') + 1);

            Iterator readers = ImageIO.getImageReadersBySuffix(extensionName);
            if (readers.hasNext()) {
                ImageReader imageReader = (ImageReader) readers.next();
                BufferedImage bufferedImage = ImageIO.read(inputStream);
                int originalWidth = bufferedImage.getWidth();
                int originalHeight = bufferedImage.getHeight();

                int maxWidth = originalWidth;
                if (!getWidth.isEmpty()) {
                    maxWidth = Integer.valueOf(getWidth);
                }

                int maxHeight = originalHeight;
                if (!getHeight.isEmpty()) {
                    maxHeight = Integer.valueOf(getHeight);
                }

                newWidth = originalWidth;
                newHeight = originalHeight;

                if (originalWidth > maxWidth) {
                    newWidth = maxWidth;
                    newHeight = (newWidth * originalHeight) / originalWidth;
                } else if (originalWidth < maxWidth) {
                    newWidth = maxWidth;
                }

                if (newHeight > maxHeight) {
                    newHeight = maxHeight;
                    newWidth = (newHeight * originalWidth) / originalHeight;
                    if (newWidth > maxWidth) {
                        if (newWidth > newHeight) {
                            newHeight /= (newWidth / newHeight);
                        } else {
                            newHeight /= (newHeight / newWidth);
                        }
                        newWidth = maxWidth;
                    }
                } else if (originalHeight < maxHeight) {
                    newHeight = maxHeight;
                }

                ToolkitImage toolkitImage = (ToolkitImage) bufferedImage.getScaledInstance(newWidth, newHeight, 4);
                toolkitImage.getWidth();
                BufferedImage thumbnailImage = toolkitImage.getBufferedImage();
                try {
                    ImageIO.write(thumbnailImage, "png", baos);
                } catch (Exception exception) {
                    logger.error(exception.toString(), exception);
                } finally {
                    imageReader.dispose();
                }
            }

            if (inputStream != null) {
                inputStream.close();
            }

            if (baos != null) {
                baos.flush();
                baos.close();
            }

            String src = "data: image/png;base64," + java.util.Base64.getEncoder().encodeToString(baos.toByteArray());

            return new V2ContentThumbnailResource(src, thumb_file_id, thumb_filename, newWidth, newHeight);
        } else {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "file path");
        }
    }

}
