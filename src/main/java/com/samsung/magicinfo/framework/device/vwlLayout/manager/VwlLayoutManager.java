/*
 * Declares the operations for video wall layouts: storing, looking up, renaming and deleting
 * layout records, sending layouts and layout-related commands to devices, and listing layouts that
 * fit a device group; through DBListExecuter it also serves paged lists.
 */
package com.samsung.magicinfo.framework.device.vwlLayout.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayout;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface VwlLayoutManager extends DBListExecuter {
	boolean addVwlLayoutInfo(VwlLayout vwt) throws SQLException, ConfigException;

	boolean saveDeviceVwlLayoutPosition(String deviceId, String vwtId, String position);

	boolean deployVwlLayout(String deviceId, String layoutType, String layoutId) throws Exception;

	/**
	 * Same as the three-argument deploy, but the layout file is taken from the given path instead
	 * of being derived from the layout id.
	 */
	boolean deployVwlLayout(String deviceId, String layoutType, String layoutId, String filePath) throws Exception;

	boolean reqGetVwlLayout(String deviceId, long waitTime) throws Exception;

	boolean reqSetAuthorCmd(String deviceId, String authorCmd, String authorValue) throws Exception;

	int getVwlLayoutListCnt(Map map) throws Exception;

	List<VwlLayout> getVwlLayoutListPage(Map map, int startPos, int pageSize) throws Exception;

	VwlLayout getVwlLayoutInfo(String selId) throws Exception;

	boolean deleteVwlLayoutInfo(String vwtId) throws SQLException, ConfigException;

	boolean renameVwlLayoutFile(String vwtId, String newFilename) throws SQLException;

	List<VwlLayout> getAllVwlLayout() throws SQLException;

	List<VwlLayout> getVwlLayoutsByGroupId(int groupId) throws Exception;

	boolean deleteVwlLayoutInfoWithFile(String[] vwtIds) throws Exception;
}
