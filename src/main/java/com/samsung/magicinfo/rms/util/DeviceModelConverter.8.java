package com.samsung.magicinfo.rms.util;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.rms.model.DeviceDisplayConfResource;
import com.samsung.magicinfo.rms.model.DeviceDownloadServerResource;
import com.samsung.magicinfo.rms.model.DeviceSecurityConfResource;
import com.samsung.magicinfo.rms.model.DeviceSystemSetupConfResource;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Builds persistence entities with snake_case setters from REST resources that use camelCase
 * getters. Each method copies field by field and never checks the argument, so a null param throws
 * NullPointerException on the first getter.
 */
public class DeviceModelConverter {

    /**
     * Most fields are copied as they are, including nulls. A few are passed through
     * DeviceModelUtils or convertObjectToMoString first to turn structured values into the string
     * form the entity stores. Callers must handle the declared Exception.
     */
    public static DeviceDisplayConf newConvertDisplayConfToSnakeStyle(DeviceDisplayConfResource param) throws Exception {

        DeviceDisplayConf deviceConf = new DeviceDisplayConf();

        deviceConf.setDevice_id(param.getDeviceId());
        deviceConf.setDevice_name(param.getDeviceName());
        deviceConf.setDevice_model_code(param.getDeviceModelCode());
        deviceConf.setDevice_model_name(param.getDeviceModelName());
        deviceConf.setDevice_type(param.getDeviceType());
        deviceConf.setDevice_type_version(param.getDeviceTypeVersion());

        //Basic Control
        deviceConf.setBasic_power(param.getBasicPower());
        deviceConf.setBasic_volume(param.getBasicVolume());
        deviceConf.setBasic_mute(param.getBasicMute());
        deviceConf.setBasic_source(param.getBasicSource());
        deviceConf.setDimming_brightness_output(param.getDimmingBrightnessOutput());
        deviceConf.setBasic_direct_channel(param.getBasicDirectChannel());
        deviceConf.setBasic_panel_status(param.getBasicPanelStatus());
        deviceConf.setNetwork_standby_mode(param.getNetworkStandbyMode());


        //SPL(Specialized Picture) Mode & Picture Mode
        deviceConf.setSpecialized_picture_mode(param.getPvSplPictureMode());
        // -1 and null both leave pv_mode at the value new DeviceDisplayConf() gives it. Removing
        // the check would write -1 onto the entity.
        if(param.getPvMode() != null && param.getPvMode() != -1L){
            deviceConf.setPv_mode(param.getPvMode());
        }
        deviceConf.setPv_contrast(param.getPvContrast());
        deviceConf.setPv_brightness(param.getPvBrightness());
        deviceConf.setPv_sharpness(param.getPvSharpness());
        deviceConf.setPv_color(param.getPvColor());
        deviceConf.setPv_tint(param.getPvTint());
        deviceConf.setPv_colortone(param.getPvColortone());
        deviceConf.setPv_color_temperature(param.getPvColorTemperature());
        deviceConf.setPv_size(param.getPvSize());
        deviceConf.setPv_digitalnr(param.getPvDigitalnr());
        deviceConf.setPv_filmmode(param.getPvFilmmode());
        deviceConf.setPv_video_picture_position_size(param.getPvVideoPicturePositionSize());
        deviceConf.setPv_hdmi_black_level(param.getPvHdmiBlackLevel());
        deviceConf.setPpc_gamma(param.getPpcGamma());
        deviceConf.setPpc_hdmi_black_level(param.getPpcHdmiBlackLevel());
        deviceConf.setPpc_magic_bright(param.getPpcMagicBright());
        deviceConf.setPpc_contrast(param.getPpcContrast());
        deviceConf.setPpc_brightness(param.getPpcBrightness());
        deviceConf.setPpc_colortone(param.getPpcColortone());
        deviceConf.setPpc_color_temperature(param.getPpcColorTemperature());
        deviceConf.setPpc_red(param.getPpcRed());
        deviceConf.setPpc_blue(param.getPpcBlue());
        deviceConf.setPpc_size(param.getPpcSize());

        //Time Control
        deviceConf.setTime_current_time(param.getTimeCurrentTime());
        deviceConf.setTime_on_time(param.getTimeOnTime());
        deviceConf.setTime_off_time(param.getTimeOffTime());

        //PIP
        deviceConf.setPip_source(param.getPipSource());
        deviceConf.setPip_size(param.getPipSource());
        deviceConf.setPip_position(param.getPipPosition());
        deviceConf.setPip_swap(param.getPipSwap());
        deviceConf.setPip_control(param.getPipControl());

        //Sound Control
        deviceConf.setSound_mode(param.getSoundMode());
        deviceConf.setSound_bass(param.getSoundBass());
        deviceConf.setSound_treble(param.getSoundTreble());
        deviceConf.setSound_balance(param.getSoundBalance());
        deviceConf.setSound_srs(param.getSoundSrs());
        deviceConf.setSound_effect(param.getSoundEffect());

        //Image
        deviceConf.setImage_coarse(param.getImageCoarse());
        deviceConf.setImage_fine(param.getImageFine());
        deviceConf.setImage_hpos(param.getImageHpos());
        deviceConf.setImage_vpos(param.getImageHpos());
        deviceConf.setImage_auto(param.getImageAuto());

        //SB
        deviceConf.setSb_status(param.getSbStatus());
        deviceConf.setSb_rgain(param.getSbRgain());
        deviceConf.setSb_ggain(param.getSbGgain());
        deviceConf.setSb_rgain(param.getSbRgain());
        deviceConf.setSb_bgain(param.getSbBgain());
        deviceConf.setSb_r_offset(param.getSbRoffset());
        deviceConf.setSb_g_offset(param.getSbGoffset());
        deviceConf.setSb_b_offset(param.getSbBoffset());
        deviceConf.setSb_gain(param.getSbGain());
        deviceConf.setSb_sharp(param.getSbSharp());

        //Maintenance
        deviceConf.setMnt_auto(DeviceModelUtils.getNewDisplayMntAutoString(param.getMntAuto()));
        deviceConf.setMnt_manual(param.getMntManual());
        deviceConf.setMnt_video_wall(param.getMntVideoWall());
        deviceConf.setMnt_format(param.getMntFormat());
        deviceConf.setMnt_safety_screen_timer(DeviceModelUtils.getNewDisplayMntSafetyScreenTimerString(param.getMntSafetyScreenTimer()));
        deviceConf.setMnt_safety_screen_run(param.getMntSafetyScreenRun());
        deviceConf.setMnt_pixel_shift(DeviceModelUtils.getDisplayMntPixelShiftString(param.getMntPixelShift()));
        deviceConf.setMnt_safety_lock(param.getMntSafetyLock());

        //Advanced Control
        deviceConf.setAdvanced_auto_power(param.getAdvancedAutoPower());
        deviceConf.setAdvanced_fan_control(param.getAdvancedFanControl());
        deviceConf.setAdvanced_fan_speed(param.getAdvancedFanSpeed());
        deviceConf.setAdvanced_osd_display_type(DeviceModelUtils.getDisplayAdvOsdDisplayTypeString(param.getAdvancedOsdDisplayType()));
        deviceConf.setAdvanced_reset(param.getAdvancedReset());
        deviceConf.setAdvanced_rj45_setting_refresh(param.getAdvancedRj45SettingRefresh());
        deviceConf.setAdvanced_stand_by(param.getAdvancedStandBy());
        deviceConf.setAdvanced_user_auto_color(param.getAdvancedUserAutoColor());
        deviceConf.setAuto_source_switching(DeviceModelUtils.getDisplayAutoSourceSwitchString(param.getAutoSourceSwitching()));

        //Misc
        deviceConf.setMisc_all_lock(param.getMiscAllLock());
        deviceConf.setMisc_osd(param.getMiscOsd());
        deviceConf.setMisc_panel_lock(param.getMiscPanelLock());
        deviceConf.setMisc_remocon(param.getMiscRemocon());

        //Diagnosis
        deviceConf.setDiagnosis_alarm_temperature(param.getDiagnosisAlarmTemperature());
        deviceConf.setDiagnosis_display_status(param.getDiagnosisDisplayStatus());
        deviceConf.setDiagnosis_monitor_temperature(param.getDiagnosisMonitorTemperature());
        deviceConf.setDiagnosis_alarm_temperature(param.getDiagnosisAlarmTemperature());

        deviceConf.setChkSchChannel(param.getChkSchChannel());
        deviceConf.setWebcam(param.getWebcam());

        //Video Wall
        deviceConf.setVwt_id(param.getVwtId());
        deviceConf.setChild_cnt(param.getChildCnt());
        deviceConf.setConn_child_cnt(param.getConnChildCnt());
        deviceConf.setIs_child(param.getIsChild());
        deviceConf.setHas_child(param.getHasChild());
        deviceConf.setVwl_format(param.getVwlFormat());
        deviceConf.setVwl_layout(param.getVwlLayout());
        deviceConf.setVwl_mode(param.getVwlMode());
        deviceConf.setVwl_position(param.getVwlPosition());

        deviceConf.setMax_power_saving(param.getMaxPowerSaving());
        deviceConf.setBrightness_limit(param.getBrightnessLimit());
        deviceConf.setTouch_control_lock(param.getTouchControlLock());

        deviceConf.setWeb_browser_url(DeviceModelUtils.getDisplayWebBrowserUrlString(param.getWebBrowserUrl()));
        deviceConf.setCustom_logo(DeviceModelUtils.getDisplayCustomLogoString(param.getCustomLogo()));
        deviceConf.setScreen_freeze(param.getScreenFreeze());
        deviceConf.setScreen_mute(param.getScreenMute());

        deviceConf.setBlack_tone(param.getBlackTone());
        deviceConf.setFlesh_tone(param.getFleshTone());
        deviceConf.setRgb_only_mode(param.getRgbOnlyMode());
        deviceConf.setLed_hdr(param.getLedHdr());
        deviceConf.setLed_hdr_dre(param.getLedHdrDre());
        deviceConf.setLed_picture_size(param.getLedPictureSize());
        deviceConf.setAuto_motion_plus(param.getAutoMotionPlus());
        deviceConf.setAuto_motion_plus_judder_reduction(param.getAutoMotionPlusJudderReduction());
        deviceConf.setEco_sensor(param.getEcoSensor());
        deviceConf.setColor_space(param.getColorSpace());
        deviceConf.setPicture_enhancer(param.getPictureEnhancer());

        deviceConf.setSensor_internal_temperature(param.getSensorInternalTemperature());
        deviceConf.setSensor_internal_humidity(param.getSensorInternalHumidity());
        deviceConf.setSensor_environment_temperature(param.getSensorEnvironmentTemperature());
        deviceConf.setSensor_frontglass_temperature(param.getSensorFrontglassTemperature());
        deviceConf.setSensor_frontglass_humidity(param.getSensorFrontglassHumidity());
        deviceConf.setError_flag(param.getErrorFlag());


        deviceConf.setAdvanced_osd_display_type_value(param.getAdvancedOsdDisplayTypeValue());
        deviceConf.setAuto_brightness(param.getAutoBrightness());
        deviceConf.setChild_alarm_temperature(param.getChildAlarmTemperature());
        deviceConf.setMin_brightness(param.getMinBrightness());
        deviceConf.setLive_mode(param.getLiveMode());
        deviceConf.setDisplay_output_mode(param.getDisplayOutputMode());
        deviceConf.setCleanup_user_data(param.getCleanupUserData());
        deviceConf.setCleanup_user_data_interval(param.getCleanupUserDataInterval());
        deviceConf.setAuto_save(param.getAutoSave());
        deviceConf.setAuto_power_off(param.getAutoPowerOff());

        // SMTP and print server settings are flattened by convertDeviceSMTPToString and
        // convertDevicePrintServerToString before storage.
        deviceConf.setSmtp(convertDeviceSMTPToString(param.getSmtp()));
        deviceConf.setPrint_server(convertDevicePrintServerToString(param.getPrintServer()));
        deviceConf.setWeb_command(param.getWeb_command());
        deviceConf.setWeb_url(param.getWeb_url());

        deviceConf.setOsd_menu_size(param.getOsdMenuSize());

        deviceConf.setInstall_environment(param.getInstallEnvironment());
        // The pattern names the resource properties to read, in the order they are written.
        // Multi-field patterns use ";" between values, so dimming eco sensor becomes "max;min" and
        // sunrise/sunset becomes "lat;long;ramp".
        deviceConf.setDehumidify(DeviceModelUtils.convertObjectToMoString(param.getDehumidify(), "[enable]"));
        deviceConf.setDimming_option(param.getDimmingOption());
        deviceConf.setDimming_night_time_override(param.getDimmingNightTimeOverride());
        deviceConf.setDimming_eco_sensor(DeviceModelUtils.convertObjectToMoString(param.getDimmingEcoSensor(), "[maxValue];[minValue]"));
        deviceConf.setDimming_sunrise_sunset(DeviceModelUtils.convertObjectToMoString(param.getDimmingSunriseSunset(), "[latitude];[longitude];[rampTime]"));

        return deviceConf;
    }


