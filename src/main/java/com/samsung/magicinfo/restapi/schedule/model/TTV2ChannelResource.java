/*
 * Binds one channel of a content schedule with its frame and is checked by Bean Validation: the
 * channel number must lie in 1 to 100 and the frame must be present, while @Valid carries the
 * checks into the frame. The two permission flags default to true and are plain stored values that
 * the bean does not compute.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

/**
 * 
 * Content-schedule's channel detailed container. {@link TTV2FrameResource}
 *
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "Content-schedule's channel detailed container")
public class TTV2ChannelResource
{
	@ApiModelProperty(required = true, example = "1", value = "Channel number", allowableValues = "range[1, 100]")
	@Min(value = 1, message = "[channels.channelNo] Allowable minimum value is 1.")
	@Max(value = 100, message = "[channels.channelNo] Allowable maximum value is 100.")
	private int channelNo = 0;
	
	/**
	 * Under NON_EMPTY, the empty-string defaults for name and main frame id are dropped from
	 * output the same way as null.
	 */
	@ApiModelProperty(value = "Channel Name", example = "1")
	private String channelName = "";

	@ApiModelProperty(value = "Main frame Id")
	private String mainFrameId = "";

	@Valid
	@NotNull(message = "[channels.frame] frame can not be null.")
	@ApiModelProperty(dataType = "list", required = true, value = "Frame resource")
	private TTV2FrameResource frame = null;
	
	/**
	 * Both flags start true, so a response built without setting them reports full permission.
	 */
	@ApiModelProperty(dataType = "boolean", example = "false", value = "Current user has permission to edit frame properties (layout and default content) or not.")
	private boolean hasPermissionForFrameProperties = true;

	@ApiModelProperty(dataType = "boolean", example = "false", value = "If authorityGroups are set, current user is present in them or not.")
	private boolean hasPermissionInAuthorityGroups = true;

	public int getChannelNo()
	{
		return channelNo;
	}

	public void setChannelNo(int channelNo)
	{
		this.channelNo = channelNo;
	}

	public String getChannelName()
	{
		return channelName;
	}

	public void setChannelName(String channelName)
	{
		this.channelName = channelName;
	}

	public String getMainFrameId()
	{
		return mainFrameId;
	}

	public void setMainFrameId(String mainFrameId)
	{
		this.mainFrameId = mainFrameId;
	}

	public TTV2FrameResource getFrame()
	{
		return frame;
	}

	public void setFrame(TTV2FrameResource frame)
	{
		this.frame = frame;
	}

	public boolean getHasPermissionForFrameProperties()
	{
		return hasPermissionForFrameProperties;
	}

	public void sethasPermissionForFrameProperties(boolean hasPermissionForFrameProperties)
	{
		this.hasPermissionForFrameProperties = hasPermissionForFrameProperties;
	}

	public boolean getHasPermissionInAuthorityGroups()
	{
		return hasPermissionInAuthorityGroups;
	}

	public void sethasPermissionInAuthorityGroups(boolean hasPermissionInAuthorityGroups)
	{
		this.hasPermissionInAuthorityGroups = hasPermissionInAuthorityGroups;
	}
}
