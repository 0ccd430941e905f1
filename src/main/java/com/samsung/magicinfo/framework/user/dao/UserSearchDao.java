/*
 * Saves, updates and lists saved user search conditions. The recent, own and shared listings each
 * copy the caller's condition map into a new map and add "offset" and "pageSize", so the caller's
 * map is left unchanged. Those keys are put after the copy, so they override any the caller
 * passed.
 */
package com.samsung.magicinfo.framework.user.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.user.entity.UserSearch;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

/**
 *
 * 사용자 검색조건 정의
 */
public class UserSearchDao  extends SqlSessionBaseDao<UserSearchDaoMapper> {
	Logger logger = LoggingManagerV2.getLogger(UserSearchDao.class);
	/**
	 * The recent listing always reads the first 10 entries, starting at offset 0, whatever the
	 * condition holds.
	 */
	private static final int RECENT_USER_SEARCH_LIST_OFFSET = 0;
	private static final int RECENT_USER_SEARCH_LIST_PAGE_SIZE = 10;
	public UserSearchDao() {
	}

	public UserSearchDao(SqlSession session) {
		super(session);
	}

	/**
	 * A sequence value of 0 or less is returned as -1 without an insert, so callers only test for
	 * -1.
	 */
	public long addUserSearch(UserSearch userSearch) throws SQLException {
		long searchId = SequenceDB.getNextValue("MI_USER_INFO_SEARCH");
		if(searchId > 0) {
			//insert 결과가 정확히 1건인 경우만 성공으로 처리
			if(getMapper().addUserSearch(userSearch, searchId) == 1) {
				return searchId;
			}
		}

		return -1;
	}

	public UserSearch getUserSearchBySearchId(Long searchId) throws SQLException {
		return getMapper().getUserSearchBySearchId(searchId);
	}

	/**
	 * Returns the same searchId when the update touched any row, otherwise -1.
	 */
	public long setUserSearch(Long searchId, String isShare, String isSave) throws SQLException {
		return getMapper().setUserSearch(searchId, isShare, isSave) > 0 ? searchId : -1;
	}

	public int deleteUserSearch(Long searchId) throws SQLException {
		return getMapper().deleteUserSearch(searchId);
	}

	public int getExistSearchBySearchId(long searchId) throws SQLException {
		return getMapper().getExistSearchBySearchId(searchId);
	}

	public int getCountRecentUserSearchList(Map condition) throws SQLException {
		return getMapper().getCountRecentUserSearchList(condition);
	}

	/**
	 * On SQLException only the message is logged and null is returned, so callers must handle
	 * null, not an empty list.
	 */
	public List getRecentUserSearchList(Map condition) throws SQLException {
		try {
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.putAll(condition);

			paramsMap.put("offset", RECENT_USER_SEARCH_LIST_OFFSET);
			paramsMap.put("pageSize", RECENT_USER_SEARCH_LIST_PAGE_SIZE);

			return getMapper().getRecentUserSearchList(paramsMap);
		} catch(SQLException e) {
			logger.error(e.getMessage());
		}
		return null;
	}

	public int getCountMyUserSearchList(Map condition) throws SQLException {
		return getMapper().getCountMyUserSearchList(condition);
	}

	public List getMyUserSearchList(Map condition, int start, int rows) throws SQLException {
		try {
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.putAll(condition);
			// A start of 0 or below gives offset 0, start 1 also gives 0 and start 21 gives 20;
			// rows is passed unchanged as pageSize.
			int offset = 0;
			if(start > 0) {
				//paging rownum. limit offset(index 0 base), pageSize
				offset = (start - 1);
			}
			paramsMap.put("offset", offset);
			paramsMap.put("pageSize", rows);

			return getMapper().getMyUserSearchList(paramsMap);
		} catch(SQLException e) {
			logger.error(e.getMessage());
		}
		return null;
	}

	public int getCountSharedUserSearchList(Map condition) throws SQLException {
		return getMapper().getCountSharedUserSearchList(condition);
	}

	/**
	 * Uses the same offset rule as the own-search listing, but on SQLException it returns an empty
	 * list, not null.
	 */
	public List getSharedUserSearchList(Map condition, int start, int rows) throws SQLException {
		try {
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.putAll(condition);
			int offset = 0;
			if(start > 0) {
				//paging rownum. limit offset(index 0 base), pageSize
				offset = (start - 1);
			}
			paramsMap.put("offset", offset);
			paramsMap.put("pageSize", rows);

			return getMapper().getSharedUserSearchList(paramsMap);
		} catch(SQLException e) {
			logger.error(e.getMessage());
		}
		return new ArrayList();
	}

}
