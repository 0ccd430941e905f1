/*
 * Plain-English event labels for content and playlist actions. They also cover the removals that
 * happen when content or a playlist is taken out of schedules, playlists, DLK items, convert
 * tables and the event manager. Each value is fixed text, so its exact spelling and case are what
 * any comparison sees.
 */
package com.samsung.magicinfo.framework.content.constants;

public class LogEventTypeConstants {

	///////////////////
	////content
	//////////////////

	public static final String CONTENT_ADD = "Add content";

	/**
	 * Content labels start with a verb and are lowercase after the first word, as in "Delete
	 * content permanently" for CONTENT_DELETE_PERM.
	 */
	public static final String CONTENT_EDIT= "Edit content";

	public static final String CONTENT_DELETE= "Delete content";

	public static final String CONTENT_DELETE_PERM= "Delete content permanently";

	public static final String CONTENT_RESTORE= "Restore content";

	public static final String CONTENT_RENAME= "Rename content";

	public static final String CONTENT_EDIT_METADATA= "Edit metadata";

	public static final String CONTENT_TOGGLE_SHARE= "Toggle share";

	public static final String CONTENT_MOVE= "Move content";

	public static final String CONTENT_APPROVAL= "Approve content";
	
	public static final String CONTENT_VERSION_CHANGE = "Change content version";
	
	///////////////////
	////playlist
	//////////////////
    public static final String PLAYLIST_ADD= "Add playlist";

    public static final String PLAYLIST_ADD_TAG_PLAYLIST = "Add tag playlist";
	
	public static final String PLAYLIST_EDIT_TAG_PLAYLIST= "Edit tag playlist";

	public static final String PLAYLIST_ADD_SYNC_PLAYLIST= "Add sync playlist";

	/**
	 * Case is not uniform: this label reads "Edit Sync playlist" and PLAYLIST_ADD_TO_PLAYLIST
	 * reads "Add to Playlist". Equality checks must use the strings exactly as written.
	 */
	public static final String PLAYLIST_EDIT_SYNC_PLAYLIST= "Edit Sync playlist";

	public static final String PLAYLIST_ADD_TO_PLAYLIST= "Add to Playlist";

	public static final String PLAYLIST_EDIT= "Edit playlist";

	public static final String PLAYLIST_DELETE= "Delete playlist";

	public static final String PLAYLIST_DELETE_PERM= "Delete playlist permanently";

	public static final String PLAYLIST_RESTORE= "Restore playlist";

    ////////////////////////
    //// validateContent 발생
    ////////////////////////
	public static final String DELETE_CONTENT_FROM_SCHEDULE = "Delete Content From Schedule";
	/**
	 * From here on, the labels capitalize each word, as in "Delete Content From Playlist", unlike
	 * the sentence-case labels above.
	 */
	public static final String DELETE_CONTENT_FROM_PLAYLIST = "Delete Content From Playlist";
	public static final String DELETE_PLAYLIST_FROM_SCHEDULE = "Delete Playlist From Schedule";
	
	public static final String DELETE_LITE_PLAYLIST_FROM_LITE_SCHEDULE = "Delete Lite Playlist From Lite Schedule";

	/**
	 * DLK stays uppercase in this label, matching the text of the media type code.
	 */
	public static final String DELETE_CONTENT_FROM_DLK = "Delete Content From DLK";
	public static final String DELETE_CONTENT_FROM_CONVERT_TABLE = "Delete Content From Convert Table";

	public static final String DELETE_CONTENT_FROM_LITE_PLAYLIST = "Delete Content From Lite Playlist";
	public static final String DELETE_CONTENT_FROM_LITE_SCHEDULE = "Delete Content From Lite Schedule";
	public static final String DELETE_CONTENT_FROM_VWL_SCHEDULE = "Delete Content From VWL Schedule";
	public static final String DELETE_CONTENT_FROM_EVENT_MANAGER = "Delete Content From Event Manager";

}
