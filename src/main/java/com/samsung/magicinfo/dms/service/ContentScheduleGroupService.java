package com.samsung.magicinfo.dms.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;

/**
 * The interface of REST API to control the information of schedule group
 */
public interface ContentScheduleGroupService {
	/**
	 * Load root group of schedule group
	 *
	 * @return ResponseBody object
	 */
	ResponseBody getRootGroups();

	/**
	 * Get schedule group information with specific group id
	 *
	 * @param groupId id of group
	 * @return ResponseBody object
	 */
	ResponseBody listGroupInfo(Long groupId);

	/**
	 * List child schedule groups of specific group id
	 *
	 * @param groupId
	 * @return ResponseBody object
	 */
	ResponseBody getChildGroups(String groupId);

	/**
	 * Create specific group
	 *
	 * @param group
	 * @return ResponseBody object
	 * @throws Exception
	 */
	ResponseBody createGroup(ProgramGroup group) throws Exception;

}
