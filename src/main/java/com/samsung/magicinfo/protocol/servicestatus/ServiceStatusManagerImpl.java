/*
 * Records the progress of services and their activities in the database through ServiceStatusDAO,
 * and keeps per-device protocol result sets in a shared cache. A lazily created singleton reads
 * the rm.log.enable setting once. When that setting is off, the methods that go through the DAO
 * return -1, false or null without touching it; only the manage-list and op-map queries skip that
 * check. Result sets are written and taken out with a gets/cas retry loop on a per-device cache
 * entry. That entry holds a map from "device|session" to a map from service id to ResultSet, and
 * reading a result removes it.
 */
package com.samsung.magicinfo.protocol.servicestatus;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.MemcacheFailoverUtils;
import com.samsung.magicinfo.protocol.entity.ActivityStatus;
import com.samsung.magicinfo.protocol.entity.ServiceManageList;
import com.samsung.magicinfo.protocol.entity.ServiceOpMap;
import com.samsung.magicinfo.protocol.entity.ServiceStatus;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicestatus.dao.ServiceStatusDAO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.spy.memcached.CASResponse;
import net.spy.memcached.CASValue;

import org.apache.logging.log4j.Logger;

public class ServiceStatusManagerImpl implements ServiceStatusManager {
	private static final long serialVersionUID = 1L;
	private static Logger logger = LoggingManagerV2.getLogger(ServiceStatusManagerImpl.class);
	/**
	 * Declared volatile so that a thread seeing a non-null value outside the synchronized block
	 * also sees the fully constructed object.
	 */
	private static volatile ServiceStatusManagerImpl instance = null;
	/**
	 * Prefix of the per-device cache key: setResultset and getResultset append the raw deviceId,
	 * so device "D1" is stored under "RESULTSET_MEMORY_MAPD1".
	 */
	private static final String RESULTSET_REPOSITORY_LOOKUP_ID = "RESULTSET_MEMORY_MAP";
	private static final String INDIRECT_RESULTSET_REPOSITORY_LOOKUP_ID = "INDIRECT_RESULTSET_MEMORY_MAP";
	private static ServiceStatusDAO dao = null;	
	/**
	 * Set only inside getInstance, so the flag must be read before any status method is called.
	 * While false, the status methods short-circuit to -1, false or null.
	 */
	private static boolean enableRMLog = false;

	/**
	 * Serializable holder pairing a set time with a string-keyed map of ResultByServiceId values,
	 * the outer level of a session, service and result nesting.
	 */
	public class ResultBySessionId implements Serializable {
		private static final long serialVersionUID = 3122665982746619909L;
		private long setTime;
		private Map<String, ResultByServiceId> resultMap; // SessionID | ServiceID | ResultSET

		public long getSetTime() {
			return setTime;
		}

		public void setSetTime(long setTime) {
			this.setTime = setTime;
		}

		public Map<String, ResultByServiceId> getResultMap() {
			return resultMap;
		}

		public void setResultMap(Map<String, ResultByServiceId> resultMap) {
			this.resultMap = resultMap;
		}
	}

	/**
	 * Inner level of that nesting: a set time plus a map from service id to ResultSet.
	 */
	public class ResultByServiceId implements Serializable {
		private static final long serialVersionUID = -2519030489479401101L;
		private long setTime;
		private Map<String, ResultSet> resultMap; // ServiceID | ResultSET

		public long getSetTime() {
			return setTime;
		}

		public void setSetTime(long setTime) {
			this.setTime = setTime;
		}

		public Map<String, ResultSet> getResultMap() {
			return resultMap;
		}

		public void setResultMap(Map<String, ResultSet> resultMap) {
			this.resultMap = resultMap;
		}
	}

	private ServiceStatusManagerImpl() {
	}
	
