/*
 * Stores and reads display devices through a MyBatis mapper (DeviceDaoMapper, supplied by
 * SqlSessionBaseDao) and keeps the per-device cache in DBCacheUtils in step with the writes it
 * makes. Writes with several steps open their own session with openNewSession(false), run several
 * mapper calls, then commit or roll back together and close the session in finally.
 * Single-statement methods call getMapper() directly. Device reads try the cache first and go to
 * the database when the cache throws. List queries turn a condition object into group lists,
 * expiration-day counts and tag ids, split large group lists into partitions, and return rows and
 * totals in PagedListInfo.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.google.common.collect.Lists;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.constants.GroupConstants;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DBCacheUtils;
import com.samsung.common.utils.DaoTools;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.alarmRule.entity.AlarmRule;
import com.samsung.magicinfo.framework.device.alarmRule.manager.AlarmRuleManager;
import com.samsung.magicinfo.framework.device.alarmRule.manager.AlarmRuleManagerImpl;
import com.samsung.magicinfo.framework.device.constants.DeviceConstants;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceGeneralSearch;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.manager.DeviceGeneralSearchInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.manager.DeviceGeneralSearchInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.BackupPlayEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceCode;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceLogCollectEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceLoopOutEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMemo;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceModel;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMonitoring;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSboxResource;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTag;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DisasterAlertStatusEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.RmMonitoring;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SimpleDisasterAlertStatusEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfo;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManager;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManagerImpl;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayoutMonitor;
import com.samsung.magicinfo.framework.monitoring.dao.DownloadStatusDAO;
import com.samsung.magicinfo.framework.monitoring.entity.ClientFaultEntity;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfo;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfoImpl;
import com.samsung.magicinfo.framework.scheduler.dao.MessageInfoDAO;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.ServerDeviceReportEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.constants.CommonConstants;
import com.samsung.magicinfo.rms.model.DeviceFilter;

import java.io.File;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

/**
 * Each public operation either runs one statement on the base-class mapper or opens a
 * non-auto-commit session that it must close itself. Several private overloads take a SqlSession
 * so their statements join the caller's transaction, and fall back to getMapper() when that
 * session is null.
 */
public class DeviceDao extends SqlSessionBaseDao<DeviceDaoMapper> {
    /**
     * Logger used by every method here; failures that are caught and swallowed can only be seen
     * through it.
     */
    Logger              logger = LoggingManagerV2.getLogger(DeviceDao.class);

    public DeviceDao() {}

    public DeviceDao(SqlSession session) {
        super(session);
    }

    /**
     * Registers a new device by inserting the device row and mapping it to the non-approval group
     * in one transaction, then writing it to the cache once the commit is done. A null device, or
     * a false from either insert, rolls back and returns false. An SQLException rolls back and is
     * rethrown. The session is closed in every case.
     */
    public boolean addDevice(Device device) throws SQLException {
        SqlSession session = openNewSession(false);
        DeviceDaoMapper mapper = getMapper(session);
        try {
            // This check runs after the session is opened, so the null path still rolls back and
            // closes the session in finally.
            if (device == null) {
                logger.error("error because of null device");
                session.rollback();
                return false;
            }

            if (!mapper.addDevice(device)) {
                session.rollback();
                return false;
            }

            // A new device always starts in the non-approval group. The device row and its mapping
            // commit together or not at all.
            if (!mapper.addDeviceGroupMapping(GroupConstants.NON_APPROVAL_GROUP_ID, device.getDevice_id())) {
                session.rollback();
                return false;
            }

            session.commit();

            // Caching only after the commit means the cache never holds a device whose insert was
            // rolled back.
            if (device != null) {
                DBCacheUtils.setDevice(device, device.getDevice_id());
            }
        } catch (SQLException e) {
            session.rollback();
            throw e;
        } finally {
            session.close();
        }
        return true;
    }

    /**
     * Inserts a device without the group mapping that addDevice adds, then commits and caches it.
     * A false insert rolls back and returns false.
     */
    public boolean addChildDevice(Device device) throws SQLException {
        SqlSession session = openNewSession(false);
        DeviceDaoMapper mapper = getMapper(session);
        try {

            if (!mapper.addDevice(device)) {
                session.rollback();
                return false;
            }

            session.commit();

            if (device != null) {
                DBCacheUtils.setDevice(device, device.getDevice_id());
            }
        } catch (SQLException e) {
            session.rollback();
            throw e;
        } finally {
            session.close();
        }
        return true;
    }

    /**
     * Bulk form. Inserts the devices in sublists of 30 inside one session, so one failed batch
     * rolls back all of them. For 65 devices the sublists are [0,30), [30,60) and [60,65). Every
     * device is cached, but only after the commit.
     */
    public boolean addChildDevice(List<Device> devices) throws SQLException {
        SqlSession session = openNewSession(false);
        DeviceDaoMapper mapper = getMapper(session);
        try {
            int batchSize = 30;
            boolean isExecuted = true;
            // Every batch runs even after one fails; isExecuted only records the failure so the
            // rollback below can happen.
            for (int i = 0; i < devices.size(); i = i + batchSize) {
                if (!mapper.addDeviceList(devices.subList(i, Math.min(i + batchSize, devices.size())))) {
                    isExecuted = false;
                }
            }

            if (!isExecuted) {
                session.rollback();
                return false;
            }

            session.commit();

            if (devices != null) {
                for (Device device : devices) {
                    DBCacheUtils.setDevice(device, device.getDevice_id());
                }
            }
            return true;
        } catch (SQLException e) {
            session.rollback();
            throw e;
        } finally {
            session.close();
        }
    }

    /**
     * Session-bound variant used by addDeviceOperationInfo, so the mapping joins that transaction.
     */
    private boolean addDeviceGroupMapping(int parentGroupId, String deviceId, SqlSession session) throws SQLException {
        return getMapper(session).addDeviceGroupMapping(parentGroupId, deviceId);
    }

    /**
     * Runs on the base-class mapper rather than inside any session opened in this class.
     */
    public boolean addDeviceGroupMapping(int parentGroupId, String deviceId) throws SQLException {
        return getMapper().addDeviceGroupMapping(parentGroupId, deviceId);
    }

    /**
     * Maps many devices to one group in sublists of 699 ids; 1500 ids run as 699, 699 and 102. It
     * uses getMapper() and no rollback. Every batch runs, and the result is false if any batch
     * returned false.
     */
    public boolean addDeviceGroupMapping(int parentGroupId, List<String> deviceIdList) throws SQLException {
        int batchSize = 699;
        boolean isExecuted = true;
        for (int i = 0; i < deviceIdList.size(); i = i + batchSize) {
            if (!getMapper().addDeviceGroupMappingList(parentGroupId, deviceIdList.subList(i, Math.min(i + batchSize, deviceIdList.size())))) {
                isExecuted = false;
            }
        }

        return isExecuted;
    }

    public boolean addDeviceModel(DeviceModel deviceModel) throws SQLException {
        return getMapper().addDeviceModel(deviceModel);
    }


    /**
     * Creates a device in three steps inside one transaction: the operation-info row, the
     * non-approval group mapping, then the display row. A false from any step rolls back all
     * three. addDeviceDisplay returns false when a display row already exists, so an existing
     * display row also aborts the insert. The cache is updated only after the commit.
     */
    public boolean addDeviceOperationInfo(Device device) throws SQLException {
        SqlSession session = openNewSession(false);
        try {

            if (!getMapper(session).addDeviceOperationInfo(device)) {
                session.rollback();
                return false;
            }

            if (!addDeviceGroupMapping(GroupConstants.NON_APPROVAL_GROUP_ID, device.getDevice_id(), session)) {
                session.rollback();
                return false;
            }

            if (!addDeviceDisplay(device.getDevice_id(), session)) {
                session.rollback();
                return false;
            }

            session.commit();
            DBCacheUtils.setDevice(device, device.getDevice_id());
        } catch (SQLException e) {
            session.rollback();
            throw e;
        } finally {
            session.close();
        }
        return true;
    }

    /**
     * Stores the unapproved group code for one device. The cache is not touched.
     */
    public boolean setUnapprovedGroupCode(String deviceId, Long unapprovedGroupCode) throws SQLException {
        return getMapper().setUnapprovedGroupCode(deviceId, unapprovedGroupCode);
    }

    /**
     * Stores a device's video-wall layout position. The numeric fields arrive as strings and are
     * parsed with Integer.parseInt for the database map and Long.parseLong for the cache. A
     * non-numeric or null value throws NumberFormatException before anything is written.
     */
    public boolean addVwtInfo(VwlLayoutMonitor vwlLayoutMonitor, String deviceId) throws SQLException {
        String position_x = vwlLayoutMonitor.getPosition_x();
        String position_y = vwlLayoutMonitor.getPosition_y();
        String panel_width = vwlLayoutMonitor.getPanel_width();
        String panel_height = vwlLayoutMonitor.getPanel_height();
        String angle = vwlLayoutMonitor.getAngle();
        String bezel_leftright = vwlLayoutMonitor.getBezel_leftright();
        String bezel_topbottom = vwlLayoutMonitor.getBezel_topbottom();
        String vwt_id = vwlLayoutMonitor.getVwt_id();
        String map_id = vwlLayoutMonitor.getMap_id();

        // The map keys must match the parameter names the mapper statement reads. deviceId goes
        // into the map and is also passed as a separate argument.
        Map<String, Object> vwl = new HashMap<String, Object>();
        vwl.put("position_x", Integer.parseInt(position_x));
        vwl.put("position_y", Integer.parseInt(position_y));
        vwl.put("panel_width", Integer.parseInt(panel_width));
        vwl.put("panel_height", Integer.parseInt(panel_height));
        vwl.put("angle", Integer.parseInt(angle));
        vwl.put("vwt_id", vwt_id);
        vwl.put("bezel_leftright", Integer.parseInt(bezel_leftright));
        vwl.put("bezel_topbottom", Integer.parseInt(bezel_topbottom));
        vwl.put("map_id", map_id);
        vwl.put("deviceId", deviceId);

        int cnt = getMapper().addVwtInfo(vwl, deviceId);

        // Only when rows were written is a Device carrying just the id and layout fields passed to
        // the cache.
        if (cnt > 0) {
            Device device = new Device();
            device.setDevice_id(deviceId);
            device.setPosition_x(Long.parseLong(position_x));
            device.setPosition_y(Long.parseLong(position_y));
            device.setWidth(Long.parseLong(panel_width));
            device.setHeight(Long.parseLong(panel_height));
            device.setAngle(Long.parseLong(angle));
            device.setBezel_leftright(Long.parseLong(bezel_leftright));
            device.setBezel_topbottom(Long.parseLong(bezel_topbottom));
            device.setVwt_id(vwt_id);
            device.setMap_id(map_id);
            DBCacheUtils.setDevice(device, deviceId);
        }
        return cnt > 0;
    }

    /**
     * Deletes the layout row. If a row was removed, it writes zeros and empty ids for the same
     * layout fields to the cache.
     */
    public boolean deleteVwtInfo(String deviceId) throws SQLException {
        int cnt = getMapper().deleteVwtInfo(deviceId);

        if (cnt > 0) {
            Device device = new Device();
            device.setDevice_id(deviceId);
            device.setPosition_x(Long.valueOf(0L));
            device.setPosition_y(Long.valueOf(0L));
            device.setWidth(Long.valueOf(0L));
            device.setHeight(Long.valueOf(0L));
            device.setAngle(Long.valueOf(0L));
            device.setBezel_leftright(Long.valueOf(0L));
            device.setBezel_topbottom(Long.valueOf(0L));
            device.setMap_id("");
            device.setVwt_id("");
            DBCacheUtils.setDevice(device, deviceId);
        }
        return cnt > 0;
    }

    /**
     * Decrements the stored device total of a group and of each ancestor from getPgorupIdLIsts,
     * recursing on each P_GROUP_ID inside the caller's session. For a device in group 12 whose
     * parent is 5, group 12 drops by one, then the recursion drops group 5, and so on up the tree
     * until a group returns no parent rows. Each level subtracts one.
     */
    public void removeDeviceTotalCount(SqlSession sqlSession, long groupId, int count) throws SQLException {
        // Reading and writing through the caller's session keeps this change inside that caller's
        // transaction, so a rollback in deleteDevice also undoes it.
        long curCount = getMapper(sqlSession).getDeviceTotalCount(groupId);
        getMapper(sqlSession).setDeviceTotalCount(groupId, curCount - 1);
        List<Map> pgroupIdLists = getPgorupIdLIsts(sqlSession, groupId);

        if (pgroupIdLists != null) {
            for (int i = 0; i < pgroupIdLists.size(); i++) {
                long pGroupId = (Long)pgroupIdLists.get(i).get("P_GROUP_ID");
                removeDeviceTotalCount(sqlSession, pGroupId, count);
            }
        }
    }

    /**
     * Same upward decrement as the session form, but every read and write goes through getMapper()
     * instead of a caller's session.
     */
    public void removeDeviceTotalCount(long groupId, int count) throws SQLException {
        long curCount = getMapper().getDeviceTotalCount(groupId);
        getMapper().setDeviceTotalCount(groupId, curCount - 1);
        List<Map> pgroupIdLists = getPgorupIdLIsts(groupId);

        if (pgroupIdLists != null) {
            for (int i = 0; i < pgroupIdLists.size(); i++) {
                long pGroupId = (Long)pgroupIdLists.get(i).get("P_GROUP_ID");
                removeDeviceTotalCount(pGroupId, count);
            }
        }
    }

    /**
     * Deletes only the device row. Group mappings, child devices and the cache are left as they
     * are, unlike deleteDevice.
     */
    public boolean deleteDeviceData(String deviceId) throws SQLException {
        return getMapper().deleteDevice(deviceId);
    }

    /**
     * Removes a device completely inside one session. It decrements group totals and deletes the
     * group mapping, the device row and child devices. It refreshes group priority, clears clock,
     * holiday and timer rows, drops schedule and message mappings if the group became empty,
     * deletes deploy and download status rows, then commits. The cache entry is removed before the
     * commit. After the session closes, three steps each run in their own try, so their failures
     * are only logged: the download-status cache, default-program deployment and external NOC
     * deletion.
     */
    public boolean deleteDevice(String deviceId) throws SQLException {
        boolean result = false;
        boolean deleteDeviceGroupMappingFlag = false;
        boolean deleteDeviceFlag = false;
        SqlSession session = openNewSession(false);
        DownloadStatusDAO downloadStatusDAO = new DownloadStatusDAO(session);
        String groupId = "";
        List<ProgramEntity> deployDefaultPrograms;
        try {
            // The group id is read first because the mapping is deleted below. It is used later
            // for the empty-group check and the NOC lookup. A null or non-numeric id makes
            // Long.valueOf throw, and the generic catch turns that into a rollback and a false
            // result.
            groupId = getDeviceGroupIdByDeviceId(session, deviceId);
            removeDeviceTotalCount(session, Long.valueOf(groupId).longValue(), 1);

            // Read again while the mapping still exists. This value drives the priority refresh
            // once the device is gone.
            String beforeDeleteGroupId = getDeviceGroupIdByDeviceId(session, deviceId);

            deleteDeviceGroupMappingFlag = getMapper(session).deleteDeviceGroupMappingByDeviceId(deviceId);
            deleteDeviceFlag = getMapper(session).deleteDevice(deviceId);
            // Child devices are removed in the same session, so they disappear together with their
            // parent or not at all.
            deleteChildDevice(deviceId, session);

            // Thrown as a RuntimeException, so it reaches the generic catch: the transaction rolls
            // back and the method returns false instead of throwing.
            if (!deleteDeviceGroupMappingFlag || !deleteDeviceFlag) {
                throw new RuntimeException("[DeviceDao] cannot delete deviceGroup or a device");
            }

            // Recomputes priority for the group the device left. The default programs it returns
            // are deployed only after the commit, outside the session.
            deployDefaultPrograms = DeviceUtils.refreshPriorityByDeviceType(Long.valueOf(Long.parseLong(beforeDeleteGroupId)), null, session);

            getMapper(session).deleteDeviceClock(deviceId);
            getMapper(session).deleteDeviceHoliday(deviceId);
            getMapper(session).deleteDeviceTimer(deviceId);

            logger.error("[Device Update]-Delete Device deviceId: " + deviceId);

            DBCacheUtils.deleteDeviceEntities(deviceId);

            Long deviceGroupId = Long.parseLong(groupId);
            // When the device was the last one in its group, that group's schedule and message
            // mappings are deleted in the same transaction.
            if (getMapper(session).getDeviceCountBygroupId(deviceGroupId) <= 0) {
                ScheduleInfoDAO scheduleInfoDao = new ScheduleInfoDAO(session);
                scheduleInfoDao.deleteDeviceGroupMappingByDeviceGroupId(session, Long.valueOf(deviceGroupId));

                MessageInfoDAO messageInfoDAO = new MessageInfoDAO(session);
                messageInfoDAO.deleteMessageByDeviceGroupId(session, Long.valueOf(deviceGroupId));
            }

            downloadStatusDAO.deleteScheduleDeployStatusByDeviceId(session, deviceId);

            downloadStatusDAO.deleteAllDownloadStatusByDeviceId(session, deviceId);


            session.commit();
            result = true;
        } catch (SQLException se) {
            session.rollback();
            logger.error("SQLException : deleteDevice - " + deviceId, se);
            throw se;
        } catch (Exception e) {
            session.rollback();
            logger.error("Exception : deleteDevice - " + deviceId, e);
            return false;
        } finally {
            session.close();
        }

        // Runs after commit and close, so a failure here cannot undo the database delete.
        try {
            DownloadStatusInfo downloadStatusInfo = DownloadStatusInfoImpl.getInstacne();
            downloadStatusInfo.deleteDownloadStatusInCache(deviceId);
        } catch (Exception e) {
            logger.error("Download Status Cache Delete Error.");
        }

        // deployDefaultPrograms is always assigned at this point, because both catch branches
        // above leave the method.
        try {
            if (CollectionUtils.isNotEmpty(deployDefaultPrograms)) {
                ScheduleAdminInfo scheduleAdminInfo = ScheduleAdminInfoImpl.getInstance();
                scheduleAdminInfo.deployDefaultPrograms(deployDefaultPrograms);
            }
        } catch (Exception e) {
            logger.error("[DeviceDao] fail to deploy default program to " + deployDefaultPrograms.toString());
        }
        try {
            // Deletion on the external side happens only when NOC support is on and the device's
            // former group supports it. groupId still holds the value read before the delete.
            if (DeviceUtils.isSupportNOC()) {
                DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();
                boolean nocGroup = nocDao.isNocSupportGroup(Long.valueOf(groupId));
                if (nocGroup) {
                    DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
                    nocService.thingworxDeleteDevice(deviceId);
                }
            }
        } catch (Exception e) {
            logger.error("Exception : failed to delete device from thingworx. - " + deviceId, e);
        }

        return result;

    }

    /**
     * Unmaps a device from one group. The cache is not changed.
     */
    public boolean deleteDeviceGroupMapping(String deviceId, int groupId) throws SQLException {
        return getMapper().deleteDeviceGroupMapping(deviceId, groupId);
    }

