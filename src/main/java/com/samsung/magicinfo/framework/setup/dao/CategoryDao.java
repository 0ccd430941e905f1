package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.setup.entity.CategoryEntity;
import com.samsung.magicinfo.framework.user.entity.UserGroup;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

/**
 * 카테고리 DAO
 * 
 */
public class CategoryDao extends SqlSessionBaseDao<CategoryDaoMapper> {

    Logger logger = LoggingManagerV2.getLogger( CategoryDao.class );

    public CategoryDao() {
    }

    /**
     * <pre>
     * org에 해당하는 사용자 그룹의 카테고리 리스트를 가져온다.
     * </pre>
     * @param groupId     부모 그룹 id
     * @return 카테고리 리스트
     * @throws SQLException
     */
    public List<CategoryEntity> getCategoryWithPgroupId(long groupId) throws SQLException {
        return getMapper().getCategoryWithPgroupId( groupId );
    }

    /**
     * <pre>
     * 사용자 정의 카테고리의 이동(순서변경), 추가, 삭제 케이스에서 TB_ROLE_FUNC Auth 정보를 이용 사용자가 권한에 따라 적용이 가능한지 체크
     * </pre>
     */
    public boolean isManualCategoryEnabled(long groupId){
    	// Stays false unless the mapper returns true.
    	boolean ret = false;
    	try {
    		ret = getMapper().isManualCategoryEnabled( groupId );
    	} catch( Exception e ) {
    		// Any error counts as not enabled, so a failed check denies the manual category move,
    		// add or delete.
    		return false;
    	}
    	return ret;
    }
    
    /**
     * <pre>
     * org에 해당하는 사용자 그룹의 카테고리 리스트를 가져온다.
     * </pre>
     * @param groupId          부모 그룹 id
     * @param organization      orgId
     * @return 카테고리 리스트
     * @throws SQLException
     */
    public List<CategoryEntity> getCategoryWithPgroupId(long groupId, String organization) throws SQLException {
        return getMapper().getCategoryWithPgroupIdOrganization( groupId, organization );
    }

    /**
     * <pre>
     * 사용자 정의 그룹에 추가될 그룹의 정보를 저장한다.
     * </pre>
     * @param category        추가할 카테고리 정보
     * @return 성공시 마지막으로 삽입된 그룹 id 반환, 실패시 -1
     * @throws SQLException
     */
    public long addCategory( CategoryEntity category ) throws SQLException {
        // The id is drawn from the sequence before the insert, so a failed insert still consumes
        // one sequence value.
        long group_id = SequenceDB.getNextValue( "MI_CATEGORY_INFO_GROUP" );
        try {
            category.setGroup_id( group_id );
            boolean ret = getMapper().addCategory( category );
            // An unsuccessful insert and an exception both give -1, so callers cannot tell them
            // apart; the sequence id is returned only on success.
            if( !ret ) return -1;

        } catch( Exception e ) {
            // Only the exception message is logged, not the stack trace.
            logger.error( "[MagicInfo_Category] fail add a category! e : " + e.getMessage() );
            return -1;
        }
        return group_id;
    }

    /**
     * <pre>
     * 사용자 정의 그룹에 삭제될 그룹의 정보를 삭제한다.
     * </pre>
     * @param groupId        삭제할 카테고리 그룹 id
     * @return 성공시 true, 실패시 false
     * @throws SQLException
     */
    public boolean deleteCategory(long groupId) throws SQLException {
        return getMapper().deleteCategory( groupId );
    }

    /**
     * <pre>
     * group id에 해당하는 카테고리 그룹 정보를 가져온다.
     * </pre>
     * @param groupId        그룹 id
     * @return 카테고리 그룹 정보 반환
     * @throws SQLException
     */
    public CategoryEntity getCategory( long groupId ) throws SQLException {
        return getMapper().getCategory( groupId );
    }

    /**
     * <pre>
     * 컨텐츠 id에 해당하는 카테고리 리스트 정보를 가져온다.
     * </pre>
     * @param contentId    컨텐츠 id
     * @return 카테고리 그룹 리스트 반환
     * @throws SQLException
     */
    public List<CategoryEntity> getCategoryWithContentId( String contentId ) throws SQLException {
        return getMapper().getCategoryWithContentId( contentId );
    }

    /**
     * <pre>
     * 컨텐츠 ID별 카테고리, 태그 정보를 가져온다.
     * </pre>
     * @param contentId     컨텐츠 id
     * @return 카테고리, 태그 정보
     * @throws SQLException
     */
    public Map<String, Object> getCategoryTag( String contentId ) throws SQLException {
        List<Map> categoryList = getMapper().getCategoryList( contentId );
        List<Map> tagList = getMapper().getTagList( contentId );

        Map<String, Object> results = new HashMap<>();

        // The content name comes from the first category row only; with no categories the key is
        // absent from the result.
        if( categoryList.size() > 0 ) {
            results.put( "contentName", categoryList.get( 0 ).get( "content_name" ) );
        }

        // Both lists are always put, even when empty.
        results.put( "category", categoryList );
        results.put( "tag", tagList );
        return results;
    }

