/*
 * MyBatis mapper for the proof-of-play tables; each @Param name is the placeholder its SQL
 * statement reads. ProofOfPlayDao calls these methods through a mapper bound to its batch session.
 * The DAO treats a null result from a get method as no stored row, which makes it insert instead
 * of update.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.magicinfo.framework.advertisement.entity.PopInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.PopSecondInfoRow;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ProofOfPlayDaoMapper {
    /**
     * The timestamp joins the log date and time range, while time_range is also passed as its own
     * string.
     */
    boolean insertContentPlayHistory(@Param("device_id") String device_id, @Param("timestamp") Timestamp log_date, @Param("time_range") String time_range, @Param("content_id") String content_id, @Param("play_count") int play_count, @Param("fileName") String fileName) throws SQLException;

    PopInfoEntity getPopHourInfo(@Param("device_id") String device_id, @Param("contentId") String contentId, @Param("log_date") Timestamp timestamp) throws SQLException;

    PopInfoEntity getPopDayInfo(@Param("device_id") String device_id, @Param("contentId") String contentId, @Param("day") Timestamp timestamp) throws SQLException;

    PopInfoEntity getPopMonthInfo(@Param("device_id") String device_id, @Param("contentId") String contentId, @Param("month") Timestamp timestamp) throws SQLException;

    PopInfoEntity getPopYearInfo(@Param("device_id") String device_id, @Param("contentId") String contentId, @Param("year") Timestamp timestamp) throws SQLException;

    /**
     * dow is 0 for Sunday through 6 for Saturday; pop carries the duration and play count totals.
     */
    void addPopDayInfoList(@Param("deviceId") String deviceId, @Param("pop") PopInfoEntity pop, @Param("day") Timestamp day, @Param("dow") int dow, @Param("contentId") String contentId) throws SQLException;

    /**
     * Each list entry carries its own hour timestamp, set by the DAO before the call.
     */
    void addPopHourInfoList(@Param("deviceId") String deviceId, @Param("contentId") String contentId, @Param("list") List<PopInfoEntity> arrSumByHour) throws SQLException;

    /**
     * quarter is 1 to 4, and month is the first day of the month at midnight.
     */
    void addPopMonthInfoList(@Param("deviceId") String deviceId, @Param("pop") PopInfoEntity value, @Param("month") Timestamp monthAsTimestamp, @Param("quarter") int quarterOfYear, @Param("contentId") String key) throws SQLException;

    void addPopYearInfoList(@Param("deviceId") String deviceId, @Param("pop") PopInfoEntity value, @Param("year") Timestamp yearAsTimestamp, @Param("contentId") String key) throws SQLException;

    /**
     * The DAO passes playcount and duration already summed with the values it read from the stored
     * row.
     */
    void setPopHourInfo(@Param("playcount") int playcount, @Param("duration") int duration, @Param("timestamp") Timestamp timestamp, @Param("contentId") String contentId, @Param("device_id") String device_id) throws SQLException;

    void setPopDayInfo(@Param("playcount") int playcount, @Param("duration") int duration, @Param("day") Timestamp timestamp, @Param("contentId") String contentId, @Param("device_id")String device_id) throws SQLException;

    void setPopMonthInfo(@Param("playcount") int playcount, @Param("duration") int duration, @Param("month") Timestamp timestamp, @Param("contentId") String contentId, @Param("device_id") String device_id) throws SQLException;

    void setPopYearInfo(@Param("playcount") int playcount, @Param("duration") int duration, @Param("year") Timestamp timestamp, @Param("contentId") String contentId, @Param("device_id") String device_id) throws SQLException;

    /**
     * Counts the device's rows at the given midnight; the DAO reads a count below 1 as nothing
     * stored for that day.
     */
    Long checkDuplicationByDB(@Param("timestamp") Timestamp log_date, @Param("device_id") String device_id) throws SQLException;

    /**
     * Stores one raw play entry whose id the DAO has already assigned.
     */
    void addPopSecondInfoList(@Param("pop") PopSecondInfoRow entityToSave) throws SQLException;

    /**
     * Returns the first free second-table id (the stored maximum + 1); the DAO numbers new rows
     * starting from this value.
     */
    int getMaxPopId() throws SQLException;
}
