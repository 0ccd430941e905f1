/*
 * Serves the three log lookups by sending each one to a different data source. Schedule logs go to
 * a DAO from DAOFactory, content and playlist logs go to LogDao, and device logs go to
 * DeviceLogManagerImpl. The schedule and device lookups wrap their condition in a map under the
 * key "condition" and hand it to getPagedList together with a query name. The content and playlist
 * lookup instead runs a separate count query and page query and pairs the two results. No instance
 * state is kept.
 */
package com.samsung.magicinfo.openapi.custom.domain.log;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.device.log.entity.LogCondition;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManager;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionContentLog;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleLogInterface;
import com.samsung.magicinfo.openapi.custom.domain.log.dao.LogDao;
import com.samsung.magicinfo.openapi.custom.openEntity.log.SelectConditionLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class LogImpl implements LogIF {
	static Logger logger = LoggingManagerV2.getLogger(LogImpl.class);

	private LogImpl() {
	}

	/**
	 * Each call returns a new instance; the class has no fields, so any instance behaves the same
	 * as another.
	 */
	public static LogIF getInstance() {
		return new LogImpl();
	}
	
	// 컨텐츠 스케줄 로그 가져오기
	@Override
	public PagedListInfo getScheduleLogList(SelectConditionContentLog condition, int startPos, int pageSize) throws Exception {
		ScheduleLogInterface logDao = DAOFactory
				.getScheduleLogInfoImpl("PREMIUM");
		Map wrappedMap = new HashMap();
		wrappedMap.put("condition", condition);
		PagedListInfo pagedList = logDao.getPagedList(startPos, pageSize, wrappedMap, "getContentScheduleLog");

		return pagedList;
	}

	// 컨텐츠 로그 가져오기
	@Override
	public PagedListInfo getLogList(SelectConditionLog selectConditionLog, int startPos, int pageSize, String section) throws Exception {
		
		LogDao dao = new LogDao();
		int totCount = 0;
		List retList = null;
		
		// section picks which count and page query pair runs. Any other value leaves the list null
		// and the count 0. A null section throws NullPointerException.
		if (section.equals("getContentLogList")) {
			totCount = dao.getContentLogListCnt(selectConditionLog);
			retList = dao.getContentLogListPage(selectConditionLog, startPos, pageSize);
		} else if (section.equals("getPlaylistLogList")) {
			totCount = dao.getPlaylistLogListCnt(selectConditionLog);
			retList = dao.getPlaylistLogListPage(selectConditionLog, startPos, pageSize);
		}
		
		return new PagedListInfo(retList, totCount);
	}

	// 장치 로그 가져오기
	@Override
	public PagedListInfo getDeviceLogList(LogCondition condition, int startPos, int pageSize, String section) throws Exception {
		DeviceLogManager logDao = DeviceLogManagerImpl.getInstance();
		Map wrappedMap = new HashMap();
		wrappedMap.put("condition", condition);
		// section is passed on unchanged, so the caller chooses which device log query the manager
		// runs.
		PagedListInfo pagedList = logDao.getPagedList(startPos, pageSize, wrappedMap, section);

		return pagedList;
	}
}
