/*
 * Describes one ad slot of a frame: its program and frame, its id, position index, name and
 * duration, and the list of playlist events booked in it.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import java.util.List;
import javax.validation.Valid;

/**
 * An ad slot of a frame and the playlist events booked in it.
 */
public class TTV2AdSlotResource {
	private String programId;
	private String frameId;
	private String slotId;
	/**
	 * A primitive int, so an unset index reads as 0.
	 */
	private int slotIndex;
	private String slotName;
	/**
	 * Kept apart from each event's own durationInSeconds. Nothing here checks that the events fit
	 * in it.
	 */
	private int durationInSeconds;
	/**
	 * Makes Bean Validation check each event in the list when a slot is validated. A null list is
	 * skipped.
	 */
	@Valid
	private List<TTV2AdScheduleEventResource> events;

	public String getProgramId() {
		return programId;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

	public String getFrameId() {
		return frameId;
	}

	public void setFrameId(String frameId) {
		this.frameId = frameId;
	}

	public String getSlotId() {
		return slotId;
	}

	public void setSlotId(String slotId) {
		this.slotId = slotId;
	}

	public int getSlotIndex() {
		return slotIndex;
	}

	public void setSlotIndex(int slotIndex) {
		this.slotIndex = slotIndex;
	}

	public String getSlotName() {
		return slotName;
	}

	public void setSlotName(String slotName) {
		this.slotName = slotName;
	}

	public int getDurationInSeconds() {
		return durationInSeconds;
	}

	public void setDurationInSeconds(int durationInSeconds) {
		this.durationInSeconds = durationInSeconds;
	}

	public List<TTV2AdScheduleEventResource> getEvents() {
		return events;
	}

	public void setEvents(List<TTV2AdScheduleEventResource> events) {
		this.events = events;
	}
}
