/*
 * Converts device settings between the entity shapes used for preconfiguration.
 * convertDeviceConfig flattens a DeviceControl's timer, display, security and setup fields into a
 * DeviceConfig of MO-path items, and convertPreconfigResultMap goes the other way: it groups a
 * DeviceConfig's items by category through MO-to-property maps taken from DeviceMOConstants and
 * collapses the values reported by several devices into one value per property.
 * convertServiceConfig groups service entries by service type into a ServiceConfig, and
 * convertSoftwareConfig builds a DownloadConfig by looking up each software entry through
 * SoftwareManager. The only shared state is the set of static lookup maps, which init loads on the
 * first call to convertPreconfigResultMap; the other converters need no setup and can be called in
 * any order.
 */
package com.samsung.magicinfo.framework.device.preconfig.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.constants.DeviceMOConstants;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceControl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceServiceConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSoftwareConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeHolidayConf;
import com.samsung.magicinfo.framework.device.preconfig.entity.DeviceConfig;
import com.samsung.magicinfo.framework.device.preconfig.entity.DeviceConfigItem;
import com.samsung.magicinfo.framework.device.preconfig.entity.DeviceConfigItemValue;
import com.samsung.magicinfo.framework.device.preconfig.entity.DownloadConfig;
import com.samsung.magicinfo.framework.device.preconfig.entity.DownloadConfigItem;
import com.samsung.magicinfo.framework.device.preconfig.entity.ServiceConfig;
import com.samsung.magicinfo.framework.device.preconfig.entity.ServiceConfigItem;
import com.samsung.magicinfo.framework.device.preconfig.entity.ServiceConfigItemServer;
import com.samsung.magicinfo.framework.device.preconfig.entity.ServiceConfigItemServerInfo;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;

import edu.emory.mathcs.backport.java.util.Collections;

import java.sql.SQLException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jodd.util.StringUtil;

import org.apache.logging.log4j.Logger;

public class PreConfigUtils {
	
	protected static Logger logger = LoggingManagerV2.getLogger(PreConfigUtils.class);

	/**
	 * Set only after all eight maps have been assigned, so a true value means every lookup map
	 * below is loaded; convertPreconfigResultMap checks it before each conversion.
	 */
	private static boolean initialized = false;
	/**
	 * Each pair is an MO path to entity property map and its reverse, all null until init runs;
	 * only the MO-to-property map of each pair is read in this class, as the category lookup in
	 * convertPreconfigResultMap.
	 */
	private static Map<String, String> displayMoPropertyMap = null;
	private static Map<String, String> displayPropertyMoMap = null;
	private static Map<String, String> setupMoPropertyMap = null;
	private static Map<String, String> setupPropertyMoMap = null;
	private static Map<String, String> timeMoPropertyMap = null;
	private static Map<String, String> timePropertyMoMap = null;
	private static Map<String, String> securityMoPropertyMap = null;
	private static Map<String, String> securityPropertyMoMap = null;
	
	/**
	 * Loads the lookup maps from DeviceMOConstants once; later calls find initialized true and
	 * change nothing.
	 */
	private static void init () {
		// The log line is written before the check, so it appears on every call, although the one
		// caller here only calls init while initialized is still false.
		logger.info("PreconfigUtils Init....");
		if (!initialized) {
			displayMoPropertyMap = DeviceMOConstants.getDisplayMOEntity();
			displayPropertyMoMap = DeviceMOConstants.getDisplayEntityMO();
			setupMoPropertyMap = DeviceMOConstants.getSetupMOEntity();
			setupPropertyMoMap = DeviceMOConstants.getSetupEntityMO();
			timeMoPropertyMap = DeviceMOConstants.getTimeMOEntity();
			timePropertyMoMap = DeviceMOConstants.getTimeEntityMO();
			securityMoPropertyMap = DeviceMOConstants.getSecurityMOEntity();
			securityPropertyMoMap = DeviceMOConstants.getSecurityEntityMO();
			initialized = true;
		}
	}
	
