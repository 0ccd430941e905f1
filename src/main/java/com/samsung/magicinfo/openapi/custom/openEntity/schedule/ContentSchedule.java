/*
 * Extends the base schedule bean with per-content playback fields: screen and frame position, a
 * date range, timing, priority, in and out transition effects, and display names. Inherited fields
 * such as programId, startTime and duration come from Schedule, so one object describes a whole
 * content entry. Every accessor only reads or writes its field, with no validation or defaults.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.schedule;

import java.io.Serializable;

/**
 * Schedule already implements Serializable, so its fields are serialized along with these.
 */
public class ContentSchedule extends Schedule implements Serializable {
	
	/**
	 * Changing this value makes previously serialized ContentSchedule instances fail to
	 * deserialize with an InvalidClassException.
	 */
	static final long serialVersionUID = 935032759996798415L;
	
	/**
	 * Protected, so code in this package and subclasses can use these fields directly, bypassing
	 * the setters.
	 */
	protected int screenIndex;
	protected int frameIndex;
	private String contentId;
	/**
	 * Dates and monthdays are kept as plain strings; no format is checked here, so parsing is left
	 * to callers.
	 */
	protected String startDate;
	protected String stopDate;
	protected String monthdays;
	/**
	 * Primitive ints default to 0 when never set, so an unset duration or repeat time cannot be
	 * told apart from an explicit zero.
	 */
	private int contentDuration;
	private int repeatTime;
	private long priority;
	/**
	 * Each transition is described by a type, a duration and a direction, kept separately for the
	 * in and the out effect.
	 */
	private String inEffectType;
	private int inEffectDuration;
	private String inEffectDirection;
	private String outEffectType;
	private int outEffectDuration;
	private String outEffectDirection;
	private String contentName;
	private String playlistName;
	private String contentType;
	/**
	 * Streaming flags are strings, not booleans, so their values are whatever callers store.
	 */
	private String isStreaming;
	private String streamingAllowed;
	
	public int getScreenIndex() {
		return screenIndex;
	}
	
	/**
	 * Parameter names use snake_case but the accessor names are camelCase, so bean introspection
	 * sees properties such as screenIndex.
	 */
	public void setScreenIndex(int screen_index) {
		this.screenIndex = screen_index;
	}
	
	public int getFrameIndex() {
		return frameIndex;
	}
	
	public void setFrameIndex(int frame_index) {
		this.frameIndex = frame_index;
	}
	
	public String getContentId() {
		return contentId;
	}
	
	public void setContentId(String content_id) {
		this.contentId = content_id;
	}
	
	public String getStartDate() {
		return startDate;
	}
	
	public void setStartDate(String start_date) {
		this.startDate = start_date;
	}
	
	public String getStopDate() {
		return stopDate;
	}
	
	public void setStopDate(String stop_date) {
		this.stopDate = stop_date;
	}
	
	public String getMonthdays() {
		return monthdays;
	}

	public void setMonthdays(String monthdays) {
		this.monthdays = monthdays;
	}

	public int getContentDuration() {
		return contentDuration;
	}
	
	public void setContentDuration(int content_duration) {
		this.contentDuration = content_duration;
	}
	
	public int getRepeatTime() {
		return repeatTime;
	}
	
	public void setRepeatTime(int repeat_time) {
		this.repeatTime = repeat_time;
	}
	
	public long getPriority() {
		return priority;
	}
	
	public void setPriority(long priority) {
		this.priority = priority;
	}
	
	public String getInEffectType() {
		return inEffectType;
	}
	
	public void setInEffectType(String in_effect_type) {
		this.inEffectType = in_effect_type;
	}
	
	public int getInEffectDuration() {
		return inEffectDuration;
	}
	
	public void setInEffectDuration(int in_effect_duration) {
		this.inEffectDuration = in_effect_duration;
	}
	
	public String getInEffectDirection() {
		return inEffectDirection;
	}
	
	public void setInEffectDirection(String in_effect_direction) {
		this.inEffectDirection = in_effect_direction;
	}
	
	public String getOutEffectType() {
		return outEffectType;
	}
	
	public void setOutEffectType(String out_effect_type) {
		this.outEffectType = out_effect_type;
	}
	
	public int getOutEffectDuration() {
		return outEffectDuration;
	}
	
	public void setOutEffectDuration(int out_effect_duration) {
		this.outEffectDuration = out_effect_duration;
	}
	
	public String getOutEffectDirection() {
		return outEffectDirection;
	}
	
	public void setOutEffectDirection(String out_effect_direction) {
		this.outEffectDirection = out_effect_direction;
	}
	
	public String getContentName() {
		return contentName;
	}

	public void setContentName(String content_name) {
		this.contentName = content_name;
	}

	public String getPlaylistName() {
		return playlistName;
	}

	public void setPlaylistName(String playlist_name) {
		this.playlistName = playlist_name;
	}

	public String getContentType() {
		return contentType;
	}
	
	public void setContentType(String content_type) {
		this.contentType = content_type;
	}
	
	public String getIsStreaming() {
		return isStreaming;
	}
	
	public void setIsStreaming(String is_streaming) {
		this.isStreaming = is_streaming;
	}
	
	public String getStreamingAllowed() {
		return streamingAllowed;
	}
	
	public void setStreamingAllowed(String streaming_allowed) {
		this.streamingAllowed = streaming_allowed;
	}

}
