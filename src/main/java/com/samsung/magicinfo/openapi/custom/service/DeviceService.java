/*
 * Serves open-API requests about display devices by calling framework manager singletons and
 * copying their entities field by field into open-API entity classes. Live device settings
 * (display, system info, time) are read by first sending a request through the device
 * configuration manager with this instance's token. A result set is then polled once per second,
 * up to reqTimeOut times. Setters build a display configuration entity or the device's
 * semicolon-separated time strings, send it, poll for the set result and usually read the settings
 * back. The token field is the shared state, so setToken must be called before any method that
 * talks to a device. Most failures are logged and turned into an empty, partial or null result
 * rather than thrown.
 */
package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.exception.BasicException;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.MDCTimeStrUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.WakeOnLan;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemInfoConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.log.entity.RemoteJobLogEntity;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Alarm;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Fault;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ContentList;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.entity.DashboardEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramFrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionScheduleAdmin;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.custom.domain.device.DeviceIF;
import com.samsung.magicinfo.openapi.custom.domain.device.DeviceImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.custom.openEntity.device.Coordinates;
import com.samsung.magicinfo.openapi.custom.openEntity.device.CurrentPlayingInfo;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DashBoard;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceAlarm;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceBasicInfo;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceCondition;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceContent;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceDisplayInfo;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceFault;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceGroup;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceSystemInfo;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceTimeClockInfo;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceTimeHolidayInfo;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceTimeInfo;
import com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceTimeTimerInfo;
import com.samsung.magicinfo.openapi.custom.openEntity.device.RemoteJob;
import com.samsung.magicinfo.openapi.custom.service.builder.DeviceVncViewerJnlpStringBuilder;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.interfaces.WSCall;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.apache.logging.log4j.Logger;
import org.apache.xml.security.utils.Base64;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

/**
 * Spring bean with prototype scope, so each lookup gets a new instance, and a token set on one
 * instance is never seen by another.
 */
@Service("openApiDeviceService")
@Scope("prototype")
public class DeviceService {
	
	/**
	 * One logger shared by all instances; every caught exception in this class ends here instead
	 * of reaching the caller.
	 */
	static Logger logger = LoggingManagerV2.getLogger(DeviceService.class);
	/**
	 * Null until setToken is called; every request sent to a device and every result-set lookup
	 * passes this value through getToken().
	 */
	String token = null;
	/**
	 * Used only by getDeviceVncInfo, to issue the token that is embedded in the viewer file's URL
	 * path.
	 */
	private TokenRegistry tokenRegistry = TokenRegistry.getTokenRegistry();
	
