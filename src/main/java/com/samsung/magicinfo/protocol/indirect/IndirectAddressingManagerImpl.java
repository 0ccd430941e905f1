/*
 * Tracks requests sent to several device addresses that wait for responses, keeping a map from
 * message id to IndirectRequestInfo in a shared cache under the key INDIRECT_CONTEXT_MEMORY_MAP.
 * registerRequest stores an entry and schedules a ServiceTerminator job for the end of the wait
 * time, updateResult marks an address complete as its response arrives, and timeout marks the
 * addresses still waiting as timed out, removes the entry and records the service status as
 * finished or faulted. retry collects timed-out addresses and starts the service again for only
 * those. Each method that changes the map first reloads it through getContextMap, changes it under
 * that map's lock, then writes the whole map back to the cache.
 */
package com.samsung.magicinfo.protocol.indirect;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.protocol.entity.ActivityContext;
import com.samsung.magicinfo.protocol.entity.ServiceStatus;
import com.samsung.magicinfo.protocol.exception.IndirectRequestContextNotFoundException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManager;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManagerInterface;
import com.samsung.magicinfo.protocol.servicemanager.ServiceDispatcher;
import com.samsung.magicinfo.protocol.servicemanager.WSRMServiceDispatcher;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.Logger;

/**
 * @brief Indirect Addressing(Agent WS-RM)을 구현한 클래스
 * 
 * @see ServiceTerminator
 */
public class IndirectAddressingManagerImpl implements IndirectAddressingManager {

	private static Logger logger = LoggingManagerV2.getLogger(IndirectAddressingManagerImpl.class);
	
	/**
	 * Created on first getInstance call; init runs once, right after construction.
	 */
	private static IndirectAddressingManagerImpl indirectAddressingManager;
	/**
	 * Set to an empty map by init, but each getContextMap call overwrites it with whatever the
	 * cache holds.
	 */
	private static Map<String, IndirectRequestInfo> indirectRequestInfoMap;

	/**
	 * @brief Constructor
	 */
	protected IndirectAddressingManagerImpl() {
	}

	/**
	 * @brief Singleton 인스턴스를 반환한다.
	 * @return Singleton 인스턴스를 반환한다.
	 */
	public static synchronized IndirectAddressingManager getInstance() {
		if (indirectAddressingManager == null) {
			indirectAddressingManager = new IndirectAddressingManagerImpl();
			indirectAddressingManager.init();
		}

		return indirectAddressingManager;
	}

	/**
	 * 초기화 
	 */
	protected synchronized void init() {
		indirectRequestInfoMap= new HashMap<String, IndirectRequestInfo>();
	}

	/**
	 * @brief Caching을 위한 Indirect info map을 가져온다.
	 * @return ContextMap(Indirect info map)
	 */
	protected synchronized Map getContextMap() {
		// Any exception from the cache lookup yields null; callers treat null as no store, with
		// registerRequest and unregisterRequest returning false and the other methods throwing
		// IndirectRequestContextNotFoundException.
		try {
			// This replaces the static field with whatever the cache holds; callers lock and use
			// the returned map. If the cache has no entry, the field becomes null.
			indirectRequestInfoMap = (Map) CacheFactory.getCache().get("INDIRECT_CONTEXT_MEMORY_MAP");
			return indirectRequestInfoMap;
		}
		catch(Exception e) {
			logger.error("No JNDI service found", e);
			return null;
		}
	}

