/*
 * Data access for tags, tag conditions and their links to devices, content and playlists, built on
 * a MyBatis mapper from SqlSessionBaseDao. Most methods forward straight to getMapper(). The
 * paging and count methods first normalize values from a request map: sort keys are upper-cased, a
 * one-based start becomes an offset, and comma-separated organization ids are parsed to Longs. New
 * tag, condition and log ids come from SequenceDB before the insert runs. The condition add and
 * delete methods open their own session and commit or roll back explicitly, so their paired
 * statements succeed or fail together.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentLog;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.setup.entity.TagConditionEntity;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.constants.CommonConstants;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class TagDao extends SqlSessionBaseDao<TagDaoMapper> {
	
	/**
	 * Logger for this class; the catch blocks below send failures here instead of rethrowing them.
	 */
	Logger logger = LoggingManagerV2.getLogger(TagDao.class);
	
	/**
	 * Builds a new map on each call and passes it to the mapper as query parameters. Player-type
	 * keys map to fixed strings, and version keys map to float values taken from
	 * CommonDataConstants through floatValue().
	 */
	public static Map<String,Object> getConstantsMap(){
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("ConstTYPE_PREMIUM", "iPLAYER");
		map.put("ConstTYPE_ALL", "ALL");
		map.put("ConstTYPE_LITE", "LPLAYER");
		map.put("ConstTYPE_SOC", "SPLAYER");
		map.put("ConstTYPE_SOC2", "S2PLAYER");
		map.put("ConstTYPE_SOC3", "S3PLAYER");
		map.put("ConstTYPE_SOC4", "S4PLAYER");
		map.put("ConstTYPE_SOC5", "S5PLAYER");
		map.put("ConstTYPE_SOC6", "S6PLAYER");		
		map.put("ConstTYPE_SOC7", "S7PLAYER");
		map.put("ConstTYPE_SOC9", "S9PLAYER");		
		map.put("ConstTYPE_SOC10", "S10PLAYER");		
		map.put("ConstTYPE_APLAYER", "APLAYER");
		map.put("ConstTYPE_WPLAYER", "WPLAYER");	
		map.put("TYPE_VERSION_10_0", CommonDataConstants.TYPE_VERSION_10_0.floatValue());
		map.put("TYPE_VERSION_9_0", CommonDataConstants.TYPE_VERSION_9_0.floatValue());
		map.put("TYPE_VERSION_7_0", CommonDataConstants.TYPE_VERSION_7_0.floatValue());
		map.put("TYPE_VERSION_6_0", CommonDataConstants.TYPE_VERSION_6_0.floatValue());
		map.put("TYPE_VERSION_5_0", CommonDataConstants.TYPE_VERSION_5_0.floatValue());
		map.put("TYPE_VERSION_4_0", CommonDataConstants.TYPE_VERSION_4_0.floatValue());
		map.put("TYPE_VERSION_3_0", CommonDataConstants.TYPE_VERSION_3_0.floatValue());
		map.put("TYPE_VERSION_2_0", CommonDataConstants.TYPE_VERSION_2_0.floatValue());
		map.put("TYPE_VERSION_1_0", CommonDataConstants.TYPE_VERSION_1_0.floatValue());										
		return map;
	}
	
	/**
	 * @param String tagValue
	 * @param Long tagOrgan
	 * @param String tagDesc
	 * @return int
	 * @throws SQLException
	 */
	public int addTagInfo(String tagValue, Long tagOrgan, String tagDesc) throws SQLException {
		// Takes a fresh id from createNewId() before inserting, and stores a tag type of 0 when
		// the caller gives none.
		return getMapper().addTagInfo(createNewId(), tagValue, tagOrgan, tagDesc,0L);
	}
	
	/**
	 * @param String tagValue
	 * @param Long tagOrgan
	 * @param String tagDesc
	 * @param long tagType
	 * @return int
	 * @throws SQLException
	 */
	public int addTagInfo(String tagValue, Long tagOrgan, String tagDesc, long tagType) throws SQLException {
		// Same as the three-argument overload, but the caller chooses the tag type stored with the
		// new id.
		return getMapper().addTagInfo(createNewId(), tagValue, tagOrgan, tagDesc,tagType);
	}

	/**
	 * @param TagEntity tag
	 * @return int
	 * @throws SQLException
	 */
	public int updateTagInfo(TagEntity tag) throws SQLException {	
		if(tag.getTag_condition()!=null && tag.getTag_condition().length > 0){

		}
		return getMapper().updateTagInfo(tag);
	}
	
	/**
	 * @param int tagId
	 * @return int
	 * @throws SQLException
	 */
	public int deleteTagInfo(int tagId) throws SQLException {
		return getMapper().deleteTagInfo(tagId);
	}
	
	/**
	 * @desc : Searches Tag item list from DB  Device 에서 사용하는 쿼리
	 * @param Map map
	 * @param int startPos
	 * @param int pageSize
	 * @return List<TagEntity>
	 * @throws SQLException
	 */ 
	@SuppressWarnings("rawtypes")
	public List<TagEntity> getTagListPage(Map map, int startPos, int pageSize) throws SQLException {	
		// Returns null when the mapper call or an organization id parse throws inside the try,
		// because the exception is only logged.
		List<TagEntity> object = null;		
		String searchText 	= (String)map.get("searchText");
		String sortColumn 	= (String)map.get("sortColumn");
		String sortOrder 	= (String)map.get("sortOrder");
		String organId 	= (String)map.get("organId");
		Long tagType = null;
		// This parse is outside the try block, so a non-numeric "type" value throws
		// NumberFormatException to the caller instead of being logged.
		if(map.get("type") != null)
			tagType = Long.parseLong((String)map.get("type"));
		
		List<Long> organIdList = null;
		try {
			// The sort order is upper-cased only when a sort column is also given; an order given
			// without a column is passed on unchanged.
			if ((sortColumn != null) && (sortColumn.length() > 0)) {
				sortColumn = sortColumn.toUpperCase();
				if ((sortOrder != null) && (sortOrder.length() > 0)) {
					sortOrder = sortOrder.toUpperCase();
				}
			}
			// Converts the caller's one-based start to a zero-based offset, so startPos 1 becomes
			// row offset 0 and startPos 21 becomes 20.
			startPos = startPos - 1;
			// A concrete id list such as "3,7" becomes [3, 7]. A missing value, "NULL" or "ALL" in
			// any letter case instead falls back to the groups the logged-in user manages.
			if(!(organId == null || organId.equalsIgnoreCase("NULL") || organId.equalsIgnoreCase("ALL")))
			{
				organIdList = new ArrayList<Long>();
				String[] arrOrganId = organId.split(",");
				for(String id : arrOrganId){
					organIdList.add(Long.parseLong(id));
				}
			}else {
				// Fallback list: COMMON_ORGAN_ID first, then each managed group id, so groups 5
				// and 8 give [COMMON_ORGAN_ID, 5, 8]. If the user manages no groups, organIdList
				// stays null.
				UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
				List<UserGroup> manageGroupList = userGroupInfo.getUserManageGroupListByUserId(SecurityUtils.getLoginUserId());
				if(manageGroupList!=null  && manageGroupList.size()>0){
					organIdList = new ArrayList<Long>();
					organIdList.add(CommonConstants.COMMON_ORGAN_ID);
					for(UserGroup userGroup : manageGroupList){
						organIdList.add(userGroup.getGroup_id());
					}
				}
			}

			// organIdList and tagType may each be null here; the mapper query decides what a null
			// filter means.
			object = getMapper().getTagListPage(startPos, pageSize, searchText, sortColumn, sortOrder,organIdList,tagType);
		} catch (Exception e) {
			logger.error("",e);
		}
		return object;
	}

	/**
	 * Same normalization as getTagListPage, but with no fallback to the user's managed groups and
	 * no "type" parse. The whole request map is also forwarded to the mapper.
	 */
	@SuppressWarnings("rawtypes")
	public List<TagEntity> getContentTagListPage(Map map, int startPos, int pageSize) throws SQLException {
		List<TagEntity> object = null;		
		String searchText 	= (String)map.get("searchText");
		String sortColumn 	= (String)map.get("sortColumn");
		String sortOrder 	= (String)map.get("sortOrder");
		String organId 	= (String)map.get("organId");
		
		List<Long> organIdList = null;
		try {
			if ((sortColumn != null) && (sortColumn.length() > 0)) {
				sortColumn = sortColumn.toUpperCase();
				if ((sortOrder != null) && (sortOrder.length() > 0)) {
					sortOrder = sortOrder.toUpperCase();
				}
			}
			startPos = startPos - 1;
			// With organId missing, "NULL" or "ALL", organIdList stays null rather than being
			// filled from the user's groups.
			if(!(organId == null || organId.equalsIgnoreCase("NULL") || organId.equalsIgnoreCase("ALL")))
			{
				organIdList = new ArrayList<Long>();
				String[] arrOrganId = organId.split(",");
				for(String id : arrOrganId){
					organIdList.add(Long.parseLong(id));
				}
			}

			object = getMapper().getContentTagListPage(startPos, pageSize, searchText, sortColumn, sortOrder,organIdList,map);
		} catch (Exception e) {
			logger.error("",e);
		}
		return object;
	}
	
	/**
	 * @desc : Counts Tag items in DB  Device 에서 사용하는 쿼리
	 * @param Map map
	 * @return int
	 * @throws SQLException
	 */ 
	@SuppressWarnings("rawtypes")
	public int getTagListCnt(Map map) throws SQLException {
		// Stays -1 if the mapper call throws, since the exception is logged and not rethrown.
		int retCnt = -1;
		String searchText 	= (String)map.get("searchText");
		String organId 	= (String)map.get("organId");
		Long tagType = null;
		// Parsed outside the try, so a bad "type" value propagates as NumberFormatException.
		if(map.get("type") != null)
			tagType = Long.parseLong((String)map.get("type"));
		

		List<Long> organIdList = null;
		try {
			if(!(organId == null || organId.equalsIgnoreCase("NULL") || organId.equalsIgnoreCase("ALL")))
			{
				organIdList = new ArrayList<Long>();
				String[] arrOrganId = organId.split(",");
				for(String id : arrOrganId){
					organIdList.add(Long.parseLong(id));
				}
			}
			retCnt = getMapper().getTagListCnt(searchText,organIdList,tagType);
		} catch (Exception e) {
			logger.error("",e);
		}
		// A count of zero is returned as -1, so callers get the same value for "no rows" and
		// "query failed".
		return retCnt==0?-1:retCnt;
	}	

	
	/**
	 * @desc : Counts content Tag items in DB
	 * @param Map map
	 * @return int
	 * @throws SQLException
	 */ 
	@SuppressWarnings("rawtypes")
	public int getContentTagListCnt(Map map) throws SQLException {
		// Mirrors getTagListCnt but queries content tags; zero rows is likewise reported as -1.
		int retCnt = -1;
		String searchText 	= (String)map.get("searchText");
		String organId 	= (String)map.get("organId");		
		Long tagType = null;
		if(map.get("type") != null)
			tagType = Long.parseLong((String)map.get("type"));
		List<Long> organIdList = null;
		try {
			if(!(organId == null || organId.equalsIgnoreCase("NULL") || organId.equalsIgnoreCase("ALL")))
			{
				organIdList = new ArrayList<Long>();
				String[] arrOrganId = organId.split(",");
				for(String id : arrOrganId){
					organIdList.add(Long.parseLong(id));
				}
			}
			retCnt = getMapper().getContentTagListCnt(searchText,organIdList,tagType);
		} catch (Exception e) {
			logger.error("",e);
		}
		return retCnt==0?-1:retCnt;
	}	
	
	/**
	 * Unlike the other count methods, this one does not catch mapper exceptions.
	 */
	public int getDeviceTagMappingCnt(int tagId) throws SQLException {
		int retCnt = 0;
		retCnt += getMapper().getDeviceTagMappingCnt(tagId);
		return retCnt;
	}
	
	/**
	 * Sums device mappings, content mappings, content tag rows and playlist mappings for one tag.
	 * If one query throws, the sum of the queries already run is returned, e.g. 2 devices then a
	 * failure gives 2.
	 */
	public int getTotalTagMappingCnt(int tagId) throws SQLException {
		int retCnt = 0;
		try{
			retCnt += getMapper().getDeviceTagMappingCnt(tagId);
			retCnt += getMapper().getContentTagMappingCnt(tagId);
			retCnt += getMapper().getContentTagCnt(tagId);
			retCnt += getMapper().getPlaylistTagMappingCnt(tagId);
		}
		catch(Exception e){
			logger.error("",e);
		}
		return retCnt;
	}
	
	/**
	 * Returns 0 both when there are no mappings and when the query throws.
	 */
	public int getContentTagMappingCnt(int tagId) throws SQLException {
		int retCnt = 0;
		try{
			retCnt = getMapper().getContentTagMappingCnt(tagId);
		}
		catch(Exception e){
			logger.error("",e);
		}
		return retCnt;
	}
	
	public int getPlaylistTagMappingCnt(int tagId) throws SQLException {
		int retCnt = 0;
		try{
			retCnt = getMapper().getPlaylistTagMappingCnt(tagId);
		}
		catch(Exception e){
			logger.error("",e);
		}
		return retCnt;
	}
	
	public int getContentTagCnt(int tagId) throws SQLException {
		int retCnt = 0;
		try{
			retCnt = getMapper().getContentTagCnt(tagId);
		}
		catch(Exception e){
			logger.error("",e);
		}
		return retCnt;
	}
	
	public TagEntity getTag(int tagId) throws SQLException {
		return getMapper().getTag(tagId);
	}	
	
	/**
	 * @desc : Tag item list from DB  Device 에서 사용하는 쿼리
	 * @param Long organId
	 * @return List<Map>
	 * @throws SQLException
	 */ 
	@SuppressWarnings("rawtypes")
	public List getTagValueList(Long organId) throws SQLException {
		// Returns null when the mapper call throws.
		List object = null;
		try {
			object = getMapper().getTagValueList(organId);
		} catch (Exception e) {
			logger.error("",e);
		}
		return object;
	}	
	
	public List<Map> getTagMappingDeviceId(int tagId) throws SQLException {
		List<Map> object = null;
		try {
			object = getMapper().getTagMappingDeviceId(tagId);
		} catch (Exception e) {
			logger.error("",e);
		}
		return object;
	}
	
	/**
	 * @desc : 태그정보로 Device 리스트 획득
	 * @param tagId
	 * @param organizationName
	 */
	public List<Device> getDeviceListByTagIdAndOrgName(int tagId, String organizationName) {	
		// Not wrapped in try, so mapper exceptions reach the caller.
		return getMapper().getDeviceListByTagIdAndOrgName(tagId,organizationName);
	}	
	
	public List<Map> getTagMappingContentId(int tagId) throws SQLException {
		List<Map> object = null;
		try {
			object = getMapper().getTagMappingContentId(tagId);
		} catch (Exception e) {
			logger.error("",e);
		}
		return object;
	}	
	
	public List<Content> getTagContentListByTagIdAndOrgId(int tagId, long organization_id) throws SQLException {
		return getMapper().getTagContentListByTagIdAndOrgId(tagId, organization_id);
	}
	
	@SuppressWarnings({"unchecked", "rawtypes"})
	public List<Map<String, String>> getTagValueListByDeviceId(String deviceId) throws SQLException {
		// Casting through a raw List retypes the mapper's result without checking its elements, so
		// their real key and value types depend on the mapper's result mapping.
		return (List<Map<String, String>>) (List) getMapper().getTagValueListByDeviceId(deviceId);
	}

	/**
	 * @desc :  Tag item 추가할 때 Tag_id 생성 
	 * @return int
	 * @throws SQLException
	 */ 
	private int createNewId() throws SQLException {
		// Ids come from a named sequence kept by SequenceDB, not from a database auto-increment.
		return SequenceDB.getNextValue("MI_TAG_INFO_TAG");
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public List<Map<String, String>> getPlaylistInfoByTagId(int tagId) throws SQLException {
		// Same unchecked retyping through a raw List as getTagValueListByDeviceId.
		return (List<Map<String, String>>) (List) getMapper().getPlaylistInfoByTagId(tagId);
	}
	
	public List<Playlist> getPlaylistInfoByTagIdAndOrgId(int tagId, long orgId) throws SQLException {
		return getMapper().getPlaylistInfoByTagIdAndOrgId(tagId, orgId);
	}

	public List<Playlist> getTagPlaylistInfoByTagIdAndOrgId(int tagId, long orgId) throws SQLException {
		return getMapper().getTagPlaylistInfoByTagIdAndOrgId(tagId, orgId);
	}

	/**
	 * Playlist Tag
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public List<Map<String, String>> getContentInfoByTagId(int tagId, String playlistId) throws SQLException {
		// Same unchecked retyping through a raw List; playlistId is passed to the mapper as given.
		return (List<Map<String, String>>) (List) getMapper().getContentInfoByTagId(tagId, playlistId);
	}
	
	public List<TagEntity> getTagListByOrganizationId(long organizationId) throws SQLException {
		return getMapper().getTagListByOrganizationId(organizationId);
	}


	public void setContentTagMapping(String contentId, String tagId) {
		try {
			// Long.valueOf sits inside the try, so a non-numeric tagId is logged by message only,
			// with no stack trace, and nothing is inserted.
			getMapper().setContentTagMapping(contentId, Long.valueOf(tagId));
		} catch (Exception ex) {
			logger.error("[MagicInfo_Content_TAG] fail setcontentTagMapping e : "+ex.getMessage());
		}
	}
	
	public void setContentTagMapping(String contentId, String tagId, String tagCondition) {
		try {
			// Both tagId and tagCondition must parse as longs. A parse or insert failure is logged
			// with its stack trace and not rethrown.
			getMapper().setContentTagConditionMapping(contentId, Long.valueOf(tagId), Long.valueOf(tagCondition));
		} catch (Exception ex) {
			logger.error("[MagicInfo_Content_TAG] fail setcontentTagMapping e : "+ex.getMessage(),ex);
		}
	}
	
	public List<TagEntity> getContentTagList(String contentId) {
		return getMapper().getContentTagList(contentId);
	}

	public List<Map<String, Object>> getContentTagConditionList(String contentId, long tagId) {
		return getMapper().getContentTagConditionList(contentId, tagId);
	}
	
	public boolean deleteTagInfoFromContentId(String id) {
		return getMapper().deleteTagInfoFromContentId(id);
	}

	public List<String> getContentlistFromTagId(String[] tagId) {
		return getMapper().getContentlistFromTagId(tagId);
	}

	public List<Map<String, Object>> getTagConditionFromTagId(long id) {
		// A null condition id asks the mapper for all conditions of the tag.
		return getMapper().getTagConditionFromTagId(id,null);
	}

	public Map<String, Object> getTagConditionFromTagId(long tagId, long conditionId) {
		// Returns the first row for the tag and condition pair, or null when the mapper returns
		// null or an empty list.
		List<Map<String, Object>> data = getMapper().getTagConditionFromTagId(tagId,conditionId);
		if(data!=null && data.size()>0){
			return data.get(0);
		}else{
			return null;
		}
	}
	
	public List<TagConditionEntity> getTagConditionEntityFromTagId(long id) {
		// The one-argument form passes a null condition id, like the map-returning variant above.
		return getMapper().getTagConditionEntityFromTagId(id,null);
	}

	public TagConditionEntity getTagConditionEntityFromTagId(long tagId, long conditionId) {
		// Returns the first matching entity or null, as the map-returning overload does.
		List<TagConditionEntity> list = getMapper().getTagConditionEntityFromTagId(tagId,conditionId);
		if(list!=null && list.size()>0){
			return list.get(0);
		}else{
			return null;
		}
	}
	
	public boolean deleteTagCondition(long id) {
		return getMapper().deleteTagCondition(id);
	}

	public boolean addBoolenCondition(long id, long tagConditionId) throws SQLException {
		// Only links an existing condition id to a tag; the condition row itself must already
		// exist.
		return getMapper().addTagMapCondition(id,tagConditionId);
	}

	
	public long addCondition(long tagId, String tagCondition)  throws SQLException {
		// Opens a separate session and binds the mapper calls to it through getMapper(session), so
		// the condition insert and the tag link commit or roll back together.
		SqlSession session = this.openNewSession(false);
		try{
			long tagConditionId = SequenceDB.getNextValue("MI_TAG_INFO_TAG_CONDITION");
			// A false result from either insert rolls back and returns -1 instead of an id.
			if(!getMapper(session).addCondition(tagConditionId, tagCondition)){
				session.rollback();
				return -1;
			}
			if(!getMapper(session).addTagMapCondition(tagId, tagConditionId)){
				session.rollback();
				return -1;
			}
			session.commit();
			// The new sequence value is returned only after both rows are committed.
			return tagConditionId;
		}catch(SQLException e){
			session.rollback();
			throw e;
		}finally{
			// The session is closed on every path, including the early -1 returns and a rethrown
			// SQLException.
			session.close();
		}
	}

	public boolean deleteCondition(long tagId, long tagConditionId) throws SQLException {
		boolean rtn = false;
		// Uses its own session, so the two deletes are committed together or not at all.
		SqlSession session = this.openNewSession(false);
		try{
			// Returns false, after rolling back, as soon as either mapper call reports false. The
			// method returns true only after commit.
			if(!getMapper(session).deleteTagConditionWithConditionId(tagConditionId)){
				session.rollback();
				return false;
			}
			if(!getMapper(session).deleteTagConditionInfoWithTagIdConditionId(tagConditionId)){
				session.rollback();
				return false;
			}
			session.commit();
			rtn=true;
		}catch(SQLException e){
			session.rollback();
			throw e;
		}finally{
			session.close();
		}
		return rtn;
	}

	public List<Map<String, String>> getPlaylistIdFroTrigger(List<Long> tagIdList) throws SQLException{
		return getMapper().getPlaylistIdFroTrigger(tagIdList);
	}
	
	public List<Map<String, String>> getTagIdFromContentId(String contentId) throws SQLException{
		return getMapper().getTagIdFromContentId(contentId);
	}
	
	public void addLogContenTag(ContentLog updateContent) throws SQLException{
		long id = SequenceDB.getNextValue("MI_TAG_LOG_CONTENT");
		updateContent.setLog_id(id);
		getMapper().addLogContenTag(updateContent);
	}
	
	public List<ContentLog> getlogContentTag(List<PlaylistContent> list) throws SQLException{
		return getMapper().getlogContentTag(list);
	}

	public List<Map<String, Object>> getTagInfoWithTagCondition(long tagId) throws SQLException{
		return getMapper().getTagInfoWithTagCondition(tagId);
	}
	
	public int getContentTagCondition(long tagId, long tagConditionId) throws SQLException{
		return getMapper().getContentTagCondition(tagId, tagConditionId);
	}
	
	public int getCntTagCondition(long tagId) throws SQLException{
		return getMapper().getCntTagCondition(tagId);
	}
	
	
	public int chkTagName(String tagName) throws SQLException{
		return getMapper().chkTagName(tagName);
	}
	
	public List<Map<String, Object>> getTagConditionId(long tagId) throws SQLException{
		return getMapper().getTagConditionId(tagId);
	}
	
	public boolean updateCondition(long tagConditionId, String condition) throws SQLException{
		return getMapper().updateCondition(tagConditionId,condition);
	}
	
	public boolean deleteForceCondition(long tagId)throws SQLException {
		boolean rtn = false;
		SqlSession session = this.openNewSession(false);
		try{
			// Looks up the condition ids of the tag inside the same session, so the lookup and the
			// deletes share one transaction.
			List<Map<String, Object>> tagConditionId = getMapper(session).getConditionId(tagId);
			if(tagConditionId !=null && tagConditionId.size()>0){
				// Only the first returned row is used, and its "tag_condition_id" value must be a
				// Long or the cast throws ClassCastException.
				long conditionId = (Long) tagConditionId.get(0).get("tag_condition_id");
				if(!getMapper(session).deleteTagConditionInfoWithTagIdConditionId(conditionId)){
					session.rollback();
					return false;
				}
				if(!getMapper(session).deleteTagConditionWithTagId(conditionId)){
					session.rollback();
					return false;
				}
			}
			// When the tag has no condition rows, nothing is deleted, and the method still commits
			// and returns true.
			session.commit();
			rtn=true;
		}catch(SQLException e){
			session.rollback();
			throw e;
		}finally{
			session.close();
		}
		return rtn;
	}
	
	public List<TagEntity> getTagListSearchByName(String tagName) throws SQLException{
		return getMapper().getTagListSearchByName(tagName);
	}
	
	public TagEntity getTagByName(String tagName) throws SQLException{
		return getMapper().getTagByName(tagName);
	}
	
	public boolean deleteRelationOfTagAndContent(long tagId, String contentId) throws SQLException{
		return getMapper().deleteRelationOfTagAndContent(tagId,contentId);
	}
	
	/**
	 * conditionIds is a comma-separated string, e.g. "1,4" becomes ["1", "4"]. A null or empty
	 * value is sent as a null array.
	 */
	public List<Content> getMappedContentListByTagIdAndConditions(Long tagId, String conditionIds, String[] deviceTypeArr) throws SQLException{
		String[] conditionStr = null;
		if(conditionIds!=null && !conditionIds.equals("")){
			conditionStr = conditionIds.split(",");
		}
		// A new constants map from getConstantsMap() goes with each call, next to the device type
		// array.
		return getMapper().getMappedContentListByTagIdAndConditions(tagId, conditionStr, deviceTypeArr, getConstantsMap());
	}

}
