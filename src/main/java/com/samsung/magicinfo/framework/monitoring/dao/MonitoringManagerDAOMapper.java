/*
 * Declares the MyBatis mapper behind MonitoringManagerDAO, which wraps each method one to one. No
 * SQL is declared in this interface, so each method is bound by name to a statement in the MyBatis
 * mapping configuration. Each @Param value is the name that statement uses to read the argument,
 * so renaming a @Param breaks the statement unless both change together.
 */
package com.samsung.magicinfo.framework.monitoring.dao;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface MonitoringManagerDAOMapper {
	/**
	 * Raw List return types leave the element type to the mapped statement's result mapping, so it
	 * is not checked at compile time.
	 */
	List getConnectionInfo() throws SQLException;

	List getConnectionInfoByDeviceId(@Param("deviceId") String deviceId) throws SQLException;

	String getTimeOfLastConnectionEntry() throws SQLException;

	List getConnectionInfoByMdcUpdateTime(@Param("minInterval") int minInterval,
			@Param("limit") int limit) throws SQLException;

	void setMdcUpdateTimebyDeviceId(@Param("deviceId") String deviceId) throws SQLException;

	long faultStatus(@Param("state") String state) throws SQLException;

	List faultStatusList(@Param("state") String state) throws SQLException;

	List getNonApprovalStatus() throws SQLException;

	List getProgramIdbyDeviceGroup() throws SQLException;

	/**
	 * groupId is declared long here while the DAO passes an int, whereas the job lookup below
	 * keeps an int.
	 */
	List getProgramIdbyDeviceGroupAndGroupId(@Param("groupId") long groupId) throws SQLException;

	List getProgramIdbyVwlConsoleDevice() throws SQLException;

	List getMessageIdbyDeviceGroup() throws SQLException;

	List getMessageIdbyDeviceGroupAndGroupId(@Param("groupId") long groupId) throws SQLException;

	List getJobIdbyDeviceGroup() throws SQLException;

	List getJobIdbyDeviceGroupByDeviceIdAndGroupId(@Param("deviceId") String deviceId,
			@Param("groupId") int groupId) throws SQLException;

	List getApprovedDeviceList() throws SQLException;

	List getNonApprovedDeviceList() throws SQLException;

	int getNonApprovedDeviceCount() throws SQLException;

	List getFaultStatusList(@Param("state") String state) throws SQLException;

	List getAlarmStatusList() throws SQLException;

	/**
	 * The map is addressed as constants inside the statement, so its keys, such as TYPE_SOC, are
	 * read there as constants.TYPE_SOC.
	 */
	List getConnectionInfoByStatRequestTime(@Param("constants") Map<String, Object> map,
			@Param("minInterval") int minInterval, @Param("limit") int limit)
			throws SQLException;

	void setStatRequestTimeByDeviceId(@Param("deviceId") String deviceId) throws SQLException;

	/**
	 * deviceTypeVersion is a Float, not a float, so it can arrive as null.
	 */
	int getConnectionFromDBInfo(@Param("organizations") List<String> organizations,
			@Param("deviceType") String deviceType, @Param("deviceTypeVersion") Float deviceTypeVersion)
			throws SQLException;

	int getDeviceCount(@Param("organization") String organization,
			@Param("deviceType") String deviceType) throws SQLException;

	int getConnectionFromDBInfoGroupPermission(@Param("userId") String userId,
			@Param("deviceType") String deviceType, @Param("deviceTypeVersion") Float deviceTypeVersion)
			throws SQLException;

	int getDeviceCountGroupPermission(@Param("userId") String userId,
			@Param("deviceType") String deviceType) throws SQLException;

	int getNonApprovalStatusCount(@Param("deviceType") String deviceType)
			throws SQLException;

	/**
	 * Returns a boxed Long, unlike the primitive long of faultStatus. The state value is supplied
	 * by the DAO.
	 */
	Long getFaultStatusCount(@Param("organization") String organization,
			@Param("state") String state) throws SQLException;

	Long getAlarmStatusCount(@Param("organization") String organization)
			throws SQLException;

	List<String> getConnectedDeviceId(@Param("organization") String organization) throws SQLException;
	
	int getDeviceCountByOrgList(@Param("organizations") List<String> organizations) throws SQLException;
	
	/**
	 * The parameter name organization_id keeps its underscore, so the statement must refer to it
	 * by exactly that name.
	 */
	int addStatisticsDeviceConnect(@Param("time") Timestamp time,
			@Param("connect") long connect, @Param("error") long error, @Param("warning") long warning,
			@Param("organization_id") long organization_id) throws SQLException;

	List getStatisticsDeviceConnect(@Param("date") Timestamp date,
			@Param("root_group_id") long root_group_id) throws SQLException;

	int deleteOldStatisticsDeviceData(@Param("time") Timestamp time) throws SQLException;

}
