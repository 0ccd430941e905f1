package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import java.sql.SQLException;

import org.apache.logging.log4j.Logger;

/**
 * Implements DeviceConfManager. The only method builds a display-settings snapshot from a device's
 * service result. Stored values are used where a setting succeeded, and fixed placeholders are
 * used where it did not.
 */
public class DeviceConfManagerImpl implements DeviceConfManager{
	private Logger logger = LoggingManagerV2.getLogger(DeviceConfManagerImpl.class);
	
	/**
	 * Reads a device's service result and copies each reported display setting
	 * into a new settings object, using a default value where the result
	 * reports a failure.
	 */
	@Override
	public DeviceDisplayConf getSettingResultByDisplayExt(String deviceId, String sessionId, String serviceId) {
		ServiceStatusManager smanager = ServiceStatusManagerImpl.getInstance();
		// The result is looked up by session, service and device together. A null here means
		// nothing is recorded for that combination, and the method then returns null without
		// touching the settings store.
		ResultSet result = smanager.getResultset(sessionId, serviceId, deviceId);
		
		DeviceDisplayConf settingInfo = null;
		DeviceDisplayConfManager manager = DeviceDisplayConfManagerImpl.getInstance();
		try {
			if (result != null) {
				// This reads the stored settings once for every key below. If this returns null
				// and any key reports SUCCESS, the getter call throws NullPointerException.
				// Neither catch clause handles that, so it propagates to the caller.
				DeviceDisplayConf deviceDisplayConf = manager.getDeviceDisplayConf(deviceId);
				// A fresh object is filled, not the stored one. Any key missing from the result
				// stays at the DeviceDisplayConf default. That is distinct from both the stored
				// value and the failure placeholder.
				settingInfo = new DeviceDisplayConf();
				// Every block follows the same three-way rule. A null entry means the key was not
				// part of this service, and the field is left untouched. "SUCCESS" copies the
				// stored value. Any other string writes a per-field placeholder. The comparison is
				// case-sensitive, so "success" counts as a failure.
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE").equals("SUCCESS")){
						settingInfo.setSpecialized_picture_mode(deviceDisplayConf.getSpecialized_picture_mode());
					} else {
						// The failure placeholder for this field is -1, unlike the 99 used for
						// most numeric fields.
						settingInfo.setSpecialized_picture_mode(-1L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE").equals("SUCCESS")){
						settingInfo.setPv_mode(deviceDisplayConf.getPv_mode());
					} else {
						// 99 is the placeholder for a failed numeric setting in most blocks below.
						// A consumer has to treat 99 as "not applied" rather than as a real level.
						settingInfo.setPv_mode(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST").equals("SUCCESS")){
						settingInfo.setPv_contrast(deviceDisplayConf.getPv_contrast());
					} else {
						settingInfo.setPv_contrast(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS").equals("SUCCESS")){
						settingInfo.setPv_brightness(deviceDisplayConf.getPv_brightness());
					} else {
						settingInfo.setPv_brightness(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS").equals("SUCCESS")){
						settingInfo.setPv_sharpness(deviceDisplayConf.getPv_sharpness());
					} else {
						settingInfo.setPv_sharpness(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR").equals("SUCCESS")){
						settingInfo.setPv_color(deviceDisplayConf.getPv_color());
					} else {
						settingInfo.setPv_color(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT").equals("SUCCESS")){
						settingInfo.setPv_tint(deviceDisplayConf.getPv_tint());
					} else {
						settingInfo.setPv_tint(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE").equals("SUCCESS")){
						settingInfo.setPv_colortone(deviceDisplayConf.getPv_colortone());
					} else {
						settingInfo.setPv_colortone(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE").equals("SUCCESS")){
						settingInfo.setPv_color_temperature(deviceDisplayConf.getPv_color_temperature());
					} else {
						settingInfo.setPv_color_temperature(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SIZE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SIZE").equals("SUCCESS")){
						settingInfo.setPv_size(deviceDisplayConf.getPv_size());
					} else {
						settingInfo.setPv_size(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.DIGITAL_NR") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.DIGITAL_NR").equals("SUCCESS")){
						settingInfo.setPv_digitalnr(deviceDisplayConf.getPv_digitalnr());
					} else {
						settingInfo.setPv_digitalnr(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.FILM_MODE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.FILM_MODE").equals("SUCCESS")){
						settingInfo.setPv_filmmode(deviceDisplayConf.getPv_filmmode());
					} else {
						settingInfo.setPv_filmmode(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.VIDEO_PICTURE_POSITION_SIZE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.VIDEO_PICTURE_POSITION_SIZE").equals("SUCCESS")){
						settingInfo.setPv_video_picture_position_size(deviceDisplayConf.getPv_video_picture_position_size());
					} else {
						// String-typed fields use an empty string as the failure placeholder
						// instead of 99.
						settingInfo.setPv_video_picture_position_size("");
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.HDMI_BLACK_LEVEL") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.HDMI_BLACK_LEVEL").equals("SUCCESS")){
						settingInfo.setPv_hdmi_black_level(deviceDisplayConf.getPv_hdmi_black_level());
					} else {
						settingInfo.setPv_hdmi_black_level(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT").equals("SUCCESS")){
						settingInfo.setPpc_magic_bright(deviceDisplayConf.getPpc_magic_bright());
					} else {
						settingInfo.setPpc_magic_bright(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST").equals("SUCCESS")){
						settingInfo.setPpc_contrast(deviceDisplayConf.getPpc_contrast());
					} else {
						settingInfo.setPpc_contrast(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS").equals("SUCCESS")){
						settingInfo.setPpc_brightness(deviceDisplayConf.getPpc_brightness());
					} else {
						settingInfo.setPpc_brightness(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE").equals("SUCCESS")){
						settingInfo.setPpc_colortone(deviceDisplayConf.getPpc_colortone());
					} else {
						settingInfo.setPpc_colortone(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE").equals("SUCCESS")){
						settingInfo.setPpc_color_temperature(deviceDisplayConf.getPpc_color_temperature());
					} else {
						settingInfo.setPpc_color_temperature(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED").equals("SUCCESS")){
						settingInfo.setPpc_red(deviceDisplayConf.getPpc_red());
					} else {
						settingInfo.setPpc_red(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN").equals("SUCCESS")){
						settingInfo.setPpc_green(deviceDisplayConf.getPpc_green());
					} else {
						settingInfo.setPpc_green(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE").equals("SUCCESS")){
						settingInfo.setPpc_blue(deviceDisplayConf.getPpc_blue());
					} else {
						settingInfo.setPpc_blue(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE").equals("SUCCESS")){
						settingInfo.setPpc_size(deviceDisplayConf.getPpc_size());
					} else {
						settingInfo.setPpc_size(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.GAMMA") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.GAMMA").equals("SUCCESS")){
						settingInfo.setPpc_gamma(deviceDisplayConf.getPpc_gamma());
					} else {
						settingInfo.setPpc_gamma(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.HDMI_BLACK_LEVEL") != null){
					if(result.getString(".MO.DISPLAY_CONF.PICTURE_PC.HDMI_BLACK_LEVEL").equals("SUCCESS")){
						settingInfo.setPpc_hdmi_black_level(deviceDisplayConf.getPpc_hdmi_black_level());
					} else {
						settingInfo.setPpc_hdmi_black_level(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SOUND.MODE") != null){
					if(result.getString(".MO.DISPLAY_CONF.SOUND.MODE").equals("SUCCESS")){
						settingInfo.setSound_mode(deviceDisplayConf.getSound_mode());
					} else {
						settingInfo.setSound_mode(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SOUND.BASS") != null){
					if(result.getString(".MO.DISPLAY_CONF.SOUND.BASS").equals("SUCCESS")){
						settingInfo.setSound_bass(deviceDisplayConf.getSound_bass());
					} else {
						settingInfo.setSound_bass(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SOUND.TREBLE") != null){
					if(result.getString(".MO.DISPLAY_CONF.SOUND.TREBLE").equals("SUCCESS")){
						settingInfo.setSound_treble(deviceDisplayConf.getSound_treble());
					} else {
						settingInfo.setSound_treble(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SOUND.BALANCE") != null){
					if(result.getString(".MO.DISPLAY_CONF.SOUND.BALANCE").equals("SUCCESS")){
						settingInfo.setSound_balance(deviceDisplayConf.getSound_balance());
					} else {
						settingInfo.setSound_balance(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SOUND.SRS") != null){
					if(result.getString(".MO.DISPLAY_CONF.SOUND.SRS").equals("SUCCESS")){
						settingInfo.setSound_srs(deviceDisplayConf.getSound_srs());
					} else {
						settingInfo.setSound_srs(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.STATE") != null){
					if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.STATE").equals("SUCCESS")){
						settingInfo.setSb_status(deviceDisplayConf.getSb_status());
					} else {
						settingInfo.setSb_status(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_GAIN") != null){
					if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_GAIN").equals("SUCCESS")){
						settingInfo.setSb_gain(deviceDisplayConf.getSb_gain());
					} else {
						settingInfo.setSb_gain(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_SHARPNESS") != null){
					if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_SHARPNESS").equals("SUCCESS")){
						settingInfo.setSb_sharp(deviceDisplayConf.getSb_sharp());
					} else {
						settingInfo.setSb_sharp(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_GAIN") != null){
					if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_GAIN").equals("SUCCESS")){
						settingInfo.setSb_rgain(deviceDisplayConf.getSb_rgain());
					} else {
						settingInfo.setSb_rgain(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_GAIN") != null){
					if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_GAIN").equals("SUCCESS")){
						settingInfo.setSb_ggain(deviceDisplayConf.getSb_ggain());
					} else {
						settingInfo.setSb_ggain(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_GAIN") != null){
					if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_GAIN").equals("SUCCESS")){
						settingInfo.setSb_bgain(deviceDisplayConf.getSb_bgain());
					} else {
						settingInfo.setSb_bgain(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_OFFSET") != null){
					if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_OFFSET").equals("SUCCESS")){
						settingInfo.setSb_r_offset(deviceDisplayConf.getSb_r_offset());
					} else {
						settingInfo.setSb_r_offset(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_OFFSET") != null){
					if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_OFFSET").equals("SUCCESS")){
						settingInfo.setSb_g_offset(deviceDisplayConf.getSb_g_offset());
					} else {
						settingInfo.setSb_g_offset(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_OFFSET") != null){
					if(result.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_OFFSET").equals("SUCCESS")){
						settingInfo.setSb_b_offset(deviceDisplayConf.getSb_b_offset());
					} else {
						settingInfo.setSb_b_offset(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.MAINTENANCE.AUTO") != null){
					if(result.getString(".MO.DISPLAY_CONF.MAINTENANCE.AUTO").equals("SUCCESS")){
						settingInfo.setMnt_auto(deviceDisplayConf.getMnt_auto());
						// Order matters here. A successful AUTO sets mnt_manual to 50, and the
						// MANUAL block below may then overwrite it with the stored value or with
						// 255. So 50 survives only when the result has no MANUAL entry at all.
						settingInfo.setMnt_manual(50L);
					} else {
						// A failed AUTO clears only mnt_auto and leaves mnt_manual for the MANUAL
						// block to decide.
						settingInfo.setMnt_auto("");
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.MAINTENANCE.MANUAL") != null){
					if(result.getString(".MO.DISPLAY_CONF.MAINTENANCE.MANUAL").equals("SUCCESS")){
						settingInfo.setMnt_manual(deviceDisplayConf.getMnt_manual());
					} else {
						// A failed MANUAL uses 255 as its placeholder, not 99. This also replaces
						// any 50 written by a successful AUTO above.
						settingInfo.setMnt_manual(255L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER") != null){
					if(result.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER").equals("SUCCESS")){
						settingInfo.setMnt_safety_screen_timer(deviceDisplayConf.getMnt_safety_screen_timer());
					} else {
						settingInfo.setMnt_safety_screen_timer("");
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN") != null){
					if(result.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN").equals("SUCCESS")){
						settingInfo.setMnt_safety_screen_run(deviceDisplayConf.getMnt_safety_screen_run());
					} else {
						settingInfo.setMnt_safety_screen_run(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT") != null){
					if(result.getString(".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT").equals("SUCCESS")){
						settingInfo.setMnt_pixel_shift(deviceDisplayConf.getMnt_pixel_shift());
					} else {
						settingInfo.setMnt_pixel_shift("");
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.ADVANCED.RJ45_SETTING_REFRESH") != null){
					if(result.getString(".MO.DISPLAY_CONF.ADVANCED.RJ45_SETTING_REFRESH").equals("SUCCESS")){
						settingInfo.setAdvanced_rj45_setting_refresh(deviceDisplayConf.getAdvanced_rj45_setting_refresh());
					} else {
						settingInfo.setAdvanced_rj45_setting_refresh(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.ADVANCED.OSD_DISPLAY_TYPE") != null){
					if(result.getString(".MO.DISPLAY_CONF.ADVANCED.OSD_DISPLAY_TYPE").equals("SUCCESS")){
						settingInfo.setAdvanced_osd_display_type(deviceDisplayConf.getAdvanced_osd_display_type());
					} else {
						settingInfo.setAdvanced_osd_display_type("");
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_CONTROL") != null){
					if(result.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_CONTROL").equals("SUCCESS")){
						settingInfo.setAdvanced_fan_control(deviceDisplayConf.getAdvanced_fan_control());
					} else {
						settingInfo.setAdvanced_fan_control(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_SPEED") != null){
					if(result.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_SPEED").equals("SUCCESS")){
						settingInfo.setAdvanced_fan_speed(deviceDisplayConf.getAdvanced_fan_speed());
						// A successful FAN_SPEED forces fan_control to 0. This overrides whatever
						// the FAN_CONTROL block above set, whether that was the stored value or
						// 99. The FAN_SPEED block must stay after FAN_CONTROL, or the override is
						// lost.
						settingInfo.setAdvanced_fan_control(0L);
					} else {
						settingInfo.setAdvanced_fan_speed(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.ADVANCED.RESET") != null){
					if(result.getString(".MO.DISPLAY_CONF.ADVANCED.RESET").equals("SUCCESS")){
						settingInfo.setAdvanced_reset(deviceDisplayConf.getAdvanced_reset());
					} else {
						settingInfo.setAdvanced_reset(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER") != null){
					if(result.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER").equals("SUCCESS")){
						settingInfo.setAdvanced_auto_power(deviceDisplayConf.getAdvanced_auto_power());
					} else {
						settingInfo.setAdvanced_auto_power(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.ADVANCED.USER_AUTO_COLOR") != null){
					if(result.getString(".MO.DISPLAY_CONF.ADVANCED.USER_AUTO_COLOR").equals("SUCCESS")){
						settingInfo.setAdvanced_user_auto_color(deviceDisplayConf.getAdvanced_user_auto_color());
					} else {
						settingInfo.setAdvanced_user_auto_color(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.ADVANCED.STAND_BY") != null){
					if(result.getString(".MO.DISPLAY_CONF.ADVANCED.STAND_BY").equals("SUCCESS")){
						settingInfo.setAdvanced_stand_by(deviceDisplayConf.getAdvanced_stand_by());
					} else {
						settingInfo.setAdvanced_stand_by(99L);
					}
				}
				if(result.getString(".MO.DISPLAY_CONF.ADVANCED.NETWORK_STAND_BY") != null){
					if(result.getString(".MO.DISPLAY_CONF.ADVANCED.NETWORK_STAND_BY").equals("SUCCESS")){
						settingInfo.setNetwork_standby_mode(deviceDisplayConf.getNetwork_standby_mode());
					} else {
						// A failed network standby writes "F" rather than an empty string. This is
						// the only string field whose placeholder is not empty.
						settingInfo.setNetwork_standby_mode("F");
					}
				}

			}
		} catch (SQLException e) {
			logger.error("", e);
		} catch (RMQLException e) {
			logger.error("", e);
		}
		// The return value is null when no result exists for this session, service and device, or
		// when the stored-settings lookup throws. In every other case it is an object. Fields the
		// device did not report are left unset.
		return settingInfo;
	}

}
