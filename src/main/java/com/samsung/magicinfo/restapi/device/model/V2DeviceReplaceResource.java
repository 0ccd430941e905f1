/*
 * Holds the data exchanged when one device is replaced by another: the device and its group, its
 * model name, a selected device id, and the result. It also carries facts about the target group,
 * namely its name, whether it already holds this model, and whether it is a video wall group. It
 * adds these fields to those inherited from V2CommonReasonConfig. All fields are plain properties,
 * and any that are null are left out of the JSON.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.restapi.common.model.V2CommonReasonConfig;

import io.swagger.annotations.ApiModelProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceReplaceResource extends V2CommonReasonConfig {

    @ApiModelProperty("Id of specific device")
    private String deviceId;
    
    @ApiModelProperty("Id of specific device group")
    private String groupId;

    @ApiModelProperty("Model name of specific device")
    private String modelName;

    @ApiModelProperty("Id of the specific device selected (Currently unused value)")
    private String selDeviceId;

    /**
     * The result is a free-form String that is set and read only through its accessors, so no
     * format is enforced here.
     */
    @ApiModelProperty("Id of specific device")
    private String result;

    @ApiModelProperty("Group name of specific device")
    private String groupName;

    /**
     * Stored as a Boolean wrapper, so "unknown" (null, and therefore absent from the JSON) is kept
     * apart from an explicit false.
     */
    @ApiModelProperty("Whether there is this model name among the device model names included in the group")
    private Boolean hasModel;

    /**
     * Jackson takes the name isVwlGroup from getIsVwlGroup, so the JSON key matches the field
     * name.
     */
    @ApiModelProperty("Whether the group is a vwl group")
    private Boolean isVwlGroup;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Boolean getHasModel() {
        return hasModel;
    }

    public void setHasModel(Boolean hasModel) {
        this.hasModel = hasModel;
    }

    public Boolean getIsVwlGroup() {
        return isVwlGroup;
    }

    public void setIsVwlGroup(Boolean isVwlGroup) {
        this.isVwlGroup = isVwlGroup;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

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
    public String getModelName() {
        return modelName;
    }
    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
    public String getSelDeviceId()
    {
        return selDeviceId;
    }
    public void setSelDeviceId(String selDeviceId)
    {
        this.selDeviceId = selDeviceId;
    }
}
