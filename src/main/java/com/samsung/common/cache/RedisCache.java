/*
 * Provides a Redis-backed singleton cache through Redisson, implementing BasicCache with plain
 * values in buckets, hash maps and queues, each stored under a fixed NAMESPACE prefix prepended to
 * the caller's key. Keys containing one of four names go through an LZ4 codec wrapped around Java
 * serialization, and the rest use the client's configured codec. getInstance builds the single
 * shared client once from configuration, using a JSON file, a cluster node list or a single
 * address. Compare-and-swap in the memcached style is emulated: gets hands out a 64-bit hash of
 * the raw stored bytes as the CAS id, and cas(key, casId, o) writes only while that hash still
 * matches. Most operations log errors and return null, false, zero or a default instead of
 * throwing, and contextDestroyed shuts the client and Netty thread-locals down when the servlet
 * context stops.
 */
package com.samsung.common.cache;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.queue.RequestContext;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.util.concurrent.FastThreadLocal;
import io.netty.util.concurrent.GlobalEventExecutor;
import io.netty.util.internal.InternalThreadLocalMap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import net.spy.memcached.CASResponse;
import net.spy.memcached.CASValue;

import org.apache.logging.log4j.Logger;
import org.redisson.Redisson;
import org.redisson.api.RBucket;
import org.redisson.api.RKeys;
import org.redisson.api.RMap;
import org.redisson.api.RQueue;
import org.redisson.api.RedissonClient;
import org.redisson.client.RedisException;
import org.redisson.client.codec.ByteArrayCodec;
import org.redisson.client.codec.Codec;
import org.redisson.codec.LZ4Codec;
import org.redisson.codec.SerializationCodec;
import org.redisson.config.Config;
import org.redisson.misc.Hash;

/**
 * Serves both as the getInstance singleton and as a servlet listener, and those two roles share
 * the static redisson client, so contextDestroyed acts on the client built through getInstance.
 */
public class RedisCache implements BasicCache, ServletContextListener {
	static Logger logger = LoggingManagerV2.getLogger(RedisCache.class);

	private static volatile RedisCache instance = null;
	/**
	 * Stays null when the JSON file fails to load or no URL is configured; every operation below
	 * dereferences it.
	 */
	private static RedissonClient redisson;
	/**
	 * Defaults to 20 and is overwritten from redis.pool.count; it becomes the master pool size in
	 * cluster mode and the connection pool size in single-server mode.
	 */
	private static int threadPool = 20;
	/**
	 * Prepended to every key, so clean can remove all of this cache's keys by prefix without
	 * touching others in the same Redis.
	 */
	private static final String NAMESPACE = "MAGICNFO:5d41402abc4b2a76b9719d91101";

	// Compression
	private static Codec compressedCodec = new LZ4Codec(new SerializationCodec());

	/**
	 * Keys containing any of these names are stored with the compressed codec.
	 */
	private static final java.util.regex.Pattern COMPRESS_PATTERN = java.util.regex.Pattern.compile(
		java.util.regex.Pattern.quote("WAITING_REQUEST_QUEUE") + "|" +
		java.util.regex.Pattern.quote("PRE_ASSIGNED_GROUP_MAP") + "|" +
		java.util.regex.Pattern.quote("MEMORY_DEVICE_GROUP_INFO") + "|" +
		java.util.regex.Pattern.quote("BLOCK_TOKEN_LIST")
	);

