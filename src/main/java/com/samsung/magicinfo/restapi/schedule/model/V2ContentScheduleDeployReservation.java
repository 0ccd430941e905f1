/*
 * Holds the deploy reservation part of a content-schedule request: when to deploy (a time plus
 * start and end dates) and how the deploy repeats (a repeat type plus optional weekdays or days of
 * the month). Bean Validation checks the shape of each string and each list element when the
 * object is validated. Jackson's NON_EMPTY rule keeps null or empty strings and lists out of the
 * JSON it writes, so the "" defaults and null lists do not appear in output.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "Content-schedule's deploy reservation detailed container.\r\n" + "(startDate, endDate) are based on server local time.")
public class V2ContentScheduleDeployReservation {
	@ApiModelProperty(value = "Deployment time", dataType = "string", example = "01:02:03")
	@Pattern(regexp = "^(?:(?:([01]?\\d|2[0-3]):)?([0-5]?\\d):)?([0-5]?\\d)$|", message = "[deployReservation.deployTime] Not hh:mm:ss pattern.")
	private String deployTime = "";

	/**
	 * DAILY, WEEKLY, MONTHLY, ONCE 
	 */
	@ApiModelProperty(value = "DAILY, iterative type", dataType = "string", allowableValues = "DAILY,WEEKLY,MONTHLY,ONCE")
	@Pattern(regexp = "DAILY|WEEKLY|MONTHLY|ONCE", message = "[deployReservation.repeatType] Not allowable repeatType (DAILY, WEEKLY, MONTHLY,ONCE).")
	private String repeatType = "DAILY";

	/**
	 * Matches yyyy-mm-dd or, through the empty alternative, "". The pattern checks only digit
	 * ranges, not the calendar, so 2019-02-31 matches just as 2019-12-03 does.
	 */
	@ApiModelProperty(value = "Start Date of deployment of the content schedule", dataType = "string", example = "2019-12-03")
	@Pattern(regexp = "^\\d{4}-(0[1-9]|1[0-2])-([0-2]\\d|3[01])$|", message = "[deployReservation.startDate] Not yyyy-mm-dd pattern.")	
	private String startDate = "";

	/**
	 * Uses the same pattern as startDate, and nothing here compares endDate with startDate.
	 */
	@ApiModelProperty(value = "End Date of deployment of the content schedule", dataType = "string", example = "2019-12-03")
	@Pattern(regexp = "^\\d{4}-(0[1-9]|1[0-2])-([0-2]\\d|3[01])$|", message = "[deployReservation.endDate] Not yyyy-mm-dd pattern.")	
	private String endDate = "";

	/**
	 * Each element must be one of the seven upper-case day codes, so "mon" fails. A null list is
	 * skipped by validation and omitted from the JSON.
	 */
	@ApiModelProperty(value = "MON,TUE,WED,THU,FRI,SAT,SUN can be allowed.", allowableValues = "MON,TUE,WED,THU,FRI,SAT,SUN", dataType = "list")
	private List<@Pattern(regexp = "MON|TUE|WED|THU|FRI|SAT|SUN", message = "[deployReservation.repeatedDayOfWeekList] Not allowed value.") String> repeatedDayOfWeekList = null;

	/**
	 * Each element must lie in 1 to 31, so 0 or 32 fails with the matching message. A null list,
	 * or a null element, is left unchecked.
	 */
	@ApiModelProperty(value = "Set repeat date of the month", allowableValues = "range[1, 31]", dataType = "list")
	private List<@Min(value=1, message="[deployReservation.repeatedDateOfMonthList] Allowable minimum value is 1") @Max(value=31, message="[deployReservation.repeatedDateOfMonthList] Allowable maximum value is 31") Integer> repeatedDateOfMonthList = null;

	public String getDeployTime() {
		return deployTime;
	}
	public void setDeployTime(String deployTime) {
		this.deployTime = deployTime;
	}
	public String getRepeatType() {
		return repeatType;
	}
	public void setRepeatType(String repeatType) {
		this.repeatType = repeatType;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	// repeatedDayOfWeekList
	public List<String> getRepeatedDayOfWeekList() {
		return repeatedDayOfWeekList;
	}
	public void setRepeatedDayOfWeekList(List<String> repeatedDayOfWeekList) {
		this.repeatedDayOfWeekList = repeatedDayOfWeekList;
	}
	// repeatedDateOfMonthList
	public List<Integer> getRepeatedDateOfMonthList() {
		return repeatedDateOfMonthList;
	}
	public void setRepeatedDateOfMonthList(List<Integer> repeatedDateOfMonthList) {
		this.repeatedDateOfMonthList = repeatedDateOfMonthList;
	}
}
