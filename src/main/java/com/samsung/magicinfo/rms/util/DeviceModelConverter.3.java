package com.samsung.magicinfo.rms.util;

import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.rms.model.DeviceSecurityConfResource;
import java.util.HashMap;

public class DeviceModelConverter {

    /**
     * Maps the snake_case security entity onto the camelCase resource field by field. Only the
     * fields listed here are carried over, so a new security setting must be added both here and
     * on the resource or it is silently dropped.
     */
    public static DeviceSecurityConfResource convertSecurityInfoToCamelStyle(DeviceSecurityConf deviceSecurityConf) {
        DeviceSecurityConfResource securityResource = new DeviceSecurityConfResource();
        // A null input gives back an empty resource rather than null, so callers can read fields
        // without a null check but cannot tell "no record" from "record with every field unset".
        if(deviceSecurityConf == null)
            return securityResource;
        securityResource.setDeviceId(deviceSecurityConf.getDevice_id());
        securityResource.setDeviceType(deviceSecurityConf.getDevice_type());
        securityResource.setMntSafetyLock(deviceSecurityConf.getMnt_safety_lock());
        securityResource.setMiscAllLock(deviceSecurityConf.getMisc_all_lock());
        securityResource.setMiscPanelLock(deviceSecurityConf.getMisc_panel_lock());
        securityResource.setMiscRemocon(deviceSecurityConf.getMisc_remocon());
        securityResource.setIsInitSecurity(deviceSecurityConf.getIs_init_security());
        securityResource.setTouchControlLock(deviceSecurityConf.getTouch_control_lock());
        securityResource.setMiscBlockUsbPort(deviceSecurityConf.getMisc_block_usb_port());
        securityResource.setMiscBlockNetworkConnection(deviceSecurityConf.getMisc_block_network_connection());
        securityResource.setMiscWhiteList(deviceSecurityConf.getMisc_white_list());
        securityResource.setMiscServerNetworkSetting(deviceSecurityConf.getMisc_server_network_setting());
        securityResource.setBluetoothLock(deviceSecurityConf.getBluetooth_lock());
        securityResource.setWifiLock(deviceSecurityConf.getWifi_lock());
        // The source lock is stored as a single string on the entity and is turned into a list
        // here by DeviceUtils; the other fields are copied as they are.
        securityResource.setSourceLock(DeviceUtils.stringToSourceLockList(deviceSecurityConf.getSource_lock()));
        securityResource.setScreenMonitoringLock(deviceSecurityConf.getScreen_monitoring_lock());
        // The remote-control-server lock is copied only when the screen-monitoring lock is
        // non-null, so a record with no screen-monitoring value leaves the resource's
        // remote-control-server lock at its default even if the source holds one.
        if(null != deviceSecurityConf.getScreen_monitoring_lock()){
            // Inside that branch a null remote-control-server lock becomes 0L, so callers see an
            // explicit zero rather than a missing value whenever screen monitoring is set.
            securityResource.setRemoteControlServerLock(deviceSecurityConf.getRemote_control_server_lock() == null ? 0L : deviceSecurityConf.getRemote_control_server_lock().longValue());
        }
        securityResource.setCaptureLock(deviceSecurityConf.getCapture_lock());
        return securityResource;
    }

