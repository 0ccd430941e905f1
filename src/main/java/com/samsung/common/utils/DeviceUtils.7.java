package com.samsung.common.utils;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManagerImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfo;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManager;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManagerImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.role.dao.AbilityDao;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.apache.logging.log4j.Logger;

public class DeviceUtils {
    static Logger logger = LoggingManagerV2.getLogger(DeviceUtils.class);

    static DeviceInfo deviceDao = DeviceInfoImpl.getInstance();

    static DeviceDisplayConfManager deviceDisplayDao = DeviceDisplayConfManagerImpl.getInstance();

    static DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();

    static LedCabinetConfManager ledCabinetMgr = LedCabinetConfManagerImpl.getInstance();

    /**
     * Returns true only for a non-MU user whose organization has device permissions enabled and
     * whose role is neither Administrator nor Server Administrator. An unknown user falls through
     * with an empty organization name.
     */
    public static boolean isDeviceGroupAuth(String roleName, String userId)
        throws SQLException {
        ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
        UserInfo userDao = UserInfoImpl.getInstance();
        UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();

        String organNameByUserId = "";
        boolean isMu = false;
        User user = userDao.getUserByUserId(userId);
        if (user != null) {
            organNameByUserId = user.getOrganization();
            isMu = user.isMu();
        }

        if (isMu) {
            return false;
        }

        long orgId = -1;
        // For the logged-in user, the session's root group id is used instead of a lookup by
        // organization name.
        if (SecurityUtils.getLoginUser() != null && userId.equals(SecurityUtils.getLoginUser().getUser_id())) {
            orgId = SecurityUtils.getLoginUser().getRoot_group_id();
        } else {
            orgId = userGroupDao.getOrgGroupIdByName(organNameByUserId);
        }

        Boolean permissions_func = serverSetupDao.checkPermissionsDeviceByOrgId(orgId);

        if (permissions_func == null || !permissions_func) {
            return false;
        }

        if (roleName == null) {
            return false;
        }
        if ((roleName.equals("Administrator") || roleName
            .equals("Server Administrator"))) {
            return false;
        }

        return true;
    }

    /**
     * Same checks as the role-name overload, plus the user must hold at least one "Device Read
     * Authority" ability. The org id is always looked up by organization name here.
     */
    public static boolean isDeviceGroupAuth(User user) throws SQLException {
        ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

        long orgId = userGroupInfo.getOrgGroupIdByName(user.getOrganization());
        Boolean permissions_func = serverSetupDao.checkPermissionsDeviceByOrgId(orgId);

        if (permissions_func == null || !permissions_func) {
            return false;
        }

        if (user.isMu()) {
            return false;
        }
        if (user.getRole_name() == null) {
            return false;
        }
        if ((user.getRole_name().equals("Administrator") || user.getRole_name()
            .equals("Server Administrator"))) {
            return false;
        }

        AbilityDao abilityDao = new AbilityDao();
        int abilityCount = abilityDao.hasAbilityByUserId(user.getUser_id(),
            "Device Read Authority");
        if (abilityCount < 1) {
            return false;
        }

        return true;
    }

    /**
     * Applies refreshPriorityByDeviceType to every group, passing null as the second argument.
     */
    public static void arrangeGroupMinPriority() throws Exception {
        List<DeviceGroup> groupList = deviceGroupDao.getGroupList();
        for (int i = 0; i < groupList.size(); i++) {
            refreshPriorityByDeviceType(groupList.get(i).getGroup_id(), null);
        }
    }

