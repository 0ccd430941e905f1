package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentLog;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.setup.entity.TagConditionEntity;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * The Interface TagInfo. (MagicINFO)
 *  It consists of a service layer and dao layer as business logic. 
*/
public interface TagInfo extends DBListExecuter {

    /**
     * <p>
     *  This field is when you add device or content to Tag
     * </p>
     */
    public static final String ADD = "0";

    /**
     * <p>
     *  This field is about deletion of a tag
     * </p>
     */
    public static final String REMOVE = "1";


    /**
     * <p>
     * add Tag information by tagname and organization ID.
     * </P>
     * <p>
     * search the tag information by tag name and organization ID in TagInfo table and insert it into the TagInfo table
     * </P>
     * @param strName tag name
     * @param ORID Organization ID
     * @param newTagValues new tag values
     * @return tagInfoId the tag information ID
     * @throws ConfigException a Configuration Exception
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
    */

    public int addTagInfo(String strName, Long ORID, String newTagValues) throws SQLException, ConfigException;

    /**
     * <p>
     *  delete tag condition from tag condition table by tag ID.
     * </P>
     * @param tagID tag ID
     * @return the boolean ; true : delete succeed   , false : delete fail
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public boolean deleteTagCondition(long tagID) throws SQLException;

    /**
     * <p>
     * Update the information searched by Tag name in the TagInfo table.
     * </P>
     * <p>
     * search the tag information by tag name in TagInfo table and update it in TagIfo table
     * </P>
     * @param tag SecurityEntity:Tag
     * @param isModifyCondtion the modify condition
     * @return result 1: success
     *          Or it will return Pre-defined error code
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
    */
    int updateTagInfo(TagEntity tag, boolean isModifyCondtion) throws SQLException;

    /**
     * <p>
     * delete the tag information by tag ID.
     * </P>
     * <p>
     * Search the tag information by tag Id (numeric) in TagInfo table
     * </p>
     * @param tagId tag ID
     * @return result delete the successful tag information from TagInfo table
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    int deleteTagInfo(int tagId) throws SQLException;

    /**
     * <p>
     * Gets a page of data in the list by using the search options.
     *  It gets tag information on the screen.
     * </p>
     * @see 'CommonDAOImpl.getPagedList'
     *
     * @return the paged list a List interface is used.
     * @param startNumber the start number
     * @param pageSize the page size
     * @param sortField the sort field
     * @param parmMap the parm map
     * @throws Exception the exception
     */
    @Override
    public PagedListInfo getPagedList(int startNumber, int pageSize, Map parmMap, String sortField) throws Exception;