	/**
	 * @brief 기기별로 Device에 요청를 등록한다.
	 */
	public boolean registerRequest(String messageId, String[] addresses, ActivityContext context) {
		// An empty address array passes this check and registers an entry with no addresses, so a
		// later timeout finds nothing waiting.
		if (messageId == null || addresses == null) {
			return false;
		}

		// Every address starts in RESPONSE_STATE_WAIT with a null result.
		IndirectRequestInfo reqInfo = new IndirectRequestInfo(context, addresses);
		
		Map contextMap = getContextMap();
		if(contextMap == null) return false;
		// Only the map returned by getContextMap is locked and written here, because another
		// thread may replace the static field at any time.
		synchronized(contextMap) {
			synchronized(contextMap) {
				contextMap.put(messageId, reqInfo);
				try {
					// Writing the map back lets other readers of the cache see the new entry; a
					// failed write is only logged and registration continues.
					CacheFactory.getCache().set("INDIRECT_CONTEXT_MEMORY_MAP", contextMap);
				}
				catch(Exception e) {
					logger.error("No JNDI service found", e);
				}
			}
		}

		// ServiceTerminator reads PARAM_MESSAGEID from its job parameters to know which request to
		// time out.
		HashMap paramMap = new HashMap();
		paramMap.put(PARAM_MESSAGEID, messageId);

		//timeout 설정
		ScheduleManagerInterface scheduler = ScheduleManager.getInstance();
		// Default wait of 300 seconds; the config value is in seconds, so "60" gives 60 * 1000 =
		// 60000 ms.
		long maxWaitingResponseTime = 300 * 1000;
		try {
			String maxWaitingResponseTimeInSec = CommonConfig.get("indirect.response.timeout");
			if (maxWaitingResponseTimeInSec != null)
				maxWaitingResponseTime = Long.parseLong(maxWaitingResponseTimeInSec) * 1000;
		} catch (Exception e) {
			// A value that is not a number returns false, yet the entry written to the cache above
			// stays there.
			return false;
		}

		// The terminator is scheduled for now plus the wait time, and registration succeeds only
		// when addSchedule returns a non-null result.
		if (null != scheduler.addSchedule(new ServiceTerminator(), paramMap,
				new Date(System.currentTimeMillis() + maxWaitingResponseTime),
				null, 0L, 0, 1)) {
			return true;
		}
		return false;
	}

	/**
	 * @brief 기기의 응답결과를 업데이트한다.
	 */
	public ActivityContext updateResult(String messageId, String address, ResultSet rs) throws IndirectRequestContextNotFoundException {
		ActivityContext context = null;
		IndirectRequestInfo reqInfo = null;

		Map contextMap = getContextMap();
		if(contextMap == null) throw new IndirectRequestContextNotFoundException("There is no context store");
		synchronized(contextMap) {
			synchronized(contextMap) {
				if (contextMap == null)
					throw new IndirectRequestContextNotFoundException("There is no context store");
				// An unknown message id throws, unlike getResult and getState, which return null
				// for it.
				reqInfo = (IndirectRequestInfo) contextMap.get(messageId);
				if (reqInfo == null)
					throw new IndirectRequestContextNotFoundException("No context found.");
				context = reqInfo.getContext();

				// IndirectRequestInfo.updateResult returns false when the address was not
				// registered with this message id, which is reported as an invalid device address.
				boolean result = reqInfo.updateResult(address,	RESPONSE_STATE_COMPLETE, rs);
				if (!result)
					throw new IndirectRequestContextNotFoundException(
							"Invalid legacy device address");
			
				contextMap.put(messageId, reqInfo);
				
				try {
					CacheFactory.getCache().set("INDIRECT_CONTEXT_MEMORY_MAP", contextMap);
				}
				catch(Exception e) {
					logger.error("No JNDI service found", e);
				}
			}
		}
			
		// This is the context given at registration, so it is null when the request was registered
		// with a null context.
		return context;
	}

	/**
	 * @brief Indirect Request 대기요청의 정보를 지운다.
	 * @param messageId message identifier.
	 * @return 성공이면 true
	 * @see IndirectAddressingManager#unregisterRequest(String)
	 */
	public boolean unregisterRequest(String messageId) throws IndirectRequestContextNotFoundException {
		IndirectRequestInfo reqInfo = null;
		
		Map contextMap = getContextMap();
		// Only a missing store gives false; removing an absent message id changes nothing and
		// still returns true.
		if(contextMap == null) return false;
		synchronized(contextMap) {
			synchronized(contextMap) {
				if (contextMap == null)
					throw new IndirectRequestContextNotFoundException("There is no context store");

				// Once the entry is removed, a later timeout for this message id returns without
				// changing any status.
				contextMap.remove(messageId);
				
				try {
					CacheFactory.getCache().set("INDIRECT_CONTEXT_MEMORY_MAP", contextMap);
				}
				catch(Exception e) {
					logger.error("No JNDI service found", e);
				}

			}
		}

		return true;
	}

