/*
 * Pairs a host name with a uuid as two unchecked strings; under NON_NULL, Jackson omits either one
 * from the JSON while it is null.
 */
package com.samsung.magicinfo.restapi.edge.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A master edge server, by host name and id.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2MasterEdgeResource {
	private String hostName;
	private String uuid;

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
