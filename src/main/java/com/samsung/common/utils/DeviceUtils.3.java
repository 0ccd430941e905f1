package com.samsung.common.utils;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.common.manager.EncryptionManager;
import com.samsung.magicinfo.framework.common.manager.EncryptionManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.job.manager.JobManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManagerImpl;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfo;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManager;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManagerImpl;
import com.samsung.magicinfo.framework.device.preconfig.manager.DevicePreconfigInfo;
import com.samsung.magicinfo.framework.device.preconfig.manager.DevicePreconfigInfoImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ScheduleInfoEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.protocol.interfaces.WSCall;
import com.samsung.magicinfo.protocol.util.dao.ServerSetupDao;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;

public class DeviceUtils {

    static Logger logger = LoggingManagerV2.getLogger(DeviceUtils.class);

    static DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
    
    static MonitoringManager motMgr = MonitoringManagerImpl.getInstance();

    /**
     * Builds the path from the root down to groupId, joined by ">", e.g. "Root>Floor1>Lobby". It
     * walks parent ids until a parent id is 0 or below, or a group is missing.
     */
    public static String getGroupNamePathString(int groupId) {
        StringBuffer sb = new StringBuffer();
        List<String> pList = new ArrayList<String>();

        try {
            int gId = groupId;
            DeviceGroup deviceGroup = null;
            do {
                deviceGroup = deviceGroupDao.getGroup(gId);
                if (deviceGroup != null) {
                    pList.add(deviceGroup.getGroup_name());
                    // A parent chain that forms a cycle would keep this loop running forever.
                    gId = deviceGroup.getP_group_id().intValue();
                } else {
                    gId = -1;
                }
            } while (gId > 0);

        } catch (Exception e) {
            logger.error("", e);
        }

        for (int i = pList.size() - 1; i >= 0; i--) {
            if (sb.length() > 0) {
                sb.append(">");
            }
            sb.append(pList.get(i).toString());
        }
        return sb.toString();
    }

    /**
     * Returns null when the lookup throws SQLException; callers must check for null.
     */
    public static List<DeviceGroup> getGroupNamePath(int groupId) {
    	List<DeviceGroup> pList = null;
    	try {
    		pList = getParentGroupNamePathByGroupId(groupId);
    	} catch (SQLException e) {
            logger.error("[MagicInfo_DeviceUtils] fail to get getGroupNamePath e : " + e.getMessage());
    	}
    	return pList;
    }

    public static List<DeviceGroup> getParentGroupNamePathByGroupId(int groupId) throws SQLException {
    	return deviceGroupDao.getParentGroupNamePathByGroupId(Long.valueOf(groupId));
    }

    /**
     * Reads the stored default password and decrypts it with an empty first argument; any failure
     * is passed to the caller.
     */
    public static String getDecryptionPassword() throws Exception {
        ServerSetupDao serverSetupDao = new ServerSetupDao();
        String encryPass = serverSetupDao.getDefaultPassword();

        EncryptionManager encMgr = EncryptionManagerImpl.getInstance();
        String decryptPass = encMgr.getDecryptionPassword("", encryPass);
        return decryptPass;
    }
    
