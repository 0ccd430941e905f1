package com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;

import java.sql.SQLException;
import java.util.List;

/**
 * <p>DeviceSecurityConfManager interface.</p>
 */
public interface DeviceSecurityConfManager extends DBListExecuter {

    /**
     * <p>getDeviceSecurityConf.</p>
     *
     * @param device_id a {@link java.lang.String} object.
     * @return a {@link com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf} object.
     * @throws java.sql.SQLException if any.
     */
    public DeviceSecurityConf getDeviceSecurityConf(String device_id)
            throws SQLException;

    /**
     * <p>setDeviceSecurityConf.</p>
     *
     * @param info a {@link com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf} object.
     * @return a boolean.
     * @throws java.sql.SQLException if any.
     */
    public boolean setDeviceSecurityConf(DeviceSecurityConf info)
            throws SQLException;

    /**
     * <p>addDeviceSecurityConf.</p>
     *
     * @param conf a {@link com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf} object.
     * @return a boolean.
     * @throws java.sql.SQLException if any.
     */
    public boolean addDeviceSecurityConf(DeviceSecurityConf conf)
            throws SQLException;

    /**
     * <p>addDeviceSecurityConf.</p>
     *
     * @param securityConfs a {@link java.util.List} object.
     * @return a boolean.
     * @throws java.sql.SQLException if any.
     */
    public boolean addDeviceSecurityConf(
            List<DeviceSecurityConf> securityConfs) throws SQLException;

    /**
     * <p>cntDeviceSecurityConfByDeviceId.</p>
     *
     * @param device_id a {@link java.lang.String} object.
     * @return a int.
     * @throws java.sql.SQLException if any.
     */
    public int cntDeviceSecurityConfByDeviceId(String device_id)
            throws SQLException;

    /**
     * <p>getListDeviceSecurityConf.</p>
     *
     * @param deviceIds a {@link java.util.List} object.
     * @return a {@link java.util.List} object.
     * @throws java.sql.SQLException if any.
     */
    public List<DeviceSecurityConf> getListDeviceSecurityConf(
            List<String> deviceIds) throws SQLException;

    /**
     * <p>getDeviceSecurityConf.</p>
     *
     * @param device_id a {@link java.lang.String} object.
     * @param cache a {@link java.lang.Boolean} object.
     * @return a {@link com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf} object.
     * @throws java.sql.SQLException if any.
     */
    DeviceSecurityConf getDeviceSecurityConf(String device_id, Boolean cache)
            throws SQLException;

    /**
     * <p>setDeviceSecurityConf.</p>
     *
     * @param info a {@link com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf} object.
     * @param cache a {@link java.lang.Boolean} object.
     * @return a boolean.
     * @throws java.sql.SQLException if any.
     */
    boolean setDeviceSecurityConf(DeviceSecurityConf info, Boolean cache)
            throws SQLException;

}
