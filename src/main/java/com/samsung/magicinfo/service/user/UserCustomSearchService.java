/*
 * Wraps the user search DAO, which the constructor takes once from its singleton, to save, load
 * and delete stored user search conditions. SQL failures are logged and replaced by a default
 * return value (0 or null) instead of being thrown.
 */
package com.samsung.magicinfo.service.user;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.user.entity.UserSearch;
import com.samsung.magicinfo.framework.user.manager.UserSearchInfo;
import com.samsung.magicinfo.framework.user.manager.UserSearchInfoImpl;

import java.sql.SQLException;

import org.apache.logging.log4j.Logger;

public class UserCustomSearchService {
	Logger logger = LoggingManagerV2.getLogger(UserCustomSearchService.class);

	private UserSearchInfo search_dao = null;

	public UserCustomSearchService() {
		search_dao = UserSearchInfoImpl.getInstance();
	}

	public long saveSearchCondition(UserSearch search_condition) {
		long search_id = 0;

		try {
			// A condition with no search id is new and is inserted; one that has an id only gets
			// its share and save flags updated.
			if (search_condition.getSearch_id() == null) {
				search_id = search_dao.addUserSearch(search_condition);
			}
			else {
				search_id = search_dao.setUserSearch(search_condition.getSearch_id(), search_condition.getIs_share(), search_condition.getIs_save());
			}

		} catch (SQLException e) {
			logger.error(e.getMessage());
		}

		// Stays 0 when the DAO call threw.
		return search_id;
	}

	public UserSearch getSearchCondition(Long search_id) {
		UserSearch search = null;

		try {
			search =  search_dao.getUserSearchBySearchId(search_id);

		} catch (SQLException e) {
			logger.error(e.getMessage());
		}

		return search;
	}

	public int deleteSearchCondition(Long search_id) {
		int res = 0;

		try {
			res =  search_dao.deleteUserSearch(search_id);

		} catch (SQLException e) {
			logger.error(e.getMessage());
		}

		return res;
	}
}
