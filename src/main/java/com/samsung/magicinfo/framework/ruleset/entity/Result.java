/*
 * Holds one rule result: who owns it, the content it points to (as plain ids and as Content
 * objects), and a set of filter settings held as separate strings. clone makes a field-by-field
 * copy, so the copy and the original share the same lists and Timestamp objects. Apart from clone,
 * the class only stores and returns values.
 */
package com.samsung.magicinfo.framework.ruleset.entity;

import com.samsung.magicinfo.restapi.ruleset.model.V2ResultResource;

import java.sql.Timestamp;
import java.util.List;

public class Result implements Cloneable{
	private String result_id;
	private String result_name;
	private Long organization_id;
	private String organization_name;
	private String creator;
	private Timestamp create_date;
	private Timestamp modify_date;
	private String contents_type;
	private String type;
	private Boolean is_public;
	private Long default_duration;
	private String device_type;
	private Float device_type_version;
	private String description;
	
	/**
	 * contentsIDList and contentList are two separate views of the content. Nothing in this class
	 * keeps them in step.
	 */
	private List<String> contentsIDList;
	private List<V2ResultResource.Content> contentList;
	
	/**
	 * The filter fields are plain strings with no checks. filter_value_1 to filter_value_4 are
	 * four fixed slots, not a list.
	 */
	private String filter_sign;
	private String filter_separator;
	private String filter_src_type;
	private String filter_dst_type;
	private String filter_expression;
	private String filter_value_1;
	private String filter_value_2;
	private String filter_value_3;
	private String filter_value_4;
	private String filter_expression_type;
	

	/**
	 * The class implements Cloneable, so Object.clone does not throw here and a copy is returned.
	 * The copy is shallow: a list or Timestamp changed in place through one object shows in the
	 * other. Assigning a new value to a field through a setter affects only that object.
	 */
	@Override
	public Result clone()  {
		try {
			return (Result) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}	
	
	public String getResult_id() {
		return result_id;
	}

	public void setResult_id(String result_id) {
		this.result_id = result_id;
	}

	public String getResult_name() {
		return result_name;
	}

	public void setResult_name(String result_name) {
		this.result_name = result_name;
	}

	public Long getOrganization_id() {
		return organization_id;
	}

	public void setOrganization_id(Long organization_id) {
		this.organization_id = organization_id;
	}

	public String getOrganization_name() {
		return organization_name;
	}

	public void setOrganization_name(String organization_name) {
		this.organization_name = organization_name;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Timestamp getCreate_date() {
		return create_date;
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
	
	public String getContents_type() {
		return contents_type;
	}

	public void setContents_type(String contents_type) {
		this.contents_type = contents_type;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Boolean getIs_public() {
		return is_public;
	}

	public void setIs_public(Boolean is_public) {
		this.is_public = is_public;
	}
	
	public String getFilter_sign() {
		return filter_sign;
	}

	public void setFilter_sign(String filter_sign) {
		this.filter_sign = filter_sign;
	}

	public String getFilter_separator() {
		return filter_separator;
	}

	public void setFilter_separator(String filter_separator) {
		this.filter_separator = filter_separator;
	}

	public String getFilter_src_type() {
		return filter_src_type;
	}

	public void setFilter_src_type(String filter_src_type) {
		this.filter_src_type = filter_src_type;
	}
	
	public String getFilter_expression() {
		return filter_expression;
	}

	public void setFilter_expression(String filter_expression) {
		this.filter_expression = filter_expression;
	}

	public List<String> getContentsIDList() {
		return contentsIDList;
	}

	public void setContentsIDList(List<String> contentsIDList) {
		this.contentsIDList = contentsIDList;
	}

	public List<V2ResultResource.Content> getContentList() {
		return contentList;
	}

	public void setContentList(List<V2ResultResource.Content> contentList) {
		this.contentList = contentList;
	}

	public String getFilter_dst_type() {
		return filter_dst_type;
	}

	public void setFilter_dst_type(String filter_dst_type) {
		this.filter_dst_type = filter_dst_type;
	}
	
	public String getFilter_value_1() {
		return filter_value_1;
	}

	public void setFilter_value_1(String filter_value_1) {
		this.filter_value_1 = filter_value_1;
	}

	public String getFilter_value_2() {
		return filter_value_2;
	}

	public void setFilter_value_2(String filter_value_2) {
		this.filter_value_2 = filter_value_2;
	}

	public String getFilter_value_3() {
		return filter_value_3;
	}

	public void setFilter_value_3(String filter_value_3) {
		this.filter_value_3 = filter_value_3;
	}

	public String getFilter_value_4() {
		return filter_value_4;
	}

	public void setFilter_value_4(String filter_value_4) {
		this.filter_value_4 = filter_value_4;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getDefault_duration() {
		return default_duration;
	}

	public void setDefault_duration(Long default_duration) {
		this.default_duration = default_duration;
	}

	public String getDevice_type() {
		return device_type;
	}

	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}

	public Float getDevice_type_version() {
		return device_type_version;
	}

	public void setDevice_type_version(Float device_type_version) {
		this.device_type_version = device_type_version;
	}

	public String getFilter_expression_type() {
		return filter_expression_type;
	}

	public void setFilter_expression_type(String filter_expression_type) {
		this.filter_expression_type = filter_expression_type;
	}
}
