/*
 * Wraps the MyBatis portlet mapper obtained through getMapper(). It fetches a creator's
 * first-order portlet, lists pages, checks whether a portlet exists, and inserts or updates
 * portlets. Error handling differs per method: some log the error and return null, false or 0,
 * while others let exceptions propagate.
 */
package com.samsung.magicinfo.framework.portlet.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.portlet.constants.PortletConstants;
import com.samsung.magicinfo.framework.portlet.entity.Page;
import com.samsung.magicinfo.framework.portlet.entity.Portlet;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class PortletDao extends SqlSessionBaseDao<PortletDaoMapper> {
	Logger logger = LoggingManagerV2.getLogger(PortletDao.class);
	
	public PortletDao() {
		super();
	}
	
	public Portlet getPortletInfo(String creatorId) throws SQLException {
		// Always passes PORTLET_FIRST_ORDER (0), so only the creator's portlet at order 0 is
		// fetched.
		return getMapper().getPortletInfo(creatorId, PortletConstants.PORTLET_FIRST_ORDER);
	}
	
	public List<Page> getAllPageList(Map mapInfo) throws SQLException{
		try{
			return getMapper().getAllPageList(mapInfo);
		}
		catch(Exception exception)
		{
			logger.error(exception);
			// Returns null rather than an empty list on failure, so callers must null-check the
			// result.
			return null;
		}
	}

	public Boolean isExistPortlet(String creatorId, Long portlet_order) throws SQLException{
		try{
			// A count above zero means the portlet is present. Any exception is logged and
			// reported as absent, so a database failure looks the same as "no portlet".
			return (getMapper().isExistPortlet(creatorId, portlet_order)>0 ? true : false);
		}
		catch(Exception exception)
		{
			logger.error(exception);
			return false;
		}
	}
	
	public int addPortletInfo(Portlet portlet) throws SQLException{
		return getMapper().addPortletInfo(portlet);
	}

	public int setPortletInfo(Portlet portlet) throws SQLException {
		try{
			return getMapper().setPortletInfo(portlet);
		}
		catch(SQLException e)
		{
			logger.error(e);
			return 0;
		}
	}

}
