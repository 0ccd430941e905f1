/*
 * Describes one weekly entry of a detail report, a week value and the download file name for that
 * week, nested in the weekData list of the content statistics resource.
 */
package com.samsung.magicinfo.restapi.statistics.model;

import io.swagger.annotations.ApiModelProperty;

public class V2StatisticsDetailReportOnGeneralData {
	
	@ApiModelProperty(value = "Detail report weekly download button value")
	private String weekOfYear;
	
	@ApiModelProperty(value = "Detail report weekly download file name value")
	private String fileName;

	public String getWeekOfYear() {
		return weekOfYear;
	}

	public void setWeekOfYear(String weekOfYear) {
		this.weekOfYear = weekOfYear;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
