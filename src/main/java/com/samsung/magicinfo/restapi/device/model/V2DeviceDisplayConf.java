/*
 * Holds one device's display settings and status readings as flat, nullable fields for the v2 REST
 * device model and its Swagger schema. The copy constructor fills it from a DeviceDisplayConf
 * entity one value at a time, and plain accessors then read or overwrite single values.
 * initParamsForJson adjusts fields by device type before output, either clearing them to null or
 * replacing nulls with defaults. setEmptyProperties uses reflection to reset each declared field
 * by its type. deviceType is the state most logic keys on: getHasChild, setHasChild and
 * initParamsForJson branch on it, so it must be set before those calls, and initParamsForJson
 * throws NullPointerException while it is null.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.openapi.annotation.CdataField;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Every field is a String, Long, Float or Boolean wrapper, so null means a value that was never
 * supplied. Because those wrapper and String objects are immutable, the field copy made by clone
 * shares no object that either copy could change in place.
 */
@ApiModel(
        description = "(timeCurrentTime) is based on server local time."
)
public class V2DeviceDisplayConf implements Serializable, Cloneable{

    /**
     * Filled from the entity's device id. setEmptyProperties overwrites it with an empty string
     * like every other String field, so the device's identity is lost if that reset runs after the
     * id is set.
     */
    @ApiModelProperty(value = "Id of specific device")
    private String deviceId;

    @CdataField
    @ApiModelProperty(value = "Name of specific device")
    private String deviceName;

    /**
     * deviceModelCode, deviceModelName and deviceType are separate fields, but setModelType writes
     * one string to all three. For example, setModelType("LPLAYER") leaves each of them holding
     * LPLAYER.
     */
    @ApiModelProperty(value = "Model code of specific device")
    private String deviceModelCode;

    @ApiModelProperty(value = "Model name of specific device")
    private String deviceModelName;

    /**
     * Drives the type-specific logic. getHasChild and setHasChild compare it with SIGNAGE and
     * RSIGNAGE ignoring case. initParamsForJson compares it with LPLAYER and SIG_CHILD ignoring
     * case, but with APLAYER case-sensitively.
     */
    @ApiModelProperty(value = "Type of specific device")
    private String deviceType;

    /**
     * Two methods write fixed values here: setDefaultDBValues stores 1.0f and setEmptyProperties
     * stores -1.0f, and whichever runs last decides the value.
     */
    @ApiModelProperty(value = "Type version of specific device")
    private Float deviceTypeVersion;

    /**
     * Held as a String, unlike the numeric basic fields that follow. For SIG_CHILD,
     * initParamsForJson turns a null here into an empty string, while a null basicVolume,
     * basicMute or basicSource becomes 0.
     */
    @ApiModelProperty(value = "Genneral power of specific device")
    private String basicPower;

    @ApiModelProperty(value = "Genneral volume of specific device")
    private Long basicVolume;

    @ApiModelProperty(value = "Genneral mute of specific device")
    private Long basicMute;

    @ApiModelProperty(value = "Genneral input source of specific device")
    private Long basicSource;

    /**
     * Stored as a single semicolon-joined string and never split or checked in this class. Read
     * against the usage pattern, the example "1;0;1;3;1;999" gives country 1, AtvDtv 0, AirCable
     * 1, channel number 3, sel_minor 1 and min channel 999. For SIG_CHILD, initParamsForJson
     * clears the field to null whatever it holds.
     */
    @ApiModelProperty(example = "1;0;1;3;1;999", value = "Genneral direct channel of specific device.\r\n" +
            "usage: [0~, country];[0~1, AtvDtv];[0~1, AirCable];[1~999, ch_num];[0~1, sel_minor];[0~999, min channel]")
    private String basicDirectChannel;

    @ApiModelProperty(value = "Genneral panel status of specific device")
    private Long basicPanelStatus;

    @ApiModelProperty(value = "Checking the error condition")
    private String errorFlag;

    /**
     * A String, separate from the Long advancedStandBy field. For SIG_CHILD, initParamsForJson
     * sets both to null.
     */
    @ApiModelProperty(value = "Network standby mode in advanced settings for specific devices")
    private String networkStandbyMode;

    /**
     * The constructor fills this from the entity's getSpecialized_picture_mode, whose name does
     * not follow the pv_ pattern of its neighbours. For SIG_CHILD, a null here becomes -1, whereas
     * a null in the other pv Long fields becomes 0.
     */
    @ApiModelProperty(value = "Specialized PC video mode of specific device")
    private Long pvSplPictureMode;

    @ApiModelProperty(value = "PC video mode of specific device")
    private Long pvMode;

    @ApiModelProperty(value = "Contrast value for PC image of specific device")
    private Long pvContrast;

    @ApiModelProperty(value = "Brightness value for PC video of specific device")
    private Long pvBrightness;

    @ApiModelProperty(value = "Sharpness value for PC image of specific device")
    private Long pvSharpness;

    @ApiModelProperty(value = "Color value for PC video of specific device")
    private Long pvColor;

    @ApiModelProperty(value = "Color tint(Green/Red) value for PC video of specific device")
    private Long pvTint;

    @ApiModelProperty(value = "Background color tone value for PC video of specific device")
    private Long pvColortone;

    @ApiModelProperty(value = "Color temperature value for PC video of specific device")
    private Long pvColorTemperature;

    @ApiModelProperty(value = "Screen size value for PC video of specific device")
    private Long pvSize;

    @ApiModelProperty(value = "Screen noise reduction value for PC video of specific device")
    private Long pvDigitalnr;

    @ApiModelProperty(value = "Film mode value for PC video of specific device")
    private Long pvFilmmode;

    /**
     * The only pv field held as a String. For SIG_CHILD, initParamsForJson replaces a null here
     * with an empty string.
     */
    @ApiModelProperty(value = "Picture position size value for PC video of specific device")
    private String pvVideoPicturePositionSize;

    @ApiModelProperty(value = "HDMI black level value for PC video of specific device")
    private Long pvHdmiBlackLevel;

    /**
     * Unlike the surrounding pv fields, initParamsForJson does not touch this one in any branch,
     * so a null stays null even for SIG_CHILD.
     */
    @ApiModelProperty(value = "Codec of specific device checks noise filter for MPEG" +
            "(Device type other than I PLAYER)")
    private Long pvMpegNoiseFilter;

    /**
     * For SIG_CHILD, initParamsForJson replaces a null in this and every other ppc Long field with
     * 0. Non-null values, such as a ppcGamma of 2, are kept unchanged.
     */
    @ApiModelProperty(value = "PC screen gamma of specific device (only I PLAYER device type)")
    private Long ppcGamma;

    @ApiModelProperty(value = "PC screen HDMI black level of specific device (only I PLAYER device type)")
    private Long ppcHdmiBlackLevel;

    /**
     * initParamsForJson touches neither autoMotionPlus field in any branch. Only the copy
     * constructor, the setters and setEmptyProperties write them.
     */
    @ApiModelProperty(value = "not used")
    private Long autoMotionPlus;

    @ApiModelProperty(value = "not used")
    private Long autoMotionPlusJudderReduction;