    /**
     * Rebuilds the LED cabinet children of deviceId from per-group counts. It stores the summed
     * total as the parent's child_cnt and sends SCAN_CHILD_INFO to the device. The cabinetIPArr
     * and autoSetIDArr lengths are computed but never used.
     */
    public static void scanChildDevice(String deviceId, long[] childCntArr, String[] cabinetIPArr,
        String[] autoSetIDArr) throws Exception {

        boolean isSupportNoc = false;
        DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
        // Failures in the NOC lookup or the remote cabinet delete are only logged. isSupportNoc
        // keeps whatever value it had reached, so the create step below can still run after a
        // failed delete.
        try {
            if (DeviceUtils.isSupportNOC()) {
                DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();
                String groupId = deviceDao.getDeviceGroupIdByDeviceId(deviceId);
                boolean nocGroup = nocDao.isNocSupportGroup(Long.valueOf(groupId));
                if (nocGroup) {
                    isSupportNoc = true;
                }
            }

            if (isSupportNoc) {
                nocService.thingworxDeleteCabinets(deviceId);
            }
        } catch (Exception e) {
            logger.error("error while get exist cabinet list " + deviceId);
        }

        // Existing cabinet rows are deleted before the new ones are added, so a rescan replaces
        // the set rather than appending to it. Each step below is caught separately, so one
        // failure does not stop the rest.
        try {
            ledCabinetMgr.deleteLedCabinets(deviceId);
        } catch (Exception e) {
            logger.error("error while deleteChildDevice " + deviceId, e);
        }
        long childCnt = 0L;
        // childCntArr is read here without a null check, so a null array throws
        // NullPointerException at this point. The later null checks never protect this path.
        if (childCntArr.length > 0) {
            for (long cnt : childCntArr) {
                childCnt += cnt;
            }
        }
        String sessionId = UUID.randomUUID().toString();
        DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
        try {
            addDummyChildDevice(deviceId, childCntArr, "LED_CABINET");
        } catch (Exception e) {
            logger.error("error while adding dummy child " + deviceId, e);
        }

        int cabinetIpLength = 0;
        int autoSetIdLength = 0;
        if (cabinetIPArr != null && cabinetIPArr.length > 0) {
            cabinetIpLength = cabinetIPArr.length;
        }
        if (autoSetIDArr != null && autoSetIDArr.length > 0) {
            autoSetIdLength = autoSetIDArr.length;
        }
        StringBuffer scanChildValue = new StringBuffer();
        if (childCntArr != null && childCntArr.length > 0) {
            for (int i = 0; i < childCntArr.length; i++) {
                // Builds "group:count" pairs joined by ';' with 1-based group numbers, so {3,0,5}
                // becomes "1:3;2:0;3:5".
                scanChildValue.append(String.valueOf(i + 1) + ":" + String.valueOf(childCntArr[i]));
                if (i < childCntArr.length - 1) {
                    scanChildValue.append(";");
                }
            }
        }

        try {
            Device parentDevice = deviceDao.getDevice(deviceId);
            // scanChildValue is never null here, so the command is always sent, even with an empty
            // value when childCntArr is empty.
            if (scanChildValue != null) {
                confManager.reqSetSboxCmd(deviceId, null, "SCAN_CHILD_INFO", scanChildValue.toString(), sessionId);
            }
            parentDevice.setChild_cnt(childCnt);
            deviceDao.setDevice(parentDevice);
        } catch (Exception e) {
            logger.error("error while setChild_cnt " + deviceId, e);
        }

        try {
            if (isSupportNoc) {

                List<Map> list = new ArrayList<Map>();
                Map device = new HashMap();
                device.put("deviceId", deviceId);

                String cabinetCnt = "";
                // Comma-joined counts in array order, so {3,0,5} becomes "3,0,5". Unlike the
                // SCAN_CHILD_INFO value, it carries no group numbers.
                for (int i = 0; i < childCntArr.length; i++) {
                    if (cabinetCnt.length() > 0) {
                        cabinetCnt += ",";
                    }
                    cabinetCnt += childCntArr[i];
                }
                device.put("cabinetCnt", cabinetCnt);
                list.add(device);
                nocService.thingworxCreateCabinets(list);
            }
        } catch (Exception ex) {
            logger.error("[DeviceUtils][thingworx] failed to call api for creating cabinets. :" + deviceId);
        }
    }

