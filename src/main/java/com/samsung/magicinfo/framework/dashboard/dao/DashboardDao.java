/*
 * Reads and writes a user's dashboard widget rows through the MyBatis mapper DashboardDaoMapper.
 * The remove and add methods each open a non-auto-commit session. They commit only when the mapper
 * reports success, roll back on failure or SQLException, and close the session in finally. The
 * other methods delegate through getMapper() with no commit or rollback in this class.
 * addDashboardWidget asks getPriority for the new widget's priority before inserting.
 */
package com.samsung.magicinfo.framework.dashboard.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.dashboard.entity.UserDashboardEntity;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

/*
 * DB접근
 * 
 * [참조]
 * insert, update, delete가 하나의 메소드에서 실행되는 경우,
 * openNewSession(false), commit()과 rollback()을 사용하여 처리한다.
 */
public class DashboardDao extends SqlSessionBaseDao<DashboardDaoMapper>
{
	private Logger logger = LoggingManagerV2.getLogger(DashboardDao.class);
	
	public void getDashboardList(String userId) throws SQLException {
		
	}
	
	/**
	 * Rolling back and returning false when the mapper reports no change lets the caller tell
	 * "nothing removed" from a database error, which is rethrown after rollback.
	 */
	public boolean removeDashboardWidget(String userId,String widgetName) throws SQLException {
		
		SqlSession session = openNewSession(false);		
		DashboardDaoMapper mapper = getMapper(session);
		try{
			if(mapper.removeDashboardWidget(userId, widgetName))
			{
				session.commit();
				return true;
			}
			
			session.rollback();
			return false;
		}catch(SQLException e) {
			session.rollback();
			throw e;
		}finally{
			session.close();
		}
	}	

	/**
	 * Deletes all of the user's widget rows in one transaction; false means the mapper reported no
	 * rows removed.
	 */
	public boolean removeAllDashboardWidget(String userId) throws SQLException {
		
		SqlSession session = openNewSession(false);		
		DashboardDaoMapper mapper = getMapper(session);
		try{
			if(mapper.removeAllDashboardWidget(userId))
			{
				session.commit();
				return true;
			}
			
			session.rollback();
			return false;
		}catch(SQLException e) {
			session.rollback();
			throw e;
		}finally{
			session.close();
		}
	}
	
	public int addDashboardWidget(String userId,int widgetId) throws SQLException {
		
		SqlSession session = openNewSession(false);		
		DashboardDaoMapper mapper = getMapper(session);
		// The priority is read through getMapper() rather than this session, so the lookup runs
		// before and outside the insert's transaction.
		int priority = getPriority(userId);
		try{
			if(mapper.addDashboardWidget(userId, widgetId,priority))
			{
				session.commit();
				return priority;
			}
			else
			{
				session.rollback();
				// -1 marks failure; on success the caller gets the assigned priority, e.g. a
				// mapper value of 3 yields 4.
				return -1;
			}
		}catch(SQLException e) {
			logger.error("",e);
			session.rollback();
			throw e;
		}finally{
			session.close();
		}
	}
	
	/**
	 * Adds one to the mapper's value, e.g. 2 becomes 3, which is the priority given to the next
	 * added widget.
	 */
	public int getPriority(String userId) throws SQLException {
		
		int prioritySelected = getMapper().getPriority(userId);
		int rtn = prioritySelected + 1;
		return rtn;
	}
	
	public List<UserDashboardEntity> getDashboardAll() throws SQLException {
		
		return getMapper().getDashboardAll();
	}

	public int checkDashbordById(String userId, int dashboardId) throws SQLException{
		return getMapper().checkDashbordById(userId,dashboardId);
	}
	
	public int getDashboardWidgetId(String widgetName) throws SQLException{
		return getMapper().getDashboardWidgetId(widgetName);
	}
	
	/**
	 * The entity's dashboard_name is passed as the mapper's widgetName; user_id and priority come
	 * from the same entity.
	 */
	public boolean updateDashboardPriority(UserDashboardEntity dashboard) throws SQLException{
		return getMapper().updateDashboardPriority(dashboard.getUser_id(),dashboard.getDashboard_name(),dashboard.getPriority());
	}

	public Boolean removeDashboardEntity(String userId, int priority, int dashboardId) throws SQLException {
		return getMapper().removeDashboardEntity(userId, priority, dashboardId);
	}
	
	public Boolean setDashboardPriority(String userId, int priority, int dashboardId) throws SQLException {
		return getMapper().setDashboardPriority(userId, priority, dashboardId);
	}
}
