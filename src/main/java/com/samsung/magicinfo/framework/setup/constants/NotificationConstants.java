/*
 * Gathers the string codes for notification types: device, schedule and content problem alerts;
 * content, playlist and schedule change events; a server error; and three error or warning
 * categories. Each value is its constant name without the TYPE_ prefix.
 */
package com.samsung.magicinfo.framework.setup.constants;

public class NotificationConstants {

	public static final String TYPE_DISCONNECTED_DEVICE = "DISCONNECTED_DEVICE";
	public static final String TYPE_TIMEZONE_NOT_SET = "TIMEZONE_NOT_SET";
	public static final String TYPE_SCHEDULE_NOT_PUBLISHED = "SCHEDULE_NOT_PUBLISHED";
	public static final String TYPE_CONTENT_DOWNLOAD_ERROR = "CONTENT_DOWNLOAD_ERROR";
	public static final String TYPE_EXPIRE_PLAYLIST = "EXPIRE_PLAYLIST";
	public static final String TYPE_EXPIRE_SCHEDULE = "EXPIRE_SCHEDULE";
	public static final String TYPE_SW_ERROR_NO_SIGNAL = "SW_ERROR_NO_SIGNAL";
	public static final String TYPE_DEFAULT_CONTENT_PLAYED = "DEFAULT_CONTENT_PLAYED";

	/**
	 * Change events for content, playlists and content schedules, each split into add, edit and
	 * delete.
	 */
	public static final String TYPE_ADD_CONTENT = "ADD_CONTENT";
	public static final String TYPE_EDIT_CONTENT = "EDIT_CONTENT";
	public static final String TYPE_DELETE_CONTENT = "DELETE_CONTENT";
	public static final String TYPE_ADD_PLAYLIST = "ADD_PLAYLIST";
	public static final String TYPE_EDIT_PLAYLIST = "EDIT_PLAYLIST";
	public static final String TYPE_DELETE_PLAYLIST = "DELETE_PLAYLIST";
	public static final String TYPE_ADD_CONTENT_SCHEDULE = "ADD_CONTENT_SCHEDULE";
	public static final String TYPE_EDIT_CONTENT_SCHEDULE = "EDIT_CONTENT_SCHEDULE";
	public static final String TYPE_DELETE_CONTENT_SCHEDULE = "DELETE_CONTENT_SCHEDULE";

	public static final String TYPE_DN_SERVER_ERROR = "DN_SERVER_ERROR";

	/**
	 * These values drop the whole TYPE_ERROR_WARNING_ prefix, leaving only the final word.
	 */
	public static final String TYPE_ERROR_WARNING_SOFTWAREWARNING = "SOFTWAREWARNING";
	public static final String TYPE_ERROR_WARNING_DEVICEWARNING = "DEVICEWARNING";
	public static final String TYPE_ERROR_WARNING_DEVICEERROR = "DEVICEERROR";
}
