/*
 * Binds each method to a mapped SQL statement of the same name. Each @Param string is the
 * placeholder name that statement uses, so renaming one here also means renaming it in the
 * statement. The two existence checks guard the two inserts in the DAO. The remaining queries
 * return stored report rows, or distinct year strings, for a root group.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.magicinfo.framework.advertisement.entity.PopCsvFileEntity;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FaceHumanBasedRawFileDaoMapper {

    /**
     * The DAO inserts a weekly row only when this returns false.
     */
    boolean isExistWeeklyReport(@Param("weeklyCsvFileName") String weeklyCsvFileName) throws SQLException;

    boolean isExistMonthlyReport(@Param("monthlyCsvFileName") String monthlyCsvFileName) throws SQLException;

    /**
     * The root group id is a long here, while every query below takes an int.
     */
    void addWeeklyReport(@Param("root_group_id") long root_group_id, @Param("year") int year, @Param("month") int month,
                         @Param("week_of_year") int week_of_year, @Param("week_of_month") int week_of_month,
                         @Param("weeklyCsvFileName") String weeklyCsvFileName) throws SQLException;

    /**
     * Unlike addWeeklyReport, this takes no week_of_month value.
     */
    void addMonthlyReport(@Param("root_group_id") long root_group_id, @Param("year") int year,
                          @Param("month") int month, @Param("week_of_year") int week_of_year,
                          @Param("monthlyCsvFileName") String monthlyCsvFileName) throws SQLException;

    List<PopCsvFileEntity> getDetailReportByRootGroupId(@Param("root_group_id") int root_group_id) throws SQLException;

    List<String> getYearListByRootGroupId(@Param("root_group_id") int root_group_id) throws SQLException;

    List<String> getYearListByAmsRootGroupId(@Param("root_group_id") int root_group_id) throws SQLException;

    /**
     * The year is bound as a String, unlike the int year bound by the two inserts.
     */
    List<PopCsvFileEntity> getMonthReportListByRootGroupId(@Param("root_group_id") int root_group_id, @Param("year") String year) throws SQLException;

    List<PopCsvFileEntity> getMonthReportListByAmsRootGroupId(@Param("root_group_id") int root_group_id, @Param("year") String year) throws SQLException;

    List<PopCsvFileEntity> getWeekReportListByRootGroupId(@Param("root_group_id") int root_group_id, @Param("year") String year) throws SQLException;

    /**
     * This and the other "Ams" queries take the same parameters as their plain counterparts and
     * differ only in the statement they map to.
     */
    List<PopCsvFileEntity> getWeekReportListByAmsRootGroupId(@Param("root_group_id") int root_group_id, @Param("year") String year) throws SQLException;

}
