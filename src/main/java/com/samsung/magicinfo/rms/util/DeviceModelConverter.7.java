package com.samsung.magicinfo.rms.util;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.rms.model.DeviceDisplayConfResource;
import com.samsung.magicinfo.rms.model.DevicePrintServerResource;
import com.samsung.magicinfo.rms.model.DeviceSMTPResource;

/**
 * Static helpers that copy the REST resource models (camelCase) into the snake_case entities and
 * flat strings that the device framework stores. No instance state is kept, so these methods can
 * be called from any thread.
 */
public class DeviceModelConverter {
	
	//Display Configuration Model conversion (One(CamelStyle) to Two(snake_style))
	public static DeviceDisplayConf convertDisplayConfToSnakeStyle(DeviceDisplayConfResource DeviceDisplayConfResource) throws Exception {
		
		// Builds a new entity on each call and never changes the input. Any field that is not set
		// below keeps the entity's default value. A null resource is not checked, so the first
		// getter call on the next line throws NullPointerException.
		DeviceDisplayConf DeviceDisplayConf = new DeviceDisplayConf();
		
		DeviceDisplayConf.setDevice_id(DeviceDisplayConfResource.getDeviceId());
		DeviceDisplayConf.setDevice_name(DeviceDisplayConfResource.getDeviceName());
		DeviceDisplayConf.setDevice_model_code(DeviceDisplayConfResource.getDeviceModelCode());
		DeviceDisplayConf.setDevice_model_name(DeviceDisplayConfResource.getDeviceModelName());
		DeviceDisplayConf.setDevice_type(DeviceDisplayConfResource.getDeviceType());
		DeviceDisplayConf.setDevice_type_version(DeviceDisplayConfResource.getDeviceTypeVersion());
		DeviceDisplayConf.setBasic_power(DeviceDisplayConfResource.getBasicPower());
		DeviceDisplayConf.setBasic_volume(DeviceDisplayConfResource.getBasicVolume());
		DeviceDisplayConf.setBasic_mute(DeviceDisplayConfResource.getBasicMute());
		DeviceDisplayConf.setBasic_source(DeviceDisplayConfResource.getBasicSource());
		
		DeviceDisplayConf.setDimming_brightness_output(DeviceDisplayConfResource.getDimmingBrightnessOutput());
		DeviceDisplayConf.setBasic_direct_channel(DeviceDisplayConfResource.getBasicDirectChannel());
		DeviceDisplayConf.setBasic_panel_status(DeviceDisplayConfResource.getBasicPanelStatus());
		DeviceDisplayConf.setNetwork_standby_mode(DeviceDisplayConfResource.getNetworkStandbyMode());
		// This getter and setter have different names: the resource's PvSplPictureMode value goes
		// into specialized_picture_mode.
		DeviceDisplayConf.setSpecialized_picture_mode(DeviceDisplayConfResource.getPvSplPictureMode());
		DeviceDisplayConf.setPv_mode(DeviceDisplayConfResource.getPvMode());
		DeviceDisplayConf.setPv_contrast(DeviceDisplayConfResource.getPvContrast());
		DeviceDisplayConf.setPv_brightness(DeviceDisplayConfResource.getPvBrightness());
		DeviceDisplayConf.setPv_sharpness(DeviceDisplayConfResource.getPvSharpness());
		DeviceDisplayConf.setPv_color(DeviceDisplayConfResource.getPvColor());
		DeviceDisplayConf.setPv_tint(DeviceDisplayConfResource.getPvTint());
		DeviceDisplayConf.setPv_colortone(DeviceDisplayConfResource.getPvColortone());
		DeviceDisplayConf.setPv_color_temperature(DeviceDisplayConfResource.getPvColorTemperature());
		DeviceDisplayConf.setPv_size(DeviceDisplayConfResource.getPvSize());
		DeviceDisplayConf.setPv_digitalnr(DeviceDisplayConfResource.getPvDigitalnr());
		DeviceDisplayConf.setPv_filmmode(DeviceDisplayConfResource.getPvFilmmode());
		DeviceDisplayConf.setPv_video_picture_position_size(DeviceDisplayConfResource.getPvVideoPicturePositionSize());
		DeviceDisplayConf.setPv_hdmi_black_level(DeviceDisplayConfResource.getPvHdmiBlackLevel());
		
		//PPC - PC & AV
		DeviceDisplayConf.setPpc_gamma(DeviceDisplayConfResource.getPpcGamma());
		DeviceDisplayConf.setPpc_hdmi_black_level(DeviceDisplayConfResource.getPpcHdmiBlackLevel());
		DeviceDisplayConf.setPpc_magic_bright(DeviceDisplayConfResource.getPpcMagicBright());
		DeviceDisplayConf.setPpc_contrast(DeviceDisplayConfResource.getPpcContrast());
		DeviceDisplayConf.setPpc_brightness(DeviceDisplayConfResource.getPpcBrightness());
		DeviceDisplayConf.setPpc_colortone(DeviceDisplayConfResource.getPpcColortone());
		DeviceDisplayConf.setPpc_color_temperature(DeviceDisplayConfResource.getPpcColorTemperature());
		DeviceDisplayConf.setPpc_red(DeviceDisplayConfResource.getPpcRed());
		DeviceDisplayConf.setPpc_blue(DeviceDisplayConfResource.getPpcBlue());
		DeviceDisplayConf.setPpc_size(DeviceDisplayConfResource.getPpcSize());
		
		//Time
		DeviceDisplayConf.setTime_current_time(DeviceDisplayConfResource.getTimeCurrentTime());
		DeviceDisplayConf.setTime_on_time(DeviceDisplayConfResource.getTimeOnTime());
		DeviceDisplayConf.setTime_off_time(DeviceDisplayConfResource.getTimeOffTime());
		
		
		//PIP
		DeviceDisplayConf.setPip_source(DeviceDisplayConfResource.getPipSource());
		DeviceDisplayConf.setPip_size(DeviceDisplayConfResource.getPipSource());
		DeviceDisplayConf.setPip_position(DeviceDisplayConfResource.getPipPosition());
		DeviceDisplayConf.setPip_swap(DeviceDisplayConfResource.getPipSwap());
		DeviceDisplayConf.setPip_control(DeviceDisplayConfResource.getPipControl());
		
		
		//Sound
		DeviceDisplayConf.setSound_mode(DeviceDisplayConfResource.getSoundMode());
		DeviceDisplayConf.setSound_bass(DeviceDisplayConfResource.getSoundBass());
		DeviceDisplayConf.setSound_treble(DeviceDisplayConfResource.getSoundTreble());
		DeviceDisplayConf.setSound_balance(DeviceDisplayConfResource.getSoundBalance());
		DeviceDisplayConf.setSound_srs(DeviceDisplayConfResource.getSoundSrs());
		DeviceDisplayConf.setSound_effect(DeviceDisplayConfResource.getSoundEffect());
		
		
		//Image
		DeviceDisplayConf.setImage_coarse(DeviceDisplayConfResource.getImageCoarse());
		DeviceDisplayConf.setImage_fine(DeviceDisplayConfResource.getImageFine());
		DeviceDisplayConf.setImage_hpos(DeviceDisplayConfResource.getImageHpos());
		DeviceDisplayConf.setImage_vpos(DeviceDisplayConfResource.getImageHpos());
		DeviceDisplayConf.setImage_auto(DeviceDisplayConfResource.getImageAuto());
		
		
		//SB
		DeviceDisplayConf.setSb_status(DeviceDisplayConfResource.getSbStatus());
		DeviceDisplayConf.setSb_rgain(DeviceDisplayConfResource.getSbRgain());
		DeviceDisplayConf.setSb_ggain(DeviceDisplayConfResource.getSbGgain());
		DeviceDisplayConf.setSb_rgain(DeviceDisplayConfResource.getSbRgain());
		DeviceDisplayConf.setSb_bgain(DeviceDisplayConfResource.getSbBgain());
		DeviceDisplayConf.setSb_r_offset(DeviceDisplayConfResource.getSbRoffset());
		DeviceDisplayConf.setSb_g_offset(DeviceDisplayConfResource.getSbGoffset());
		DeviceDisplayConf.setSb_b_offset(DeviceDisplayConfResource.getSbBoffset());
		DeviceDisplayConf.setSb_gain(DeviceDisplayConfResource.getSbGain());
		DeviceDisplayConf.setSb_sharp(DeviceDisplayConfResource.getSbSharp());
		
		
		//Maintenance
		DeviceDisplayConf.setMnt_auto(DeviceModelUtils.getDisplayMntAutoString(DeviceDisplayConfResource.getMntAuto()));
		DeviceDisplayConf.setMnt_manual(DeviceDisplayConfResource.getMntManual());
		DeviceDisplayConf.setMnt_video_wall(DeviceDisplayConfResource.getMntVideoWall());
		DeviceDisplayConf.setMnt_format(DeviceDisplayConfResource.getMntFormat());
		// The safety screen timer and the pixel shift (two lines down) are converted in the same
		// way as mnt_auto above.
		DeviceDisplayConf.setMnt_safety_screen_timer(DeviceModelUtils.getDisplayMntSafetyScreenTimerString(DeviceDisplayConfResource.getMntSafetyScreenTimer()));
		DeviceDisplayConf.setMnt_safety_screen_run(DeviceDisplayConfResource.getMntSafetyScreenRun());
		DeviceDisplayConf.setMnt_pixel_shift(DeviceModelUtils.getDisplayMntPixelShiftString(DeviceDisplayConfResource.getMntPixelShift()));
		DeviceDisplayConf.setMnt_safety_lock(DeviceDisplayConfResource.getMntSafetyLock());
		
		
		//Advanced	
		DeviceDisplayConf.setAdvanced_auto_power(DeviceDisplayConfResource.getAdvancedAutoPower());
		DeviceDisplayConf.setAdvanced_fan_control(DeviceDisplayConfResource.getAdvancedFanControl());
		DeviceDisplayConf.setAdvanced_fan_speed(DeviceDisplayConfResource.getAdvancedFanSpeed());
		// The OSD display type is converted here. Its raw value is copied on its own into
		// advanced_osd_display_type_value further down.
		DeviceDisplayConf.setAdvanced_osd_display_type(DeviceModelUtils.getDisplayAdvOsdDisplayTypeString(DeviceDisplayConfResource.getAdvancedOsdDisplayType()));
		DeviceDisplayConf.setAdvanced_reset(DeviceDisplayConfResource.getAdvancedReset());
		DeviceDisplayConf.setAdvanced_rj45_setting_refresh(DeviceDisplayConfResource.getAdvancedRj45SettingRefresh());
		DeviceDisplayConf.setAdvanced_stand_by(DeviceDisplayConfResource.getAdvancedStandBy());
		DeviceDisplayConf.setAdvanced_user_auto_color(DeviceDisplayConfResource.getAdvancedUserAutoColor());
		
		// The auto source switching value needs the same string conversion as the maintenance
		// fields.
		DeviceDisplayConf.setAuto_source_switching(DeviceModelUtils.getDisplayAutoSourceSwitchString(DeviceDisplayConfResource.getAutoSourceSwitching()));
		
		//Misc
		DeviceDisplayConf.setMisc_all_lock(DeviceDisplayConfResource.getMiscAllLock());
		DeviceDisplayConf.setMisc_osd(DeviceDisplayConfResource.getMiscOsd());
		DeviceDisplayConf.setMisc_panel_lock(DeviceDisplayConfResource.getMiscPanelLock());
		DeviceDisplayConf.setMisc_remocon(DeviceDisplayConfResource.getMiscRemocon());

		
		//Diagnosis
		DeviceDisplayConf.setDiagnosis_alarm_temperature(DeviceDisplayConfResource.getDiagnosisAlarmTemperature());
		DeviceDisplayConf.setDiagnosis_display_status(DeviceDisplayConfResource.getDiagnosisDisplayStatus());
		DeviceDisplayConf.setDiagnosis_monitor_temperature(DeviceDisplayConfResource.getDiagnosisMonitorTemperature());
		DeviceDisplayConf.setDiagnosis_alarm_temperature(DeviceDisplayConfResource.getDiagnosisAlarmTemperature());
		
		
		// This block copies the video wall and child-device fields (ids, counts, layout) one to
		// one, with no consistency check between child_cnt and conn_child_cnt.
		DeviceDisplayConf.setChkSchChannel(DeviceDisplayConfResource.getChkSchChannel());
		DeviceDisplayConf.setWebcam(DeviceDisplayConfResource.getWebcam());
		DeviceDisplayConf.setVwt_id(DeviceDisplayConfResource.getVwtId());
		DeviceDisplayConf.setChild_cnt(DeviceDisplayConfResource.getChildCnt());
		DeviceDisplayConf.setConn_child_cnt(DeviceDisplayConfResource.getConnChildCnt());
		DeviceDisplayConf.setIs_child(DeviceDisplayConfResource.getIsChild());
		DeviceDisplayConf.setHas_child(DeviceDisplayConfResource.getHasChild());
		DeviceDisplayConf.setVwl_format(DeviceDisplayConfResource.getVwlFormat());
		DeviceDisplayConf.setVwl_layout(DeviceDisplayConfResource.getVwlLayout());
		DeviceDisplayConf.setVwl_mode(DeviceDisplayConfResource.getVwlMode());
		DeviceDisplayConf.setVwl_position(DeviceDisplayConfResource.getVwlPosition());

		
		DeviceDisplayConf.setMax_power_saving(DeviceDisplayConfResource.getMaxPowerSaving());
		DeviceDisplayConf.setBrightness_limit(DeviceDisplayConfResource.getBrightnessLimit());
		DeviceDisplayConf.setTouch_control_lock(DeviceDisplayConfResource.getTouchControlLock());
		// The web browser URL and the custom logo (next line) are both converted through
		// DeviceModelUtils rather than copied directly.
		DeviceDisplayConf.setWeb_browser_url(DeviceModelUtils.getDisplayWebBrowserUrlString(DeviceDisplayConfResource.getWebBrowserUrl()));
		DeviceDisplayConf.setCustom_logo(DeviceModelUtils.getDisplayCustomLogoString(DeviceDisplayConfResource.getCustomLogo()));
		
		
		DeviceDisplayConf.setScreen_freeze(DeviceDisplayConfResource.getScreenFreeze());
		DeviceDisplayConf.setScreen_mute(DeviceDisplayConfResource.getScreenMute());
		DeviceDisplayConf.setBlack_tone(DeviceDisplayConfResource.getBlackTone());
		DeviceDisplayConf.setFlesh_tone(DeviceDisplayConfResource.getFleshTone());
		DeviceDisplayConf.setRgb_only_mode(DeviceDisplayConfResource.getRgbOnlyMode());
		DeviceDisplayConf.setLed_hdr(DeviceDisplayConfResource.getLedHdr());
		DeviceDisplayConf.setLed_hdr_dre(DeviceDisplayConfResource.getLedHdrDre());
		DeviceDisplayConf.setLed_picture_size(DeviceDisplayConfResource.getLedPictureSize());
		DeviceDisplayConf.setAuto_motion_plus(DeviceDisplayConfResource.getAutoMotionPlus());
		DeviceDisplayConf.setAuto_motion_plus_judder_reduction(DeviceDisplayConfResource.getAutoMotionPlusJudderReduction());
		//advanced
		DeviceDisplayConf.setEco_sensor(DeviceDisplayConfResource.getEcoSensor());
		DeviceDisplayConf.setColor_space(DeviceDisplayConfResource.getColorSpace());		
		DeviceDisplayConf.setPicture_enhancer(DeviceDisplayConfResource.getPictureEnhancer());
		
		//Sensor
		DeviceDisplayConf.setSensor_internal_temperature(DeviceDisplayConfResource.getSensorInternalTemperature());
		DeviceDisplayConf.setSensor_internal_humidity(DeviceDisplayConfResource.getSensorInternalHumidity());
		DeviceDisplayConf.setSensor_environment_temperature(DeviceDisplayConfResource.getSensorEnvironmentTemperature());
		DeviceDisplayConf.setSensor_frontglass_temperature(DeviceDisplayConfResource.getSensorFrontglassTemperature());
		DeviceDisplayConf.setSensor_frontglass_humidity(DeviceDisplayConfResource.getSensorFrontglassHumidity());
		DeviceDisplayConf.setError_flag(DeviceDisplayConfResource.getErrorFlag());
		// This stores the unconverted OSD display type value next to the converted string set
		// earlier, so the entity holds both forms.
		DeviceDisplayConf.setAdvanced_osd_display_type_value(DeviceDisplayConfResource.getAdvancedOsdDisplayTypeValue());
		DeviceDisplayConf.setAuto_brightness(DeviceDisplayConfResource.getAutoBrightness());
		DeviceDisplayConf.setChild_alarm_temperature(DeviceDisplayConfResource.getChildAlarmTemperature());
		DeviceDisplayConf.setMin_brightness(DeviceDisplayConfResource.getMinBrightness());
		DeviceDisplayConf.setLive_mode(DeviceDisplayConfResource.getLiveMode());
		
		DeviceDisplayConf.setDisplay_output_mode(DeviceDisplayConfResource.getDisplayOutputMode());		
		DeviceDisplayConf.setCleanup_user_data(DeviceDisplayConfResource.getCleanupUserData());		
		DeviceDisplayConf.setCleanup_user_data_interval(DeviceDisplayConfResource.getCleanupUserDataInterval());
		DeviceDisplayConf.setAuto_save(DeviceDisplayConfResource.getAutoSave());
		DeviceDisplayConf.setAuto_power_off(DeviceDisplayConfResource.getAutoPowerOff());
		// The nested SMTP and print server objects are flattened into the semicolon strings built
		// by the methods below. When either object is absent, the matching entity field is set to
		// null.
		DeviceDisplayConf.setSmtp(convertDeviceSMTPToString(DeviceDisplayConfResource.getSmtp()));
		DeviceDisplayConf.setPrint_server(convertDevicePrintServerToString(DeviceDisplayConfResource.getPrintServer()));
		
		// These resource getters use snake_case names, unlike the rest of this class, so a rename
		// of the resource fields must be applied here as well.
		DeviceDisplayConf.setWeb_command(DeviceDisplayConfResource.getWeb_command());		
		DeviceDisplayConf.setWeb_url(DeviceDisplayConfResource.getWeb_url());
		DeviceDisplayConf.setOsd_menu_size(DeviceDisplayConfResource.getOsdMenuSize());
		
		return DeviceDisplayConf;
		
	}
	
	
	//SMTP (Object to String)
	public static String convertDeviceSMTPToString(DeviceSMTPResource DeviceSMTPResource) {
		// A missing SMTP resource gives null rather than an all-zero string, so the entity field
		// stays null.
		if (null == DeviceSMTPResource) {
			return null;
		}
		
		StringBuilder sb = new StringBuilder();
		
		// Stored SMTP layout is nine semicolon-separated fields: server;port;ssl followed by six
		// literal zeros, for example "smtp1;25;true;0;0;0;0;0;0". Readers of this string depend on
		// the field positions, so keep the order and count. StringBuilder writes a null server
		// name as the text "null", not as an empty field.
		sb.append(DeviceSMTPResource.getServerName()).append(";");
		sb.append(DeviceSMTPResource.getPort()).append(";");
		sb.append(DeviceSMTPResource.isSsl()).append(";");
		// The six trailing fields are always written as zero. No value from the resource reaches
		// them.
		sb.append("0;0;0;0;0;0");
		
		return sb.toString();
	}
	
	
	
	//Print Server (Object to String)
	public static String convertDevicePrintServerToString(DevicePrintServerResource DevicePrintServerResource) {
		// A missing print server resource gives null rather than "null;null;0;0".
		if (null == DevicePrintServerResource) {
			return null;
		}
		
		StringBuilder sb = new StringBuilder();
		
		// Stored print server layout is four semicolon-separated fields: ip;port followed by two
		// literal zeros, for example "host1;631;0;0". A null ip or port is written as the text
		// "null".
		sb.append(DevicePrintServerResource.getIp()).append(";");
		sb.append(DevicePrintServerResource.getPort()).append(";");
		sb.append("0;0");
		
		return sb.toString();
	}
}
