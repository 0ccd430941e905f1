/*
 * Saves, reads, flags, deletes and pages stored content searches, scoping each list and count to
 * the organization that is the root group of the creator's user. An insert takes its id from the
 * MI_CMS_INFO_CONTENT_SEARCH sequence before the row is written. The three list methods share one
 * flow: read creator_id, sortColumn and sortOrder from the condition map, default to CREATE_DATE
 * DESC, filter both through orderColumn and orderDirection, and turn the 1-based startPos into a
 * zero-based offset. Each list has a count method that sends the same organization and date
 * filters, so paging totals line up.
 */
package com.samsung.magicinfo.framework.content.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.content.entity.ContentSearch;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class ContentSearchDao extends SqlSessionBaseDao<ContentSearchDaoMapper> {
	public ContentSearchDao() {
		super();
	}

	public ContentSearchDao(SqlSession mapper) {
		super(mapper);
	}

	Logger logger = LoggingManagerV2.getLogger(ContentSearchDao.class);

	/**
	 * Returns the new search id on success and -1 when the sequence yields no positive id or the
	 * insert changes no row, so callers must check for -1 as well as catch SQLException.
	 */
	public long addContentSearch(ContentSearch contentSearch) throws SQLException {
		long searchId = SequenceDB.getNextValue("MI_CMS_INFO_CONTENT_SEARCH");

		if (searchId <= 0) {
			// db 문제
			return -1;
		}

		// The organization stored with the search is the creator's root group, the same value the
		// list and count methods later filter on.
		UserInfo uInfo = UserInfoImpl.getInstance();
		long organization_id = uInfo.getRootGroupIdByUserId(contentSearch.getCreator_id());

		if (getMapper().addContentSearch(contentSearch, searchId, organization_id) > 0) {
			return searchId;
		} else {
			return -1;
		}
	}

	public ContentSearch getContentSearchBySearchId(Long searchId) throws SQLException {
		return getMapper().getContentSearchBySearchId(searchId);
	}

	/**
	 * Returns searchId unchanged when the mapper reports the update as done and -1 otherwise;
	 * isShare and isSave are passed through as given.
	 */
	public long setContentSearch(Long searchId, String isShare, String isSave) throws SQLException {
		if (getMapper().setContentSearch(searchId, isShare, isSave)) {
			return searchId;
		} else {
			return -1;
		}
	}

	public int deleteContentSearch(Long searchId) throws SQLException {
		int res = getMapper().deleteContentSearch(searchId);

		return res;
	}

	/**
	 * Counts only this creator's searches in the creator's root organization; a missing creator_id
	 * is passed as null to both the organization lookup and the query.
	 */
	public int getCountRecentContentSearchList(Map condition) throws SQLException {
		UserInfo uInfo = UserInfoImpl.getInstance();
		String creator_id = (String) condition.get("creator_id");
		long organization_id = uInfo.getRootGroupIdByUserId(creator_id);

		// The date string comes from DateUtils.getSubtractDate with 7 and the yyyy-MM-dd pattern
		// and is sent as create_date; each count and list method builds it the same way.
		String subtractDate = DateUtils.getSubtractDate(7, "yyyy-MM-dd");

		return getMapper().getCountRecentContentSearchList(organization_id, creator_id, subtractDate);
	}

	public List getRecentContentSearchList(Map condition, int startPos, int pageSize) throws SQLException {
		UserInfo uInfo = UserInfoImpl.getInstance();
		String creator_id = (String) condition.get("creator_id");
		long organization_id = uInfo.getRootGroupIdByUserId(creator_id);

		String subtractDate = DateUtils.getSubtractDate(7, "yyyy-MM-dd");

		String sortColumn = "CREATE_DATE";
		// An absent or empty sortColumn keeps CREATE_DATE; any other value is upper-cased first,
		// so name becomes NAME before orderColumn checks it.
		if (condition.get("sortColumn") != null && !((String) condition.get("sortColumn")).equals("")) {
			sortColumn = ((String) condition.get("sortColumn")).toUpperCase();
		}

		String sortOrder = "DESC";
		if (condition.get("sortOrder") != null && !((String) condition.get("sortOrder")).equals("")) {
			sortOrder = ((String) condition.get("sortOrder")).toUpperCase();
		}

		List object = null;
		try {
			// startPos is 1-based, so startPos 1 with pageSize 20 reaches the mapper as offset 0
			// and 20 rows. A SQLException from this query is logged by message only and the method
			// returns null instead of throwing.
			object = getMapper().getRecentContentSearchList(organization_id, creator_id, subtractDate, startPos - 1, pageSize, orderColumn(sortColumn), orderDirection(sortOrder));
		} catch (SQLException sql) {
			logger.error(sql.getMessage());
		}

		return object;
	}

	public int getCountMyContentSearchList(Map condition) throws SQLException {
		UserInfo uInfo = UserInfoImpl.getInstance();
		String creator_id = (String) condition.get("creator_id");
		long organization_id = uInfo.getRootGroupIdByUserId(creator_id);

		String create_date = DateUtils.getSubtractDate(7, "yyyy-MM-dd");

		return getMapper().getCountMyContentSearchList(organization_id, creator_id, create_date);
	}

	/**
	 * Same flow as the recent list, with the same creator, organization and date filters, sent to
	 * the getMyContentSearchList statement.
	 */
	public List getMyContentSearchList(Map condition, int startPos, int pageSize) throws SQLException {
		UserInfo uInfo = UserInfoImpl.getInstance();
		String creator_id = (String) condition.get("creator_id");
		long organization_id = uInfo.getRootGroupIdByUserId(creator_id);

		String create_date = DateUtils.getSubtractDate(7, "yyyy-MM-dd");

		String sortColumn = "CREATE_DATE";
		if (condition.get("sortColumn") != null && !((String) condition.get("sortColumn")).equals("")) {
			sortColumn = ((String) condition.get("sortColumn")).toUpperCase();
		}

		String sortOrder = "DESC";
		if (condition.get("sortOrder") != null && !((String) condition.get("sortOrder")).equals("")) {
			sortOrder = ((String) condition.get("sortOrder")).toUpperCase();
		}

		List object = null;

		try {
			object = getMapper().getMyContentSearchList(organization_id, creator_id, create_date, startPos - 1, pageSize, orderColumn(sortColumn), orderDirection(sortOrder));
		} catch (SQLException sql) {
			logger.error(sql.getMessage());
		}
		return object;
	}

	/**
	 * Unlike the recent and my counts, no creator filter is sent: creator_id only selects the
	 * organization, and the query gets just that organization and the date string.
	 */
	public int getCountSharedContentSearchList(Map condition) throws SQLException {
		UserInfo uInfo = UserInfoImpl.getInstance();
		long organization_id = uInfo.getRootGroupIdByUserId((String) condition.get("creator_id"));

		String create_date = DateUtils.getSubtractDate(7, "yyyy-MM-dd");

		return getMapper().getCountSharedContentSearchList(organization_id, create_date);
	}

	/**
	 * Shares the sort defaults and offset handling of the other lists, but like its count it
	 * passes no creator_id to the mapper.
	 */
	public List getSharedContentSearchList(Map condition, int startPos, int pageSize) throws SQLException {
		UserInfo uInfo = UserInfoImpl.getInstance();
		long organization_id = uInfo.getRootGroupIdByUserId((String) condition.get("creator_id"));

		String create_date = DateUtils.getSubtractDate(7, "yyyy-MM-dd");

		String sortColumn = "CREATE_DATE";
		if (condition.get("sortColumn") != null && !((String) condition.get("sortColumn")).equals("")) {
			sortColumn = ((String) condition.get("sortColumn")).toUpperCase();
		}

		String sortOrder = "DESC";
		if (condition.get("sortOrder") != null && !((String) condition.get("sortOrder")).equals("")) {
			sortOrder = ((String) condition.get("sortOrder")).toUpperCase();
		}

		List object = null;

		try {
			object = getMapper().getSharedContentSearchList(organization_id, create_date, startPos - 1, pageSize, orderColumn(sortColumn), orderDirection(sortOrder));
		} catch (SQLException sql) {
			logger.error(sql.getMessage());
		}

		return object;
	}

	/**
	 * Keeps the sort column to letters, digits, underscores and dots; any other value, such as one
	 * with a space, quote or semicolon, becomes CREATE_DATE, so the mapper receives only names of
	 * that shape.
	 */
	private static String orderColumn(String column) {
		return column.matches("[A-Za-z0-9_.]+") ? column : "CREATE_DATE";
	}

	/**
	 * Anything but an exact ASC becomes DESC; callers upper-case first, so asc gives ASC while up
	 * gives DESC.
	 */
	private static String orderDirection(String direction) {
		return "ASC".equals(direction) ? "ASC" : "DESC";
	}
}
