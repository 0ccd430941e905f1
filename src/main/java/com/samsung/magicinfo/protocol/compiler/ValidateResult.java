/*
 * Carries the outcome of one validation: a pass or fail flag, one message set by the constructor,
 * and a growing list of messages.
 */
package com.samsung.magicinfo.protocol.compiler;

import java.util.ArrayList;
import java.util.List;

public class ValidateResult {

	private boolean result;
	private String message;
	/**
	 * getMessages returns this list itself, so callers see later additions.
	 */
	private List messageList = new ArrayList();
	
	/**
	 * Starts as failed, since a boolean field defaults to false.
	 */
	public ValidateResult() {}
	
	public ValidateResult(boolean result, String message) {		
		this.result = result;
		this.message = message;
	}
	
	public void setResult(boolean result) {
		this.result = result;
	}
	
	public ValidateResult(boolean result) {
		this.result = result;
	}
	
	public void addMessage(String message) {		
		messageList.add(message);
	}	
	
	public List getMessages() {
		return messageList;
	}
	
	public boolean getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}
}
