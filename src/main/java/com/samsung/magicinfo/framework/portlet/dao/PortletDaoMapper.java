/*
 * MyBatis mapper for portlets and pages. The @Param names (creatorId, order, portletOrder) are the
 * placeholders the mapped SQL binds. PortletDao calls every method here except addPageInfo.
 */
package com.samsung.magicinfo.framework.portlet.dao;

import com.samsung.magicinfo.framework.portlet.entity.Page;
import com.samsung.magicinfo.framework.portlet.entity.Portlet;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface PortletDaoMapper {
	/**
	 * The order is bound as "order" here but as "portletOrder" in isExistPortlet, so each SQL
	 * mapping must use its own name.
	 */
	public Portlet getPortletInfo(@Param("creatorId") String creatorId, @Param("order") Long portlet_order) throws SQLException;
	public List<Page> getAllPageList(Map portletInfo) throws SQLException;
	public int isExistPortlet(@Param("creatorId") String creatorId, @Param("portletOrder") Long portlet_order) throws SQLException;
	public int addPortletInfo(Portlet portlet)throws SQLException;
	public int setPortletInfo(Portlet portlet)throws SQLException;
	public int addPageInfo(Page page)throws SQLException;
}