    @ApiModelProperty(value = "PC screen magic bright of specific device")
    private Long ppcMagicBright;

    @ApiModelProperty(value = "PC screen contrast value of specific device")
    private Long ppcContrast;

    @ApiModelProperty(value = "PC screen brightness of specific device")
    private Long ppcBrightness;

    @ApiModelProperty(value = "PC screen colortone of specific device")
    private Long ppcColortone;

    @ApiModelProperty(value = "PC screen colortone temperature of specific device")
    private Long ppcColorTemperature;

    @ApiModelProperty(value = "PC screen Red of specific device")
    private Long ppcRed;

    @ApiModelProperty(value = "PC screen Green of specific device")
    private Long ppcGreen;

    @ApiModelProperty(value = "PC screen Blue of specific device")
    private Long ppcBlue;

    @ApiModelProperty(value = "PC screen size of specific device")
    private Long ppcSize;

    /**
     * Kept as the String the entity supplies, with no parsing or time-zone conversion here. For
     * SIG_CHILD, initParamsForJson clears this field and the two other time fields to null.
     */
    @ApiModelProperty(value = "Value for update time on mdc video wall type device")
    private String timeCurrentTime;

    @ApiModelProperty(value = "not used")
    private String timeOnTime;

    @ApiModelProperty(value = "not used")
    private String timeOffTime;

    /**
     * The constructor copies all five pip fields from the entity. For SIG_CHILD, initParamsForJson
     * then forces every one of them to null, even when a value is present.
     */
    @ApiModelProperty(value = "Supported only on v1.0 (mobile) - (not supported on v2.0)")
    private Long pipSource;

    @ApiModelProperty(value = "Supported only on v1.0 (mobile) - (not supported on v2.0)")
    private Long pipSize;

    @ApiModelProperty(value = "Supported only on v1.0 (mobile) - (not supported on v2.0)")
    private Long pipPosition;

    @ApiModelProperty(value = "Supported only on v1.0 (mobile) - (not supported on v2.0)")
    private Long pipSwap;

    @ApiModelProperty(value = "Supported only on v1.0 (mobile) - (not supported on v2.0)")
    private Long pipControl;

    /**
     * For SIG_CHILD, initParamsForJson forces all six sound fields to null, not only the empty
     * ones. For example, a soundMode of 3 becomes null.
     */
    @ApiModelProperty(value = "Sound mode for specific devices")
    private Long soundMode;

    @ApiModelProperty(value = "Refer to POST /restapi/v2.0/rms/devices/display-info")
    private Long soundBass;

    @ApiModelProperty(value = "Refer to POST /restapi/v2.0/rms/devices/display-info")
    private Long soundTreble;

    @ApiModelProperty(value = "Refer to POST /restapi/v2.0/rms/devices/display-info")
    private Long soundBalance;

    @ApiModelProperty(value = "not used")
    private Long soundSrs;

    @ApiModelProperty(value = "not used")
    private Long soundEffect;

    /**
     * For SIG_CHILD, a null in any of the five image fields becomes 0, and existing values are
     * kept.
     */
    @ApiModelProperty(value = "Value of image coarse in picture info of specific device")
    private Long imageCoarse;

    @ApiModelProperty(value = "Value of image good in picture info of specific device")
    private Long imageFine;

    @ApiModelProperty(value = "Value of image horizontal position in picture info of specific device")
    private Long imageHpos;

    @ApiModelProperty(value = "Value of image vertical position in picture info of specific device")
    private Long imageVpos;

    @ApiModelProperty(value = "Value of image auto in picture info of specific device")
    private Long imageAuto;

    /**
     * For SIG_CHILD, a null in this field or any later sb Long field becomes 0. No setter enforces
     * the 0~255 notes on sbGain and sbSharp, so a value such as 300 is stored and returned as
     * given.
     */
    @ApiModelProperty(value = "Sub signage device status in signal balance info of specific device")
    private Long sbStatus;

    @ApiModelProperty(value = "RGB Red code value of subsignage device in signal balance info of specific device")
    private Long sbRgain;

    @ApiModelProperty(value = "RGB Green code value of subsignage device in signal balance info of specific device")
    private Long sbGgain;

    @ApiModelProperty(value = "RGB Blue code value of subsignage device in signal balance info of specific device")
    private Long sbBgain;

    @ApiModelProperty(value = "RGB Red code value in signal balance info of a specific device")
    private Long sbROffset;

    @ApiModelProperty(value = "RGB Green code value in signal balance info of a specific device")
    private Long sbGOffset;

    @ApiModelProperty(value = "RGB Blue code value in signal balance info of a specific device")
    private Long sbBOffset;

    @ApiModelProperty(value = "0~255")
    private Long sbGain;

    @ApiModelProperty(value = "0~255")
    private Long sbSharp;

    /**
     * A semicolon-separated String that this class stores without parsing. For SIG_CHILD, a null
     * here becomes an empty string.
     */
    @ApiModelProperty(value = "Maintenance information for specific device (maximum time; maximum value; minimum time; minimum value)")
    private String mntAuto;

    @ApiModelProperty(value = "Lamp setting for specific device (manual setting)")
    private Long mntManual;

    /**
     * For SIG_CHILD, initParamsForJson sets this to null. mntManual and mntFormat receive 0 only
     * when they are null.
     */
    @ApiModelProperty(value = "Video wall of automatic maintenance information for specific devicese")
    private Long mntVideoWall;

    @ApiModelProperty(value = "not used")
    private Long mntFormat;

    /**
     * Stored unparsed. Reading the example by the Interval pattern gives mode 131, start 1:00 with
     * flag 0, and end 3:00 with flag 0. The Repeat form has three parts, such as mode;hour;sec,
     * and Off is 0;0;0. For SIG_CHILD a null here stays null, while the other mnt Strings become
     * empty strings.
     */
    @ApiModelProperty(example = "131;1;0;0;3;0;0 (Interval case)", value = "Set the screen protection timer for a specific device.\r\n" +
            "usage:\r\n" +
            "- Interval: [131(Scroll)/132(Pixel)/133(Bar)/134(Eraser)/144(Rolling Bar)/145(Fading Screen), Mode];[1~12, Start Time(hour)];[0~59, Start Time(min)];[0~1, PM/AM];[1~12, End Time(hour)];[0~59, End Time(min)];[0~1, PM/AM]\r\n" +
            "- Repeat: [3(Scroll)/4(Pixel)/5(Bar)/6(Eraser)/9(All White)/10(Signal Pattern)/16(Rolling Bar)/17(Fading Screen), Mode];[0~10, Hour];[0~50, sec]\r\n" +
            "- Off: 0;0;0")
    private String mntSafetyScreenTimer;

    @ApiModelProperty(value = "Instant display of specific devices")
    private Long mntSafetyScreenRun;

    /**
     * For SIG_CHILD, a null here becomes an empty string. mntSafetyScreenRun and mntSafetyLock get
     * 0 when null.
     */
    @ApiModelProperty(value = "Pixel of specific device (pixel horizontal; pixel vertical; pixel change time;")
    private String mntPixelShift;

