/*
 * Bean for one sent notification mail: when it was sent, the organization, type, title, outcome
 * with message, and the receiver and attachment lists. Each accessor reads or writes its own field
 * without checks.
 */
package com.samsung.magicinfo.framework.setup.entity;

import java.sql.Timestamp;
import java.util.List;

/**
 * One sent notification mail: its outcome, receivers and attached files.
 */
public class NotificationHistoryEntity {

	private Long id;
	private Timestamp send_time;
	private Long organization_id;
	private String type;
	private String title;
	/**
	 * True means the send succeeded; result_msg holds the accompanying text. Both default to false
	 * and null.
	 */
	private boolean result;
	private String result_msg;
	/**
	 * Set on its own and not derived from fileNameList, so callers keep the two consistent.
	 */
	private boolean hasAttachedFile;
	/**
	 * Both lists start null. The setters store the reference passed in, so later changes to that
	 * list show through the getters.
	 */
	private List<String> receiverList;
	private List<String> fileNameList;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Timestamp getSend_time() {
		return send_time;
	}

	public void setSend_time(Timestamp send_time) {
		this.send_time = send_time;
	}

	public Long getOrganization_id() {
		return organization_id;
	}

	public void setOrganization_id(Long organization_id) {
		this.organization_id = organization_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getResult_msg() {
		return result_msg;
	}

	public void setResult_msg(String result_msg) {
		this.result_msg = result_msg;
	}

	public boolean isHasAttachedFile() {
		return hasAttachedFile;
	}

	public void setHasAttachedFile(boolean hasAttachedFile) {
		this.hasAttachedFile = hasAttachedFile;
	}

	public List<String> getReceiverList() {
		return receiverList;
	}

	public void setReceiverList(List<String> receiverList) {
		this.receiverList = receiverList;
	}

	public List<String> getFileNameList() {
		return fileNameList;
	}

	public void setFileNameList(List<String> fileNameList) {
		this.fileNameList = fileNameList;
	}
}
