/*
 * Declares the cache contract: key/value get and set with an optional time-to-live, delete and
 * flush, compare-and-swap in a token form and a mutator form, and map and queue helpers addressed
 * by a cache key.
 */
package com.samsung.common.cache;

import java.util.List;

import net.spy.memcached.CASResponse;
import net.spy.memcached.CASValue;

public interface BasicCache
{
	public void set(String key, Object value) throws Exception;

	public void set(String key, int timeToLive, Object value) throws Exception;

	/**
	 * In DistributedCache the second argument is stored under the key when nothing is there yet,
	 * and the entry is then read back with its CAS token.
	 */
	public CASValue<Object> gets(String key, Object sampleObj) throws Exception;

	public Object get(String key) throws Exception;

	public void clean() throws Exception;

	public void delete(String key) throws Exception;

	public CASResponse cas(String key, long check, Object value) throws Exception;

	public <T, V> V cas(String key, T item, MutatorOperation<T, V> operation);

	public boolean isEmpty(String key) throws Exception;

	public Object getMapCache(String key, String hashkey, int count);

	public boolean putMapCache(String key, String hashkey, Object object);

	public void removeMapCache(String key, String hashKey);

	public List<Object> readAllMap(String key);

	public int getSizeMap(String key);

	public boolean enQueue(String key, Object bindingType);

	public Object deQueue(String key);

	public List<Object> readAllQueue(String key);

	public Object getQueue(String key);
	
	public boolean isExistServiceInQueue(String key, String serviceId) throws Exception;
}