    /**
     * Deletes a model together with its alarm rules and software records. If any device still uses
     * the model, SQLException is thrown before a session opens. Inside the session, an SQL failure
     * rolls back and is rethrown to the outer catch, which rolls back again and returns false.
     * Callers therefore get false, not an exception, for failures after the device check.
     */
    public boolean deleteDeviceModel(String deviceModelName) throws SQLException {
        List deviceList = getDeviceListByModelName(deviceModelName);
        if (deviceList != null && deviceList.size() > 0) {
            throw new SQLException("cannot delete model that included device(s).");
        }

        boolean ret = false;
        SqlSession session = null;
        try {
            session = openNewSession(false);
            try {

                // Rules and software are removed before the model row, within the same session.
                getMapper(session).deleteModelAndRule(deviceModelName);

                getMapper(session).deleteDeviceModelSoftware(deviceModelName);
            } catch (SQLException e) {
                session.rollback();
                throw e;
            }

            try {
                getMapper(session).deleteDeviceModel(deviceModelName);
            } catch (SQLException e) {
                session.rollback();
                throw e;
            }

            session.commit();
            ret = true;
        } catch (SQLException se) {
            ret = false;
            session.rollback();
            return ret;
        } finally {
            if (session != null) session.close();
        }
        return ret;
    }

    /**
     * Deletes several models in one session. For each name that no device uses, its alarm rules
     * and software are removed first, including their uploaded files. Then the whole name array is
     * passed to a single delete, and the session commits only if that delete returns true. Files
     * deleted along the way are not restored by a rollback.
     */
    public boolean deleteDeviceModels(String[] deviceModelNames) throws SQLException, ConfigException {
        SqlSession session = openNewSession(false);
        try {

            for (String deviceModelName : deviceModelNames) {
                // This device lookup uses getMapper(), not the session opened above.
                List<Device> deviceList = getDeviceListByModelName(deviceModelName);
                if (deviceList == null || deviceList.size() <= 0) {

                    deleteModelAndRule(deviceModelName, session);

                    deleteDeviceModelSoftware(deviceModelName, session);
                }
            }

            if (getMapper(session).deleteDeviceModels(deviceModelNames)) {
                session.commit();
                return true;
            } else {
                session.rollback();
                return false;
            }
        } catch (SQLException e) {
            session.rollback();
            throw e;
        } finally {
            session.close();
        }
    }

    /**
     * The mapper call returns the affected software as rows holding SOFTWARE_ID. For each row, the
     * software record is deleted through a SoftwareManager bound to the given session when there
     * is one. When that delete succeeds, the file under UPLOAD_HOME is removed if it exists.
     */
    private void deleteDeviceModelSoftware(String modelName, SqlSession session) throws SQLException, ConfigException {
        List<Map> list = null;
        if (session != null) {
            list = getMapper(session).deleteDeviceModelSoftware(modelName);
        } else {
            list = getMapper().deleteDeviceModelSoftware(modelName);
        }

        String topPath = CommonConfig.get("UPLOAD_HOME");

        SoftwareManager mgr = null;

        if (session != null) {
            mgr = SoftwareManagerImpl.getInstance(session);
        } else {
            mgr = SoftwareManagerImpl.getInstance();
        }

        for (Map map : list) {
            Software software = mgr.getSoftware((Long)map.get("SOFTWARE_ID"));
            if (mgr.deleteSoftware(software.getSoftware_id())) {
                // The path is the configured upload root plus the stored relative path, passed
                // through SecurityUtils.getSafeFile before use.
                File file = SecurityUtils.getSafeFile(topPath + File.separator + software.getFile_path());
                if (file.exists()) file.delete();
            }
        }
    }

    /**
     * Removes group mappings, then device rows, for every id in one session. Both calls must
     * return true to commit. Cache entries are deleted only after the commit.
     */
    public boolean deleteDevices(String[] deviceIdList) throws SQLException {
        SqlSession session = openNewSession(false);
        try {
            if (getMapper(session).deleteGroupDevices(deviceIdList) && getMapper(session).deleteDevices(deviceIdList)) {
                session.commit();

                for (String deviceId : deviceIdList) {
                    DBCacheUtils.deleteDeviceEntities(deviceId);
                }

                return true;
            } else {
                session.rollback();
                return false;
            }
        } catch (SQLException e) {
            session.rollback();
            throw e;
        } finally {
            session.close();
        }
    }

    /**
     * Does for alarm rules what deleteDeviceModelSoftware does for software. Rows carry RULE_ID,
     * and each rule is deleted through AlarmRuleManager, which is given the session's JDBC
     * connection when a session exists. When a rule is deleted, its file under UPLOAD_HOME is
     * removed.
     */
    private void deleteModelAndRule(String modelName, SqlSession session) throws SQLException, ConfigException {
        List<Map> list = null;
        if (session != null) {
            list = getMapper(session).deleteModelAndRule(modelName);
        } else {
            list = getMapper().deleteModelAndRule(modelName);
        }

        String topPath = CommonConfig.get("UPLOAD_HOME");
        AlarmRuleManager mgr;

        if (session != null) {
            mgr = AlarmRuleManagerImpl.getInstance(session.getConnection());
        } else {
            mgr = AlarmRuleManagerImpl.getInstance();
        }

        for (Map map : list) {
            AlarmRule rule = mgr.getAlarmRule((Long)map.get("RULE_ID"));
            if (mgr.delAlarmRule(rule.getRule_id())) {
                File file = SecurityUtils.getSafeFile(topPath + File.separator + rule.getFile_path());
                if (file.exists()) file.delete();
            }
        }
    }

    /**
     * Builds one page of approved devices. From the SelectCondition under key "condition" it works
     * out the group scope, an optional saved search, the expiration-day window and the tag ids. It
     * then runs a list query and a count query with the same arguments. The offset passed is
     * startPos - 1, so startPos 1 reads from offset 0.
     */
    public PagedListInfo getApprovedDeviceList(int startPos, int pageSize, Map condition) throws SQLException {
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        DeviceGeneralSearch search = null;

        SelectCondition condObj = (SelectCondition)condition.get("condition");
        List<DeviceGroup> groupList = new ArrayList<DeviceGroup>();
        String roleName = condObj.getRole_name();
        String userId = condObj.getUser_id();
        boolean isDeviceGroupAuth = false;
        // The group-auth flag and user id are passed to both mapper queries.
        if (DeviceUtils.isDeviceGroupAuth(roleName, userId)) {
            isDeviceGroupAuth = true;
        }

        Long search_id = null;
        // A missing, empty or literal "null" search_id means no saved search. Any other value must
        // parse as a long.
        if (condition.get("search_id") != null && !condition.get("search_id").equals("") && !((String)condition.get("search_id")).equalsIgnoreCase("null")) {
            search_id = Long.parseLong((String)condition.get("search_id"));
        }

        Integer deviceExpirationDate = null;
        // Turns the preset into a day count: seven gives 7, halfmonth gives 15, month gives 30,
        // and custom gives the parsed custom input. "device_status_view_all", an unknown preset or
        // an empty custom input leaves the value null.
        if (condObj.getExpiration_date() != null && !condObj.getExpiration_date().equals("device_status_view_all")) {
            if (condObj.getExpiration_date().equals("device_expiration_date_seven")) {
                deviceExpirationDate = 7;
            } else if (condObj.getExpiration_date().equals("device_expiration_date_halfmonth")) {
                deviceExpirationDate = 15;
            } else if (condObj.getExpiration_date().equals("device_expiration_date_month")) {
                deviceExpirationDate = 30;
            } else if (condObj.getExpiration_date().equals("device_expiration_date_custom") && condObj.getCustom_input_val() != null && !condObj.getCustom_input_val().equals("")) {
                deviceExpirationDate = Integer.parseInt(condObj.getCustom_input_val());
            }
        }

        // Explicit filter group ids are used only for root users. For everyone else the group_id
        // rules below decide the scope.
        String[] filterGroupId = null;
        if (condObj.getIsRoot() && condObj.getFilter_group_ids() != null && !condObj.getFilter_group_ids().equals(""))
            filterGroupId = condObj.getFilter_group_ids().split(",");

        if (filterGroupId != null && filterGroupId.length > 0) {
            for (String groupId : filterGroupId) {
                groupList.add(groupDao.getGroup(Integer.valueOf(groupId).intValue()));
            }
        } else {
            // Group 0 selects every device group under the user's organizations. If the user has
            // none, the list stays empty.
            if (condObj.getGroup_id() != null && condObj.getGroup_id().longValue() == 0) {
                List<Long> deviceOrgIds = DeviceUtils.getOrgGroupIdByUserId(condObj.getUser_id());
                if ((deviceOrgIds != null) && deviceOrgIds.size() > 0) {
                    groupList = groupDao.getAllDeviceGroups(deviceOrgIds);
                }
            } else if (condObj.getGroup_id() != null && condObj.getGroup_id().intValue() != 0) {
                DeviceGroup group = groupDao.getGroup(condObj.getGroup_id().intValue());

                // A specific group expands to all of its device groups only for root users, or
                // when it is a top-level group (parent 0). Otherwise the list stays empty and the
                // query gets no group string.
                if (condObj.getIsRoot() || group.getP_group_id().intValue() == 0) {
                    groupList = groupDao.getAllDeviceGroups(condObj.getGroup_id().longValue());
                }
            }
        }

        if (search_id != null) {
            DeviceGeneralSearchInfo searchInfo = DeviceGeneralSearchInfoImpl.getInstance();
            search = searchInfo.getDeviceGeneralSearchBySearchId(search_id);
        }

        // "A,B" becomes ["A","B"] on the condition object itself, so the caller's SelectCondition
        // is changed.
        if (condObj.getDevice_type() != null) {
            condObj.setDevice_type_arr(condObj.getDevice_type().split(","));
        }

        String tagFilter = condObj.getTagFilter();
        List<Long> tagFilterIdList = null;
        // "3,7" becomes [3, 7]. A non-numeric entry throws NumberFormatException.
        if (StringUtils.isNotBlank(tagFilter)) {
            tagFilterIdList = new ArrayList<Long>();
            String[] tagFilterIds = tagFilter.split(",");
            for (String tagFilterId : tagFilterIds) {
                tagFilterIdList.add(Long.parseLong(tagFilterId));
            }

        }

        List<DeviceGeneralConf> result = new ArrayList<DeviceGeneralConf>();
        int totCnt = 0;

        // Also changes the caller's condition object, so the mapper sees the RM device type list.
        condObj.setRm_device_types(CommonDataConstants.RM_DEVICE_TYPE_ARRAY);

        // Group ids are joined with commas; groups 4 and 9 become "4,9".
        if (groupList.size() > 0) {
            List<Object> groupIds = new ArrayList<Object>();
            for (DeviceGroup group : groupList) {
                groupIds.add(group.getGroup_id());
            }
            String groupListStr = StrUtils.arrayToString(groupIds, ",");
            result.addAll(getMapper().getApprovedDeviceList(startPos - 1, pageSize, condObj, search, groupListStr, GroupConstants.NON_APPROVAL_GROUP_ID, isDeviceGroupAuth, userId, deviceExpirationDate, tagFilterIdList, getConstants()));
            // The count query receives the same offset and page size as the list query.
            totCnt += getMapper().getApprovedDeviceListCnt(startPos - 1, pageSize, condObj, search, groupListStr, GroupConstants.NON_APPROVAL_GROUP_ID, isDeviceGroupAuth, userId, deviceExpirationDate, tagFilterIdList, getConstants());
        } else {
            result.addAll(getMapper().getApprovedDeviceList(startPos - 1, pageSize, condObj, search, null, GroupConstants.NON_APPROVAL_GROUP_ID, isDeviceGroupAuth, userId, deviceExpirationDate, tagFilterIdList, getConstants()));
            totCnt = getMapper().getApprovedDeviceListCnt(startPos - 1, pageSize, condObj, search, null, GroupConstants.NON_APPROVAL_GROUP_ID, isDeviceGroupAuth, userId, deviceExpirationDate, tagFilterIdList, getConstants());
        }

        return new PagedListInfo(result, totCnt);
    }

    /**
     * Follows the same steps as getApprovedDeviceList but uses the filter variant of the list
     * query. There are two differences. Filter group ids are also used for non-root users, after
     * screening. A specific group expands to all its groups only when it is top-level, whatever
     * the root flag says.
     */
    public PagedListInfo getApprovedDeviceListWithFilter(int startPos, int pageSize, Map condition) throws SQLException {
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        DeviceGeneralSearch search = null;

        SelectCondition condObj = (SelectCondition)condition.get("condition");
        List<DeviceGroup> groupList = new ArrayList<DeviceGroup>();
        String roleName = condObj.getRole_name();
        String userId = condObj.getUser_id();
        boolean isDeviceGroupAuth = false;
        if (DeviceUtils.isDeviceGroupAuth(roleName, userId)) {
            isDeviceGroupAuth = true;
        }

        Long search_id = null;
        if (condition.get("search_id") != null && !condition.get("search_id").equals("") && !((String)condition.get("search_id")).equalsIgnoreCase("null")) {
            search_id = Long.parseLong((String)condition.get("search_id"));
        }

        Integer deviceExpirationDate = null;
        if (condObj.getExpiration_date() != null && !condObj.getExpiration_date().equals("device_status_view_all")) {
            if (condObj.getExpiration_date().equals("device_expiration_date_seven")) {
                deviceExpirationDate = 7;
            } else if (condObj.getExpiration_date().equals("device_expiration_date_halfmonth")) {
                deviceExpirationDate = 15;
            } else if (condObj.getExpiration_date().equals("device_expiration_date_month")) {
                deviceExpirationDate = 30;
            } else if (condObj.getExpiration_date().equals("device_expiration_date_custom") && condObj.getCustom_input_val() != null && !condObj.getCustom_input_val().equals("")) {
                deviceExpirationDate = Integer.parseInt(condObj.getCustom_input_val());
            }
        }

        String[] filterGroupId = null;
        if (condObj.getFilter_group_ids() != null && !condObj.getFilter_group_ids().equals("")) {
            if (condObj.getIsRoot()) {
                filterGroupId = condObj.getFilter_group_ids().split(",");
            } else {
                // Keeps a group id only if that group's root organization equals the logged-in
                // user's organization. A lookup failure is logged and drops the id. If every id is
                // dropped, the empty array falls through to the group_id rules below.
                filterGroupId = Arrays.stream(condObj.getFilter_group_ids().split(",")).filter(groupId -> {
                    try {
                        if (!StringUtils.equals(groupDao.getDeviceGroupRoot(Integer.parseInt(groupId)), SecurityUtils.getLoginUserOrganization())) {
                            return false;
                        }
                    } catch (Exception e) {
                        logger.error("get root org id error. groupId = " + groupId);
                        return false;
                    }

                    return true;
                }).toArray(String[]::new);
            }
        }


        if (filterGroupId != null && filterGroupId.length > 0) {
            for (String groupId : filterGroupId) {
                groupList.add(groupDao.getGroup(Integer.valueOf(groupId).intValue()));
            }
        } else {
            if (condObj.getGroup_id() != null && condObj.getGroup_id().longValue() == 0) {
                List<Long> deviceOrgIds = DeviceUtils.getOrgGroupIdByUserId(condObj.getUser_id());
                if ((deviceOrgIds != null) && deviceOrgIds.size() > 0) {
                    groupList = groupDao.getAllDeviceGroups(deviceOrgIds);
                }
            } else if (condObj.getGroup_id() != null && condObj.getGroup_id().intValue() != 0) {
                DeviceGroup group = groupDao.getGroup(condObj.getGroup_id().intValue());

                if (group.getP_group_id().intValue() == 0) {
                    groupList = groupDao.getAllDeviceGroups(condObj.getGroup_id().longValue());
                }
            }
        }

        if (search_id != null) {
            DeviceGeneralSearchInfo searchInfo = DeviceGeneralSearchInfoImpl.getInstance();
            search = searchInfo.getDeviceGeneralSearchBySearchId(search_id);
        }

        if (condObj.getDevice_type() != null) {
            condObj.setDevice_type_arr(condObj.getDevice_type().split(","));
        }

        String tagFilter = condObj.getTagFilter();
        List<Long> tagFilterIdList = null;
        if (StringUtils.isNotBlank(tagFilter)) {
            tagFilterIdList = new ArrayList<Long>();
            String[] tagFilterIds = tagFilter.split(",");
            for (String tagFilterId : tagFilterIds) {
                tagFilterIdList.add(Long.parseLong(tagFilterId));
            }

        }

        List<DeviceGeneralConf> result = new ArrayList<DeviceGeneralConf>();
        int totCnt = 0;

        condObj.setRm_device_types(CommonDataConstants.RM_DEVICE_TYPE_ARRAY);

        if (groupList.size() > 0) {
            List<Object> groupIds = new ArrayList<Object>();
            for (DeviceGroup group : groupList) {
                groupIds.add(group.getGroup_id());
            }
            String groupListStr = StrUtils.arrayToString(groupIds, ",");
            result.addAll(getMapper().getApprovedDeviceListWithFilter(startPos - 1, pageSize, condObj, search, groupListStr, GroupConstants.NON_APPROVAL_GROUP_ID, isDeviceGroupAuth, userId, deviceExpirationDate, tagFilterIdList, getConstants()));
            // The total comes from getApprovedDeviceListCnt, the same count statement the
            // unfiltered list uses.
            totCnt = getMapper().getApprovedDeviceListCnt(startPos - 1, pageSize, condObj, search, groupListStr, GroupConstants.NON_APPROVAL_GROUP_ID, isDeviceGroupAuth, userId, deviceExpirationDate, tagFilterIdList, getConstants());
        } else {
            result.addAll(getMapper().getApprovedDeviceListWithFilter(startPos - 1, pageSize, condObj, search, null, GroupConstants.NON_APPROVAL_GROUP_ID, isDeviceGroupAuth, userId, deviceExpirationDate, tagFilterIdList, getConstants()));
            totCnt = getMapper().getApprovedDeviceListCnt(startPos - 1, pageSize, condObj, search, null, GroupConstants.NON_APPROVAL_GROUP_ID, isDeviceGroupAuth, userId, deviceExpirationDate, tagFilterIdList, getConstants());
        }

        return new PagedListInfo(result, totCnt);
    }

    /**
     * Counts approved devices for a saved search. A child-group list is built only when a search
     * id is present and isRoot is true. A large list is split into partitions and the counts are
     * summed; otherwise a single count runs, with the list possibly null.
     */
    public int getCntApprovedDeviceList(Map condition) throws SQLException {
        DeviceGeneralSearch search = null;

        Long search_id = null;
        if (condition.get("search_id") != null && !condition.get("search_id").equals("") && !((String)condition.get("search_id")).equalsIgnoreCase("null")) {
            search_id = Long.parseLong((String)condition.get("search_id"));
        }

        boolean isRoot = false;
        if (condition.get("isRoot") != null) {
            isRoot = ((Boolean)condition.get("isRoot")).booleanValue();
        }
        // groupId must be a Long in the map. It is unboxed only on the root-with-search path.
        Long groupId = (Long)condition.get("groupId");

        List<DeviceGroup> groupList = null;
        if (search_id != null) {
            DeviceGeneralSearchInfo searchInfo = DeviceGeneralSearchInfoImpl.getInstance();
            search = searchInfo.getDeviceGeneralSearchBySearchId(search_id);

            if (isRoot) {
                DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
                groupList = groupDao.getChildGroupList(groupId.intValue(), true);
            }
        }

        int totCnt = 0;
        if (groupList != null && groupList.size() > 0) {
            List<List<DeviceGroup>> list = Lists.partition(groupList, CommonConstants.PARTITION_SIZE);
            for (int i = 0; i < list.size(); i++) {
                totCnt += getMapper().getCntApprovedDeviceList(search, list.get(i), isRoot, groupId);
            }
        } else {
            totCnt = getMapper().getCntApprovedDeviceList(search, groupList, isRoot, groupId);
        }

        return totCnt;
    }

