/*
 * Implements the cache contract over memcached with a fixed pool of spymemcached clients, built in
 * the singleton's constructor from configuration. Each operation goes through one client picked at
 * random. Every key gets the NAMESPACE prefix before reaching the server. Compare-and-swap is
 * offered as a raw token call and as a read-modify-write loop driven by a MutatorOperation. The
 * map and queue methods are stubs, while isExistServiceInQueue scans a whole list stored under one
 * key.
 */
package com.samsung.common.cache;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.MemcacheFailoverUtils;
import com.samsung.magicinfo.protocol.queue.RequestContext;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.spy.memcached.AddrUtil;
import net.spy.memcached.BinaryConnectionFactory;
import net.spy.memcached.CASMutation;
import net.spy.memcached.CASMutator;
import net.spy.memcached.CASResponse;
import net.spy.memcached.CASValue;
import net.spy.memcached.MemcachedClient;
import net.spy.memcached.internal.OperationFuture;
import net.spy.memcached.transcoders.Transcoder;

import org.apache.logging.log4j.Logger;

/**
 * DistributedCache cache is Managed Cache With Memcached
 * ex) Memcached Server manages commonly used data by Memcache protocol.
 */

public class DistributedCache implements BasicCache {

	/**
	 * Prepended by every key-based method here, including the CAS helper; changing it makes all
	 * earlier entries unreachable.
	 */
	private static final String NAMESPACE = "MAGICNFO:5d41402abc4b2a76b9719d91101";
	static Logger logger = LoggingManagerV2.getLogger(DistributedCache.class);
	private static DistributedCache instance = null;
	private static MemcachedClient[] clients = null;
	/**
	 * Pool size: 20 unless memcached.pool.count overrides it in the constructor. It is also the
	 * bound for the random index in getCache.
	 */
	private static int threadPool = 20;

	/**
	 * Configuration or connection errors are only logged, so construction still completes. Every
	 * client gets the same memcached.url address list and uses the binary protocol.
	 */
	public DistributedCache() {
		try {
			String pool = CommonConfig.get("memcached.pool.count");
			if (pool != null) {
				threadPool = Integer.valueOf(pool);
			}

			clients = new MemcachedClient[threadPool];
			String memcachedUrl = CommonConfig.get("memcached.url");

			for (int i = 0; i < threadPool; i++) {
				MemcachedClient c = new MemcachedClient(new BinaryConnectionFactory(),
						AddrUtil.getAddresses(memcachedUrl));
				clients[i] = c;
			}

		} catch (Exception e) {
			logger.error("" + e);
		}

	}

	public static DistributedCache getInstance() {

		// The outer test skips locking once the instance exists. The inner test stops two threads
		// that both saw null from building two pools.
		if (instance == null) {
			synchronized (DistributedCache.class) {
				if (instance == null) {
					logger.info("Creating a new instance");
					instance = new DistributedCache();
				}
			}
		}
		return instance;

	}

	public void set(String key, Object value) throws Exception {
		// Expiration 0 keeps the entry until it is evicted or deleted.
		getCache().set(NAMESPACE + key, 0, value);
	}

	public void set(String key, int timeToLive, Object value) throws Exception {
		getCache().set(NAMESPACE + key, timeToLive, value);
	}

	public CASResponse cas(String key, long check, Object value) throws Exception {

		return getCache().cas(NAMESPACE + key, check, value);
	}

	public Object get(String key) throws Exception {
		Object o = getCache().get(NAMESPACE + key);
		return o;
	}

	public CASValue<Object> gets(String key, Object autoInitObj) throws Exception {
		return gets(key, autoInitObj, 0);
	}

	/**
	 * For a missing key with non-null autoInitObj, memcached add stores it only if the key is
	 * still absent, then the method calls itself to read the entry and its token. A failed add is
	 * retried after 5 ms sleeps and giving up is only logged, since another client may have
	 * created the key and the re-read finds it. After MemcacheFailoverUtils.MAXIMUM_CNT re-reads
	 * it returns null.
	 */
	private CASValue<Object> gets(String key, Object autoInitObj, int retryCnt) throws Exception {
		CASValue<Object> o = getCache().gets(NAMESPACE + key);
		if (o == null) {
			logger.info("[MagicInfo_Cached] Memory init key :" + key);
			if (autoInitObj == null)
				return null;

			OperationFuture<Boolean> of = null;
			int retryCntForAdd = 0;

			try {
				do {
					of = getCache().add(NAMESPACE + key, 0, autoInitObj);
					Thread.sleep(5);
				} while (!of.getStatus().isSuccess() && retryCntForAdd++ < MemcacheFailoverUtils.MAXIMUM_CNT);

				if (retryCntForAdd >= MemcacheFailoverUtils.MAXIMUM_CNT) {
					throw new Exception();
				}
			} catch (Exception e) {
				logger.error("[MagicInfo_Cached] Critical Exception during add operation .. retryCnt:" + retryCntForAdd,
						e);
			}

			if (retryCnt >= MemcacheFailoverUtils.MAXIMUM_CNT) {
				logger.error("[MagicInfo_Cached] Critical infinite-loop exception..");
				return null;
			}

			o = gets(key, autoInitObj, retryCnt + 1);
		}
		return o;
	}

