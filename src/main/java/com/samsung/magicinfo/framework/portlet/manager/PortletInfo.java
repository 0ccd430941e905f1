/*
 * Declares the operations for reading a user's portlet settings, listing pages filtered by a map
 * argument, checking whether a portlet exists at a given order, and inserting or updating portlet
 * rows. Because it extends DBListExecuter, implementations also supply paged listing through
 * getPagedList.
 */
package com.samsung.magicinfo.framework.portlet.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.portlet.entity.Page;
import com.samsung.magicinfo.framework.portlet.entity.Portlet;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface PortletInfo extends DBListExecuter {

	public Portlet getPortletInfo(String user_id) throws SQLException;
	
	public List<Page> getAllPageList(Map ability_map) throws SQLException;
	
	public Boolean isExistPortlet(String portlet_id, Long order) throws SQLException; // 이미 존재하는 portlet인지 체크
	public int addPortletInfo(Portlet portlet) throws SQLException, ConfigException;  // portlet 추가하는 함수
	public int setPortletInfo(Portlet portlet) throws SQLException, ConfigException; // portlet 설정을 수정하는 함수

	@Override
	public PagedListInfo getPagedList(int startIndex, int limit, Map map, String ability_pattern) throws Exception;
	
}
