/*
 * MyBatis mapper interface whose methods are bound by name to SQL statements; each @Param name is
 * how a statement refers to that argument. Writes report affected rows as int or boolean.
 * Single-value lookups return the wrapper Long or String, so a missing row comes back as null,
 * which ServiceStatusDAO turns into -1 or false.
 */
package com.samsung.magicinfo.protocol.servicestatus.dao;

import com.samsung.magicinfo.protocol.entity.ActivityStatus;
import com.samsung.magicinfo.protocol.entity.ServiceManageList;
import com.samsung.magicinfo.protocol.entity.ServiceOpMap;
import com.samsung.magicinfo.protocol.entity.ServiceStatus;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ServiceStatusDAOMapper {
	/**
	 * Returns the number of inserted rows; the DAO treats any count above 0 as success and returns
	 * the tid.
	 */
	public int insertMiRmLogServiceStatus(@Param("tid") Long tid,
	                @Param("service_id") String service_id, 
	                @Param("service_name") String service_name, 
	                @Param("svc_status") String svc_status, 
	                @Param("user_id") String user_id, 
	                @Param("device_id") String device_id) throws SQLException;	
	/**
	 * For a boolean return, MyBatis reports true when the statement affected at least one row.
	 */
	public boolean updateServiceStatus(@Param("tid") long tid, @Param("service_status") String serviceStatus) throws SQLException;
	public boolean finishServiceStatus(@Param("tid") long tid, @Param("svc_status") String svc_status) throws SQLException;	
	public boolean setServiceContentsSeq(@Param("tid") long tid, @Param("contents_seq") long contents_seq) throws SQLException;	
	public boolean setServiceExceptionReason(@Param("tid") long tid, @Param("errReason") String errReason) throws SQLException;
	public List<ServiceStatus> getServiceStatusList() throws SQLException;
	/**
	 * The tid is bound under the name "id", not "tid" as in the other statements.
	 */
	public ServiceStatus getServiceStatus(@Param("id") long tid) throws SQLException;
	/**
	 * The whole array is bound under "tids"; the DAO passes the same array to delActivityStatus
	 * first.
	 */
	public boolean delServiceStatus(@Param("tids") long[] tids) throws SQLException;
	public boolean startActivityStatus(@Param("messaga_id") String messaga_id, 
			    @Param("activity_id") String activity_id, 
                @Param("actStatus") String actStatus, 
                @Param("svc_tid") long svc_tid, 
                @Param("req_msg") String req_msg) throws SQLException;
	
	public boolean updateActivityStatus(@Param("message_id") String message_id, 
	                @Param("activity_status") String activity_status)
	                throws SQLException;
	
	public String getActivityStatus(@Param("message_id") String message_id) throws SQLException;
	
	/**
	 * The DAO always passes "FINISH" as finishStatus, after cutting resp_msg to 4000 characters.
	 */
	public boolean finishActivityStatus(@Param("message_id") String message_id, @Param("resp_msg") String resp_msg, @Param("finishStatus") String finishStatus) throws SQLException;		
	public List<ActivityStatus> getActivityStatusList() throws SQLException;
	public boolean delActivityStatus(@Param("tids") long[] tid) throws SQLException;
	public boolean setActivityCommandId(@Param("message_id") String message_id, @Param("command_id") String command_id) throws SQLException;
	public String getServiceId(@Param("tid") long tid) throws SQLException;
	/**
	 * Returns null when no row matches; the DAO maps that to -1.
	 */
	public Long getServiceTidByCommandId(@Param("command_id") String command_id) throws SQLException;
	public Long getServiceTidByMessageId(@Param("message_id") String message_id) throws SQLException;
	public List<ServiceManageList> selectServiceManageList() throws SQLException;
	public List<ServiceOpMap> selectServiceOpMapList() throws SQLException;
	/**
	 * Any non-null result counts as an existing service tid in ServiceStatusDAO.isValidTid.
	 */
	public Long isValidTid(@Param("tid") long tid) throws SQLException;
}