    /**
     * Rebuilds signage children of deviceId as ids "<deviceId>_1".."<deviceId>_<childCnt>". The
     * old children are first marked disconnected and dropped from the cache, then their rows are
     * deleted. Only the final SCAN_CHILD_INFO command is not guarded by a catch, so a failure
     * there propagates.
     */
    public static void scanChildDevice(String deviceId, long childCnt) throws Exception {
        List<String> childDeviceIds = deviceDao.getChildDeviceIdList(deviceId);
        MonitoringManager mgr = MonitoringManagerImpl.getInstance();
        if (childDeviceIds != null) {
            for (String childDeviceId : childDeviceIds) {
                mgr.setDisconnected(childDeviceId);
                DBCacheUtils.deleteDeviceEntities(childDeviceId);
            }
        }
        // The new id list is computed before the old rows are deleted, but it depends only on
        // deviceId and childCnt, not on what is stored.
        List<String> childDeviceIdList = getChildDeviceIdList(deviceId, childCnt);
        try {
            deviceDao.deleteChildDevice(deviceId);
        } catch (Exception e) {
            logger.error("error while deleteChildDevice " + deviceId, e);
        }
        try {
            Device parentDevice = deviceDao.getDevice(deviceId);
            parentDevice.setChild_cnt(childCnt);
            deviceDao.setDevice(parentDevice);
        } catch (Exception e) {
            logger.error("error while setChild_cnt " + deviceId, e);
        }
        String sessionId = UUID.randomUUID().toString();
        DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
        try {
            addDummyChildDevice(deviceId, childDeviceIdList, "SIG_CHILD");
        } catch (Exception e) {
            logger.error("error while adding dummy child" + deviceId, e);
        }
        confManager.reqSetSignageCmd(deviceId, "SCAN_CHILD_INFO", String.valueOf(childCnt), sessionId);
    }

    /**
     * Inserts placeholder child devices and their display configs in one batch each, then maps
     * them into the parent's group. The parent group id must parse as an int. An empty or null
     * list does nothing.
     */
    public static void addDummyChildDevice(String deviceId, List<String> deviceIdList, String deviceType)
        throws Exception {
        if (deviceIdList != null && deviceIdList.size() > 0) {
            String parentGroupId_str = deviceDao.getDeviceGroupIdByDeviceId(deviceId);
            int parentGroupId = Integer.valueOf(parentGroupId_str);
            // Epoch zero is used as both the creation and last-connection time of a placeholder
            // child.
            Timestamp lastConnTime = new Timestamp(0L);
            List<Device> childDeviceList = new ArrayList<Device>();
            List<DeviceDisplayConf> childDeviceDisplayConfList = new ArrayList<DeviceDisplayConf>();
            for (int i = 1; i <= deviceIdList.size(); i++) {
                Device childDevice = new Device();
                childDevice.setDefaultDBValues();
                String childDeviceId = deviceIdList.get(i - 1);
                childDevice.setDevice_id(childDeviceId);
                childDevice.setDevice_type(deviceType);
                childDevice.setDevice_type_version(CommonDataConstants.TYPE_VERSION_1_0);
                childDevice.setDevice_model_name(deviceType);
                childDevice.setDevice_model_code("99");
                childDevice.setScreen_rotation(0L);
                childDevice.setLast_connection_time(lastConnTime);
                childDevice.setApplication_version("DEFAULT;DEFAULT");
                childDevice.setScreen_size("0");
                childDevice.setCreate_date(lastConnTime);
                childDevice.setIs_approved(true);
                // Children are named by their 1-based position in the list, not by their id.
                childDevice.setDevice_name(String.valueOf(i));
                childDevice.setIs_child(true);
                childDevice.setMonitoring_interval(60L);

                DeviceDisplayConf childDeviceDisplayConf = new DeviceDisplayConf();
                childDeviceDisplayConf.setDefaultDBValues();
                childDeviceDisplayConf.setDevice_id(childDeviceId);
                childDeviceDisplayConf.setBasic_power("0");
                childDeviceDisplayConf.setBasic_volume(0L);
                childDeviceDisplayConf.setBasic_mute(0L);
                childDeviceDisplayConf.setBasic_panel_status(1L);
                childDeviceDisplayConf.setBasic_source(32L);
                childDeviceDisplayConf
                    .setDimming_brightness_output(90L);
                childDeviceDisplayConf.setMnt_safety_lock(0L);
                childDeviceDisplayConf.setMisc_remocon(0L);
                childDeviceDisplayConf.setMisc_panel_lock(0L);
                childDeviceDisplayConf.setMisc_osd(0L);
                childDeviceDisplayConf.setMisc_all_lock(0L);
                childDeviceDisplayConf.setDiagnosis_monitor_temperature(0L);
                childDeviceDisplayConf.setDiagnosis_alarm_temperature(0L);
                childDeviceDisplayConf.setDiagnosis_panel_on_time("");
                childDeviceDisplayConf.setVwl_mode("DEFAULT");
                childDeviceDisplayConf.setVwl_position("DEFAULT");
                childDeviceDisplayConf.setVwl_format("DEFAULT");
                childDeviceDisplayConf.setVwl_layout("DEFAULT");
                childDeviceDisplayConf.setIs_child(true);

                childDeviceList.add(childDevice);
                childDeviceDisplayConfList.add(childDeviceDisplayConf);
            }
            deviceDao.addChildDevice(childDeviceList);
            deviceDisplayDao.addDeviceDisplayConf(childDeviceDisplayConfList);
            deviceDao.addDeviceGroupMapping(parentGroupId, deviceIdList);
        }
    }

