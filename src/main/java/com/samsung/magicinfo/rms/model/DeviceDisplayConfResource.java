/*
 * Carries one display device's configuration and status as a flat bean that Jackson, XStream and
 * Swagger read through its fields, getters and setters. Most fields are boxed values that stay
 * null until set, and the class-level NON_NULL rule makes Jackson leave those out of JSON, so a
 * partly filled instance serializes only the settings it holds. Almost every accessor is a plain
 * read or write of one field. The exceptions are setSmtp and setPrintServer, which parse a
 * semicolon-packed string into a nested resource, and clone, which makes a shallow copy. No method
 * depends on another having run first, so calls may come in any order.
 */
package com.samsung.magicinfo.rms.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.openapi.annotation.CdataField;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NON_NULL drops only null properties when writing JSON. Unset boxed fields disappear from the
 * output. The primitive pcMode and the pre-built empty inputSourceList are non-null by default, so
 * both are written unless inputSourceList is replaced with null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DeviceDisplayConfResource implements Cloneable {
    /**
     * hidden = true only removes the property from the generated Swagger model; it is still
     * written to JSON when non-null, and its setter still works.
     */
    @ApiModelProperty(hidden = true)
    private String deviceId;
    /**
     * Has no Swagger annotation and is independent of deviceId; neither accessor reads or updates
     * the other, so a caller that needs both must set both.
     */
    private List<String> deviceIds;
    @CdataField
    @ApiModelProperty(hidden = true)
    private String deviceName;
    @ApiModelProperty(hidden = true)
    private String deviceModelCode;
    @ApiModelProperty(hidden = true)
    private String deviceModelName;
    @ApiModelProperty(hidden = true)
    private String deviceType;
    /**
     * A Float rather than a Long, so a fractional type version is kept; it is null until set.
     */
    @ApiModelProperty(hidden = true)
    private Float deviceTypeVersion;
    /**
     * Unlike the Long basic settings below it, power is held as a String, so checks must compare
     * text such as "0" rather than a number.
     */
    @ApiModelProperty(value = "0 : power off", example = "0")
    private String basicPower;
    /**
     * Volume is stored unchecked; any Long, negative or null included, passes through the setter
     * unchanged.
     */
    @ApiModelProperty(value = "volume value", example = "0")
    private Long basicVolume;
    @ApiModelProperty(value = "0 : mute off", example = "0")
    private Long basicMute;
    /**
     * A numeric source code; this class stores whatever number is given and holds no table of
     * valid sources.
     */
    @ApiModelProperty(value = "MagicInfo-Lite/S", example = "96")
    private Long basicSource;
    /**
     * Several values are packed into this one String with semicolons. The class never splits or
     * validates it, so the part order described in the annotation is kept only by the code that
     * builds and reads the string.
     */
    @ApiModelProperty(value = "1;chkAtvDtv(0:false, 1:true);chkAirCable(0:false, 1:true);tv_channel_major_channel;tv_channel_minor_channel[Channel] button on display list tab. (Modification is only allowed with TV or DTV inpusource", example = "2;1;0;65535;0")
    private String basicDirectChannel;
    @ApiModelProperty(value = "0 : panel off", example = "0")
    private Long basicPanelStatus;  

    /**
     * A String rather than a Long because one documented value is the letter N, which a numeric
     * field could not hold.
     */
    @ApiModelProperty(value = "N: not supported, 0: off, 1: on", example = "N")
    private String networkStandbyMode;
      
    @ApiModelProperty(value = "0: Off, 1: DICOM Simulation Mode, 2: Director Mode, 3: Adaptive Picture", example = "2")
    private Long pvSplPictureMode;
    /**
     * The documented mode codes are not contiguous (0 to 5, then 32 to 39), so a plain range check
     * such as 0 to 39 would admit undocumented values; the setter itself checks nothing.
     */
    @ApiModelProperty(value = "0: dynamic, 1: mdc_pv_standard, 2: mdc_pv_movie, 3: custom, 4: mdc_pv_natural, 5: calibration, 32: shopAndMall_video, "
       + "33: shopAndMall_text, 34: officeAndSchool_video, 35: officeAndSchool_text, 36:terminalAndStation_video, "
       + "37: terminalAndStation_text, 38: videowall_video, 39: videowall_text", example = "32")
    private Long pvMode;
    /**
     * The 1~100 range documented for this pv group is not enforced here; each setter stores any
     * Long, null included.
     */
    @ApiModelProperty(value = "1~100", example = "99")
    private Long pvContrast;
    @ApiModelProperty(value = "1~100", example = "20")
    private Long pvBrightness;
    @ApiModelProperty(value = "1~100", example = "59")
    private Long pvSharpness;
    @ApiModelProperty(value = "1~100", example = "55")
    private Long pvColor;
    @ApiModelProperty(value = "1~100", example = "50")
    private Long pvTint;
    /**
     * The codes are sparse, with off at 80 and the other tones at small numbers, so treat the
     * value as a code rather than a scale.
     */
    @ApiModelProperty(value = "80:off, 1: cool, 2:normal", example = "80")
    private Long pvColortone;
    /**
     * No Swagger description is attached, yet the field is still part of the model and is written
     * to JSON when non-null.
     */
    private Long pvColorTemperature;
    @ApiModelProperty(value = "1: 16:9, 4: zoom, 5: zoom1, 6: zoom2, 9: screen_fit_just_scan1, "
        + "11: 4:3,12: wide_fit, 49: wide_zoom, 13: custom, 14: mdc_smart_view1, 15: mdc_smart_view2, 32: psize_original_ratio", example = "1")
    private Long pvSize;
    @ApiModelProperty(value = "1: on, 0: off, 2: mdc_medium, 3: mdc_high, 4: autho, 5: mdc_auto_visual", example = "2")
    private Long pvDigitalnr;
    @ApiModelProperty(value = "1: on, 0: off, 2: auto2, 3: mdc_cinema_smooth", example = "0")
    private Long pvFilmmode;
    private String pvVideoPicturePositionSize;
    /**
     * According to its annotation, null carries meaning for this field, so code that copies or
     * merges settings should keep a null instead of substituting zero.
     */
    @ApiModelProperty(value = "if pv_hdmi_black_level value is null : not supported - 0: low, 1: normal"
        + "else 0: normal, 1: low, 2: auto", example = "")
    private Long pvHdmiBlackLevel;
    private Long pvMpegNoiseFilter;

    /**
     * The gamma codes jump from 5 to 17 and then to 32, so readers should match exact codes rather
     * than compare ranges.
     */
    @ApiModelProperty(value = "0: natural, 1: gammaMode1, 2: gammaMode2, 3: gammaMode3, 4: gammaMode4, 5: gammaMode5, 17: -1, 18: -2, 19: -3, 20: -4, 21: -5, 32: custom", example = "0")
    private Long ppcGamma;

    /**
     * As the annotation describes, the meaning of this number depends on whether pvHdmiBlackLevel
     * is null, so the two fields have to be read together.
     */
    @ApiModelProperty(value = "if Pv_hdmi_black_level value is null - 0: low, 1: normal"
        + "else 1: normal, 0: low", example = "0")
    private Long ppcHdmiBlackLevel;
    @ApiModelProperty(value = "16: entertainment, 17: internet, 18: text, 19: custom, 20: advertisement, 21: information, 22: calibration, "
        + "32: shopAndMall_video, 33: shopAndMall_text, 34: officeAndSchool_video, 35: officeAndSchool_text, 36: terminalAndStation_video, "
        + "37: terminalAndStation_text, 38: videowall_video, 39: videowall_text",
              example = "35")
    private Long ppcMagicBright;
    /**
     * The ppc group documents 0~100, while the pv group documents 1~100, so zero is listed as
     * valid here but not there; neither range is enforced in this class.
     */
    @ApiModelProperty(value = "0~100", example = "99")
    private Long ppcContrast;
    @ApiModelProperty(value = "0~100", example = "20")
    private Long ppcBrightness;
    @ApiModelProperty(value = "if ppc_colortone not null - 1: cool1, 0: cool2, 2: normal, 3: warm1, 4: warm2, 80: off", example = "0")
    private Long ppcColortone;
    /**
     * This annotation still applies to the field two lines down, because a blank line between an
     * annotation and its target does not detach it in Java.
     */
    @ApiModelProperty(value = "if ppc_colortone not null - 253:254:35:255:45:0:55:1:65:2:75:3:85:4:95:5:105:6:115:7:125:8:135:9:145:16:155:160 - 2,800K:3,000K:3,500K:4,000K:4,500K:5,000K:5,500K:6,000K:6,500K:7,000K:7,500K:8,000K:8,500K:9,000K:9,500K:10,000K:10,500K:11,000K:11,500K:12,000K:12,500K:13,000K:13,500K:14,000K:14,500K:15,000K:15,500K:16,000K", example = "160")
    
    private Long ppcColorTemperature;
    /**
     * The colour gains have an empty description and no range in this class; any Long is kept.
     */
    @ApiModelProperty(value = "", example = "0")
    private Long ppcRed;
    @ApiModelProperty(value = "", example = "0")
    private Long ppcGreen;
    @ApiModelProperty(value = "", example = "0")
    private Long ppcBlue;
    /**
     * The size codes documented here differ from the pvSize codes above (16:9 is 16 here but 1
     * there), so values cannot be copied between the two fields unchanged.
     */
    @ApiModelProperty(value = "16: 16:9, 24: 4:3, 32: psize_original_ratio", example = "0")
    private Long ppcSize;
    /**
     * The time values are kept as plain Strings. Nothing here parses them or checks a format, and
     * all three are hidden from Swagger.
     */
    @ApiModelProperty(hidden = true)
    private String timeCurrentTime;
    @ApiModelProperty(hidden = true)
    private String timeOnTime;
    @ApiModelProperty(hidden = true)
    private String timeOffTime;
    /**
     * The pip group carries no Swagger annotations; each value is stored and returned exactly as
     * set.
     */
    private Long pipSource;
    private Long pipSize;
    private Long pipPosition;
    private Long pipSwap;
    private Long pipControl;

    /**
     * The documented sound modes run from 0 to 5, but the setter accepts any Long.
     */
    @ApiModelProperty(value = "0: mdc_sound_standard, 1: mdc_sound_music, 2: mdc_sound_movie, 3: mdc_sound_speech, 4: custom, 5: amplify", example = "0")
    private Long soundMode;
    @ApiModelProperty(value = "", example = "0")
    private Long soundBass;
    @ApiModelProperty(value = "", example = "0")
    private Long soundTreble;
    @ApiModelProperty(value = "", example = "0")
    private Long soundBalance;
    /**
     * Although documented as off or on, soundSrs is a Long rather than a Boolean, so values other
     * than 0 and 1 can still be stored.
     */
    @ApiModelProperty(value = "0: off, 1: on", example = "0")
    private Long soundSrs;
    @ApiModelProperty(value = "", example = "0")
    private Long soundEffect;

    /**
     * The image group has no Swagger annotations and no checks; each field is null until set.
     */
    private Long imageCoarse;
    private Long imageFine;
    private Long imageHpos;
    private Long imageVpos;
    private Long imageAuto;
    @ApiModelProperty(value = "", example = "0")
    private Long sbStatus;
    /**
     * The documented 0~255 range fits one unsigned byte per value, but the fields are Longs and
     * nothing here clamps them.
     */
    @ApiModelProperty(value = "0~255", example = "0")
    private Long sbRgain;
    @ApiModelProperty(value = "0~255", example = "0")
    private Long sbGgain;
    @ApiModelProperty(value = "0~255", example = "0")
    private Long sbBgain;
    @ApiModelProperty(value = "0~255", example = "0")
    private Long sbRoffset;
    @ApiModelProperty(value = "0~255", example = "0")
    private Long sbGoffset;
    @ApiModelProperty(value = "0~255", example = "0")
    private Long sbBoffset;
    @ApiModelProperty(value = "0~255", example = "0")
    private Long sbGain;
    @ApiModelProperty(value = "0~255", example = "0")
    private Long sbSharp;

    /**
     * Holds a nested DeviceDisplayConfSubResource. This class never converts between that object
     * and the semicolon text shown in the example, which appears only in the Swagger docs.
     */
    @ApiModelProperty(example = "12;0;AM;100;12;0;PM;255")
    private DeviceDisplayConfSubResource mntAuto;
    @ApiModelProperty(value = "0~100", example = "70")
    private Long mntManual;
    /**
     * With NON_NULL, this property is left out of JSON whenever it is unset, which matches the
     * null example.
     */
    @ApiModelProperty(example = "null")
    private Long mntVideoWall;
    @ApiModelProperty(example = "null")
    private Long mntFormat;

    @ApiModelProperty(example = "1;10;AM")
    private DeviceDisplayConfSubResource mntSafetyScreenTimer;
    /**
     * Kept apart from mntSafetyScreenTimer; setting one does not touch the other.
     */
    @ApiModelProperty(example = "0")
    private Long mntSafetyScreenRun;

    @ApiModelProperty(example = "0;4;4;4")
    private DeviceDisplayConfSubResource mntPixelShift;
    @ApiModelProperty(example = "0")
    private Long mntSafetyLock;

    /**
     * Each advanced setting is a separate Long with no cross-checks, so a fan speed may be set,
     * for example, while fan control is still null.
     */
    @ApiModelProperty(example = "0")
    private Long advancedRj45SettingRefresh;
    /**
     * A nested resource. The String advancedOsdDisplayTypeValue further down is independent and is
     * not kept in step with it.
     */
    @ApiModelProperty(example = "1;1;1;1")
    private DeviceDisplayConfSubResource advancedOsdDisplayType;
    @ApiModelProperty(example = "0")
    private Long advancedFanControl;
    @ApiModelProperty(example = "40")
    private Long advancedFanSpeed;
    @ApiModelProperty(example = "0")
    private Long advancedReset;
    @ApiModelProperty(example = "0")
    private Long advancedAutoPower;
    @ApiModelProperty(example = "0")
    private Long advancedUserAutoColor;
    @ApiModelProperty(example = "2")
    private Long advancedStandBy;

    /**
     * Another nested resource, stored by reference and shared with any clone of this object.
     */
    @ApiModelProperty(example = "1;1;20;30")
    private DeviceDisplayConfSubResource autoSourceSwitching;

    /**
     * The misc settings are Longs rather than Booleans, so null, 0 and 1 are three distinct
     * states: null is dropped from JSON, while either number is written.
     */
    @ApiModelProperty(example = "1")
    private Long miscRemocon;
    @ApiModelProperty(example = "0")
    private Long miscPanelLock;
    @ApiModelProperty(example = "1")
    private Long miscOsd;
    @ApiModelProperty(example = "0")
    private Long miscAllLock;

    /**
     * A String status. When unset, it is omitted from JSON.
     */
    @ApiModelProperty(example = "null")
    private String diagnosisDisplayStatus;
    /**
     * The two temperatures are independent Longs; this class never compares the monitor reading
     * with the alarm value.
     */
    @ApiModelProperty(example = "31")
    private Long diagnosisMonitorTemperature;
    @ApiModelProperty(example = "77")
    private Long diagnosisAlarmTemperature;
    /**
     * Panel-on time is a single String with semicolon-joined parts, as the example shows; it is
     * not split here.
     */
    @ApiModelProperty(example = "16;68")
    private String diagnosisPanelOnTime;
    
    @ApiModelProperty(example = "null")
    private Long chkSchChannel;

    /**
     * A Boolean, so null, false and true are distinct: null is omitted from JSON, while false is
     * written.
     */
    @ApiModelProperty(example = "false")
    private Boolean webcam;

    // VideoWall
    @ApiModelProperty(hidden = true)
    private String vwtId;
    /**
     * XStream skips this field when converting to or from XML, and Swagger hides it, but Jackson
     * still writes it whenever it is non-null.
     */
    @XStreamOmitField
    @ApiModelProperty(hidden = true)
    private Long childCnt;
    
    @XStreamOmitField
    @ApiModelProperty(hidden = true)
    private Long connChildCnt;
    
    /**
     * Exposed through getIsChild and setIsChild, which gives bean tools the property name isChild.
     * Like hasChild, it is left out of XML.
     */
    @XStreamOmitField
    @ApiModelProperty(hidden = true)
    private Boolean isChild;
    @XStreamOmitField
    @ApiModelProperty(hidden = true)
    private Boolean hasChild;
    
    /**
     * The vwl values are Strings hidden from Swagger; the class does not check them against
     * childCnt or any other VideoWall field.
     */
    @ApiModelProperty(hidden = true)
    private String vwlMode;
    @ApiModelProperty(hidden = true)
    private String vwlPosition;
    @ApiModelProperty(hidden = true)
    private String vwlFormat;
    @ApiModelProperty(hidden = true)
    private String vwlLayout;

    /**
     * Starts as an empty ArrayList, so getInputSourceList on a fresh instance returns an empty
     * list rather than null. Each element is a raw HashMap whose keys this class does not define.
     */
    private List<HashMap<String, Object>> inputSourceList = new ArrayList<>();
    
    /**
     * Null until set. The getter and setter pass the same Timestamp object through without copying
     * it.
     */
    private java.sql.Timestamp mdcUpdateTime;
    
    /**
     * Primitive, so it is false until set and can never be absent. XStream leaves it out of XML,
     * yet it always appears in JSON because NON_NULL does not drop false.
     */
    @XStreamOmitField
    private boolean pcMode;
         
    /**
     * These limits have no link to pvBrightness or ppcBrightness; nothing here clamps one value by
     * another.
     */
    private Long maxPowerSaving;
    private Long brightnessLimit;

    private Long touchControlLock;
    
    /**
     * webBrowserUrl and customLogo are nested objects stored by reference, so a clone and its
     * original see the same instance.
     */
    private DeviceDisplayConfSubResource webBrowserUrl;
    
    private DeviceDisplayCustomLogoResource customLogo;
    
    private Long screenFreeze;
    private Long screenMute;
    
    private Long blackTone;
    private Long fleshTone;
    private Long rgbOnlyMode;
    
    /**
     * The LED picture size and HDR mode are Strings while the neighbouring settings are Longs, so
     * their values are compared as text.
     */
    private Long osdMenuSize;
    private String ledPictureSize;
    private String ledHdr;
    private Long ledHdrDre;
    private Long autoMotionPlus;
    private Long autoMotionPlusJudderReduction;
    private Long ecoSensor;
    private String colorSpace;
    
    private Long pictureEnhancer;
    
    /**
     * Sensor readings are Floats, so fractional values are kept. Each is null until set and is
     * omitted from JSON only while it is null.
     */
    private Float sensorInternalTemperature;
    private Float sensorInternalHumidity;
    private Float sensorEnvironmentTemperature;
    private Float sensorFrontglassTemperature;
    private Float sensorFrontglassHumidity;
    /**
     * Free text in this class; nothing here parses the flag.
     */
    private String errorFlag;
    private String advancedOsdDisplayTypeValue;
    private String autoBrightness;
    /**
     * Separate from diagnosisAlarmTemperature and never derived from it.
     */
    private Long childAlarmTemperature;
    private Long minBrightness;
    
    private Long liveMode;
    private Long displayOutputMode;
    
    /**
     * The Boolean switch and its interval are independent; an interval may be stored while the
     * switch is null or false.
     */
    private Boolean cleanupUserData;
    private Long cleanupUserDataInterval;
    private Long autoSave;
    private Long autoPowerOff;
    /**
     * Filled only through setSmtp(String), which parses packed text into a new DeviceSMTPResource;
     * no setter takes the resource object itself.
     */
    private DeviceSMTPResource smtp;
    /**
     * Filled only through setPrintServer(String), which parses packed text into a new
     * DevicePrintServerResource; no setter takes the resource object itself.
     */
    private DevicePrintServerResource printServer;
    
    private String print_server;
    
    /**
     * The accessors for the web_ fields keep the underscores (getWeb_command and so on), so the
     * bean property names keep them too.
     */
    private Long web_command;
    private Long web_option;
    private String web_url;
    /**
     * web_end_time and web_duration are stored independently; nothing here computes one from the
     * other.
     */
    private java.sql.Timestamp web_end_time;
    private Long web_duration;
    /**
     * Null until set. The setter keeps the caller's map by reference, so later changes to that map
     * show through this object and its clones.
     */
    private Map<String, Integer> settingResultSummary;
    
    private Long installEnvironment;
    
    /**
     * The annotation gives only a description; the nested Dehumidify object is stored as given.
     */
    @ApiModelProperty("dehumidify")
    private Dehumidify dehumidify;
    
    /**
     * The dimming fields are independent: changing dimmingOption does not clear or adjust any
     * other dimming field.
     */
    private Long dimmingOption;
    private Long dimmingNightTimeOverride;
    private DimmingEcoSensor dimmingEcoSensor;
    private DimmingSunriseSunset dimmingSunriseSunset;
    /**
     * Unlike inputSourceList, this list stays null until set, so callers must check for null
     * before iterating.
     */
    private List<DimmingSunriseSunsetTimes> dimmingSunriseSunsetTimes;

    /**
     * The example value is documentation only. No default is assigned, so the field is null until
     * set.
     */
    @ApiModelProperty(value = "led dimming brightness output default", example = "90")
    private Long dimmingBrightnessOutput;
   
    
    public Long getBlackTone() {
        return blackTone;
    }

    /**
     * Stores the value as given. Like every plain setter here, it does no range check and accepts
     * null, which later drops the property from JSON.
     */
    public void setBlackTone(Long blackTone) {
        this.blackTone = blackTone;
    }

    public Long getFleshTone() {
        return fleshTone;
    }

    public void setFleshTone(Long fleshTone) {
        this.fleshTone = fleshTone;
    }

    public Long getRgbOnlyMode() {
        return rgbOnlyMode;
    }

    public void setRgbOnlyMode(Long rgbOnlyMode) {
        this.rgbOnlyMode = rgbOnlyMode;
    }
    
    public Long getScreenFreeze() {
        return screenFreeze;
    }

    public void setScreenFreeze(Long screenFreeze) {
        this.screenFreeze = screenFreeze;
    }
    
    public Long getScreenMute() {
        return screenMute;
    }

    public void setScreenMute(Long screenMute) {
        this.screenMute = screenMute;
    }
    
    public Long getMaxPowerSaving() {
        return maxPowerSaving;
    }

    public void setMaxPowerSaving(Long maxPowerSaving) {
        this.maxPowerSaving = maxPowerSaving;
    }

    public Long getBrightnessLimit() {
        return brightnessLimit;
    }

    public void setBrightnessLimit(Long brightnessLimit) {
        this.brightnessLimit = brightnessLimit;
    }

    public Long getTouchControlLock() {
        return touchControlLock;
    }

    public void setTouchControlLock(Long touchControlLock) {
        this.touchControlLock = touchControlLock;
    }

    public DeviceDisplayConfSubResource getWebBrowserUrl() {
        return webBrowserUrl;
    }

    public void setWebBrowserUrl(DeviceDisplayConfSubResource webBrowserUrl) {
        this.webBrowserUrl = webBrowserUrl;
    }

    public DeviceDisplayCustomLogoResource getCustomLogo() {
        return customLogo;
    }

    public void setCustomLogo(DeviceDisplayCustomLogoResource customLogo) {
        this.customLogo = customLogo;
    }

    public Long getPvMpegNoiseFilter() {
        return pvMpegNoiseFilter;
    }

    public void setPvMpegNoiseFilter(Long pvMpegNoiseFilter) {
        this.pvMpegNoiseFilter = pvMpegNoiseFilter;
    }

    public DeviceDisplayConfSubResource getAutoSourceSwitching() {
        return autoSourceSwitching;
    }

    public void setAutoSourceSwitching(DeviceDisplayConfSubResource autoSourceSwitching) {
        this.autoSourceSwitching = autoSourceSwitching;
    }

    /**
     * Named isPcMode because the field is a primitive boolean; it returns false on a fresh
     * instance.
     */
    public boolean isPcMode() {
        return pcMode;
    }

    public void setPcMode(boolean pcMode) {
        this.pcMode = pcMode;
    }

    public Timestamp getMdcUpdateTime() {
        return mdcUpdateTime;
    }

    public void setMdcUpdateTime(Timestamp mdcUpdateTime) {
        this.mdcUpdateTime = mdcUpdateTime;
    }

    /**
     * Returns the live list, not a copy. Adding to or removing from it changes this object and any
     * clone that shares the same list.
     */
    public List<HashMap<String, Object>> getInputSourceList() {
        return inputSourceList;
    }

    /**
     * Replaces the list reference without copying. Passing null makes the getter return null and
     * drops the property from JSON.
     */
    public void setInputSourceList(List<HashMap<String, Object>> inputSourceList) {
        this.inputSourceList = inputSourceList;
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

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Float getDeviceTypeVersion() {
        return deviceTypeVersion;
    }

    public void setDeviceTypeVersion(Float deviceTypeVersion) {
        this.deviceTypeVersion = deviceTypeVersion;
    }

    public String getBasicPower() {
        return basicPower;
    }

    public void setBasicPower(String basicPower) {
        this.basicPower = basicPower;
    }

    public Long getBasicVolume() {
        return basicVolume;
    }

    public void setBasicVolume(Long basicVolume) {
        this.basicVolume = basicVolume;
    }

    public Long getBasicMute() {
        return basicMute;
    }

    public void setBasicMute(Long basicMute) {
        this.basicMute = basicMute;
    }

    public Long getBasicSource() {
        return basicSource;
    }

    public void setBasicSource(Long basicSource) {
        this.basicSource = basicSource;
    }

    public String getBasicDirectChannel() {
        return basicDirectChannel;
    }

    public void setBasicDirectChannel(String basicDirectChannel) {
        this.basicDirectChannel = basicDirectChannel;
    }

    public Long getBasicPanelStatus() {
        return basicPanelStatus;
    }

    public void setBasicPanelStatus(Long basicPanelStatus) {
        this.basicPanelStatus = basicPanelStatus;
    }

    public String getNetworkStandbyMode() {
        return networkStandbyMode;
    }

    public void setNetworkStandbyMode(String networkStandbyMode) {
        this.networkStandbyMode = networkStandbyMode;
    }
    
    public Long getPvSplPictureMode() {
        return pvSplPictureMode;
    }

    public void setPvSplPictureMode(Long pvSplPictureMode) {
        this.pvSplPictureMode = pvSplPictureMode;
    }

    public Long getPvMode() {
        return pvMode;
    }

    public void setPvMode(Long pvMode) {
        this.pvMode = pvMode;
    }

    public Long getPvContrast() {
        return pvContrast;
    }

    public void setPvContrast(Long pvContrast) {
        this.pvContrast = pvContrast;
    }

    public Long getPvBrightness() {
        return pvBrightness;
    }

    public void setPvBrightness(Long pvBrightness) {
        this.pvBrightness = pvBrightness;
    }

    public Long getPvSharpness() {
        return pvSharpness;
    }

    public void setPvSharpness(Long pvSharpness) {
        this.pvSharpness = pvSharpness;
    }

    public Long getPvColor() {
        return pvColor;
    }

    public void setPvColor(Long pvColor) {
        this.pvColor = pvColor;
    }

    public Long getPvTint() {
        return pvTint;
    }

    public void setPvTint(Long pvTint) {
        this.pvTint = pvTint;
    }

    public Long getPvColortone() {
        return pvColortone;
    }

    public void setPvColortone(Long pvColortone) {
        this.pvColortone = pvColortone;
    }

    public Long getPvColorTemperature() {
        return pvColorTemperature;
    }

    public void setPvColorTemperature(Long pvColorTemperature) {
        this.pvColorTemperature = pvColorTemperature;
    }

    public Long getPvSize() {
        return pvSize;
    }

    public void setPvSize(Long pvSize) {
        this.pvSize = pvSize;
    }

    public Long getPvDigitalnr() {
        return pvDigitalnr;
    }

    public void setPvDigitalnr(Long pvDigitalnr) {
        this.pvDigitalnr = pvDigitalnr;
    }

    public Long getPvFilmmode() {
        return pvFilmmode;
    }

    public void setPvFilmmode(Long pvFilmmode) {
        this.pvFilmmode = pvFilmmode;
    }

    public String getPvVideoPicturePositionSize() {
        return pvVideoPicturePositionSize;
    }

    public void setPvVideoPicturePositionSize(String pvVideoPicturePositionSize) {
        this.pvVideoPicturePositionSize = pvVideoPicturePositionSize;
    }

    public Long getPvHdmiBlackLevel() {
        return pvHdmiBlackLevel;
    }

    public void setPvHdmiBlackLevel(Long pvHdmiBlackLevel) {
        this.pvHdmiBlackLevel = pvHdmiBlackLevel;
    }

    public Long getPpcGamma() {
        return ppcGamma;
    }

    public void setPpcGamma(Long ppcGamma) {
        this.ppcGamma = ppcGamma;
    }

    public Long getPpcHdmiBlackLevel() {
        return ppcHdmiBlackLevel;
    }

    public void setPpcHdmiBlackLevel(Long ppcHdmiBlackLevel) {
        this.ppcHdmiBlackLevel = ppcHdmiBlackLevel;
    }

    public Long getPpcMagicBright() {
        return ppcMagicBright;
    }

    public void setPpcMagicBright(Long ppcMagicBright) {
        this.ppcMagicBright = ppcMagicBright;
    }

    public Long getPpcContrast() {
        return ppcContrast;
    }

    public void setPpcContrast(Long ppcContrast) {
        this.ppcContrast = ppcContrast;
    }

    public Long getPpcBrightness() {
        return ppcBrightness;
    }

    public void setPpcBrightness(Long ppcBrightness) {
        this.ppcBrightness = ppcBrightness;
    }

    public Long getPpcColortone() {
        return ppcColortone;
    }

    public void setPpcColortone(Long ppcColortone) {
        this.ppcColortone = ppcColortone;
    }

    public Long getPpcColorTemperature() {
        return ppcColorTemperature;
    }

    public void setPpcColorTemperature(Long ppcColorTemperature) {
        this.ppcColorTemperature = ppcColorTemperature;
    }

    public Long getPpcRed() {
        return ppcRed;
    }

    public void setPpcRed(Long ppcRed) {
        this.ppcRed = ppcRed;
    }

    public Long getPpcGreen() {
        return ppcGreen;
    }

    public void setPpcGreen(Long ppcGreen) {
        this.ppcGreen = ppcGreen;
    }

    public Long getPpcBlue() {
        return ppcBlue;
    }

    public void setPpcBlue(Long ppcBlue) {
        this.ppcBlue = ppcBlue;
    }

    public Long getPpcSize() {
        return ppcSize;
    }

    public void setPpcSize(Long ppcSize) {
        this.ppcSize = ppcSize;
    }

    public String getTimeCurrentTime() {
        return timeCurrentTime;
    }

    public void setTimeCurrentTime(String timeCurrentTime) {
        this.timeCurrentTime = timeCurrentTime;
    }

    public String getTimeOnTime() {
        return timeOnTime;
    }

    public void setTimeOnTime(String timeOnTime) {
        this.timeOnTime = timeOnTime;
    }

    public String getTimeOffTime() {
        return timeOffTime;
    }

    public void setTimeOffTime(String timeOffTime) {
        this.timeOffTime = timeOffTime;
    }

    public Long getPipSource() {
        return pipSource;
    }

    public void setPipSource(Long pipSource) {
        this.pipSource = pipSource;
    }

    public Long getPipSize() {
        return pipSize;
    }

    public void setPipSize(Long pipSize) {
        this.pipSize = pipSize;
    }

    public Long getPipPosition() {
        return pipPosition;
    }

    public void setPipPosition(Long pipPosition) {
        this.pipPosition = pipPosition;
    }

    public Long getPipSwap() {
        return pipSwap;
    }

    public void setPipSwap(Long pipSwap) {
        this.pipSwap = pipSwap;
    }

    public Long getPipControl() {
        return pipControl;
    }

    public void setPipControl(Long pipControl) {
        this.pipControl = pipControl;
    }

    public Long getSoundMode() {
        return soundMode;
    }

    public void setSoundMode(Long soundMode) {
        this.soundMode = soundMode;
    }

    public Long getSoundBass() {
        return soundBass;
    }

    public void setSoundBass(Long soundBass) {
        this.soundBass = soundBass;
    }

    public Long getSoundTreble() {
        return soundTreble;
    }

    public void setSoundTreble(Long soundTreble) {
        this.soundTreble = soundTreble;
    }

    public Long getSoundBalance() {
        return soundBalance;
    }

    public void setSoundBalance(Long soundBalance) {
        this.soundBalance = soundBalance;
    }

    public Long getSoundSrs() {
        return soundSrs;
    }

    public void setSoundSrs(Long soundSrs) {
        this.soundSrs = soundSrs;
    }

    public Long getSoundEffect() {
        return soundEffect;
    }

    public void setSoundEffect(Long soundEffect) {
        this.soundEffect = soundEffect;
    }

    public Long getImageCoarse() {
        return imageCoarse;
    }

    public void setImageCoarse(Long imageCoarse) {
        this.imageCoarse = imageCoarse;
    }

    public Long getImageFine() {
        return imageFine;
    }

    public void setImageFine(Long imageFine) {
        this.imageFine = imageFine;
    }

    public Long getImageHpos() {
        return imageHpos;
    }

    public void setImageHpos(Long imageHpos) {
        this.imageHpos = imageHpos;
    }

    public Long getImageVpos() {
        return imageVpos;
    }

    public void setImageVpos(Long imageVpos) {
        this.imageVpos = imageVpos;
    }

    public Long getImageAuto() {
        return imageAuto;
    }

    public void setImageAuto(Long imageAuto) {
        this.imageAuto = imageAuto;
    }

    public Long getSbStatus() {
        return sbStatus;
    }

    public void setSbStatus(Long sbStatus) {
        this.sbStatus = sbStatus;
    }

    public Long getSbRgain() {
        return sbRgain;
    }

    public void setSbRgain(Long sbRgain) {
        this.sbRgain = sbRgain;
    }

    public Long getSbGgain() {
        return sbGgain;
    }

    public void setSbGgain(Long sbGgain) {
        this.sbGgain = sbGgain;
    }

    public Long getSbBgain() {
        return sbBgain;
    }

    public void setSbBgain(Long sbBgain) {
        this.sbBgain = sbBgain;
    }

    public Long getSbRoffset() {
        return sbRoffset;
    }

    public void setSbRoffset(Long sbRoffset) {
        this.sbRoffset = sbRoffset;
    }

    public Long getSbGoffset() {
        return sbGoffset;
    }

    public void setSbGoffset(Long sbGoffset) {
        this.sbGoffset = sbGoffset;
    }

    public Long getSbBoffset() {
        return sbBoffset;
    }

    public void setSbBoffset(Long sbBoffset) {
        this.sbBoffset = sbBoffset;
    }

    public Long getSbGain() {
        return sbGain;
    }

    public void setSbGain(Long sbGain) {
        this.sbGain = sbGain;
    }

    public Long getSbSharp() {
        return sbSharp;
    }

    public void setSbSharp(Long sbSharp) {
        this.sbSharp = sbSharp;
    }

    public DeviceDisplayConfSubResource getMntAuto() {
        return mntAuto;
    }

    public void setMntAuto(DeviceDisplayConfSubResource mntAuto) {
        this.mntAuto = mntAuto;
    }

    public Long getMntManual() {
        return mntManual;
    }

    public void setMntManual(Long mntManual) {
        this.mntManual = mntManual;
    }

    public Long getMntVideoWall() {
        return mntVideoWall;
    }

    public void setMntVideoWall(Long mntVideoWall) {
        this.mntVideoWall = mntVideoWall;
    }

    public Long getMntFormat() {
        return mntFormat;
    }

    public void setMntFormat(Long mntFormat) {
        this.mntFormat = mntFormat;
    }

    public DeviceDisplayConfSubResource getMntSafetyScreenTimer() {
        return mntSafetyScreenTimer;
    }

    /**
     * Stores the nested object by reference, so later changes the caller makes to it show through
     * the getter.
     */
    public void setMntSafetyScreenTimer(DeviceDisplayConfSubResource mntSafetyScreenTimer) {
        this.mntSafetyScreenTimer = mntSafetyScreenTimer;
    }

    public Long getMntSafetyScreenRun() {
        return mntSafetyScreenRun;
    }

    public void setMntSafetyScreenRun(Long mntSafetyScreenRun) {
        this.mntSafetyScreenRun = mntSafetyScreenRun;
    }

    public DeviceDisplayConfSubResource getMntPixelShift() {
        return mntPixelShift;
    }

    public void setMntPixelShift(DeviceDisplayConfSubResource mntPixelShift) {
        this.mntPixelShift = mntPixelShift;
    }

    public Long getMntSafetyLock() {
        return mntSafetyLock;
    }

    public void setMntSafetyLock(Long mntSafetyLock) {
        this.mntSafetyLock = mntSafetyLock;
    }

    public Long getAdvancedRj45SettingRefresh() {
        return advancedRj45SettingRefresh;
    }

    public void setAdvancedRj45SettingRefresh(Long advancedRj45SettingRefresh) {
        this.advancedRj45SettingRefresh = advancedRj45SettingRefresh;
    }

    public DeviceDisplayConfSubResource getAdvancedOsdDisplayType() {
        return advancedOsdDisplayType;
    }

    public void setAdvancedOsdDisplayType(DeviceDisplayConfSubResource advancedOsdDisplayType) {
        this.advancedOsdDisplayType = advancedOsdDisplayType;
    }

    public Long getAdvancedFanControl() {
        return advancedFanControl;
    }

    public void setAdvancedFanControl(Long advancedFanControl) {
        this.advancedFanControl = advancedFanControl;
    }

    public Long getAdvancedFanSpeed() {
        return advancedFanSpeed;
    }

    public void setAdvancedFanSpeed(Long advancedFanSpeed) {
        this.advancedFanSpeed = advancedFanSpeed;
    }

    public Long getAdvancedReset() {
        return advancedReset;
    }

    public void setAdvancedReset(Long advancedReset) {
        this.advancedReset = advancedReset;
    }

    public Long getAdvancedAutoPower() {
        return advancedAutoPower;
    }

    public void setAdvancedAutoPower(Long advancedAutoPower) {
        this.advancedAutoPower = advancedAutoPower;
    }

    public Long getAdvancedUserAutoColor() {
        return advancedUserAutoColor;
    }

    public void setAdvancedUserAutoColor(Long advancedUserAutoColor) {
        this.advancedUserAutoColor = advancedUserAutoColor;
    }

    public Long getAdvancedStandBy() {
        return advancedStandBy;
    }

    public void setAdvancedStandBy(Long advancedStandBy) {
        this.advancedStandBy = advancedStandBy;
    }

    public Long getMiscRemocon() {
        return miscRemocon;
    }

    public void setMiscRemocon(Long miscRemocon) {
        this.miscRemocon = miscRemocon;
    }

    public Long getMiscPanelLock() {
        return miscPanelLock;
    }

    public void setMiscPanelLock(Long miscPanelLock) {
        this.miscPanelLock = miscPanelLock;
    }

    public Long getMiscOsd() {
        return miscOsd;
    }

    public void setMiscOsd(Long miscOsd) {
        this.miscOsd = miscOsd;
    }

    public Long getMiscAllLock() {
        return miscAllLock;
    }

    public void setMiscAllLock(Long miscAllLock) {
        this.miscAllLock = miscAllLock;
    }

    public String getDiagnosisDisplayStatus() {
        return diagnosisDisplayStatus;
    }

    public void setDiagnosisDisplayStatus(String diagnosisDisplayStatus) {
        this.diagnosisDisplayStatus = diagnosisDisplayStatus;
    }

    public Long getDiagnosisMonitorTemperature() {
        return diagnosisMonitorTemperature;
    }

    public void setDiagnosisMonitorTemperature(Long diagnosisMonitorTemperature) {
        this.diagnosisMonitorTemperature = diagnosisMonitorTemperature;
    }

    public Long getDiagnosisAlarmTemperature() {
        return diagnosisAlarmTemperature;
    }

    public void setDiagnosisAlarmTemperature(Long diagnosisAlarmTemperature) {
        this.diagnosisAlarmTemperature = diagnosisAlarmTemperature;
    }

    public String getDiagnosisPanelOnTime() {
        return diagnosisPanelOnTime;
    }

    public void setDiagnosisPanelOnTime(String diagnosisPanelOnTime) {
        this.diagnosisPanelOnTime = diagnosisPanelOnTime;
    }
    
    public Long getChkSchChannel() {
        return chkSchChannel;
    }

    public void setChkSchChannel(Long chkSchChannel) {
        this.chkSchChannel = chkSchChannel;
    }

    /**
     * Returns the Boolean as stored. Callers must handle null before unboxing to boolean, or a
     * NullPointerException follows.
     */
    public Boolean getWebcam() {
        return webcam;
    }

    public void setWebcam(Boolean webcam) {
        this.webcam = webcam;
    }

    public String getVwtId() {
        return vwtId;
    }

    public void setVwtId(String vwtId) {
        this.vwtId = vwtId;
    }

    public Long getChildCnt() {
        return childCnt;
    }

    public void setChildCnt(Long childCnt) {
        this.childCnt = childCnt;
    }

    public Long getConnChildCnt() {
        return connChildCnt;
    }

    public void setConnChildCnt(Long connChildCnt) {
        this.connChildCnt = connChildCnt;
    }

    /**
     * May return null. Unboxing the result to boolean without a null check throws
     * NullPointerException.
     */
    public Boolean getIsChild() {
        return isChild;
    }

    public void setIsChild(Boolean isChild) {
        this.isChild = isChild;
    }

    public Boolean getHasChild() {
        return hasChild;
    }

    public void setHasChild(Boolean hasChild) {
        this.hasChild = hasChild;
    }

    public String getVwlMode() {
        return vwlMode;
    }

    public void setVwlMode(String vwlMode) {
        this.vwlMode = vwlMode;
    }

    public String getVwlPosition() {
        return vwlPosition;
    }

    public void setVwlPosition(String vwlPosition) {
        this.vwlPosition = vwlPosition;
    }

    public String getVwlFormat() {
        return vwlFormat;
    }

    public void setVwlFormat(String vwlFormat) {
        this.vwlFormat = vwlFormat;
    }

    public String getVwlLayout() {
        return vwlLayout;
    }

    public void setVwlLayout(String vwlLayout) {
        this.vwlLayout = vwlLayout;
    }

    /**
     * Returns the stored list itself, or null if it was never set; no copy is made.
     */
    public List<String> getDeviceIds() {
        return deviceIds;
    }

    /**
     * Keeps the caller's list by reference, so later changes to it show through this object.
     */
    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    /**
     * Object.clone makes a shallow copy. Field values are copied, but the lists, maps and nested
     * resources are shared with the original, so a change made through either object shows in
     * both. The declared exception cannot arise here because the class implements Cloneable,
     * though callers still have to catch it and cast the Object result.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public Long getOsdMenuSize() {
        return osdMenuSize;
    }

    public void setOsdMenuSize(Long osdMenuSize) {
        this.osdMenuSize = osdMenuSize;
    }

    public String getLedPictureSize() {
        return ledPictureSize;
    }

    public void setLedPictureSize(String ledPictureSize) {
        this.ledPictureSize = ledPictureSize;
    }

    public String getLedHdr() {
        return ledHdr;
    }

    public void setLedHdr(String ledHdr) {
        this.ledHdr = ledHdr;
    }

    public Long getLedHdrDre() {
        return ledHdrDre;
    }

    public void setLedHdrDre(Long ledHdrDre) {
        this.ledHdrDre = ledHdrDre;
    }

    public Long getAutoMotionPlus() {
        return autoMotionPlus;
    }

    public void setAutoMotionPlus(Long autoMotionPlus) {
        this.autoMotionPlus = autoMotionPlus;
    }

    public Long getAutoMotionPlusJudderReduction() {
        return autoMotionPlusJudderReduction;
    }

    public void setAutoMotionPlusJudderReduction(Long autoMotionPlusJudderReduction) {
        this.autoMotionPlusJudderReduction = autoMotionPlusJudderReduction;
    }

    public Long getEcoSensor() {
        return ecoSensor;
    }

    public void setEcoSensor(Long ecoSensor) {
        this.ecoSensor = ecoSensor;
    }

    public String getColorSpace() {
        return colorSpace;
    }

    public void setColorSpace(String colorSpace) {
        this.colorSpace = colorSpace;
    }

    public Long getPictureEnhancer() {
        return pictureEnhancer;
    }

    public void setPictureEnhancer(Long pictureEnhancer) {
        this.pictureEnhancer = pictureEnhancer;
    }

    public Float getSensorInternalTemperature() {
        return sensorInternalTemperature;
    }

    public void setSensorInternalTemperature(Float sensorInternalTemperature) {
        this.sensorInternalTemperature = sensorInternalTemperature;
    }

    public Float getSensorInternalHumidity() {
        return sensorInternalHumidity;
    }

    public void setSensorInternalHumidity(Float sensorInternalHumidity) {
        this.sensorInternalHumidity = sensorInternalHumidity;
    }

    public Float getSensorEnvironmentTemperature() {
        return sensorEnvironmentTemperature;
    }

    public void setSensorEnvironmentTemperature(Float sensorEnvironmentTemperature) {
        this.sensorEnvironmentTemperature = sensorEnvironmentTemperature;
    }

    public Float getSensorFrontglassTemperature() {
        return sensorFrontglassTemperature;
    }

    public void setSensorFrontglassTemperature(Float sensorFrontglassTemperature) {
        this.sensorFrontglassTemperature = sensorFrontglassTemperature;
    }

    public Float getSensorFrontglassHumidity() {
        return sensorFrontglassHumidity;
    }

    public void setSensorFrontglassHumidity(Float sensorFrontglassHumidity) {
        this.sensorFrontglassHumidity = sensorFrontglassHumidity;
    }

    public String getErrorFlag() {
        return errorFlag;
    }

    public void setErrorFlag(String errorFlag) {
        this.errorFlag = errorFlag;
    }

    public String getAdvancedOsdDisplayTypeValue() {
        return advancedOsdDisplayTypeValue;
    }

    public void setAdvancedOsdDisplayTypeValue(String advancedOsdDisplayTypeValue) {
        this.advancedOsdDisplayTypeValue = advancedOsdDisplayTypeValue;
    }

    public String getAutoBrightness() {
        return autoBrightness;
    }

    public void setAutoBrightness(String autoBrightness) {
        this.autoBrightness = autoBrightness;
    }

    public Long getChildAlarmTemperature() {
        return childAlarmTemperature;
    }

    public void setChildAlarmTemperature(Long childAlarmTemperature) {
        this.childAlarmTemperature = childAlarmTemperature;
    }

    public Long getMinBrightness() {
        return minBrightness;
    }

    public void setMinBrightness(Long minBrightness) {
        this.minBrightness = minBrightness;
    }

    public Long getLiveMode() {
        return liveMode;
    }

    public void setLiveMode(Long liveMode) {
        this.liveMode = liveMode;
    }

    public Long getDisplayOutputMode() {
        return displayOutputMode;
    }

    public void setDisplayOutputMode(Long displayOutputMode) {
        this.displayOutputMode = displayOutputMode;
    }

    /**
     * Returns null when unset, which is distinct from false; unbox only after a null check.
     */
    public Boolean getCleanupUserData() {
        return cleanupUserData;
    }

    public void setCleanupUserData(Boolean cleanupUserData) {
        this.cleanupUserData = cleanupUserData;
    }

    public Long getCleanupUserDataInterval() {
        return cleanupUserDataInterval;
    }

    public void setCleanupUserDataInterval(Long cleanupUserDataInterval) {
        this.cleanupUserDataInterval = cleanupUserDataInterval;
    }

    public Long getAutoSave() {
        return autoSave;
    }

    public void setAutoSave(Long autoSave) {
        this.autoSave = autoSave;
    }

    public Long getAutoPowerOff() {
        return autoPowerOff;
    }

    public void setAutoPowerOff(Long autoPowerOff) {
        this.autoPowerOff = autoPowerOff;
    }

    /**
     * Returns null until setSmtp receives a string with at least three parts. A later null or
     * short string leaves the previous value in place.
     */
    public DeviceSMTPResource getSmtp() {
        return smtp;
    }

    /**
     * Takes packed text rather than a DeviceSMTPResource, so the getter and setter use different
     * types.
     */
    public void setSmtp(String smtp) {
        // A null argument returns early and keeps whatever smtp already held, so null cannot be
        // used to clear it.
        if (null == smtp) {
            return;
        }
        // split takes a regular expression and drops trailing empty strings, so "srv;25;" yields
        // two parts, not three, and is rejected below.
        String[] splited = smtp.split(";");
        // The parts are used by position: index 0 is the server name, 1 the port and 2 the SSL
        // flag. Any parts after the third are ignored.
        int NUM_OF_SMTP_DATA = 3;
        // Too few parts leave the field unchanged, as with null. An empty string splits into one
        // part and is also rejected.
        if (splited.length < NUM_OF_SMTP_DATA) {
            return;
        }
        
        // A fresh object is built on each call, so a valid string replaces every SMTP value
        // instead of merging with the old ones.
        DeviceSMTPResource smtpRource = new DeviceSMTPResource();
        smtpRource.setServerName(splited[0]);
        // A port that does not parse as a long, such as "" from "srv;;true" or " 25" with a
        // leading space, is skipped silently. setPort is not called, and the server name and SSL
        // flag are still stored.
        try {
            smtpRource.setPort(Long.parseLong(splited[1]));
        } catch (Exception ignore) {
        }
        // parseBoolean yields true only for "true" in any letter case; "1", "yes" or anything else
        // gives false, so this step never fails.
        smtpRource.setSsl(Boolean.parseBoolean(splited[2]));
        // Assigned last, so rejected input never replaces an earlier value. For example,
        // "srv;25;true" gives server srv, port 25 and SSL on.
        this.smtp = smtpRource;
    }

    /**
     * Returns null until setPrintServer receives a string with at least two parts.
     */
    public DevicePrintServerResource getPrintServer() {
        return printServer;
    }

    /**
     * Takes packed text, while the getter returns a DevicePrintServerResource.
     */
    public void setPrintServer(String printServer) {
        // A null argument keeps any earlier value, so null cannot clear the print server.
        if (null == printServer) {
            return;
        }
        // The same split rules apply as in setSmtp: "host1;" loses its trailing empty part and is
        // left with one part.
        String[] splited = printServer.split(";");
        
        int NUM_OF_DATA = 2;
        // Two parts are needed, the address at index 0 and the port at index 1; extra parts are
        // ignored.
        if (splited.length < NUM_OF_DATA) {
            return;
        }
        
        DevicePrintServerResource printServerResource = new DevicePrintServerResource();
        printServerResource.setIp(splited[0]);
        
        // A port that fails to parse is skipped and the address is still kept, so "host1;abc"
        // stores host1 with no port set.
        try {
            printServerResource.setPort(Long.parseLong(splited[1]));
        }catch (Exception ignore) {
        }
        // Assigned only after parsing, so "host1;9100" replaces any earlier value with address
        // host1 and port 9100, while rejected input leaves the old value alone.
        this.printServer = printServerResource;
    }

    public Long getWeb_command() {
        return web_command;
    }

    public void setWeb_command(Long web_command) {
        this.web_command = web_command;
    }

    public Long getWeb_option() {
        return web_option;
    }

    public void setWeb_option(Long web_option) {
        this.web_option = web_option;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    /**
     * Returns the stored Timestamp itself. Since Timestamp is mutable, changing the returned
     * object changes this field.
     */
    public Timestamp getWeb_end_time() {
        return web_end_time;
    }

    public void setWeb_end_time(Timestamp web_end_time) {
        this.web_end_time = web_end_time;
    }

    public Long getWeb_duration() {
        return web_duration;
    }

    public void setWeb_duration(Long web_duration) {
        this.web_duration = web_duration;
    }

    /**
     * Returns the stored map itself, or null; no copy is made and the entries are not checked
     * here.
     */
    public Map<String, Integer> getSettingResultSummary() {
        return settingResultSummary;
    }

    public void setSettingResultSummary(Map<String, Integer> settingResultSummary) {
        this.settingResultSummary = settingResultSummary;
    }

    public Long getInstallEnvironment() {
        return installEnvironment;
    }

    public void setInstallEnvironment(Long installEnvironment) {
        this.installEnvironment = installEnvironment;
    }

    public Dehumidify getDehumidify() {
        return dehumidify;
    }

    public void setDehumidify(Dehumidify dehumidify) {
        this.dehumidify = dehumidify;
    }

    public Long getDimmingOption() {
        return dimmingOption;
    }

    public void setDimmingOption(Long dimmingOption) {
        this.dimmingOption = dimmingOption;
    }

    public Long getDimmingNightTimeOverride() {
        return dimmingNightTimeOverride;
    }

    public void setDimmingNightTimeOverride(Long dimmingNightTimeOverride) {
        this.dimmingNightTimeOverride = dimmingNightTimeOverride;
    }

    public DimmingEcoSensor getDimmingEcoSensor() {
        return dimmingEcoSensor;
    }

    public void setDimmingEcoSensor(DimmingEcoSensor dimmingEcoSensor) {
        this.dimmingEcoSensor = dimmingEcoSensor;
    }

    public DimmingSunriseSunset getDimmingSunriseSunset() {
        return dimmingSunriseSunset;
    }

    public void setDimmingSunriseSunset(DimmingSunriseSunset dimmingSunriseSunset) {
        this.dimmingSunriseSunset = dimmingSunriseSunset;
    }

    /**
     * May return null when the list was never set; no copy is made.
     */
    public List<DimmingSunriseSunsetTimes> getDimmingSunriseSunsetTimes() {
        return dimmingSunriseSunsetTimes;
    }

    public void setDimmingSunriseSunsetTimes(List<DimmingSunriseSunsetTimes> dimmingSunriseSunsetTimes) {
        this.dimmingSunriseSunsetTimes = dimmingSunriseSunsetTimes;
    }

    public Long getDimmingBrightnessOutput() {
        return dimmingBrightnessOutput;
    }

    /**
     * The parameter name differs from the field, but bean tools take the property name
     * dimmingBrightnessOutput from the method name.
     */
    public void setDimmingBrightnessOutput(Long brightnessOutput) {
        this.dimmingBrightnessOutput = brightnessOutput;
    }
}
