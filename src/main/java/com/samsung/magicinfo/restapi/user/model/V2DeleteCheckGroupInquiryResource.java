/*
 * Splits the organization group ids checked for deletion into those that can be deleted and those
 * that cannot, each blocked group carrying its users in a V2UnDeletableOrgGroupData entry.
 */
package com.samsung.magicinfo.restapi.user.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
* 여러 조직그룹내 여러 사용자 삭제조회 Resource
* <pre>
* 여러 조직그룹내 여러 사용자 삭제조회 Resource
*
* </pre>
*/
public class V2DeleteCheckGroupInquiryResource {

	@ApiModelProperty(value = "List of organiationGroupIds that can be deleted")
	private List<String> deletableOrgGroupIds;
	
	/**
	 * Jackson takes the JSON name from the getUndeletableData/setUndeletableData pair, so the
	 * property appears as undeletableData whatever the field's spelling.
	 */
	@ApiModelProperty(value = "Non-delete organiationGroupId list and multiple user list of organiationGroup")
	private List<V2UnDeletableOrgGroupData> UndeletableData;

	//getters and setters
	public List<String> getDeletableOrgGroupIds() {
		return deletableOrgGroupIds;
	}
	public void setDeletableOrgGroupIds(List<String> deletableOrgGroupIds) {
		this.deletableOrgGroupIds = deletableOrgGroupIds;
	}
	public List<V2UnDeletableOrgGroupData> getUndeletableData() {
		return UndeletableData;
	}
	public void setUndeletableData(List<V2UnDeletableOrgGroupData> undeletableData) {
		UndeletableData = undeletableData;
	}
	
}
