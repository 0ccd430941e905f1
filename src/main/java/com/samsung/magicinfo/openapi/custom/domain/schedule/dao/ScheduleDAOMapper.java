package com.samsung.magicinfo.openapi.custom.domain.schedule.dao;

import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Both queries take the same parameter map that ScheduleDAO builds.
 */
public interface ScheduleDAOMapper {
	/**
	 * 편성물 일정 목록
	 * @param conditionObj
	 * @return List<ContentsScheduleEntity>
	 * @throws SQLException
	 */
	public List<ContentsScheduleEntity> getScheduleList(Map<String, Object> conditionObj) throws SQLException;
	
	/**
	 * 편성물 일정 목록 카운트
	 * @param conditionObj
	 * @return int
	 * @throws SQLException
	 */
	public int getScheduleListCount(Map<String, Object> conditionObj) throws SQLException;
	
}