    /**
     * <p>
     * get Information Total Mapping Count by tag Id.
     * </P>
     * @see SELECT PLAYLISTINFO_LOG, WHERE TAG_ID = :tagId
     * @see SELECT TAGINFO_DEVICE_MAPPING, WHERE TAG_ID = :tagId
     * @see SELECT CONTENTINFO_TAGINFO_CONDITION WHERE TAG_ID = :tagId
     * the three tables are checked by tag id
     * @param tagId the tag id
     * @return totalMappingCnt Number of device list by tag Id and organization name.
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public int getTotalTagMappingCnt(int tagId) throws SQLException;

    /**
     * <p>
     * get Information Device Mapping Count by tag Id.
     * </P>
     * <p>
     * SELECT TAGINFO_DEVICE_MAPPING, WHERE TAG_ID = :tagId
     * it checks TAGINFO_DEVICE_MAPPING table from DB
     * </p>
     * @param tagId the tag id
     * @return deviceMappingCnt Number of device Mapping by tag Id and organization name.
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public int getDeviceTagMappingCnt(int tagId) throws SQLException;

    /**
     * <p>
     * get Information Content Mapping Count by tag Id.
     * </P>
     * <p>
     * SELECT CONTENTINFO_TAGINFO_CONDITION WHERE TAG_ID = :tagId
     * it checks CONTENTINFO_TAGINFO_CONDITION table
     * </p>
     * @see Content Mapping Count by tag Id and organization name.
     * @param tagId the tag id
     * @return contentMappingCnt Content Mapping Count by tag Id and organization name.
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public int getContentTagMappingCnt(int tagId) throws SQLException;

    /**
     * <p>
     * get Information Playlist Mapping Count by tag Id.
     * </P>
     *  <p>
     *  SELECT PLAYLISTINFO_LOG WHERE TAG_ID = :tagId
     * it checks PLAYLISTINFO_LOG table
     * </p>
     * @param tagId the tag id
     * @return playlistMappingCnt Playlist Mapping Count by tag Id and organization name.
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public int getPlaylistTagMappingCnt(int tagId) throws SQLException;

    /**
     * <p>
     * get Information that related with Content by tag Id.
     * </P>
     *  <p>
     * SELECT CONTENTINFO_TAGINFO_CONDITION WHERE TAG_ID = :tagId 
     * it checks CONTENTINFO_TAGINFO_CONDITION table
     * </p>
     * @param tagId the tag id
     * @return playlistMappingCnt Playlist Mapping Count by tag Id and organization name.
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public int getContentTagCnt(int tagId) throws SQLException;
    
    /**
     * <p>
     * Get information of tag Id and tag name from the TAGINFO table by tag Id.
     * </P>
     * <p>
     * SELECT TAGID, TAGNAME, TAG_VALUE FROM TAGINFO where TAGID = {tag id}
     * </p>
     * @param tagId the tag id
     * @return tagInfo the tag information value
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public TagEntity getTag(int tagId) throws SQLException;

    /**
     * <p>
     * Get information of tag value by tag Id from the TAGINFO table.
     * </P>
     * <p>
     * SELECT TAG_VALUE FROM TAGINFO where TAGID = {tag id}
     * </p>
     * @param tagId the tag id
     * @return tagInfo the tag information value
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public List getTagValueList(Long tagId) throws SQLException;

    /**
     * <p>
     * Get information of device id list and device name list signaled by tag id related with tag name and organization
     * name.
     * </p>
     * <p>
     * SELECT TAGMAPPINGID, DEVICEID FROM TAGINFO_DEVICE_MAPPING
     * </p>
     * @param tagId the tag id
     * @return tagMappingDeviceIds the tag mapping device ids
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public List<Map> getTagMappingDeviceId(int tagId) throws SQLException;

    /**
     * <p>
     * Get DEVICEIDs of clients that related with tag id
     * </p>
     * @param tagId the tag id
     * @param orgName the organization name
     * @return deviceList List of device id which related with tag Id
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public List<Device> getDeviceListByTagIdAndOrgName(int tagId, String orgName) throws SQLException;

    /**
     * <p>
     * Get contentIds of contents that related with tag id
     * </p>
     * @param id the id
     * @return the tag mapping content id
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public List<Map> getTagMappingContentId(int id) throws SQLException;

    /**
     * <p>
     * Get Name, ContentID FROM CONTENTINFO lists of contents that related with tag id and organization ID
     * </p>
     * @param tagId the tag id
     * @param orgId organization Id
     * @return the tag content list by tag id and organization Id
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public List<Content> getTagContentListByTagIdAndOrgId(int tagId, long orgId) throws SQLException;

    /**
     * Triggers the tag mapping of the devices mapped to the tag.
     * @param tagId the tag id
     * @return the boolean ,  true : success  ,  false : fail
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public boolean setDeviceTagMappingTriggering(int tagId) throws SQLException;

    /**
     * Gets the tag value list by device id.
     * @param strDeviceID the str device id
     * @return the tag value list by device id
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public List<Map<String, String>> getTagValueListByDeviceId(String strDeviceID) throws SQLException;

    /**
     * Gets the playlist Info list by tag id
     * @param tagId the tag id
     * @return the playlist information by tag id
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public List<Map<String, String>> getPlaylistInfoByTagId(int tagId) throws SQLException;

    /**
     * Gets the playlist Info list by tag id
     * @param tagId the tag id
     * @param orgId the organization id
     * @return the playlist information by tag id and organization id
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public List<Playlist> getPlaylistInfoByTagIdAndOrgId(int tagId, long orgId) throws SQLException;

    /**
    * Gets the playlist Info list by tag id (for Tag Trigger)
    * @param tagId the tag id
    * @param orgId the organization id
    * @return the playlist information by tag id and organization id
    * @throws SQLException a SQL exception is an exception that provides information on a database access error
    */
    public List<Playlist> getTagPlaylistInfoByTagIdAndOrgId(int tagId, long orgId) throws SQLException;


