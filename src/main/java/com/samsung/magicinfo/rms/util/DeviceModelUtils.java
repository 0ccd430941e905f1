/*
 * Converts the display's semicolon- and colon-delimited setting strings into REST resource objects
 * and back. The set* methods split a string into fields and fill a DeviceDisplayConfSubResource, a
 * custom logo resource or a dimming or dehumidify model. The get*String methods rebuild a
 * ";"-joined string, and they do so only when the resource's changed flag is set. The plain and
 * "New" variants store times differently in the resource: the plain ones use "HH:mm" in 24-hour
 * form, and the New ones use a 12-hour "hh:mmAM/PM" form. Each getter must therefore be paired
 * with the setter of its own family. Most failures are logged and returned as null; the
 * web-browser getter instead throws when the page URL is too long.
 */
package com.samsung.magicinfo.rms.util;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.rms.model.Dehumidify;
import com.samsung.magicinfo.rms.model.DeviceDisplayConfSubResource;
import com.samsung.magicinfo.rms.model.DeviceDisplayCustomLogoResource;
import com.samsung.magicinfo.rms.model.DimmingBrightnessOutput;
import com.samsung.magicinfo.rms.model.DimmingEcoSensor;
import com.samsung.magicinfo.rms.model.DimmingSunriseSunset;
import com.samsung.magicinfo.rms.model.DimmingSunriseSunsetTimes;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;

public class DeviceModelUtils{
    
	/**
	 * Separates the top-level fields of a setting string.
	 */
	public static final String DELIMITER_SEMICOLON = ";";
	/**
	 * Separates the sub-fields inside one field, such as the hour and minute of a time or the six
	 * parts of a sunrise/sunset day entry.
	 */
	public static final String DELIMITER_COLON = ":";
	
	/**
	 * Matches strings made only of digits, so "-5" and "1.0" fail. Because of the "*", the empty
	 * string also matches, which is why isCheckNumber tests for non-empty first.
	 */
	public static final String REG_EXP_NUMBER = "(^[0-9]*$)";
	/**
	 * Accepts unsigned decimals such as "12", ".5" or "3.25". Negative values like "-37.5" do not
	 * match, so latitude and longitude drop one leading '-' before they are checked.
	 */
	public static final String REG_EXP_FLOAT = "\\d*([.]?\\d+)";
	
    /**
     * Shared by every method in the class; most parse and format failures are reported here
     * through e.getMessage() before null is returned.
     */
    protected static Logger logger = LoggingManagerV2.getLogger(DeviceModelUtils.class);

    
    public static String PERIOD_DEVICE_ERROR_WARNING = "ERROR_WARNING";
    public static String PERIOD_RM_MONITORING = "RM_MONITORING";
    public static String OFFSET_RM_MONITORING_DATA = "OFFSET_RM_MONITORING_DATA";

    public DeviceModelUtils() {
        
    }
    
    
    
    /**
     * Parses the device's time-based brightness string into 24-hour times. Eight fields mean
     * hour;minute;flag;value for the max point and the same again for the min point, and enable is
     * fixed to "2". Nine fields add the enable value in front. Any other length returns null. In
     * the flag, "0" adds 12 to an hour below 12, so "3;5;0;80;..." gives a max time of
     * change12Hto24H("3","0") = "15", then ":" and the formatted minute. A non-numeric hour or
     * minute throws, is logged, and gives null.
     */
    public static DeviceDisplayConfSubResource setDisplayMntAutoResource(String mntAuto) {
    	DeviceDisplayConfSubResource sub = null;
    	try {
    		if(mntAuto != null) {
    			String[] mntAutoArr = mntAuto.split(";");
    			if(mntAutoArr != null && mntAutoArr.length == 8) {
    				sub = new DeviceDisplayConfSubResource();
        			// "2" marks the eight-field form with no enable field; getDisplayMntAutoString
        			// checks for it to decide whether to write the enable field back.
        			sub.setMntAutoIsEnable("2");
        			sub.setMntAutoMaxTime(change12Hto24H(mntAutoArr[0],mntAutoArr[2]) + ":" + StrUtils.strZeroPlus(Integer.parseInt(mntAutoArr[1])));
        			sub.setMntAutoMaxValue(mntAutoArr[3]);
        			sub.setMntAutoMinTime(change12Hto24H(mntAutoArr[4],mntAutoArr[6]) + ":" + StrUtils.strZeroPlus(Integer.parseInt(mntAutoArr[5])));
        			sub.setMntAutoMinValue(mntAutoArr[7]);
    			}else if(mntAutoArr != null && mntAutoArr.length == 9) {
    				sub = new DeviceDisplayConfSubResource();
    				sub.setMntAutoIsEnable(mntAutoArr[0]);
    				sub.setMntAutoMaxTime(change12Hto24H(mntAutoArr[1],mntAutoArr[3]) + ":" + StrUtils.strZeroPlus(Integer.parseInt(mntAutoArr[2])));
    				sub.setMntAutoMaxValue(mntAutoArr[4]);
    				sub.setMntAutoMinTime(change12Hto24H(mntAutoArr[5],mntAutoArr[7]) + ":" + StrUtils.strZeroPlus(Integer.parseInt(mntAutoArr[6])));
    				sub.setMntAutoMinValue(mntAutoArr[8]);
    			}
    		}
    		return sub;
    	}catch(Exception e) {
    		logger.error(e.getMessage());
    	}
    	return null;
    }
    
