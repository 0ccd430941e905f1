package com.samsung.magicinfo.rms.util;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeTimerConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.edge.db.EdgeServerDao;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTimeCurrentDate;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTimeconfResource;
import com.samsung.magicinfo.restapi.edge.model.EdgeServer;
import com.samsung.magicinfo.restapi.edge.model.EdgeStatus;
import com.samsung.magicinfo.rms.model.DeviceDownloadServerResource;
import com.samsung.magicinfo.rms.model.DeviceSystemSetupConfResource;
import com.samsung.magicinfo.rms.model.DeviceTimeconfResource;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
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
     * Builds the camel-case REST resource from a stored system setup row; which fields are filled
     * depends on the device type, and database lookups for tags, redundancy, statistics and edge
     * servers run only for non-RMS devices.
     */
    public static DeviceSystemSetupConfResource newConvertSystemSetupToCamelStyle(DeviceSystemSetupConf systemSetup) throws SQLException {
        DeviceSystemSetupConfResource systemSetupCamel = new DeviceSystemSetupConfResource();
        boolean rmsDevice = false;
        try {
            // Marks the device as one of the RMS device types, which decides below whether the URL
            // launcher or the non-RMS settings are filled; a failure here is logged and the device
            // is treated as non-RMS.
            if (systemSetup.getDevice_type().equals("RSPLAYER") || 
                systemSetup.getDevice_type().equals("RIPLAYER") || 
                systemSetup.getDevice_type().equals("RLEDBOX")|| 
                systemSetup.getDevice_type().equals("RSIGNAGE") || 
                systemSetup.getDevice_type().equals("RKIOSK")) {
                rmsDevice = true;
            }
        } catch(Exception e) {
        	logger.error("", e);
        }
        // The date format comes from the logged-in user and falls back to ISO style so the
        // statistics request time can always be formatted.
        String dateFormat = SecurityUtils.getUserContainer().getUser().getDate_format();
        if(dateFormat == null) {
            dateFormat = "yyyy-MM-dd";
        }
        
        // Must run before any field is copied, because the copies below read the values it
        // prepares for JSON output.
        systemSetup.initParamsForJson();
        systemSetupCamel.setDeviceId(systemSetup.getDevice_id());
        systemSetupCamel.setDeviceName(systemSetup.getDevice_name());
        systemSetupCamel.setDeviceModelName(systemSetup.getDevice_model_name());

        systemSetupCamel.setDeviceType(systemSetup.getDevice_type());
        systemSetupCamel.setDeviceTypeVersion(systemSetup.getDevice_type_version());

        systemSetupCamel.setTimeZoneIndex(systemSetup.getTime_zone_index());
        systemSetupCamel.setDayLightSaving(systemSetup.getDay_light_saving());
        systemSetupCamel.setDayLightSavingManual(systemSetup.getDay_light_saving_manual());
        
        DeviceInfo dao = DeviceInfoImpl.getInstance();
        dao.getVwtIdByDeviceId(systemSetup.getDevice_id());
        if(systemSetup.getMagicinfo_server_url() != null) {
            systemSetupCamel.setMagicinfoServerUrl(systemSetup.getMagicinfo_server_url());
        }
        systemSetupCamel.setTriggerInterval(systemSetup.getTrigger_interval());
        systemSetupCamel.setScreenRotation(systemSetup.getScreen_rotation());

        // Log mount is reported only for iPLAYER and WPLAYER.
        if(systemSetup.getDevice_type().equals("iPLAYER") || systemSetup.getDevice_type().equals("WPLAYER")) {
            systemSetupCamel.setLogMnt(systemSetup.getLog_mnt());
        }

        // iPlayer 전용
        if(systemSetup.getDevice_type().equals("iPLAYER")) {
            systemSetupCamel.setTunnelingServer(systemSetup.getTunneling_server());
            systemSetupCamel.setVncPassword(StrUtils.nvl(systemSetup.getVnc_password()));
            systemSetupCamel.setRepositoryPath(systemSetup.getRepository_path());
            systemSetupCamel.setMntFolderPath(systemSetup.getMnt_folder_path());
            systemSetupCamel.setContentMnt(systemSetup.getContent_mnt());
            systemSetupCamel.setAutoIpSet(systemSetup.getAuto_ip_set());
            systemSetupCamel.setAutoComputerNameSet(systemSetup.getAuto_computer_name_set());
            systemSetupCamel.setFiledataDelSize(systemSetup.getFiledata_del_size());
            systemSetupCamel.setContentReadyInterval(systemSetup.getContent_ready_interval());
            systemSetupCamel.setPlayerStartTimeout(systemSetup.getPlayer_start_timeout());
            systemSetupCamel.setComputerName(systemSetup.getComputer_name());
            systemSetupCamel.setUseMpplayer(systemSetup.getUse_mpplayer());            
            systemSetupCamel.setResetPassword(systemSetup.getReset_password());            
            systemSetupCamel.setBgColor(systemSetup.getBg_color());
        }
        systemSetupCamel.setScreenCaptureInterval(systemSetup.getScreen_capture_interval());
        systemSetupCamel.setMonitoringInterval(systemSetup.getMonitoring_interval());
        systemSetupCamel.setChildMonitoringInterval(systemSetup.getChild_monitoring_interval());
        
        if(systemSetup.getProxy_setting() != null) {
            // The proxy setting is split into exactly five fields; index 1 is the address, 2 the
            // port, 3 the user id and 4 the password, and index 0 is not copied to the resource.
            String[] arrProxy = DeviceUtils.splitter(systemSetup.getProxy_setting(), 5);

            // When a separate authorization value exists, it overrides the user id and password
            // taken from the proxy setting itself.
            if(systemSetup.getProxy_setting_authorization() != null) {
                try {
                    // UserID:Password 형태
                    String[] temp = systemSetup.getProxy_setting_authorization().split(":");
                    // Only the first two colon-separated parts are used, so "user:pa:ss" gives the
                    // password "pa", and a value without a colon leaves the proxy fields
                    // unchanged.
                    if(temp.length >= 2) {
                        arrProxy[3] = temp[0];
                        arrProxy[4] = temp[1];
                    }
                } catch (Exception e) {
                	logger.error("proxy_setting_authorization failed." ,e);
                }
            }
            systemSetupCamel.setProxyAddress(arrProxy[ 1 ]);
            systemSetupCamel.setProxyPort(arrProxy[ 2 ]);
            systemSetupCamel.setProxyUserId(arrProxy[ 3 ]);
            systemSetupCamel.setProxyPassword(arrProxy[ 4 ]);
            systemSetupCamel.setProxyException(systemSetup.getProxy_exclude_list());
            systemSetupCamel.setProxySetting(systemSetup.getProxy_setting());
        }
        
        systemSetupCamel.setVwtId(systemSetup.getVwt_id());        
        if (systemSetup.getSystem_restart_interval() != null) {
            // Restart interval is lower-cased so callers see one spelling regardless of how it was
            // stored.
            systemSetupCamel.setSystemRestartInterval(systemSetup.getSystem_restart_interval().toLowerCase());
        }

        systemSetupCamel.setPlayMode(systemSetup.getPlay_mode());
        systemSetupCamel.setTimeZoneVersion(systemSetup.getTime_zone_version());
        systemSetupCamel.setFtpPort(systemSetup.getFtp_port());
        systemSetupCamel.setDatalinkServer(systemSetup.getDatalink_server());
        systemSetupCamel.setStatisticsFileRefresh(systemSetup.getStatisticsFileRefresh());
        systemSetupCamel.setIsRedundancy(systemSetup.getIs_redundancy());
        
        String device_id = systemSetup.getDevice_id();
        systemSetupCamel.setMultiTimeZoneIndex( device_id, systemSetup.getMulti_time_zone_index(device_id));
        systemSetupCamel.setMultiDayLightSaving( device_id, systemSetup.getMulti_day_light_saving(device_id));
        
        // URL launcher fields are filled only for the RMS device types found above; other device
        // types never get a timeout or address even when a launcher value is stored.
        if (systemSetup.getUrl_launcher() != null && rmsDevice) {
            setUrlLauncherSettings(systemSetup, systemSetupCamel);
        }

        // Settings for non-RMS devices only
        if( rmsDevice == false) {
            systemSetupCamel.setProtocolPriority(systemSetup.getProtocol_priority());
            systemSetupCamel.setFtpConnectMode(systemSetup.getFtp_connect_mode());
            systemSetupCamel.setConnectionLimitTime(systemSetup.getConnection_limit_time());
            systemSetupCamel.setBandwidth(systemSetup.getBandwidth());
            // Content Switch Time
            if (systemSetup.getSwitch_time() != null && !systemSetup.getSwitch_time().equals("0")) {
                systemSetupCamel.setSwitchTime(systemSetup.getSwitch_time());
            }

            // Proof of Play Mount
            if (systemSetup.getProof_of_play_mnt() != null && !systemSetup.getProof_of_play_mnt().equals("")) {
                String[] arrProofOfPlay = DeviceUtils.splitter(systemSetup.getProof_of_play_mnt(), 2);
                // The proof-of-play value must split into exactly two parts, validity period then
                // validity size, before either is copied; the last request time is still looked up
                // even when it does not.
                if ( arrProofOfPlay.length == 2) {
                    systemSetupCamel.setProofOfPlayMnt(systemSetup.getProof_of_play_mnt());
                    systemSetupCamel.setProofValidityPeriod(arrProofOfPlay[0]);
                    systemSetupCamel.setProofValiditySize(arrProofOfPlay[1]);
                }
                Timestamp statistcsLastRequestTime = dao.getStatisticsFileRequestTime(systemSetup.getDevice_id());
                if (statistcsLastRequestTime != null) {
                    // The request time uses the user's date format followed by a 24-hour time, so
                    // the default gives a value such as "2024-03-05 14:07:09".
                    String lastCheckTime = new SimpleDateFormat(dateFormat+" HH:mm:ss").format(statistcsLastRequestTime);
                    systemSetupCamel.setStatisticsFileRequestTime(lastCheckTime);
                }
                // The refresh flag is forced to "1" whenever proof-of-play is configured,
                // replacing the value copied from the stored setup earlier.
                systemSetupCamel.setStatisticsFileRefresh("1");
            }
            
            // Tag List
            if (!systemSetup.getDevice_type().equals("LPLAYER")) {
                // LPLAYER devices have no tag list.
                DeviceSystemSetupConfManager dao2 = DeviceSystemSetupConfManagerImpl.getInstance("PREMIUM");
                String tagIdString = dao2.getTagIdListString(systemSetup.getDevice_id());
                String tagValueString = dao2.getTagValueListString(systemSetup.getDevice_id());
                                
                List<Map> tagList2 = null;
                // Tags are paired by position, so the id and value lists must split into the same
                // number of comma-separated items; if either string is null, empty, or the counts
                // differ, the tag list is null or empty while the raw id string is still exposed.
                if (tagIdString != null && tagValueString != null) {
                    if (tagIdString.length() > 0 && tagValueString.length() > 0) {
                        tagList2 = new ArrayList<Map>();
                        String[] idtmp = tagIdString.split(",");
                        String[] valuetmp = tagValueString.split(",");
                        if (idtmp.length == valuetmp.length) {
                            for (int i = 0; i < idtmp.length; i++) {
                                HashMap<String, Object> tag = new HashMap<String, Object>();
                                tag.put("id", idtmp[i]);
                                tag.put("value", valuetmp[i]);
                                tagList2.add(tag);
                            }
                        }
                    }
                }
                
                systemSetupCamel.setTagList(tagList2);
                systemSetupCamel.setTagIdList(tagIdString);
            }
                             
            //  Contents Progress Max Time
            systemSetupCamel.setContentsProgressEnable(systemSetup.getContents_progress_enable());
            systemSetupCamel.setContentsProgressUnit(systemSetup.getContents_progress_unit());
            systemSetupCamel.setContentsProgressInterval(systemSetup.getContents_progress_interval());

            Boolean isBackupDevice = dao.isRedundancyDevice(systemSetup.getDevice_id());
            // The stored content download mode is exposed only for devices that are not redundancy
            // backups.
            if (isBackupDevice == false) {
                systemSetupCamel.setContentsDownloadMode(systemSetup.getContents_download_mode());
            }
            systemSetupCamel.setIsBackupDevice(isBackupDevice);

            // Smart Download
            systemSetupCamel.setSmartDownload(systemSetup.getSmart_download());
            EdgeServerDao edgeServerDao = new EdgeServerDao();
            List<EdgeServer> edgeServerList = null;
            List<DeviceDownloadServerResource> downloadLists = new ArrayList<>();
            try {
                edgeServerList = edgeServerDao.selectRegisteredAllEdge();
            }catch (Exception e) {
            	 logger.error(e.getMessage());
            }

            List<String> edgeServerNames;
            EdgeServer edgeServer;
            Boolean isSelected;
            DeviceDownloadServerResource dsResource;
            List<String> deviceIdByHostName;
            int connectedCnt;
            // Download server and only-edge-server fields are set only when at least one
            // registered edge server exists; if the lookup fails or returns nothing, both stay
            // unset.
            if (edgeServerList != null && edgeServerList.size() > 0) {
                connectedCnt = 0;
                // LPLAYER devices get no download server list, but still get the only-edge-server
                // flag below.
                if (systemSetup.getDevice_type().equalsIgnoreCase("LPLAYER")) {

                } else {
                    edgeServerNames = new ArrayList<>();
                    if (systemSetup.getEdgeServer() != null && !systemSetup.getEdgeServer().equals("")) {
                        // The stored edge server value is a list of entries separated by "@", each
                        // starting with a host name followed by ";"-separated data, so
                        // "hostA;x@hostB;y" yields ["hostA", "hostB"].
                        edgeServerNames = Arrays.stream(systemSetup.getEdgeServer().split("@"))
                                .map((s) -> {
                                    String[] ar = s.split(";");
                                    return ar[0];
                                })
                                .collect(Collectors.toList());
                    }
                    for (int i = 0; i < edgeServerList.size(); i++) {
                        // The counter is reset for every edge server, so each entry reports only
                        // the connected devices assigned to that host rather than a running total.
                        connectedCnt = 0;
                        edgeServer = edgeServerList.get(i);
                        // Servers still waiting for a license or registration are left out of the
                        // list offered to the device.
                        if (edgeServer.getStatus() != EdgeStatus.NEED_LICENSE && edgeServer.getStatus() != EdgeStatus.NEED_REGISTRATION) {
                            // A server is marked selected by exact, case-sensitive host name match
                            // against the names taken from the device's own setting.
                            isSelected = edgeServerNames.contains(edgeServer.getHostName());

                            dsResource = new DeviceDownloadServerResource();
                            dsResource.setHostName(edgeServer.getHostName());
                            dsResource.setIpAddress(edgeServer.getIpAddress());

                            deviceIdByHostName = edgeServerDao.getDeviceIdByHostName(edgeServer.getHostName());
                            for (String deviceId : deviceIdByHostName) {
                                if (DeviceUtils.isConnected(deviceId)) connectedCnt++;
                            }

                            dsResource.setSelected(isSelected);
                            dsResource.setConnectedDevices(connectedCnt);
                            downloadLists.add(dsResource);
                        }
                    }
                    systemSetupCamel.setDownloadServer(downloadLists);
                }

                Boolean onlyEdgeServer = false;
                // The only-edge-server flag is reported as true only when the device has at least
                // one edge server assigned and the stored flag is true; a null stored flag counts
                // as false.
                if (systemSetup.getEdgeServer() == null || systemSetup.getEdgeServer().equals("")) {

                } else {
                    onlyEdgeServer = (systemSetup.getOnly_dn_server() == null) ? false : systemSetup.getOnly_dn_server();
                }
                systemSetupCamel.setOnlyEdgeServer(onlyEdgeServer);
            }

            // AMS play mode is exposed for iPLAYER and for SPLAYER devices at type version 2.0 or
            // later only.
            if(systemSetup.getDevice_type().equals("iPLAYER") || (systemSetup.getDevice_type().equals("SPLAYER") && systemSetup.getDevice_type_version() >= CommonDataConstants.TYPE_VERSION_2_0)) {
                systemSetupCamel.setAmsPlayMode(systemSetup.getAms_play_mode());
            }

            systemSetupCamel.setPlayerResolution(systemSetup.getPlayer_resolution());
        }
        
        if (systemSetup.getPin_code() != null) {
            systemSetupCamel.setPinCode(systemSetup.getPin_code());
        }
        
        if (systemSetup.getCabinet_group_setting() != null ) {
            systemSetupCamel.setCabinetGroupSetting(DeviceUtils.convertCabinetGroupSetting(systemSetup.getCabinet_group_setting()));
        }
        
        if (systemSetup.getThird_application_update_domain() != null) {
            systemSetupCamel.setThirdApplicationUpdateDomain(systemSetup.getThird_application_update_domain());
        }
        
        return systemSetupCamel;
    }
    
    /**
     * Splits the launcher value on ";" into timeout then address; with a single part the address
     * is set to an empty string, and with more than two parts the rest are ignored.
     */
    private static void setUrlLauncherSettings(DeviceSystemSetupConf systemSetup,
                                                              DeviceSystemSetupConfResource systemSetupCamel) {
        String[] urlArr;
        logger.debug(systemSetup.getUrl_launcher());
        urlArr = systemSetup.getUrl_launcher().split(";");
        
        if (urlArr.length >= 2){
            systemSetupCamel.setUrlLauncherTimeout(urlArr[0]);
            systemSetupCamel.setUrlLauncherAddress(urlArr[1]);         
        } else if (urlArr.length >= 1) {
            systemSetupCamel.setUrlLauncherTimeout(urlArr[0]);
            systemSetupCamel.setUrlLauncherAddress("");    
        } else {
            logger.warn("urlArr is empty");
        }    
    }
    
    /**
     * Copies the stored time configuration field by field into the camel-case resource, keeping
     * the timer clock and the seven timer settings as separate raw fields; the device name is
     * taken from the model name.
     */
    public static DeviceTimeconfResource convertTimeinfoToCamelStyle(DeviceTimeConf timeConf) {
        DeviceTimeconfResource timeConfCamel = new DeviceTimeconfResource();
        {
            timeConfCamel.setDeviceId(timeConf.getDevice_id());
            timeConfCamel.setDeviceName(timeConf.getDevice_model_name());
            timeConfCamel.setDeviceModelCode(timeConf.getDevice_model_code());
            timeConfCamel.setDeviceModelName(timeConf.getDevice_model_name());

            timeConfCamel.setTimeCurrentTime(timeConf.getTime_current_time());
            timeConfCamel.setTimeOnTime(timeConf.getTime_on_time());
            timeConfCamel.setTimeOffTime(timeConf.getTime_off_time());

            timeConfCamel.setTimerClock(timeConf.getTimer_clock());
            timeConfCamel.setTimerTimer1(timeConf.getTimer_timer1());
            timeConfCamel.setTimerTimer2(timeConf.getTimer_timer2());

            timeConfCamel.setTimerConfTimer1(timeConf.getTimer_conf_timer1());
            timeConfCamel.setTimerConfTimer2(timeConf.getTimer_conf_timer2());
            timeConfCamel.setTimerConfTimer3(timeConf.getTimer_conf_timer3());
            timeConfCamel.setTimerConfTimer4(timeConf.getTimer_conf_timer4());
            timeConfCamel.setTimerConfTimer5(timeConf.getTimer_conf_timer5());
            timeConfCamel.setTimerConfTimer6(timeConf.getTimer_conf_timer6());
            timeConfCamel.setTimerConfTimer7(timeConf.getTimer_conf_timer7());

            timeConfCamel.setTimer_holiday(timeConf.getTimer_holiday());
            timeConfCamel.setHolidayCnt(timeConf.getHoliday_cnt());
            timeConfCamel.setMdcUpdateTime(timeConf.getMdc_update_time());

        }
        return timeConfCamel;
    }
    
    /**
     * Variant of the time conversion that splits the timer clock into its parts and gathers the
     * seven timer settings into one ordered list.
     */
    public static V2DeviceTimeconfResource newConvertTimeinfoToCamelStyle(DeviceTimeConf timeConf) {
        V2DeviceTimeconfResource timeConfCamel = new V2DeviceTimeconfResource();
        {
            timeConfCamel.setDeviceId(timeConf.getDevice_id());
            timeConfCamel.setDeviceName(timeConf.getDevice_model_name());
            timeConfCamel.setDeviceModelCode(timeConf.getDevice_model_code());
            timeConfCamel.setDeviceModelName(timeConf.getDevice_model_name());

            timeConfCamel.setTimeCurrentTime(timeConf.getTime_current_time());
            timeConfCamel.setTimeOnTime(timeConf.getTime_on_time());
            timeConfCamel.setTimeOffTime(timeConf.getTime_off_time());

            V2DeviceTimeCurrentDate timeClock = new V2DeviceTimeCurrentDate();
            if (timeConf.getTimer_clock() != null && !timeConf.getTimer_clock().equals("")) {
                // The timer clock is a ";"-separated value read in the order day, hour, minute,
                // month, two year parts, then AM/PM.
                String[] strTemp = timeConf.getTimer_clock().split(";");
                if(strTemp.length > 0) {
                    timeClock.setClockDay(strTemp[0]);
                    timeClock.setClockH(strTemp[1]);
                    timeClock.setClockM(strTemp[2]);
                    timeClock.setClockMon(strTemp[3]);
                    timeClock.setClockY1(strTemp[4]);
                    timeClock.setClockY2(strTemp[5]);
                    timeClock.setClockAmpm(strTemp[6]);
                } 
            }
            timeConfCamel.setTimeClockConf(timeClock);
            timeConfCamel.setTimerTimer1(timeConf.getTimer_timer1());
            timeConfCamel.setTimerTimer2(timeConf.getTimer_timer2());

            // The list index matches the timer number minus one, so timer 1 is at index 0 and
            // timer 7 at index 6.
            List<DeviceTimeTimerConf> list = new ArrayList<>();
                list.add(0, timeConf.getTimer_conf_timer1());
                list.add(1, timeConf.getTimer_conf_timer2());
                list.add(2, timeConf.getTimer_conf_timer3());
                list.add(3, timeConf.getTimer_conf_timer4());
                list.add(4, timeConf.getTimer_conf_timer5());
                list.add(5, timeConf.getTimer_conf_timer6());
                list.add(6, timeConf.getTimer_conf_timer7());
            timeConfCamel.setTimerConfTimerList(list);
            timeConfCamel.setTimer_holiday(timeConf.getTimer_holiday());
            timeConfCamel.setHolidayCnt(timeConf.getHoliday_cnt());
            timeConfCamel.setMdcUpdateTime(timeConf.getMdc_update_time());

        }
        return timeConfCamel;
    }
}
