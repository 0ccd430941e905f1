/*
 * Serves device group data to the rest of the program, mostly by passing each call to a
 * DeviceGroupDao, and keeps an in-memory tree of every group in the shared cache under one key.
 * The tree is built when the class loads and can be rebuilt on demand. getGroup,
 * getAllDeviceGroups, getAllDeviceGroupsByGroupName and getParentGroupNamePathByGroupId read it
 * first and query the database when the cache map is missing (and, for the tree walks, when the
 * root group is not in it). Many methods branch on daoType, sending the call to dao when it is 0
 * and to liteDao otherwise, while others always use dao. Group-type changes also push a matching
 * device type into the schedule layer's default program.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceGroupDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.VwlGroup;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.rms.model.DeviceGroupFilter;

import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

/**
 * Its instance state is only the DAO selection; the group cache is static and shared by every
 * instance.
 */
public class DeviceGroupInfoImpl implements DeviceGroupInfo {
  /**
   * Shared instance handed out by the no-argument getInstance; it is created with no SqlSession
   * and reused afterwards.
   */
  private static DeviceGroupInfoImpl instance = null;

  /**
   * Returns a new instance on every call, whose DAO is built on the given session instead of the
   * shared instance's.
   */
  public static DeviceGroupInfo getInstance(SqlSession sqlSession) {
    return new DeviceGroupInfoImpl(sqlSession);
  }

  /**
   * Lazily creates the shared instance the first time it is requested and returns that same object
   * afterwards; the lock is taken on the DeviceGroupInfo interface's class object.
   */
  public static DeviceGroupInfo getInstance() {
    if (instance == null) {
      synchronized (DeviceGroupInfo.class) {
        instance = new DeviceGroupInfoImpl(null);
      }
    }

    return instance;
  }

  /**
   * Instance field initializers run before this body, so dao is null here and every instance gets
   * its own DeviceGroupDao built from the session argument.
   */
  private DeviceGroupInfoImpl(SqlSession sqlSession) {
    if (this.dao == null) {
      this.dao = new DeviceGroupDao(sqlSession);
    }
  }

  /**
   * Chooses the DAO in the branching methods: 0 routes calls to dao, any other value to liteDao,
   * and several methods return null or false for non-zero values instead of calling liteDao.
   */
  private int daoType = 0;
  private DeviceGroupDao dao = null;
  /**
   * DAO that the non-zero daoType branches call; some of them use a different liteDao method than
   * the dao branch does, such as getCntDeviceInDeviceGroup for the lite count.
   */
  private DeviceGroupDao liteDao = null;
  /**
   * Session-less DAO kept statically for building the group cache; it is created on the first
   * build and reused by later rebuilds.
   */
  private static DeviceGroupDao groupDao = null;

  /* Cache */
  private static final String CACHE_DEVICE_KEY = "MEMORY_DEVICE_GROUP_INFO";

  /**
   * Declared before the static block, so it is already set when the initial cache build runs and
   * updateCache may log through it.
   */
  static Logger logger = LoggingManagerV2.getLogger(DeviceGroupInfoImpl.class);

  static {
    // Builds the group tree once when the class loads, so the cache is filled before any instance
    // is created; a failure here leaves null in the cache instead of throwing.
    initCacheDeviceGroup();
  }

  /**
   * Loads every device group, links each to its parent in memory and stores the whole id-to-group
   * map in the cache. Two passes are needed because a child may come from the DAO before its
   * parent: the first pass indexes all groups by id, the second wires parents and children.
   * Example: groups 1 (no parent), 2 (parent 1) and 3 (parent 2) end with 1 holding child 2, and 2
   * holding parent 1 and child 3.
   */
  private static void initCacheDeviceGroup() {
    if (groupDao == null) {
      // Created only on the first build; later rebuilds reuse the same DAO.
      groupDao = new DeviceGroupDao();
    }

    Map<Long, DeviceGroup> mapTmp = new HashMap<>();

    try {
      List<DeviceGroup> groupList = groupDao.getAllDeviceGroups();

      for (DeviceGroup deviceGroup : groupList) {
        mapTmp.put(deviceGroup.getGroup_id(), deviceGroup);
      }

      // A group whose parent id is null or not among the loaded groups stays unlinked, and
      // getParentGroupNamePathByGroupId stops climbing at it.
      for (DeviceGroup current : groupList) {
        Long parentGroupId = current.getP_group_id();

        if (parentGroupId != null) {
          DeviceGroup parentGroup = mapTmp.get(parentGroupId);

          if (parentGroup != null) {
            current.setParentGroup(parentGroup);
            parentGroup.addChildGroup(current);

            // These puts store the same objects already in the map, so the map keeps exactly one
            // entry per group id.
            mapTmp.put(parentGroupId, parentGroup);
            mapTmp.put(current.getGroup_id(), current);
          }
        }
      }
    } catch (Exception e) {
      // Any failure while loading or linking discards the partial map, so null rather than a
      // half-built tree goes to updateCache; the readers below treat a null map as no cache and
      // query the database.
      mapTmp = null;
    }

    updateCache(mapTmp);
  }

  @Override
  public void updateCacheDeviceGroup() {
    // Full rebuild from the database, replacing whatever map is cached under the key.
    initCacheDeviceGroup();
  }

  /**
   * Adds one new group under a cached parent without reloading everything: the parent gains the
   * child, the child starts with a total count of zero, both are put into the map and the map is
   * written to the cache again. Nothing changes if there is no cached map or pGroupId is not in
   * it. Example: adding group 7 under cached group 2 makes 7 a child of 2 and maps id 7 to the new
   * group.
   */
  @Override
  public void updateCacheDeviceGroup(Long pGroupId, DeviceGroup deviceGroup) {
    logger.info("[MagicInfo_DeviceGroup] update cache for device groups");
    Map<Long, DeviceGroup> groupList = getCacheDeviceGroup();

    if (groupList != null) {
      DeviceGroup pGroup = groupList.get(pGroupId);

      if (pGroup != null) {
        pGroup.addChildGroup(deviceGroup);
        deviceGroup.setTotal_count(0L);
        groupList.put(pGroup.getGroup_id(), pGroup);
        groupList.put(deviceGroup.getGroup_id(), deviceGroup);
        updateCache(groupList);
      }
    }
  }

