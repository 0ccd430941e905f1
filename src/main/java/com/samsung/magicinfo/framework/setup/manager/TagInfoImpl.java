package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentLog;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.dao.TagDao;
import com.samsung.magicinfo.framework.setup.entity.TagConditionEntity;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

/**
 * Facade over TagDao for tag CRUD, tag-condition rules and tag mappings to devices, content and
 * playlists; most methods pass straight through to the DAO, and only the trigger methods add logic
 * of their own.
 */
public class TagInfoImpl implements TagInfo {

    private TagDao dao = null;

    Logger logger = LoggingManagerV2.getLogger( TagInfoImpl.class );

    /**
     * Constructor
     */
    private TagInfoImpl() {
        dao = new TagDao();
    }

    /**
     * 팩토리 메소드
     *
     * @return	TagInfoImpl
     */
    public static TagInfoImpl getInstance() {
        return new TagInfoImpl();
    }

    /**
     * Tag 정보 추가
     *
     * @param	tagValue(Tag값), tagOrgan(TagOrg Id), tagDesc(Tag에 대한 설명)
     * @return	int
     * @throws	SQLException, ConfigException
     */
    public int addTagInfo(String tagValue, Long tagOrgan, String tagDesc) throws SQLException, ConfigException {

        return dao.addTagInfo(tagValue,tagOrgan,tagDesc);
    }

    /**
     * Tag 정보 추가
     *
     * @param	tagValue(Tag값), tagOrgan(TagOrg Id), tagDesc(Tag에 대한 설명), tagType(Tag Type값)
     * @return	int
     * @throws	SQLException, ConfigException
     */
    public int addTagInfo(String tagValue, Long tagOrgan, String tagDesc, long tagType) throws SQLException, ConfigException {

        return dao.addTagInfo(tagValue,tagOrgan,tagDesc,tagType);
    }

    /**
     * Tag 정보 수정
     *
     * @param	tag(TagEntity), isTagNameUpdated
     * @return	int
     * @throws	SQLException
     */
    public int updateTagInfo(TagEntity tag, boolean isTagNameUpdated) throws SQLException {
        // The DAO update runs first, so the device push reads the new tag data. Devices are only
        // re-triggered on a name change, which avoids a push to every mapped device for edits to
        // other fields.
        int result = dao.updateTagInfo(tag);
        if (isTagNameUpdated) {
            setDeviceTagMappingTriggering(tag.getTag_id());
        }
        return result;
    }

    /**
     * Tag 정보 삭제
     *
     * @param	tagId
     * @return	int
     * @throws	SQLException
     */
    public int deleteTagInfo(int tagId) throws SQLException {

        return dao.deleteTagInfo(tagId);
    }

    /**
     * PagedList 조건 설정
     *
     * @param	startPos, pageSize, condition, section
     * @return	PageListInfo
     * @throws	Exception
     */
    public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception {
        int totCount = 0;
        List retList = null;
        if (section.equals("getTagList"))
        {
            totCount = dao.getTagListCnt(condition);
            retList = dao.getTagListPage(condition, startPos, pageSize);
        }
        else if (section.equals("getContentTag"))
        {
            totCount = dao.getContentTagListCnt(condition);
            retList = dao.getContentTagListPage(condition,startPos, pageSize);
        }

        // The page is typed as Content whatever section was chosen, so for "getTagList" the
        // entries are whatever the DAO returns for tags.
        return new PagedListInfo<Content>(retList, totCount);
    }

    /**
     * 해당 태그를 매핑하고 있는 (디바이스+컨텐츠+플레이리스트)의 개수 조회
     *
     * @param	tagId
     * @return	int
     * @throws	SQLException
     */
    public int getTotalTagMappingCnt(int tagId) throws SQLException{

        return dao.getTotalTagMappingCnt(tagId);
    }

    /**
     * 해당 태그를 매핑하고 있는 Device의 개수 조회
     *
     * @param	tagId
     * @return	int
     * @throws	SQLException
     */
    public int getDeviceTagMappingCnt(int tagId) throws SQLException{

        return dao.getDeviceTagMappingCnt(tagId);
    }

