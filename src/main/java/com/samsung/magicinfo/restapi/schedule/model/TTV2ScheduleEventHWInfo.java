/*
 * Carries the hardware settings of one schedule event as seven strings, each reached through a
 * plain getter and setter with no checks or conversion. Every field starts as an empty string, and
 * the class-level NON_EMPTY rule makes Jackson leave out fields that are still empty or null, so
 * an untouched instance serializes to an empty JSON object. TTV2ScheduleEventResource holds one
 * instance in its hwInfo field.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@JsonInclude( value=JsonInclude.Include.NON_EMPTY )
@ApiModel
public class TTV2ScheduleEventHWInfo {
	@ApiModelProperty(value="Not exactly known (We will update it later.)", dataType="string")
	private String hwInputSource = "";
	
	@ApiModelProperty(value="Not exactly known (We will update it later.)", dataType="string")
	private String hwAtvDtv = "";
	
	@ApiModelProperty(value="Not exactly known (We will update it later.)", dataType="string")
	private String hwAirCable = "";
	
	@ApiModelProperty(value="Not exactly known (We will update it later.)", dataType="string")
	private String hwMajorChannelNo = "";
	
	@ApiModelProperty(value="Not exactly known (We will update it later.)", dataType="string")
	private String hwMinorChannelNo = "";
	
	@ApiModelProperty(value="Not exactly known (We will update it later.)", dataType="string")
	private String hwVolume = "";

	/**
	 * Jackson still reads and writes this field as hwScheduleChannelNo, but XStreamOmitField makes
	 * XStream skip it, so XML produced or read through XStream never carries it.
	 */
	@ApiModelProperty(value="Not exactly known (We will update it later.)", dataType="string")
	@XStreamOmitField
	private String hwScheduleChannelNo = "";

	public String getHwInputSource() {
		return hwInputSource;
	}
	public void setHwInputSource(String hwInputSource) {
		this.hwInputSource = hwInputSource;
	}
	
	public String getHwAtvDtv() {
		return hwAtvDtv;
	}
	public void setHwAtvDtv(String hwAtvDtv) {
		this.hwAtvDtv = hwAtvDtv;
	}
	
	public String getHwAirCable() {
		return hwAirCable;
	}
	public void setHwAirCable(String hwAirCable) {
		this.hwAirCable = hwAirCable;
	}
	
	public String getHwMajorChannelNo() {
		return hwMajorChannelNo;
	}
	public void setHwMajorChannelNo(String hwMajorChannelNo) {
		this.hwMajorChannelNo = hwMajorChannelNo;
	}
	
	public String getHwMinorChannelNo() {
		return hwMinorChannelNo;
	}
	public void setHwMinorChannelNo(String hwMinorChannelNo) {
		this.hwMinorChannelNo = hwMinorChannelNo;
	}
	
	public String getHwVolume() {
		return hwVolume;
	}
	public void setHwVolume(String hwVolume) {
		this.hwVolume = hwVolume;
	}
	
	public String getHwScheduleChannelNo() {
		return hwScheduleChannelNo;
	}
	/**
	 * A null argument is stored as given; under NON_EMPTY it is then left out of the JSON just
	 * like an empty string.
	 */
	public void setHwScheduleChannelNo(String hwScheduleChannelNo) {
		this.hwScheduleChannelNo = hwScheduleChannelNo;
	}	
}
