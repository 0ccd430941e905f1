/*
 * Holds a display's print server address and port without validating either; Jackson leaves null
 * values out.
 */
package com.samsung.magicinfo.rms.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Print server of a display ("ip;port").
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DevicePrintServerResource {
	private String ip;
	private Long port;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Long getPort() {
		return port;
	}

	public void setPort(Long port) {
		this.port = port;
	}
}
