/*
 * Carries a full content schedule (program): identity, device targeting, deployment reservation,
 * playback options, channels and publishing counters. Jackson binds incoming JSON through the
 * Lombok-generated setters. Bean Validation checks the annotated fields and uses @Valid to cascade
 * into the resolution, the reservation and each channel. Jackson leaves empty or null values out
 * of the output.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;
import com.samsung.magicinfo.restapi.setting.model.V2TagResource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Content-schedule's detailed container. Used by "Create" and "Update".
 * (lastModifiedDate) is based on server local time.
 */
@Getter
@Setter
@NoArgsConstructor
@JsonInclude(value = Include.NON_EMPTY)
@ApiModel(description = "Content-schedule's detailed container. Used by \"Create\" and \"Update\".\r\n(lastModifiedDate) is based on server local time.")
public class TTV2ProgramResource {
	// id
	@ApiModelProperty(dataType = "string", value = "Id of specific program")
	private String programId = "";

	@ApiModelProperty(dataType = "string", required = true, value = "Device type of the program", example = "When three types are selected, \"I\", \"S7\" and \"S6\", the deviceType is \"SPLAYER\"")
	private String deviceType = "";

	@ApiModelProperty(dataType = "float", required = true, value = "Device type version of the program (ex> 2.0)", example = "When three types are selected, \"I\", \"S7\" and \"S6\", the device type version is the \"SPLAYER\" version, 6.")
	private float deviceTypeVersion = 0;

	// 컨텐츠 스케줄 카테고리에서 사용하는 programType --------------------------
	@KPI
	@ApiModelProperty(dataType = "string", required = true, allowableValues = "LFD,SYNC,VWL,ADV", value = "Program type, same meaning as schedule category type (General(LFD), SyncPlay(SYNC), VideoWall(VWL), Advertisement(ADV))")
	private String programType = "";

	@LogProperty(valueType = "NAME")
	@Size(max = 100, message = "[programName] Max length of name is 100.")
	@ApiModelProperty(dataType = "string", required = true, value = "Program name")
	private String programName = "";

	@NotNull(message = "[programGroupId] programGroupId can not be null.")
	@ApiModelProperty(dataType = "long", required = true, value = "Id of specific program group.\r\nThe program group is the same as schedule group. You can check it at GET .../dms/content-schedules/groups.")
	private Long programGroupId = null;

	@ApiModelProperty(dataType = "string", value = "Program group name")
	private String programGroupName = "";

	/**
	 * Both target lists default to null; when left null, they are omitted from the JSON output.
	 */
	@ApiModelProperty(dataType = "list", reference = "TTV2DeviceGroupInfo", value = "Device groupId list to deploy.")
	private List<TTV2DeviceGroupInfo> deviceGroups = null;
	
	@ApiModelProperty(dataType = "list", reference = "V2TagResource", value = "List of tags assigned to all devices in a device group.")
    private List<V2TagResource> deviceTags = null;
	
	@ApiModelProperty(dataType = "string", value = "Description of the program")
	private String description = "";

	/**
	 * No constraint ties this value to deviceType here; it binds whatever long the client sends
	 * and defaults to 0.
	 */
	@ApiModelProperty(dataType = "long", value = "Priority of the device type. This is determined by the deviceType & deviceTypeVersion value entered")
	private long deviceTypePriority = 0;

	@ApiModelProperty(dataType = "string")
	private String ipAddress = "";

	/**
	 * slotCount and slotDuration both default to 0 and carry no range constraints.
	 */
	@ApiModelProperty(dataType = "int", value = "The number of slots used for resource allocation.")
	private int slotCount = 0;

	@ApiModelProperty(dataType = "int", value = "0")
	private int slotDuration = 0;

	@Valid
	@NotNull(message = "[frame.resolution] resolution can not be null.")
	@ApiModelProperty(dataType = "TTV2DisplayResolution", value = "Display resolution information (with, height)")
	private TTV2DisplayResolution resolution = null;

	@ApiModelProperty(dataType = "boolean", allowableValues = "true, false", value = "Check for reservation distribution")	
	private boolean isDeployReserved = false;

