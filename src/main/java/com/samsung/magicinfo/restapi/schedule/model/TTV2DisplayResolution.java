/*
 * Holds a display resolution as width and height doubles, defaulting to 1920 by 1080 when the
 * request omits them. Each has @Min(0), so negative values fail validation while 0 passes.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Min;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel
public class TTV2DisplayResolution
{
	/**
	 * Doubles allow fractional sizes such as 1920.5, and nothing here rounds them.
	 */
	@ApiModelProperty(dataType = "double", example = "1920", value = "Width of the display resolution", allowableValues = "range[0, infinity]")
	@Min(value = 0, message = "[resolution.width] Minimum value is 0.")
	private double width = 1920;

	@ApiModelProperty(dataType = "double", example = "1080", value = "Height of the display resolution", allowableValues = "range[0, infinity]")
	@Min(value = 0, message = "[resolution.height] Minimum value is 0.")
	private double height = 1080;

	public double getWidth()
	{
		return width;
	}

	public void setWidth(double width)
	{
		this.width = width;
	}

	public double getHeight()
	{
		return height;
	}

	public void setHeight(double height)
	{
		this.height = height;
	}
}
