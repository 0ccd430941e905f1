/*
 * Each schedule-info method here is deprecated and throws UnsupportedOperationException as soon as
 * it is called, with a message naming the table it would have used. Nothing is read or written,
 * and neither constructor keeps any state, so an instance does nothing but raise these errors.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.entity.schedule.ScheduleInfoEntity;

import java.sql.Connection;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class ScheduleInfoDao {

	Logger logger = LoggingManagerV2.getLogger(ScheduleInfoDao.class);

	public ScheduleInfoDao() {
	}

	/**
	 * The connection argument is ignored and not stored.
	 */
	public ScheduleInfoDao(Connection con) {
	}

	/**
	 * Any call fails at runtime rather than returning an empty list, so callers have to avoid this
	 * method or catch the exception.
	 */
	@Deprecated
	public List<ScheduleInfoEntity> getMyScheduleList(String user_id) {
		throw new UnsupportedOperationException("The ScheduleInfoDao#getMyScheduleList method is not supported anymore. The table MI_AD_SCHEDULE_INFO does not exists.");
	}

	@Deprecated
	public ScheduleInfoEntity getScheduleListDetailInfo(String schedule_id) {
		throw new UnsupportedOperationException("The ScheduleInfoDao#getScheduleListDetailInfo method is not supported anymore. The table MI_AD_SCHEDULE_INFO does not exists.");
	}

	@Deprecated
	public ScheduleInfoEntity getApprovedScheduleListDetailInfo(String schedule_id) {
		throw new UnsupportedOperationException("The ScheduleInfoDao#getApprovedScheduleListDetailInfo method is not supported anymore. The table MI_AD_SCHEDULE_INFO does not exists.");
	}

	@Deprecated
	public List<ScheduleInfoEntity> getMyApprovedScheduleList(String user_id) {
		throw new UnsupportedOperationException("The ScheduleInfoDao#getMyApprovedScheduleList method is not supported anymore. The table MI_AD_SCHEDULE_INFO does not exists.");
	}

	/**
	 * Throws instead of returning false, so a boolean result can never reach the caller from
	 * either status setter.
	 */
	@Deprecated
	public boolean setScheduleStatusToCancel(String user_id, String schedule_id) {
		throw new UnsupportedOperationException("The ScheduleInfoDao#setScheduleStatusToCancel method is not supported anymore. The table MI_AD_SCHEDULE_INFO does not exists.");
	}

	@Deprecated
	public boolean setScheduleStatusToRequestCancel(String user_id, String schedule_id) {
		throw new UnsupportedOperationException("The ScheduleInfoDao#setScheduleStatusToRequestCancel method is not supported anymore. The table MI_AD_SCHEDULE_INFO does not exists.");
	}
}
