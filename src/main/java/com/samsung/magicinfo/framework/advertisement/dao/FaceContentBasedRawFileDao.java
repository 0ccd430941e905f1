/*
 * Records generated weekly and monthly CSV report files for a root group and lists them back by
 * group and year. Each public add method first asks the mapper whether its own variant (plain, Ab
 * or Tb) already records a report with the same file name. It inserts only when none exists, so
 * repeating a call with the same name leaves a single row. The list methods pass straight through
 * to the mapper.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.magicinfo.framework.advertisement.entity.PopCsvFileEntity;

import java.sql.SQLException;
import java.util.List;

public class FaceContentBasedRawFileDao extends SqlSessionBaseDao<FaceContentBasedRawFileDaoMapper>{
	/**
	 * These private checks are used only by the add methods. Each one queries its own variant, so
	 * a name recorded as a plain weekly report does not block an Ab or Tb weekly insert.
	 */
	private boolean isExistWeeklyReport(String weeklyCsvFileName) throws SQLException {
		return getMapper().isExistWeeklyReport(weeklyCsvFileName);
	}
	private boolean isExistAbWeeklyReport(String weeklyCsvFileName) throws SQLException {
		return getMapper().isExistAbWeeklyReport(weeklyCsvFileName);
	}
	private boolean isExistTbWeeklyReport(String weeklyCsvFileName) throws SQLException {
		return getMapper().isExistTbWeeklyReport(weeklyCsvFileName);
	}

	private boolean isExistMonthlyReport(String monthlyCsvFileName) throws SQLException {
		return getMapper().isExistMonthlyReport(monthlyCsvFileName);
	}
	private boolean isExistAbMonthlyReport(String monthlyCsvFileName) throws SQLException {
		return getMapper().isExistAbMonthlyReport(monthlyCsvFileName);
	}
	private boolean isExistTbMonthlyReport(String monthlyCsvFileName) throws SQLException {
		return getMapper().isExistTbMonthlyReport(monthlyCsvFileName);
	}
	
	/**
	 * The existence check looks at the file name only. root_group_id, year and the week numbers
	 * play no part in it, so the same name under another group or week is still skipped.
	 */
	public void addWeeklyReport(long root_group_id, int year, int month, int week_of_year, int week_of_month, String weeklyCsvFileName) throws SQLException {
		if(!isExistWeeklyReport(weeklyCsvFileName))
			getMapper().addWeeklyReport(root_group_id, year, month, week_of_year, week_of_month, weeklyCsvFileName);
	}

	public void addAbWeeklyReport(long root_group_id, int year, int month, int week_of_year, int week_of_month, String weeklyCsvFileName) throws SQLException {
		if(!isExistAbWeeklyReport(weeklyCsvFileName))
			getMapper().addAbWeeklyReport(root_group_id, year, month, week_of_year, week_of_month, weeklyCsvFileName);
	}
	public void addTbWeeklyReport(long root_group_id, int year, int month, int week_of_year, int week_of_month, String weeklyCsvFileName) throws SQLException {
		if(!isExistTbWeeklyReport(weeklyCsvFileName))
			getMapper().addTbWeeklyReport(root_group_id, year, month, week_of_year, week_of_month, weeklyCsvFileName);
	}

	/**
	 * Monthly rows take a week_of_year value but, unlike weekly rows, no week_of_month.
	 */
	public void addMonthlyReport(long root_group_id, int year, int month, int week_of_year, String monthlyCsvFileName) throws SQLException {
		if(!isExistMonthlyReport(monthlyCsvFileName))
			getMapper().addMonthlyReport(root_group_id, year, month, week_of_year, monthlyCsvFileName);
	}

	public void addAbMonthlyReport(long root_group_id, int year, int month, int week_of_year, String monthlyCsvFileName) throws SQLException {
		if(!isExistAbMonthlyReport(monthlyCsvFileName))
			getMapper().addAbMonthlyReport(root_group_id, year, month, week_of_year, monthlyCsvFileName);
	}
	public void addTbMonthlyReport(long root_group_id, int year, int month, int week_of_year, String monthlyCsvFileName) throws SQLException {
		if(!isExistTbMonthlyReport(monthlyCsvFileName))
			getMapper().addTbMonthlyReport(root_group_id, year, month, week_of_year, monthlyCsvFileName);
	}

	public List<PopCsvFileEntity> getDetailReportByRootGroupId(int root_group_id) throws SQLException {
		return getMapper().getDetailReportByRootGroupId(root_group_id);
	}
	
	/**
	 * The mapper returns a raw List, which is handed back as List<String> unchecked. A non-string
	 * element would fail only where a caller reads it.
	 */
	public List<String> getYearListByRootGroupId(int root_group_id) throws SQLException {
		return getMapper().getYearListByRootGroupId(root_group_id);
	}
	public List<String> getYearListByAmsRootGroupId(int root_group_id) throws SQLException {
		return getMapper().getYearListByAmsRootGroupId(root_group_id);
	}
	
	public List<PopCsvFileEntity> getMonthReportListByRootGroupId(String year, int root_group_id)  throws SQLException {
		return getMapper().getMonthReportListByRootGroupId(root_group_id, year);
	}
	public List<PopCsvFileEntity> getMonthReportListByAmsRootGroupId(String year, int root_group_id)  throws SQLException {
		return getMapper().getMonthReportListByAmsRootGroupId(root_group_id, year);
	}

	public List<PopCsvFileEntity> getWeekReportListByRootGroupId(String year, int root_group_id) throws SQLException {
		return getMapper().getWeekReportListByRootGroupId(year, root_group_id);
	}
	public List<PopCsvFileEntity> getWeekReportListByAmsRootGroupId(String year, int root_group_id) throws SQLException {
		return getMapper().getWeekReportListByAmsRootGroupId(year, root_group_id);
	}
	
}
