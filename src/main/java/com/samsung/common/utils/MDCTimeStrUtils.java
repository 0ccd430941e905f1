/*
 * Converts the semicolon-separated clock, timer and holiday strings exchanged with display devices
 * into display text, and builds those strings from timer and holiday entity objects. Each parser
 * splits with a limit of -1 so that empty trailing fields survive, then replaceEmptyToZero turns
 * every empty field into "0" before fields are read by position. "-" generally stands for an unset
 * or unreadable value. The model-code helpers choose the old or new string layout, and
 * convert13to15 and convert15to13 translate timer strings between the 13-field and 15-field forms
 * that timerObjToStr writes.
 */
package com.samsung.common.utils;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeHolidayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeTimerConf;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;

public class MDCTimeStrUtils {
	static Logger logger = LoggingManagerV2.getLogger(MDCTimeStrUtils.class);

	/**
	 * Passes the default pattern, so the built string is parsed and formatted again with that
	 * pattern; the output may still differ because the formatter uses the default locale for the
	 * AM/PM marker.
	 */
	public static String newClockToDate(String str)
	{
		return newClockToDate(str, "yyyy-MM-dd hh:mm a");
	}

	/**
	 * Expects seven fields: day, hour, minute, month, high year byte, low year byte, AM/PM flag.
	 * For example, "15;3;7;6;7;228;1" gives year 7*256+228 = 2020 and builds "2020-06-15 3:07 AM".
	 * Null or empty input leaves the built string as "". A null dateFormat returns that string
	 * unchanged, so null input then yields "".
	 */
	public static String newClockToDate(String str, String dateFormat)
	{
		String currentTimeString = "";
		String defaultDateFormat = "yyyy-MM-dd hh:mm a"; // 기본 형태
		if (str != null && str.length()>0)
		{
			String[] aval = str.split(";", -1);
			replaceEmptyToZero(aval);

			String clock_day = "";
			String clock_h = "";
			String clock_m = "";
			String clock_mon = ""; // 월
			String clock_y1 = ""; // 연도255
			String clock_y2 = ""; // 연도1
			String clock_ampm = "";

			// With more than one field, all seven indexes are read, so a string with two to six
			// fields throws ArrayIndexOutOfBoundsException. A string without ";" gives one field,
			// keeps every value "", and returns "-" below.
			if (aval !=null && aval.length > 1) {
				clock_day = aval[0].toString().trim();
				clock_h = aval[1].toString().trim();
				clock_m = aval[2].toString().trim();
				clock_mon = aval[3].toString().trim();
				clock_y1 = aval[4].toString().trim();
				clock_y2 = aval[5].toString().trim();
				clock_ampm = aval[6].toString().trim();
			}

			// ub_year1은  255
			if(clock_y1.equals("255"))
			{
				return "-";
			}

			// null 값 체크
			if(clock_day.equals("") || clock_h.equals("") || clock_m.equals("") || clock_mon.equals("") || clock_y1.equals("") || clock_y2.equals("") || clock_ampm.equals(""))
			{
				return "-";
			}

			// Only the flag value "1" means AM; any other value, including the "0" put in for an
			// empty field, means PM.
			if (StrUtils.nvl(clock_ampm).equals("1")) {
				clock_ampm = "AM";
			} else {
				clock_ampm = "PM";
			}

			// The year arrives as two bytes, so the high byte is scaled by 256 before the low byte
			// is added.
			int ubYY1 = Integer.parseInt(clock_y1) * 256;
			int ubYYYY = ubYY1 + Integer.parseInt(clock_y2);

			if (!clock_y1.equals("") && !clock_h.equals("")) {
				currentTimeString = ubYYYY+"-"+StrUtils.getLeftFilledString(clock_mon,"0",2)+"-"+StrUtils.getLeftFilledString(clock_day,"0",2)+" "+clock_h+":"+ StrUtils.getLeftFilledString(clock_m,"0",2) + " "+clock_ampm;
			} else if (clock_y1.equals("") && !clock_h.equals("")) {
				currentTimeString = clock_h+":"+ StrUtils.getLeftFilledString(clock_m,"0",2) + " "+clock_ampm;
			}
		}

		// Locale string => date format
		if(dateFormat == null)
		{
			return currentTimeString;
		}
		else{
			// With a non-null format, the string built above is re-parsed with the default
			// pattern. Null or empty input leaves currentTimeString as "", the parse fails, and
			// "-" is returned.
			SimpleDateFormat old_sdf = new SimpleDateFormat(defaultDateFormat, Locale.ENGLISH);
			SimpleDateFormat new_sdf = new SimpleDateFormat(dateFormat);

			Date d;
			try {
				// old_sdf is fixed to Locale.ENGLISH so that the "AM"/"PM" text built above parses
				// whatever the default locale is.
				d = old_sdf.parse(currentTimeString);
			} catch (ParseException e) {
				return "-";
			}
			return new_sdf.format(d);
		}
	}

