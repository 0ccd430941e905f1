/*
 * Holds a privacy policy record made of an id, a location and three policy text fields, each a
 * String mapped by JsonProperty to a JSON key of the same name.
 */
package com.samsung.magicinfo.restapi.setting.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class V2PrivacyPolicyResource {

    @JsonProperty(value = "id")
    private String id;

    @JsonProperty(value = "location")
    private String location;

	/**
	 * policyNotice, policyAgree and policyNoticeAgree are separate strings, and each setter
	 * touches only its own field, so setting one never changes another.
	 */
	@JsonProperty(value = "policyNotice")
    private String policyNotice;

    @JsonProperty(value = "policyAgree")
    private String policyAgree;
    
    @JsonProperty(value = "policyNoticeAgree")
    private String policyNoticeAgree;

	public String getPolicyNoticeAgree() {
		return policyNoticeAgree;
	}

	public void setPolicyNoticeAgree(String policyNoticeAgree) {
		this.policyNoticeAgree = policyNoticeAgree;
	}

	public String getPolicyNotice() {
		return policyNotice;
	}

	public void setPolicyNotice(String policyNotice) {
		this.policyNotice = policyNotice;
	}

	public String getPolicyAgree() {
		return policyAgree;
	}

	public void setPolicyAgree(String policyAgree) {
		this.policyAgree = policyAgree;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

}
