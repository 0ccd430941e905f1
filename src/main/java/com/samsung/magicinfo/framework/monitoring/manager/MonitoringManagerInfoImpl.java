/*
 * Implements the monitoring read and update API by forwarding each call to a MonitoringManagerDAO
 * built around an optional MyBatis SqlSession. Each static getInstance overload builds a new
 * object with its own DAO. Every constructor sets daoType to 0 and assigns only dao. Most methods
 * branch on daoType and, with 0, pass their arguments straight to dao; the rest call dao
 * unconditionally. Results and SQLExceptions come back from the DAO unchanged.
 */
package com.samsung.magicinfo.framework.monitoring.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.monitoring.dao.MonitoringManagerDAO;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class MonitoringManagerInfoImpl implements MonitoringManagerInfo {

    Logger logger = LoggingManagerV2.getLogger(MonitoringManagerInfoImpl.class);

    /**
     * Selects the DAO a call is routed to: 0 for dao, 1 for liteDao, any other value for vwlDao;
     * every constructor here sets it to 0.
     */
    private int daoType = 0;
    /**
     * Created in each constructor and shared by every call on this instance; it is the one DAO
     * field assigned.
     */
    private MonitoringManagerDAO dao = null;
    private MonitoringManagerDAO liteDao = null;
    private MonitoringManagerDAO vwlDao = null;

    /**
     * 기본 DAO(daoType 0)로 생성. session은 DAO에서 결정.
     * 
     * @return
     */
    public static MonitoringManagerInfo getInstance() {
        // Passes a null session to the private constructor; each call returns a new instance, not
        // a shared one.
        return new MonitoringManagerInfoImpl(null);
    }

    private MonitoringManagerInfoImpl(SqlSession sqlSession) {
        this.daoType = 0;
        dao = new MonitoringManagerDAO(sqlSession);
            }

    /**
     * device Type과 관계없이 같은 DAO(daoType 0) 사용.
     * 
     * @param deviceType
     * @return
     */
    public static MonitoringManagerInfo getInstance(String deviceType, SqlSession sqlSession) {
        // Each call creates a fresh instance and DAO bound to the given session; deviceType must
        // not be null.
        return new MonitoringManagerInfoImpl(deviceType, sqlSession);
    }

    /**
     * 서버에서 session을 만들지 않겠다면 호출
     * 
     * @param deviceType
     * @return
     */
    public static MonitoringManagerInfo getInstance(String deviceType) {
        // Same as the two-argument form with a null session, so deviceType must still be non-null.
        return new MonitoringManagerInfoImpl(deviceType, null);
    }

    private MonitoringManagerInfoImpl(String deviceType, SqlSession sqlSession) {
        // Calling equals on deviceType throws NullPointerException for a null value; for any
        // non-null value both branches build the same DAO with daoType 0.
        if (deviceType.equals("PREMIUM")) {
            dao = new MonitoringManagerDAO(sqlSession);
            this.daoType = 0;
        } else {
            dao = new MonitoringManagerDAO(sqlSession);
            this.daoType = 0;
        }
    }

    /**
     * 고장상태 장치의 리스트 얻어오기
     * 
     */
    public List getFaultStatusList() throws SQLException {
        // With daoType 0 the list comes from dao; null is returned only for a daoType other than 0
        // or 1.
        if (daoType == 0) {
            return dao.getFaultStatusList();
        } else if (daoType == 1) {
            return liteDao.getFaultStatusList(); // LITE는 없음
        }
        return null;
    }

    /**
     * 알람상태 장치의 리스트 얻어오기
     * 
     */
    public List getAlarmStatusList() throws SQLException {
        if (daoType == 0) {
            return dao.getAlarmStatusList();
        } else if (daoType == 1) {
            return liteDao.getAlarmStatusList(); // LITE는 없음
        }
        return null;
    }

    /**
     * 미승인 장치의 리스트 얻어오기
     * 
     */
    public List getNonApprovalStatus() throws SQLException {
        if (daoType == 0) {
            return dao.getNonApprovalStatus();
        } else if (daoType == 1) {
            return liteDao.getNonApprovalStatus(); // LITE는 없음
        }
        // Unlike the fault and alarm lists, a daoType other than 0 or 1 falls through to vwlDao
        // instead of returning null.
        return vwlDao.getNonApprovalStatus();
    }

    /**
     * ConnectionInfo 장치의 리스트 얻어오기
     */
    public List getConnectionInfo() throws SQLException {
        if (daoType == 0) {
            return dao.getConnectionInfo();
        } else if (daoType == 1) {
            return liteDao.getConnectionInfo(); // LITE는 없음
        }
        return vwlDao.getConnectionInfo();
    }

    @Override
    public String getTimeOfLastConnectionEntry() throws SQLException {
        // Reads from dao directly with no daoType check.
        return dao.getTimeOfLastConnectionEntry();
    }

    public List getConnectionInfo(String device_id) throws SQLException {
        if (daoType == 0) {
            // With daoType 0 the device id is forwarded to the DAO's one-argument query.
            return dao.getConnectionInfo(device_id);
        } else if (daoType == 1) {
            return liteDao.getConnectionInfo(); // LITE는 없음
        }
        return vwlDao.getConnectionInfo();
    }
    
    /**
     * Program ID 목록 조회
     * 
     * @return
     * @throws SQLException
     */
    
    @Override
    public List getProgramIdbyDeviceGroup() throws SQLException {
        if (daoType == 0) {
            return dao.getProgramIdbyDeviceGroup();
        } else if (daoType == 1) {
            return liteDao.getProgramIdbyDeviceGroup(); // LITE는 없음
        }
        return vwlDao.getProgramIdbyDeviceGroup();
    }

    @Override
    public List getProgramIdbyDeviceGroup(int groupId) throws SQLException {
        if (daoType == 0) {
            // This overload has no liteDao or vwlDao branch; any daoType other than 0 gives null.
            return dao.getProgramIdbyDeviceGroup(groupId);
        } else
            return null;
    }
    
    @Override
    public List getConnectionInfoByMdcUpdateTime(int sendPeriod, int sendDevice) throws SQLException {
        if (daoType == 0) {
            // sendPeriod and sendDevice reach the DAO unchanged; no range checks happen here.
            return dao.getConnectionInfoByMdcUpdateTime(sendPeriod, sendDevice);
        } else if (daoType == 1) {
            return liteDao.getConnectionInfoByMdcUpdateTime(sendPeriod, sendDevice); // LITE는 없음
        }
        return null;
    }
    
    public void setMdcUpdateTimebyDeviceId(String deviceId) throws SQLException {
        if (daoType == 0) {
            // Nothing is returned, so a failed update surfaces only as an SQLException from the
            // DAO.
            dao.setMdcUpdateTimebyDeviceId(deviceId);
        } else if (daoType == 1) {
            liteDao.setMdcUpdateTimebyDeviceId(deviceId); // LITE는 없음
        } else {
            vwlDao.setMdcUpdateTimebyDeviceId(deviceId);
        }
    }

    @Override
    public List getMessageIdbyDeviceGroup() throws SQLException {
        if (daoType == 0) {
            return dao.getMessageIdbyDeviceGroup();
        } else if (daoType == 1) {
            return liteDao.getMessageIdbyDeviceGroup(); // LITE는 없음
        }
        return vwlDao.getMessageIdbyDeviceGroup();
    }

    @Override
    public List getMessageIdbyDeviceGroup(int groupId) throws SQLException {
        if (daoType == 0) {
            // As with getProgramIdbyDeviceGroup(int), a non-zero daoType yields null rather than a
            // list.
            return dao.getMessageIdbyDeviceGroup(groupId);
        } else
            return null;
    }

    @Override
    public List getJobIdbyDeviceGroup() throws SQLException {
        if (daoType == 0) {
            return dao.getJobIdbyDeviceGroup();
        } else if (daoType == 1) {
            return liteDao.getJobIdbyDeviceGroup(); // LITE는 없음
        }
        return vwlDao.getJobIdbyDeviceGroup();
    }

    @Override
    public List getJobIdbyDeviceGroup(String deviceId, int groupId) throws SQLException {
        if (daoType == 0) {
            // Both deviceId and groupId go to the DAO; no other DAO is consulted for this
            // overload.
            return dao.getJobIdbyDeviceGroup(deviceId, groupId);
        } else
            return null;
    }
    
    @Override
    public long faultStatus() throws SQLException {
        if (daoType == 0) {
            // Unlike getFaultStatusCount, every branch here returns from a DAO rather than null.
            return dao.faultStatus();
        } else if (daoType == 1) {
            return liteDao.faultStatus(); // LITE는 없음
        }
        return vwlDao.faultStatus();
    }
    
    public List getConnectionInfoByStatRequestTime(int minInterval, int limit) throws SQLException {
        // When daoType is not 0 this returns Collections.emptyList(), an immutable empty list,
        // instead of null.
        if (daoType == 0) {
            return dao.getConnectionInfoByStatRequestTime(minInterval, limit);
        } else
        	return Collections.emptyList();
    }
    
    @Override
    public void setStatRequestTimeByDeviceId(String deviceId) throws SQLException {
        if (daoType == 0) {
            // For any daoType other than 0 the update is skipped with no exception.
            dao.setStatRequestTimeByDeviceId(deviceId);
        } else
            return;
    }
    
    /**
     * 조직 목록, deviceType, 버전(Float 비교) 조건의 연결 장치 개수 조회
     * @param groupList
     * @param deviceType
     * @param version
     * @return
     * @throws SQLException
     */
    public int getConnectionFromDBInfo(List<String> groupList,
    		                                String deviceType,
    		                                Float version) throws SQLException{
    	// Called on dao whatever daoType holds; groupList, deviceType and version reach the DAO
    	// unchanged.
    	return dao.getConnectionFromDBInfo(groupList, deviceType, version);
    }

    /**
     * connection정보 장치 개수 세는 method.
     */
	public int getDeviceCount(String groupId, String deviceType) throws SQLException {
		return dao.getDeviceCount(groupId, deviceType);
	}

	public int getDeviceCountGroupPermission(String gid, String deviceType) throws SQLException {
		return dao.getDeviceCountGroupPermission(gid, deviceType);
	}
	
	@Override
	public int getConnectionFromDBInfoGroupPermission(String gid, String deviceType, Float version) throws SQLException {
		return dao.getConnectionFromDBInfoGroupPermission(gid, deviceType, version);
	}

	public int getDeviceCountByOrgList(List<String> groupIdList) throws SQLException {
		return dao.getDeviceCountByOrgList(groupIdList);
	}
	
	/**
	 * 승인대기 장치 개수 세는 method.
	 */
	public int getNonApprovalCount(String groupId) throws SQLException {
		// Delegates to the DAO's getNonApprovalStatusCount, whose name differs from this method's.
		return dao.getNonApprovalStatusCount(groupId);
	}
	
    public Long getFaultStatusCount(String groupId) throws SQLException {
        if (daoType == 0) {
            // Returns the DAO's boxed Long; a daoType other than 0 or 1 gives null, so unboxing
            // needs a null check.
            return dao.getFaultStatusCount(groupId);
        } else if (daoType == 1) {
            return liteDao.getFaultStatusCount(groupId);
        }
        return null;
    }

    public Long getAlarmStatusCount(String groupId) throws SQLException {
        if (daoType == 0) {
            // Mirrors getFaultStatusCount, including the null result for a daoType other than 0 or
            // 1.
            return dao.getAlarmStatusCount(groupId);
        } else if (daoType == 1) {
            return liteDao.getAlarmStatusCount(groupId);
        }
        return null;
    }
    
    public List<String> getConnectedDeviceId(String gid) throws SQLException{
    	return dao.getConnectedDeviceId(gid);
    }

	@Override
	public int addStatisticsDeviceConnect(Timestamp time, long connect, long error, long warning, long organization_id) throws SQLException {
		// Inserts one statistics row from the time, the connect, error and warning counts and the
		// organization id; the int result is whatever the DAO returns.
		return dao.addStatisticsDeviceConnect(time, connect, error, warning, organization_id);
	}
	
	/**
	 * 연결된 디바이스 상태 통계 조회 처리
	 * @param date
	 * @param groupId
	 * @return
	 * @throws SQLException
	 */
	public List getStatisticsDeviceConnect(Timestamp date, long groupId) throws SQLException {
		return dao.getStatisticsDeviceConnect(date, groupId);
	}
	
	/**
	 * 원하는 날짜 이전 디바이스 연결 상태 로그 삭제 처리
	 * @param dateTime
	 * @return
	 * @throws SQLException
	 */
	@Override
	public int deleteOldStatisticsDeviceData(Timestamp dateTime) throws SQLException {
		// Returns the DAO's int result directly; no daoType check guards this delete.
		return dao.deleteOldStatisticsDeviceData(dateTime);
	}

}