    //TODO need to refactoring
    public static String approveDevice(String deviceIds, Long groupId, String deviceName, String location, String selDeviceId, Locale locale, String sessionId, String userId, String calDate, String organization, String ipAddress) throws Exception {

        // Returns a message key: device_approval_max_connection_over, device_approval_success,
        // device_approval_fail or not_approved_some_devices, or null when no device is given at
        // all.
        String deviceId = "";
        String message = null;
        DeviceLogManagerImpl.getInstance();

        SlmLicenseManager licenseMgr = SlmLicenseManagerImpl.getInstance();

        String deviceModelName = null;

        String[] chkInfo = null;

        if (deviceIds != null) {
            // Commas and semicolons are both accepted as separators, so "a,b;c" yields three ids.
            deviceIds = deviceIds.replace(",", ";");
            chkInfo = deviceIds.split(";");
        }

        // A null or empty locale falls back to US English for message lookups.
        if (locale == null || locale.toString().equals("")) {
            locale = Locale.US;
        }

        DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        // The organisation group id is resolved once and stored only on the multi-device path.
        Long orgGroupId = groupDao.getOrgIdByGroupId(groupId);
        ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
        rms.setBasename("resource/messages");
		String eventType = "TEXT_TITLE_NON_APPROVAL_DEVICE_APPROVAL_P";

        rms.getMessage("COM_SID_MENU", null, locale);
        rms.getMessage("COM_TV_SID_UNAPPROVED", null, locale);

        int cntRemainLicenseByDeviceType = 0;
        int nowCntApproval = 0;

        String deviceType = null;
        Float deviceTypeVersion = 1.0F;

        List<String> approvedList = new ArrayList<String>();

        if (chkInfo != null) {
            nowCntApproval = chkInfo.length;
            String tmpDeviceId = "";
            if (selDeviceId != null && !selDeviceId.equals("")) {
                tmpDeviceId = selDeviceId;
            } else {
                tmpDeviceId = chkInfo[0];
            }
            Device tmpDevice = deviceInfo.getDevice(tmpDeviceId);
            deviceTypeVersion = tmpDevice.getDevice_type_version();
            deviceType = tmpDevice.getDevice_type();
        } else {
            if (selDeviceId != null && !selDeviceId.equals("")) {
                nowCntApproval++;
                String tmpDeviceId = selDeviceId;
                Device tmpDevice = deviceInfo.getDevice(tmpDeviceId);
                deviceType = tmpDevice.getDevice_type();
                deviceTypeVersion = tmpDevice.getDevice_type_version();
            }
        }

        // If neither deviceIds nor selDeviceId is given, deviceType stays null and nowCntApproval
        // stays 0, so the licence check passes with a count of zero.
        cntRemainLicenseByDeviceType = licenseMgr.getRemainLicenseCountByDeviceType(deviceType);

        logger.error("[MagicInfo_DeviceUtils][APPROVAL] devices approval modelName:" + deviceModelName + ", deviceType:" + deviceType + ", cntRemainLicenseByDeviceType:" + cntRemainLicenseByDeviceType + ", nowCount : " + nowCntApproval);

        // The check is against the remaining licence count for one device type only, taken from
        // the selected device or the first listed one; every listed device is counted against that
        // type.
        if (cntRemainLicenseByDeviceType < nowCntApproval) {
            message = "device_approval_max_connection_over";
        } else {
            // A non-empty selDeviceId takes precedence over deviceIds: only that one device is
            // approved, even when deviceIds lists several.
            if (selDeviceId != null && !selDeviceId.equals("")) {

                // This repeats the enclosing condition, so deviceId is always selDeviceId here.
                if (selDeviceId != null && !selDeviceId.equals("")) {
                    deviceId = selDeviceId;
                } else if (chkInfo != null) {
                    deviceId = chkInfo[0];
                }
                Device device = deviceInfo.getDevice(deviceId);
                // An unlimited expiration date is stored as empty
                if (calDate.equals("∞")) {
                    calDate = "";
                }

                Map param = new HashMap();
                param.put("device_id", deviceId);
                param.put("device_name", deviceName);
                param.put("device_type", device.getDevice_type());
                param.put("group_id", groupId);
                // current_group_id is the fixed value 999999 on both paths.
                param.put("current_group_id", 999999);
                param.put("device_model_name", deviceModelName);
                param.put("location", location);
                param.put("is_approved", true);
                param.put("calDate", calDate);
                param.put("organization", organization);

                boolean result = deviceInfo.setDeviceForApproval(param);

                if (result) {
                    approvedList.add(deviceId);

                    DeviceGeneralConf deviceTemp = deviceInfo.getDeviceGeneralConf(deviceId, true);
                    DBCacheUtils.setDeviceGeneralConf(deviceTemp, deviceId);

                    groupDao.addGroupTotalCount(groupId, 1L);

                    motMgr.connectionReload(deviceId, 1);

                    motMgr.scheduleReload(deviceId, 1);
                    ScheduleInfoEntity schEntity = motMgr.getScheduleStatus(deviceId);
                    // Schedule and message redeployment is skipped when saas.eu.enable is TRUE;
                    // each deploy has its own try block, so a schedule failure does not stop the
                    // message deploy.
                    if (!StrUtils.nvl(CommonConfig.get("saas.eu.enable")).equalsIgnoreCase("TRUE") && schEntity != null) {
                        try {
                            ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
                            schInfo.deploySchedule(deviceId, schEntity.getScheduleId(), schEntity.getScheduleVersion());
                        } catch (Exception e) {
                            logger.fatal("[MagicInfo_DeviceUtils][APPROVAL] Error of mapping content schedule while approving device " + deviceId);
                        }
                        try {
                            MessageInfo msgInfo = MessageInfoImpl.getInstance();
                            msgInfo.deployMessage(deviceId, schEntity.getMessageId(), schEntity.getMessageVersion());
                        } catch (Exception e) {
                            logger.fatal("[MagicInfo_DeviceUtils][APPROVAL] Error of mapping message mschedule while approving device " + deviceId);
                        }
                    }

                    // JOB 스케줄 매핑
                    JobManager jobMgr = JobManagerImpl.getInstance();
                    jobMgr.deployJobSchedule("", device);

                    WSCall.setPlayerRequest(deviceId, "device approval");

                    if (motMgr.isConnected(deviceId)) {
                        DeviceGeneralConf info = new DeviceGeneralConf();
                        info.setDevice_id(deviceId);
                        info.setDevice_name(deviceName);
                        DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
                        confManager.reqSetGeneralToDevice(info, sessionId);
                    }

                    makeExpirationJob(deviceId, calDate);

                    message = "device_approval_success";

                    try {
                        Float deviceTypeVerseion = device.getDevice_type_version();
                        // && binds tighter than ||, so any iPLAYER qualifies, while SPLAYER also
                        // needs a type version of at least ALL_DEVICE_TYPE_VERSION_ARRAY[2].
                        boolean isSupportStatistics = deviceType.equalsIgnoreCase("iPLAYER") ||
                                deviceType.equalsIgnoreCase("SPLAYER") && deviceTypeVerseion >= CommonDataConstants.ALL_DEVICE_TYPE_VERSION_ARRAY[2];
                        // The request time is inserted only when none exists yet, so approving the
                        // same device again does not reset it.
                        if (isSupportStatistics && !deviceInfo.isRequestTimeExist(deviceId) && deviceInfo.addStatRequestTimeInsertCurrent(deviceId)) {
                            logger.info("[MagicInfo_DeviceUtils][APPROVAL] Statistics Requesttiem is Inserted deivce: " + deviceId);
                        }
                    } catch (Exception e) {
                        logger.error("", e);
                    }
                } else {
                    message = "device_approval_fail";
                }

                // Preconfig is sent even when setDeviceForApproval returned false; a failure here
                // is only logged and does not change the returned message.
                try {
                    DevicePreconfigInfo preconfigInfo = DevicePreconfigInfoImpl.getInstance();
                    preconfigInfo.deployToDevice(device);
                } catch (Exception e) {
                    logger.error("Failed to send preconfig. " + device.getDevice_id(), e);
                }

            } else if (chkInfo != null && chkInfo.length > 0) {
                boolean flag = false;

                rms.getMessage("TEXT_TITLE_DEVICE_APPROVAL_P", null, locale);

                Device device = null;
                // First pass: each device is approved and named deviceName plus "_" plus its
                // sequence, e.g. "Lobby_3" for seq 3, then monitoring is reloaded.
                for (int i = 0; i < chkInfo.length; i++) {

                    deviceId = chkInfo[i];
                    device = deviceInfo.getDevice(deviceId);
                    if (calDate.equals("∞")) {
                        calDate = "";
                    }

                    Map param = new HashMap();
                    param.put("device_id", deviceId);
                    param.put("device_name", deviceName);
                    param.put("group_id", groupId);
                    param.put("current_group_id", 999999);
                    param.put("device_model_name", deviceModelName);
                    param.put("device_type", device.getDevice_type());
                    param.put("location", location);
                    param.put("is_approved", true);
                    param.put("orgGroupId", orgGroupId);
                    param.put("calDate", calDate);
                    param.put("organization", organization);

                    int seq = deviceInfo.setApprovalWithSeq(param);
                    String newDeviceName = deviceName + "_" + seq;

                    // Only a seq of -1 or more counts as approved for the NOC list; the rename
                    // request and cache update below still run for every id.
                    if (seq > -1) approvedList.add(deviceId);

                    WSCall.setPlayerRequest(deviceId, "device approval");

                    device = deviceInfo.getDeviceOperationInfo(deviceId);

                    DeviceGeneralConf info = new DeviceGeneralConf();
                    info.setDevice_id(deviceId);
                    info.setDevice_name(newDeviceName);
                    DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
                    confManager.reqSetGeneralToDevice(info, sessionId);

                    DeviceGeneralConf deviceTemp = deviceInfo.getDeviceGeneralConf(deviceId, true);
                    DBCacheUtils.setDeviceGeneralConf(deviceTemp, deviceId);

                    // monitoring에 등록
                    motMgr.connectionReload(deviceId, 1);

                    // monitoring에 등록
                    motMgr.scheduleReload(deviceId, 1);
                }

                // Second pass, run after every device is approved: deploys schedules, messages and
                // job schedules. Unlike the single-device path, these deploys are not wrapped in
                // try blocks, so one failure ends the whole call.
                for (int i = 0; i < chkInfo.length; i++) {
                    deviceId = chkInfo[i];
                    device = deviceInfo.getDevice(deviceId);

                    ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
                    ScheduleInfoEntity schEntity = motMgr.getScheduleStatus(deviceId);
                    if (schEntity != null) {
                        schInfo.deploySchedule(deviceId, schEntity.getScheduleId(), schEntity.getScheduleVersion());
                        MessageInfo msgInfo = MessageInfoImpl.getInstance();
                        msgInfo.deployMessage(deviceId, schEntity.getMessageId(), schEntity.getMessageVersion());
                    }

                    // JOB 스케줄 매핑
                    JobManager jobMgr = JobManagerImpl.getInstance();
                    jobMgr.deployJobSchedule("", device);

                    WSCall.setPlayerRequest(deviceId, "device approval");

                    try {
                        Float deviceTypeVerseion = device.getDevice_type_version();
                        String tempDeviceType = device.getDevice_type();
                        boolean isSupportStatistics = tempDeviceType.equalsIgnoreCase("iPLAYER") ||
                                tempDeviceType.equalsIgnoreCase("SPLAYER") && deviceTypeVerseion >= CommonDataConstants.ALL_DEVICE_TYPE_VERSION_ARRAY[2];

                        if (isSupportStatistics && !deviceInfo.isRequestTimeExist(deviceId) && deviceInfo.addStatRequestTimeInsertCurrent(deviceId)) {
                            logger.info("[MagicInfo_DeviceUtils][MULTI][APPROVAL] Statistics Requesttiem is Inserted deivce: " + deviceId);
                        }
                    } catch (Exception e) {
                        logger.error("", e);
                    }
                }

                DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
                // The group count rises by the full number of ids, including any whose seq was
                // below -1.
                deviceGroupInfo.addGroupTotalCount(groupId, Long.valueOf(chkInfo.length));

                // deviceId still holds the last id from the loop, so the expiration job is created
                // only for that device.
                makeExpirationJob(deviceId, calDate);

                // flag is never set to true here, so this branch always returns
                // device_approval_success.
                if (flag) {
                    message = "not_approved_some_devices";
                } else {
                    message = "device_approval_success";

                    try {
                        DevicePreconfigInfo preconfigInfo = DevicePreconfigInfoImpl.getInstance();
                        // device is the last one from the second loop, so preconfig goes only to
                        // that device.
                        preconfigInfo.deployToDevice(device);
                    } catch (Exception e) {
                        logger.error("Failed to send preconfig. " + device.getDevice_id(), e);
                    }
                }
            }

            /** Add approved devices to the NOC system if the group supports NOC **/
            if( message != null && message.equalsIgnoreCase("device_approval_success") &&
                approvedList != null && approvedList.size() > 0 && isSupportNOC())
            {
                DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();
                boolean nocGroup = nocDao.isNocSupportGroup(groupId);

                if(nocGroup)
                {
                    DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
                    nocService.thingworxCreateDevice(approvedList);
                }
            }

        }

        return message;
    }

}
