/*
 * Bean for one database schema check: an id, a title, a query to run, the expected result, a
 * description and a list of follow-up queries.
 */
package com.samsung.magicinfo.framework.setup.entity;

import java.util.List;

public class DbSchemeCheckEntity {
	private int testId;
	/**
	 * title is public and also has accessors, so it can be changed without going through setTitle.
	 */
	public String title;
	private String checkQuery;
	/**
	 * setResolveQuery stores the list it is given, not a copy.
	 */
	private List<String> resolveQuery;
	private String expect;
	private String description;
	public int getTestId() {
		return testId;
	}
	public void setTestId(int testId) {
		this.testId = testId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCheckQuery() {
		return checkQuery;
	}
	public void setCheckQuery(String checkQuery) {
		this.checkQuery = checkQuery;
	}
	public List<String> getResolveQuery() {
		return resolveQuery;
	}
	public String getExpect() {
		return expect;
	}
	public void setExpect(String expect) {
		this.expect = expect;
	}
	public void setResolveQuery(List<String> resolveQuery) {
		this.resolveQuery = resolveQuery;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

}
