/*
 * Gives callers typed access to device, device-group and NOC history data through MyBatis. Each
 * public method passes its arguments unchanged to the DeviceNocDaoMapper from getMapper() and
 * returns the result as is, with SQLException reaching the caller. addNocEventHistory is the one
 * exception: it draws an id from SequenceDB and stores it on the history object before the insert.
 */
package com.samsung.magicinfo.framework.device.noc.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.device.noc.entity.DeviceBasic;
import com.samsung.magicinfo.framework.device.noc.entity.DeviceGeneral;
import com.samsung.magicinfo.framework.device.noc.entity.NocHistory;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class DeviceNocDao extends SqlSessionBaseDao<DeviceNocDaoMapper> {

    Logger logger = LoggingManagerV2.getLogger(DeviceNocDao.class);

    public DeviceNocDao() {
    }

    /**
     * Passes the supplied SqlSession up to SqlSessionBaseDao; the no-argument constructor leaves
     * the choice of session entirely to the base class.
     */
    public DeviceNocDao(SqlSession session) {
        super(session);
    }

    public DeviceBasic getDeviceInfo(String deviceID) throws SQLException {
        return getMapper().getDeviceInfo(deviceID);
    }

     public List<DeviceBasic> getDeviceInfoList(int pageSize, int startPos) throws SQLException {
         return getMapper().getDeviceInfoList(pageSize, startPos);
     }

     public int getDeviceCount() throws SQLException{
         return getMapper().getDeviceCount();
     }


    public List<String> getDeviceIdList(Integer pageSize, Integer startPos) throws SQLException {
        return getMapper().getDeviceIdList(pageSize, startPos);
    }

    /**
     * Returns DeviceGeneral rows rather than DeviceBasic; the id array reaches the mapped
     * statement under the name deviceIdList.
     */
    public List<DeviceGeneral> getDeviceInfoListByDeviceId(String[] ids) throws SQLException {
         return getMapper().getDeviceInfoListByDeviceId(ids);
     }

     public List<DeviceBasic> getDeviceBasicListByUpdateTime(int startPos, int pageSize) throws SQLException{
         return getMapper().getDeviceBasicListByUpdateTime(startPos, pageSize);
     }

     public List<Map> getDeviceGroupListForNOC() throws SQLException{
         return getMapper().getDeviceGroupListForNOC();
     }

     public int updateNocUpdateOnGroupToFalse() throws SQLException{
         return getMapper().updateNocUpdateOnGroupToFalse();
     }

     public int updateNocUpdateOnGroup(Long[] groupIds, Boolean bool) throws SQLException{
         return getMapper().updateNocUpdateOnGroup(groupIds, bool);
     }

     public List<String> getDeviceKeepaliveChanged() throws SQLException{
         return getMapper().getDeviceKeepaliveChanged();
     }

     public Boolean isNocSupportGroup(Long groupId) throws SQLException{
         return getMapper().isNocSupportGroup(groupId);
     }

     /**
      * The id comes from the sequence named MI_NOC_INFO_HISTORY and is set on the caller's object
      * before the mapper call so the insert can read it; the object keeps that id after return.
      */
     public Boolean addNocEventHistory(NocHistory nocHistory) throws SQLException {
         long seq = SequenceDB.getNextValue("MI_NOC_INFO_HISTORY");
         nocHistory.setId(seq);
         return getMapper().addNocEventHistory(nocHistory);
     }

     public Boolean isNocSupportGroupByDeviceId(String deviceId) throws SQLException{
         return getMapper().isNocSupportGroupByDeviceId(deviceId);
     }




}
