/*
 * Holds one device's system setup settings as a REST model that Jackson, Gson and XStream can
 * serialize. The entity constructor copies each value from a DeviceSystemSetupConf, whose getters
 * use underscore names, into camel-case fields; plain getters and setters then expose them. Field
 * annotations decide what each serializer sees: @Expose marks fields for a Gson instance built to
 * exclude unexposed fields, and @XStreamOmitField drops a field from XStream XML. Some methods
 * reshape many fields at once: setDefaultDBValues fills defaults, initParamsForJson blanks fields
 * by device type, and setEmptyProperties overwrites fields by reflection. The hasChild accessors
 * and initParamsForJson read deviceType, so deviceType should be set before they are used.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.gson.annotations.Expose;
import com.samsung.common.utils.CopyNotNull;
import com.samsung.magicinfo.framework.common.serializer.NumberBooleanDeserializer;
import com.samsung.magicinfo.framework.common.serializer.NumberBooleanSerializer;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.openapi.annotation.CdataField;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@ApiModel(description="(expirationDate) is based on user local time.\r\n(lastConnectionTime, connectionLimitTime, switchTime) are based on server local time.")
public class V2DeviceSystemSetupConf implements Serializable, Cloneable{
	/**
	 * Fixed so Java serialization keeps accepting stored or transmitted instances after
	 * recompiling, as long as the field layout stays compatible; setEmptyProperties skips it
	 * because its type is the primitive long, not Long.
	 */
	private static final long serialVersionUID = -4287990330865983919L;
	
	@Expose
	@ApiModelProperty(value="Id of specific device")
	private String deviceId;
	@Expose
	@CdataField
	@ApiModelProperty(value="Name of specific device")
	private String deviceName;
	/**
	 * XStream skips this field both when writing and reading XML, so XML round trips lose it; JSON
	 * through the getter still carries it.
	 */
	@Expose
	@ApiModelProperty(value="Model name of specific device")
	@XStreamOmitField
	private String deviceModelName;
	@Expose
	@ApiModelProperty(value="Type of specific device")
	private String deviceType;
	@Expose
	@ApiModelProperty(value="Value of the time zone setting for specific device")
	private String timeZoneIndex;
	@Expose
	@ApiModelProperty(value="Value for daylight saving time setting for specific devices")
	private Boolean dayLightSaving;
	@Expose
	@ApiModelProperty(value="Month of the start date for setting the daylight saving time for specific device")
	private String dayLightSavingManual;
	@Expose
	@ApiModelProperty(value="Automatic time setting for specific devices")
	private Boolean autoTimeSetting;
	@Expose
	@ApiModelProperty(value="Automatic power-on settings for specific devices")
	private Boolean onTimerSetting;
	@Expose
	@ApiModelProperty(value="Automatic power-off settings for specific devices")
	private Boolean offTimerSetting;
	@Expose
	@ApiModelProperty(value="URL of the magic info server of specific device")
	private String magicinfoServerUrl;
	/**
	 * setDefaultDBValues sets this to true, unlike the other Boolean flags it touches, which it
	 * sets to false.
	 */
	@Expose
	@ApiModelProperty(value="Refer to POST .../rms/devices/setting/filter")
	private Boolean isReverse;
	@Expose
	@ApiModelProperty(value="VNC tunneling server IP address of specific device")
	private String tunnelingServer;
	@Expose
	@ApiModelProperty(value="trigger interval for specific devices")
	private Long triggerInterval;
	@Expose
	@ApiModelProperty(value="Check the FTP connection status of specific device")
	private String ftpConnectMode;
	@ApiModelProperty(value="Checking the error condition")
	private String errorFlag;
	@CdataField
	@Expose
	@ApiModelProperty(value="Repository path for specific device")
	private String repositoryPath;
	@Expose
	@ApiModelProperty(value="Screen capture interval of specific device")
	private Long screenCaptureInterval;
	@Expose
	@ApiModelProperty(value="Background color of specific device")
	private String bgColor;
	@Expose
	@ApiModelProperty(value="Monitoring interval for specific device")
	private Long monitoringInterval;
	@Expose
	@ApiModelProperty(value="Sub device monitoring interval for specific device")
	private Long childMonitoringInterval;
	@Expose
	@ApiModelProperty(value="Last connection time for specific device")
	private Timestamp lastConnectionTime;
	/**
	 * Kept as one opaque semicolon-separated string; this class never parses or validates its
	 * parts. initParamsForJson clears it for both APLAYER and LPLAYER devices.
	 */
	@Expose
	@ApiModelProperty(example= "0;10.89.8.37;8080;test;test", value = "Proxy settings for specific devices.\r\nusage: [0(noUse)/1(brower)/2(server)];[url];[port];[userId];[password]")
	private String proxySetting;
	@Expose
	@ApiModelProperty(value="Authorization value of proxy settings for a specific device")
	private String proxySettingAuthorization;
	@Expose
	@CopyNotNull
	@ApiModelProperty(value="Proxy exclusion list for specific devices")
	private String proxyExcludeList;
	@Expose
	@ApiModelProperty(value="Time limit for specific device")
	private Long connectionLimitTime;
	@ApiModelProperty(value="Video wall Id of specific device")
	private String vwtId;
	@CdataField
	@Expose
	@ApiModelProperty(value="Refer to POST .../rms/devices/setting/filter")
	private String mntFolderPath;
	@Expose
	@ApiModelProperty(example= "Sun 02:00", value = "System restart interval for specific devices.\r\nusage: [day] [time]\r\n- day: Sun/Mon/Tue/Wed/Thu/Fri/Sat\r\n- time: hh:mm")
	private String systemRestartInterval;
	@Expose
	@ApiModelProperty(example= "0;30;50", value = "Log management for specific device.\r\nusage: [0(user)/1(developer)/2(debug)];[1~365, day];[1~300, size(MB)]")
	private String logMnt;
	@Expose
	@ApiModelProperty(example= "30;50", value = "Manage play records for specific device.\r\nusage: [1~365, day];[1~300, size(MB)]")
	private String proofOfPlayMnt;
	@Expose
	@ApiModelProperty(example= "365;200", value = "Check the support status of specific device.\r\nusage: [1~365, day];[1~300, size(MB)]")
	private String contentMnt;
	@Expose
	@ApiModelProperty(value="Rotate the screen of a specific device")
	private Long screenRotation;
	@Expose
	@ApiModelProperty(value="Check the playback mode of a specific device")
	private Long playMode;
	@Expose
	@ApiModelProperty(value="Reset password for specific devices")
	private Long resetPassword;
	@Expose
	@ApiModelProperty(value="Timezone version of specific device")
	private String timeZoneVersion;
	@Expose
	@ApiModelProperty(value="Check reboot of specific device")
	private Boolean rebootFlag;
	@Expose
	@ApiModelProperty(value="Event schedule information sent last")
	private String lastSentEvent;
	@Expose
	@ApiModelProperty(value="Check the automatic IP settings of specific device")
	private Boolean autoIpSet;
	@Expose
	@ApiModelProperty(value="Check the automatic computer name setting for a specific device")
	private Boolean autoComputerNameSet;
	@Expose
	@ApiModelProperty(value="Computer name of specific device")
	private String computerName;
	@Expose
	@ApiModelProperty(value="VNC password for specific device")
	private String vncPassword;
	@Expose
	@ApiModelProperty(value="Check the use of Magic Info Player on a specific device")
	private Boolean useMpplayer;
	@Expose
	@ApiModelProperty(value="FTP port of specific device")
	private Long ftpPort;
	/**
	 * Starts as an empty list, but the entity constructor and setTagIdList replace the reference
	 * outright, so it can become null if a null list is passed in.
	 */
	@Expose
	@ApiModelProperty(value="List of tag Ids for a specific device")
	private List<String> tagIdList = new ArrayList<String>();
	@Expose
	@ApiModelProperty(value="Tag value of specific device")
	private String tagValue;
	/**
	 * Starts null, and its setter appends instead of replacing, so this list only grows once
	 * created.
	 */
	@ApiModelProperty(value="List of tag conditions of specific device")
	private List<String> tagConditionList;
	@Expose
	@ApiModelProperty(value="File storage size, in megabytes")
	private Long filedataDelSize;
	@Expose
	@ApiModelProperty(value="Interval for downloading content on specific devices")
	private Long contentReadyInterval;
	@Expose
	@ApiModelProperty(value="Playback waiting time, in seconds")
	private Long playerStartTimeout;
	@Expose
	@ApiModelProperty(value="Data Link Server on a specific device")
	private String datalinkServer;
	/**
	 * Jackson uses the named serializer and deserializer for this field instead of its default
	 * Boolean handling; Gson and XStream ignore these two annotations.
	 */
	@Expose
	@ApiModelProperty(value="Check the content download setting of a specific device")
	@JsonSerialize(using=NumberBooleanSerializer.class)
	@JsonDeserialize(using=NumberBooleanDeserializer.class)
	private Boolean contentsProgressEnable;
	@Expose
	@ApiModelProperty(value="Unit of work for downloading content on a specific device")
	private String contentsProgressUnit;
	@Expose
	@ApiModelProperty(value="Interval for downloading content on specific devices")
	private Long contentsProgressInterval;
	@Expose
	@ApiModelProperty(value="Content download mode for specific devices")
	private Long contentsDownloadMode;
	@ApiModelProperty(value="Check the support status of specific device")
	private String urlLauncher;
	@ApiModelProperty(value="Check the support status of specific device")
	private String pinCode;
	@ApiModelProperty(value="Check the support status of specific device")
	private Long protocolPriority;
	@ApiModelProperty(value="Setting RM server data for specific device")
	private Long rmDataSetting;
	/**
	 * setDefaultDBValues sets this to 1, and setEmptyProperties sets it to -1.
	 */
	@Expose
	@ApiModelProperty(value="Type version of a specific device")
	private Float deviceTypeVersion;
	@Expose
	@ApiModelProperty(value="Switching time for specific device")
	private String switchTime;
	@Expose
	@ApiModelProperty(value="Network bandwidth limit")
	private Long bandwidth;
	@Expose
	@ApiModelProperty(value="CPU type of specific device")
	private String cpuType;
	/**
	 * The field name begins with a capital letter. Gson and XStream name the value after the
	 * field, as StatisticsFileRefresh, while Jackson names it from the getter, as
	 * statisticsFileRefresh, so the key differs between formats.
	 */
	@Expose
	@ApiModelProperty(value="Refresh statistics file for a specific device")
	private String StatisticsFileRefresh;
	@ApiModelProperty(value="Check the display of software error icon for specific device")
	private Long iconErrorSw;
	@ApiModelProperty(value="Check the display of hardware error icon for specific device")
	private Long iconErrorHw;
	@ApiModelProperty(value="Check the alarm icon display for specific device")
	private Long iconAlarm;
	@ApiModelProperty(value="Check the display of process content download icon for specific device")
	private Long iconProcessContentDownload;
	@ApiModelProperty(value="Check the display of process log icon for specific device")
	private Long iconProcessLog;
	@ApiModelProperty(value="Check the support status of specific device")
	private Long iconProcessSwDownload;
	@ApiModelProperty(value="Check the support status of specific device")
	private Long iconMemo;
	@ApiModelProperty(value="Check the display of backup icon for specific device")
	private Long iconBackup;
	/**
	 * setDefaultDBValues sets this to 0; the entity constructor copies it as given, which may be
	 * null.
	 */
	@Expose
	@ApiModelProperty(value="Count of sub-devices for specific device")
	@XStreamOmitField
	private Long childCnt;
	@Expose
	@ApiModelProperty(value="Redundancy check for devices")
	private Boolean isRedundancy;
	@Expose
	@ApiModelProperty(value="Count of connected sub-devices of a specific device")
	@XStreamOmitField
	private Long connChildCnt;
	@Expose
	@ApiModelProperty(value="Check the sub-device of specific device")
	@XStreamOmitField
	private Boolean isChild;
	/**
	 * The stored value can differ from what getHasChild reports, because both accessors override
	 * it for SIGNAGE and RSIGNAGE devices.
	 */
	@Expose
	@ApiModelProperty(value="Check the sub-device of Ledbox type device")
	@XStreamOmitField
	private Boolean hasChild;
	@ApiModelProperty(value="Preset settings version for specific device")
	private String preConfigVersion;
	@ApiModelProperty(value="RM server rule version for a specific device")
	private String rmRuleVersion;
	@ApiModelProperty(value="Smart download of specific devices")
	private Long smartDownload;
	@ApiModelProperty(value="Whether a specific device has a webcam")
	@XStreamOmitField
	private Boolean webcam;
	/**
	 * Stored as a string even though the documented modes are numbers; the class does not convert
	 * or check the value.
	 */
	@ApiModelProperty(value="Ams play mode of specific device. 0 is Not used, 1 is Traffic, 2 is Audience Measurement, 3 is Reporting & Smart schedule")
	@XStreamOmitField
	private String amsPlayMode;
	/**
	 * The entity constructor fills this from the entity's edge server getter, so the source name
	 * and this name differ. initParamsForJson clears it for LPLAYER devices.
	 */
	@ApiModelProperty(value="Download server for specific device")
	@XStreamOmitField
	@CopyNotNull
	private String downloadServer;
	@ApiModelProperty(value="Check for availability of download server of specific device")
	@XStreamOmitField
	private Boolean onlyDnServer;
	@ApiModelProperty(value="Expiration date for a specific device")
	private Timestamp expirationDate;
	@XStreamOmitField
	@ApiModelProperty(value="Unknown feature (We will update it later.)")
	private String playerResolution;
	/**
	 * Both per-key maps start empty and are never replaced: the entity constructor does not touch
	 * them, and setEmptyProperties skips map types. The keyed accessors therefore always find a
	 * map to read or write.
	 */
	@ApiModelProperty(value="Check the support status of specific device")
	private HashMap<String, String> multiTimeZoneIndex = new HashMap<String, String>();
	@ApiModelProperty(value="Check the support status of specific device")
	private HashMap<String, Boolean> multiDayLightSaving = new HashMap<String, Boolean>();

	/**
	 * Leaves every field null except the empty tag id list and the two maps. Jackson needs this
	 * constructor to create the object before it calls the setters.
	 */
	public V2DeviceSystemSetupConf() {
	}
	
	/**
	 * Assigns each field straight from the entity's matching getter, so dssc must be non-null or
	 * the first call throws NullPointerException. Direct assignment bypasses the custom setters:
	 * tagConditionList is not appended, and hasChild is not overridden for signage types, although
	 * getHasChild still applies that override when read. The multi-key maps are not filled here.
	 */
	public V2DeviceSystemSetupConf(DeviceSystemSetupConf dssc) {
			this.deviceId = dssc.getDevice_id();
			this.deviceName = dssc.getDevice_name();
			this.deviceModelName = dssc.getDevice_model_name();
			this.deviceType = dssc.getDevice_type();
			this.timeZoneIndex = dssc.getTime_zone_index();
			this.dayLightSaving = dssc.getDay_light_saving();
			this.dayLightSavingManual = dssc.getDay_light_saving_manual();
			this.autoTimeSetting = dssc.getAuto_time_setting();
			this.onTimerSetting = dssc.getOn_timer_setting();
			this.offTimerSetting = dssc.getOff_timer_setting();
			this.magicinfoServerUrl = dssc.getMagicinfo_server_url();
			this.isReverse = dssc.getIs_reverse();
			this.tunnelingServer = dssc.getTunneling_server();
			this.triggerInterval = dssc.getTrigger_interval();
			this.ftpConnectMode = dssc.getFtp_connect_mode();
			this.errorFlag = dssc.getError_flag();
			this.repositoryPath = dssc.getRepository_path();
			this.screenCaptureInterval = dssc.getScreen_capture_interval();
			this.bgColor = dssc.getBg_color();
			this.monitoringInterval = dssc.getMonitoring_interval();
			this.childMonitoringInterval = dssc.getChild_monitoring_interval();
			this.lastConnectionTime = dssc.getLast_connection_time();
			this.proxySetting = dssc.getProxy_setting();
			this.proxySettingAuthorization = dssc.getProxy_setting_authorization();
			this.proxyExcludeList = dssc.getProxy_exclude_list();
			this.connectionLimitTime = dssc.getConnection_limit_time();
			this.vwtId = dssc.getVwt_id();
			this.mntFolderPath = dssc.getMnt_folder_path();
			this.systemRestartInterval = dssc.getSystem_restart_interval();
			this.logMnt = dssc.getLog_mnt();
			this.proofOfPlayMnt = dssc.getProof_of_play_mnt();
			this.contentMnt = dssc.getContent_mnt();
			this.screenRotation = dssc.getScreen_rotation();
			this.playMode = dssc.getPlay_mode();
			this.resetPassword = dssc.getReset_password();
			this.timeZoneVersion = dssc.getTime_zone_version();
			this.rebootFlag = dssc.getReboot_flag();
			this.lastSentEvent = dssc.getLast_sent_event();
			this.autoIpSet = dssc.getAuto_ip_set();
			this.autoComputerNameSet = dssc.getAuto_computer_name_set();
			this.computerName = dssc.getComputer_name();
			this.vncPassword = dssc.getVnc_password();
			this.useMpplayer = dssc.getUse_mpplayer();
			this.ftpPort = dssc.getFtp_port();
			// Replaces the empty default list with whatever the entity returns, including null.
			this.tagIdList = dssc.getTag_id_list();
			this.tagValue = dssc.getTag_value();
			// Direct assignment, so the entity's list is taken as the value rather than appended
			// to an existing one as setTagConditionList would do.
			this.tagConditionList = dssc.getTag_condition_list();
			this.filedataDelSize = dssc.getFiledata_del_size();
			this.contentReadyInterval = dssc.getContent_ready_interval();
			this.playerStartTimeout = dssc.getPlayer_start_timeout();
			this.datalinkServer = dssc.getDatalink_server();
			this.contentsProgressEnable = dssc.getContents_progress_enable();
			this.contentsProgressUnit = dssc.getContents_progress_unit();
			this.contentsProgressInterval = dssc.getContents_progress_interval();
			this.contentsDownloadMode = dssc.getContents_download_mode();
			this.urlLauncher = dssc.getUrl_launcher();
			this.pinCode = dssc.getPin_code();
			this.protocolPriority = dssc.getProtocol_priority();
			this.rmDataSetting = dssc.getRm_data_setting();
			this.deviceTypeVersion = dssc.getDevice_type_version();
			this.switchTime = dssc.getSwitch_time();
			this.bandwidth = dssc.getBandwidth();
			this.cpuType = dssc.getCpu_type();
			this.StatisticsFileRefresh = dssc.getStatisticsFileRefresh();
			this.iconErrorSw = dssc.getIcon_error_sw();
			this.iconErrorHw = dssc.getIcon_error_hw();
			this.iconAlarm = dssc.getIcon_alarm();
			this.iconProcessContentDownload = dssc.getIcon_process_content_download();
			this.iconProcessLog = dssc.getIcon_process_log();
			this.iconProcessSwDownload = dssc.getIcon_process_sw_download();
			this.iconMemo = dssc.getIcon_memo();
			this.iconBackup = dssc.getIcon_backup();
			this.childCnt = dssc.getChild_cnt();
			this.isRedundancy = dssc.getIs_redundancy();
			this.connChildCnt = dssc.getConn_child_cnt();
			this.isChild = dssc.getIs_child();
			// Stored as given even for SIGNAGE or RSIGNAGE devices; getHasChild still reports true
			// for those types when read.
			this.hasChild = dssc.getHas_child();
			this.preConfigVersion = dssc.getPre_config_version();
			this.rmRuleVersion = dssc.getRm_rule_version();
			this.smartDownload = dssc.getSmart_download();
			this.webcam = dssc.getWebcam();
			this.amsPlayMode = dssc.getAms_play_mode();
			// The entity's edge server value becomes this model's download server.
			this.downloadServer = dssc.getEdgeServer();
			this.onlyDnServer = dssc.getOnly_dn_server();
			this.expirationDate = dssc.getExpiration_date();
			this.playerResolution = dssc.getPlayer_resolution();
	}
	
	/**
	 * Returns null both for a missing key and for a key stored with a null value; HashMap also
	 * accepts a null key.
	 */
	public String getMultiTimeZoneIndex(String key) {
		return multiTimeZoneIndex.get(key);
	}
	
	public Boolean getMultiDayLightSaving(String key) {
		return multiDayLightSaving.get(key);
	}
	
	/**
	 * Stores the second argument under key, replacing any earlier value for the same key.
	 */
	public void setMultiTimeZoneIndex(String key, String shortDatabaseName) {
		multiTimeZoneIndex.put(key, shortDatabaseName);
	}
	
	/**
	 * Same replace-on-put rule as the time zone map; a null value is stored as null and reads back
	 * as null.
	 */
	public void setMultiDayLightSaving(String key, Boolean value) {
		multiDayLightSaving.put(key, value);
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
	
	public String getErrorFlag(){
		return errorFlag;
	}
	public void setErrorFlag(String errorFlag){
		this.errorFlag = errorFlag;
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
	
	public String getProxySettingAuthorization() {
		return proxySettingAuthorization;
	}
	public void setProxySettingAuthorization(String proxySettingAuthorization) {
		this.proxySettingAuthorization = proxySettingAuthorization;
	}
	
	public String getProxyExcludeList() {
		return proxyExcludeList;
	}
	public void setProxyExcludeList(String proxyExcludeList) {
		this.proxyExcludeList = proxyExcludeList;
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
	
	public List<String> getTagIdList() {
		return tagIdList;
	}
	/**
	 * Replaces the list reference, unlike setTagConditionList, which appends.
	 */
	public void setTagIdList(List<String> tagIdList) {
		this.tagIdList = tagIdList;
	}
	
	public String getTagValue() {
		return tagValue;
	}
	public void setTagValue(String tagValue) {
		this.tagValue = tagValue;
	}
	
	public List<String> getTagConditionList() {
		return tagConditionList;
	}
	/**
	 * Appends the given items instead of replacing the list, creating the list on first use. A
	 * null argument is ignored, so this setter cannot clear or reset the list. Duplicates are
	 * kept: calling it twice with ["a"] leaves ["a", "a"]. On a freshly built object the field is
	 * null, so one call gives a list holding exactly the input items.
	 */
	public void setTagConditionList(List<String> tagConditionList) {
		if(tagConditionList != null) {
			if(this.tagConditionList == null) {
				this.tagConditionList = new ArrayList<String>();
			}
			this.tagConditionList.addAll(tagConditionList);
		}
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
	
	public Long getContentsDownloadMode() {
		return contentsDownloadMode;
	}
	public void setContentsDownloadMode(Long contentsDownloadMode) {
		this.contentsDownloadMode = contentsDownloadMode;
	}
	
	public String getUrlLauncher() {
		return urlLauncher;
	}
	public void setUrlLauncher(String urlLauncher) {
		this.urlLauncher = urlLauncher;
	}
	
	public String getPinCode() {
		return pinCode;
	}
	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}
	
	public Long getProtocolPriority() {
		return protocolPriority;
	}
	public void setProtocolPriority(Long protocolPriority) {
		this.protocolPriority = protocolPriority;
	}
	
	public Long getRmDataSetting() {
		return rmDataSetting;
	}
	public void setRmDataSetting(Long rmDataSetting) {
		this.rmDataSetting = rmDataSetting;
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
	 * Writes the capital-letter field; the parameter differs only in case, so no this. prefix is
	 * needed.
	 */
	public void setStatisticsFileRefresh(String statisticsFileRefresh) {
		StatisticsFileRefresh = statisticsFileRefresh;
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
	public void setIconProcessLog(Long iconProcessLog){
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
	
	/**
	 * Reports true for SIGNAGE and RSIGNAGE device types in any letter case, whatever is stored.
	 * Example: deviceType "rsignage" with hasChild null returns true. Other types return the
	 * stored value, which may be null. A null deviceType is safe here because equalsIgnoreCase is
	 * called on the literal.
	 */
	public Boolean getHasChild() {
		if("SIGNAGE".equalsIgnoreCase(deviceType) || "RSIGNAGE".equalsIgnoreCase(deviceType)){
			return true;
		}
		return hasChild;
	}
	/**
	 * The override depends on deviceType at call time. If deviceType is still null or different
	 * when this runs, the given value is stored as is, and changing deviceType later does not
	 * update the field, although getHasChild then reports true for signage types.
	 */
	public void setHasChild(Boolean hasChild) {
		if("SIGNAGE".equalsIgnoreCase(deviceType) || "RSIGNAGE".equalsIgnoreCase(deviceType)){
			this.hasChild = true;
		}else{
			this.hasChild = hasChild;
		}
	}
	
	public String getPreConfigVersion() {
		return preConfigVersion;
	}
	public void setPreConfigVersion(String preConfigVersion) {
		this.preConfigVersion = preConfigVersion;
	}
	
	public String getRmRuleVersion() {
		return rmRuleVersion;
	}
	public void setRmRuleVersion(String rmRuleVersion) {
		this.rmRuleVersion = rmRuleVersion;
	}
	
	public Long getSmartDownload() {
		return smartDownload;
	}
	public void setSmartDownload(Long smartDownload) {
		this.smartDownload = smartDownload;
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
	
	public String getDownloadServer() {
		return downloadServer;
	}
	public void setDownloadServer(String downloadServer) {
		this.downloadServer = downloadServer;
	}
	
	public Boolean getOnlyDnServer() {
		return onlyDnServer;
	}
	public void setOnlyDnServer(Boolean onlyDnServer) {
		this.onlyDnServer = onlyDnServer;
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
	 * Static, so bean-based serializers such as Jackson do not treat it as a property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	/**
	 * Overwrites only the fifteen listed fields and leaves the rest untouched, for example
	 * bandwidth becomes -1, childMonitoringInterval becomes 60 and isReverse becomes true. It
	 * assigns fields directly, so calling it after the entity constructor replaces values copied
	 * from the entity, and isChild is set without going through any setter.
	 */
	public void setDefaultDBValues() {
		this.bandwidth	= -1L;
		this.dayLightSaving	= false;
		this.autoTimeSetting = false;
		this.onTimerSetting	= false;
		this.offTimerSetting = false;
		this.isReverse 	= true;
		this.autoIpSet 	= false;
		this.autoComputerNameSet = false;
		this.contentsProgressEnable = true;
		this.deviceTypeVersion = 1f;
		this.webcam = false;
		this.onlyDnServer = false;
		this.childCnt 	= 0L;
		this.isChild	= false;
		this.childMonitoringInterval	= 60L;
	}
	
	/**
	 * Nulls the fields that do not apply to a device type before the object is turned into JSON.
	 * Gson drops null fields unless serializeNulls is set. Any deviceType other than APLAYER or
	 * LPLAYER, in any letter case, leaves every field unchanged.
	 */
	public void initParamsForJson() {
		// deviceType must be non-null here, because equalsIgnoreCase is called on the field itself
		// and a null field throws NullPointerException.
		if(deviceType.equalsIgnoreCase("APLAYER")) {
			this.proxySetting				= null;
			this.tunnelingServer			= null;
			this.vncPassword				= null;
			this.autoIpSet					= null;
			this.autoComputerNameSet		= null;
			this.contentsProgressEnable		= null;
			this.contentsProgressInterval	= null;
			this.contentsProgressUnit		= null;
			this.resetPassword				= null;
			this.bgColor					= null;
		} else if(deviceType.equalsIgnoreCase("LPLAYER")) {
			this.magicinfoServerUrl			= null;
			this.proxySetting				= null;
			this.screenCaptureInterval		= null;
			this.switchTime					= null;
			this.repositoryPath				= null;
			this.mntFolderPath				= null;
			this.contentMnt					= null;
			this.logMnt						= null;
			this.proofOfPlayMnt				= null;
			this.tunnelingServer			= null;
			this.vncPassword				= null;
			this.autoIpSet					= null;
			this.autoComputerNameSet		= null;
			this.contentsProgressEnable		= null;
			this.contentsProgressInterval	= null;
			this.contentsProgressUnit		= null;
			this.onlyDnServer				= null;
			this.downloadServer				= null;
			this.resetPassword				= null;
			this.bgColor					= null;
		}
	}

	/**
	 * Sets fields of the runtime class by their declared type: String becomes "", Long, Float,
	 * Double and Integer become -1, and Boolean becomes false. For example deviceId becomes "",
	 * triggerInterval -1, deviceTypeVersion -1.0 and hasChild false without going through
	 * setHasChild. Lists, maps and Timestamps are left as they are, and none of this class's
	 * fields is Double or Integer, so those two branches do not fire here.
	 */
	public void setEmptyProperties() throws IllegalArgumentException, IllegalAccessException {
		// getDeclaredFields on getClass() sees only fields declared by the runtime class, so for a
		// subclass instance it covers the subclass's own fields rather than these.
		for (Field f : this.getClass().getDeclaredFields()) {
			// Private fields must be made accessible before Field.set can write them; the flag is
			// turned back off after each field.
			f.setAccessible(true);
			if (f.getType().equals(String.class)) {
				f.set(this, "");
			} else if (f.getType().equals(Long.class)) {
				// The static serialVersionUID is a primitive long, not Long, so it never reaches
				// this branch.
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
			f.setAccessible(false);
		}

	}
	
	/**
	 * Object.clone copies each field value, so the clone shares the tag lists, both maps and the
	 * Timestamp objects with the original. Appending through setTagConditionList on one copy, or
	 * putting into a map, is seen by the other. Because the class implements Cloneable,
	 * super.clone does not throw here.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Sets the model name and the device type to the same value, which in turn selects the
	 * initParamsForJson branch and the signage rule in the hasChild accessors. Example:
	 * setModelType("LPLAYER") makes initParamsForJson clear the twenty LPLAYER fields.
	 */
	public void setModelType(String name) {
		deviceModelName = name;
		deviceType = name;
	}
}