    /**
     * Copies only the lock and security flags. Source lock is a list on the resource and is joined
     * into one string by DeviceUtils.sourceLockListToString.
     */
    public static DeviceSecurityConf convertSecurityConfToSnakeStyle(DeviceSecurityConfResource param) {
        DeviceSecurityConf snakeConf = new DeviceSecurityConf();
        snakeConf.setMnt_safety_lock(param.getMntSafetyLock());
        snakeConf.setMisc_remocon(param.getMiscRemocon());
        snakeConf.setMisc_panel_lock(param.getMiscPanelLock());
        snakeConf.setMisc_all_lock(param.getMiscAllLock());
        snakeConf.setTouch_control_lock(param.getTouchControlLock());
        snakeConf.setMisc_block_usb_port(param.getMiscBlockUsbPort());
        snakeConf.setMisc_block_network_connection(param.getMiscBlockNetworkConnection());
        snakeConf.setMisc_white_list(param.getMiscWhiteList());
        snakeConf.setCapture_lock(param.getCaptureLock());
        snakeConf.setWifi_lock(param.getWifiLock());
        snakeConf.setSource_lock(DeviceUtils.sourceLockListToString(param.getSourceLock()));
        snakeConf.setScreen_monitoring_lock(param.getScreenMonitoringLock());
        snakeConf.setRemote_control_server_lock(param.getRemoteControlServerLock());
        snakeConf.setBluetooth_lock(param.getBluetoothLock());
        snakeConf.setMisc_server_network_setting(param.getMiscServerNetworkSetting());
        snakeConf.setIs_init_security(param.getIsInitSecurity());
        return snakeConf;
    }

