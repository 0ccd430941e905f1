/*
 * Declares the operations for alarms, faults, client fault records and error/warning records that
 * callers use, together with a paged listing contract inherited from DBListExecuter. The shown
 * implementation keeps one shared instance and forwards nearly every call to a single data-access
 * object, reshaping arguments in only a few places. Every method can throw SQLException. The
 * export, fault-state and alarm-registration methods also declare ConfigException, and
 * registerAlarm declares RMQLException because it reads from an RMQL result set.
 */
package com.samsung.magicinfo.framework.device.ruleProcessing.Manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Alarm;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Fault;
import com.samsung.magicinfo.framework.monitoring.entity.ClientFaultEntity;
import com.samsung.magicinfo.framework.monitoring.entity.DeviceErrorWarningStaticEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ErrorWarning;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * Extending DBListExecuter adds getPagedList(page, rows, condition, mode), which the
 * implementation answers by choosing a data-access query from the mode string.
 */
public interface AlarmManager extends DBListExecuter {
    public boolean addAlarmDetailList(Alarm alarm) throws SQLException;

    public Integer addClientFaultList(ClientFaultEntity ce) throws SQLException;

    public boolean existSameFault(String device_id, String mo_event) throws SQLException;

    public List<Alarm> getAlarmListToExport(Map condition) throws SQLException, ConfigException;

    public List<ClientFaultEntity> getClientFaultList(Long groupId) throws SQLException;

    public int getCntAlarmDeviceList(Map condition) throws SQLException;

    public int getCntFaultDeviceList(Map condition) throws SQLException;

    public Fault getDeviceFaultDetail(Long fault_id) throws SQLException;

    public List<Map<String, String>> getEventName(boolean isFault) throws SQLException;

    public List<Fault> getFaultListToExport(Map condition) throws SQLException, ConfigException;

    public List getFaultStatus(String device_id, Long fault_id) throws SQLException;

    /**
     * Takes a raw RMQL row rather than an Alarm; the implementation copies named attributes from
     * it into a new Alarm and inserts that.
     */
    public void registerAlarm(ResultSet rs) throws SQLException, RMQLException, ConfigException;

    public boolean setFaultId(Alarm alarm) throws SQLException;

    public Boolean setFaultStateToComplete(Long fault_id, String processor_id) throws ConfigException, SQLException;

    public Boolean setFaultStateToProcess(Long fault_id, String receiptor_id) throws ConfigException, SQLException;

    public Boolean setStateRollback(Long fault_id) throws ConfigException, SQLException;

    public String getErrorScript(String errorCode) throws SQLException;

    public Boolean getIsAlarm(String deviceId) throws SQLException;

    public Boolean getIsFault(String deviceId) throws SQLException;

    public List<ClientFaultEntity> getClientFaultListByDeviceId(String deviceId) throws SQLException;

    public boolean deleteClientFaultListById(Integer id) throws SQLException;

    /**
     * startDate and endDate are plain date strings; the implementation widens them to the first
     * and last second of those days before querying.
     */
    public List<Alarm> getAlarmListByGroupId(List<Long> groupIds, String startDate, String endDate) throws SQLException;

    public List<ErrorWarning> getErrorWarningList(String type, Long orgId, String userId) throws SQLException;

    /**
     * Unlike the overload above, this one filters only by the recovered flag, with no type,
     * organization or user scope.
     */
    public List<ErrorWarning> getErrorWarningList(Boolean recovered) throws SQLException;

    public ErrorWarning getErrorWarning(
            String deviceId,
            String code,
            String level,
            Boolean recovered) throws SQLException;

    public boolean addErrorWarning(ErrorWarning errorWarning) throws SQLException;

    public boolean setErrorWarning(ErrorWarning errorWarning) throws SQLException;

    public int getCntErrorWarning(Map condition) throws SQLException;

    public boolean deleteErrorWarning(String deviceId, String type) throws SQLException;

    /**
     * The implementation upper-cases type before querying, so a null type fails there with
     * NullPointerException.
     */
    public List<ErrorWarning> getErrorWarningListByOrganization(String organization, Boolean recovered, String type)
            throws SQLException;

    public List<ErrorWarning> getErrorWarningListBySearchText(String type, Long orgId, String userId, String searchText)
            throws SQLException;

    public List<DeviceErrorWarningStaticEntity> getErrorWarningDailyStatics(String orgAccessList, Timestamp fromDate)
            throws SQLException;

    public List<DeviceErrorWarningStaticEntity> getErrorWarningCategoryStatics(String orgAccessList)
            throws SQLException;
}
