/*
 * Holds an element's page, number, name, type, split group, position, size and timing, plus the
 * item fields and the inner data link list. Clone gives a shallow copy, so a copy can take its own
 * item values while sharing the rest.
 */
package com.samsung.magicinfo.framework.content.entity;

import java.util.ArrayList;

/**
 * One element of a datalink template page; an element with inner data link items is cloned once per item.
 */
public class TemplateElement implements Cloneable {
	private int page_no;
	private int element_no;
	private String element_name;
	private String element_type;
	private int split_group_id;
	private String split_group_name;
	/**
	 * Position and size are floats, 0 until set; nothing here checks them against the template's
	 * display size.
	 */
	private float position_x;
	private float position_y;
	private float width;
	private float height;
	private int change_duration;
	/**
	 * Starts as "", not null, as do item_name and item_type; the other String fields start null.
	 */
	private String keep_last_value = "";
	/**
	 * Its getter is getIs_inner_datalink, so the bean property is "is_inner_datalink".
	 */
	private boolean is_inner_datalink;
	private int item_no = 0;
	private String item_name = "";
	private String item_type = "";
	/**
	 * Null until set; clone shares this list rather than copying it.
	 */
	private ArrayList<TemplateElementItem> innerDataLinkList;

	public int getPage_no() {
		return page_no;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	public int getElement_no() {
		return element_no;
	}

	public void setElement_no(int element_no) {
		this.element_no = element_no;
	}

	public String getElement_name() {
		return element_name;
	}

	public void setElement_name(String element_name) {
		this.element_name = element_name;
	}

	public String getElement_type() {
		return element_type;
	}

	public void setElement_type(String element_type) {
		this.element_type = element_type;
	}

	public int getSplit_group_id() {
		return split_group_id;
	}

	public void setSplit_group_id(int split_group_id) {
		this.split_group_id = split_group_id;
	}

	public String getSplit_group_name() {
		return split_group_name;
	}

	public void setSplit_group_name(String split_group_name) {
		this.split_group_name = split_group_name;
	}

	public float getPosition_x() {
		return position_x;
	}

	public void setPosition_x(float position_x) {
		this.position_x = position_x;
	}

	public float getPosition_y() {
		return position_y;
	}

	public void setPosition_y(float position_y) {
		this.position_y = position_y;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public int getChange_duration() {
		return change_duration;
	}

	public void setChange_duration(int change_duration) {
		this.change_duration = change_duration;
	}

	public String getKeep_last_value() {
		return keep_last_value;
	}

	public void setKeep_last_value(String keep_last_value) {
		this.keep_last_value = keep_last_value;
	}

	public boolean getIs_inner_datalink() {
		return is_inner_datalink;
	}

	public void setIs_inner_datalink(boolean is_inner_datalink) {
		this.is_inner_datalink = is_inner_datalink;
	}

	public int getItem_no() {
		return item_no;
	}

	public void setItem_no(int item_no) {
		this.item_no = item_no;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getItem_type() {
		return item_type;
	}

	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}

	public ArrayList<TemplateElementItem> getInnerDataLinkList() {
		return innerDataLinkList;
	}

	public void setInnerDataLinkList(ArrayList<TemplateElementItem> innerDataLinkList) {
		this.innerDataLinkList = innerDataLinkList;
	}

	/**
	 * A public override so callers outside the package can copy an element. It returns Object, so
	 * callers cast to TemplateElement.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone works only because the class implements Cloneable. It copies every field
		// value, so primitives and Strings become independent, but the clone and the original hold
		// the same innerDataLinkList, and a change to that list shows in both.
		return super.clone();
	}
}
