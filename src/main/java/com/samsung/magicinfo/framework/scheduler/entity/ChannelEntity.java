/*
 * Holds one channel's fields and its frame list as a Serializable bean with plain accessors and no
 * logic.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A channel of a program and the frames played on it.
 */
public class ChannelEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String program_id;
	/**
	 * channel_no and flag are primitives, so an unset instance reads channel 0 and false, which
	 * cannot be told apart from values that were set.
	 */
	private int channel_no;
	private String channel_name;
	private String channel_description;
	private boolean flag;
	/**
	 * The list is stored and returned as the same reference, and Java serialization of the channel
	 * needs that list and each FrameEntity in it to be serializable.
	 */
	private List<FrameEntity> frameList;

	public String getProgram_id() {
		return program_id;
	}

	public void setProgram_id(String program_id) {
		this.program_id = program_id;
	}

	public int getChannel_no() {
		return channel_no;
	}

	public void setChannel_no(int channel_no) {
		this.channel_no = channel_no;
	}

	public String getChannel_name() {
		return channel_name;
	}

	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}

	public String getChannel_description() {
		return channel_description;
	}

	public void setChannel_description(String channel_description) {
		this.channel_description = channel_description;
	}

	public boolean getFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public List<FrameEntity> getFrameList() {
		return frameList;
	}

	public void setFrameList(List<FrameEntity> frameList) {
		this.frameList = frameList;
	}
}
