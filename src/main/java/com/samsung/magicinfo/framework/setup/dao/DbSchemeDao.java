/*
 * Thin wrapper over DbSchemeDaoMapper for stored DB scheme check results: read them, insert one
 * result per test, or delete them all. Only the read swallows failures; the insert and delete pass
 * SQLException to the caller.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.magicinfo.framework.setup.entity.DbSchemeEntity;

import java.sql.SQLException;
import java.util.List;

public class DbSchemeDao extends SqlSessionBaseDao<DbSchemeDaoMapper>{
	public List<DbSchemeEntity> getDbSchemeCheckResult() {
		// Any exception yields null, so callers must treat null as a failed read, not as an empty
		// result.
		try {
			return getMapper().getDbSchemeCheckResult();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Arguments are passed to the mapper unchanged; the return is its row count.
	 */
	public int insertCheckingResult(int testId, String title,
			boolean checkResult, String description) throws SQLException {
		return getMapper().insertDbSchemeCheckResult(testId, title, checkResult, description);		
	}
	
    public boolean deleteDbSchemeCheckResult() throws SQLException  {
        return getMapper().deleteDbSchemeCheckResult();                   
    }
}
