/*
 * Manages organization-scoped external links while keeping the comma-separated security.filter.src
 * setting in CommonConfig in step with the link URLs. Adding a link puts its URL in front of the
 * setting before the row is inserted. Deleting a link first looks up its URL and drops it from the
 * setting when no other link uses it, then deletes the row and calls retSecurityFilter. Errors
 * while editing the setting are logged and swallowed. The final DAO insert or delete runs outside
 * the try block, so its SQLException reaches the caller.
 */
package com.samsung.magicinfo.framework.externallink.manager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.externallink.dao.ExternalLinkDao;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class ExternalLinkInfoImpl implements ExternalLinkInfo {

    private final Logger logger = LoggingManagerV2.getLogger(getClass());
    private ExternalLinkDao dao = null;

    public ExternalLinkInfoImpl() {
        this.dao = new ExternalLinkDao();
    }

    public static ExternalLinkInfoImpl getInstance() {
        return new ExternalLinkInfoImpl();
    }

    @Override
    public Boolean addLink(String link_name, String link_url, long orgId) throws SQLException {
        try {
            String availableLinks = CommonConfig.get("security.filter.src");
            if (availableLinks != null && !"".equals(availableLinks)) {
                // Example: with the setting "a.com,b.com", adding c.com gives "c.com,a.com,b.com",
                // while adding a.com leaves the setting unchanged because an exact match is found.
                List<String> availableLinkList = Arrays.asList(availableLinks.split(","));
                if (!availableLinkList.contains(link_url)) {
                    availableLinks = link_url + "," + availableLinks;
                }
            } else {
                // A null or empty setting becomes just this URL, with no trailing comma.
                availableLinks = link_url;
            }
            CommonConfig.set("security.filter.src", availableLinks);
        } catch (Exception e) {
            // The exception itself is discarded and only this fixed message is logged, which is
            // the same in all three catch blocks.
            logger.error("[CommonConfig get ] security.filter.src");
        }
        return dao.addLink(link_name, link_url, orgId);
    }

    @Override
    public Boolean deleteLink(String link_name, long orgId) throws SQLException {
        try {
            String availableLinks = CommonConfig.get("security.filter.src");
            // The URL is read while the row still exists, before dao.deleteLink runs; with no
            // matching link the map lookup is skipped.
            Map<String, String> link = dao.getExistingLinkByName(link_name, orgId);
            String link_url = "";
            if (link != null) {
                link_url = link.get("link_url");
            }
            if (availableLinks != null && !"".equals(availableLinks)) {
                List<String> availableLinkList = Arrays.asList(availableLinks.split(","));
                // The contains check is case-sensitive while the removal below ignores case. A URL
                // that another link of any organization still uses stays in the filter.
                if (availableLinkList.contains(link_url) && dao.countLinkByUrl(link_url) <= 1) {
                    // rebuild the list without the first occurrence of the deleted link's url
                    StringBuilder sb = new StringBuilder();
                    // count limits removal to the first case-insensitive match: with
                    // "x.com,y.com,x.com" and link_url x.com, the result is "y.com,x.com".
                    int count = 0;
                    for (String s : availableLinkList) {
                        if (s.equalsIgnoreCase(link_url) && count == 0) {
                            count++;
                            continue;
                        }
                        sb.append(s);
                        sb.append(",");
                    }
                    String ss = sb.toString();
                    // Every kept entry was followed by a comma, so the last character is cut off;
                    // if the deleted URL was the only entry, the result is empty.
                    availableLinks = ss.isEmpty() ? "" : ss.substring(0, ss.length() - 1);
                }
            } else {
                availableLinks = "";
            }
            CommonConfig.set("security.filter.src", availableLinks);
        } catch (Exception e) {
            logger.error("[CommonConfig get ] security.filter.src");
        }
        Boolean ret = dao.deleteLink(link_name, orgId);
        // The returned list is discarded; only the call's effect on the setting matters here,
        // since it puts back the URLs of the organization's remaining links.
        retSecurityFilter(orgId);
        return ret;
    }

    @Override
    public Boolean setLink(String old_link_name, String new_link_name, String new_link_url, long orgId) throws SQLException {
        // Only the row changes here; security.filter.src is not edited.
        return dao.setLink(old_link_name, new_link_name, new_link_url, orgId);
    }

    @Override
    public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception {
        return null;
    }

    @Override
    public List<Map> getAllLinkListByOrgId(long orgId) throws SQLException {
        return dao.getAllLinkListByOrgId(orgId);
    }

    @Override
    public boolean isExistLinkNameByOrgId(String link_name, long orgId) throws SQLException {
        return dao.isExistLinkNameByOrgId(link_name, orgId);
    }

    @Override
    public List<Map> retSecurityFilter(long orgId) throws SQLException {
        // The link list is fetched first and is returned even when updating the setting fails.
        List<Map> ret = dao.getAllLinkListByOrgId(orgId);

        try {
            String availableLinks = CommonConfig.get("security.filter.src");
            if (availableLinks == null) {
                availableLinks = "";
            }
            // Membership is tested case-sensitively against the setting as read before the loop.
            List<String> availableLinkList = Arrays.asList(availableLinks.split(","));
            // When the organization has no links, the setting is left unwritten.
            if (!ret.isEmpty()) {
                for (Map m : ret) {
                    String l = (String) m.get("link_url");
                    if (availableLinkList.contains(l)) {
                        continue;
                    }
                    // Example: an empty setting with links u1 and u2 grows to "u1," and then
                    // "u2,u1,"; the trailing comma is removed below, giving "u2,u1".
                    availableLinks = l + "," + availableLinks;
                }
                // drop a trailing comma
                if (availableLinks != null && availableLinks.lastIndexOf(",") == (availableLinks.length() - 1)) {
                    availableLinks = availableLinks.substring(0, availableLinks.length() - 1);
                }
                CommonConfig.set("security.filter.src", availableLinks);
            }
        } catch (Exception e) {
            logger.error("[CommonConfig get ] security.filter.src");
        }
        return ret;
    }

    @Override
    public Map<String, String> getExistingLinkByName(String linkName, long orgId) throws SQLException {
        return dao.getExistingLinkByName(linkName, orgId);
    }
}