	/**
	 * Expects AM/PM flag, hour and minute, e.g. "1;9;5" gives "9:05 AM". Null or empty input
	 * returns "", and the result is never reformatted.
	 */
	public static String oldClockToDate(String str)
	{
		String currentTimeString = "";
		if (str!=null && str.length()>0)
		{
			// Any "255" anywhere in the raw string, as a whole field or inside a longer number,
			// marks the clock as unset.
			if(str.contains("255"))
			{
				return "-";
			}

			String[] aval = str.split(";", -1);
			replaceEmptyToZero(aval);

			String clock_h = ""; // 현재 시
			String clock_m = ""; // 현재 분
			String clock_ampm = "";

			if (aval !=null && aval.length > 1) {
				clock_ampm = aval[0].toString().trim();
				clock_h = aval[1].toString().trim();
				clock_m = aval[2].toString().trim();
			}

			// null 체크
			if(clock_ampm.equals("") || clock_h.equals("") || clock_m.equals(""))
			{
				return "-";
			}

			if (StrUtils.nvl(clock_ampm).equals("1")) {
				clock_ampm = "AM";
			} else {
				clock_ampm = "PM";
			}

			currentTimeString = clock_h+":"+ StrUtils.getLeftFilledString(clock_m,"0",2) + " "+clock_ampm;
		}
		return currentTimeString;
	}


	/**
	 * Fields 0 to 3 are the on-timer hour, minute, AM/PM flag and enable flag, and fields 4 to 7
	 * are the same for the off timer. A side appears only when its enable flag is "1". The result
	 * is "on~off", "on~", "~off" or "-" when neither side is enabled, and "" for null or empty
	 * input.
	 */
	public static String newTimerToDate(String str)
	{

		String strOnTimer = "";
		String strOffTimer = "";

		if (str!=null && str.length()>0)
		{
			String[] aVal = str.split(";", -1);
			replaceEmptyToZero(aVal);

			String strAmPm = "";

			// More than one field means at least eight are needed; a single field without ";"
			// gives "-".
			if (aVal !=null&& aVal.length > 1) {
				if (aVal[3].equals("1")) {
					if (StrUtils.nvl(aVal[2]).equals("1")) {
						strAmPm = "AM";
					} else {
						strAmPm = "PM";
					}
					strOnTimer = aVal[0]+":"+ StrUtils.getLeftFilledString(aVal[1],"0",2)+" "+strAmPm;
				}

				if (aVal[7].equals("1")) {
					if (StrUtils.nvl(aVal[6]).equals("1")) {
						strAmPm = "AM";
					} else {
						strAmPm = "PM";
					}
					strOffTimer = aVal[4]+":"+ StrUtils.getLeftFilledString(aVal[5],"0",2)+" "+strAmPm;
				}

				if (strOnTimer.equals("") && strOffTimer.equals("")) {
					strOnTimer  = strOnTimer + "-";
				} else if (!strOnTimer.equals("") || !strOffTimer.equals("")) {
					// The tilde joins the two sides even when only one is set, so an off-only
					// timer shows as "~7:00 PM".
					strOnTimer = strOnTimer + "~";
				}
			}else{
				strOnTimer = "-";
			}
		}

		return strOnTimer+strOffTimer;
	}

	/**
	 * Changes the array in place, so callers read the replaced values from their own array
	 * afterwards.
	 */
	public static void replaceEmptyToZero(String[] aVal)
	{
		for(int i=0; i<aVal.length; i++)
		{
			if(aVal[i].equals("")) aVal[i]="0";
		}
	}

