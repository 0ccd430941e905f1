/*
 * Describes one frame of a content schedule's layout, with its identity, type, position and size,
 * plus the events, ad slots and authority groups placed in it. Fields are plain get/set pairs;
 * checking happens only when Bean Validation runs, and the @Valid lists carry it into each nested
 * element, so an event failing its own rules reports [events.*] messages. Under the class-level
 * NON_EMPTY rule, empty-string defaults and null lists stay out of Jackson's JSON output.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;

@JsonInclude( value=JsonInclude.Include.NON_EMPTY )
@ApiModel(description="Content-schedule's subframe reservation detailed container")
public class TTV2SubframeResource 
{
	@ApiModelProperty(value="Id of subframe of the content schedule", 
					  dataType="string")
	@Pattern(regexp="^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$|", 
			 message="[frames.frameId] Not UUID pattern.")
	private String frameId = "";
	
	@ApiModelProperty(value="Name of subframe of the content schedule", 
					  dataType="string")
	private String frameName = "";
	
	/**
	 * The whole value must equal one code, so CUSTOM_FIXED passes on its own and custom fails; the
	 * trailing empty alternative lets the empty initial value pass.
	 */
	@ApiModelProperty(value="Frame type (CUSTOM, CUSTOM_FIXED, FIXED)", 
			  		  dataType="string", 
			  		  allowableValues="CUSTOM, CUSTOM_FIXED, FIXED")
	@Pattern(regexp="CUSTOM|CUSTOM_FIXED|FIXED|", message="[frames.frameType] Not allowed value.")
	private String frameType = "";
	
	@ApiModelProperty(value="Frame sequence",
					  dataType="int", 
	  				  allowableValues="range[1, infinity]",
	  				  example="1")
	@Min(value=1, message="[frames.frameIndex] Minimum value is 1.")
	private int  frameIndex = 0;
	
	@ApiModelProperty(value="In the case of the main frame, it is \"true\"", 
			  		  dataType="boolean", 
			  		  example="false")
	private boolean isMainFrame = false;
	
	@ApiModelProperty(value="The 'x' coordinate of the frame's location (relative to the top-left)", 
			  dataType="double")
	@Min(value=0, message="[frames.x] Minimum value is 0.")
	private double x = 0.0;
	
	@ApiModelProperty(value="The 'y' coordinate of the frame's location (relative to the top-left)", 
			  dataType="double")
	@Min(value=0, message="[frames.y] Minimum value is 0.")
	private double y = 0.0;
	
	/**
	 * Defaults to 100.0 while x and y default to 0.0, so an untouched frame is a 100 by 100 box at
	 * the top-left origin.
	 */
	@ApiModelProperty(value="Width of the frame", 
			  dataType="double", 
			  allowableValues="range[0, infinity]", 
			  example="100")
	@Min(value=0, message="[frames.width] Minimum value is 0.")
	private double width = 100.0;	
	
	@ApiModelProperty(value="Height of the frame", 
			  dataType="double", 
			  allowableValues="range[0, infinity]", 
			  example="100")
	@Min(value=0, message="[frames.height] Minimum value is 0.")
	private double height = 100.0;
	
	/**
	 * The pattern accepts five codes, CUSTOM, CUSTOM_LAYOUT, CUSTOM_FIXED, FIXED and
	 * ZERO_FRAME_ONLY, or an empty string, while the API metadata lists three of them.
	 */
	@ApiModelProperty(dataType="string", allowableValues="CUSTOM, CUSTOM_FIXED, FIXED")
	@Pattern(regexp="CUSTOM|CUSTOM_LAYOUT|CUSTOM_FIXED|FIXED|ZERO_FRAME_ONLY|", 
			 message="[frames.lineData] Not allowed value.")
	private String lineData = "";

	/**
	 * Only a UUID or empty is accepted here, unlike an event's contentId, which also takes
	 * input-source names such as HDMI1.
	 */
	@ApiModelProperty(value="Default content Id of the frame",
					  dataType="string")
	@Pattern(regexp="^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$|",
			 message="[frames.defaultContentId] Not UUID pattern.")
	private String defaultContentId = "";	
	
	@ApiModelProperty(value="Default content name of the frame",
					  dataType="string")
	private String defaultContentName = "";
	
	/** List of schedules in the subframe */
	@ApiModelProperty
	@Valid private List<TTV2ScheduleEventResource> events = null;
	
	/** List of ad slots in this subframe */
	@ApiModelProperty
	@Valid private List<TTV2AdSlotResource> adSlots = null;
	
	/** List of frame access authority group */
	@ApiModelProperty
	@Valid private List<TTV2FrameAuthorityGroup> authorityGroups = null;
	
	/**
	 * Starts as true, so a frame built without setting this reports edit permission.
	 */
	@ApiModelProperty(value="Current user has permission to edit frame or not.", 
					  dataType="boolean",
					  example="false")
	private boolean hasPermissionForFrame = true;
	
	public String getFrameId() {
		return frameId;
	}
	public void setFrameId(String frameId) {
		this.frameId = frameId;
	}	
	
	public String getFrameName() {
		return frameName;
	}

	public void setFrameName(String frameName) {
		this.frameName = frameName;
	}	
	
	public String getFrameType() {
		return frameType;
	}

	public void setFrameType(String frameType) {
		this.frameType = frameType;
	}

	public int getFrameIndex() {
		return  frameIndex;
	}
	public void setFrameIndex(int frameIndex) {
		this.frameIndex = frameIndex;
	}
	
	public boolean getIsMainFrame() {
		return isMainFrame;
	}
	public void setIsMainFrame(boolean isMainFrame) {
		this.isMainFrame = isMainFrame;
	}	
	
	public double getX() {
		return x;
	}
	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}
	public void setY(double y) {
		this.y = y;
	}

	public double getWidth() {
		return width;
	}
	public void setWidth(double width) {
		this.width = width;
	}

	public double getHeight() {
		return height;
	}
	public void setHeight(double height) {
		this.height = height;
	}	

	public String getLineData() {
		return lineData;
	}
	public void setLineData(String lineData) {
		this.lineData = lineData;
	}
	
	public String getDefaultContentId() {
		return defaultContentId;
	}
	public void setDefaultContentId(String defaultContentId) {
		this.defaultContentId = defaultContentId;
	}	
	
	public String getDefaultContentName() {
		return defaultContentName;
	}
	public void setDefaultContentName(String defaultContentName) {
		this.defaultContentName = defaultContentName;
	}
	
	public List<TTV2ScheduleEventResource> getEvents() {
		return events;
	}
	/**
	 * Stores the given list itself, so later changes the caller makes to it show up in this frame
	 * and in what validation sees.
	 */
	public void setEvents(List<TTV2ScheduleEventResource> events) {
		this.events = events;
	}

	public List<TTV2AdSlotResource> getAdSlots() {
		return adSlots;
	}
	public void setAdSlots(List<TTV2AdSlotResource> adSlots) {
		this.adSlots = adSlots;
	}
	
	public List<TTV2FrameAuthorityGroup> getAuthorityGroups() {
		return authorityGroups;
	}
	public void setAuthorityGroups(List<TTV2FrameAuthorityGroup> authorityGroups) {
		this.authorityGroups = authorityGroups;
	}	
	
	/**
	 * Jackson derives the JSON key hasPermissionForFrame from this getter and the matching setter.
	 */
	public boolean getHasPermissionForFrame() {
		return hasPermissionForFrame;
	}
	public void setHasPermissionForFrame(boolean hasPermissionForFrame) {
		this.hasPermissionForFrame = hasPermissionForFrame;
	}
}
