package com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;

import java.sql.SQLException;

/**
 * <p>DeviceGeneralConfManager interface.</p>
 */
public interface DeviceGeneralConfManager {

    /**
     * <p>getDeviceGeneralConf.</p>
     *
     * @param device_id a {@link java.lang.String} object.
     * @return a {@link com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf} object.
     * @throws java.sql.SQLException if any.
     */
    public DeviceGeneralConf getDeviceGeneralConf(String device_id)
            throws SQLException;

    /**
     * <p>setDeviceGeneralConf.</p>
     *
     * @param info a {@link com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf} object.
     * @return a boolean.
     * @throws java.sql.SQLException if any.
     */
    public boolean setDeviceGeneralConf(DeviceGeneralConf info)
            throws SQLException;
}