	/**
	 * Both strings must be non-empty, or "" is returned. Each is AM/PM flag, hour, minute, then
	 * further fields. The on timer's enable flag is at index 4. The off timer's flag is at index 3
	 * for a 4-field string or index 4 for a 6-field string, and any other field count leaves the
	 * off side empty. The output joins the two sides in the same way as newTimerToDate.
	 */
	public static String oldTimerToDate(String onTimeStr, String offTimeStr)
	{
		String strOnTimer = "";
		String strOffTimer = "";

		if ((onTimeStr!=null && onTimeStr.length()>0) && (offTimeStr!=null && offTimeStr.length()>0))
		{

			// A string starting "1;12;0;;" or "1;12;0;0" is replaced whole, which forces the
			// enable flag at index 4 to "0" so that such a timer shows as off.
			if(onTimeStr.startsWith("1;12;0;;") || onTimeStr.startsWith("1;12;0;0"))
			{
				onTimeStr = "1;12;0;0;0;0";
			}

			if(offTimeStr.startsWith("1;12;0;;") || offTimeStr.startsWith("1;12;0;0"))
			{
				offTimeStr = "1;12;0;0;0;0";
			}

			String[] onVal = onTimeStr.split(";", -1);
			replaceEmptyToZero(onVal);

			String[] offVal = offTimeStr.split(";", -1);
			replaceEmptyToZero(offVal);

			// Shared by both sides, but each side assigns it before use, so the on side's value
			// never leaks into the off text.
			String strAmPm = "";

			if (onVal !=null && onVal.length > 1) {
				if (onVal[4].equals("1")) {
					if (StrUtils.nvl(onVal[0]).equals("1")) {
						strAmPm = "AM";
					} else {
						strAmPm = "PM";
					}
					strOnTimer = onVal[1]+":"+ StrUtils.getLeftFilledString(onVal[2],"0",2)+" "+strAmPm;
				}
			}

			if (offVal !=null && offVal.length > 1) {
				if ((offVal.length == 4 && offVal[3].equals("1")) ||
				    (offVal.length == 6 && offVal[4].equals("1"))) {
					if (StrUtils.nvl(offVal[0]).equals("1")) {
				    		strAmPm = "AM";
				    	} else {
				    		strAmPm = "PM";
				    	}
					strOffTimer = offVal[1]+":"+ StrUtils.getLeftFilledString(offVal[2],"0",2)+" "+strAmPm;
				}
			}

			if (strOnTimer.equals("") && strOffTimer.equals("")) {
				strOnTimer  = strOnTimer + "-";
			} else if (!strOnTimer.equals("") || !strOffTimer.equals("")) {
				strOnTimer = strOnTimer + "~";
			}
		}

		return strOnTimer+strOffTimer;
	}


	/**
	 * Splits on "," and counts the entries that contain ";", the form holidayObjToStr writes. For
	 * example "0;1;1;1;2,1;3;4;3;5" gives 2. Null or empty input gives 0.
	 */
	public static int getHolidayCnt(String str)
	{
		int cnt = 0;
		if (str!=null &&  str.length()>0)
		{
			String[] aVal = str.split(",");
			for(int i=0; i<aVal.length; i++)
			{
				if(aVal[i].contains(";"))
					cnt++;
			}
		}

		return cnt;
	}

