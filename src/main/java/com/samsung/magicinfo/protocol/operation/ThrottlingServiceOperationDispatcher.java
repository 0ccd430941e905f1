/*
 * Wraps a ServiceOperationDispatcher and, when throttling is enabled in the common configuration,
 * passes bootstrap commands through a shared throttler. All other messages, and all messages when
 * throttling is off, go straight to the wrapped dispatcher. The enabled flag and timeout are read
 * once at class load. The throttler is built lazily on first use and then shared by every
 * instance. A bootstrap call acquires a permit, waiting up to the timeout, and releases it after
 * the delegated call returns or throws.
 */
package com.samsung.magicinfo.protocol.operation;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.exception.BasicException;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.RateLimiterThrottler;
import com.samsung.common.utils.Throttler;
import com.samsung.magicinfo.protocol.context.WebServiceContext;
import com.samsung.magicinfo.protocol.exception.TooManyRequestException;
import com.samsung.magicinfo.protocol.util.WebServiceUtils;

import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.Logger;

public class ThrottlingServiceOperationDispatcher extends OperationDispatcher {
    private static Logger logger = LoggingManagerV2.getLogger(ThrottlingServiceOperationDispatcher.class);

    private static final String DEFAULT_PERMITS = "100";

    private ServiceOperationDispatcher serviceOperationDispatcher;

    /**
     * Volatile so the double-checked locking in getThrottler publishes a fully built throttler to
     * other threads.
     */
    static private volatile Throttler throttler;

    /**
     * These defaults stay in effect if reading the configuration fails; the timeout is in
     * milliseconds, as operationCall uses it.
     */
    static private boolean enabled = false;
    static private long acquiredTimeout = 500;

    static {
        try {
            Properties properties = CommonConfig.getConfig();
            // Boolean.valueOf gives false for any text other than "true" in any letter case, so a
            // misspelt value turns throttling off.
            enabled = Boolean.valueOf(properties.getProperty("bootstrap.throttling.enable", "false").trim());
            // A non-numeric timeout throws, and the exception is caught below; enabled keeps the
            // value just read and the timeout stays at 500.
            acquiredTimeout = Long.valueOf(properties.getProperty("bootstrap.throttling.timeout", "500").trim());
        } catch (Exception e) {
            logger.error("Failed to initialize bootstrapping throttler properties", e);
        }
    }

    public ThrottlingServiceOperationDispatcher(ServiceOperationDispatcher serviceOperationDispatcher) {
        this.serviceOperationDispatcher = serviceOperationDispatcher;
    }

    private static Throttler getThrottler() {
        if (throttler == null) {
            synchronized (ThrottlingServiceOperationDispatcher.class) {
                if (throttler == null) {
                    try {
                        Properties properties = CommonConfig.getConfig();
                        // The permit count defaults to 100. If it cannot be parsed or the
                        // throttler cannot be built, the finally block installs a pass-through
                        // throttler.
                        throttler = new RateLimiterThrottler(Integer.valueOf(properties.getProperty("bootstrap.throttling.permits", DEFAULT_PERMITS).trim()));
                    } catch (Exception ex) {
                        logger.error("Failed to initialize bootstrapping throttler", ex);
                    } finally {
                        // This runs even after an exception, so throttler is never left null and
                        // later calls do not retry building it.
                        if (throttler == null) {
                            // Fall back to a throttler that never blocks
                            throttler = new Throttler() {
                                @Override
                                public boolean tryAcquire() {
                                    return true;
                                }

                                @Override
                                public boolean tryAcquire(long timeout, TimeUnit timeUnit) {
                                    return true;
                                }

                                @Override
                                public void release() {
                                }
                            };
                        }
                    }
                }
            }
        }

        return throttler;
    }

    @Override
    public WebServiceContext operationCall(WebServiceContext webServiceContext) throws BasicException {
        // Only bootstrap commands are throttled, and only when enabled is true.
        if (enabled && WebServiceUtils.isBootstrapCommand(webServiceContext.getMessageContext().getLogicalMessage().getMessage())) {
            // If no permit is obtained within acquiredTimeout milliseconds, the request is
            // rejected with TooManyRequestException instead of waiting any longer.
            if (getThrottler().tryAcquire(acquiredTimeout, TimeUnit.MILLISECONDS)) {
                try {
                    return serviceOperationDispatcher.operationCall(webServiceContext);
                } finally {
                    // Each acquired permit is released here whether the delegate returns or
                    // throws.
                    getThrottler().release();
                }
            } else {
                logger.warn("Too many bootstrap");
                throw new TooManyRequestException("Too many bootstrap");
            }
        }

        return serviceOperationDispatcher.operationCall(webServiceContext);
    }
}
