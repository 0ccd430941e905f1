/*
 * Reads and writes server records through a MyBatis mapper. Most methods catch any exception, log
 * it and return a fallback instead of throwing: null for lists and entities, 0 for counts.
 * addRmServer and deleteRmServer pass mapper results and exceptions straight through.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DaoTools;
import com.samsung.magicinfo.framework.setup.entity.RmServerEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class RmServerDao extends SqlSessionBaseDao<RmServerDaoMapper>
{
	private static final Logger LOGGER = LoggingManagerV2.getLogger(RmServerDao.class);

	public RmServerDao() {}

	public Integer addRmServer(RmServerEntity dlsEntity) throws SQLException {
		return getMapper().addRmServer(dlsEntity);
	}

	public Integer updateRmServer(RmServerEntity dlsEntity) throws SQLException {
		Integer retCnt = 0;

		// For a null entity or server name, the method returns 0 without a database call. So 0
		// means nothing was tried or the update threw, while -1 means the update ran but changed
		// no rows.
		if ((dlsEntity == null) || (dlsEntity.getServer_name() == null)) {
			return retCnt;
		}
		try {
		    retCnt	= getMapper().updateRmServer(dlsEntity);
			if ( retCnt <= 0 ) {
				retCnt = -1;
			}
		} catch (Exception e) {
			this.LOGGER.error("An unexpected error occurred when processing the persistence exception.", e);
		}

		return retCnt;
	}

	public int deleteRmServer(String rmServerName) throws SQLException {
		return getMapper().deleteRmServer(rmServerName);
	}

	public List<RmServerEntity> getRmServerListPage(Map map, int startPos, int pageSize) throws SQLException {
		List object = null;

		String searchText = null;
		String sortColumn = null;
		String sortOrder = null;
		
		try {
			// A null map leaves the search text and sort settings null, and the query still runs.
			if (map != null) {
				searchText = (String) map.get("searchText");
				sortColumn = (String) map.get("sortColumn");
				sortOrder = (String) map.get("sortOrder");
			}
			
			// startPos is converted by DaoTools.offsetStartPost before it reaches the query.
			object = getMapper().getRmServerListPage(searchText, sortColumn, sortOrder, DaoTools.offsetStartPost(startPos), pageSize);
		} catch (Exception e) {
			this.LOGGER.error("An unexpected error occurred when processing the persistence exception.", e);
		}

		return object;
	}

	public Integer getRmServerListCnt(Map map) throws SQLException {
		Integer retCnt = 0;

		try {
			// A null map throws here and is caught, so the count comes back as 0.
			String searchText = (String)map.get("searchText");
			retCnt = getMapper().getRmServerListCnt(searchText);
		} catch (Exception e) {
			this.LOGGER.error("An unexpected error occurred when processing the persistence exception.", e);
		}

		return retCnt;
	}

	public RmServerEntity getRmServerInfo(String server_name) throws SQLException {
		RmServerEntity object = null;
		
		try {
			object = getMapper().getRmServerInfo(server_name);
		} catch (Exception e) {
			this.LOGGER.error("An unexpected error occurred when processing the persistence exception.", e);
		}

		return object;
	}

	public List<RmServerEntity> getRmserverInfoList() {
		List<RmServerEntity> lists = null;

		try {
			lists = getMapper().getRmserverInfoList();
		} catch (Exception e) {
			this.LOGGER.error("An unexpected error occurred when processing the persistence exception.", e);
		}

		return lists;
	}
}