	/**
	 * Config is read inside one try block, so a failing read or number parse skips every later
	 * read, leaving redis_url and redisConfigPath null and no client created.
	 */
	private RedisCache() {
		String redis_url = null;
		String redisConfigPath = null;
		Config config = new Config();
		// Redisson takes these timeouts in milliseconds, so the default is three seconds each.
		int timeout = 3000,
				connectionTimeout = 3000;
		String pool = null, strTimeout = null, strConnectionTimeout = null, cluster = "N";
		try {
			pool = CommonConfig.get("redis.pool.count");
			strTimeout = CommonConfig.get("redis.timeout");
			strConnectionTimeout = CommonConfig.get("redis.connectionTimeout");

			cluster = CommonConfig.get("redis.cluster");
			if (pool != null && !pool.equals("")) {
				threadPool = Integer.valueOf(pool);
				// Values below 10 are raised to 10, so the pool is never smaller than the minimum
				// idle size of 10 set in single-server mode; for example "5" becomes 10 and "30"
				// stays 30.
				if(threadPool <10){
					threadPool = 10;
				}
			}
			if (strTimeout != null && !strTimeout.equals("")) {
				timeout = Integer.valueOf(strTimeout);
			}
			if (strConnectionTimeout != null && !strConnectionTimeout.equals("")) {
				connectionTimeout = Integer.valueOf(strConnectionTimeout);
			}
			redis_url = CommonConfig.get("redis.url");
			if (CommonConfig.get("redis.config.path") != null && !CommonConfig.get("redis.config.path").equals("")) {
				redisConfigPath = CommonConfig.get("redis.config.path");
			}
		}
		catch (Exception e) {
			logger.error("redis.url is empty!!", e);
		}
		// A JSON config file takes precedence over redis.url, and the pool and timeout values read
		// above are not applied to it.
		if (redisConfigPath != null) {
			try {
				config = Config.fromJSON(new File(redisConfigPath));
				redisson = Redisson.create(config);
			}
			catch (IOException e) {
				logger.error("[MagicInfo_RedisCache] fail init REDIS e : " + e.getMessage());
				logger.error("[MagicInfo_RedisCache] " + e);
			}
		}
		else {
			if (redis_url != null) {
				if (cluster != null && cluster.equalsIgnoreCase("Y")) {
					// Falls back to a 2000 ms topology scan interval when the key is missing,
					// empty or fails to read.
					String strScanInterval = "2000";
					try {
						if (CommonConfig.get("redis.scanInterval") != null && !CommonConfig.get("redis.scanInterval").equals("")) {
							strScanInterval = CommonConfig.get("redis.scanInterval");
						}
					} catch (Exception e) {
						strScanInterval = "2000";
					}

					String[] nodes = redis_url.split(" ");
					config.useClusterServers()
						  .setScanInterval(Integer.valueOf(strScanInterval))
						  .setConnectTimeout(connectionTimeout)
						  .setTimeout(timeout)
						  .setMasterConnectionPoolSize(threadPool);
					for (String url : nodes) {
						config.useClusterServers()
							  .addNodeAddress("redis://" + url);
					}
					redisson = Redisson.create(config);
					logger.error("[MagicInfo_RedisCache] CluterServer url : " + redis_url);
				}
				else {
					// Only this single-server path sets SerializationCodec as the default codec
					// used for keys that are not compressed.
					config.setCodec(new SerializationCodec());
					config.setThreads(0);
					config.setNettyThreads(0);
					config.useSingleServer()
						  .setConnectTimeout(connectionTimeout)
						  .setTimeout(timeout)
						  .setRetryAttempts(10)
						  .setRetryInterval(1000)
						  .setConnectionPoolSize(threadPool)
						  .setConnectionMinimumIdleSize(10)
						  .setAddress("redis://" + redis_url);
					logger.error("[MagicInfo_RedisCache] SingleServer url : " + redis_url);
					redisson = Redisson.create(config);
				}
			}
		}
		// When this logs failure, redisson is still null and later cache calls fail on it.
		if (redisson != null) {
			logger.info("Redis is ready with PoolSize = " + threadPool + ", timeout = " + timeout + ", connectionTimeout = " +
					connectionTimeout);
		}
		else {
			logger.info("fail to load Redis ");
		}
	}

	/**
	 * The null check happens outside the lock and is repeated inside it, so two threads that
	 * arrive together build only one client. The field is volatile.
	 */
	public static RedisCache getInstance() {
		if (RedisCache.instance == null) {
			synchronized (RedisCache.class) {
				if (RedisCache.instance == null) {
					logger.info("Creating a new Redis Client instance");
					RedisCache.instance = new RedisCache();
				}
			}
		}
		return RedisCache.instance;
	}

	/**
	 * Replaces any existing value and sets no expiry; the declared exception is never thrown,
	 * because errors are only logged.
	 */
	@Override
	public void set(String key, Object o) throws Exception {
		try {
			// shouldCompress depends only on the key, so every read and write of one key picks the
			// same codec, and the stored bytes stay readable.
			RBucket<Object> bucket = shouldCompress(key)
				? redisson.getBucket(NAMESPACE + key, compressedCodec)
				: redisson.getBucket(NAMESPACE + key);
			bucket.set(o);
		}
		catch (Exception e) {
			logger.error("Redis error: ", e);
		}
	}

