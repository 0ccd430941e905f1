/*
 * Validates OpenAPI requests that change a device's system setup, display and time settings, and
 * fills a Device with placeholder values. Each check method may first load the stored
 * configuration for the device, then walks the supplied fields in a fixed order. A field equal to
 * its stored value returns an "unchanged" code, a malformed value returns a format code, and
 * anything else is counted. The first failure returns an error-code array from
 * OpenApiExceptionCode, while null means the request is acceptable. Some fields are rewritten in
 * place on the input object, and the private range helpers at the end are shared by all three
 * checks.
 */
package com.samsung.magicinfo.openapi.impl;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.MDCTimeStrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManagerImpl;

import org.apache.logging.log4j.Logger;

public class DeviceUtil {
	/**
	 * Shared by the three check methods, which log a failed lookup here and then return an error
	 * code instead of throwing.
	 */
	static Logger									logger				= LoggingManagerV2.getLogger(DeviceUtil.class);
	
	/**
	 * The flag parameter is compared with == against these values, never masked, so a caller
	 * passes exactly one of them. Only OPENAPI_PREMIUM loads stored configuration, and PREMIUM or
	 * VWL enable the repository and maintenance field checks.
	 */
	public static final int							OPENAPI_PREMIUM		= 1;
	public static final int							OPENAPI_LITE		= 2;
	public static final int							OPENAPI_VWL			= 4;
	public static final int							OPENAPI_MULTI		= 16;

	/**
	 * The FTP mode check accepts input in any case and rewrites it on the input object to one of
	 * these two spellings.
	 */
	public static final String						OPENAPI_STR_ACTIVE	= "ACTIVE";
	public static final String						OPENAPI_STR_PASSIVE	= "PASSIVE";
	public static final String						OPENAPI_STR_TRUE	= "true";
	public static final String						OPENAPI_STR_FALSE	= "false";
	/**
	 * Day tokens accepted in the system restart interval. Matching uses equals, so it is
	 * case-sensitive: "mon" or "MON" is rejected with D324.
	 */
	public static final String						OPENAPI_STR_SUN	= "Sun";
	public static final String						OPENAPI_STR_MON	= "Mon";
	public static final String						OPENAPI_STR_TUE	= "Tue";
	public static final String						OPENAPI_STR_WED	= "Wed";
	public static final String						OPENAPI_STR_THU	= "Thu";
	public static final String						OPENAPI_STR_FRI	= "Fri";
	public static final String						OPENAPI_STR_SAT	= "Sat";
	
