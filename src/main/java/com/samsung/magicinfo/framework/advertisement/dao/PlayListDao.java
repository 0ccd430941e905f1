/*
 * Provides a class with a per-class Log4j logger, a no-argument constructor and a constructor that
 * takes a JDBC Connection.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.common.logger.LoggingManagerV2;

import java.sql.Connection;

import org.apache.logging.log4j.Logger;

public class PlayListDao {

	Logger logger = LoggingManagerV2.getLogger(PlayListDao.class);

	public PlayListDao() {
	}
	
	public PlayListDao(Connection con) {
		
	}

}
