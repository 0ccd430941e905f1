package com.samsung.magicinfo.framework.user.manager;

import com.samsung.common.logger.LoggingManagerV2;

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


}
