/*
 * MyBatis mapper for saved user searches. Each list and count query takes one parameter named
 * "map", so its statement reads keys such as offset and pageSize through that map. The share and
 * save flags are bound as "share" and "save".
 */
package com.samsung.magicinfo.framework.user.dao;

import com.samsung.magicinfo.framework.user.entity.UserSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 *
 * 사용자 검색조건 정의
 */
public interface UserSearchDaoMapper {

	/**
	 * Returns the affected-row count; UserSearchDao treats exactly 1 as success.
	 */
	public long addUserSearch(@Param("userSearch") UserSearch userSearch, @Param("searchId") long searchId) throws SQLException;

	public UserSearch getUserSearchBySearchId(@Param("searchId") Long searchId) throws SQLException;

	public long setUserSearch(@Param("searchId") Long searchId, @Param("share") String isShare, @Param("save") String isSave) throws SQLException;

	public int deleteUserSearch(@Param("searchId") Long searchId) throws SQLException;

	public int getExistSearchBySearchId(@Param("searchId") long searchId) throws SQLException;

	public int getCountRecentUserSearchList(@Param("map") Map map) throws SQLException;

	public List<UserSearch> getRecentUserSearchList(@Param("map") Map map) throws SQLException;

	public int getCountMyUserSearchList(@Param("map") Map map) throws SQLException;

	public List<UserSearch> getMyUserSearchList(@Param("map") Map<String, Object> map) throws SQLException;

	public int getCountSharedUserSearchList(@Param("map") Map map) throws SQLException;

	public List<UserSearch> getSharedUserSearchList(@Param("map") Map<String, Object> map) throws SQLException;

}
