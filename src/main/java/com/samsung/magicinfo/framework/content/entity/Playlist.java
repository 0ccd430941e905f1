/*
 * Holds one playlist record and its related data as a mutable bean that XStream writes and reads
 * under the element name Playlist. Field initializers set defaults first, and the constructor then
 * gives the two dates the epoch time and arr_content_list an empty list. Fields marked
 * XStreamOmitField are left out of the XML in both directions. Entries sit in two lists of
 * PlaylistContent, arr_content_list and playlistContentList, both reached through raw-List
 * accessors. getTotal_size_str is the only method that computes anything, and no method checks its
 * input or copies a list.
 */
package com.samsung.magicinfo.framework.content.entity;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.utils.FileUtils;
import com.samsung.magicinfo.framework.setup.entity.ContentTagEntity;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * PLAYLIST table entity
 */
@XStreamAlias("Playlist")
public class Playlist{
	
	/**
	 * The constructor never touches playlist_id, so a new instance keeps "" here; content_id,
	 * content_version_id, session_id, playlist_meta_data and mainContent have no initializer and
	 * start as null.
	 */
	private String		playlist_id				=	"";
	private Long		version_id				=	0L;
	private String		content_id;
	private Long		content_version_id;
	private String		playlist_name			=	"";
	private int			content_count			=	0;
	private String		creator_id				=	"";
	private Timestamp	create_date;
	private Timestamp	last_modified_date;
	private Long		total_size				=	0L;
	private String		play_time				=	"";
	/**
	 * These flags are Strings defaulting to "N", not booleans, so callers must compare string
	 * values rather than test truth.
	 */
	private String		is_deleted				=	"N";
	private int			share_flag;
	private String		is_active				=	"N";
	private String		is_shuffle				=   "N";
	private String		session_id;
	private String		playlist_meta_data;
	/**
	 * Serialized to XML and set to an empty list by the constructor, so on a constructed instance
	 * it is never null until setArr_content_list is given null.
	 */
	private List<PlaylistContent>		arr_content_list;
	private Long		group_id				=	0L;
	private String		group_name				=	"";
	private String		organization_name		=	"";
	private Content		mainContent;
	private long		organization_id			=	0L;
	private String 		device_type 			=	"";
	/**
	 * The same constant is assigned again in the constructor, so both paths agree on the default
	 * version.
	 */
	private float 		device_type_version		=	CommonDataConstants.TYPE_VERSION_1_0;
	/**
	 * Not set by the constructor, so it stays 0 until setDefault_content_duration is called.
	 */
	private long        default_content_duration;
	
	/**
	 * Omitted fields are neither written nor read by XStream, so an unmarshalled playlist keeps
	 * only what instance creation gives these fields.
	 */
	@XStreamOmitField
	private boolean isIncludeLfd;
	
	@XStreamOmitField
	List<ContentTagEntity> tagList = new ArrayList<ContentTagEntity>();
	@XStreamOmitField
	private String		is_vwl;
	/**
	 * Also serialized, but the constructor does not initialize it, so it is null until
	 * setPlaylistContentList is called.
	 */
	private List<PlaylistContent>		playlistContentList;
	@XStreamOmitField
	private String		playlist_type			= "0";
	@XStreamOmitField
	private String		ams_mode				= "none";
	@XStreamOmitField
	private boolean		ams_direct_play			= true;
	
	/**sync playlist status list*/
	@XStreamOmitField
	private List<SyncPlaylist> sync_status_list = new ArrayList<SyncPlaylist>();
	
	/**
	 * ignore_tag and evenness_playback are int codes defaulting to 0; the two booleans start
	 * false, and is_linked_playlist is the only one of the four that the constructor leaves to
	 * Java's default.
	 */
	private int ignore_tag 	=	0;
	private int evenness_playback = 0;
	private boolean has_sub_playlist;
	private boolean is_linked_playlist;
	
	
	public long getDefault_content_duration() {
		return default_content_duration;
	}

	public void setDefault_content_duration(long default_content_duration) {
		this.default_content_duration = default_content_duration;
	}

	
	