    /**
     * Same field layout as setDisplayMntAutoResource, but each time stays in 12-hour form. The
     * hour goes through newChange24Hto12H, then the minute follows, then "AM" if the flag is "1"
     * and "PM" otherwise. For example, hour "15", minute "5" and flag "0" produce "03:" plus the
     * formatted minute plus "PM". The result must be written back with getNewDisplayMntAutoString,
     * not the plain getter.
     */
    public static DeviceDisplayConfSubResource setNewDisplayMntAutoResource(String mntAuto) {
    	DeviceDisplayConfSubResource sub = null;
    	try {
    		if(mntAuto != null) {
    			String[] mntAutoArr = mntAuto.split(";");
    			if(mntAutoArr != null && mntAutoArr.length == 8) {
    				sub = new DeviceDisplayConfSubResource();
    				sub.setMntAutoIsEnable("2");
    				sub.setMntAutoMaxTime(newChange24Hto12H(mntAutoArr[0]) + ":" + StrUtils.strZeroPlus(Integer.parseInt(mntAutoArr[1])) + ("1".equals(mntAutoArr[2]) ? "AM" : "PM"));
    				sub.setMntAutoMaxValue(mntAutoArr[3]);
    				sub.setMntAutoMinTime(newChange24Hto12H(mntAutoArr[4]) + ":" + StrUtils.strZeroPlus(Integer.parseInt(mntAutoArr[5])) + ("1".equals(mntAutoArr[6]) ? "AM" : "PM"));
    				sub.setMntAutoMinValue(mntAutoArr[7]);
    			}else if(mntAutoArr != null && mntAutoArr.length == 9) {
    				sub = new DeviceDisplayConfSubResource();
    				sub.setMntAutoIsEnable(mntAutoArr[0]);
    				sub.setMntAutoMaxTime(newChange24Hto12H(mntAutoArr[1]) + ":" + StrUtils.strZeroPlus(Integer.parseInt(mntAutoArr[2])) + ("1".equals(mntAutoArr[3]) ? "AM" : "PM"));
    				sub.setMntAutoMaxValue(mntAutoArr[4]);
    				sub.setMntAutoMinTime(newChange24Hto12H(mntAutoArr[5]) + ":" + StrUtils.strZeroPlus(Integer.parseInt(mntAutoArr[6])) + ("1".equals(mntAutoArr[7]) ? "AM" : "PM"));
    				sub.setMntAutoMinValue(mntAutoArr[8]);
    			}
    		}
    		return sub;
    	}catch(Exception e) {
    		logger.error(e.getMessage());
    	}
    	return null;
    }

    /**
     * Rebuilds the string read by setDisplayMntAutoResource. Each "HH:mm" time becomes "h;m;flag"
     * through change24Hto12H, so "15:05" becomes "3;5;0". The enable value is written in front
     * only when it is non-null and not "2". That gives nine fields for a nine-field device and
     * eight fields for an eight-field device. If nothing changed, or sub is null, the result is
     * null.
     */
    public static String getDisplayMntAutoString(DeviceDisplayConfSubResource sub) {
    	String result = null;
    	try {
    		if(sub != null && sub.isMntAutoChanged()) {
        		String enable = sub.getMntAutoIsEnable();
    	    	String maxValue = sub.getMntAutoMaxValue();
    	    	String minValue = sub.getMntAutoMinValue();
    	    	String maxTime = change24Hto12H(sub.getMntAutoMaxTime());
    	    	String minTime = change24Hto12H(sub.getMntAutoMinTime());
    	    	if(enable != null && !enable.equals("2")) {
    	    		result = enable + ";" + maxTime + ";" + maxValue + ";" + minTime + ";" + minValue; 
    	    	}else {
    	    		result = maxTime + ";" + maxValue + ";" + minTime + ";" + minValue;
    	    	}	
        	}
    		return result;
    	}catch(Exception e) {
    		logger.error(e.getMessage());
    		return null;
    	}
    }
    /**
     * Counterpart of setNewDisplayMntAutoResource. Times in "hh:mmAM/PM" form are converted by
     * changeMntTimeConverter, so "03:05PM" becomes "3;5;0". The enable rule is the same as in
     * getDisplayMntAutoString.
     */
    public static String getNewDisplayMntAutoString(DeviceDisplayConfSubResource sub) {
    	String result = null;
    	try {
    		if(sub != null && sub.isMntAutoChanged()) {
    			String enable = sub.getMntAutoIsEnable();
    			String maxValue = sub.getMntAutoMaxValue();
    			String minValue = sub.getMntAutoMinValue();
    			String maxTime = changeMntTimeConverter(sub.getMntAutoMaxTime());
    			String minTime = changeMntTimeConverter(sub.getMntAutoMinTime());
    			if(enable != null && !enable.equals("2")) {
    				result = enable + ";" + maxTime + ";" + maxValue + ";" + minTime + ";" + minValue; 
    			}else {
    				result = maxTime + ";" + maxValue + ";" + minTime + ";" + minValue;
    			}	
    		}
    		return result;
    	}catch(Exception e) {
    		logger.error(e.getMessage());
    		return null;
    	}
    }
    
