/*
 * Holds one device's system-setup configuration as a mutable bean that several serializers read
 * and write. Jackson works through the getters and setters, Gson through the @Expose marks,
 * XStream by scanning fields, and Swagger through the @ApiModelProperty notes. Almost every member
 * is a private field with a plain getter and setter that store and return the given reference with
 * no checks, so null, empty or odd values pass through unchanged. Two per-device maps, reached
 * only through keyed accessors, let one instance hold a time zone and a daylight-saving flag for
 * many device ids at once.
 */
package com.samsung.magicinfo.rms.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.Expose;
import com.samsung.magicinfo.framework.device.preconfig.entity.DevicePreconfig;
import com.samsung.magicinfo.openapi.annotation.CdataField;
import com.samsung.magicinfo.restapi.device.model.V2DeviceCabinetGroupConf;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Jackson leaves out any property whose value is null, so a partly filled instance serialises only
 * the settings that were set. The primitive fields dstManualChanged, preconfigSuccess and
 * preconfigFailed can never be null, so they always appear, as false or 0 when unset. tagList and
 * timeZoneList are built empty at construction, so they appear as empty lists unless a setter
 * replaces them with null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DeviceSystemSetupConfResource {	
	
	/**
	 * Single-device identifier, separate from deviceIds below; no method here keeps the two
	 * consistent.
	 */
	@Expose
	@ApiModelProperty(hidden=true)
	private String deviceId;
	
	private List<String> deviceIds;
	
	@CdataField
	@Expose
	@ApiModelProperty(hidden=true)
	private String deviceName;
	
	/**
	 * XStream skips this field, so the model name is absent from XStream XML while Gson and
	 * Jackson still carry it.
	 */
	@XStreamOmitField
	@Expose
	@ApiModelProperty(hidden=true)
	private String deviceModelName;
	
	@Expose
	@ApiModelProperty(hidden=true)
	private String deviceType;



	/**
	 * Stored and returned as the raw string the client sends; no lookup or validation happens
	 * here, so an unknown zone label passes through unchanged.
	 */
	@Expose
	@ApiModelProperty(example="(GMT+09:00) Osaka, Sapporo, Tokyo")	
	private String timeZoneIndex;
	
	@Expose
	@ApiModelProperty(example="true")
	private Boolean dayLightSaving;
	
	/**
	 * Kept as one semicolon-separated string. The separate dst* fields below are independent, and
	 * no method here splits this string into them or joins them back, so this class does not keep
	 * the two forms in step.
	 */
	@Expose
	@ApiModelProperty(example="0;0;0;12:0;0;0;0;12:0;0")
	private String dayLightSavingManual;
	
	private String  dstStartMonth;
	private String  dstStartWeek;
	private String  dstStartDay;
	private String  dstStartTime;
	private String  dstEndMonth;
	private String  dstEndWeek;
	private String  dstEndDay;
	private String  dstEndTime;
	private String  dstTimeDifference;
	/**
	 * Primitive flag that defaults to false and, being non-nullable, is always written by Jackson
	 * despite the NON_NULL rule.
	 */
	private boolean dstManualChanged;

	@Expose
	@ApiModelProperty(hidden=true)
	private Boolean autoTimeSetting;

	@Expose
	@ApiModelProperty(hidden=true)
	private Boolean onTimerSetting;
	
	@Expose
	@ApiModelProperty(hidden=true)
	private Boolean offTimerSetting;
	
	/**
	 * Stored as given; nothing here checks that it is a well-formed URL.
	 */
	@Expose
	@ApiModelProperty(example="http://10.88.73.221:7001/MagicInfo")
	private String magicinfoServerUrl;
	
	/**
	 * The getter getIsReverse makes Jackson name the property isReverse, matching the field; the
	 * same getIs pattern holds for isRedundancy, isChild, hasChild's neighbours and
	 * isBackupDevice.
	 */
	@Expose
	@ApiModelProperty(hidden=true)
	private Boolean isReverse;
	
	@Expose
	@ApiModelProperty(example="0.0.0.0")
	private String tunnelingServer;

	/**
	 * As a Long wrapper, an unset value stays null and is left out under NON_NULL rather than
	 * serialising as 0; the same holds for the other Long interval and count fields.
	 */
	@Expose
	@ApiModelProperty(example="5")
	private Long triggerInterval;
	
	@Expose
	@ApiModelProperty(example="ACTIVE")
	private String ftpConnectMode;
	
	@CdataField
	@Expose
	@ApiModelProperty(example="/mtd_rwcommon/magicinfo/repository")
	private String repositoryPath;
	
	@Expose
	@ApiModelProperty(example="10")
	private Long screenCaptureInterval;
	
	@Expose
	@ApiModelProperty(example="000000")
	private String bgColor;
	
	@Expose
	@ApiModelProperty(example="10")
	private Long monitoringInterval;
	
	@Expose
	@ApiModelProperty(hidden=true)
	private Long childMonitoringInterval;

	@Expose
	@ApiModelProperty(hidden=true)
	private Timestamp lastConnectionTime;
	
	/**
	 * Combined proxy string; proxyAddress, proxyPort, proxyUserId and proxyPassword below are
	 * separate fields that nothing here derives from it or writes into it.
	 */
	@Expose
	@ApiModelProperty(example="0;;")
	private String proxySetting;
	
	@Expose
	@ApiModelProperty(example="127.0.0.1:16107;localhost")
	private String proxyException;
	
	@Expose
	@ApiModelProperty(example="5")
	private Long connectionLimitTime;
	
	@ApiModelProperty(hidden=true)
	private String vwtId;
	
	@CdataField
	@Expose
	@ApiModelProperty(example="/mtd_rwcommon/magicinfo/data")
	private String mntFolderPath;
	
	/**
	 * Schedule text stored unparsed; no method here reads the day or time out of it.
	 */
	@Expose
	@ApiModelProperty(example="Mon 04:00")
	private String systemRestartInterval;
	
	/**
	 * Semicolon-separated values kept as one string, as are proofOfPlayMnt and contentMnt; nothing
	 * in this class parses or checks them.
	 */
	@Expose
	@ApiModelProperty(example="0;30;50")
	private String logMnt;
	
	@Expose
	@ApiModelProperty(example="30;50")
	private String proofOfPlayMnt;
	
	@Expose
	@ApiModelProperty(example="365;200")
	private String contentMnt;
	
	@Expose
	@ApiModelProperty(example="0")
	private Long screenRotation;
	
	@Expose
	@ApiModelProperty(example="0")
	private Long playMode;
	
	@Expose
	@ApiModelProperty(example="0")
	private Long resetPassword;
	
	@Expose
	@ApiModelProperty(hidden=true)
	private String timeZoneVersion;
	
	@Expose
	@ApiModelProperty(hidden=true)
	private Boolean rebootFlag;

	@Expose
	@ApiModelProperty(hidden=true)
	private String lastSentEvent;
	
	@Expose
	@ApiModelProperty(example="false")
	private Boolean autoIpSet;
	
	@Expose
	@ApiModelProperty(example="false")
	private Boolean autoComputerNameSet;
	
	@Expose
	@ApiModelProperty(example="testComputerName")
	private String computerName;
	
	@Expose
	@ApiModelProperty(hidden=true)
	private String vncPassword;

	@Expose
	@ApiModelProperty(example="true")
	private Boolean useMpplayer;

	/**
	 * The Swagger example is the text null; a missing port leaves the field null and Jackson omits
	 * it.
	 */
	@Expose
	@ApiModelProperty(example="null")
	private Long ftpPort;
	
	@Expose	
	private List<Map> tagList = new ArrayList<Map>();
	
	/**
	 * Tag ids as one string, kept apart from tagList; neither is derived from the other here.
	 */
	@Expose	
	private String tagIdList;
	
	@Expose
	@ApiModelProperty(hidden=true)
	private String tagValue;
	
	@Expose
	@ApiModelProperty(example="0")
	private Long filedataDelSize;

	@Expose
	@ApiModelProperty(example="0")
	private Long contentReadyInterval;
	
	@Expose
	@ApiModelProperty(example="0")
	private Long playerStartTimeout;

	@Expose
	@ApiModelProperty(hidden=true)
	private String datalinkServer;

	@Expose
	@ApiModelProperty(example="true")
	private Boolean contentsProgressEnable;
	
	@Expose
	@ApiModelProperty(example="0")
	private String contentsProgressUnit;

	@Expose
	@ApiModelProperty(example="5")
	private Long contentsProgressInterval;

	@Expose
	@ApiModelProperty(hidden=true)
	private Float deviceTypeVersion;
	
	@Expose
	@ApiModelProperty(example="1:1")
	private String switchTime;
	
	@Expose
	@ApiModelProperty(example="0")
	private Long bandwidth;
	
	@Expose
	@ApiModelProperty(hidden=true)
	private String cpuType;
	
	/**
	 * The field name starts with a capital letter, but Jackson names the property
	 * statisticsFileRefresh from its getter, while Gson's default naming, which uses the field
	 * name, keeps the capital S.
	 */
	@Expose
	@ApiModelProperty(example="null")
	private String StatisticsFileRefresh;	

	/**
	 * Child-related counts and flags from here to hasChild are left out of XStream XML but kept
	 * for Gson and Jackson.
	 */
	@XStreamOmitField
	@Expose
	@ApiModelProperty(hidden=true)
	private Long childCnt;

	@Expose
	@ApiModelProperty(hidden=true)
	private Boolean isRedundancy;
	
	@XStreamOmitField
	@Expose
	@ApiModelProperty(hidden=true)
	private Long connChildCnt;

	@XStreamOmitField
	@Expose
	@ApiModelProperty(hidden=true)
	private Boolean isChild;

	@XStreamOmitField
	@Expose
	@ApiModelProperty(hidden=true)
	private Boolean hasChild;
	
	@XStreamOmitField
	@ApiModelProperty(hidden=true)
	private Boolean webcam;
	
	@XStreamOmitField
	@ApiModelProperty(example="0")
	private String amsPlayMode;
	
	/**
	 * Not exposed to Gson; Jackson writes it through getExpirationDate in whatever date form its
	 * mapper is configured for.
	 */
	@ApiModelProperty(hidden=true)
	private Timestamp expirationDate;
	
	@XStreamOmitField
	@ApiModelProperty(example="null")
	private String playerResolution;

	// Per-device values, keyed by device id
	@ApiModelProperty(hidden=true)
	private HashMap<String, String> multiTimeZoneIndex = new HashMap<String, String>();

	/**
	 * Filled only by setMultiDayLightSaving and read only by getMultiDayLightSaving; with no
	 * no-argument getter or setter, mappers that work through bean accessors do not see it.
	 */
	@ApiModelProperty(hidden=true)
	private HashMap<String, Boolean> multiDayLightSaving = new HashMap<String, Boolean>();

	/**
	 * List of loosely typed maps, empty at construction; nothing here checks which keys each map
	 * holds.
	 */
	private List<HashMap<String, Object>> timeZoneList= new ArrayList<HashMap<String,Object>>();
	
	/**
	 * Written by both setEdgeServers and setDownloadServer, so whichever runs last wins; XStream
	 * skips it.
	 */
	@XStreamOmitField
	private List<DeviceDownloadServerResource> edgeServers;
	
	@XStreamOmitField
	private Boolean onlyEdgeServer;
	
	@XStreamOmitField
	private Long contentsDownloadMode;
	
	
	/**
	 * Both URL launcher values are plain strings; the timeout is not parsed as a number here, so
	 * any text is accepted.
	 */
	@XStreamOmitField
	private String urlLauncherTimeout;
	@XStreamOmitField
	private String urlLauncherAddress;

	private String pinCode;

    @Expose
    @ApiModelProperty(example="0")
    private Long smartDownload;
    
	@Expose
	@ApiModelProperty(notes = "HTTP:0 , FTP/HTTP:1 , FTP:2")
	private Long protocolPriority;
	
    /**
     * Kept as strings apart from proofOfPlayMnt; no method here relates the two.
     */
    private String proofValidityPeriod;
    
    private String proofValiditySize;
    
    /**
     * Capitalised like StatisticsFileRefresh, with the same split between the Jackson property
     * name statisticsFileRequestTime and the capitalised field name.
     */
    private String StatisticsFileRequestTime;
    
    private String proxyAddress;
    private String proxyPort;
    private String proxyUserId;
    private String proxyPassword;
    private Boolean isBackupDevice;
    
    @ApiModelProperty(value = "Preset settings version for specific device")
    private String preconfigVersion;
    
    /**
     * Stored by reference as given; this class neither builds nor reads the preset object.
     */
    @ApiModelProperty(value = "Refer to V2DevicePreconfig")
    private DevicePreconfig preconfig;
    
    /**
     * These int counts start at 0 and, not being nullable, always appear in Jackson output;
     * nothing here checks that they are non-negative.
     */
    @ApiModelProperty(value = "Number of presets that successfully deployed specific device")
    private int preconfigSuccess;
    
    @ApiModelProperty(value = "Number of presets that failed to deploy specific device")
    private int preconfigFailed;    
    
    /**
     * Null until set, so Jackson omits it for any device that never receives a cabinet group list.
     */
    @ApiModelProperty(value = "List of cabinet group settings for specific devices of type LED. Refer to V2DeviceCabinetGroupConf")
	private List<V2DeviceCabinetGroupConf> cabinetGroupSetting;
    
    public String getPreconfigVersion() {
        return preconfigVersion;
    }

    public void setPreconfigVersion(String preconfigVersion) {
        this.preconfigVersion = preconfigVersion;
    }    
    
    public DevicePreconfig getPreconfig() {
        return preconfig;
    }

    public void setPreconfig(DevicePreconfig preconfig) {
        this.preconfig = preconfig;
    }

	public int getPreconfigSuccess() {
		return preconfigSuccess;
	}

	public void setPreconfigSuccess(int preconfigSuccess) {
		this.preconfigSuccess = preconfigSuccess;
	}

	public int getPreconfigFailed() {
		return preconfigFailed;
	}

	public void setPreconfigFailed(int preconfigFailed) {
		this.preconfigFailed = preconfigFailed;
	}	

	@ApiModelProperty(value = "Third application Updated time of specific device")
	private String thirdApplicationUpdateDomain;

	public String getUrlLauncherTimeout() {
		return urlLauncherTimeout;
	}

	public void setUrlLauncherTimeout(String urlLauncherTimeout) {
		this.urlLauncherTimeout = urlLauncherTimeout;
	}

	public String getUrlLauncherAddress() {
		return urlLauncherAddress;
	}

	public void setUrlLauncherAddress(String urlLauncherAddress) {
		this.urlLauncherAddress = urlLauncherAddress;
	}

    /**
     * Uses the is prefix because the field is a primitive boolean; Jackson maps it to the property
     * dstManualChanged.
     */
    public boolean isDstManualChanged() {
        return dstManualChanged;
    }

    public void setDstManualChanged(boolean dstManualChanged) {
        this.dstManualChanged = dstManualChanged;
    }

	public String getTagIdList() {
		return tagIdList;
	}

	public void setTagIdList(String tagIdList) {
		this.tagIdList = tagIdList;
	}

	public Long getContentsDownloadMode() {
		return contentsDownloadMode;
	}

	public void setContentsDownloadMode(Long contentsDownloadMode) {
		this.contentsDownloadMode = contentsDownloadMode;
	}


    public String getDstStartMonth() {
        return dstStartMonth;
    }

    public void setDstStartMonth(String dstStartMonth) {
        this.dstStartMonth = dstStartMonth;
    }

    public String getDstStartWeek() {
        return dstStartWeek;
    }

    public void setDstStartWeek(String dstStartWeek) {
        this.dstStartWeek = dstStartWeek;
    }

    public String getDstStartDay() {
        return dstStartDay;
    }

    public void setDstStartDay(String dstStartDay) {
        this.dstStartDay = dstStartDay;
    }

    public String getDstStartTime() {
        return dstStartTime;
    }

    public void setDstStartTime(String dstStartTime) {
        this.dstStartTime = dstStartTime;
    }

    public String getDstEndMonth() {
        return dstEndMonth;
    }

    public void setDstEndMonth(String dstEndMonth) {
        this.dstEndMonth = dstEndMonth;
    }

    public String getDstEndWeek() {
        return dstEndWeek;
    }

    public void setDstEndWeek(String dstEndWeek) {
        this.dstEndWeek = dstEndWeek;
    }

    public String getDstEndDay() {
        return dstEndDay;
    }

    public void setDstEndDay(String dstEndDay) {
        this.dstEndDay = dstEndDay;
    }

    public String getDstEndTime() {
        return dstEndTime;
    }

    public void setDstEndTime(String dstEndTime) {
        this.dstEndTime = dstEndTime;
    }

    public String getDstTimeDifference() {
        return dstTimeDifference;
    }

    public void setDstTimeDifference(String dstTimeDifference) {
        this.dstTimeDifference = dstTimeDifference;
    }

    /**
     * Hands back the live list, so a caller that adds to the result changes this object's state
     * directly.
     */
    public List<HashMap<String, Object>> getTimeZoneList() {
        return timeZoneList;
    }

    /**
     * Replaces the list reference outright; passing null makes later getTimeZoneList calls return
     * null and Jackson omit the property.
     */
    public void setTimeZoneList(List<HashMap<String, Object>> timeZoneList) {
        this.timeZoneList = timeZoneList;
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

	public String getTimeZoneIndex() {
		return timeZoneIndex;
	}

	public void setTimeZoneIndex(String timeZoneIndex) {
		this.timeZoneIndex = timeZoneIndex;
	}

	public Boolean getDayLightSaving() {
		return dayLightSaving;
	}

	public void setDayLightSaving(Boolean dayLightSaving) {
		this.dayLightSaving = dayLightSaving;
	}

	public String getDayLightSavingManual() {
		return dayLightSavingManual;
	}

	public void setDayLightSavingManual(String dayLightSavingManual) {
		this.dayLightSavingManual = dayLightSavingManual;
	}

	public Boolean getAutoTimeSetting() {
		return autoTimeSetting;
	}

	public void setAutoTimeSetting(Boolean autoTimeSetting) {
		this.autoTimeSetting = autoTimeSetting;
	}

	public Boolean getOnTimerSetting() {
		return onTimerSetting;
	}

	public void setOnTimerSetting(Boolean onTimerSetting) {
		this.onTimerSetting = onTimerSetting;
	}

	public Boolean getOffTimerSetting() {
		return offTimerSetting;
	}

	public void setOffTimerSetting(Boolean offTimerSetting) {
		this.offTimerSetting = offTimerSetting;
	}

	public String getMagicinfoServerUrl() {
		return magicinfoServerUrl;
	}

	public void setMagicinfoServerUrl(String magicinfoServerUrl) {
		this.magicinfoServerUrl = magicinfoServerUrl;
	}

	public Boolean getIsReverse() {
		return isReverse;
	}

	public void setIsReverse(Boolean isReverse) {
		this.isReverse = isReverse;
	}

	public String getTunnelingServer() {
		return tunnelingServer;
	}

	public void setTunnelingServer(String tunnelingServer) {
		this.tunnelingServer = tunnelingServer;
	}

	public Long getTriggerInterval() {
		return triggerInterval;
	}

	public void setTriggerInterval(Long triggerInterval) {
		this.triggerInterval = triggerInterval;
	}

	public String getFtpConnectMode() {
		return ftpConnectMode;
	}

	public void setFtpConnectMode(String ftpConnectMode) {
		this.ftpConnectMode = ftpConnectMode;
	}

	public String getRepositoryPath() {
		return repositoryPath;
	}

	public void setRepositoryPath(String repositoryPath) {
		this.repositoryPath = repositoryPath;
	}

	public Long getScreenCaptureInterval() {
		return screenCaptureInterval;
	}

	public void setScreenCaptureInterval(Long screenCaptureInterval) {
		this.screenCaptureInterval = screenCaptureInterval;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public Long getMonitoringInterval() {
		return monitoringInterval;
	}

	public void setMonitoringInterval(Long monitoringInterval) {
		this.monitoringInterval = monitoringInterval;
	}

	public Long getChildMonitoringInterval() {
		return childMonitoringInterval;
	}

	public void setChildMonitoringInterval(Long childMonitoringInterval) {
		this.childMonitoringInterval = childMonitoringInterval;
	}

	public Timestamp getLastConnectionTime() {
		return lastConnectionTime;
	}

	public void setLastConnectionTime(Timestamp lastConnectionTime) {
		this.lastConnectionTime = lastConnectionTime;
	}

	public String getProxySetting() {
		return proxySetting;
	}

	public void setProxySetting(String proxySetting) {
		this.proxySetting = proxySetting;
	}
	

	public String getProxyException() {
		return proxyException;
	}

	public void setProxyException(String proxyException) {
		this.proxyException = proxyException;
	}

	public Long getConnectionLimitTime() {
		return connectionLimitTime;
	}

	public void setConnectionLimitTime(Long connectionLimitTime) {
		this.connectionLimitTime = connectionLimitTime;
	}

	public String getVwtId() {
		return vwtId;
	}

	public void setVwtId(String vwtId) {
		this.vwtId = vwtId;
	}

	public String getMntFolderPath() {
		return mntFolderPath;
	}

	public void setMntFolderPath(String mntFolderPath) {
		this.mntFolderPath = mntFolderPath;
	}

	public String getSystemRestartInterval() {
		return systemRestartInterval;
	}

	public void setSystemRestartInterval(String systemRestartInterval) {
		this.systemRestartInterval = systemRestartInterval;
	}

	public String getLogMnt() {
		return logMnt;
	}

	public void setLogMnt(String logMnt) {
		this.logMnt = logMnt;
	}

	public String getProofOfPlayMnt() {
		return proofOfPlayMnt;
	}

	public void setProofOfPlayMnt(String proofOfPlayMnt) {
		this.proofOfPlayMnt = proofOfPlayMnt;
	}

	public String getContentMnt() {
		return contentMnt;
	}

	public void setContentMnt(String contentMnt) {
		this.contentMnt = contentMnt;
	}
	
	public Long getScreenRotation() {
		return screenRotation;
	}
	
	public void setScreenRotation(Long screenRotation) {
		this.screenRotation = screenRotation;
	}
	
	public Long getPlayMode() {
		return playMode;
	}

	public void setPlayMode(Long playMode) {
		this.playMode = playMode;
	}

	public Long getResetPassword() {
		return resetPassword;
	}

	public void setResetPassword(Long resetPassword) {
		this.resetPassword = resetPassword;
	}

	public String getTimeZoneVersion() {
		return timeZoneVersion;
	}

	public void setTimeZoneVersion(String timeZoneVersion) {
		this.timeZoneVersion = timeZoneVersion;
	}

	public Boolean getRebootFlag() {
		return rebootFlag;
	}

	public void setRebootFlag(Boolean rebootFlag) {
		this.rebootFlag = rebootFlag;
	}

	public String getLastSentEvent() {
		return lastSentEvent;
	}

	public void setLastSentEvent(String lastSentEvent) {
		this.lastSentEvent = lastSentEvent;
	}
	
	public Boolean getAutoIpSet() {
		return autoIpSet;
	}

	public void setAutoIpSet(Boolean autoIpSet) {
		this.autoIpSet = autoIpSet;
	}

	public Boolean getAutoComputerNameSet() {
		return autoComputerNameSet;
	}

	public void setAutoComputerNameSet(Boolean autoComputerNameSet) {
		this.autoComputerNameSet = autoComputerNameSet;
	}

	public String getComputerName() {
		return computerName;
	}

	public void setComputerName(String computerName) {
		this.computerName = computerName;
	}
	
	public String getVncPassword() {
		return vncPassword;
	}

	public void setVncPassword(String vncPassword) {
		this.vncPassword = vncPassword;
	}

	public Boolean getUseMpplayer() {
		return useMpplayer;
	}

	public void setUseMpplayer(Boolean useMpplayer) {
		this.useMpplayer = useMpplayer;
	}
	
	public Long getFtpPort() {
		return ftpPort;
	}

	public void setFtpPort(Long ftpPort) {
		this.ftpPort = ftpPort;
	}
	
	/**
	 * Returns the live list, so adding a tag map to the result changes this instance without
	 * calling setTagList.
	 */
	public List<Map> getTagList() {
		return tagList;
	}

	/**
	 * Stores the caller's list by reference, so later changes the caller makes to that list show
	 * up here.
	 */
	public void setTagList(List<Map> tagList) {
		this.tagList = tagList;
	}

	public String getTagValue() {
		return tagValue;
	}

	public void setTagValue(String tagValue) {
		this.tagValue = tagValue;
	}

	public Long getFiledataDelSize() {
		return filedataDelSize;
	}

	public void setFiledataDelSize(Long filedataDelSize) {
		this.filedataDelSize = filedataDelSize;
	}
	
	public Long getContentReadyInterval() {
		return contentReadyInterval;
	}

	public void setContentReadyInterval(Long contentReadyInterval) {
		this.contentReadyInterval = contentReadyInterval;
	}

	public Long getPlayerStartTimeout() {
		return playerStartTimeout;
	}

	public void setPlayerStartTimeout(Long playerStartTimeout) {
		this.playerStartTimeout = playerStartTimeout;
	}
	
	public String getDatalinkServer() {
		return datalinkServer;
	}

	public void setDatalinkServer(String datalinkServer) {
		this.datalinkServer = datalinkServer;
	}

	public Boolean getContentsProgressEnable() {
		return contentsProgressEnable;
	}

	public void setContentsProgressEnable(Boolean contentsProgressEnable) {
		this.contentsProgressEnable = contentsProgressEnable;
	}

	public String getContentsProgressUnit() {
		return contentsProgressUnit;
	}

	public void setContentsProgressUnit(String contentsProgressUnit) {
		this.contentsProgressUnit = contentsProgressUnit;
	}

	public Long getContentsProgressInterval() {
		return contentsProgressInterval;
	}

	public void setContentsProgressInterval(Long contentsProgressInterval) {
		this.contentsProgressInterval = contentsProgressInterval;
	}

	public Float getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	public void setDeviceTypeVersion(Float deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}

	public String getSwitchTime() {
		return switchTime;
	}

	public void setSwitchTime(String switchTime) {
		this.switchTime = switchTime;
	}
	
	public Long getBandwidth() {
		return bandwidth;
	}

	public void setBandwidth(Long bandwidth) {
		this.bandwidth = bandwidth;
	}
	
	public String getCpuType() {
		return cpuType;
	}

	public void setCpuType(String cpuType) {
		this.cpuType = cpuType;
	}
	
	public String getStatisticsFileRefresh() {
		return StatisticsFileRefresh;
	}

	/**
	 * Assigns without a this prefix because the parameter's lowercase s keeps it distinct from the
	 * capitalised field.
	 */
	public void setStatisticsFileRefresh(String statisticsFileRefresh) {
		StatisticsFileRefresh = statisticsFileRefresh;
	}

	public Long getChildCnt() {
		return childCnt;
	}

	public void setChildCnt(Long childCnt) {
		this.childCnt = childCnt;
	}

	public Boolean getIsRedundancy() {
		return isRedundancy;
	}

	public void setIsRedundancy(Boolean isRedundancy) {
		this.isRedundancy = isRedundancy;
	}

	public Long getConnChildCnt() {
		return connChildCnt;
	}

	public void setConnChildCnt(Long connChildCnt) {
		this.connChildCnt = connChildCnt;
	}
	
	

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
	
	public Boolean getWebcam() {
		return webcam;
	}

	public void setWebcam(Boolean webcam) {
		this.webcam = webcam;
	}
	
	public String getAmsPlayMode() {
		return amsPlayMode;
	}

	public void setAmsPlayMode(String amsPlayMode) {
		this.amsPlayMode = amsPlayMode;
	}

	public List<DeviceDownloadServerResource> getEdgeServers() {
		return edgeServers;
	}

	/**
	 * Writes the same field as setDownloadServer, so the two setters are interchangeable.
	 */
	public void setEdgeServers(List<DeviceDownloadServerResource> edgeServers) {
		this.edgeServers = edgeServers;
	}

	public Boolean getOnlyEdgeServer() {
		return onlyEdgeServer;
	}

	public void setOnlyEdgeServer(Boolean onlyEdgeServer) {
		this.onlyEdgeServer = onlyEdgeServer;
	}

	public Timestamp getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(Timestamp expirationDate) {
		this.expirationDate = expirationDate;
	}
	

	public String getPlayerResolution() {
		return playerResolution;
	}

	public void setPlayerResolution(String playerResolution) {
		this.playerResolution = playerResolution;
	}
	

	/**
	 * Looks the id up in the per-device map. It returns null both for an id never set and for one
	 * set to null, so callers cannot tell those cases apart here. A null id is a valid HashMap
	 * key.
	 */
	public String getMultiTimeZoneIndex(String device_id) {
		return multiTimeZoneIndex.get(device_id);
	}

	/**
	 * Same lookup rules as getMultiTimeZoneIndex; the result is a Boolean that may be null, so
	 * unboxing it without a check can throw.
	 */
	public Boolean getMultiDayLightSaving(String device_id) {
		return multiDayLightSaving.get(device_id);
	}
	
	/**
	 * Adds or overwrites the entry for this id, so setting the same id twice keeps only the second
	 * value: setting device A to x and then to y leaves one entry that reads back y. The
	 * single-device timeZoneIndex is left unchanged.
	 */
	public void setMultiTimeZoneIndex(String device_id, String time_zone_index) {
		multiTimeZoneIndex.put(device_id, time_zone_index);
	}

	/**
	 * Same overwrite rule as setMultiTimeZoneIndex, and independent of the single dayLightSaving
	 * field.
	 */
	public void setMultiDayLightSaving(String device_id, Boolean day_light_saving) {
		multiDayLightSaving.put(device_id, day_light_saving);
	}

	public String getPinCode() {
		return pinCode;
	}
	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	public Long getSmartDownload() {
		return smartDownload;
	}

	public void setSmartDownload(Long smartDownload) {
		this.smartDownload = smartDownload;
	}

	public Long getProtocolPriority() {
		return protocolPriority;
	}

	/**
	 * Stores the code as given; nothing here limits it to the values the Swagger note lists.
	 */
	public void setProtocolPriority(Long protocolPriority) {
		this.protocolPriority = protocolPriority;
	}

	public List<String> getDeviceIds() {
		return deviceIds;
	}

	/**
	 * Stores the caller's list by reference; a null argument returns the field to its unset state.
	 */
	public void setDeviceIds(List<String> deviceIds) {
		this.deviceIds = deviceIds;
	}

	public String getProofValidityPeriod() {
		return proofValidityPeriod;
	}

	public void setProofValidityPeriod(String proofValidityPeriod) {
		this.proofValidityPeriod = proofValidityPeriod;
	}

	public String getProofValiditySize() {
		return proofValiditySize;
	}

	public void setProofValiditySize(String proofValiditySize) {
		this.proofValiditySize = proofValiditySize;
	}

	public String getStatisticsFileRequestTime() {
		return StatisticsFileRequestTime;
	}

	public void setStatisticsFileRequestTime(String statisticsFileRequestTime) {
		StatisticsFileRequestTime = statisticsFileRequestTime;
	}

	public String getProxyAddress() {
		return proxyAddress;
	}

	public void setProxyAddress(String proxyAddress) {
		this.proxyAddress = proxyAddress;
	}

	public String getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(String proxyPort) {
		this.proxyPort = proxyPort;
	}

	public String getProxyUserId() {
		return proxyUserId;
	}

	public void setProxyUserId(String proxyUserId) {
		this.proxyUserId = proxyUserId;
	}

	public String getProxyPassword() {
		return proxyPassword;
	}

	public void setProxyPassword(String proxyPassword) {
		this.proxyPassword = proxyPassword;
	}  
	  
	public Boolean getIsBackupDevice() {
		return isBackupDevice;
	}

	public void setIsBackupDevice(Boolean isBackupDevice) {
		this.isBackupDevice = isBackupDevice;
	}

	public List<V2DeviceCabinetGroupConf> getCabinetGroupSetting() {
		return cabinetGroupSetting;
	}

	/**
	 * Stores the list by reference with no per-device-type check, so any device's resource can
	 * hold cabinet group settings.
	 */
	public void setCabinetGroupSetting(List<V2DeviceCabinetGroupConf> cabinetGroupSetting) {
		this.cabinetGroupSetting = cabinetGroupSetting;
	}

	/**
	 * Second setter for edgeServers. Under Jackson it forms a write-only property named
	 * downloadServer, so a downloadServer value in input lands in edgeServers and is written back
	 * out under edgeServers.
	 */
	public void setDownloadServer(List<DeviceDownloadServerResource> edgeServers){
		this.edgeServers = edgeServers;
	}
	public String getThirdApplicationUpdateDomain() {
		return thirdApplicationUpdateDomain;
	}

	/**
	 * Stores the string as given; no format is checked here.
	 */
	public void setThirdApplicationUpdateDomain(String thirdApplicationUpdateDomain) {
		this.thirdApplicationUpdateDomain = thirdApplicationUpdateDomain;
	}    
	 
}
