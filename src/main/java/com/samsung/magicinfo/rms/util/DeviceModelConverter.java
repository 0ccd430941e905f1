package com.samsung.magicinfo.rms.util;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMonitoring;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.rms.model.DeviceDisplayConfResource;
import com.samsung.magicinfo.rms.model.DeviceMonitoringResource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.apache.logging.log4j.Logger;

/**
 * Copies device monitoring and display configuration data
 * into their camel-style resource models.
 */
public class DeviceModelConverter {

	static Logger logger = LoggingManagerV2.getLogger(DeviceModelConverter.class);

	/**
	 * Builds one resource per monitoring entry, in the same order. Each entry is copied field by
	 * field, and its thumbnail and capture URLs are looked up through DeviceUtils. Elements must
	 * be non-null, since each one is dereferenced.
	 */
	public static List<DeviceMonitoringResource> convertMonitoringInfoToCamelStyle(List<DeviceMonitoring> deviceListInfo) {
		int size;

		// A null list throws NullPointerException here. An empty list returns an empty list.
		size = deviceListInfo.size();
		List<DeviceMonitoringResource> deviceListInfoCamel = new ArrayList<DeviceMonitoringResource>(size);
		MonitoringManager monMgr = MonitoringManagerImpl.getInstance();

		for (int i = 0; i < size; i++) {
			DeviceMonitoringResource deviceInfoCamel = new DeviceMonitoringResource();
			DeviceMonitoring tempMonitoring = deviceListInfo.get(i);
			// These defaults are kept whenever the status lookup throws.
			String captureUrl = "";
			String thumbUrl = "";
			String thumbFileName = "thumb_img_power";

			try {
				/**
				 * DeviceUtils.getRmsStatusInfos
				 * returns hash map value
				 * { "captureUrl":captureUrl, "thumbFileName":thumbFileName, "thumbUrl":thumbUrl };
				 */
				HashMap<String, String> resultMap = DeviceUtils.getRmsStatusInfos(
						"",
						tempMonitoring, true);
				// A returned map without one of these keys yields null, which replaces the default
				// value.
				captureUrl = resultMap.get("captureUrl");
				thumbFileName = resultMap.get("thumbFileName");
				thumbUrl = resultMap.get("thumbUrl");

			} catch (Exception e) {
				logger.error("", e);
            }

			deviceInfoCamel.setCaptureUrl(captureUrl);
			deviceInfoCamel.setThumbFileUrl(thumbUrl);
			deviceInfoCamel.setThumbFileName(thumbFileName);
			deviceInfoCamel.setDeviceId(tempMonitoring.getDevice_id());
			deviceInfoCamel.setDeviceName(tempMonitoring.getDevice_name());
			deviceInfoCamel.setDeviceType(tempMonitoring.getDevice_type());
			deviceInfoCamel.setDeviceTypeVersion(tempMonitoring.getDevice_type_version());
			deviceInfoCamel.setIpAddress(tempMonitoring.getIp_address());
			deviceInfoCamel.setTunnelingServer(tempMonitoring.getTunneling_server());
			deviceInfoCamel.setGroupId(tempMonitoring.getGroup_id());
			deviceInfoCamel.setProgramId(tempMonitoring.getProgram_id());
			deviceInfoCamel.setDescription(tempMonitoring.getDescription());
			deviceInfoCamel.setProgramName(tempMonitoring.getProgram_name());
			deviceInfoCamel.setFrameIndex(tempMonitoring.getFrame_index());
			deviceInfoCamel.setFrameName(tempMonitoring.getFrame_name());
			deviceInfoCamel.setX(tempMonitoring.getX());
			deviceInfoCamel.setY(tempMonitoring.getY());
			deviceInfoCamel.setWidth(tempMonitoring.getWidth());
			deviceInfoCamel.setHeight(tempMonitoring.getHeight());
			deviceInfoCamel.setDefaultContentId(tempMonitoring.getDefault_content_id());
			deviceInfoCamel.setContentId(tempMonitoring.getContent_id());
			deviceInfoCamel.setContentName(tempMonitoring.getContent_name());
			deviceInfoCamel.setMediaType(tempMonitoring.getMedia_type());
			deviceInfoCamel.setVersionId(tempMonitoring.getVersion_id());
			deviceInfoCamel.setCreateDate(tempMonitoring.getCreate_date());
			deviceInfoCamel.setThumbFileId(tempMonitoring.getThumb_file_id());
			deviceInfoCamel.setDeviceModelCode(tempMonitoring.getDevice_model_code());
			deviceInfoCamel.setDeviceModelName(tempMonitoring.getDevice_model_name());
			deviceInfoCamel.setExpirationDate(tempMonitoring.getExpiration_date());
			deviceInfoCamel.setVwtId(tempMonitoring.getVwt_id());
			deviceInfoCamel.setIsRedundancy(tempMonitoring.getIs_redundancy());
			deviceInfoCamel.setDiskSpaceRepository(tempMonitoring.getDisk_space_repository());
                        deviceInfoCamel.setGroupName(tempMonitoring.getGroup_name());
            deviceInfoCamel.setMinPriority(tempMonitoring.getMin_priority());
			deviceInfoCamel.setFirmwareVersion(tempMonitoring.getFirmware_version());
            deviceInfoCamel.setWebcam(tempMonitoring.getWebcam());
            deviceInfoCamel.setIconErrorSw(tempMonitoring.getIcon_error_sw());
            deviceInfoCamel.setIconErrorHw(tempMonitoring.getIcon_error_hw());
            deviceInfoCamel.setIconAlarm(tempMonitoring.getIcon_alarm());
            deviceInfoCamel.setIconProcessContentDownload(tempMonitoring.getIcon_process_content_download());
            deviceInfoCamel.setIconProcessLog(tempMonitoring.getIcon_process_log());
            deviceInfoCamel.setIconProcessSwDownload(tempMonitoring.getIcon_process_sw_download());
            deviceInfoCamel.setIconMemo(tempMonitoring.getIcon_memo());
            deviceInfoCamel.setIconBackup(tempMonitoring.getIcon_backup());
            deviceInfoCamel.setScreenRotation(tempMonitoring.getScreen_rotation());
            deviceInfoCamel.setChildCnt(tempMonitoring.getChild_cnt());
            deviceInfoCamel.setConnChildCnt(tempMonitoring.getConn_child_cnt());
            deviceInfoCamel.setIsChild(tempMonitoring.getIs_child());
            deviceInfoCamel.setHasChild(tempMonitoring.getHas_child());
            // Power comes from the monitoring manager's live connection state for this device id,
            // not from the stored monitoring record.
            deviceInfoCamel.setPower(monMgr.isConnected(tempMonitoring.getDevice_id()));
            deviceInfoCamel.setRecommendPlay(tempMonitoring.getRecommend_play());
            deviceInfoCamel.setMapLocation(tempMonitoring.getMap_location());
            deviceInfoCamel.setDeviceSeries(tempMonitoring.getDevice_series());
            deviceInfoCamel.setDeviceHwPlatform(tempMonitoring.getDevice_hw_platform());
            deviceInfoCamel.setRmRuleVersion(tempMonitoring.getRm_rule_version());
			// add(i, ...) is the same as appending here, because exactly i elements were added
			// before this point. Output order therefore matches input order one to one.
			deviceListInfoCamel.add(i, deviceInfoCamel);
		}

		return deviceListInfoCamel;
	}

