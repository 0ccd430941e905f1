/*
 * Implements BasicCache over a JNDI naming context: keys are names bound in one shared static
 * Context, and values are the bound objects. getInstance builds the singleton, whose constructor
 * creates that context once, either from configured settings or with the default environment. set
 * rebinds and get looks up, and neither passes naming errors to the caller. Bindings carry no
 * version, so gets always reports id 0 and the key-based cas always writes. The mutator cas does
 * its read-modify-write under a lock, applying the operation's initialValue or mutate.
 */
package com.samsung.common.cache;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.queue.RequestContext;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import net.spy.memcached.CASResponse;
import net.spy.memcached.CASValue;

import org.apache.logging.log4j.Logger;

public class JndiCache implements BasicCache {

	static Logger logger = LoggingManagerV2.getLogger(JndiCache.class);

	/**
	 * Public, static and volatile: one context shared by every caller, set by the first successful
	 * constructor.
	 */
	public volatile static Context ctx = null;
	/**
	 * Guarded by the synchronized getInstance.
	 */
	private static JndiCache instance = null;

	// Serializes the read-modify-write in the mutator-based cas().
	private static final Object LOCK = new Object();

	private JndiCache() {
		// The context is built only while none exists.
		if(ctx == null) {
			try {
				Hashtable<String,String> env = new Hashtable<String, String>();

				boolean jndiFlag = false;
				String strInitialContextClass = CommonConfig.get("java.naming.factory.initial");
				String strJndiUrl = CommonConfig.get("java.naming.provider.url");
				String strUrlPkgPrefixes = CommonConfig.get("java.naming.factory.url.pkgs");
				String strSecurityPrincipal = CommonConfig.get("java.naming.security.principal");
				String strSecurityCredentials = CommonConfig.get("java.naming.security.credentials");

				// Only the value Y, in any case, switches to the configured environment.
				if (CommonConfig.get("java.naming.useJNDI") != null && CommonConfig.get("java.naming.useJNDI").equalsIgnoreCase("Y")) {
					jndiFlag = true;
				}

				logger.info("########## JNDI ########## ");
				logger.info(strInitialContextClass);
				logger.info(strJndiUrl);
				logger.info(strUrlPkgPrefixes);
				logger.info(strInitialContextClass);

				if (jndiFlag) {
					// Each setting is added only when non-blank; omitted ones are left to JNDI's
					// usual sources, such as system properties.
					if (strInitialContextClass != null && !strInitialContextClass.trim().equals("")) env.put("java.naming.factory.initial", strInitialContextClass);
					if (strJndiUrl != null && !strJndiUrl.trim().equals("")) env.put("java.naming.provider.url", strJndiUrl);
					if (strUrlPkgPrefixes != null && !strUrlPkgPrefixes.trim().equals("")) env.put("java.naming.factory.url.pkgs", strUrlPkgPrefixes);
					if (strSecurityPrincipal != null && !strSecurityPrincipal.trim().equals("")) env.put("java.naming.security.principal", strSecurityPrincipal);
					if (strSecurityCredentials != null && !strSecurityCredentials.trim().equals("")) env.put("java.naming.security.credentials", strSecurityCredentials);

					synchronized (JndiCache.class) {
						ctx = new InitialContext(env);
					}
				} else {
					synchronized (JndiCache.class) {
						// The default InitialContext takes its environment from system properties
						// and jndi.properties.
						ctx = new InitialContext();
					}
				}
			} catch (Exception ex) {
				// Failures are only logged, leaving ctx null.
				logger.error("", ex);
			}
		}
	}

	/**
	 * The whole method holds the class lock, so at most one instance is ever built; every call
	 * logs the current instance.
	 */
	public synchronized static JndiCache getInstance() {
		logger.info("Instance: " + instance);
		if(instance == null) {
			logger.info("Creating a new instance");
			instance = new JndiCache();
		}

		return instance;
	}

