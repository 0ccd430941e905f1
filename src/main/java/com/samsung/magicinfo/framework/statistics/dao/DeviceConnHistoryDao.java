/*
 * Records and reads device connection history rows through a MyBatis mapper. A connect event
 * inserts a row keyed by a new sequence value. A later disconnect updates a row chosen by index,
 * which callers can find with the last-history lookup. The period queries turn day strings into
 * whole-day timestamp bounds. Each method logs and swallows database exceptions, so callers get
 * null or partial results instead of errors.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.statistics.entity.DeviceConnHistoryEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class DeviceConnHistoryDao extends SqlSessionBaseDao<DeviceConnHistoryDaoMapper> {
    Logger                                    logger = LoggingManagerV2.getLogger(DeviceConnHistoryDao.class);

    /**
     * The id comes from createNewId before the mapper runs. If the sequence fails, that
     * SQLException is logged here and no row is inserted.
     */
    public void addConnectedTime(String deviceId, Timestamp connectedTime, String bootReason, Timestamp bootTime) {
        try {
            getMapper().addConnectedTime(createNewId(), deviceId, connectedTime, bootReason, bootTime);
        }
        catch (Exception e) {
            logger.error("", e);
        }
    }

    /**
     * Index is an int here although getIndexOfLastConncetedHistory returns a Long, so callers
     * narrow the value before passing it. A failed update is only logged and the caller is not
     * told.
     */
    public void setDisconnectedTime(int index, Timestamp disconnectedTime, String shutdownReason,
            Timestamp shutdownTime) {
        try {
            getMapper().setDisconnectedTime(index, disconnectedTime, shutdownReason, shutdownTime);
        }
        catch (Exception e) {
            logger.error("", e);
        }
    }

    /**
     * Returns null both when no row matches and when the query fails, so callers cannot tell the
     * two apart.
     */
    public DeviceConnHistoryEntity getDeviceConnHistoryByIndex(Long index) {
        DeviceConnHistoryEntity entity = null;

        try {
            entity = getMapper().getDeviceConnHistoryByIndex(index);
        }
        catch (Exception e) {
            logger.error("", e);
        }

        return entity;
    }

    /**
     * The mapped SQL decides which row counts as last for the device and connected flag. The
     * result is null when nothing matches or the query fails.
     */
    public Long getIndexOfLastConncetedHistory(String deviceId, Boolean connected) {
        Long index = null;
        try {
            index = getMapper().getIndexOfLastConncetedHistory(deviceId, connected);
        }
        catch (Exception e) {
            logger.error("", e);
        }
        return index;
    }

    public List<DeviceConnHistoryEntity> getPeriodDeviceConnHistoryData(String start_date, String end_date,
            String[] deviceIdList, long limit) {
        List<DeviceConnHistoryEntity> data_list = null;
        // Timestamp.valueOf needs the yyyy-mm-dd form. Any other form throws
        // IllegalArgumentException here, outside the try, so it reaches the caller. The two bounds
        // cover the whole of both days, to the second.
        Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
        Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

        boolean listNotPopulated = false;
        if (deviceIdList.length == 0) {
            listNotPopulated = true;
        }

        try {
            // Device ids go to the database in batches of at most MOD, so one query never carries
            // more than 1000 ids. For 2500 ids the loop flushes at i=999 and i=1999 with 1000 ids
            // each, then at the last index with 500, and the three results are appended in that
            // order.
            int MOD = 1000;
            data_list = new ArrayList<>();

            List<String> tempDeviceIdList = new ArrayList<>();
            int paramCount = 0;

            for (int i = 0; i < deviceIdList.length; i++) {
                tempDeviceIdList.add(deviceIdList[i]);
                paramCount++;

                if (paramCount == MOD || i == (deviceIdList.length - 1)) {
                    String[] dividedDeviceIds = tempDeviceIdList.toArray(new String[tempDeviceIdList.size()]);

                    List<DeviceConnHistoryEntity> tempDataList = getMapper().getPeriodDeviceConnHistoryData(startDate, endDate, dividedDeviceIds, listNotPopulated, limit);

                    // If a later batch throws, the catch below still returns the rows gathered
                    // from earlier batches.
                    data_list.addAll(tempDataList);

                    tempDeviceIdList = new ArrayList<>();
                    paramCount = 0;
                }
            }

        }
        catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Uses the same whole-day bounds as the batched query, but runs one query with no device
     * filter. Returns null on failure.
     */
    public List<DeviceConnHistoryEntity> getPeriodDeviceConnHistoryDataAllDevices(String start_date, String end_date) {
        List<DeviceConnHistoryEntity> data_list = null;

        Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
        Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

        try {
            data_list = getMapper().getPeriodDeviceConnHistoryDataAllDevices(startDate, endDate);
        }
        catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /** DB SEQ No **/

    private int createNewId() throws SQLException {
        // Draws the next value of the sequence for this table. Its SQLException propagates to
        // addConnectedTime, which logs it.
        return SequenceDB.getNextValue("MI_STATISTICS_DEVICE_CONN_HISTORY");
    }
}