	public String getAms_mode() {
		return ams_mode;
	}

	public void setAms_mode(String ams_mode) {
		this.ams_mode = ams_mode;
	}

	/**
	 * Returns the primitive flag, which defaults to true rather than false.
	 */
	public boolean getAms_direct_play() {
		return ams_direct_play;
	}

	public void setAms_direct_play(boolean ams_direct_play) {
		this.ams_direct_play = ams_direct_play;
	}

	public String getPlaylist_type() {
		return playlist_type;
	}

	public void setPlaylist_type(String playlist_type) {
		this.playlist_type = playlist_type;
	}

	public float getDevice_type_version() {
		return device_type_version;
	}

	public void setDevice_type_version(float device_type_version) {
		this.device_type_version = device_type_version;
	}

	public List<ContentTagEntity> getTagList() {
		return tagList;
	}

	public void setTagList(List<ContentTagEntity> tagList) {
		this.tagList = tagList;
	}

	public boolean getIsIncludeLfd() {
		return isIncludeLfd;
	}

	public void setIsIncludeLfd(boolean isIncludeLfd) {
		this.isIncludeLfd = isIncludeLfd;
	}

	/**
	 * Initializers run before this body, so most lines repeat their values; the ones that change
	 * state are create_date and last_modified_date (null to the epoch) and arr_content_list (null
	 * to an empty list). An instance XStream builds without calling this constructor would not get
	 * those three values.
	 */
	public Playlist(){
		// One Timestamp object is shared by both dates, so calling setTime on one changes the
		// other until either field is replaced.
		Timestamp time_0ms 	 = 	new Timestamp(0);
		
		this.version_id				=	(long)0;
		this.playlist_name			=	"";
		this.content_count			=	0;
		this.creator_id				=	"";
		this.create_date			=	time_0ms;
		this.last_modified_date		=	time_0ms;
		this.total_size				=	(long)0;
		this.play_time				=	"";
		this.is_deleted				=	"N";
		this.share_flag				=   0;
		this.is_active				=	"N";
		this.is_shuffle				=	"N";
		this.group_id				=	(long)0;
		this.group_name				=	"";
		this.arr_content_list		=	new ArrayList<PlaylistContent>();
		this.organization_id		=	0L;
		this.organization_name		=	"";
		this.device_type			=	"";
		this.device_type_version	=	CommonDataConstants.TYPE_VERSION_1_0;
		this.isIncludeLfd			= 	false;
		this.tagList				=	new ArrayList<ContentTagEntity>();
		this.playlist_type			=	"0";
		this.ams_mode				=	"none";
		this.ams_direct_play		=	true;
		this.sync_status_list		=	new ArrayList<SyncPlaylist>();		
		this.ignore_tag				=   0;	
		this.evenness_playback		=   0;
		this.has_sub_playlist		=   false;
	}
	