	/**
	 * Writes fields in the order the new-timer parsers read them: on hour, minute, AM/PM, status,
	 * then the same four for off. A data count of 15 adds the off repeat and off manual weekday
	 * after the on repeat and weekday; any other count writes 13 fields. A null timer gives "".
	 */
	public static String timerObjToStr(DeviceTimeTimerConf timer)
	{
		String ret = "";

		if(timer!=null)
		{
			if(timer.getTimer_data_count()==15)
			{
				ret = ""+ timer.getTimer_on_h()
					+ ";" + timer.getTimer_on_m()
					+ ";" + timer.getTimer_on_ampm()
					+ ";" + timer.getTimer_on_status()
					+ ";" + timer.getTimer_off_h()
					+ ";" + timer.getTimer_off_m()
					+ ";" + timer.getTimer_off_ampm()
					+ ";" + timer.getTimer_off_status()
					+ ";" + timer.getTimer_repeat()
					+ ";" + timer.getTimer_manual_weekday()
					+ ";" + timer.getTimer_off_repeat()
					+ ";" + timer.getTimer_off_manual_weekday()
					+ ";" + timer.getTimer_volume()
					+ ";" + timer.getTimer_source()
					+ ";" + timer.getTimer_holiday_enable();
			}
			else
			{
				ret = ""+ timer.getTimer_on_h()
					  + ";" + timer.getTimer_on_m()
					  + ";" + timer.getTimer_on_ampm()
					  + ";" + timer.getTimer_on_status()
					  + ";" + timer.getTimer_off_h()
					  + ";" + timer.getTimer_off_m()
					  + ";" + timer.getTimer_off_ampm()
					  + ";" + timer.getTimer_off_status()
					  + ";" + timer.getTimer_repeat()
					  + ";" + timer.getTimer_manual_weekday()
					  + ";" + timer.getTimer_volume()
					  + ";" + timer.getTimer_source()
					  + ";" + timer.getTimer_holiday_enable();
			}
		}

		return ret;
	}

	/**
	 * Each entry becomes "index;month1;day1;month2;day2", where index is the entry's list position
	 * from 0, and entries are joined with ",". A null or empty list gives "".
	 */
	public static String holidayObjToStr(List<DeviceTimeHolidayConf> param)
	{
		StringBuffer sb = new StringBuffer();

		if(param!=null)
		{
			for(int i=0; i<param.size(); i++)
			{
				if(i!=0)
					sb.append(",");

				DeviceTimeHolidayConf data = param.get(i);
				sb.append(""+i+";"+data.getMonth1()+";"+data.getDay1()+";"+data.getMonth2()+";"+data.getDay2());

			}
		}
		return sb.toString();
	}

	/**
	 * Reads only the on-timer fields 0 to 3 of the new layout and returns "-" when the timer is
	 * disabled, input is missing, or there is only one field.
	 */
	public static String newTimerToOnTime(String str)
	{
		String strOnTimer = "-";

		if (str!=null && str.length()>0)
		{
			String[] aVal = str.split(";", -1);
			replaceEmptyToZero(aVal);

			String strAmPm = "";
			if (aVal !=null && aVal.length > 1) {
				if (aVal[3].equals("1")) {
					if (StrUtils.nvl(aVal[2]).equals("1")) {
						strAmPm = "AM";
					} else {
						strAmPm = "PM";
					}
					strOnTimer = aVal[0]+":"+ StrUtils.getLeftFilledString(aVal[1],"0",2)+" "+strAmPm;
				}
			}
		}

		return strOnTimer;
	}

	/**
	 * Reads only the off-timer fields 4 to 7 of the new layout, so more than one field requires at
	 * least eight.
	 */
	public static String newTimerToOffTime(String str)
	{
		String strOffTimer  = "-";

		if (str!=null && str.length()>0)
		{
			String[] aVal = str.split(";", -1);
			replaceEmptyToZero(aVal);

			String strAmPm = "";

			if (aVal !=null && aVal.length > 1) {
				if (aVal[7].equals("1")) {
					if (StrUtils.nvl(aVal[6]).equals("1")) {
						strAmPm = "AM";
					} else {
						strAmPm = "PM";
					}
					strOffTimer = aVal[4]+":"+ StrUtils.getLeftFilledString(aVal[5],"0",2)+" "+strAmPm;
				}
			}
		}

		return strOffTimer;
	}


