/*
 * Holds the criteria of a message search: text and name to match, creator name, and ranges of
 * creation and play timestamps. It also carries values for a stored search, namely its id,
 * creator, creation time and share and save flags. It has only accessors and performs no matching
 * itself.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

import java.sql.Timestamp;

public class MessageSearch {
	
	public String getMesg_text() {
		return mesg_text;
	}

	public void setMesg_text(String mesg_text) {
		this.mesg_text = mesg_text;
	}

	public String getMesg_name() {
		return mesg_name;
	}

	public void setMesg_name(String mesg_name) {
		this.mesg_name = mesg_name;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public Timestamp getCreate_start_date() {
		return create_start_date;
	}

	public void setCreate_start_date(Timestamp create_start_date) {
		this.create_start_date = create_start_date;
	}

	public Timestamp getCreate_end_date() {
		return create_end_date;
	}

	public void setCreate_end_date(Timestamp create_end_date) {
		this.create_end_date = create_end_date;
	}

	public Timestamp getPlay_start_date() {
		return play_start_date;
	}

	public void setPlay_start_date(Timestamp play_start_date) {
		this.play_start_date = play_start_date;
	}

	public Timestamp getPlay_end_date() {
		return play_end_date;
	}

	public void setPlay_end_date(Timestamp play_end_date) {
		this.play_end_date = play_end_date;
	}

	public Timestamp getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}

	public Long getSearch_id() {
		return search_id;
	}

	public void setSearch_id(Long search_id) {
		this.search_id = search_id;
	}

	public String getCreator_id() {
		return creator_id;
	}

	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}

	public String getIs_share() {
		return is_share;
	}

	public void setIs_share(String is_share) {
		this.is_share = is_share;
	}

	public String getIs_save() {
		return is_save;
	}

	public void setIs_save(String is_save) {
		this.is_save = is_save;
	}

	/**
	 * Text criteria start null, and null is kept distinct from an empty string.
	 */
	private String mesg_text;			//Text
	private String mesg_name; 			//Message name
	private String user_name;			//Creator
	
	/**
	 * Bounds of the creation range. Both start null, and nothing here checks that the start comes
	 * before the end.
	 */
	private Timestamp create_start_date;	//Create date
	private Timestamp create_end_date;
	/**
	 * Bounds of the play range, with the same null start and no ordering check.
	 */
	private Timestamp play_start_date;		//Play Date
	private Timestamp play_end_date;
	private Timestamp create_date;
	
	/**
	 * Boxed Long, so it stays null until set.
	 */
	private Long search_id;
	private String creator_id;
	/**
	 * Both flags start as the string N rather than null, unlike every other field here, which
	 * starts null.
	 */
	private String is_share="N";
	private String is_save="N";

}
