/*
 * Holds one keyword used by results, and controls how it appears as JSON. Jackson exposes
 * keyword_id, keyword_name and keyword_values as keywordId, keywordName and keywordValues. It
 * skips the organization, dates and creator. keywordValueList has no annotation, so it follows
 * Jackson's default naming. The values exist both as one semicolon-joined string and as a list,
 * and the list overload of setKeyword_values builds the string from a list.
 */
package com.samsung.magicinfo.framework.ruleset.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.List;

public class ResultKeyword {
	@JsonProperty("keywordId")
	@ApiModelProperty(
			example		= "",
			required	= false
	)
	private Long keyword_id;
	@JsonIgnore
	private Long organization_id;
	@JsonProperty("keywordName")
	@ApiModelProperty(
			example		= "string",
			required	= true
	)
	private String keyword_name;
	@JsonProperty("keywordValues")
	@ApiModelProperty(
			example		= "",
			required	= true
	)
	private String keyword_values;
	@JsonIgnore
	private Timestamp create_date;
	@JsonIgnore
	private Timestamp modify_date;
	@JsonIgnore
	private String creator;
	/**
	 * Kept apart from keyword_values. Neither setter updates the other field, so the two can
	 * disagree.
	 */
	private List<String> keywordValueList;


	public Long getKeyword_id() {
		return keyword_id;
	}

	public void setKeyword_id(Long keywordId) {
		keyword_id = keywordId;
	}

	public Long getOrganization_id() {
		return organization_id;
	}

	public void setOrganization_id(Long organization_id) {
		this.organization_id = organization_id;
	}

	public String getKeyword_name() {
		return keyword_name;
	}

	public void setKeyword_name(String keyword_name) {
		this.keyword_name = keyword_name;
	}

	public String getKeyword_values() {
		return keyword_values;
	}

	public void setKeyword_values(String keyword_values) {
		this.keyword_values = keyword_values;
	}

	/**
	 * Joins the entries with ";" and no trailing separator: ["red","blue"] gives "red;blue". An
	 * empty list gives "", and a null list throws on iteration. keywordValueList is left
	 * unchanged.
	 */
	public void setKeyword_values(List<String> keywordValueList){
		String valueStr = "";
		for(String keywordValue:keywordValueList){
			if(valueStr.length() > 0)
				valueStr +=";";
			valueStr += keywordValue;
		}
		setKeyword_values(valueStr);
	}

	public Timestamp getCreate_date() {
		return create_date;
	}

	public List<String> getKeywordValueList() {
		return keywordValueList;
	}

	public void setKeywordValueList(List<String> keywordValueList){
		this.keywordValueList = keywordValueList;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}

	public Timestamp getModify_date() {
		return modify_date;
	}

	public void setModify_date(Timestamp modify_date) {
		this.modify_date = modify_date;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}
}
