/*
 * Implements RoleInfo as a thin layer over RoleDao, where almost every method forwards its
 * arguments and returns the DAO's result unchanged. The only method with its own logic is
 * getPagedList. It runs the page query and the count query with the same condition and wraps both
 * results in a PagedListInfo. The factories pick the DAO at construction, either a default RoleDao
 * or one given the caller's SqlSession, and each call builds a new object.
 */
package com.samsung.magicinfo.framework.role.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.role.dao.RoleDao;
import com.samsung.magicinfo.framework.role.entity.Role;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class RoleInfoImpl implements RoleInfo {
	/**
	 * Set once by the constructor and used by every method; no method replaces it.
	 */
	private RoleDao dao = null;
	
	private RoleInfoImpl()
    {
        dao = new RoleDao();        
    } 	
	
	private RoleInfoImpl(SqlSession session)
    {
        dao = new RoleDao(session);
    } 	
   
	public static RoleInfoImpl getInstance()
    {
		return new RoleInfoImpl();
    }
    /**
     * Passes the caller's SqlSession to the DAO instead of using RoleDao's default constructor.
     */
    public static RoleInfoImpl getInstance(SqlSession session)
    {
    	return new RoleInfoImpl(session);
    }
    
	@Override
	public List getAbilityListByRoleId(Long roleId) throws SQLException  {
		return dao.getAbilityListByRoleId(roleId);
	}

	@Override
	public Role getAllByRoleId(Long roleId) throws SQLException  {
		return dao.getAllByRoleId(roleId);
	}

	/**
	 * Returns the id reported by the DAO as a primitive long.
	 */
	@Override
	public long addRole(Role role) throws SQLException  {
		return dao.addRole(role);
	}

	@Override
	public List getAllRole(Map map, int startPos, int pageSize) throws SQLException  {
		return dao.getAllRole(map, startPos, pageSize);
	}
	
	@Override
	public int getCountAllRole(Map map) throws SQLException  {
		return dao.getCountAllRole(map);
	}

	@Override
	public String getNameByRoleId(Long roleId) throws SQLException  {
		return dao.getNameByRoleId(roleId);
	}
	
	/**
	 * Maps startNum and rowCount to getAllRole's startPos and pageSize, then counts over the whole
	 * condition rather than just the page. For example, with 37 matching roles and rowCount 10,
	 * resList holds at most 10 roles while totCount is 37, which the pager needs to know how many
	 * pages exist.
	 */
	@Override
	public PagedListInfo getPagedList(int startNum, int rowCount, Map condition, String sorting) throws Exception {
		List resList = getAllRole(condition, startNum, rowCount);
		int totCount = getCountAllRole(condition);
		return new PagedListInfo(resList, totCount);
	}

	@Override
	public Boolean setRole(Role role) throws SQLException  {
		return dao.setRole(role);
	}

	@Override
	public Boolean addMapRoleUser(Long roldId, String userId) throws SQLException  {
		return dao.addMapRoleUser(roldId, userId);
	}

	@Override
	public Role getRoleByUserId(String userId) throws SQLException  {
		return dao.getRoleByUserId(userId);
	}

	@Override
	public Long getRoleIdMapRoleUserByUserId(String userId) throws SQLException  {
		return dao.getRoleIdMapRoleUserByUserId(userId);
	}

	@Override
	public Boolean setRoleIdMapRoleUserByUserId(Long roleId, String userId)
			throws SQLException  {
		return dao.setRoleIdMapRoleUserByUserId(roleId, userId);
	}

	@Override
	public int getCountRoleByRoleName(String roleName) throws SQLException  {
		return dao.getCountRoleByRoleName(roleName);
	}

	@Override
	public List getChildRoleListByRootGroupId(Map map) throws SQLException  {
		return dao.getChildRoleListByRootGroupId(map);
	}

	@Override
	public int getCountChildRoleListByRootGroupId(Map map) throws SQLException  {
		return dao.getCountChildRoleListByRootGroupId(map);
	}

	@Override
	public Role getAllByRoleName(String roleName) throws SQLException  {
		return dao.getAllByRoleName(roleName);
	}

	@Override
	public int getCountUserByRoleId(Long roleId) throws SQLException  {
		return dao.getCountUserByRoleId(roleId);
	}

	@Override
	public List getMappedUseListrByRoleId(Long roleId) throws SQLException  {
		return dao.getMappedUseListrByRoleId(roleId);
	}

	@Override
	public Long getRoleIdByRoleName(String roleName) throws SQLException  {
		return dao.getRoleIdByRoleName(roleName);
	}

	@Override
	public Boolean deleteRoleByRoleId(Long roleId) throws SQLException  {
		return dao.deleteRoleByRoleId(roleId);
	}

	@Override
	public Boolean addAbilityListByRoleId(Long roleId, List abilityMapList) throws SQLException  {
		return dao.addAbilityListByRoleId(roleId, abilityMapList);
	}

	@Override
	public Boolean deleteAllAbilityByRoleId(Long roleId) throws SQLException  {
		return dao.deleteAllAbilityByRoleId(roleId);
	}

	@Override
	public List getUserListByRoleId(Long roleId, Map map) throws SQLException  {
		return dao.getUserListByRoleId(roleId, map);
	}


	@Override
	public List<Role> getAllRoleList(Map<String, Object> map) throws SQLException {
		return dao.getAllRoleList(map);
	}
	
	@Override
	public int getCntRuleManagerAbilityByRoleId(long roleId) throws SQLException {
		return dao.getCntRuleManagerAbilityByRoleId(roleId);
	}

	@Override
	public List<Role> getRoleExport(Map<String, Object> map) {
		return dao.getRoleExport(map);
	}
}
