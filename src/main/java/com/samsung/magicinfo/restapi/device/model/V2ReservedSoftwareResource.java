/*
 * Carries one software reservation record as a JSON bean for the REST API: its identifiers,
 * per-state deployment counters, and software and device details. It has no logic beyond getters
 * and setters. Null fields are left out of the output, so a producer fills only what a response
 * needs.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

/**
 * Applies to every object-typed field. isPowerOn is a primitive boolean, so it is always written,
 * as false when never set.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@ApiModel(
        description = "(createDate) is based on server local time."
)
public class V2ReservedSoftwareResource {
    /**
     * Fields without a modifier are package-private, so classes in this package can read or write
     * them directly and bypass the setters. Only deviceType is private.
     */
    @ApiModelProperty(value = "Reserved software Id")
    Long softwareReservationId;
    /**
     * A text identifier kept apart from the numeric softwareReservationId; nothing here links or
     * cross-checks the two.
     */
    @ApiModelProperty(value = "Reservation Id for software distribution")
    String reservationId;
    @ApiModelProperty(value = "not used")
    Timestamp serviceStartDate;
    @ApiModelProperty(value = "not used")
    Timestamp serviceEndDate;
    /**
     * The Timestamp fields hold mutable objects. Their getters and setters pass the same reference
     * through, so changing a returned Timestamp changes this bean.
     */
    @ApiModelProperty(value = "Software reservation date")
    Timestamp reservationDate;
    @ApiModelProperty(value = "Software distribution type")
    String deployType;
    @ApiModelProperty(value = "not used")
    String reservationStatus;
    @ApiModelProperty(value = "not used")
    String deviceId;
    @ApiModelProperty(value = "not used")
    String deviceName;
    @ApiModelProperty(value = "Model name of specific device")
    String deviceModelName;
    @ApiModelProperty(value = "not used")
    Long groupId;
    @ApiModelProperty(value = "not used")
    String groupName;
    @ApiModelProperty(value = "Software distribution status")
    String downloadStatus;
    /**
     * The counters are Long rather than long. A counter never set stays null and is omitted from
     * JSON instead of appearing as 0.
     */
    @ApiModelProperty(value = "Id of specific device group")
    Long countOfWaitingState;
    @ApiModelProperty(value = "Count of completed software distributions")
    Long countOfFinishedState;
    @ApiModelProperty(value = "Count that software distribution is downloading")
    Long countOfDownloadingState;
    @ApiModelProperty(value = "Count of software distribution downloads completed")
    Long countOfDownloadFinishedState;
    /**
     * No code here keeps countOfAllState equal to the sum of the other counters; each counter is
     * set on its own.
     */
    @ApiModelProperty(value = "Total count for software distribution")
    Long countOfAllState;
    @ApiModelProperty(value = "Count for software upgrade failure")
    Long countOfUpgradeFailedState;
    @ApiModelProperty(value = "not used")
    String progress;
    @ApiModelProperty(value = "not used")
    String failStatus;
    @ApiModelProperty(value = "Software distribution registration date")
    Timestamp createDate;
    @ApiModelProperty(value = "not used")
    Long type;
    @ApiModelProperty(value = "not used")
    String applicationVersion;
    @ApiModelProperty(value = "Value of software version")
    String softwareVersion;
    @ApiModelProperty(value = "software type")
    String softwareType;
    @ApiModelProperty(value = "not used")
    String organization;
    @ApiModelProperty(value = "not used")
    String appliedGroup;
    /**
     * Held as a String, unlike the Timestamp dates, so no date type or format is applied to it.
     */
    @ApiModelProperty(value = "not used")
    String registTime;
    @ApiModelProperty(value = "not used")
    String deployAppliedVer;
    @ApiModelProperty(value = "Value of Software name")
    String softwareName;
    /**
     * With Jackson's default naming, the isPowerOn getter and the setPowerOn setter form a JSON
     * property named powerOn rather than isPowerOn.
     */
    @ApiModelProperty(value = "not used")
    boolean isPowerOn;
    @ApiModelProperty(value = "Value for software distributor ID")
    String subscriberId;
    /**
     * The only private field, reachable from outside solely through its getter and setter.
     */
    @ApiModelProperty(value = "type of specific device")
    private String deviceType;

    public Long getSoftwareReservationId() {
        return softwareReservationId;
    }

    /**
     * Setters store values exactly as given, with no validation, so counts may be negative or
     * inconsistent with one another.
     */
    public void setSoftwareReservationId(Long softwareReservationId) {
        this.softwareReservationId = softwareReservationId;
    }

    public String getReservationId() {
        return reservationId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public Timestamp getServiceStartDate() {
        return serviceStartDate;
    }

    public void setServiceStartDate(Timestamp serviceStartDate) {
        this.serviceStartDate = serviceStartDate;
    }

    public Timestamp getServiceEndDate() {
        return serviceEndDate;
    }

    public void setServiceEndDate(Timestamp serviceEndDate) {
        this.serviceEndDate = serviceEndDate;
    }

    public String getDeployType() {
        return deployType;
    }

    public void setDeployType(String deployType) {
        this.deployType = deployType;
    }

    public String getReservationStatus() {
        return reservationStatus;
    }

    public void setReservationStatus(String reservationStatus) {
        this.reservationStatus = reservationStatus;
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

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    /**
     * Returns the stored wrapper, possibly null. Assigning it to a long unboxes it and throws
     * NullPointerException when the count was never set.
     */
    public Long getCountOfWaitingState() {
        return countOfWaitingState;
    }

    public void setCountOfWaitingState(Long countOfWaitingState) {
        this.countOfWaitingState = countOfWaitingState;
    }

    public Long getCountOfFinishedState() {
        return countOfFinishedState;
    }

    public void setCountOfFinishedState(Long countOfFinishedState) {
        this.countOfFinishedState = countOfFinishedState;
    }

    public Long getCountOfDownloadingState() {
        return countOfDownloadingState;
    }

    public void setCountOfDownloadingState(Long countOfDownloadingState) {
        this.countOfDownloadingState = countOfDownloadingState;
    }

    public Long getCountOfDownloadFinishedState() {
        return countOfDownloadFinishedState;
    }

    public void setCountOfDownloadFinishedState(Long countOfDownloadFinishedState) {
        this.countOfDownloadFinishedState = countOfDownloadFinishedState;
    }

    public Long getCountOfAllState() {
        return countOfAllState;
    }

    public void setCountOfAllState(Long countOfAllState) {
        this.countOfAllState = countOfAllState;
    }

    public Long getCountOfUpgradeFailedState() {
        return countOfUpgradeFailedState;
    }

    public void setCountOfUpgradeFailedState(Long countOfUpgradeFailedState) {
        this.countOfUpgradeFailedState = countOfUpgradeFailedState;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getFailStatus() {
        return failStatus;
    }

    public void setFailStatus(String failStatus) {
        this.failStatus = failStatus;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getAppliedGroup() {
        return appliedGroup;
    }

    public void setAppliedGroup(String appliedGroup) {
        this.appliedGroup = appliedGroup;
    }

    public String getRegistTime() {
        return registTime;
    }

    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }

    public String getDeployAppliedVer() {
        return deployAppliedVer;
    }

    public void setDeployAppliedVer(String deployAppliedVer) {
        this.deployAppliedVer = deployAppliedVer;
    }

    public String getSoftwareName() {
        return softwareName;
    }

    public void setSoftwareName(String softwareName) {
        this.softwareName = softwareName;
    }

    public boolean isPowerOn() {
        return isPowerOn;
    }

    /**
     * The parameter name lacks the is prefix, so it matches the powerOn bean property formed with
     * the getter.
     */
    public void setPowerOn(boolean powerOn) {
        isPowerOn = powerOn;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    /**
     * Returns the same Timestamp object that was stored, not a copy.
     */
    public Timestamp getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(Timestamp reservationDate) {
        this.reservationDate = reservationDate;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }


    public String getSoftwareType() {
        return softwareType;
    }

    public void setSoftwareType(String softwareType) {
        this.softwareType = softwareType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
