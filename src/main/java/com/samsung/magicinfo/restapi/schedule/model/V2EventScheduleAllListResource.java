/*
 * Describes one event schedule as a row of a schedule list: its id, name, device type, target
 * device groups and device count, group, event and condition details, and two timestamps. Jackson
 * reads and writes it through the public getters and setters. The fields have no defaults, so
 * anything not set stays null, except deviceCount, which is 0.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.List;

import javax.validation.Valid;

@ApiModel(description = "(modifyDate, lastdeployDate) are based on server local time.")
public class V2EventScheduleAllListResource {

    @ApiModelProperty(dataType = "string", value = "Device type of the event schedule", example = "SPLAYER")
    private String deviceType;
    @LogProperty(valueType = "NAME")
    @ApiModelProperty(dataType = "string", value = "Name of the event schedule", example = "Test")
    private String scheduleName;
    @ApiModelProperty(dataType = "string", value = "Id of the event schedule", example = "00000000-0000-0000-0000-000000000000")
    private String programId;
    /**
     * java.sql.Timestamp holds milliseconds since the epoch, and the example value is such a
     * millisecond count. Per the class description, it is read as server local time.
     */
    @ApiModelProperty(dataType = "timestamp", value = "Modification date of the event schedule", example = "1554266688714")
    private Timestamp modifyDate;
    @ApiModelProperty(dataType = "string", value = "Schedule list check box", example = "")
    private String checkBox;
    @Valid
    @ApiModelProperty(dataType = "list", reference = "TTV2DeviceGroupInfo", value = "Device group information resource.")
    private List<TTV2DeviceGroupInfo> deviceGroups;
    /**
     * Primitive int, so a row built without setDeviceCount reports 0 rather than null.
     */
    @ApiModelProperty(dataType = "int", value = "Device count of the event schedule")
    private int deviceCount;
    @ApiModelProperty(dataType = "string", value = "Name of the group")
    private String groupName;
    /**
     * Long wrapper, so an unset group id stays null instead of turning into 0.
     */
    @ApiModelProperty(dataType = "long", value = "Id of the group")
    private Long groupId;
    @ApiModelProperty(dataType = "timestamp", value = "Last deployment date of the event schedule", example = "1551683312054")
    private Timestamp lastdeployDate;
    @ApiModelProperty(dataType = "string", value = "Name of the event")
    private String eventName;
    @ApiModelProperty(dataType = "string", value = "Condition type of the event schedule (Text, Number, Bool)")
    private String conditionType;
    @ApiModelProperty(dataType = "string", value = "Event schedule description")
    private String description;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public List<TTV2DeviceGroupInfo> getDeviceGroups() {
        return deviceGroups;
    }

    public void setDeviceGroups(List<TTV2DeviceGroupInfo> deviceGroups) {
        this.deviceGroups = deviceGroups;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public Timestamp getModifyDate() {
        return modifyDate;
    }

    /**
     * Stores the Timestamp reference as given. Timestamp is mutable, so changing the caller's
     * object afterwards also changes this row.
     */
    public void setModifyDate(Timestamp modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getCheckBox() {
        return checkBox;
    }

    public void setCheckBox(String checkBox) {
        this.checkBox = checkBox;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    /**
     * The eventName getter and setter sit apart, around the lastdeployDate accessors. Jackson
     * pairs accessors by name, so the split changes nothing.
     */
    public String getEventName() {
        return eventName;
    }

    /**
     * Bean naming turns getLastdeployDate into the property lastdeployDate, with a lowercase d,
     * which is the key clients see.
     */
    public Timestamp getLastdeployDate() {
        return lastdeployDate;
    }

    public void setLastdeployDate(Timestamp lastdeployDate) {
        this.lastdeployDate = lastdeployDate;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getConditionType() {
        return conditionType;
    }

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
