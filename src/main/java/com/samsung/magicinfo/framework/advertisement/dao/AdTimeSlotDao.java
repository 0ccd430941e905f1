/*
 * Holds the old per-area time slot lookups, which take an area id, a date range or target date and
 * an ad type. Each lookup throws an unchecked UnsupportedOperationException whose message names
 * the schedule stack table.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.entity.AdTimeSlotEntity;

import java.sql.Connection;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class AdTimeSlotDao 
{
	Logger logger = LoggingManagerV2.getLogger(AdTimeSlotDao.class);
	
	public AdTimeSlotDao() {}

	/**
	 * The Connection is ignored, so both constructors give an object in the same state.
	 */
	public AdTimeSlotDao(Connection con) {}
	
	/**
	 * 권역별 TimeSlot 정보를 가져옴
	 */
	@Deprecated
	public List<AdTimeSlotEntity> getTimeSlotInfo(String area_id, String start_date, String finish_date, int ad_type_id)
	{
		// The exception is unchecked, so a caller that only catches SQLException will let it
		// propagate upward.
		throw new UnsupportedOperationException("The AdTimeSlotDao#getTimeSlotInfo method is not longer supported. Table MI_AD_SCHEDULE_STACK does not exists.");
	}
	
	/**
	 * 권역별 TimeSlot 정보를 가져옴(월별)
	 */
	@Deprecated
	public List<Object> getTimeSlotMonthInfo(String area_id, String start_date, String finish_date, int ad_type_id)
	{
		throw new UnsupportedOperationException("The AdTimeSlotDao#getTimeSlotMonthInfo method is not longer supported. Table MI_AD_SCHEDULE_STACK does not exists.");
	}
	
	@Deprecated
	public AdTimeSlotEntity getMonthlyTimeSlotInfo(String area_id, String target_date, int ad_type_id)
	{
		// The monthly lookup returns a single entity where the others return lists, but it throws
		// before any argument is used.
		throw new UnsupportedOperationException("The AdTimeSlotDao#getMonthlyTimeSlotInfo method is not longer supported. Table MI_AD_SCHEDULE_STACK does not exists.");
	}
}
