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
 * Builds a per-setting view of how a display configuration request ended for one device. Values
 * come from the stored configuration when the device reported SUCCESS, and placeholders are used
 * otherwise.
 */
public class DeviceConfManagerImpl implements DeviceConfManager {

	private Logger logger = LoggingManagerV2.getLogger(DeviceConfManagerImpl.class);

	// Reads the display settings result for a device session and copies each reported
	// setting into a new DeviceDisplayConf, using stored values where the result says SUCCESS.
	@Override
	public DeviceDisplayConf getSettingResultByDisplayAll(String deviceId, String sessionId, String serviceId) throws SQLException {

		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);
		// Stays null unless a result set was found, which lets callers tell "no result" apart from
		// "result with no reported keys".
		DeviceDisplayConf info = null;
		DeviceDisplayConfManager displayDao = DeviceDisplayConfManagerImpl.getInstance();
		
		try{
			// Each key below follows the same rule. A null status means the device did not report
			// that setting, and the field is left at its default. "SUCCESS" (exact, case-sensitive
			// match) copies the stored value. Any other status writes a fixed placeholder: "" for
			// string fields, 100 or 99 (or -1, or "F") for numeric and flag fields, depending on
			// the key.
			if (rs != null) {
				// 저장된 값
				DeviceDisplayConf display = displayDao.getDeviceDisplayConf(deviceId);
				
				// Created before any getString call, so if an RMQLException is thrown partway
				// through, the caller receives this partially filled object rather than null.
				info = new DeviceDisplayConf();
				
				// 기본 전원
				if(rs.getString(".MO.DISPLAY_CONF.BASIC.POWER") != null){
					// getString is called twice per key, once for the null test and once for the
					// comparison. Both calls must return the same value for the branch to be
					// consistent.
					if(rs.getString(".MO.DISPLAY_CONF.BASIC.POWER").equals("SUCCESS")){
						info.setBasic_power(display.getBasic_power());
					} else {
						info.setBasic_power("");
					}
				}
				
				// 기본 볼륨
				if(rs.getString(".MO.DISPLAY_CONF.BASIC.VOLUME") != null){
					if(rs.getString(".MO.DISPLAY_CONF.BASIC.VOLUME").equals("SUCCESS")){
						info.setBasic_volume(display.getBasic_volume());
					} else {
						// The basic settings here use 100 as their non-success placeholder, while
						// most of the picture, sound, signal balance and advanced keys further
						// down use 99.
						info.setBasic_volume(100L);
					}
				}
				
				// 기본 뮤트
				if(rs.getString(".MO.DISPLAY_CONF.BASIC.MUTE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.BASIC.MUTE").equals("SUCCESS")){
						info.setBasic_mute(display.getBasic_mute());
					} else {
						info.setBasic_mute(100L);
					}
				}
				
				// 기본 소스
				if(rs.getString(".MO.DISPLAY_CONF.BASIC.SOURCE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.BASIC.SOURCE").equals("SUCCESS")){
						info.setBasic_source(display.getBasic_source());
					} else {
						info.setBasic_source(100L);
					}
				}
				
