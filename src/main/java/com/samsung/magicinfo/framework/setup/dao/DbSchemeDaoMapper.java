/*
 * MyBatis mapper for the DB scheme check result table; the four @Param names in the insert are the
 * keys its statement reads.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.magicinfo.framework.setup.entity.DbSchemeEntity;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DbSchemeDaoMapper {
	public List<DbSchemeEntity> getDbSchemeCheckResult() throws SQLException;
	public int insertDbSchemeCheckResult(
	@Param(value="testId") int testId,
	@Param(value="title") String title,
	@Param(value="checkResult") boolean checkResult,
	@Param(value="description") String description )throws SQLException;
    /**
     * Returns a boolean rather than a row count, as DbSchemeDao passes it on.
     */
    public boolean deleteDbSchemeCheckResult() throws SQLException;
}
