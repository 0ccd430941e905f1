/*
 * Lists one mapped LDAP group as a query returns it: the linked group id, the mapping's own id,
 * role, LDAP organization value, approver flag, permitted device groups and chosen notifications.
 * It has the same fields as V2LdapGroupParam, adds ldapOrganizationId, and holds device group
 * records where the parameter holds ids.
 */
package com.samsung.magicinfo.restapi.user.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
* 매핑된 ldap group을 조회할 때 사용하는 Resource
* <pre>
* 
*
* </pre>
*/
public class V2LdapGroupResource {	
	@ApiModelProperty(value = "GroupId value associated with LDAP organization", example = "87")
	private Long groupId;
	/**
	 * The mapping's own identifier, a field V2LdapGroupParam does not have.
	 */
	@ApiModelProperty(value = "Id value for specific ldap organization", example = "55")
	private Long ldapOrganizationId;
	@ApiModelProperty(value = "Role name value of ldap organization users", example = "Administrator")
	private String roleName;
	@ApiModelProperty(value = "Value of specific ldap organization", example = "ou=contacts")
	private String remoteLdapOrganization;
	/**
	 * Kept as a Y or N string, as in the create parameter, so values pass between the two classes
	 * unchanged.
	 */
	@ApiModelProperty(value = "Set up users of the ldap organization as content approvers", example = "N", allowableValues="Y,N")
	private String isContentApporver;
	/**
	 * Full device group records rather than the plain Long ids the create parameter takes.
	 */
	@ApiModelProperty(value = "List of device groups authorized to the Ldap organization")
	private List<V2PermittedDeviceGroupData> permittedDeviceGroupList;
	/**
	 * Same name and type as in V2LdapGroupParam, while V2LdapGroupDetailResource calls the
	 * matching list selectedNotificationList.
	 */
	@ApiModelProperty(value = "List of values \u200b\u200bchecked during the alarm mailing service")
	private List<String> notificationSetting;
	
	//getters and setters
	public Long getGroupId() {
		return groupId;
	}
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}
	public Long getLdapOrganizationId() {
		return ldapOrganizationId;
	}
	public void setLdapOrganizationId(Long ldapOrganizationId) {
		this.ldapOrganizationId = ldapOrganizationId;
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
	public List<V2PermittedDeviceGroupData> getPermittedDeviceGroupList() {
		return permittedDeviceGroupList;
	}
	public void setPermittedDeviceGroupList(List<V2PermittedDeviceGroupData> permittedDeviceGroupList) {
		this.permittedDeviceGroupList = permittedDeviceGroupList;
	}
	public List<String> getNotificationSetting() {
		return notificationSetting;
	}
	public void setNotificationSetting(List<String> notificationSetting) {
		this.notificationSetting = notificationSetting;
	}
	
	
}
