/*
 * Declares device tree lookups that return tree content as strings, scoped by user id, parent or
 * tree id, and sort column. It also returns a user's device group as an int, and root strings for
 * message, program and device groups.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager;

import java.sql.SQLException;

public interface TreeManager {
	public String getDeviceTreeItems(String pid, int type, String ref, String userId, String sortColumn) throws SQLException;

	public String getDeviceTreeForUser(String scopeCode, int rootId, String userId, int isChild) throws SQLException;

	public String getDeviceGroupTreeItems(int treeId, String userId) throws SQLException;

	public int getDeviceGroupForUser(String userId) throws Exception;

	public String getMessageGroupRoot(int rootInfoId) throws Exception;

	public String getProgramGroupRoot(int rootInfoId) throws Exception;

	public String getDeviceGroupRoot(int rootInfoId) throws Exception;
}