	@Override
	public void set(String key, Object o) throws Exception {
		try {
		    // rebind replaces an existing binding, and bind is tried only if rebind throws. A
		    // second failure is logged, not thrown.
		    ctx.rebind(key, o);
		} catch (NamingException e) {
			logger.error("failed to rebind", e);
		    try {
				ctx.bind(key, o);
			} catch (NamingException e1) {
				logger.error("failed to bind", e1);
			}
		}
	}

	/**
	 * Returns without binding; timeToLive and o are ignored.
	 */
	@Override
	public void set(String key, int timeToLive, Object o) throws Exception {
		return;
	}


	// Ignores casId and always overwrites the value.
	@Override
	public CASResponse cas(String key, long casId, Object o) throws Exception {
		set(key,o);
		// OK is returned even when set only logged a failure.
		return CASResponse.OK;
	}

	@Override
	public Object get(String key) throws Exception {
		Object obj = null;
		try {
			// Every NamingException, not-found included, yields null.
			obj = ctx.lookup(key);
		} catch (NamingException e) {
		}
		return obj;
	}

	@Override
	public CASValue<Object> gets(String key, Object autoInitObj) throws Exception {
		Object obj = get(key);
		if(obj == null){
			// A missing name with no autoInitObj gives null and binds nothing.
			if(autoInitObj == null) return null;

			// Unlike set, bind throws if the name cannot be bound. The value is then looked up
			// again, so the caller gets what the context holds.
			ctx.bind(key, autoInitObj);
			obj = get(key);
		}
		// The CAS id is always 0, since JNDI bindings carry no version.
		return new CASValue<Object>(0, obj);
	}

	@Override
	public void delete(String key) throws Exception {
		try {
			// A name that is not bound is accepted silently; other naming errors are logged.
			ctx.unbind(key);
		} catch (NameNotFoundException e) {
			// it is ok to ignore
		}  catch (NamingException e) {
			logger.error("failed to unbind", e);
		}
	}

	@Override
	public void clean() throws Exception {
	}

	@Override
	public boolean isEmpty(String key) throws Exception {
		Object o = get(key);
		if(o==null) return true;
		return false;
	}

	@Override
	public <T, V> V cas(String key, T item, MutatorOperation<T, V> operation) {
		try {
			// LOCK serializes only callers of this method in this JVM; set, the key-based cas and
			// delete do not take it.
			synchronized (LOCK) {
				Object object = get(key);

				if (object == null) {
					// Example: a MapItemMerger with entry a=1 on an unbound key binds {a=1}. A
					// second call with b=2 looks up that map, adds b=2 in place and rebinds it.
					V initialValue = operation.initialValue(item);
					set(key, initialValue);
					return initialValue;
				}

				// The stored object is cast to V unchecked, and the provided mutators change it in
				// place before it is rebound.
				V newValue = operation.mutate((V) object, item);
				set(key, newValue);
				return newValue;
			}

		} catch (Exception e) {
			// Any failure, including a stored value of the wrong type, surfaces as CacheException.
			throw new CacheException(e);
		}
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
	public boolean isExistServiceInQueue(String cacheKey, String serviceId) throws Exception {
		try {
			// Same scan as in EhCache: the entry must be a LinkedList of RequestContext, null
			// elements are skipped and a matching service ID returns true; failures are logged and
			// rethrown.
			LinkedList<RequestContext> requestQueue = (LinkedList<RequestContext>) this.get(cacheKey);
			if (requestQueue != null) {
				for (ListIterator<RequestContext> iterator = (ListIterator<RequestContext>) requestQueue.iterator(); iterator.hasNext();) {
					RequestContext request = iterator.next();
					if (request != null && request.getWebServiceContext().getServiceID().equals(serviceId)) {
						return true;
					}
				}
			}
			return false;
		} catch (Exception e) {
			logger.error("[JndiCache] fail isExistServiceInQueue e : " + e.getMessage());
			throw e;
		}
	}

}
