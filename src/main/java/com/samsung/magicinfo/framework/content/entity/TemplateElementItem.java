/*
 * Holds one item's number, type and name, with no logic; no is 0 and the Strings are null until
 * set.
 */
package com.samsung.magicinfo.framework.content.entity;

/**
 * One item of an element's inner data link.
 */
public class TemplateElementItem {
	private int no;
	private String type;
	private String name;

	public int getNo() {
		return no;
	}

	public void setNo(int no) {
		this.no = no;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
