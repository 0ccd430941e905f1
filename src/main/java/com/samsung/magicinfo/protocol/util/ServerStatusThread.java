package com.samsung.magicinfo.protocol.util;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.protocol.util.dao.ServerStatusDao;

import java.util.List;

import org.apache.logging.log4j.Logger;

/**
 * Heartbeat of this server: every interval it stamps this server's row (keyed by its MAC address)
 * in the server status table, which tells the other servers sharing the cache that it is alive.
 */
public class ServerStatusThread implements Runnable {

	private static Logger logger = LoggingManagerV2.getLogger(ServerStatusThread.class);

	private final long sleepInterval;

	public ServerStatusThread(long sleepInterval) {
		this.sleepInterval = sleepInterval;
	}

	public void run() {
		List<String> macs = SlmLicenseManagerImpl.getMac();
		// Without a MAC there is no row key, so the thread ends at once and writes no heartbeat.
		if (macs == null || macs.isEmpty()) {
			logger.error("[ServerStatusThread] no MAC address, server status is not recorded");
			return;
		}
		// Only the first MAC in the list keys this server's row.
		String serverMac = macs.get(0);
		ServerStatusDao serverStatusDao = ServerStatusDao.getInstance();

		while (!Thread.currentThread().isInterrupted()) {
			try {
				serverStatusDao.setServerTime(serverMac);
			} catch (Exception e) {
				// A failed write is logged and the loop goes on, so one database error does not
				// stop the heartbeat.
				logger.error("[ServerStatusThread]", e);
			}
			try {
				Thread.sleep(sleepInterval);
			} catch (InterruptedException e) {
				// Catching the exception clears the interrupt flag. Setting it again lets the
				// while condition end the loop.
				Thread.currentThread().interrupt();
			}
		}
	}
}