	/**
	 * Builds the DAO and the singleton on first call and stores an empty map under each of the two
	 * repository lookup ids in the cache. Later calls return the same instance.
	 */
	public static ServiceStatusManager getInstance() {
		if (instance == null) {
			synchronized (ServiceStatusManagerImpl.class) {
				try {
					// Only a case-insensitive "true" enables logging; a missing value or any other
					// text leaves it off.
					String logEnable = CommonConfig.get("rm.log.enable");
					if(logEnable != null && logEnable.equalsIgnoreCase("true")) enableRMLog = true;
				} catch(Exception e) {
					enableRMLog = false;
				}
				logger.error("[MagicInfo_ServiceStatus] enableRMLog : " + enableRMLog);	
				
				dao = new ServiceStatusDAO();
				instance = new ServiceStatusManagerImpl();
				Map<String, Map> resultSetRepository = new HashMap<String, Map>();
				Map<String, Map> indirectResultSetRepository = new HashMap<String, Map>();
				try {
					CacheFactory.getCache().set(RESULTSET_REPOSITORY_LOOKUP_ID, resultSetRepository);
					CacheFactory.getCache().set(INDIRECT_RESULTSET_REPOSITORY_LOOKUP_ID, indirectResultSetRepository);
				} catch (Exception e) {
					logger.error("[MagicInfo_ServiceStatus] init fail ", e);
				}
			}
		}
		return instance;
	}

	/**
	 * Synchronized on the singleton, so concurrent starts run one at a time. Returns the new
	 * service tid, or -1 when logging is off or the DAO rejects the input.
	 */
	@Override
	public synchronized long startServiceStatus(String service_id, String service_name, String device_sn) throws Exception {
		if(!enableRMLog) return -1;		
		return dao.startServiceStatus(service_id, service_name, device_sn);
	}

	@Override
	public boolean setServiceStatusProcessing(long tid) throws Exception {
		if(!enableRMLog) return false;
		return dao.updateServiceStatus(tid, "PROCESSING");
	}

	/**
	 * The reason is written first and its result ignored, so the returned flag reflects only the
	 * FAULT status update.
	 */
	@Override
	public boolean setServiceStatusFault(long tid, String errorReason) throws Exception {
		if(!enableRMLog) return false;		
		dao.setServiceExceptionReason(tid, errorReason);
		return dao.updateServiceStatus(tid, "FAULT");
	}

	@Override
	public boolean finishServiceStatus(long tid) throws Exception {
		if(!enableRMLog) return false;		
		return dao.finishServiceStatus(tid);
	}

	@Override
	public boolean setServiceContentsSeq(long tid, long contents_seq) throws Exception {
		if(!enableRMLog) return false;		
		return dao.setServiceContentsSeq(tid, contents_seq);
	}

	@Override
	public boolean setServiceExceptionReason(long tid, String errReason) throws Exception {
		if(!enableRMLog) return false;		
		return dao.setServiceExceptionReason(tid, errReason);
	}

	
	/**
	 * Returns null, not an empty list, when logging is off, so callers must check for null.
	 */
	@Override
	public List<ServiceStatus> getServiceStatusList() throws Exception {
		if(!enableRMLog) return null;
		return dao.getServiceStatusList();
	}
	
	/**
	 * The DAO deletes the activity rows for these tids before the service rows.
	 */
	@Override
	public boolean delServiceStatus(long[] tids) throws Exception {
		if(!enableRMLog) return false;
		return dao.delServiceStatus(tids);
	}

	/**
	 * Returns false both when logging is off and when svc_tid has no service row, because the DAO
	 * checks the tid first.
	 */
	@Override
	public synchronized boolean startActivityStatus(String messaga_id, String activity_id, long svc_tid, String req_msg) throws Exception {
		if(!enableRMLog) return false;
		return dao.startActivityStatus(messaga_id, activity_id, svc_tid, req_msg);
	}

	@Override
	public boolean setActivityStatusProcessing(String message_id) throws Exception {
		if(!enableRMLog) return false;
		return dao.updateActivityStatus(message_id, "PROCESSING");
	}

	/**
	 * Makes three DAO writes: the activity goes to FAULT, then the owning service tid is looked up
	 * by message id and gets the reason and a FAULT status. Only the last write decides the return
	 * value.
	 */
	@Override
	public boolean setActivityStatusFault(String message_id, String errorReason) throws Exception {
		if(!enableRMLog) return false;
		{
			dao.updateActivityStatus(message_id, "FAULT");
		}
		long tid = getServiceTidByMessageId(message_id);
		dao.setServiceExceptionReason(tid, errorReason);
		return dao.updateServiceStatus(tid, "FAULT");
	}
	