	/**
	 * Device Advanced Configure Check
	 * 
	 * @param in system setup configuration to check
	 * @param flag OpenAPI type
	 * @return error code entry, or null when the input is valid
	 */
	public static String[] checkDeviceSystemSetupConfEntity(DeviceSystemSetupConf in, int flag) {
		// Counts supplied fields that passed their checks; if it is still zero at the end, the
		// result is D301. Every check returns at its first failure, so a call yields at most one
		// code.
		int chgFlag = 0;
		DeviceSystemSetupConf db = null;

		// The stored configuration is fetched only for PREMIUM with a non-empty device id.
		// Otherwise db stays null, every "unchanged" comparison below is skipped and only the
		// format checks run. A lookup exception returns D300.
		if(in.getDevice_id() != null && !in.getDevice_id().equals("")){
			try {
				if(flag == OPENAPI_PREMIUM){
					DeviceSystemSetupConfManager systemSetupDao = DeviceSystemSetupConfManagerImpl.getInstance();
					db = systemSetupDao.getDeviceSystemSetupConf(in.getDevice_id());
				}
			} catch (Exception e) {
				logger.error(e);
				return OpenApiExceptionCode.D300;
			}
		}
		
		// Pattern for every field: absent (null, or empty for strings) is skipped; equal to stored
		// returns the unchanged code; out of range returns the format code; otherwise it is
		// counted. The unchanged test comes first, so resubmitting the stored value returns the
		// unchanged code even if that value would fail the range check. Trigger interval goes
		// through checkSec, 0 to 60 inclusive.
		if (in.getTrigger_interval() != null ) {
			if(db != null && db.getTrigger_interval().equals(in.getTrigger_interval())){
				return OpenApiExceptionCode.D302;
			}
			if (!checkSec(in.getTrigger_interval().intValue())) {
				return OpenApiExceptionCode.D303;
			}
			chgFlag++;
		}
		if (in.getFtp_connect_mode() != null && !in.getFtp_connect_mode().equals("")) {
			// The stored mode is upper-cased but the input is compared as given. With "PASSIVE"
			// stored, input "PASSIVE" returns D304, while "passive" passes this test and is
			// normalized below.
			if(db != null && db.getFtp_connect_mode().toUpperCase().equals(in.getFtp_connect_mode())){
				return OpenApiExceptionCode.D304;
			}

			// Accepted case-insensitively and written back, so "active" becomes "ACTIVE" and a
			// caller that persists this object stores the canonical spelling.
			if(in.getFtp_connect_mode().toUpperCase().equals(OPENAPI_STR_ACTIVE)){
				in.setFtp_connect_mode(OPENAPI_STR_ACTIVE);
			}else if(in.getFtp_connect_mode().toUpperCase().equals(OPENAPI_STR_PASSIVE)){
				in.setFtp_connect_mode(OPENAPI_STR_PASSIVE);
			}else{
				return OpenApiExceptionCode.D305;
			}
			chgFlag++;
		}
		if (in.getMonitoring_interval() != null) {
			if(db != null && db.getMonitoring_interval().equals(in.getMonitoring_interval())){
				return OpenApiExceptionCode.D306;
			}
			// checkMinute accepts 0 to 60 inclusive.
			if (!checkMinute(in.getMonitoring_interval().intValue())) {
				return OpenApiExceptionCode.D307;
			}
			chgFlag++;
		}
		if (in.getConnection_limit_time() != null) {
			if(db != null && db.getConnection_limit_time().equals(in.getConnection_limit_time())){
				return OpenApiExceptionCode.D308;
			}
			int intTmp = in.getConnection_limit_time().intValue();
			// Accepted range is 1 to 300; zero is rejected.
			if (intTmp > 300 || intTmp <= 0) {
				return OpenApiExceptionCode.D309;
			}
			chgFlag++;
		}

		// The repository, proxy, folder and maintenance strings are examined and counted only for
		// PREMIUM or VWL. For other flags these fields are ignored even when set.
		if (flag == OPENAPI_PREMIUM || flag == OPENAPI_VWL) {
			if (in.getRepository_path() != null && !in.getRepository_path().equals("")) {
				if(db != null && db.getRepository_path().equals(in.getRepository_path())){
					return OpenApiExceptionCode.D314;
				}
				// Up to 200 characters are accepted.
				if (in.getRepository_path().length() > 200) {
					return OpenApiExceptionCode.D315;
				}
				chgFlag++;
			}
			if (in.getProxy_setting() != null && !in.getProxy_setting().equals("")) {
				if(db != null && db.getProxy_setting().equals(in.getProxy_setting())){
					return OpenApiExceptionCode.D318;
				}
				// String.split drops trailing empty strings. So "0;;;;" and "0" both give one
				// element, and "2;h;p;u;w" gives five. "2;h;p;;" gives three and is rejected.
				String[] arrProxy = in.getProxy_setting().split(";");
				if (arrProxy.length != 1 && arrProxy.length != 5) {
					return OpenApiExceptionCode.D319;
				}
				// Modes 0 and 1 are rewritten to the fixed five-field form "0;;;;" or "1;;;;",
				// discarding any extra fields. Mode 2 is kept as given, but only when it split
				// into five parts.
				if( arrProxy[0].equals("0")){
					in.setProxy_setting("0" + ";" + "" + ";" + "" + ";" + "" + ";" + "");
				}else if( arrProxy[0].equals("1")){
					in.setProxy_setting("1" + ";" + "" + ";" + "" + ";" + "" + ";" + "");
				}else if( arrProxy[0].equals("2")){
					if( arrProxy.length != 5 ){
						return OpenApiExceptionCode.D319;
					}
				}else{
					return OpenApiExceptionCode.D319;
				}
				chgFlag++;
			}
			if (in.getMnt_folder_path() != null && !in.getMnt_folder_path().equals("")) {
				if(db != null && db.getMnt_folder_path().equals(in.getMnt_folder_path())){
					return OpenApiExceptionCode.D320;
				}
				if (in.getMnt_folder_path().length() > 200) {
					return OpenApiExceptionCode.D321;
				}
				chgFlag++;
			}
			if (in.getLog_mnt() != null && !in.getLog_mnt().equals("")) {
				if(db != null && db.getLog_mnt().equals(in.getLog_mnt())){
					return OpenApiExceptionCode.D326;
				}
				// Expects "level;days;size", for example "1;30;100": level 0 to 2, days 1 to 365,
				// size 1 to 300. A non-numeric part makes Integer.parseInt throw
				// NumberFormatException, which leaves this method instead of producing a code.
				String[] arrLogMnt = in.getLog_mnt().split(";");
				if (arrLogMnt.length != 3 ) {
					return OpenApiExceptionCode.D327;
				}
				int logLevel  = Integer.parseInt(arrLogMnt[0]);
				int validDay = Integer.parseInt(arrLogMnt[1]);
				int validSize = Integer.parseInt(arrLogMnt[2]);
				
				if (logLevel > 2 || logLevel < 0 || validDay > 365 || validDay <= 0|| validSize > 300 || validSize <= 0 ) {
					return OpenApiExceptionCode.D327;
				}
				chgFlag++;
			}		
			if (in.getProof_of_play_mnt() != null && !in.getProof_of_play_mnt().equals("")) {
				if(db != null && db.getProof_of_play_mnt().equals(in.getProof_of_play_mnt())){
					return OpenApiExceptionCode.D328;
				}
				// Expects "days;size", for example "30;100", with the same ranges as the log
				// setting; a failure returns D329.
				String[] arrLogMnt = in.getProof_of_play_mnt().split(";");
				if (arrLogMnt.length != 2) {
					return OpenApiExceptionCode.D329;
				}
				int validDay = Integer.parseInt(arrLogMnt[0]);
				int validSize = Integer.parseInt(arrLogMnt[1]);
				
				if ( validDay > 365 || validDay <= 0|| validSize > 300 || validSize <= 0 ) {
					return OpenApiExceptionCode.D329;
				}
				chgFlag++;
			}
			if (in.getContent_mnt() != null && !in.getContent_mnt().equals("")) {
				if(db != null && db.getContent_mnt().equals(in.getContent_mnt())){
					return OpenApiExceptionCode.D330;
				}
				// Same "days;size" layout and ranges as proof of play, reported as D331.
				String[] arrContentMnt = in.getContent_mnt().split(";");
				if (arrContentMnt.length != 2) {
					return OpenApiExceptionCode.D331;
				}
				int validDay = Integer.parseInt(arrContentMnt[0]);
				int validSize = Integer.parseInt(arrContentMnt[1]);
				
				if ( validDay > 365 || validDay <= 0|| validSize > 300 || validSize <= 0 ) {
					return OpenApiExceptionCode.D331;
				}
				chgFlag++;
			}
		}
		// The remaining system setup fields are checked and counted only for PREMIUM.
		if (flag == OPENAPI_PREMIUM) {
			if (in.getTunneling_server() != null && !in.getTunneling_server().equals("")) {
				if(db != null && db.getTunneling_server().equals(in.getTunneling_server())){
					return OpenApiExceptionCode.D312;
				}
				// Up to 80 characters are accepted.
				if (in.getTunneling_server().length() > 80) {
					return OpenApiExceptionCode.D313;
				}
				chgFlag++;
			}
			if (in.getTime_zone_index() != null && !in.getTime_zone_index().equals("")) {
				if(db != null && db.getTime_zone_index().equals(in.getTime_zone_index())){
					return OpenApiExceptionCode.D310;
				}
				// The index is accepted only if isExistTimeZoneIndex reports it exists. An
				// exception from that lookup returns D300, the same code as a failed configuration
				// load.
				boolean rtn = false;
				DeviceSystemSetupConfManager deviceConf = DeviceSystemSetupConfManagerImpl.getInstance();
				try {
					rtn = deviceConf.isExistTimeZoneIndex(in.getTime_zone_index());
				} catch (Exception e) {
					logger.error(e);
					return OpenApiExceptionCode.D300;
				}
				if (!rtn) {
					return OpenApiExceptionCode.D311;
				}
				chgFlag++;
			}
			if (in.getScreen_capture_interval() != null) {
				if(db != null && db.getScreen_capture_interval().equals(in.getScreen_capture_interval())){
					return OpenApiExceptionCode.D316;
				}
				int intTmp = in.getScreen_capture_interval().intValue();
				// Accepted range is 1 to 180.
				if (intTmp > 180 || intTmp <= 0) {
					return OpenApiExceptionCode.D317;
				}
				chgFlag++;
			}
			if (in.getSystem_restart_interval() != null && !in.getSystem_restart_interval().equals("")) {
				if(db != null && db.getSystem_restart_interval().equals(in.getSystem_restart_interval())){
					return OpenApiExceptionCode.D322;
				}
				// Expects "days time" separated by a single space, for example "Mon;Fri 03:30",
				// giving days Mon and Fri, hour 3 and minute 30. A second space adds an element
				// and returns D323.
				String[] arrInterval = in.getSystem_restart_interval().split(" ");
				if (arrInterval.length != 2) {
					return OpenApiExceptionCode.D323;
				}
				String[] arrDays = arrInterval[0].split(";");
				String[] arrTime = arrInterval[1].split(":");
				// Up to seven day tokens are allowed, and repeats are not detected, so "Mon;Mon
				// 01:00" passes.
				if (arrDays.length <= 0 || arrDays.length > 7) {
					return OpenApiExceptionCode.D324;
				}
				for (int i = 0; i < arrDays.length; i++) {
					if (!arrDays[i].equals(OPENAPI_STR_SUN) && !arrDays[i].equals(OPENAPI_STR_MON) && !arrDays[i].equals(OPENAPI_STR_TUE) && !arrDays[i].equals(OPENAPI_STR_WED) && !arrDays[i].equals(OPENAPI_STR_THU) && !arrDays[i].equals(OPENAPI_STR_FRI)
									&& !arrDays[i].equals(OPENAPI_STR_SAT)) {
						return OpenApiExceptionCode.D324;
					}
				}
				if (arrTime.length != 2) {
					return OpenApiExceptionCode.D325;
				}
				// Hour must be 0 to 23; minute goes through checkMinute, 0 to 60.
				int hour = Integer.parseInt(arrTime[0]);
				int min = Integer.parseInt(arrTime[1]);
				if (!checkHour24(hour) || !checkMinute(min)) {
					return OpenApiExceptionCode.D325;
				}
				chgFlag++;
			}
			if (in.getScreen_rotation() != null ) {
				if(db != null && db.getScreen_rotation().equals(in.getScreen_rotation())){
					return OpenApiExceptionCode.D332;
				}
				int intTmp = in.getScreen_rotation().intValue();
				// Only 0 and 270 are accepted.
				if ( intTmp != 0 && intTmp != 270) {
					return OpenApiExceptionCode.D333;
				}
				chgFlag++;
			}
			// Daylight saving has no value check, only the unchanged test, so any non-null value
			// that differs from the stored one is counted.
			if (in.getDay_light_saving() != null ) {
				if(db != null && db.getDay_light_saving().equals(in.getDay_light_saving())){
					return OpenApiExceptionCode.D337;
				}
				chgFlag++;
			}
			// Any non-empty text that differs from the stored value is accepted.
			if (in.getDay_light_saving_manual() != null && !in.getDay_light_saving_manual().equals("")) {
				if(db != null && db.getDay_light_saving_manual().equals(in.getDay_light_saving_manual())){
					return OpenApiExceptionCode.D338;
				}
				chgFlag++;
			}			
			
		}

		// Reached only when no check failed; a request with no supplied fields ends here.
		if (chgFlag <= 0) {
			return OpenApiExceptionCode.D301;
		}

		return null;
	}

