/*
 * Saves, loads and deletes stored playlist search conditions through one DAO instance fetched in
 * the constructor. Each method catches SQLException, logs only its message and returns a fallback
 * of 0 or null instead of throwing, so callers see a failure only as that fallback value.
 */
package com.samsung.magicinfo.service.content;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.entity.PlaylistSearch;
import com.samsung.magicinfo.framework.content.manager.PlaylistSearchInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistSearchInfoImpl;

import java.sql.SQLException;

import org.apache.logging.log4j.Logger;

public class PlaylistCustomSearchService{

	Logger logger = LoggingManagerV2.getLogger(PlaylistCustomSearchService.class);
	private PlaylistSearchInfo search_dao = null;
	
	public PlaylistCustomSearchService(){
		search_dao	= PlaylistSearchInfoImpl.getInstance();
	}

	public long saveSearchCondition(PlaylistSearch search_condition){
		
		// Stays 0 when the DAO throws.
		long search_id = 0;
		
		try {
			// A null search id marks a new condition, which is inserted whole; otherwise only the
			// share and save flags of the existing record are updated.
			if(search_condition.getSearch_id() == null) {
				search_id = search_dao.addPlaylistSearch(search_condition);
			}else {
				search_id = search_dao.setPlaylistSearch(search_condition.getSearch_id(),search_condition.getIs_share(),search_condition.getIs_save());
			}
		} catch (SQLException e) {
			logger.error(e.getMessage());
		}	

		return search_id;
	}
	
	public PlaylistSearch getSearchCondition(Long search_id){
		
		PlaylistSearch search = null;
		
		try {
			 // Returns null both when the DAO returns null and when it throws SQLException.
			 search = search_dao.getPlaylistSearchBySearchId(search_id);
		} catch (SQLException e) {
			logger.error(e.getMessage());
		}	

		return search;
	}
	
	public int deleteSearchCondition(Long search_id){
		
		int res= 0;
		
		try {
			// Holds the DAO's result, or 0 if the delete failed with SQLException.
			res = search_dao.deletePlaylistSearch(search_id);
		} catch (SQLException e) {
		logger.error(e.getMessage());
		}	

		return res;
	}
}
