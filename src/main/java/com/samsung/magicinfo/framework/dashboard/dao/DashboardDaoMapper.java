/*
 * MyBatis mapper interface whose methods are bound to SQL statements by method name; each @Param
 * names the value a statement reads for that argument. Boolean results on the write methods report
 * whether rows were changed, and DashboardDao uses them to choose between commit and rollback.
 */
package com.samsung.magicinfo.framework.dashboard.dao;

import com.samsung.magicinfo.framework.dashboard.entity.UserDashboardEntity;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DashboardDaoMapper
{	
	void getDashboardList(@Param("userId") String userId) throws SQLException;
	
	boolean removeDashboardWidget(@Param("userId") String userId,@Param("widgetName") String widgetName) throws SQLException;
	
	boolean removeAllDashboardWidget(@Param("userId") String userId) throws SQLException;
	
	boolean addDashboardWidget(@Param("userId") String userId,@Param("widgetId") int widgetId,@Param("priority") int priority) throws SQLException;

	int getPriority(@Param("userId") String userId) throws SQLException;
	
	int checkDashbordById(@Param("userId") String userId,@Param("dashboardId") int dashboardId) throws SQLException;

	List<UserDashboardEntity> getDashboardAll() throws SQLException;

	int getDashboardWidgetId(@Param("widgetName") String widgetName) throws SQLException;
	
	/**
	 * widgetName receives the entity's dashboard_name in DashboardDao.updateDashboardPriority.
	 */
	boolean updateDashboardPriority(@Param("userId") String userId,@Param("widgetName") String widgetName,@Param("priority") int priority) throws SQLException;
	
	/**
	 * This method and setDashboardPriority declare no SQLException, unlike the rest of the
	 * interface.
	 */
	boolean removeDashboardEntity(@Param("userId") String userId,@Param("priority") int priority,
						   @Param("dashboardId") int dashboardId);

	boolean setDashboardPriority(@Param("userId") String userId, @Param("priority")
		int priority, @Param("dashboardId") int dashboardId);
}
