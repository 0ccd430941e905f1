package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.magicinfo.framework.setup.entity.InsightServerEntity;

import java.sql.SQLException;

/**
 * DAO for the single Insight Server configuration row.
 */
public class InsightServerDao extends SqlSessionBaseDao<InsightServerDaoMapper> {	

	/**
	 * Get server configuration for Insight Server.
	 *
	 * @return server configuration, or null on error
	 */
	public InsightServerEntity getInsightServerInfo() {
		// Any error, not only SQL errors, gives null, so callers cannot tell a failure from having
		// no configuration.
		try {
			return getMapper().getInsightServerInfo();
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * Insert server configuration for Insight Server.
	 *
	 * @throws SQLException the SQL exception
	 */
	public int insertInsightServerInfo(String ip, int httpPort, int httpsPort, String securityKey, boolean useServer) throws SQLException {
		return getMapper().insertInsightServerInfo(ip, httpPort, httpsPort, securityKey, useServer);
	}

	/**
	 * Delete server configuration for Insight Server.
	 *
	 * @throws SQLException the SQL exception
	 */
	public boolean deleteInsightServerInfo() throws SQLException {
		return getMapper().deleteInsightServerInfo();
	}

}
