/*
 * Bundles a program entity with its version, a File handle, a creation time, a list of content IDs
 * and an event schedule ID; the fields are package-private, so code in the same package can also
 * set them without the accessors.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

import java.io.File;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

public class ProgramFile implements Serializable {
	private static final long serialVersionUID = -507386038995709433L;
	ProgramEntity program;
	Long programVersion;
	File programFile;
	Timestamp createTime;
	List<String> contentIds;
	String eventScheduleId;

	public ProgramEntity getProgram() {
		return program;
	}

	public void setProgram(ProgramEntity program) {
		this.program = program;
	}

	public File getProgramFile() {
		return programFile;
	}

	public void setProgramFile(File programFile) {
		this.programFile = programFile;
	}

	public Long getProgramVersion() {
		return programVersion;
	}

	public void setProgramVersion(Long programVersion) {
		this.programVersion = programVersion;
	}

	public Timestamp getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}

	public List<String> getContentIds() {
		return contentIds;
	}

	public void setContentIds(List<String> contentIds) {
		this.contentIds = contentIds;
	}

	/**
	 * Appends each ID in iteration order and keeps duplicates; contentIds must already hold a
	 * mutable list from setContentIds, and a null field or null argument throws
	 * NullPointerException.
	 */
	public void addContentIds(List<String> contentIds) {
		for (String contentId : contentIds) {
			this.contentIds.add(contentId);
		}
	}

	public String getEventScheduleId() {
		return eventScheduleId;
	}

	public void setEventScheduleId(String eventScheduleId) {
		this.eventScheduleId = eventScheduleId;
	}
}
