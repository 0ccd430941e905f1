/*
 * Provides data access for video-wall layout records. Each method takes its mapper from
 * SqlSessionBaseDao through getMapper(), and most pass their arguments straight through to it. The
 * two list methods first build filters from a SelectCondition stored under the key "condition":
 * underscores in the search name get a caret prefix, and the name is uppercased.
 * getVwlLayoutGroupId appends one layout per device of a group to a list the caller supplies. It
 * then sorts the whole list by map_id.
 */
package com.samsung.magicinfo.framework.device.vwlLayout.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DaoTools;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlDeviceLayout;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayout;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlVwtLayout;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;

public class VwlLayoutDao extends SqlSessionBaseDao<VwlLayoutDaoMapper> { 
	Logger logger = LoggingManagerV2.getLogger(VwlLayoutDao.class);
	public boolean addVwlLayoutInfo(VwlLayout vwt) throws SQLException, ConfigException {
		return getMapper().addVwlLayoutInfo(vwt);
	}
	
	/**
	 * The map must hold a SelectCondition under "condition"; a missing entry leaves condObj null,
	 * and the name check then throws NullPointerException.
	 */
	public int getVwlLayoutListCnt(Map condition) throws SQLException, ConfigException {
		SelectCondition condObj = (SelectCondition) condition.get("condition");
		
		String srcName = null;
		if( StringUtils.isNotEmpty(condObj.getSrc_name())) {
			// Example: "my_tv" becomes "my^_tv" here and "MY^_TV" after DaoTools uppercases it; a
			// null or empty name stays null.
			srcName = condObj.getSrc_name().replaceAll("_","^_");
		}
		return getMapper().getVwlLayoutListCnt( DaoTools.toUpperCaseNullSafe(srcName));
	}
	
	public List<VwlLayout> getVwlLayoutListPage(Map condition, int startPos, int pageSize) throws SQLException, ConfigException {
		SelectCondition condObj = (SelectCondition) condition.get("condition");
		
		String sort = condObj.getSort_name();
		String dir = condObj.getOrder_dir();
		Long search_id = null;
		String srcName = null;
		
		// The id filter is parsed only when it is present, non-empty and not the text "null" in
		// any case; a non-numeric value throws NumberFormatException.
		if(condition.get("search_id") != null && !((String)condition.get("search_id")).equals("") && !((String)condition.get("search_id")).equalsIgnoreCase("null"))
			search_id = Long.parseLong((String)condition.get("search_id"));
		// The name filter applies only when no id filter was parsed, so an id search ignores any
		// name.
		if(condObj.getSrc_name() != null && search_id == null && !condObj.getSrc_name().equals("")) 
			srcName = condObj.getSrc_name().replaceAll("_","^_").toUpperCase();
	
		// Sort column and direction are uppercased only when both are non-empty; otherwise each is
		// passed on unchanged.
		if(!(sort == null || sort.equals("")) && !(dir == null || dir.equals(""))){
			sort = sort.toUpperCase();
			dir = dir.toUpperCase();
		}
		
		// The mapper receives an offset one lower than the caller's startPos, so a caller passing
		// 1 yields offset 0.
		startPos--;	
		return getMapper().getVwlLayoutListPage(srcName, search_id, dir, sort, startPos, pageSize);
		
	}
	
	public VwlLayout getVwlLayoutInfo(String selId) throws SQLException {
		return getMapper().getVwlLayoutInfo(selId);
	}
	
	public boolean deleteVwlLayoutInfo(String vwtId) throws SQLException {
		return getMapper().deleteVwlLayoutInfo(vwtId);
	}

	/**
	 * Results are appended to the caller's list, not returned. groupId must parse as an Integer,
	 * and the code issues one mapper query per device id.
	 */
	public void getVwlLayoutGroupId(ArrayList<VwlDeviceLayout> layoutResult, final String groupId, final String vwtId) throws SQLException {
		List<String> DeviceIdList = getMapper().getVwlLayoutDeviceIdByGroupId(Integer.valueOf(groupId));
		VwlDeviceLayout deviceLayout = new VwlDeviceLayout();
		int i;
		
		for(i = 0; i < DeviceIdList.size(); i++) {
			deviceLayout = getMapper().getVwlLayoutByDeviceIdAndVwtId(DeviceIdList.get(i),vwtId);
			layoutResult.add(deviceLayout);
		}
		
		// The sort covers every element of layoutResult, including entries already there. map_id
		// compares as text, so "10" sorts before "2". A null element or null map_id makes compare
		// throw NullPointerException.
		Collections.sort(layoutResult, new Comparator<VwlDeviceLayout>() {     
 		 	 public int compare(VwlDeviceLayout o1, VwlDeviceLayout o2) {
 		 	 	return o1.getMap_id().compareTo(o2.getMap_id());
 		 	}
 		}); 
	}
	
	public VwlDeviceLayout getVwlLayoutByDeviceIdAndVwtId(String deviceId,String vwtId) throws SQLException {
		return getMapper().getVwlLayoutByDeviceIdAndVwtId(deviceId,vwtId);
	} 
	
	public List<VwlVwtLayout> getVwlLayoutVwt(String vwt_id) throws SQLException {
		return getMapper().getVwlLayoutVwt(vwt_id);
	}

	public boolean renameVwlLayoutFile(String vwtId, String newFilename) throws SQLException {
		// The row count from the mapper is not checked; true comes back whenever no SQLException
		// is thrown.
		getMapper().renameVwlLayoutFile(vwtId, newFilename);
		return true;
	}

	public List<VwlLayout> getAllVwlLayout() throws SQLException {
		return getMapper().getAllVwlLayout();
	}
	
	
}