	/**
	 * Wraps setActivityStatusFault so callers need no exception handling; any failure is only
	 * logged.
	 */
	@Override
	public void setFault(String id, String message) {
		if(enableRMLog) {
			try {
				setActivityStatusFault(id, message);
			}catch(Exception e) {
				logger.error(e);
			}
		}
		

	}

	@Override
	public String getActivityStatus(String message_id) throws Exception {
		if(!enableRMLog) return null;
		return dao.getActivityStatus(message_id);
	}

	@Override
	public boolean finishActivityStatus(String message_id, String resp_msg) throws Exception {
		if(!enableRMLog) return false;
		return dao.finishActivityStatus(message_id, resp_msg);
	}

	@Override
	public List<ActivityStatus> getActivityStatusList() throws Exception {
		if(!enableRMLog) return null;
		return dao.getActivityStatusList();
	}

	/**
	 * With logging on, the DAO call throws UnsupportedOperationException.
	 */
	@Override
	public List<ActivityStatus> getActivityStatusList(long tid) throws Exception {
		if(!enableRMLog) return null;
		return dao.getActivityStatusList(tid);
	}

	@Override
	public boolean delActivityStatus(long[] tids) throws Exception {
		if(!enableRMLog) return false;
		return dao.delActivityStatus(tids);
	}

	@Override
	public boolean setActivityCommandId(String message_id, String command_id) throws Exception {
		if(!enableRMLog) return false;
		return dao.setActivityCommandId(message_id, command_id);
	}

	@Override
	public String getServiceId(long tid) throws Exception {
		if(!enableRMLog) return null;
		return dao.getServiceId(tid);
	}

	@Override
	public long getServiceTidByCommandId(String command_id) throws Exception {
		if(!enableRMLog) return -1;
		return dao.getServiceTidByCommandId(command_id);
	}

	/**
	 * Returns -1 both when logging is off and when no service row matches the message id.
	 */
	@Override
	public long getServiceTidByMessageId(String message_id) throws Exception {
		if(!enableRMLog) return -1;
		return dao.getServiceTidByMessageId(message_id);	
	}

	/**
	 * Queries the DAO whether or not logging is enabled.
	 */
	@Override
	public List<ServiceManageList> getServiceManageList() throws Exception {
		return dao.selectServiceManageList();
	}	

	@Override
	public List<ServiceOpMap> getServiceOpMapList() throws Exception {
		return dao.selectServiceOpMapList();
	}

	/**
	 * Stores rs for one device, session and service, replacing any earlier result for that service
	 * id. Returns false when the device's cache entry is missing or empty, or on any exception.
	 */
	@SuppressWarnings({ "hiding", "unchecked" })
	@Override
	public boolean setResultset(String sessionId, String serviceId, String deviceId, ResultSet rs) {
		Map<String, Map> resultSetRepository = null;
		try {
			CASResponse casResponse = null;
			int retryCnt = 0;
			// Optimistic update: re-read, modify and cas again until MemcacheFailoverUtils accepts
			// the response, passing the attempt count starting at 0.
			do {
				CASValue<Object> casObject = CacheFactory.getCache().gets(RESULTSET_REPOSITORY_LOOKUP_ID + deviceId, new HashMap());
				// A missing cas value means no repository exists for this device; the method gives
				// up instead of creating one.
				if (casObject == null) {
					logger.error("RESULTSET_REPOSITORY_LOOKUP_ID" + deviceId + " is not exist, " + RESULTSET_REPOSITORY_LOOKUP_ID + deviceId);
					return false;
				}
				resultSetRepository = (Map<String, Map>) casObject.getValue();
				if (resultSetRepository == null) {
					logger.error("resultSetRepository is not exist");
					return false;
				}

				// Example: deviceId "D1", sessionId "S9", serviceId "X" gives the inner key
				// "D1|S9", and rs is put under "X" in that inner map.
				Map<String, ResultSet> resultsetTableByService = resultSetRepository.get(deviceId + "|" + sessionId);
				if (resultsetTableByService == null) {
					resultsetTableByService = new HashMap<String,ResultSet>();
				}

				resultsetTableByService.put(serviceId, rs);
				resultSetRepository.put(deviceId + "|" + sessionId, resultsetTableByService);

				// The cas succeeds only if no other writer changed the entry since gets; otherwise
				// the loop reloads and reapplies the put.
				casResponse = CacheFactory.getCache().cas(RESULTSET_REPOSITORY_LOOKUP_ID + deviceId, casObject.getCas(), resultSetRepository);
			} while (!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt++));


			return true;
		} catch (Exception e) {
			logger.error("", e);
		}

