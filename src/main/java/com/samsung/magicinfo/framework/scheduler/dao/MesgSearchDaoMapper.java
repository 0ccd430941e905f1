/*
 * MyBatis mapper behind MesgSearchDao. Single-value methods bind their arguments through @Param,
 * and the three list methods take one unannotated Map whose keys are read directly by name.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.magicinfo.framework.scheduler.entity.MessageSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface MesgSearchDaoMapper {

	int addMesgSearch(@Param("search")MessageSearch messageSearch, @Param("searchId")long searchId) throws SQLException;

	MessageSearch getMesgSearchBySearchId(@Param("searchId")Long searchId) throws SQLException;

	int setMesgSearch(@Param("searchId")Long searchId, @Param("isShare")String isShare, @Param("isSave")String isSave) throws SQLException;

	int deleteMesgSearch(@Param("searchId")Long searchId) throws SQLException;

	int getCountRecentMesgSearchList(@Param("creatorId")String creatorId) throws SQLException;

	/**
	 * The Map built by MesgSearchDao carries startPos, pageSize, sortColumn, sortOrder and
	 * creatorId, and the statement reads these keys without a prefix.
	 */
	List<MessageSearch> getRecentMesgSearchList(Map<String, Object> params) throws SQLException;

	int getCountMyMesgSearchList(@Param("creatorId")String creatorId) throws SQLException;

	List<MessageSearch> getMyMesgSearchList(Map<String, Object> params) throws SQLException;

	int getCountSharedMesgSearchList(@Param("creatorId")String creatorId) throws SQLException;

	List<MessageSearch> getSharedMesgSearchList(Map<String, Object> params) throws SQLException;

}
