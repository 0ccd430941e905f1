/*
 * Holds only a display width and height as floats, 0 until set. Its property names keep
 * underscores, unlike Template's displayWidth and displayHeight.
 */
package com.samsung.magicinfo.framework.content.entity;

public class TemplateDisplay {
	private float display_width;
	private float display_height;

	public float getDisplay_width() {
		return display_width;
	}

	public void setDisplay_width(float display_width) {
		this.display_width = display_width;
	}

	public float getDisplay_height() {
		return display_height;
	}

	public void setDisplay_height(float display_height) {
		this.display_height = display_height;
	}
}
