package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.db.DBListExecuter;

import java.util.List;

/**
 * Every method returns its tree or list as a String and declares Exception, so callers must handle
 * any failure. userGroupID is a Long everywhere except getUserTreeItems, where it is a String, so
 * callers must convert it there.
 */
public interface TreeManager extends DBListExecuter {

    /**
     * Get object for Home content tree
     *
     * @param authorID User ID
     * @param pType Product
     * @param userGroupID User group ID
     * @return String Tree Object
     * @throws Exception Exception
     */
    String getAuthorTreeItems(String authorID, String pType, Long userGroupID, String searchKey) throws Exception;

    /**
     * Get object for Author Organization Tree
     *
     * @param categoryID Category ID
     * @param authorID User ID
     * @return String Tree Object
     * @throws Exception Exception
     */
    String getAuthorCategoryPath(Long categoryID, String authorID) throws Exception;

    /**
     * Recursion to get Author Organization Tree path
     *
     * @param categoryList List
     * @param userGroupID User group ID
     * @throws Exception Exception
     */
    void recGetAuthorCategoryPath(String collectionPath, List categoryList, Long userGroupID) throws Exception;

    /**
     * Get content list by organization group on author tree
     *
     * @param userGroupID User group ID
     * @throws Exception Exception
     */
    String getContentListByGroupIdForAuthor(String authorID, Long userGroupID, String sortKey, String sortValue, String searchKey) throws Exception;

    /**
     * @param userGroupID User group ID
     * @param userId User ID
     * @throws Exception Exception
     */
    String getContentTreeItems(String pType, Long userGroupID, String userId, String searchKey) throws Exception;

    /**
     * Get object of playlist tree
     *
     * @param userGroupID User group ID
     * @param userId User ID
     * @throws Exception Exception
     */
    String getPlaylistTreeItems(String pType, Long userGroupID, String userId, String searchKey) throws Exception;

    /**
     * Get object of root tree
     *
     * @param userId User ID
     * @param userGroupID User group ID
     * @return String Tree Object
     * @throws Exception Exception
     */
    String getUserTreeItems(String pType, String userId, String searchKey, String userGroupID, boolean includeChildExist) throws Exception;

    /**
     * Get object of root tree for group productID
     *
     * @param userId User ID
     * @return String Tree Object
     * @throws Exception Exception
     */
    String getContentUserTreeItems(String pType, String userId, String searchKey, boolean includeChildExist) throws Exception;
}
