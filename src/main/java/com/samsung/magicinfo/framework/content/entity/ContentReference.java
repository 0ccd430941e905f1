/*
 * Collects, for one content item identified by id and name, the string entries of the schedules
 * and playlists that refer to it, kept in six lists by kind, plus a flag for the outcome of a
 * delete. All members are plain fields with getters and setters and no logic.
 */
package com.samsung.magicinfo.framework.content.entity;

import java.util.List;

public class ContentReference {

	String				content_id;
	String				content_name;
	/**
	 * Every list starts null rather than empty, so a reader must treat null as not filled in and
	 * cannot call size() on it directly.
	 */
	List<String>		refLiteScheduleList		= null;
	List<String>		refLitePlaylistList		= null;
	List<String>		refPlaylistList			= null;
	List<String>		refScheduleList			= null;
	List<String>		refUVMScheduleList		= null;
	List<String>		refVWLScheduleList		= null;
	/**
	 * A Boolean wrapper, so it has three states: null until set, then true or false.
	 */
	Boolean				delete_result;

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public String getContent_name() {
		return content_name;
	}

	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}

	public List<String> getRefLiteScheduleList() {
		return refLiteScheduleList;
	}

	public void setRefLiteScheduleList(List<String> refLiteScheduleList) {
		this.refLiteScheduleList = refLiteScheduleList;
	}

	public List<String> getRefLitePlaylistList() {
		return refLitePlaylistList;
	}

	public void setRefLitePlaylistList(List<String> refLitePlaylistList) {
		this.refLitePlaylistList = refLitePlaylistList;
	}

	public List<String> getRefPlaylistList() {
		return refPlaylistList;
	}

	public void setRefPlaylistList(List<String> refPlaylistList) {
		this.refPlaylistList = refPlaylistList;
	}

	public List<String> getRefScheduleList() {
		return refScheduleList;
	}

	public void setRefScheduleList(List<String> refScheduleList) {
		this.refScheduleList = refScheduleList;
	}

	public List<String> getRefUVMScheduleList() {
		return refUVMScheduleList;
	}

	public void setRefUVMScheduleList(List<String> refUVMScheduleList) {
		this.refUVMScheduleList = refUVMScheduleList;
	}

	public List<String> getRefVWLScheduleList() {
		return refVWLScheduleList;
	}

	public void setRefVWLScheduleList(List<String> refVWLScheduleList) {
		this.refVWLScheduleList = refVWLScheduleList;
	}

	public Boolean getDelete_result() {
		return delete_result;
	}

	/**
	 * Accepts null as well, which puts the flag back into its unset state.
	 */
	public void setDelete_result(Boolean delete_result) {
		this.delete_result = delete_result;
	}

}
