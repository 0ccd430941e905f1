package com.samsung.magicinfo.rms.util;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.rms.model.DeviceDisplayConfResource;
import java.util.Map;

public class DeviceModelConverter {

	/**
	 * Copies a device's stored display settings into the camel-case REST resource. Fields are
	 * copied selectively: many depend on the input source, the device type, the model code or
	 * model-supported features, and negative or null values are usually left unset rather than
	 * copied.
	 */
	public static DeviceDisplayConfResource newConvertDisplayInfoToCamelStyle(DeviceDisplayConf deviceDisplayConf) {
		// Stays 0 unless a positive basic source is stored. A value of 0 never matches a case in
		// the switch below, so the device falls into the non-PC picture branch.
		long inputSource = 0;

		DeviceDisplayConfResource displayResource = new DeviceDisplayConfResource();

		// A null input returns an empty resource before any manager lookups or server-setting
		// reads happen.
		if (deviceDisplayConf == null) {
			return displayResource;
		}

		MonitoringManager mgr = MonitoringManagerImpl.getInstance();
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();

		displayResource.setDeviceId(deviceDisplayConf.getDevice_id());

		displayResource.setDeviceName(deviceDisplayConf.getDevice_name());
		displayResource.setDeviceModelCode(deviceDisplayConf.getDevice_model_code());
		displayResource.setDeviceModelName(deviceDisplayConf.getDevice_model_name());
		displayResource.setDeviceType(deviceDisplayConf.getDevice_type());
		displayResource.setDeviceTypeVersion(deviceDisplayConf.getDevice_type_version());
		displayResource.setMdcUpdateTime(deviceDisplayConf.getMdc_update_time());


		String devicePower = "true";
		try {
			// Any failure here falls back to "true", including a missing DEVICE_POWER key, whose
			// null value throws on toString(). Power and panel status are then reported.
			Map infoMap = serverSetupDao.getServerInfoByOrgId(0L);
			devicePower = infoMap.get("DEVICE_POWER").toString();
		} catch (Exception e) {
			devicePower = "true";
		}

		// Only the exact string "false" suppresses the power and panel status fields. Any other
		// value, including a different letter case, keeps them.
		if (!devicePower.equals("false")) {
			// A connected device always gets a power value: "0" by default, replaced by the stored
			// value when one exists. A disconnected device gets no power value, but panel status
			// is still copied.
			if (mgr.isConnected(deviceDisplayConf.getDevice_id())) {
				displayResource.setBasicPower("0");

				if (deviceDisplayConf.getBasic_power() != null) {
					displayResource.setBasicPower(deviceDisplayConf.getBasic_power());
				}
			}
			displayResource.setBasicPanelStatus(deviceDisplayConf.getBasic_panel_status());

		}

		// Zero and negative sources are treated as no source: the field stays unset, and
		// inputSource remains 0.
		if (deviceDisplayConf.getBasic_source() != null && deviceDisplayConf.getBasic_source() > 0) {
			displayResource.setBasicSource(deviceDisplayConf.getBasic_source());
			inputSource = deviceDisplayConf.getBasic_source();
		}
		if (deviceDisplayConf.getDimming_brightness_output() != null && deviceDisplayConf.getDimming_brightness_output() >= 0) {
			displayResource.setDimmingBrightnessOutput(deviceDisplayConf.getDimming_brightness_output());
		}
		
		// Input sources that use the PC picture settings
		boolean pcMode = false;
    	// The cast is lossless here: inputSource only ever holds a positive Long taken from basic
    	// source.
    	switch ((int)inputSource) {
	    	case 0x14:
	    	case 0x18:
	    	case 0x1E:
	    	case 0x20:
	    	case 0x22:
	    	case 0x24:
	    	case 0x25:
	    	case 0x26:
	    	case 0x32:
	    	case 0x34:
	    	case 0x50:
	    	pcMode = true;
	    	break;
	    	default:
	    	pcMode = false;
	    	break;
    	}
    	
    	if (pcMode) {
			if (!deviceDisplayConf.getDevice_type().equals("SIG_CHILD")) {
				displayResource.setPpcMagicBright(deviceDisplayConf.getPpc_magic_bright());
			} 
						if(DeviceModelUtils.isSupport(deviceDisplayConf.getDevice_type(), "lamp_control")) {
				displayResource.setMntManual(deviceDisplayConf.getMnt_manual());
			}
			
			displayResource.setPpcContrast(deviceDisplayConf.getPpc_contrast());
			displayResource.setPpcBrightness(deviceDisplayConf.getPpc_brightness());
			displayResource.setPpcColortone(deviceDisplayConf.getPpc_colortone());

			displayResource.setPpcColorTemperature(deviceDisplayConf.getPpc_color_temperature());
			displayResource.setPpcSize(deviceDisplayConf.getPpc_size());
			displayResource.setPpcGamma(deviceDisplayConf.getPpc_gamma());
			displayResource.setPpcHdmiBlackLevel(deviceDisplayConf.getPpc_hdmi_black_level());

			// SIG_CHILD devices never receive digital noise reduction, film mode, sb_status, the
			// sb offsets or sb_gain, even when values are stored.
			if (deviceDisplayConf.getPv_digitalnr() != null && !deviceDisplayConf.getDevice_type().equals("SIG_CHILD")) {
				displayResource.setPvDigitalnr(deviceDisplayConf.getPv_digitalnr());
			}

			if (deviceDisplayConf.getPv_filmmode() != null && !deviceDisplayConf.getDevice_type().equals("SIG_CHILD")) {
				displayResource.setPvFilmmode(deviceDisplayConf.getPv_filmmode());
			}

			// Only SIG_CHILD devices on sources 0x14 or 0x1E get the image geometry fields. The
			// same two sources gate the sb_* block further down.
			if (deviceDisplayConf.getDevice_type().equals("SIG_CHILD") && (inputSource == 0x14 || inputSource == 0x1E)) {
				displayResource.setImageCoarse(deviceDisplayConf.getImage_coarse());
				displayResource.setImageFine(deviceDisplayConf.getImage_fine());
				displayResource.setImageHpos(deviceDisplayConf.getImage_hpos());
				displayResource.setImageVpos(deviceDisplayConf.getImage_vpos());
				displayResource.setImageAuto(deviceDisplayConf.getImage_auto());
			}
		} else {
			displayResource.setPvSplPictureMode(deviceDisplayConf.getSpecialized_picture_mode());

			// Negative picture modes are treated as unset.
			if (deviceDisplayConf.getPv_mode() != null && deviceDisplayConf.getPv_mode() >= 0)
				displayResource.setPvMode(deviceDisplayConf.getPv_mode());
			if(DeviceModelUtils.isSupport(deviceDisplayConf.getDevice_type(), "lamp_control")) {
				displayResource.setMntManual(deviceDisplayConf.getMnt_manual());
			}
			displayResource.setPvContrast(deviceDisplayConf.getPv_contrast());
			displayResource.setPvBrightness(deviceDisplayConf.getPv_brightness());
			displayResource.setPvSharpness(deviceDisplayConf.getPv_sharpness());
			displayResource.setPvColor(deviceDisplayConf.getPv_color());
			displayResource.setPvTint(deviceDisplayConf.getPv_tint());
			displayResource.setPvColortone(deviceDisplayConf.getPv_colortone());
			displayResource.setPvColorTemperature(deviceDisplayConf.getPv_color_temperature());
			displayResource.setPvSize(deviceDisplayConf.getPv_size());
			if (deviceDisplayConf.getPv_digitalnr() != null && !deviceDisplayConf.getDevice_type().equals("SIG_CHILD")) {
				displayResource.setPvDigitalnr(deviceDisplayConf.getPv_digitalnr());
			}

			displayResource.setPvHdmiBlackLevel(deviceDisplayConf.getPv_hdmi_black_level());
			
			if (deviceDisplayConf.getAuto_motion_plus() != null) {
				displayResource.setAutoMotionPlus(deviceDisplayConf.getAuto_motion_plus());
			}
			
			if (deviceDisplayConf.getAuto_motion_plus_judder_reduction() != null) {
				displayResource.setAutoMotionPlusJudderReduction(deviceDisplayConf.getAuto_motion_plus_judder_reduction());
			}
			
			if (deviceDisplayConf.getPv_mpeg_noise_filter() != null && deviceDisplayConf.getPv_mpeg_noise_filter() >= 0) {
				displayResource.setPvMpegNoiseFilter(deviceDisplayConf.getPv_mpeg_noise_filter());
			}
		}

		// Film mode is copied again after the branch, so it is set in both PC and non-PC modes. In
		// PC mode it is set twice with the same value.
		if (deviceDisplayConf.getPv_filmmode() != null && !deviceDisplayConf.getDevice_type().equals("SIG_CHILD")) {
			displayResource.setPvFilmmode(deviceDisplayConf.getPv_filmmode());
		}

		displayResource.setBasicMute(deviceDisplayConf.getBasic_mute());
		displayResource.setBasicVolume(deviceDisplayConf.getBasic_volume());
		displayResource.setBasicDirectChannel(deviceDisplayConf.getBasic_direct_channel());

		// "N" suppresses the field, while null and every other value are copied through unchanged.
		if (!"N".equals(deviceDisplayConf.getNetwork_standby_mode())) {
			displayResource.setNetworkStandbyMode(deviceDisplayConf.getNetwork_standby_mode());
		}

		if (DeviceModelUtils.isSupport(deviceDisplayConf.getDevice_type(), "sound_mode")) {
			if(deviceDisplayConf.getSound_mode()!=null){
				displayResource.setSoundMode(deviceDisplayConf.getSound_mode());	
			}			
		}

		if (DeviceModelUtils.isSupport(deviceDisplayConf.getDevice_type(), "sound_srs")) {
			if(deviceDisplayConf.getSound_srs()!=null){
				displayResource.setSoundSrs(deviceDisplayConf.getSound_srs());	
			}			
		}

		if (inputSource == 0x14 || inputSource == 0x1E) {
			if (deviceDisplayConf.getSb_status() != null && !deviceDisplayConf.getDevice_type().equals("SIG_CHILD")) {
				displayResource.setSbStatus(deviceDisplayConf.getSb_status());
			}
			
			displayResource.setSbRgain(deviceDisplayConf.getSb_rgain());
			displayResource.setSbGgain(deviceDisplayConf.getSb_ggain());
			displayResource.setSbBgain(deviceDisplayConf.getSb_bgain());
			
			if (deviceDisplayConf.getSb_r_offset() != null && !deviceDisplayConf.getDevice_type().equals("SIG_CHILD")) {
				displayResource.setSbRoffset(deviceDisplayConf.getSb_r_offset());
			}
			
			if (deviceDisplayConf.getSb_g_offset() != null && !deviceDisplayConf.getDevice_type().equals("SIG_CHILD")) {
				displayResource.setSbGoffset(deviceDisplayConf.getSb_g_offset());
			}
			
			if (deviceDisplayConf.getSb_b_offset() != null && !deviceDisplayConf.getDevice_type().equals("SIG_CHILD")) {
				displayResource.setSbBoffset(deviceDisplayConf.getSb_b_offset());
			}
			
			if (deviceDisplayConf.getSb_sharp() != null && deviceDisplayConf.getSb_sharp() >= 0) {
				displayResource.setSbSharp(deviceDisplayConf.getSb_sharp());
			}
			
			if (deviceDisplayConf.getSb_gain() != null && deviceDisplayConf.getSb_gain() >= 0 && !deviceDisplayConf.getDevice_type().equals("SIG_CHILD")) {
				displayResource.setSbGain(deviceDisplayConf.getSb_gain());
			}
		}

		if(DeviceModelUtils.isSupport(deviceDisplayConf.getDevice_type(), "screen_lamp_schedule")){
			if(deviceDisplayConf.getMnt_auto()!=null){
				// Feature-gated fields are copied only when the device type supports the named
				// feature and a stored value exists. Otherwise they stay unset.
				displayResource.setMntAuto(DeviceModelUtils.setNewDisplayMntAutoResource(deviceDisplayConf.getMnt_auto()));	
			}			
		}

		if(DeviceModelUtils.isSupport(deviceDisplayConf.getDevice_type(), "safety_screen_timer")){
			if(deviceDisplayConf.getMnt_safety_screen_timer()!=null){
				displayResource.setMntSafetyScreenTimer(DeviceModelUtils.setNewDisplayMntSafetyScreenTimerResource(deviceDisplayConf.getMnt_safety_screen_timer()));			
			}			
		}

		if(DeviceModelUtils.isSupport(deviceDisplayConf.getDevice_type(), "safety_screen_run")){
			if(deviceDisplayConf.getMnt_safety_screen_run()!=null){
				displayResource.setMntSafetyScreenRun(deviceDisplayConf.getMnt_safety_screen_run());			
			}			
		}
		
		if(DeviceModelUtils.isSupport(deviceDisplayConf.getDevice_type(), "pixel_shift")){
			if(deviceDisplayConf.getMnt_pixel_shift()!=null){
				displayResource.setMntPixelShift(DeviceModelUtils.setDisplayMntPixelShiftResource(deviceDisplayConf.getMnt_pixel_shift()));			
			}			
		}
		
		// The model code is parsed as an integer, so it must be numeric text. Only codes above 55
		// receive the advanced picture and eco fields in this block.
		if (deviceDisplayConf.getDevice_model_code() != null && Integer.valueOf(deviceDisplayConf.getDevice_model_code()) > 55) {
			if (deviceDisplayConf.getBlack_tone() != null && deviceDisplayConf.getBlack_tone() >= 0)
				displayResource.setBlackTone(deviceDisplayConf.getBlack_tone());
			// Unlike the neighbouring fields, flesh tone accepts negatives down to -15. Values
			// below -15 are treated as unset.
			if (deviceDisplayConf.getFlesh_tone() != null && deviceDisplayConf.getFlesh_tone() >= -15)
				displayResource.setFleshTone(deviceDisplayConf.getFlesh_tone());
			if (deviceDisplayConf.getRgb_only_mode() != null && deviceDisplayConf.getRgb_only_mode() >= 0)
				displayResource.setRgbOnlyMode(deviceDisplayConf.getRgb_only_mode());
			displayResource.setColorSpace(deviceDisplayConf.getColor_space());
			displayResource.setAdvancedOsdDisplayType(DeviceModelUtils.setDisplayAdvOsdDisplayTypeResource(deviceDisplayConf.getAdvanced_osd_display_type()));
			displayResource.setAutoSourceSwitching(DeviceModelUtils.setDisplayAutoSourceSwitchResource(deviceDisplayConf.getAuto_source_switching()));
			displayResource.setAdvancedReset(deviceDisplayConf.getAdvanced_reset());
			displayResource.setAdvancedRj45SettingRefresh(deviceDisplayConf.getAdvanced_rj45_setting_refresh());

			if (deviceDisplayConf.getAdvanced_stand_by() != null && deviceDisplayConf.getAdvanced_stand_by() >= 0)
				displayResource.setAdvancedStandBy(deviceDisplayConf.getAdvanced_stand_by());
			
			displayResource.setAdvancedUserAutoColor(deviceDisplayConf.getAdvanced_user_auto_color());
			displayResource.setPictureEnhancer(deviceDisplayConf.getPicture_enhancer());

			// Min brightness is copied only when eco sensor is also present and non-negative.
			if (deviceDisplayConf.getEco_sensor() != null && deviceDisplayConf.getEco_sensor() >= 0) {
				displayResource.setEcoSensor(deviceDisplayConf.getEco_sensor());
				if (deviceDisplayConf.getMin_brightness() != null && deviceDisplayConf.getMin_brightness() >= 0)
					displayResource.setMinBrightness(deviceDisplayConf.getMin_brightness());
			}
			
			if (deviceDisplayConf.getLive_mode() != null && deviceDisplayConf.getLive_mode() >= 0) {
				displayResource.setLiveMode(deviceDisplayConf.getLive_mode());
			}
			
			// Advanced reset is cleared at the end of this block, so for model codes above 55 the
			// resource never carries it, even though it was copied earlier.
			displayResource.setAdvancedReset(null);		
		}

		displayResource.setPvVideoPicturePositionSize(deviceDisplayConf.getPv_video_picture_position_size());
		displayResource.setPpcBlue(deviceDisplayConf.getPpc_blue());
		displayResource.setPpcGreen(deviceDisplayConf.getPpc_green());
		displayResource.setPpcRed(deviceDisplayConf.getPpc_red());
		displayResource.setTimeCurrentTime(deviceDisplayConf.getTime_current_time());
		displayResource.setTimeOnTime(deviceDisplayConf.getTime_on_time());
		displayResource.setTimeOffTime(deviceDisplayConf.getTime_off_time());
		displayResource.setPipControl(deviceDisplayConf.getPip_control());
		displayResource.setPipPosition(deviceDisplayConf.getPip_position());
		displayResource.setPipSize(deviceDisplayConf.getPip_size());
		displayResource.setPipSource(deviceDisplayConf.getPip_source());
		displayResource.setPipSwap(deviceDisplayConf.getPip_swap());
		displayResource.setSoundBalance(deviceDisplayConf.getSound_balance());
		displayResource.setSoundBass(deviceDisplayConf.getSound_bass());
		displayResource.setSoundEffect(deviceDisplayConf.getSound_effect());
		displayResource.setSoundTreble(deviceDisplayConf.getSound_treble());
		displayResource.setMntFormat(deviceDisplayConf.getMnt_format());
		displayResource.setMntSafetyLock(deviceDisplayConf.getMnt_safety_lock());

		if (deviceDisplayConf.getMax_power_saving() != null && deviceDisplayConf.getMax_power_saving() >= 0)
			displayResource.setMaxPowerSaving(deviceDisplayConf.getMax_power_saving());

		if (deviceDisplayConf.getBrightness_limit() != null && deviceDisplayConf.getBrightness_limit() >= 0)
			displayResource.setBrightnessLimit(deviceDisplayConf.getBrightness_limit());

		displayResource.setTouchControlLock(deviceDisplayConf.getTouch_control_lock());

		displayResource.setWebBrowserUrl(DeviceModelUtils.setDisplayWebBrowserUrlResource(deviceDisplayConf.getWeb_browser_url()));
		displayResource.setCustomLogo(DeviceModelUtils.setDisplayCustomLogoResource(deviceDisplayConf.getCustom_logo()));

		if (deviceDisplayConf.getScreen_mute() != null && deviceDisplayConf.getScreen_mute() >= 0)
			displayResource.setScreenMute(deviceDisplayConf.getScreen_mute());
		if (deviceDisplayConf.getScreen_freeze() != null && deviceDisplayConf.getScreen_freeze() >= 0)
			displayResource.setScreenFreeze(deviceDisplayConf.getScreen_freeze());

		displayResource.setMntVideoWall(deviceDisplayConf.getMnt_video_wall());
		
		displayResource.setAdvancedAutoPower(deviceDisplayConf.getAdvanced_auto_power());

		displayResource.setAdvancedFanControl(deviceDisplayConf.getAdvanced_fan_control());
		if (deviceDisplayConf.getAdvanced_fan_speed() != null && deviceDisplayConf.getAdvanced_fan_speed() >= 0) {
			displayResource.setAdvancedFanSpeed(deviceDisplayConf.getAdvanced_fan_speed());
		} else {
			// -1 marks a missing or negative fan speed. This field is never left null.
			displayResource.setAdvancedFanSpeed(-1L);
		}

		if (deviceDisplayConf.getOsd_menu_size() != null)
			displayResource.setOsdMenuSize(deviceDisplayConf.getOsd_menu_size());

		displayResource.setMiscAllLock(deviceDisplayConf.getMisc_all_lock());
		displayResource.setMiscOsd(deviceDisplayConf.getMisc_osd());
		displayResource.setMiscPanelLock(deviceDisplayConf.getMisc_panel_lock());
		displayResource.setMiscRemocon(deviceDisplayConf.getMisc_remocon());

		displayResource.setDiagnosisAlarmTemperature(deviceDisplayConf.getDiagnosis_alarm_temperature());
		displayResource.setDiagnosisDisplayStatus(deviceDisplayConf.getDiagnosis_display_status());
		displayResource.setDiagnosisMonitorTemperature(deviceDisplayConf.getDiagnosis_monitor_temperature());

		if(DeviceModelUtils.isSupport(deviceDisplayConf.getDevice_type(), "panel_on_time")){
			if (deviceDisplayConf.getDiagnosis_panel_on_time() != null) {
				// Stored as "high;low" bytes; the combined value is divided by 6
				String panelTime[] = deviceDisplayConf.getDiagnosis_panel_on_time().split(";");
				// The value stays 0 when the stored string does not split into exactly two parts,
				// or when the low part is "0".
				int panelOnTime = 0;
				if (panelTime.length == 2) {
					if (!panelTime[1].equals("0")) {
						// Worked example: "1;44" gives 1*256 + 44 = 300, and 300 / 6 = 50. The
						// division is integer division, so any remainder is dropped. Non-numeric
						// parts throw NumberFormatException.
						panelOnTime = (Integer.valueOf(panelTime[0]) * 256) + Integer.valueOf(panelTime[1]);						
					}				
					
					if (panelOnTime != 0) {
						panelOnTime = panelOnTime / 6;
					}
				}
				// Whenever the stored value is non-null, this field is set, as a string, even when
				// the result is "0".
				displayResource.setDiagnosisPanelOnTime(String.valueOf(panelOnTime));
			}		
		}

		displayResource.setLedHdr(deviceDisplayConf.getLed_hdr());
		displayResource.setLedHdrDre(deviceDisplayConf.getLed_hdr_dre());
		displayResource.setLedPictureSize(deviceDisplayConf.getLed_picture_size());

		displayResource.setSensorInternalTemperature(deviceDisplayConf.getSensor_internal_temperature());
		displayResource.setSensorInternalHumidity(deviceDisplayConf.getSensor_internal_humidity());
		displayResource.setSensorEnvironmentTemperature(deviceDisplayConf.getSensor_environment_temperature());
		displayResource.setSensorFrontglassTemperature(deviceDisplayConf.getSensor_frontglass_temperature());
		displayResource.setSensorFrontglassHumidity(deviceDisplayConf.getSensor_frontglass_humidity());
		displayResource.setErrorFlag(deviceDisplayConf.getError_flag());

		displayResource.setAdvancedOsdDisplayTypeValue(deviceDisplayConf.getAdvanced_osd_display_type_value());

		displayResource.setAutoBrightness(deviceDisplayConf.getAuto_brightness());
		displayResource.setChildAlarmTemperature(deviceDisplayConf.getChild_alarm_temperature());
		displayResource.setDisplayOutputMode(deviceDisplayConf.getDisplay_output_mode());

		displayResource.setCleanupUserData(deviceDisplayConf.getCleanup_user_data());
		displayResource.setCleanupUserDataInterval(deviceDisplayConf.getCleanup_user_data_interval());
		displayResource.setAutoSave(deviceDisplayConf.getAuto_save());
		displayResource.setAutoPowerOff(deviceDisplayConf.getAuto_power_off());
		displayResource.setSmtp(deviceDisplayConf.getSmtp());
		displayResource.setPrintServer(deviceDisplayConf.getPrint_server());
		displayResource.setInstallEnvironment(deviceDisplayConf.getInstall_environment());

		displayResource.setDehumidify(DeviceModelUtils.setDehumidify(deviceDisplayConf.getDehumidify())); 
    	displayResource.setDimmingOption(deviceDisplayConf.getDimming_option()); 
    	displayResource.setDimmingNightTimeOverride(deviceDisplayConf.getDimming_night_time_override());
    	displayResource.setDimmingEcoSensor(DeviceModelUtils.setDimmingEcoSensor(deviceDisplayConf.getDimming_eco_sensor())); 
    	displayResource.setDimmingSunriseSunset(DeviceModelUtils.setDimmingSunriseSunset(deviceDisplayConf.getDimming_sunrise_sunset())); 
    	displayResource.setDimmingSunriseSunsetTimes(DeviceModelUtils.setDimmingSunriseSunsetTimes(deviceDisplayConf.getDimming_sunrise_sunset_times())); 

		return displayResource;
	}

}
