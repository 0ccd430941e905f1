/*
 * Wraps one process-wide Ehcache cache behind the BasicCache interface, optionally replicated to
 * other nodes over RMI. getInstance builds the singleton. Its private constructor reads the
 * replication settings, creates the manager and the cache, and stores the cache in a static field
 * that every other method reads, so getInstance must run first. Plain get, set and delete map to
 * Ehcache elements, and each element's version serves as the CAS id for gets and cas. Map-valued
 * entries are edited through the mutator form of cas, where the operation's class picks the edit.
 */
package com.samsung.common.cache;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.queue.RequestContext;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;
import net.sf.ehcache.config.CacheConfiguration;
import net.sf.ehcache.config.Configuration;
import net.sf.ehcache.config.FactoryConfiguration;
import net.sf.ehcache.event.CacheEventListener;
import net.spy.memcached.CASResponse;
import net.spy.memcached.CASValue;

import org.apache.logging.log4j.Logger;

public class EhCache implements BasicCache {
    	/**
    	 * Used both as the cache's name and as the last path segment of each manual RMI peer URL,
    	 * so every peer must define a cache under the same name.
    	 */
    	private static final String CACHE_NAME = "MagicInfoCache";
    	static Logger logger = LoggingManagerV2.getLogger(EhCache.class);
	/**
	 * volatile so that the unlocked null check in getInstance sees a fully built instance.
	 */
	private static volatile EhCache instance = null;
	/**
	 * Assigned only by the constructor and shared by every method.
	 */
	private static Cache localcache = null;
	private static CacheManager manager;

	/**
	 * Written by each getInstance call but read only inside the constructor.
	 */
	private static boolean use_monitoring = false;
	private static boolean use_replication = false;

	/**
	 * Any exception, including a manual type with no targets, is only logged, which leaves manager
	 * and localcache unset.
	 */
	private EhCache() {
		try {
			// 01. Replication 설정
			String type = CommonConfig.get("ehcache.replication.type");//manual, auto

			Configuration config = new Configuration();

			// Manual mode lists peers explicitly; any other value, including none, falls through
			// to multicast discovery.
			if ("manual".equalsIgnoreCase(type)) {
				String manual_nodes = CommonConfig.get("ehcache.replication.manual.targets"); // ex. "192.168.0.2,192.168.0.3"
				// The same port, 40002 unless configured, is used for the peer URLs and for this
				// node's own listener, so all nodes must listen on it.
				String manual_port  = ( CommonConfig.get("ehcache.replication.manual.port") != null ) ? CommonConfig.get("ehcache.replication.manual.port") : "40002";

				if(manual_nodes == null) {
					throw new Exception("ehcache.replication.targets is not defined.");
				}

				String[] nodes = null;
				if ( manual_nodes != null && !"".equals(manual_nodes) ) {
					nodes = manual_nodes.split(",");
				}

				String rmiUrls = "";
				// Each non-empty target becomes one URL ending in '|'. For example, targets "a,b"
				// with port 40002 give "//a:40002/" + CACHE_NAME + "|//b:40002/" + CACHE_NAME +
				// "|".
				for(int i=0;i<nodes.length;i++) {
					if(nodes[i] == null || nodes[i].equals("")) continue;

					String node_ip = nodes[i].trim();
					rmiUrls += "//"+node_ip+":"+manual_port+"/"+CACHE_NAME+"|";
				}
				use_replication = true;

				FactoryConfiguration<FactoryConfiguration<?>> factory;

				factory = new FactoryConfiguration<FactoryConfiguration<?>>();
				factory.setClass("net.sf.ehcache.distribution.RMICacheManagerPeerProviderFactory");
				factory.setProperties("peerDiscovery=manual, rmiUrls="+rmiUrls);
				// Properties are split on commas, which is why the URLs inside rmiUrls are joined
				// with '|' instead.
				factory.setPropertySeparator(",");
				config.addCacheManagerPeerProviderFactory(factory);

				factory = new FactoryConfiguration<FactoryConfiguration<?>>();
				factory.setClass("net.sf.ehcache.distribution.RMICacheManagerPeerListenerFactory");
				// This node's listener accepts replicated updates on the same port, with a 3000 ms
				// socket timeout.
				factory.setProperties("port="+manual_port+", socketTimeoutMillis=3000");
				config.addCacheManagerPeerListenerFactory(factory);

			}else{
				String groupAddr = CommonConfig.get("ehcache.replication.auto.group_addr");
				String groupPort = CommonConfig.get("ehcache.replication.auto.group_port");

				// Multicast replication is used only when both group address and port are set;
				// otherwise the cache stays local to this process.
				use_replication = groupAddr != null && groupPort!=null;

				if(use_replication) {
					FactoryConfiguration<FactoryConfiguration<?>> factory = new FactoryConfiguration<FactoryConfiguration<?>>();
					factory.setClass("net.sf.ehcache.distribution.RMICacheManagerPeerProviderFactory");
					factory.setProperties("peerDiscovery=automatic, multicastGroupAddress="+groupAddr+", multicastGroupPort="+groupPort+", multicastPacketTimeToLive=255");
					factory.setPropertySeparator(",");
					config.addCacheManagerPeerProviderFactory(factory);

					factory = new FactoryConfiguration<FactoryConfiguration<?>>();
					factory.setClass("net.sf.ehcache.distribution.RMICacheManagerPeerListenerFactory");
					// No properties are given, so the listener runs with the factory's defaults.
					config.addCacheManagerPeerListenerFactory(factory);
				}
			}

			// Holds up to 100000 entries in memory and is eternal, so no entry expires by time.
			CacheConfiguration magicinfoCache = new CacheConfiguration(CACHE_NAME, 100000).eternal(true);

			// 02. Replication 적용
			if (use_replication) {
				// The replicator makes this cache's puts, updates and removals reach the peers
				// configured above; the peer factories alone copy nothing.
				CacheConfiguration.CacheEventListenerFactoryConfiguration factory = new CacheConfiguration.CacheEventListenerFactoryConfiguration();
				factory.setClass("net.sf.ehcache.distribution.RMICacheReplicatorFactory");
				magicinfoCache.addCacheEventListenerFactory(factory);
			}

			config.addCache(magicinfoCache);
			manager = CacheManager.create(config);
			localcache = manager.getCache(CACHE_NAME);

			// 03. Monitoring 적용
			if (use_monitoring) {
				CacheEventListener objectListener = new EhCacheEventListener();
				localcache.getCacheEventNotificationService().registerListener(objectListener);
			}

		} catch (Exception e) {
			logger.error("EhCache Error : ", e);
		}
	}

