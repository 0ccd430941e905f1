/*
 * Stores and reads per-device playback statistics, aggregated at hour, day, month and year level
 * and keyed by device, content, file and a file type string. It also records error periods and
 * checks whether a day's data for a device and type is already present. Each level has a get, an
 * insert and an update, all passed straight to the MyBatis mapper from the base class. The update
 * methods return the mapper's affected-row count, so a caller can tell whether a matching row
 * existed.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.entity.PopInfoEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class PopFilesDao extends SqlSessionBaseDao<PopFilesDaoMapper> {
	Logger logger = LoggingManagerV2.getLogger(PopFilesDao.class);

	/**
	 * Returns true only when the count is below one. So true means no stored entry exists for that
	 * device, day and type, and false means one was found.
	 */
	public boolean checkDuplicationByDB(String log_date, String device_id, String pop_file_type) throws SQLException {
		Long cnt = null;
		// A SQLException is logged and rethrown.
		try {
			// log_date must be a date in yyyy-[m]m-[d]d form, and appending " 00:00:00" pins the
			// lookup to midnight. A malformed or null date makes Timestamp.valueOf throw
			// IllegalArgumentException, which this catch does not intercept and so does not log.
			cnt = getMapper().checkDuplicationByDB(device_id, Timestamp.valueOf(log_date + " 00:00:00"), pop_file_type);
		} catch (SQLException e) {
			logger.error(e);
			throw e;
		}
		// A null count is turned into an SQLException so the caller gets a checked failure rather
		// than a NullPointerException when the Long is unboxed for the comparison.
		if (cnt == null) {
			throw new SQLException("No count returned for duplicate check");
		}
		return cnt < 1;
	}
	
	public PopInfoEntity getPopFilesHourInfo(String deviceId, Timestamp logDate, String contentId, String fileId, String pop_file_type) throws SQLException {
		return getMapper().getPopFilesHourInfo(deviceId, logDate, contentId, fileId, pop_file_type);
	}
	
	
	/**
	 * Writes the whole list in one mapper call. Unlike the day, month and year inserts, no log
	 * date is passed, so any time values must come from the entities themselves.
	 */
	public void insertPopFilesHourInfo(String deviceId, String contentId, String fileId, String pop_file_type, List<PopInfoEntity> popInfoEntityList) throws SQLException {
		getMapper().insertPopFilesHourInfo(deviceId, contentId, fileId, pop_file_type, popInfoEntityList);
	}
	
	/**
	 * A return of zero means no row matched the keys and the entity, so nothing was changed.
	 */
	public int updatePopFilesHourInfo(String deviceId, String contentId, String fileId, String pop_file_type, PopInfoEntity popInfoEntity) throws SQLException {
		return getMapper().updatePopFilesHourInfo(deviceId, contentId, fileId, pop_file_type, popInfoEntity);
	}
	
	public PopInfoEntity getPopFilesDayInfo(String deviceId, Timestamp logDate, String contentId, String fileId, String pop_file_type) throws SQLException {
		return getMapper().getPopFilesDayInfo(deviceId, logDate, contentId, fileId, pop_file_type);
	}
	
	/**
	 * dow is passed through unchanged as an extra value for the day row. Nothing here computes or
	 * checks it.
	 */
	public void insertPopFilesDayInfo(String deviceId, Timestamp logDate, String contentId, String fileId, String pop_file_type, PopInfoEntity popInfoEntity, int dow) throws SQLException {
		getMapper().insertPopFilesDayInfo(deviceId, logDate, contentId, fileId, pop_file_type, popInfoEntity, dow);
	}
	
	public int updatePopFilesDayInfo(String deviceId, Timestamp logDate, String contentId, String fileId, String pop_file_type, PopInfoEntity popInfoEntity) throws SQLException {
		return getMapper().updatePopFilesDayInfo(deviceId, logDate, contentId, fileId, pop_file_type, popInfoEntity);
	}
	
	public PopInfoEntity getPopFilesMonthInfo(String deviceId, Timestamp logDate, String contentId, String fileId, String pop_file_type) throws SQLException {
		return getMapper().getPopFilesMonthInfo(deviceId, logDate, contentId, fileId, pop_file_type);
	}
	
	/**
	 * quarter is passed through unchanged. Nothing here checks that it agrees with logDate.
	 */
	public void insertPopFilesMonthInfo(String deviceId, Timestamp logDate, String contentId, String fileId, String pop_file_type, PopInfoEntity popInfoEntity, int quarter) throws SQLException {
		getMapper().insertPopFilesMonthInfo(deviceId, logDate, contentId, fileId, pop_file_type, popInfoEntity, quarter);
	}
	
	public int updatePopFilesMonthInfo(String deviceId, Timestamp logDate, String contentId, String fileId, String pop_file_type, PopInfoEntity popInfoEntity) throws SQLException {
		return getMapper().updatePopFilesMonthInfo(deviceId, logDate, contentId, fileId, pop_file_type, popInfoEntity);
	}
	
	public PopInfoEntity getPopFilesYearInfo(String deviceId, Timestamp logDate, String contentId, String fileId, String pop_file_type) throws SQLException {
		return getMapper().getPopFilesYearInfo(deviceId, logDate, contentId, fileId, pop_file_type);
	}
	
	/**
	 * Only the year level takes a name argument, and it is passed to both the insert and the
	 * update.
	 */
	public void insertPopFilesYearInfo(String deviceId, Timestamp logDate, String contentId, String fileId, String pop_file_type, PopInfoEntity popInfoEntity, String name) throws SQLException {
		getMapper().insertPopFilesYearInfo(deviceId, logDate, contentId, fileId, pop_file_type, popInfoEntity, name);
	}
	
	public int updatePopFilesYearInfo(String deviceId, Timestamp logDate, String contentId, String fileId, String pop_file_type, PopInfoEntity popInfoEntity, String name) throws SQLException {
		return getMapper().updatePopFilesYearInfo(deviceId, logDate, contentId, fileId, pop_file_type, popInfoEntity, name);
	}

	/**
	 * Returns the mapper's boolean unchanged. Unlike the duplicate check, a failure here is not
	 * logged before it propagates.
	 */
	public boolean insertPopFileErrInfo(String deviceId, String contentId, Timestamp startDate, Timestamp endDate, String errType, int duration, int threshold) throws SQLException {
		return getMapper().insertPopFileErrInfo(deviceId, contentId, startDate, endDate, errType, duration, threshold);
	}

}
