/*
 * REST model for a device's time settings (clock, on/off times, seven timer slots and holiday
 * data) that is converted to and from the DeviceTimeConf entity. The DeviceTimeConf constructor
 * copies stored values in, and converToTimeConf copies the non-null ones back out, passing each
 * timer string through reduceTimerLength. combineTimeClock and combineTimerValues build the packed
 * ';'-separated clock and timer strings from structured input, so they must run before
 * converToTimeConf for their output to be carried over. change24HTo12H rewrites one timer entry's
 * hours in place, and setEmptyProperties resets fields by reflection.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.common.utils.MDCTimeStrUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeTimerConf;
import com.samsung.magicinfo.openapi.annotation.CdataField;
import com.samsung.magicinfo.rms.model.DeviceTimeHolidayResource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * NON_NULL drops null fields from the JSON, so unset strings and a null timeClockConf or
 * timerConfTimerList are left out, while the primitive fields and the two preset empty lists
 * always appear.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@ApiModel(description = "(timeCurrentTime, timeOnTime, timeOffTime, timerClock, mdcUpdateTime) are based on server local time.\r\n" + 
		"(timerTimer1, timerTimer2, timerTimer3, timerTimer4, timerTimer5, timerTimer6, timerTimer7) are based on user local time.")
public class V2DeviceTimeconfResource implements Cloneable{
	
	@ApiModelProperty(hidden = true)
	private String deviceId;
	
	@ApiModelProperty(value = "Ids of specific device")
	private List<String> deviceIds;
	@CdataField
	@ApiModelProperty(hidden = true)
	private String deviceName;
	@ApiModelProperty(hidden = true)
	private String deviceModelCode;	
	@ApiModelProperty(hidden = true)
	private String deviceModelName;
	@ApiModelProperty(value = "Current time of specific device.\r\n"
			+ "usage: [0~1, AM/PM];[0~12, Hour];[0~59, Minute]")
	private String timeCurrentTime;
	@JsonIgnore
	@ApiModelProperty(value = "Time to turn on specific device")
	private String timeOnTime;
	@JsonIgnore
	@ApiModelProperty(value = "Time to turn on specific device")
	private String timeOffTime;
	@ApiModelProperty(value = "Current time of specific device")
	private String timerClock;
		
	/**
	 * combineTimerValues fills this slot from list index 0, and indices 1 to 6 fill timerTimer2 to
	 * timerTimer7, each as fifteen values separated by ';'.
	 */
	@JsonIgnore
	@ApiModelProperty(value = "Time reservation of specific device")
	private String timerTimer1;
	
	@JsonIgnore
	@ApiModelProperty(value = "Time reservation of specific device")
	private String timerTimer2;
	
	@JsonIgnore
	@ApiModelProperty(value = "Time reservation of specific device")
	private String timerTimer3;

	@JsonIgnore
	@ApiModelProperty(value = "Time reservation of specific device")
	private String timerTimer4;

	@JsonIgnore
	@ApiModelProperty(value = "Time reservation of specific device")
	private String timerTimer5;

	@JsonIgnore
	@ApiModelProperty(value = "Time reservation of specific device")
	private String timerTimer6;

	@JsonIgnore
	@ApiModelProperty(value = "Time reservation of specific device")
	private String timerTimer7;
	
	/**
	 * Neither constructor sets this, so it stays 0 unless setTimerCount is called.
	 */
	@ApiModelProperty(value = "Id of specific device")
	private int timerCount;
	
	@ApiModelProperty(value = "Id of specific device.\r\n"
			+ "usage: [0~2, Command];[1~12, StartMonth];[1~31, StartDay];[1~12, EndMonth];[1~31, EndDay]",
			example = "0;4;30;5;5")
	private String timerHoliday;
	
	/**
	 * It is boxed, so it can be null and then left out of the JSON; setEmptyProperties sets it to
	 * -1.
	 */
	@ApiModelProperty(value = "Count timer information for specific device")
	private Long holidayCnt;
	
	/**
	 * Source for combineTimeClock; while it is null, that method leaves timerClock as it is.
	 */
	@ApiModelProperty(value = "V2DeviceTimeCurrentDate reference")
	private V2DeviceTimeCurrentDate timeClockConf = null;
	
	@ApiModelProperty(value = "API POST /restapi/v2.0/rms/devices/time/filter reference")
	private List<DeviceTimeTimerConf> timerConfTimerList = null;
	
	@ApiModelProperty(value = "Update time for specific device")
	private Timestamp mdcUpdateTime;
	
	@ApiModelProperty(value = "Detachable check of specific devices")
	private boolean isSeparatableDevice;
	
	/**
	 * It starts empty so addDeviceTimeHolidayResource can append at once; the setter swaps in the
	 * list that later appends go to.
	 */
	@ApiModelProperty(value = "API POST /restapi/v2.0/rms/devices/time-info reference")
	private List<DeviceTimeHolidayResource> deviceTimeHolidayList = new ArrayList<DeviceTimeHolidayResource>();
	
	@ApiModelProperty(value = "API POST /restapi/v2.0/rms/devices/time-info reference")
	private List<HashMap<String,Object>> inputSourceList = new ArrayList<HashMap<String,Object>>();
		
	@ApiModelProperty(value = "Check the time zone support of specific device")
	private boolean support;
	
	@ApiModelProperty(value = "Value of model current time division of specific device(OLD or NEW)")
	private String modelKind;
	
	@ApiModelProperty(value = "Check specific devices")
	private String deviceCheck;

	/**
	 * combineTimerValues overwrites this with each non-null entry it packs, so afterwards it holds
	 * the last one.
	 */
	@ApiModelProperty(hidden = true)
	private DeviceTimeTimerConf timerConfTimer = null;
	
	/**
	 * Copies identity, time strings, holiday values, the separable flag and the update time;
	 * deviceIds, timerCount, the lists, timeClockConf, support, modelKind and deviceCheck keep
	 * their defaults.
	 */
	public V2DeviceTimeconfResource(DeviceTimeConf deviceTimeconf) {
		this.deviceId = deviceTimeconf.getDevice_id();
		this.deviceName = deviceTimeconf.getDevice_name();
		this.deviceModelCode = deviceTimeconf.getDevice_model_code();
		this.deviceModelName = deviceTimeconf.getDevice_model_name();
		this.timeCurrentTime  = deviceTimeconf.getTime_current_time();
		this.timeOnTime = deviceTimeconf.getTime_on_time();
		this.timeOffTime = deviceTimeconf.getTime_off_time();
		this.timerClock = deviceTimeconf.getTimer_clock();
		this.timerTimer1 = deviceTimeconf.getTimer_timer1();
		this.timerTimer2 = deviceTimeconf.getTimer_timer2();
		this.timerTimer3 = deviceTimeconf.getTimer_timer3();
		this.timerTimer4 = deviceTimeconf.getTimer_timer4();
		this.timerTimer5 = deviceTimeconf.getTimer_timer5();
		this.timerTimer6 = deviceTimeconf.getTimer_timer6();
		this.timerTimer7 = deviceTimeconf.getTimer_timer7();
		this.timerHoliday = deviceTimeconf.getTimer_holiday();
		this.holidayCnt = deviceTimeconf.getHoliday_cnt();	
		this.isSeparatableDevice = deviceTimeconf.isSeparatableDevice();
		this.mdcUpdateTime = deviceTimeconf.getMdc_update_time();
	}		

	public V2DeviceTimeconfResource() {
		super();
	}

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
		return this.timerCount;
	}

	public void setTimerCount(final int timerCount) {
		this.timerCount = timerCount;
	}
	

	public void addDeviceTimeHolidayResource(DeviceTimeHolidayResource holidayResource) {
		this.deviceTimeHolidayList.add(holidayResource);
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

	public void setTimeOffTime(String timer_off) {
		this.timeOffTime = timer_off;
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

	/**
	 * Writes the same field as setTimerHoliday.
	 */
	public void setTimer_holiday(String timerHoliday) {
		this.timerHoliday = timerHoliday;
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

	public boolean isSeparatableDevice() {
		return isSeparatableDevice;
	}

	public void setSeparatableDevice(boolean isSeparatableDevice) {
		this.isSeparatableDevice = isSeparatableDevice;
	}

	public List<DeviceTimeTimerConf> getTimerConfTimerList() {
		return timerConfTimerList;
	}

	public void setTimerConfTimerList(List<DeviceTimeTimerConf> timerConfTimerList) {
		this.timerConfTimerList = timerConfTimerList;
	}

	public void setTimerHoliday(String timerHoliday) {
		this.timerHoliday = timerHoliday;
	}

	public boolean isSupport() {
		return support;
	}

	public void setSupport(boolean support) {
		this.support = support;
	}

	public String getModelKind() {
		return modelKind;
	}

	public void setModelKind(String modelKind) {
		this.modelKind = modelKind;
	}
	
	public String getDeviceCheck() {
		return deviceCheck;
	}

	public void setDeviceCheck(String deviceCheck) {
		this.deviceCheck = deviceCheck;
	}
	
	public V2DeviceTimeCurrentDate getTimeClockConf() {
		return timeClockConf;
	}

	public void setTimeClockConf(V2DeviceTimeCurrentDate timeClockConf) {
		this.timeClockConf = timeClockConf;
	}

	public DeviceTimeTimerConf getTimerConfTimer() {
		return timerConfTimer;
	}

	public void setTimerConfTimer(DeviceTimeTimerConf timerConfTimer) {
		this.timerConfTimer = timerConfTimer;
	}
	
	/**
	 * Walks the fields declared on the runtime class, so a subclass instance resets only its own
	 * fields. String fields become empty strings unless their name is one of the listed ones.
	 * Boxed Long, Float, Double, Integer and Boolean fields become -1 or false. Primitives, lists
	 * and other objects are skipped. For this class, every String field ends as "" and holidayCnt
	 * as -1, while deviceIds, the lists and timeClockConf keep their values.
	 */
	public void setEmptyProperties() throws IllegalArgumentException, IllegalAccessException {
		for(Field f : this.getClass().getDeclaredFields()) {
			f.setAccessible(true);
			if(f.getType().equals(String.class)) {
				if(f.getName().equals("proxy_setting")){
					f.set(this, ";;;;;");
				}else if(f.getName().equals("switchTime")){
					f.set(this, ";");
				}else if(f.getName().equals("content_mnt")){
					f.set(this, ";");
				}else if(f.getName().equals("log_mnt")){
					f.set(this, ";;");
				}else if(f.getName().equals("proof_of_play_mnt")){
					f.set(this, ";");					
				}else{
					f.set(this, "");
				}
				
			}else if(f.getType().equals(Long.class)){
				f.set(this, new Long(-1));
			}else if(f.getType().equals(Float.class)){
				f.set(this, new Float(-1));
			}else if(f.getType().equals(Double.class)){
				f.set(this, new Double(-1.0));
			}else if(f.getType().equals(Integer.class)){
				f.set(this, new Integer(-1));
			}else if(f.getType().equals(Boolean.class)){
				f.set(this, new Boolean(false));
			}
		}		
	}
	
	/**
	 * Mutates and returns the given entry, handling the on and off hours independently. Hours of
	 * 12 or less keep their value and get ampm "1". 24 becomes 12 with "1". 13 to 23 lose 12 and
	 * get "0". Example: "18" becomes "6" with "0", "24" becomes "12" with "1", and "9" stays "9"
	 * with "1". parseInt throws NumberFormatException on non-numeric text, and the on hour is
	 * parsed first, so a bad off hour throws after the on fields have already changed.
	 */
	public DeviceTimeTimerConf change24HTo12H(DeviceTimeTimerConf timerconf){			
		int onH = Integer.parseInt(timerconf.getTimer_on_h());
		if(onH <=12 || onH == 24){
			if(onH == 24){
				timerconf.setTimer_on_h(onH-12+"");
			}
			timerconf.setTimer_on_ampm("1");
		}else{
			timerconf.setTimer_on_h(onH-12+"");
			timerconf.setTimer_on_ampm("0");
		}
		
		int offH = Integer.parseInt(timerconf.getTimer_off_h());
		if(offH <=12 || offH == 24){
			if(offH == 24){
				timerconf.setTimer_off_h(offH-12+"");
			}
			timerconf.setTimer_off_ampm("1");
		}else{
			timerconf.setTimer_off_h(offH-12+"");
			timerconf.setTimer_off_ampm("0");
		}
		return timerconf;
	}
	
	/**
	 * Object.clone makes a shallow copy, so the copy shares deviceIds, both lists, timeClockConf
	 * and the timer entries with this instance.
	 */
	public Object clone() throws CloneNotSupportedException{  
		return super.clone();
	}  

	/**
	 * Separable devices get the timer string back unchanged; all others get the result of
	 * MDCTimeStrUtils.convert15to13, while combineTimerValues produces fifteen-value strings.
	 */
	public String reduceTimerLength(String temp_timer, boolean isSeparatableDev){
		if(isSeparatableDev){
			return temp_timer;
		}else{
			return MDCTimeStrUtils.convert15to13(temp_timer);
		}
	}
	/**
	 * Builds a fresh entity and copies only the non-null current, on and off times, clock string
	 * and seven timers, so null fields keep the entity's defaults. Identity, holiday data and
	 * update time are not copied, and each timer goes through reduceTimerLength with the same
	 * flag.
	 */
	public DeviceTimeConf converToTimeConf(boolean isSeparatableDev){
		DeviceTimeConf result = new DeviceTimeConf();
		if(this.getTimeCurrentTime() != null){
			result.setTime_current_time(this.getTimeCurrentTime());
		}
		if(this.getTimeOnTime() != null){
			result.setTime_on_time(this.getTimeOnTime());
		}
		if(this.timeOffTime != null){
			result.setTime_off_time(this.timeOffTime);
		}
		if(this.timerClock != null){
			result.setTimer_clock(this.timerClock);
		}
		if(this.timerTimer1 != null){
			result.setTimer_timer1(reduceTimerLength(this.timerTimer1, isSeparatableDev));
		}
		if(this.timerTimer2 != null){
			result.setTimer_timer2(reduceTimerLength(this.timerTimer2, isSeparatableDev));			
		}
		if(this.timerTimer3 != null){
			result.setTimer_timer3(reduceTimerLength(this.timerTimer3, isSeparatableDev));			
		}
		if(this.timerTimer4 != null){
			result.setTimer_timer4(reduceTimerLength(this.timerTimer4, isSeparatableDev));			
		}
		if(this.timerTimer5 != null){
			result.setTimer_timer5(reduceTimerLength(this.timerTimer5, isSeparatableDev));			
		}
		if(this.timerTimer6 != null){
			result.setTimer_timer6(reduceTimerLength(this.timerTimer6, isSeparatableDev));			
		}
		if(this.timerTimer7 != null){
			result.setTimer_timer7(reduceTimerLength(this.timerTimer7, isSeparatableDev));			
		}
		
		return result;
	}
	
	/**
	 * Joins the day, hour, minute, month, Y1, Y2 and ampm parts of timeClockConf into seven
	 * ';'-separated values with no trailing separator. String concatenation writes a null part as
	 * the text "null".
	 */
	public void combineTimeClock(){
		StringBuffer resultBuf = new StringBuffer();
		
		if(timeClockConf != null){
			resultBuf.append(timeClockConf.getClockDay() + ";");
			resultBuf.append(timeClockConf.getClockH() + ";");
			resultBuf.append(timeClockConf.getClockM() + ";");
			resultBuf.append(timeClockConf.getClockMon() + ";");
			resultBuf.append(timeClockConf.getClockY1() + ";");
			resultBuf.append(timeClockConf.getClockY2() + ";");
			resultBuf.append(timeClockConf.getClockAmpm());
			setTimerClock(resultBuf.toString());
		}
	}
	
	/**
	 * Packs each non-null entry into a fifteen-value ';'-separated string and stores it in the
	 * slot that matches its list index. Entries past index 6 are built and then dropped. A null
	 * entry leaves its slot unchanged, and the next entry still goes to its own index. Hours and
	 * minutes pass through parseInt, so "07" is written as 7. A null list, or non-numeric hours,
	 * minutes or weekday bits, throws.
	 */
	public void combineTimerValues(List<DeviceTimeTimerConf> timerconfList){		
		for(int i = 0 ; i< timerconfList.size(); i++){
			StringBuffer resultBuf = new StringBuffer();
			if(timerconfList.get(i) != null){
				timerConfTimer = timerconfList.get(i);
				resultBuf.append( Integer.parseInt(timerConfTimer.getTimerOnH()) + ";");
				resultBuf.append( Integer.parseInt(timerConfTimer.getTimerOnM()) + ";");
				resultBuf.append( timerConfTimer.getTimerOnAmpm() + ";");
				resultBuf.append( timerConfTimer.getTimerOnStatus() + ";");
				resultBuf.append( Integer.parseInt(timerConfTimer.getTimerOffH()) + ";");
				resultBuf.append( Integer.parseInt(timerConfTimer.getTimerOffM()) + ";");
				resultBuf.append( timerconfList.get(i).getTimerOffAmpm() + ";");
				resultBuf.append( timerconfList.get(i).getTimerOffStatus() + ";");
				resultBuf.append( timerconfList.get(i).getTimerRepeat() + ";");				
				
				// weekday bit strings are reversed and sent as a decimal value
				resultBuf.append(	Integer.parseInt( StrUtils.reverse(timerconfList.get(i).getTimerManualWeekday()), 2) + ";");
				resultBuf.append( timerconfList.get(i).getTimer_off_repeat() + ";");				
				resultBuf.append(	Integer.parseInt( StrUtils.reverse(timerconfList.get(i).getTimerOffManualWeekday()), 2) + ";");
				resultBuf.append( timerconfList.get(i).getTimerVolume() + ";");
				resultBuf.append( timerconfList.get(i).getTimerSource() + ";");
				resultBuf.append( timerconfList.get(i).getTimerHolidayEnable());
				
				if(i == 0){
					this.setTimerTimer1(resultBuf.toString());
				}else if(i == 1){
					this.setTimerTimer2(resultBuf.toString());
				}else if(i == 2){
					this.setTimerTimer3(resultBuf.toString());
				}else if(i == 3){
					this.setTimerTimer4(resultBuf.toString());
				}else if(i == 4){
					this.setTimerTimer5(resultBuf.toString());
				}else if(i == 5){
					this.setTimerTimer6(resultBuf.toString());
				}else if(i == 6){
					this.setTimerTimer7(resultBuf.toString());
				}
			}
		}
	}
	
	/**
	 * Writes one value into both deviceModelName and deviceModelCode.
	 */
	public void setModelType(String modelType) {
		this.deviceModelName = modelType;
		this.deviceModelCode = modelType;
	}
	
	public List<String> getDeviceIds(){
		return deviceIds;
	}
	
	public void setDeviceIds(List<String> deviceIds){
		this.deviceIds = deviceIds;
	}
}
