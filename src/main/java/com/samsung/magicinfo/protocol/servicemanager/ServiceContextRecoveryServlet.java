/*
 * Starts a background activity monitor when the servlet is initialized and stops it when the
 * servlet is destroyed, using one Timer held for the servlet's lifetime.
 */
package com.samsung.magicinfo.protocol.servicemanager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;

import java.util.Timer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.logging.log4j.Logger;

/**
 * 주기 모니터링 기능을 Activation 하기 위한 Servlet
 */
public class ServiceContextRecoveryServlet  extends HttpServlet {
	Logger logger = LoggingManagerV2.getLogger(ServiceContextRecoveryServlet.class);
	private static final long serialVersionUID = 8416556452651671210L;
	private static final String CONTEXT_RECOVERY_FILE = "ServiceContext.dat";
	private transient Timer activityTimer;

	public ServiceContextRecoveryServlet() {
		super();
	}

	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);

		try {
			// The configured period is in seconds: a value of 60 gives a first run after 60000 ms
			// and then one every 60000 ms. A missing or non-numeric value is only logged, and no
			// timer is created.
			int period = Integer.parseInt(CommonConfig.get("reverse.monitoring.period"));
			ActivityMonitoringManager activityMonitor = new ActivityMonitoringManager();
			activityTimer = new Timer();
			activityTimer.schedule(activityMonitor, period*1000, period*1000);
			System.out.println("Activity Monitor was generated. Activity will be checked every "+period+" seconds.");
		} catch (Exception ex) {
			logger.error("", ex);
		}
	}

	@Override
	public void destroy() {
		if (activityTimer != null) {
			activityTimer.cancel();
			activityTimer = null;
		}
		super.destroy();
	}
}
