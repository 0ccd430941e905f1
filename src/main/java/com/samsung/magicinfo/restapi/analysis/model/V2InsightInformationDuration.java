package com.samsung.magicinfo.restapi.analysis.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The statistics period set on the Insight server: its type (day, week, month) and dates.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class V2InsightInformationDuration {

	/**
	 * Unknown fields from the Insight server are ignored, so fields added there do not break
	 * parsing.
	 */
	private String type;
	private String startDate;
	private String endDate;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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
}
