/*
 * Two-state START or STOP value for an edge server's FTP service.
 */
package com.samsung.magicinfo.restapi.edge.model;

public enum FTPServerStatusControl {
	START("START"),
	STOP("STOP");

	private FTPServerStatusControl(String status) {

	}
}
