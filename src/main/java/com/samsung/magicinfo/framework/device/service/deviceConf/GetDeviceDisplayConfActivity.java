/*
 * Requests a device's display configuration over RMQL and stores the reply. setRMQL builds a GET
 * request whose managed-object paths depend on the "device_display_view_mode" value, the numeric
 * device model code, whether child indexes were passed and whether the device is a lite player.
 * response later reads the returned ResultSet into a DeviceDisplayConf and writes it through the
 * display configuration manager. It then refreshes live mode, hands the result set to the service
 * status manager for UI sessions and pushes the data to the NOC service when that is supported.
 * Mode strings are compared upper-cased, and modes other than the four named ones fall into the
 * basic path.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfo;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManager;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManagerImpl;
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

import org.apache.logging.log4j.Logger;

/**
 * Overrides three hooks of ClientOpActivity: doPreprocess, setRMQL and response. Its only state is
 * the logger and the lite-device flag, which both request building and response handling rewrite.
 */
public class GetDeviceDisplayConfActivity extends ClientOpActivity{
	
	Logger logger =LoggingManagerV2.getLogger(GetDeviceDisplayConfActivity.class);
	/**
	 * Assigned from the context device's type in both setRMQL and response, so it holds the value
	 * from the most recent of those calls. It is true only for the exact, case-sensitive type
	 * "LPLAYER".
	 */
	boolean isLiteDevice = false;
	
