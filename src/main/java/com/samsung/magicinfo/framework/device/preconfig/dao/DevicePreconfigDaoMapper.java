/*
 * Declares the MyBatis mapper methods that DevicePreconfigDao calls, one per SQL statement,
 * covering preconfig records, software and service settings, group mappings and deployment status.
 * The @Param names are the names by which the mapped SQL reaches each argument. Renaming one here
 * therefore needs the matching change in the statement.
 */
package com.samsung.magicinfo.framework.device.preconfig.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceServiceConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSoftwareConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.preconfig.entity.DevicePreconfig;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface DevicePreconfigDaoMapper {


    List<DevicePreconfig> getPreconfigList(@Param("condition") SelectCondition condition) throws SQLException;

    int getPreconfigListTotalCount(@Param("condition") SelectCondition condition) throws SQLException;

    int addDevicePreconfigInfo(@Param("preconfig") DevicePreconfig preconfig) throws SQLException;

    DevicePreconfig getPreconfigInfo(@Param("preconfigId") String preconfigId) throws SQLException;

    DevicePreconfig getPreconfigInfoByDeviceId(@Param("deviceId") String deviceId) throws SQLException;

    /**
     * For insert, update and delete statements, MyBatis turns a boolean return into whether the
     * affected row count was above zero, so deleting ids that match nothing returns false.
     */
    boolean deletePreconfig(@Param("preconfigIdList") String[] preconfigIdList) throws SQLException;

    int addPreconfigGroupMapping(@Param("map") Map<String, Object> map) throws SQLException;

    boolean deletePreconfigGroupMapping(@Param("preconfigId") String preconfigId) throws SQLException;

    /**
     * DevicePreconfigDao passes at most 699 group ids per call here, splitting larger arrays
     * itself.
     */
    boolean deletePreconfigGroupMappingByGroup(@Param("deviceGroupList")Long[] groupList) throws SQLException;

    List<Map<String, Object>> getGroupMappingByPreconfig(@Param("preconfigId") String preconfigId) throws SQLException;

    boolean updatePreconfigInfo(@Param("preconfig") DevicePreconfig preconfig) throws SQLException;

    int addServiceConfig(@Param("service") DeviceServiceConf serviceConfig) throws SQLException;

    int addSoftwareConfig(@Param("software") DeviceSoftwareConf softwareConfig) throws SQLException;

    boolean updateServiceConfig(@Param("service") DeviceServiceConf serviceConfig) throws SQLException;

    List<DeviceServiceConf> getServiceConfigInfo(@Param("preconfigId") String preconfigId) throws SQLException;

    List<DeviceSoftwareConf> getSoftwareConfigInfo(@Param("preconfigId") String preconfigId) throws SQLException;

    boolean deleteServiceConfig(@Param("preconfigId") String preconfigId) throws SQLException;
    
    boolean deleteSoftwareConfig(@Param("preconfigId") String preconfigId) throws SQLException;
    
    /**
     * This method and setDeployStatusReportTime declare no SQLException, so database failures
     * surface only as MyBatis's unchecked exceptions.
     */
    boolean setDeployStatus(@Param("preconfigId") String preconfigId, @Param("deviceId") String deviceId, @Param("status") String status);
    
    boolean setDeployStatusReportTime(@Param("preconfigId") String preconfigId, @Param("deviceId") String deviceId, @Param("reportTime") Date reportTime);

    int addDeployStatus(@Param("preconfigId") String preconfigId, @Param("deviceId") String deviceId, @Param("status") String status) throws SQLException;

    int setDeployStatusByGroup(@Param("preconfigId") String preconfigId, @Param("status") String status, @Param("groupId") Long groupId) throws SQLException;

    boolean deleteDeployStatus(@Param("preconfigId") String preconfigId) throws SQLException;

    /**
     * Receives the same batched Long arrays as deletePreconfigGroupMappingByGroup, bound under the
     * same name "deviceGroupList".
     */
    boolean deleteDeployStatusByGroup(@Param("deviceGroupList") Long[] groupList) throws SQLException;

    int checkExistServiceConfig(@Param("service") DeviceServiceConf serviceConfig) throws SQLException;

    List<Map<String, Object>> getDeployStatusByPreconfigId(@Param("preconfigId") String preconfigId) throws SQLException;

    Map<String, Object> getDeployStatusByDeviceId(@Param("deviceId") String deviceId) throws SQLException;

    boolean deletePreconfigFromDevice(String deviceId);
}
