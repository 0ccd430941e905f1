/*
 * Singleton service that routes dashboard calls to two DAOs held in static fields. Per-user
 * dashboard lists come from UserDao and every other call goes to DashboardDao. getInstance creates
 * the single instance under a class lock, and the private constructor builds both DAOs. Callers
 * must obtain the instance through getInstance before any method can use the DAOs. Most methods
 * pass their arguments through unchanged and return the DAO's result.
 */
package com.samsung.magicinfo.framework.dashboard.manager;

import com.samsung.magicinfo.framework.dashboard.dao.DashboardDao;
import com.samsung.magicinfo.framework.dashboard.entity.UserDashboardEntity;
import com.samsung.magicinfo.framework.user.dao.UserDao;

import java.sql.SQLException;
import java.util.List;

public class DashboardManagerImpl implements DashboardManager
{	
	static DashboardManagerImpl instance=null;
	
	static UserDao userDao;
	/**
	 * Both static DAO fields are assigned only in the constructor and stay null until getInstance
	 * has run once.
	 */
	static DashboardDao dashboardDao;
	
	public static DashboardManagerImpl getInstance()
	{
		if(instance == null) {
			synchronized (DashboardManagerImpl.class) {
				// The second null check inside the lock stops two threads that both saw null from
				// each constructing an instance.
				if(instance == null)
					instance = new DashboardManagerImpl();
			}
		};
		
		return instance;
	}
	
	// singleton
	private DashboardManagerImpl() {
		
		dashboardDao = new DashboardDao();
		userDao = new UserDao();
	}
		
	public void setDashboard(String userId, String dashboardName) {
		
	}
	
	public List<UserDashboardEntity> getDashboard(String userId) throws SQLException {
		
		List<UserDashboardEntity> list =null;
		
		list = userDao.getDashboard(userId);
		
		return list;
	}

	public List<UserDashboardEntity> getDashboardAll() throws SQLException {
		return dashboardDao.getDashboardAll();
	}
	 
	public boolean removeDashboardWidget(String userId, String dashboardName) throws SQLException {
		return dashboardDao.removeDashboardWidget(userId, dashboardName);
	}

	public boolean removeAllDashboardWidget(String userId) throws SQLException {
		return dashboardDao.removeAllDashboardWidget(userId);
	}
	
	public int addDashboardWidget(String userId,int id) throws SQLException {
		
		return dashboardDao.addDashboardWidget(userId,id);
	}	

	public boolean addDashboardWidget() {
		
		boolean rtn = false;
		
		return rtn;
	}

	public int getDashboardWidgetId(String dashboard_name) throws SQLException {
		return dashboardDao.getDashboardWidgetId(dashboard_name);
	}

	public int checkDashbordById(String userId, int dashboardId) throws SQLException {
		return dashboardDao.checkDashbordById(userId, dashboardId);
	}
	
	/**
	 * An SQLException from any entry ends the loop, so later entries in the list are not written.
	 */
	public void updateDashboardPriority(List<UserDashboardEntity> dashboardList) throws SQLException {
		
		for(UserDashboardEntity dashboard : dashboardList)
			dashboardDao.updateDashboardPriority(dashboard);
	}
	
	public boolean removeDashboardEntity(String userId, int priority,int dashboardId) throws SQLException {
		return dashboardDao.removeDashboardEntity(userId,priority, dashboardId);
	}
	
	public boolean setDashboardPriority(String userId, int priority, int dashboardId) throws SQLException {
		return dashboardDao.setDashboardPriority(userId,priority, dashboardId);
	}
	/**
	 * Ordering by dashboard id is left to UserDao; this method only passes the user id through.
	 */
	public List<UserDashboardEntity> getDashboardOrderByDashboardId(String userId) throws SQLException
	{
		List<UserDashboardEntity> list =null;
		list = userDao.getDashboardOrderByDashboardId(userId);
		return list;
	}
}
