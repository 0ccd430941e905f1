/*
 * Holds one device's general configuration as a flat bean with camelCase properties: identity and
 * group, versions, network settings, hardware sizes, video-wall geometry, status icons and
 * child-device counts. The copy constructor fills it from a DeviceGeneralConf by calling that
 * entity's snake_case getters one to one. After that, the plain getters and setters read and write
 * the same fields with no checks. setDefaultDBValues writes fixed starting values into four
 * fields, and initParamsForJson clears a group of network, video and video-wall fields when the
 * device type is APLAYER, so the order of those two calls decides the final ewfState of an APLAYER
 * device.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.openapi.annotation.CdataField;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * <p>
 * 	디바이스에 대한 일반적인 정보를 전달하는 property를 가진다.
 */
@ApiModel(description = "(lastConnectionTime, mdcUpdateTime, createDate) are based on server local time.")
public class V2DeviceGeneralConf implements Serializable, Cloneable{

	/**
	 * Fixed version tag for Java serialization: keeping it unchanged lets serialized instances
	 * still be read after compatible field edits, while changing it makes earlier serialized forms
	 * fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 4601921243387640680L;
	
	/**
	 * The ApiModelProperty texts only feed the generated Swagger model description; they neither
	 * validate nor convert the value stored in the field.
	 */
	@ApiModelProperty(value = "Id of specific device")
	private String deviceId;
	/**
	 * Boxed types (Long, Boolean, Float) are used for every non-String field, so each one can be
	 * null; a caller that unboxes one into a primitive without a null check gets a
	 * NullPointerException.
	 */
	@ApiModelProperty(value = "Id of specific device group")
	private Long groupId;
	@ApiModelProperty(value = "Organization of specific device")
	private String organization;
	@CdataField
	@ApiModelProperty(value = "Name of specific device group")
	private String groupName;
	@CdataField
	@ApiModelProperty(value = "Name of specific device")
	private String deviceName;
	@CdataField
	@ApiModelProperty(value = "Type of specific device")
	private String deviceType;
	/**
	 * Kept as a Float, so any version comparison is floating-point; setDefaultDBValues writes 1.0f
	 * here, and nothing else in this class sets it apart from the copy constructor and the setter.
	 */
	@ApiModelProperty(value = "Type version of specific device")
	private Float deviceTypeVersion;
	@ApiModelProperty(value = "Model code of specific device")
	private String deviceModelCode;
	@ApiModelProperty(value = "Model name of specific device")
	private String deviceModelName;
	/**
	 * Stored as a String despite its name, so no numeric parsing happens here; initParamsForJson
	 * sets it to null for APLAYER devices.
	 */
	@ApiModelProperty(value = "Serial number of specific device")
	private String serialDecimal;
	@ApiModelProperty(value = "Screen size of specific device")
	private String screenSize;
	@CdataField
	@ApiModelProperty(value = "Application version of specific device")
	private String applicationVersion;
	@ApiModelProperty(value = "Rule version of specific device")
	private String ruleVersion;
	@ApiModelProperty(value = "Resolution of specific devices")
	private String resolution;
	/**
	 * A String, not a Boolean; this class gives its values no meaning and passes through whatever
	 * the source or a setter supplies.
	 */
	@ApiModelProperty(value = "Checking the error condition")
	private String errorFlag;
	@CdataField
	@ApiModelProperty(value = "Firmware version of specific device")
	private String firmwareVersion;
	@CdataField
	@ApiModelProperty(value = "OS image version of specific device")
	private String osImageVersion;
	@ApiModelProperty(value = "Player versionn of specific device")
	private String playerVersion;
	@ApiModelProperty(value = "Video card of specific device")
	private String videoAdapter;
	@ApiModelProperty(value = "Video memory of specific device")
	private Long videoMemory;
	@ApiModelProperty(value = "Video driver of specific device")
	private String videoDriver;
	/**
	 * Has three states: null, true or false. setDefaultDBValues sets it to true and
	 * initParamsForJson sets it to null for APLAYER, so the state that results depends on which of
	 * the two ran last.
	 */
	@ApiModelProperty(value = "Ewf status of specific device")
	private Boolean ewfState;
	@ApiModelProperty(value = "VNC(Virtual Network Computer) tunneling server IP address of specific device")
	private String tunnelingServer;
	@ApiModelProperty(value = "Location of specific device")
	private String location;
	@CdataField
	@ApiModelProperty(value = "Version of third-party apps on specific devices")
	private String thirdPartyAppVer;
	@ApiModelProperty(value = "Approval date for specific device")
	private Timestamp createDate;
	/**
	 * Latitude, longitude and altitude are kept as raw Strings, with no numeric parsing or range
	 * check, so a value such as "abc" is stored just as given.
	 */
	@ApiModelProperty(value = "Latitude of specific device")
	private String latitude;
	@ApiModelProperty(value = "Longitude of specific device")
	private String longitude;
	@ApiModelProperty(value = "Altitude of specific device")
	private String altitude;
	@ApiModelProperty(value = "Network card of specific device")
	private String networkAdapter;
	@ApiModelProperty(value = "Network driver of specific device")
	private String networkDriver;
	/**
	 * macAddress and ipAddress survive initParamsForJson for APLAYER devices, while the subnet
	 * mask, gateway and both DNS server fields are cleared.
	 */
	@ApiModelProperty(value = "Mac address of specific device")
	private String macAddress;
	@ApiModelProperty(value = "Ip Address of specific device")
	private String ipAddress;
	@ApiModelProperty(value = "Check for reboot setting of specific device")
	private Boolean rebootFlag;
	@ApiModelProperty(value = "Ip setting type of specific device")
	private String ipSettingType;
	@ApiModelProperty(value = "Subnet mask of specific device")
	private String subnetMask;
	@ApiModelProperty(value = "Gateway of specific device")
	private String gateway;
	@ApiModelProperty(value = "Main DNS server of specific device")
	private String dnsServerMain;
	@ApiModelProperty(value = "Sub DNS server of specific device")
	private String dnsServerSub;
	/**
	 * Any Long is accepted, including negatives and values above 65535; no port range is enforced
	 * in this class.
	 */
	@ApiModelProperty(value = "Port of specific device")
	private Long port;
	@ApiModelProperty(value = "Monitoring interval of specific device")
	private Long monitoringInterval;
	@ApiModelProperty(value = "Last connection time of specific device")
	private Timestamp lastConnectionTime;
	@ApiModelProperty(value = "Cpu type of specific device")
	private String	cpuType;
	@ApiModelProperty(value = "Memory size of specific device")
	private Long memSize;
	@ApiModelProperty(value = "HDD size of specific device")
	private Long hddSize;
	/**
	 * diskSpaceUsage and diskSpaceAvailable are Strings, while hddSize and minDiskSpaceAvailable
	 * are Longs, so comparing available space with the minimum first needs the String parsed.
	 */
	@ApiModelProperty(value = "Disk usage for specific device")
	private String	diskSpaceUsage;
	@ApiModelProperty(value = "Available storage space of specific device")
	private String diskSpaceAvailable;
	@ApiModelProperty(value = "Available minimum storage space of a specific device")
	private Long minDiskSpaceAvailable;
	@ApiModelProperty(value = "ID for the sub-device of the vwl device")
	private String mapId;
	/**
	 * The seven Long fields from positionX to bezelTopbottom, together with vwtId, describe a
	 * device's place in a video wall; initParamsForJson clears all eight for APLAYER devices, but
	 * mapId is left unchanged.
	 */
	@ApiModelProperty(value = "Value for X position on video wall type device")
	private Long positionX;
	@ApiModelProperty(value = "Value for Y position on video wall type device")
	private Long positionY;
	@ApiModelProperty(value = "Value for width on video wall type device")
	private Long width;
	@ApiModelProperty(value = "Value for height on video wall type device")
	private Long height;
	@ApiModelProperty(value = "Value for angle on video wall type device")
	private Long angle;
	@ApiModelProperty(value = "Left and right bezel size for video wall type device (Value applied equally to the left and right)")
	private Long bezelLeftright;
	@ApiModelProperty(value = "Top and bottom bezel size for video wall type device (Value applied equally to the top and bottom)")
	private Long bezelTopbottom;
	@ApiModelProperty(value = "Id of specific device of video wall type")
	private String vwtId;
	@ApiModelProperty(value = "Webcam of specific device")
	private Boolean webcam;
	/**
	 * The icon fields are Longs rather than Booleans, so they can hold more than two states; no
	 * range is applied to them here.
	 */
	@ApiModelProperty(value = "Check the display of software error icon for specific device")
	private Long iconErrorSw;
	@ApiModelProperty(value = "Check the display of hardware error icon for specific device")
	private Long iconErrorHw;
	@ApiModelProperty(value = "Check the display of alarm icon for specific device")
	private Long iconAlarm;
	@ApiModelProperty(value = "Check the display of process content download icon for specific device")
	private Long iconProcessContentDownload;
	@ApiModelProperty(value = "Check the display of process log icon for specific device")
	private Long iconProcessLog;
	@ApiModelProperty(value = "Check the display of process software download icon for specific device")
	private Long iconProcessSwDownload;
	@ApiModelProperty(value = "Check the display of memo icon for specific device")
	private Long iconMemo;
	@ApiModelProperty(value = "Check the display of backup icon for a specific device")
	private Long iconBackup;
	@ApiModelProperty(value = "Disk storage capacity for a specific device")
	private Long diskSpaceRepository;
	/**
	 * The only field with an initializer. Field initializers run before any constructor body, so
	 * the copy constructor overwrites this false with the source's value; the false default lasts
	 * only for objects built by the no-argument constructor.
	 */
	@ApiModelProperty(value = "Check for emptying storage on specific device")
	private Boolean sendCleanStorageFlag = false;
	/**
	 * XStreamOmitField makes XStream skip childCnt, connChildCnt, isChild and hasChild when it
	 * marshals this object, yet all four still take part in Java serialization and appear in the
	 * Swagger model.
	 */
	@XStreamOmitField
	@ApiModelProperty(value = "Count of sub-devices for specific device")
	private Long childCnt;
	@XStreamOmitField
	@ApiModelProperty(value = "Count of connected sub-devices of a specific device")
	private Long connChildCnt;
	/**
	 * Its accessors are getIsChild and setIsChild, so bean-convention tools see the property as
	 * isChild rather than child.
	 */
	@XStreamOmitField
	@ApiModelProperty(value = "Check if it is a sub-device of specific device")
	private Boolean isChild;
	@XStreamOmitField
	@ApiModelProperty(value = "Check the sub-device of Ledbox type device")
	private Boolean hasChild;
	@ApiModelProperty(value = "Value for update time on mdc video wall type device")
	private Timestamp mdcUpdateTime;
	@ApiModelProperty(value = "Check the support status of specific device")
	private String supportFlag;
	@ApiModelProperty(value = "Map location of specific device")
	private String mapLocation;
	@ApiModelProperty(value = "Check for player recommendations for specific device")
	private Boolean recommendPlay;
	
