package com.samsung.magicinfo.restapi.schedule.model;

/**
 * A message schedule deleted when the recycle bin is emptied.
 */
public class V2DeleteAllMsgScheduleResource {
	/**
	 * The only field written; no name or owner is returned with it.
	 */
	private String messageId;

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
}
