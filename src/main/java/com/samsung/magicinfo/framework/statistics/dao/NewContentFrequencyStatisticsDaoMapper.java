/*
 * Declares the MyBatis mapper that NewContentFrequencyStatisticsDao obtains through getMapper().
 * MyBatis binds each method by its name to a mapped statement. The @Param annotations set the
 * names under which the arguments reach that statement. All but the last two methods return lists
 * of NewContentFrequencyEntity. Every method declares SQLException, which the DAO catches along
 * with any other exception.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.magicinfo.framework.statistics.entity.content.NewContentFrequencyEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Declaration order has no effect, since MyBatis resolves each statement by method name.
 */
public interface NewContentFrequencyStatisticsDaoMapper {

	/**
	 * unit arrives already normalized by the DAO to "DAY", "HOUR" or "SECOND", and the statement
	 * sees it under the name "unit".
	 */
	public List<NewContentFrequencyEntity> getYesterdayListBy(
			@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("unit") String unit) throws SQLException;

	/**
	 * isThis is a primitive boolean, so it is never null; the statement receives it under
	 * "isThis".
	 */
	public List<NewContentFrequencyEntity> getMonthListByMonth(
			@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("isThis") boolean isThis) throws SQLException;

	public List<NewContentFrequencyEntity> getMonthListByDow(
			@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("isThis") boolean isThis) throws SQLException;

	public List<NewContentFrequencyEntity> getQuarterListByQuarter(
			@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("isThis") boolean isThis) throws SQLException;

	public List<NewContentFrequencyEntity> getQuarterListByMonth(
			@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("isThis") boolean isThis) throws SQLException;

	public List<NewContentFrequencyEntity> getYearListByYear(
			@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("isThis") boolean isThis) throws SQLException;

	public List<NewContentFrequencyEntity> getYearListByQuarter(
			@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("isThis") boolean isThis) throws SQLException;

	/**
	 * startDate and endDate arrive as whole-day bounds built by the DAO: midnight of the start day
	 * and 23:59:59 of the end day.
	 */
	public List<NewContentFrequencyEntity> getWeekListByHour(
			@Param("startDate") Timestamp startDate,
			@Param("endDate") Timestamp endDate,
			@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList) throws SQLException;

	public List<NewContentFrequencyEntity> getWeekListByDay(
			@Param("startDate") Timestamp startDate,
			@Param("endDate") Timestamp endDate,
			@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList) throws SQLException;

	public List<NewContentFrequencyEntity> getWeekListByWeek(
			@Param("startDate") Timestamp startDate,
			@Param("endDate") Timestamp endDate,
			@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList) throws SQLException;

	/**
	 * Takes both a date range and a unit, which only getCustomList supplies.
	 */
	public List<NewContentFrequencyEntity> getCustomList(
			@Param("startDate") Timestamp startDate,
			@Param("endDate") Timestamp endDate,
			@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("unit") String unit) throws SQLException;

	/**
	 * The statement receives one id under "contentId", not an array under "contentIdList" as the
	 * non-report queries do.
	 */
	public List<NewContentFrequencyEntity> getYesterdayDetailReport(
			@Param("contentId") String contentId,
			@Param("deviceIdList") String[] deviceIdList) throws SQLException;

	/**
	 * Takes the same day-bound range as getWeekListByWeek, with a single content id.
	 */
	public List<NewContentFrequencyEntity> getWeekListByWeekReport(
			@Param("startDate") Timestamp startDate,
			@Param("endDate") Timestamp endDate,
			@Param("contentId") String contentId,
			@Param("deviceIdList") String[] deviceIdList) throws SQLException;

	/**
	 * Declared before getMonthListByMonthReport, though the DAO defines them in the opposite
	 * order; binding is by name, so this is harmless.
	 */
	public List<NewContentFrequencyEntity> getQuarterListByQuarterReport(
			@Param("contentId") String contentId,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("isThis") boolean isThis) throws SQLException;

	public List<NewContentFrequencyEntity> getMonthListByMonthReport(
			@Param("contentId") String contentId,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("isThis") boolean isThis) throws SQLException;

	public List<NewContentFrequencyEntity> getYearListByYearReport(
			@Param("contentId") String contentId,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("isThis") boolean isThis) throws SQLException;

	public List<NewContentFrequencyEntity> getCustomListReport(
			@Param("startDate") Timestamp startDate,
			@Param("endDate") Timestamp endDate,
			@Param("contentId") String contentId,
			@Param("deviceIdList") String[] deviceIdList) throws SQLException;

	/**
	 * Returns a single Timestamp rather than a list. MyBatis throws TooManyResultsException if the
	 * statement yields more than one row, and the DAO turns that into a logged null.
	 */
	public Timestamp getFirstPlayTime(@Param("startDate") Timestamp startDate,
			@Param("endDate") Timestamp endDate,
			@Param("contentId") String contentId) throws SQLException;

	/**
	 * Takes the same parameters, under the same names, as getFirstPlayTime.
	 */
	public Timestamp getLastPlayTime(@Param("startDate") Timestamp startDate,
			@Param("endDate") Timestamp endDate,
			@Param("contentId") String contentId) throws SQLException;
}
