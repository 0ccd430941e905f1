package com.samsung.magicinfo.framework.content.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentInsightIndexMapEntity;
import com.samsung.magicinfo.framework.content.entity.ContentProductCodeHistoryEntity;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.setup.entity.InsightIndexValueWithLastModifiedDateEntity;
import com.samsung.magicinfo.restapi.contents.model.V2AdsContentPublisherInfo;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class ContentDao extends SqlSessionBaseDao<ContentDaoMapper>{
	private Logger logger = LoggingManagerV2.getLogger(ContentDao.class);

	/**
	 * Get related contentIds by fileId
	 */
	public List<String> getContentIdsByFileId(String fileId) throws SQLException {
		return getMapper().getContentIdsByFileId(fileId);
	}

	/**
	 * Returns the direct children of groupId and, when isRecursive is set, every descendant, one
	 * query per group visited. Each level's children come before their own subgroups, not in tree
	 * order.
	 */
	public List<Group> getSubGroupList(Long groupId, boolean isRecursive, Long organId) throws SQLException{
		List<Group> groupList = new ArrayList<Group>();
		List<Group> resList = null;

		resList  = getMapper().getSubGroupList(groupId, organId);

		groupList.addAll(resList);

		if (isRecursive) {
			for (Group g : resList) {
				groupList.addAll(getSubGroupList(g.getGroup_id(), isRecursive, organId));
			}
		}

		return groupList;
	}

	public Group getTLFDGroupInfo (Long groupId) throws SQLException {

		return getMapper().getTLFDGroupInfo(groupId);
	}

	public List<Content> getContentListByFilter(Map filter, int startPos, int pageNumSize) throws SQLException {
		try {
			Map<String, Object> newFilter = createContentListWithExtraParams(filter);
			putDeviceTypeVersion(filter, newFilter);

			// The caller's startPos is one-based; it is shifted to zero-based before being passed
			// as the query offset, so a caller passing 1 gets the first row.
			--startPos;

			newFilter.put("startPos", startPos);
			newFilter.put("pageSize", pageNumSize);

			if(newFilter.get("contentFilter") != null && !newFilter.get("contentFilter").equals(""))
			{
				newFilter.put("media_type_filter", newFilter.get("contentFilter"));
			}

			String type = null;
			try {
				type = (String) newFilter.get("tagInputType");
			} catch (Exception e) {
				type = null;
			}

			List<String> contentIds = new ArrayList<String>();

			List<Map<String, String>> contentIdList;

			String[] categoryList;
			// When both a tag filter and a category are given, ids come from a single combined
			// lookup rather than from the two separate branches below, which would add the tag
			// matches and the category matches into one list.
			if(newFilter.get("tagFilter") != null && !newFilter.get("tagFilter").equals("") && (newFilter.get("category") != null && !newFilter.get("category").equals("")))
			{
				String[] tag = ((String[]) newFilter.get("tagFilter"));
				String category = (String) newFilter.get("category");

				categoryList = category.split(",");

				contentIdList = getMapper().getCategorywithTagFilter(categoryList, tag, type);

				for (Map contentId : contentIdList) {
					contentIds.add((String) contentId.get("content_id"));
				}
				// A placeholder id keeps the id restriction in force when nothing matches, so the
				// page comes back empty instead of unfiltered.
				if(contentIds.size() == 0)
				{
					// no content to show
					contentIds.add("-1");
				}
				newFilter.put("contentIdList", contentIds);
			}
			else 
			{
				if(newFilter.get("tagFilter") != null && !newFilter.get("tagFilter").equals(""))
				{
					String[] tag = ((String[]) newFilter.get("tagFilter"));


					contentIdList = getMapper().getcontentIdfromTag(tag, type);

					for (Map contentId : contentIdList) {
						contentIds.add((String) contentId.get("content_id"));
					}
					if(contentIds.size() == 0)
					{
						// no content to show
						contentIds.add("-1");
					}
					newFilter.put("contentIdList", contentIds);
				}

				// This branch appends to the same contentIds list the tag branch above may have
				// filled, so the ids put under "contentIdList" are the tag matches followed by the
				// category matches.
				if(newFilter.get("category") != null && !newFilter.get("category").equals(""))
				{
					String category = (String) newFilter.get("category");

					categoryList = category.split(",");

					contentIdList = getMapper().getcontentIdfromCategory(categoryList);

					for (Map contentId : contentIdList) {
						contentIds.add((String) contentId.get("content_id"));
					}
					// After a tag match this list is no longer empty, so the placeholder is added
					// only when neither lookup matched anything.
					if(contentIds.size() == 0)
					{
						// no content to show
						contentIds.add("-1");
					}
					newFilter.put("contentIdList", contentIds);
				}

			}

			// Only the original filter is checked for "isTLFD", and only the exact string "Y"
			// selects the TLFD query; any other value, or none, falls through to the regular
			// content list.
			if(filter.get("isTLFD") != null && ((String) filter.get("isTLFD")).equals("Y"))
			{
				newFilter.put("isTLFD", "true");
				return getMapper().getTLFDListPage(newFilter);
			}
			else
				return getMapper().getContentListPage(newFilter);
		}
		catch(Exception e )
		{
			logger.error(e);
		}

		return null;
	}


	/**
	 * The filter handling mirrors getContentListByFilter, minus paging, so the count matches the
	 * pages it returns; a change to either copy must be made in both.
	 */
	public int getContentListByFilterCnt(Map filter) throws SQLException {
		try {
			Map<String, Object> newFilter = createContentListWithExtraParams(filter);
			putDeviceTypeVersion(filter, newFilter);

			if(newFilter.get("contentFilter") != null && !newFilter.get("contentFilter").equals(""))
			{
				newFilter.put("media_type_filter", newFilter.get("contentFilter"));
			}

			String type = null;
			try {
				type = (String) newFilter.get("tagInputType");
			} catch (Exception e) {
				type = null;
			}

			List<String> contentIds = new ArrayList<String>();

			List<Map<String, String>> contentIdList;

			String[] categoryList;
			if(newFilter.get("tagFilter") != null && !newFilter.get("tagFilter").equals("") && (newFilter.get("category") != null && !newFilter.get("category").equals("")))
			{
				String[] tag = ((String[]) newFilter.get("tagFilter"));
				String category = (String) newFilter.get("category");

				categoryList = category.split(",");

				contentIdList = getMapper().getCategorywithTagFilter(categoryList, tag, type);

				for (Map contentId : contentIdList) {
					contentIds.add((String) contentId.get("content_id"));
				}
				if(contentIds.size() == 0)
				{
					// no content to show
					contentIds.add("-1");
				}
				newFilter.put("contentIdList", contentIds);
			}
			else 
			{
				if(newFilter.get("tagFilter") != null && !newFilter.get("tagFilter").equals(""))
				{
					String[] tag = ((String[]) newFilter.get("tagFilter"));


					contentIdList = getMapper().getcontentIdfromTag(tag, type);

					for (Map contentId : contentIdList) {
						contentIds.add((String) contentId.get("content_id"));
					}
					if(contentIds.size() == 0)
					{
						// no content to show
						contentIds.add("-1");
					}
					newFilter.put("contentIdList", contentIds);
				}

				if(newFilter.get("category") != null && !newFilter.get("category").equals(""))
				{
					String category = (String) newFilter.get("category");

					categoryList = category.split(",");

					contentIdList = getMapper().getcontentIdfromCategory(categoryList);

					for (Map contentId : contentIdList) {
						contentIds.add((String) contentId.get("content_id"));
					}
					if(contentIds.size() == 0)
					{
						// no content to show
						contentIds.add("-1");
					}
					newFilter.put("contentIdList", contentIds);
				}

			}

			if(filter.get("isTLFD") != null && ((String) filter.get("isTLFD")).equals("Y"))
			{
				newFilter.put("isTLFD", "true");
				return getMapper().getTLFDListCnt(newFilter);
			}
			else
				return getMapper().getContentListCnt(newFilter);
		}
		catch(Exception e )
		{
			logger.error(e);
		}

		return 0;
	}

	/**
	 * Gets unapproved content cnt
	 */
  public int V2GetUnapprovedContentCnt() throws SQLException {
		return getMapper().V2GetUnapprovedContentCnt();
  }

	/**
	 * Gets unapproved content cnt
	 */
  public int V2GetUnapprovedContentCnt(Long organizationId) throws SQLException {
		return getMapper().V2GetUnapprovedContentCnt(organizationId);
  }

	public int getAllContentCount() throws SQLException {		
		return getMapper().getAllContentCount();
	}
	
  public List<Map> getContentCountByContentType() throws SQLException {
    return getMapper().getContentCountByContentType();
  }

  public List<Map> getContentCountByContentResolution() throws SQLException {
    return getMapper().getContentCountByContentResolution();
  }
  
	public int getContentGroupTotalCount() throws SQLException {
		return getMapper().getContentGroupTotalCount();
	}

	public List<ContentInsightIndexMapEntity> getValueIdsByContentIdAndIndexId(String contentId, String indexId) throws SQLException {
		return getMapper().getValueIdsByContentIdAndIndexId(contentId, indexId);
	}

	/**
	 * Runs on the caller's session so the snapshot commits or rolls back with the assignment
	 * change. Each call records a new history row under a fresh UUID, then one value row per
	 * PRODUCT_CODE value currently assigned to the content. Because it reads the assignments
	 * through the same session, changes made earlier in that session are included.
	 */
	public void addProductCodeHistory(SqlSession connection, String contentId) throws SQLException {
		List<InsightIndexValueWithLastModifiedDateEntity> productCodeValueList = getMapper(connection).getAssignedAdvertisementByContentId(contentId, "PRODUCT_CODE");

		String historyId = UUID.randomUUID().toString();
		getMapper(connection).addProductCodeHistory(contentId, historyId);

		for (InsightIndexValueWithLastModifiedDateEntity productCodeValueEntity : productCodeValueList) {
			Long valueId = productCodeValueEntity.getValue_id();
			String value = productCodeValueEntity.getValue();

			getMapper(connection).addProductCodeHistoryValue(historyId, valueId, value);

		}
	}

	/**
	 * Assigns and removes index values for a content in one transaction, committing only if every
	 * step succeeds. Any failure rolls back and returns false, and the session is always closed.
	 */
	public boolean setAdvertisement(String contentId, String indexId, List<Long> assignValueIds, List<Long> removeValueIds) {

		SqlSession connection = openNewSession(false);
		try {
			for (Long valueId : assignValueIds) {
				getMapper(connection).assignAdvertisement(contentId, indexId, valueId);
			}

			for (Long valueId : removeValueIds) {
				getMapper(connection).removeAssignedAdvertisement(contentId, indexId, valueId);
			}
			// For PRODUCT_CODE the history snapshot must be taken after the assign and remove
			// calls above, so it records the state being committed.
			if (StringUtils.equals(indexId, "PRODUCT_CODE")) {
				addProductCodeHistory (connection, contentId);

			}

			connection.commit();

		} catch (Exception e) {
			logger.error(e.getMessage());
			connection.rollback();

			return false;
		}finally{
			connection.close();
		}

		return true;
	}

	public List<InsightIndexValueWithLastModifiedDateEntity> getAssignedAdvertisementByContentId(String contentId, String type) throws SQLException {
		return getMapper().getAssignedAdvertisementByContentId(contentId, type);
	}

	public List<String> getContentIdListByMappedValueId(SqlSession connection, Long valueId) throws SQLException {
		return getMapper(connection).getContentIdListByMappedValueId(valueId);
	}

	public int deleteProductCodeHistoryByDate (String date) throws SQLException {
		return getMapper().deleteProductCodeHistoryByDate(date);
	}


	/**
	 * Fills each history entry with its values through one extra query per entry.
	 */
	public List<ContentProductCodeHistoryEntity> getContentProductCodeHistory(String contentId) throws SQLException {
		List<ContentProductCodeHistoryEntity> list = getMapper().getProductCodeHistoryByContentId(contentId);

		for (ContentProductCodeHistoryEntity history : list) {
			List<String> values = getMapper().getProductCodeHistoryValueListByHistoryId(history.getHistory_id());

			history.setValues(values);
		}

		return list;
	}

	/**
	 * Passing null index and value ids goes to the same mapper call used for single removals;
	 * these nulls are what this method uses to remove the content's assigned advertisements.
	 */
	public int removeAssignedAdvertisement(String contentId) throws SQLException {
		return getMapper().removeAssignedAdvertisement(contentId, null, null);
	}


	public int getContentFileCount(String ext) throws SQLException {
		return getMapper().getContentFileCount(ext);
	}

	public List<String> getUnapprovedContentIdList(Long organizationId) throws SQLException {
		return getMapper().getUnapprovedContentIdList(organizationId);
	}

	/*
	 * Ads Content
	 */
	public List<V2AdsContentPublisherInfo> getAdsContentPublisherInfoSuggestionListByUser(String userId, int count)
			throws SQLException {
		List<V2AdsContentPublisherInfo> suggestionList = getMapper().getAdsContentPublisherInfoSuggestionListByUser(userId,
				count);
		return suggestionList;
	}

	public List<String> getAdsContentAdUnitIdSuggestionListByUser(String userId, int count)
			throws SQLException {
		List<String> suggestionList = getMapper().getAdsContentAdUnitIdSuggestionListByUser(userId, count);
		return suggestionList;
	}

	public int existPublisherInfoByPublisherId(String publisherId, String userId) throws SQLException{
	  return getMapper().existPublisherInfoByPublisherId(publisherId, userId);
	}
	
	public int existAdUnitIdById(String adUnitId, String userId) throws SQLException{
	  return getMapper().existAdUnitIdById(adUnitId, userId);
	}	

	public boolean updateAdsContentPublisherSuggestionInfo(V2AdsContentPublisherInfo publisherInfo, String userId)
			throws SQLException {
		boolean result = getMapper().updateAdsContentPublisherSuggestionInfo(publisherInfo, userId);
		return result;
	}

	public boolean updateAdsContentAdUnitIdSuggestionInfo(String adUnitId, String userId)
			throws SQLException {
		boolean result = getMapper().updateAdsContentAdUnitIdSuggestionInfo(adUnitId, userId);
		return result;
	}
	
	public int addAdsContentPublisherInfoSuggestion(V2AdsContentPublisherInfo publisherInfo, String userId) throws SQLException {
		int result = getMapper().addAdsContentPublisherInfoSuggestion(publisherInfo, userId);
		return result;
	}

	public int addAdsContentAdUnitIdSuggestion(String adUnitId, String userId) throws SQLException {
		int result = getMapper().addAdsContentAdUnitIdSuggestion(adUnitId, userId);
		return result;
	}

	public V2AdsContentPublisherInfo getPublisherInfoById(String publisherId, String userId) throws SQLException {
		V2AdsContentPublisherInfo result = getMapper().getPublisherInfoById(publisherId, userId);
		return result;
	}
	
	public String getAdUnitIdById(String adUnitId, String userId) throws SQLException {
		return getMapper().getAdUnitIdById(adUnitId, userId);
	}
	
	public int deletePublisherInfoById(String publisherId, String userId) throws SQLException {
		return getMapper().deletePublisherInfoById(publisherId, userId);
	}
	
	public int deleteAdUnitIdInfoById(String adUnitId, String userId) throws SQLException {
		return getMapper().deleteAdUnitIdInfoById(adUnitId, userId);
	}	

	public int getCountByOrganId (Long organId) throws SQLException {
		return getMapper().getCountByOrganId(organId);
	}
}
