/*
 * Carries one page of licence rows for the dashboard, together with the start index, result count,
 * sort and order used to read them. Each licence is a LinkedHashMap of names to values, which
 * keeps its entries in insertion order. The three int fields read as 0 until set, and the list is
 * stored as given.
 */
package com.samsung.magicinfo.ems.model;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The licences shown on the dashboard, grouped by product, with the paging used to read them.
 */
public class DashboardLicenceResource {

	private int totalRecord;
	private int startIndex;
	private int results;
	private String sort;
	private String order;
	private List<LinkedHashMap<String, Object>> licenseList;

	public int getTotalRecord() {
		return totalRecord;
	}

	public void setTotalRecord(int totalRecord) {
		this.totalRecord = totalRecord;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getResults() {
		return results;
	}

	public void setResults(int results) {
		this.results = results;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public List<LinkedHashMap<String, Object>> getLicenseList() {
		return licenseList;
	}

	public void setLicenseList(List<LinkedHashMap<String, Object>> licenseList) {
		this.licenseList = licenseList;
	}
}
