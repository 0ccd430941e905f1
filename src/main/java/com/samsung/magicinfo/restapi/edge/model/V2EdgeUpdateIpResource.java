/*
 * Pairs a server uuid with an IP address as two strings, neither checked here; a null one is left
 * out of the JSON.
 */
package com.samsung.magicinfo.restapi.edge.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * New IP address of an edge server.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2EdgeUpdateIpResource {
	private String uuid;
	private String ip;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}
