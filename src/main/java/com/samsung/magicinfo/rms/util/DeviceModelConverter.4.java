package com.samsung.magicinfo.rms.util;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.edge.db.EdgeServerDao;
import com.samsung.magicinfo.restapi.edge.model.EdgeServer;
import com.samsung.magicinfo.restapi.edge.model.EdgeStatus;
import com.samsung.magicinfo.rms.model.DeviceDownloadServerResource;
import com.samsung.magicinfo.rms.model.DeviceSystemSetupConfResource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.apache.logging.log4j.Logger;

public class DeviceModelConverter {

    static Logger logger = LoggingManagerV2.getLogger(DeviceModelConverter.class);

    /**
     * Builds the REST resource from a system setup row. RSPLAYER and RIPLAYER devices get only the
     * common fields plus the pin code; every other type also gets download, tag, edge server and
     * player-specific fields. Throws SQLException from the tag list lookups.
     */
    public static DeviceSystemSetupConfResource convertSystemSetupToCamelStyle(DeviceSystemSetupConf systemSetup) throws SQLException {
        DeviceSystemSetupConfResource systemSetupCamel = new DeviceSystemSetupConfResource();
        boolean rmsDevice = false;
        try {
            // A null device type throws here and is only logged, so the device is treated as not
            // RSPLAYER or RIPLAYER. The later device type checks have no such guard and still
            // throw.
            if (systemSetup.getDevice_type().equals("RSPLAYER") || systemSetup.getDevice_type().equals("RIPLAYER")) {
                rmsDevice = true;
            }
        } catch (Exception e) {
            logger.error("", e);
        }
        
        /* 공통 사용 */
        systemSetupCamel.setDeviceId(systemSetup.getDevice_id());
        systemSetupCamel.setDeviceName(systemSetup.getDevice_name());
        systemSetupCamel.setDeviceModelName(systemSetup.getDevice_model_name());
        systemSetupCamel.setDeviceType(systemSetup.getDevice_type());
        systemSetupCamel.setDeviceTypeVersion(systemSetup.getDevice_type_version());
        systemSetupCamel.setTimeZoneIndex(systemSetup.getTime_zone_index());
        systemSetupCamel.setDayLightSaving(systemSetup.getDay_light_saving());
        systemSetupCamel.setDayLightSavingManual(systemSetup.getDay_light_saving_manual());
        systemSetupCamel.setAutoTimeSetting(systemSetup.getAuto_time_setting());
        systemSetupCamel.setOnTimerSetting(systemSetup.getOn_timer_setting());
        systemSetupCamel.setOffTimerSetting(systemSetup.getOff_timer_setting());
        systemSetupCamel.setMagicinfoServerUrl(systemSetup.getMagicinfo_server_url());
        systemSetupCamel.setIsReverse(systemSetup.getIs_reverse());
        systemSetupCamel.setTunnelingServer(systemSetup.getTunneling_server());
        systemSetupCamel.setTriggerInterval(systemSetup.getTrigger_interval());
        systemSetupCamel.setRepositoryPath(systemSetup.getRepository_path());
        systemSetupCamel.setScreenCaptureInterval(systemSetup.getScreen_capture_interval());
        systemSetupCamel.setMonitoringInterval(systemSetup.getMonitoring_interval());
        systemSetupCamel.setChildMonitoringInterval(systemSetup.getChild_monitoring_interval());
        systemSetupCamel.setLastConnectionTime(systemSetup.getLast_connection_time());
        systemSetupCamel.setProxySetting(systemSetup.getProxy_setting());
        systemSetupCamel.setProxyException(systemSetup.getProxy_exclude_list());
        systemSetupCamel.setProtocolPriority(systemSetup.getProtocol_priority());
        systemSetupCamel.setVwtId(systemSetup.getVwt_id());
        systemSetupCamel.setMntFolderPath(systemSetup.getMnt_folder_path());
        // Only the restart interval is normalised to lower case; the null check avoids a
        // NullPointerException. When it is null, the resource keeps its default.
        if (systemSetup.getSystem_restart_interval() != null)
            systemSetupCamel.setSystemRestartInterval(systemSetup.getSystem_restart_interval().toLowerCase());
        systemSetupCamel.setLogMnt(systemSetup.getLog_mnt());
        systemSetupCamel.setContentMnt(systemSetup.getContent_mnt());
        systemSetupCamel.setPlayMode(systemSetup.getPlay_mode());
        systemSetupCamel.setTimeZoneVersion(systemSetup.getTime_zone_version());
        systemSetupCamel.setRebootFlag(systemSetup.getReboot_flag());
        systemSetupCamel.setLastSentEvent(systemSetup.getLast_sent_event());
        systemSetupCamel.setAutoIpSet(systemSetup.getAuto_ip_set());
        systemSetupCamel.setAutoComputerNameSet(systemSetup.getAuto_computer_name_set());
        systemSetupCamel.setVncPassword(systemSetup.getVnc_password());
        systemSetupCamel.setFtpPort(systemSetup.getFtp_port());
        systemSetupCamel.setDatalinkServer(systemSetup.getDatalink_server());
        systemSetupCamel.setFiledataDelSize(systemSetup.getFiledata_del_size());
        systemSetupCamel.setContentReadyInterval(systemSetup.getContent_ready_interval());
        systemSetupCamel.setPlayerStartTimeout(systemSetup.getPlayer_start_timeout());
        systemSetupCamel.setDatalinkServer(systemSetup.getDatalink_server());

        systemSetupCamel.setCpuType(systemSetup.getCpu_type());
        systemSetupCamel.setStatisticsFileRefresh(systemSetup.getStatisticsFileRefresh());
        systemSetupCamel.setChildCnt(systemSetup.getChild_cnt());
        systemSetupCamel.setIsRedundancy(systemSetup.getIs_redundancy());
        systemSetupCamel.setIsChild(systemSetup.getIs_child());

        systemSetupCamel.setExpirationDate(systemSetup.getExpiration_date());
        
        String device_id = systemSetup.getDevice_id();
        // The multi time zone and daylight saving values are read and stored per device id, so
        // both sides are keyed by the same id.
        systemSetupCamel.setMultiTimeZoneIndex(device_id, systemSetup.getMulti_time_zone_index(device_id));
        systemSetupCamel.setMultiDayLightSaving(device_id, systemSetup.getMulti_day_light_saving(device_id));

        if (systemSetup.getUrl_launcher() != null)
        	setUrlLauncherSettings(systemSetup, systemSetupCamel);

        if (!rmsDevice) {
            systemSetupCamel.setFtpConnectMode(systemSetup.getFtp_connect_mode());
            systemSetupCamel.setConnectionLimitTime(systemSetup.getConnection_limit_time());
            systemSetupCamel.setBandwidth(systemSetup.getBandwidth());
            // A switch time of "0" is treated like an absent one and is not copied, so the
            // resource keeps its default in both cases.
            if (systemSetup.getSwitch_time() != null && !systemSetup.getSwitch_time().equals("0")) {
                systemSetupCamel.setSwitchTime(systemSetup.getSwitch_time());
            }
            systemSetupCamel.setProofOfPlayMnt(systemSetup.getProof_of_play_mnt());
            if (!systemSetup.getDevice_type().equals("LPLAYER")) {
                DeviceSystemSetupConfManager dao = DeviceSystemSetupConfManagerImpl.getInstance("PREMIUM");

                // The tag ids and tag values come back as two parallel comma-separated strings
                // that are paired by position.
                String tagIdString = dao.getTagIdListString(systemSetup.getDevice_id());
                String tagValueString = dao.getTagValueListString(systemSetup.getDevice_id());

                // The tag list stays null when either string is null or empty. It is an empty list
                // when the counts differ, for example "1,2" with "a". It has one map per pair when
                // they match, for example "1,2" with "a,b" gives {id=1,value=a} and
                // {id=2,value=b}. The raw id string is still stored unchanged.
                List<Map> tagList = null;
                if (tagIdString != null && tagValueString != null && tagIdString.length() > 0 && tagValueString.length() > 0) {
                    tagList = new ArrayList<Map>();
                    String idtmp[] = tagIdString.split(",");
                    String valuetmp[] = tagValueString.split(",");

                    if (idtmp.length == valuetmp.length) {
                        for (int i = 0; i < idtmp.length; i++) {
                            HashMap<String, Object> tag = new HashMap<String, Object>();
                            tag.put("id", idtmp[i]);
                            tag.put("value", valuetmp[i]);
                            tagList.add(tag);
                        }
                    }
                }
                systemSetupCamel.setTagList(tagList);
                systemSetupCamel.setTagIdList(tagIdString);
            }
            systemSetupCamel.setContentsProgressEnable(systemSetup.getContents_progress_enable());
            systemSetupCamel.setContentsProgressUnit(systemSetup.getContents_progress_unit());
            systemSetupCamel.setContentsProgressInterval(systemSetup.getContents_progress_interval());
            systemSetupCamel.setContentsDownloadMode(systemSetup.getContents_download_mode());
            systemSetupCamel.setSmartDownload(systemSetup.getSmart_download());
            

            EdgeServerDao edgeServerDao = new EdgeServerDao();
            List<EdgeServer> edgeServerList = null;
            List<DeviceDownloadServerResource> downloadLists = new ArrayList<DeviceDownloadServerResource>();

            // A failed edge server lookup is logged and treated like an empty list, so the
            // download server block and the only-edge flag are skipped.
            try {
                edgeServerList = edgeServerDao.selectRegisteredAllEdge();
            } catch (Exception e) {
                logger.error(e.getMessage());
            }

            if (edgeServerList != null && edgeServerList.size() > 0) {

                int connectedCnt = 0;
                // This is always true here, because LPLAYER devices lower down still reach this
                // point only through the earlier case-sensitive check. The check is
                // case-insensitive, though, so a differently cased "lplayer" would skip the
                // download list here.
                if (!systemSetup.getDevice_type().equalsIgnoreCase("LPLAYER")) {

                    // Entries are separated by '@'; each entry starts with the host name before ';'
                    List<String> edgeServerNames = new ArrayList<>();
                    if (systemSetup.getEdgeServer() != null && !systemSetup.getEdgeServer().equals("")) {
                        // For example, "edgeA;x@edgeB;y" gives [edgeA, edgeB]. An entry without
                        // ';' is used whole as the host name.
                        edgeServerNames = Arrays.stream(systemSetup.getEdgeServer().split("@")).map(s -> {
                            String[] ar = s.split(";");
                            return ar[0];
                        }).collect(Collectors.toList());
                    }

                    for (EdgeServer edgeServer : edgeServerList) {
                        // The count is reset for each edge server, so each resource reports only
                        // the connected devices assigned to that host.
                        connectedCnt = 0;
                        // Edge servers that still need a license or registration are not offered
                        // as download servers.
                        if (edgeServer.getStatus() == EdgeStatus.NEED_LICENSE ||
                                edgeServer.getStatus() == EdgeStatus.NEED_REGISTRATION) {
                            continue;
                        }

                        // The server is marked selected only when its host name exactly matches
                        // one from the device's edge server string.
                        boolean isSelected = edgeServerNames.contains(edgeServer.getHostName());

                        DeviceDownloadServerResource dsResource = new DeviceDownloadServerResource();
                        dsResource.setHostName(edgeServer.getHostName());
                        dsResource.setIpAddress(edgeServer.getIpAddress());

                        // This makes one DAO call per edge server, then one connection check per
                        // assigned device.
                        List<String> deviceIdByHostName = edgeServerDao.getDeviceIdByHostName(edgeServer.getHostName());
                        for (String deviceId : deviceIdByHostName) {
                            if (DeviceUtils.isConnected(deviceId)) {
                                connectedCnt++;
                            }
                        }

                        dsResource.setSelected(isSelected);
                        dsResource.setConnectedDevices(connectedCnt);

                        downloadLists.add(dsResource);
                    }
                    systemSetupCamel.setDownloadServer(downloadLists);
                }

                // The only-edge flag is true only when the device has a non-empty edge server
                // string and a stored flag of true. Otherwise it is false, never null.
                Boolean onlyEdgeServer = false;
                if (systemSetup.getEdgeServer() != null && !systemSetup.getEdgeServer().equals("")) {
                    if (systemSetup.getOnly_dn_server() == null) {
                        onlyEdgeServer = false;
                    } else {
                        onlyEdgeServer = systemSetup.getOnly_dn_server();
                    }
                }
                systemSetupCamel.setOnlyEdgeServer(onlyEdgeServer);
            }

            // Webcam and AMS play mode apply to iPLAYER, and to SPLAYER only from type version 2.0
            // on.
            if (systemSetup.getDevice_type().equals("iPLAYER") || (systemSetup.getDevice_type().equals("SPLAYER") && systemSetup.getDevice_type_version() >= CommonDataConstants.TYPE_VERSION_2_0)) {
                systemSetupCamel.setWebcam(systemSetup.getWebcam());
                systemSetupCamel.setAmsPlayMode(systemSetup.getAms_play_mode());
            }
            systemSetupCamel.setPlayerResolution(systemSetup.getPlayer_resolution());
            systemSetupCamel.setScreenRotation(systemSetup.getScreen_rotation());
            if (systemSetup.getDevice_type().equals("iPLAYER")) {
                systemSetupCamel.setScreenRotation(systemSetup.getScreen_rotation());
                systemSetupCamel.setComputerName(systemSetup.getComputer_name());
                systemSetupCamel.setUseMpplayer(systemSetup.getUse_mpplayer());
                systemSetupCamel.setResetPassword(systemSetup.getReset_password());
                systemSetupCamel.setBgColor(systemSetup.getBg_color());
            }
        }
        // The pin code is set for every device type, including RSPLAYER and RIPLAYER.
        systemSetupCamel.setPinCode(systemSetup.getPin_code());

        return systemSetupCamel;
    }

}
