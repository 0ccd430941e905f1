/*
 * Declares device queries for the open API: paged lists of unapproved, faulty and alarming
 * devices, single fault and alarm lookups, device approval, and paged device and remote job lists
 * with matching counts. Paging arguments come either directly or inside a DeviceCondition or
 * JobCondition.
 */
package com.samsung.magicinfo.openapi.custom.domain.device;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.log.entity.RemoteJobLogEntity;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Alarm;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Fault;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceCondition;
import com.samsung.magicinfo.openapi.custom.openEntity.device.JobCondition;
import com.samsung.magicinfo.openapi.custom.openEntity.device.NADevice;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

public interface DeviceIF {

    /**
     * List-name constants for fault and alarm device lists; as interface fields they are
     * implicitly public static final.
     */
    final String DEVICE_LIST_BY_FAULT_STATE = "DEVICE_LIST_BY_FAULT_STATE";
    final String DEVICE_LIST_BY_ALARM_STATE = "DEVICE_LIST_BY_ALARM_STATE";

    public PagedListInfo getPagedNonApprovedDeviceList(int startPos, int pageSize, String sortName, String sortDir,
            String searchText) throws ConfigException, SQLException;

    /**
     * Filters by search text and event time, while the ByDeviceId variant below narrows the list
     * to a single device.
     */
    public PagedListInfo getPagedFaultDeviceList(int startPos, int pageSize, String sortName, String sortDir,
            String searchText, Timestamp eventDate) throws ConfigException, SQLException;

    public PagedListInfo getPagedFaultDeviceListByDeviceId(int startPos, int pageSize, String sortName, String sortDir,
            String deviceId) throws ConfigException, SQLException;

    /**
     * Fault lookup takes a Long ID, whereas alarm lookup below takes a String ID.
     */
    public Fault getDeviceFaultInfo(Long faultId) throws SQLException;

    public PagedListInfo getPagedAlarmDeviceList(int startPos, int pageSize, String sortName, String sortDir,
            String searchText, Timestamp eventDate) throws ConfigException, SQLException;

    public PagedListInfo getPagedAlarmDeviceListByDeviceId(int startPos, int pageSize, String sortName, String sortDir,
            String searchDeviceId) throws ConfigException, SQLException;

    public int getCntAlarmDeviceList() throws ConfigException, SQLException;

    public Alarm getDeviceAlarmInfo(String alarmId) throws SQLException;

    /**
     * Approval is the only method here that also throws plain Exception, and it takes the caller's
     * token along with the user ID.
     */
    public String approveDevice(NADevice naDevice, String userId, String token) throws ConfigException, SQLException,
            Exception;

    /**
     * Device list methods take a deviceType beside the condition; getCntDeviceList counts by
     * condition alone.
     */
    public List<Device> getPagedDeviceList(DeviceCondition condition, String deviceType) throws ConfigException,
            SQLException;

    List<Device> getPagedDeviceListWithDeviceType(DeviceCondition condition, String deviceType) throws ConfigException, SQLException;

    public int getCntDeviceList(DeviceCondition condition) throws SQLException, ConfigException;

    /**
     * Ready jobs for one device are paged by explicit position and size, unlike getJobList, which
     * reads a JobCondition.
     */
    public List<RemoteJobLogEntity> getReadyJobList(String deviceId, int startPos, int pageSize) throws ConfigException,
            SQLException;

	List<RemoteJobLogEntity> getJobList(JobCondition condition) throws ConfigException,
	SQLException; 

	int getCntJobList(JobCondition condition) throws ConfigException, SQLException;

	public int getPagedDeviceListCnt(DeviceCondition condition, String deviceType) throws ConfigException, SQLException;

    public List<Device> getDeviceListWithFullGroupName(DeviceCondition condition, String deviceType)
            throws ConfigException, SQLException;
}
