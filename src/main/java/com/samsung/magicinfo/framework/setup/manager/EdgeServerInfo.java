/*
 * Declares a single count query over edge servers, on top of the shared DBListExecuter contract.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.common.db.DBListExecuter;

import java.sql.SQLException;

public interface EdgeServerInfo extends DBListExecuter {
	public Integer getEdgeServerListCnt() throws SQLException ;
}
