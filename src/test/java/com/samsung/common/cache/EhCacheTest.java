/*
 * Two gets read the same stored value; the cas with the second token goes first and wins, so the
 * first token is stale, must be refused, and the value must stay "theirs".
 */
package com.samsung.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import net.spy.memcached.CASResponse;
import net.spy.memcached.CASValue;

import org.junit.Test;

/** A compare-and-set on the local cache writes only over the value its gets read. */
public class EhCacheTest {

	@Test
	public void aStaleCasDoesNotOverwriteAnotherCallersWrite() throws Exception {
		EhCache cache = EhCache.getInstance(false);
		String key = "EH_CACHE_TEST_CAS";
		try {
			cache.set(key, "first");
			// Both gets come before any write, so both tokens refer to the same stored value.
			CASValue<Object> mine = cache.gets(key, null);
			CASValue<Object> theirs = cache.gets(key, null);
			assertEquals(CASResponse.OK, cache.cas(key, theirs.getCas(), "theirs"));
			assertNotEquals(CASResponse.OK, cache.cas(key, mine.getCas(), "mine"));
			assertEquals("theirs", cache.get(key));
		} finally {
			// Deleted in finally, so the key is removed from the cache even when an assertion
			// fails.
			cache.delete(key);
		}
	}
}