    @ApiModelProperty(value = "not used")
    private Long mntSafetyLock;

    /**
     * For SIG_CHILD, initParamsForJson sets eight advanced fields to null: this one,
     * advancedOsdDisplayType, both fan fields, advancedReset, advancedAutoPower,
     * advancedUserAutoColor and advancedStandBy. advancedOsdDisplayTypeValue is left as it is.
     */
    @ApiModelProperty(value = "Refresh rj45 settings in advanced settings for specific devices")
    private Long advancedRj45SettingRefresh;

    /**
     * Stored unparsed as five on/off flags. The example "1;0;1;1;0" reads as Source OSD on, Not
     * Optimum Mode OSD off, No Signal OSD on, MDC OSD on and Download Status Message off.
     */
    @ApiModelProperty(example = "1;0;1;1;0", value = "OSD display type in the advanced settings of a specific device.\r\n" +
            "usage: [0(Off)/1(On), Source OSD];[0(Off)/1(On), Not Optimimum Mode OSD];[0(Off)/1(On), No Signal OSD];[0(Off)/1(On), MDC OSD];[0(Off)/1(On), Download Status Message]")
    private String advancedOsdDisplayType;

    @ApiModelProperty(value = "Value for OSD display type in the advanced settings of a specific device")
    private String advancedOsdDisplayTypeValue;

    /**
     * The two fan fields are cleared to null by initParamsForJson for both LPLAYER and SIG_CHILD,
     * and keep their values for other types.
     */
    @ApiModelProperty(value = "Fan control in advanced settings for specific devices")
    private Long advancedFanControl;

    @ApiModelProperty(value = "Fan speed in advanced settings for specific devices")
    private Long advancedFanSpeed;

    @ApiModelProperty(value = "Restart from advanced settings on a specific device")
    private Long advancedReset;

    @ApiModelProperty(value = "Auto power in advanced settings for specific devices")
    private Long advancedAutoPower;

    @ApiModelProperty(value = "Auto color in advanced settings for specific devices")
    private Long advancedUserAutoColor;

    @ApiModelProperty(value = "Network standby mode in the advanced settings of a specific device")
    private Long advancedStandBy;

    @ApiModelProperty(value = "Hibernate in certain device advanced settings")
    private Long maxPowerSaving;

    @ApiModelProperty(value = "Limit the brightness of a specific device")
    private Long brightnessLimit;

    @ApiModelProperty(value = "not used")
    private Long touchControlLock;

    @ApiModelProperty(value = "Automatic switching of sources for specific devices")
    private String autoSourceSwitching;

    @ApiModelProperty(value = "Web browser URL of a specific device")
    private String webBrowserUrl;

    @ApiModelProperty(value = "Custom logo for specific devices")
    private String customLogo;

    @ApiModelProperty(value = "Freeze the screen of specific device")
    private Long screenFreeze;

    @ApiModelProperty(value = "Mute the screen of specific device")
    private Long screenMute;

    @ApiModelProperty(value = "Locking the remote control of specific device)")
    private Long miscRemocon;

    @ApiModelProperty(value = "Panel lock on specific devices")
    private Long miscPanelLock;

    /**
     * The only misc field initParamsForJson touches. SIG_CHILD replaces a null with 0, while
     * APLAYER always sets it to null.
     */
    @ApiModelProperty(value = "OSD of specific device")
    private Long miscOsd;

    @ApiModelProperty(value = "Lock all keys on a specific device")
    private Long miscAllLock;

    /**
     * For SIG_CHILD, initParamsForJson sets this to null.
     */
    @ApiModelProperty(value = "Display status of specific device")
    private String diagnosisDisplayStatus;

    /**
     * initParamsForJson handles the diagnosis values differently by type. SIG_CHILD replaces a
     * null in this field or the alarm temperature with 0, and a null panel-on time with an empty
     * string. APLAYER sets all three to null.
     */
    @ApiModelProperty(value = "Monitor temperature for specific devices")
    private Long diagnosisMonitorTemperature;

    @ApiModelProperty(value = "Alarm temperature for specific devices")
    private Long diagnosisAlarmTemperature;

    @ApiModelProperty(value = "Panel time for a specific device")
    private String diagnosisPanelOnTime;

    /**
     * The five sensor readings are the only Float fields besides deviceTypeVersion.
     * setEmptyProperties sets each of them to -1.0f, and initParamsForJson leaves them unchanged.
     */
    @ApiModelProperty(value = "Internal temperature sensor for a specific device")
    private Float sensorInternalTemperature;

    @ApiModelProperty(value = "Humidity inside the sensor of a specific device")
    private Float sensorInternalHumidity;

    @ApiModelProperty(value = "Sensor environmental temperature for a specific device")
    private Float sensorEnvironmentTemperature;

    @ApiModelProperty(value = "Sensor front glass temperature for specific device")
    private Float sensorFrontglassTemperature;

    @ApiModelProperty(value = "Sensor front glass humidity for specific device")
    private Float sensorFrontglassHumidity;

    /**
     * The constructor fills this from the entity's camel-case getChkSchChannel, unlike the
     * snake_case getters used for most fields. For SIG_CHILD, initParamsForJson sets it to null.
     */
    @ApiModelProperty(value = "Check schedule channel of a specific device")
    private Long chkSchChannel;

    /**
     * A Boolean wrapper, so a caller that unboxes it while it is null gets a NullPointerException.
     * setEmptyProperties sets it to false.
     */
    @ApiModelProperty(value = "Whether a specific device has a webcam")
    private Boolean webcam;

    @ApiModelProperty(value = "Id of specific device of video wall type")
    private String vwtId;

    @ApiModelProperty(value = "Check the display of software error icon for specific device")
    private Long iconErrorSw;

    @ApiModelProperty(value = "Check the display of hardware error icon for specific device")
    private Long iconErrorHw;

    @ApiModelProperty(value = "Check the display of alarm icon for specific device")
    private Long iconAlarm;

    @ApiModelProperty(value = "Check the display of process content download icon for specific device.")
    private Long iconProcessContentDownload;

    @ApiModelProperty(value = "Check the display of process log icon for specific device.")
    private Long iconProcessLog;

    @ApiModelProperty(value = "Check the display of process software download icon for specific device.")
    private Long iconProcessSwDownload;

    @ApiModelProperty(value = "Check the display of memo icon for specific device")
    private Long iconMemo;

    @ApiModelProperty(value = "Check the display of backup icon for a specific device")
    private Long iconBackup;

    @ApiModelProperty(value = "Automatic brightness of specific devices")
    private String autoBrightness;

    @ApiModelProperty(value = "Sub-device alarm temperature for a specific device")
    private Long childAlarmTemperature;

    @ApiModelProperty(value = "Black tone adjustment value for specific device")
    private Long blackTone;

    @ApiModelProperty(value = "Flash tone adjustment value for specific device")
    private Long fleshTone;

    @ApiModelProperty(value = "RGB color mode for specific devices")
    private Long rgbOnlyMode;

    @ApiModelProperty(value = "Improved automatic image quality for specific devices")
    private Long pictureEnhancer;