	/**
	 * Does nothing: serviceMap is ignored and no state is prepared before the request is built.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void doPreprocess(HashMap serviceMap) {

	}

	/**
	 * Turns the device's reply into stored configuration. The mode comes from the context's
	 * service parameters and the child index from the result address. Values are copied only when
	 * their key is present and are then persisted per mode. After that come the live-mode write,
	 * the UI result cache and the NOC update, in that order. Every normal exit returns null.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected Object response(ResultSet rs) throws ServiceException {
		
		try {
			// The mode is taken from the context's service parameters, and the branches below use
			// it to choose which keys to read and which manager calls to make.
			String mode= (String)this.ctxt.getServiceParamMap().get("device_display_view_mode");
			// 멀티 디바이스 대응용
			String targetChildIndex = rs.getResultAddress();
			
			// The row key is the device id, with the child index appended for a child device.
			// Device "DEV01" with result address "2" is stored as "DEV01_2", while a null address
			// keeps "DEV01".
			DeviceDisplayConf info = new DeviceDisplayConf();
			// 멀티 디바이스 대응용
			if(targetChildIndex == null)
			{
				info.setDevice_id(this.ctxt.getDevice().getDevice_id());
			}
			else
			{
				info.setDevice_id(this.ctxt.getDevice().getDevice_id() + "_" + targetChildIndex);
			}
			
			// Stays 0 for a "DEFAULT" model code. Every model-code gate below then fails, so those
			// fields are skipped.
			int deviceModelCode = 0;
			// Only a code other than DEFAULT is parsed. A code such as "60" becomes 60 and passes
			// both the >23 gates and the 56–6999 gates, while "30" passes only the >23 gates. A
			// non-numeric code other than DEFAULT throws NumberFormatException.
			if(this.ctxt.getDevice()!=null){
				if(!this.ctxt.getDevice().getDevice_model_code().equalsIgnoreCase("DEFAULT")){
					deviceModelCode = Integer.parseInt(this.ctxt.getDevice().getDevice_model_code());
				}
			}
			// The match is exact and case-sensitive. Further down, the flag is used only to keep
			// network standby from being stored for lite devices.
			isLiteDevice =  this.ctxt.getDevice().getDevice_type().equals("LPLAYER") ? true : false;
			
			
			// Mobile mode copies the basic, dimming output, video picture and PC picture values.
			// Each is guarded by a presence check on the same key and child index. The branch then
			// writes both the main and the extended configuration rows.
			if(mode.toUpperCase().equals("MOBILE_MDC")){

				// 멀티 디바이스 대응용
				if (rs.getString( ".MO.DISPLAY_CONF.BASIC.POWER", targetChildIndex) != null)
					info.setBasic_power( rs.getString( ".MO.DISPLAY_CONF.BASIC.POWER", targetChildIndex) );
				// The presence check and the conversion are separate reads of the same key.
				// getString decides whether the field is set at all, and getInt supplies its
				// value.
				if (rs.getString( ".MO.DISPLAY_CONF.BASIC.VOLUME", targetChildIndex) != null)
					info.setBasic_volume( (long) rs.getInt( ".MO.DISPLAY_CONF.BASIC.VOLUME", targetChildIndex) );
				if (rs.getString( ".MO.DISPLAY_CONF.BASIC.MUTE", targetChildIndex) != null)
					info.setBasic_mute( (long) rs.getInt(".MO.DISPLAY_CONF.BASIC.MUTE", targetChildIndex) );
				if (rs.getString( ".MO.DISPLAY_CONF.BASIC.SOURCE", targetChildIndex) != null)
					info.setBasic_source( (long) rs.getInt( ".MO.DISPLAY_CONF.BASIC.SOURCE", targetChildIndex) );
				
				if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT", targetChildIndex) != null)
					info.setDimming_brightness_output((long) rs.getInt(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT", targetChildIndex) );
				
				if (rs.getString( ".MO.DISPLAY_CONF.BASIC.PANEL_STATUS", targetChildIndex) != null)
					info.setBasic_panel_status( (long) rs.getInt(".MO.DISPLAY_CONF.BASIC.PANEL_STATUS", targetChildIndex) );
				
				if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE", targetChildIndex) != null)
					info.setPv_mode((long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE", targetChildIndex) );
				
				if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE", targetChildIndex) != null)
					info.setSpecialized_picture_mode((long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE", targetChildIndex) );

				if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST", targetChildIndex) != null)
					info.setPv_contrast((long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST", targetChildIndex) );
				if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS", targetChildIndex) != null)
					info.setPv_brightness((long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS", targetChildIndex) );
				if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS", targetChildIndex) != null)
					info.setPv_sharpness( (long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS", targetChildIndex) );
				if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR", targetChildIndex) != null)
					info.setPv_color( (long) rs.getInt( ".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR", targetChildIndex) );
				if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT", targetChildIndex) != null)
					info.setPv_tint((long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT", targetChildIndex) );
				if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE", targetChildIndex) != null)
					info.setPv_colortone((long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE", targetChildIndex) );
				if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE", targetChildIndex) != null)
					info.setPv_color_temperature((long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE", targetChildIndex) );
				
				// PC picture values. Unlike the extended path further down, this mode reads no
				// LED, motion, gamma or sound keys.
				if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT", targetChildIndex) != null)
					info.setPpc_magic_bright((long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT", targetChildIndex) );
				if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST", targetChildIndex) != null)
					info.setPpc_contrast((long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST", targetChildIndex) );
				if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS", targetChildIndex) != null)
					info.setPpc_brightness((long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS", targetChildIndex) );
				if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE", targetChildIndex) != null)
					info.setPpc_colortone((long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE", targetChildIndex) );
				if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE", targetChildIndex) != null)
					info.setPpc_color_temperature((long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE", targetChildIndex) );

				if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED", targetChildIndex) != null)
					info.setPpc_red((long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED", targetChildIndex) );
				if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN", targetChildIndex) != null)
					info.setPpc_green((long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN", targetChildIndex) );
				if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE", targetChildIndex) != null)
					info.setPpc_blue((long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE", targetChildIndex) );
				if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE", targetChildIndex) != null)
					info.setPpc_size((long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE", targetChildIndex) );
				
				// Both writes use the same object, so the main and extended rows get the same
				// field values for this device id. Fields not read in this mode stay unset on
				// info.
				DeviceDisplayConfManager displayDao = DeviceDisplayConfManagerImpl.getInstance();
				displayDao.setDeviceDisplayConf(info);
				displayDao.setDeviceDisplayExtConf(info);
				
			}else if(mode.toUpperCase().equals("ADVANCED_MDC")){
				// The check and the read both use the child index.
				if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.AUTO_BRIGHTNESS", targetChildIndex) != null)
					info.setAuto_brightness( rs.getString( ".MO.DISPLAY_CONF.ADVANCED.AUTO_BRIGHTNESS", targetChildIndex) );
				
				// Advanced mode stores only the auto-brightness value alongside the device id, and
				// only in the main configuration row. The extended row is not written in this
				// branch.
				DeviceDisplayConfManager displayDao = DeviceDisplayConfManagerImpl.getInstance();
				displayDao.setDeviceDisplayConf(info);
			}else{
				// Every mode other than MOBILE_MDC and ADVANCED_MDC reaches this point. Any mode
				// except ONLY_EXT_MDC, including ALL_MDC and unnamed modes, fills and writes the
				// basic part first. ONLY_EXT_MDC and ALL_MDC then fill the extended part below.
				if(!mode.toUpperCase().equals("ONLY_EXT_MDC")){

					// Power is recorded as "1" without reading BASIC.POWER from the result.
					info.setBasic_power("1");
					if (rs.getString( ".MO.DISPLAY_CONF.BASIC.VOLUME", targetChildIndex) != null)
						info.setBasic_volume((long) rs.getInt( ".MO.DISPLAY_CONF.BASIC.VOLUME", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.BASIC.MUTE", targetChildIndex) != null)
						info.setBasic_mute((long) rs.getInt(".MO.DISPLAY_CONF.BASIC.MUTE", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.BASIC.SOURCE", targetChildIndex) != null)
						info.setBasic_source((long) rs.getInt(".MO.DISPLAY_CONF.BASIC.SOURCE", targetChildIndex) );
					
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT", targetChildIndex) != null)
						info.setDimming_brightness_output((long) rs.getInt(".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT", targetChildIndex) );
					
					// The URL and the custom logo are stored as strings. Screen mute and freeze go
					// through getInt like the other numeric fields.
					if (rs.getString( ".MO.DISPLAY_CONF.BASIC.WEB_BROWSER_URL", targetChildIndex) != null)
						info.setWeb_browser_url(rs.getString( ".MO.DISPLAY_CONF.BASIC.WEB_BROWSER_URL", targetChildIndex));
					if (rs.getString( ".MO.DISPLAY_CONF.BASIC.SCREEN_MUTE", targetChildIndex) != null)
						info.setScreen_mute( (long) rs.getInt(".MO.DISPLAY_CONF.BASIC.SCREEN_MUTE", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.BASIC.FREEZE", targetChildIndex) != null)
						info.setScreen_freeze((long) rs.getInt(".MO.DISPLAY_CONF.BASIC.FREEZE", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.BASIC.CUSTOM_LOGO", targetChildIndex) != null)
						info.setCustom_logo(rs.getString( ".MO.DISPLAY_CONF.BASIC.CUSTOM_LOGO", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.BASIC.PANEL_STATUS", targetChildIndex) != null)
						info.setBasic_panel_status((long) rs.getInt( ".MO.DISPLAY_CONF.BASIC.PANEL_STATUS", targetChildIndex) );
					
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS", targetChildIndex) != null)
						info.setPpc_brightness((long) rs.getInt( ".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS", targetChildIndex) );

					// The current time comes from TIME.CURRENT_TIME when present, and TIMER.CLOCK
					// is used as a fallback. Both reads use the child index.
					if (rs.getString( ".MO.DISPLAY_CONF.TIME.CURRENT_TIME", targetChildIndex) != null)
						info.setTime_current_time( rs.getString( ".MO.DISPLAY_CONF.TIME.CURRENT_TIME", targetChildIndex) );
					else if (rs.getString( ".MO.DISPLAY_CONF.TIMER.CLOCK", targetChildIndex) != null)
						info.setTime_current_time( rs.getString( ".MO.DISPLAY_CONF.TIMER.CLOCK", targetChildIndex) );
					// The on and off times are read without the child index and are set without a
					// presence check, so an absent key passes null to the setters.
					info.setTime_on_time( rs.getString( ".MO.DISPLAY_CONF.TIME.ON_TIME") );
					info.setTime_off_time( rs.getString( ".MO.DISPLAY_CONF.TIME.OFF_TIME") );
					
					if (rs.getString( ".MO.DISPLAY_CONF.MISC.OSD", targetChildIndex) != null)
						info.setMisc_osd( (long) rs.getInt(".MO.DISPLAY_CONF.MISC.OSD", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.MISC.OSD_MENU_SIZE", targetChildIndex) != null)
						info.setOsd_menu_size( (long) rs.getInt(".MO.DISPLAY_CONF.MISC.OSD_MENU_SIZE", targetChildIndex) );
					
					// These two temperatures use Long.valueOf on the string and have no
					// empty-string check. A NumberFormatException from a non-numeric value is not
					// one of the exceptions caught at the end of this method.
					if (rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.MONITOR_TEMPERATURE", targetChildIndex) != null)
						info.setDiagnosis_monitor_temperature( Long.valueOf(rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.MONITOR_TEMPERATURE", targetChildIndex)) );
					if (rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE", targetChildIndex) != null)
						info.setDiagnosis_alarm_temperature(Long.valueOf(rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.ALARM_TEMPERATURE", targetChildIndex)));
					// Panel on time is stored as the returned string, with no conversion.
					if (rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.PANEL_ON_TIME", targetChildIndex) != null)
						info.setDiagnosis_panel_on_time( rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.PANEL_ON_TIME", targetChildIndex) );

					// The sensor readings also reject an empty string, because Float.valueOf("")
					// throws NumberFormatException. A value of "23.5" is stored as 23.5f.
					if (rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.SENSOR_INTERNAL_TEMPERATURE", targetChildIndex) != null && !"".equals(rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.SENSOR_INTERNAL_TEMPERATURE", targetChildIndex))){
						info.setSensor_internal_temperature(Float.valueOf(rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.SENSOR_INTERNAL_TEMPERATURE", targetChildIndex)));
					}
					if (rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.SENSOR_INTERNAL_HUMIDITY", targetChildIndex) != null && !"".equals(rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.SENSOR_INTERNAL_HUMIDITY", targetChildIndex))){
						info.setSensor_internal_humidity(Float.valueOf(rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.SENSOR_INTERNAL_HUMIDITY", targetChildIndex)));
					}
					if (rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.SENSOR_ENVIRONMENT_TEMPERATURE", targetChildIndex) != null && !"".equals(rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.SENSOR_ENVIRONMENT_TEMPERATURE", targetChildIndex))){
						info.setSensor_environment_temperature(Float.valueOf(rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.SENSOR_ENVIRONMENT_TEMPERATURE", targetChildIndex)));
					}
					if (rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.SENSOR_FRONTGLASS_TEMPERATURE", targetChildIndex) != null && !"".equals(rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.SENSOR_FRONTGLASS_TEMPERATURE", targetChildIndex))){
						info.setSensor_frontglass_temperature(Float.valueOf(rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.SENSOR_FRONTGLASS_TEMPERATURE", targetChildIndex)));
					}
					if (rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.SENSOR_FRONTGLASS_HUMIDITY", targetChildIndex) != null && !"".equals(rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.SENSOR_FRONTGLASS_HUMIDITY", targetChildIndex))){
						info.setSensor_frontglass_humidity(Float.valueOf(rs.getString( ".MO.DISPLAY_CONF.DIAGNOSIS.SENSOR_FRONTGLASS_HUMIDITY", targetChildIndex)));
					}
					
					// the direct channel is only read for model codes above 23
					if(deviceModelCode>23){
						if (rs.getString( ".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL", targetChildIndex) != null)
							info.setBasic_direct_channel( rs.getString( ".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL", targetChildIndex) );
					}

					// In ALL_MDC this first main-row write is followed by a second one below, made
					// after the extended fields have been added to the same object.
					DeviceDisplayConfManager displayDao = DeviceDisplayConfManagerImpl.getInstance();
					displayDao.setDeviceDisplayConf(info);
				}
				
				// The extended part, shared by ONLY_EXT_MDC and ALL_MDC. For ONLY_EXT_MDC, info
				// holds only the device id plus the fields read here, because the basic part was
				// skipped.
				if(mode.toUpperCase().equals("ONLY_EXT_MDC") || mode.toUpperCase().equals("ALL_MDC")){
					

					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE", targetChildIndex) != null)
						info.setPv_mode( (long) rs.getInt( ".MO.DISPLAY_CONF.PICTURE_VIDEO.MODE", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE", targetChildIndex) != null)
						info.setSpecialized_picture_mode((long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_VIDEO.SPECIALIZED_PICTURE_MODE", targetChildIndex) );
					
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST", targetChildIndex) != null)
						info.setPv_contrast((long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_VIDEO.CONTRAST", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS", targetChildIndex) != null)
						info.setPv_brightness((long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_VIDEO.BRIGHTNESS", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS", targetChildIndex) != null)
						info.setPv_sharpness((long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_VIDEO.SHARPNESS", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR", targetChildIndex) != null)
						info.setPv_color( (long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT", targetChildIndex) != null)
						info.setPv_tint( (long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_VIDEO.TINT", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE", targetChildIndex) != null)
						info.setPv_colortone((long) rs.getInt( ".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TONE", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE", targetChildIndex) != null)
						info.setPv_color_temperature( (long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_VIDEO.COLOR_TEMPERATURE", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.SIZE", targetChildIndex) != null)
						info.setPv_size( (long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_VIDEO.SIZE", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.DIGITAL_NR", targetChildIndex) != null)
						info.setPv_digitalnr( (long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_VIDEO.DIGITAL_NR", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.FILM_MODE", targetChildIndex) != null)
						info.setPv_filmmode( (long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_VIDEO.FILM_MODE", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.MPEG_NOISE_FILTER", targetChildIndex) != null)
						info.setPv_mpeg_noise_filter( (long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_VIDEO.MPEG_NOISE_FILTER", targetChildIndex) );
					
					// Video position and HDMI black level are read only for model codes 56 to
					// 6999. A code of 7000 or above fails the upper bound even though it passes
					// the >23 gates.
					if(deviceModelCode>55 && deviceModelCode<7000){
						if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.VIDEO_PICTURE_POSITION_SIZE", targetChildIndex) != null)
							info.setPv_video_picture_position_size( rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.VIDEO_PICTURE_POSITION_SIZE", targetChildIndex) );
						if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_VIDEO.HDMI_BLACK_LEVEL", targetChildIndex) != null)
							info.setPv_hdmi_black_level((long) rs.getInt( ".MO.DISPLAY_CONF.PICTURE_VIDEO.HDMI_BLACK_LEVEL", targetChildIndex) );
						
					}
					
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT", targetChildIndex) != null)
						info.setPpc_magic_bright((long) rs.getInt( ".MO.DISPLAY_CONF.PICTURE_PC.MAGIC_BRIGHT", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST", targetChildIndex) != null)
						info.setPpc_contrast( (long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_PC.RGB_CONTRAST", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS", targetChildIndex) != null)
						info.setPpc_brightness( (long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BRIGHTNESS", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE", targetChildIndex) != null)
						info.setPpc_colortone( (long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_PC.PC_COLOR_TONE", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE", targetChildIndex) != null)
						info.setPpc_color_temperature( (long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_PC.COLOR_TEMPERATURE", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED", targetChildIndex) != null)
						info.setPpc_red( (long) rs.getInt( ".MO.DISPLAY_CONF.PICTURE_PC.RGB_RED", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN", targetChildIndex) != null)
						info.setPpc_green( (long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_PC.RGB_GREEN", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE", targetChildIndex) != null)
						info.setPpc_blue( (long) rs.getInt(".MO.DISPLAY_CONF.PICTURE_PC.RGB_BLUE", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE", targetChildIndex) != null)
						info.setPpc_size( (long) rs.getInt( ".MO.DISPLAY_CONF.PICTURE_PC.PICTURE_SIZE", targetChildIndex) );
					
					// LED values answered with "FAIL" are skipped
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.LED_HDR", targetChildIndex) != null
							&& !"FAIL".equalsIgnoreCase(rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.LED_HDR", targetChildIndex))) {
						info.setLed_hdr(rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.LED_HDR", targetChildIndex));
					}
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.LED_HDR_DRE", targetChildIndex) != null
							&& !"FAIL".equalsIgnoreCase(rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.LED_HDR_DRE", targetChildIndex))) {
						// LED_HDR_DRE is parsed with Long.valueOf after the FAIL check, whereas
						// the other two LED values are kept as strings.
						info.setLed_hdr_dre(Long.valueOf(rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.LED_HDR_DRE", targetChildIndex)));
					}
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.LED_PICTURE_SIZE", targetChildIndex) != null
							&& !"FAIL".equalsIgnoreCase(rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.LED_PICTURE_SIZE", targetChildIndex))) {
						info.setLed_picture_size(rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.LED_PICTURE_SIZE", targetChildIndex));
					}
					
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.AUTO_MOTION_PLUS", targetChildIndex) != null)
						info.setAuto_motion_plus( (long) rs.getInt( ".MO.DISPLAY_CONF.PICTURE_PC.AUTO_MOTION_PLUS", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.AUTO_MOTION_PLUS_JUDDER_REDUCTION", targetChildIndex) != null)
						info.setAuto_motion_plus_judder_reduction( (long) rs.getInt( ".MO.DISPLAY_CONF.PICTURE_PC.AUTO_MOTION_PLUS_JUDDER_REDUCTION", targetChildIndex) );
					// Gamma and PC HDMI black level use the same 56–6999 window as the video
					// values above.
					if(deviceModelCode>55 && deviceModelCode<7000){
						if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.GAMMA", targetChildIndex) != null)
							info.setPpc_gamma( (long) rs.getInt( ".MO.DISPLAY_CONF.PICTURE_PC.GAMMA", targetChildIndex) );
						if (rs.getString( ".MO.DISPLAY_CONF.PICTURE_PC.HDMI_BLACK_LEVEL", targetChildIndex) != null)
							info.setPpc_hdmi_black_level( (long) rs.getInt( ".MO.DISPLAY_CONF.PICTURE_PC.HDMI_BLACK_LEVEL", targetChildIndex) );
					}
					
					// Sound values are not gated by model code. Each one is skipped only when its
					// key is absent.
					if (rs.getString( ".MO.DISPLAY_CONF.SOUND.MODE", targetChildIndex) != null)
						info.setSound_mode( (long) rs.getInt( ".MO.DISPLAY_CONF.SOUND.MODE", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.SOUND.BASS", targetChildIndex) != null)
						info.setSound_bass( (long) rs.getInt(".MO.DISPLAY_CONF.SOUND.BASS", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.SOUND.TREBLE", targetChildIndex) != null)
						info.setSound_treble( (long) rs.getInt( ".MO.DISPLAY_CONF.SOUND.TREBLE", targetChildIndex ) );
					if (rs.getString( ".MO.DISPLAY_CONF.SOUND.BALANCE", targetChildIndex) != null)
						info.setSound_balance( (long) rs.getInt( ".MO.DISPLAY_CONF.SOUND.BALANCE", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.SOUND.SRS", targetChildIndex) != null)
						info.setSound_srs( (long) rs.getInt( ".MO.DISPLAY_CONF.SOUND.SRS", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.SOUND.EFFECT", targetChildIndex) != null)
						info.setSound_effect( (long) rs.getInt(".MO.DISPLAY_CONF.SOUND.EFFECT", targetChildIndex) );
					
					// Signal Balance
					if (rs.getString( ".MO.DISPLAY_CONF.SIGNAL_BALANCE.STATE", targetChildIndex) != null)
						info.setSb_status( (long) rs.getInt(".MO.DISPLAY_CONF.SIGNAL_BALANCE.STATE", targetChildIndex) );
					// The gains and offsets need a code above 23. STATE, SB_GAIN and SB_SHARPNESS,
					// outside this block, are read for any code, including 0.
					if(deviceModelCode>23){
						if (rs.getString( ".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_GAIN", targetChildIndex) != null)
							info.setSb_rgain( (long) rs.getInt( ".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_GAIN", targetChildIndex) );
						if (rs.getString( ".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_GAIN", targetChildIndex) != null)
							info.setSb_ggain( (long) rs.getInt( ".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_GAIN", targetChildIndex) );
						if (rs.getString( ".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_GAIN", targetChildIndex) != null)
							info.setSb_bgain( (long) rs.getInt(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_GAIN", targetChildIndex) );
						if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_OFFSET", targetChildIndex) != null)
							info.setSb_r_offset((long) rs.getInt(".MO.DISPLAY_CONF.SIGNAL_BALANCE.R_OFFSET", targetChildIndex));
						if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_OFFSET", targetChildIndex) != null)
							info.setSb_g_offset((long) rs.getInt(".MO.DISPLAY_CONF.SIGNAL_BALANCE.G_OFFSET", targetChildIndex));
						if (rs.getString(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_OFFSET", targetChildIndex) != null)
							info.setSb_b_offset((long) rs.getInt(".MO.DISPLAY_CONF.SIGNAL_BALANCE.B_OFFSET", targetChildIndex));
					}
					if (rs.getString( ".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_GAIN", targetChildIndex) != null)
						info.setSb_gain( (long) rs.getInt( ".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_GAIN", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_SHARPNESS", targetChildIndex) != null)
						info.setSb_sharp( (long) rs.getInt( ".MO.DISPLAY_CONF.SIGNAL_BALANCE.SB_SHARPNESS", targetChildIndex) );
					// Maintenance AUTO and SAFETY_SCREEN_TIMER are kept as strings, while MANUAL
					// is stored as a number.
					if (rs.getString( ".MO.DISPLAY_CONF.MAINTENANCE.AUTO", targetChildIndex) != null)
						info.setMnt_auto( rs.getString( ".MO.DISPLAY_CONF.MAINTENANCE.AUTO", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.MAINTENANCE.MANUAL", targetChildIndex) != null)
						info.setMnt_manual( (long) rs.getInt( ".MO.DISPLAY_CONF.MAINTENANCE.MANUAL", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER", targetChildIndex) != null)
						info.setMnt_safety_screen_timer(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER", targetChildIndex) );
					// Safety screen run and pixel shift follow the same >23 gate as the
					// signal-balance gains.
					if(deviceModelCode>23){
						if (rs.getString( ".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN", targetChildIndex) != null)
							info.setMnt_safety_screen_run( (long) rs.getInt( ".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN", targetChildIndex) );
						if (rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT", targetChildIndex) != null)
							info.setMnt_pixel_shift(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT", targetChildIndex));
					}
					
					// These advanced hardware settings are read only in the 56–6999 window.
					if(deviceModelCode>55 && deviceModelCode<7000){
						if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.RJ45_SETTING_REFRESH", targetChildIndex) != null)
							info.setAdvanced_rj45_setting_refresh((long) rs.getInt(".MO.DISPLAY_CONF.ADVANCED.RJ45_SETTING_REFRESH", targetChildIndex));
						if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.OSD_DISPLAY_TYPE", targetChildIndex) != null)
							info.setAdvanced_osd_display_type(rs.getString(".MO.DISPLAY_CONF.ADVANCED.OSD_DISPLAY_TYPE", targetChildIndex));
						if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_CONTROL", targetChildIndex) != null)
							info.setAdvanced_fan_control((long) rs.getInt(".MO.DISPLAY_CONF.ADVANCED.FAN_CONTROL", targetChildIndex));
						if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.RESET", targetChildIndex) != null)
							info.setAdvanced_reset((long) rs.getInt(".MO.DISPLAY_CONF.ADVANCED.RESET", targetChildIndex));
						if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.FAN_SPEED", targetChildIndex) != null)
							info.setAdvanced_fan_speed((long) rs.getInt(".MO.DISPLAY_CONF.ADVANCED.FAN_SPEED", targetChildIndex));
						if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER", targetChildIndex) != null)
							info.setAdvanced_auto_power((long) rs.getInt(".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER", targetChildIndex));
						if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.USER_AUTO_COLOR", targetChildIndex) != null)
							info.setAdvanced_user_auto_color((long) rs.getInt(".MO.DISPLAY_CONF.ADVANCED.USER_AUTO_COLOR", targetChildIndex));
						if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.STAND_BY", targetChildIndex) != null)
							info.setAdvanced_stand_by((long) rs.getInt(".MO.DISPLAY_CONF.ADVANCED.STAND_BY", targetChildIndex));
						// This key is read without the child index. Before the device type is
						// compared, the code checks that the context, its device and the device
						// type are all non-null.
						if (rs.getString(".MO.DISPLAY_CONF.ADVANCED.NETWORK_STAND_BY") != null &&  this.ctxt != null && this.ctxt.getDevice() != null && this.ctxt.getDevice().getDevice_type()!= null){
							// network standby is not stored for iPLAYER and lite devices
							if(!ctxt.getDevice().getDevice_type().equalsIgnoreCase("iPLAYER") && !isLiteDevice){
								info.setNetwork_standby_mode(rs.getString(".MO.DISPLAY_CONF.ADVANCED.NETWORK_STAND_BY"));
							}
						}
					}

					// From here on, the advanced values are not gated by model code, and each is
					// skipped when its key is absent. Unlike the getInt calls above, the numeric
					// ones use getLong directly.
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.AUTO_SOURCE_SWITCHING", targetChildIndex) != null)
						info.setAuto_source_switching( rs.getString( ".MO.DISPLAY_CONF.ADVANCED.AUTO_SOURCE_SWITCHING", targetChildIndex) );
					
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.MAX_POWER_SAVING", targetChildIndex) != null)
						info.setMax_power_saving( rs.getLong( ".MO.DISPLAY_CONF.ADVANCED.MAX_POWER_SAVING", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.BRIGHTNESS_LIMIT", targetChildIndex) != null)
						info.setBrightness_limit( rs.getLong( ".MO.DISPLAY_CONF.ADVANCED.BRIGHTNESS_LIMIT", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.TOUCH_CONTROL_LOCK", targetChildIndex) != null)
						info.setTouch_control_lock( rs.getLong( ".MO.DISPLAY_CONF.ADVANCED.TOUCH_CONTROL_LOCK", targetChildIndex) );
					
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.AUTO_BRIGHTNESS", targetChildIndex) != null)
						info.setAuto_brightness( rs.getString( ".MO.DISPLAY_CONF.ADVANCED.AUTO_BRIGHTNESS", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.BLACK_TONE", targetChildIndex) != null)
						info.setBlack_tone( rs.getLong( ".MO.DISPLAY_CONF.ADVANCED.BLACK_TONE", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.FLESH_TONE", targetChildIndex) != null)
						info.setFlesh_tone( rs.getLong( ".MO.DISPLAY_CONF.ADVANCED.FLESH_TONE", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.RGB_ONLY_MODE", targetChildIndex) != null)
						info.setRgb_only_mode( rs.getLong( ".MO.DISPLAY_CONF.ADVANCED.RGB_ONLY_MODE", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.PICTURE_ENHANCER", targetChildIndex) != null)
						info.setPicture_enhancer( rs.getLong( ".MO.DISPLAY_CONF.ADVANCED.PICTURE_ENHANCER", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.COLOR_SPACE", targetChildIndex) != null)
						info.setColor_space( rs.getString( ".MO.DISPLAY_CONF.ADVANCED.COLOR_SPACE", targetChildIndex ) );
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.ECO_SENSOR", targetChildIndex) != null)
						info.setEco_sensor( rs.getLong( ".MO.DISPLAY_CONF.ADVANCED.ECO_SENSOR", targetChildIndex) );
					
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.MIN_BRIGHTNESS", targetChildIndex) != null)
						info.setMin_brightness(rs.getLong( ".MO.DISPLAY_CONF.ADVANCED.MIN_BRIGHTNESS", targetChildIndex) );
					
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.LIVE_MODE", targetChildIndex) != null)
						info.setLive_mode( rs.getLong( ".MO.DISPLAY_CONF.ADVANCED.LIVE_MODE", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.DISPLAY_OUTPUT_MODE", targetChildIndex) != null)
						info.setDisplay_output_mode( rs.getLong( ".MO.DISPLAY_CONF.ADVANCED.DISPLAY_OUTPUT_MODE", targetChildIndex ) );
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.INSTALL_ENVIRONMENT", targetChildIndex) != null)
						info.setInstall_environment( rs.getString( ".MO.DISPLAY_CONF.ADVANCED.INSTALL_ENVIRONMENT", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.DEHUMIDIFY", targetChildIndex) != null)
						info.setDehumidify( rs.getString( ".MO.DISPLAY_CONF.ADVANCED.DEHUMIDIFY", targetChildIndex) );


					// Dimming
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.DIMMING_OPTION", targetChildIndex) != null)
						info.setDimming_option( rs.getString( ".MO.DISPLAY_CONF.ADVANCED.DIMMING_OPTION", targetChildIndex) );
					// The dimming values are all stored as the returned strings, without
					// conversion.
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.DIMMING_NIGHT_TIME_OVERRIDE", targetChildIndex) != null)
						info.setDimming_night_time_override( rs.getString( ".MO.DISPLAY_CONF.ADVANCED.DIMMING_NIGHT_TIME_OVERRIDE", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.DIMMING_ECO_SENSOR", targetChildIndex) != null)
						info.setDimming_eco_sensor( rs.getString( ".MO.DISPLAY_CONF.ADVANCED.DIMMING_ECO_SENSOR", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.DIMMING_SUNRISE_SUNSET", targetChildIndex) != null)
						info.setDimming_sunrise_sunset( rs.getString( ".MO.DISPLAY_CONF.ADVANCED.DIMMING_SUNRISE_SUNSET", targetChildIndex) );
					if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.DIMMING_SUNRISE_SUNSET_TIMES", targetChildIndex) != null)
						info.setDimming_sunrise_sunset_times( rs.getString( ".MO.DISPLAY_CONF.ADVANCED.DIMMING_SUNRISE_SUNSET_TIMES", targetChildIndex) );
					
					// One manager instance serves both writes below. ALL_MDC writes the main row
					// again, now with the extended fields set, and both extended modes write the
					// extended row.
					DeviceDisplayConfManager displayDao = DeviceDisplayConfManagerImpl.getInstance();
					
					
					if(mode.toUpperCase().equals("ALL_MDC"))
						displayDao.setDeviceDisplayConf(info);
					
					displayDao.setDeviceDisplayExtConf(info);
				}
			}

			// Runs for every mode, after the mode-specific writes. It passes the parent device id
			// without any child suffix.
			setDisplayConfData(rs, this.ctxt.getDevice().getDevice_id());
			
			// requests from the UI keep the result set for their session
			if(!this.ctxt.getServiceParamMap().get("session_id").toString().equals("")){
				System.out.println("[Display GetResponse] DISPLAY GET Response by UI !!!");
				// The result set is registered under the session id, the service id and the same
				// key used for info: the device id alone, or the device id plus "_" and the child
				// index.
				ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
				if(targetChildIndex == null)
					statusManager.setResultset( this.ctxt.getServiceParamMap().get("session_id").toString(), this.ctxt.getServiceID(),
										this.ctxt.getDevice().getDevice_id(), rs );
				else
					statusManager.setResultset( this.ctxt.getServiceParamMap().get("session_id").toString(), this.ctxt.getServiceID(),
							this.ctxt.getDevice().getDevice_id()+ "_" + targetChildIndex, rs );
			}
			
			// NOC forwarding has its own catch-all, so any failure here is only logged and does
			// not undo the configuration writes made above.
			try {
				if(DeviceUtils.isSupportNOC()) {
					DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
					DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();
					
					// The group is looked up by info's device id, which carries the child suffix
					// for child devices. The returned id goes through Long.valueOf, so a null or
					// non-numeric group id throws and is handled by the catch below.
					String groupId = deviceDao.getDeviceGroupIdByDeviceId(info.getDevice_id());
					boolean nocGroup = nocDao.isNocSupportGroup(Long.valueOf(groupId));
					// Only devices in a NOC-supporting group are sent to the NOC service.
					if(nocGroup) {
						DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
						nocService.thingworxUpdateDisplayControl(info);
						logger.error("[GetDeviceDisplayConfActivity] success to updated display information : " + info.getDevice_id());
					}
				}
			} catch(Exception e) {
				logger.error("[GetDeviceDisplayConfActivity] failed to updated display information : " + info.getDevice_id());
			}
				
		} catch (RMQLException e) {
			// RMQL and SQL failures are logged and swallowed. Writes made before the failure
			// remain, and the method still returns null.
			logger.error("", e);
		} catch (SQLException e) {
			logger.error("", e);
		}
		return null;
	}

	/**
	 * Builds the GET request for a device. Each addMO call adds a managed-object path together
	 * with the child index array and a value string, passed through exactly as written. The set of
	 * paths follows the same mode split as response, narrowed by model code, by whether this is a
	 * child request and by whether the device is a lite device.
	 */
	@SuppressWarnings("rawtypes" )
	@Override
	protected RMQL setRMQL(Device device, Long service_id, HashMap parsedData) throws Exception {
		
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "GET", service_id);
		
