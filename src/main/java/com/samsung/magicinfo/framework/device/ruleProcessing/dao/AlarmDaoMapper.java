/*
 * Declares the MyBatis mapper for alarm, fault, client-fault and error/warning records, binding
 * each method by name to a mapped SQL statement. The @Param names are the keys under which
 * arguments reach that statement, and a Map argument passes its own entries as parameters. Methods
 * come as list queries paired with Count methods taking the same kind of Map, single-record detail
 * lookups, and writes that mostly return boolean. Lite and UV variants use separate statements of
 * their own.
 */
package com.samsung.magicinfo.framework.device.ruleProcessing.dao;

import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Alarm;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Fault;
import com.samsung.magicinfo.framework.monitoring.entity.ClientFaultEntity;
import com.samsung.magicinfo.framework.monitoring.entity.DeviceErrorWarningEntity;
import com.samsung.magicinfo.framework.monitoring.entity.DeviceErrorWarningStaticEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ErrorWarning;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface AlarmDaoMapper {

	/**
	 * The statement reaches Alarm fields through the alarm prefix, such as alarm.device_id, while
	 * alarm_status is its own top-level parameter.
	 */
	public boolean addAlarmDetailList(@Param("alarm") Alarm alarm, @Param("alarm_status") String alarm_status) throws SQLException;

	public boolean addClientFaultList(@Param("client_fault") ClientFaultEntity cf) throws SQLException;
	/**
	 * Returns Integer rather than int, so a missing row comes back as null; MyBatis throws when a
	 * select with a primitive return type finds no row. The Java argument Code is bound as code.
	 */
	public Integer getClientFaultId(@Param("deviceId") String deviceId, @Param("code") String Code, @Param("clientTime") String clientTime) throws SQLException;

	/**
	 * These parameters are bound in snake case (device_id, mo_event, as_state) while neighbouring
	 * methods use camel case such as deviceId, so each statement must use the exact spelling given
	 * here.
	 */
	public int existSameFault(@Param("device_id") String device_id, @Param("mo_event") String mo_event, @Param("as_state") String as_state)  throws SQLException;
	
	public List<Alarm> getAlarmDeviceList(Map<String, Object> map)  throws SQLException;
	public int getAlarmDeviceListCount(Map<String, Object> map)  throws SQLException;
	
	public List<Alarm> getAlarmDeviceListByDeviceId(Map<String, Object> map)  throws SQLException;
	public int getAlarmDeviceListByDeviceIdCount(Map<String, Object> map)  throws SQLException;
	
	public List<Alarm> getAlarmListToExport(Map<String, Object> map)  throws SQLException;
	public List<Alarm> getLiteAlarmListToExport(Map<String, Object> map)  throws SQLException;
	public List<Alarm> getAlarmLiteDeviceList(Map<String, Object> map)  throws SQLException;
	public int getAlarmLiteDeviceListCount(Map<String, Object> map)  throws SQLException;
	
	public Alarm getDeviceAlarmDetail(@Param("alarm_id") String alarm_id)  throws SQLException;
	public Alarm getLiteDeviceAlarmDetail(@Param("alarm_id") String alarm_id)  throws SQLException;
	
	/**
	 * isFault chooses which set of event names is read, and each row arrives as a map from column
	 * name to string value.
	 */
	public List<Map<String, String>> getEventName(@Param("isFault") boolean isFault)  throws SQLException;
	
	/**
	 * Each device variant (plain, UV and Lite) has its own count statement, for alarms here and
	 * for faults below.
	 */
	public int getCntAlarmDeviceList(Map<String, Object> map)  throws SQLException;
	public int getCntAlarmUVDeviceList(Map<String, Object> map)  throws SQLException;
	public int getCntAlarmLiteDeviceList(Map<String, Object> map)  throws SQLException;
	public int getCntFaultDeviceList(Map<String, Object> map)  throws SQLException;
	public int getCntFaultUVDeviceList(Map<String, Object> map)  throws SQLException;
	public int getCntFaultLiteDeviceList(Map<String, Object> map)  throws SQLException;
	
	public List<Fault> getFaultDeviceList(Map<String, Object> map)  throws SQLException;
	public int getFaultDeviceListCount(Map<String, Object> map)  throws SQLException;

	public List<Fault> getFaultDeviceListByDeviceId(Map<String, Object> map)  throws SQLException;
	public int getFaultDeviceListByDeviceIdCount(Map<String, Object> map)  throws SQLException;

	public List<Fault> getFaultDeviceListAtHome(Map<String, Object> map)  throws SQLException;
	public int getFaultDeviceListAtHomeCount(Map<String, Object> map)  throws SQLException;

	public List<Fault> getFaultLiteDeviceList(Map<String, Object> map)  throws SQLException;

	public List<Fault> getFaultLiteDeviceListAtHome(Map<String, Object> map)  throws SQLException;
	public int getFaultLiteDeviceListAtHomeCount(Map<String, Object> map)  throws SQLException;

	public int getFaultLiteDeviceListCount(Map<String, Object> map)  throws SQLException;
	
	public List<Fault> getFaultListToExport(Map<String, Object> map)  throws SQLException;
	public List<Fault> getLiteFaultListToExport(Map<String, Object> map)  throws SQLException;
	public List<Fault> getUVFaultListToExport(Map<String, Object> map)  throws SQLException;
	
	/**
	 * Fault details are keyed by a Long, while the alarm details above take a String alarm_id.
	 */
	public Fault getDeviceFaultDetail(@Param("fault_id") Long fault_id)  throws SQLException;
	public Fault getLiteDeviceFaultDetail(@Param("fault_id") Long fault_id)  throws SQLException;
	
	/**
	 * Returns nothing, so success is signalled only by the absence of an exception.
	 */
	public void insert(@Param("alarm") Alarm alarm) throws SQLException;
	
	public boolean setFaultId(@Param("faultId") Long faultId, @Param("alarmId") String alarmId)  throws SQLException;
	/**
	 * The same logged-in id is bound as receiptorId here and as processorId in the next method, so
	 * each state step passes it under a different name.
	 */
	public boolean setFaultStateToProcess(@Param("faultId") Long fault_id, @Param("receiptorId") String loggedInId, @Param("asState") String as_state)  throws SQLException;
	public boolean setFaultStateToComplete(@Param("faultId") Long fault_id, @Param("processorId") String loggedInId, @Param("asState") String as_state) throws SQLException;
	public boolean setStateRollback(@Param("faultId") Long fault_id, @Param("asState") String as_state)  throws SQLException;

	/**
	 * The raw List return type means callers cast each element to whatever the mapped result
	 * produces.
	 */
	public List getFaultStatus(@Param("device_id") String deviceId, @Param("fault_id") Long fault_id)  throws SQLException;

	public int getIsAlarm(@Param("deviceId") String deviceId) throws SQLException;
	public int getIsFault(@Param("deviceId") String deviceId) throws SQLException;

	public String getErrorScript(@Param("error_code") String error_code) throws SQLException;

	public List<ClientFaultEntity> getClientFaultList(Map<String, Object> map)  throws SQLException;
	public int getClientFaultListCount(Map<String, Object> map)  throws SQLException;
	public List<ClientFaultEntity> getClientFaultListByDeviceId(@Param("device_id") String device_id)  throws SQLException;
	/**
	 * The int result is the row count the delete statement reports.
	 */
	public int deleteOldClientFault(@Param("device_id") String deviceId, @Param("limit") Integer limit)  throws SQLException;

	public boolean deleteClientFaultListById(@Param("id") Integer id)  throws SQLException;

	public List<Alarm> getAlarmListByGroupId(@Param("groupIds") List<Long> groupIds, @Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate)  throws SQLException;

	public List<DeviceErrorWarningEntity> getDeviceErrorWarningList(Map<String, Object> map)  throws SQLException;
	/**
	 * Returns Integer, unlike the int counts above, so a null result passes through to the caller.
	 */
	public Integer getDeviceErrorWarningListCount(Map<String, Object> map)  throws SQLException;

	/**
	 * The return type is a single object, so MyBatis throws if more than one row matches the
	 * device, code, level and recovered values.
	 */
	public ErrorWarning getErrorWarning(@Param("device_id") String deviceId, @Param("code") String code, @Param("level") String level, @Param("recovered") Boolean recovered)  throws SQLException;
	public List<ErrorWarning> getErrorWarningList(Map<String, Object> map)  throws SQLException;
	public Integer getErrorWarningListCount(Map<String, Object> map)  throws SQLException;
	/**
	 * Both add and set pass the whole ErrorWarning under ew, so their statements read its
	 * properties as ew.<property>.
	 */
	public boolean addErrorWarning(@Param("ew") ErrorWarning ew) throws SQLException;
	public boolean setErrorWarning(@Param("ew") ErrorWarning ew) throws SQLException;
	public boolean deleteErrorWarning(@Param("device_id") String deviceId, @Param("first_fault_id") Integer firstFaultId) throws SQLException;
	/**
	 * Takes the same device, code and level values as getErrorWarning, plus two fault ids, all
	 * bound by the names shown.
	 */
	public boolean deleteClientFault(@Param("device_id") String deviceId, @Param("code") String code, @Param("level") String level, @Param("first_fault_id") Integer firstFaultId, @Param("last_fault_id") Integer lastFaultId) throws SQLException;

	public List<ErrorWarning> getErrorWarningListByOrganization(@Param("organization") String organization, @Param("recovered") Boolean recovered, @Param("type") String type)  throws SQLException;

	/**
	 * fromDate gives the start point for the daily statistics, while the category statistics below
	 * take only the organization.
	 */
	public List<DeviceErrorWarningStaticEntity> getErrorWarningDailyStatics(@Param("organization") String organization, @Param("fromDate") Timestamp fromDate)  throws SQLException;
	public List<DeviceErrorWarningStaticEntity> getErrorWarningCategoryStatics(@Param("organization") String organization)  throws SQLException;

}