	/**
	 * Converts the DeviceConfigItem list of a DeviceConfig to a result map
	 * grouped by display, setup, time and security; a property whose values
	 * differ between devices gets "PARTIAL".
	 * @param config
	 * @return preconfig content map
	 */
	public static Map<String, Object> convertPreconfigResultMap (DeviceConfig config) {
		// Lazy loading: the first conversion fills the static maps, and they must be loaded before
		// any of the four category passes below can look up MO types.
		if (!initialized) {
			init();
		}

		Map<String, Object> resultPreconfigMap = new HashMap<String, Object>();
		
		// config is dereferenced without a null check, so callers must pass a DeviceConfig
		// instance.
		List<DeviceConfigItem> configItems = config.getAllItems();
		// With no items the result is an empty map that has none of the display, setup, time or
		// security keys, so callers cannot count on those keys being present.
		if (configItems == null) {
			return resultPreconfigMap;
		}
		
		// The display pass walks every item; the setup, time and security passes below repeat the
		// same steps with their own lookup map and result key.
		Map<String, String> displayMap = new HashMap<String, String>();
		for (DeviceConfigItem item : configItems) {
			// An MO type missing from the display map gives null and the item is skipped here; an
			// MO type found in more than one category map lands in each of those category maps.
			String type = displayMoPropertyMap.get(item.getMoType());
			List<DeviceConfigItemValue> values = item.getMoValue();
			if (type == null || values == null) {
				continue;
			}
			// Collapses the per-device values to one: the first value becomes the candidate and
			// any later value that differs turns it into "PARTIAL". For example, values "1","1"
			// give "1", while "1","1","2" give "PARTIAL".
			String mixedValue = null;
			for (DeviceConfigItemValue devValue : values) {
				// A null item value leaves the candidate null, so the next value takes its place;
				// an empty value list stores null for the property.
				if (mixedValue == null) {
					mixedValue = devValue.getItemValue();
				} else {
					// Once a candidate is set, a later null value does not equal it and so also
					// yields "PARTIAL".
					if (!mixedValue.equals(devValue.getItemValue())) {
						mixedValue = "PARTIAL";
						// One mismatch is enough for "PARTIAL", so the rest of the values are not
						// read.
						break;
					}
				}
			}
			// If two items map to the same property name, the later item's value replaces the
			// earlier one.
			displayMap.put(type, mixedValue);
		}
		
		// The category map is stored even when empty, so once items exist all four category keys
		// are present.
		resultPreconfigMap.put("display", displayMap);
		
		// Setup pass: same collapse rule as the display pass, keyed by the setup lookup map.
		Map<String, String> setupMap = new HashMap<String, String>();
		for (DeviceConfigItem item : configItems) {
			String type = setupMoPropertyMap.get(item.getMoType());
			List<DeviceConfigItemValue> values = item.getMoValue();
			if (type == null || values == null) {
				continue;
			}
			String mixedValue = null;
			for (DeviceConfigItemValue devValue : values) {
				if (mixedValue == null) {
					mixedValue = devValue.getItemValue();
				} else {
					if (!mixedValue.equals(devValue.getItemValue())) {
						mixedValue = "PARTIAL";
						break;
					}
				}
			}
			setupMap.put(type, mixedValue);
		}
		
		resultPreconfigMap.put("setup", setupMap);
		
		// Time pass: same collapse rule, keyed by the time lookup map.
		Map<String, String> timeMap = new HashMap<String, String>();
		for (DeviceConfigItem item : configItems) {
			String type = timeMoPropertyMap.get(item.getMoType());
			List<DeviceConfigItemValue> values = item.getMoValue();
			if (type == null || values == null) {
				continue;
			}
			String mixedValue = null;
			for (DeviceConfigItemValue devValue : values) {
				if (mixedValue == null) {
					mixedValue = devValue.getItemValue();
				} else {
					if (!mixedValue.equals(devValue.getItemValue())) {
						mixedValue = "PARTIAL";
						break;
					}
				}
			}
			timeMap.put(type, mixedValue);
		}
		
		resultPreconfigMap.put("time", timeMap);
		
		// Security pass: same collapse rule, keyed by the security lookup map.
		Map<String, String> securityMap = new HashMap<String, String>();
		for (DeviceConfigItem item : configItems) {
			String type = securityMoPropertyMap.get(item.getMoType());
			List<DeviceConfigItemValue> values = item.getMoValue();
			if (type == null || values == null) {
				continue;
			}
			String mixedValue = null;
			for (DeviceConfigItemValue devValue : values) {
				if (mixedValue == null) {
					mixedValue = devValue.getItemValue();
				} else {
					if (!mixedValue.equals(devValue.getItemValue())) {
						mixedValue = "PARTIAL";
						break;
					}
				}
			}
			securityMap.put(type, mixedValue);
		}
		
		resultPreconfigMap.put("security", securityMap);
		
		// Each value is a Map from property name to either the value all devices share, "PARTIAL",
		// or null.
		return resultPreconfigMap;
	}
	