    @ApiModelProperty(value = "Range of color reproduction for specific devices")
    private String colorSpace;

    @ApiModelProperty(value = "On screen display(OSD) menu size of a specific device")
    private Long osdMenuSize;

    @ApiModelProperty(value = "LED picture size for specific devices")
    private String ledPictureSize;

    @ApiModelProperty(value = "Value of LED HDR for specific devices")
    private String ledHdr;

    @ApiModelProperty(value = "Value of LED HDR for specific devices")
    private Long ledHdrDre;

    @ApiModelProperty(value = "Eco sensor for specific devices")
    private Long ecoSensor;

    @ApiModelProperty(value = "Minimum brightness of a specific device")
    private Long minBrightness;

    @ApiModelProperty(value = "Live streaming mode on specific devices")
    private Long liveMode;

    @ApiModelProperty(value = "Display output mode of specific device")
    private Long displayOutputMode;

    @ApiModelProperty(value = "LED Dimming brgihtness output of specific device")
    private Long dimmingBrightnessOutput;

    /**
     * A Boolean flag stored separately from the Long interval below. Neither value checks the
     * other.
     */
    @ApiModelProperty(value = "Cleanup user data interval of a specific device")
    private Boolean cleanupUserData;

    @ApiModelProperty(value = "Cleanup user data interval of a specific device")
    private Long cleanupUserDataInterval;

    @ApiModelProperty(value = "Value for automatic save of a specific device")
    private Long autoSave;

    @ApiModelProperty(value = "Value for auto power off of specific device")
    private Long autoPowerOff;

    @ApiModelProperty(value = "Value for smtp setting of specific device")
    private String smtp;

    @ApiModelProperty(value = "Value for print server of specific device")
    private String printServer;

    /**
     * The XStream annotation leaves this and the next three fields out of XML that XStream writes,
     * but the Swagger model still lists them. setDefaultDBValues sets childCnt to 0, while
     * setEmptyProperties sets it to -1.
     */
    @XStreamOmitField
    @ApiModelProperty(value = "Number of sub-devices for specific device")
    private Long childCnt;

    @XStreamOmitField
    @ApiModelProperty(value = "Count of connected sub-devices for a specific device")
    private Long connChildCnt;

    @XStreamOmitField
    @ApiModelProperty(value = "Check the sub-device of specific device")
    private Boolean isChild;

    /**
     * The stored value can differ from what getHasChild returns. For SIGNAGE or RSIGNAGE types the
     * getter reports true whatever is stored here.
     */
    @XStreamOmitField
    @ApiModelProperty(value = "Check the sub-device of Ledbox type device")
    private Boolean hasChild;

    @ApiModelProperty(value = "Check the video wall mode of a specific device")
    private String vwlMode;

    @ApiModelProperty(value = "Video wall Layout position of specific device")
    private String vwlPosition;

    @ApiModelProperty(value = "Video wall Layout format of specific device")
    private String vwlFormat;

    @ApiModelProperty(value = "Video wall Layout of specific device")
    private String vwlLayout;

    @ApiModelProperty(value = "led dimming install environment")
    private Long installEnvironment;

    @ApiModelProperty(value = "led dimming dehumidify")
    private Long dehumidify;

    @ApiModelProperty(value = "led dimming dehumidify progress")
    private String dehumidifyProgress;

    @ApiModelProperty(value = "led dimming option")
    private Long dimmingOption;

    @ApiModelProperty(value = "led dimming night time override")
    private Long dimmingNightTimeOverride;

    @ApiModelProperty(value = "led dimming eco sensor")
    private String dimmingEcoSensor;

    @ApiModelProperty(value = "led dimming sunrise sunset")
    private String dimmingSunriseSunset;

    @ApiModelProperty(value = "led dimming sunrise sunset times")
    private String dimmingSunriseSunsetTimes;

    /**
     * Leaves every field null. Calling initParamsForJson on such an instance before deviceType is
     * set throws a NullPointerException.
     */
    public V2DeviceDisplayConf() {
    }