		return false;
	}

	/**
	 * Hands out a result once: a found result is removed from the cache before it is returned.
	 * Returns null when the device entry, the session map or the service entry is absent.
	 */
	@SuppressWarnings("hiding")
	@Override
	public ResultSet getResultset(String sessionId, String serviceId, String deviceId) {
		Map<String, Map> resultSetRepository = null;
		try {
			Object obj = null;
			// A plain get without a cas token, used only to see whether anything is there to
			// remove.
			obj = CacheFactory.getCache().get(RESULTSET_REPOSITORY_LOOKUP_ID + deviceId);
			if (obj == null) return null;

			resultSetRepository = (Map<String, Map>) obj;
		} catch (Exception e) {
			logger.error("", e);
		}

		// Reached with null either when the entry is missing or when the lookup threw.
		if (resultSetRepository == null) { return null; }

		Map<String, ResultSet> resultsetTableByService = resultSetRepository.get(deviceId + "|" + sessionId);
		if (resultsetTableByService == null) { return null; }

		// Only looked at here: a cache that hands out its live map (JNDI) would otherwise lose the
		// entry before the loop below removes it.
		ResultSet rs = resultsetTableByService.get(serviceId);
		if (rs == null) { return null; }

		try {
			// Removed with the same gets/cas retry loop as setResultset, so a setResultset that
			// lands between this read and write is kept.
			CASResponse casResponse = null;
			int retryCnt = 0;
			do {
				CASValue<Object> casObject = CacheFactory.getCache().gets(RESULTSET_REPOSITORY_LOOKUP_ID + deviceId, new HashMap());
				// The entry may have been removed by another reader since the first look; in that
				// case this caller gets null.
				if (casObject == null || casObject.getValue() == null) { return null; }
				resultSetRepository = (Map<String, Map>) casObject.getValue();
				resultsetTableByService = resultSetRepository.get(deviceId + "|" + sessionId);
				if (resultsetTableByService == null) { return null; }
				rs = resultsetTableByService.remove(serviceId);
				if (rs == null) { return null; }
				casResponse = CacheFactory.getCache().cas(RESULTSET_REPOSITORY_LOOKUP_ID + deviceId, casObject.getCas(), resultSetRepository);
			} while (!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt++));
		} catch (Exception e) {
			logger.error("", e);
		}

		// If the removal loop threw, the exception has been logged and the value read so far is
		// still returned.
		return rs;
	}

	/**
	 * With logging on, the DAO throws UnsupportedOperationException.
	 */
	@Override
	public boolean finishIndirectActivityStatus(String messageId,
			String address, String respMsg) throws Exception {
		if(!enableRMLog) return false;
		return dao.finishIndirectActivityStatus(messageId, address, respMsg);
	}

	/**
	 * Always returns null, whatever the arguments.
	 */
	@Override
	public ResultSet getIndirectResultset(String deviceId, String serviceId, String address) {
		return null;
	}

	@Override
	public ServiceStatus getServiceStatus(long tid) throws Exception {
		if(!enableRMLog) return null;
		return dao.getServiceStatus(tid);
	}

	/**
	 * Always returns false and stores nothing.
	 */
	@SuppressWarnings("hiding")
	@Override
	public boolean setIndirectResultset(String deviceId, String serviceId, String address, ResultSet rs) {
		return false;		
	}

	/**
	 * With logging on, the DAO throws UnsupportedOperationException.
	 */
	@Override
	public boolean startIndirectActivityStatus(String messagaId, long svcTid, String[] addresses) throws Exception {
		if(!enableRMLog) return false;
		return dao.startIndirectActivityStatus(messagaId, svcTid, addresses);
	}		
	
	
}
