package com.samsung.magicinfo.msgqueue.monitor;

/**
 * Contract for checking whether the message broker can be reached right now.
 */
public interface BrokerMonitor {
	/**
	 * @return broker is alive
	 */
	public boolean isAlive();
}