	/**
	 * The monitoring flag only has an effect on the call that creates the instance. The null check
	 * happens outside the lock and is repeated inside it, so only one instance is built.
	 */
	public static EhCache getInstance(boolean monitoring) {
		use_monitoring = monitoring;
		if (instance == null) {
			synchronized (EhCache.class) {
				if (instance == null) {
					logger.info("Creating a new EhCache instance");
					instance = new EhCache();
				}
			}
		}

		return instance;
	}

	@Override
	public void set(String key, Object o) throws Exception {
		try {
			// The element carries no TTL of its own, so the eternal setting keeps it until it is
			// removed or evicted.
			Element element = new Element(key, o);
			localcache.put(element);
		} catch (Exception e) {
			logger.error("EhCache error: ", e);
		}
	}

	/**
	 * Returns without storing anything; timeToLive and o are ignored.
	 */
	@Override
	public void set(String key, int timeToLive, Object o) throws Exception {
		return;
	}

	/**
	 * A missing, null-valued or expired entry is replaced with autoInitObj when one is given. The
	 * CAS id is the entry's version, and any exception yields null.
	 */
	@Override
	public CASValue<Object> gets(String key, Object autoInitObj) throws Exception {
		CASValue<Object> casValue = null;
		try {
			Element element = localcache.get(key);
			// Null values and expired elements count as absent. With no autoInitObj the caller
			// gets null and the cache is left unchanged.
			if(element == null || element.getObjectValue()==null || element.isExpired()) {
				if(autoInitObj == null) {
					return null;
				}

				// The fresh element's version is what a following cas must pass as casId.
				element = new Element(key, autoInitObj);
				localcache.put(element);
			}
			casValue = new CASValue<Object>(element.getVersion(), element.getObjectValue());
		} catch (Exception e) {
		}

		return casValue;
	}

	@Override
	public Object get(String key) throws Exception {
		Object object = null;
		try {
			Element element = localcache.get(key);
			// Absent keys, and any exception from the lookup, give null.
			if(element == null) return null;
			object = element.getObjectValue();
		} catch (Exception e) {
		}

		return object;
	}

	@Override
	public void clean() throws Exception {
		localcache.flush();
	}

	@Override
	public void delete(String key) throws Exception {
		try {
			// When replication is on, the removal is also sent to peers through the replicator.
			localcache.remove(key);
		} catch (Exception e) {
			logger.error("EhCache error: ", e);
		}
	}

	/**
	 * o is stored, under the next version, only while the entry still has the version casId that
	 * gets returned; when another caller wrote in between, or the entry is gone, nothing is stored.
	 */
	@Override
	public synchronized CASResponse cas(String key, long casId, Object o) throws Exception {
		// Kept only when get or put throws, since both branches below overwrite it.
		CASResponse casResponse = CASResponse.OBSERVE_MODIFIED;
		try {
			Element element = localcache.get(key);
			// Example: gets returned version 3, so cas(key, 3, o) stores o as version 4 and
			// answers OK, and a later cas(key, 3, p) finds version 4 and answers EXISTS. The
			// method is synchronized, so no other cas on this instance can run between the read
			// and the put; set and delete take no lock.
			if (element != null && element.getVersion() == casId) {
				localcache.put(new Element(key, o, casId + 1));
				casResponse = CASResponse.OK;
			} else {
				casResponse = element == null ? CASResponse.NOT_FOUND : CASResponse.EXISTS;
			}
		} catch (Exception e) {
			logger.error("EhCache error: ", e);
		}

		return casResponse;
	}