    /**
     * Gets the content info list by tag id.
     * @param tagId the tag id
     * @param strtime the time to check the servcie days
     * @return the content information by tag id
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public List<Map<String, String>> getContentInfoByTagId(int tagId, String strtime) throws SQLException;

    /**
     * Gets the tag info list by organization id
     * @param orgId the organization id
     * @return TagEntity the tag information by organization id
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public List<TagEntity> getTagListByOrganizationId(long orgId) throws SQLException;

    /**
     * <p>
     * Adds content tag mapping
     * Tag(content) is added by Content (new mapping)
     * </p>
     * @param strContentId the string content id
     * @param strTagName the string tag name
     */
	public void setContentTagMapping(String strContentId, String strTagName);

    /**
     * <p>
     * Contentlist the tag information mapping for content id
     * </p>
     * @param strContentId the string content id
     * @return the string content tag list
     */
    public List<TagEntity> getContentTagList(String strContentId);


    /**
     * <p>
     * get tag condition list by content Id
     * </p>
     * @param strContentId the string content id
     * @param userGroupId the user group id
     * @return tagCondtionList contentId tag's condtion list
     */
    public List<Map<String, Object>> getContentTagConditionList(String strContentId, long userGroupId);

    /**
     * <p>
     * (for TAG Trigger) Delete tag information mapped to content.
     * </p>
     * @param contentId the content id
     * @return the boolean
     */
    public boolean deleteTagInfoFromContentId(String contentId);


    /**
     * <p>
     * (for TAG Trigger) Get contents list mapped with tags
     * </p>
     * @param tagIDs the tgs id list for find the playlists
     * @return list of contentsId for find the play contents , list elements [0] = ID, [1] = name
     */
    public List<String> getContentlistFromTagId(String[] tagIDs);


    /**
     * <p> (for TAG Trigger condition Editor) get tag condtions
     * @param tagId the tag id
     * @return the list of tag condtions
     */
    public List<Map<String, Object>> getTagConditionFromTagId(long tagId);


    /**
     * (for TAG Trigger condition Editor) get tag condtions
     * @param tagId    : tag_id
     * @return         : TagConditionEntity list
     */
    public List<TagConditionEntity> getTagConditionEntityFromTagId(long tagId);

    /**
     * (for TAG Trigger condition Editor) get tag condtions
     * @param tagId the tag id
     * @param cId   the condition id
     * @return the list of tag condtions
     */
    public Map<String, Object> getTagConditionFromTagId(long tagId, long cId);

    /**
     * (for TAG Trigger condition Editor) add Tag and Return condition_id
     * @param strName : tag_name
     * @param ORID : Organization_id
     * @param newTagValues        : tag_value
     * @param conditon_id        : if input 0, it will use default condition_id 1.
     * @return        : condition_id
     * @throws SQLException the sql exception
     * @throws ConfigException the config exception
     */
    public int addTagInfo(String strName, Long ORID, String newTagValues, long conditon_id) throws SQLException, ConfigException;


    /**
     * <p>
     * (for TAG Trigger condition Editor) add Condition to
     * @param tagId table id
     * @param condition condition
     * @return the long :  success condition_id  , fail return 0
     * @throws SQLException the sql exception
     */
    public  long addCondition(long tagId, String condition)  throws SQLException;

    /**
     * <p>
     * Adds content tag mapping for the organization.
     * @param contentId the content id
     * @param tagName the tag 
     * @param strOrgId the organization id
     */
    public void setContentTagMapping(String contentId, String tagName, String strOrgId);

    /**
     * <p>
     * (for TAG Trigger condition Editor) delete tag condition
     * @param conditionId condition id
     * @param tagId tag id
     * @return the boolean
     * @throws SQLException the sql exception
     */
    public boolean deleteCondition(long conditionId, long tagId)  throws SQLException;

