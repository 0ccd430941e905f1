/*
 * Declares the MyBatis mapper for content-based face statistics. It covers reads and updates of
 * monthly and yearly totals per device and face key, batch inserts of hourly, daily, monthly and
 * yearly rows, and a per-day duplicate count. The @Param names are the names the mapped statements
 * use, so renaming one here means renaming it there too.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.magicinfo.framework.advertisement.entity.FaceInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.FaceKey;
import com.samsung.magicinfo.framework.advertisement.entity.FaceRawEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FaceContentBasedDaoMapper {
	FaceInfoEntity getPopMonthInfo(	@Param("device_id") String deviceId,
									@Param("faceKey") FaceKey amsKey,
									@Param("month") Timestamp month) 
											throws SQLException;
	FaceInfoEntity getPopYearInfo(	@Param("device_id") String deviceId,
									@Param("faceKey") FaceKey amsKey,
									@Param("year") Timestamp year) 
											throws SQLException;

	/**
	 * The map holds one aggregated entry per face key. All rows inserted from it share the same
	 * day and dow values.
	 */
	void addPopDayInfoList(	@Param("deviceId") String deviceId,
							@Param("map") HashMap<FaceKey, FaceInfoEntity> mapDailyInfo,
							@Param("day") Timestamp day,
							@Param("dow") int dow) 
									throws SQLException;
	
	void addPopHourInfoList(@Param("deviceId") String deviceId,
							@Param("faceKey") FaceKey amsKey,
							@Param("entities") List<FaceRawEntity> amsRawEntity) 
									throws SQLException;
	
	long checkDuplicationByDB(	@Param("date") Timestamp log_date,
									@Param("device_id") String device_id)
											throws SQLException;
	
	void setPopYearInfo(@Param("view_count") int viewCount, 
						@Param("duration") int duration,
						@Param("year") Timestamp timestamp, 
						@Param("faceKey") FaceKey amsKey, 
						@Param("device_id") String device_id) 
								throws SQLException;

	void setPopMonthInfo(@Param("view_count") int viewCount, 
						@Param("duration") int duration,
						@Param("month") Timestamp month, 
						@Param("faceKey") FaceKey amsKey, 
						@Param("device_id") String device_id) 
								throws SQLException;

	/**
	 * The map is a raw HashMap, so its key and value types are not checked when compiling.
	 */
	void addPopYearInfoList(@Param("deviceId") String deviceId, 
							@Param("map") HashMap mapNewPopInfoList,
							@Param("startTime") Timestamp startTime) 
									throws SQLException;

	void addPopMonthInfoList(@Param("deviceId") String deviceId, 
							@Param("map") HashMap mapNewPopInfoList,
							@Param("month") Timestamp month, 
							@Param("quarter") int quarter) 
									throws SQLException;
}
