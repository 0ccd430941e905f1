/*
 * Holds lookup tables that translate between short setting names and dotted `.MO.` path strings,
 * grouped as general, setup, display, security and time. Each group is built lazily: the first
 * call to a `get...EntityMO` method fills the name-to-path map and, in the same step, derives the
 * path-to-name map through `swapKeyValue`. The `get...MOEntity` methods read only that derived map
 * and trigger the forward builder when it is still null. `getAllStatusMO` returns lists of path
 * prefixes chosen by a type keyword. All tables live in static fields shared by every caller.
 */
package com.samsung.magicinfo.framework.device.constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DeviceMOConstants {
	/**
	 * Name-to-path maps, one per group. Each stays null until its `get...EntityMO` method first
	 * runs, and is then reused for every later call.
	 */
	private static Map<String, String> ENTITY_MO_GENERAL = null;
	private static Map<String, String> ENTITY_MO_SETUP = null;
	private static Map<String, String> ENTITY_MO_DISPLAY = null;
	private static Map<String, String> ENTITY_MO_SECURITY = null;
	private static Map<String, String> ENTITY_MO_TIME = null;
	
	/**
	 * Path-to-name maps. Only the matching `get...EntityMO` method assigns each one, in the same
	 * block that fills the forward map, so neither is set without the other.
	 */
	private static Map<String, String> MO_ENTITY_GENERAL = null;
	private static Map<String, String> MO_ENTITY_SETUP = null;
	private static Map<String, String> MO_ENTITY_DISPLAY = null;
	private static Map<String, String> MO_ENTITY_SECURITY = null;
	private static Map<String, String> MO_ENTITY_TIME = null;
	

	/**
	 * Prefix lists for `getAllStatusMO`, each built on first request for its keyword and returned
	 * as that same list afterwards.
	 */
	private static ArrayList<String> MO_GET_ALL_GENERAL = null;
	private static ArrayList<String> MO_GET_ALL_DISPLAY = null;
	private static ArrayList<String> MO_GET_ALL_SECURITY = null;
	private static ArrayList<String> MO_GET_ALL_TIME = null;
	private static ArrayList<String> MO_GET_ALL_ALL = null;
	
	/**
	 * Maps a type keyword to the path prefixes that group covers. For example, "display" yields
	 * BASIC, MISC and ADVANCED under `.MO.DISPLAY_CONF`, in that insertion order. Each list is
	 * built once and the same list object is returned on every later call.
	 */
	public static ArrayList<String> getAllStatusMO(String type) {
		// A switch on a String calls `hashCode` on `type`, so a null argument throws
		// NullPointerException instead of reaching the final `return null`.
		switch (type) {
			case "general":
				if(MO_GET_ALL_GENERAL == null) {
					MO_GET_ALL_GENERAL = new ArrayList<>();
					MO_GET_ALL_GENERAL.add(".MO.DEVICE_CONF.GENERAL");
					MO_GET_ALL_GENERAL.add(".MO.DEVICE_CONF.SYSTEM_SETUP");
				}
				return MO_GET_ALL_GENERAL;
			case "display":
				if(MO_GET_ALL_DISPLAY == null) {
					MO_GET_ALL_DISPLAY = new ArrayList<>();
					MO_GET_ALL_DISPLAY.add(".MO.DISPLAY_CONF.BASIC");
					MO_GET_ALL_DISPLAY.add(".MO.DISPLAY_CONF.MISC");
					MO_GET_ALL_DISPLAY.add(".MO.DISPLAY_CONF.ADVANCED");
				}
				return MO_GET_ALL_DISPLAY;
			case "time":
				if(MO_GET_ALL_TIME == null) {
					MO_GET_ALL_TIME = new ArrayList<>();
					MO_GET_ALL_TIME.add(".MO.DISPLAY_CONF.TIMER");
				}
				return MO_GET_ALL_TIME;
			case "security":
				if(MO_GET_ALL_SECURITY == null) {
					MO_GET_ALL_SECURITY = new ArrayList<>();
					// The MISC prefix also appears in the "display" list, so a caller that merges
					// the "display" and "security" results gets MISC twice.
					MO_GET_ALL_SECURITY.add(".MO.DISPLAY_CONF.MISC");
					MO_GET_ALL_SECURITY.add(".MO.DISPLAY_CONF.SECURITY");
				}
				return MO_GET_ALL_SECURITY;
			case "all":
				if(MO_GET_ALL_ALL == null) {
					MO_GET_ALL_ALL = new ArrayList<>();
					// These two entries are the parent branches of every prefix in the other
					// cases, so "all" covers the same ground with two broad entries.
					MO_GET_ALL_ALL.add(".MO.DEVICE_CONF");
					MO_GET_ALL_ALL.add(".MO.DISPLAY_CONF");
				}
				return MO_GET_ALL_ALL;
		}
		// Any keyword other than the five cases returns null, and matching is case-sensitive:
		// "Display" or "setup" both end up here. Callers must check for null.
		return null;
		
	}
	

	/**
	 * Builds the single-entry general table on first use. For example, "device_name" maps to
	 * `.MO.DEVICE_CONF.GENERAL.DEVICE_NAME`.
	 */
	public static Map<String, String> getGeneralEntityMO() {
		if(ENTITY_MO_GENERAL == null) {
			ENTITY_MO_GENERAL = new HashMap<String,String>();
			ENTITY_MO_GENERAL.put("device_name", ".MO.DEVICE_CONF.GENERAL.DEVICE_NAME");
			// The reverse map is derived here rather than in its own getter, which is why
			// `getGeneralMOEntity` calls this method to populate it.
			MO_ENTITY_GENERAL = swapKeyValue(ENTITY_MO_GENERAL);

		}
		return ENTITY_MO_GENERAL;
	}

	/**
	 * Setup table covering `.MO.DEVICE_CONF` entries: mainly the SYSTEM_SETUP branch, plus the
	 * SYSTEM_SETUP_EXT, SYSTEM_SETUP_DATALINK and PROCESS branches further down.
	 */
	public static Map<String, String> getSetupEntityMO() {
		if(ENTITY_MO_SETUP == null) {
			ENTITY_MO_SETUP = new HashMap<String,String>();
			ENTITY_MO_SETUP.put("time_zone_index", ".MO.DEVICE_CONF.SYSTEM_SETUP.TIME_ZONE_INDEX");
			ENTITY_MO_SETUP.put("day_light_saving", ".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING");
			ENTITY_MO_SETUP.put("day_light_saving_manual", ".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING_MANUAL");
			ENTITY_MO_SETUP.put("auto_time_setting", ".MO.DEVICE_CONF.SYSTEM_SETUP.AUTO_TIME_SETTING");
			ENTITY_MO_SETUP.put("on_timer_setting", ".MO.DEVICE_CONF.SYSTEM_SETUP.ON_TIMER_SETTING");
			ENTITY_MO_SETUP.put("off_timer_setting", ".MO.DEVICE_CONF.SYSTEM_SETUP.OFF_TIMER_SETTING");
			ENTITY_MO_SETUP.put("magicinfo_server_url", ".MO.DEVICE_CONF.SYSTEM_SETUP.MAGICINFO_SERVER_URL");
			ENTITY_MO_SETUP.put("cabinet_group_layout", ".MO.DEVICE_CONF.SYSTEM_SETUP.CABINET_GROUP_LAYOUT");
			ENTITY_MO_SETUP.put("is_reverse", ".MO.DEVICE_CONF.SYSTEM_SETUP.IS_REVERSE");
			ENTITY_MO_SETUP.put("tunneling_server", ".MO.DEVICE_CONF.SYSTEM_SETUP.TUNNELING_SERVER");
			ENTITY_MO_SETUP.put("trigger_interval", ".MO.DEVICE_CONF.SYSTEM_SETUP.TRIGGER_INTERVAL");
			// Key and path leaf differ here ("bandwidth" versus BANDWIDTH_LIMIT), as with
			// "switch_time" and PAGE_SWITCH_TIME. Translation must go through these maps;
			// upper-casing a name will not give its path.
			ENTITY_MO_SETUP.put("bandwidth", ".MO.DEVICE_CONF.SYSTEM_SETUP.BANDWIDTH_LIMIT");
			ENTITY_MO_SETUP.put("switch_time", ".MO.DEVICE_CONF.SYSTEM_SETUP.PAGE_SWITCH_TIME");
			ENTITY_MO_SETUP.put("monitoring_interval", ".MO.DEVICE_CONF.SYSTEM_SETUP.MONITORING_INTERVAL");
			ENTITY_MO_SETUP.put("child_monitoring_interval", ".MO.DEVICE_CONF.SYSTEM_SETUP.CHILD_MONITORING_INTERVAL");
			ENTITY_MO_SETUP.put("ftp_connect_mode", ".MO.DEVICE_CONF.SYSTEM_SETUP.FTP_CONNECT_MODE");
			ENTITY_MO_SETUP.put("repository_path", ".MO.DEVICE_CONF.SYSTEM_SETUP.REPOSITORY_PATH");
			ENTITY_MO_SETUP.put("screen_capture_interval", ".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_CAPTURE_INTERVAL");
			ENTITY_MO_SETUP.put("bg_color", ".MO.DEVICE_CONF.SYSTEM_SETUP.BG_COLOR");
			ENTITY_MO_SETUP.put("proxy_setting", ".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_SETTING");
			ENTITY_MO_SETUP.put("proxy_exclude_list", ".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_EXCLUDE_LIST");
			ENTITY_MO_SETUP.put("connection_limit_time", ".MO.DEVICE_CONF.SYSTEM_SETUP.CONNECTION_LIMIT_TIME");
			ENTITY_MO_SETUP.put("mnt_folder_path", ".MO.DEVICE_CONF.SYSTEM_SETUP.MNT_FOLDER_PATH");
			ENTITY_MO_SETUP.put("system_restart_interval", ".MO.DEVICE_CONF.SYSTEM_SETUP.SYSTEM_RESTART_INTERVAL");
			ENTITY_MO_SETUP.put("log_mnt", ".MO.DEVICE_CONF.SYSTEM_SETUP.LOG_MNT");
			ENTITY_MO_SETUP.put("proof_of_play_mnt", ".MO.DEVICE_CONF.SYSTEM_SETUP.PROOF_OF_PLAY_MNT");
			ENTITY_MO_SETUP.put("content_mnt", ".MO.DEVICE_CONF.SYSTEM_SETUP.CONTENT_MNT");
			ENTITY_MO_SETUP.put("screen_rotation", ".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_ROTATION");
			ENTITY_MO_SETUP.put("play_mode", ".MO.DEVICE_CONF.SYSTEM_SETUP.PLAY_MODE");
			ENTITY_MO_SETUP.put("reset_password", ".MO.DEVICE_CONF.SYSTEM_SETUP.RESET_PASSWORD");
			
			// extend
			ENTITY_MO_SETUP.put("computer_name", ".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.COMPUTERNAME");
			// These keys share the SYSTEM_SETUP_EXT branch, a sibling of SYSTEM_SETUP. Some leaves
			// drop underscores, for example "auto_computer_name_set" maps to
			// AUTO_COMPUTERNAME_SET.
			ENTITY_MO_SETUP.put("vnc_password", ".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.VNC_PASSWORD");
			ENTITY_MO_SETUP.put("auto_ip_set", ".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.AUTO_IP_SET");
			ENTITY_MO_SETUP.put("auto_computer_name_set", ".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.AUTO_COMPUTERNAME_SET");
			
			ENTITY_MO_SETUP.put("use_mpplayer", ".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.USE_MPPLAYER");
			ENTITY_MO_SETUP.put("download_server", ".MO.DEVICE_CONF.SYSTEM_SETUP.DOWNLOAD_SERVER");
			ENTITY_MO_SETUP.put("player_resolution", ".MO.DEVICE_CONF.SYSTEM_SETUP.PLAYER_RESOLUTION");
			// "has_child" maps to HAS_SIGNAGE_CHILD. This is another case where the name cannot be
			// derived from the path.
			ENTITY_MO_SETUP.put("has_child", ".MO.DEVICE_CONF.SYSTEM_SETUP.HAS_SIGNAGE_CHILD");
			
			ENTITY_MO_SETUP.put("filedata_del_size", ".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.FILEDATA_DEL_SIZE");
			ENTITY_MO_SETUP.put("content_ready_interval", ".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.CONTENT_READY_INTERVAL");
			ENTITY_MO_SETUP.put("player_start_timeout", ".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.PLAYER_START_TIMEOUT");
			
			// This entry sits in the PROCESS branch, outside SYSTEM_SETUP, even though it belongs
			// to the setup table.
			ENTITY_MO_SETUP.put("last_sent_event", ".MO.DEVICE_CONF.PROCESS.EVENT");
			
			// The three progress entries sit one level deeper, under SYSTEM_SETUP.DOWN_PROGRESS,
			// so their paths have an extra segment.
			ENTITY_MO_SETUP.put("contents_progress_enable", ".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.ENABLE");
			ENTITY_MO_SETUP.put("contents_progress_unit", ".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.MEASURE_UNIT");
			ENTITY_MO_SETUP.put("contents_progress_interval", ".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.MEASURE_INTERVAL");
			ENTITY_MO_SETUP.put("contents_download_mode", ".MO.DEVICE_CONF.SYSTEM_SETUP.DOWNLOAD_MODE");
			ENTITY_MO_SETUP.put("url_launcher", ".MO.DEVICE_CONF.SYSTEM_SETUP.URL_LAUNCHER");
			ENTITY_MO_SETUP.put("pin_code", ".MO.DEVICE_CONF.SYSTEM_SETUP.PIN_CODE");
			// "download_protocol" maps to PROTOCOL_PRIORITY, so reverse lookups of that path
			// return "download_protocol".
			ENTITY_MO_SETUP.put("download_protocol", ".MO.DEVICE_CONF.SYSTEM_SETUP.PROTOCOL_PRIORITY");
			// Derived after the last put, so every setup key, including those in the extension and
			// datalink branches, can be resolved back from its path.
			MO_ENTITY_SETUP = swapKeyValue(ENTITY_MO_SETUP);
		}
		return ENTITY_MO_SETUP;
	}
	
	/**
	 * Display table, the largest group. Its entries span the BASIC, ADVANCED, PICTURE_VIDEO,
	 * PICTURE_PC, SOUND, SIGNAL_BALANCE, MAINTENANCE, MISC, TIME, DIAGNOSIS and WEB branches of
	 * `.MO.DISPLAY_CONF`.
	 */
	public static Map<String, String> getDisplayEntityMO() {
		if(ENTITY_MO_DISPLAY == null) {
			ENTITY_MO_DISPLAY = new HashMap<String,String>();
			ENTITY_MO_DISPLAY.put("basic_power", ".MO.DISPLAY_CONF.BASIC.POWER");
			ENTITY_MO_DISPLAY.put("basic_volume", ".MO.DISPLAY_CONF.BASIC.VOLUME");
			ENTITY_MO_DISPLAY.put("basic_mute", ".MO.DISPLAY_CONF.BASIC.MUTE");
			ENTITY_MO_DISPLAY.put("basic_source", ".MO.DISPLAY_CONF.BASIC.SOURCE");
			// Although grouped with the basic entries, this path lies in the ADVANCED branch; the
			// key prefix does not always name the branch.
			ENTITY_MO_DISPLAY.put("dimming_brightness_output", ".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT");// 画面亮度输出
			ENTITY_MO_DISPLAY.put("web_browser_url", ".MO.DISPLAY_CONF.BASIC.WEB_BROWSER_URL");// url地址
			ENTITY_MO_DISPLAY.put("custom_logo", ".MO.DISPLAY_CONF.BASIC.CUSTOM_LOGO");
			ENTITY_MO_DISPLAY.put("basic_panel_status", ".MO.DISPLAY_CONF.BASIC.PANEL_STATUS");

			// "ppc_brightness" is put again further down with the identical path. A HashMap keeps
			// one entry per key, so the table holds it once.
			ENTITY_MO_DISPLAY.put("ppc_brightness", ".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS");
			
			ENTITY_MO_DISPLAY.put("screen_mute", ".MO.DISPLAY_CONF.BASIC.SCREEN_MUTE");
			ENTITY_MO_DISPLAY.put("screen_freeze", ".MO.DISPLAY_CONF.BASIC.FREEZE");
			// The same two time entries also appear in the time table. The display and time
			// reverse maps each resolve ON_TIME and OFF_TIME to the same names on their own.
			ENTITY_MO_DISPLAY.put("time_on_time", ".MO.DISPLAY_CONF.TIME.ON_TIME");
			ENTITY_MO_DISPLAY.put("time_off_time", ".MO.DISPLAY_CONF.TIME.OFF_TIME");
			ENTITY_MO_DISPLAY.put("misc_osd", ".MO.DISPLAY_CONF.MISC.OSD");
			ENTITY_MO_DISPLAY.put("osd_menu_size", ".MO.DISPLAY_CONF.MISC.OSD_MENU_SIZE");
			ENTITY_MO_DISPLAY.put("diagnosis_alarm_temperature", ".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE");
			
			// display
			ENTITY_MO_DISPLAY.put("basic_direct_channel", ".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL");

			// 图片模式（专家模式）
			ENTITY_MO_DISPLAY.put("pv_mode", ".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE");
			ENTITY_MO_DISPLAY.put("pv_contrast", ".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST");
			ENTITY_MO_DISPLAY.put("pv_brightness", ".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS");
			ENTITY_MO_DISPLAY.put("specialized_picture_mode", ".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE");
			ENTITY_MO_DISPLAY.put("pv_sharpness", ".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS");
			ENTITY_MO_DISPLAY.put("pv_color", ".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR");
			ENTITY_MO_DISPLAY.put("pv_tint", ".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT");
			// 图片选项（专家模式）
			ENTITY_MO_DISPLAY.put("pv_colortone", ".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE");
			ENTITY_MO_DISPLAY.put("pv_color_temperature", ".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE");
			ENTITY_MO_DISPLAY.put("pv_size", ".MO.DISPLAY_CONF.PICTURE_VIDEO.SIZE");
			ENTITY_MO_DISPLAY.put("pv_digitalnr", ".MO.DISPLAY_CONF.PICTURE_VIDEO.DIGITAL_NR");
			ENTITY_MO_DISPLAY.put("pv_filmmode", ".MO.DISPLAY_CONF.PICTURE_VIDEO.FILM_MODE");
			ENTITY_MO_DISPLAY.put("pv_mpeg_noise_filter", ".MO.DISPLAY_CONF.PICTURE_VIDEO.MPEG_NOISE_FILTER");
			// 图片模式（专家模式）
			ENTITY_MO_DISPLAY.put("ppc_magic_bright", ".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT");
			ENTITY_MO_DISPLAY.put("ppc_contrast", ".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST");
			// Same key and path as the earlier put, so this replaces the entry with an equal value
			// and the map contents do not change.
			ENTITY_MO_DISPLAY.put("ppc_brightness", ".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS");
			// 图片选项（专家模式）
			ENTITY_MO_DISPLAY.put("ppc_colortone", ".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE");
			ENTITY_MO_DISPLAY.put("ppc_color_temperature", ".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE");
			ENTITY_MO_DISPLAY.put("ppc_red", ".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED");
			ENTITY_MO_DISPLAY.put("ppc_green", ".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN");
			ENTITY_MO_DISPLAY.put("ppc_blue", ".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE");
			ENTITY_MO_DISPLAY.put("ppc_size", ".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE");

			// sound
			ENTITY_MO_DISPLAY.put("sound_mode", ".MO.DISPLAY_CONF.SOUND.MODE");
			ENTITY_MO_DISPLAY.put("sound_bass", ".MO.DISPLAY_CONF.SOUND.BASS");
			ENTITY_MO_DISPLAY.put("sound_treble", ".MO.DISPLAY_CONF.SOUND.TREBLE");
			ENTITY_MO_DISPLAY.put("sound_balance", ".MO.DISPLAY_CONF.SOUND.BALANCE");
			ENTITY_MO_DISPLAY.put("sound_srs", ".MO.DISPLAY_CONF.SOUND.SRS");

			// signal balance
			ENTITY_MO_DISPLAY.put("sb_status", ".MO.DISPLAY_CONF.SIGNAL_BALANCE.STATE");
			ENTITY_MO_DISPLAY.put("sb_gain", ".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_GAIN");
			ENTITY_MO_DISPLAY.put("sb_sharp", ".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_SHARPNESS");

			// maintenance
			ENTITY_MO_DISPLAY.put("mnt_auto", ".MO.DISPLAY_CONF.MAINTENANCE.AUTO");
			ENTITY_MO_DISPLAY.put("mnt_manual", ".MO.DISPLAY_CONF.MAINTENANCE.MANUAL");
			ENTITY_MO_DISPLAY.put("mnt_safety_screen_timer", ".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER");
			
			// Advanced
			ENTITY_MO_DISPLAY.put("auto_source_switching", ".MO.DISPLAY_CONF.ADVANCED.AUTO_SOURCE_SWITCHING");
			ENTITY_MO_DISPLAY.put("max_power_saving", ".MO.DISPLAY_CONF.ADVANCED.MAX_POWER_SAVING");
			ENTITY_MO_DISPLAY.put("brightness_limit", ".MO.DISPLAY_CONF.ADVANCED.BRIGHTNESS_LIMIT");
			ENTITY_MO_DISPLAY.put("touch_control_lock", ".MO.DISPLAY_CONF.ADVANCED.TOUCH_CONTROL_LOCK");
			ENTITY_MO_DISPLAY.put("black_tone", ".MO.DISPLAY_CONF.ADVANCED.BLACK_TONE");
			ENTITY_MO_DISPLAY.put("flesh_tone", ".MO.DISPLAY_CONF.ADVANCED.FLESH_TONE");
			ENTITY_MO_DISPLAY.put("rgb_only_mode", ".MO.DISPLAY_CONF.ADVANCED.RGB_ONLY_MODE");
			ENTITY_MO_DISPLAY.put("picture_enhancer", ".MO.DISPLAY_CONF.ADVANCED.PICTURE_ENHANCER");
			ENTITY_MO_DISPLAY.put("color_space", ".MO.DISPLAY_CONF.ADVANCED.COLOR_SPACE");
			// The "led_" and "auto_motion_plus" keys sit under the Advanced heading but map into
			// the PICTURE_PC branch.
			ENTITY_MO_DISPLAY.put("led_hdr", ".MO.DISPLAY_CONF.PICTURE_PC.LED_HDR");
			ENTITY_MO_DISPLAY.put("led_hdr_dre", ".MO.DISPLAY_CONF.PICTURE_PC.LED_HDR_DRE");
			ENTITY_MO_DISPLAY.put("led_picture_size", ".MO.DISPLAY_CONF.PICTURE_PC.LED_PICTURE_SIZE");
			ENTITY_MO_DISPLAY.put("auto_motion_plus", ".MO.DISPLAY_CONF.PICTURE_PC.AUTO_MOTION_PLUS");
			ENTITY_MO_DISPLAY.put("auto_motion_plus_judder_reduction", ".MO.DISPLAY_CONF.PICTURE_PC.AUTO_MOTION_PLUS_JUDDER_REDUCTION");
			ENTITY_MO_DISPLAY.put("eco_sensor", ".MO.DISPLAY_CONF.ADVANCED.ECO_SENSOR");
			ENTITY_MO_DISPLAY.put("min_brightness", ".MO.DISPLAY_CONF.ADVANCED.MIN_BRIGHTNESS");
			ENTITY_MO_DISPLAY.put("live_mode", ".MO.DISPLAY_CONF.ADVANCED.LIVE_MODE");
			ENTITY_MO_DISPLAY.put("display_output_mode", ".MO.DISPLAY_CONF.ADVANCED.DISPLAY_OUTPUT_MODE");
			// Per-channel gain and offset entries extend the signal balance group defined above
			// under SIGNAL_BALANCE.
			ENTITY_MO_DISPLAY.put("sb_rgain", ".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_GAIN");
			ENTITY_MO_DISPLAY.put("sb_ggain", ".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_GAIN");
			ENTITY_MO_DISPLAY.put("sb_bgain", ".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_GAIN");
			ENTITY_MO_DISPLAY.put("sb_r_offset", ".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_OFFSET");
			ENTITY_MO_DISPLAY.put("sb_g_offset", ".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_OFFSET");
			ENTITY_MO_DISPLAY.put("sb_b_offset", ".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_OFFSET");
			ENTITY_MO_DISPLAY.put("mnt_safety_screen_run", ".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN");
			ENTITY_MO_DISPLAY.put("mnt_pixel_shift", ".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT");
			ENTITY_MO_DISPLAY.put("pv_video_picture_position_size", ".MO.DISPLAY_CONF.PICTURE_VIDEO.VIDEO_PICTURE_POSITION_SIZE");
			ENTITY_MO_DISPLAY.put("pv_hdmi_black_level", ".MO.DISPLAY_CONF.PICTURE_VIDEO.HDMI_BLACK_LEVEL");
			ENTITY_MO_DISPLAY.put("ppc_gamma", ".MO.DISPLAY_CONF.PICTURE_PC.GAMMA");
			ENTITY_MO_DISPLAY.put("ppc_hdmi_black_level", ".MO.DISPLAY_CONF.PICTURE_PC.HDMI_BLACK_LEVEL");
			// Keys with the "advanced_" prefix keep it, while their path leaves do not. For
			// example, "advanced_fan_speed" maps to ADVANCED.FAN_SPEED.
			ENTITY_MO_DISPLAY.put("advanced_rj45_setting_refresh", ".MO.DISPLAY_CONF.ADVANCED.RJ45_SETTING_REFRESH");
			ENTITY_MO_DISPLAY.put("advanced_osd_display_type", ".MO.DISPLAY_CONF.ADVANCED.OSD_DISPLAY_TYPE");
			ENTITY_MO_DISPLAY.put("advanced_fan_control", ".MO.DISPLAY_CONF.ADVANCED.FAN_CONTROL");
			ENTITY_MO_DISPLAY.put("advanced_fan_speed", ".MO.DISPLAY_CONF.ADVANCED.FAN_SPEED");
			ENTITY_MO_DISPLAY.put("advanced_reset", ".MO.DISPLAY_CONF.ADVANCED.RESET");
			ENTITY_MO_DISPLAY.put("advanced_auto_power", ".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER");
			ENTITY_MO_DISPLAY.put("advanced_user_auto_color", ".MO.DISPLAY_CONF.ADVANCED.USER_AUTO_COLOR");
			ENTITY_MO_DISPLAY.put("advanced_stand_by", ".MO.DISPLAY_CONF.ADVANCED.STAND_BY");
			ENTITY_MO_DISPLAY.put("network_standby_mode", ".MO.DISPLAY_CONF.ADVANCED.NETWORK_STAND_BY");
			ENTITY_MO_DISPLAY.put("cleanup_user_data_interval", ".MO.DISPLAY_CONF.ADVANCED.CLEANUP_USER_DATA_INTERVAL");
			ENTITY_MO_DISPLAY.put("auto_save", ".MO.DISPLAY_CONF.ADVANCED.AUTO_SAVE");
			ENTITY_MO_DISPLAY.put("auto_power_off", ".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER_OFF");
			ENTITY_MO_DISPLAY.put("smtp", ".MO.DISPLAY_CONF.ADVANCED.SMTP");
			ENTITY_MO_DISPLAY.put("print_server", ".MO.DISPLAY_CONF.ADVANCED.PRINT_SERVER");
			// The web entries use their own WEB branch, separate from BASIC.WEB_BROWSER_URL, which
			// is mapped under "web_browser_url".
			ENTITY_MO_DISPLAY.put("web_command", ".MO.DISPLAY_CONF.WEB.COMMAND");
			ENTITY_MO_DISPLAY.put("web_option", ".MO.DISPLAY_CONF.WEB.OPTION");
			ENTITY_MO_DISPLAY.put("web_url", ".MO.DISPLAY_CONF.WEB.URL");
			ENTITY_MO_DISPLAY.put("web_end_time", ".MO.DISPLAY_CONF.WEB.END_TIME");
			ENTITY_MO_DISPLAY.put("web_duration", ".MO.DISPLAY_CONF.WEB.DURATION");
			// Built after the last put, so every entry above appears in the reverse map.
			// A path shared by two names would resolve to only one of them.
			MO_ENTITY_DISPLAY = swapKeyValue(ENTITY_MO_DISPLAY);
		}
		// The field itself is returned, not a copy. A put by one caller is seen by all later
		// callers, but it is not reflected in the reverse map, which was built only once.
		return ENTITY_MO_DISPLAY;
		}

	
	/**
	 * Security table built on first use. Most paths are in the MISC branch, with the rest under
	 * MAINTENANCE, ADVANCED and SECURITY.
	 */
	public static Map<String, String> getSecurityEntityMO() {
		if(ENTITY_MO_SECURITY == null) {
			ENTITY_MO_SECURITY = new HashMap<String,String>();
			ENTITY_MO_SECURITY.put("mnt_safety_lock", ".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK");
			ENTITY_MO_SECURITY.put("misc_remocon", ".MO.DISPLAY_CONF.MISC.REMOCON");
			ENTITY_MO_SECURITY.put("misc_panel_lock", ".MO.DISPLAY_CONF.MISC.PANEL_LOCK");
			ENTITY_MO_SECURITY.put("misc_all_lock", ".MO.DISPLAY_CONF.MISC.ALL_LOCK");
			ENTITY_MO_SECURITY.put("misc_block_usb_port", ".MO.DISPLAY_CONF.MISC.BLOCK_USB_PORT");
			ENTITY_MO_SECURITY.put("misc_block_network_connection", ".MO.DISPLAY_CONF.MISC.BLOCK_NETWORK_CONNECTION");
			ENTITY_MO_SECURITY.put("misc_white_list", ".MO.DISPLAY_CONF.MISC.WHITE_LIST");
			ENTITY_MO_SECURITY.put("misc_server_network_setting", ".MO.DISPLAY_CONF.MISC.SERVER_NETWORK_SETTING_LOCK");

			// advanced
			ENTITY_MO_SECURITY.put("touch_control_lock", ".MO.DISPLAY_CONF.ADVANCED.TOUCH_CONTROL_LOCK");
			ENTITY_MO_SECURITY.put("bluetooth_lock", ".MO.DISPLAY_CONF.SECURITY.BLUETOOTH_LOCK");
			ENTITY_MO_SECURITY.put("wifi_lock", ".MO.DISPLAY_CONF.SECURITY.WIFI_LOCK");
			ENTITY_MO_SECURITY.put("source_lock", ".MO.DISPLAY_CONF.SECURITY.SOURCE_LOCK");
			ENTITY_MO_SECURITY.put("screen_monitoring_lock", ".MO.DISPLAY_CONF.SECURITY.SCREEN_MONITORING_LOCK");
			// "capture_lock" maps to ADVANCED.CAPTURE, so its reverse lookup returns the "_lock"
			// name even though the path leaf lacks it.
			ENTITY_MO_SECURITY.put("capture_lock", ".MO.DISPLAY_CONF.ADVANCED.CAPTURE");
			
			MO_ENTITY_SECURITY = swapKeyValue(ENTITY_MO_SECURITY);
		}
		return ENTITY_MO_SECURITY;
	}


	/**
	 * Time table built on first use. It holds the three TIME entries and the TIMER branch entries.
	 */
	public static Map<String, String> getTimeEntityMO() {
		if(ENTITY_MO_TIME == null) {
			ENTITY_MO_TIME = new HashMap<String,String>();

			ENTITY_MO_TIME.put("time_on_time", ".MO.DISPLAY_CONF.TIME.ON_TIME");
			ENTITY_MO_TIME.put("time_off_time", ".MO.DISPLAY_CONF.TIME.OFF_TIME");
			ENTITY_MO_TIME.put("time_current_time", ".MO.DISPLAY_CONF.TIME.CURRENT_TIME");
		
			// The TIMER entries fall under `.MO.DISPLAY_CONF.TIMER`, the one prefix listed for the
			// "time" keyword in `getAllStatusMO`.
			ENTITY_MO_TIME.put("timer_clock", ".MO.DISPLAY_CONF.TIMER.CLOCK");
			ENTITY_MO_TIME.put("timer_timer1", ".MO.DISPLAY_CONF.TIMER.TIMER1");
			ENTITY_MO_TIME.put("timer_timer2", ".MO.DISPLAY_CONF.TIMER.TIMER2");
			ENTITY_MO_TIME.put("timer_timer3", ".MO.DISPLAY_CONF.TIMER.TIMER3");
			ENTITY_MO_TIME.put("timer_timer4", ".MO.DISPLAY_CONF.TIMER.TIMER4");
			ENTITY_MO_TIME.put("timer_timer5", ".MO.DISPLAY_CONF.TIMER.TIMER5");
			ENTITY_MO_TIME.put("timer_timer6", ".MO.DISPLAY_CONF.TIMER.TIMER6");
			ENTITY_MO_TIME.put("timer_timer7", ".MO.DISPLAY_CONF.TIMER.TIMER7");
			// This is the last put before the reverse map is derived. Any entry added after the
			// swap would be missing from `MO_ENTITY_TIME`.
			ENTITY_MO_TIME.put("timer_holiday", ".MO.DISPLAY_CONF.TIMER.HOLIDAY");

			MO_ENTITY_TIME = swapKeyValue(ENTITY_MO_TIME);
		}

		return ENTITY_MO_TIME;
	}


	/**
	 * Returns the path-to-name map for the general group. For example,
	 * `.MO.DEVICE_CONF.GENERAL.DEVICE_NAME` yields "device_name", and an unlisted path yields null
	 * from `get`.
	 */
	public static Map<String, String> getGeneralMOEntity() {
		if(MO_ENTITY_GENERAL == null) {
			// The return value is ignored; the call is made only because it assigns
			// `MO_ENTITY_GENERAL` as a side effect.
			getGeneralEntityMO();
		}
		return MO_ENTITY_GENERAL;
	}

	/**
	 * Follows the same pattern as `getGeneralMOEntity`. The forward builder fills the reverse
	 * field, which is then returned.
	 */
	public static Map<String, String> getSetupMOEntity() {
		if(MO_ENTITY_SETUP == null) {
			getSetupEntityMO();
		}
		return MO_ENTITY_SETUP;
	}
	
	/**
	 * Reverse display lookup, filled on first need by `getDisplayEntityMO`.
	 */
	public static Map<String, String> getDisplayMOEntity() {
		if(MO_ENTITY_DISPLAY == null) {
			getDisplayEntityMO();
		}
		return MO_ENTITY_DISPLAY;
	}

	/**
	 * Reverse security lookup, filled on first need by `getSecurityEntityMO`.
	 */
	public static Map<String, String> getSecurityMOEntity() {
		if(MO_ENTITY_SECURITY == null) {
			getSecurityEntityMO();
		}
		return MO_ENTITY_SECURITY;
	}


	/**
	 * Reverse time lookup. For example, `.MO.DISPLAY_CONF.TIMER.HOLIDAY` yields "timer_holiday".
	 */
	public static Map<String, String> getTimeMOEntity() {

		if(MO_ENTITY_TIME == null) {
			getTimeEntityMO();
		}
		return MO_ENTITY_TIME;
	}

	/**
	 * Builds a new HashMap with each value as key and its key as value. For example, {"bandwidth"
	 * → `.MO.DEVICE_CONF.SYSTEM_SETUP.BANDWIDTH_LIMIT`} becomes the reverse pair. The input map is
	 * left unchanged.
	 */
	public static Map<String,String> swapKeyValue(Map<String, String> origin) {
		Map<String,String> swapMap = null;
		// A null input gives a null result rather than an empty map. An empty input gives an empty
		// map.
		if(origin != null) {
			swapMap = new HashMap<String,String>();

			// Iteration follows the input map's keySet order, which a HashMap does not define.
			// When two keys share a value, whichever is visited last becomes the reverse entry.
			for(String originkey : origin.keySet()) {
				String originvalue = origin.get(originkey);
				swapMap.put(originvalue, originkey);
			}
			return swapMap;
		} else 
			return null;
	}

}