	/**
	 * ttl is in seconds; a ttl of 60 makes the key disappear a minute after this write.
	 */
	@Override
	public void set(String key, int ttl, Object value) {
		try {
			RBucket<Object> bucket = shouldCompress(key)
				? redisson.getBucket(NAMESPACE + key, compressedCodec)
				: redisson.getBucket(NAMESPACE + key);
			bucket.set(value, ttl, TimeUnit.SECONDS);
		}
		catch (Exception e) {
			logger.error("Redis error: ", e);
		}
	}

	/**
	 * Returns null when the key is missing and autoInitObj is null, or when Redis fails inside the
	 * try; otherwise it returns the value paired with its CAS id.
	 */
	@Override
	public CASValue<Object> gets(String key, Object autoInitObj) throws Exception {
		CASValue<Object> casValue = null;
		RBucket<Object> bucket = shouldCompress(key)
			? redisson.getBucket(NAMESPACE + key, compressedCodec)
			: redisson.getBucket(NAMESPACE + key);
		try {
			if (!bucket.isExists()) {
				logger.warn("[MagicInfo_Cached] Memory init key :" + key);
				if (autoInitObj == null) {
					return casValue;
				}
				bucket.trySet(autoInitObj);
			}
			// The CAS id is a hash of the stored bytes, read before the value, so a write by another
			// client in between makes cas(key, casId, o) fail. trySet only writes when the key is
			// still absent, so if another client creates the key first, the value returned here is
			// that client's value.
			byte[] stored = redisson.<byte[]>getBucket(NAMESPACE + key, ByteArrayCodec.INSTANCE).get();
			// A value that is gone by the time of this read gives CAS id 0, and cas treats a
			// missing current value as hash 0 as well.
			casValue = new CASValue<Object>(stored == null ? 0l : Hash.hash64(Unpooled.wrappedBuffer(stored)), bucket.get());
		}
		catch (Exception e) {
			logger.error("Redis error: ", e);
		}
		return casValue;
	}

	/**
	 * A missing key and a Redis error both yield null, so callers cannot tell the two apart.
	 */
	@Override
	public Object get(String key) throws Exception {
		RBucket<Object> bucket = shouldCompress(key)
			? redisson.getBucket(NAMESPACE + key, compressedCodec)
			: redisson.getBucket(NAMESPACE + key);
		Object object = null;
		try {
			object = bucket.get();
		}
		catch (Exception e) {
			logger.error("Redis error: ", e);
		}
		return object;
	}

	@Override
	public void clean() throws Exception {
		// Only keys under NAMESPACE are deleted.
		RKeys keys = redisson.getKeys();
		// The trailing glob matches any suffix, so buckets, maps and queues written by this class
		// are all removed; errors here propagate to the caller.
		keys.deleteByPattern(NAMESPACE + "*");
	}

	/**
	 * Redis deletes a key whatever its type, so this also removes a map or queue stored under the
	 * same key.
	 */
	@Override
	public void delete(String key) throws Exception {
		RBucket<Object> bucket = shouldCompress(key)
			? redisson.getBucket(NAMESPACE + key, compressedCodec)
			: redisson.getBucket(NAMESPACE + key);
		try {
			bucket.delete();
		}
		catch (Exception e) {
			logger.error("Redis error: ", e);
		}
	}

	@Override
	public CASResponse cas(String key, long casId, Object o) throws Exception {
		// This initial value is always replaced: the try yields OK or EXISTS, and the catch yields
		// OBSERVE_TIMEOUT.
		CASResponse casResponse = CASResponse.OBSERVE_MODIFIED;
		RBucket<Object> bucket = shouldCompress(key)
				? redisson.getBucket(NAMESPACE + key, compressedCodec)
				: redisson.getBucket(NAMESPACE + key);
		RBucket<byte[]> stored = redisson.getBucket(NAMESPACE + key, ByteArrayCodec.INSTANCE);
		try {
			// Writes only while the key still holds the bytes whose hash gets returned as casId;
			// otherwise another client wrote in between and EXISTS sends the caller back to gets.
			byte[] current = stored.get();
			// Encoding with the bucket's own codec makes the written bytes exactly what get and
			// gets will decode for this key.
			ByteBuf update = bucket.getCodec().getValueEncoder().encode(o);
			try {
				// Trace: gets returned hash H; if the stored bytes still hash to H and
				// compareAndSet finds the same bytes, the new bytes are written and OK results; if
				// another writer changed the value, the hash differs and EXISTS results with
				// nothing written.
				casResponse = (current == null ? 0l : Hash.hash64(Unpooled.wrappedBuffer(current))) == casId
						&& stored.compareAndSet(current, ByteBufUtil.getBytes(update)) ? CASResponse.OK : CASResponse.EXISTS;
			}
			finally {
				// The bytes were already copied by getBytes, so the buffer can be released, and
				// finally releases it even when compareAndSet throws.
				update.release();
			}
		}
		catch (Exception e) {
			logger.error("Redis error: ", e);
			casResponse = CASResponse.OBSERVE_TIMEOUT;
		}
		return casResponse;
	}