	/**
	 * Converts control entity DeviceControl to a DeviceConfig entity.
	 * @param deviceControl
	 * @return DeviceConfig entity, or null if deviceControl is null
	 */
	public static DeviceConfig convertDeviceConfig (DeviceControl deviceControl) {
		DeviceConfig dc = null;
		
		// A null control gives null; otherwise a DeviceConfig is always returned, empty when every
		// part below is null or holds no set fields.
		if (deviceControl == null) {
			return null;
		}
		dc = new DeviceConfig();
		
		// Each of the four parts may be null and then adds no items; items are added in this
		// order: timer, display, security, setup.
		DeviceDisplayConf display = deviceControl.getDisplay();
		DeviceSecurityConf security = deviceControl.getSecurity();
		DeviceSystemSetupConf setup = deviceControl.getSetup();
		DeviceTimeConf time = deviceControl.getTime();
		DeviceTimeHolidayConf timeHoliday = new DeviceTimeHolidayConf();
		
		/** TIMER part */
		if(time != null)
		{
			// Each non-null timer string becomes one item under a DISPLAY_CONF.TIMER path, passed
			// unchanged; the seven numbered timers and the holiday entry are checked one by one.
			if(time.getTimer_timer1()!=null)
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.TIMER.TIMER1",time.getTimer_timer1()));
			if(time.getTimer_timer2()!=null)
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.TIMER.TIMER2",time.getTimer_timer2()));
			if(time.getTimer_timer3()!=null)
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.TIMER.TIMER3",time.getTimer_timer3()));
			if(time.getTimer_timer4()!=null)
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.TIMER.TIMER4",time.getTimer_timer4()));
			if(time.getTimer_timer5()!=null)
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.TIMER.TIMER5",time.getTimer_timer5()));
			if(time.getTimer_timer6()!=null)
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.TIMER.TIMER6",time.getTimer_timer6()));
			if(time.getTimer_timer7()!=null)
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.TIMER.TIMER7",time.getTimer_timer7()));
			if(time.getTimer_holiday()!=null)
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.TIMER.HOLIDAY",time.getTimer_holiday()));
		}		

		/** DISPLAY_CONF part */
		if (display != null) {
			// From here each non-null display field adds one item under its MO path; non-string
			// fields are turned into strings with toString, string fields are passed as they are.
			if (display.getBasic_volume() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.BASIC.VOLUME", display
				        .getBasic_volume().toString()));
			}
			if (display.getBasic_mute() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.BASIC.MUTE", display.getBasic_mute()
				        .toString()));
			}
			if (display.getBasic_source() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.BASIC.SOURCE", display
				        .getBasic_source().toString()));
			}
			// The dimming brightness output field is stored under an ADVANCED path, not a BASIC
			// one.
			if (display.getDimming_brightness_output() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT",
				        display.getDimming_brightness_output().toString()));
			}
			if (display.getBasic_panel_status() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS",
				        display.getBasic_panel_status().toString()));
			}
			if (display.getSpecialized_picture_mode() != null) {
				dc.addItem(new DeviceConfigItem(
				        ".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE", display
				                .getSpecialized_picture_mode().toString()));
			}
			if (display.getPv_mode() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE", display
				        .getPv_mode().toString()));
			}
			if (display.getPv_contrast() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST", display
				        .getPv_contrast().toString()));
			}
			if (display.getPv_brightness() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS", display
				        .getPv_brightness().toString()));
			}
			if (display.getPv_sharpness() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS", display
				        .getPv_sharpness().toString()));
			}
			if (display.getPv_color() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR", display
				        .getPv_color().toString()));
			}
			if (display.getPv_colortone() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE", display
				        .getPv_colortone().toString()));
			}
			if (display.getPv_color_temperature() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE",
				        display.getPv_color_temperature().toString()));
			}
			if (display.getPv_tint() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT", display
				        .getPv_tint().toString()));
			}
			if (display.getPv_size() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.PICTURE_VIDEO.SIZE", display
				        .getPv_size().toString()));
			}
			if (display.getMnt_manual() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.MAINTENANCE.MANUAL", display
				        .getMnt_manual().toString()));
			}
			if (display.getPpc_gamma() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.PICTURE_PC.GAMMA", display
				        .getPpc_gamma().toString()));
			}
			if (display.getPv_hdmi_black_level() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.PICTURE_VIDEO.HDMI_BLACK_LEVEL",
				        display.getPv_hdmi_black_level().toString()));
			}
			if (display.getPv_digitalnr() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.PICTURE_VIDEO.DIGITAL_NR", display
				        .getPv_digitalnr().toString()));
			}
			if (display.getPv_filmmode() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.PICTURE_VIDEO.FILM_MODE", display
				        .getPv_filmmode().toString()));
			}
			// The automatic maintenance value is passed without toString, unlike the manual
			// maintenance value above.
			if (display.getMnt_auto() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.MAINTENANCE.AUTO", display.getMnt_auto()));
			}
			if (display.getPpc_magic_bright() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT", display
				        .getPpc_magic_bright().toString()));
			}
			if (display.getWeb_browser_url() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.BASIC.WEB_BROWSER_URL",
				        display.getWeb_browser_url()));
			}
			if (display.getCustom_logo() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.BASIC.CUSTOM_LOGO",
				        display.getCustom_logo()));
			}
			if (display.getScreen_mute() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.BASIC.SCREEN_MUTE",
				        display.getScreen_mute().toString()));
			}
			if (display.getScreen_freeze() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.BASIC.FREEZE",
				        display.getScreen_freeze().toString()));
			}
			if (display.getTime_on_time() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.TIME.ON_TIME",
				        display.getTime_on_time()));
			}
			if (display.getTime_off_time() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.TIME.OFF_TIME",
				        display.getTime_off_time()));
			}
			if (display.getMisc_osd() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.MISC.OSD", display.getMisc_osd().toString()));
			}
			if (display.getOsd_menu_size() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.MISC.OSD_MENU_SIZE", display.getOsd_menu_size().toString()));
			}
			if (display.getDiagnosis_alarm_temperature() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE", display.getDiagnosis_alarm_temperature().toString()));
			}
			if (display.getBasic_direct_channel() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL", display.getBasic_direct_channel()));
			}
			if (display.getPv_mpeg_noise_filter() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.PICTURE_VIDEO.MPEG_NOISE_FILTER", display.getPv_mpeg_noise_filter().toString()));
			}
			if (display.getSound_mode() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.SOUND.MODE", display.getSound_mode().toString()));
			}
			if (display.getSound_bass() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.SOUND.BASS", display.getSound_bass().toString()));
			}
			if (display.getSound_treble() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.SOUND.TREBLE", display.getSound_treble().toString()));
			}
			if (display.getSound_balance() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.SOUND.BALANCE", display.getSound_balance().toString()));
			}
			if (display.getSound_srs() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.SOUND.SRS", display.getSound_srs().toString()));
			}
			// Signal balance status, gain and sharpness map to the STATE, SB_GAIN and SB_SHARPNESS
			// paths, whose names differ from the getter names.
			if (display.getSb_status() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.SIGNAL_BALANCE.STATE", display.getSb_status().toString()));
			}
			if (display.getSb_gain() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_GAIN", display.getSb_gain().toString()));
			}
			if (display.getSb_sharp() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_SHARPNESS", display.getSb_sharp().toString()));
			}
			if (display.getMnt_safety_screen_timer() != null) {
				// Safety screen timer is passed as is; the doubled semicolon is an empty statement
				// and changes nothing.
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER", display.getMnt_safety_screen_timer()));;
			}
			if (display.getAuto_source_switching() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.AUTO_SOURCE_SWITCHING", display.getAuto_source_switching()));
			}
			if (display.getMax_power_saving() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.MAX_POWER_SAVING", display.getMax_power_saving().toString()));
			}
			if (display.getBrightness_limit() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.BRIGHTNESS_LIMIT", display.getBrightness_limit().toString()));
			}
			if (display.getTouch_control_lock() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.TOUCH_CONTROL_LOCK", display.getTouch_control_lock().toString()));
			}
			if (display.getBlack_tone() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.BLACK_TONE", display.getBlack_tone().toString()));
			}
			if (display.getFlesh_tone() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.FLESH_TONE", display.getFlesh_tone().toString()));
			}
			if (display.getRgb_only_mode() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.RGB_ONLY_MODE", display.getRgb_only_mode().toString()));
			}
			// The LED HDR and LED picture size values are stored under PICTURE_PC paths and passed
			// without conversion.
			if (display.getLed_hdr() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.PICTURE_PC.LED_HDR", display.getLed_hdr()));
			}
			if (display.getLed_picture_size() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.PICTURE_PC.LED_PICTURE_SIZE", display.getLed_picture_size()));
			}
			if (display.getEco_sensor() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.ECO_SENSOR", display.getEco_sensor().toString()));
			}
			if (display.getMin_brightness() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.MIN_BRIGHTNESS", display.getMin_brightness().toString()));
			}
			if (display.getLive_mode() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.LIVE_MODE", display.getLive_mode().toString()));
			}
			if (display.getDisplay_output_mode() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.DISPLAY_OUTPUT_MODE", display.getDisplay_output_mode().toString()));
			}
			if (display.getSb_rgain() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_GAIN", display.getSb_rgain().toString()));
			}
			if (display.getSb_ggain() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_GAIN", display.getSb_ggain().toString()));
			}
			if (display.getSb_bgain() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_GAIN", display.getSb_bgain().toString()));
			}
			if (display.getSb_r_offset() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_OFFSET", display.getSb_r_offset().toString()));
			}
			if (display.getSb_g_offset() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_OFFSET", display.getSb_g_offset().toString()));
			}
			if (display.getSb_b_offset() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_OFFSET", display.getSb_b_offset().toString()));
			}
			if (display.getMnt_safety_screen_run() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN", display.getMnt_safety_screen_run().toString()));
			}
			if (display.getMnt_pixel_shift() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT", display.getMnt_pixel_shift()));
			}
			// The video picture position and size value is passed unchanged as one item.
			if (display.getPv_video_picture_position_size() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.PICTURE_VIDEO.VIDEO_PICTURE_POSITION_SIZE", display.getPv_video_picture_position_size()));
			}
			if (display.getAdvanced_rj45_setting_refresh() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.RJ45_SETTING_REFRESH",display.getAdvanced_rj45_setting_refresh().toString()));
			}
			// Unlike the other fields, this one is skipped for an empty string as well as for
			// null, since the jodd isEmpty check covers both.
			if(!StringUtil.isEmpty(display.getAdvanced_osd_display_type())) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.OSD_DISPLAY_TYPE",display.getAdvanced_osd_display_type()));		
			}
			if(display.getAdvanced_fan_control() != null){
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.FAN_CONTROL",display.getAdvanced_fan_control().toString()));
			}
			if(display.getAdvanced_fan_speed() != null){
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.FAN_SPEED",display.getAdvanced_fan_speed().toString()));
			}
			if(display.getAdvanced_reset() != null){
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.RESET",display.getAdvanced_reset().toString()));
			}
			if(display.getAdvanced_auto_power() != null){
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER",display.getAdvanced_auto_power().toString()));
			}
			if(display.getAdvanced_user_auto_color() != null){
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.USER_AUTO_COLOR",display.getAdvanced_user_auto_color().toString()));
			}
			if(display.getAdvanced_stand_by() != null){
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.STAND_BY",display.getAdvanced_stand_by().toString()));
			}
			
			// The network standby mode is stored under the NETWORK_STAND_BY path and passed
			// without toString.
			if(display.getNetwork_standby_mode() != null){
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.NETWORK_STAND_BY",display.getNetwork_standby_mode()));
			}
		}
		
		/** SECURITY_CONF part */
		if (security != null) {
			// Security settings are mostly written under DISPLAY_CONF.MISC and
			// DISPLAY_CONF.SECURITY paths rather than a separate security root.
			if (security.getMnt_safety_lock() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK", security
				        .getMnt_safety_lock().toString()));
			}
			if (security.getMisc_remocon() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.MISC.REMOCON", security
				        .getMisc_remocon().toString()));
			}
			if (security.getMisc_panel_lock() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.MISC.PANEL_LOCK", security
				        .getMisc_panel_lock().toString()));
			}
			if (security.getMisc_all_lock() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.MISC.ALL_LOCK", security
				        .getMisc_all_lock().toString()));
			}
			if (security.getMisc_block_usb_port() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.MISC.BLOCK_USB_PORT", security
				        .getMisc_block_usb_port().toString()));
			}
			if (security.getMisc_block_network_connection() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.MISC.BLOCK_NETWORK_CONNECTION", security
				        .getMisc_block_network_connection().toString()));
			}
			if (security.getMisc_white_list() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.MISC.WHITE_LIST", security
				        .getMisc_white_list().toString()));
			}
			if (security.getMisc_server_network_setting() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.MISC.SERVER_NETWORK_SETTING_LOCK", security
				        .getMisc_server_network_setting().toString()));
			}
			// Uses the same path as the display part's touch control lock, so when both parts set
			// it the DeviceConfig receives two items with this path, the security one added later.
			if (security.getTouch_control_lock() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.ADVANCED.TOUCH_CONTROL_LOCK", security
				        .getTouch_control_lock().toString()));
			}
			if (security.getBluetooth_lock() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.SECURITY.BLUETOOTH_LOCK", security
				        .getBluetooth_lock().toString()));
			}
			if (security.getWifi_lock() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.SECURITY.WIFI_LOCK", security
				        .getWifi_lock().toString()));
			}
			if (security.getSource_lock() != null) {
				// The source lock value is passed as is, while the other security values are
				// converted with toString.
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.SECURITY.SOURCE_LOCK", security.getSource_lock()));
			}
			if (security.getScreen_monitoring_lock() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DISPLAY_CONF.SECURITY.SCREEN_MONITORING_LOCK", security.getScreen_monitoring_lock().toString()));
			}
		}

		/** DEVICE_CONF part */
		if (setup != null) {
			// Setup settings go under DEVICE_CONF.SYSTEM_SETUP paths; string values such as the
			// time zone index are passed unchanged.
			if (setup.getTime_zone_index() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DEVICE_CONF.SYSTEM_SETUP.TIME_ZONE_INDEX", setup
				        .getTime_zone_index()));
			}
			if (setup.getDay_light_saving() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING", setup
				        .getDay_light_saving().toString()));
			}
			if (setup.getDay_light_saving_manual() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING_MANUAL", setup
				        .getDay_light_saving_manual()));
			}
			if (setup.getTrigger_interval() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DEVICE_CONF.SYSTEM_SETUP.TRIGGER_INTERVAL", setup
				        .getTrigger_interval().toString()));
			}
			if (setup.getBandwidth() != null) {
				// The bandwidth getter feeds the BANDWIDTH_LIMIT path, whose name differs from the
				// getter.
				dc.addItem(new DeviceConfigItem(".MO.DEVICE_CONF.SYSTEM_SETUP.BANDWIDTH_LIMIT", setup
				        .getBandwidth().toString()));
			}
			if (setup.getMonitoring_interval() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DEVICE_CONF.SYSTEM_SETUP.MONITORING_INTERVAL", setup
				        .getMonitoring_interval().toString()));
			}
			if (setup.getFtp_connect_mode() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DEVICE_CONF.SYSTEM_SETUP.FTP_CONNECT_MODE", setup
				        .getFtp_connect_mode()));
			}
			if (setup.getScreen_capture_interval() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_CAPTURE_INTERVAL", setup
				        .getScreen_capture_interval().toString()));
			}
			if (setup.getSystem_restart_interval() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DEVICE_CONF.SYSTEM_SETUP.SYSTEM_RESTART_INTERVAL", setup
				        .getSystem_restart_interval()));
			}
			// Only non-negative priorities are sent: a value of -1 adds no item, while 0 adds the
			// item with value "0".
			if (setup.getProtocol_priority() != null && setup.getProtocol_priority() >= 0) {
				dc.addItem(new DeviceConfigItem(".MO.DEVICE_CONF.SYSTEM_SETUP.PROTOCOL_PRIORITY", setup.getProtocol_priority().toString()));
			}
			
			if (setup.getSmart_download() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DEVICE_CONF.SYSTEM_SETUP.SMART_DOWNLOAD", setup.getSmart_download().toString()));
			}
			
			// The third application update domain string is passed unchanged and is the last item
			// added.
			if (setup.getThird_application_update_domain() != null) {
				dc.addItem(new DeviceConfigItem(".MO.DEVICE_CONF.SYSTEM_SETUP.THIRD_APPLICATION_UPDATE_DOMAIN", setup.getThird_application_update_domain()));
			}
		}

		return dc;
	}
	
	/**
	 * Orders service entries by service type so that entries of one type sit next to each other,
	 * which the grouping loop in convertServiceConfig relies on.
	 */
	private static class ServiceTypeSort implements Comparator<DeviceServiceConf> {
		@Override
        public int compare(DeviceServiceConf o1, DeviceServiceConf o2) {
	        // String compareTo gives lexicographic, case-sensitive order, so "FTP" and "ftp" count
	        // as different types.
	        return o1.getService_type().compareTo(o2.getService_type());
        }
	}
	
	/**
	 * Converts a DeviceServiceConf list to a ServiceConfig entity, grouping
	 * servers by service type; entries with an unknown protocol are skipped.
	 * @param deviceServiceConfs
	 * @return the service config, or null if it has no items
	 */
	public static ServiceConfig convertServiceConfig (List<DeviceServiceConf> deviceServiceConfs) {
		ServiceConfig sc = new ServiceConfig();
		// A null or empty list gives null rather than an empty ServiceConfig, matching the null
		// returned below when no item has a server.
		if (deviceServiceConfs == null || deviceServiceConfs.size() <= 0) {
			return null;
		} else {
			// Sorting by service type puts each type's entries in one run; the loop detects a new
			// group only by comparing with the previous type.
			Collections.sort(deviceServiceConfs, new ServiceTypeSort());
			// serviceTypeName, sci and sciHasServer describe the group currently being built and
			// are reset together whenever the type changes.
			String serviceTypeName = null;
			ServiceConfigItem sci = null;
			boolean sciHasServer = false;
			for (int i=0; i<deviceServiceConfs.size(); i++) {
				DeviceServiceConf serviceConf = deviceServiceConfs.get(i);
				// A new ServiceConfigItem starts at the first entry and at each change of type,
				// for example at the first "B" after a run of "A" entries.
				if (serviceTypeName == null || !serviceTypeName.equals(serviceConf.getService_type())) {
					sci = new ServiceConfigItem(serviceConf.getService_type());
					sciHasServer = false;
					serviceTypeName = serviceConf.getService_type();
				}
				ServiceConfigItemServer sciServer = new ServiceConfigItemServer();
				// The protocol is matched in lower case, so "HTTPS" and "https" are treated alike;
				// each server object carries the path and port of exactly one protocol.
				switch (serviceConf.getProtocol().toLowerCase()) {
				case "http" :
					sciServer.setHttp(new ServiceConfigItemServerInfo(serviceConf.getPath(),
							serviceConf.getPort().toString()));
					break;
				case "https" :
					sciServer.setHttps(new ServiceConfigItemServerInfo(serviceConf.getPath(),
							serviceConf.getPort().toString()));
					break;
				case "ftp" :
					sciServer.setFtp(new ServiceConfigItemServerInfo(serviceConf.getPath(),
							serviceConf.getPort().toString()));
					break;
				case "ftps" :
					sciServer.setFtps(new ServiceConfigItemServerInfo(serviceConf.getPath(),
							serviceConf.getPort().toString()));
					break;
				default :
					// Entries with any other protocol add no server to the current item.
					sciServer = null;
					break;
				}
				// The host is set only on servers that are kept, and any kept server marks the
				// current group as worth adding.
				if (sciServer != null) {
					sciServer.setHost(serviceConf.getHost());
					sci.addServer(sciServer);
					sciHasServer = true;
				}
				
				// A group is added when its last entry is reached: either at the end of the list
				// or when the next entry has another type. For example, with A/http, A/ftp,
				// B/smtp, group A is added at index 1 and group B, having no server, is never
				// added.
				if (sciHasServer && i == (deviceServiceConfs.size() - 1)) {
					sc.addItem(sci);
				} else if (sciHasServer && i < (deviceServiceConfs.size() - 1)
						&& !serviceTypeName.equals(deviceServiceConfs.get(i + 1).getService_type())) {
					sc.addItem(sci);
				}
			}
			
			// Returns null, not an empty ServiceConfig, when no group had any server with a known
			// protocol.
			if (sc.getItemSize() > 0) {
				return sc;
			} else {
				return null;
			}
		}
	}
	
	/**
	 * Converts a DeviceSoftwareConf list to a DownloadConfig entity; only
	 * custom logo ("03") and default content ("04") types are taken.
	 * @param deviceSoftwareConfs
	 * @return the download config, or null if it has no items
	 */
	public static DownloadConfig convertSoftwareConfig (List<DeviceSoftwareConf> deviceSoftwareConfs) {
		// SoftwareManagerImpl is used through its shared instance to fetch each software record by
		// id.
		SoftwareManager softwareManager = SoftwareManagerImpl.getInstance();
		DownloadConfig dc = new DownloadConfig();
		// A null or empty list gives null, the same result as a list in which no entry has a taken
		// type.
		if (deviceSoftwareConfs == null || deviceSoftwareConfs.size() <= 0) {
			return null;
		} else {
			try {
				for (int i=0; i<deviceSoftwareConfs.size(); i++) {
					DeviceSoftwareConf softwareConf = deviceSoftwareConfs.get(i);
					// The record is fetched before the type check, so entries that are skipped
					// below still cost a lookup.
					Software software = softwareManager.getSoftware(softwareConf.getSoftware_id());
					DownloadConfigItem dci = new DownloadConfigItem();
					// Only type codes "04" and "03" are taken, as DEFAULT_CONTENT and CUSTOM_LOGO;
					// any other code drops the entry.
					switch (softwareConf.getSoftware_type()) {
					case "04" :
						dci.setType("DEFAULT_CONTENT");
						break;
					case "03" :
						dci.setType("CUSTOM_LOGO");
						break;
					default : 
						// Inside the switch, continue moves the for loop on to the next entry, so
						// no item is built for this one.
						continue;
					}
					// The id comes from the conf entry, while size, name and version come from the
					// fetched Software record.
					dci.setId(softwareConf.getSoftware_id());
					dci.setSize(software.getFile_size());
					dci.setName(software.getFile_name());
					dci.setVersion(software.getSoftware_version());
					
					dc.addItem(dci);
				}

			} catch (SQLException se) {
				// The catch sits outside the loop, so an SQLException stops processing of the
				// remaining entries; items added before it are kept and the error is logged.
				logger.error("",se);
			}
			
			// Returns null when no entry produced an item, including when the first lookup failed.
			if (dc.getItemSize() > 0) {
				return dc;
			} else {
				return null;
			}
		}
	}
}
