/*
 * Declares the MyBatis statements for screen-capture rows keyed by device id. ScreenCaptureDAO
 * uses update, insert and get, and the update statement reads its entity's fields through the name
 * sc.
 */
package com.samsung.magicinfo.framework.monitoring.dao;

import com.samsung.magicinfo.framework.monitoring.entity.ScreenCaptureEntity;

import java.sql.SQLException;

import org.apache.ibatis.annotations.Param;

public interface ScreenCaptureDAOMapper {
	void deleteScreenCapture(@Param("deviceId") String deviceId) throws SQLException;

	boolean insertScreenCapture(@Param("deviceId") String deviceId,
			@Param("fileName") String fileName) throws SQLException;

	ScreenCaptureEntity getScreenCapture(@Param("deviceId") String deviceId) throws SQLException;
	
	int updateScreenCapture(@Param("sc") ScreenCaptureEntity sc) throws SQLException;

}
