package com.samsung.magicinfo.msgqueue.broker;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.msgqueue.util.AMQUtil;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.activemq.broker.BrokerService;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * The message broker that the queue configurations (msg-queue-*.xml) and BrokerMonitorImpl connect to:
 * an ActiveMQ broker started with the web application on amq.broker.ip/amq.broker.port when
 * amq.broker.use is on. The queues live in memory.
 */
@Component
public class EmbeddedBroker {
	private static Logger logger = LoggingManagerV2.getLogger(EmbeddedBroker.class);

	private BrokerService broker;

	@PostConstruct
	public void start() {
		// With AMQ off, no broker exists and stop does nothing.
		if (!AMQUtil.useAMQ()) {
			return;
		}
		try {
			broker = new BrokerService();
			broker.setBrokerName("displayServerBroker");
			// Not persistent, so queued messages are lost when the broker stops.
			broker.setPersistent(false);
			broker.setUseJmx(false);
			// There is no JVM hook. The broker stops only through stop() when the Spring context
			// closes.
			broker.setUseShutdownHook(false);
			broker.addConnector("tcp://" + CommonConfig.get("amq.broker.ip") + ":" + CommonConfig.get("amq.broker.port"));
			broker.start();
			logger.error("[AMQ] broker started on " + CommonConfig.get("amq.broker.ip") + ":" + CommonConfig.get("amq.broker.port"));
		} catch (Exception e) {
			logger.error("[AMQ] broker start failed", e);
			// A start failure is logged and swallowed, so the application keeps starting. Setting
			// broker to null makes stop skip it.
			broker = null;
		}
	}

	@PreDestroy
	public void stop() throws Exception {
		if (broker != null) {
			broker.stop();
			// Blocks until the broker has fully stopped, so its connector is closed before
			// shutdown goes on.
			broker.waitUntilStopped();
		}
	}
}