  /**
   * Stores the whole map under CACHE_DEVICE_KEY; a failing cache write is only logged, so callers
   * get no exception from it.
   */
  private static void updateCache(Map<Long, DeviceGroup> groupList) {
    try {
      CacheFactory.getCache().set(CACHE_DEVICE_KEY, groupList);
    } catch (Exception e) {
      logger.error("", e);
    }
  }

  /**
   * Reads the cached id-to-group map, returning null when nothing is stored or the read fails;
   * errors are logged, not thrown. The cast only checks that the value is a Map, so its key and
   * value types are not checked, while a non-Map value raises ClassCastException that the catch
   * turns into null.
   */
  @Override
  public Map<Long, DeviceGroup> getCacheDeviceGroup() {
    Map<Long, DeviceGroup> deviceGroup = null;

    try {
      // One key holds the whole map, so readers get every cached group or none.
      Object obj = CacheFactory.getCache().get(CACHE_DEVICE_KEY);
      deviceGroup = (Map<Long, DeviceGroup>) obj;
    } catch (Exception e) {
      logger.error("[MagicInfo_DeviceGroup] get cache groups error : " + e.getMessage());
      deviceGroup = null;
    }

    return deviceGroup;
  }
  /* Cache Finish */

  @Override
  public int addGroup(DeviceGroup deviceGroup) throws SQLException, ConfigException {
    // Like the other daoType branches below, routes the call to dao when daoType is 0 and to
    // liteDao otherwise; the return value is whatever the chosen DAO reports.
    if (daoType == 0) {
      return dao.addGroup(deviceGroup);
    } else {
      return liteDao.addGroup(deviceGroup);
    }
  }

  @Override
  public boolean addGroupForOrg(String strOrgName, String userId)
      throws SQLException, ConfigException {
    if (daoType == 0) {
      return dao.addGroupForOrg(strOrgName, userId);
    } else {
      return liteDao.addGroupForOrg(strOrgName, userId);
    }
  }

  @Override
  public boolean canDeleteOrgGroups(String strOrg) throws SQLException {
    if (daoType == 0) {
      return dao.canDeleteOrgGroups(strOrg);
    } else {
      return liteDao.canDeleteOrgGroups(strOrg);
    }
  }

  @Override
  public boolean canDeleteDeviceGroup(int groupId) throws SQLException {
    // Always uses dao, regardless of daoType, as do the other methods with no branch.
    return dao.canDeleteDeviceGroup(groupId);
  }

  @Override
  public boolean deleteChildGroupAndDevice(Long groupId, String userId, HttpServletRequest request)
      throws SQLException, ConfigException {
    // Only the group id and user id reach the DAO; the request is not passed on.
    if (daoType == 0) {
      return dao.deleteChildGroupAndDevice(groupId, userId);
    } else {
      return liteDao.deleteChildGroupAndDevice(groupId, userId);
    }
  }

  @Override
  public boolean deleteOrgGroups(String strOrg, String userId, HttpServletRequest request)
      throws SQLException, ConfigException {
    // Resolves the organization's group id by name, then removes that group with its child groups
    // and devices through deleteChildGroupAndDevice, so the daoType choice made there applies.
    long orgGroupId = this.getOrganGroupIdByName(strOrg);
    return deleteChildGroupAndDevice(orgGroupId, userId, request);
  }

  @Override
  public boolean delGroup(int group_id) throws SQLException {
    if (daoType == 0) {
      return dao.delGroup(group_id);
    } else {
      return liteDao.delGroup(group_id);
    }
  }

  @Override
  public List<String> getChildDeviceIdList(int group_id, boolean recursive) throws SQLException {
    if (daoType == 0) {
      return dao.getChildDeviceIdList(group_id, recursive);
    } else {
      return liteDao.getChildDeviceIdList(group_id, recursive);
    }
  }

  @Override
  public List<String> getChildDeviceIdList(int group_id) throws SQLException {
    if (daoType == 0) {
      return dao.getChildDeviceIdList(group_id);
    } else {
      return liteDao.getChildDeviceIdList(group_id);
    }
  }

  @Override
  public List<String> getChildDeviceIdListByOrganName(String organName) throws SQLException {
    return dao.getChildDeviceIdListByOrganName(organName);
  }

  @Override
  public List<Device> getChildDeviceList(int group_id, boolean recursive) throws SQLException {
    if (daoType == 0) {
      return dao.getChildDeviceList(group_id, recursive);
    } else {
      return liteDao.getChildDeviceList(group_id, recursive);
    }
  }

  @Override
  public List<Device> getChildDeviceList(int group_id) throws SQLException {
    if (daoType == 0) {
      return dao.getChildDeviceList(group_id);
    } else {
      return liteDao.getChildDeviceList(group_id);
    }
  }

  @Override
  public List<Long> getChildGroupIdList(int group_id, boolean recursive) throws SQLException {
    if (daoType == 0) {
      return dao.getChildGroupIdList(group_id, recursive);
    } else {
      return liteDao.getChildGroupIdList(group_id, recursive);
    }
  }

  @Override
  public List<DeviceGroup> getChildGroupList(int group_id, boolean recursive) throws SQLException {
    if (daoType == 0) {
      return dao.getChildGroupList(group_id, recursive);
    } else {
      return liteDao.getChildGroupList(group_id, recursive);
    }
  }

  @Override
  public List<DeviceGroup> getChildGroupListWithPermission(
      int group_id, String user_id, boolean recursive) throws SQLException {
    if (daoType == 0) {
      return dao.getChildGroupListWithPermission(group_id, user_id, recursive);
    } else {
      return liteDao.getChildGroupListWithPermission(group_id, user_id, recursive);
    }
  }

