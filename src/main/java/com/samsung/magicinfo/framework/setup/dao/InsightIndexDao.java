/*
 * Stores insight indices, which are named lists of values tied to an organization, through
 * InsightIndexDaoMapper. Single reads and paged lists go straight to getMapper(). Create, edit and
 * delete each open their own session without auto commit, run several mapper calls, then commit
 * once or roll back and rethrow. Each value is inserted as its own row and then linked to its
 * index by a separate map row, so add and edit write values and links as a pair. The index whose
 * id equals PRODUCT_CODE_INDEX_ID, or whose name equals PRODUCT_CODE_NAME, is handled specially in
 * edit and in the single-id delete.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.google.common.collect.Lists;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.setup.entity.InsightIndexEntity;
import com.samsung.magicinfo.framework.setup.entity.InsightIndexValueContentEntity;
import com.samsung.magicinfo.framework.setup.entity.InsightIndexValueEntity;

import java.sql.SQLException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Repository;

@Repository
public class InsightIndexDao extends SqlSessionBaseDao<InsightIndexDaoMapper> {

	/**
	 * Organization id stored when addInsightIndex receives a null organizationId.
	 */
	public static final long COMMON_ORGANIZATION_ID = -1;

	public static final String COMMON_ORGANIZATION_NAME = "Common";

	/**
	 * deleteInsightIndex(String) refuses any index whose name equals this text and throws instead.
	 */
	public static final String PRODUCT_CODE_NAME = "Product Code";

	/**
	 * editInsightIndex compares against this id: for that index the value list can change, but the
	 * index row itself is not updated.
	 */
	public static final String PRODUCT_CODE_INDEX_ID = "PRODUCT_CODE";

	public static final String TYPE_PRODUCT_CODE = "PRODUCT_CODE";
	public static final String TYPE_INSIGHT_INDEX = "INSIGHT_INDEX";

	private Logger logger = LoggingManagerV2.getLogger(getClass());

	public String addInsightIndex(String indexName, Long organizationId, List<String> values, String description,
			Boolean activated) throws Exception {
		SqlSession sqlSession = openNewSession(false);
		try {
			// A random UUID in upper case, for example 3F2504E0-4F89-11D3-9A0C-0305E82C3301,
			// becomes the key, and every value link below uses the same id.
			String indexId = UUID.randomUUID().toString().toUpperCase();
			description = description == null? "" : description;
			activated = activated == null? false : activated;
			// Null inputs get defaults: an empty description, not activated, and the common
			// organization -1.
			organizationId = organizationId ==null? COMMON_ORGANIZATION_ID : organizationId;
			getMapper(sqlSession).addInsightIndex(indexId, organizationId, indexName, description, activated);
			if (values != null) {
				for (String value : values) {
					InsightIndexValueEntity valueEntity = new InsightIndexValueEntity();
					valueEntity.setValue(value);
					// The value id is read from valueEntity after this insert, so the map row
					// links the newly stored value to indexId.
					getMapper(sqlSession).addInsightIndexValue(valueEntity);
					getMapper(sqlSession).addInsightIndexMapValue(indexId, valueEntity.getValue_id());
				}
			}
			// Commit only after the index row and every value and link are written; any failure
			// rolls all of them back, is logged, and is rethrown.
			sqlSession.commit();
			return indexId;
		} catch (Exception e) {
			sqlSession.rollback();
			logger.error(e);
			throw e;
		} finally {
			sqlSession.close();
		}
	}

	public InsightIndexEntity getInsightIndex(String indexId) throws SQLException {
		return getMapper().getInsightIndex(indexId);
	}

	public List<InsightIndexValueEntity> getInsightIndexValueByIndexId(String indexId) throws SQLException {
		return getMapper().getInsightIndexValueByIndexId(indexId);
	}

	/**
	 * Gets the number of index.
	 *
	 * @param organizationIds the organization id list
	 * @param searchStr       the search string
	 * @return the number of indices
	 * @throws SQLException the SQL exception
	 */
	public int getInsightIndexPageCount(List<Long> organizationIds, String searchStr) throws SQLException {
		return getMapper().getInsightIndexListCnt(organizationIds, searchStr);
	}

	public List<InsightIndexEntity> getInsightIndexPageList(List<Long> organizationIds, int startPos, int pageSize,
			String searchStr, String orderBy, String orderDir) throws SQLException {
		// The DAO's searchStr, orderBy and orderDir reach the mapper as searchText, sortColumn and
		// sortOrder.
		return getMapper().getInsightIndexListPage(organizationIds, startPos, pageSize, searchStr, orderBy, orderDir);
	}

	/**
	 * Edit index.
	 *
	 * @param insightIndex index info
	 * @param valueList    the map value list
	 * @throws Exception
	 */
	public void editInsightIndex(InsightIndexEntity insightIndex, List<InsightIndexValueEntity> valueList)
			throws Exception {
		SqlSession sqlSession = openNewSession(false);
		try {
			// Values currently linked to the index are read inside the same transaction, and their
			// ids become the candidates for deletion.
			List<InsightIndexValueEntity> oldValueList = getMapper(sqlSession).getInsightIndexValueByIndexId(insightIndex.getIndex_id());
			Set<Long> valueIdSet = oldValueList.stream()
					.map(valueEntity -> valueEntity.getValue_id())
					.collect(Collectors.toSet());
			// Entries without an id are new and get inserted and linked, while entries whose id is
			// already linked are kept by dropping them from the set. Example: old ids {1, 2, 3}
			// and a list of {id 2} and {id null, value X} inserts X and leaves {1, 3} to delete.
			// An id that is not currently linked matches neither branch and is ignored.
			for (InsightIndexValueEntity valueEntity : valueList) {
				if (valueEntity.getValue_id() == null) {
					InsightIndexValueEntity newValue = new InsightIndexValueEntity();
					newValue.setValue(valueEntity.getValue());
					getMapper(sqlSession).addInsightIndexValue(newValue);
					getMapper(sqlSession).addInsightIndexMapValue(insightIndex.getIndex_id(), newValue.getValue_id());
				} else if (valueIdSet.contains(valueEntity.getValue_id())) {
					valueIdSet.remove(valueEntity.getValue_id());
				}
			}
			// Content mapped to each value being removed is gathered before the values are
			// deleted. Each affected content id then gets one product code history entry; the
			// LinkedHashSet drops duplicates when a content used several removed values and keeps
			// first-seen order.
			if (valueIdSet.size() > 0) { // update product code history to history table
				ContentDao contentDao = new ContentDao();
				List<Long> deleteValueIdList = Lists.newArrayList(valueIdSet);
				Set<String> updateContentIdList = new LinkedHashSet<>();
				for (Long valueId : deleteValueIdList) {
					List<String> contentIdList = contentDao.getContentIdListByMappedValueId(sqlSession, valueId);
					if (contentIdList != null &&  contentIdList.size() > 0) {
						updateContentIdList.addAll(contentIdList);
					}
				}
				getMapper(sqlSession).deleteInsightIndexValue(Lists.newArrayList(deleteValueIdList));
				for (String contentId : Lists.newArrayList(updateContentIdList)) {
					contentDao.addProductCodeHistory(sqlSession, contentId);
				}
			}
			// The product code index keeps its own row unchanged; only its values are edited
			// above.
			if (!StringUtils.equals(insightIndex.getIndex_id(), PRODUCT_CODE_INDEX_ID)) {
				getMapper(sqlSession).editInsightIndex(insightIndex);
			}
			sqlSession.commit();
		} catch (Exception e) {
			sqlSession.rollback();
			throw e;
		} finally {
			sqlSession.close();
		}
	}

	/**
	 * Set indices activated by id.
	 *
	 * @param indexId   the index id
	 * @param activated the activated
	 * @throws SQLException
	 */
	public int setActivatedByIndexId(String indexId, Boolean activated) throws SQLException {
		// Returns the mapper's update count, so 0 means no index had this id.
		return getMapper().setActivatedByIndexId(indexId, activated);
	}

	/**
	 * Set activated.
	 *
	 * @param indexIdList the index id list
	 * @param activated   the activated
	 * @throws SQLException
	 */
	public void setActivated(List<String> indexIdList, Boolean activated) throws SQLException {
		getMapper().setActivated(indexIdList, activated);
	}

	/**
	 * Delete index.
	 *
	 * @param indexId the index id
	 * @throws Exception
	 * @throws SQLException the SQL exception
	 */
	public int deleteInsightIndex(String indexId) throws Exception {
		// The name check runs on a mapper outside the transaction opened below, before anything is
		// deleted.
		InsightIndexEntity insightIndexEntity = getMapper().getInsightIndex(indexId);
		if (StringUtils.equals(insightIndexEntity.getIndex_name(), PRODUCT_CODE_NAME)) {
			throw new Exception("Cannot delete \"" + PRODUCT_CODE_NAME + "\"");
		}
		SqlSession sqlSession = openNewSession(false);
		try {
			// Value rows go first, then the index row; the result is the count from the second
			// call.
			getMapper(sqlSession).deleteInsightIndexValueByIndexId(indexId);
			int result = getMapper(sqlSession).deleteInsightIndexByIndexId(indexId);
			sqlSession.commit();
			return result;
		} catch (Exception e) {
			sqlSession.rollback();
			throw e;
		} finally {
			sqlSession.close();
		}
	}

	/**
	 * Delete index.
	 *
	 * @param indexIdList list of the index id
	 * @throws Exception
	 * @throws SQLException the SQL exception
	 */
	public void deleteInsightIndex(List<String> indexIdList) throws Exception {
		SqlSession sqlSession = openNewSession(false);
		try {
			// Every listed index loses its values one by one, then the index rows are removed in a
			// single call, all inside one transaction. This overload makes no name check.
			for (String indexId : indexIdList) {
				getMapper(sqlSession).deleteInsightIndexValueByIndexId(indexId);
			}
			getMapper(sqlSession).deleteInsightIndex(indexIdList);
			sqlSession.commit();
		} catch (Exception e) {
			sqlSession.rollback();
			throw e;
		} finally {
			sqlSession.close();
		}
	}

	/**
	 * Get activated index info by OrganizationId.
	 *
	 * @param organizationId the organization id
	 * @return activated index info
	 * @throws SQLException the SQL exception
	 */
	public List<InsightIndexEntity> getAllActivatedInsightIndex(Long organizationId) throws SQLException {
		return getMapper().getAllActivatedInsightIndex(organizationId);
	}

	/**
	 * Get insight index value list with content id by indexId and contentId
	 * @throws SQLException
	 */
	public List<InsightIndexValueContentEntity> getInsightIndexValueWithContentIdByIndexIdAndContentId(String indexId, String contentId) throws SQLException {
		return getMapper().getInsightIndexValueWithContentIdByIndexIdAndContentId(indexId, contentId);
	}
}
