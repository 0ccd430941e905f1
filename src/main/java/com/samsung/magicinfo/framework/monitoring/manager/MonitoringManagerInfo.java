package com.samsung.magicinfo.framework.monitoring.manager;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

/**
 * Monitoring 정보를 DB로 부터 Read 하기 위한 API
 */

public interface MonitoringManagerInfo {

    /**
     * 고장상태 장치 정보 읽기용 API
     * 
     * @return List<StatusList>
     * @throws SQLException
     */
    public List getFaultStatusList() throws SQLException;

    /**
     * 알람상태 장치 정보 읽기용 API
     * 
     * @return List<StatusList>
     * @throws SQLException
     */
    public List getAlarmStatusList() throws SQLException;

    /**
     * 장치 승인상태 정보 읽기용 API
     * 
     * @return List<StatusList>
     * @throws SQLException
     */
    public List getNonApprovalStatus() throws SQLException;

    /**
     * 에이전트 접속상태 정보 읽기용 API
     * 
     * @return List<ConnectionList>
     * @throws SQLException
     */
    public List getConnectionInfo() throws SQLException;

    /**
     * 에이전트 접속상태 정보 읽기용 API
     * 
     * @param deviceId
     * @return List<ConnectionList>
     * @throws SQLException
     */
    public List getConnectionInfo(String deviceId) throws SQLException;

    /**
     * 마지막 연결 항목의 시각 조회
     * 
     * @return
     * @throws SQLException
     */
    public String getTimeOfLastConnectionEntry() throws SQLException;

    /**
     * Program List 조회용 API
     * 
     * @return List<ProgramID>
     * @throws SQLException
     */
    public List getProgramIdbyDeviceGroup() throws SQLException;

    /**
     * Group-scoped variant of the program ID lookup; the implementation returns null rather than
     * an empty list whenever the DAO type is not 0.
     */
    public List getProgramIdbyDeviceGroup(int groupId) throws SQLException;

    /**
     * MDC 갱신 시각 기준 연결 정보 목록 조회
     * 
     * @return List<ConnectionInfo>
     * @throws SQLException
     */
    public List getConnectionInfoByMdcUpdateTime(int sendPeriod, int sendDevice) throws SQLException;

    /**
     * 장치의 MDC 갱신 시각 Update
     * 
     * @param deviceId
     * @throws SQLException
     */
    public void setMdcUpdateTimebyDeviceId(String deviceId) throws SQLException;

    /**
     * Message List 조회용 API
     * 
     * @return List<MessageID>
     * @throws SQLException
     */
    public List getMessageIdbyDeviceGroup() throws SQLException;

    /**
     * Group-scoped variant of the message ID lookup; like the program variant, callers get null,
     * not an empty list, when the DAO type is not 0.
     */
    public List getMessageIdbyDeviceGroup(int groupId) throws SQLException;

    /**
     * Job List 조회용 API
     * 
     * @return
     * @throws SQLException
     */
    public List getJobIdbyDeviceGroup() throws SQLException;

    /**
     * Job List 조회용 API
     * 
     * @param deviceId
     * @param groupId
     * @return
     * @throws SQLException
     */
    public List getJobIdbyDeviceGroup(String deviceId, int groupId) throws SQLException;

    /**
     * 고장 장치 개수
     * 
     * @return
     * @throws SQLException
     */
    public long faultStatus() throws SQLException;

    /**
     * Statistics 요청 시각 기준 재송신 대상 목록 조회
     * 
     * @param minInterval
     * @param limit
     * @return
     * @throws SQLException
     */
    public List getConnectionInfoByStatRequestTime(int minInterval, int limit) throws SQLException;

    /**
     * 재송신 장치 Statistics 요청 상태정보 update
     * 
     * @param deviceId
     * @throws SQLException
     */
    public void setStatRequestTimeByDeviceId(String deviceId) throws SQLException;

    /**
     * 조직 목록, deviceType, 버전 조건의 연결 장치 개수 조회
     * 
     * @param groupList
     * @param deviceType
     * @param version
     * @return
     * @throws SQLException
     */
    public int getConnectionFromDBInfo(List<String> groupList, String deviceType, Float version) throws SQLException;

    /**
     * Counts devices under a group with permission checks; the implementation passes the second
     * argument to the DAO as a device type, so "agent" here means the same value.
     */
    public int getDeviceCountGroupPermission(String gid, String agent) throws SQLException;
    
    /**
     * 디바이스 카운트 group permission과 deviceType 조건 사용 메소드 
     * @param gid
     * @param deviceType
     * @param version
     * @return
     * @throws SQLException
     */
    public int getConnectionFromDBInfoGroupPermission(String gid, String deviceType, Float version) throws SQLException;

    /*
     * ConnectionInfo 장치 개수 세는 method.
     */
    public int getDeviceCount(String groupId, String deviceType) throws SQLException;

    /**
     * Group 별 장치 개수 조회
     * 
     * @param groupIdList
     * @return
     */
    public int getDeviceCountByOrgList(List<String> groupIdList) throws SQLException;

    /**
     * 승인대기 장치 개수 세는 method.
     */
    public int getNonApprovalCount(String groupId) throws SQLException;

    /**
     * 고장상태 장치 개수 조회
     */
    public Long getFaultStatusCount(String groupId) throws SQLException;

    /**
     * 알람상태 장치 개수 조회
     */
    public Long getAlarmStatusCount(String groupId) throws SQLException;

    /**
     * 연결된 device_id 목록 조회
     */
    public List<String> getConnectedDeviceId(String gid) throws SQLException;


    /**
     * Stores one connection statistics row for an organization at the given time, with connected,
     * error and warning counts; the int result comes straight from the DAO.
     */
    public int addStatisticsDeviceConnect(Timestamp time, long connect, long error, long warning, long organization_id) throws SQLException;

    /**
     * 통계 디바이스 연결 상태 가져오기
     * @param date
     * @param groupId
     * @return
     * @throws SQLException
     */
    public List getStatisticsDeviceConnect(Timestamp date, long groupId) throws SQLException;
    
    /**
     * 원하는 날짜 이전 디바이스 연결 상태 로그 삭제 처리
     * @param dateTime
     * @return
     * @throws SQLException
     */
    public int deleteOldStatisticsDeviceData(Timestamp dateTime) throws SQLException;
}
