package com.samsung.magicinfo.dms.service;

import com.samsung.common.model.ResponseBody;

/**
 * The interface of API control for message schedule group
 */
public interface MessageScheduleGroupService {
	/**
	 * List all root groups of message group tree
	 */
	ResponseBody getRootGroups();

	/**
	 * Get specific message group information with group id
	 *
	 * @param groupId message group id
	 * @return ResponseBody object
	 */
	ResponseBody listGroupInfo(Long groupId);

	/**
	 * List child groups of specific group id
	 *
	 * @param groupId id of group
	 * @return ResponseBody object
	 */
	ResponseBody getChildGroups(String groupId);


}
