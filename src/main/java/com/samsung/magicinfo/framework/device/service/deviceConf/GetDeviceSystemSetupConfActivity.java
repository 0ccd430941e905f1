/*
 * Reads the system-setup settings a device reports back and stores them as one
 * DeviceSystemSetupConf record for that device. setRMQL builds a single GET for the whole
 * .MO.DEVICE_CONF.SYSTEM_SETUP subtree, and response turns the reply into the record. Along the
 * way, response fills defaults for missing values, reworks the cabinet layout string and decodes
 * the encoded proxy-authorization and PIN values with the device id. It saves the record through
 * DeviceSystemSetupConfManagerImpl, then hands the raw result set to the service status manager
 * under the request's session id.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.sql.SQLException;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;

public class GetDeviceSystemSetupConfActivity extends ClientOpActivity {
	/**
	 * Set in response from whether the device type is "LPLAYER".
	 */
	boolean isLiteDevice = false;

	private Logger logger = LoggingManagerV2.getLogger(GetDeviceSystemSetupConfActivity.class);

	/**
	 * Left empty because the parameter map plays no part in building this GET request.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	protected void doPreprocess(HashMap paramMap) {

	}

	/**
	 * Reads every value by its MO path in the reply. RMQLException and SQLException are logged and
	 * swallowed, and every path that completes returns null. Callers therefore get the data
	 * through the stored record and the status manager, not through the return value.
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected Object response(ResultSet rs) throws ServiceException {

		try {

			String time_zone_index = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TIME_ZONE_INDEX");
			Boolean day_light_saving = rs.getBoolean(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING");
			String day_light_saving_manual = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING_MANUAL");

			Boolean auto_time_setting = rs.getBoolean(".MO.DEVICE_CONF.SYSTEM_SETUP.AUTO_TIME_SETTING");
			Boolean on_timer_setting = rs.getBoolean(".MO.DEVICE_CONF.SYSTEM_SETUP.ON_TIMER_SETTING");
			Boolean off_timer_setting = rs.getBoolean(".MO.DEVICE_CONF.SYSTEM_SETUP.OFF_TIMER_SETTING");

			String magicinfo_server_url = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MAGICINFO_SERVER_URL");

			String cabinet_group_layout_and_display_output = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CABINET_GROUP_LAYOUT");
			// Starts as the raw string so that, if processing below throws, the unprocessed value
			// from the device is still stored.
			String cabinet_group_layout = cabinet_group_layout_and_display_output;
			try
			{
			// Reworks the raw layout string using the device id. A failure here is only logged and
			// does not stop the rest of the record from being saved.
			cabinet_group_layout = DeviceUtils.processCabinetGroupLayoutString(ctxt.getDevice().getDevice_id(), cabinet_group_layout_and_display_output);
			}
			catch (Exception e) {
				logger.error("Failed to update cabinet_group_layout and/or display_output_mode. " + e );
			}
			Boolean is_reverse = rs.getBoolean(".MO.DEVICE_CONF.SYSTEM_SETUP.IS_REVERSE");

			String tunneling_server = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TUNNELING_SERVER");
			Long trigger_interval = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.TRIGGER_INTERVAL");
			// Defaults to "0" when the device sends no PAGE_SWITCH_TIME.
			String switch_time = "0";
			if (rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PAGE_SWITCH_TIME") != null) {
				switch_time = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PAGE_SWITCH_TIME");
			}
			Long monitoring_interval = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.MONITORING_INTERVAL");

			// Stays -1 when the device omits BANDWIDTH_LIMIT, so a stored -1 marks "not reported".
			Long bandwidth = -1L;
			if (rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.BANDWIDTH_LIMIT") != null) {
				// Long 상태체크.
				bandwidth = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.BANDWIDTH_LIMIT");
			}
						
			String ftp_connect_mode = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.FTP_CONNECT_MODE");
			String repository_path = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.REPOSITORY_PATH");

			Long screen_capture_interval = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_CAPTURE_INTERVAL");
			// Defaults to 60 when the value is missing, empty or negative. For example, "-5"
			// becomes 60 and "30" stays 30.
			Long child_monitoring_interval = 60L;

			if (rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CHILD_MONITORING_INTERVAL") != null
					&& !rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CHILD_MONITORING_INTERVAL").equals("")) {
				child_monitoring_interval = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.CHILD_MONITORING_INTERVAL");
				child_monitoring_interval = (child_monitoring_interval < 0) ? 60L : child_monitoring_interval;
			}

			String bg_color = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.BG_COLOR");
			String proxy_setting = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_SETTING");
			String proxy_setting_authorization = rs
					.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_SETTING_AUTHORIZATION");
			String proxy_exclude_list = null;
			if (rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_EXCLUDE_LIST") != null) {
				proxy_exclude_list = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_EXCLUDE_LIST");
			}
			// Falls back to 0 when CONNECTION_LIMIT_TIME is missing or empty.
			Long connection_limit_time = 0L;

			if (rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CONNECTION_LIMIT_TIME") != null
					&& !rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CONNECTION_LIMIT_TIME").equals("")) {
				connection_limit_time = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.CONNECTION_LIMIT_TIME");
			}

			String mnt_folder_path = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MNT_FOLDER_PATH");
			String system_restart_interval = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SYSTEM_RESTART_INTERVAL");

			String log_mnt = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.LOG_MNT");
			String proof_of_play_mnt = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROOF_OF_PLAY_MNT");
			String content_mnt = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CONTENT_MNT");

			// Unlike play_mode, which falls back to 0, a missing or empty rotation is stored as
			// null.
			Long screen_rotation = null;
			if (rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_ROTATION") != null
					&& !rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_ROTATION").equals("")) {
				screen_rotation = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_ROTATION");
			}
			Long play_mode = 0L;
			if (rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PLAY_MODE") != null
					&& !rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PLAY_MODE").equals("")) {
				play_mode = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.PLAY_MODE");
			}

			String time_zone_version = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TIME_ZONE_VERSION");
			String url_launcher = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.URL_LAUNCHER");

			String preConfigVersion = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PRE_CONFIG_VERSION");
			String rmRuleVersion = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.RM_RULE_VERSION");

			String pin_code = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PIN_CODE");

			Long download_protocol = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.PROTOCOL_PRIORITY");

			Long rm_data_setting = rs.getLong(".MO.DEVICE_CONF.SYSTEM_SETUP.RM_DATA_SETTING");

			String cabinet_group_setting = rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CABINET_GROUP_SETTING");

			DeviceSystemSetupConf info = new DeviceSystemSetupConf();
			// The device id comes from the activity context, not from the reply.
			info.setDevice_id(ctxt.getDevice().getDevice_id());
			info.setTime_zone_index(time_zone_index);
			info.setDay_light_saving(day_light_saving);

			// The manual daylight-saving value is kept only when the responding device is an S2 player.
			if (ctxt.getDevice().getDevice_type() != null && ctxt.getDevice().getDevice_type().equals("S2PLAYER")) {
				info.setDay_light_saving_manual(day_light_saving_manual);
			}

			info.setAuto_time_setting(auto_time_setting);
			info.setOn_timer_setting(on_timer_setting);
			info.setOff_timer_setting(off_timer_setting);
			info.setMagicinfo_server_url(magicinfo_server_url);
			info.setCabinet_group_layout(cabinet_group_layout);
			info.setIs_reverse(is_reverse);

			info.setTunneling_server(tunneling_server);
			info.setTrigger_interval(trigger_interval);
			info.setSwitch_time(switch_time);
			info.setMonitoring_interval(monitoring_interval);

			info.setFtp_connect_mode(ftp_connect_mode);
			info.setRepository_path(repository_path);
			info.setScreen_capture_interval(screen_capture_interval);
			info.setChild_monitoring_interval(child_monitoring_interval);
			info.setBg_color(bg_color);
			info.setProxy_setting(proxy_setting);
			info.setProxy_exclude_list(proxy_exclude_list);

			// Decoding is skipped for a null or empty value. If decoding fails, the field stays
			// unset and the rest of the record is still saved.
			if (!StringUtils.isEmpty(proxy_setting_authorization)) {
				try {
					info.setProxy_setting_authorization(
							DeviceUtils.decode(ctxt.getDevice().getDevice_id(), proxy_setting_authorization, false));
				} catch (Exception e) {
					logger.error("device proxy_setting_authorization decryption failed.", e);
				}
			}

			// Only a non-empty decoded PIN is stored. An empty result, or a decode failure, leaves
			// the PIN field unset.
			if (!StringUtils.isEmpty(pin_code)) {
				try {
					String decodedPinCode = DeviceUtils.decode(ctxt.getDevice().getDevice_id(), pin_code, false);
					if (!StringUtils.isEmpty(decodedPinCode))
					{
						info.setPin_code(decodedPinCode);
					}
				} catch (Exception e) {
					logger.error("device pin_code decryption failed.", e);
				}
			}

			info.setConnection_limit_time(connection_limit_time);
			info.setMnt_folder_path(mnt_folder_path);
			info.setSystem_restart_interval(system_restart_interval);
			info.setLog_mnt(log_mnt);
			info.setProof_of_play_mnt(proof_of_play_mnt);
			info.setContent_mnt(content_mnt);
			info.setScreen_rotation(screen_rotation);
			info.setPlay_mode(play_mode);
			// Every read stores 0 here; this value does not come from the device.
			info.setReset_password(0L);
			info.setBandwidth(bandwidth);
			info.setTime_zone_version(time_zone_version);
			info.setUrl_launcher(url_launcher);
			info.setPre_config_version(preConfigVersion);
			info.setRm_rule_version(rmRuleVersion);
			info.setProtocol_priority(download_protocol);
			info.setRm_data_setting(rm_data_setting);
			info.setCabinet_group_setting(cabinet_group_setting);
			isLiteDevice = (ctxt.getDevice().getDevice_type().equals("LPLAYER"));

			// The record is saved before the result set is published, so an exception from the
			// save skips the publication below.
			DeviceSystemSetupConfManager systemSetupDao = DeviceSystemSetupConfManagerImpl.getInstance();

			systemSetupDao.setDeviceSystemSetupConf(info);

			// f) UI 결과 전송
			ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
			// Keys the raw result set by the session_id from the service parameters, the service
			// id and the device id. That value must be present in the map, because toString is
			// called on it.
			statusManager.setResultset(ctxt.getServiceParamMap().get("session_id").toString(), ctxt.getServiceID(),
					ctxt.getDevice().getDevice_id(), rs);

		} catch (RMQLException e) {
			logger.error("", e);
		} catch (SQLException e) {
			logger.error("", e);
		}
		return null;
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected RMQL setRMQL(Device device, Long service_id, HashMap paramMap) throws Exception {
		// Sends one GET carrying the device and service id, with an empty value for the whole
		// SYSTEM_SETUP node. paramMap is not used.
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "GET", service_id);

		rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP", "");
		return rmql;
	}
}
