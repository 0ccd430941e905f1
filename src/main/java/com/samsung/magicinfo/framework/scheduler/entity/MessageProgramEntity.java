/*
 * Bundles a list of MessageEntity objects under a program id, together with a device type and type
 * version; it only stores and returns these values.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

import java.io.Serializable;
import java.util.List;

public class MessageProgramEntity implements Serializable  {
	private static final long serialVersionUID = 1L;



	/**
	 * These fields are package-private, so classes in this package can read them without the
	 * accessors.
	 */
	String messageProgramId;
	/**
	 * Null until setMessageList is called; the setter stores the given list itself, not a copy.
	 */
	List<MessageEntity> messageList;
	String deviceType;
	long deviceTypeVersion;

	public void setDeviceType(final String deviceType){
		this.deviceType = deviceType;
	}
	public String getDeviceType(){
		return this.deviceType;
	}

	public long getDeviceTypeVersion() {
		return this.deviceTypeVersion;
	}
	public void setDeviceTypeVersion(final long deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}
	public void setMessageProgramId(final String messageProgramId){
		this.messageProgramId = messageProgramId;
	}
	public String getMessageProgramid(){
		return this.messageProgramId;
	}
	public void setMessageList(final List<MessageEntity> messageList){
		this.messageList = messageList;
	}
	public List<MessageEntity> getMessageList(){
		return this.messageList;
	}

}
