package com.samsung.magicinfo.framework.device.service.deviceConf;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;

import org.apache.logging.log4j.Logger;

/**
 * Builds a DeviceDisplayConf for one device from the service result set stored under the session,
 * service and device ids; the requested type decides which groups of settings are read.
 */
public class DeviceConfManagerImpl implements DeviceConfManager {
	private Logger logger = LoggingManagerV2.getLogger(DeviceConfManagerImpl.class);

	// Reads device display settings from a service result set according to the requested type
	// and fills a DeviceDisplayConf, then adds playing-content details from the monitoring manager.
	@Override
	public DeviceDisplayConf getDisplayResultSet(String deviceId, String sessionId, String serviceId, String type) {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		// A null result set skips all filling, so the method returns null rather than an empty
		// DeviceDisplayConf.
		ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);
		DeviceDisplayConf info = null;
		try {
			if (rs != null) {
				if (info == null) {
					info = new DeviceDisplayConf();
				}
				DeviceDisplayConfManager displayDao = DeviceDisplayConfManagerImpl.getInstance();
				DeviceDisplayConf tmp = displayDao.getDeviceDisplayConf(deviceId);
				// The MDC update time comes from the stored display conf, not the result set, so
				// it is kept even when the result set holds no display keys.
				if (tmp != null && tmp.getMdc_update_time() != null) info.setMdc_update_time(tmp.getMdc_update_time());
				// A null type throws here; the catch below logs it and returns the conf with only
				// the update time filled. toUpperCase uses the default locale, so the type names
				// are compared in that locale's upper case.
				if (type.toUpperCase().equals("MOBILE_MDC")) {
					// Every key is checked with getString before getLong, so an absent key leaves
					// the field untouched instead of failing or storing a default.
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.POWER") != null) info.setBasic_power(rs.getString(".MO.DISPLAY_CONF.BASIC.POWER"));
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.VOLUME") != null) info.setBasic_volume(rs.getLong(".MO.DISPLAY_CONF.BASIC.VOLUME"));
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.MUTE") != null) info.setBasic_mute(rs.getLong(".MO.DISPLAY_CONF.BASIC.MUTE"));
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.SOURCE") != null) info.setBasic_source(rs.getLong(".MO.DISPLAY_CONF.BASIC.SOURCE"));
					if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT") != null) info.setDimming_brightness_output(rs.getLong(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT"));
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS") != null) info.setBasic_panel_status(rs.getLong(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE") != null) info.setSpecialized_picture_mode(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE") != null) info.setPv_mode(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST") != null) info.setPv_contrast(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS") != null) info.setPv_brightness(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS") != null) info.setPv_sharpness(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR") != null) info.setPv_color(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT") != null) info.setPv_tint(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE") != null) info.setPv_colortone(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE") != null) info.setPv_color_temperature(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT") != null) info.setPpc_magic_bright(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST") != null) info.setPpc_contrast(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS") != null) info.setPpc_brightness(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE") != null) info.setPpc_colortone(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE") != null) info.setPpc_color_temperature(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED") != null) info.setPpc_red(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN") != null) info.setPpc_green(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE") != null) info.setPpc_blue(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE"));
				} else if (type.toUpperCase().equals("ADVANCED_MDC")) {
					// ADVANCED_MDC reads only the auto brightness setting; all other fields stay
					// as created.
					if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_BRIGHTNESS") != null) info.setAuto_brightness(rs.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_BRIGHTNESS"));
				} else if (type.toUpperCase().equals("ONLY_EXT_MDC")) {
					// only the extended settings below are read
				} else if (type.toUpperCase().equals("LIST")) {
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.VOLUME") != null) {
						if (rs.getString(".MO.DISPLAY_CONF.BASIC.POWER") != null) info.setBasic_power(rs.getString(".MO.DISPLAY_CONF.BASIC.POWER"));
						if (rs.getString(".MO.DISPLAY_CONF.BASIC.VOLUME") != null) info.setBasic_volume(rs.getLong(".MO.DISPLAY_CONF.BASIC.VOLUME"));
						if (rs.getString(".MO.DISPLAY_CONF.BASIC.MUTE") != null) info.setBasic_mute(rs.getLong(".MO.DISPLAY_CONF.BASIC.MUTE"));
						if (rs.getString(".MO.DISPLAY_CONF.BASIC.SOURCE") != null) info.setBasic_source(rs.getLong(".MO.DISPLAY_CONF.BASIC.SOURCE"));
						if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT") != null) info.setDimming_brightness_output(rs.getLong(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT"));
						if (rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS") != null) info.setBasic_panel_status(rs.getLong(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS"));
						if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS") != null) info.setPpc_brightness(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS"));
						// TIME.CURRENT_TIME wins when both keys exist; TIMER.CLOCK is read only as
						// a fallback.
						if (rs.getString(".MO.DISPLAY_CONF.TIME.CURRENT_TIME") != null) {
							info.setTime_current_time(rs.getString(".MO.DISPLAY_CONF.TIME.CURRENT_TIME"));
						} else if (rs.getString(".MO.DISPLAY_CONF.TIMER.CLOCK") != null) {
							info.setTime_current_time(rs.getString(".MO.DISPLAY_CONF.TIMER.CLOCK"));
						}
						if (rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME") != null) info.setTime_on_time(rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME"));
						if (rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME") != null) info.setTime_off_time(rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME"));
						if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK") != null) info.setMnt_safety_lock(rs.getLong(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK"));
						if (rs.getString(".MO.DISPLAY_CONF.MISC.REMOCON") != null) info.setMisc_remocon(rs.getLong(".MO.DISPLAY_CONF.MISC.REMOCON"));
						if (rs.getString(".MO.DISPLAY_CONF.MISC.PANEL_LOCK") != null) info.setMisc_panel_lock(rs.getLong(".MO.DISPLAY_CONF.MISC.PANEL_LOCK"));
						if (rs.getString(".MO.DISPLAY_CONF.MISC.OSD") != null) info.setMisc_osd(rs.getLong(".MO.DISPLAY_CONF.MISC.OSD"));
						if (rs.getString(".MO.DISPLAY_CONF.MISC.ALL_LOCK") != null) info.setMisc_all_lock(rs.getLong(".MO.DISPLAY_CONF.MISC.ALL_LOCK"));
						if (rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS") != null) info.setBasic_panel_status(rs.getLong(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS"));

						if (rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE") != null) info.setDiagnosis_alarm_temperature(rs.getLong(".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE"));
						if (rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.MONITOR_TEMPERATURE") != null) info.setDiagnosis_monitor_temperature(rs.getLong(".MO.DISPLAY_CONF.DIAGNOSIS.MONITOR_TEMPERATURE"));
						if (rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.PANEL_ON_TIME") != null) info.setDiagnosis_panel_on_time(rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.PANEL_ON_TIME"));
					}
				} else {
					// info was created above whenever this point is reached, so this check never
					// creates a second object.
					if (info == null) {
						info = new DeviceDisplayConf();
					}
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.POWER") != null) info.setBasic_power(rs.getString(".MO.DISPLAY_CONF.BASIC.POWER"));
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.VOLUME") != null) info.setBasic_volume(rs.getLong(".MO.DISPLAY_CONF.BASIC.VOLUME"));
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.MUTE") != null) info.setBasic_mute(rs.getLong(".MO.DISPLAY_CONF.BASIC.MUTE"));
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.SOURCE") != null) info.setBasic_source(rs.getLong(".MO.DISPLAY_CONF.BASIC.SOURCE"));
					if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT") != null) info.setDimming_brightness_output(rs.getLong(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT"));
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS") != null) info.setBasic_panel_status(rs.getLong(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS") != null) info.setPpc_brightness(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS"));
					if (rs.getString(".MO.DISPLAY_CONF.TIME.CURRENT_TIME") != null) {
						info.setTime_current_time(rs.getString(".MO.DISPLAY_CONF.TIME.CURRENT_TIME"));
					} else if (rs.getString(".MO.DISPLAY_CONF.TIMER.CLOCK") != null) {
						info.setTime_current_time(rs.getString(".MO.DISPLAY_CONF.TIMER.CLOCK"));
					}
					if (rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME") != null) info.setTime_on_time(rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME"));
					if (rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME") != null) info.setTime_off_time(rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME"));
					if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK") != null) info.setMnt_safety_lock(rs.getLong(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK"));
					if (rs.getString(".MO.DISPLAY_CONF.MISC.REMOCON") != null) info.setMisc_remocon(rs.getLong(".MO.DISPLAY_CONF.MISC.REMOCON"));
					if (rs.getString(".MO.DISPLAY_CONF.MISC.PANEL_LOCK") != null) info.setMisc_panel_lock(rs.getLong(".MO.DISPLAY_CONF.MISC.PANEL_LOCK"));
					if (rs.getString(".MO.DISPLAY_CONF.MISC.OSD") != null) info.setMisc_osd(rs.getLong(".MO.DISPLAY_CONF.MISC.OSD"));
					if (rs.getString(".MO.DISPLAY_CONF.MISC.ALL_LOCK") != null) info.setMisc_all_lock(rs.getLong(".MO.DISPLAY_CONF.MISC.ALL_LOCK"));
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS") != null) info.setBasic_panel_status(rs.getLong(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS"));

					if (rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE") != null) info.setDiagnosis_alarm_temperature(rs.getLong(".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE"));
					if (rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.MONITOR_TEMPERATURE") != null) info.setDiagnosis_monitor_temperature(rs.getLong(".MO.DISPLAY_CONF.DIAGNOSIS.MONITOR_TEMPERATURE"));
					if (rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.PANEL_ON_TIME") != null) info.setDiagnosis_panel_on_time(rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.PANEL_ON_TIME"));
				}

				// ALL_MDC gets this block on top of the default branch, and ONLY_EXT_MDC gets only
				// this block. Other types never reach the sound, signal balance, maintenance or
				// advanced fan and power fields.
				if (type.toUpperCase().equals("ALL_MDC") || type.toUpperCase().equals("ONLY_EXT_MDC")) {
					if (rs.getString(".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL") != null) info.setBasic_direct_channel(rs.getString(".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE") != null) info.setSpecialized_picture_mode(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE") != null) info.setPv_mode(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST") != null) info.setPv_contrast(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS") != null) info.setPv_brightness(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS") != null) info.setPv_sharpness(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR") != null) info.setPv_color(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT") != null) info.setPv_tint(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE") != null) info.setPv_colortone(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE") != null) info.setPv_color_temperature(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SIZE") != null) info.setPv_size(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.SIZE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.DIGITAL_NR") != null) info.setPv_digitalnr(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.DIGITAL_NR"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.FILM_MODE") != null) info.setPv_filmmode(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.FILM_MODE"));
					// This field is set with no presence check, so an absent key stores null and
					// overwrites any earlier value.
					info.setPv_video_picture_position_size(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.VIDEO_PICTURE_POSITION_SIZE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.HDMI_BLACK_LEVEL") != null) info.setPv_hdmi_black_level(rs.getLong(".MO.DISPLAY_CONF.PICTURE_VIDEO.HDMI_BLACK_LEVEL"));
					
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT") != null) info.setPpc_magic_bright(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST") != null) info.setPpc_contrast(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS") != null) info.setPpc_brightness(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE") != null) info.setPpc_colortone(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE") != null) info.setPpc_color_temperature(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED") != null) info.setPpc_red(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN") != null) info.setPpc_green(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE") != null) info.setPpc_blue(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE") != null) info.setPpc_size(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.GAMMA") != null) info.setPpc_gamma(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.GAMMA"));
					if (rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.HDMI_BLACK_LEVEL") != null) info.setPpc_hdmi_black_level(rs.getLong(".MO.DISPLAY_CONF.PICTURE_PC.HDMI_BLACK_LEVEL"));

					if (rs.getString(".MO.DISPLAY_CONF.SOUND.MODE") != null) info.setSound_mode(rs.getLong(".MO.DISPLAY_CONF.SOUND.MODE"));
					if (rs.getString(".MO.DISPLAY_CONF.SOUND.BASS") != null) info.setSound_bass(rs.getLong(".MO.DISPLAY_CONF.SOUND.BASS"));
					if (rs.getString(".MO.DISPLAY_CONF.SOUND.TREBLE") != null) info.setSound_treble(rs.getLong(".MO.DISPLAY_CONF.SOUND.TREBLE"));
					if (rs.getString(".MO.DISPLAY_CONF.SOUND.BALANCE") != null) info.setSound_balance(rs.getLong(".MO.DISPLAY_CONF.SOUND.BALANCE"));
					if (rs.getString(".MO.DISPLAY_CONF.SOUND.SRS") != null) info.setSound_srs(rs.getLong(".MO.DISPLAY_CONF.SOUND.SRS"));
					if (rs.getString(".MO.DISPLAY_CONF.SOUND.SOUND_EFFECT") != null) info.setSound_effect(rs.getLong(".MO.DISPLAY_CONF.SOUND.SOUND_EFFECT"));

					if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.STATE") != null) info.setSb_status(rs.getLong(".MO.DISPLAY_CONF.SIGNAL_BALANCE.STATE"));
					if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_GAIN") != null) info.setSb_rgain(rs.getLong(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_GAIN"));
					if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_GAIN") != null) info.setSb_ggain(rs.getLong(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_GAIN"));
					if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_GAIN") != null) info.setSb_bgain(rs.getLong(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_GAIN"));
					if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_OFFSET") != null) info.setSb_r_offset(rs.getLong(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_OFFSET"));
					if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_OFFSET") != null) info.setSb_g_offset(rs.getLong(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_OFFSET"));
					if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_OFFSET") != null) info.setSb_b_offset(rs.getLong(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_OFFSET"));
					if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_GAIN") != null) info.setSb_gain(rs.getLong(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_GAIN"));
					if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_SHARPNESS") != null) info.setSb_sharp(rs.getLong(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_SHARPNESS"));

					if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.AUTO") != null) info.setMnt_auto(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.AUTO"));
					if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.MANUAL") != null) info.setMnt_manual(rs.getLong(".MO.DISPLAY_CONF.MAINTENANCE.MANUAL"));
					if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER") != null) info.setMnt_safety_screen_timer(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER"));
					if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN") != null) info.setMnt_safety_screen_run(rs.getLong(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN"));
					if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT") != null) info.setMnt_pixel_shift(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT"));

					if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.OSD_DISPLAY_TYPE") != null) info.setAdvanced_osd_display_type(rs.getString(".MO.DISPLAY_CONF.ADVANCED.OSD_DISPLAY_TYPE"));
					if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_CONTROL") != null) info.setAdvanced_fan_control(rs.getLong(".MO.DISPLAY_CONF.ADVANCED.FAN_CONTROL"));
					if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_SPEED") != null) info.setAdvanced_fan_speed(rs.getLong(".MO.DISPLAY_CONF.ADVANCED.FAN_SPEED"));
					if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER") != null) info.setAdvanced_auto_power(rs.getLong(".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER"));
					if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.STAND_BY") != null) info.setAdvanced_stand_by(rs.getLong(".MO.DISPLAY_CONF.ADVANCED.STAND_BY"));
					// Network standby is read only when the stored conf has a device type and that
					// type is not iPLAYER, ignoring case. With no stored conf, the field is never
					// set.
					if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.NETWORK_STAND_BY") != null && tmp != null && tmp.getDevice_type() != null && !tmp.getDevice_type().equalsIgnoreCase("iPLAYER")) info.setNetwork_standby_mode(rs.getString(".MO.DISPLAY_CONF.ADVANCED.NETWORK_STAND_BY"));
				}
			}
		
			// Playing-content details are touched only when the conf carries a device model name.
			// Nothing in this method sets that name, so it depends on what the DeviceDisplayConf
			// holds.
			if (info != null && info.getDevice_model_name() != null) {
				MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
				CurrentPlayingEntity playingEntity = motMgr.getPlayingContent(deviceId);
				// With no recorded playing content, a fresh entity is used, so the values below go
				// onto an object that is not stored anywhere in this method.
				if (playingEntity == null) {
					playingEntity = new CurrentPlayingEntity();
				}
				// The source is held as a Long and narrowed with intValue; values outside the int
				// range wrap, for example 4294967297 becomes 1.
				if (info.getBasic_source() != null) playingEntity.setInputSource(info.getBasic_source().intValue());
				// An empty direct channel string is treated the same as an absent one and does not
				// replace the entity's channel.
				if (info.getBasic_direct_channel() != null && info.getBasic_direct_channel().length() > 0) playingEntity.setDirectChannel(info.getBasic_direct_channel());
				if (info.getBasic_panel_status() != null) playingEntity.setPanelStatus(info.getBasic_panel_status().intValue());
			}
			
		} catch (Exception e) {
			logger.error("",e);
		}
		return info;
	}
}
