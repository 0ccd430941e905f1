package com.samsung.magicinfo.framework.monitoring.manager;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.MemcacheFailoverUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceConnHistoryInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceConnHistoryInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ClientFaultEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ConnectionInfoEntity;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.entity.DashboardEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ScheduleInfoEntity;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.protocol.constants.CommonConstants;

import edu.emory.mathcs.backport.java.util.Collections;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.spy.memcached.CASResponse;
import net.spy.memcached.CASValue;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

/**
 * MonitoringManagerImpl
 * Connection / Playing_Content / Schedule / Fault / Dashboard 정보 Memory에 저장.
 */
public class MonitoringManagerImpl implements MonitoringManager {
	static Logger logger = LoggingManagerV2.getLogger(MonitoringManagerImpl.class);

    /**
     * Each prefix is joined with a device id to form one cache key per device, so two devices
     * never share an entry; the keepalive methods read and write ConnectionInfoEntity under this
     * prefix.
     */
    private final static String CONNECTIONINFO_REPOSITORY_LOOKUP_ID = "CONNECTIONINFO_MEMORY_MAP";
    /**
     * Key prefix for CurrentPlayingEntity, which also carries the input-source history, panel
     * status, keepalive time and the token written by setRMToken.
     */
    private final static String CURRENTPLAYING_REPOSITORY_LOOKUP_ID = "CURRENTPLAYING_MEMORY_MAP";
    /**
     * Key prefix for the ScheduleInfoEntity that scheduleReload builds from the database.
     */
    private final static String SCHEDULEINFO_REPOSITORY_LOOKUP_ID = "SCHEDULEINFO_MEMORY_MAP";
    /**
     * Key prefix for the ClientFaultEntity that holds the fault maps kept by setClientFaultStatus.
     */
    private final static String CLIENTFAULT_REPOSITORY_LOOKUP_ID = "CLIENTFAULT_MEMORY_MAP";
    /**
     * Unlike the others this is a single key, not a prefix: it holds one map from timer names to
     * millisecond timestamps, shared by all callers.
     */
    private final static String STAT_TIMER_REPOSITORY_LOOKUP_ID = "STAT_TIMER_REPOSITORY_LOOK_ID";
    
    /**
     * Upload ids are kept only in this singleton's memory, not in the cache. Insertion order is
     * kept and duplicates are allowed, and getUploadContentId shows both.
     */
    ArrayList<String> contentUploadList = new ArrayList<String> ();

    
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile MonitoringManager instance = null;
    /**
     * Both keepalive settings are static but are written only by the private constructor, which
     * getInstance runs once.
     */
    private static boolean checkLastConnectionTime = false;
	/**
	 * Seconds added to a device's keepalive time in checkKeepAliveLastConnection; it keeps 0 when
	 * the constructor cannot parse the setting.
	 */
	private static long lastconnectionTime = 0;

    
    /**
     * The outer null check avoids taking the lock once the object exists. The inner check stops
     * two threads that both saw null from each building an object.
     */
    public static MonitoringManager getInstance() {
        if ( instance == null ) {
            synchronized ( MonitoringManagerImpl.class ) {
                if ( instance == null ) {
                    instance = new MonitoringManagerImpl ();
                }
            }
        }
        
        return instance;
    }

    private MonitoringManagerImpl () {
    	try{
    		// If the check time does not parse as a long, the catch turns the check off even when
    		// enable was true, so checkKeepAliveLastConnection then returns true for every device.
    		checkLastConnectionTime = Boolean.parseBoolean(StrUtils.nvl(CommonConfig.get("keepalive.lastconnection.enable")));
    		lastconnectionTime = Long.parseLong(StrUtils.nvl(CommonConfig.get("keepalive.lastconnection.checktime")));	
    	}catch(Exception e){
    		checkLastConnectionTime = false;
    	}
    	logger.error("[MagicInfo_Keepalive] Keepalive pass logic init");
    	logger.error("[MagicInfo_Keepalive] Keepalive enable " + checkLastConnectionTime);
    	logger.error("[MagicInfo_Keepalive] Keepalive set time " + lastconnectionTime);
    }
    
    @Override
    public void init () {
        String popMode = "";
        Map<String, Long> statTimerRepository = new HashMap<String, Long> ();;
		Object obj = null;
		try {
			popMode = StrUtils.nvl ( CommonConfig.get ( "pop.server_mode" ) );
			// In DB server mode the timer map is always reset to empty at init, dropping any start
			// or end times left from earlier runs. In other modes an existing map is kept and only
			// a missing one is created.
			if ( popMode.equalsIgnoreCase ( "DB" ) ){
				CacheFactory.getCache ().set ( STAT_TIMER_REPOSITORY_LOOKUP_ID, statTimerRepository );
			}else{
				obj = CacheFactory.getCache ().get ( STAT_TIMER_REPOSITORY_LOOKUP_ID );
				if ( obj == null ) {
					CacheFactory.getCache ().set ( STAT_TIMER_REPOSITORY_LOOKUP_ID, statTimerRepository );
				}
			}
			logger.info ( "### created STAT_TIMER_REPOSITORY_LOOKUP_ID ###" );
		} catch ( Exception e ) {
			logger.error ( e );
		}
    }
    
    @Override
    public void setUploadContentId (String contentId)
    {
        // A duplicate id is appended again; removeUploadContentId is the only way entries leave
        // the list.
        contentUploadList.add (contentId);
    }
    
    @Override
    public String getUploadContentId ()
    {
        // Joins the entries with commas and no trailing separator: for [a, b, c] the loop builds
        // a, then a,b, then a,b,c. An empty list yields a zero-length result.
        String str = "";
        int cnt = 0;
        int num = contentUploadList.size();
        
        for (cnt = 0; cnt < num; cnt++) { 
            str = str + contentUploadList.get(cnt);
            if (cnt < num-1) {
                str = str + (',');
            } 
        }
        
        return str;
    }
        
    @Override
    public boolean getContentUploadStatus (String contentId)
    {
        int cnt = 0;
        
        int num = contentUploadList.size();        
        for (cnt = 0; cnt < num; cnt++) { 
            // Matching ignores case, so X1 matches a stored x1; the first hit returns true.
            if (contentId.equalsIgnoreCase ( contentUploadList.get(cnt)) )  {
                return true;
            }
        }
        
        return false;
    } 

    @Override
    public void removeUploadContentId ()
    {
        // Clears every pending id at once; there is no removal of a single id.
        contentUploadList.clear();
    }    

    
    