  @Override
  public List<DeviceGroup> getChildGroupListByGroupType(
      int group_id, boolean recursive, String groupType) throws SQLException {
    if (daoType == 0) {
      return dao.getChildGroupListByGroupType(group_id, recursive, groupType);
    } else {
      // For non-zero daoType no lookup is made and callers get null, not an empty list.
      return null;
    }
  }

  @Override
  public List<DeviceGroup> getChildGroupListByGroupTypeForSchedule(
      int group_id,
      boolean recursive,
      String groupType,
      ArrayList<List<DeviceGroup>> auth_tree_list,
      String userId,
      Long minPriority)
      throws SQLException {
    if (daoType == 0) {
      return dao.getChildGroupListByGroupTypeForSchedule(
          group_id, recursive, groupType, auth_tree_list, userId, minPriority);
    } else {
      // Non-zero daoType returns null here as well, without using the authority tree or priority
      // arguments.
      return null;
    }
  }

  @Override
  public String getDefaultProgramId(long groupId) throws SQLException {
    if (daoType == 0) {
      return dao.getDefaultProgramId(groupId);
    } else {
      return liteDao.getDefaultProgramId(groupId);
    }
  }

  @Override
  public int getDeviceGroupForUser(String strOrg) throws SQLException {
    if (daoType == 0) {
      return dao.getDeviceGroupForUser(strOrg);
    } else {
      return liteDao.getDeviceGroupForUser(strOrg);
    }
  }

  @Override
  public String getDeviceGroupRoot(int groupId) throws SQLException {
    if (daoType == 0) {
      return dao.getDeviceGroupRoot(groupId);
    } else {
      return liteDao.getDeviceGroupRoot(groupId);
    }
  }

  @Override
  public int getDeviceOrgGroupId(int groupId) throws SQLException {
    if (daoType == 0) {
      return dao.getDeviceOrgGroupId(groupId);
    } else {
      return liteDao.getDeviceOrgGroupId(groupId);
    }
  }

  /**
   * Returns the cached DeviceGroup object itself when present, so callers receive the same
   * instance that carries the in-memory parent and child links.
   */
  @Override
  public DeviceGroup getGroup(int group_id) throws SQLException {
    DeviceGroup group = null;
    Map<Long, DeviceGroup> groupList = getCacheDeviceGroup();
    if (groupList != null) {
      // The cache is keyed by Long, so the int id is boxed as Long; an Integer key would never
      // match.
      group = groupList.get(Long.valueOf(group_id));
    }

    // Falls back to the DAO when the cache is missing or lacks the id; the DAO result is not added
    // to the cache.
    if (group == null) {
      if (daoType == 0) {
        group = dao.getGroup(group_id);
      } else {
        group = liteDao.getGroup(group_id);
      }
    }

    return group;
  }

  @Override
  public List<String> getGroupType(int group_id) throws SQLException {
    return dao.getGroupType(group_id);
  }

  @Override
  public DeviceGroup getGroupByDeviceId(String device_id) throws SQLException {
    if (daoType == 0) {
      return dao.getGroupByDeviceId(device_id);
    } else {
      return liteDao.getGroupByDeviceId(device_id);
    }
  }

  @Override
  public long getGroupIdByOrgBasic(String organGroupName, String childGroupName)
      throws SQLException {
    if (daoType == 0) {
      return dao.getGroupIdByOrgBasic(organGroupName, childGroupName);
    } else {
      return liteDao.getGroupIdByOrgBasic(organGroupName, childGroupName);
    }
  }

  @Override
  public List<DeviceGroup> getGroupList() throws SQLException {
    if (daoType == 0) {
      return dao.getGroupList();
    } else {
      return liteDao.getGroupList();
    }
  }

  @Override
  public List<DeviceGroup> getGroupList(DeviceGroupFilter params) throws SQLException {
    return dao.getGroupList(params);
  }

  @Override
  public int getGroupListCnt(DeviceGroupFilter params) throws SQLException {
    return dao.getGroupListCnt(params);
  }

  @Override
  public Map getGroupNameByDeviceId(String deviceId) throws SQLException {
    if (daoType == 0) {
      return dao.getGroupNameByDeviceId(deviceId);
    } else {
      return liteDao.getGroupNameByDeviceId(deviceId);
    }
  }

  @Override
  public List<Map<String, Long>> getGroupsForOrg(String strOrg) throws SQLException {
    if (daoType == 0) {
      return dao.getGroupsForOrg(strOrg);
    } else {
      return liteDao.getGroupsForOrg(strOrg);
    }
  }

  @Override
  public String getMessageGroupRoot(int groupId) throws SQLException {
    if (daoType == 0) {
      return dao.getMessageGroupRoot(groupId);
    } else {
      return liteDao.getMessageGroupRoot(groupId);
    }
  }

  @Override
  public long getOrganGroupIdByName(String orgGroupName) throws SQLException {
    if (daoType == 0) {
      return dao.getOrganGroupIdByName(orgGroupName);
    } else {
      return liteDao.getOrganGroupIdByName(orgGroupName);
    }
  }

  @Override
  public Map<String, Long> getOrgGroupId(String groupName) throws SQLException {
    if (daoType == 0) {
      return dao.getOrgGroupId(groupName);
    } else {
      return liteDao.getOrgGroupId(groupName);
    }
  }

  @Override
  public String getOrgNameByGroupId(long groupId) throws SQLException {
    if (daoType == 0) {
      return dao.getOrgNameByGroupId(groupId);
    } else {
      return liteDao.getOrgNameByGroupId(groupId);
    }
  }

  @Override
  public Long getOrgIdByGroupId(long groupId) throws SQLException {
    if (daoType == 0) {
      return dao.getOrgIdByGroupId(groupId);
    } else {
      return liteDao.getOrgIdByGroupId(groupId);
    }
  }