    /**
     * <pre>
     * 입력된 그룹 리스트 만큼 컨텐츠 아이디로 resource와 content table에 해당 카테고리 그룹 id를 설정한다.
     * </pre>
     * @param category         그룹 id 리스트
     * @param contentId         컨텐츠 id
     * @throws SQLException
     */
    public void setCategoryFromContentId(String category, String contentId) throws SQLException {
        if( category != null ) {
            // Ids are comma-separated, e.g. "3,,7" sets groups 3 and 7 and skips the empty piece;
            // a non-numeric piece throws NumberFormatException after earlier ids were already
            // applied. A null category does nothing.
            String[] categoryList = category.split( "," );
            for( String categoryStr : categoryList ) {
                if( categoryStr != null && !categoryStr.equals( "" ) ) {
                    getMapper().setCategoryFromContentId( Long.valueOf( categoryStr ), contentId );
                }
            }
        }
    }

    /**
     * <pre>
     * 입력된 그룹 리스트 만큼 플레이리스트 아이디로 playlist table에 해당 카테고리 그룹 id를 설정한다.
     * </pre>
     * @param category        그룹 id 리스트
     * @param playlistId     플레이리스트 id
     * @throws SQLException
     */
    public void setCategoryFromPlaylistId(String category, String playlistId) throws SQLException {
        if( category != null ) {
            // Same parsing as for content ids: empty pieces are skipped, a non-numeric piece
            // throws after earlier ids were set.
            String[] categoryList = category.split( "," );
            for( String categoryStr : categoryList ) {
                if( categoryStr != null && !categoryStr.equals( "" ) ) {
                    getMapper().setCategoryFromPlaylistId( Long.valueOf( categoryStr ), playlistId );
                }
            }
        }
    }

    /**
     * <pre>
     * 입력된 그룹 리스트 만큼 플레이리스트 아이디로 playlist table에 해당 카테고리 그룹 id를 설정한다.
     * </pre>
     * @param categoryList       카테고리 목록
     * @param playlistId         플레이리스트 ID
     * @throws SQLException
     */
    public void setCategoryFromPlaylistId(List<Long> categoryList, String playlistId) throws SQLException {
        // A null list throws NullPointerException, and a null element fails when unboxed to the
        // mapper's long parameter.
        for( Long category : categoryList ) {
            getMapper().setCategoryFromPlaylistId( category, playlistId );
        }
    }

    /**
     * <pre>
     * 목록에 남은 카테고리를 삭제한다.
     * </pre>
     * @param contentId     컨텐츠 id
     * @return 성공시 true, 실패시 false
     * @throws SQLException
     */
    public boolean deleteCategoryFromContentId( String contentId ) throws SQLException {
        return getMapper().deleteCategoryFromContentId( contentId );
    }

    /**
     * <pre>
     * 목록에 남은 카테고리를 삭제한다.
     * </pre>
     * @param playlistId     플레이리스트 id
     * @return 성공시 true, 실패시 false
     * @throws SQLException
     */
    public boolean deleteCategoryFromPlaylistId( String playlistId ) throws SQLException {
        return getMapper().deleteCategoryFromPlaylistId( playlistId );
    }

    /**
     * <pre>
     * 그룹 id에 해당하는 정보를 부모 그룹 id와 그룹 id를 가지는 부모로 변경한다.
     * </pre>
     * @param parentId         부모 그룹 id
     * @param groupId         현재 그룹 id
     * @return 성공시 true, 실패시 false
     * @throws SQLException
     */
    public boolean moveCategory(long parentId, long groupId) throws SQLException {
        return getMapper().moveCategory( parentId, groupId );
    }

    /**
     * <pre>
     * 그룹 id에 해당하는 정보를 갱신한다.
     * </pre>
     * @param category:DB object
     * @return 성공시 true, 실패시 false
     * @throws SQLException
     */
    public boolean updateCategory( CategoryEntity category ) throws SQLException {
        return getMapper().updateCategory( category );
    }

    /**
     * <pre>
     * playlist id에 해당하는 카테고리 리스트 정보를 가져온다.
     * </pre>
     * @param playlistId    플레이리스트 id
     * @return 카테고리 그룹 리스트 반환
     * @throws SQLException
     */
    public List<CategoryEntity> getCategoryWithPlaylistId( String playlistId ) throws SQLException {
        return getMapper().getCategoryWithPlaylistId( playlistId );
    }

    /**
     * Loads the categories of every given user group in one mapper call.
     */
    public List<CategoryEntity> getCategoryByMultipleOrg( List<UserGroup> userList ) throws SQLException {
        return getMapper().getCategoryByMultipleOrg( userList );
    }

    /**
     * <pre>
     * Common(group_code : 0)에 해당하는 카테고리 리스트를 가져온다.
     * </pre>
     * @return List<CategoryEntity>
     * @throws SQLException
     */
    public List<CategoryEntity> getCommonCategory() throws SQLException {
        return getMapper().getCommonCategory();
    }
}
