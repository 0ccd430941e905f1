package com.samsung.magicinfo.restapi.setting.model;

import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;

/**
 * Search filter for the tag list: the paging and sorting of every list, the tag type (media or variable) and the organizations.
 */
public class V2SettingTagListFilter extends V2ListQueryFilter {

	private String type;
	/**
	 * organId is one string. type is free text and is not checked against media or variable here.
	 */
	private String organId;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOrganId() {
		return organId;
	}

	public void setOrganId(String organId) {
		this.organId = organId;
	}
}
