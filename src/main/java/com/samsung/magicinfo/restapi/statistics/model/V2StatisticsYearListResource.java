/*
 * Wraps a list of year strings. The setter keeps the given list itself, and the list reads as null
 * until set.
 */
package com.samsung.magicinfo.restapi.statistics.model;

import java.util.List;

/**
 * Years for which statistics exist.
 */
public class V2StatisticsYearListResource {

	private List<String> yearList;

	public List<String> getYearList() {
		return yearList;
	}

	public void setYearList(List<String> yearList) {
		this.yearList = yearList;
	}
}
