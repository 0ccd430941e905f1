/*
 * Saves and reads screen-capture records keyed by device id through ScreenCaptureDAOMapper. A save
 * updates in place when a row exists and inserts one otherwise.
 */
package com.samsung.magicinfo.framework.monitoring.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.magicinfo.framework.monitoring.entity.ScreenCaptureEntity;

import java.sql.SQLException;

import org.apache.ibatis.session.SqlSession;

public class ScreenCaptureDAO extends SqlSessionBaseDao<ScreenCaptureDAOMapper>{
	
	/**
	 * The update and any fallback insert share one session opened for this call and commit
	 * together. A SQLException from either rolls back and returns false, while any other exception
	 * still closes the session but propagates. Example: the update hits 0 rows, the insert runs
	 * and resultCount becomes 1, so the method returns true.
	 */
	public boolean updateScreenCapture(ScreenCaptureEntity sc) throws SQLException {
		SqlSession session = openNewSession(false);
		ScreenCaptureDAOMapper mapper = getMapper(session);
		int resultCount = 0;
		try{
			resultCount = mapper.updateScreenCapture(sc);
			// no existing row to update, so insert a new one
			if(resultCount < 1){
				mapper.insertScreenCapture(sc.getDevice_id(), sc.getFile_name());
				resultCount++;
			}
			session.commit();
		}catch (SQLException e) {
			session.rollback();
			return false;
		}finally{
			session.close();
		}
		return (resultCount > 0) ? true : false;
	}
	
	public ScreenCaptureEntity selInfoById(String dsn) throws SQLException{
		return getMapper().getScreenCapture(dsn);
	}
	
}