				// 고급 디밍모드
				if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT") != null){
					// Unlike its neighbours, this key has no fallback. A status other than SUCCESS
					// leaves dimming brightness output at the DeviceDisplayConf default.
					if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT").equals("SUCCESS")){
						info.setDimming_brightness_output(display.getDimming_brightness_output());
					}
				}
				
				// 기본 전원 상태
				if(rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS") != null){
					if(rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS").equals("SUCCESS")){
						info.setBasic_panel_status(display.getBasic_panel_status());
					} else {
						info.setBasic_panel_status(100L);
					}
				}
				
				// PC 모드 밝기
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS").equals("SUCCESS")){
						info.setPpc_brightness(display.getPpc_brightness());
					} else {
						info.setPpc_brightness(100L);
					}
				}
				
				// 켜지는 시간 설정
				if(rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME") != null){
					if(rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME").equals("SUCCESS")){
						info.setTime_on_time(display.getTime_on_time());
					} else {
						info.setTime_on_time("");
					}
				}
				
				// 꺼지는 시간 설정
				if(rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME") != null){
					if(rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME").equals("SUCCESS")){
						info.setTime_off_time(display.getTime_off_time());
					} else {
						info.setTime_off_time("");
					}
				}
				
				// 안전 잠금
				if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK") != null){
					if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK").equals("SUCCESS")){
						info.setMnt_safety_lock(display.getMnt_safety_lock());
					} else {
						info.setMnt_safety_lock(100L);
					}
				}
				
				// 리모컨
				if(rs.getString(".MO.DISPLAY_CONF.MISC.REMOCON") != null){
					if(rs.getString(".MO.DISPLAY_CONF.MISC.REMOCON").equals("SUCCESS")){
						info.setMisc_remocon(display.getMisc_remocon());
					} else {
						info.setMisc_remocon(100L);
					}
				}
				
				// 패널 잠금
				if(rs.getString(".MO.DISPLAY_CONF.MISC.PANEL_LOCK") != null){
					if(rs.getString(".MO.DISPLAY_CONF.MISC.PANEL_LOCK").equals("SUCCESS")){
						info.setMisc_panel_lock(display.getMisc_panel_lock());
					} else {
						info.setMisc_panel_lock(100L);
					}
				}
				
				// OSD
				if(rs.getString(".MO.DISPLAY_CONF.MISC.OSD") != null){
					if(rs.getString(".MO.DISPLAY_CONF.MISC.OSD").equals("SUCCESS")){
						info.setMisc_osd(display.getMisc_osd());
					} else {
						info.setMisc_osd(100L);
					}
				}
				
				// 버튼 전체 잠금
				if(rs.getString(".MO.DISPLAY_CONF.MISC.ALL_LOCK") != null){
					if(rs.getString(".MO.DISPLAY_CONF.MISC.ALL_LOCK").equals("SUCCESS")){
						info.setMisc_all_lock(display.getMisc_all_lock());
					} else {
						info.setMisc_all_lock(100L);
					}
				}
				
				// 패널 온오프 체크
				if(rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS") != null){
					// PANEL_STATUS is evaluated again with the same outcome as the earlier block,
					// so the result for that key is unchanged by running it twice.
					if(rs.getString(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS").equals("SUCCESS")){
						info.setBasic_panel_status(display.getBasic_panel_status());
					} else {
						info.setBasic_panel_status(100L);
					}
				}
				
				// 온도 알람
				if(rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE").equals("SUCCESS")){
						info.setDiagnosis_alarm_temperature(display.getDiagnosis_alarm_temperature());
					} else {
						info.setDiagnosis_alarm_temperature(100L);
					}
				}
				
				// 모니터 온도
				if(rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.MONITOR_TEMPERATURE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.MONITOR_TEMPERATURE").equals("SUCCESS")){
						info.setDiagnosis_monitor_temperature(display.getDiagnosis_monitor_temperature());
					} else {
						info.setDiagnosis_monitor_temperature(100L);
					}
				}
				
				// Panel On Time
				if(rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.PANEL_ON_TIME") != null){
					if(rs.getString(".MO.DISPLAY_CONF.DIAGNOSIS.PANEL_ON_TIME").equals("SUCCESS")){
						info.setDiagnosis_panel_on_time(display.getDiagnosis_panel_on_time());
					} else {
						info.setDiagnosis_panel_on_time("");
					}
				}
				
				// Direct Channel
				if(rs.getString(".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL") != null){
					if(rs.getString(".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL").equals("SUCCESS")){
						info.setBasic_direct_channel(display.getBasic_direct_channel());
					} else {
						info.setBasic_direct_channel("");
					}
				}
				
				// 영상 모드
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE").equals("SUCCESS")){
						info.setSpecialized_picture_mode(display.getSpecialized_picture_mode());
					} else {
						// Specialized picture mode uses -1 rather than 99 or 100 as its
						// placeholder.
						info.setSpecialized_picture_mode(-1L);
					}
				}
				
				// PV MODE
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE").equals("SUCCESS")){
						info.setPv_mode(display.getPv_mode());
					} else {
						// From here on, the numeric picture video fields use 99 as the placeholder
						// for any status other than SUCCESS.
						info.setPv_mode(99L);
					}
				}
				
				// Contrast
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST").equals("SUCCESS")){
						info.setPv_contrast(display.getPv_contrast());
					} else {
						info.setPv_contrast(99L);
					}
				}
				
				// Brightness
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS").equals("SUCCESS")){
						info.setPv_brightness(display.getPv_brightness());
					} else {
						info.setPv_brightness(99L);
					}
				}
				
				// Sharpness
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS").equals("SUCCESS")){
						info.setPv_sharpness(display.getPv_sharpness());
					} else {
						info.setPv_sharpness(99L);
					}
				}
				
				// Color
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR").equals("SUCCESS")){
						info.setPv_color(display.getPv_color());
					} else {
						info.setPv_color(99L);
					}
				}
				
				// Tint
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT").equals("SUCCESS")){
						info.setPv_tint(display.getPv_tint());
					} else {
						info.setPv_tint(99L);
					}
				}
				
				// ColorTone
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE").equals("SUCCESS")){
						info.setPv_colortone(display.getPv_colortone());
					} else {
						info.setPv_colortone(99L);
					}
				}
				
				// ColorTemperature
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE").equals("SUCCESS")){
						info.setPv_color_temperature(display.getPv_color_temperature());
					} else {
						info.setPv_color_temperature(99L);
					}
				}
				
				// Size
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SIZE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.SIZE").equals("SUCCESS")){
						info.setPv_size(display.getPv_size());
					} else {
						info.setPv_size(99L);
					}
				}
				
				// Digital NR
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.DIGITAL_NR") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.DIGITAL_NR").equals("SUCCESS")){
						info.setPv_digitalnr(display.getPv_digitalnr());
					} else {
						info.setPv_digitalnr(99L);
					}
				}
				
				// Film Mode
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.FILM_MODE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.FILM_MODE").equals("SUCCESS")){
						info.setPv_filmmode(display.getPv_filmmode());
					} else {
						info.setPv_filmmode(99L);
					}
				}
				
				// Video Position and Size
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.VIDEO_PICTURE_POSITION_SIZE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.VIDEO_PICTURE_POSITION_SIZE").equals("SUCCESS")){
						info.setPv_video_picture_position_size(display.getPv_video_picture_position_size());
					} else {
						// Position and size is a string field, so a status other than SUCCESS
						// clears it to "" rather than a number.
						info.setPv_video_picture_position_size("");
					}
				}
				
				// HDMI BLACK LEVEL
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.HDMI_BLACK_LEVEL") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_VIDEO.HDMI_BLACK_LEVEL").equals("SUCCESS")){
						info.setPv_hdmi_black_level(display.getPv_hdmi_black_level());
					} else {
						info.setPv_hdmi_black_level(99L);
					}
				}
				
				// MagicBright
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT").equals("SUCCESS")){
						// Picture PC settings follow the same rule with 99 as the placeholder. The
						// only exception is the earlier brightness block, which is overwritten
						// below.
						info.setPpc_magic_bright(display.getPpc_magic_bright());
					} else {
						info.setPpc_magic_bright(99L);
					}
				}
				
				// RGB Contrast
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST").equals("SUCCESS")){
						info.setPpc_contrast(display.getPpc_contrast());
					} else {
						info.setPpc_contrast(99L);
					}
				}
				
				// RGB Brightness
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS") != null){
					// PICTURE_PC.RGB_BRIGHTNESS is read a second time here. Because this block
					// runs later, its values win: SUCCESS copies the stored brightness again, and
					// any other status leaves 99 instead of the 100 set earlier.
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS").equals("SUCCESS")){
						info.setPpc_brightness(display.getPpc_brightness());
					} else {
						info.setPpc_brightness(99L);
					}
				}
				
				// Color Tone
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE").equals("SUCCESS")){
						info.setPpc_colortone(display.getPpc_colortone());
					} else {
						info.setPpc_colortone(99L);
					}
				}
				
				// Color Temperature
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE").equals("SUCCESS")){
						info.setPpc_color_temperature(display.getPpc_color_temperature());
					} else {
						info.setPpc_color_temperature(99L);
					}
				}
				
				// Red
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED").equals("SUCCESS")){
						info.setPpc_red(display.getPpc_red());
					} else {
						info.setPpc_red(99L);
					}
				}
				
				// Green
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN").equals("SUCCESS")){
						info.setPpc_green(display.getPpc_green());
					} else {
						info.setPpc_green(99L);
					}
				}
				
				// Blue
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE").equals("SUCCESS")){
						info.setPpc_blue(display.getPpc_blue());
					} else {
						info.setPpc_blue(99L);
					}
				}
				
				// Size
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE").equals("SUCCESS")){
						info.setPpc_size(display.getPpc_size());
					} else {
						info.setPpc_size(99L);
					}
				}
				
				// Gamma
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.GAMMA") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.GAMMA").equals("SUCCESS")){
						info.setPpc_gamma(display.getPpc_gamma());
					} else {
						info.setPpc_gamma(99L);
					}
				}
				
				// HDMI BLACK LEVEL
				if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.HDMI_BLACK_LEVEL") != null){
					if(rs.getString(".MO.DISPLAY_CONF.PICTURE_PC.HDMI_BLACK_LEVEL").equals("SUCCESS")){
						info.setPpc_hdmi_black_level(display.getPpc_hdmi_black_level());
					} else {
						info.setPpc_hdmi_black_level(99L);
					}
				}
				
				// 사운드 모드
				if(rs.getString(".MO.DISPLAY_CONF.SOUND.MODE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SOUND.MODE").equals("SUCCESS")){
						// Sound settings use 99 as the placeholder for any status other than
						// SUCCESS.
						info.setSound_mode(display.getSound_mode());
					} else {
						info.setSound_mode(99L);
					}
				}
				
				// 베이스
				if(rs.getString(".MO.DISPLAY_CONF.SOUND.BASS") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SOUND.BASS").equals("SUCCESS")){
						info.setSound_bass(display.getSound_bass());
					} else {
						info.setSound_bass(99L);
					}
				}
				
				// 트레블
				if(rs.getString(".MO.DISPLAY_CONF.SOUND.TREBLE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SOUND.TREBLE").equals("SUCCESS")){
						info.setSound_treble(display.getSound_treble());
					} else {
						info.setSound_treble(99L);
					}
				}
				
				// 밸런스
				if(rs.getString(".MO.DISPLAY_CONF.SOUND.BALANCE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SOUND.BALANCE").equals("SUCCESS")){
						info.setSound_balance(display.getSound_balance());
					} else {
						info.setSound_balance(99L);
					}
				}
				
				// SRS
				if(rs.getString(".MO.DISPLAY_CONF.SOUND.SRS") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SOUND.SRS").equals("SUCCESS")){
						info.setSound_srs(display.getSound_srs());
					} else {
						info.setSound_srs(99L);
					}
				}
				
				// S/B 상태
				if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.STATE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.STATE").equals("SUCCESS")){
						// Signal balance state, gain, sharpness and the per-channel gain and
						// offset values all use 99 as the placeholder for any status other than
						// SUCCESS.
						info.setSb_status(display.getSb_status());
					} else {
						info.setSb_status(99L);
					}
				}
				
				// Gain
				if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_GAIN") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_GAIN").equals("SUCCESS")){
						info.setSb_gain(display.getSb_gain());
					} else {
						info.setSb_gain(99L);
					}
				}
				
				// Sharpness
				if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_SHARPNESS") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_SHARPNESS").equals("SUCCESS")){
						info.setSb_sharp(display.getSb_sharp());
					} else {
						info.setSb_sharp(99L);
					}
				}
				
				// R (Gain)
				if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_GAIN") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_GAIN").equals("SUCCESS")){
						info.setSb_rgain(display.getSb_rgain());
					} else {
						info.setSb_rgain(99L);
					}
				}
				
				// G (Gain)
				if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_GAIN") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_GAIN").equals("SUCCESS")){
						info.setSb_ggain(display.getSb_ggain());
					} else {
						info.setSb_ggain(99L);
					}
				}
				
				// B (Gain)
				if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_GAIN") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_GAIN").equals("SUCCESS")){
						info.setSb_bgain(display.getSb_bgain());
					} else {
						info.setSb_bgain(99L);
					}
				}
				
				// R (Offset)
				if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_OFFSET") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_OFFSET").equals("SUCCESS")){
						info.setSb_r_offset(display.getSb_r_offset());
					} else {
						info.setSb_r_offset(99L);
					}
				}
				
				// G (Offset)
				if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_OFFSET") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_OFFSET").equals("SUCCESS")){
						info.setSb_g_offset(display.getSb_g_offset());
					} else {
						info.setSb_g_offset(99L);
					}
				}
				
				// B (Offset)
				if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_OFFSET") != null){
					if(rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_OFFSET").equals("SUCCESS")){
						info.setSb_b_offset(display.getSb_b_offset());
					} else {
						info.setSb_b_offset(99L);
					}
				}
				
				// 자동 유지보수
				if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.AUTO") != null){
					if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.AUTO").equals("SUCCESS")){
						info.setMnt_auto(display.getMnt_auto());
					} else {
						// Auto maintenance is a string field and is cleared to "" on a status
						// other than SUCCESS, while the manual setting below falls back to 99.
						info.setMnt_auto("");
					}
				}
				
				// 수동 유지보수
				if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.MANUAL") != null){
					if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.MANUAL").equals("SUCCESS")){
						info.setMnt_manual(display.getMnt_manual());
					} else {
						info.setMnt_manual(99L);
					}
				}
				
				// Safety Screen 타이머
				if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER") != null){
					if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER").equals("SUCCESS")){
						info.setMnt_safety_screen_timer(display.getMnt_safety_screen_timer());
					} else {
						// The safety screen timer and pixel shift are string fields and are
						// cleared to "". The run setting between them uses 99.
						info.setMnt_safety_screen_timer("");
					}
				}
				
				// Safety Screen 실행 설정
				if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN") != null){
					if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN").equals("SUCCESS")){
						info.setMnt_safety_screen_run(display.getMnt_safety_screen_run());
					} else {
						info.setMnt_safety_screen_run(99L);
					}
				}
				
				// Pixel Shift
				if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT") != null){
					if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT").equals("SUCCESS")){
						info.setMnt_pixel_shift(display.getMnt_pixel_shift());
					} else {
						info.setMnt_pixel_shift("");
					}
				}
				
				// RJ45 Setting 화면 Update
				if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.RJ45_SETTING_REFRESH") != null){
					if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.RJ45_SETTING_REFRESH").equals("SUCCESS")){
						info.setAdvanced_rj45_setting_refresh(display.getAdvanced_rj45_setting_refresh());
					} else {
						info.setAdvanced_rj45_setting_refresh(99L);
					}
				}
				
				// 온스크린디스플레이 설정
				if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.OSD_DISPLAY_TYPE") != null){
					if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.OSD_DISPLAY_TYPE").equals("SUCCESS")){
						info.setAdvanced_osd_display_type(display.getAdvanced_osd_display_type());
					} else {
						// OSD display type is a string field, so its placeholder is "" rather than
						// 99.
						info.setAdvanced_osd_display_type("");
					}
				}
				
				// 팬 제어
				if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_CONTROL") != null){
					if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_CONTROL").equals("SUCCESS")){
						info.setAdvanced_fan_control(display.getAdvanced_fan_control());
					} else {
						info.setAdvanced_fan_control(99L);
					}
				}
				
				// 팬 속도
				if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_SPEED") != null){
					if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_SPEED").equals("SUCCESS")){
						// A successful fan speed result also forces fan control to 0, overriding
						// whatever the FAN_CONTROL block just above set for it. This block must
						// stay after that one, or the fan control value it leaves behind would
						// change.
						info.setAdvanced_fan_control(0L);
						info.setAdvanced_fan_speed(display.getAdvanced_fan_speed());
					} else {
						info.setAdvanced_fan_speed(99L);
					}
				}
				
				// 리셋
				if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.RESET") != null){
					if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.RESET").equals("SUCCESS")){
						info.setAdvanced_reset(display.getAdvanced_reset());
					} else {
						info.setAdvanced_reset(99L);
					}
				}
				// 자동 전원
				if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER") != null){
					if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER").equals("SUCCESS")){
						info.setAdvanced_auto_power(display.getAdvanced_auto_power());
					} else {
						info.setAdvanced_auto_power(99L);
					}
				}
				// User 자동색상
				if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.USER_AUTO_COLOR") != null){
					if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.USER_AUTO_COLOR").equals("SUCCESS")){
						info.setAdvanced_user_auto_color(display.getAdvanced_user_auto_color());
					} else {
						info.setAdvanced_user_auto_color(99L);
					}
				}
				// 대기 상태
				if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.STAND_BY") != null){
					if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.STAND_BY").equals("SUCCESS")){
						info.setAdvanced_stand_by(display.getAdvanced_stand_by());
					} else {
						info.setAdvanced_stand_by(99L);
					}
				}
				
				// 네트워크 대기 상태
				if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.NETWORK_STAND_BY") != null){
					if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.NETWORK_STAND_BY").equals("SUCCESS")){
						info.setNetwork_standby_mode(display.getNetwork_standby_mode());
					} else {
						// Network standby mode is the only field whose placeholder is "F".
						info.setNetwork_standby_mode("F");
					}
				}
			}
		}catch(RMQLException e){
			// The exception is logged with an empty message and not rethrown. Whatever was set on
			// info before the failure is still returned.
			logger.error("", e);
		}
		
		// The result is null when no result set existed. Otherwise it holds only the keys that
		// were processed before any RMQLException.
		return info;
	}

}
