/*
 * Adapts the MyBatis mapper returned by getMapper into the calls that ExternalLinkInfoImpl makes.
 * Integer results from the mapper become booleans, and query results pass through unchanged. Each
 * method is a single mapper call, and no state is kept here.
 */
package com.samsung.magicinfo.framework.externallink.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class ExternalLinkDao extends SqlSessionBaseDao<ExternalLinkDaoMapper> {

    /**
     * A positive count from the mapper means at least one row was inserted, so true is returned;
     * zero gives false.
     */
    public boolean addLink(String linkName, String linkUrl, long orgId) throws SQLException {
        return getMapper().addLink(linkName, linkUrl, orgId) > 0;
    }

    public boolean deleteLink(String linkName, long orgId) throws SQLException {
        return getMapper().deleteLink(linkName, orgId) > 0;
    }

    /**
     * Updates the organization's link of the old name; true means it changed.
     */
    public boolean setLink(String oldLinkName, String newLinkName, String newLinkUrl, long orgId) throws SQLException {
        return getMapper().setLink(oldLinkName, newLinkName, newLinkUrl, orgId) > 0;
    }

    public List<Map> getAllLinkListByOrgId(long orgId) throws SQLException {
        return getMapper().getAllLinkListByOrgId(orgId);
    }

    public boolean isExistLinkNameByOrgId(String linkName, long orgId) throws SQLException {
        // Only a count of exactly one counts as existing, so a count of 0 and a count of 2 both
        // return false.
        return getMapper().countExistingLinkName(linkName, orgId) == 1;
    }

    public Map<String, String> getExistingLinkByName(String linkName, long orgId) throws SQLException {
        return getMapper().getExistingLinkByName(linkName, orgId);
    }

    public int countLinkByUrl(String linkUrl) throws SQLException {
        return getMapper().countLinkByUrl(linkUrl);
    }

}
