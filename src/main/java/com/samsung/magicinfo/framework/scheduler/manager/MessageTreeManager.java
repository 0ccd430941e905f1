/*
 * Contract for turning the message group hierarchy into tree and menu text for client widgets,
 * plus lookups of an organization's group id and a group's direct children. The five-argument menu
 * method adds a device type filter.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;

import java.util.List;

public interface MessageTreeManager {

	public String getMesgGroupTreeItems(String contextPath, int groupId, String strScript) throws Exception;
	public String getMesgTreeForUser(String contextPath, int pGroupId, String strScript, int userRootGroup) throws Exception;

	public String getMesgGroupMenuItems(String contextPath, int pGroupId, String strScript, int userRootGroup) throws Exception;
	public String getMesgGroupMenuItems(String contextPath, int pGroupId, String strScript, int userRootGroup, String deviceType) throws Exception;

	public int getMessageGroupForOrg(String strOrg) throws Exception;
	public List<MessageGroup> getChildGroupList(int group_id) throws Exception;
}