    /**
     * Builds a camelCase map of display settings that holds only the non-null fields, so absent
     * settings are left out of the output instead of being written as null. The argument must not
     * be null: unlike the security converter there is no guard, and the first getter call throws
     * NullPointerException.
     */
    public static HashMap<String, Object> convertDisplayInfoToCamelStyleWithoutNull(DeviceDisplayConf deviceDisplayConf){
        // Each key appears at most once, and insertion order is not kept because this is a
        // HashMap. Callers that need a fixed key order have to sort the keys themselves.
        HashMap<String, Object> result = new HashMap<String,Object>();
        if(deviceDisplayConf.getDevice_id()!= null){ result.put("deviceId",deviceDisplayConf.getDevice_id());}
        if(deviceDisplayConf.getDevice_name()!= null){ result.put("deviceName",deviceDisplayConf.getDevice_name());}
        if(deviceDisplayConf.getDevice_model_code()!= null){ result.put("deviceModelCode",deviceDisplayConf.getDevice_model_code());}
        if(deviceDisplayConf.getDevice_model_name()!= null){ result.put("deviceModelName",deviceDisplayConf.getDevice_model_name());}
        if(deviceDisplayConf.getDevice_type()!= null){ result.put("deviceType",deviceDisplayConf.getDevice_type());}
        if(deviceDisplayConf.getDevice_type_version()!= null){ result.put("deviceTypeVersion",deviceDisplayConf.getDevice_type_version());}
        if(deviceDisplayConf.getBasic_power()!= null){ result.put("basicPower",deviceDisplayConf.getBasic_power());}
        if(deviceDisplayConf.getBasic_panel_status()!= null){ result.put("basicPanelStatus",deviceDisplayConf.getBasic_panel_status());}
        if(deviceDisplayConf.getBasic_source()!= null){ result.put("basicSource",deviceDisplayConf.getBasic_source());}
        if(deviceDisplayConf.getDimming_brightness_output()!= null){ result.put("dimmingBrightnessOutput",deviceDisplayConf.getDimming_brightness_output());}
        if(deviceDisplayConf.getBasic_mute()!= null){ result.put("basicMute",deviceDisplayConf.getBasic_mute());}
        if(deviceDisplayConf.getBasic_volume()!= null){ result.put("basicVolume",deviceDisplayConf.getBasic_volume());}
        if(deviceDisplayConf.getBasic_direct_channel()!= null){ result.put("basicDirectChannel",deviceDisplayConf.getBasic_direct_channel());}
        if(deviceDisplayConf.getNetwork_standby_mode()!= null){ result.put("networkStandbyMode",deviceDisplayConf.getNetwork_standby_mode());}
        if(deviceDisplayConf.getPv_brightness()!= null){ result.put("pvBrightness",deviceDisplayConf.getPv_brightness());}
        // The key here does not follow the getter name: the specialized picture mode is published
        // as "pvSplPictureMode". Anything that reads this map has to use that key.
        if(deviceDisplayConf.getSpecialized_picture_mode()!= null){ result.put("pvSplPictureMode",deviceDisplayConf.getSpecialized_picture_mode());}
        if(deviceDisplayConf.getPv_color()!= null){ result.put("pvColor",deviceDisplayConf.getPv_color());}
        if(deviceDisplayConf.getPv_color_temperature()!= null){ result.put("pvColorTemperature",deviceDisplayConf.getPv_color_temperature());}
        if(deviceDisplayConf.getPv_colortone()!= null){ result.put("pvColortone",deviceDisplayConf.getPv_colortone());}
        if(deviceDisplayConf.getPv_contrast()!= null){ result.put("pvContrast",deviceDisplayConf.getPv_contrast());}
        if(deviceDisplayConf.getPv_digitalnr()!= null){ result.put("pvDigitalnr",deviceDisplayConf.getPv_digitalnr());}
        if(deviceDisplayConf.getPv_filmmode()!= null){ result.put("pvFilmmode",deviceDisplayConf.getPv_filmmode());}
        if(deviceDisplayConf.getPv_hdmi_black_level()!= null){ result.put("pvHdmiBlackLevel",deviceDisplayConf.getPv_hdmi_black_level());}
        if(deviceDisplayConf.getPv_mode()!= null){ result.put("pvMode",deviceDisplayConf.getPv_mode());}
        if(deviceDisplayConf.getPv_sharpness()!= null){ result.put("pvSharpness",deviceDisplayConf.getPv_sharpness());}
        if(deviceDisplayConf.getPv_size()!= null){ result.put("pvSize",deviceDisplayConf.getPv_size());}
        if(deviceDisplayConf.getPv_tint()!= null){ result.put("pvTint",deviceDisplayConf.getPv_tint());}
        if(deviceDisplayConf.getPv_video_picture_position_size()!= null){ result.put("pvVideoPicturePositionSize",deviceDisplayConf.getPv_video_picture_position_size());}
        if(deviceDisplayConf.getPpc_blue()!= null){ result.put("ppcBlue",deviceDisplayConf.getPpc_blue());}
        if(deviceDisplayConf.getPpc_brightness()!= null){ result.put("ppcBrightness",deviceDisplayConf.getPpc_brightness());}
        if(deviceDisplayConf.getPpc_color_temperature()!= null){ result.put("ppcColorTemperature",deviceDisplayConf.getPpc_color_temperature());}
        if(deviceDisplayConf.getPpc_colortone()!= null){ result.put("ppcColortone",deviceDisplayConf.getPpc_colortone());}
        if(deviceDisplayConf.getPpc_contrast()!= null){ result.put("ppcContrast",deviceDisplayConf.getPpc_contrast());}
        if(deviceDisplayConf.getPpc_gamma()!= null){ result.put("ppcGamma",deviceDisplayConf.getPpc_gamma());}
        if(deviceDisplayConf.getPpc_green()!= null){ result.put("ppcGreen",deviceDisplayConf.getPpc_green());}
        if(deviceDisplayConf.getPpc_hdmi_black_level()!= null){ result.put("ppcHdmiBlackLevel",deviceDisplayConf.getPpc_hdmi_black_level());}
        if(deviceDisplayConf.getPpc_magic_bright()!= null){ result.put("ppcMagicBright",deviceDisplayConf.getPpc_magic_bright());}
        if(deviceDisplayConf.getPpc_red()!= null){ result.put("ppcRed",deviceDisplayConf.getPpc_red());}
        if(deviceDisplayConf.getPpc_size()!= null){ result.put("ppcSize",deviceDisplayConf.getPpc_size());}
        if(deviceDisplayConf.getTime_current_time()!= null){ result.put("timeCurrentTime",deviceDisplayConf.getTime_current_time());}
        if(deviceDisplayConf.getTime_on_time()!= null){ result.put("timeOnTime",deviceDisplayConf.getTime_on_time());}
        if(deviceDisplayConf.getTime_off_time()!= null){ result.put("timeOffTime",deviceDisplayConf.getTime_off_time());}
        if(deviceDisplayConf.getPip_control()!= null){ result.put("pipControl",deviceDisplayConf.getPip_control());}
        if(deviceDisplayConf.getPip_position()!= null){ result.put("pipPosition",deviceDisplayConf.getPip_position());}
        if(deviceDisplayConf.getPip_size()!= null){ result.put("pipSize",deviceDisplayConf.getPip_size());}
        if(deviceDisplayConf.getPip_source()!= null){ result.put("pipSource",deviceDisplayConf.getPip_source());}
        if(deviceDisplayConf.getPip_swap()!= null){ result.put("pipSwap",deviceDisplayConf.getPip_swap());}
        if(deviceDisplayConf.getSound_balance()!= null){ result.put("soundBalance",deviceDisplayConf.getSound_balance());}
        if(deviceDisplayConf.getSound_bass()!= null){ result.put("soundBass",deviceDisplayConf.getSound_bass());}
        if(deviceDisplayConf.getSound_effect()!= null){ result.put("soundEffect",deviceDisplayConf.getSound_effect());}
        if(deviceDisplayConf.getSound_mode()!= null){ result.put("soundMode",deviceDisplayConf.getSound_mode());}
        if(deviceDisplayConf.getSound_srs()!= null){ result.put("soundSrs",deviceDisplayConf.getSound_srs());}
        if(deviceDisplayConf.getSound_treble()!= null){ result.put("soundTreble",deviceDisplayConf.getSound_treble());}
        if(deviceDisplayConf.getImage_auto()!= null){ result.put("imageAuto",deviceDisplayConf.getImage_auto());}
        if(deviceDisplayConf.getImage_coarse()!= null){ result.put("imageCoarse",deviceDisplayConf.getImage_coarse());}
        if(deviceDisplayConf.getImage_fine()!= null){ result.put("imageFine",deviceDisplayConf.getImage_fine());}
        if(deviceDisplayConf.getImage_hpos()!= null){ result.put("imageHpos",deviceDisplayConf.getImage_hpos());}
        if(deviceDisplayConf.getImage_vpos()!= null){ result.put("imageVpos",deviceDisplayConf.getImage_vpos());}
        // These keys drop the underscore between the channel letter and the word, so sb_b_offset
        // becomes "sbBoffset", and the g and r offsets follow the same pattern below.
        if(deviceDisplayConf.getSb_b_offset()!= null){ result.put("sbBoffset",deviceDisplayConf.getSb_b_offset());}
        if(deviceDisplayConf.getSb_bgain()!= null){ result.put("sbBgain",deviceDisplayConf.getSb_bgain());}
        if(deviceDisplayConf.getSb_g_offset()!= null){ result.put("sbGoffset",deviceDisplayConf.getSb_g_offset());}
        if(deviceDisplayConf.getSb_gain()!= null){ result.put("sbGain",deviceDisplayConf.getSb_gain());}
        if(deviceDisplayConf.getSb_ggain()!= null){ result.put("sbGgain",deviceDisplayConf.getSb_ggain());}
        if(deviceDisplayConf.getSb_r_offset()!= null){ result.put("sbRoffset",deviceDisplayConf.getSb_r_offset());}
        if(deviceDisplayConf.getSb_rgain()!= null){ result.put("sbRgain",deviceDisplayConf.getSb_rgain());}
        if(deviceDisplayConf.getSb_sharp()!= null){ result.put("sbSharp",deviceDisplayConf.getSb_sharp());}
        if(deviceDisplayConf.getSb_status()!= null){ result.put("sbStatus",deviceDisplayConf.getSb_status());}
        if(deviceDisplayConf.getMnt_auto()!= null){ result.put("mntAuto",deviceDisplayConf.getMnt_auto());}
        if(deviceDisplayConf.getMnt_format()!= null){ result.put("mntFormat",deviceDisplayConf.getMnt_format());}
        if(deviceDisplayConf.getMnt_manual()!= null){ result.put("mntManual",deviceDisplayConf.getMnt_manual());}
        if(deviceDisplayConf.getMnt_pixel_shift()!= null){ result.put("mntPixelShift",deviceDisplayConf.getMnt_pixel_shift());}
        // The lock fields here (safety lock, all lock, panel lock, remocon, touch control lock)
        // are read from the display entity and share their key names with the security resource,
        // but this method copies them only when they are non-null.
        if(deviceDisplayConf.getMnt_safety_lock()!= null){ result.put("mntSafetyLock",deviceDisplayConf.getMnt_safety_lock());}
        if(deviceDisplayConf.getMnt_safety_screen_run()!= null){ result.put("mntSafetyScreenRun",deviceDisplayConf.getMnt_safety_screen_run());}
        if(deviceDisplayConf.getMnt_safety_screen_timer()!= null){ result.put("mntSafetyScreenTimer",deviceDisplayConf.getMnt_safety_screen_timer());}
        if(deviceDisplayConf.getMnt_video_wall()!= null){ result.put("mntVideoWall",deviceDisplayConf.getMnt_video_wall());}
        if(deviceDisplayConf.getAdvanced_auto_power()!= null){ result.put("advancedAutoPower",deviceDisplayConf.getAdvanced_auto_power());}
        if(deviceDisplayConf.getAdvanced_fan_control()!= null){ result.put("advancedFanControl",deviceDisplayConf.getAdvanced_fan_control());}
        if(deviceDisplayConf.getAdvanced_fan_speed()!= null){ result.put("advancedFanSpeed",deviceDisplayConf.getAdvanced_fan_speed());}
        if(deviceDisplayConf.getAdvanced_osd_display_type()!= null){ result.put("advancedOsdDisplayType",deviceDisplayConf.getAdvanced_osd_display_type());}
        if(deviceDisplayConf.getAdvanced_reset()!= null){ result.put("advancedReset",deviceDisplayConf.getAdvanced_reset());}
        if(deviceDisplayConf.getAdvanced_rj45_setting_refresh()!= null){ result.put("advancedRj45SettingRefresh",deviceDisplayConf.getAdvanced_rj45_setting_refresh());}
        if(deviceDisplayConf.getAdvanced_stand_by()!= null){ result.put("advancedStandBy",deviceDisplayConf.getAdvanced_stand_by());}
        if(deviceDisplayConf.getAdvanced_user_auto_color()!= null){ result.put("advancedUserAutoColor",deviceDisplayConf.getAdvanced_user_auto_color());}
        if(deviceDisplayConf.getMisc_all_lock()!= null){ result.put("miscAllLock",deviceDisplayConf.getMisc_all_lock());}
        if(deviceDisplayConf.getMisc_osd()!= null){ result.put("miscOsd",deviceDisplayConf.getMisc_osd());}
        if(deviceDisplayConf.getMisc_panel_lock()!= null){ result.put("miscPanelLock",deviceDisplayConf.getMisc_panel_lock());}
        if(deviceDisplayConf.getMisc_remocon()!= null){ result.put("miscRemocon",deviceDisplayConf.getMisc_remocon());}
        if(deviceDisplayConf.getDiagnosis_alarm_temperature()!= null){ result.put("diagnosisAlarmTemperature",deviceDisplayConf.getDiagnosis_alarm_temperature());}
        if(deviceDisplayConf.getDiagnosis_display_status()!= null){ result.put("diagnosisDisplayStatus",deviceDisplayConf.getDiagnosis_display_status());}
        if(deviceDisplayConf.getDiagnosis_monitor_temperature()!= null){ result.put("diagnosisMonitorTemperature",deviceDisplayConf.getDiagnosis_monitor_temperature());}
        if(deviceDisplayConf.getDiagnosis_panel_on_time()!= null){ result.put("diagnosisPanelOnTime",deviceDisplayConf.getDiagnosis_panel_on_time());}
        if(deviceDisplayConf.getChkSchChannel()!= null){ result.put("chkSchChannel",deviceDisplayConf.getChkSchChannel());}
        if(deviceDisplayConf.getWebcam()!= null){ result.put("webcam",deviceDisplayConf.getWebcam());}
        if(deviceDisplayConf.getChild_cnt()!= null){ result.put("childCnt",deviceDisplayConf.getChild_cnt());}
        if(deviceDisplayConf.getConn_child_cnt()!= null){ result.put("connChildCnt",deviceDisplayConf.getConn_child_cnt());}
        if(deviceDisplayConf.getIs_child()!= null){ result.put("isChild",deviceDisplayConf.getIs_child());}
        if(deviceDisplayConf.getHas_child()!= null){ result.put("hasChild",deviceDisplayConf.getHas_child());}
        if(deviceDisplayConf.getVwt_id()!= null){ result.put("vwtId",deviceDisplayConf.getVwt_id());}
        if(deviceDisplayConf.getVwl_format()!= null){ result.put("vwlFormat",deviceDisplayConf.getVwl_format());}
        if(deviceDisplayConf.getVwl_layout()!= null){ result.put("vwlLayout",deviceDisplayConf.getVwl_layout());}
        if(deviceDisplayConf.getVwl_mode()!= null){ result.put("vwlMode",deviceDisplayConf.getVwl_mode());}
        if(deviceDisplayConf.getVwl_position()!= null){ result.put("vwlPosition",deviceDisplayConf.getVwl_position());}
        if(deviceDisplayConf.getMax_power_saving()!= null){ result.put("maxPowerSaving",deviceDisplayConf.getMax_power_saving());}
        if(deviceDisplayConf.getBrightness_limit()!= null){ result.put("brightnessLimit",deviceDisplayConf.getBrightness_limit());}
        if(deviceDisplayConf.getTouch_control_lock()!= null){ result.put("touchControlLock",deviceDisplayConf.getTouch_control_lock());}
        if(deviceDisplayConf.getWeb_browser_url()!= null){ result.put("webBrowserUrl",deviceDisplayConf.getWeb_browser_url());}
        if(deviceDisplayConf.getCustom_logo()!= null){ result.put("customLogo",deviceDisplayConf.getCustom_logo());}
        if(deviceDisplayConf.getAuto_source_switching()!= null){ result.put("autoSourceSwitching",deviceDisplayConf.getAuto_source_switching());}
        // An entity with every field null yields an empty map, not null.
        return result;
    }
}