    /**
     * Child groups of a non-zero group, recursively, are passed only for root users; otherwise the
     * list is null.
     */
    public List<DeviceGeneralConf> getApprovedDeviceFilterList(SelectCondition condition) throws SQLException {
        List<DeviceGroup> groupList = null;
        if ((condition.getGroup_id() != null) && (condition.getGroup_id().intValue() != 0) && condition.getIsRoot()) {
            DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
            groupList = groupDao.getChildGroupList(condition.getGroup_id().intValue(), true);
        }


        return getMapper().getApprovedDeviceFilterList(condition, groupList, GroupConstants.NON_APPROVAL_GROUP_ID);
    }


    /**
     * Counts devices already named deviceName inside an organization's group tree. A null or 0
     * orgGroupId passes a null group list. setApprovalWithSeq uses this to find a free generated
     * name.
     */
    public int getCntEqualDevName(String deviceName, Long orgGroupId) throws SQLException {
        List<Long> groupIdList = null;
        if (orgGroupId != null && orgGroupId.intValue() != 0) {
            DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
            groupIdList = groupDao.getChildGroupIdList(orgGroupId.intValue(), true);
        }

        int cnt = 0;
        if (groupIdList != null && groupIdList.size() > 0) {
            List<List<Long>> list = Lists.partition(groupIdList, CommonConstants.PARTITION_SIZE);
            for (int i = 0; i < list.size(); i++) {
                cnt += getMapper().getCntEqualDevName(deviceName, list.get(i));
            }
        } else {
            cnt += getMapper().getCntEqualDevName(deviceName, groupIdList);
        }

        return cnt;
    }

    public int getCntModelByModelCode(String modelCode) throws SQLException {
        return getMapper().getCntModelByModelCode(modelCode);
    }

    public boolean getExistCenterstage() throws SQLException {
        return getMapper().getExistCenterstage();
    }

    /**
     * Tries the cache first. A cache result, even null, is returned as it is. Only an exception
     * from the cache leads to the database, and that database result is not written back to the
     * cache.
     */
    public Device getDevice(String deviceId) throws SQLException {
        try {
            Device ret = DBCacheUtils.getDevice(deviceId);
            return ret;
        } catch (Exception e) {
            Device device = getMapper().getDevice(deviceId);
            return device;
        }
    }

    /**
     * Skips the cache. Any exception, SQL errors included, gives null.
     */
    public Device getDeviceFromDB(String deviceId) throws SQLException {
        try {
            return getMapper().getDevice(deviceId);
        } catch (Exception e) {
            return null;
        }
    }

    public Device getDeviceWithGroupId(String deviceId) throws SQLException {
        return getMapper().getDeviceWithGroupId(deviceId);
    }
    

    /**
     * Reads straight from the database, unlike getDevice.
     */
    public Device getMonitoringViewDevice(String deviceId) throws SQLException {
        Device device = getMapper().getDevice(deviceId);


        return device;
    }

    /**
     * The id is trimmed first, so a null id throws.
     */
    public Map getDeviceAndModel(String deviceId) throws SQLException {
        return getMapper().getDeviceAndModel(deviceId.trim());
    }

    /**
     * Tries the cache first. On a cache exception the row is read from the database and passed to
     * the cache before it is returned.
     */
    public DeviceGeneralConf getDeviceGeneralConf(String deviceId) throws SQLException {
        try {
            DeviceGeneralConf ret = DBCacheUtils.getDeviceGeneralConf(deviceId);
            return ret;
        } catch (Exception e) {
            DeviceGeneralConf deviceGeneralConf = getMapper().getDeviceGeneralConf(deviceId);
            DBCacheUtils.setDeviceGeneralConf(deviceGeneralConf, deviceId);
            return deviceGeneralConf;
        }
    }

    public DeviceGeneralConf getDeviceTypeInfo(String deviceId) throws SQLException {
        return getMapper().getDeviceTypeInfo(deviceId);
    }

    /**
     * With refresh true the database is read and the cache is not updated; with refresh false the
     * cache is read. Any exception leads to a database read that is then stored in the cache.
     */
    public DeviceGeneralConf getDeviceGeneralConf(String deviceId, boolean refresh) throws SQLException {
        try {
            DeviceGeneralConf ret = null;

            if (refresh) {
                ret = getMapper().getDeviceGeneralConf(deviceId);
            } else {
                ret = DBCacheUtils.getDeviceGeneralConf(deviceId);
            }
            return ret;
        } catch (Exception e) {
            DeviceGeneralConf deviceGeneralConf = getMapper().getDeviceGeneralConf(deviceId);
            DBCacheUtils.setDeviceGeneralConf(deviceGeneralConf, deviceId);
            return deviceGeneralConf;
        }
    }

    public List<DeviceGeneralConf> getListDeviceGeneralConf(List<String> deviceIds) throws SQLException {
        List<DeviceGeneralConf> deviceGeneralConf = getMapper().getListDeviceGeneralConf(deviceIds);
        return deviceGeneralConf;
    }

    public List<Device> getDeviceList() throws SQLException {
        return getMapper().getDeviceList(null, null, null);
    }

    public List<String> getChildDeviceIdList(String deviceId) throws SQLException {
        return getMapper().getChildDeviceIdList(deviceId);
    }

    public PagedListInfo getDeviceList(int startPos, int pageSize) throws SQLException {
        return this.getDeviceList(startPos, pageSize, null, null, null);
    }

    /**
     * The list and the count use the same filters; the list offset is startPos - 1.
     */
    public PagedListInfo getDeviceList(int startPos, int pageSize, String modelName, String modelCode, String deviceId) throws SQLException {
        List result = getMapper().getDeviceListPaged(modelName, modelCode, deviceId, startPos - 1, pageSize);
        int totCnt = getMapper().getDeviceListCnt(modelName, modelCode, deviceId);

        return new PagedListInfo(result, totCnt);
    }

    public PagedListInfo getDeviceListByGroup(int startPos, int pageSize, String modelName, Long groupId, String deviceId) throws SQLException {
        List result = getMapper().getDeviceListByGroup(startPos - 1, pageSize, modelName, groupId, deviceId);
        int totCnt = getMapper().getDeviceListByGroupCnt(modelName, groupId, deviceId);

        return new PagedListInfo(result, totCnt);
    }

    public List<Device> getDeviceListByGroupId(Long groupId) throws SQLException {
        return getMapper().getDeviceListByGroupId(groupId);
    }

    public List<DeviceTag> getDeviceAndTagListByGroupIds(Long[] groupIds) throws SQLException {
        return getMapper().getDeviceAndTagListByGroupIds(groupIds);
    }

    public List<DeviceTag> getDeviceAndTagListByGroupId(Long groupId) throws SQLException {
        return getMapper().getDeviceAndTagListByGroupId(groupId);
    }

    public Long getDeviceUnapprovedGroupCode(String deviceId) throws SQLException {
        return getMapper().getDeviceUnapprovedGroupCode(deviceId);
    }

    public List<DeviceTag> getDeviceAndTagListByDeviceIds(String[] deviceIds, Boolean isVarTag) throws SQLException {
        return getMapper().getDeviceAndTagListByDeviceIds(deviceIds, isVarTag);
    }

    public List<Device> getDeviceListByModelName(String modelName) throws SQLException {
        return getMapper().getDeviceList(modelName, null, null);
    }

    public List<Device> getDeviceListByModelNameAndType(String ModelName, String DeviceType, String organization) throws SQLException {
        return getMapper().getDeviceListByModelNameAndType(ModelName, null, null, DeviceType, organization);
    }

    public List<Device> getDeviceListByModelNameAndGroup(String modelName, int groupId) throws SQLException {
        return getMapper().getDeviceListByModelNameAndGroup(modelName, groupId);
    }

    /**
     * Tries the cache first, like getDevice. The database fallback reads the minimal projection
     * and caches it when a row is found.
     */
    public Device getDeviceMinInfo(String deviceId) throws SQLException {
        try {
            Device ret = DBCacheUtils.getDevice(deviceId);
            return ret;
        } catch (Exception e) {
            Device device = getMapper().getDeviceMinInfo(deviceId);
            if (device != null) {
                DBCacheUtils.setDevice(device, device.getDevice_id());
            }
            return device;
        }
    }

    public DeviceModel getDeviceModel(String device_model_name) throws SQLException {
        return getMapper().getDeviceModel(device_model_name);
    }

    public PagedListInfo getDeviceModelList(int startPos, int pageSize, String deviceModelCode) throws SQLException {
        List result = getMapper().getDeviceModelList(deviceModelCode, startPos - 1, pageSize);
        int totCnt = getMapper().getDeviceModelListCnt(deviceModelCode);

        return new PagedListInfo(result, totCnt);
    }

    public List<DeviceModel> getDeviceModelList(String deviceModelCode) throws SQLException {
        return getMapper().getDeviceModelList(deviceModelCode, null, null);
    }

    public List<DeviceMonitoring> getExpiredDeviceList(int day) throws SQLException {
        return getMapper().getExpiredDeviceList(day);
    }

    /**
     * Monitoring list for the REST filter. group_id is a comma list in which a trailing 'c' marks
     * an id whose descendants are included, so "5,12c" selects group 5 and, for 12, also all
     * groups below it. Group id 0 is skipped. Mapper errors are logged, and whatever was gathered
     * so far is returned.
     */
    public List<DeviceMonitoring> getDeviceMonitoringList(DeviceFilter condition) throws NumberFormatException, SQLException {
        List<DeviceGroup> groupList = new ArrayList<DeviceGroup>();
        String roleName = condition.getRole_name();
        String userId = condition.getUser_id();
        boolean isDeviceGroupAuth = false;
        try {
            if (DeviceUtils.isDeviceGroupAuth(roleName, userId)) {
                isDeviceGroupAuth = true;
            }
        } catch (SQLException e) {
            logger.error("", e);
        }

        Integer deviceExpirationDate = null;
        if (condition.getExpiration_date() != null && !condition.getExpiration_date().equals("device_status_view_all")) {
            if (condition.getExpiration_date().equals("device_expiration_date_seven")) {
                deviceExpirationDate = 7;
            } else if (condition.getExpiration_date().equals("device_expiration_date_halfmonth")) {
                deviceExpirationDate = 15;
            } else if (condition.getExpiration_date().equals("device_expiration_date_month")) {
                deviceExpirationDate = 30;
            } else if (condition.getExpiration_date().equals("device_expiration_date_custom") && condition.getCustom_input_val() != null && !condition.getCustom_input_val().equals("")) {
                deviceExpirationDate = Integer.parseInt(condition.getCustom_input_val());
            }
        }

        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();

        if ((condition.getGroup_id() != null) && (condition.getGroup_id().length() > 0)) {
            String[] groupArr = condition.getGroup_id().split(",");
            if ((groupArr != null) && (groupArr.length > 0)) {

                for (int i = 0; i < groupArr.length; i++) {
                    boolean recursive = false;
                    String tmpGroupId = groupArr[i];

                    // A token that contains 'c' and is longer than one character loses its last
                    // character, so "12c" becomes "12".
                    if ((tmpGroupId.indexOf("c") != -1) && (tmpGroupId.length() > 1)) {
                        tmpGroupId = tmpGroupId.substring(0, tmpGroupId.length() - 1);
                        recursive = true;
                    }

                    if (Integer.parseInt(tmpGroupId) != 0) {
                        DeviceGroup deviceGroup = groupDao.getGroup(Integer.parseInt(tmpGroupId));
                        // A top-level group (parent 0 or -1) is not added itself. With the 'c'
                        // suffix its children are still added.
                        if ((deviceGroup.getP_group_id().longValue() != 0) && (deviceGroup.getP_group_id().longValue() != -1)) groupList.add(groupDao.getGroup(Integer.valueOf(tmpGroupId).intValue()));
                        if (recursive) groupList.addAll(groupDao.getChildGroupList(Integer.parseInt(tmpGroupId), true));
                    }
                }
            }
        }

        if (condition.getDevice_type() != null) {
            condition.setDevice_type_arr(condition.getDevice_type().split(","));
        }

        // "3,7" becomes [3, 7] on the filter object. An empty string is not skipped here: it
        // splits to one empty token, and Long.valueOf throws on it.
        if (condition.getTagFilter() != null) {

            String[] tagArray = condition.getTagFilter().split(",");

            List<Long> tagFilterList = new ArrayList<Long>();
            for (int i = 0; i < tagArray.length; i++) {
                tagFilterList.add(Long.valueOf(tagArray[i]));
            }
            condition.setTagFilterList(tagFilterList);
        }


        List<DeviceMonitoring> result = new ArrayList<DeviceMonitoring>();
        try {
            if (groupList.size() > 0) {
                // Each partition is queried with the same start index and page size, and the rows
                // are appended in partition order.
                List<List<DeviceGroup>> list = Lists.partition(groupList, CommonConstants.PARTITION_SIZE);
                for (int i = 0; i < list.size(); i++) {
                    result.addAll(getMapper().getDeviceMonitoringList(DaoTools.offsetStartPost(condition.getStart_index()), condition.getPage_size(), condition, list.get(i), isDeviceGroupAuth, userId, deviceExpirationDate, getConstants()));
                }
            } else {
                result.addAll(getMapper().getDeviceMonitoringList(DaoTools.offsetStartPost(condition.getStart_index()), condition.getPage_size(), condition, groupList, isDeviceGroupAuth, userId, deviceExpirationDate, getConstants()));
            }
        } catch (SQLException e) {
            logger.error("", e);
        }

        return result;
    }

    /**
     * Count counterpart of the DeviceFilter list. It resolves groups, expiration and tags the same
     * way and sums the counts of each partition.
     */
    public int getCntDeviceMonitoringList(DeviceFilter condition) throws NumberFormatException, SQLException {
        List<DeviceGroup> groupList = new ArrayList<DeviceGroup>();
        String roleName = condition.getRole_name();
        String userId = condition.getUser_id();
        boolean isDeviceGroupAuth = false;
        try {
            if (DeviceUtils.isDeviceGroupAuth(roleName, userId)) {
                isDeviceGroupAuth = true;
            }
        } catch (SQLException e) {
            logger.error("", e);
        }

        Integer deviceExpirationDate = null;
        if (condition.getExpiration_date() != null && !condition.getExpiration_date().equals("device_status_view_all")) {
            if (condition.getExpiration_date().equals("device_expiration_date_seven")) {
                deviceExpirationDate = 7;
            } else if (condition.getExpiration_date().equals("device_expiration_date_halfmonth")) {
                deviceExpirationDate = 15;
            } else if (condition.getExpiration_date().equals("device_expiration_date_month")) {
                deviceExpirationDate = 30;
            } else if (condition.getExpiration_date().equals("device_expiration_date_custom") && condition.getCustom_input_val() != null && !condition.getCustom_input_val().equals("")) {
                deviceExpirationDate = Integer.parseInt(condition.getCustom_input_val());
            }
        }

        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();

        if ((condition.getGroup_id() != null) && (condition.getGroup_id().length() > 0)) {
            String[] groupArr = condition.getGroup_id().split(",");
            if ((groupArr != null) && (groupArr.length > 0)) {
                for (int i = 0; i < groupArr.length; i++) {
                    boolean recursive = false;
                    String tmpGroupId = groupArr[i];
                    if ((tmpGroupId.indexOf("c") != -1) && (tmpGroupId.length() > 1)) {
                        tmpGroupId = tmpGroupId.substring(0, tmpGroupId.length() - 1);
                        recursive = true;
                    }
                    if (Integer.parseInt(tmpGroupId) != 0) {
                        DeviceGroup deviceGroup = groupDao.getGroup(Integer.parseInt(tmpGroupId));
                        if ((deviceGroup.getP_group_id().longValue() != 0) && (deviceGroup.getP_group_id().longValue() != -1)) groupList.add(groupDao.getGroup(Integer.valueOf(tmpGroupId).intValue()));
                        if (recursive) groupList.addAll(groupDao.getChildGroupList(Integer.parseInt(tmpGroupId), true));
                    }
                }
            }
        }

        // A null or blank keyword leaves the filter unchanged; a non-blank one is written back as
        // it is.
        String commonSearchKeyword = StrUtils.nvl(condition.getCommonSearchKeyword()).equals("") ? "" : condition.getCommonSearchKeyword();
        if (StringUtils.isNotBlank(commonSearchKeyword)) condition.setCommonSearchKeyword(commonSearchKeyword);
        if (condition.getDevice_type() != null) condition.setDevice_type_arr(condition.getDevice_type().split(","));
        if (condition.getTagFilter() != null) {
            String[] tagArray = condition.getTagFilter().split(",");
            List<Long> tagFilterList = new ArrayList<Long>();
            for (int i = 0; i < tagArray.length; i++) {
                tagFilterList.add(Long.valueOf(tagArray[i]));
            }
            condition.setTagFilterList(tagFilterList);
        }

        int result = 0;
        try {
            if (groupList.size() > 0) {
                List<List<DeviceGroup>> list = Lists.partition(groupList, CommonConstants.PARTITION_SIZE);
                for (int i = 0; i < list.size(); i++) {
                    result += getMapper().getDeviceMonitoringListCnt(condition, list.get(i), isDeviceGroupAuth, userId, deviceExpirationDate, getConstants());
                }
            } else result = getMapper().getDeviceMonitoringListCnt(condition, groupList, isDeviceGroupAuth, userId, deviceExpirationDate, getConstants());
        } catch (SQLException e) {
            logger.error("", e);
        }

        return result;
    }

