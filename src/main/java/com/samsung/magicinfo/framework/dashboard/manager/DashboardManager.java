/*
 * Service contract for listing, adding, removing and reordering a user's dashboard widgets.
 * DashboardManagerImpl implements it by delegating per-user lists to UserDao and the remaining
 * calls to DashboardDao.
 */
package com.samsung.magicinfo.framework.dashboard.manager;

import com.samsung.magicinfo.framework.dashboard.entity.UserDashboardEntity;

import java.sql.SQLException;
import java.util.List;

public interface DashboardManager
{	
	List<UserDashboardEntity> getDashboard(String userId) throws SQLException;
	
	List<UserDashboardEntity> getDashboardOrderByDashboardId(String userId) throws SQLException;
	
	boolean removeDashboardWidget(String userId,String dashboardName) throws SQLException;
	
	boolean removeAllDashboardWidget(String userId) throws SQLException;
	
	List<UserDashboardEntity> getDashboardAll() throws SQLException;
	
	/**
	 * Returns the priority assigned to the new widget, or -1 when the insert reported no change.
	 */
	int addDashboardWidget(String userId,int id) throws SQLException;

	int getDashboardWidgetId(String dashboard_name) throws SQLException;
	
	/**
	 * Each entry's priority is written by its own separate call, in list order.
	 */
	void updateDashboardPriority(List<UserDashboardEntity> dashboardList) throws SQLException;
	
	int checkDashbordById(String userId, int dashboardId) throws SQLException;
	
	boolean removeDashboardEntity(String userId,int priority, int dashboardId) throws SQLException;
	
	boolean setDashboardPriority(String userId,int priority,int dashboardId) throws SQLException;
}
