/*
 * Bean for one portlet record, read by PortletDao per creator and handed to the mapper for insert
 * and update. String fields default to empty and the order to 0. The constructor sets both dates
 * to a Timestamp(0) instance and the page position to an empty string.
 */
package com.samsung.magicinfo.framework.portlet.entity;

import java.sql.Timestamp;

public class Portlet {
	private String portlet_id = "";
	private String portlet_name = "";
	/**
	 * The default order 0 equals PortletConstants.PORTLET_FIRST_ORDER, the order that
	 * getPortletInfo looks up.
	 */
	private Long portlet_order = 0l;
	private String layout_type = "";
	private String creator_id = "";
	private Timestamp create_date;
	private Timestamp last_modified_date;
	/**
	 * The declaration leaves this null, but the only constructor sets it to an empty string, so it
	 * starts non-null.
	 */
	private String page_position;

	public Portlet()
	{
		super();
		// One Timestamp object is shared by both date fields. Because Timestamp is mutable,
		// changing it through one getter also changes the other until a setter replaces it.
		Timestamp timestamp =  new Timestamp(0);
		this.create_date = timestamp;
		this.last_modified_date = timestamp;
		this.page_position = "";
	}

	public String getPortlet_id() {
		return portlet_id;
	}
	public void setPortlet_id(String portlet_id) {
		this.portlet_id = portlet_id;
	}

	public String getPortlet_name() {
		return portlet_name;
	}
	public void setPortlet_name(String portlet_name) {
		this.portlet_name = portlet_name;
	}

	public Long getPortlet_order() {
		return portlet_order;
	}
	public void setPortlet_order(Long portlet_order) {
		this.portlet_order = portlet_order;
	}

	public String getLayout_type() {
		return layout_type;
	}
	public void setLayout_type(String layout_type) {
		this.layout_type = layout_type;
	}

	public String getCreator_id() {
		return creator_id;
	}
	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}
	
	public Timestamp getCreate_date() {
		return create_date;
	}
	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}
	public Timestamp getLast_modified_date() {
		return last_modified_date;
	}
	public void setLast_modified_date(Timestamp last_modified_date) {
		this.last_modified_date = last_modified_date;
	}
	public String getPage_position() {
		return page_position;
	}
	public void setPage_position(String page_position) {
		this.page_position = page_position;
	}

}