		// Here the mode comes from parsedData, while response reads it from the context's service
		// parameters.
		String mode = (String) parsedData.get("device_display_view_mode");
		
		// Uses the same model-code rule as response. A "DEFAULT" model code keeps the code at 0
		// and disables the gated keys.
		int deviceModelCode = 0;
		// A code such as "40" gives 40, which admits the direct channel but not the ADVANCED
		// subtree or the lite ADVANCED leaves.
		if(device!=null){
			if(!device.getDevice_model_code().equalsIgnoreCase("DEFAULT")){
				deviceModelCode = Integer.parseInt(device.getDevice_model_code());
			}
		}
		
		// Reads the type from the context device, not from the device parameter.
		isLiteDevice =  this.ctxt.getDevice().getDevice_type().equals("LPLAYER") ? true : false;
		
		// child indexes are given when a child device is requested
		String[] childIndex = null;
		// parsedData may lack a childIndex entry, and a present value must be a String[] or the
		// cast fails. A null array marks a request for the parent device.
		if(parsedData != null) {
			childIndex = (String[]) parsedData.get("childIndex");
		}
		
		boolean isNotChild = false;
		if(childIndex == null) {
			isNotChild = true;
		}
		
		
		// Mobile mode asks for individual BASIC leaves and the dimming output, plus the whole
		// PICTURE_VIDEO and PICTURE_PC subtrees. These are the keys response reads in that mode.
		if(mode.toUpperCase().equals("MOBILE_MDC")){
			
			rmql.addMO( ".MO.DISPLAY_CONF.BASIC.POWER", childIndex, "0");
			rmql.addMO( ".MO.DISPLAY_CONF.BASIC.PANEL_STATUS", childIndex, "0");
			rmql.addMO( ".MO.DISPLAY_CONF.BASIC.VOLUME", childIndex, "0");
			rmql.addMO( ".MO.DISPLAY_CONF.BASIC.MUTE", childIndex, "0");
			rmql.addMO( ".MO.DISPLAY_CONF.BASIC.SOURCE", childIndex, "0");
			
			rmql.addMO( ".MO.DISPLAY_CONF.ADVANCED.DIMMING_BRIGHTNESS_OUTPUT", childIndex, "90");

			rmql.addMO( ".MO.DISPLAY_CONF.PICTURE_VIDEO", childIndex, "" );
			rmql.addMO( ".MO.DISPLAY_CONF.PICTURE_PC", childIndex, "" );

		} else if(mode.toUpperCase().equals("ADVANCED_MDC")) {
			// Advanced mode asks for the whole ADVANCED subtree, although response keeps only
			// AUTO_BRIGHTNESS from it.
			rmql.addMO( ".MO.DISPLAY_CONF.ADVANCED", childIndex, "" );

		} else {
			// Any mode other than ONLY_EXT_MDC asks for the BASIC, DIAGNOSIS and MISC subtrees.
			if(!mode.toUpperCase().equals("ONLY_EXT_MDC")){
				
				rmql.addMO( ".MO.DISPLAY_CONF.BASIC", childIndex, "" );
				rmql.addMO( ".MO.DISPLAY_CONF.DIAGNOSIS", childIndex, "0" );
				rmql.addMO( ".MO.DISPLAY_CONF.MISC", childIndex, "0" );
				
				// The direct channel is requested only for parent devices with codes 24 to 6999.
				// This is a narrower window than the >23 check that response applies when reading
				// it.
				if(deviceModelCode>23 && deviceModelCode<7000 && isNotChild){
					rmql.addMO( ".MO.DISPLAY_CONF.BASIC.DIRECT_CHANNEL" , childIndex, "0");
				}
			}
			
			if(mode.toUpperCase().equals("ONLY_EXT_MDC") || mode.toUpperCase().equals("ALL_MDC")){
				// Extended items are requested only for the parent device. For a child request in
				// ONLY_EXT_MDC, this branch adds no path at all.
				if(isNotChild){
					// lite devices only get selected maintenance and advanced items
					if(!isLiteDevice){
						
						// Non-lite devices get whole subtrees: picture, sound, signal balance and
						// maintenance. The ADVANCED subtree is added only for codes 56 to 6999.
						rmql.addMO( ".MO.DISPLAY_CONF.PICTURE_VIDEO", childIndex, "");
						rmql.addMO( ".MO.DISPLAY_CONF.PICTURE_PC", childIndex, "");
						rmql.addMO( ".MO.DISPLAY_CONF.SOUND", childIndex, "");
						rmql.addMO( ".MO.DISPLAY_CONF.SIGNAL_BALANCE", childIndex, "");
						rmql.addMO( ".MO.DISPLAY_CONF.MAINTENANCE", childIndex, "");

						if(deviceModelCode>55 && deviceModelCode<7000){
							rmql.addMO( ".MO.DISPLAY_CONF.ADVANCED", childIndex, "");
						}
					}
					else {
						// Lite devices get single maintenance leaves instead of subtrees, plus
						// five ADVANCED leaves in the same 56–6999 window. Picture, sound and
						// signal-balance values are not requested for them.
						rmql.addMO( ".MO.DISPLAY_CONF.MAINTENANCE.AUTO", childIndex, "0");
						rmql.addMO( ".MO.DISPLAY_CONF.MAINTENANCE.MANUAL", childIndex, "0");
						rmql.addMO( ".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_TIMER", childIndex, "0");
						rmql.addMO( ".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_SCREEN_RUN", childIndex, "0");
						rmql.addMO( ".MO.DISPLAY_CONF.MAINTENANCE.PIXEL_SHIFT", childIndex, "0");
						
						if(deviceModelCode>55 && deviceModelCode<7000){
							rmql.addMO( ".MO.DISPLAY_CONF.ADVANCED.OSD_DISPLAY_TYPE", childIndex, "0");
							rmql.addMO( ".MO.DISPLAY_CONF.ADVANCED.FAN_CONTROL", childIndex, "0");
							rmql.addMO( ".MO.DISPLAY_CONF.ADVANCED.AUTO_POWER", childIndex, "0");
							rmql.addMO( ".MO.DISPLAY_CONF.ADVANCED.STAND_BY", childIndex, "0");
							rmql.addMO( ".MO.DISPLAY_CONF.ADVANCED.RJ45_SETTING_REFRESH", childIndex, "0");
						}
					}
				}
			}
		}
		
		return rmql;
	}
	
	
	/**
	 * Stores live mode on its own extended row, keyed by the parent device id. LIVE_MODE is read
	 * without a child index, and every exception is caught and only logged, so a malformed value
	 * does not stop response. Nothing is written when the key is absent.
	 */
	private void setDisplayConfData(ResultSet rs, String deviceId){
		
		try{
			if (rs.getString( ".MO.DISPLAY_CONF.ADVANCED.LIVE_MODE") != null) {
				DeviceDisplayConfManager displayDao = DeviceDisplayConfManagerImpl.getInstance();
				DeviceDisplayConf info = new DeviceDisplayConf();
				info.setDevice_id(this.ctxt.getDevice().getDevice_id());
				info.setLive_mode( rs.getLong( ".MO.DISPLAY_CONF.ADVANCED.LIVE_MODE") );
				displayDao.setDeviceDisplayExtConf(info);
			}
		}catch (Exception e){
			logger.error( e );
		}
	}
}
