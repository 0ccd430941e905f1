package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

/**
 * device time information device list resource class.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@ApiModel(description = "(timerTimer1Table, timerTimer2Table, timerTimer3Table, timerTimer4Table, "
		+ "timerTimer5Table, timerTimer6Table, timerTimer7Table) are based on user local time.")
public class V2DeviceTimeListResource {

	/**
	 * checked text.
	 */
	@ApiModelProperty(value = "")
	private String check;

	/**
	 * name of specific device.
	 */
	@ApiModelProperty(value = "Name of specific device")
	private String deviceName;

	/**
	 * id of specific device.
	 */
	@ApiModelProperty(value = "Id of specific device")
	private String deviceId;

	/**
	 * type of specific device.
	 */
	@ApiModelProperty(value = "Type of specific device")
	private String deviceType;

	/**
	 * type version of specific device.
	 */
	@ApiModelProperty(value = "Type version of specific device")
	private Float deviceTypeVersion;

	/**
	 * power of specific device.
	 */
	@ApiModelProperty(value = "Power of specific device")
	private Boolean power;

	/**
	 * to check the error condition.
	 */
	@ApiModelProperty(value = "Checking the error condition")
	private Boolean isErrorFlag;

	/**
	 * model name of specific device.
	 */
	@ApiModelProperty(value = "Model name of specific device")
	private String deviceModelName;

	/**
	 * location of specific device.
	 */
	@ApiModelProperty(value = "Location of specific device")
	private String location;

	/**
	 * video wall layout id for specific device.
	 */
	@ApiModelProperty(value = "Video wall layout ID for specific device")
	private String vwtId;

	/**
	 * check the display of software error icon for specific device.
	 */
	@ApiModelProperty(value = "Check the display of software error icon for specific device")
	private Long iconErrorSw;

	/**
	 * check the display of hardware error icon for specific device.
	 */
	@ApiModelProperty(value = "Check the display of hardware error icon for specific device")
	private Long iconErrorHw;

	/**
	 * check the alarm icon display for specific device.
	 */
	@ApiModelProperty(value = "Check the alarm icon display for specific device")
	private Long iconAlarm;

	/**
	 * check the display of process content download icon for specific device.
	 */
	@ApiModelProperty(value = "Check the display of process content download icon for specific device")
	private Long iconProcessContentDownload;

	/**
	 * check the display of process log icon for specific device.
	 */
	@ApiModelProperty(value = "Check the display of process log icon for specific device")
	private Long iconProcessLog;

	/**
	 * check the display of process software download icon for specific device.
	 */
	@ApiModelProperty(value = "Check the display of process software download icon for specific device")
	private Long iconProcessSwDownload;

	/**
	 * check the display of memo icon for specific device.
	 */
	@ApiModelProperty(value = "Check the display of memo icon for specific device")
	private Long iconMemo;

	/**
	 * check the display of backup icon for a specific device.
	 */
	@ApiModelProperty(value = "Check the display of backup icon for a specific device")
	private Long iconBackup;

	/**
	 * to check the webcam for specific device.
	 */
	@ApiModelProperty(value = "Check the webcam of specific device")
	private Boolean webcam;

	/**
	 * to check the ledbox device with sub-device.(need for ledbox type device)
	 */
	@ApiModelProperty(value = "Check the sub-device of Ledbox type device")
	private Boolean hasChild;

	/**
	 * count of sub-devices for specific device.
	 */
	@ApiModelProperty(value = "Count of sub-devices for specific device")
	private long childCount;

	/**
	 * to check the sub-device for specific device.
	 */
	@ApiModelProperty(value = "Check the sub-device of specific device")
	private Boolean isChild;

	/**
	 * take all holidays and exceptional holidays for specific device.
	 */
	@ApiModelProperty(value = "Check for holidays on specific devices.\r\n"
			+ "usage: [0~2, Command];"
			+ "[1~12, StartMonth];"
			+ "[1~31, StartDay];"
			+ "[1~12, EndMonth];"
			+ "[1~31, EndDay]",
			example = "0;4;30;5;5")
	private String timerHoliday;

	/**
	 * take timerTimerTable for specific device.
	 */
	@ApiModelProperty(
			value = "Time reservation of specific device.\r\n"
					+ "usage: [1~12, OnTime(hour)];[0~59, OnTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
					+ "[1~12, OffTime(hour)];[0~59, OffTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
					+ "[On dayType];[On day];[Off dayType];[Off day];[0~100, Volume];[Source];[Holiday]\r\n"
					+ "- dayType: 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day)\r\n"
					+ "- day: 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/.../64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../"
					+ "123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat)\r\n"
					+ "- Source: 20(PC)/30(BNC)/24(DVI)/12(AV)/4(S-Video)/8(Component)/32(MagicInfo)/96(MagicInfo-Lite/S)"
					+ "/80(Plug In Module)/31(DVI_VIEDO)/33(HDMI1)/35(HDMI2)/49(HDMI3)/51(HDMI4)/34(HDMI1_PC)/46(HDMI2_PC)"
					+ "/50(HDMI3_PC)/52(HDMI4_PC)/37(Display_Port)/38(Display_Port2)/48(ATV)/64(DTV)/13(AV2)/14(Ext)/85(HDBaseT)"
					+ "/97(WiDi)/101(WebBrowser)/99(URL Launcher)\r\n"
					+ "- Holiday: 0(Not Apply)/1(All Apply)/2(On Apply)/3(Off Apply)",
			example = "12;0;1;0;11;0;0;1;2;0;5;30;36;20;1")
	private String timerTimer1Table;

	/**
	 * take timerTimerTable for specific device.
	 */
	@ApiModelProperty(
			value = "Time reservation of specific device.\r\n"
					+ "usage: [1~12, OnTime(hour)];[0~59, OnTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
					+ "[1~12, OffTime(hour)];[0~59, OffTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
					+ "[On dayType];[On day];[Off dayType];[Off day];[0~100, Volume];[Source];[Holiday]\r\n"
					+ "- dayType: 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day)\r\n"
					+ "- day: 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/.../64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../"
					+ "123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat)\r\n"
					+ "- Source: 20(PC)/30(BNC)/24(DVI)/12(AV)/4(S-Video)/8(Component)/32(MagicInfo)/96(MagicInfo-Lite/S)"
					+ "/80(Plug In Module)/31(DVI_VIEDO)/33(HDMI1)/35(HDMI2)/49(HDMI3)/51(HDMI4)/34(HDMI1_PC)/46(HDMI2_PC)"
					+ "/50(HDMI3_PC)/52(HDMI4_PC)/37(Display_Port)/38(Display_Port2)/48(ATV)/64(DTV)/13(AV2)/14(Ext)/85(HDBaseT)"
					+ "/97(WiDi)/101(WebBrowser)/99(URL Launcher)\r\n"
					+ "- Holiday: 0(Not Apply)/1(All Apply)/2(On Apply)/3(Off Apply)",
			example = "12;0;1;0;11;0;0;1;2;0;5;30;36;20;1")
	private String timerTimer2Table;

	/**
	 * take timerTimerTable for specific device.
	 */
	@ApiModelProperty(
			value = "Time reservation of specific device.\r\n"
					+ "usage: [1~12, OnTime(hour)];[0~59, OnTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
					+ "[1~12, OffTime(hour)];[0~59, OffTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
					+ "[On dayType];[On day];[Off dayType];[Off day];[0~100, Volume];[Source];[Holiday]\r\n"
					+ "- dayType: 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day)\r\n"
					+ "- day: 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/.../64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../"
					+ "123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat)\r\n"
					+ "- Source: 20(PC)/30(BNC)/24(DVI)/12(AV)/4(S-Video)/8(Component)/32(MagicInfo)/96(MagicInfo-Lite/S)"
					+ "/80(Plug In Module)/31(DVI_VIEDO)/33(HDMI1)/35(HDMI2)/49(HDMI3)/51(HDMI4)/34(HDMI1_PC)/46(HDMI2_PC)"
					+ "/50(HDMI3_PC)/52(HDMI4_PC)/37(Display_Port)/38(Display_Port2)/48(ATV)/64(DTV)/13(AV2)/14(Ext)/85(HDBaseT)"
					+ "/97(WiDi)/101(WebBrowser)/99(URL Launcher)\r\n"
					+ "- Holiday: 0(Not Apply)/1(All Apply)/2(On Apply)/3(Off Apply)",
			example = "12;0;1;0;11;0;0;1;2;0;5;30;36;20;1")
	private String timerTimer3Table;

	/**
	 * take timerTimerTable for specific device.
	 */
	@ApiModelProperty(
			value = "Time reservation of specific device.\r\n"
					+ "usage: [1~12, OnTime(hour)];[0~59, OnTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
					+ "[1~12, OffTime(hour)];[0~59, OffTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
					+ "[On dayType];[On day];[Off dayType];[Off day];[0~100, Volume];[Source];[Holiday]\r\n"
					+ "- dayType: 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day)\r\n"
					+ "- day: 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/.../64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../"
					+ "123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat)\r\n"
					+ "- Source: 20(PC)/30(BNC)/24(DVI)/12(AV)/4(S-Video)/8(Component)/32(MagicInfo)/96(MagicInfo-Lite/S)"
					+ "/80(Plug In Module)/31(DVI_VIEDO)/33(HDMI1)/35(HDMI2)/49(HDMI3)/51(HDMI4)/34(HDMI1_PC)/46(HDMI2_PC)"
					+ "/50(HDMI3_PC)/52(HDMI4_PC)/37(Display_Port)/38(Display_Port2)/48(ATV)/64(DTV)/13(AV2)/14(Ext)/85(HDBaseT)"
					+ "/97(WiDi)/101(WebBrowser)/99(URL Launcher)\r\n"
					+ "- Holiday: 0(Not Apply)/1(All Apply)/2(On Apply)/3(Off Apply)",
			example = "12;0;1;0;11;0;0;1;2;0;5;30;36;20;1")
	private String timerTimer4Table;

	/**
	 * take timerTimerTable for specific device.
	 */
	@ApiModelProperty(
			value = "Time reservation of specific device.\r\n"
					+ "usage: [1~12, OnTime(hour)];[0~59, OnTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
					+ "[1~12, OffTime(hour)];[0~59, OffTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
					+ "[On dayType];[On day];[Off dayType];[Off day];[0~100, Volume];[Source];[Holiday]\r\n"
					+ "- dayType: 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day)\r\n"
					+ "- day: 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/.../64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../"
					+ "123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat)\r\n"
					+ "- Source: 20(PC)/30(BNC)/24(DVI)/12(AV)/4(S-Video)/8(Component)/32(MagicInfo)/96(MagicInfo-Lite/S)"
					+ "/80(Plug In Module)/31(DVI_VIEDO)/33(HDMI1)/35(HDMI2)/49(HDMI3)/51(HDMI4)/34(HDMI1_PC)/46(HDMI2_PC)"
					+ "/50(HDMI3_PC)/52(HDMI4_PC)/37(Display_Port)/38(Display_Port2)/48(ATV)/64(DTV)/13(AV2)/14(Ext)/85(HDBaseT)"
					+ "/97(WiDi)/101(WebBrowser)/99(URL Launcher)\r\n"
					+ "- Holiday: 0(Not Apply)/1(All Apply)/2(On Apply)/3(Off Apply)",
			example = "12;0;1;0;11;0;0;1;2;0;5;30;36;20;1")
	private String timerTimer5Table;

	/**
	 * take timerTimerTable for specific device.
	 */
	@ApiModelProperty(
			value = "Time reservation of specific device.\r\n"
					+ "usage: [1~12, OnTime(hour)];[0~59, OnTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
					+ "[1~12, OffTime(hour)];[0~59, OffTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
					+ "[On dayType];[On day];[Off dayType];[Off day];[0~100, Volume];[Source];[Holiday]\r\n"
					+ "- dayType: 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day)\r\n"
					+ "- day: 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/.../64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../"
					+ "123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat)\r\n"
					+ "- Source: 20(PC)/30(BNC)/24(DVI)/12(AV)/4(S-Video)/8(Component)/32(MagicInfo)/96(MagicInfo-Lite/S)"
					+ "/80(Plug In Module)/31(DVI_VIEDO)/33(HDMI1)/35(HDMI2)/49(HDMI3)/51(HDMI4)/34(HDMI1_PC)/46(HDMI2_PC)"
					+ "/50(HDMI3_PC)/52(HDMI4_PC)/n37(Display_Port)/38(Display_Port2)/48(ATV)/64(DTV)/13(AV2)/14(Ext)/85(HDBaseT)"
					+ "/97(WiDi)/101(WebBrowser)/99(URL Launcher)\r\n"
					+ "- Holiday: 0(Not Apply)/1(All Apply)/2(On Apply)/3(Off Apply)",
			example = "12;0;1;0;11;0;0;1;2;0;5;30;36;20;1")
	private String timerTimer6Table;

	/**
	 * take timerTimerTable for specific device.
	 */
	@ApiModelProperty(
			value = "Time reservation of specific device.\r\n"
					+ "usage: [1~12, OnTime(hour)];[0~59, OnTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
					+ "[1~12, OffTime(hour)];[0~59, OffTime(min)];[0~1, PM/AM];[0~1, Do not use/Use];"
					+ "[On dayType];[On day];[Off dayType];[Off day];[0~100, Volume];[Source];[Holiday]\r\n"
					+ "- dayType: 1(EveryDay)/2(Mon~Fri)/3(Mon~Sat)/5(Day)\r\n"
					+ "- day: 0(dayType!=5)/1(Sun)/2(Mon)/3(Sun,Mon)/.../64(Sat)/65(Sun,Sat)/66(Mon,Sat)/.../"
					+ "123(Sun,Mon,Wed,Thu,Fri,Sat)/124(Tue,Wed,Thu,Fri,Sat)/125(Sun,Tue,Wed,Thu,Fri,Sat)\r\n"
					+ "- Source: 20(PC)/30(BNC)/24(DVI)/12(AV)/4(S-Video)/8(Component)/32(MagicInfo)/96(MagicInfo-Lite/S)"
					+ "/80(Plug In Module)/31(DVI_VIEDO)/33(HDMI1)/35(HDMI2)/49(HDMI3)/51(HDMI4)/34(HDMI1_PC)/46(HDMI2_PC)"
					+ "/50(HDMI3_PC)/52(HDMI4_PC)/37(Display_Port)/38(Display_Port2)/48(ATV)/64(DTV)/13(AV2)/14(Ext)/85(HDBaseT)"
					+ "/97(WiDi)/101(WebBrowser)/99(URL Launcher)\r\n"
					+ "- Holiday: 0(Not Apply)/1(All Apply)/2(On Apply)/3(Off Apply)"
					+ "",
			example = "12;0;1;0;11;0;0;1;2;0;5;30;36;20;1")
	private String timerTimer7Table;

	/**
	 * take timezone index for specific device.
	 */
	@ApiModelProperty(value = "Index for time zone of specific device")
	private String timeZoneIndex;

	/**
	 * take trigger interval for specific devices.
	 */
	@ApiModelProperty(value = "Trigger interval for specific devices")
	private String triggerInterval;

	/**
	 * take last updated time for specific device.
	 */
	@ApiModelProperty(value = "Update time for specific device")
	private Timestamp mdcUpdateTime;

	/**
	 * current time of a specific device.
	 */
	@ApiModelProperty(value = "Current time of a specific device")
	private Timestamp currentTime;

	/**
	 * value of model current time division of specific device(OLD or NEW).
	 */
	@ApiModelProperty(value = "Value of model current time division of specific device(OLD or NEW)")
	private String deviceModelKind;

	/**
	 * count timer information for specific device.
	 */
	@ApiModelProperty(value = "Count timer information for specific device")
	private int timerCount;

	/**
	 * model code for a specific device.
	 */
	@ApiModelProperty(value = "Model code for a specific device")
	private String deviceModelCode;

	/**
	 * clock time of device as string.
	 */
	@ApiModelProperty(value = "Clock time of device as string")
	private String clockTime;

	/**
	 * Set whether or not device is invalid on the basis of its random code.
	 */
	@ApiModelProperty(value = "Set whether or not device is invalid on the basis of its random code")
	private boolean invalidDevice;

	/**
	 * gets clock time of device as string.
	 *
	 * @return clock time of device as string
	 */

	public String getClockTime() {
		// clockTime is a plain string alongside currentTime, and this class never converts or
		// checks one against the other.
		return clockTime;
	}

	/**
	 * Sets the clock time of device as string.
	 *
	 * @param clockTime The clock time of device as string
	 */
	public void setClockTime(String clockTime) {
		this.clockTime = clockTime;
	}

	/**
	 * gets model code for a specific device.
	 *
	 * @return model code for a specific device
	 */

	public String getDeviceModelCode() {
		return deviceModelCode;
	}

	/**
	 * sets model code for a specific device.
	 *
	 * @param deviceModelCode the model code for a specific device
	 */
	public void setDeviceModelCode(String deviceModelCode) {
		this.deviceModelCode = deviceModelCode;
	}

	/**
	 * gets last updated time for specific device.
	 *
	 * @return last updated time for specific device
	 */

	public Timestamp getMdcUpdateTime() {
		// The Timestamp is returned as stored, without a copy, so a caller that mutates it also
		// changes this resource.
		return mdcUpdateTime;
	}

	/**
	 * Sets the mdc update time.
	 *
	 * @param mdcUpdateTime The mdc update time
	 */
	public void setMdcUpdateTime(Timestamp mdcUpdateTime) {
		// The reference is kept as passed in, with no defensive copy. A later change to the same
		// Timestamp object will show up here.
		this.mdcUpdateTime = mdcUpdateTime;
	}

	/**
	 * gets model kind for a specific device.
	 *
	 * @return model kind for a specific device
	 */
	public String getDeviceModelKind() {
		return deviceModelKind;
	}

	/**
	 * set model kind for a specific device.
	 *
	 * @param deviceModelKind the model kind for a specific device
	 */
	public void setDeviceModelKind(String deviceModelKind) {
		// The model kind is stored as free text. The OLD or NEW values named in the description
		// are not enforced here.
		this.deviceModelKind = deviceModelKind;
	}

	/**
	 * gets the timer count.
	 *
	 * @return the timer count
	 */
	public int getTimerCount() {
		// This is a primitive int, so it is always written to JSON and defaults to 0 when unset.
		// It is not derived from how many of the seven timer tables are non-null.
		return timerCount;
	}

	/**
	 * Sets the timer count.
	 *
	 * @param timerCount The timer count
	 */
	public void setTimerCount(int timerCount) {
		// The value is stored without checking it against the seven timer table fields. It is the
		// caller's job to keep the two consistent.
		this.timerCount = timerCount;
	}

	/**
	 * gets checked text.
	 *
	 * @return the check
	 */
	public String getCheck() {
		return check;
	}

	/**
	 * sets checked text.
	 *
	 * @param check the check to set
	 */
	public void setCheck(String check) {
		this.check = check;
	}

	/**
	 * gets name of specific device.
	 *
	 * @return the deviceName
	 */
	public String getDeviceName() {
		return deviceName;
	}

	/**
	 * set name of specific device.
	 *
	 * @param deviceName the deviceName to set
	 */
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	/**
	 * gets id of specific device.
	 *
	 * @return the deviceId
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * set id of specific device.
	 *
	 * @param deviceId the deviceId to set
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * gets type of specific device.
	 *
	 * @return the deviceType
	 */
	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * set type of specific device.
	 *
	 * @param deviceType the deviceType to set
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * gets type version of specific device.
	 *
	 * @return the deviceTypeVersion
	 */
	public Float getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	/**
	 * set type version of specific device.
	 *
	 * @param deviceTypeVersion the deviceTypeVersion to set
	 */
	public void setDeviceTypeVersion(Float deviceTypeVersion) {
		// deviceTypeVersion is a Float wrapper, so null is possible and leaves the property out of
		// the JSON. Comparing versions as floats can be inexact.
		this.deviceTypeVersion = deviceTypeVersion;
	}

	/**
	 * gets power of specific device.
	 *
	 * @return the power
	 */
	public Boolean getPower() {
		return power;
	}

	/**
	 * set power of specific device.
	 *
	 * @param power the power to set
	 */
	public void setPower(Boolean power) {
		// Power is a Boolean wrapper, so it has three states. Null is left out of the response
		// instead of being shown as off.
		this.power = power;
	}

	/**
	 * gets checking the error condition.
	 *
	 * @return the isErrorFlag
	 */
	public Boolean getIsErrorFlag() {
		// The getter name makes the JSON property "isErrorFlag". Renaming the getter or the field
		// changes the property name that clients read. A null value omits the property instead of
		// sending false.
		return isErrorFlag;
	}

	/**
	 * set checking the error condition.
	 *
	 * @param isErrorFlag the isErrorFlag to set
	 */
	public void setIsErrorFlag(Boolean isErrorFlag) {
		this.isErrorFlag = isErrorFlag;
	}

	/**
	 * gets model name of specific device.
	 *
	 * @return the deviceModelName
	 */
	public String getDeviceModelName() {
		return deviceModelName;
	}

	/**
	 * set model name of specific device.
	 *
	 * @param deviceModelName the deviceModelName to set
	 */
	public void setDeviceModelName(String deviceModelName) {
		this.deviceModelName = deviceModelName;
	}

	/**
	 * gets location of specific device.
	 *
	 * @return the location
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * set location of specific device.
	 *
	 * @param location the location to set
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * gets video wall layout id for specific device.
	 *
	 * @return the vwtId
	 */
	public String getVwtId() {
		return vwtId;
	}

	/**
	 * set video wall layout id for specific device.
	 *
	 * @param vwtId the vwtId to set
	 */
	public void setVwtId(String vwtId) {
		this.vwtId = vwtId;
	}

	/**
	 * gets the display of software error icon for specific device.
	 *
	 * @return the iconErrorSw
	 */
	public Long getIconErrorSw() {
		// The icon fields are Long wrappers, so null means the value was not set and the property
		// is omitted, while 0 is still written out.
		return iconErrorSw;
	}

	/**
	 * set the display of software error icon for specific device.
	 *
	 * @param iconErrorSw the iconErrorSw to set
	 */
	public void setIconErrorSw(Long iconErrorSw) {
		this.iconErrorSw = iconErrorSw;
	}

	/**
	 * gets the display of hardware error icon for specific device.
	 *
	 * @return the iconErrorHw
	 */
	public Long getIconErrorHw() {
		return iconErrorHw;
	}

	/**
	 * set the display of hardware error icon for specific device.
	 *
	 * @param iconErrorHw the iconErrorHw to set
	 */
	public void setIconErrorHw(Long iconErrorHw) {
		this.iconErrorHw = iconErrorHw;
	}

	/**
	 * gets the alarm icon display for specific device.
	 *
	 * @return the iconAlarm
	 */
	public Long getIconAlarm() {
		return iconAlarm;
	}

	/**
	 * set the alarm icon display for specific device.
	 *
	 * @param iconAlarm the iconAlarm to set
	 */
	public void setIconAlarm(Long iconAlarm) {
		this.iconAlarm = iconAlarm;
	}

	/**
	 * gets the display of process content download icon for specific device.
	 *
	 * @return the iconProcessContentDownload
	 */
	public Long getIconProcessContentDownload() {
		return iconProcessContentDownload;
	}

	/**
	 * set the display of process content download icon for specific device.
	 *
	 * @param iconProcessContentDownload the iconProcessContentDownload to set
	 */
	public void setIconProcessContentDownload(Long iconProcessContentDownload) {
		this.iconProcessContentDownload = iconProcessContentDownload;
	}

	/**
	 * gets the display of process log icon for specific device.
	 *
	 * @return the iconProcessLog
	 */
	public Long getIconProcessLog() {
		return iconProcessLog;
	}

	/**
	 * set the display of process log icon for specific device.
	 *
	 * @param iconProcessLog the iconProcessLog to set
	 */
	public void setIconProcessLog(Long iconProcessLog) {
		this.iconProcessLog = iconProcessLog;
	}

	/**
	 * gets the display of process software download icon for specific device.
	 *
	 * @return the iconProcessSwDownload
	 */
	public Long getIconProcessSwDownload() {
		return iconProcessSwDownload;
	}

	/**
	 * set the display of process software download icon for specific device.
	 *
	 * @param iconProcessSwDownload the iconProcessSwDownload to set
	 */
	public void setIconProcessSwDownload(Long iconProcessSwDownload) {
		this.iconProcessSwDownload = iconProcessSwDownload;
	}

	/**
	 * gets the display of memo icon for specific device.
	 *
	 * @return the iconMemo
	 */
	public Long getIconMemo() {
		return iconMemo;
	}

	/**
	 * set the display of memo icon for specific device.
	 *
	 * @param iconMemo the iconMemo to set
	 */
	public void setIconMemo(Long iconMemo) {
		this.iconMemo = iconMemo;
	}

	/**
	 * gets the display of backup icon for a specific device.
	 *
	 * @return the iconBackup
	 */
	public Long getIconBackup() {
		return iconBackup;
	}

	/**
	 * set the display of backup icon for a specific device.
	 *
	 * @param iconBackup the iconBackup to set
	 */
	public void setIconBackup(Long iconBackup) {
		this.iconBackup = iconBackup;
	}

	/**
	 * gets the webcam for specific device.
	 *
	 * @return the webcam
	 */
	public Boolean getWebcam() {
		return webcam;
	}

	/**
	 * set the webcam for specific device.
	 *
	 * @param webcam the webcam to set
	 */
	public void setWebcam(Boolean webcam) {
		this.webcam = webcam;
	}

	/**
	 * gets the display of sub-device of ledbox.
	 *
	 * @return the hasChild
	 */
	public Boolean getHasChild() {
		// hasChild is a Boolean wrapper, so null is possible and is dropped from the output.
		// isChild and childCount are kept separately, and this class never derives one from the
		// others.
		return hasChild;
	}

	/**
	 * set the display of sub-device of ledbox.
	 *
	 * @param hasChild the hasChild to set
	 */
	public void setHasChild(Boolean hasChild) {
		this.hasChild = hasChild;
	}

	/**
	 * gets the count of sub-devices for specific device.
	 *
	 * @return the childCount
	 */
	public long getChildCount() {
		// This is a primitive long, so unlike the wrapper fields it is always serialized even when
		// NON_NULL is in effect. When it is never set it appears as 0, which cannot be told apart
		// from a device that really has no children.
		return childCount;
	}

	/**
	 * set the count of sub-devices for specific device.
	 *
	 * @param childCount the childCount to set
	 */
	public void setChildCount(long childCount) {
		// The count is not checked against hasChild or isChild, so the three values can disagree
		// if callers set them separately.
		this.childCount = childCount;
	}

	/**
	 * gets all holidays and exceptional holidays for specific device.
	 *
	 * @return the timerHoliday
	 */
	public String getTimerHoliday() {
		// The holiday string has five semicolon-separated fields: command (0~2), start month,
		// start day, end month and end day. For example, "0;4;30;5;5" gives command 0 with a range
		// from April 30 to May 5. The string is not parsed or range-checked here.
		return timerHoliday;
	}

	/**
	 * set all holidays and exceptional holidays for specific device.
	 *
	 * @param timerHoliday the timerHoliday to set
	 */
	public void setTimerHoliday(String timerHoliday) {
		// Stored as given. A null value drops the property from the serialized output.
		this.timerHoliday = timerHoliday;
	}

	/**
	 * gets the timerTimerTable for specific device.
	 *
	 * @return the timerTable1
	 */
	public String getTimerTimer1Table() {
		// The table is one semicolon-separated string of 15 fields in a fixed order: on hour, on
		// minute, on AM/PM, on use flag, off hour, off minute, off AM/PM, off use flag, on
		// dayType, on day, off dayType, off day, volume, source and holiday. It is returned
		// exactly as stored and is neither split nor checked here, so any field order or range
		// rule has to be kept by the code that builds or reads it. In the documented example
		// "12;0;1;0;11;0;0;1;2;0;5;30;36;20;1", the on time is 12:00 with its use flag 0. The off
		// time is 11:00 with its use flag 1. The on dayType is 2 (Mon~Fri) with day 0. The off
		// dayType is 5 with day 30. Volume is 36, source is 20 (PC) and holiday is 1 (All Apply).
		return timerTimer1Table;
	}

	/**
	 * set the timerTimerTable for specific device.
	 *
	 * @param timerTable1 the timerTable1 to set
	 */
	public void setTimerTimer1Table(String timerTable1) {
		// The day field is a bit mask that only counts when dayType is 5. Sun is 1, Mon is 2, Tue
		// is 4, Wed is 8, Thu is 16, Fri is 32 and Sat is 64, and the chosen days are added
		// together. For example, 30 = 2+4+8+16 gives Mon through Thu, and 65 = 1+64 gives Sun and
		// Sat. With any other dayType the day field is 0. The value is stored without validation,
		// so a malformed string passes through unchanged.
		this.timerTimer1Table = timerTable1;
	}

	/**
	 * gets the timerTimerTable for specific device.
	 *
	 * @return the timerTable2
	 */
	public String getTimerTimer2Table() {
		// This uses the same 15-field layout as timer table 1. All seven tables are based on user
		// local time, so no time zone shift is applied to them here.
		return timerTimer2Table;
	}

	/**
	 * set the timerTimerTable for specific device.
	 *
	 * @param timerTable2 the timerTable2 to set
	 */
	public void setTimerTimer2Table(String timerTable2) {
		// Stored as given. A null value leaves the field out of the JSON output because the class
		// uses NON_NULL.
		this.timerTimer2Table = timerTable2;
	}

	/**
	 * gets the timerTimerTable for specific device.
	 *
	 * @return the timerTable3
	 */
	public String getTimerTimer3Table() {
		return timerTimer3Table;
	}

	/**
	 * set the timerTimerTable for specific device.
	 *
	 * @param timerTable3 the timerTable3 to set
	 */
	public void setTimerTimer3Table(String timerTable3) {
		this.timerTimer3Table = timerTable3;
	}

	/**
	 * gets the timerTimerTable for specific device.
	 *
	 * @return the timerTable4
	 */
	public String getTimerTimer4Table() {
		return timerTimer4Table;
	}

	/**
	 * set the timerTimerTable for specific device.
	 *
	 * @param timerTable4 the timerTable4 to set
	 */
	public void setTimerTimer4Table(String timerTable4) {
		this.timerTimer4Table = timerTable4;
	}

	/**
	 * gets the timerTimerTable for specific device.
	 *
	 * @return the timerTable5
	 */
	public String getTimerTimer5Table() {
		return timerTimer5Table;
	}

	/**
	 * set the timerTimerTable for specific device.
	 *
	 * @param timerTable5 the timerTable5 to set
	 */
	public void setTimerTimer5Table(String timerTable5) {
		this.timerTimer5Table = timerTable5;
	}

	/**
	 * gets the timerTimerTable for specific device.
	 *
	 * @return the timerTable6
	 */
	public String getTimerTimer6Table() {
		return timerTimer6Table;
	}

	/**
	 * set the timerTimerTable for specific device.
	 *
	 * @param timerTable6 the timerTable6 to set
	 */
	public void setTimerTimer6Table(String timerTable6) {
		this.timerTimer6Table = timerTable6;
	}

	/**
	 * gets the timerTimerTable for specific device.
	 *
	 * @return the timerTable7
	 */
	public String getTimerTimer7Table() {
		return timerTimer7Table;
	}

	/**
	 * set the timerTimerTable for specific device.
	 *
	 * @param timerTable7 the timerTable7 to set
	 */
	public void setTimerTimer7Table(String timerTable7) {
		this.timerTimer7Table = timerTable7;
	}

	/**
	 * gets the timezone index for specific device.
	 *
	 * @return the timeZoneIndex
	 */
	public String getTimeZoneIndex() {
		// The time zone index is kept as a String and is not parsed, so its format depends on
		// whoever sets it.
		return timeZoneIndex;
	}

	/**
	 * set the timezone index for specific device.
	 *
	 * @param timeZoneIndex the timeZoneIndex to set
	 */
	public void setTimeZoneIndex(String timeZoneIndex) {
		this.timeZoneIndex = timeZoneIndex;
	}

	/**
	 * gets the trigger interval for specific devices.
	 *
	 * @return the triggerInterval
	 */
	public String getTriggerInterval() {
		// The trigger interval is held as a String and is not parsed here. Any unit or number
		// rules belong to the producer and the consumer.
		return triggerInterval;
	}

	/**
	 * set the trigger interval for specific devices.
	 *
	 * @param triggerInterval the triggerInterval to set
	 */
	public void setTriggerInterval(String triggerInterval) {
		this.triggerInterval = triggerInterval;
	}

	/**
	 * gets the ischild.
	 *
	 * @return the isChild
	 */
	public Boolean getIsChild() {
		// The getter name makes the JSON property "isChild". A null value leaves it out of the
		// response, so clients must treat a missing value as unknown rather than false.
		return isChild;
	}

	/**
	 * set the ischild.
	 *
	 * @param isChild the isChild to set
	 */
	public void setIsChild(Boolean isChild) {
		this.isChild = isChild;
	}

	/**
	 * gets the current time of a specific device.
	 *
	 * @return the currentTime
	 */
	public Timestamp getCurrentTime() {
		// The same stored Timestamp object is returned, so changing the returned value alters this
		// resource's state.
		return currentTime;
	}

	/**
	 * set the current time of a specific device.
	 *
	 * @param currentTime the currentTime to set
	 */
	public void setCurrentTime(Timestamp currentTime) {
		// The reference is stored without a copy. A null value omits currentTime from the JSON
		// output.
		this.currentTime = currentTime;
	}

	/**
	 * checks if is invalid device.
	 *
	 * @return the invalidDevice
	 */
	public boolean isInvalidDevice() {
		// Because this is a primitive boolean with an "is" getter, Jackson exposes it as
		// "invalidDevice" and always includes it, defaulting to false when unset.
		return invalidDevice;
	}

	/**
	 * sets the invalid device.
	 *
	 * @param invalidDevice the invalidDevice to set
	 */
	public void setInvalidDevice(boolean invalidDevice) {
		// Unlike the Boolean wrapper fields, this value cannot be null, so NON_NULL never hides
		// it.
		this.invalidDevice = invalidDevice;
	}

}
