/*
 * Declares the role service that callers use. It covers reading roles by id, name or user,
 * counting and listing roles and their users, keeping the role-to-user mapping and a role's
 * ability list, and adding, updating and deleting roles. It extends DBListExecuter, so a paged
 * list of roles can also be requested through getPagedList.
 */
package com.samsung.magicinfo.framework.role.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.role.entity.Role;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface RoleInfo extends DBListExecuter {
	
	public List getAbilityListByRoleId(Long roleId)  throws SQLException;
	public Role getAllByRoleId(Long roleId)  throws SQLException;
	public long addRole(Role role)  throws SQLException;
	public Boolean setRole(Role role)  throws SQLException;
	public String getNameByRoleId(Long roleId)  throws SQLException;
	/**
	 * startPos and pageSize select the page. Calling getCountAllRole with the same map gives the
	 * total needed for paging.
	 */
	public List getAllRole(Map map, int startPos, int pageSize)  throws SQLException;
	public int getCountAllRole(Map map)  throws SQLException;
	
	public Boolean addMapRoleUser(Long roldId, String userId)  throws SQLException;
	public Boolean setRoleIdMapRoleUserByUserId(Long roleId, String userId)  throws SQLException;
	public Long getRoleIdMapRoleUserByUserId(String userId)  throws SQLException;
	public Role getRoleByUserId(String userId)  throws SQLException;
	public int getCountRoleByRoleName(String roleName)  throws SQLException;
	public List getChildRoleListByRootGroupId(Map map)  throws SQLException;
	public int getCountChildRoleListByRootGroupId(Map map)  throws SQLException;
	public Role getAllByRoleName(String roleName)  throws SQLException;
	public Long getRoleIdByRoleName(String roleName)  throws SQLException;
	public int getCountUserByRoleId(Long roleId)  throws SQLException;
	public List getMappedUseListrByRoleId(Long roleId)  throws SQLException;
	public Boolean deleteRoleByRoleId(Long roleId)  throws SQLException;
	/**
	 * Takes the role's whole list of ability entries at once, unlike the mapper's insert, which
	 * adds one ability per call.
	 */
	public Boolean addAbilityListByRoleId(Long roleId, List abilityMapList)  throws SQLException;
	public Boolean deleteAllAbilityByRoleId(Long roleId)  throws SQLException;
	public List getUserListByRoleId(Long roleId, Map map)  throws SQLException;
	
	@Override
	public PagedListInfo getPagedList(int startNum, int rowCount, Map condition, String sorting) throws Exception;
	public List<Role> getAllRoleList(Map<String, Object> map) throws SQLException;
	public int getCntRuleManagerAbilityByRoleId(long roleId) throws SQLException;
	
	/**
	 * Unlike the other methods here, it declares no SQLException.
	 */
	public List<Role> getRoleExport(Map<String, Object> map);
}
