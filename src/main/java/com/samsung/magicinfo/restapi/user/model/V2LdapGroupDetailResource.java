/*
 * Describes one mapped LDAP organization: its id and name, the linked group, the role given to its
 * users, the approver flag, permitted device groups and notification choices. notificationList
 * carries the alarm options as typed entries, while selectedNotificationList holds the checked
 * items as plain strings. Four primitive booleans report whether LDAP, content approval, device
 * group permissions and alarm mailing are enabled. The class sets no JsonInclude rule of its own.
 */
package com.samsung.magicinfo.restapi.user.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
* 매핑된 ldap group 세부정보를 조회할 때 사용하는 Resource
* <pre>
* 
*
* </pre>
*/
public class V2LdapGroupDetailResource {
	
	/**
	 * Splits the alarm options into device-status entries and other entries, as held by
	 * V2LdapNotificationListResource.
	 */
	@ApiModelProperty(value = "List of values \u200b\u200bthat can be checked during the alarm mail service. Reference to [GET] /restapi/v2.0/ums/ldap-organizations/{ldapOrganizationId}")
	private V2LdapNotificationListResource notificationList;
	
	/**
	 * The ids are Long wrappers, so an id that was never set stays null instead of 0.
	 */
	@ApiModelProperty(value = "Id value for specific ldap organization", example = "55")
	private Long ldapOrganizationId;
	@ApiModelProperty(value = "GroupId value associated with LDAP organization", example = "297")
	private Long groupId;
	@ApiModelProperty(value = "Group name value associated with LDAP organization", example = "ldap")
	private String groupName;
	@ApiModelProperty(value = "Name value for specific ldap organization", example = "ou=contacts")
	private String ldapOrganizationName;
	@ApiModelProperty(value = "Role id value of ldap organization users", example = "2")
	private Long roleId;
	@ApiModelProperty(value = "Role name value of ldap organization users", example = "Administrator")
	private String roleName;
	/**
	 * Kept as a Y or N string rather than a boolean; allowableValues only documents this, and the
	 * setter takes any string.
	 */
	@ApiModelProperty(value = "Set up users of the ldap organization as content approvers", example = "N", allowableValues="Y,N")
	private String isContentApporver;
	@ApiModelProperty(value = "List of device groups authorized to the Ldap organization")
	private List<V2PermittedDeviceGroupData> permittedDeviceGroupList;
	/**
	 * Plain strings for the checked items, separate from the NotificationTypeEntity records in
	 * notificationList.
	 */
	@ApiModelProperty(value = "List of values \u200b\u200bchecked during the alarm mailing service")
	private List<String> selectedNotificationList;
	
	/**
	 * This and the three flags below are primitives, so an unset flag reads false and cannot be
	 * told apart from a disabled one.
	 */
	@ApiModelProperty(value = "Enable use of ldap server")
	private boolean ldapEnable;
	@ApiModelProperty(value = "Enable content approver check")
	private boolean contentsApprovalEnable;
	@ApiModelProperty(value = "Enable permissions by device group")
	private boolean hasDeviceGroupPermission;
	@ApiModelProperty(value = "Enable the alarm mailing service")
	private boolean alarmMailingServiceEnable;
	
	//getters and setters
	public V2LdapNotificationListResource getNotificationList() {
		return notificationList;
	}
	public void setNotificationList(V2LdapNotificationListResource notificationList) {
		this.notificationList = notificationList;
	}
	public Long getLdapOrganizationId() {
		return ldapOrganizationId;
	}
	public void setLdapOrganizationId(Long ldapOrganizationId) {
		this.ldapOrganizationId = ldapOrganizationId;
	}
	public Long getGroupId() {
		return groupId;
	}
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getLdapOrganizationName() {
		return ldapOrganizationName;
	}
	public void setLdapOrganizationName(String ldapOrganizationName) {
		this.ldapOrganizationName = ldapOrganizationName;
	}
	public Long getRoleId() {
		return roleId;
	}
	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	/**
	 * The getter starts with getIs, so the JSON property keeps the name isContentApporver.
	 */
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
	public List<String> getSelectedNotificationList() {
		return selectedNotificationList;
	}
	public void setSelectedNotificationList(List<String> selectedNotificationList) {
		this.selectedNotificationList = selectedNotificationList;
	}
	public boolean isLdapEnable() {
		return ldapEnable;
	}
	public void setLdapEnable(boolean ldapEnable) {
		this.ldapEnable = ldapEnable;
	}
	public boolean isContentsApprovalEnable() {
		return contentsApprovalEnable;
	}
	public void setContentsApprovalEnable(boolean contentsApprovalEnable) {
		this.contentsApprovalEnable = contentsApprovalEnable;
	}
	/**
	 * Under the is-getter rule, this getter makes Jackson name the property
	 * hasDeviceGroupPermission.
	 */
	public boolean isHasDeviceGroupPermission() {
		return hasDeviceGroupPermission;
	}
	public void setHasDeviceGroupPermission(boolean hasDeviceGroupPermission) {
		this.hasDeviceGroupPermission = hasDeviceGroupPermission;
	}
	public boolean isAlarmMailingServiceEnable() {
		return alarmMailingServiceEnable;
	}
	public void setAlarmMailingServiceEnable(boolean alarmMailingServiceEnable) {
		this.alarmMailingServiceEnable = alarmMailingServiceEnable;
	}
	
}
