package com.samsung.magicinfo.ums.service;

import com.samsung.common.model.ResponseBody;

/**
 * User group
 *
 */
public interface UserGroupService
{

	/**
	 * Retrieve top level user group name and hierarchy
	 * 
	 * @return Root group object
	 */
	ResponseBody getUserGroupList();

	/**
	 * Retrieve user group hierarchy
	 * 
	 * @param groupId - parent group id
	 * @return Child groups
	 */
	ResponseBody getChildUserGroupList(String groupId);

	/**
	 * Detail information of user group
	 * 
	 * @param groupId - Group id
	 * @return Detailed information of user group
	 */
	ResponseBody getUserGroup(String groupId);

}