	/**
	 * Device Configure Check
	 * 
	 * @param in display configuration to check
	 * @param flag OpenAPI type
	 * @return error code entry, or null when the input is valid
	 */
	public static String[] checkDeviceDisplayConfEntity(DeviceDisplayConf in, int flag) {
		// Same field pattern as the system setup check; a failed load returns D400. No field group
		// here is gated by the flag, so every field is examined for any flag, and only the
		// stored-value comparisons depend on PREMIUM.
		int chgFlag = 0;
		DeviceDisplayConf db = null;

		if(in.getDevice_id() != null && !in.getDevice_id().equals("")){
			try {
				if(flag == OPENAPI_PREMIUM){
					DeviceDisplayConfManager systemSetupDao = DeviceDisplayConfManagerImpl.getInstance();
					db = systemSetupDao.getDeviceDisplayConf(in.getDevice_id());
				}
			} catch (Exception e) {
				logger.error(e);
				return OpenApiExceptionCode.D400;
			}
		}
		if (in.getBasic_power() != null && !in.getBasic_power().equals("")) {
			if(db != null && db.getBasic_power().equals(in.getBasic_power())){
				return OpenApiExceptionCode.D402;
			}
			// Only the string "0" is accepted; any other non-empty value returns D403.
			if (!in.getBasic_power().equals("0")) {
				return OpenApiExceptionCode.D403;
			}
			chgFlag++;
		}
		if (in.getBasic_volume() != null) {
			if(db != null && db.getBasic_volume().equals(in.getBasic_volume())){
				return OpenApiExceptionCode.D404;
			}
			if (!checkVolume(in.getBasic_volume().intValue())) {
				return OpenApiExceptionCode.D405;
			}
			chgFlag++;
		}
		if (in.getBasic_mute() != null) {
			if(db != null && db.getBasic_mute().equals(in.getBasic_mute())){
				return OpenApiExceptionCode.D406;
			}
			if (!checkOnOff(in.getBasic_mute().intValue())) {
				return OpenApiExceptionCode.D407;
			}
			chgFlag++;
		}
		if (in.getBasic_source() != null ) {
			if(db != null && db.getBasic_source().equals(in.getBasic_source())){
				return OpenApiExceptionCode.D408;
			}
			// The source must be one of the fixed codes listed in checkBasicInputSource.
			if (!checkBasicInputSource(in.getBasic_source().intValue())) {
				return OpenApiExceptionCode.D409;
			}
			chgFlag++;
		}
		if (in.getDimming_brightness_output() != null ) {
			if(db != null && db.getDimming_brightness_output().equals(in.getDimming_brightness_output())){
				return OpenApiExceptionCode.D445;
			}
			// Brightness output must be 0 to 100.
			if (!checkDefaultBrightnessOutput(in.getDimming_brightness_output())) {
				return OpenApiExceptionCode.D446;
			}
			chgFlag++;
		}
		if (in.getBasic_direct_channel() != null && !in.getBasic_direct_channel().equals("")) {
			if(db != null && db.getBasic_direct_channel().equals(in.getBasic_direct_channel())){
				return OpenApiExceptionCode.D410;
			}
			// The direct channel needs the stored configuration. Without db (non-PREMIUM or no
			// device id) it returns D410, the same code as the unchanged case.
			if (db == null) {
				return OpenApiExceptionCode.D410;
			}
			// The stored source is tested, not the one in this request, so it must already be 48
			// or 64; changing the source in the same request does not qualify.
			int intTmp = db.getBasic_source().intValue();
			if (intTmp != 48 && intTmp != 64) {
				return OpenApiExceptionCode.D411;
			}
			// Six fields; index 0 is neither parsed nor checked because the loop starts at 1.
			// Fields 1, 2 and 4 are 0 or 1, and fields 3 and 5 are 0 to 999. For example,
			// "0;1;0;123;1;5" is stored as "1;1;0;123;1;5".
			String[] arrCh = in.getBasic_direct_channel().split(";");
			if (arrCh.length != 6) {
				return OpenApiExceptionCode.D412;
			}			
			intTmp = 0;
			for (int i = 1; i < 6; i++) {
				intTmp = Integer.parseInt(arrCh[i]);
				if (i == 1 ||i == 2 ||i == 4) {
					if (!checkOnOff(intTmp)) {
						return OpenApiExceptionCode.D412;
					}	
				}else if (i == 3 ||i == 5 ) {
					if (intTmp > 999 || intTmp < 0) {
						return OpenApiExceptionCode.D412;
					}	
				}
			}
			// the first field is always stored as 1
			in.setBasic_direct_channel("1" + ";" + arrCh[1] + ";" + arrCh[2] + ";" + arrCh[3] + ";" + arrCh[4] + ";" + arrCh[5]);
			
			chgFlag++;
		}
		if (in.getBasic_panel_status() != null ) {
			if(db != null && db.getBasic_panel_status().equals(in.getBasic_panel_status())){
				return OpenApiExceptionCode.D413;
			}
			if (!checkOnOff(in.getBasic_panel_status().intValue())) {
				return OpenApiExceptionCode.D414;
			}
			chgFlag++;
		}
		if (in.getMnt_auto() != null && !in.getMnt_auto().equals("")) {
			if(db != null && db.getMnt_auto().equals(in.getMnt_auto())){
				return OpenApiExceptionCode.D415;
			}
			// Eight fields in two groups of hour;minute;am-pm;percent, for example
			// "6;30;0;80;7;0;1;20". Hours are 0 to 12, minutes 0 to 60 and am-pm is 0 or 1.
			String[] arrMntAuto = in.getMnt_auto().split(";");
			if (arrMntAuto.length != 8) {
				return OpenApiExceptionCode.D416;
			}			
			int intTmp = 0;
			for (int i = 0; i < 8; i++) {
				intTmp = Integer.parseInt(arrMntAuto[i]);
				if (i == 0 ||i == 4 ) {
					if (!checkHour12(intTmp)) {
						return OpenApiExceptionCode.D416;
					}	
				}else if (i == 1 ||i == 5 ) {
					if (!checkMinute(intTmp)) {
						return OpenApiExceptionCode.D416;
					}				
				}else if (i == 2 ||i == 6  ) {
					if (!checkAmPm(intTmp)) {
						return OpenApiExceptionCode.D416;
					}
				// fields 3 and 7 are percentages
				}else if ((i == 3 ||i == 7)) {
					if (intTmp > 100 || intTmp < 0) {
						return OpenApiExceptionCode.D416;
					}					
				}
			}
			chgFlag++;
		}
		if (in.getMnt_manual() != null ) {
			if(db != null && db.getMnt_manual().equals(in.getMnt_manual())){
				return OpenApiExceptionCode.D417;
			}
			int intTmp = in.getMnt_manual().intValue();
			// Accepted range is 0 to 100; zero is allowed.
			if (intTmp > 100 || intTmp < 0) {
				return OpenApiExceptionCode.D418;
			}
			chgFlag++;
		}
		if (in.getMnt_safety_screen_timer() != null && !in.getMnt_safety_screen_timer().equals("")) {
			if(db != null && db.getMnt_safety_screen_timer().equals(in.getMnt_safety_screen_timer())){
				return OpenApiExceptionCode.D419;
			}
			// Expects "mode;hour;count": mode is one of 3, 4, 5, 6, 9 or 10, hour is 0 to 23 and
			// the third field is 1 to 30, for example "3;8;10". Every failure returns D420.
			String[] arrSafetyTimer = in.getMnt_safety_screen_timer().split(";");
			if (arrSafetyTimer.length != 3) {
				return OpenApiExceptionCode.D420;
			}			
			int intTmp = 0;
			intTmp = Integer.parseInt(arrSafetyTimer[0]);
			if (intTmp != 3 && intTmp != 4 && intTmp != 5 && intTmp != 6 && intTmp != 9 && intTmp != 10) {
				return OpenApiExceptionCode.D420;
			}
			intTmp = Integer.parseInt(arrSafetyTimer[1]);
			if (!checkHour24(intTmp)) {
				return OpenApiExceptionCode.D420;
			}	
			intTmp = Integer.parseInt(arrSafetyTimer[2]);
			if (intTmp > 30 || intTmp < 1) {
				return OpenApiExceptionCode.D420;
			}
			chgFlag++;
		}
		if (in.getMnt_safety_screen_run() != null ) {
			if(db != null && db.getMnt_safety_screen_run().equals(in.getMnt_safety_screen_run())){
				return OpenApiExceptionCode.D421;
			}
			int intTmp = in.getMnt_safety_screen_run().intValue();
			// Accepts 0 to 4, 6 and 7; 5 is rejected.
			if (intTmp != 0 && intTmp != 1 && intTmp != 2 && intTmp != 3 && intTmp != 4&& intTmp != 6&& intTmp != 7 ) {
				return OpenApiExceptionCode.D422;
			}
			chgFlag++;
		}
		if (in.getMnt_pixel_shift() != null && !in.getMnt_pixel_shift().equals("")) {
			if(db != null && db.getMnt_pixel_shift().equals(in.getMnt_pixel_shift())){
				return OpenApiExceptionCode.D423;
			}
			// Expects "onoff;a;b;c": the first field is 0 or 1 and the others 0 to 4, for example
			// "1;2;2;4".
			String[] arrPixelShift = in.getMnt_pixel_shift().split(";");
			if (arrPixelShift.length != 4) {
				return OpenApiExceptionCode.D424;
			}			
			int intTmp = 0;
			intTmp = Integer.parseInt(arrPixelShift[0]);
			if (!checkOnOff(intTmp)) {
				return OpenApiExceptionCode.D424;
			}	
			for (int i = 1; i < 4; i++) {
				intTmp = Integer.parseInt(arrPixelShift[i]);
				if (intTmp > 4 || intTmp < 0) {
					return OpenApiExceptionCode.D424;
				}	
			}
			
			chgFlag++;
		}
		if (in.getMnt_safety_lock() != null ) {
			if(db != null && db.getMnt_safety_lock().equals(in.getMnt_safety_lock())){
				return OpenApiExceptionCode.D425;
			}
			if (!checkOnOff(in.getMnt_safety_lock().intValue())) {
				return OpenApiExceptionCode.D426;
			}
			chgFlag++;
		}
		
		//misc
		if (in.getMisc_remocon() != null ) {
			if(db != null && db.getMisc_remocon().equals(in.getMisc_remocon())){
				return OpenApiExceptionCode.D435;
			}
			if (!checkOnOff(in.getMisc_remocon().intValue())) {
				return OpenApiExceptionCode.D436;
			}
			chgFlag++;
		}
		if (in.getMisc_panel_lock() != null) {
			if(db != null && db.getMisc_panel_lock().equals(in.getMisc_panel_lock())){
				return OpenApiExceptionCode.D437;
			}
			if (!checkOnOff(in.getMisc_panel_lock().intValue())) {
				return OpenApiExceptionCode.D438;
			}
			chgFlag++;
		}
		if (in.getMisc_osd() != null) {
			if(db != null && db.getMisc_osd().equals(in.getMisc_osd())){
				return OpenApiExceptionCode.D439;
			}
			if (!checkOnOff(in.getMisc_osd().intValue())) {
				return OpenApiExceptionCode.D440;
			}
			chgFlag++;
		}
		if (in.getMisc_all_lock() != null) {
			if(db != null && db.getMisc_all_lock().equals(in.getMisc_all_lock())){
				return OpenApiExceptionCode.D443;
			}
			if (!checkOnOff(in.getMisc_all_lock().intValue())) {
				return OpenApiExceptionCode.D444;
			}
			chgFlag++;
		}
		
		// diagnosis
		if (in.getDiagnosis_alarm_temperature() != null ) {
			if(db != null && db.getDiagnosis_alarm_temperature().equals(in.getDiagnosis_alarm_temperature())){
				return OpenApiExceptionCode.D441;
			}
			int intTmp = in.getDiagnosis_alarm_temperature().intValue();
			// Accepted range is 75 to 125 inclusive.
			if ( intTmp > 125 || intTmp < 75  ) {
				return OpenApiExceptionCode.D442;
			}
			chgFlag++;
		}
		
		// advance
		if (in.getAdvanced_osd_display_type() != null && !in.getAdvanced_osd_display_type().equals("")) {
			if(db != null && db.getAdvanced_osd_display_type().equals(in.getAdvanced_osd_display_type())){
				return OpenApiExceptionCode.D427;
			}
			// Expects "type;onoff": type is 0 to 3 and the second field 0 or 1, for example "2;1".
			String[] arrOsdType = in.getAdvanced_osd_display_type().split(";");
			if (arrOsdType.length != 2) {
				return OpenApiExceptionCode.D428;
			}			
			int intTmp = 0;
			intTmp = Integer.parseInt(arrOsdType[0]);
			if (intTmp > 3||intTmp < 0) {
				return OpenApiExceptionCode.D428;
			}	
			intTmp = Integer.parseInt(arrOsdType[1]);
			if (!checkOnOff(intTmp)) {
				return OpenApiExceptionCode.D428;
			}	
			chgFlag++;
		}
		if (in.getAdvanced_fan_control() != null ) {
			if(db != null && db.getAdvanced_fan_control().equals(in.getAdvanced_fan_control())){
				return OpenApiExceptionCode.D429;
			}
			if (!checkOnOff(in.getAdvanced_fan_control().intValue())) {
				return OpenApiExceptionCode.D430;
			}
			chgFlag++;
		}
		if (in.getAdvanced_auto_power() != null ) {
			if(db != null && db.getAdvanced_auto_power().equals(in.getAdvanced_auto_power())){
				return OpenApiExceptionCode.D431;
			}
			if (!checkOnOff(in.getAdvanced_auto_power().intValue())) {
				return OpenApiExceptionCode.D432;
			}
			chgFlag++;
		}
		if (in.getAdvanced_stand_by() != null ) {
			if(db != null && db.getAdvanced_stand_by().equals(in.getAdvanced_stand_by())){
				return OpenApiExceptionCode.D433;
			}
			int intTmp = in.getAdvanced_stand_by().intValue();
			// Accepted range is 0 to 2.
			if (intTmp > 2 || intTmp < 0) {
				return OpenApiExceptionCode.D434;
			}
			chgFlag++;
		}
		
		// No supplied display field passed, so D401 is returned.
		if (chgFlag <= 0) {
			return OpenApiExceptionCode.D401;
		}

		return null;
	}

