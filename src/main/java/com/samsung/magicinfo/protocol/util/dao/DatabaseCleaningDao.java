/*
 * Groups mapper statements into clean-up operations. Each public method passes its single int
 * argument unchanged to one or more statements of the mapper returned by getMapper(), in a fixed
 * order. No method checks the argument or reads a result. An SQLException from any statement
 * propagates at once, so the later calls in that method are skipped, and this code does nothing to
 * undo the earlier ones.
 */
package com.samsung.magicinfo.protocol.util.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;

import java.sql.SQLException;

import org.apache.logging.log4j.Logger;

public class DatabaseCleaningDao extends SqlSessionBaseDao<DatabaseCleaningDaoMapper> {
	Logger logger = LoggingManagerV2.getLogger(DatabaseCleaningDao.class);

	/**
	 * Runs seven deletes with the same month value: four content statistics levels from second up
	 * to month, then three file statistics levels from hour up to month.
	 */
	public void cleanPopDayHourSecond(int month) throws SQLException {
		getMapper().deleteMiStatisticsContentSecond(month);
		getMapper().deleteMiStatisticsContentHour(month);
		getMapper().deleteMiStatisticsContentDay(month);
		getMapper().deleteMiStatisticsContentMonth(month);

		getMapper().deleteMiStatisticsFilesHour(month);
		getMapper().deleteMiStatisticsFilesDay(month);
		getMapper().deleteMiStatisticsFilesMonth(month);
	}

	/**
	 * Counterpart keyed by day rather than month: three content history statements, then two file
	 * statistics statements, all given the same day value.
	 */
	public void cleanPopDayHourSecondByDay(int day) throws SQLException {

		getMapper().cleanPopDayHistory(day);
		getMapper().cleanPopHourHistory(day);
		getMapper().cleanPopSecondHistory(day);

		// 파일 통계
		getMapper().cleanPopFilesDayHistory(day);
		getMapper().cleanPopFilesHourHistory(day);
	}

	/**
	 * Repeats only the two month-level deletes that cleanPopDayHourSecond also issues, for callers
	 * that keep the finer-grained data.
	 */
	public void cleanPopMonthByMonth(int month) throws SQLException {

		getMapper().deleteMiStatisticsContentMonth(month);

		// 파일 통계
		getMapper().deleteMiStatisticsFilesMonth(month);
	}

	public void cleanContentPlayHistory(int day) throws SQLException {
		getMapper().cleanContentPlayHistory(day);
	}

	/**
	 * Audience statements run before traffic statements, and within each the hour level comes
	 * before the day level.
	 */
	public void cleanAmsDayHistory(int day) throws SQLException {
		getMapper().cleanAudienceHourHistory(day);
		getMapper().cleanAudienceDayHistory(day);

		getMapper().cleanTrafficHourHistory(day);
		getMapper().cleanTrafficDayHistory(day);
	}

	/**
	 * Month- and year-level audience and traffic clean-up are separate methods because their
	 * mapper statements bind month and year, not day.
	 */
	public void cleanAmsMonthHistory(int month) throws SQLException {
		getMapper().cleanAudienceMonthHistory(month);
		getMapper().cleanTrafficMonthHistory(month);
	}

	public void cleanAmsYearHistory(int year) throws SQLException {
		getMapper().cleanAudienceYearHistory(year);
		getMapper().cleanTrafficYearHistory(year);
	}

	public void cleanRmInfoReservationHistory(int day) throws SQLException {
		getMapper().cleanRmInfoReservationHistory(day);
	}

	public void cleanRmLogActStatus(int day) throws SQLException {
		getMapper().cleanRmLogActStatus(day);
	}

	public void cleanRmLogServiceStatus(int day) throws SQLException {
		getMapper().cleanRmLogServiceStatus(day);
	}

	public void cleanDevConnHistory(int month) throws SQLException {
		getMapper().cleanDevConnHistory(month);
	}

	/**
	 * Issues both fault alarm history statements with the same day value, the receipt-date variant
	 * first.
	 */
	public void cleanDevFaultAlarmHistory(int day) throws SQLException {
		getMapper().cleanDevFaultAlarmHistoryTruncReceiptDate(day);
		getMapper().cleanDevFaultAlarmHistoryTruncEventDate(day);
	}

	public void cleanLogServiceStatus(int day) throws SQLException {
		getMapper().cleanLogServiceStatus(day);
	}

	public void cleanNocHistory(int day) throws SQLException {
		getMapper().cleanNocHistory(day);
	}

}
