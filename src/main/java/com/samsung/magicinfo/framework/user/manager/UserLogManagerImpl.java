package com.samsung.magicinfo.framework.user.manager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.kpi.constants.KpiLoggingConstants;
import com.samsung.magicinfo.framework.setup.entity.SystemLogEntity;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.entity.UserLog;

import java.sql.SQLException;

import org.apache.logging.log4j.Logger;

public class UserLogManagerImpl implements UserLogManager {
	
	Logger logger = LoggingManagerV2.getLogger(UserLogManagerImpl.class);

	private static UserLogManagerImpl instance = null;

	private UserLogManagerImpl() {
	}

	/**
	 * Every call takes the class lock, and the instance is created on the first call.
	 */
	public static UserLogManagerImpl getInstance() {
		synchronized (UserLogManagerImpl.class) {
			if (instance == null) {
				instance = new UserLogManagerImpl();
			}
		}
		return instance;
	}

	/**
	 * Writes the sign-in as a row of the server (system) log under the user login menu, where the
	 * REST login writes its failures: the event message ("Login Success", "Login Fail") is its
	 * event type and the login id its name.
	 */
	@Override
	public void addLoginLog(UserLog log) throws SQLException {
		SystemLogEntity systemLog = new SystemLogEntity();
		systemLog.setMenu(KpiLoggingConstants.LOG_MENU_FILTER.get(KpiLoggingConstants.INDEX_USER_LOGIN));
		systemLog.setName(log.getLogin_user_id());
		systemLog.setEvent_type(log.getEvent_msg());
		systemLog.setUser_id(log.getUser_id());
		systemLog.setIp_address(log.getIp_address());
		ServerSetupInfoImpl.getInstance().addLogInfo(systemLog);
	}
}
