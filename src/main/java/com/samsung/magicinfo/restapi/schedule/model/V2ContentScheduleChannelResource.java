/*
 * Describes one channel of a content schedule, with its number, name, main frame id and list of
 * frames, as a bean that Jackson and Swagger use. Under NON_EMPTY, empty strings and null or empty
 * lists are dropped from output. channelName and mainFrameId start as "", so they are missing from
 * the JSON until set to text.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@ApiModel
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class V2ContentScheduleChannelResource {
  /**
   * required=true only documents the field for Swagger; a request without channelNo leaves it at
   * 0.
   */
  @ApiModelProperty(value = "Number of the content schedule channel", dataType = "int", required = true, example = "0")
  private int channelNo = 0;

  @ApiModelProperty(value = "Name of the content schedule channel", dataType = "string")
  private String channelName = "";

  @ApiModelProperty(value = "Mainframe Id of the content schedule channel", dataType = "string")
  private String mainFrameId = "";

  /**
   * NotNull and NotEmpty together require at least one frame, and Valid makes the validator check
   * each V2ContentScheduleFrameResource. The Swagger required flag only documents this.
   */
  @ApiModelProperty(dataType = "list", reference = "V2ContentScheduleFrameResource", required = true)
  @NotEmpty
  @NotNull
  @Valid
  private List<V2ContentScheduleFrameResource> frames = null;

	public int getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(int channelNo) {
		this.channelNo = channelNo;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getMainFrameId() {
		return mainFrameId;
	}

	public void setMainFrameId(String mainFrameId) {
		this.mainFrameId = mainFrameId;
	}

	public List<V2ContentScheduleFrameResource> getFrames() {
		return frames;
	}

	public void setFrames(List<V2ContentScheduleFrameResource> frames) {
		this.frames = frames;
	}
}