    /**
     * Turns a 12-hour "hh:mmAM/PM" time into "hour;minute;flag", where the flag is "1" for AM and
     * "0" for anything else. The last two characters after the colon are taken as the suffix, and
     * the rest, trimmed, is the minute. For example, "11:30 am" gives hh 11, mm "30" and ampm
     * "AM", so the result is "11;30;1". Null input, input shorter than five characters, input with
     * no colon, or a parse failure in the try returns "0;0;1".
     */
    private static String changeMntTimeConverter(String time) {
    	if(time == null || time.equals("") || time.length() < 5) {
    		logger.error("changeMntTimeConverter error " + time);
    		return "0;0;1";
    	}
    	String[] arr = time.split(":");
    	if(arr.length < 2) {
    		logger.error("changeMntTimeConverter error " + time);
    		return "0;0;1";
    	}
    	
    	Integer hh = new Integer("0");
    	String mm = "";
    	String ampm = "";
    	try {
    		hh = Integer.parseInt(arr[0]);
    		mm = arr[1].substring(0,arr[1].length()-2);
    		mm = mm.trim();
    		ampm = arr[1].substring(arr[1].length()-2, arr[1].length()).toUpperCase();
    	}catch (Exception e) {
    		logger.error("changeMntTimeConverter error " + time);
    		logger.error(e.getMessage());
    		return "0;0;1";
    	}
    	
    	
    	// The minute is parsed here, outside the try, so a non-numeric minute throws
    	// NumberFormatException to the caller. The calling getters catch it and return null.
    	return hh + ";" + Integer.parseInt(mm) + ";" + ("AM".equals(ampm) ? "1" : "0");
    }
    
    
    /**
     * DeviceUtils.splitter is asked for four fields: enable, horizontal, vertical and time. Any
     * non-null input yields a resource, but its fields stay unset unless exactly four parts come
     * back.
     */
    public static DeviceDisplayConfSubResource setDisplayMntPixelShiftResource(String pixelShift) {
    	DeviceDisplayConfSubResource sub = null;
    	try {
    		if(pixelShift != null) {
    			sub = new DeviceDisplayConfSubResource();
	        	String[] pixelShiftArr = DeviceUtils.splitter(pixelShift, 4);
	    		if(pixelShiftArr != null && pixelShiftArr.length == 4) {
	    			sub.setPixelShiftEnable(pixelShiftArr[0]);
	    			sub.setPixelShiftH(pixelShiftArr[1]);
	    			sub.setPixelShiftV(pixelShiftArr[2]);
	    			sub.setPixelShiftTime(pixelShiftArr[3]);
	    		}
    		}
    		return sub;
    	}catch(Exception e) {
    		logger.error(e.getMessage());
    	}
    	return null;
    }
    
    /**
     * Joins the four pixel-shift fields in the same order the setter reads them, and only when
     * isPixelShiftChanged is true.
     */
    public static String getDisplayMntPixelShiftString(DeviceDisplayConfSubResource sub) {
    	String result = null;
    	try {
    		if(sub != null && sub.isPixelShiftChanged()) {
    			result = "";
        		result += sub.getPixelShiftEnable() + ";" + sub.getPixelShiftH() + ";";
        		result += sub.getPixelShiftV() + ";" + sub.getPixelShiftTime();
        	}
    		return result;
    	}catch(Exception e) {
    		logger.error(e.getMessage());
    		return null;
    	}
    }
    
    
    
    /**
     * Splits the safety-screen-timer string into seven parts and uses the mode code in the first
     * part to choose a timer option. Mode "0" and any code outside the two lists give option "0".
     * The first list gives "1", where parts 1 and 2 are period and time. The second list gives
     * "2", where parts 1 to 6 are start and end times as hour;minute;flag, turned into 24-hour
     * "HH:" plus minute by change12Hto24H. The raw mode code is always kept in ScrSafeMode.
     */
    public static DeviceDisplayConfSubResource setDisplayMntSafetyScreenTimerResource(String safetyScrTimer) {
    	DeviceDisplayConfSubResource sub = null;
    	try {
    		if(safetyScrTimer != null) {
    			sub = new DeviceDisplayConfSubResource();
	        	String[] safetyScreenTimerArr = DeviceUtils.splitter(safetyScrTimer, 7);
	        	String timerOptions = "0";
	    		if(safetyScreenTimerArr[0].equals("0")) {
	    			timerOptions = "0";
	    		}else if(safetyScreenTimerArr[0].equals("3") ||
	    				safetyScreenTimerArr[0].equals("4") ||
	    				safetyScreenTimerArr[0].equals("5") ||
	    				safetyScreenTimerArr[0].equals("6") ||
	    				safetyScreenTimerArr[0].equals("9") ||
	    				safetyScreenTimerArr[0].equals("10") ||
	    				safetyScreenTimerArr[0].equals("16") ||
	    				safetyScreenTimerArr[0].equals("17")
	    		) {
	    			timerOptions = "1";
	    		}else if(safetyScreenTimerArr[0].equals("131") ||
	    				safetyScreenTimerArr[0].equals("132") ||
	    				safetyScreenTimerArr[0].equals("133") ||
	    				safetyScreenTimerArr[0].equals("134") ||
	    				safetyScreenTimerArr[0].equals("144") ||
	    				safetyScreenTimerArr[0].equals("145")
	    		) {
	    			timerOptions = "2";
	    		}
	
	    		sub.setScrSafeTimer(timerOptions);
				sub.setScrSafeMode(safetyScreenTimerArr[0]);	
				if(timerOptions.equals("1")) {
					sub.setScrSafePeriod(safetyScreenTimerArr[1]);	
					sub.setScrSafeTime(safetyScreenTimerArr[2]);	
				}else if(timerOptions.equals("2")) {
					sub.setScrSafeStartTime(change12Hto24H(safetyScreenTimerArr[1],safetyScreenTimerArr[3]) + ":" + StrUtils.strZeroPlus(Integer.parseInt(safetyScreenTimerArr[2])));	
					sub.setScrSafeEndTime(change12Hto24H(safetyScreenTimerArr[4],safetyScreenTimerArr[6]) + ":" + StrUtils.strZeroPlus(Integer.parseInt(safetyScreenTimerArr[5])));	
				}
    		}
    		return sub;
    	}catch(Exception e) {
    		logger.error(e.getMessage());
    	}
    	return null;
    }
    
