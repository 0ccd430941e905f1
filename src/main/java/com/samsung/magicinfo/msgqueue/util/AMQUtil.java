/*
 * Reads message-queue switches from CommonConfig and holds the broker liveness flag that
 * BrokerMonitorImpl.isAlive writes.
 */
package com.samsung.magicinfo.msgqueue.util;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;

public class AMQUtil {
	private static Logger logger = LoggingManagerV2.getLogger(AMQUtil.class);

	/**
	 * Starts true, so isAlive reports the broker up until a probe has stored a result.
	 */
	private static boolean alive = true;

	public AMQUtil() {}

	public static boolean useAMQ() {
		try {
			// Only a value equal to "true", ignoring case, turns the broker on; a missing value or
			// a config error gives false.
			String amqBrokerUse = CommonConfig.get("amq.broker.use");
			return StringUtils.equalsIgnoreCase(amqBrokerUse, "true");
		} catch(ConfigException e) {
			logger.error(e);

			return false;
		}
	}

	/**
	 * When useAMQ is false the feature key is never read and the result is false, even if that key
	 * is "true".
	 */
	public static boolean isEnabledRCDS() {
		boolean result;

		if(useAMQ()) {
			try {
				String amqRCDSEnable = CommonConfig.get("amq.rcds.enable");

				result = StringUtils.equalsIgnoreCase(amqRCDSEnable, "true");
			} catch(ConfigException e) {
				logger.error(e);

				result = false;
			}
		} else {
			result = false;
		}

		return result;
	}

	public static boolean isEnabledSchedule() {
		boolean result;

		if(useAMQ()) {
			try {
				String amqRCDSEnable = CommonConfig.get("amq.schedule.enable");

				result = StringUtils.equalsIgnoreCase(amqRCDSEnable, "true");
			} catch(ConfigException e) {
				logger.error(e);

				result = false;
			}
		} else {
			result = false;
		}

		return result;
	}

	public static boolean isAlive() {
		return alive;
	}

	public static void setAlive(boolean alive) {
		AMQUtil.alive = alive;
	}
}