  @Override
  public int getParentGroupId(int group_id) throws SQLException {
    if (daoType == 0) {
      return dao.getParentGroupId(group_id);
    } else {
      return liteDao.getParentGroupId(group_id);
    }
  }

  @Override
  public String getProgramGroupRoot(int groupId) throws SQLException {
    if (daoType == 0) {
      return dao.getProgramGroupRoot(groupId);
    } else {
      return liteDao.getProgramGroupRoot(groupId);
    }
  }

  @Override
  public boolean moveGroup(int group_id, int new_parent_group_id, Long change_in_group_depth)
      throws SQLException {
    if (daoType == 0) {
      return dao.moveGroup(group_id, new_parent_group_id, change_in_group_depth);
    } else {
      return liteDao.moveGroup(group_id, new_parent_group_id, change_in_group_depth);
    }
  }

  @Override
  public boolean setDefaultProgramId(long groupId, String programId) throws SQLException {
    if (daoType == 0) {
      return dao.setDefaultProgramId(groupId, programId);
    } else {
      return liteDao.setDefaultProgramId(groupId, programId);
    }
  }

  @Override
  public boolean setGroup(DeviceGroup deviceGroup) throws SQLException, ConfigException {
    if (daoType == 0) {
      return dao.setGroup(deviceGroup);
    } else {
      return liteDao.setGroup(deviceGroup);
    }
  }

  @Override
  public boolean setOrgName(String originName, String newName) throws SQLException {
    if (daoType == 0) {
      return dao.setOrgName(originName, newName);
    } else {
      return liteDao.setOrgName(originName, newName);
    }
  }

  @Override
  public List getGroupIdByName(String groupName) throws SQLException {
    if (daoType == 0) {
      return dao.getGroupIdByName(groupName);
    } else {
      return liteDao.getGroupIdByName(groupName);
    }
  }

  @Override
  public DeviceGroup getDeviceTopGroup(int groupId) throws SQLException {
    if (daoType == 0) {
      return dao.getDeviceTopGroup(groupId);
    } else {
      // Non-zero daoType returns null without a lookup.
      return null;
    }
  }

  @Override
  public boolean setDeviceGroupType(int groupId, String groupType) throws SQLException {
    // Delegates with a null session to the three-argument form.
    return setDeviceGroupType(groupId, groupType, null);
  }

  @Override
  public boolean setDeviceGroupType(int groupId, String groupType, SqlSession session)
      throws SQLException {
    // Writes the new type through dao, then updates the device type of the group's default program
    // in the schedule layer using the caller's session; the DAO write itself does not use that
    // session.
    if (daoType == 0) {
      boolean rtn = dao.setDeviceGroupType(groupId, groupType);

      ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
      // Only the exact string iPLAYER maps to iPLAYER; null and every other value, including an
      // empty type, map to SPLAYER.
      if (groupType != null && groupType.equals("iPLAYER")) {
        scheduleInfo.updateDefaultProgramDeviceType(Long.valueOf(groupId), "iPLAYER", session);
      } else {
        scheduleInfo.updateDefaultProgramDeviceType(Long.valueOf(groupId), "SPLAYER", session);
      }
      // Returns the DAO's result; the schedule update's outcome does not change it.
      return rtn;
    } else {
      // Non-zero daoType writes nothing and reports false.
      return false;
    }
  }

  /**
   * Spreads a group type over an untyped group's tree. Only a group that exists and has a null or
   * empty type is changed; otherwise nothing is written and true is returned. Every write goes
   * through setDeviceGroupType, so each one also updates the schedule layer's default program
   * device type.
   */
  @Override
  public boolean setAllDeviceGroupType(int groupId, String groupType) throws SQLException {
    if (daoType != 0) {
      return false;
    }

    DeviceGroup deviceGroup = null;
    deviceGroup = dao.getGroup(groupId);

    int topGroupId = 0;
    int currGroupId = 0;

    if (deviceGroup != null
        && (deviceGroup.getGroup_type() == null || deviceGroup.getGroup_type().equals(""))) {
      DeviceGroup topDeviceGroup = dao.getDeviceTopGroup(groupId);
      // With no top group, only this group is typed.
      if (topDeviceGroup == null) {
        this.setDeviceGroupType(groupId, groupType);
        logger.info("TopDeviceGroup none!!! set type. groupId=" + groupId + ",type=" + groupType);
        return true;
      }

      topGroupId = topDeviceGroup.getGroup_id().intValue();
      // If the top group already carries the requested type, only this group needs it.
      if (topDeviceGroup.getGroup_type() != null
          && !topDeviceGroup.getGroup_type().equals("")
          && topDeviceGroup.getGroup_type().equals(groupType)) {
        this.setDeviceGroupType(groupId, groupType);
        logger.info("set CurrentOnly, groupId=" + groupId + ",groupType=" + groupType);
        return true;

      } else {
        // Set All.
        this.setDeviceGroupType(topGroupId, groupType);
        // Otherwise, including when the top group is untyped, the top group is retyped first and
        // then every id getChildGroupIdList returns for it with the recursive flag set. Example:
        // top group 10 typed SPLAYER, groupType iPLAYER, and the list returns 11, 12 and 13:
        // groups 10, 11, 12 and 13 all become iPLAYER, not only the group that was asked for.
        List<Long> groupIdList = this.getChildGroupIdList(topGroupId, true);

        for (int i = 0; i < groupIdList.size(); i++) {
          currGroupId = groupIdList.get(i).intValue();
          this.setDeviceGroupType(currGroupId, groupType);
          logger.info("set All, groupId=" + currGroupId + ",groupType=" + groupType);
        }
        return true;
      }
    }
    return true;
  }

  @Override
  public int getCntDeviceInDeviceGroup(int groupId) throws SQLException {
    if (daoType == 0) {
      return dao.getCntDeviceInDeviceGroup(groupId);
    } else {
      return liteDao.getCntDeviceInDeviceGroup(groupId);
    }
  }

