/*
 * Holds one entry of a playlist, meaning a content reference with its order, in and out transition
 * effects, duration, timing and tag data, as a mutable bean serialized by XStream under the
 * element name PlaylistContent. Only the fields from playlist_id to media_type, plus expired_date,
 * is_sub_playlist and evennessPlaybackContentList, go to XML; every other field carries
 * XStreamOmitField. Field initializers set defaults first and the constructor then fills in the
 * values that differ. Getters and setters pass values through unchanged.
 */
package com.samsung.magicinfo.framework.content.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.sql.Timestamp;
import java.util.List;

/**
 * PLAYLIST_CONTENT table entity
 */
@XStreamAlias("PlaylistContent")
public class PlaylistContent {
	private String		playlist_id				=	"";
	private Long		version_id				=	0L;
	private String		content_id				=	"";
	/**
	 * A boxed Long defaulting to 0; the setter accepts null, so readers that unbox it must guard
	 * against that.
	 */
	private Long		content_order			=	0L;
	private String		effect_in_name			=	"";
	private Long		effect_in_duration		=	0L;
	/**
	 * The direction defaults to the string "-1", not a number, while effect names default to "".
	 */
	private String		effect_in_direction		=	"-1";
	private String		effect_out_name			=	"";
	private Long		effect_out_duration		=	0L;
	private String		effect_out_direction	=	"-1";
	private Long		content_duration		=	0L;
	private String		media_type;
	
	/**
	 * start_date is omitted from XML but expired_date below is not, so only the expiry date
	 * survives serialization.
	 */
	@XStreamOmitField
	private Timestamp	start_date				=	null;
	
	private Timestamp	expired_date;
	
	
	/**
	 * gender and age are Strings defaulting to "" and are never written to XML.
	 */
	@XStreamOmitField
	private String		gender					=	"";
	
	@XStreamOmitField
	private String		age						=	"";
	
	@XStreamOmitField
	private Long		effect_in_delay_duration				=	0L;
	
	@XStreamOmitField
	private Long		effect_out_delay_duration				=	0L;
	
	@XStreamOmitField
	private String		effect_in_delay_direction				=	"";
	
	@XStreamOmitField
	private String		effect_out_delay_direction				=	"";
	
	/**
	 * No initializer, so this is null until the constructor sets it to 1.
	 */
	@XStreamOmitField
	private Long		effect_in_delay_div				;
	
	@XStreamOmitField
	private Long		effect_out_delay_div			;
	
	/**
	 * Kept as a String, separate from the Long content_duration; nothing in this class keeps the
	 * two in step.
	 */
	@XStreamOmitField
	private String      content_duration_milli			= "";
	
	/**
	 * A String defaulting to "0" rather than a number.
	 */
	@XStreamOmitField
	private String      sync_play_id					= "0";
	
	/**
	 * A primitive int, so it is 0 unless set, even without the constructor's assignment.
	 */
	@XStreamOmitField
	private int         random_count;
	
	@XStreamOmitField
	private String      ams_recog_type       			= "";
	
	/**
	 * start_time and expired_time are Strings that start as null, so callers must check them
	 * before parsing or comparing.
	 */
	@XStreamOmitField
	private String 		start_time						;
	@XStreamOmitField
	private String 		expired_time 					;
	/**
	 * Declared without a value (null); the constructor turns it into "".
	 */
	@XStreamOmitField
	private String 		repeat_type						;
	/**
	 * Declared without a value (null); the constructor sets it to 1.
	 */
	@XStreamOmitField
	private Long 		play_weight 					;
	/**
	 * Declared without a value; the constructor sets it to "N".
	 */
	@XStreamOmitField
	private String 		is_independent_play 			;
	@XStreamOmitField
   	private boolean 	contiguous;
	
	/**
	 * The constructor never assigns the tag fields, so tag_id and tag_order start at 0 and
	 * tag_name, tag_duration and tag_type start as null.
	 */
	@XStreamOmitField
	private long      tag_id;
	
	@XStreamOmitField
	private long      tag_order;
	
	@XStreamOmitField
	private String     tag_name;
	
	@XStreamOmitField
	private Long       tag_duration;
	
	@XStreamOmitField
	private Long	   tag_type;
	
	/**
	 * Starts as null and is not set by the constructor.
	 */
	@XStreamOmitField
	private String     number_str;
	
	/**
	 * play_time and total_size are excluded from XML; total_size is a primitive long, unlike
	 * Playlist's boxed total_size.
	 */
	@XStreamOmitField
	private String     play_time ="";
	
