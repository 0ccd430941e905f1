/*
 * Implements AbilityInfo by passing every call unchanged to an AbilityDao, with no checks or
 * caching of its own. The DAO is chosen when the object is built. The no-argument factory creates
 * a default AbilityDao, while the session factory hands the caller's SqlSession to the DAO.
 */
package com.samsung.magicinfo.framework.role.manager;

import com.samsung.magicinfo.framework.role.dao.AbilityDao;
import com.samsung.magicinfo.framework.role.entity.Ability;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class AbilityInfoImpl implements AbilityInfo{ 
	private AbilityDao dao = null;
	
	private AbilityInfoImpl()
    {
        dao = new AbilityDao();        
    } 
    /**
     * Returns a new object on every call rather than a shared one, so each caller gets its own
     * DAO.
     */
    public static AbilityInfoImpl getInstance() {
        return new AbilityInfoImpl();
    }
    
	private AbilityInfoImpl(SqlSession session)
    {
        dao = new AbilityDao(session);
    } 
    /**
     * Gives the DAO the caller's SqlSession. Like the other factory, it builds a new object on
     * each call.
     */
    public static AbilityInfoImpl getInstance(SqlSession session) {
        return new AbilityInfoImpl(session);
    }
    
	@Override
	public Boolean addAbility(Ability ability) throws SQLException {
		return dao.addAbility(ability);
	}

	@Override
	public Boolean deleteAbility(Ability ability) throws SQLException {
		return dao.deleteAbility(ability);
	}

	@Override
	public Ability getAbilityByAbilityId(Long ability_id) throws SQLException {
		return dao.getAbilityByAbilityId(ability_id);
	}

	@Override
	public List<Ability> getAbilityListByRoleId(Long role_id) throws SQLException {
		return dao.getAbilityListByRoleId(role_id);
	}

	@Override
	public List<Ability> getAbilityList() throws SQLException {
		return dao.getAbilityList();
	}

	@Override
	public List getAllAbilityList(Long roleId) throws SQLException {
		return dao.getAllAbilityList(roleId);
	}

	@Override
	public Boolean getIsLeafByAbilityId(Long ability_id) throws SQLException {
		return dao.getIsLeafByAbilityId(ability_id);
	}

	@Override
	public List getDefaultAbilityList() throws SQLException {
		return dao.getDefaultAbilityList();
	}
	
	@Override
	public List getAllAbilityListByUserId(String user_id) throws SQLException {
		return dao.getAllAbilityListByUserId(user_id);
	}
}
