/*
 * Timer task that finds activities whose wait has timed out and marks them FAULT in the service
 * status store once their retry count reaches the configured limit. Each run reads the limit from
 * configuration, defaulting to 3, and asks the in-memory context manager for timed-out contexts.
 * It resets the retry count of each context that reaches the limit.
 */
package com.samsung.magicinfo.protocol.servicemanager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.entity.ActivityContext;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;

import java.util.ArrayList;
import java.util.TimerTask;

import org.apache.logging.log4j.Logger;

/**
 * Activity Monitoring. Checks activity timeouts.
 */
public class ActivityMonitoringManager extends TimerTask {

	Logger logger = LoggingManagerV2.getLogger(ActivityMonitoringManager.class);

	private ServiceStatusManager statusMgr = ServiceStatusManagerImpl.getInstance();

	public void run() {
		activityContextTimeout();
	}

	/**
	 * Marks timed-out activities as fault once their retry count reaches the limit
	 */

	private void activityContextTimeout() {
		int max_retry_count = 3;
		String retry_cnt = null;

		try {
			retry_cnt = CommonConfig.get("service.fault.retry.count");
		} catch (Exception e1) {
			logger.error(e1);
		}

		// Only the configuration lookup is guarded; a non-integer value makes Integer.parseInt
		// throw out of this method.
		if (retry_cnt != null)
			max_retry_count = Integer.parseInt(retry_cnt);

		ServiceContextManager serviceContextMgr = ServiceContextMemoryManager.getInstance();
		ArrayList timeoutActivity = serviceContextMgr.searchTimeoutActivities();

		if (timeoutActivity != null && timeoutActivity.size() > 0) {
			for (int i = 0; i < timeoutActivity.size(); i++) {
				ActivityContext context = (ActivityContext) timeoutActivity.get(i);

				logger.debug("Waiting activity was timed out as follow:");
				logger.debug(context.toString());

				// Example with limit 3: a context with retry count 2 is left alone, while one with
				// 3 has its count reset and is marked fault unless already FAULT.
				if (max_retry_count <= context.getRetryCount()) {
					context.resetRetrycount();

					try {
						// Skip activities that are already marked as fault.
						if (!"FAULT".equals(statusMgr.getActivityStatus(context.getMessageID())))
							statusMgr.setActivityStatusFault(context.getMessageID(), "Waiting activity was timed out.");
					} catch (Exception e) {
						logger.error(e);
					}
				}
			}
		}
	}
}
