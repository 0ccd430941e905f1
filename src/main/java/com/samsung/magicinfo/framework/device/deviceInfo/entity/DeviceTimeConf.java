/*
 * Holds one device's time settings in two forms: semicolon-separated strings (timer_clock for the
 * clock, timer_timer1 to timer_timer7 for the on/off timers) and parsed objects (time_clock_conf,
 * timer_conf_timer1 to timer_conf_timer7). The fill methods split the strings into the objects.
 * fillTimeClock handles the clock, fillTimerValues handles timers whose hours come with an ampm
 * flag, and newfillTimerValues first normalises each timer through fixTimersLengths. The combine
 * methods write the objects back into the string fields, while combinTimerValues only returns a
 * string. Nothing keeps the two forms in step, so a caller must run a fill method after setting a
 * string and a combine method after editing an object.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import com.samsung.common.utils.MDCTimeStrUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.openapi.annotation.CdataField;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Timestamp;

/**
 * Description:Device时间设置实体
 */
public class DeviceTimeConf implements Serializable, Cloneable  {
	
	/**
	 * A primitive long, so setEmptyProperties, which matches only wrapper and String types, never
	 * writes it.
	 */
	private static final long serialVersionUID = 1515858130805766836L;
	
	private String device_id;
	@CdataField
	private String device_name;
	private String device_model_code;
	private String device_model_name;
	private String time_current_time;
	private String time_on_time;
	private String time_off_time;
	
	/**
	 * Seven semicolon-separated values that fillTimeClock reads as day, hour, minute, month, y1,
	 * y2, ampm; combineTimeClock writes them back in the same order.
	 */
	private String timer_clock;
	/**
	 * timer_timer1 to timer_timer7 each hold 15 semicolon-separated fields in the order the fill
	 * methods read them: on hour, on minute, on ampm, on status, off hour, off minute, off ampm,
	 * off status, repeat, weekday number, off repeat, off weekday number, volume, source, holiday
	 * enable.
	 */
	private String timer_timer1;
	private String timer_timer2;
	private String timer_timer3;
	private String timer_timer4;
	private String timer_timer5;
	private String timer_timer6;
	private String timer_timer7;	
	private String timer_holiday;
	/**
	 * This and the Long fields below receive -1 from setEmptyProperties.
	 */
	private Long holiday_cnt;
	private Long icon_error_sw;
	private Long icon_error_hw;
	private Long icon_alarm;
	private Long icon_process_content_download;
	private Long icon_process_log;
	private Long icon_process_sw_download;
	private Long icon_memo;
	private Long icon_backup;
	
	/**
	 * Fields marked XStreamOmitField are left out when XStream writes this object, but they still
	 * take part in Java serialisation and in setEmptyProperties.
	 */
	@XStreamOmitField
	private Long child_cnt;
	@XStreamOmitField
	private Long conn_child_cnt;
	@XStreamOmitField
	private Boolean is_child;
	@XStreamOmitField
	private Boolean has_child;
	
	/**
	 * Parsed form of timer_clock. It stays null until fillTimeClock finds a semicolon in
	 * timer_clock, and combineTimeClock does nothing while it is null.
	 */
	private DeviceTimeClockConf time_clock_conf = null;
	/**
	 * Parsed forms of timer_timer1 to timer_timer7. A fill method creates each one only when the
	 * matching string is non-null and contains a semicolon, and the combineTimerNValues methods
	 * read them without a null check.
	 */
	private DeviceTimeTimerConf timer_conf_timer1 = null;
	private DeviceTimeTimerConf timer_conf_timer2 = null;
	private DeviceTimeTimerConf timer_conf_timer3 = null;
	private DeviceTimeTimerConf timer_conf_timer4 = null;
	private DeviceTimeTimerConf timer_conf_timer5 = null;	
	private DeviceTimeTimerConf timer_conf_timer6 = null;	
	private DeviceTimeTimerConf timer_conf_timer7 = null;
	
	/**
	 * Primitive boolean, so setEmptyProperties leaves it unchanged; its accessors use the is/set
	 * naming of a boolean property.
	 */
	private boolean isSeparatableDevice;
	
	/**
	 * A Boolean wrapper, so setEmptyProperties sets it to false rather than leaving it null.
	 */
	private Boolean reboot_flag;
	private Timestamp mdc_update_time;
	
	/**
	 * @return device_id
	 */
	public String getDevice_id() {
		return device_id;
	}

	/**
	 * @param device_id the device_id to set
	 */
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	/**
	 * @return device_name
	 */
	public String getDevice_name() {
		return device_name;
	}