	/**
	 * Copies a display configuration into its camel-style resource. A few fields are transformed
	 * along the way: fan speed is clamped, advanced fields are gated by model code, and panel-on
	 * time is decoded. Other fields are copied as they are.
	 */
	public static DeviceDisplayConfResource convertDisplayInfoToCamelStyle(DeviceDisplayConf deviceDisplayConf) {

		DeviceDisplayConfResource displayResource = new DeviceDisplayConfResource();

		// A null configuration gives an empty resource instead of an exception, so callers always
		// receive a non-null object.
		if(deviceDisplayConf == null) {
			return displayResource;
		}

		displayResource.setDeviceId(deviceDisplayConf.getDevice_id());
		displayResource.setDeviceName(deviceDisplayConf.getDevice_name());
		displayResource.setDeviceModelCode(deviceDisplayConf.getDevice_model_code());
		displayResource.setDeviceModelName(deviceDisplayConf.getDevice_model_name());
		displayResource.setDeviceType(deviceDisplayConf.getDevice_type());
		displayResource.setDeviceTypeVersion(deviceDisplayConf.getDevice_type_version());
		displayResource.setMdcUpdateTime(deviceDisplayConf.getMdc_update_time());
		displayResource.setBasicPower(deviceDisplayConf.getBasic_power());
		displayResource.setBasicPanelStatus(deviceDisplayConf.getBasic_panel_status());
		displayResource.setBasicSource(deviceDisplayConf.getBasic_source());
		displayResource.setBasicMute(deviceDisplayConf.getBasic_mute());
		displayResource.setBasicVolume(deviceDisplayConf.getBasic_volume());
		displayResource.setBasicDirectChannel(deviceDisplayConf.getBasic_direct_channel());
		displayResource.setNetworkStandbyMode(deviceDisplayConf.getNetwork_standby_mode());
		
		//Specialized Picture Mode
		displayResource.setPvSplPictureMode(deviceDisplayConf.getSpecialized_picture_mode());
		
		displayResource.setPvBrightness(deviceDisplayConf.getPv_brightness());
		displayResource.setPvColor(deviceDisplayConf.getPv_color());
		displayResource.setPvColorTemperature(deviceDisplayConf.getPv_color_temperature());
		displayResource.setPvColortone(deviceDisplayConf.getPv_colortone());
		displayResource.setPvContrast(deviceDisplayConf.getPv_contrast());
		displayResource.setPvContrast(deviceDisplayConf.getPv_contrast());
		displayResource.setPvDigitalnr(deviceDisplayConf.getPv_digitalnr());
		displayResource.setPvFilmmode(deviceDisplayConf.getPv_filmmode());
		displayResource.setPvHdmiBlackLevel(deviceDisplayConf.getPv_hdmi_black_level());
		displayResource.setPvMode(deviceDisplayConf.getPv_mode());
		displayResource.setPvSharpness(deviceDisplayConf.getPv_sharpness());
		displayResource.setPvSize(deviceDisplayConf.getPv_size());
		displayResource.setPvTint(deviceDisplayConf.getPv_tint());
		displayResource.setPvVideoPicturePositionSize(deviceDisplayConf.getPv_video_picture_position_size());
		displayResource.setPvMpegNoiseFilter(deviceDisplayConf.getPv_mpeg_noise_filter());
		displayResource.setPpcBlue(deviceDisplayConf.getPpc_blue());
		displayResource.setPpcBrightness(deviceDisplayConf.getPpc_brightness());
		displayResource.setPpcColorTemperature(deviceDisplayConf.getPpc_color_temperature());
		displayResource.setPpcColortone(deviceDisplayConf.getPpc_colortone());
		displayResource.setPpcContrast(deviceDisplayConf.getPpc_contrast());
		displayResource.setPpcGamma(deviceDisplayConf.getPpc_gamma());
		displayResource.setPpcGreen(deviceDisplayConf.getPpc_green());
		displayResource.setPpcHdmiBlackLevel(deviceDisplayConf.getPpc_hdmi_black_level());
		displayResource.setPpcMagicBright(deviceDisplayConf.getPpc_magic_bright());
		displayResource.setPpcRed(deviceDisplayConf.getPpc_red());
		displayResource.setPpcSize(deviceDisplayConf.getPpc_size());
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
		displayResource.setSoundMode(deviceDisplayConf.getSound_mode());
		displayResource.setSoundSrs(deviceDisplayConf.getSound_srs());
		displayResource.setSoundTreble(deviceDisplayConf.getSound_treble());

		displayResource.setImageAuto(deviceDisplayConf.getImage_auto());
		displayResource.setImageCoarse(deviceDisplayConf.getImage_coarse());
		displayResource.setImageFine(deviceDisplayConf.getImage_fine());
		displayResource.setImageHpos(deviceDisplayConf.getImage_hpos());
		displayResource.setImageVpos(deviceDisplayConf.getImage_vpos());
		displayResource.setSbBoffset(deviceDisplayConf.getSb_b_offset());
		displayResource.setSbBgain(deviceDisplayConf.getSb_bgain());
		displayResource.setSbGoffset(deviceDisplayConf.getSb_g_offset());
		displayResource.setSbGain(deviceDisplayConf.getSb_gain());
		displayResource.setSbGgain(deviceDisplayConf.getSb_ggain());
		displayResource.setSbRoffset(deviceDisplayConf.getSb_r_offset());
		displayResource.setSbRgain(deviceDisplayConf.getSb_rgain());
		displayResource.setSbSharp(deviceDisplayConf.getSb_sharp());
		displayResource.setSbStatus(deviceDisplayConf.getSb_status());

		// These maintenance fields go through DeviceModelUtils converters rather than being copied
		// directly.
		displayResource.setMntAuto(DeviceModelUtils.setDisplayMntAutoResource(deviceDisplayConf.getMnt_auto()));
		displayResource.setMntFormat(deviceDisplayConf.getMnt_format());
		displayResource.setMntManual(deviceDisplayConf.getMnt_manual());
		displayResource.setMntPixelShift(DeviceModelUtils.setDisplayMntPixelShiftResource(deviceDisplayConf.getMnt_pixel_shift()));
		displayResource.setMntSafetyLock(deviceDisplayConf.getMnt_safety_lock());
		displayResource.setMntSafetyScreenRun(deviceDisplayConf.getMnt_safety_screen_run());
		displayResource.setMntSafetyScreenTimer(DeviceModelUtils.setDisplayMntSafetyScreenTimerResource(deviceDisplayConf.getMnt_safety_screen_timer()));
		displayResource.setMaxPowerSaving(deviceDisplayConf.getMax_power_saving());
		displayResource.setBrightnessLimit(deviceDisplayConf.getBrightness_limit());
		displayResource.setTouchControlLock(deviceDisplayConf.getTouch_control_lock());
		displayResource.setWebBrowserUrl(DeviceModelUtils.setDisplayWebBrowserUrlResource(deviceDisplayConf.getWeb_browser_url()));
		displayResource.setCustomLogo(DeviceModelUtils.setDisplayCustomLogoResource(deviceDisplayConf.getCustom_logo()));
		displayResource.setScreenMute(deviceDisplayConf.getScreen_mute());
		displayResource.setScreenFreeze(deviceDisplayConf.getScreen_freeze());
		displayResource.setMntVideoWall(deviceDisplayConf.getMnt_video_wall());

		displayResource.setAdvancedAutoPower(deviceDisplayConf.getAdvanced_auto_power());
		displayResource.setAdvancedFanControl(deviceDisplayConf.getAdvanced_fan_control());
		// Negative fan speeds are clamped to 0, and null passes through unchanged. The null check
		// must come first, because the comparison unboxes the Long and would throw on null.
		if(deviceDisplayConf.getAdvanced_fan_speed() != null && deviceDisplayConf.getAdvanced_fan_speed() < 0L){
			displayResource.setAdvancedFanSpeed((long)0);
		} else {
			displayResource.setAdvancedFanSpeed(deviceDisplayConf.getAdvanced_fan_speed());
		}
		// advanced settings only for model codes above 55
		if(deviceDisplayConf.getDevice_model_code() != null &&
				Integer.valueOf(deviceDisplayConf.getDevice_model_code()) > 55){
			displayResource.setAdvancedOsdDisplayType(DeviceModelUtils.setDisplayAdvOsdDisplayTypeResource(deviceDisplayConf.getAdvanced_osd_display_type()));
			displayResource.setAutoSourceSwitching(DeviceModelUtils.setDisplayAutoSourceSwitchResource(deviceDisplayConf.getAuto_source_switching()));
			displayResource.setAdvancedReset(deviceDisplayConf.getAdvanced_reset());
			displayResource.setAdvancedRj45SettingRefresh(deviceDisplayConf.getAdvanced_rj45_setting_refresh());
			displayResource.setAdvancedStandBy(deviceDisplayConf.getAdvanced_stand_by());
			displayResource.setAdvancedUserAutoColor(deviceDisplayConf.getAdvanced_user_auto_color());
		}
		// Only a non-null menu size is copied, so a null source keeps whatever default the
		// resource holds.
		if(deviceDisplayConf.getOsd_menu_size() != null){
			displayResource.setOsdMenuSize(deviceDisplayConf.getOsd_menu_size());
		}

		displayResource.setMiscAllLock(deviceDisplayConf.getMisc_all_lock());
		displayResource.setMiscOsd(deviceDisplayConf.getMisc_osd());
		displayResource.setMiscPanelLock(deviceDisplayConf.getMisc_panel_lock());
		displayResource.setMiscRemocon(deviceDisplayConf.getMisc_remocon());
		displayResource.setDiagnosisAlarmTemperature(deviceDisplayConf.getDiagnosis_alarm_temperature());
		displayResource.setDiagnosisDisplayStatus(deviceDisplayConf.getDiagnosis_display_status());
		displayResource.setDiagnosisMonitorTemperature(deviceDisplayConf.getDiagnosis_monitor_temperature());
		if (deviceDisplayConf.getDiagnosis_panel_on_time() != null) {
			// stored as "high;low" byte values
			String[] panelTime = deviceDisplayConf.getDiagnosis_panel_on_time().split(";");
			int panelOnTime = 0;
			// Any other shape, such as "7" or "1;2;3", leaves the value at 0. The field is still
			// set to "0" rather than left unset.
			if(panelTime.length == 2) {
				if(!panelTime[1].equals("0")) {
					// Without a trailing ";0" pair the high part is not used, so "5;0" gives 0
					// rather than 1280. Example: "3;12" gives 3*256+12 = 780, then 780/6 = 130. A
					// non-numeric part throws NumberFormatException, which this method does not
					// catch.
					panelOnTime = (Integer.valueOf(panelTime[0])*256)+Integer.valueOf(panelTime[1]);
				}
				if(panelOnTime != 0) {
					// Integer division drops the remainder, so 785/6 is also 130. A sum of 1 to 5
					// becomes 0.
					panelOnTime = panelOnTime/6;
				}
			}
			// A non-null source always yields a string here, at least "0". A null source leaves
			// the field untouched.
			displayResource.setDiagnosisPanelOnTime(String.valueOf(panelOnTime));
		}

		displayResource.setChkSchChannel(deviceDisplayConf.getChkSchChannel());
		displayResource.setWebcam(deviceDisplayConf.getWebcam());

		displayResource.setChildCnt(deviceDisplayConf.getChild_cnt());
		displayResource.setConnChildCnt(deviceDisplayConf.getConn_child_cnt());
		displayResource.setIsChild(deviceDisplayConf.getIs_child());
		displayResource.setHasChild(deviceDisplayConf.getHas_child());

		displayResource.setVwtId(deviceDisplayConf.getVwt_id());
		displayResource.setVwlFormat(deviceDisplayConf.getVwl_format());
		displayResource.setVwlLayout(deviceDisplayConf.getVwl_layout());
		displayResource.setVwlMode(deviceDisplayConf.getVwl_mode());
		displayResource.setVwlPosition(deviceDisplayConf.getVwl_position());
        displayResource.setBlackTone(deviceDisplayConf.getBlack_tone());
        displayResource.setFleshTone(deviceDisplayConf.getFlesh_tone());
        displayResource.setRgbOnlyMode(deviceDisplayConf.getRgb_only_mode());

        displayResource.setLedHdr(deviceDisplayConf.getLed_hdr());
        displayResource.setLedHdrDre(deviceDisplayConf.getLed_hdr_dre());
        displayResource.setLedPictureSize(deviceDisplayConf.getLed_picture_size());

        displayResource.setAutoMotionPlus(deviceDisplayConf.getAuto_motion_plus());
        displayResource.setAutoMotionPlusJudderReduction(deviceDisplayConf.getAuto_motion_plus_judder_reduction());
        displayResource.setEcoSensor(deviceDisplayConf.getEco_sensor());
        displayResource.setColorSpace(deviceDisplayConf.getColor_space());
        displayResource.setPictureEnhancer(deviceDisplayConf.getPicture_enhancer());
        displayResource.setSensorInternalTemperature(deviceDisplayConf.getSensor_internal_temperature());
        displayResource.setSensorInternalHumidity(deviceDisplayConf.getSensor_internal_humidity());
        displayResource.setSensorEnvironmentTemperature(deviceDisplayConf.getSensor_environment_temperature());
        displayResource.setSensorFrontglassTemperature(deviceDisplayConf.getSensor_frontglass_temperature());
        displayResource.setSensorFrontglassHumidity(deviceDisplayConf.getSensor_frontglass_humidity());
        displayResource.setErrorFlag(deviceDisplayConf.getError_flag());
        displayResource.setAdvancedOsdDisplayTypeValue(deviceDisplayConf.getAdvanced_osd_display_type_value());

        displayResource.setAutoBrightness(deviceDisplayConf.getAuto_brightness());
        displayResource.setChildAlarmTemperature(deviceDisplayConf.getChild_alarm_temperature());
        displayResource.setMinBrightness(deviceDisplayConf.getMin_brightness());
        displayResource.setLiveMode(deviceDisplayConf.getLive_mode());
        displayResource.setDisplayOutputMode(deviceDisplayConf.getDisplay_output_mode());
        displayResource.setDimmingBrightnessOutput(deviceDisplayConf.getDimming_brightness_output());
        displayResource.setCleanupUserData(deviceDisplayConf.getCleanup_user_data());
        displayResource.setCleanupUserDataInterval(deviceDisplayConf.getCleanup_user_data_interval());
        displayResource.setAutoSave(deviceDisplayConf.getAuto_save());
        displayResource.setAutoPowerOff(deviceDisplayConf.getAuto_power_off());
        displayResource.setSmtp(deviceDisplayConf.getSmtp());
        displayResource.setPrintServer(deviceDisplayConf.getPrint_server());

		return displayResource;
	}

}
