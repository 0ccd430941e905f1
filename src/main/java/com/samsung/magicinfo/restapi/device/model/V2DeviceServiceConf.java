/*
 * Describes one server endpoint in a preset, split into service type, protocol, host, port and
 * path rather than a single URL string; a plain holder with no logic.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * One server a preset points devices to for a service type.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceServiceConf {
	/**
	 * A String id, the same type as the preconfigId of V2DevicePreconfig.
	 */
	private String preconfigId;
	private String serviceType;
	private String protocol;
	private String host;
	/**
	 * Long port, with no range check here; null leaves it out of JSON.
	 */
	private Long port;
	private String path;

	public String getPreconfigId() {
		return preconfigId;
	}

	public void setPreconfigId(String preconfigId) {
		this.preconfigId = preconfigId;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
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