	public Map getResult(String messageId) throws IndirectRequestContextNotFoundException {
		IndirectRequestInfo reqInfo = null;

		// These getters refresh the map first and take no lock. The lookup below
		// uses the freshly loaded map.
		Map contextMap = getContextMap();
		if (contextMap == null)
			throw new IndirectRequestContextNotFoundException("There is no context store");

		reqInfo = (IndirectRequestInfo)contextMap.get(messageId);
		if (reqInfo == null)
			return	null;

		// The result map is keyed by address; its value stays null for addresses that have not
		// answered or have timed out.
		return reqInfo.getResultMap();
	}

	public Map getState(String messageId) throws IndirectRequestContextNotFoundException {
		IndirectRequestInfo reqInfo = null;

		Map contextMap = getContextMap();
		if (contextMap == null) {
			throw new IndirectRequestContextNotFoundException("There is no context store");
		}
		reqInfo = (IndirectRequestInfo)contextMap.get(messageId);
		if (reqInfo == null)
			return null;

		// Values are the RESPONSE_STATE_* constants: WAIT, COMPLETE or TIMEOUT.
		return reqInfo.getStateMap();

	}

	/**
	 * @brief Indirect Request의 컨텍스트를 유지유무 확인
	 * @param messageId message identifier.
	 * @return 컨텍스트가 있으면 true
	 * @see IndirectAddressingManager#isExist(String)
	 */
	public boolean isExist(String messageId) throws IndirectRequestContextNotFoundException {
		Map contextMap = getContextMap();
		if (contextMap == null)
			throw new IndirectRequestContextNotFoundException("There is no context store");
		
		return contextMap.containsKey(messageId);
	}

	/**
	 * @brief Indirect Request에 timeout 발생시 호출되어 마저 응답을 받지 못한 기기가 있으면  timeout 처리한다. 
	 * @param messageId message identifier.
	 * @see IndirectAddressingManager#timeout(String)
	 */
	public void timeout(String messageId) throws IndirectRequestContextNotFoundException {
		IndirectRequestInfo reqInfo = null;
		Map contextMap = getContextMap();
		if(contextMap == null) throw new IndirectRequestContextNotFoundException("There is no context store");
		synchronized(contextMap) {
			synchronized(contextMap) {
				if (contextMap == null)
					throw new IndirectRequestContextNotFoundException("There is no context store");
				reqInfo = (IndirectRequestInfo)contextMap.get(messageId);
				// A message id that is already unregistered, for example by retry, ends the
				// timeout silently.
				if (reqInfo == null)
					return;
				// Counts the addresses still waiting; for addresses A, B and C where only A
				// answered, B and C time out, so timeout is 2 and the fault text lists "B C ".
				int timeout = 0;
				Map stateMap = reqInfo.getStateMap();
				Set keySet = stateMap.keySet();
				List timeoutList = new ArrayList();
				Iterator i = keySet.iterator();
				while (i.hasNext()) {
					String address = (String) i.next();
					if (RESPONSE_STATE_WAIT.equals(stateMap.get(address))) {
						// updateResult only replaces values of keys already present, so the key
						// set being iterated does not change shape.
						reqInfo.updateResult(address,
								RESPONSE_STATE_TIMEOUT, null);
						timeout++;
						timeoutList.add(address);
					}
				}
				reqInfo.setStateMap(stateMap);
				contextMap.put(messageId, reqInfo);
				
				try {
					// The entry is removed before the status update; reqInfo is still held
					// locally, so its context remains usable below.
					unregisterRequest(messageId);
				} catch (IndirectRequestContextNotFoundException e) {
					logger.debug(e);
					return;
				}
				
				ServiceStatusManager serviceStatusManager = ServiceStatusManagerImpl.getInstance();
				
				try {
					// With no timeouts the service status is finished, unless it is missing or
					// already FAULT; otherwise it is set to fault, listing the timed-out
					// addresses.
					if(timeout ==0) {
						ServiceStatus status = serviceStatusManager.getServiceStatus(reqInfo.getContext().getServiceStatusTid());
						if(status != null && !"FAULT".equals(status.getSvc_status())) {
							serviceStatusManager.finishServiceStatus(reqInfo.getContext().getServiceStatusTid());
						}
					} else {
						StringBuffer buf = new StringBuffer();
						for(int j=0;j<timeoutList.size();j++) {
							buf.append(timeoutList.get(j)+" ");
						}
						serviceStatusManager.setServiceStatusFault(reqInfo.getContext().getServiceStatusTid(), "Response time-out for legacy deivces : "+buf.toString());
					}
				} catch(Exception e){
					// Status errors are only logged, so the cache write below still runs.
					logger.error("Legacy device response log failed to update", e);
				}
					
				try {
					// indirectRequestInfoMap is the map that unregisterRequest just loaded through
					// getContextMap.
					CacheFactory.getCache().set("INDIRECT_CONTEXT_MEMORY_MAP", indirectRequestInfoMap);
				}
				catch(Exception e) {
					logger.error("No JNDI service found", e);
				}
			}
		}
	}

