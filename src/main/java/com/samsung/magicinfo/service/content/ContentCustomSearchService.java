/*
 * Saves, loads and deletes stored content search conditions through the ContentSearchInfo
 * singleton. Every method catches SQLException, logs its message and returns a default of 0 or
 * null, so callers see no exception and cannot tell a failure from an empty result.
 */
package com.samsung.magicinfo.service.content;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.entity.ContentSearch;
import com.samsung.magicinfo.framework.content.manager.ContentSearchInfo;
import com.samsung.magicinfo.framework.content.manager.ContentSearchInfoImpl;

import java.sql.SQLException;

import org.apache.logging.log4j.Logger;

public class ContentCustomSearchService {
	Logger logger = LoggingManagerV2.getLogger(ContentCustomSearchService.class);
	private ContentSearchInfo search_dao = null;
	
	public ContentCustomSearchService(){
		this.search_dao = ContentSearchInfoImpl.getInstance();
	}
	
	/**
	 * A condition without a search id is new and is added, and the id the DAO assigns is returned.
	 * A condition with an id only has its share and save flags updated, and the DAO's return value
	 * is passed back. 0 comes back when the SQL call fails.
	 */
	public long saveSearchCondition( ContentSearch search_condition){
		long search_id = 0;
		try {
			if(search_condition.getSearch_id() == null){
				search_id = this.search_dao.addContentSearch(search_condition);
			} else {
				search_id = this.search_dao.setContentSearch(search_condition.getSearch_id(), search_condition.getIs_share(), search_condition.getIs_save());
			}
		} catch (SQLException e) {
			logger.error(e.getMessage());
		}
		return search_id;
	}
	
	public ContentSearch getSearchCondition(Long search_id){
		ContentSearch search = null;
		try {
			search = this.search_dao.getContentSearchBySearchId(search_id);
		} catch (SQLException e) {
			logger.error(e.getMessage());
		}
		return search;
	}
	
	public int deleteSearchCondition(Long search_id){
		int res = 0;
		try {
			res = this.search_dao.deleteContentSearch(search_id);
		} catch (SQLException e) {
			logger.error(e.getMessage());
		}
		return res;
	}
}
