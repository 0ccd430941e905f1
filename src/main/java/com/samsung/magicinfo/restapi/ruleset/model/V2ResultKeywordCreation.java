/*
 * Carries a ruleset result keyword's id, name and values for API output, copied one to one from
 * the ResultKeyword entity or filled through setters.
 */
package com.samsung.magicinfo.restapi.ruleset.model;

import com.samsung.magicinfo.framework.ruleset.entity.ResultKeyword;

/**
 * A result keyword as the API returns it.
 */
public class V2ResultKeywordCreation {
	private Long keywordId;
	private String keywordName;
	private String keywordValues;

	public Long getKeywordId() {
		return keywordId;
	}

	public void setKeywordId(Long keywordId) {
		this.keywordId = keywordId;
	}

	public String getKeywordName() {
		return keywordName;
	}

	public void setKeywordName(String keywordName) {
		this.keywordName = keywordName;
	}

	public String getKeywordValues() {
		return keywordValues;
	}

	public void setKeywordValues(String keywordValues) {
		this.keywordValues = keywordValues;
	}

	public V2ResultKeywordCreation() {
	}

	/**
	 * Copies the three columns as they are; keywordValues is passed through without splitting or
	 * parsing. The no-argument constructor leaves them null.
	 */
	public V2ResultKeywordCreation(ResultKeyword keyword) {
		this.keywordId = keyword.getKeyword_id();
		this.keywordName = keyword.getKeyword_name();
		this.keywordValues = keyword.getKeyword_values();
	}
}
