/*
 * Builds a mapper condition map for one program frame's schedule list from the loosely typed map
 * the caller supplies. It then runs the mapper's list query and count query on that same map and
 * wraps both results in a PagedListInfo.
 */
package com.samsung.magicinfo.openapi.custom.domain.schedule.dao;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class ScheduleDAO extends SqlSessionBaseDao<ScheduleDAOMapper> {
	Logger logger = LoggingManagerV2.getLogger(ScheduleDAO.class);
	
	/**
	 * 편성물 일정 목록
	 * @param programId, frameIndex, map
	 * @return PagedListInfo
	 * @throws SQLException
	 */
	@SuppressWarnings("rawtypes")
	public PagedListInfo getScheduleList(String programId, int frameIndex, Map map) throws SQLException {
		Map<String, Object> conditionObj = new HashMap<String, Object>();
		conditionObj.put("programId", programId);
		conditionObj.put("frameIndex", frameIndex);
		
		String sortName = (String)map.get("sortName");
		String sortDir = (String)map.get("sortOrder");
		String searchText = (String)map.get("searchText");
		// startPos and pageSize are unboxed from Integer and sortName is uppercased, so all three
		// must be present or a NullPointerException follows.
		int startPos = (Integer)map.get("startPos");
		int pageSize = (Integer)map.get("pageSize");
		String startDate = (String)map.get("spdate");
		String endDate = (String)map.get("epdate");
		String startTime = (String)map.get("sptime");
		String endTime = (String)map.get("eptime");
		
		conditionObj.put("sortColumn", sortName.toUpperCase());
		// Stored one lower than given: startPos 11 becomes 10, and startPos 1 becomes 0.
		conditionObj.put("startPos", startPos-1);
		conditionObj.put("pageSize", pageSize);
		conditionObj.put("startDate", startDate);
		conditionObj.put("endDate", endDate);
		conditionObj.put("startTime", startTime);
		conditionObj.put("endTime", endTime);
		
		// The sort order is added only when it is non-empty; otherwise the key is absent from the
		// map.
		if(sortDir != null && sortDir.length() > 0) conditionObj.put("sortOrder", sortDir.toUpperCase());
		
		// Search text is uppercased and each underscore gets a ^ prefix, so "promo_a" becomes
		// "PROMO^_A". Empty or null text leaves the key out.
		if(searchText != null && !searchText.equals("")) conditionObj.put("searchText", searchText.toUpperCase().replaceAll("_", "^_"));
		
		List<ContentsScheduleEntity> pgList = getMapper().getScheduleList(conditionObj);
		int totalCnt = getMapper().getScheduleListCount(conditionObj);
		
		PagedListInfo pagedList = new PagedListInfo<ContentsScheduleEntity>(pgList, totalCnt);
		
		return pagedList;
	}
	
}