	/**
	 * Parses with Integer.parseInt, so non-numeric text throws NumberFormatException instead of
	 * giving "-". Only unknown numeric codes and null or empty input fall back to "-".
	 */
	public static String codeToInputSourceStr(String str)
	{
		String ret = "-";

		if(str != null && str.length()>0)
		{
			switch (Integer.parseInt(str)) {
			case 4:
				ret = "S-Video";
				break;
			case 8:
				ret = "Component";
				break;
			case 12:
				ret = "AV";
				break;
			case 13:
				ret = "AV2";
				break;
			case 14:
				ret = "Ext";
				break;
			case 20:
				ret = "PC";
				break;
			case 24:
				ret = "DVI";
			    break;
			case 30:
				ret = "BNC";
				break;
			case 31:
				ret = "DVI_VIDEO";
				break;
			case 32:
				ret = "MagicInfo";
				break;
			case 33:
				ret = "HDMI1";
				break;
			case 34:
				ret = "HDMI1_PC";
				break;
			case 35:
				ret = "HDMI2";
				break;
			case 36:
				ret = "HDMI2_PC";
				break;
			case 37:
				ret = "Display Port";
				break;
			case 38:
				ret = "Display Port2";
				break;
			case 48:
				ret = "ATV";
				break;
			case 49:
				ret = "HDMI3";
				break;
			case 50:
				ret = "HDMI3_PC";
				break;
			case 51:
				ret = "HDMI4";
				break;
			case 52:
				ret = "HDMI4_PC";
				break;
			case 64:
				ret = "DTV";
				break;
			case 80:
				ret = "Plug In Module";
				break;
			case 85:
				ret = "HDBaseT";
				break;
			case 96:
				ret = "MagicInfo-Lite";
				break;
			case 97:
				ret = "WiDi";
				break;
			case 99:
				ret = "URL Launcher";
				break;
			case 101:
				ret = "Web Browser";
				break;
			case 102:
				ret = "Samsung Workspace";
				break;
			default:
				ret = "-";
				break;
			}
		}

		return ret;
	}

	/**
	 * The caller supplies the localized texts: code 0 returns dontApplyStr, 1 returns applyStr,
	 * and any other number returns "-".
	 */
	public static String codeToHolidayApplyStr(String str, String dontApplyStr, String applyStr)
	{
		String ret = "-";

		if(str != null && str.length()>0)
		{
			switch (Integer.parseInt(str)) {
		    case 0:
		    	ret = dontApplyStr;
		        break;
		    case 1:
				ret = applyStr;
				break;
			default:
				ret = "-";
				break;
			}
		}

		return ret;
	}

	/**
	 * Codes 0 to 3 select the given texts for neither timer, both timers, on timer only and off
	 * timer only; other numbers give "-".
	 */
	public static String codeToHolidayOnOffApplyStr(String str, String dontApplyBothStr, String applyBothStr, String onTimerOnlyApply, String offTimerOnlyApply)
	{
		String ret = "-";

		if(str != null && str.length()>0)
		{
			switch (Integer.parseInt(str)) {
		    case 0:
		    	ret = dontApplyBothStr;
		        break;
		    case 1:
				ret = applyBothStr;
				break;
		    case 2:
		    	ret = onTimerOnlyApply;
		        break;
		    case 3:
				ret = offTimerOnlyApply;
				break;
			default:
				ret = "-";
				break;
			}
		}

		return ret;
	}

