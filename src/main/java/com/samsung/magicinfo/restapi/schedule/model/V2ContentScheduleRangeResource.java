package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A date-time range ("yyyy-MM-dd HH:mm:ss") an event plays in, with its monthdays if repeated monthly.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ContentScheduleRangeResource {
	private String start;
	private String end;
	/**
	 * Stays null unless the event repeats monthly; under NON_EMPTY a null or empty month is left
	 * out of the JSON.
	 */
	private String month;

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}
}
