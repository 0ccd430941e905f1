/*
 * MyBatis mapper behind the report-file DAO. It holds existence checks by CSV file name, weekly
 * and monthly report inserts in three variants (plain, Ab, Tb), and lookups of report rows and
 * years by root group. Each method's @Param names are the names its mapped statement refers to.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.magicinfo.framework.advertisement.entity.PopCsvFileEntity;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FaceContentBasedRawFileDaoMapper {
	/**
	 * The DAO calls this just before the matching add method and inserts only when it returns
	 * false.
	 */
	boolean isExistWeeklyReport(@Param("weeklyCsvFileName") String weeklyCsvFileName)  throws SQLException;
	boolean isExistAbWeeklyReport(@Param("weeklyCsvFileName") String weeklyCsvFileName)  throws SQLException;
	boolean isExistTbWeeklyReport(@Param("weeklyCsvFileName") String weeklyCsvFileName)  throws SQLException;

	boolean isExistMonthlyReport(@Param("monthlyCsvFileName") String monthlyCsvFileName)  throws SQLException;
	boolean isExistAbMonthlyReport(@Param("monthlyCsvFileName") String monthlyCsvFileName)  throws SQLException;
	boolean isExistTbMonthlyReport(@Param("monthlyCsvFileName") String monthlyCsvFileName)  throws SQLException;

	/**
	 * Weekly rows carry both week_of_year and week_of_month. root_group_id is a long in the
	 * inserts, while the lookups below take an int.
	 */
	void addWeeklyReport(	@Param("root_group_id") long root_group_id, 
							@Param("year") int year, 
							@Param("month") int month,
							@Param("week_of_year") int week_of_year, 
							@Param("week_of_month") int week_of_month, 
							@Param("weeklyCsvFileName") String weeklyCsvFileName) throws SQLException;
	void addAbWeeklyReport(	@Param("root_group_id") long root_group_id, 
							@Param("year") int year, 
							@Param("month") int month,
							@Param("week_of_year") int week_of_year, 
							@Param("week_of_month") int week_of_month, 
							@Param("weeklyCsvFileName") String weeklyCsvFileName) throws SQLException;
	void addTbWeeklyReport(	@Param("root_group_id") long root_group_id, 
							@Param("year") int year, 
							@Param("month") int month,
							@Param("week_of_year") int week_of_year, 
							@Param("week_of_month") int week_of_month, 
							@Param("weeklyCsvFileName") String weeklyCsvFileName) throws SQLException;

	/**
	 * Same shape as the weekly inserts without week_of_month. The name is bound as
	 * monthlyCsvFileName, the same name the monthly existence checks use.
	 */
	void addMonthlyReport(	@Param("root_group_id") long root_group_id, 
							@Param("year") int year, 
							@Param("month") int month, 
							@Param("week_of_year") int week_of_year, 
							@Param("monthlyCsvFileName") String monthlyCsvFileName) throws SQLException;
	void addAbMonthlyReport(@Param("root_group_id") long root_group_id, 
							@Param("year") int year, 
							@Param("month") int month, 
							@Param("week_of_year") int week_of_year, 
							@Param("monthlyCsvFileName") String monthlyCsvFileName) throws SQLException;
	void addTbMonthlyReport(@Param("root_group_id") long root_group_id, 
							@Param("year") int year, 
							@Param("month") int month, 
							@Param("week_of_year") int week_of_year, 
							@Param("monthlyCsvFileName") String monthlyCsvFileName) throws SQLException;
	
	/**
	 * Returns one root group's report rows as PopCsvFileEntity objects, with no year filter.
	 */
	List<PopCsvFileEntity> getDetailReportByRootGroupId(@Param("root_group_id") int root_group_id) throws SQLException;
	
	/**
	 * Raw List return type; the DAO exposes the result as List<String>.
	 */
	List getYearListByRootGroupId(@Param("root_group_id") int root_group_id)  throws SQLException;
	List getYearListByAmsRootGroupId(@Param("root_group_id") int root_group_id)  throws SQLException;
	
	List<PopCsvFileEntity> getMonthReportListByRootGroupId(@Param("root_group_id") int root_group_id,@Param("year") String year)throws SQLException;
	List<PopCsvFileEntity> getMonthReportListByAmsRootGroupId(@Param("root_group_id") int root_group_id,@Param("year") String year)throws SQLException;
	
	List<PopCsvFileEntity> getWeekReportListByRootGroupId(@Param("year") String year, @Param("root_group_id") int root_group_id) throws SQLException;
	List<PopCsvFileEntity> getWeekReportListByAmsRootGroupId(@Param("year") String year, @Param("root_group_id") int root_group_id) throws SQLException;

	
}
