/*
 * Serves category lookups and edits for contents, playlists and organization groups by passing
 * each call to a CategoryDao. The DAO and the instance are both static and created lazily in
 * getInstance, so all callers share one object and one DAO. Its only logic of its own is the "ALL"
 * organization case, which turns an organization-scoped query into the one-argument query for
 * group 0.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.magicinfo.framework.setup.dao.CategoryDao;
import com.samsung.magicinfo.framework.setup.entity.CategoryEntity;
import com.samsung.magicinfo.framework.user.entity.UserGroup;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class CategoryInfoImpl implements CategoryInfo 
{
	/**
	 * Set only by getInstance, so every method here relies on getInstance having been called at
	 * least once before use.
	 */
	private static CategoryDao dao = null;
	private static CategoryInfoImpl info = null;
	
	public static CategoryInfoImpl getInstance()
	{
		// Creation is lazy: the first call builds both objects, and later calls return the same
		// instance.
		if (info == null) info = new CategoryInfoImpl();
		if (dao == null) dao = new CategoryDao();
		return info;
	}
	
	@Override
	public List<CategoryEntity> getCategoryWithContentId(String contentId)
			throws SQLException {
		return dao.getCategoryWithContentId(contentId);
	}

	@Override
	public List<CategoryEntity> getCategoryWithPlaylistId(String playlist)
			throws SQLException {
		return dao.getCategoryWithPlaylistId(playlist);
	}
	
	@Override
	public List<CategoryEntity> getCategoryWithPgroupId(long groupId)
			throws SQLException {
		return dao.getCategoryWithPgroupId(groupId);
	}
	
	@Override
	public List<CategoryEntity> getCategoryWithPgroupId(long groupId, String organization) 
			throws SQLException
	{

		// For organization "ALL", the groupId argument is ignored and the one-argument query runs
		// with 0L. A null organization skips this test and goes to the two-argument DAO query, as
		// does any other name.
		if(organization != null && organization.equals("ALL"))
		{
			return dao.getCategoryWithPgroupId(0L);
		}
		
		return dao.getCategoryWithPgroupId(groupId, organization);
	}
	
	@Override
	public boolean isManualCategoryEnabled(long groupId) {
		return dao.isManualCategoryEnabled(groupId);
	}
	
	@Override
	public long addCategory(CategoryEntity category) throws SQLException {
		return dao.addCategory(category);
	}

	@Override
	public boolean deleteCategory(long groupId) throws SQLException {
		return dao.deleteCategory(groupId);
	}

	@Override
	public CategoryEntity getCategory(long groupId) throws SQLException {
		return dao.getCategory(groupId);
	}

	@Override
	public Map<String, Object> getCategoryTag(String contentId) throws SQLException {
		return dao.getCategoryTag(contentId);
	}

	@Override
	public void setCategoryFromContentId(String category, String contentId) throws SQLException {
		dao.setCategoryFromContentId(category, contentId);
	}
	
	@Override
	public void setCategoryFromPlaylistId(String category, String playlistId) throws SQLException {
		dao.setCategoryFromPlaylistId(category, playlistId);
	}
	
	/**
	 * This overload takes a list of Long category ids instead of a single string; both overloads
	 * forward to the matching DAO overload.
	 */
	@Override
	public void setCategoryFromPlaylistId(List<Long> category, String playlistId) throws SQLException {
		dao.setCategoryFromPlaylistId(category, playlistId);
	}
	
	@Override
	public boolean deleteCategoryFromPlaylistId(String playlistId) throws SQLException {
		return dao.deleteCategoryFromPlaylistId(playlistId);
	}
	
	@Override
	public boolean moveCategory(long parentId, long groupId) throws SQLException {
		return dao.moveCategory(parentId, groupId);
	}
	
	@Override
	public boolean deleteCategoryFromContentId(String contentId) throws SQLException {
		return dao.deleteCategoryFromContentId(contentId);
	}
	
	@Override
	public boolean updateCategory(CategoryEntity category) throws SQLException
	{
		return dao.updateCategory(category);
	}
	
	@Override
	public List<CategoryEntity> getCategoryByMultipleOrg(List<UserGroup> userList) throws SQLException {
		
		return dao.getCategoryByMultipleOrg(userList);		
	}
	
	@Override
	public List<CategoryEntity> getCommonCategory() throws SQLException {
		return dao.getCommonCategory();
	}

}
