/*
 * Records proof-of-play CSV report files and lists them by root group id through the MyBatis
 * mapper that SqlSessionBaseDao supplies via getMapper(). The two add methods first ask the mapper
 * whether the file name is already recorded and insert only when it is not, so the file name is
 * the duplicate key. The read methods pass their arguments straight through and return the
 * mapper's lists unchanged.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.magicinfo.framework.advertisement.entity.PopCsvFileEntity;

import java.sql.SQLException;
import java.util.List;

public class ProofOfPlayRawFileDao extends SqlSessionBaseDao<ProofOfPlayRawFileDaoMapper> {

	/**
	 * Used only by addWeeklyReport; the check looks at the file name alone.
	 */
	private boolean isExistWeeklyReport(String weeklyCsvFileName) throws SQLException{
		return getMapper().isExistWeeklyReport(weeklyCsvFileName);
	}

	private boolean isExistMonthlyReport(String monthlyCsvFileName) throws SQLException{
		return getMapper().isExistMonthlyReport(monthlyCsvFileName);
	}

	/**
	 * Only the file name is checked, so the same period stored under a different name gives a
	 * second row, while a repeated name is skipped without error.
	 */
	public void addWeeklyReport(long root_group_id, int year, int month, int week_of_year, int week_of_month, boolean is_ext, boolean is_exp, boolean is_event, String weeklyCsvFileName) throws SQLException{
		if (!isExistWeeklyReport(weeklyCsvFileName)) {
			getMapper().addWeeklyReport(root_group_id, year, month, week_of_year, week_of_month, is_ext, is_exp, is_event, weeklyCsvFileName);
		}
	}

	/**
	 * Same pattern as addWeeklyReport, but keyed on the monthly file name; it takes week_of_year
	 * and has no week_of_month.
	 */
	public void addMonthlyReport(long root_group_id, int year, int month, int week_of_year, boolean is_ext, boolean is_exp, boolean is_event, String monthlyCsvFileName) throws SQLException{
		if (!isExistMonthlyReport(monthlyCsvFileName)) {
			getMapper().addMonthlyReport(root_group_id, year, month, week_of_year, is_ext, is_exp, is_event, monthlyCsvFileName);
		}
	}

	public List<PopCsvFileEntity> getDetailReportByRootGroupId(int root_group_id) throws SQLException{
		return getMapper().getDetailReportByRootGroupId(root_group_id);
	}

	/**
	 * The mapper declares a raw List, so the element type here rests on what the query returns.
	 */
	public List<String> getYearListByRootGroupId(int root_group_id) throws SQLException{
		return getMapper().getYearListByRootGroupId(root_group_id);
	}

	/**
	 * Takes year before root_group_id, the reverse of the mapper's order; keep this in mind when
	 * editing either signature.
	 */
	public List<PopCsvFileEntity> getMonthReportListByRootGroupId(String year, int root_group_id, boolean is_ext, boolean is_exp, boolean is_event) throws SQLException{
		return getMapper().getMonthReportListByRootGroupId(root_group_id, year, is_ext, is_exp, is_event);
	}

	public List<PopCsvFileEntity> getWeekReportListByRootGroupId(String year, int root_group_id, boolean is_ext, boolean is_exp, boolean is_event) throws SQLException{
		return getMapper().getWeekReportListByRootGroupId(root_group_id, year, is_ext, is_exp, is_event);
	}
}
