/*
 * Handles a device's reply to a configuration read and writes it into the server's device record.
 * The device sends back its configuration values. response() reads them, fills a new Device entity
 * and saves it with setDevicePostBootstrap. Where the server's stored settings differ from what
 * the device reports, it schedules reservations that push the server's values back to the device.
 * setRMQL builds the request that lists which configuration subtrees to fetch, based on the
 * device's type. The remaining methods help response() compare edge-server strings and variable
 * tags. Both return paths of response() clear the device's POST_BOOTSTRAP_SERVICE check row; a
 * thrown exception leaves it in place.
 */
package com.samsung.magicinfo.framework.device.service.bootstrap;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.DBCacheUtils;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.BackupPlayEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceControl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceNetworkConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTag;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceConnHistoryInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceConnHistoryInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceQrtzCheckInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceQrtzCheckInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfo;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManager;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManagerImpl;
import com.samsung.magicinfo.framework.device.rmrule.entity.DeviceRMRule;
import com.samsung.magicinfo.framework.device.rmrule.manager.DeviceRMRuleInfo;
import com.samsung.magicinfo.framework.device.rmrule.manager.DeviceRMRuleInfoImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayout;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwlLayoutManager;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwlLayoutManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.DatalinkServerImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.protocol.constants.CommonConstants;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.reservation.ReservationManager;
import com.samsung.magicinfo.protocol.reservation.ReservationManagerImpl;
import com.samsung.magicinfo.protocol.reservation.ScheduleReservation;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.util.BeanUtils;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;
import com.samsung.magicinfo.restapi.edge.model.EdgeServer;
import com.samsung.magicinfo.restapi.edge.service.V2EdgeService;
import com.samsung.magicinfo.restapi.edge.service.V2EdgeServiceImpl;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;

public class GetProductUpdateActivity extends ClientOpActivity 
{

	/**
	 * Shared by every instance and by the static-style helpers below; every log line of response()
	 * carries the device id so interleaved bootstraps stay separable.
	 */
	static Logger logger = LoggingManagerV2.getLogger(GetProductUpdateActivity.class);
	
	static int rcvPostCnt = 0;
	/**
	 * Counts, across all instances of this activity, how many replies reached the system-info
	 * request in response(); it is only read inside a log message and is post-incremented there.
	 */
	static int sendSysInfoCnt = 0;
	
    
    
