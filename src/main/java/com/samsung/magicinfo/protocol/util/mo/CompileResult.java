/*
 * Holds the outcome of compiling an MO: a result flag, a separate error flag, the collected
 * messages and the paths of the generated tree and node constraints files.
 */
package com.samsung.magicinfo.protocol.util.mo;

import java.util.ArrayList;
import java.util.List;

public class CompileResult {
	/**
	 * Both flags default to false and are set independently, so neither one implies the other.
	 */
	private boolean result;
	private boolean hasError;
	private List messages = new ArrayList();
	private String moTreeFilePath;
	private String moNodeConstraintsFilePath;

	public void addMessage(String message) {
		this.messages.add(message);
	}

	public String[] getMessages() {
		// Returns a fresh array on each call; if a list holding non-String items was set, this
		// throws ArrayStoreException.
		return (String[]) this.messages.toArray(new String[0]);
	}

	public String getMoNodeConstraintsFilePath() {
		return this.moNodeConstraintsFilePath;
	}

	public String getMoTreeFilePath() {
		return this.moTreeFilePath;
	}

	public boolean isResult() {
		return this.result;
	}

	public boolean hasError() {
		return this.hasError;
	}

	public void setMessages(List messages) {
		this.messages = messages;
	}

	public void setMoNodeConstraintsFilePath(String moNodeConstraintsFilePath) {
		this.moNodeConstraintsFilePath = moNodeConstraintsFilePath;
	}

	public void setMoTreeFilePath(String moTreeFilePath) {
		this.moTreeFilePath = moTreeFilePath;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public void setHasError(boolean hasError) {
		this.hasError = hasError;
	}
}
