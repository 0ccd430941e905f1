/*
 * Bean for one database scheme check result: test id, title, outcome and description. Each
 * accessor only reads or writes its field.
 */
package com.samsung.magicinfo.framework.setup.entity;

/**
 * A stored result of one database scheme check.
 */
public class DbSchemeEntity {

	private int testId;
	private String title;
	/**
	 * Starts false, so a record whose result was never set reads as a failed check.
	 */
	private boolean checkResult;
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

	public boolean isCheckResult() {
		return checkResult;
	}

	public void setCheckResult(boolean checkResult) {
		this.checkResult = checkResult;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
