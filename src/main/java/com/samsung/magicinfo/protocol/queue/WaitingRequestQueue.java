/*
 * Keeps a first-in, first-out list of pending RequestContext objects per key in the shared cache,
 * under "WAITING_REQUEST_QUEUE" plus the key. A lazily built singleton picks one of two storage
 * paths when it is created. With a redis cache, the cache's own enQueue, deQueue and getQueue
 * calls do the work. Otherwise the whole LinkedList is read with gets, changed locally and written
 * back with cas, and a rejected write repeats the operation. enqueue stamps an expiry and, on the
 * list path, asks checkQueueStatus whether to admit the request; dequeue drops expired heads, get
 * only peeks, and initQueue resets a list to empty.
 */
package com.samsung.magicinfo.protocol.queue;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.MemcacheFailoverUtils;

import java.sql.Timestamp;
import java.util.LinkedList;
import java.util.NoSuchElementException;

import net.spy.memcached.CASResponse;
import net.spy.memcached.CASValue;

import org.apache.logging.log4j.Logger;

public class WaitingRequestQueue {

	Logger logger = LoggingManagerV2.getLogger(WaitingRequestQueue.class);
	
	/**
	 * Milliseconds a queued request may wait, the sum of the reverse.monitoring.waitingRequest and
	 * trigger.defaultCycle settings read as seconds; for example 60 and 30 give 90000. If parsing
	 * fails it keeps whatever was added before the failure, zero when the first setting fails.
	 */
	private long  MAX_WAITING_REQUEST_TIME;
	private final long MAX_DEQUEUE_MILISECOND = 1000; //1s
	
	protected static volatile WaitingRequestQueue instance = null;
	
	/**
	 * Entry count at which checkQueueStatus refuses any new request, whatever its service ID.
	 */
	private static final int MAX_WAITING_QUEUE_SIZE = 100;
	
	/**
	 * Set only inside getInstance and read by every queue operation to pick the storage path.
	 */
	private static boolean redisCache = false;
	
	private WaitingRequestQueue() {
		try {
			MAX_WAITING_REQUEST_TIME = (Integer.parseInt(CommonConfig.get("reverse.monitoring.waitingRequest")) * 1000);		
			MAX_WAITING_REQUEST_TIME += (Integer.parseInt(CommonConfig.get("trigger.defaultCycle")) * 1000);	// default cycle
		} catch (Exception e) {
			logger.error("[MagicInfo_WaitingQueue] init EXCEPTION", e);
		}
	}
	
	public static WaitingRequestQueue getInstance() {
		if (instance == null)
		{
            synchronized (WaitingRequestQueue.class)
            {
                if (instance == null)
                {
                    instance = new WaitingRequestQueue();
                    
                    try {
						// Any exception from reading or comparing the cache.type setting is
						// swallowed, leaving the list-and-cas path selected.
						if(CommonConfig.get("cache.type").equalsIgnoreCase("redis"))
							redisCache = true;
					} catch (Exception e) {}
                }
            }
			
		}
		return instance;
	}

	public void enqueue (String key, RequestContext req) {
		enqueue(key, req, 0);
	}

