/*
 * Stores and pages saved playlist search records through a MyBatis mapper, scoping each query to
 * the organization of the creator. Each operation that needs scope looks up the creator's root
 * group id through the UserInfo singleton and passes it to the mapper. The three list methods
 * build the same parameter map of paging, creator, organization and cleaned sort settings. Each
 * has a count method taking the same condition map, so a caller can pair a total with a page. The
 * add and set methods return the search id on success and -1 otherwise.
 */
package com.samsung.magicinfo.framework.content.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.content.entity.PlaylistSearch;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;
import org.springframework.util.StringUtils;

public class PlaylistSearchDao extends SqlSessionBaseDao<PlaylistSearchDaoMapper> {

	public PlaylistSearchDao() {
		super();
	}

	public PlaylistSearchDao(SqlSession session) {
		super(session);
	}

	Logger logger = LoggingManagerV2.getLogger(PlaylistSearchDao.class);

	@SuppressWarnings("rawtypes")
	public long addPlaylistSearch(PlaylistSearch playlistSearch) throws SQLException {
		// A non-positive value from the sequence means no id was issued, so the method returns -1
		// before the user lookup or any insert.
		long searchId = SequenceDB.getNextValue("MI_CMS_INFO_PLAYLIST_SEARCH");

		if (searchId <= 0) {
			return -1;
		}

		UserInfo uInfo = UserInfoImpl.getInstance();
		// The new row is stored under the creator's root group id, which the count and list
		// queries later filter on.
		long organizationId = uInfo.getRootGroupIdByUserId(playlistSearch.getCreator_id());

		int updates = getMapper().addPlaylistSearch(playlistSearch, searchId, organizationId);
		// The generated id is returned only when the insert changed at least one row; otherwise
		// the result is -1.
		return updates > 0 ? searchId : -1;
	}

	public PlaylistSearch getPlaylistSearchBySearchId(Long searchId) throws SQLException {
		return getMapper().getPlaylistSearchBySearchId(searchId);
	}

	public long setPlaylistSearch(Long searchId, String isShare, String isSave) throws SQLException {
		// Returns the given id when the update touched a row, and -1 when no row matched.
		if (getMapper().setPlaylistSearch(searchId, isShare, isSave) > 0) {
			return searchId;
		} else {
			return -1;
		}
	}

	public int deletePlaylistSearch(Long searchId) throws SQLException {
		return getMapper().deletePlaylistSearch(searchId);
	}

	public int getCountRecentPlaylistSearchList(Map condition)
			throws SQLException {
		// The "creator_id" entry must hold a String, or the cast throws ClassCastException.
		String creatorId = (String) condition.get("creator_id");
		UserInfo uInfo = UserInfoImpl.getInstance();
		long organizationId = uInfo.getRootGroupIdByUserId((String) condition.get("creator_id"));
		return getMapper().getCountRecentPlaylistSearchList(creatorId, organizationId);
	}

	public List getRecentPlaylistSearchList(Map condition,
			int startPos, int pageSize) throws SQLException {

		Map<String, Object> parameters = new HashMap<>();

		// One is subtracted from the caller's start position before it reaches the mapper, so
		// startPos 1 is sent as 0 and startPos 11 as 10.
		parameters.put("startPos", startPos - 1);
		parameters.put("pageSize", pageSize);

		String creatorId = (String) condition.get("creator_id");
		parameters.put("creatorId", creatorId);

		UserInfo uInfo = UserInfoImpl.getInstance();
		parameters.put("organizationId", uInfo.getRootGroupIdByUserId(creatorId));

		// Both sort values pass through toSortColumn and toSortOrder, so missing or unexpected
		// input falls back to CREATE_DATE and DESC.
		parameters.put("sortColumn", toSortColumn((String) condition.get("sortColumn")));
		parameters.put("sortOrder", toSortOrder((String) condition.get("sortOrder")));

		List<PlaylistSearch> result = null;
		// An SQLException from the query is logged and not rethrown, so the caller receives null
		// instead of an exception.
		try {
			result = getMapper().getRecentPlaylistSearchList(parameters);
		} catch (SQLException e) {
			logger.error(e.getMessage());
		}
		return result;
	}

