/*
 * Quartz job whose constructor sets the logger and fetches the UserInfo singleton. Its execute
 * method only initializes local variables: an empty user list, the current time in milliseconds
 * and a zero interval.
 */
package com.samsung.magicinfo.protocol.util;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;

import java.util.List;

import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class InvalidateResetPasswordLinkJob implements Job {

	private static Logger				logger;
	UserInfo							userInfo		= null;

	public InvalidateResetPasswordLinkJob() {
		super();
		// The logger is static, so every construction reassigns the same shared field.
		logger = LoggingManagerV2.getLogger(InvalidateResetPasswordLinkJob.class);
		userInfo = UserInfoImpl.getInstance();
	}

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		List<User> userList = null;
		long currentTime = System.currentTimeMillis();
		long invalidateInterval = 0L;
	
	}

}