	/**
	 * Default Constructor.
	 */
	public V2DeviceGeneralConf(){
		
	}

	/**
	 * copy constructor
	 * @param src
	 */
	public V2DeviceGeneralConf(DeviceGeneralConf src) {
		// Assigns each instance field from the source in declaration order, mapping snake_case
		// getters to camelCase fields, e.g. getDevice_id() into deviceId. A null src throws
		// NullPointerException at this first call. A field added to the class must also be added
		// here, or copied objects leave it null.
		this.deviceId = src.getDevice_id();
		this.groupId = src.getGroup_id();
		this.organization = src.getOrganization();
		this.groupName = src.getGroup_name();
		this.deviceName = src.getDevice_name();
		this.deviceType = src.getDevice_type();
		this.deviceTypeVersion = src.getDevice_type_version();
		this.deviceModelCode = src.getDevice_model_code();
		this.deviceModelName = src.getDevice_model_name();
		this.serialDecimal = src.getSerial_decimal();
		this.screenSize = src.getScreen_size();
		this.applicationVersion = src.getApplication_version();
		this.ruleVersion = src.getRule_version();
		this.resolution = src.getResolution();
		this.errorFlag = src.getError_flag();
		this.firmwareVersion = src.getFirmware_version();
		this.osImageVersion = src.getOs_image_version();
		this.playerVersion = src.getPlayer_version();
		this.videoAdapter = src.getVideo_adapter();
		this.videoMemory = src.getVideo_memory();
		this.videoDriver = src.getVideo_driver();
		this.ewfState = src.getEwf_state();
		this.tunnelingServer = src.getTunneling_server();
		this.location = src.getLocation();
		this.thirdPartyAppVer = src.getThird_party_app_ver();
		this.createDate = src.getCreate_date();
		this.latitude = src.getLatitude();
		this.longitude = src.getLongitude();
		this.altitude = src.getAltitude();
		this.networkAdapter = src.getNetwork_adapter();
		this.networkDriver = src.getNetwork_driver();
		this.macAddress = src.getMac_address();
		this.ipAddress = src.getIp_address();
		this.rebootFlag = src.getReboot_flag();
		this.ipSettingType = src.getIp_setting_type();
		this.subnetMask = src.getSubnet_mask();
		this.gateway = src.getGateway();
		this.dnsServerMain = src.getDns_server_main();
		this.dnsServerSub = src.getDns_server_sub();
		this.port = src.getPort();
		this.monitoringInterval = src.getMonitoring_interval();
		this.lastConnectionTime = src.getLast_connection_time();
		this.cpuType = src.getCpu_type();
		this.memSize = src.getMem_size();
		this.hddSize = src.getHdd_size();
		this.diskSpaceUsage = src.getDisk_space_usage();
		this.diskSpaceAvailable = src.getDisk_space_available();
		this.minDiskSpaceAvailable = src.getMin_disk_space_available();
		this.mapId = src.getMap_id();
		this.positionX = src.getPosition_x();
		this.positionY = src.getPosition_y();
		this.width = src.getWidth();
		this.height = src.getHeight();
		this.angle = src.getAngle();
		this.bezelLeftright = src.getBezel_leftright();
		this.bezelTopbottom = src.getBezel_topbottom();
		this.vwtId = src.getVwt_id();
		this.webcam = src.getWebcam();
		this.iconErrorSw = src.getIcon_error_sw();
		this.iconErrorHw = src.getIcon_error_hw();
		this.iconAlarm = src.getIcon_alarm();
		this.iconProcessContentDownload = src.getIcon_process_content_download();
		this.iconProcessLog = src.getIcon_process_log();
		this.iconProcessSwDownload = src.getIcon_process_sw_download();
		this.iconMemo = src.getIcon_memo();
		this.iconBackup = src.getIcon_backup();
		this.diskSpaceRepository = src.getDisk_space_repository();
		// Replaces the false initializer with whatever getSendCleanStorageFlag returns, so the
		// copied object reflects the source and not the default.
		this.sendCleanStorageFlag = src.getSendCleanStorageFlag();
		this.childCnt = src.getChild_cnt();
		this.connChildCnt = src.getConn_child_cnt();
		// Copied as-is; unlike setDefaultDBValues, nothing here puts false into isChild or 0 into
		// childCnt when the source has no value.
		this.isChild = src.getIs_child();
		this.hasChild = src.getHas_child();
		this.mdcUpdateTime = src.getMdc_update_time();
		this.supportFlag = src.getSupport_flag();
		this.mapLocation = src.getMap_location();
		this.recommendPlay = src.getRecommend_play();
	}
	