	public String getPlaylist_id() {
		return playlist_id;
	}
	public void setPlaylist_id(String playlist_id) {
		this.playlist_id = playlist_id;
	}
	public Long getVersion_id() {
		return version_id;
	}
	public void setVersion_id(Long version_id) {
		this.version_id = version_id;
	}
	public String getContent_id() {
		return content_id;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	public Long getContent_version_id() {
		return content_version_id;
	}
	public void setContent_version_id(Long content_version_id) {
		this.content_version_id = content_version_id;
	}
	public String getPlaylist_name() {
		return playlist_name;
	}
	public void setPlaylist_name(String playlist_name) {
		this.playlist_name = playlist_name;
	}
	public int getContent_count() {
		return content_count;
	}
	public void setContent_count(int content_count) {
		this.content_count = content_count;
	}
	public String getCreator_id() {
		return creator_id;
	}
	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}
	public Timestamp getCreate_date() {
		return create_date;
	}
	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}
	public Timestamp getLast_modified_date() {
		return last_modified_date;
	}
	public void setLast_modified_date(Timestamp last_modified_date) {
		this.last_modified_date = last_modified_date;
	}
	public Long getTotal_size() {
		return total_size;
	}
	public void setTotal_size(Long total_size) {
		this.total_size = total_size;
	}
	public String getPlay_time() {
		return play_time;
	}
	public void setPlay_time(String play_time) {
		this.play_time = play_time;
	}
	public String getIs_deleted() {
		return is_deleted;
	}
	public void setIs_deleted(String is_deleted) {
		this.is_deleted = is_deleted;
	}
	public int getShare_flag() {
		return share_flag;
	}
	public void setShare_flag(int share_flag) {
		this.share_flag = share_flag;
	}
	public String getIs_active() {
		return is_active;
	}
	public void setIs_active(String is_active) {
		this.is_active = is_active;
	}
	public String getIs_shuffle() {
		return is_shuffle;
	}
	public void setIs_shuffle(String is_shuffle) {
		this.is_shuffle = is_shuffle;
	}
	public String getSession_id() {
		return session_id;
	}
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public String getPlaylist_meta_data() {
		return playlist_meta_data;
	}
	public void setPlaylist_meta_data(String playlist_meta_data) {
		this.playlist_meta_data = playlist_meta_data;
	}
	/**
	 * Returns the stored list itself, not a copy, typed as a raw List, so callers cast elements to
	 * PlaylistContent and the compiler does not check what they add.
	 */
	public List getArr_content_list() {
		return arr_content_list;
	}
	/**
	 * Stores the given reference as is; passing null replaces the constructor's empty list with
	 * null.
	 */
	public void setArr_content_list(List arr_content_list) {
		this.arr_content_list = arr_content_list;
	}
	public Long getGroup_id() {
		return group_id;
	}
	
	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}
	public String getGroup_name() {
		return group_name;
	}
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	public Content getMainContent() {
		return mainContent;
	}
	public void setMainContent(Content mainContent) {
		this.mainContent = mainContent;
	}
	public long getOrganization_id() {
		return organization_id;
	}
	public void setOrganization_id(long organization_id) {
		this.organization_id = organization_id;
	}
	public String getOrganization_name() {
		return organization_name;
	}
	public void setOrganization_name(String organization_name) {
		this.organization_name = organization_name;
	}
	/**
	 * Returns the live list or null, since nothing initializes playlistContentList.
	 */
	public List getPlaylistContentList() {
		return playlistContentList;
	}
	public void setPlaylistContentList(List playlistContentList) {
		this.playlistContentList = playlistContentList;
	}
	public String getDevice_type() {
		return device_type;
	}
	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}
	public String getIs_vwl() {
		return is_vwl;
	}
	public void setIs_vwl(String is_vwl) {
		this.is_vwl = is_vwl;
	}

	/**
	 * Returns the live list created in the constructor; changes made through it affect this
	 * playlist but never reach XML.
	 */
	public List<SyncPlaylist> getSync_status_list() {
		return sync_status_list;
	}

	public void setSync_status_list(List<SyncPlaylist> sync_status_list) {
		this.sync_status_list = sync_status_list;
	}
	
	/**
	 * Derived on each call and backed by no field; formatting is done entirely by
	 * FileUtils.SizeToString, which receives total_size as stored.
	 */
	public String getTotal_size_str() {
		return FileUtils.SizeToString(this.total_size);
	}

	public void setIgnore_tag(int ignore_tag) {
		this.ignore_tag = ignore_tag;
	}

	public int getIgnore_tag() {
		return ignore_tag;
	}

	public void setEvenness_playback(int evenness_playback) {
		this.evenness_playback = evenness_playback;
	}

	public int getEvenness_playback() {
		return evenness_playback;
	}

	public boolean getHas_sub_playlist() {
		return has_sub_playlist;
	}

	public void setHas_sub_playlist(boolean has_sub_playlist) {
		this.has_sub_playlist = has_sub_playlist;
	}
	
	public boolean getIs_linked_playlist() {
		return is_linked_playlist;
	}

	public void setIs_linked_playlist(boolean is_linked_playlist) {
		this.is_linked_playlist = is_linked_playlist;
	}
	
}