    /**
     * Copies the entity's values one field at a time, mapping its snake_case getters to the
     * camelCase fields. conf must be non-null, or the first getter call throws a
     * NullPointerException. Values are assigned straight to the fields, without the setters, so
     * setHasChild's type rule is not applied here.
     */
    public V2DeviceDisplayConf( DeviceDisplayConf conf ) {
        this.deviceId = conf.getDevice_id();
        this.deviceName = conf.getDevice_name();
        this.deviceModelCode = conf.getDevice_model_code();
        this.deviceModelName = conf.getDevice_model_name();
        this.deviceType = conf.getDevice_type();
        this.deviceTypeVersion = conf.getDevice_type_version();
        this.basicPower = conf.getBasic_power();
        this.basicVolume = conf.getBasic_volume();
        this.basicMute = conf.getBasic_mute();
        this.basicSource = conf.getBasic_source();
        this.basicDirectChannel = conf.getBasic_direct_channel();
        this.basicPanelStatus = conf.getBasic_panel_status();
        this.errorFlag = conf.getError_flag();
        this.networkStandbyMode = conf.getNetwork_standby_mode();
        // The one pv field whose source getter is named differently from the field, as
        // specialized_picture_mode.
        this.pvSplPictureMode = conf.getSpecialized_picture_mode();
        this.pvMode = conf.getPv_mode();
        this.pvContrast = conf.getPv_contrast();
        this.pvBrightness = conf.getPv_brightness();
        this.pvSharpness = conf.getPv_sharpness();
        this.pvColor = conf.getPv_color();
        this.pvTint = conf.getPv_tint();
        this.pvColortone = conf.getPv_colortone();
        this.pvColorTemperature = conf.getPv_color_temperature();
        this.pvSize = conf.getPv_size();
        this.pvDigitalnr = conf.getPv_digitalnr();
        this.pvFilmmode = conf.getPv_filmmode();
        this.pvVideoPicturePositionSize = conf.getPv_video_picture_position_size();
        this.pvHdmiBlackLevel = conf.getPv_hdmi_black_level();
        this.pvMpegNoiseFilter = conf.getPv_mpeg_noise_filter();
        this.ppcGamma = conf.getPpc_gamma();
        this.ppcHdmiBlackLevel = conf.getPpc_hdmi_black_level();
        this.autoMotionPlus = conf.getAuto_motion_plus();
        this.autoMotionPlusJudderReduction = conf.getAuto_motion_plus_judder_reduction();
        this.ppcMagicBright = conf.getPpc_magic_bright();
        this.ppcContrast = conf.getPpc_contrast();
        this.ppcBrightness = conf.getPpc_brightness();
        this.ppcColortone = conf.getPpc_colortone();
        this.ppcColorTemperature = conf.getPpc_color_temperature();
        this.ppcRed = conf.getPpc_red();
        this.ppcGreen = conf.getPpc_green();
        this.ppcBlue = conf.getPpc_blue();
        this.ppcSize = conf.getPpc_size();
        this.timeCurrentTime = conf.getTime_current_time();
        this.timeOnTime = conf.getTime_on_time();
        this.timeOffTime = conf.getTime_off_time();
        this.pipSource = conf.getPip_source();
        this.pipSize = conf.getPip_size();
        this.pipPosition = conf.getPip_position();
        this.pipSwap = conf.getPip_swap();
        this.pipControl = conf.getPip_control();
        this.soundMode = conf.getSound_mode();
        this.soundBass = conf.getSound_bass();
        this.soundTreble = conf.getSound_treble();
        this.soundBalance = conf.getSound_balance();
        this.soundSrs = conf.getSound_srs();
        this.soundEffect = conf.getSound_effect();
        this.imageCoarse = conf.getImage_coarse();
        this.imageFine = conf.getImage_fine();
        this.imageHpos = conf.getImage_hpos();
        this.imageVpos = conf.getImage_vpos();
        this.imageAuto = conf.getImage_auto();
        this.sbStatus = conf.getSb_status();
        this.sbRgain = conf.getSb_rgain();
        this.sbGgain = conf.getSb_ggain();
        this.sbBgain = conf.getSb_bgain();
        this.sbROffset = conf.getSb_r_offset();
        this.sbGOffset = conf.getSb_g_offset();
        this.sbBOffset = conf.getSb_b_offset();
        this.sbGain = conf.getSb_gain();
        this.sbSharp = conf.getSb_sharp();
        this.mntAuto = conf.getMnt_auto();
        this.mntManual = conf.getMnt_manual();
        this.mntVideoWall = conf.getMnt_video_wall();
        this.mntFormat = conf.getMnt_format();
        this.mntSafetyScreenTimer = conf.getMnt_safety_screen_timer();
        this.mntSafetyScreenRun = conf.getMnt_safety_screen_run();
        this.mntPixelShift = conf.getMnt_pixel_shift();
        this.mntSafetyLock = conf.getMnt_safety_lock();
        this.advancedRj45SettingRefresh = conf.getAdvanced_rj45_setting_refresh();
        this.advancedOsdDisplayType = conf.getAdvanced_osd_display_type();
        this.advancedOsdDisplayTypeValue = conf.getAdvanced_osd_display_type_value();
        this.advancedFanControl = conf.getAdvanced_fan_control();
        this.advancedFanSpeed = conf.getAdvanced_fan_speed();
        this.advancedReset = conf.getAdvanced_reset();
        this.advancedAutoPower = conf.getAdvanced_auto_power();
        this.advancedUserAutoColor = conf.getAdvanced_user_auto_color();
        this.advancedStandBy = conf.getAdvanced_stand_by();
        this.maxPowerSaving = conf.getMax_power_saving();
        this.brightnessLimit = conf.getBrightness_limit();
        this.touchControlLock = conf.getTouch_control_lock();
        this.autoSourceSwitching = conf.getAuto_source_switching();
        this.webBrowserUrl = conf.getWeb_browser_url();
        this.customLogo = conf.getCustom_logo();
        this.screenFreeze = conf.getScreen_freeze();
        this.screenMute = conf.getScreen_mute();
        this.miscRemocon = conf.getMisc_remocon();
        this.miscPanelLock = conf.getMisc_panel_lock();
        this.miscOsd = conf.getMisc_osd();
        this.miscAllLock = conf.getMisc_all_lock();
        this.diagnosisDisplayStatus = conf.getDiagnosis_display_status();
        this.diagnosisMonitorTemperature = conf.getDiagnosis_monitor_temperature();
        this.diagnosisAlarmTemperature = conf.getDiagnosis_alarm_temperature();
        this.diagnosisPanelOnTime = conf.getDiagnosis_panel_on_time();
        this.sensorInternalTemperature = conf.getSensor_internal_temperature();
        this.sensorInternalHumidity = conf.getSensor_internal_humidity();
        this.sensorEnvironmentTemperature = conf.getSensor_environment_temperature();
        this.sensorFrontglassTemperature = conf.getSensor_frontglass_temperature();
        this.sensorFrontglassHumidity = conf.getSensor_frontglass_humidity();
        this.chkSchChannel = conf.getChkSchChannel();
        this.webcam = conf.getWebcam();
        this.vwtId = conf.getVwt_id();
        this.iconErrorSw = conf.getIcon_error_sw();
        this.iconErrorHw = conf.getIcon_error_hw();
        this.iconAlarm = conf.getIcon_alarm();
        this.iconProcessContentDownload = conf.getIcon_process_content_download();
        this.iconProcessLog = conf.getIcon_process_log();
        this.iconProcessSwDownload = conf.getIcon_process_sw_download();
        this.iconMemo = conf.getIcon_memo();
        this.iconBackup = conf.getIcon_backup();
        this.autoBrightness = conf.getAuto_brightness();
        this.childAlarmTemperature = conf.getChild_alarm_temperature();
        this.blackTone = conf.getBlack_tone();
        this.fleshTone = conf.getFlesh_tone();
        this.rgbOnlyMode = conf.getRgb_only_mode();
        this.pictureEnhancer = conf.getPicture_enhancer();
        this.colorSpace = conf.getColor_space();
        this.osdMenuSize = conf.getOsd_menu_size();
        this.ledPictureSize = conf.getLed_picture_size();
        this.ledHdr = conf.getLed_hdr();
        this.ledHdrDre = conf.getLed_hdr_dre();
        this.ecoSensor = conf.getEco_sensor();
        this.minBrightness = conf.getMin_brightness();
        this.liveMode = conf.getLive_mode();
        this.displayOutputMode = conf.getDisplay_output_mode();
        this.cleanupUserData = conf.getCleanup_user_data();
        this.cleanupUserDataInterval = conf.getCleanup_user_data_interval();
        this.autoSave = conf.getAuto_save();
        this.autoPowerOff = conf.getAuto_power_off();
        this.smtp = conf.getSmtp();
        this.printServer = conf.getPrint_server();
        // The four XStream-omitted fields are still copied, so they are available to getters and
        // JSON output even though XStream XML leaves them out.
        this.childCnt = conf.getChild_cnt();
        this.connChildCnt = conf.getConn_child_cnt();
        this.isChild = conf.getIs_child();
        // Assigned directly rather than through setHasChild, so a false or null from the entity is
        // stored even for SIGNAGE. getHasChild still reports true for those types.
        this.hasChild = conf.getHas_child();
        this.vwlMode = conf.getVwl_mode();
        this.vwlPosition = conf.getVwl_position();
        this.vwlFormat = conf.getVwl_format();
        this.vwlLayout = conf.getVwl_layout();
        this.installEnvironment = conf.getInstall_environment();
        this.dimmingOption = conf.getDimming_option();
        this.dimmingNightTimeOverride = conf.getDimming_night_time_override();
        this.dimmingEcoSensor = conf.getDimming_eco_sensor();
        this.dimmingSunriseSunset = conf.getDimming_sunrise_sunset();
        this.dimmingSunriseSunsetTimes = conf.getDimming_sunrise_sunset_times();
        this.dimmingBrightnessOutput = conf.getDimming_brightness_output();
    }