	/**
	 * Each getter returns the field as stored, and each setter stores its argument without
	 * validation or trimming; every setter accepts null.
	 */
	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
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

	public String getSerialDecimal() {
		return serialDecimal;
	}

	public void setSerialDecimal(String serialDecimal) {
		this.serialDecimal = serialDecimal;
	}

	public String getScreenSize() {
		return screenSize;
	}

	public void setScreenSize(String screenSize) {
		this.screenSize = screenSize;
	}

	public String getApplicationVersion() {
		return applicationVersion;
	}

	public void setApplicationVersion(String applicationVersion) {
		this.applicationVersion = applicationVersion;
	}

	public String getRuleVersion() {
		return ruleVersion;
	}

	public void setRuleVersion(String ruleVersion) {
		this.ruleVersion = ruleVersion;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getErrorFlag() {
		return errorFlag;
	}

	public void setErrorFlag(String errorFlag) {
		this.errorFlag = errorFlag;
	}

	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}

	public String getOsImageVersion() {
		return osImageVersion;
	}

	public void setOsImageVersion(String osImageVersion) {
		this.osImageVersion = osImageVersion;
	}

	public String getPlayerVersion() {
		return playerVersion;
	}

	public void setPlayerVersion(String playerVersion) {
		this.playerVersion = playerVersion;
	}

