/*
 * Declares the MyBatis mapper methods behind ExternalLinkDao, and each @Param name binds an
 * argument to the named parameter of the statement mapped to that method. ExternalLinkDao tests
 * the results of add, delete and update for a positive value to turn them into booleans.
 */
package com.samsung.magicinfo.framework.externallink.dao;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface ExternalLinkDaoMapper {
    public int addLink(@Param("linkName") String linkName, @Param("linkUrl") String linkUrl, @Param("orgId") long orgId) throws SQLException;

    public int deleteLink(@Param("linkName") String linkName, @Param("orgId") long orgId) throws SQLException;

    public int setLink(@Param("oldLinkName") String oldLinkName, @Param("newLinkName") String newLinkName, @Param("newLinkUrl") String newLinkUrl, @Param("orgId") long orgId) throws SQLException;

    /**
     * Rows come back as raw maps, and ExternalLinkInfoImpl reads the link_url key of each row.
     */
    public List<Map> getAllLinkListByOrgId(@Param("orgId") long orgId) throws SQLException;

    public int countExistingLinkName(@Param("linkName") String linkName, @Param("orgId") long orgId) throws SQLException;

    public Map<String, String> getExistingLinkByName(@Param("linkName") String linkName, @Param("orgId") long orgId) throws SQLException;

    /**
     * Counts the links of every organization that use the URL.
     */
    public int countLinkByUrl(@Param("linkUrl") String linkUrl) throws SQLException;
}