	/**
	 * Parses the reply result set into a Device, reconciles several settings with the stored
	 * record by inserting delayed reservations, saves the record, logs the connection, then asks
	 * the device for system info. It returns the application_version service parameter on both
	 * normal paths, and wraps any uncaught failure in a ServiceException.
	 */
	@Override
	public Object response(	ResultSet rs ) throws ServiceException {

		// This is the value handed back to the caller on both the standby early return and the
		// normal end of the method; it may be null if the service parameter is absent.
		String appVer = (String)ctxt.getServiceParamMap().get("application_version");
		boolean isVendingMachine = false;
		boolean isLiteDevice = false;

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		// Lite players (type LPLAYER) and vending machines are excluded below from the layout,
		// download-server, datalink, tag, FTP-port and auto IP/computer-name handling, and lite
		// players also never receive the automatic time-zone push.
		isLiteDevice = (ctxt.getDevice().getDevice_type().equals("LPLAYER"))? true : false;
		// Model code 8000 sets the vending-machine flag; setRMQL uses the same code to request the
		// VM_INFO subtrees instead of the display configuration.
		if( null != ctxt.getDevice() && ctxt.getDevice().getDevice_model_code().equals("8000"))
		{
			isVendingMachine = true;
		}
		
		
		String deviceId = null;
		
		// The POST_BOOTSTRAP_SERVICE row in this table is removed once the reply has been handled,
		// both on the standby early return and after a successful save.
		DeviceQrtzCheckInfo deviceQrtz = DeviceQrtzCheckInfoImpl.getInstance();

	    try 
	    {
    		deviceId = ctxt.getDevice().getDevice_id();
    		
    		// The stored record as it was before this reply; later steps compare against it for
    		// firmware indicators, download mode, layout id, approval state, IP address, computer
    		// name and device type version.
    		Device oldDevice = deviceDao.getDevice(deviceId);
	    	
	    	// When the current schedule's input source equals the network-standby constant,
	    	// nothing from the reply is parsed or saved: only the check row is removed and the
	    	// method returns at once.
	    	if( rs.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.INPUT_SOURCE") != null
	    			&& rs.getString(".MO.MONITORING_INFO.CURRENT_SCHEDULE.INPUT_SOURCE").equals(CommonConstants.NETWORK_STANDBY_MODE_STR) )
	    	{
	    		deviceQrtz.deleteDeviceQrtzCheckInfo(deviceId, "POST_BOOTSTRAP_SERVICE");
	    		logger.error("[MagicInfo_PostBootstrap][" + deviceId
						+ "] Delete device info from qrtz check table");
	    		return appVer;
	    	}
	    	
			String serial_decimal = null;
	    	// The literal FAIL and the empty string both count as no value, so serial_decimal
	    	// stays null rather than storing them.
	    	if (rs.getString(".MO.DEVICE_CONF.GENERAL.SERIAL_DECIMAL") != null 
	    	    && rs.getString(".MO.DEVICE_CONF.GENERAL.SERIAL_DECIMAL").equals("FAIL")==false
	    		&& rs.getString(".MO.DEVICE_CONF.GENERAL.SERIAL_DECIMAL").equals("")==false) 
	    	{
	    		serial_decimal = rs.getString(".MO.DEVICE_CONF.GENERAL.SERIAL_DECIMAL");
	    	}
	    	
	    	String screen_size = rs.getString(".MO.DEVICE_CONF.GENERAL.SCREEN_SIZE");
	    	String resolution = rs.getString(".MO.DEVICE_CONF.GENERAL.RESOLUTION");
	    	
	    	String firmware_version = rs.getString(".MO.DEVICE_CONF.GENERAL.FIRMWARE_VERSION");
	    	String firmware_indicators = rs.getString(".MO.DEVICE_CONF.GENERAL.FIRMWARE_INDICATORS");
	    	// For any device type other than iPLAYER that reports no firmware indicators, they are
	    	// derived from the stored application version; if that is empty too, the reported
	    	// (empty or null) value is kept.
	    	if(!"iPLAYER".equalsIgnoreCase(oldDevice.getDevice_type())
	    			&& StringUtils.isEmpty(firmware_indicators)){
	    		if(StringUtils.isNotEmpty(oldDevice.getApplication_version())){
	    			firmware_indicators = DeviceUtils.getFirmwareIndicators(oldDevice.getApplication_version());
    	    	}
	    	}
	    	
	    	// Values of 50 or more characters are shortened to their first 45 characters plus "
	    	// ...", so a 60-character version becomes a 49-character string; shorter values pass
	    	// unchanged.
	    	if (firmware_version != null && firmware_version.length() >= 50)
	    	{
	    		firmware_version = firmware_version.substring(0, (50 - 5)) + " ...";
	    	}
	    	
	    	String os_image_version = rs.getString(".MO.DEVICE_CONF.GENERAL.OS_VERSION");
	    	// Same 45-plus-" ..." truncation as the firmware version, applied to the OS image
	    	// version.
	    	if (os_image_version != null && os_image_version.length() >= 50)
	    	{
	    		os_image_version = os_image_version.substring(0, (50 - 5)) + " ...";
	    	}
	    	
	    	String video_adapter = rs.getString(".MO.DEVICE_CONF.GENERAL.VIDEO_ADAPTER");
	    	// Same truncation rule again, for the video adapter name.
	    	if (video_adapter != null && video_adapter.length() >= 50)
	    	{
	    		video_adapter = video_adapter.substring(0, (50 - 5)) + " ...";
	    	}
	    	
	    	// Stays 0 when the device omits the value or sends an empty string; getLong is only
	    	// called after the string check so an empty value is never parsed.
	    	long video_memory = 0;
	    	if( rs.getString(".MO.DEVICE_CONF.GENERAL.VIDEO_MEMORY") != null 
	    			&& rs.getString(".MO.DEVICE_CONF.GENERAL.VIDEO_MEMORY").equals("")==false) 
	    	{
	    		video_memory = rs.getLong(".MO.DEVICE_CONF.GENERAL.VIDEO_MEMORY");
	    	}
	    	
	    	String video_driver = rs.getString(".MO.DEVICE_CONF.GENERAL.VIDEO_DRIVER");
	    	
	    	String network_adapter = rs.getString(".MO.DEVICE_CONF.GENERAL.NETWORK_ADAPTER");
	    	// Network adapter names use a larger limit: 100 or more characters become the first 95
	    	// plus " ...", giving 99 characters.
	    	if (network_adapter != null && network_adapter.length() >= 100)
	    	{
	    		network_adapter = network_adapter.substring(0, (100 - 5)) + " ...";
	    	}
	    	
	    	String network_driver = rs.getString(".MO.DEVICE_CONF.GENERAL.NETWORK_DRIVER");
	    	
	    	// Boolean fields like this one are false unless the device sends the word true in any
	    	// letter case; a missing or empty value keeps the default.
	    	boolean ewf_state = false;
	    	if( rs.getString(".MO.DEVICE_CONF.GENERAL.EWF_STATE") != null
	    			&& rs.getString(".MO.DEVICE_CONF.GENERAL.EWF_STATE").equals("")==false)
	    	{
	    		if("true".equalsIgnoreCase(rs.getString(".MO.DEVICE_CONF.GENERAL.EWF_STATE")))
	    			ewf_state = true;
	    		else ewf_state = false;
	    	}
	    		
	    	String deviceSeries = null;
	    	if( rs.getString(".MO.DEVICE_CONF.GENERAL.DEVICE_SERIES") != null
	    			&& rs.getString(".MO.DEVICE_CONF.GENERAL.DEVICE_SERIES").equals("")==false) 
	    	{
	    		deviceSeries = rs.getString(".MO.DEVICE_CONF.GENERAL.DEVICE_SERIES");
	    	}
	    	String deviceHwPlatform = null;
	    	if( rs.getString(".MO.DEVICE_CONF.GENERAL.DEVICE_HW_PLATFORM") != null
	    			&& rs.getString(".MO.DEVICE_CONF.GENERAL.DEVICE_HW_PLATFORM").equals("")==false)
	    	{
	    		deviceHwPlatform = rs.getString(".MO.DEVICE_CONF.GENERAL.DEVICE_HW_PLATFORM");
	    	}
	    	String peripherals = null;
	    	if( rs.getString(".MO.DEVICE_CONF.GENERAL.PERIPHERALS") != null
	    			&& rs.getString(".MO.DEVICE_CONF.GENERAL.PERIPHERALS").equals("")==false)
	    	{
	    		peripherals = rs.getString(".MO.DEVICE_CONF.GENERAL.PERIPHERALS");
	    	}
	    	
	    	String thirdApplicationVersion = null;
	    	if( rs.getString(".MO.DEVICE_CONF.GENERAL.THIRD_APPLICATION_VERSION") != null
	    			&& rs.getString(".MO.DEVICE_CONF.GENERAL.THIRD_APPLICATION_VERSION").equals("")==false)
	    	{
	    		thirdApplicationVersion = rs.getString(".MO.DEVICE_CONF.GENERAL.THIRD_APPLICATION_VERSION");
	    	}
	    	
	    	String thirdApplicationLastUpdated = null;
	    	if( rs.getString(".MO.DEVICE_CONF.GENERAL.THIRD_APPLICATION_LAST_UPDATE_TIME") != null
	    			&& rs.getString(".MO.DEVICE_CONF.GENERAL.THIRD_APPLICATION_LAST_UPDATE_TIME").equals("")==false)
	    	{
	    		thirdApplicationLastUpdated = rs.getString(".MO.DEVICE_CONF.GENERAL.THIRD_APPLICATION_LAST_UPDATE_TIME");
	    	}
	    	
	    	// A boxed Long so that null can mean not reported, unlike the primitive fields above
	    	// which fall back to 0.
	    	Long thirdApplicationLogSize = null;
	    	if( rs.getString(".MO.DEVICE_CONF.GENERAL.THIRD_APPLICATION_LOG_SIZE") != null
	    			&& rs.getString(".MO.DEVICE_CONF.GENERAL.THIRD_APPLICATION_LOG_SIZE").equals("")==false)
	    	{
	    		thirdApplicationLogSize = rs.getLong(".MO.DEVICE_CONF.GENERAL.THIRD_APPLICATION_LOG_SIZE");
	    	}
	    	
	    	
	    	// Expected as semicolon-separated fields; it is split and mapped onto the network
	    	// fields of the new Device further down.
	    	String ipValues = rs.getString(".MO.DEVICE_CONF.NETWORK.IP_ADDRESS");	
	    	
	    	long port = 0;
	    	if( rs.getString(".MO.DEVICE_CONF.NETWORK.PORT") != null 
	    		&& rs.getString(".MO.DEVICE_CONF.NETWORK.PORT").equals("")==false) 
	    	{
	    		port = rs.getLong(".MO.DEVICE_CONF.NETWORK.PORT");
	    	}
	    	
	    	String time_zone_index = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TIME_ZONE_INDEX");
	    	
	    	boolean day_light_saving = false;
	    	String day_light_saving_manual = "";
	    	boolean auto_time_setting = false;
	    	
	    	boolean on_timer_setting = false;
	    	boolean off_timer_setting = false;
	    	
	    	// The defaults in this block (reverse on, trigger and monitoring interval 10, capture
	    	// interval 0, child monitoring interval 60, switch time "0") are what gets saved when
	    	// the device does not report the matching value.
	    	boolean is_reverse = true;
	    	
	    	long trigger_interval = 10;
	    	long monitoring_interval = 10;

	    	long screen_capture_interval = 0;
	    	
	    	long child_monitoring_interval = 60;
	    	
	    	String switch_time = "0";
	    	
	    	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING") != null 
	    			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING").equals("")==false)
	    	{
	    		if("true".equalsIgnoreCase(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING")))
	    			day_light_saving = true;
	    		else day_light_saving = false;
	    	}
	    	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING_MANUAL") != null 
	    			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING_MANUAL").equals("")==false) 
	    	{
	    		day_light_saving_manual = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING_MANUAL");
	    	}
	    	
	    	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.AUTO_TIME_SETTING") != null 
	    			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.AUTO_TIME_SETTING").equals("")==false)
	    	{
	    		if("true".equalsIgnoreCase(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.AUTO_TIME_SETTING")))
	    			auto_time_setting = true;
	    		else auto_time_setting = false;
	    	}
	    	
	    	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.ON_TIMER_SETTING") != null
	    			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.ON_TIMER_SETTING").equals("")==false) 
	    	{
    			if("true".equalsIgnoreCase(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.ON_TIMER_SETTING"))) 
	    			on_timer_setting = true;
	    		else on_timer_setting = false;
	    	}
	    	
	    	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.OFF_TIMER_SETTING") != null 
	    			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.OFF_TIMER_SETTING").equals("")==false)
	    	{
	    		if("true".equalsIgnoreCase(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.OFF_TIMER_SETTING")))
	    			off_timer_setting = true;
	    		else off_timer_setting = false;
	    	}
	    	String magicinfo_server_url = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MAGICINFO_SERVER_URL");
	    	String cabinet_group_layout_and_display_output = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CABINET_GROUP_LAYOUT");

	    	// Starts as the raw reported string so that, if processing throws, the unprocessed
	    	// value is still saved instead of null.
	    	String cabinet_group_layout = cabinet_group_layout_and_display_output;
	    	try
	    	{
		    	// The helper receives the device id together with the combined
		    	// layout/display-output string; any exception is only logged and does not stop the
		    	// bootstrap.
		    	cabinet_group_layout = DeviceUtils.processCabinetGroupLayoutString(ctxt.getDevice().getDevice_id(), cabinet_group_layout_and_display_output);
	    	}
	    	catch (Exception ex)
	    	{
	    		logger.error("Failed to update cabinet_group_layout and/or display_output_mode. " + ex);
	    	}
	    	
	    	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.IS_REVERSE") != null 
	    			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.IS_REVERSE").equals("")==false) 
	    	{
	    		if("true".equalsIgnoreCase(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.IS_REVERSE"))) 
	    			is_reverse = true;
	    		else is_reverse = false;
	    	}
	    	
	    	String tunneling_server = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TUNNELING_SERVER");
	    	
	    	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TRIGGER_INTERVAL") != null
	    			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TRIGGER_INTERVAL").equals("")==false) 
	    	{
	    		
	    		trigger_interval = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.TRIGGER_INTERVAL");
	    	}
	    	
	    	
	    	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PAGE_SWITCH_TIME") != null 
	    			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PAGE_SWITCH_TIME").equals("")==false) 
	    	{
	    		switch_time = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PAGE_SWITCH_TIME");
	    	}
	    	
	    	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MONITORING_INTERVAL") != null
	    			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MONITORING_INTERVAL").equals("")==false)
	    	{
	    		monitoring_interval = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.MONITORING_INTERVAL");
	    	}
	    	
	    	String ftp_connect_mode = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.FTP_CONNECT_MODE");
	    	
	    	String repository_path = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.REPOSITORY_PATH");
	    	
	    	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_CAPTURE_INTERVAL") != null 
	    			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_CAPTURE_INTERVAL").equals("")==false) 
	    	{
	    		screen_capture_interval = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_CAPTURE_INTERVAL");
	    	}
	    	
	    	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CHILD_MONITORING_INTERVAL") != null
	    			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CHILD_MONITORING_INTERVAL").equals("")==false) 
	    	{
	    		child_monitoring_interval = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.CHILD_MONITORING_INTERVAL");
	    		// Negative reported intervals are replaced by 60, so -1 becomes 60 while 0 is kept
	    		// as sent.
	    		child_monitoring_interval = (child_monitoring_interval < 0) ? 60 : child_monitoring_interval;
	    	}
	    	
	    	String bg_color = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.BG_COLOR");
	    	
	    	String rule_version = rs.getString(".MO.DEVICE_CONF.GENERAL.RULE_VERSION");
	    	String proxy_setting = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_SETTING");
	    	String proxy_setting_authorization = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_SETTING_AUTHORIZATION");
	    	
	    	String proxy_exclude_list = null;
	    	// Unlike most fields, an empty exclude list is stored as sent; only a missing value
	    	// leaves it null.
	    	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_EXCLUDE_LIST") != null )
	    	{
	    		proxy_exclude_list = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_EXCLUDE_LIST");
	    	}
	    	
	    	Long connection_limit_time = 0L;
	    	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CONNECTION_LIMIT_TIME") != null
	    			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CONNECTION_LIMIT_TIME").equals("")==false) 
	    	{
	    		connection_limit_time = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.CONNECTION_LIMIT_TIME");
	    	}
	    	
	    	String mnt_folder_path = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MNT_FOLDER_PATH");
	    	String system_restart_interval = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SYSTEM_RESTART_INTERVAL");
	    	
	    	String log_mnt = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.LOG_MNT"); 
	    	String proof_of_play_mnt = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROOF_OF_PLAY_MNT"); 
	    	
	    	String content_mnt = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CONTENT_MNT");
	    	
	    	String pin_code = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PIN_CODE"); 
	    	String cabinet_group_setting = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CABINET_GROUP_SETTING"); 
	    	
	    	try
	    	{
		    	// A non-empty cabinet group setting is written into the cached system-setup
		    	// configuration rather than the Device entity; if reading the cache throws, a
		    	// fresh configuration holding only this field is cached instead. Failures of the
		    	// whole step are logged and ignored.
		    	if(cabinet_group_setting != null && !"".equals(cabinet_group_setting))
		    	{
		    		DeviceSystemSetupConf deviceSystemSetupConf = null;
		    		try
		    		{
		    			deviceSystemSetupConf = DBCacheUtils.getDeviceSystemSetupConf(deviceId);
		    		} catch(Exception e)
		    		{
		    			deviceSystemSetupConf = new DeviceSystemSetupConf();
		    		}
		    		deviceSystemSetupConf.setCabinet_group_setting(cabinet_group_setting);
					DBCacheUtils.setDeviceSystemSetupConf(deviceSystemSetupConf, deviceId);
		    	}
			} catch (Exception e1) 
			{
				logger.error("[MagicInfo_PostBootstrap][" + deviceId + "] Exception ", e1);
			}	    	
	    	
	    	// Stays null when not reported, so the saved rotation is left unset rather than zero.
	    	Long screen_rotation = null;
	    	
	    	// Eight zero characters are the default when the device reports no support flag; in
	    	// that case softwareUpdate stays 0 and useRandomIV stays false.
	    	String support_flag = "00000000";
	    	Long softwareUpdate = 0L;
	    	boolean useRandomIV = false;   	
	    	if ( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SUPPORT_FLAG") != null 
	    			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SUPPORT_FLAG").equals("")==false) 
	    	{
	    		support_flag = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SUPPORT_FLAG");
	    		    		
	    		// The first character of the flag string decides softwareUpdate: '1' gives 1,
	    		// anything else gives 0.
	    		if(support_flag.charAt(0) == '1'){
	    			softwareUpdate = 1L;
	    		} else {
	    			softwareUpdate = 0L;
	    		}
	    		
	    		// the fifth flag is always stored as cleared
	    		support_flag =  support_flag.substring(0,4)+"0"+support_flag.substring(5);
	    		// Computed from the flag string after the fifth character is cleared, e.g.
	    		// "10011010" is stored and passed here as "10010010"; the resulting choice is
	    		// passed to both decode calls below. A flag shorter than five characters makes
	    		// substring throw, which the outer catch turns into a ServiceException.
	    		useRandomIV = DeviceUtils.useRandomIV(support_flag); 
	    	} else {	
	    		// Without a reported flag, a stored SOFTWARE_UPDATE_VERSION of 1 makes the pending
	    		// upgrade reservation for this device, if one exists, get its status updated with
	    		// the stored application version.
	    		Map softwareuUpdate = deviceDao.getSoftwareUpdate(ctxt.getDevice().getDevice_id());                    
	            if(softwareuUpdate != null &&
	                    ((Long)softwareuUpdate.get("SOFTWARE_UPDATE_VERSION")).longValue() == 1) 
	            {
	                SoftwareManager softwareDao = SoftwareManagerImpl.getInstance();
	                String reservation_id = null;
	                reservation_id = softwareDao.getUpgradeDeviceReservationId(ctxt.getDevice().getDevice_id(), 1);
	                if(reservation_id != null) 
	                {
	                    softwareDao.setUpgradeDeviceStatus(ctxt.getDevice().getDevice_id(), (String)softwareuUpdate.get("APPLICATION_VERSION"), reservation_id);
	                }
	            }                   
	    	}
	    	
	    	// -1 marks a bandwidth limit that was not reported; any reported value replaces it.
	    	long bandWidth = -1;
	    	if (rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.BANDWIDTH_LIMIT") != null
	    			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.BANDWIDTH_LIMIT").equals("")==false)
	    	{
	    		bandWidth = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.BANDWIDTH_LIMIT"); 
	    	}
	    	
	    	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_ROTATION") != null 
	    			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_ROTATION").equals("")==false) 
	    	{
	    		screen_rotation = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_ROTATION");
	    	}
	    	
	    	Long play_mode = 0L;
	    	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PLAY_MODE") != null 
	    			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PLAY_MODE").equals("")==false)
	    	{
	    		play_mode = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.PLAY_MODE");
	    	}
	    	
	    	Boolean contents_progress_enable = null;
	    	String contents_progress_unit = null;
	    	Long contents_progress_interval = null;
	    	
	    	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.ENABLE") != null 
	    			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.ENABLE").equals("")==false)
	    	{
	    		// A reported 1 enables progress reporting and any other number disables it; a
	    		// missing value leaves the flag null so it is saved as unset.
	    		Long tmpLong = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.ENABLE");
	    		if(tmpLong == 1L) contents_progress_enable = true;
	    		else contents_progress_enable = false;
	    	}
	    	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.MEASURE_UNIT") != null 
	    			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.MEASURE_UNIT").equals("")==false)
	    	{
	    		contents_progress_unit = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.MEASURE_UNIT");
	    	}
	    	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.MEASURE_INTERVAL") != null 
	    			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.MEASURE_INTERVAL").equals("")==false) 
	    	{   	
	    		contents_progress_interval = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.MEASURE_INTERVAL");
	    	}
	    	
	    	Long contents_download_mode = null;
	    	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWNLOAD_MODE") != null 
	    			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWNLOAD_MODE").equals("")==false) 
	    	{
	    		contents_download_mode = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWNLOAD_MODE");
	    		
	    	}

	    	// Defaults for the face-recognition fields: webcam off and play mode "0" unless the
	    	// device reports otherwise.
	    	Boolean ams_webcam = false;
			String ams_play_mode = "0";
			String player_resolution = null;
			
			
			if (rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.FACE_RECOGNITION.WEBCAM") != null 
			    && rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.FACE_RECOGNITION.WEBCAM").equals("")==false
			    ) 
			{
				if("true".equalsIgnoreCase(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.FACE_RECOGNITION.WEBCAM"))) 
					ams_webcam = true;
				else ams_webcam = false;
			}
			
			if (rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.FACE_RECOGNITION.PLAY_MODE") != null 
			    && rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.FACE_RECOGNITION.PLAY_MODE").equals("")==false
			    ) 
			{
				ams_play_mode = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.FACE_RECOGNITION.PLAY_MODE");
			}
			
			if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PLAYER_RESOLUTION") != null 
					&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PLAYER_RESOLUTION").equals("")==false)
			{
				player_resolution = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PLAYER_RESOLUTION");
			}
			
			Boolean has_signage_child = null;
			
			if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.HAS_SIGNAGE_CHILD") != null 
					&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.HAS_SIGNAGE_CHILD").equals("")==false)
			{
				if("true".equalsIgnoreCase(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.HAS_SIGNAGE_CHILD"))) 
					has_signage_child = true;
				else has_signage_child = false;
			}
			
			try
			{
				// SIGNAGE and RSIGNAGE devices are always saved as having a child, overriding
				// whatever HAS_SIGNAGE_CHILD said.
				if ("SIGNAGE".equalsIgnoreCase(ctxt.getDevice().getDevice_type())
						|| "RSIGNAGE".equalsIgnoreCase(ctxt.getDevice().getDevice_type()))
				{
					has_signage_child = true;
				}
			} catch (Exception e)
			{
				logger.error("[MagicInfo_PostBootstrap][" + deviceId + "] Exception ", e);
			}
			
			String url_launcher = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.URL_LAUNCHER");
			
			Device device = new Device();
			device.setSerial_decimal(serial_decimal);
			// The screen size is kept only when it is an integer string; anything else is saved as
			// null.
			device.setScreen_size(CommonUtils.isInteger(screen_size)?screen_size : null);
			device.setResolution(resolution);
			
			device.setFirmware_version( firmware_version );
			device.setFirmware_indicators(firmware_indicators);
			device.setOs_image_version( os_image_version );
			device.setVideo_adapter( video_adapter );
			device.setVideo_memory( video_memory );
			device.setVideo_driver( video_driver );
			device.setNetwork_adapter( network_adapter );
			device.setNetwork_driver( network_driver );
			device.setEwf_state( ewf_state );
			device.setDevice_series( deviceSeries );
			device.setDevice_hw_platform( deviceHwPlatform );
			device.setPeripherals( peripherals );
			device.setThird_application_version(thirdApplicationVersion);
			device.setThird_application_last_updated(thirdApplicationLastUpdated);
			device.setThird_application_log_size(thirdApplicationLogSize);
			
			// The expected layout is type;address;mask;gateway with up to two optional DNS fields.
			// Type 0 maps to DHCP and 1 to STATIC, any other type leaves the setting type unset,
			// and fewer than four fields leave every network field unset. For example, "0;a;b;c"
			// sets DHCP, address a, mask b and gateway c with no DNS servers.
			if(ipValues != null) {
				String[] arrVals = ipValues.split(";");
				if(arrVals != null && arrVals.length >= 4) {
					if(arrVals[0].equals("0")) device.setIp_setting_type("DHCP");
					else if(arrVals[0].equals("1")) device.setIp_setting_type("STATIC");
					
					device.setIp_address(arrVals[1]);
					device.setSubnet_mask(arrVals[2]);
					device.setGateway(arrVals[3]);
					if(arrVals.length >= 5) device.setDns_server_main(arrVals[4]);
					if(arrVals.length >= 6) device.setDns_server_sub(arrVals[5]);
				}
			}
			
			device.setPort(port);
			device.setTime_zone_index( time_zone_index );
			device.setDay_light_saving(day_light_saving);
			
			// The manual daylight-saving value is only copied when the device sent one, so an
			// empty report leaves the field unset rather than blank.
			if(day_light_saving_manual.equals("")==false) device.setDay_light_saving_manual(day_light_saving_manual);
			
			device.setSwitch_time( switch_time );
			device.setAuto_time_setting(auto_time_setting);
			device.setOn_timer_setting(on_timer_setting);
			device.setOff_timer_setting(off_timer_setting);
			device.setMagicinfo_server_url(magicinfo_server_url);
			device.setCabinet_group_layout(cabinet_group_layout);
			device.setIs_reverse(is_reverse);

			device.setTunneling_server(tunneling_server);
			device.setTrigger_interval(trigger_interval);
			
			device.setMonitoring_interval(monitoring_interval);
			
			device.setFtp_connect_mode(ftp_connect_mode);
			device.setRepository_path( repository_path );
			
			device.setScreen_capture_interval(screen_capture_interval);

			device.setChild_monitoring_interval( child_monitoring_interval );	
			
			device.setBg_color( bg_color );
			
			device.setProxy_setting(proxy_setting);
			device.setProxy_exclude_list(proxy_exclude_list);
			// The authorization string is decoded with the device id and the IV choice from the
			// support flag; if decoding throws, ":" is saved in its place.
			if(!StringUtils.isEmpty(proxy_setting_authorization)){
				try {
					device.setProxy_setting_authorization(DeviceUtils.decode(ctxt.getDevice().getDevice_id(), proxy_setting_authorization, useRandomIV));
				} catch (Exception e) {
					logger.error("device proxy_setting_authorization decryption failed.", e);
					device.setProxy_setting_authorization(":");
				}
			}
			
			// The decoded PIN is only saved when its length fits the firmware version. The version
			// is the text after the last underscore, so "X_5.0" yields 5.0. FLIP devices need six
			// digits at 5 or above and four digits at exactly 3, so other FLIP versions never get
			// a PIN saved. Other types need six digits at 6.5 or above and four below it. A
			// version that does not parse as a float throws, which is logged as a decryption
			// failure and leaves the PIN unset.
			if (!StringUtils.isEmpty(pin_code))	{	
				try {
					String decodedPinCode;
					decodedPinCode = DeviceUtils.decode(ctxt.getDevice().getDevice_id(), pin_code, useRandomIV);
					if (!StringUtils.isEmpty(decodedPinCode)) {
						// the version number follows the last underscore of the firmware version
						String version_temp = firmware_version;
						int lastIndex = firmware_version.lastIndexOf('_');
						if (lastIndex != -1 && lastIndex < firmware_version.length()-1) {
							version_temp = firmware_version.substring(lastIndex + 1);
						}
						Float version = Float.valueOf(version_temp);
						
						
						if("FLIP".equals(ctxt.getDevice().getDevice_type())) {
							if( (version.floatValue() >= 5 && decodedPinCode.length() ==6 && decodedPinCode.matches("[0-9]{6}")) ||
								version.floatValue() == 3 && decodedPinCode.length() ==4 && decodedPinCode.matches("[0-9]{4}") ) {
									device.setPin_code(decodedPinCode);
								}
							else {
								logger.error("device pin_code length does not matched.");
							}
						}
						else {
							if( (version.floatValue() >= 6.5 && decodedPinCode.length() ==6 && decodedPinCode.matches("[0-9]{6}")) ||
								version.floatValue() < 6.5 && decodedPinCode.length() ==4 && decodedPinCode.matches("[0-9]{4}") ) {
									device.setPin_code(decodedPinCode);
								}
							else {
								logger.error("device pin_code length does not matched.");
							}
						}
					}
				} catch (Exception e) {	
					logger.error("device pin_code decryption failed.", e);
				}
			}
			
			device.setConnection_limit_time(connection_limit_time); 
			
			device.setMnt_folder_path(mnt_folder_path);
			device.setSystem_restart_interval(system_restart_interval);
			device.setLog_mnt(log_mnt);
			device.setProof_of_play_mnt(proof_of_play_mnt);
			device.setContent_mnt(content_mnt);
			
			device.setScreen_rotation( screen_rotation );
			device.setPlay_mode(play_mode);
			
			// Every post-bootstrap save resets this flag to 0 regardless of the reply.
			device.setReset_password(0L);
			device.setUrl_launcher(url_launcher);
			
			device.setContents_progress_enable(contents_progress_enable);
			device.setContents_progress_unit(contents_progress_unit);
			device.setContents_progress_interval(contents_progress_interval);
			
			device.setWebcam(ams_webcam);
			device.setAms_play_mode(ams_play_mode);
			device.setPlayer_resolution(player_resolution);
			device.setHas_child(has_signage_child);
			
			device.setRule_version(rule_version);
			device.setSupport_flag(support_flag);
			device.setBandwidth(bandWidth);
            device.setSoftwareUpdateVersion(softwareUpdate);

			// The id comes from the request context; setDevicePostBootstrap and later reservations
			// key on it.
			device.setDevice_id(ctxt.getDevice().getDevice_id());
			
			boolean isSupportPreconfig = false;
			
			// The presence of the pre-config version, even when empty, is what marks the device as
			// supporting pre-configuration; an empty value is saved as "-". That flag later blocks
			// the automatic time-zone push.
			if (rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PRE_CONFIG_VERSION") != null)
			{
				if ("".equals(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PRE_CONFIG_VERSION")))
				{
					device.setPre_config_version("-");
				} else
				{
					device.setPre_config_version(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PRE_CONFIG_VERSION"));
				}
				isSupportPreconfig = true;
			}
			
			String time_zone_version = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TIME_ZONE_VERSION");
			
			DeviceSystemSetupConfManager systemSetupDao = DeviceSystemSetupConfManagerImpl.getInstance();
			
			// A non-empty, non-"0" time-zone version that the server has no map list for triggers
			// a GET_DEVICE_COMMON_CONF reservation two seconds out, which fetches the device's
			// time-zone list and version.
			if(time_zone_version != null 
				&& time_zone_version.equals("") == false 
				&& time_zone_version.equals("0") == false
				&& systemSetupDao.isExistTimeZoneMapList(time_zone_version) == false)
			{
				
				String device_id = ctxt.getDevice().getDevice_id();
				String device_model_name = ctxt.getDevice().getDevice_model_name();
				
				long timeZoneWaitingTime = 2000L;
				
            	HashMap timeZoneParams = new HashMap();
            	ArrayList<String> moPathList = new ArrayList<String>();
            	moPathList.add(".MO.DEVICE_CONF.TIME_ZONE_LIST");
            	moPathList.add(".MO.DEVICE_CONF.SYSTEM_SETUP.TIME_ZONE_VERSION");
            	timeZoneParams.put("mo_path", moPathList);

	        	ReservationManager timeZoneReservationManager = ReservationManagerImpl.getInstance();
            	ScheduleReservation timeZoneReservation = new ScheduleReservation();
            	timeZoneReservation.setDevice_id(device_id);
            	timeZoneReservation.setDevice_model_name(device_model_name);
            	timeZoneReservation.setService_id("GET_DEVICE_COMMON_CONF");
            	timeZoneReservation.setService_params(timeZoneParams);
            	timeZoneReservation.setService_start_date(new Date(System.currentTimeMillis() + timeZoneWaitingTime));
            	
            	timeZoneReservationManager.insert(timeZoneReservation);
			}
			
			try
			{
				// Only devices without pre-config support that report the "2013timezone" version
				// get the server-wide automatic time zone applied; any exception here is logged
				// and the bootstrap continues.
				if (isSupportPreconfig == false && "2013timezone".equals(time_zone_version))
				{
					DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
					ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
					Map infoMap = serverSetupDao.getServerCommonInfo();
					
					String autoTimezoneEnable = null;
					String autoTimezone = null;
					String dayLightSavingEnable = null;
					String dayLightSavingManual = null;
					
					if (infoMap.get("AUTO_TIME_ZONE_ENABLE") != null)
					{
						autoTimezoneEnable = infoMap.get("AUTO_TIME_ZONE_ENABLE").toString();
					}
					if (infoMap.get("AUTO_TIME_ZONE") != null)
					{
						autoTimezone = infoMap.get("AUTO_TIME_ZONE").toString();
					}
					if (infoMap.get("DAY_LIGHT_SAVING_ENABLE") != null)
					{
						dayLightSavingEnable = infoMap.get("DAY_LIGHT_SAVING_ENABLE").toString();
					}
					if (infoMap.get("DAY_LIGHT_SAVING_MANUAL") != null)
					{
						dayLightSavingManual = infoMap.get("DAY_LIGHT_SAVING_MANUAL").toString();
					}
					
					// The push happens only when automatic time zone is enabled on the server and
					// a zone is configured.
					if ("TRUE".equalsIgnoreCase(autoTimezoneEnable) && !"".equals(autoTimezone))
					{			
						boolean isModified = false;
						
						DeviceSystemSetupConf autoTimezoneDevice = new DeviceSystemSetupConf();
						// If the device's zone differs from the server's, both the zone and the
						// daylight-saving setting are sent: the server's DST and manual value when
						// DST is enabled and the manual value is non-empty, otherwise DST off. If
						// the zones already match, only a differing DST flag is sent, with the
						// manual value added when it also differs.
						if (!autoTimezone.equals(time_zone_index))
						{
							autoTimezoneDevice.setDevice_id(ctxt.getDevice().getDevice_id());
							autoTimezoneDevice.setTime_zone_index(autoTimezone);
							if ("TRUE".equalsIgnoreCase(dayLightSavingEnable) && !"".equals(dayLightSavingManual))
							{
								autoTimezoneDevice.setDay_light_saving(Boolean.parseBoolean(dayLightSavingEnable));
								autoTimezoneDevice.setDay_light_saving_manual(dayLightSavingManual);
							} else
							{
								autoTimezoneDevice.setDay_light_saving(false);
							}
							
							isModified = true;
						}
						else
						{
							autoTimezoneDevice.setDevice_id(ctxt.getDevice().getDevice_id());
							if (dayLightSavingEnable != null && 
								day_light_saving != Boolean.parseBoolean(dayLightSavingEnable))
							{
								autoTimezoneDevice.setDay_light_saving(Boolean.parseBoolean(dayLightSavingEnable));
								if (dayLightSavingManual != null && !dayLightSavingManual.equals(day_light_saving_manual))
								{
									autoTimezoneDevice.setDay_light_saving_manual(dayLightSavingManual);
								}
								isModified = true;
							}
						}
						
						// The change is sent at once through the configuration manager instead of
						// a reservation, and never to lite players.
						if (isModified && isLiteDevice == false)
						{
							confManager.reqSetSystemSetupToDevice(autoTimezoneDevice, "");
						}
					}
				}
			} catch (Exception e)
			{
				logger.error(e);
			}
			
			device.setTime_zone_version(time_zone_version);


			
			// Once the server has stored a download mode, it wins over the device: the stored
			// value is saved and, if the device reported something different, a
			// SET_DEVICE_SYSTEM_SETUP_CONF reservation three seconds out sends the stored mode
			// back. With nothing stored, the reported mode is adopted.
			if( oldDevice.getContents_download_mode() == null )
			{
				device.setContents_download_mode(contents_download_mode);
			} else
			{
				device.setContents_download_mode(oldDevice.getContents_download_mode());
				if(!oldDevice.getContents_download_mode().equals(contents_download_mode)) 
				{
					DeviceSystemSetupConf systemSetup = new DeviceSystemSetupConf();
					systemSetup.setContents_download_mode(oldDevice.getContents_download_mode());
					
					long waitingTime = 3000L;
	        	
	        		Map<String, DeviceSystemSetupConf> params = new HashMap<String, DeviceSystemSetupConf>();
	  				params.put("device_system_setup_conf", systemSetup);
	  			
	  				ReservationManager reservationManager = ReservationManagerImpl.getInstance();
	  				ScheduleReservation reservation = new ScheduleReservation();
	  				reservation.setDevice_id(device.getDevice_id());
	  				reservation.setDevice_model_name(ctxt.getDevice().getDevice_model_name());
	  				reservation.setService_id("SET_DEVICE_SYSTEM_SETUP_CONF");
	  				reservation.setService_params(params);
	  				reservation.setService_start_date(new Date(System.currentTimeMillis() + waitingTime));
	  				
	  				reservationManager.insert(reservation);
				}
			}
			// Everything in this block reconciles layout, download servers, datalink settings and
			// tags, and is skipped for vending machines and lite players.
			if (isVendingMachine == false && isLiteDevice == false)
			{
				// Collects the datalink server and tag id list so that both changes go out in a
				// single reservation further down; it stays null when neither needs sending.
				DeviceSystemSetupConf systemSetup = null;
				
				if (rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.VWL_LAYOUT.ID") != null)
				{
					String vwtId_device = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.VWL_LAYOUT.ID");
					String vwtId_server = oldDevice.getVwt_id();

					VwlLayoutManager vwlLayoutManager = VwlLayoutManagerImpl.getInstance();
					
					// When the server has a layout id and the device's differs (ignoring case),
					// the server's layout file under VWT_HOME/<id>/ is redeployed. When the server
					// has none, the empty layout file is deployed with id "0", even if the device
					// also reports no layout.
					if (vwtId_server != null && vwtId_server.equals("") == false)
					{
						if (vwtId_device.equalsIgnoreCase(vwtId_server) == false)
						{
							logger.info("[MagicInfo_PostBootstrap][" + deviceId + "] device_vwtID: " + vwtId_device + ", DB_vwtID: " + vwtId_server);
							
							VwlLayout vwl = vwlLayoutManager.getVwlLayoutInfo(vwtId_server);
							String vwtFilePath = CommonConfig.get("VWT_HOME").replace('/', File.separatorChar) 
									+ File.separator + vwtId_server + File.separator + vwl.getVwt_file_name();
							vwlLayoutManager.deployVwlLayout(ctxt.getDevice().getDevice_id(), "FINISH_LAYOUT", vwtId_server, vwtFilePath);
						}
					}
					else
					{
						String file_path = CommonConfig.get("VWT_HOME").replace('/', File.separatorChar)
								+ File.separator + "EMPTY_LAYOUT.VWL";
						vwlLayoutManager.deployVwlLayout(ctxt.getDevice().getDevice_id(), "REMOVE_LAYOUT", "0", file_path);
					}
				}
				
				if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWNLOAD_SERVER") != null) {
					String rcvDnMoString = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWNLOAD_SERVER");
					String edgeMoString = "";
					// The expected value is built from the device's edge-server mappings plus "!"
					// and the only-download-server flag. For a mapping with host h and address x
					// and the flag true, this gives "h;x;21!true". Host names are then resolved to
					// addresses before the comparison with what the device reported. With no
					// mappings the expected string is empty, so a device reporting any servers
					// gets them cleared.
					String devMoString = getEdgeServerMOString();
					DeviceSystemSetupConf deviceSystemSetupConf = systemSetupDao.getDeviceSystemSetupConf(ctxt.getDevice().getDevice_id());
					if (devMoString != null && !devMoString.equals("")) {
						edgeMoString = devMoString + "!" + deviceSystemSetupConf.getOnly_dn_server().toString();
					}
					String edgeServerMOStringFromInfo = getEdgeServerMOStringFromInfo(edgeMoString);
					if(!rcvDnMoString.equals(edgeServerMOStringFromInfo)) {
						ReservationManager reservationManager = ReservationManagerImpl.getInstance();
						long waitingTime = 3000;
	
						HashMap params = new HashMap();
						DeviceSystemSetupConf newDeviceSystemSetupConf = new DeviceSystemSetupConf();
						// The reservation carries the host;address form built above, not the
						// resolved form used for the comparison.
						newDeviceSystemSetupConf.setDownload_server(edgeMoString);
						params.put("device_system_setup_conf", newDeviceSystemSetupConf);
	
						ScheduleReservation reservation = new ScheduleReservation();
						reservation.setDevice_id(deviceId);
						reservation.setDevice_model_name(ctxt.getDevice().getDevice_model_name());
						reservation.setService_id("SET_DEVICE_SYSTEM_SETUP_CONF");
						reservation.setService_params(params);
						reservation.setService_start_date(new Date(
								System.currentTimeMillis() + waitingTime));
	
						reservationManager.insert(reservation);
					}
				}
				
				if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.SERVER") != null) {
					String configServer = "";
					String rcvServer = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.SERVER");
					DatalinkServerImpl dls = DatalinkServerImpl.getInstance();
						// If the lookup throws, configServer keeps its initial empty string rather
						// than null, so the comparison below still runs against the device's
						// value.
						try {
							configServer = dls.getDatalinkServerMOString();
						} catch (Exception e) {
							logger.error(e.getMessage());
						}
										
						// configServer is null when the server list cannot be read; the device's value
						// then stays as it is.
						if (configServer != null && !configServer.equals(rcvServer)) {
							logger.info("[MagicInfo_PostBootstrap]["+deviceId + "] DATALINK.SERVER Diff, Rcv serverInfo=" + rcvServer
									+",Config serverInfo=" + configServer);
										
							if (systemSetup == null) {
								systemSetup = new DeviceSystemSetupConf();
							}
							systemSetup.setDatalink_server(configServer);
						}
				}
												
				boolean isBackupPlayer = false;
				// Backup players take separate branches in the tag comparison below.
				BackupPlayEntity backupDevice = deviceDao.getBackupPlayerByDeviceId(ctxt.getDevice().getDevice_id());
				if (backupDevice != null)
				{
					isBackupPlayer = true;
				}
				
				String moTagString = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.TAG");
				if ( moTagString == null ) moTagString = "";
				
				// Device tags arrive as id;value pairs joined by '@'. Splitting an empty string
				// gives a single empty element, which the branches below treat as no tags.
				String[] moTagList = moTagString.split("@");
				
				List<Map> dbTagList = systemSetupDao.getDeviceTag(ctxt.getDevice().getDevice_id());
				TagInfoImpl tagDao = TagInfoImpl.getInstance();
				boolean sendTagMo = false;
				
				// Decides whether to resend the tag list. If neither side has tags, nothing is
				// sent. If only one side has tags, the list is sent. Equal counts on a non-backup
				// player lead to a per-tag check. A count mismatch sends the list, and so does a
				// backup player reaching the last branch.
				if ( dbTagList == null && moTagList.length <= 1 && moTagList[0].equals("") )
				{
					sendTagMo = false;
				} else 

				if ( dbTagList == null && moTagList.length >= 1 && !moTagList[0].equals("") )
				{
					sendTagMo = true;
				} else 
				
				if ((dbTagList.size() == 0) && (moTagList.length <= 1) && (moTagList[0].equals("") == true))
				{
					sendTagMo = false;
				} else 

				if ( dbTagList != null && moTagList.length <= 1 && moTagList[0].equals("") && dbTagList.size() > 0)
				{
					sendTagMo = true;
				} else 
				if( dbTagList != null && moTagList.length == dbTagList.size() && !isBackupPlayer )
				{
					try
					{
						// Each reported tag must exist, carry the same value and be mapped to this
						// device on the server; the first tag failing any of these sets sendTagMo
						// and stops the loop. A malformed pair, such as a non-numeric id or a
						// missing ';', throws and also forces a resend.
						for (int i = 0; i < moTagList.length; i++)
						{
							String[] tagPair = moTagList[i].split(";");
							int tagId = Integer.parseInt(tagPair[0]);
							
								
							TagEntity tagEntity = tagDao.getTag(tagId);
							if (tagEntity == null)
							{
								logger.error("[MagicInfo_PostBootstrap][" + deviceId + "] " + "TAG MO Invalid [tagId None]. tagId=" + tagId);
								sendTagMo = true;
								break;
							}
								
							if (!tagEntity.getTag_value().equals(tagPair[1]))
							{
								logger.error("[MagicInfo_PostBootstrap][" + deviceId + "] " + "TAG MO Invalid [value Mismatch]. tagId=" + tagId);
								sendTagMo = true;
								break;
							}
									
							boolean mappingDevice = false;
							for ( int j = 0; j < dbTagList.size(); j++ )
							{
								if (tagId == Integer.parseInt(dbTagList.get(j).get("tag_id").toString()))
								{
									mappingDevice = true;
									break;
								}
							}
							
							if ( !mappingDevice )
							{
								logger.error("[MagicInfo_PostBootstrap][" + deviceId + "] " + "TAG MO Invalid [Tag Not Mapping in Device]. tagId=" + tagId);
								sendTagMo = true;
								break;
							}
						}
					} catch (Exception e1)
					{
						logger.error("", e1);
						sendTagMo = true;
					}
				} else
				if( !isBackupPlayer )
				{
					logger.error("[MagicInfo_PostBootstrap][" + deviceId + "] " + "Tag MO Invalid [tag count Mismatch]. dbTagList=" + dbTagList.size()
							+ ", moTagList=" + moTagList.length);
					sendTagMo = true;
				} else
				{
					logger.error("[MagicInfo_PostBootstrap][" + deviceId + "] " + "Tag MO Invalid . dbTagList=" + dbTagList.size()
						+ ", moTagList=" + moTagList.length);
					sendTagMo = true;
				}
				
				if (sendTagMo == true)
				{
					if( systemSetup == null )
					{
						systemSetup = new DeviceSystemSetupConf();
					}
					// The list sent is rebuilt from the server's tag mapping for this device, so
					// the server's tags replace the device's.
					systemSetup.setTag_id_list(DeviceUtils.getTagIdStringList(ctxt.getDevice().getDevice_id()));
				}
				
				// These datalink values are only copied onto the saved record when the device
				// reports them; unlike the settings above, nothing is pushed back.
				if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.FILEDATA_DEL_SIZE") != null
							&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.FILEDATA_DEL_SIZE").equals("")==false )
				{
					Long filedata_del_size = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.FILEDATA_DEL_SIZE");
					device.setFiledata_del_size(filedata_del_size);
								
				}
				
				if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.CONTENT_READY_INTERVAL") != null
							&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.CONTENT_READY_INTERVAL").equals("")==false )
				{
					Long content_ready_interval = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.CONTENT_READY_INTERVAL");
					device.setContent_ready_interval(content_ready_interval);
								
				}
				
				if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.PLAYER_START_TIMEOUT") != null
							&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.PLAYER_START_TIMEOUT").equals("")==false )
				{
					Long player_start_timeout = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.PLAYER_START_TIMEOUT");
					device.setPlayer_start_timeout(player_start_timeout);
								
				}
				
				// One combined reservation, three seconds out, carries whichever of the datalink
				// server and tag id list were set above.
				if( systemSetup != null ) 
				{
					long waitingTime = 3000L;
					
					HashMap params = new HashMap();
		  			params.put("device_system_setup_conf", systemSetup);
		  			
		  			ReservationManager reservationManager = ReservationManagerImpl.getInstance();
		  			ScheduleReservation reservation = new ScheduleReservation();
		  			reservation.setDevice_id(device.getDevice_id());
		  			reservation.setDevice_model_name(ctxt.getDevice().getDevice_model_name());
		  			reservation.setService_id("SET_DEVICE_SYSTEM_SETUP_CONF");
		  			reservation.setService_params(params);
		  			reservation.setService_start_date(new Date(System.currentTimeMillis() + waitingTime));
		  				
		  			reservationManager.insert(reservation);
				}
				
				// Variable tags arrive as entries joined by ';', each expected as
				// name:type:condition; isNeedSetVarTags compares them with the server's list.
				String moVariableTagString = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.VAR_TAG");
				List<String> varTags = new ArrayList<String>();
				if (StringUtils.isNotEmpty(moVariableTagString))
				{
					String[] moTagTemp = moVariableTagString.split(";");
					
					for (int i = 0; i < moTagTemp.length; ++i)
					{
						varTags.add(moTagTemp[i]);
					}
				}
				
				List<DeviceTag> dbVariableTagList = deviceDao.getTagFromDeviceId(ctxt.getDevice().getDevice_id(), true);
				
				// On any difference, the server's full list of variable tag ids and condition ids
				// goes out in a separate reservation four seconds out. This reservation uses a
				// fresh configuration object, so it does not repeat the datalink or tag-id values
				// reserved above.
				if (isNeedSetVarTags(dbVariableTagList, varTags))
				{
					systemSetup = new DeviceSystemSetupConf();
					List<String> tagIds = new ArrayList<String>();
					List<String> conditionIds = new ArrayList<String>();
					
					for (int k = 0; k < dbVariableTagList.size(); ++k)
					{
						tagIds.add(dbVariableTagList.get(k).getTag_id().toString());
						conditionIds.add(dbVariableTagList.get(k).getTag_condition_id().toString());
					}
					
					systemSetup.setTag_id_list(tagIds);
					systemSetup.setTag_condition_list(conditionIds);
					
					long waitingTime = 4000L;
					
					HashMap params = new HashMap();
		  			params.put("device_system_setup_conf", systemSetup);
		  			
		  			ReservationManager reservationManager = ReservationManagerImpl.getInstance();
		  			ScheduleReservation reservation = new ScheduleReservation();
		  			reservation.setDevice_id(device.getDevice_id());
		  			reservation.setDevice_model_name(ctxt.getDevice().getDevice_model_name());
		  			reservation.setService_id("SET_DEVICE_SYSTEM_SETUP_CONF");
		  			reservation.setService_params(params);
		  			reservation.setService_start_date(new Date(System.currentTimeMillis() + waitingTime));
		  				
		  			reservationManager.insert(reservation);
				}
			}
			
			
			boolean autoIpSet = false;
			boolean autoComputerNameSet = false;
		 	// Defaults saved when the device does not report the extended settings: auto IP and
		 	// auto computer name off, the media player flag on, and no computer name or VNC
		 	// password.
		 	boolean useMpplayer = true;
		 	String computerName = null;
		 	String vncPassword = null;
		 	
		 	// For iPLAYER devices the computer name falls back to an empty string instead of null.
		 	if ("iPLAYER".equalsIgnoreCase(oldDevice.getDevice_type()))
		 	{
		 		computerName = "";
		 	}
		 	
		 	if (isVendingMachine == false && isLiteDevice == false)
		 	{
			 	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.FTP_PORT") != null &&
				 		rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.FTP_PORT").equals("")==false )
			 	{
			 		Long playerFtpPort = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.FTP_PORT");
			 		// The server's FTP port comes from download.server.ftp.port, or 21 when that
			 		// key is absent. A device reporting a different port gets the server's port
			 		// pushed in three seconds.
			 		Long serverFtpPort = Long.parseLong(CommonConfig.get("download.server.ftp.port") == null ? "21" : CommonConfig.get("download.server.ftp.port"));
			 		
			 		if( !serverFtpPort.equals(playerFtpPort) )
			    	{
			    		long waitingTime = 3000;
			    		
			    		HashMap params = new HashMap();
			    		DeviceSystemSetupConf systemSetup = new DeviceSystemSetupConf();
		  				
			    		systemSetup.setFtp_port(serverFtpPort);
			    		
			    		params.put("device_system_setup_conf", systemSetup);
		  				
		  				
		  				ReservationManager reservationManager = ReservationManagerImpl.getInstance();
		  				ScheduleReservation reservation = new ScheduleReservation();
		  				reservation.setDevice_id(device.getDevice_id());
		  				reservation.setDevice_model_name(ctxt.getDevice().getDevice_model_name());
		  				reservation.setService_id("SET_DEVICE_SYSTEM_SETUP_CONF");
		  				reservation.setService_params(params);
		  				reservation.setService_start_date(new Date(System.currentTimeMillis() + waitingTime));
		  				
		  				reservationManager.insert(reservation);
			    	}
			 	}
			 	
			 	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.AUTO_IP_SET") != null
			 			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.AUTO_IP_SET").equals("")==false ) {
			    	if("true".equalsIgnoreCase(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.AUTO_IP_SET"))) autoIpSet = true;
			    	else autoIpSet = false;
			    }
			 	
			 	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.AUTO_COMPUTERNAME_SET") != null
			 			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.AUTO_COMPUTERNAME_SET").equals("")==false ) {
			    	if("true".equalsIgnoreCase(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.AUTO_COMPUTERNAME_SET"))) autoComputerNameSet = true;
			    	else autoComputerNameSet = false;
			    }
			 	
			 	// FAIL and empty values are ignored for the computer name, VNC password and
			 	// media-player flag, keeping the defaults above.
			 	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.COMPUTERNAME") != null
			 			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.COMPUTERNAME").equals("")==false
			 			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.COMPUTERNAME").equals("FAIL")==false) 
			 	{
			 		computerName = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.COMPUTERNAME");
			 	}
			 	
			 	if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.VNC_PASSWORD") != null
			 			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.VNC_PASSWORD").equals("")==false
			 			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.VNC_PASSWORD").equals("FAIL")==false) 
			 	{
			 		vncPassword = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.VNC_PASSWORD");
			 	}
			 	
			 	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.USE_MPPLAYER") != null 
			 			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.USE_MPPLAYER").equals("")==false
			 			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.USE_MPPLAYER").equals("FAIL")==false) 
			 	{
			    	if("true".equalsIgnoreCase(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.USE_MPPLAYER"))) useMpplayer = true;	
			    	else useMpplayer = false;
			 	}
			 	
			 	// An empty reported rule version is saved as "-". When a rule is assigned to the
			 	// device and its version differs, ignoring case, the rule is redeployed. A device
			 	// reporting nothing therefore gets the rule unless its version is "-".
			 	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.RM_RULE_VERSION") != null ) {
			 		if("".equals(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.RM_RULE_VERSION"))) {
			 			device.setRm_rule_version("-");
			 		} else {
			 			device.setRm_rule_version(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.RM_RULE_VERSION"));
			 		}
			 		
			 		DeviceRMRuleInfo rmruleInfo = DeviceRMRuleInfoImpl.getInstance();
			 		DeviceRMRule rmrule = rmruleInfo.getRMRuleByDeviceId(deviceId);
			 		if (rmrule != null) {
			 			if (!device.getRm_rule_version().equalsIgnoreCase(rmrule.getVersion())) {
			 				rmruleInfo.deployToDevice(device,rmrule);
			 			}
			 		}	
			 	}
			 	
			 	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROTOCOL_PRIORITY") != null 
			 			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROTOCOL_PRIORITY").equals("")==false ) 
			 	{
			 		device.setProtocol_priority(rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.PROTOCOL_PRIORITY"));
			 	}
			 	
			 	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.RM_DATA_SETTING") != null 
			 			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.RM_DATA_SETTING").equals("")==false ) 
			 	{
			 		device.setRm_data_setting(rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.RM_DATA_SETTING"));
			 	}
			 	
			 	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SMART_DOWNLOAD") != null 
			 			&& rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SMART_DOWNLOAD").equals("")==false ) 
			 	{
			 		device.setSmart_download(rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.SMART_DOWNLOAD"));
			 	}
			 	
			 	// The update domain is copied even when empty, so an empty report clears it.
			 	if( rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.THIRD_APPLICATION_UPDATE_DOMAIN") != null )
			 	{
			 		device.setThird_application_update_domain(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.THIRD_APPLICATION_UPDATE_DOMAIN"));	
			 	}
			 	
			 	// Only for approved devices: when auto IP or auto computer name is on and the
			 	// device's value differs from the stored non-empty one, the stored value is pushed
			 	// back to the device.
			 	if((autoIpSet || autoComputerNameSet) && oldDevice != null && oldDevice.getIs_approved() == true )
			 	{
			 		boolean sendSetIp = false;
			 		boolean sendSetComputerName = false;
			 		
			 		if(autoIpSet) {
			 			if(oldDevice.getIp_address() != null && !oldDevice.getIp_address().equals("") && !oldDevice.getIp_address().equals(device.getIp_address())) {
			 				
			 				// No network push is made when both the old and the reported settings
			 				// are DHCP, because the address is expected to change in that case.
			 				if("DHCP".equals(device.getIp_setting_type()) && "DHCP".equals(oldDevice.getIp_setting_type())) sendSetIp = false;
			 				else sendSetIp = true;
			 				
			 				logger.info("IP address is different between old and current " + device.getDevice_id());
			 			}
			 		}
			 		
			 		if(autoComputerNameSet) {
			 			if(oldDevice.getComputer_name() != null && !oldDevice.getComputer_name().equals("") && !oldDevice.getComputer_name().equals(computerName)) {
			 				sendSetComputerName = true;
			 			}
			 		}
			 		
			 		if(sendSetIp) {
			 			// The network push is scheduled six seconds out and the computer-name push
			 			// nine seconds out, after the three- and four-second configuration
			 			// reservations above.
			 			long waitingTime = 6000;
			 			
			 			HashMap params = new HashMap();
		  				DeviceNetworkConf network = new DeviceNetworkConf();
	
		  				network.setIp_address(oldDevice.getIp_address());
		  				network.setIp_setting_type(oldDevice.getIp_setting_type());
		  				network.setSubnet_mask(oldDevice.getSubnet_mask());
		  				network.setGateway(oldDevice.getGateway());
		  				network.setDns_server_main(oldDevice.getDns_server_main());
		  				network.setDns_server_sub(oldDevice.getDns_server_sub());
	
		  				params.put("device_network_conf", network);
	
		  				ReservationManager reservationManager = ReservationManagerImpl.getInstance();
		  				ScheduleReservation reservation = new ScheduleReservation();
		  				reservation.setDevice_id(device.getDevice_id());
		  				reservation.setDevice_model_name(ctxt.getDevice().getDevice_model_name());
		  				reservation.setService_id("SET_DEVICE_NETWORK_CONF");
		  				reservation.setService_params(params);
		  				reservation.setService_start_date(new Date(System.currentTimeMillis() + waitingTime));
	
		  				reservationManager.insert(reservation);
	
		  				// The record saved below gets an empty IP address in place of the reported
		  				// one, because the stored address was just pushed back to the device.
		  				device.setIp_address("");
			 		}
			 		
			 		if(sendSetComputerName) {
			 			long waitingTime = 9000;
			 			
			 			HashMap params = new HashMap();
			    		DeviceSystemSetupConf systemSetup = new DeviceSystemSetupConf();
		  				
			    		systemSetup.setComputer_name(oldDevice.getComputer_name());
			    		
			    		params.put("device_system_setup_conf", systemSetup);
		  				
		  				ReservationManager reservationManager = ReservationManagerImpl.getInstance();
		  				ScheduleReservation reservation = new ScheduleReservation();
		  				reservation.setDevice_id(device.getDevice_id());
		  				reservation.setDevice_model_name(ctxt.getDevice().getDevice_model_name());
		  				reservation.setService_id("SET_DEVICE_SYSTEM_SETUP_CONF");
		  				reservation.setService_params(params);
		  				reservation.setService_start_date(new Date(System.currentTimeMillis() + waitingTime));
		  				
		  				reservationManager.insert(reservation);
		  				
		  				// Likewise, an empty computer name is saved because the stored one is
		  				// being pushed back to the device.
		  				computerName = "";
			 		}
			 	}
		 	}
		 	device.setAuto_ip_set(autoIpSet);
		 	device.setAuto_computer_name_set(autoComputerNameSet);
		 	device.setUse_mpplayer(useMpplayer);
		 	device.setComputer_name(computerName);
		 	device.setVnc_password(vncPassword);
		 	
		 	// The single save of every value gathered above; it has to follow all the device.set
		 	// calls, including the rule version, the cleared IP address and the computer name.
		 	deviceDao.setDevicePostBootstrap(device);
		 	
			// Records the connection with the boot reason and boot time; its failures are logged
			// inside and never reach this method.
			addBootingTimeAndReason(rs, deviceId);
			
			
		 	// The counter is read, then incremented, by this log call, so the value shown is the
		 	// count before this reply.
		 	logger.error("[MagicInfo_PostBootstrap][" + deviceId + "] recv Post/send sysInfo. sendSysInfo=" + sendSysInfoCnt++);
			DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
			confMgr.reqGetSystemInfoFromDevice(ctxt.getDevice().getDevice_id(), "");
			
			MonitoringManager mgr = MonitoringManagerImpl.getInstance();
			// Registers the reported monitoring interval, or the default of 10, for connection
			// tracking.
			mgr.setConnectionInfo(ctxt.getDevice().getDevice_id(), monitoring_interval);
			
			
			try{			
				DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
				DeviceInfo devicedao = DeviceInfoImpl.getInstance();
				
				// FLIP devices with type version 2.0 or higher parse the whole reply into one
				// control entity. A non-empty parsed PIN is replaced with the PIN validated above,
				// which can be null when that validation failed. Other devices parse the reply
				// twice with different flag sets and save each result. Failures here are logged
				// and do not stop the bootstrap.
				if(oldDevice.getDevice_type().equalsIgnoreCase("FLIP") && oldDevice.getDevice_type_version()>=2.0){
					DeviceControl control = confManager.parsingGettingResultSetToEntity(deviceId, rs);
					if(control != null && control.getSetup() != null && !StringUtils.isEmpty(control.getSetup().getPin_code())){
						control.getSetup().setPin_code(device.getPin_code());
					}	
					devicedao.setDeviceControl( control ); 			
					logger.info("[MagicInfo_PostBootstrap][" + deviceId + "]" + "[FLIP2.0] success to set Device Info.");
				}
				else{
					DeviceControl control = confManager.parsingGettingResultSetToEntity(deviceId, rs, false, false, false, true);
					devicedao.setDeviceControl( control ); 
					
					DeviceControl displayControl = confManager.parsingGettingResultSetToEntity(deviceId, rs, false, false, true, false); 
					devicedao.setDeviceControl( displayControl );  	
					logger.info("[MagicInfo_PostBootstrap][" + deviceId + "]" + "[DISPLAY MO] success to set Device Info.");
				}
			
			}catch(Exception e) { 
				logger.error("[MagicInfo_PostBootstrap][" + deviceId + "] Set Device Info Exception "+e.toString()); }
			
			// Reached only when everything above succeeded; if an exception escapes to the outer
			// catch, the check row stays in place.
			deviceQrtz.deleteDeviceQrtzCheckInfo(deviceId, "POST_BOOTSTRAP_SERVICE");
			logger.error("[MagicInfo_PostBootstrap][" + deviceId + "] Delete device info from qrtz check table");
			 
			
			try {
				// When NOC support is on and the device's group is a NOC group, the update call is
				// made with a one-element device list. The group id must parse as a long; any
				// failure is only logged.
				if(DeviceUtils.isSupportNOC()) {
					DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();
					String groupId = deviceDao.getDeviceGroupIdByDeviceId(deviceId);
					boolean nocGroup = nocDao.isNocSupportGroup(Long.valueOf(groupId));
					if(nocGroup) {
						DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
						List<String> deviceList = new ArrayList<>();
						deviceList.add(deviceId);
						nocService.thingworxUpdateGeneralAndSetup(deviceList);	
					}					
				}
			} catch (Exception e) {
				logger.error("[MagicInfo_PostBootstrap][thingworx] failed to call api for update postboot info :" + deviceId);
			}
			return appVer;
		}catch( Exception e ) 
		{
			// Every failure in the main body is logged with the device id and rethrown wrapped in
			// ServiceException, so the caller sees one exception type.
			logger.error("[MagicInfo_PostBootstrap][" + deviceId + "] " +e.getMessage(), e);
			logger.error("[MagicInfo_PostBootstrap][" + deviceId + "] Get Product : MO Exception !!!");
			throw new ServiceException(e);
		} 
	}

	/**
	 * Adds a connection-history entry stamped with the current time, the reported boot reason and
	 * the boot time. The boot time is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss and is null
	 * when missing or empty. Any exception is only logged.
	 */
	private void addBootingTimeAndReason(ResultSet rs, String deviceId)
	{
		try
		{
			String bootReason = rs.getString(".MO.DISPLAY_CONF.GENERAL.BOOT_REASON");
			String bootTimeStr = rs.getString(".MO.DISPLAY_CONF.GENERAL.BOOT_TIME");
			
			Date bootTime = null;
			if (bootTimeStr != null && bootTimeStr.equals("") == false)
			{
				bootTime = DateUtils.string2Date(bootTimeStr, "yyyy-MM-dd'T'HH:mm:ss");
			}
			
			DeviceConnHistoryInfo deviceConnHistoryInfo = DeviceConnHistoryInfoImpl.getInstance();
			
			Timestamp bootTimeTimestamp = null;
			if (bootTime == null)
			{
				bootTimeTimestamp = null;
			} else
			{
				bootTimeTimestamp = new Timestamp(bootTime.getTime());
			}
			
			deviceConnHistoryInfo.addConnectedTime(deviceId, new Timestamp(System.currentTimeMillis()), bootReason, bootTimeTimestamp);
			
		} catch (Exception e)
		{
			logger.error(e);
		}
	}
	
	
	/**
	 * Builds the GET request for this activity's reply. FLIP devices with type version 2.0 or
	 * above request the whole device and display configuration. All others request the general,
	 * network and system-setup subtrees plus the current schedule, which response() checks for
	 * network standby.
	 */
	@Override
	protected RMQL setRMQL(Device device, Long service_seq, HashMap params) throws Exception {
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "GET", service_seq);
		
		if(device.getDevice_type().equals("FLIP") && (device.getDevice_type_version()>=2.0)){
			rmql.addMO(".MO.DEVICE_CONF", "");
			rmql.addMO(".MO.DISPLAY_CONF", "");
		}
		else
		{
			rmql.addMO(".MO.DEVICE_CONF.GENERAL", "");
			rmql.addMO(".MO.DEVICE_CONF.NETWORK", "");
			rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP", "");
			
			rmql.addMO(".MO.MONITORING_INFO.CURRENT_SCHEDULE", "");
			
			// Model code 8000 requests the vending-machine subtrees and no display configuration.
			// LPLAYER devices and model codes 9998 and 9999 get only the four base subtrees, so
			// the boot reason and time read later are null for them.
			if (device.getDevice_model_code().equals("8000")) {
				rmql.addMO(".MO.VM_INFO.STOCK_STATUS", "");
				rmql.addMO(".MO.VM_INFO.MACHINE_STATUS", "");
				rmql.addMO(".MO.VM_INFO.PLAN_O_GRAM", "");
				rmql.addMO(".MO.VM_INFO.DISPLAY_O_GRAM", "");
				rmql.addMO(".MO.VM_INFO.VERSION", "");									
			}		
			else if(!device.getDevice_type().equalsIgnoreCase("LPLAYER") && 
				!device.getDevice_model_code().equals(String.valueOf(9998)) &&
				!device.getDevice_model_code().equals(String.valueOf(9999))
			) {
				DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
			 	Device oldDevice = deviceDao.getDevice(device.getDevice_id());
			 	// The extended setup subtree is requested unless the stored type is SPLAYER or
			 	// SIGNAGE; response() reads the FTP port, auto IP, computer name and VNC values
			 	// from it.
			 	if( !oldDevice.getDevice_type().equals("SPLAYER") && !oldDevice.getDevice_type().equals("SIGNAGE")  && !device.getDevice_type().equals("LPLAYER")){
    				try {
    					boolean isSupport = true;
                    	if (isSupport) {
                    		rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT", "");
                    	}
                    } catch (Exception e) {
                    	rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT", "");
                    }
			
			 	}
				
				// The datalink subtree is skipped only for stored SPLAYER devices whose type
				// version equals the 1.0 constant; every other device requests it.
				if (!oldDevice.getDevice_type_version().equals(CommonDataConstants.TYPE_VERSION_1_0)
			 		|| !oldDevice.getDevice_type().equals("SPLAYER"))
				{
					try {
						boolean isSupport = false;
						if (device.getDevice_type().equals("iPLAYER"))
						{
							isSupport = true;
						} else
						{
							isSupport = true;
						}
						
                    	if (isSupport) {
                    		rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK", "");
                    	}
                    } catch (Exception e) {
                    	rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK", "");
                    }
				}
				rmql.addMO(".MO.DISPLAY_CONF", "");
			}
		}
			
		return rmql;
	}
	
	
	/**
	 * No preprocessing is needed before the request is sent.
	 */
	@Override
	protected void doPreprocess(HashMap params){ }
	
	
	/**
	 * Turns a host;address;21 list, joined by '@' and followed by "!flag", into an address;21 list
	 * by looking up each host's edge server. Input that is empty or starts with '!' returns "".
	 * Input without any '!' throws on the split and also returns "", because the result was reset
	 * first. A host that is not found adds nothing but keeps its '@' separator, so
	 * "a;p;21@b;q;21!true" with only a found (at address r) gives "r;21@!true".
	 */
	public String getEdgeServerMOStringFromInfo(String DownloadServerString) {
		String edgeMOString = "";
		if (DownloadServerString.isEmpty() || DownloadServerString.indexOf('!') == 0) {
			return ("");
		}
		try {
			V2EdgeService v2EdgeService = (V2EdgeServiceImpl) BeanUtils.getBean("V2EdgeServiceImpl");
			edgeMOString = "";
			String edgeServerOnly = DownloadServerString.split("!")[1];
			// Removes every occurrence of "!flag" so that only the server list is left for
			// splitting on '@'.
			DownloadServerString = DownloadServerString.replace("!" + edgeServerOnly, "");
			String[] edgeServerList = DownloadServerString.split("@");
			for (int i = 0; i < edgeServerList.length; i++) {
				EdgeServer edgeServer = null;
				String edgeServerString = edgeServerList[i];
				String[] edgeServerSpecifics = edgeServerString.split(";");
				String hostName = edgeServerSpecifics[0];
				try {
					edgeServer = v2EdgeService.selectEdgeServerByHostName(hostName);
				} catch (Exception e) {
					logger.error("", e);
				}
				if (edgeServer != null) {
					edgeMOString += edgeServer.getIpAddress() + ";21";
				}
				if (i!=edgeServerList.length-1) {
					edgeMOString += "@";
				}
			}
			edgeMOString += "!" + edgeServerOnly;
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		return (edgeMOString);
	}
	
	/**
	 * Builds the expected download-server string for the context device from its edge-server
	 * mappings. Entries are joined by '@': each is host;address;21, or just ";21" when the address
	 * is null. A null list gives "", and on an exception the string built so far is returned.
	 */
	public String getEdgeServerMOString() {
		StringBuilder rtn = new StringBuilder();
		DeviceSystemSetupConfManager systemSetupDao = DeviceSystemSetupConfManagerImpl.getInstance();
		
		try {
			List<EdgeServer> edgeServersList = systemSetupDao.getEdgeServerMappingList(ctxt.getDevice().getDevice_id());
				
			if(edgeServersList == null){
				return rtn.toString();
			}
				
			for(int i=0; i<edgeServersList.size(); i++) {
				if(i>0) rtn.append("@");
				rtn.append(edgeServersList.get(i).getIpAddress()==null?"":
							edgeServersList.get(i).getHostName()+";"+edgeServersList.get(i).getIpAddress()).append(";");
				rtn.append("21");
			}
		} catch(Exception e) {
			return rtn.toString();
		}
		
		return rtn.toString();
	}
	
	/**
	 * Returns true when the server's variable tags and the device's reported name:type:condition
	 * entries differ. Both null gives false, one null gives true, both empty gives false, and
	 * different sizes give true. Otherwise each reported entry must match some stored tag on name,
	 * numeric type and condition. A non-numeric type or other exception also gives true.
	 */
	private boolean isNeedSetVarTags(List<DeviceTag> varTagsDb, List<String> varTags)
	{
		boolean ret = false;
		
		if (varTagsDb == null && varTags == null)
		{
			ret = false;
			return ret;
		}
		
		if ((varTagsDb == null && varTags != null) || (varTagsDb != null && varTags == null))
		{
			ret = true;
			return ret;
		}
		
		if (varTagsDb.size() == 0 && varTags.size() == 0)
		{
			ret = false;
			return ret;
		}
		
		if (varTagsDb.size() != varTags.size())
		{
			ret =  true;
			return ret;
		} else
		{
			try
			{
				// The check is only one-directional: each reported tag must be found on the
				// server, so with equal sizes a device sending "A:1:x" twice still matches a
				// server list of A and B.
				for (String varTag : varTags)
				{
					String[] devTagInfo = varTag.split(":");
					
					// An entry with fewer than three ':' parts counts as a difference; with more
					// parts only the first three are compared, so "A:1:x:y" is compared on
					// condition x.
					if (devTagInfo.length < 3)
					{
						ret = true;
						return ret;
					}
					
					for (int k = 0; k < varTagsDb.size(); ++k)
					{
						DeviceTag dbTag = varTagsDb.get(k);
						
						if (dbTag.getTag_name().equals(devTagInfo[0]) && 
							dbTag.getTag_type().equals(Long.parseLong(devTagInfo[1])) && 
							dbTag.getTag_condition().equals(devTagInfo[2]))
						{
							break;
						} else
						{
							// Reaching the last stored tag without a match means this reported tag
							// has no counterpart on the server.
							if (k == varTagsDb.size()-1)
							{
								ret = true;
								break;
							}
						}
					}
					
					if (ret) break;
				}
			} catch (Exception e)
			{
				logger.error("", e);
				ret = true;
			}
		}
		
		return ret;
	}
}