    /**
     * Paged monitoring list for a SelectCondition. The group scope comes from the first rule that
     * applies: root users' filter ids; group 0, meaning all groups of the user's organizations; or
     * all groups under group_id, for root users or when a top-level group (parent 0 or -1) is
     * picked. With a group list, the partitions are paged as one continuous sequence. Without one,
     * a single list query and a single count query run.
     */
    public PagedListInfo getDeviceMonitoringList(int startPos, int pageSize, Map condition) throws SQLException {
        List<DeviceGroup> groupList = new ArrayList<DeviceGroup>();
        SelectCondition condObj = (SelectCondition)condition.get("condition");
        String roleName = condObj.getRole_name();
        String userId = condObj.getUser_id();
        boolean isDeviceGroupAuth = false;
        if (DeviceUtils.isDeviceGroupAuth(roleName, userId)) {
            isDeviceGroupAuth = true;
        }

        Integer deviceExpirationDate = null;
        if (condObj.getExpiration_date() != null && !condObj.getExpiration_date().equals("device_status_view_all")) {
            if (condObj.getExpiration_date().equals("device_expiration_date_seven")) {
                deviceExpirationDate = 7;
            } else if (condObj.getExpiration_date().equals("device_expiration_date_halfmonth")) {
                deviceExpirationDate = 15;
            } else if (condObj.getExpiration_date().equals("device_expiration_date_month")) {
                deviceExpirationDate = 30;
            } else if (condObj.getExpiration_date().equals("device_expiration_date_custom") && condObj.getCustom_input_val() != null && !condObj.getCustom_input_val().equals("")) {
                deviceExpirationDate = Integer.parseInt(condObj.getCustom_input_val());
            }
        }

        String[] filterGroupId = null;
        if (condObj.getIsRoot() && condObj.getFilter_group_ids() != null && !condObj.getFilter_group_ids().equals(""))
            filterGroupId = condObj.getFilter_group_ids().split(",");

        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();

        if (filterGroupId != null && filterGroupId.length > 0) {
            for (String groupId : filterGroupId) {
                groupList.add(groupDao.getGroup(Integer.valueOf(groupId).intValue()));
            }
        } else {
            if (condObj.getGroup_id() != null && condObj.getGroup_id().longValue() == 0) {
                List<Long> deviceOrgIds = DeviceUtils.getOrgGroupIdByUserId(condObj.getUser_id());
                if ((deviceOrgIds != null) && deviceOrgIds.size() > 0) {
                    groupList = groupDao.getAllDeviceGroups(deviceOrgIds);
                }
            } else if (condObj.getGroup_id() != null && condObj.getGroup_id().intValue() != 0) {
                if (condObj.getIsRoot()) {
                    groupList = groupDao.getAllDeviceGroups(condObj.getGroup_id().intValue());
                } else {
                    DeviceGroup deviceGroup = groupDao.getGroup(condObj.getGroup_id().intValue());
                    if (deviceGroup.getP_group_id().longValue() == 0 || deviceGroup.getP_group_id().longValue() == -1) groupList = groupDao.getAllDeviceGroups(condObj.getGroup_id().intValue());
                }
            }
        }

        if (condObj.getDevice_type() != null) {
            condObj.setDevice_type_arr(condObj.getDevice_type().split(","));
        }

        List<DeviceMonitoring> result = new ArrayList<DeviceMonitoring>();
        int totCnt = 0;

        condObj.setRm_device_types(CommonDataConstants.RM_DEVICE_TYPE_ARRAY);

        if (groupList.size() > 0) {
            List<List<DeviceGroup>> list = Lists.partition(groupList, CommonConstants.PARTITION_SIZE);
            int offset = DaoTools.offsetStartPost(startPos);
            int rowsBefore = 0;
            for (int i = 0; i < list.size(); i++) {
                // Slices of 1500 are consecutive row ranges: each slice is queried only for the
                // part of the page inside it; the counts are summed.
                int chunkCnt = getMapper().getDeviceMonitoringListCnt(condObj, list.get(i), isDeviceGroupAuth, userId, deviceExpirationDate, getConstants());
                totCnt += chunkCnt;
                // Worked case: offset 2000, pageSize 50, partition counts 1800 then 900. The first
                // partition covers rows 0 to 1800, all before the offset, so it is only counted.
                // The second covers rows 1800 to 2700, so it is queried at offset 200 for 50 rows.
                // With a pageSize of 0 or less every partition is queried and that pageSize is
                // passed through.
                if (pageSize <= 0 || (result.size() < pageSize && offset < rowsBefore + chunkCnt)) {
                    result.addAll(getMapper().getDeviceMonitoringList(Math.max(0, offset - rowsBefore), pageSize <= 0 ? pageSize : pageSize - result.size(), condObj, list.get(i), isDeviceGroupAuth, userId, deviceExpirationDate, getConstants()));
                }
                // Every partition is counted, so totCnt is the full total even after the page is
                // filled.
                rowsBefore += chunkCnt;
            }
        } else {
            result.addAll(getMapper().getDeviceMonitoringList(DaoTools.offsetStartPost(startPos), pageSize, condObj, groupList, isDeviceGroupAuth, userId, deviceExpirationDate, getConstants()));
            totCnt = getMapper().getDeviceMonitoringListCnt(condObj, groupList, isDeviceGroupAuth, userId, deviceExpirationDate, getConstants());
        }

        return new PagedListInfo(result, totCnt);
    }

    /**
     * Child groups of a non-zero group, recursively, are used only for root users. Results from
     * each partition are appended; with no list, one query runs with a null list.
     */
    public List<DeviceMonitoring> getDeviceMonitoringFilterList(SelectCondition condition) throws SQLException {
        List<DeviceGroup> groupList = null;
        if ((condition.getGroup_id() != null) && (condition.getGroup_id().intValue() != 0) && condition.getIsRoot()) {
            DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
            groupList = groupDao.getChildGroupList(condition.getGroup_id().intValue(), true);
        }

        List<DeviceMonitoring> result = new ArrayList<DeviceMonitoring>();

        if (groupList != null && groupList.size() > 0) {
            List<List<DeviceGroup>> list = Lists.partition(groupList, CommonConstants.PARTITION_SIZE);
            for (int i = 0; i < list.size(); i++) {
                result.addAll(getMapper().getDeviceMonitoringFilterList(condition, list.get(i)));
            }
        } else {
            result.addAll(getMapper().getDeviceMonitoringFilterList(condition, groupList));
        }


        return result;
    }

    public String getDeviceNameById(String deviceId) throws SQLException {
        return getMapper().getDeviceNameById(deviceId);
    }

    /**
     * Tries the cache first. The database fallback is cached when a row is found.
     */
    public Device getDeviceOperationInfo(String deviceId) throws SQLException {
        try {
            Device ret = DBCacheUtils.getDevice(deviceId);
            return ret;
        } catch (Exception e) {
            Device device = getMapper().getDeviceOperationInfo(deviceId);
            if (device != null) {
                DBCacheUtils.setDevice(device, device.getDevice_id());
            }
            return device;
        }

    }

    public List<Device> getDMInfo(String device_id) throws SQLException {
        return getMapper().getDMInfo(device_id);
    }

    public String getModelNameByDeviceId(String deviceId) throws SQLException {
        return getMapper().getModelNameByDeviceId(deviceId);
    }

    public List<DeviceModel> getModelNameListByDeviceId(String deviceId) throws SQLException {
        return getMapper().getModelNameListByDeviceId(deviceId);
    }

    public List<DeviceModel> getModelNameListByModelCode(String device_model_code) throws SQLException {
        return getMapper().getModelNameListByModelCode(device_model_code);
    }

    public List<DeviceMonitoring> getMonitoringInfoListByDeviceId(String deviceId) throws SQLException {
        return getMapper().getMonitoringInfoByDeviceId(deviceId);
    }

    public boolean getDeviceApprovalStatusByDeviceId(String deviceId) throws SQLException {
        return getMapper().getDeviceApprovalStatusByDeviceId(deviceId);
    }

    public List<DeviceMonitoring> getMonitoringInfoByDeviceIdList(String[] deviceIdList) throws SQLException {
        return getMapper().getMonitoringInfoByDeviceIdList(deviceIdList);
    }

    /**
     * The reported total is the size of this page, not a full count.
     */
    public PagedListInfo getNonApprovedDeviceListLimitByDeviceType(int startPos, int pageSize, Map condition, String deviceType, boolean extraFlag) throws SQLException {
        List result = getMapper().getNonApprovedDeviceListLimitByDeviceType(startPos - 1, pageSize, condition, deviceType, extraFlag);

        return new PagedListInfo(result, result.size());
    }

    public PagedListInfo getNonApprovedDeviceList(int startPos, int pageSize, Map condition) throws SQLException {
        List result = getMapper().getNonApprovedDeviceList(startPos - 1, pageSize, condition);
        int totCnt = getMapper().getNonApprovedDeviceListCnt(condition);

        return new PagedListInfo(result, totCnt);
    }

    /**
     * Caps unapproved listings at the license count. newPageSize is the number of rows left below
     * the cap from startPos. With license_count 25, startPos 21 and pageSize 10 it is 5, so 5 rows
     * are read at offset 20 and the total is 25. When more than a page remains, a normal page is
     * read and the real count is capped at the license count.
     */
    public PagedListInfo getNonApprovedDeviceListLimit(int startPos, int pageSize, Map condition) throws SQLException {
        // license_count must be an Integer in the map; a missing value fails when unboxed. A
        // negative count is treated as 0.
        int licenseCnt = ((Integer)condition.get("license_count")).intValue();
        if (licenseCnt < 0) licenseCnt = 0;

        List result;
        int totCnt;

        int newPageSize = licenseCnt - startPos + 1;

        if (newPageSize <= pageSize) {
            result = getMapper().getNonApprovedDeviceList(startPos - 1, newPageSize, condition);
            totCnt = licenseCnt;
        } else {
            result = getMapper().getNonApprovedDeviceList(startPos - 1, pageSize, condition);
            totCnt = getMapper().getNonApprovedDeviceListCnt(condition);
            if (totCnt > licenseCnt) {
                totCnt = licenseCnt;
            }
        }

        return new PagedListInfo(result, totCnt);
    }

    /**
     * Applies the same license cap as getNonApprovedDeviceListLimit to premium-only devices. It
     * adds an optional comma-separated device_type filter, and the offset comes from
     * DaoTools.offsetStartPost instead of startPos - 1.
     */
    public PagedListInfo getNonApprovedPremiumOnlyDeviceListLimit(int startPos, int pageSize, Map condition) throws SQLException {
        int licenseCnt = ((Integer)condition.get("license_count")).intValue();
        if (licenseCnt < 0) licenseCnt = 0;

        String[] deviceTypeFilter = null;
        if (condition.get("device_type") != null) {
            deviceTypeFilter = condition.get("device_type").toString().split(",");
        }

        List result;
        int totCnt;

        int newPageSize = licenseCnt - startPos + 1;

        if (newPageSize <= pageSize) {
            result = getMapper().getNonApprovedPremiumOnlyDeviceListLimit(DaoTools.offsetStartPost(startPos), newPageSize, condition, deviceTypeFilter);
            totCnt = licenseCnt;
        } else {
            result = getMapper().getNonApprovedPremiumOnlyDeviceListLimit(DaoTools.offsetStartPost(startPos), pageSize, condition, deviceTypeFilter);
            totCnt = getMapper().getNonApprovedPremiumOnlyDeviceListLimitCnt(condition, deviceTypeFilter);
            if (totCnt > licenseCnt) {
                totCnt = licenseCnt;
            }
        }

        return new PagedListInfo(result, totCnt);
    }

    /**
     * Open API variant. In "MEGA" mode the license cap is not applied and a dedicated query runs.
     * Otherwise the page is shortened to the remaining license room, as in
     * getNonApprovedDeviceListLimit. The reported total is the size of the returned page.
     */
    public PagedListInfo getNonApprovedPremiumOnlyDeviceListLimitOpenAPI(int startPos, int pageSize, Map condition) throws SQLException {

        int licenseCnt = ((Integer)condition.get("license_count")).intValue();
        if (licenseCnt < 0) licenseCnt = 0;

        String mode = "";
        if (condition.get("mode") != null) {
            mode = (String)condition.get("mode");
        }

        Integer countOfExtraDisplay = null;
        // Only the presence of cost_license_count matters; its value is never read. It causes a
        // lookup of the extra-display count, which is passed to the query.
        if (condition.get("cost_license_count") != null) {
            countOfExtraDisplay = getMapper().getNonApprovedPremiumOnlyDeviceListLimitOpenAPISelect();
        }

        String[] deviceTypeFilter = null;
        if (condition.get("device_type") != null) {
            deviceTypeFilter = condition.get("device_type").toString().split(",");
        }

        // Device type names and version constants passed to the mapper as named values.
        Map<String, Object> constants = new HashMap<String, Object>();
        constants.put("TYPE_APLAYER", "APLAYER");
        constants.put("TYPE_WPLAYER", "WPLAYER");
        constants.put("TYPE_SOC3", "S3PLAYER");
        constants.put("TYPE_SOC2", "S2PLAYER");
        constants.put("TYPE_SOC", "SPLAYER");
        constants.put("TYPE_VERSION_2_0", CommonDataConstants.TYPE_VERSION_2_0);
        constants.put("TYPE_VERSION_3_0", CommonDataConstants.TYPE_VERSION_3_0);

        List result;

        if (mode.equals("MEGA")) {
            result = getMapper().getNonApprovedPremiumOnlyDeviceListLimitOpenAPIForMega(DaoTools.offsetStartPost(startPos), pageSize, condition, countOfExtraDisplay, constants);
        } else {
            int newPageSize = licenseCnt - startPos + 1;

            if (newPageSize <= pageSize) {
                result = getMapper().getNonApprovedPremiumOnlyDeviceListLimitOpenAPI(DaoTools.offsetStartPost(startPos), newPageSize, condition, deviceTypeFilter, countOfExtraDisplay, constants);
            } else {
                result = getMapper().getNonApprovedPremiumOnlyDeviceListLimitOpenAPI(DaoTools.offsetStartPost(startPos), pageSize, condition, deviceTypeFilter, countOfExtraDisplay, constants);
            }
        }

        return new PagedListInfo(result, result.size());
    }

    public List<Map<String, String>> getAppVersionList() throws SQLException {
        return getMapper().getAppVersionList();
    }

    /**
     * Only "iPLAYER" sets the premium flag. A null deviceType throws.
     */
    public List<Map<String, String>> getAppVersionListByDeviceType(String deviceType) throws SQLException {

        boolean premiumType = false;
        if (deviceType.equals("iPLAYER")) premiumType = true;
        return getMapper().getAppVersionListByDeviceType(deviceType, premiumType);

    }

    public List<Map<String, String>> getAppVersionListBy(Map map) throws SQLException {
        return getMapper().getAppVersionListBy(map);
    }

    public List<Map<String, String>> getDeviceModelNameListBy(Map map) throws SQLException {
        return getMapper().getDeviceModelNameListBy(map);
    }

    public List<Map<String, String>> getRuleVersionList() throws SQLException {
        return getMapper().getRuleVersionList();
    }

    /**
     * Moves a device between groups. If the device already has a mapping, that row is updated from
     * its current group to the new one; otherwise a mapping is inserted. The session commits only
     * when a row changed. The cache is not updated here.
     */
    public boolean moveDevice(String deviceId, int newParentGroupId) throws SQLException {
        int cnt = 0;

        SqlSession session = openNewSession(false);
        try {
            List deviceMapList = getMapper(session).moveDeviceSelect(deviceId);
            if (deviceMapList != null && deviceMapList.size() > 0) {
                Map deviceMap = (Map)deviceMapList.get(0);
                Long current_group_id = (Long)deviceMap.get("GROUP_ID");

                cnt = getMapper(session).moveDeviceUpdate(deviceId, current_group_id, newParentGroupId);
            } else {
                cnt = getMapper(session).moveDeviceInsert(deviceId, newParentGroupId);
            }

            if (cnt > 0) session.commit();
            else {
                session.rollback();
            }
        } catch (SQLException e) {
            session.rollback();
            throw e;
        } finally {
            session.close();
        }

        return (cnt > 0);
    }

    /**
     * Errors of any kind are logged and null is returned, so callers must handle null.
     */
    public List<Map> selAllApprovedDevice() throws SQLException {
        List<Map> result = null;

        try {
            result = getMapper().selAllApprovedDevice();
        } catch (Exception e) {
            logger.error("", e);
        }

        return result;
    }

