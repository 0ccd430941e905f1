/*
 * Holds only a logger, and both constructors, including the one that takes a Connection, have
 * empty bodies.
 */
package com.samsung.magicinfo.openapi.custom.domain.content.dao;

import com.samsung.common.logger.LoggingManagerV2;

import java.sql.Connection;

import org.apache.logging.log4j.Logger;

public class ContentDAO {

	Logger logger = LoggingManagerV2.getLogger(ContentDAO.class);

	public ContentDAO() {

	}

	public ContentDAO(Connection con) {
		
	}
}
