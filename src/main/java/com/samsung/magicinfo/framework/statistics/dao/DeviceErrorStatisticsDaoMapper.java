/*
 * Declares the MyBatis queries behind DeviceErrorStatisticsDao, which calls each one through
 * getMapper() after turning day strings into Timestamp bounds. MyBatis binds each method to the
 * mapped statement with the same name. Each @Param value is the key that statement uses for its
 * argument, so renaming a method or a key breaks the binding, while Java parameter names such as
 * device_id play no part. Every method declares SQLException, which the DAO catches and logs.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.magicinfo.framework.statistics.entity.error.PeriodErrorEntity;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodGroupErrorEntity;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodGroupTypeErrorEntity;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodNTypeErrorEntity;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodTypeErrorEntity;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodTypeErrorStackEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Only the interface is written here; MyBatis builds its implementation at runtime from the mapped
 * statements.
 */
public interface DeviceErrorStatisticsDaoMapper {

	/**
	 * With a raw List return, MyBatis fills the list with whatever result type the statement maps,
	 * so callers cast the elements themselves.
	 */
	public List getFaultList() throws SQLException;
	
	/**
	 * The DAO passes the date bounds as inclusive whole-day limits; the device filter is keyed
	 * deviceId.
	 */
	public List<PeriodErrorEntity> getPeriodErrorDataForADevice(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate, @Param("deviceId") String device_id) throws SQLException;

	/**
	 * All-device form; only the startDate and endDate keys are bound.
	 */
	public List<PeriodErrorEntity> getPeriodErrorData(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;
	
	public List<PeriodErrorEntity> getUVMPeriodErrorData(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;
	
	public List<PeriodErrorEntity> getVWLPeriodErrorData(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;
	
	/**
	 * Same three keys as getPeriodErrorDataForADevice, with rows mapped to PeriodTypeErrorEntity.
	 */
	public List<PeriodTypeErrorEntity> getPeriodTypeErrorDataForADevice(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate, @Param("deviceId") String device_id) throws SQLException;

	public List<PeriodTypeErrorEntity> getPeriodTypeErrorData(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;
	
	public List<PeriodTypeErrorEntity> getUVMPeriodTypeErrorData(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;
	
	public List<PeriodTypeErrorEntity> getVWLPeriodTypeErrorData(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;
	
	/**
	 * Same three keys again, with rows mapped to PeriodNTypeErrorEntity.
	 */
	public List<PeriodNTypeErrorEntity> getPeriodNTypeErrorDataForADevice(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate, @Param("deviceId") String device_id) throws SQLException;
	
	public List<PeriodNTypeErrorEntity> getPeriodNTypeErrorData(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;
	
	public List<PeriodNTypeErrorEntity> getUVMPeriodNTypeErrorData(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;
	
	public List<PeriodNTypeErrorEntity> getVWLPeriodNTypeErrorData(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;
	
	/**
	 * Error count per device group for the faults between startDate and endDate.
	 */
	public List<PeriodGroupErrorEntity> getPeriodGroupErrorData(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;

	/**
	 * The UVM form here and the VWL form below share the startDate and endDate keys and the
	 * PeriodGroupErrorEntity row type.
	 */
	public List<PeriodGroupErrorEntity> getUVMPeriodGroupErrorData(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;

	public List<PeriodGroupErrorEntity> getVWLPeriodGroupErrorData(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;
	
	/**
	 * Group-and-type rows; the UVM and VWL forms below take the same two keys.
	 */
	public List<PeriodGroupTypeErrorEntity> getPeriodGroupTypeErrorData(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;
	
	public List<PeriodGroupTypeErrorEntity> getUVMPeriodGroupTypeErrorData(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;
	
	public List<PeriodGroupTypeErrorEntity> getVWLPeriodGroupTypeErrorData(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;
	
	/**
	 * A non-list return makes MyBatis expect at most one row: no match yields null and several
	 * matches raise an exception. eventName and groupName are the keys for the two extra filters.
	 */
	public PeriodGroupTypeErrorEntity getGroupTypeErrorChartData(@Param("startDate") Timestamp startDate, 
																	 @Param("endDate") Timestamp endDate, 
																	 @Param("eventName") String event_name,
																	 @Param("groupName") String group_name) throws SQLException;	
	
	public PeriodGroupTypeErrorEntity getUVMGroupTypeErrorChartData(@Param("startDate") Timestamp startDate, 
																	 @Param("endDate") Timestamp endDate, 
																	 @Param("eventName") String event_name,
																	 @Param("groupName") String group_name) throws SQLException;	
	
	public PeriodGroupTypeErrorEntity getVWLGroupTypeErrorChartData(@Param("startDate") Timestamp startDate, 
			 														 @Param("endDate") Timestamp endDate, 
			 														 @Param("eventName") String event_name,
			 														 @Param("groupName") String group_name) throws SQLException;	
	
	/**
	 * Besides getFaultList, the only query without a date window; each element is one error type
	 * string.
	 */
	public List<String> getDistinctErrorType() throws SQLException;
	
	/**
	 * Error types within the window, one PeriodTypeErrorEntity per row.
	 */
	public List<PeriodTypeErrorEntity> getDistinctErrorTypeByPeriod(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;
	
	public List<PeriodNTypeErrorEntity> getErrorTypeNDateByPeriod(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;
	
	/**
	 * getDistinctDate and getDistinctDateForStack take the same window and differ only in the row
	 * type they map to.
	 */
	public List<PeriodErrorEntity> getDistinctDate(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;
	
	public List<PeriodTypeErrorStackEntity> getDistinctDateForStack(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;
	
	/**
	 * The three group lists share one signature and differ only in the statement they run.
	 */
	public List<PeriodGroupTypeErrorEntity> getDistinctGroup(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;
	
	public List<PeriodGroupTypeErrorEntity> getDistinctUVMGroup(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;
	
	public List<PeriodGroupTypeErrorEntity> getDistinctVWLGroup(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;
	
	/**
	 * With a primitive int return, the statement must yield a single numeric value; errorType is
	 * the filter key.
	 */
	public int getErrorCount(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate, @Param("errorType") String errorType) throws SQLException;
	
	/**
	 * Count for one device, keyed deviceId; the Java parameter name deviceID is not what the SQL
	 * sees.
	 */
	public int getErrorCountForADevice(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate, @Param("deviceId") String deviceID) throws SQLException;

}