	@SuppressWarnings("unchecked")
	private void enqueue (String key, RequestContext req, int retryCnt) {
		
		Long expired = null;
		
		try {
			// A per-message expiry from the local cache takes priority. When the lookup throws,
			// the expiry is now plus the configured maximum.
			expired = (Long)CacheFactory.getCache(CacheFactory.CACHE_TYPE_LOCAL).get("MO_EXPIRE_TIME_" + req.getMessageID());
			
			// When the lookup returns null, the request keeps the expiry it already had.
			if (expired != null)
				req.setExpireTime(expired.longValue());
			
		} catch (Exception e) {
			// A null req makes getMessageID above throw and land here; this check stops the branch
			// from throwing again, so the parameter check below can log and return.
			if (req != null)
				req.setExpireTime(System.currentTimeMillis() + this.MAX_WAITING_REQUEST_TIME);
		}
		
		if ((key == null) || (req == null)) {
			logger.fatal("[MagicInfo_WaitingQueue]["+key+"] Invalid parameter : key="+key+", req="+req);
			return;
		} 
		
		if(!redisCache)
		{		
			try {
				LinkedList<RequestContext> queue = null;
				CASValue<Object> casObj = null;
				
				// The list and its cas token come from one read, so the write below is rejected if
				// the list was stored again in between.
				casObj = CacheFactory.getCache().gets("WAITING_REQUEST_QUEUE"+key, new LinkedList<RequestContext>());
				queue = (LinkedList<RequestContext>)casObj.getValue();
				
				String serviceID = null;
				// Admission is checked only when the request has a web service context; a request
				// without one skips both the size limit and the duplicate check.
				if(req != null && req.getWebServiceContext() != null)
				{
					serviceID = req.getWebServiceContext().getServiceID();
					
					// A null list makes checkQueueStatus throw; the outer catch logs it and
					// nothing is stored.
					if(!checkQueueStatus(serviceID, queue))
					{
						logger.error("[MagicInfo_WaitingQueue]["+key+"][IN] DENY WAITING_QUEUE, WAITING_REQUEST_QUEUE_"+key+", QueueSize="+ ((queue == null) ? 0 : queue.size()) + ", req.CreateTime="+ new Timestamp(req.getCreateTime()).toString());
						// TODO: return Error Code ??
						return;
					}
				}
				
				if (casObj != null && queue != null && req != null) {
					req.setCreateTime();
					queue.add(req);
				}
				
				CASResponse casResponse = CacheFactory.getCache().cas("WAITING_REQUEST_QUEUE"+key, casObj.getCas(), queue);
				
				// A rejected cas calls enqueue again, which re-reads the list and repeats the
				// expiry lookup and admission check, with isOKCASResponse deciding from retryCnt
				// when to stop. The log below still runs at each level and shows that attempt's
				// local list size.
				if (!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt)) {
					enqueue(key, req, retryCnt+1);
				}
				
				if (req != null) {
					logger.warn("[MagicInfo_WaitingQueue]["+key+"][IN] WAITING_REQUEST_QUEUE_"+key+", size= " + ((queue == null) ? 0 : queue.size()) 
							+ ", svcID="+serviceID+", req.CreateTime="+ new Timestamp(req.getCreateTime()).toString());
				} else {
					logger.warn("[MagicInfo_WaitingQueue]["+key+"][IN] WAITING_REQUEST_QUEUE_"+key+", size= " + ((queue == null) ? 0 : queue.size()) 
							+ ", svcID="+serviceID+", req is null");
				}
				 
			} catch (Exception e) {
				logger.error("[MagicInfo_WaitingQueue] EXCEPTION for enque WAITING_REQUEST_QUEUE_"+key, e);
			}
		}
		else
		{
			try {
				String serviceID = null;
				if(req != null && req.getWebServiceContext() != null)
					serviceID = req.getWebServiceContext().getServiceID();
				
				// This path skips checkQueueStatus, so only the expiry step above applies.
				CacheFactory.getCache().enQueue("WAITING_REQUEST_QUEUE"+key, req);
				logger.warn("[MagicInfo_WaitingQueue][REDIS]["+key+"][IN] WAITING_REQUEST_QUEUE_"+key + ", messageID=" + req.getMessageID() 
						+ " svcID="+serviceID+", req.CreateTime="+ new Timestamp(req.getCreateTime()).toString());
			} catch (Exception e) {
				logger.error("[MagicInfo_WaitingQueue][REDIS] EXCEPTION", e);
			}
		}
	}
	
	
	/**
	 * Removes and returns the first unexpired request queued for the given device.
	 * @param key device id
	 * @return the request, or null if none is waiting
	 */
	public RequestContext dequeue(String key) {
		return dequeue(key, 0);
	}
	
	@SuppressWarnings("unchecked")
	private RequestContext dequeue (String key, int retryCnt) {
		
		if (key == null) return null;
		
		RequestContext request = null;
		
		if(!redisCache)
		{	
			LinkedList queue = null;
			
			try {

				CASValue<Object> casObj = CacheFactory.getCache().gets("WAITING_REQUEST_QUEUE"+key, null);
				queue = (casObj == null) ? null : (LinkedList<RequestContext>)casObj.getValue();
				
				if (queue == null || queue.size() == 0) {
					return null;
				} else {
					
					// Head entries are removed until a live one is found: null entries are
					// dropped, entries whose expiry has passed are logged and dropped, and a null
					// expiry never expires. For example [A expired, null, B live, C] returns B and
					// writes back [C]; if every entry is expired, null is returned and the emptied
					// list is still written back.
					while (queue != null && queue.size() > 0) {
						request = (RequestContext)queue.removeFirst();
						
						if (request == null) {
							continue;
						} else {
							if (request.getExpireTime() != null && request.getExpireTime() < System.currentTimeMillis()) {
								logger.warn("[MagicInfo_WaitingQueue]["+key+"][Expired] WAITING_REQUEST_QUEUE_"+key+", skip it ("+request.getMessageID()+") " + new Timestamp(request.getExpireTime().longValue()).toString());
								request = null;
							} else {
								break;
							}							
						}						
					}
					
					if (request!=null) {
						logger.warn("[MagicInfo_WaitingQueue]["+key+"][OUT] WAITING_REQUEST_QUEUE_"+key+", size= " + ((queue == null) ? 0 : queue.size()) + ", CreateTime="+ new Timestamp(request.getCreateTime()).toString());
					}	
					
					// The list is written back with CAS; if another writer changed it after gets,
					// the whole dequeue is repeated with a higher retry count.
					CASResponse casResponse = CacheFactory.getCache().cas("WAITING_REQUEST_QUEUE"+key, casObj.getCas(), queue);
					if (!MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt)) {
						return dequeue(key, retryCnt+1);
					}
					return request;
				}				
			} catch (NoSuchElementException noSuchElementException) {

				logger.error("[MagicInfo_WaitingQueue]["+key+"][WAITING_QUEUE]NoSuchElementException for deque device id = "+key + " do initQueue");
				initQueue(key);
				return null;

			} catch (Exception e) {
				logger.error("[MagicInfo_WaitingQueue]["+key+"][WAITING_QUEUE]EXCEPTION for deque device id = "+key, e);
			}
		}
		else
		{
			try {
				// No expiry filtering happens on this path; whatever deQueue returns is handed
				// back.
				Object o = CacheFactory.getCache().deQueue("WAITING_REQUEST_QUEUE"+key);
				if(o != null)
				{
					request = (RequestContext)o;
					logger.warn("[MagicInfo_WaitingQueue][REDIS][" + key + "][OUT] WAITING_REQUEST_QUEUE_" + key+" messageId : "+request.getMessageID());
				}
			} catch (Exception e) {
				logger.error("[MagicInfo_WaitingQueue][REDIS] EXCEPTION = "+e.getMessage());
			}
		}
		
		return request;
	}
	
	/**
	 * Admission rule for the list path, applied in this order: an empty list admits anything, 100
	 * or more entries deny anything, a null service ID is denied, any service other than
	 * POST_BOOTSTRAP_SERVICE is admitted, and POST_BOOTSTRAP_SERVICE is admitted only when no
	 * queued entry already carries that ID. For example, five entries with one
	 * POST_BOOTSTRAP_SERVICE request deny a second one.
	 */
	@SuppressWarnings("unchecked")
	public boolean checkQueueStatus(String serviceID, LinkedList queue)
	{
		int queueSize = queue.size();
		
		if(queueSize <= 0) return true;
		
		if(queueSize >= MAX_WAITING_QUEUE_SIZE) 
		{
			logger.error("[MagicInfo_WaitingQueue] busy(MAX="+MAX_WAITING_QUEUE_SIZE+").... Denyed ServiceID:"+ serviceID + ")");
			return false;
		}
		
		//	except Post_Bootstrap_Service 
		if(serviceID == null)
		{
			logger.error("[MagicInfo_WaitingQueue] serviceID is null in checkQueueStatus");
			return false;
		}
		
		if(!"POST_BOOTSTRAP_SERVICE".equals(serviceID)) 
		{
			return true;
		}
			
		try{
			RequestContext request = null;
			
			for(int i=0; i<queueSize; i++)
			{
				request = (RequestContext)queue.get(i);
				
				if(request != null && request.getWebServiceContext() != null 
						&& request.getWebServiceContext().getServiceID() != null && serviceID.equals(request.getWebServiceContext().getServiceID()))
				{
					logger.error("[MagicInfo_WaitingQueue] Duplicated...serviceID:" + serviceID);
					return false;
				}
			}
		}catch(Exception e)
		{
			// An exception during the scan is logged and falls through to admit the request.
			logger.error("[MagicInfo_WaitingQueue] Check WaitingQueue failed.");
		}
			
		return true;
	}
	
	/**
	 * Peeks at the head without removing it or skipping null or expired entries; on the list path
	 * any exception gives null.
	 */
	public RequestContext get(String key) {
		
		RequestContext request = null;
		if(redisCache)
		{
			try {
				Object o = CacheFactory.getCache().getQueue("WAITING_REQUEST_QUEUE"+key);
				
				if(o != null)
				{
					request = (RequestContext)o;
					logger.warn("[MagicInfo_WaitingQueue][REDIS][" + key + "][OUT] WAITING_REQUEST_QUEUE_" + key+" messageId : "+request.getMessageID());
				}
			} catch (Exception e) {
				logger.error("[MagicInfo_WaitingQueue][REDIS] EXCEPTION = "+e.getMessage());
			}
		}
		else
		{
			@SuppressWarnings("rawtypes")
			LinkedList queue = null;
			
			try {
				queue = (LinkedList)CacheFactory.getCache().get("WAITING_REQUEST_QUEUE"+key);
				
				if (queue != null && queue.size() >= 1) {
					request = (RequestContext)queue.getFirst();
				} else {
					request = null;
				}
			} catch (Exception e) {
				request = null;
				logger.error("", e);
			}
		}

		return request;
	}

	/**
	 * Unlike the other methods, exceptions from the cache reach the caller.
	 */
	public boolean checkPostBootstrap(String key) throws Exception{
		return CacheFactory.getCache().isExistServiceInQueue("WAITING_REQUEST_QUEUE"+key, "POST_BOOTSTRAP_SERVICE");
	}
	
	/**
	 * Discards every queued request for the key; with a redis cache it does nothing.
	 */
	public void initQueue(String key) {
		if(!redisCache)
		{
			try {
				logger.info("initialize queue " + key);
				CacheFactory.getCache().set("WAITING_REQUEST_QUEUE"+key, new LinkedList<Object>());
			} catch (Exception e) {
				logger.error("Failed to initialize queue " + key, e);
			}
		}
	}
}
