/*
 * Translates device records between snake_case entities and camelCase resource models, in both
 * directions. Every method is static, and the class keeps no state beyond its logger. The
 * entity-to-resource methods do more than copy. Several read live data (connection status, the
 * server DEVICE_POWER setting, registered edge servers, device tags, the current user's date
 * format) and filter fields by device type, input source or model code. The resource-to-entity
 * methods rebuild the ';', ',', '@' and '!' delimited strings that entities hold, mirroring the
 * parsing on the read side. The WithoutNull variants return maps holding only the non-null fields.
 */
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
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import java.util.Map;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.rms.model.DeviceSecurityConfResource;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.edge.db.EdgeServerDao;
import com.samsung.magicinfo.restapi.edge.model.EdgeServer;
import com.samsung.magicinfo.restapi.edge.model.EdgeStatus;
import com.samsung.magicinfo.rms.model.DeviceDownloadServerResource;
import com.samsung.magicinfo.rms.model.DeviceSystemSetupConfResource;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.stream.Collectors;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeTimerConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTimeCurrentDate;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTimeconfResource;
import com.samsung.magicinfo.rms.model.DeviceTimeconfResource;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import com.samsung.common.utils.DateUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.rms.model.DeviceGeneralConfResource;
import com.samsung.magicinfo.rms.model.DevicePeripheralsResource;
import java.util.Date;
import org.apache.commons.lang3.StringUtils;
import com.samsung.magicinfo.rms.model.DevicePrintServerResource;
import com.samsung.magicinfo.rms.model.DeviceSMTPResource;
import java.util.Optional;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.rms.model.DeviceLedCabinetResource;

/**
 * Copies device monitoring and display configuration data
 * into their camel-style resource models.
 */
public class DeviceModelConverter {

	/**
	 * Shared by all methods. Errors that conversions catch instead of throwing are logged here:
	 * status lookups, edge server queries, proxy authorization splitting, third application date
	 * conversion and peripheral parsing.
	 */
	static Logger logger = LoggingManagerV2.getLogger(DeviceModelConverter.class);

	/**
	 * Builds one resource per monitoring entry, in input order. Capture and thumbnail values come
	 * from DeviceUtils.getRmsStatusInfos, and power comes from the monitoring manager's live
	 * connection check rather than from the entry. A null list throws NullPointerException at
	 * size(), and an empty list returns an empty list. A failed status lookup for one device is
	 * logged, and that device keeps the defaults, so one bad entry does not stop the rest.
	 */
	public static List<DeviceMonitoringResource> convertMonitoringInfoToCamelStyle(List<DeviceMonitoring> deviceListInfo) {
		int size;

		size = deviceListInfo.size();
		List<DeviceMonitoringResource> deviceListInfoCamel = new ArrayList<DeviceMonitoringResource>(size);
		// Fetched once outside the loop. Its isConnected answer, not a stored column, decides each
		// resource's power field further down.
		MonitoringManager monMgr = MonitoringManagerImpl.getInstance();

		for (int i = 0; i < size; i++) {
			DeviceMonitoringResource deviceInfoCamel = new DeviceMonitoringResource();
			DeviceMonitoring tempMonitoring = deviceListInfo.get(i);
			// Defaults kept when the status lookup throws: both URLs empty and the fixed thumbnail
			// name "thumb_img_power".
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
				// If the returned map lacks one of these keys, get returns null and that null
				// replaces the default. The exception path, by contrast, keeps the defaults.
				captureUrl = resultMap.get("captureUrl");
				thumbFileName = resultMap.get("thumbFileName");
				thumbUrl = resultMap.get("thumbUrl");

			} catch (Exception e) {
				logger.error("", e);
            }

			deviceInfoCamel.setCaptureUrl(captureUrl);
			deviceInfoCamel.setThumbFileUrl(thumbUrl);
			deviceInfoCamel.setThumbFileName(thumbFileName);
			// Identity, program, frame, content and child-count fields below are copied as stored,
			// with no filtering or conversion.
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
            // Power reflects the connection state at the moment of conversion, so converting the
            // same entry twice can give different power values.
            deviceInfoCamel.setPower(monMgr.isConnected(tempMonitoring.getDevice_id()));
            deviceInfoCamel.setRecommendPlay(tempMonitoring.getRecommend_play());
            deviceInfoCamel.setMapLocation(tempMonitoring.getMap_location());
            deviceInfoCamel.setDeviceSeries(tempMonitoring.getDevice_series());
            deviceInfoCamel.setDeviceHwPlatform(tempMonitoring.getDevice_hw_platform());
            deviceInfoCamel.setRmRuleVersion(tempMonitoring.getRm_rule_version());
			// The list already holds exactly i elements at this point, so inserting at index i
			// appends. The output order therefore equals the input order.
			deviceListInfoCamel.add(i, deviceInfoCamel);
		}

