/*
 * Carries one device's general configuration and status between the service layer and its clients
 * as a plain bean. Every field is private and is read or written only through its own getter and
 * setter, which copy nothing and check nothing. Jackson renders the bean as JSON through those
 * getters and leaves out null values. XStream works on the fields directly and skips the four
 * marked to be omitted. Swagger annotations decide which properties appear in the API docs, and
 * the Bean Validation constraints on deviceName and location apply only when a validator runs on
 * the object.
 */
package com.samsung.magicinfo.rms.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.openapi.annotation.CdataField;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.List;

import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * With NON_NULL, Jackson drops any property whose getter returns null, so an unset boxed field
 * such as groupId or rebootFlag is absent from the JSON rather than sent as null. The primitive
 * power cannot be null and is always written, false by default. sendCleanStorageFlag is written as
 * false unless someone sets it to null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DeviceGeneralConfResource {

	/**
	 * hidden = true keeps a property out of the generated Swagger model only; the property still
	 * takes part in JSON and XML serialization like any other field.
	 */
	@ApiModelProperty(hidden = true)
	private String deviceId;
	@ApiModelProperty(hidden = true)
	private Long groupId;
	@CdataField
	@ApiModelProperty(hidden = true)
	private String groupName;
	@CdataField
	@ApiModelProperty(example = "testName", value = "[Required] : updateSetup api")
	@Pattern(regexp = "[a-zA-z0-9-_]{1,50}",message = "[Device UpdateSetupInfo] Not suitable device name")
	private String deviceName;
	@CdataField
	@ApiModelProperty(hidden = true)
	private String deviceType;
	/**
	 * A Float, unlike the Long fields, so fractional values are kept; it is boxed and may be null.
	 */
	@ApiModelProperty(hidden = true)
	private Float deviceTypeVersion;
	@ApiModelProperty(hidden = true)
	private String deviceModelCode;
	/**
	 * Unlike deviceName, this field carries no constraint, so any string or null passes
	 * validation.
	 */
	@ApiModelProperty(example = "DB32E", value = "[Required] : updateSetupInfo api")
	private String deviceModelName;
	@ApiModelProperty(hidden = true)
	private String serialDecimal;
	@ApiModelProperty(hidden = true)
	private String screenSize;
	@CdataField
	@ApiModelProperty(hidden = true)
	private String applicationVersion;
	@ApiModelProperty(hidden = true)
	private String ruleVersion;
	@ApiModelProperty(hidden = true)
	private String resolution;
	@CdataField
	@ApiModelProperty(hidden = true)
	private String firmwareVersion;
	@CdataField
	@ApiModelProperty(hidden = true)
	private String osImageVersion;
	@CdataField
	@ApiModelProperty(hidden = true)
	private String playerVersion;
	@ApiModelProperty(hidden = true)
	private String videoAdapter;
	/**
	 * The numeric fields here are boxed Long values, so an unset one stays null and Jackson leaves
	 * it out instead of writing 0.
	 */
	@ApiModelProperty(hidden = true)
	private Long videoMemory;
	@ApiModelProperty(hidden = true)
	private String videoDriver;
	@ApiModelProperty(hidden = true)
	private Boolean ewfState;
	@ApiModelProperty(hidden = true)
	private String tunnelingServer;
	@ApiModelProperty(example = "testLoation", value = "[Required] : updateSetupInfo api")
	@Size(max = 200, message = "device location name length : under 200")
	private String location;
	/**
	 * Kept apart from thirdApplicationVersion below; nothing in this class links the two, so
	 * setting one leaves the other unchanged.
	 */
	@CdataField
	@ApiModelProperty(hidden = true)
	private String thirdPartyAppVer;
	@ApiModelProperty(hidden = true)
	private Timestamp createDate;
	@ApiModelProperty(hidden = true)
	private String latitude;
	@ApiModelProperty(hidden = true)
	private String longitude;
	@ApiModelProperty(hidden = true)
	private String altitude;
	@ApiModelProperty(hidden = true)
	private String networkAdapter;
	@ApiModelProperty(hidden = true)
	private String networkDriver;
	@ApiModelProperty(hidden = true)
	private String macAddress;
	@ApiModelProperty(hidden = true)
	private String ipAddress;
	@ApiModelProperty(hidden = true)
	private Boolean rebootFlag;
	@ApiModelProperty(hidden = true)
	private String ipSettingType;
	@ApiModelProperty(hidden = true)
	private String subnetMask;
	@ApiModelProperty(hidden = true)
	private String gateway;
	@ApiModelProperty(hidden = true)
	private String dnsServerMain;
	@ApiModelProperty(hidden = true)
	private String dnsServerSub;
	@ApiModelProperty(hidden = true)
	private Long port;
	@ApiModelProperty(hidden = true)
	private Long monitoringInterval;
	@ApiModelProperty(hidden = true)
	private Timestamp lastConnectionTime;
	@ApiModelProperty(hidden = true)
	private String cpuType;
	@ApiModelProperty(hidden = true)
	private Long memSize;
	@ApiModelProperty(hidden = true)
	private Long hddSize;
	/**
	 * diskSpaceUsage and diskSpaceAvailable are strings, while diskSpaceRepository and
	 * minDiskSpaceAvailable are Long. Code that compares them must parse the strings first.
	 */
	@ApiModelProperty(hidden = true)
	private String diskSpaceUsage;
	@ApiModelProperty(hidden = true)
	private String diskSpaceAvailable;
	@ApiModelProperty(hidden = true)
	private Long diskSpaceRepository;
	@ApiModelProperty(hidden = true)
	private Long minDiskSpaceAvailable;
	@ApiModelProperty(hidden = true)
	private String mapId;
	@ApiModelProperty(hidden = true)
	private Long positionX;
	@ApiModelProperty(hidden = true)
	private Long positionY;
	@ApiModelProperty(hidden = true)
	private Long width;
	@ApiModelProperty(hidden = true)
	private Long height;
	@ApiModelProperty(hidden = true)
	private Long angle;
	@ApiModelProperty(hidden = true)
	private Long bezelLeftright;
	@ApiModelProperty(hidden = true)
	private Long bezelTopbottom;
	@ApiModelProperty(hidden = true)
	private String vwtId;
	@ApiModelProperty(hidden = true)
	private Boolean webcam;
	/**
	 * The only field given an explicit initializer, so a fresh object reports false here rather
	 * than null. Under NON_NULL the flag therefore appears in JSON until
	 * setSendCleanStorageFlag(null) is called.
	 */
	@ApiModelProperty(hidden = true)
	private Boolean sendCleanStorageFlag = false;
	@XStreamOmitField
	@ApiModelProperty(hidden = true)
	private Long childCnt;
	@XStreamOmitField
	@ApiModelProperty(hidden = true)
	private Long connChildCnt;
	@XStreamOmitField
	@ApiModelProperty(hidden = true)
	private Boolean isChild;
	@XStreamOmitField
	@ApiModelProperty(hidden = true)
	private Boolean hasChild;
	@ApiModelProperty(hidden = true)
	private Timestamp mdcUpdateTime;
	@ApiModelProperty(hidden = true)
	private String supportFlag;
	/**
	 * This field and the six after it carry no Swagger annotation, so unlike the hidden ones above
	 * they appear in the generated API model.
	 */
	private List<String> modelNameList;
	/**
	 * Primitive, so it defaults to false and is never null; NON_NULL therefore never drops it from
	 * JSON.
	 */
	private boolean power;
	private String mapLocation;
	private String thirdApplicationVersion;
	private Timestamp thirdApplicationLastUpdated;
	private Long thirdApplicationLogSize;
	private List<DevicePeripheralsResource> peripherals;

	/**
	 * Named isPower rather than getPower, which Jackson accepts for a primitive boolean and maps
	 * to the property power.
	 */
	public boolean isPower() {
		return power;
	}

	public void setPower(boolean power) {
		this.power = power;
	}

	/**
	 * Returns the stored list itself. It may be null, and Jackson then omits modelNameList.
	 */
	public List<String> getModelNameList() {
		return modelNameList;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes made through either reference
	 * show up in both.
	 */
	public void setModelNameList(List<String> modelNameList) {
		this.modelNameList = modelNameList;
	}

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

	/**
	 * Like createDate and the other Timestamp fields, the value is stored without conversion. The
	 * form it takes in JSON depends on how the Jackson mapper is configured.
	 */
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

	public Boolean getSendCleanStorageFlag() {
		return sendCleanStorageFlag;
	}

	/**
	 * Accepts null, which replaces the default false and makes Jackson omit the flag from JSON.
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

	/**
	 * Jackson strips "get" and lowercases the next letter, so this getter is exposed as the JSON
	 * property isChild; getHasChild likewise yields hasChild.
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

	public Timestamp getMdcUpdateTime() {
		return mdcUpdateTime;
	}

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
		return mapLocation;
	}

	public void setMapLocation(String mapLocation) {
		this.mapLocation = mapLocation;
	}

	public Long getDiskSpaceRepository() {
		return diskSpaceRepository;
	}

	public void setDiskSpaceRepository(Long diskSpaceRepository) {
		this.diskSpaceRepository = diskSpaceRepository;
	}

	public String getPlayerVersion() {
		return playerVersion;
	}

	public void setPlayerVersion(String playerVersion) {
		this.playerVersion = playerVersion;
	}

	public String getThirdApplicationVersion() {
		return thirdApplicationVersion;
	}

	public void setThirdApplicationVersion(String thirdApplicationVersion) {
		this.thirdApplicationVersion = thirdApplicationVersion;
	}

	public Timestamp getThirdApplicationLastUpdated() {
		return thirdApplicationLastUpdated;
	}

	/**
	 * Timestamp is mutable and is stored as given, so the caller and this object share the same
	 * instance.
	 */
	public void setThirdApplicationLastUpdated(Timestamp thirdApplicationLastUpdated) {
		this.thirdApplicationLastUpdated = thirdApplicationLastUpdated;
	}

	public Long getThirdApplicationLogSize() {
		return thirdApplicationLogSize;
	}

	public void setThirdApplicationLogSize(Long thirdApplicationLogSize) {
		this.thirdApplicationLogSize = thirdApplicationLogSize;
	}

	public List<DevicePeripheralsResource> getPeripherals() {
		return peripherals;
	}

	/**
	 * Keeps the given list by reference; a null list is stored as is and is then omitted from
	 * JSON.
	 */
	public void setPeripherals(List<DevicePeripheralsResource> peripherals) {
		this.peripherals = peripherals;
	}
}
