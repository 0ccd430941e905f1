package com.samsung.common.utils;

import java.util.concurrent.TimeUnit;

/**
 * Provide control interface for code which must operate in restricted mode.
 * 
 * <h2>Acquiring a slot</h2>
 * Code which wants to operate in restricted mode must use {@code #tryAcquire}
 * family of methods to acquire Throttler slot.
 * Example:
 * <pre>
 * <code>
 *  if(throttler.tryAcquire()){
 *    try{
 *      // operate in restricted mode
 *    }
 *    finally{
 *      throttler.release();
 *    }
 *  }
 * </code>
 * </pre>
 * <p/>
 * <strong>Critical note:</strong> every {@code #tryAcquire} call which succeeded
 * <strong>must be</strong> mirrored with correlating call to 
 * {@link #release} to avoid artificial exhaustion of Throttler capabilities.
 * 
 */
public interface Throttler {

    /**
     * Returns at once; true means a slot is held and release must be called.
     */
    boolean tryAcquire();
    /**
     * Waits up to the timeout for a slot.
     */
    boolean tryAcquire(long timeout, TimeUnit unit);
    /**
     * Call only after a successful acquire.
     */
    void release();
}
