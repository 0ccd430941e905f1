package com.samsung.common.utils;

import com.samsung.common.logger.LoggingManagerV2;

import net.spy.memcached.CASResponse;

import org.apache.logging.log4j.Logger;

/**
 * Decides when a compare-and-set retry loop on the cache may stop.
 */
public class MemcacheFailoverUtils {
	static Logger logger = LoggingManagerV2.getLogger(MemcacheFailoverUtils.class);

	/** Attempts after which a retry loop gives up. */
	public static final int MAXIMUM_CNT = 10;

	/** True when the write succeeded, or when retryCnt attempts are enough and the loop must stop. */
	public static boolean isOKCASResponse(CASResponse casResponse, int retryCnt) {
		if (casResponse == CASResponse.OK) {
			return true;
		}
		// Returning true here ends the loop even though nothing was written. Only this log entry
		// tells the two cases apart.
		if (retryCnt >= MAXIMUM_CNT) {
			logger.error("[MemcacheFailoverUtils] cache write failed after " + retryCnt + " retries: " + casResponse);
			return true;
		}
		return false;
	}
}
