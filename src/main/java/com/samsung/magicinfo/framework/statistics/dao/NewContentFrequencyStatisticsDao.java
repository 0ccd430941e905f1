/*
 * Reads content play-frequency statistics through a MyBatis mapper. Each public method forwards
 * its filters to the mapper method of the same name and returns the rows, or a single timestamp.
 * Methods that take date strings first turn them into a whole-day Timestamp range. Methods that
 * take a unit string first map it to one of a fixed set of upper-case values. Exceptions from the
 * mapper call are logged and swallowed, so the caller gets null; date-parsing and unit errors
 * happen before the try block and reach the caller.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.statistics.entity.content.NewContentFrequencyEntity;

import java.sql.Timestamp;
import java.util.List;

import org.apache.logging.log4j.Logger;

/**
 * The type argument ties the inherited getMapper() to NewContentFrequencyStatisticsDaoMapper,
 * which every method here calls.
 */
public class NewContentFrequencyStatisticsDao extends
		SqlSessionBaseDao<NewContentFrequencyStatisticsDaoMapper> {
	/**
	 * Per-instance logger used by the unit checks and the catch blocks; the catch blocks log an
	 * empty message together with the exception.
	 */
	Logger logger = LoggingManagerV2
			.getLogger(NewContentFrequencyStatisticsDao.class);

	/**
	 * Maps unit case-insensitively to "DAY", "HOUR" or "SECOND", so "hour" becomes "HOUR". Unlike
	 * getCustomList, "sec" is not accepted here. A null unit throws NullPointerException from
	 * equalsIgnoreCase itself.
	 */
	public List<NewContentFrequencyEntity> getYesterdayListBy(
			String[] contentIdList, String[] deviceIdList, String unit) {

		// Stays null if the mapper call throws, and that null is then returned.
		List<NewContentFrequencyEntity> data_list = null;
		String unitParameter = null;
		if (unit.equalsIgnoreCase("DAY")) {
			unitParameter = "DAY";
		} else if (unit.equalsIgnoreCase("HOUR")) {
			unitParameter = "HOUR";
		} else if (unit.equalsIgnoreCase("SECOND")) {
			unitParameter = "SECOND";
		} else {
			// Any other unit is logged and rejected with NullPointerException before the database
			// is touched.
			logger.error("input param error (unit)");
			throw new NullPointerException();
		}

		// Only the mapper call is guarded: any exception is logged with its stack trace and the
		// method falls through to return null.
		try {
			data_list = getMapper().getYesterdayListBy(contentIdList,
					deviceIdList, unitParameter);
		} catch (Exception e) {
			logger.error("", e);
		}

		return data_list;
	}

	/**
	 * isThis is passed through unchanged. This method and the five after it differ only in which
	 * mapper method they call; none of them checks its arrays.
	 */
	public List<NewContentFrequencyEntity> getMonthListByMonth(
			String[] contentIdList, String[] deviceIdList, boolean isThis) {
		List<NewContentFrequencyEntity> data_list = null;

		try {
			data_list = getMapper().getMonthListByMonth(contentIdList,
					deviceIdList, isThis);
		} catch (Exception e) {
			logger.error("", e);
		}

		return data_list;
	}

	/**
	 * Same pass-through pattern as getMonthListByMonth, with a different mapper statement.
	 */
	public List<NewContentFrequencyEntity> getMonthListByDow(
			String[] contentIdList, String[] deviceIdList, boolean isThis) {
		List<NewContentFrequencyEntity> data_list = null;

		try {
			data_list = getMapper().getMonthListByDow(contentIdList,
					deviceIdList, isThis);
		} catch (Exception e) {
			logger.error("", e);
		}

		return data_list;
	}

	public List<NewContentFrequencyEntity> getQuarterListByQuarter(
			String[] contentIdList, String[] deviceIdList, boolean isThis) {
		List<NewContentFrequencyEntity> data_list = null;

		try {
			data_list = getMapper().getQuarterListByQuarter(contentIdList,
					deviceIdList, isThis);
		} catch (Exception e) {
			logger.error("", e);
		}

		return data_list;
	}

	public List<NewContentFrequencyEntity> getQuarterListByMonth(
			String[] contentIdList, String[] deviceIdList, boolean isThis) {
		List<NewContentFrequencyEntity> data_list = null;

		try {
			data_list = getMapper().getQuarterListByMonth(contentIdList,
					deviceIdList, isThis);
		} catch (Exception e) {
			logger.error("", e);
		}

		return data_list;
	}

	/**
	 * A mapper failure here also yields null, so callers cannot tell it apart from a missing
	 * result.
	 */
	public List<NewContentFrequencyEntity> getYearListByYear(
			String[] contentIdList, String[] deviceIdList, boolean isThis) {
		List<NewContentFrequencyEntity> data_list = null;

		try {
			data_list = getMapper().getYearListByYear(contentIdList,
					deviceIdList, isThis);
		} catch (Exception e) {
			logger.error("", e);
		}

		return data_list;
	}

	public List<NewContentFrequencyEntity> getYearListByQuarter(
			String[] contentIdList, String[] deviceIdList, boolean isThis) {
		List<NewContentFrequencyEntity> data_list = null;

		try {
			data_list = getMapper().getYearListByQuarter(contentIdList,
					deviceIdList, isThis);
		} catch (Exception e) {
			logger.error("", e);
		}

		return data_list;
	}

	/**
	 * Expects each date as "yyyy-mm-dd", the date part of the Timestamp.valueOf format. start
	 * becomes 00:00:00 of its day and end becomes 23:59:59 of its day, so equal start and end
	 * cover one full day.
	 */
	public List<NewContentFrequencyEntity> getWeekListByHour(String start_date,
			String end_date, String[] contentIdList, String[] deviceIdList) {
		List<NewContentFrequencyEntity> data_list = null;

		// This parsing sits outside the try block, so a malformed or null date string throws
		// IllegalArgumentException to the caller; a null becomes the text "null 00:00:00".
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		// endDate has zero nanoseconds, so any instant after 23:59:59.000 on the end day lies past
		// it.
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			data_list = getMapper().getWeekListByHour(startDate, endDate,
					contentIdList, deviceIdList);
		} catch (Exception e) {
			logger.error("", e);
		}

		return data_list;
	}

	/**
	 * Builds the same whole-day range as getWeekListByHour; only the mapper statement differs.
	 */
	public List<NewContentFrequencyEntity> getWeekListByDay(String start_date,
			String end_date, String[] contentIdList, String[] deviceIdList) {
		List<NewContentFrequencyEntity> data_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			data_list = getMapper().getWeekListByDay(startDate, endDate,
					contentIdList, deviceIdList);
		} catch (Exception e) {
			logger.error("", e);
		}

		return data_list;
	}

	/**
	 * Same range building and error handling as the other week queries.
	 */
	public List<NewContentFrequencyEntity> getWeekListByWeek(String start_date,
			String end_date, String[] contentIdList, String[] deviceIdList) {
		List<NewContentFrequencyEntity> data_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			data_list = getMapper().getWeekListByWeek(startDate, endDate,
					contentIdList, deviceIdList);
		} catch (Exception e) {
			logger.error("", e);
		}

		return data_list;
	}

	/**
	 * Combines the whole-day range with unit normalization. "sec" and "SECOND", in any case, both
	 * map to "SECOND". The dates are parsed before the unit is checked, so a bad date fails first
	 * with IllegalArgumentException even when the unit is also invalid.
	 */
	public List<NewContentFrequencyEntity> getCustomList(String start_date,
			String end_date, String[] contentIdList, String[] deviceIdList,
			String unit) {
		List<NewContentFrequencyEntity> data_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");
		String unitParameter = null;

		if (unit.equalsIgnoreCase("DAY")) {
			unitParameter = "DAY";
		} else if (unit.equalsIgnoreCase("HOUR")) {
			unitParameter = "HOUR";
		} else if (unit.equalsIgnoreCase("SECOND")
				|| unit.equalsIgnoreCase("sec")) {
			unitParameter = "SECOND";
		} else {
			logger.error("input param error (unit)");
			// An unknown unit is rejected with NullPointerException after logging, as in
			// getYesterdayListBy.
			throw new NullPointerException();
		}

		try {
			data_list = getMapper().getCustomList(startDate, endDate,
					contentIdList, deviceIdList, unitParameter);
		} catch (Exception e) {
			logger.error("", e);
		}

		return data_list;
	}

	/**
	 * Takes a single content id instead of an array; both arguments are forwarded unchanged.
	 */
	public List<NewContentFrequencyEntity> getYesterdayDetailReport(
			String contentId, String[] deviceIdList) {
		List<NewContentFrequencyEntity> data_list = null;

		try {
			data_list = getMapper().getYesterdayDetailReport(contentId,
					deviceIdList);
		} catch (Exception e) {
			logger.error("", e);
		}

		return data_list;
	}

	/**
	 * Report variant of getWeekListByWeek: the same day-bound range, but narrowed to one
	 * contentId.
	 */
	public List<NewContentFrequencyEntity> getWeekListByWeekReport(
			String start_date, String end_date, String contentId,
			String[] deviceIdList) {
		List<NewContentFrequencyEntity> data_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			data_list = getMapper().getWeekListByWeekReport(startDate, endDate,
					contentId, deviceIdList);
		} catch (Exception e) {
			logger.error("", e);
		}

		return data_list;
	}

	/**
	 * Passes contentId, the device array and isThis straight through; a failure gives null.
	 */
	public List<NewContentFrequencyEntity> getMonthListByMonthReport(
			String contentId, String[] deviceIdList, boolean isThis) {
		List<NewContentFrequencyEntity> data_list = null;

		try {
			data_list = getMapper().getMonthListByMonthReport(contentId,
					deviceIdList, isThis);
		} catch (Exception e) {
			logger.error("", e);
		}

		return data_list;
	}

	public List<NewContentFrequencyEntity> getQuarterListByQuarterReport(
			String contentId, String[] deviceIdList, boolean isThis) {
		List<NewContentFrequencyEntity> data_list = null;

		try {
			data_list = getMapper().getQuarterListByQuarterReport(contentId,
					deviceIdList, isThis);
		} catch (Exception e) {
			logger.error("", e);
		}

		return data_list;
	}

	public List<NewContentFrequencyEntity> getYearListByYearReport(
			String contentId, String[] deviceIdList, boolean isThis) {
		List<NewContentFrequencyEntity> data_list = null;

		try {
			data_list = getMapper().getYearListByYearReport(contentId,
					deviceIdList, isThis);
		} catch (Exception e) {
			logger.error("", e);
		}

		return data_list;
	}

	/**
	 * Same range building as getCustomList, but with no unit parameter and with a single
	 * contentId.
	 */
	public List<NewContentFrequencyEntity> getCustomListReport(
			String start_date, String end_date, String contentId,
			String[] deviceIdList) {
		List<NewContentFrequencyEntity> data_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			data_list = getMapper().getCustomListReport(startDate, endDate,
					contentId, deviceIdList);
		} catch (Exception e) {
			logger.error("", e);
		}

		return data_list;
	}

	/**
	 * Returns one Timestamp or null. Null comes both from a mapper exception and from a mapper
	 * result of null.
	 */
	public Timestamp getFirstPlayTime(String start_date, String end_date,
			String contentId) {

		Timestamp firstPlayedTime = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			firstPlayedTime = getMapper().getFirstPlayTime(startDate, endDate,
					contentId);
		} catch (Exception e) {
			logger.error("", e);
		}

		return firstPlayedTime;
	}

	/**
	 * Same inputs and range as getFirstPlayTime; only the mapper statement differs.
	 */
	public Timestamp getLastPlayTime(String start_date, String end_date,
			String contentId) {

		Timestamp lastPlayedTime = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

		try {
			lastPlayedTime = getMapper().getLastPlayTime(startDate, endDate,
					contentId);
		} catch (Exception e) {
			logger.error("", e);
		}

		return lastPlayedTime;
	}

}
