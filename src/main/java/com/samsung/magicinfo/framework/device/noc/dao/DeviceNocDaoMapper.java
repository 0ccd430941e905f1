/*
 * Declares the MyBatis mapper behind DeviceNocDao: each method stands for a mapped statement, and
 * each @Param string is the name that statement uses for the argument, whatever the Java parameter
 * is called.
 */
package com.samsung.magicinfo.framework.device.noc.dao;

import com.samsung.magicinfo.framework.device.noc.entity.DeviceBasic;
import com.samsung.magicinfo.framework.device.noc.entity.DeviceGeneral;
import com.samsung.magicinfo.framework.device.noc.entity.NocHistory;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface DeviceNocDaoMapper {

    public DeviceBasic getDeviceInfo(@Param("deviceId") String deviceID) throws SQLException;

    public List<DeviceBasic> getDeviceInfoList(@Param("pageSize") int pageSize, @Param("startPos") int startPos) throws SQLException;

    public List<DeviceGeneral> getDeviceInfoListByDeviceId(@Param("deviceIdList") String[] ids) throws SQLException;

    public int getDeviceCount() throws SQLException;

    public List<String> getDeviceIdList(@Param("pageSize") Integer pageSize, @Param("startPos") Integer startPos) throws SQLException;

    public List<DeviceBasic> getDeviceBasicListByUpdateTime(@Param("startPos") int startPos,  @Param("pageSize") int pageSize) throws SQLException;

    public List<Map> getDeviceGroupListForNOC() throws SQLException;

    public int updateNocUpdateOnGroupToFalse() throws SQLException;

    public int updateNocUpdateOnGroup(@Param("groupIds") Long[] groupIds, @Param("status") Boolean check_noc) throws SQLException;

    public List<String> getDeviceKeepaliveChanged() throws SQLException;

    public Boolean isNocSupportGroup(@Param("groupId") Long group_id) throws SQLException;

    public Boolean isNocSupportGroupByDeviceId(@Param("deviceId") String device_id) throws SQLException;

    /**
     * The whole NocHistory is bound under the name noc, so the mapped insert reads its fields as
     * properties of noc, including the id that DeviceNocDao sets first.
     */
    public Boolean addNocEventHistory(@Param("noc") NocHistory nocHistory) throws SQLException;

}