    public static void addDummyChildDevice(String deviceId, long[] childCount, String deviceType) throws Exception {
        if (childCount != null && childCount.length > 0) {
            List<LedCabinet> ledCabinets = new ArrayList<LedCabinet>();
            for (int j = 0; j < childCount.length; j++) {
                long cnt = childCount[j];
                for (int i = 0; i < cnt; i++) {
                    LedCabinet cabinet = new LedCabinet(deviceId);
                    cabinet.setCabinet_group_id(j + 1L);
                    // Cabinet ids start at 2, not 1, and group ids are the 1-based position in
                    // childCount. For example, childCount {2,3} yields cabinets 1/2, 1/3, 2/2, 2/3
                    // and 2/4.
                    cabinet.setCabinet_id(i + 2L);
                    ledCabinets.add(cabinet);
                }
            }
            ledCabinetMgr.addLedCabinet(ledCabinets);
        }
    }

    /**
     * childCnt of 0 or less yields an empty list. For example, "P" with count 3 gives P_1, P_2,
     * P_3.
     */
    public static List<String> getChildDeviceIdList(String parentDeviceId, long childCnt) {
        List<String> ret = new ArrayList<String>();
        for (int i = 1; i <= childCnt; i++) {
            ret.add(parentDeviceId + "_" + i);
        }
        return ret;
    }

    /**
     * Unrecognized commands are ignored without error. Matching is case-insensitive, but
     * SBOX_ID_SHOW and SBOX_ID_HIDE forward cmd with its original casing.
     */
    public static void sendChildCmd(String deviceId, String cmd, String targets) throws Exception {
        String sessionId = UUID.randomUUID().toString();
        DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
        if (cmd.equalsIgnoreCase("SIGNAGE_ID_AUTOSET")) {
            confManager.reqSetSignageCmd(deviceId, "SIGNAGE_ID_AUTOSET", null, sessionId);
        } else if (cmd.equalsIgnoreCase("SIGNAGE_ID_SHOW")) {
            confManager.reqSetSignageCmd(deviceId, "SIGNAGE_ID_SHOW", null, sessionId);
        } else if (cmd.equalsIgnoreCase("SIGNAGE_ID_HIDE")) {
            confManager.reqSetSignageCmd(deviceId, "SIGNAGE_ID_HIDE", null, sessionId);
        } else if (cmd.equalsIgnoreCase("SBOX_ID_AUTOSET")) {
            confManager.reqSetSboxCmd(deviceId, null, "SBOX_ID_AUTOSET", null, sessionId);
        } else if (cmd.equalsIgnoreCase("SBOX_ID_SHOW")
            || cmd.equalsIgnoreCase("SBOX_ID_HIDE")) {
            List<String> childIds = new ArrayList<String>();
            if (targets != null && !targets.equals("")) {
                List<String> targetList = Arrays.asList(targets.split(";"));
                // send one command per cabinet group (1..4) with the children of that group
                for (int i = 1; i <= 4; i++) {
                    childIds.clear();
                    for (String temp : targetList) {
                        // Each target is expected to contain an underscore, with the cabinet id
                        // after the first one and the group number before the first hyphen, as in
                        // "X_2-5". A target with no underscore throws
                        // ArrayIndexOutOfBoundsException, and only groups 1 to 4 are sent, so
                        // targets in any other group are silently dropped.
                        String childId = temp.split("_")[1];
                        if (childId.split("-")[0].equals(i + "")) {
                            childIds.add(childId);
                        }
                    }
                    if (childIds.size() > 0) {
                        confManager.reqSetSboxCmd(deviceId, childIds, cmd, null, sessionId);
                    }
                }
            } else {
                confManager.reqSetSboxCmd(deviceId, null, cmd, null, sessionId);
            }
        } else if (cmd.equalsIgnoreCase("CLEAR_EXTERNAL_POWER_FAULT")) {
            confManager.reqSetSboxCmd(deviceId, null, "CLEAR_EXTERNAL_POWER_FAULT", null, sessionId);
        }
    }

