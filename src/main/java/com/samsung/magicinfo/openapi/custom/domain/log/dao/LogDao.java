/*
 * Builds MyBatis parameter maps from a SelectConditionLog and runs the count and page queries for
 * content logs and playlist logs through LogDaoMapper. Each count method and its matching page
 * method put the same filter keys: organizationId, a name filter, and start and end timestamps.
 * That way a count covers the same rows the pages are cut from. The page methods also add sort,
 * offset and limit keys. Every method catches and logs any exception instead of throwing it.
 */
package com.samsung.magicinfo.openapi.custom.domain.log.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.entity.ContentLog;
import com.samsung.magicinfo.framework.content.entity.PlaylistLog;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.log.SelectConditionLog;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class LogDao extends SqlSessionBaseDao<LogDaoMapper> {

	private Logger		logger				= LoggingManagerV2.getLogger(this.getClass());

	public LogDao() {
		super();
	}

	public LogDao(SqlSession session) {
		super(session);
	}

	/**
	 * Accepts only non-empty names made of letters, digits, underscore and dot. For example,
	 * "EVENT_TIME" and "a.EVENT_TIME" pass, while "EVENT_TIME DESC" fails on the space and null
	 * fails outright.
	 */
	private static boolean isColumnName(String name) {
		return name != null && name.matches("[A-Za-z0-9_.]+");
	}

	/**
	 * Exact, case-sensitive match. Callers upper-case the value first, so "desc" becomes "DESC"
	 * and passes, while "descending" still fails.
	 */
	private static boolean isSortOrder(String order) {
		return "ASC".equals(order) || "DESC".equals(order);
	}

	/**
	 * Counts content log rows matching the filters. A blank userID, search text or date leaves
	 * that key out of the map entirely.
	 */
	public int getContentLogListCnt(SelectConditionLog selectConditionLog) throws SQLException {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		Long retCnt = 0l;

		try {
			String userID = selectConditionLog.getUserID();
			if (StringUtils.isNotBlank(userID)) {
				UserInfo uInfo = UserInfoImpl.getInstance();
				// organizationId holds the user's root group id, not the user id itself.
				paramsMap.put("organizationId",	uInfo.getRootGroupIdByUserId(userID));
			}

			String searchText = selectConditionLog.getSearchText();
			if (StringUtils.isNotBlank(searchText)) {
				paramsMap.put("contentName", searchText);
			}

			String startDate = selectConditionLog.getStartDate();
			if (StringUtils.isNotBlank(startDate)) {
				// Timestamp.valueOf needs the form yyyy-mm-dd hh:mm:ss[.fffffffff]. A date-only
				// string throws IllegalArgumentException, the catch below logs it, and the method
				// returns 0 without querying.
				paramsMap.put("startDate", Timestamp.valueOf(startDate));
			}

			String endDate = selectConditionLog.getEndDate();
			if (StringUtils.isNotBlank(endDate)) {
				paramsMap.put("endDate", Timestamp.valueOf(endDate));
			}

			retCnt = getMapper().getContentLogListCnt(paramsMap);

		} catch (Exception e) {
			logger.error("", e);
		}

		// A null mapper result gives -1. A caught exception leaves retCnt at its initial 0, so the
		// result is 0.
		return retCnt != null ? retCnt.intValue() : -1;

	}

	/**
	 * Uses the same filters as getContentLogListCnt, plus sort and paging keys. Returns null if
	 * any step throws.
	 */
	@SuppressWarnings("unchecked")
	public List<ContentLog> getContentLogListPage(SelectConditionLog selectConditionLog, int startPos, int pageSize) throws SQLException {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		List<ContentLog> object = null;

		try {
			String userID = selectConditionLog.getUserID();
			if (StringUtils.isNotBlank(userID)) {
				UserInfo uInfo = UserInfoImpl.getInstance();
				paramsMap.put("organizationId",	uInfo.getRootGroupIdByUserId(userID));
			}

			String searchText = selectConditionLog.getSearchText();
			if (StringUtils.isNotBlank(searchText)) {
				paramsMap.put("contentName", searchText);
			}

			String startDate = selectConditionLog.getStartDate();
			if (StringUtils.isNotBlank(startDate)) {
				paramsMap.put("startDate", Timestamp.valueOf(startDate));
			}

			String endDate = selectConditionLog.getEndDate();
			if (StringUtils.isNotBlank(endDate)) {
				paramsMap.put("endDate", Timestamp.valueOf(endDate));
			}

			String sortColumn = selectConditionLog.getSortColumn();
			String sortOrder = selectConditionLog.getSortOrder();

			// A sort column that fails isColumnName is treated like a blank one, so the requested
			// sortOrder is also dropped in favour of EVENT_TIME DESC. With a valid column but a
			// blank or unrecognised order, no sortOrder key is put.
			if (StringUtils.isNotBlank(sortColumn) && isColumnName(sortColumn)) {
				paramsMap.put("sortColumn", sortColumn);
				// Note. sortColumn 이 있을 때 sortOrder를 사용한다.
				if (StringUtils.isNotBlank(sortOrder) && isSortOrder(sortOrder.toUpperCase())) {
					paramsMap.put("sortOrder", sortOrder.toUpperCase());
				}
			} else {	// Default 정렬 기준 (sortColumn / sortOrder 값이 없는 경우)
				paramsMap.put("sortColumn", "EVENT_TIME");
				paramsMap.put("sortOrder", "DESC");
			}

			// startPos is 1-based. For example, startPos 21 with pageSize 20 gives offset 20 and
			// limit 20, which is the 21st to 40th rows. A startPos of zero or below gives offset
			// 0.
			int offset = 0;
			if (startPos > 0) {
				offset = startPos - 1;
			}

			paramsMap.put("offset", offset);
			paramsMap.put("limit", pageSize);

			object = getMapper().getContentLogListPage(paramsMap);

		} catch (Exception e) {
			logger.error("", e);
		}

		return object;
	}

	/**
	 * Playlist version of getContentLogListPage. It is identical except that the search text goes
	 * under playlistName.
	 */
	@SuppressWarnings("unchecked")
	public List<PlaylistLog> getPlaylistLogListPage(SelectConditionLog selectConditionLog, int startPos, int pageSize)	throws SQLException {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		List<PlaylistLog> object = null;

		try {
			String userID = selectConditionLog.getUserID();
			if (StringUtils.isNotBlank(userID)) {
				UserInfo uInfo = UserInfoImpl.getInstance();
				paramsMap.put("organizationId",	uInfo.getRootGroupIdByUserId(userID));
			}

			String searchText = selectConditionLog.getSearchText();
			if (StringUtils.isNotBlank(searchText)) {
				paramsMap.put("playlistName", searchText);
			}

			String startDate = selectConditionLog.getStartDate();
			if (StringUtils.isNotBlank(startDate)) {
				paramsMap.put("startDate", Timestamp.valueOf(startDate));
			}

			String endDate = selectConditionLog.getEndDate();
			if (StringUtils.isNotBlank(endDate)) {
				paramsMap.put("endDate", Timestamp.valueOf(endDate));
			}

			String sortColumn = selectConditionLog.getSortColumn();
			String sortOrder = selectConditionLog.getSortOrder();

			if (StringUtils.isNotBlank(sortColumn) && isColumnName(sortColumn)) {
				paramsMap.put("sortColumn", sortColumn);

				// Note. sortColumn 이 있을 때 sortOrder를 사용한다.
				if (StringUtils.isNotBlank(sortOrder) && isSortOrder(sortOrder.toUpperCase())) {
					paramsMap.put("sortOrder", sortOrder.toUpperCase());
				}
			} else {	// Default 정렬 기준 (sortColumn / sortOrder 값이 없는 경우)
				paramsMap.put("sortColumn", "EVENT_TIME");
				paramsMap.put("sortOrder", "DESC");
			}

			int offset = 0;
			if (startPos > 0) {
				offset = startPos - 1;
			}

			paramsMap.put("offset", offset);
			paramsMap.put("limit", pageSize);

			object = getMapper().getPlaylistLogListPage(paramsMap);

		} catch (Exception e) {
			logger.error("", e);
		}

		return object;
	}

	/**
	 * Playlist version of getContentLogListCnt. It puts the search text under the same
	 * playlistName key as the page query, so the count matches its pages.
	 */
	public int getPlaylistLogListCnt(SelectConditionLog selectConditionLog) throws SQLException {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		Long retCnt = 0l;

		try {
			String userID = selectConditionLog.getUserID();
			if (StringUtils.isNotBlank(userID)) {
				UserInfo uInfo = UserInfoImpl.getInstance();
				paramsMap.put("organizationId",	uInfo.getRootGroupIdByUserId(userID));
			}
		
			String searchText = selectConditionLog.getSearchText();
			if (StringUtils.isNotBlank(searchText)) {
				paramsMap.put("playlistName", searchText);
			}

			String startDate = selectConditionLog.getStartDate();
			if (StringUtils.isNotBlank(startDate)) {
				paramsMap.put("startDate", Timestamp.valueOf(startDate));
			}

			String endDate = selectConditionLog.getEndDate();
			if (StringUtils.isNotBlank(endDate)) {
				paramsMap.put("endDate", Timestamp.valueOf(endDate));
			}

			retCnt = getMapper().getPlaylistLogListCnt(paramsMap);
		} catch (Exception e) {
			logger.error("", e);
		}
		return retCnt != null ? retCnt.intValue() : -1;
	}
}