    /**
     * 해당 태그를 매핑하고 있는 Content의 개수 조회
     *
     * @param	tagId
     * @return	int
     * @throws	SQLException
     */
    public int getContentTagMappingCnt(int tagId) throws SQLException{

        return dao.getContentTagMappingCnt(tagId);
    }

    /**
     * 해당 태그를 매핑하고 있는 Playlist의 개수 조회
     *
     * @param	tagId
     * @return	int
     * @throws	SQLException
     */
    public int getPlaylistTagMappingCnt(int tagId) throws SQLException{

        return dao.getPlaylistTagMappingCnt(tagId);
    }

    public int getContentTagCnt(int tagId) throws SQLException{

        return dao.getContentTagCnt(tagId);
    }

    /**
     * 해당 태그 정보 조회
     *
     * @param	tagId
     * @return	TagEntity
     * @throws	SQLException
     */
    public TagEntity getTag(int tagId) throws SQLException{

        return dao.getTag(tagId);
    }

    /**
     * TagList 값에 값 조회
     *
     * @param	organId
     * @return	List
     * @throws	SQLException
     */
    public List getTagValueList(Long organId) throws SQLException{

        return dao.getTagValueList(organId);
    }

    /**
     * 태그값이 설정된 모든 디바이스 리스트
     *
     * @param	tagId
     * @return	List<Map>
     * @throws	SQLException
     */
    public List<Map> getTagMappingDeviceId(int tagId) throws SQLException{

        return dao.getTagMappingDeviceId(tagId);
    }

    /**
     * 해당 태그를 할당받은 디바이스 리스트를 조회함
     *
     * @param	tagId, orgName
     * @return	List<Device>
     * @throws	SQLException
     */
    public List<Device> getDeviceListByTagIdAndOrgName(int tagId, String orgName) throws SQLException{

        return dao.getDeviceListByTagIdAndOrgName(tagId, orgName);
    }

    /**
     * 해당 태그 값이 설정된 모든 컨텐츠 리스트
     *
     * @param	tagId
     * @return	List<Map>
     * @throws	SQLException
     */
    public List<Map> getTagMappingContentId(int tagId) throws SQLException{

        return dao.getTagMappingContentId(tagId);
    }

    /**
     * 해당 태그 값이 할당된 컨텐츠 리스트를 반환함
     *
     * @param	tagId, orgId
     * @return	List<Content>
     * @throws	SQLException
     */
    public List<Content> getTagContentListByTagIdAndOrgId(int tagId, long orgId) throws SQLException{

        return dao.getTagContentListByTagIdAndOrgId(tagId, orgId);
    }