    /**
     * Same mode-to-option rules as setDisplayMntSafetyScreenTimerResource, but option "2" keeps
     * the start and end times in 12-hour "hh:mmAM/PM" form, built the same way as in
     * setNewDisplayMntAutoResource. It must be paired with
     * getNewDisplayMntSafetyScreenTimerString.
     */
    public static DeviceDisplayConfSubResource setNewDisplayMntSafetyScreenTimerResource(String safetyScrTimer) {
    	DeviceDisplayConfSubResource sub = null;
    	try {
    		if(safetyScrTimer != null) {
    			sub = new DeviceDisplayConfSubResource();
    			String[] safetyScreenTimerArr = DeviceUtils.splitter(safetyScrTimer, 7);
    			String timerOptions = "0";
    			if(safetyScreenTimerArr[0].equals("0")) {
    				timerOptions = "0";
    			}else if(safetyScreenTimerArr[0].equals("3") ||
    					safetyScreenTimerArr[0].equals("4") ||
    					safetyScreenTimerArr[0].equals("5") ||
    					safetyScreenTimerArr[0].equals("6") ||
    					safetyScreenTimerArr[0].equals("9") ||
    					safetyScreenTimerArr[0].equals("10") ||
    					safetyScreenTimerArr[0].equals("16") ||
    					safetyScreenTimerArr[0].equals("17")
    					) {
    				timerOptions = "1";
    			}else if(safetyScreenTimerArr[0].equals("131") ||
    					safetyScreenTimerArr[0].equals("132") ||
    					safetyScreenTimerArr[0].equals("133") ||
    					safetyScreenTimerArr[0].equals("134") ||
    					safetyScreenTimerArr[0].equals("144") ||
    					safetyScreenTimerArr[0].equals("145")
    					) {
    				timerOptions = "2";
    			}
    							
    			sub.setScrSafeTimer(timerOptions);
    			sub.setScrSafeMode(safetyScreenTimerArr[0]);	
    			if(timerOptions.equals("1")) {
    				sub.setScrSafePeriod(safetyScreenTimerArr[1]);	
    				sub.setScrSafeTime(safetyScreenTimerArr[2]);	
    			}else if(timerOptions.equals("2")) {
    				sub.setScrSafeStartTime(newChange24Hto12H(safetyScreenTimerArr[1]) + ":" + StrUtils.strZeroPlus(Integer.parseInt(safetyScreenTimerArr[2])) + ("1".equals(safetyScreenTimerArr[3]) ? "AM" : "PM"));	
    				sub.setScrSafeEndTime(newChange24Hto12H(safetyScreenTimerArr[4]) + ":" + StrUtils.strZeroPlus(Integer.parseInt(safetyScreenTimerArr[5])) + ("1".equals(safetyScreenTimerArr[6]) ? "AM" : "PM"));	
    			}
    		}
    		return sub;
    	}catch(Exception e) {
    		logger.error(e.getMessage());
    	}
    	return null;
    }
    
    /**
     * Writes three fields for option "0" ("0;0;0") or option "1" (mode;period;time). Option "2"
     * writes seven fields, the mode followed by two "h;m;flag" groups from change24Hto12H, which
     * is the layout the setter splits. Any other option leaves the result null. A null timer
     * option throws inside the try, is logged, and also returns null.
     */
    public static String getDisplayMntSafetyScreenTimerString(DeviceDisplayConfSubResource sub) {
    	String result = null;
    	try {
    		if(sub != null && sub.isScrSafeChanged()) {
        		if(sub.getScrSafeTimer().equals("0")) {
        			result = "0;0;0";
        		}else if(sub.getScrSafeTimer().equals("1")) {
        			result = sub.getScrSafeMode() + ";" + sub.getScrSafePeriod() + ";" + sub.getScrSafeTime(); 
        		}else if(sub.getScrSafeTimer().equals("2")) {
        			result = sub.getScrSafeMode() + ";" + change24Hto12H(sub.getScrSafeStartTime()) + ";" + change24Hto12H(sub.getScrSafeEndTime()); 
        		}
        	}
    		return result;
    	}catch(Exception e) {
    		logger.error(e.getMessage());
    		return null;
    	}
    }
    
