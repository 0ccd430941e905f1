/*
 * Holds a display's mail server name, port and SSL flag with plain accessors. Jackson omits a null
 * name or port, but ssl is a primitive and is always written, false by default.
 */
package com.samsung.magicinfo.rms.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Mail server of a display ("serverName;port;ssl").
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DeviceSMTPResource {
	private String serverName;
	private Long port;
	private boolean ssl;

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public Long getPort() {
		return port;
	}

	public void setPort(Long port) {
		this.port = port;
	}

	public boolean isSsl() {
		return ssl;
	}

	public void setSsl(boolean ssl) {
		this.ssl = ssl;
	}
}