  @Override
  public int getCntDeviceInDeviceGroupExceptFor(int groupId, List deviceTypeList)
      throws SQLException {
    return dao.getCntDeviceInDeviceGroupExceptFor(groupId, deviceTypeList);
  }

  @Override
  public int getCntDeviceInLiteDeviceGroup(int groupId) throws SQLException {
    if (daoType == 0) {
      return dao.getCntDeviceInLiteDeviceGroup(groupId);
    } else {
      // For non-zero daoType the lite count comes from liteDao's ordinary
      // getCntDeviceInDeviceGroup.
      return liteDao.getCntDeviceInDeviceGroup(groupId);
    }
  }

  @Override
  public int getCntDeviceInProgram(String programId) throws SQLException {
    if (daoType == 0) {
      return dao.getCntDeviceInProgram(programId);
    } else {
      return liteDao.getCntDeviceInProgram(programId);
    }
  }

  @Override
  public int getCntDeviceInVwlConsoleDevice(String consoleId) throws SQLException {
    return dao.getCntDeviceInVwlConsoleDevice(consoleId);
  }

  /**
   * It starts at the group itself: a group at depth 1 or less yields an empty string, a typed
   * group yields its type, and an untyped group repeats the check on its parent. Example: group 5
   * at depth 3 untyped, parent 4 at depth 2 typed SPLAYER, gives SPLAYER; if 4 were untyped too,
   * the climb reaches a depth-1 group and returns empty. getGroup must find the group and its
   * depth and type must be non-null, otherwise NullPointerException is raised.
   */
  @Override
  public String getParentGroupType(int group_id) throws SQLException {
    DeviceGroup pGroup = getGroup(group_id);
    Long p_group_depth = pGroup.getGroup_depth();

    if (p_group_depth.intValue() <= 1) {
      return "";
    }

    String p_group_type = pGroup.getGroup_type();
    if (p_group_type.equals("")) {
      // The parent id comes from the DAO, while the group itself may come from the cache.
      int p_group_id = getParentGroupId(group_id);
      return getParentGroupType(p_group_id);
    }

    return p_group_type;
  }

  @Override
  public List<Map<String, Long>> getRedundancyGroups() throws SQLException {
    return dao.getRedundancyGroups();
  }

  @Override
  public boolean isRedundancyGroup(int GroupId) throws SQLException {
    return dao.isRedundancyGroup(GroupId);
  }

  @Override
  public List<Map> getRedundantDeviceIdbyGroupId(int GroupId) throws SQLException {
    return dao.getRedundantDeviceIdbyGroupId(GroupId);
  }

  @Override
  public boolean setIsRedundancy(long groupId, boolean isRedundancy) throws SQLException {
    return dao.setIsRedundancy(groupId, isRedundancy);
  }

  @Override
  public String getVwlLayoutIdByGroupId(String groupId) throws SQLException {
    return dao.getVwlLayoutIdByGroupId(groupId);
  }

  @Override
  public List<String> getVwlLayoutGroupId() throws SQLException {
    return dao.getVwlLayoutGroupId();
  }

  @Override
  public List<DeviceGroup> getAllVWLLayoutGroupList() throws SQLException {
    return dao.getAllVWLLayoutGroupList();
  }

  @Override
  public boolean setVwtId(String deviceId, String vwtId) throws SQLException {
    return dao.setVwtId(deviceId, vwtId);
  }

  @Override
  public boolean isVwlGroup(String groupId) throws SQLException {
    return dao.isVwlGroup(groupId);
  }

  @Override
  public String getGroupNameByVwtId(String vwtId) throws SQLException {
    return dao.getGroupNameByVwtId(vwtId);
  }

  @Override
  public boolean isVWLLayoutGroup(String deviceGroupIds) throws SQLException {
    return dao.isVWLLayoutGroup(deviceGroupIds);
  }

  @Override
  public Long getMinimumPriority(String deviceGroupIds) throws SQLException {
    return dao.getMinimumPriority(deviceGroupIds);
  }

  @Override
  public Long getPriority(String deviceType, Float deviceTypeVersion) throws SQLException {
    return dao.getPriority(deviceType, deviceTypeVersion);
  }

  @Override
  public String getDeviceTypeByMinimumPriority(Long minimumPriority) throws SQLException {
    return dao.getDeviceTypeByMinimumPriority(minimumPriority);
  }

  @Override
  public Float getDeviceTypeVersionByMinimumPriority(Long minimumPriority) throws SQLException {
    return dao.getDeviceTypeVersionByMinimumPriority(minimumPriority);
  }

  @Override
  public boolean cancelVwlGroup(String groupId) throws SQLException {
    return dao.cancelVwlGroup(groupId);
  }

  /**
   * Uses the instance's dao; the overload below runs the same update through a caller-given
   * session.
   */
  @Override
  public boolean updateDeviceGroupPriority(Long groupPriority, long groupId) throws SQLException {
    return dao.updateDeviceGroupPriority(groupPriority, groupId);
  }

  @Override
  public boolean updateDeviceGroupPriority(Long groupPriority, long groupId, SqlSession session)
      throws SQLException {
    // A fresh DAO bound to the caller's session, so this update goes through that session instead
    // of the instance's own.
    DeviceGroupDao deviceDao = new DeviceGroupDao(session);

    return deviceDao.updateDeviceGroupPriority(groupPriority, groupId);
  }

  @Override
  public String getGroupNameByGroupId(long groupId) throws SQLException {
    if (daoType == 0) {
      return dao.getGroupNameByGroupId(groupId);
    } else {
      return liteDao.getGroupNameByGroupId(groupId);
    }
  }

  @Override
  public List<DeviceGroup> getScheduleMappingDeviceGroupAuth(
      String programId, String userId, boolean include) {
    if (daoType == 0) {
      return dao.getScheduleMappingDeviceGroupAuth(programId, userId, include);
    } else {
      return null;
    }
  }

  @Override
  public List<DeviceGroup> getMessageMappingDeviceGroupAuth(
      String programId, String userId, boolean include) {
    if (daoType == 0) {
      return dao.getMessageMappingDeviceGroupAuth(programId, userId, include);
    } else {
      return null;
    }
  }

