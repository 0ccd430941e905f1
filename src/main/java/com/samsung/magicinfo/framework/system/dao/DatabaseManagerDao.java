/*
 * Forwards a caller-supplied query string unchanged to the matching select, insert or delete
 * method of the MyBatis mapper from SqlSessionBaseDao, returning the mapper's Integer result.
 */
package com.samsung.magicinfo.framework.system.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;

import java.sql.SQLException;

public class DatabaseManagerDao extends SqlSessionBaseDao<DatabaseManagerDaoMapper> {

	//Run Select Query
	public Integer runSelectQuery(String query) throws SQLException {
		return getMapper().runSelectQuery(query);
	}

	//Run Insert Query
	public Integer runInsertQuery(String query) throws SQLException {
		return getMapper().runInsertQuery(query);
	}

	//Run Delete Query
	public Integer runDeleteQuery(String query) throws SQLException {
		return getMapper().runDeleteQuery(query);
	}
}
