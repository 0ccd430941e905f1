/*
 * Implements organization group access by forwarding every call to one OrganizationGroupDao. The
 * only added logic is getPagedList, which pairs a page query with a count query. Instances come
 * only from the static getInstance factories, because both constructors are private. Each factory
 * call builds a new object with its own new DAO, so callers share nothing through this class. The
 * SqlSession variant hands the given session to the DAO so that the operations use the session the
 * caller passes in.
 */
package com.samsung.magicinfo.framework.mu.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.mu.dao.OrganizationGroupDao;
import com.samsung.magicinfo.framework.mu.entity.OrganizationGroup;
import com.samsung.magicinfo.framework.user.entity.User;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class OrganizationGroupInfoImpl implements OrganizationGroupInfo {

	/**
	 * Set once in a constructor and never reassigned, and every method below reads it.
	 */
	private OrganizationGroupDao dao = null;

    private OrganizationGroupInfoImpl() {
        dao = new OrganizationGroupDao();
    }

    private OrganizationGroupInfoImpl(SqlSession sqlSession){
        dao = new OrganizationGroupDao(sqlSession);
    }

    /**
     * Returns a fresh instance rather than a cached one, so repeated calls never share a DAO.
     */
    public static OrganizationGroupInfoImpl getInstance() {
        return new OrganizationGroupInfoImpl();
    }
    public static OrganizationGroupInfoImpl getInstance(SqlSession sqlSession) {
        return new OrganizationGroupInfoImpl(sqlSession);
    }

    /**
     * Runs two queries with the same condition map, one for a page of group rows and one for the
     * count of all matching rows. PagedListInfo carries both back together.
     */
    @Override
    public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception {
    	
    	// *******************************************************
        // System Organization Group List
        // *******************************************************
    	List resList = getAllOrganizationGroup(condition, startPos, pageSize);
        // The total comes from a separate query that ignores startPos and pageSize. For example,
        // 45 matching groups with pageSize 10 give a 10-row list and a totCount of 45.
        int totCount = getCountAllOrganizationGroup(condition);
        
    	return new PagedListInfo(resList, totCount);
    }
    
    @Override
    public List<OrganizationGroup> getAllOrganizationGroupList(Map<String, Object> map) throws SQLException {
        return dao.getAllOrganizationGroupList(map);
    }
    
    @Override
    public List<OrganizationGroup> getAllOrganizationGroup(Map paramMap, int startPos, int pageSize)
            throws SQLException {
        return dao.getAllOrganizationGroup(paramMap, startPos, pageSize);
    }

    @Override
    public int getCountAllOrganizationGroup(Map paramMap) throws SQLException {
		return dao.getCountAllOrganizationGroup(paramMap);
	}

    @Override
    public boolean addNewOrganizationGroup(List<String> groupNameList, String userId) throws SQLException {
        return dao.addNewOrganizationGroup(groupNameList, userId);
    }

    /**
     * Unlike addNewOrganizationGroup, it hands back the DAO's String result instead of a boolean.
     */
    @Override
    public String addNewOrgGroup(List<String> groupNameList, String userId) throws SQLException {
        return dao.addNewOrgGroup(groupNameList, userId);
    }
    @Override
    public boolean editOrganizationGroup(List<String> dataList, String userId) throws SQLException {
        return dao.editOrganizationGroup(dataList, userId);
    }

    /**
     * The group ids and the acting user pass unchanged to the DAO's deleteOrganizationGroup.
     */
    @Override
    public boolean deleteOrganizationGroupByOrganizationGroupId(List<Long> dataList, String userId) throws SQLException {
        return dao.deleteOrganizationGroup(dataList, userId);
    }

    @Override
    public List<String> getMngOrgListByOrganizationGroupId(long organizationGroupId) throws SQLException {
        return dao.getMngOrgListByOrganizationGroupId(organizationGroupId);
    }

    @Override
    public List<Long> getMngOrgIdListByOrganizationGroupId(long organizationGroupId) throws SQLException {
        return dao.getMngOrgIdListByOrganizationGroupId(organizationGroupId);
    }
    @Override
    public List<Long> getMngOrgIdListByOrganizationGroupName(String organizationGroupName) throws SQLException {
        return dao.getMngOrgIdListByOrganizationGroupName(organizationGroupName);
    }
    @Override
    public List<Long> getMngOrgIdListByUserId(String userId) throws SQLException {
        return dao.getMngOrgIdListByUserId(userId);
    }

    @Override
    public String getOrganizationGroupNameByOrganizationGroupId(long organizationGroupId) throws SQLException {
        return dao.getOrganizationGroupNameByOrganizationGroupId(organizationGroupId);
    }

    @Override
    public long getOrganizationGroupIdByOrganizationGroupName(String organizationGroupName) throws SQLException {
        return dao.getOrganizationGroupIdByOrganizationGroupName(organizationGroupName);
    }

    @Override
    public long getCountUserByMngOrganizationGroupId(long organizationGroupId) throws SQLException {
        return dao.getCountUserByMngOrganizationGroupId(organizationGroupId);
    }
    @Override
    public List<String> getUserIdListByMngOrganizationGroupId(long mngOrgGroupId) throws SQLException {
        return dao.getUserIdListByMngOrganizationGroupId(mngOrgGroupId);
    }
    /**
     * Returns full User entities, whereas getUserIdListByMngOrganizationGroupId returns only the
     * ids.
     */
    @Override
    public List<User> getManagingMUUserByOrganizationGroupId(long orgGroupId) throws SQLException {
        return dao.getManagingMUUserByOrganizationGroupId(orgGroupId);
    }
}