		return deviceListInfoCamel;
	}

	/**
	 * Older display conversion that copies almost every field unconditionally.
	 * newConvertDisplayInfoToCamelStyle instead filters by input source, device type support flags
	 * and value ranges. A null input yields an empty resource, never null, so callers need no null
	 * check on the result.
	 */
	public static DeviceDisplayConfResource convertDisplayInfoToCamelStyle(DeviceDisplayConf deviceDisplayConf) {

		DeviceDisplayConfResource displayResource = new DeviceDisplayConfResource();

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

		// Unlike the newer converter, image geometry and the sb fields are copied here for every
		// input source and device type.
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

		// Mnt auto, pixel shift, safety screen timer, web browser URL and custom logo are strings
		// on the entity. The DeviceModelUtils setDisplay... helpers turn them into resource
		// values, and the matching getDisplay...String helpers are used in
		// convertDisplayConfToSnakeStyle for the reverse direction.
		displayResource.setMntAuto(DeviceModelUtils.setDisplayMntAutoResource(deviceDisplayConf.getMnt_auto()));
		displayResource.setMntFormat(deviceDisplayConf.getMnt_format());
		displayResource.setMntManual(deviceDisplayConf.getMnt_manual());
		displayResource.setMntPixelShift(DeviceModelUtils.setDisplayMntPixelShiftResource(deviceDisplayConf.getMnt_pixel_shift()));
		displayResource.setMntSafetyLock(deviceDisplayConf.getMnt_safety_lock());
		displayResource.setMntSafetyScreenRun(deviceDisplayConf.getMnt_safety_screen_run());
		displayResource.setMntSafetyScreenTimer(DeviceModelUtils.setDisplayMntSafetyScreenTimerResource(deviceDisplayConf.getMnt_safety_screen_timer()));
		// Max power saving, brightness limit, screen mute and screen freeze are copied as stored,
		// negatives included. The newer converter drops negative values for these fields.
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
		// Negative fan speeds are clamped to 0, and null stays null. For example, -3 becomes 0 and
		// 40 stays 40. The newer converter reports null or negative speeds as -1 instead.
		if(deviceDisplayConf.getAdvanced_fan_speed() != null && deviceDisplayConf.getAdvanced_fan_speed() < 0L){
			displayResource.setAdvancedFanSpeed((long)0);
		} else {
			displayResource.setAdvancedFanSpeed(deviceDisplayConf.getAdvanced_fan_speed());
		}
		// advanced settings only for model codes above 55
		if(deviceDisplayConf.getDevice_model_code() != null && !deviceDisplayConf.getDevice_model_code().equalsIgnoreCase("DEFAULT") &&
				Integer.valueOf(deviceDisplayConf.getDevice_model_code()) > 55){
			// Reached only when the model code is non-null, is not DEFAULT in any case, and parses
			// to an integer above the threshold. A non-numeric code other than DEFAULT makes
			// Integer.valueOf throw NumberFormatException out of this method. For codes at or
			// below the threshold these six fields stay unset.
			displayResource.setAdvancedOsdDisplayType(DeviceModelUtils.setDisplayAdvOsdDisplayTypeResource(deviceDisplayConf.getAdvanced_osd_display_type()));
			displayResource.setAutoSourceSwitching(DeviceModelUtils.setDisplayAutoSourceSwitchResource(deviceDisplayConf.getAuto_source_switching()));
			displayResource.setAdvancedReset(deviceDisplayConf.getAdvanced_reset());
			displayResource.setAdvancedRj45SettingRefresh(deviceDisplayConf.getAdvanced_rj45_setting_refresh());
			displayResource.setAdvancedStandBy(deviceDisplayConf.getAdvanced_stand_by());
			displayResource.setAdvancedUserAutoColor(deviceDisplayConf.getAdvanced_user_auto_color());
		}
		// Copied only when non-null, so the resource keeps its initial value otherwise.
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
			// Worked example: "3;20" gives 3*256+20 = 788, then 788/6 = 131 by integer division.
			// When the second part is the text "0", the sum is skipped and the result is 0
			// whatever the first part is. A split giving anything other than exactly two parts
			// also yields 0. A non-numeric part throws NumberFormatException.
			int panelOnTime = 0;
			if(panelTime.length == 2) {
				if(!panelTime[1].equals("0")) {
					panelOnTime = (Integer.valueOf(panelTime[0])*256)+Integer.valueOf(panelTime[1]);
				}
				if(panelOnTime != 0) {
					panelOnTime = panelOnTime/6;
				}
			}
			// The decoded count is written as a string in place of the raw form. A null raw value
			// leaves the field unset.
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


	/**
	 * Display conversion that copies a field only where it applies. Power and panel status depend
	 * on the server's DEVICE_POWER setting and the live connection state. Picture fields depend on
	 * whether the input source is one of the listed PC-mode codes. Many other fields depend on
	 * DeviceModelUtils.isSupport for the device type, on the model code, or on a value range.
	 * Fields that fail a check keep the resource's initial value. A null input yields an empty
	 * resource.
	 */
	public static DeviceDisplayConfResource newConvertDisplayInfoToCamelStyle(DeviceDisplayConf deviceDisplayConf) {
		// Stays 0 unless the stored source is positive. Since 0 matches no case in the switch
		// below, a missing source selects the pv branch rather than the ppc branch.
		long inputSource = 0;

		DeviceDisplayConfResource displayResource = new DeviceDisplayConfResource();

		if (deviceDisplayConf == null) {
			return displayResource;
		}

		// Both singletons are fetched only after the null check, so a null input triggers no
		// lookups.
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
			// Reads the server-wide setting for organisation id 0. Any failure falls back to
			// "true", so power reporting stays on by default. This includes a DEVICE_POWER key
			// that is absent, where toString on the null value throws.
			Map infoMap = serverSetupDao.getServerInfoByOrgId(0L);
			devicePower = infoMap.get("DEVICE_POWER").toString();
		} catch (Exception e) {
			devicePower = "true";
		}

		// Only the exact string "false" hides power and panel status. Otherwise a connected device
		// gets basicPower "0", replaced by the stored value when that value is non-null. A
		// disconnected device gets no basicPower at all, though its panel status is still copied.
		if (!devicePower.equals("false")) {
			if (mgr.isConnected(deviceDisplayConf.getDevice_id())) {
				displayResource.setBasicPower("0");

				if (deviceDisplayConf.getBasic_power() != null) {
					displayResource.setBasicPower(deviceDisplayConf.getBasic_power());
				}
			}
			displayResource.setBasicPanelStatus(deviceDisplayConf.getBasic_panel_status());

		}

		// Only positive sources are copied and used for the switch. Zero, negative or null leave
		// both the resource field and inputSource at their initial values.
		if (deviceDisplayConf.getBasic_source() != null && deviceDisplayConf.getBasic_source() > 0) {
			displayResource.setBasicSource(deviceDisplayConf.getBasic_source());
			inputSource = deviceDisplayConf.getBasic_source();
		}
		// Zero counts as a valid output level here, unlike basic source; only null and negative
		// values are skipped.
		if (deviceDisplayConf.getDimming_brightness_output() != null && deviceDisplayConf.getDimming_brightness_output() >= 0) {
			displayResource.setDimmingBrightnessOutput(deviceDisplayConf.getDimming_brightness_output());
		}
		
		// Input sources that use the PC picture settings
		boolean pcMode = false;
    	// Chooses between the ppc and pv field groups. Any code not listed, including the 0 kept
    	// for a missing source, takes the pv branch.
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
			// Device type must be non-null from here, because equals is called on it directly.
			// SIG_CHILD devices skip magic bright, digital NR and film mode. They are also the
			// only devices given image geometry, and only for sources 0x14 and 0x1E.
			if (!deviceDisplayConf.getDevice_type().equals("SIG_CHILD")) {
				displayResource.setPpcMagicBright(deviceDisplayConf.getPpc_magic_bright());
			} 
						// The lamp_control support check appears in both branches, so mntManual is
						// reported the same way whatever the input source.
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

			// Digital NR follows the same rule in both branches: non-null value and a device type
			// other than SIG_CHILD.
			if (deviceDisplayConf.getPv_digitalnr() != null && !deviceDisplayConf.getDevice_type().equals("SIG_CHILD")) {
				displayResource.setPvDigitalnr(deviceDisplayConf.getPv_digitalnr());
			}

			if (deviceDisplayConf.getPv_filmmode() != null && !deviceDisplayConf.getDevice_type().equals("SIG_CHILD")) {
				displayResource.setPvFilmmode(deviceDisplayConf.getPv_filmmode());
			}

			if (deviceDisplayConf.getDevice_type().equals("SIG_CHILD") && (inputSource == 0x14 || inputSource == 0x1E)) {
				displayResource.setImageCoarse(deviceDisplayConf.getImage_coarse());
				displayResource.setImageFine(deviceDisplayConf.getImage_fine());
				displayResource.setImageHpos(deviceDisplayConf.getImage_hpos());
				displayResource.setImageVpos(deviceDisplayConf.getImage_vpos());
				displayResource.setImageAuto(deviceDisplayConf.getImage_auto());
			}
		} else {
			// Non-PC sources take the pv fields. Auto motion plus and judder reduction are copied
			// only when non-null. The MPEG noise filter is copied only when non-null and not
			// negative.
			displayResource.setPvSplPictureMode(deviceDisplayConf.getSpecialized_picture_mode());

			// A negative picture mode is skipped here. newConvertDisplayConfToSnakeStyle likewise
			// ignores -1 when converting back.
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

		// Runs after either branch, so pv-branch sources also receive film mode under the same
		// rule: non-null value and a device type other than SIG_CHILD.
		if (deviceDisplayConf.getPv_filmmode() != null && !deviceDisplayConf.getDevice_type().equals("SIG_CHILD")) {
			displayResource.setPvFilmmode(deviceDisplayConf.getPv_filmmode());
		}

		displayResource.setBasicMute(deviceDisplayConf.getBasic_mute());
		displayResource.setBasicVolume(deviceDisplayConf.getBasic_volume());
		displayResource.setBasicDirectChannel(deviceDisplayConf.getBasic_direct_channel());

		// A stored "N" is left out. Null passes the test and is copied as null, which leaves a
		// fresh resource unchanged.
		if (!"N".equals(deviceDisplayConf.getNetwork_standby_mode())) {
			displayResource.setNetworkStandbyMode(deviceDisplayConf.getNetwork_standby_mode());
		}

		// Sound mode and SRS are reported only for device types whose support flags include them,
		// and only when the stored value is non-null.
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

		// The sb fields are tied to the same two source codes used for SIG_CHILD image geometry.
		// The three gains are copied unconditionally inside this block. Status and the three
		// offsets need a non-null value and a device type other than SIG_CHILD. Sharpness must be
		// non-negative. Gain must be non-negative and the type must not be SIG_CHILD.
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

		// Each maintenance field below needs both a support flag for the device type and a
		// non-null stored value. Mnt auto and the safety screen timer use the setNew... helpers,
		// unlike the older converter. Pixel shift uses the same helper as before.
		if(DeviceModelUtils.isSupport(deviceDisplayConf.getDevice_type(), "screen_lamp_schedule")){
			if(deviceDisplayConf.getMnt_auto()!=null){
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
		
		// The model code is parsed as an integer unless it is "DEFAULT", which counts as no code
		// above 55. Only codes above 55 receive the advanced picture and eco fields in this block.
		if (deviceDisplayConf.getDevice_model_code() != null && !deviceDisplayConf.getDevice_model_code().equalsIgnoreCase("DEFAULT")
				&& Integer.valueOf(deviceDisplayConf.getDevice_model_code()) > 55) {
			// Ranged copies: black tone, RGB-only mode and stand-by need 0 or more, while flesh
			// tone accepts -15 and up. For example, flesh tone -10 is copied and -20 is not.
			if (deviceDisplayConf.getBlack_tone() != null && deviceDisplayConf.getBlack_tone() >= 0)
				displayResource.setBlackTone(deviceDisplayConf.getBlack_tone());
			if (deviceDisplayConf.getFlesh_tone() != null && deviceDisplayConf.getFlesh_tone() >= -15)
				displayResource.setFleshTone(deviceDisplayConf.getFlesh_tone());
			if (deviceDisplayConf.getRgb_only_mode() != null && deviceDisplayConf.getRgb_only_mode() >= 0)
				displayResource.setRgbOnlyMode(deviceDisplayConf.getRgb_only_mode());
			// Color space, reset, RJ45 refresh, user auto color and picture enhancer are copied
			// without range checks. OSD display type and auto source switching go through
			// DeviceModelUtils helpers.
			displayResource.setColorSpace(deviceDisplayConf.getColor_space());
			displayResource.setAdvancedOsdDisplayType(DeviceModelUtils.setDisplayAdvOsdDisplayTypeResource(deviceDisplayConf.getAdvanced_osd_display_type()));
			displayResource.setAutoSourceSwitching(DeviceModelUtils.setDisplayAutoSourceSwitchResource(deviceDisplayConf.getAuto_source_switching()));
			displayResource.setAdvancedReset(deviceDisplayConf.getAdvanced_reset());
			displayResource.setAdvancedRj45SettingRefresh(deviceDisplayConf.getAdvanced_rj45_setting_refresh());

			if (deviceDisplayConf.getAdvanced_stand_by() != null && deviceDisplayConf.getAdvanced_stand_by() >= 0)
				displayResource.setAdvancedStandBy(deviceDisplayConf.getAdvanced_stand_by());
			
			displayResource.setAdvancedUserAutoColor(deviceDisplayConf.getAdvanced_user_auto_color());
			displayResource.setPictureEnhancer(deviceDisplayConf.getPicture_enhancer());

			// Minimum brightness is nested under eco sensor. It is copied only when eco sensor is
			// present and non-negative, even if its own value is valid.
			if (deviceDisplayConf.getEco_sensor() != null && deviceDisplayConf.getEco_sensor() >= 0) {
				displayResource.setEcoSensor(deviceDisplayConf.getEco_sensor());
				if (deviceDisplayConf.getMin_brightness() != null && deviceDisplayConf.getMin_brightness() >= 0)
					displayResource.setMinBrightness(deviceDisplayConf.getMin_brightness());
			}
			
			if (deviceDisplayConf.getLive_mode() != null && deviceDisplayConf.getLive_mode() >= 0) {
				displayResource.setLiveMode(deviceDisplayConf.getLive_mode());
			}
			
			// Clears the advanced reset copied a few lines above, so advancedReset is null after
			// this block for these model codes. Other model codes never set it in this method.
			displayResource.setAdvancedReset(null);		
		}

		// Fields from here on are copied for every device regardless of source or model, except
		// where a range or support check is shown.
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

		// Max power saving and brightness limit drop null and negative values instead of passing
		// them through.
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
		// Null or negative fan speeds are reported as -1. For example, -3 becomes -1 and 0 stays
		// 0. The older converter clamps negatives to 0 instead.
		if (deviceDisplayConf.getAdvanced_fan_speed() != null && deviceDisplayConf.getAdvanced_fan_speed() >= 0) {
			displayResource.setAdvancedFanSpeed(deviceDisplayConf.getAdvanced_fan_speed());
		} else {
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

		// Decoded only for device types with panel_on_time support, using the same arithmetic as
		// the older converter. For example, "0;60" gives 0*256+60 = 60, then 60/6 = 10. A second
		// part of "0" yields 0.
		if(DeviceModelUtils.isSupport(deviceDisplayConf.getDevice_type(), "panel_on_time")){
			if (deviceDisplayConf.getDiagnosis_panel_on_time() != null) {
				// Stored as "high;low" bytes; the combined value is divided by 6
				String panelTime[] = deviceDisplayConf.getDiagnosis_panel_on_time().split(";");
				int panelOnTime = 0;
				if (panelTime.length == 2) {
					if (!panelTime[1].equals("0")) {
						panelOnTime = (Integer.valueOf(panelTime[0]) * 256) + Integer.valueOf(panelTime[1]);						
					}				
					
					if (panelOnTime != 0) {
						panelOnTime = panelOnTime / 6;
					}
				}
				displayResource.setDiagnosisPanelOnTime(String.valueOf(panelOnTime));
			}		
		}

		// LED, sensor, error flag and OSD type value fields are copied unconditionally for every
		// device.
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
		// Install environment and the dehumidify and dimming option fields are filled only by this
		// converter, not by convertDisplayInfoToCamelStyle.
		displayResource.setInstallEnvironment(deviceDisplayConf.getInstall_environment());

		// Dehumidify, eco sensor dimming and sunrise/sunset dimming are strings on the entity and
		// become resource objects through DeviceModelUtils. newConvertDisplayConfToSnakeStyle
		// flattens those three back with convertObjectToMoString.
		displayResource.setDehumidify(DeviceModelUtils.setDehumidify(deviceDisplayConf.getDehumidify())); 
    	displayResource.setDimmingOption(deviceDisplayConf.getDimming_option()); 
    	displayResource.setDimmingNightTimeOverride(deviceDisplayConf.getDimming_night_time_override());
    	displayResource.setDimmingEcoSensor(DeviceModelUtils.setDimmingEcoSensor(deviceDisplayConf.getDimming_eco_sensor())); 
    	displayResource.setDimmingSunriseSunset(DeviceModelUtils.setDimmingSunriseSunset(deviceDisplayConf.getDimming_sunrise_sunset())); 
    	displayResource.setDimmingSunriseSunsetTimes(DeviceModelUtils.setDimmingSunriseSunsetTimes(deviceDisplayConf.getDimming_sunrise_sunset_times())); 

		return displayResource;
	}

    /**
     * Copies lock settings into a resource; a null input gives an empty resource. The source lock
     * string becomes a list through DeviceUtils.stringToSourceLockList. It pairs with
     * DeviceUtils.sourceLockListToString in convertSecurityConfToSnakeStyle.
     */
    public static DeviceSecurityConfResource convertSecurityInfoToCamelStyle(DeviceSecurityConf deviceSecurityConf) {
        DeviceSecurityConfResource securityResource = new DeviceSecurityConfResource();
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
        securityResource.setSourceLock(DeviceUtils.stringToSourceLockList(deviceSecurityConf.getSource_lock()));
        securityResource.setScreenMonitoringLock(deviceSecurityConf.getScreen_monitoring_lock());
        // Remote control server lock is reported only when screen monitoring lock is non-null, and
        // then a null remote lock becomes 0. For example, screen lock 1 with remote lock null
        // gives 0, while screen lock null with remote lock 5 leaves the field unset.
        if(null != deviceSecurityConf.getScreen_monitoring_lock()){
            securityResource.setRemoteControlServerLock(deviceSecurityConf.getRemote_control_server_lock() == null ? 0L : deviceSecurityConf.getRemote_control_server_lock().longValue());
        }
        securityResource.setCaptureLock(deviceSecurityConf.getCapture_lock());
        return securityResource;
    }

    /**
     * Builds a map of only the non-null fields under camelCase keys, so absent values appear as
     * missing keys rather than null entries. Values are raw entity values: mnt auto, safety screen
     * timer, pixel shift, web browser URL, custom logo and panel on time are not run through
     * DeviceModelUtils or decoded here. A null argument throws NullPointerException at the first
     * getter.
     */
    public static HashMap<String, Object> convertDisplayInfoToCamelStyleWithoutNull(DeviceDisplayConf deviceDisplayConf){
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
        return result;
    }

    /**
     * Older system-setup conversion. Common fields are copied for every device. The rest apply
     * only to types other than RSPLAYER and RIPLAYER: tags from the PREMIUM tag manager, and the
     * download-server list built from registered edge servers. Each call queries databases and
     * live connection state, and the declared SQLException is left to the caller.
     */
    public static DeviceSystemSetupConfResource convertSystemSetupToCamelStyle(DeviceSystemSetupConf systemSetup) throws SQLException {
        DeviceSystemSetupConfResource systemSetupCamel = new DeviceSystemSetupConfResource();
        boolean rmsDevice = false;
        // A null device type throws inside this try, is logged, and leaves rmsDevice false.
        try {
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
        // The restart interval is lower-cased before copying; null leaves the field unset.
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
        
        // Multi time zone and multi daylight saving values are read and written per device id,
        // with the entity's own id used on both sides.
        String device_id = systemSetup.getDevice_id();
        systemSetupCamel.setMultiTimeZoneIndex(device_id, systemSetup.getMulti_time_zone_index(device_id));
        systemSetupCamel.setMultiDayLightSaving(device_id, systemSetup.getMulti_day_light_saving(device_id));

        // URL launcher fields are filled for any device type here.
        // newConvertSystemSetupToCamelStyle restricts them to RMS types.
        if (systemSetup.getUrl_launcher() != null)
        	setUrlLauncherSettings(systemSetup, systemSetupCamel);

        if (!rmsDevice) {
            systemSetupCamel.setFtpConnectMode(systemSetup.getFtp_connect_mode());
            systemSetupCamel.setConnectionLimitTime(systemSetup.getConnection_limit_time());
            systemSetupCamel.setBandwidth(systemSetup.getBandwidth());
            // A switch time of "0" is treated as no value and left unset.
            if (systemSetup.getSwitch_time() != null && !systemSetup.getSwitch_time().equals("0")) {
                systemSetupCamel.setSwitchTime(systemSetup.getSwitch_time());
            }
            systemSetupCamel.setProofOfPlayMnt(systemSetup.getProof_of_play_mnt());
            if (!systemSetup.getDevice_type().equals("LPLAYER")) {
                // LPLAYER devices get neither a tag list nor a tag id list. Tags arrive as two
                // comma-separated strings, ids and values, for the device id.
                DeviceSystemSetupConfManager dao = DeviceSystemSetupConfManagerImpl.getInstance("PREMIUM");

                String tagIdString = dao.getTagIdListString(systemSetup.getDevice_id());
                String tagValueString = dao.getTagValueListString(systemSetup.getDevice_id());

                List<Map> tagList = null;
                // Pairs ids and values by position. For example, ids "4,9" with values "red,blue"
                // give [{id 4, value red}, {id 9, value blue}]. If either string is null or empty
                // the list stays null. If the counts differ, the list is created but left empty.
                // The raw id string is passed on unchanged as tagIdList.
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
            

            // A failed edge server query is logged with its message only and leaves the list null.
            // That skips the whole download-server block, including onlyEdgeServer.
            EdgeServerDao edgeServerDao = new EdgeServerDao();
            List<EdgeServer> edgeServerList = null;
            List<DeviceDownloadServerResource> downloadLists = new ArrayList<DeviceDownloadServerResource>();

            try {
                edgeServerList = edgeServerDao.selectRegisteredAllEdge();
            } catch (Exception e) {
                logger.error(e.getMessage());
            }

            if (edgeServerList != null && edgeServerList.size() > 0) {

                int connectedCnt = 0;
                if (!systemSetup.getDevice_type().equalsIgnoreCase("LPLAYER")) {

                    // Entries are separated by '@'; each entry starts with the host name before ';'
                    List<String> edgeServerNames = new ArrayList<>();
                    if (systemSetup.getEdgeServer() != null && !systemSetup.getEdgeServer().equals("")) {
                        // For example, "A;ipA;21@B;ipB" yields ["A","B"]. Only host names are
                        // compared later, so the stored IP and port do not affect selection.
                        edgeServerNames = Arrays.stream(systemSetup.getEdgeServer().split("@")).map(s -> {
                            String[] ar = s.split(";");
                            return ar[0];
                        }).collect(Collectors.toList());
                    }

                    // connectedCnt is reset for each server, so each count covers one host.
                    // Servers needing a license or registration are left out of the list entirely.
                    for (EdgeServer edgeServer : edgeServerList) {
                        connectedCnt = 0;
                        if (edgeServer.getStatus() == EdgeStatus.NEED_LICENSE ||
                                edgeServer.getStatus() == EdgeStatus.NEED_REGISTRATION) {
                            continue;
                        }

                        boolean isSelected = edgeServerNames.contains(edgeServer.getHostName());

                        DeviceDownloadServerResource dsResource = new DeviceDownloadServerResource();
                        dsResource.setHostName(edgeServer.getHostName());
                        dsResource.setIpAddress(edgeServer.getIpAddress());

                        // One query per listed server, plus one connection check per device it
                        // serves. For example, a host serving three devices of which two are
                        // connected reports 2. Selected is true when this device's own edge-server
                        // string names the host.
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

                // onlyEdgeServer is true only when the device names at least one edge server and
                // its stored flag is true. No configured server, or a null flag, gives false. It
                // is set for LPLAYER devices too, even though they get no download-server list.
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

            // Webcam and AMS play mode are limited to iPLAYER, and to SPLAYER at type version
            // TYPE_VERSION_2_0 or later.
            if (systemSetup.getDevice_type().equals("iPLAYER") || (systemSetup.getDevice_type().equals("SPLAYER") && systemSetup.getDevice_type_version() >= CommonDataConstants.TYPE_VERSION_2_0)) {
                systemSetupCamel.setWebcam(systemSetup.getWebcam());
                systemSetupCamel.setAmsPlayMode(systemSetup.getAms_play_mode());
            }
            systemSetupCamel.setPlayerResolution(systemSetup.getPlayer_resolution());
            systemSetupCamel.setScreenRotation(systemSetup.getScreen_rotation());
            // Computer name, mpplayer use, reset password and background colour are copied only
            // for iPLAYER.
            if (systemSetup.getDevice_type().equals("iPLAYER")) {
                systemSetupCamel.setScreenRotation(systemSetup.getScreen_rotation());
                systemSetupCamel.setComputerName(systemSetup.getComputer_name());
                systemSetupCamel.setUseMpplayer(systemSetup.getUse_mpplayer());
                systemSetupCamel.setResetPassword(systemSetup.getReset_password());
                systemSetupCamel.setBgColor(systemSetup.getBg_color());
            }
        }
        // PIN code is copied for every device type, RMS types included, after the type-specific
        // block.
        systemSetupCamel.setPinCode(systemSetup.getPin_code());

        return systemSetupCamel;
    }
    
    /**
     * Newer system-setup conversion. RMS types now also include RLEDBOX, RSIGNAGE and RKIOSK. More
     * fields depend on the device type. Proxy and proof-of-play strings are split into parts, and
     * the statistics request time is formatted with the current user's date format. It reads the
     * user container, the device DAO, the tag manager and edge servers, so it needs a user context
     * and database access. initParamsForJson is invoked on systemSetup before any field is copied.
     */
    public static DeviceSystemSetupConfResource newConvertSystemSetupToCamelStyle(DeviceSystemSetupConf systemSetup) throws SQLException {
        DeviceSystemSetupConfResource systemSetupCamel = new DeviceSystemSetupConfResource();
        boolean rmsDevice = false;
        try {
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
        // Needs SecurityUtils to supply a user, or the chained calls throw NullPointerException. A
        // user with no date format falls back to "yyyy-MM-dd", which later becomes the pattern
        // "yyyy-MM-dd HH:mm:ss".
        String dateFormat = SecurityUtils.getUserContainer().getUser().getDate_format();
        if(dateFormat == null) {
            dateFormat = "yyyy-MM-dd";
        }
        
        // Called before every copy below, so whatever it sets on systemSetup is what the following
        // getters return.
        systemSetup.initParamsForJson();
        systemSetupCamel.setDeviceId(systemSetup.getDevice_id());
        systemSetupCamel.setDeviceName(systemSetup.getDevice_name());
        systemSetupCamel.setDeviceModelName(systemSetup.getDevice_model_name());

        systemSetupCamel.setDeviceType(systemSetup.getDevice_type());
        systemSetupCamel.setDeviceTypeVersion(systemSetup.getDevice_type_version());

        systemSetupCamel.setTimeZoneIndex(systemSetup.getTime_zone_index());
        systemSetupCamel.setDayLightSaving(systemSetup.getDay_light_saving());
        systemSetupCamel.setDayLightSavingManual(systemSetup.getDay_light_saving_manual());
        
        // The same DeviceInfo instance is used later for the statistics request time and the
        // redundancy check.
        DeviceInfo dao = DeviceInfoImpl.getInstance();
        dao.getVwtIdByDeviceId(systemSetup.getDevice_id());
        if(systemSetup.getMagicinfo_server_url() != null) {
            systemSetupCamel.setMagicinfoServerUrl(systemSetup.getMagicinfo_server_url());
        }
        systemSetupCamel.setTriggerInterval(systemSetup.getTrigger_interval());
        systemSetupCamel.setScreenRotation(systemSetup.getScreen_rotation());

        // Log mount is reported for iPLAYER and WPLAYER only.
        if(systemSetup.getDevice_type().equals("iPLAYER") || systemSetup.getDevice_type().equals("WPLAYER")) {
            systemSetupCamel.setLogMnt(systemSetup.getLog_mnt());
        }

        // iPlayer 전용
        if(systemSetup.getDevice_type().equals("iPLAYER")) {
            systemSetupCamel.setTunnelingServer(systemSetup.getTunneling_server());
            // The VNC password goes through StrUtils.nvl here. The older converter copies it
            // directly.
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
            // DeviceUtils.splitter is asked for five parts, and indices 1 to 4 are read as
            // address, port, user id and password. The split must yield at least five parts. Index
            // 0 is not used by this method.
            String[] arrProxy = DeviceUtils.splitter(systemSetup.getProxy_setting(), 5);

            if(systemSetup.getProxy_setting_authorization() != null) {
                try {
                    // UserID:Password 형태
                    String[] temp = systemSetup.getProxy_setting_authorization().split(":");
                    // A stored authorization with two or more colon-separated parts replaces slots
                    // 3 and 4. For example, "u1:p" gives user "u1" and password "p", and "u1:p:x"
                    // also gives password "p". Fewer parts keep the values from the proxy string,
                    // and a split failure is logged.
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
        
        // URL launcher fields are filled only for RMS types in this converter.
        if (systemSetup.getUrl_launcher() != null && rmsDevice) {
            setUrlLauncherSettings(systemSetup, systemSetupCamel);
        }

        // Settings for non-RMS devices only
        if( rmsDevice == false) {
            // Protocol priority sits inside the non-RMS block here; the older converter copies it
            // for every device.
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
                // The proof-of-play string is split into two parts. Only when exactly two come
                // back are the raw string, the validity period (first part) and the validity size
                // (second part) set. The statistics request time and the refresh flag below are
                // set whenever the string is non-empty, even when the split does not give two
                // parts.
                String[] arrProofOfPlay = DeviceUtils.splitter(systemSetup.getProof_of_play_mnt(), 2);
                if ( arrProofOfPlay.length == 2) {
                    systemSetupCamel.setProofOfPlayMnt(systemSetup.getProof_of_play_mnt());
                    systemSetupCamel.setProofValidityPeriod(arrProofOfPlay[0]);
                    systemSetupCamel.setProofValiditySize(arrProofOfPlay[1]);
                }
                // Formatted with the user's date pattern plus " HH:mm:ss". A null time leaves the
                // field unset.
                Timestamp statistcsLastRequestTime = dao.getStatisticsFileRequestTime(systemSetup.getDevice_id());
                if (statistcsLastRequestTime != null) {
                    String lastCheckTime = new SimpleDateFormat(dateFormat+" HH:mm:ss").format(statistcsLastRequestTime);
                    systemSetupCamel.setStatisticsFileRequestTime(lastCheckTime);
                }
                // Overrides the statisticsFileRefresh copied earlier in this method whenever proof
                // of play is configured.
                systemSetupCamel.setStatisticsFileRefresh("1");
            }
            
            // Tag List
            if (!systemSetup.getDevice_type().equals("LPLAYER")) {
                // Same id/value pairing as in convertSystemSetupToCamelStyle: mismatched counts
                // give an empty list, and a null or empty string gives null. The raw id string is
                // passed on as tagIdList.
                DeviceSystemSetupConfManager dao2 = DeviceSystemSetupConfManagerImpl.getInstance("PREMIUM");
                String tagIdString = dao2.getTagIdListString(systemSetup.getDevice_id());
                String tagValueString = dao2.getTagValueListString(systemSetup.getDevice_id());
                                
                List<Map> tagList2 = null;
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

            // Devices that isRedundancyDevice reports as backups do not get contents download
            // mode. The flag itself is exposed as isBackupDevice.
            Boolean isBackupDevice = dao.isRedundancyDevice(systemSetup.getDevice_id());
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
            // As in the older converter, a failed or empty edge server query skips both the
            // download-server list and onlyEdgeServer.
            if (edgeServerList != null && edgeServerList.size() > 0) {
                connectedCnt = 0;
                // LPLAYER devices get no download-server list. The empty branch leaves
                // downloadServer unset but still falls through to onlyEdgeServer below.
                if (systemSetup.getDevice_type().equalsIgnoreCase("LPLAYER")) {

                } else {
                    edgeServerNames = new ArrayList<>();
                    if (systemSetup.getEdgeServer() != null && !systemSetup.getEdgeServer().equals("")) {
                        edgeServerNames = Arrays.stream(systemSetup.getEdgeServer().split("@"))
                                .map((s) -> {
                                    String[] ar = s.split(";");
                                    return ar[0];
                                })
                                .collect(Collectors.toList());
                    }
                    // Same selection and per-host connection count as the older converter. License
                    // and registration states are skipped, connectedCnt is reset for each server,
                    // and a server is selected when the device's edge-server string names its
                    // host.
                    for (int i = 0; i < edgeServerList.size(); i++) {
                        connectedCnt = 0;
                        edgeServer = edgeServerList.get(i);
                        if (edgeServer.getStatus() != EdgeStatus.NEED_LICENSE && edgeServer.getStatus() != EdgeStatus.NEED_REGISTRATION) {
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
                // False when no edge server is configured or the stored flag is null; otherwise
                // the stored flag.
                if (systemSetup.getEdgeServer() == null || systemSetup.getEdgeServer().equals("")) {

                } else {
                    onlyEdgeServer = (systemSetup.getOnly_dn_server() == null) ? false : systemSetup.getOnly_dn_server();
                }
                systemSetupCamel.setOnlyEdgeServer(onlyEdgeServer);
            }

            // Only AMS play mode is gated here; this converter does not copy webcam.
            if(systemSetup.getDevice_type().equals("iPLAYER") || (systemSetup.getDevice_type().equals("SPLAYER") && systemSetup.getDevice_type_version() >= CommonDataConstants.TYPE_VERSION_2_0)) {
                systemSetupCamel.setAmsPlayMode(systemSetup.getAms_play_mode());
            }

            systemSetupCamel.setPlayerResolution(systemSetup.getPlayer_resolution());
        }
        
        // PIN code, cabinet group setting and third application update domain apply to every
        // device type, each only when non-null. Cabinet settings are converted by
        // DeviceUtils.convertCabinetGroupSetting.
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
     * Splits url_launcher on ';' into timeout (first part) and address (second part). For example,
     * "30;start" gives timeout "30" and address "start", while "30" alone gives address "". Extra
     * parts are ignored. The empty-array branch is reached only for strings made solely of ';',
     * because String.split drops trailing empty strings. Both callers check url_launcher for null
     * first.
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
     * Copies time, timer and holiday fields one by one. The inner braces only group the
     * statements. A null timeConf throws NullPointerException at the first getter.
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
     * V2 time conversion. The timer clock string becomes a V2DeviceTimeCurrentDate, and the seven
     * timer configurations become a list. The remaining fields are copied as in
     * convertTimeinfoToCamelStyle.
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
            // The timer clock is ';'-separated in the order clockDay, clockH, clockM, clockMon,
            // clockY1, clockY2, clockAmpm. All seven parts are read, so a non-empty string must
            // contain at least seven. A null or empty string leaves timeClock empty, but it is
            // still set on the resource.
            if (timeConf.getTimer_clock() != null && !timeConf.getTimer_clock().equals("")) {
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

            // Always seven entries at positions 0 to 6 for timers 1 to 7, null entries included,
            // so list index equals timer number minus 1.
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

    /**
     * Older general-info conversion. iPLAYER, matched in exact case, keeps firmware and
     * application versions as stored. Other types show the application version as firmware and the
     * player version as application version. EWF state is kept only for iPLAYER, compared ignoring
     * case. A null generalInfo throws at the first getter.
     */
    public static DeviceGeneralConfResource convertGeneralInfoToCamelStyle(DeviceGeneralConf generalInfo) {
        DeviceGeneralConfResource resource = new DeviceGeneralConfResource();

        resource.setDeviceId(generalInfo.getDevice_id());
        resource.setGroupId(generalInfo.getGroup_id());
        resource.setGroupName(generalInfo.getGroup_name());
        resource.setDeviceName(generalInfo.getDevice_name());
        resource.setDeviceType(generalInfo.getDevice_type());
        resource.setDeviceTypeVersion(generalInfo.getDevice_type_version());
        resource.setDeviceModelCode(generalInfo.getDevice_model_code());
        resource.setDeviceModelName(generalInfo.getDevice_model_name());
        resource.setSerialDecimal(generalInfo.getSerial_decimal());
        resource.setScreenSize(generalInfo.getScreen_size());
        resource.setRuleVersion(generalInfo.getRule_version());
        resource.setResolution(generalInfo.getResolution());
        resource.setOsImageVersion(generalInfo.getOs_image_version());
        // For example, a non-iPLAYER device with application "2.1" and player "7.0" shows firmware
        // "2.1" and application "7.0". With player null, the application version stays unset.
        if ("iPLAYER".equals(generalInfo.getDevice_type())) {
            resource.setFirmwareVersion(generalInfo.getFirmware_version());
            if (generalInfo.getApplication_version() != null) {
                resource.setApplicationVersion(generalInfo.getApplication_version());
            }
        } else {
            resource.setFirmwareVersion(generalInfo.getApplication_version());
            if (generalInfo.getPlayer_version() != null) {
                resource.setApplicationVersion(generalInfo.getPlayer_version());
            }
        }
        resource.setVideoAdapter(generalInfo.getVideo_adapter());
        resource.setVideoMemory(generalInfo.getVideo_memory());
        resource.setVideoDriver(generalInfo.getVideo_driver());
        // The case rule differs from the version check above: a device type of "iplayer" keeps its
        // EWF state here but takes the non-iPLAYER version mapping.
        if (generalInfo.getDevice_type() != null
                && generalInfo.getDevice_type().equalsIgnoreCase("iPLAYER")) {
            resource.setEwfState(generalInfo.getEwf_state());
        } else {
            resource.setEwfState(null);
        }
        resource.setTunnelingServer(generalInfo.getTunneling_server());
        resource.setLocation(generalInfo.getLocation());
        resource.setThirdPartyAppVer(generalInfo.getThird_party_app_ver());
        // Create date, last connection time and MDC update time are copied only when non-null, so
        // the resource keeps its initial values otherwise.
        if (generalInfo.getCreate_date() != null) {
            resource.setCreateDate(generalInfo.getCreate_date());
        }
        resource.setLatitude(generalInfo.getLatitude());
        resource.setLongitude(generalInfo.getLongitude());
        resource.setNetworkAdapter(generalInfo.getNetwork_adapter());
        resource.setNetworkDriver(generalInfo.getNetwork_driver());
        resource.setMacAddress(generalInfo.getMac_address());
        resource.setIpAddress(generalInfo.getIp_address());
        resource.setRebootFlag(generalInfo.getReboot_flag());
        resource.setIpSettingType(generalInfo.getIp_setting_type());
        resource.setSubnetMask(generalInfo.getSubnet_mask());
        resource.setGateway(generalInfo.getGateway());
        resource.setDnsServerMain(generalInfo.getDns_server_main());
        resource.setDnsServerSub(generalInfo.getDns_server_sub());
        resource.setPort(generalInfo.getPort());
        resource.setMonitoringInterval(generalInfo.getMonitoring_interval());
        if (generalInfo.getLast_connection_time() != null) {
            resource.setLastConnectionTime(generalInfo.getLast_connection_time());
        }
        resource.setCpuType(generalInfo.getCpu_type());
        resource.setMemSize(generalInfo.getMem_size());
        resource.setHddSize(generalInfo.getHdd_size());
        resource.setDiskSpaceUsage(generalInfo.getDisk_space_usage());
        resource.setDiskSpaceAvailable(generalInfo.getDisk_space_available());
        resource.setMinDiskSpaceAvailable(generalInfo.getMin_disk_space_available());
        resource.setDiskSpaceRepository(generalInfo.getDisk_space_repository());
        resource.setMapId(generalInfo.getMap_id());
        resource.setPositionX(generalInfo.getPosition_x());
        resource.setPositionY(generalInfo.getPosition_y());
        resource.setWidth(generalInfo.getWidth());
        resource.setHeight(generalInfo.getHeight());
        resource.setAngle(generalInfo.getAngle());
        resource.setBezelLeftright(generalInfo.getBezel_leftright());
        resource.setBezelTopbottom(generalInfo.getBezel_topbottom());
        resource.setVwtId(generalInfo.getVwt_id());
        resource.setWebcam(generalInfo.getWebcam());
        resource.setSendCleanStorageFlag(generalInfo.getSendCleanStorageFlag());
        resource.setChildCnt(generalInfo.getChild_cnt());
        resource.setConnChildCnt(generalInfo.getConn_child_cnt());
        resource.setIsChild(generalInfo.getIs_child());
        resource.setHasChild(generalInfo.getHas_child());
        if (generalInfo.getMdc_update_time() != null) {
            resource.setMdcUpdateTime(generalInfo.getMdc_update_time());
        }
        resource.setSupportFlag(generalInfo.getSupport_flag());

        return resource;
    }

    /**
     * Newer general-info conversion. It adds live power state, player version, third application
     * details and parsed peripherals. It returns null, not a partial resource, if peripheral
     * parsing throws.
     */
    public static DeviceGeneralConfResource newConvertGeneralInfoToCamelStyle(DeviceGeneralConf generalInfo) {
        DeviceGeneralConfResource resource = new DeviceGeneralConfResource();
        MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
        // Power is the monitoring manager's live connection answer, taken at call time.
        resource.setPower(monMgr.isConnected(generalInfo.getDevice_id()));
        resource.setDeviceId(generalInfo.getDevice_id());
        resource.setGroupId(generalInfo.getGroup_id());
        resource.setGroupName(generalInfo.getGroup_name());
        resource.setDeviceName(generalInfo.getDevice_name());
        resource.setDeviceType(generalInfo.getDevice_type());
        resource.setDeviceTypeVersion(generalInfo.getDevice_type_version());
        resource.setDeviceModelCode(generalInfo.getDevice_model_code());
        resource.setDeviceModelName(generalInfo.getDevice_model_name());
        resource.setSerialDecimal(generalInfo.getSerial_decimal());
        resource.setScreenSize(generalInfo.getScreen_size());
        resource.setRuleVersion(generalInfo.getRule_version());
        resource.setResolution(generalInfo.getResolution());
        resource.setOsImageVersion(generalInfo.getOs_image_version());

        // Both versions are set first, and firmware is then overwritten by the branch below.
        // applicationVersion keeps the stored application version for every type.
        resource.setApplicationVersion(generalInfo.getApplication_version());
        resource.setFirmwareVersion(generalInfo.getFirmware_version());

        // For iPLAYER and APLAYER, in any case, firmware stays firmware and the player version is
        // the application version. For other types, firmware shows the application version. Their
        // player version prefers player_version, falling back to firmware_version when that is
        // null or empty. For example, application "A1", player "" and firmware "F1" give firmware
        // "A1" and player "F1".
        if ("iPLAYER".equalsIgnoreCase(generalInfo.getDevice_type())
                || "APLAYER".equalsIgnoreCase(generalInfo.getDevice_type())) {
            resource.setFirmwareVersion(StrUtils.nvl(generalInfo.getFirmware_version()));
            resource.setPlayerVersion(StrUtils.nvl(generalInfo.getApplication_version()));

        } else {
            resource.setFirmwareVersion(StrUtils.nvl(generalInfo.getApplication_version()));
            if (!StringUtils.isEmpty(generalInfo.getPlayer_version())) {
                resource.setPlayerVersion(StrUtils.nvl(generalInfo.getPlayer_version()));
            } else {
                resource.setPlayerVersion(StrUtils.nvl(generalInfo.getFirmware_version()));
            }
        }

        resource.setVideoAdapter(generalInfo.getVideo_adapter());
        resource.setVideoMemory(generalInfo.getVideo_memory());
        resource.setVideoDriver(generalInfo.getVideo_driver());
        if (generalInfo.getDevice_type() != null
                && generalInfo.getDevice_type().equalsIgnoreCase("iPLAYER")) {
            resource.setEwfState(generalInfo.getEwf_state());
        } else {
            resource.setEwfState(null);
        }
        resource.setTunnelingServer(generalInfo.getTunneling_server());
        resource.setLocation(generalInfo.getLocation());
        resource.setThirdPartyAppVer(generalInfo.getThird_party_app_ver());
        if (generalInfo.getCreate_date() != null) {
            resource.setCreateDate(generalInfo.getCreate_date());
        }
        resource.setLatitude(generalInfo.getLatitude());
        resource.setLongitude(generalInfo.getLongitude());
        resource.setNetworkAdapter(generalInfo.getNetwork_adapter());
        resource.setNetworkDriver(generalInfo.getNetwork_driver());
        resource.setMacAddress(generalInfo.getMac_address());
        resource.setIpAddress(generalInfo.getIp_address());
        resource.setRebootFlag(generalInfo.getReboot_flag());
        resource.setIpSettingType(generalInfo.getIp_setting_type());
        resource.setSubnetMask(generalInfo.getSubnet_mask());
        resource.setGateway(generalInfo.getGateway());
        resource.setDnsServerMain(generalInfo.getDns_server_main());
        resource.setDnsServerSub(generalInfo.getDns_server_sub());
        resource.setPort(generalInfo.getPort());
        resource.setMonitoringInterval(generalInfo.getMonitoring_interval());
        if (generalInfo.getLast_connection_time() != null) {
            resource.setLastConnectionTime(generalInfo.getLast_connection_time());
        }
        resource.setCpuType(generalInfo.getCpu_type());
        resource.setMemSize(generalInfo.getMem_size());
        resource.setHddSize(generalInfo.getHdd_size());
        resource.setDiskSpaceUsage(generalInfo.getDisk_space_usage());
        resource.setDiskSpaceAvailable(generalInfo.getDisk_space_available());
        resource.setMinDiskSpaceAvailable(generalInfo.getMin_disk_space_available());
        resource.setDiskSpaceRepository(generalInfo.getDisk_space_repository());
        resource.setMapId(generalInfo.getMap_id());
        resource.setPositionX(generalInfo.getPosition_x());
        resource.setPositionY(generalInfo.getPosition_y());
        resource.setWidth(generalInfo.getWidth());
        resource.setHeight(generalInfo.getHeight());
        resource.setAngle(generalInfo.getAngle());
        resource.setBezelLeftright(generalInfo.getBezel_leftright());
        resource.setBezelTopbottom(generalInfo.getBezel_topbottom());
        resource.setVwtId(generalInfo.getVwt_id());
        resource.setWebcam(generalInfo.getWebcam());
        resource.setSendCleanStorageFlag(generalInfo.getSendCleanStorageFlag());
        resource.setChildCnt(generalInfo.getChild_cnt());
        resource.setConnChildCnt(generalInfo.getConn_child_cnt());
        resource.setIsChild(generalInfo.getIs_child());
        resource.setHasChild(generalInfo.getHas_child());
        if (generalInfo.getMdc_update_time() != null) {
            resource.setMdcUpdateTime(generalInfo.getMdc_update_time());
        }
        resource.setSupportFlag(generalInfo.getSupport_flag());

        resource.setThirdApplicationVersion(generalInfo.getThird_application_version());

        // Converted by building a Date from the stored value's getTime() and passing it to
        // DateUtils.dateTime2TimeStamp. Any exception is logged and the field stays unset, without
        // failing the whole conversion.
        try {
            if (null != generalInfo.getThird_application_last_updated()) {
                Date date = new Date(generalInfo.getThird_application_last_updated().getTime());
                resource.setThirdApplicationLastUpdated(DateUtils.dateTime2TimeStamp(date));
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
        }

        // Log size is copied only when non-null.
        if (null != generalInfo.getThird_application_log_size()) {
            resource.setThirdApplicationLogSize(generalInfo.getThird_application_log_size());
        }

        // Peripherals come as a comma-separated list of "name:type[:port]" entries
        String peripherals = generalInfo.getPeripherals();
        if (null != peripherals) {
            try {

                DevicePeripheralsResource devicePeripheralsResource;
                List<DevicePeripheralsResource> peripheralsResourceList = new ArrayList<DevicePeripheralsResource>();
                // An empty peripherals string still splits into one empty entry. That gives a
                // single peripheral with an empty name, typed USB.
                String[] split = peripherals.split(",");
                for (String s : split) {
                    String deviceName;
                    String type = "USB";
                    String port = "";

                    // Four known names are accepted only with their expected type. For example,
                    // "Card Reader:USB" gives (Card Reader, USB, "") and "Serial Device:RS232C:2"
                    // gives (Serial Device, RS232C, "2"). Any other entry keeps its first part as
                    // the name and is typed USB with no port, so "Printer:LAN" gives (Printer,
                    // USB, "").
                    String[] data = s.split(":");
                    if (data[0].equals("QR/Bar Code Reader") && data[1].equals("USB")) {
                        deviceName = "QR/Bar Code Reader";
                    } else if (data[0].equals("Card Reader") && data[1].equals("USB")) {
                        deviceName = "Card Reader";
                    } else if (data[0].equals("NFC Reader") && data[1].equals("USB")) {
                        deviceName = "NFC Reader";
                    } else if (data[0].equals("Serial Device") && data[1].equals("RS232C")) {
                        deviceName = "Serial Device";
                        type = "RS232C";
                        // A serial entry must carry a third part. Without it, data[2] throws, the
                        // catch logs it, and the whole method returns null.
                        port = data[2];
                    } else {
                        deviceName = data[0];
                    }

                    devicePeripheralsResource = new DevicePeripheralsResource(deviceName, type, port);
                    peripheralsResourceList.add(devicePeripheralsResource);
                }
                resource.setPeripherals(peripheralsResourceList);
            } catch (Exception e) {
                logger.error("", e);
                // The null return discards every field already set, so callers must handle a null
                // resource whenever peripherals are present.
                return null;
            }
        }

        return resource;
    }
	
	//Display Configuration Model conversion (One(CamelStyle) to Two(snake_style))
	public static DeviceDisplayConf convertDisplayConfToSnakeStyle(DeviceDisplayConfResource DeviceDisplayConfResource) throws Exception {
		
		// The parameter and this local variable share their types' names, so inside this method
		// those names refer to the objects, not the classes. Values are mostly copied one to one.
		// Structured maintenance, OSD, auto-source, web URL and logo values are flattened by
		// DeviceModelUtils getter helpers, and SMTP and print server by the helpers below.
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
		DeviceDisplayConf.setPip_size(DeviceDisplayConfResource.getPipSize());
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
		DeviceDisplayConf.setImage_vpos(DeviceDisplayConfResource.getImageVpos());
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
		DeviceDisplayConf.setMnt_safety_screen_timer(DeviceModelUtils.getDisplayMntSafetyScreenTimerString(DeviceDisplayConfResource.getMntSafetyScreenTimer()));
		DeviceDisplayConf.setMnt_safety_screen_run(DeviceDisplayConfResource.getMntSafetyScreenRun());
		DeviceDisplayConf.setMnt_pixel_shift(DeviceModelUtils.getDisplayMntPixelShiftString(DeviceDisplayConfResource.getMntPixelShift()));
		DeviceDisplayConf.setMnt_safety_lock(DeviceDisplayConfResource.getMntSafetyLock());
		
		
		//Advanced	
		DeviceDisplayConf.setAdvanced_auto_power(DeviceDisplayConfResource.getAdvancedAutoPower());
		DeviceDisplayConf.setAdvanced_fan_control(DeviceDisplayConfResource.getAdvancedFanControl());
		DeviceDisplayConf.setAdvanced_fan_speed(DeviceDisplayConfResource.getAdvancedFanSpeed());
		// OSD display type and auto source switching are flattened by the same helpers in both
		// resource-to-entity converters.
		DeviceDisplayConf.setAdvanced_osd_display_type(DeviceModelUtils.getDisplayAdvOsdDisplayTypeString(DeviceDisplayConfResource.getAdvancedOsdDisplayType()));
		DeviceDisplayConf.setAdvanced_reset(DeviceDisplayConfResource.getAdvancedReset());
		DeviceDisplayConf.setAdvanced_rj45_setting_refresh(DeviceDisplayConfResource.getAdvancedRj45SettingRefresh());
		DeviceDisplayConf.setAdvanced_stand_by(DeviceDisplayConfResource.getAdvancedStandBy());
		DeviceDisplayConf.setAdvanced_user_auto_color(DeviceDisplayConfResource.getAdvancedUserAutoColor());
		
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
		// SMTP and print server resources are flattened to ';' strings; a null resource gives a
		// null string.
		DeviceDisplayConf.setSmtp(convertDeviceSMTPToString(DeviceDisplayConfResource.getSmtp()));
		DeviceDisplayConf.setPrint_server(convertDevicePrintServerToString(DeviceDisplayConfResource.getPrintServer()));
		
		DeviceDisplayConf.setWeb_command(DeviceDisplayConfResource.getWeb_command());		
		DeviceDisplayConf.setWeb_url(DeviceDisplayConfResource.getWeb_url());
		// OSD menu size is copied unconditionally here, null included.
		DeviceDisplayConf.setOsd_menu_size(DeviceDisplayConfResource.getOsdMenuSize());
		
		return DeviceDisplayConf;
		
	}
	
	
	//SMTP (Object to String)
	public static String convertDeviceSMTPToString(DeviceSMTPResource DeviceSMTPResource) {
		// Produces "server;port;ssl" followed by six fixed "0" fields. For example, server
		// "smtp1", port 25 and ssl true give "smtp1;25;true;0;0;0;0;0;0". A null object value is
		// appended as the text "null", as StringBuilder does.
		if (null == DeviceSMTPResource) {
			return null;
		}
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(DeviceSMTPResource.getServerName()).append(";");
		sb.append(DeviceSMTPResource.getPort()).append(";");
		sb.append(DeviceSMTPResource.isSsl()).append(";");
		sb.append("0;0;0;0;0;0");
		
		return sb.toString();
	}
	
	
	
	//Print Server (Object to String)
	public static String convertDevicePrintServerToString(DevicePrintServerResource DevicePrintServerResource) {
		// Produces "ip;port;0;0". For example, ip "host1" and port 9100 give "host1;9100;0;0". A
		// null resource returns null.
		if (null == DevicePrintServerResource) {
			return null;
		}
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(DevicePrintServerResource.getIp()).append(";");
		sb.append(DevicePrintServerResource.getPort()).append(";");
		sb.append("0;0");
		
		return sb.toString();
	}

    /**
     * Newer display resource-to-entity conversion. It differs from convertDisplayConfToSnakeStyle
     * in three ways: it skips a picture mode of -1, uses the getNew... helpers for mnt auto and
     * the safety screen timer, and adds install environment, dehumidify and dimming fields.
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
        // A null or -1 picture mode leaves pv_mode unset on the entity; any other value, such as 0
        // or 3, is copied.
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
        deviceConf.setPip_size(param.getPipSize());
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
        deviceConf.setImage_vpos(param.getImageVpos());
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
        // Fan speed passes through as given. A -1 reported by newConvertDisplayInfoToCamelStyle
        // for an unknown speed is written to the entity unchanged.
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

        deviceConf.setSmtp(convertDeviceSMTPToString(param.getSmtp()));
        deviceConf.setPrint_server(convertDevicePrintServerToString(param.getPrintServer()));
        deviceConf.setWeb_command(param.getWeb_command());
        deviceConf.setWeb_url(param.getWeb_url());

        deviceConf.setOsd_menu_size(param.getOsdMenuSize());

        deviceConf.setInstall_environment(param.getInstallEnvironment());
        // Each of these values is flattened by DeviceModelUtils.convertObjectToMoString using the
        // bracketed-name template passed with it.
        deviceConf.setDehumidify(DeviceModelUtils.convertObjectToMoString(param.getDehumidify(), "[enable]"));
        deviceConf.setDimming_option(param.getDimmingOption());
        deviceConf.setDimming_night_time_override(param.getDimmingNightTimeOverride());
        deviceConf.setDimming_eco_sensor(DeviceModelUtils.convertObjectToMoString(param.getDimmingEcoSensor(), "[maxValue];[minValue]"));
        deviceConf.setDimming_sunrise_sunset(DeviceModelUtils.convertObjectToMoString(param.getDimmingSunriseSunset(), "[latitude];[longitude];[rampTime]"));

        return deviceConf;
    }


    /**
     * Copies only lock-related fields; device id and type are not set on the returned entity. The
     * source lock list is joined back into a string by DeviceUtils.sourceLockListToString. A null
     * param throws at the first getter.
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
     * Older resource-to-entity system-setup conversion. It rebuilds three strings from their
     * resource forms: the manual daylight-saving string, the tag id list and the download-server
     * string. It also builds the URL launcher string when both parts are present. Other fields are
     * copied directly.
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

        // Built only when daylight saving is true and the manual values were changed; otherwise it
        // stays null. Nine values are joined by ';': start month, week, day, time, then end month,
        // week, day, time, then time difference. For example, 3, 2, 0, 2, 10, 1, 0, 3, 60 give
        // "3;2;0;2;10;1;0;3;60". A null part becomes the text "null".
        String dstManual = null;
        if(param.getDayLightSaving() != null && param.getDayLightSaving()) {
            if(param.isDstManualChanged()) {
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

        // A null tagIdList stays null, and an empty string becomes ["0"]. Otherwise the string is
        // split on ',', so "4,7" gives ["4","7"].
        List<String> tagIdList = null;

        if(param.getTagIdList() != null) {
            tagIdList = new ArrayList<>();
            if(param.getTagIdList().length() > 0) {
                String tmp[] = param.getTagIdList().split(",");

                for(int i = 0; i < tmp.length; i++) {
                    tagIdList.add(tmp[i]);
                }
            }
            else {
                tagIdList.add("0");
            }
        }

        // Tag values are passed as given; only the id list is reshaped.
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

        // Selected servers become "host;ip", with ";ftpPort" added when the port is non-empty, and
        // are joined by '@'. For example, A (ipA, port 21) and B (ipB, no port) give
        // "A;ipA;21@B;ipB". A null or empty list leaves the string null.
        List<DeviceDownloadServerResource> tmpEdgeServer = param.getEdgeServers();
        String edgeServerString = null;
        if (tmpEdgeServer != null && tmpEdgeServer.size() > 0) {
            edgeServerString = "";
            for (int i = 0; i < tmpEdgeServer.size(); i++) {
                DeviceDownloadServerResource tmp = tmpEdgeServer.get(i);

                if (tmp.isSelected()) {
                    if (edgeServerString.length() > 0) edgeServerString += "@";

                    edgeServerString += tmp.getHostName() + ";" + tmp.getIpAddress();
                    if (!(StrUtils.nvl(tmp.getFtpPort()).equals(""))) {
                        edgeServerString += ";" + tmp.getFtpPort();
                    }
                }
            }
            // The "!" plus flag suffix, with a null flag read as false, is added only when at
            // least one server was selected. With the flag true the example becomes
            // "A;ipA;21@B;ipB!true". No selection leaves "".
            if(StrUtils.isNotEmpty(edgeServerString)) {
                edgeServerString += "!" + Optional.ofNullable(param.getOnlyEdgeServer()).orElse(false).toString();
            }
        }
        deviceConf.setDownload_server(edgeServerString);
        // The flag is also stored on its own, unconverted, so a null flag stays null here even
        // though the string carries "false".
        deviceConf.setOnly_dn_server(param.getOnlyEdgeServer());
        deviceConf.setExpiration_date(param.getExpirationDate());

        deviceConf.setPlayer_resolution(param.getPlayerResolution());
        deviceConf.setSmart_download(param.getSmartDownload());
        String device_id = param.getDeviceId();
        deviceConf.setMulti_time_zone_index(device_id, param.getMultiTimeZoneIndex(device_id));
        deviceConf.setMulti_day_light_saving(device_id, param.getMultiDayLightSaving(device_id));

        // Rebuilt as "timeout;address", the form setUrlLauncherSettings splits. If either part is
        // null the field is left unset.
        if(param.getUrlLauncherAddress() != null && param.getUrlLauncherTimeout() != null) {
            deviceConf.setUrl_launcher(param.getUrlLauncherTimeout() + ";" + param.getUrlLauncherAddress());
        }

        return deviceConf;
    }

    /**
     * Turns a 12-hour hour string into 24-hour form. "3" with ampm "0" gives 15, "11" with "1"
     * stays 11, and "12" with "0" stays 12 because only hours below 12 are shifted. The result is
     * formatted by StrUtils.strZeroPlus. A non-numeric hour throws NumberFormatException, and a
     * null ampm throws NullPointerException.
     */
    public static String change12Hto24H(String hour, String ampm) {
		int numHour = Integer.parseInt(hour);
		// "0" marks a PM hour
		if(ampm.equals("0") && numHour < 12) {
			numHour = numHour + 12;
		}
		return StrUtils.strZeroPlus(numHour);
    }
    /**
     * Newer resource-to-entity system-setup conversion. It uses the same daylight-saving, tag and
     * URL launcher rules as convertSystemSetupConfToSnakeStyle. It also writes contents download
     * mode, protocol priority and third application update domain. When no server is selected, it
     * builds the download-server string differently.
     */
    public static DeviceSystemSetupConf newConvertSystemSetupConfToSnakeStyle(DeviceSystemSetupConfResource param){
     	DeviceSystemSetupConf systemConf = new DeviceSystemSetupConf();
		systemConf.setDevice_id(param.getDeviceId());
		systemConf.setDevice_name(param.getDeviceName());
		systemConf.setDevice_model_name(param.getDeviceModelName());
		systemConf.setDevice_type(param.getDeviceType());
		systemConf.setDevice_type_version(param.getDeviceTypeVersion());
		systemConf.setTime_zone_index(param.getTimeZoneIndex());
		systemConf.setDay_light_saving(param.getDayLightSaving());

        String dstManual = null;

        // Same nine-part ';' string as the older converter, for example "3;2;0;2;10;1;0;3;60". It
        // is built only when daylight saving is true and the manual values changed.
        if (param.getDayLightSaving() != null && param.getDayLightSaving() && param.isDstManualChanged() ){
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
        systemConf.setDay_light_saving_manual(dstManual);
        systemConf.setAuto_time_setting(param.getAutoTimeSetting());
        systemConf.setOn_timer_setting(param.getOnTimerSetting());
        systemConf.setOff_timer_setting(param.getOffTimerSetting());
        systemConf.setMagicinfo_server_url(param.getMagicinfoServerUrl());
        systemConf.setIs_reverse(param.getIsReverse());
        systemConf.setTunneling_server(param.getTunnelingServer());
        systemConf.setTrigger_interval(param.getTriggerInterval());
        systemConf.setFtp_connect_mode(param.getFtpConnectMode());
        systemConf.setRepository_path(param.getRepositoryPath());
        systemConf.setScreen_capture_interval(param.getScreenCaptureInterval());
        systemConf.setBg_color(param.getBgColor());
        systemConf.setMonitoring_interval(param.getMonitoringInterval());
        systemConf.setChild_monitoring_interval(param.getChildMonitoringInterval());
        systemConf.setLast_connection_time(param.getLastConnectionTime());
        systemConf.setProxy_setting(param.getProxySetting());
        systemConf.setProxy_exclude_list(param.getProxyException());
        systemConf.setPin_code(param.getPinCode());
        systemConf.setConnection_limit_time(param.getConnectionLimitTime());
        systemConf.setVwt_id(param.getVwtId());
        systemConf.setMnt_folder_path(param.getMntFolderPath());
        systemConf.setSystem_restart_interval(param.getSystemRestartInterval());
        systemConf.setLog_mnt(param.getLogMnt());
        systemConf.setProof_of_play_mnt(param.getProofOfPlayMnt());
        systemConf.setContent_mnt(param.getContentMnt());
        systemConf.setScreen_rotation(param.getScreenRotation());
        systemConf.setPlay_mode(param.getPlayMode());
        systemConf.setReset_password(param.getResetPassword());
        systemConf.setTime_zone_version(param.getTimeZoneVersion());
        systemConf.setReboot_flag(param.getRebootFlag());
        systemConf.setLast_sent_event(param.getLastSentEvent());
        systemConf.setAuto_ip_set(param.getAutoIpSet());
        systemConf.setAuto_computer_name_set(param.getAutoComputerNameSet());
        systemConf.setComputer_name(param.getComputerName());
        systemConf.setVnc_password(param.getVncPassword());
        systemConf.setUse_mpplayer(param.getUseMpplayer());
        systemConf.setFtp_port(param.getFtpPort());
		// Null stays null, an empty string becomes ["0"], and anything else is split on ',', as in
		// the older converter.
		List<String> tagList = null;
		if (param.getTagIdList()!=null){
			tagList = new ArrayList<>();
			if(param.getTagIdList().length() > 0) {
				String[] tmp = param.getTagIdList().split(",");
				for (int i = 0; i < tmp.length; i++) {
					tagList.add(tmp[i]);
				}
			}
			else {
				tagList.add("0");
			}
		}
		systemConf.setTag_id_list(tagList);
        systemConf.setTag_value(param.getTagValue());
        systemConf.setFiledata_del_size(param.getFiledataDelSize());
        systemConf.setContent_ready_interval(param.getContentReadyInterval());
        systemConf.setPlayer_start_timeout(param.getPlayerStartTimeout());
        systemConf.setDatalink_server(param.getDatalinkServer());
        systemConf.setContents_progress_enable(param.getContentsProgressEnable());
        systemConf.setContents_progress_unit(param.getContentsProgressUnit());
        systemConf.setContents_progress_interval(param.getContentsProgressInterval());
        systemConf.setSwitch_time(param.getSwitchTime());
        systemConf.setBandwidth(param.getBandwidth());
        systemConf.setCpu_type(param.getCpuType());
        systemConf.setStatisticsFileRefresh(param.getStatisticsFileRefresh());
        systemConf.setChild_cnt(param.getChildCnt());
        systemConf.setIs_redundancy(param.getIsRedundancy());
        systemConf.setConn_child_cnt(param.getConnChildCnt());
        systemConf.setIs_child(param.getIsChild());
        systemConf.setHas_child(param.getHasChild());
        systemConf.setWebcam(param.getWebcam());
        systemConf.setAms_play_mode(param.getAmsPlayMode());
    	// Separates the joined server entries from the onlyEdgeServer flag in the download-server
    	// string.
    	String ONLY_NOT_SELECTED_CAN_BE_USED = "!";
        String edgeServerString = null;
        List<DeviceDownloadServerResource> tmpEdgeServer = param.getEdgeServers();


        if(tmpEdgeServer != null && tmpEdgeServer.size() > 0 ){
        	edgeServerString = "";
        	for(int i = 0 ; i < tmpEdgeServer.size() ; i++){
                DeviceDownloadServerResource tmp = tmpEdgeServer.get(i);
                if (tmp.isSelected()){
                    if(edgeServerString.length() > 0){
                    	edgeServerString += "@";
                    }
                    edgeServerString += tmp.getHostName()+";"+tmp.getIpAddress();
                    if(!"".equals(StrUtils.nvl(tmp.getFtpPort()))) {
                    	edgeServerString += ";"+tmp.getFtpPort();
                    }
                }
            }
        	// Appended whenever the list is non-empty, even with nothing selected. A list with no
        	// selected server gives "!false" or "!true", where the older converter leaves "". With
        	// selections the two match, for example "A;ipA;21!true".
        	edgeServerString+=ONLY_NOT_SELECTED_CAN_BE_USED+Optional.ofNullable(param.getOnlyEdgeServer()).orElse(false).toString();
        }
        systemConf.setDownload_server(edgeServerString);
        systemConf.setOnly_dn_server(param.getOnlyEdgeServer());
        systemConf.setExpiration_date(param.getExpirationDate());
        systemConf.setPlayer_resolution(param.getPlayerResolution());
        // Multi Timezone
        String device_id = param.getDeviceId();
        systemConf.setMulti_time_zone_index(device_id, param.getMultiTimeZoneIndex(device_id));
        systemConf.setMulti_day_light_saving(device_id, param.getMultiDayLightSaving(device_id));
        if (param.getUrlLauncherAddress() != null && param.getUrlLauncherTimeout() != null) {
            systemConf.setUrl_launcher(param.getUrlLauncherTimeout() + ";" + param.getUrlLauncherAddress());
        }
        systemConf.setPin_code(param.getPinCode());
        systemConf.setSmart_download(param.getSmartDownload());
        // Contents download mode, protocol priority and third application update domain are set
        // only by this converter, not by convertSystemSetupConfToSnakeStyle.
        systemConf.setContents_download_mode(param.getContentsDownloadMode());

        systemConf.setProtocol_priority(param.getProtocolPriority());
        systemConf.setThird_application_update_domain(param.getThirdApplicationUpdateDomain());
		return systemConf;
	}

    /**
     * Returns a map holding deviceName only, and only when it is non-null, so an empty map means
     * the name is null.
     */
    public static HashMap<String, Object> convertGeneralInfoToCamelStyleWithoutNull(DeviceGeneralConf deviceGeneralConf){
    	HashMap<String, Object> result = new HashMap<>();
    	if (deviceGeneralConf.getDevice_name() != null) {
    		result.put("deviceName", deviceGeneralConf.getDevice_name());
    	}
    	return result;
    }

	/**
	 * Builds a map of the non-null system-setup fields under camelCase keys; nulls are skipped, so
	 * absent values are missing keys. Keys must be matched exactly as written here, for example
	 * "fildataDelSize", "bandWidth" and "webCam".
	 */
	public static HashMap<String, Object> convertSystemSetupToCamelStyleWithoutNull(DeviceSystemSetupConf systemSetup) {
		HashMap<String, Object> result = new HashMap<>();
        if (systemSetup.getTime_zone_index() != null){
        	result.put("timeZoneIndex", systemSetup.getTime_zone_index());
        }
        if (systemSetup.getDay_light_saving() != null){
        	result.put("dayLightSaving", systemSetup.getDay_light_saving());
        }
        if (systemSetup.getDay_light_saving_manual() != null){
        	result.put("dayLightSavingManual", systemSetup.getDay_light_saving_manual());
        }
        if (systemSetup.getAuto_time_setting() != null){
        	result.put("autoTimeSetting", systemSetup.getAuto_time_setting());
        }
        if (systemSetup.getOn_timer_setting() != null){
        	result.put("onTimerSetting", systemSetup.getOn_timer_setting());
        }
        if (systemSetup.getOff_timer_setting() != null){
        	result.put("offTimerSetting", systemSetup.getOff_timer_setting());
        }
        if (systemSetup.getMagicinfo_server_url() != null){
        	result.put("magicinfoServerUrl", systemSetup.getMagicinfo_server_url());
        }
        if (systemSetup.getIs_reverse() != null){
        	result.put("isReverse", systemSetup.getIs_reverse());
        }
        if (systemSetup.getTunneling_server() != null){
        	result.put("tunnelingServer", systemSetup.getTunneling_server());
        }
        if (systemSetup.getTrigger_interval() != null){
        	result.put("triggerInterval", systemSetup.getTrigger_interval());
        }
        if (systemSetup.getFtp_connect_mode() != null){
        	result.put("ftpConnectMode", systemSetup.getFtp_connect_mode());
        }
        if (systemSetup.getRepository_path() != null){
        	result.put("repositoryPath", systemSetup.getRepository_path());
        }
        if (systemSetup.getScreen_capture_interval() != null){
        	result.put("screenCaptureInterval", systemSetup.getScreen_capture_interval());
        }
        if (systemSetup.getBg_color() != null){
        	result.put("bgColor", systemSetup.getBg_color());
        }
        if (systemSetup.getMonitoring_interval() != null){
        	result.put("monitoringInterval", systemSetup.getMonitoring_interval());
        }
        if (systemSetup.getChild_monitoring_interval() != null){
        	result.put("childMonitoringInterval", systemSetup.getChild_monitoring_interval());
        }
        if (systemSetup.getLast_connection_time() != null){
        	result.put("lastConnectionTime", systemSetup.getLast_connection_time());
        }
        if (systemSetup.getProxy_setting() != null){
        	result.put("proxySetting", systemSetup.getProxy_setting());
        }
        if (systemSetup.getConnection_limit_time() != null){
        	result.put("connectionLimitTime", systemSetup.getConnection_limit_time());
        }
        if (systemSetup.getVwt_id() != null){
        	result.put("vwtId", systemSetup.getVwt_id());
        }
        if (systemSetup.getMnt_folder_path() != null){
        	result.put("mntFolderPath", systemSetup.getMnt_folder_path());
        }
        if (systemSetup.getSystem_restart_interval() != null){
        	result.put("systemRestartInterval", systemSetup.getSystem_restart_interval());
        }
        if (systemSetup.getLog_mnt() != null){
        	result.put("logMnt", systemSetup.getLog_mnt());
        }
        if (systemSetup.getProof_of_play_mnt() != null){
        	result.put("proofOfPlayMnt", systemSetup.getProof_of_play_mnt());
        }
        if (systemSetup.getContent_mnt() != null){
        	result.put("contentMnt", systemSetup.getContent_mnt());
        }
		if (systemSetup.getScreen_rotation() != null){
        	result.put("screenRotation", systemSetup.getScreen_rotation());
        }
        if (systemSetup.getPlay_mode() != null){
        	result.put("playMode", systemSetup.getPlay_mode());
        }
        if (systemSetup.getReset_password() != null){
        	result.put("resetPassword", systemSetup.getReset_password());
        }
        if (systemSetup.getTime_zone_version() != null){
        	result.put("timeZoneVersion", systemSetup.getTime_zone_version());
        }
        if (systemSetup.getReboot_flag() != null){
        	result.put("rebootFlag", systemSetup.getReboot_flag());
        }
        if (systemSetup.getLast_sent_event() != null){
        	result.put("lastSentEvent", systemSetup.getLast_sent_event());
        }
        if (systemSetup.getAuto_ip_set() != null){
        	result.put("autoIpSet", systemSetup.getAuto_ip_set());
        }
        if (systemSetup.getAuto_computer_name_set() != null){
        	result.put("autoComputerNameSet", systemSetup.getAuto_computer_name_set());
        }
        if (systemSetup.getComputer_name() != null){
        	result.put("computerName", systemSetup.getComputer_name());
        }
        if (systemSetup.getVnc_password() != null){
        	result.put("vncPassword", systemSetup.getVnc_password());
        }
        if (systemSetup.getUse_mpplayer() != null){
        	result.put("useMpplayer", systemSetup.getUse_mpplayer());
        }
        if (systemSetup.getFtp_port() != null){
        	result.put("ftpPort", systemSetup.getFtp_port());
        }
        if (systemSetup.getTag_id_list() != null){
        	result.put("tagIdList", systemSetup.getTag_id_list());
        }
        if (systemSetup.getTag_value() != null){
        	result.put("tagValue", systemSetup.getTag_value());
        }
        if (systemSetup.getDatalink_server() != null){
        	result.put("datalinkServer", systemSetup.getDatalink_server());
        }
        if (systemSetup.getFiledata_del_size() != null){
        	result.put("fildataDelSize", systemSetup.getFiledata_del_size());
        }
        if (systemSetup.getContent_ready_interval() != null){
        	result.put("contentReadyInterval", systemSetup.getContent_ready_interval());
        }
        if (systemSetup.getPlayer_start_timeout() != null){
        	result.put("playerStartTimeout", systemSetup.getPlayer_start_timeout());
        }
        if (systemSetup.getDatalink_server() != null){
        	result.put("datalinkServer", systemSetup.getDatalink_server());
        }
        if (systemSetup.getContents_progress_enable() != null){
        	result.put("contentsProgressEnable", systemSetup.getContents_progress_enable());
        }
        if (systemSetup.getContents_progress_unit() != null){
        	result.put("contentsProgressUnit", systemSetup.getContents_progress_unit());
        }
        if (systemSetup.getContents_progress_interval() != null){
        	result.put("contentsProgressInterval", systemSetup.getContents_progress_interval());
        }
        if (systemSetup.getSwitch_time() != null){
        	result.put("switchTime", systemSetup.getSwitch_time());
        }
        if (systemSetup.getBandwidth() != null){
        	result.put("bandWidth", systemSetup.getBandwidth());
        }
        if (systemSetup.getCpu_type() != null){
        	result.put("cpuType", systemSetup.getCpu_type());
        }
        if (systemSetup.getStatisticsFileRefresh() != null){
        	result.put("statisticsFileRefresh", systemSetup.getStatisticsFileRefresh());
        }
        if (systemSetup.getChild_cnt() != null) {
            result.put("childCnt", systemSetup.getChild_cnt());
        }
        if (systemSetup.getIs_redundancy() != null){
        	result.put("isRedundancy", systemSetup.getIs_redundancy());
        }
        if (systemSetup.getIs_child() != null){
        	result.put("isChild", systemSetup.getIs_child());
        }
        if (systemSetup.getWebcam() != null){
        	result.put("webCam", systemSetup.getWebcam());
        }
        if (systemSetup.getAms_play_mode() != null) {
            result.put("amsPlayMode", systemSetup.getAms_play_mode());
        }

        // The edge-server string is exposed under the key downloadServer in its raw '@' and ';'
        // form.
        if (systemSetup.getEdgeServer() != null) {
            result.put("downloadServer", systemSetup.getEdgeServer());
        }
        
        if (systemSetup.getOnly_dn_server() != null) {
            result.put("onlyDnServer", systemSetup.getOnly_dn_server());
        }
        if (systemSetup.getExpiration_date() != null){
        	result.put("expirationDate", systemSetup.getExpiration_date());
        }
        if (systemSetup.getPlayer_resolution() != null){
        	result.put("playerResolution", systemSetup.getPlayer_resolution());
        }
        // Multi time zone and multi daylight saving values are read using the entity's own device
        // id.
        String device_id = systemSetup.getDevice_id();
        if (systemSetup.getMulti_time_zone_index(device_id) != null){
        	result.put("multiTimeZoneIndex", systemSetup.getMulti_time_zone_index(device_id));
        }
        if (systemSetup.getMulti_day_light_saving(device_id) != null){
        	result.put("multiDayLightSaving", systemSetup.getMulti_day_light_saving(device_id));
        }

		return result;
	}
	/**
	 * Groups cabinets into maps of cabinetGroupId and cabinetList, splitting wherever the group id
	 * changes between neighbours, so the input should be ordered by group id. For example, ids
	 * [1,1,2,1] give three groups: 1 with [c0,c1], 2 with [c2], and 1 with [c3]. Ids [1,1,2] give
	 * two groups. Null or empty input returns an empty list.
	 */
	public static List<Map> convertCabinetInfoToCamelStyle(List<LedCabinet> cabinetList)
	{
		List<DeviceLedCabinetResource> newCabinetList = new ArrayList<>();
		List<Map> cabinetGroupList = new ArrayList<>();
		LedCabinet cabinet = null;
		DeviceLedCabinetResource tmpCabinet = null;
		long tmpGroupId = 1;
		if (cabinetList!=null && cabinetList.size()>0){
			tmpGroupId = cabinetList.get(0).getCabinet_group_id();
			for(int i=0; i<cabinetList.size(); i++){
				cabinet = cabinetList.get(i);
				tmpCabinet = new DeviceLedCabinetResource();
				// Holds the current cabinet's group id, compared below with the next cabinet's id
				// to decide where a group ends.
				tmpGroupId = cabinet.getCabinet_group_id();
				tmpCabinet.setAbl(cabinet.getAbl());
				tmpCabinet.setAspectRatio(cabinet.getAspect_ratio());
				tmpCabinet.setAutoSource(cabinet.getAuto_source());
				tmpCabinet.setBacklight(cabinet.getBacklight());
				tmpCabinet.setCabinetGroupId(cabinet.getCabinet_group_id());
				tmpCabinet.setCabinetId(cabinet.getCabinet_id());
				tmpCabinet.setCurrentTemperature(cabinet.getCurrent_temperature());
				tmpCabinet.setEdgeCorrection(cabinet.getEdge_correction());
				tmpCabinet.setFault(cabinet.getFault());
				tmpCabinet.setFpgaVersion(cabinet.getFpga_version());
				tmpCabinet.setFwVersion(cabinet.getFw_version());
				tmpCabinet.setGamut(cabinet.getGamut());
				tmpCabinet.setHdbt(cabinet.getHdbt());
				tmpCabinet.setIc(cabinet.getIc());
				tmpCabinet.setInputSource(cabinet.getInput_source());
				tmpCabinet.setLastScannedTime(cabinet.getLast_scanned_time());
				tmpCabinet.setLuminance(cabinet.getLuminance());
				tmpCabinet.setModuleRgbCc(cabinet.getModule_rgb_cc());
				tmpCabinet.setModules(cabinet.getModules());
				tmpCabinet.setOpenDetection(cabinet.getOpen_detection());
				tmpCabinet.setParentDeviceId(cabinet.getParent_device_id());
				tmpCabinet.setPhySize(cabinet.getPhy_size());
				tmpCabinet.setPitch(cabinet.getPitch());
				tmpCabinet.setPixelRgbCc(cabinet.getPixel_rgb_cc());
				tmpCabinet.setPower(cabinet.getPower());
				tmpCabinet.setResolution(cabinet.getResolution());
				tmpCabinet.setVoltageStatus(cabinet.getVoltage_status());
	            newCabinetList.add(tmpCabinet);
				// When the next cabinet has a different group id, the collected list is closed
				// under the current id and a fresh list is started. The last cabinet always closes
				// the final group in the else branch.
				if(i + 1 < cabinetList.size()) {
					if(tmpGroupId != cabinetList.get(i+1).getCabinet_group_id()){
						Map tmp = new HashMap();
						tmp.put("cabinetGroupId", tmpGroupId);
						tmp.put("cabinetList", newCabinetList);
						cabinetGroupList.add(tmp);
						newCabinetList = new ArrayList<>();
					}
				}
				else {
					Map tmp = new HashMap();
					tmp.put("cabinetGroupId", tmpGroupId);
					tmp.put("cabinetList", newCabinetList);
					cabinetGroupList.add(tmp);
				}
			}
		}
		// Returns a non-null list in every case. Each group map holds the list object built in the
		// loop for that group.
		return cabinetGroupList;
	}
}