    /**
     * Same layout as getDisplayMntSafetyScreenTimerString, but option "2" reads 12-hour times
     * through changeMntTimeConverter.
     */
    public static String getNewDisplayMntSafetyScreenTimerString(DeviceDisplayConfSubResource sub) {
    	String result = null;
    	try {
    		if(sub != null && sub.isScrSafeChanged()) {
    			if(sub.getScrSafeTimer().equals("0")) {
    				result = "0;0;0";
    			}else if(sub.getScrSafeTimer().equals("1")) {
    				result = sub.getScrSafeMode() + ";" + sub.getScrSafePeriod() + ";" + sub.getScrSafeTime(); 
    			}else if(sub.getScrSafeTimer().equals("2")) {
    				result = sub.getScrSafeMode() + ";" + changeMntTimeConverter(sub.getScrSafeStartTime()) + ";" + changeMntTimeConverter(sub.getScrSafeEndTime()); 
    			}
    		}
    		return result;
    	}catch(Exception e) {
    		logger.error(e.getMessage());
    		return null;
    	}
    }
    
    
    /**
     * Four fields set the source, not-optimum-mode, no-signal and MDC OSD values; a fifth adds the
     * download-status OSD. Any other count returns an empty resource rather than null.
     */
    public static DeviceDisplayConfSubResource setDisplayAdvOsdDisplayTypeResource(String osdDisplayType) {
    	DeviceDisplayConfSubResource sub = null;
    	try {
    		if(osdDisplayType != null) {
        		sub = new DeviceDisplayConfSubResource();
    			String[] arr = osdDisplayType.split(";");
    			if(arr != null && arr.length == 4) {
    				sub.setAdvSourceOsd(arr[0]);
	        		sub.setAdvNotOptimimumModeOsd(arr[1]);
	        		sub.setAdvNoSignalOsd(arr[2]);
	        		sub.setAdvMdcOsd(arr[3]);
	        	}
        		if(arr != null && arr.length == 5) {
        			sub.setAdvSourceOsd(arr[0]);
        			sub.setAdvNotOptimimumModeOsd(arr[1]);
        			sub.setAdvNoSignalOsd(arr[2]);
        			sub.setAdvMdcOsd(arr[3]);
        			sub.setAdvDownloadStatusOsd(arr[4]);
        		}
    		}
        	return sub;
    	}catch(Exception e) {
    		logger.error(e.getMessage());
    	}
    	return null;
    }
    
    /**
     * Does not serialize the fields filled by the setter. It writes only the single pending change
     * as "changed;status", and only when getAdvOsdChanged() is non-null.
     */
    public static String getDisplayAdvOsdDisplayTypeString(DeviceDisplayConfSubResource sub) {
    	String result = null;
    	try {
    		if(sub != null && sub.getAdvOsdChanged() != null) {
    			result = sub.getAdvOsdChanged() + ";" + sub.getAdvOsdChangedStatus();	
    		}
    		return result;
    	}catch(Exception e) {
    		logger.error(e.getMessage());
    		return null;
    	}
    }
    
    
    /**
     * Four or more fields fill switching, recovery, primary and secondary inputs. Exactly five
     * also fill the default input, and fields past the fifth are ignored. Fewer than four leave an
     * empty resource.
     */
    public static DeviceDisplayConfSubResource setDisplayAutoSourceSwitchResource(String autoSourceSwitch) {
    	DeviceDisplayConfSubResource sub = null;
    	try {
    		if(autoSourceSwitch != null) {
    			sub = new DeviceDisplayConfSubResource();
	        	String[] arr = autoSourceSwitch.split(";");
	        	if(arr.length >= 4) {
	    			sub.setAutoSourceSwitching(arr[0]);
	    			sub.setAutoSourceRecovery(arr[1]);
	    			sub.setAutoSourcePrimary(arr[2]);
	    			sub.setAutoSourceSecondary(arr[3]);
	    		}
	        	if(arr.length == 5) {
	        		sub.setAutoSourceDefaultInput(arr[4]);
	        	}
    		}
    		return sub;
    	}catch(Exception e) {
    		logger.error(e.getMessage());
    	}
    	return null;
    }
    
    /**
     * Writes four fields, plus the default input as a fifth only when it is non-null and
     * non-empty. The device therefore gets the same four- or five-field layout the setter accepts.
     */
    public static String getDisplayAutoSourceSwitchString(DeviceDisplayConfSubResource sub) {
    	String result = null;
    	try {
    		if(sub != null && sub.isAutoSourceChanged()) {
        		result = sub.getAutoSourceSwitching() + ";" + sub.getAutoSourceRecovery() + ";";
        		result += sub.getAutoSourcePrimary() + ";" + sub.getAutoSourceSecondary();
        		if (null != sub.getAutoSourceDefaultInput() && !sub.getAutoSourceDefaultInput().isEmpty()) {
        			result += ";" +  sub.getAutoSourceDefaultInput();
        		}
        	}
    		return result;
    	}catch(Exception e) {
    		logger.error(e.getMessage());
    		return null;
    	}
    }
    
    /**
     * Fields are read in order: type, display time, file type. Any exception during parsing is
     * logged and returns null.
     */
    public static DeviceDisplayCustomLogoResource setDisplayCustomLogoResource(String customLogo) {
    	DeviceDisplayCustomLogoResource resource = null;
    	try {
    		if(customLogo != null) {
	        	String[] arr = customLogo.split(";");
	        	if(arr != null && arr.length >= 2) {
	        		resource = new DeviceDisplayCustomLogoResource();
	        		resource.setType(arr[0]);
	        		resource.setDisplayTime(arr[1]);
	        		resource.setFileType(arr[2]);
	        	}
    		}
    		return resource;
    	}catch(Exception e) {
    		logger.error(e.getMessage());
    	}
    	return null;
    }
    
