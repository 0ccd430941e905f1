/*
 * Checks SequenceDB.getNextValue against the prepared test database, first from one thread with a
 * negative step between calls, then from a pool of eight threads. The two tests use different
 * sequence names, so neither sees the other's counter.
 */
package com.samsung.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.common.TestDatabase;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;

/** Ids come from PostgreSQL: a new name starts at 1, threads never share a value, a step back is kept. */
public class SequenceDBTest {

	@BeforeClass
	public static void database() throws Exception {
		TestDatabase.prepare();
	}

	@Test
	public void newNameStartsAtOneAndCounts() throws Exception {
		assertEquals(1, SequenceDB.getNextValue("TEST_SEQ_NEW"));
		assertEquals(2, SequenceDB.getNextValue("TEST_SEQ_NEW"));
		// The -1 step moves the counter from 2 back to 1, so the next plain call returns 2 again.
		SequenceDB.getNextValue("TEST_SEQ_NEW", -1);
		assertEquals(2, SequenceDB.getNextValue("TEST_SEQ_NEW"));
	}

	@Test
	public void concurrentCallersGetDistinctValues() throws Exception {
		// A concurrent set drops duplicates, so its size reaches 200 only if every one of the 200
		// calls returned a different value.
		Set<Integer> values = ConcurrentHashMap.newKeySet();
		ExecutorService pool = Executors.newFixedThreadPool(8);
		for (int i = 0; i < 200; i++) {
			pool.execute(() -> {
				try {
					values.add(SequenceDB.getNextValue("TEST_SEQ_THREADS"));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
		}
		pool.shutdown();
		// Waiting for the pool before counting makes a slow run fail here rather than report a
		// short set.
		assertTrue(pool.awaitTermination(60, TimeUnit.SECONDS));
		assertEquals(200, values.size());
	}
}
