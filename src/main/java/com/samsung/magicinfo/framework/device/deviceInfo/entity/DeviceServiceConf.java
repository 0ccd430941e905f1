/*
 * Describes one service endpoint of a preset as a serializable bean: the preset id it belongs to,
 * the service type, and protocol, host, port and path. Each is set and read independently, and no
 * URL is assembled or checked here.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import java.io.Serializable;

/**
 * One server a preset points devices to for a service type, by protocol, host, port and path.
 */
public class DeviceServiceConf implements Serializable {
	private static final long serialVersionUID = 1L;

	private String preconfig_id;
	private String service_type;
	private String protocol;
	private String host;
	/**
	 * A boxed Long, so an unset port stays null rather than 0; code that unboxes it must check for
	 * null first.
	 */
	private Long port;
	private String path;

	public String getPreconfig_id() {
		return preconfig_id;
	}

	public void setPreconfig_id(String preconfig_id) {
		this.preconfig_id = preconfig_id;
	}

	public String getService_type() {
		return service_type;
	}

	public void setService_type(String service_type) {
		this.service_type = service_type;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public Long getPort() {
		return port;
	}

	public void setPort(Long port) {
		this.port = port;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