	/**
	 * Builds a new message source on every call and looks up day names by key for the given
	 * locale. Codes 0 to 4 map to fixed texts and 5 decodes the manual weekday bit mask; other
	 * codes append "-". Null or empty repeatStr returns "".
	 */
	public static String codeToRepeatDay(String repeatStr, String manualWeekday, Map map, Locale locale)
	{
		StringBuffer retBuff = new StringBuffer("");
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");

		if(repeatStr != null && repeatStr.length()>0)
		{
			switch (Integer.parseInt(repeatStr)) {
			case 0:
				retBuff.append(rms.getMessage("TEXT_ONCE_P", null, locale));
				break;
			case 1:
				retBuff.append(rms.getMessage("TEXT_EVERYDAY_P", null, locale));
				break;
			case 2:
				retBuff.append(rms.getMessage("COM_TEXT_DAY_MONDAY_P", null, locale)+"~"+rms.getMessage("COM_TEXT_DAY_FRIDAY_P", null, locale));
				break;
			case 3:
				retBuff.append(rms.getMessage("COM_TEXT_DAY_MONDAY_P", null, locale)+"~"+rms.getMessage("COM_TEXT_DAY_SATURDAY_P", null, locale));
				break;
			case 4:
				retBuff.append(rms.getMessage("COM_TEXT_DAY_SATURDAY_P", null, locale)+"~"+rms.getMessage("COM_TEXT_DAY_SUNDAY_P", null, locale));
				break;
			case 5:
				// manualWeekday is parsed as a decimal number and rewritten in binary at seven
				// characters, so 127 becomes "1111111" and shows as every day.
				String manualWeekdayStr = StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(manualWeekday)),'0',7);
				if(manualWeekdayStr.equals("1111111"))
				{
					retBuff.append(rms.getMessage("TEXT_EVERYDAY_P", null, locale));
				}
				else if(manualWeekdayStr.equals("0111110"))
				{
					retBuff.append(rms.getMessage("COM_TEXT_DAY_MONDAY_P", null, locale)+"~"+rms.getMessage("COM_TEXT_DAY_FRIDAY_P", null, locale));
				}
				else
				{
					// Bits are read from the rightmost character; day index i maps to the i-th bit from the right
					for(int i=0; i<manualWeekdayStr.length(); i++)
					{
						if(manualWeekdayStr.charAt(manualWeekdayStr.length() - i - 1)=='1')
						{
							if(retBuff.toString().length()>0)
								retBuff.append("/");

							// map is looked up with the boxed Integer i, so its keys must be
							// Integer day indexes 0 to 6, or get returns null and toString throws.
							retBuff.append(map.get(i).toString());
						}
					}
				}
				break;
			default:
				retBuff.append("-");
				break;
			}
		}
		return retBuff.toString();
	}


	/**
	 * Reads one old-layout on-timer string: AM/PM flag, hour, minute, with the enable flag at
	 * index 4. It returns "-" when that flag is not "1".
	 */
	public static String oldTimerToOnTime(String str)
	{
		String ret = "-";

		if (str!=null && str.length()>0)
		{
			String[] onVal = str.split(";", -1);
			replaceEmptyToZero(onVal);

			String strAmPm = "";
			if (onVal !=null && onVal.length > 1) {
				if (onVal[4].equals("1")) {
					if (StrUtils.nvl(onVal[0]).equals("1")) {
						strAmPm = "AM";
					} else {
						strAmPm = "PM";
					}
					ret = onVal[1]+":"+ StrUtils.getLeftFilledString(onVal[2],"0",2)+" "+strAmPm;
				}
			}
		}

		return ret;
	}
	/**
	 * Reads one old-layout off-timer string. The enable flag is at index 3 for 4 fields or index 4
	 * for 6 fields, and any other field count returns "-".
	 */
	public static String oldTimerToOffTime(String str)
	{
		String ret  = "-";

		if (str!=null && str.length()>0)
		{
			String[] offVal = str.split(";", -1);
			replaceEmptyToZero(offVal);

			String strAmPm = "";

			if (offVal !=null && offVal.length > 1) {
				if ((offVal.length == 4 && offVal[3].equals("1")) ||
				    (offVal.length == 6 && offVal[4].equals("1"))) {
					if (StrUtils.nvl(offVal[0]).equals("1")) {
				    		strAmPm = "AM";
				    	} else {
				    		strAmPm = "PM";
				    	}
					ret = offVal[1]+":"+ StrUtils.getLeftFilledString(offVal[2],"0",2)+" "+strAmPm;
				}
			}
		}

		return ret;
	}


	/**
	 * The string checks run before Integer.parseInt, so "DEFAULT" and 7000 to 7002 match without
	 * parsing. Other codes are "OLD" only when their number is 55 or less. Null or non-numeric
	 * input is caught, logged and treated as "OLD".
	 */
	public static String getModelKind(String deviceModelCode)
	{
		String modelKind = "NEW";

		try
		{
			if( deviceModelCode.equalsIgnoreCase(String.valueOf(7000)) ||
				deviceModelCode.equalsIgnoreCase(String.valueOf(7001)) ||
				deviceModelCode.equalsIgnoreCase(String.valueOf(7002)) ||
				deviceModelCode.equalsIgnoreCase("DEFAULT") ||
				Integer.parseInt(deviceModelCode,10)<=55
			  )
			{
				modelKind = "OLD";
			}
			else
				modelKind = "NEW";
		}
		catch(Exception e)
		{
			logger.fatal("Error by invalid deviceModelCode from device "+ deviceModelCode);
			modelKind = "OLD";
		}

		return modelKind;
	}

	/**
	 * Uses the same old-model test as getModelKind, which gives 1 timer. Since && binds tighter
	 * than ||, newer models get 7 when the code is at least 70 and not 72, or is 9998. The
	 * remaining codes, 56 to 69 and 72, get 3. For example 60 gives 3 and 100 gives 7. Invalid
	 * input gives 1.
	 */
	public static int getTimerCnt(String deviceModelCode)
	{
		int timerCnt = 0;

		try
		{
			if( deviceModelCode.equalsIgnoreCase(String.valueOf(7000)) ||
				deviceModelCode.equalsIgnoreCase(String.valueOf(7001)) ||
				deviceModelCode.equalsIgnoreCase(String.valueOf(7002)) ||
				deviceModelCode.equalsIgnoreCase("DEFAULT") ||
				Integer.parseInt(deviceModelCode,10)<=55
			  )
			{
				timerCnt = 1;
			}
			else
			{
				int intModelCode = Integer.parseInt(deviceModelCode);

				if( intModelCode >= 70 && intModelCode != 72 ||
						intModelCode == 9998)
				{
					timerCnt = 7;
				}
				else
				{
					timerCnt = 3;
				}
			}
		}
		catch(Exception e)
		{
			logger.fatal("Error by invalid deviceModelCode from device "+ deviceModelCode);
			timerCnt = 1;
		}

		return timerCnt;

	}

	/**
	 * Matches only by prefix, so any text after the twelfth separator is ignored.
	 */
	public static boolean isNullTimerOfVWL2(String timer)
	{
		if(timer.startsWith("12;0;1;;12;0;1;;;;;;"))
		{
			return true;
		}
		return false;
	}

	/**
	 * Copies fields 8 and 9 (repeat and manual weekday) into positions 10 and 11, giving the
	 * 15-field layout timerObjToStr writes for a data count of 15. split without a limit drops
	 * trailing empty fields, so a 13-field string whose last fields are empty does not count as 13
	 * and is returned unchanged. A null timer is caught, logged and returned as null.
	 */
	public static String convert13to15(String timer)
	{
		try
		{
			String[] tmpTimerArr = timer.split(";");
			if(tmpTimerArr.length==13)
			{
				//0;1;2;3;4;5;6;7;8;9;10;11;12
				timer = tmpTimerArr[0] + ";" +
						   tmpTimerArr[1] + ";" +
						   tmpTimerArr[2] + ";" +
						   tmpTimerArr[3] + ";" +
						   tmpTimerArr[4] + ";" +
						   tmpTimerArr[5] + ";" +
						   tmpTimerArr[6] + ";" +
						   tmpTimerArr[7] + ";" +
						   tmpTimerArr[8] + ";" +
						   tmpTimerArr[9] + ";" +
						   tmpTimerArr[8] + ";" +
						   tmpTimerArr[9] + ";" +
						   tmpTimerArr[10] + ";" +
						   tmpTimerArr[11] + ";" +
						   tmpTimerArr[12];
			}

		}
		catch(Exception e)
		{
			logger.error("",e);
		}

		return timer;
	}

	/**
	 * Does the reverse of convert13to15 by dropping fields 10 and 11. Strings of any other field
	 * count, and null, are returned unchanged.
	 */
	public static String convert15to13(String timer)
	{
		try
		{
			if(timer != null){
				String[] tmpTimerArr = timer.split(";");

				if(tmpTimerArr.length==15)
				{
					//0;1;2;3;4;5;6;7;8;9;10;11;12;13;14
					timer = tmpTimerArr[0] + ";" +
							   tmpTimerArr[1] + ";" +
							   tmpTimerArr[2] + ";" +
							   tmpTimerArr[3] + ";" +
							   tmpTimerArr[4] + ";" +
							   tmpTimerArr[5] + ";" +
							   tmpTimerArr[6] + ";" +
							   tmpTimerArr[7] + ";" +
							   tmpTimerArr[8] + ";" +
							   tmpTimerArr[9] + ";" +
							   tmpTimerArr[12] + ";" +
							   tmpTimerArr[13] + ";" +
							   tmpTimerArr[14];
				}
			}

		}
		catch(Exception e)
		{
			logger.error("",e);
		}

		return timer;
	}
}
