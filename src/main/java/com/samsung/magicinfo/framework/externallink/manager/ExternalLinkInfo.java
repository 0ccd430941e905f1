/*
 * Defines the external-link operations, keyed by link name and organization id, and inherits
 * getPagedList through DBListExecuter.
 */
package com.samsung.magicinfo.framework.externallink.manager;

import com.samsung.common.db.DBListExecuter;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface ExternalLinkInfo extends DBListExecuter {
    public Boolean addLink(String linkName, String linkUrl, long orgId) throws SQLException;

    public Boolean deleteLink(String linkName, long orgId) throws SQLException;

    public Boolean setLink(String oldLinkName, String newLinkName, String newLinkUrl, long orgId) throws SQLException;

    public List<Map> getAllLinkListByOrgId(long orgId) throws SQLException;

    public boolean isExistLinkNameByOrgId(String linkName, long orgId) throws SQLException;

    /**
     * In ExternalLinkInfoImpl this returns the organization's links and also adds their URLs to
     * the security.filter.src setting.
     */
    public List<Map> retSecurityFilter(long orgId) throws SQLException;

    public Map<String, String> getExistingLinkByName(String linkName, long orgId) throws SQLException;
}
