/*
 * MyBatis mapper behind the human-based face DAO. It covers month and year lookups and updates
 * keyed by device, face key and period timestamp, batch inserts of hour, day, month and year rows,
 * and a per-device, per-day count used to detect duplicates. The face key binds as "key" here, and
 * the @Param names must match the mapped statements.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.magicinfo.framework.advertisement.entity.FaceInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.FaceKey;
import com.samsung.magicinfo.framework.advertisement.entity.FaceRawEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.ibatis.annotations.Param;

public interface FaceHumanBasedDaoMapper {
	FaceInfoEntity getPopMonthInfo(	@Param("device_id") String device_id,
									@Param("key") FaceKey amsKey, 
									@Param("month") Timestamp timestamp) 
											throws SQLException;
	
	FaceInfoEntity getPopYearInfo(	@Param("device_id") String device_id,
									@Param("key") FaceKey amsKey,
									@Param("year") Timestamp timestamp) 
											throws SQLException;

	void addPopDayInfoList(	@Param("deviceId") String deviceId,
							@Param("map") HashMap dailyPlayInfo, 
							@Param("day") Timestamp day,
							@Param("dow") int dow) 
									throws SQLException;

	void addPopHourInfoList(@Param("deviceId") String deviceId,
							@Param("key") FaceKey amsKey,
							@Param("list") ArrayList<FaceRawEntity> amsRawEntity) 
									throws SQLException;

	void addPopMonthInfoList(	@Param("deviceId") String deviceId, 
								@Param("map") HashMap mapChannelPopInfoList, 
								@Param("month") Timestamp timestamp, 
								@Param("quarter") int quarter) 
										throws SQLException;

	void addPopYearInfoList(@Param("deviceId") String deviceId, 
							@Param("map") HashMap dailyPlayInfo, 
							@Param("timestamp") Timestamp timestamp) 
									throws SQLException;
	
	/**
	 * duration comes before playcount; the DAO passes its summed duration and view count in that
	 * order.
	 */
	void setPopMonthInfo(	@Param("device_id") String device_id, 
							@Param("key") FaceKey amsKey, 
							@Param("duration") int duration,	
							@Param("playcount") int playcount, 
							@Param("month") Timestamp timestamp) 
									throws SQLException;
	
	void setPopYearInfo(@Param("device_id") String device_id, 
						@Param("key") FaceKey amsKey, 
						@Param("duration") int duration,	
						@Param("playcount") int playcount, 
						@Param("year") Timestamp timestamp)
								throws SQLException;
	
	/**
	 * Returns a boxed Long count of rows for the device and day timestamp. The DAO treats a count
	 * below 1 as not yet loaded.
	 */
	Long checkDuplicationByDB(	@Param("device_id") String device_id, 
								@Param("timestamp")Timestamp timestamp)
										throws SQLException;
}
