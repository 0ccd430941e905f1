/*
 * MyBatis mapper whose methods MyBatis binds to mapped statements with the same names. Each method
 * takes one int, exposed to its statement under the @Param name month, day or year. None returns a
 * value, so callers cannot tell how many rows a call affected. DatabaseCleaningDao reaches every
 * method here through getMapper() and always passes its own argument straight through.
 */
package com.samsung.magicinfo.protocol.util.dao;

import java.sql.SQLException;

import org.apache.ibatis.annotations.Param;

public interface DatabaseCleaningDaoMapper {

	public void deleteMiStatisticsContentSecond(@Param("month") int month) throws SQLException;

	public void deleteMiStatisticsContentHour(@Param("month") int month) throws SQLException;

	public void deleteMiStatisticsContentDay(@Param("month") int month) throws SQLException;

	/**
	 * Called from both cleanPopDayHourSecond and cleanPopMonthByMonth, so a change to this
	 * statement affects both clean-up paths.
	 */
	public void deleteMiStatisticsContentMonth(@Param("month") int month) throws SQLException;

	/*************************************************
	 * 컨텐츠 통계
	 ************************************************/
	public void cleanContentPlayHistory(@Param("day") int day) throws SQLException;

	/*************************************************
	 * AMS
	 ************************************************/
	public void cleanAudienceHourHistory(@Param("day") int day) throws SQLException;

	/**
	 * Audience hour and day statements both bind "day" and are called together, hour first, by
	 * cleanAmsDayHistory.
	 */
	public void cleanAudienceDayHistory(@Param("day") int day) throws SQLException;

	/**
	 * Bound as "month" and called only from cleanAmsMonthHistory, alongside
	 * cleanTrafficMonthHistory.
	 */
	public void cleanAudienceMonthHistory(@Param("month") int month) throws SQLException;

	/**
	 * Bound as "year". It is the only year-keyed statement besides cleanTrafficYearHistory.
	 */
	public void cleanAudienceYearHistory(@Param("year") int year) throws SQLException;

	/**
	 * The traffic statements mirror the audience ones level for level, with the same parameter
	 * names, and each DAO method calls the pair together.
	 */
	public void cleanTrafficHourHistory(@Param("day") int day) throws SQLException;

	public void cleanTrafficDayHistory(@Param("day") int day) throws SQLException;

	public void cleanTrafficMonthHistory(@Param("month") int month) throws SQLException;

	public void cleanTrafficYearHistory(@Param("year") int year) throws SQLException;

	/*************************************************
	 * 정보수집 및 예약
	 ************************************************/
	public void cleanRmInfoReservationHistory(@Param("day") int day) throws SQLException;

	/**
	 * Both reservation-related log statements take "day" and are exposed through DAO methods of
	 * the same names.
	 */
	public void cleanRmLogActStatus(@Param("day") int day) throws SQLException;

	public void cleanRmLogServiceStatus(@Param("day") int day) throws SQLException;

	/***************************************************************
	 * Device Connection History
	 **************************************************************/
	public void cleanDevConnHistory(@Param("month") int month) throws SQLException;

	/***************************************************************
	 * Device Fault Alarm History
	 **************************************************************/
	public void cleanDevFaultAlarmHistoryTruncReceiptDate(@Param("day") int day) throws SQLException;

	/**
	 * Run directly after the receipt-date variant, with the same day value, by
	 * cleanDevFaultAlarmHistory.
	 */
	public void cleanDevFaultAlarmHistoryTruncEventDate(@Param("day") int day) throws SQLException;

	/**
	 * A separate statement from cleanRmLogServiceStatus, reached through its own DAO method; both
	 * bind "day".
	 */
	public void cleanLogServiceStatus(@Param("day") int day) throws SQLException;

	/***************************************************************
	 * cleanPopDayHistory
	 **************************************************************/
	public void cleanPopDayHistory(@Param("day") int day) throws SQLException;
	/***************************************************************
	 * cleanPopHourHistory
	 **************************************************************/
	public void cleanPopHourHistory(@Param("day") int day) throws SQLException;
	/***************************************************************
	 * cleanPopSecondHistory
	 **************************************************************/
	public void cleanPopSecondHistory(@Param("day") int day) throws SQLException;

	// 시간 파일 통계(AMS)
	public void deleteMiStatisticsFilesHour(@Param("month") int month) throws SQLException;

	// 일 파일 통계(AMS)
	public void deleteMiStatisticsFilesDay(@Param("month") int month) throws SQLException;

	// 월 파일 통계(AMS)
	public void deleteMiStatisticsFilesMonth(@Param("month") int month) throws SQLException;

	/**
	 * The file statistics statements keyed by day are used by cleanPopDayHourSecondByDay. The
	 * deleteMiStatisticsFiles statements above bind month instead.
	 */
	public void cleanPopFilesDayHistory(@Param("day") int day) throws SQLException;

	public void cleanPopFilesHourHistory(@Param("day") int day) throws SQLException;

	/**
	 * Takes a day value and is called alone by cleanNocHistory.
	 */
	public void cleanNocHistory(@Param("day") int day) throws SQLException;

}
