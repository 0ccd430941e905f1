/*
 * Provides read-only lookups of devices and device groups for connection statistics, each
 * delegating to one mapper query. Every method catches any exception, logs it and returns null, so
 * callers must handle null as well as an empty list. The UVM and VWL variants call separate
 * queries that return the same row types.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMonitoring;
import com.samsung.magicinfo.framework.statistics.entity.connection.DeviceGroupConnectionEntity;

import java.util.List;

import org.apache.logging.log4j.Logger;

public class DeviceConnectionDao extends SqlSessionBaseDao<DeviceConnectionDaoMapper> {
    Logger logger = LoggingManagerV2.getLogger(DeviceConnectionDao.class);

    /**
     * Which devices count as approved is decided by the mapped SQL. Returns null on failure.
     */
    public List<DeviceMonitoring> getApprovedDeviceList() {
        List<DeviceMonitoring> data_list = null;
        try {
            data_list = getMapper().getApprovedDeviceList();
        }
        catch (Exception e) {
            logger.error("", e);
        }
        return data_list;
    }

    /**
     * Follows the same pattern as getApprovedDeviceList, using the UVM query.
     */
    public List<DeviceMonitoring> getApprovedUVMDeviceList() {
        List<DeviceMonitoring> data_list = null;
        try {
            data_list = getMapper().getApprovedUVMDeviceList();
        }
        catch (Exception e) {
            logger.error("", e);
        }
        return data_list;
    }

    /**
     * Follows the same pattern as getApprovedDeviceList, using the VWL query.
     */
    public List<DeviceMonitoring> getApprovedVWLDeviceList() {
        List<DeviceMonitoring> data_list = null;
        try {
            data_list = getMapper().getApprovedVWLDeviceList();
        }
        catch (Exception e) {
            logger.error("", e);
        }
        return data_list;
    }

    /**
     * Rows come back as DeviceGroupConnectionEntity, the same type the group-list queries return.
     * Returns null on failure.
     */
    public List<DeviceGroupConnectionEntity> getDeviceListWithGroup() {
        List<DeviceGroupConnectionEntity> data_list = null;
        try {
            data_list = getMapper().getDeviceListWithGroup();
        }
        catch (Exception e) {
            logger.error("", e);
        }
        return data_list;
    }

    /**
     * Returns null on failure, so callers should check for null before iterating.
     */
    public List<DeviceGroupConnectionEntity> getDeviceGroupList() {
        List<DeviceGroupConnectionEntity> data_list = null;
        try {
            data_list = getMapper().getDeviceGroupList();
        }
        catch (Exception e) {
            logger.error("", e);
        }
        return data_list;
    }

    /**
     * Follows the same pattern as getDeviceGroupList, using the UVM group query.
     */
    public List<DeviceGroupConnectionEntity> getUVMDeviceGroupList(){
        List<DeviceGroupConnectionEntity> data_list = null;
        try {
            data_list = getMapper().getUVMDeviceGroupList();
        }
        catch (Exception e){
            logger.error("", e);
        }
        return data_list;
    }

    /**
     * Follows the same pattern as getDeviceGroupList, using the VWL group query.
     */
    public List<DeviceGroupConnectionEntity> getVWLDeviceGroupList(){
        List<DeviceGroupConnectionEntity> data_list = null;
        try {
            data_list = getMapper().getVWLDeviceGroupList();
        }
        catch (Exception e){
            logger.error("", e);
        }
        return data_list;
    }
}