    /**
     * 해당 태그를 포함하고 있는 디바이스에 대해 triggering을 수행함
     *
     * @param	tagId
     * @return	boolean (매핑된 디바이스가 없으면 false)
     */
    public boolean setDeviceTagMappingTriggering(int tagId){

        try {
            List<Map> deviceIdList = getTagMappingDeviceId(tagId);
            if (deviceIdList != null && deviceIdList.size() > 0) {
                for (int i=0; i< deviceIdList.size(); i++){
                    DeviceSystemSetupConf info = new DeviceSystemSetupConf();


                    // Each row must carry a non-null "device_id" value, or toString throws. That
                    // exception is caught below and stops the loop, so the remaining devices get
                    // no push.
                    String deviceId = deviceIdList.get(i).get("device_id").toString();
                    info.setDevice_id(deviceId);
                    // The tag list is rebuilt from the device's current mappings rather than from
                    // tagId alone, so the push carries every tag on the device, not just the
                    // renamed one.
                    info.setTag_id_list(DeviceUtils.getTagIdStringList(deviceId));

                    // A null tag list means there is nothing to send for this device. It is logged
                    // and skipped, and the loop moves on to the next device.
                    if (info.getTag_id_list() != null) {
                        logger.info("device Tag Trigger: deviceId=" + deviceId);
                        DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
                        confManager.reqSetSystemSetupToDevice(info, "");
                    } else {
                        logger.error("[MagicInfo_TAG][" + deviceId + "] device Tag Not Trigger");
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            logger.error("", e);
        }

        return true;
    }

    /**
     * 해당 디바이스에 할당된 태그 리스트를 반환
     *
     * @param	deviceId
     * @return	List<Map<String, String>>
     * @throws	SQLException
     */
    public List<Map<String, String>> getTagValueListByDeviceId(String deviceId) throws SQLException{

        return dao.getTagValueListByDeviceId(deviceId);
    }
    /**
     * 해당 태그 value 가 설정된 모든 플레이리스트 정보 조회
     *
     * @param	tagId
     * @return	List
     * @throws	SQLException
     */
    public List<Map<String, String>> getPlaylistInfoByTagId(int tagId) throws SQLException{

        return dao.getPlaylistInfoByTagId(tagId);
    }

    public List<Playlist> getPlaylistInfoByTagIdAndOrgId(int tagId, long orgId) throws SQLException{

        return dao.getPlaylistInfoByTagIdAndOrgId(tagId, orgId);
    }

    public List<Playlist> getTagPlaylistInfoByTagIdAndOrgId(int tagId, long orgId) throws SQLException{

        return dao.getTagPlaylistInfoByTagIdAndOrgId(tagId, orgId);
    }

    /**
     * 해당 태그 value 가 설정된 컨텐츠
     *
     * @param	tagId, playlistId
     * @return	List
     * @throws	SQLException
     */
    public List<Map<String, String>> getContentInfoByTagId(int tagId, String playlistId) throws SQLException{

        return dao.getContentInfoByTagId(tagId, playlistId);
    }
    /**
     * 조직에 속한 tag List
     *
     * @param	organizationId
     * @return	List<TagEntity>
     * @throws	SQLException
     */
    public List<TagEntity> getTagListByOrganizationId(long organizationId) throws SQLException{

        return dao.getTagListByOrganizationId(organizationId);
    }

    /**
     * 해당 content 에 tag list 등록
     *
     * @param	contentId, tagList
     */
    @Override
    public void setContentTagMapping(String contentId, String tagList){

        dao.setContentTagMapping(contentId, tagList);
    }

    @Override
    public void setContentTagMapping(String contentId, String tagList, String tagConditionList) {
        dao.setContentTagMapping(contentId, tagList, tagConditionList);
    }

    public List<TagEntity> getContentTagList(String contentId) {
        return dao.getContentTagList(contentId);
    }

    public List<Map<String,Object>> getContentTagConditionList(String contentId, long tagId) {
        return dao.getContentTagConditionList(contentId, tagId);
    }

    /**
     * 해당 content 에 설정된 tag list삭제
     *
     * @param	contentId
     * @return	boolean
     */
    public boolean deleteTagInfoFromContentId(String contentId){

        return dao.deleteTagInfoFromContentId(contentId);
    }

    public List<String> getContentlistFromTagId(String[] tagId){
        return dao.getContentlistFromTagId(tagId);
    }

    @Override
    public List<Map<String, Object>> getTagConditionFromTagId(long tagId) {
        return dao.getTagConditionFromTagId(tagId);
    }
    @Override
    public Map<String,Object> getTagConditionFromTagId(long tagId,long conditionId) {
        return dao.getTagConditionFromTagId(tagId,conditionId );
    }

    @Override
    public List<TagConditionEntity> getTagConditionEntityFromTagId(long tagId) {
        return dao.getTagConditionEntityFromTagId(tagId);
    }

    public TagConditionEntity getTagConditionEntityFromTagId(long tagId,long conditionId) {
        return dao.getTagConditionEntityFromTagId(tagId,conditionId);
    }
    @Override
    public boolean deleteTagCondition(long tagId) {
        return dao.deleteTagCondition(tagId);
    }
    /**
     * Returns the id of the condition the DAO creates, which can then be passed to
     * addBoolenCondition.
     */
    @Override
    public long addCondition(long tagId, String tagCondition) throws SQLException{
        return dao.addCondition(tagId,tagCondition);
    }
    @Override
    public boolean addBoolenCondition(long tagId,long tagConditionId) throws SQLException{
        return dao.addBoolenCondition(tagId,tagConditionId);
    }
    @Override
    public List<Map<String, Object>> getTagConditionId(long tagId) throws SQLException {
        return dao.getTagConditionId(tagId);
    }
    @Override
    public boolean deleteBooleanCondition(long tagId) throws SQLException {
        return dao.deleteTagCondition(tagId);
    }
    @Override
    public boolean deleteCondition(long tagId) throws SQLException {
        return dao.deleteForceCondition(tagId);
    }
    @Override
    public boolean deleteCondition(long tagId,long tagConditionId) throws SQLException {
        return dao.deleteCondition(tagId,tagConditionId);
    }

    public void setPlaylistTrigger(List<Long> tagId){

        ScheduleInfo sInfo = ScheduleInfoImpl.getInstance();
        try {

            List<Map<String, String>> playlistIds = dao.getPlaylistIdFroTrigger(tagId);
            if (playlistIds != null && playlistIds.size() >0){
                for (Map<String, String> playlist : playlistIds){
                    String playlistId = playlist.get("playlist_id");
                    if (playlistId != null && !playlistId.equals("")){
                        sInfo.setPlaylistTrigger(playlistId);

                        /* 플레이리스트 변경에 따른 이벤트 발생 */
                        EventInfo eInfo = EventInfoImpl.getInstance();
                        eInfo.setPlaylistTrigger(playlistId);

                        // This is logged at error level even on success, so each triggered
                        // playlist shows up in error logs.
                        logger.error("[MagicInfo_TAG] tag playlist trigger playlistId : " + playlistId);
                    }
                }
            }
        } catch(Exception e){
            logger.error("[MagicInfo_TAG] error! tag playlist trigger! e : " + e.getMessage(), e);
        }
    }

    /**
     * 해당 content 의 태그 id 값 리턴
     *
     * @param	contentId
     * @return	List<Map<String, String>>
     * @throws	SQLException
     */
    @Override
    public List<Map<String, String>> getTagIdFromContentId(String contentId) throws SQLException{
        return dao.getTagIdFromContentId(contentId);
    }

    /**
     * 해당 Tag 의 log정보를 등록한다.
     *
     * @param	log
     * @return	void
     * @throws	SQLException
     */
    public void addLogContentTag(ContentLog log) throws SQLException{
        dao.addLogContenTag(log);
    }

    /**
     * 해당 Tag 의 log정보를 조회한다.
     *
     * @param	list
     * @return	List<ContentLog>
     * @throws	SQLException
     */
    public List<ContentLog> getlogContentTag(List<PlaylistContent> list) throws SQLException{
        return dao.getlogContentTag(list);
    }

    public List<Map<String,Object>> getTagInfoWithTagCondition(long tagId) throws SQLException{
        return dao.getTagInfoWithTagCondition(tagId);
    }

    public int getContentTagCondition(long tagId,long conditionId) throws SQLException{
        return dao.getContentTagCondition(tagId,conditionId);
    }

    public int getCntTagCondition(long tagId) throws SQLException{
        return dao.getCntTagCondition(tagId);
    }

    public int chkTagName(String tagName) throws SQLException {
        return dao.chkTagName(tagName);
    }

    public boolean updateCondition(long conditionId, String condition) throws SQLException{
        return dao.updateCondition(conditionId,condition);
    }

    @Override
    public List<TagEntity> getTagListSearchByName(String tagName) throws SQLException{
        return dao.getTagListSearchByName(tagName);
    }

    @Override
    public TagEntity getTagByName(String tagName) throws SQLException{
        return dao.getTagByName(tagName);
    }

    @Override
    public boolean deleteRelationOfTagAndContent(long tagId, String contentId) throws SQLException {
        return dao.deleteRelationOfTagAndContent(tagId,contentId);
    }

    /**
     * conditionIds is a single string of condition ids. deviceTypeArr narrows the result by device
     * type as the DAO applies it.
     */
    @Override
    public List<Content> getMappedContentListByTagIdAndConditions(Long tagId, String conditionIds, String[] deviceTypeArr) throws SQLException {
        return dao.getMappedContentListByTagIdAndConditions(tagId, conditionIds, deviceTypeArr);
    }
}