    public void printConnectionMap() {

        // Diagnostic only: for each connection row in the database it logs whether the cache holds
        // a connection entry for that device and, if so, its monitoring interval. Nothing is
        // changed.
        MonitoringManagerInfo dao = MonitoringManagerInfoImpl.getInstance("PREMIUM");
        
        try {

			List connectionInfo = dao.getConnectionInfo();

			for (int i = 0; i < connectionInfo.size(); i++) {

				Map connectionInfoMap = (Map) connectionInfo.get(i);

				String deviceId = (String) connectionInfoMap.get("device_id");
				
				ConnectionInfoEntity conn = (ConnectionInfoEntity) CacheFactory
				.getCache().get(CONNECTIONINFO_REPOSITORY_LOOKUP_ID + deviceId);
				
				if (conn == null) {
					logger.error("[MagicInfo_Keepalive] connectionMap None in memoryMap. deviceId=" + deviceId);
				} else {
					logger.error("[MagicInfo_Keepalive][" + deviceId + "] connectionMap Exist in memoryMap. monitoring interval : " + conn.getMonitoringInterval ());
				}
			}

		} catch (Exception e) {
			logger.error("", e);
		}
    }

    /**
     * 지정된 deviceId의 연결정보를 재로딩한다.<br>
     * 해당 디바이스ID의 Connection 정보를 DB로부터 다시 읽고, DeviceGroupInfo를<br>
     * 보완한다. 그리고 이를 Memory에 다시 저장한다.
     * 
     * 이전 연결 상태는 monitoringInterval에 1분을 더해서 비교한다.
     * 
     * @param deviceId
     * @param flag
     *            : 1 - reload, 그 외 - 처리하지 않음
     */
    @Override
    public void connectionReload (String deviceId, int flag) {
		logger.warn("[MagicInfo_Keepalive]["+deviceId+"][START] Device Connection reload flag : "+flag);
    	// Any flag other than 1 only logs the start and end lines; no cache or database work is
    	// done.
    	if (1 == flag) {
            MonitoringManagerInfo dao = MonitoringManagerInfoImpl.getInstance("PREMIUM");
            DeviceGroupInfo dGroupInfo = DeviceGroupInfoImpl.getInstance();
            
    		// 초기화 데이터 업데이트를 위해 DB값으로 MAP 전환  
            try {
            	CASResponse casResponse = null;
        		int retryCnt = 0;
        		boolean isInit = false;
        		Long monInterval = 0L; 
        		// Compare-and-set loop: read the entry with its CAS token, build a replacement and
        		// write it back only if nobody changed the entry meanwhile; otherwise repeat with
        		// the next retry count.
        		do {
        			CASValue<Object> casObj = CacheFactory.getCache().gets(CONNECTIONINFO_REPOSITORY_LOOKUP_ID+deviceId, null);
        			boolean powerOnBefore = false;
        			
        			if (casObj != null) {
        				ConnectionInfoEntity oldConnInfo = (ConnectionInfoEntity)casObj.getValue();
        			
        				if (oldConnInfo != null) {
        					// powerOnBefore is true while now minus last contact minus one minute
        					// is below the interval in milliseconds. With a 5 minute interval, a
        					// contact 4 minutes ago gives 240000-60000=180000 < 300000 (true), and
        					// one 6.5 minutes ago gives 330000, not below 300000 (false). Carrying
        					// the state over keeps getChangeConnStatus from reporting a change
        					// just because of the reload.
        					powerOnBefore = ((System.currentTimeMillis()-oldConnInfo.getLastConnectionTime() - 1*60*1000) < oldConnInfo.getMonitoringInterval() * 60 * 1000);
        					// The cached interval wins over the database value; once taken, it is
        					// kept for later passes of the loop.
        					monInterval = oldConnInfo.getMonitoringInterval();
        					logger.error("[MagicInfo_Keepalive]["+deviceId+"] oldConnInfo oldConnInfo monInterval =" + monInterval);
        				}
        			} else {
        				// With no entry there is no CAS token to compare against, so the write
        				// below uses a plain set.
        				isInit = true;
        			}

        			logger.error("[MagicInfo_Keepalive]["+deviceId+"] Reload Connection powerOnBefore="+powerOnBefore);
                    List connList = dao.getConnectionInfo(deviceId);
                    
                    // A null result leaves the cache untouched and returns before the END log
                    // line.
                    if (connList == null) {
                        logger.error("[MagicInfo_Keepalive]["+deviceId+"] Not found connection DB");
                        return;
                    }
        			
                    // Only the first row is used.
                    Map conn = (Map)connList.get(0);
        			
					// 0 means no cached interval was found, so the database column supplies it.
					if (monInterval == 0L) { // DB값 참조
                        monInterval = (Long) conn.get ( "monitoring_interval" );
                        logger.info ( "[MagicInfo_Keepalive][connectionReload - DB value] DB value - monInterval: " + monInterval );
					}
					
					Timestamp connTime = (Timestamp) conn.get ( "last_connection_time" );
					Long groupId = (Long) conn.get ( "group_id" );
                    
                    Long devOrgId = dGroupInfo.getOrgIdByGroupId(groupId);
                    
                    // A device that has never connected gets epoch 0, so its elapsed time in the
                    // connection window is counted from the epoch.
                    if (connTime == null) {
                    	connTime = new Timestamp(0);
                    }
					
					ConnectionInfoEntity cEntity = new ConnectionInfoEntity(
							monInterval, connTime.getTime(), groupId, devOrgId, powerOnBefore, new Timestamp(1));
					
					// Treating the plain set as OK ends the loop after one pass for a new entry.
					if (isInit) {
						CacheFactory.getCache().set(CONNECTIONINFO_REPOSITORY_LOOKUP_ID+deviceId, cEntity);
						casResponse = CASResponse.OK;
					} else {
						casResponse = CacheFactory.getCache().cas(CONNECTIONINFO_REPOSITORY_LOOKUP_ID+deviceId, casObj.getCas(), cEntity);
					}
        		} while (!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt++));

            } catch (Exception e) {
                logger.error("", e);
            }
    	} 

