/*
 * Declares the MyBatis mapper behind ScheduleStatisticsDao, whose implementation the framework
 * builds from mapped statements matched by method name. The @Param names are the parameter names
 * the statements bind: startDate, endDate, groupId and deviceId.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.magicinfo.framework.statistics.entity.schedule.GroupScheduleEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ScheduleStatisticsDaoMapper {

	/**
	 * Raw List return, so the row type is decided entirely by the mapped statement's result
	 * mapping.
	 */
	public List getFaultList() throws SQLException;
	public List<GroupScheduleEntity> getGroupNScheduleData() throws SQLException;
	public List<GroupScheduleEntity> getUVMGroupNScheduleData() throws SQLException;
	public List<GroupScheduleEntity> getVWLGroupNScheduleData() throws SQLException;
	/**
	 * Parameter names here must match those used in the mapped statement, or binding fails at call
	 * time.
	 */
	public List<String> getGruoupScheduleData(@Param("startDate")Timestamp startDate, @Param("endDate")Timestamp endDate, @Param("groupId")int groupId) throws SQLException;
	public List<String> getUVMGruoupScheduleData(@Param("startDate")Timestamp startDate, @Param("endDate")Timestamp endDate, @Param("groupId")int groupId) throws SQLException;
	/**
	 * Binds the device id as a string under deviceId instead of a numeric groupId.
	 */
	public List<String> getVWLConsoleScheduleData(@Param("startDate")Timestamp startDate, @Param("endDate")Timestamp endDate, @Param("deviceId")String deviceId) throws SQLException;
	public List<String> getNonDefaultGroupScheduleData(@Param("groupId")int groupId) throws SQLException;
	public List<String> getNonDefaultUVMGroupScheduleData(@Param("groupId")int groupId) throws SQLException;
	public List<String> getNonDefaultVWLGroupScheduleData(@Param("deviceId")String deviceId) throws SQLException;
	/**
	 * With a primitive int return, MyBatis throws if the statement yields null; the DAO catches
	 * that and reports 0.
	 */
	public int getTotalGroupNumber() throws SQLException;
	public int getTotalUVMGroupNumber() throws SQLException;
	public int getTotalVWLGroupNumber() throws SQLException;
	public int getScheduleIncludeGroupNumber() throws SQLException;
	public int getScheduleIncludeUVMGroupNumber() throws SQLException;
	public int getScheduleIncludeVWLGroupNumber() throws SQLException;
	public int countDeployedSchedule(@Param("startDate")Timestamp startDate, @Param("endDate")Timestamp endDate, @Param("groupId")int groupId) throws SQLException;

}