	public String getVideoAdapter() {
		return videoAdapter;
	}

	public void setVideoAdapter(String videoAdapter) {
		this.videoAdapter = videoAdapter;
	}

	public Long getVideoMemory() {
		return videoMemory;
	}

	public void setVideoMemory(Long videoMemory) {
		this.videoMemory = videoMemory;
	}

	public String getVideoDriver() {
		return videoDriver;
	}

	public void setVideoDriver(String videoDriver) {
		this.videoDriver = videoDriver;
	}

	/**
	 * May return null, e.g. after initParamsForJson on an APLAYER device, so use
	 * Boolean.TRUE.equals(getEwfState()) rather than unboxing into boolean.
	 */
	public Boolean getEwfState() {
		return ewfState;
	}

	public void setEwfState(Boolean ewfState) {
		this.ewfState = ewfState;
	}

	public String getTunnelingServer() {
		return tunnelingServer;
	}

	public void setTunnelingServer(String tunnelingServer) {
		this.tunnelingServer = tunnelingServer;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getThirdPartyAppVer() {
		return thirdPartyAppVer;
	}

	public void setThirdPartyAppVer(String thirdPartyAppVer) {
		this.thirdPartyAppVer = thirdPartyAppVer;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getAltitude() {
		return altitude;
	}

	public void setAltitude(String altitude) {
		this.altitude = altitude;
	}

	public String getNetworkAdapter() {
		return networkAdapter;
	}

	public void setNetworkAdapter(String networkAdapter) {
		this.networkAdapter = networkAdapter;
	}

	public String getNetworkDriver() {
		return networkDriver;
	}

	public void setNetworkDriver(String networkDriver) {
		this.networkDriver = networkDriver;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	/**
	 * Boolean like the other flags here, so null means unset and is distinct from false.
	 */
	public Boolean getRebootFlag() {
		return rebootFlag;
	}

	public void setRebootFlag(Boolean rebootFlag) {
		this.rebootFlag = rebootFlag;
	}

	public String getIpSettingType() {
		return ipSettingType;
	}

	public void setIpSettingType(String ipSettingType) {
		this.ipSettingType = ipSettingType;
	}

	public String getSubnetMask() {
		return subnetMask;
	}

	public void setSubnetMask(String subnetMask) {
		this.subnetMask = subnetMask;
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public String getDnsServerMain() {
		return dnsServerMain;
	}

	public void setDnsServerMain(String dnsServerMain) {
		this.dnsServerMain = dnsServerMain;
	}

	public String getDnsServerSub() {
		return dnsServerSub;
	}

	public void setDnsServerSub(String dnsServerSub) {
		this.dnsServerSub = dnsServerSub;
	}

	public Long getPort() {
		return port;
	}

	public void setPort(Long port) {
		this.port = port;
	}

	public Long getMonitoringInterval() {
		return monitoringInterval;
	}

	public void setMonitoringInterval(Long monitoringInterval) {
		this.monitoringInterval = monitoringInterval;
	}

	public Timestamp getLastConnectionTime() {
		return lastConnectionTime;
	}

	public void setLastConnectionTime(Timestamp lastConnectionTime) {
		this.lastConnectionTime = lastConnectionTime;
	}

	public String getCpuType() {
		return cpuType;
	}

	public void setCpuType(String cpuType) {
		this.cpuType = cpuType;
	}

	public Long getMemSize() {
		return memSize;
	}

	public void setMemSize(Long memSize) {
		this.memSize = memSize;
	}

	public Long getHddSize() {
		return hddSize;
	}

	public void setHddSize(Long hddSize) {
		this.hddSize = hddSize;
	}

	public String getDiskSpaceUsage() {
		return diskSpaceUsage;
	}

	public void setDiskSpaceUsage(String diskSpaceUsage) {
		this.diskSpaceUsage = diskSpaceUsage;
	}

	public String getDiskSpaceAvailable() {
		return diskSpaceAvailable;
	}

	public void setDiskSpaceAvailable(String diskSpaceAvailable) {
		this.diskSpaceAvailable = diskSpaceAvailable;
	}

	public Long getMinDiskSpaceAvailable() {
		return minDiskSpaceAvailable;
	}

	public void setMinDiskSpaceAvailable(Long minDiskSpaceAvailable) {
		this.minDiskSpaceAvailable = minDiskSpaceAvailable;
	}

	public String getMapId() {
		return mapId;
	}

	public void setMapId(String mapId) {
		this.mapId = mapId;
	}

	public Long getPositionX() {
		return positionX;
	}

	public void setPositionX(Long positionX) {
		this.positionX = positionX;
	}

	public Long getPositionY() {
		return positionY;
	}

	public void setPositionY(Long positionY) {
		this.positionY = positionY;
	}

	public Long getWidth() {
		return width;
	}

	public void setWidth(Long width) {
		this.width = width;
	}

	public Long getHeight() {
		return height;
	}

	public void setHeight(Long height) {
		this.height = height;
	}

	public Long getAngle() {
		return angle;
	}

	public void setAngle(Long angle) {
		this.angle = angle;
	}

	public Long getBezelLeftright() {
		return bezelLeftright;
	}

	public void setBezelLeftright(Long bezelLeftright) {
		this.bezelLeftright = bezelLeftright;
	}

	public Long getBezelTopbottom() {
		return bezelTopbottom;
	}

	public void setBezelTopbottom(Long bezelTopbottom) {
		this.bezelTopbottom = bezelTopbottom;
	}

	public String getVwtId() {
		return vwtId;
	}

	public void setVwtId(String vwtId) {
		this.vwtId = vwtId;
	}

	public Boolean getWebcam() {
		return webcam;
	}

	public void setWebcam(Boolean webcam) {
		this.webcam = webcam;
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

	public Long getDiskSpaceRepository() {
		return diskSpaceRepository;
	}

	public void setDiskSpaceRepository(Long diskSpaceRepository) {
		this.diskSpaceRepository = diskSpaceRepository;
	}

	/**
	 * Returns false for an object made with the no-argument constructor until the setter is
	 * called; after the copy constructor it returns the source's value.
	 */
	public Boolean getSendCleanStorageFlag() {
		return sendCleanStorageFlag;
	}

	/**
	 * Accepts null, which replaces the false default just like any other value.
	 */
	public void setSendCleanStorageFlag(Boolean sendCleanStorageFlag) {
		this.sendCleanStorageFlag = sendCleanStorageFlag;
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

	public Boolean getIsChild() {
		return isChild;
	}

	public void setIsChild(Boolean isChild) {
		this.isChild = isChild;
	}

	/**
	 * hasChild is stored separately from childCnt, and nothing in this class keeps the two
	 * consistent; setting childCnt to 0 does not clear hasChild.
	 */
	public Boolean getHasChild() {
		return hasChild;
	}

	public void setHasChild(Boolean hasChild) {
		this.hasChild = hasChild;
	}

	public Timestamp getMdcUpdateTime() {
		return mdcUpdateTime;
	}

	/**
	 * One of the three Timestamp fields (with createDate and lastConnectionTime); the setter
	 * stores the object as passed.
	 */
	public void setMdcUpdateTime(Timestamp mdcUpdateTime) {
		this.mdcUpdateTime = mdcUpdateTime;
	}

	public String getSupportFlag() {
		return supportFlag;
	}

	public void setSupportFlag(String supportFlag) {
		this.supportFlag = supportFlag;
	}

	public String getMapLocation() {
		return this.mapLocation;
	}

	public void setMapLocation(String mapLocation) {
		this.mapLocation = mapLocation;
	}

	public Boolean getRecommendPlay() {
		return this.recommendPlay;
	}

	public void setRecommendPlay(Boolean recommendPlay) {
		this.recommendPlay = recommendPlay;
	}

	/**
	 * DB 기본값을 설정한다.
	 */
	public void setDefaultDBValues()
	{
		// Writes exactly four fields and leaves every other field as it is. Example: on a new
		// object the result is ewfState true, childCnt 0, isChild false, deviceTypeVersion 1.0,
		// sendCleanStorageFlag false from its initializer, and everything else null. connChildCnt
		// and hasChild are not touched, even though childCnt and isChild are.
		this.ewfState = true;
		this.childCnt = 0L;
		this.isChild = false;
		this.deviceTypeVersion = 1.0f;
	}
	
	/**
	 * APLAYER 디바이스 유형의 경우 하기의 property를 null값으로 설정한다.<br>
	 */
	public void initParamsForJson()
	{
		// Requires deviceType to be non-null, because equalsIgnoreCase is called on it and a null
		// value throws NullPointerException. The match ignores case, so "aplayer" and "APlayer"
		// both qualify. Any other type, e.g. "SPLAYER", leaves every field unchanged.
		if (this.deviceType.equalsIgnoreCase("APLAYER"))
		{
			// networkAdapter, macAddress, ipAddress, ipSettingType and port are kept; only the
			// driver, subnet mask, gateway and both DNS servers are nulled.
			this.networkDriver = null;
			this.subnetMask = null;
			this.gateway = null;
			this.dnsServerMain = null;
			this.dnsServerSub = null;
			// The video adapter, memory and driver are cleared along with ewfState; if
			// setDefaultDBValues ran before this, its true in ewfState becomes null, and calling
			// it afterwards would set true again.
			this.videoAdapter = null;
			this.videoMemory = null;
			this.videoDriver = null;
			this.ewfState = null;
			// serialDecimal is the only identity field cleared; deviceId, deviceName and the model
			// fields stay.
			this.serialDecimal = null;
			// All video-wall placement data is dropped for APLAYER: vwtId plus the seven Long
			// geometry fields. Example: positionX 100 and width 1920 both become null, while mapId
			// keeps its value.
			this.vwtId = null;
			this.positionX = null;
			this.positionY = null;
			this.width = null;
			this.height = null;
			this.angle = null;
			this.bezelTopbottom = null;
			this.bezelLeftright = null;
		}
	}
}