	/**
	 * @param device_name the device_name to set
	 */
	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}

	/**
	 * @return device_model_code
	 */
	public String getDevice_model_code() {
		return device_model_code;
	}

	/**
	 * @param device_model_code the device_model_code to set
	 */
	public void setDevice_model_code(String device_model_code) {
		this.device_model_code = device_model_code;
	}

	/**
	 * @return device_model_name
	 */
	public String getDevice_model_name() {
		return device_model_name;
	}

	/**
	 * @param device_model_name the device_model_name to set
	 */
	public void setDevice_model_name(String device_model_name) {
		this.device_model_name = device_model_name;
	}

	/**
	 * @return time_current_time
	 */
	public String getTime_current_time() {
		return time_current_time;
	}

	/**
	 * @param time_current_time the time_current_time to set
	 */
	public void setTime_current_time(String time_current_time) {
		this.time_current_time = time_current_time;
	}

	/**
	 * @return time_off_time
	 */
	public String getTime_off_time() {
		return time_off_time;
	}

	/**
	 * @param time_off_time the time_off_time to set
	 */
	public void setTime_off_time(String time_off_time) {
		this.time_off_time = time_off_time;
	}

	/**
	 * @return timer_clock
	 */
	public String getTimer_clock() {
		return timer_clock;
	}

	/**
	 * @param timer_clock the timer_clock to set
	 */
	public void setTimer_clock(String timer_clock) {
		// Only replaces the string; time_clock_conf keeps its old contents until fillTimeClock
		// runs again.
		this.timer_clock = timer_clock;
	}

	/**
	 * @return timer_holiday
	 */
	public String getTimer_holiday() {
		return timer_holiday;
	}

	/**
	 * @param timer_holiday the timer_holiday to set
	 */
	public void setTimer_holiday(String timer_holiday) {
		this.timer_holiday = timer_holiday;
	}

	/**
	 * @return timer_timer1
	 */
	public String getTimer_timer1() {
		return timer_timer1;
	}

	/**
	 * @param timer_timer1 the timer_timer1 to set
	 */
	public void setTimer_timer1(String timer_timer1) {
		// Only stores the string; timer_conf_timer1 is rebuilt only by a later fillTimerValues or
		// newfillTimerValues call. combineTimer1Values also writes through this setter.
		this.timer_timer1 = timer_timer1;
	}

	/**
	 * @return timer_timer2
	 */
	public String getTimer_timer2() {
		return timer_timer2;
	}

	/**
	 * @param timer_timer2 the timer_timer2 to set
	 */
	public void setTimer_timer2(String timer_timer2) {
		this.timer_timer2 = timer_timer2;
	}

	/**
	 * @return timer_timer3
	 */
	public String getTimer_timer3() {
		return timer_timer3;
	}

	/**
	 * @param timer_timer3 the timer_timer3 to set
	 */
	public void setTimer_timer3(String timer_timer3) {
		this.timer_timer3 = timer_timer3;
	}

	/**
	 * @return timer_timer4
	 */
	public String getTimer_timer4() {
		return timer_timer4;
	}

	/**
	 * @param timer_timer4 the timer_timer4 to set
	 */
	public void setTimer_timer4(String timer_timer4) {
		this.timer_timer4 = timer_timer4;
	}

	/**
	 * @return timer_timer5
	 */
	public String getTimer_timer5() {
		return timer_timer5;
	}

	/**
	 * @param timer_timer5 the timer_timer5 to set
	 */
	public void setTimer_timer5(String timer_timer5) {
		this.timer_timer5 = timer_timer5;
	}

	/**
	 * @return timer_timer6
	 */
	public String getTimer_timer6() {
		return timer_timer6;
	}

	/**
	 * @param timer_timer6 the timer_timer6 to set
	 */
	public void setTimer_timer6(String timer_timer6) {
		this.timer_timer6 = timer_timer6;
	}

	/**
	 * @return timer_timer7
	 */
	public String getTimer_timer7() {
		return timer_timer7;
	}

	/**
	 * @param timer_timer7 the timer_timer7 to set
	 */
	public void setTimer_timer7(String timer_timer7) {
		this.timer_timer7 = timer_timer7;
	}

	/**
	 * @return time_on_time
	 */
	public String getTime_on_time() {
		return time_on_time;
	}

	/**
	 * @param time_on_time the time_on_time to set
	 */
	public void setTime_on_time(String time_on_time) {
		this.time_on_time = time_on_time;
	}

	/**
	 * @return holiday_cnt
	 */
	public Long getHoliday_cnt() {
		return holiday_cnt;
	}

	/**
	 * @param holiday_cnt the holiday_cnt to set
	 */
	public void setHoliday_cnt(Long holiday_cnt) {
		this.holiday_cnt = holiday_cnt;
	}

	/**
	 * @return reboot_flag
	 */
	public Boolean getReboot_flag() {
		return reboot_flag;
	}

	/**
	 * @param reboot_flag the reboot_flag to set
	 */
	public void setReboot_flag(Boolean reboot_flag) {
		this.reboot_flag = reboot_flag;
	}

	/**
	 * @return mdc_update_time
	 */
	public Timestamp getMdc_update_time() {
		return mdc_update_time;
	}

	/**
	 * @param mdc_update_time the mdc_update_time to set
	 */
	public void setMdc_update_time(Timestamp mdc_update_time) {
		this.mdc_update_time = mdc_update_time;
	}

	/**
	 * @return icon_error_sw
	 */
	public Long getIcon_error_sw() {
		return icon_error_sw;
	}

	/**
	 * @param icon_error_sw the icon_error_sw to set
	 */
	public void setIcon_error_sw(Long icon_error_sw) {
		this.icon_error_sw = icon_error_sw;
	}

	/**
	 * @return icon_error_hw
	 */
	public Long getIcon_error_hw() {
		return icon_error_hw;
	}

	/**
	 * @param icon_error_hw the icon_error_hw to set
	 */
	public void setIcon_error_hw(Long icon_error_hw) {
		this.icon_error_hw = icon_error_hw;
	}

	/**
	 * @return icon_alarm
	 */
	public Long getIcon_alarm() {
		return icon_alarm;
	}

	/**
	 * @param icon_alarm the icon_alarm to set
	 */
	public void setIcon_alarm(Long icon_alarm) {
		this.icon_alarm = icon_alarm;
	}

	/**
	 * @return icon_process_content_download
	 */
	public Long getIcon_process_content_download() {
		return icon_process_content_download;
	}

	/**
	 * @param icon_process_content_download the icon_process_content_download to set
	 */
	public void setIcon_process_content_download(
			Long icon_process_content_download) {
		this.icon_process_content_download = icon_process_content_download;
	}

	/**
	 * @return icon_process_log
	 */
	public Long getIcon_process_log() {
		return icon_process_log;
	}

	/**
	 * @param icon_process_log the icon_process_log to set
	 */
	public void setIcon_process_log(Long icon_process_log) {
		this.icon_process_log = icon_process_log;
	}

	/**
	 * @return icon_process_sw_download
	 */
	public Long getIcon_process_sw_download() {
		return icon_process_sw_download;
	}

	/**
	 * @param icon_process_sw_download the icon_process_sw_download to set
	 */
	public void setIcon_process_sw_download(Long icon_process_sw_download) {
		this.icon_process_sw_download = icon_process_sw_download;
	}

	/**
	 * @return icon_memo
	 */
	public Long getIcon_memo() {
		return icon_memo;
	}

	/**
	 * @param icon_memo the icon_memo to set
	 */
	public void setIcon_memo(Long icon_memo) {
		this.icon_memo = icon_memo;
	}

	/**
	 * @return icon_backup
	 */
	public Long getIcon_backup() {
		return icon_backup;
	}

	/**
	 * @param icon_backup the icon_backup to set
	 */
	public void setIcon_backup(Long icon_backup) {
		this.icon_backup = icon_backup;
	}

	/**
	 * @return child_cnt
	 */
	public Long getChild_cnt() {
		return child_cnt;
	}

	/**
	 * @param child_cnt the child_cnt to set
	 */
	public void setChild_cnt(Long child_cnt) {
		this.child_cnt = child_cnt;
	}

	/**
	 * @return conn_child_cnt
	 */
	public Long getConn_child_cnt() {
		return conn_child_cnt;
	}

	/**
	 * @param conn_child_cnt the conn_child_cnt to set
	 */
	public void setConn_child_cnt(Long conn_child_cnt) {
		this.conn_child_cnt = conn_child_cnt;
	}

	/**
	 * @return is_child
	 */
	public Boolean getIs_child() {
		return is_child;
	}

	/**
	 * @param is_child the is_child to set
	 */
	public void setIs_child(Boolean is_child) {
		this.is_child = is_child;
	}

	/**
	 * @return has_child
	 */
	public Boolean getHas_child() {
		return has_child;
	}

	/**
	 * @param has_child the has_child to set
	 */
	public void setHas_child(Boolean has_child) {
		this.has_child = has_child;
	}

	/**
	 * @return time_clock_conf
	 */
	public DeviceTimeClockConf getTime_clock_conf() {
		return time_clock_conf;
	}

	/**
	 * @param time_clock_conf the time_clock_conf to set
	 */
	public void setTime_clock_conf(DeviceTimeClockConf time_clock_conf) {
		// Stores the reference as given; timer_clock reflects it only after combineTimeClock is
		// called.
		this.time_clock_conf = time_clock_conf;
	}

	/**
	 * @return timer_conf_timer1
	 */
	public DeviceTimeTimerConf getTimer_conf_timer1() {
		// Null until a fill method or setTimer_conf_timer1 supplies an object.
		return timer_conf_timer1;
	}

	/**
	 * @return timer_conf_timer2
	 */
	public DeviceTimeTimerConf getTimer_conf_timer2() {
		return timer_conf_timer2;
	}

	/**
	 * @return timer_conf_timer3
	 */
	public DeviceTimeTimerConf getTimer_conf_timer3() {
		return timer_conf_timer3;
	}

	/**
	 * @return timer_conf_timer4
	 */
	public DeviceTimeTimerConf getTimer_conf_timer4() {
		return timer_conf_timer4;
	}

	/**
	 * @return timer_conf_timer5
	 */
	public DeviceTimeTimerConf getTimer_conf_timer5() {
		return timer_conf_timer5;
	}

	/**
	 * @return timer_conf_timer6
	 */
	public DeviceTimeTimerConf getTimer_conf_timer6() {
		return timer_conf_timer6;
	}

	/**
	 * @return timer_conf_timer7
	 */
	public DeviceTimeTimerConf getTimer_conf_timer7() {
		return timer_conf_timer7;
	}

	/**
	 * @param timer_conf_timer1 the timer_conf_timer1 to set
	 */
	public void setTimer_conf_timer1(DeviceTimeTimerConf timer_conf_timer1) {
		// timer_timer1 picks up changes made here only after combineTimer1Values runs.
		this.timer_conf_timer1 = timer_conf_timer1;
	}

	/**
	 * @param timer_conf_timer2 the timer_conf_timer2 to set
	 */
	public void setTimer_conf_timer2(DeviceTimeTimerConf timer_conf_timer2) {
		this.timer_conf_timer2 = timer_conf_timer2;
	}

	/**
	 * @param timer_conf_timer3 the timer_conf_timer3 to set
	 */
	public void setTimer_conf_timer3(DeviceTimeTimerConf timer_conf_timer3) {
		this.timer_conf_timer3 = timer_conf_timer3;
	}

	/**
	 * @param timer_conf_timer4 the timer_conf_timer4 to set
	 */
	public void setTimer_conf_timer4(DeviceTimeTimerConf timer_conf_timer4) {
		this.timer_conf_timer4 = timer_conf_timer4;
	}

	/**
	 * @param timer_conf_timer5 the timer_conf_timer5 to set
	 */
	public void setTimer_conf_timer5(DeviceTimeTimerConf timer_conf_timer5) {
		this.timer_conf_timer5 = timer_conf_timer5;
	}

	/**
	 * @param timer_conf_timer6 the timer_conf_timer6 to set
	 */
	public void setTimer_conf_timer6(DeviceTimeTimerConf timer_conf_timer6) {
		this.timer_conf_timer6 = timer_conf_timer6;
	}

	/**
	 * @param timer_conf_timer7 the timer_conf_timer7 to set
	 */
	public void setTimer_conf_timer7(DeviceTimeTimerConf timer_conf_timer7) {
		this.timer_conf_timer7 = timer_conf_timer7;
	}

	/**
	 * @return isSeparatableDevice
	 */
	public boolean isSeparatableDevice() {
		// Not reset by setEmptyProperties, because its type is primitive boolean, not Boolean.
		return isSeparatableDevice;
	}

	/**
	 * @param isSeparatableDevice the isSeparatableDevice to set
	 */
	public void setSeparatableDevice(boolean isSeparatableDevice) {
		this.isSeparatableDevice = isSeparatableDevice;
	}

	/**
	 * Resets each field declared on the runtime class through reflection. String fields become an
	 * empty string or a semicolon placeholder, Long, Float, Double and Integer fields become -1,
	 * and Boolean fields become false. Primitives, Timestamp and the nested conf objects keep
	 * their values. Because getDeclaredFields is called on getClass(), a subclass instance is
	 * reset by its own declared fields, not these.
	 */
	public void setEmptyProperties() throws IllegalArgumentException, IllegalAccessException {
		// getDeclaredFields also returns private and static fields. Static ones are filtered by
		// type like the rest, and the only static field here is a primitive long.
		for(Field f : this.getClass().getDeclaredFields()) {
			// Required because the fields are private; without it, set() throws
			// IllegalAccessException, which this method passes to its caller.
			f.setAccessible(true);
			if(f.getType().equals(String.class)) {
				// These names get a fixed run of semicolons instead of an empty string. None of
				// them is declared in this class itself, so they apply only when the runtime class
				// declares them, and every String field here takes the final empty-string branch.
				if(f.getName().equals("proxy_setting")){
					f.set(this, ";;;;;");
				}else if(f.getName().equals("switch_time")){
					f.set(this, ";");
				}
				else if(f.getName().equals("content_mnt")){
					f.set(this, ";");
				}
				else if(f.getName().equals("log_mnt")){
					f.set(this, ";;");
				}
				else if(f.getName().equals("proof_of_play_mnt")){
					f.set(this, ";");
				}
				else{
					f.set(this, "");
				}	
			} else if(f.getType().equals(Long.class)) {
				// The Float, Double and Integer branches below follow the same rule, so each
				// numeric wrapper field ends up holding -1 of its own type.
				f.set(this, new Long(-1));
			} else if(f.getType().equals(Float.class)) {
				f.set(this, new Float(-1));
			} else if(f.getType().equals(Double.class)) {
				f.set(this, new Double(-1));
			} else if(f.getType().equals(Integer.class)) {
				f.set(this,new Integer(-1));
			} else if(f.getType().equals(Boolean.class)) {
				// Boolean wrapper fields such as is_child, has_child and reboot_flag become false,
				// not null.
				f.set(this, new Boolean(false));
			}
		}
	}

	/**
	  * Description  整理TimeClock 时间设置    <br/>
	  */
	public void fillTimeClock() {
		// A null string or one without a semicolon returns early and leaves time_clock_conf as it
		// was, so an older parsed object survives. Example: "3;10;30;5;20;24;1" gives day 3, hour
		// 10, minute 30, month 5, y1 20, y2 24, ampm 1.
		if( (null == timer_clock)|| !timer_clock.contains(";")){
			return;
		}
		// String.split drops trailing empty pieces, so the string must yield at least seven
		// pieces; only the first seven are read and any extra pieces are ignored.
		String []arrStr =  timer_clock.split(";");
		// The new object is assigned before indexing. A string that splits into fewer than seven
		// pieces therefore leaves a partly filled object in place when
		// ArrayIndexOutOfBoundsException is thrown.
		time_clock_conf = new DeviceTimeClockConf();
		time_clock_conf.setClock_day(arrStr[0]);
		time_clock_conf.setClock_h(arrStr[1]);
		time_clock_conf.setClock_m(arrStr[2]);
		time_clock_conf.setClock_mon(arrStr[3]);
		time_clock_conf.setClock_y1(arrStr[4]);
		time_clock_conf.setClock_y2(arrStr[5]);
		time_clock_conf.setClock_ampm(arrStr[6]);		
	}

	/**
	  * Description 用<code>DeviceTimeClockConf</code>对象来整合成一个字符串  <br/>
	  */
	public void combineTimeClock() {
		// Joins the seven clock values with semicolons in the order fillTimeClock reads them, with
		// no trailing separator, so fillTimeClock can parse the result again. A null value inside
		// the object is written as the text "null" by string concatenation.
		StringBuffer resultBuf = new StringBuffer();
		if(null != time_clock_conf){
			resultBuf.append(time_clock_conf.getClock_day() +";");
			resultBuf.append(time_clock_conf.getClock_h() +";");
			resultBuf.append(time_clock_conf.getClock_m() +";");
			resultBuf.append(time_clock_conf.getClock_mon() +";");
			resultBuf.append(time_clock_conf.getClock_y1() +";");
			resultBuf.append(time_clock_conf.getClock_y2()+";");
			resultBuf.append(time_clock_conf.getClock_ampm());
			// Runs only inside the null check, so a null time_clock_conf leaves timer_clock
			// unchanged.
			setTimer_clock(resultBuf.toString());
		} 
	}

	/**
	 * Parses timer_timer1 to timer_timer7 into their DeviceTimeTimerConf objects, turning each
	 * hour plus its ampm flag into a 24-hour value through change12HTo24H. A timer whose string is
	 * null or has no semicolon is skipped and keeps its previous object. Each string must split
	 * into at least 15 pieces with numeric hour, minute and weekday fields. Otherwise
	 * ArrayIndexOutOfBoundsException or NumberFormatException stops the method, leaving earlier
	 * timers parsed and the current one replaced by a partly filled object.
	 */
	public void fillTimerValues() {
		// Shared by all seven blocks; each block overwrites it with its own split before reading
		// it.
		String []arrStr = null; 
		if( (null != timer_timer1)&& timer_timer1.contains(";")){
			 arrStr =  timer_timer1.split(";");
			timer_conf_timer1 = new DeviceTimeTimerConf();
			timer_conf_timer1.setTimer_seq(1);
			// Index 2 is the on ampm flag and index 0 the on hour; hour "3" with flag "0" becomes
			// 15.
			String onH =  change12HTo24H(arrStr[2], arrStr[0]);
			timer_conf_timer1.setTimer_on_h(onH);
			// Integer.parseInt runs first, so "5" and "05" both reach StrUtils.getZeroString as 5.
			timer_conf_timer1.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			// The raw flag is kept next to the converted hour.
			timer_conf_timer1.setTimer_on_ampm(arrStr[2]);
			timer_conf_timer1.setTimer_on_status(arrStr[3]);
			// The off hour uses its own flag at index 6 and hour at index 4, so on and off can
			// fall in different halves of the day.
			String offH =  change12HTo24H(arrStr[6], arrStr[4]);
			timer_conf_timer1.setTimer_off_h(offH);
			timer_conf_timer1.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			timer_conf_timer1.setTimer_off_ampm(arrStr[6]);
			timer_conf_timer1.setTimer_off_status(arrStr[7]);
			// Index 8 is stored as is. The weekday number at index 9, handled next, becomes a
			// binary string: Integer.toBinaryString(5) is "101", which StrUtils.fillString pads
			// with '0' to 7 characters before it is reversed. combinTimerValues reverses it and
			// parses it in base 2, which gives 5 back when the padding adds only leading zeros.
			timer_conf_timer1.setTimer_repeat(arrStr[8]);			
			//转二进制；防止最高位被去掉用了7位
			timer_conf_timer1.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])), '0', 7)));
			timer_conf_timer1.setTimer_off_repeat(arrStr[10]);
			// Index 10 above is the off repeat value; the off weekday number at index 11 goes
			// through the same binary conversion as index 9.
			timer_conf_timer1.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])), '0', 7)));
			// Indices 12 to 14 are copied as strings. Index 14 is the highest index read, which is
			// why 15 pieces are needed.
			timer_conf_timer1.setTimer_volume(arrStr[12]);
			timer_conf_timer1.setTimer_source(arrStr[13]);	
			timer_conf_timer1.setTimer_holiday_enable(arrStr[14]);	
		}
		
		// Same 15-field layout and conversions as timer1, stored in timer_conf_timer2 with
		// sequence 2.
		if( (null != timer_timer2)&& timer_timer2.contains(";")){
			arrStr =  timer_timer2.split(";");
			timer_conf_timer2 = new DeviceTimeTimerConf();
			timer_conf_timer2.setTimer_seq(2);
			String onH =  change12HTo24H(arrStr[2], arrStr[0]);
			timer_conf_timer2.setTimer_on_h(onH);
			timer_conf_timer2.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			timer_conf_timer2.setTimer_on_ampm(arrStr[2]);
			timer_conf_timer2.setTimer_on_status(arrStr[3]);
			String offH =  change12HTo24H(arrStr[6], arrStr[4]);
			timer_conf_timer2.setTimer_off_h(offH);
			timer_conf_timer2.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			timer_conf_timer2.setTimer_off_ampm(arrStr[6]);
			timer_conf_timer2.setTimer_off_status(arrStr[7]);
			timer_conf_timer2.setTimer_repeat(arrStr[8]);			
			//转二进制；防止最高位被去掉用了7位
			timer_conf_timer2.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])), '0', 7)));
			timer_conf_timer2.setTimer_off_repeat(arrStr[10]);
			timer_conf_timer2.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])), '0', 7)));
			timer_conf_timer2.setTimer_volume(arrStr[12]);
			timer_conf_timer2.setTimer_source(arrStr[13]);	
			timer_conf_timer2.setTimer_holiday_enable(arrStr[14]);
		}
		
		// Same handling for timer_timer3, with sequence 3; a failure here leaves timers 1 and 2
		// already parsed.
		if( (null != timer_timer3)&& timer_timer3.contains(";")){
			arrStr =  timer_timer3.split(";");
			timer_conf_timer3 = new DeviceTimeTimerConf();
			timer_conf_timer3.setTimer_seq(3);
			String onH =  change12HTo24H(arrStr[2], arrStr[0]);
			timer_conf_timer3.setTimer_on_h(onH);
			timer_conf_timer3.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			timer_conf_timer3.setTimer_on_ampm(arrStr[2]);
			timer_conf_timer3.setTimer_on_status(arrStr[3]);
			String offH =  change12HTo24H(arrStr[6], arrStr[4]);
			timer_conf_timer3.setTimer_off_h(offH);
			timer_conf_timer3.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			timer_conf_timer3.setTimer_off_ampm(arrStr[6]);
			timer_conf_timer3.setTimer_off_status(arrStr[7]);
			timer_conf_timer3.setTimer_repeat(arrStr[8]);			
			//转二进制；防止最高位被去掉用了7位
			timer_conf_timer3.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])), '0', 7)));
			timer_conf_timer3.setTimer_off_repeat(arrStr[10]);
			timer_conf_timer3.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])), '0', 7)));
			timer_conf_timer3.setTimer_volume(arrStr[12]);
			timer_conf_timer3.setTimer_source(arrStr[13]);	
			timer_conf_timer3.setTimer_holiday_enable(arrStr[14]);
		}
		
		// Same handling for timer_timer4, with sequence 4.
		if( (null != timer_timer4)&& timer_timer4.contains(";")){
			arrStr =  timer_timer4.split(";");
			timer_conf_timer4 = new DeviceTimeTimerConf();
			timer_conf_timer4.setTimer_seq(4);
			String onH =  change12HTo24H(arrStr[2], arrStr[0]);
			timer_conf_timer4.setTimer_on_h(onH);
			timer_conf_timer4.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			timer_conf_timer4.setTimer_on_ampm(arrStr[2]);
			timer_conf_timer4.setTimer_on_status(arrStr[3]);
			String offH =  change12HTo24H(arrStr[6], arrStr[4]);
			timer_conf_timer4.setTimer_off_h(offH);
			timer_conf_timer4.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			timer_conf_timer4.setTimer_off_ampm(arrStr[6]);
			timer_conf_timer4.setTimer_off_status(arrStr[7]);
			timer_conf_timer4.setTimer_repeat(arrStr[8]);
			//转二进制；防止最高位被去掉用了7位
			timer_conf_timer4.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])), '0', 7)));
			timer_conf_timer4.setTimer_off_repeat(arrStr[10]);
			timer_conf_timer4.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])), '0', 7)));
			timer_conf_timer4.setTimer_volume(arrStr[12]);
			timer_conf_timer4.setTimer_source(arrStr[13]);	
			timer_conf_timer4.setTimer_holiday_enable(arrStr[14]);			
		}
		
		// Same handling for timer_timer5, with sequence 5.
		if( (null != timer_timer5)&& timer_timer5.contains(";")){
			arrStr =  timer_timer5.split(";");
			timer_conf_timer5 = new DeviceTimeTimerConf();
			timer_conf_timer5.setTimer_seq(5);
			String onH =  change12HTo24H(arrStr[2], arrStr[0]);
			timer_conf_timer5.setTimer_on_h(onH);
			timer_conf_timer5.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			timer_conf_timer5.setTimer_on_ampm(arrStr[2]);
			timer_conf_timer5.setTimer_on_status(arrStr[3]);
			String offH =  change12HTo24H(arrStr[6], arrStr[4]);
			timer_conf_timer5.setTimer_off_h(offH);
			timer_conf_timer5.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			timer_conf_timer5.setTimer_off_ampm(arrStr[6]);
			timer_conf_timer5.setTimer_off_status(arrStr[7]);
			timer_conf_timer5.setTimer_repeat(arrStr[8]);
			//转二进制；防止最高位被去掉用了7位
			timer_conf_timer5.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])), '0', 7)));
			timer_conf_timer5.setTimer_off_repeat(arrStr[10]);
			timer_conf_timer5.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])), '0', 7)));
			timer_conf_timer5.setTimer_volume(arrStr[12]);
			timer_conf_timer5.setTimer_source(arrStr[13]);	
			timer_conf_timer5.setTimer_holiday_enable(arrStr[14]);			
		}
		
		// Same handling for timer_timer6, with sequence 6.
		if( (null != timer_timer6)&& timer_timer6.contains(";")){
			arrStr =  timer_timer6.split(";");
			timer_conf_timer6 = new DeviceTimeTimerConf();
			timer_conf_timer6.setTimer_seq(6);
			String onH =  change12HTo24H(arrStr[2], arrStr[0]);
			timer_conf_timer6.setTimer_on_h(onH);
			timer_conf_timer6.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			timer_conf_timer6.setTimer_on_ampm(arrStr[2]);
			timer_conf_timer6.setTimer_on_status(arrStr[3]);
			String offH =  change12HTo24H(arrStr[6],arrStr[4]);
			timer_conf_timer6.setTimer_off_h(offH);
			timer_conf_timer6.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			timer_conf_timer6.setTimer_off_ampm(arrStr[6]);
			timer_conf_timer6.setTimer_off_status(arrStr[7]);
			timer_conf_timer6.setTimer_repeat(arrStr[8]);
			//转二进制；防止最高位被去掉用了7位
			timer_conf_timer6.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])), '0', 7)));
			timer_conf_timer6.setTimer_off_repeat(arrStr[10]);
			timer_conf_timer6.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])), '0', 7)));
			timer_conf_timer6.setTimer_volume(arrStr[12]);
			timer_conf_timer6.setTimer_source(arrStr[13]);	
			timer_conf_timer6.setTimer_holiday_enable(arrStr[14]);	
		}
		
		// Same handling for timer_timer7, with sequence 7, the last timer this method reads.
		if( (null != timer_timer7)&& timer_timer7.contains(";")){
			arrStr =  timer_timer7.split(";");
			timer_conf_timer7 = new DeviceTimeTimerConf();
			timer_conf_timer7.setTimer_seq(7);
			String onH =  change12HTo24H(arrStr[2], arrStr[0]);
			timer_conf_timer7.setTimer_on_h(onH);
			timer_conf_timer7.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			timer_conf_timer7.setTimer_on_ampm(arrStr[2]);
			timer_conf_timer7.setTimer_on_status(arrStr[3]);
			String offH =  change12HTo24H(arrStr[6], arrStr[4]);
			timer_conf_timer7.setTimer_off_h(offH);
			timer_conf_timer7.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			timer_conf_timer7.setTimer_off_ampm(arrStr[6]);
			timer_conf_timer7.setTimer_off_status(arrStr[7]);
			timer_conf_timer7.setTimer_repeat(arrStr[8]);
			//转二进制；防止最高位被去掉用了7位
			timer_conf_timer7.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])),'0',7)));
			timer_conf_timer7.setTimer_off_repeat(arrStr[10]);
			timer_conf_timer7.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])),'0',7)));
			timer_conf_timer7.setTimer_volume(arrStr[12]);
			timer_conf_timer7.setTimer_source(arrStr[13]);	
			timer_conf_timer7.setTimer_holiday_enable(arrStr[14]);
		}
		
	}
	
	/**
	 * 不一致的13转到15;,确保15位
	 * @param temp_timer_timer 13位或15位的定时器字符串
	 * @return  15位
	 */
	public String[] fixTimersLengths(String temp_timer_timer){
		// Returns the fields of one timer string as the array that newfillTimerValues indexes from
		// 0 to 14. split removes trailing empty pieces, so a 15-field string ending in ';', the
		// form combinTimerValues produces, still gives 15 elements. A string whose last fields are
		// empty gives fewer elements and takes the conversion path. A null argument throws
		// NullPointerException; the callers in this class check for null first.
		String [] timerElements =  temp_timer_timer.split(";");
		// Any length other than 15, not only 13, falls through to the else branch.
		if(timerElements.length == 15){ // 15位
			if(timerElements[10] != null){
				// An empty off-repeat field at index 10 takes the on-repeat value, and index 11
				// takes the on weekday number. For example, fields 8 to 11 of "1;62;;0" become
				// "1", "62", "1", "62".
				if( timerElements[10].isEmpty()){
					timerElements[10] = timerElements[8];
					timerElements[11] = timerElements[9];
				}
			}
			
			// The array is modified in place and returned; no copy is made.
			return timerElements;
		}else{ //13位转到15位
			// The length of this array depends entirely on the output of
			// MDCTimeStrUtils.convert13to15, and newfillTimerValues reads indices 0 to 14 without
			// checking it.
			String[] timerElementsNew=  MDCTimeStrUtils.convert13to15(temp_timer_timer).split(";");
			return timerElementsNew;
		}
	}

	/**
	 * 15位只需要用;分开， 不需要转换12到24小时
	 */
	public void newfillTimerValues() {
		
		// Works like fillTimerValues, but each string is normalised through fixTimersLengths and
		// each hour is reduced with change24HTo12H instead of being combined with the ampm flag.
		// The flags at indices 2 and 6 are stored unchanged, so an hour field "15" is stored as
		// "3" and "09" as "9". The skip and failure rules are the same: null or semicolon-free
		// strings keep the old object, and bad numbers or short arrays throw part-way through.
		String []arrStr = null; 
		
		if( (null != timer_timer1)&& timer_timer1.contains(";")){
			// Unlike fillTimerValues, a string with fewer than 15 fields can still be read here,
			// because fixTimersLengths converts it first.
			arrStr =  fixTimersLengths(timer_timer1);
			timer_conf_timer1 = new DeviceTimeTimerConf();
			timer_conf_timer1.setTimer_seq(1);
			//毫无疑问12小时
			timer_conf_timer1.setTimer_on_h(change24HTo12H(arrStr[0]));
			// Minute handling is identical to fillTimerValues: parse, then pad to width 2 with
			// StrUtils.getZeroString.
			timer_conf_timer1.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			timer_conf_timer1.setTimer_on_ampm(arrStr[2]);
			timer_conf_timer1.setTimer_on_status(arrStr[3]);
			// The off hour at index 4 is reduced the same way as the on hour, with its flag at
			// index 6 kept as given.
			timer_conf_timer1.setTimer_off_h(change24HTo12H(arrStr[4]));
			timer_conf_timer1.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			timer_conf_timer1.setTimer_off_ampm(arrStr[6]);
			timer_conf_timer1.setTimer_off_status(arrStr[7]);
			// The weekday numbers at indices 9 and 11 go through the same reversed 7-character
			// binary conversion as in fillTimerValues.
			timer_conf_timer1.setTimer_repeat(arrStr[8]);			
			//转二进制；防止最高位被去掉用了7位
			timer_conf_timer1.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])), '0', 7)));
			timer_conf_timer1.setTimer_off_repeat(arrStr[10]);
			timer_conf_timer1.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])), '0', 7)));
			timer_conf_timer1.setTimer_volume(arrStr[12]);
			timer_conf_timer1.setTimer_source(arrStr[13]);	
			timer_conf_timer1.setTimer_holiday_enable(arrStr[14]);	
		}
		
		if( (null != timer_timer2)&& timer_timer2.contains(";")){
			// Timer2 repeats the timer1 steps, normalised first and stored with sequence 2.
			arrStr =  fixTimersLengths(timer_timer2);
			timer_conf_timer2 = new DeviceTimeTimerConf();
			timer_conf_timer2.setTimer_seq(2);
			timer_conf_timer2.setTimer_on_h(change24HTo12H(arrStr[0]));//<- 毫无疑问12小时
			timer_conf_timer2.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			timer_conf_timer2.setTimer_on_ampm(arrStr[2]);
			timer_conf_timer2.setTimer_on_status(arrStr[3]);
			timer_conf_timer2.setTimer_off_h(change24HTo12H(arrStr[4]));
			timer_conf_timer2.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			timer_conf_timer2.setTimer_off_ampm(arrStr[6]);
			timer_conf_timer2.setTimer_off_status(arrStr[7]);
			timer_conf_timer2.setTimer_repeat(arrStr[8]);			
			//转二进制；防止最高位被去掉用了7位
			timer_conf_timer2.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])), '0', 7)));
			timer_conf_timer2.setTimer_off_repeat(arrStr[10]);
			timer_conf_timer2.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])), '0', 7)));
			timer_conf_timer2.setTimer_volume(arrStr[12]);
			timer_conf_timer2.setTimer_source(arrStr[13]);	
			timer_conf_timer2.setTimer_holiday_enable(arrStr[14]);
		}
		
		if( (null != timer_timer3)&& timer_timer3.contains(";")){
			// Timer3 follows the same steps, with sequence 3.
			arrStr =  fixTimersLengths(timer_timer3);
			timer_conf_timer3 = new DeviceTimeTimerConf();
			timer_conf_timer3.setTimer_seq(3);
			timer_conf_timer3.setTimer_on_h(change24HTo12H(arrStr[0]));
			timer_conf_timer3.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			timer_conf_timer3.setTimer_on_ampm(arrStr[2]);
			timer_conf_timer3.setTimer_on_status(arrStr[3]);
			timer_conf_timer3.setTimer_off_h(change24HTo12H(arrStr[4]));
			timer_conf_timer3.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			timer_conf_timer3.setTimer_off_ampm(arrStr[6]);
			timer_conf_timer3.setTimer_off_status(arrStr[7]);
			timer_conf_timer3.setTimer_repeat(arrStr[8]);			
			//转二进制；防止最高位被去掉用了7位
			timer_conf_timer3.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])), '0', 7)));
			timer_conf_timer3.setTimer_off_repeat(arrStr[10]);
			timer_conf_timer3.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])), '0', 7)));
			timer_conf_timer3.setTimer_volume(arrStr[12]);
			timer_conf_timer3.setTimer_source(arrStr[13]);
			timer_conf_timer3.setTimer_holiday_enable(arrStr[14]);
		}
		
		if( (null != timer_timer4)&& timer_timer4.contains(";")){
			// Timer4 follows the same steps, with sequence 4.
			arrStr =  fixTimersLengths(timer_timer4);
			timer_conf_timer4 = new DeviceTimeTimerConf();
			timer_conf_timer4.setTimer_seq(4);
			timer_conf_timer4.setTimer_on_h(change24HTo12H(arrStr[0]));
			timer_conf_timer4.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			timer_conf_timer4.setTimer_on_ampm(arrStr[2]);
			timer_conf_timer4.setTimer_on_status(arrStr[3]);
			timer_conf_timer4.setTimer_off_h(change24HTo12H(arrStr[4]));
			timer_conf_timer4.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			timer_conf_timer4.setTimer_off_ampm(arrStr[6]);
			timer_conf_timer4.setTimer_off_status(arrStr[7]);
			timer_conf_timer4.setTimer_repeat(arrStr[8]);
			//转二进制；防止最高位被去掉用了7位
			timer_conf_timer4.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])), '0', 7)));
			timer_conf_timer4.setTimer_off_repeat(arrStr[10]);
			timer_conf_timer4.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])), '0', 7)));
			timer_conf_timer4.setTimer_volume(arrStr[12]);
			timer_conf_timer4.setTimer_source(arrStr[13]);	
			timer_conf_timer4.setTimer_holiday_enable(arrStr[14]);			
		}
		
		if( (null != timer_timer5)&& timer_timer5.contains(";")){
			// Timer5 follows the same steps, with sequence 5.
			arrStr =  fixTimersLengths(timer_timer5);
			timer_conf_timer5 = new DeviceTimeTimerConf();
			timer_conf_timer5.setTimer_seq(5);
			timer_conf_timer5.setTimer_on_h(change24HTo12H(arrStr[0]));
			timer_conf_timer5.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			timer_conf_timer5.setTimer_on_ampm(arrStr[2]);
			timer_conf_timer5.setTimer_on_status(arrStr[3]);
			timer_conf_timer5.setTimer_off_h(change24HTo12H(arrStr[4]));
			timer_conf_timer5.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			timer_conf_timer5.setTimer_off_ampm(arrStr[6]);
			timer_conf_timer5.setTimer_off_status(arrStr[7]);
			timer_conf_timer5.setTimer_repeat(arrStr[8]);
			//转二进制；防止最高位被去掉用了7位
			timer_conf_timer5.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])), '0', 7)));
			timer_conf_timer5.setTimer_off_repeat(arrStr[10]);
			timer_conf_timer5.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])), '0', 7)));
			timer_conf_timer5.setTimer_volume(arrStr[12]);
			timer_conf_timer5.setTimer_source(arrStr[13]);
			timer_conf_timer5.setTimer_holiday_enable(arrStr[14]);			
		}
		
		if( (null != timer_timer6)&& timer_timer6.contains(";")){
			// Timer6 follows the same steps, with sequence 6.
			arrStr =  fixTimersLengths(timer_timer6);
			timer_conf_timer6 = new DeviceTimeTimerConf();
			timer_conf_timer6.setTimer_seq(6);
			timer_conf_timer6.setTimer_on_h(change24HTo12H(arrStr[0]));
			timer_conf_timer6.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			timer_conf_timer6.setTimer_on_ampm(arrStr[2]);
			timer_conf_timer6.setTimer_on_status(arrStr[3]);
			timer_conf_timer6.setTimer_off_h(change24HTo12H(arrStr[4]));
			timer_conf_timer6.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			timer_conf_timer6.setTimer_off_ampm(arrStr[6]);
			timer_conf_timer6.setTimer_off_status(arrStr[7]);
			timer_conf_timer6.setTimer_repeat(arrStr[8]);
			//转二进制；防止最高位被去掉用了7位
			timer_conf_timer6.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])), '0', 7)));
			timer_conf_timer6.setTimer_off_repeat(arrStr[10]);
			timer_conf_timer6.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])), '0', 7)));
			timer_conf_timer6.setTimer_volume(arrStr[12]);
			timer_conf_timer6.setTimer_source(arrStr[13]);	
			timer_conf_timer6.setTimer_holiday_enable(arrStr[14]);	
		}
		
		if( (null != timer_timer7)&& timer_timer7.contains(";")){
			// Timer7 follows the same steps, with sequence 7; an exception in an earlier block
			// means this one never runs.
			arrStr =  fixTimersLengths(timer_timer7);
			timer_conf_timer7 = new DeviceTimeTimerConf();
			timer_conf_timer7.setTimer_seq(7);
			timer_conf_timer7.setTimer_on_h(change24HTo12H(arrStr[0]));
			timer_conf_timer7.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			timer_conf_timer7.setTimer_on_ampm(arrStr[2]);
			timer_conf_timer7.setTimer_on_status(arrStr[3]);
			timer_conf_timer7.setTimer_off_h(change24HTo12H(arrStr[4]));
			timer_conf_timer7.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			timer_conf_timer7.setTimer_off_ampm(arrStr[6]);
			timer_conf_timer7.setTimer_off_status(arrStr[7]);
			timer_conf_timer7.setTimer_repeat(arrStr[8]);
			//转二进制；防止最高位被去掉用了7位
			timer_conf_timer7.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])),'0',7)));
			timer_conf_timer7.setTimer_off_repeat(arrStr[10]);
			timer_conf_timer7.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])),'0',7)));
			timer_conf_timer7.setTimer_volume(arrStr[12]);
			timer_conf_timer7.setTimer_source(arrStr[13]);
			timer_conf_timer7.setTimer_holiday_enable(arrStr[14]);		
		}
		
	}
	
	/**
	 * Combines a 12-hour value with a numeric ampm flag. Flag 0 adds 12 to any hour except 12, and
	 * any other flag turns 12 into 0 and leaves the other hours unchanged. Examples: flag 0 with
	 * "3" gives 15, flag 0 with "12" stays 12, flag 1 with "12" gives 0, and flag 1 with "7" stays
	 * 7. Non-numeric input throws NumberFormatException, and no range check is made, so flag 0
	 * with "13" gives 25.
	 */
	public String change12HTo24H(String ampm, String thisH) {
		int ampmNumber = Integer.parseInt(ampm);
		int H =  Integer.parseInt(thisH); 
		if(ampmNumber == 0) { // ampm为0: 除12外加12小时
			if(H!=12){
				H+=12;
			}
		}else {// 否则12点转为0点
			if(H==12){
				H-=12; 
			}			
		}
		// The adjusted hour is passed to StrUtils.getZeroString with width 2 before it is
		// returned.
		String result = StrUtils.getZeroString(H, 2);
		return result;
	}
	//转12小时制
	public String change24HTo12H(String thisH){
		// Turns a 24-hour value into a 12-hour one without padding: 24 becomes 0, values above 12
		// lose 12, and the rest pass through. Examples: "15" gives 3, "12" stays 12, "07" gives 7,
		// and "0" gives 0. No am/pm marker is produced, so callers rely on the separate flag
		// field. A null or non-numeric argument throws NumberFormatException.
		int tH=Integer.parseInt(thisH);
		if(tH==24){
			tH = 0;
		}else if(tH>12){
			tH-=12;
		}
		// Concatenating with "" returns the number as plain decimal text, so a leading zero in the
		// input is lost.
		return tH + "";
	}
	
	//去掉字符串首位的0
	String removeFirstZero(String mm){
		// Strips exactly one leading '0': "05" gives "5", "00" gives "0", and "10" is unchanged.
		// An empty string throws StringIndexOutOfBoundsException, and null throws
		// NullPointerException at charAt.
		String ret = mm;
		if ('0' == mm.charAt(0)){
			ret=mm.substring(1);
		}
		return ret;
	}
	
	/**
	 * Builds a 15-field timer string from a conf object and returns it without storing it
	 * anywhere; a null conf returns null. Hours are reduced through change24HTo12H, minutes lose
	 * one leading zero, and both weekday strings are reversed and parsed in base 2, so a stored
	 * "1010000" is written as 5. Example: on hour "15" and minute "05" start the result with
	 * "3;5;". A null hour or a weekday string that is not binary throws NumberFormatException.
	 */
	public String combinTimerValues( DeviceTimeTimerConf timerConfg){
		if(null == timerConfg){
			return null;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(change24HTo12H(timerConfg.getTimer_on_h()) + ";");
		sb.append(removeFirstZero(timerConfg.getTimer_on_m()) + ";");
		// The ampm flags and status values are appended as held, so a converted hour and its flag
		// come from separate fields.
		sb.append(timerConfg.getTimer_on_ampm() + ";");
		sb.append(timerConfg.getTimer_on_status() + ";");
		sb.append(change24HTo12H(timerConfg.getTimer_off_h()) + ";");
		sb.append(removeFirstZero(timerConfg.getTimer_off_m()) + ";");
		sb.append(timerConfg.getTimer_off_ampm() + ";");
		sb.append(timerConfg.getTimer_off_status() + ";");
		sb.append(timerConfg.getTimer_repeat() + ";");
		//二进制星期字符串反转后转回十进制
		sb.append(Integer.parseInt(StrUtils.reverse(timerConfg.getTimer_manual_weekday()),2)+";");
		// Off repeat is written as is; the off weekday that follows is reversed and parsed in base
		// 2 like the on weekday.
		sb.append(timerConfg.getTimer_off_repeat() + ";");
		sb.append(Integer.parseInt(StrUtils.reverse(timerConfg.getTimer_off_manual_weekday()),2) + ";");
		sb.append(timerConfg.getTimer_volume() + ";");
		sb.append(timerConfg.getTimer_source() + ";");
		sb.append(timerConfg.getTimer_holiday_enable() + ";");
		// Each field, including the last, is followed by ';'. String.split then drops only the
		// final empty piece, so fixTimersLengths sees 15 elements.
		return sb.toString();
	}
	
	/**
	 * 针对Timer1在用
	 */
	public void combineTimer1Values(){
		// Writes timer_conf_timer1 back into timer_timer1 with a ';' after each of the 15 values,
		// without converting anything. Unlike combinTimerValues, hours, minutes and weekday
		// strings are written exactly as held. Throws NullPointerException if timer_conf_timer1
		// has not been created by a fill method or setter, and null values inside appear as the
		// text "null".
		StringBuffer resultBuf = new StringBuffer();
		resultBuf.append(timer_conf_timer1.getTimer_on_h() +";");
		resultBuf.append(timer_conf_timer1.getTimer_on_m() +";");
		resultBuf.append(timer_conf_timer1.getTimer_on_ampm()  +";");
		resultBuf.append(timer_conf_timer1.getTimer_on_status()  +";");
		resultBuf.append(timer_conf_timer1.getTimer_off_h() +";");
		resultBuf.append(timer_conf_timer1.getTimer_off_m() +";");
		resultBuf.append(timer_conf_timer1.getTimer_off_ampm() +";");
		resultBuf.append(timer_conf_timer1.getTimer_off_status()  +";");
		resultBuf.append(timer_conf_timer1.getTimer_repeat()  +";");
		resultBuf.append(timer_conf_timer1.getTimer_manual_weekday() +";");
		resultBuf.append(timer_conf_timer1.getTimer_off_repeat()  +";");
		resultBuf.append(timer_conf_timer1.getTimer_off_manual_weekday() +";");
		resultBuf.append(timer_conf_timer1.getTimer_volume() +";");
		resultBuf.append(timer_conf_timer1.getTimer_source()  +";");
		resultBuf.append(timer_conf_timer1.getTimer_holiday_enable()  +";");	
		// Replaces timer_timer1 outright; the parsed object is kept as it is.
		setTimer_timer1(resultBuf.toString());
	}
	
	/**
	 * 针对Timer2在用
	 */
	public void combineTimer2Values(){		
		// Same layout and rules as combineTimer1Values, reading timer_conf_timer2 and writing
		// timer_timer2.
		StringBuffer resultBuf = new StringBuffer();
		resultBuf.append(timer_conf_timer2.getTimer_on_h() +";");
		resultBuf.append(timer_conf_timer2.getTimer_on_m() +";");
		resultBuf.append(timer_conf_timer2.getTimer_on_ampm()  +";");
		resultBuf.append(timer_conf_timer2.getTimer_on_status()  +";");
		resultBuf.append(timer_conf_timer2.getTimer_off_h() +";");
		resultBuf.append(timer_conf_timer2.getTimer_off_m() +";");
		resultBuf.append(timer_conf_timer2.getTimer_off_ampm() +";");
		resultBuf.append(timer_conf_timer2.getTimer_off_status()  +";");
		resultBuf.append(timer_conf_timer2.getTimer_repeat()  +";");
		resultBuf.append(timer_conf_timer2.getTimer_manual_weekday() +";");
		resultBuf.append(timer_conf_timer2.getTimer_off_repeat()  +";");
		resultBuf.append(timer_conf_timer2.getTimer_off_manual_weekday()  +";");
		resultBuf.append(timer_conf_timer2.getTimer_volume() +";");
		resultBuf.append(timer_conf_timer2.getTimer_source()  +";");
		resultBuf.append(timer_conf_timer2.getTimer_holiday_enable()  +";");	
		setTimer_timer2(resultBuf.toString());
	}
	
	/**
	 * 针对Timer3在用
	 */
	public void combineTimer3Values(){		
		// Same layout and rules, reading timer_conf_timer3 and writing timer_timer3.
		StringBuffer resultBuf = new StringBuffer();
		resultBuf.append(timer_conf_timer3.getTimer_on_h() +";");
		resultBuf.append(timer_conf_timer3.getTimer_on_m() +";");
		resultBuf.append(timer_conf_timer3.getTimer_on_ampm()  +";");
		resultBuf.append(timer_conf_timer3.getTimer_on_status()  +";");
		resultBuf.append(timer_conf_timer3.getTimer_off_h() +";");
		resultBuf.append(timer_conf_timer3.getTimer_off_m() +";");
		resultBuf.append(timer_conf_timer3.getTimer_off_ampm() +";");
		resultBuf.append(timer_conf_timer3.getTimer_off_status()  +";");
		resultBuf.append(timer_conf_timer3.getTimer_repeat()  +";");
		resultBuf.append(timer_conf_timer3.getTimer_manual_weekday() +";");
		resultBuf.append(timer_conf_timer3.getTimer_off_repeat()  +";");
		resultBuf.append(timer_conf_timer3.getTimer_off_manual_weekday()  +";");
		resultBuf.append(timer_conf_timer3.getTimer_volume() +";");
		resultBuf.append(timer_conf_timer3.getTimer_source()  +";");
		resultBuf.append(timer_conf_timer3.getTimer_holiday_enable()  +";");	
		setTimer_timer3(resultBuf.toString());
	}
	
	/**
	 * 针对Timer4在用
	 */
	public void combineTimer4Values(){
		// Same layout and rules, reading timer_conf_timer4 and writing timer_timer4.
		StringBuffer resultBuf = new StringBuffer();
		resultBuf.append(timer_conf_timer4.getTimer_on_h() +";");
		resultBuf.append(timer_conf_timer4.getTimer_on_m() +";");
		resultBuf.append(timer_conf_timer4.getTimer_on_ampm()  +";");
		resultBuf.append(timer_conf_timer4.getTimer_on_status()  +";");
		resultBuf.append(timer_conf_timer4.getTimer_off_h() +";");
		resultBuf.append(timer_conf_timer4.getTimer_off_m() +";");
		resultBuf.append(timer_conf_timer4.getTimer_off_ampm() +";");
		resultBuf.append(timer_conf_timer4.getTimer_off_status()  +";");
		resultBuf.append(timer_conf_timer4.getTimer_repeat()  +";");
		resultBuf.append(timer_conf_timer4.getTimer_manual_weekday() +";");
		resultBuf.append(timer_conf_timer4.getTimer_off_repeat()  +";");
		resultBuf.append(timer_conf_timer4.getTimer_off_manual_weekday()  +";");
		resultBuf.append(timer_conf_timer4.getTimer_volume() +";");
		resultBuf.append(timer_conf_timer4.getTimer_source()  +";");
		resultBuf.append(timer_conf_timer4.getTimer_holiday_enable()  +";");	
		setTimer_timer4(resultBuf.toString());
	}
	
	/**
	 * 针对Timer5在用
	 */
	public void combineTimer5Values(){
		// Same layout and rules, reading timer_conf_timer5 and writing timer_timer5.
		StringBuffer resultBuf = new StringBuffer();
		resultBuf.append(timer_conf_timer5.getTimer_on_h() +";");
		resultBuf.append(timer_conf_timer5.getTimer_on_m() +";");
		resultBuf.append(timer_conf_timer5.getTimer_on_ampm()  +";");
		resultBuf.append(timer_conf_timer5.getTimer_on_status()  +";");
		resultBuf.append(timer_conf_timer5.getTimer_off_h() +";");
		resultBuf.append(timer_conf_timer5.getTimer_off_m() +";");
		resultBuf.append(timer_conf_timer5.getTimer_off_ampm() +";");
		resultBuf.append(timer_conf_timer5.getTimer_off_status()  +";");
		resultBuf.append(timer_conf_timer5.getTimer_repeat()  +";");
		resultBuf.append(timer_conf_timer5.getTimer_manual_weekday() +";");
		resultBuf.append(timer_conf_timer5.getTimer_off_repeat()  +";");
		resultBuf.append(timer_conf_timer5.getTimer_off_manual_weekday()  +";");
		resultBuf.append(timer_conf_timer5.getTimer_volume() +";");
		resultBuf.append(timer_conf_timer5.getTimer_source()  +";");
		resultBuf.append(timer_conf_timer5.getTimer_holiday_enable()  +";");	
		setTimer_timer5(resultBuf.toString());
	}
	
	/**
	 * 针对Timer6在用
	 */
	public void combineTimer6Values(){
		// Same layout and rules, reading timer_conf_timer6 and writing timer_timer6.
		StringBuffer resultBuf = new StringBuffer();
		resultBuf.append(timer_conf_timer6.getTimer_on_h() +";");
		resultBuf.append(timer_conf_timer6.getTimer_on_m() +";");
		resultBuf.append(timer_conf_timer6.getTimer_on_ampm()  +";");
		resultBuf.append(timer_conf_timer6.getTimer_on_status()  +";");
		resultBuf.append(timer_conf_timer6.getTimer_off_h() +";"); 
		resultBuf.append(timer_conf_timer6.getTimer_off_m() +";");
		resultBuf.append(timer_conf_timer6.getTimer_off_ampm() +";");
		resultBuf.append(timer_conf_timer6.getTimer_off_status()  +";");
		resultBuf.append(timer_conf_timer6.getTimer_repeat()  +";");
		resultBuf.append(timer_conf_timer6.getTimer_manual_weekday() +";");
		resultBuf.append(timer_conf_timer6.getTimer_off_repeat()  +";");
		resultBuf.append(timer_conf_timer6.getTimer_off_manual_weekday()  +";");
		resultBuf.append(timer_conf_timer6.getTimer_volume() +";");
		resultBuf.append(timer_conf_timer6.getTimer_source()  +";");
		resultBuf.append(timer_conf_timer6.getTimer_holiday_enable()  +";");	
		setTimer_timer6(resultBuf.toString());
	}
	
	/**
	 * 针对Timer7在用
	 */
	public void combineTimer7Values(){
		// Same layout and rules, reading timer_conf_timer7 and writing timer_timer7.
		StringBuffer resultBuf = new StringBuffer();
		resultBuf.append(timer_conf_timer7.getTimer_on_h() +";");
		resultBuf.append(timer_conf_timer7.getTimer_on_m() +";");
		resultBuf.append(timer_conf_timer7.getTimer_on_ampm()  +";");
		resultBuf.append(timer_conf_timer7.getTimer_on_status()  +";");
		resultBuf.append(timer_conf_timer7.getTimer_off_h() +";");
		resultBuf.append(timer_conf_timer7.getTimer_off_m() +";");
		resultBuf.append(timer_conf_timer7.getTimer_off_ampm() +";");
		resultBuf.append(timer_conf_timer7.getTimer_off_status()  +";");
		resultBuf.append(timer_conf_timer7.getTimer_repeat()  +";");
		resultBuf.append(timer_conf_timer7.getTimer_manual_weekday() +";");
		resultBuf.append(timer_conf_timer7.getTimer_off_repeat()  +";");
		resultBuf.append(timer_conf_timer7.getTimer_off_manual_weekday()  +";");
		resultBuf.append(timer_conf_timer7.getTimer_volume() +";");
		resultBuf.append(timer_conf_timer7.getTimer_source()  +";");
		resultBuf.append(timer_conf_timer7.getTimer_holiday_enable()  +";");	
		setTimer_timer7(resultBuf.toString());
	}	
	/**
	 * Object.clone makes a shallow copy. The copy shares time_clock_conf, the seven timer conf
	 * objects and the mdc_update_time Timestamp with the original, so a change to one of those
	 * through either instance shows in both.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	/**
	 * Writes the same value into both device_model_name and device_model_code, replacing what each
	 * held.
	 */
	public void setModelType(String type){
		 this.device_model_name = type;
		 this.device_model_code = type;
	}
}