  @Override
  public List<DeviceGroup> getEventMappingDeviceGroupAuth(
      String programId, String userId, boolean include) {
    if (daoType == 0) {
      return dao.getEventMappingDeviceGroupAuth(programId, userId, include);
    } else {
      return null;
    }
  }

  @Override
  public List<DeviceGroup> getAuthDeviceGroupList(String userId) throws SQLException {
    return dao.getAuthDeviceGroupList(userId);
  }

  /**
   * Joins the ids of the user's permitted groups with commas and no spaces, in the order the DAO
   * returns them. Example: groups 3, 8 and 12 give 3,8,12; an empty list gives an empty string.
   */
  @Override
  public String getPermissionsDeviceGroup(String userId) throws SQLException {
    List<DeviceGroup> deviceIdList = dao.getPermissionsDeviceGroup(userId);

    StringBuffer groupIdStr = new StringBuffer();
    for (int i = 0; i < deviceIdList.size(); i++) {
      groupIdStr.append(deviceIdList.get(i).getGroup_id());
      // A comma follows every id except the last.
      if (i != deviceIdList.size() - 1) {
        groupIdStr.append(",");
      }
    }

    return groupIdStr.toString();
  }

  @Override
  public List<DeviceGroup> getPermissionsDeviceGroupList(String userId) throws SQLException {
    return dao.getPermissionsDeviceGroup(userId);
  }

  /**
   * Same comma joining as getPermissionsDeviceGroup, over the groups returned for the organization
   * name.
   */
  @Override
  public String getOrgId(String orgName) throws SQLException {
    List<DeviceGroup> getOrgIdList = dao.getOrgId(orgName);

    StringBuffer groupIdStr = new StringBuffer();
    for (int i = 0; i < getOrgIdList.size(); i++) {
      groupIdStr.append(getOrgIdList.get(i).getGroup_id());
      if (i != getOrgIdList.size() - 1) {
        groupIdStr.append(",");
      }
    }

    return groupIdStr.toString();
  }

  @Override
  public List<DeviceGroup> getOrganizationGroup() throws SQLException {
    return dao.getOrganizationGroup();
  }

  @Override
  public List<String> getDeviceTypesMapGroup(Long groupId) throws SQLException {
    return dao.getDeviceTypesMapGroup(groupId);
  }

  @Override
  public boolean setGroupTypeDefault(Long groupId) throws SQLException {
    return dao.setGroupTypeDefault(groupId);
  }

  @Override
  public List<DeviceGroup> getAllGroupName() throws SQLException {
    return dao.getAllGroupName();
  }

  /**
   * Only type PREMIUM with cmd DEVICE returns data; CONTENT, SCHEDULE and any other combination
   * fall through to null, and a null type or cmd raises NullPointerException. deviceAuth picks the
   * authorized-group query instead of the plain one.
   */
  @Override
  public List<DeviceGroup> getGroupById(
      String type, String cmd, long id, boolean deviceAuth) throws SQLException {
    if (type.equals("PREMIUM")) {
      if (cmd.equals("DEVICE")) {
        if (deviceAuth) {
          return dao.getAuthGroupById(cmd, id);
        } else {
          return dao.getGroupById(cmd, id);
        }
      } else if (cmd.equals("CONTENT")) {
      } else if (cmd.equals("SCHEDULE")) {
      }
    }
    return null;
  }

  /**
   * Same routing as getGroupById; userId reaches only the non-auth query, while the deviceAuth
   * branch runs without it.
   */
  @Override
  public List<DeviceGroup> getGroupByIdWithPermission(
      String type, String cmd, long id, String userId, boolean deviceAuth) throws SQLException {
    if (type.equals("PREMIUM")) {
      if (cmd.equals("DEVICE")) {
        if (deviceAuth) {
          return dao.getAuthGroupById(cmd, id);
        } else {
          return dao.getGroupByIdWithPermission(cmd, id, userId);
        }
      } else if (cmd.equals("CONTENT")) {
      } else if (cmd.equals("SCHEDULE")) {
      }
    }
    return null;
  }

  /**
   * Any cmd other than DEVICE returns null.
   */
  @Override
  public List<DeviceGroup> getGroupById(String cmd, List<UserGroup> userGroups) throws SQLException {
    if (cmd.equals("DEVICE")) {
      return dao.getGroupById(userGroups);
    }
    return null;
  }

  /**
   * Only PREMIUM with DEVICE queries the organization's root groups; every other pair returns
   * null.
   */
  @Override
  public List<DeviceGroup> getRootGroupById(String type, String cmd, String organization)
      throws SQLException {
    if (type.equals("PREMIUM")) {
      if (cmd.equals("DEVICE")) {
        return dao.getRootGroupById(cmd, organization);
      } else if (cmd.equals("CONTENT")) {
      } else if (cmd.equals("SCHEDULE")) {
      }
    }
    return null;
  }

  /**
   * This and the two VWL lookups after it accept only type VWL with cmd DEVICE and return null for
   * any other pair.
   */
  @Override
  public List<VwlGroup> getVwlGroupById(String type, String cmd, long id) throws SQLException {
    if (type.equals("VWL")) {
      if (cmd.equals("DEVICE")) {
        return dao.getVwlGroupById(cmd, id);
      } else if (cmd.equals("CONTENT")) {
      } else if (cmd.equals("SCHEDULE")) {
      }
    }
    return null;
  }

  @Override
  public List<VwlGroup> getVwlRootGroupById(String type, String cmd, String organization)
      throws SQLException {
    if (type.equals("VWL")) {
      if (cmd.equals("DEVICE")) {
        return dao.getVwlRootGroupById(cmd, organization);
      } else if (cmd.equals("CONTENT")) {
      } else if (cmd.equals("SCHEDULE")) {
      }
    }
    return null;
  }

