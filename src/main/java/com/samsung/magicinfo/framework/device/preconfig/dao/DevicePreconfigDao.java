/*
 * Reads and writes device preconfiguration data through a MyBatis mapper: preconfig records, their
 * software and service settings, group mappings and per-device deployment status. Nearly every
 * method forwards one call to getMapper() from SqlSessionBaseDao. getPreconfigList combines a page
 * query with a count query into a PagedListInfo. The two group-based deletes split large id arrays
 * into several mapper calls.
 */
package com.samsung.magicinfo.framework.device.preconfig.dao;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceServiceConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSoftwareConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.preconfig.entity.DevicePreconfig;
import com.samsung.magicinfo.framework.device.warningRule.dao.DeviceWarningRuleDao;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class DevicePreconfigDao extends SqlSessionBaseDao<DevicePreconfigDaoMapper> {
    Logger logger = LoggingManagerV2.getLogger(DeviceWarningRuleDao.class);

    public DevicePreconfigDao() {
        super();
    }

    /**
     * Hands the caller's session to SqlSessionBaseDao.
     */
    public DevicePreconfigDao(SqlSession session) {
        super(session);
    }

    public PagedListInfo getPreconfigList(Map condition) throws SQLException {
        // The condition map must carry a SelectCondition under key "condition". Another type
        // throws ClassCastException, and a missing key passes null to both queries.
        SelectCondition condObj = (SelectCondition) condition.get("condition");

        List<DevicePreconfig> pgList = getMapper().getPreconfigList(condObj);

        // The count uses the same condition as the page query, so the total reflects the filter
        // rather than the page size.
        int totalCnt = getMapper().getPreconfigListTotalCount(condObj);

        PagedListInfo pgListInfo = new PagedListInfo(pgList, totalCnt);

        return pgListInfo;
    }

    public int addDevicePreconfigInfo(DevicePreconfig preconfig) throws SQLException {
        return getMapper().addDevicePreconfigInfo(preconfig);
    }

    public DevicePreconfig getPreconfigInfo(String preconfigId) throws SQLException {
        return getMapper().getPreconfigInfo(preconfigId);
    }

    public DevicePreconfig getPreconfigInfoByDeviceId(String deviceId) throws SQLException {
        return getMapper().getPreconfigInfoByDeviceId(deviceId);
    }

    public boolean deletePreconfig(String[] preconfigIdList) throws SQLException {
        return getMapper().deletePreconfig(preconfigIdList);
    }

    public int addPreconfigGroupMapping(Map<String, Object> map) throws SQLException {
        return getMapper().addPreconfigGroupMapping(map);
    }

    public boolean updatePreconfigInfo(DevicePreconfig preconfig) throws SQLException {
        return getMapper().updatePreconfigInfo(preconfig);
    }

    public int addSoftwareConfig(DeviceSoftwareConf service) throws SQLException {
        return getMapper().addSoftwareConfig(service);
    }

    public int addServiceConfig(DeviceServiceConf service) throws SQLException {
        return getMapper().addServiceConfig(service);
    }

    public boolean updateServiceConfig(DeviceServiceConf service) throws SQLException {
        return getMapper().updateServiceConfig(service);
    }

    public List<DeviceSoftwareConf> getSoftwareConfigInfo(String preconfigId) throws SQLException {
        return getMapper().getSoftwareConfigInfo(preconfigId);
    }

    public List<DeviceServiceConf> getServiceConfigInfo(String preconfigId) throws SQLException {
        return getMapper().getServiceConfigInfo(preconfigId);
    }

    public boolean deleteSoftwareConfig(String preconfigId) throws SQLException {
        return getMapper().deleteSoftwareConfig(preconfigId);
    }

    public boolean deleteServiceConfig(String preconfigId) throws SQLException {
        return getMapper().deleteServiceConfig(preconfigId);
    }

    public boolean setDeployStatus(String preconfigId, String deviceId, String status) {
        // Returns false without a query when either id is null; a null status is still passed
        // through.
        if ((preconfigId == null) || (deviceId == null)) {
            return false;
        }
        return getMapper().setDeployStatus(preconfigId, deviceId, status);
    }

    /**
     * Unlike setDeployStatus, performs no null check on the ids before querying.
     */
    public boolean setDeployStatusReportTime(String preconfigId, String deviceId, Date date) {
        return getMapper().setDeployStatusReportTime(preconfigId, deviceId, date);
    }

    public boolean deletePreconfigGroupMapping(String preconfigId) throws SQLException {
        return getMapper().deletePreconfigGroupMapping(preconfigId);
    }

    // deletes in batches of at most 699 group ids per statement
    public boolean deletePreconfigGroupMappingByGroup(Long[] deviceGroupList) throws SQLException {
        int batchSize = 699;
        // Worked example: 1500 ids give ceil(1500/699) = 3 batches covering indexes 0–698,
        // 699–1397 and 1398–1499, the last holding 102 ids. An empty array gives 0 batches and
        // returns true; a null array throws NullPointerException.
        int totalBatches = (int) Math.ceil((double) deviceGroupList.length / batchSize);
        boolean isExecuted = true;
        for (int i = 0; i < totalBatches; i++) {
            int start = i * batchSize;
            int end = Math.min(start + batchSize, deviceGroupList.length);
            Long[] batch = new Long[end - start];
            System.arraycopy(deviceGroupList, start, batch, 0, end - start);
            // A failed batch only marks the result false; later batches are still sent, so a false
            // return can mean only some groups were removed.
            if(!getMapper().deletePreconfigGroupMappingByGroup(batch)) 
            	isExecuted = false;
        }
        return isExecuted;
    }

    public int addDeployStatus(String preconfigId, String deviceId, String status) throws SQLException {
        return getMapper().addDeployStatus(preconfigId, deviceId, status);
    }

    public int setDeployStatusByGroup(String preconfigId, String status, Long groupId) throws SQLException {
        return getMapper().setDeployStatusByGroup(preconfigId, status, groupId);
    }

    public boolean deleteDeployStatus(String preconfigId) throws SQLException {
        return getMapper().deleteDeployStatus(preconfigId);
    }

    public List<Map<String, Object>> getGroupMappingByPreconfig(String preconfigId) throws SQLException {
        return getMapper().getGroupMappingByPreconfig(preconfigId);
    }

    public int checkExistServiceConfig(DeviceServiceConf service) throws SQLException {
        return getMapper().checkExistServiceConfig(service);
    }

    // deletes in batches of at most 699 group ids per statement
    public boolean deleteDeployStatusByGroup(Long[] deviceGroupList) throws SQLException {
        int batchSize = 699;
        // Same batching as deletePreconfigGroupMappingByGroup: for example, 700 ids run as one
        // call of 699 and one of 1.
        int totalBatches = (int) Math.ceil((double) deviceGroupList.length / batchSize);
        boolean isExecuted = true;
        for (int i = 0; i < totalBatches; i++) {
            int start = i * batchSize;
            int end = Math.min(start + batchSize, deviceGroupList.length);
            Long[] batch = new Long[end - start];
            System.arraycopy(deviceGroupList, start, batch, 0, end - start);
            // Every batch runs, and any false result makes the whole call return false.
            if(!getMapper().deleteDeployStatusByGroup(batch)) 
            	isExecuted = false;
        }
        return isExecuted;
    }

    public List<Map<String, Object>> getDeployStatusByPreconfigId(@Param("preconfigId") String preconfigId) throws SQLException {
        return getMapper().getDeployStatusByPreconfigId(preconfigId);
    }

    public Map<String, Object> getDeployStatusByDeviceId(@Param("deviceId") String deviceId) throws SQLException {
        return getMapper().getDeployStatusByDeviceId(deviceId);
    }

    public boolean deletePreconfigFromDevice(String deviceId){
        return getMapper().deletePreconfigFromDevice(deviceId);
    }
}
