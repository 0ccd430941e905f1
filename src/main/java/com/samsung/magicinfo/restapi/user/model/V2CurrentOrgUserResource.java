/*
 * Returns the organization name and id that users now belong to after an organization change;
 * Jackson omits the name when it is null.
 */
package com.samsung.magicinfo.restapi.user.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
* 여러 사용자의 변경된 조직 정보를 반환하는 Resource
* <pre>
* 
*
* </pre>
*/
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2CurrentOrgUserResource {
	
	@ApiModelProperty(value = "Changed organizationName of multiple users")
	private String currentOrganizationName;
	
	/**
	 * A primitive long, so NON_NULL never drops it and it reads 0 when it was never set.
	 */
	@ApiModelProperty(value = "Changed organizationId of multiple users")
	private long currentOrganizationId;
	
	//getters and setters
	public String getCurrentOrganizationName() {
		return currentOrganizationName;
	}
	public void setCurrentOrganizationName(String currentOrganizationName) {
		this.currentOrganizationName = currentOrganizationName;
	}
	public long getCurrentOrganizationId() {
		return currentOrganizationId;
	}
	public void setCurrentOrganizationId(long currentOrganizationId) {
		this.currentOrganizationId = currentOrganizationId;
	}

}
