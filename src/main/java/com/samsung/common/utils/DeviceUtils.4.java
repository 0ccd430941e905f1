package com.samsung.common.utils;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.job.manager.JobManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManagerImpl;
import com.samsung.magicinfo.framework.device.log.entity.ServerLogEntity;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfo;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManager;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManagerImpl;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * Device utility methods.
 */
public class DeviceUtils {
    
    static Logger logger = LoggingManagerV2.getLogger(DeviceUtils.class);
    
    static MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
    
    
    /**
     * approveDeviceForE2E - Approve device with E2E Licensing
     */
    public static HashMap<String, String> approveDeviceForE2E(List<String> deviceIds,
            Long groupId, String deviceName, String location, String selDeviceId, Locale locale,
            String sessionId, String userId, String calDate, String organization, String ipAddress,
            String accountCode, String brandCode, String modelCd)
            throws Exception {

        
        String deviceId = "";
        String message = null;
        
        DeviceLogManagerImpl.getInstance();
        SlmLicenseManager licenseMgr = SlmLicenseManagerImpl.getInstance();
        
        
        new ServerLogEntity();
        
        
        String deviceModelName = null;

        String[] chkInfo = null;
        
        if (deviceIds != null) {
            chkInfo = deviceIds.toArray(new String[0]);
        }
        // A null locale, or one whose string form is empty, falls back to Locale.US for message
        // lookups.
        if (locale == null || locale.toString().equals("")) {
            locale = Locale.US;
        }
        DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        Long orgGroupId = groupDao.getOrgIdByGroupId(groupId);

        
        ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
        rms.setBasename("resource/messages");
        String eventType = "TEXT_TITLE_NON_APPROVAL_DEVICE_APPROVAL_P";
        
        // These lookups discard their results. They still fail if the key is missing from the
        // resource bundle.
        rms.getMessage("COM_SID_MENU", null, locale);
        rms.getMessage("COM_TV_SID_UNAPPROVED", null, locale);
        int cntRemainLicenseByDeviceType = 0;
        int nowCntApproval = 0;
        String deviceType = null;
        Float deviceTypeVersion = 1.0F;
        List<String> approvedList  = new ArrayList();
        HashMap<String, String> resultMap = new HashMap();
        
        
        // deviceType and deviceTypeVersion come from a single representative device: selDeviceId
        // if given, otherwise the first id in the list. An empty list goes straight to chkInfo[0]
        // and throws ArrayIndexOutOfBoundsException.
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
        } else if (selDeviceId != null && !selDeviceId.equals("")) {
            nowCntApproval++;
            String tmpDeviceId = selDeviceId;
            Device tmpDevice = deviceInfo.getDevice(tmpDeviceId);
            deviceType = tmpDevice.getDevice_type();
            deviceTypeVersion = tmpDevice.getDevice_type_version();
        }

        
        // A non-empty selDeviceId always takes the single-device path, even when deviceIds is also
        // supplied. The batch path below runs only when selDeviceId is null or empty.
        if (selDeviceId != null && !selDeviceId.equals("")) {
            if (selDeviceId != null && !selDeviceId.equals("")) {
                deviceId = selDeviceId;
            } else if (chkInfo != null) {
                deviceId = chkInfo[0];
            }

            Device device = deviceInfo.getDevice(deviceId);

            // When calDate equals this literal it is replaced with an empty string, so the stored
            // approval record and makeExpirationJob both receive "" instead of the literal.
            if (calDate.equals("\u221e")) {
                calDate = "";
            }

            
            Map param = new HashMap();

            param.put("device_id", deviceId);
            param.put("device_name", deviceName);
            param.put("device_type", device.getDevice_type());
            param.put("group_id", groupId);
            // current_group_id is always sent as the fixed value 999999, whatever group the device
            // is in now.
            param.put("current_group_id", 999999);
            param.put("device_model_name", deviceModelName);

            param.put("location", location);

            param.put("is_approved", true);
            param.put("calDate", calDate);
            param.put("organization", organization);
            // In the single-device path licence activation runs before setDeviceForApproval. If
            // activation throws, nothing is approved, and the exception is rethrown, so the caller
            // never receives resultMap or the entries placed in it here.
            try {
                licenseMgr.activationProcessForE2E(selDeviceId, accountCode, brandCode, modelCd, 
                        location, deviceName);
                
            } catch (Exception e) {
                resultMap.put("message", "activationProcess Fail");
                resultMap.put(deviceId, selDeviceId);
                
                throw e;
            }
            boolean result = deviceInfo.setDeviceForApproval(param);

            if (result) {
                approvedList.add(deviceId);
                
                // The general configuration is re-read from the store after approval and then
                // written to the cache, so cached readers see the approved state.
                DeviceGeneralConf deviceTemp = deviceInfo.getDeviceGeneralConf(deviceId, true);
                DBCacheUtils.setDeviceGeneralConf(deviceTemp, deviceId);
                
                motMgr.connectionReload(deviceId, 1);
                motMgr.scheduleReload(deviceId, 1);

                ScheduleInfoEntity schEntity = motMgr.getScheduleStatus(deviceId);
                // When saas.eu.enable is "TRUE", ignoring case, content and message schedules are
                // not deployed at approval time. A null or missing value counts as not enabled
                // because nvl is applied first.
                if (!StrUtils.nvl(CommonConfig.get("saas.eu.enable")).equalsIgnoreCase("TRUE")) {
                    
                    // Each deploy has its own try block, so a failed schedule deployment does not
                    // stop the message deployment, and neither one aborts the approval.
                    if (schEntity != null) {
                        try {
                            ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
                            schInfo.deploySchedule(deviceId, schEntity.getScheduleId(),
                                    schEntity.getScheduleVersion());
                        } catch (Exception e) {
                            logger.fatal(
                                    "[MagicInfo_DeviceUtils][APPROVAL] Error of mapping content schedule while approving device "
                                    + deviceId);
                        }
                        
                        try {
                            MessageInfo msgInfo = MessageInfoImpl.getInstance();
                            msgInfo.deployMessage(deviceId, schEntity.getMessageId(),
                                    schEntity.getMessageVersion());
                        } catch (Exception e) {
                            logger.fatal(
                                    "[MagicInfo_DeviceUtils][APPROVAL] Error of mapping message mschedule while approving device "
                                    + deviceId);
                        }
                    }
                }

                JobManager jobMgr = JobManagerImpl.getInstance();
                jobMgr.deployJobSchedule("", device);

                WSCall.setPlayerRequest(deviceId, "device approval");

                // The new name is pushed to the player only when it is connected right now. In the
                // batch path the push is sent without this check.
                if (motMgr.isConnected(deviceId)) {
                    DeviceGeneralConf info = new DeviceGeneralConf();

                    info.setDevice_id(deviceId);
                    info.setDevice_name(deviceName);
                    DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
                    confManager.reqSetGeneralToDevice(info, sessionId);
                }

                
                makeExpirationJob(deviceId, calDate);

                rms.getMessage("TEXT_TITLE_DEVICE_APPROVAL_P", null, locale);
                resultMap.put("message", "device_approval_success");
                
                // Failures in the statistics setup are logged and swallowed, so they never change
                // the approval result.
                try {
                    Float deviceTypeVerseion = device.getDevice_type_version();
                    // Statistics apply to every iPLAYER, and to an SPLAYER only when its type
                    // version is at least the third entry of ALL_DEVICE_TYPE_VERSION_ARRAY. The
                    // request-time row is inserted only if none exists, so calling this again does
                    // not add a second row.
                    boolean isSupportStatistics = deviceType.equalsIgnoreCase(
                            "iPLAYER")
                            || (deviceType.equalsIgnoreCase(
                            "SPLAYER") && deviceTypeVerseion >= CommonDataConstants.ALL_DEVICE_TYPE_VERSION_ARRAY[2]);

                    if (isSupportStatistics) {
                        boolean isExistRequesttime = deviceInfo.isRequestTimeExist(deviceId);

                        if (!isExistRequesttime) {

                            boolean isInsertRequesttime = deviceInfo
                                    .addStatRequestTimeInsertCurrent(deviceId);

                            if (isInsertRequesttime) {
                                logger.info(
                                        "[MagicInfo_DeviceUtils][APPROVAL] "
                                        + "Statistics Requesttiem is Inserted deivce: " + deviceId);
                            }
                        }
                    }
                } catch (Exception e) {
                    logger.error("", e);
                }
            } else {
                resultMap.put("message", "device_approval_fail");
            }
        }
        else if ((chkInfo != null) && (chkInfo.length > 0)) {
            boolean flag = false;
            rms.getMessage("TEXT_TITLE_DEVICE_APPROVAL_P", null, locale);
            
            Device device = null;

            for (int i = 0; i < chkInfo.length; i++) {
                deviceId = chkInfo[i];
                device = deviceInfo.getDevice(deviceId);

                // This branch compares calDate against a different literal than the single-device
                // branch. A match blanks calDate for this device and for every later device in the
                // loop, because the variable is reassigned.
                if (calDate.equals("\u5360\uc3d9\uc619")) {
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

                // The returned seq is appended to deviceName, so every device approved in the
                // batch gets its own name, for example "Lobby_3". Only a seq above -1 adds the
                // device to approvedList, but the later steps still run for a device whose seq is
                // -1.
                int seq = deviceInfo.setApprovalWithSeq(param);
                String newDeviceName = deviceName + "_" + seq;

                // In the batch path the approval row is written before licence activation. A
                // failed activation therefore leaves the device approved, records
                // "activationProcess Fail" under its id, sets the partial-failure flag and skips
                // the remaining per-device steps for it.
                try {
                    licenseMgr.activationProcessForE2E(deviceId, accountCode, brandCode, modelCd, 
                            location, deviceName);
                } catch (Exception e) {
                    flag = true;
                    logger.error("", e);
                    
                    resultMap.put(deviceId, "activationProcess Fail");
                    continue;
                }
                if (seq > -1) {
                    approvedList.add(deviceId);
                }
                
                WSCall.setPlayerRequest(deviceId, "device approval");
            
                device = deviceInfo.getDeviceOperationInfo(deviceId);
    
                DeviceGeneralConf info = new DeviceGeneralConf();
    
                info.setDevice_id(deviceId);
                info.setDevice_name(newDeviceName);
                DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
                confManager.reqSetGeneralToDevice(info, sessionId);
                
                DeviceGeneralConf deviceTemp = deviceInfo.getDeviceGeneralConf(deviceId, true);
                DBCacheUtils.setDeviceGeneralConf(deviceTemp, deviceId);
            
                motMgr.connectionReload(deviceId, 1);
                motMgr.scheduleReload(deviceId, 1);
            }
            
            // The second pass runs for every id in chkInfo, including ids whose activation failed
            // in the first loop, and it deploys schedules and jobs for them too. Unlike the
            // single-device path, a failure in deploySchedule or deployMessage here propagates out
            // of the method.
            for (int i = 0; i < chkInfo.length; i++) {
                deviceId = chkInfo[i];
                device = deviceInfo.getDevice(deviceId);
                
                ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
                
                ScheduleInfoEntity schEntity = motMgr.getScheduleStatus(deviceId);
                if (schEntity != null) {
                    schInfo.deploySchedule(deviceId, schEntity.getScheduleId(),
                            schEntity.getScheduleVersion());
                    
                    MessageInfo msgInfo = MessageInfoImpl.getInstance();
                    msgInfo.deployMessage(deviceId, schEntity.getMessageId(),
                            schEntity.getMessageVersion());
                }
                
                JobManager jobMgr = JobManagerImpl.getInstance();
                jobMgr.deployJobSchedule("", device);
                
                WSCall.setPlayerRequest(deviceId, "device approval");
                
                try {
                    Float deviceTypeVerseion = device.getDevice_type_version();
                    String tempDeviceType = device.getDevice_type();
                    boolean isSupportStatistics = tempDeviceType.equalsIgnoreCase(
                            "iPLAYER")
                            || (tempDeviceType.equalsIgnoreCase(
                            "SPLAYER") && deviceTypeVerseion >= CommonDataConstants.ALL_DEVICE_TYPE_VERSION_ARRAY[2]);

                    if (isSupportStatistics) {
                        boolean isExistRequesttime = deviceInfo.isRequestTimeExist(deviceId);

                        if (!isExistRequesttime) {

                            boolean isInsertRequesttime = deviceInfo
                                    .addStatRequestTimeInsertCurrent(deviceId);

                            if (isInsertRequesttime) {
                                logger.info(
                                        "[MagicInfo_DeviceUtils][MULTI][APPROVAL] "
                                        + "Statistics Requesttiem is Inserted deivce: " + deviceId);
                            }
                        }
                    }
                } catch (Exception e) {
                    logger.error("", e);
                }
            }
        
            // The group count is raised by the full batch size, not by approvedList.size(), so
            // devices that failed activation are counted as well.
            groupDao.addGroupTotalCount(groupId, Long.valueOf(chkInfo.length));

            
            // This runs once, after both loops, so it uses only the last device id in chkInfo and
            // the calDate as it stood after the last blanking.
            makeExpirationJob(deviceId, calDate);

            if (flag) {
                
                resultMap.put("message", "not_approved_some_devices");
            } else {
                
                resultMap.put("message", "device_approval_success");
            }
        }
      
        
        
        // message is never assigned in this method, so this NOC registration block does not run.
        // Any exception raised inside it is ignored.
        if(message != null && message.equalsIgnoreCase("device_approval_success")) {
            if(approvedList != null && approvedList.size() > 0) {
                try {
                    if(isSupportNOC()) {       
                        DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();
                        boolean nocGroup = nocDao.isNocSupportGroup(groupId);
                        if(nocGroup) {
                            DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
                            
                            nocService.thingworxCreateDevice(approvedList);
                        }
                    }
                    
                } catch(Exception e) {
                    // NOC device registration failures are ignored
                }           
            }
        }
        return resultMap;
    }
    
    
    /**
     * Approves a device with direct SLM licensing.
     */
    public static HashMap<String, String> approveDeviceForE2E_SLMDirect(List<String> deviceIds,
            Long groupId, String deviceName, String location, String selDeviceId, Locale locale,
            String sessionId, String userId, String calDate, String organization, String ipAddress,
            String soldToCode, String modelCd, String secorgId)
            throws Exception {

        
        String deviceId = "";
        String message = null;
        
        SlmLicenseManager licenseMgr = SlmLicenseManagerImpl.getInstance();
        
        
        
        String deviceModelName = null;

        String[] chkInfo = null;
        
        if (deviceIds != null) {
            chkInfo = deviceIds.toArray(new String[0]);
        }
        if (locale == null || locale.toString().equals("")) {
            locale = Locale.US;
        }
        DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
        DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
        groupDao.getOrgIdByGroupId(groupId);

        
        ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
        rms.setBasename("resource/messages");
        
        int nowCntApproval = 0;
        String deviceType = null;
        Float deviceTypeVersion = 1.0F;
        List<String> approvedList  = new ArrayList();
        HashMap<String, String> resultMap = new HashMap();
        
        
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
        } else if (selDeviceId != null && !selDeviceId.equals("")) {
            nowCntApproval++;
            String tmpDeviceId = selDeviceId;
            Device tmpDevice = deviceInfo.getDevice(tmpDeviceId);
            deviceType = tmpDevice.getDevice_type();
            deviceTypeVersion = tmpDevice.getDevice_type_version();
        }

        
        // Only a non-empty selDeviceId is approved here. deviceIds affects only which device
        // supplies deviceType.
        if (selDeviceId != null && !selDeviceId.equals("")) {
            if (selDeviceId != null && !selDeviceId.equals("")) {
                deviceId = selDeviceId;
            } else if (chkInfo != null) {
                deviceId = chkInfo[0];
            }

            Device device = deviceInfo.getDevice(deviceId);

            // When calDate equals this literal it is blanked before it is stored and passed to
            // makeExpirationJob.
            if (calDate.equals("\u221e")) {
                calDate = "";
            }

            
            Map param = new HashMap();

            param.put("device_id", deviceId);
            param.put("device_name", deviceName);
            param.put("device_type", device.getDevice_type());
            param.put("group_id", groupId);
            param.put("current_group_id", 999999);
            param.put("device_model_name", deviceModelName);

            param.put("location", location);

            param.put("is_approved", true);
            param.put("calDate", calDate);
            param.put("organization", organization);
            // Activation runs before the approval row is written. On failure the exception is
            // rethrown and no approval record is created.
            try {
                licenseMgr.activationProcessForE2E_SLMDirect(selDeviceId, soldToCode, modelCd, secorgId, 
                        location, deviceName);
                
            } catch (Exception e) {
                resultMap.put("message", "activationProcess Fail");
                resultMap.put(deviceId, selDeviceId);
                
                throw e;
            }
            boolean result = deviceInfo.setDeviceForApproval(param);

            if (result) {
                approvedList.add(deviceId);
                
                DeviceGeneralConf deviceTemp = deviceInfo.getDeviceGeneralConf(deviceId, true);
                DBCacheUtils.setDeviceGeneralConf(deviceTemp, deviceId);
                
                motMgr.connectionReload(deviceId, 1);
                motMgr.scheduleReload(deviceId, 1);

                ScheduleInfoEntity schEntity = motMgr.getScheduleStatus(deviceId);
                // Schedule deployment is skipped when saas.eu.enable is "TRUE", ignoring case.
                // Each deploy failure is logged and does not stop the approval.
                if (!StrUtils.nvl(CommonConfig.get("saas.eu.enable")).equalsIgnoreCase("TRUE")) {
                    
                    if (schEntity != null) {
                        try {
                            ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
                            schInfo.deploySchedule(deviceId, schEntity.getScheduleId(),
                                    schEntity.getScheduleVersion());
                        } catch (Exception e) {
                            logger.fatal(
                                    "[MagicInfo_DeviceUtils][APPROVAL] Error of mapping content schedule while approving device "
                                    + deviceId);
                        }
                        
                        try {
                            MessageInfo msgInfo = MessageInfoImpl.getInstance();
                            msgInfo.deployMessage(deviceId, schEntity.getMessageId(),
                                    schEntity.getMessageVersion());
                        } catch (Exception e) {
                            logger.fatal(
                                    "[MagicInfo_DeviceUtils][APPROVAL] Error of mapping message mschedule while approving device "
                                    + deviceId);
                        }
                    }
                }

                JobManager jobMgr = JobManagerImpl.getInstance();
                jobMgr.deployJobSchedule("", device);

                WSCall.setPlayerRequest(deviceId, "device approval");

                // The device name is sent to the player only while it is connected.
                if (motMgr.isConnected(deviceId)) {
                    DeviceGeneralConf info = new DeviceGeneralConf();

                    info.setDevice_id(deviceId);
                    info.setDevice_name(deviceName);
                    DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
                    confManager.reqSetGeneralToDevice(info, sessionId);
                }

                
                makeExpirationJob(deviceId, calDate);

                rms.getMessage("TEXT_TITLE_DEVICE_APPROVAL_P", null, locale);
                resultMap.put("message", "device_approval_success");
                
                try {
                    Float deviceTypeVerseion = device.getDevice_type_version();
                    // Statistics apply to every iPLAYER, and to an SPLAYER at or above the third
                    // version entry. The row is inserted only if none exists, and errors here are
                    // logged without changing the result.
                    boolean isSupportStatistics = deviceType.equalsIgnoreCase(
                            "iPLAYER")
                            || (deviceType.equalsIgnoreCase(
                            "SPLAYER") && deviceTypeVerseion >= CommonDataConstants.ALL_DEVICE_TYPE_VERSION_ARRAY[2]);

                    if (isSupportStatistics) {
                        boolean isExistRequesttime = deviceInfo.isRequestTimeExist(deviceId);

                        if (!isExistRequesttime) {

                            boolean isInsertRequesttime = deviceInfo
                                    .addStatRequestTimeInsertCurrent(deviceId);

                            if (isInsertRequesttime) {
                                logger.info(
                                        "[MagicInfo_DeviceUtils][APPROVAL] "
                                        + "Statistics Requesttiem is Inserted deivce: " + deviceId);
                            }
                        }
                    }
                } catch (Exception e) {
                    logger.error("", e);
                }
            } else {
                resultMap.put("message", "device_approval_fail");
            }
        }
        return resultMap;
    }

   
}
