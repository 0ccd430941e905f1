/*
 * Carries a content schedule layout template between the REST layer and clients as a plain bean
 * holding an id, a name, a resolution string, a type and free-form frame data. Jackson binds it
 * through the public getters and setters. The no-argument constructor fixes the values a partial
 * request leaves behind.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;

public class V2ContentScheduleTemplateResource {
	
	@ApiModelProperty(example = "1", dataType = "string", value = "Template ID for content schedule")
	String templateId;
	
	@ApiModelProperty(example = "test", dataType = "string", value = "Template name for content schedule")
	String templateName;
	
	/**
	 * Typed as a list of Object, so Jackson binds each element untyped: nested JSON arrays become
	 * Lists and JSON objects become Maps, and nothing inside them is checked here.
	 */
	@ApiModelProperty(example = "[[{\"index\":1,\"sx\":50,\"sy\":0,\"ex\":50,\"ey\":100,\"type\":\"1\"},{\"index\":2,\"sx\":0,\"sy\":50,\"ex\":50,\"ey\":50,\"type\":\"0\"}],[{\"index\":0,\"frameType\":\"top\",\"frameName\":\"frame\",\"x\":0,\"y\":0,\"width\":50,\"height\":50,\"type\":false,\"lineIndex\":1,\"ori_x\":0,\"ori_y\":0,\"ori_width\":50,\"ori_height\":50},{\"index\":1,\"frameType\":\"bottom\",\"frameName\":\"frame\",\"x\":0,\"y\":50,\"width\":50,\"height\":50,\"type\":false,\"lineIndex\":1,\"ori_x\":0,\"ori_y\":50,\"ori_width\":50,\"ori_height\":50},{\"index\":2,\"frameType\":\"\",\"frameName\":\"frame\",\"x\":50,\"y\":0,\"width\":50,\"height\":100,\"type\":false,\"lineIndex\":1,\"ori_x\":50,\"ori_y\":0,\"ori_width\":50,\"ori_height\":100}]]")
	ArrayList<Object> frameData;
	
	/**
	 * Kept as free text; nothing in this class parses or checks the width-by-height form shown in
	 * the example.
	 */
	@ApiModelProperty(example = "1920*1080", dataType = "string", value = "Resolution of the content schedule")
	String resolution;
	
	@ApiModelProperty(example = "fixed", dataType = "string", value = "Template type for content schedule.", allowableValues = "fiexd,custom")
	String templateType;
	
	/**
	 * Every String field starts as an empty string, so a request that omits templateId,
	 * templateName, resolution or templateType reads back as "" rather than null. frameData gets
	 * no default and stays null when absent.
	 */
	public V2ContentScheduleTemplateResource() {
		this.resolution = "";
		this.templateId = "";
		this.templateName = "";
		this.templateType = "";
	}
	
	/**
	 * @return the templateName
	 */
	public String getTemplateName() {
		return templateName;
	}

	/**
	 * @param templateName the templateName to set
	 */
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	/**
	 * @return the templateId
	 */
	public String getTemplateId() {
		return templateId;
	}

	/**
	 * @param templateId the templateId to set
	 */
	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	/**
	 * @return the frameData
	 */
	public ArrayList<Object> getFrameData() {
		return frameData;
	}

	/**
	 * @param frameData the frameData to set
	 */
	public void setFrameData(ArrayList<Object> frameData) {
		// Stores the caller's list itself, so later changes to that list show through
		// getFrameData.
		this.frameData = frameData;
	}

	/**
	 * @return the resolution
	 */
	public String getResolution() {
		return resolution;
	}

	/**
	 * @param resolution the resolution to set
	 */
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	/**
	 * @return the templateType
	 */
	public String getTemplateType() {
		return templateType;
	}

	/**
	 * @param templateType the templateType to set
	 */
	public void setTemplateType(String templateType) {
		this.templateType = templateType;
	}

}
