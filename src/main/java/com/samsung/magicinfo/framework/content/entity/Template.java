/*
 * A plain holder of a template's display size and element list, with no logic.
 */
package com.samsung.magicinfo.framework.content.entity;

import java.util.ArrayList;

/**
 * A parsed datalink template: display size and its elements.
 */
public class Template {
	/**
	 * The sizes are floats, 0 until set; no unit or range is checked here.
	 */
	private float displayWidth;
	private float displayHeight;
	/**
	 * Typed as ArrayList and stored as passed in, so callers share the list; it is null until set.
	 */
	private ArrayList<TemplateElement> templateElementList;

	public float getDisplayWidth() {
		return displayWidth;
	}

	public void setDisplayWidth(float displayWidth) {
		this.displayWidth = displayWidth;
	}

	public float getDisplayHeight() {
		return displayHeight;
	}

	public void setDisplayHeight(float displayHeight) {
		this.displayHeight = displayHeight;
	}

	public ArrayList<TemplateElement> getTemplateElementList() {
		return templateElementList;
	}

	public void setTemplateElementList(ArrayList<TemplateElement> templateElementList) {
		this.templateElementList = templateElementList;
	}
}