    /**
     * <p>
     * (for TAG Trigger condition Editor) delete tag condition
     * @param conditionId condition id
     * @return the boolean
     * @throws SQLException the sql exception
     */
    public boolean deleteCondition(long conditionId)  throws SQLException;
    
    /**
     * <p>
     * request Modify Trigger, send  tagIds for find playlists list
     * @param tagIds  List
     */
    public void setPlaylistTrigger(List<Long> tagIds);
    
    /**
     * Bulk check contenttag result
     *
     * @param strContentId content list (contentId, contentId, contentId ....)
     * @return result string message to print.
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public List<Map<String, String>> getTagIdFromContentId(String strContentId) throws SQLException;

    /**
     * Adds a content tag log.
     * @param contentLog the content log
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public void addLogContentTag(ContentLog contentLog) throws SQLException;

    /**
     * Gets the content tag logs of the playlist contents.
     * @param lstPlaylistContent the playlist content list
     * @return the list of content logs
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public List<ContentLog> getlogContentTag(List<PlaylistContent> lstPlaylistContent) throws SQLException;


    /**
     * <p> Searches for tag information when creating, deleting, or editing tag conditions in the UI
     * (internal use only)</p>
     *
     * @param tagId              <p>only tag_id</p>
     * @return                   List of conditions and counts connected to a tag information
     * @throws SQLException      SQL exception
     */
    public List<Map<String, Object>> getTagInfoWithTagCondition(long tagId) throws SQLException;


    /**
     * <p>script for bulk deletion</p>
     *
     * @param contentId          <p>contentId</p>
     * @param tagId              <p>tagId</p>
     * @return                   <p>count of condition</p>
     * @throws SQLException      SQL exception
     */
    public int getContentTagCondition(long contentId, long tagId) throws SQLException;

    /**
     * <p>Return only the count of condition</p>
     *
     * @param tagId              <p>tag_id</p>
     * @return                   <p>count of condition</p>
     * @throws SQLException      SQL exception
     */
    public int getCntTagCondition(long tagId) throws SQLException;

    /**
     * <p> Returns whether to duplicate tag name</p>
     *
     * @param tagName            <p>tag name</p>
     * @return                   <p>number of tag duplicated</p>
     * @throws SQLException      SQL exception
     */
    public int chkTagName(String tagName) throws SQLException;


    /**
     * Get the tag condition ids by tag Id.
     * @param tagId the tag id
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     * @return the tag condition ids
     */
    public List<Map<String, Object>> getTagConditionId(long tagId) throws SQLException;



    /**
     * (for TAG Trigger condition Editor) update tag condition by tagId
     * @param tagId    : tag_id
     * @param condition : condition
     * @return the boolean
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public boolean updateCondition(long tagId, String condition)  throws SQLException;



    /** After creating a single tag
     * (for TAG Trigger condition Editor) Create a conditionData for tag.
     * @param tagId    : tag_id
     * @return the boolean
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public boolean addBoolenCondition(long tagId, long conditionId)  throws SQLException;



    /** When deleting a single tag
     * (for TAG Trigger condition Editor) delete condition but Tag.
     * @param tagId    : tag_id
     * @return the boolean
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public boolean deleteBooleanCondition(long tagId)  throws SQLException;

    /**
     * @param tagName tag name
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     * @return the list of the tag name search by tag name
     */
    public List<TagEntity> getTagListSearchByName(String tagName) throws SQLException;

    /**
     *@param tagName the tag name
     * @return the Tag by tag name
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public TagEntity getTagByName(String tagName) throws SQLException;

    /**
     * Execute a tag mapping cancellation for a content.
     *
     * @param tagId the tag id
     * @param contentId the content id
     * @return boolean : true : delete succeed   , false : delete fail.
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public boolean deleteRelationOfTagAndContent(long tagId, String contentId) throws SQLException;

    /**
     * The getMappedContentListByTagIdAndConditions
     *
     * @param tagId the tag id
     * @param strTagName the tag name
     * @param arrConditions the conditions
     * @return List<Content> the content
     * @throws SQLException a SQL exception is an exception that provides information on a database access error
     */
    public List<Content> getMappedContentListByTagIdAndConditions(Long tagId, String strTagName, String arrConditions[]) throws SQLException;

}
