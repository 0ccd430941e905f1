package com.samsung.magicinfo.protocol.util;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.content.manager.SessionInfo;
import com.samsung.magicinfo.framework.content.manager.SessionInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.BackupPlayEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceQrtzCheck;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceQrtzCheckInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceQrtzCheckInfoImpl;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManager;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManagerImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ClientFaultEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ErrorWarning;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.monitoring.service.MonitoringServiceActivity;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.msgqueue.monitor.BrokerMonitor;
import com.samsung.magicinfo.msgqueue.monitor.BrokerMonitorImpl;
import com.samsung.magicinfo.msgqueue.util.AMQUtil;

import java.io.IOException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Each execution uses the manager singletons held in instance fields, while the redundancy and run
 * counters below are static and so carry over from one execution to the next.
 */
public class MinutelyJob implements Job {
    Logger logger = LoggingManagerV2.getLogger(MinutelyJob.class);

    final SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();

    MonitoringManager mon = MonitoringManagerImpl.getInstance();

    ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();

    DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();

    DeviceInfo deviceDao = DeviceInfoImpl.getInstance();

    UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();

    /**
     * Read once when the job object is built; execute gates all backup play on it, while the
     * backup routines read isRedundancyEnable again for each group.
     */
    boolean isBackupPlayEnable = serverSetupDao.isRedundancyEnable();

    //Required Redundancy Ready Count (5 Minute)
    final static int REDUNDANCY_START_CNT = 5;
    //Redundancy Mode Status Flag
    static boolean redundancyStartFlag = false;
    // Minutely Job Run Count for Redundancy Start
    static int redundancyReadyCnt = 0;
    // Current Redundancy Group Count
    static int redundancyGroupCnt = 0;
    // Minutely Job Run Count for Device Error / Warning
    static int runningCount = 0;
    // Device Error Recovered Count (1 hour)
    static final int DEVICE_ERROR_RECOVERED_MINUTES = 60;
    // Device Warning Recovered Count (10 minutes)
    static final int DEVICE_WARNING_RECOVERED_MINUTES = 10;

    /*
     * (non-Javadoc)
     *
     * @see
     * org.quartz.Job#execute(org.quartz.JobExecutionContext)
     */
    @Override
    public void execute(JobExecutionContext context) throws JobExecutionException {
        // Steps run in this fixed order. Postboot, the error check and runBackupPlay are wrapped
        // here, and the other steps catch their own checked exceptions, so a checked failure in
        // one step is logged and the later steps still run.
        logger.info("[MagicInfo_MinutelyJob][QRTZ LOG START] Minutely Job Start");

        // Expired session rows are removed first on every run.
        sessionStatus();

        //get device uuid to send postboot.
        try {
            // Exceptions other than SQLException escape enqueueForPostboot and are logged here.
            enqueueForPostboot();
        } catch (Exception e1) {
            logger.error("", e1);
        }

        // Check Device Error / Warning List
        try {
            // runningCount is static and pre-incremented, so the check runs on every fifth
            // execution: runs 1 to 4 raise it to 4, run 5 brings it to 5, resets it to 0 and
            // checks.
            if (++runningCount >= 5) {
                runningCount = 0;
                checkDeviceErrorWarning();
            }
        } catch (Exception e) {
            logger.error("", e);
        }

        //Connect, Backup Player
        if (isBackupPlayEnable) {
            // When waiting MO is going to set down timestamp, if the backup player is disconnected, result set down block.
            // when connect, check if player has waiting Mo and if so then send it.
            sendWaitingMoWhenBackupPlayerConnected();
            // Waiting records are drained before this run's changes are processed, so
            // sendWaitingMoWhenBackupPlayerConnected sees redundancyStartFlag as the previous run
            // left it, and runBackupPlay then updates that flag.
            try {
                runBackupPlay();
            } catch (SQLException e) {
                logger.error("", e);
            }
        }
        // Runs whether or not backup play is enabled.
        checkPlayingDefaultContent();
        //for fail-over
        checkActiveMQ();
    }

    private void checkActiveMQ() {
        // Nothing is checked when ActiveMQ is not in use, and nothing more is done while AMQUtil
        // reports the broker alive.
        if (!AMQUtil.useAMQ()) {
            return;
        }

        if (AMQUtil.isAlive()) {
            return;
        }

        try {
            // Only when the broker looks down is the broker monitor asked for its own liveness
            // check; an IOException from it is logged and the job ends normally.
            BrokerMonitor brokerMonitor = BrokerMonitorImpl.getInstance();
            brokerMonitor.isAlive();
        } catch (IOException e) {
            logger.error("", e);
        }
    }

    /*
     * Delete expired session data
     */
    private void sessionStatus() {
        SessionInfo sessionInfo = SessionInfoImpl.getInstance();
        sessionInfo.deleteExpiredSessionData();
    }

    // send postboot
    private void enqueueForPostboot() throws Exception {
        // Each device listed for postboot gets a postboot request, then its check row is stamped
        // with the send time and check_status 1 and written back, whatever sendPostboot returned;
        // the result is only logged.
        DeviceQrtzCheckInfo deviceQrtz = DeviceQrtzCheckInfoImpl.getInstance();
        try {
            List<DeviceQrtzCheck> deviceList = deviceQrtz.getDeviceListForPostboot();
            if (deviceList != null && deviceList.size() > 0) {
                for (int i = 0; i < deviceList.size(); i++) {
                    DeviceQrtzCheck tmpCheck = deviceList.get(i);
                    logger.info("[MagicInfo_MinutelyJob][PostBoot][" + tmpCheck.getDevice_id() + "] start to send.");
                    Boolean result = DeviceUtils.sendPostboot(tmpCheck.getDevice_id());
                    // The timestamp is taken after sendPostboot returns, so qrtz_regist_time marks
                    // when the request finished.
                    Timestamp sendingTime = new Timestamp(System.currentTimeMillis());
                    tmpCheck.setQrtz_regist_time(sendingTime);
                    tmpCheck.setCheck_status(1);
                    deviceQrtz.updateDeviceQrtzCheckInfo(tmpCheck);
                    logger.info("[MagicInfo_MinutelyJob][PostBoot][" + tmpCheck.getDevice_id() + "] send PostBoot(result : " + result + "). sending time: " + sendingTime + ", updateTime : " + tmpCheck.getUpdate_time());
                }
            }
            // Over-time rows are purged on every run, even when no device needed a postboot.
            boolean delete = deviceQrtz.deleteDevicesOverTime();
            if (delete) {
                logger.info("[MagicInfo_MinutelyJob][PostBoot][SUCCESS] Delete over time postboot list successfully.");
            }
        } catch (SQLException e) {
            // Only SQLException is handled here; any other exception reaches execute.
            logger.error("", e);
        }
    }

