/*
 * Choices for which files an edge server synchronizes; getCondition returns a string matching each
 * constant's name.
 */
package com.samsung.magicinfo.restapi.edge.model;

public enum SyncCondition {
	ALL("ALL"), 
	FROM_NOW("FROM_NOW"), 
	ONE_MONTH("ONE_MONTH"), 
	ONLY_REQUESTED("ONLY_REQUESTED"), 
	THREE_MONTH("THREE_MONTH");

	private String condition;

	private SyncCondition(String condition) {
		this.condition = condition;
	}

	public String getCondition() {
		return condition;
	}
}
