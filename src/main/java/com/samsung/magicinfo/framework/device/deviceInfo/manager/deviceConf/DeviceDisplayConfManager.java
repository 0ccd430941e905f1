package com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;

/**
 * <p>DeviceDisplayConfManager interface.</p>
 */
public interface DeviceDisplayConfManager extends DBListExecuter {

    /**
     * <p>getDeviceDisplayConf.</p>
     *
     * @param device_id a {@link java.lang.String} object.
     * @return a {@link com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf} object.
     * @throws java.sql.SQLException if any.
     */
    public DeviceDisplayConf getDeviceDisplayConf(String device_id)
            throws SQLException;

    /**
     * <p>setDeviceDisplayConf.</p>
     *
     * @param info a {@link com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf} object.
     * @return a boolean.
     * @throws java.sql.SQLException if any.
     */
    public boolean setDeviceDisplayConf(DeviceDisplayConf info)
            throws SQLException;

    /**
     * <p>addDeviceDisplayConf.</p>
     *
     * @param displayConf a {@link com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf} object.
     * @return a boolean.
     * @throws java.sql.SQLException if any.
     */
    public boolean addDeviceDisplayConf(DeviceDisplayConf displayConf)
            throws SQLException;

    /**
     * <p>addDeviceDisplayConf.</p>
     *
     * @param displayConfs a {@link java.util.List} object.
     * @return a boolean.
     * @throws java.sql.SQLException if any.
     */
    public boolean addDeviceDisplayConf(List<DeviceDisplayConf> displayConfs)
            throws SQLException;

    /**
     * <p>cntDeviceDisplayConfByDeviceId.</p>
     *
     * @param device_id a {@link java.lang.String} object.
     * @return a int.
     * @throws java.sql.SQLException if any.
     */
    public int cntDeviceDisplayConfByDeviceId(String device_id)
            throws SQLException;

    /**
     * <p>getListDeviceDisplayConf.</p>
     *
     * @param deviceIds a {@link java.util.List} object.
     * @return a {@link java.util.List} object.
     * @throws java.sql.SQLException if any.
     */
    public List<DeviceDisplayConf> getListDeviceDisplayConf(
            List<String> deviceIds) throws SQLException;

    /**
     * <p>getDeviceDisplayConfFilterList.</p>
     *
     * @param condition a {@link com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition} object.
     * @return a {@link java.util.List} object.
     * @throws java.sql.SQLException if any.
     * @throws com.samsung.magicinfo.protocol.compiler.ConfigException if any.
     */
    public List<DeviceDisplayConf> getDeviceDisplayConfFilterList(
            SelectCondition condition) throws SQLException, ConfigException;

    /**
     * <p>addDeviceDisplayExtConf.</p>
     *
     * @param displayConf a {@link com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf} object.
     * @return a boolean.
     * @throws java.sql.SQLException if any.
     */
    public boolean addDeviceDisplayExtConf(DeviceDisplayConf displayConf)
            throws SQLException;

    /**
     * <p>setDeviceDisplayExtConf.</p>
     *
     * @param info a {@link com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf} object.
     * @return a boolean.
     * @throws java.sql.SQLException if any.
     */
    public boolean setDeviceDisplayExtConf(DeviceDisplayConf info)
            throws SQLException;

    /**
     * <p>checkSameVWLLayout.</p>
     *
     * @param deviceId a {@link java.lang.String} object.
     * @return a boolean.
     * @throws java.sql.SQLException if any.
     */
    public boolean checkSameVWLLayout(String deviceId) throws SQLException;

    /**
     * <p>checkDifferentVWLPosition.</p>
     *
     * @param deviceId a {@link java.lang.String} object.
     * @param child_cnt a {@link java.lang.Long} object.
     * @return a boolean.
     * @throws java.sql.SQLException if any.
     */
    public boolean checkDifferentVWLPosition(String deviceId, Long child_cnt)
            throws SQLException;

    /**
     * <p>getDeviceDisplayConf.</p>
     *
     * @param device_id a {@link java.lang.String} object.
     * @param cache a {@link java.lang.Boolean} object.
     * @return a {@link com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf} object.
     * @throws java.sql.SQLException if any.
     */
    DeviceDisplayConf getDeviceDisplayConf(String device_id, Boolean cache)
            throws SQLException;

    /**
     * <p>setDeviceDisplayConf.</p>
     *
     * @param info a {@link com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf} object.
     * @param cache a {@link java.lang.Boolean} object.
     * @return a boolean.
     * @throws java.sql.SQLException if any.
     */
    boolean setDeviceDisplayConf(DeviceDisplayConf info, Boolean cache)
            throws SQLException;

    /**
     * <p>addDeviceDisplayConfData.</p>
     *
     * @param info a {@link com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf} object.
     * @return a boolean.
     * @throws java.sql.SQLException if any.
     */
    boolean addDeviceDisplayConfData(DeviceDisplayConf info)
            throws SQLException;

    /**
     * <p>setDeviceDisplayConfData.</p>
     *
     * @param info a {@link com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf} object.
     * @return a boolean.
     * @throws java.sql.SQLException if any.
     */
    boolean setDeviceDisplayConfData(DeviceDisplayConf info)
            throws SQLException;

}