    /**
     * Needs a device with a non-empty id. The cache is always updated. With runDBQuery the mapper
     * and the device are also passed to DBCacheUtils.runDBQueryThread. Returns false only for a
     * missing device or id.
     */
    public boolean setDevice(Device device, boolean runDBQuery) throws SQLException {
        if (device != null && (device.getDevice_id() != null) && !device.getDevice_id().equals("")) {
            DBCacheUtils.setDevice(device, device.getDevice_id());
            if (runDBQuery) {
                DBCacheUtils.runDBQueryThread(getMapper(), device);
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Approves a device in one transaction: first the name, model and location update, then the
     * group move. Each step must change at least one row, or everything rolls back.
     */
    public boolean setDeviceForApproval(Map map) throws SQLException {

        SqlSession session = openNewSession(false);
        try {
            if (setNameDeviceAndModel(map, session) > 0) {
                if (setDeviceGroupId(map, session) > 0) {
                    session.commit();

                    return true;
                } else {
                    session.rollback();
                    return false;
                }
            } else {
                session.rollback();
                return false;
            }
        } catch (SQLException e) {
            session.rollback();
            throw e;
        } finally {
            session.close();
        }
    }

    public void setDeviceChildCount(String deviceId, Long childCount) {
        getMapper().setDeviceChildCount(deviceId, childCount);
    }

    /**
     * Reads the group straight from the database.
     */
    public Long getDeviceGroupId(String deviceId) throws SQLException {
        return getMapper().getDeviceGroupId(deviceId);
    }

    /**
     * Approves a device under a generated name. It draws sequence numbers for the prefix in
     * device_name until prefix_seq is unused in the organization. With prefix "Lobby", where
     * "Lobby_3" is taken and "Lobby_4" is free, it settles on 4. It then writes the name and group
     * in one session and returns the number. Any exception during the search returns -1, as does a
     * negative update count.
     */
    public int setApprovalWithSeq(Map map) throws SQLException {
        SqlSession session = openNewSession(false);

        int seq = 0;
        String prefix = (String)map.get("device_name");
        Long orgGroupId = (Long)map.get("orgGroupId");
        try {
            // Every pass uses up a sequence value, so numbers that turn out to be taken are
            // skipped for good. The name check runs outside this session.
            while (true) {
                seq = SequenceDB.getNextValue(prefix);

                int cnt = this.getCntEqualDevName(prefix + "_" + seq, orgGroupId);
                if (cnt <= 0) {
                    break;
                }
            }
        } catch (Exception e) {
            session.close();

            return -1;
        }

        // The caller's map is changed: device_name now holds the generated name.
        map.put("device_name", prefix + "_" + seq);
        try {
            if (setNameDeviceAndModel(map, session) >= 0) {
                if (setDeviceGroupId(map, session) >= 0) {
                    session.commit();

                    return seq;
                } else {
                    session.rollback();

                    return -1;
                }
            } else {
                session.rollback();

                return -1;
            }
        } catch (SQLException e) {
            session.rollback();
            throw e;
        } finally {
            session.close();
        }
    }

    /**
     * Moves a device to the map's group_id. First, schedule deploy rows and download status rows
     * are deleted through the given session, and the download-status cache entry is cleared. With
     * a session, the cached device gets the new group and the overwrite flag, and the map gains
     * is_overwrite_device_name before the update. The null-session path runs only the update.
     */
    private int setDeviceGroupId(Map map, SqlSession session) throws SQLException {

        String deviceId = (String)map.get("device_id");

        DownloadStatusDAO downloadStatusDAO = new DownloadStatusDAO(session);

        downloadStatusDAO.deleteScheduleDeployStatusByDeviceId(session, deviceId);

        downloadStatusDAO.deleteAllDownloadStatusByDeviceId(session, deviceId);

        DownloadStatusInfo downloadStatusInfo = DownloadStatusInfoImpl.getInstacne();
        downloadStatusInfo.deleteDownloadStatusInCache(deviceId);

        if (session != null) {
            try {
                Device device = DBCacheUtils.getDevice(deviceId);

                // Cache errors, including a device missing from the cache, are logged and do not
                // stop the database update.
                device.setDevice_id((String)map.get("device_id"));
                device.setGroup_id((Long)map.get("group_id"));
                device.setIs_overwrite_device_name(true);
                DBCacheUtils.setDevice(device, device.getDevice_id());
            } catch (Exception e) {
                logger.error("", e);
            }

            map.put("is_overwrite_device_name", true);
            return getMapper(session).setDeviceGroupId(map);
        } else {
            return getMapper().setDeviceGroupId(map);
        }

    }

    /**
     * Public group move that runs outside a transaction. It records the old group, moves the
     * device, and moves its children when child_cnt is non-zero. It then refreshes priority for
     * the old group, unless that group is "999999", and for the new one. Returns the row count of
     * the device update, and returns at once if that count is 0 or less.
     */
    public int setDeviceGroupId(Map map) throws SQLException {

        String beforeMoveGroupId = getDeviceGroupIdByDeviceId(map.get("device_id").toString());
        String deviceId = map.get("device_id").toString();

        int cnt = setDeviceGroupId(map, null);

        if (cnt <= 0) return cnt;

        Long child_cnt = (Long)map.get("child_cnt");
        int cnt2 = 0;

        if (child_cnt != null && child_cnt != 0) {
            cnt2 = setChildDeviceGroupId(map, null);
            // The number of child rows updated is compared with child_cnt; a mismatch is only
            // logged.
            if (cnt2 != child_cnt) {
                logger.error("[Device Update] Setting child device group was not work completely.");
            }
        }

        logger.error("[Device Update]-Update Device Map Group deviceId: " + deviceId + " beforeMoveGroupId: " + beforeMoveGroupId + " group_id: " + map.get("group_id"));

        try {
            // Priority refresh errors are logged and do not change the result.
            if (!beforeMoveGroupId.equalsIgnoreCase("999999")) {
                DeviceUtils.refreshPriorityByDeviceType(Long.valueOf(Long.parseLong(beforeMoveGroupId)), deviceId);
            }

            DeviceUtils.refreshPriorityByDeviceType((Long)map.get("group_id"), deviceId);

        } catch (NumberFormatException e) {
            logger.error("", e);
        } catch (Exception e) {
            logger.error("", e);
        }

        // group_id and device_type must be present. A negative group or an empty type is only
        // logged, not treated as a failure.
        int groupId = Integer.parseInt(map.get("group_id").toString());
        String groupType = map.get("device_type").toString();
        if (groupId < 0 || (groupType == null || groupType.equals(""))) {
            logger.error("[setDeviceGroupId] set group_type fail. groupId=" + groupId + ",groupType=" + groupType);
        }

        return cnt;
    }

    /**
     * Moves child devices to the map's group. In the calls shown the session is null, so only the
     * mapper update runs.
     */
    private int setChildDeviceGroupId(Map map, SqlSession session) throws SQLException {

        Long child_cnt = (Long)map.get("child_cnt");

        if (session != null) {

            for (int i = 1; i < child_cnt; i++) {
                try {
                    String deviceId = (String)map.get("device_id");
                    Device device = DBCacheUtils.getDevice(deviceId);

                    device.setGroup_id((Long)map.get("group_id"));
                    device.setIs_overwrite_device_name(true);
                    DBCacheUtils.setDevice(device, device.getDevice_id());
                } catch (Exception e) {
                    logger.error("", e);
                }
            }

            return getMapper(session).setChildDeviceGroupId(map);
        } else {
            return getMapper().setChildDeviceGroupId(map);
        }
    }

    public boolean setDeviceModel(DeviceModel deviceModel) throws SQLException {
        return getMapper().setDeviceModel(deviceModel);
    }

    /**
     * A null channel is stored as "N".
     */
    public boolean updateDiskspaceChannel(String deviceId, long diskSpace, String channel) throws SQLException {
        return getMapper().updateDiskSpaceChannel(deviceId, diskSpace, (channel == null) ? "N" : channel);
    }

    /**
     * Updates operation info. When a row changed, it also makes sure a display row and a stat
     * request-time row exist, ignoring their results, and caches the device. An SQLException is
     * logged and gives false.
     */
    public boolean setDeviceOperationInfo(Device device) throws SQLException {
        boolean rtn = false;
        try {
            if (getMapper().setDeviceOperationInfo(device) > 0) {
                addDeviceDisplay(device.getDevice_id(), null);
                addStatRequestTime(device.getDevice_id(), null);
                DBCacheUtils.setDevice(device, device.getDevice_id());
                rtn = true;
            }

        } catch (SQLException e) {
            logger.error("", e);
        }

        return rtn;
    }

    public int setIsApproved(Map map) throws SQLException {
        return getMapper().setIsApproved(map);
    }

    /**
     * calDate, if given, is parsed as yyyy-MM-dd. With a session, the cached device is marked
     * approved with the new name, model and location and a create date of now, and the map gains
     * is_overwrite_device_name. Cache failures are only logged.
     */
    private int setNameDeviceAndModel(Map map, SqlSession session) throws SQLException {
        String calDate = (String)map.get("calDate");

        Timestamp calTimestamp = null;
        if (calDate != null && !calDate.equals("")) {
            calTimestamp = DateUtils.string2Timestamp(calDate, "yyyy-MM-dd");
        }
        if (session != null) {
            try {
                String deviceId = (String)map.get("device_id");
                Device device = DBCacheUtils.getDevice(deviceId);

                device.setDevice_id((String)map.get("device_id"));
                device.setLocation((String)map.get("location"));
                device.setIs_approved(Boolean.TRUE);
                device.setDevice_name((String)map.get("device_name"));
                device.setDevice_model_name((String)map.get("device_model_name"));
                device.setCreate_date(new Timestamp(System.currentTimeMillis()));

                device.setIs_overwrite_device_name(true);
                DBCacheUtils.setDevice(device, device.getDevice_id());
            } catch (Exception e) {
                logger.error("", e);
            }

            map.put("is_overwrite_device_name", true);
            return getMapper(session).setNameDeviceAndModel(map, calTimestamp);
        } else {
            return getMapper().setNameDeviceAndModel(map, calTimestamp);
        }
    }

    /**
     * Runs outside any transaction and leaves the cache unchanged.
     */
    public int setNameDeviceAndModel(Map map) throws SQLException {
        return setNameDeviceAndModel(map, null);
    }

    public List<Map<String, String>> getConnectedDeviceModelNameList() throws SQLException {
        return getMapper().getConnectedDeviceModelNameList();
    }

    public List<Map<String, String>> getDeviceModelNameList() throws SQLException {
        return getMapper().getDeviceModelNameList();
    }

    public List<Map<String, String>> getDeviceLiteModelNameList() throws SQLException {
        return getMapper().getDeviceLiteModelNameList();
    }

    public List<Map<String, String>> getDeviceModelTypeList() throws SQLException {
        return getMapper().getDeviceModelTypeList();
    }

    /**
     * Same body as setDevice: cache update, then an optional handoff to
     * DBCacheUtils.runDBQueryThread.
     */
    public boolean setDevicePostBootstrap(Device device, boolean runDBQuery) throws SQLException {
        if (device != null && (device.getDevice_id() != null) && !device.getDevice_id().equals("")) {
            DBCacheUtils.setDevice(device, device.getDevice_id());
            if (runDBQuery) {
                DBCacheUtils.runDBQueryThread(getMapper(), device);
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Updates only the non-null arguments among name, location, map location and model in the
     * cache. The database update then always runs with all five values as given.
     */
    public boolean setDeviceNameAndLocation(String device_id, String device_name, String location, String map_location, String deviceModelName) throws SQLException {

        try {

            Device device = DBCacheUtils.getDevice(device_id);

            device.setDevice_id(device_id);
            if (device_name != null) {
                device.setDevice_name(device_name);
            }
            if (location != null) {
                device.setLocation(location);
            }
            if (map_location != null) {
                device.setMap_location(map_location);
            }

            if (deviceModelName != null) {
                device.setDevice_model_name(deviceModelName);
            }

            DBCacheUtils.setDevice(device, device_id);
        } catch (Exception e) {
            logger.error("", e);
        }


        return getMapper().setDeviceNameAndLocation(device_id, device_name, location, map_location, deviceModelName);
    }

    /**
     * Changes only the cache, setting the last connection time to now. Returns true whether or not
     * the cache update worked.
     */
    public boolean setLastConnectionTime(String deviceId) throws SQLException {

        try {

            Device device = DBCacheUtils.getDevice(deviceId);

            device.setDevice_id(deviceId);
            device.setLast_connection_time(new Timestamp(System.currentTimeMillis()));

            DBCacheUtils.setDevice(device, deviceId);
        } catch (Exception e) {
            logger.error("", e);
        }

        return true;
    }

    /**
     * Sets the last connection time to monInterval + 1 minutes ago in both the cache and the
     * database. A monInterval of 5 gives 6 minutes, 360000 ms, before now. A device missing from
     * the cache is logged, and the database update still runs.
     */
    public boolean setShutDownConnectionTime(String deviceId, Long monInterval) throws SQLException {

        long currTime = System.currentTimeMillis() - ((monInterval + 1) * 60000);

        try {

            Device device = DBCacheUtils.getDevice(deviceId);

            device.setDevice_id(deviceId);
            device.setLast_connection_time(new Timestamp(currTime));

            DBCacheUtils.setDevice(device, deviceId);
        } catch (NullPointerException ne) {
            logger.error("[Device] is not exist in cache. " + deviceId);
        } catch (Exception e) {
            logger.error("", e);
        }

        return getMapper().setShutDownConnectionTime(deviceId, new Timestamp(currTime));
    }

    public List<Map<String, String>> getFirmwareVersionList() throws SQLException {
        return getMapper().getFirmwareVersionList();
    }

    public List<Map<String, String>> getOSImageVersionList() throws SQLException {
        return getMapper().getOSImageVersionList();
    }

    public List getDeviceResolutionList(String deviceType) throws SQLException {
        return getMapper().getDeviceResolutionList(deviceType);
    }

    /**
     * Only ip_address is read from the map.
     */
    public boolean deleteBindingDevice(Map<String, String> map) throws SQLException {
        return getMapper().deleteBindingDevice(map.get("ip_address"));
    }

    /**
     * Inserts the binding only when the select count is 0; otherwise returns false without
     * writing.
     */
    public boolean addBindingDevice(Map<String, String> map) throws SQLException {
        Long count = getMapper().addBindingDeviceSelect(map);

        if (count == 0) {
            if (getMapper().addBindingDeviceInsert(map)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public List getBindingDeviceList(Map map) throws SQLException {
        return getMapper().getBindingDeviceList((String)map.get("src_name"));
    }

    public List getBindingDeviceListPage(Map map, int startPos, int pageSize) throws SQLException {
        return getMapper().getBindingDeviceListPage((String)map.get("src_name"), startPos - 1, pageSize);
    }

    public int getBindingDeviceListCnt(Map map) throws SQLException {
        return getMapper().getBindingDeviceListCnt((String)map.get("src_name"));
    }

    public int getAllDeviceCount(String deviceType) throws SQLException {
        return getMapper().getAllDeviceCount(deviceType);
    }

    public int getAllDeviceCountByOrganization(String deviceType, String organization) throws SQLException {
        return getMapper().getAllDeviceCountByOrganization(deviceType, organization);
    }

    public int getApprovalDeviceCount(String deviceType) throws SQLException {
        return getMapper().getApprovalDeviceCount(deviceType);
    }

    public int getNonApprovalDeviceCount(String deviceType) throws SQLException {
        return getMapper().getNonApprovalDeviceCount(deviceType);
    }

    public int getApprovalPremiumDeviceCount() throws SQLException {
        return getMapper().getApprovalPremiumDeviceCount();
    }

    public int getApprovalExtraDisplayDeviceCount() throws SQLException {
        return getMapper().getApprovalExtraDisplayDeviceCount();
    }

    /**
     * Inserts whenever the select returns zero or more.
     */
    public boolean addDeviceBindingInfo(Device device) throws SQLException {
        Long result = getMapper().addDeviceBindingInfoSelect(device);

        if (result >= 0) {
            if (getMapper().addDeviceBindingInfoInsert(device)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean deleteDeviceBindingInfo(String deviceId) throws SQLException {
        return getMapper().deleteDeviceBindingInfoByDeviceId(deviceId);
    }

    public boolean deleteDeviceBindingInfo() throws SQLException {
        return getMapper().deleteDeviceBindingInfo();
    }

    /**
     * The cached value wins when it is non-empty. An empty value or any cache exception falls back
     * to the database.
     */
    public String getDeviceModelCodeByDeviceId(String deviceId) throws SQLException {
        try {
            String cacheDeviceModelCode = DBCacheUtils.getDevice(deviceId).getDevice_model_code();

            if (cacheDeviceModelCode != null && !cacheDeviceModelCode.equals("")) return cacheDeviceModelCode;
        } catch (Exception e) {

        }
        return getMapper().getDeviceModelCodeByDeviceId(deviceId);
    }

    public String getDeviceGroupIdByDeviceId(String deviceId) throws SQLException {
        return getMapper().getDeviceGroupIdByDeviceId(deviceId);
    }

    public String getDeviceGroupIdByDeviceId(SqlSession sqlSession, String deviceId) throws SQLException {
        return getMapper(sqlSession).getDeviceGroupIdByDeviceId(deviceId);
    }

    public List getDeviceIdGroupIdByDeviceName(String deviceName) throws SQLException {
        return getMapper().getDeviceIdGroupIdByDeviceName(deviceName);
    }

    public String getProgramIdByDeviceId(String deviceId) throws SQLException {
        return getMapper().getProgramIdByDeviceId(deviceId);
    }

    public String getEventScheduleIdByDeviceId(String deviceId) throws SQLException {
        return getMapper().getEventScheduleIdByDeviceId(deviceId);
    }

    public String getScheduleIdByProgramId(String programId) throws SQLException {
        return getMapper().getScheduleIdByProgramId(programId);
    }

    public long getVersionByProgramId(String programId) throws SQLException {
        return getMapper().getVersionByProgramId(programId);
    }

    /**
     * Returns "true" only when a row exists with is_approved true. A missing row or a null value
     * gives "false".
     */
    public String getApprovalByDeviceId(String deviceId) throws SQLException {
        Map result;
        result = getMapper().getApprovalByDeviceId(deviceId);
        String retValue = "false";
        if (result != null && (result.get("is_approved") != null)) {
            if (((Boolean)result.get("is_approved")).booleanValue()) retValue = "true";
        }
        return retValue;
    }

    public List getDeviceIdByDesc(String deviceType) throws SQLException {
        return getMapper().getDeviceIdByDesc(deviceType);
    }

    public List getDeviceIdByAsc(String deviceType) throws SQLException {
        return getMapper().getDeviceIdByAsc(deviceType);
    }

    @Deprecated
    public boolean isVwlConsole(String deviceId) throws SQLException {
        return getMapper().isVwlConsole(deviceId);
    }

    public int getCntDeviceByDeviceType(String deviceType) throws SQLException {
        return getMapper().getCntDeviceByDeviceType(deviceType);
    }

    /**
     * When refreshing the type updates no row, a group that still has a non-empty type has it
     * cleared to "". Always returns true.
     */
    public boolean refreshDeviceGroupType(int groupId) throws SQLException {
        if (getMapper().refreshDeviceGroupType(groupId) <= 0) {
            DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
            DeviceGroup deviceGroup = groupDao.getGroup(groupId);
            if ((deviceGroup != null) && (deviceGroup.getGroup_type() != null) && !deviceGroup.getGroup_type().equals("")) {
                groupDao.setDeviceGroupType(groupId, "");
            }
        }
        return true;
    }

    public List<Map<String, String>> getDeviceIdListByGroup(int groupId) throws SQLException {
        return getMapper().getDeviceIdListByGroup(groupId);
    }

    public List<Map<String, String>> getNotChildDeviceIdListByGroup(int groupId) throws SQLException {
        return getMapper().getNotChildDeviceIdListByGroup(groupId);
    }

    /**
     * Inserts the display row only when none exists. It returns false when one already exists or
     * the insert fails, in both the session and direct paths.
     */
    private boolean addDeviceDisplay(String deviceId, SqlSession session) throws SQLException {
        if (session != null) {
            Long count = getMapper(session).addDeviceDisplaySelect(deviceId);

            if (count <= 0) {
                if (getMapper(session).addDeviceDisplayInsert(deviceId)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            Long count = getMapper().addDeviceDisplaySelect(deviceId);

            if (count <= 0) {
                if (getMapper().addDeviceDisplayInsert(deviceId)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    public boolean addDeviceDisplay(String deviceId) throws SQLException {
        return addDeviceDisplay(deviceId, null);
    }

    /**
     * Creates the statistics request-time row only when none exists, starting it at this moment
     * minus one day. Returns true only when a row was inserted.
     */
    private boolean addStatRequestTime(String deviceId, SqlSession session) throws SQLException {
        DeviceDaoMapper mapper = null;
        if (session != null) {
            mapper = getMapper(session);
        } else {
            mapper = getMapper();
        }

        if (mapper.addStatRequestTimeSelect(deviceId) <= 0) {
            // Formatting to whole seconds and parsing back drops the milliseconds from the
            // timestamp.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -1);
            String yesterday = sdf.format(cal.getTime());
            Timestamp requestTime = Timestamp.valueOf(yesterday);

            if (mapper.addStatRequestTimeInsert(deviceId, requestTime)) return true;

        }
        return false;
    }

    public boolean addStatRequestTime(String deviceId) throws SQLException {
        return addStatRequestTime(deviceId, null);
    }

    public boolean addStatRequestTimeInsertCurrent(String deviceId) throws SQLException {
        return getMapper().addStatRequestTimeInsertCurrent(deviceId);
    }

    public boolean isRequestTimeExist(String deviceId) throws SQLException {
        int requestCnt = getMapper().addStatRequestTimeSelect(deviceId);
        if (requestCnt > 0) return true;

        return false;
    }

    /**
     * "SPLAYER" widens to SPLAYER through S5PLAYER plus SIGNAGE and LEDBOX4. "RMS" and "SIGNAGE"
     * use the same array query with one type each. Any other type uses the single-type query.
     */
    public List getApprovalDeviceIdByAsc(String deviceType) throws SQLException {
        if (deviceType.equals("SPLAYER")) {
            String[] socType = {"SPLAYER", "S2PLAYER", "S3PLAYER", "S4PLAYER", "S5PLAYER", "SIGNAGE", "LEDBOX4"};
            return getMapper().getApprovalDeviceIdByDeviceTypeSocAsc(socType);
        } else if (deviceType.equals("RMS")) {
            String[] socType = {"RMS"};
            return getMapper().getApprovalDeviceIdByDeviceTypeSocAsc(socType);
        } else if (deviceType.equals("SIGNAGE")) {
            String[] socType = {"SIGNAGE"};
            return getMapper().getApprovalDeviceIdByDeviceTypeSocAsc(socType);
        }
        return getMapper().getApprovalDeviceIdByDeviceTypeAsc(deviceType);
    }

    public List getApprovalDeviceIdByDeviceTypeListAsc(List<String> deviceType) throws SQLException {
        return getMapper().getApprovalDeviceIdByDeviceTypeListAsc(deviceType);
    }

    public List getApprovalDeviceIdByDeviceTypeListInOrgAssignedLicenseAsc(List<String> deviceType) throws SQLException {
        return getMapper().getApprovalDeviceIdByDeviceTypeListInOrgAssignedLicenseAsc(deviceType);
    }

    /**
     * The cached interval is used only when it is positive. Zero, null or a cache exception falls
     * back to the database.
     */
    public Long getDeviceMonitoringInterval(String deviceId) throws SQLException {
        try {
            Long cacheMonitoringInterval = DBCacheUtils.getDevice(deviceId).getMonitoring_interval();
            if (cacheMonitoringInterval != null && cacheMonitoringInterval > 0) return cacheMonitoringInterval;
        } catch (Exception e) {

        }
        return getMapper().getDeviceMonitoringInterval(deviceId);
    }

    public List<Map<String, String>> getConnectedDeviceModelNameListTypeS(String deviceType, String organization) throws SQLException {
        return getMapper().getConnectedDeviceModelNameListTypeS(deviceType, organization);
    }

    /**
     * The cached model name is used when non-empty; otherwise the name comes from the database
     * row's device_model_name.
     */
    public String getDeviceModelNameByDeviceId(String deviceId) throws SQLException {
        try {
            String cacheDeviceModelName = DBCacheUtils.getDevice(deviceId).getDevice_model_name();
            logger.fatal("[Serial Bug Check] cacheDeviceModelName : " + cacheDeviceModelName);
            if (cacheDeviceModelName != null && !cacheDeviceModelName.equals("")) {
                logger.fatal("[Serial Bug Check] return : " + cacheDeviceModelName);
                return cacheDeviceModelName;
            }

        } catch (Exception e) {

        }
        Map result = getMapper().getDeviceModelNameByDeviceId(deviceId);
        return (String)result.get("device_model_name");
    }

    /**
     * Returns the DEVICE_ID of the group's redundancy row, or "" when there is no row.
     */
    public String getIsRedundancy(int groupId) throws SQLException {
        Map<String, String> result = getMapper().getIsRedundancy(groupId);
        if (result == null) return "";

        return result.get("DEVICE_ID");
    }

    public boolean addRedundancyStatus(String deviceId, boolean redundanctStatus) throws SQLException {
        int cnt = getMapper().addRedundancyStatus(deviceId, redundanctStatus);
        return cnt > 0;
    }

    /**
     * is_redundancy is read as text and parsed, so any value other than "true" (case-insensitive)
     * gives false.
     */
    public boolean isRedundancyDevice(String deviceId) throws SQLException {
        Map result = getMapper().isRedundancyDevice(deviceId);
        boolean isRedundancy = Boolean.parseBoolean(result.get("is_redundancy").toString());

        return isRedundancy;
    }

    public String getVwtIdByDeviceId(String deviceId) throws SQLException {
        return getMapper().getVwtIdByDeviceId(deviceId);
    }

    public String getVwtFileName(String vwtId) throws SQLException {
        Map result = getMapper().getVwtFileName(vwtId);
        if (result == null) return "";

        return (String)result.get("vwt_file_name");
    }

    /**
     * The Float goes through its string form, so 2.1f becomes exactly 2.1 rather than the long
     * binary expansion new BigDecimal(float) would give.
     */
    public boolean addDeviceTypeVersion(String deviceId, Float deviceTypeVersion) throws SQLException {
        BigDecimal deviceTypeVersionBigDecimal = new BigDecimal(String.valueOf(deviceTypeVersion));

        int cnt = getMapper().addDeviceTypeVersion(deviceId, deviceTypeVersionBigDecimal);
        return cnt > 0;
    }

    public boolean addDeviceInfoAtApprove(Device device) throws SQLException {
        int cnt = getMapper().addDeviceInfoAtApprove(device);
        return cnt > 0;
    }

    /**
     * Starts from DeviceConstants.DEV_GROUP_BASIC_PRIORITY. For each known device type present in
     * the group, it finds the lowest version of that type and looks up that version's priority,
     * keeping the smallest. If priorities 3 and 5 are found and the base is higher, the result is
     * 3. Types not in the group, or with no priority entry, are skipped.
     */
    public Long getMinimalPriorityByGroupId(long groupId) throws SQLException {
        Long groupPriority = DeviceConstants.DEV_GROUP_BASIC_PRIORITY;

        for (String deviceType : CommonDataConstants.ALL_DEVICE_TYPE_ARRAY) {
            Float deviceTypeVersion = getMapper().getMinimalDeviceTypeVersionByDeviceTypeAndGroupId(deviceType, groupId);
            if (deviceTypeVersion != null) {
                BigDecimal deviceTypeVersionBigDecimal = new BigDecimal(String.valueOf(deviceTypeVersion));
                Long tempPriority = getMapper().getPriorityByDeviceTypeAndVersion(deviceType, deviceTypeVersionBigDecimal);

                if (tempPriority != null) {
                    if (groupPriority > tempPriority) {
                        groupPriority = tempPriority;
                    }
                }
            }
        }

        return groupPriority;
    }

    public Long getDeviceGroupPriority(long groupId) throws SQLException {
        return getMapper().getDeviceGroupPriority(groupId);
    }

    public boolean addDeviceWaitingMo(String deviceId) throws SQLException {
        int cnt = getMapper().addDeviceWaitingMo(deviceId, null, null);
        return cnt > 0;
    }

    public String getDeviceWaitingMo(String deviceId) throws SQLException {
        String moInfo = getMapper().getDeviceWaitingMo(deviceId);
        return moInfo;
    }

    public boolean deleteWaitingMo(String deviceId) throws SQLException {
        int cnt = getMapper().deleteWaitingMo(deviceId);
        return cnt > 0;
    }

    public int setDeviceWaitingMo(String deviceId, String serviceName, String infoValue) throws SQLException {
        int cnt = getMapper().setDeviceWaitingMo(serviceName, infoValue, deviceId);
        return cnt;
    }

    public String getDayLightSavingManual(String deviceId) {
        String daylightSavingManual = getMapper().getDayLightSavingManual(deviceId);
        return daylightSavingManual;
    }

    /**
     * Supplies DeviceConstants.getConstantsMap() to the list queries that need named constants.
     */
    private Map<String, Object> getConstants() {
        return DeviceConstants.getConstantsMap();
    }

    public int insertDisasterAlertStatus(DisasterAlertStatusEntity DisasterAlertStatus) throws SQLException {
        return getMapper().insertDisasterAlertStatus(DisasterAlertStatus);
    }

    public List<DisasterAlertStatusEntity> selectDisasterAlertStatus(String alert_id) throws SQLException {
        return getMapper().selectDisasterAlertStatus(alert_id);
    }

    public List<DisasterAlertStatusEntity> selectDisasterAlertStatusDisconnected(String device_id) throws SQLException {
        return getMapper().selectDisasterAlertStatusDisconnected(device_id);
    }

    public List<DisasterAlertStatusEntity> selectDisasterAlertStatusByDeviceId(String device_id) throws SQLException {
        return getMapper().selectDisasterAlertStatusByDeviceId(device_id);
    }

    public List<SimpleDisasterAlertStatusEntity> selectSimpleDisasterAlertStatus(String alert_id) throws SQLException {
        return getMapper().selectSimpleDisasterAlertStatus(alert_id);
    }

    public List<SimpleDisasterAlertStatusEntity> getDisconnectedDisasterAlertByDeviceIdAndAlertId(String device_id, String alert_id) throws SQLException {
        return getMapper().getDisconnectedDisasterAlertByDeviceIdAndAlertId(device_id, alert_id);
    }

    public int updateDisasterAlertStatus(DisasterAlertStatusEntity DisasterAlertStatus) throws SQLException {
        return getMapper().updateDisasterAlertStatus(DisasterAlertStatus);
    }

    public void deleteDisasterAlertStatus(String alert_id) throws SQLException {
        getMapper().deleteDisasterAlertStatus(alert_id);
    }

    public void deleteDisconnectedDisasterAlertStatus(String device_id, String alert_id) throws SQLException {
        getMapper().deleteDisconnectedDisasterAlertStatus(device_id, alert_id);
    }

    public int insertExtDeviceInfo(DeviceLoopOutEntity deviceLoopOutInfo) throws SQLException {
        return getMapper().insertExtDeviceInfo(deviceLoopOutInfo);
    }

    public List<DeviceLoopOutEntity> selectExtDeviceInfo(String device_id, String type) throws SQLException {
        return getMapper().selectExtDeviceInfo(device_id, type);
    }

    public int updateExtDeviceInfo(DeviceLoopOutEntity deviceLoopOutInfo) throws SQLException {
        return getMapper().updateExtDeviceInfo(deviceLoopOutInfo);
    }

    public void deleteExtDeviceInfo(String device_id) throws SQLException {
        getMapper().deleteExtDeviceInfo(device_id);
    }

    public Map getSoftwareUpdate(String device_id) throws Exception {
        return getMapper().getSoftwareUpdate(device_id);
    }

    /**
     * This form passes null for disk usage and disk availability.
     */
    public boolean setKeepAliveInfo(String deviceId, Long disk_space, String channel, String curr_content_id) throws SQLException {
        return getMapper().setKeepAliveInfo(deviceId, disk_space, channel, curr_content_id, null, null);
    }

    public boolean setKeepAliveInfo(String deviceId, Long disk_space, String channel, String curr_content_id, String diskSpaceUsage, String diskSpaceAvailable) throws SQLException {
        return getMapper().setKeepAliveInfo(deviceId, disk_space, channel, curr_content_id, diskSpaceUsage, diskSpaceAvailable);
    }

    /**
     * One page of check devices for the caller's deviceGroupList and optional saved search. The
     * list and the count use the same arguments.
     */
    public PagedListInfo getCheckDeviceList(int startPos, int pageSize, Map condition, String[] deviceTypeFilter) throws SQLException {
        DeviceGeneralSearch search = null;
        List result;
        int totCnt = 0;

        SelectCondition condObj = (SelectCondition)condition.get("condition");

        Long search_id = null;
        if (condition.get("search_id") != null && !condition.get("search_id").equals("") && !((String)condition.get("search_id")).equalsIgnoreCase("null")) {
            search_id = Long.parseLong((String)condition.get("search_id"));
        }

        List<DeviceGroup> deviceGroupList = (List)condition.get("deviceGroupList");

        if (search_id != null) {
            DeviceGeneralSearchInfo searchInfo = DeviceGeneralSearchInfoImpl.getInstance();
            search = searchInfo.getDeviceGeneralSearchBySearchId(search_id);
        }

        String roleName = condObj.getRole_name();
        String userId = condObj.getUser_id();
        boolean isDeviceGroupAuth = false;
        if (DeviceUtils.isDeviceGroupAuth(roleName, userId)) {
            isDeviceGroupAuth = true;
        }

        result = getMapper().getCheckDeviceList(startPos - 1, pageSize, condObj, deviceGroupList, search, deviceTypeFilter, getConstants(), isDeviceGroupAuth, userId);
        totCnt = getMapper().getCheckDeviceListCnt(startPos - 1, pageSize, condObj, deviceGroupList, search, deviceTypeFilter, getConstants(), isDeviceGroupAuth, userId);
        return new PagedListInfo(result, totCnt);
    }

    /**
     * Devices without a timezone set, limited to the groups from getGroupIdsByOrgManagerUserId for
     * the user and org id.
     */
    public PagedListInfo getCheckDeviceListTimezone(int startPos, int pageSize, Map condition, String[] deviceTypeFilter) throws SQLException {
        DeviceGeneralSearch search = null;
        List result;
        int total = 0;

        SelectCondition condObj = (SelectCondition)condition.get("condition");

        Long search_id = null;
        if (condition.get("search_id") != null && !condition.get("search_id").equals("") && !((String)condition.get("search_id")).equalsIgnoreCase("null")) {
            search_id = Long.parseLong((String)condition.get("search_id"));
        }
        if (search_id != null) {
            DeviceGeneralSearchInfo searchInfo = DeviceGeneralSearchInfoImpl.getInstance();
            search = searchInfo.getDeviceGeneralSearchBySearchId(search_id);
        }

        String roleName = condObj.getRole_name();
        String userId = condObj.getUser_id();

        Long orgGroupId = condObj.getOrg_id();

        boolean isDeviceGroupAuth = false;
        if (DeviceUtils.isDeviceGroupAuth(roleName, userId)) {
            isDeviceGroupAuth = true;
        }

        List<DeviceGroup> groupList = getGroupIdsByOrgManagerUserId(userId, orgGroupId);

        total += getMapper().getCountTimezoneNotSet(groupList, userId, isDeviceGroupAuth, condObj);
        result = getMapper().getListTimezoneNotSet(startPos - 1, pageSize, groupList, userId, isDeviceGroupAuth, condObj);

        return new PagedListInfo(result, total);
    }

    /**
     * Devices with an unpublished schedule, limited the same way as the timezone check. The RM
     * device types are set on the caller's condition first.
     */
    public PagedListInfo getCheckDeviceListSchedule(int startPos, int pageSize, Map condition, String[] deviceTypeFilter) throws SQLException {
        DeviceGeneralSearch search = null;
        List result;
        int total = 0;

        SelectCondition condObj = (SelectCondition)condition.get("condition");

        Long search_id = null;
        if (condition.get("search_id") != null && !condition.get("search_id").equals("") && !((String)condition.get("search_id")).equalsIgnoreCase("null")) {
            search_id = Long.parseLong((String)condition.get("search_id"));
        }
        if (search_id != null) {
            DeviceGeneralSearchInfo searchInfo = DeviceGeneralSearchInfoImpl.getInstance();
            search = searchInfo.getDeviceGeneralSearchBySearchId(search_id);
        }

        String roleName = condObj.getRole_name();
        String userId = condObj.getUser_id();

        Long orgGroupId = condObj.getOrg_id();

        condObj.setRm_device_types(CommonDataConstants.RM_DEVICE_TYPE_ARRAY);

        boolean isDeviceGroupAuth = false;
        if (DeviceUtils.isDeviceGroupAuth(roleName, userId)) {
            isDeviceGroupAuth = true;
        }

        List<DeviceGroup> groupList = getGroupIdsByOrgManagerUserId(userId, orgGroupId);

        total += getMapper().getCountScheduleNotPublish(groupList, userId, isDeviceGroupAuth, condObj);
        result = getMapper().getListScheduleNotPublish(startPos - 1, pageSize, groupList, userId, isDeviceGroupAuth, condObj);

        return new PagedListInfo(result, total);
    }

    /**
     * Devices whose schedule deployment failed, across the caller's deviceGroupList split into
     * partitions. Each partition gets the same offset and page size; rows are appended and counts
     * summed. A null group list gives an empty page with total 0.
     */
    public PagedListInfo getCheckDeviceListScheduleFail(int startPos, int pageSize, Map condition, String[] deviceTypeFilter) throws SQLException {
        DeviceGeneralSearch search = null;
        List result;
        int total = 0;

        SelectCondition condObj = (SelectCondition)condition.get("condition");

        Long search_id = null;
        if (condition.get("search_id") != null && !condition.get("search_id").equals("") && !((String)condition.get("search_id")).equalsIgnoreCase("null")) {
            search_id = Long.parseLong((String)condition.get("search_id"));
        }
        if (search_id != null) {
            DeviceGeneralSearchInfo searchInfo = DeviceGeneralSearchInfoImpl.getInstance();
            search = searchInfo.getDeviceGeneralSearchBySearchId(search_id);
        }

        String roleName = condObj.getRole_name();
        String userId = condObj.getUser_id();
        boolean isDeviceGroupAuth = false;
        if (DeviceUtils.isDeviceGroupAuth(roleName, userId)) {
            isDeviceGroupAuth = true;
        }

        List<DeviceGroup> deviceGroupList = (List)condition.get("deviceGroupList");

        total = 0;
        result = new ArrayList();
        if (deviceGroupList != null) {
            List<List<DeviceGroup>> sublist = Lists.partition(deviceGroupList, CommonConstants.PARTITION_SIZE);
            for (int i = 0; i < sublist.size(); i++) {
                List tmp = getMapper().getCheckDeviceListScheduleFail(startPos - 1, pageSize, condObj, sublist.get(i), search, deviceTypeFilter, getConstants(), isDeviceGroupAuth, userId);
                result.addAll(tmp);
                total += getMapper().getCheckDeviceListCntScheduleFail(startPos - 1, pageSize, condObj, sublist.get(i), search, deviceTypeFilter, getConstants(), isDeviceGroupAuth, userId);
            }
        }

        return new PagedListInfo(result, total);
    }


    /**
     * Playlists expiring before the cutoff from DateUtils.setDate(addDate) for one device
     * organization. The organization's name is resolved and matched by name to the schedule-side
     * organization id, and the playlists are listed without paging (-1, -1). Returns null when no
     * schedule organization has that name.
     */
    public List<Playlist> getCheckUpcomingExpiryDatePlaylistList(int addDate, String deviceOrgId) throws SQLException {
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();

        String orgName = groupDao.getGroupNameByGroupId(Long.valueOf(deviceOrgId));

        String stopDate = DateUtils.setDate(addDate);

        SelectCondition condObj = new SelectCondition();
        condObj.setOrder_dir("DESC");
        condObj.setSort_name("create_date");

        ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
        Integer scheduleOrgId = programGroupInfo.getOrganizationIdByName(orgName);
        if (scheduleOrgId != null) {
            PlaylistInfo playlistDao = PlaylistInfoImpl.getInstance();
            return playlistDao.getListPlaylistToExpire(-1, -1, orgName, scheduleOrgId.longValue(), stopDate, condObj);
        } else {
            logger.error("Cannot found schedule org id. Organization : " + orgName);
            return null;
        }
    }

    /**
     * Schedules expiring before the DateUtils.setDate(addDate) cutoff, found the same way by
     * organization name. Returns null when the device organization or the schedule organization
     * cannot be found.
     */
    public List<ScheduleAdminEntity> getCheckUpcomingExpiryDateList(int addDate, Long deviceOrgId) throws SQLException {
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();

        String orgName = groupDao.getGroupNameByGroupId(deviceOrgId);

        if (orgName == null) {
            logger.error("Cannot found Device Organization Name. Organization Id : " + deviceOrgId);
            return null;
        }
        String stopDate = DateUtils.setDate(addDate);

        SelectCondition condObj = new SelectCondition();
        condObj.setOrder_dir("DESC");
        condObj.setSort_name("stop_date");

        ScheduleInfo scheduleDao = ScheduleInfoImpl.getInstance();
        ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
        Integer scheduleOrgId = programGroupInfo.getOrganizationIdByName(orgName);
        if (scheduleOrgId != null) {
            return scheduleDao.getListScheduleToExpire(-1, -1, orgName, scheduleOrgId.longValue(), stopDate, condObj);
        } else {
            logger.error("Cannot found schedule org id. Organization : " + orgName);
            return null;
        }
    }

    /**
     * Uses the fixed cutoff DateUtils.setDate(2). startPos is passed unchanged, while the schedule
     * variant passes startPos - 1. Errors are logged, and the page then holds a null list and a
     * total of 0.
     */
    public PagedListInfo getCheckUpcomingExpiryDatePlaylist(int startPos, int pageSize, Map condition) throws SQLException {

        SelectCondition condObj = (SelectCondition)condition.get("condition");

        String userId = condObj.getUser_id();
        Long orgGroupId = condObj.getOrg_id();

        String stopDate = DateUtils.setDate(2);
        PlaylistInfo playlistDao = PlaylistInfoImpl.getInstance();
        List<Playlist> list = null;
        int total = 0;

        try {
            list = playlistDao.getListPlaylistToExpire(startPos, pageSize, userId, orgGroupId, stopDate, condObj);
            total = playlistDao.getCountPlaylistToExpire(userId, orgGroupId, stopDate, condObj);
        } catch (Exception e) {
            logger.error("", e);
        }

        return new PagedListInfo(list, total);
    }

    /**
     * Paged schedules expiring before the DateUtils.setDate(2) cutoff for the user and org id,
     * with the offset startPos - 1.
     */
    public PagedListInfo getCheckUpcomingExpiryDate(int startPos, int pageSize, Map condition) throws SQLException {
        SelectCondition condObj = (SelectCondition)condition.get("condition");

        String userId = condObj.getUser_id();
        Long orgGroupId = condObj.getOrg_id();

        String stopDate = DateUtils.setDate(2);
        ScheduleInfo scheduleDao = ScheduleInfoImpl.getInstance();
        List<ScheduleAdminEntity> list = scheduleDao.getListScheduleToExpire(startPos - 1, pageSize, userId, orgGroupId, stopDate, condObj);
        int total = scheduleDao.getCountScheduleToExpire(userId, orgGroupId, stopDate, condObj);

        return new PagedListInfo(list, total);
    }

    /**
     * Devices whose schedules expire before the DateUtils.setDate(2) cutoff, found by organization
     * name. Returns null if either organization lookup fails.
     */
    public List<Map> getCheckUpcomingExpiryDateListDevice(int addDate, String orgId) throws SQLException {
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();

        String orgName = groupDao.getGroupNameByGroupId(Long.valueOf(orgId));

        if (orgName == null) {
            logger.error("Cannot found Device Organization Name. Organization Id : " + orgId);
            return null;
        }
        String stopDate = DateUtils.setDate(2);

        SelectCondition condObj = new SelectCondition();
        condObj.setOrder_dir("DESC");
        condObj.setSort_name("stop_date");

        ScheduleInfo scheduleDao = ScheduleInfoImpl.getInstance();
        ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
        Integer scheduleOrgId = programGroupInfo.getOrganizationIdByName(orgName);

        if (scheduleOrgId != null) {
            return scheduleDao.getDeviceListByScheduleToExpire(-1, -1, orgName, scheduleOrgId.longValue(), stopDate, condObj);
        } else {
            logger.error("Cannot find schedule org id. Organization : " + orgName);
            return null;
        }
    }

    public PagedListInfo getCheckUpcomingExpiryDateDevice(int startPos, int pageSize, Map condition) throws SQLException {

        SelectCondition condObj = (SelectCondition)condition.get("condition");

        String userId = condObj.getUser_id();
        Long orgGroupId = condObj.getOrg_id();

        String stopDate = DateUtils.setDate(2);

        ScheduleInfo scheduleDao = ScheduleInfoImpl.getInstance();
        List<Map> list = scheduleDao.getDeviceListByScheduleToExpire(startPos - 1, pageSize, userId, orgGroupId, stopDate, condObj);
        int total = scheduleDao.getDeviceCountByScheduleToExpire(userId, orgGroupId, stopDate, condObj);

        return new PagedListInfo(list, total);
    }

    /**
     * Scopes the count by the logged-in user's organization. A non-ROOT organization limits the
     * count to that organization's program groups. "ROOT" counts without a limit. No organization
     * returns 0. The else-if is reached only with a null or "ROOT" organization, and of those only
     * null returns.
     */
    public int getCheckUpcomingExpiryDatePlaylistCnt() throws SQLException {

        String stopDate = DateUtils.setDate(2);

        Map obj = new HashMap();
        ProgramGroupInfo programGroup = ProgramGroupInfoImpl.getInstance();
        if (SecurityUtils.getLoginUserOrganization() != null && !SecurityUtils.getLoginUserOrganization().equals("ROOT")) {
            int organizationGroupId = programGroup.getOrganizationIdByName(SecurityUtils.getLoginUserOrganization());
            List<Long> programGroups = programGroup.getProgramGroupIdByOrganization(organizationGroupId);
            obj.put("programGroupList", programGroups);
        } else if (SecurityUtils.getLoginUserOrganization() == null || !SecurityUtils.getLoginUserOrganization().equals("ROOT")) {
            return 0;
        }

        return getMapper().getCheckUpcomingExpiryDatePlaylistCnt(0, 0, obj, stopDate);
    }

    /**
     * Same organization scoping as the playlist count, applied to schedules.
     */
    public int getCheckUpcomingExpiryDateCnt() throws SQLException {

        String stopDate = DateUtils.setDate(2);

        Map obj = new HashMap();
        ProgramGroupInfo programGroup = ProgramGroupInfoImpl.getInstance();
        if (SecurityUtils.getLoginUserOrganization() != null && !SecurityUtils.getLoginUserOrganization().equals("ROOT")) {
            int organizationGroupId = programGroup.getOrganizationIdByName(SecurityUtils.getLoginUserOrganization());
            List<Long> programGroups = programGroup.getProgramGroupIdByOrganization(organizationGroupId);
            obj.put("programGroupList", programGroups);
        } else if (SecurityUtils.getLoginUserOrganization() == null || !SecurityUtils.getLoginUserOrganization().equals("ROOT")) {
            return 0;
        }

        return getMapper().getCheckUpcomingExpiryDateCnt(0, 0, obj, stopDate);
    }

    /**
     * Devices whose reservation schedule failed, across the caller's deviceGroupList in
     * partitions. Rows are appended and counts summed, and a null list gives total 0.
     */
    public PagedListInfo getCheckDeviceListReservationScheduleFail(int startPos, int pageSize, Map condition, String[] deviceTypeFilter) throws SQLException {
        DeviceGeneralSearch search = null;
        List result;
        int total = 0;

        SelectCondition condObj = (SelectCondition)condition.get("condition");

        Long search_id = null;
        if (condition.get("search_id") != null && !condition.get("search_id").equals("") && !((String)condition.get("search_id")).equalsIgnoreCase("null")) {
            search_id = Long.parseLong((String)condition.get("search_id"));
        }
        List<DeviceGroup> deviceGroupList = (List)condition.get("deviceGroupList");
        if (search_id != null) {
            DeviceGeneralSearchInfo searchInfo = DeviceGeneralSearchInfoImpl.getInstance();
            search = searchInfo.getDeviceGeneralSearchBySearchId(search_id);
        }

        String roleName = condObj.getRole_name();
        String userId = condObj.getUser_id();

        boolean isDeviceGroupAuth = false;
        if (DeviceUtils.isDeviceGroupAuth(roleName, userId)) {
            isDeviceGroupAuth = true;
        }

        total = 0;
        result = new ArrayList();
        if (deviceGroupList != null) {
            List<List<DeviceGroup>> sublist = Lists.partition(deviceGroupList, CommonConstants.PARTITION_SIZE);
            for (int i = 0; i < sublist.size(); i++) {
                List tmp = getMapper().getCheckDeviceListReservationScheduleFail(startPos - 1, pageSize, condObj, sublist.get(i), search, deviceTypeFilter, getConstants(), isDeviceGroupAuth, userId);
                result.addAll(tmp);
                total += getMapper().getCheckDeviceListCntReservationScheduleFail(startPos - 1, pageSize, condObj, sublist.get(i), search, deviceTypeFilter, getConstants(), isDeviceGroupAuth, userId);
            }
        }

        return new PagedListInfo(result, total);
    }

    /**
     * Devices with content errors, limited to the groups from getGroupIdsByOrgManagerUserId.
     */
    public PagedListInfo getCheckDeviceListContent(int startPos, int pageSize, Map condition, String[] deviceTypeFilter) throws SQLException {
        DeviceGeneralSearch search = null;
        List result;
        int total = 0;

        SelectCondition condObj = (SelectCondition)condition.get("condition");

        Long search_id = null;
        if (condition.get("search_id") != null && !condition.get("search_id").equals("") && !((String)condition.get("search_id")).equalsIgnoreCase("null")) {
            search_id = Long.parseLong((String)condition.get("search_id"));
        }
        if (search_id != null) {
            DeviceGeneralSearchInfo searchInfo = DeviceGeneralSearchInfoImpl.getInstance();
            search = searchInfo.getDeviceGeneralSearchBySearchId(search_id);
        }

        String roleName = condObj.getRole_name();
        String userId = condObj.getUser_id();

        Long orgGroupId = condObj.getOrg_id();

        boolean isDeviceGroupAuth = false;
        if (DeviceUtils.isDeviceGroupAuth(roleName, userId)) {
            isDeviceGroupAuth = true;
        }

        List<DeviceGroup> groupList = getGroupIdsByOrgManagerUserId(userId, orgGroupId);

        total += getMapper().getCountContentError(groupList, userId, isDeviceGroupAuth, condObj);
        result = getMapper().getListContentError(startPos - 1, pageSize, groupList, userId, isDeviceGroupAuth, condObj);

        return new PagedListInfo(result, total);
    }

    /**
     * Devices with insufficient storage, limited to the groups from getGroupIdsByOrgManagerUserId.
     */
    public PagedListInfo getCheckDeviceListStorage(int startPos, int pageSize, Map condition, String[] deviceTypeFilter) throws SQLException {
        DeviceGeneralSearch search = null;
        List result;
        int total = 0;

        SelectCondition condObj = (SelectCondition)condition.get("condition");

        Long search_id = null;
        if (condition.get("search_id") != null && !condition.get("search_id").equals("") && !((String)condition.get("search_id")).equalsIgnoreCase("null")) {
            search_id = Long.parseLong((String)condition.get("search_id"));
        }
        if (search_id != null) {
            DeviceGeneralSearchInfo searchInfo = DeviceGeneralSearchInfoImpl.getInstance();
            search = searchInfo.getDeviceGeneralSearchBySearchId(search_id);
        }

        String roleName = condObj.getRole_name();
        String userId = condObj.getUser_id();

        Long orgGroupId = condObj.getOrg_id();

        boolean isDeviceGroupAuth = false;
        if (DeviceUtils.isDeviceGroupAuth(roleName, userId)) {
            isDeviceGroupAuth = true;
        }

        List<DeviceGroup> groupList = getGroupIdsByOrgManagerUserId(userId, orgGroupId);

        total += getMapper().getCountInsufficientCapacity(groupList, userId, isDeviceGroupAuth, condObj);
        result = getMapper().getListInsufficientCapacity(startPos - 1, pageSize, groupList, userId, isDeviceGroupAuth, condObj);

        return new PagedListInfo(result, total);
    }

    /**
     * Whole-list variants start here: no paging (-1, -1), no search, and the group list split into
     * partitions. A null group list returns an empty result.
     */
    public List<DeviceGeneralConf> getCheckDeviceListTimezone(String[] deviceTypeFilter, String search, List<DeviceGroup> groupList, boolean isDeviceGroupAuth, String userId) throws SQLException {
        List<DeviceGeneralConf> result = new ArrayList();
        if (groupList != null) {
            List<List<DeviceGroup>> sublist = Lists.partition(groupList, CommonConstants.PARTITION_SIZE);
            for (int i = 0; i < sublist.size(); i++) {
                result.addAll(getMapper().getCheckDeviceListTimezone(-1, -1, null, sublist.get(i), null, deviceTypeFilter, getConstants(), isDeviceGroupAuth, userId));
            }
        }


        return result;
    }

    public int getCheckDeviceListCntTimezone(String[] deviceTypeFilter, String search, List<DeviceGroup> groupList, boolean isDeviceGroupAuth, String userId) throws SQLException {
        int total = 0;
        if (groupList != null) {
            List<List<DeviceGroup>> sublist = Lists.partition(groupList, CommonConstants.PARTITION_SIZE);
            for (int i = 0; i < sublist.size(); i++) {
                total += getMapper().getCheckDeviceListCntTimezone(-1, -1, null, sublist.get(i), null, deviceTypeFilter, getConstants(), isDeviceGroupAuth, userId);
            }
        }
        return total;
    }

    public int getCheckDeviceListCntSchedule(String[] deviceTypeFilter, String search, List<DeviceGroup> groupList, boolean isDeviceGroupAuth, String userId) throws SQLException {
        int total = 0;
        if (groupList != null) {
            List<List<DeviceGroup>> sublist = Lists.partition(groupList, CommonConstants.PARTITION_SIZE);
            for (int i = 0; i < sublist.size(); i++) {
                total += getMapper().getCheckDeviceListCntSchedule(-1, -1, null, sublist.get(i), null, deviceTypeFilter, getConstants(), isDeviceGroupAuth, userId);
            }
        }

        return total;
    }

    public List<DeviceGeneralConf> getCheckDeviceListScheduleFail(String[] deviceTypeFilter, String search, List<DeviceGroup> groupList, boolean isDeviceGroupAuth, String userId) throws SQLException {
        List<DeviceGeneralConf> result = new ArrayList();
        if (groupList != null) {
            List<List<DeviceGroup>> sublist = Lists.partition(groupList, CommonConstants.PARTITION_SIZE);
            for (int i = 0; i < sublist.size(); i++) {
                result.addAll(getMapper().getCheckDeviceListScheduleFail(-1, -1, null, sublist.get(i), null, deviceTypeFilter, getConstants(), isDeviceGroupAuth, userId));
            }
        }
        return result;
    }

    public int getCheckDeviceListCntScheduleFail(String[] deviceTypeFilter, String search, List<DeviceGroup> groupList, boolean isDeviceGroupAuth, String userId) throws SQLException {
        int total = 0;
        if (groupList != null) {
            List<List<DeviceGroup>> sublist = Lists.partition(groupList, CommonConstants.PARTITION_SIZE);
            for (int i = 0; i < sublist.size(); i++) {
                total += getMapper().getCheckDeviceListCntScheduleFail(-1, -1, null, sublist.get(i), null, deviceTypeFilter, getConstants(), isDeviceGroupAuth, userId);
            }
        }
        return total;
    }

    public List<Map<String, Object>> getCheckDeviceListReservationScheduleFail(String[] deviceTypeFilter, String search, List<DeviceGroup> groupList, boolean isDeviceGroupAuth, String userId) throws SQLException {
        List<Map<String, Object>> result = new ArrayList();
        if (groupList != null) {
            List<List<DeviceGroup>> sublist = Lists.partition(groupList, CommonConstants.PARTITION_SIZE);
            for (int i = 0; i < sublist.size(); i++) {
                result.addAll(getMapper().getCheckDeviceListReservationScheduleFail(-1, -1, null, sublist.get(i), null, deviceTypeFilter, getConstants(), isDeviceGroupAuth, userId));
            }
        }
        return result;
    }

    public int getCheckDeviceListCntReservationScheduleFail(String[] deviceTypeFilter, String search, List<DeviceGroup> groupList, boolean isDeviceGroupAuth, String userId) throws SQLException {
        int total = 0;
        if (groupList != null) {
            List<List<DeviceGroup>> sublist = Lists.partition(groupList, CommonConstants.PARTITION_SIZE);
            for (int i = 0; i < sublist.size(); i++) {
                total += getMapper().getCheckDeviceListCntReservationScheduleFail(-1, -1, null, sublist.get(i), null, deviceTypeFilter, getConstants(), isDeviceGroupAuth, userId);
            }
        }
        return total;
    }

    public List<DeviceGeneralConf> getCheckDeviceListContent(String[] deviceTypeFilter, String search, List<DeviceGroup> groupList, boolean isDeviceGroupAuth, String userId) throws SQLException {
        List<DeviceGeneralConf> result = new ArrayList();
        if (groupList != null) {
            List<List<DeviceGroup>> sublist = Lists.partition(groupList, CommonConstants.PARTITION_SIZE);
            for (int i = 0; i < sublist.size(); i++) {
                result.addAll(getMapper().getCheckDeviceListContent(-1, -1, null, sublist.get(i), null, deviceTypeFilter, getConstants(), isDeviceGroupAuth, userId));
            }
        }
        return result;
    }

    public int getCheckDeviceListCntContent(String[] deviceTypeFilter, String search, List<DeviceGroup> groupList, boolean isDeviceGroupAuth, String userId) throws SQLException {
        int total = 0;
        if (groupList != null) {
            List<List<DeviceGroup>> sublist = Lists.partition(groupList, CommonConstants.PARTITION_SIZE);
            for (int i = 0; i < sublist.size(); i++) {
                total += getMapper().getCheckDeviceListCntContent(-1, -1, null, sublist.get(i), null, deviceTypeFilter, getConstants(), isDeviceGroupAuth, userId);
            }
        }
        return total;
    }

    /**
     * Reads every check device for the groups. It keeps only those whose min_disk_space_available
     * is set and below 1048576 (1024 × 1024); null values are skipped.
     */
    public List<DeviceGeneralConf> getCheckDeviceListStorage(String[] deviceTypeFilter, String search, List<DeviceGroup> groupList, boolean isDeviceGroupAuth, String userId) throws SQLException {

        List<List<DeviceGroup>> sublist = Lists.partition(groupList, CommonConstants.PARTITION_SIZE);
        List<DeviceGeneralConf> result = new ArrayList();
        for (int i = 0; i < sublist.size(); i++) {
            List<DeviceGeneralConf> subresult = getMapper().getCheckDeviceList(-1, -1, null, sublist.get(i), null, deviceTypeFilter, getConstants(), isDeviceGroupAuth, userId);
            result.addAll(subresult);
        }

        List<DeviceGeneralConf> storageResult = new ArrayList<DeviceGeneralConf>();
        for (DeviceGeneralConf deviceGeneralConf : result) {
            long capacity = 1048576;
            if (deviceGeneralConf.getMin_disk_space_available() == null || deviceGeneralConf.getMin_disk_space_available() >= capacity) {
                continue;
            }
            storageResult.add(deviceGeneralConf);
        }



        return storageResult;
    }

    /**
     * Runs outside any session.
     */
    public boolean deleteChildDevice(String parentDeviceId) throws SQLException {
        return deleteChildDevice(parentDeviceId, null);
    }

    /**
     * Removes a parent's child devices in order: group mappings, display settings, then the device
     * rows. Only the result of the last delete is returned.
     */
    public boolean deleteChildDevice(String parentDeviceId, SqlSession session) throws SQLException {
        if (session == null) {
            getMapper().deleteChildDeviceGroupMapping(parentDeviceId);
            getMapper().deleteChildDeviceDisplayConf(parentDeviceId);
            return getMapper().deleteChildDevice(parentDeviceId);
        } else {
            getMapper(session).deleteChildDeviceGroupMapping(parentDeviceId);
            getMapper(session).deleteChildDeviceDisplayConf(parentDeviceId);

            return getMapper(session).deleteChildDevice(parentDeviceId);
        }
    }

    /**
     * Gets the device through getDevice (cache or database), then updates the connected child
     * count in the cache and then in the database. A device that cannot be found leads to a
     * NullPointerException.
     */
    public boolean setConnectChildCnt(String deviceId, Long connChildCnt) throws Exception {
        Device device = this.getDevice(deviceId);
        device.setConn_child_cnt(connChildCnt);
        DBCacheUtils.setDevice(device, deviceId);
        return getMapper().setConnectChildCnt(deviceId, connChildCnt);
    }

    public DeviceMemo getDeviceMemo(String deviceId) throws SQLException {
        return getMapper().getDeviceMemo(deviceId);
    }

    public DeviceCode getDeviceCode(String deviceId) throws SQLException {
        return getMapper().getDeviceCode(deviceId);
    }

    public boolean checkDeviceCode(String deviceId) throws SQLException {
        return getMapper().checkDeviceCode(deviceId);
    }

    public void addDeviceCode(String code, String deviceId) throws SQLException {
        getMapper().addDeviceCode(code, deviceId);
    }

    public void setHashAlgo(String deviceId, String hashAlgo) throws SQLException {
        getMapper().setHashAlgo(deviceId, hashAlgo);
    }

    public void deleteDeviceCode(String deviceId) throws SQLException {
        getMapper().deleteDeviceCode(deviceId);
    }

    public void invalidateDeviceCode(String deviceId) throws SQLException {
        getMapper().invalidateDeviceCode(deviceId);
    }

    public void validateDeviceCode(String deviceId) throws SQLException {
        getMapper().validateDeviceCode(deviceId);
    }

    /**
     * MODIFY updates the memo, and inserts it if the update returns false. DELETE removes the memo
     * but still returns false, as does any other command.
     */
    public boolean setDeviceMemo(String cmd, DeviceMemo memo) throws SQLException {
        if (cmd.equals("MODIFY")) {
            if (!getMapper().setDeviceMemo(memo)) return this.getMapper().addDeviceMemo(memo);
            else return true;
        } else if (cmd.equals("DELETE")) {
            getMapper().deleteDeviceMemo(memo);

        }
        return false;
    }

    public boolean addDeviceMemo(DeviceMemo memo) throws SQLException {
        return getMapper().addDeviceMemo(memo);
    }

    public List<ServerDeviceReportEntity> getServerDeviceReport() throws SQLException {
        return getMapper().getDeviceReportList();
    }

    public List<ServerDeviceReportEntity> getDeviceModelCount() throws SQLException {
        return getMapper().getDeviceModelCount();
    }

    public List<ServerDeviceReportEntity> getDeviceFirmwareCount() throws SQLException {
        return getMapper().getDeviceFirmwareCount();
    }
    
    public boolean setDeviceAmsCam(boolean isWebCam, String deviceId) throws SQLException {
    	return getMapper().setDeviceAmsCam(isWebCam, deviceId);
    }

    public boolean addBackupPlayer(BackupPlayEntity backup) throws SQLException {
        return getMapper().addBackupPlayer(backup);
    }

    public boolean addBackupTargetPlayer(BackupPlayEntity backup) throws SQLException {
        return getMapper().addBackupTargetPlayer(backup);
    }

    public boolean deleteBackupPlayer(int groupId) throws SQLException{
        return getMapper().deleteBackupPlayer(groupId);
    }
    
    public boolean deleteBackupTargetPlayer(int groupId) throws SQLException{
        return getMapper().deleteBackupTargetPlayer(groupId);
    }
    
    public boolean setBackupBusyLevel(int busyLevel, String backupDeviceId) throws SQLException{
        return getMapper().setBackupBusyLevel(busyLevel, backupDeviceId);
    }

    public boolean setWaitingMoCount(int waitingMoCount, String backupDeviceId) throws SQLException{
        return getMapper().setWaitingMoCount(waitingMoCount, backupDeviceId);
    }

    public boolean setBackupDevice(String backupDeviceId, String deviceId) throws SQLException{
        return getMapper().setBackupDevice(backupDeviceId, deviceId);
    }
    
    public List<BackupPlayEntity> getBackupPlayers(Long groupId) throws SQLException {
        return getMapper().getBackupPlayers(groupId);
    }

    public List<BackupPlayEntity> getBackupPlayerByWaitingMoCount(Long groupId) throws SQLException {
        return getMapper().getBackupPlayerByWaitingMoCount(groupId);
    }
    
    public BackupPlayEntity getBackupPlayerByDeviceId(String deviceId) throws SQLException {
        return getMapper().getBackupPlayerByDeviceId(deviceId);
    }

    public List<BackupPlayEntity> getBackupTargetPlayers(Long groupId) throws SQLException {
        return getMapper().getBackupTargetPlayers(groupId);
    }
    
    public DeviceMonitoring getProgramInfoByDeviceGroupId(Long groupId) throws SQLException{
        return getMapper().getProgramInfoByDeviceGroupId(groupId);
    }

    public List<Map> getDeviceAndGroupInfoByGroupId(Long groupId) throws SQLException{
        return getMapper().getDeviceAndGroupInfoByGroupId(groupId);
    }

    public int cntSyncPlayDevice(String deviceId) throws SQLException{
        return getMapper().cntSyncPlayDevice(deviceId);
    }

    public boolean updateLogFileName(String deviceId,String categoryScript, String fileName) throws SQLException {
        return getMapper().updateLogFileName(deviceId,categoryScript, fileName);
    }
    
    public boolean updateLastModifiedTime(String deviceId) throws SQLException {
        return getMapper().updateLastModifiedTime(deviceId);
    }

	/**
	 * Both strings must be in JDBC timestamp form, yyyy-mm-dd hh:mm:ss[.f]; otherwise
	 * Timestamp.valueOf throws IllegalArgumentException.
	 */
	public List<Device> getNewAndModifiedDeviceList(String startDate, String endDate) throws SQLException {
        
		java.sql.Timestamp start_Date = java.sql.Timestamp.valueOf(startDate);
		java.sql.Timestamp end_Date = java.sql.Timestamp.valueOf(endDate);
		
		return getMapper().getNewAndModifiedDeviceList(start_Date, end_Date);
	}
	public boolean addDeviceTotalCount(long groupId, int count) throws SQLException {
        return getMapper().addDeviceTotalCount(groupId, count);
	}

	/**
	 * Passes a null session to the session form.
	 */
	public List<Map> getPgorupIdLIsts(long groupId) throws SQLException {
        return getPgorupIdLIsts(null, groupId);
	}
	public List<Map> getPgorupIdLIsts(SqlSession session, long groupId) throws SQLException {
        return getMapper(session).getPgorupIdLIsts(groupId);
	}
	public long getDeviceTotalCount(long groupId) throws SQLException {
        return getMapper().getDeviceTotalCount(groupId);
	}

	public int getDeviceCountBygroupId(long groupId) throws SQLException {
        return getMapper().getDeviceCountBygroupId(groupId);
	}
	
    /**
     * Returns the request_time column, or null when there is no row.
     */
    public Timestamp getStatisticsFileRequestTime(@Param("deviceId") String deviceId) throws SQLException {
        Timestamp requestTime = null;
        
        Map tempRequestTime = getMapper().getStatisticsFileRequestTime(deviceId);
        
        if(tempRequestTime != null){
            requestTime = (Timestamp)tempRequestTime.get("request_time");
        }

        return requestTime;
    }

    public List<DeviceLogCollectEntity> getDeviceLogProcessInfo(String deviceId) throws SQLException {

        return getMapper().getDeviceLogProcessInfo(deviceId);
    }
    
    public int addDeviceLogProcessInfo(String deviceId, String type, String categoryScript, String status, Timestamp startTime, int duration, int packetSize, String token, int smartDiagnosticVersion) throws SQLException {

        return getMapper().addDeviceLogProcessInfo(deviceId, type, categoryScript, status, startTime, duration, packetSize, token, smartDiagnosticVersion);
    }

    public boolean updateDeviceLogProcessStatus(String deviceId, String type, String categoryScript, String status) throws SQLException {

        return getMapper().updateDeviceLogProcessStatus(deviceId, type, categoryScript, status);
    }
    
    public boolean deleteDeviceLogProcessInfoByDeviceId(String deviceId, String categoryScript) throws SQLException {

        return getMapper().deleteDeviceLogProcessInfoByDeviceId(deviceId, categoryScript);
    }

    public int getLogProcessingDeviceCnt() throws SQLException {
        return getMapper().getLogProcessingDeviceCnt();
    }

    public boolean updateDeviceLogInfo(String deviceId, String type, String categoryScript, String status, Timestamp startTime, int duration, int packetSize, String token, String encryptionKey) throws SQLException {
        return getMapper().updateDeviceLogInfo(deviceId, type, categoryScript, status, startTime, duration, packetSize, token, encryptionKey);
    }

    public List<DeviceLogCollectEntity> getAllDeviceLogProcess() throws SQLException {
        return getMapper().getAllDeviceLogProcess();
    }

    public boolean getIsOverWriteDeviceName(String deviceId) throws SQLException {
        return getMapper().getIsOverWriteDeviceName(deviceId);
    }
    
    public List<Device> getDeviceListByOrgName(String orgName){
        return getMapper().getDeviceListByOrgName(orgName);
    }

    public int getDeviceCountForLicense(List<Map<String, Object>> map) throws SQLException{
        return getMapper().getDeviceCountForLicense(map);
    }

	public List<Map> getDeviceListFromDeviceId(List deviceIds) throws SQLException {
		return getMapper().getDeviceListFromDeviceId(deviceIds);
	}
	
	public List<Map<String, String>> getFirstChildrenIDsOfSignageGroup(int groupId) throws SQLException {
        return getMapper().getFirstChildrenIDsOfSignageGroup(groupId);
    }
	
	/**
	 * The version string is turned into a BigDecimal for the priority lookup. A null or
	 * non-numeric string throws NumberFormatException.
	 */
	public Long getMinPrioritybyDeviceType(String deviceType, String deviceTypeVersion) throws SQLException {
        BigDecimal deviceTypeVersionBigDecimal = new BigDecimal(String.valueOf(deviceTypeVersion));
        Long priority = getMapper().getPriorityByDeviceTypeAndVersion(deviceType, deviceTypeVersionBigDecimal);
        return priority;
    }
	
    public int getProgramDeviceTypeByGroupId(long groupId) throws SQLException {
        return getMapper().getProgramDeviceTypeByGroupId(groupId);
    }
	
	public int checkFirstReceiveProgress(String deviceId) throws SQLException {
        return getMapper().checkFirstReceiveProgress(deviceId);
    }
	
	public Integer getContentDownloadMode(String deviceId) throws SQLException {
	    return getMapper().getContentDownloadMode(deviceId);
	}

	public List<DeviceTag> getTagFromDeviceId(String deviceId, Boolean isVarTag) throws SQLException {
		return getMapper().getTagFromDeviceId(deviceId, isVarTag);
	}

	public int getAllDeviceCountByDeviceTypeList(List<String> deviceTypeList) throws SQLException {
		return getMapper().getAllDeviceCountByDeviceTypeList(deviceTypeList);
	}

	public String getOrganiationByDeviceId(String deviceId) throws SQLException {
		return getMapper().getOrganiationByDeviceId(deviceId);
	}

	public boolean updateDeviceMapLocation(String location, String[] deviceIdList) throws SQLException {
		return getMapper().updateDeviceMapLocation(location, deviceIdList);
	}

    public String getMapLocationByDeviceId(@Param("deviceId") String deviceId) throws SQLException {
        return getMapper().getMapLocationByDeviceId(deviceId);
    }

	public boolean updateDeviceMapLocationByLocation(String location, String[] locationList) throws SQLException {
		return getMapper().updateDeviceMapLocationByLocation(location, locationList);
	}
	public List<Device> getDeviceMinList(String[] deviceIdList) throws SQLException {
		return getMapper().getDeviceMinList(deviceIdList);
	}

	/**
	 * Writes the LED wall id and file name. On success it caches a Device holding only those
	 * fields.
	 */
	public boolean addSboxVwtInfo(String deviceId, String sboxVwtId, String sboxVwtFileName) throws SQLException {
		boolean result = getMapper().addSboxVwtInfo(deviceId, sboxVwtId, sboxVwtFileName);
		
		if( result ) {
			Device device = new Device();
			device.setDevice_id(deviceId);
			device.setLed_vwt_id(sboxVwtId);
			device.setLed_vwt_file_name(sboxVwtFileName);
			DBCacheUtils.setDevice(device, deviceId);
		}
		
		return result;
	}

	/**
	 * On success, the cached LED wall id and file name are set to "".
	 */
	public boolean deleteSboxVwtInfo(String deviceId) throws SQLException  {
		boolean result = getMapper().deleteSboxVwtInfo(deviceId);
		
		if( result ) {
			Device device = new Device();
			device.setDevice_id(deviceId);
			device.setLed_vwt_id("");
			device.setLed_vwt_file_name("");
			DBCacheUtils.setDevice(device, deviceId);
		}
		
		return result;
	}

	public int setKeepaliveChangedStatus(Boolean keepaliveStatus, String deviceId) throws SQLException {
		return getMapper().setKeepaliveChangedStatus(keepaliveStatus, deviceId);
	}

	public int initKeepaliveChangedStatus() throws SQLException {
		return getMapper().initKeepaliveChangedStatus();
	}

	public List<String> getDisconnectedDeviceIdList() throws SQLException {
		return getMapper().getDisconnectedDeviceIdList();
	}

	public boolean setRecommendPlayByDeviceId(String deviceId, boolean value) throws SQLException {
		return getMapper().setRecommendPlayByDeviceId(deviceId, value);
	}

	public boolean getRecommendPlayByDeviceId(String deviceId) throws SQLException {
		return getMapper().getRecommendPlayByDeviceId(deviceId);
	}

	public int getCntRecommendPlayDevice() throws SQLException {
		return getMapper().getCntRecommendPlayDevice();
	}
	
	public int getCountDeviceAll(List<DeviceGroup> orgGroupIds,String userId, boolean isDeviceGroupAuth) throws SQLException {
        return  getMapper().getCountDeviceAll(orgGroupIds,userId, isDeviceGroupAuth);
    }

	public int getCountTimezoneNotSet(List<DeviceGroup> orgGroupIds,String userId, boolean isDeviceGroupAuth) throws SQLException {
        return  getMapper().getCountTimezoneNotSet(orgGroupIds,userId, isDeviceGroupAuth, null);
    }

    public List<DeviceGeneralConf> getListTimezoneNotSet(List<DeviceGroup> orgGroupIds,String userId, boolean isDeviceGroupAuth) throws SQLException {
        return  getMapper().getListTimezoneNotSet(-1, -1, orgGroupIds,userId, isDeviceGroupAuth, null);
    }

	public int getCountInsufficientCapacity(List<DeviceGroup> orgGroupIds,String userId, boolean isDeviceGroupAuth) throws SQLException {
        return  getMapper().getCountInsufficientCapacity(orgGroupIds,userId, isDeviceGroupAuth, null);
    }

    public List<DeviceGeneralConf> getListInsufficientCapacity(List<DeviceGroup> orgGroupIds,String userId, boolean isDeviceGroupAuth) throws SQLException {
        return  getMapper().getListInsufficientCapacity(-1, -1, orgGroupIds,userId, isDeviceGroupAuth, null);
    }

	/**
	 * Builds a fresh condition that carries only the RM device types.
	 */
	public int getCountScheduleNotPublish(List<DeviceGroup> orgGroupIds,String userId, boolean isDeviceGroupAuth) throws SQLException {
		SelectCondition condObj = new SelectCondition();
		condObj.setRm_device_types(CommonDataConstants.RM_DEVICE_TYPE_ARRAY);
        return  getMapper().getCountScheduleNotPublish(orgGroupIds,userId, isDeviceGroupAuth, condObj);
    }

    public List<DeviceGeneralConf> getListScheduleNotPublish(List<DeviceGroup> orgGroupIds,String userId, boolean isDeviceGroupAuth) throws SQLException {
    	SelectCondition condObj = new SelectCondition();
		condObj.setRm_device_types(CommonDataConstants.RM_DEVICE_TYPE_ARRAY);
        return  getMapper().getListScheduleNotPublish(-1, -1, orgGroupIds,userId, isDeviceGroupAuth, condObj);
    }

	public int getCountContentError(List<DeviceGroup> orgGroupIds,String userId, boolean isDeviceGroupAuth) throws SQLException {
        return  getMapper().getCountContentError(orgGroupIds,userId, isDeviceGroupAuth, null);
    }

    public List<DeviceGeneralConf> getListContentError(List<DeviceGroup> orgGroupIds,String userId, boolean isDeviceGroupAuth) throws SQLException {
        return  getMapper().getListContentError(-1, -1, orgGroupIds,userId, isDeviceGroupAuth, null);
    }

	/**
	 * For group 0, returns the user's device groups. When that list is empty, or groupId is
	 * non-zero, returns a one-element list holding just a DeviceGroup with groupId.
	 */
	public List<DeviceGroup> getGroupIdsByOrgManagerUserId(String userId, Long groupId) throws SQLException {

		List<DeviceGroup> userGroup = null;
		if (groupId.longValue() == 0) {
			userGroup = DeviceUtils.getDeviceGroupByUserId(userId);
		}

		if (!CollectionUtils.isNotEmpty(userGroup)) {
			userGroup = new ArrayList<DeviceGroup>();
			DeviceGroup deviceGroup = new DeviceGroup();
			deviceGroup.setGroup_id(groupId);
			userGroup.add(deviceGroup);
		}
		return userGroup;
	}

	public List<RmMonitoring> getRmMonitoringList(String[] deviceIdList, Timestamp errorStandardTime) throws SQLException {
		return getMapper().getRmMonitoringList(deviceIdList, errorStandardTime);
	}

	public List<ClientFaultEntity> getErrorList(String[] deviceIdList, String type, Timestamp errorPeriod, Integer status) throws SQLException {
		return getMapper().getErrorList(deviceIdList, type, errorPeriod, status);
	}

	public List<Map<String, Float>> getMaxDeviceTypeVersion() throws SQLException {
		return getMapper().getMaxDeviceTypeVersion();
	}

	public List<String> getDeviceIdListByCurrentContentIds(String orgName, List<String> contentIdList) throws SQLException {
		return getMapper().getDeviceIdListByCurrentContentIds(orgName, contentIdList);
	}

	public String getCurrentContentIdByDeviceId(String deviceId) throws SQLException {
		return getMapper().getCurrentContentIdByDeviceId(deviceId);
	}

	/**
	 * Only an explicit false gives false. A null, meaning no row, counts as done.
	 */
	public boolean isDoneAtLast(String deviceId) throws SQLException {
		Boolean result = getMapper().isDoneAtLast(deviceId);
		if(result != null && result == false) return false;
		return true;
	}

	public List<Map<String, Object>> getAllNotDonePlayingDefaultContentHistory() throws SQLException {
		return getMapper().getAllNotDonePlayingDefaultContentHistory();
	}

	public List<Map<String, Object>> getPlayingDefaultContentHistoryList(String orgName) throws SQLException {
		return getMapper().getPlayingDefaultContentHistoryList(orgName);
	}

	public boolean addPlayingDefaultContentHistory(String deviceId, String orgName) throws SQLException {
		return getMapper().addPlayingDefaultContentHistory(deviceId, orgName);
	}
	
	public int setPlayingDefaultContentDone(String deviceId) throws SQLException {
		return getMapper().setPlayingDefaultContentDone(deviceId);
	}
	
	public boolean deletePlayingDefaultContentHistoryByDeviceId(String deviceId) throws SQLException {
		return getMapper().deletePlayingDefaultContentHistoryByDeviceId(deviceId);
	}

	public boolean deletePlayingDefaultContentHistoryByOrganizationName(String orgName) throws SQLException {
		return getMapper().deletePlayingDefaultContentHistoryByOrganizationName(orgName);
	}
	
	public int setOrganizationByDeviceId(Map map) throws SQLException {
		return getMapper().setOrganizationByDeviceId(map);
	}

	public List<String> getDeviceNameList(String organizationName) throws SQLException {
		return getMapper().getDeviceNameList(organizationName);
	}

	public List<Device> getDevicesByGroupIds(List<Long> groupIds) throws SQLException {
	    return getMapper().getDevicesByGroupIds(groupIds);
	}

	public List<Device> getDevicesByProgramId(String programId) throws SQLException {
	    return getMapper().getDevicesByProgramId(programId);
	}

	public List<Map> getDeviceCountByDeviceType() throws SQLException {
	    return getMapper().getDeviceCountByDeviceType();
	}

	public List<DeviceSboxResource> getDeviceSbox() throws SQLException {
	    return getMapper().getDeviceSbox();
	}
	
	public void updateIfIncompleteStatus(String deviceId) throws SQLException {
	    getMapper().updateIfIncompleteStatus(deviceId);
	}
	
	public boolean updateDeviceLogCollection(String selectedDevice) throws SQLException {
        return getMapper().updateDeviceLogCollection(selectedDevice);
    }
	
    public boolean updateAllDeviceLogCollection(Boolean status) throws SQLException {
        return getMapper().updateAllDeviceLogCollection(status);
    }
    
    public List<String> getLoggingEnabledDeviceIds() throws SQLException {
        return getMapper().getLoggingEnabledDeviceIds();
    }

    public Timestamp getDeviceLastConnectionTime(String deviceId) throws SQLException {
        return getMapper().getDeviceLastConnectionTime(deviceId);
    }

    
}
