/*
 * Carries one device's time settings in two forms and converts between them: semicolon-joined
 * strings (timerClock and timerTimer1 to timerTimer7) and parsed objects (timeClockConf and
 * timerConfTimer1 to timerConfTimer7). fillTimeClock and fillTimerValues split the strings into
 * fresh objects. combineTimeClock and the combineTimerNValues methods rebuild the strings from the
 * objects; the timer methods turn hours into 12-hour form through change24HTo12H and weekday bit
 * strings into decimal numbers. converToTimeConf copies the non-null strings into a
 * DeviceTimeConf, so edits to the objects reach it only after the matching combine call.
 * setEmptyProperties resets fields by reflection, and clone gives a shallow copy.
 */
package com.samsung.magicinfo.rms.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeClockConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeTimerConf;
import com.samsung.magicinfo.openapi.annotation.CdataField;

import io.swagger.annotations.ApiModelProperty;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements Cloneable so that Object.clone, reached from clone below, copies the instance instead
 * of throwing CloneNotSupportedException.
 */
public class DeviceTimeconfResource implements Cloneable {

	/**
	 * Hidden only from the Swagger model description; Jackson still reads and writes this field
	 * through its getter and setter, as it does the other hidden device fields.
	 */
	@ApiModelProperty(hidden = true)
	private String deviceId;

	@CdataField
	@ApiModelProperty(hidden = true)
	private String deviceName;

	@ApiModelProperty(hidden = true)
	private String deviceModelCode;

	@ApiModelProperty(hidden = true)
	private String deviceModelName;

	private String timeCurrentTime;

	/**
	 * Jackson skips this property on both read and write, as it does timeOffTime and the seven raw
	 * timer strings, so JSON neither shows nor fills them and code sets them through the setters.
	 */
	@JsonIgnore
	private String timeOnTime;

	@JsonIgnore
	private String timeOffTime;

	/**
	 * Unlike the raw timer strings, timerClock is not ignored by Jackson, so JSON carries both
	 * this string and the parsed timeClockConf.
	 */
	private String timerClock;

	/**
	 * Raw text of timer 1: fifteen semicolon-separated fields in the order fillTimerValues reads
	 * them and combineTimer1Values writes them; timers 2 to 7 use the same layout.
	 */
	@JsonIgnore
	private String timerTimer1;
	@JsonIgnore
	private String timerTimer2;
	@JsonIgnore
	private String timerTimer3;
	@JsonIgnore
	private String timerTimer4;
	@JsonIgnore
	private String timerTimer5;
	@JsonIgnore
	private String timerTimer6;
	@JsonIgnore
	private String timerTimer7;

	private int timerCount;

	private String timerHoliday;
	
	/**
	 * A boxed Long, so setEmptyProperties resets it to -1, while the primitive timerCount and
	 * isSeparatableDevice match none of that method's types and are left alone.
	 */
	private Long holidayCnt;
	
	/**
	 * Stays null until fillTimeClock parses timerClock or a caller sets it; while it is null,
	 * combineTimeClock does nothing.
	 */
	private DeviceTimeClockConf timeClockConf = null;
	
	/**
	 * Each stays null until fillTimerValues parses the matching timer string or its setter fills
	 * it; the matching combineTimerNValues call needs it non-null, or change24HTo12H throws
	 * NullPointerException.
	 */
	private DeviceTimeTimerConf timerConfTimer1 = null;
	private DeviceTimeTimerConf timerConfTimer2 = null;
	private DeviceTimeTimerConf timerConfTimer3 = null;
	private DeviceTimeTimerConf timerConfTimer4 = null;
	private DeviceTimeTimerConf timerConfTimer5 = null;
	private DeviceTimeTimerConf timerConfTimer6 = null;
	private DeviceTimeTimerConf timerConfTimer7 = null;
	
	private Timestamp mdcUpdateTime;
	
	private boolean isSeparatableDevice;
	
	/**
	 * Starts as an empty list so addDeviceTimeHolidayResource can append at once;
	 * setDeviceTimeHolidayList replaces the reference, and a null passed there makes the next add
	 * throw.
	 */
	private List<DeviceTimeHolidayResource> deviceTimeHolidayList = new ArrayList<DeviceTimeHolidayResource>();
	
	/**
	 * Starts empty; setInputSourceList stores the caller's list itself, so later changes by either
	 * side are visible to both.
	 */
	private List<HashMap<String, Object>> inputSourceList = new ArrayList<HashMap<String, Object>>();
	
	
	


	public Timestamp getMdcUpdateTime() {
		return mdcUpdateTime;
	}

	public void setMdcUpdateTime(Timestamp mdcUpdateTime) {
		this.mdcUpdateTime = mdcUpdateTime;
	}

	public List<HashMap<String, Object>> getInputSourceList() {
		return inputSourceList;
	}

	public void setInputSourceList(List<HashMap<String, Object>> inputSourceList) {
		this.inputSourceList = inputSourceList;
	}

	public int getTimerCount() {
		return timerCount;
	}

	public void setTimerCount(int timerCount) {
		this.timerCount = timerCount;
	}

	/**
	 * Appends to the current list, which is the caller's own list if setDeviceTimeHolidayList was
	 * called, so that caller sees the new entry too.
	 */
	public void addDeviceTimeHolidayResource(DeviceTimeHolidayResource res) {
		this.deviceTimeHolidayList.add(res);
	}
	