	/**
	 * Each branch of the loop body returns or breaks, so the body runs once; a null result comes
	 * back for unknown operations, for removal on a missing key with a null item, and on errors.
	 */
	@Override
	public <T, V> V cas(String key, T item, MutatorOperation<T, V> operation) {
		RBucket<Object> bucket = shouldCompress(key)
			? redisson.getBucket(NAMESPACE + key, compressedCodec)
			: redisson.getBucket(NAMESPACE + key);
		try {

			for (int i = 0; i < 10; i++) {

				// For the merger operations, item must be a Map.Entry of String to Object; the
				// entry is put and getAndSet returns the map as it was before the write, which is
				// null if the key was absent. A null item returns the current map, or an unsaved
				// empty map when the key is missing.
				if (operation instanceof FullMapMerger ||
					operation instanceof MapItemMerger) {

					Map<String, Object> currentMap = (Map<String, Object>)bucket.get();

					if (currentMap == null) {
						currentMap = new HashMap<String, Object>();
					}

					if (item != null) {
						Map.Entry<String, Object> newItem = (Map.Entry<String, Object>)item;
						currentMap.put(newItem.getKey(), newItem.getValue());
						return (V)bucket.getAndSet(currentMap);
					}
					else {
						return (V)currentMap;
					}
				}
				else if (operation instanceof MapItemRemover) {
					Map<String, Object> currentMap = (Map<String, Object>)bucket.get();
					Map<String, Object> resultMap = new HashMap<String, Object>();
					if (currentMap != null) {
						resultMap.putAll(currentMap);
					}
					else if (item == null) {
						break;
					}
					if (item != null) {
						resultMap.remove((String)item);
						return (V)bucket.getAndSet(resultMap);
					}
					else {
						return (V)currentMap;
					}
				}
				else {
					break;
				}
			}
		}
		catch (Exception e) {
			logger.error("Redis error: ", e);
		}
		logger.error("Redis error: Couldn't get a CAS");
		return null;
	}

	/**
	 * Returns true when the key is absent, and also on a Redis error, since result keeps its
	 * initial true.
	 */
	@Override
	public boolean isEmpty(String key) throws Exception {
		Boolean result = true;
		RBucket<Object> bucket = shouldCompress(key)
			? redisson.getBucket(NAMESPACE + key, compressedCodec)
			: redisson.getBucket(NAMESPACE + key);
		try {
			result = !bucket.isExists();
		}
		catch (Exception e) {
			logger.error("Redis error: ", e);
		}
		return result;
	}

	/**
	 * Nothing to do here, because the client is created lazily by the first getInstance call.
	 */
	@Override
	public void contextInitialized(ServletContextEvent servletContextEvent) {
	}

	/**
	 * The Redisson client is shut down before Netty's thread-locals and global executor are
	 * cleared, then shutdown of the context blocks for 15 seconds so client threads can finish.
	 */
	@Override
	public void contextDestroyed(ServletContextEvent servletContextEvent) {
		if (instance != null) {
			redisson.shutdown();

			FastThreadLocal.removeAll();
			FastThreadLocal.destroy();
			InternalThreadLocalMap.remove();
			InternalThreadLocalMap.destroy();
			GlobalEventExecutor.INSTANCE.shutdownGracefully().awaitUninterruptibly();
			try {
				System.err.println(
						"Sleep for a bit so that we don't get any errors about Redisson threads not being shut down yet.");
				Thread.sleep(15000);
			}
			catch (Exception e) {
				logger.error("", e);
			}
		}
	}

