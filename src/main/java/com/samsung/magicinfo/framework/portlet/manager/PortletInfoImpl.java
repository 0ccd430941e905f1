/*
 * Implements PortletInfo by forwarding the portlet and page methods to a PortletDao. Each one
 * returns the DAO's result and lets its SQLException or ConfigException propagate unchanged.
 * Instances come only from getInstance, and each call creates a fresh object with its own DAO, so
 * callers never share DAO state through this class.
 */
package com.samsung.magicinfo.framework.portlet.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.portlet.dao.PortletDao;
import com.samsung.magicinfo.framework.portlet.entity.Page;
import com.samsung.magicinfo.framework.portlet.entity.Portlet;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class PortletInfoImpl implements PortletInfo{
	

	Logger logger 	= LoggingManagerV2.getLogger(PortletInfoImpl.class);
	PortletDao dao;
	
	/**
	 * Private, so every instance must be obtained through getInstance; the DAO is created once per
	 * instance here.
	 */
	private PortletInfoImpl() {
		dao	= new PortletDao();
	}
	
	/**
	 * Returns a new instance on every call rather than a cached one, so two callers never share
	 * one DAO.
	 */
	public static PortletInfo getInstance() {
		return new PortletInfoImpl();
	}
	
	@Override
	public Portlet getPortletInfo(String user_id) throws SQLException {
		
		return dao.getPortletInfo(user_id);
	}
	
	@Override
	public List<Page> getAllPageList(Map ability_map) throws SQLException {
		
		return dao.getAllPageList(ability_map);
	}
	
	@Override
	public Boolean isExistPortlet(String user_id, Long order) throws SQLException {
		
		return dao.isExistPortlet(user_id, order);
	}
	
	@Override
	public int addPortletInfo(Portlet portlet) throws SQLException, ConfigException {
		
		return dao.addPortletInfo(portlet);
	}
	
	@Override
	public int setPortletInfo(Portlet portlet) throws SQLException, ConfigException {
		
		return dao.setPortletInfo(portlet);
	}
	
	
	@Override
	public PagedListInfo getPagedList(int startIndex, int limit, Map map, String ability_pattern) throws Exception {
		int totCount = 0;
		List retList = null;
		
		return new PagedListInfo(retList, totCount);
	}
	
}
