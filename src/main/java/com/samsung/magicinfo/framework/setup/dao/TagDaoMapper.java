/*
 * MyBatis mapper interface for tags and for their links to devices, content, playlists, tag
 * conditions and content-tag logs. MyBatis builds the implementation at runtime and binds each
 * method to the mapped statement of the same name. Arguments reach that statement under their
 * @Param names, so renaming a @Param without changing the statement breaks the binding. Callers
 * supply new ids themselves: addTagInfo and addCondition take the id as an argument, so it must be
 * chosen before the insert. The paged list methods pair with count methods that take the same
 * filters, so a caller can show one page and the total.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentLog;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.setup.entity.TagConditionEntity;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface TagDaoMapper {

	/**
	 * tagOrgan and tagType are boxed Long, so a caller can pass null and the statement receives
	 * SQL NULL. The int result is the number of rows the insert affected.
	 */
	public int addTagInfo(@Param("tagId") long tagId,
		    @Param("tagValue") String tagValue,
		    @Param("tagOrgan") Long tagOrgan,
		    @Param("tagDesc") String tagDesc,
		    @Param("tagType") Long tagType) throws SQLException;

	public int updateTagInfo(@Param("tag") TagEntity tag) throws SQLException;

	public int deleteTagInfo(@Param("tagId") int tagId) throws SQLException;

	/**
	 * startPos and pageSize select the page. sortColumn and sortDir are passed as plain strings,
	 * and organIdList limits results to the listed organizations.
	 */
	public List<TagEntity> getTagListPage(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("searchText") String searchText, @Param("sortColumn") String sortColumn,
			@Param("sortDir") String sortDir, @Param("organIdList") List<Long> organIdList, @Param("tagType") Long tagType) throws SQLException;

	/**
	 * Unlike getTagListPage, the last filter arrives as a raw Map bound as map, so the statement
	 * reads its entries by key and caller and statement must agree on the key names.
	 */
	public List<TagEntity> getContentTagListPage(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("searchText") String searchText, @Param("sortColumn") String sortColumn,
			@Param("sortDir") String sortDir, @Param("organIdList") List<Long> organIdList, @Param("map") Map map) throws SQLException;

	/**
	 * Counts tags with the searchText, organIdList and tagType filters that getTagListPage takes.
	 * The Java parameter is named param, but the statement sees it as searchText.
	 */
	public int getTagListCnt(@Param("searchText") String param, @Param("organIdList") List<Long> organIdList, @Param("tagType") Long tagType) throws SQLException;

	/**
	 * Takes tagType as a plain Long, whereas getContentTagListPage receives its extra filter
	 * through a Map, so a caller pairing page and count must pass matching values both ways.
	 */
	public int getContentTagListCnt(@Param("searchText") String param, @Param("organIdList") List<Long> organIdList,
									@Param("tagType") Long tagType) throws SQLException;

	/**
	 * The mapping-count methods take the tag id as an int, although addTagInfo stores it as a
	 * long.
	 */
	public int getDeviceTagMappingCnt(@Param("tagId") int tagId) throws SQLException;

	public int getContentTagMappingCnt(@Param("tagId") int tagId) throws SQLException;

    public int getPlaylistTagMappingCnt(@Param("tagId") int tagId) throws SQLException;

	public int getContentTagCnt(@Param("tagId") int tagId) throws SQLException;

	public TagEntity getTag(@Param("tagId") int tagId) throws SQLException;

	/**
	 * Raw List with no element type, so callers must cast each element to whatever the statement's
	 * result mapping produces.
	 */
	public List getTagValueList(@Param("organId") Long organId) throws SQLException;

	public List<Map> getTagMappingDeviceId(@Param("tagId") int tagId) throws SQLException;

	/**
	 * Declares no SQLException, unlike most methods in this interface.
	 */
	public List<Device> getDeviceListByTagIdAndOrgName(@Param("tagId") int tagId, @Param("orgName") String orgName);

	public List<Map> getTagMappingContentId(@Param("tagId") int tagId) throws SQLException;

	public List<Content> getTagContentListByTagIdAndOrgId(@Param("tagId") int tagId, @Param("orgId") long orgId) throws SQLException;

	public List<Map> getTagValueListByDeviceId(@Param("deviceId") String deviceId) throws SQLException;

	public List<Map> getPlaylistInfoByTagId(@Param("tagId") int tagId) throws SQLException;

	public List<Playlist> getPlaylistInfoByTagIdAndOrgId(@Param("tagId") int tagId, @Param("orgId") long orgId) throws SQLException;

	public List<Playlist> getTagPlaylistInfoByTagIdAndOrgId(@Param("tagId") int tagId, @Param("orgId") long orgId) throws SQLException;

	public List<Map> getContentInfoByTagId(@Param("tagId") int tagId, @Param("playlistId") String playlistId) throws SQLException;

	public List<TagEntity> getTagListByOrganizationId(@Param("organizationId") long organizationId) throws SQLException;

	/**
	 * For a MyBatis insert, update or delete, a boolean return is true when at least one row was
	 * affected.
	 */
	public boolean setContentTagMapping(@Param("contentId") String contentId, @Param("tagId") long tagId);

	public List<TagEntity> getContentTagList(@Param("contentId") String contentId);

	public List<Map<String, Object>> getContentTagConditionList(@Param("contentId") String contentId, @Param("tagId") long tagId);

	public boolean deleteTagInfoFromContentId(@Param("contentId") String contentId);

	/**
	 * The whole String array is bound under the single name tagId.
	 */
	public List<String> getContentlistFromTagId(@Param("tagId") String[] str);

	/**
	 * Takes the same boxed tagId and conditionId as getTagConditionEntityFromTagId, so either may
	 * be null. Rows come back as column-name maps instead of TagConditionEntity objects.
	 */
	public List<Map<String, Object>> getTagConditionFromTagId(@Param("tagId") Long tagId, @Param("conditionId") Long conditionId);

	public List<TagConditionEntity> getTagConditionEntityFromTagId(@Param("tagId") Long tagId, @Param("conditionId") Long conditionId);

	public boolean deleteTagCondition(@Param("tagId") long tagId);

	public boolean addTagMapCondition(@Param("tagId") long tagId, @Param("tagConditionId") long tagConditionId);

	/**
	 * The condition id is supplied by the caller, so the same value can then be passed to
	 * addTagMapCondition and setContentTagConditionMapping.
	 */
	public boolean addCondition(@Param("tagConditionId") long tagConditionId, @Param("tagCondition") String tagCondition) throws SQLException;

	public void setContentTagConditionMapping(@Param("contentId") String contentId, @Param("tagId") long tagId, @Param("tagConditionId") long tagConditionId);

	public boolean deleteTagConditionWithConditionId(@Param("conditionId") long conditionId);

	public boolean deleteTagConditionWithTagId(@Param("tagId") long tagId);

	public boolean deleteTagConditionInfoWithTagIdConditionId(@Param("conditionId") long conditionId) throws SQLException;

	/**
	 * The tag ids go in as one list bound as tagId, and each result row comes back as a
	 * String-to-String map.
	 */
	public List<Map<String, String>> getPlaylistIdFroTrigger(@Param("tagId") List<Long> tagId) throws SQLException;

	public List<Map<String, String>> getTagIdFromContentId(@Param("contentId") String contentId) throws SQLException;

	public void addLogContenTag(@Param("log") ContentLog log) throws SQLException;

	/**
	 * The playlist content list is bound under the name list for the statement.
	 */
	public List<ContentLog> getlogContentTag(@Param("list") List<PlaylistContent> pl) throws SQLException;

	public List<Map<String, Object>> getTagInfoWithTagCondition(@Param("tagId") long tagId) throws SQLException;

	public int getContentTagCondition(@Param("tagId") long tagId, @Param("conditionId") long conditionId) throws SQLException;

	public int getCntTagCondition(@Param("tagId") long tagId) throws SQLException;

	public int chkTagName(@Param("tagName") String tagName) throws SQLException;

	public List<Map<String, Object>> getTagConditionId(@Param("tagId") long tagId) throws SQLException;

	public boolean updateCondition(@Param("conditionId") long conditionId, @Param("condition") String condition)  throws SQLException;

	public List<Map<String, Object>> getConditionId(@Param("tagId") long tagId) throws SQLException;

	public List<TagEntity> getTagListSearchByName(@Param("tagName") String tagName) throws SQLException;
	
	public TagEntity getTagByName(@Param("tagName") String tagName) throws SQLException;

	public boolean deleteRelationOfTagAndContent(@Param("tagId") long tagId,@Param("contentId") String contentId) throws  SQLException;

	/**
	 * Declared without public, which changes nothing in an interface. conditionIds and
	 * deviceTypeArr are arrays, and inParam is bound as map, so extra filters reach the statement
	 * as map keys.
	 */
	List<Content> getMappedContentListByTagIdAndConditions(@Param("tagId") Long tagId, @Param("conditionIds") String[] conditionId, @Param("deviceTypeArr") String[] deviceTypeArr, @Param("map") Map<String, Object> inParam ) throws SQLException;
}
