/*
 * MyBatis mapper for the proof-of-play CSV report tables, used by ProofOfPlayRawFileDao. MyBatis
 * builds the implementation at runtime and binds each method to the SQL statement of the same
 * name. Each @Param string is the name the SQL uses for that value, so renaming one breaks the
 * binding even though the Java still compiles.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.magicinfo.framework.advertisement.entity.PopCsvFileEntity;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ProofOfPlayRawFileDaoMapper {

	/**
	 * The boolean is mapped from the query's single result; ProofOfPlayRawFileDao treats true as
	 * already recorded.
	 */
	public boolean isExistWeeklyReport(@Param("weeklyCsvFileName") String weeklyCsvFileName) throws SQLException;

	public boolean isExistMonthlyReport(@Param("monthlyCsvFileName") String monthlyCsvFileName) throws SQLException;

	/**
	 * root_group_id is a long here, while the read methods take an int.
	 */
	public void addWeeklyReport(@Param("root_group_id") long root_group_id, @Param("year") int year, @Param("month") int month, @Param("week_of_year") int week_of_year, @Param("week_of_month") int week_of_month, @Param("is_ext") boolean is_ext, @Param("is_exp") boolean is_exp, @Param("is_event") boolean is_event, @Param("weeklyCsvFileName") String weeklyCsvFileName) throws SQLException;

	public void addMonthlyReport(@Param("root_group_id") long root_group_id, @Param("year") int year, @Param("month") int month, @Param("week_of_year") int week_of_year, @Param("is_ext") boolean is_ext, @Param("is_exp") boolean is_exp, @Param("is_event") boolean is_event, @Param("monthlyCsvFileName") String monthlyCsvFileName) throws SQLException;

	public List<PopCsvFileEntity> getDetailReportByRootGroupId(@Param("root_group_id") int root_group_id) throws SQLException;

	/**
	 * Raw List: the element type comes from the statement's result mapping, and the DAO casts it
	 * to List<String> unchecked.
	 */
	public List getYearListByRootGroupId(@Param("root_group_id") int root_group_id) throws SQLException;

	public List<PopCsvFileEntity> getMonthReportListByRootGroupId(@Param("root_group_id") int root_group_id, @Param("year") String year, @Param("is_ext") boolean is_ext, @Param("is_exp") boolean is_exp, @Param("is_event") boolean is_event) throws SQLException;

	public List<PopCsvFileEntity> getWeekReportListByRootGroupId(@Param("root_group_id") int root_group_id, @Param("year") String year, @Param("is_ext") boolean is_ext, @Param("is_exp") boolean is_exp, @Param("is_event") boolean is_event) throws SQLException;
}
