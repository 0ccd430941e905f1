package com.samsung.magicinfo.framework.system.dao;

import java.sql.SQLException;

import org.apache.ibatis.annotations.Param;

/**
 * Each method binds its argument under the name "query" for the mapped statement.
 */
public interface DatabaseManagerDaoMapper {
	//Run Select Query
	public Integer runSelectQuery(@Param("query")String query) throws SQLException;
	//Run Insert Query
	public Integer runInsertQuery(@Param("query")String query) throws SQLException;
	//Run Delete Query
	public Integer runDeleteQuery(@Param("query")String query) throws SQLException;

}
