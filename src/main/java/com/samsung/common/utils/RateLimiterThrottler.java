package com.samsung.common.utils;

import com.google.common.util.concurrent.RateLimiter;

import java.util.concurrent.TimeUnit;

/**
 * Throttler that lets through at most the given number of calls per second. A slot is used up
 * by the call itself, so release has nothing to give back.
 */
public class RateLimiterThrottler implements Throttler {
	private final RateLimiter rateLimiter;

	public RateLimiterThrottler(int permitsPerSecond) {
		// Unused permits are saved for up to one second, so after an idle spell that many calls
		// can pass at once. Otherwise, at 5 per second, about one call passes every 200 ms.
		this.rateLimiter = RateLimiter.create(permitsPerSecond);
	}

	@Override
	public boolean tryAcquire() {
		return rateLimiter.tryAcquire();
	}

	@Override
	public boolean tryAcquire(long timeout, TimeUnit unit) {
		// Waits only when a permit will be free within the timeout. Otherwise it returns false at
		// once.
		return rateLimiter.tryAcquire(timeout, unit);
	}

	@Override
	public void release() {
	}
}
