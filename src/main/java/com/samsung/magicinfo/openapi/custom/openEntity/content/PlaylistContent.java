/*
 * Serializable bean for one playlist entry: playlist ID and version, content ID, order, entry and
 * exit effect names, durations and directions, content duration and media type. A second group of
 * snake_case fields, from the start date to the delay settings, carries XStreamOmitField, so
 * XStream leaves them out of the XML it writes and ignores them when reading. Those fields still
 * take part in Java serialization, since none is transient.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.content;

import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.sql.Timestamp;

public class PlaylistContent implements Serializable {

	/**
	 * Fixed serialization version; the negative value is valid, and changing it breaks
	 * deserialization of previously stored instances.
	 */
	static final long serialVersionUID = -4103000576454374810L;

	private String playlistId;
	private Long versionId;
	private String contentId;
	/**
	 * Boxed Long like the other numeric fields here, so each reads as null until set.
	 */
	private Long contentOrder;
	private String effectInName;
	private Long effectInDuration;
	private String effectInDirection;
	private String effectOutName;
	private Long effectOutDuration;
	private String effectOutDirection;
	/**
	 * Held separately from the effect durations; nothing here adds or compares them.
	 */
	private Long contentDuration;
	private String mediaType;

	/**
	 * The XStreamOmitField annotation must sit on each field separately; a new field added here
	 * without it would appear in the XML output.
	 */
	@XStreamOmitField	
	private Timestamp		start_date;	/* 시작시간 */
	@XStreamOmitField	
	private String			gender;
	@XStreamOmitField	
	private String			age;
	/**
	 * Separate from effectInDuration; setting one leaves the other unchanged, and only
	 * effectInDuration reaches the XML.
	 */
	@XStreamOmitField	
	private Long effect_in_delay_duration;
	@XStreamOmitField	
	private Long effect_out_delay_duration;
	@XStreamOmitField	
	private String effect_in_delay_direction;
	@XStreamOmitField	
	private String effect_out_delay_direction;
	@XStreamOmitField	
	private Long effect_in_delay_div;
	@XStreamOmitField	
	private Long effect_out_delay_div;
	
	/**
	 * The snake_case accessor names make bean introspection report properties such as start_date,
	 * not startDate, which matters to any tool that binds by property name.
	 */
	public Timestamp getStart_date() {
		return start_date;
	}

	public void setStart_date(Timestamp start_date) {
		this.start_date = start_date;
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

	/**
	 * The accessors from here on use camelCase names that match their fields, and these fields are
	 * the ones XStream writes.
	 */
	public String getPlaylistId() {
		return playlistId;
	}
	public void setPlaylistId(String playlistId) {
		this.playlistId = playlistId;
	}

	public Long getVersionId() {
		return versionId;
	}
	public void setVersionId(Long versionId) {
		this.versionId = versionId;
	}
	public String getContentId() {
		return contentId;
	}
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public Long getContentOrder() {
		return contentOrder;
	}
	public void setContentOrder(Long contentOrder) {
		this.contentOrder = contentOrder;
	}
	public String getEffectInName() {
		return effectInName;
	}
	public void setEffectInName(String effectInName) {
		this.effectInName = effectInName;
	}
	public Long getEffectInDuration() {
		return effectInDuration;
	}
	public void setEffectInDuration(Long effectInDuration) {
		this.effectInDuration = effectInDuration;
	}
	public String getEffectInDirection() {
		return effectInDirection;
	}
	public void setEffectInDirection(String effectInDirection) {
		this.effectInDirection = effectInDirection;
	}
	public String getEffectOutName() {
		return effectOutName;
	}
	public void setEffectOutName(String effectOutName) {
		this.effectOutName = effectOutName;
	}
	public Long getEffectOutDuration() {
		return effectOutDuration;
	}
	public void setEffectOutDuration(Long effectOutDuration) {
		this.effectOutDuration = effectOutDuration;
	}
	public String getEffectOutDirection() {
		return effectOutDirection;
	}
	public void setEffectOutDirection(String effectOutDirection) {
		this.effectOutDirection = effectOutDirection;
	}
	public Long getContentDuration() {
		return contentDuration;
	}
	public void setContentDuration(Long contentDuration) {
		this.contentDuration = contentDuration;
	}

	/**
	 * mediaType is a free String; this class does not limit its values.
	 */
	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}
}
