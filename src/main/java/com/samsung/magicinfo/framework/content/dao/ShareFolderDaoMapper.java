/*
 * Declares the MyBatis statements for share folders, their organization group mappings and the
 * contents placed in them. Each @Param name is the placeholder that the mapped SQL binds to. For
 * insert, update and delete statements, MyBatis turns a boolean return type into whether any row
 * was affected.
 */
package com.samsung.magicinfo.framework.content.dao;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ShareFolderDaoMapper {

	/**
	 * The id comes from the DAO, which draws it from a sequence before this insert.
	 */
	boolean addNewShareFolder(@Param("share_folder_id") long share_folder_id, @Param("share_folder_name") String share_folder_name)throws SQLException;
	boolean mapShareFolderRootGroupId(@Param("share_folder_id") long share_folder_id, @Param("root_group_id") long root_group_id) throws SQLException;

	String getShareFolderNameByShareFolderId(@Param("share_folder_id") long share_folder_id) throws SQLException;
	List<Long> getOrgListByShareFolderId(@Param("share_folder_id") long share_folder_id) throws SQLException;
	List<Long> getOrgListForCurrentMultiOrg(@Param("share_folder_id") long share_folder_id, @Param("username") String username) throws SQLException;
	List<Long> getShareFolderIdByOrgGroupId(@Param("org_group_id") long org_group_id)throws SQLException;

	// Mapping table
	boolean mapShareFolderIdOrgGroupId(@Param("share_folder_id") long share_folder_id, @Param("org_group_id") long org_group_id) throws SQLException;
	/**
	 * Used before remapping in editShareFolder and when a folder is deleted.
	 */
	boolean resetMapShareFolderIdOrgGroupId(@Param("share_folder_id") long share_folder_id) throws SQLException;

	//현재 이름에서 바꿔달라고 하는 이름으로 변경한다.
	boolean updateShareFolderNameByShareFolderId(@Param("share_folder_id") long share_folder_id, @Param("share_folder_name") String share_folder_name) throws SQLException;


	boolean deleteShareFolderByShareFolderId(@Param("share_folder_id") long share_folder_id) throws SQLException;

	boolean updateGroupIdForContent(@Param("content_id") String content_id, @Param("group_id") long current_group_id) throws SQLException;
	boolean deleteContentInShareFolderByContentId(@Param("content_id") String content_id) throws SQLException;
	boolean deleteAllContentsInShareFolderByShareFolderId(@Param("share_folder_id") long share_folder_id)throws SQLException;

	/**
	 * The DAO calls this right after deleteContentInShareFolderByContentId for the same content.
	 */
	boolean setContenIdInShareFolder(@Param("content_id") String content_id, @Param("share_folder_id") long share_folder_id)throws SQLException;
	/**
	 * The DAO passes "Y" when sharing and "N" when unsharing.
	 */
	boolean updatePositionInfoOfContentInShareFolderOrNot(@Param("content_id") String content_id, @Param("is_in_share_folder") String is_in_share_folder) throws SQLException;

	// 공유 폴더와 매핑되지 않은 그룹에 속한 콘텐츠의 공유 정보를 원래대로 되돌려준다. ex) is_in_share_folder
	boolean removeUnMappedContentsInShareFolder(@Param("share_folder_id") long share_folder_id) throws SQLException;

	/**
	 * Returns an int, unlike most statements here, which return boolean.
	 */
	int isExistContentByContentIdAndOrgGroupId(@Param("content_id") String content_id, @Param("org_group_id") long org_group_id) throws SQLException;

	/**
	 * Declared as a boxed Long, so MyBatis returns null when no row matches.
	 */
	Long getShareFolderIdByContentId(@Param("content_id") String contentId) throws SQLException;
}
