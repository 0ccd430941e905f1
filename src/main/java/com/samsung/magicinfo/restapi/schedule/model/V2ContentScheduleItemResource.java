package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.dms.model.ContentScheduleItemResource;
import java.util.List;

/**
 * One content or playlist event of a frame of a content schedule. On an add or update, status and message tell
 * why it was not added (e.g. expired contents, listed in expiredContentList).
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ContentScheduleItemResource extends ContentScheduleItemResource {
	/**
	 * With NON_EMPTY on the class, null fields, empty strings and empty lists are left out of the
	 * JSON.
	 */
	private String scheduleId;
	private String isHW;
	private boolean isDefaultFrame;
	private String status;
	private String message;
	/**
	 * A raw List; its element type is not fixed here.
	 */
	private List expiredContentList;

	public String getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public String getIsHW() {
		return isHW;
	}

	public void setIsHW(String isHW) {
		this.isHW = isHW;
	}

	/**
	 * Named getIs..., so Jackson names the property "isDefaultFrame" rather than "defaultFrame".
	 */
	public boolean getIsDefaultFrame() {
		return isDefaultFrame;
	}

	public void setIsDefaultFrame(boolean isDefaultFrame) {
		this.isDefaultFrame = isDefaultFrame;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List getExpiredContentList() {
		return expiredContentList;
	}

	public void setExpiredContentList(List expiredContentList) {
		this.expiredContentList = expiredContentList;
	}
}
