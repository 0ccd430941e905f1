/*
 * Reads and changes a tree of device groups through the DeviceGroupDaoMapper, where each group row
 * carries its own group_id, its parent p_group_id and a group_depth. The add, delete and move
 * methods open their own session with auto-commit off, run several mapper statements on it and
 * close it in a finally block. The add and delete methods commit only when the mapper reports
 * affected rows and roll back otherwise. Tree builders fill a caller-owned ArrayList of per-level
 * lists, putting the children of a group with depth d into slot d, recursing from parent to child
 * and stamping each group with its device count. Lookups such as the organization name or the root
 * name climb the parent chain one query per level, and id lists given as comma-separated strings
 * are split into fixed-size batches before each mapper call.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.constants.GroupConstants;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.exception.BasicException;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.device.constants.DeviceConstants;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.VwlGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.log.entity.ServerLogEntity;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.interfaces.WSCall;
import com.samsung.magicinfo.rms.model.DeviceGroupFilter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * Each method reaches SQL through getMapper(); the overload that takes a SqlSession is used where
 * several statements have to be committed or rolled back together on that session, and the
 * no-argument form is used for single reads and updates.
 */
public class DeviceGroupDao extends SqlSessionBaseDao<DeviceGroupDaoMapper> {

    /**
     * One logger shared by all instances; persistence failures are logged here before they are
     * rethrown or swallowed.
     */
    private static final Logger logger = LoggingManagerV2.getLogger(DeviceGroupDao.class);

    public DeviceGroupDao() {
    }

    /**
     * Hands the given session to the SqlSessionBaseDao constructor instead of relying on the
     * no-argument form above.
     */
    public DeviceGroupDao(SqlSession session) {
        super(session);
    }

    /**
     * Inserts a new group under p_group_id and returns its generated id, or -1 when no id could be
     * drawn or the insert affected no row. The group type is copied from the parent, or from the
     * top-level group above the parent when the parent has none. The group row and the creator's
     * user mapping are written on one new session, so they are committed or rolled back together.
     */
    public int addGroup(DeviceGroup deviceGroup) throws SQLException, ConfigException {
        // Parents below -1, and the NON_APPROVAL_GROUP_ID parent, are refused with an exception
        // before any query; for example p_group_id -2 throws, while 0 passes on to the lookups.
        if (deviceGroup.getP_group_id() >= -1 && deviceGroup.getP_group_id() != GroupConstants.NON_APPROVAL_GROUP_ID) {
            String group_type = "";
            // This lookup and the fallback below run through the default mapper, before the
            // session for the insert is opened.
            DeviceGroup parentDeviceGroup = this.getGroup(deviceGroup.getP_group_id().intValue());
            if (parentDeviceGroup != null && parentDeviceGroup.getGroup_type() != null && !parentDeviceGroup.getGroup_type().equals("")) {
                group_type = parentDeviceGroup.getGroup_type();
            }

            // fall back to the type of the top-level group
            if (group_type == null || group_type.equals("")) {
                // getDeviceTopGroup climbs from the parent until it reaches a group of depth 2 or
                // less, so a depth-4 parent takes the type of its depth-2 ancestor.
                parentDeviceGroup = this.getDeviceTopGroup(deviceGroup.getP_group_id().intValue());
                if (parentDeviceGroup != null && parentDeviceGroup.getGroup_type() != null && !parentDeviceGroup.getGroup_type().equals("")) {
                    group_type = parentDeviceGroup.getGroup_type();
                }
            }

            // When neither lookup finds a type the group is stored with an empty type string.
            deviceGroup.setGroup_type(group_type);
            SqlSession session = openNewSession(false);

            try {
                int group_id = 0;
                int cnt = 0;
                boolean isRoot = false;
                // The id comes from the MI_DMS_INFO_GROUP sequence before any insert; -1 is the
                // failure value, and it makes the method return without touching the session.
                group_id = SequenceDB.getNextValue("MI_DMS_INFO_GROUP");
                if (group_id == -1) {
                    return -1;
                }

                // A null Is_root flag is stored as false.
                if (deviceGroup.getIs_root() != null) {
                    isRoot = deviceGroup.getIs_root();
                }

                cnt = this.getMapper(session).addGroup(group_id, deviceGroup, isRoot);
                // The creator mapping is written before the row count is checked; it is not
                // checked itself, and it goes into the same commit or rollback as the group row.
                this.getMapper(session).addUserToGroup(group_id, deviceGroup.getCreator_id());
                if (cnt > 0) {
                    session.commit();
                    return group_id;
                } else {
                    session.rollback();
                    return -1;
                }
            } catch (SQLException e) {
                // Any SQL failure rolls back both inserts and is rethrown; the finally block
                // closes the session on every path, including the early -1 return.
                logger.error("An unexpected error occurred during persistence operation.", e);
                session.rollback();
                throw e;
            } finally {
                session.close();
            }
        } else {
            throw new SQLException("Cannot add this group to appointed location ");
        }
    }

    /**
     * Creates an organization's two starting groups in one transaction: an organization group
     * whose parent is 0, and a child group named "default" whose parent is the new organization
     * group. The organization row is passed the value 1 and the "default org group" text, and the
     * child row the value 2 and the "basic" text. Returns true only when both rows are inserted.
     */
    public boolean addGroupForOrg(String strOrgName, String userId) throws SQLException {
        SqlSession session = this.openNewSession(false);

        try {
            DeviceGroupDaoMapper deviceGroupDaoMapper = this.getMapper(session);
            int group_id_basic = 0;
            int cnt2 = 0;
            // Both ids are drawn before any insert, so a sequence failure on either one returns
            // false with nothing written.
            int group_id = SequenceDB.getNextValue("MI_DMS_INFO_GROUP");
            group_id_basic = SequenceDB.getNextValue("MI_DMS_INFO_GROUP");
            if (group_id == -1 || group_id_basic == -1) {
                return false;
            } else {
                int cnt = deviceGroupDaoMapper.addGroupForOrg(strOrgName, userId, (long)group_id, (long)0, 1L, "default org group", "");
                // The child's parent argument is the id just drawn for the organization group,
                // which ties the two new rows together as parent and child.
                cnt2 = deviceGroupDaoMapper.addGroupForOrg("default", userId, (long)group_id_basic, (long)group_id, 2L, "basic", "");
                // If either insert affected no row, both are rolled back, so an organization never
                // keeps only one of its two groups.
                if (cnt2 > 0 && cnt > 0) {
                    session.commit();
                    return true;
                } else {
                    session.rollback();
                    return false;
                }
            }
        } catch (SQLException e) {
            // SQL failures undo both inserts and are rethrown to the caller; the session is closed
            // in the finally block.
            session.rollback();
            throw e;
        } finally {
            session.close();
        }
    }

    /**
     * True only when the organization's root group exists and its whole subtree holds no device.
     * getDeviceGroupForUser returns -1 for an unknown organization, which makes this return false.
     * The device check is recursive, so a device three levels down still blocks the deletion.
     */
    public boolean canDeleteOrgGroups(String strOrg) throws SQLException {
        int iOrgRootGroup = this.getDeviceGroupForUser(strOrg);
        boolean result = false;
        if (iOrgRootGroup < 0) {
            return result;
        } else {
            List<Device> children = this.getChildDeviceList(iOrgRootGroup, true);
            // A non-empty list gives false; a null or empty list gives true.
            if (children != null && children.size() != 0) {
                if (children.size() > 0) {
                    result = false;
                }
            } else {
                result = true;
            }

            return result;
        }
    }

