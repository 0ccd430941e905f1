/*
 * Carries seven integer counts, for content, playlists, content schedules, message schedules,
 * devices, unapproved devices and unapproved content, each a public field with a getter and
 * setter. Counts default to 0, so a count never filled in cannot be told apart from a real zero.
 * Being int, each holds at most 2,147,483,647, and nothing here rejects negative values.
 */
package com.samsung.magicinfo.ems.model;

public class MenuCountResource {

	public int content;
	public int playlist;
	public int contentSchedule;
	public int messageSchedule;
	public int device;
	public int unapprovedDevice;
	public int unapprovedContent;

	public int getContent() {
		return content;
	}

	public void setContent(int content) {
		this.content = content;
	}

	public int getPlaylist() {
		return playlist;
	}

	public void setPlaylist(int playlist) {
		this.playlist = playlist;
	}

	public int getContentSchedule() {
		return contentSchedule;
	}

	public void setContentSchedule(int contentSchedule) {
		this.contentSchedule = contentSchedule;
	}

	public int getMessageSchedule() {
		return messageSchedule;
	}

	public void setMessageSchedule(int messageSchedule) {
		this.messageSchedule = messageSchedule;
	}

	public int getDevice() {
		return device;
	}

	public void setDevice(int device) {
		this.device = device;
	}

	public int getUnapprovedDevice() {
		return unapprovedDevice;
	}

	public void setUnapprovedDevice(int unapprovedDevice) {
		this.unapprovedDevice = unapprovedDevice;
	}

	public int getUnapprovedContent() {
		return unapprovedContent;
	}

	public void setUnapprovedContent(int unapprovedContent) {
		this.unapprovedContent = unapprovedContent;
	}

}