	@Valid
	@ApiModelProperty(value = "Detailed information on reserved deployment")
	private V2ContentScheduleDeployReservation deployReservation =  null;

	@ApiModelProperty(dataType = "string", allowableValues = "SUCCESS, FAIL", value = "The result of reservation registration, when deploying a reservation (\"SUCCESS\" or \"FAIL\")")
	private String deployReservationResult = "";

	@ApiModelProperty(dataType = "string", value = "The message for the result of reservation registration, when deploying a reservation")
	private String deployReservationMessage = "";

	// 컨텐츠 스케줄 기본 설정사항
	@ApiModelProperty(dataType = "boolean", allowableValues = "true, false", value = "Whether to use content synchronization (On :true, Off : false, default value is \"true\" (On).)")
	private boolean isContentSyncOn = true;

	@ApiModelProperty(dataType = "boolean", allowableValues = "true, false", value = "Whether to continue playing (On : true, Off : false, default value is \"true\" (On).)")
	private boolean isPlayFromLastPlaybackPoint = true;

	@ApiModelProperty(dataType = "string", value = "Content Id with background music")
	private String bgmContentId = "";

	@ApiModelProperty(dataType = "string", value = "Content name with background music")
	private String bgmContentName = "";

	@ApiModelProperty(dataType="boolean", allowableValues = "true, false", value = "Whether to mute the background music of the content. (Mute : true)")
	private boolean isBgmContentMute = false;

	// 채널 및 채널의 컨텐츠
	@Valid
	@NotNull(message = "[channels] channels can not be null.")
	@Size(min = 1, message = "[channels] channels can not be empty.")
	@ApiModelProperty(dataType = "list", value = "Channel list of the program")
	private List<TTV2ChannelResource> channels = null;

	@ApiModelProperty(dataType="long", value = "Version of program", example = "0")
	private long version = 0;

	@ApiModelProperty(dataType="timestamp", value = "Last modification date of the program", example = "1585552573522")
	private Timestamp lastModifiedDate = null;
	
	/**
	 * An empty default is dropped by NON_EMPTY, so responses carry baseFrameId only when it has
	 * been set.
	 */
	@ApiModelProperty(dataType="string", value = "Default frame Id")
	private String baseFrameId = "";

	/**
	 * Information on progress of publishing
	 */
	@ApiModelProperty(dataType = "int", value = "Number of deployed devices until now")
	private int publishedDeviceUntilNow = 0;
	/**
	 * These publishing counters carry no validation constraints, so any int value binds.
	 */
	@ApiModelProperty(dataType = "int", value = "Total number of deployed devices")
	private int publishDeviceTotal = 0;
	@ApiModelProperty(dataType = "int", value = "Number of devices being deployed")
	private int publishedProgress = 0;
	@ApiModelProperty(dataType = "int", value = "Device count of the schedule")
	@Setter
	@Getter
	private int deviceCount = 0;

	/**
	 * For a primitive boolean named isX, Lombok's generated accessors drop the "is" prefix
	 * (isDeployReserved(), setDeployReserved()). These hand-written getIsX/setIsX pairs, here and
	 * for the three flags below, are what expose the is-prefixed names as bean properties.
	 */
	public boolean getIsDeployReserved() {
		return isDeployReserved;
	}

	public void setIsDeployReserved(boolean isDeployReserved) {
		this.isDeployReserved = isDeployReserved;
	}

	public boolean getIsContentSyncOn() {
		return isContentSyncOn;
	}

	public void setIsContentSyncOn(boolean isContentSyncOn) {
		this.isContentSyncOn = isContentSyncOn;
	}

	public boolean getIsPlayFromLastPlaybackPoint() {
		return isPlayFromLastPlaybackPoint;
	}

	public void setIsPlayFromLastPlaybackPoint(boolean isPlayFromLastPlaybackPoint) {
		this.isPlayFromLastPlaybackPoint = isPlayFromLastPlaybackPoint;
	}

	public boolean getIsBgmContentMute() {
		return isBgmContentMute;
	}

	public void setIsBgmContentMute(boolean isBgmContentMute) {
		this.isBgmContentMute = isBgmContentMute;
	}

}
