package com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceNetworkConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;

/**
 * <p>DeviceNetworkConfManager interface.</p>
 */
public interface DeviceNetworkConfManager extends DBListExecuter {

    /**
     * <p>getDeviceNetworkConf.</p>
     *
     * @param device_id a {@link java.lang.String} object.
     * @return a {@link com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceNetworkConf} object.
     * @throws java.sql.SQLException if any.
     */
    public DeviceNetworkConf getDeviceNetworkConf(String device_id)
            throws SQLException;

    /**
     * <p>setDeviceNetworkConf.</p>
     *
     * @param info a {@link com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceNetworkConf} object.
     * @return a boolean.
     * @throws java.sql.SQLException if any.
     */
    public boolean setDeviceNetworkConf(DeviceNetworkConf info)
            throws SQLException;

    /**
     * <p>getDeviceNetworkConfFilterList.</p>
     *
     * @param condition a {@link com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition} object.
     * @return a {@link java.util.List} object.
     * @throws java.sql.SQLException if any.
     * @throws com.samsung.magicinfo.protocol.compiler.ConfigException if any.
     */
    public List<DeviceNetworkConf> getDeviceNetworkConfFilterList(
            SelectCondition condition) throws SQLException, ConfigException;

}
