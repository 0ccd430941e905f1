/*
 * Binds each statistics method to a mapped SQL statement of the same name. Parameters reach the
 * SQL under their @Param names: snake_case names for the duplicate check and the hour, day, month
 * and year methods, and camelCase names for the error insert. An entity is bound as "pop" and a
 * list of entities as "list", so the statements refer to their fields through those names.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.magicinfo.framework.advertisement.entity.PopInfoEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PopFilesDaoMapper {

    /**
     * The result is a boxed Long, so it can be null. The DAO treats a null as an SQLException.
     */
    Long checkDuplicationByDB(@Param("device_id") String deviceId, @Param("log_date") Timestamp log_date, @Param("pop_file_type") String pop_file_type) throws SQLException ;

    PopInfoEntity getPopFilesHourInfo(@Param("device_id") String deviceId, @Param("log_date") Timestamp logDate, @Param("content_id")
            String contentId, @Param("file_id") String fileId, @Param("pop_file_type") String pop_file_type) throws SQLException;

    /**
     * The entities are bound as "list" for the statement to iterate over. There is no log_date
     * parameter at hour level.
     */
    void insertPopFilesHourInfo(@Param("device_id") String deviceId, @Param("content_id") String contentId, @Param("file_id") String fileId, @Param("pop_file_type") String pop_file_type, @Param("list") List<PopInfoEntity> popInfoEntityList) throws SQLException;

    /**
     * The hour update also takes no log_date, so its row is matched from the four keys and the
     * "pop" entity alone.
     */
    int updatePopFilesHourInfo(@Param("device_id") String deviceId, @Param("content_id") String contentId, @Param("file_id") String fileId, @Param("pop_file_type") String pop_file_type, @Param("pop") PopInfoEntity popInfoEntity) throws SQLException;

    PopInfoEntity getPopFilesDayInfo(@Param("device_id") String deviceId, @Param("log_date") Timestamp logDate, @Param("content_id") String contentId, @Param("file_id") String fileId, @Param("pop_file_type") String pop_file_type) throws SQLException;

    /**
     * dow is bound as a separate parameter next to the entity's fields.
     */
    void insertPopFilesDayInfo(@Param("device_id") String deviceId, @Param("log_date") Timestamp logDate, @Param("content_id") String contentId, @Param("file_id") String fileId, @Param("pop_file_type") String pop_file_type, @Param("pop") PopInfoEntity popInfoEntity, @Param("dow") int dow) throws SQLException;

    int updatePopFilesDayInfo(@Param("device_id") String deviceId, @Param("log_date") Timestamp logDate, @Param("content_id") String contentId, @Param("file_id") String fileId, @Param("pop_file_type") String pop_file_type, @Param("pop") PopInfoEntity popInfoEntity) throws SQLException;

    PopInfoEntity getPopFilesMonthInfo(@Param("device_id") String deviceId, @Param("log_date") Timestamp logDate, @Param("content_id") String contentId, @Param("file_id") String fileId, @Param("pop_file_type") String pop_file_type) throws SQLException;

    /**
     * quarter is bound separately in the same way as dow at day level.
     */
    void insertPopFilesMonthInfo(@Param("device_id") String deviceId, @Param("log_date") Timestamp logDate, @Param("content_id") String contentId, @Param("file_id") String fileId, @Param("pop_file_type") String pop_file_type, @Param("pop") PopInfoEntity popInfoEntity, @Param("quarter") int quarter) throws SQLException;

    int updatePopFilesMonthInfo(@Param("device_id") String deviceId, @Param("log_date") Timestamp logDate, @Param("content_id") String contentId, @Param("file_id") String fileId, @Param("pop_file_type") String pop_file_type, @Param("pop") PopInfoEntity popInfoEntity) throws SQLException;

    PopInfoEntity getPopFilesYearInfo(@Param("device_id") String deviceId, @Param("log_date") Timestamp logDate, @Param("content_id") String contentId, @Param("file_id") String fileId, @Param("pop_file_type") String pop_file_type) throws SQLException;

    /**
     * name is bound next to the entity. The year-level insert and update are the only methods that
     * take it.
     */
    void insertPopFilesYearInfo(@Param("device_id") String deviceId, @Param("log_date") Timestamp logDate, @Param("content_id") String contentId, @Param("file_id") String fileId, @Param("pop_file_type") String pop_file_type, @Param("pop") PopInfoEntity popInfoEntity,  @Param("name") String name) throws SQLException;

    int updatePopFilesYearInfo(@Param("device_id") String deviceId, @Param("log_date") Timestamp logDate, @Param("content_id") String contentId, @Param("file_id") String fileId, @Param("pop_file_type") String pop_file_type, @Param("pop") PopInfoEntity popInfoEntity, @Param("name") String name) throws SQLException;

    /**
     * This is the only method that does not declare SQLException. Its boolean return is derived by
     * MyBatis from the insert's row count, and is true when at least one row was written.
     */
    boolean insertPopFileErrInfo(@Param("deviceId") String deviceId, @Param("contentId") String contentId, @Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate, @Param("errType") String errType, @Param("duration") int duration, @Param("threshold") int threshold);
}
