/*
 * Declares the MyBatis mapper for roles. Each method is bound to the mapped SQL statement of the
 * same name, and each argument reaches that statement under the name in its @Param annotation. It
 * reads roles by id, name or user, and counts and lists roles and their users. It also keeps the
 * role-to-user mapping and a role's ability rows, and adds, updates and deletes roles. Methods
 * that take a Map expose it as one parameter named "map", so the statement reads its entries as
 * map.key.
 */
package com.samsung.magicinfo.framework.role.dao;

import com.samsung.magicinfo.framework.role.entity.Role;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface RoleDaoMapper {
    
    public Role getRoleByUserId(@Param("userId") String userId) throws SQLException;
    
    public Long getRoleIdByRoleName(@Param("roleName") String roleName) throws SQLException;
    
    public Boolean addMapRoleUser(@Param("roleId") Long roleId, @Param("userId") String userId) throws SQLException;
    
    /**
     * Adds one ability row per call. The statement reads the ability id under the key ablityId
     * exactly as written here, so the annotation and the SQL must keep the same spelling.
     */
    public int addAbilityListByRoleId(@Param("roleId") Long roleId, @Param("ablityId") Long ablityId) throws SQLException;
    
    public Boolean deleteAllAbilityByRoleId(@Param("roleId") Long roleId) throws SQLException;
    
    public List<Map> getAbilityListByRoleId(@Param("roleId") Long roleId) throws SQLException;
    
    public Role getAllByRoleId(@Param("roleId") Long roleId) throws SQLException;
    
    public Long getRoleIdMapRoleUserByUserId(@Param("userId") String userId) throws SQLException;
    
    public Boolean setRoleIdMapRoleUserByUserId(@Param("roleId") Long roleId, @Param("userId") String userId)
            throws SQLException;
    
    public int getCountRoleByRoleName(@Param("roleName") String roleName) throws SQLException;
    
    /**
     * The whole condition map is passed as a single parameter. The count method below takes the
     * same map, so a list and its total can be built from one condition.
     */
    public List<Map> getChildRoleListByRootGroupId(@Param("map") Map map) throws SQLException;
    
    public int getCountChildRoleListByRootGroupId(@Param("map") Map map) throws SQLException;
    
    public Role getAllByRoleName(@Param("roleName") String roleName) throws SQLException;
    
    public int getCountUserByRoleId(@Param("roleId") Long roleId) throws SQLException;
    
    public List<Map> getMappedUseListrByRoleId(@Param("roleId") Long roleId) throws SQLException;
    
    public Long checkDeviceReadByRoleId(@Param("roleId") Long roleId) throws SQLException;
    
    public Long checkServerSetupByRoleId(@Param("roleId") Long roleId) throws SQLException;
    
    public int deleteRoleByRoleId(@Param("roleId") Long roleId) throws SQLException;
    
    public List<Map> getUserListByRoleId(@Param("map") Map map) throws SQLException;
    
    public List<Role> getAllRoleList(@Param("map") Map<String, Object> map) throws SQLException;

    /**
     * Takes the new id as a separate argument next to the role. The statement therefore reads
     * properties such as role.role_name alongside roleId.
     */
    public long addRole(@Param("role") Role role, @Param("roleId") long roleId) throws SQLException;

    public Boolean setRole(@Param("role") Role role) throws SQLException;

    public String getNameByRoleId(@Param("roleId") Long roleId) throws SQLException;

    public List<Role> getAllRole(@Param("map") Map map) throws SQLException;

    public int getCountAllRole(@Param("map") Map map) throws SQLException;
    
    public int getCntRuleManagerAbilityByRoleId(@Param("roleId") long roleId) throws SQLException;

    public List<Role> getRoleExport(@Param("map") Map map) throws SQLException;
}
