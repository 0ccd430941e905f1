/*
 * MyBatis mapper with two single-row lookups returned as column maps, keyed by device ID and
 * software ID; the first also takes a device name.
 */
package com.samsung.magicinfo.framework.device.software.dao;

import java.sql.SQLException;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface SoftwareRsvDaoMapper {

	public Map getUpdateSWListFromScheduler(
			@Param("deviceID") String deviceID,
			@Param("deviceNAME") String deviceNAME,
			@Param("softwareID") Long softwareID
			) throws SQLException;

	public Map getUpdateSWListFromScheduler2(
			@Param("deviceID") String device_id,
			@Param("softwareID") Long software_id2
			) throws SQLException;
}
