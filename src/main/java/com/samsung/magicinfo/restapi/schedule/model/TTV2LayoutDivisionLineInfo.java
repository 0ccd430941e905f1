/*
 * Describes one dividing line of a layout division by its start point, end point and orientation.
 * Lombok generates the accessors, Bean Validation enforces the bounds below, and null or empty
 * values are dropped when the object is written to JSON.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@JsonInclude(value = Include.NON_EMPTY)
@ApiModel
public class TTV2LayoutDivisionLineInfo {

	/**
	 * The default 0 is below the minimum of 1, so a validated request must send an explicit index
	 * of 1 or more.
	 */
	@Min(value = 1, message = "[lineInfo.index] Allowable minimum value is 1.")
	@ApiModelProperty(value = "1", required=true, allowableValues = "range[1, infinity]", example="1")
    private int index = 0;

	@Min(value = 0, message = "[lineInfo.startX] Allowable minimum value is 0.")
    @Max(value = 100, message = "[lineInfo.startX] Allowable maximum value is 100.")
	@ApiModelProperty(required=true, allowableValues = "range[0, 100]", example="0")
    private double startX = 0;

	@Min(value = 0, message = "[lineInfo.startY] Allowable minimum value is 0.")
    @Max(value = 100, message = "[lineInfo.startY] Allowable maximum value is 100.")
	@ApiModelProperty(required=true, allowableValues = "range[0, 100]", example="0")
    private double startY = 0;

	@Min(value = 0, message = "[lineInfo.endX] Allowable minimum value is 0.")
    @Max(value = 100, message = "[lineInfo.endX] Allowable maximum value is 100.")
	@ApiModelProperty(required=true, allowableValues = "range[0, 100]", example="100")
    private double endX = 0;

	@Min(value = 0, message = "[lineInfo.endY] Allowable minimum value is 0.")
    @Max(value = 100, message = "[lineInfo.endY] Allowable maximum value is 100.")
	@ApiModelProperty(required=true, allowableValues = "range[0, 100]", example="100")
    private double endY = 0;

	/**
	 * Only the exact strings HORIZONTAL or VERTICAL match, so the empty default fails and the
	 * caller must supply one of them.
	 */
	@Pattern(regexp = "HORIZONTAL|VERTICAL", message = "[lineInfo.orientationType] Not allowed value.(HORIZONTAL, VERTICAL)")
	@ApiModelProperty(value = "HORIZONTAL", required=true, allowableValues = "HORIZONTAL,VERTICAL", example = "HORIZONTAL")
	private String orientationType = "";

	public String getOrientationType() {
		return orientationType;
	}

}