  @Override
  public List<VwlGroup> getAdminVwlRootGroupById(String type, String cmd, long id)
      throws SQLException {
    if (type.equals("VWL")) {
      if (cmd.equals("DEVICE")) {
        return dao.getAdminVwlRootGroupById(cmd, id);
      } else if (cmd.equals("CONTENT")) {
      } else if (cmd.equals("SCHEDULE")) {
      }
    }
    return null;
  }

  @Override
  public boolean getDeviceAuthor(long groupId, String userId) throws SQLException {
    return dao.getDeviceAuthor(groupId, userId);
  }

  @Override
  public boolean isSyncPlayGroup(int devGroupId) throws SQLException {
    return dao.isSyncPlayGroup(devGroupId);
  }

  @Override
  public int checkChildPermissions2(String userId, Long groupId) throws SQLException {
    return dao.checkChildPermissions2(userId, groupId);
  }

  @Override
  public List<Map> getDeviceModelName(long groupId) throws SQLException {
    return dao.getDeviceModelName(groupId);
  }

  @Override
  public String getModelCountInfo(long groupId) throws SQLException {
    return dao.getModelCountInfo(groupId);
  }

  @Override
  public long getDiskSpaceRepository(String groupIds) throws SQLException {
    return dao.getDiskSpaceRepository(groupIds);
  }

  /**
   * Searches the cached tree below groupId. With no name every group in the subtree is kept; with
   * a name only groups deeper than depth 1 whose name contains it are kept. Falls back to the DAO
   * when the cache or the root is missing.
   */
  @Override
  public List<DeviceGroup> getAllDeviceGroupsByGroupName(long groupId, String groupName)
      throws SQLException {
    Map<Long, DeviceGroup> groupList = getCacheDeviceGroup();
    if (groupList != null) {
      DeviceGroup rootGroup = groupList.get(Long.valueOf(groupId));
      List<DeviceGroup> list = new ArrayList<>();
      // Used as a stack (addLast then removeLast), so the walk is depth-first and later children
      // are visited before earlier ones. Example: root 1 with children [2, 3] and 2 with child [4]
      // yields 1, 3, 2, 4.
      Deque<DeviceGroup> q = new ArrayDeque<>();
      if (rootGroup == null) {
        return dao.getAllDeviceGroups(groupId, groupName);
      }
      q.addLast(rootGroup);
      while (!q.isEmpty()) {
        DeviceGroup group = q.removeLast();
        if (StringUtils.isEmpty(groupName)) {
          list.add(group);
        } else {
          if (group.getGroup_depth() > 1
              && group.getGroup_name().toUpperCase().indexOf(groupName.toUpperCase()) > -1) {
            list.add(group);
          }
        }

        List<DeviceGroup> children = group.getChildrenGroup();
        if (children != null) {
          for (DeviceGroup child : children) {
            q.addLast(child);
          }
        }
      }

      // Drops the first collected group when its id is 0; with no name filter that first entry is
      // the root, so a walk from group 0 returns only the groups under it.
      if (list.size() > 0 && list.get(0).getGroup_id().longValue() == 0) {
        list.remove(0);
      }

      return list;
    }

    return dao.getAllDeviceGroups(groupId, groupName);
  }

  @Override
  public List<DeviceGroup> getAllDeviceGroupsByGroupName(List<Long> groupIds, String groupName)
      throws SQLException {
    Map<Long, DeviceGroup> groupList = getCacheDeviceGroup();
    if (groupList != null) {
      List<DeviceGroup> list = new ArrayList<>();

      // Concatenates each root's result in the given order without removing repeats, so a root
      // inside another listed root's subtree contributes its groups twice. Each root still falls
      // back to the DAO on its own if it is absent from the cache.
      for (Long groupId : groupIds) {
        list.addAll(getAllDeviceGroupsByGroupName(groupId.longValue(), groupName));
      }

      return list;
    }

    // Only when there is no cached map at all are all ids sent to the DAO in one query.
    return dao.getAllDeviceGroups(groupIds, groupName);
  }

  /**
   * Same depth-first walk as getAllDeviceGroupsByGroupName with no filter, but the root is always
   * kept, even when its id is 0.
   */
  @Override
  public List<DeviceGroup> getAllDeviceGroups(long groupId) throws SQLException {
    Map<Long, DeviceGroup> groupList = getCacheDeviceGroup();

    if (groupList != null) {
      DeviceGroup rootGroup = groupList.get(Long.valueOf(groupId));
      List<DeviceGroup> list = new ArrayList<>();
      Deque<DeviceGroup> q = new ArrayDeque<>();
      if (rootGroup == null) {
        // A root absent from the cache goes to the DAO with a null name.
        return dao.getAllDeviceGroups(groupId, null);
      }
      q.addLast(rootGroup);

      while (!q.isEmpty()) {
        DeviceGroup group = q.removeLast();
        list.add(group);

        List<DeviceGroup> children = group.getChildrenGroup();
        if (children != null) {
          for (DeviceGroup child : children) {
            q.addLast(child);
          }
        }
      }

      return list;
    }

    return dao.getAllDeviceGroups(groupId, null);
  }

  @Override
  public List<DeviceGroup> getAllDeviceGroups(List<Long> groupIds) throws SQLException {
    Map<Long, DeviceGroup> groupList = getCacheDeviceGroup();
    if (groupList != null) {
      List<DeviceGroup> list = new ArrayList<>();

      for (Long groupId : groupIds) {
        // Per-root results are appended in order without removing repeats.
        list.addAll(getAllDeviceGroups(groupId.longValue()));
      }

      return list;
    }

    return dao.getAllDeviceGroups(groupIds, null);
  }

  @Override
  public List<Long> getAllAuthorityDeviceGroups(String userId) throws SQLException {
    return dao.getAllAuthorityDeviceGroups(userId);
  }

  @Override
  public int getUnapprovedDeviceCountByUser(List<Long> groupIds) throws SQLException {
    return dao.getUnapprovedDeviceCountByUser(groupIds);
  }

