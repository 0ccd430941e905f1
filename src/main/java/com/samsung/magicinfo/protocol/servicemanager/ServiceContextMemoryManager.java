/*
 * Keeps pending ActivityContext objects in a shared cache so a context stored for an outgoing
 * message can be taken back when its response arrives. Each device has one cache entry, named by
 * the fixed prefix plus its device ID, holding a map from message ID to context. Writes go back
 * with a compare-and-swap against the version read and repeat when rejected. A map that reaches
 * the check count is cut back to the maximum, oldest first.
 */
package com.samsung.magicinfo.protocol.servicemanager;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.MemcacheFailoverUtils;
import com.samsung.magicinfo.protocol.entity.ActivityContext;
import com.samsung.magicinfo.protocol.exception.ActivityContextNotFoundException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.spy.memcached.CASResponse;
import net.spy.memcached.CASValue;

import org.apache.logging.log4j.Logger;

/*
 * ServiceManager 간 데이터 교환을 관리하는 Manager
 * */

public class ServiceContextMemoryManager implements ServiceContextManager {
	private static final Logger logger = LoggingManagerV2.getLogger(ServiceContextMemoryManager.class);
	private	long MAX_WAITING_RESPONSE_COUNT;
	private	long CHECK_WAITING_RESPONSE_COUNT;
	
	/**
	 * Both limits fall back together to 10 kept and 30 to start trimming when either value is
	 * missing or not a number, even if the first one parsed.
	 */
	private ServiceContextMemoryManager(){
		try{
			MAX_WAITING_RESPONSE_COUNT = Integer.parseInt(CommonConfig.get("reverse.monitoring.waitingResponseCount"));
			CHECK_WAITING_RESPONSE_COUNT = Integer.parseInt(CommonConfig.get("reverse.monitoring.checkWaitingResponseCount"));
		}catch(Exception ex){
			MAX_WAITING_RESPONSE_COUNT = 10;
			CHECK_WAITING_RESPONSE_COUNT = 30;
		}
	}
	private static ServiceContextMemoryManager contextManager = null;

	/**
	 * The second check inside the lock keeps two racing callers from building two instances.
	 */
	public static ServiceContextManager getInstance(){

		if(contextManager == null){
			synchronized(ServiceContextManager.class){
				if(contextManager == null){
					contextManager = new ServiceContextMemoryManager();
				}
			}
		}

		return contextManager;
	}

	public boolean setContext(ActivityContext context){
		return setContext(context,0);
	}
	
	/**
	 * Returns false only when both the message ID and the device ID are null; otherwise it returns
	 * true, even if the write failed and was only logged.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public boolean setContext(ActivityContext context,int retryCnt){
		if( 	context.getMessageID()==null && 
				context.getDevice().getDevice_id()==null ){
			return false;
		}
		
		String key = context.getDevice().getDevice_id();
		String messageId = context.getMessageID();
		try {
			CASValue<Object> casObj = CacheFactory.getCache().gets("CONTEXT_MEMORY_MAP"+key, new HashMap<>());
			Map<String, Object> map = (HashMap<String, Object>) casObj.getValue();
			map.put(messageId, context);
			
			deleteOldActivityContext(map);

			CASResponse casResponse = CacheFactory.getCache().cas("CONTEXT_MEMORY_MAP"+key, casObj.getCas(), map);
			// A rejected swap repeats the whole call with a higher retry count, rereading the map
			// so another writer's changes survive.
			if(!MemcacheFailoverUtils.isOKCASResponse(casResponse,retryCnt+1)) setContext(context,retryCnt+1);

			
			logger.trace("[MagicInfo_setContext]["+key+"][IN] REQUESTED_MSG_QUEUE_"+key+", messageID="+context.getMessageID()+", mapSize="+map.size());
		} catch (Exception e) {
			logger.error("[MagicInfo_setContext] EXCEPTION", e);
		}
		return true;
	}

	/*
	 * 시작 카운트 이상일 경우
	 * 오래된 ActivityContext 삭제
	 */
	 void deleteOldActivityContext( Map map ){
		// size < start_count -> return
		if( map.size() < CHECK_WAITING_RESPONSE_COUNT ){
			return;
		}

		// ActivityContext의 생성 시각과 메시지 ID를 리스트에 저장 후 오래된 순으로 정렬
		List<MsgIdTime> list = new ArrayList<MsgIdTime>();
		map.forEach((k, v) -> {
			MsgIdTime msgIdTime = new MsgIdTime(((ActivityContext)v).getCreationTime(), ((ActivityContext)v).getMessageID());
			list.add(msgIdTime);
		});
		// MsgIdTime sorts newest first, so the reversal puts the oldest first; with the defaults,
		// a map reaching 30 entries loses its 20 oldest.
		Collections.sort(list, Collections.reverseOrder());

		// 가장 오래된 항목부터 초과분 삭제
		int numberOfItemsDeleted = list.size() - (int)MAX_WAITING_RESPONSE_COUNT;
		for (int i=0; i<numberOfItemsDeleted; i++){
			map.remove(list.get(i).msgId);
		}
	}

	class MsgIdTime implements Comparable {
	    long time;
	    String msgId;
	    
	    MsgIdTime(long time, String msgId){
	    	this.time = time;
	    	this.msgId = msgId;
	    }

	    public int compareTo(Object obj){
	    	MsgIdTime s2 = (MsgIdTime)obj;
	        return Long.compare(s2.time, this.time);
	    }
	    public String toString(){
	    	return msgId + "," + time;
	    }
	}

	/**
	 * Removes and returns the context, or returns null when there is no map or no such message ID;
	 * nothing is thrown in that case. An emptied map is deleted outright; otherwise the loop swaps
	 * the smaller map back and repeats until the swap is accepted.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ActivityContext getContext(String key, String messageId) throws ActivityContextNotFoundException{
		ActivityContext returnRc = null;
		try {
			int retryCnt = 0;
			CASResponse casResponse;
			do{
			CASValue<Object> casObj = CacheFactory.getCache().gets("CONTEXT_MEMORY_MAP"+key, new HashMap<>());
			Map<String, Object> map = (Map<String, Object>) casObj.getValue();
			
			if(map==null){
				logger.warn("[MagicInfo_getContext]["+key+"][OUT] Not Found in CONTEXT_MEMORY_MAP"+key+", messageID="+messageId);
				return null;
			}
			if(!map.containsKey(messageId)){
				logger.warn("[MagicInfo_getContext]["+key+"][OUT] Not Found in CONTEXT_MEMORY_MAP"+key+", messageID="+messageId);
				return null;
			}
			returnRc = (ActivityContext)map.remove(messageId);
			if(map.isEmpty()) {
				CacheFactory.getCache().delete("CONTEXT_MEMORY_MAP"+key);
				break;
			} else {
				casResponse = CacheFactory.getCache().cas("CONTEXT_MEMORY_MAP"+key, casObj.getCas(), map);
			}
			}while(!MemcacheFailoverUtils.isOKCASResponse(casResponse,retryCnt++));
		} catch (Exception e) {
			// An exception after the removal still returns the removed context.
			logger.error("[MagicInfo_getContext] EXCEPTION = " + messageId, e);
		}
		return returnRc;
	}

	public ArrayList<ActivityContext> searchTimeoutActivities(){
		return null;
	}
}
