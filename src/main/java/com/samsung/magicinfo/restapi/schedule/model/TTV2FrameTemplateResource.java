/*
 * Describes a frame template: its Id, target resolution, name, type, and the division lines and
 * frames that make up the layout. Jackson maps it to JSON and omits null and empty values.
 * Validation requires a resolution and a non-empty name. It also cascades through @Valid into the
 * resolution and both lists.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
@ApiModel()
public class TTV2FrameTemplateResource {

	/**
	 * Boxed Long with a null default, so a body without an Id leaves it null rather than 0, and
	 * NON_EMPTY then omits it from output.
	 */
	@ApiModelProperty(
		dataType = "long", 
		value = "Id of the frame template"
	)
	Long templateId = null;
	
	@Valid
	@ApiModelProperty(
		dataType = "TTV2DisplayResolution", 
		required = true, 
		value = "Resolution data of the frame template"
	)
	@NotNull(message = "[frameTemplate.resolution] resolution can not be null.")
	private TTV2DisplayResolution resolution = null;
	
	@ApiModelProperty(
		dataType = "string", 
		required = true, 
		value = "Name of the frame template"
	)
	@NotNull(message = "[frameTemplate.templateName] resolution can not be null.")
	@NotEmpty(message = "[frameTemplate.templateName] resolution can not be empty.")
	private String templateName = "";

	/**
	 * Because of the empty alternative, the empty default passes even though Swagger marks the
	 * type required; any other value must be CUSTOM or FIXED.
	 */
	@Pattern(
		regexp = "CUSTOM|FIXED|",
		message = "[frameTemplate.frameType] Not allowed value."
	)
	@ApiModelProperty(
		dataType = "string", 
		required = true, 
		allowableValues = "CUSTOM, FIXED", 
		value = "Type of the frame template (CUSTOM, FIXED)"
	)
	private String templateType = "";
	
	@Valid
	@ApiModelProperty(value = "Layout devision information of the frame. "
			+ "The information is generated when \"Full Frame Layout (Percentage)\" is selected.")
	private List<TTV2LayoutDivisionLineInfo> lineInfos = null;
	
	@Valid
	@ApiModelProperty(
		dataType = "list", 
		required = true, 
		value = "Information of each frame that is divided by percentage or pixel"
	)
	private List<TTV2LayoutDivisionFrameInfo> frameInfos = null;

	public Long getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}

	public TTV2DisplayResolution getResolution() {
		return resolution;
	}

	public void setResolution(TTV2DisplayResolution resolution) {
		this.resolution = resolution;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getTemplateType() {
		return templateType;
	}

	public void setTemplateType(String templateType) {
		this.templateType = templateType;
	}

	public List<TTV2LayoutDivisionLineInfo> getLineInfos() {
		return lineInfos;
	}

	public void setLineInfos(List<TTV2LayoutDivisionLineInfo> lineInfos) {
		this.lineInfos = lineInfos;
	}

	public List<TTV2LayoutDivisionFrameInfo> getFrameInfos() {
		return frameInfos;
	}

	public void setFrameInfos(List<TTV2LayoutDivisionFrameInfo> frameInfos) {
		this.frameInfos = frameInfos;
	}
}