	public int getCountMyPlaylistSearchList(Map condition)
			throws SQLException {
		String creatorId = (String) condition.get("creator_id");
		UserInfo uInfo = UserInfoImpl.getInstance();
		long organizationId = uInfo.getRootGroupIdByUserId(creatorId);
		return getMapper().getCountMyPlaylistSearchList(creatorId, organizationId);
	}

	public List getMyPlaylistSearchList(Map condition,
			int startPos, int pageSize) throws SQLException {

		Map<String, Object> parameters = new HashMap<>();

		parameters.put("startPos", startPos - 1);
		parameters.put("pageSize", pageSize);

		String creatorId = (String) condition.get("creator_id");
		parameters.put("creatorId", creatorId);

		UserInfo uInfo = UserInfoImpl.getInstance();
		parameters.put("organizationId", uInfo.getRootGroupIdByUserId(creatorId));

		parameters.put("sortColumn", toSortColumn((String) condition.get("sortColumn")));
		parameters.put("sortOrder", toSortOrder((String) condition.get("sortOrder")));

		List<PlaylistSearch> result = null;
		try {
			result = getMapper().getMyPlaylistSearchList(parameters);
		} catch (SQLException e) {
			logger.error(e.getMessage());
		}
		return result;
	}

	public int getCountSharedPlaylistSearchList(Map condition)
			throws SQLException {

		String creatorId = (String) condition.get("creator_id");
		UserInfo uInfo = UserInfoImpl.getInstance();
		long organizationId = uInfo.getRootGroupIdByUserId(creatorId);

		// Shared searches are counted by organization alone; the creator id only serves to find
		// that organization.
		return getMapper().getCountSharedPlaylistSearchList(organizationId);
	}

	public List getSharedPlaylistSearchList(Map condition,
			int startPos, int pageSize) throws SQLException {

		Map<String, Object> parameters = new HashMap<>();

		parameters.put("startPos", startPos - 1);
		parameters.put("pageSize", pageSize);

		String creatorId = (String) condition.get("creator_id");

		UserInfo uInfo = UserInfoImpl.getInstance();
		// Unlike the recent and my lists, no creatorId goes into the map, matching the shared
		// count that filters by organization only.
		parameters.put("organizationId", uInfo.getRootGroupIdByUserId(creatorId));

		parameters.put("sortColumn", toSortColumn((String) condition.get("sortColumn")));
		parameters.put("sortOrder", toSortOrder((String) condition.get("sortOrder")));

		List<PlaylistSearch> result = null;
		try {
			result = getMapper().getSharedPlaylistSearchList(parameters);
		} catch (SQLException e) {
			logger.error(e.getMessage());
		}
		return result;
	}

	/**
	 * Uppercases the requested column and keeps it only if it is made of letters, digits,
	 * underscores and dots; for example "create_date" becomes "CREATE_DATE", while "name desc" (it
	 * has a space), null or "" fall back to "CREATE_DATE".
	 */
	private static String toSortColumn(String sortColumn) {
		if (!StringUtils.hasLength(sortColumn)) {
			return "CREATE_DATE";
		}
		String column = sortColumn.toUpperCase();
		return column.matches("[A-Z0-9_.]+") ? column : "CREATE_DATE";
	}

	/**
	 * The match is case-insensitive: "asc" or "Asc" gives "ASC", while null, empty or any other
	 * text such as "up" gives "DESC".
	 */
	private static String toSortOrder(String sortOrder) {
		if (!StringUtils.hasLength(sortOrder)) {
			return "DESC";
		}
		String order = sortOrder.toUpperCase();
		return "ASC".equals(order) ? "ASC" : "DESC";
	}
}
