/*
 * Declares the MyBatis mapper for per-device system setup records, time zone map lists, device tag
 * links and download server mappings. MyBatis binds each method to the statement with the same id
 * and passes each argument under its @Param key, so renaming a method or a key must be matched in
 * the statement. Several queries return untyped Map rows whose keys are the columns the statement
 * selects.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ftpserver.entity.DownloadServerEntity;
import org.apache.ibatis.annotations.Param;

public interface DeviceSystemSetupConfDaoMapper {

    /**
     * Yields null when no row matches the device id; MyBatis throws if more than one row comes
     * back for this single-object return.
     */
    DeviceSystemSetupConf getDeviceSystemSetupConf(@Param("device_id") String device_id) throws java.sql.SQLException;
    List<Map> getTimeZoneMapList1(@Param("time_zone_version") String time_zone_version) throws java.sql.SQLException;
    List<Map> getTimeZoneMapList2(@Param("time_zone_version") String time_zone_version) throws java.sql.SQLException;
    
    List<Map> getTimeZoneMapListTimeGap1(@Param("time_zone_version") String time_zone_version, @Param("time_gap") String time_gap) throws java.sql.SQLException;
    List<Map> getTimeZoneMapListTimeGap2(@Param("time_zone_version") String time_zone_version, @Param("time_gap") String time_gap) throws java.sql.SQLException;
    
    List<Map> getTimeZoneMapList2_1(@Param("time_zone_version") String time_zone_version) throws java.sql.SQLException;
    List<Map> getTimeZoneMapList2_2(@Param("time_zone_version") String time_zone_version) throws java.sql.SQLException; 

    /**
     * The _1 form has its result mapped to boolean and the _2 form returns it as an int; both take
     * the index as a String.
     */
    boolean isExistTimeZoneIndex_1(@Param("index") String index) throws java.sql.SQLException;
    int isExistTimeZoneIndex_2(@Param("index") String index) throws java.sql.SQLException;

    /**
     * Takes the same three arguments as the count method below, so a page and its total agree only
     * when both receive the same maps and condition.
     */
    List<DeviceSystemSetupConf> getDeviceSystemSetupConfList(@Param("map") Map<String, Object> ldapInfoMap, @Param("condition") SelectCondition condition, @Param("constants") Map<String, Object> constants) throws java.sql.SQLException;
    int getDeviceSystemSetupConfListCount(@Param("map") Map<String, Object> ldapInfoMap, @Param("condition") SelectCondition condition, @Param("constants") Map<String, Object> constants) throws java.sql.SQLException;
    List<DeviceSystemSetupConf> getDeviceSystemSetupConfFilterList(@Param("map") Map<String, Object> ldapInfoMap) throws java.sql.SQLException;
    int setDeviceSystemSetupConf(@Param("info") DeviceSystemSetupConf info)  throws java.sql.SQLException;
    
    int isExistTimeZoneMapList(@Param("time_zone_version") String time_zone_version) throws java.sql.SQLException;
    int isExistTimeZoneMapListNew(@Param("time_zone_version") String time_zone_version) throws java.sql.SQLException;
    int setNewTimeZoneList(@Param("id") String id, @Param("key") String key, @Param("day_night_saving") boolean day_night_saving, @Param("time_zone_version") String time_zone_version) throws java.sql.SQLException;
    
    /**
     * Tag links are removed per device: the _zero forms take only the device id, while
     * deleteDeviceTag also takes one tag id as an int, unlike setDeviceTag which takes Long ids.
     */
    int deleteDeviceTag_zero(@Param("deviceId") String device_id) throws java.sql.SQLException;
    int deleteDeviceVarTag_zero(@Param("deviceId") String device_id) throws java.sql.SQLException;
    int deleteDeviceTag(@Param("deviceId") String device_id, @Param("tagId") int tag_id) throws java.sql.SQLException;
    /**
     * isVarTag is a boxed Boolean, so a null value reaches the statement as is; the same flag
     * filters getDeviceTag.
     */
    int setDeviceTag(@Param("deviceId") String device_id, @Param("tagId") Long tag_id, @Param("tagConditionId") Long tag_condition_id, @Param("isVarTag") Boolean isVarTag) throws java.sql.SQLException;
    List<Map> getDeviceTag(@Param("deviceId") String device_id, @Param("isVarTag") Boolean isVarTag) throws java.sql.SQLException;
    List<DownloadServerEntity> getDnServerMappingList(@Param("deviceId") String device_id) throws java.sql.SQLException;

    String getDaylightSavingSubInfo(@Param("deviceId") String deviceId) throws SQLException;
    String getSwitchTimefromDevice(@Param("deviceId") String deviceId) throws SQLException;
    
    List<DeviceSystemSetupConf> getListDeviceSystemSetupConf(@Param("deviceIds") List<String> deviceIds) throws java.sql.SQLException;
    
    List<Map> getTimezoneList() throws java.sql.SQLException;

    /**
     * Unlike setDeviceSystemSetupConf, which returns the affected row count, this returns a
     * boolean that MyBatis sets true when at least one row changed.
     */
    boolean setDeviceSystemSetupConfWithEmpty(@Param("info") DeviceSystemSetupConf info) throws java.sql.SQLException;
    
}
