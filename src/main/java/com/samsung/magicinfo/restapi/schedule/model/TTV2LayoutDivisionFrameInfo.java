/*
 * Carries one frame of a layout division: its position, size, kind, name and single-frame flag.
 * Lombok generates the accessors and the no-argument constructor. Bean Validation checks the field
 * limits, and Jackson leaves null or empty values out of the JSON.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@JsonInclude(value = Include.NON_EMPTY)
@ApiModel
public class TTV2LayoutDivisionFrameInfo {
    /**
     * Frame indexes start at 0, so the default 0 already passes the minimum check.
     */
    @Min(value = 0, message = "[frameInfo.index] Allowable minimum value is 0.")
    @ApiModelProperty(value = "0", required=true, allowableValues = "range[0, infinity]", example="0")
    private int index = 0;

    @Pattern(regexp = "CUSTOM|CUSTOM_FIXED|FIXED|", message = "[frameTemplate.frameType] Not allowed value.")
    @ApiModelProperty(dataType = "string")
    private String frameType = "";

    @NotNull
    @ApiModelProperty(dataType = "string")
    private String frameName = "";

	/**
	 * The x and y offsets and the width and height below are each held at 0 or more; none of them
	 * has an upper bound here.
	 */
	@Min(value = 0, message = "[frame.x] Minimum value is 0.")
	@ApiModelProperty(dataType = "double")
	private double x = 0;

	@Min(value = 0, message = "[frame.y] Minimum value is 0.")
    @ApiModelProperty(dataType = "double")
	private double y = 0;

	@Min(value = 0, message = "[frame.width] Minimum value is 0.")
	@ApiModelProperty(dataType = "double", value = "100", allowableValues = "range[0, infinity]", example="100")
    private double width = 0;

	@Min(value = 0, message = "[frame.height] Minimum value is 0.")
	@ApiModelProperty(dataType = "double", value = "100", allowableValues = "range[0, infinity]", example="100")
    private double height = 0;

	/**
	 * A wrapper Boolean, so an unset flag stays null and is left out of the JSON instead of being
	 * sent as false.
	 */
	@ApiModelProperty(dataType = "boolean", value = "false", example = "false")
	private Boolean isSingleFrame = null;
   
    public String getFrameName() {
		return frameName;
	}

	/**
	 * Lombok does not generate an accessor that already exists, so these hand-written methods
	 * stand in for the generated pair with the same names.
	 */
	public Boolean getIsSingleFrame() {
		return isSingleFrame;
	}

	public void setIsSingleFrame(Boolean isSingleFrame) {
		this.isSingleFrame = isSingleFrame;
	}

}
