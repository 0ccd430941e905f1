/*
 * Serves content schedule log reads through a ContentLogDao. Unlike the singleton managers beside
 * it, each getInstance call builds a new instance with its own DAO. The instance is either
 * default-built or built from a caller-supplied MyBatis SqlSession, which is handed to the DAO's
 * constructor.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.scheduler.dao.ContentLogDao;
import com.samsung.magicinfo.framework.scheduler.entity.ContentScheduleLogEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionContentLog;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class ContentLogInfoImpl implements ContentLogInfo{
	Logger logger = LoggingManagerV2.getLogger(ContentLogInfoImpl.class );
	
	private ContentLogDao dao = null;
	
	private ContentLogInfoImpl(){
		dao = new ContentLogDao();
	}

	private ContentLogInfoImpl(SqlSession sqlSession) {
		dao = new ContentLogDao(sqlSession);
	}
	
	/**
	 * Returns a new instance on every call; no state is shared between callers.
	 */
	public static ContentLogInfo getInstance(){
		return new ContentLogInfoImpl();
	}
	
	public static ContentLogInfo getInstance(SqlSession sqlSession){
		return new ContentLogInfoImpl(sqlSession);
	}
	
	@Override
	public PagedListInfo getPagedList(int startpage, int rows, Map condition, String command) throws SQLException, ConfigException {
		PagedListInfo pagedListInfo = null;
		// Only "getContentScheduleLog" yields a result; any other command returns null. A null
		// command throws NullPointerException, because equals is called on it.
		if (command.equals("getContentScheduleLog")) {
			pagedListInfo = dao.getContentScheduleLog(startpage, rows, condition);
		}
		return pagedListInfo;
	}

	@Override
	public List<ContentScheduleLogEntity> getContentScheduleLog(
			SelectConditionContentLog cscl) throws SQLException, ConfigException {
		return dao.getContentScheduleLog(cscl);
	}
	
	
	
}