	/**
	 * A command above zero removes the entry and returns it, as a take; zero or below only reads.
	 * For example command 1 on hashKey "x" returns x's value and deletes it.
	 */
	@Override
	public Object getMapCache(String cacheKey, String hashKey, int command) {
		RMap<String, Object> map = null;
		Object o = null;
		try {
			map = shouldCompress(cacheKey)
				? redisson.getMap(NAMESPACE + cacheKey, compressedCodec)
				: redisson.getMap(NAMESPACE + cacheKey);

			if (command > 0) {
				o = map.remove(hashKey);
				logger.trace("[MagicInfo_RedisCache] getMapCache remove key : " + cacheKey + " hashKey : " + hashKey);
			}
			else {
				o = map.get(hashKey);
				logger.trace("[MagicInfo_RedisCache] getMapCache key : " + cacheKey + " hashKey : " + hashKey);
			}
		}
		catch (Exception e) {
			logger.error("[MagicInfo_RedisCache] error key : " + cacheKey + " error : " + e.getMessage());
		}
		return o;
	}

	/**
	 * getMap never returns null here, so success always returns true; unlike the other map
	 * methods, errors are rethrown after logging.
	 */
	@Override
	public boolean putMapCache(String cacheKey, String hashKey, Object o) {
		boolean checked = false;
		RMap<String, Object> map = null;
		try {
			map = shouldCompress(cacheKey)
				? redisson.getMap(NAMESPACE + cacheKey, compressedCodec)
				: redisson.getMap(NAMESPACE + cacheKey);

			if (map != null) {
				map.put(hashKey, o);
				checked = true;
				logger.trace("[MagicInfo_RedisCache] putMapCache key : " + cacheKey + " hashKey : " + hashKey);
			}
			else {
				checked = false;
			}
		}
		catch (Exception e) {
			logger.error("[MagicInfo_RedisCache] error putMapCache key : " + cacheKey + " hashKey : " + hashKey + " error : " +
					e.getMessage());
			throw e;
		}
		return checked;
	}

	/**
	 * Removing a hashKey that is absent, or from a missing map, leaves Redis unchanged.
	 */
	@Override
	public void removeMapCache(String cacheKey, String hashKey) {
		RMap<String, Object> map = null;
		try {
			map = shouldCompress(cacheKey)
				? redisson.getMap(NAMESPACE + cacheKey, compressedCodec)
				: redisson.getMap(NAMESPACE + cacheKey);
			if (map != null) {
				map.remove(hashKey);
				logger.trace("[MagicInfo_RedisCache] removeMapCache key : " + cacheKey + " hashKey : " + hashKey);
			}
		}
		catch (Exception e) {
			logger.error("[MagicInfo_RedisCache] error removeMapCache key : " + cacheKey + " hashKey : " + hashKey + " error : " +
					e.getMessage(), e);
		}
	}

	/**
	 * Returns null rather than an empty list when the map is missing or empty, or on an error.
	 */
	@Override
	public List<Object> readAllMap(String cacheKey) {

		List<Object> list = null;
		RMap<String, Object> map = null;
		try {
			map = shouldCompress(cacheKey)
				? redisson.getMap(NAMESPACE + cacheKey, compressedCodec)
				: redisson.getMap(NAMESPACE + cacheKey);

			if (map != null) {
				Collection<Object> colls = map.readAllValues();
				if (colls != null && colls.size() > 0) {
					list = new ArrayList<>(colls);
				}
			}
		}
		catch (Exception e) {
			logger.error("[MagicInfo_RedisCache] error getListMapCache key : " + cacheKey + " error : " + e.getMessage(), e);
		}
		return list;
	}

	/**
	 * A missing map and a Redis error both give 0.
	 */
	@Override
	public int getSizeMap(String cacheKey) {
		RMap<String, Object> map = null;
		int size = 0;
		try {
			map = shouldCompress(cacheKey)
				? redisson.getMap(NAMESPACE + cacheKey, compressedCodec)
				: redisson.getMap(NAMESPACE + cacheKey);
			if (map != null) {
				size = map.size();
			}
		}
		catch (Exception e) {
			logger.error("[MagicInfo_RedisCache] error getListMapCache key : " + cacheKey + " error : " + e.getMessage(), e);
		}
		return size;
	}

