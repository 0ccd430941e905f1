/*
 * MyBatis mapper for the failed-deletion records; each @Param name is the key the mapped statement
 * reads, so the removeOldFiles argument is seen there as month.
 */
package com.samsung.magicinfo.framework.content.dao;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DeleteFileDaoMapper {
	public int insert(@Param("files") List<String> files) throws SQLException;
	public List<String> findNotDeleted(@Param("count") int count) throws SQLException;
	public int updateFileDeleted(@Param("filePath") String filePath) throws SQLException;
	public int removeOldFiles(@Param("month") int month) throws SQLException;
	public int increaseTriedCount(@Param("filePath") String filePath) throws SQLException;
}