	/**
	 * @brief 응답을 받지 못한 레거시 디바이스에 재전송처리를 한다.
	 * 
	 * @param messageId 레거시 디바이스 응답했는지 여부를 알기 위한 식별자
	 * 
	 * @exception Exception
	 */
	public void retry(String messageId) throws Exception {
		// Returns without resending when the store is missing or the message id is unknown,
		// because getState then throws or returns null.
		List<String> addressList = new ArrayList<String>();
		Map stateMap=null;
		try {
			stateMap = getState(messageId);
		} catch (IndirectRequestContextNotFoundException e) {
			logger.debug(e);
			return;
		}
		if(stateMap == null) return;
		Iterator it = stateMap.entrySet().iterator();

		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			String address = entry.getKey().toString();
			// Addresses with a null state are skipped; only those in RESPONSE_STATE_TIMEOUT are
			// collected.
			if(null == stateMap.get(address)) {
				continue;
			}
			if (RESPONSE_STATE_TIMEOUT.equals(entry.getValue())) {
				addressList.add(address);
			}
		}
		
		Map contextMap = getContextMap();
		IndirectRequestInfo reqInfo = contextMap == null ? null : (IndirectRequestInfo)contextMap.get(messageId);
		
		// Called even with an empty list, in which case the request is only unregistered and
		// nothing is sent.
		retry(messageId, addressList);
	}
	
	/**
	 * @brief 레거시 디바이스에 재전송 처리를 한다. 개별 재전송 처리를 하기 위한 메소드.
	 * 
	 * @param messageId 레거시 디바이스 응답했는지 여부를 알기 위한 식별자
	 * @param addressList 개별적으로 재전송 처리를 하기 위한 식별자 리스트
	 * 
	 * @exception Exception
	 */
	public void retry(String messageId, List addressList) throws Exception {
		Map contextMap = getContextMap();
		// The entry is read before unregisterRequest removes it, because its context is needed for
		// the resend.
		IndirectRequestInfo reqInfo = contextMap == null ? null : (IndirectRequestInfo)contextMap.get(messageId);
		try {
			unregisterRequest(messageId);
		} catch (IndirectRequestContextNotFoundException e) {
			logger.debug(e);
			return;
		}
		
		// Resending needs at least one address and a known request that has a context; otherwise
		// the call only unregisters.
		if (addressList.size() > 0 && reqInfo != null) {
			ActivityContext context = reqInfo.getContext();
			if(context !=null) {
				Device device = context.getDevice();
				String[] addresses = (String [])addressList.toArray(new String[addressList.size()]);
				HashMap paramMap = new HashMap();
				paramMap.put("device", device);
				// The new service run gets only the chosen addresses, along with the device from
				// the original context.
				paramMap.put("address_list", addresses);
	
				try {
					String service_id = context.getServiceID();
					ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
					dispatcher.startService(service_id, paramMap);
				} catch (Exception e) {
					logger.debug(e);
					// Dispatch errors are logged at debug level and rethrown to the caller, after
					// the request has already been unregistered.
					throw e;
				}
			}
		}
	}
	
}