    /**
     * Names are cut to 7 characters when a "(connected/total)" suffix follows and to 10 otherwise.
     * device_name must be non-null.
     */
    public static String getDeviceNameForList(String device_name, Long conn_child_cnt, Long child_cnt) {
        String device_name_for_list = null;
        if (child_cnt != null && child_cnt > 0) {
            device_name_for_list =
                CommonUtils.cutLen(device_name.toCharArray(), 7) + "(" + conn_child_cnt + "/" + child_cnt + ")";
        } else {
            device_name_for_list = CommonUtils.cutLen(device_name.toCharArray(), 10);
        }
        return device_name_for_list;
    }

    /**
     * Returns true only when every non-child device in the group has exactly one tag. Ids
     * containing '_' are treated as children and skipped. A group with no such devices returns
     * false.
     */
    public static boolean getDeviceTagStatus(long groupId) throws SQLException {
        List<Map<String, String>> deviceList = deviceDao.getDeviceIdListByGroup((int)groupId);
        DeviceSystemSetupConfManager SystemSetupDao = DeviceSystemSetupConfManagerImpl.getInstance("PREMIUM");
        List<Map> tagValueList = null;
        String TempDeviceId = null;
        int tagCount = 0;

        List<Map<String, String>> newdeviceList = new ArrayList<Map<String, String>>();

        for (int i = 0; i < deviceList.size(); i++) {
            TempDeviceId = deviceList.get(i).get("device_id");

            if (!TempDeviceId.contains("_")) {
                newdeviceList.add(deviceList.get(i));
            }
        }

        for (int i = 0; i < newdeviceList.size(); i++) {
            TempDeviceId = newdeviceList.get(i).get("device_id");
            tagValueList = SystemSetupDao.getDeviceTag(TempDeviceId);

            if (!tagValueList.isEmpty() && tagValueList.size() == 1) {
                tagCount++;
            }
        }

        if (tagCount < 1) {
            return false;
        } else {
            if (tagCount == newdeviceList.size()) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static String[] splitter(String source, int length) {
        String[] retArr = new String[length];
        for (int i = 0; i < length; i++) {
            retArr[i] = "";
        }
        String[] targetArr = source.split(";");
        // More than length semicolon-separated parts throws ArrayIndexOutOfBoundsException. Fewer
        // parts leave the remaining slots as empty strings, so "a;b" with length 4 gives
        // ["a","b","",""].
        for (int i = 0; i < targetArr.length; i++) {
            retArr[i] = targetArr[i];
        }
        return retArr;
    }

    public static String[] emptyArray(int length) {
        String[] retArr = new String[length];
        for (int i = 0; i < length; i++) {
            retArr[i] = "";
        }
        return retArr;
    }
}
