/*
 * Declares the MyBatis statements behind InsightIndexDao, one method per statement, with each
 * @Param naming the placeholder its SQL uses. The int results of inserts, updates and deletes are
 * affected-row counts. A value and its link to an index are separate statements:
 * addInsightIndexValue writes the value row and addInsightIndexMapValue writes the index-to-value
 * link. Deletes exist both for a single index id and for lists of ids.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.magicinfo.framework.setup.entity.InsightIndexEntity;
import com.samsung.magicinfo.framework.setup.entity.InsightIndexValueContentEntity;
import com.samsung.magicinfo.framework.setup.entity.InsightIndexValueEntity;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface InsightIndexDaoMapper {

	int addInsightIndex(@Param("indexId") String indexId, @Param("organizationId") Long organizationId, @Param("indexName") String indexName, @Param("description") String description, @Param("activated") Boolean activated) throws SQLException;

	InsightIndexEntity getInsightIndex(@Param("indexId") String indexId) throws SQLException;

	/**
	 * The entity is bound as valueEntity; InsightIndexDao reads its value id after this call to
	 * build the link row.
	 */
	int addInsightIndexValue(@Param("valueEntity") InsightIndexValueEntity valueEntity) throws SQLException;

	int addInsightIndexMapValue(@Param("indexId") String indexId, @Param("valueId") Long valueId) throws SQLException;

	List<InsightIndexValueEntity> getInsightIndexValueByIndexId(@Param("indexId") String indexId) throws SQLException;

	/**
	 * Takes the same organizationIds and searchText filter as getInsightIndexListPage, so a total
	 * can be paired with the pages it counts.
	 */
	int getInsightIndexListCnt(@Param("organizationIds") List<Long> organizationIds, @Param("searchText") String searchText) throws SQLException;

	/**
	 * startPos and pageSize select the page; sortColumn and sortOrder carry the DAO's orderBy and
	 * orderDir.
	 */
	List<InsightIndexEntity> getInsightIndexListPage(@Param("organizationIds") List<Long> organizationIds, @Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("searchText") String searchText, @Param("sortColumn") String sortColumn, @Param("sortOrder") String sortOrder) throws SQLException;

	int deleteInsightIndexValue(@Param("insightIndexValueIdList") List<Long> insightIndexValueIdList) throws SQLException;

	int editInsightIndex(@Param("insightIndex") InsightIndexEntity insightIndex) throws SQLException;

	int setActivatedByIndexId(@Param("indexId") String indexId, @Param("activated") Boolean activated) throws SQLException;

	int setActivated(@Param("indexIdList") List<String> indexIdList, @Param("activated") Boolean activated) throws SQLException;

	int deleteInsightIndex(@Param("indexIdList") List<String> indexIdList) throws SQLException;

	int deleteInsightIndexByIndexId(@Param("indexId") String indexId) throws SQLException;

	int deleteInsightIndexValueByIndexId(@Param("indexId") String indexId) throws SQLException;

	List<InsightIndexEntity> getAllActivatedInsightIndex(@Param("organizationId") Long organizationId) throws SQLException;

	List<InsightIndexValueContentEntity> getInsightIndexValueWithContentIdByIndexIdAndContentId(@Param("indexId") String indexId, @Param("contentId") String contentId) throws SQLException;
	
}