	@XStreamOmitField
	private long     total_size = 0;
	
	private boolean is_sub_playlist;
	
	/**
	 * Serialized to XML and null by default, so callers must check for null before iterating.
	 */
	private List<Content> evennessPlaybackContentList	= null;
	
	
	
	
	public List<Content> getEvennessPlaybackContentList() {
		return evennessPlaybackContentList;
	}

	public void setEvennessPlaybackContentList(List<Content> evennessPlaybackContentList) {
		this.evennessPlaybackContentList = evennessPlaybackContentList;
	}
	

	
	/**
	 * Initializers run first; this body only changes effect_in_delay_div and effect_out_delay_div
	 * (null to 1), repeat_type (null to ""), play_weight (null to 1) and is_independent_play (null
	 * to "N"). playlist_id and content_id are not assigned, so they keep "".
	 */
	public PlaylistContent(){
		this.version_id				=	0L;
		this.content_order			=	0L;				
		this.effect_in_name			=	"";
		this.effect_in_duration		=	0L;
		this.effect_in_direction	=	"-1";
		this.effect_out_name		=	"";
		this.effect_out_duration	=	0L;
		this.effect_out_direction	=	"-1";
		this.content_duration		=	0L;
		this.start_date				=   null;
		this.expired_date			=   null;
		this.gender					= 	"";
		this.age					=   "";
		this.effect_in_delay_duration	=0L;
		this.effect_in_delay_direction	="";
		this.effect_out_delay_duration	=0L;
		this.effect_out_delay_direction	="";
		this.effect_in_delay_div = 1L;
		this.effect_out_delay_div = 1L;
		this.content_duration_milli = "";
		this.sync_play_id			=  "0";
		this.random_count			=0;
		this.ams_recog_type			=	"";
		this.start_time				=	null;
		this.expired_time 			= 	null;
		this.repeat_type  			= 	"";
		this.play_weight  			= 	1L;
		this.is_independent_play    =		"N";
		this.contiguous				= false;
		this.play_time				= "";
		this.total_size				= 0;
		this.is_sub_playlist		= false;
		this.evennessPlaybackContentList = null;
	}

	public String getNumber_str() {
		return number_str;
	}

	public void setNumber_str(String number_str) {
		this.number_str = number_str;
	}

	public String getPlay_time() {
		return play_time;
	}

	public void setPlay_time(String play_time) {
		this.play_time = play_time;
	}

	public long getTotal_size() {
		return total_size;
	}

	public void setTotal_size(long total_size) {
		this.total_size = total_size;
	}

	public Long getTag_duration() {
		return tag_duration;
	}

	public void setTag_duration(Long tag_duration) {
		this.tag_duration = tag_duration;
	}

