package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.db.DBListExecuter;

import java.sql.SQLException;
import java.util.List;

/**
 * Declares the operations on share folders that link content to organization groups: creating,
 * renaming and deleting folders, listing the organizations of a folder, and moving content into or
 * out of one.
 */
public interface ShareFolderInfo extends DBListExecuter {

    public long addNewShareFolder(String shareFolderName) throws SQLException;

    public String getShareFolderNameByShareFolderId(long shareFodlerId) throws SQLException;

    public List<Long> getOrgListByShareFolderId(long shareFodlerId) throws SQLException;
    
    /**
     * Narrows the organizations of a folder by a user name as well as by the folder id.
     */
    public List<Long> getOrgListForCurrentMultiOrg(long shareFolderId, String username) throws SQLException;

    public List<Long> getShareFolderIdByOrgGroupId(long org_group_id) throws SQLException;

    public boolean renameShareFolderName(long newShreFolderId, String newShareFolderName) throws SQLException;

    boolean editShareFolder(List<String> list) throws SQLException;

    public boolean deleteShareFolderByShareFolderId(long shareFolderId) throws SQLException;

    /**
     * Content ids are passed together in a single string, and the outcome comes back as a boolean.
     */
    public boolean shareContent(String contentIdList, long shareFolderId) throws SQLException;

    public boolean unshareContent(String contentIdList) throws SQLException;

    public boolean updatePositionInfoOfContentInShareFolderOrNot(String content_id, String is_in_share_folder) throws SQLException;

    // 공유 컨텐츠 조회
    public int isExistContentByContentIdAndOrgGroupId(String content_id, long org_group_id) throws SQLException;
    
    public Long getShareFolderIdByContentId(String content_id) throws SQLException; 

}
