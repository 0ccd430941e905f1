package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.magicinfo.framework.setup.entity.CategoryEntity;
import com.samsung.magicinfo.framework.user.entity.UserGroup;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Category lookups and assignments for contents, playlists and groups.
 */
public interface CategoryInfo 
{	
	/**
	 * 컨텐츠별 카테고리 정보를 리턴한다.
	 * @param contentId
	 * @throws java.sql.SQLException
	 */
	public List<CategoryEntity> getCategoryWithContentId(String contentId)throws SQLException;
	
	/**
	 * Playlist counterpart of getCategoryWithContentId.
	 */
	public List<CategoryEntity> getCategoryWithPlaylistId(String playlist)throws SQLException;
	
	/**
	 * 회사별 카테고리 리스트 정보를 리턴한다.
	 * @param groupId
	 * @throws java.sql.SQLException
	 */
	public List<CategoryEntity> getCategoryWithPgroupId(long groupId)throws SQLException;
	
	/**
	 * 특정 카테고리 정보를 리턴한다.
	 * @param groupId
	 * @param organization
	 * @throws java.sql.SQLException
	 */
	public List<CategoryEntity> getCategoryWithPgroupId(long groupId, String organization)throws SQLException;
	
	/**
	 * 컨텐츠 카테고리 추가 기능 활성화 정보를 리턴한다.
	 * @param groupId
	 */
	public boolean isManualCategoryEnabled(long groupId);
	
	/**
	 * 컨텐츠별 카테고리 추가한다.
	 * @param category 카테고리 정보를 받아서, 카테고리를 추가한다.
	 * @throws java.sql.SQLException
	 */
	public long addCategory(CategoryEntity category) throws SQLException;

	/**
	 * 카테고리를 삭제한다.
	 * @param groupId 삭제 대상 그룹 id
	 * @throws java.sql.SQLException
	 */
	public boolean deleteCategory(long groupId) throws SQLException;
	
	/**
	 * 카테고리 정보를 리턴한다.
	 * @param groupId
	 * @throws java.sql.SQLException
	 */
	public CategoryEntity getCategory(long groupId)throws SQLException;
	
	/**
	 * 카테고리 조회를 한다.
	 * @param contentId
	 * @throws java.sql.SQLException
	 */
	public Map<String, Object> getCategoryTag(String contentId) throws SQLException;
	
	/**
	 * 컨텐츠의 카테고리를 설정한다.
	 * @param category
	 * @param contentId
	 * @throws java.sql.SQLException
	 */
	public void setCategoryFromContentId(String category, String contentId) throws SQLException;
	
	/**
	 * 카테고리 삭제한다.
	 * @param contentId
	 * @throws java.sql.SQLException
	 */
	public boolean deleteCategoryFromContentId(String contentId) throws SQLException;
	
	/**
	 * 카테고리 이동한다.
	 * @param parentId
	 * @param groupId
	 * @throws java.sql.SQLException
	 */
	public boolean moveCategory(long parentId, long groupId) throws SQLException;
	
	/**
	 * Assigns categories to a playlist from a single string.
	 */
	public void setCategoryFromPlaylistId(String category, String playlistId) throws SQLException;
	/**
	 * Same as above, but takes a list of category ids.
	 */
	public void setCategoryFromPlaylistId(List<Long> category, String playlistId) throws SQLException;

	
	public boolean deleteCategoryFromPlaylistId(String playlistId) throws SQLException;
	public boolean updateCategory(CategoryEntity category) throws SQLException;
	
	/**
	 * Collects the categories visible to several organisation groups.
	 */
	public List<CategoryEntity> getCategoryByMultipleOrg(List<UserGroup> userList) throws SQLException;
	
	/**
	 * Categories shared across organisations.
	 */
	public List<CategoryEntity> getCommonCategory()throws SQLException;
}