	/**
	 * Device Time Configure Check
	 * 
	 * @param in time configuration to check
	 * @param flag OpenAPI type
	 * @return error code entry, or null when the input is valid
	 */
	public static String[] checkDeviceTimeConfEntity(DeviceTimeConf in, int flag) {
		// Two counters: new-style fields (clock, three timers, holiday) and old-style fields
		// (current, on and off time). They are kept apart so the final checks can reject a mix
		// that does not match the device's model kind.
		int chgOldFlag = 0;
		int chgNewFlag = 0;
		DeviceTimeConf db = null;
		
		String deviceModelCode = "";
		String modelKind = "";
		int timerCnt ;		
		
		// The model lookup runs before the device id is checked; any exception from it or from
		// MDCTimeStrUtils returns D013. Only PREMIUM reads the model code from DeviceInfo; for
		// other flags, the kind and timer count are derived from the initial value.
		try {
			if(flag == OPENAPI_PREMIUM){
				DeviceInfo mgr = DeviceInfoImpl.getInstance();
				deviceModelCode = mgr.getDeviceModelCodeByDeviceId(in.getDevice_id()) ;
			}
			modelKind = MDCTimeStrUtils.getModelKind(deviceModelCode);
			timerCnt = MDCTimeStrUtils.getTimerCnt(deviceModelCode);
		} catch (Exception e) {
			logger.error(e);
			return OpenApiExceptionCode.D013;
		}		

		if(in.getDevice_id() != null && !in.getDevice_id().equals("")){
			try {
				if(flag == OPENAPI_PREMIUM){
					DeviceTimeConfManager deviceDao = DeviceTimeConfManagerImpl.getInstance();
					// A kind of "NEW", in any case, loads the new timer layout using timerCnt; any
					// other kind loads the old layout. A failure returns D500.
					if (modelKind.equalsIgnoreCase("NEW")) {
						db = deviceDao.getDeviceNewTimeConf(in.getDevice_id(),timerCnt);
					}else{
						db = deviceDao.getDeviceOldTimeConf(in.getDevice_id());
					}
				}
			} catch (Exception e) {
				logger.error(e);
				return OpenApiExceptionCode.D500;
			}
		}
		if (in.getTimer_clock() != null && !in.getTimer_clock().equals("")) {
				if(db != null && db.getTimer_clock().equals(in.getTimer_clock())){
					return OpenApiExceptionCode.D503;
				}
				// Seven fields: index 0 is a day 1 to 31, 1 an hour 0 to 12, 2 a minute, 3 a month
				// 1 to 12 and 6 am-pm. Indices 4 and 5 are parsed but not range-checked, so any
				// integer passes. For example, "15;10;30;6;0;0;1" passes.
				String[] arrTimerClock = in.getTimer_clock().split(";");
				if (arrTimerClock.length != 7) {
					return OpenApiExceptionCode.D504;
				}			
				int intTmp = 0;		
				for (int i = 0; i < arrTimerClock.length; i++) {
					intTmp = Integer.parseInt(arrTimerClock[i]);
					switch(i) {
						case 0 :
							if (!checkDay(intTmp)) {
								return OpenApiExceptionCode.D502;
							}	
							break;
						case 1 :
							if (!checkHour12(intTmp)) {
								return OpenApiExceptionCode.D502;
							}
							break;
						case 2 :
							if (!checkMinute(intTmp)) {
								return OpenApiExceptionCode.D502;
							}
							break;				
						case 3 :
							if (!checkMonth(intTmp)) {
								return OpenApiExceptionCode.D502;
							}
							break;	
						case 6 :
							if (!checkAmPm(intTmp)) {
								return OpenApiExceptionCode.D502;
							}
							break;	
					}			
					
				}
				
				chgNewFlag++;
		}
		
		
		if (in.getTimer_timer1() != null && !in.getTimer_timer1().equals("")) {
			if(db != null && db.getTimer_timer1().equals(in.getTimer_timer1())){
				return OpenApiExceptionCode.D505;
			}
			// 13 or 15 fields: indices 0 to 3 and 4 to 7 are two groups of
			// hour;minute;am-pm;on-off. Fields 8 and 10 are 0 to 5, fields 9 and 11 are 0 to 255,
			// field 12 is a volume and field 13 an input source. Field 14 is 0 to 3; with 13
			// fields, cases 13 and 14 are never reached. Errors in the first eight fields return
			// the shared D502, and the rest return D507.
			String[] arrTimerTimer = in.getTimer_timer1().split(";");
			if (arrTimerTimer.length != 15 &&  arrTimerTimer.length != 13) {
				return OpenApiExceptionCode.D506;
			}			
			int intTmp = 0;		
			for (int i = 0; i < arrTimerTimer.length; i++) {
				intTmp = Integer.parseInt(arrTimerTimer[i]);
				switch(i) {
					case 0 :
					case 4 :
						if (!checkHour12(intTmp)) {
							return OpenApiExceptionCode.D502;
						}	
						break;
					case 1 :
					case 5 :
						if (!checkMinute(intTmp)) {
							return OpenApiExceptionCode.D502;
						}
						break;
					case 2 :
					case 6 :
						if (!checkAmPm(intTmp)) {
							return OpenApiExceptionCode.D502;
						}
						break;				
					case 3 :
					case 7 :
						if (!checkOnOff(intTmp)) {
							return OpenApiExceptionCode.D502;
						}
						break;	
					case 8 :
					case 10 :
						if (!checkTimeRepeat(intTmp)) {
							return OpenApiExceptionCode.D507;
						}
						break;	
					case 9 :
					case 11 :
						if(intTmp != 0) {
						if (!checkTimeManualWeekly(intTmp)) {
							return OpenApiExceptionCode.D507;
						}
						}
						break;
					case 12 :
						if(intTmp != 0){
							if (!checkVolume(intTmp)) {
								return OpenApiExceptionCode.D507;
							}
						}
						break;	
					case 13 :
						if (!checkBasicInputSource(intTmp)) {
							return OpenApiExceptionCode.D507;
						}
						break;
					case 14 :
						if (!checkTimeHolidayApply(intTmp)) {
							return OpenApiExceptionCode.D507;
						}
						break;	
				}					
			}

			chgNewFlag++;
		}
		if (in.getTimer_timer2() != null && !in.getTimer_timer2().equals("")) {
			if(db != null && db.getTimer_timer2().equals(in.getTimer_timer2())){
				return OpenApiExceptionCode.D508;
			}
			// Same layout as timer1, with its own codes D508, D509 and D510; the first eight
			// fields still report D502.
			String[] arrTimerTimer = in.getTimer_timer2().split(";");
			if (arrTimerTimer.length != 15 && arrTimerTimer.length != 13) {
				return OpenApiExceptionCode.D509;
			}			
			int intTmp = 0;		
			for (int i = 0; i < arrTimerTimer.length; i++) {
				intTmp = Integer.parseInt(arrTimerTimer[i]);
				switch(i) {
					case 0 :
					case 4 :
						if (!checkHour12(intTmp)) {
							return OpenApiExceptionCode.D502;
						}	
						break;
					case 1 :
					case 5 :
						if (!checkMinute(intTmp)) {
							return OpenApiExceptionCode.D502;
						}
						break;
					case 2 :
					case 6 :
						if (!checkAmPm(intTmp)) {
							return OpenApiExceptionCode.D502;
						}
						break;				
					case 3 :
					case 7 :
						if (!checkOnOff(intTmp)) {
							return OpenApiExceptionCode.D502;
						}
						break;	
					case 8 :
					case 10 :
						if (!checkTimeRepeat(intTmp)) {
							return OpenApiExceptionCode.D510;
						}
						break;	
					case 9 :
					case 11 :
						if(intTmp != 0) {
						if (!checkTimeManualWeekly(intTmp)) {
							return OpenApiExceptionCode.D510;
						}
						}
						break;
					case 12 :
						if(intTmp != 0){
							if (!checkVolume(intTmp)) {
								return OpenApiExceptionCode.D510;
							}
						}
						break;	
					case 13 :
						if (!checkBasicInputSource(intTmp)) {
							return OpenApiExceptionCode.D510;
						}
						break;
					case 14 :
						if (!checkTimeHolidayApply(intTmp)) {
							return OpenApiExceptionCode.D510;
						}
						break;	
				}					
			}
			chgNewFlag++;
		}
		if (in.getTimer_timer3() != null && !in.getTimer_timer3().equals("")) {
			
			if(db != null && db.getTimer_timer3().equals(in.getTimer_timer3())){
				return OpenApiExceptionCode.D511;
			}		
			// Same layout as timer1, reported as D511, D512 and D513, with D502 for the first
			// eight fields.
			String[] arrTimerTimer = in.getTimer_timer3().split(";");
			if (arrTimerTimer.length != 15 && arrTimerTimer.length != 13) {
				return OpenApiExceptionCode.D512;
			}			
			int intTmp = 0;		
			for (int i = 0; i < arrTimerTimer.length; i++) {
				intTmp = Integer.parseInt(arrTimerTimer[i]);
				switch(i) {
					case 0 :
					case 4 :
						if (!checkHour12(intTmp)) {
							return OpenApiExceptionCode.D502;
						}	
						break;
					case 1 :
					case 5 :
						if (!checkMinute(intTmp)) {
							return OpenApiExceptionCode.D502;
						}
						break;
					case 2 :
					case 6 :
						if (!checkAmPm(intTmp)) {
							return OpenApiExceptionCode.D502;
						}
						break;				
					case 3 :
					case 7 :
						if (!checkOnOff(intTmp)) {
							return OpenApiExceptionCode.D502;
						}
						break;	
					case 8 :
					case 10 :
						if (!checkTimeRepeat(intTmp)) {
							return OpenApiExceptionCode.D513;
						}
						break;	
					case 9 :
					case 11 :
						if(intTmp != 0) {
						if (!checkTimeManualWeekly(intTmp)) {
							return OpenApiExceptionCode.D513;
						}
						}
						break;
					case 12 :
						if(intTmp != 0){
							if (!checkVolume(intTmp)) {
								return OpenApiExceptionCode.D513;
							}
						}
						break;	
					case 13 :
						if (!checkBasicInputSource(intTmp)) {
							return OpenApiExceptionCode.D513;
						}
						break;
					case 14 :
						if (!checkTimeHolidayApply(intTmp)) {
							return OpenApiExceptionCode.D513;
						}
						break;	
				}					
			}			
			chgNewFlag++;
		}
		// Unlike every other field, the holiday has no stored-value comparison, so resubmitting it
		// still counts. Five fields "mode;month;day;month;day", for example "1;12;24;12;26": mode
		// is 0 to 2, months 1 to 12 and days 1 to 31. Nothing checks that the second date follows
		// the first.
		if (in.getTimer_holiday() != null && !in.getTimer_holiday().equals("")) {
			String[] arrTimerHoliday = in.getTimer_holiday().split(";");
			if (arrTimerHoliday.length != 5) {
				return OpenApiExceptionCode.D515;
			}			
			int intTmp = 0;		
			for (int i = 0; i < arrTimerHoliday.length; i++) {
				intTmp = Integer.parseInt(arrTimerHoliday[i]);
				switch(i) {
					case 0 :
						if (intTmp > 2 || intTmp < 0) {
							return OpenApiExceptionCode.D516;
						}	
						break;
					case 1 :
					case 3 :
						if (!checkMonth(intTmp)) {
							return OpenApiExceptionCode.D502;
						}
						break;
					case 2 :
					case 4 :
						if (!checkDay(intTmp)) {
							return OpenApiExceptionCode.D502;
						}
						break;				
				}					
			}
			chgNewFlag++;
		}
		
		// old
		if (in.getTime_current_time() != null && !in.getTime_current_time().equals("")) {
			if(db != null && db.getTime_current_time().equals(in.getTime_current_time())){
				return OpenApiExceptionCode.D517;
			}			
			// Expects "ampm;hour;minute", for example "1;3;15", and counts toward chgOldFlag.
			String[] arrCurrTime = in.getTime_current_time().split(";");
			if (arrCurrTime.length != 3) {
				return OpenApiExceptionCode.D518;
			}			
			int intTmp = 0;		
			for (int i = 0; i < arrCurrTime.length; i++) {
				intTmp = Integer.parseInt(arrCurrTime[i]);
				switch(i) {
					case 0 :
						if (!checkAmPm(intTmp)) {
							return OpenApiExceptionCode.D502;
						}	
						break;
					case 1 :
						if (!checkHour12(intTmp)) {
							return OpenApiExceptionCode.D502;
						}
						break;
					case 2 :
						if (!checkMinute(intTmp)) {
							return OpenApiExceptionCode.D502;
						}
						break;				
					
				}					
			}
			chgOldFlag++;
		}
		if (in.getTime_on_time() != null && !in.getTime_on_time().equals("")) {
			if(db != null && db.getTime_on_time().equals(in.getTime_on_time())){
				return OpenApiExceptionCode.D519;
			}			
			// Six fields "ampm;hour;minute;volume;onoff;source", for example "0;7;0;50;1;32". Time
			// errors return D502, and the other three return D521.
			String[] arrOnTime = in.getTime_on_time().split(";");
			if (arrOnTime.length != 6) {
				return OpenApiExceptionCode.D520;
			}			
			int intTmp = 0;		
			for (int i = 0; i < arrOnTime.length; i++) {
				intTmp = Integer.parseInt(arrOnTime[i]);
				switch(i) {
					case 0 :
						if (!checkAmPm(intTmp)) {
							return OpenApiExceptionCode.D502;
						}	
						break;
					case 1 :
						if (!checkHour12(intTmp)) {
							return OpenApiExceptionCode.D502;
						}
						break;
					case 2 :
						if (!checkMinute(intTmp)) {
							return OpenApiExceptionCode.D502;
						}
						break;	
					case 3 :
						if (!checkVolume(intTmp)) {
							return OpenApiExceptionCode.D521;
						}
						break;				
					case 4 :
						if (!checkOnOff(intTmp)) {
							return OpenApiExceptionCode.D521;
						}
						break;
					case 5 :
						if (!checkBasicInputSource(intTmp)) {
							return OpenApiExceptionCode.D521;
						}
						break;	
				}					
			}
			chgOldFlag++;
		}
		if (in.getTime_off_time() != null && !in.getTime_off_time().equals("")) {
			if(db != null && db.getTime_off_time().equals(in.getTime_off_time())){
				return OpenApiExceptionCode.D522;
			}			
			// Four fields "ampm;hour;minute;onoff", for example "1;11;0;1". The last field reports
			// D524.
			String[] arrOffTime = in.getTime_off_time().split(";");
			if (arrOffTime.length != 4) {
				return OpenApiExceptionCode.D523;
			}			
			int intTmp = 0;		
			for (int i = 0; i < arrOffTime.length; i++) {
				intTmp = Integer.parseInt(arrOffTime[i]);
				switch(i) {
					case 0 :
						if (!checkAmPm(intTmp)) {
							return OpenApiExceptionCode.D502;
						}	
						break;
					case 1 :
						if (!checkHour12(intTmp)) {
							return OpenApiExceptionCode.D502;
						}
						break;
					case 2 :
						if (!checkMinute(intTmp)) {
							return OpenApiExceptionCode.D502;
						}
						break;	
					case 3 :
						if (!checkOnOff(intTmp)) {
							return OpenApiExceptionCode.D524;
						}
						break;				
				}					
			}			
			chgOldFlag++;
		}
		
		// Mixing checks compare the kind case-insensitively: NEW with any old-style field returns
		// D525, and OLD with any new-style field returns D526. Any other kind skips both. These
		// run before the empty check, so a NEW device sending only time_on_time gets D525, not
		// D501.
		if(modelKind.equalsIgnoreCase("NEW") && chgOldFlag>0) return OpenApiExceptionCode.D525;
		if(modelKind.equalsIgnoreCase("OLD") && chgNewFlag>0) return OpenApiExceptionCode.D526;
		if(chgNewFlag+chgOldFlag <=0) return OpenApiExceptionCode.D501;
		
		return null;
	}

	
	/**
	 * Month must be 1 to 12 inclusive.
	 */
	private static boolean checkMonth(int month) {
		if (month <= 12 && month >= 1) {
			return true;
		}
		return false;
	}
	private static boolean checkDay(int day) {
		if (day <= 31 && day >= 1) {
			return true;
		}
		return false;
	}
	/**
	 * Accepts 0 through 12, thirteen values, so both 0 and 12 pass.
	 */
	private static boolean checkHour12(int hour) {
		if (hour <= 12 && hour >= 0) {
			return true;
		}
		return false;
	}
	private static boolean checkHour24(int hour) {
		if (hour <= 23 && hour >= 0) {
			return true;
		}
		return false;
	}
	/**
	 * Accepts 0 to 60 inclusive, so 60 passes.
	 */
	private static boolean checkMinute(int min) {
		if (min <= 60 && min >= 0) {
			return true;
		}
		return false;
	}
	/**
	 * Same inclusive 0 to 60 range as checkMinute.
	 */
	private static boolean checkSec(int sec) {
		if (sec <= 60 && sec >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * Only 0 or 1 is accepted.
	 */
	private static boolean checkAmPm(int ampm) {
		if (ampm <= 1 && ampm >= 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Only 0 or 1 is accepted; used for every on/off flag above.
	 */
	private static boolean checkOnOff(int onOff) {
		if (onOff <= 1 && onOff >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * Membership in a fixed list of thirteen codes. Used for the display source, timer field 13
	 * and the on-time source.
	 */
	private static boolean checkBasicInputSource(int inSource) {
		if (inSource != 4 && inSource != 8 && inSource != 12 && inSource != 20 && inSource != 24 && inSource != 30
						&& inSource != 32 && inSource != 33 && inSource != 35 && inSource != 37 && inSource != 48
						&& inSource != 64 && inSource != 96 ) {
			return false;
		}
		return true;
	}
	
	/**
	 * Repeat mode must be 0 to 5.
	 */
	private static boolean checkTimeRepeat(int repeat) {
		if (repeat <= 5 && repeat >= 0) {
			return true;
		}
		return false;
	}
	
	private static boolean checkTimeManualWeekly(int weekly) {
		// only the value range is checked
		if (weekly <= 255 && weekly >= 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Accepts 0 to 100; used for display volume, timer field 12 and the on-time volume.
	 */
	private static boolean checkVolume(int volume) {
		if (volume <= 100 && volume >= 0) {
			return true;
		}
		return false;
	}
	/**
	 * Takes a long, so the value is widened before the 0 to 100 comparison.
	 */
	private static boolean checkDefaultBrightnessOutput(long defaultBrightnessOutput) {
		if (defaultBrightnessOutput <= 100 && defaultBrightnessOutput >= 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Accepts 0 to 3; used for timer field 14.
	 */
	private static boolean checkTimeHolidayApply(int hApply) {
		if (hApply <= 3 && hApply >= 0) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * Overwrites the listed fields of the given device with fixed placeholders: "-" or "Unknown"
	 * for text and 0 or false for most numbers and flags. Trigger interval is 10, monitoring
	 * interval 5 and capture interval 10. Screen size is set to null. It returns nothing and
	 * changes the argument; fields not listed keep their values.
	 */
	public static void setDefaultDevice(Device device){
		device.setDevice_model_code("7000");
		device.setDevice_model_name("ExtraDisplay");
		device.setDevice_name("-");
		device.setSerial_decimal("-");
		device.setScreen_size(null);
		device.setFirmware_version("Unknown");
		device.setApplication_version("Unknown");
		device.setRule_version("-");
		device.setOs_image_version("Unknown");
		device.setCpu_type("Unknown");
		device.setHdd_size(0L);
		device.setMem_size(0L);
		device.setVideo_adapter("Unknown");
		device.setNetwork_driver("Unknown");
		device.setNetwork_adapter("Unknown");
		device.setMac_address("-");
		device.setIp_setting_type("-");
		device.setIp_address("-");
		device.setSubnet_mask("-");
		device.setGateway("-");
		device.setDns_server_main("0.0.0.0");
		device.setDns_server_sub("0.0.0.0");
		device.setPort(0L);
		device.setTrigger_interval(10L);
		device.setMonitoring_interval(5L);
		device.setTunneling_server("-");
		device.setBg_color("-");
		device.setAuto_time_setting(false);
		device.setOn_timer_setting(false);
		device.setOff_timer_setting(false);
		device.setTime_zone_index("-");
		device.setDay_light_saving(false);
		device.setFtp_connect_mode("-");
		device.setRepository_path("-");
		device.setMagicinfo_server_url("-");
		device.setCabinet_group_layout("-");
		device.setScreen_capture_interval(10L);
		device.setEwf_state(false);
		device.setResolution("-");
		device.setDevice_type("-");
		device.setIs_reverse(false);
		// Uses the same five-field mode-0 shape that the proxy check writes for mode 0.
		device.setProxy_setting("0;;;;");
		device.setConnection_limit_time(0L);
		device.setMnt_folder_path("-");
		device.setSystem_restart_interval("-");
		device.setLog_mnt("-");
		device.setProof_of_play_mnt("-");
		device.setContent_mnt("-");
		device.setPlay_mode(0L);
		device.setReset_password(0L);
		device.setTime_zone_version("-");
		// The L suffix is needed because this value exceeds the int range.
		device.setDisk_space_repository(10000000000L);
		device.setCreator_id("-");
		device.setCaptured_file_name("-");
		device.setAuto_ip_set(false);
		device.setAuto_computer_name_set(false);
		device.setComputer_name("-");
		device.setVnc_password("-");
		device.setUse_mpplayer(false);
		device.setFiledata_del_size(0L);
		device.setContent_ready_interval(0L);
		device.setPlayer_start_timeout(0L);
		device.setVideo_memory(0L);
	}
}