    /**
     * Fields are mostly copied directly. Daylight-saving manual rules, tag ids, edge servers and
     * the URL launcher are composed from several resource values.
     */
    public static DeviceSystemSetupConf convertSystemSetupConfToSnakeStyle(DeviceSystemSetupConfResource param) {
        DeviceSystemSetupConf deviceConf = new DeviceSystemSetupConf();
        deviceConf.setDevice_id(param.getDeviceId());
        deviceConf.setDevice_name(param.getDeviceName());

        deviceConf.setDevice_model_name(param.getDeviceModelName());
        deviceConf.setDevice_type(param.getDeviceType());
        deviceConf.setDevice_type_version(param.getDeviceTypeVersion());

        deviceConf.setTime_zone_index(param.getTimeZoneIndex());
        deviceConf.setDay_light_saving(param.getDayLightSaving());

        // Stays null unless daylight saving is explicitly true and the manual rule was changed.
        // Null here leaves the stored manual rule unset instead of overwriting it.
        String dstManual = null;
        if(param.getDayLightSaving() != null && param.getDayLightSaving()) {
            if(param.isDstManualChanged()) {
                // Nine values joined by ";" with no trailing separator, in the order start month,
                // week, day, time, end month, week, day, time, difference. For example
                // "3;2;0;2;11;1;0;2;60". Null getters become the text "null" through string
                // concatenation.
                dstManual = "";
                dstManual += param.getDstStartMonth() + ";";
                dstManual += param.getDstStartWeek() + ";";
                dstManual += param.getDstStartDay() + ";";
                dstManual += param.getDstStartTime() + ";";
                dstManual += param.getDstEndMonth() + ";";
                dstManual += param.getDstEndWeek() + ";";
                dstManual += param.getDstEndDay() + ";";
                dstManual += param.getDstEndTime() + ";";
                dstManual += param.getDstTimeDifference();
            }
        }
        deviceConf.setDay_light_saving_manual(dstManual);

        deviceConf.setAuto_time_setting(param.getAutoTimeSetting());
        deviceConf.setOn_timer_setting(param.getOnTimerSetting());
        deviceConf.setOff_timer_setting(param.getOffTimerSetting());
        deviceConf.setMagicinfo_server_url(param.getMagicinfoServerUrl());
        deviceConf.setIs_reverse(param.getIsReverse());
        deviceConf.setTunneling_server(param.getTunnelingServer());
        deviceConf.setTrigger_interval(param.getTriggerInterval());
        deviceConf.setFtp_connect_mode(param.getFtpConnectMode());
        deviceConf.setRepository_path(param.getRepositoryPath());

        deviceConf.setScreen_capture_interval(param.getScreenCaptureInterval());
        deviceConf.setBg_color(param.getBgColor());
        deviceConf.setMonitoring_interval(param.getMonitoringInterval());
        deviceConf.setChild_monitoring_interval(param.getChildMonitoringInterval());
        deviceConf.setLast_connection_time(param.getLastConnectionTime());
        deviceConf.setProxy_setting(param.getProxySetting());
        deviceConf.setProxy_exclude_list(param.getProxyException());

        deviceConf.setPin_code(param.getPinCode());
        deviceConf.setConnection_limit_time(param.getConnectionLimitTime());

        deviceConf.setVwt_id(param.getVwtId());

        deviceConf.setMnt_folder_path(param.getMntFolderPath());

        deviceConf.setSystem_restart_interval(param.getSystemRestartInterval());
        deviceConf.setLog_mnt(param.getLogMnt());
        deviceConf.setProof_of_play_mnt(param.getProofOfPlayMnt());
        deviceConf.setContent_mnt(param.getContentMnt());

        deviceConf.setScreen_rotation(param.getScreenRotation());
        deviceConf.setPlay_mode(param.getPlayMode());

        deviceConf.setReset_password(param.getResetPassword());
        deviceConf.setTime_zone_version(param.getTimeZoneVersion());

        deviceConf.setReboot_flag(param.getRebootFlag());
        deviceConf.setLast_sent_event(param.getLastSentEvent());
        deviceConf.setAuto_ip_set(param.getAutoIpSet());
        deviceConf.setAuto_computer_name_set(param.getAutoComputerNameSet());
        deviceConf.setComputer_name(param.getComputerName());
        deviceConf.setVnc_password(param.getVncPassword());
        deviceConf.setUse_mpplayer(param.getUseMpplayer());

        deviceConf.setFtp_port(param.getFtpPort());

        // There are three outcomes. Null input gives a null list. An empty string gives the single
        // entry "0". Otherwise the string is split on ",", for example "5,7" becomes ["5","7"].
        List<String> tagIdList = null;

        if(param.getTagIdList() != null) {
            tagIdList = new ArrayList<>();
            if(param.getTagIdList().length() > 0) {
                // String.split drops trailing empty strings, so "5,7," yields two ids. Inner gaps
                // survive, so "5,,7" yields "5", "", "7". Whitespace around ids is kept.
                String tmp[] = param.getTagIdList().split(",");

                for(int i = 0; i < tmp.length; i++) {
                    tagIdList.add(tmp[i]);
                }
            }
            else {
                // An empty but present tag string is stored as the single id "0" instead of an
                // empty list, so the two cases stay distinguishable downstream.
                tagIdList.add("0");
            }
        }

        deviceConf.setTag_id_list(tagIdList);
        deviceConf.setTag_value(param.getTagValue());

        deviceConf.setFiledata_del_size(param.getFiledataDelSize());
        deviceConf.setContent_ready_interval(param.getContentReadyInterval());
        deviceConf.setPlayer_start_timeout(param.getPlayerStartTimeout());
        deviceConf.setDatalink_server(param.getDatalinkServer());
        deviceConf.setContents_progress_enable(param.getContentsProgressEnable());
        deviceConf.setContents_progress_unit(param.getContentsProgressUnit());
        deviceConf.setContents_progress_interval(param.getContentsProgressInterval());
        deviceConf.setSwitch_time(param.getSwitchTime());
        deviceConf.setBandwidth(param.getBandwidth());
        deviceConf.setCpu_type(param.getCpuType());
        deviceConf.setStatisticsFileRefresh(param.getStatisticsFileRefresh());

        //Video Wall
        deviceConf.setChild_cnt(param.getChildCnt());
        deviceConf.setIs_redundancy(param.getIsRedundancy());
        deviceConf.setConn_child_cnt(param.getConnChildCnt());
        deviceConf.setIs_child(param.getIsChild());
        deviceConf.setHas_child(param.getHasChild());
        deviceConf.setWebcam(param.getWebcam());

        deviceConf.setAms_play_mode(param.getAmsPlayMode());

        List<DeviceDownloadServerResource> tmpEdgeServer = param.getEdgeServers();
        String edgeServerString = null;
        // A null or empty list leaves download_server null. A list with no selected server leaves
        // it as "", because the suffix is added only when something was written.
        if (tmpEdgeServer != null && tmpEdgeServer.size() > 0) {
            edgeServerString = "";
            for (int i = 0; i < tmpEdgeServer.size(); i++) {
                DeviceDownloadServerResource tmp = tmpEdgeServer.get(i);

                if (tmp.isSelected()) {
                    // The separator is added only between entries. Checking the length, not the
                    // index, keeps a leading "@" out when earlier servers were unselected.
                    if (edgeServerString.length() > 0) edgeServerString += "@";

                    edgeServerString += tmp.getHostName() + ";" + tmp.getIpAddress();
                    // StrUtils.nvl lets a null port count as empty, so null and "" both omit the
                    // port segment.
                    if (!(StrUtils.nvl(tmp.getFtpPort()).equals(""))) {
                        edgeServerString += ";" + tmp.getFtpPort();
                    }
                }
            }
            if(StrUtils.isNotEmpty(edgeServerString)) {
                edgeServerString += "!" + Optional.ofNullable(param.getOnlyEdgeServer()).orElse(false).toString();
            }
        }
        deviceConf.setDownload_server(edgeServerString);
        deviceConf.setOnly_dn_server(param.getOnlyEdgeServer());
        deviceConf.setExpiration_date(param.getExpirationDate());

        deviceConf.setPlayer_resolution(param.getPlayerResolution());
        deviceConf.setSmart_download(param.getSmartDownload());
        String device_id = param.getDeviceId();
        // Multi time zone and daylight saving values are keyed by this device's id, so the
        // resource and entity entries line up under the same id.
        deviceConf.setMulti_time_zone_index(device_id, param.getMultiTimeZoneIndex(device_id));
        deviceConf.setMulti_day_light_saving(device_id, param.getMultiDayLightSaving(device_id));

        if(param.getUrlLauncherAddress() != null && param.getUrlLauncherTimeout() != null) {
            deviceConf.setUrl_launcher(param.getUrlLauncherTimeout() + ";" + param.getUrlLauncherAddress());
        }

        return deviceConf;
    }
}
