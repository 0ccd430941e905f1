/*
 * Immutable result of a duplicate OBJECT NAME search; a negative result is built with an empty
 * name.
 */
package com.samsung.magicinfo.protocol.compiler;

public class DuplicateNodeResult {
	private boolean duplicate;
	private String  duplicateNodeName;

	public DuplicateNodeResult(boolean duplicate, String duplicateNodeName) {
		super();
		this.duplicate = duplicate;
		this.duplicateNodeName = duplicateNodeName;
	}
	public boolean isDuplicate() {
		return duplicate;
	}
	
	public String getDuplicateNodeName() {
		return duplicateNodeName;
	}
}
