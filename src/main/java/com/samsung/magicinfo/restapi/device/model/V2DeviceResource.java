/*
 * Holds one device's data as a mutable bean that REST handlers fill through setters and that
 * Jackson turns into JSON through the getters. Each setter stores the reference it is given and
 * each getter returns it, so lists, maps and nested resources are shared with the caller, not
 * copied. Because of the NON_NULL rule on the class, any object-typed property left null is
 * dropped from the output, while the primitive boolean and int properties are always written.
 * There is no call order to respect: any setter can run at any time and the last call wins.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTag;
import com.samsung.magicinfo.framework.device.preconfig.entity.DevicePreconfig;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupData;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Resource class that contains device info JSON data.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@ApiModel(description = "(messageScheduleCreateDate, messageScheduleLastModifiedDate, lastConnectionTime, createDate, disconnectedTime) are based on server local time.")
public class V2DeviceResource {

	/**
	 * deviceId starts as an empty string rather than null, so under the NON_NULL rule it is
	 * written even when no setter has run; only an explicit setDeviceId(null) removes it from the
	 * output.
	 */
	@ApiModelProperty("Id of specific device")
	private String deviceId = "";

	/**
	 * Left null until set, so a device without a group carries no groupId key at all; every other
	 * String field below behaves the same way, since only deviceId has an initializer.
	 */
	@ApiModelProperty("Id of specific device group")
	private String groupId;

	@ApiModelProperty("Id of the specific device selected (Currently unused value)")
	private String selDeviceId;

	@ApiModelProperty("IP address of specific device")
	private String ipAddress;

	/**
	 * Only field carrying the LogProperty annotation, tagged with value type NAME, so renaming or
	 * retyping deviceName moves what that annotation is attached to.
	 */
	@LogProperty(valueType = "NAME")
	@ApiModelProperty("Name of specific device")
	private String deviceName;

	@ApiModelProperty("Type of specific device")
	private String deviceType;

	@ApiModelProperty("Model name of specific device")
	private String deviceModelName;

	/**
	 * A boxed Long, so an unknown version can stay null and be omitted instead of printing as 0
	 * the way a primitive long would.
	 */
	@ApiModelProperty("Software update version for specific device")
	private Long softwareUpdateVersion;

	@ApiModelProperty("Firmware version of specific device")
	private String firmwareVersion;

	@ApiModelProperty("Application version of specific device")
	private String applicationVersion;

	@ApiModelProperty("Third application version of specific device")
	private String thirdApplicationVersion;

	@ApiModelProperty("Third application Updated time of specific device")
	private Timestamp thirdApplicationLastUpdated;

	/**
	 * Holds a Long stored exactly as given; no unit is applied or checked here.
	 */
	@ApiModelProperty("Third application Updated time of specific device")
	private Long thirdApplicationLogSize;

	@ApiModelProperty("Third application Updated time of specific device")
	private String thirdApplicationUpdateDomain;

	/**
	 * Kept as a String, unlike diskSpaceRepository which is a Long, so any unit or number format
	 * is whatever the caller put in.
	 */
	@ApiModelProperty("Available disk space on specific device")
	private String diskSpaceAvailable;

	@ApiModelProperty("Disk storage space for specific device")
	private Long diskSpaceRepository;

	@ApiModelProperty("Map location of specific device")
	private String mapLocation;

	@ApiModelProperty("RM Rule server version of specific device")
	private String rmRuleVersion;

	@ApiModelProperty("Name of specific device group")
	private String deviceGroupName;

	@ApiModelProperty("Type version of specific device")
	private String deviceTypeVersion;

	@ApiModelProperty("Input source for specific device")
	private String inputSource;

	/**
	 * Stored by reference, so entries put into the caller's map after setMenu still appear in the
	 * output, and each Object value is serialized by its runtime type.
	 */
	@ApiModelProperty("not used")
	private Map<String, Object> menu;

	@ApiModelProperty("URL of the capture image of specific device")
	private String captureUrl;

	@ApiModelProperty("URL of the thumbnail image of specific device")
	private String thumbUrl;

	/**
	 * The allowable values are swagger documentation only; setLandscape accepts any string,
	 * including null, which drops the key.
	 */
	@ApiModelProperty(value = "Device orientation information", allowableValues = "landscape,portrait")
	private String landscape;

	@ApiModelProperty("Current channel of specific device")
	private String currentChannel;

	/**
	 * Primitive, so it defaults to false and is always serialized; a resource whose power was
	 * never set reads the same as one set to false.
	 */
	@ApiModelProperty("Power check for specific device")
	private boolean power;

	/**
	 * Kept as the same list instance the caller passed; an empty list is still written as an empty
	 * JSON array, since NON_NULL drops only null.
	 */
	@ApiModelProperty("Refer to V2DeviceEventEntity")
	private List<V2DeviceEventEntity> eList;

	@ApiModelProperty("Value for the content schedule name of specific device.")
	private String contentScheduleName;

	@ApiModelProperty("Value for content schedule Id of specific device.")
	private String contentScheduleId;

	/**
	 * A String, not a Boolean, so whatever flag text the caller sets passes through unchanged.
	 */
	@ApiModelProperty("Check the content schedule of specific device.")
	private String isDefaultContentSchedule;

	@ApiModelProperty("Message schedule name of specific device.")
	private String messageScheduleName;

	@ApiModelProperty("Message schedule Id of specific device.")
	private String messageScheduleId;

	@ApiModelProperty("Message schedule creation date for specific device")
	private Timestamp messageScheduleCreateDate;

	@ApiModelProperty("Message schedule modification date for specific device")
	private Timestamp messageScheduleLastModifiedDate;

	@ApiModelProperty("Event schedule name of specific device")
	private String eventScheduleName;

	@ApiModelProperty("Event schedule Id of specific device")
	private String eventScheduleId;

	@ApiModelProperty("Event schedule modification date for specific device")
	private Timestamp eventScheduleLastModifiedDate;

	/**
	 * Boxed, so it has three states: true, false, or null, in which case the key is omitted.
	 */
	@ApiModelProperty("Check the sub-device of Ledbox type device")
	private Boolean hasChild;

	@ApiModelProperty("Refer to V2DeviceLogCollectResource")
	private V2DeviceLogCollectResource logCollect;

	/**
	 * Elements are raw LinkedHashMap instances, so keys and values are not type-checked here, and
	 * each map's entries are written in insertion order.
	 */
	@ApiModelProperty("not used")
	private ArrayList<LinkedHashMap> slaveDeviceListMap;

	/**
	 * A nested resource; when set, its own non-null properties appear as a JSON object under
	 * result.
	 */
	@ApiModelProperty("Refer to V2DeviceDataResource")
	private V2DeviceDataResource result;

	@ApiModelProperty("Last connection time of specific device")
	private Timestamp lastConnectionTime;

	/**
	 * Holds DeviceTag entities under the generic property name data; the list is kept by reference
	 * like the others.
	 */
	@ApiModelProperty("Refer to V2DeviceTag")
	private List<DeviceTag> data;

	@ApiModelProperty("Serial key of specific device")
	private String serialDecimal;

	@ApiModelProperty("Date of registration for a specific device")
	private Timestamp createDate;

	@ApiModelProperty("Check the support status of specific device")
	private String supportFlag;

	@ApiModelProperty("Check the uhd support for specific device")
	private Boolean supportUhd;

	@ApiModelProperty("Check the support cabinet settings for specific devices")
	private Boolean supportCabinetSetting;

	@ApiModelProperty("Check the support external power for specific devices")
	private Boolean supportExternalPower;

	@ApiModelProperty("Location of specific devices")
	private String location;

	/**
	 * Separate from serialDecimal; the two are set independently and nothing here keeps them in
	 * step.
	 */
	@ApiModelProperty("Serial key of specific device")
	private String deviceSerial;

	@ApiModelProperty("Preset settings version for specific device")
	private String preconfigVersion;

	/**
	 * Carries the framework's DevicePreconfig entity directly, so its own properties become nested
	 * JSON in this response.
	 */
	@ApiModelProperty("Refer to V2DevicePreconfig")
	private DevicePreconfig preconfig;

	/**
	 * Both preconfig counts are primitive ints that default to 0 and are always serialized, so a
	 * response cannot tell zero from never set.
	 */
	@ApiModelProperty("Number of presets that successfully deployed specific device")
	private int preconfigSuccess;

	@ApiModelProperty("Number of presets that failed to deploy specific device")
	private int preconfigFailed;

	/**
	 * The field name starts with an uppercase letter while its accessors are getErrorFlag and
	 * setErrorFlag; since the field is private, the JSON name comes from the getter, errorFlag.
	 */
	@ApiModelProperty("Checking the error condition")
	private String ErrorFlag;

	/**
	 * Only field without an ApiModelProperty description; it is a boxed Boolean left null until
	 * set.
	 */
	private Boolean invalidDevice;

	@ApiModelProperty("List of group names and group IDs for specific devices. Refer to V2CommonGroupData")
	private List<V2CommonGroupData> groupPathList;

	/**
	 * A String rather than a Timestamp like the other time fields, so its text format is whatever
	 * the caller produced.
	 */
	@ApiModelProperty("Connection end time of a specific device")
	private String disconnectedTime;

	@ApiModelProperty("Player version for specific device")
	private String playerVersion;

	@ApiModelProperty("Content channel for a specific device")
	private String contentChannel;

	/**
	 * The three permission flags are primitives defaulting to false, so a resource built without
	 * setting them reports no read, write or control rights while still writing all three keys.
	 */
	@ApiModelProperty("Value for checking write permission of specific device")
	private boolean canWriteDevice;

	@ApiModelProperty("Value for checking the control authority of specific device")
	private boolean canControlDevice;

	@ApiModelProperty("Value for checking the read permission of specific device")
	private boolean canReadDevice;

	/**
	 * Also primitive, so it is always serialized and reads false until set.
	 */
	@ApiModelProperty("Check the web player support of specific device")
	private boolean supportWplayer;

	/**
	 * Stored by reference; null omits the key, an empty list writes an empty array.
	 */
	@ApiModelProperty("List of cabinet group settings for specific devices of type LED. Refer to V2DeviceCabinetGroupConf")
	private List<V2DeviceCabinetGroupConf> cabinetGroupSetting;

	/**
	 * Boxed Long rather than boolean; no range is enforced, so any number passes through and null
	 * omits the key, and the next field behaves the same way.
	 */
	@ApiModelProperty("Set whether screen monitoring is locked or unlocked")
	private Long screenMonitoringLock;

	@ApiModelProperty("Set whether or not to lock the remote control function using server")
	private Long remoteControlServerLock;

	/**
	 * Returns an empty string on a fresh instance, never null, unless setDeviceId(null) was
	 * called.
	 */
	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getSelDeviceId() {
		return selDeviceId;
	}

	public void setSelDeviceId(String selDeviceId) {
		this.selDeviceId = selDeviceId;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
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

	public String getDeviceModelName() {
		return deviceModelName;
	}

	public void setDeviceModelName(String deviceModelName) {
		this.deviceModelName = deviceModelName;
	}

	public Long getSoftwareUpdateVersion() {
		return softwareUpdateVersion;
	}

	public void setSoftwareUpdateVersion(Long softwareUpdateVersion) {
		this.softwareUpdateVersion = softwareUpdateVersion;
	}

	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}

	public String getApplicationVersion() {
		return applicationVersion;
	}

	public void setApplicationVersion(String applicationVersion) {
		this.applicationVersion = applicationVersion;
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

	public void setThirdApplicationLastUpdated(Timestamp thirdApplicationLastUpdated) {
		this.thirdApplicationLastUpdated = thirdApplicationLastUpdated;
	}

	public Long getThirdApplicationLogSize() {
		return thirdApplicationLogSize;
	}

	public void setThirdApplicationLogSize(Long thirdApplicationLogSize) {
		this.thirdApplicationLogSize = thirdApplicationLogSize;
	}

	public String getThirdApplicationUpdateDomain() {
		return thirdApplicationUpdateDomain;
	}

	public void setThirdApplicationUpdateDomain(String thirdApplicationUpdateDomain) {
		this.thirdApplicationUpdateDomain = thirdApplicationUpdateDomain;
	}

	public Long getDiskSpaceRepository() {
		return diskSpaceRepository;
	}

	public void setDiskSpaceRepository(Long diskSpaceRepository) {
		this.diskSpaceRepository = diskSpaceRepository;
	}

	public String getMapLocation() {
		return mapLocation;
	}

	public void setMapLocation(String mapLocation) {
		this.mapLocation = mapLocation;
	}

	public String getRmRuleVersion() {
		return rmRuleVersion;
	}

	public void setRmRuleVersion(String rmRuleVersion) {
		this.rmRuleVersion = rmRuleVersion;
	}

	public String getDeviceGroupName() {
		return deviceGroupName;
	}

	public void setDeviceGroupName(String deviceGroupName) {
		this.deviceGroupName = deviceGroupName;
	}

	public String getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	public void setDeviceTypeVersion(String deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}

	public String getInputSource() {
		return inputSource;
	}

	public void setInputSource(String inputSource) {
		this.inputSource = inputSource;
	}

	public Map<String, Object> getMenu() {
		return menu;
	}

	public void setMenu(Map<String, Object> menu) {
		this.menu = menu;
	}

	public String getCaptureUrl() {
		return captureUrl;
	}

	public void setCaptureUrl(String captureUrl) {
		this.captureUrl = captureUrl;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getLandscape() {
		return landscape;
	}

	public void setLandscape(String landscape) {
		this.landscape = landscape;
	}

	public String getCurrentChannel() {
		return currentChannel;
	}

	public void setCurrentChannel(String currentChannel) {
		this.currentChannel = currentChannel;
	}

	/**
	 * Uses the get prefix on a primitive boolean, so Jackson still exposes it as the property
	 * power.
	 */
	public boolean getPower() {
		return power;
	}

	public void setPower(boolean power) {
		this.power = power;
	}

	/**
	 * Returns the stored list itself, so a caller that modifies it changes what this resource
	 * serializes.
	 */
	public List<V2DeviceEventEntity> geteList() {
		return eList;
	}

	public void seteList(List<V2DeviceEventEntity> eList) {
		this.eList = eList;
	}

	public String getContentScheduleName() {
		return contentScheduleName;
	}

	public void setContentScheduleName(String contentScheduleName) {
		this.contentScheduleName = contentScheduleName;
	}

	public String getContentScheduleId() {
		return contentScheduleId;
	}

	public void setContentScheduleId(String contentScheduleId) {
		this.contentScheduleId = contentScheduleId;
	}

	public String getIsDefaultContentSchedule() {
		return isDefaultContentSchedule;
	}

	public void setIsDefaultContentSchedule(String isDefaultContentSchedule) {
		this.isDefaultContentSchedule = isDefaultContentSchedule;
	}

	public String getMessageScheduleName() {
		return messageScheduleName;
	}

	public void setMessageScheduleName(String messageScheduleName) {
		this.messageScheduleName = messageScheduleName;
	}

	public String getMessageScheduleId() {
		return messageScheduleId;
	}

	public void setMessageScheduleId(String messageScheduleId) {
		this.messageScheduleId = messageScheduleId;
	}

	public Timestamp getMessageScheduleCreateDate() {
		return messageScheduleCreateDate;
	}

	public void setMessageScheduleCreateDate(Timestamp messageScheduleCreateDate) {
		this.messageScheduleCreateDate = messageScheduleCreateDate;
	}

	public Timestamp getMessageScheduleLastModifiedDate() {
		return messageScheduleLastModifiedDate;
	}

	public void setMessageScheduleLastModifiedDate(Timestamp messageScheduleLastModifiedDate) {
		this.messageScheduleLastModifiedDate = messageScheduleLastModifiedDate;
	}

	public String getEventScheduleName() {
		return eventScheduleName;
	}

	public void setEventScheduleName(String eventScheduleName) {
		this.eventScheduleName = eventScheduleName;
	}

	public String getEventScheduleId() {
		return eventScheduleId;
	}

	public void setEventScheduleId(String eventScheduleId) {
		this.eventScheduleId = eventScheduleId;
	}

	public Timestamp getEventScheduleLastModifiedDate() {
		return eventScheduleLastModifiedDate;
	}

	public void setEventScheduleLastModifiedDate(Timestamp eventScheduleLastModifiedDate) {
		this.eventScheduleLastModifiedDate = eventScheduleLastModifiedDate;
	}

	public Boolean getHasChild() {
		return hasChild;
	}

	public void setHasChild(Boolean hasChild) {
		this.hasChild = hasChild;
	}

	public V2DeviceLogCollectResource getLogCollect() {
		return logCollect;
	}

	public void setLogCollect(V2DeviceLogCollectResource logCollect) {
		this.logCollect = logCollect;
	}

	/**
	 * Declares the concrete ArrayList type, so callers receive and must pass that class, not any
	 * List.
	 */
	public ArrayList<LinkedHashMap> getSlaveDeviceListMap() {
		return slaveDeviceListMap;
	}

	public void setSlaveDeviceListMap(ArrayList<LinkedHashMap> slaveDeviceListMap) {
		this.slaveDeviceListMap = slaveDeviceListMap;
	}

	public V2DeviceDataResource getResult() {
		return result;
	}

	public void setResult(V2DeviceDataResource result) {
		this.result = result;
	}

	public Timestamp getLastConnectionTime() {
		return lastConnectionTime;
	}

	public void setLastConnectionTime(Timestamp lastConnectionTime) {
		this.lastConnectionTime = lastConnectionTime;
	}

	public List<DeviceTag> getData() {
		return data;
	}

	public void setData(List<DeviceTag> data) {
		this.data = data;
	}

	public String getSerialDecimal() {
		return serialDecimal;
	}

	public void setSerialDecimal(String serialDecimal) {
		this.serialDecimal = serialDecimal;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public String getSupportFlag() {
		return supportFlag;
	}

	public void setSupportFlag(String supportFlag) {
		this.supportFlag = supportFlag;
	}

	public Boolean getSupportUhd() {
		return supportUhd;
	}

	public void setSupportUhd(Boolean supportUhd) {
		this.supportUhd = supportUhd;
	}

	public Boolean getSupportCabinetSetting() {
		return supportCabinetSetting;
	}

	public void setSupportCabinetSetting(Boolean supportCabinetSetting) {
		this.supportCabinetSetting = supportCabinetSetting;
	}

	public Boolean getSupportExternalPower() {
		return supportExternalPower;
	}

	public void setSupportExternalPower(Boolean supportExternalPower) {
		this.supportExternalPower = supportExternalPower;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getDeviceSerial() {
		return deviceSerial;
	}

	public void setDeviceSerial(String deviceSerial) {
		this.deviceSerial = deviceSerial;
	}

	public String getPreconfigVersion() {
		return preconfigVersion;
	}

	public void setPreconfigVersion(String preconfigVersion) {
		this.preconfigVersion = preconfigVersion;
	}

	public DevicePreconfig getPreconfig() {
		return this.preconfig;
	}

	public void setPreconfig(DevicePreconfig preconfig) {
		this.preconfig = preconfig;
	}

	/**
	 * Returns 0 on a fresh instance because the field is a primitive int.
	 */
	public int getPreconfigSuccess() {
		return this.preconfigSuccess;
	}

	public void setPreconfigSuccess(int preconfigSuccess) {
		this.preconfigSuccess = preconfigSuccess;
	}

	public int getPreconfigFailed() {
		return this.preconfigFailed;
	}

	public void setPreconfigFailed(int preconfigFailed) {
		this.preconfigFailed = preconfigFailed;
	}

	public String getErrorFlag() {
		return ErrorFlag;
	}

	/**
	 * Writes the uppercase-named field; the parameter differs from it only in the case of its
	 * first letter.
	 */
	public void setErrorFlag(String errorFlag) {
		this.ErrorFlag = errorFlag;
	}

	public List<V2CommonGroupData> getGroupPathList() {
		return groupPathList;
	}

	public void setGroupPathList(List<V2CommonGroupData> groupPathList) {
		this.groupPathList = groupPathList;
	}

	public String getDisconnectedTime() {
		return disconnectedTime;
	}

	public void setDisconnectedTime(String disconnectedTime) {
		this.disconnectedTime = disconnectedTime;
	}

	public String getPlayerVersion() {
		return playerVersion;
	}

	public void setPlayerVersion(String playerVersion) {
		this.playerVersion = playerVersion;
	}

	public String getContentChannel() {
		return contentChannel;
	}

	public void setContentChannel(String contentChannel) {
		this.contentChannel = contentChannel;
	}

	/**
	 * is-prefixed getter on a primitive boolean, so Jackson exposes it as canWriteDevice.
	 */
	public boolean isCanWriteDevice() {
		return canWriteDevice;
	}

	public void setCanWriteDevice(boolean canWriteDevice) {
		this.canWriteDevice = canWriteDevice;
	}

	public boolean isCanControlDevice() {
		return canControlDevice;
	}

	public void setCanControlDevice(boolean canControlDevice) {
		this.canControlDevice = canControlDevice;
	}

	public boolean isCanReadDevice() {
		return canReadDevice;
	}

	public void setCanReadDevice(boolean canReadDevice) {
		this.canReadDevice = canReadDevice;
	}

	public boolean isSupportWplayer() {
		return supportWplayer;
	}

	public void setSupportWplayer(boolean supportWplayer) {
		this.supportWplayer = supportWplayer;
	}

	/**
	 * Returns the text exactly as set, or null if never set, in which case the key is omitted.
	 */
	public String getDiskSpaceAvailable() {
		return diskSpaceAvailable;
	}

	public void setDiskSpaceAvailable(String diskSpaceAvailable) {
		this.diskSpaceAvailable = diskSpaceAvailable;
	}
	
	public List<V2DeviceCabinetGroupConf> getCabinetGroupSetting() {
		return cabinetGroupSetting;
	}

	public void setCabinetGroupSetting(List<V2DeviceCabinetGroupConf> cabinetGroupSetting) {
		this.cabinetGroupSetting = cabinetGroupSetting;
	}

	public Long getScreenMonitoringLock() {
		return screenMonitoringLock;
	}

	public void setScreenMonitoringLock(Long screenMonitoringLock) {
		this.screenMonitoringLock = screenMonitoringLock;
	}

	public Long getRemoteControlServerLock() {
		return remoteControlServerLock;
	}

	public void setRemoteControlServerLock(Long remoteControlServerLock) {
		this.remoteControlServerLock = remoteControlServerLock;
	}

	/**
	 * Returns the stored Boolean, which is null when setInvalidDevice was never called.
	 */
	public Boolean isInvalidDevice() {
		return invalidDevice;
	}

	/**
	 * Accepts null, which restores the unset state.
	 */
	public void setInvalidDevice(Boolean invalidDevice) {
		this.invalidDevice = invalidDevice;
	}
}
