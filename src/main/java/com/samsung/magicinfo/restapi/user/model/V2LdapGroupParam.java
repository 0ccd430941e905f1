/*
 * Carries the input for creating an LDAP group mapping: target group id, role name, LDAP
 * organization value, approver flag, notification settings and device group ids. Three fields are
 * marked required in the API documentation, but the class holds any value, including null.
 */
package com.samsung.magicinfo.restapi.user.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
* ldap 그룹 매핑 생성시 사용하는 Parameter
* <pre>
* 
*
* </pre>
*/
public class V2LdapGroupParam {

	@ApiModelProperty(required = true, value = "GroupId value associated with LDAP organization", example = "87")
	private Long groupId;
	@ApiModelProperty(required = true, value = "Role name value of ldap organization users", example = "Administrator")
	private String roleName;
	@ApiModelProperty(required = true, value = "Value of specific ldap organization", example = "ou=contacts")
	private String remoteLdapOrganization;
	/**
	 * Y or N as a string; if the request leaves it out, it stays null.
	 */
	@ApiModelProperty(value = "Set up users of the ldap organization as content approvers", example = "N", allowableValues="Y,N")
	private String isContentApporver;
	/**
	 * Plain strings whose accepted values come from the notification settings endpoint named in
	 * the description.
	 */
	@ApiModelProperty(value = "Refer to GET .../ems/settings/notifications/{orgId}/{category}")
	private List<String> notificationSetting;
	/**
	 * Takes bare device group ids, while V2LdapGroupResource returns V2PermittedDeviceGroupData
	 * records for its permitted groups.
	 */
	@ApiModelProperty(value = "List of device groups authorized to the Ldap organization")
	private List<Long> deviceGroupIds;
	
	//getters and setters
	public Long getGroupId() {
		return groupId;
	}
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public String getRemoteLdapOrganization() {
		return remoteLdapOrganization;
	}
	public void setRemoteLdapOrganization(String remoteLdapOrganization) {
		this.remoteLdapOrganization = remoteLdapOrganization;
	}
	public String getIsContentApporver() {
		return isContentApporver;
	}
	public void setIsContentApporver(String isContentApporver) {
		this.isContentApporver = isContentApporver;
	}
	public List<String> getNotificationSetting() {
		return notificationSetting;
	}
	public void setNotificationSetting(List<String> notificationSetting) {
		this.notificationSetting = notificationSetting;
	}
	public List<Long> getDeviceGroupIds() {
		return deviceGroupIds;
	}
	public void setDeviceGroupIds(List<Long> deviceGroupIds) {
		this.deviceGroupIds = deviceGroupIds;
	}
	
}
