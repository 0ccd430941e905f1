/*
 * Carries one message schedule between the REST layer and its callers, serialized by Jackson and
 * described for Swagger. Fields hold the schedule's identity, name, target device type and
 * version, the device groups to deploy to, its group, an instant flag, the creator, status, device
 * count and the nested message list. Each field is reached through a plain getter and setter pair
 * with no logic between them. Bean Validation constraints on the fields take effect only when a
 * caller validates the object. Null fields are dropped from JSON output, but the primitive
 * deviceCount is always written, as 0 when unset.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * NON_NULL removes only null references, so empty strings and empty lists are still written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@ApiModel(description="(modifiedDate) is based on server local time.")
public class V2MessageScheduleResource {

    @ApiModelProperty(example="00000000-0000-0000-0000-000000000000", dataType="string", value="Id of the message schedule")
    @Pattern(regexp = "^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$|", message = "[MessageScheduleResource][messageId] Not UUID pattern.")
    private String messageId;
    
    @LogProperty(valueType = "NAME")
    @ApiModelProperty(example = "test", required=true, dataType="string", value="Name of the message schedule")
    @Size(max = 50, message = "[MessageScheduleResource][messageName] max size is 50.")
    private String messageName;
    
    @ApiModelProperty(example="iPLAYER", required=true, value="Minimum supported device type (SPLAYER, iPLAYER, LPLAYER)", dataType="string", allowableValues="SPLAYER,iPLAYER,LPLAYER")
    private String deviceType;
 
    @ApiModelProperty(example="1.0", required=true, value="Version of minimum supported device type", dataType="string")
    private String deviceTypeVersion;
 
    @ApiModelProperty(value="Device group Id list to deploy.", dataType="list", reference="TTV2DeviceGroupInfo")
    @Valid
    private List<TTV2DeviceGroupInfo> deviceGroups;
    
    /**
     * The digit pattern uses *, so an empty string passes, "5" passes, and "5a" or "-5" fails; the
     * id is kept as a string rather than a number.
     */
    @ApiModelProperty(example="5", required=true, dataType="string", value="Group Id of the message schedule")
    @Pattern(regexp = "^[0-9]*$", message = "[MessageScheduleResource][messageGroupId] Only number is available.")
    private String messageGroupId;
    
    @ApiModelProperty(example = "default", required=true, dataType="string", value="Group name of the message schedule")
    private String messageGroupName;
    
    /**
     * Only the exact one-letter strings Y or N match; a lower-case y fails and null passes.
     */
    @ApiModelProperty(example="Y", required=true, allowableValues="Y,N")
    @Pattern(regexp = "Y|N")
    private String isInstant;

    @ApiModelProperty(example="admin", required=true, value="Creator (author) ID of the message schedule", dataType="string")
    @Size(max = 64, message = "[MessageScheduleResource][creatorId] max size is 64.")
    private String creatorId;

    @ApiModelProperty(dataType="timestamp", value="Modification date of the message schedule")
    private Timestamp modifiedDate;

    /**
     * Status is a free string; the allowable values are only documented, and nothing here checks
     * them.
     */
    @ApiModelProperty(dataType="string", value="Shows the status of the message. There are four states in the message state: \"noUsed,\" \"reservation,\" \"displaying\" and \"completed\"", allowableValues="noUsed,reservation,displaying,completed")
    private String messageStatus;

    /**
     * A primitive int, so it reads 0 when never set and is always serialized despite NON_NULL.
     */
    @ApiModelProperty(dataType="int", value="Count of device in device group", example="1")
    private int deviceCount;
    
	/**
	 * This field has no Swagger or validation annotation, so nested messages are neither
	 * documented nor cascaded into validation through it.
	 */
	private List<V2MessageResource> messageList;

    
    public String getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    public Timestamp getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Timestamp modifiedDate) {
        this.modifiedDate = modifiedDate;
    }


    public String getMessageGroupName() {
        return messageGroupName;
    }

    public void setMessageGroupName(String messageGroupName) {
        this.messageGroupName = messageGroupName;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageName() {
        return messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    /**
     * @return Minimum supported Device Type (SPLAYER, iPLAYER, LPLAYER)
     */
    public String getDeviceType() {
        return deviceType;
    }
    /**
     * @param deviceType Minimum supported Device Type (SPLAYER, iPLAYER, LPLAYER)
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
    

    /**
     * @return Minimum supported Device Type version
     */
    public String getDeviceTypeVersion() {
        return deviceTypeVersion;
    }

    /**
     * @param deviceTypeVersion Minimum supported Device Type version
     */
    public void setDeviceTypeVersion(String deviceTypeVersion) {
        this.deviceTypeVersion = deviceTypeVersion;
    }

    public String getMessageGroupId() {
        return messageGroupId;
    }

    public void setMessageGroupId(String messageGroupId) {
        this.messageGroupId = messageGroupId;
    }

    public String getIsInstant() {
        return isInstant;
    }

    public void setIsInstant(String isInstant) {
        this.isInstant = isInstant;
    }

    public List<V2MessageResource> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<V2MessageResource> messageList) {
        this.messageList = messageList;
    }

	/**
	 * @return the deviceGroups
	 */
	public List<TTV2DeviceGroupInfo> getDeviceGroups() {
		return deviceGroups;
	}

	/**
	 * @param deviceGroups the deviceGroups to set
	 */
	public void setDeviceGroups(List<TTV2DeviceGroupInfo> deviceGroups) {
		this.deviceGroups = deviceGroups;
	}

	/**
	 * @return the deviceCount
	 */
	public int getDeviceCount() {
		return deviceCount;
	}

	/**
	 * @param deviceCount the deviceCount to set
	 */
	public void setDeviceCount(int deviceCount) {
		this.deviceCount = deviceCount;
	}

}
