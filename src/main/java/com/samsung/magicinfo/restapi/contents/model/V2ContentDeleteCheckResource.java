/*
 * There are five raw ArrayLists, one for each kind of reference: playlists, schedules, events,
 * rulesets and convert data. Because the type is raw, the compiler checks nothing about the
 * elements, so the code that fills them and the code that reads them must agree on their shape.
 */
package com.samsung.magicinfo.restapi.contents.model;

import java.util.ArrayList;

/**
 * What still refers to a content that cannot be deleted: one entry per content, each a list of maps or null.
 */
public class V2ContentDeleteCheckResource {
	/**
	 * Each list stays null until its setter runs. A getter returns the stored list itself, so
	 * changes made through it show in this object.
	 */
	private ArrayList refPlaylistList;
	private ArrayList refScheduleList;
	private ArrayList refEventList;
	private ArrayList refRulesetList;
	private ArrayList refConvertDataList;

	public ArrayList getRefPlaylistList() {
		return refPlaylistList;
	}

	public void setRefPlaylistList(ArrayList refPlaylistList) {
		this.refPlaylistList = refPlaylistList;
	}

	public ArrayList getRefScheduleList() {
		return refScheduleList;
	}

	public void setRefScheduleList(ArrayList refScheduleList) {
		this.refScheduleList = refScheduleList;
	}

	public ArrayList getRefEventList() {
		return refEventList;
	}

	public void setRefEventList(ArrayList refEventList) {
		this.refEventList = refEventList;
	}

	public ArrayList getRefRulesetList() {
		return refRulesetList;
	}

	public void setRefRulesetList(ArrayList refRulesetList) {
		this.refRulesetList = refRulesetList;
	}

	public ArrayList getRefConvertDataList() {
		return refConvertDataList;
	}

	public void setRefConvertDataList(ArrayList refConvertDataList) {
		this.refConvertDataList = refConvertDataList;
	}
}
