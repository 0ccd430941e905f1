/*
 * Declares the MyBatis statements behind the playlist search DAO; each @Param name is the
 * placeholder that the mapped SQL binds the argument to.
 */
package com.samsung.magicinfo.framework.content.dao;

import com.samsung.magicinfo.framework.content.entity.PlaylistSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface PlaylistSearchDaoMapper {
	
	int addPlaylistSearch(@Param("search") PlaylistSearch playlistSearch, @Param("searchId") long searchId, @Param("organizationId") long organizationId) throws SQLException;

	/**
	 * Takes a single unannotated parameter, bound as the statement's only value.
	 */
	PlaylistSearch getPlaylistSearchBySearchId(Long searchId) throws SQLException;
	
	int setPlaylistSearch(@Param("searchId") Long searchId, @Param("isShare") String isShare, @Param("isSave") String isSave) throws SQLException;

	int deletePlaylistSearch(@Param("searchId") Long searchId) throws SQLException;
	
	int getCountRecentPlaylistSearchList(@Param("creatorId") String creatorId, @Param("organizationId") long organizationId) throws SQLException;

	/**
	 * The map carries startPos, pageSize, creatorId, organizationId, sortColumn and sortOrder, as
	 * built by the DAO.
	 */
	List<PlaylistSearch> getRecentPlaylistSearchList(Map<String, Object> parameters) throws SQLException;
	
	int getCountMyPlaylistSearchList(@Param("creatorId") String creatorId, @Param("organizationId") long organizationId) throws SQLException;

	List<PlaylistSearch> getMyPlaylistSearchList(Map<String, Object> parameters) throws SQLException;
	
	/**
	 * Takes only the organization id, with no creator filter.
	 */
	int getCountSharedPlaylistSearchList(@Param("organizationId") long organizationId) throws SQLException;

	/**
	 * The DAO fills this map like the others but without creatorId.
	 */
	List<PlaylistSearch> getSharedPlaylistSearchList(Map<String, Object> parameters) throws SQLException;
}