	/**
	 * A null o is never added, and the result stays false.
	 */
	@Override
	public boolean enQueue(String cacheKey, Object o) {
		RQueue<Object> queue = null;
		boolean chk = false;
		try {
			queue = shouldCompress(cacheKey)
				? redisson.getQueue(NAMESPACE + cacheKey, compressedCodec)
				: redisson.getQueue(NAMESPACE + cacheKey);
			if (o != null) {
				chk = queue.add(o);
			}
		}
		catch (RedisException redisEx) {

			// the key holds another data type: drop it and retry as a queue
			if (redisEx.getMessage().contains("WRONGTYPE")) {
				logger.error(
						"[MagicInfo_RedisCache] error enQueue key WRONGTYPE : " + cacheKey + " error : " + redisEx.getMessage());
				RBucket<Object> bucket = shouldCompress(cacheKey)
					? redisson.getBucket(NAMESPACE + cacheKey, compressedCodec)
					: redisson.getBucket(NAMESPACE + cacheKey);
				// The delete works on whatever type the key holds, clearing the way for the queue;
				// the retry below runs outside the try, so an error in it propagates to the
				// caller.
				bucket.delete();
				queue = shouldCompress(cacheKey)
					? redisson.getQueue(NAMESPACE + cacheKey, compressedCodec)
					: redisson.getQueue(NAMESPACE + cacheKey);
				if (o != null) {
					chk = queue.add(o);
				}
			}
		}
		catch (Exception e) {
			logger.error("[MagicInfo_RedisCache] error enQueue key : " + cacheKey + " error : " + e.getMessage());
		}
		return chk;
	}

	/**
	 * poll removes the head, so each element is handed out once; null means an empty or missing
	 * queue, or an error.
	 */
	@Override
	public Object deQueue(String cacheKey) {
		RQueue<Object> queue = null;
		try {
			queue = shouldCompress(cacheKey)
				? redisson.getQueue(NAMESPACE + cacheKey, compressedCodec)
				: redisson.getQueue(NAMESPACE + cacheKey);
			Object o = queue.poll();
			if (o == null) {
				return null;
			}
			else {
				return o;
			}
		}
		catch (Exception e) {
			logger.error("[MagicInfo_RedisCache] error deQueue key : " + cacheKey + " error : " + e.getMessage());
		}
		return null;
	}

	/**
	 * Reads every element from head to tail without removing any; returns null on an error.
	 */
	@Override
	public List<Object> readAllQueue(String cacheKey) {

		RQueue<Object> queue = null;
		List<Object> list = null;
		try {
			queue = shouldCompress(cacheKey)
				? redisson.getQueue(NAMESPACE + cacheKey, compressedCodec)
				: redisson.getQueue(NAMESPACE + cacheKey);
			list = queue.readAll();
		}
		catch (Exception e) {
			logger.error("[MagicInfo_RedisCache] error deQueue key : " + cacheKey + " error : " + e.getMessage());
		}
		return list;
	}

	/**
	 * peek returns the head without removing it, so a following deQueue returns the same element
	 * unless another client took it first.
	 */
	@Override
	public Object getQueue(String cacheKey) {
		RQueue<Object> queue = null;
		try {
			queue = shouldCompress(cacheKey)
				? redisson.getQueue(NAMESPACE + cacheKey, compressedCodec)
				: redisson.getQueue(NAMESPACE + cacheKey);
			Object o = queue.peek();
			if (o == null) {
				return null;
			}
			else {
				return o;
			}
		}
		catch (Exception e) {
			logger.error("[MagicInfo_RedisCache] error getQueue key : " + cacheKey + " error : " + e.getMessage());
		}
		return null;
	}

	/**
	 * Walks the whole queue in order; every element must be a RequestContext, or the
	 * ClassCastException is logged and rethrown along with any Redis error.
	 */
	@Override
	public boolean isExistServiceInQueue(String cacheKey, String service) throws Exception {
		try {
			RQueue<Object> queue = shouldCompress(cacheKey)
				? redisson.getQueue(NAMESPACE + cacheKey, compressedCodec)
				: redisson.getQueue(NAMESPACE + cacheKey);
			Iterator<Object> iterator = queue.iterator();
			while(iterator.hasNext()){
				RequestContext request = (RequestContext) iterator.next();
				if( request != null && request.getWebServiceContext().getServiceID().equals(service)) return true;
			}
		} catch (Exception e) {
			logger.error("[RedisCache] fail isExistServiceInQueue e : " + e.getMessage());
			throw e;
		}
		return false;
	}

	/**
	 * find matches a name anywhere in the key, so "DEVICE_WAITING_REQUEST_QUEUE_7" is compressed
	 * while "DEVICE_MAP" is not.
	 */
	private boolean shouldCompress(String key) {
		return COMPRESS_PATTERN.matcher(key).find();
	}
}
