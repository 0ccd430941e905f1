/*
 * Declares the MyBatis mapper that CategoryDao calls for each category query and update, while the
 * DAO itself handles sequence numbering, splitting of comma-separated ids and error handling
 * around these calls.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.magicinfo.framework.setup.entity.CategoryEntity;
import com.samsung.magicinfo.framework.user.entity.UserGroup;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface CategoryDaoMapper {
    List<CategoryEntity> getCategoryWithPgroupId( @Param("groupId") long groupId );

    /**
     * CategoryDao turns any exception from this call into false.
     */
    boolean isManualCategoryEnabled( @Param("groupId") long groupId );
    
    List<CategoryEntity> getCategoryWithContentId( @Param("contentId") String contentId ) throws SQLException;

    List<CategoryEntity> getCategoryWithPgroupIdOrganization( @Param("groupId") long groupId,
        @Param("organization") String organization );

    /**
     * CategoryDao sets group_id from the MI_CATEGORY_INFO_GROUP sequence before calling, and
     * returns -1 when this yields false.
     */
    boolean addCategory( @Param("category") CategoryEntity category ) throws SQLException;

    boolean deleteCategory( @Param("groupId") long groupId ) throws SQLException;

    CategoryEntity getCategory( @Param("groupId") long groupId ) throws SQLException;

    /**
     * Rows come back as raw maps; CategoryDao copies content_name from the first row only when the
     * list is non-empty.
     */
    List<Map> getCategoryList( @Param("contentId") String contentId ) throws SQLException;

    List<Map> getTagList( @Param("contentId") String contentId ) throws SQLException;

    /**
     * CategoryDao calls this once for each non-empty piece of a comma-separated id string, so
     * "3,,7" gives two calls, for 3 and 7, and it ignores the result.
     */
    boolean setCategoryFromContentId( @Param("groupId") long groupId, @Param("contentId") String contentId ) throws SQLException;

    boolean setCategoryFromPlaylistId( @Param("groupId") long groupId, @Param("playlistId") String playlistId ) throws SQLException;

    boolean deleteCategoryFromContentId( @Param("contentId") String contentId ) throws SQLException;

    boolean deleteCategoryFromPlaylistId( @Param("playlistId") String playlistId ) throws SQLException;

    boolean moveCategory( @Param("parentId") long parentId, @Param("groupId") long groupId ) throws SQLException;

    boolean updateCategory( @Param("category") CategoryEntity category ) throws SQLException;

    List<CategoryEntity> getCategoryWithPlaylistId( @Param("playlistId") String playlistId ) throws SQLException;

    List<CategoryEntity> getCategoryByMultipleOrg( @Param("userList") List<UserGroup> userList ) throws SQLException;

    List<CategoryEntity> getCommonCategory() throws SQLException;
}
