/*
 * Carries one device's time settings for the v2 REST API as a Jackson and Swagger bean, with four
 * child-device fields kept out of XStream output. Each on/off timer and the clock exist twice: as
 * a raw ';'-separated string (timerTimer1..timerTimer7, timerClock) and as a structured object
 * (timerConfTimer1..timerConfTimer7, timeClockConf). fillTimeClock and fillTimerValues split the
 * strings into new objects, and combineTimeClock and combineTimer1Values..combineTimer7Values join
 * objects back into strings. The two forms are separate fields that nothing links automatically,
 * so after changing one side a caller must run the matching fill or combine method before reading
 * the other. The DeviceTimeConf constructor copies the entity field by field, and
 * setEmptyProperties resets String and wrapper fields by reflection.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeClockConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeTimerConf;
import com.samsung.magicinfo.openapi.annotation.CdataField;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Timestamp;

/**
 * NON_NULL drops every field that is null when Jackson writes JSON, so a freshly built instance
 * shows almost nothing; the primitive isSeparatableDevice can never be null and is always written.
 * The server-time versus user-time split in the description is only documentation, because no
 * method in this class converts time zones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@ApiModel(
	description ="(timeCurrentTime, timeOnTime, timeOffTime, timerClock, mdcUpdateTime) are based on server local time.\r\n"
			+ "(timerTimer1, timerTimer2, timerTimer3, timerTimer4, timerTimer5, timerTimer6, timerTimer7, "
			+ "timerConfTimer1, timerConfTimer2, timerConfTimer3, timerConfTimer4, timerConfTimer5, timerConfTimer6, timerConfTimer7) are based on user local time.")
public class V2DeviceTimeConf implements Serializable, Cloneable {

	/**
	 * Fixed id for Java serialization; changing it makes previously serialized instances fail to
	 * deserialize. It is a static primitive long, so the type checks in setEmptyProperties never
	 * match it.
	 */
	private static final long serialVersionUID = 1515858130805766836L;

	@ApiModelProperty(
		value = "Id of specific device"
	)
	private String deviceId;
	@CdataField
	@ApiModelProperty(
		value = "Name of specific device"
	)
	private String deviceName;
	/**
	 * deviceModelCode and deviceModelName both get the same value when setModelType is called, so
	 * they can hold a model name rather than a code.
	 */
	@ApiModelProperty(
		value = "Model code of specific device"
	)
	private String deviceModelCode;
	@ApiModelProperty(
		value = "Model name of specific device"
	)
	private String deviceModelName;
	/**
	 * Stored and returned exactly as given; no method here parses it, so the usage format in the
	 * annotation is not checked.
	 */
	@ApiModelProperty(
		value = "Current time of a specific device.\r\n"
				+ "usage: [0~1, AM/PM];[0~12, Hour];[0~59, Minute]"
	)
	private String timeCurrentTime;
	/**
	 * timeOnTime has six ';' parts and timeOffTime four, per their descriptions; both pass
	 * straight through from the entity and are never split here.
	 */
	@ApiModelProperty(
		value = "Time to turn on specific device.\r\n"
				+ "usage: [0~1, AM/PM];[0~12, Hour];[0~59, Minute];[0~100, Volume];"
				+ "[0~1, Act/Inact];[BasicInputSource]"
	)
	private String timeOnTime;
	@ApiModelProperty(
		value = "Time to turn on specific device.\r\n"
				+ "usage: [0~1, AM/PM];[0~12, Hour];[0~59, Minute];[0~1, Act/Inact]"
	)
	private String timeOffTime;
	/**
	 * Raw clock string that fillTimeClock reads as its first seven ';' parts, in the order day,
	 * hour, minute, month, two year parts and AM/PM, and that combineTimeClock rebuilds in the
	 * same order.
	 */
	@ApiModelProperty(
		value = "Current time of specific device"
	)
	private String timerClock;
	/**
	 * Raw timer 1 string that fillTimerValues expects to hold at least 15 ';' parts and turns into
	 * timerConfTimer1. combineTimer1Values writes it back from that object. The example splits
	 * into 15 parts, with "12" as on-hour and "30" as off-day.
	 */
	@ApiModelProperty(
		value = "Time reservation of specific device.\r\n"
				+ "usage: "
				+ "[1~12, OnTime(hour)];[0~59, OnTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
				+ "[1~12, OffTime(hour)];[0~59, OffTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
				+ "[On dayType];[On day];[Off dayType];[Off day];"
				+ "[0~100, Volume];[Source];[Holiday]\r\n"
				+ "- dayType: 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day)\r\n"
				+ "- day: 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/.../64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat) \r\n"
				+ "- Source: 20(PC)/30(BNC)/24(DVI)/12(AV)/4(S-Video)/8(Component)/32(MagicInfo)/96(MagicInfo-Lite/S)/80(Plug In Module)/31(DVI_VIEDO)/33(HDMI1)/35(HDMI2)/49(HDMI3)/51(HDMI4)/34(HDMI1_PC)/46(HDMI2_PC)/50(HDMI3_PC)/52(HDMI4_PC)/37(Display_Port)/38(Display_Port2)/48(ATV)/64(DTV)/13(AV2)/14(Ext)/85(HDBaseT)/97(WiDi)/101(WebBrowser)/99(URL Launcher)\r\n"
				+ "- Holiday: 0(Not Apply)/1(All Apply)/2(On Apply)/3(Off Apply)"
	,example = "12;0;1;0;11;0;0;1;2;0;5;30;36;20;1"
	)
	private String timerTimer1;
	/**
	 * timerTimer2 through timerTimer7 share the timer 1 layout; index N pairs with
	 * timerConfTimerN, with timer_seq N in fillTimerValues and with combineTimerNValues.
	 */
	@ApiModelProperty(
		value = "Time reservation of specific device.\r\n"
				+ "usage: "
				+ "[1~12, OnTime(hour)];[0~59, OnTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
				+ "[1~12, OffTime(hour)];[0~59, OffTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
				+ "[On dayType];[On day];[Off dayType];[Off day];"
				+ "[0~100, Volume];[Source];[Holiday]\r\n"
				+ "- dayType: 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day)\r\n"
				+ "- day: 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/.../64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat) \r\n"
				+ "- Source: 20(PC)/30(BNC)/24(DVI)/12(AV)/4(S-Video)/8(Component)/32(MagicInfo)/96(MagicInfo-Lite/S)/80(Plug In Module)/31(DVI_VIEDO)/33(HDMI1)/35(HDMI2)/49(HDMI3)/51(HDMI4)/34(HDMI1_PC)/46(HDMI2_PC)/50(HDMI3_PC)/52(HDMI4_PC)/37(Display_Port)/38(Display_Port2)/48(ATV)/64(DTV)/13(AV2)/14(Ext)/85(HDBaseT)/97(WiDi)/101(WebBrowser)/99(URL Launcher)\r\n"
				+ "- Holiday: 0(Not Apply)/1(All Apply)/2(On Apply)/3(Off Apply)"
	,example = "12;0;1;0;11;0;0;1;2;0;5;30;36;20;1"
	)
	private String timerTimer2;
	@ApiModelProperty(
		value = "Time reservation of specific device.\r\n"
				+ "usage: "
				+ "[1~12, OnTime(hour)];[0~59, OnTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
				+ "[1~12, OffTime(hour)];[0~59, OffTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
				+ "[On dayType];[On day];[Off dayType];[Off day];"
				+ "[0~100, Volume];[Source];[Holiday]\r\n"
				+ "- dayType: 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day)\r\n"
				+ "- day: 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/.../64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat)\r\n"
				+ "- Source: 20(PC)/30(BNC)/24(DVI)/12(AV)/4(S-Video)/8(Component)/32(MagicInfo)/96(MagicInfo-Lite/S)/80(Plug In Module)/31(DVI_VIEDO)/33(HDMI1)/35(HDMI2)/49(HDMI3)/51(HDMI4)/34(HDMI1_PC)/46(HDMI2_PC)/50(HDMI3_PC)/52(HDMI4_PC)/37(Display_Port)/38(Display_Port2)/48(ATV)/64(DTV)/13(AV2)/14(Ext)/85(HDBaseT)/97(WiDi)/101(WebBrowser)/99(URL Launcher)\r\n"
				+ "- Holiday: 0(Not Apply)/1(All Apply)/2(On Apply)/3(Off Apply)"
	,example = "12;0;1;0;11;0;0;1;2;0;5;30;36;20;1"
	)
	private String timerTimer3;
	@ApiModelProperty(
		value = "Time reservation of specific device.\r\n"
				+ "usage: "
				+ "[1~12, OnTime(hour)];[0~59, OnTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
				+ "[1~12, OffTime(hour)];[0~59, OffTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
				+ "[On dayType];[On day];[Off dayType];[Off day];"
				+ "[0~100, Volume];[Source];[Holiday]\r\n"
				+ "- dayType: 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day)\r\n"
				+ "- day: 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/.../64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat)\r\n"
				+ "- Source: 20(PC)/30(BNC)/24(DVI)/12(AV)/4(S-Video)/8(Component)/32(MagicInfo)/96(MagicInfo-Lite/S)/80(Plug In Module)/31(DVI_VIEDO)/33(HDMI1)/35(HDMI2)/49(HDMI3)/51(HDMI4)/34(HDMI1_PC)/46(HDMI2_PC)/50(HDMI3_PC)/52(HDMI4_PC)/37(Display_Port)/38(Display_Port2)/48(ATV)/64(DTV)/13(AV2)/14(Ext)/85(HDBaseT)/97(WiDi)/101(WebBrowser)/99(URL Launcher)\r\n"
				+ "- Holiday: 0(Not Apply)/1(All Apply)/2(On Apply)/3(Off Apply)"
	,example = "12;0;1;0;11;0;0;1;2;0;5;30;36;20;1"
	)
	private String timerTimer4;
	@ApiModelProperty(
		value = "Time reservation of specific device.\r\n"
				+ "usage: "
				+ "[1~12, OnTime(hour)];[0~59, OnTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
				+ "[1~12, OffTime(hour)];[0~59, OffTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
				+ "[On dayType];[On day];[Off dayType];[Off day];"
				+ "[0~100, Volume];[Source];[Holiday]\r\n"
				+ "- dayType: 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day)\r\n"
				+ "- day: 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/.../64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat)\r\n"
				+ "- Source: 20(PC)/30(BNC)/24(DVI)/12(AV)/4(S-Video)/8(Component)/32(MagicInfo)/96(MagicInfo-Lite/S)/80(Plug In Module)/31(DVI_VIEDO)/33(HDMI1)/35(HDMI2)/49(HDMI3)/51(HDMI4)/34(HDMI1_PC)/46(HDMI2_PC)/50(HDMI3_PC)/52(HDMI4_PC)/37(Display_Port)/38(Display_Port2)/48(ATV)/64(DTV)/13(AV2)/14(Ext)/85(HDBaseT)/97(WiDi)/101(WebBrowser)/99(URL Launcher)\r\n"
				+ "- Holiday: 0(Not Apply)/1(All Apply)/2(On Apply)/3(Off Apply)"
	,example = "12;0;1;0;11;0;0;1;2;0;5;30;36;20;1"
	)
	private String timerTimer5;
	@ApiModelProperty(
		value = "Time reservation of specific device.\r\n"
				+ "usage: "
				+ "[1~12, OnTime(hour)];[0~59, OnTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
				+ "[1~12, OffTime(hour)];[0~59, OffTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
				+ "[On dayType];[On day];[Off dayType];[Off day];"
				+ "[0~100, Volume];[Source];[Holiday]\r\n"
				+ "- dayType: 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day)\r\n"
				+ "- day: 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/.../64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat)\r\n"
				+ "- Source: 20(PC)/30(BNC)/24(DVI)/12(AV)/4(S-Video)/8(Component)/32(MagicInfo)/96(MagicInfo-Lite/S)/80(Plug In Module)/31(DVI_VIEDO)/33(HDMI1)/35(HDMI2)/49(HDMI3)/51(HDMI4)/34(HDMI1_PC)/46(HDMI2_PC)/50(HDMI3_PC)/52(HDMI4_PC)/37(Display_Port)/38(Display_Port2)/48(ATV)/64(DTV)/13(AV2)/14(Ext)/85(HDBaseT)/97(WiDi)/101(WebBrowser)/99(URL Launcher)\r\n"
				+ "- Holiday: 0(Not Apply)/1(All Apply)/2(On Apply)/3(Off Apply)"
	,example = "12;0;1;0;11;0;0;1;2;0;5;30;36;20;1"
	)
	private String timerTimer6;
	/**
	 * Last of the seven raw timer strings; fillTimerValues and the combine methods handle exactly
	 * indexes 1 to 7 and no more.
	 */
	@ApiModelProperty(
		value = "Time reservation of specific device.\r\n"
				+ "usage: "
				+ "[1~12, OnTime(hour)];[0~59, OnTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
				+ "[1~12, OffTime(hour)];[0~59, OffTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
				+ "[On dayType];[On day];[Off dayType];[Off day];"
				+ "[0~100, Volume];[Source];[Holiday]\r\n"
				+ "- dayType: 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day)\r\n"
				+ "- day: 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/.../64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat)\r\n"
				+ "- Source: 20(PC)/30(BNC)/24(DVI)/12(AV)/4(S-Video)/8(Component)/32(MagicInfo)/96(MagicInfo-Lite/S)/80(Plug In Module)/31(DVI_VIEDO)/33(HDMI1)/35(HDMI2)/49(HDMI3)/51(HDMI4)/34(HDMI1_PC)/46(HDMI2_PC)/50(HDMI3_PC)/52(HDMI4_PC)/37(Display_Port)/38(Display_Port2)/48(ATV)/64(DTV)/13(AV2)/14(Ext)/85(HDBaseT)/97(WiDi)/101(WebBrowser)/99(URL Launcher)\r\n"
				+ "- Holiday: 0(Not Apply)/1(All Apply)/2(On Apply)/3(Off Apply)"
	,example = "12;0;1;0;11;0;0;1;2;0;5;30;36;20;1"
	)
	private String timerTimer7;
	/**
	 * Five-part holiday string that is copied and returned as is; no method in this class splits
	 * or validates it.
	 */
	@ApiModelProperty(
		value = "API POST /restapi/v2.0/rms/devices/time-info reference.\r\n"
				+ "usage: [0~2, Command];[1~12, StartMonth];[1~31, StartDay];"
				+ "[1~12, EndMonth];[1~31, EndDay]",
		example = "0;4;30;5;5"
	)
	private String timerHoliday;
	/**
	 * Long count copied from the entity; setEmptyProperties sets it to -1 rather than leaving it
	 * null.
	 */
	@ApiModelProperty(
		value = "API POST /restapi/v2.0/rms/devices/time-info reference"
	)
	private Long holidayCnt;
	/**
	 * This and the following icon flags are Long values copied unchanged from the entity;
	 * setEmptyProperties sets each to -1, so they then appear in JSON.
	 */
	@ApiModelProperty(
		value = "Check the display of software error icon for specific device"
	)
	private Long iconErrorSw;
	@ApiModelProperty(
		value = "Check the display of hardware error icon for specific device"
	)
	private Long iconErrorHw;
	@ApiModelProperty(
		value = "Check the alarm icon display for specific device"
	)
	private Long iconAlarm;
	@ApiModelProperty(
		value = "Check the display of process content download icon for specific device"
	)
	private Long iconProcessContentDownload;
	@ApiModelProperty(
		value = "Check the display of process log icon for specific device"
	)
	private Long iconProcessLog;
	@ApiModelProperty(
		value = "Check the display of process software download icon for specific device"
	)
	private Long iconProcessSwDownload;
	@ApiModelProperty(
		value = "Check the display of memo icon for specific device"
	)
	private Long iconMemo;
	@ApiModelProperty(
		value = "Check the display of backup icon for a specific device"
	)
	private Long iconBackup;
	/**
	 * Structured clock, null until fillTimeClock or the setter supplies one; combineTimeClock does
	 * nothing while it stays null.
	 */
	@ApiModelProperty(
		value = "Current time of specific device"
	)
	private DeviceTimeClockConf timeClockConf = null;
 	/**
 	 * Structured timer 1, null until set. fillTimerValues replaces it with a fresh object whenever
 	 * timerTimer1 contains ';' and otherwise leaves it alone. combineTimer1Values needs it to be
 	 * non-null.
 	 */
 	@ApiModelProperty(
 		value = "Time reservation of specific device"
 	)
	private DeviceTimeTimerConf timerConfTimer1 = null;
	@ApiModelProperty(
		value = "Time reservation of specific device"
	)
	private DeviceTimeTimerConf timerConfTimer2 = null;
	@ApiModelProperty(
		value = "Time reservation of specific device"
	)
	private DeviceTimeTimerConf timerConfTimer3 = null;
	@ApiModelProperty(
		value = "Time reservation of specific device"
	)
	private DeviceTimeTimerConf timerConfTimer4 = null;
	@ApiModelProperty(
		value = "Time reservation of specific device"
	)
	private DeviceTimeTimerConf timerConfTimer5 = null;
	@ApiModelProperty(
		value = "Time reservation of specific device"
	)
	private DeviceTimeTimerConf timerConfTimer6 = null;
	/**
	 * Structured timer 7; the null and replacement rules of timerConfTimer1 apply to it and to
	 * timers 2 to 6 with their own indexes.
	 */
	@ApiModelProperty(
		value = "Time reservation of specific device"
	)
	private DeviceTimeTimerConf timerConfTimer7 = null;
	/**
	 * Primitive flag that defaults to false and cannot be null, so NON_NULL never hides it and
	 * setEmptyProperties skips it. Its JSON name follows the isSeparatableDevice getter and
	 * setSeparatableDevice setter.
	 */
	@ApiModelProperty(
		value = "Detachable check of specific devices"
	)
	private boolean isSeparatableDevice;
	/**
	 * Wrapper Boolean, so it can be absent from JSON while null; setEmptyProperties sets it to
	 * false.
	 */
	@ApiModelProperty(
		value = "Check reboot of specific device"
	)
	private Boolean rebootFlag;
	/**
	 * Timestamp is neither String nor a numeric or Boolean wrapper, so setEmptyProperties leaves
	 * this field as it was.
	 */
	@ApiModelProperty(
		value = "Update time for specific device"
	)
	private Timestamp mdcUpdateTime;	// YYYY-MM-DD HH:mi:ss
	/**
	 * XStreamOmitField keeps this and the next three child-device fields out of XStream XML, while
	 * Jackson still writes them to JSON whenever they are non-null.
	 */
	@XStreamOmitField
	@ApiModelProperty(
		value = "Count of sub-devices for specific device"
	)
	private Long childCnt;
	@XStreamOmitField
	@ApiModelProperty(
		value = "Count of connected sub-devices of a specific device"
	)
	private Long connChildCnt;
	@XStreamOmitField
	@ApiModelProperty(
		value = "Check the sub-device of specific device"
	)
	private Boolean isChild;	//is Ledbox's Sub Device 
	/**
	 * Like isChild, the comment and description here are the only meaning given; the value is
	 * copied from the entity and nothing in this class derives it.
	 */
	@XStreamOmitField
	@ApiModelProperty(
		value = "Check the sub-device of Ledbox type device"
	)
	private Boolean hasChild;	//Has Ledbox's Sub Devices
	
	/**
	 * No-argument constructor for Jackson's default deserialization and for setter-based building;
	 * every reference field starts null and the primitive flag false.
	 */
	public V2DeviceTimeConf() {
		
 	}
	
	/**
	 * Copies each value from the entity through its snake_case getter in a fixed one-to-one
	 * mapping. A null conf throws NullPointerException on the first read. It does not call
	 * fillTimerValues, so the timerConfTimer objects are the entity's own values and are not
	 * parsed from the timer strings.
	 */
	public V2DeviceTimeConf(DeviceTimeConf conf) {  
		this.deviceId = conf.getDevice_id();
		this.deviceName = conf.getDevice_name();
		this.deviceModelCode = conf.getDevice_model_code();
		this.deviceModelName = conf.getDevice_model_name();
		this.timeCurrentTime = conf.getTime_current_time();
		this.timeOnTime = conf.getTime_on_time();
		this.timeOffTime = conf.getTime_off_time();
		this.timerClock = conf.getTimer_clock();
		this.timerTimer1 = conf.getTimer_timer1();
		this.timerTimer2 = conf.getTimer_timer2();
		this.timerTimer3 = conf.getTimer_timer3();
		this.timerTimer4 = conf.getTimer_timer4();
		this.timerTimer5 = conf.getTimer_timer5();
		this.timerTimer6 = conf.getTimer_timer6();
		this.timerTimer7 = conf.getTimer_timer7();
		this.timerHoliday = conf.getTimer_holiday();
		this.holidayCnt = conf.getHoliday_cnt();
		this.iconErrorSw = conf.getIcon_error_sw();
		this.iconErrorHw = conf.getIcon_error_hw();
		this.iconAlarm = conf.getIcon_alarm();
		this.iconProcessContentDownload = conf.getIcon_process_content_download();
		this.iconProcessLog = conf.getIcon_process_log();
		this.iconProcessSwDownload = conf.getIcon_process_sw_download();
		this.iconMemo = conf.getIcon_memo();
		this.iconBackup = conf.getIcon_backup();
		// The nested clock and timer objects are assigned exactly as the entity's getters return
		// them; this constructor makes no copies of its own.
		this.timeClockConf = conf.getTime_clock_conf();
		this.timerConfTimer1 = conf.getTimer_conf_timer1();
		this.timerConfTimer2 = conf.getTimer_conf_timer2();
		this.timerConfTimer3 = conf.getTimer_conf_timer3();
		this.timerConfTimer4 = conf.getTimer_conf_timer4();
		this.timerConfTimer5 = conf.getTimer_conf_timer5();
		this.timerConfTimer6 = conf.getTimer_conf_timer6();
		this.timerConfTimer7 = conf.getTimer_conf_timer7();
		// The entity exposes this flag through a boolean is-accessor, so it is copied as a
		// primitive and cannot be null here.
		this.isSeparatableDevice = conf.isSeparatableDevice();
		this.rebootFlag = conf.getReboot_flag();
		this.mdcUpdateTime = conf.getMdc_update_time();
		this.childCnt = conf.getChild_cnt();
		this.connChildCnt = conf.getConn_child_cnt();
		this.isChild = conf.getIs_child();
		this.hasChild = conf.getHas_child();
	}
	
	/**
	 * @return the deviceId
	 */
	public String getDeviceId() {
		return deviceId;
	}
	/**
	 * @param deviceId the deviceId to set
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	/**
	 * @return the deviceName
	 */
	public String getDeviceName() {
		return deviceName;
	}
	/**
	 * @param deviceName the deviceName to set
	 */
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	/**
	 * @return the deviceModelCode
	 */
	public String getDeviceModelCode() {
		return deviceModelCode;
	}
	/**
	 * @param deviceModelCode the deviceModelCode to set
	 */
	public void setDeviceModelCode(String deviceModelCode) {
		this.deviceModelCode = deviceModelCode;
	}
	/**
	 * @return the deviceModelName
	 */
	public String getDeviceModelName() {
		return deviceModelName;
	}
	/**
	 * @param deviceModelName the deviceModelName to set
	 */
	public void setDeviceModelName(String deviceModelName) {
		this.deviceModelName = deviceModelName;
	}
	/**
	 * @return the timeCurrentTime
	 */
	public String getTimeCurrentTime() {
		return timeCurrentTime;
	}
	/**
	 * @param timeCurrentTime the timeCurrentTime to set
	 */
	public void setTimeCurrentTime(String timeCurrentTime) {
		this.timeCurrentTime = timeCurrentTime;
	}
	/**
	 * @return the timeOnTime
	 */
	public String getTimeOnTime() {
		return timeOnTime;
	}
	/**
	 * @param timeOnTime the timeOnTime to set
	 */
	public void setTimeOnTime(String timeOnTime) {
		this.timeOnTime = timeOnTime;
	}
	/**
	 * @return the timeOffTime
	 */
	public String getTimeOffTime() {
		return timeOffTime;
	}
	/**
	 * @param timeOffTime the timeOffTime to set
	 */
	public void setTimeOffTime(String timeOffTime) {
		this.timeOffTime = timeOffTime;
	}
	/**
	 * @return the timerClock
	 */
	public String getTimerClock() {
		return timerClock;
	}
	/**
	 * @param timerClock the timerClock to set
	 */
	public void setTimerClock(String timerClock) {
		this.timerClock = timerClock;
	}
	
	/**
	 * @return the timerTimer1
	 */
	public String getTimerTimer1() {
		return timerTimer1;
	}
	/**
	 * @param timerTimer1 the timerTimer1 to set
	 */
	public void setTimerTimer1(String timerTimer1) {
		this.timerTimer1 = timerTimer1;
	}
	/**
	 * @return the timerTimer2
	 */
	public String getTimerTimer2() {
		return timerTimer2;
	}
	/**
	 * @param timerTimer2 the timerTimer2 to set
	 */
	public void setTimerTimer2(String timerTimer2) {
		this.timerTimer2 = timerTimer2;
	}
	/**
	 * @return the timerTimer3
	 */
	public String getTimerTimer3() {
		return timerTimer3;
	}
	/**
	 * @param timerTimer3 the timerTimer3 to set
	 */
	public void setTimerTimer3(String timerTimer3) {
		this.timerTimer3 = timerTimer3;
	}
	/**
	 * @return the timerTimer4
	 */
	public String getTimerTimer4() {
		return timerTimer4;
	}
	/**
	 * @param timerTimer4 the timerTimer4 to set
	 */
	public void setTimerTimer4(String timerTimer4) {
		this.timerTimer4 = timerTimer4;
	}
	/**
	 * @return the timerTimer5
	 */
	public String getTimerTimer5() {
		return timerTimer5;
	}
	/**
	 * @param timerTimer5 the timerTimer5 to set
	 */
	public void setTimerTimer5(String timerTimer5) {
		this.timerTimer5 = timerTimer5;
	}
	/**
	 * @return the timerTimer6
	 */
	public String getTimerTimer6() {
		return timerTimer6;
	}
	/**
	 * @param timerTimer6 the timerTimer6 to set
	 */
	public void setTimerTimer6(String timerTimer6) {
		this.timerTimer6 = timerTimer6;
	}
	/**
	 * @return the timerTimer7
	 */
	public String getTimerTimer7() {
		return timerTimer7;
	}
	/**
	 * @param timerTimer7 the timerTimer7 to set
	 */
	public void setTimerTimer7(String timerTimer7) {
		this.timerTimer7 = timerTimer7;
	}
	/**
	 * @return the timerHoliday
	 */
	public String getTimerHoliday() {
		return timerHoliday;
	}
	/**
	 * @param timerHoliday the timerHoliday to set
	 */
	public void setTimerHoliday(String timerHoliday) {
		this.timerHoliday = timerHoliday;
	}
	
	/**
	 * @return the holidayCnt
	 */
	public Long getHolidayCnt() {
		return holidayCnt;
	}
	/**
	 * @param holidayCnt the holidayCnt to set
	 */
	public void setHolidayCnt(Long holidayCnt) {
		this.holidayCnt = holidayCnt;
	}
	/**
	 * @return the iconErrorSw
	 */
	public Long getIconErrorSw() {
		return iconErrorSw;
	}
	/**
	 * @param iconErrorSw the iconErrorSw to set
	 */
	public void setIconErrorSw(Long iconErrorSw) {
		this.iconErrorSw = iconErrorSw;
	}
	/**
	 * @return the iconErrorHw
	 */
	public Long getIconErrorHw() {
		return iconErrorHw;
	}
	/**
	 * @param iconErrorHw the iconErrorHw to set
	 */
	public void setIconErrorHw(Long iconErrorHw) {
		this.iconErrorHw = iconErrorHw;
	}
	/**
	 * @return the iconAlarm
	 */
	public Long getIconAlarm() {
		return iconAlarm;
	}
	/**
	 * @param iconAlarm the iconAlarm to set
	 */
	public void setIconAlarm(Long iconAlarm) {
		this.iconAlarm = iconAlarm;
	}
	/**
	 * @return the iconProcessContentDownload
	 */
	public Long getIconProcessContentDownload() {
		return iconProcessContentDownload;
	}
	/**
	 * @param iconProcessContentDownload the iconProcessContentDownload to set
	 */
	public void setIconProcessContentDownload(Long iconProcessContentDownload) {
		this.iconProcessContentDownload = iconProcessContentDownload;
	}
	/**
	 * @return the iconProcessLog
	 */
	public Long getIconProcessLog() {
		return iconProcessLog;
	}
	/**
	 * @param iconProcessLog the iconProcessLog to set
	 */
	public void setIconProcessLog(Long iconProcessLog) {
		this.iconProcessLog = iconProcessLog;
	}
	/**
	 * @return the iconProcessSwDownload
	 */
	public Long getIconProcessSwDownload() {
		return iconProcessSwDownload;
	}
	/**
	 * @param iconProcessSwDownload the iconProcessSwDownload to set
	 */
	public void setIconProcessSwDownload(Long iconProcessSwDownload) {
		this.iconProcessSwDownload = iconProcessSwDownload;
	}
	/**
	 * @return the iconMemo
	 */
	public Long getIconMemo() {
		return iconMemo;
	}
	/**
	 * @param iconMemo the iconMemo to set
	 */
	public void setIconMemo(Long iconMemo) {
		this.iconMemo = iconMemo;
	}
	/**
	 * @return the iconBackup
	 */
	public Long getIconBackup() {
		return iconBackup;
	}
	/**
	 * @param iconBackup the iconBackup to set
	 */
	public void setIconBackup(Long iconBackup) {
		this.iconBackup = iconBackup;
	}
	/**
	 * @return the timeClockConf
	 */
	public DeviceTimeClockConf getTimeClockConf() {
		return timeClockConf;
	}
	/**
	 * @param timeClockConf the timeClockConf to set
	 */
	public void setTimeClockConf(DeviceTimeClockConf timeClockConf) {
		this.timeClockConf = timeClockConf;
	}
	/**
	 * @return the timerConfTimer1
	 */
	public DeviceTimeTimerConf getTimerConfTimer1() {
		return timerConfTimer1;
	}
	/**
	 * @param timerConfTimer1 the timerConfTimer1 to set
	 */
	public void setTimerConfTimer1(DeviceTimeTimerConf timerConfTimer1) {
		this.timerConfTimer1 = timerConfTimer1;
	}
	/**
	 * @return the timerConfTimer2
	 */
	public DeviceTimeTimerConf getTimerConfTimer2() {
		return timerConfTimer2;
	}
	/**
	 * @param timerConfTimer2 the timerConfTimer2 to set
	 */
	public void setTimerConfTimer2(DeviceTimeTimerConf timerConfTimer2) {
		this.timerConfTimer2 = timerConfTimer2;
	}
	/**
	 * @return the timerConfTimer3
	 */
	public DeviceTimeTimerConf getTimerConfTimer3() {
		return timerConfTimer3;
	}
	/**
	 * @param timerConfTimer3 the timerConfTimer3 to set
	 */
	public void setTimerConfTimer3(DeviceTimeTimerConf timerConfTimer3) {
		this.timerConfTimer3 = timerConfTimer3;
	}
	/**
	 * @return the timerConfTimer4
	 */
	public DeviceTimeTimerConf getTimerConfTimer4() {
		return timerConfTimer4;
	}
	/**
	 * @param timerConfTimer4 the timerConfTimer4 to set
	 */
	public void setTimerConfTimer4(DeviceTimeTimerConf timerConfTimer4) {
		this.timerConfTimer4 = timerConfTimer4;
	}
	/**
	 * @return the timerConfTimer5
	 */
	public DeviceTimeTimerConf getTimerConfTimer5() {
		return timerConfTimer5;
	}
	/**
	 * @param timerConfTimer5 the timerConfTimer5 to set
	 */
	public void setTimerConfTimer5(DeviceTimeTimerConf timerConfTimer5) {
		this.timerConfTimer5 = timerConfTimer5;
	}
	/**
	 * @return the timerConfTimer6
	 */
	public DeviceTimeTimerConf getTimerConfTimer6() {
		return timerConfTimer6;
	}
	/**
	 * @param timerConfTimer6 the timerConfTimer6 to set
	 */
	public void setTimerConfTimer6(DeviceTimeTimerConf timerConfTimer6) {
		this.timerConfTimer6 = timerConfTimer6;
	}
	/**
	 * @return the timerConfTimer7
	 */
	public DeviceTimeTimerConf getTimerConfTimer7() {
		return timerConfTimer7;
	}
	/**
	 * @param timerConfTimer7 the timerConfTimer7 to set
	 */
	public void setTimerConfTimer7(DeviceTimeTimerConf timerConfTimer7) {
		this.timerConfTimer7 = timerConfTimer7;
	}
	/**
	 * @return the isSeparatableDevice
	 */
	public boolean isSeparatableDevice() {
		// Boolean is-getter, so Jackson names the property separatableDevice. Because the field is
		// primitive, the value is always present in output.
		return isSeparatableDevice;
	}
	/**
	 * @param isSeparatableDevice the isSeparatableDevice to set
	 */
	public void setSeparatableDevice(boolean isSeparatableDevice) {
		this.isSeparatableDevice = isSeparatableDevice;
	}
	/**
	 * @return the rebootFlag
	 */
	public Boolean getRebootFlag() {
		return rebootFlag;
	}
	/**
	 * @param rebootFlag the rebootFlag to set
	 */
	public void setRebootFlag(Boolean rebootFlag) {
		this.rebootFlag = rebootFlag;
	}
	/**
	 * @return the mdcUpdateTime
	 */
	public Timestamp getMdcUpdateTime() {
		return mdcUpdateTime;
	}
	/**
	 * @param mdcUpdateTime the mdcUpdateTime to set
	 */
	public void setMdcUpdateTime(Timestamp mdcUpdateTime) {
		this.mdcUpdateTime = mdcUpdateTime;
	}
	/**
	 * @return the childCnt
	 */
	public Long getChildCnt() {
		return childCnt;
	}
	/**
	 * @param childCnt the childCnt to set
	 */
	public void setChildCnt(Long childCnt) {
		this.childCnt = childCnt;
	}
	/**
	 * @return the connChildCnt
	 */
	public Long getConnChildCnt() {
		return connChildCnt;
	}
	/**
	 * @param connChildCnt the connChildCnt to set
	 */
	public void setConnChildCnt(Long connChildCnt) {
		this.connChildCnt = connChildCnt;
	}
	/**
	 * @return the isChild
	 */
	public Boolean getIsChild() {
		return isChild;
	}
	/**
	 * @param isChild the isChild to set
	 */
	public void setIsChild(Boolean isChild) {
		this.isChild = isChild;
	}
	/**
	 * @return the hasChild
	 */
	public Boolean getHasChild() {
		return hasChild;
	}
	/**
	 * @param hasChild the hasChild to set
	 */
	public void setHasChild(Boolean hasChild) {
		this.hasChild = hasChild;
	}
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		// Static accessor, so Jackson's bean introspection does not treat it as a property and it
		// never appears in JSON.
		return serialVersionUID;
	}
	
	/**
	 * Sets every declared String and wrapper field to a placeholder value
	 * ("" or a ';'-separated template for Strings, -1 for numbers, false for Boolean).
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 */
	public void setEmptyProperties() throws IllegalArgumentException, IllegalAccessException{
		
		// getDeclaredFields on the runtime class returns only fields that class declares itself.
		// For a subclass instance, the fields declared here would not be visited. Visit order does
		// not matter because each field is set on its own.
		for (Field f : this.getClass().getDeclaredFields()) {
			// Every field is private, and without setAccessible(true) Field.set would throw
			// IllegalAccessException.
			f.setAccessible(true);
			// Type checks use exact class equality, so primitives such as serialVersionUID and
			// isSeparatableDevice, and object types such as Timestamp, DeviceTimeClockConf and
			// DeviceTimeTimerConf, fall through every branch untouched.
			if (f.getType().equals(String.class)) {
				
				if(f.getName().equals("proxy_setting")){	//String 타입이면서 이름이 proxy_setting 일 경우
					f.set(this, ";;;;;");
				}
				else if(f.getName().equals("switch_time")){	//String 타입이면서 이름이 switch_time 일 경우
					f.set(this, ";");
				}
				else if(f.getName().equals("content_mnt")){	//String 타입이면서 이름이 content_mnt 일 경우
					f.set(this, ";");
				}
				else if(f.getName().equals("log_mnt")){	//String 타입이면서 이름이 log_mnt 일 경우
					f.set(this, ";;");
				}
				else if(f.getName().equals("proof_of_play_mnt")){	//String 타입이면서 이름이 proof_of_play_mnt 일 경우
					f.set(this, ";");
				}
				else{
					// All other String fields, including timerClock and timerTimer1 to
					// timerTimer7, become "". An empty string contains no ';', so a later
					// fillTimeClock or fillTimerValues leaves the structured objects as they were.
					f.set(this, "");
				}
	            
	        } else if (f.getType().equals(Long.class)) {
	            // Long fields such as holidayCnt, the icon flags, childCnt and connChildCnt get
	            // -1, which is non-null and therefore written to JSON.
	            f.set(this, new Long(-1));
	        } else if (f.getType().equals(Float.class)) {
	            f.set(this, new Float(-1));
	        } else if (f.getType().equals(Double.class)) {
	            f.set(this, new Double(-1));
	        } else if (f.getType().equals(Integer.class)) {
	            f.set(this, new Integer(-1));
	        } else if (f.getType().equals(Boolean.class)) {
	            // rebootFlag, isChild and hasChild become false, which makes them visible in JSON
	            // under NON_NULL.
	            f.set(this, new Boolean(false));
	        }
		}
	}
	
	/**
	 * Rebuilds timeClockConf from timerClock. With "3;10;30;4;20;24;1" it sets day "3", hour "10",
	 * minute "30", month "4", the year parts "20" and "24", and AM/PM "1". A null string, or one
	 * without ';', leaves timeClockConf unchanged.
	 */
	public void fillTimeClock(){
		if(this.timerClock != null && this.timerClock.contains(";")){
			// split drops trailing empty strings, so "3;10;;;;;" gives only two parts. Parts
			// beyond the seventh are ignored.
			String[] arrStr = this.timerClock.split(";");
			
			// The new object replaces the old one before any part is read. With fewer than seven
			// parts, ArrayIndexOutOfBoundsException leaves timeClockConf only partly filled.
			this.timeClockConf = new DeviceTimeClockConf();
			this.timeClockConf.setClock_day(arrStr[0]);
			this.timeClockConf.setClock_h(arrStr[1]);
			this.timeClockConf.setClock_m(arrStr[2]);
			this.timeClockConf.setClock_mon(arrStr[3]);
			this.timeClockConf.setClock_y1(arrStr[4]);
			this.timeClockConf.setClock_y2(arrStr[5]);
			this.timeClockConf.setClock_ampm(arrStr[6]);
		}
	}
	
	/**
	 * Inverse of fillTimeClock. Running fill and then combine on "3;10;30;4;20;24;1" reproduces
	 * the same string, because parts are written back in the same order without conversion.
	 */
	public void combineTimeClock(){
		
		StringBuffer resultBuf = new StringBuffer();
		// With no structured clock, timerClock keeps its previous value and no exception is
		// thrown.
		if(this.timeClockConf != null){
			// String concatenation writes a null getter result as the text "null" inside the
			// joined string.
			resultBuf.append(this.timeClockConf.getClock_day() + ";");
			resultBuf.append(this.timeClockConf.getClock_h() + ";");
			resultBuf.append(this.timeClockConf.getClock_m() + ";");
			resultBuf.append(this.timeClockConf.getClock_mon() + ";");
			resultBuf.append(this.timeClockConf.getClock_y1() + ";");
			resultBuf.append(this.timeClockConf.getClock_y2() + ";");
			// The last part has no trailing ';', unlike the timer strings that the
			// combineTimerNValues methods build.
			resultBuf.append(this.timeClockConf.getClock_ampm());
			
			this.setTimerClock(resultBuf.toString());
		}
	}
	
	/**
	 * Rebuilds each timerConfTimerN from timerTimerN in seven independent blocks. A block runs
	 * only when its string is non-null and contains ';', and then needs at least 15 parts. Indexes
	 * 0, 1, 4, 5, 9 and 11 are parsed as integers, so a non-number there throws
	 * NumberFormatException. Earlier timers stay rebuilt, the current one is left partly filled
	 * and later ones are not touched.
	 */
	public void fillTimerValues(){
		if(this.timerTimer1 != null && this.timerTimer1.contains(";")){
			// Example "12;0;1;0;11;0;0;1;2;0;5;30;36;20;1" gives 15 parts. The on-hour "12" stays
			// 12 and the on-minute is 0. AM/PM is "1" and status "0". The off-hour is 11, and the
			// off-minute 0 with AM/PM "0" and status "1". Repeat is "2" and the on-day value is 0.
			// Off-repeat is "5", the off-day value is 30, volume "36", source "20" and holiday
			// "1".
			String[] arrStr = this.timerTimer1.split(";");
			
			// A fresh object replaces any earlier timerConfTimer1, so edits made to the previous
			// object are discarded once fillTimerValues runs.
			this.timerConfTimer1 = new DeviceTimeTimerConf();
			// Sequence number equal to the timer's index, 1 here and 7 in the last block, tying
			// the object back to its string field.
			this.timerConfTimer1.setTimer_seq(1);
			// Hours go through change24HTo12H, so "13" is stored as "1", "24" as "0" and "12" as
			// "12".
			this.timerConfTimer1.setTimer_on_h(change24HTo12H(arrStr[0]));
			// The minute is parsed before StrUtils.getZeroString is given width 2, so "05" and "5"
			// both arrive there as the int 5.
			this.timerConfTimer1.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			// AM/PM, on/off status, repeat type, volume, source and holiday parts are stored as
			// the raw substrings with no parsing.
			this.timerConfTimer1.setTimer_on_ampm(arrStr[2]);
			this.timerConfTimer1.setTimer_on_status(arrStr[3]);
			this.timerConfTimer1.setTimer_off_h(change24HTo12H(arrStr[4]));
			this.timerConfTimer1.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			this.timerConfTimer1.setTimer_off_ampm(arrStr[6]);
			this.timerConfTimer1.setTimer_off_status(arrStr[7]);
			this.timerConfTimer1.setTimer_repeat(arrStr[8]);
			// The day value becomes binary digits before the StrUtils calls. For example, 65 gives
			// "1000001" and 0 gives "0". That text goes to StrUtils.fillString with '0' and length
			// 7, and the result to StrUtils.reverse.
			this.timerConfTimer1.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])), '0', 7)));
			this.timerConfTimer1.setTimer_off_repeat(arrStr[10]);
			// Same conversion for the off-day value at index 11; in the example, 30 gives "11110"
			// before the two StrUtils calls.
			this.timerConfTimer1.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])), '0', 7)));
			this.timerConfTimer1.setTimer_volume(arrStr[12]);
			this.timerConfTimer1.setTimer_source(arrStr[13]);
			// Index 14 is read last, so a 14-part string fails here with
			// ArrayIndexOutOfBoundsException after every other field of this timer has been set.
			this.timerConfTimer1.setTimer_holiday_enable(arrStr[14]);
		}
		
		// Timer 2 repeats the timer 1 steps on timerTimer2 and timerConfTimer2 with sequence 2; a
		// failure in timer 1 stops the method before this block.
		if(this.timerTimer2 != null && this.timerTimer2.contains(";")){
			String[] arrStr = this.timerTimer2.split(";");
			
			this.timerConfTimer2 = new DeviceTimeTimerConf();
			this.timerConfTimer2.setTimer_seq(2);
			this.timerConfTimer2.setTimer_on_h(change24HTo12H(arrStr[0]));
			this.timerConfTimer2.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			this.timerConfTimer2.setTimer_on_ampm(arrStr[2]);
			this.timerConfTimer2.setTimer_on_status(arrStr[3]);
			this.timerConfTimer2.setTimer_off_h(change24HTo12H(arrStr[4]));
			this.timerConfTimer2.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			this.timerConfTimer2.setTimer_off_ampm(arrStr[6]);
			this.timerConfTimer2.setTimer_off_status(arrStr[7]);
			this.timerConfTimer2.setTimer_repeat(arrStr[8]);
			this.timerConfTimer2.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])), '0', 7)));
			this.timerConfTimer2.setTimer_off_repeat(arrStr[10]);
			this.timerConfTimer2.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])), '0', 7)));
			this.timerConfTimer2.setTimer_volume(arrStr[12]);
			this.timerConfTimer2.setTimer_source(arrStr[13]);
			this.timerConfTimer2.setTimer_holiday_enable(arrStr[14]);
		}
		
		if(this.timerTimer3 != null && this.timerTimer3.contains(";")){
			String[] arrStr = this.timerTimer3.split(";");
			
			this.timerConfTimer3 = new DeviceTimeTimerConf();
			this.timerConfTimer3.setTimer_seq(3);
			this.timerConfTimer3.setTimer_on_h(change24HTo12H(arrStr[0]));
			this.timerConfTimer3.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			this.timerConfTimer3.setTimer_on_ampm(arrStr[2]);
			this.timerConfTimer3.setTimer_on_status(arrStr[3]);
			this.timerConfTimer3.setTimer_off_h(change24HTo12H(arrStr[4]));
			this.timerConfTimer3.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			this.timerConfTimer3.setTimer_off_ampm(arrStr[6]);
			this.timerConfTimer3.setTimer_off_status(arrStr[7]);
			this.timerConfTimer3.setTimer_repeat(arrStr[8]);
			this.timerConfTimer3.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])), '0', 7)));
			this.timerConfTimer3.setTimer_off_repeat(arrStr[10]);
			this.timerConfTimer3.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])), '0', 7)));
			this.timerConfTimer3.setTimer_volume(arrStr[12]);
			this.timerConfTimer3.setTimer_source(arrStr[13]);
			this.timerConfTimer3.setTimer_holiday_enable(arrStr[14]);
		}
		
		if(this.timerTimer4 != null && this.timerTimer4.contains(";")){
			String[] arrStr = this.timerTimer4.split(";");
			
			this.timerConfTimer4 = new DeviceTimeTimerConf();
			this.timerConfTimer4.setTimer_seq(4);
			this.timerConfTimer4.setTimer_on_h(change24HTo12H(arrStr[0]));
			this.timerConfTimer4.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			this.timerConfTimer4.setTimer_on_ampm(arrStr[2]);
			this.timerConfTimer4.setTimer_on_status(arrStr[3]);
			this.timerConfTimer4.setTimer_off_h(change24HTo12H(arrStr[4]));
			this.timerConfTimer4.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			this.timerConfTimer4.setTimer_off_ampm(arrStr[6]);
			this.timerConfTimer4.setTimer_off_status(arrStr[7]);
			this.timerConfTimer4.setTimer_repeat(arrStr[8]);
			this.timerConfTimer4.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])), '0', 7)));
			this.timerConfTimer4.setTimer_off_repeat(arrStr[10]);
			this.timerConfTimer4.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])), '0', 7)));
			this.timerConfTimer4.setTimer_volume(arrStr[12]);
			this.timerConfTimer4.setTimer_source(arrStr[13]);
			this.timerConfTimer4.setTimer_holiday_enable(arrStr[14]);
		}
		
		if(this.timerTimer5 != null && this.timerTimer5.contains(";")){
			String[] arrStr = this.timerTimer5.split(";");
			
			this.timerConfTimer5 = new DeviceTimeTimerConf();
			this.timerConfTimer5.setTimer_seq(5);
			this.timerConfTimer5.setTimer_on_h(change24HTo12H(arrStr[0]));
			this.timerConfTimer5.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			this.timerConfTimer5.setTimer_on_ampm(arrStr[2]);
			this.timerConfTimer5.setTimer_on_status(arrStr[3]);
			this.timerConfTimer5.setTimer_off_h(change24HTo12H(arrStr[4]));
			this.timerConfTimer5.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			this.timerConfTimer5.setTimer_off_ampm(arrStr[6]);
			this.timerConfTimer5.setTimer_off_status(arrStr[7]);
			this.timerConfTimer5.setTimer_repeat(arrStr[8]);
			this.timerConfTimer5.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])), '0', 7)));
			this.timerConfTimer5.setTimer_off_repeat(arrStr[10]);
			this.timerConfTimer5.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])), '0', 7)));
			this.timerConfTimer5.setTimer_volume(arrStr[12]);
			this.timerConfTimer5.setTimer_source(arrStr[13]);
			this.timerConfTimer5.setTimer_holiday_enable(arrStr[14]);
		}
		
		if(this.timerTimer6 != null && this.timerTimer6.contains(";")){
			String[] arrStr = this.timerTimer6.split(";");
			
			this.timerConfTimer6 = new DeviceTimeTimerConf();
			this.timerConfTimer6.setTimer_seq(6);
			this.timerConfTimer6.setTimer_on_h(change24HTo12H(arrStr[0]));
			this.timerConfTimer6.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			this.timerConfTimer6.setTimer_on_ampm(arrStr[2]);
			this.timerConfTimer6.setTimer_on_status(arrStr[3]);
			this.timerConfTimer6.setTimer_off_h(change24HTo12H(arrStr[4]));
			this.timerConfTimer6.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			this.timerConfTimer6.setTimer_off_ampm(arrStr[6]);
			this.timerConfTimer6.setTimer_off_status(arrStr[7]);
			this.timerConfTimer6.setTimer_repeat(arrStr[8]);
			this.timerConfTimer6.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])), '0', 7)));
			this.timerConfTimer6.setTimer_off_repeat(arrStr[10]);
			this.timerConfTimer6.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])), '0', 7)));
			this.timerConfTimer6.setTimer_volume(arrStr[12]);
			this.timerConfTimer6.setTimer_source(arrStr[13]);
			this.timerConfTimer6.setTimer_holiday_enable(arrStr[14]);
		}
		
		// Timer 7 block, the last one; when it finishes without an exception, every timer string
		// containing ';' has a matching new object.
		if(this.timerTimer7 != null && this.timerTimer7.contains(";")){
			String[] arrStr = this.timerTimer7.split(";");
			
			this.timerConfTimer7 = new DeviceTimeTimerConf();
			this.timerConfTimer7.setTimer_seq(7);
			this.timerConfTimer7.setTimer_on_h(change24HTo12H(arrStr[0]));
			this.timerConfTimer7.setTimer_on_m(StrUtils.getZeroString(Integer.parseInt(arrStr[1]), 2));
			this.timerConfTimer7.setTimer_on_ampm(arrStr[2]);
			this.timerConfTimer7.setTimer_on_status(arrStr[3]);
			this.timerConfTimer7.setTimer_off_h(change24HTo12H(arrStr[4]));
			this.timerConfTimer7.setTimer_off_m(StrUtils.getZeroString(Integer.parseInt(arrStr[5]), 2));
			this.timerConfTimer7.setTimer_off_ampm(arrStr[6]);
			this.timerConfTimer7.setTimer_off_status(arrStr[7]);
			this.timerConfTimer7.setTimer_repeat(arrStr[8]);
			this.timerConfTimer7.setTimer_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[9])), '0', 7)));
			this.timerConfTimer7.setTimer_off_repeat(arrStr[10]);
			this.timerConfTimer7.setTimer_off_manual_weekday(StrUtils.reverse(StrUtils.fillString(Integer.toBinaryString(Integer.parseInt(arrStr[11])), '0', 7)));
			this.timerConfTimer7.setTimer_volume(arrStr[12]);
			this.timerConfTimer7.setTimer_source(arrStr[13]);
			this.timerConfTimer7.setTimer_holiday_enable(arrStr[14]);
		}
	}
	
	/**
	 * Converts an hour string to a value no greater than 12 without looking at any AM/PM part. 24
	 * becomes 0, 13 to 23 lose 12 (13 gives 1, 23 gives 11), 0 to 12 stay as they are, and 25
	 * gives 13. Joining with "" drops leading zeros, so "07" gives "7". A null or non-numeric
	 * argument throws NumberFormatException. It reads no instance state.
	 */
	public String change24HTo12H(String thisH){
		int tH = Integer.parseInt(thisH);
		if(tH == 24){
			tH = 0;
		}else if(tH > 12){
			tH -= 12;
		}
		
		return tH + "";
	}
	
	/**
	 * Joins timerConfTimer1 back into timerTimer1. It throws NullPointerException on the first
	 * append when timerConfTimer1 is null. The 15 parts are written in the order fillTimerValues
	 * reads them, each followed by ';'. The trailing ';' is harmless for a later fill, because
	 * split drops the final empty part.
	 */
	public void combineTimer1Values(){
		// 1~12,0~59,0~1,0~1,1~12,0~59,0~1,0~1,"1~12(OnTime(hour)),0~59(OnTime(min)),0~1(PM/AM),0~1(Do not use/Use),1~12(OffTime(hour)),0~59(OffTime(min)),0~1(PM/AM),0~1(Do not use/Use),1~5 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day),day 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/./..64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat)"
		StringBuffer resultBuf = new StringBuffer();
		
		// Values are written as currently stored, with no 12-to-24-hour or weekday-string
		// conversion, so the string holds whatever form the object's fields hold.
		resultBuf.append(this.timerConfTimer1.getTimer_on_h() + ";");
		resultBuf.append(this.timerConfTimer1.getTimer_on_m() + ";");
		resultBuf.append(this.timerConfTimer1.getTimer_on_ampm() + ";");
		resultBuf.append(this.timerConfTimer1.getTimer_on_status() + ";");
		
		resultBuf.append(this.timerConfTimer1.getTimer_off_h() + ";");
		resultBuf.append(this.timerConfTimer1.getTimer_off_m() + ";");
		resultBuf.append(this.timerConfTimer1.getTimer_off_ampm() + ";");
		resultBuf.append(this.timerConfTimer1.getTimer_off_status() + ";");
		
		// Order matters: on repeat, on days, off repeat, off days, matching parts 8 to 11 that
		// fillTimerValues reads.
		resultBuf.append(this.timerConfTimer1.getTimer_repeat() + ";");
		resultBuf.append(this.timerConfTimer1.getTimer_manual_weekday() + ";");
		resultBuf.append(this.timerConfTimer1.getTimer_off_repeat() + ";");
		resultBuf.append(this.timerConfTimer1.getTimer_off_manual_weekday() + ";");

		resultBuf.append(this.timerConfTimer1.getTimer_volume() + ";");
		resultBuf.append(this.timerConfTimer1.getTimer_source() + ";");
		resultBuf.append(this.timerConfTimer1.getTimer_holiday_enable() + ";");
		
		// Replaces the whole string, so any parts past the fifteenth in the previous value are
		// gone.
		this.setTimerTimer1(resultBuf.toString());
	}
	
	/**
	 * Same joining as combineTimer1Values for timer 2; it needs timerConfTimer2 to be non-null and
	 * overwrites timerTimer2.
	 */
	public void combineTimer2Values(){
		// 1~12,0~59,0~1,0~1,1~12,0~59,0~1,0~1,"1~12(OnTime(hour)),0~59(OnTime(min)),0~1(PM/AM),0~1(Do not use/Use),1~12(OffTime(hour)),0~59(OffTime(min)),0~1(PM/AM),0~1(Do not use/Use),1~5 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day),day 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/./..64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat)"
		StringBuffer resultBuf = new StringBuffer();
		
		resultBuf.append(this.timerConfTimer2.getTimer_on_h() + ";");
		resultBuf.append(this.timerConfTimer2.getTimer_on_m() + ";");
		resultBuf.append(this.timerConfTimer2.getTimer_on_ampm() + ";");
		resultBuf.append(this.timerConfTimer2.getTimer_on_status() + ";");
		
		resultBuf.append(this.timerConfTimer2.getTimer_off_h() + ";");
		resultBuf.append(this.timerConfTimer2.getTimer_off_m() + ";");
		resultBuf.append(this.timerConfTimer2.getTimer_off_ampm() + ";");
		resultBuf.append(this.timerConfTimer2.getTimer_off_status() + ";");
		
		resultBuf.append(this.timerConfTimer2.getTimer_repeat() + ";");
		resultBuf.append(this.timerConfTimer2.getTimer_manual_weekday() + ";");
		resultBuf.append(this.timerConfTimer2.getTimer_off_repeat() + ";");
		resultBuf.append(this.timerConfTimer2.getTimer_off_manual_weekday() + ";");

		resultBuf.append(this.timerConfTimer2.getTimer_volume() + ";");
		resultBuf.append(this.timerConfTimer2.getTimer_source() + ";");
		resultBuf.append(this.timerConfTimer2.getTimer_holiday_enable() + ";");
		
		this.setTimerTimer2(resultBuf.toString());
	}
	
	/**
	 * Timer 3 version; it needs timerConfTimer3 to be non-null and overwrites timerTimer3 with 15
	 * ';'-ended parts.
	 */
	public void combineTimer3Values(){
		// 1~12,0~59,0~1,0~1,1~12,0~59,0~1,0~1,"1~12(OnTime(hour)),0~59(OnTime(min)),0~1(PM/AM),0~1(Do not use/Use),1~12(OffTime(hour)),0~59(OffTime(min)),0~1(PM/AM),0~1(Do not use/Use),1~5 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day),day 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/./..64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat)"
		StringBuffer resultBuf = new StringBuffer();
		
		resultBuf.append(this.timerConfTimer3.getTimer_on_h() + ";");
		resultBuf.append(this.timerConfTimer3.getTimer_on_m() + ";");
		resultBuf.append(this.timerConfTimer3.getTimer_on_ampm() + ";");
		resultBuf.append(this.timerConfTimer3.getTimer_on_status() + ";");
		
		resultBuf.append(this.timerConfTimer3.getTimer_off_h() + ";");
		resultBuf.append(this.timerConfTimer3.getTimer_off_m() + ";");
		resultBuf.append(this.timerConfTimer3.getTimer_off_ampm() + ";");
		resultBuf.append(this.timerConfTimer3.getTimer_off_status() + ";");
		
		resultBuf.append(this.timerConfTimer3.getTimer_repeat() + ";");
		resultBuf.append(this.timerConfTimer3.getTimer_manual_weekday() + ";");
		resultBuf.append(this.timerConfTimer3.getTimer_off_repeat() + ";");
		resultBuf.append(this.timerConfTimer3.getTimer_off_manual_weekday() + ";");

		resultBuf.append(this.timerConfTimer3.getTimer_volume() + ";");
		resultBuf.append(this.timerConfTimer3.getTimer_source() + ";");
		resultBuf.append(this.timerConfTimer3.getTimer_holiday_enable() + ";");
		
		this.setTimerTimer3(resultBuf.toString());
	}
	
	/**
	 * Timer 4 version; it needs timerConfTimer4 to be non-null and overwrites timerTimer4.
	 */
	public void combineTimer4Values(){
		// 1~12,0~59,0~1,0~1,1~12,0~59,0~1,0~1,"1~12(OnTime(hour)),0~59(OnTime(min)),0~1(PM/AM),0~1(Do not use/Use),1~12(OffTime(hour)),0~59(OffTime(min)),0~1(PM/AM),0~1(Do not use/Use),1~5 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day),day 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/./..64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat)"
		StringBuffer resultBuf = new StringBuffer();
		
		resultBuf.append(this.timerConfTimer4.getTimer_on_h() + ";");
		resultBuf.append(this.timerConfTimer4.getTimer_on_m() + ";");
		resultBuf.append(this.timerConfTimer4.getTimer_on_ampm() + ";");
		resultBuf.append(this.timerConfTimer4.getTimer_on_status() + ";");
		
		resultBuf.append(this.timerConfTimer4.getTimer_off_h() + ";");
		resultBuf.append(this.timerConfTimer4.getTimer_off_m() + ";");
		resultBuf.append(this.timerConfTimer4.getTimer_off_ampm() + ";");
		resultBuf.append(this.timerConfTimer4.getTimer_off_status() + ";");
		
		resultBuf.append(this.timerConfTimer4.getTimer_repeat() + ";");
		resultBuf.append(this.timerConfTimer4.getTimer_manual_weekday() + ";");
		resultBuf.append(this.timerConfTimer4.getTimer_off_repeat() + ";");
		resultBuf.append(this.timerConfTimer4.getTimer_off_manual_weekday() + ";");

		resultBuf.append(this.timerConfTimer4.getTimer_volume() + ";");
		resultBuf.append(this.timerConfTimer4.getTimer_source() + ";");
		resultBuf.append(this.timerConfTimer4.getTimer_holiday_enable() + ";");
		
		this.setTimerTimer4(resultBuf.toString());
	}
	
	/**
	 * Timer 5 version; it needs timerConfTimer5 to be non-null and overwrites timerTimer5.
	 */
	public void combineTimer5Values(){
		// 1~12,0~59,0~1,0~1,1~12,0~59,0~1,0~1,"1~12(OnTime(hour)),0~59(OnTime(min)),0~1(PM/AM),0~1(Do not use/Use),1~12(OffTime(hour)),0~59(OffTime(min)),0~1(PM/AM),0~1(Do not use/Use),1~5 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day),day 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/./..64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat)"
		StringBuffer resultBuf = new StringBuffer();
		
		resultBuf.append(this.timerConfTimer5.getTimer_on_h() + ";");
		resultBuf.append(this.timerConfTimer5.getTimer_on_m() + ";");
		resultBuf.append(this.timerConfTimer5.getTimer_on_ampm() + ";");
		resultBuf.append(this.timerConfTimer5.getTimer_on_status() + ";");
		
		resultBuf.append(this.timerConfTimer5.getTimer_off_h() + ";");
		resultBuf.append(this.timerConfTimer5.getTimer_off_m() + ";");
		resultBuf.append(this.timerConfTimer5.getTimer_off_ampm() + ";");
		resultBuf.append(this.timerConfTimer5.getTimer_off_status() + ";");
		
		resultBuf.append(this.timerConfTimer5.getTimer_repeat() + ";");
		resultBuf.append(this.timerConfTimer5.getTimer_manual_weekday() + ";");
		resultBuf.append(this.timerConfTimer5.getTimer_off_repeat() + ";");
		resultBuf.append(this.timerConfTimer5.getTimer_off_manual_weekday() + ";");

		resultBuf.append(this.timerConfTimer5.getTimer_volume() + ";");
		resultBuf.append(this.timerConfTimer5.getTimer_source() + ";");
		resultBuf.append(this.timerConfTimer5.getTimer_holiday_enable() + ";");
		
		this.setTimerTimer5(resultBuf.toString());
	}
	
	/**
	 * Timer 6 version; it needs timerConfTimer6 to be non-null and overwrites timerTimer6.
	 */
	public void combineTimer6Values(){
		// 1~12,0~59,0~1,0~1,1~12,0~59,0~1,0~1,"1~12(OnTime(hour)),0~59(OnTime(min)),0~1(PM/AM),0~1(Do not use/Use),1~12(OffTime(hour)),0~59(OffTime(min)),0~1(PM/AM),0~1(Do not use/Use),1~5 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day),day 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/./..64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat)"
		StringBuffer resultBuf = new StringBuffer();
		
		resultBuf.append(this.timerConfTimer6.getTimer_on_h() + ";");
		resultBuf.append(this.timerConfTimer6.getTimer_on_m() + ";");
		resultBuf.append(this.timerConfTimer6.getTimer_on_ampm() + ";");
		resultBuf.append(this.timerConfTimer6.getTimer_on_status() + ";");
		
		resultBuf.append(this.timerConfTimer6.getTimer_off_h() + ";");
		resultBuf.append(this.timerConfTimer6.getTimer_off_m() + ";");
		resultBuf.append(this.timerConfTimer6.getTimer_off_ampm() + ";");
		resultBuf.append(this.timerConfTimer6.getTimer_off_status() + ";");
		
		resultBuf.append(this.timerConfTimer6.getTimer_repeat() + ";");
		resultBuf.append(this.timerConfTimer6.getTimer_manual_weekday() + ";");
		resultBuf.append(this.timerConfTimer6.getTimer_off_repeat() + ";");
		resultBuf.append(this.timerConfTimer6.getTimer_off_manual_weekday() + ";");

		resultBuf.append(this.timerConfTimer6.getTimer_volume() + ";");
		resultBuf.append(this.timerConfTimer6.getTimer_source() + ";");
		resultBuf.append(this.timerConfTimer6.getTimer_holiday_enable() + ";");
		
		this.setTimerTimer6(resultBuf.toString());
	}
	
	/**
	 * Timer 7 version; it needs timerConfTimer7 to be non-null and overwrites timerTimer7. No
	 * method joins all seven timers at once, so each must be called for the timers that changed.
	 */
	public void combineTimer7Values(){
		// 1~12,0~59,0~1,0~1,1~12,0~59,0~1,0~1,"1~12(OnTime(hour)),0~59(OnTime(min)),0~1(PM/AM),0~1(Do not use/Use),1~12(OffTime(hour)),0~59(OffTime(min)),0~1(PM/AM),0~1(Do not use/Use),1~5 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day),day 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/./..64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat)"
		StringBuffer resultBuf = new StringBuffer();
		
		resultBuf.append(this.timerConfTimer7.getTimer_on_h() + ";");
		resultBuf.append(this.timerConfTimer7.getTimer_on_m() + ";");
		resultBuf.append(this.timerConfTimer7.getTimer_on_ampm() + ";");
		resultBuf.append(this.timerConfTimer7.getTimer_on_status() + ";");
		
		resultBuf.append(this.timerConfTimer7.getTimer_off_h() + ";");
		resultBuf.append(this.timerConfTimer7.getTimer_off_m() + ";");
		resultBuf.append(this.timerConfTimer7.getTimer_off_ampm() + ";");
		resultBuf.append(this.timerConfTimer7.getTimer_off_status() + ";");
		
		resultBuf.append(this.timerConfTimer7.getTimer_repeat() + ";");
		resultBuf.append(this.timerConfTimer7.getTimer_manual_weekday() + ";");
		resultBuf.append(this.timerConfTimer7.getTimer_off_repeat() + ";");
		resultBuf.append(this.timerConfTimer7.getTimer_off_manual_weekday() + ";");

		resultBuf.append(this.timerConfTimer7.getTimer_volume() + ";");
		resultBuf.append(this.timerConfTimer7.getTimer_source() + ";");
		resultBuf.append(this.timerConfTimer7.getTimer_holiday_enable() + ";");
		
		this.setTimerTimer7(resultBuf.toString());
	}

	/**
	 * Object.clone makes a shallow copy: strings, wrappers and the Timestamp reference are shared,
	 * and so are timeClockConf and the timerConfTimer objects. Setters called on a nested object
	 * therefore show in both copies, while fillTimerValues on the clone swaps in new objects
	 * without touching the original. The class implements Cloneable, so super.clone does not
	 * throw.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Writes the same value into both deviceModelName and deviceModelCode, discarding whatever
	 * either held before; passing null makes both fields disappear from JSON.
	 */
	public void setModelType(String type) {
		this.deviceModelName = type;
		this.deviceModelCode = type;
	}

	
	
}
