/*
 * Edge server states covering registration, licensing, storage alerts and stop; JSON carries each
 * constant's name.
 */
package com.samsung.magicinfo.restapi.edge.model;

public enum EdgeStatus {
	NEED_REGISTRATION("NEED_REGISTRATION"),
	REGISTRATION_COMPLETE("REGISTRATION_COMPLETE"),
	STORAGE_ALERT("STORAGE_ALERT"),
	NEED_LICENSE("NEED_LICENSE"),
	NEED_TO_ADD_MORE_CORES("NEED_TO_ADD_MORE_CORES"),
	LICENSE_EXPIRED("LICENSE_EXPIRED"),
	STOPPED("STOPPED");

	private EdgeStatus(String status) {

	}

}
