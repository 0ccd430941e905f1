package com.samsung.magicinfo.restapi.contents.service;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.util.TimeUtil;
import com.samsung.magicinfo.restapi.contents.model.V2ContentFileSizeInterval;
import com.samsung.magicinfo.restapi.contents.model.V2ContentListFilter;
import com.samsung.magicinfo.restapi.contents.model.V2ContentResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.ConvertUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService
{
    protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);

    @Override
    @PreAuthorize("hasAnyAuthority('Statistics Manage Authority', 'Content Read Authority', 'Content Write Authority', 'Content Manage Authority', 'Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
    public V2PageResource<V2ContentResource> getContents(V2ContentListFilter filter) throws Exception
    {
        if(!StrUtils.nvl(filter.getGroupId()).equals("")) {
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.valueOf(Long.parseLong(filter.getGroupId())));
        }
        
        List<V2ContentResource> resources = new ArrayList<>();
        Long MAX_CONTENT_FILE_SIZE = 102400L;
        
        String sort = "";
        String dir = "";
        int startIndex = filter.getStartIndex();
        int pageSize = filter.getPageSize();

        String group_type = StrUtils.nvl(filter.getGroupType()).equals("") ? "ALL" : filter.getGroupType();
        String media_type = StrUtils.nvl(filter.getMediaType()).equals("") ? "" : filter.getMediaType();
        String group_id = StrUtils.nvl(filter.getGroupId()).equals("") ? "0" : filter.getGroupId();
        String byUserOrganizationId = StrUtils.nvl(filter.getUserOrganizationId()).equals("") ? "" : filter.getUserOrganizationId();
        String share_folder_id = StrUtils.nvl(filter.getShareFolderId()).equals("") ? "0" : filter.getShareFolderId();      
        String user_id = StrUtils.nvl(filter.getUserId()).equals("") ? "" : filter.getUserId();
        String search_text = StrUtils.nvl(filter.getSearchText()).equals("") ? "" : filter.getSearchText();
        String search_id = StrUtils.nvl(filter.getSearchId()).equals("") ? "-1" : filter.getSearchId();
        String my_content = filter.getIsMyContent() ? "TRUE" : "FALSE";
        String isSelectContent = "";
        String endDate = filter.getEndModifiedDate();
        String startDate = filter.getStartModifiedDate();
        String search_creator = filter.getSearchCreator();
        String deviceTypeParameter = filter.getDeviceType();
        String deviceTypeVersionParameter = (filter.getDeviceTypeVersion() != null) ? String.valueOf(filter.getDeviceTypeVersion()) : null;
        String is_main = filter.getIsMainPage() == true ? "true" : "false";
        String isVwlMode = filter.getIsVwlMode() == true ? "true" : "false";
        String source = StrUtils.nvl(filter.getSource()).equals("") ? "" : filter.getSource();
        
        if(filter.getSortColumn().equalsIgnoreCase("CONTENT_NAME")) {
            sort = "content_name";
        }
        else if(filter.getSortColumn().equalsIgnoreCase("CREATOR_ID")) {
            sort = "creator_id";
        }
        else if(filter.getSortColumn().equalsIgnoreCase("APPROVAL_STATUS")) {
            sort = "approval_status";
        }
        else if(filter.getSortColumn().equalsIgnoreCase("LAST_MODIFIED_DATE")) {
            sort = "last_modified_date";
        }
        else if(filter.getSortColumn().equalsIgnoreCase("EXPIRATION_DATE")) {
            sort = "expiration_date";
        } else {
            sort = "last_modified_date";
        }

        if(filter.getSortOrder().equalsIgnoreCase("DESC")) {
            dir = "desc";
        }
        else if(filter.getSortOrder().equalsIgnoreCase("ASC")) {
            dir = "asc";
        } else {
            dir = "desc";
        }

        String categoryIds = filter.getCategoryIds().isEmpty() ? "" : ConvertUtil.convertListToStringWithSeparator(filter.getCategoryIds(), ",");

        String deviceTypeFilter = "";
        if( filter.getDeviceTypes() != null && !filter.getDeviceTypes().isEmpty() ){
            if( filter.getDeviceTypes().contains("NONE") ) {
                V2PageResource<V2ContentResource> pageResource = V2PageResource.createPageResource(resources, 0);
                pageResource.setStartIndex(startIndex);
                pageResource.setPageSize(pageSize);
                pageResource.setRecordsTotal(0);
                return pageResource;
            }
            if( filter.getDeviceTypes().contains("ALL") ){
                filter.getDeviceTypes().clear();
            }
            deviceTypeFilter = ConvertUtil.convertListToStringWithSeparator(filter.getDeviceTypes(), ",");
        }
        String contentTypeFilter = "";
        if( filter.getContentTypes() != null && !filter.getContentTypes().isEmpty() ){
            if( filter.getContentTypes().contains("NONE") ) {
                V2PageResource<V2ContentResource> pageResource = V2PageResource.createPageResource(resources, 0);
                pageResource.setStartIndex(startIndex);
                pageResource.setPageSize(pageSize);
                pageResource.setRecordsTotal(0);
                return pageResource;
            }
            if( filter.getContentTypes().contains("ALL") ){
                filter.getContentTypes().clear();
            }
            contentTypeFilter = ConvertUtil.convertListToStringWithSeparator(filter.getContentTypes(), ",");
        }

        String creatorIdFilter = "";
        if( filter.getCreatorIds() != null && !filter.getCreatorIds().isEmpty() ){
            creatorIdFilter = ConvertUtil.convertListToStringWithSeparator(filter.getCreatorIds(), ",");
        }

        String approvalFilter = !StrUtils.nvl(filter.getApprovalStatus()).isEmpty() ? "" : filter.getApprovalStatus();
        if( filter.getApprovalStatus() != null && !filter.getApprovalStatus().isEmpty() ){
            if( filter.getApprovalStatus().equalsIgnoreCase("UNAPPROVED") ) {
                approvalFilter = "unapproval_content";
            }
            else if( filter.getApprovalStatus().equalsIgnoreCase("APPROVED") ) {
                approvalFilter = "approval_content";
            }
            else if( filter.getApprovalStatus().equalsIgnoreCase("ALL") ) {
                approvalFilter = "device_status_view_all";
            }
            else {
                approvalFilter = "";
            }
        }

        String tagIds = "";
        if( filter.getTagIds() != null && !filter.getTagIds().isEmpty() ){
            tagIds = ConvertUtil.convertListToStringWithSeparator(filter.getTagIds(), ",");   
        }

        List<V2ContentFileSizeInterval> fileSizeIntervalFilter = null;
        if( filter.getFileSizes() != null && !filter.getFileSizes().isEmpty() ){
            fileSizeIntervalFilter = filter.getFileSizes();
        }

        String contentUsingStatusFilter = "";
        if( filter.getContentUsingStatus() != null && !filter.getContentUsingStatus().isEmpty() ){
            if( filter.getContentUsingStatus().equalsIgnoreCase("IN_USE") ) {
                contentUsingStatusFilter = "used_content";
            }
            else if( filter.getContentUsingStatus().equalsIgnoreCase("UNUSED") ) {
                contentUsingStatusFilter = "unused_content";
            }
            else if( filter.getContentUsingStatus().equalsIgnoreCase("ALL") ){
                contentUsingStatusFilter = "device_status_view_all";
            }
            else {
                contentUsingStatusFilter = "";
            }
        }

        String expirationStatusFilter = "";
        if( filter.getExpirationStatus() != null && !filter.getExpirationStatus().isEmpty() ){
            if( filter.getExpirationStatus().equalsIgnoreCase("ALL") ) {
                expirationStatusFilter = "device_status_view_all";
            }
            else if( filter.getExpirationStatus().equalsIgnoreCase("EXPIRED") ) {
                expirationStatusFilter = "expired_content";
            }
            else if( filter.getExpirationStatus().equalsIgnoreCase("VALID") ) {
                expirationStatusFilter = "valid_content";
            }
            else {
                expirationStatusFilter = "";
            }
        }

        String media_type_filter = "";
        if( filter.getMediaTypeFilter() != null && !filter.getMediaTypeFilter().isEmpty() ){
            media_type_filter = ConvertUtil.convertListToStringWithSeparator(filter.getMediaTypeFilter(), ",");   
        }

        String playlist_type = "";
        if( filter.getPlaylistType().equalsIgnoreCase("PREMIUM") ) {
            playlist_type = "0";
        }
        else if ( filter.getPlaylistType().equalsIgnoreCase("AMS") ) {
            playlist_type = "1";
        }
        else if ( filter.getPlaylistType().equalsIgnoreCase("VWL") ) {
            playlist_type = "2";
        }
        else if ( filter.getPlaylistType().equalsIgnoreCase("SYNCPLAY") ) {
            playlist_type = "3";
        }
        else if ( filter.getPlaylistType().equalsIgnoreCase("ADVERTISEMENT") ) {
            playlist_type = "4";
        }
        else if ( filter.getPlaylistType().equalsIgnoreCase("TAG") ) {
            playlist_type = "5";
        }
        else if ( filter.getPlaylistType().equalsIgnoreCase("LINKED") ) {
            playlist_type = "6";
        }
        else {
            playlist_type = "0";
        }

        String content_type = StrUtils.nvl(filter.getContentType()).equals("") ? "CONTENT" : filter.getContentType();
        
        ContentInfo cmsDao;

        String orgName = SecurityUtils.getUserContainer().getUser().getOrganization(); 
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        long orgId = userGroupInfo.getOrgGroupIdByName(orgName);
        
        ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
        Map infoMap = (Map)serverSetupDao.getServerInfoByOrgId(orgId);

        boolean contentsApprovalEnable = false;
        
        if(infoMap != null){
             if(infoMap.get("CONTENTS_APPROVAL_ENABLE") != null){
                 contentsApprovalEnable = (Boolean)infoMap.get("CONTENTS_APPROVAL_ENABLE");
             }
        }

        boolean myContentDelete = false;

        cmsDao = ContentInfoImpl.getInstance();
        if( my_content != null && my_content.equalsIgnoreCase("TRUE") && group_type.equalsIgnoreCase("DELETED") )
        {
            Long longGroupId = 0L;
            try{
                longGroupId = Long.valueOf(group_id);
            }
            catch(Exception e){
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "groupId");   
            }
            user_id = cmsDao.getGroupInfo(longGroupId).getCreator_id();
            myContentDelete = true;
        }

        if( my_content != null && my_content.equalsIgnoreCase("TRUE") )
        {
            group_type = "USER";
            user_id = getLoginUserId();
        }

        boolean canEditOthers = false;
        boolean canReadUnshared = false;
        
        cmsDao = ContentInfoImpl.getInstance();
        canEditOthers = cmsDao.getCanEditOthers(user_id, group_type, null);
        
        ListManager listMgr = new ListManager(cmsDao, "commonlist");
        listMgr.addSearchInfo("sortColumn", sort);
        listMgr.addSearchInfo("sortOrder", dir);
        
        // LIKE 검색용 특수문자 이스케이프
        search_text = search_text.replaceAll( "]" , "^]") ;
        search_text = search_text.replaceAll( "%" , "^%") ;
        listMgr.addSearchInfo("searchText", search_text);
        listMgr.addSearchInfo("isMain", is_main);
        
        if(expirationStatusFilter != null && !expirationStatusFilter.equals(""))
            listMgr.addSearchInfo("expirationStatusFilter", expirationStatusFilter);
        
        if(source != null && !source.equals("")) {
        	listMgr.addSearchInfo("source", source);
             logger.info("RQ190703-00340 : " + source);
        }

        if(approvalFilter != null && !approvalFilter.equals(""))
            listMgr.addSearchInfo("contentApprovalFilter", approvalFilter);
        
        logger.error("Ollie #000 deviceTypeFilter : " + deviceTypeFilter);
        if(!deviceTypeFilter.equals(""))
            listMgr.addSearchInfo("deviceFilter", deviceTypeFilter);
        
        if(creatorIdFilter != null && !creatorIdFilter.equals("")) {
            String[] userFilterList = creatorIdFilter.split(",");
            listMgr.addSearchInfo("userFilter", userFilterList);
        }

        if(tagIds != null && !tagIds.equals("")) {
            String[] tagFilterList = tagIds.split(",");
            listMgr.addSearchInfo("tagFilter", tagFilterList);
        }

        if(fileSizeIntervalFilter != null && !fileSizeIntervalFilter.isEmpty()) {
            List<Map<String, Long>> sizeFilterMapList = new ArrayList<>();
            for(V2ContentFileSizeInterval interval : fileSizeIntervalFilter) {
                Map<String, Long> sizeFilterMap = new HashMap<>();
                Long[] sizeStringLong = new Long[2];
                try {	
                    if(interval.getMinFileSizeInMB() != null) {
                        sizeStringLong[0] = interval.getMinFileSizeInMB();
                        if (sizeStringLong[0] > MAX_CONTENT_FILE_SIZE)
                        	sizeStringLong[0] = MAX_CONTENT_FILE_SIZE;
                        sizeFilterMap.put("start", sizeStringLong[0] * 1024 * 1024);
                    }
                    
                    if(interval.getMaxFileSizeInMB() != null) {
                        sizeStringLong[1] = interval.getMaxFileSizeInMB();
                        if (sizeStringLong[1] > MAX_CONTENT_FILE_SIZE)
                        	sizeStringLong[1] = MAX_CONTENT_FILE_SIZE;
                        sizeFilterMap.put("end", sizeStringLong[1] * 1024 * 1024);
                    }
                }
                catch(Exception e) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "sizeFilter");
                }
                sizeFilterMapList.add(sizeFilterMap);
            }
            listMgr.addSearchInfo("sizeFilter", sizeFilterMapList);
        }
        
        if (StringUtils.isNotBlank(contentUsingStatusFilter)) {
        	listMgr.addSearchInfo("contentUsingStatusFilter", contentUsingStatusFilter);
        }

        if(contentTypeFilter != null && !contentTypeFilter.equals("")) {
            if( contentTypeFilter.contains("TLFD") ) {
                listMgr.addSearchInfo("isTLFD", "Y");
            }
            String[] contentFilterList = contentTypeFilter.split(",");
            listMgr.addSearchInfo("contentFilter", contentFilterList);
        }

        if( isVwlMode != null && isVwlMode.equals("true") )
            listMgr.addSearchInfo("is_vwl_mode", "Y");
        
        if( media_type.equalsIgnoreCase("PLAYLIST") ) 
        {
            listMgr.addSearchInfo("playlist_type", playlist_type);
            listMgr.addSearchInfo("mediaType", media_type);
        }

        listMgr.addSearchInfo("content_type", content_type);
        listMgr.addSearchInfo("isSelectContent", isSelectContent);

        if(media_type_filter != null && !media_type_filter.isEmpty()) {
            if( contentTypeFilter.contains("TLFD") ) 
                listMgr.addSearchInfo("isTLFD", "Y");
            listMgr.addSearchInfo("media_type_filter", media_type_filter);
        }

        if(deviceTypeParameter != null && deviceTypeVersionParameter != null) {
            listMgr.addSearchInfo("deviceType", deviceTypeParameter);
            listMgr.addSearchInfo("deviceTypeVersion", deviceTypeVersionParameter);
        }

        if(group_type.equalsIgnoreCase("USER") || group_type.equalsIgnoreCase("ORGAN")) {
            if(canEditOthers) {
                listMgr.addSearchInfo("viewRange", "all");
            } else {
                listMgr.addSearchInfo("viewRange", "shared");
            }
        }

        if(categoryIds != null && !categoryIds.equals("")) {
            String[] categoryFilterList = categoryIds.split(",");
            listMgr.addSearchInfo("category", categoryIds);
            listMgr.addSearchInfo("categoryFilterList", categoryFilterList);
        }

        // TLFD 파일이 아닌 경우
        if( (contentTypeFilter  == null) || (!contentTypeFilter.contains("TLFD")) )
        {
            if(myContentDelete) {
                listMgr.addSearchInfo("myContentDelete", myContentDelete);
                listMgr.addSearchInfo("creatorID", user_id);
            }
            else if(group_type.equalsIgnoreCase("USER")) {
                // user_id가 비어 있으면 로그인 ID 사용
                if(user_id.isEmpty()) {
                    listMgr.addSearchInfo("creatorID", getLoginUserId() );
                }
                else {
                    listMgr.addSearchInfo("creatorID", user_id);
                }
            }
            else if(group_type.equalsIgnoreCase("GROUPED")) {
                Long longGroupId = 0L;
                try{
                    longGroupId = Long.valueOf(group_id);
                }
                catch(Exception e){
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "groupId");   
                }
                if( cmsDao.getGroupInfo(longGroupId) != null ) {
                    user_id = cmsDao.getGroupInfo(longGroupId).getCreator_id();
                }
                listMgr.addSearchInfo("creatorID", user_id);
            }
            else {
                listMgr.addSearchInfo("creatorID", getLoginUserId());
            }
        }

        AbilityUtils abilityUtils = new AbilityUtils();
        AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
        List<Map> abilityList = abilityInfo.getAllAbilityListByUserId(getLoginUserId());
        
        Iterator<Map> abilityListIt = abilityList.iterator();
        while(abilityListIt.hasNext())
        {
            Map abilityMap = abilityListIt.next();
            String abilityValue = (String) abilityMap.get("ability_name");

            if(abilityValue.equalsIgnoreCase("Content Manage Authority")) {
                canReadUnshared = true;
            }
        }
        
        if(user_id.equalsIgnoreCase(getLoginUserId())) {
            canReadUnshared = true;
        }

        if(is_main != null && is_main.equalsIgnoreCase("true"))
        {
            if(contentsApprovalEnable && !abilityUtils.isContentApprovalAuthority())
                listMgr.addSearchInfo("isContentApprove", true);
        }
        else
        {
            if(contentsApprovalEnable)
                listMgr.addSearchInfo("approval_status", "APPROVED");
        }
        
        if(!share_folder_id.equals("0"))
            group_type = "SHAREFOLDER";
        
        listMgr.addSearchInfo("canReadUnshared", canReadUnshared );
        listMgr.addSearchInfo("searchID", search_id);
        listMgr.addSearchInfo("startDate", startDate);
        listMgr.addSearchInfo("endDate", endDate);
        listMgr.addSearchInfo("searchCreator", search_creator);
        
        cmsDao = ContentInfoImpl.getInstance();
        if(Long.parseLong(search_id) >= 0)
        {
            listMgr.setSection("getSearchList");
        }
        else
        {
               if(group_type.equalsIgnoreCase("GROUPED"))
            {               
                listMgr.addSearchInfo("groupID", group_id);
                listMgr.addSearchInfo("listType", group_type);
                listMgr.setSection("getContentList");
            }
               else if(group_type.equalsIgnoreCase("SUBMITTED"))
            {               
                   listMgr.addSearchInfo("groupID", group_id);
                   listMgr.addSearchInfo("listType", group_type);
                listMgr.setSection("getContentList");
            }
               else if (group_type.equalsIgnoreCase("SHAREFOLDER"))
            {
                listMgr.addSearchInfo("share_folder_id", Long.valueOf(share_folder_id));
                listMgr.addSearchInfo("listType", "SHAREFOLDER");               
                listMgr.setSection("getContentList");
            }
            else 
            {
                listMgr.addSearchInfo("listType", group_type);
                listMgr.setSection("getContentList");
            }
        }
        
        String loginUserRoleName = SecurityUtils.getUserContainer().getUser().getRole_name();
        if( loginUserRoleName.equals("Server Administrator") || (SecurityUtils.getLoginUserOrganizationId() == 0 && abilityUtils.checkAuthority("Content Manage")) )
            listMgr.addSearchInfo("isServerAdmin", true);

        if(byUserOrganizationId != null && !byUserOrganizationId.isEmpty())
        {
            listMgr.addSearchInfo("byUserOrganizationId", byUserOrganizationId);
        }
        
        if(group_type.equalsIgnoreCase("SHAREFOLDER"))
        {
            listMgr.addSearchInfo("byUserOrganizationId", "");
            listMgr.addSearchInfo("creatorID", "");
        }
        
        List<Content> contentList = listMgr.V2dbexecute(startIndex, pageSize);

        PageManager pageManager = listMgr.getPageManager();
        int totalRowCount = pageManager.getTotalRowCount();

        if(contentList != null )
        {
            for (int i = 0; i < contentList.size(); i++)
            {
                V2ContentResource resource =  getContentDetail(contentList.get(i));
                if(filter.getIsInsightRequested() != null && filter.getIsInsightRequested() == true) {
                    getMoreInformationForInsight(resource);
                }
                if(resource != null) {
                    resources.add(resource);
                }
                else {
                    /* 상세 정보를 얻지 못한 컨텐츠는 목록에서 빠지므로 totalRowCount를 줄이고,
                    원인 파악을 위해 컨텐츠 정보를 로그로 남긴다. */
                    totalRowCount--;
                    String logContentId =   "contentId: "   + StrUtils.nvl(contentList.get(i).getContent_id()) +"\n";
                    String logContentName = "contentName: " + StrUtils.nvl(contentList.get(i).getContent_name()) +"\n";
                    String logCreateDate =  "createDate: "  + TimeUtil.getTimeStr(contentList.get(i).getCreate_date()) +"\n";
                    String logMediaType =   "mediaType: "   + StrUtils.nvl(contentList.get(i).getMedia_type()) +"\n";
                    String logMainFileId =  "mainFileId: "  + StrUtils.nvl(contentList.get(i).getMain_file_id());
                    logger.error("[CONTENT NOT FOUND ERROR INFORMATION]\n" +
                                 logContentId + logContentName + logCreateDate + logMediaType + logMainFileId);
                }
            }
            pageManager.setTotalRowCount(totalRowCount);
        }

        V2PageResource<V2ContentResource> pageResource = V2PageResource.createPageResource(resources, pageManager);
        return pageResource;
    }

}