    /**
     * Decides whether a group may be removed. Groups whose parent id is 0 or less are refused at
     * once. A depth-2 group passes only when another group shares its parent, and every group
     * passes only when its subtree holds no device. For example, an organization whose sole child
     * is one depth-2 group cannot lose that child, even when it is empty.
     */
    public boolean canDeleteDeviceGroup(int groupId) throws SQLException {
        DeviceGroup group = this.getMapper().getGroup(groupId);
        if (group.getP_group_id() <= 0L) {
            return false;
        } else {
            // a depth-2 group may only be deleted if it has siblings
            if (group.getGroup_depth() == 2L) {
                // The filter selects groups with the same parent, and skipIds removes the group
                // itself, so the result holds only its siblings.
                DeviceGroupFilter condition = new DeviceGroupFilter();
                condition.setParentGroupId(group.getP_group_id());
                List<Long> skipIds = new ArrayList();
                skipIds.add(group.getGroup_id());
                List<DeviceGroup> groupsSameDepth = this.getMapper().getDeviceGroupList(condition, skipIds);
                if (groupsSameDepth == null || groupsSameDepth.size() <= 0) {
                    return false;
                }
            }

            // The device check walks the whole subtree, not only the group's own devices.
            List<Device> children = this.getChildDeviceList(groupId, true);
            if (children != null && children.size() > 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Deletes a group, every group below it and all of their devices, and returns true when every
     * group row was removed. Group ids of 0 or less are refused. Devices are removed one by one
     * through DeviceInfo, each with an agent restart request and a monitoring reload, before the
     * group rows are deleted on one session that is committed only after the last group.
     */
    public boolean deleteChildGroupAndDevice(Long groupId, String userId) throws SQLException, ConfigException {
        if (groupId <= 0L) {
            logger.error("Block to remove device group of root_group_id");
            return false;
        } else {
            // Recursive, so devices anywhere in the subtree are collected before anything is
            // deleted.
            List<String> deviceIdList = this.getChildDeviceIdList(groupId.intValue(), true);
            // The e2e.enable setting counts as on only when it is present and equals "true"
            // ignoring case; with it on, a subtree holding any device is left untouched.
            if (CommonConfig.get("e2e.enable") != null && CommonConfig.get("e2e.enable").equalsIgnoreCase("true") && deviceIdList.size() > 0) {
                logger.error("Cannot delete device group which contains device on E2E mode");
                return false;
            } else {
                DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
                ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
                DeviceLogManagerImpl.getInstance();
                // Message texts below are looked up in the resource/messages bundle with the
                // English locale.
                ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
                rms.setBasename("resource/messages");
                SqlSession session = this.openNewSession(false);

                try {
                    MonitoringManager monMgr = MonitoringManagerImpl.getInstance();

                    int j;
                    // If a device cannot be deleted the method returns false at once; devices
                    // handled before it stay processed, and no group is deleted.
                    for(j = 0; j < deviceIdList.size(); ++j) {
                        boolean result = deviceDao.deleteDevice(deviceIdList.get(j));
                        if (!result) {
                            return false;
                        }

                        // A failed restart request is only logged, so an unreachable player does
                        // not stop the deletion.
                        try {
                            WSCall.setPlayerRequest(deviceIdList.get(j), "agent restart");
                        } catch (BasicException e) {
                            logger.error("", e);
                        }

                        ServerLogEntity entity = new ServerLogEntity();
                        String eventType = "";
                        String strMenu = "";
                        String strMenuName = "";
                        String strCommand = "";
                        eventType = "TEXT_TITLE_DELETE_DEVICE_P";
                        strMenu = rms.getMessage("COM_SID_MENU", (Object[])null, Locale.ENGLISH);
                        strMenuName = rms.getMessage("TEXT_DEVICE_P", (Object[])null, Locale.ENGLISH);
                        strCommand = rms.getMessage("TEXT_TITLE_DELETE_DEVICE_P", (Object[])null, Locale.ENGLISH);
                        // Monitoring is reloaded for each deleted device with the connection first
                        // and the schedule second, both with the argument 0.
                        monMgr.connectionReload(deviceIdList.get(j), 0);
                        monMgr.scheduleReload(deviceIdList.get(j), 0);
                    }

                    // The recursive list is in depth-first order (a child, then that child's
                    // descendants), and the starting group is appended last, so it is deleted
                    // after every group below it.
                    List<Long> groupIdList = this.getChildGroupIdList(groupId.intValue(), true);
                    groupIdList.add(groupId);

                    for(j = 0; j < groupIdList.size(); ++j) {
                        // A group's default program is removed through ScheduleInfo before the
                        // group row, when the group has one.
                        String programId = this.getDefaultProgramId(groupIdList.get(j));
                        if (programId != null && !programId.equals("")) {
                            schInfo.deleteProgram(programId);
                        }

                        // The user mappings of a group are removed together with its row; a group
                        // whose delete affects no row rolls back every group delete done so far on
                        // this session and returns false.
                        int cnt = this.getMapper(session).deleteChildGroupAndDevice(groupIdList.get(j));
                        this.getMapper(session).delMapGroupUser(groupIdList.get(j));
                        if (cnt <= 0) {
                            session.rollback();
                            return false;
                        }

                        ServerLogEntity entity = new ServerLogEntity();
                        String eventType = "";
                        String strMenu = "";
                        String strMenuName = "";
                        String strCommand = "";
                        eventType = rms.getMessage("TEXT_TITLE_DEVICE_GROUP_DELETE_P", (Object[])null, Locale.ENGLISH);
                        strMenu = rms.getMessage("COM_SID_MENU", (Object[])null, Locale.ENGLISH);
                        strMenuName = rms.getMessage("TEXT_DEVICE_P", (Object[])null, Locale.ENGLISH);
                        strCommand = rms.getMessage("TEXT_TITLE_DELETE_GROUP_P", (Object[])null, Locale.ENGLISH);
                    }

                    // One commit covers the row and mapping deletes of all groups in the subtree.
                    session.commit();
                    return true;
                } catch (SQLException e) {
                    // SQL failures roll back the group deletes made on the session and are
                    // rethrown.
                    logger.error("An unexpected error occurred during persistence operation.", e);
                    session.rollback();
                    throw e;
                } finally {
                    session.close();
                }
            }
        }
    }

    /**
     * Deletes every group of an organization, children first and the organization's root group
     * last, together with their user mappings, on one session. Returns false and rolls back when
     * any delete affects no row; commits only after the last group is removed.
     */
    public boolean deleteOrgGroups(String strOrg) throws SQLException {
        int iOrgRootGroup = this.getDeviceGroupForUser(strOrg);
        // The root id comes from the organization name; the child list is collected recursively
        // before the session opens.
        List<Long> groupIdList = this.getChildGroupIdList(iOrgRootGroup, true);
        groupIdList.add(Long.valueOf((long)iOrgRootGroup));
        SqlSession session = this.openNewSession(false);

        try {
            for(int i = 0; i < groupIdList.size(); ++i) {
                Long groupId = groupIdList.get(i);
                int cnt = this.getMapper(session).deleteOrgGroup(groupId);
                this.getMapper(session).delMapGroupUser(groupId);
                if (cnt <= 0) {
                    session.rollback();
                    return false;
                }
            }

            session.commit();
            return true;
        } catch (SQLException e) {
            // SQL failures undo the deletes and are rethrown; the session is closed in the finally
            // block.
            logger.error("An unexpected error occurred during persistence operation.", e);
            session.rollback();
            throw e;
        } finally {
            session.close();
        }
    }

    /**
     * Deletes a single empty leaf group and its user mappings. Refusals throw an SQLException: a
     * group holding devices, a group with child groups, an id of 0 or less, an unknown id, and the
     * NON_APPROVAL_GROUP_ID group. False is returned only when the delete itself affects no row.
     */
    public boolean delGroup(int group_id) throws SQLException {
        // Only direct devices are checked here; once the next check shows no child groups, no
        // deeper group can hold devices either.
        List<String> childDeviceIds = this.getChildDeviceIdList(group_id, false);
        if (childDeviceIds != null && childDeviceIds.size() > 0) {
            throw new SQLException("Cannot delete this group because exist device(s).");
        } else {
            List<Long> childGroupIds = this.getChildGroupIdList(group_id, false);
            if (childGroupIds != null && childGroupIds.size() > 0) {
                throw new SQLException("Cannot delete this group because exist child group.");
            } else if (group_id <= 0) {
                throw new SQLException("Cannot deleted this group.");
            } else {
                DeviceGroup deviceGroup = this.getGroup(group_id);
                if (deviceGroup == null) {
                    throw new SQLException("Cannot deleted this group.");
                } else if (0 != deviceGroup.getGroup_id().intValue() && GroupConstants.NON_APPROVAL_GROUP_ID != deviceGroup.getGroup_id().intValue()) {
                    SqlSession session = this.openNewSession(false);

                    boolean deleted;
                    try {
                        int cnt = this.getMapper(session).delGroup(group_id);
                        this.getMapper(session).delMapGroupUser(new Long((long)group_id));
                        // A zero row count rolls back the mapping delete that already ran and
                        // returns false.
                        if (cnt <= 0) {
                            session.rollback();
                            return false;
                        }

                        session.commit();
                        deleted = true;
                    } catch (SQLException e) {
                        logger.error("An unexpected error occurred during persistence operation.", e);
                        session.rollback();
                        throw e;
                    } finally {
                        session.close();
                    }

                    return deleted;
                } else {
                    throw new SQLException("Cannot deleted this group.");
                }
            }
        }
    }

    /**
     * Returns the device ids of a group as strings, read from the "device_id" key of each row the
     * mapper returns. With recursive set, one recursive mapper query covers the whole subtree;
     * otherwise only the group's own devices are read. The session is handed straight to
     * getMapper, and a null or empty result gives an empty list, not null.
     */
    public List<String> getChildDeviceIdList(int groupId, boolean recursive, SqlSession sqlSession) throws SQLException {
        List<String> rtnList = new ArrayList();
        List deviceIdList = null;
        if (recursive) {
            deviceIdList = this.getMapper(sqlSession).getChildDeviceIdListRecursive(groupId);
        } else {
            deviceIdList = this.getMapper(sqlSession).getChildDeviceIdList(groupId);
        }

        if (deviceIdList != null && deviceIdList.size() > 0) {
            for(int i = 0; i < deviceIdList.size(); ++i) {
                rtnList.add(((Map)deviceIdList.get(i)).get("device_id").toString());
            }
        }

        return rtnList;
    }

    public List<String> getChildDeviceIdList(int groupId, boolean recursive) throws SQLException {
        // Passes a null session, leaving the choice of mapper to getMapper.
        return this.getChildDeviceIdList(groupId, recursive, null);
    }

    /**
     * Returns the device total of an organization through a single mapper count.
     */
    public long getTotalOrganizationDeviceCountByGroupId(long groupId) throws SQLException {
        long deviceCount = 0L;
        deviceCount = this.getMapper().getTotalOrganizationDeviceCountByGroupId(groupId);
        return deviceCount;
    }

    /**
     * Hands the whole group list to one mapper call and returns what it returns.
     */
    public List<DeviceGroup> getTotalOrganizationDeviceCountByGroupId(List<DeviceGroup> deviceGroups) throws SQLException {
        return this.getMapper().getTotalOrganizationDeviceCountByGroupIds(deviceGroups);
    }

    public long getTotalApprovalDeviceCount() throws SQLException {
        return this.getMapper().getTotalApprovalDeviceCount();
    }

    public List<Map> getDeviceCountByOrganization() throws SQLException {
        return this.getMapper().getDeviceCountByOrganization();
    }

    /**
     * Same row-to-string conversion as getChildDeviceIdList, but the devices are selected by
     * organization name; a null result gives an empty list.
     */
    public List<String> getChildDeviceIdListByOrganName(String organName) throws SQLException {
        List<String> rtnList = new ArrayList();
        List<Map> deviceIdList = this.getMapper().getChildDeviceIdListByOrganName(organName);
        if (deviceIdList != null) {
            for(int i = 0; i < deviceIdList.size(); ++i) {
                rtnList.add(deviceIdList.get(i).get("device_id").toString());
            }
        }

        return rtnList;
    }

    /**
     * Collects the device ids of a group, and optionally of its whole subtree, that the user may
     * see. Permission is checked group by group through checkChildPermissions2, not inherited: if
     * the user holds group B below group A but not A itself, only B's devices are returned. Each
     * descendant is read non-recursively, because the recursive id list already names every level,
     * so no device is added twice.
     */
    public List<String> getChildDeviceIdListByGroupPermission(int groupId, boolean recursive, String userId) throws SQLException {
        List<String> rtnList = new ArrayList();
        List deviceIdList = null;
        // A count above zero means the user has a mapping to this group; with no mapping the
        // group's own devices are skipped but its descendants are still checked.
        if (this.checkChildPermissions2(userId, (long)groupId) > 0) {
            deviceIdList = this.getMapper().getChildDeviceIdList(groupId);
        }

        if (deviceIdList != null) {
            for(int i = 0; i < deviceIdList.size(); ++i) {
                rtnList.add(((Map)deviceIdList.get(i)).get("device_id").toString());
            }
        }

        if (recursive) {
            // The recursive id list excludes the starting group itself, which is handled above.
            List<Long> groupIdList = this.getChildGroupIdList(groupId, true);
            Iterator iter = groupIdList.iterator();

            while(iter.hasNext()) {
                Long group = (Long)iter.next();
                if (this.checkChildPermissions2(userId, group) > 0) {
                    List<String> subGroupDeviceIdList = this.getChildDeviceIdList(group.intValue(), false);
                    if (subGroupDeviceIdList != null && subGroupDeviceIdList.size() != 0) {
                        rtnList.addAll(subGroupDeviceIdList);
                    }
                }
            }
        }

        return rtnList;
    }

    /**
     * Same "device_id" conversion as the other overloads, over a separate mapper query and without
     * a recursion option.
     */
    public List<String> getChildDeviceIdList(int group_id) throws SQLException {
        List<String> rtnList = new ArrayList();
        List deviceIdList = this.getMapper().getChildDeviceIdList2(group_id);
        if (deviceIdList != null) {
            for(int i = 0; i < deviceIdList.size(); ++i) {
                rtnList.add(((Map)deviceIdList.get(i)).get("device_id").toString());
            }
        }

        return rtnList;
    }

    /**
     * Returns the group's own devices and, when recursive is set, appends the direct devices of
     * every descendant group in depth-first order. The list returned by the mapper is extended in
     * place.
     */
    public List<Device> getChildDeviceList(int groupId, boolean recursive) throws SQLException {
        List<Device> deviceList = this.getMapper().getChildDeviceList(groupId);
        if (recursive) {
            List<Long> groupIdList = this.getChildGroupIdList(groupId, true);
            Iterator iter = groupIdList.iterator();

            while(iter.hasNext()) {
                Long group = (Long)iter.next();
                // Each descendant is read non-recursively because the flattened id list above
                // already names every level of the subtree.
                List<Device> subGroupDeviceList = this.getChildDeviceList(group.intValue(), false);
                if (subGroupDeviceList != null && subGroupDeviceList.size() != 0) {
                    deviceList.addAll(subGroupDeviceList);
                }
            }
        }

        return deviceList;
    }

    public List<Device> getChildDeviceList(int groupId) throws SQLException {
        return this.getMapper().getChildDeviceList2(groupId);
    }

    /**
     * Returns child group ids, and with recursive set every descendant id in depth-first order,
     * issuing one query per visited group. Example: if group 1 has children 2 and 3 and group 2
     * has child 4, the recursive result is [2, 4, 3] and the flat result is [2, 3]. The starting
     * group is not included, and 999999 is passed as the mapper's second argument on every call.
     */
    public List<Long> getChildGroupIdList(int group_id, boolean recursive) throws SQLException {
        List<Long> rtList = new ArrayList();
        List<Map> groupIdList = this.getMapper().getChildGroupIdList((long)group_id, 999999L);
        if (groupIdList != null) {
            for(int i = 0; i < groupIdList.size(); ++i) {
                if (recursive) {
                    Long group = (Long)groupIdList.get(i).get("group_id");
                    rtList.add(group);
                    List<Long> temp = this.getChildGroupIdList(group.intValue(), recursive);
                    if (temp != null && temp.size() != 0) {
                        rtList.addAll(temp);
                    }
                } else {
                    rtList.add((Long)groupIdList.get(i).get("group_id"));
                }
            }
        }

        return rtList;
    }

    /**
     * Filters children by device type in the mapper and keeps NON_APPROVAL_GROUP_ID out of the
     * query's arguments.
     */
    public List<DeviceGroup> getChildGroupIdList(int group_id, String device_type) throws SQLException {
        return this.getMapper().getChildGroupIdLists(group_id, device_type, GroupConstants.NON_APPROVAL_GROUP_ID);
    }

    /**
     * The recursive form uses a single mapper query with a null name filter instead of walking the
     * tree level by level.
     */
    public List<DeviceGroup> getChildGroupList(int group_id, boolean recursive) throws SQLException {
        if (recursive) {
            return this.getMapper().getAllDeviceGroups(new Long((long)group_id), (String)null);
        } else {
            return this.getMapper().getChildGroupList(new Long((long)group_id), new Long(999999L));
        }
    }

    /**
     * The recursive form passes the user id to the mapper; the direct-children form passes only
     * the group id and the same 999999 value as getChildGroupList.
     */
    public List<DeviceGroup> getChildGroupListWithPermission(int group_id, String user_id, boolean recursive) throws SQLException {
        if (recursive) {
            return this.getMapper().getAllDeviceGroupsWithPermission(new Long((long)group_id), user_id);
        } else {
            return this.getMapper().getOrgListWithPermission(new Long((long)group_id), new Long(999999L));
        }
    }

    /**
     * Returns child groups, and with recursive set every descendant in depth-first order, leaving
     * out groups of one opposing type: for "SPLAYER" (any case) the excluded type is "iPLAYER",
     * for any other value it is "SPLAYER". groupType must not be null because equalsIgnoreCase is
     * called on it. The original groupType is passed down on each recursive call, so the same type
     * is excluded at every depth.
     */
    public List<DeviceGroup> getChildGroupListByGroupType(int group_id, boolean recursive, String groupType) throws SQLException {
        String notGroupType = null;
        if (groupType.equalsIgnoreCase("SPLAYER")) {
            notGroupType = "iPLAYER";
        } else {
            notGroupType = "SPLAYER";
        }

        List<DeviceGroup> groupList = new ArrayList();
        List<DeviceGroup> tmpList = this.getMapper().getChildGroupListByGroupType(group_id, GroupConstants.NON_APPROVAL_GROUP_ID, notGroupType);
        if (tmpList != null) {
            if (recursive) {
                Iterator iter = tmpList.iterator();

                while(iter.hasNext()) {
                    DeviceGroup deviceGroup = (DeviceGroup)iter.next();
                    groupList.add(deviceGroup);
                    // Each child's own subtree is appended right after the child, which yields
                    // depth-first order.
                    List<DeviceGroup> rtList = this.getChildGroupListByGroupType(deviceGroup.getGroup_id().intValue(), recursive, groupType);
                    if (rtList != null && rtList.size() != 0) {
                        groupList.addAll(rtList);
                    }
                }
            } else {
                groupList.addAll(tmpList);
            }
        }

        return groupList;
    }

    /**
     * Returns the descendants of a group in depth-first order for schedule screens. As a side
     * effect, when recursive is set, it adds to auth_tree_list the child groups at each visited
     * level that the user is authorized for, so auth_tree_list must be non-null then. A null
     * minPriority is replaced by DEV_GROUP_BASIC_PRIORITY before it is passed down.
     */
    public List<DeviceGroup> getChildGroupListByGroupTypeForSchedule(int group_id, boolean recursive, String groupType, ArrayList<List<DeviceGroup>> auth_tree_list, String userId, Long minPriority) throws SQLException {
        List<DeviceGroup> groupList = new ArrayList();
        minPriority = minPriority != null ? minPriority : DeviceConstants.DEV_GROUP_BASIC_PRIORITY;
        List<DeviceGroup> tmpList = this.getMapper().getChildGroupListByGroupTypeForSchedule2(group_id, GroupConstants.NON_APPROVAL_GROUP_ID);
        if (tmpList != null) {
            if (recursive) {
                // The authorized groups are fetched for the current parent, once per visited
                // group, so every level of the subtree contributes its own entries.
                List<DeviceGroup> auth_default_group = this.getChildGroupListByGroupTypeForScheduleAuth(group_id, recursive, groupType, userId);
                if (auth_default_group != null && auth_default_group.size() != 0) {
                    // The depth of the first returned group decides the slot for all of them; for
                    // example, groups at depth 3 go to slot 2, and a list holding one slot is
                    // first padded with two empty lists.
                    long depth = auth_default_group.get(0).getGroup_depth() - 1L;

                    // pad the list so that index "depth" exists
                    while(auth_tree_list.size() <= depth) {
                        auth_tree_list.add(new ArrayList());
                    }

                    // The groups are appended to the list already at index "depth", so levels
                    // filled earlier keep their positions.
                    auth_tree_list.get((int)depth).addAll(auth_default_group);
                }

                Iterator iter = tmpList.iterator();

                while(iter.hasNext()) {
                    DeviceGroup deviceGroup = (DeviceGroup)iter.next();
                    groupList.add(deviceGroup);
                    // The same auth_tree_list, user and priority are passed down, so every level
                    // writes into the one list the caller gave.
                    List<DeviceGroup> rtList = this.getChildGroupListByGroupTypeForSchedule(deviceGroup.getGroup_id().intValue(), recursive, groupType, auth_tree_list, userId, minPriority);
                    if (rtList != null && rtList.size() != 0) {
                        groupList.addAll(rtList);
                    }
                }
            } else {
                groupList.addAll(tmpList);
            }
        }

        return groupList;
    }

    public List<DeviceGroup> getAllVWLLayoutGroupList() throws SQLException {
        return this.getMapper().getAllVWLLayoutGroupList();
    }

    public List<DeviceGroup> getChildGroupListByGroupTypeForScheduleAuth(int group_id, boolean recursive, String groupType, String userId) throws SQLException {
        return this.getMapper().getChildGroupListByGroupTypeForScheduleAuth(group_id, GroupConstants.NON_APPROVAL_GROUP_ID, groupType, userId);
    }

    /**
     * Returns the group's default program id; deleteChildGroupAndDevice deletes that program
     * before removing the group.
     */
    public String getDefaultProgramId(long groupId) throws SQLException {
        return this.getMapper().getDefaultProgramId(groupId);
    }

    /**
     * Resolves an organization name to its group id, turning a null result into -1, which callers
     * test with a less-than-zero check.
     */
    public int getDeviceGroupForUser(String strOrg) throws SQLException {
        Long group = this.getMapper().getDeviceGroupForUser(strOrg);
        return group == null ? -1 : group.intValue();
    }

    /**
     * Climbs from a group to its topmost ancestor, one query per level, and returns that
     * ancestor's name. Example: for the chain 7 to 3 to 1 where group 1 has parent 0, it returns
     * the name of group 1. The mapper row is read with the upper-case keys P_GROUP_ID and
     * GROUP_NAME, and a missing row stops the climb with a NullPointerException.
     */
    public String getDeviceGroupRoot(int groupId) throws SQLException {
        Map info = this.getMapper().getDeviceGroupRoot(groupId);
        int newGroupParentId = ((Long)info.get("P_GROUP_ID")).intValue();
        return newGroupParentId != 0 ? this.getDeviceGroupRoot(newGroupParentId) : (String)info.get("GROUP_NAME");
    }

    /**
     * Same climb as getDeviceGroupRoot, but it returns the GROUP_ID of the topmost ancestor
     * instead of its name.
     */
    public int getDeviceOrgGroupId(int groupId) throws SQLException {
        Map info = this.getMapper().getDeviceOrgGroupId(groupId);
        int newGroupParentId = ((Long)info.get("P_GROUP_ID")).intValue();
        return newGroupParentId != 0 ? this.getDeviceOrgGroupId(newGroupParentId) : ((Long)info.get("GROUP_ID")).intValue();
    }

    /**
     * Climbs to the topmost ancestor and returns that ancestor's whole row map. Failures inside
     * the climb, such as a missing row (whose null map is dereferenced) or an unexpected value
     * type, are caught and give null. The first lookup runs before the try block, so an
     * SQLException from it still reaches the caller.
     */
    public Map getDeviceOrganizationByGroupId(int groupId) throws SQLException {
        Map info = this.getMapper().getDeviceGroupRoot(groupId);

        try {
            int newGroupParentId = ((Long)info.get("P_GROUP_ID")).intValue();
            return newGroupParentId == 0 ? info : this.getDeviceOrganizationByGroupId(newGroupParentId);
        } catch (Exception e) {
            return null;
        }
    }

    public DeviceGroup getGroup(int groupId) throws SQLException {
        return this.getMapper().getGroup(groupId);
    }

    /**
     * Maps each device-type row of a group to a player label, one entry per row with duplicates
     * kept. SPLAYER rows are labelled by version, so a row with TYPE_VERSION_2_0 gives "S2PLAYER",
     * and a version missing from the chain adds nothing. SIGNAGE and SIG_CHILD both give
     * "SIGNAGE", the listed other types keep their own name, and any other type gives "iPLAYER".
     * Both columns must be non-null because toString is called on them.
     */
    public List<String> getGroupType(int group_id) throws SQLException {
        List groupTypeList = null;
        List<String> rtnList = new ArrayList();
        groupTypeList = this.getMapper().selectDeviceTypeByGroupId(group_id);
        int loopSize = groupTypeList.size();

        for(int i = 0; i < loopSize; ++i) {
            String deviceType = ((Map)groupTypeList.get(i)).get("device_type").toString();
            String deviceTypeVersion = ((Map)groupTypeList.get(i)).get("device_type_version").toString();
            if (deviceType.equalsIgnoreCase("SPLAYER")) {
                // Versions are compared as the text of the CommonDataConstants values, ignoring
                // case.
                if (deviceTypeVersion.equalsIgnoreCase(CommonDataConstants.TYPE_VERSION_1_0.toString())) {
                    rtnList.add("SPLAYER");
                } else if (deviceTypeVersion.equalsIgnoreCase(CommonDataConstants.TYPE_VERSION_2_0.toString())) {
                    rtnList.add("S2PLAYER");
                } else if (deviceTypeVersion.equalsIgnoreCase(CommonDataConstants.TYPE_VERSION_3_0.toString())) {
                    rtnList.add("S3PLAYER");
                } else if (deviceTypeVersion.equalsIgnoreCase(CommonDataConstants.TYPE_VERSION_4_0.toString())) {
                    rtnList.add("S4PLAYER");
                } else if (deviceTypeVersion.equalsIgnoreCase(CommonDataConstants.TYPE_VERSION_5_0.toString())) {
                    rtnList.add("S5PLAYER");
                } else if (deviceTypeVersion.equalsIgnoreCase(CommonDataConstants.TYPE_VERSION_6_0.toString())) {
                    rtnList.add("S6PLAYER");
                } else if (deviceTypeVersion.equalsIgnoreCase(CommonDataConstants.TYPE_VERSION_7_0.toString())) {
                    rtnList.add("S7PLAYER");
                } else if (deviceTypeVersion.equalsIgnoreCase(CommonDataConstants.TYPE_VERSION_9_0.toString())) {
                    rtnList.add("S9PLAYER");
                } else if (deviceTypeVersion.equalsIgnoreCase(CommonDataConstants.TYPE_VERSION_10_0.toString())) {
                    rtnList.add("S10PLAYER");
                }
            } else if (!deviceType.equalsIgnoreCase("SIGNAGE") && !deviceType.equalsIgnoreCase("SIG_CHILD")) {
                if (deviceType.equalsIgnoreCase("APLAYER")) {
                    rtnList.add("APLAYER");
                } else if (deviceType.equalsIgnoreCase("WPLAYER")) {
                    rtnList.add("WPLAYER");
                } else if (deviceType.equalsIgnoreCase("S4PLAYER")) {
                    rtnList.add("S4PLAYER");
                } else if (deviceType.equalsIgnoreCase("FLIP")) {
                    rtnList.add("FLIP");
                } else if (deviceType.equalsIgnoreCase("RLEDBOX")) {
                    rtnList.add("RLEDBOX");
                } else if (deviceType.equalsIgnoreCase("RSIGNAGE")) {
                    rtnList.add("RSIGNAGE");
                } else if (deviceType.equalsIgnoreCase("RKIOSK")) {
                    rtnList.add("RKIOSK");
                } else {
                    rtnList.add("iPLAYER");
                }
            } else {
                rtnList.add("SIGNAGE");
            }
        }

        return rtnList;
    }

    public DeviceGroup getGroupByDeviceId(String deviceId) throws SQLException {
        return this.getMapper().getGroupByDeviceId(deviceId);
    }

    public long getGroupIdByOrgBasic(String organGroupName, String childGroupName) throws SQLException {
        return this.getMapper().getGroupIdByOrgBasic(organGroupName, childGroupName);
    }

    /**
     * Passes 0 and NON_APPROVAL_GROUP_ID as the query's group arguments.
     */
    public List<DeviceGroup> getGroupList() throws SQLException {
        return this.getMapper().getGroupList(0, GroupConstants.NON_APPROVAL_GROUP_ID);
    }

    public List<DeviceGroup> getGroupList(DeviceGroupFilter params) throws SQLException {
        // The page window comes from the filter's start index and page size; the count below
        // passes the same arguments, so a list and its total use identical conditions.
        return this.getMapper().getGroupListWithParams(0, GroupConstants.NON_APPROVAL_GROUP_ID, params.getStartIndex(), params.getPageSize(), params);
    }

    public int getGroupListCnt(DeviceGroupFilter params) throws SQLException {
        return this.getMapper().getGroupListCntWithParams(0, GroupConstants.NON_APPROVAL_GROUP_ID, params.getStartIndex(), params.getPageSize(), params);
    }

    public Map getGroupNameByDeviceId(String deviceId) throws SQLException {
        return this.getMapper().getGroupNameByDeviceId(deviceId);
    }

    public String getGroupNameByGroupId(long groupId) throws SQLException {
        return this.getMapper().getGroupNameByGroupId(groupId);
    }

    public List<Map<String, Long>> getGroupsForOrg(String strOrg) throws SQLException {
        return this.getMapper().getGroupsForOrg(strOrg);
    }

    /**
     * Same parent-chain climb as getDeviceGroupRoot, run over the mapper's message-group query.
     */
    public String getMessageGroupRoot(int groupId) throws SQLException {
        Map info = this.getMapper().getMessageGroupRoot(groupId);
        int newGroupParentId = ((Long)info.get("P_GROUP_ID")).intValue();
        return newGroupParentId != 0 ? this.getMessageGroupRoot(newGroupParentId) : (String)info.get("GROUP_NAME");
    }

    public long getOrganGroupIdByName(String orgGroupName) throws SQLException {
        // "ROOT" in any case maps to 0 without a query; for any other name the mapper must return
        // a row, since its group_id value is read directly.
        return "ROOT".equalsIgnoreCase(orgGroupName) ? 0L : ((Long)this.getMapper().getOrganGroupIdByName(orgGroupName).get("group_id")).longValue();
    }

    public Map<String, Long> getOrgGroupId(String groupName) throws SQLException {
        return this.getMapper().getOrgGroupId(groupName);
    }

    public String getOrgNameByGroupId(long groupId) throws SQLException {
        return this.getOrgNameByGroupId(groupId, (SqlSession)null);
    }

    /**
     * Climbs the parent chain until a group of depth 1 or less is reached and returns its
     * group_name. Example: from a depth-3 group it reads the depth-2 parent and then the depth-1
     * organization group. It returns null when any row along the way is missing. The session, when
     * given, is reused for every level, so the lookups can see uncommitted rows of that session.
     */
    public String getOrgNameByGroupId(long groupId, SqlSession session) throws SQLException {
        DeviceGroupDaoMapper mapper = session != null ? this.getMapper(session) : this.getMapper();
        Map groupMap = mapper.getOrgNameByGroupId(groupId);
        if (groupMap == null) {
            return null;
        } else {
            return (Long)groupMap.get("group_depth") <= 1L ? (String)groupMap.get("group_name") : this.getOrgNameByGroupId(((Long)groupMap.get("p_group_id")).longValue(), session);
        }
    }

    /**
     * Same climb as getOrgNameByGroupId but it returns the id of the depth-1 ancestor, always
     * through the default mapper.
     */
    public Long getOrgIdByGroupId(long groupId) throws SQLException {
        Map groupMap = this.getMapper().getOrgIdByGroupId(groupId);
        if (groupMap == null) {
            return null;
        } else {
            return (Long)groupMap.get("group_depth") <= 1L ? (Long)groupMap.get("group_id") : this.getOrgIdByGroupId((Long)groupMap.get("p_group_id"));
        }
    }

    public int getParentGroupId(int groupId) throws SQLException {
        return this.getMapper().getParentGroupId(groupId);
    }

    /**
     * Unlike the other root climbs it stops on any parent id that is not positive, so a group
     * whose parent id is -1 returns its own name.
     */
    public String getProgramGroupRoot(int groupId) throws SQLException {
        Map info = this.getMapper().getProgramGroupRoot(groupId);
        int newGroupParentId = ((Long)info.get("P_GROUP_ID")).intValue();
        return newGroupParentId > 0 ? this.getProgramGroupRoot(newGroupParentId) : (String)info.get("GROUP_NAME");
    }

    /**
     * Moves a group under a new parent on one session: the device totals of the group are first
     * taken off along its current ancestor chain, then the parent is changed, the depth of the
     * moved group is shifted by change_in_group_depth, and the totals are added along the new
     * chain. The commit happens only after all four steps succeed. Every exception, including the
     * SQLExceptions raised by the guards, is caught and logged, so a failed move returns false and
     * the session is closed without a commit.
     */
    public boolean moveGroup(int group_id, int new_parent_group_id, Long change_in_group_depth) throws SQLException {
        SqlSession sqlSession = this.openNewSession(false);
        boolean rtn = false;
        boolean deviceDepthChanged = false;

        try {
            // Ids of 0 or less return false before any statement runs.
            if (group_id <= 0) {
                logger.error("Block to move schedule group of root_group_id");
                return false;
            } else if (group_id == new_parent_group_id) {
                throw new SQLException("Cannot move to oneself group.");
            } else if (0 == group_id || GroupConstants.NON_APPROVAL_GROUP_ID == group_id) {
                throw new SQLException("Cannot move to this group.");
            } else {
                // take the group's devices off the old parents' totals, then add them to the new ones
                this.getMapper(sqlSession).setTotalCountByGroupIdWithRecursive((long)group_id, "DECREMENT");
                rtn = this.getMapper(sqlSession).moveGroup(new Long((long)group_id), new Long((long)new_parent_group_id));
                if (rtn) {
                    // The depth change runs only after the parent update succeeded; the totals are
                    // added back only after both report success.
                    deviceDepthChanged = this.getMapper(sqlSession).changeGroupDepth(new Long((long)group_id), change_in_group_depth);
                }

                if (!rtn || !deviceDepthChanged) {
                    throw new SQLException("fail to move group");
                }

                this.getMapper(sqlSession).setTotalCountByGroupIdWithRecursive((long)group_id, "INCREMENT");
                sqlSession.commit();
            }
        } catch (Exception e) {
            logger.error("", e);
            return false;
        } finally {
            sqlSession.close();
        }

        return rtn;
    }

    public boolean setDefaultProgramId(long groupId, String programId) throws SQLException {
        return this.setDefaultProgramId(groupId, programId, (SqlSession)null);
    }

    /**
     * With a session, the update joins that session's transaction; without one, it goes through
     * the default mapper.
     */
    public boolean setDefaultProgramId(long groupId, String programId, SqlSession session) throws SQLException {
        DeviceGroupDaoMapper mapper = session != null ? this.getMapper(session) : this.getMapper();
        return mapper.setDefaultProgramId(groupId, programId);
    }

    /**
     * Groups with an id of 0 or less are refused with false before any update.
     */
    public boolean setGroup(DeviceGroup deviceGroup) throws SQLException {
        if (deviceGroup.getGroup_id() <= 0L) {
            logger.error("Block to set device group of root_group_id");
            return false;
        } else {
            return this.getMapper().setGroup(deviceGroup);
        }
    }

    public boolean setOrgName(String originName, String newName) throws SQLException {
        return this.getMapper().setOrgName(originName, newName);
    }

    /**
     * SQL errors are logged and give null instead of being thrown, as in the two methods that
     * follow.
     */
    public Object getMaxDepth() throws SQLException {
        Object depth_count = null;

        try {
            depth_count = this.getMapper().getMaxDepth();
        } catch (SQLException e) {
            logger.error("", e);
        }

        return depth_count;
    }

    public List<DeviceGroup> getDefaultDeviceGroup() {
        List<DeviceGroup> default_group = null;

        try {
            default_group = this.getMapper().getDefaultDeviceGroup();
        } catch (SQLException e) {
            logger.error("", e);
        }

        return default_group;
    }

    public List<DeviceGroup> getSpecificDepthDeviceGroupList(int depth) throws SQLException {
        List<DeviceGroup> result = null;

        try {
            result = this.getMapper().getSpecificDepthDeviceGroupList(depth);
        } catch (SQLException e) {
            logger.error("", e);
        }

        return result;
    }

    /**
     * Fills tree_list with a group tree: the first-level groups are inserted at slot 0, ahead of
     * any slots already present. For ordinary tables each first-level group is walked recursively
     * through getDeviceGroupTreeSpecificLevel; for MI_DMS_INFO_VWL_GROUP only the level directly
     * below is loaded through getVWLGroupTreeSpecificLevel. skipId must be "" or a decimal group
     * id: a group with that id stays in slot 0 as the mapper returned it, but its children are not
     * loaded. Only SQLExceptions are caught here.
     */
    public void getDeviceGroupTreeFirstLevel(String table, String organization, ArrayList<List<DeviceGroup>> tree_list, String sortType, String skipId, String groupType) {
        List default_group = null;

        try {
            default_group = this.getMapper().getDeviceGroupTreeFirstLevel(table, organization, skipId, sortType);
            tree_list.add(0, default_group);
            logger.debug("DEFAULT_GROUP SIZE IS " + default_group.size());
            int i;
            DeviceGroup temp_group;
            if (!table.equals("MI_DMS_INFO_VWL_GROUP")) {
                for(i = 0; i < default_group.size(); ++i) {
                    temp_group = (DeviceGroup)default_group.get(i);
                    // In this branch skipId.equals is evaluated first, so skipId must not be null;
                    // a non-numeric value throws NumberFormatException.
                    if (skipId.equals("") || skipId != null && temp_group.getGroup_id().intValue() != Integer.parseInt(skipId)) {
                        this.getDeviceGroupTreeSpecificLevel(table, temp_group.getGroup_id(), temp_group.getGroup_depth(), tree_list, sortType, skipId, groupType);
                    }
                }
            } else {
                for(i = 0; i < default_group.size(); ++i) {
                    temp_group = (DeviceGroup)default_group.get(i);
                    if (skipId != null && (skipId.equals("") || temp_group.getGroup_id().intValue() != Integer.parseInt(skipId))) {
                        this.getVWLGroupTreeSpecificLevel(temp_group.getGroup_id(), temp_group.getGroup_depth(), tree_list);
                    }
                }
            }
        } catch (SQLException e) {
            logger.error("", e);
        }

    }

    /**
     * Same walk as the other overload, but it uses the mapper's second first-level query and
     * inserts the first level at slot 0 of both tree_list and auth_tree_list. For ordinary tables
     * the deeper levels of the authorized tree are added while the full tree is built. Every
     * exception is caught and logged, so a failure leaves both lists partly filled.
     */
    public void getDeviceGroupTreeFirstLevel(String table, String organization, ArrayList<List<DeviceGroup>> tree_list, ArrayList<List<DeviceGroup>> auth_tree_list, String sortType, String skipId, String groupType, String userId) {
        List default_group = null;

        try {
            default_group = this.getMapper().getDeviceGroupTreeFirstLevel2(table, organization, skipId, sortType);
            tree_list.add(0, default_group);
            auth_tree_list.add(0, default_group);
            logger.debug("DEFAULT_GROUP SIZE IS " + default_group.size());
            int i;
            DeviceGroup temp_group;
            if (!table.equals("MI_DMS_INFO_VWL_GROUP")) {
                for(i = 0; i < default_group.size(); ++i) {
                    temp_group = (DeviceGroup)default_group.get(i);
                    if (skipId.equals("") || skipId != null && temp_group.getGroup_id().intValue() != Integer.parseInt(skipId)) {
                        this.getDeviceGroupTreeSpecificLevel(table, temp_group.getGroup_id(), temp_group.getGroup_depth(), tree_list, auth_tree_list, sortType, skipId, groupType, userId);
                    }
                }
            } else {
                for(i = 0; i < default_group.size(); ++i) {
                    temp_group = (DeviceGroup)default_group.get(i);
                    if (skipId != null && (skipId.equals("") || skipId != null && temp_group.getGroup_id().intValue() != Integer.parseInt(skipId))) {
                        this.getVWLGroupTreeSpecificLevel(temp_group.getGroup_id(), temp_group.getGroup_depth(), tree_list);
                    }
                }
            }
        } catch (Exception e) {
            logger.error("", e);
        }

    }

    /**
     * Loads the children of p_group_id that the user is authorized for, stamps each with its
     * device count and stores them in slot depth of auth_tree_list. The count comes from
     * getCntDeviceInDeviceGroup for MI_DMS_INFO_GROUP and from getCntDeviceInLiteDeviceGroup for
     * any other table. When the list is exactly depth long the groups open a new slot, and when it
     * is longer they are appended to that slot. When the list is shorter than depth they are not
     * stored.
     */
    private void getAuthTreeList(String table, long p_group_id, long depth, ArrayList<List<DeviceGroup>> auth_tree_list, String sortType, String skipId, String groupType, String userId) {
        try {
            List<DeviceGroup> auth_default_group = this.getMapper().getAuthTreeList(table, p_group_id, userId, groupType, sortType, skipId);
            if (auth_default_group != null && auth_default_group.size() != 0) {
                int dCnt;
                for(int i = 0; i < auth_default_group.size(); ++i) {
                    Long gId = auth_default_group.get(i).getGroup_id();
                    if (gId != null) {
                        dCnt = 0;
                        if (table.equals("MI_DMS_INFO_GROUP")) {
                            dCnt = this.getCntDeviceInDeviceGroup(gId.intValue());
                            auth_default_group.get(i).setDevice_count((long)dCnt);
                        } else {
                            dCnt = this.getCntDeviceInLiteDeviceGroup(gId.intValue());
                            auth_default_group.get(i).setDevice_count((long)dCnt);
                        }
                    }
                }

                // append to the level's list if it already exists, otherwise create it
                if (auth_tree_list.size() == (int)depth) {
                    auth_tree_list.add((int)depth, auth_default_group);
                } else if (auth_tree_list.size() > depth) {
                    List<DeviceGroup> authPGroupList = (List)auth_tree_list.get((int)depth);
                    authPGroupList.addAll(auth_default_group);
                    auth_tree_list.set((int)depth, authPGroupList);
                }
            } else if (auth_tree_list.size() == (int)depth) {
                auth_tree_list.add((int)depth, new ArrayList());
            }
        } catch (Exception e) {
            logger.error("An unexpected error occurred.", e);
        }

    }

    /**
     * Builds the first level into slot 0 and then loads one level of children for each first-level
     * group through getDeviceGroupVWLTreeSpecificLevel; skipId is passed only to the mapper
     * queries here. Every exception is caught and logged.
     */
    public void getDeviceGroupVWLTreeFirstLevel(String table, String organization, ArrayList<List<DeviceGroup>> tree_list, String sortType, String skipId, String groupType) {
        List default_group = null;

        try {
            default_group = this.getMapper().getDeviceGroupTreeFirstLevel(table, organization, skipId, sortType);
            tree_list.add(0, default_group);
            logger.debug("DEFAULT_GROUP SIZE IS " + default_group.size());

            for(int i = 0; i < default_group.size(); ++i) {
                DeviceGroup temp_group = (DeviceGroup)default_group.get(i);
                this.getDeviceGroupVWLTreeSpecificLevel(table, temp_group, temp_group.getGroup_id(), temp_group.getGroup_depth(), tree_list, sortType, skipId, groupType);
            }
        } catch (Exception e) {
            logger.error("An unexpected error occurred.", e);
        }

    }

    /**
     * Loads the children of p_group_id, stamps each with its device count (from the device-group
     * count for MI_DMS_INFO_GROUP and from the lite count otherwise) and its VWL flag, stores them
     * in slot depth and then recurses into each child with that child's depth. Example: root r at
     * depth 1 has children a and b at depth 2, and a has child c at depth 3. The children of r
     * fill slot 1 as [a, b], and the walk into a puts [c] in slot 2. Children of later siblings
     * are appended to the same slot in visit order.
     */
    private void getDeviceGroupTreeSpecificLevel(String table, long p_group_id, long depth, ArrayList<List<DeviceGroup>> tree_list, String sortType, String skipId, String groupType) {
        List default_group = null;

        try {
            default_group = this.getMapper().getDeviceGroupTreeSpecificLevel(p_group_id, skipId, sortType);
            if (default_group != null && default_group.size() != 0) {
                for(int i = 0; i < default_group.size(); ++i) {
                    Long gId = ((DeviceGroup)default_group.get(i)).getGroup_id();
                    if (gId != null) {
                        int dCnt = 0;
                        if (table.equals("MI_DMS_INFO_GROUP")) {
                            dCnt = this.getCntDeviceInDeviceGroup(gId.intValue());
                            ((DeviceGroup)default_group.get(i)).setDevice_count((long)dCnt);
                        } else {
                            dCnt = this.getCntDeviceInLiteDeviceGroup(gId.intValue());
                            ((DeviceGroup)default_group.get(i)).setDevice_count((long)dCnt);
                        }

                        ((DeviceGroup)default_group.get(i)).setVwl_group(this.getBooleanVwlGroupId(gId));
                    }
                }

                DeviceGroup temp_group;
                // A new slot is opened when the list ends exactly at this depth; otherwise the
                // children are appended to the slot already holding their level.
                if (tree_list.size() == (int)depth) {
                    tree_list.add((int)depth, default_group);
                } else {
                    List<DeviceGroup> pGroupList = (List)tree_list.get((int)depth);
                    pGroupList.addAll(default_group);
                    tree_list.set((int)depth, pGroupList);
                }

                for(int i = 0; i < default_group.size(); ++i) {
                    temp_group = (DeviceGroup)default_group.get(i);
                    // The subtree below the group whose id equals skipId is not walked; skipId
                    // must not be null here, or no child is walked at all.
                    if (skipId != null && (skipId.equals("") || temp_group.getGroup_id().intValue() != Integer.parseInt(skipId))) {
                        this.getDeviceGroupTreeSpecificLevel(table, temp_group.getGroup_id(), temp_group.getGroup_depth(), tree_list, sortType, skipId, groupType);
                    }
                }
            }
        } catch (SQLException e) {
            logger.error("An unexpected error occurred.", e);
        }

    }

    /**
     * Same walk as the other overload, over the mapper's second level query filtered by table and
     * groupType. For MI_DMS_INFO_GROUP, after each level is placed, the authorized groups under
     * the same parent are added to auth_tree_list through getAuthTreeList. Every exception is
     * caught and logged.
     */
    private void getDeviceGroupTreeSpecificLevel(String table, long p_group_id, long depth, ArrayList<List<DeviceGroup>> tree_list, ArrayList<List<DeviceGroup>> auth_tree_list, String sortType, String skipId, String groupType, String userId) {
        List default_group = null;

        try {
            default_group = this.getMapper().getDeviceGroupTreeSpecificLevel2(table, p_group_id, skipId, groupType, sortType);
            if (default_group != null && default_group.size() != 0) {
                for(int i = 0; i < default_group.size(); ++i) {
                    Long gId = ((DeviceGroup)default_group.get(i)).getGroup_id();
                    if (gId != null) {
                        int dCnt = 0;
                        if (table.equals("MI_DMS_INFO_GROUP")) {
                            dCnt = this.getCntDeviceInDeviceGroup(gId.intValue());
                            ((DeviceGroup)default_group.get(i)).setDevice_count((long)dCnt);
                        } else {
                            dCnt = this.getCntDeviceInLiteDeviceGroup(gId.intValue());
                            ((DeviceGroup)default_group.get(i)).setDevice_count((long)dCnt);
                        }

                        ((DeviceGroup)default_group.get(i)).setVwl_group(this.getBooleanVwlGroupId(gId));
                    }
                }

                DeviceGroup temp_group;
                if (tree_list.size() == (int)depth) {
                    tree_list.add((int)depth, default_group);
                } else {
                    List<DeviceGroup> pGroupList = (List)tree_list.get((int)depth);
                    pGroupList.addAll(default_group);
                    tree_list.set((int)depth, pGroupList);
                }

                if (table.equals("MI_DMS_INFO_GROUP")) {
                    // The authorized slot is the first child's depth minus one, which is the same
                    // slot the level above it was just stored in.
                    Long authDepth = ((DeviceGroup)default_group.get(0)).getGroup_depth() - 1L;
                    this.getAuthTreeList(table, p_group_id, authDepth, auth_tree_list, sortType, skipId, groupType, userId);
                }

                for(int i = 0; i < default_group.size(); ++i) {
                    temp_group = (DeviceGroup)default_group.get(i);
                    if (skipId != null && (skipId.equals("") || temp_group.getGroup_id().intValue() != Integer.parseInt(skipId))) {
                        this.getDeviceGroupTreeSpecificLevel(table, temp_group.getGroup_id(), temp_group.getGroup_depth(), tree_list, auth_tree_list, sortType, skipId, groupType, userId);
                    }
                }
            }
        } catch (Exception e) {
            logger.error("An unexpected error occurred.", e);
        }

    }

    /**
     * Loads one level of VWL children below p_group_id and stores them in slot depth, stamping
     * each with its device-group count; there is no recursion below this level. Group ids are
     * narrowed to int through safeLongToInt, so an id outside the int range throws, and the
     * exception is caught and logged. The group parameter is not read.
     */
    private void getDeviceGroupVWLTreeSpecificLevel(String table, DeviceGroup group, long p_group_id, long depth, ArrayList<List<DeviceGroup>> tree_list, String sortType, String skipId, String groupType) {
        List default_group = null;

        try {
            default_group = this.getMapper().getDeviceGroupVWLTreeSpecificLevel(table, p_group_id, skipId, groupType, sortType);
            if (default_group != null && default_group.size() != 0) {
                for(int i = 0; i < default_group.size(); ++i) {
                    int dCnt = this.getCntDeviceInDeviceGroup(safeLongToInt(((DeviceGroup)default_group.get(i)).getGroup_id()));
                    ((DeviceGroup)default_group.get(i)).setDevice_count((long)dCnt);
                }

                if (tree_list.size() == (int)depth) {
                    tree_list.add((int)depth, default_group);
                } else if (tree_list.size() < depth) {
                    tree_list.add((int)depth, default_group);
                } else {
                    // When the slot exists the children are appended to it, so children of several
                    // first-level groups share one slot.
                    List<DeviceGroup> pGroupList = (List)tree_list.get((int)depth);
                    pGroupList.addAll(default_group);
                    tree_list.set((int)depth, pGroupList);
                }
            }
        } catch (Exception e) {
            logger.error("An unexpected error occurred.", e);
        }

    }

    /**
     * Loads one level of VWL groups below p_group_id, sets each group's device count from its
     * console, and stores the level in slot depth; groups with a null description keep the count
     * the mapper returned. Only SQLExceptions are caught.
     */
    private void getVWLGroupTreeSpecificLevel(long p_group_id, long depth, ArrayList<List<DeviceGroup>> tree_list) {
        List default_group = null;

        try {
            default_group = this.getMapper().getVWLGroupTreeSpecificLevel(p_group_id);
            if (default_group != null && default_group.size() != 0) {
                for(int i = 0; i < default_group.size(); ++i) {
                    // the description of a VWL group holds its console id
                    String consoleId = ((DeviceGroup)default_group.get(i)).getDescription();
                    if (consoleId != null) {
                        int dCnt = this.getCntDeviceInVwlConsoleDevice(consoleId);
                        ((DeviceGroup)default_group.get(i)).setDevice_count((long)dCnt);
                    }
                }

                if (tree_list.size() == (int)depth) {
                    tree_list.add((int)depth, default_group);
                } else {
                    List<DeviceGroup> pGroupList = (List)tree_list.get((int)depth);
                    pGroupList.addAll(default_group);
                    tree_list.set((int)depth, pGroupList);
                }
            }
        } catch (SQLException e) {
            logger.error("", e);
        }

    }

    public List getGroupIdByName(String groupName) throws SQLException {
        return this.getMapper().getGroupIdByName(groupName);
    }

    public boolean setDeviceGroupType(int groupId, String groupType) throws SQLException {
        return this.getMapper().setDeviceGroupType(groupId, groupType);
    }

    /**
     * Climbs from a group while its depth is greater than 2 and returns the first group of depth 2
     * or less, or null when a row is missing. Example: from a depth-4 group it reads the depth-3
     * parent and returns that group's depth-2 parent. addGroup uses this as the fallback source of
     * a group type.
     */
    public DeviceGroup getDeviceTopGroup(int groupId) throws SQLException {
        DeviceGroup deviceGroup = this.getMapper().getDeviceTopGroup(groupId);
        if (deviceGroup == null) {
            return null;
        } else {
            int groupDepth = deviceGroup.getGroup_depth().intValue();
            if (groupDepth > 2) {
                int pGroupId = deviceGroup.getP_group_id().intValue();
                return this.getDeviceTopGroup(pGroupId);
            } else {
                return deviceGroup;
            }
        }
    }

    public int getCntDeviceInDeviceGroup(int groupId) throws SQLException {
        return this.getMapper().getCntDeviceInDeviceGroup(groupId);
    }

    /**
     * True when the mapper returns any id for the group, and false for a null result.
     */
    public Boolean getBooleanVwlGroupId(Long groupId) throws SQLException {
        String vwt_id = this.getMapper().getBooleanVwlGroupId(groupId);
        return vwt_id != null;
    }

    public int getCntDeviceInProgram(String programId) throws SQLException {
        return this.getMapper().getCntDeviceInProgram(programId);
    }

    public int getCntDeviceInLiteDeviceGroup(int groupId) throws SQLException {
        return this.getMapper().getCntDeviceInLiteDeviceGroup(groupId);
    }

    public List<Map<String, Long>> getRedundancyGroups() throws SQLException {
        return this.getMapper().getRedundancyGroups();
    }

    public boolean isRedundancyGroup(int groupId) throws SQLException {
        return this.getMapper().isRedundancyGroup(groupId);
    }

    public List<Map> getRedundantDeviceIdbyGroupId(int groupId) throws SQLException {
        return this.getMapper().getRedundantDeviceIdbyGroupId(groupId);
    }

    public boolean setIsRedundancy(long groupId, boolean isRedundancy) throws SQLException {
        return this.getMapper().setIsRedundancy(groupId, isRedundancy);
    }

    /**
     * groupId must be a decimal number; Long.parseLong throws NumberFormatException otherwise, as
     * in the other string-id wrappers below.
     */
    public String getVwlLayoutIdByGroupId(String groupId) throws SQLException {
        return this.getMapper().getVwlLayoutIdByGroupId(Long.parseLong(groupId));
    }

    public List<String> getVwlLayoutGroupId() throws SQLException {
        return this.getMapper().getVwlLayoutGroupId();
    }

    public String getGroupNameByVwtId(String vwtId) throws SQLException {
        return this.getMapper().getGroupNameByVwtId(vwtId);
    }

    public boolean setVwtId(String deviceId, String vwtId) throws SQLException {
        return this.getMapper().setVwtId(deviceId, vwtId);
    }

    public boolean isVwlGroup(String groupId) throws SQLException {
        String result = this.getMapper().isVwlGroup(Long.parseLong(groupId));
        return result != null;
    }

    public String getGroupType(String pid) throws SQLException {
        return this.getMapper().getGroupType(Long.parseLong(pid));
    }

    /**
     * True when any of the comma-separated group ids is a VWL layout group; null, empty input and
     * a leading empty entry give false without a query. Ids are parsed as they are, so "1, 2"
     * throws NumberFormatException because of the space.
     */
    public boolean isVWLLayoutGroup(String deviceGroupIds) throws SQLException {
        if (deviceGroupIds == null) {
            return false;
        } else {
            String[] deviceGroupList = deviceGroupIds.split(",");
            if (deviceGroupList.length != 0 && !deviceGroupList[0].equals("")) {
                List<Long> list = new ArrayList();

                for (String s : deviceGroupList) {
                    list.add(Long.parseLong(s));
                }

                // With 699 ids per query, 1500 ids take three queries of 699, 699 and 102, and
                // their counts are summed.
                int batchSize = 699;
                int result = 0;

                // query the ids in batches of batchSize
                for(int i = 0; i < list.size(); i += batchSize) {
                    result += this.getMapper().isVWLLayoutGroup(list.subList(i, Math.min(i + batchSize, list.size())));
                }

                return result > 0;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns the smallest priority among the comma-separated group ids, querying them in batches
     * of 699 and keeping the minimum; for example, batches returning 5 and 3 give 3. An empty
     * string gives 0 without a query. The argument must not be null, since split is called on it.
     */
    public Long getMinimumPriority(String deviceGroupIds) throws SQLException {
        String[] deviceGroupList = deviceGroupIds.split(",");
        if (deviceGroupList.length != 0 && !deviceGroupList[0].equals("")) {
            List<Long> list = new ArrayList();

            for (String s : deviceGroupList) {
                list.add(Long.parseLong(s));
            }

            // 999999 is the starting value of the running minimum, and it is returned unchanged
            // only when every batch reports a higher value.
            Long cnt = 999999L;
            int batchSize = 699;

            for(int i = 0; i < list.size(); i += batchSize) {
                long minPriority = this.getMapper().getMinimumPriority(list.subList(i, Math.min(i + batchSize, list.size())));
                cnt = Math.min(cnt, minPriority);
            }

            return cnt;
        } else {
            return 0L;
        }
    }

    public boolean cancelVwlGroup(String groupId) throws SQLException {
        return this.getMapper().cancelVwlGroup(Long.parseLong(groupId));
    }

    public boolean updateDeviceGroupPriority(Long groupPriority, long groupId) throws SQLException {
        return this.getMapper().updateDeviceGroupPriority(groupPriority, groupId);
    }

    public String getDeviceTypeByMinimumPriority(Long minimumPriority) throws SQLException {
        // A priority equal to 999999, the same starting value getMinimumPriority uses, returns
        // "SPLAYER" without a query; the Long is unboxed for the comparison, so it must not be
        // null.
        return minimumPriority != 999999L ? this.getMapper().getDeviceTypeByMinimumPriority(minimumPriority) : "SPLAYER";
    }

    public Float getDeviceTypeVersionByMinimumPriority(Long minimumPriority) throws SQLException {
        // Same 999999 check as getDeviceTypeByMinimumPriority, returning TYPE_VERSION_1_0 instead
        // of querying.
        return minimumPriority != 999999L ? this.getMapper().getDeviceTypeVersionByMinimumPriority(minimumPriority) : CommonDataConstants.TYPE_VERSION_1_0;
    }

    public Long getPriority(String deviceType, Float deviceTypeVersion) throws SQLException {
        return this.getMapper().getPriority(deviceType, deviceTypeVersion);
    }

    /**
     * Replaces all of a user's group mappings: every existing mapping of the user is deleted
     * first, then one mapping is inserted per comma-separated id. The result reflects only the
     * last statement: the last insert's count, or the delete's count when no ids are given.
     * Example: an empty groupId returns true only if the user had mappings to remove. The
     * statements run through the default mapper, one after another.
     */
    public boolean addPermissionsDeviceGroup(String userId, String groupId) throws SQLException {
        int cnt = 0;
        cnt = this.getMapper().deleteFromMapGroupUser(userId);
        if (groupId != null && !groupId.equals("")) {
            String[] groupIdList = groupId.split(",");

            for (String s : groupIdList) {
                cnt = this.getMapper().insertToMapGroupUser(userId, Long.parseLong(s));
            }
        }

        return cnt > 0;
    }

    /**
     * Adds a single mapping without removing existing ones; a null or empty id inserts nothing and
     * returns false.
     */
    public boolean v2AddPermissionsDeviceGroup(String userId, String groupId) throws SQLException {
        int cnt = 0;
        if (groupId != null && !groupId.equalsIgnoreCase("")) {
            cnt = this.getMapper().insertToMapGroupUser(userId, Long.parseLong(groupId));
        }

        return cnt > 0;
    }

    /**
     * Removes all of a user's group mappings; a null or empty user id runs no query and returns
     * false.
     */
    public boolean v2DeleteDeviceGroup(String userId) throws SQLException {
        int cnt = 0;
        if (userId != null && !userId.equalsIgnoreCase("")) {
            cnt = this.getMapper().deleteFromMapGroupUser(userId);
        }

        return cnt > 0;
    }

    public List<DeviceGroup> getAuthDeviceGroupList(String userId) throws SQLException {
        return this.getMapper().getAuthDeviceGroupList(userId);
    }

    public List<DeviceGroup> getPermissionsDeviceGroup(String userId) throws SQLException {
        return this.getMapper().getPermissionsDeviceGroup(userId);
    }

    public List<DeviceGroup> getOrganizationGroup() throws SQLException {
        return this.getMapper().getOrganizationGroup();
    }

    public List<DeviceGroup> getOrgId(String orgName) throws SQLException {
        return this.getMapper().getOrgId(orgName);
    }

    /**
     * True when the mapper counts at least one matching row for the group and user.
     */
    public boolean checkExistGroupId(int groupId, String userId) throws SQLException {
        int count = this.getMapper().checkExistGroupId((long)groupId, userId);
        return count > 0;
    }

    public boolean checkExistUserId(String userId) throws SQLException {
        int count = this.getMapper().checkExistUserId(userId);
        return count > 0;
    }

    /**
     * True when the user is mapped to any group in the tree collected from groupId, checking group
     * by group and stopping at the first hit. The tree is gathered through
     * getAuthDeviceGroupTreeSpecificLevel into a local list before any permission query runs.
     */
    public boolean checkChildPermissions(int groupId, String userId) throws SQLException {
        ArrayList<List<DeviceGroup>> tree_list = new ArrayList();
        List default_group = null;
        String table = "MI_DMS_INFO_GROUP";
        default_group = this.getMapper().checkChildPermissions1(table, (long)groupId);
        tree_list.add(0, default_group);
        logger.debug("DEFAULT_GROUP SIZE IS " + default_group.size());

        for(int i = 0; i < default_group.size(); ++i) {
            DeviceGroup temp_group = (DeviceGroup)default_group.get(i);
            // Every level is collected before any permission query, so a user mapped only to a
            // deep group still yields true.
            this.getAuthDeviceGroupTreeSpecificLevel(table, temp_group.getGroup_id(), 0L, tree_list);
        }

        // true if the user has permission on any group in the tree
        for(int i = 0; i < tree_list.size(); ++i) {
            for(int j = 0; j < ((List)tree_list.get(i)).size(); ++j) {
                long group = ((DeviceGroup)((List)tree_list.get(i)).get(j)).getGroup_id();
                int count = this.getMapper().checkChildPermissions2(userId, group);
                if (count > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Loads the children of p_group_id, stamps each with its device count and inserts the list
     * into tree_list, then recurses into every child. depth is depthTemp plus one, and every
     * recursive call passes depthTemp unchanged, which starts at 0 from checkChildPermissions. So
     * each list is inserted at index 1, moving earlier lists back. checkChildPermissions scans
     * every slot, so this order does not change its result. Any exception is caught and logged.
     */
    private void getAuthDeviceGroupTreeSpecificLevel(String table, long p_group_id, long depthTemp, ArrayList<List<DeviceGroup>> tree_list) {
        List default_group = null;
        Object[] args = new Object[]{p_group_id};
        long depth = depthTemp + 1L;

        try {
            default_group = this.getMapper().getAuthDeviceGroupTreeSpecificLevel(table, p_group_id);
            if (default_group != null && default_group.size() != 0) {
                DeviceGroup temp_group;
                for(int i = 0; i < default_group.size(); ++i) {
                    Long gId = ((DeviceGroup)default_group.get(i)).getGroup_id();
                    if (gId != null) {
                        int dCnt = this.getCntDeviceInDeviceGroup(gId.intValue());
                        temp_group = (DeviceGroup)default_group.get(i);
                        temp_group.setDevice_count((long)dCnt);
                    }
                }

                tree_list.add((int)depth, default_group);

                for(int i = 0; i < default_group.size(); ++i) {
                    temp_group = (DeviceGroup)default_group.get(i);
                    this.getAuthDeviceGroupTreeSpecificLevel(table, temp_group.getGroup_id(), depthTemp, tree_list);
                }
            }
        } catch (Exception e) {
            logger.error("An unexpected error occurred.", e);
        }

    }

    /**
     * SQL errors are logged and give null, so callers must handle a null list; the message and
     * event variants below do the same.
     */
    public List<DeviceGroup> getScheduleMappingDeviceGroupAuth(String programId, String userId, boolean include) {
        List deviceGroupList = null;

        try {
            deviceGroupList = this.getMapper().getScheduleMappingDeviceGroupAuth(programId, userId, include);
        } catch (SQLException e) {
            logger.error("An unexpected error occurred.", e);
        }

        return deviceGroupList;
    }

    public List<DeviceGroup> getMessageMappingDeviceGroupAuth(String programId, String userId, boolean include) {
        List deviceGroupList = null;

        try {
            deviceGroupList = this.getMapper().getMessageMappingDeviceGroupAuth(programId, userId, include);
        } catch (SQLException e) {
            logger.error("An unexpected error occurred.", e);
        }

        return deviceGroupList;
    }

    public List<DeviceGroup> getEventMappingDeviceGroupAuth(String programId, String userId, boolean include) {
        List deviceGroupList = null;

        try {
            deviceGroupList = this.getMapper().getEventMappingDeviceGroupAuth(programId, userId, include);
        } catch (SQLException e) {
            logger.error("An unexpected error occurred.", e);
        }

        return deviceGroupList;
    }

    public List<String> getDeviceTypesMapGroup(Long groupId) throws SQLException {
        return this.getMapper().getDeviceTypesMapGroup(groupId);
    }

    public boolean setGroupTypeDefault(Long groupId) throws SQLException {
        return this.getMapper().setGroupTypeDefault((String)null, groupId);
    }

    public int getCntDeviceInVwlConsoleDevice(String consoleId) throws SQLException {
        return this.getMapper().getCntDeviceInVwlConsoleDevice(consoleId);
    }

    public List<DeviceGroup> getAllGroupName() throws SQLException {
        return this.getMapper().getAllGroupName();
    }

    /**
     * Narrows a long to int and throws IllegalArgumentException outside the int range; for example
     * 2147483647 passes and 2147483648 throws.
     */
    public static int safeLongToInt(long l) {
        if (l >= -2147483648L && l <= 2147483647L) {
            return (int)l;
        } else {
            throw new IllegalArgumentException(l + " cannot be cast to int without changing its value.");
        }
    }

    public List<DeviceGroup> getGroupById(String cmd, long id) throws SQLException {
        // Only the exact, case-sensitive command "DEVICE" reaches the mapper; any other command
        // returns null without a query, as in the similar lookups below.
        return cmd.equals("DEVICE") ? this.getMapper().getGroupById(cmd, id) : null;
    }

    public List<DeviceGroup> getGroupByIdWithPermission(String cmd, long id, String userId) throws SQLException {
        return cmd.equals("DEVICE") ? this.getMapper().getGroupByIdWithPermission(cmd, id, userId) : null;
    }

    public List<DeviceGroup> getGroupById(List<UserGroup> groupList) throws SQLException {
        return this.getMapper().getGroupByUserGroup(groupList);
    }

    public List<DeviceGroup> getAuthGroupById(String cmd, long id) throws SQLException {
        return cmd.equals("DEVICE") ? this.getMapper().getAuthGroupById(cmd, id) : null;
    }

    public List<VwlGroup> getVwlGroupById(String cmd, long id) throws SQLException {
        return cmd.equals("DEVICE") ? this.getMapper().getVwlGroupById(cmd, id) : null;
    }

    public List<VwlGroup> getAdminVwlRootGroupById(String cmd, long id) throws SQLException {
        return cmd.equals("DEVICE") ? this.getMapper().getAdminVwlRootGroupById(cmd, id) : null;
    }

    public List<DeviceGroup> getRootGroupById(String cmd, String organization) throws SQLException {
        return cmd.equals("DEVICE") ? this.getMapper().getRootGroupById(cmd, organization) : null;
    }

    public List<VwlGroup> getVwlRootGroupById(String cmd, String organization) throws SQLException {
        return cmd.equals("DEVICE") ? this.getMapper().getVwlRootGroupById(cmd, organization) : null;
    }

    public int getOrganizationCount(String table) throws SQLException {
        return this.getMapper().getOrganizationCount(table);
    }

    public List<Map> getOrganization(String table) throws SQLException {
        return this.getMapper().getOrganization(table);
    }

    public boolean setOrganizationByDeviceId(String table, String organization, String deviceId) throws SQLException {
        return this.getMapper().setOrganizationByDeviceId(table, organization, deviceId);
    }

    public List<DeviceGroup> getDynamicChildGroupIdList(int group_id, String deviceType) throws SQLException {
        return this.getMapper().getDynamicChildGroupIdList(group_id, deviceType, GroupConstants.NON_APPROVAL_GROUP_ID);
    }

    public boolean getDeviceAuthor(long groupId, String userId) throws SQLException {
        return this.getMapper().getDeviceAuthor(groupId, userId);
    }

    public boolean isSyncPlayGroup(int devGroupId) throws SQLException {
        // True when the mapper counts at least one match for the group.
        int cnt = this.getMapper().checkIsSyncGroup(devGroupId);
        if (cnt > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Recomputes the stored device total of every group at one depth and writes back only the
     * totals that changed. Groups are read in pages of 1000: the loop runs count / 1000 + 1 times,
     * with start positions 0, 1001, 2001 and so on, so a count of 2500 reads three pages and a
     * count of 1000 reads two. The page positions are passed to the mapper unchanged.
     */
    public void checkDeviceTotalCount(int depth) throws SQLException {
        int count = this.getMapper().groupDepthCount(depth);
        int pageSize = 1000;
        int startPos = 0;
        if (count > 0) {
            int deviceCount = count / pageSize;

            for(int i = 0; i <= deviceCount; ++i) {
                if (i > 0) {
                    startPos = pageSize * i + 1;
                }

                List<DeviceGroup> deviceGroups = this.getMapper().getDeviceTotalCountLists(depth, startPos, pageSize);

                // recompute each group's total (own devices plus children's totals) and store it if it differs
                for(int j = 0; j < deviceGroups.size(); ++j) {
                    // The child count is taken for the group's parent id, and a positive count
                    // selects the branch that adds the children's sum to the group's own device
                    // count.
                    int childrenGroupCount = this.getMapper().getChildrenGroupCount(deviceGroups.get(j).getP_group_id());
                    int deviceTotalCount = 0;
                    if (childrenGroupCount > 0) {
                        deviceTotalCount = this.getMapper().getCntDeviceInDeviceGroup(safeLongToInt(deviceGroups.get(j).getGroup_id()));
                        Map childrenCount = this.getMapper().getChildrenSum(deviceGroups.get(j).getGroup_id());
                        if (childrenCount != null && childrenCount.get("sum") != null) {
                            // The children's sum arrives as a Long; it is added to the own count
                            // and narrowed to int.
                            deviceTotalCount = (int)((long)deviceTotalCount + (Long)childrenCount.get("sum"));
                        }
                    } else {
                        deviceTotalCount = this.getMapper().getCntDeviceInDeviceGroup(safeLongToInt(deviceGroups.get(j).getGroup_id()));
                    }

                    // Stored totals outside the int range make safeLongToInt throw, which ends the
                    // whole recount with an exception.
                    if (safeLongToInt(deviceGroups.get(j).getTotal_count()) != deviceTotalCount) {
                        this.getMapper().updateDeviceTotalCount(deviceTotalCount, deviceGroups.get(j).getGroup_id());
                    }
                }
            }
        }

    }

    public int checkChildPermissions2(String userId, Long groupId) throws SQLException {
        return this.getMapper().checkChildPermissions2(userId, groupId);
    }

    public List<Map> getDeviceModelName(long groupId) throws SQLException {
        return this.getMapper().getDeviceModelName(groupId);
    }

    public int getCntDeviceInDeviceGroupExceptFor(int groupId, List deviceTypeList) throws SQLException {
        return this.getMapper().getCntDeviceInDeviceGroupExceptFor(groupId, deviceTypeList);
    }

    public String getModelCountInfo(long groupId) throws SQLException {
        return this.getMapper().getModelCountInfo(groupId);
    }

    /**
     * Returns the smallest repository disk space among the comma-separated group ids, starting
     * from 9999999999 and querying in batches of 699. For example, batch results 500 and 300 give
     * 300. Null or empty input returns 0 without a query, and each id must parse as a long.
     */
    public long getDiskSpaceRepository(String groupIds) throws SQLException {
        List<Long> groupLids = new ArrayList();
        if (groupIds != null && !groupIds.equals("")) {
            String[] groupId = groupIds.split(",");

            for (String group : groupId) {
                groupLids.add(Long.valueOf(group));
            }

            long diskSize = 9999999999L;
            int batchSize = 699;

            for(int i = 0; i < groupLids.size(); i += batchSize) {
                diskSize = Math.min(diskSize, this.getMapper().getDiskSpaceRepository(groupLids.subList(i, Math.min(i + batchSize, groupLids.size()))));
            }

            return diskSize;
        } else {
            return 0L;
        }
    }

    public List<DeviceGroup> getAllDeviceGroups() throws SQLException {
        return this.getMapper().getAllDGroups();
    }

    public List<DeviceGroup> getAllDeviceGroups(long groupId, String groupName) throws SQLException {
        return this.getMapper().getAllDeviceGroups(groupId, groupName);
    }

    /**
     * Queries the ids in slices of at most 100 and concatenates the results in slice order; an
     * empty id list returns an empty list without a query.
     */
    public List<DeviceGroup> getAllDeviceGroups(List<Long> groupIds, String groupName) throws SQLException {
        int batchSize = 100;
        List<DeviceGroup> deviceGroupList = new ArrayList();

        for(int i = 0; i < groupIds.size(); i += batchSize) {
            deviceGroupList.addAll(this.getMapper().getAllDeviceGroupsWithGroupIds(groupIds.subList(i, Math.min(i + batchSize, groupIds.size())), groupName));
        }

        return deviceGroupList;
    }

    public List<Long> getAllAuthorityDeviceGroups(String userId) throws SQLException {
        return this.getMapper().getAllAuthorityDeviceGroups(userId);
    }

    /**
     * Sums the unapproved-device counts over slices of at most 699 ids; for example 1400 ids take
     * two queries of 699 and one of 2, and an empty list returns 0.
     */
    public int getUnapprovedDeviceCountByUser(List<Long> groupIds) throws SQLException {
        int batchSize = 699;
        int res = 0;

        for(int i = 0; i < groupIds.size(); i += batchSize) {
            res += this.getMapper().getUnapprovedDeviceCountByUser(groupIds.subList(i, Math.min(i + batchSize, groupIds.size())));
        }

        return res;
    }

    public List<DeviceGroup> getParentGroupNamePathByGroupId(Long groupId) throws SQLException {
        return this.getMapper().getParentGroupNamePathByGroupId(groupId);
    }

    public String getParentOrgNameByGroupId(Long groupId) throws SQLException {
        return this.getMapper().getParentOrgNameByGroupId(groupId);
    }

    public boolean changeDeviceOrgName(String name, String oldName) throws SQLException {
        return this.getMapper().changeDeviceOrgName(name, oldName);
    }

    public int getCntAnalysisDeviceGroup() throws SQLException {
        return this.getMapper().getCntAnalysisDeviceGroup();
    }

    public boolean setAnalysisDeviceGroup(long groupId, boolean value) throws SQLException {
        return this.getMapper().setAnalysisDeviceGroup(groupId, value);
    }

    public String getDeviceTypeByGroupId(Long groupId) throws SQLException {
        return this.getMapper().getDeviceTypeByGroupId(groupId);
    }

    /**
     * Adds count to a group's total and, only when that update succeeds, adds the same count to
     * each of its ancestors, both on one session. The commit runs even when the first update
     * reports failure. Any exception rolls the session back and is neither logged nor rethrown, so
     * callers cannot see a failure.
     */
    public void addGroupTotalCount(Long groupId, Long count) {
        SqlSession sqlSession = this.openNewSession(false);

        try {
            boolean success = this.getMapper(sqlSession).addTotalCountByGroupId(groupId, count);
            if (success) {
                this.getMapper(sqlSession).updateTotalDeviceCountOfParentGroupsRecursively(groupId, count);
            }

            sqlSession.commit();
        } catch (Exception e) {
            sqlSession.rollback();
        } finally {
            sqlSession.close();
        }

    }

    public boolean updateOrganizationByGroupId(long groupId, String organization) throws SQLException {
        return this.getMapper().updateOrganizationByGroupId(groupId, organization);
    }

    public List<DeviceGroup> getGroupDeviceListByOrganName(String organName) throws SQLException {
        return this.getMapper().getGroupDeviceListByOrganName(organName);
    }

    public DeviceGroup getDeviceOrgGroupByUserOrgId(long userOrgId) throws SQLException {
        return this.getMapper().getDeviceOrgGroupByUserOrgId(userOrgId);
    }

    public List<DeviceGroup> getAlarmDeviceGroup(long organizationId) throws SQLException {
        return this.getMapper().getAlarmDeviceGroup(organizationId);
    }

    public List<DeviceGroup> getAlarmDeviceGroupByName(String orgName) throws SQLException {
        return this.getMapper().getAlarmDeviceGroupByName(orgName);
    }

    /**
     * Replaces an organization's alarm groups: all of them are deleted first, then one row is
     * inserted per comma-separated id, each through the default mapper. Null or empty groupIds
     * leave the organization with none. The method returns true whenever no exception is thrown.
     */
    public boolean addAlarmDeviceGroup(long organizationId, String orgName, String groupIds) throws SQLException {
        this.getMapper().deleteAlarmDeviceGroup(organizationId);
        if (groupIds != null && !groupIds.equals("")) {
            String[] groupIdList = groupIds.split(",");

            for (String s : groupIdList) {
                this.getMapper().insertAlarmDeviceGroup(organizationId, orgName, Long.parseLong(s));
            }
        }

        return true;
    }

    /**
     * Package-private single insert, the same statement addAlarmDeviceGroup runs for each id.
     */
    int insertAlarmDeviceGroup(Long organizationId, String orgName, Long groupId) throws SQLException {
        return this.getMapper().insertAlarmDeviceGroup(organizationId, orgName, groupId);
    }

    public Integer getCountByUserIdAndGroupId(String userId, Long groupId) throws SQLException {
        return this.getMapper().getCountByUserIdAndGroupId(userId, groupId);
    }

    /**
     * Same "device_id" conversion as getChildDeviceIdList, but the recursive form uses the
     * mapper's V2 recursive query and the mapper is requested with an explicit null session.
     */
    public List<String> V2GetChildDeviceIdList(int groupId, boolean recursive) throws SQLException {
        List<String> rtnList = new ArrayList();
        List deviceIdList = null;
        if (recursive) {
            deviceIdList = this.getMapper((SqlSession)null).V2GetChildDeviceIdListRecursive(groupId);
        } else {
            deviceIdList = this.getMapper((SqlSession)null).getChildDeviceIdList(groupId);
        }

        if (deviceIdList != null && deviceIdList.size() > 0) {
            for(int i = 0; i < deviceIdList.size(); ++i) {
                rtnList.add(((Map)deviceIdList.get(i)).get("device_id").toString());
            }
        }

        return rtnList;
    }

    /**
     * Reads each row's upper-case "DEVICE_ID" key and casts it to String, unlike the other
     * device-id lists, which read "device_id" and call toString.
     */
    public List<String> getDeviceIdListByDeviceGroupPermission(String userId) throws SQLException {
        List<String> deviceIdList = new ArrayList();
        List<Map> deviceMapList = this.getMapper().getDeviceIdListByDeviceGroupPermission(userId);

        for (Map map : deviceMapList) {
            deviceIdList.add((String)map.get("DEVICE_ID"));
        }

        return deviceIdList;
    }

    public int getDeviceGroupTotalCount() throws SQLException {
        return this.getMapper().getDeviceGroupTotalCount();
    }

    public List<String> getDeviceInDeviceGroup(int groupId) throws SQLException {
        return this.getMapper().getDeviceInDeviceGroup(groupId);
    }
}