	public List<DeviceTimeHolidayResource> getDeviceTimeHolidayList() {
		return deviceTimeHolidayList;
	}

	public void setDeviceTimeHolidayList(List<DeviceTimeHolidayResource> deviceTimeHolidayList) {
		this.deviceTimeHolidayList = deviceTimeHolidayList;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceModelCode() {
		return deviceModelCode;
	}

	public void setDeviceModelCode(String deviceModelCode) {
		this.deviceModelCode = deviceModelCode;
	}

	public String getDeviceModelName() {
		return deviceModelName;
	}

	public void setDeviceModelName(String deviceModelName) {
		this.deviceModelName = deviceModelName;
	}

	public String getTimeCurrentTime() {
		return timeCurrentTime;
	}

	public void setTimeCurrentTime(String timeCurrentTime) {
		this.timeCurrentTime = timeCurrentTime;
	}

	public String getTimeOffTime() {
		return timeOffTime;
	}

	public void setTimeOffTime(String timeOffTime) {
		this.timeOffTime = timeOffTime;
	}

	public String getTimerClock() {
		return timerClock;
	}

	public void setTimerClock(String timerClock) {
		this.timerClock = timerClock;
	}

	public String getTimerHoliday() {
		return timerHoliday;
	}

	public void setTimer_holiday(String timer_holiday) {
		this.timerHoliday = timer_holiday;
	}

	public String getTimerTimer1() {
		return timerTimer1;
	}

	public void setTimerTimer1(String timerTimer1) {
		this.timerTimer1 = timerTimer1;
	}

	public String getTimerTimer2() {
		return timerTimer2;
	}

	public void setTimerTimer2(String timerTimer2) {
		this.timerTimer2 = timerTimer2;
	}

	public String getTimerTimer3() {
		return timerTimer3;
	}

	public void setTimerTimer3(String timerTimer3) {
		this.timerTimer3 = timerTimer3;
	}

	public String getTimerTimer4() {
		return timerTimer4;
	}

	public void setTimerTimer4(String timerTimer4) {
		this.timerTimer4 = timerTimer4;
	}

	public String getTimerTimer5() {
		return timerTimer5;
	}

	public void setTimerTimer5(String timerTimer5) {
		this.timerTimer5 = timerTimer5;
	}

	public String getTimerTimer6() {
		return timerTimer6;
	}

	public void setTimerTimer6(String timerTimer6) {
		this.timerTimer6 = timerTimer6;
	}

	public String getTimerTimer7() {
		return timerTimer7;
	}

	public void setTimerTimer7(String timerTimer7) {
		this.timerTimer7 = timerTimer7;
	}

	public String getTimeOnTime() {
		return timeOnTime;
	}

	public void setTimeOnTime(String timeOnTime) {
		this.timeOnTime = timeOnTime;
	}
	
	public Long getHolidayCnt() {
		return holidayCnt;
	}

	public void setHolidayCnt(Long holidayCnt) {
		this.holidayCnt = holidayCnt;
	}
	

	public DeviceTimeClockConf getTimeClockConf() {
		return timeClockConf;
	}

	public void setTimeClockConf(DeviceTimeClockConf timeClockConf) {
		this.timeClockConf = timeClockConf;
	}

	public DeviceTimeTimerConf getTimerConfTimer1() {
		return timerConfTimer1;
	}

	public DeviceTimeTimerConf getTimerConfTimer2() {
		return timerConfTimer2;
	}

	public DeviceTimeTimerConf getTimerConfTimer3() {
		return timerConfTimer3;
	}

	public DeviceTimeTimerConf getTimerConfTimer4() {
		return timerConfTimer4;
	}

	public DeviceTimeTimerConf getTimerConfTimer5() {
		return timerConfTimer5;
	}

	public DeviceTimeTimerConf getTimerConfTimer6() {
		return timerConfTimer6;
	}

	public DeviceTimeTimerConf getTimerConfTimer7() {
		return timerConfTimer7;
	}

	public void setTimerConfTimer1(DeviceTimeTimerConf timerConfTimer1) {
		this.timerConfTimer1 = timerConfTimer1;
	}

	public void setTimerConfTimer2(DeviceTimeTimerConf timerConfTimer2) {
		this.timerConfTimer2 = timerConfTimer2;
	}

	public void setTimerConfTimer3(DeviceTimeTimerConf timerConfTimer3) {
		this.timerConfTimer3 = timerConfTimer3;
	}

	public void setTimerConfTimer4(DeviceTimeTimerConf timerConfTimer4) {
		this.timerConfTimer4 = timerConfTimer4;
	}

	public void setTimerConfTimer5(DeviceTimeTimerConf timerConfTimer5) {
		this.timerConfTimer5 = timerConfTimer5;
	}

	public void setTimerConfTimer6(DeviceTimeTimerConf timerConfTimer6) {
		this.timerConfTimer6 = timerConfTimer6;
	}

	public void setTimerConfTimer7(DeviceTimeTimerConf timerConfTimer7) {
		this.timerConfTimer7 = timerConfTimer7;
	}
	
	
	public boolean isSeparatableDevice() {
		return isSeparatableDevice;
	}

	public void setSeparatableDevice(boolean isSeparatableDevice) {
		this.isSeparatableDevice = isSeparatableDevice;
	}

	/**
	 * Resets the fields declared by the runtime class of this object to placeholder values. A
	 * String becomes an empty string, except for the five names checked below, which get fixed
	 * runs of semicolons. A Long, Float, Double or Integer field becomes -1 and a Boolean field
	 * false. Primitive fields, lists, the Timestamp and the conf objects match no branch and keep
	 * their values. Inherited fields are not visited, because getDeclaredFields lists only the
	 * class's own.
	 */
	public void setEmptyProperties() throws IllegalArgumentException, IllegalAccessException {
		for (Field f : this.getClass().getDeclaredFields()) {
			// The fields are private, so access checks must be lifted first; without this, f.set
			// throws IllegalAccessException.
			f.setAccessible(true);
			if (f.getType().equals(String.class)) {
				if (f.getName().equals("proxy_setting")) {
					f.set(this, ";;;;;");
				} else if (f.getName().equals("switchTime")) {
					f.set(this, ";");
				} else if (f.getName().equals("content_mnt")) {
					f.set(this, ";");
				} else if (f.getName().equals("log_mnt")) {
					f.set(this, ";;");
				} else if (f.getName().equals("proof_of_play_mnt")) {
					f.set(this, ";");
				} else {
					f.set(this, "");
				}
			} else if (f.getType().equals(Long.class)) {
				// Each boxed number gets a -1 of its own type, because f.set throws
				// IllegalArgumentException when given a value of another boxed type, so the type
				// test and the value must agree.
				f.set(this, new Long(-1));
			} else if (f.getType().equals(Float.class)) {
				f.set(this, new Float(-1));
			} else if (f.getType().equals(Double.class)) {
				f.set(this, new Double(-1));
			} else if (f.getType().equals(Integer.class)) {
				f.set(this, new Integer(-1));
			} else if (f.getType().equals(Boolean.class)) {
				f.set(this, new Boolean(false));
			}
		}
	}
	
	/**
	 * Splits timerClock on semicolons into a new timeClockConf in the order day, hour, minute,
	 * month, y1, y2, ampm; for example "15;10;30;3;20;24;1" gives day "15", hour "10" and ampm
	 * "1". A null value, or one without a semicolon, leaves timeClockConf as it was instead of
	 * clearing it. Fields past the seventh are ignored.
	 */
	public void fillTimeClock() {
		if(timerClock != null && timerClock.contains(";")) {
			// String.split drops trailing empty strings, so a value such as "1;2;3;4;5;6;" yields
			// six entries. Fewer than seven then throws ArrayIndexOutOfBoundsException after the
			// new object is already assigned and partly filled.
			String[] arrStr = timerClock.split(";");
			timeClockConf = new DeviceTimeClockConf();
			timeClockConf.setClock_day(arrStr[0]);
			timeClockConf.setClock_h(arrStr[1]);
			timeClockConf.setClock_m(arrStr[2]);            
			timeClockConf.setClock_mon(arrStr[3]);  
			timeClockConf.setClock_y1(arrStr[4]);
			timeClockConf.setClock_y2(arrStr[5]);
			timeClockConf.setClock_ampm(arrStr[6]);
		}

	}
	
	/**
	 * Inverse of fillTimeClock: joins the seven clock fields with semicolons, with no trailing
	 * separator, and stores the result through setTimerClock. Values are appended as they are, so
	 * a null field is written as the text "null"; a null timeClockConf leaves timerClock
	 * unchanged.
	 */
	public void combineTimeClock() {
		StringBuffer resultBuf = new StringBuffer();
		if(timeClockConf != null) {
			resultBuf.append(timeClockConf.getClock_day() + ";");
			resultBuf.append(timeClockConf.getClock_h() + ";");
			resultBuf.append(timeClockConf.getClock_m() + ";");            
			resultBuf.append(timeClockConf.getClock_mon() + ";");  
			resultBuf.append(timeClockConf.getClock_y1() + ";");
			resultBuf.append(timeClockConf.getClock_y2() + ";");
			resultBuf.append(timeClockConf.getClock_ampm());
			setTimerClock(resultBuf.toString());
		}
	}
	
	/**
	 * Parses each of timerTimer1 to timerTimer7 on its own into a fresh DeviceTimeTimerConf. The
	 * fifteen fields are on hour, on minute, on ampm, on status, off hour, off minute, off ampm,
	 * off status, repeat, manual weekday, off repeat, off manual weekday, volume, source and
	 * holiday enable. Strings are copied unchanged, with no hour or weekday conversion. A null
	 * timer string, or one with no semicolon, keeps its previous conf object.
	 */
	public void fillTimerValues() {
		if(timerTimer1 != null && timerTimer1.contains(";")) {
			// Fewer than fifteen entries, including trailing empty fields that split drops, throws
			// ArrayIndexOutOfBoundsException. Timers handled earlier in this method stay filled,
			// and later ones are not parsed.
			String[] arrStr = timerTimer1.split(";");
			timerConfTimer1 = new DeviceTimeTimerConf();
			timerConfTimer1.setTimer_on_h(arrStr[0]);
			timerConfTimer1.setTimer_on_m(arrStr[1]);
			timerConfTimer1.setTimer_on_ampm(arrStr[2]);            
			timerConfTimer1.setTimer_on_status(arrStr[3]);  
			timerConfTimer1.setTimer_off_h(arrStr[4]);
			timerConfTimer1.setTimer_off_m(arrStr[5]);
			timerConfTimer1.setTimer_off_ampm(arrStr[6]);
			timerConfTimer1.setTimer_off_status(arrStr[7]);
			timerConfTimer1.setTimer_repeat(arrStr[8]);
			timerConfTimer1.setTimer_manual_weekday(arrStr[9]);
			timerConfTimer1.setTimer_off_repeat(arrStr[10]);
			timerConfTimer1.setTimer_off_manual_weekday(arrStr[11]);
			timerConfTimer1.setTimer_volume(arrStr[12]);
			timerConfTimer1.setTimer_source(arrStr[13]);
			timerConfTimer1.setTimer_holiday_enable(arrStr[14]);
		}
		
		
		// Same layout for timer 2; when the field order changes, all seven blocks here and all
		// seven combine methods must change together.
		if(timerTimer2 != null && timerTimer2.contains(";")) {
			String[] arrStr = timerTimer2.split(";");
			timerConfTimer2 = new DeviceTimeTimerConf();
			timerConfTimer2.setTimer_on_h(arrStr[0]);
			timerConfTimer2.setTimer_on_m(arrStr[1]);
			timerConfTimer2.setTimer_on_ampm(arrStr[2]);            
			timerConfTimer2.setTimer_on_status(arrStr[3]);  
			timerConfTimer2.setTimer_off_h(arrStr[4]);
			timerConfTimer2.setTimer_off_m(arrStr[5]);
			timerConfTimer2.setTimer_off_ampm(arrStr[6]);
			timerConfTimer2.setTimer_off_status(arrStr[7]);
			timerConfTimer2.setTimer_repeat(arrStr[8]);
			timerConfTimer2.setTimer_manual_weekday(arrStr[9]);
			timerConfTimer2.setTimer_off_repeat(arrStr[10]);
			timerConfTimer2.setTimer_off_manual_weekday(arrStr[11]);
			timerConfTimer2.setTimer_volume(arrStr[12]);
			timerConfTimer2.setTimer_source(arrStr[13]);
			timerConfTimer2.setTimer_holiday_enable(arrStr[14]);
		}		
		
		if(timerTimer3 != null && timerTimer3.contains(";")) {
			String[] arrStr = timerTimer3.split(";");
			timerConfTimer3 = new DeviceTimeTimerConf();
			timerConfTimer3.setTimer_on_h(arrStr[0]);
			timerConfTimer3.setTimer_on_m(arrStr[1]);
			timerConfTimer3.setTimer_on_ampm(arrStr[2]);            
			timerConfTimer3.setTimer_on_status(arrStr[3]);  
			timerConfTimer3.setTimer_off_h(arrStr[4]);
			timerConfTimer3.setTimer_off_m(arrStr[5]);
			timerConfTimer3.setTimer_off_ampm(arrStr[6]);
			timerConfTimer3.setTimer_off_status(arrStr[7]);
			timerConfTimer3.setTimer_repeat(arrStr[8]);
			timerConfTimer3.setTimer_manual_weekday(arrStr[9]);
			timerConfTimer3.setTimer_off_repeat(arrStr[10]);
			timerConfTimer3.setTimer_off_manual_weekday(arrStr[11]);
			timerConfTimer3.setTimer_volume(arrStr[12]);
			timerConfTimer3.setTimer_source(arrStr[13]);
			timerConfTimer3.setTimer_holiday_enable(arrStr[14]);
		}		
		
		if(timerTimer4 != null && timerTimer4.contains(";")) {
			String[] arrStr = timerTimer4.split(";");
			timerConfTimer4 = new DeviceTimeTimerConf();
			timerConfTimer4.setTimer_on_h(arrStr[0]);
			timerConfTimer4.setTimer_on_m(arrStr[1]);
			timerConfTimer4.setTimer_on_ampm(arrStr[2]);            
			timerConfTimer4.setTimer_on_status(arrStr[3]);  
			timerConfTimer4.setTimer_off_h(arrStr[4]);
			timerConfTimer4.setTimer_off_m(arrStr[5]);
			timerConfTimer4.setTimer_off_ampm(arrStr[6]);
			timerConfTimer4.setTimer_off_status(arrStr[7]);
			timerConfTimer4.setTimer_repeat(arrStr[8]);
			timerConfTimer4.setTimer_manual_weekday(arrStr[9]);
			timerConfTimer4.setTimer_off_repeat(arrStr[10]);
			timerConfTimer4.setTimer_off_manual_weekday(arrStr[11]);
			timerConfTimer4.setTimer_volume(arrStr[12]);
			timerConfTimer4.setTimer_source(arrStr[13]);
			timerConfTimer4.setTimer_holiday_enable(arrStr[14]);
		}		

		if(timerTimer5 != null && timerTimer5.contains(";")) {
			String[] arrStr = timerTimer5.split(";");
			timerConfTimer5 = new DeviceTimeTimerConf();
			timerConfTimer5.setTimer_on_h(arrStr[0]);
			timerConfTimer5.setTimer_on_m(arrStr[1]);
			timerConfTimer5.setTimer_on_ampm(arrStr[2]);            
			timerConfTimer5.setTimer_on_status(arrStr[3]);  
			timerConfTimer5.setTimer_off_h(arrStr[4]);
			timerConfTimer5.setTimer_off_m(arrStr[5]);
			timerConfTimer5.setTimer_off_ampm(arrStr[6]);
			timerConfTimer5.setTimer_off_status(arrStr[7]);
			timerConfTimer5.setTimer_repeat(arrStr[8]);
			timerConfTimer5.setTimer_manual_weekday(arrStr[9]);
			timerConfTimer5.setTimer_off_repeat(arrStr[10]);
			timerConfTimer5.setTimer_off_manual_weekday(arrStr[11]);
			timerConfTimer5.setTimer_volume(arrStr[12]);
			timerConfTimer5.setTimer_source(arrStr[13]);
			timerConfTimer5.setTimer_holiday_enable(arrStr[14]);
		}		

		if(timerTimer6 != null && timerTimer6.contains(";")) {
			String[] arrStr = timerTimer6.split(";");
			timerConfTimer6 = new DeviceTimeTimerConf();
			timerConfTimer6.setTimer_on_h(arrStr[0]);
			timerConfTimer6.setTimer_on_m(arrStr[1]);
			timerConfTimer6.setTimer_on_ampm(arrStr[2]);            
			timerConfTimer6.setTimer_on_status(arrStr[3]);  
			timerConfTimer6.setTimer_off_h(arrStr[4]);
			timerConfTimer6.setTimer_off_m(arrStr[5]);
			timerConfTimer6.setTimer_off_ampm(arrStr[6]);
			timerConfTimer6.setTimer_off_status(arrStr[7]);
			timerConfTimer6.setTimer_repeat(arrStr[8]);
			timerConfTimer6.setTimer_manual_weekday(arrStr[9]);
			timerConfTimer6.setTimer_off_repeat(arrStr[10]);
			timerConfTimer6.setTimer_off_manual_weekday(arrStr[11]);
			timerConfTimer6.setTimer_volume(arrStr[12]);
			timerConfTimer6.setTimer_source(arrStr[13]);
			timerConfTimer6.setTimer_holiday_enable(arrStr[14]);
		}		
		
		// Last block, for timer 7; each block replaces only its own conf object.
		if(timerTimer7 != null && timerTimer7.contains(";")) {
			String[] arrStr = timerTimer7.split(";");
			timerConfTimer7 = new DeviceTimeTimerConf();
			timerConfTimer7.setTimer_on_h(arrStr[0]);
			timerConfTimer7.setTimer_on_m(arrStr[1]);
			timerConfTimer7.setTimer_on_ampm(arrStr[2]);            
			timerConfTimer7.setTimer_on_status(arrStr[3]);  
			timerConfTimer7.setTimer_off_h(arrStr[4]);
			timerConfTimer7.setTimer_off_m(arrStr[5]);
			timerConfTimer7.setTimer_off_ampm(arrStr[6]);
			timerConfTimer7.setTimer_off_status(arrStr[7]);
			timerConfTimer7.setTimer_repeat(arrStr[8]);
			timerConfTimer7.setTimer_manual_weekday(arrStr[9]);
			timerConfTimer7.setTimer_off_repeat(arrStr[10]);
			timerConfTimer7.setTimer_off_manual_weekday(arrStr[11]);
			timerConfTimer7.setTimer_volume(arrStr[12]);
			timerConfTimer7.setTimer_source(arrStr[13]);
			timerConfTimer7.setTimer_holiday_enable(arrStr[14]);
		}				
	}	
	
	/**
	 * Converts both the on and off hours in place and returns the same object. Hours 13 to 23 drop
	 * by 12 and get ampm "0", for example 15 becomes 3 with "0". Hour 12 keeps its value and gets
	 * ampm "0". Hour 24 becomes 12 with ampm "1".
	 * Any other hour, such as 9, keeps its value and gets ampm "1". The hour must parse as
	 * an int, or a NumberFormatException is thrown before anything changes.
	 */
	public DeviceTimeTimerConf change24HTo12H(DeviceTimeTimerConf timerconf) {
		int onH = Integer.parseInt(timerconf.getTimer_on_h());
		// Hours below 12, including 0 and negative values, fall to the else branch and keep their
		// value with ampm "1"; an hour above 24, such as 30, takes this branch and becomes 18 with
		// "0".
		if (onH >= 12 && onH != 24) {
			onH = onH > 12 ? onH - 12 : onH;
			timerconf.setTimer_on_h(onH + "");
			timerconf.setTimer_on_ampm("0");
		} else {
			if (onH == 24) {
				onH = onH - 12;
				timerconf.setTimer_on_h(onH + "");
			}
			timerconf.setTimer_on_ampm("1");
		}			
		
		// The off hour is converted the same way, independently. If this parse throws, the on-hour
		// changes above have already been written into timerconf.
		int offH = Integer.parseInt(timerconf.getTimer_off_h());
		if (offH >= 12 && offH != 24) {
			offH = offH > 12 ? offH - 12 : offH;
			timerconf.setTimer_off_h(offH + "");
			timerconf.setTimer_off_ampm("0");
		} else {
			if (offH == 24) {
				offH = offH - 12;
				timerconf.setTimer_off_h(offH + "");
			}
			timerconf.setTimer_off_ampm("1");
		}	

		// Returns the argument itself, so the caller's stored conf object has been changed in
		// place. A second call is not a no-op: after 15 became 3 with "0", a repeat call sees 3
		// and sets ampm "1".
		return timerconf;
	}
	

	/**
	 * Rebuilds timerTimer1 from timerConfTimer1 in the fifteen-field order that fillTimerValues
	 * reads, after converting both hours in place through change24HTo12H. Because that conversion
	 * mutates timerConfTimer1, calling this twice writes a different ampm the second time for
	 * afternoon hours.
	 */
	public void combineTimer1Values() {
		StringBuffer resultBuf = new StringBuffer();
		timerConfTimer1 = change24HTo12H(timerConfTimer1);
		
		// Hours and minutes pass through Integer.parseInt, which drops leading zeros ("07" is
		// written as 7) and throws NumberFormatException on null or non-numeric text.
		resultBuf.append(Integer.parseInt(timerConfTimer1.getTimer_on_h()) + ";");
		resultBuf.append(Integer.parseInt(timerConfTimer1.getTimer_on_m()) + ";");            
		resultBuf.append(timerConfTimer1.getTimer_on_ampm() + ";");  
		resultBuf.append(timerConfTimer1.getTimer_on_status() + ";");

		resultBuf.append(Integer.parseInt(timerConfTimer1.getTimer_off_h()) + ";");
		resultBuf.append(Integer.parseInt(timerConfTimer1.getTimer_off_m()) + ";");            
		resultBuf.append(timerConfTimer1.getTimer_off_ampm() + ";");  
		resultBuf.append(timerConfTimer1.getTimer_off_status() + ";");
		
		resultBuf.append(timerConfTimer1.getTimer_repeat() + ";");
		// The weekday text, after StrUtils.reverse, is read as base 2 and written in decimal, so a
		// resulting "0000011" is written as 3. Any character other than 0 or 1 throws
		// NumberFormatException; the off weekday two lines down is handled the same way.
		resultBuf.append(Integer.parseInt(StrUtils.reverse(timerConfTimer1.getTimer_manual_weekday()), 2) + ";");
		resultBuf.append(timerConfTimer1.getTimer_off_repeat() + ";");
		resultBuf.append(Integer.parseInt(StrUtils.reverse(timerConfTimer1.getTimer_off_manual_weekday()), 2) + ";");
		resultBuf.append(timerConfTimer1.getTimer_volume() + ";");
		
		resultBuf.append(timerConfTimer1.getTimer_source() + ";");
		// The last field has no trailing semicolon, matching the fifteenth index that
		// fillTimerValues reads.
		resultBuf.append(timerConfTimer1.getTimer_holiday_enable());
		setTimerTimer1(resultBuf.toString());

	}

	/**
	 * Same steps as combineTimer1Values, reading timerConfTimer2 and writing timerTimer2,
	 * including the in-place hour conversion.
	 */
	public void combineTimer2Values() {
		StringBuffer resultBuf = new StringBuffer();
		timerConfTimer2 = change24HTo12H(timerConfTimer2);
		
		resultBuf.append(Integer.parseInt(timerConfTimer2.getTimer_on_h()) + ";");
		resultBuf.append(Integer.parseInt(timerConfTimer2.getTimer_on_m()) + ";");            
		resultBuf.append(timerConfTimer2.getTimer_on_ampm() + ";");  
		resultBuf.append(timerConfTimer2.getTimer_on_status() + ";");

		resultBuf.append(Integer.parseInt(timerConfTimer2.getTimer_off_h()) + ";");
		resultBuf.append(Integer.parseInt(timerConfTimer2.getTimer_off_m()) + ";");            
		resultBuf.append(timerConfTimer2.getTimer_off_ampm() + ";");  
		resultBuf.append(timerConfTimer2.getTimer_off_status() + ";");
		
		resultBuf.append(timerConfTimer2.getTimer_repeat() + ";");
		resultBuf.append(Integer.parseInt(StrUtils.reverse(timerConfTimer2.getTimer_manual_weekday()), 2) + ";");
		resultBuf.append(timerConfTimer2.getTimer_off_repeat() + ";");
		resultBuf.append(Integer.parseInt(StrUtils.reverse(timerConfTimer2.getTimer_off_manual_weekday()), 2) + ";");
		resultBuf.append(timerConfTimer2.getTimer_volume() + ";");
		
		resultBuf.append(timerConfTimer2.getTimer_source() + ";");
		resultBuf.append(timerConfTimer2.getTimer_holiday_enable());
		setTimerTimer2(resultBuf.toString());
	}

	/**
	 * Same steps as combineTimer1Values for timer 3; the seven combine methods share one layout
	 * and must stay in step.
	 */
	public void combineTimer3Values() {
		StringBuffer resultBuf = new StringBuffer();
		timerConfTimer3 = change24HTo12H(timerConfTimer3);
		
		resultBuf.append(Integer.parseInt(timerConfTimer3.getTimer_on_h()) + ";");
		resultBuf.append(Integer.parseInt(timerConfTimer3.getTimer_on_m()) + ";");            
		resultBuf.append(timerConfTimer3.getTimer_on_ampm() + ";");  
		resultBuf.append(timerConfTimer3.getTimer_on_status() + ";");

		resultBuf.append(Integer.parseInt(timerConfTimer3.getTimer_off_h()) + ";");
		resultBuf.append(Integer.parseInt(timerConfTimer3.getTimer_off_m()) + ";");            
		resultBuf.append(timerConfTimer3.getTimer_off_ampm() + ";");  
		resultBuf.append(timerConfTimer3.getTimer_off_status() + ";");
		
		resultBuf.append(timerConfTimer3.getTimer_repeat() + ";");
		resultBuf.append(Integer.parseInt(StrUtils.reverse(timerConfTimer3.getTimer_manual_weekday()), 2) + ";");
		resultBuf.append(timerConfTimer3.getTimer_off_repeat() + ";");
		resultBuf.append(Integer.parseInt(StrUtils.reverse(timerConfTimer3.getTimer_off_manual_weekday()), 2) + ";");
		resultBuf.append(timerConfTimer3.getTimer_volume() + ";");
		
		resultBuf.append(timerConfTimer3.getTimer_source() + ";");
		resultBuf.append(timerConfTimer3.getTimer_holiday_enable());
		setTimerTimer3(resultBuf.toString());
	}

	/**
	 * Same steps as combineTimer1Values, reading timerConfTimer4 and writing timerTimer4.
	 */
	public void combineTimer4Values() {
		StringBuffer resultBuf = new StringBuffer();
		timerConfTimer4 = change24HTo12H(timerConfTimer4);
		
		resultBuf.append(Integer.parseInt(timerConfTimer4.getTimer_on_h()) + ";");
		resultBuf.append(Integer.parseInt(timerConfTimer4.getTimer_on_m()) + ";");            
		resultBuf.append(timerConfTimer4.getTimer_on_ampm() + ";");  
		resultBuf.append(timerConfTimer4.getTimer_on_status() + ";");

		resultBuf.append(Integer.parseInt(timerConfTimer4.getTimer_off_h()) + ";");
		resultBuf.append(Integer.parseInt(timerConfTimer4.getTimer_off_m()) + ";");            
		resultBuf.append(timerConfTimer4.getTimer_off_ampm() + ";");  
		resultBuf.append(timerConfTimer4.getTimer_off_status() + ";");
		
		resultBuf.append(timerConfTimer4.getTimer_repeat() + ";");
		resultBuf.append(Integer.parseInt(StrUtils.reverse(timerConfTimer4.getTimer_manual_weekday()), 2) + ";");
		resultBuf.append(timerConfTimer4.getTimer_off_repeat() + ";");
		resultBuf.append(Integer.parseInt(StrUtils.reverse(timerConfTimer4.getTimer_off_manual_weekday()), 2) + ";");
		resultBuf.append(timerConfTimer4.getTimer_volume() + ";");
		
		resultBuf.append(timerConfTimer4.getTimer_source() + ";");
		resultBuf.append(timerConfTimer4.getTimer_holiday_enable());
		setTimerTimer4(resultBuf.toString());
	}

	/**
	 * Same steps as combineTimer1Values, reading timerConfTimer5 and writing timerTimer5.
	 */
	public void combineTimer5Values() {
		StringBuffer resultBuf = new StringBuffer();
		timerConfTimer5 = change24HTo12H(timerConfTimer5);
		
		resultBuf.append(Integer.parseInt(timerConfTimer5.getTimer_on_h()) + ";");
		resultBuf.append(Integer.parseInt(timerConfTimer5.getTimer_on_m()) + ";");            
		resultBuf.append(timerConfTimer5.getTimer_on_ampm() + ";");  
		resultBuf.append(timerConfTimer5.getTimer_on_status() + ";");

		resultBuf.append(Integer.parseInt(timerConfTimer5.getTimer_off_h()) + ";");
		resultBuf.append(Integer.parseInt(timerConfTimer5.getTimer_off_m()) + ";");            
		resultBuf.append(timerConfTimer5.getTimer_off_ampm() + ";");  
		resultBuf.append(timerConfTimer5.getTimer_off_status() + ";");
		
		resultBuf.append(timerConfTimer5.getTimer_repeat() + ";");
		resultBuf.append(Integer.parseInt(StrUtils.reverse(timerConfTimer5.getTimer_manual_weekday()), 2) + ";");
		resultBuf.append(timerConfTimer5.getTimer_off_repeat() + ";");
		resultBuf.append(Integer.parseInt(StrUtils.reverse(timerConfTimer5.getTimer_off_manual_weekday()), 2) + ";");
		resultBuf.append(timerConfTimer5.getTimer_volume() + ";");
		
		resultBuf.append(timerConfTimer5.getTimer_source() + ";");
		resultBuf.append(timerConfTimer5.getTimer_holiday_enable());
		setTimerTimer5(resultBuf.toString());
	}

	/**
	 * Same steps as combineTimer1Values, reading timerConfTimer6 and writing timerTimer6.
	 */
	public void combineTimer6Values() {
		StringBuffer resultBuf = new StringBuffer();
		timerConfTimer6 = change24HTo12H(timerConfTimer6);
		
		resultBuf.append(Integer.parseInt(timerConfTimer6.getTimer_on_h()) + ";");
		resultBuf.append(Integer.parseInt(timerConfTimer6.getTimer_on_m()) + ";");            
		resultBuf.append(timerConfTimer6.getTimer_on_ampm() + ";");  
		resultBuf.append(timerConfTimer6.getTimer_on_status() + ";");

		resultBuf.append(Integer.parseInt(timerConfTimer6.getTimer_off_h()) + ";");
		resultBuf.append(Integer.parseInt(timerConfTimer6.getTimer_off_m()) + ";");            
		resultBuf.append(timerConfTimer6.getTimer_off_ampm() + ";");  
		resultBuf.append(timerConfTimer6.getTimer_off_status() + ";");
		
		resultBuf.append(timerConfTimer6.getTimer_repeat() + ";");
		resultBuf.append(Integer.parseInt(StrUtils.reverse(timerConfTimer6.getTimer_manual_weekday()), 2) + ";");
		resultBuf.append(timerConfTimer6.getTimer_off_repeat() + ";");
		resultBuf.append(Integer.parseInt(StrUtils.reverse(timerConfTimer6.getTimer_off_manual_weekday()), 2) + ";");
		resultBuf.append(timerConfTimer6.getTimer_volume() + ";");
		
		resultBuf.append(timerConfTimer6.getTimer_source() + ";");
		resultBuf.append(timerConfTimer6.getTimer_holiday_enable());
		setTimerTimer6(resultBuf.toString());
	}

	/**
	 * Same steps as combineTimer1Values, reading timerConfTimer7 and writing timerTimer7.
	 */
	public void combineTimer7Values() {
		StringBuffer resultBuf = new StringBuffer();
		timerConfTimer7 = change24HTo12H(timerConfTimer7);
		
		resultBuf.append(Integer.parseInt(timerConfTimer7.getTimer_on_h()) + ";");
		resultBuf.append(Integer.parseInt(timerConfTimer7.getTimer_on_m()) + ";");            
		resultBuf.append(timerConfTimer7.getTimer_on_ampm() + ";");  
		resultBuf.append(timerConfTimer7.getTimer_on_status() + ";");

		resultBuf.append(Integer.parseInt(timerConfTimer7.getTimer_off_h()) + ";");
		resultBuf.append(Integer.parseInt(timerConfTimer7.getTimer_off_m()) + ";");            
		resultBuf.append(timerConfTimer7.getTimer_off_ampm() + ";");  
		resultBuf.append(timerConfTimer7.getTimer_off_status() + ";");
		
		resultBuf.append(timerConfTimer7.getTimer_repeat() + ";");
		resultBuf.append(Integer.parseInt(StrUtils.reverse(timerConfTimer7.getTimer_manual_weekday()), 2) + ";");
		resultBuf.append(timerConfTimer7.getTimer_off_repeat() + ";");
		resultBuf.append(Integer.parseInt(StrUtils.reverse(timerConfTimer7.getTimer_off_manual_weekday()), 2) + ";");
		resultBuf.append(timerConfTimer7.getTimer_volume() + ";");
		
		resultBuf.append(timerConfTimer7.getTimer_source() + ";");
		resultBuf.append(timerConfTimer7.getTimer_holiday_enable());
		setTimerTimer7(resultBuf.toString());
	}	
	


	/**
	 * Object.clone makes a shallow copy: the clone shares the holiday list, the input source list,
	 * the Timestamp and the conf objects with this instance. A combine call on either copy mutates
	 * the shared timer conf through change24HTo12H, and the other copy sees it. The fill methods
	 * assign new objects, which breaks the sharing for that field.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Copies eleven string fields (current time, on time, off time, clock and seven timers) into a
	 * new DeviceTimeConf, skipping nulls so the target keeps whatever it held when created. The
	 * parsed conf objects, device details, holiday data and input sources are not carried over, so
	 * run the combine methods first when the objects hold the latest edits.
	 */
	public DeviceTimeConf converToTimeConf() {
		DeviceTimeConf result = new DeviceTimeConf();
		if(getTimeCurrentTime() != null) {
			result.setTime_current_time(getTimeCurrentTime());
		}
		if(getTimeOnTime() != null) {
			result.setTime_on_time(getTimeOnTime());
		}
		// Reading the field directly here gives the same value as the getters used above, since
		// those getters return their fields unchanged.
		if(timeOffTime != null) {
			result.setTime_off_time(timeOffTime);
		}
		if(timerClock != null) {
			result.setTimer_clock(timerClock);
		}
		if(timerTimer1 != null) {
			result.setTimer_timer1(timerTimer1);
		}
		if(timerTimer2 != null) {
			result.setTimer_timer2(timerTimer2);
		}
		if(timerTimer3 != null) {
			result.setTimer_timer3(timerTimer3);
		}
		if(timerTimer4 != null) {
			result.setTimer_timer4(timerTimer4);
		}
		if(timerTimer5 != null) {
			result.setTimer_timer5(timerTimer5);
		}
		if(timerTimer6 != null) {
			result.setTimer_timer6(timerTimer6);
		}
		if(timerTimer7 != null) {
			result.setTimer_timer7(timerTimer7);
		}		
		
		return result;
	}
	
}
