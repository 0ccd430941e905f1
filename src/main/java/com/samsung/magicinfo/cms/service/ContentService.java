/*
 * Declares the content operations behind the CMS layer: dashboard and list queries, upload and
 * update of files from servlet requests, deletion, approval, renaming, tag mapping and URL content
 * creation. Most return a ResponseBody and declare only SQLException. The three listing methods
 * and the two creation methods at the end declare Exception, so callers of those must handle any
 * checked exception. createUrlContent and uploadContentFile return model objects instead of a
 * ResponseBody.
 */
package com.samsung.magicinfo.cms.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.cms.model.ContentApproveResource;
import com.samsung.magicinfo.cms.model.ContentFileResource;
import com.samsung.magicinfo.cms.model.ContentFilter;
import com.samsung.magicinfo.cms.model.UrlContentSettingResource;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;

import java.sql.SQLException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.multipart.MultipartFile;

public interface ContentService {

    ResponseBody getDashboardContentInfo() throws SQLException;

    ResponseBody getContentInfoList(String[] contentIds) throws SQLException;

    ResponseBody getActiveContentInfo(String groupId) throws SQLException;

    ResponseBody listContent(ContentFilter filter) throws Exception;

    ResponseBody listContentFile(ContentFilter filter) throws Exception;

    ResponseBody listAllContent(int start, int count) throws Exception;

    ResponseBody updateContentFile(String contentId, HttpServletRequest request) throws SQLException;

    ResponseBody deleteContent(String contentId) throws SQLException;

    ResponseBody forceDeleteContent(String contentId) throws SQLException;

    ResponseBody approveContents(ContentApproveResource contentResource) throws SQLException;

    ResponseBody uploadContent(String groupId, HttpServletRequest request) throws SQLException;

    ResponseBody getContentFileInfo(String contentId) throws SQLException;

    ResponseBody renameContent(String contentId, String name) throws SQLException;

    ResponseBody getTagMapping(String[] contentIds) throws SQLException;

    ResponseBody assignTags(String contentId, List<TagEntity> tagList) throws SQLException;

    UrlContentSettingResource createUrlContent(UrlContentSettingResource urlContentSettingResource) throws Exception;

    /**
     * Takes every upload setting, including maxTime, interval and tags, as a String, and returns a
     * List of ContentFileResource rather than a ResponseBody.
     */
    List<ContentFileResource> uploadContentFile(MultipartFile fileToUpload, String userId, String groupId, String type, String realPath, String maxTime, String interval, String tags, HttpServletRequest request) throws Exception;
}
