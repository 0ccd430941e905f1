/*
 * Implements the alarm and fault manager as a lazily created instance whose work is done by one
 * AlarmDao, held in a static field that the private constructor fills. Most methods pass their
 * arguments straight through to the same-named DAO method and return its result unchanged. A few
 * do more: getPagedList picks a DAO paging query from a mode string, registerAlarm builds an Alarm
 * from an RMQL result row and inserts it, getAlarmListByGroupId turns date strings into whole-day
 * timestamps, and getErrorWarningListByOrganization upper-cases its type.
 */
package com.samsung.magicinfo.framework.device.ruleProcessing.Manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.ruleProcessing.dao.AlarmDao;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Alarm;
import com.samsung.magicinfo.framework.device.ruleProcessing.entity.Fault;
import com.samsung.magicinfo.framework.monitoring.entity.ClientFaultEntity;
import com.samsung.magicinfo.framework.monitoring.entity.DeviceErrorWarningStaticEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ErrorWarning;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.util.RealTime2DateTime;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class AlarmManagerImpl implements AlarmManager {
    private static AlarmManagerImpl instance;
    /**
     * Static, yet set by the constructor, so it is non-null only once getInstance has created an
     * instance; every delegating method depends on that.
     */
    private static AlarmDao dao;

    /**
     * Creates an instance when none is stored yet, which also creates the shared dao, then returns
     * the stored instance.
     */
    public static AlarmManager getInstance() {
        if (instance == null) {
            synchronized (AlarmManagerImpl.class) {
                instance = new AlarmManagerImpl();
            }
        }
        return instance;
    }

    /**
     * Per-instance logger, used by registerAlarm for debug output.
     */
    Logger logger = LoggingManagerV2.getLogger(AlarmManagerImpl.class);

    private AlarmManagerImpl() {
        dao = new AlarmDao();
    }

    @Override
    public boolean addAlarmDetailList(Alarm alarm) throws SQLException {
        return dao.addAlarmDetailList(alarm);
    }

    @Override
    public Integer addClientFaultList(ClientFaultEntity ce) throws SQLException {
        return dao.addClientFaultList(ce);
    }

    @Override
    public boolean existSameFault(String device_id, String mo_event) throws SQLException {
        return dao.existSameFault(device_id, mo_event);
    }

    @Override
    public List<Alarm> getAlarmListToExport(Map condition) throws SQLException, ConfigException {
        return dao.getAlarmListToExport(condition);
    }

    @Override
    public List<ClientFaultEntity> getClientFaultList(Long groupId) throws SQLException {
        return dao.getClientFaultList(groupId);
    }

    @Override
    public int getCntAlarmDeviceList(Map condition) throws SQLException {
        return dao.getCntAlarmDeviceList(condition);
    }

    @Override
    public int getCntFaultDeviceList(Map condition) throws SQLException {
        return dao.getCntFaultDeviceList(condition);
    }

    @Override
    public Fault getDeviceFaultDetail(Long faultId) throws SQLException {
        return dao.getDeviceFaultDetail(faultId);
    }

    @Override
    public List<Map<String, String>> getEventName(boolean isFault) throws SQLException {
        return dao.getEventName(isFault);
    }

    @Override
    public List<Fault> getFaultListToExport(Map condition) throws SQLException, ConfigException {
        return dao.getFaultListToExport(condition);
    }

    @Override
    public List getFaultStatus(String device_id, Long fault_id) throws SQLException {
        return dao.getFaultStatus(device_id, fault_id);
    }

    /**
     * Dispatches on an exact, case-sensitive match of mode to one of six DAO paging queries, each
     * given page, rows and condition unchanged; for example mode "getErrorWarningList" runs
     * dao.getErrorWarningList(page, rows, condition).
     */
    @Override
    public PagedListInfo getPagedList(int page, int rows, Map condition, String mode) throws Exception {
        PagedListInfo pagedListInfo = null;
        // A null mode throws NullPointerException here because equals is called on mode itself.
        if (mode.equals("getDeviceAlarmList")) {
            pagedListInfo = dao.getAlarmDeviceList(page, rows, condition);
        } else if (mode.equals("getDeviceFaultList")) {
            pagedListInfo = dao.getFaultDeviceList(page, rows, condition);
        } else if (mode.equals("getFaultDeviceListAtHome")) {
            pagedListInfo = dao.getFaultDeviceListAtHome(page, rows, condition);
        } else if (mode.equals("getClientFaultHistoryList")) {
            pagedListInfo = dao.getClientFaultHistoryList(page, rows, condition);
        } else if (mode.equals("getDeviceErrorWarningList")) {
            pagedListInfo = dao.getDeviceErrorWarningList(page, rows, condition);
        } else if (mode.equals("getErrorWarningList")) {
            pagedListInfo = dao.getErrorWarningList(page, rows, condition);
        }
        // An unrecognised mode, such as one differing only in letter case, matches no branch and
        // yields null rather than an empty page.
        return pagedListInfo;
    }

    @Override
    public void registerAlarm(ResultSet rs) throws SQLException, RMQLException, ConfigException {
        // Builds a fresh Alarm for each call; nothing is looked up, so every value comes from the
        // result row's attributes.
        Alarm alarm = new Alarm();
        logger.debug("device_id : " + rs.getAttribute("DEVICE_ID"));
        // The alarm id is the device id with the event id appended directly, with no separator:
        // device "D1" and event "7" give "D17".
        alarm.setAlarm_id(rs.getAttribute("DEVICE_ID") + rs.getAttribute("EVENT_ID"));
        alarm.setEvent_id(rs.getAttribute("EVENT_ID"));
        alarm.setMo_event(rs.getAttribute("MO_EVENT"));
        alarm.setEvent_name(rs.getAttribute("EVENT_NAME"));

        // The event date arrives as a string and is converted to a timestamp by RealTime2DateTime
        // before being stored on the alarm.
        String event_Date = rs.getAttribute("EVENT_DATE");
        RealTime2DateTime eventDate = new RealTime2DateTime();
        alarm.setEvent_date(eventDate.dateTime2TimeStamp(event_Date));

        // The description comes from the attribute key EVENT_DESE exactly as written; renaming it
        // on either side breaks this mapping.
        alarm.setEvent_description(rs.getAttribute("EVENT_DESE"));
        alarm.setDevice_id(rs.getAttribute("DEVICE_ID"));
        // The insert comes after every field is set, so an exception while reading attributes or
        // converting the date is thrown before anything is inserted.
        dao.insert(alarm);
    }

    @Override
    public boolean setFaultId(Alarm alarm) throws SQLException {
        return dao.setFaultId(alarm);
    }

    /**
     * Fault-state changes add no checks of their own; the fault id and user id reach the DAO
     * exactly as given, including null.
     */
    @Override
    public Boolean setFaultStateToComplete(Long faultId, String processorId) throws ConfigException, SQLException {
        return dao.setFaultStateToComplete(faultId, processorId);
    }

    @Override
    public Boolean setFaultStateToProcess(Long faultId, String receiptorId) throws ConfigException, SQLException {
        return dao.setFaultStateToProcess(faultId, receiptorId);
    }

    @Override
    public Boolean setStateRollback(Long faultId) throws ConfigException, SQLException {
        return dao.setStateRollback(faultId);
    }

    @Override
    public String getErrorScript(String error_code) throws SQLException {
        return dao.getErrorScript(error_code);
    }

    @Override
    public Boolean getIsAlarm(String deviceId) throws SQLException {
        return dao.getIsAlarm(deviceId);
    }

    @Override
    public Boolean getIsFault(String deviceId) throws SQLException {
        return dao.getIsFault(deviceId);
    }

    @Override
    public List<ClientFaultEntity> getClientFaultListByDeviceId(String deviceId) throws SQLException {
        return dao.getClientFaultListByDeviceId(deviceId);
    }

    @Override
    public boolean deleteClientFaultListById(Integer id) throws SQLException {
        return dao.deleteClientFaultListById(id);
    }

    @Override
    public List<Alarm> getAlarmListByGroupId(List<Long> groupIds, String startDate, String endDate) throws SQLException {
        // Span from the start of the first day to the end of the last day
        Timestamp start = Timestamp.valueOf(startDate + " 00:00:00");
        // Timestamp.valueOf needs each date in yyyy-mm-dd form. Any other shape, or a null that
        // becomes "null 00:00:00", throws IllegalArgumentException before the database is reached.
        Timestamp end = Timestamp.valueOf(endDate + " 23:59:59");
        // Passing the same date as both start and end queries a single day, from 00:00:00 to
        // 23:59:59; groupIds goes to the DAO unchanged.
        return dao.getAlarmListByGroupId(groupIds, start, end);
    }

    @Override
    public List<ErrorWarning> getErrorWarningList(String type, Long orgId, String userId)
            throws SQLException {
        return dao.getErrorWarningList(type, orgId, userId);
    }

    @Override
    public List<ErrorWarning> getErrorWarningList(Boolean recovered) throws SQLException {
        return dao.getErrorWarningList(recovered);
    }

    @Override
    public ErrorWarning getErrorWarning(String deviceId, String code, String level, Boolean recovered)
            throws SQLException {
        return dao.getErrorWarning(deviceId, code, level, recovered);
    }

    @Override
    public boolean addErrorWarning(ErrorWarning errorWarning) throws SQLException {
        return dao.addErrorWarning(errorWarning);
    }

    @Override
    public boolean setErrorWarning(ErrorWarning errorWarning) throws SQLException {
        return dao.setErrorWarning(errorWarning);
    }

    @Override
    public int getCntErrorWarning(Map condition) throws SQLException {
        return dao.getCntErrorWarning(condition);
    }

    @Override
    public boolean deleteErrorWarning(String deviceId, String type) throws SQLException {
        return dao.deleteErrorWarning(deviceId, type);
    }

    @Override
    public List<ErrorWarning> getErrorWarningListByOrganization(String organization, Boolean recovered, String type)
            throws SQLException {
        // Only type is normalised. Upper-casing with the default locale means "warning" and
        // "WARNING" reach the DAO as the same value, while organization and recovered pass through
        // unchanged.
        return dao.getErrorWarningListByOrganization(organization, recovered, type.toUpperCase());
    }

    @Override
    public List<ErrorWarning> getErrorWarningListBySearchText(String type, Long orgId, String userId, String searchText)
            throws SQLException {
        return dao.getErrorWarningListBySearchText(type, orgId, userId, searchText);
    }

    /**
     * The organization access list is a single string and fromDate a ready timestamp; neither is
     * parsed or checked here.
     */
    @Override
    public List<DeviceErrorWarningStaticEntity> getErrorWarningDailyStatics(String orgAccessList, Timestamp fromDate)
            throws SQLException {
        return dao.getErrorWarningDailyStatics(orgAccessList, fromDate);
    }

    @Override
    public List<DeviceErrorWarningStaticEntity> getErrorWarningCategoryStatics(String orgAccessList)
            throws SQLException {
        return dao.getErrorWarningCategoryStatics(orgAccessList);
    }
}
