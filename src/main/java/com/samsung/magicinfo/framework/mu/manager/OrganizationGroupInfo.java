/*
 * Declares the operations on organization groups and on the links between managing organizations,
 * groups and users, and each one can fail with SQLException. Because it extends DBListExecuter, an
 * implementation must also supply getPagedList. The implementing class builds that page from
 * getAllOrganizationGroup for the rows and from getCountAllOrganizationGroup for the total, both
 * given the same condition map.
 */
package com.samsung.magicinfo.framework.mu.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.mu.entity.OrganizationGroup;
import com.samsung.magicinfo.framework.user.entity.User;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface OrganizationGroupInfo extends DBListExecuter {

    public List<OrganizationGroup> getAllOrganizationGroupList(Map<String, Object> map) throws SQLException;
    /**
     * startPos and pageSize select one page of the rows that paramMap matches. Pass the same map
     * to getCountAllOrganizationGroup so the page and the total describe the same set.
     */
    public List<OrganizationGroup> getAllOrganizationGroup(Map paramMap, int startPos, int pageSize)
            throws SQLException;

    public int getCountAllOrganizationGroup(Map paramMap) throws SQLException;

    public boolean addNewOrganizationGroup(List<String> groupNameList, String userId) throws SQLException;

    public boolean editOrganizationGroup(List<String> dataList, String userId) throws SQLException;

    public boolean deleteOrganizationGroupByOrganizationGroupId(List<Long> dataList, String userId) throws SQLException;

    public List<String> getMngOrgListByOrganizationGroupId(long organizationGroupId) throws SQLException;

    public List<Long> getMngOrgIdListByOrganizationGroupId(long organizationGroupId) throws SQLException;
    public List<Long> getMngOrgIdListByOrganizationGroupName(String organizationGroupName) throws SQLException;

    public List<Long> getMngOrgIdListByUserId(String userId) throws SQLException;

    public String getOrganizationGroupNameByOrganizationGroupId(long organizationGroupId) throws SQLException;

    public long getOrganizationGroupIdByOrganizationGroupName(String organizationGroupName) throws SQLException;

    public long getCountUserByMngOrganizationGroupId(long organizationGroupId) throws SQLException;

    public List<String> getUserIdListByMngOrganizationGroupId(long mngOrgGroupId) throws SQLException;
    public List<User> getManagingMUUserByOrganizationGroupId(long orgGroupId) throws SQLException;
    /**
     * Takes the same arguments as addNewOrganizationGroup but returns a String instead of a
     * success flag.
     */
    public String addNewOrgGroup(List<String> groupNameList, String userId) throws SQLException;
}
