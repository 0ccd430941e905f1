/*
 * Reads and writes ability records through a MyBatis mapper obtained from SqlSessionBaseDao, using
 * either the default session or one passed to the constructor. New ability ids are reserved from a
 * database sequence before the insert. Role-wide ability lists come back as maps whose is_check
 * value is normalized to a Boolean. Some lookups log failures and return null instead of throwing.
 */
package com.samsung.magicinfo.framework.role.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.role.entity.Ability;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class AbilityDao extends SqlSessionBaseDao<AbilityDaoMapper> {

	private Logger logger = LoggingManagerV2.getLogger(this.getClass());

	public AbilityDao() {
		super();
	}

	public AbilityDao(SqlSession session) {
		super(session);
	}

	public Boolean addAbility(Ability ability) throws SQLException {
		long abilityId = SequenceDB.getNextValue("MI_USER_INFO_ABILITY");
		// A non-positive sequence value means no id was reserved, so the insert is skipped and
		// false is returned.
		if (abilityId <= 0) {
			return false;
		}
		return getMapper().addAbility(abilityId, ability);
	}

	public Boolean deleteAbility(Ability ability) throws SQLException {
		return null;
	}

	public Ability getAbilityByAbilityId(Long ability_id) throws SQLException {
		// Any exception, not only SQLException, is logged and turned into null, so callers cannot
		// tell a missing ability from a failed query.
		try {
			return getMapper().getAbilityByAbilityId(ability_id);
		} catch (Exception e) {
			logger.error("", e);;
		}
		return null;
	}

	public List<Ability> getAbilityListByRoleId(Long role_id)
			throws SQLException {
		return getMapper().getAbilityListByRoleId(role_id);
	}

	public List getAllAbilityList(Long roleId) throws SQLException {
		List<Map> abilityMapList = getMapper().getAllAbilityList(roleId);

		for (Map abilityMap : abilityMapList) {
			// is_check를 Boolean으로 변환
			Object isCheck = abilityMap.get("is_check");
			// Non-Boolean values are converted by their text: only text exactly equal to "1"
			// becomes true, e.g. 1 gives true while 0 or "Y" give false; each row must carry a
			// non-null is_check.
			if( !(isCheck instanceof Boolean)) {
				abilityMap.put("is_check", "1".equals(isCheck.toString()));
			}
		}

		return abilityMapList;
	}

	public List getDefaultAbilityList() throws SQLException {

		return getMapper().getDefaultAbilityList();
	}

	/**
	 * A failed query is logged and reported as null rather than thrown.
	 */
	public List<Ability> getAbilityList() throws SQLException {
		try {
			return getMapper().getAbilityList();
		} catch (SQLException e) {
			logger.error("", e);;
		}
		return null;
	}
	@Deprecated
	public Boolean getIsLeafByAbilityId(Long ability_id) throws SQLException {
		throw new SQLException("column \"is_leaf\" does not exist table: MI_USER_INFO_ABILITY");
	}
	

	public List getAllAbilityListByUserId(String user_id) throws SQLException {
		return getMapper().getAllAbilityListByUserId(user_id);
	}
	
	public int hasAbilityByUserId(String userId, String abilityName) throws SQLException
	{
		return getMapper().hasAbilityByUserId(userId, abilityName);
	}
}
