/*
 * Runs one-time cleanup when the servlet container initializes this servlet, and defines no
 * request handlers. It deletes all program temporary data. When the cache type is not redis and no
 * server is reported alive, it wipes the whole cache. Finally it deletes device statistics older
 * than a configured number of days. Each step catches its own exceptions, so a failure in one step
 * does not stop the later ones.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.dao.ServerStatusDao;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.logging.log4j.Logger;

public class CleanUpServlet extends HttpServlet {
	private static final long serialVersionUID = 3808186457721798693L;
	static Logger logger = LoggingManagerV2.getLogger(CleanUpServlet.class);
	
	private static final int DEFAULT_DEVICE_STATISTICS_DATA_RETENTION_PERIOD = 2;
	static String cacheType;

	public CleanUpServlet() {
	}
	
	@Override
	public void init() throws ServletException {
		try{
			// If reading the setting throws, cacheType stays null, and the redis test below is
			// then false, so the cache-clean branch still runs.
			cacheType = CommonConfig.get("cache.type");
		}catch(Exception e){
			logger.error("[MagicInfo_CleanUp] error get cache type", e);
		}
		
		
		//	schedule 을 초기화 한다. 
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		
		try {
			scheduleInfo.deleteAllProgramTempData();
		} catch (SQLException e) {
			logger.error("", e);
		}
		
		// With a redis cache, the cache is never cleaned here, whatever the server status.
		if("redis".equalsIgnoreCase(cacheType)) {
			logger.info("disable clean cache");
		} else {
			ServerStatusDao serverDao = ServerStatusDao.getInstance();
			try {
				// The cache is cleared only when isAliveServer reports false, so its entries are
				// left alone while any server is reported alive.
				if(!serverDao.isAliveServer()) {
					logger.info("All servers are dead. completelty clean cache");
					CacheFactory.getCache().clean();
				}
			} catch (SQLException e) {
				logger.error(e.getMessage(), e);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}


		
		try {
			MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
			Calendar c = Calendar.getInstance();
			// DEFAULT_DEVICE_STATISTICS_DATA_RETENTION_PERIOD, which is 2, is passed to checkInt
			// as its fallback for the configured value.
			int days = CommonUtils.checkInt(CommonConfig.get("device.statistics.data.retention.period"), DEFAULT_DEVICE_STATISTICS_DATA_RETENTION_PERIOD);
			// Negated so that Calendar.add moves back in time. For example, with 2 days the cutoff
			// is the current time two days earlier, and statistics before that timestamp are
			// passed for deletion.
			days = -1 * days;
			c.add(Calendar.DATE, days);
			motMgr.deleteOldStatisticsDeviceData(new Timestamp(c.getTimeInMillis()));
		} catch (SQLException e) {
			logger.error("", e);
		} catch (ConfigException e) {
			logger.error("", e);
		}
	}


}
