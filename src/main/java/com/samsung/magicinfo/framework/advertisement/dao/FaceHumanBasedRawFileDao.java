/*
 * Records weekly and monthly report CSV file names and reads report lists and years per root group
 * through a MyBatis mapper supplied by the base class. Each add method first asks the mapper
 * whether the CSV file name is already stored and inserts only if it is not, so a repeated call
 * with the same name changes nothing. The read methods pass their arguments straight to the
 * mapper. The year-based ones take the year before the group id, while the mapper takes them the
 * other way round.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.entity.PopCsvFileEntity;

import java.sql.SQLException;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class FaceHumanBasedRawFileDao extends SqlSessionBaseDao<FaceHumanBasedRawFileDaoMapper>{

	Logger logger = LoggingManagerV2.getLogger(FaceHumanBasedRawFileDao.class);

	/**
	 * Shared by addWeeklyReport only; the mapper reports existence by CSV file name alone.
	 */
	private boolean isExistWeeklyReport(String weeklyCsvFileName) throws SQLException{
		return getMapper().isExistWeeklyReport(weeklyCsvFileName);
	}

	private boolean isExistMonthlyReport(String monthlyCsvFileName) throws SQLException{
		return getMapper().isExistMonthlyReport(monthlyCsvFileName);
	}

	public void addWeeklyReport(long root_group_id, int year, int month, int week_of_year, int week_of_month,
			String weeklyCsvFileName) throws SQLException{

		// Only the file name is checked, so a second call with the same name but different year,
		// month or week values inserts nothing and reports no error.
		if(!isExistWeeklyReport(weeklyCsvFileName))
			getMapper().addWeeklyReport(root_group_id, year, month, week_of_year, week_of_month, weeklyCsvFileName);
	}

	public void addMonthlyReport(long root_group_id, int year, int month, int week_of_year,
			String monthlyCsvFileName) throws SQLException{
		if(!isExistMonthlyReport(monthlyCsvFileName))
			getMapper().addMonthlyReport(root_group_id, year, month, week_of_year, monthlyCsvFileName);
	}

	/**
	 * The group id is an int here and in every read method, while the add methods take a long.
	 */
	public List<PopCsvFileEntity> getDetailReportByRootGroupId(int root_group_id) throws SQLException{
		return getMapper().getDetailReportByRootGroupId(root_group_id);
	}

	public List<String> getYearListByRootGroupId(int root_group_id) throws SQLException {
		return getMapper().getYearListByRootGroupId(root_group_id);
	}

	public List<String> getYearListByAmsRootGroupId(int root_group_id) throws SQLException{
		return getMapper().getYearListByAmsRootGroupId(root_group_id);
	}

	/**
	 * The year is a String here, while the add methods take an int year.
	 */
	public List<PopCsvFileEntity> getMonthReportListByRootGroupId(String year, int root_group_id) throws SQLException{
		return getMapper().getMonthReportListByRootGroupId(root_group_id, year);
	}

	public List<PopCsvFileEntity> getMonthReportListByAmsRootGroupId(String year, int root_group_id) throws SQLException{
		return getMapper().getMonthReportListByAmsRootGroupId(root_group_id, year);
	}

	public List<PopCsvFileEntity> getWeekReportListByRootGroupId(String year, int root_group_id) throws SQLException{
		return getMapper().getWeekReportListByRootGroupId(root_group_id, year);
	}

	public List<PopCsvFileEntity> getWeekReportListByAmsRootGroupId(String year, int root_group_id) throws SQLException{
		return getMapper().getWeekReportListByAmsRootGroupId(root_group_id, year);
	}

}
