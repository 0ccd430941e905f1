/*
 * Carries the frame layout of a content schedule as a plain bean: a resolution, a frame type and a
 * line-data string, plus separate string lists for frame names, default content, main-frame flags,
 * authority entries and custom positions. Jackson and Swagger reach it through the getters and
 * setters. No field is validated or given a default, so any value the client omits stays null.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class ContentScheduleFrameResource {
	
	/**
	 * Resolution is one string such as "1920*1080", not two numbers; nothing here parses it or
	 * checks its format.
	 */
	@ApiModelProperty(dataType = "string", value = "Resolution of frame", example="1920*1080")
	String resolution;
	
	/**
	 * Swagger lists fixed and custom as the allowed values, but the setter accepts any string.
	 */
	@ApiModelProperty(dataType = "string", value = "Template type of the frame (fixed,custom)", example="fixed", allowableValues="fixed,custom")
	String frameType;
	
	@ApiModelProperty(dataType = "string", value = "line Data of the frame (ZeroFrameOnly,fixed,'')", example="fixed")
	String lineData;
	
	/**
	 * The lists below are independent fields: nothing here keeps them the same length or in
	 * matching order, so code that reads them side by side must check their sizes itself.
	 */
	@ApiModelProperty(dataType = "list", value = "Name when frame is modified", example=" 0")
	List<String> frameNames;
	
	@ApiModelProperty(dataType = "list", value = "Default content Id when modifying frames")
	List<String> defaultContentIds;
	
	@ApiModelProperty(dataType = "list", value = "Default content name when modifying frames")
	List<String> defaultContentNames;
	
	/**
	 * Entries are the strings "Y" or "N", not booleans, and the setter does not enforce either
	 * value.
	 */
	@ApiModelProperty(dataType = "list", value = "Whether a specific frame is the main frame. If it is \"Y\", it is the main frame.", example="Y", allowableValues="Y, N")
	List<String> frameIsMains;
	
	@ApiModelProperty(dataType = "list", value = "Frame license Id")
	List<String> frameAuthorityIds;
	
	@ApiModelProperty(dataType = "list", value = "Frame license name")
	List<String> frameAuthorityNames;
	
	/**
	 * Each entry is a colon-separated string such as "0:0:100:100"; splitting it is left to the
	 * code that reads it.
	 */
	@ApiModelProperty(dataType = "list", value = "Custom frame position", example="0:0:100:100")
	List<String> data;
	
	public String getResolution() {
		return resolution;
	}
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}
	public String getFrameType() {
		return frameType;
	}
	public void setFrameType(String frameType) {
		this.frameType = frameType;
	}
	public String getLineData() {
		return lineData;
	}
	public void setLineData(String lineData) {
		this.lineData = lineData;
	}
	public List<String> getFrameNames() {
		return frameNames;
	}
	/**
	 * Stores the caller's list reference without copying it, so later changes to that list show
	 * through this bean; every other list setter here does the same.
	 */
	public void setFrameNames(List<String> frameNames) {
		this.frameNames = frameNames;
	}
	public List<String> getDefaultContentIds() {
		return defaultContentIds;
	}
	public void setDefaultContentIds(List<String> defaultContentIds) {
		this.defaultContentIds = defaultContentIds;
	}
	public List<String> getDefaultContentNames() {
		return defaultContentNames;
	}
	public void setDefaultContentNames(List<String> defaultContentNames) {
		this.defaultContentNames = defaultContentNames;
	}
	public List<String> getFrameIsMains() {
		return frameIsMains;
	}
	public void setFrameIsMains(List<String> frameIsMains) {
		this.frameIsMains = frameIsMains;
	}
	public List<String> getFrameAuthorityIds() {
		return frameAuthorityIds;
	}
	public void setFrameAuthorityIds(List<String> frameAuthorityIds) {
		this.frameAuthorityIds = frameAuthorityIds;
	}
	public List<String> getFrameAuthorityNames() {
		return frameAuthorityNames;
	}
	public void setFrameAuthorityNames(List<String> frameAuthorityNames) {
		this.frameAuthorityNames = frameAuthorityNames;
	}
	public List<String> getData() {
		return data;
	}
	public void setData(List<String> data) {
		this.data = data;
	}
}