    /**
     * Joins type, display time and file type with ";" when the resource reports a change.
     */
    public static String getDisplayCustomLogoString(DeviceDisplayCustomLogoResource resource) {
    	String result = null;
    	try {
        	if(resource != null && resource.isChanged()) {
        		result = resource.getType() + ";" + resource.getDisplayTime() + ";" + resource.getFileType();
        	}
    		return result;
    	}catch(Exception e) {
    		logger.error(e.getMessage());
    		return null;
    	}
    }
    
    /**
     * Three fields are interval, zoom and homepage. A fourth field is the page URL; with only
     * three, the page URL is set to "" so the getter never sees it unset. Other counts leave an
     * empty resource.
     */
    public static DeviceDisplayConfSubResource setDisplayWebBrowserUrlResource(String webBrowserUrl) {
    	DeviceDisplayConfSubResource sub = null;
    	try {
    		if(webBrowserUrl != null) {
	        	sub = new DeviceDisplayConfSubResource();
	        	String[] arr = webBrowserUrl.split(";");
	        	if(arr != null && (arr.length == 3 || arr.length == 4)) {
	        		sub.setWebBrowserInterval(arr[0]);
	        		sub.setWebBrowserZoom(arr[1]);
	        		sub.setWebBrowserHomepage(arr[2]);
	        		if (arr.length == 4) {
	        			sub.setWebBrowserPageurl(arr[3]);
	        		} else {
	        			sub.setWebBrowserPageurl("");
	        		}
	        	}
    		}
        	return sub;
    	}catch(Exception e) {
    		logger.error(e.getMessage());
    	}
    	return null;
    }
    
