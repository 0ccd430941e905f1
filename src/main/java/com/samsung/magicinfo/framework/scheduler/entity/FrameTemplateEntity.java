/*
 * Holds one template row as a Serializable bean with plain accessors; no field is parsed or
 * checked here.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

import java.io.Serializable;

/**
 * A saved frame layout template: type "custom" or "customFixed", frame data and resolution "width*height".
 */
public class FrameTemplateEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * template_id is a primitive long, so it reads 0 until set.
	 */
	private long template_id;
	private String template_name;
	/**
	 * template_type is free text; nothing here limits it to the two types in use, so a wrong value
	 * is stored as given.
	 */
	private String template_type;
	private String template_data;
	/**
	 * resolution stays one string, so a reader needing numbers splits it at the '*': "1920*1080"
	 * gives width 1920 and height 1080.
	 */
	private String resolution;
	private String create_user_id;
	private String organization;

	public long getTemplate_id() {
		return template_id;
	}

	public void setTemplate_id(long template_id) {
		this.template_id = template_id;
	}

	public String getTemplate_name() {
		return template_name;
	}

	public void setTemplate_name(String template_name) {
		this.template_name = template_name;
	}

	public String getTemplate_type() {
		return template_type;
	}

	public void setTemplate_type(String template_type) {
		this.template_type = template_type;
	}

	public String getTemplate_data() {
		return template_data;
	}

	public void setTemplate_data(String template_data) {
		this.template_data = template_data;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getCreate_user_id() {
		return create_user_id;
	}

	public void setCreate_user_id(String create_user_id) {
		this.create_user_id = create_user_id;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}
}
