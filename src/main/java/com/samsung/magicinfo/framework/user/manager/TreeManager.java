/*
 * Contract for rendering a user group hierarchy as tree-widget script text.
 */
package com.samsung.magicinfo.framework.user.manager;

public interface TreeManager {

	public String getUserTreeItems(Long pGroupId, String strScript, String adminGroupName) throws Exception;

}
