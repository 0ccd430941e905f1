/*
 * Holds one labelled summary entry as four strings: label, value and two colours. The value is
 * text rather than a number, so a reader that sums or compares values must parse them first.
 */
package com.samsung.magicinfo.restapi.statistics.model;

/**
 * One slice of a summary chart: its label, value and colours.
 */
public class V2StatisticsSummaryStatusData {

	private String label;
	private String value;
	private String color;
	private String highlight;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getHighlight() {
		return highlight;
	}

	public void setHighlight(String highlight) {
		this.highlight = highlight;
	}
}