		logger.warn("[MagicInfo_Keepalive]["+deviceId+"][END] Device Connection reload");
	}

	@Override
	public boolean getApprovalStatus(String deviceId) {
		
        boolean nonApproval = false;
        
		try {
		    //가끔 넘어 오는 NULL값에 대한 처리 과정 추가
			if (deviceId != null) {
				// An id containing an underscore is cut to the part before the first underscore,
				// so dev1_2 is looked up as dev1. A null id skips the cut and is looked up as is.
				if (deviceId.contains("_")) {
					String[] ids = deviceId.split("_");
					deviceId = ids[0];
				}
			}
			
            // Returns true whenever a connection entry is cached, without asking the database.
            // Only on a miss is the approval column read, and only the exact string true counts.
            // Any exception gives false.
            Object nonApprovalObj = CacheFactory.getCache().get(CONNECTIONINFO_REPOSITORY_LOOKUP_ID+deviceId);
            if (nonApprovalObj != null) {
                // ConnectionInfo 엔트리가 있으면 승인된 것으로 본다.
                nonApproval = true;
            } else {
            	  // 메모리에 없으면 DB의 승인 여부를 확인한다.
				DeviceInfo devMgr = DeviceInfoImpl.getInstance();
				String strApp = devMgr.getApprovalByDeviceId(deviceId);
				if (null != strApp && strApp.equals("true")) {
					nonApproval = true;
				}
            }
        } catch (Exception e) {
            logger.error("", e);
       }
		
		return nonApproval;
	}


	@Override
	public String getTimeOfLastConnectionEntry () throws SQLException {
        // Uses the DAO from the no-argument getInstance, unlike the PREMIUM instance used by the
        // cache reload paths.
        MonitoringManagerInfo dao = MonitoringManagerInfoImpl.getInstance();
        
        return dao.getTimeOfLastConnectionEntry();
    }
	
	@Override
	public void dashboardValuesReloadFromCache () {
	}


	@Override
	public DashboardEntity getDashboardStatus() {
		// Dashboard for the ROOT organization with no device type or version filter.
		return getDashboardStatus("ROOT", null, null);
	}
	
	/**
     * 대시보드 상태 정보를 얻는다.
	 * @param organization
	 * @param deviceType
	 * @param deviceTypeVersion
	 * 
	 * */
	@Override
	public DashboardEntity getDashboardStatus(String organization, String deviceType, Float deviceTypeVersion) {

		long connCnt = 0;
		long disconnCnt = 0;
		Integer nonApprovalCnt = null;
		long faultCnt = 0;
		long alarmCnt = 0;
		
		MonitoringManagerInfo monitoringManagerInfo = MonitoringManagerInfoImpl.getInstance("PREMIUM");
		
        // connCnt
		try {
			// A one-element list, because getConnectionFromDBInfo takes its organizations as a
			// list.
			List<String> organizations = Collections.singletonList(organization);
			//그룹 설정이 되었을 경우에는 해당 그룹 관련해서만 목록이 나오도록 추가
			if(null != SecurityUtils.getUserContainer()) {
				User user = SecurityUtils.getUserContainer().getUser();
				
				//Server setting 중 각 유져의 권한 중 그룹 설정이 되어 있는 상태인 것을 추가 갖고 온다.
				ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
				Map settingsMap = serverSetupDao.getServerInfoByOrgId(user.getRoot_group_id());
                boolean isDevicePermission = (Boolean)settingsMap.get("device_permissions");
                
                //그룹설정이 되어 있는 상태면서 유져가 그룹의 일부 권한만을 가지고 있을 경우 권한 있는 디바이스만 리스트로 추가
				if(isDevicePermission && DeviceUtils.isDeviceGroupAuth(user)) {
					connCnt = monitoringManagerInfo.getConnectionFromDBInfoGroupPermission(user.getUser_id(), deviceType, deviceTypeVersion);
					// Disconnected is the total minus the connected count: 120 devices with 95
					// connected gives 25. Both numbers come from the database, not from the cache
					// entries.
					disconnCnt = monitoringManagerInfo.getDeviceCountGroupPermission(user.getUser_id(), deviceType) - connCnt;
				}
				else {
					connCnt = monitoringManagerInfo.getConnectionFromDBInfo(organizations, deviceType, deviceTypeVersion);
					disconnCnt = monitoringManagerInfo.getDeviceCount(organization, deviceType) - connCnt;
				}
			}
			else {
				connCnt = monitoringManagerInfo.getConnectionFromDBInfo(organizations, deviceType, deviceTypeVersion);
				disconnCnt = monitoringManagerInfo.getDeviceCount(organization, deviceType) - connCnt;
			}
	
			// nonAppCnt
			if (SecurityUtils.checkDeviceApprovalPermission()) {
				
				User user = SecurityUtils.getUserContainer().getUser();
				nonApprovalCnt = DeviceUtils.getUnapprovedDeviceCountByUser(user);
				
			}
			
	        faultCnt = monitoringManagerInfo.getFaultStatusCount(organization);
	        alarmCnt = monitoringManagerInfo.getAlarmStatusCount(organization);
        } catch (Exception e) {
            // An exception keeps whatever counts were reached, and the entity is still built, so
            // the counts not yet reached read as zero.
            logger.error("", e);
        }
        
        DashboardEntity entity = new DashboardEntity(connCnt, disconnCnt, nonApprovalCnt, faultCnt, alarmCnt);
		return entity;
	}
	
	/**
	 * 플레이 및 입력 소스 정보 얻기 함수.
	 * 
	 * @param deviceId
	 *            - 플레이 정보 얻을 대상 Device ID
	 * @return 현재 플레이 정보.
	 */
	@Override
	public CurrentPlayingEntity getPlayingContent(String deviceId) {
		try {
			// A cache miss and a cache error both return null. The entity is written whole by
			// setPlayingContent and changed field by field by setPanelStatus, setRMToken and
			// getChangeInputSorceStatus.
			CurrentPlayingEntity cPlayingEntity = (CurrentPlayingEntity) CacheFactory
					.getCache().get(CURRENTPLAYING_REPOSITORY_LOOKUP_ID
							+ deviceId);

			return cPlayingEntity;
		} catch (Exception e) {
			logger.error("", e);
		}
		return null;
	}

	@Override
	public ScheduleInfoEntity getScheduleStatus(String deviceId) {
		ScheduleInfoEntity rt = null;
		
		try {
			rt = (ScheduleInfoEntity) CacheFactory
					.getCache().get(SCHEDULEINFO_REPOSITORY_LOOKUP_ID + deviceId);
			
			// On a miss the entry is rebuilt from the database with flag 1 and read again; if the
			// rebuild fails this can still return null.
			if (rt == null) { //메모리에 없다면 리로드 시도
				scheduleReload(deviceId, 1);
				rt = (ScheduleInfoEntity) CacheFactory
						.getCache().get(SCHEDULEINFO_REPOSITORY_LOOKUP_ID + deviceId);
			}
		} catch (Exception e) {
			logger.error("", e);
		}
		return rt;
	}

	/**
	 * 지정 디바이스의 연결 상태를 반환.
	 * 
	 * @param deviceId
	 *            - 연결정보 체크할 대상 Device ID
	 * @return 연결 여부<br>
	 */
	@Override
	public boolean isConnected(String deviceId) {
		
		try {
			CurrentPlayingEntity playingContent = getPlayingContent(deviceId);
			// Network standby counts as disconnected even while keepalives keep arriving.
			if(playingContent != null && playingContent.getInputSource() == CommonConstants.NETWORK_STANDBY_MODE) {
				return false;
			}
			
			ConnectionInfoEntity connInfo = (ConnectionInfoEntity) CacheFactory
					.getCache().get(CONNECTIONINFO_REPOSITORY_LOOKUP_ID + deviceId);

			// Same window as connectionReload and getChangeConnStatus: connected while the last
			// contact is less than the interval plus one minute ago. A last time of 0, as written
			// by setDisconnected, counts the elapsed time from the epoch.
			if (connInfo != null
					&& ((System.currentTimeMillis() - connInfo.getLastConnectionTime() - 1 * 60 * 1000) < connInfo.getMonitoringInterval() * 60 * 1000)) {
				return true;
			}
		} catch (Exception e) {
			logger.error("", e);
		}
		return false;
	}

	/**
	 * Input-Source 변경을 체크한다.
	 * 
	 * Input-Source 가 변경된 상태라면, 새로운 Input-Source를 반환하고, Memory 의 이전
	 * Input-Source 를 현재의 Input-Source 로 변경시킨다. Input-Source 변경이 없는 상태라면
	 * 즉, 이전 Input-Source 와 지금의 Input-Source 가 동일하면 -1을 반환한다.
	 * 
	 * @param deviceId
	 * @return  -1  : Input-Source 가 변경되지 않은 상태
	 *         정상  : 변경된 Input-Source 정보. (현재 플레이 중인 Input-Source) 
	 *                **** Input-Source 반환 값의 Range 도 -1보다 큰 정수이다. 
	 */
	@Override
	public int getChangeInputSorceStatus(String deviceId) {
		// The public entry starts the retry count at 0; the private overload recurses with a
		// higher count after a rejected compare-and-set.
		return getChangeInputSorceStatus(deviceId, 0);
	}
	
	private int getChangeInputSorceStatus(String deviceId, int retryCnt) {
		int playingInput = -1;
		try {
			
			CASValue<Object> casObj = CacheFactory.getCache().gets(CURRENTPLAYING_REPOSITORY_LOOKUP_ID + deviceId, null);
			// No entry, a null entity, an input source of -1, or one equal to the last reported
			// source all return STATUS_NO_CHG without any write.
			if (casObj == null) {
				return STATUS_NO_CHG;
			}
			CurrentPlayingEntity cPlayingEntity = (CurrentPlayingEntity)casObj.getValue();	
			CASResponse casResponse = null;
			
			if (cPlayingEntity == null) { 
				return STATUS_NO_CHG;
			} else {
				logger.info(
						"[MagicInfo_Keepalive] getChangeInputSrcStatus : "
								+ cPlayingEntity.getInputSourceBefore () + " => " + cPlayingEntity.getInputSource ()
								 + ". deviceId=" + deviceId
						);

				if (cPlayingEntity.getInputSource () == -1 ||
						cPlayingEntity.getInputSource () == cPlayingEntity.getInputSourceBefore ()) {
					return STATUS_NO_CHG;
				} else {
	                // Recording the current source as the previous one makes each change reported
	                // once, because a second call sees the two equal. For example, before 20 and
	                // now 33 returns 33 and stores 33 as the previous source.
	                cPlayingEntity.setInputSourceBefore (cPlayingEntity.getInputSource ());
				}
				
				casResponse = CacheFactory.getCache().cas(CURRENTPLAYING_REPOSITORY_LOOKUP_ID + deviceId, casObj.getCas(), cPlayingEntity);
				if(!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt)) {
					// On a rejected compare-and-set the whole read and comparison is redone. If
					// another caller has already recorded the change, this call then returns
					// STATUS_NO_CHG.
					return getChangeInputSorceStatus(deviceId, retryCnt+1);
				}
			}
			playingInput = cPlayingEntity.getInputSource ();

		} catch (Exception e) {
			// After an exception playingInput keeps -1.
			logger.error("", e);
		}
		
		return playingInput;
	}

	/**
	 * 연결 및 연결상태 변경 체크한다.
	 * 
	 * 이 함수는 이전 연결 정보와 비교하여 연결상태 변경이 있는 경우, 변경 상태를 반환한다.
	 * 
	 * 
	 * @param deviceId
	 * @return
	 *         <br>
	 *         0 : Disconnect 로 변경<br>
	 *         -1 : 변경상태가 없음.<br>
	 *         -2 : 연결안된 상태 유지<br>
	 *         1 : Connect 로 변경
	 */
	@Override
	public int getChangeConnStatus(String deviceId) {
		return getChangeConnStatus(deviceId, 0);
	}
	
	private int getChangeConnStatus(String deviceId, int retryCnt) {
		try {
		  
			CASValue<Object> casObj = CacheFactory.getCache().gets(CONNECTIONINFO_REPOSITORY_LOOKUP_ID+deviceId, null);
			if (casObj == null) {
				return STATUS_NO_CHG;
			}
			ConnectionInfoEntity connInfo = (ConnectionInfoEntity)casObj.getValue();	
			
			if (connInfo == null) {
				return STATUS_NO_CHG;
			}			
			
			// Same window as isConnected, but network standby is not considered here.
			boolean isConn = ((System.currentTimeMillis() - connInfo.getLastConnectionTime() -  1*60*1000) < connInfo.getMonitoringInterval() * 60 * 1000);
			
			logger.info(
					"[MagicInfo_Keepalive] REDUNDANCY getChangeConnStatus : "
							+ connInfo.getPowerOnBefore() + " => " + isConn + ". deviceId=" + deviceId
							);
			
			// 바로 전상태와 동일한 연결 상태를 갖는 경우 변경이 없는 것으로 판단한다. 
			if (isConn != connInfo.getPowerOnBefore()) {
				CASResponse casResponse = null;
				connInfo.setPowerOnBefore(isConn);
				casResponse = CacheFactory.getCache().cas(CONNECTIONINFO_REPOSITORY_LOOKUP_ID+deviceId, casObj.getCas(), connInfo);

				if(!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt)) {
					// The recursion re-reads the entry, so a caller that loses the race to one
					// that already stored the new state gets a no-change result.
					return getChangeConnStatus(deviceId, retryCnt+1);
				}

				if (isConn)
					return CONN_STATUS_CHGTO_CONN; // 연결됨
				else
					return CONN_STATUS_CHGTO_DISCONN; // 연결안됨
			} else {
				// Without a change, a connected device gives STATUS_NO_CHG and a disconnected one
				// gives STATUS_NO_CHG_OFF, which lets callers tell the two apart.
				if (isConn) {
					return STATUS_NO_CHG; // 연결상태 변화 없음.
				} else {
					return STATUS_NO_CHG_OFF; // 연결안된 상태 유지
				}
			}
		} catch (Exception e) {
			logger.error("", e);
		}

		// Exceptions also map to STATUS_NO_CHG.
		return STATUS_NO_CHG;
	}

    @Override
    public void scheduleReload (String deviceId, int flag) {
    	// Passes no session to the DAOs.
    	scheduleReload (deviceId, flag, null);
    }
    
    @Override
    public void scheduleReload (String deviceId, int flag, SqlSession session) {
		logger.warn("[MagicInfo_Keepalive]["+deviceId+"][START] Schedule reload flag : "+flag);
    	// Flag 1 rebuilds the entry from the database. Any other flag deletes the cached entry if
    	// one exists, so the next getScheduleStatus rebuilds it.
    	if (1 == flag) {
    		try {
    			// 메모리에 스케줄 정보를 업데이트한다. -- 즉 memory map에 다시 세팅
    			MonitoringManagerInfo dao = MonitoringManagerInfoImpl.getInstance("PREMIUM", session);
                DeviceInfo deviceDao = DeviceInfoImpl.getInstance(session);
    		    
    			{
    				ScheduleInfoEntity sInfo = new ScheduleInfoEntity();
    				
                    int groupId = Integer.valueOf(deviceDao.getDeviceGroupIdByDeviceId(deviceId));

    				// PROGRAM INFO
    				List programInfo = dao.getProgramIdbyDeviceGroup(groupId);
    			
					// With no program assigned, the schedule id is empty and the version is -1.
					if (programInfo == null || programInfo.size() == 0) {
						sInfo.setScheduleId ( "" );
                        sInfo.setScheduleVersion ( -1L );
                        logger.error("[MagicInfo_ReloadSchedule]["+deviceId+"] SCH MEMORY Add-empty, programId=, version=-1");
					} else {
	    			    // Each row overwrites the last, so with several rows the final row's
	    			    // program id and version are kept.
	    			    for (int i = 0; i < programInfo.size (); i++) {
    						Map programInfoMap = (Map) programInfo.get (i);
    						sInfo.setScheduleId ( (String) programInfoMap.get ( "program_id" ) );
    						sInfo.setScheduleVersion ( (Long) programInfoMap.get ( "version" ) );
    					}
					}
    				
    				// MESSAGE INFO
    				List messageInfo = dao.getMessageIdbyDeviceGroup(groupId);
    				// Without a message, a fixed id and version -1 are stored; the same pair is
    				// used below for an empty event schedule.
    				if (messageInfo == null || messageInfo.size() == 0) {
    					sInfo.setMessageId ( "00000000-0000-0000-0000-000000000000" );
    					sInfo.setMessageVersion ( -1L ); 
    				} else {
                        
    					for (int i = 0; i < messageInfo.size (); i++) {
                            Map messageInfoMap = (Map) messageInfo.get (i);
                            sInfo.setMessageId ( (String) messageInfoMap.get ( "message_id" ) );
                            sInfo.setMessageVersion ( (Long) messageInfoMap.get ( "version" ) );
                        }
                    }
    				
    				// JOB INFO
                    List jobInfo = dao.getJobIdbyDeviceGroup(deviceId, groupId);
    				if (jobInfo == null || jobInfo.size() == 0) {
    					sInfo.setLastModifyDate ( 0L );
    				} else {
    				    // Again the last row wins. Its Timestamp is stored as epoch milliseconds,
    				    // and 0 is stored when there is no job.
    				    for (int i = 0; i < jobInfo.size (); i++) {
                            Map jobInfoMap = (Map) jobInfo.get (i);
                            sInfo.setLastModifyDate ( ((Timestamp)jobInfoMap.get ( "last_modify_date" )).getTime () );
                        }    				}
    				
                    // EVENT SCHEDULE INFO
    				EventScheduleInfo esInfo = EventScheduleInfoImpl.getInstance(session);
    				
    				String esId = esInfo.getEventScheduleIdByDeviceId(deviceId);
    				// The version is looked up before the id is checked, so the query runs even
    				// for an empty id; its result is used only when the id is non-empty.
    				long esVersion = esInfo.getVersionByEventScheduleId(esId);
    				
    				if ( StringUtils.isEmpty ( esId )) {
						sInfo.setEventId ( "00000000-0000-0000-0000-000000000000" );
						sInfo.setEventVersion ( -1L ); 
    				} else {
    					sInfo.setEventId ( esId );
						sInfo.setEventVersion ( esVersion ); 
    				}
					
					// A plain set, not compare-and-set, so a concurrent reload for the same device
					// may replace this entry with its own result.
					CacheFactory.getCache().set(SCHEDULEINFO_REPOSITORY_LOOKUP_ID+deviceId, sInfo);
    			}
    		} catch(Exception e) {
    			logger.error("", e);
    		}
    	} else {
    		try {
                if (CacheFactory.getCache().get(SCHEDULEINFO_REPOSITORY_LOOKUP_ID+deviceId) != null) {
                    CacheFactory.getCache().delete(SCHEDULEINFO_REPOSITORY_LOOKUP_ID+deviceId);
                    logger.error("[MagicInfo_Keepalive]["+deviceId+"] SCH MEMORY delete");
                }
    		} catch(Exception e) {
    			logger.error("", e);
    		}
    	}
		logger.warn("[MagicInfo_Keepalive]["+deviceId+"][END] Schedule reload");
	}
    
	@Override
	public boolean setDisconnected(String deviceId) throws SQLException {
		// No shutdown reason or time is recorded.
		return setDisconnected(deviceId, null, null);
	}

	@Override
	public boolean setDisconnected(String deviceId, String shutdownReason,
			Date shutdownTime) throws SQLException {

		try {
			CASResponse casResponse = null;
			int retryCnt = 0;
			
			// Compare-and-set loop that zeroes the last connection time. With no entry, or a null
			// value, it returns false before touching the history or the device table.
			do {
				CASValue<Object> casObj = CacheFactory.getCache().gets(CONNECTIONINFO_REPOSITORY_LOOKUP_ID+deviceId, null);
				if (casObj == null) {
					return false;
				}
				ConnectionInfoEntity connInfo = (ConnectionInfoEntity)casObj.getValue();	

				if (connInfo != null) {
					// 0 counts elapsed time from the epoch in the connection window, and it is the
					// value getDisconnectedDevicesByLastConnectionTime filters out.
					connInfo.setLastConnectionTime(0);
				} else {
					return false;
				}

				casResponse = CacheFactory.getCache().cas(CONNECTIONINFO_REPOSITORY_LOOKUP_ID+deviceId, casObj.getCas(), connInfo);
				logger.error("[MagicInfo_Keepalive] setDisconnected - addDisconnectedTime deviceId :" +deviceId);
        	} while(!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt++));
        	
	    	// The history records the current server time as the disconnect time, and records the
	    	// device's own shutdown time only when one was passed.
	    	long currTime = System.currentTimeMillis();
			DeviceConnHistoryInfo deviceConnHistoryInfo = DeviceConnHistoryInfoImpl.getInstance();
			Timestamp shutdownTimestamp = (shutdownTime == null) ? null : new Timestamp(
					shutdownTime.getTime()   );
			deviceConnHistoryInfo.addDisconnectedTime(deviceId, new Timestamp(
					currTime), shutdownReason,shutdownTimestamp, false);

			DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
			// The result is the device table update's result; an exception anywhere returns false.
			return deviceMgr.setShutDownConnectionTime(deviceId);

		} catch (Exception e) {
			logger.error("", e);
		}

    	return false;
    }
	
	/**
	 * 플레이 및 입력 소스 설정.
	 * 
	 * CurrentPlayingEntity를 이용해서 플레이 등 입력 소스 설정.
	 * 
	 * @param deviceId
	 *            - 플레이 정보를 설정할 대상 Device Id
	 * @param playingEntity
	 *            - Player Current 정보
	 * @return Result.
	 */
	@Override
	public boolean setPlayingContent(String deviceId, CurrentPlayingEntity playingEntity) {
		try {

			// A plain set replaces the whole stored entity without compare-and-set. Fields written
			// by setPanelStatus, setRMToken or getChangeInputSorceStatus therefore survive only if
			// playingEntity carries them.
			CacheFactory.getCache().set(CURRENTPLAYING_REPOSITORY_LOOKUP_ID + deviceId, playingEntity);
			return true;
		} catch (Exception e) {
			logger.error("", e);
		}
		return false;
	}

	
		
	@Override
	public boolean setPanelStatus(String deviceId, Long panelStatus) {
        try {
            //cas 변수 선언
            CASResponse casResponse = null;
            int retryCnt = 0;
            
            //현재 PLAYING_CONTENT 의 deviceId로 키값을 얻어서 사용해야 한다. 
            do{
            	// 기존의 entry값 복원
            	CASValue<Object> casObj = CacheFactory.getCache().gets(CURRENTPLAYING_REPOSITORY_LOOKUP_ID + deviceId, new CurrentPlayingEntity());
            	// A null stored value is replaced by a new entity, so the panel status is written
            	// even when no playing entry existed yet.
            	CurrentPlayingEntity cPlayingEntity = (CurrentPlayingEntity)casObj.getValue();

            	
            	if (cPlayingEntity == null) { 
            		cPlayingEntity = new CurrentPlayingEntity();
            	}
                
            	//패널상태 data set
                cPlayingEntity.setPanelStatus(panelStatus);
                
                //CachFactory 에 저장
                casResponse = CacheFactory.getCache().cas(CURRENTPLAYING_REPOSITORY_LOOKUP_ID + deviceId, casObj.getCas(), cPlayingEntity);

            } while(!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt++));
            // Returns true only after a compare-and-set is accepted; an exception returns false.
            return true;
        } catch (Exception e) {
            logger.error("", e);
        }
        
        return false;
    }

	@Override
	public boolean setConnectionInfo(String deviceId, long monitoringInterval) {
		
	    // 1. 체크
		if (getApprovalStatus(deviceId)) {
            // Only approved devices are touched, and only an existing entry is updated. Unlike
            // setConnectionNow, this method never creates an entry and returns false instead.
            try {
            	int retryCnt = 0;
            	CASResponse casResponse;
            	
            	do {
            		CASValue<Object> casObj = CacheFactory.getCache().gets(CONNECTIONINFO_REPOSITORY_LOOKUP_ID+deviceId, null);
            		if (casObj == null) {
            			return false;
            		}

            		ConnectionInfoEntity connInfo = (ConnectionInfoEntity)casObj.getValue();	

            		if (connInfo != null) {
            			// Version은 갱신하지 않는다
            			// 기존값 갱신
            			connInfo.setLastConnectionTime(System.currentTimeMillis());
            			// The abnormal shutdown time is reset on each contact, and the interval is
            			// replaced by the caller's value.
            			connInfo.setLast_abnormal_shutdown_time(new Timestamp(0));
            			connInfo.setMonitoringInterval(monitoringInterval);
            		} else {
            			return false;
            		}

            		casResponse = CacheFactory.getCache().cas(CONNECTIONINFO_REPOSITORY_LOOKUP_ID+deviceId, casObj.getCas(), connInfo);
            	} while(!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt++));

                return true;
            } catch (Exception e) {
                logger.error("", e);
            }
        }
        return false;
	}

	
	// ConnectionMap 에 리스트로 관리하지 않고, deviceId 별로 관리한다.
	@Override
	public boolean setConnectionNow(Device device) {
		return setConnectionNow(device, 0);
	}
	
	public boolean setConnectionNow(Device device, int retryCnt) {

		// A null device returns false before any cache access.
		if(device == null)
			return false;
		
		String deviceId = device.getDevice_id();
		
		// 1. 체크
		if (device.getIs_approved() || getApprovalStatus(deviceId)) {
			// The device's own approved flag skips the cache and database check in
			// getApprovalStatus.
			try {
				
				ConnectionInfoEntity connInfo = null;
		        
				CASValue<Object> casObj = CacheFactory.getCache().gets(CONNECTIONINFO_REPOSITORY_LOOKUP_ID+deviceId, null);
				// With no entry, a new one is built from the device's group, that group's
				// organization and the device's monitoring interval, with powerOnBefore false. The
				// next getChangeConnStatus therefore reports a change to connected.
				if( casObj == null || (ConnectionInfoEntity)casObj.getValue() == null) {
					try {
			            DeviceGroupInfo dGroupInfo = DeviceGroupInfoImpl.getInstance();
			            long groupId = dGroupInfo.getGroupByDeviceId(deviceId).getGroup_id();
			            long devOrgId = dGroupInfo.getOrgIdByGroupId(groupId);
			            
			            connInfo = new ConnectionInfoEntity (device.getMonitoring_interval().longValue(), System.currentTimeMillis(), groupId, devOrgId, false);
					} catch (SQLException e) {
						logger.error(e);
					}
				
				} else { // 값이 있는경우.
					
					// An existing entry keeps its interval and powerOnBefore; only the contact
					// time and the abnormal shutdown time change.
					connInfo = (ConnectionInfoEntity) casObj.getValue();
					
					if (connInfo != null) {
						// Version은 갱신하지 않는다
						// 기존값 갱신
						connInfo.setLastConnectionTime(System.currentTimeMillis());
						connInfo.setLast_abnormal_shutdown_time(new Timestamp(0));
					} else {					
						try {
				            DeviceGroupInfo dGroupInfo = DeviceGroupInfoImpl.getInstance();
				            long groupId = dGroupInfo.getGroupByDeviceId(deviceId).getGroup_id();
				            long devOrgId = dGroupInfo.getOrgIdByGroupId(groupId);
				            
				            connInfo = new ConnectionInfoEntity (device.getMonitoring_interval().longValue(), System.currentTimeMillis(), groupId, devOrgId, false);
						} catch (SQLException e) {
							logger.error(e);
						}
					}
				}
				
				// With no entry there is no CAS token, so a plain set is used and the method ends.
				// An entry that exists but holds a null value still goes through cas with its
				// token.
				if (casObj == null) {
					CacheFactory.getCache().set(CONNECTIONINFO_REPOSITORY_LOOKUP_ID + deviceId, connInfo);
					return true;
				}
				
				CASResponse casResponse = CacheFactory.getCache().cas(CONNECTIONINFO_REPOSITORY_LOOKUP_ID+deviceId, casObj.getCas(), connInfo);

				if(MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt)) {
					return true;
				} else {
					// A rejected compare-and-set recurses with the retry count plus one,
					// re-reading the entry.
					return setConnectionNow(device, retryCnt+1);
				}
			} catch (Exception e) {
				logger.error("", e);
			}
		}
		return false;
	}

	@Override
	public void deleteConnectionInfo (String deviceId) {

		try {
			// 1. ConnectionMap에서 해당 deviceId의 엔트리를 삭제한다
			CASValue<Object> casObj = CacheFactory.getCache().gets(CONNECTIONINFO_REPOSITORY_LOOKUP_ID+deviceId, null);
			// Deletes only when gets finds the key. Afterwards getApprovalStatus falls back to the
			// database, and isConnected returns false for the device.
			if (casObj != null) {
				CacheFactory.getCache().delete(CONNECTIONINFO_REPOSITORY_LOOKUP_ID+deviceId);
			}

		} catch (Exception e) {
			logger.error("", e);
		}
	}

	/**
	 * 통계 Job 실행중 여부를 체크한다.
	 */
	@Override
	public boolean isRunningStatJob () {
		try {
	        Object obj = CacheFactory.getCache ().get ( STAT_TIMER_REPOSITORY_LOOKUP_ID );
	        
			// A missing timer map is created empty and read back, and an empty map reads as not
			// running.
			if ( obj == null ) {
				Map<String, Long> statTimerRepository = new HashMap<String, Long> ();
				CacheFactory.getCache ().set ( STAT_TIMER_REPOSITORY_LOOKUP_ID, statTimerRepository );
				logger.error ( "### Created  STAT_TIMER_REPOSITORY_LOOKUP_ID on isStartStatJob() ###" );
				obj = CacheFactory.getCache ().get ( STAT_TIMER_REPOSITORY_LOOKUP_ID );
			}
		
			if ( obj != null ) {
                Map<String, Long> statJobTimerRepository = (HashMap<String, Long>) obj; 
	            Long startTime = statJobTimerRepository.get ( "stat_start_timer" );
	            Long endTime = statJobTimerRepository.get ( "stat_end_timer" );

				// Neither time set means not running; only a start time means running; only an end
				// time means not running.
				if ( startTime == null && endTime == null ) {
					// 통계 Job이 실행되지 않은 상태.
					return false;
				} else if ( startTime != null && endTime == null ) {
					return true;
				} else if ( startTime == null && endTime != null ) {
					return false;
				} else {
					// startTime > endTime;  // 통계 Job 실행중인 상태.
					Long startEndTimeDiff = endTime - startTime; 
					
					if ( startEndTimeDiff >=0 ) { // StatJob 모듈이 정상적으로 끝난 경우.
						return false;
					} else {
						// 최대 대기 시간은 60분으로 처리함.
						long currTime = System.currentTimeMillis();
						if ( (currTime - startTime >= 1000*60*60) ) {  
							// 최대 대기시간 초과. DB 대기하지 않도록 처리함.
							logger.error ( "[MagicInfo_Keepalive] (Over Max waiting time.(60min))" );
							return false;
						}
						logger.error ( "[MagicInfo_Keepalive] (StatJob Running now) : startTime=" + startTime + ",endTime=" + endTime );
						return true; // StatJob 실행 중. DB waiting 이 필요한 상황.
					} 
				}
            } else {
				logger.error("[MagicInfo_Keepalive] isRunningStatJob get(STAT_TIMER_REPOSITORY_LOOKUP_ID) is null.");	
			}
			
		} catch (Exception e) {
			e.printStackTrace ();
		}
		
		// Any exception gives false.
		return false;

	}

	/**
	 * 
	 * 통계 Job 실행상태 관련 Timer 를 세팅한다.
	 */
	@Override
	public boolean setStatJobTimer (String keyString) {


		try {
			CASResponse casResponse = null;
			int retryCnt = 0;
			
			do {
				// The caller's key is stored with the current time. isRunningStatJob reads only
				// stat_start_timer and stat_end_timer, so writing start and then end marks a
				// finished run.
				CASValue<Object> casObj = CacheFactory.getCache().gets(STAT_TIMER_REPOSITORY_LOOKUP_ID, new HashMap<String, Long>());
				Object obj = casObj.getValue();
				
                Map<String, Long> statJobTimerRepository = (HashMap<String, Long>) obj;
                long currTime = System.currentTimeMillis();
                statJobTimerRepository.put ( keyString, currTime );				
				casResponse = CacheFactory.getCache().cas(STAT_TIMER_REPOSITORY_LOOKUP_ID, casObj.getCas(), statJobTimerRepository);

			} while(!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt++));
			
			return true;
		} catch (Exception e) {
			logger.error("", e);
		}			
		
		return false;
	}


	@Override
	public boolean setClientFaultStatus(String deviceId, String faultValue) throws Exception {

		Map<String, String> map = new HashMap<String, String> ();
		String code = null;
		String[] faultArr = null;
		ArrayList<Map> mapList = new ArrayList<Map> ();
		boolean isExistKey = false;
		int listSize = 0;
		
		if (faultValue != null) {

			ClientFaultEntity faultEntity = (ClientFaultEntity) CacheFactory.getCache().get(
					CLIENTFAULT_REPOSITORY_LOOKUP_ID + deviceId);
			String currTime = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");

			if (faultEntity == null) {
				faultEntity = new ClientFaultEntity();
			}else{		
				mapList = faultEntity.getFaultMapList ();
				if(mapList != null) {
					listSize = mapList.size();
				}
			}

			// faultValue is semicolon-separated: the first field names the fault and the second is
			// its code. A value with fewer than two fields throws out of this method.
			faultArr = faultValue.split(";");
			code = faultArr[1]; 

			// Each list element is a map keyed by fault name. Code 0 removes the first element
			// that holds the name and stops the loop; any other code overwrites the stored value
			// in every element that holds it.
			for(int i=0 ; i< listSize ; i++){
				if(mapList.get(i).containsKey(faultArr[0])){
					if (code.equalsIgnoreCase("0")) { //fault 제거하면 끝
						mapList.remove(i);
						break;
					} else {
						mapList.get(i).put(faultArr[0], faultValue + ";" + currTime);
						isExistKey = true;
					}		
				}
			}
				
			// 엔트리에 추가한다.
			map.put(faultArr[0], faultValue + ";" + currTime);
			
			// A new single-entry map is added only when no element held the name and the code is
			// not 0. For example, A;2 adds {A: A;2;time}, A;3 updates it in place, A;0 removes it,
			// and a later A;0 changes nothing.
			if (!isExistKey) {
				if (code.equalsIgnoreCase("0")) { 
				} else {
					mapList.add(map);	
				}
			}

			faultEntity.setFaultMapList(mapList);
			
			// The whole entity is rewritten under the device's key, and true is returned for any
			// non-null faultValue that gets this far.
			CacheFactory.getCache().set(CLIENTFAULT_REPOSITORY_LOOKUP_ID + deviceId, faultEntity);
			logger.error("[MagicInfo_Keepalive]["+deviceId+"] setClientFaultStatus "+faultValue + ";" + currTime);
			
			return true;
		} else {
			logger.error("[MagicInfo_Keepalive] setClientFaultStatus fault string is null\n");
			return false;
		}

	}

	
	@Override
	public ClientFaultEntity getClientFaultStatus(String deviceId) throws Exception{

		ClientFaultEntity faultEntity = new ClientFaultEntity ();
		
		// For a non-null id the cached entity is returned, which is null when no fault was ever
		// stored; only a null id yields a new empty entity.
		if (deviceId != null) {
			faultEntity = (ClientFaultEntity) CacheFactory.getCache().get(CLIENTFAULT_REPOSITORY_LOOKUP_ID + deviceId);
		} else {
			logger.error("[MagicInfo_Keepalive] getClientFaultStatus device Id is null\n");
		}

		return faultEntity;
	}
	
	@Override
	public boolean checkKeepAliveLastConnection(String deviceId){
		boolean rtn = false;
		
		// True means the keepalive should be handled. When the check is off, when no playing entry
		// is cached, or on a cache error, the result is true.
		if(checkLastConnectionTime){
			CurrentPlayingEntity connInfo = null;
			
			try {
				connInfo = (CurrentPlayingEntity) CacheFactory.getCache().get(CURRENTPLAYING_REPOSITORY_LOOKUP_ID + deviceId);
				
				if(connInfo != null){
					// With an entry but no keepalive time, rtn stays false.
					if(connInfo.getKeepaliveTime() != null){
						// The setting is in seconds: with 300, a keepalive time T gives T+300000
						// ms, and only a current time later than that returns true.
						long deviceLastConnectionTime = connInfo.getKeepaliveTime().getTime() + (1000 * lastconnectionTime);
						
						long currentTime = System.currentTimeMillis();
						//CurrentTime이 deviceLastConnectionTime보다 클경우 keepalive보내기 
						if(currentTime > deviceLastConnectionTime){
							rtn = true;
						}
					}
				}else{
					rtn = true;
				}
			} catch (Exception e) {
				rtn = true;
				logger.error("[MagicInfo_Keepalive] getConnection fail! deviceId : " + deviceId);
			}
			
		}else{
			rtn = true;
		}
		
		return rtn;
	}
	
	
	/**
	 * 현재 Disconnect 상태인 단말 정보 얻기.
	 * 
	 * @return Disconnect 상태인 단말의 deviceId 목록
	 */
	@Override
	public List<String> getDisconnectedDevicesByLastConnectionTime() {
	
		List<String> disconnectedDevices = new ArrayList<String>();
		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		
		List<String> disconnectedDeviceList = null;
		
		try {

			// Starts from the database's disconnected list and keeps only devices whose cache
			// entry exists with a non-zero last connection time. Devices already zeroed by
			// setDisconnected, or never cached, are left out.
			disconnectedDeviceList = deviceInfo.getDisconnectedDeviceIdList ();

			if (disconnectedDeviceList != null && disconnectedDeviceList.size() > 0) {
				for (String deviceId : disconnectedDeviceList) {
					
					ConnectionInfoEntity connInfo = null;
					try {
						connInfo = (ConnectionInfoEntity) CacheFactory.getCache().get(CONNECTIONINFO_REPOSITORY_LOOKUP_ID + deviceId);
					}catch(Exception e){
						// A cache error for one device skips that device, and the loop goes on.
						logger.error ( "[MagicInfo_Monitoring][" + deviceId + "] getDisconnectedDevicesByLastConnectionTime error");
					}
				    
					if (connInfo != null && connInfo.getLastConnectionTime() != 0) {
						disconnectedDevices.add (deviceId);
					}
				}
			}
		} catch (SQLException e1) {
			// A database error returns whatever list was built so far, empty if the query itself
			// failed.
			logger.error ( "[MagicInfo_Monitoring] fail getDisconnectedList error : " + e1.getMessage ());
		}

		return disconnectedDevices;
	}
	
	@Override
	public void setRMToken(String deviceId, String token) {
		try {
			CASResponse casResponse = null;
			int retryCnt = 0;
			
			do {
				// Same compare-and-set loop as setPanelStatus; only the token field of the stored
				// entity is changed.
				CASValue<Object> casObj = CacheFactory.getCache().gets(CURRENTPLAYING_REPOSITORY_LOOKUP_ID + deviceId, new CurrentPlayingEntity());
				CurrentPlayingEntity sInfo = (CurrentPlayingEntity)casObj.getValue();
				sInfo.setRmServerToken(token);
				casResponse = CacheFactory.getCache().cas(CURRENTPLAYING_REPOSITORY_LOOKUP_ID + deviceId, casObj.getCas(), sInfo);
			} while(!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt++));
		} catch(Exception e) {
			logger.error("", e);
		}
	}
	
	@Override
	public String getRMToken(String deviceId) {
		
		String token = null;
		
		CurrentPlayingEntity deviceInfo = null;
		
		try {
			// A missing entry, a missing token or a cache error all give null.
			deviceInfo = (CurrentPlayingEntity) CacheFactory.getCache().get(CURRENTPLAYING_REPOSITORY_LOOKUP_ID + deviceId);
			if(deviceInfo != null){
				token = deviceInfo.getRmServerToken();
			}
		} catch (Exception e) {
			token = null;
		}
		
		return token;
	}

	/**
	 * 디바이스 연결 통계를 추가한다.
	 * 
	 * @throws SQLException
	 */
	   @Override
	   public int addStatisticsDeviceConnect(java.sql.Timestamp time, long connect, 
	            long error, long warning, long organization_id) throws SQLException {
	       

	        // The statistics calls pass straight to the DAO from the no-argument getInstance and
	        // let SQLException reach the caller.
	        MonitoringManagerInfo dao = MonitoringManagerInfoImpl.getInstance();
	        
			return dao.addStatisticsDeviceConnect(time, connect, error, warning, organization_id);
	   }

	   
	@Override
	public List getStatisticsDeviceConnect (java.sql.Timestamp date, long root_group_id) throws SQLException {

		MonitoringManagerInfo dao = MonitoringManagerInfoImpl.getInstance();

		return dao.getStatisticsDeviceConnect(date, root_group_id);
	}
	
	
	@Override
	public int deleteOldStatisticsDeviceData(java.sql.Timestamp time) throws SQLException {

		MonitoringManagerInfo dao = MonitoringManagerInfoImpl.getInstance();

		// Returns the DAO's int result for the given time unchanged.
		return dao.deleteOldStatisticsDeviceData(time);
	}

	
}
