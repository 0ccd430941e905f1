/*
 * MyBatis mapper interface whose methods are bound to mapped SQL statements; each @Param name is
 * the key the statement uses to reach that argument, so renaming one means changing the matching
 * statement.
 */
package com.samsung.magicinfo.framework.role.dao;

import com.samsung.magicinfo.framework.role.entity.Ability;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface AbilityDaoMapper {
	/**
	 * The id arrives separately from the entity so the statement can use the sequence value
	 * AbilityDao reserved.
	 */
	public Boolean addAbility(
			@Param("abilityId") long abilityId,
			@Param("ability") Ability ability)
			throws SQLException;

	public Ability getAbilityByAbilityId(@Param("abilityId") Long abilityId)
			throws SQLException;


	public List<Ability> getAbilityListByRoleId(@Param("roleId") Long roleId) throws SQLException;

	public List<Map> getAllAbilityList(@Param("roleId") Long roleId) throws SQLException;

	public List<Map> getDefaultAbilityList() throws SQLException;

	public List<Ability> getAbilityList() throws SQLException;

	public Boolean getIsLeafByAbilityId(@Param("abilityId") Long abilityId) throws SQLException;

	
	public List<Map> getAllAbilityListByUserId(@Param("userId") String userId) throws SQLException;

	
	/**
	 * Returns a boxed count, which AbilityDao.hasAbilityByUserId unboxes to int.
	 */
	public Integer hasAbilityByUserId(@Param("userId") String userId, @Param("abilityName") String abilityName) throws SQLException;
	
}
