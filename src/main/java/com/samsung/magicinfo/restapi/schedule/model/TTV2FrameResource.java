/*
 * Describes one frame of a content schedule: its identity, position and size, its default content,
 * and nested lists of events, ad slots, subframes and authority groups. Jackson maps it to JSON
 * and omits null and empty values. Bean Validation checks the string patterns and minimums here
 * and, through @Valid, the constraints of each nested list element. The accessors only read and
 * write fields, so nothing here keeps values consistent with each other, such as frame bounds.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "Content-schedule's frame detailed container")
public class TTV2FrameResource {

	/**
	 * The trailing | adds an empty alternative, so the empty default passes as well as a full
	 * 8-4-4-4-12 hex UUID; a UUID in braces or without hyphens fails.
	 */
	@Pattern(
		regexp = "^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$|",
		message = "[frame.frameId] Not UUID pattern."
	)
	@ApiModelProperty(
		dataType = "string", 
		value = "Frame Id"
	)
	private String frameId = "";

	@ApiModelProperty(
		dataType = "string", 
		value = "Frame name"
	)
	private String frameName = "";

	/**
	 * The empty alternative again lets the default empty string through; any other value must be
	 * exactly CUSTOM, CUSTOM_FIXED or FIXED.
	 */
	@Pattern(
		regexp = "CUSTOM|CUSTOM_FIXED|FIXED|",
		message = "[frame.frameType] Not allowed value."
	)
	@ApiModelProperty(
		value = "Frame type (CUSTOM, CUSTOM_FIXED, FIXED)",
		allowableValues = "CUSTOM, CUSTOM_FIXED, FIXED",
		dataType = "string"
	)
	private String frameType = "";

	/**
	 * The minimum of 0 matches the default; a negative index fails validation.
	 */
	@Min(
		value = 0,
		message = "[frame.frameIndex] Minimum value is 0."
	)
	@ApiModelProperty(
		dataType = "int", 
		example = "0", 
		allowableValues = "range[0, infinity]", 
		value = "Frame sequence"
	)
	private int frameIndex = 0;

	/**
	 * Read through getIsMainFrame, so Jackson uses the key isMainFrame; a plain isMainFrame()
	 * getter would give mainFrame instead.
	 */
	@ApiModelProperty(
		dataType = "boolean", 
		example = "false", 
		allowableValues = "true, false", 
		value = "In the case of the main frame, it is \"true\""
	)
	private boolean isMainFrame = false;

	/**
	 * The x and y minimums forbid negative coordinates; nothing here bounds them against the frame
	 * size or a screen.
	 */
	@Min(
		value = 0,
		message = "[frame.x] Minimum value is 0."
	)
	@ApiModelProperty(
		dataType = "double", 
		value = "The 'x' coordinate of the frame's location (relative to the top-left)"
	)
	private double x = 0;

	@Min(
		value = 0,
		message = "[frame.y] Minimum value is 0."
	)
	@ApiModelProperty(
		dataType = "double", 
		value = "The 'y' coordinate of the frame's location (relative to the top-left)"
	)
	private double y = 0;

	@Min(
		value = 0,
		message = "[frame.width] Minimum value is 0."
	)
	@ApiModelProperty(
		dataType = "double", 
		example = "100", 
		allowableValues = "range[0, infinity]", 
		value = "Width of the frame"
	)
	private double width = 100;
	
	@Min(
		value = 0,
		message = "[frame.height] Minimum value is 0."
	)
	@ApiModelProperty(
		dataType = "double", 
		example = "100", 
		allowableValues = "range[0, infinity]", 
		value = "Height of the frame"
	)
	private double height = 100;

	/**
	 * Besides the empty string, the regex accepts CUSTOM_LAYOUT in addition to the four values
	 * listed for Swagger.
	 */
	@Pattern(
		regexp = "CUSTOM|CUSTOM_LAYOUT|CUSTOM_FIXED|FIXED|ZERO_FRAME_ONLY|",
		message = "[frame.lineData] Not allowed value."
	)
	@ApiModelProperty(
		dataType = "string", 
		allowableValues = "CUSTOM, CUSTOM_FIXED, FIXED, ZERO_FRAME_ONLY"
	)
	private String lineData = "";

	/**
	 * Uses the same UUID-or-empty rule as frameId, so a frame without default content can keep the
	 * empty string and pass.
	 */
	@Pattern(
		regexp = "^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$|",
		message = "[frame.defaultContentId] Not UUID pattern."
	)
	@ApiModelProperty(
		dataType = "string", 
		value = "Default content Id of the frame"
	)
	private String defaultContentId = "";

	@ApiModelProperty(
		dataType = "string", 
		value = "Default content name of the frame"
	)
	private String defaultContentName = "";

	@Valid
	@ApiModelProperty(dataType = "list")
	private List<TTV2ScheduleEventResource> events = null;

	@Valid
	@ApiModelProperty(dataType = "list")
	private List<TTV2AdSlotResource> adSlots = null;

	@Valid
	@Size(
		max = 4,
		message = "[frame.frames] maximum count of frames is 4."
	)
	@ApiModelProperty(
		value="Subframe resources", 
		dataType = "list"
	)
	private List<TTV2SubframeResource> frames = null;

	@Valid
	@ApiModelProperty(dataType = "list")
	private List<TTV2FrameAuthorityGroup> authorityGroups = null;
	
	/**
	 * Defaults to true despite the false example, so a frame reports edit permission until a
	 * caller sets it to false.
	 */
	@ApiModelProperty(
		dataType = "boolean", 
		example = "false", 
		value = "Current user has permission to edit frame or not."
	)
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
		return frameIndex;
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

	public void setEvents(List<TTV2ScheduleEventResource> events) {
		this.events = events;
	}

	public List<TTV2AdSlotResource> getAdSlots() {
		return adSlots;
	}

	public void setAdSlots(List<TTV2AdSlotResource> adSlots) {
		this.adSlots = adSlots;
	}

	public List<TTV2SubframeResource> getFrames() {
		return frames;
	}

	public void setFrames(List<TTV2SubframeResource> frames) {
		this.frames = frames;
	}

	public List<TTV2FrameAuthorityGroup> getAuthorityGroups() {
		return authorityGroups;
	}

	public void setAuthorityGroups(List<TTV2FrameAuthorityGroup> authorityGroups) {
		this.authorityGroups = authorityGroups;
	}

	public boolean getHasPermissionForFrame() {
		return hasPermissionForFrame;
	}

	public void setHasPermissionForFrame(boolean hasPermissionForFrame) {
		this.hasPermissionForFrame = hasPermissionForFrame;
	}
}
