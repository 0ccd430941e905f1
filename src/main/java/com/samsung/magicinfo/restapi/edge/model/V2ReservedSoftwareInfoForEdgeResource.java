/*
 * Carries a software reservation ID, software ID and path; boxed Long fields stay null when unset,
 * and NON_NULL makes Jackson drop any null field from output.
 */
package com.samsung.magicinfo.restapi.edge.model;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2ReservedSoftwareInfoForEdgeResource {
	Long softwareRsvId;
	Long softwareId;
	String softwarePath;

	public Long getSoftwareRsvId() {
		return softwareRsvId;
	}

	public void setSoftwareRsvId(Long softwareRsvId) {
		this.softwareRsvId = softwareRsvId;
	}

	public Long getSoftwareId() {
		return softwareId;
	}

	public void setSoftwareId(Long softwareId) {
		this.softwareId = softwareId;
	}

	public String getSoftwarePath() {
		return softwarePath;
	}

	public void setSoftwarePath(String softwarePath) {
		this.softwarePath = softwarePath;
	}
}