    // Connect, Backup Player
    // When waiting MO is going to set down timestamp, if the backup player is disconnected, result set down block.
    // when connect, check if player has waiting Mo and if so then send it.
    /**
     * Send Waiting MO When BackupPlayer is Connected
     */
    private void sendWaitingMoWhenBackupPlayerConnected() {
        // Draining happens only after redundancy has started; until then the queues are left for
        // later runs. For each redundancy group that has a type and at least one backup player,
        // every connected backup player gets its waiting records sent through sendWaitingMO,
        // together with the group's sync setting and the player's busy level and waiting count as
        // read from getBackupPlayers.
        try {
            // Get Backup Group List
            List<Map<String, Long>> backupGroupList = groupDao.getRedundancyGroups();
            // An empty group list skips all work.
            int backupGroupListSize = backupGroupList.size();

            //if redundancy groups exist and redundancy has started.
            if (backupGroupListSize != 0 && redundancyStartFlag) {
                for (int i = 0; i < backupGroupListSize; i++) {
                    // Get a group ID
                    Long backupGroupId = backupGroupList.get(i).get("group_id");

                    // Is redundancy enabled?
                    boolean redundancyEnabled = serverSetupDao.isRedundancyEnable();

                    // redundancy is enabled
                    if (redundancyEnabled) {
                        // Checks the type of device group
                        List<String> grouptype = groupDao.getGroupType(backupGroupId.intValue());

                        // Non-use group
                        if (grouptype.isEmpty()) {
                            // Groups without a type are skipped, as the type decides how
                            // sendWaitingMO classifies records.
                            logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY] Device Group is Empty backupGroupId: " + backupGroupId);
                            continue;
                        }

                        // group is used
                        String tempGroupType = grouptype.get(0);

                        // Get Backup Player List
                        List<BackupPlayEntity> backupDeviceList = deviceDao.getBackupPlayers(backupGroupId);

                        // Non-use backup plays
                        logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY] backupGroupId: " + backupGroupId);
                        // A group with no backup players has nothing to drain.
                        if (backupDeviceList == null || backupDeviceList.size() == 0) {
                            continue;
                        }

                        // for get device connection status
                        String tempBackupPlayerId = null;

                        // Get Backup Player's Size in the Group
                        int backupDeviceListSize = backupDeviceList.size();

                        // if exist backup players
                        if (backupDeviceListSize > 0) {
                            // Get Backup Player Information
                            for (int j = 0; j < backupDeviceListSize; j++) {
                                tempBackupPlayerId = backupDeviceList.get(j).getBackup_device_id();
                                int busyLevel = backupDeviceList.get(j).getBusy_level();
                                int waitingMocount = backupDeviceList.get(j).getWaiting_mo_count();

                                // Check a backup player connection status
                                boolean isRedundancyDeviceConnected = isDeviceConnected(tempBackupPlayerId);

                                // A disconnected backup player keeps its queue; a later run
                                // retries it once it is connected.
                                if (isRedundancyDeviceConnected) {
                                    boolean isSync = isSyncScheduleMapped(backupGroupId);
                                    // Send Waiting MO If this player is connected.
                                    sendWaitingMO(tempBackupPlayerId, isSync, busyLevel, waitingMocount, tempGroupType);
                                    logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY - Backup Player is Connected ] Send Waiting MO BackupPlayerId: " + tempBackupPlayerId);
                                }
                            }
                        }
                    }
                }
            }
        } catch (SQLException e) {
            logger.error("", e);
        }
    }

    /**
     * True only when the group's schedule reports use_sync "Y" in any letter case; null or any
     * other value means no sync play.
     */
    private boolean isSyncScheduleMapped(Long backupGroupId) throws SQLException {
        boolean isSync = false;
        ScheduleAdminInfo scheduleInfo = ScheduleAdminInfoImpl.getInstance();
        String tempUseSync = scheduleInfo.getUseSyncByDeviceGroupId(backupGroupId);
        // if using sync
        if (tempUseSync != null && tempUseSync.equalsIgnoreCase("Y")) {
            isSync = true;
        }
        return isSync;
    }

    /**
     * Asks the monitoring manager whether the device is connected at this moment.
     */
    private boolean isDeviceConnected(String deviceId) {
        boolean isConnected = false;
        MonitoringManager checkRedundancy = MonitoringManagerImpl.getInstance();
        isConnected = checkRedundancy.isConnected(deviceId);
        return isConnected;
    }

    // perform Redundancy backup playback
    /**
     * Check if BackupPlay can be started based on the redundancy group count
     *
     * @param backupGroupListSize
     */
    private void checkIfBackupPlayAvailable(int backupGroupListSize) {
        // if redundancy is started
        if (redundancyStartFlag) {
            // A drop in the group count since the last call stops backup play and restarts the
            // wait part way: readyCnt is set to 2 and the post-increment in the log makes it 3, so
            // the next three not-started calls take it to 4, 5 and 6, and at 6 the flag turns on
            // again. A rise in the count does not stop it.
            if (redundancyGroupCnt > backupGroupListSize) {
                redundancyStartFlag = false;
                redundancyReadyCnt = 2;
                logger.info("[MagicInfo_MinutelyJob] REDUNDANCY_:RedundancyGroup Changed. Wait Redundancy Ready to Start......cnt=" + redundancyReadyCnt++);
            }
        } else {
            // From a cold start the counter goes from 0 to 1 on the first call and first exceeds
            // REDUNDANCY_START_CNT on the sixth call, when it becomes 6; the increment sits inside
            // the log call and happens even when there are no groups.
            logger.info("[MagicInfo_MinutelyJob] REDUNDANCY_:Redundancy Ready to Start......cnt=" + redundancyReadyCnt++);
            if (redundancyReadyCnt > REDUNDANCY_START_CNT) {
                redundancyStartFlag = true;
            }
        }

        // The group count is stored after the check, so the comparison above always uses the count
        // from the previous call.
        if (redundancyGroupCnt != backupGroupListSize) {
            redundancyGroupCnt = backupGroupListSize;
        }
    }

    /**
     * Perform Backup Play
     *
     * @throws SQLException
     */
    private void runBackupPlay() throws SQLException {
        // The redundancy groups are fetched and the readiness state is updated with their count
        // first; with no groups, or while still waiting to start, nothing else happens this run.
        List<Map<String, Long>> backupGroupList = groupDao.getRedundancyGroups();

        int backupGroupListSize = backupGroupList.size();

        checkIfBackupPlayAvailable(backupGroupListSize);

        // Backup group does not exist
        if (backupGroupList.isEmpty()) {
            return;
        }

        if (!redundancyStartFlag) {
            return;
        }

        // One monitoring manager serves all connection-change and connection queries in this run.
        MonitoringManager checkRedundancy = MonitoringManagerImpl.getInstance();

        // if redundancy is started
        if (backupGroupListSize > 0) {

            for (int i = 0; i < backupGroupListSize; i++) {

                // Get a group ID
                Long backupGroupId = backupGroupList.get(i).get("group_id");

                String orgName = groupDao.getOrgNameByGroupId(backupGroupId);

                userGroupDao.getOrgGroupIdByName(orgName);

                // Is redundancy enabled?
                boolean redundancyEnabled = serverSetupDao.isRedundancyEnable();

                // The enable setting is read again for each group, in addition to the
                // isBackupPlayEnable gate in execute.
                if (redundancyEnabled) {
                    // Checks the type of device group
                    List<String> grouptype = groupDao.getGroupType(backupGroupId.intValue());

                    // Non-use group
                    if (grouptype.isEmpty()) {
                        // A group with no type is skipped, since the type is needed to tell
                        // iPLAYER groups from the rest.
                        logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY] Device Group is Empty backupGroupId: " + backupGroupId);
                        continue;
                    }
                    // group is used
                    String tempGroupType = grouptype.get(0);

                    // Get Backup Player List
                    List<BackupPlayEntity> backupDeviceList = deviceDao.getBackupPlayers(backupGroupId);

                    logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY] backupGroupId: " + backupGroupId);

                    // A SQLException for one group is logged and the loop goes on with the next
                    // group.
                    try {
                        // Each target player of the group is examined for a change of its
                        // connection status.
                        List<BackupPlayEntity> backupTargetDeviceList = deviceDao.getBackupTargetPlayers(backupGroupId);
                        int backupTargetDeviceListSize = backupTargetDeviceList.size();
                        if (backupTargetDeviceList != null && backupTargetDeviceListSize > 0) {
                            for (int j = 0; j < backupTargetDeviceListSize; j++) {
                                //Connection Status 0:Disconnected, 1:Connected. There is no value if there is no changed.
                                int connChangeStatus = 0;
                                //InputSource Status (Tag: Backup)
                                int inputSourceChangeStatus = 0;
                                String tempTargetDeviceId = null;

                                tempTargetDeviceId = backupTargetDeviceList.get(j).getDevice_id();

                                //Get connection status change
                                connChangeStatus = checkRedundancy.getChangeConnStatus(tempTargetDeviceId);

                                // InputSource Status (Tag: Backup)
                                inputSourceChangeStatus = -1;
                                // Because inputSourceChangeStatus is set to -1 just above, both
                                // flags reduce to connChangeStatus >= 0 for their group type, so a
                                // target is processed only when getChangeConnStatus returns 0 or
                                // more.
                                boolean isSplayGroupStatusChanged = !tempGroupType.equalsIgnoreCase("iPLAYER") && ((connChangeStatus >= 0));
                                boolean isIplayerGroupStatusChanged = tempGroupType.equalsIgnoreCase("iPLAYER") && ((connChangeStatus >= 0) || (inputSourceChangeStatus > 0));

                                // Skip if there is no change
                                if (isSplayGroupStatusChanged || isIplayerGroupStatusChanged) {
                                    // With inputSourceChangeStatus at -1, the input status field
                                    // of the record stays empty.
                                    String tempInputSourceChangeStatus = null;
                                    // Update Input Source  if a target player has been disconnected
                                    if (inputSourceChangeStatus > 0) {
                                        tempInputSourceChangeStatus = Integer.toString(inputSourceChangeStatus);
                                    } else {
                                        tempInputSourceChangeStatus = "";
                                    }

                                    // The connection field is "1" for connected and "0" for
                                    // disconnected, matching the meaning noted for
                                    // connChangeStatus.
                                    String tempConnChangeStatus = "";
                                    if (connChangeStatus == 1) {
                                        tempConnChangeStatus = "1";
                                    } else if (connChangeStatus == 0) {
                                        tempConnChangeStatus = "0";
                                    } else if (connChangeStatus == -2) {
                                        tempConnChangeStatus = "";
                                        tempInputSourceChangeStatus = "";
                                    }

                                    logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY] CONNECTION: " + tempConnChangeStatus + " INPUTSOURCE: " + tempInputSourceChangeStatus);

                                    String tempTagValue = null;
                                    String tagValueList = "";
                                    List<Map<String, String>> tagList = null;
                                    // Get Target's tag values
                                    TagInfo tagDao = TagInfoImpl.getInstance();
                                    // Target tags are joined with ":": tags A and B give "A:B",
                                    // and no tags give an empty string.
                                    tagList = tagDao.getTagValueListByDeviceId(tempTargetDeviceId);
                                    int tagListSize = tagList.size();
                                    for (int k = 0; k < tagListSize; k++) {
                                        tempTagValue = tagList.get(k).get("tag_value");
                                        tagValueList += tempTagValue;
                                        if (k < tagList.size() - 1) {
                                            tagValueList += ":";
                                        }
                                    }

                                    // Get backup player id (when changed by Target)
                                    String tempBackupPlayerId = backupTargetDeviceList.get(j).getBackup_device_id();
                                    // When no backup player is assigned to the target, the group's
                                    // first backup player is chosen. If it is offline and more
                                    // players are listed, the first online player after it is
                                    // taken instead; if none is online, the first one stays
                                    // chosen. A group with no backup players skips this target.
                                    if (tempBackupPlayerId == null || tempBackupPlayerId.equalsIgnoreCase("")) {
                                        backupDeviceList = deviceDao.getBackupPlayers(backupGroupId);
                                        if (backupDeviceList == null || backupDeviceList.isEmpty()) {
                                            continue;
                                        }
                                        // get first player is backup player
                                        tempBackupPlayerId = backupDeviceList.get(0).getBackup_device_id();

                                        // Choose Backup Player (check Device Connection Status)
                                        boolean isBackupPlayerConnected = isDeviceConnected(tempBackupPlayerId);
                                        // if first player(target player) is disconnected, check another connect backup player.
                                        if (!isBackupPlayerConnected && backupDeviceList.size() > 1) {
                                            for (int k = 1; k < backupDeviceList.size(); k++) {
                                                // get connection status
                                                isBackupPlayerConnected = checkRedundancy.isConnected(backupDeviceList.get(k).getBackup_device_id());
                                                // if player(target player) is connected replaced other player id.
                                                if (isBackupPlayerConnected) {
                                                    tempBackupPlayerId = backupDeviceList.get(k).getBackup_device_id();
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // For targets flagged own_content, the backup player's tags
                                    // are appended, each with a leading ":": target tags "A:B" and
                                    // backup tag C give "A:B:C", and no target tags give ":C".
                                    if (backupTargetDeviceList.get(j).getOwn_content()) {
                                        tagList = tagDao.getTagValueListByDeviceId(tempBackupPlayerId);
                                        if (tagList != null && tagList.size() > 0) {
                                            for (int k = 0; k < tagList.size(); k++) {
                                                if (k < tagList.size()) {
                                                    tagValueList += ":";
                                                }
                                                tempTagValue = tagList.get(k).get("tag_value");
                                                tagValueList += tempTagValue;
                                            }
                                        }
                                    }

                                    // Get IP by device id
                                    Device device = deviceDao.getDeviceMinInfo(tempTargetDeviceId);
                                    // The record carries the target's stored IP address in its
                                    // second field.
                                    String deviceIp = device.getIp_address();

                                    // change Info Type( 1: add mo, -1: delete mo )
                                    int changeInfoType = -1;

                                    // Set Change Info Value ('deviceid;ip;connectionstatus;inputstatus;tagValueList')
                                    String ChangeInfoValue = tempTargetDeviceId + ";" + deviceIp + ";" + tempConnChangeStatus + ";" + tempInputSourceChangeStatus + ";" + tagValueList.toString();

                                    // A disconnected target D1 tagged A and B yields a record like
                                    // "D1;ip;0;;A:B"; sendBackupMO, insertWaitingMO and
                                    // checkOffset all read its fields by position after splitting
                                    // on ";".
                                    logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY - Target Device's CHANGE INFO] GroupId: " + backupGroupId + " ChangeInfoValue:" + ChangeInfoValue + " BackupDeviceId: " + tempBackupPlayerId);

                                    // if connection status had changed in Target player and is not connected.
                                    if (!tempConnChangeStatus.equalsIgnoreCase("1") && tempConnChangeStatus.equalsIgnoreCase("0")) {
                                        changeInfoType = 1;
                                    } else if (tempGroupType.equalsIgnoreCase("iPLAYER")) {
                                        boolean isRecovery = tempInputSourceChangeStatus.equalsIgnoreCase("32") || tempInputSourceChangeStatus.equalsIgnoreCase("80");
                                        if (!isRecovery) {
                                            changeInfoType = 1;
                                        }
                                    }

                                    // Check whether the backup player of a changed player is online.
                                    boolean tempIsBackupPlayerConnected = isDeviceConnected(tempBackupPlayerId);
                                    // if the backup player is connected
                                    if (tempIsBackupPlayerConnected) {
                                        // when using sync play
                                        boolean isSync = isSyncScheduleMapped(backupGroupId);
                                        // Under sync play, an idle backup player gets the record
                                        // at once; idle means busy level 0 or no backup row found.
                                        // A busy player has the record queued instead.
                                        if (isSync) {
                                            int tempBusyLevel = 0;
                                            BackupPlayEntity backupDevice = deviceDao.getBackupPlayerByDeviceId(tempBackupPlayerId);
                                            if (backupDevice != null) {
                                                tempBusyLevel = backupDevice.getBusy_level();
                                            }
                                            logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY - Using Sync Play] GroupId: " + backupGroupId + " BackupPlayerID: " + tempBackupPlayerId + " BackupPlayer'sBusyLevle: " + tempBusyLevel + " TargetDeviceID: " + tempTargetDeviceId);
                                            // if busylevel is 0 ==> Backup Play
                                            if (tempBusyLevel == 0) {
                                                sendBackupMO(tempBackupPlayerId, ChangeInfoValue, changeInfoType);
                                                // if busy level is not 0 ==> Set Info in DB and send later
                                            } else {
                                                // The queue write passes the target's assigned
                                                // backup id, not the player chosen above; when that
                                                // id is empty, insertWaitingMO picks the player
                                                // itself.
                                                insertWaitingMO(backupTargetDeviceList.get(j).getBackup_device_id(), ChangeInfoValue, backupGroupId, changeInfoType, tempTargetDeviceId, tempGroupType);
                                            }
                                            // not using sync play
                                        } else {
                                            // send the MO of changed player
                                            sendBackupMO(tempBackupPlayerId, ChangeInfoValue, changeInfoType);
                                        }
                                        // if the backup player is disconnected
                                    } else {
                                        // Insert Waiting data from changed target player
                                        insertWaitingMO(backupTargetDeviceList.get(j).getBackup_device_id(), ChangeInfoValue, backupGroupId, changeInfoType, tempTargetDeviceId, tempGroupType);
                                    }
                                }
                            }
                        }
                    } catch (SQLException e) {
                        logger.error("", e);
                    }
                }
            }

            // Same readiness rule as checkIfBackupPlayAvailable, applied after all groups are
            // processed.
            if (redundancyStartFlag) {
                if (redundancyGroupCnt > backupGroupListSize) {
                    redundancyStartFlag = false;
                    redundancyReadyCnt = 2;
                    logger.info("[MagicInfo_MinutelyJob] REDUNDANCY_:RedundancyGroup Changed. Wait Redundancy Ready to Start......cnt=" + redundancyReadyCnt++);
                }
            } else {
                logger.info("[MagicInfo_MinutelyJob] REDUNDANCY_:Redundancy Ready to Start......cnt=" + redundancyReadyCnt++);
                if (redundancyReadyCnt > REDUNDANCY_START_CNT) {
                    redundancyStartFlag = true;
                }
            }

            if (redundancyGroupCnt != backupGroupListSize) {
                redundancyGroupCnt = backupGroupListSize;
            }
        }
    }

    /**
     * Sends the queued records held for one backup player. The queue is one string of records,
     * each ending in "@", such as "D1;ip;0;;A@D2;ip;0;;B@", which splits into the D1 and D2
     * records because String.split drops the trailing empty piece. Under sync play every record is
     * sent with delta -1 and removed from the stored queue one at a time; then, if busy level was
     * 0, one record is sent with delta 1. Without sync play, each record's delta depends on its
     * content, and the queue and count are cleared afterwards.
     */
    private void sendWaitingMO(String backupDeviceId, boolean isSync, int currentBusyLevel, int waitingMocount, String tempGroupType) throws SQLException {
        String[] backupChageInfovalueArray = null;
        String backupChangeInfoValue = null;
        String updateChageInfoValue = null;
        // Send Waiting MO
        String tempChagneValue = null;
        int backupChangeInfoSize = 0;
        backupChangeInfoValue = deviceDao.getDeviceWaitingMo(backupDeviceId);

        // An absent or empty queue means nothing is sent and nothing is written.
        if (backupChangeInfoValue == null || backupChangeInfoValue.isEmpty()) {
            return;
        }
        if (backupChangeInfoValue != null && !backupChangeInfoValue.equals("")) {
            // Divide string by (@)
            backupChageInfovalueArray = backupChangeInfoValue.split("@");
            backupChangeInfoSize = backupChageInfovalueArray.length;
        }
        if (isSync) {
            //if waiting mo on the target device exist. send all waiting MO on changed backup player
            for (int i = 0; i < backupChangeInfoSize; i++) {
                if (backupChageInfovalueArray != null) {
                    tempChagneValue = backupChageInfovalueArray[i];
                } else {
                    tempChagneValue = backupChangeInfoValue;
                }
                if (tempChagneValue == null || tempChagneValue.equalsIgnoreCase("")) {
                    continue;
                }

                sendBackupMO(backupDeviceId, tempChagneValue, -1);
                // The replacement is made against the queue left by the previous pass, so each
                // write drops every entry sent so far.
                updateChageInfoValue = (updateChageInfoValue == null ? backupChangeInfoValue : updateChageInfoValue).replace(tempChagneValue + "@", "");
                logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY - Send All Recovery Waiting MO] moValue: " + tempChagneValue + " backupPlayerID: " + backupDeviceId);

                // Removing the last record can leave a lone "@", which is stored as empty instead.
                if (updateChageInfoValue.equals("@")) {
                    updateChageInfoValue = "";
                }
                //update the waiting mo when play the waiting mo.
                deviceDao.setDeviceWaitingMo(backupDeviceId, ".MO.DEVICE_CONF.PROCESS.CONN_STATUS", updateChageInfoValue);
                logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY - All Recovery Waiting MO]  Update Waiting MO moValue: " + updateChageInfoValue + " backupPlayerID: " + backupDeviceId);
            }

            //if current busy level is 0, send one waiting mo.
            if (currentBusyLevel == 0) {
                // This step works from backupChangeInfoValue as first read, not the queue the loop
                // above wrote: with "X@Y@" it sends X with delta 1, stores "Y@" over the loop's
                // result, and lowers the waiting count by one.
                String[] backupChageInfovalueArray2 = null;

                if (backupChangeInfoValue != null && !backupChangeInfoValue.equalsIgnoreCase("")) {
                    // Divide string by (@)
                    backupChageInfovalueArray2 = backupChangeInfoValue.split("@");
                    tempChagneValue = backupChageInfovalueArray2[0];
                    sendBackupMO(backupDeviceId, tempChagneValue, 1);

                    updateChageInfoValue = backupChangeInfoValue.replace(tempChagneValue + "@", "");
                    logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY - Send Waiting MO] moValue: " + tempChagneValue + " backupPlayerID: " + backupDeviceId);

                    // waitingMocount is the value the caller passed in, so the new count is one
                    // less than what getBackupPlayers reported, never below 0.
                    int tempWaitingCnt = waitingMocount - 1;
                    if (tempWaitingCnt < 0) {
                        tempWaitingCnt = 0;
                    }
                    deviceDao.setWaitingMoCount(tempWaitingCnt, backupDeviceId);

                    if (updateChageInfoValue.equalsIgnoreCase("@")) {
                        updateChageInfoValue = "";
                    }
                    //update the waiting mo when play the waiting mo.
                    deviceDao.setDeviceWaitingMo(backupDeviceId, ".MO.DEVICE_CONF.PROCESS.CONN_STATUS", updateChageInfoValue);
                    logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY - Update Waiting MO] moValue: " + updateChageInfoValue + " backupPlayerID: " + backupDeviceId);
                }
            }
            //send all retained MO.
        } else {
            // For non-sync groups, a non-iPLAYER record containing ";1;" releases the backup
            // player with -1. An iPLAYER record does so on ";1;", or on ";32;" unless it also
            // contains "0;32;". Anything else takes the player with 1. For example, "D1;ip;1;;A"
            // gives -1 and "D1;ip;0;;A" gives 1.
            try {
                for (int i = 0; i < backupChangeInfoSize; i++) {
                    if (backupChageInfovalueArray != null) {
                        tempChagneValue = backupChageInfovalueArray[i];
                    } else {
                        tempChagneValue = backupChangeInfoValue;
                    }
                    //Waiting Mo processing for general group (Non-iPlayer)
                    if (!tempGroupType.equalsIgnoreCase("iPLAYER") && tempChagneValue.contains(";1;")) {
                        sendBackupMO(backupDeviceId, tempChagneValue, -1);
                        // Waiting Mo processing for iPlayer group
                    } else if (tempGroupType.equalsIgnoreCase("iPLAYER") && (tempChagneValue.contains(";1;") || (tempChagneValue.contains(";32;") && !tempChagneValue.contains("0;32;")))) {
                        sendBackupMO(backupDeviceId, tempChagneValue, -1);
                    } else {
                        sendBackupMO(backupDeviceId, tempChagneValue, 1);
                    }
                }

                // sendBackupMO logs its own failures, so the queue is set to null and the count to
                // 0 after the loop in every case.
                deviceDao.setDeviceWaitingMo(backupDeviceId, ".MO.DEVICE_CONF.PROCESS.CONN_STATUS", null);
                deviceDao.setWaitingMoCount(0, backupDeviceId);

                logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY - Send Waiting MO] Not Sync - Send all waiting MO");
            } catch (Exception e) {
                logger.error("", e);
            }
        }
    }

    /**
     * Pushes one change record to a backup player as the CONN_STATUS MO, then updates the
     * bookkeeping. The new busy level is the stored level plus busylevelUpdate, floored at 0: 1
     * plus -1 gives 0, and 0 plus -1 stays 0. In AUTOMATE mode, the target named in the record's
     * first field is mapped to this player when the delta is 1 or more and unmapped otherwise. An
     * exception is logged and skips every step after the one that threw.
     */
    private void sendBackupMO(String backupDeviceId, String tempChagneValue, int busylevelUpdate) {
        DeviceConfManager deviceConfManager = DeviceConfManagerImpl.getInstance();
        int updateBusy_level = 0;
        String backupMode = null;

        try {
            deviceConfManager.reqSetDeviceConnStatus(backupDeviceId, ".MO.DEVICE_CONF.PROCESS.CONN_STATUS", tempChagneValue);
            logger.error("[MagicInfo_MinutelyJob][BACKUP PLAY - sendBackupMO]  BACKUP PLAYER is CONNECTED! " +
                    "- send MO MO.DEVICE_CONF.PROCESS.CONN_STATUS -- backupDeviceId: " + backupDeviceId + " busylevelUpdate: " + busylevelUpdate);

            //Check Backup Mode
            BackupPlayEntity backupDeviceList = deviceDao.getBackupPlayerByDeviceId(backupDeviceId);

            // Backup mode and busy level are read fresh from the database after the send, not
            // taken from the caller.
            backupMode = backupDeviceList.getBackup_mode();

            updateBusy_level = backupDeviceList.getBusy_level() + busylevelUpdate;
            if (updateBusy_level < 0) {  //busy_level is under 0, update 0
                updateBusy_level = 0;
            }

            //if backup mode is auto, mapping between targetdevice and backup player.
            if (backupMode.equalsIgnoreCase("AUTOMATE")) {
                // The target id is the first ";"-separated field of the record.
                String[] tempChagneValueArray = tempChagneValue.split(";");

                if (busylevelUpdate < 1) {  //if busy level is not increased, clear the mapping
                    deviceDao.setBackupDevice(null, tempChagneValueArray[0]);
                    //Mapping NULL value to target device, in DB
                    logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY : AUTOMATE MODE- Update Target Device's Backup Player Mapping] backupDeviceID: NULL targetDeviceId: " + tempChagneValueArray[0]);
                } else {
                    deviceDao.setBackupDevice(backupDeviceId, tempChagneValueArray[0]);
                    logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY : AUTOMATE MODE- Update Target Device's Backup Player Mapping] targetDeviceId: " + tempChagneValueArray[0] + " backupDeviceID: " + backupDeviceId);
                }
            }

            deviceDao.setBackupBusyLevel(updateBusy_level, backupDeviceId);
            logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY - sendBackupMO - Update Busy Level] busy_level: " + updateBusy_level + " BackupPlayID: " + backupDeviceId);

        } catch (Exception e) {
            logger.error("", e);
        }
    }

    /**
     * Queues a record for a backup player that cannot take it now, and keeps the player's waiting
     * count and target mapping in step. A negative changeInfoType is treated as 0, so queuing
     * alone never lowers the count; only a cancellation found by checkOffset lowers it, by one.
     */
    private void insertWaitingMO(String backupPlayerId, String ChangeInfoValue, Long groupId, int changeInfoType, String targetDeviceId, String tempGroupType) {
        String backupPlayerID = null;
        String preWaitingMO = null;
        String backupMode = null;
        String waitingMoValue = ChangeInfoValue;
        int preWaitigMoCount = 0;
        int changeInfovalue = 0;

        int tempchangeInfoType = changeInfoType;
        if (tempchangeInfoType < 0) {
            tempchangeInfoType = 0;
        }

        try {
            // if targetPlayer had backup player, get busylevel, waitingmocount from backup player id.
            if (backupPlayerId != null && !backupPlayerId.equalsIgnoreCase("")) {
                BackupPlayEntity backupDevice = deviceDao.getBackupPlayerByDeviceId(backupPlayerId);
                backupPlayerID = backupPlayerId;
                backupMode = backupDevice.getBackup_mode();
                preWaitigMoCount = backupDevice.getWaiting_mo_count();
                // if target player did not assign any backup player
            } else {
                //get first backup player.
                List<BackupPlayEntity> backupDevice = deviceDao.getBackupPlayerByWaitingMoCount(groupId);
                backupPlayerID = backupDevice.get(0).getBackup_device_id();
                backupMode = backupDevice.get(0).getBackup_mode();
                preWaitigMoCount = backupDevice.get(0).getWaiting_mo_count();
            }
            //get waiting mo
            preWaitingMO = deviceDao.getDeviceWaitingMo(backupPlayerID);

            //going to merge previous waiting mo, you have to check validate waiting mo, those are duplicated, or not.
            if (preWaitingMO == null || preWaitingMO.equals("")) {
                // An empty queue starts with this record plus its "@" terminator, and the count
                // rises by the clamped type, 0 or 1.
                changeInfovalue = tempchangeInfoType;
                waitingMoValue = ChangeInfoValue + "@";
            } else if (preWaitingMO.length() == 0) {
            } else {
                // A non-null result from checkOffset is the queue with the cancelled record
                // removed, and it lowers the count by 1. Null means nothing was cancelled, so the
                // new record is appended. Example: queue "D1;ip;0;;A@" with count 1 and new record
                // "D1;ip;1;;A" cancel out, leaving an empty queue and count 0.
                String resultOffset = checkOffset(preWaitingMO, ChangeInfoValue, targetDeviceId, tempGroupType, backupPlayerID);

                // calculate mo waiting count for last result of offset check.
                if (resultOffset != null) {
                    changeInfovalue = -1;
                    waitingMoValue = resultOffset;
                    // not offset - previous waiting mo concatenate present waiting mo.
                } else {
                    changeInfovalue = tempchangeInfoType;
                    waitingMoValue = preWaitingMO + ChangeInfoValue + "@";
                }
            }
            // A queue reduced to a bare "@" is stored as empty.
            if (waitingMoValue.equals("@")) {
                waitingMoValue = "";
            }

            // Save the Waiting MO and Change Information
            deviceDao.setDeviceWaitingMo(backupPlayerID, ".MO.DEVICE_CONF.PROCESS.CONN_STATUS", waitingMoValue);

            logger.error("[MagicInfo_MinutelyJob][BACKUP PLAY - Insert Waiting MO ] Backup Player is Disconnected. send later(DB updated)." + "- BackupPlayerID: " + backupPlayerID + " ChangeInfoValue: " + waitingMoValue);

            // Update targetdevice - backup player mapping of targetDevice if backupMode is auto.
            if (backupMode.equalsIgnoreCase("AUTOMATE")) {
                // In AUTOMATE mode the clamped type decides the mapping: 1 maps the target to the
                // chosen backup player, and 0 clears it.
                if (tempchangeInfoType < 1) {
                    deviceDao.setBackupDevice(null, targetDeviceId);
                    logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY : AUTOMATE MODE- Update Target Device's Backup Player Mapping] backupDeviceID: NULL targetDeviceId: " + targetDeviceId);
                } else {
                    deviceDao.setBackupDevice(backupPlayerID, targetDeviceId);
                    logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY : AUTOMATE MODE- Update Target Device's Backup Player Mapping] targetDeviceId: " + targetDeviceId + " backupDeviceID: " + backupPlayerID);
                }
            }

            // Update the waiting MO count.
            preWaitigMoCount = preWaitigMoCount + changeInfovalue;
            // The count never goes below 0.
            if (preWaitigMoCount < 0) {
                preWaitigMoCount = 0;
            }
            deviceDao.setWaitingMoCount(preWaitigMoCount, backupPlayerID);
            logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY: setWaitingMoCount - MoCount: " + preWaitigMoCount + " backupPlayerID: " + backupPlayerID);
        } catch (SQLException e) {
            logger.error("", e);
        }
    }

    /**
     * Looks for queued records of the same target (first field, any letter case) that the new
     * record undoes. It returns the queue without them, or null when none is found. A queued
     * disconnect "0" followed by a connect "1" cancels. In iPLAYER groups, a new record whose
     * connection is not "0" and whose input is "32" or "80" replaces a matching queued record
     * whose connection is not "0" and whose input differs. Each removal is made on the original
     * string, so when several records match, only the last removal is returned.
     */
    private String checkOffset(String prevChangeInfoValue, String changeInfoValue, String targetDeviceId, String tempGroupType, String backupPlayerID) {
        String resultOffset = null;
        int preMoValueSize = 0;
        String[] preMoValue = null;
        String[] preChangeValue = null;
        // Fields are read by position: 0 is the device id, 2 the connection and 3 the input
        // status, so both records must split into at least four fields.
        String[] changeValue = changeInfoValue.split(";");
        boolean isOffset = false;

        // device preceiding the Mo is stored compared with the currently input mo having the same device id
        // Here checks whether the data is offset or not
        preMoValue = prevChangeInfoValue.split("@");
        preMoValueSize = preMoValue.length;
        if (preMoValueSize > 0) {
            for (int i = 0; i < preMoValueSize; i++) {
                preChangeValue = preMoValue[i].split(";");

                if (targetDeviceId.equalsIgnoreCase(preChangeValue[0])) {
                    // [Scenario: disconnected -> connected] Offset Data (Delete prev)
                    if (preChangeValue[2].equalsIgnoreCase("0") && changeValue[2].equalsIgnoreCase("1")) {
                        resultOffset = prevChangeInfoValue.replace(preMoValue[i] + "@", "");
                        isOffset = true;

                        // Mechanism that immediately cancels the InputSource influence idle during offset
                        String inputSourceValue = changeValue[3];
                        // For iPLAYER groups whose reconnect record carries input "32" or "80",
                        // the record is also sent to the backup player at once and its busy level
                        // is lowered by one through updateBusyLevel. A failure here is only
                        // logged.
                        if (tempGroupType.equalsIgnoreCase("iPLAYER") && (inputSourceValue.equalsIgnoreCase("32") || inputSourceValue.equalsIgnoreCase("80"))) {
                            DeviceConfManager deviceConfManager = DeviceConfManagerImpl.getInstance();
                            try {
                                deviceConfManager.reqSetDeviceConnStatus(backupPlayerID, ".MO.DEVICE_CONF.PROCESS.CONN_STATUS", changeInfoValue);
                                logger.error("[MagicInfo_MinutelyJob][BACKUP PLAY] BACKUP PLAYER is CONNECTED! - send MO MO.DEVICE_CONF.PROCESS.CONN_STATUS -- backupDeviceId: " + backupPlayerID + " backupChangeInfoValue: " + changeInfoValue);
                                // Update busy level for mo send
                                updateBusyLevel(backupPlayerID, -1, changeInfoValue);
                            } catch (Exception e) {
                                logger.error("", e);
                            }
                        }
                    }
                    // [Scenario: disconnected -> input source changed] MO Data Update (Update prev)
                    if (tempGroupType.equalsIgnoreCase("iPLAYER") && !(preChangeValue[2].equalsIgnoreCase("0")) && !(preChangeValue[3].equalsIgnoreCase("32")) && !changeValue[2].equalsIgnoreCase("0") && (changeValue[3].equalsIgnoreCase("32"))) {
                        resultOffset = prevChangeInfoValue.replace(preMoValue[i] + "@", "");
                        isOffset = true;
                    } else if (tempGroupType.equalsIgnoreCase("iPLAYER") && !(preChangeValue[2].equalsIgnoreCase("0")) && !(preChangeValue[3].equalsIgnoreCase("80")) && !changeValue[2].equalsIgnoreCase("0") && (changeValue[3].equalsIgnoreCase("80"))) {
                        resultOffset = prevChangeInfoValue.replace(preMoValue[i] + "@", "");
                        isOffset = true;
                    }
                }
            }
        }

        if (isOffset) {
            logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY - OFFSET TRUE] targetDeivceID: " + targetDeviceId + " resultChangeValue: " + resultOffset);
            // not offset - previous waiting mo concatenate present waiting mo.
        } else {
            logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY - OFFSET FALSE] targetDeivceID " + targetDeviceId);
        }
        return resultOffset;
    }

    /**
     * Does the same busy-level and AUTOMATE mapping bookkeeping as sendBackupMO without sending
     * anything; checkOffset calls it with -1 after its immediate send. Unlike sendBackupMO it lets
     * SQLException reach the caller, whose catch logs it.
     */
    private void updateBusyLevel(String backupDeviceId, int busylevelUpdate, String tempChagneValue) throws SQLException {
        //Check Backup Mode
        BackupPlayEntity backupDeviceList = deviceDao.getBackupPlayerByDeviceId(backupDeviceId);
        int updateBusy_level = 0;

        // Example: a stored level of 2 with -1 gives 1, and a stored 0 with -1 is raised back to 0
        // below.
        updateBusy_level = backupDeviceList.getBusy_level() + busylevelUpdate;

        String backupMode = backupDeviceList.getBackup_mode();
        if (backupMode.equalsIgnoreCase("AUTOMATE")) {
            String[] tempChagneValueArray = tempChagneValue.split(";");

            if (busylevelUpdate < 1) {
                deviceDao.setBackupDevice(null, tempChagneValueArray[0]);
                //Mapping NULL value to target device, in DB
                logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY : AUTOMATE MODE- Update Target Device's Backup Player Mapping] backupDeviceID: NULL targetDeviceId: " + tempChagneValueArray[0]);
            } else {
                deviceDao.setBackupDevice(backupDeviceId, tempChagneValueArray[0]);
                logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY : AUTOMATE MODE- Update Target Device's Backup Player Mapping] targetDeviceId: " + tempChagneValueArray[0] + " backupDeviceID: " + backupDeviceId);
            }
        }

        if (updateBusy_level < 0) {
            updateBusy_level = 0;
        }

        deviceDao.setBackupBusyLevel(updateBusy_level, backupDeviceId);
        logger.info("[MagicInfo_MinutelyJob][BACKUP PLAY - updateBusyLevel - Update Busy Level] busy_level: " + updateBusy_level + " BackupPlayID: " + backupDeviceId);
    }

    /**
     * Check Device Error / Warning List
     */
    private void checkDeviceErrorWarning() throws Exception {
        // Marks an alarm entry recovered when its device is connected, its last fault code is null
        // or longer than five characters, and the fault's server time is older than the cutoff for
        // its level. The cutoff is 60 minutes for "E" and "SE" and 10 minutes for "W" and "SW";
        // other levels never recover here.
        logger.info("Check Device Error / Warning Recovered...");
        AlarmManager alarmManager = AlarmManagerImpl.getInstance();

        // Example: at 12:00 the error cutoff is 11:00 and the warning cutoff 11:50. An "E" fault
        // from 10:55 and a "W" fault from 11:45 both count as recovered, while an "E" fault from
        // 11:30 does not.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.MINUTE, -DEVICE_ERROR_RECOVERED_MINUTES);
        Date criteriaError = cal.getTime();

        cal.setTime(new Date());
        cal.add(Calendar.MINUTE, -DEVICE_WARNING_RECOVERED_MINUTES);
        Date criteriaWarning = cal.getTime();

        // get warning list
        List<ErrorWarning> ewList = alarmManager.getErrorWarningList(false);
        if (ewList != null && ewList.size() > 0) {
            for (ErrorWarning ew : ewList) {
                ClientFaultEntity fault = ew.getLast_fault();
                if (DeviceUtils.isConnected(fault.getDevice_id()) && (fault.getCode() == null || fault.getCode().length() > 5)) {
                    Date reportDate = null;

                    // A failure while reading the server time skips only this entry.
                    try {
                        reportDate = fault.getServer_time();
                    } catch (Exception e) {
                        logger.error("Client Time format is not valid", e);
                        continue;
                    }

                    boolean recovered = false;

                    if ("E".equals(fault.getLevel()) || "SE".equals(fault.getLevel())) {
                        if (reportDate.before(criteriaError)) {
                            recovered = true;
                        }
                    } else if ("W".equals(fault.getLevel()) || "SW".equals(fault.getLevel())) {
                        if (reportDate.before(criteriaWarning)) {
                            recovered = true;
                        }
                    }

                    // Recovery clears last_fault, stamps the recovered time and saves the entry
                    // through the alarm manager.
                    if (recovered) {
                        ew.setLast_fault(null);
                        ew.setRecovered_time(new Date());
                        ew.setRecovered(true);
                        alarmManager.setErrorWarning(ew);
                    }
                }
            }
        }
    }

    /**
     * Keeps the default-content playing history current in two passes. First, each open history
     * row is closed when its device now plays content outside the default content list, compared
     * ignoring case; a device with no current content keeps its row open. Then, for each org with
     * notifications enabled, every connected device playing default content gets a new history row
     * when isDoneAtLast returns true for it. Any exception ends the method and is logged.
     */
    private void checkPlayingDefaultContent() {
        try {
            // get default contents id
            List<String> defaultContentList = MonitoringServiceActivity.getDefaultContentIdList();

            // check if content had changed in each device
            List<Map<String, Object>> notDoneList = deviceDao.getAllNotDonePlayingDefaultContentHistory();
            for (Map<String, Object> item : notDoneList) {
                String deviceId = item.get("device_id").toString();

                String currentContentId = deviceDao.getCurrentContentIdByDeviceId(deviceId);
                if (currentContentId == null) {
                    continue;
                }

                boolean isDefaultContent = false;
                for (String defaultContentId : defaultContentList) {
                    if (defaultContentId.equalsIgnoreCase(currentContentId)) {
                        isDefaultContent = true;
                        break;
                    }
                }

                // if changed to another content
                if (!isDefaultContent) {
                    deviceDao.setPlayingDefaultContentDone(deviceId);
                }
            }

            // notification : add playing history if playing default content

            // get ORG List 'NotificationEnable = Y'
            List<Map<String, Object>> notificationEnabledOrgList = serverSetupDao.getNotificationEnabledOrgList();
            for (Map<String, Object> notificationEnabledOrg : notificationEnabledOrgList) {
                String orgName = notificationEnabledOrg.get("name").toString();

                // extract list of devices playing default content in playing contents device list
                List<String> deviceIdList = deviceDao.getPlayingDefaultContentDeviceIdList(orgName);
                for (String deviceId : deviceIdList) {
                    // Disconnected devices get no history row, even when they are listed as
                    // playing default content.
                    if (!DeviceUtils.isConnected(deviceId)) {
                        continue;
                    }
                    if (deviceDao.isDoneAtLast(deviceId)) {
                        deviceDao.addPlayingDefaultContentHistory(deviceId, orgName);
                    }
                }
            }
        } catch (Exception e) {
            logger.error(e);
        }
    }
}
