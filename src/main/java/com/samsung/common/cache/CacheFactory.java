package com.samsung.common.cache;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import org.apache.logging.log4j.Logger;

/**
 * This class loads the cache for the memcached, redis or jndi system.
 * 
 * <p>
 * DistributedCache is used for the memcached system, RedisCache for redis and
 * JndiCache for JNDI; EhCache serves as the local cache.<br>
 * CacheFactory checks the configuration and loads one of these systems.
 */
public class CacheFactory {
	/**
	 * Cache back ends are chosen once, when the class is loaded.
	 */
	static Logger	logger		= LoggingManagerV2.getLogger(CacheFactory.class);

	private static BasicCache	instanceCache	= null;
	private static BasicCache	instanceLocalCache	= null;
	private static String	cacheType	= null;

	//@formatter:off
	static {

		try {
			// An unrecognised cache.type leaves instanceCache null, yet the local cache is still
			// created.
			if (CommonConfig.get("cache.type") != null) {
				cacheType = CommonConfig.get("cache.type");
				if (cacheType.equalsIgnoreCase("memcached")) {
					instanceCache = DistributedCache.getInstance();
				} else if(cacheType.equalsIgnoreCase("redis")) {
					instanceCache = RedisCache.getInstance();
				}else if (cacheType.equalsIgnoreCase("jndi")) {
					instanceCache = JndiCache.getInstance();
				}
				
				// Local Caching Support
				instanceLocalCache = EhCache.getInstance(false);
			} else {
				// With no cache.type configured, or when reading the configuration fails, JNDI is
				// used and no local cache is created.
				instanceCache = JndiCache.getInstance();
				cacheType = "jndi";
			}
		} catch (ConfigException e) {
			instanceCache = JndiCache.getInstance();
			cacheType = "jndi";
		}
	}
	//@formatter:on

	public static String getCacheType() {
		return cacheType;
	}

	public static BasicCache getCache() {
		return instanceCache;
	}

	public static int	CACHE_TYPE_LOCAL	= 1;
	public static int	CACHE_TYPE_GLOBAL	= 0;

	/**
	 * Falls back to the global cache when no local cache exists, whatever type is requested. Any
	 * value other than CACHE_TYPE_LOCAL selects the global cache.
	 */
	public static BasicCache getCache(int cacheType) {
		if (instanceLocalCache == null) {
			return instanceCache;
		}

		if (cacheType == CACHE_TYPE_LOCAL) {
			return instanceLocalCache;
		} else {
			return instanceCache;
		}
	}

	public static boolean hasLocalCache() {
		return !(instanceLocalCache == null);
	}
}
