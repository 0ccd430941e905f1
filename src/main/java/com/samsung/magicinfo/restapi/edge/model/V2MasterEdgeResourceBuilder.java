/*
 * Collects a master edge server's host name and ID; build then creates a new V2MasterEdgeResource
 * from them on every call, so one builder can produce several independent objects.
 */
package com.samsung.magicinfo.restapi.edge.model;

public final class V2MasterEdgeResourceBuilder {
	String hostName;
	String uuid;

	private V2MasterEdgeResourceBuilder() {
	}

	public static V2MasterEdgeResourceBuilder aV2MasterEdgeResource() {
		return new V2MasterEdgeResourceBuilder();
	}

	public V2MasterEdgeResourceBuilder withHostName(String hostName) {
		this.hostName = hostName;
		return this;
	}

	public V2MasterEdgeResourceBuilder withUuid(String uuid) {
		this.uuid = uuid;
		return this;
	}

	public V2MasterEdgeResource build() {
		V2MasterEdgeResource v2MasterEdgeResource = new V2MasterEdgeResource();
		v2MasterEdgeResource.setHostName(hostName);
		v2MasterEdgeResource.setUuid(uuid);
		return v2MasterEdgeResource;
	}
}