	public String getTag_name() {
		return tag_name;
	}

	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}

	public long getTag_order() {
		return tag_order;
	}

	public void setTag_order(long tag_order) {
		this.tag_order = tag_order;
	}

	public Long getTag_type() {
		return tag_type;
	}

	public void setTag_type(Long tag_type) {
		this.tag_type = tag_type;
	}

	public long getTag_id() {
		return tag_id;
	}

	public void setTag_id(long tag_id) {
		this.tag_id = tag_id;
	}

	public String getAms_recog_type() {
		return ams_recog_type;
	}

	public void setAms_recog_type(String ams_recog_type) {
		this.ams_recog_type = ams_recog_type;
	}

	public String getSync_play_id() {
		return sync_play_id;
	}

	public void setSync_play_id(String sync_play_id) {
		this.sync_play_id = sync_play_id;
	}

	public String getContent_duration_milli() {
		return content_duration_milli;
	}

	public void setContent_duration_milli(String content_duration_milli) {
		this.content_duration_milli = content_duration_milli;
	}

	public String getPlaylist_id() {
		return playlist_id;
	}

	public void setPlaylist_id(String playlist_id) {
		this.playlist_id = playlist_id;
	}
	public String getContent_id() {
		return content_id;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	public Long getVersion_id() {
		return version_id;
	}
	public void setVersion_id(Long version_id) {
		this.version_id = version_id;
	}
	public Long getContent_order() {
		return content_order;
	}
	public void setContent_order(Long content_order) {
		this.content_order = content_order;
	}
	public String getEffect_in_name() {
		return effect_in_name;
	}
	public void setEffect_in_name(String effect_in_name) {
		this.effect_in_name = effect_in_name;
	}
	public Long getEffect_in_duration() {
		return effect_in_duration;
	}
	public void setEffect_in_duration(Long effect_in_duration) {
		this.effect_in_duration = effect_in_duration;
	}
	public String getEffect_in_direction() {
		return effect_in_direction;
	}
	public void setEffect_in_direction(String effect_in_direction) {
		this.effect_in_direction = effect_in_direction;
	}
	public String getEffect_out_name() {
		return effect_out_name;
	}
	public void setEffect_out_name(String effect_out_name) {
		this.effect_out_name = effect_out_name;
	}
	public Long getEffect_out_duration() {
		return effect_out_duration;
	}
	public void setEffect_out_duration(Long effect_out_duration) {
		this.effect_out_duration = effect_out_duration;
	}
	public String getEffect_out_direction() {
		return effect_out_direction;
	}
	public void setEffect_out_direction(String effect_out_direction) {
		this.effect_out_direction = effect_out_direction;
	}
	public Long getContent_duration() {
		return content_duration;
	}
	public void setContent_duration(Long content_duration) {
		this.content_duration = content_duration;
	}
	
	public String getMedia_type() {
		return media_type;
	}

	public void setMedia_type(String media_type) {
		this.media_type = media_type;
	}
	
	public Timestamp getStart_date() {
		return start_date;
	}
	public void setStart_date(Timestamp start_date) {
		this.start_date = start_date;
	}
	
	
	public Timestamp getExpired_date() {
		return expired_date;
	}
	public void setExpired_date(Timestamp expired_date) {
		this.expired_date = expired_date;
	}
	
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}

	public Long getEffect_in_delay_duration() {
		return effect_in_delay_duration;
	}

	public void setEffect_in_delay_duration(Long effect_in_delay_duration) {
		this.effect_in_delay_duration = effect_in_delay_duration;
	}

	public Long getEffect_out_delay_duration() {
		return effect_out_delay_duration;
	}

	public void setEffect_out_delay_duration(Long effect_out_delay_duration) {
		this.effect_out_delay_duration = effect_out_delay_duration;
	}

	public String getEffect_in_delay_direction() {
		return effect_in_delay_direction;
	}

	public void setEffect_in_delay_direction(String effect_in_delay_direction) {
		this.effect_in_delay_direction = effect_in_delay_direction;
	}

	public String getEffect_out_delay_direction() {
		return effect_out_delay_direction;
	}

	public void setEffect_out_delay_direction(String effect_out_delay_direction) {
		this.effect_out_delay_direction = effect_out_delay_direction;
	}

	/**
	 * Returns 1 on a constructed instance, but null if the object was made without the constructor
	 * or set to null.
	 */
	public Long getEffect_in_delay_div() {
		return effect_in_delay_div;
	}

	public void setEffect_in_delay_div(Long effect_in_delay_div) {
		this.effect_in_delay_div = effect_in_delay_div;
	}

	public Long getEffect_out_delay_div() {
		return effect_out_delay_div;
	}

	public void setEffect_out_delay_div(Long effect_out_delay_div) {
		this.effect_out_delay_div = effect_out_delay_div;
	}

	public int getRandom_count() {
		return random_count;
	}

	public void setRandom_count(int random_count) {
		this.random_count = random_count;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getExpired_time() {
		return expired_time;
	}

	public void setExpired_time(String expired_time) {
		this.expired_time = expired_time;
	}

	public String getRepeat_type() {
		return repeat_type;
	}

	public void setRepeat_type(String repeat_type) {
		this.repeat_type = repeat_type;
	}

	/**
	 * Returns 1 after construction; setPlay_weight accepts null, so callers that unbox this must
	 * guard.
	 */
	public Long getPlay_weight() {
		return play_weight;
	}

	public void setPlay_weight(Long play_weight) {
		this.play_weight = play_weight;
	}

	public String getIs_independent_play() {
		return is_independent_play;
	}

	public void setIs_independent_play(String is_independent_play) {
		this.is_independent_play = is_independent_play;
	}

	/**
	 * A primitive flag, false unless set, that is never written to XML.
	 */
	public boolean getContiguous() {
		return contiguous;
	}

	public void setContiguous(boolean contiguous) {
		this.contiguous = contiguous;
	}

	public void setIs_sub_playlist(boolean is_sub_playlist) {
		this.is_sub_playlist = is_sub_playlist;
	}

	/**
	 * Written to XML and false by default.
	 */
	public boolean getIs_sub_playlist() {
		return is_sub_playlist;
	}
	
}
