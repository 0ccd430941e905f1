/*
 * Declares the data operations for device preconfigs: storing and updating a preconfig with its
 * service and software settings, mapping it to device groups, deploying it to a device, and
 * tracking deploy status per device and report time. It also inherits the DBListExecuter contract.
 * Most methods surface SQLException, while deployment and the result lookups throw plain
 * Exception.
 */
package com.samsung.magicinfo.framework.device.preconfig.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceServiceConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSoftwareConf;
import com.samsung.magicinfo.framework.device.preconfig.entity.DevicePreconfig;
import com.samsung.magicinfo.framework.device.preconfig.entity.DevicePreconfigResultXml;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface DevicePreconfigInfo extends DBListExecuter {
    public int addDevicePreconfigInfo(DevicePreconfig data) throws SQLException;

    public DevicePreconfig getPreconfigInfo(String preconfigId) throws SQLException;
    
    public DevicePreconfig getPreconfigByDeviceId(String deviceId) throws SQLException;
    
    public DevicePreconfig getPreconfigInfoByDeviceId(String deviceId) throws SQLException;

    /**
     * Takes an array of ids, so several preconfigs can be deleted in one call.
     */
    public boolean deletePreconfig(String[] preconfigId) throws SQLException;

    public int addPreconfigGroupMapping(Map<String,Object> groupMapData) throws SQLException;
    
    public int addPreconfigGroupMappingList(String id, String preconfigId) throws SQLException;
    
    public int deployToDevice(Device device) throws Exception;
    
    public boolean updatePreconfigInfo(DevicePreconfig preconfigInfo) throws SQLException;
    
    public int addServiceConfig(DeviceServiceConf deviceSrvConf) throws SQLException;
    
    public boolean updateServiceConfig(DeviceServiceConf deviceSrvConf) throws SQLException;
    
    public List<DeviceServiceConf> getServiceConfigInfo(String preconfigId) throws SQLException;
    
    /**
     * Software settings are removed and added in separate calls keyed by the same preconfig id.
     * The interface does not combine them, so a caller replacing the list issues both.
     */
    public boolean deleteSoftwareConfig(String preconfigId) throws SQLException;
    
    public boolean addSoftwareConfigList(String preconfigId, List<DeviceSoftwareConf> deviceSoftConf) throws SQLException;
    
    public boolean deleteServiceConfig(String preconfigId) throws SQLException;
 
    /**
     * This method has no public modifier, but interface methods are public anyway.
     */
    boolean addServiceConfigList(String preconfigId, List<DeviceServiceConf> deviceSrvConf) throws SQLException;
    
    public boolean setDeployStatusSuccess(String device_id, String status) throws SQLException;
    
    public boolean setDeployStatusReportTime(String preconfigId, String device_id, Date reportTime) throws SQLException;
    
    public int initDeployStatusByGroup(String grp_id, String preconfigId) throws SQLException;
    
    public List<Map<String,Object>> getGroupMappingByPreconfig(String preconfigId) throws SQLException;
    
    public List<Map<String,Object>> getDeployStatusByPreconfigId(String preconfigId) throws SQLException;
    
    public Map<String,Object> getDeployStatusByDeviceId(String deviceId) throws SQLException;
    
    /**
     * Result lookups return either the JAXB body object or a plain map, both for a device id; the
     * map form also takes a resource id.
     */
    public DevicePreconfigResultXml getPreconfigResultXml(String device_id) throws Exception;
    
    public Map<String,Object> getPreconfigResultMap(String device_id, String resourceId) throws Exception;
    
    public boolean deletePreconfigFromDevice(String device_id) throws SQLException;
}