    /**
     * Apart from getHasChild and setHasChild, the accessors below only store or return the value,
     * with no checks or conversion. Null is accepted everywhere.
     */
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
    /**
     * Callers that rely on getHasChild, setHasChild or initParamsForJson depend on this value. A
     * change here changes their next result without rewriting any other field.
     */
    public String getDeviceType() {
        return deviceType;
    }
    /**
     * Setting the type does not recompute the stored hasChild. Because getHasChild reads the
     * current type, switching to "signage" makes it return true at once. initParamsForJson should
     * run only after this value is final.
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
    /**
     * Holds 1.0f after setDefaultDBValues, -1.0f after setEmptyProperties, or whatever the entity
     * or setter supplied.
     */
    public Float getDeviceTypeVersion() {
        return deviceTypeVersion;
    }
    public void setDeviceTypeVersion(Float deviceTypeVersion) {
        this.deviceTypeVersion = deviceTypeVersion;
    }
    /**
     * For SIG_CHILD, initParamsForJson replaces a null returned here with an empty string.
     */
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
    /**
     * Returns the raw semicolon-joined string. For SIG_CHILD it returns null after
     * initParamsForJson has run.
     */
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
    public String getErrorFlag() {
        return errorFlag;
    }
    public void setErrorFlag(String errorFlag) {
        this.errorFlag = errorFlag;
    }
    public String getNetworkStandbyMode() {
        return networkStandbyMode;
    }
    public void setNetworkStandbyMode(String networkStandbyMode) {
        this.networkStandbyMode = networkStandbyMode;
    }
    /**
     * For SIG_CHILD after initParamsForJson, this returns -1 where the entity had supplied
     * nothing.
     */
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
    /**
     * Never changed by initParamsForJson, so a null from the entity reaches the caller as null.
     */
    public Long getPvMpegNoiseFilter() {
        return pvMpegNoiseFilter;
    }
    public void setPvMpegNoiseFilter(Long pvMpegNoiseFilter) {
        this.pvMpegNoiseFilter = pvMpegNoiseFilter;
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
    /**
     * Returns null for SIG_CHILD once initParamsForJson has run, whatever the entity supplied.
     */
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
    /**
     * Returns null for SIG_CHILD after initParamsForJson, like the other sound getters.
     */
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
    public Long getSbROffset() {
        return sbROffset;
    }
    public void setSbROffset(Long sbROffset) {
        this.sbROffset = sbROffset;
    }
    public Long getSbGOffset() {
        return sbGOffset;
    }
    public void setSbGOffset(Long sbGOffset) {
        this.sbGOffset = sbGOffset;
    }
    public Long getSbBOffset() {
        return sbBOffset;
    }
    public void setSbBOffset(Long sbBOffset) {
        this.sbBOffset = sbBOffset;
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
    public String getMntAuto() {
        return mntAuto;
    }
    public void setMntAuto(String mntAuto) {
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
    /**
     * Returns null if the entity had no value, even for SIG_CHILD after initParamsForJson.
     */
    public String getMntSafetyScreenTimer() {
        return mntSafetyScreenTimer;
    }
    public void setMntSafetyScreenTimer(String mntSafetyScreenTimer) {
        this.mntSafetyScreenTimer = mntSafetyScreenTimer;
    }
    public Long getMntSafetyScreenRun() {
        return mntSafetyScreenRun;
    }
    public void setMntSafetyScreenRun(Long mntSafetyScreenRun) {
        this.mntSafetyScreenRun = mntSafetyScreenRun;
    }
    public String getMntPixelShift() {
        return mntPixelShift;
    }
    public void setMntPixelShift(String mntPixelShift) {
        this.mntPixelShift = mntPixelShift;
    }
    public Long getMntSafetyLock() {
        return mntSafetyLock;
    }
    public void setMntSafetyLock(Long mntSafetyLock) {
        this.mntSafetyLock = mntSafetyLock;
    }
    /**
     * For SIG_CHILD after initParamsForJson, this returns null along with seven other advanced
     * getters.
     */
    public Long getAdvancedRj45SettingRefresh() {
        return advancedRj45SettingRefresh;
    }
    public void setAdvancedRj45SettingRefresh(Long advancedRj45SettingRefresh) {
        this.advancedRj45SettingRefresh = advancedRj45SettingRefresh;
    }
    public String getAdvancedOsdDisplayType() {
        return advancedOsdDisplayType;
    }
    public void setAdvancedOsdDisplayType(String advancedOsdDisplayType) {
        this.advancedOsdDisplayType = advancedOsdDisplayType;
    }
    /**
     * Unlike advancedOsdDisplayType, this value survives initParamsForJson for every device type.
     */
    public String getAdvancedOsdDisplayTypeValue() {
        return advancedOsdDisplayTypeValue;
    }
    public void setAdvancedOsdDisplayTypeValue(String advancedOsdDisplayTypeValue) {
        this.advancedOsdDisplayTypeValue = advancedOsdDisplayTypeValue;
    }
    /**
     * Returns null after initParamsForJson for LPLAYER and for SIG_CHILD.
     */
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
    public String getAutoSourceSwitching() {
        return autoSourceSwitching;
    }
    public void setAutoSourceSwitching(String autoSourceSwitching) {
        this.autoSourceSwitching = autoSourceSwitching;
    }
    public String getWebBrowserUrl() {
        return webBrowserUrl;
    }
    public void setWebBrowserUrl(String webBrowserUrl) {
        this.webBrowserUrl = webBrowserUrl;
    }
    public String getCustomLogo() {
        return customLogo;
    }
    public void setCustomLogo(String customLogo) {
        this.customLogo = customLogo;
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
    /**
     * After initParamsForJson it returns 0 or the stored value for SIG_CHILD, and null for
     * APLAYER.
     */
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
    /**
     * After initParamsForJson it returns an empty string or the stored value for SIG_CHILD, and
     * null for APLAYER.
     */
    public String getDiagnosisPanelOnTime() {
        return diagnosisPanelOnTime;
    }
    public void setDiagnosisPanelOnTime(String diagnosisPanelOnTime) {
        this.diagnosisPanelOnTime = diagnosisPanelOnTime;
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
    /**
     * Returns null for SIG_CHILD once initParamsForJson has run.
     */
    public Long getChkSchChannel() {
        return chkSchChannel;
    }
    public void setChkSchChannel(Long chkSchChannel) {
        this.chkSchChannel = chkSchChannel;
    }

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

    public Long getIconErrorSw() {
        return iconErrorSw;
    }

    public void setIconErrorSw(Long iconErrorSw) {
        this.iconErrorSw = iconErrorSw;
    }

    public Long getIconErrorHw() {
        return iconErrorHw;
    }

    public void setIconErrorHw(Long iconErrorHw) {
        this.iconErrorHw = iconErrorHw;
    }

    public Long getIconAlarm() {
        return iconAlarm;
    }

    public void setIconAlarm(Long iconAlarm) {
        this.iconAlarm = iconAlarm;
    }

    public Long getIconProcessContentDownload() {
        return iconProcessContentDownload;
    }

    public void setIconProcessContentDownload(Long iconProcessContentDownload) {
        this.iconProcessContentDownload = iconProcessContentDownload;
    }

    public Long getIconProcessLog() {
        return iconProcessLog;
    }

    public void setIconProcessLog(Long iconProcessLog) {
        this.iconProcessLog = iconProcessLog;
    }

    public Long getIconProcessSwDownload() {
        return iconProcessSwDownload;
    }

    public void setIconProcessSwDownload(Long iconProcessSwDownload) {
        this.iconProcessSwDownload = iconProcessSwDownload;
    }

    public Long getIconMemo() {
        return iconMemo;
    }

    public void setIconMemo(Long iconMemo) {
        this.iconMemo = iconMemo;
    }

    public Long getIconBackup() {
        return iconBackup;
    }

    public void setIconBackup(Long iconBackup) {
        this.iconBackup = iconBackup;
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

    public Long getBlackTone() {
        return blackTone;
    }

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

    public Long getPictureEnhancer() {
        return pictureEnhancer;
    }

    public void setPictureEnhancer(Long pictureEnhancer) {
        this.pictureEnhancer = pictureEnhancer;
    }

    public String getColorSpace() {
        return colorSpace;
    }

    public void setColorSpace(String colorSpace) {
        this.colorSpace = colorSpace;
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

    public Long getEcoSensor() {
        return ecoSensor;
    }

    public void setEcoSensor(Long ecoSensor) {
        this.ecoSensor = ecoSensor;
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

    public String getSmtp() {
        return smtp;
    }

    public void setSmtp(String smtp) {
        this.smtp = smtp;
    }

    public String getPrintServer() {
        return printServer;
    }

    public void setPrintServer(String printServer) {
        this.printServer = printServer;
    }

    /**
     * Returns 0 after setDefaultDBValues and -1 after setEmptyProperties, unless a later setter
     * overrides it.
     */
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
     * Returns the stored Boolean, which is false after either setDefaultDBValues or
     * setEmptyProperties.
     */
    public Boolean getIsChild() {
        return isChild;
    }

    public void setIsChild(Boolean isChild) {
        this.isChild = isChild;
    }


    /**
     * Reports true for SIGNAGE and RSIGNAGE types in any letter case, ignoring the stored field.
     * For example, with deviceType "rsignage" and hasChild false, it returns true. For other types
     * it returns the stored value, which may be null. Because the literal is the receiver, a null
     * deviceType compares as false and does not throw.
     */
    public Boolean getHasChild() {
        if ("SIGNAGE".equalsIgnoreCase(this.deviceType) || "RSIGNAGE".equalsIgnoreCase(this.deviceType)) {
            return true;
        }
        // Reached for every non-signage type, and also when deviceType is null.
        return hasChild;
    }

    /**
     * For SIGNAGE and RSIGNAGE types it stores true and ignores the argument. For example,
     * setHasChild(false) on a "SIGNAGE" device stores true. Other types store the argument as
     * given, including null. The rule uses the type at the moment of the call, so set deviceType
     * first.
     */
    public void setHasChild(Boolean hasChild) {
        if ("SIGNAGE".equalsIgnoreCase(this.deviceType) || "RSIGNAGE".equalsIgnoreCase(this.deviceType)) {
            this.hasChild = true;
        } else {
            this.hasChild = hasChild;
        }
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
     * Writes one string to the model name, the model code and the type. It therefore also changes
     * what getHasChild and initParamsForJson do. For example, "SIGNAGE" makes getHasChild return
     * true and matches no initParamsForJson branch.
     */
    public void setModelType(String type) {
        this.deviceModelName = type;
        this.deviceModelCode = type;
        this.deviceType = type;
    }

    /**
     * Sets three fields to fixed values: childCnt 0, isChild false and deviceTypeVersion 1.0f.
     * Other fields are left alone. Run after setEmptyProperties, it replaces the -1, false and
     * -1.0f that the reset wrote to those fields.
     */
    public void setDefaultDBValues() {
        this.childCnt = 0l;
        this.isChild = false;
        this.deviceTypeVersion = 1.0f;
    }

    public Long getInstallEnvironment() {
        return installEnvironment;
    }

    public void setInstallEnvironment(Long installEnvironment) {
        this.installEnvironment = installEnvironment;
    }

    public Long getDehumidify() {
        return dehumidify;
    }

    public void setDehumidify(Long dehumidify) {
        this.dehumidify = dehumidify;
    }

    public String getDehumidifyProgress() {
        return dehumidifyProgress;
    }

    public void setDehumidifyProgress(String dehumidifyProgress) {
        this.dehumidifyProgress = dehumidifyProgress;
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

    public String getDimmingEcoSensor() {
        return dimmingEcoSensor;
    }

    public void setDimmingEcoSensor(String dimmingEcoSensor) {
        this.dimmingEcoSensor = dimmingEcoSensor;
    }

    public String getDimmingSunriseSunset() {
        return dimmingSunriseSunset;
    }

    public void setDimmingSunriseSunset(String dimmingSunriseSunset) {
        this.dimmingSunriseSunset = dimmingSunriseSunset;
    }

    public String getDimmingSunriseSunsetTimes() {
        return dimmingSunriseSunsetTimes;
    }

    public void setDimmingSunriseSunsetTimes(String dimmingSunriseSunsetTimes) {
        this.dimmingSunriseSunsetTimes = dimmingSunriseSunsetTimes;
    }

    public Long getDimmingBrightnessOutput() {
        return dimmingBrightnessOutput;
    }

    public void setDimmingBrightnessOutput(Long dimmingBrightnessOutput) {
        this.dimmingBrightnessOutput = dimmingBrightnessOutput;
    }

    /**
     * Prepares the fields for output according to deviceType. A branch either forces fields to
     * null or replaces a null with a default: 0 for numbers, an empty string for strings, and -1
     * for pvSplPictureMode. Non-null values in default-filled fields are kept. Running it twice
     * gives the same result, since both kinds of change repeat identically. Types other than the
     * three named ones are left unchanged.
     */
    public void initParamsForJson() {

        // Throws a NullPointerException when deviceType is null. Called after setEmptyProperties,
        // deviceType is "" and no branch matches.
        if (deviceType.equalsIgnoreCase("LPLAYER")) {
            advancedFanControl = null;
            advancedFanSpeed = null;
        } else if (deviceType.equalsIgnoreCase("SIG_CHILD")) {
            if (basicPower == null) {
                basicPower = "";
            }
            if (basicVolume == null) {
                basicVolume = 0l;
            }
            if (basicMute == null) {
                basicMute = 0l;
            }
            if (basicSource == null) {
                basicSource = 0l;
            }
            // Cleared to null whatever it held, unlike the neighbouring basic fields, which are
            // only filled when null.
            basicDirectChannel = null;
            if (basicPanelStatus == null) {
                basicPanelStatus = 0l;
            }
            networkStandbyMode = null;
            // -1 rather than 0, the one numeric default in this branch that is not 0.
            if (pvSplPictureMode == null) {
                pvSplPictureMode = -1l;
            }
            if (pvMode == null) {
                pvMode = 0l;
            }
            if (pvContrast == null) {
                pvContrast = 0l;
            }
            if (pvBrightness == null) {
                pvBrightness = 0l;
            }
            if (pvSharpness == null) {
                pvSharpness = 0l;
            }
            if (pvColor == null) {
                pvColor = 0l;
            }
            if (pvTint == null) {
                pvTint = 0l;
            }
            if (pvColortone == null) {
                pvColortone = 0l;
            }
            if (pvColorTemperature == null) {
                pvColorTemperature = 0l;
            }
            if (pvSize == null) {
                pvSize = 0l;
            }
            if (pvDigitalnr == null) {
                pvDigitalnr = 0l;
            }
            if (pvFilmmode == null) {
                pvFilmmode = 0l;
            }
            if (pvVideoPicturePositionSize == null) {
                pvVideoPicturePositionSize = "";
            }
            if (pvHdmiBlackLevel == null) {
                pvHdmiBlackLevel = 0l;
            }
            if (ppcGamma == null) {
                ppcGamma = 0l;
            }
            if (ppcHdmiBlackLevel == null) {
                ppcHdmiBlackLevel = 0l;
            }
            if (ppcMagicBright == null) {
                ppcMagicBright = 0l;
            }
            if (ppcContrast == null) {
                ppcContrast = 0l;
            }
            if (ppcBrightness == null) {
                ppcBrightness = 0l;
            }
            if (ppcColortone == null) {
                ppcColortone = 0l;
            }
            if (ppcColorTemperature == null) {
                ppcColorTemperature = 0l;
            }
            if (ppcRed == null) {
                ppcRed = 0l;
            }
            if (ppcGreen == null) {
                ppcGreen = 0l;
            }
            if (ppcBlue == null) {
                ppcBlue = 0l;
            }
            if (ppcSize == null) {
                ppcSize = 0l;
            }
            // From here to the sound fields, every value is cleared to null, with no null check.
            timeCurrentTime = null;
            timeOnTime = null;
            timeOffTime = null;
            pipSource = null;
            pipSize = null;
            pipPosition = null;
            pipSwap = null;
            pipControl = null;
            soundMode = null;
            soundBass = null;
            soundTreble = null;
            soundBalance = null;
            soundSrs = null;
            soundEffect = null;
            if (imageCoarse == null) {
                imageCoarse = 0l;
            }
            if (imageFine == null) {
                imageFine = 0l;
            }
            if (imageHpos == null) {
                imageHpos = 0l;
            }
            if (imageVpos == null) {
                imageVpos = 0l;
            }
            if (imageAuto == null) {
                imageAuto = 0l;
            }
            if (sbStatus == null) {
                sbStatus = 0l;
            }
            if (sbRgain == null) {
                sbRgain = 0l;
            }
            if (sbGgain == null) {
                sbGgain = 0l;
            }
            if (sbBgain == null) {
                sbBgain = 0l;
            }
            if (sbROffset == null) {
                sbROffset = 0l;
            }
            if (sbGOffset == null) {
                sbGOffset = 0l;
            }
            if (sbBOffset == null) {
                sbBOffset = 0l;
            }
            if (sbGain == null) {
                sbGain = 0l;
            }
            if (sbSharp == null) {
                sbSharp = 0l;
            }
            // A null mntAuto becomes an empty string, keeping it a String value like the other mnt
            // strings.
            if (mntAuto == null) {
                mntAuto = "";
            }
            if (mntManual == null) {
                mntManual = 0l;
            }
            mntVideoWall = null;
            if (mntFormat == null) {
                mntFormat = 0l;
            }
            if (mntSafetyScreenTimer == null) {
                mntSafetyScreenTimer = null;
            }
            if (mntSafetyScreenRun == null) {
                mntSafetyScreenRun = 0l;
            }
            if (mntPixelShift == null) {
                mntPixelShift = "";
            }
            if (mntSafetyLock == null) {
                mntSafetyLock = 0l;
            }
            // Eight advanced fields are cleared to null. advancedOsdDisplayTypeValue is not among
            // them and keeps its value.
            advancedRj45SettingRefresh = null;
            advancedOsdDisplayType = null;
            advancedFanControl = null;
            advancedFanSpeed = null;
            advancedReset = null;
            advancedAutoPower = null;
            advancedUserAutoColor = null;
            advancedStandBy = null;

            // miscOsd is the only misc field filled here. The remocon, panel-lock and all-lock
            // fields are not touched.
            if (miscOsd == null) {
                miscOsd = 0l;
            }
            diagnosisDisplayStatus = null;
            if (diagnosisMonitorTemperature == null) {
                diagnosisMonitorTemperature = 0l;
            }
            if (diagnosisAlarmTemperature == null) {
                diagnosisAlarmTemperature = 0l;
            }
            if (diagnosisPanelOnTime == null) {
                diagnosisPanelOnTime = "";
            }
            chkSchChannel = null;
        } else if (deviceType.equals("APLAYER")) {
            basicSource = null;
            miscOsd = null;
            diagnosisMonitorTemperature = null;
            diagnosisAlarmTemperature = null;
            diagnosisPanelOnTime = null;
        }
    }

    /**
     * Resets each field declared on the runtime class through reflection. Strings become "", Long,
     * Float, Double and Integer become -1, and Boolean becomes false. This includes deviceId and
     * deviceType, so any values set earlier are lost. Fields are written directly, bypassing
     * setHasChild, so hasChild ends up false and getHasChild returns false because deviceType is
     * now "".
     */
    public void setEmptyProperties() throws IllegalArgumentException, IllegalAccessException {
        // getDeclaredFields on this.getClass() lists only the runtime class's own fields. On a
        // subclass instance, the fields declared here would not be reset.
        for (Field f : this.getClass().getDeclaredFields()) {
            // Required because every field is private. Without this call, set would throw an
            // IllegalAccessException.
            f.setAccessible(true);
            // The types are matched exactly against the wrapper classes. A field of any other type
            // would be skipped and keep its value.
            if (f.getType().equals(String.class)) {
                f.set(this, "");
            } else if (f.getType().equals(Long.class)) {
                // Each value written matches the field's declared type, so set receives a
                // compatible argument.
                f.set(this, new Long(-1));
            } else if (f.getType().equals(Float.class)) {
                f.set(this, new Float(-1));
            } else if (f.getType().equals(Double.class)) {
                f.set(this, new Double(-1));
            } else if (f.getType().equals(Integer.class)) {
                f.set(this, new Integer(-1));
            } else if (f.getType().equals(Boolean.class)) {
                // Boolean fields become false. For example, webcam, isChild and hasChild all read
                // false afterwards.
                f.set(this, new Boolean(false));
            }
            // Turns the access check back on after each write, so the Field objects are not left
            // open.
            f.setAccessible(false);
        }
    }

    /**
     * Returns a field-by-field copy made by Object.clone, which does not throw because the class
     * implements Cloneable. Every field holds an immutable wrapper or String, so the copy and the
     * original can be changed independently. Callers must cast the Object result back to this
     * type.
     */
    @Override
    public Object clone() throws CloneNotSupportedException{
        return super.clone();
    }
}
