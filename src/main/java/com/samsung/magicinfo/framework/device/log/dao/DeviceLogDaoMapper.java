/*
 * Declares the MyBatis mapper methods that read device log data: service history, remote job logs,
 * server logs, device log selections, and event code, job type and service name lookups.
 * Parameters are named with @Param so the mapped statements can refer to them by those names.
 * Several data sets come as a paged list method taking startPos and pageSize, a count method with
 * the list's filters but no paging, and an export method that also has no paging parameters.
 */
package com.samsung.magicinfo.framework.device.log.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.RemoteJobLogSearch;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.ServiceHistorySearch;
import com.samsung.magicinfo.framework.device.log.entity.RemoteJobLogEntity;
import com.samsung.magicinfo.framework.device.log.entity.ServerLogEntity;
import com.samsung.magicinfo.framework.device.log.entity.ServiceHistoryEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface DeviceLogDaoMapper {
		
	/**
	 * Returns the service history entries bound to the given tid; getServiceHistroyByTid takes the
	 * same parameter name but returns a single entity.
	 */
	public List<ServiceHistoryEntity> getActList( @Param("tid") Long tid ) throws SQLException;
	
	/**
	 * Rows come back as untyped maps, so callers read columns by key. The last parameter is bound
	 * as non_approval_group, not nonApprovalGroup, so the statement must use that snake_case name.
	 */
	public List<Map> getDeviceLogSelectList( 
			@Param("startPos") int startPos, @Param("pageSize") int pageSize, 
			@Param("src") String src, 
			@Param("deviceId") String deviceId, @Param("groupIdList") List<Long> groupIdList, 
			@Param("sort") String sort, @Param("dir") String dir, 
			@Param("deviceModelName") String deviceModelName, @Param("non_approval_group") Integer nonApprovalGroup
			) throws SQLException;
	
	/**
	 * Count companion to getDeviceLogSelectList: same filters, but no startPos, pageSize, sort or
	 * dir, so a caller can work out page totals.
	 */
	public int getDeviceLogSelectListCount( 
			@Param("src") String src,
			@Param("deviceId")String deviceId, @Param("groupIdList") List<Long> groupIdList, 
			@Param("deviceModelName") String deviceModelName, @Param("non_approval_group") Integer nonApprovalGroup
			) throws SQLException;
	
	public List<Map<String, String>> getEventCodeList() throws SQLException;
	
	public List<Map<String, String>> getJobType() throws SQLException;
	
	/**
	 * DeviceLogManagerImpl.getPagedList puts a loaded RemoteJobLogSearch into its condition map
	 * under the key search before calling its DAO for this page. The time range is passed as start
	 * and finish Timestamps.
	 */
	public List<RemoteJobLogEntity> getRemoteJobLogList( 
			@Param("startPos") int startPos, @Param("pageSize") int pageSize, 
			@Param("deviceId") String deviceId, @Param("sort") String sort, @Param("dir") String dir, 
			@Param("searchId") Long searchId, @Param("start") Timestamp start, @Param("finish") Timestamp finish, 
			@Param("search") RemoteJobLogSearch search, @Param("jobType") String jobType
			) throws SQLException;
	
	/**
	 * Takes the same filter set as getRemoteJobLogList without paging; unlike some other count
	 * methods, sort and dir are still passed.
	 */
	public int getRemoteJobLogListCount(
			@Param("deviceId") String deviceId, @Param("sort") String sort, @Param("dir") String dir, 
			@Param("searchId") Long searchId, @Param("start") Timestamp start, @Param("finish") Timestamp finish, 
			@Param("search") RemoteJobLogSearch search, @Param("jobType") String jobType
			) throws SQLException;
	
	/**
	 * A narrower count that takes only the search object, device id and searchId, with no time
	 * range or job type.
	 */
	public int getCntRemoteJobLogList(
			@Param("search") RemoteJobLogSearch search, 
			@Param("deviceId") String deviceId, @Param("searchId") Long searchId
			) throws SQLException;

	/**
	 * Export variant: it has no startPos or pageSize, so no page bounds are passed with the
	 * filters.
	 */
	public List<RemoteJobLogEntity> getRemoteJobLogListToExport(
			@Param("search") RemoteJobLogSearch search, 
			@Param("start") Timestamp start, @Param("finish") Timestamp finish, 
			@Param("deviceId") String deviceId, @Param("searchId") Long searchId,
			@Param("sort") String sort, @Param("dir") String dir
			) throws SQLException;

	/**
	 * Here search is a raw Map rather than a typed search entity, so its keys must match the names
	 * the statement reads.
	 */
	public List<ServerLogEntity> getServerLogList(
			@Param("startPos") int startPos, @Param("pageSize") int pageSize, 
			@Param("searchId") Long searchId, @Param("sort") String sort, @Param("dir") String dir,
			@Param("search")Map search, @Param("deviceId") String deviceId,
			@Param("start") Timestamp start, @Param("finish") Timestamp finish
			) throws SQLException;
	
	public int getServerLogListCount(
			@Param("searchId") Long searchId, @Param("search") Map search, 
			@Param("deviceId") String deviceId, @Param("start") Timestamp start, @Param("finish") Timestamp finish
			) throws SQLException;
	
	/**
	 * Binds the caller's whole map as map alongside searchId and search, so the statement reaches
	 * its entries through the name map.
	 */
	public int getCntServerLogList(
			@Param("map")Map map, @Param("searchId") Long searchId , @Param("search") Map search
			) throws SQLException;
	
	public List<ServerLogEntity> getServerLogListToExport(
			@Param("searchId") Long searchId, @Param("search") Map search, 
			@Param("start") Timestamp start, @Param("finish") Timestamp finish,
			@Param("sort") String sort, @Param("dir") String dir, 
			@Param("deviceId") String deviceId
			) throws SQLException;

	public List<ServiceHistoryEntity> getServiceHisotryListToExport(
			@Param("searchId") Long searchId, @Param("search") ServiceHistorySearch search, 
			@Param("start") Timestamp start, @Param("finish") Timestamp finish,
			@Param("sort") String sort, @Param("dir") String dir, 			
			@Param("deviceId") String deviceId
			) throws SQLException;

	/**
	 * Adds svc_status and svc_type filters, bound under those snake_case names; the export variant
	 * does not take them.
	 */
	public List<ServiceHistoryEntity> getServiceHistoryList(
			@Param("startPos") int startPos, @Param("pageSize") int pageSize,
			@Param("searchId") Long searchId, @Param("search") ServiceHistorySearch search, 
			@Param("start") Timestamp start, @Param("finish") Timestamp finish,
			@Param("sort") String sort, @Param("dir") String dir, 			
			@Param("deviceId") String deviceId, @Param("svc_status") String svc_status, 
			@Param("svc_type") String svc_type			
			) throws SQLException;
	
	public int getServiceHistoryListCount(
			@Param("searchId") Long searchId, @Param("search") ServiceHistorySearch search, 
			@Param("start") Timestamp start, @Param("finish") Timestamp finish,	
			@Param("deviceId") String deviceId, @Param("svc_status") String svc_status, 
			@Param("svc_type") String svc_type	
			) throws SQLException;
	
	/**
	 * Counts using only the search entity, with no time range, device or status filters.
	 */
	public int getCntServiceHistoryList(
			@Param("search") ServiceHistorySearch search
			) throws SQLException;
	
	public ServiceHistoryEntity getServiceHistroyByTid(@Param("tid") Long tid) throws SQLException;

	public List<Map<String, String>> getSvcNameList() throws SQLException;

	/**
	 * Paged query over device logs with two separate time windows: start/finish and
	 * eventStartTime/eventEndTime, each bound under its own name.
	 */
	public List<ServerLogEntity> getAllDeviceLogListOnPage(
		@Param("startPos") int startPos, @Param("pageSize") int pageSize, 
		@Param("start") Timestamp start, @Param("finish") Timestamp finish, 
		@Param("logId") Long logId, @Param("eventType") String eventType,
		@Param("deviceId") String deviceId, @Param("deviceName") String deviceName,
		@Param("userId") String userId, @Param("eventStartTime") Timestamp eventStartTime, 
		@Param("eventEndTime") Timestamp eventEndTime, @Param("searchId") Long searchId, 
		@Param("sort") String sort, @Param("dir") String dir) throws SQLException;
	
	/**
	 * Count companion to getAllDeviceLogListOnPage; it drops only startPos and pageSize and still
	 * takes sort and dir.
	 */
	public int getDeviceLogCount(
		@Param("start") Timestamp start, @Param("finish") Timestamp finish, 
		@Param("logId") Long logId, @Param("eventType") String eventType,
		@Param("deviceId") String deviceId, @Param("deviceName") String deviceName,
		@Param("userId") String userId, @Param("eventStartTime") Timestamp eventStartTime, 
		@Param("eventEndTime") Timestamp eventEndTime, @Param("searchId") Long searchId, 
		@Param("sort") String sort, @Param("dir") String dir) throws SQLException;	
}