	/**
	 * Picks the edit by the operation's class and never calls its mutate or initialValue. item
	 * must be a Map.Entry for either merger and a String key for MapItemRemover. Like the
	 * key-based cas, it is synchronized on this instance.
	 */
	@Override
	public synchronized <T, V> V cas(String key, T item, MutatorOperation<T, V> operation) {
		try {
			Element element = localcache.get(key);

			if (operation instanceof FullMapMerger
					|| operation instanceof MapItemMerger) {

				// A copy of the stored map is changed and then put, so the put reaches
				// listeners and replication.
				Map<String, Object> currentMap = (Map<String, Object>) element.getObjectValue();
				// A stored null value is treated as an empty map.
				if (currentMap == null) {
					currentMap = new HashMap<String, Object>();
				}

				if (item != null) {
					Map.Entry<String, Object> newItem = (Map.Entry<String, Object>) item;
					// Example: stored {a=1} with item b=2 puts and returns a new map {a=1, b=2},
					// leaving the old map object untouched.
					currentMap = new HashMap<String, Object>(currentMap);
					currentMap.put(newItem.getKey(), newItem.getValue());

					element = new Element(key, currentMap);
					localcache.put(element);
					return (V) currentMap;
				}

				// With a null item nothing is put, and the current map, possibly a fresh empty
				// one, is returned.
				return (V) currentMap;
			} else if (operation instanceof MapItemRemover) {
				Map<String, Object> currentMap = (Map<String, Object>) element.getObjectValue();
				Map<String, Object> resultMap = new HashMap<String, Object>();

				if (currentMap != null) {
					resultMap.putAll(currentMap);
				}

				// A null item returns the stored map itself, possibly null, without a put.
				if (item == null) {
					return (V) currentMap;
				}

				// Removing a key that is absent still puts an equal copy, so listeners and peers
				// see an update.
				resultMap.remove((String) item);
				element = new Element(key, resultMap);
				localcache.put(element);

				return (V) resultMap;
			}
		} catch (Exception e) {
			logger.error("EhCache error: " + e.getMessage());
		}
		// Reached for any other operation type and after a caught exception; the caller gets null.
		logger.error("EhCache error: Couldn't get a CAS");

		return null;
	}

	@Override
	public boolean isEmpty(String key) throws Exception {
		Boolean result = true;

		try {
			Element element = localcache.get(key);
			result = (element == null);
			// The || short-circuits, so getObjectValue runs only on a non-null element; an
			// exception leaves the result true.
			result = result || (element.getObjectValue() == null);
		} catch (Exception e) {
			logger.error("EhCache error: ", e);
		}

		return result;
	}

	/**
	 * This method and the following map and queue methods up to getQueue do nothing and return
	 * false, null or 0.
	 */
	@Override
	public boolean putMapCache(String cacaheKey, String hashKey, Object o) {
		return false;

	}

	@Override
	public boolean enQueue(String cacheKey, Object o) {
		return false;
	}

	@Override
	public Object deQueue(String cacheKey) {
		return null;
	}

	@Override
	public List<Object> readAllQueue(String cacheKey) {
		return null;
	}

	@Override
	public Object getMapCache(String cacheKey, String hashKey, int command) {
		return null;
	}

	@Override
	public void removeMapCache(String cacheKey, String hashKey) {
		return;

	}

	@Override
	public List<Object> readAllMap(String cacheKey) {
		return null;
	}

	@Override
	public int getSizeMap(String cacheKey) {
		return 0;
	}

	@Override
	public Object getQueue(String cacheKey) {
		return null;
	}

	@Override
	public boolean isExistServiceInQueue(String cacheKey, String serviceId)
			throws Exception {
		try {
			// The entry must be a LinkedList of RequestContext. Another type throws
			// ClassCastException, which is logged and rethrown like any other failure.
			LinkedList<RequestContext> requestQueue = (LinkedList<RequestContext>) this
					.get(cacheKey);
			if (requestQueue != null) {
				for (ListIterator<RequestContext> iterator = (ListIterator<RequestContext>) requestQueue.iterator(); iterator
						.hasNext();) {
					RequestContext request = iterator.next();
					// Null entries are skipped, and the first request whose web-service context
					// has a matching service ID ends the scan with true.
					if (request != null
							&& request.getWebServiceContext().getServiceID()
									.equals(serviceId)) {
						return true;
					}
				}
			}

			return false;
		} catch (Exception e) {
			logger.error("[EhCache] fail isExistServiceInQueue e : "
					+ e.getMessage());
			throw e;
		}

	}
}