	public void delete(String key) throws Exception {
		getCache().delete(NAMESPACE + key);
	}

	/**
	 * Each call picks a client uniformly from the pool, so two calls, even within checkAndSet, may
	 * use different clients. A failure is logged and null returned.
	 */
	public MemcachedClient getCache() {
		MemcachedClient c = null;
		Random random;
		try {
			random = new Random();
			int i = random.nextInt(threadPool);
			c = clients[i];
			random = null;
		} catch (Exception e) {
			logger.error("" + e);
		}

		return c;
	}

	/**
	 * flush clears every entry on the server, not only keys under NAMESPACE.
	 */
	public void clean() throws Exception {
		getCache().flush();
	}

	@Override
	public boolean isEmpty(String key) throws Exception {
		Object o = get(key);
		if (o == null) {
			return true;
		}
		return false;
	}

	@Override
	public <T, V> V cas(String key, T item, final MutatorOperation<T, V> operation) {
		return checkAndSet(NAMESPACE + key, 0, TimeUnit.SECONDS, item, operation);
	}

	/**
	 * The mutator stores initialValue when the key is absent. Otherwise it applies
	 * operation.mutate to the current value and item, retrying the compare-and-swap until it wins,
	 * and returns the value stored. Failures are wrapped in CacheException, which must be
	 * unchecked since no throws clause is declared.
	 */
	private <T, V> V checkAndSet(String key, int exp, TimeUnit timeUnit, final T item,
			final MutatorOperation<T, V> operation) {
		final CASMutation<V> mutation = new CASMutation<V>() {
			@Override
			public V getNewValue(V current) {
				return operation.mutate(current, item);
			}
		};
		CASMutator<V> mutator = new CASMutator<V>(getCache(), (Transcoder<V>) (Transcoder<?>) getCache().getTranscoder());

		V initialValue = operation.initialValue(item);

		try {

			return mutator.cas(key, initialValue, 0, mutation);
		} catch (Exception e) {
			throw new CacheException("Error when performing CAS operation on cache", e);
		}
	}

	/**
	 * Map and queue operations are not backed by memcached here: these return false, null or 0,
	 * and removeMapCache does nothing.
	 */
	@Override
	public boolean putMapCache(String key, String hashkey, Object object) {
		return false;
	}

	@Override
	public boolean enQueue(String key, Object bindingType) {
		return false;
	}

	@Override
	public Object deQueue(String key) {
		return null;
	}

	@Override
	public List<Object> readAllQueue(String key) {
		return null;
	}

	@Override
	public Object getMapCache(String key, String hashkey, int count) {
		return null;
	}

	@Override
	public void removeMapCache(String key, String hashKey) {

	}

	@Override
	public List<Object> readAllMap(String key) {
		return null;
	}

	@Override
	public int getSizeMap(String key) {
		return 0;
	}

	@Override
	public Object getQueue(String key) {
		return null;
	}

	@Override
	public boolean isExistServiceInQueue(String key, String serviceId) throws Exception {
		// Expects the value under key to be a LinkedList of RequestContext. Null entries are
		// skipped, and the first whose service ID equals serviceId gives true.
		try {
			// Check bootstrap node in medusa cluster.
			LinkedList < RequestContext > bootstrapNodeQueue = (LinkedList<RequestContext>)get(key);
			if( bootstrapNodeQueue == null ) return false;
			ListIterator <RequestContext> iter = (ListIterator<RequestContext>) bootstrapNodeQueue.iterator();
			while( iter.hasNext() ){ 
				RequestContext requestContext = iter.next();
				if( requestContext == null ){
					continue;
				}
				if( requestContext.getWebServiceContext().getServiceID().equals(serviceId)  ){
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			// Any error, including a value of another type, is logged and rethrown.
			logger.error("[MagicInfo_WaitingQueue] check bootstrap fail!");
			throw e;
		}
	}

}