  @Override
  public long getTotalOrganizationDeviceCountByGroupId(long groupId) throws SQLException {
    return dao.getTotalOrganizationDeviceCountByGroupId(groupId);
  }

  @Override
  public long getTotalApprovalDeviceCount() throws SQLException {
    return dao.getTotalApprovalDeviceCount();
  }

  @Override
  public List<Map> getDeviceCountByOrganization() throws SQLException {
    return dao.getDeviceCountByOrganization();
  }

  // 자식그룹으로 부모그룹 리스트구하기
  @Override
  public List<DeviceGroup> getParentGroupNamePathByGroupId(Long groupId) throws SQLException {
    // Passes null so the cached map is read.
    return getParentGroupNamePathByGroupId(null, groupId);
  }

  /**
   * Builds the chain of groups from the topmost reachable ancestor down to groupId. A
   * caller-supplied map is used as is, which lets a caller resolve many paths against one map;
   * otherwise the cache is read.
   */
  @Override
  public List<DeviceGroup> getParentGroupNamePathByGroupId(
      Map<Long, DeviceGroup> groupList, Long groupId) throws SQLException {
    if (groupList == null) {
      groupList = getCacheDeviceGroup();
    }

    if (groupList != null) {
      List<DeviceGroup> list = new ArrayList<>();

      // An id absent from the map yields an empty list; the DAO is consulted only when no map is
      // available.
      if (groupList.get(groupId) != null) {
        list.add(groupList.get(groupId));

        // Climbs while the current group has a positive parent id that is in the map, inserting
        // each parent at the front so the list stays root-first. Example: 4 with parent 2, 2 with
        // parent 1, 1 with parent 0 gives [1, 2, 4].
        while (groupList.get(groupId).getP_group_id() != null
            && groupList.get(groupId).getP_group_id() > 0
            && groupList.get(groupList.get(groupId).getP_group_id()) != null) {
          if (groupList.get(groupId) != null) {
            // Reassigning groupId to the parent advances the climb; the loop condition then tests
            // that parent's own parent.
            groupId = groupList.get(groupId).getP_group_id();
            list.add(0, groupList.get(groupId));
          }
        }
      }

      return list;
    }

    return dao.getParentGroupNamePathByGroupId(groupId);
  }

  @Override
  public String getParentOrgNameByGroupId(Long groupId) throws SQLException {
    return dao.getParentOrgNameByGroupId(groupId);
  }

  @Override
  public boolean changeDeviceOrgName(String name, String oldName) throws SQLException {
    return dao.changeDeviceOrgName(name, oldName);
  }

  @Override
  public int getCntAnalysisDeviceGroup() throws SQLException {
    return dao.getCntAnalysisDeviceGroup();
  }

  @Override
  public boolean setAnalysisDeviceGroup(long groupId, boolean value) throws SQLException {
    return dao.setAnalysisDeviceGroup(groupId, value);
  }

  @Override
  public Map getDeviceOrganizationByGroupId(int groupId) throws SQLException {
    return dao.getDeviceOrganizationByGroupId(groupId);
  }

  @Override
  public String getDeviceTypeByGroupId(Long groupId) throws SQLException {
    return dao.getDeviceTypeByGroupId(groupId);
  }

  /**
   * Passes the count straight to the DAO; the cached group's total count is not changed here.
   */
  @Override
  public void addGroupTotalCount(Long groupId, Long count) throws SQLException {
    dao.addGroupTotalCount(groupId, count);
  }

  @Override
  public void updateOrgNameByGroupId(String beforeOrgName, long groupId, long targetGroupId)
      throws SQLException {
    // Copies the target group's organization name onto groupId only when beforeOrgName is non-null
    // and differs from it; a null beforeOrgName or an equal name leaves the organization
    // unchanged. The comparison is case-sensitive.
    String targetOrganization = dao.getOrgNameByGroupId(targetGroupId);
    if (beforeOrgName != null && !beforeOrgName.equals(targetOrganization)) {
      dao.updateOrganizationByGroupId(groupId, targetOrganization);
    }
  }

  @Override
  public boolean addAlarmDeviceGroup(long organizationId, String orgName, String groupIds)
      throws SQLException {
    return dao.addAlarmDeviceGroup(organizationId, orgName, groupIds);
  }

  @Override
  public List<DeviceGroup> getAlarmDeviceGroupList(long organizationId) throws SQLException {
    return dao.getAlarmDeviceGroup(organizationId);
  }

  @Override
  public List<DeviceGroup> getAlarmDeviceGroupListByName(String orgName) throws SQLException {
    return dao.getAlarmDeviceGroupByName(orgName);
  }

  @Override
  public DeviceGroup getDeviceOrgGroupByUserOrgId(Long userOrgId) throws SQLException {
    return dao.getDeviceOrgGroupByUserOrgId(userOrgId);
  }

  @Override
  public List<DeviceGroup> getGroupDeviceListByOrganName(String organName) throws SQLException {
    if (daoType == 0) {
      return dao.getGroupDeviceListByOrganName(organName);
    } else {
      return liteDao.getGroupDeviceListByOrganName(organName);
    }
  }

  @Override
  public Integer getCountByUserIdAndGroupId(String userId, Long groupId) throws SQLException {
    return dao.getCountByUserIdAndGroupId(userId, groupId);
  }

  @Override
  public List<String> V2GetChildDeviceIdList(int group_id, boolean recursive) throws SQLException {
    // The non-zero branch calls liteDao's ordinary getChildDeviceIdList.
    if (daoType == 0) {
      return dao.V2GetChildDeviceIdList(group_id, recursive);
    } else {
      return liteDao.getChildDeviceIdList(group_id, recursive);
    }
  }

  @Override
  public int getDeviceGroupTotalCount() throws SQLException {
    return dao.getDeviceGroupTotalCount();
  }

  @Override
  public List<String> getDeviceInDeviceGroup(int groupId) throws SQLException {
    return dao.getDeviceInDeviceGroup(groupId);
  }
}