	/**
	 * Deletes the device record first, and only if that reports success does it reload the
	 * monitoring connection and schedule for the device and ask the player to restart its agent. A
	 * database or BasicException failure is logged and the method returns the current value of
	 * result. A failure after the delete still returns true.
	 */
	public boolean deleteDeviceInfo(String deviceId){
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
		boolean result = false;
		try {
			//1. DB삭제 
			result = deviceMgr.deleteDevice(deviceId);
			// The follow-up steps depend on the delete result, so a device that was not removed
			// keeps its monitoring connection and is not restarted.
			if(result){
				//2.1 MonitoringServer Connection삭제
				MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
				monMgr.connectionReload(deviceId, 0);
				//2.2 MonitoringServer Schedule삭제
				monMgr.scheduleReload(deviceId, 0);
				//2.3 Player 재시작
				WSCall.setPlayerRequest(deviceId, "agent restart");
			}
			
		} catch (SQLException e) {
			logger.error( e);
		} catch (BasicException e) {
			logger.error( e);
		}
		
		return result;
		
	}
	/**
	 * open api에 얼람 디테일 정보를 표현하기 위해서...
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public DeviceAlarm getAlarmInfo(String alarmId){
		// Starts from an empty DeviceAlarm, so an unknown id or an SQLException gives an object
		// with unset fields rather than null.
		DeviceAlarm result = new DeviceAlarm();
		try {
			
			DeviceIF mgr = DeviceImpl.getInstance();
			Alarm alarm = mgr.getDeviceAlarmInfo(alarmId);
			if(alarm != null){
				// The id is taken from the request parameter instead of the loaded alarm, so it
				// echoes exactly what the caller asked for.
				result.setAlarmId(alarmId); // requiest parameter alarm id
				result.setAlarmStatus(alarm.getAlarm_status());
				result.setAlarmType(alarm.getAlarm_type());
				result.setDeviceId(alarm.getDevice_id());
				result.setDeviceModelName(alarm.getDevice_model_name());
				result.setDeviceName(alarm.getDevice_name());
				result.setEventDate(alarm.getEvent_date());
				result.setEventDescription(alarm.getEvent_description());
				result.setEventId(alarm.getEvent_id());
				result.setEventName(alarm.getEvent_name());
				result.setFaultId(alarm.getFault_id());
			}
		} catch (SQLException ex) {
			logger.error(ex);
		}
		return result;
	}
	/**
	 * Returns one page of alarms. Paging, sorting and search text are passed straight to the
	 * manager, with null as the last argument. Each Alarm is copied into a DeviceAlarm. On
	 * SQLException or ConfigException the error is logged and the ResultList is returned without a
	 * list or count set.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public ResultList getAlarmList(int startPos, int pageSize, String sortName, String sortDir, String searchText){
		DeviceIF mgr = DeviceImpl.getInstance();
		ResultList resultList = new ResultList();
		PagedListInfo pagedList = null;
		List<DeviceAlarm> openDeviceList = new ArrayList<DeviceAlarm>();
		
		try {
			pagedList = mgr.getPagedAlarmDeviceList(startPos, pageSize, sortName, sortDir, searchText, null);
			// The paged list is untyped, so each element is cast to Alarm. Any other element type
			// would throw ClassCastException, which is not caught here.
			List devList = pagedList.getPagedResultList();
			for (int i = 0 ; i < devList.size() ; i++) {
				Alarm alarm = (Alarm)devList.get(i);
				
				DeviceAlarm device = new DeviceAlarm();
				device.setAlarmId(alarm.getAlarm_id());
				device.setDeviceId(alarm.getDevice_id());
				device.setDeviceName(alarm.getDevice_name());
				device.setDeviceModelName(alarm.getDevice_model_name());
				device.setEventDate(alarm.getEvent_date());
				device.setEventName(alarm.getEvent_name());
				device.setEventDescription(alarm.getEvent_description());
				device.setFaultId(alarm.getFault_id());
				device.setAlarmDetailListId(alarm.getAlarm_detail_list_id());
				device.setAlarmStatus(alarm.getAlarm_status());
				device.setAlarmType(alarm.getAlarm_type());
				device.setMoEvent(alarm.getMo_event());
				device.setMopath(alarm.getMopath());
				device.setMovalue(alarm.getMovalue());
				
				openDeviceList.add(device);
			}
			resultList.setResultList(openDeviceList);
			// The total is the query's total row count, not the size of this page. Callers can
			// page with it, for example 95 rows shown 20 at a time.
			resultList.setTotalCount(pagedList.getTotalRowCount());
		} catch (SQLException ex) {
			logger.error(ex);
		} catch (ConfigException ex) {
			logger.error(ex);
		}
		
		return resultList;
	}
	
	/**
	 * Builds dashboard counts from the monitoring manager's status entity. If that entity is null,
	 * the DashBoard keeps its default values and no alarm count is queried.
	 */
	public DashBoard getDashBoardInfo(){
		DashBoard dashboard = new DashBoard();
		boolean canShowDevice=true;
		if(canShowDevice){
			MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
			DashboardEntity entity = motMgr.getDashboardStatus();
			if( entity != null ){
				dashboard.setConnectCount(entity.getConnectionCount());
				dashboard.setDisconnectCount(entity.getDisconnectionCount());
				dashboard.setFaultCount(entity.getFaultDeviceCount());
				dashboard.setNonApprovalCount(entity.getNonApprovalCount().intValue());
				DeviceIF devIF = DeviceImpl.getInstance();
				DeviceCondition condition = new DeviceCondition();
				condition.setListMode("DEVICE_LIST_BY_ALARM_STATE");
				// Starts at 0 so that a ConfigException or SQLException from the count query
				// reports zero alarms instead of failing the whole dashboard.
				int alarmCnt = 0;
				
				try {
					alarmCnt = devIF.getCntAlarmDeviceList() ;
				} catch (ConfigException e) {
					logger.error( e);
				} catch (SQLException e) {
					logger.error( e);
				}
				dashboard.setAlarmCount(alarmCnt) ;
			} 

		}
		return dashboard;
	}
	/**
	 * Combines the stored general configuration with the monitoring manager's current-playing data
	 * and connection state. Returns null when the device has no general configuration or when any
	 * exception occurs, since the catch covers Exception.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public DeviceBasicInfo getDeviceBasicInfo(String deviceId){
		DeviceBasicInfo result = null; 
		
		try {
			DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
			MonitoringManager motMgr = MonitoringManagerImpl.getInstance();

			com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf info 
						= deviceInfo.getDeviceGeneralConf(deviceId);
			
			CurrentPlayingEntity tempEntity = motMgr.getPlayingContent(deviceId);
			// Built even when nothing is playing, so a found device always carries a
			// CurrentPlayingInfo, possibly with empty fields.
			CurrentPlayingInfo playingEntity = new CurrentPlayingInfo();
			if(tempEntity != null){
				
				playingEntity.setScheduleId(tempEntity.getProgramId());
				playingEntity.setScheduleName(tempEntity.getProgramName());
				playingEntity.setVersion(tempEntity.getVersion());
				playingEntity.setPanelStatus(tempEntity.getPanelStatus());
				playingEntity.setInputSource(tempEntity.getInputSource());
				playingEntity.setDirectChannel(tempEntity.getDirectChannel());
				List<DeviceContent> conList = new ArrayList<DeviceContent>();
				// Each content entry of the playing entity is copied into a DeviceContent; the
				// list is read again on every access.
				for(int i=0;i<tempEntity.getContentLists().size();i++){
					DeviceContent con = new DeviceContent();
					con.setContentId(tempEntity.getContentLists().get(i).getContentId());
					con.setContentName(tempEntity.getContentLists().get(i).getContentName());
					con.setFrameIndex(tempEntity.getContentLists().get(i).getFrameIndex());
					con.setFrameName(tempEntity.getContentLists().get(i).getFrameName());
					con.setMainFrame(tempEntity.getContentLists().get(i).isMainFrame());
					con.setThumbnailFileId(tempEntity.getContentLists().get(i).getThumbnailFileId());
					con.setThumbnailFileName(tempEntity.getContentLists().get(i).getThumbnailFileName());
					conList.add(con);
				
				}
				playingEntity.setContentLists(conList);
				
				// The frame count comes from the schedule's program frames looked up by the
				// playing program id. If that lookup returns null, the frame count is not set.
				SelectConditionScheduleAdmin conObj = new SelectConditionScheduleAdmin();
				conObj.setProgram_id(tempEntity.getProgramId());
				ScheduleAdminInfo schMgr = ScheduleAdminInfoImpl.getInstance();
				List<ProgramFrameEntity> frameList = schMgr.getProgramFramesInfo(conObj);
				if(frameList != null){
					playingEntity.setFrameCount(frameList.size());
				}
			}
			// Only here is the result created, so playing information gathered above is dropped
			// when the device record is missing.
			if(info != null){
				result = new DeviceBasicInfo();
				result.setApplicationVersion(info.getApplication_version());
				result.setCreateDate(info.getCreate_date());
				result.setDeviceId(info.getDevice_id());
				result.setDeviceModelCode(info.getDevice_model_code());
				result.setDeviceModelName(info.getDevice_model_name());
				result.setDeviceName(info.getDevice_name());
				result.setEwfState(info.getEwf_state());
				result.setFirmwareVersion(info.getFirmware_version());
				result.setGroupId(info.getGroup_id());
				result.setGroupName(info.getGroup_name());
				result.setIpAddress(info.getIp_address());
				result.setLocation(info.getLocation());
				result.setMacAddress(info.getMac_address());
				result.setNetworkAdapter(info.getNetwork_adapter());
				result.setNetworkDriver(info.getNetwork_driver());
				result.setOsImageVersion(info.getOs_image_version());
				result.setResolution(info.getResolution());
				result.setRuleVersion(info.getRule_version());
				result.setScreenSize(info.getScreen_size());
				result.setSerialDecimal(info.getSerial_decimal());
				result.setTunnelingServer(info.getTunneling_server());
				result.setVideoAdapter(info.getVideo_adapter());
				result.setVideoDriver(info.getVideo_driver());
				result.setVideoMemory(info.getVideo_memory());
				
				result.setCurrentPlayingInfo(playingEntity);
				// The connection state is asked of the monitoring manager at call time, not read
				// from the stored record.
				result.setIsConnected(motMgr.isConnected(deviceId));
				
				Coordinates coordinates = new Coordinates();
				coordinates.setLatitude(info.getLatitude());
				coordinates.setLongitude(info.getLongitude());
				coordinates.setAltitude(info.getAltitude());
				result.setCoordinates(coordinates);
				
			}
			
		} catch (Exception  e) {
			logger.error( e);
		}
		
		return result;
	}
	
	/**
	 * Reads the display settings live from the device. Mode defaults to "LIST" when null. One
	 * request is sent, then the result set is polled up to reqTimeOut times with a one-second
	 * sleep after each miss. For example, reqTimeOut 5 waits at most about five seconds. A value
	 * of 0 or less skips polling and returns an empty DeviceDisplayInfo.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public DeviceDisplayInfo getDeviceDisplayInfo(String deviceId, String mode, int reqTimeOut){
		
		DeviceDisplayInfo result = new DeviceDisplayInfo();
		
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		
		String getMode = mode;
		if(mode == null){
			getMode = "LIST";
		}
		try {
			// The same mode and token are used for the request and for every later poll, so the
			// result set read below belongs to this request's mode.
			confMgr.reqGetDisplayFromDevice(deviceId, this.getToken(), getMode);
		} catch (Exception e) {
			logger.error( e);
			// A failed request returns an empty object, not null, so callers cannot tell it apart
			// from a device that never answered.
			return result;
		}

		DeviceDisplayConf info = null;
		// Each pass asks once for the result; the first non-null answer is copied and ends the
		// loop.
		for(int i=0;i<reqTimeOut;i++){
			info = confMgr.getDisplayResultSet(deviceId, this.getToken(), "GET_DEVICE_DISPLAY_CONF",getMode);
			if(info != null){
				result.setBasicDirectChannel(info.getBasic_direct_channel());
				result.setBasicMute(info.getBasic_mute());
				result.setBasicPanelStatus(info.getBasic_panel_status());
				result.setBasicPower(info.getBasic_power());
				result.setBasicSource(info.getBasic_source());
				result.setDimmingBrightnessOutput(info.getDimming_brightness_output());
				result.setBasicVolume(info.getBasic_volume());
				
				result.setPvSplPictureMode(info.getSpecialized_picture_mode());
				result.setPvBrightness(info.getPv_brightness());
				result.setPvColor(info.getPv_color());
				result.setPvColorTemperature(info.getPv_color_temperature());
				result.setPvColortone(info.getPv_colortone());
				result.setPvContrast(info.getPv_contrast());
				result.setPvDigitalNr(info.getPv_digitalnr());
				result.setPvFilmmode(info.getPv_filmmode());
				result.setPvHdmiBlackLevel(info.getPv_hdmi_black_level());
				result.setPvMode(info.getPv_mode());
				result.setPvSharpness(info.getPv_sharpness());
				result.setPvSize(info.getPv_size());
				result.setPvTint(info.getPv_tint());
				result.setPvVideoPicturePositionSize(info.getPv_video_picture_position_size());
				
				result.setPpcBlue(info.getPpc_blue());
				result.setPpcBrightness(info.getPpc_brightness());
				result.setPpcColorTemperature(info.getPpc_color_temperature());
				result.setPpcColortone(info.getPpc_colortone());
				result.setPpcContrast(info.getPpc_contrast());
				result.setPpcGamma(info.getPpc_gamma());
				result.setPpcGreen(info.getPpc_green());
				result.setPpcHdmiBlackLevel(info.getPpc_hdmi_black_level());
				result.setPpcMagicBright(info.getPpc_magic_bright());
				result.setPpcRed(info.getPpc_red());
				result.setPpcSize(info.getPpc_size());
				
				result.setSoundBalance(info.getSound_balance());
				result.setSoundBass(info.getSound_bass());
				result.setSoundMode(info.getSound_mode());
				result.setSoundSrs(info.getSound_srs());
				result.setSoundTreble(info.getSound_treble());
				result.setSbBgain(info.getSb_bgain());
				result.setSbBOffset(info.getSb_b_offset());
				result.setSbGain(info.getSb_gain());
				result.setSbGgain(info.getSb_ggain());
				result.setSbGOffset(info.getSb_g_offset());
				result.setSbRgain(info.getSb_rgain());
				result.setSbROffset(info.getSb_r_offset());
				result.setSbSharp(info.getSb_sharp());
				result.setSbStatus(info.getSb_status());
				
				result.setMntAuto(info.getMnt_auto());
				result.setMntManual(info.getMnt_manual());
				result.setMntPixelShift(info.getMnt_pixel_shift());
				result.setMntSafetyLock(info.getMnt_safety_lock());
				result.setMntSafetyScreenRun(info.getMnt_safety_screen_run());
				result.setMntSafetyScreenTimer(info.getMnt_safety_screen_timer());
				result.setMiscAllLock(info.getMisc_all_lock());
				result.setMiscOsd(info.getMisc_osd());
				result.setMiscPanelLock(info.getMisc_panel_lock());
				result.setMiscRemocon(info.getMisc_remocon());
				
				result.setDiagnosisAlarmTemperature(info.getDiagnosis_alarm_temperature());
				result.setDiagnosisDisplayStatus(info.getDiagnosis_display_status());
				result.setDiagnosisMonitorTemperature(info.getDiagnosis_monitor_temperature());
				result.setDiagnosisPanelOnTime(info.getDiagnosis_panel_on_time());
				
				result.setAdvancedAutoPower(info.getAdvanced_auto_power());
				result.setAdvancedFanControl(info.getAdvanced_fan_control());
				result.setAdvancedFanSpeed(info.getAdvanced_fan_speed());
				result.setAdvancedOsdDisplayType(info.getAdvanced_osd_display_type());
				result.setAdvancedReset(info.getAdvanced_reset());
				result.setAdvancedStandBy(info.getAdvanced_stand_by());
				result.setAdvancedUserAutoColor(info.getAdvanced_user_auto_color());
				
				break;
			}
			
			// Sleeps only after a miss, so a result that is ready on the first poll returns with
			// no delay.
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				logger.error( e);
				// An interrupt stops polling at once and returns whatever has been filled, which
				// is an empty object, since filling always ends with break.
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns a page of devices selected by the condition with the "iPLAYER" type argument. Each
	 * device is enriched with its current playing content and connection state from the monitoring
	 * manager, so each device costs two extra monitoring calls. Checked exceptions make the method
	 * return null. RuntimeExceptions are rethrown unchanged.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public ResultList getDeviceList(DeviceCondition condition){
		
		List<Device> deviceList = new ArrayList<Device>();
		List<com.samsung.magicinfo.openapi.custom.openEntity.device.Device> openDeviceList 
									= new ArrayList<com.samsung.magicinfo.openapi.custom.openEntity.device.Device>();
		ResultList resultList = new ResultList();
		DeviceIF devIF = DeviceImpl.getInstance();
		MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
		try {
			deviceList = devIF.getPagedDeviceList(condition, "iPLAYER");
			// The total comes from a separate count query over the same condition, so it counts
			// all matching devices, not only this page.
			int cntDeviceList = devIF.getCntDeviceList(condition);
			
			Device sourceEntity = null;
			com.samsung.magicinfo.openapi.custom.openEntity.device.Device targetEntity = null;

			CurrentPlayingEntity tempEntity = null;
			CurrentPlayingInfo playingEntity = null;
			// A null page leaves the list empty while the total count is still set.
			if(deviceList != null) {
			    for (int i = 0 ; i < deviceList.size() ; i++) {
			    	sourceEntity = new Device();
			    	targetEntity = new com.samsung.magicinfo.openapi.custom.openEntity.device.Device();
			    	sourceEntity = deviceList.get(i);
			    	targetEntity.setDeviceId(sourceEntity.getDevice_id());
			    	targetEntity.setDeviceName(sourceEntity.getDevice_name());
			    	targetEntity.setGroupName(sourceEntity.getGroup_name());
			    	targetEntity.setGroupId(sourceEntity.getGroup_id());
			    	targetEntity.setDeviceModelName(sourceEntity.getDevice_model_name());
			    	targetEntity.setDeviceModelCode(sourceEntity.getDevice_model_code());
			    	targetEntity.setScreenSize(sourceEntity.getScreen_size());
			    	targetEntity.setResolution(sourceEntity.getResolution());
			    	targetEntity.setFirmwareVersion(sourceEntity.getFirmware_version());
			    	targetEntity.setOsImageVersion(sourceEntity.getOs_image_version());
			    	targetEntity.setEwfState(sourceEntity.getEwf_state());
			    	targetEntity.setApplicationVersion(sourceEntity.getApplication_version());
			    	targetEntity.setRuleVersion(sourceEntity.getRule_version());
			    	targetEntity.setIpAddress(sourceEntity.getIp_address());
			    	targetEntity.setMacAddress(sourceEntity.getMac_address());
			    	targetEntity.setLocation(sourceEntity.getLocation());
			    	targetEntity.setTunnelingServer(sourceEntity.getTunneling_server());
			    	targetEntity.setCreateDate(sourceEntity.getCreate_date());
			    	targetEntity.setCreatorId(sourceEntity.getCreator_id());
			    	targetEntity.setIsApproved(sourceEntity.getIs_approved());
			    	targetEntity.setCapturedFileName(sourceEntity.getCaptured_file_name());
			    	targetEntity.setCapturedDate(sourceEntity.getCaptured_date());
					
					com.samsung.magicinfo.openapi.custom.openEntity.device.Coordinates coordinates 
				    						= new com.samsung.magicinfo.openapi.custom.openEntity.device.Coordinates();
					coordinates.setLatitude(sourceEntity.getLatitude());
					coordinates.setLongitude(sourceEntity.getLongitude());
					coordinates.setAltitude(sourceEntity.getAltitude());
					
					targetEntity.setCoordinates(coordinates);
					
					// Reset on every device so that a device with nothing playing gets null
					// instead of the previous device's playing information.
					playingEntity = null;
					tempEntity = motMgr.getPlayingContent(sourceEntity.getDevice_id());
					if( tempEntity != null ){
						playingEntity = new CurrentPlayingInfo();
						playingEntity.setScheduleId(tempEntity.getProgramId());
						playingEntity.setScheduleName(tempEntity.getProgramName());
						playingEntity.setVersion(tempEntity.getVersion());
						playingEntity.setPanelStatus(tempEntity.getPanelStatus());
						playingEntity.setInputSource(tempEntity.getInputSource());
						playingEntity.setDirectChannel(tempEntity.getDirectChannel());
						
						List<DeviceContent> conList 
							= new ArrayList<com.samsung.magicinfo.openapi.custom.openEntity.device.DeviceContent>();
						for(int j=0;j<tempEntity.getContentLists().size();j++){
							DeviceContent con = new DeviceContent();
							con.setContentId(tempEntity.getContentLists().get(j).getContentId());
							con.setContentName(tempEntity.getContentLists().get(j).getContentName());
							con.setFrameIndex(tempEntity.getContentLists().get(j).getFrameIndex());
							con.setFrameName(tempEntity.getContentLists().get(j).getFrameName());
							con.setMainFrame(tempEntity.getContentLists().get(j).isMainFrame());
							con.setThumbnailFileId(tempEntity.getContentLists().get(j).getThumbnailFileId());
							con.setThumbnailFileName(tempEntity.getContentLists().get(j).getThumbnailFileName());
							conList.add(con);
						}
						playingEntity.setContentLists(conList);
					}
					
					targetEntity.setCurrentPlayingInfo(playingEntity);
					
					// Connection state is looked up per device at call time.
					targetEntity.setConnected(motMgr.isConnected(sourceEntity.getDevice_id()));

					openDeviceList.add(targetEntity);
			    }
			}
			
			resultList.setTotalCount(cntDeviceList);
			resultList.setResultList(openDeviceList);
			
		} catch (RuntimeException e) {
			// RuntimeExceptions are rethrown so they are not swallowed by the general catch below.
			throw e ;
		}
		catch (Exception ex) {
			// Any checked exception replaces the whole result with null, unlike most other list
			// methods here, which return an empty ResultList.
			resultList = null;
			logger.error( ex);
		} 
			
		return resultList;
	}
	/**
	 * Reads system information live from the device, using the same send-then-poll pattern as
	 * getDeviceDisplayInfo. A failed request returns an empty DeviceSystemInfo, and reqTimeOut of
	 * 0 or less returns it without polling.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public DeviceSystemInfo getDeviceSystemInfo(String deviceId, int reqTimeOut){
		
		DeviceSystemInfoConf info = null;
		DeviceSystemInfo result = new DeviceSystemInfo();
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		try {
			confMgr.reqGetSystemInfoFromDevice(deviceId, this.getToken());
		} catch (Exception e) {
			logger.error(e);
			return result;
		}
		
		for(int i=0; i< reqTimeOut; i++){
			info = confMgr.getSystemInfoResultSet(deviceId, this.getToken(), "GET_DEVICE_SYSTEM_INFO_CONF");
			if(info!=null){
				
				result.setCpuType(info.getCpu_type());
				result.setCpuUsage(info.getCpu_usage());
				// The device id comes from the parameter, since only the other fields are copied
				// from the result set.
				result.setDeviceId(deviceId);
				result.setDiskSpaceAvailable(info.getDisk_space_available());
				result.setDiskSpaceUsage(info.getDisk_space_usage());
				result.setHddSize(info.getHdd_size());
				result.setLastConnectionTime(info.getLast_connection_time());
				result.setMemSize(info.getMem_size());
				result.setMonitoringInterval(info.getMonitoring_interval());
				result.setNetworkUsage(info.getNetwork_usage());
				result.setRamUsage(info.getRam_usage());
				result.setRebootFlag(info.getReboot_flag());
				result.setSystemTime(info.getSystem_time());
				result.setVideoAdapter(info.getVideo_adapter());
				result.setVideoDriver(info.getVideo_driver());
				result.setVideoMemory(info.getVideo_memory());
				break;
			}
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				logger.error(e);
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Reads clock, timers and holidays live from the device. The layout of the returned strings
	 * depends on the model kind derived from the device's model code. Unlike the other getters, a
	 * failed request, a failed model lookup or an interrupt returns null. Running out of polls
	 * returns an empty DeviceTimeInfo. The setters below call this to read back what they wrote.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public DeviceTimeInfo getDeviceTimeInfo(String deviceId, int reqTimeOut){
		DeviceTimeConf info = null;
		DeviceTimeInfo result = new DeviceTimeInfo();
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		try {
			confMgr.reqGetTimeFromDevice(deviceId, this.getToken());
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
		
		for(int i=0; i< reqTimeOut; i++){
			info = confMgr.getTimeResultSet(deviceId, this.getToken(), "GET_DEVICE_TIME_CONF");
			if(info!=null){
				
				//1. 모델 정보 조회 
				DeviceInfo mgr = DeviceInfoImpl.getInstance();
				// The model code is fetched only after the device has answered, because it decides
				// how the answer is parsed.
				String deviceModelCode = "";
				try {
					deviceModelCode = mgr.getDeviceModelCodeByDeviceId(deviceId);
				}
				catch(Exception e) {
					logger.error(e);
					return null;
				}
				
				result.setDeviceId(deviceId);
				result.setDeviceModelCode(deviceModelCode);
				
				
				DeviceTimeClockInfo clock = new DeviceTimeClockInfo();
				List<DeviceTimeTimerInfo> timerList = new ArrayList<DeviceTimeTimerInfo>();
				List<DeviceTimeHolidayInfo> holidayList = new ArrayList<DeviceTimeHolidayInfo>();
				

				// 1. model
				String modelKind = MDCTimeStrUtils.getModelKind(deviceModelCode);
				
				// "NEW" models report a full date clock, three timers and a holiday list. Any
				// other kind reports one clock and a single on/off pair.
				if( modelKind.equalsIgnoreCase("NEW") ) {
					// The clock string holds day;hour;minute;month;yearHigh;yearLow;ampm, so
					// indexes 0 to 6 are read below.
					String[] arClock = StrUtils.nvl(info.getTimer_clock()).split(";");	
					
					// The year is stored in two byte-sized parts: high*256+low. For example, 5 and
					// 10 give 5*256+10 = 1290. setDeviceTimeInfo splits it back the same way.
					int year 	= 0;
					if(arClock[4] !=null ) {
						if(arClock[5] != null)
							year = (Integer.parseInt(arClock[4])* 256)+ Integer.parseInt(arClock[5]);
					}
					clock.setClockYear(String.valueOf(year));
					clock.setClockMonth(StrUtils.nvl(arClock[3]));
					clock.setClockDay(StrUtils.nvl(arClock[0]));
					clock.setClockHour(StrUtils.nvl(arClock[1]));
					clock.setClockMinute(StrUtils.nvl(arClock[2]));
					clock.setClockAmpm(StrUtils.nvl(arClock[6]));
					// The three timers are stored in three separate fields; the switch picks the
					// field for each pass, and timerCount records which one (1, 2 or 3).
					for( int iTimer=1; iTimer<=3; iTimer++) {
						String [] arTimer = null;
						switch (iTimer) {
							case 1:
								arTimer = StrUtils.nvl(info.getTimer_timer1()).split(";");
								break;
							case 2:
								arTimer = StrUtils.nvl(info.getTimer_timer2()).split(";");
								break;
							case 3:
								arTimer = StrUtils.nvl(info.getTimer_timer3()).split(";");
								break;
						}
						
						// Fields 0 to 9 are always on hour, on minute, on am/pm, on status, then
						// off hour, minute, am/pm, status, repeat and manual weekday.
						DeviceTimeTimerInfo timer = new DeviceTimeTimerInfo();
						timer.setTimerCount(iTimer);
						timer.setTimerOnHour(StrUtils.nvl(arTimer[0]));
						timer.setTimerOnMinute(StrUtils.nvl(arTimer[1]));
						timer.setTimerOnAmpm(StrUtils.nvl(arTimer[2]));
						timer.setTimerOnStatus(StrUtils.nvl(arTimer[3]));
						
						
						timer.setTimerOffHour(StrUtils.nvl(arTimer[4]));
						timer.setTimerOffMinute(StrUtils.nvl(arTimer[5]));
						timer.setTimerOffAmpm(StrUtils.nvl(arTimer[6]));
						timer.setTimerOffStatus(StrUtils.nvl(arTimer[7]));
						timer.setTimerRepeat(StrUtils.nvl(arTimer[8]));
						timer.setTimerManualWeekday(StrUtils.nvl(arTimer[9]));
						// A 15-field timer has off-repeat and off-manual-weekday at 10 and 11,
						// which pushes volume, source and holiday-enable to 12 to 14. Any other
						// length is read as the 13-field layout, with those three at 10 to 12. The
						// count is stored so setters can rebuild the same layout.
						if( arTimer.length ==15){
							timer.setTimerOffRepeat(StrUtils.nvl(arTimer[10]));
							timer.setTimerOffManualWeekday(StrUtils.nvl(arTimer[11]));
							timer.setTimerVolume(StrUtils.nvl(arTimer[12]));
							timer.setTimerSource(StrUtils.nvl(arTimer[13]));
							timer.setTimerHolidayEnable(StrUtils.nvl(arTimer[14]));
							timer.setTimerDataCount(15);
						}else {
							// 13-field timer data
							timer.setTimerVolume(StrUtils.nvl(arTimer[10]));
							timer.setTimerSource(StrUtils.nvl(arTimer[11]));
							timer.setTimerHolidayEnable(StrUtils.nvl(arTimer[12]));
							timer.setTimerDataCount(13);
						}
						timerList.add(timer);
					}
					
					// Holidays are comma-separated entries, each of which is a semicolon-separated
					// list.
					String [] arHoliday = StrUtils.nvl(info.getTimer_holiday()).split(",");
					if( arHoliday != null && arHoliday.length > 0) {
						String[] arrDuration = null;
						for( int j=0; j< arHoliday.length; j++) {
							arrDuration = arHoliday[j].split(";");
							
							// Entries with fewer than five parts are skipped. Part 0, which
							// setters fill with the holiday command, is not returned; parts 1 to 4
							// are month1, day1, month2, day2.
							if( arrDuration.length > 4) {
								DeviceTimeHolidayInfo holiday = new DeviceTimeHolidayInfo();
								holiday.setMonth1(StrUtils.nvl(arrDuration[1]));
								holiday.setDay1(StrUtils.nvl(arrDuration[2]));
								holiday.setMonth2(StrUtils.nvl(arrDuration[3]));
								holiday.setDay2(StrUtils.nvl(arrDuration[4]));
								holidayList.add(holiday);
							}
						}
					}						
				}
				else {
					
					// Older models use am/pm;hour;minute, with am/pm first, unlike the NEW clock
					// layout.
					String[] arClock = StrUtils.nvl(info.getTime_current_time()).split(";");
					clock.setClockHour(StrUtils.nvl(arClock[1]));
					clock.setClockMinute(StrUtils.nvl(arClock[2]));
					clock.setClockAmpm(StrUtils.nvl(arClock[0]));
					
					// The on-time string is am/pm;hour;minute;volume;status;source and the
					// off-time string is am/pm;hour;minute;status, which is why volume comes from
					// index 3 and source from index 5 of the on-time string.
					String[] arOnTime = StrUtils.nvl(info.getTime_on_time()).split(";");
					String[] arOffTime = StrUtils.nvl(info.getTime_off_time()).split(";");
					
					
					// Count 0 marks the single on/off timer of an older model. No holidays are
					// read for these models, so the holiday list stays empty.
					DeviceTimeTimerInfo timer1 = new DeviceTimeTimerInfo();
					timer1.setTimerCount(0);
					timer1.setTimerOnAmpm(StrUtils.nvl(arOnTime[0]));
					timer1.setTimerOnHour(StrUtils.nvl(arOnTime[1]));
					timer1.setTimerOnMinute(StrUtils.nvl(arOnTime[2]));
					timer1.setTimerOnStatus(StrUtils.nvl(arOnTime[4]));
					
					timer1.setTimerOffAmpm(StrUtils.nvl(arOffTime[0]));
					timer1.setTimerOffHour(StrUtils.nvl(arOffTime[1]));
					timer1.setTimerOffMinute(StrUtils.nvl(arOffTime[2]));
					timer1.setTimerOffStatus(StrUtils.nvl(arOffTime[3]));
					
					timer1.setTimerSource(StrUtils.nvl(arOnTime[5]));
					timer1.setTimerVolume(StrUtils.nvl(arOnTime[3]));
					
					timerList.add(timer1);
				}
				
				result.setTimeClock(clock);
				result.setTimeTimerList(timerList);
				result.setTimeHolidayList(holidayList);
				break;
			}
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				logger.error(e);
				// Here an interrupt returns null, where the display and system getters keep
				// polling results and return their object.
				return null;
			}
		}
		
		return result;
	}

	/**
	 * Looks up one fault by id. A missing fault or an SQLException gives an empty DeviceFault
	 * rather than null, and the fault id always echoes the request parameter.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public DeviceFault getFaultInfo(Long faultId){
		DeviceFault result = new DeviceFault();
		try {
			
			DeviceIF mgr = DeviceImpl.getInstance();
			Fault fault = mgr.getDeviceFaultInfo(faultId);
			if(fault != null){
				result.setDeviceId(fault.getDevice_id());
				result.setDeviceName(fault.getDevice_name());
				result.setDeviceModelName(fault.getDevice_model_name());
				result.setEventDate(fault.getEvent_date());
				result.setEventName(fault.getEvent_name());
				result.setFaultId(faultId); // request parameter 
				result.setFaultLevel(fault.getFault_level());
				result.setProcessDate(fault.getProcess_date());
				result.setProcessorId(fault.getProcessor_id());
				result.setReceiptorId(fault.getReceiptor_id());
				result.setReceiptDate(fault.getReceipt_date());
				result.setApplicationVersion(fault.getApplication_version());
				result.setFirmwareVersion(fault.getFirmware_version());
				result.setSendMailYn(fault.getSend_mail_yn());
				result.setVendor(fault.getVendor());
			}
		} catch (SQLException ex) {
			logger.error( ex);
		}
		return result;
	}
	/**
	 * Returns a page of faults, keeping only those with no processor id (null or empty). Paging,
	 * sorting and search text go straight to the manager.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public ResultList getFaultList(int startPos, int pageSize, String sortName, String sortDir, String searchText){
		DeviceIF mgr = DeviceImpl.getInstance();
		ResultList resultList = new ResultList();
		PagedListInfo pagedList = null;
		List<DeviceFault> openDeviceList = new ArrayList<DeviceFault>();
		
		try {
			pagedList = mgr.getPagedFaultDeviceList(startPos, pageSize, sortName, sortDir, searchText, null);
			List devList = pagedList.getPagedResultList();
			for (int i = 0 ; i < devList.size() ; i++) {
				Fault fault = (Fault)devList.get(i);
				// Faults that already have a processor are dropped, so a page can hold fewer than
				// pageSize entries.
				if ((fault.getProcessor_id() == null || fault.getProcessor_id().length() == 0 )) {
					DeviceFault device = new DeviceFault();
					device.setDeviceId(fault.getDevice_id());
					device.setDeviceName(fault.getDevice_name());
					device.setDeviceModelName(fault.getDevice_model_name());
					device.setEventDate(fault.getEvent_date());
					device.setEventName(fault.getEvent_name());
					device.setFaultId(fault.getFault_id());
					device.setFaultLevel(fault.getFault_level());
					device.setProcessDate(fault.getProcess_date());
					device.setProcessorId(fault.getProcessor_id());
					device.setReceiptorId(fault.getReceiptor_id());
					device.setReceiptDate(fault.getReceipt_date());
					openDeviceList.add(device);
				}
			}
			resultList.setResultList(openDeviceList);
			// The total is the paged query's row count, taken before the processor filter above.
			resultList.setTotalCount(pagedList.getTotalRowCount());
		} catch (SQLException ex) {
			logger.error( ex);
		} catch (ConfigException ex) {
			logger.error( ex);
		}
		
		return resultList;
	}
	/**
	 * Lists the child groups of groupId, but only when the group belongs to the calling user's
	 * organization. Recursive null is treated as false. When access is refused or no list is
	 * found, the ResultList is returned with neither list nor count set. An SQLException is logged
	 * and returns the same empty ResultList.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public ResultList getGroupList(String userId, long groupId, Boolean recursive){
		
		UserInfo userDao = UserInfoImpl.getInstance();
		DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
		ResultList resultList = new ResultList();
		List<DeviceGroup> groupList = new ArrayList<DeviceGroup>();
		
		try {
			// The user's root group id stands for the user's organization, where 0 marks a ROOT
			// user.
			Long	orgId = userDao.getAllByUserId(userId).getRoot_group_id();
			// Starts at 0 so that, unless the organization check below passes, a non-ROOT user's
			// org id never equals it.
			Long compOrgId = new Long(0);
			if((int)groupId != 0 && orgId != null && orgId.intValue() != 0) {
				// Device group ids are not user group ids: the group's organization is matched to the
				// user's organization by name. A ROOT user (organization 0) keeps 0 and may list any group.
				if(userDao.getAllByUserId(userId).getOrganization().equals(groupDao.getOrgNameByGroupId(groupId)))
					compOrgId = orgId;
			}
			// Listing runs only when orgId equals compOrgId. For example, a user with org 5 asking
			// for group 12 in the same-named organization gets compOrgId 5 and a list. A group in
			// another organization leaves compOrgId 0 against 5, so nothing is listed. Groups are
			// addressed as int, so the long id is narrowed by the cast.
			List<com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup> deviceGroup = null;
			// domain 재수정 
			if(orgId != null && compOrgId != null && orgId.intValue() == compOrgId.intValue()){
				if(recursive != null) {
					deviceGroup = groupDao.getChildGroupList((int)groupId ,recursive);
				}
				else {
					deviceGroup = groupDao.getChildGroupList((int)groupId ,false);
				}
			}
			
			// The count is the number of groups returned, since this query is not paged.
			if(deviceGroup != null) {
				com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup sourceEntity = null;
				DeviceGroup targetEntity = null;
				
				for (int i = 0 ; i < deviceGroup.size() ; i++) {
					sourceEntity = deviceGroup.get(i);
					targetEntity = new DeviceGroup();
					
					targetEntity.setGroupId(sourceEntity.getGroup_id());
					targetEntity.setpGroupId(sourceEntity.getP_group_id());
					targetEntity.setGroupDepth(sourceEntity.getGroup_depth());
					targetEntity.setGroupName(sourceEntity.getGroup_name());
					targetEntity.setDescription(sourceEntity.getDescription());
					targetEntity.setIsRoot(sourceEntity.getIs_root());
					targetEntity.setGroupType(sourceEntity.getGroup_type());
					targetEntity.setCreatorId(sourceEntity.getCreator_id());
					targetEntity.setCreateDate(sourceEntity.getCreate_date());
					targetEntity.setDefaultProgramId(sourceEntity.getDefault_program_id());
					
					groupList.add(targetEntity);
			    }
				resultList.setResultList(groupList);
				resultList.setTotalCount(groupList.size());
			}
		} catch (SQLException e) {
			logger.error( e);
		}
		
		return resultList;
	}
	
	/**
	 * open api에 magicinfo server url을 표현하기 위해서 
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
	public String getMagicInfoServer(String deviceId){
		// Returns the server URL stored for the device, or an empty string when the device is not
		// found or the lookup throws SQLException.
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
		Device device = null;
		String magicInfoServerUrl = "";
		
		try {
			device = deviceMgr.getDevice(deviceId);
			if(device != null){
				magicInfoServerUrl = device.getMagicinfo_server_url();
			}
		} catch (SQLException e) {
			logger.error( e);
		}
		return magicInfoServerUrl;
	}
	
	/**
	 * Returns a page of the device's ready remote jobs. startPos and pageSize are passed straight
	 * to the job lookup. A null job list is logged and reported as count 0 with an empty list. Any
	 * exception is logged and may leave the ResultList without a list.
	 */
	@PreAuthorize("hasRole('Remote Job Read Authority')")
	public ResultList getRemoteJobList(String deviceId, int startPos, int pageSize){
		
		List<RemoteJobLogEntity> remoteJobList = new ArrayList<RemoteJobLogEntity>();
		List<RemoteJob> openRemoteJobList = new ArrayList<RemoteJob>();
		ResultList resultList = new ResultList();
		
		DeviceIF devIF = DeviceImpl.getInstance();

		try {
			// The same lookup is reused below with start 1 and Integer.MAX_VALUE to count all
			// ready jobs, so each call queries the jobs twice.
			remoteJobList = devIF.getReadyJobList(deviceId, startPos, pageSize);
			RemoteJobLogEntity sourceEntity = null;
			RemoteJob targetEntity = null;
			if(remoteJobList != null) {
			    for (int i = 0 ; i < remoteJobList.size() ; i++) {
			    	sourceEntity = new RemoteJobLogEntity();
			    	targetEntity = new RemoteJob();
			    	sourceEntity = remoteJobList.get(i);
			    	targetEntity.setJobId(sourceEntity.getJob_id());
			    	targetEntity.setJobName(sourceEntity.getJob_name());
			    	targetEntity.setJobType(sourceEntity.getJob_type());
			    	targetEntity.setDeviceId(sourceEntity.getDevice_id());
			    	targetEntity.setResult(sourceEntity.getResult());
			    	targetEntity.setExeDate(sourceEntity.getExe_date());
			    	targetEntity.setResultFileName(sourceEntity.getResult_file_name());
			    	targetEntity.setFileName(sourceEntity.getFile_name());
			    	targetEntity.setFileSize(sourceEntity.getFile_size());
			    	targetEntity.setStartDate(sourceEntity.getStart_date());
			    	targetEntity.setStopDate(sourceEntity.getStop_date());
			    	targetEntity.setStartTime(sourceEntity.getStart_time());
			    	targetEntity.setRepeatType(sourceEntity.getRepeat_type());
			    	targetEntity.setWeekdays(sourceEntity.getWeekdays());
			    	targetEntity.setMonthdays(sourceEntity.getMonthdays());
					
					openRemoteJobList.add(targetEntity);
			    }
			}

			// 오류 점검 
			if(remoteJobList != null ) {
				// the number of all the device's ready jobs, not of this page's
				resultList.setTotalCount(devIF.getReadyJobList(deviceId, 1, Integer.MAX_VALUE).size());
			}
			else {
				logger.error("DeviceService.getRemoteJobList() remoteJobList is null "
						+ deviceId + " "
						+ startPos + " "
						+ pageSize);
				resultList.setTotalCount(0);
			}
			resultList.setResultList(openRemoteJobList);
		} 
		catch (Exception ex) {
			logger.error(ex);
		} 
			
		return resultList;
	}
	
	
	/**
	 * Every device request and result lookup reads the token through this method, so a null token
	 * is passed along as null.
	 */
	public String getToken() {
		return token;
	}
	
	
	/**
	 * Writes display settings to one device and, on success, returns the settings read back from
	 * it. A null mode becomes "LIST", and a timeout below 1 becomes 10 polls. A null info or
	 * device id returns an empty object without sending. Because the read-back polls again, the
	 * total wait can reach about twice reqTimeOut seconds.
	 */
	@PreAuthorize("hasRole('Device Write Authority')")
	public DeviceDisplayInfo setDeviceDisplayInfo(DeviceDisplayInfo info, String mode, int reqTimeOut){
		
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		
		String set_mode = mode;
		if(mode == null){
			set_mode = "LIST";
		}
		
		if(reqTimeOut < 1) {
			reqTimeOut = 10;
		}
		
		DeviceDisplayInfo result = new DeviceDisplayInfo();
		
		DeviceDisplayConf conf = new DeviceDisplayConf();
		if( info == null || info.getDeviceId() == null ) {
			return result;
		}
		
		try {
			// Every field is copied, including image, format, video-wall and RJ45 settings that
			// getDeviceDisplayInfo never reads back. So a value sent here may not appear in the
			// returned object.
			conf.setAdvanced_auto_power(info.getAdvancedAutoPower());
			conf.setAdvanced_fan_control(info.getAdvancedFanControl());
			conf.setAdvanced_fan_speed(info.getAdvancedFanSpeed());
			conf.setAdvanced_osd_display_type(info.getAdvancedOsdDisplayType());
			conf.setAdvanced_reset(info.getAdvancedReset());
			conf.setAdvanced_rj45_setting_refresh(info.getAdvancedRj45SettingRefresh());
			conf.setAdvanced_stand_by(info.getAdvancedStandBy());
			conf.setAdvanced_user_auto_color(info.getAdvancedUserAutoColor());
			conf.setBasic_direct_channel(info.getBasicDirectChannel());
			conf.setBasic_mute(info.getBasicMute());
			conf.setBasic_panel_status(info.getBasicPanelStatus());
			conf.setBasic_power(info.getBasicPower());
			conf.setBasic_source(info.getBasicSource());
			conf.setDimming_brightness_output(info.getDimmingBrightnessOutput());
			conf.setBasic_volume(info.getBasicVolume());
			conf.setDiagnosis_alarm_temperature(info.getDiagnosisAlarmTemperature());
			conf.setDiagnosis_display_status(info.getDiagnosisDisplayStatus());
			conf.setDiagnosis_monitor_temperature(info.getDiagnosisMonitorTemperature());
			conf.setDiagnosis_panel_on_time(info.getDiagnosisPanelOnTime());
			conf.setImage_auto(info.getImageAuto());
			conf.setImage_coarse(info.getImageCoarse());
			conf.setImage_fine(info.getImageFine());
			conf.setImage_hpos(info.getImageHpos());
			conf.setImage_vpos(info.getImageVpos());
			conf.setMisc_all_lock(info.getMiscAllLock());
			conf.setMisc_osd(info.getMiscOsd());
			conf.setMisc_panel_lock(info.getMiscPanelLock());
			conf.setMisc_remocon(info.getMiscRemocon());
			conf.setMnt_auto(info.getMntAuto());
			conf.setMnt_format(info.getMntFormat());
			conf.setMnt_manual(info.getMntManual());
			conf.setMnt_pixel_shift(info.getMntPixelShift());
			conf.setMnt_safety_lock(info.getMntSafetyLock());
			conf.setMnt_safety_screen_run(info.getMntSafetyScreenRun());
			conf.setMnt_safety_screen_timer(info.getMntSafetyScreenTimer());
			conf.setMnt_video_wall(info.getMntVideoWall());
			conf.setPpc_blue(info.getPpcBlue());
			conf.setPpc_brightness(info.getPpcBrightness());
			conf.setPpc_color_temperature(info.getPpcColorTemperature());
			conf.setPpc_colortone(info.getPpcColortone());
			conf.setPpc_contrast(info.getPpcContrast());
			conf.setPpc_gamma(info.getPpcGamma());
			conf.setPpc_green(info.getPpcGreen());
			conf.setPpc_hdmi_black_level(info.getPpcHdmiBlackLevel());
			conf.setPpc_magic_bright(info.getPpcMagicBright());
			conf.setPpc_red(info.getPpcRed());
			conf.setPpc_size(info.getPpcSize());
			conf.setSpecialized_picture_mode(info.getPvSplPictureMode());
			
			conf.setPv_brightness(info.getPvBrightness());
			conf.setPv_color(info.getPvColor());
			conf.setPv_color_temperature(info.getPvColorTemperature());
			conf.setPv_colortone(info.getPvColortone());
			conf.setPv_contrast(info.getPvContrast());
			conf.setPv_digitalnr(info.getPvDigitalNr());
			conf.setPv_filmmode(info.getPvFilmmode());
			conf.setPv_hdmi_black_level(info.getPvHdmiBlackLevel());
			conf.setPv_mode(info.getPvMode());
			conf.setPv_sharpness(info.getPvSharpness());
			conf.setPv_size(info.getPvSize());
			conf.setPv_tint(info.getPvTint());
			conf.setPv_video_picture_position_size(info.getPvVideoPicturePositionSize());
			conf.setSb_b_offset(info.getSbBOffset());
			conf.setSb_bgain(info.getSbBgain());
			conf.setSb_g_offset(info.getSbGOffset());
			conf.setSb_gain(info.getSbGain());
			conf.setSb_ggain(info.getSbGgain());
			conf.setSb_r_offset(info.getSbROffset());
			conf.setSb_rgain(info.getSbRgain());
			conf.setSb_sharp(info.getSbSharp());
			conf.setSb_status(info.getSbStatus());
			conf.setSound_balance(info.getSoundBalance());
			conf.setSound_bass(info.getSoundBass());
			conf.setSound_mode(info.getSoundMode());
			conf.setSound_srs(info.getSoundSrs());
			conf.setSound_treble(info.getSoundTreble());
			conf.setDevice_id(info.getDeviceId());
			// Sent with the same mode later used for the read-back, so both refer to the same
			// group of settings.
			confMgr.reqSetDisplayToDevice(conf, this.getToken(), set_mode);
			
		} catch (Exception e) {
			logger.error( e);
			// A failure while building or sending returns the empty object without polling.
			return result;
		}
		
		DeviceDisplayConf resultEntity = null;
		// Polls for the result of the set request. An SQLException on one poll is logged and the
		// loop goes on to the next poll.
		for(int i=0;i<reqTimeOut;i++){
			try {
				resultEntity = confMgr.getSettingResultByDisplay(info.getDeviceId(), this.getToken(), "SET_DEVICE_DISPLAY_CONF");
			} catch (SQLException e) {
				logger.error( e);
			}
			if(resultEntity != null){
				break;
			}
			
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				logger.error( e);
				break;
			}
		}
		