    /**
     * Unlike the other getters, this one throws when the page URL is longer than 1000 characters;
     * a null URL counts as length 0. The check runs before the try, so the RestServiceException
     * reaches the caller, while string-building errors are only logged.
     */
    public static String getDisplayWebBrowserUrlString(DeviceDisplayConfSubResource sub) throws Exception {
    	String result = null;
    	if(sub != null && sub.isWebBrowserChanged()) {
            if(StringUtils.length(sub.getWebBrowserPageurl()) > 1000) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_MAXVALUE, "web page url length", String.valueOf(1000));
            }
        	try {
        		result = sub.getWebBrowserInterval() + ";" + sub.getWebBrowserZoom() + ";";
        		result += sub.getWebBrowserHomepage() + ";" + sub.getWebBrowserPageurl();
        	}catch(Exception e) {
        		logger.error(e.getMessage());
        	}
        	return result;
    	}
    	return null;
    }
    
    
    /**
     * Converts "HH:mm" into the device form "hour;minute;flag", where the flag is "1" for hours
     * below 12 and "0" otherwise. Hours above 12 lose 12, so "15:05" gives "3;5;0". "12:30" keeps
     * hour 12 with flag "0", giving "12;30;0". "00:10" gives "0;10;1". Input without exactly one
     * colon, a non-numeric part, or null input returns "0;0;1".
     */
    public static String change24Hto12H(String time) {
    	try {
    		String[] arr = time.split(":");
    		if (arr.length != 2) {
    			return "0;0;1";
    		}
    		int hour = Integer.parseInt(arr[0]);
    		int min = Integer.parseInt(arr[1]);
    		String ampm = "1";
    		if (hour >= 12) {
    			if (hour > 12) {
    				hour -= 12;
    			}
    			if(hour == 0) {
    				hour = 12;
    			}
    			ampm = "0";
    		}
             
    		return hour + ";" + min + ";" + ampm;
    	}catch(Exception e) {
    		return "0;0;1";
    	}
    }
    
    /**
     * Converts an hour string for display in 12-hour form. An hour above 12 loses 12 and gets a
     * leading "0", so "15" becomes "03". "0" becomes "12". Any other value comes back exactly as
     * passed, so "3" stays "3" without padding. A non-numeric hour throws NumberFormatException to
     * the caller.
     */
    public static String newChange24Hto12H(String hour) {
    	int h = Integer.parseInt(hour);
    	if(h > 12) {
    		h -= 12;
            return "0" + h;
    	}else if(h == 0) {
            return "12";
    	}else {
    		return hour;
    	}
    	
    }
    
    /**
     * A type of "0" adds 12 to an hour below 12, so ("3","0") gives 15 and ("3","1") gives 3. Hour
     * 12 is left as 12 for either type. The result is formatted with StrUtils.strZeroPlus. A null
     * type or non-numeric hour throws to the caller.
     */
    public static String change12Hto24H(String hour, String type) {
    	int numHour = Integer.parseInt(hour);
    	if (type.equals("0") && numHour < 12 ) {
    		numHour += 12;
    	}
    	return StrUtils.strZeroPlus(numHour);
    }

    
    /**
     * Answers false only when the device type has an explicit false entry for the function; a null
     * or empty type, an unknown type, or an unlisted function all give true. For example,
     * ("LEDBOX","pixel_shift") gives false, ("SIGNAGE","pixel_shift") gives true, and
     * ("SIGNAGE","picture_reset") gives false. The lookup table is rebuilt on each call.
     */
    public static boolean isSupport(String deviceType, String functionName) {
    	// lampControl:false
        // sound: basic_volume,basic_mute, panel_on_time, sound_srs ,sound_mode,reset
        // screen: screen_lamp_schedule, safety_screen_timer 
        // display: pixel_shift, reset
    	
    	Map<String, Map<String, Boolean>> supportMap = new HashMap<String, Map<String, Boolean>>();
    	supportMap.put("LEDBOX", getSupportMap("LEDBOX"));
    	supportMap.put("RLEDBOX", getSupportMap("RLEDBOX"));
    	supportMap.put("SIGNAGE", getSupportMap("SIGNAGE"));
    	supportMap.put("RSIGNAGE", getSupportMap("RSIGNAGE"));
    	
    	if(deviceType == null || deviceType.equals("")) {
    		return true;
    	}
    	
    	Map<String, Boolean> map = supportMap.get(deviceType);
    	if(map != null && map.containsKey(functionName)) {
    		return map.get(functionName);
    	}
    	return true;
    }
    
    /**
     * The LED box types list the sound, screen, lamp and pixel-shift functions as unsupported,
     * while the signage types list only picture_reset. Any other type gets an empty map. A null
     * deviceType throws NullPointerException from the string switch.
     */
    public static Map<String, Boolean> getSupportMap(String deviceType){
    	Map<String, Boolean> supportMap = new HashMap<String, Boolean>();
    	switch (deviceType) {
    	case "LEDBOX":
    	case "RLEDBOX":
    		supportMap.put("basic_volume", false);
    		supportMap.put("basic_mute", false);
    		supportMap.put("panel_on_time", false);
    		supportMap.put("sound_srs", false);
    		supportMap.put("sound_mode", false);
    		supportMap.put("screen_lamp_schedule", false);
    		supportMap.put("safety_screen_run", false);
    		supportMap.put("safety_screen_timer", false);
    		supportMap.put("pixel_shift", false);
    		supportMap.put("lamp_control", false);
    		supportMap.put("sound_reset", false);
    		break;
    	case "SIGNAGE":
    	case "RSIGNAGE":
    		supportMap.put("picture_reset", false);
    		break;
    	default:
    		break;
    	}
    	return supportMap;
    }
    
    
    /**
     * True only for non-empty, all-digit strings, so the Long.parseLong calls after it see no sign
     * or decimal point. A very long digit string can still overflow Long.parseLong; the callers
     * catch that and return null.
     */
    public static boolean isCheckNumber(String value) {
        return StrUtils.isNotEmpty(value) && Pattern.matches(REG_EXP_NUMBER, value);
    }
    
    /**
     * Callers strip one leading "-" before calling, then parse the original signed text. "1." is
     * rejected because a digit must follow the point.
     */
    public static boolean isCheckFloat(String value) {
        return StrUtils.isNotEmpty(value) && Pattern.matches(REG_EXP_FLOAT, value);
    }
    
    /**
     * Expects "enable;HH:MM", for example "1;08:30", which gives enable 1, hour 8 and minute 30.
     * Fewer than two fields, or null input, returns null. A time part without a colon returns the
     * resource with only enable set. A non-numeric part is skipped and that field is left as the
     * model's default.
     */
    public static Dehumidify setDehumidify(String dehumidify) {
    	Dehumidify resource = null ;
    	try {
    		if (null == dehumidify) { return null; }
        	
        	String [] arrValue = dehumidify.split(DELIMITER_SEMICOLON);
        	if (null == arrValue || arrValue.length < 2) { return null; }
        	resource = new Dehumidify();
        	if (isCheckNumber(arrValue[0])) {
        		resource.setEnable(Long.parseLong(arrValue[0]));
        	}
        	String [] arrTime = arrValue[1].split(DELIMITER_COLON);
        	if (null == arrTime || arrTime.length < 2) { return resource;}
        	if (isCheckNumber(arrTime[0])) {
        		resource.setHour(Long.parseLong(arrTime[0]));
        	}
        	if (isCheckNumber(arrTime[1])) {
        		resource.setMinute(Long.parseLong(arrTime[1])); 
        	}
    	} catch (Exception e) {
    		logger.error(e.getMessage());
    		return null;
    	}
    	
    	return resource;
    }
    
    
    /**
     * Expects "max;min"; both must be all digits to be set, and at least two fields are needed for
     * a resource.
     */
    public static DimmingEcoSensor setDimmingEcoSensor(String moString) {
    	DimmingEcoSensor resource = null ;
    	try {
    		if (null != moString) {
	    		String [] arr = moString.split(DELIMITER_SEMICOLON);
	    		if (null != arr && arr.length > 1) {
	    			resource = new DimmingEcoSensor();
	    			if (isCheckNumber(arr[0])) {
	    				resource.setMaxValue(Long.parseLong(arr[0]));
	    			}
	    			if (isCheckNumber(arr[1])) {
	    				resource.setMinValue(Long.parseLong(arr[1]));
	    			}
	    		}
    		}
    	}catch (Exception e) {
    		logger.error(e.getMessage());
    		return null;
    	}
    	return resource;
    }
    
    /**
     * Expects "latitude;longitude;rampTime", for example "-37.5;144.9;30". The sign check lets one
     * leading "-" through, and "--5" fails because "-5" is still checked. The ramp time must be
     * all digits.
     */
    public static DimmingSunriseSunset setDimmingSunriseSunset(String moString) {
    	DimmingSunriseSunset resource = null ;
    	try {
    		if (null != moString) {
	    		String [] arr = moString.split(DELIMITER_SEMICOLON);
	    		if (null != arr && arr.length > 2) {
	    			resource = new DimmingSunriseSunset();
	    			if (isCheckFloat(StringUtils.removeStart(arr[0], "-"))) {
	    				resource.setLatitude(Float.parseFloat(arr[0]));
	    			}
	    			if (isCheckFloat(StringUtils.removeStart(arr[1], "-"))) {
	    				resource.setLongitude(Float.parseFloat(arr[1]));
	    			}
	    			if (isCheckNumber(arr[2])) {
	    				resource.setRampTime(Long.parseLong(arr[2]));
	    			}
	    		}
    		}
    	}catch (Exception e) {
    		logger.error(e.getMessage());
    		return null;
    	}
    	return resource;
    }
    
    
    /**
     * Each ";"-separated entry is "month:day:sunriseHour:sunriseMinute:sunsetHour:sunsetMinute",
     * for example "1:15:6:45:18:30". Entries with fewer than six colon parts are skipped. Null
     * input gives an empty list, but an exception discards the partial list and returns null.
     */
    public static List<DimmingSunriseSunsetTimes> setDimmingSunriseSunsetTimes(String moString) {
    	List<DimmingSunriseSunsetTimes> list = new ArrayList<>();
    	DimmingSunriseSunsetTimes resource = null ;
    	try {
    		if (null != moString) {
    			String[] arrList = moString.split(DELIMITER_SEMICOLON);
    			for (String dayLine : arrList) {
    				String [] arr = dayLine.split(DELIMITER_COLON);
    				if (null != arr && arr.length > 5) {
		    			resource = new DimmingSunriseSunsetTimes();
		    			if (isCheckNumber(arr[0])) {
		    				resource.setMonth(Long.parseLong(arr[0]));
		    			}
		    			if (isCheckNumber(arr[1])) {
		    				resource.setDay(Long.parseLong(arr[1]));
		    			}
		    			if (isCheckNumber(arr[2])) {
		    				resource.setSunriseHour(Long.parseLong(arr[2]));
		    			}
		    			if (isCheckNumber(arr[3])) {
		    				resource.setSunriseMinute(Long.parseLong(arr[3]));
		    			}
		    			if (isCheckNumber(arr[4])) {
		    				resource.setSunsetHour(Long.parseLong(arr[4]));
		    			}
		    			if (isCheckNumber(arr[5])) {
		    				resource.setSunsetMinute(Long.parseLong(arr[5]));
		    			}
		    			list.add(resource);
    				}
    			}
    		}
    	}catch (Exception e) {
    		logger.error(e.getMessage());
    		return null;
    	}
    	return list;
    }
    
    
    
    /**
     * Expects "default;max;min"; each all-digit field is stored as a long, and fewer than three
     * fields return null.
     */
    public static DimmingBrightnessOutput setDimmingBrightnessOutput(String moString) {
    	DimmingBrightnessOutput resource = null ;
    	try {
    		if (null != moString) {
	    		String [] arr = moString.split(DELIMITER_SEMICOLON);
	    		if (null != arr && arr.length > 2) {
	    			resource = new DimmingBrightnessOutput();
	    			if (isCheckNumber(arr[0])) {
	    				resource.setDefaultValue(Long.parseLong(arr[0]));
	    			}
	    			if (isCheckNumber(arr[1])) {
	    				resource.setMaxValue(Long.parseLong(arr[1]));
	    			}
	    			if (isCheckNumber(arr[2])) {
	    				resource.setMinValue(Long.parseLong(arr[2]));
	    			}
	    		}
    		}
    	}catch (Exception e) {
    		logger.error(e.getMessage());
    		return null;
    	}
    	return resource;
    }
    
    /**
     * Fills a template such as "[maxValue];[minValue]" by replacing each "[fieldName]" with the
     * value of the field of that name. Only fields declared directly on the object's own class are
     * seen, not inherited ones. Null values become "", so maxValue 100 and minValue null give
     * "100;". If any "[" or "]" remains afterwards, because a placeholder had no matching field or
     * a value contained a bracket, the result is null.
     */
    public static String convertObjectToMoString(Object resource, String moValueFormat) {
    	if(null == resource || null == moValueFormat) { return null; }
    	
    	String result = null;
    	Field [] field = resource.getClass().getDeclaredFields();
		for (Field f : field) {
			f.setAccessible(true);
			String name = f.getName();
			// This is a plain substring test on the bare name; replace then changes only the
			// bracketed form, so a name found inside a longer placeholder changes nothing.
			if (moValueFormat.contains(name)) {
				try {
					Object objval = f.get(resource) == null ? "" : f.get(resource);
					String value = String.valueOf(objval);
					moValueFormat = moValueFormat.replace("["+name+"]", value );
				}catch (Exception e) {
				   logger.error (e);
				}
			}
		}
		if (!moValueFormat.contains("[") && !moValueFormat.contains("]")) {
			result = moValueFormat;
		}
    	return result;
    }
}

// end of DeviceModelUtils.java
