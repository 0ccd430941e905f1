/*
 * Describes one frame of a content-schedule layout: its id, name and order, whether it is the main
 * frame, its position and size, its line data, and the schedule blocks placed in it. Fields start
 * at empty or zero values, and @Valid carries validation into each block.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel
public class V2ContentScheduleFrameResource {
	@ApiModelProperty(value = "Id of frame of the content schedule", dataType = "string")
	private String frameId = "";

	@ApiModelProperty(value = "Name of frame of the content schedule", dataType = "string")
	private String frameName = "";

	/**
	 * Sets the frame order. It defaults to 0, so an unset index collides with a frame explicitly
	 * set to 0.
	 */
	@ApiModelProperty(value = "Frame sequence", dataType = "int")
	private int frameIndex = 0;

	/**
	 * Read through getIsMainFrame(), so Jackson names the property "isMainFrame", keeping the
	 * prefix.
	 */
	@ApiModelProperty(value = "In the case of the main frame, it is \"true\"", dataType = "boolean")
	private boolean isMainFrame = false;

	/**
	 * Gives the offset from the top-left corner. The 0.0 defaults place an unset frame at the
	 * origin.
	 */
	@ApiModelProperty(value = "The 'x' coordinate of the frame's location (relative to the top-left)", dataType = "double")
	private double x = 0.0;

	@ApiModelProperty(value = "The 'y' coordinate of the frame's location (relative to the top-left)", dataType = "double")
	private double y = 0.0;

	/**
	 * Width and height default to 0, so a frame left unset has no area.
	 */
	@ApiModelProperty(value = "Width of the frame", dataType = "double")
	private double width = 0;

	@ApiModelProperty(value = "Height of the frame", dataType = "double")
	private double height = 0;

	/**
	 * The annotation lists ZeroFrameOnly, fixed or "", but no pattern restricts the value.
	 */
	@ApiModelProperty(value = "Line data of the frame (ZeroFrameOnly,fixed,'')", dataType = "string")
	private String lineData = "";

	@ApiModelProperty(dataType = "long")
	private long maxIndex = 0;

	/**
	 * Null by default, unlike the string and number fields. Validation skips a null list and the
	 * JSON omits it.
	 */
	@Valid
	@ApiModelProperty(dataType = "list", reference = "V2ContentScheduleBlockResource")
	private List<V2ContentScheduleBlockResource> scheduleBlocks;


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
	public long getMaxIndex() {
		return maxIndex;
	}
	public void setMaxIndex(long maxIndex) {
		this.maxIndex = maxIndex;
	}
	// scheduleBlocks
	public List<V2ContentScheduleBlockResource> getScheduleBlocks() {
		return scheduleBlocks;
	}
	/**
	 * Stores the caller's list as it is, so later changes to that list show through
	 * getScheduleBlocks().
	 */
	public void setScheduleBlocks(List<V2ContentScheduleBlockResource> scheduleBlocks) {
		this.scheduleBlocks = scheduleBlocks;
	}

}
