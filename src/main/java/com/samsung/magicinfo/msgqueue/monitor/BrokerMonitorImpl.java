/*
 * Checks whether the ActiveMQ broker answers by opening, starting and closing one connection, then
 * stores the outcome in AMQUtil's shared alive flag so other code can read the last result without
 * connecting. The broker host and port are read from configuration on every isAlive call.
 */
package com.samsung.magicinfo.msgqueue.monitor;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.msgqueue.util.AMQUtil;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.IOException;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.logging.log4j.Logger;

public class BrokerMonitorImpl implements BrokerMonitor {
	private Logger logger = LoggingManagerV2.getLogger(BrokerMonitorImpl.class);

	/**
	 * Volatile so the double-checked creation in getInstance hands other threads a fully built
	 * object.
	 */
	private static volatile BrokerMonitor instance = null;

	public static BrokerMonitor getInstance() throws IOException {
		if (instance == null) {
			synchronized (BrokerMonitor.class) {
				if (instance == null) {
					instance = new BrokerMonitorImpl();
				}
			}
		}

		return instance;
	}

	@Override
	public boolean isAlive() {
		// Stays true only if the config lookups, connect, start and close all succeed; a failure
		// in any of these clears it.
		boolean isAlive = true;
		Connection connection = null;
		try {
			String brokerIp = CommonConfig.get("amq.broker.ip");
			String brokerPort = CommonConfig.get("amq.broker.port");

			// Failover URL around one tcp endpoint, with reconnect attempts set to zero.
			ConnectionFactory connectionFactory = new ActiveMQConnectionFactory("failover:(tcp://" + brokerIp + ":" + brokerPort + ")?maxReconnectAttempts=0");
			connection = connectionFactory.createConnection();
			connection.start();
		} catch (ConfigException ce) {
			isAlive = false;
			logger.error("", ce);
		} catch (JMSException jmse) {
			isAlive = false;
			logger.error("", jmse);
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (JMSException jmse) {
				isAlive = false;
				logger.error("", jmse);
			}
		}

		if (!isAlive) {
			logger.error("[MagicInfo_Monitor] FAILED to close connection!!");
		}

		AMQUtil.setAlive(isAlive);

		return isAlive;
	}
}
