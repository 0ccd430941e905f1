/*
 * Declares ability lookups and changes: reading ability lists for a role, for a user or for all
 * abilities, the default list, a single ability and whether it is a leaf, plus adding and deleting
 * an ability.
 */
package com.samsung.magicinfo.framework.role.manager;

import com.samsung.magicinfo.framework.role.entity.Ability;

import java.sql.SQLException;
import java.util.List;

public interface AbilityInfo {	
	
	public List getAllAbilityList(Long roleId) throws SQLException ;
	public List getDefaultAbilityList() throws SQLException ;	
	public Boolean addAbility(Ability ability) throws SQLException ;
	public Boolean deleteAbility(Ability ability) throws SQLException ;
	public Ability getAbilityByAbilityId(Long abilityId) throws SQLException ;
	public Boolean getIsLeafByAbilityId(Long abilityId) throws SQLException ;
	public List getAllAbilityListByUserId(String user_id) throws SQLException ;
	public List<Ability> getAbilityListByRoleId(Long roleId) throws SQLException ;
	public List<Ability> getAbilityList() throws SQLException ;
		
	
}
