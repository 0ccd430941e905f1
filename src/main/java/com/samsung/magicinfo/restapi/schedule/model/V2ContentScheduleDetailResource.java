/*
 * Carries the full read-side view of one content schedule: its identity, type and version, device
 * targets, background music, layout, reservation settings, channels and download progress. It is a
 * plain bean whose getters and setters only read and write fields, so any consistency between
 * fields comes from the code that fills it. Jackson's NON_EMPTY rule drops null or empty strings
 * and empty lists from the JSON. @Valid on the three nested lists makes validation descend into
 * their elements.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.List;

import javax.validation.Valid;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "(createDate, modifyDate, lastDeployDate, reservationStartDate, reservationEndDate) are based on server local time.")
public class V2ContentScheduleDetailResource {

	@ApiModelProperty(value = "Id of the content schedule", dataType = "string")
	private String programId;

	@ApiModelProperty(value = "Name of the content schedule", dataType = "string")
	private String programName;

	/**
	 * Held as a two-digit code string, so comparisons must use "00" rather than 0.
	 */
	@ApiModelProperty(value = "Type of the content schedule. (00 : LFD, 01 : VideoWall, 02: Vending, 03 : PROM)", dataType = "string")
	private String programType;

	/**
	 * This is a primitive, so it reads 0 when never set rather than null.
	 */
	@ApiModelProperty(value = "Version of content schedule", dataType = "long")
	private long version;

	/**
	 * Kept as free text, and no format is enforced here.
	 */
	@ApiModelProperty(dataType = "long")
	private String synchronization;

	@ApiModelProperty(dataType = "string")
	private String resume;

	@ApiModelProperty(value = "Minimum supported deviceType", dataType = "string")
	private String deviceType;

	/**
	 * Boxed, so an unknown version can stay null and be left out of the JSON.
	 */
	@ApiModelProperty(value = "Version of minimum supported deviceType", dataType = "float")
	private Float deviceTypeVersion;

	/**
	 * Jackson finds this field through isPredeployment() and setPredeployment(), so the JSON
	 * property is "predeployment", without the is prefix. This differs from the String flags such
	 * as isDefault, whose getters keep the prefix.
	 */
	@ApiModelProperty(dataType = "boolean")
	private boolean isPredeployment;

	/**
	 * Documented as HH:MI:SS, but unlike the reservation model, no pattern checks it here.
	 */
	@ApiModelProperty(dataType = "string", example="HH:MI:SS")
	private String deployTime;

	@ApiModelProperty(value = "Schedule added constraint Time (Day)", dataType = "long")
	private long scheduleLimit;

	/**
	 * This flag is held as a string, not a boolean, so its accepted values are whatever the
	 * producing code writes.
	 */
	@ApiModelProperty(dataType = "string")
	private String isDefault;

	@ApiModelProperty(dataType = "string")
	private String isMediaMerchant;

	/**
	 * A primitive count, so it is 0 both when unset and when there are no screens, and the two
	 * cases look the same.
	 */
	@ApiModelProperty(dataType = "long")
	private long screenCount;

	/**
	 * Holds whatever id the producing code sets, and no format is checked.
	 */
	@ApiModelProperty(value = "Login user ID", dataType = "string")
	private String userId;

	@Valid
	@ApiModelProperty(value = "Device group Id list to deploy.", dataType = "list", reference = "V2ScheduleDeviceGroup")
	private List<V2ScheduleDeviceGroup> deviceGroups;

	/**
	 * This and the other Timestamp fields may be null, and are then omitted from the JSON.
	 */
	@ApiModelProperty(value = "Creation date of the content schedule", dataType = "timestamp")
	private Timestamp createDate;

	@ApiModelProperty(value = "Modification date of the content schedule", dataType = "timestamp")
	private Timestamp modifyDate;

	/**
	 * bgmContentId and bgmContentName are set independently, and nothing here keeps them
	 * consistent.
	 */
	@ApiModelProperty(value = "Bgm Id of the content schedule", dataType = "string")
	private String bgmContentId;

	@ApiModelProperty(value = "Bgm name of the content schedule", dataType = "string")
	private String bgmContentName;

	@ApiModelProperty(dataType = "string")
	private String aspectRatio;

	@ApiModelProperty(dataType = "string")
	private String isBgmWithContent;

	@ApiModelProperty(dataType = "string")
	private String description;

	@ApiModelProperty(value = "Id of the content schedule group", dataType = "long")
	private long programGroupId;

	@ApiModelProperty(value = "Name of the content schedule group", dataType = "string")
	private String programGroupName;

	/**
	 * A deletion flag kept as a string. With NON_EMPTY, a null or "" value is left out of the
	 * output.
	 */
	@ApiModelProperty(dataType = "string")
	private String deleted;

	@ApiModelProperty(dataType = "timestamp")
	private Timestamp lastDeployDate;

	@ApiModelProperty(value = "Frame layout type of the content schedule. (\"fixed\" : percentage or \"free\" : actual pixel)", dataType = "string")
	private String frameLayoutType;

	/**
	 * A free-form string; no width-by-height format is checked here.
	 */
	@ApiModelProperty(value = "Resolution of the content schedule", dataType = "string")
	private String resolution;

	@ApiModelProperty(dataType = "string")
	private String template;

	@ApiModelProperty(dataType = "string")
	private String defaultContent;

	/**
	 * A status text with no allowed values listed, so any string is stored as given.
	 */
	@ApiModelProperty(dataType = "string")
	private String publishStatus;

	@ApiModelProperty(dataType = "long")
	private long currentIndex;

	/**
	 * A primitive long with no unit stated in the code; it is 0 when unset.
	 */
	@ApiModelProperty(dataType = "long")
	private long adDuration;

	/**
	 * The reservation fields are flat strings, whereas V2ContentScheduleDeployReservation keeps
	 * weekdays and month days as lists, so converting between the two shapes happens outside this
	 * class.
	 */
	@ApiModelProperty(value = "Start date of the content schedule reservation", dataType = "string")
	private String reservationStartDate;

	@ApiModelProperty(value = "End date of the content schedule reservation", dataType = "string")
	private String reservationEndDate;

	/**
	 * A plain string with no pattern, unlike repeatType in V2ContentScheduleDeployReservation,
	 * which allows only DAILY, WEEKLY, MONTHLY or ONCE.
	 */
	@ApiModelProperty(value = "Repeat type of the content schedule reservation", dataType = "string")
	private String reservationRepeatType;

	/**
	 * A single string for the weekly repeat days; its separator is not defined here.
	 */
	@ApiModelProperty(dataType = "string")
	private String reservationWeekly;

	@ApiModelProperty(dataType = "string")
	private String reservationMonthly;

	@ApiModelProperty(dataType = "string")
	private String isVwl;

	@ApiModelProperty(dataType = "string")
	private String syncPlay;

	@ApiModelProperty(dataType = "string")
	private String isAdschedule;

	/**
	 * The channel number is kept as a string rather than a number.
	 */
	@ApiModelProperty(value = "Number of channel of the content schedule", dataType = "string")
	private String channelNo;

	@ApiModelProperty(value = "Id of frame of the content schedule", dataType = "string")
	private String frameId;

	/**
	 * Held alongside programType, but this class does not relate the two.
	 */
	@ApiModelProperty(value = "Type of the content schedule", dataType = "string")
	private String scheduleType;

	@Valid
	@ApiModelProperty(dataType = "list", reference = "V2ContentScheduleChannelResource")
	private List<V2ContentScheduleChannelResource> channels;

	/**
	 * Each entry carries a device count, a status, a percentage and device id lists, as defined in
	 * V2ContentScheduleDownloadStatusResource.
	 */
	@Valid
	@ApiModelProperty(dataType = "list", reference = "V2ContentScheduleDownloadStatusResource")
	private List<V2ContentScheduleDownloadStatusResource> downloadStatusList;


	public String getProgramId() {
		return programId;
	}
	public void setProgramId(String programId) {
		this.programId = programId;
	}
	public String getProgramName() {
		return programName;
	}
	public void setProgramName(String programName) {
		this.programName = programName;
	}
	public String getProgramType() {
		return programType;
	}
	public void setProgramType(String programType) {
		this.programType = programType;
	}
	public long getVersion() {
		return version;
	}
	public void setVersion(long version) {
		this.version = version;
	}
	public String getSynchronization() {
		return synchronization;
	}
	public void setSynchronization(String synchronization) {
		this.synchronization = synchronization;
	}
	public String getResume() {
		return resume;
	}
	public void setResume(String resume) {
		this.resume = resume;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	/**
	 * May return null, so callers that unbox it to float must check first.
	 */
	public Float getDeviceTypeVersion() {
		return deviceTypeVersion;
	}
	public void setDeviceTypeVersion(Float deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}
	public boolean isPredeployment() {
		return isPredeployment;
	}
	/**
	 * Pairs with isPredeployment() under the property name "predeployment", so renaming either
	 * method breaks the pairing.
	 */
	public void setPredeployment(boolean isPredeployment) {
		this.isPredeployment = isPredeployment;
	}
	public String getDeployTime() {
		return deployTime;
	}
	public void setDeployTime(String deployTime) {
		this.deployTime = deployTime;
	}
	public long getScheduleLimit() {
		return scheduleLimit;
	}
	public void setScheduleLimit(long scheduleLimit) {
		this.scheduleLimit = scheduleLimit;
	}
	/**
	 * Named getIsDefault, so the JSON property stays "isDefault".
	 */
	public String getIsDefault() {
		return isDefault;
	}
	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
	public String getIsMediaMerchant() {
		return isMediaMerchant;
	}
	public void setIsMediaMerchant(String isMediaMerchant) {
		this.isMediaMerchant = isMediaMerchant;
	}
	public long getScreenCount() {
		return screenCount;
	}
	public void setScreenCount(long screenCount) {
		this.screenCount = screenCount;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	// deviceGroups
	public List<V2ScheduleDeviceGroup> getDeviceGroups() {
		return deviceGroups;
	}
	/**
	 * Stores the given reference without copying it. Passing null clears the list and drops it
	 * from the JSON.
	 */
	public void setDeviceGroups(List<V2ScheduleDeviceGroup> deviceGroups) {
		this.deviceGroups = deviceGroups;
	}
	public Timestamp getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}
	public Timestamp getModifyDate() {
		return modifyDate;
	}
	public void setModifyDate(Timestamp modifyDate) {
		this.modifyDate = modifyDate;
	}
	public String getBgmContentId() {
		return bgmContentId;
	}
	public void setBgmContentId(String bgmContentId) {
		this.bgmContentId = bgmContentId;
	}
	public String getBgmContentName() {
		return bgmContentName;
	}
	public void setBgmContentName(String bgmContentName) {
		this.bgmContentName = bgmContentName;
	}
	public String getAspectRatio() {
		return aspectRatio;
	}
	public void setAspectRatio(String aspectRatio) {
		this.aspectRatio = aspectRatio;
	}
	public String getIsBgmWithContent() {
		return isBgmWithContent;
	}
	public void setIsBgmWithContent(String isBgmWithContent) {
		this.isBgmWithContent = isBgmWithContent;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public long getProgramGroupId() {
		return programGroupId;
	}
	public void setProgramGroupId(long programGroupId) {
		this.programGroupId = programGroupId;
	}
	public String getProgramGroupName() {
		return programGroupName;
	}
	public void setProgramGroupName(String programGroupName) {
		this.programGroupName = programGroupName;
	}
	public String getDeleted() {
		return deleted;
	}
	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}
	public Timestamp getLastDeployDate() {
		return lastDeployDate;
	}
	public void setLastDeployDate(Timestamp lastDeployDate) {
		this.lastDeployDate = lastDeployDate;
	}
	public String getFrameLayoutType() {
		return frameLayoutType;
	}
	public void setFrameLayoutType(String frameLayoutType) {
		this.frameLayoutType = frameLayoutType;
	}
	public String getResolution() {
		return resolution;
	}
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}
	public String getTemplate() {
		return template;
	}
	public void setTemplate(String template) {
		this.template = template;
	}
	public String getDefaultContent() {
		return defaultContent;
	}
	public void setDefaultContent(String defaultContent) {
		this.defaultContent = defaultContent;
	}
	public String getPublishStatus() {
		return publishStatus;
	}
	public void setPublishStatus(String publishStatus) {
		this.publishStatus = publishStatus;
	}
	public long getCurrentIndex() {
		return currentIndex;
	}
	public void setCurrentIndex(long currentIndex) {
		this.currentIndex = currentIndex;
	}
	public long getAdDuration() {
		return adDuration;
	}
	public void setAdDuration(long adDuration) {
		this.adDuration = adDuration;
	}
	public String getReservationStartDate() {
		return reservationStartDate;
	}
	public void setReservationStartDate(String reservationStartDate) {
		this.reservationStartDate = reservationStartDate;
	}
	public String getReservationEndDate() {
		return reservationEndDate;
	}
	public void setReservationEndDate(String reservationEndDate) {
		this.reservationEndDate = reservationEndDate;
	}
	public String getReservationRepeatType() {
		return reservationRepeatType;
	}
	public void setReservationRepeatType(String reservationRepeatType) {
		this.reservationRepeatType = reservationRepeatType;
	}
	public String getReservationWeekly() {
		return reservationWeekly;
	}
	public void setReservationWeekly(String reservationWeekly) {
		this.reservationWeekly = reservationWeekly;
	}
	public String getReservationMonthly() {
		return reservationMonthly;
	}
	public void setReservationMonthly(String reservationMonthly) {
		this.reservationMonthly = reservationMonthly;
	}
	public String getIsVwl() {
		return isVwl;
	}
	public void setIsVwl(String isVwl) {
		this.isVwl = isVwl;
	}
	public String getSyncPlay() {
		return syncPlay;
	}
	public void setSyncPlay(String syncPlay) {
		this.syncPlay = syncPlay;
	}
	public String getIsAdschedule() {
		return isAdschedule;
	}
	public void setIsAdschedule(String isAdschedule) {
		this.isAdschedule = isAdschedule;
	}
	public String getChannelNo() {
		return channelNo;
	}
	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}
	public String getFrameId() {
		return frameId;
	}
	public void setFrameId(String frameId) {
		this.frameId = frameId;
	}
	public String getScheduleType() {
		return scheduleType;
	}
	public void setScheduleType(String scheduleType) {
		this.scheduleType = scheduleType;
	}
	// channels
	public List<V2ContentScheduleChannelResource> getChannels() {
		return channels;
	}
	public void setChannels(List<V2ContentScheduleChannelResource> channels) {
		this.channels = channels;
	}
	// downloadStatusList
	public List<V2ContentScheduleDownloadStatusResource> getDownloadStatusList() {
		return downloadStatusList;
	}
	public void setDownloadStatusList(List<V2ContentScheduleDownloadStatusResource> downloadStatusList) {
		this.downloadStatusList = downloadStatusList;
	}

}
