/*
 * Declares the MyBatis statements behind ServiceHistorySearchDao. MyBatis binds each method to a
 * mapped SQL statement and exposes every argument under its @Param name. That name is the key the
 * statement reads, so renaming an annotation value needs a matching change where the statement
 * uses it.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.ServiceHistorySearch;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ServiceHistorySearchDaoMapper {
    /**
     * The boolean result tells the DAO whether the insert succeeded; on false, the DAO returns -1
     * instead of the id.
     */
    boolean addServiceHistorySearch(@Param("searchId") long searchId,
                                    @Param("search") ServiceHistorySearch search) throws SQLException;

    ServiceHistorySearch getServiceHistorySearchBySearchId(@Param("searchId") long searchId) throws SQLException;

    boolean setServiceHistorySearch(@Param("searchId") Long searchId, @Param("isShare") boolean isShare, @Param("isSave") boolean isSave) throws SQLException;
    
    int deleteServiceHistorySearch(@Param("searchId") Long searchId) throws SQLException;
    
    int getExistSearchBySearchId(@Param("searchId") long searchId) throws SQLException;

    int getCountRecentServiceHistorySearchList(@Param("creatorId") String creatorId) throws SQLException;

    /**
     * startPos and pageSize select one page of rows. The DAO fixes them at 0 and 10 for this list.
     */
    List<ServiceHistorySearch> getRecentServiceHistorySearchList(@Param("creatorId") String creatorId,
                                                                 @Param("sortColumn") String sortColumn,
                                                                 @Param("sortOrder") String sortOrder,
                                                                 @Param("startPos") int startPos,
                                                                 @Param("pageSize") int pageSize) throws SQLException;

    int getCountMyUserSearchList(@Param("creatorId") String creatorId) throws SQLException;

    /**
     * creatorId restricts the rows, and sortColumn and sortOrder arrive already normalized by the
     * DAO.
     */
    List<ServiceHistorySearch> getMyUserSearchList(@Param("creatorId") String creatorId,
                                                   @Param("sortColumn") String sortColumn,
                                                   @Param("sortOrder") String sortOrder,
                                                   @Param("startPos") int startPos,
                                                   @Param("pageSize") int pageSize) throws SQLException;

    int getCountSharedServiceHistorySearchList(@Param("creatorId") String creatorId) throws SQLException;

    /**
     * This list has no creatorId parameter, while its count method at the previous line takes one.
     */
    List<ServiceHistorySearch> getSharedServiceHistorySearchList(@Param("sortColumn") String sortColumn,
                                                                 @Param("sortOrder") String sortOrder,
                                                                 @Param("startPos") int startPos,
                                                                 @Param("pageSize") int pageSize) throws SQLException;
}