		// power가 "0"(OFF)으로 설정된 경우에는 다시 조회하지 않음
		if(resultEntity != null && !"0".equals(info.getBasicPower()))
			return getDeviceDisplayInfo(info.getDeviceId(), set_mode, reqTimeOut);
		else
			return result;
	}
	/**
	 * Points a device at another server URL. Only for a device found by the minimal lookup, it
	 * sends the new URL as a system-setup request and then deletes the device's record. The agent
	 * restart is requested only if the delete succeeded, and the delete result is returned. The
	 * request is sent before the delete, so a failed delete leaves the device told of the new URL
	 * but still registered.
	 */
	@PreAuthorize("hasRole('Device Write Authority')")
	public Boolean setMagicInfoServer(String deviceId, String serverUrl){
		DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
		DeviceSystemSetupConf info = new DeviceSystemSetupConf();
		info.setDevice_id(deviceId);
		info.setMagicinfo_server_url(serverUrl);
		boolean result = false;
		
		try {
			Device device = deviceMgr.getDeviceMinInfo(deviceId);
			if(device != null){
				confManager.reqSetSystemSetupToDevice(info, this.getToken());
				// Deleting the record removes the device here, presumably so it can register again
				// through the new URL; result is true only when this delete succeeds.
				result = deviceMgr.deleteDevice(deviceId);
			}
			
		} catch (SQLException e1) {
			logger.error( e1);
		} catch (Exception e) {
			logger.error( e);
		} 
		if(result){
			try {
				WSCall.setPlayerRequest(deviceId, "agent restart");
			} catch (BasicException e) {
				logger.error( e);
			}
		}
		return result;
	}
	
	/**
	 * Sends one set of display settings to several devices without waiting for results. Targets
	 * are the ';'-separated deviceIds, or the child devices of groupId when deviceIds is empty. A
	 * null info returns true without sending anything. Returns false when no target list could be
	 * formed or any single send failed.
	 */
	public boolean setMultiDeviceDisplayInfo(DeviceDisplayInfo info, String deviceIds, String groupId, String mode){
		
		String[] arrDeviceIds = null;
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		boolean result = true;
		if(info == null) {
			return result;
		}
		
		// Explicit ids win. For example, deviceIds "a;b" with groupId "3" targets a and b,
		// deviceIds null with groupId "3" targets group 3's devices, and both null leaves no
		// targets.
		if(groupId == null || groupId.equals("")|| (deviceIds != null && !deviceIds.equals(""))) {
			//1. device Id 가 있을 경우 동작 
			if( deviceIds != null)
				arrDeviceIds = deviceIds.split(";");
		}
		else {
			//2. groupId가 있을 경우, groupId에 속하는 device id을 조회하여 동작 
			DeviceGroupInfo groupMgr = DeviceGroupInfoImpl.getInstance();
			try {
				// groupId is parsed as an int here; only SQLException from the lookup is caught in
				// this block.
				List<String> devIds = groupMgr.getChildDeviceIdList(Integer.parseInt(groupId));
				String[] arrTemp = null;
				// A group with no devices leaves arrDeviceIds null, which makes the method return
				// false below.
				if(devIds != null && devIds.size() > 0){
					arrTemp = new String[devIds.size()];
					for(int i=0; i < devIds.size(); i++){
						arrTemp[i] = devIds.get(i);
					}
					arrDeviceIds = arrTemp;
				}
			} 
			catch (SQLException e) {
				result = false;
				logger.error(e);
			}
		}
		
		if(arrDeviceIds != null){
			for(int j=0; j < arrDeviceIds.length; j++){
				try {
					DeviceDisplayConf conf = new DeviceDisplayConf();
					conf.setDevice_id(arrDeviceIds[j]);
					
					conf.setAdvanced_auto_power(info.getAdvancedAutoPower());
					conf.setAdvanced_fan_control(info.getAdvancedFanControl());
					conf.setAdvanced_fan_speed(info.getAdvancedFanSpeed());
					conf.setAdvanced_osd_display_type(info.getAdvancedOsdDisplayType());
					conf.setAdvanced_reset(info.getAdvancedReset());
					conf.setAdvanced_rj45_setting_refresh(info.getAdvancedRj45SettingRefresh());
					conf.setAdvanced_stand_by(info.getAdvancedStandBy());
					conf.setAdvanced_user_auto_color(info.getAdvancedUserAutoColor());
					conf.setBasic_direct_channel(info.getBasicDirectChannel());
					conf.setBasic_mute(info.getBasicMute());
					conf.setBasic_panel_status(info.getBasicPanelStatus());
					conf.setBasic_power(info.getBasicPower());
					conf.setBasic_source(info.getBasicSource());
					conf.setDimming_brightness_output(info.getDimmingBrightnessOutput());
					conf.setBasic_volume(info.getBasicVolume());
					conf.setDiagnosis_alarm_temperature(info.getDiagnosisAlarmTemperature());
					conf.setDiagnosis_display_status(info.getDiagnosisDisplayStatus());
					conf.setDiagnosis_monitor_temperature(info.getDiagnosisMonitorTemperature());
					conf.setDiagnosis_panel_on_time(info.getDiagnosisPanelOnTime());
					conf.setImage_auto(info.getImageAuto());
					conf.setImage_coarse(info.getImageCoarse());
					conf.setImage_fine(info.getImageFine());
					conf.setImage_hpos(info.getImageHpos());
					conf.setImage_vpos(info.getImageVpos());
					conf.setMisc_all_lock(info.getMiscAllLock());
					conf.setMisc_osd(info.getMiscOsd());
					conf.setMisc_panel_lock(info.getMiscPanelLock());
					conf.setMisc_remocon(info.getMiscRemocon());
					conf.setMnt_auto(info.getMntAuto());
					conf.setMnt_format(info.getMntFormat());
					conf.setMnt_manual(info.getMntManual());
					conf.setMnt_pixel_shift(info.getMntPixelShift());
					conf.setMnt_safety_lock(info.getMntSafetyLock());
					conf.setMnt_safety_screen_run(info.getMntSafetyScreenRun());
					conf.setMnt_safety_screen_timer(info.getMntSafetyScreenTimer());
					conf.setMnt_video_wall(info.getMntVideoWall());
					conf.setPpc_blue(info.getPpcBlue());
					conf.setPpc_brightness(info.getPpcBrightness());
					conf.setPpc_color_temperature(info.getPpcColorTemperature());
					conf.setPpc_colortone(info.getPpcColortone());
					conf.setPpc_contrast(info.getPpcContrast());
					conf.setPpc_gamma(info.getPpcGamma());
					conf.setPpc_green(info.getPpcGreen());
					conf.setPpc_hdmi_black_level(info.getPpcHdmiBlackLevel());
					conf.setPpc_magic_bright(info.getPpcMagicBright());
					conf.setPpc_red(info.getPpcRed());
					conf.setPpc_size(info.getPpcSize());
					conf.setSpecialized_picture_mode(info.getPvSplPictureMode());
					
					conf.setPv_brightness(info.getPvBrightness());
					conf.setPv_color(info.getPvColor());
					conf.setPv_color_temperature(info.getPvColorTemperature());
					conf.setPv_colortone(info.getPvColortone());
					conf.setPv_contrast(info.getPvContrast());
					conf.setPv_digitalnr(info.getPvDigitalNr());
					conf.setPv_filmmode(info.getPvFilmmode());
					conf.setPv_hdmi_black_level(info.getPvHdmiBlackLevel());
					conf.setPv_mode(info.getPvMode());
					conf.setPv_sharpness(info.getPvSharpness());
					conf.setPv_size(info.getPvSize());
					conf.setPv_tint(info.getPvTint());
					conf.setPv_video_picture_position_size(info.getPvVideoPicturePositionSize());
					conf.setSb_b_offset(info.getSbBOffset());
					conf.setSb_bgain(info.getSbBgain());
					conf.setSb_g_offset(info.getSbGOffset());
					conf.setSb_gain(info.getSbGain());
					conf.setSb_ggain(info.getSbGgain());
					conf.setSb_r_offset(info.getSbROffset());
					conf.setSb_rgain(info.getSbRgain());
					conf.setSb_sharp(info.getSbSharp());
					conf.setSb_status(info.getSbStatus());
					conf.setSound_balance(info.getSoundBalance());
					conf.setSound_bass(info.getSoundBass());
					conf.setSound_mode(info.getSoundMode());
					conf.setSound_srs(info.getSoundSrs());
					conf.setSound_treble(info.getSoundTreble());
					
					// The mode is passed as given, possibly null, with no "LIST" default as in
					// setDeviceDisplayInfo.
					confMgr.reqSetDisplayToDevice(conf, this.getToken(), mode);
					
				} catch (Exception e) {
					// A failed device marks the overall result false, but the loop continues with
					// the remaining devices.
					result = false;
					logger.error(e);
				}
			}
		}
		else {
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Writes clock and timers to one device in the string layouts that getDeviceTimeInfo parses,
	 * sends them, polls for the set result and returns a fresh read-back. Holidays are not sent
	 * here; setDeviceTimeHolidyInfo does that. Errors while building or sending are logged, and
	 * the method still polls and reads back, so the caller sees the device's current state.
	 */
	public DeviceTimeInfo setDeviceTimeInfo(DeviceTimeInfo info, int reqTimeOut){
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		try {
			DeviceTimeConf conf = new DeviceTimeConf();
			conf.setDevice_id(info.getDeviceId());
			
			// The model kind comes from the model code carried in info, so callers must pass back
			// the code they got from getDeviceTimeInfo.
			String modelKind = MDCTimeStrUtils.getModelKind(info.getDeviceModelCode());
			if( modelKind.equalsIgnoreCase("NEW") ) {
					
				DeviceTimeClockInfo clock = info.getTimeClock();
				if( clock != null) {
					
					// The inverse of the year packing in getDeviceTimeInfo. For example, 1290
					// gives 1290/256 = 5 and 1290%256 = 10. A non-numeric year throws here and is
					// caught below.
					String tmpYY1 = Integer.toString(Integer.parseInt(clock.getClockYear())/256);
					String tmpYY2 = Integer.toString(Integer.parseInt(clock.getClockYear())%256);
					// Same order as parsed: day;hour;minute;month;yearHigh;yearLow;ampm.
					String clockStr = StrUtils.nvl(clock.getClockDay()) + ";"
							+ StrUtils.nvl(clock.getClockHour()) + ";"
							+ StrUtils.nvl(clock.getClockMinute()) + ";"
							+ StrUtils.nvl(clock.getClockMonth()) + ";"
							+ StrUtils.nvl(tmpYY1) + ";"
							+ StrUtils.nvl(tmpYY2) + ";"
							+ StrUtils.nvl(clock.getClockAmpm())
							;
					conf.setTimer_clock(clockStr);
				}
				
				List<DeviceTimeTimerInfo> timerList = info.getTimeTimerList();
				if( timerList != null) {
					for( int k=0; k< timerList.size(); k++) {
						DeviceTimeTimerInfo timer = timerList.get(k);
						if( timer != null) {
							// The layout is chosen from the timer's off-repeat fields, not from
							// the count it arrived with: both null means 13 fields, otherwise 15.
							// This also overwrites the count on the caller's timer object.
							if( timer.getTimerOffRepeat() == null && timer.getTimerOffManualWeekday() == null )
								timer.setTimerDataCount(13);
							else
								timer.setTimerDataCount(15);
							
							// The ten fixed fields are followed by either the 15-field tail (off
							// repeat, off weekday, volume, source, holiday) or the 13-field tail
							// (volume, source, holiday).
							String timerStr = StrUtils.nvl(timer.getTimerOnHour()) + ";"
									+ StrUtils.nvl(timer.getTimerOnMinute()) + ";"
									+ StrUtils.nvl(timer.getTimerOnAmpm()) + ";"
									+ StrUtils.nvl(timer.getTimerOnStatus()) + ";"
									+ StrUtils.nvl(timer.getTimerOffHour()) + ";"
									+ StrUtils.nvl(timer.getTimerOffMinute()) + ";"
									+ StrUtils.nvl(timer.getTimerOffAmpm()) + ";"
									+ StrUtils.nvl(timer.getTimerOffStatus()) + ";"
									+ StrUtils.nvl(timer.getTimerRepeat()) + ";"
									+ StrUtils.nvl(timer.getTimerManualWeekday()) + ";";
							if( timer.getTimerDataCount() == 15) {
								timerStr += StrUtils.nvl(timer.getTimerOffRepeat()) + ";"
										 +  StrUtils.nvl(timer.getTimerOffManualWeekday()) + ";" 
										 +  StrUtils.nvl(timer.getTimerVolume()) + ";"
										 +  StrUtils.nvl(timer.getTimerSource()) + ";"
										 +  StrUtils.nvl(timer.getTimerHolidayEnable())
										 ;
							}
							else {
								timerStr += StrUtils.nvl(timer.getTimerVolume()) + ";"
								 		 +  StrUtils.nvl(timer.getTimerSource()) + ";"
								 		 +  StrUtils.nvl(timer.getTimerHolidayEnable())
								 		 ;
									
							}
							
							// The slot comes from the timer's own count, 1 to 3. A timer with any
							// other count, such as 0, is built but never sent.
							int timerCount = timer.getTimerCount();
							if( timerCount == 1)
								conf.setTimer_timer1(timerStr);
							else if(timerCount == 2)
								conf.setTimer_timer2(timerStr);
							else if(timerCount == 3)
								conf.setTimer_timer3(timerStr);
						}
					}
				}			
			}
			else {
				
				DeviceTimeClockInfo clock = info.getTimeClock();
				if( clock != null) {
					// Older models take am/pm;hour;minute, matching how getDeviceTimeInfo splits
					// time_current_time.
					String clockStr = StrUtils.nvl(clock.getClockAmpm()) + ";"
										+ StrUtils.nvl(clock.getClockHour()) + ";"
										+ StrUtils.nvl(clock.getClockMinute())												
										;
					conf.setTime_current_time(clockStr);
				}
				
				List<DeviceTimeTimerInfo> timerList = info.getTimeTimerList();
				if( timerList != null) {
					// Only the first timer is used, because older models hold one on/off pair.
					DeviceTimeTimerInfo timer = timerList.get(0);
					// Field order must stay am/pm;hour;minute;volume;status;source, since the
					// getter reads volume at index 3 and source at index 5.
					String onTimeStr = StrUtils.nvl(timer.getTimerOnAmpm()) + ";"
										+ StrUtils.nvl(timer.getTimerOnHour()) + ";"
										+ StrUtils.nvl(timer.getTimerOnMinute()) + ";"
										+ StrUtils.nvl(timer.getTimerVolume()) + ";"
										+ StrUtils.nvl(timer.getTimerOnStatus()) + ";"
										+ StrUtils.nvl(timer.getTimerSource()) 
										;
					String offTimeStr = StrUtils.nvl(timer.getTimerOffAmpm()) + ";"
										+ StrUtils.nvl(timer.getTimerOffHour()) + ";"
										+ StrUtils.nvl(timer.getTimerOffMinute()) + ";"
										+ StrUtils.nvl(timer.getTimerOffStatus()) 
										;
					conf.setTime_on_time(onTimeStr);
					conf.setTime_off_time(offTimeStr);
				}
			}
			
			confMgr.reqSetTimeToDevice(conf, this.getToken());
			
		} catch (Exception e) {
			logger.error( e);
		}
		
		// Polls for the set result only to wait; the returned entity is not used beyond ending the
		// loop early.
		DeviceTimeConf resultEntity = null;
		for(int i=0;i<reqTimeOut;i++){
			try {
				resultEntity = confMgr.getTimeResultSet(info.getDeviceId(), this.getToken(), "SET_DEVICE_TIME_CONF");
			} catch (Exception e) {
				logger.error( e);
			}
			if(resultEntity != null){
				break;
			}
			
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				logger.error( e);
				break;
			}
		}
		
		// The read-back uses the same timeout, so a full call may wait up to about twice
		// reqTimeOut seconds and can return null, as getDeviceTimeInfo can.
		return getDeviceTimeInfo(info.getDeviceId(), reqTimeOut);
	}
	
	/**
	 * Sends the same clock, timers and, for NEW models, holidays to several devices without
	 * polling. Targets are chosen exactly as in setMultiDeviceDisplayInfo. A null info returns
	 * true without sending anything. Returns false when no targets are found or any send fails.
	 */
	public boolean setMultiDeviceTimeInfo(DeviceTimeInfo info, String deviceIds, String groupId){
		String[] arrDeviceIds = null;
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		boolean result = true;
		if(info == null ) {
			return result;
		}
		
		// Explicit ';'-separated ids take priority over the group; the group's child devices are
		// used only when deviceIds is null or empty.
		if(groupId == null || groupId.equals("")|| (deviceIds != null && !deviceIds.equals(""))) {
			//1. device Id 가 있을 경우 동작 
			if( deviceIds != null)
				arrDeviceIds = deviceIds.split(";");
		}
		else {
			//2. groupId가 있을 경우, groupId에 속하는 device id을 조회하여 동작 
			DeviceGroupInfo groupMgr = DeviceGroupInfoImpl.getInstance();
			try {
				List<String> devIds = groupMgr.getChildDeviceIdList(Integer.parseInt(groupId));
				String[] arrTemp = null;
				if(devIds != null && devIds.size() > 0){
					arrTemp = new String[devIds.size()];
					for(int i=0; i < devIds.size(); i++){
						arrTemp[i] = devIds.get(i);
					}
					arrDeviceIds = arrTemp;
				}
			} 
			catch (SQLException e) {
				result = false;
				logger.error(e);
			}
		}
		
		if(arrDeviceIds != null) {
			for(int j=0; j < arrDeviceIds.length; j++){
				try {
					DeviceTimeConf conf = new DeviceTimeConf();
					conf.setDevice_id(arrDeviceIds[j]);
					
					// The model kind comes from info's single model code and is applied to every
					// target device.
					String modelKind = MDCTimeStrUtils.getModelKind(info.getDeviceModelCode());
					if( modelKind.equalsIgnoreCase("NEW") ) {
							
						DeviceTimeClockInfo clock = info.getTimeClock();
						if( clock != null) {
							
							// Splits the year into high and low bytes, as in setDeviceTimeInfo;
							// for example, 1290 becomes 5 and 10.
							String tmpYY1 = Integer.toString(Integer.parseInt(clock.getClockYear())/256);
							String tmpYY2 = Integer.toString(Integer.parseInt(clock.getClockYear())%256);
							String clockStr = StrUtils.nvl(clock.getClockDay()) + ";"
									+ StrUtils.nvl(clock.getClockHour()) + ";"
									+ StrUtils.nvl(clock.getClockMinute()) + ";"
									+ StrUtils.nvl(clock.getClockMonth()) + ";"
									+ StrUtils.nvl(tmpYY1) + ";"
									+ StrUtils.nvl(tmpYY2) + ";"
									+ StrUtils.nvl(clock.getClockAmpm())
									;
							conf.setTimer_clock(clockStr);
						}
						
						List<DeviceTimeTimerInfo> timerList = info.getTimeTimerList();
						if( timerList != null) {
							for( int k=0; k< timerList.size(); k++) {
								DeviceTimeTimerInfo timer = timerList.get(k);
									
								// Unlike setDeviceTimeInfo, the timer's existing data count is
								// used as is, without being recomputed from its off-repeat fields.
								String timerStr = StrUtils.nvl(timer.getTimerOnHour()) + ";"
										+ StrUtils.nvl(timer.getTimerOnMinute()) + ";"
										+ StrUtils.nvl(timer.getTimerOnAmpm()) + ";"
										+ StrUtils.nvl(timer.getTimerOnStatus()) + ";"
										+ StrUtils.nvl(timer.getTimerOffHour()) + ";"
										+ StrUtils.nvl(timer.getTimerOffMinute()) + ";"
										+ StrUtils.nvl(timer.getTimerOffAmpm()) + ";"
										+ StrUtils.nvl(timer.getTimerOffStatus()) + ";"
										+ StrUtils.nvl(timer.getTimerRepeat()) + ";"
										+ StrUtils.nvl(timer.getTimerManualWeekday()) + ";";
								if( timer.getTimerDataCount() == 15) {
									// TIME_TIMER DATA COUNT가 15일 경우에만 OffRepeat, OffManual 세팅 
									timerStr += StrUtils.nvl(timer.getTimerOffRepeat()) + ";"
											 +  StrUtils.nvl(timer.getTimerOffManualWeekday()) + ";" 
											 +  StrUtils.nvl(timer.getTimerVolume()) + ";"
											 +  StrUtils.nvl(timer.getTimerSource()) + ";"
											 +  StrUtils.nvl(timer.getTimerHolidayEnable())
											 ;
								}
								else {
									timerStr += StrUtils.nvl(timer.getTimerVolume()) + ";"
									 		 +  StrUtils.nvl(timer.getTimerSource()) + ";"
									 		 +  StrUtils.nvl(timer.getTimerHolidayEnable())
									 		 ;
										
								}
								
								// The slot is chosen by list position, not by timerCount: index 0
								// goes to timer1, 1 to timer2, and any later timer goes to timer3,
								// so a fourth entry would overwrite the third.
								if( k == 0)
									conf.setTimer_timer1(timerStr);
								else if(k  == 1)
									conf.setTimer_timer2(timerStr);
								else
									conf.setTimer_timer3(timerStr);
								
							}
						}
						
						// Holidays are joined with commas, each entry being
						// command;month1;day1;month2;day2. This is the layout getDeviceTimeInfo
						// splits, where part 0 is the command.
						List<DeviceTimeHolidayInfo> holidayList = info.getTimeHolidayList();
						if( holidayList != null) {
							StringBuffer holidayTotalStr = new StringBuffer();
							for( int l=0; l < holidayList.size(); l++) {
								DeviceTimeHolidayInfo holiday = holidayList.get(l);
								
								// The leading empty string makes the command part of a string
								// concatenation whatever type getCommand returns.
								String holidayStr = "" + holiday.getCommand() + ";" 
												  + StrUtils.nvl(holiday.getMonth1()) + ";"
												  + StrUtils.nvl(holiday.getDay1()) + ";"
												  + StrUtils.nvl(holiday.getMonth2()) + ";"
												  + StrUtils.nvl(holiday.getDay2());
								if( l> 0)
									holidayTotalStr.append(",");
								
								holidayTotalStr.append(holidayStr);
							}
							conf.setTimer_holiday(holidayTotalStr.toString());
						}
					
					}
					else {
						DeviceTimeClockInfo clock = info.getTimeClock();
						if( clock != null) {
							String clockStr = StrUtils.nvl(clock.getClockAmpm()) + ";"
												+ StrUtils.nvl(clock.getClockHour()) + ";"
												+ StrUtils.nvl(clock.getClockMinute())												
												;
							conf.setTime_current_time(clockStr);
						}	
							
						List<DeviceTimeTimerInfo> timerList = info.getTimeTimerList();
						if( timerList != null) {
							// Older models get only the first timer, in the same on/off string
							// layouts as setDeviceTimeInfo.
							DeviceTimeTimerInfo timer = timerList.get(0);
							String onTimeStr = StrUtils.nvl(timer.getTimerOnAmpm()) + ";"
												+ StrUtils.nvl(timer.getTimerOnHour()) + ";"
												+ StrUtils.nvl(timer.getTimerOnMinute()) + ";"
												+ StrUtils.nvl(timer.getTimerVolume()) + ";"
												+ StrUtils.nvl(timer.getTimerOnStatus()) + ";"
												+ StrUtils.nvl(timer.getTimerSource()) 
												;
							String offTimeStr = StrUtils.nvl(timer.getTimerOffAmpm()) + ";"
												+ StrUtils.nvl(timer.getTimerOffHour()) + ";"
												+ StrUtils.nvl(timer.getTimerOffMinute()) + ";"
												+ StrUtils.nvl(timer.getTimerOffStatus()) 
												;
							conf.setTime_on_time(onTimeStr);
							conf.setTime_off_time(offTimeStr);
						}
					}
					confMgr.reqSetTimeToDevice(conf, this.getToken());
				
				} catch (Exception e) {
					// A failure for one device marks the overall result false; the loop still
					// tries the rest.
					result = false;
					logger.error(e);
				}
			}
		}
		else {
			result = false;
		}
		return result;
	}

	/**
	 * Sends each holiday of a NEW-model device as a separate request whose configuration carries
	 * only the device id and that one holiday string. Other model kinds send nothing. Errors are
	 * logged, and the method always ends with a read-back using twice the timeout; for example,
	 * reqTimeOut 5 allows up to 10 polls.
	 */
	public DeviceTimeInfo setDeviceTimeHolidyInfo(DeviceTimeInfo info, int reqTimeOut){
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		try {
			
			String modelKind = MDCTimeStrUtils.getModelKind(info.getDeviceModelCode());
			if( modelKind.equalsIgnoreCase("NEW") ) {
				List<DeviceTimeHolidayInfo> holidayList = info.getTimeHolidayList();
				if( holidayList != null) {
					for( int l=0; l < holidayList.size(); l++) {
						DeviceTimeConf conf = new DeviceTimeConf();
						conf.setDevice_id(info.getDeviceId());
						
						DeviceTimeHolidayInfo holiday = holidayList.get(l);
						
						// Each string is command;month1;day1;month2;day2, the same entry layout
						// setMultiDeviceTimeInfo joins with commas.
						String holidayStr = "" + holiday.getCommand() + ";" 
										  + StrUtils.nvl(holiday.getMonth1()) + ";"
										  + StrUtils.nvl(holiday.getDay1()) + ";"
										  + StrUtils.nvl(holiday.getMonth2()) + ";"
										  + StrUtils.nvl(holiday.getDay2());
						conf.setTimer_holiday(holidayStr);
						confMgr.reqSetTimeToDevice(conf, this.getToken());
					}
				}
			}
		} catch (Exception e) {
			logger.error( e);
		}
		
		return getDeviceTimeInfo(info.getDeviceId(), reqTimeOut*2);
	}
	
	/**
	 * Must be called before any method that sends a request to a device, because each of them
	 * passes this token along.
	 */
	public void setToken(String token) {
		this.token = token;
	}
	
	/**
	 * Sends a Wake-on-LAN packet to each listed device using its stored IP address, subnet mask
	 * and device id. Returns true when at least one packet was sent. A null argument returns
	 * false.
	 */
	public boolean setDevicePowerOn(String deviceIds){
		String[] arrDeviceIds = null;
		
		if(deviceIds == null ) {
			return false;
		}
		
		arrDeviceIds = deviceIds.split(";");
		// split drops trailing empty strings, so ";" gives an empty array and returns false here.
		// An empty string gives one empty element, which the loop skips, so it also ends with
		// false.
		if(arrDeviceIds.length <= 0) {
			return false;
		}
		
		int sendCount = 0;
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
		WakeOnLan wol = new WakeOnLan();
		for(int i=0; i < arrDeviceIds.length; i++){
			// Empty entries, as in "a;;b", are skipped; a device that is not found or whose lookup
			// throws is not counted.
			if( !arrDeviceIds[i].equals("")){
				try {
					Device device = deviceMgr.getDevice(arrDeviceIds[i]);
					if(device != null){
						wol.wol(device.getIp_address(), device.getSubnet_mask(), device.getDevice_id());
						sendCount++;
					}
				} catch (SQLException e) {
					logger.error( e);
				}
			}
		}
		return (sendCount > 0);
	}
	
	/**
	 * Creates a VNC viewer launch file for the device in the server's upload folder and returns
	 * the URL that serves it. Any exception while writing it returns null.
	 */
	@PreAuthorize("hasRole('Device Read Authority')")
 	public String getDeviceVncInfo(String deviceId, String tunnelingIP, String serverUrl){
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
		SlmLicenseManager slmLicenseMgr = SlmLicenseManagerImpl.getInstance();
		
		String jnlpPasswordParam = "";
		String jnlpFileName = "";
		String realPath = "";
		// A fresh token is issued from the current user's security context and Base64-encoded, so
		// it can sit inside the URL path.
		String urlToken =  Base64.encode(tokenRegistry.issueToken(SecurityUtils.getUserContainer()).getBytes());
		// The public URL path and the file system path below must point to the same folder, so the
		// returned URL finds the written file.
		String serverUrlPath = serverUrl + "/MagicInfo/uploader/" + urlToken +"/jnlp/";
		try {
			// The install path comes from a registry value read by the license manager. Any
			// exception is swallowed and leaves realPath empty, which selects the fixed fallback
			// below.
			String miHome = slmLicenseMgr.getRegistryValue("path");
			if (miHome != null && !miHome.equals("")){
				realPath =  miHome + File.separator + "server" 
					+ File.separator + "uploader" + File.separator + "jnlp" + File.separator;
			}
		}catch(Exception e){}
		
		// When no install path is found, a fixed default folder is used and an error is logged.
		if(realPath.equals("")){
			realPath = "C:/MagicInfo-i Premium/server/uploader/jnlp/";
			logger.error("RegisteryValue(path) is invalid. new path="+realPath);
		}

		try {

			Device device = deviceMgr.getDevice(deviceId);
	      
	      // The password parameter is added only for a device with a non-empty VNC password;
	      // otherwise the builder gets an empty string.
	      if( device.getVnc_password() != null && !device.getVnc_password().equals("")){
	    	  jnlpPasswordParam = "\t\t<param name='PASSWORD' value='" + device.getVnc_password() + "'>\n";
	      }
	      SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
	      Calendar cal = Calendar.getInstance();
	      // A timestamp plus a random UUID makes each file name unique, so concurrent requests
	      // never write the same file.
	      jnlpFileName = "openApiVncViewer_" + formatter.format(cal.getTime()) + "_" + UUID.randomUUID().toString() + ".jnlp";
	
	      (SecurityUtils.getSafeFile(realPath)).mkdirs();
	      // The folder is created if needed, and an empty file is created before the content is
	      // written to it.
	      File jnlpFile = SecurityUtils.getSafeFile(realPath + jnlpFileName);
	      jnlpFile.createNewFile();

	      // Viewer size comes from configuration, with defaults of 800 high and 1500 wide when a
	      // key is missing.
	      String browserHeight = CommonConfig.get("VNC_VIEWER_HEIGHT");
	      String browserWidth = CommonConfig.get("VNC_VIEWER_WIDTH");
	      if(browserHeight == null){
	    	  browserHeight = "800";
	      }
	      if(browserWidth == null){
	    	  browserWidth = "1500";
	      }
	      // The builder combines URL path, file name, size, device id, tunneling IP and the
	      // optional password parameter into the file content.
	      DeviceVncViewerJnlpStringBuilder vncViewerJnlpBuilder = new DeviceVncViewerJnlpStringBuilder()
	      													.addServerUrlPath(serverUrlPath)
	      													.addJnlpFilename(jnlpFileName)
	      													.addBrowserWidth(browserWidth)
	      													.addBrowserHeight(browserHeight)
	      													.addDeviceId(deviceId)
	      													.addTunnelingIp(tunnelingIP)
	      													.addJnlpPasswordParam(jnlpPasswordParam);
	      // The whole content is written at once, then both writers are closed; an exception
	      // before the close skips the closing and returns null.
	      FileWriter writer = new FileWriter(jnlpFile);
	      PrintWriter fout = new PrintWriter(writer);	      
	      fout.write(vncViewerJnlpBuilder.build());	
	      
  	      fout.close();
  	      writer.close();
			
		} catch (Exception e) {
			logger.error(e);
			return null;
		}

		// The returned URL is the encoded-token path plus the generated file name.
		return  serverUrlPath + jnlpFileName;
	}
}
