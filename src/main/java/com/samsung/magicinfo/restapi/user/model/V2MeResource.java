/*
 * Adds isMu, isFirstLogin, mngOrgId and mngOrgGroupList to the fields inherited from
 * V2UserResource.
 */
package com.samsung.magicinfo.restapi.user.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.user.entity.UserGroup;

import java.util.List;

/**
 * NON_EMPTY leaves null fields, empty strings and empty lists out of the JSON, so members that
 * were never set do not appear at all.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2MeResource extends V2UserResource {
	private String	isMu;
	private Boolean	isFirstLogin;
	private Long mngOrgId;
	private List<UserGroup> mngOrgGroupList;

	public String getIsMu() {
		return isMu;
	}

	public void setIsMu(String isMu) {
		this.isMu = isMu;
	}

	/**
	 * The getter and setter drop the "is" prefix, so Jackson names this property firstLogin, not
	 * isFirstLogin.
	 */
	public Boolean getFirstLogin() {
		return isFirstLogin;
	}

	public void setFirstLogin(Boolean firstLogin) {
		isFirstLogin = firstLogin;
	}

	public List<UserGroup> getMngOrgGroupList() {
		return mngOrgGroupList;
	}

	public void setMngOrgGroupList(List<UserGroup> mngOrgGroupList) {
		this.mngOrgGroupList = mngOrgGroupList;
	}

	public Long getMngOrgId() {
		return mngOrgId;
	}

	public void setMngOrgId(Long mngOrgId) {
		this.mngOrgId = mngOrgId;
	}

}
