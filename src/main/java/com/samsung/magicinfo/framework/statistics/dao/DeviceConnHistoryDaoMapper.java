/*
 * Declares the MyBatis statements that DeviceConnHistoryDao calls; the SQL lives in the mapping
 * bound to this interface. Each @Param name is the name the mapped SQL uses to read that argument.
 * Renaming one breaks the statement even though the Java still compiles.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.magicinfo.framework.statistics.entity.DeviceConnHistoryEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DeviceConnHistoryDaoMapper {

    /**
     * deviceConnectionId receives the sequence value generated in the DAO, not a key generated by
     * the database on insert.
     */
    void addConnectedTime(@Param("deviceConnectionId") int connectionId, @Param("deviceId") String deviceId,
            @Param("connectedTime") Timestamp connectedTime, @Param("bootReason") String bootReason,
            @Param("bootTime") Timestamp bootTime) throws SQLException;

    /**
     * The indexValue parameter name is shared with getDeviceConnHistoryByIndex, where it is a Long
     * rather than an int.
     */
    void setDisconnectedTime(@Param("indexValue") int index, @Param("disconnectedTime") Timestamp disconnectedTime, 
            @Param("shutdownReason") String shutdownReason, @Param("shutdownTime") Timestamp shutdownTime) throws SQLException;

    Long getIndexOfLastConncetedHistory(@Param("deviceId") String deviceId, @Param("connected") Boolean connected) throws SQLException;

    DeviceConnHistoryEntity getDeviceConnHistoryByIndex(@Param("indexValue") Long index) throws SQLException;

    /**
     * Each call from the DAO carries at most 1000 ids in deviceIdList. listNotPopulated and limit
     * are handed to the SQL unchanged.
     */
    List<DeviceConnHistoryEntity> getPeriodDeviceConnHistoryData(@Param("startDate")Timestamp startDate,
            @Param("endDate")Timestamp endDate, @Param("deviceIdList") String[] deviceIdList, @Param("listNotPopulated") boolean listNotPopulated, @Param("limit")long limit) throws SQLException;

    List<DeviceConnHistoryEntity> getPeriodDeviceConnHistoryDataAllDevices(@Param("startDate")Timestamp startDate,
            @Param("endDate")Timestamp endDate) throws SQLException;
}
