package com.samsung.magicinfo.rms.util;

import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.rms.model.DeviceDownloadServerResource;
import com.samsung.magicinfo.rms.model.DeviceLedCabinetResource;
import com.samsung.magicinfo.rms.model.DeviceSystemSetupConfResource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

// Static helpers that convert device setup data between resource, entity and map forms.
public class DeviceModelConverter {

    /**
     * Converts an hour and AM/PM flag to a two-digit 24-hour string; hour "3" with flag "0" gives
     * 15. A non-numeric hour throws NumberFormatException, and a null flag throws
     * NullPointerException.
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
     * Copies a camel-case resource into the snake-case entity field by field. Some fields are
     * packed into delimited strings that other code parses, so the separators and field order must
     * stay as they are.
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

        // The manual DST string is built only when daylight saving is on and the manual values
        // changed; otherwise null is stored. Nine values are joined by ";" in fixed order: start
        // month, week, day, time, end month, week, day, time, then the time difference, e.g.
        // "3;2;0;02:00;11;1;0;02:00;60". Null parts appear as the text "null".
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
		// A null tag list stays null; an empty string becomes the single tag "0"; otherwise the
		// text is split on commas with no trimming.
		List<String> tagList = null;
		if (param.getTagIdList()!=null){
			tagList = new ArrayList<>();
			// An empty string is mapped to "0" rather than split, since splitting "" would yield
			// one empty tag.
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
                    // The port part is added only when the port is non-empty, so an entry may have
                    // two or three fields.
                    if(!"".equals(StrUtils.nvl(tmp.getFtpPort()))) {
                    	edgeServerString += ";"+tmp.getFtpPort();
                    }
                }
            }
        	// The trailer "!" plus "true" or "false" is always appended once the list is
        	// non-empty, even when no server is selected, giving e.g. "!false". A null
        	// only-edge-server flag is written as false.
        	edgeServerString+=ONLY_NOT_SELECTED_CAN_BE_USED+Optional.ofNullable(param.getOnlyEdgeServer()).orElse(false).toString();
        }
        systemConf.setDownload_server(edgeServerString);
        systemConf.setOnly_dn_server(param.getOnlyEdgeServer());
        systemConf.setExpiration_date(param.getExpirationDate());
        systemConf.setPlayer_resolution(param.getPlayerResolution());
        // Multi Timezone
        String device_id = param.getDeviceId();
        // Multi time zone values are keyed by device id, so the id must already be set on both
        // objects for lookups to match.
        systemConf.setMulti_time_zone_index(device_id, param.getMultiTimeZoneIndex(device_id));
        systemConf.setMulti_day_light_saving(device_id, param.getMultiDayLightSaving(device_id));
        if (param.getUrlLauncherAddress() != null && param.getUrlLauncherTimeout() != null) {
            systemConf.setUrl_launcher(param.getUrlLauncherTimeout() + ";" + param.getUrlLauncherAddress());
        }
        systemConf.setPin_code(param.getPinCode());
        systemConf.setSmart_download(param.getSmartDownload());
        systemConf.setContents_download_mode(param.getContentsDownloadMode());

        systemConf.setProtocol_priority(param.getProtocolPriority());
        systemConf.setThird_application_update_domain(param.getThirdApplicationUpdateDomain());
		return systemConf;
	}

    /**
     * Returns a map holding only non-null values, so callers can apply it as a partial update; an
     * entity with no name yields an empty map.
     */
    public static HashMap<String, Object> convertGeneralInfoToCamelStyleWithoutNull(DeviceGeneralConf deviceGeneralConf){
    	HashMap<String, Object> result = new HashMap<>();
    	if (deviceGeneralConf.getDevice_name() != null) {
    		result.put("deviceName", deviceGeneralConf.getDevice_name());
    	}
    	return result;
    }

	/**
	 * Builds a camel-case map that skips null fields, so absent values are left out rather than
	 * written as null. The key names here are the ones readers of this map expect, so they must
	 * not be changed.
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
        	// The key is spelled "fildataDelSize", not "filedataDelSize"; readers must use this
        	// exact key.
        	result.put("fildataDelSize", systemSetup.getFiledata_del_size());
        }
        if (systemSetup.getContent_ready_interval() != null){
        	result.put("contentReadyInterval", systemSetup.getContent_ready_interval());
        }
        if (systemSetup.getPlayer_start_timeout() != null){
        	result.put("playerStartTimeout", systemSetup.getPlayer_start_timeout());
        }
        // The same key was already set above with the same value, so this put changes nothing.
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
        	// The keys "bandWidth" and "webCam" differ in case from the entity field names;
        	// readers must use these spellings.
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

        if (systemSetup.getEdgeServer() != null) {
            // The value comes from getEdgeServer, not getDownload_server, yet it is stored under
            // "downloadServer".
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
        // Multi time zone lookups use the entity's own device id; if that id is null, the lookup
        // is keyed by null.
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
	 * Groups cabinets by runs of equal cabinet_group_id in input order; the list is not sorted
	 * here, so ids 1,1,2,1 yield three groups (1, 2, 1). An empty or null list returns an empty
	 * list.
	 */
	public static List<Map> convertCabinetInfoToCamelStyle(List<LedCabinet> cabinetList)
	{
		List<DeviceLedCabinetResource> newCabinetList = new ArrayList<>();
		List<Map> cabinetGroupList = new ArrayList<>();
		LedCabinet cabinet = null;
		DeviceLedCabinetResource tmpCabinet = null;
		long tmpGroupId = 1;
		if (cabinetList!=null && cabinetList.size()>0){
			// Overwritten on the first loop pass; it holds the current cabinet's group id used in
			// the boundary check.
			tmpGroupId = cabinetList.get(0).getCabinet_group_id();
			for(int i=0; i<cabinetList.size(); i++){
				cabinet = cabinetList.get(i);
				tmpCabinet = new DeviceLedCabinetResource();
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
				// A group is closed when the next cabinet's group id differs; the last cabinet
				// always closes the current group, so every cabinet lands in exactly one group.
				if(i + 1 < cabinetList.size()) {
					if(tmpGroupId != cabinetList.get(i+1).getCabinet_group_id()){
						Map tmp = new HashMap();
						tmp.put("cabinetGroupId", tmpGroupId);
						tmp.put("cabinetList", newCabinetList);
						cabinetGroupList.add(tmp);
						// A fresh list is started so the group map just added keeps only its own
						// cabinets; clearing the old list instead would empty the stored group.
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
		return cabinetGroupList;
	}

}
