package com.samsung.magicinfo.restapi.contents.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.setup.dao.InsightIndexDao;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;
import java.util.Arrays;
import java.util.List;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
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
import java.util.Map;
import org.apache.commons.lang3.StringUtils;
import org.springframework.security.access.prepost.PreAuthorize;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.setup.entity.InsightIndexValueWithLastModifiedDateEntity;
import com.samsung.magicinfo.restapi.contents.model.V2AdvertisementValueResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentThumbnailResource;
import java.sql.SQLException;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.utils.ContentUtils;
import com.samsung.magicinfo.framework.content.entity.ContentPollingLog;
import com.samsung.magicinfo.framework.content.entity.ContentPollingLogVO;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.setup.entity.CategoryEntity;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfo;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.contents.model.V2ContentConvertibility;
import com.samsung.magicinfo.restapi.contents.model.V2ContentFileResource;
import com.samsung.magicinfo.restapi.exception.BaseRestException;
import com.samsung.magicinfo.restapi.setting.model.V2TagResource;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;
import com.samsung.common.utils.CommonUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.entity.ContentLog;
import com.samsung.magicinfo.framework.content.manager.LogInfoImpl;
import com.samsung.magicinfo.framework.role.manager.RoleInfo;
import com.samsung.magicinfo.framework.role.manager.RoleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.dao.EventInfoDao;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentApproval;
import com.samsung.magicinfo.restapi.contents.model.V2ContentApprovals;
import com.samsung.magicinfo.restapi.contents.model.V2ContentDeleteFail;
import java.io.File;
import org.springframework.context.support.ResourceBundleMessageSource;
import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskShare;
import com.samsung.magicinfo.msgqueue.monitor.BrokerMonitor;
import com.samsung.magicinfo.msgqueue.monitor.BrokerMonitorImpl;
import com.samsung.magicinfo.msgqueue.util.AMQUtil;
import com.samsung.magicinfo.protocol.file.CifsFileDownloadThread;
import com.samsung.magicinfo.protocol.file.CifsFilesToDownload;
import com.samsung.magicinfo.restapi.contents.model.V2CifsContentSettingResource;
import java.io.IOException;
import org.apache.xml.security.utils.Base64;
import com.hierynomus.smbj.SmbConfig;
import com.samsung.magicinfo.protocol.file.CifsContentScheduleJob;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManager;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;
import com.samsung.magicinfo.protocol.file.FtpFileDownloadThread;
import com.samsung.magicinfo.restapi.contents.model.V2FtpContentSettingResource;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import com.samsung.magicinfo.protocol.file.FtpContentScheduleJob;
import com.samsung.magicinfo.restapi.contents.model.V2AdsContentPublisherInfo;
import com.samsung.magicinfo.restapi.contents.model.V2AdsContentSettingResource;
import java.util.LinkedHashMap;
import com.samsung.magicinfo.restapi.contents.model.V2AdsContentSuggestionResource;
import com.samsung.magicinfo.restapi.contents.model.V2UrlContentSettingResource;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistLog;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.protocol.file.UrlFilesToDownload;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil.AuthorityCheckType;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.manager.SessionInfo;
import com.samsung.magicinfo.framework.content.manager.SessionInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ShareFolderInfo;
import com.samsung.magicinfo.framework.content.manager.ShareFolderInfoImpl;
import com.samsung.magicinfo.restapi.contents.model.V2AuthorityToMoveContent;
import com.samsung.magicinfo.restapi.contents.model.V2ContentCategoryResourceRequestWrapper;
import com.samsung.magicinfo.restapi.contents.model.V2ContentConvertibilityList;
import com.samsung.magicinfo.restapi.contents.model.V2ContentIds;
import com.samsung.common.utils.AISRUtils;
import com.samsung.common.utils.FileUtils;
import com.samsung.magicinfo.framework.common.FileManager;
import com.samsung.magicinfo.framework.common.FileManagerImpl;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.manager.ContentCodeInfo;
import com.samsung.magicinfo.framework.content.manager.ContentCodeInfoImpl;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.IOUtils;
import org.springframework.web.multipart.MultipartFile;
import com.samsung.magicinfo.framework.content.manager.ContentXmlManager;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.restapi.contents.model.V2ContentUse;
import com.samsung.magicinfo.restapi.contents.model.V2ContentVersion;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.magicinfo.framework.ruleset.entity.Condition;
import com.samsung.magicinfo.framework.ruleset.entity.Result;
import com.samsung.magicinfo.framework.ruleset.entity.RuleSet;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.ruleset.manager.RulesetUtils;
import com.samsung.magicinfo.restapi.contents.model.V2ContentEdit;
import org.json.JSONArray;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.restapi.contents.model.V2ContentShare;
import com.samsung.magicinfo.restapi.contents.model.V2ContentTagAssignment;
import com.samsung.magicinfo.restapi.setting.model.V2TagAssignment;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import javax.imageio.ImageReader;
import sun.awt.image.ToolkitImage;
import com.samsung.common.utils.DeleteContentUtils;
import com.samsung.magicinfo.restapi.contents.model.V2ContentDeleteCheckResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentDeleteParam;
import com.samsung.magicinfo.restapi.contents.model.V2ContentCheckResource;
import com.samsung.magicinfo.restapi.contents.model.V2ExpiredContentListResource;
import org.apache.ftpserver.db.DownloadInfoImpl;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.restapi.auth.model.V2AuthenticationResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentWebAuthorResource;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;
import org.springframework.http.MediaType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import com.samsung.common.export.PdfBuilder;
import org.springframework.web.servlet.ModelAndView;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.restapi.contents.model.V2ContentExpireDate;
import com.samsung.magicinfo.restapi.contents.model.V2PlaylistAddContentsResource;
import com.samsung.magicinfo.restapi.contents.model.V2PlaylistAddData;
import com.samsung.magicinfo.restapi.contents.model.V2PlaylistAddResource;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import com.samsung.magicinfo.framework.content.entity.ContentInsightIndexMapEntity;
import com.samsung.magicinfo.framework.content.entity.ContentProductCodeHistoryEntity;
import com.samsung.magicinfo.framework.content.manager.ConvertDataInfo;
import com.samsung.magicinfo.framework.content.manager.ConvertDataInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.InsightIndexEntity;
import com.samsung.magicinfo.framework.setup.entity.InsightIndexValueContentEntity;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.contents.model.V2ContentAdvertisementEditResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentAdvertisementMultiEditResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentAdvertisementResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentSalesDataResource;
import com.samsung.magicinfo.restapi.contents.model.V2InsightIndexForContentResource;
import com.samsung.magicinfo.restapi.contents.model.V2InsightIndexValueForContentResource;
import com.samsung.magicinfo.restapi.contents.model.V2InsightIndexValueIdListResource;
import com.samsung.magicinfo.restapi.contents.model.V2ProductCodeChangeHistory;
import java.util.stream.Collectors;

@Service("V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService {

	protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);

	/**
	 * Extensions are matched as written, in lower case without a leading dot; Arrays.asList gives
	 * a fixed-size list, so add() or remove() at runtime throws.
	 */
	private static List<String> imageFexts =
		Arrays.asList("gif","jpeg","jpg","png","bmp","wmf","emf","tif","tiff");
	
	private static List<String> videoFexts =
	Arrays.asList("asf","avi","mpeg","mpg","ts","trp","m2v","m2p","mp4","m1v","m4v",
					   "m4t","vob","m2t","tsp","mov","asx","wmv","tp","flv","ra","mkv",
					   "rm","ram","rmvb","3gp","svi","m2ts","divx","mts","vro");
	private String CONTENTS_HOME = null;
	private String THUMBNAIL_HOME = null;
	private DeviceStatisticsDownloadService downloadService =  null;
	
	@Autowired private InsightIndexDao insightIndexDao;

	
	/**
	 * Setter injection; until it is called downloadService stays null.
	 */
	public void setDownloadService( DeviceStatisticsDownloadService downloadService) {
		this.downloadService = downloadService;
	}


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
        Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);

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

    /**
     * Each lookup has its own catch, so a failure in the advertisement values still lets the
     * thumbnail be filled, and neither failure reaches the caller; the resource is simply left
     * without that part.
     */
    private void getMoreInformationForInsight(V2ContentResource resource) {
        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        try {
            V2AdvertisementValueResource advertisementValues = new V2AdvertisementValueResource();
            List<InsightIndexValueWithLastModifiedDateEntity> indexValueList = contentInfo.getAssignedAdvertisementByContentId(resource.getContentId(), "INSIGHT_INDEX");
            List<InsightIndexValueWithLastModifiedDateEntity> productCodeValueList = contentInfo.getAssignedAdvertisementByContentId(resource.getContentId(), "PRODUCT_CODE");
            advertisementValues.setInsightIndexValues(indexValueList);
            advertisementValues.setProductCodeValues(productCodeValueList);
            resource.setAdvertisementValues(advertisementValues);
        } catch (Exception e) {
            logger.error("[Insight Requested][Content ID: "+resource.getContentId()+"] Get Assigned Insight Index Value Error. " + e.getMessage());
        }

        try {
            // Falls back to the thumbnail of the main file when the resource carries no thumbnail
            // id of its own.
            String thumbnailId = (StringUtils.isBlank( resource.getThumbFileId() ))? contentInfo.getThumbIdByMainFileId(resource.getMainFileId()) : resource.getThumbFileId();
            V2ContentThumbnailResource thumbnailResource = this.downloadThumbnail(thumbnailId, null, null, "MEDIUM", null, null);
            resource.setThumbnail(thumbnailResource);
        } catch (Exception e) {
            logger.error("[Insight Requested][Content ID: "+resource.getContentId()+"] Get Thumbnail Error. " + e.getMessage());
        }
    }

    private boolean isAplayerSupportMediaType(Content content) throws SQLException{

        ContentInfo cInfo = ContentInfoImpl.getInstance();
        List<String> APLAYER_SUPPORT_MEDIA_TYPE_LIST = cInfo.getMediaTypeByDeviceType("APLAYER");
        String mediaType = content.getMedia_type();
        String deviceType = content.getDevice_type();
        String fileType = content.getMain_file_Extension();


        // A null media type, device type or main file extension throws NullPointerException here,
        // and the exception propagates to the caller as an unchecked exception.
        if(mediaType.equalsIgnoreCase("LFD")) { 
            if(deviceType.equalsIgnoreCase("APLAYER")) {
                return true;
            }
            else {
                return false;
            }
        }

        else if(mediaType.equalsIgnoreCase("DLK")) {
            return false;
        }
        else if(fileType.equalsIgnoreCase("DIVX")){
            return false;
        }
        else {
            for(int i=0; i< APLAYER_SUPPORT_MEDIA_TYPE_LIST.size(); i++) {
                if(mediaType.equalsIgnoreCase( APLAYER_SUPPORT_MEDIA_TYPE_LIST.get(i) )) {
                    return true;
                }
            }
            return false;
        }
    }

    private boolean isWplayerSupportMediaType(Content content) throws SQLException {

        ContentInfo cInfo = ContentInfoImpl.getInstance();
        List<String> WPLAYER_SUPPORT_FILE_TYPE_LIST = cInfo.getFileTypeByDeviceTypeAndVersion("WPLAYER", (float)1.0);
        String fileType = content.getMain_file_Extension();
        String deviceType = content.getDevice_type();

        if(fileType != null && !fileType.equals("")) {

            // LFD, DLK and LFT files are supported only when the content itself was authored for
            // WPLAYER; any other file type is checked against the list of supported types for
            // WPLAYER version 1.0.
            if( fileType.equalsIgnoreCase("LFD")
             || fileType.equalsIgnoreCase("DLK")
             || fileType.equalsIgnoreCase("LFT") ) {
                if(deviceType.equalsIgnoreCase("WPLAYER")) {
                    return true;
                }
                else {
                    return false;
                }
            }
            else if( WPLAYER_SUPPORT_FILE_TYPE_LIST.contains(fileType) ) {
                return true;
            }
        }
        else {
            String mediaType = content.getMedia_type();
            if(mediaType.equalsIgnoreCase("TLFD") && deviceType.equalsIgnoreCase("WPLAYER")) {
                return true;
            }
        }
        return false;
    }	

    @Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority', 'Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
    public V2ContentResource getContent(String contentId) throws Exception {
        // A null id yields null rather than an exception; a known id with no matching content
        // yields DATA_NOT_FOUND_FORMAT.
        if(contentId != null) {
            V2ContentResource resource = getContentDetail(contentId);
            if( resource == null) {
                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, contentId);
            } else {
                return resource;
            }
        }
        else {
            return null;
        }
    }

    private V2ContentResource getContentDetail(String contentId) throws SQLException {

        ContentInfo cInfo = ContentInfoImpl.getInstance();
        String orgName = SecurityUtils.getUserContainer().getUser().getOrganization();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        long orgId = userGroupInfo.getOrgGroupIdByName(orgName);

        ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
        // The returned server info is not used.
        serverSetupDao.getServerInfoByOrgId(orgId);

        try
        {
            Content content = cInfo.getContentAndFileActiveVerInfo(contentId);
            
            // Read before the null check so that missing active-version content can still be
            // resolved by media type; a null media type here throws, and the catch below turns
            // that into DATA_NOT_FOUND_FORMAT.
            String mediaType = cInfo.getMediaTypeByContentId(contentId);

            if(content == null)
            {
                if( mediaType.equalsIgnoreCase("TLFD") )
                { 
                    content = cInfo.getTLFDInfo(contentId);
                }
                else
                {
                    ContentFile contentFile = cInfo.getMainFileInfo(contentId);
                    if(contentFile == null)
                    {
                        // The total content count is passed as the page size so the selection
                        // query is not cut short by paging; only the first row is used.
                        int allContentCount = cInfo.getAllContentCount();

                        ListManager listMgr = new ListManager(cInfo, "commonlist");
                        listMgr.addSearchInfo("selId", contentId);
                        listMgr.addSearchInfo("isSelectContent", "TRUE");
                        listMgr.addSearchInfo("listType", "ALL");
                        listMgr.setSection("getContentList");
                        List<Content> contentList = listMgr.V2dbexecute(1, allContentCount);	
                        
                        if(contentList != null && !contentList.isEmpty()) {
                            content = contentList.get(0);
                        }
                    }
                }
            }


            // Null here means every lookup path failed; the caller turns this into a not-found
            // error.
            if(content == null)
            {
                logger.error("[CONTENT NOT FOUND ERROR] Can not find content matched with contentId["+contentId+"]. Need to check whether data row for FILE_ID is existing correctly or not.");
                return null;
            }
            else
            {
                // Delegates to the overload taking a Content, which builds the response resource.
                V2ContentResource resource = getContentDetail(content);
                return resource;
            }
        }
        catch(Exception e)
        {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, contentId);
        }
    }

    /**
     * Create the detailed version of the content resource based on the given content.
     */
    private V2ContentResource getContentDetail(Content content) throws SQLException, ConfigException, UnsupportedEncodingException {
        ContentInfo cInfo = ContentInfoImpl.getInstance();
        
        String orgName = SecurityUtils.getUserContainer().getUser().getOrganization();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        long orgId = userGroupInfo.getOrgGroupIdByName(orgName);
        
        ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
        Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);

        try{
            /*
             * If content does not exist, log an error and return null.
             */
            if (content == null){
                logger.error("[CONTENT NOT FOUND ERROR] Can not find content matched with contentId[]. (content is null)" +
                        "Need to check whether data row for FILE_ID is existing correctly or not.");
                return null;
            }

            boolean bRegLicLfd = false;
            boolean bool_reg_lic_soc = false;
            boolean bool_reg_lic_android = false;
            boolean bool_reg_lic_sinage = false;
            boolean bool_reg_lic_lite = false;
            boolean SlmLicenseCheck = false;
            boolean hasReadPermission = false;
            boolean hasWritePermission = false;

            if(CommonConfig.get("BOOL_REG_LIC_LFD") != null ){
                bRegLicLfd = Boolean.parseBoolean( CommonConfig.get( "BOOL_REG_LIC_LFD" ) );
            }
            if(CommonConfig.get("BOOL_REG_LIC_SOC") != null ){
                bool_reg_lic_soc = Boolean.parseBoolean( CommonConfig.get( "BOOL_REG_LIC_SOC" ) );
            }
            if(CommonConfig.get("BOOL_REG_LIC_ANDROID") != null ){
                bool_reg_lic_android = Boolean.parseBoolean( CommonConfig.get( "BOOL_REG_LIC_ANDROID" ) );
            }
            if(CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null ){
                bool_reg_lic_sinage = Boolean.parseBoolean( CommonConfig.get( "BOOL_REG_LIC_SIGNAGE" ) );
            }
            if(CommonConfig.get("BOOL_REG_LIC_LITE") != null ){
                bool_reg_lic_lite = Boolean.parseBoolean( CommonConfig.get( "BOOL_REG_LIC_LITE" ) );
            }

            if(bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite){
                bRegLicLfd = true;
                SlmLicenseCheck = true;
            }

            AbilityUtils ability = new AbilityUtils();
            hasWritePermission = ability.checkAuthority("Content Write") && SlmLicenseCheck;
            if(SecurityUtils.getLoginUser().getRoot_group_id().longValue() != 0L
                    && SecurityUtils.getLoginUser().getRoot_group_id().longValue() != content.getOrganization_id()){
                hasWritePermission = false;
            }

            if(!SecurityUtils.checkReadPermissionWithOrgAndId("Content", content.getContent_id())){
                hasReadPermission = false;

            } else {
                hasReadPermission = true;
            }

            V2ContentResource resource = new V2ContentResource();
            if(content != null) {
                resource.setContentId(content.getContent_id());
                resource.setVersionId(content.getVersion_id());
                resource.setContentName(content.getContent_name());
                resource.setMediaType(content.getMedia_type());
                resource.setCreatorId(content.getCreator_id());
                resource.setCreateDate(content.getCreate_date());
                resource.setLastModifiedDate(content.getLast_modified_date());
                resource.setTotalSize(content.getTotal_size());
                resource.setResolution(content.getResolution());
                resource.setIsDeleted(content.getIs_deleted());
                resource.setIsActive(content.getIs_active());
                resource.setIsHidden(content.getShare_flag() == 0);
                resource.setIsSupportAPlayer(isAplayerSupportMediaType(content));
                resource.setIsSupportWPlayer(isWplayerSupportMediaType(content));
                resource.setContentMetaData(content.getContent_meta_data());
                resource.setGroupId(content.getGroup_id());
                resource.setGroupName(content.getGroup_name());
                resource.setMainFileId(content.getMain_file_id());
                resource.setThumbFileId(content.getThumb_file_id());
                resource.setMainFileName(content.getMain_file_name());
                resource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id=" + content.getThumb_file_id() + "&thumb_filename=" + URLEncoder.encode(content.getThumb_file_name(), "UTF-8") + "_MEDIUM.PNG");
                resource.setThumbFileName(URLEncoder.encode(content.getThumb_file_name(), "UTF-8") + "_MEDIUM.PNG");
                resource.setIsLinearVwl(content.getIs_linear_vwl());
                resource.setModelCountInfo(content.getModel_count_info());
                resource.setScreenCount(content.getScreen_count());
                resource.setXCount(content.getX_count());
                resource.setYCount(content.getY_count());
                resource.setXRange(content.getX_range());
                resource.setYRange(content.getY_range());
                resource.setOrganizationId(content.getOrganization_id());
                resource.setOrganizationName(content.getOrganization_name());
                resource.setOrgCreatorId(content.getOrg_creator_id());
                resource.setMainFileExtension(content.getMain_file_Extension());
                resource.setContentOrder(content.getContent_order());
                resource.setContentDuration(content.getContent_duration());
                resource.setVwlVersion(content.getVwl_version());
                resource.setIsMultiVwl(content.getMulti_vwl());
                resource.setApprovalStatus(content.getApproval_status());
                resource.setApprovalOpinion(content.getApproval_opinion());
                resource.setExpirationDate(content.getExpiration_date());
                resource.setIsExpirationDateActivated(!StrUtils.nvl(content.getExpiration_date()).equals("29991231"));
                resource.setStartPage(content.getHtml_start_page());
                resource.setHasReadPermission(hasReadPermission);
                resource.setHasWritePermission(hasWritePermission);
                resource.setUrlAddress(content.getUrl_address());
                resource.setIsInShareFolder(content.getIs_in_share_folder());

                if (content.getPlay_time() != null) {
                    String[] parsedArray = content.getPlay_time().split(":");
                    if (parsedArray.length > 1) {
                        resource.setPlayTimeInSeconds(Long.valueOf(parsedArray[0]) * 3600 + Long.valueOf(parsedArray[1])*60 + Long.valueOf(parsedArray[2]));
                        resource.setPlayTimeInString(content.getPlay_time());
                    }
                }

                String misUrl = CommonConfig.get("webauthor.web_url_public");
                String loadUrl = misUrl + "/servlet/GetFileLoader?paramPathConfName=CONTENTS_HOME&filepath=" + content.getMain_file_id()  + "/" + content.getMain_file_name();
                resource.setMainFileUrl(loadUrl);

                if (content.getIs_streaming() != null) {
                    resource.setIsStreaming(content.getIs_streaming().equalsIgnoreCase("Y"));
                }

                String deviceType;
                float deviceTypeVersion;
                // No device type stored on the content: derive it from the content itself
                if (content.getDevice_type() == null || content.getDevice_type().equals("")) {
                    Map typeMap = ContentUtils.getContentDeviceTypeAndVersion(content);
                    deviceType = (String) typeMap.get("deviceType");
                    deviceTypeVersion = Float.parseFloat(typeMap.get("deviceTypeVersion").toString());
                } else {
                    deviceType = content.getDevice_type();
                    deviceTypeVersion = content.getDevice_type_version();
                }
                resource.setDeviceType(deviceType);
                resource.setDeviceTypeVersion(deviceTypeVersion);

                if (content.getIs_used_template() != null) {
                    resource.setIsUsedTemplate(content.getIs_used_template().equalsIgnoreCase("Y"));
                }

                if (content.getTemplate_page_count() != null) {
                    resource.setTemplatePageCount(content.getTemplate_page_count());
                }

                if (infoMap != null && infoMap.get("CONTENTS_APPROVAL_ENABLE") != null) {
                    boolean contentsApprovalEnable = (boolean) infoMap.get("CONTENTS_APPROVAL_ENABLE");
                    resource.setIsApprovalEnabled(contentsApprovalEnable);
                }

                if (content.getMedia_type() != null && content.getMedia_type().equalsIgnoreCase("STRM")) {
                    List strmInfos = cInfo.getUrlContentSettingByContentId(content.getContent_id());
                    if (strmInfos != null && strmInfos.size() > 0) {
                        Map strmInfo = (Map) strmInfos.get(0);
                        resource.setStreamingUrl(strmInfo.get("url").toString());
                    }
                }

                if ("FTP".equals(content.getMedia_type())) {
                    List ftpSettingList = cInfo.getFtpContentSettingByContentId(content.getContent_id());
                    if (ftpSettingList != null && ftpSettingList.size() > 0) {
                        Map ftpSettingInfo = (Map) ftpSettingList.get(0);

                        String canRefresh = StrUtils.nvl(ftpSettingInfo.get("can_refresh").toString());
                        String canLoginRetry = StrUtils.nvl(ftpSettingInfo.get("can_login_retry").toString());

                        resource.setCanRefresh(!canRefresh.isEmpty() &&  canRefresh.equalsIgnoreCase("Y"));
                        resource.setRefreshInterval(StrUtils.nvl(ftpSettingInfo.get("refresh_interval").toString()));
                        resource.setCanLoginRetry(!canLoginRetry.isEmpty() && canLoginRetry.equalsIgnoreCase("Y"));
                        resource.setLoginRetryCount(Long.valueOf(ftpSettingInfo.get("login_retry_count").toString()));
                    }
                } else if ("CIFS".equals(content.getMedia_type())) {
                    List cifsSettingList = cInfo.getCifsContentSettingByContentId(content.getContent_id());
                    if (cifsSettingList != null && cifsSettingList.size() > 0) {
                        Map cifsSettingInfo = (Map) cifsSettingList.get(0);

                        String canRefresh = StrUtils.nvl(cifsSettingInfo.get("can_refresh").toString());
                        String canLoginRetry = StrUtils.nvl(cifsSettingInfo.get("can_login_retry").toString());

                        resource.setCanRefresh(!canRefresh.isEmpty() && canRefresh.equalsIgnoreCase("Y"));
                        resource.setRefreshInterval(StrUtils.nvl(cifsSettingInfo.get("refresh_interval").toString()));
                        resource.setCanLoginRetry(!canLoginRetry.isEmpty() && canLoginRetry.equalsIgnoreCase("Y"));
                        resource.setLoginRetryCount(Long.valueOf(cifsSettingInfo.get("login_retry_count").toString()));
                    }
                } else if ("URL".equals(content.getMedia_type()) || "HTML".equals(content.getMedia_type()) || "SAPP".equals(content.getMedia_type())) {
                    String formattedRefreshInterval = content.getRefresh_interval();
                    resource.setRefreshInterval(formattedRefreshInterval);
                }

                if (content.getMedia_type() != null) {
                    if (content.getMedia_type().equalsIgnoreCase("CIFS") || content.getMedia_type().equalsIgnoreCase("FTP")) {
                        List<ContentFile> contentFiles = cInfo.getActiveFileList(content.getContent_id());
                        resource.setFtpCifsFiles(V2ContentFileResource.convert(contentFiles));

                        List<ContentPollingLog> pollingLogs = cInfo.getContentPollingHistories(content.getContent_id());
                        if (pollingLogs != null) {
                            List<ContentPollingLogVO> histories = new ArrayList<>();
                            for (ContentPollingLog log : pollingLogs) {
                                histories.add(log.createVO(SecurityUtils.getLocale()));
                            }

                            resource.setContentPollingHistories(histories);
                        }
                    }
                }

                if ("DLK".equals(content.getMedia_type())) {
                    ContentInfo contentInfo = ContentInfoImpl.getInstance();

                    String playTimeOfDLK = content.getPlay_time();
                    if (playTimeOfDLK == null || playTimeOfDLK != null && playTimeOfDLK.isEmpty()) {
                        try {
                            String playTimeOfLFT = contentInfo.getPlayTimeOfLftByDlk(content.getContent_id());
                            if (playTimeOfLFT != null && !playTimeOfLFT.isEmpty()) {
                                String[] parsedArray = playTimeOfLFT.split(":");
                                if (parsedArray.length > 1) {
                                    resource.setPlayTimeInSeconds(Long.valueOf(parsedArray[0]) * 3600 + Long.valueOf(parsedArray[1])*60 + Long.valueOf(parsedArray[2]));
                                    resource.setPlayTimeInString(playTimeOfLFT);
                                }
                            }
                        } catch (Exception e) {
                            logger.error(e);
                        }
                    }

                    String resolutionOfDLK = content.getResolution();
                    if (resolutionOfDLK == null || resolutionOfDLK != null && resolutionOfDLK.isEmpty()) {
                        try {
                            String lftContentId = contentInfo.getLfdContentIdByDlkContentId(content.getContent_id());
                            if (lftContentId != null && !lftContentId.isEmpty()) {
                                Content lftContent = contentInfo.getContentActiveVerInfo(lftContentId);
                                if (lftContent != null) {
                                    String resolution = lftContent.getResolution();
                                    resource.setResolution(resolution);
                                }
                            }
                        } catch (Exception e) {
                            logger.error(e);
                        }
                    }
                }
            }

            TagInfo tagInfo = TagInfoImpl.getInstance();
            List<TagEntity> tagEntities = tagInfo.getContentTagList(content.getContent_id());
            if (tagEntities != null && tagEntities.size() > 0) {
                List<V2TagResource> tagResources = new ArrayList<>();
                for (TagEntity tagEntity : tagEntities) {
                    int cnt = tagInfo.getCntTagCondition(tagEntity.getTag_id());
                    if (cnt > 0) {
                        List<Map<String, Object>> tagConditions = tagInfo.getContentTagConditionList(content.getContent_id(), tagEntity.getTag_id());
                        tagResources.add(V2TagResource.convert(tagEntity, tagConditions));
                    } else {
                        tagResources.add(V2TagResource.convert(tagEntity, null));
                    }
                }
                resource.setTags(tagResources);
            }

            CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
            List<CategoryEntity> categoryList = categoryInfo.getCategoryWithContentId(content.getContent_id());
            if (categoryList != null && categoryList.size() > 0) {
                resource.setCategories(categoryList);
            }

            return resource;
        } catch (Exception e) {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, content.getContent_id());
        }
    }

    /**
     * Convert old content to TLFD
     * @param contentId
     * @param groupId
     * @param newTLFDName
     */
    @Override
    @PreAuthorize(value="hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
    public V2ContentResource convertTemplate(String contentId, String groupId, String newTLFDName) throws Exception {
        RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.TLFD, Long.parseLong(groupId));

        V2ContentConvertibility contentConvertibility = checkConvertibility(contentId);
        if (!contentConvertibility.isConvertible()) {
            throw new BaseRestException(contentConvertibility.getReasonCode(), contentConvertibility.getReason());
        }

        String newTemplateId = convertToTLFD(contentId, newTLFDName, groupId);
        
        try {
            List<NotificationData> notifications = new ArrayList<NotificationData>();
            notifications.add(makeNotificationData(contentId));
            if (notifications.size() > 0) {
                MailUtil.sendContentEventMail(notifications, "Add content");
            }
        } catch (Exception e) {
            logger.error(e);
        }

        V2ContentResource resource = getContentDetail(newTemplateId);
        if (resource == null) {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, contentId);
        }

        return resource;
    }

    public String convertToTLFD(String contentID, String newTLFDName, String groupId) throws ConfigException, Exception {
        ContentInfo cInfo = ContentInfoImpl.getInstance();
        UserInfo uInfo = UserInfoImpl.getInstance();

        Content oldLFDContent = cInfo.getContentActiveVerInfo(contentID);
        Content newTLFDContent = new Content();

        long orgId = uInfo.getRootGroupIdByUserId(this.getLoginUserId());
        SecurityUtils.getUserContainer().getUser().getOrganization();
        String oldLFDContentId = contentID;
        String newTLFDContentId = UUID.randomUUID().toString().toUpperCase();
        String thumbnailFileId;
        String thumbnailFileName;

        if (newTLFDName == null || newTLFDName.equals("")) {
            newTLFDName = oldLFDContent.getContent_name() + " Template";
        }

        List<Group> tlfdGroups = cInfo.getTLFDGroupList(SecurityUtils.getLoginUserId());
        boolean isValidGroupId = false;
        if (tlfdGroups != null) {
            for (Group tlfdGroup : tlfdGroups) {
                if (tlfdGroup.getGroup_id().longValue() == Long.parseLong(groupId)) {
                    isValidGroupId = true;
                    break;
                }
            }
        }

        if (!isValidGroupId) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_TLFD_GROUP_ID, groupId);
        }

        newTLFDContent.setContent_id(newTLFDContentId);
        newTLFDContent.setVersion_id(1L);
        newTLFDContent.setContent_name(newTLFDName);
        newTLFDContent.setApproval_status("APPROVED");
        newTLFDContent.setGroup_id(Long.valueOf(groupId));
        newTLFDContent.setShare_flag(1);
        newTLFDContent.setContent_meta_data("");
        newTLFDContent.setCreator_id(this.getLoginUserId());
        newTLFDContent.setMedia_type("TLFD");
        newTLFDContent.setOrganization_id(orgId);
        newTLFDContent.setTotal_size(oldLFDContent.getTotal_size());
        newTLFDContent.setIs_active("Y");
        newTLFDContent.setOrg_creator_id(oldLFDContent.getCreator_id());
        newTLFDContent.setDevice_type(oldLFDContent.getDevice_type());
        newTLFDContent.setDevice_type_version(oldLFDContent.getDevice_type_version());
        newTLFDContent.setResolution(oldLFDContent.getResolution());

        ContentFile cmsThumbFile = cInfo.getThumbFileInfo(oldLFDContentId);
        thumbnailFileId = oldLFDContent.getThumb_file_id();
        thumbnailFileName = oldLFDContent.getThumb_file_name();

        newTLFDContent.setThumb_file_id(thumbnailFileId);
        newTLFDContent.setThumb_file_name(thumbnailFileName);
        newTLFDContent.setMain_file_id(oldLFDContent.getMain_file_id());

        if (cmsThumbFile != null) {
            cmsThumbFile.setCreator_id(this.getLoginUserId());
        }

        List<ContentFile> fileListToSave = cInfo.getFileList(oldLFDContentId);
        if (cmsThumbFile != null) {
            fileListToSave.add(cmsThumbFile);
        }

        newTLFDContent.setArr_file_list(fileListToSave);

        cInfo.addContent(newTLFDContent);
        cInfo.setVersionId(newTLFDContentId, 0L, 1L);
        cInfo.setActiveVersion(newTLFDContentId, Long.valueOf(1L), false);

        return newTLFDContentId;
    }

    public String getLoginUserId() {
        if (SecurityUtils.getUserContainer() == null) {
            return "";
        } else {
            return SecurityUtils.getUserContainer().getUser().getUser_id();
        }
    }

	// Check if referred items
	private List<V2ContentDeleteFail> getReferredItemsByContentId(String contentId) throws SQLException {
		List<V2ContentDeleteFail> deleteFails = new ArrayList<V2ContentDeleteFail>();
		
		// Check if the playlist was referred
		List<String> referredPlaylistIds = setRefPlaylistList(contentId, "PREMIUM");

		if (!referredPlaylistIds.isEmpty()) {
			V2ContentDeleteFail deleteFail = new V2ContentDeleteFail();
			deleteFail.setId(contentId);
			deleteFail.setReason("Referred from playlist. [" + ConvertUtil.convertListToStringWithSeparator(referredPlaylistIds, ",") + "]");
			deleteFails.add(deleteFail);
		}

		// Check if the schedule was referred
		List<String> referredScheduleIds = setRefScheduleList(contentId, "PREMIUM");

		if (!referredScheduleIds.isEmpty()) {
			V2ContentDeleteFail deleteFail = new V2ContentDeleteFail();
			deleteFail.setId(contentId);
			deleteFail.setReason("Referred from schedule. [" + ConvertUtil.convertListToStringWithSeparator(referredScheduleIds, ",") + "]");
			deleteFails.add(deleteFail);
		}

		// Check if the event-schedule was referred
		List<String> referredEventScheduleIds = setRefEventList(contentId);

		if (!referredEventScheduleIds.isEmpty()) {
			V2ContentDeleteFail deleteFail = new V2ContentDeleteFail();
			deleteFail.setId(contentId);
			deleteFail.setReason("Referred from event-schedule. [" + ConvertUtil.convertListToStringWithSeparator(referredEventScheduleIds, ",") + "]");
			deleteFails.add(deleteFail);
		}

		return deleteFails;
	}

	public List<String> setRefPlaylistList(String contentId, String productType) throws SQLException {
		ContentInfo cInfo = ContentInfoImpl.getInstance();

		List pList = null;
		List<String> referredPlaylistIds = new ArrayList<String>();

		// Playlists are looked up only for the "PREMIUM" product type. Any other type returns an
		// empty list, so no playlist reference is ever reported for it.
		if (CommonUtils.isUsable(productType, new String[] { "PREMIUM" })) {
			pList = cInfo.getPlaylistListUsingContent(contentId);
		}

		if (pList != null && pList.size() != 0) {
			for (int j = 0; j < pList.size(); ++j) {
				Map map = (Map) pList.get(j);

				String playlistId = (String) map.get("playlist_id");
				referredPlaylistIds.add(playlistId);
			}
		}

		return referredPlaylistIds;
	}

	public List<String> setRefScheduleList(String contentId, String productType) throws SQLException {
		ScheduleInterface sInfo = DAOFactory.getScheduleInfoImpl(productType);

		List<String> referredScheduleIds = new ArrayList<String>();

		// The schedule DAO is chosen by product type. The ids are read from the "program_id"
		// column of each row.
		List programList = sInfo.getProgramByContentId(contentId);

		if (programList != null && programList.size() != 0) {
			for (int j = 0; j < programList.size(); ++j) {
				Map map = (Map) programList.get(j);

				String scheduleId = (String) map.get("program_id");
				referredScheduleIds.add(scheduleId);
			}
		}

		return referredScheduleIds;
	}

	public List<String> setRefEventList(String contentId) throws SQLException {
		EventInfoDao eventInfoDao = new EventInfoDao();
		List<String> referredEventScheduleIds = new ArrayList<String>();

		List eventList = eventInfoDao.getEventIdListByContentId(contentId);

		if (eventList != null && eventList.size() != 0) {
			for (int j = 0; j < eventList.size(); ++j) {
				Map map = (Map) eventList.get(j);

				// Event rows use the upper-case "EVENT_ID" key, unlike the lower-case keys used
				// for playlists and programs.
				String eventId = (String) map.get("EVENT_ID");
				referredEventScheduleIds.add(eventId);
			}
		}

		return referredEventScheduleIds;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Manage Authority')")
	public V2CommonResultResource deleteAll() throws Exception {
		LogInfoImpl.getInstance();
		new ContentLog();
		List<NotificationData> notifications = new ArrayList<NotificationData>();

		ContentInfo cInfo = ContentInfoImpl.getInstance();
		V2CommonResultResource deleteResult = new V2CommonResultResource();
		
		// Only contents already in the recycle bin are listed here. A null result skips all work
		// and returns an empty result.
		List contentList = cInfo.getAllDeletedContentListWithoutCreatorId(getLoginUserId());
		if(contentList != null) {
			
			List<String> deleteSuccessIds = new ArrayList<String>();
			
			for (int i = 0; i < contentList.size(); ++i)
			{
				Map map = (Map) contentList.get(i);
				
				String contentId = (String) map.get("CONTENT_ID");
				
				// The id is recorded as a success before any file or row is removed. An exception
				// thrown later for this content aborts the whole call.
				deleteSuccessIds.add(contentId);
				
				// For notification mail : delete
				try
				{
				    // If the notification cannot be built, the error is logged and deletion still
				    // goes on. That content then adds nothing to the notifications list.
				    NotificationData n = makeNotificationData(contentId);
				
					notifications.add(n);
				}
				catch (Exception e)
				{
					logger.error(e);
				}
				
				// Set when the content is polled from FTP or CIFS. It decides below whether the
				// main file and the polling rows are removed too.
				boolean isFtpCifsContent = false;
				if (!(cInfo.getFtpUserIdByContentId(contentId).equals("")))
				{
					isFtpCifsContent = true;

					String ftpFileLoginId = cInfo.getFtpUserIdByContentId(contentId);
					String ftpFileIP = cInfo.getFtpIpByContentId(contentId);
					String ftpFileDirectory = cInfo.getFtpPathByContentId(contentId);
					String creatorId = cInfo.getCreatorIdByContentId(contentId);

					String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";

					String ftpFileFolder = CONTENTS_HOME + File.separator + "FTP_" + ftpFileIP.replace('.', '_') + '_' + ftpFileLoginId.replace('/', '_').replace('\\', '_').replace('.', '_').replace(' ', '_') + '_' + ftpFileDirectory.replace('/', '_').replace('\\', '_').replace('.', '_').replace(' ', '_') + creatorId + File.separator;
					
					logger.info("delete - ftpFileFolder : " + ftpFileFolder);

					File ftpFilesFolder = SecurityUtils.getSafeFile(ftpFileFolder);

					if (deleteDirectoryRecursive(ftpFilesFolder))
					{
						logger.info("FtpFilesFolder and files are cleaned up successfully!");
					}
					
					// The job name and group must match those used when the FTP polling job was
					// scheduled, or the job keeps running after the content is gone.
					String schedulerJobName = "FTP_" + contentId;
					String schedulerJobGroup = "UpdateFtpContentService";
					
					CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);
				}
				if (!(cInfo.getCifsUserIdByContentId(contentId).equals("")))
				{
					isFtpCifsContent = true;

					String CifsFileLoginId = cInfo.getCifsUserIdByContentId(contentId);
					String CifsFileIP = cInfo.getCifsIpByContentId(contentId);
					String CifsFileDirectory = cInfo.getCifsPathByContentId(contentId);
					String creatorId = cInfo.getCreatorIdByContentId(contentId);
					
					String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";

					String cifsFileFolder = ContentUtils.getCifsLocalPath(CONTENTS_HOME, CifsFileIP, CifsFileLoginId, CifsFileDirectory, creatorId);
					
					logger.info("delete - cifsFileFolder : " + cifsFileFolder);

					File cifsFilesFolder = SecurityUtils.getSafeFile(cifsFileFolder);

					if (deleteDirectoryRecursive(cifsFilesFolder))
					{
						logger.info("CifsFilesFolder and files are cleaned up successfully!");
					}
					
					// Same naming rule for the CIFS polling job.
					String schedulerJobName = "CIFS_" + contentId;
					String schedulerJobGroup = "UpdateCifsContentService";
					
					CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);
				}

				/* file Info delete */
				List fileList = cInfo.getFileList(contentId);
				// Thumbnails are removed before the loop. Each file row is deleted only if
				// isDeletableFile allows it, so files still shared with other contents stay.
				ContentUtils.deleteThumbFiles(contentId);
				for (int j = 0; j < fileList.size(); ++j) 
				{
					ContentFile file = (ContentFile) fileList.get(j);
					if (cInfo.isDeletableFile(file.getFile_id(), contentId)) 
					{
						cInfo.deleteFile(file.getFile_id());
					}
				}
				
				if (isFtpCifsContent)
				{
					// For FTP/CIFS content the main file is checked and deleted separately, after
					// the file list loop above.
					ContentFile mainMetaFile = cInfo.getMainFileInfo(contentId);
					if (mainMetaFile != null)
					{
						if (cInfo.isDeletableFile(mainMetaFile.getFile_id(), contentId)) 
						{
							cInfo.deleteFile(mainMetaFile.getFile_id());
						}
					}
					else
					{
						logger.error("[MagicInfo_FTP][MagicInfo_CFIS] main meta file is null, content id : " + contentId);
					}
					// Polling file rows are removed before the polling info itself.
					cInfo.deletePollingFileInfo(contentId);
					cInfo.deletePollingInfo(contentId);					
				}

				int result;
				/* meta file delete */
				String meta_file = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separator + "contents_home" + File.separator + "contents_meta" + File.separator + contentId + File.separator + "ContentsMetadata.CSD";
				String meta_folder = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separator + "contents_home" + File.separator + "contents_meta" + File.separator + contentId + File.separator;
				File metaFile = SecurityUtils.getSafeFile(meta_file);
				File metaFolder = SecurityUtils.getSafeFile(meta_folder);
				// The metadata file must go first. File.delete on a folder succeeds only when it
				// is empty. Both results are ignored.
				metaFile.delete();
				metaFolder.delete();
				
				/* contents delete */
				result = cInfo.deleteContentCompletely(contentId);
				if (result > 0) 
				{
				}
			}
			
			// For notification mail
			if (notifications.size() <= 0)
			{
				// Reached when no notification was built. That covers an empty recycle bin, and
				// also the case where every notification build failed even though contents were
				// deleted.
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_RECYCLE_BIN_EMPTY);
			}
			else
			{
				MailUtil.sendContentEventMail(notifications, "Delete content permanently");
			}
			
			deleteResult.setSuccessList(deleteSuccessIds);
		}
		return deleteResult;
	}
	
	/**
	 * Returns false for a null path, an unreadable listing or a null entry, and stops at the first
	 * null entry. Results from subfolders are ignored. A path that does not exist falls through to
	 * delete, which then returns false.
	 */
	public boolean deleteDirectoryRecursive(File filePath) throws SQLException 
	{
		if (filePath == null)
		{
			return false;
		}
		else if (filePath.exists()) 
		{
			File[] files = filePath.listFiles();
			
			if(files == null)
			{
				return false;
			}
			else 
			{
				for (int i = 0; i < files.length; i++) 
				{
					if(files[i] == null) 
					{
						return false;
					}
					else if (files[i].isDirectory()) 
					{
						// A subfolder that cannot be fully emptied stays in place, so the final
						// delete of the parent returns false.
						deleteDirectoryRecursive(files[i]);
					}
					else
					{
						files[i].delete();
					}
				}
			}
		}
		return (filePath.delete());
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Manage Authority')")
	public V2ContentResource approveContent(String contentId, V2ContentApproval approval) throws Exception {
	
		// The authority check runs before any change is made. A null resource means the content
		// detail could not be found after processing.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
	
		V2ContentResource resource = processContentApproval(contentId, approval.getStatus(), approval.getOpinion());
		if (resource == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, contentId);
		}
		
		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Manage Authority')")
	public List<V2ContentResource> approveContents(V2ContentApprovals approvals) throws SQLException, Exception {
	
		// Every id is checked before any approval is processed. One failed check rejects the whole
		// batch, and nothing is changed.
		int size = approvals.getApprovals().size();
		boolean flag = false;
		
		for (int i = 0; i < size; ++i) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, approvals.getApprovals().get(i).getContentId());
			} catch (Exception e) {
				flag = true;
				break;
			}
		}
		
		if (flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
		}
		
		List<V2ContentResource> resources = new ArrayList<V2ContentResource>();
		
		for (int i = 0; i < size; ++i) {
			V2ContentApproval approval = approvals.getApprovals().get(i);
			// Contents whose detail comes back null are silently left out of the result, so the
			// list can be shorter than the request.
			V2ContentResource resource = processContentApproval(approval.getContentId(), approval.getStatus(), approval.getOpinion());
			if (resource != null) {
				resources.add(resource);
			}
		}
		
		return resources;
	}

	private V2ContentResource processContentApproval(String contentId, String status, String opinion) throws SQLException {

		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();
		UserInfo userInfo = UserInfoImpl.getInstance();
		RoleInfo roleInfo = RoleInfoImpl.getInstance();
		TagInfo tagInfo = TagInfoImpl.getInstance();

		AbilityUtils abilityUtils = new AbilityUtils();

		// The approval type is read from the server setup of the login user's root organization,
		// not from the content's organization.
		long orgId = userInfo.getRootGroupIdByUserId(getLoginUserId());

		Map serverSetupInfoMap = serverSetupInfo.getServerInfoByOrgId(orgId);

		String approvalType = "";
		if (serverSetupInfoMap.get("CONTENTS_APPROVAL_TYPE") != null) {
			approvalType = serverSetupInfoMap.get("CONTENTS_APPROVAL_TYPE").toString();
		}

		List<Long> playlistTriggerTagIds = new ArrayList<Long>();
		List<NotificationData> notifications = new ArrayList<NotificationData>();

		String userRoleName = roleInfo.getRoleByUserId(getLoginUserId()).getRole_name();
		// Rejection clears every pending approver of the content, not only the current user, and
		// sends no mail.
		if (status.equalsIgnoreCase("REJECTED")) {

			contentInfo.deleteContentApproverMapByContentId(contentId);
			contentInfo.setApprovalStatus(contentId, "REJECTED", opinion);

		} else {

			// An org id of 0 together with the "Content Manage" ability counts like a Server
			// Administrator here.
			if (userRoleName.equals("Server Administrator") || (orgId == 0 && abilityUtils.checkAuthority("Content Manage")) || approvalType.equalsIgnoreCase("part")) {				
			   /*if approval type is 'part' or the user is Server Administrator,
			     one approval is enough, so all approver rows of the content are removed
			     and the content is approved at once*/

				contentInfo.deleteContentApproverMapByContentId(contentId);
				contentInfo.setApprovalStatus(contentId, "APPROVED", opinion);

				// For notification mail : approve
				NotificationData n = writeContentApprovalLog(contentId);
				if (n != null)
				{
					notifications.add(n);
				}

				// For playlist trigger
				List<TagEntity> tagList = tagInfo.getContentTagList(contentId);

				if (tagList != null && tagList.size() > 0)
				{
					for (TagEntity tag : tagList)
					{
						// The cast to long keeps contains consistent with the List<Long> element
						// type. Without it, duplicate tag ids would not be detected.
						if (!playlistTriggerTagIds.contains((long) tag.getTag_id()))
						{
							playlistTriggerTagIds.add((long) tag.getTag_id());
						}
					}

				}
			} else {

				/*delete from row which approver equals 'userID' because approval type is 'ALL'
				  and content_id equals 'contentId'
				  it can approve content after all approver accept content*/

				contentInfo.deleteContentApproverMap(contentId, getLoginUserId());

				List approvers = contentInfo.getContentApproverListByContentId(contentId);
				if (approvers == null || (approvers != null && approvers.size() == 0)) 
				{
					contentInfo.setApprovalStatus(contentId, "APPROVED", opinion);

					// For notification mail : approve
					NotificationData n = writeContentApprovalLog(contentId);
					if (n != null)
					{
						notifications.add(n);
					}
				}

				// For playlist trigger
				List<TagEntity> tagList = tagInfo.getContentTagList(contentId);

				if (tagList != null && tagList.size() > 0)
				{
					for (TagEntity tag : tagList)
					{
						if (!playlistTriggerTagIds.contains((long) tag.getTag_id()))
						{
							playlistTriggerTagIds.add((long) tag.getTag_id());
						}
					}

				}
			}

			// For playlist trigger
			if (playlistTriggerTagIds.size() > 0)
			{				
				tagInfo.setPlaylistTrigger(playlistTriggerTagIds);
			}

			// For notification mail
			if (notifications.size() > 0)
			{
				MailUtil.sendContentEventMail(notifications, "Approve content");
			}
		}

		// Returns the content detail even after a rejection. A null here makes approveContent
		// throw and approveContents skip the item.
		return getContentDetail(contentId);
	}
	
	/**
	 * Returns null on any exception, for example when no active version exists. Callers then send
	 * no mail for that content.
	 */
	private NotificationData writeContentApprovalLog(String contentId)
	{
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		SecurityUtils.getLocale();
		
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		LogInfoImpl.getInstance();
		
		try
		{
			Content content = contentInfo.getContentActiveVerInfo(contentId);
			
			NotificationData n = new NotificationData();
			
			n.setName(content.getContent_name());
			n.setOrgId(content.getOrganization_id());
			n.setOrgName(userGroupInfo.getGroupNameByGroupId(content.getOrganization_id()));
			n.setUserName(getLoginUserId());
			
			return n;
		}
		catch(Exception e)
		{
			logger.error(e);
		}

		return null;
	}

    @Override
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Upload Authority', 'Content Manage Authority')")
    public V2CifsContentSettingResource createCifsContent(V2CifsContentSettingResource resource) throws Exception {
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, SecurityUtils.getLoginUserId());

        ContentInfo cInfo = ContentInfoImpl.getInstance();
        Long rootGroupId = cInfo.getRootId(getLoginUserId());

        String user_id = resource.getUserId();
        String group_id = resource.getGroupId();

        String cifsContentName = resource.getCifsContentName();
        String cifsIP = resource.getCifsIP();
        String cifsLoginId = resource.getCifsLoginId();
        String cifsPassword = resource.getCifsPassword();
        String cifsDirectory = resource.getCifsDirectory();
        if (cifsDirectory.charAt(0) != '/') {
            cifsDirectory = "/" + cifsDirectory;
        }
        if (cifsDirectory.charAt(cifsDirectory.length() - 1) != '/') {
            cifsDirectory = cifsDirectory + "/";
        }
        String cifsRefreshInterval = resource.getCifsRefreshInterval();
        String canRefresh = resource.getCanRefresh();
        String loginRetryMaxCount = resource.getLoginRetryMaxCount();
        String canLoginRetry = resource.getCanLoginRetry();

        String miUserId = "";
        String contentId = "";
        int maxSizeOfDirectory = 50;
        boolean isValid = true;
        boolean checkLogon = false;
        miUserId = user_id;
        contentId = UUID.randomUUID().toString();

        if (miUserId == null || (miUserId != null && miUserId.isEmpty())) {
            miUserId = getLoginUserId();
        }

        if (group_id.equals("0")) {
            group_id = rootGroupId.toString();
        }
        RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.parseLong(group_id));

        String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
        if (cifsDirectory.length() > maxSizeOfDirectory) {
            cifsDirectory = cifsDirectory.substring(cifsDirectory.length() - maxSizeOfDirectory, cifsDirectory.length());
        }

        String localPathByIp = ContentUtils.getCifsLocalPath(CONTENTS_HOME, cifsIP, cifsLoginId, cifsDirectory, miUserId);

        boolean isFolderEmpty = true;

        // check the input validation:
        if (StringUtils.isEmpty(cifsContentName) || StringUtils.isEmpty(cifsIP) || StringUtils.isEmpty(cifsLoginId) || StringUtils.isEmpty(cifsPassword)
                || StringUtils.isEmpty(cifsDirectory) || StringUtils.isEmpty(cifsRefreshInterval) || StringUtils.isEmpty(canRefresh)
                || StringUtils.isEmpty(loginRetryMaxCount) || StringUtils.isEmpty(canLoginRetry)) {

            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_PARAMS);
        }

        if (resource.getType().equalsIgnoreCase("CIFS") && SecurityUtils.getSafeFile(localPathByIp).isDirectory()) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SAME_CONTENT_EXIST);
        }

        // (Connect validate & enough available Folder)
        // check the login info
        // check the remote folder exists and holds files
        if (isValid) {
            SMBClient client = new SMBClient();
            Connection connection = null;
            Session smbSession = null;
            DiskShare share = null;

            try {
                cifsDirectory = CifsFilesToDownload.changePath(cifsDirectory);
                String[] splitDomainAndUserId = CifsFilesToDownload.splitDomainAndUserId(cifsLoginId);
                String domain = null;
                String userId = null;
                if (splitDomainAndUserId != null) {
                    if (splitDomainAndUserId.length > 0) {
                        if (splitDomainAndUserId.length > 1) {
                            domain = splitDomainAndUserId[0];
                            userId = splitDomainAndUserId[1];
                        } else {
                            userId = cifsLoginId;
                        }
                    } else {
                        userId = cifsLoginId;
                    }
                } else {
                    userId = cifsLoginId;
                }

                try {
                    connection = client.connect(cifsIP);
                } catch (IOException e) {
                    isValid = false;
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
                }

                try {
                    AuthenticationContext ac = new AuthenticationContext(userId, cifsPassword.toCharArray(), domain);
                    smbSession = connection.authenticate(ac);
                } catch (Exception se) {
                    isValid = false;
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REMOTE_SERVER_LOGIN_FAIL);
                }

                if (isValid) {
                    String[] dirInfo = cifsDirectory.split("/");
                    try {
                        try {
                            share = (DiskShare) smbSession.connectShare(dirInfo[0]);
                        } catch (Exception e) {
                            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_PATH);
                        }
                        String checkingFolder = "";
                        if (dirInfo.length > 1) {
                            for (int i = 1; i < dirInfo.length; i++) {
                                checkingFolder += dirInfo[i];
                                if (i < dirInfo.length - 1)
                                    checkingFolder += "\\";
                            }
                            if (!share.folderExists(checkingFolder)) {
                                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_PATH);
                            }
                        }

                        if (!share.isConnected()) {
                            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
                        } else {
                            checkLogon = true;
                            for (FileIdBothDirectoryInformation f : share.list(checkingFolder)) {
                                if (!f.getFileName().equals(".") && !f.getFileName().equals("..")) {
                                    isFolderEmpty = false;
                                    break;
                                }
                            }
                        }
                    } catch (RestServiceException re) {
                        throw re;
                    } catch (Exception se) {
                        isValid = false;
                        logger.error("", se);
                        throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CIFS_CONTENT_UPDATE);
                    }
                }
            } catch (RestServiceException re) {
                throw re;
            } catch (Exception se) {
                checkLogon = false;
                logger.error("", se);
                throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CIFS_CONTENT_UPDATE);
            } finally {
                if (share != null) {
                    share.close();
                }

                if (smbSession != null) {
                    smbSession.close();
                }

                if (connection != null) {
                    connection.close();
                }
            }
        }

        if (isValid) {
            try {
                if (isFolderEmpty) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_NO_AVAILABLE_FILES);
                } else {
                    if (isValid && checkLogon) {
                        if (AMQUtil.isEnabledRCDS()) {
                            BrokerMonitor broker = BrokerMonitorImpl.getInstance();
                            if (!broker.isAlive()) {
                                logger.error("[MagicInfo_CIFS] Message Queue Server is NOT alive... " + cifsContentName + "[" + contentId + "]");
                                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
                            }
                        }
                        
                        // download start
                        if (isValid) {
                            logger.info("[MagicInfo_CIFS][CList] Start CIFS " + localPathByIp);
                            long nGroupId = Long.parseLong(group_id);
                            long nCifsRefreshInterval = Long.parseLong(cifsRefreshInterval);
                            boolean scheduledJob = false;
                            long nLoginRetryMaxCount = Long.parseLong(loginRetryMaxCount);
                            Runnable runCifs = new CifsFileDownloadThread(miUserId, nGroupId, contentId, cifsContentName, cifsIP, cifsLoginId, cifsPassword, localPathByIp,
                                                                        cifsDirectory, nCifsRefreshInterval, scheduledJob, canRefresh, nLoginRetryMaxCount, canLoginRetry);
                            Thread threadCifs = new Thread(runCifs);
                            threadCifs.start();
                        }
                    }
                }
            } catch (Exception ex) {
                logger.error("", ex);
                throw ex;
            }
        }

        if (isValid && checkLogon) {
            try {
                List<NotificationData> notifications = new ArrayList<NotificationData>();
                notifications.add(makeNotificationData(contentId));
                if (notifications.size() > 0) {
                    MailUtil.sendContentEventMail(notifications, "Add content");
                }
            } catch (Exception e) {
                logger.error(e);
            }

            V2CifsContentSettingResource newResource = new V2CifsContentSettingResource();

            {
                newResource.setContentId(contentId);
                newResource.setType("CIFS");
                newResource.setUserId(miUserId);
                newResource.setCifsContentName(cifsContentName);
                newResource.setCifsIP(cifsIP);
                newResource.setCifsLoginId(cifsLoginId);
                newResource.setCifsPassword(cifsPassword);
                newResource.setCifsDirectory(cifsDirectory);
                newResource.setCifsRefreshInterval(cifsRefreshInterval);
                newResource.setCanRefresh(canRefresh);
                newResource.setLoginRetryMaxCount(loginRetryMaxCount);
                newResource.setCanLoginRetry(canLoginRetry);
            }
            return newResource;
        } else {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REMOTE_SERVER_LOGIN_FAIL);
        }
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    public V2CifsContentSettingResource getCifsContentSetting(String contentId) throws Exception {

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        V2CifsContentSettingResource resource = new V2CifsContentSettingResource();

        @SuppressWarnings({ "unchecked", "rawtypes" })
        List settings = contentInfo.getCifsContentSettingByContentId(contentId);
        if (settings.size() > 0) {
            @SuppressWarnings("unchecked")
            Map<String, Object> setting = (Map<String, Object>) settings.get(0);
            resource.setContentId(contentId);
            resource.setType((String) setting.get("media_type"));
            resource.setUserId((String) setting.get("creator_id"));
            resource.setCifsContentName((String) setting.get("content_name"));
            resource.setCifsIP((String) setting.get("server_ip"));
            resource.setCifsLoginId((String) setting.get("cifs_user_id"));
            resource.setCifsPassword(new String(Base64.decode((String) setting.get("cifs_user_password"))));
            resource.setCifsDirectory((String) setting.get("remote_dir"));
            resource.setCifsRefreshInterval(String.valueOf(setting.get("refresh_interval")));
            resource.setCanRefresh((String) setting.get("can_refresh"));
            resource.setLoginRetryMaxCount(String.valueOf(setting.get("login_retry_max_count")));
            resource.setCanLoginRetry((String) setting.get("can_login_retry"));
        }
        return resource;
    }

    // Updates the CIFS content settings of a content item, validates the new values, reconnects to the
    // remote share when needed, reschedules the refresh job and sends the change notification.
    @Override
    @PreAuthorize("hasAnyAuthority('Content Upload Authority', 'Content Manage Authority')")
    public V2CifsContentSettingResource updateCifsContentSetting(String contentId,
                                                                 V2CifsContentSettingResource resource) throws Exception {
        ContentInfo cInfo = ContentInfoImpl.getInstance();

        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, SecurityUtils.getLoginUserId());

        if (!StrUtils.nvl(resource.getGroupId()).equals("")) {
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, resource.getGroupId());
        }

        V2CifsContentSettingResource newResource = new V2CifsContentSettingResource();

        String resultMessage = "Edit operation successful.";

        String newContentName = resource.getCifsContentName();
        String newServerIp = resource.getCifsIP();
        String newLoginId = resource.getCifsLoginId();
        String newLoginPw = resource.getCifsPassword();
        String newDirectory = resource.getCifsDirectory();
        String tmpRefreshInterval = resource.getCifsRefreshInterval();
        long newRefreshInterval = Long.parseLong(StringUtils.isEmpty(tmpRefreshInterval) ? "1" : tmpRefreshInterval);
        String newCanRefresh = resource.getCanRefresh();
        String tmpLoginRetryMaxCount = resource.getLoginRetryMaxCount();
        long newLoginRetryMaxCount = Long.parseLong(StringUtils.isEmpty(tmpLoginRetryMaxCount) ? "1" : tmpLoginRetryMaxCount);
        long newLoginRetryCount = 0;
        String newCanLoginRetry = resource.getCanLoginRetry();

        List oldSettings = cInfo.getCifsContentSettingByContentId(contentId);

        if (oldSettings != null && oldSettings.size() > 0) {
            Map setting = (Map) oldSettings.get(0);

            newContentName = newContentName.isEmpty() ? setting.get("content_name").toString() : newContentName;
            newServerIp = newServerIp.isEmpty() ? setting.get("server_ip").toString() : newServerIp;
            newLoginId = newLoginId.isEmpty() ? setting.get("cifs_user_id").toString() : newLoginId;
            newLoginPw = newLoginPw.isEmpty() ? new String(Base64.decode((String) setting.get("cifs_user_password"))) : newLoginPw;
            newDirectory = newDirectory.isEmpty() ? setting.get("remote_dir").toString() : newDirectory;
            tmpRefreshInterval = resource.getCifsRefreshInterval().isEmpty() ? setting.get("refresh_interval").toString() : tmpRefreshInterval;
            newRefreshInterval = resource.getCifsRefreshInterval().isEmpty() ? Long.parseLong(setting.get("refresh_interval").toString()) : newRefreshInterval;
            newCanRefresh = newCanRefresh.isEmpty() ? setting.get("can_refresh").toString() : newCanRefresh;
            tmpLoginRetryMaxCount = resource.getLoginRetryMaxCount().isEmpty() ? setting.get("login_retry_max_count").toString() : tmpLoginRetryMaxCount;
            newLoginRetryMaxCount = resource.getLoginRetryMaxCount().isEmpty() ? Long.valueOf(setting.get("login_retry_max_count").toString()) : newLoginRetryMaxCount;
            newLoginRetryCount = Long.valueOf(setting.get("login_retry_count").toString());
            newCanLoginRetry = newCanLoginRetry.isEmpty() ? setting.get("can_login_retry").toString() : newCanLoginRetry;

        }

        if (StringUtils.isEmpty(newContentName)
                || StringUtils.isEmpty(newServerIp)
                || StringUtils.isEmpty(newLoginId)
                || StringUtils.isEmpty(newLoginPw)
                || StringUtils.isEmpty(newDirectory)
                || StringUtils.isEmpty(tmpRefreshInterval)
                || StringUtils.isEmpty(newCanRefresh)
                || StringUtils.isEmpty(tmpLoginRetryMaxCount)
                || StringUtils.isEmpty(newCanLoginRetry)) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REMOTE_CONTENT_PARAMETER_INVALID);
        }


        ContentInfo contentInfo = ContentInfoImpl.getInstance();

        String miUserId = contentInfo.getContentOrgCreatorId(contentId);

        final int maxSizeOfDirectory = 50;

        if (miUserId == null || (miUserId != null && miUserId.isEmpty())) {
            miUserId = "admin";
        }

        if (newDirectory.charAt(0) != '/') {
            newDirectory = "/" + newDirectory;
        }

        if (newDirectory.charAt(newDirectory.length() - 1) != '/') {
            newDirectory = newDirectory + "/";
        }

        if (newDirectory.length() > maxSizeOfDirectory) {
            newDirectory = newDirectory.substring(newDirectory.length() - maxSizeOfDirectory, newDirectory.length());
        }

        List cifsSettingList = contentInfo.getCifsContentSettingByContentId(contentId);

        if (cifsSettingList.size() == 0) {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "content");
        }

        Map cifsSettingInfo = (Map) cifsSettingList.get(0);

        String isDeleted = (String) cifsSettingInfo.get("is_deleted");
        String isReady = contentInfo.getIsReadyForNextCifsThread(contentId);

        if ("Y".equalsIgnoreCase(isDeleted)) {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "content");
        }

        if ("N".equalsIgnoreCase(isReady)) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONTENT_EDIT_FAIL_WHILE_DOWNLOADING);
        }

        contentInfo.setIsReadyForNextCifsThread("N", contentId);

        SMBClient client = null;
        Connection connection = null;
        Session smbSession = null;
        DiskShare share = null;

        try {
            String oldContentName = (String) cifsSettingInfo.get("content_name");
            String oldServerIp = (String) cifsSettingInfo.get("server_ip");
            String oldLoginId = (String) cifsSettingInfo.get("cifs_user_id");
            String oldLoginPw = new String(Base64.decode((String) cifsSettingInfo.get("cifs_user_password")));
            String oldDirectory = (String) cifsSettingInfo.get("remote_dir");
            long oldRefreshInterval = Long.parseLong(cifsSettingInfo.get("refresh_interval").toString());
            String oldCanRefresh = (String) cifsSettingInfo.get("can_refresh");
            long oldLoginRetryMaxCount = Long.parseLong(cifsSettingInfo.get("login_retry_max_count").toString());
            String oldCanLoginRetry = (String) cifsSettingInfo.get("can_login_retry");


            newDirectory = CifsFilesToDownload.changePath(newDirectory);

            if (oldContentName.equals(newContentName)
                    && oldServerIp.equals(newServerIp)
                    && oldLoginId.equals(newLoginId)
                    && oldLoginPw.equals(newLoginPw)
                    && oldDirectory.equals(newDirectory)
                    && oldRefreshInterval == newRefreshInterval
                    && oldCanRefresh.equals(newCanRefresh)
                    && oldCanLoginRetry.equals(newCanLoginRetry)
                    && oldLoginRetryMaxCount == newLoginRetryMaxCount) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_NO_CHANGES);
            }

            if (!oldServerIp.equals(newServerIp) || !oldLoginId.equals(newLoginId)
                    || !oldLoginPw.equals(newLoginPw) || !oldDirectory.equals(newDirectory)) {
                String connTimeout = "";
                long timeout = 10L;
                try {
                    connTimeout = CommonConfig.get("cifs.connection.timeout");
                    if (StringUtils.isEmpty(connTimeout)) connTimeout = "10";

                    timeout = Long.valueOf(connTimeout);
                } catch (Exception e) {
                    logger.error("", e);
                }

                String[] splitDomainAndUserId = CifsFilesToDownload.splitDomainAndUserId(newLoginId);
                String domain = "";
                String userId = "";
                if (splitDomainAndUserId != null && splitDomainAndUserId.length > 0) {
                    if (splitDomainAndUserId.length > 1) {
                        domain = splitDomainAndUserId[0];
                        userId = splitDomainAndUserId[1];
                    } else {
                        userId = newLoginId;
                    }
                } else {
                    userId = newLoginId;
                }

                SmbConfig config = SmbConfig.builder().withTimeout(timeout, TimeUnit.SECONDS) // read, write and transact timeout
                        .withSoTimeout(timeout, TimeUnit.SECONDS) // socket timeout
                        .build();

                client = new SMBClient(config);
                try {
                    connection = client.connect(newServerIp);
                } catch (IOException e) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
                }
                try {
                    AuthenticationContext ac = new AuthenticationContext(userId, newLoginPw.toCharArray(), domain);
                    smbSession = connection.authenticate(ac);
                } catch (Exception se) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REMOTE_SERVER_LOGIN_FAIL);
                }
                String[] dirInfo = newDirectory.split("/");
                share = (DiskShare) smbSession.connectShare(dirInfo[0]);
                String checkingFolder = "";
                if (dirInfo.length > 1) {
                    for (int i = 1; i < dirInfo.length; i++) {
                        checkingFolder += dirInfo[i];
                        if (i < dirInfo.length - 1) {
                            checkingFolder += "\\";
                        }
                    }
                }
                if (!share.folderExists(checkingFolder)) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_PATH);
                }

                if (!share.isConnected()) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
                }
            }

            if (!oldServerIp.equals(newServerIp) || !oldLoginId.equals(newLoginId) || !oldDirectory.equals(newDirectory)) {
                String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";

                String newLocalPathByIp = ContentUtils.getCifsLocalPath(CONTENTS_HOME, newServerIp, newLoginId, newDirectory, miUserId);
                File newLocalPathByIpDir = SecurityUtils.getSafeFile(newLocalPathByIp);
                String oldLocalPathByIp = ContentUtils.getCifsLocalPath(CONTENTS_HOME, oldServerIp, oldLoginId, oldDirectory, miUserId);
                File oldLocalPathByIpDir = SecurityUtils.getSafeFile(oldLocalPathByIp);

                if (newLocalPathByIpDir.exists()) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SAME_CONTENT_EXIST);
                }

                if (oldLocalPathByIpDir.exists()) {
                    oldLocalPathByIpDir.renameTo(newLocalPathByIpDir);
                }
            }

            if ((oldRefreshInterval != newRefreshInterval) || !(oldCanRefresh.equals(newCanRefresh))) {
                Scheduler scheduler = null;
                scheduler = ScheduleManager.getSchedulerInstance();

                int startingDelay = Integer.valueOf(String.valueOf(newRefreshInterval));
                String schedulerJobName = "CIFS_" + contentId;
                String schedulerJobGroup = "UpdateCifsContentService";

                CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);

                if ("Y".equalsIgnoreCase(newCanRefresh) && newRefreshInterval > 0) {
                    JobDetail jobdetail = null;
                    jobdetail = CommonUtils.getJobDetail(schedulerJobName, schedulerJobGroup, CifsContentScheduleJob.class);

                    Calendar currTime = Calendar.getInstance();
                    currTime.add(Calendar.MINUTE, startingDelay);

                    SimpleTrigger trigger = CommonUtils.getSimpleTrigger(schedulerJobName, schedulerJobGroup, currTime.getTime(), newRefreshInterval * 60 * 1000);
                    try {
                        scheduler.scheduleJob(jobdetail, trigger);
                    } catch (SchedulerException e) {
                        logger.error(e);
                    }
                }
            }

            String encNewLoginPw = Base64.encode(newLoginPw.getBytes());
            contentInfo.updateCifsSettingByContentId(contentId, newContentName, newServerIp, newLoginId, encNewLoginPw, newDirectory, newRefreshInterval, newCanRefresh, newLoginRetryMaxCount, newLoginRetryCount, newCanLoginRetry);
            contentInfo.setContentInfo(contentId, newContentName, null, -1);

        } catch (Exception ex) {
            contentInfo.setIsReadyForNextCifsThread(isReady, contentId);
            String exceptionMessage = ex.getMessage();

            logger.error("[MagicInfo_CIFS_Update] " + exceptionMessage);
            logger.error(ex);

            throw ex;
        } finally {
            if (share != null)
                share.close();
            if (smbSession != null)
                smbSession.close();
            if (connection != null)
                connection.close();
        }

        contentInfo.setIsReadyForNextCifsThread("Y", contentId);

        List settings = contentInfo.getCifsContentSettingByContentId(contentId);

        if (settings.size() > 0) {
            Map setting = (Map) settings.get(0);
            newResource.setContentId(contentId);
            newResource.setType((String) setting.get("media_type"));
            newResource.setUserId((String) setting.get("creator_id"));
            newResource.setCifsContentName((String) setting.get("content_name"));
            newResource.setCifsIP((String) setting.get("server_ip"));
            newResource.setCifsLoginId((String) setting.get("cifs_user_id"));
            newResource.setCifsPassword(new String(Base64.decode((String) setting.get("cifs_user_password"))));
            newResource.setCifsDirectory((String) setting.get("remote_dir"));
            newResource.setCifsRefreshInterval(String.valueOf(setting.get("refresh_interval")));
            newResource.setCanRefresh((String) setting.get("can_refresh"));
            newResource.setLoginRetryMaxCount(String.valueOf(setting.get("login_retry_max_count")));
            newResource.setCanLoginRetry((String) setting.get("can_login_retry"));

        }

        try {
            List<NotificationData> notifications = new ArrayList<NotificationData>();
            notifications.add(makeNotificationData(contentId));

            if (notifications.size() > 0) {
                MailUtil.sendContentEventMail(notifications, "Edit content");
            }
        } catch (Exception e) {
            logger.error(e);
        }

        return newResource;
    }

	/*FTP*/
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Upload Authority', 'Content Manage Authority')")
	public V2FtpContentSettingResource createFtpContent(V2FtpContentSettingResource resource) throws Exception {
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		SecurityUtils.getLocale();
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, SecurityUtils.getLoginUserId());
		Long rootGroupId = cInfo.getRootId(this.getLoginUserId());

		String user_id = resource.getUserId();
		String group_id = resource.getGroupId(); 

		String ftpContentName = resource.getFtpContentName(); 
		String ftpIP = resource.getFtpIP(); 
		String ftpLoginId = resource.getFtpLoginId(); 
		String ftpPassword = resource.getFtpPassword(); 
		String ftpDirectory = resource.getFtpDirectory(); 
		String portStr = resource.getPortStr().isEmpty() ? "21" : resource.getPortStr();
		if(portStr != null && !portStr.isEmpty() ) {
			long portNumber = Long.parseLong(portStr);
			int minPortNumber = 0;
			int maxPortNumber = 65535;

			if( portNumber < minPortNumber || maxPortNumber < portNumber) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
			}			
		}
		int port = Integer.parseInt(portStr); 
		
		String  ftpRefreshInterval = resource.getFtpRefreshInterval().isEmpty() ? "1" : resource.getFtpRefreshInterval();
		String canRefresh = resource.getCanRefresh(); 
		String loginRetryMaxCount = resource.getLoginRetryMaxCount().isEmpty() ? "1" : resource.getLoginRetryMaxCount(); 
		String canLoginRetry = resource.getCanLoginRetry(); 

		String miUserId = "";
		String contentId = "";
		miUserId = user_id;
		contentId = UUID.randomUUID().toString();
		int maxSizeOfDirectory = 50;
				
		if (miUserId == null || (miUserId != null && miUserId.isEmpty())){ miUserId = getLoginUserId();}
		if (group_id.equals("0")){group_id = rootGroupId.toString();} 

		RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.parseLong(group_id));
		String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";

		if(ftpDirectory.length() > maxSizeOfDirectory) { ftpDirectory = ftpDirectory.substring(ftpDirectory.length() - maxSizeOfDirectory , ftpDirectory.length()); } 
		logger.debug("[CDV_FTP] " + ftpContentName + ftpIP + portStr + ftpLoginId + ftpDirectory + ftpRefreshInterval + " by " + miUserId + " in " + group_id);

		String tempIpAddress = "";
		if (ftpIP.contains(".")){tempIpAddress = ftpIP.replace('.', '_');}
		else if (ftpIP.contains(":")){tempIpAddress = ftpIP.replace(':', '_');}
		
		String localPathByIp = CONTENTS_HOME + File.separator + "FTP_" + tempIpAddress + '_'
				+ ftpLoginId.replace('/', '_').replace('\\', '_').replace('.', '_').replace(' ', '_') + '_'
				+ ftpDirectory.replace('/', '_').replace('\\', '_').replace('.', '_').replace(' ', '_')
				+ miUserId;			 

		// every parameter is required
		if (StringUtils.isEmpty(ftpContentName) || StringUtils.isEmpty(ftpIP) || StringUtils.isEmpty(ftpLoginId)
				|| StringUtils.isEmpty(ftpPassword) || StringUtils.isEmpty(ftpDirectory)
				|| StringUtils.isEmpty(ftpRefreshInterval) || StringUtils.isEmpty(canRefresh)
				|| StringUtils.isEmpty(loginRetryMaxCount) || StringUtils.isEmpty(canLoginRetry)
				) { 	throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_PARAMS); }
	
		//check exist same ftp item
		if( (resource.getType().equals("FTP")) && SecurityUtils.getSafeFile(localPathByIp).isDirectory() ) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SAME_CONTENT_EXIST);
		}
		
		FTPClient client = null;
		int reply;
		try {
			try {
				client = new FTPClient();

				client.setControlEncoding("euc-kr");
				client.setDefaultPort(port);
				client.connect(ftpIP, port); 
			} catch (Exception except) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
			}
			reply = client.getReplyCode();
			if (!FTPReply.isPositiveCompletion(reply)) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);					
			} else if (!client.login(ftpLoginId, ftpPassword)) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REMOTE_SERVER_LOGIN_FAIL);
			}

			client.setFileType(FTP.BINARY_FILE_TYPE);
			client.enterLocalPassiveMode();
			if (!client.changeWorkingDirectory(ftpDirectory)) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_PATH);
			}
			
			FTPFile[] ftpFiles = client.listFiles();
			try  // availability of list check
			{ 
				if (ftpFiles == null || ftpFiles.length <= 0)
				{	
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_NO_AVAILABLE_FILES);
				}
				else
				{
					int fileCount = 0;
					for (FTPFile file : ftpFiles) {
						String ftpFileName = file.getName();
						if (file.isFile() && !file.isDirectory()) {							
							fileCount++;													
							boolean validType = false;
							String[] tempName = ftpFileName.split("[.]");
							int sizeOfSplitedName = 0;
							if(tempName.length > 0) {
								sizeOfSplitedName = tempName.length-1;
								validType = cInfo.getCodeFile(tempName[sizeOfSplitedName].toUpperCase()).equalsIgnoreCase("");
								logger.debug("[File checker] fileName validType " + ftpFileName + " " + validType);
							}
							if (validType){
								throw new RestServiceException(RestExceptionCode.BAD_REQUEST_NO_AVAILABLE_FILES);
							} else { break; }
						}
					}
					//file is not exist or not valid.
					if(fileCount == 0) {
						throw new RestServiceException(RestExceptionCode.BAD_REQUEST_NO_AVAILABLE_FILES);
					}
				}
			}
			catch (Exception e) {
				logger.error("", e);
				throw e;
			}

			client.logout();
		} catch (Exception ex) {
			logger.error("", ex);
			throw ex;
		}
		finally {
			if (client != null && client.isConnected()) {
				try {
					client.disconnect();
				} catch (IOException ioe) {
					System.out.println("Disconnected!");
				}
			}			
		}

		try
		{	
			if (AMQUtil.isEnabledRCDS()) {
				BrokerMonitor broker = BrokerMonitorImpl.getInstance();
				if(! broker.isAlive()) {
					logger.error("[MagicInfo_FTP] Message Queue Server is NOT alive... " + ftpContentName + "[" + contentId + "]");
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
				}
			}

			logger.info("[CList] Start FTP " + localPathByIp);

			long nGroupId = Long.parseLong(group_id);
			long nFtpRefreshInterval = Long.parseLong(ftpRefreshInterval);
			boolean scheduledJob = false;
			long nLoginRetryMaxCount = Long.parseLong(loginRetryMaxCount);
			
			Runnable runFTP = new FtpFileDownloadThread(miUserId, nGroupId, contentId, ftpContentName, ftpIP,
					port, ftpLoginId, ftpPassword, localPathByIp, ftpDirectory, nFtpRefreshInterval, scheduledJob, canRefresh, nLoginRetryMaxCount, canLoginRetry);
			Thread threadFTP = new Thread(runFTP);
			threadFTP.start();
		}
		catch (Exception e) {
			logger.error("", e);
			throw e;
		}
		
		//Email notification
		try
		{
			List<NotificationData> contentNotiDataList = new ArrayList<NotificationData>();
			contentNotiDataList.add(this.makeNotificationData(contentId));

			if(contentNotiDataList.size() > 0)
			{
				MailUtil.sendContentEventMail(contentNotiDataList, "Add content");
			}
			
		}
		catch(Exception e)
		{
			// a failed notification does not fail the request
			logger.error(e);
		}

		V2FtpContentSettingResource newResource = new V2FtpContentSettingResource();
		newResource.setContentId(contentId);
		newResource.setType("FTP");
		newResource.setUserId(miUserId);

		newResource.setFtpContentName(ftpContentName);
		newResource.setFtpIP(ftpIP);
		newResource.setPortStr(portStr);
		newResource.setFtpLoginId(ftpLoginId);
		newResource.setFtpPassword(ftpPassword);
		newResource.setFtpDirectory(ftpDirectory);

		newResource.setFtpRefreshInterval(ftpRefreshInterval);
		newResource.setCanRefresh(canRefresh);
		newResource.setLoginRetryMaxCount(loginRetryMaxCount);
		newResource.setCanLoginRetry(canLoginRetry);
	
		return newResource;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2FtpContentSettingResource getFtpContent(String contentId) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		Content content = contentInfo.getContentAndFileActiveVerInfo(contentId);
		V2FtpContentSettingResource resource = new V2FtpContentSettingResource();


		List settings = contentInfo.getFtpContentSettingByContentId(contentId);
		
		if(settings.size() > 0)
		{
			Map setting = (Map)settings.get(0);

			resource.setContentId(contentId);
			resource.setType((String)setting.get("media_type"));
			resource.setUserId((String)setting.get("creator_id"));

			resource.setFtpContentName(content.getContent_name());
			resource.setFtpIP((String)setting.get("server_ip"));
			resource.setPortStr((String)setting.get("server_port"));
			resource.setFtpLoginId((String)setting.get("ftp_user_id"));
			resource.setFtpPassword(new String(Base64.decode((String)setting.get("ftp_user_password"))));
			resource.setFtpDirectory((String)setting.get("ftp_path"));
			resource.setFtpRefreshInterval(String.valueOf(setting.get("refresh_interval")));
			resource.setCanRefresh((String)setting.get("can_refresh"));
			resource.setLoginRetryMaxCount(String.valueOf(setting.get("login_retry_max_count")));
			resource.setCanLoginRetry((String)setting.get("can_login_retry"));            
		}	

		return resource;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Upload Authority', 'Content Manage Authority')")
	public V2FtpContentSettingResource updateFtpContent(
			String contentId,
			V2FtpContentSettingResource resource) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(
				RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
		RestAPIAuthorityCheckUtil.checkAuthority(
				RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, SecurityUtils.getLoginUserId());
		if (!StrUtils.nvl(resource.getGroupId()).equals("")) {
			RestAPIAuthorityCheckUtil.checkAuthority(
					RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT,
					Long.valueOf(Long.parseLong(resource.getGroupId())));
		}
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		UserGroupInfoImpl.getInstance();
		new LinkedHashMap<>();

		String resultMessage = "Edit operation successful.";

		String newContentName = resource.getFtpContentName();

		String newServerIp = resource.getFtpIP();

		String portStr = resource.getPortStr().equals("") ? "21" : resource.getPortStr();

		String newLoginId = resource.getFtpLoginId();
		String newLoginPw = resource.getFtpPassword();

		String newDirectory = resource.getFtpDirectory();
		String tmpRefreshInterval = resource.getFtpRefreshInterval();
		long newRefreshInterval = Long.parseLong(StringUtils.isEmpty(tmpRefreshInterval) ? "1" : tmpRefreshInterval);
		String newCanRefresh = resource.getCanRefresh();
		String tmpLoginRetryMaxCount = resource.getLoginRetryMaxCount();
		long newLoginRetryMaxCount = Long.parseLong(StringUtils.isEmpty(tmpLoginRetryMaxCount) ? "1" : tmpLoginRetryMaxCount);
		long newLoginRetryCount = 0;
		String newCanLoginRetry = resource.getCanLoginRetry();

		if (portStr != null && !portStr.isEmpty()) {
			long portNumber = Long.parseLong(portStr);
			final int minPortNumber = 0x00;
			final int maxPortNumber = 0xFFFF;
			
			if(portNumber < minPortNumber || maxPortNumber < portNumber)
				throw new RestServiceException(
						RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
		}
		
		int newServerPort = Integer.parseInt(portStr);

		List oldSettings = cInfo.getFtpContentSettingByContentId(contentId);

		if (oldSettings != null && oldSettings.size() > 0) {
			Map setting = (Map) oldSettings.get(0);
			newContentName = newContentName.isEmpty() ? setting.get("content_name")
					.toString() : newContentName;
			newServerIp = newServerIp.isEmpty() ? setting.get("server_ip")
					.toString() : newServerIp;
			portStr = resource.getPortStr().equals("") ? setting.get("server_port")
					.toString() : resource.getPortStr();
			newLoginId = newLoginId.isEmpty() ? setting.get("ftp_user_id")
					.toString() : newLoginId;
			newLoginPw = newLoginPw.isEmpty() ? new String(Base64.decode(
							(String)setting.get("ftp_user_password"))) : newLoginPw;
			newDirectory = newDirectory.isEmpty() ? setting.get("ftp_path")
					.toString() : newDirectory;

			tmpRefreshInterval = resource.getFtpRefreshInterval().isEmpty() ? setting.get("refresh_interval")
					.toString() : tmpRefreshInterval;
			newRefreshInterval = resource.getFtpRefreshInterval().isEmpty() ?
					Long.parseLong(setting.get("refresh_interval").toString()) : newRefreshInterval;

			newCanRefresh = newCanRefresh.isEmpty() ? setting.get("can_refresh")
					.toString() : newCanRefresh;

			tmpLoginRetryMaxCount = resource.getLoginRetryMaxCount().isEmpty() ? setting.get("login_retry_max_count")
					.toString() : tmpLoginRetryMaxCount;
			newLoginRetryMaxCount = resource.getLoginRetryMaxCount().isEmpty() ?
					Long.valueOf(setting.get("login_retry_max_count").toString()) : newLoginRetryMaxCount;

			newLoginRetryCount = Long.valueOf(setting.get("login_retry_count").toString());

			newCanLoginRetry = newCanLoginRetry.isEmpty() ? setting.get("can_login_retry").toString() : newCanLoginRetry;

			if (portStr != null && !portStr.isEmpty()) {
				long portNumber = Long.parseLong(portStr);
				final int minPortNumber = 0x00;
				final int maxPortNumber = 0xFFFF;
				
				if(portNumber < minPortNumber || maxPortNumber < portNumber)
					throw new RestServiceException(
							RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
			}
			newServerPort = Integer.parseInt(portStr);
		}

		if (StringUtils.isEmpty(newContentName) || StringUtils.isEmpty(newServerIp)
				|| StringUtils.isEmpty(newLoginId)
				|| StringUtils.isEmpty(newLoginPw)
				|| StringUtils.isEmpty(newDirectory)
				|| StringUtils.isEmpty(tmpRefreshInterval)
				|| StringUtils.isEmpty(newCanRefresh)
				|| StringUtils.isEmpty(tmpLoginRetryMaxCount)
				|| StringUtils.isEmpty(newCanLoginRetry)) {
			throw new RestServiceException(
					RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "Remote Content");
		}

		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		String miUserId = contentInfo.getContentOrgCreatorId(contentId);
		final int maxSizeOfDirectory = 50;

		if (miUserId == null || miUserId != null && miUserId.isEmpty()) {
			miUserId = "admin";
		}

		if (newDirectory.length() > maxSizeOfDirectory) {
			newDirectory = newDirectory.substring(
				newDirectory.length() - maxSizeOfDirectory, newDirectory.length());
		}

		List ftpSettingList = contentInfo.getFtpContentSettingByContentId(contentId);

		if (ftpSettingList.size() == 0) {
			throw new RestServiceException(
					RestExceptionCode.DATA_NOT_FOUND_FORMAT, "content");
		}

		Map ftpSettingInfo = (Map) ftpSettingList.get(0);

		String isDeleted = (String) ftpSettingInfo.get("is_deleted");

		String isReady = contentInfo.getIsReadyForNextFtpThread(contentId);

		if ("Y".equalsIgnoreCase(isDeleted)) {
			throw new RestServiceException(
					RestExceptionCode.DATA_NOT_FOUND_FORMAT, "content");
		}

		if ("N".equalsIgnoreCase(isReady)) {
			throw new RestServiceException(
					RestExceptionCode.BAD_REQUEST_CONTENT_EDIT_FAIL_WHILE_DOWNLOADING);
		}

		
		contentInfo.setIsReadyForNextFtpThread("N", contentId);
		org.apache.commons.net.ftp.FTPClient client = null;

		try {
			String oldContentName = (String) ftpSettingInfo.get("content_name");
			String oldServerIp = (String) ftpSettingInfo.get("server_ip");
			int oldServerPort = Integer.parseInt(ftpSettingInfo.get("server_port")
					.toString());
			String oldLoginId = (String) ftpSettingInfo.get("ftp_user_id");
			String oldLoginPw = new String(Base64.decode((String) 
					ftpSettingInfo.get("ftp_user_password")));
			String oldDirectory = (String) ftpSettingInfo.get("ftp_path");
			long oldRefreshInterval = Long.parseLong(ftpSettingInfo.get("refresh_interval")
					.toString());
			String oldCanRefresh = (String) ftpSettingInfo.get("can_refresh");
			long oldLoginRetryMaxCount = Long.parseLong(ftpSettingInfo.get("login_retry_max_count").toString());
			String oldCanLoginRetry = (String) ftpSettingInfo.get("can_login_retry");

			if (oldDirectory.length() > maxSizeOfDirectory) {
				oldDirectory = oldDirectory.substring(
						oldDirectory.length() - maxSizeOfDirectory,
						oldDirectory.length());
			}

			if (oldContentName.equals(newContentName) && oldServerIp.equals(newServerIp) && 
					oldServerPort == newServerPort && oldLoginId.equals(newLoginId) && oldLoginPw.equals(newLoginPw) &&
					oldDirectory.equals(newDirectory) && oldRefreshInterval == newRefreshInterval &&
					oldCanRefresh.equals(newCanRefresh) && oldCanLoginRetry.equals(newCanLoginRetry) &&
					oldLoginRetryMaxCount == newLoginRetryMaxCount) {
				throw new RestServiceException(
						RestExceptionCode.BAD_REQUEST_NO_CHANGES);
			}

			if (!oldServerIp.equals(newServerIp) || oldServerPort != newServerPort
					|| !oldLoginId.equals(newLoginId)
					|| !oldLoginPw.equals(newLoginPw)
					|| !oldDirectory.equals(newDirectory)) {
				
				String characterEncoding = System.getProperty("file.encoding");
				if (StringUtils.isEmpty(characterEncoding)) {
					characterEncoding = "euckr";
				}
				
				//Connectivity check
				try {
					client = new org.apache.commons.net.ftp.FTPClient();
					client.setControlEncoding(characterEncoding);
					client.setAutodetectUTF8(true);
					client.setDefaultPort(newServerPort);
					client.connect(newServerIp, newServerPort);
				} catch (Exception e) {
					throw new RestServiceException(
							RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
				}

				int reply = client.getReplyCode();

				if (!org.apache.commons.net.ftp.FTPReply.isPositiveCompletion(
						reply)) {
					client.disconnect();
					throw new RestServiceException(
							RestExceptionCode.BAD_REQUEST_CANNOT_CONNECT_REMOTE_SERVER);
				}

				// Login ID/Password check
				if (!client.login(newLoginId, newLoginPw)) {
					client.logout();
					throw new RestServiceException(
							RestExceptionCode.BAD_REQUEST_REMOTE_SERVER_LOGIN_FAIL);
				}

				client.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
				client.enterLocalPassiveMode();

				// Directory Check
				if (!client.changeWorkingDirectory(newDirectory)) {
					throw new RestServiceException(
							RestExceptionCode.BAD_REQUEST_INVALID_PATH);
				}
			}

			//When the physical directory change
			if (!oldServerIp.equals(newServerIp) || !oldLoginId.equals(newLoginId) 
					|| !oldDirectory.equals(newDirectory)) {
				String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME")
						.replace('/', File.separatorChar)
						+ File.separatorChar + "contents_home";
				String newLocalPathByIp = ContentUtils.getFtpLocalPath(
						CONTENTS_HOME, newServerIp, newLoginId, newDirectory,
						miUserId);
				File newLocalPathByIpDir = SecurityUtils.getSafeFile(newLocalPathByIp);
				String oldLocalPathByIp = ContentUtils.getFtpLocalPath(
						CONTENTS_HOME, oldServerIp, oldLoginId, oldDirectory,
						miUserId);
				File oldLocalPathByIpDir = SecurityUtils.getSafeFile(oldLocalPathByIp);

				if (newLocalPathByIpDir.exists()) {
					throw new RestServiceException(
							RestExceptionCode.BAD_REQUEST_SAME_ITEM_EXIST, "Content List");	
				}
				if (oldLocalPathByIpDir.exists()) {
					oldLocalPathByIpDir.renameTo(newLocalPathByIpDir);
				}
			}

			// Refresh Interval change
			if (oldRefreshInterval != newRefreshInterval || !oldCanRefresh.equals(newCanRefresh)) {
				org.quartz.Scheduler scheduler = com.samsung.magicinfo.protocol.scheduler.ScheduleManager.getSchedulerInstance();

				int startingDelay = Integer.valueOf(String.valueOf(newRefreshInterval));
				String schedulerJobName = "FTP_" + contentId;
				String schedulerJobGroup = "UpdateFtpContentService";

				CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);
				if ("Y".equalsIgnoreCase(newCanRefresh) && newRefreshInterval > 0) {
					org.quartz.JobDetail jobdetail = null;
					jobdetail = CommonUtils.getJobDetail(schedulerJobName, schedulerJobGroup, FtpContentScheduleJob.class);
					java.util.Calendar currTime = java.util.Calendar.getInstance();
					currTime.add(java.util.Calendar.MINUTE, startingDelay);
					org.quartz.SimpleTrigger trigger = CommonUtils.getSimpleTrigger(schedulerJobName, schedulerJobGroup, currTime.getTime(), newRefreshInterval * 60 * 1000);

					try {
						scheduler.scheduleJob(jobdetail, trigger);
					} catch (org.quartz.SchedulerException e) {
						logger.error(e);
					}
				}
			}

			String encNewLoginPw = Base64.encode(newLoginPw.getBytes());

			contentInfo.updateFtpSettingByContentId(contentId, newContentName, newServerIp,
					newServerPort, newLoginId, encNewLoginPw, newDirectory,
					newRefreshInterval, newCanRefresh, newLoginRetryMaxCount, newLoginRetryCount, newCanLoginRetry);

			contentInfo.setContentInfo(contentId, newContentName,
					null, -1);
		} catch (Exception ex) {
			String exceptionMessage = ex.getMessage();
			logger.error("[MagicInfo_FTP_Update] " + exceptionMessage);
			logger.error(ex);
			throw ex;
		} finally {
			if (client != null && client.isConnected()) {
				try {
					client.disconnect();
				} catch (java.io.IOException ioe) {
					logger.error(ioe);
				}
			}
			contentInfo.setIsReadyForNextFtpThread("Y", contentId);
		}

		try {
			List<NotificationData> notifications = new ArrayList<NotificationData>();

			notifications.add(makeNotificationData(contentId));

			if (notifications.size() > 0) {
				MailUtil.sendContentEventMail(notifications, "Edit content");
			}
		} catch (Exception e) {
			logger.error(e);
		}

		List settings = contentInfo.getFtpContentSettingByContentId(contentId);

		if (settings != null && settings.size() > 0) {
			V2FtpContentSettingResource newResource = new V2FtpContentSettingResource();
			Map setting = (Map) settings.get(0);

			newResource.setContentId(contentId);
			newResource.setType((String) setting.get("media_type"));
			newResource.setUserId((String) setting.get("creator_id"));
			newResource.setFtpContentName((String) setting.get("content_name"));
			newResource.setFtpIP((String) setting.get("server_ip"));
			newResource.setPortStr((String) setting.get("server_port"));
			newResource.setFtpLoginId((String) setting.get("ftp_user_id"));
			newResource.setFtpDirectory((String) setting.get("ftp_path"));
			newResource.setFtpRefreshInterval(String.valueOf(setting.get("refresh_interval")));
			newResource.setCanRefresh((String) setting.get("can_refresh"));
			newResource.setLoginRetryMaxCount(String.valueOf(setting.get("login_retry_max_count")));
			newResource.setCanLoginRetry((String) setting.get("can_login_retry"));

			return newResource;
		}

		return null; 
		
	}
	
	private boolean checkContentTypeSetCorrect(String contentTypeSet, String contentDuration)
	{
		if(StringUtils.isBlank(contentTypeSet) == true 
				|| (contentTypeSet.equals("Y") == false && contentTypeSet.equals("N") == false)) {
			return false;
		}
			
		if(StringUtils.isBlank(contentDuration) == true) {
			return false;
		}
		
		try {
			Long nContentDuration = Long.parseLong(contentDuration);
			final int minContentDuration = 0x05;
			
			if(nContentDuration >= minContentDuration)
				return true;
			else
				return false;
		}catch(NumberFormatException e) {
			return false;
		}
	}

	private boolean checkDefaultContentFile(String fileId) {
		if(StringUtils.isBlank(fileId) == true) {
			return false;
		}
		
		try {
			ContentInfo contentInfo = ContentInfoImpl.getInstance();
			if(contentInfo.isExistFileByID(fileId) == false)
				return false;
			
			String fileName = contentInfo.getFileName(fileId);
	
			String fext = fileName.substring(fileName.lastIndexOf(".") + 1);
			if (supportedImageType(fext) == true || supportedVideoType(fext) == true) { 
				return true;
			}
			else {
				return false;
			}
		}catch(Exception e) {
			return false;
		}
	}
	
	private void setSuggestionInfo(V2AdsContentSettingResource adsContentResource)
	{
		V2AdsContentPublisherInfo publisherInfo = new V2AdsContentPublisherInfo();
		publisherInfo.setPublisherId(adsContentResource.getPublisherId());
		publisherInfo.setPublisherName(adsContentResource.getPublisherName());
		publisherInfo.setApiKey(adsContentResource.getApiKey());
		publisherInfo.setApiKeySecret(adsContentResource.getApiSecret());
		
		String adUnitId = adsContentResource.getAdUnitId();
		
		String userId =  SecurityUtils.getLoginUserId();
		
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		 
		try
		{
			V2AdsContentPublisherInfo pInfo = contentInfo.getPublisherInfoById(publisherInfo.getPublisherId(), userId);

			if(pInfo == null)
				contentInfo.addAdsContentPublisherInfoSuggestion(publisherInfo, userId);
			else
			{
				if(publisherInfo.getPublisherName().equals(pInfo.getPublisherName()) == false
				|| publisherInfo.getApiKey().equals(pInfo.getApiKey()) == false
				|| publisherInfo.getApiKeySecret().equals(pInfo.getApiKeySecret()) == false)
				{
					contentInfo.updateAdsContentPublisherSuggestionInfo(publisherInfo, userId);
				}
			}	
		}
		catch(Exception e)
		{
			// Caught so the rest of the procedure still runs.
			logger.error(e);
		}

		try
		{
			if(StringUtils.isNotEmpty(adUnitId))
			{
				if(contentInfo.existAdUnitIdById(adUnitId, userId) == 0)
				{
					contentInfo.addAdsContentAdUnitIdSuggestion(adUnitId, userId);
				}
			}
		}
		catch(Exception e)
		{
			// Caught so the rest of the procedure still runs.
			logger.error(e);
		}
	}
	
	private Map createAdsContentSettingMap(V2AdsContentSettingResource adsContentResource)
	{
		Map<String, Object> adsContentSettingData = new HashMap<String, Object>();
		try
		{

			String adUnitId = adsContentResource.getAdUnitId();
			adUnitId = (StringUtils.isNotBlank(adUnitId)) ? adUnitId : "";
			adsContentSettingData.put("ad_unit_id", adUnitId);
			adsContentSettingData.put("publisher_id", adsContentResource.getPublisherId());
			adsContentSettingData.put("publisher_name", adsContentResource.getPublisherName());
			adsContentSettingData.put("image_type_set", adsContentResource.getImageTypeSet());
			adsContentSettingData.put("video_type_set", adsContentResource.getVideoTypeSet());
			adsContentSettingData.put("video_duration", Long.parseLong(adsContentResource.getVideoDuration()));
			adsContentSettingData.put("image_duration", Long.parseLong(adsContentResource.getImageDuration()));
			adsContentSettingData.put("default_content", adsContentResource.getDefaultContentName());
			adsContentSettingData.put("default_content_file_id", adsContentResource.getDefaultContentFileId());
			adsContentSettingData.put("api_key", Base64.encode(adsContentResource.getApiKey().getBytes()));
			adsContentSettingData.put("api_key_secret", Base64.encode(adsContentResource.getApiSecret().getBytes()));
			
			return adsContentSettingData;
		}
		catch(Exception e)
		{
			logger.error(e);
			return null;
		}
	}

	/**
	 * Builds the key/value map that ContentUtils.createAdsContentConfigFile turns into the ADS
	 * config file. Returns null when any step throws, for example a duration that is not a whole
	 * number.
	 */
	private Map createAdsContentConfigMap(V2AdsContentSettingResource adsContentResource) {
		Map<String, Object> adsContentConfigData = new HashMap<>();
		try {
			Long nImageDuration = null;
			Long nVideoDuration = null;
			// Only the exact value "Y" enables a duration. Any other value leaves that duration
			// null in the map.
			boolean setImageDuration = adsContentResource.getImageTypeSet().equals("Y");
			boolean setVideoDuration = adsContentResource.getVideoTypeSet().equals("Y");

			// Long.parseLong throws on blank or non-numeric text; the catch below then makes the
			// whole map null.
			if(setImageDuration) nImageDuration = Long.parseLong(adsContentResource.getImageDuration());
			if(setVideoDuration) nVideoDuration = Long.parseLong(adsContentResource.getVideoDuration());

			/**
			 * For API version V2, ad_unit_id can have null value.
			 */
			String adUnitId = adsContentResource.getAdUnitId();
			// A blank ad unit id is stored as null, not as an empty or whitespace string.
			adUnitId = (StringUtils.isNotBlank(adUnitId)? adUnitId : null);

			final String defaultContentFileId = adsContentResource.getDefaultContentFileId();
			ContentInfo cInfo = ContentInfoImpl.getInstance();
			// The config stores the file name looked up from the id, not the id itself.
			final String defaultContentFileName = cInfo.getFileName(defaultContentFileId);

			adsContentConfigData.put("publisher_id", adsContentResource.getPublisherId());
			adsContentConfigData.put("publisher_name", adsContentResource.getPublisherName());
			adsContentConfigData.put("api_key", adsContentResource.getApiKey());
			adsContentConfigData.put("api_key_secret", adsContentResource.getApiSecret());
			adsContentConfigData.put("ad_unit_id", adUnitId);
			adsContentConfigData.put("video_duration", nVideoDuration);
			adsContentConfigData.put("image_duration", nImageDuration);
			adsContentConfigData.put("default_content", defaultContentFileName);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
		return adsContentConfigData;
	}

	/**
	 * Writes the ADS config file, then creates or updates the web content under a fresh folder in
	 * CONTENTS_HOME. bChange true marks the call as an update, and adsContentId must then be the
	 * existing content id.
	 */
	private void createAdsContentUtil(V2AdsContentSettingResource adsContentResource, String adsContentId, boolean bChange) throws Exception {
		String CONTENTS_HOME = null;
		try {
			CONTENTS_HOME = ContentUtils.getContentsHome();
		} catch (ConfigException e) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "CONTENTS_HOME");
		}
		// A new folder name is generated on every call, so an update also writes into a new
		// folder.
		String lfdFileId = UUID.randomUUID().toString().toUpperCase();

		Map<String, Object> webContentData = null;
		// A null map from the config step is passed on unchecked; the null contentFile test below
		// covers that case.
		Map adsContentConfigData = createAdsContentConfigMap(adsContentResource);
		ContentFile contentFile = ContentUtils.createAdsContentConfigFile(adsContentConfigData);

		if(contentFile == null) {
			logger.error("[MagicInfo_createAdsContent] fail to create ADS Content config file.");
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONTENT_CREATE, "ADS");
		}
		else {
			Map adsContentSettingData = createAdsContentSettingMap(adsContentResource);

			if(adsContentSettingData == null) {
				logger.error("[MagicInfo_createAdsContent] fail to create ADS Content Settings.");
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONTENT_CREATE, "ADS");
			}

			// The settings map records the id of the config file written above, which links the
			// two.
			adsContentSettingData.put("adsContentConfigFileId", contentFile.getFile_id());
			webContentData = new HashMap<String, Object>();
			webContentData.put("adsSetting", adsContentSettingData);

			// Without the UPDATE mode a new content is created rather than the existing one being
			// replaced.
			if(bChange) webContentData.put("mode",  "UPDATE");

			// Any result other than 1 is a failure and ends the request with an error.
			if (ContentUtils.createWebContent(SecurityUtils.getLoginUserId(), "WPLAYER", 1.0f, CONTENTS_HOME + File.separator + lfdFileId, webContentData, "ADS", adsContentId, adsContentResource.getAdsContentName(), null) != 1) {
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONTENT_CREATE, "ADS");
			}
			// Suggestion info is stored only after the content was created successfully.
			setSuggestionInfo(adsContentResource);
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2AdsContentSettingResource createAdsContent(V2AdsContentSettingResource adsContentResource) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, SecurityUtils.getLoginUserId());
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		String group_id = adsContentResource.getGroupId();
		Long rootGroupId = cInfo.getRootId(getLoginUserId());

		V2AdsContentSettingResource newResource = new V2AdsContentSettingResource();
		String adsContentName = adsContentResource.getAdsContentName();
		String apiKey = adsContentResource.getApiKey();
		String apiSecret = adsContentResource.getApiSecret();
		String publisherId = adsContentResource.getPublisherId();
		String publisherName = adsContentResource.getPublisherName();
		String adUnitId = adsContentResource.getAdUnitId();

		String videoTypeSet = adsContentResource.getVideoTypeSet();
		String imageTypeSet = adsContentResource.getImageTypeSet();
		String videoDuration = adsContentResource.getVideoDuration();
		String imageDuration = adsContentResource.getImageDuration();

		String defaultContentName = adsContentResource.getDefaultContentName();
		String defaultContentFileId = adsContentResource.getDefaultContentFileId();

		String contentId = UUID.randomUUID().toString().toUpperCase();

		// All text fields must be non-blank, each duration must match its type flag, and the
		// default content file must be valid; otherwise the request is rejected before anything is
		// written.
		if(StringUtils.isBlank(adsContentName) || StringUtils.isBlank(publisherId)
			|| StringUtils.isBlank(publisherName) || StringUtils.isBlank(apiKey)
			|| StringUtils.isBlank(apiSecret)
			|| !checkContentTypeSetCorrect(imageTypeSet, imageDuration)
			|| !checkContentTypeSetCorrect(videoTypeSet, videoDuration)
			|| !checkDefaultContentFile(defaultContentFileId)
			|| StringUtils.isBlank(defaultContentName) ) {
			// = An invalid parameter was passed.
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_PARAMS);
		}

		// The group id "0" stands for the caller's root group. A null group id throws here, before
		// any check runs.
		if( group_id.equals( "0" ))
		{
			group_id = rootGroupId.toString();
		}

		// Long.parseLong throws NumberFormatException on a group id that is not numeric.
		RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.parseLong(group_id));

		createAdsContentUtil(adsContentResource, contentId, false);

		// A failed notification mail is only logged, so the content already created is kept.
		try {
			List<NotificationData> contentNotiDataList = new ArrayList<NotificationData>();
			contentNotiDataList.add(makeNotificationData(contentId));

			if (contentNotiDataList.size() > 0)
				MailUtil.sendContentEventMail(contentNotiDataList, "Add content");
		} catch (Exception e) {
			logger.error("[MagicInfo_createAdsContent] fail to send notification", e);
		}

		Content content = cInfo.getContentAndFileActiveVerInfo(contentId);
		if (content != null) {
			newResource.setContentId(contentId);
			newResource.setType(content.getMedia_type());
			newResource.setGroupId(String.valueOf(content.getGroup_id()));
			newResource.setAdsContentName(adsContentName);
			newResource.setApiKey(apiKey);
			newResource.setApiSecret(apiSecret);
			newResource.setPublisherId(publisherId);
			newResource.setPublisherName(publisherName);
			newResource.setAdUnitId(adUnitId);
			newResource.setImageTypeSet(imageTypeSet);
			newResource.setImageDuration(imageDuration);
			newResource.setVideoTypeSet(videoTypeSet);
			newResource.setVideoDuration(videoDuration);
			newResource.setDefaultContentName(defaultContentName);
			newResource.setDefaultContentFileId(defaultContentFileId);
		}

		return newResource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2AdsContentSettingResource updateAdsContent(String contentId, V2AdsContentSettingResource adsContentResource) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, SecurityUtils.getLoginUserId());
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		String group_id = adsContentResource.getGroupId();
		Long rootGroupId = cInfo.getRootId(getLoginUserId());

		V2AdsContentSettingResource newResource = new V2AdsContentSettingResource();
		String adsContentName = adsContentResource.getAdsContentName();
		String apiKey = adsContentResource.getApiKey();
		String apiSecret = adsContentResource.getApiSecret();
		String publisherId = adsContentResource.getPublisherId();
		String publisherName = adsContentResource.getPublisherName();
		String adUnitId = adsContentResource.getAdUnitId();

		String videoTypeSet = adsContentResource.getVideoTypeSet();
		String imageTypeSet = adsContentResource.getImageTypeSet();
		String videoDuration = adsContentResource.getVideoDuration();
		String imageDuration = adsContentResource.getImageDuration();

		String defaultContentName = adsContentResource.getDefaultContentName();
		String defaultContentFileId = adsContentResource.getDefaultContentFileId();

		if (StringUtils.isBlank(adsContentName) || StringUtils.isBlank(publisherId)
				|| StringUtils.isBlank(publisherName) || StringUtils.isBlank(apiKey)
				|| StringUtils.isBlank(apiSecret)
				|| !checkContentTypeSetCorrect(imageTypeSet, imageDuration)
				|| !checkContentTypeSetCorrect(videoTypeSet, videoDuration)
				|| !checkDefaultContentFile(defaultContentFileId)
				|| StringUtils.isBlank(defaultContentName) ) {
			// = An invalid parameter was passed.
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_PARAMS);
		}

		Map oldSettings = cInfo.getAdsContentActiveVersionInfo(contentId);
		// The stored name is read from this result without a null check, so it relies on content
		// info being present whenever oldSettings is present.
		Content oldContentInfo = cInfo.getContentActiveVerInfo(contentId);

		if(oldSettings == null) {
			// = Content does not exist for update.
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONTENT_NOT_EXIST_FOR_UPDATE);
		} else {
			String oldAdsContentName = oldContentInfo.getContent_name();
			String oldApiKey = new String(Base64.decode((String)oldSettings.get("api_key")));
			String oldApiSecret = new String(Base64.decode((String)oldSettings.get("api_key_secret")));
			String oldPublisherId = (String)oldSettings.get("publisher_id");
			// Stored settings hold the key and secret Base64-encoded, so they are decoded here
			// before being compared with the plain request values; without the decode every update
			// would look like a change.
			String oldPublisherName = (String)oldSettings.get("publisher_name");
			String oldAdUnitId = (String)oldSettings.get("ad_unit_id");

			String oldVideoTypeSet = (String)oldSettings.get("video_type_set");
			String oldImageTypeSet = (String)oldSettings.get("image_type_set");
			String oldVideoDuration = (oldSettings.get("video_duration")).toString();
			String oldImageDuration = (oldSettings.get("image_duration")).toString();

			String oldDefaultContentName = (String)oldSettings.get("default_content");
			String oldDefaultContentFileId = (String)oldSettings.get("default_content_file_id");

			boolean hasChange  = false;

			// Each request field is compared as a string with its stored value. Durations are
			// compared through toString of the stored value, so a stored 10 matches a request
			// value of "10" but not "010".
			if(!oldAdsContentName.equals(adsContentName) ||
					!oldApiKey.equals(apiKey) ||
					!oldApiSecret.equals(apiSecret) ||
					!oldPublisherId.equals(publisherId) ||
					!oldPublisherName.equals(publisherName) ||
					!oldAdUnitId.equals(adUnitId) ||
					!oldVideoTypeSet.equals(videoTypeSet) ||
					!oldImageTypeSet.equals(imageTypeSet) ||
					!oldVideoDuration.equals(videoDuration) ||
					!oldImageDuration.equals(imageDuration) ||
					!oldDefaultContentName.equals(defaultContentName) ||
					!oldDefaultContentFileId.equals(defaultContentFileId) ) {
				hasChange = true;
			}

			// An update that changes nothing is rejected instead of writing a new version with
			// identical settings.
			if(hasChange == false) {
				// = Failed to update the Content. Content's current status and requested status are the same.
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_NO_CHANGES);
			}
		}

		if( group_id.equals( "0" ))
		{
			group_id = rootGroupId.toString();
		}

		// On update the target group is checked with checkAuthority, not checkPostAuthority as on
		// create.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.valueOf(Long.parseLong(group_id)));

		createAdsContentUtil(adsContentResource, contentId, true);

		try {
			List<NotificationData> contentNotiDataList = new ArrayList<NotificationData>();
			contentNotiDataList.add(makeNotificationData(contentId));

			if (contentNotiDataList.size() > 0)
				MailUtil.sendContentEventMail(contentNotiDataList, "Edit content");
		} catch (Exception e) {
			logger.error("[MagicInfo_createAdsContent] fail to send notification", e);
		}

		Content content = cInfo.getContentAndFileActiveVerInfo(contentId);
		if (content != null) {
			newResource.setContentId(contentId);
			newResource.setType(content.getMedia_type());
			newResource.setGroupId(String.valueOf(content.getGroup_id()));
			newResource.setAdsContentName(adsContentName);
			newResource.setApiKey(apiKey);
			newResource.setApiSecret(apiSecret);
			newResource.setPublisherId(publisherId);
			newResource.setPublisherName(publisherName);
			newResource.setAdUnitId(adUnitId);
			newResource.setImageTypeSet(imageTypeSet);
			newResource.setImageDuration(imageDuration);
			newResource.setVideoTypeSet(videoTypeSet);
			newResource.setVideoDuration(videoDuration);
			newResource.setDefaultContentName(defaultContentName);
			newResource.setDefaultContentFileId(defaultContentFileId);
		}

		return newResource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2AdsContentSettingResource getAdsContent(String contentId) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		Content content = contentInfo.getContentAndFileActiveVerInfo(contentId);
		V2AdsContentSettingResource resource = new V2AdsContentSettingResource();

		Map adsSettings = contentInfo.getAdsContentActiveVersionInfo(contentId);
		if(content != null && adsSettings != null) {
			resource.setContentId(contentId);
			// Durations go through String.valueOf, so a missing value comes back as the text
			// "null".
			resource.setGroupId(Long.valueOf(content.getGroup_id()).toString());
			resource.setAdsContentName(content.getContent_name());
			resource.setPublisherId((String)adsSettings.get("publisher_id"));
			resource.setPublisherName((String)adsSettings.get("publisher_name"));
			resource.setApiKey(new String(Base64.decode((String)adsSettings.get("api_key"))));
			resource.setApiSecret(new String(Base64.decode((String)adsSettings.get("api_key_secret"))));
			resource.setAdUnitId((String)adsSettings.get("ad_unit_id"));
			resource.setImageTypeSet((String)adsSettings.get("image_type_set"));
			resource.setImageDuration(String.valueOf(adsSettings.get("image_duration")));

			resource.setVideoTypeSet((String)adsSettings.get("video_type_set"));
			resource.setVideoDuration(String.valueOf(adsSettings.get("video_duration")));

			resource.setDefaultContentName((String)adsSettings.get("default_content"));
			resource.setDefaultContentFileId((String)adsSettings.get("default_content_file_id"));
		}

		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2AdsContentSuggestionResource getAdsContentSuggestionInfo() throws Exception {
		V2AdsContentSuggestionResource newResource = new V2AdsContentSuggestionResource();
		final String userId = SecurityUtils.getLoginUserId();
		final ContentInfo contentInfo = ContentInfoImpl.getInstance();
		final int numberOfRecentSuggestions = 5;
		List<String> adUnitIdList = null;
		List<V2AdsContentPublisherInfo> publisherInfoList = null;

		try {
			adUnitIdList = contentInfo.getAdsContentAdUnitIdSuggestionListByUser(userId, numberOfRecentSuggestions);
			newResource.setAdUnitIdList(adUnitIdList);
		} catch (Exception e) {
			logger.error(e);
		}

		try {
			publisherInfoList = contentInfo.getAdsContentPublisherInfoSuggestionListByUser(userId, numberOfRecentSuggestions);
			newResource.setPublisherInfoList(publisherInfoList);
		} catch (Exception e) {
			logger.error(e);
		}

		if(adUnitIdList == null && publisherInfoList == null) {
			// = Internal server error. A SQL error has occurred.
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}

		return newResource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2CommonResultResource deleteAdsContentSuggestionInfo(String suggestionType , String suggestionId) throws Exception {
		final String userId = SecurityUtils.getLoginUserId();
		List<String> deleteFailIds = new ArrayList<String>();
		List<String> deleteSuccessIds = new ArrayList<String>();

		final ContentInfo contentInfo = ContentInfoImpl.getInstance();
		V2CommonResultResource commonResultResource = new V2CommonResultResource();

		try {
			if("PUBLISHER_INFO_LIST".equals(suggestionType)){
				if(contentInfo.deletePublisherInfoById(suggestionId, userId) > 0) {
					deleteSuccessIds.add(suggestionId);
				} else {
					deleteFailIds.add(suggestionId);
				}
			} else if("AD_UNIT_ID_LIST".equals(suggestionType)){
				if(contentInfo.deleteAdUnitIdInfoById(suggestionId, userId) >0) {
					deleteSuccessIds.add(suggestionId);
				} else {
					deleteFailIds.add(suggestionId);
				}
			}

			commonResultResource.setFailList(deleteFailIds);
			commonResultResource.setSuccessList(deleteSuccessIds);

		} catch (Exception e) {
			logger.error(e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}

		return commonResultResource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2UrlContentSettingResource createUrlContent(V2UrlContentSettingResource urlContentResource) throws Exception {
		// An empty type defaults to "URL". A null type throws here.
		if (urlContentResource.getType().isEmpty()) urlContentResource.setType("URL");

		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, SecurityUtils.getLoginUserId());
		ContentInfo cInfo = ContentInfoImpl.getInstance();

		V2UrlContentSettingResource newResource = new V2UrlContentSettingResource();
		Long rootGroupId = cInfo.getRootId(getLoginUserId());
		String webContentName = urlContentResource.getUrlContentName();
		String webContentUrl = urlContentResource.getUrlAddress();
		String refreshInterval = urlContentResource.getRefreshInterval();
		String group_id = urlContentResource.getGroupId();
		String contentId = UUID.randomUUID().toString().toUpperCase();
		String lfdFileId = UUID.randomUUID().toString().toUpperCase();
		if(!StringUtils.isEmpty(webContentUrl)) {
			// Turns HTML-escaped ampersands back into plain ones, so "a?x=1&amp;y=2" becomes
			// "a?x=1&y=2".
			webContentUrl = webContentUrl.replaceAll("&amp;", "&");
		}

		if( group_id.equals( "0" ))
		{
			group_id = rootGroupId.toString();
		}

		RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.parseLong(group_id));

		Map<String, Object> webContentData = new HashMap<String, Object>();
		webContentData.put("webUrl", webContentUrl);
		webContentData.put("lfdFileId", lfdFileId);
		webContentData.put("refreshInterval", refreshInterval);

		String CONTENTS_HOME = null;
		try {
			// If the config lookup fails, CONTENTS_HOME stays null and the paths below are built
			// from the text "null".
			CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
		} catch (ConfigException e) {
			logger.error(e);
		}
		File file = null;
		try {
			// The folder path must stay under CONTENTS_HOME; a failed check is rethrown as a
			// SecurityException and nothing is created.
			String validatedPath = SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separator + lfdFileId, null, CONTENTS_HOME);
			file = new File(validatedPath);
		} catch (SecurityException e) {
			logger.error("Directory traversal validation failed for lfdFileId: " + lfdFileId, e);
			throw new SecurityException("Invalid path detected: " + e.getMessage());
		}
		if (file != null && !file.exists()) {
			file.mkdir();
		}

		String deviceType = "";
		float deviceTypeVersion = 0.0f;

	    // When creation does not return 1, an empty resource is returned with no error.
	    if(ContentUtils.createWebContent(SecurityUtils.getLoginUserId(), deviceType, deviceTypeVersion, CONTENTS_HOME + File.separator + lfdFileId, webContentData, "URL", contentId, webContentName, null) == 1 ) {
			try {
				List<NotificationData> contentNotiDataList = new ArrayList<NotificationData>();
				contentNotiDataList.add(makeNotificationData( contentId ));
				if (contentNotiDataList.size() > 0)
					MailUtil.sendContentEventMail(contentNotiDataList, "Add content");
			} catch (Exception e) {
				logger.error( e );
			}

			Content content = cInfo.getContentAndFileActiveVerInfo(contentId);
			if (content != null) {
				newResource.setContentId(contentId);
				newResource.setType(content.getMedia_type());
				newResource.setGroupId(String.valueOf(content.getGroup_id()));
				newResource.setUserId(content.getCreator_id());
				newResource.setUrlContentName(content.getContent_name());
				newResource.setUrlAddress(content.getUrl_address());

				// For STRM media the address is taken from the first stored URL setting,
				// overriding the address on the content row.
				if(content.getMedia_type().equalsIgnoreCase("STRM")) {
					List settings = cInfo.getUrlContentSettingByContentId(contentId);
					if(settings.size() > 0) {
						Map setting = (Map)settings.get(0);
						newResource.setUrlAddress((String)setting.get("url"));
					}
				}
			}
		}
		return newResource;
	}

    @Override
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    public V2UrlContentSettingResource getUrlContent(String contentId) throws Exception {
        // check Authority
        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentId);

        ContentInfo contentInfo = ContentInfoImpl.getInstance();

        V2UrlContentSettingResource contentInfoResource =  new V2UrlContentSettingResource();

        // check parameter
        Content content = contentInfo.getContentAndFileActiveVerInfo(contentId);
        if (content != null) {
            contentInfoResource.setContentId(contentId);
            contentInfoResource.setType(content.getMedia_type());
            contentInfoResource.setGroupId(String.valueOf(content.getGroup_id()));
            contentInfoResource.setUserId(content.getCreator_id());
            contentInfoResource.setUrlContentName(content.getContent_name());
            contentInfoResource.setUrlAddress(content.getUrl_address());

            String deviceType;
            float deviceTypeVersion;
            if (!(content.getDevice_type() == null || content.getDevice_type().equals(""))) {
                deviceType = content.getDevice_type();
                deviceTypeVersion = content.getDevice_type_version();
            } else {
                Map typeMap = ContentUtils.getContentDeviceTypeAndVersion(content);

                deviceType = (String) typeMap.get("deviceType");
                deviceTypeVersion = Float.parseFloat(typeMap.get("deviceTypeVersion").toString());
            }
            contentInfoResource.setDeviceType(deviceType);
            contentInfoResource.setDeviceTypeVersion(deviceTypeVersion);
            contentInfoResource.setRefreshInterval(content.getRefresh_interval());

            if(content.getMedia_type().equalsIgnoreCase("STRM")) {
                List settings = contentInfo.getUrlContentSettingByContentId(contentId);

                if (settings.size() > 0) {
                    Map setting = (Map)settings.get(0);

                    contentInfoResource.setUrlAddress((String) setting.get("url"));
                }
            }
        }

        return contentInfoResource;
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Content Upload Authority', 'Content Manage Authority')")
    public V2UrlContentSettingResource updateUrlContent(String contentId, V2UrlContentSettingResource urlContentResource)
            throws Exception {
        // check Authority
        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentId);

        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.USER, SecurityUtils.getLoginUserId());

        ContentInfo cInfo = ContentInfoImpl.getInstance();
        Content oldContent = cInfo.getContentAndFileActiveVerInfo(contentId);

        if (oldContent == null) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "contentId");
        }

        Long rootGroupId = cInfo.getRootId(getLoginUserId());

        String webContentName = urlContentResource.getUrlContentName().isEmpty() ? oldContent.getContent_name() :
                urlContentResource.getUrlContentName();
        String webContentUrl = urlContentResource.getUrlAddress().isEmpty() ? oldContent.getUrl_address() :
                urlContentResource.getUrlAddress();
        String refreshInterval = urlContentResource.getRefreshInterval().isEmpty() ? oldContent.getRefresh_interval() :
                urlContentResource.getRefreshInterval();

        String group_id = urlContentResource.getGroupId();
        String lfdFileId = UUID.randomUUID().toString().toUpperCase();

        if(!StringUtils.isEmpty(webContentUrl)) {
            webContentUrl = webContentUrl.replaceAll("&amp;", "&");
        }

        if (group_id.equals("0"))
            group_id = rootGroupId.toString();

        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, Long.valueOf(Long.parseLong(group_id)));

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("mode", "UPDATE");
        data.put("webUrl", webContentUrl);
        data.put("lfdFileId", lfdFileId);
        data.put("refreshInterval",refreshInterval);

        String CONTENTS_HOME = null;

        try{
            CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar)
                    + File.separatorChar + "contents_home";
        }
        catch(ConfigException e){
            logger.error(e);
        }

        File file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separator + lfdFileId, null));
        if (!file.exists()) {
            file.mkdir();
        }

        String deviceType = "";
        float deviceTypeVersion = 0f;

        V2UrlContentSettingResource resultResource = new V2UrlContentSettingResource();

        if(ContentUtils.createWebContent(
                SecurityUtils.getLoginUserId(), deviceType, deviceTypeVersion, CONTENTS_HOME + File.separator + lfdFileId,
                data, "URL", contentId, webContentName, null) == 1) {

            try {
                List<NotificationData> contentNotiDataList = new ArrayList<NotificationData>();
                contentNotiDataList.add(makeNotificationData(contentId));

                if (contentNotiDataList.size() > 0) {
                    MailUtil.sendContentEventMail(contentNotiDataList, "Edit content");
                }
            } catch (Exception e) {
                logger.error(e);
            }

            Content newContent = cInfo.getContentActiveVerInfo(contentId);

            resultResource.setContentId(contentId);
            resultResource.setType(newContent.getMedia_type());
            resultResource.setGroupId(String.valueOf(newContent.getGroup_id()));
            resultResource.setUserId(newContent.getCreator_id());
            resultResource.setUrlContentName(newContent.getContent_name());
            resultResource.setUrlAddress(newContent.getUrl_address());
            resultResource.setContentMetaData(newContent.getContent_meta_data());
            resultResource.setRefreshInterval(newContent.getRefresh_interval());

            if (newContent.getMedia_type().equalsIgnoreCase("STRM")) {
                List settings = cInfo.getUrlContentSettingByContentId(contentId);

                if (settings.size() > 0) {
                    Map setting = (Map) settings.get(0);
                    resultResource.setUrlAddress((String) setting.get("url"));
                }
            }
        }

        return resultResource;
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Upload Authority', 'Content Manage Authority')")
    public V2UrlContentSettingResource createStrmContent(V2UrlContentSettingResource urlContentResource)
            throws Exception {

        if (urlContentResource.getType().isEmpty()) {
            urlContentResource.setType("STRM");
        }

        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.USER, SecurityUtils.getLoginUserId());

        ContentInfo cInfo = ContentInfoImpl.getInstance();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        Long rootGroupId = cInfo.getRootId(getLoginUserId());

        String urlContentName = urlContentResource.getUrlContentName();
        String urlAddress = urlContentResource.getUrlAddress();

        String user_id = urlContentResource.getUserId();
        String group_id = urlContentResource.getGroupId();

        String miUserId 	= "";
        String contentId 	= "";

        boolean isValid = true;

        miUserId = user_id;
        contentId = UUID.randomUUID().toString();

        // default to the login user
        if (miUserId == null || (miUserId != null && miUserId.isEmpty())) {
            miUserId = getLoginUserId();
        }

        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.USER, miUserId);


        if (group_id.equals("0"))
            group_id = rootGroupId.toString();

        RestAPIAuthorityCheckUtil.checkPostAuthority(AuthorityCheckType.CONTENT, Long.parseLong(group_id));

        String successMassage   = "The download operation has been started in background.";
        String strMessage       = successMassage;

        String failureMassage       = "Failed to connect to the Remote Server.";
        String invalidParamMassage  = "One or more parameter(s) are invalid in Remote Content.";

        if(urlContentName.equalsIgnoreCase("") || urlAddress.equalsIgnoreCase("")){
            strMessage  = invalidParamMassage;
            isValid     = false;
        }

        if(isValid) {
            UrlFilesToDownload urlFilesToDownload = UrlFilesToDownload.getInstance();
            urlFilesToDownload.getUrlFiles(miUserId, Long.parseLong(group_id), contentId, urlContentName, urlAddress, "");
        }

        try {
            List<NotificationData> contentNotiDataList = new ArrayList<NotificationData>();
            contentNotiDataList.add(makeNotificationData(contentId));

            if (contentNotiDataList.size() > 0) {
                MailUtil.sendContentEventMail(contentNotiDataList, "Add content");
            }
        } catch (Exception e) {
            logger.error(e);
        }

        V2UrlContentSettingResource resultResource = new V2UrlContentSettingResource();
        Content newContent = cInfo.getContentActiveVerInfo(contentId);

        resultResource.setContentId(contentId);
        resultResource.setType(newContent.getMedia_type());
        resultResource.setGroupId(String.valueOf(newContent.getGroup_id()));
        resultResource.setUserId(newContent.getCreator_id());
        resultResource.setUrlContentName(newContent.getContent_name());
        resultResource.setUrlAddress(newContent.getUrl_address());
        resultResource.setContentMetaData(newContent.getContent_meta_data());
        resultResource.setRefreshInterval(newContent.getRefresh_interval());

        if (newContent.getMedia_type().equalsIgnoreCase("STRM")) {
            List settings = cInfo.getUrlContentSettingByContentId(contentId);

            if (settings.size() > 0) {
                Map setting = (Map)settings.get(0);
                resultResource.setUrlAddress((String) setting.get("url"));
            }
        }

        return resultResource;
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    public V2UrlContentSettingResource getStrmContent(String contentId) throws Exception {
        return getUrlContent(contentId);
    }

    @Override
    @PreAuthorize("hasAnyAuthority('Content Upload Authority', 'Content Manage Authority')")
    public V2UrlContentSettingResource updateStrmContent(String contentId, V2UrlContentSettingResource strmContentResource)
            throws Exception {

        // check Authority
        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentId);

        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.USER, SecurityUtils.getLoginUserId());

        ContentInfo cInfo = ContentInfoImpl.getInstance();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

        String orgName = SecurityUtils.getUserContainer().getUser().getOrganization();
        long orgId = userGroupInfo.getOrgGroupIdByName(orgName);

        ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
        Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);

        boolean contentsApprovalEnable = (Boolean)infoMap.get("CONTENTS_APPROVAL_ENABLE");

        Content tmpContent = cInfo.getContentActiveVerInfo(contentId);

        String contentName = strmContentResource.getUrlContentName();
        String contentMetaData = strmContentResource.getContentMetaData();

        String strContentID = contentId;
        String strGroupID = strmContentResource.getGroupId();
        String strVersionID = "";
        String content_type = strmContentResource.getType();

        String strmAddress = strmContentResource.getUrlAddress();

        String userId = strmContentResource.getUserId();

        if (userId == null || userId.isEmpty()) {
            userId = getLoginUserId();
        }

        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.USER, userId);

        String expirationDate = tmpContent.getExpiration_date();

        PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
        LogInfoImpl.getInstance();

        ContentLog cLog = new ContentLog();
        cLog.setUser_id(getLoginUserId());

        PlaylistLog pLog = new PlaylistLog();
        pLog.setUser_id(getLoginUserId());

        Long versionID, groupID = 0L;
        int shareFlag =tmpContent.getShare_flag();

        if( !strGroupID.isEmpty())
            groupID = new Long(strGroupID);

        versionID = cInfo.getVersionInfoByContentId(strContentID);

        Long rootGroupId = cInfo.getRootId(getLoginUserId());
        if(groupID == 0)
            RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, rootGroupId);
        else
            RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, groupID);

        if (content_type.equalsIgnoreCase("STRM")) {
            cInfo.updateUrlSetting(contentId, contentName, strmAddress);

            UrlFilesToDownload urlFilesToDownload = UrlFilesToDownload.getInstance();
            urlFilesToDownload.getUrlFiles(userId, groupID, contentId, contentName, strmAddress, "");
        }

        if( strContentID.length() > 0) {
            boolean ret = false;
            int reVal;
            if( contentName.length() > 0 || contentMetaData.length() > 0){
                reVal = cInfo.setContentInfo(strContentID, contentName, contentMetaData, shareFlag);
                if( reVal > 0)
                    ret = true;
            }
            if( strGroupID.length() > 0){
                reVal = cInfo.setContentGroup(strContentID, groupID);
                if(reVal > 0)
                    ret = true;

            }

            if( StrUtils.nvl( CommonConfig.get("contentApproval.enable") ).equalsIgnoreCase("TRUE")) {
                reVal = cInfo.setActiveVersion(strContentID, versionID, false);
                if( reVal > 0)
                    ret = true;

            }else{
                reVal = cInfo.setActiveVersion(strContentID, versionID, true);
                if( reVal > 0)
                    ret = true;

            }

            Long oldVersion = 0L;
            if(!contentsApprovalEnable) {
                Content content  = cInfo.getContentActiveVerInfo(strContentID);

                String contentDuration = content.getPlay_time();
                oldVersion = cInfo.getContentNextVer(content.getContent_id()) -1;

                Content oldContent = cInfo.getContentVerInfo(content.getContent_id(), oldVersion);
                String oldContentDuration = "0";
                if(oldContent != null){
                    oldContentDuration = oldContent.getPlay_time();
                }

                boolean existPlaytime = true;
                if (contentDuration == null || contentDuration.equals("") || contentDuration.equals("-") ) {
                    if (oldContentDuration == null || oldContentDuration.equals("") || oldContentDuration.equals("-") ) {
                        existPlaytime = false;
                    }
                    contentDuration = "00:00:30";
                }

                String[] tokens = contentDuration.split(":");
                int hours = Integer.parseInt(tokens[0]);
                int minutes = Integer.parseInt(tokens[1]);
                int seconds = Integer.parseInt(tokens[2]);
                int duration = 60 * 60 * hours + 60 * minutes + seconds;

                if( existPlaytime)
                    pInfo.setContentDuraionByContentID(content.getContent_id(), (long) duration);

                List pIDList = cInfo.getPlaylistListUsingContent(content.getContent_id());

                if( pIDList != null && pIDList.size() != 0) {
                    String pId  = null;
                    Map map 	= null;
                    List<Playlist> pList = null;
                    Long playTime	= null;
                    String hms 	 	= null;
                    for(int j=0; j < pIDList.size(); j++){
                        map	    = (Map)pIDList.get(j);
                        pId     = (String)map.get("PLAYLIST_ID");
                        pList   = pInfo.getPlaylistAllVerInfo(pId);
                        if (pList != null){
                            for(Playlist p : pList){
                                playTime    = pInfo.getSumOfContentDuration(p.getPlaylist_id(), p.getVersion_id());
                                if (playTime != null){
                                    // to format Hour, Min, Sec
                                    if( existPlaytime)
                                        pInfo.setPlaytime(p.getPlaylist_id(),p.getVersion_id(), ContentUtils.getPlayTimeFormattedStr(playTime));
                                }
                            }
                        }
                    }
                }

                contentDuration	= content.getPlay_time();
                if (contentDuration == null || contentDuration.equals("") || contentDuration.equals("-") ) {
                    contentDuration = "00:00:05";
                }

                tokens = contentDuration.split(":");
                hours 	= Integer.parseInt(tokens[0]);
                minutes = Integer.parseInt(tokens[1]);
                seconds = Integer.parseInt(tokens[2]);

                duration = 60 * 60 * hours + 60 * minutes + seconds;

            }

        }

        try {
            List<NotificationData> contentNotiDataList = new ArrayList<NotificationData>();
            contentNotiDataList.add(makeNotificationData(contentId));

            if (contentNotiDataList.size() > 0) {
                MailUtil.sendContentEventMail(contentNotiDataList, "Edit content");
            }
        } catch (Exception e) {
            logger.error(e);
        }

        if (expirationDate.length() == 8) {
            cInfo.setExpirationDate(strContentID, expirationDate);
        } else {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "contentId and expirationDate");
        }

        V2UrlContentSettingResource resultResource = new V2UrlContentSettingResource();
        Content newContent = cInfo.getContentActiveVerInfo(contentId);

        resultResource.setContentId(contentId);
        resultResource.setType(newContent.getMedia_type());
        resultResource.setGroupId(String.valueOf(newContent.getGroup_id()));
        resultResource.setUserId(newContent.getCreator_id());
        resultResource.setUrlContentName(newContent.getContent_name());
        resultResource.setUrlAddress(newContent.getUrl_address());
        resultResource.setContentMetaData(newContent.getContent_meta_data());
        resultResource.setRefreshInterval(newContent.getRefresh_interval());

        if (newContent.getMedia_type().equalsIgnoreCase("STRM")) {
            List settings = cInfo.getUrlContentSettingByContentId(contentId);

            if (settings.size() > 0) {
                Map setting = (Map)settings.get(0);
                resultResource.setUrlAddress((String) setting.get("url"));
            }
        }

        return resultResource;
    }

	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2CommonResultResource<V2ContentResource, V2ContentResource> changeGroup(V2ContentIds body, String groupId) throws Exception {
		V2CommonResultResource<V2ContentResource, V2ContentResource> resourceList = new V2CommonResultResource<>();
		
		/** Security */
		if(!StrUtils.nvl(groupId).equals("")){
			// Long.parseLong throws NumberFormatException on a non-numeric group id, which ends
			// the whole request before any content is checked.
			RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, Long.parseLong(groupId));
		}
		
		boolean flag = false;		
		List<String> contentIds = body.getContentIds();
		// Authority is checked for every id before any move, so a single forbidden id rejects the
		// whole batch and nothing is moved.
		for( int i = 0; i < contentIds.size(); i++ ) {
			try{
				ContentInfo cInfo = ContentInfoImpl.getInstance();
				String mediaType  = cInfo.getMediaTypeByContentId(contentIds.get(i));
				if(mediaType.equalsIgnoreCase("TLFD")) {
					RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.TLFD, contentIds.get(i));
				} else {
					RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentIds.get(i));
				}
			}catch(Exception e){
				flag = true;
				break;
			}
		}
		if(flag){
			RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.CONTENT);
		}
		/** Security */
		
		List<V2ContentResource> successResourceList = new ArrayList<>();
		List<V2ContentResource> failResourceList = new ArrayList<>();
		
		for( int i = 0; i < contentIds.size(); i++ ) {
			try{
				ContentInfo cInfo = ContentInfoImpl.getInstance();
				SessionInfo sessionInfo = SessionInfoImpl.getInstance();
				LogInfoImpl.getInstance();
				
				boolean isMoveGroup = false;
				// A fresh random UUID is used as the session id on each pass.
				sessionInfo.setUnlockBySessionID(UUID.randomUUID().toString());
				ShareFolderInfo shareFolderInfo = ShareFolderInfoImpl.getInstance();
				String mediaType = cInfo.getMediaTypeByContentId(contentIds.get(i));
				// An empty or null target group fails every id without touching the database, but
				// only after the authority loop above has run for all of them.
				if(groupId == null || groupId.isEmpty() ) {
					V2ContentResource resource = getContentDetail(contentIds.get(i));
					if(resource != null) {
						failResourceList.add(resource);
					}
					continue;	
				}
				// The content is marked as not in a shared folder before the move; if the move
				// then reports zero rows, this flag is not restored here.
				shareFolderInfo.updatePositionInfoOfContentInShareFolderOrNot(contentIds.get(i), "N");
				if(mediaType.equalsIgnoreCase("TLFD")) {
					// TLFD content is stored separately and is moved with its own update; a
					// positive row count means the move succeeded.
					isMoveGroup = cInfo.setTLFDGroup(contentIds.get(i), new Long(groupId))>0;
				}else {
					isMoveGroup = cInfo.setContentGroup(contentIds.get(i), new Long(groupId))>0;
				}
				if(isMoveGroup) {
					//1. 성공 Mail 전송
					try {
						List<NotificationData> notifications = new ArrayList<NotificationData>();
						notifications.add(makeNotificationData(contentIds.get(i)));
						// Mail failures are logged and swallowed so a notification problem never
						// turns a successful move into a failure.
						if (notifications.size() > 0) MailUtil.sendContentEventMail(notifications, "Move content");
					} catch (Exception e) {
						logger.error(e);
					}	
					V2ContentResource resource = getContentDetail(contentIds.get(i));
					if(resource != null) {
						successResourceList.add(resource);
					}
					
				}else {
					V2ContentResource resource = getContentDetail(contentIds.get(i));
					if(resource != null) {
						failResourceList.add(resource);
					}
				} 
			}catch(Exception e) {
				logger.error(e);
				// getContentDetail is called again here; if it also throws, the exception leaves
				// the loop and ends the whole batch.
				V2ContentResource resource = getContentDetail(contentIds.get(i));
				if(resource != null) {
					failResourceList.add(resource);
				}
			}
		}
		resourceList.setSuccessList(successResourceList);
		resourceList.setFailList(failResourceList);
		
		return resourceList;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2CommonResultResource<String, String> contentRestore(V2ContentIds body) throws Exception{
		boolean flag = false;		
		List<String> contentIds = body.getContentIds();
		for( int i = 0; i < contentIds.size(); i++ ) {
			try{
				RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentIds.get(i));
			}catch(Exception e){
				flag = true;
				break;
			}
		}
		if(flag){
			RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.CONTENT);
		}

		ContentInfo cInfo = ContentInfoImpl.getInstance();
		LogInfoImpl.getInstance();
		V2CommonResultResource<String, String> resource = new V2CommonResultResource<>();
		List<String> successResourceList = new ArrayList<>();
		List<String> failResourceList = new ArrayList<>();

		for( int i = 0; i < contentIds.size(); i++ ) {
			//1. Restore Content
			if(cInfo.restoreContent(contentIds.get(i)) > 0) {
				try {
					List<NotificationData> notifications = new ArrayList<NotificationData>();
					notifications.add(makeNotificationData(contentIds.get(i)));
					if (notifications.size() > 0) MailUtil.sendContentEventMail(notifications, "Restore content");
				} catch (Exception e) {
					logger.error(e);
				}		
				//2. ADS/FTP/CIFS setting Restore
				try {
					List adsList  = cInfo.getAdsContentSettingByContentId(contentIds.get(i));
					List ftpList  = cInfo.getFtpContentSettingByContentId(contentIds.get(i));
					List cifsList = cInfo.getCifsContentSettingByContentId(contentIds.get(i));
					// Each transfer setting is undeleted only if the content has one of that kind,
					// so contents without ADS, FTP or CIFS settings get no updates.
					if(adsList != null && adsList.size() > 0) {
						cInfo.updateAdsSettingAsDeleted(contentIds.get(i), "N");
					}
					if(ftpList != null && ftpList.size() > 0) {
						cInfo.updateFtpSettingAsDeleted(contentIds.get(i), "N");
					}
					if(cifsList != null && cifsList.size() > 0) {
						cInfo.updateCifsSettingAsDeleted(contentIds.get(i), "N");
					}
				}catch (Exception e) {
					logger.error(e);
					failResourceList.add(contentIds.get(i));
				}
				// Reached even when the setting restore above failed, so one id can be listed as
				// both failed and succeeded; only a failed restoreContent keeps it out of the
				// success list.
				successResourceList.add(contentIds.get(i));
			}else {
				failResourceList.add(contentIds.get(i));
			}
		}
		resource.setSuccessList(successResourceList);
		resource.setFailList(failResourceList);
		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2CommonResultResource<V2ContentResource, String> updateCategory(V2ContentCategoryResourceRequestWrapper categories) throws Exception {

		//1. Setting Data
		CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
		List<V2ContentResource> successList = new ArrayList<V2ContentResource>();
		List<String> failList = new ArrayList<String>();
		V2CommonResultResource<V2ContentResource, String> resource = new V2CommonResultResource<>();

		//2. ContentIds Authority Check
		UserContainer userContainer   = SecurityUtils.getUserContainer();
		String organization = userContainer.getUser().getOrganization();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		// The returned group id is not used.
		userGroupInfo.getOrgGroupIdByName(organization);
		boolean isManualCategoryEnabled = categoryInfo.isManualCategoryEnabled(CommonDataConstants.ROOT_ID);	
		boolean flag = false;		
		for(String contentId : categories.getContentIds() ){
			// Content in a shared folder skips the per-content authority check, so any caller
			// holding one of the listed authorities may recategorise it.
			if(!isContentInSharedFolder(contentId)) {
				try{
					RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentId);
				}catch(Exception e){
					flag = true;
					break;
				}
			}
		}
		if(flag){
			RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.CONTENT);
		}		
		//3. categoryIds Authority Check
		flag = false;
		// Category authority is only checked when manual categories are disabled at the root; with
		// manual categories on, any category id passes.
		if(!isManualCategoryEnabled) {
			for( String categoryId : categories.getCategoryIds() ) {
				try{
					RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CATEGORY, Long.parseLong(categoryId));
				}catch(Exception e){
					flag = true;
					break;
				}
			}
		}
		if(flag){
			RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.CATEGORY);
		}
		
		
		//4. Delete & Insert Category 
		for( String contentId : categories.getContentIds() ) {
			try{
				//(1) Content Category Table Delete
				categoryInfo.deleteCategoryFromContentId(contentId);
				
				//(2) Content Category Table Insert (No Inherit)
				for( String categoryId : categories.getCategoryIds() ) {
					categoryInfo.setCategoryFromContentId(categoryId, contentId);
				}
				
				//(3) Send Edit Content Mail
				try {
					List<NotificationData> notifications = new ArrayList<NotificationData>();
					notifications.add(makeNotificationData(contentId));
					if (notifications.size() > 0) MailUtil.sendContentEventMail(notifications, "Edit content");
				} catch (Exception e) {
					logger.error(e);
				}			
				//(4) content_v Table Last_Modified_Date Update
				ContentUtils.updateLastModifiedDate(contentId);
				
			}catch(Exception e){
				logger.error(e);
				failList.add(contentId);
			}
			// This runs after the try block, so a content whose category update threw is added to
			// the fail list and can also appear in the success list if its detail still loads.
			V2ContentResource contentResource = getContentDetail(contentId);
			if(contentResource != null) {
				successList.add(contentResource);
			}
		}
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		return resource;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2PageResource<V2ContentResource> updateCategory(V2ContentIds body, String categoryId) throws Exception {
		
		/*****CategoryId Authority Check******/	
		RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CATEGORY, Long.parseLong(categoryId));

		/*****ContentIds Authority Check******/
		for(String contentId : body.getContentIds() ) {
			if(!isContentInSharedFolder(contentId)) {
				RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentId);
			}
		}

		List<NotificationData> notifications = new ArrayList<NotificationData>();
		CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
		List<V2ContentResource> resources = new ArrayList<V2ContentResource>();

		// There is no per-content try block, so an exception on any content stops the loop;
		// contents already handled stay updated while the transaction is still in progress.
		for( String contentId : body.getContentIds() ) {
			
			//1. Content Category Table Delete
			categoryInfo.deleteCategoryFromContentId(contentId);
			
			//2. Content Category Table Insert (No Inherit)
			categoryInfo.setCategoryFromContentId(categoryId, contentId);
			
			
			//3. Collect updated content detail
			V2ContentResource resource = getContentDetail(contentId);
			if(resource != null) {
				resources.add(resource);
			}
			
			//4. Mail > ReceiverList Update
			try {
				notifications.add(makeNotificationData(contentId));
			} catch (Exception e) {
				logger.error(e);
			}
		}
		//5. send Edit Content Mail to ReceiverList
		if (notifications.size() > 0) MailUtil.sendContentEventMail(notifications, "Edit content");
		
		// The page total is the number of contents whose detail could be loaded, not the number
		// requested.
		return V2PageResource.createPageResource(resources, resources.size());

	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public List<V2AuthorityToMoveContent> checkAuthorityToMoveContent(V2ContentIds resource) throws Exception {
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		List<V2AuthorityToMoveContent> list = new ArrayList<>();
		List<String> contentIds = resource.getContentIds();
		boolean flag = false;
		boolean canEditGroup = true;
		// The first content not created by the current user stops the loop and the whole request
		// is refused, so the per-content result below only ever reports true unless a content
		// vanishes between the two reads.
		for(String contentId : contentIds) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentId);
				Content content = cInfo.getContentActiveVerInfo(contentId);
				if (content != null) {
					// Creator ids are compared ignoring case; content with no active version is
					// skipped and counts as movable.
					if (!content.getCreator_id().equalsIgnoreCase(getLoginUserId())) {
						canEditGroup = false;
						break;
					}
				}
			} catch(Exception e) {
				flag = true;
				break;
			}
		}
		if (flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.CONTENT);
		}
		if(canEditGroup == false) {
			throw new RestServiceException(
					RestExceptionCode.FORBIDDEN_CANNOT_MOVE_GROUP_CONTENTS_OF_ANOTHER_USER);
		}
		/*****Move Authority per Content******/
		for( int i = 0; i < contentIds.size(); i++ ) {
			boolean hasAuthorityToMove = true;
			Content content = cInfo.getContentActiveVerInfo(contentIds.get(i));			
			if(content != null) {
				if(!content.getCreator_id().equalsIgnoreCase(getLoginUserId())) {
					hasAuthorityToMove = false;
				}
			}
			V2AuthorityToMoveContent result = new V2AuthorityToMoveContent();
			result.setContentId(contentIds.get(i));
			result.setHasAuthorityToMove(hasAuthorityToMove);
			list.add(result);
		}
		return list;
	}


	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2ContentConvertibility checkConvertibility(String contentId) throws Exception {
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		/**** Contents Authority Check *****/
		RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentId);
		Content content = cInfo.getContentActiveVerInfo(contentId);
	    // content is dereferenced without a null check, so an id with no active version fails here
	    // with an exception rather than a result.
	    RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, content.getGroup_id());
		
		V2ContentConvertibility convertibility = new V2ContentConvertibility();
		//1. Check Convertibility
		if(content.getShare_flag() == 0) {
			RestExceptionCode error = RestExceptionCode.BAD_REQUEST_FILE_CHECK_FOR_TEMPLATES;
			convertibility.setConvertible(false);
			convertibility.setReason(error.generateFormattedMessages("shared"));
			convertibility.setReasonCode(error.getCode());
		}else if(!content.getMedia_type().equals("LFD")) {
			RestExceptionCode error = RestExceptionCode.BAD_REQUEST_CANNOT_CONVERT_NOT_LFD_TYPE;
			convertibility.setConvertible(false);
			convertibility.setReason(error.getMessage());
			convertibility.setReasonCode(error.getCode());
		}else if(cInfo.getContentApproverListByContentId(contentId).size() != 0 && !content.getApproval_status().equalsIgnoreCase("APPROVED")
				|| StringUtils.equals(content.getApproval_status(), "REJECTED")){
			RestExceptionCode error = RestExceptionCode.BAD_REQUEST_FILE_CHECK_FOR_NOT_APPROVED_CONTENT;
			convertibility.setConvertible(false);
			convertibility.setReason(error.generateFormattedMessages("approved"));
			convertibility.setReasonCode(error.getCode());
		}else {
			convertibility.setConvertible(true);
			convertibility.setReason("Success");
		}
		
		return convertibility;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2ContentConvertibilityList checkConvertibility(V2ContentConvertibilityList list) throws Exception {
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		for(int i = 0; i < list.getConvertibilityList().size(); i++) {
			String contentId = list.getConvertibilityList().get(i).getContentId();

			/**** Contents Authority Check *****/
			RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentId);
			Content content = cInfo.getContentActiveVerInfo(contentId);
		    RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, content.getGroup_id());
			
			boolean isConvertible = false;
			String reason = "";
			String reasonCode = "";
			
			if(content.getShare_flag() == 0) {
				RestExceptionCode error = RestExceptionCode.BAD_REQUEST_FILE_CHECK_FOR_TEMPLATES;
				isConvertible = false;
				reason = (error.generateFormattedMessages("shared"));
				reasonCode = error.getCode();
			}else if(!content.getMedia_type().equals("LFD")) {
				RestExceptionCode error = RestExceptionCode.BAD_REQUEST_CANNOT_CONVERT_NOT_LFD_TYPE;
				isConvertible = false;
				reason = error.getMessage();
				reasonCode = error.getCode();
			}else if(cInfo.getContentApproverListByContentId(contentId).size() != 0) {
				RestExceptionCode error = RestExceptionCode.BAD_REQUEST_FILE_CHECK_FOR_TEMPLATES;
				isConvertible = false;
				reason = (error.generateFormattedMessages("approved"));
				reasonCode = error.getCode();
			}else {
				isConvertible = true;
				reason = "Success";
			}
			
			list.getConvertibilityList().get(i).setConvertible(isConvertible);
			list.getConvertibilityList().get(i).setReason(reason);
			list.getConvertibilityList().get(i).setReasonCode(reasonCode);
		}
		return list;
	}

    /**
     * Stores uploaded content files and registers them as new content or a new version of existing
     * content. SAPP uploads need a .wgt file plus an SSSP_CONFIG.XML file; HTML needs a zip; any
     * other type is stored, deduplicated by hash and given thumbnails. Returns the IDs, size and
     * completion flag.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    @PreAuthorize("hasAnyAuthority('Content Upload Authority', 'Content Manage Authority')")
    public V2ContentFileResource uploadContentFile(MultipartFile[] files, String groupId,
                                                   String updatedContentId,  String contentType, String webContentName, String startPage, String refreshInterval,
                                                   String mode, List<String> categoryIds, HttpServletRequest request) throws Exception {

        ContentInfo cmsDao = ContentInfoImpl.getInstance();
        UserInfo uInfo = UserInfoImpl.getInstance();

        // The rights on existing content are checked only when an update ID is supplied.
        if(!StrUtils.nvl(updatedContentId).equals("")) {
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, updatedContentId);
        }

        String userId = SecurityUtils.getLoginUserId();
        if(webContentName != null) {
            // The web content name arrives URL-encoded and is decoded as UTF-8.
            webContentName = URLDecoder.decode(webContentName, "UTF-8");
        }

        boolean contentUpdate = false;
        if (updatedContentId != null && !updatedContentId.equals("")) {
            contentUpdate = true;
        }

        long orgCreatorId;
        try {
            orgCreatorId = cmsDao.getRootId(userId);
        } catch(SQLException e) {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "user information");
        }
        // An empty, "0" or literal "null" group ID falls back to the user's root ID.
        if(groupId == null || groupId.equals("") || groupId.equals("0") || groupId.equals("null")) {
            groupId = String.valueOf(orgCreatorId);
        }
        // A non-numeric group ID makes parseLong throw before any file is handled.
        RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.parseLong(groupId));

        //업로드 수행 판단
        if (!ServletFileUpload.isMultipartContent(request)) {
            // Requests that are not multipart are rejected before any directory is touched.
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "multipart content");
        }

        //파일 업로드 시작
        String CONTENTS_HOME = null;
        String THUMBNAIL_HOME = null;
        try {
            // Both homes come from configuration with '/' converted to the platform separator.
            // Contents live in a "contents_home" subdirectory.
            CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
            THUMBNAIL_HOME = CommonConfig.get("THUMBNAIL_HOME").replace('/', File.separatorChar);
        } catch(ConfigException e) {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "CONTENTS_HOME or THUMBNAIL_HOME");
        }

        File cmsHome = SecurityUtils.getSafeFile(CONTENTS_HOME);
        // Only the last directory level is created. The parent must already exist.
        if (!cmsHome.exists()) cmsHome.mkdir();

        V2ContentFileResource resource = new V2ContentFileResource();
        ContentCodeInfo codeDao = ContentCodeInfoImpl.getInstance();
        FileManager fileManager = FileManagerImpl.getInstance();
        boolean bExistFile = false;
        boolean bMustAddContent = false;
        List<String> doNotSupportContentList = new ArrayList<String>();
        boolean contentsApprovalEnable = false;
        try{
            long orgId = uInfo.getRootGroupIdByUserId(userId);
            ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
            Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);
            // A missing approval flag fails on unboxing and is reported as missing server setup
            // info.
            contentsApprovalEnable = (Boolean)infoMap.get("CONTENTS_APPROVAL_ENABLE");
        }catch(Exception e){
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "server setup info");
        }

        try {
            boolean isStreaming = false;
            if("SAPP".equalsIgnoreCase(contentType))
            {
                File wgtFile = null;
                File configFile = null;
                String wgtFileID = null;
                String configFileID = null;
                String contentId = null;
                int success = 0;
                Map data = new HashMap();

                // An SAPP upload needs at least two parts. With fewer, nothing is stored and the
                // resource comes back without IDs.
                if (files != null && files.length > 1) {

                    for (int i = 0; i < files.length; i++) {
                        MultipartFile multipartFile = files[i];

                        // Writes are serialized on this service instance. Concurrent uploads to
                        // the same bean run one file at a time.
                        synchronized (this) {

                            if (!multipartFile.isEmpty()) {
                                String fileName = multipartFile.getOriginalFilename();
                                // A name without a dot makes substring(0, -1) throw. The outer
                                // catch turns that into an upload failure.
                                String fext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                                String contentName = fileName.substring(0, fileName.lastIndexOf("."));
                                String mediaType = null;

                                // Only .wgt files and a file named SSSP_CONFIG.XML (any case) are
                                // stored. Other parts are skipped silently.
                                if (fext.equalsIgnoreCase("wgt") || fileName.toUpperCase().equals("SSSP_CONFIG.XML")) {
                                    mediaType = contentType;

                                    if (mediaType == null || mediaType.equals("") || !ContentUtils.supportContentType(fext)) {
                                        throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONTENT_UPLOAD_NOT_SUPPORT_FILE);
                                    }

                                    long fileSize = multipartFile.getSize();
                                    String fileID = UUID.randomUUID().toString().toUpperCase();

                                    // Each file gets its own random UUID directory, so files with
                                    // the same name never collide. The full path is passed through
                                    // the traversal checker before use.
                                    File file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separator + fileID + File.separator + fileName, null));
                                    // mkdir creates only one level. This relies on CONTENTS_HOME
                                    // having been created above.
                                    file.getParentFile().mkdir();

                                    InputStream is = multipartFile.getInputStream();
                                    OutputStream os = new FileOutputStream(file.getAbsoluteFile());

                                    try {
                                        IOUtils.copy(is, os);
                                    } catch (Exception e) {
                                        logger.error(e);
                                        throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
                                    } finally {
                                        os.close();
                                        is.close();
                                    }

                                    String thumbnailFileId = null;
                                    if (fext.equalsIgnoreCase("wgt")) {
                                        wgtFile = file;
                                        wgtFileID = fileID;
                                        success++;
                                    } else if (fileName.toUpperCase().equals("SSSP_CONFIG.XML")) {
                                        configFile = file;
                                        configFileID = fileID;
                                        success++;
                                    }
                                }
                            }
                        }
                    }
                    // Exactly two recognised parts must have been stored. Any other count fails
                    // the SAPP upload.
                    if (success == 2) {} else {
                        throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_FILE_UPLOAD_FAIL, "sssp content");
                    }

                    int code = 0;
                    try {
                        data.put("refreshInterval", refreshInterval);
                        data.put("fileSize", wgtFile.length());
                        data.put("configFilePath", configFile.getPath());
                        // The config file's temporary ID and path are passed to content creation
                        // along with the wgt file's.
                        data.put("configFileTempField2", configFileID);
                        if (mode != null && mode.equalsIgnoreCase("update")) {
                            data.put("mode", "UPDATE");
                        }

                        if (contentUpdate) {
                            contentId = updatedContentId;
                        } else {
                            contentId = UUID.randomUUID().toString().toUpperCase();
                        }

                        // createWebContent returns 1 on success. Any other value is treated as a
                        // failure.
                        code = ContentUtils.createWebContent(userId, "", 0.0F, wgtFile.getPath(), data, contentType, contentId, webContentName, wgtFileID);

                        if (code != 1) {
                            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONTENT_CREATE, "SSSP Web App");
                        }
                    } catch (Exception e) {
                        logger.error("", e);
                    }
                    resource.setSsspWgtFileId(wgtFileID);
                    resource.setSsspConfigFileID(configFileID);
                    resource.setContentId(contentId);
                    // The wgt size is read before the temporary file is deleted below.
                    resource.setFileSize(wgtFile.length());
                    resource.setIsUploadCompleted(code == 1);
                    resource.setIsStreaming(isStreaming);

                    // The temporary UUID directories are removed after creation. Deleting a parent
                    // only succeeds once it is empty, and failures are only logged.
                    try {
                        if (wgtFile.exists()) {
                            wgtFile.delete();
                            File parentFile = wgtFile.getParentFile();
                            parentFile.delete();
                        }

                        if (configFile.exists()) {
                            configFile.delete();
                            File parentFile = configFile.getParentFile();
                            parentFile.delete();
                        }
                        logger.info("[MagicInfo_UploadSAppContent] delete temp Folder");
                    } catch (Exception e) {
                        logger.error("[MagicInfo_UploadSAppContent] fail to delete temp Folder", e);
                    }
                }
            }

            // 일반적인 파일전송
            else if (files != null && files.length > 0) {
                // multipart 객체배열의 개수가 1개 이상인 것이 정상적(웹 문서 업로드 또는 일반컨텐츠 업로드)
                MultipartFile multipartFile = files[0];

                synchronized (this) {

                    if (!multipartFile.isEmpty()) {

                        String fileName = multipartFile.getOriginalFilename();
                        String fext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                        String contentName = fileName.substring(0, fileName.lastIndexOf("."));

                        String mediaType = null;

                        boolean isEncrypted = false;
                        // An encrypted upload carries an extra trailing extension. It is stripped
                        // so the extension and content name come from the inner file name; for
                        // example, "a.mp4.<ext>" gives "mp4" and "a".
                        if (AISRUtils.isEncryptedFile(fileName)) {
                            fileName = fileName.substring(0, fileName.lastIndexOf("."));
                            fext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                            contentName = fileName.substring(0, fileName.lastIndexOf("."));

                            // Encrypted files are accepted only for inner types that the
                            // decryption helper supports.
                            if (!AISRUtils.isAISRSupportedFile(fext)) {
                                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONTENT_UPLOAD_NOT_SUPPORTED_BY_AISR, "fext");
                            }
                            isEncrypted = true;
                        }

                        // For HTML and the authoring media types the caller's contentType is taken
                        // as is. Every other type is looked up from the file extension.
                        if (contentType != null && (contentType.equals("HTML") || ContentConstants.getMediaTypeForAuthor().contains(contentType))) {
                            mediaType = contentType;
                        } else {
                            mediaType = StrUtils.nvl(codeDao.getMediaTypeByFileType(fext.toUpperCase()));
                        }

                        // An unknown media type or an unsupported extension rejects the file
                        // before anything is written.
                        if (mediaType == null || mediaType.equals("") || !ContentUtils.supportContentType(fext)) {
                            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONTENT_UPLOAD_NOT_SUPPORT_FILE);
                        }

                        long fileSize = multipartFile.getSize();

                        String fileID = UUID.randomUUID().toString().toUpperCase();
                        String contentId = null;
                        if (contentUpdate) {
                            contentId = updatedContentId;
                        } else {
                            contentId = UUID.randomUUID().toString().toUpperCase();
                        }

                        // before decrypt
                        File file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separator + fileID + File.separator + (isEncrypted ? multipartFile.getOriginalFilename() : fileName), null));
                        file.getParentFile().mkdir();

                        InputStream is = multipartFile.getInputStream();
                        OutputStream os = new FileOutputStream(file.getAbsoluteFile());

                        try {
                            IOUtils.copy(is, os);
                        } catch (Exception e) {
                            logger.error(e);
                            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
                        } finally {
                            os.close();
                            is.close();
                        }
                        if (isEncrypted) {
                            File decryptfile = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separator + fileID + File.separator + fileName, null));
                            AISRUtils.aisrDecrypt(file, decryptfile, contentType, true);
                            // From here on, all processing uses the decrypted file.
                            file = decryptfile; // after decrypt
                        }

                        String thumbnailFileId = null;

                        // HTML content is handled only as a zip. Other extensions with HTML leave
                        // the resource empty.
                        if (contentType != null && !contentType.isEmpty() && contentType.equals("HTML")) {
                            if (fext.equalsIgnoreCase("zip")) {
                                Map data = new HashMap();
                                data.put("startPage", startPage);
                                data.put("refreshInterval", refreshInterval);
                                data.put("fileSize", fileSize);
                                if (mode != null && mode.equalsIgnoreCase("update")) {
                                    data.put("mode", "UPDATE");
                                }

                                int code = ContentUtils.createWebContent(userId, "", 0.0F, file.getPath(), data, contentType, contentId, webContentName, fileID);
                                if (code != 1) {
                                    throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONTENT_CREATE, "WEB");
                                }
                                // The uploaded zip and its UUID directory are removed once the web
                                // content has been created.
                                file.delete();
                                File parentFile = file.getParentFile();
                                parentFile.delete();
                                logger.info("[MagicInfo_UploadHtmlContent] delete temp Folder");
                                resource.setFileId(fileID);
                                resource.setContentId(contentId);
                                resource.setFileSize(fileSize);
                                resource.setIsUploadCompleted(code == 1);
                                resource.setIsStreaming(isStreaming);
                            }
                        } else {
                            // The hash, together with the name and size, is the key used to find
                            // an already stored identical file.
                            String hashId = FileUtils.getHash(file);
                            String strmUrl = null;

                            if (contentUpdate) { // 컨텐츠 업데이트인 경우

                                List<ContentFile> fileListToSave = new ArrayList<ContentFile>(); // 컨텐츠에 저장할 파일 목록
                                boolean createThumbnail = true; // 썸네일을 새로 만들 것인지

                                // 혹시 파일정보가 DB에 있으나 실제로 파일이 없는 경우는 파일정보를 삭제하고 다시 저장함
                                try {
                                    if (cmsDao.isExistFileByHash(fileName, fileSize, hashId)) {
                                        fileID = cmsDao.getFileIDByHash(fileName, fileSize, hashId);
                                        File f = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separatorChar + fileID + File.separatorChar + fileName, null));
                                        if (!f.exists()) {
                                            if (cmsDao.deleteFile(fileID) > 0) {
                                                logger.info("File information exists in DB, but no physical file exists.");
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    logger.error(e);
                                }

                                // 업로드하려는 파일정보가 DB에 있는지 체크함
                                if (cmsDao.isExistFileByHash(fileName, fileSize, hashId)) {
                                    bExistFile = true;
                                } else {
                                    bExistFile = false;
                                }

                                // 스트리밍 컨텐츠는 URL 이 파일에 적혀있음
                                if (mediaType.equalsIgnoreCase("STRM")) {
                                    BufferedReader br = null;
                                    try {
                                        char[] c = new char[(int)file.length()];
                                        br = new BufferedReader(new FileReader(file));
                                        br.read(c);
                                        strmUrl = new String(c);
                                    } catch (FileNotFoundException e) {
                                        logger.error("", e);
                                        throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "file");
                                    } catch (Exception e) {
                                        logger.error("", e);
                                        throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
                                    } finally {
                                        try {
                                            br.close();
                                        } catch (IOException e) {
                                            logger.error("", e);
                                            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
                                        }
                                    }
                                }

                                // 이미 그 파일정보가 있어서 업로드한 파일을 삭제하고 파일정보만 재지정
                                if (bExistFile) {
                                    file.delete();

                                    fileID = cmsDao.getFileIDByHash(fileName, fileSize, hashId);
                                    file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separatorChar + fileID + File.separatorChar + fileName, null));
                                }

                                // 파일 DB 에 저장함
                                else {
                                    ContentFile cmsContentFile = new ContentFile();
                                    // These video extensions mark the stored file as streaming,
                                    // and that flag is returned to the caller.
                                    if (fext.equalsIgnoreCase("mpeg") || fext.equalsIgnoreCase("mpg") || fext.equalsIgnoreCase("wmv") || fext.equalsIgnoreCase("avi") || fext.equalsIgnoreCase("mov") || fext.equalsIgnoreCase("mp4") || fext.equalsIgnoreCase("asf")) {
                                        cmsContentFile.setIs_streaming("Y");
                                        isStreaming = true;
                                    } else {
                                        cmsContentFile.setIs_streaming("N");
                                    }
                                    cmsContentFile.setFile_id(fileID);
                                    cmsContentFile.setHash_code(hashId);
                                    cmsContentFile.setFile_type("MAIN");
                                    cmsContentFile.setFile_name(fileName);
                                    cmsContentFile.setFile_size(fileSize);
                                    cmsContentFile.setCreator_id(userId);
                                    cmsContentFile.setFile_path(CONTENTS_HOME + File.separator + fileID);

                                    cmsDao.addFile(cmsContentFile);

                                    fileListToSave.add(cmsContentFile);
                                }

                                try {
                                    // 컨텐츠와 파일정보를 매핑함
                                    long versionId = cmsDao.getMaxContentVersionId(contentId) + 1;
                                    long existGroupId = cmsDao.getGroupId(contentId);

                                    Content content = new Content();
                                    content.setMain_file_id(fileID);
                                    content.setMain_file_Extension(fext.toUpperCase());
                                    content.setContent_id(contentId);
                                    content.setVersion_id(versionId);
                                    content.setCreator_id(userId);
                                    content.setMedia_type(mediaType);
                                    content.setGroup_id(existGroupId);
                                    content.setShare_flag(1);
                                    content.setContent_meta_data("");
                                    content.setOrganization_id(uInfo.getRootGroupIdByUserId(userId));
                                    content.setTotal_size(fileSize);
                                    // The new version is saved inactive. It only becomes active
                                    // through setActiveVersionForUploader after the files are
                                    // mapped.
                                    content.setIs_active("N");
                                    content.setOrg_creator_id(String.valueOf(orgCreatorId));
                                    content.setIs_aisr(isEncrypted ? "Y" : "N");

                                    String thumbFileId = null;
                                    // 이미 그 파일정보가 있어서 썸네일을 새로 만들지 않고 DB 정보만 참조함
                                    if (bExistFile) {
                                        thumbFileId = cmsDao.getThumbIdByMainFileId(fileID);

                                        if (thumbFileId != null) {
                                            ContentFile thumbFile = cmsDao.getFileInfo(thumbFileId);
                                            content.setThumb_file_id(thumbFileId);
                                            content.setThumb_file_name(thumbFile.getFile_name());
                                            createThumbnail = false;
                                        }
                                    }

                                    if (content.getMedia_type().equalsIgnoreCase("SOUND")) {
                                        content.setThumb_file_id("SOUND_THUMBNAIL");
                                        content.setThumb_file_name("SOUND_THUMBNAIL.PNG");

                                        // The extension is compared case-sensitively, so "mp3" in
                                        // lower case goes to the generic metadata path below.
                                        if (fext.equals("MP3")) {
                                            try {
                                                String fileMeta[] = fileManager.getFileMeta(file);
                                                if (fileMeta[0] != null) {
                                                    String play_time = fileMeta[0];
                                                    // A play time longer than 8 characters is split. The
                                                    // first 8 characters become play_time, the character
                                                    // at index 8 is skipped, and the rest becomes the
                                                    // millisecond part. For example, "00:03:25.480"
                                                    // gives "00:03:25" and "480".
                                                    if (play_time.length() > 8) {
                                                        content.setPlay_time(play_time.substring(0, 8));
                                                        content.setPlay_time_milli(play_time.substring(9, play_time.length()));
                                                    } else {
                                                        content.setPlay_time(play_time);
                                                    }
                                                } else {
                                                    String play_time = fileManager.getMP3PlayTime(file);
                                                    if (play_time.length() > 8) {
                                                        content.setPlay_time(play_time.substring(0, 8));
                                                        content.setPlay_time_milli(play_time.substring(9, play_time.length()));
                                                    } else {
                                                        content.setPlay_time(play_time);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                content.setPlay_time("");
                                            }
                                        } else {
                                            String fileMeta[] = fileManager.getFileMeta(file);
                                            if (fileMeta[0] != null) {
                                                String play_time = fileMeta[0];
                                                if (play_time.length() > 8) {
                                                    content.setPlay_time(play_time.substring(0, 8));
                                                    content.setPlay_time_milli(play_time.substring(9, play_time.length()));
                                                } else {
                                                    content.setPlay_time(play_time);
                                                }
                                            } else {
                                                content.setPlay_time("");
                                            }
                                        }
                                    } else if (content.getMedia_type().equalsIgnoreCase("IMAGE") || content.getMedia_type().equalsIgnoreCase("MOVIE")) {
                                        boolean addThumbFile = true;

                                        ContentFile cmsThumbFile = new ContentFile();

                                        thumbnailFileId = null;

                                        // A new thumbnail ID is made only when no existing
                                        // thumbnail was found. Otherwise the found ID is passed
                                        // along.
                                        if (createThumbnail) {
                                            thumbnailFileId = UUID.randomUUID().toString().toUpperCase();
                                        } else {
                                            thumbnailFileId = thumbFileId;
                                        }

                                        Map<String, Object> thumbnailMap = fileManager.createThumbnailFile(file, thumbnailFileId, content);

                                        if (thumbnailMap != null && thumbnailMap.get("status")!= null && thumbnailMap.get("status").equals("error")) {
                                            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_THUMBNAIL_CREATE) ;
                                        }

                                        if (thumbnailMap != null && thumbnailMap.get("resolution") != null) {
                                            content.setResolution((String)thumbnailMap.get("resolution"));
                                        }

                                        if (thumbnailMap != null && thumbnailMap.get("playTime") != null) {
                                            String play_time = (String)thumbnailMap.get("playTime");
                                            if (play_time.length() > 8) {
                                                content.setPlay_time(play_time.substring(0, 8));
                                                content.setPlay_time_milli(play_time.substring(9, play_time.length()));
                                            } else {
                                                content.setPlay_time(play_time);
                                            }
                                        }

                                        File thumbnail = null;
                                        if (thumbnailMap != null && thumbnailMap.get("file") != null) {
                                            thumbnail = (File)thumbnailMap.get("file");
                                        }

                                        String thmubHash = FileUtils.getHash(thumbnail);

                                        // A missing thumbnail file or hash falls back to the
                                        // shared NOIMAGE placeholder.
                                        if (thmubHash == null) {
                                            content.setThumb_file_id("NOIMAGE_THUMBNAIL");
                                            content.setThumb_file_name("NOIMAGE_THUMBNAIL.PNG");
                                        } else {
                                            // Thumbnails are deduplicated by main file name +
                                            // ".png", size and hash. A match replaces the new ID
                                            // with the stored one.
                                            if (cmsDao.isExistFileByHash(fileName + ".png", thumbnail.length(), thmubHash)) {
                                                thumbnailFileId = cmsDao.getFileIDByHash(fileName + ".png", thumbnail.length(), thmubHash);
                                            }

                                            content.setThumb_file_id(thumbnailFileId);
                                            content.setThumb_file_name(fileName + ".png");
                                        }

                                        addThumbFile = true;

                                        File fileCmsHome = SecurityUtils.getSafeFile(THUMBNAIL_HOME);
                                        File thumbnailFileChk = new File(SecurityUtils.directoryTraversalChecker(THUMBNAIL_HOME + "/" + thumbnailFileId, null));

                                        // An existing directory for this thumbnail ID under
                                        // THUMBNAIL_HOME means it is already registered. In that
                                        // case neither the file row nor the images are added
                                        // again.
                                        if (thumbnailFileChk.exists()) {
                                            addThumbFile = false;
                                        }

                                        if (addThumbFile) {
                                            cmsThumbFile.setFile_id(thumbnailFileId);
                                            cmsThumbFile.setHash_code(thmubHash);
                                            cmsThumbFile.setFile_type("THUMBNAIL");
                                            cmsThumbFile.setFile_name(fileName + ".png");
                                            cmsThumbFile.setFile_size(thumbnail.length());
                                            cmsThumbFile.setCreator_id("SYSTEM");
                                            cmsThumbFile.setFile_path(CONTENTS_HOME + File.separator + thumbnailFileId);

                                            cmsDao.addFile(cmsThumbFile);

                                            if (cmsThumbFile != null) {
                                                fileListToSave.add(cmsThumbFile);
                                            }

                                            content.setArr_file_list(fileListToSave);

                                            if (thumbnailMap != null && thumbnailMap.get("resolution") != null) {
                                                content.setResolution((String)thumbnailMap.get("resolution"));
                                            }

                                            if (thumbnailMap != null && thumbnailMap.get("playTime") != null) {
                                                String play_time = (String)thumbnailMap.get("playTime");
                                                if (play_time.length() > 8) {
                                                    content.setPlay_time(play_time.substring(0, 8));
                                                    content.setPlay_time_milli(play_time.substring(9, play_time.length()));
                                                } else {
                                                    content.setPlay_time(play_time);
                                                }
                                            }

                                            try {
                                                boolean fSuccess = false;
                                                // 저장 폴더 생성
                                                if (!fileCmsHome.exists()) {
                                                    fSuccess = fileCmsHome.mkdir();
                                                    if(!fSuccess) {
                                                        logger.error("mkdir Fail");
                                                    }
                                                }
                                                String filePath = THUMBNAIL_HOME + File.separator + content.getThumb_file_id();
                                                File fileCmsFile = SecurityUtils.getSafeFile(filePath);

                                                if (!fileCmsFile.exists()) {
                                                    fSuccess = fileCmsFile.mkdir();
                                                    if(!fSuccess) {
                                                        logger.error("mkdir Fail");
                                                    }
                                                }

                                                // The source image is read from CONTENTS_HOME under
                                                // the content's thumbnail ID, and the output goes
                                                // under THUMBNAIL_HOME with the thumbnail file's ID
                                                // and name.
                                                String image_url = CONTENTS_HOME + "/" + content.getThumb_file_id() + "/" + content.getThumb_file_name();
                                                String thumb_url = THUMBNAIL_HOME + "/" + cmsThumbFile.getFile_id() + "/" + cmsThumbFile.getFile_name();
                                                File checkFile = SecurityUtils.getSafeFile(thumb_url);

                                                // Images are only generated when the target does not
                                                // exist yet, so repeated uploads of the same
                                                // thumbnail do not overwrite it.
                                                if (!checkFile.exists()) {
                                                    //  Create Thumbnail Image
                                                    File thumbFile = SecurityUtils.getSafeFile(image_url);
                                                    if (thumbFile.exists()) {
                                                        BufferedImage bufferedImage = ImageIO.read(thumbFile);
                                                        // ImageIO.read returns null for formats it cannot
                                                        // decode. That case is turned into a thumbnail-load
                                                        // error.
                                                        if (bufferedImage == null) {
                                                            logger.error("[ContentFileUploadServlet] null thumbnail image : " + thumbFile.getPath());
                                                            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_THUMBNAIL_LOAD_FAIL);
                                                        }

                                                        int orgWidth = bufferedImage.getWidth();
                                                        int orgHeight = bufferedImage.getHeight();
                                                        int smallWidth = 50;
                                                        int smallHeight = 38;
                                                        int mediumWidth = 165;
                                                        int mediumHeight = 109;

                                                        // Both sides use integer division, so this only
                                                        // roughly compares aspect ratios: the side that
                                                        // overshoots the 165x109 box more keeps its box size
                                                        // and the other side is scaled to match. For a
                                                        // 1920x1080 image, 1920/165 = 11 and 1080/109 = 9,
                                                        // so the width is kept at 165 and the height becomes
                                                        // 1080*165/1920 = 92.
                                                        if (        (orgWidth / mediumWidth)         >     (orgHeight / mediumHeight)) {
                                                            mediumHeight = (orgHeight * mediumWidth)  /  orgWidth;
                                                            // An odd scaled side is rounded up to the next even
                                                            // number, so 93 becomes 94 and 92 stays 92.
                                                            if ((mediumHeight % 2) != 0) { mediumHeight = mediumHeight + 1; }
                                                        } else {
                                                            mediumWidth = (orgWidth * mediumHeight)  /  orgHeight;
                                                            if ((mediumWidth % 2) != 0) { mediumWidth = mediumWidth + 1; }
                                                        }

                                                        // This is the same rule against the 50x38 box. For
                                                        // 1920x1080, 1920/50 = 38 and 1080/38 = 28, so the
                                                        // width stays 50 and the height becomes 1080*50/1920
                                                        // = 28.
                                                        if (orgWidth/smallWidth > orgHeight/smallHeight) {
                                                            smallHeight = (orgHeight * smallWidth) / orgWidth;
                                                            if ((smallHeight % 2) != 0) { smallHeight = smallHeight + 1; }
                                                        } else {
                                                            smallWidth = (orgWidth * smallHeight) / orgHeight;
                                                            if ((smallWidth % 2) != 0) { smallWidth = smallWidth + 1; }
                                                        }

                                                        // Very thin images can scale a side down to 0. For
                                                        // example, 10000x10 gives a medium height of
                                                        // 10*165/10000 = 0. The clamps keep every size at
                                                        // least 1 pixel before resizing.
                                                        if (mediumWidth < 1) { mediumWidth = 1; }
                                                        if (mediumHeight < 1) { mediumHeight = 1; }
                                                        if (smallWidth < 1) { smallWidth = 1; }
                                                        if (smallHeight < 1) { smallHeight = 1; }

                                                        File thumb_File = SecurityUtils.getSafeFile(thumb_url);
                                                        File thumb_smallFile = SecurityUtils.getSafeFile(thumb_url + "_SMALL.PNG");
                                                        File thumb_mediumFile = SecurityUtils.getSafeFile(thumb_url + "_MEDIUM.PNG");

                                                        // This writes three PNGs next to each other: the
                                                        // full-size copy at thumb_url, then thumb_url +
                                                        // "_SMALL.PNG" and thumb_url + "_MEDIUM.PNG" at the
                                                        // sizes computed above.
                                                        ImageIO.write(fileManager.createResizedCopy(bufferedImage, orgWidth, orgHeight), "PNG", thumb_File);
                                                        ImageIO.write(fileManager.createResizedCopy(bufferedImage, smallWidth, smallHeight), "PNG", thumb_smallFile);
                                                        ImageIO.write(fileManager.createResizedCopy(bufferedImage, mediumWidth, mediumHeight), "PNG", thumb_mediumFile);

                                                        // An extra 1280x720 thumbnail is made from the main
                                                        // file with the "_HD.PNG" suffix. This happens only
                                                        // in the update branch.
                                                        Map<String, Object> hdThumbnailMap = fileManager.createThumbnailFile(file, THUMBNAIL_HOME, thumbnailFileId, content,ContentConstants.HD_THUMB_WIDTH,ContentConstants.HD_THUMB_HEIGHT,"_HD.PNG");
                                                        // A failed HD thumbnail is only logged. The update
                                                        // still goes on with the other three images.
                                                        if (hdThumbnailMap!=null && hdThumbnailMap.get("status")!= null && hdThumbnailMap.get("status").equals("error")) {
                                                            logger.error("HD Thumbnail create error.");
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                logger.error("[ContentFileUploadServlet] error create thumbnail");
                                                throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_THUMBNAIL_CREATE);
                                            }
                                        }
                                    } else if (content.getMedia_type().equalsIgnoreCase("STRM")) {
                                        if (strmUrl != null) {
                                            // The stream URL is saved only when the uploaded file
                                            // was read above.
                                            cmsDao.updateUrlSetting(content.getContent_id(), content.getContent_name(), strmUrl);
                                        }

                                        content.setThumb_file_id("STRM_THUMBNAIL");
                                        content.setThumb_file_name("STRM_THUMBNAIL.PNG");
                                    } else {
                                        if (content.getMedia_type().equalsIgnoreCase("OFFICE")) {
                                            content.setThumb_file_id("OFFICE_THUMBNAIL");
                                            content.setThumb_file_name("OFFICE_THUMBNAIL.PNG");
                                            thumbnailFileId = "OFFICE_THUMBNAIL";
                                        } else if (content.getMedia_type().equalsIgnoreCase("FLASH")) {
                                            content.setThumb_file_id("FLASH_THUMBNAIL");
                                            content.setThumb_file_name("FLASH_THUMBNAIL.PNG");
                                            thumbnailFileId = "FLASH_THUMBNAIL";
                                        } else if (content.getMedia_type().equalsIgnoreCase("PDF")) {
                                            content.setThumb_file_id("PDF_THUMBNAIL");
                                            content.setThumb_file_name("PDF_THUMBNAIL.PNG");
                                            thumbnailFileId = "PDF_THUMBNAIL";
                                        } else {
                                            content.setThumb_file_id("ETC_THUMBNAIL");
                                            content.setThumb_file_name("ETC_THUMBNAIL.PNG");
                                            thumbnailFileId = "ETC_THUMBNAIL";
                                        }
                                    }

                                    logger.info("[MagicInfo_ContentFileUpload] content update! contentId : " + contentId + " new version : " + versionId + " fileId : " + fileID);


                                    // Order matters here: the version row is added first, then the
                                    // main file is mapped to it, then the version is activated.
                                    cmsDao.addContentVersionInfo(content);
                                    cmsDao.addMapContentFile(contentId, versionId, fileID);

                                    // Sound and streaming content leave thumbnailFileId unset, so
                                    // it falls back to the ETC placeholder ID.
                                    if (thumbnailFileId == null) {
                                        thumbnailFileId = "ETC_THUMBNAIL";
                                    }

                                    // A thumbnail mapping is added only for IMAGE and MOVIE. The
                                    // placeholder IDs of other types are never mapped.
                                    if (content.getMedia_type().equalsIgnoreCase("IMAGE") || content.getMedia_type().equalsIgnoreCase("MOVIE")) {
                                        cmsDao.addMapContentFile(contentId, versionId, thumbnailFileId);
                                    }
                                    // The upload is reported complete only when activation returns
                                    // 1.
                                    int code = cmsDao.setActiveVersionForUploader(contentId, versionId, true);
                                    resource.setFileId(fileID);
                                    resource.setContentId(contentId);
                                    resource.setFileSize(fileSize);
                                    resource.setIsUploadCompleted(code == 1);
                                    resource.setIsStreaming(isStreaming);
                                } catch (Exception e) {
                                    logger.error("[MagicInfo_ContentFileUpload] fail update content error : " + e.getMessage(), e);
                                }
                            } else {

                                ContentFile cmsContentFile = new ContentFile();
                                if (fext.equalsIgnoreCase("mpeg") || fext.equalsIgnoreCase("mpg") || fext.equalsIgnoreCase("wmv") || fext.equalsIgnoreCase("avi") || fext.equalsIgnoreCase("mov") || fext.equalsIgnoreCase("mp4") || fext.equalsIgnoreCase("asf")) {
                                    cmsContentFile.setIs_streaming("Y");
                                    isStreaming = true;
                                } else {
                                    cmsContentFile.setIs_streaming("N");
                                }

                                // This is the same stale-row cleanup as in the update branch. It
                                // has to run before the existence check below.
                                try {
                                    if (cmsDao.isExistFileByHash(fileName, fileSize, hashId)) {
                                        fileID = cmsDao.getFileIDByHash(fileName, fileSize, hashId);
                                        File f = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separatorChar + fileID + File.separatorChar + fileName, null));
                                        if (!f.exists()) {
                                            if (cmsDao.deleteFile(fileID) > 0) {
                                                logger.info("File information exists in DB, but no physical file exists.");
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    logger.error(e);
                                }

                                // This check is re-run after the possible cleanup above.
                                if (cmsDao.isExistFileByHash(fileName, fileSize, hashId)) {
                                    bExistFile = true;
                                } else {
                                    bExistFile = false;
                                }

                                // The stored main file of this content (or of its temporary
                                // version) is compared with the upload to decide whether content
                                // must be added.
                                if (bExistFile) {
                                    ContentFile existFile = cmsDao.getMainFileInfo(contentId);

                                    if (existFile == null) {
                                        existFile = cmsDao.getMainFileInfoOfTmpVer(contentId);
                                    }
                                    if (existFile != null) {
                                        if (existFile.getFile_name().equals(cmsContentFile.getFile_name()) && existFile.getFile_size().equals(cmsContentFile.getFile_size()) && existFile.getHash_code().equalsIgnoreCase(cmsContentFile.getHash_code())) {
                                            bMustAddContent = false;
                                        } else {
                                            bMustAddContent = true;
                                        }
                                    }
                                } else {
                                    bMustAddContent = true;
                                }

                                // For duplicates, the fresh copy is removed and the content points
                                // at the stored file's ID and path.
                                if (bExistFile) {
                                    file.delete();
                                    fileID = cmsDao.getFileIDByHash(fileName, fileSize, hashId);
                                    file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separatorChar + fileID + File.separatorChar + fileName, null));
                                }

                                // Only OFFICE and FLASH produce an SFI file. Other types keep an
                                // empty ContentFile.
                                ContentFile cmsSFIContentFile = new ContentFile();
                                if (mediaType.equalsIgnoreCase("OFFICE") || mediaType.equalsIgnoreCase("FLASH")) {
                                    Map data = new HashMap();
                                    data.put("startPage", startPage);
                                    data.put("fileSize", fileSize);
                                    cmsSFIContentFile = ContentUtils.createSfiFile(data, userId, contentId, hashId, fileID, fileName);
                                }

                                cmsContentFile.setFile_type("MAIN");
                                cmsContentFile.setFile_id(fileID);
                                cmsContentFile.setHash_code(hashId);
                                cmsContentFile.setFile_name(fileName);
                                cmsContentFile.setFile_size(fileSize);
                                cmsContentFile.setCreator_id(userId);
                                cmsContentFile.setFile_path(CONTENTS_HOME + File.separator + fileID);

                                Content content = new Content();
                                // New content always starts at version 1 and is saved active.
                                content.setVersion_id(1L);
                                content.setContent_id(contentId);
                                content.setGroup_id(Long.valueOf(groupId));
                                content.setShare_flag(1);
                                content.setContent_meta_data("");
                                content.setCreator_id(userId);
                                content.setMedia_type(mediaType);
                                content.setOrganization_id(uInfo.getRootGroupIdByUserId(userId));
                                content.setTotal_size(fileSize);
                                content.setIs_aisr(isEncrypted ? "Y" : "N");

                                if (!cmsSFIContentFile.getFile_id().equals("")) {
                                    content.setSfi_file_id(cmsSFIContentFile.getFile_id());
                                }
                                content.setIs_active("Y");
                                content.setOrg_creator_id(String.valueOf(orgCreatorId));

                                ContentFile cmsThumbFile = null;
                                logger.error("[ContentFileUploadServlet] content name : " + content.getContent_name() + " content Media Type : " + content.getMedia_type());

                                // These media types cannot be uploaded through this path and are
                                // rejected.
                                if (content.getMedia_type().equalsIgnoreCase("LFD") || content.getMedia_type().equalsIgnoreCase("LFT") || content.getMedia_type().equalsIgnoreCase("VWL") || content.getMedia_type().equalsIgnoreCase("PROM")) {
                                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONTENT_UPLOAD_NOT_SUPPORT_FILE);
                                } else if (content.getMedia_type().equalsIgnoreCase("SOUND")) {
                                    content.setThumb_file_id("SOUND_THUMBNAIL");
                                    content.setThumb_file_name("SOUND_THUMBNAIL.PNG");

                                    // The extension is compared case-sensitively here as well.
                                    // Only "MP3" tries the MP3-specific play time fallback.
                                    if (fext.equals("MP3")) {
                                        try {
                                            String fileMeta[] = fileManager.getFileMeta(file);
                                            if (fileMeta[0] != null) {
                                                String play_time = fileMeta[0];
                                                if (play_time.length() > 8) {
                                                    content.setPlay_time(play_time.substring(0, 8));
                                                    content.setPlay_time_milli(play_time.substring(9, play_time.length()));
                                                } else {
                                                    content.setPlay_time(play_time);
                                                }
                                            } else {
                                                String play_time = fileManager.getMP3PlayTime(file);
                                                if (play_time.length() > 8) {
                                                    content.setPlay_time(play_time.substring(0, 8));
                                                    content.setPlay_time_milli(play_time.substring(9, play_time.length()));
                                                } else {
                                                    content.setPlay_time(play_time);
                                                }
                                            }
                                        } catch (Exception e) {
                                            content.setPlay_time("");
                                        }
                                    } else {
                                        String fileMeta[] = fileManager.getFileMeta(file);
                                        if (fileMeta[0] != null) {
                                            String play_time = fileMeta[0];
                                            if (play_time.length() > 8) {
                                                content.setPlay_time(play_time.substring(0, 8));
                                                content.setPlay_time_milli(play_time.substring(9, play_time.length()));
                                            } else {
                                                content.setPlay_time(play_time);
                                            }
                                        } else {
                                            content.setPlay_time("");
                                        }
                                    }
                                } else if (content.getMedia_type().equalsIgnoreCase("IMAGE") || content.getMedia_type().equalsIgnoreCase("MOVIE")) {
                                    cmsThumbFile = new ContentFile();
                                    // New content always gets a fresh thumbnail ID unless a
                                    // matching stored thumbnail is found below.
                                    thumbnailFileId = UUID.randomUUID().toString().toUpperCase();
                                    Map<String, Object> thumbnailMap = fileManager.createThumbnailFile(file, thumbnailFileId, content);

                                    if (thumbnailMap != null && thumbnailMap.get("status")!= null && thumbnailMap.get("status").equals("error")) {
                                        throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_THUMBNAIL_CREATE) ;
                                    }

                                    File thumbnail = null;
                                    if (thumbnailMap != null && thumbnailMap.get("file") != null) {
                                        thumbnail = (File)thumbnailMap.get("file");
                                    }

                                    String thmubHash = FileUtils.getHash(thumbnail);

                                    if (thmubHash == null) {
                                        content.setThumb_file_id("NOIMAGE_THUMBNAIL");
                                        content.setThumb_file_name("NOIMAGE_THUMBNAIL.PNG");
                                    } else {
                                        if (cmsDao.isExistFileByHash(fileName + ".png", thumbnail.length(), thmubHash)) {
                                            thumbnailFileId = cmsDao.getFileIDByHash(fileName + ".png", thumbnail.length(), thmubHash);
                                        }
                                        content.setThumb_file_id(thumbnailFileId);
                                        content.setThumb_file_name(fileName + ".png");
                                    }

                                    cmsThumbFile.setFile_id(thumbnailFileId);
                                    cmsThumbFile.setHash_code(thmubHash);
                                    cmsThumbFile.setFile_type("THUMBNAIL");
                                    cmsThumbFile.setFile_name(fileName + ".png");
                                    cmsThumbFile.setFile_size(thumbnail.length());
                                    cmsThumbFile.setCreator_id(userId);
                                    cmsThumbFile.setFile_path(CONTENTS_HOME + File.separator + thumbnailFileId);

                                    if (thumbnailMap != null && thumbnailMap.get("resolution") != null) {
                                        content.setResolution((String)thumbnailMap.get("resolution"));
                                    }

                                    if (thumbnailMap != null && thumbnailMap.get("playTime") != null) {
                                        String play_time = (String)thumbnailMap.get("playTime");
                                        if (play_time.length() > 8) {
                                            content.setPlay_time(play_time.substring(0, 8));
                                            content.setPlay_time_milli(play_time.substring(9, play_time.length()));
                                        } else {
                                            content.setPlay_time(play_time);
                                        }
                                    }
                                } else {
                                    if (content.getMedia_type().equalsIgnoreCase("OFFICE")) {
                                        content.setThumb_file_id("OFFICE_THUMBNAIL");
                                        content.setThumb_file_name("OFFICE_THUMBNAIL.PNG");
                                    } else if (content.getMedia_type().equalsIgnoreCase("FLASH")) {
                                        content.setThumb_file_id("FLASH_THUMBNAIL");
                                        content.setThumb_file_name("FLASH_THUMBNAIL.PNG");
                                    } else if (content.getMedia_type().equalsIgnoreCase("PDF")) {
                                        content.setThumb_file_id("PDF_THUMBNAIL");
                                        content.setThumb_file_name("PDF_THUMBNAIL.PNG");
                                    } else {
                                        content.setThumb_file_id("ETC_THUMBNAIL");
                                        content.setThumb_file_name("ETC_THUMBNAIL.PNG");
                                    }
                                }

                                // Content names are cut to their first 100 characters.
                                if (contentName.length() > 100) {
                                    contentName = contentName.substring(0, 100);
                                }

                                content.setContent_name(contentName);
                                content.setMain_file_id(fileID);
                                content.setMain_file_Extension(fext.toUpperCase());
                                // With approval enabled, LFT files and users with approval
                                // authority are approved directly. Everyone else's uploads start
                                // as UNAPPROVED. With approval disabled, everything is approved.
                                if (contentsApprovalEnable) {
                                    if (content.getMain_file_Extension().equalsIgnoreCase("LFT")) {
                                        content.setApproval_status("APPROVED");
                                    } else {
                                        AbilityUtils abilityUtils = new AbilityUtils();
                                        if (abilityUtils.isContentApprovalAuthority(userId)) {
                                            content.setApproval_status("APPROVED");
                                        } else {
                                            content.setApproval_status("UNAPPROVED");
                                        }
                                    }
                                } else {
                                    content.setApproval_status("APPROVED");
                                }

                                // The main file is always first in the saved list, followed by the
                                // thumbnail and SFI file where present.
                                List<ContentFile> fileListToSave = new ArrayList<ContentFile>();
                                fileListToSave.add(cmsContentFile);
                                if (cmsThumbFile != null) {
                                    fileListToSave.add(cmsThumbFile);
                                }

                                if (mediaType.equalsIgnoreCase("OFFICE") || mediaType.equalsIgnoreCase("FLASH")) {
                                    fileListToSave.add(cmsSFIContentFile);
                                }
                                content.setArr_file_list(fileListToSave);

                                // Categories are linked to the new content ID before the content
                                // row is added.
                                if (categoryIds != null) {
                                    CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
                                    for(int i=0; i< categoryIds.size(); i++) {
                                        categoryInfo.setCategoryFromContentId(categoryIds.get(i), contentId);
                                    }
                                }

                                // The content and its file list are saved before the thumbnail
                                // images are generated on disk.
                                cmsDao.addContent(content);

                                try {
                                    boolean fSuccess = false;

                                    File fileCmsHome = SecurityUtils.getSafeFile(THUMBNAIL_HOME);
                                    if (!fileCmsHome.exists()) {
                                        fSuccess = fileCmsHome.mkdir();
                                        if(!fSuccess) {
                                            logger.error("mkdir Fail");
                                        }
                                    }
                                    String filePath = THUMBNAIL_HOME + File.separator + content.getThumb_file_id();
                                    File fileCmsFile = SecurityUtils.getSafeFile(filePath);

                                    if (!fileCmsFile.exists()) {
                                        fSuccess = fileCmsFile.mkdir();
                                        if(!fSuccess) {
                                            logger.error("mkdir Fail");
                                        }
                                    }

                                    String image_url = CONTENTS_HOME + "/" + content.getThumb_file_id() + "/" + content.getThumb_file_name();
                                    // Here the thumbnail path uses the content's thumbnail ID and
                                    // name, which may be a placeholder ID.
                                    String thumb_url = THUMBNAIL_HOME + "/" + content.getThumb_file_id() + "/" + content.getThumb_file_name();
                                    File checkFile = SecurityUtils.getSafeFile(thumb_url);

                                    if (!checkFile.exists()) {
                                        //  Create Thumbnail Image
                                        File thumbFile = SecurityUtils.getSafeFile(image_url);
                                        if (thumbFile.exists()) {
                                            BufferedImage bufferedImage = ImageIO.read(thumbFile);
                                            if (bufferedImage == null) {
                                                logger.error("[ContentFileUploadServlet] null thumbnail image : " + thumbFile.getPath());
                                                throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_THUMBNAIL_LOAD_FAIL);
                                            }

                                            int orgWidth = bufferedImage.getWidth();
                                            int orgHeight = bufferedImage.getHeight();
                                            int smallWidth = 50;
                                            int smallHeight = 38;
                                            int mediumWidth = 165;
                                            int mediumHeight = 109;

                                            // This uses the same integer-division box fit as the
                                            // update branch. For 1920x1080 the medium size is
                                            // 165x92 and the small size is 50x28.
                                            if ((orgWidth / mediumWidth) > (orgHeight / mediumHeight)) {
                                                mediumHeight = (orgHeight * mediumWidth) / orgWidth;
                                                // An odd side is rounded up to even, so 93 becomes
                                                // 94.
                                                if ((mediumHeight % 2) != 0) { mediumHeight = mediumHeight + 1; }
                                            } else {
                                                mediumWidth = (orgWidth * mediumHeight) / orgHeight;
                                                if ((mediumWidth % 2) != 0) { mediumWidth = mediumWidth + 1; }
                                            }

                                            if (orgWidth / smallWidth > orgHeight / smallHeight) {
                                                smallHeight = (orgHeight * smallWidth) / orgWidth;
                                                if ((smallHeight % 2) != 0) { smallHeight = smallHeight + 1; }
                                            } else {
                                                smallWidth = (orgWidth * smallHeight) / orgHeight;
                                                if ((smallWidth % 2) != 0) { smallWidth = smallWidth + 1; }
                                            }

                                            // These clamps keep extreme aspect ratios from
                                            // producing a 0-pixel side.
                                            if (mediumWidth < 1) { mediumWidth = 1; }
                                            if (mediumHeight < 1) { mediumHeight = 1; }
                                            if (smallWidth < 1) { smallWidth = 1; }
                                            if (smallHeight < 1) { smallHeight = 1; }

                                            File thumb_File = SecurityUtils.getSafeFile(thumb_url);
                                            File thumb_smallFile = SecurityUtils.getSafeFile(thumb_url + "_SMALL.PNG");
                                            File thumb_mediumFile = SecurityUtils.getSafeFile(thumb_url + "_MEDIUM.PNG");

                                            // New content gets only the full, _SMALL and _MEDIUM
                                            // PNGs. No HD image is written here.
                                            ImageIO.write(fileManager.createResizedCopy(bufferedImage, orgWidth, orgHeight), "PNG", thumb_File);
                                            ImageIO.write(fileManager.createResizedCopy(bufferedImage, smallWidth, smallHeight), "PNG", thumb_smallFile);
                                            ImageIO.write(fileManager.createResizedCopy(bufferedImage, mediumWidth, mediumHeight), "PNG", thumb_mediumFile);

                                        }
                                    }
                                } catch (Exception e) {
                                    logger.error("[ContentFileUploadServlet] error create thumbnail");
                                    throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_THUMBNAIL_CREATE);
                                }

                                // Activation, name, metadata and group are set after the content
                                // row exists.
                                cmsDao.setActiveVersion(contentId, true);
                                cmsDao.setContentInfo(content.getContent_id(), content.getContent_name(), content.getContent_meta_data(), content.getShare_flag());
                                cmsDao.setContentGroup(content.getContent_id(), content.getGroup_id());
                                resource.setFileId(fileID);
                                resource.setContentId(contentId);
                                resource.setFileSize(fileSize);
                                resource.setIsUploadCompleted(true);
                                resource.setIsStreaming(isStreaming);
                            }
                        }
                    }
                }
            }

            if (doNotSupportContentList != null && doNotSupportContentList.size() > 0) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONTENT_UPLOAD_NOT_SUPPORT_FILE);
            }

        } catch (Exception e) {
            logger.error("[MagicInfo_ContentUpload][" + userId + "] fail file upload! message : " + e.getMessage());
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_FILE_UPLOAD_FAIL, "content");
        }

        // Notification mail is sent after the upload. Mail failures are only logged and never fail
        // the request.
        try {
            List<NotificationData> notifications = new ArrayList<NotificationData>();
            notifications.add(makeNotificationData(resource.getContentId()));
            if (notifications.size() > 0) {
                // The mail subject depends on whether an existing content ID was given.
                if (contentUpdate) {
                    MailUtil.sendContentEventMail(notifications, "Change content version");
                } else {
                    MailUtil.sendContentEventMail(notifications, "Add content");
                }
            }
        } catch (Exception e) {
            logger.error(e);
        }

        return resource;
    }

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority')")
	public List<V2ContentVersion> getVersionList(String contentId) throws Exception {
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		List<Content> contentAllVerInfo = contentInfo.getContentAllVerInfo(contentId);

		SecurityUtils.getLocale();

		ArrayList<V2ContentVersion> contentVersionResources = new ArrayList<V2ContentVersion>();
		if (contentAllVerInfo != null) {
			for (int i = 0; i < contentAllVerInfo.size(); i++) {
				V2ContentVersion contentVersionResource = new V2ContentVersion();
				Content content = contentAllVerInfo.get(i);
				contentVersionResource.setVersionId(content.getVersion_id());
				contentVersionResource.setLastModified(content.getCreate_date());
				contentVersionResource.setIsActive(content.getIs_active());
				contentVersionResource.setThumbnailId(content.getThumb_file_id());
				contentVersionResource.setCreatedBy(content.getCreator_id());

				contentVersionResources.add(contentVersionResource);
			}
		}

		return contentVersionResources;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority')")
	public List<V2ContentUse> getContentUseList(String contentId) throws Exception {
		ContentInfo contentInfo = ContentInfoImpl.getInstance();

		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);

		List<V2ContentUse> contentUseList = new ArrayList<V2ContentUse>();
		List<Map> playlistInfo = contentInfo.getContentUseInPlaylist(contentId);
		List<Map> scheduleInfo = contentInfo.getContentUseInSchedule(contentId);

		long playlistInfoLength = (playlistInfo == null) ? 0 : playlistInfo.size();
		long scheduleInfoLength = (scheduleInfo == null) ? 0 : scheduleInfo.size();

		for (int i = 0; i < playlistInfoLength; i++) {
			V2ContentUse res = new V2ContentUse();
			String playlistId = (String) playlistInfo.get(i).get("playlist_id");
			String playlistVersion = getPlaylistVersionStr(playlistId, contentId);
			String playlistName = (String) playlistInfo.get(i).get("playlist_name");
			res.setPlaylist(playlistName + "(" + playlistVersion + ")");
			res.setPlaylistOrganization((String) playlistInfo.get(i).get("organization"));
			res.setPlaylistId(playlistId);
			contentUseList.add(res);
		}

		for (int i = 0; i < scheduleInfoLength; i++) {
			V2ContentUse res = new V2ContentUse();
			res.setSchedule((String) scheduleInfo.get(i).get("program_name"));
			res.setScheduleOrganization((String) scheduleInfo.get(i).get("organization"));
			res.setProgramId((String) scheduleInfo.get(i).get("program_id"));
			contentUseList.add(res);
		}

		return contentUseList;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2ContentResource updateContentVersion(String contentId, String versionId) throws Exception {
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
		
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();		
		String orgName = SecurityUtils.getUserContainer().getUser().getOrganization();
		long orgId = userGroupInfo.getOrgGroupIdByName(orgName);		
		Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);	
		boolean contentsApprovalEnable = false;
		if (infoMap != null && infoMap.get("CONTENTS_APPROVAL_ENABLE") != null){
			contentsApprovalEnable = (boolean) infoMap.get("CONTENTS_APPROVAL_ENABLE");
		}
		
		boolean ret = false;
		if (contentsApprovalEnable) {
			//WORK FLOW 활용시
			if (contentInfo.setActiveVersion(contentId, Long.valueOf(Long.parseLong(versionId)), false) > 0) {
				String mediaType = contentInfo.getMediaTypeByContentId(contentId);
				if (StringUtils.isNotBlank(mediaType)) {
					if (mediaType.equals("ADS")) {
						contentInfo.setAdsContentActiveVersion(contentId, Long.parseLong(versionId));
					}
				}
				ret = true;
			}
		} else {
			//WORK FLOW 미활용시
			//버전 업데이트
			if (contentInfo.setActiveVersion(contentId, Long.valueOf(Long.parseLong(versionId)), true) > 0) {
				ret = true;
				String mediaType = contentInfo.getMediaTypeByContentId(contentId);
				if (StringUtils.isNotBlank(mediaType)) {
					if (mediaType.equals("ADS")) {
						contentInfo.setAdsContentActiveVersion(contentId, Long.parseLong(versionId));
					}
					else if (StringUtils.isNotBlank(mediaType) && mediaType.equalsIgnoreCase("LFT")) {
						String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
						List dlkContentList = null;
						// 잘못 등록되어 있는 파일(참조하고 있는 DLK콘텐츠가 없음) 방어로직입니다.
						dlkContentList = contentInfo.getDlkContentIdByTemplateId(contentId);
						if (dlkContentList != null && dlkContentList.size() > 0) {
							for (int i =0 ; i < dlkContentList.size(); i++){
								ContentXmlManager contentXmlManager = new ContentXmlManager();
								Map dlkContent = (Map) dlkContentList.get(i);
								String dlkContentId = dlkContent.get("DLK_CONTENT_ID").toString();
								
								long nextVersion = contentInfo.getContentNextVer(dlkContentId);
								String dlkCreatorUserId = contentInfo.getCreatorIdByContentId(dlkContentId);
								String dlkMainFileId = contentInfo.getMainFileInfo(dlkContentId).getFile_id();
								String newDlkMainFileId = UUID.randomUUID().toString().toUpperCase();
								
								// 원본 템플릿 정보 조회
								String templateMainFileId = contentInfo.getFileInfoByContentIdVersionId(contentId, versionId);
								ContentFile dlkFile = contentInfo.getFileInfo(dlkMainFileId);
								String dlkFilePath = dlkFile.getFile_path() + File.separator + dlkFile.getFile_name(); 
								ContentFile dlkTemplateContentFile = contentInfo.getFileInfo(templateMainFileId);
								
								ContentFile contentDlkFile =  new ContentFile();
								
								// DLK 콘텐츠 새로운 주소로 업데이트
								String newDlkFilePath = CONTENTS_HOME + File.separator + newDlkMainFileId;
								String newDlkFilePathFile = CONTENTS_HOME + File.separator + newDlkMainFileId + File.separator + dlkFile.getFile_name();	// 저장될 위치
				
								// 주어진 경로에 폴더가 있는지 확인후 없으면 생성
								File fileCmsFile = SecurityUtils.getSafeFile(newDlkFilePath);
								if(!fileCmsFile.exists()) {
									boolean fSuccess = fileCmsFile.mkdir(); 
									if(!fSuccess) {
										logger.error("mkdir Fail");
									}
								}
								contentXmlManager.modifyTemplateInfo(dlkTemplateContentFile, dlkFilePath, newDlkFilePathFile, nextVersion, contentId, dlkContentId);
									
								contentDlkFile.setFile_id(newDlkMainFileId);	
								contentDlkFile.setFile_path(newDlkFilePath);
								contentDlkFile.setFile_name(dlkFile.getFile_name());
								contentDlkFile.setCreator_id(dlkCreatorUserId);
								contentDlkFile.setFile_type("DLK");
								contentDlkFile.setFile_size(dlkFile.getFile_size());
								
								String hashCode = "";
								long fileSize = 0;  
								hashCode = FileUtils.getHash(SecurityUtils.getSafeFile(newDlkFilePathFile));
								fileSize = SecurityUtils.getSafeFile(newDlkFilePathFile).length();
								
								contentInfo.addFile(contentDlkFile);
								
								contentInfo.updateThumbnailIdOfDlkByContentId(contentId, versionId, dlkContentId);
								
								contentInfo.updateHashCodeByMainFileId(newDlkMainFileId, fileSize , hashCode);
								
								contentInfo.updateVersionAndMainFileIdInContentVersionInfo(nextVersion, newDlkMainFileId.toUpperCase(), dlkContentId.toUpperCase());
										
								ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
								schInfo.setScheduleTrigger(dlkContentId);	
								List pList = contentInfo.getPlaylistListUsingContent(dlkContentId);
								EventInfo eInfo = EventInfoImpl.getInstance();
								eInfo.setContentTrigger(dlkContentId);
								for(int k=0; k < pList.size(); k++){
									Map map = (Map)pList.get(k);
									String playlistId = (String)map.get("playlist_id");
									eInfo.setPlaylistTrigger(playlistId);
								}
							}
						}
					}
				}
			}
		}
		if (!ret) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}

		try {
			List<NotificationData> notifications = new ArrayList<>();
			notifications.add(makeNotificationData(contentId));
			if (notifications.size() > 0) {
				MailUtil.sendContentEventMail(notifications, "Change content version");
			}
		} catch (Exception e) {
			logger.error(e);
		}

		V2ContentResource resource = getContentDetail(contentId);
		if (resource == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, contentId);
		}
		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2ContentResource updateContentDetail(String contentId,	V2ContentEdit resource) throws Exception {
		// Access is checked on the content itself and, when a target group is given, on that group
		// too.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
		if(!StrUtils.nvl(resource.getGroupId()).equals("")){
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.valueOf(Long.parseLong(resource.getGroupId())));
		}
		 
		ContentInfo cInfo = ContentInfoImpl.getInstance();
	
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		String orgName = SecurityUtils.getUserContainer().getUser().getOrganization();

		long orgId = userGroupInfo.getOrgGroupIdByName(orgName);

		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();

		Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);

		// The per-organization approval flag decides below whether play times are synced into
		// playlists.
		boolean contentsApprovalEnable = (Boolean) infoMap.get("CONTENTS_APPROVAL_ENABLE");

		String contentName = resource.getContentName().trim();
		String contentMetaData = resource.getContentMetaData();

		// A hidden content is stored with the "no share" flag, a visible one with the "share"
		// flag.
		String strShareFlag = (resource.getIsHidden() == true ? ContentConstants.SHARE_FLAG_NO.toString() : ContentConstants.SHARE_FLAG_YES.toString());

		String strGroupId = resource.getGroupId();
		String strVersionId = resource.getVersionId();
		String content_type = cInfo.getMediaTypeByContentId(contentId); 

		// An empty stream address is replaced by "CONTENT" before it reaches the URL update.
		String strmAddress = resource.getStrmAddress().equals("") ? "CONTENT" : resource.getStrmAddress();
		String userId = this.getLoginUserId();
		
		// When expiration is not activated, a far-future date is used so the content does not
		// expire.
		String expirationDate = resource.getIsExpirationDateActivated() ? resource.getExpirationDate() : "29991231";
		
		PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
		LogInfoImpl.getInstance();


		ContentLog cLog = new ContentLog();
		cLog.setUser_id(this.getLoginUserId());

		PlaylistLog pLog = new PlaylistLog();
		pLog.setUser_id(this.getLoginUserId());

		int shareFlag = 0;
		Long groupID = 0L;
		Long versionID = 0L; 

		if (strShareFlag.length() > 0) {
			shareFlag = Integer.parseInt(strShareFlag);
		}
		if (strGroupId.length() > 0) {
			groupID = new Long(strGroupId);
		}
		// Without an explicit version the currently stored version is used, so later template work
		// always has a version id.
		if(strVersionId != null && strVersionId.length() > 0) {
			versionID = Long.parseLong(strVersionId);
		}else {
			versionID = cInfo.getVersionInfoByContentId(contentId);
		}

		// Streaming contents store their URL and queue it for download before the general info
		// update.
		if (content_type.equalsIgnoreCase("STRM")) {
			cInfo.updateUrlSetting(contentId, contentName, strmAddress);

			UrlFilesToDownload urlFilesToDownload = UrlFilesToDownload.getInstance();
			urlFilesToDownload.getUrlFiles(userId, groupID, contentId, contentName, strmAddress, "");
		}

		if (contentId.length() > 0) {
			boolean ret = false;

			// ret records whether any update touched a row; each update runs on its own, so one
			// failing to match does not block the others.
			if (((contentName.length() > 0) || (contentMetaData.length() >0) || (strShareFlag.length() > 0)) && cInfo.setContentInfo(contentId, contentName, contentMetaData, shareFlag) > 0) {
				ret = true;
			}

			if ((strGroupId.length() > 0) && cInfo.setContentGroup(contentId, groupID) > 0) {
				ret = true;
			}

			if(strVersionId != null && strVersionId.length() > 0) {
				// With global content approval enabled the version is set as active with false as
				// the last argument, otherwise with true.
				if (StrUtils.nvl(CommonConfig.get("contentApproval.enable")).equalsIgnoreCase("TRUE")) {
					if (cInfo.setActiveVersion(contentId, versionID, false) > 0) {
						ret = true;
					}
				} else if (cInfo.setActiveVersion(contentId, versionID, true) > 0) {
					ret = true;
				}
			}
			
			
			Long oldVersion = 0L;
						
			if (!contentsApprovalEnable) {
				 //active version id 동기화 이후 다시 쿼리필요
				Content content = cInfo.getContentActiveVerInfo(contentId); 
				String contentDuration = content.getPlay_time();				
				// The previous version is taken as one below the next version number; with a next
				// version of 5 this looks up version 4.
				oldVersion = cInfo.getContentNextVer(content.getContent_id()) - 1L;
			
				Content oldContent = cInfo.getContentVerInfo(content.getContent_id(), oldVersion);
				String oldContentDuration = "0"; 
				
				if (oldContent != null) {
					oldContentDuration = oldContent.getPlay_time();
				}
				
				// The playlist duration sync below runs only if the current or the previous
				// version had a real play time; a missing value on both stays unsynced.
				boolean existPlaytime = true;
				if ((contentDuration == null) || contentDuration.equals("") || contentDuration.equals("-")) {
					if ((oldContentDuration == null) || oldContentDuration.equals("") || oldContentDuration.equals("-")) {
						existPlaytime = false;
					}
					
					// Without a usable play time, 30 seconds is used so the split below always
					// gets three numeric fields.
					contentDuration = "00:00:30";					
				}				

				// sync play time of upper playlists
				String[] tokens = contentDuration.split(":");
				int hours = Integer.parseInt(tokens[0]);
				int minutes = Integer.parseInt(tokens[1]);
				int seconds = Integer.parseInt(tokens[2]);
				// Converts "HH:MM:SS" to seconds; "01:02:03" gives 3600 + 120 + 3 = 3723. A value
				// without three numeric fields throws here.
				int duration = 3600 * hours + 60 * minutes + seconds;

				if (existPlaytime) {

					pInfo.setContentDuraionByContentID(content.getContent_id(), (long) duration);
				}

				List pIDList = cInfo.getPlaylistListUsingContent(content.getContent_id());

				if (pIDList != null && pIDList.size() != 0) {
					String pId = null;
					Map map = null;
					List<Playlist> pList = null;
					Long playTime = null;
					String hms = null;

					for (int j = 0; j < pIDList.size(); j++) {
						map = (Map) pIDList.get(j);
						pId = (String) map.get("PLAYLIST_ID");

						// Every version of each playlist that uses this content is recalculated,
						// not only its active version.
						pList = pInfo.getPlaylistAllVerInfo(pId);

						if (pList != null) {
							for (Playlist p : pList) {
								// set playtime of upper playlists
								playTime = pInfo.getSumOfContentDuration(p.getPlaylist_id(), p.getVersion_id());

								if ((playTime != null) && existPlaytime) {
									// The playlist play time is rebuilt from the sum of its
									// content durations, so the content duration must be stored
									// before this loop.
									pInfo.setPlaytime(p.getPlaylist_id(), p.getVersion_id(), ContentUtils.getPlayTimeFormattedStr(playTime));
								}
							}
						}
					}
				}
				
				contentDuration = content.getPlay_time();
				if ((contentDuration == null) || contentDuration.equals("") || contentDuration.equals("-")) {
					contentDuration = "00:00:05";
				}

				tokens = contentDuration.split(":");
				hours = Integer.parseInt(tokens[0]);
				minutes = Integer.parseInt(tokens[1]);
				seconds = Integer.parseInt(tokens[2]);
				duration = 3600 * hours + 60 * minutes + seconds;
			}
			
			List dlkContentList = null;
			String mediaType = cInfo.getMediaTypeByContentId(contentId);
			// Template content carries linked DLK contents; each one gets a rewritten main file
			// and a new version that points at the template's chosen version.
			if(content_type.equals("TEMPLATE") || mediaType.equals("LFT")) {
				dlkContentList = cInfo.getDlkContentIdByTemplateId(contentId);
				if(dlkContentList != null && dlkContentList.size() > 0) {
					for(int i = 0 ; i < dlkContentList.size() ; i++) {
						ContentXmlManager contentXmlManager = new ContentXmlManager();
						Map dlkContent = (Map)dlkContentList.get(i);
						String dlkContentId = dlkContent.get("DLK_CONTENT_ID").toString();
						
						// The next version number is read before any write so the DLK content
						// version update below uses the value that follows the current one.
						long nextVersion = cInfo.getContentNextVer(dlkContentId);
						
						ContentFile contentFile = cInfo.getMainFileInfo(dlkContentId);
						
						if(contentFile != null) {
							String dlkMainFileId = contentFile.getFile_id();
							// A fresh upper-case UUID names both the new file id and its folder,
							// so the existing DLK file is left in place.
							String newDlkMainFileId = UUID.randomUUID().toString().toUpperCase();
							// The template file is taken from the version chosen in this request,
							// or from the stored version when none was given.
							String templateMainFileId = cInfo.getFileInfoByContentIdVersionId(contentId, String.valueOf(versionID));
							
							ContentFile dlkFile = cInfo.getFileInfo(dlkMainFileId);
							String dlkFilePath = dlkFile.getFile_path() + File.separator + dlkFile.getFile_name();
							
							ContentFile templateFile = cInfo.getFileInfo(templateMainFileId);
							ContentFile contentDlkFile = new ContentFile();
							String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
							String newDlkFilePath = CONTENTS_HOME + File.separator + newDlkMainFileId;
							String newDlkFilePathFile = CONTENTS_HOME + File.separator + newDlkMainFileId + File.separator + dlkFile.getFile_name();
							File fileCmsFile = SecurityUtils.getSafeFile(newDlkFilePath);
							
							// The target folder must exist before modifyTemplateInfo writes the
							// new DLK file into it.
							if(!fileCmsFile.exists()) {
								fileCmsFile.mkdir();
							}
		
							contentXmlManager.modifyTemplateInfo(templateFile, dlkFilePath, newDlkFilePathFile, nextVersion, contentId, dlkContentId);
							
							contentDlkFile.setFile_id(newDlkMainFileId);
							contentDlkFile.setFile_path(newDlkFilePath);
							contentDlkFile.setFile_name(dlkFile.getFile_name());
							contentDlkFile.setCreator_id(this.getLoginUserId());
							contentDlkFile.setFile_type("DLK");
							contentDlkFile.setFile_size(dlkFile.getFile_size());
							String hashCode = "";
							long fileSize = 0;
							// Hash and size are read from the newly written file, so this must
							// follow modifyTemplateInfo.
							hashCode = FileUtils.getHash(SecurityUtils.getSafeFile(newDlkFilePathFile));
							fileSize = SecurityUtils.getSafeFile(newDlkFilePathFile).length();
													
							// The file row is added before the hash update and the version switch
							// that reference its id.
							cInfo.addFile(contentDlkFile);
							cInfo.updateThumbnailIdOfDlkByContentId(contentId, String.valueOf(versionID), dlkContentId);
							cInfo.updateHashCodeByMainFileId(newDlkMainFileId, fileSize, hashCode);							
							cInfo.updateVersionAndMainFileIdInContentVersionInfo(nextVersion, newDlkMainFileId, dlkContentId);
							ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
							// Schedules and events using the DLK content are marked so they pick
							// up the new version.
							schInfo.setContentTrigger(dlkContentId);
	
							EventInfo eInfo = EventInfoImpl.getInstance();
							eInfo.setContentTrigger(dlkContentId);
						}
					}
				}
			}			
		}
		
		// Mail failures are logged only, so a notification problem never aborts the edit.
		try {

			// send mail for event notification
			List<NotificationData> notifications = new ArrayList<NotificationData>();

			notifications.add(makeNotificationData(contentId));

			if (notifications.size() > 0) {
				MailUtil.sendContentEventMail(notifications, "Edit content");
			}
		} catch (Exception e) {
			logger.error(e);
		}
		
		try {
			
			// Only an eight-character date such as the "29991231" default is stored; any other
			// length is logged and skipped.
			if(expirationDate.length() == 8) {
				cInfo.setExpirationDate(contentId, expirationDate);
			}else {
				logger.error("[EDIT] expirationDate("+ expirationDate + ") contentId(" + contentId +")" );
			}

			// Rulesets are rebuilt here together with the expiration date; an exception from
			// either is logged and the edit still returns the detail.
			rulesetUpdate(contentId);
		}catch (Exception ex) {
			logger.error("[EDIT] expirationDate("+ expirationDate + ") contentId(" + contentId +") " ,ex);
		}

		V2ContentResource contentResource = getContentDetail(contentId);
		if (contentResource == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, contentId);
		}

		return contentResource;
	}

	/**
	 * Wraps a single id so both entry points share the ruleset rebuild.
	 */
	private boolean rulesetUpdate(String contentId) {
		String[] contentIds = new String[1];
		contentIds[0] = contentId;

		return rulesetUpdate(contentIds);
	}

	/**
	 * Rebuilds the metadata file of every ruleset that uses any given content and marks its
	 * schedules. Always returns false; errors are logged, not thrown.
	 */
	private boolean rulesetUpdate(String[] contentIds) {

		try {
			RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();

			// ruleset
			Map<String, RuleSet> rulesets = new HashMap<String, RuleSet>();

			for (String contentId : contentIds) {
				List<RuleSet> rulesetList = rulesetInfo.getRulesetUsingContents(contentId);

				// A ruleset used by several of the contents is collected once, keyed by its id.
				for (RuleSet ruleset : rulesetList) {
					if (!rulesets.containsKey(ruleset.getRuleset_id())) {
						rulesets.put(ruleset.getRuleset_id(), ruleset);
					}
				}
			}

			for (RuleSet ruleset : rulesets.values()) {
				List<Condition> conditions = rulesetInfo.getConditionsInRuleset(ruleset.getRuleset_id());
				List<Result> results = rulesetInfo.getResultsInRuleset(ruleset.getRuleset_id());

				List<Map<String, String>> contents = rulesetInfo.getContentsInRuleset(ruleset.getRuleset_id());
				ArrayList<Map<String, String>> newContents = new ArrayList<>();
				JSONArray contentsJson = null;

				// Nulls are serialized so every key in the content maps survives into the JSON
				// passed to the meta file.
				Gson gson = new GsonBuilder().serializeNulls().create();
				contentsJson = new JSONArray(gson.toJson(contents));
				JSONArray rulesJson = new JSONArray(ruleset.getRule_tree());

				ContentFile ruleMetaFile = RulesetUtils.makeRuleMetaFile(ruleset, conditions, results, contentsJson, rulesJson);

				// The file id is replaced only when a new meta file was made; otherwise the
				// existing id is kept.
				if (ruleMetaFile != null) {
					ruleset.setFile_id(ruleMetaFile.getFile_id());
				}

				ruleset.setConditions(conditions);
				ruleset.setResults(results);
				RulesetUtils.editRulesetAndDeleteOldFile(true, ruleset);

				ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
				scheduleInfo.setContentTrigger(ruleset.getRuleset_id());
			}

		} catch (Exception e) {
			logger.error(e);
		}

		return false;
	}

	/**
	 * Matching ignores case, so "JPG" and "jpg" are both accepted.
	 */
	private boolean supportedImageType(String fext) {
		if (imageFexts.contains(fext.toLowerCase()))
			return true;

		return false;
	}

	private boolean supportedVideoType(String fext) {
		if (videoFexts.contains(fext.toLowerCase()))
			return true;

		return false;
	}

    /**
     * Tag assignment.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    public V2CommonResultResource<V2ContentResource, String> assignTagToContent(V2ContentTagAssignment body) throws Exception {
        List<String> contentIds = body.getContentIds();
        List<V2TagAssignment> tags = body.getTags();
        /**
         * Check the sharing status of the content and the user's authority on it.
         */
        boolean flag = false;
        for (String contentId : contentIds) {
            if (isContentInSharedFolder(contentId)) {
                continue;
            }
            try {
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
            } catch (Exception e) {
                flag = true;
                break;
            }
        }
        if (flag) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
        }

        String contentId;
        TagInfo tagInfo = TagInfoImpl.getInstance();
        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        V2CommonResultResource<V2ContentResource, String> resource = new V2CommonResultResource<>();
        List<V2ContentResource> successList = new ArrayList<>();
        List<String> failList = new ArrayList<>();
        for (int i = 0; i < contentIds.size(); i++) {
            contentId = contentIds.get(i); // Content ID.
            List<Long> beforeDelTagIds = new ArrayList<>(); // IDs of the tags affected by the change
            try {
                List<Map<String, String>> tagIds = tagInfo.getTagIdFromContentId(contentId); // The tagId information owned by the original content.
                Content content = contentInfo.getContentActiveVerInfo(contentId); // active version information of the content.
                ContentLog log = new ContentLog();
                log.setContent_id(contentId);
                log.setContent_name(content.getContent_name());
                log.setVersion_id(content.getVersion_id());
                log.setMedia_type(content.getMedia_type());
                log.setThumb_file_id(content.getThumb_file_id());
                log.setThumb_file_name(content.getThumb_file_name());
                log.setCreator_id(content.getCreator_id());
                log.setUser_id(SecurityUtils.getUserContainer().getUser().getUser_id());

                if (!(tagIds == null || (tagIds != null && tagIds.size() <= 0))) {// If the tag is assigned to the content
                    String arrTagIds = "";
                    for (int j = 0; j < tags.size(); j++) {
                        arrTagIds = arrTagIds + tags.get(j).getTagId();
                        if (j < tags.size() - 1)
                            arrTagIds = arrTagIds + ",";
                    }

                    // Original tags that the user did not select again are logged as deleted.
                    for (Map map : tagIds) {
                        long tagId = (long) map.get("tag_id");// content tagId
                        if (!beforeDelTagIds.contains(tagId)) {
                            beforeDelTagIds.add(tagId);
                        }

                        if (!Arrays.asList(arrTagIds.split(",")).contains(String.valueOf(tagId))) { // If the original tag is not selected by the user
                            log.setTag_id(tagId);
                            log.setEvent_type("1"); // delete  event
                            tagInfo.addLogContentTag(log);
                        }
                    }
                }

                // Delete the existing tag information.
                tagInfo.deleteTagInfoFromContentId(contentId);

                for (V2TagAssignment tag : tags) {
                    if (tag.getTagId() == null)
                        continue;

                    String tagId = String.valueOf(tag.getTagId());// tag id to add to the content
                    String tagType = String.valueOf(tag.getTagType()); // tagType

                    if (tagType != null && tagType.equals("1")) { // value tag.
                        ArrayList<String> tagConditions = tag.getTagConditions(); // tag conditions
                        long conditionId = -4;
                        if (tagConditions != null) {
                            String tagCondition;
                            if (tagConditions.isEmpty()) {
                                tagCondition = "";
                            } else {
                                tagCondition = tagConditions.get(0);
                            }
                            tagInfo.deleteCondition(Long.parseLong(tagId)); // Remove the existing condition of the tag.
                            conditionId = tagInfo.addCondition(Long.parseLong(tagId), tagCondition);
                            tagInfo.setContentTagMapping(contentId, tagId, String.valueOf(conditionId)); // content - tag mapping.
                        }
                    } else if (tagType != null && tagType.equals("2")) { // logical tag
                        ArrayList<String> tagConditions = tag.getTagConditions(); // tag conditions
                        tagInfo.deleteBooleanCondition(Long.parseLong(tagId)); // Remove the existing logical condition of the tag.
                        if (tagConditions == null || tagConditions.isEmpty()) {
                            tagConditions = new ArrayList<>();
                            tagConditions.add("false");
                        }
                        // Only the first condition of a logical tag is used.
                        Iterator<String> iterator = tagConditions.iterator();
                        if (iterator.hasNext()) {
                            String tagCondition = iterator.next();
                            if (tagCondition != null && tagCondition.equals("true")) {
                                tagInfo.addBoolenCondition(Long.parseLong(tagId), -2L);
                                tagInfo.setContentTagMapping(contentId, tagId, "-2");
                            } else {
                                tagInfo.addBoolenCondition(Long.parseLong(tagId), -3L);
                                tagInfo.setContentTagMapping(contentId, tagId, "-3");
                            }
                        }
                    } else {
                        ArrayList<String> tagConditions = tag.getTagConditions();// tag conditions
                        if (tagConditions != null && !tagConditions.isEmpty()) {
                            for (String tagCondition : tagConditions) {
                                if (tagCondition == null || tagCondition.equals(""))
                                    continue;
                                else {
                                    tagInfo.setContentTagMapping(contentId, tagId, tagCondition);
                                }
                            }
                        } else {
                            tagInfo.setContentTagMapping(contentId, tagId, "-1");
                        }
                    }

                    if (!beforeDelTagIds.contains(Long.valueOf(tagId))) {
                        beforeDelTagIds.add(Long.valueOf(tagId));
                    }

                    log.setTag_id(Long.valueOf(tagId));
                    log.setEvent_type("0"); // add event
                    tagInfo.addLogContentTag(log);
                }

                /** Remove expired contents from the tags that were changed. */
                for (int j = 0; j < beforeDelTagIds.size(); j++) {
                    long tagId = beforeDelTagIds.get(j);
                    List<Map> thumbnailList = contentInfo.getContentListWithThumbnailFromTagId(tagId);
                    for (int k = 0; k < thumbnailList.size(); k++) {
                        Map mapContentInfo = thumbnailList.get(k);
                        Content tcontent = contentInfo.getContentActiveVerInfo(mapContentInfo.get("content_id").toString());
                        if (tcontent != null && tcontent.getExpiration_date() != null && tcontent.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd")) < 0) {
                            tagInfo.deleteRelationOfTagAndContent(tagId, tcontent.getContent_id());
                        }
                    }
                }

                tagInfo.setPlaylistTrigger(beforeDelTagIds);

                V2ContentResource contentResource = getContentDetail(contentId);
                if (contentResource != null) {
                    successList.add(contentResource);
                    ContentUtils.updateLastModifiedDate(contentId);
                }
            } catch (Exception e) {
                logger.error(e);
                failList.add(contentId);
            }
        }
        resource.setSuccessList(successList);
        resource.setFailList(failList);
        return resource;
    }

    /**
     * sharing.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Write Authority','Content Read Authority', 'Content Manage Authority')")
    public V2CommonResultResource<V2ContentResource, String> shareContents(V2ContentShare body) throws Exception {

        ShareFolderInfo sharedFolderInfo = ShareFolderInfoImpl.getInstance();
        V2CommonResultResource<V2ContentResource, String> resourceList = new V2CommonResultResource<>();

        User user = SecurityUtils.getLoginUser();
        if (user.getRoot_group_id() != 0) { // If it is not Global Admin, check whether to share to Shared Folder.
            long sharedFolderId = Long.parseLong(body.getSharedGroupId());
            long myRootOrgId = user.getRoot_group_id();
            List<Long> sharedOrgIds = sharedFolderInfo.getOrgListByShareFolderId(sharedFolderId);
            if (sharedOrgIds != null) {
                if (!sharedOrgIds.contains(myRootOrgId)) {
                    RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
                }
            }
        }

        String contentId;

        /**
         * Check the user's rights on each content.
         */
        boolean flag = false;
        List<String> contentIds = body.getContentIds();
        for (int i = 0; i < contentIds.size(); i++) {
            contentId = contentIds.get(i); // Content ID.
            try {
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
            } catch (Exception e) {
                flag = true;
                break;
            }
        }
        if (flag) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
        }

        String sharedGroupId = body.getSharedGroupId(); // Shared group ID.

        List<V2ContentResource> successResourceList = new ArrayList<>();
        List<String> failResourceList = new ArrayList<>();

        ContentInfo contentInfo = ContentInfoImpl.getInstance();

        for (int i = 0; i < contentIds.size(); i++) {
            try {
                if (body.getSharedGroupId() == null || body.getSharedGroupId().isEmpty()) {
                    failResourceList.add(contentIds.get(i));
                    continue;
                }
                boolean ret = sharedFolderInfo.shareContent(contentIds.get(i), Long.valueOf(sharedGroupId));
                if (ret) {
                    contentInfo.setContentShare(contentIds.get(i), 1L);
                    V2ContentResource resource = getContentDetail(contentIds.get(i));
                    if (resource != null) {
                        successResourceList.add(resource);
                    } else {
                        failResourceList.add(contentIds.get(i));
                    }
                } else {
                    failResourceList.add(contentIds.get(i));
                }
            } catch (Exception e) {
                logger.error(e);
                failResourceList.add(contentIds.get(i));
            }
        }
        resourceList.setSuccessList(successResourceList);
        resourceList.setFailList(failResourceList);
        return resourceList;
    }

    /**
     * Release of sharing.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Write Authority','Content Read Authority', 'Content Manage Authority')")
    public V2CommonResultResource<V2ContentResource, String> releaseSharing(V2ContentShare body) throws Exception {

        ContentInfo cInfo = ContentInfoImpl.getInstance();

        List<String> contentIds = body.getContentIds();

        SecurityUtils.getUserContainer().getUser();

        /**
         * Check the user's content rights and the content's share status.
         */
        if (!checkUserAuthorityToUnshare(contentIds, cInfo)) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
        }

        V2CommonResultResource<V2ContentResource, String> resourceList = new V2CommonResultResource<>();

        List<V2ContentResource> successResourceList = new ArrayList<>();
        List<String> failResourceList = new ArrayList<>();

        ShareFolderInfo sharedFolderInfo = ShareFolderInfoImpl.getInstance();
        for (int i = 0; i < contentIds.size(); i++) {
            try {
                boolean ret = sharedFolderInfo.unshareContent(contentIds.get(i));
                if (ret) {
                    V2ContentResource resource = getContentDetail(contentIds.get(i));
                    if (resource != null) {
                        successResourceList.add(resource);
                    } else {
                        failResourceList.add(contentIds.get(i));
                    }
                } else {
                    failResourceList.add(contentIds.get(i));
                }
            } catch (Exception e) {
                logger.error(e);
                failResourceList.add(contentIds.get(i));
            }
        }
        resourceList.setSuccessList(successResourceList);
        resourceList.setFailList(failResourceList);
        return resourceList;
    }

    private NotificationData makeNotificationData(String contentId) throws SQLException {
        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        Content content = contentInfo.getContentActiveVerInfo(contentId);

        NotificationData notificationData = new NotificationData();
        notificationData.setName(content.getContent_name());
        notificationData.setOrgId(content.getOrganization_id());
        notificationData.setOrgName(userGroupInfo.getGroupNameByGroupId(content.getOrganization_id()));
        notificationData.setUserName(getLoginUserId());
        return notificationData;
    }

    /*
     * Returns a content thumbnail, the custom logo or a captured image as a base64 PNG.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Content Read Authority', 'Content Write Authority', 'Content Manage Authority'," +
            "'Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
    public V2ContentThumbnailResource downloadThumbnail(String thumbnailId, Integer width, Integer height, String resolution, String logoFilePath, String capturedFileName) throws SQLException, IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        String thumb_file_id = "";
        String thumb_filename = "";
        String getWidth = (width != null) ? String.valueOf(width) : "";
        String getHeight = (height != null) ? String.valueOf(height) : "";

        int newWidth = 0;
        int newHeight = 0;

        String THUMBNAIL_HOME = "";
        Path path = null;

        boolean isCapturedImage = false;

        if (thumbnailId.equals("CUSTOM_LOGO")) {
            if (logoFilePath == null | (logoFilePath != null && logoFilePath.isEmpty())) {
                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_NOT_NULL_OR_EMPTY, "logoFilePath");
            }

            String CUSTOM_LOGO_HOME = "";

            try {
                CUSTOM_LOGO_HOME = CommonConfig.get("UPLOAD_HOME").replace('/', File.separatorChar);
            } catch (ConfigException e) {
                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "CUSTOM_LOGO_HOME");
            }

            logoFilePath = SecurityUtils.directoryTraversalChecker(logoFilePath, "REST API v2.0");
            thumb_file_id = "CUSTOM_LOGO";
            thumb_filename = logoFilePath.substring(logoFilePath.lastIndexOf("\\") + 1);
            path = Paths.get(CUSTOM_LOGO_HOME + File.separator + logoFilePath);
        } else {
            if (thumbnailId.equals("CAPTURE")) {
                boolean hasAuthority = DeviceUtils.isDeviceReadAuthorityPresent();
                if (!hasAuthority) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_ACCESS_DENIED, "User does not have device read authority");
                }
                isCapturedImage = true;
                thumb_file_id = thumbnailId;
                thumb_filename = capturedFileName;
            } else {
                ContentInfo contentInfo = ContentInfoImpl.getInstance();
                Map thumbnailInfo = new HashMap<>();

                if ("HD".equalsIgnoreCase(resolution)) {
                    Map hdThumbnailInfo = contentInfo.getHDThumbnailInfo(thumbnailId);
                    thumbnailInfo.put("thumb_file_id", hdThumbnailInfo.get("thumbnailFileId"));
                    thumbnailInfo.put("thumb_file_name", hdThumbnailInfo.get("filename"));
                } else
                    thumbnailInfo = contentInfo.getThumbnailByThumbnailFileId(thumbnailId);

                if (thumbnailInfo.isEmpty()) {
                    throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "thumbnailId");
                }
                thumb_file_id = (String) thumbnailInfo.get("thumb_file_id");
                thumb_filename = (String) thumbnailInfo.get("thumb_file_name");
                if (resolution != null && resolution.equalsIgnoreCase("SMALL")) {
                    thumb_filename = thumb_filename + "_SMALL.PNG";
                } else if (resolution != null && resolution.equalsIgnoreCase("MEDIUM")) {
                    thumb_filename = thumb_filename + "_MEDIUM.PNG";
                }
            }
            try {
                if (isCapturedImage) {
                    THUMBNAIL_HOME = CommonConfig.get("UPLOAD_HOME") + File.separator + CommonConfig.get("CAPTURE_DIR");
                } else {
                    THUMBNAIL_HOME = CommonConfig.get("THUMBNAIL_HOME").replace('/', File.separatorChar);
                }
            } catch (ConfigException e) {
                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "THUMBNAIL_HOME");
            }

            thumb_filename = SecurityUtils.directoryTraversalChecker(thumb_filename, "REST API v2.0");

            if (isCapturedImage) {
                path = Paths.get(THUMBNAIL_HOME + File.separator + thumb_filename);
            } else {
                path = Paths.get(THUMBNAIL_HOME + File.separator + thumb_file_id + File.separator + thumb_filename);
            }
        }

        if (Files.exists(path)) {
            InputStream inputStream = Files.newInputStream(path);

            ImageIO.setUseCache(false);

            String extensionName = thumb_filename.substring(thumb_filename.lastIndexOf('.') + 1);

            Iterator readers = ImageIO.getImageReadersBySuffix(extensionName);
            if (readers.hasNext()) {
                ImageReader imageReader = (ImageReader) readers.next();
                BufferedImage bufferedImage = ImageIO.read(inputStream);
                int originalWidth = bufferedImage.getWidth();
                int originalHeight = bufferedImage.getHeight();

                int maxWidth = originalWidth;
                if (!getWidth.isEmpty()) {
                    maxWidth = Integer.valueOf(getWidth);
                }

                int maxHeight = originalHeight;
                if (!getHeight.isEmpty()) {
                    maxHeight = Integer.valueOf(getHeight);
                }

                newWidth = originalWidth;
                newHeight = originalHeight;

                if (originalWidth > maxWidth) {
                    newWidth = maxWidth;
                    newHeight = (newWidth * originalHeight) / originalWidth;
                } else if (originalWidth < maxWidth) {
                    newWidth = maxWidth;
                }

                if (newHeight > maxHeight) {
                    newHeight = maxHeight;
                    newWidth = (newHeight * originalWidth) / originalHeight;
                    if (newWidth > maxWidth) {
                        if (newWidth > newHeight) {
                            newHeight /= (newWidth / newHeight);
                        } else {
                            newHeight /= (newHeight / newWidth);
                        }
                        newWidth = maxWidth;
                    }
                } else if (originalHeight < maxHeight) {
                    newHeight = maxHeight;
                }

                ToolkitImage toolkitImage = (ToolkitImage) bufferedImage.getScaledInstance(newWidth, newHeight, Image.SCALE_SMOOTH);
                toolkitImage.getWidth();
                BufferedImage thumbnailImage = toolkitImage.getBufferedImage();
                try {
                    ImageIO.write(thumbnailImage, "png", baos);
                } catch (Exception exception) {
                    logger.error(exception.toString(), exception);
                } finally {
                    imageReader.dispose();
                }
            }

            if (inputStream != null) {
                inputStream.close();
            }

            if (baos != null) {
                baos.flush();
                baos.close();
            }

            String src = "data: image/png;base64," + java.util.Base64.getEncoder().encodeToString(baos.toByteArray());

            return new V2ContentThumbnailResource(src, thumb_file_id, thumb_filename, newWidth, newHeight);
        } else {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "file path");
        }
    }

  /**
   * Soft-deletes each id on its own and reports it in the success list or the fail list. One
   * failed id does not stop the others. Only the authority pre-check fails the whole request.
   */
  @Override
  @PreAuthorize("hasAnyAuthority('Content Manage Authority')")
  public V2CommonResultResource<String, V2ContentDeleteFail> gotoRecyclebin(
      V2ContentDeleteParam param) throws Exception {

    boolean isAuthFailed = false;

    List<String> contentIds = param.getContentIds();

    // This pass is all-or-nothing. If any single id fails the authority check, the request is
    // rejected before anything is deleted.
    for (int i = 0; i < contentIds.size(); i++) {
      try {
        RestAPIAuthorityCheckUtil
            .checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT,
                contentIds.get(i));
      } catch (Exception e) {
        isAuthFailed = true;
        break;
      }
    }

    if (isAuthFailed) {
      RestAPIAuthorityCheckUtil
          .throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
    }

    LogInfoImpl.getInstance();

    ContentInfo cInfo = ContentInfoImpl.getInstance();
    TagInfo tagInfo = TagInfoImpl.getInstance();
    CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();

    V2CommonResultResource<String, V2ContentDeleteFail> result =
        new V2CommonResultResource<String, V2ContentDeleteFail>();
    List<String> successList = new ArrayList<String>();
    List<V2ContentDeleteFail> failList = new ArrayList<V2ContentDeleteFail>();

    String sessionId = UUID.randomUUID().toString();

    List<NotificationData> notifications = new ArrayList<NotificationData>();
    List<Long> triggerTagList = new ArrayList<Long>();

    // The loop index i keeps each fail entry tied to the id that caused it. Every exception is
    // caught per id, so the loop always reaches the end of the list.
    for (int i = 0; i < contentIds.size(); i++) {
      try {
        List<TagEntity> tagList = new ArrayList<TagEntity>();
        // A missing read permission is raised as RestServiceException. The catch below turns it
        // into a fail entry for this id alone.
        if (!SecurityUtils.checkReadPermissionWithOrgAndId("Content", contentIds.get(i))) {
          throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE,
              "content read");
        }

        // Root group not allowed access another group content
        Content curContent = cInfo.getContentAndFileActiveVerInfo(contentIds.get(i));
        if (curContent != null) {
          // A root group id of 0 skips the organization match. Any other value must equal the
          // content's organization. A null content skips this check entirely.
          if (SecurityUtils.getLoginUser().getRoot_group_id().longValue() != 0) {
            if ((SecurityUtils.getLoginUser().getRoot_group_id().longValue() != curContent
                .getOrganization_id())) {
              throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
            }
          }
        }

        // The same sessionId is passed to isDeletableContent and deleteContent for every id in
        // this call.
        if (!cInfo.isDeletableContent(contentIds.get(i), sessionId)) {

          V2ContentDeleteFail obj = new V2ContentDeleteFail();
          V2ContentDeleteCheckResource checkResource = new V2ContentDeleteCheckResource();
          RestExceptionCode error = RestExceptionCode.BAD_REQUEST_USED_ITEM_NOT_DELETE;

          ArrayList refPlaylistList = new ArrayList();
          ArrayList refScheduleList = new ArrayList();
          ArrayList refEventList = new ArrayList();
          ArrayList refRulesetList = new ArrayList();
          ArrayList refConvertDataList = new ArrayList();
          String contentName = cInfo.getContentName(contentIds.get(i));

          // When content is still in use, every kind of reference is gathered, so the caller can
          // see which playlists, schedules, events, rulesets and convert data block the delete.
          setRefPlaylistList(contentIds.get(i), refPlaylistList, "PREMIUM");
          setRefScheduleList(contentIds.get(i), refScheduleList, "PREMIUM");
          setRefEventList(contentIds.get(i), refEventList);
          setRefRulesetList(contentIds.get(i), refRulesetList);
          setRefConvertDataList(contentIds.get(i), refConvertDataList);

          obj.setId(contentIds.get(i));
          obj.setReason(error.generateFormattedMessages("content"));
          obj.setReasonCode(error.getCode());
          obj.setContentName(contentName);

          checkResource.setRefEventList(refEventList);
          checkResource.setRefPlaylistList(refPlaylistList);
          checkResource.setRefScheduleList(refScheduleList);
          checkResource.setRefRulesetList(refRulesetList);
          checkResource.setRefConvertDataList(refConvertDataList);
          obj.setResource(checkResource);

          failList.add(obj);
        } else {
          // Tags, categories, settings and notifications are cleaned up only when deleteContent
          // reports at least one affected row.
          if (cInfo.deleteContent(contentIds.get(i),
              cInfo.getContentOrgCreatorId(contentIds.get(i)), sessionId) > 0) {
            tagList = tagInfo.getContentTagList(contentIds.get(i));
            if (tagList != null && tagList.size() > 0) {
              for (TagEntity tag : tagList) {
                // Tag ids are collected without duplicates across all contents. The playlist
                // trigger then fires once per tag after the loop, not once per content.
                if (!triggerTagList.contains((long) tag.getTag_id())) {
                  triggerTagList.add((long) tag.getTag_id());
                }
              }
              tagInfo.deleteTagInfoFromContentId(contentIds.get(i));
            }
            categoryInfo.deleteCategoryFromContentId(contentIds.get(i));

            // A notification that cannot be built is only logged, so the delete still counts as a
            // success.
            try {
              notifications.add(makeNotificationData(contentIds.get(i)));
            } catch (Exception e) {
              logger.error(e);
            }

            List adsList = cInfo.getAdsContentSettingByContentId(contentIds.get(i));

            List ftpList = cInfo.getFtpContentSettingByContentId(contentIds.get(i));

            List cifsList = cInfo.getCifsContentSettingByContentId(contentIds.get(i));

            // An ADS, FTP or CIFS setting is flagged "Y" only when that kind of setting exists for
            // the content.
            if (adsList != null && adsList.size() > 0) {
              cInfo.updateAdsSettingAsDeleted(contentIds.get(i), "Y");
            }

            if (ftpList != null && ftpList.size() > 0) {
              cInfo.updateFtpSettingAsDeleted(contentIds.get(i), "Y");
            }

            if (cifsList != null && cifsList.size() > 0) {
              cInfo.updateCifsSettingAsDeleted(contentIds.get(i), "Y");
            }
            successList.add(contentIds.get(i));
          } else {
            RestExceptionCode error = RestExceptionCode.INTERNAL_SERVER_ERROR_DELETE_FAIL;
            V2ContentDeleteFail obj = new V2ContentDeleteFail();
            obj.setId(contentIds.get(i));
            obj.setReason(error.generateFormattedMessages("content"));
            obj.setReasonCode(error.getCode());
            failList.add(obj);
          }
        }

      } catch (RestServiceException e) {
        logger.error(e);

        V2ContentDeleteFail obj = new V2ContentDeleteFail();
        obj.setId(contentIds.get(i));
        obj.setReason(e.getErrorMessage());
        obj.setReasonCode(e.getErrorCode());

        failList.add(obj);
      } catch (Exception e) {
        logger.error(e);
        RestExceptionCode error = RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN;
        V2ContentDeleteFail obj = new V2ContentDeleteFail();
        obj.setId(contentIds.get(i));
        obj.setReason(error.getMessage());
        obj.setReasonCode(error.getCode());
        failList.add(obj);
      }
    }

    // Both the batched trigger and the single mail are skipped when no content was deleted.
    if (triggerTagList.size() > 0) {
      tagInfo.setPlaylistTrigger(triggerTagList);
    }

    if (notifications.size() > 0) {
      MailUtil.sendContentEventMail(notifications, "Delete content");
    }
    result.setSuccessList(successList);
    result.setFailList(failList);

    return result;

  }

  /**
   * Unlike gotoRecyclebin, this method first strips the content's references from playlists,
   * schedules, convert data, DLK and event conditions, then deletes it. There is no per-id read
   * permission or root-group check.
   */
  @Override
  @PreAuthorize("hasAnyAuthority('Content Manage Authority')")
  public V2CommonResultResource<String, V2ContentDeleteFail> forceGotoRecyclebin(
      V2ContentDeleteParam param) throws Exception {

    boolean isAuthFailed = false;
    List<String> contentIds = param.getContentIds();

    for (int i = 0; i < contentIds.size(); i++) {
      try {
        RestAPIAuthorityCheckUtil
            .checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT,
                contentIds.get(i));
      } catch (Exception e) {
        isAuthFailed = true;
        break;
      }
    }

    if (isAuthFailed) {
      RestAPIAuthorityCheckUtil
          .throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
    }

    ContentInfo cInfo = ContentInfoImpl.getInstance();
    LogInfoImpl.getInstance();
    TagInfo tagInfo = TagInfoImpl.getInstance();
    CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
    PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();

    V2CommonResultResource<String, V2ContentDeleteFail> result =
        new V2CommonResultResource<String, V2ContentDeleteFail>();
    List<String> successList = new ArrayList<String>();
    List<V2ContentDeleteFail> failList = new ArrayList<V2ContentDeleteFail>();

    String sessionId = UUID.randomUUID().toString();

    List<NotificationData> notifications = new ArrayList<NotificationData>();
    List<Long> triggerTagList = new ArrayList<Long>();

    SecurityUtils.getUserContainer();

    // The fixed value "mobile" is passed as the ip to every DeleteContentUtils call below.
    String ip = "mobile";

    for (int i = 0; i < contentIds.size(); i++) {
      try {

        // Content that cannot be force-deleted adds every entry from getReferredItemsByContentId
        // to failList. This can be more than one entry per id.
        if (!cInfo.isForceDeletableContent(contentIds.get(i))) {
          List<V2ContentDeleteFail> tempList = getReferredItemsByContentId(contentIds.get(i));
          failList.addAll(tempList);
        } else {
          // Remove the playlist versions that hold this content before deleting it
          List pList = pInfo.getActivePlaylistCountOne(contentIds.get(i));

          if (pList != null) {
            Map map = null;
            String playlistId = null;
            Long versionId = null;
            String creatorId = null;
            Long activeVersionId = null;

            // Each row is one playlist version that holds the content. Both version_id and the
            // active version id are unboxed, so a null in either throws. That is caught below as
            // an unknown error for this id.
            for (int j = 0; j < pList.size(); j++) {
              map = (Map) pList.get(j);
              playlistId = (String) map.get("playlist_id");
              versionId = (Long) map.get("version_id");

              activeVersionId = pInfo.getPlaylistActiveVersionId(playlistId);

              // Only the active version is checked against schedules before it is removed.
              if (versionId.longValue() == activeVersionId.longValue()) {
                DeleteContentUtils.checkPlaylistFromSchedule(playlistId, ip);
              }

              Boolean isExistPlaylist = pInfo.isExistMapPlaylistID(playlistId, activeVersionId);

              // If the active version is removed while the playlist id is still mapped, the
              // highest remaining version becomes active. If it was not mapped, the whole playlist
              // and its sub-playlist mappings are deleted below.
              if ((versionId.longValue() == activeVersionId.longValue()) && isExistPlaylist) {
                creatorId = pInfo.getCreatorIdByPlaylistId(playlistId);
                pInfo.deletePlaylistVersion(playlistId,
                    Long.toString(activeVersionId.longValue()), creatorId);

                Long maxVersionId = pInfo.getPlaylistMaxVer(playlistId);
                pInfo.setVersionPlaylistActive(playlistId, maxVersionId);

              } else {
                creatorId = pInfo.getCreatorIdByPlaylistId(playlistId);
                pInfo.deletePlaylistVersion(playlistId, Long.toString(versionId.longValue()),
                    creatorId);
              }

              if ((versionId.longValue() == activeVersionId.longValue()) && !isExistPlaylist) {
                pInfo.deleteSubPlaylistMapping(playlistId);
                pInfo.deletePlaylist(playlistId);
              }
            }
          }

          // These reference clean-ups all run before the content row is deleted. Their effects are
          // not undone here if the delete later fails, apart from a rollback of the surrounding
          // transaction.
          DeleteContentUtils.checkContentFromPlaylist(contentIds.get(i), ip);
          DeleteContentUtils.checkContentFromSchedule(contentIds.get(i), ip);
          DeleteContentUtils.checkContentFromConvertTable(contentIds.get(i));

          DeleteContentUtils.checkContentFromDLK(contentIds.get(i), ip);
          DeleteContentUtils.checkContentFromEventCondition(contentIds.get(i));

          // Check content is exist in DEFAULT or TEMP table
          Content curContent = cInfo.getContentAndFileActiveVerInfo(contentIds.get(i));
          if (curContent == null) {
            curContent = cInfo.getTLFDInfo(contentIds.get(i));
            if (curContent == null) {
              throw new RestServiceException(
                  RestExceptionCode.INTERNAL_SERVER_ERROR_CONTENT_MANAGEMENT_FAIL);
            }
          }

          // Delete contents
          if (cInfo.deleteContent(contentIds.get(i), curContent.getCreator_id(), sessionId) > 0) {

            List<TagEntity> tagList = tagInfo.getContentTagList(contentIds.get(i));
            if (tagList != null && tagList.size() > 0) {
              for (TagEntity tag : tagList) {
                if (!triggerTagList.contains((long) tag.getTag_id())) {
                  triggerTagList.add((long) tag.getTag_id());
                }
              }
              tagInfo.deleteTagInfoFromContentId(contentIds.get(i));
            }
            categoryInfo.deleteCategoryFromContentId(contentIds.get(i));

            try {
              notifications.add(makeNotificationData(contentIds.get(i)));
            } catch (Exception e) {
              logger.error(e);
            }

            successList.add(contentIds.get(i));
          } else {
            // When zero rows are deleted, this path reports an unknown error. The normal path
            // reports a delete-fail code instead.
            RestExceptionCode error = RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN;
            V2ContentDeleteFail obj = new V2ContentDeleteFail();
            obj.setId(contentIds.get(i));
            obj.setReason(error.getMessage());
            obj.setReasonCode(error.getCode());
            failList.add(obj);
          }
        }
      } catch (RestServiceException e) {
        logger.error(e);

        V2ContentDeleteFail obj = new V2ContentDeleteFail();
        obj.setId(contentIds.get(i));
        obj.setReason(e.getErrorMessage());
        obj.setReasonCode(e.getErrorCode());

        failList.add(obj);
      } catch (Exception e) {
        RestExceptionCode error = RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN;
        logger.error(e);
        V2ContentDeleteFail obj = new V2ContentDeleteFail();
        obj.setId(contentIds.get(i));
        obj.setReason(error.getMessage());
        obj.setReasonCode(error.getCode());
        failList.add(obj);
      }
    }

    if (triggerTagList.size() > 0) {
      tagInfo.setPlaylistTrigger(triggerTagList);
    }

    if (notifications.size() > 0) {
      MailUtil.sendContentEventMail(notifications, "Delete content");
    }

    result.setSuccessList(successList);
    result.setFailList(failList);
    return result;
  }


    /**
      * Permanently delete contents.<br>
      * Removes the content's files, thumbnails, meta file and database records.
      *
      * @param resource
      * @return V2CommonResultResource<String, V2ContentDeleteFail>
      * @throws Exception
      */
    @PreAuthorize("hasAnyAuthority('Content Manage Authority')")
    @Override
    public V2CommonResultResource<String, V2ContentDeleteFail> permanentlyDeletePlaylist(V2ContentDeleteParam resource) throws Exception {
        // Authority is checked for every id before anything is deleted, so a single unauthorized
        // id rejects the whole request and nothing is removed.
        boolean flag = false;
        List<String> contentIds = resource.getContentIds();
        for (int i = 0; i < contentIds.size(); i++)
        {
            try {
                RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentIds.get(i));
            } catch (Exception ex) {
                flag = true;
                break;
            }
        }
        if (flag) {
            RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.CONTENT);
        }

        ContentInfo cInfo = ContentInfoImpl.getInstance();
        LogInfoImpl.getInstance();

        V2CommonResultResource<String, V2ContentDeleteFail> result = new V2CommonResultResource<String, V2ContentDeleteFail>();
        List<String> successList = new ArrayList<String>();
        List<V2ContentDeleteFail> failList = new ArrayList<V2ContentDeleteFail>();
        List<NotificationData> notifications = new ArrayList<NotificationData>();

        String sessionId=UUID.randomUUID().toString();
        // Each id is processed on its own; a failure for one id is recorded in failList and the
        // loop moves on, so the response can mix successes and failures. The one sessionId is
        // shared by every isDeletableContent call in this request.
        for (int contentIndex = 0; contentIndex < contentIds.size(); contentIndex++) {
            try {
                //Data validation : check if the content id is valid
                //getContentAndFileActiveVerInfo(contentId) : for normal content
                //getTLFDInfo(contentId) : for walllayout content
                Content curContent = cInfo.getContentAndFileActiveVerInfo(contentIds.get(contentIndex));
                // Lookup order is normal content, then wall layout (TLFD) info. If both are null
                // but a main file exists, the id is treated as a wall layout file and reported as
                // a management failure instead of being deleted.
                if(curContent == null){
                    curContent = cInfo.getTLFDInfo(contentIds.get(contentIndex));
                    if(curContent == null){
                        ContentFile contentFile = cInfo.getMainFileInfo(contentIds.get(contentIndex));
                        if(contentFile != null){//wall layout file
                            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONTENT_MANAGEMENT_FAIL);
                        }
                    }
                }

                //Create notification data now and save it to notifications(List).
                //The notification mail is sent using notifications(List) after all contents are processed.
                try {
                    // Notification data is built before the records are deleted, while the content
                    // can still be read. A failure here is only logged and does not stop the
                    // delete.
                    notifications.add(makeNotificationData(contentIds.get(contentIndex)));
                } catch (Exception e) {
                    logger.error(e);
                }

                // When the content is not deletable, nothing is removed and the items referring to
                // it are added to failList in its place.
                if (cInfo.isDeletableContent(contentIds.get(contentIndex), sessionId)) {
                    // delete approver mapping table
                    cInfo.deleteContentApproverMapByContentId(contentIds.get(contentIndex));

                    // delete ftp, cifs own meta, contents folder
                    boolean isFtpCifsContent = false;
                    // Remove folder regarding Ftp content
                    if (!cInfo.getFtpUserIdByContentId(contentIds.get(contentIndex)).equals("")) {
                        // An FTP user id that is not empty marks FTP content. Its local mirror
                        // folder and its quartz job "FTP_<contentId>" in group
                        // "UpdateFtpContentService" are removed. The getter must return "" rather
                        // than null, otherwise equals throws and the id ends up in failList with
                        // the unknown error code.
                        isFtpCifsContent = true;
                        String ftpFileLoginId = cInfo.getFtpUserIdByContentId(contentIds.get(contentIndex));
                        String ftpFileIP = cInfo.getFtpIpByContentId(contentIds.get(contentIndex));
                        String ftpFileDirectory = cInfo.getFtpPathByContentId(contentIds.get(contentIndex));
                        String creatorId = cInfo.getCreatorIdByContentId(contentIds.get(contentIndex));

                        // This local variable hides the CONTENTS_HOME field. The path is built as
                        // the configured home with '/' changed to the platform separator, followed
                        // by "contents_home".
                        String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar)
                                + File.separatorChar + "contents_home";
                        //FTP local file folder
                        String ftpFileFolder = ContentUtils.getFtpLocalPath(CONTENTS_HOME, ftpFileIP, ftpFileLoginId, ftpFileDirectory, creatorId);
                        logger.info("delete - ftpFileFolder : " + ftpFileFolder);
                        File ftpFilesFolder = SecurityUtils.getSafeFile(ftpFileFolder);
                        // A failed folder cleanup is only left unlogged. The delete still goes on
                        // to the database records.
                        boolean isFtpContentCleaned = deleteDirectoryRecursive(ftpFilesFolder);
                        if(isFtpContentCleaned){
                            logger.info("FtpFilesFolder and files are cleaned up successfully!");
                        }
                        //remove quartz job
                        String schedulerJobName = "FTP_"+contentIds.get(contentIndex);
                        String schedulerJobGroup = "UpdateFtpContentService";
                        CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);
                    }
                    // Remove folder regarding Cifs content
                    if (!cInfo.getCifsUserIdByContentId(
                            contentIds.get(contentIndex)).equals("")) {
                        // This mirrors the FTP branch for CIFS, using job "CIFS_<contentId>" in
                        // group "UpdateCifsContentService". Content could match both branches, and
                        // both would then run.
                        isFtpCifsContent = true;
                        String CifsFileLoginId = cInfo.getCifsUserIdByContentId(contentIds.get(contentIndex));
                        String CifsFileIP = cInfo.getCifsIpByContentId(contentIds.get(contentIndex));
                        String CifsFileDirectory = cInfo.getCifsPathByContentId(contentIds.get(contentIndex));
                        String creatorId = cInfo.getCreatorIdByContentId(contentIds.get(contentIndex));

                        String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar)
                                + File.separatorChar + "contents_home";
                        //CIFS local file folder
                        String cifsFileFolder = ContentUtils.getCifsLocalPath(CONTENTS_HOME, CifsFileIP, CifsFileLoginId, CifsFileDirectory, creatorId);
                        logger.info("delete - cifsFileFolder : " + cifsFileFolder);

                        File cifsFilesFolder = SecurityUtils.getSafeFile(cifsFileFolder);
                        boolean isCifsContentCleaned = deleteDirectoryRecursive(cifsFilesFolder);
                        if(isCifsContentCleaned){
                            logger.info("CifsFilesFolder and files are cleaned up successfully!");
                        }
                        //remove quartzjob
                        String schedulerJobName = "CIFS_"+contentIds.get(contentIndex);
                        String schedulerJobGroup = "UpdateCifsContentService";
                        CommonUtils.deleteJob(schedulerJobName,
                                schedulerJobGroup);
                    }

                    // The file list is read before the files and records are removed, so the loop
                    // further down still has the entries to check.
                    List fileList = cInfo.getFileList(contentIds.get(contentIndex));

                    //getThumbMovieFileList and delete related folders.
                    List movieThumblist = cInfo.getThumbMovieFileList(contentIds.get(contentIndex));
                    if(movieThumblist != null && movieThumblist.size() > 0){
                        for(int k = 0 ; k< movieThumblist.size();k++){
                            // Each movie thumbnail is stored under
                            // THUMBNAIL_HOME/<fileId>/<fileName>. The file is deleted first
                            // because File.delete only removes a folder that is empty. Both delete
                            // results are ignored.
                            Map map = (Map)movieThumblist.get(k);
                            String thumb_file_id = (String) map.get("FILE_ID");
                            String thumb_file_name = cInfo.getFileName((String) map.get("FILE_ID"));
                            String thumb_path = CommonConfig.get("THUMBNAIL_HOME").replace('/', File.separatorChar) + File.separator+ thumb_file_id+File.separator;
                            String thumb_folder = CommonConfig.get("THUMBNAIL_HOME").replace('/', File.separatorChar) + File.separator+ thumb_file_id+File.separator;
                            java.io.File delFile2 = SecurityUtils.getSafeFile(thumb_path + thumb_file_name);
                            java.io.File delFolder = SecurityUtils.getSafeFile(thumb_folder);
                            delFile2.delete();
                            delFolder.delete();
                        }
                        // The thumbnail movie mapping is cleared only when at least one entry was
                        // found.
                        cInfo.deleteThumbMovieMap(contentIds.get(contentIndex));
                    }

                    ContentUtils.deleteThumbFiles(contentIds.get(contentIndex));

                    DownloadInfoImpl.getInstance();

                    // A file is deleted only if isDeletableFile allows it for this content, so
                    // files that other contents still use are kept.
                    for (int j = 0; j < fileList.size(); j++) {
                        ContentFile file = (ContentFile) fileList.get(j);
                        if (cInfo.isDeletableFile(file.getFile_id(), contentIds.get(contentIndex))) {
                            cInfo.deleteFile(file.getFile_id());
                        }
                    }

                    // The main meta file of FTP/CIFS content is not covered by the file-list loop
                    // above, so it is deleted separately here, followed by the polling records.
                    if (isFtpCifsContent) {
                        // Delete the main meta file of Ftp, Cifs content
                        ContentFile mainMetaFile = cInfo.getMainFileInfo(contentIds.get(contentIndex));

                        if (null == mainMetaFile) {
                            logger.error("[MagicInfo_FTP][MagicInfo_CFIS] main meta file is null, content id : " + contentIds.get(contentIndex));
                        } else {
                            ContentFile file = mainMetaFile;
                            if (cInfo.isDeletableFile(file.getFile_id(), contentIds.get(contentIndex))) {
                                cInfo.deleteFile(file.getFile_id());
                            }
                        }

                        cInfo.deletePollingFileInfo(contentIds.get(contentIndex));
                        cInfo.deletePollingInfo(contentIds.get(contentIndex));
                    }

                    //<Meta File연관>
                    String meta_file = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separator
                            + "contents_home" + File.separator+ "contents_meta" + File.separator + contentIds.get(contentIndex) + File.separator + "ContentsMetadata.CSD";
                    String meta_folder = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separator
                            + "contents_home" + File.separator+ "contents_meta" + File.separator + contentIds.get(contentIndex) + File.separator;
                    java.io.File metaFile = SecurityUtils.getSafeFile(meta_file);
                    java.io.File metaFolder = SecurityUtils.getSafeFile(meta_folder);
                    metaFile.delete();
                    metaFolder.delete();
                    //</Meta File연관>
                    //<DB>삭제
                    cInfo.deleteContentCompletely(contentIds.get(contentIndex));
                    successList.add(contentIds.get(contentIndex));
                } else {
                    failList.addAll(getReferredItemsByContentId(contentIds.get(contentIndex)));
                }
            } catch (RestServiceException e) {
                logger.error(e);
                V2ContentDeleteFail obj = new V2ContentDeleteFail();
                obj.setId(contentIds.get(contentIndex));
                obj.setReason(e.getErrorMessage());
                obj.setReasonCode(e.getErrorCode());
                failList.add(obj);
            } catch (Exception e) {
                logger.error(e);
                RestExceptionCode error = RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN;
                V2ContentDeleteFail obj = new V2ContentDeleteFail();
                obj.setId(contentIds.get(contentIndex));
                obj.setReason(error.getMessage());
                obj.setReasonCode(error.getCode());
                failList.add(obj);
            }
        }

        // A single mail covers every content that was processed, including ones that later failed
        // to delete, because their notification data was added before the deletable check.
        if (notifications.size() > 0) {
            MailUtil.sendContentEventMail(notifications, "Delete content permanently");
        }

        result.setSuccessList(successList);
        result.setFailList(failList);
        return result;
    }

    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    @Override
    public V2ContentVersion getContentVersion(String contentId, Long versionId) throws Exception {
        ContentInfo contentInfo = ContentInfoImpl.getInstance();

        //Check authority
        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentId);

        //Request 데이터 검사
        V2ContentVersion contentVersionResource = new V2ContentVersion();
        // contentId must not be null and versionId must be positive. A null versionId throws a
        // NullPointerException on unboxing instead of the BAD_REQUEST error.
        if (contentId != null && versionId > 0) {
            Content contentView = contentInfo.getContentVerInfo(contentId, versionId);

            if (contentView != null) {
                contentVersionResource.setVersionId(contentView.getVersion_id());
                contentVersionResource.setLastModified(contentView.getCreate_date());
                contentVersionResource.setIsActive(contentView.getIs_active());
                contentVersionResource.setThumbnailId(contentView.getThumb_file_id());

            } else {
                throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "content id and version id");
            }
        } else {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "version id");
        }
        return contentVersionResource;
    }

    /**
     * Returns true when the user may unshare every listed content. A missing user or role gives
     * false. A Server Administrator always passes. In root group 0, an Administrator or a user
     * with Content Manage passes for all ids. Otherwise Administrators and Content Manage users
     * must belong to each content's organization, and everyone else must be its creator.
     */
    boolean checkUserAuthorityToUnshare(List<String> contentIds, ContentInfo cInfo) throws SQLException {
        //check user authority
        User loginUser = SecurityUtils.getUserContainer().getUser();
        if (loginUser == null || loginUser.getRole_name() == null) {
            return false;
        }
        String roleNameofLoginUser = loginUser.getRole_name();
        Content content;

        if (roleNameofLoginUser.equals("Server Administrator")) {
            return true;
        } else {
            AbilityUtils ability = new AbilityUtils();

            if (loginUser.getRoot_group_id().longValue() == 0L) {
                if (roleNameofLoginUser.equals("Administrator")
                        //check if user has Content Manage Authority
                        || ability.checkAuthority("Content Manage")) {
                    return true;
                }
            }
            for (String contentId : contentIds) {
                // A null content here, meaning an unknown id, throws a NullPointerException.
                content = cInfo.getContentActiveVerInfo(contentId);
                if (roleNameofLoginUser.equals("Administrator")) {
                    if (loginUser.getRoot_group_id().longValue() != content.getOrganization_id()) {
                        // Administrator from other organizations
                        return false;
                    }
                } else if (ability.checkAuthority("Content Manage")) {
                    if (loginUser.getRoot_group_id().longValue() != content.getOrganization_id()) {
                        // User with Content Manage Authority from other organizations
                        return false;
                    }
                } else if (!content.getCreator_id().equals(loginUser.getUser_id())) {
                    // User is not Administrator and doesn't have content manager authority
                    return false;
                }
            }
        }
        return true;
    }

    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    @Override
    public V2ContentCheckResource contentIdCheck(V2ContentIds body) throws Exception
    {
        boolean flag = false;
        ContentInfo cInfo = ContentInfoImpl.getInstance();

        // The authority field picks the check: "READ" checks read permission, "UNSHARED" checks
        // unshare rights, and any other value, including null, runs the per-id content authority
        // check.
        List<String> contentIds = body.getContentIds();
        // contentIds is required
        if (contentIds != null) {
            if (body.getAuthority() != null && body.getAuthority().equalsIgnoreCase("READ")){
                for (String contentId : contentIds) {
                    if (!SecurityUtils.checkReadPermissionWithOrgAndId("Content", contentId)) {
                        RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.CONTENT);
                    }
                }
            } else if (body.getAuthority() != null && body.getAuthority().equalsIgnoreCase("UNSHARED")) {
                if (!checkUserAuthorityToUnshare(contentIds, cInfo)) {
                    RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.CONTENT);
                }
            } else {
                for (String contentId : contentIds) {
                    try {
                        RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.CONTENT, contentId);
                    } catch (Exception ex) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.CONTENT);
                }
            }

            V2ContentCheckResource results = new V2ContentCheckResource();
            Content content;
            List<V2ExpiredContentListResource> resource = new ArrayList<V2ExpiredContentListResource>();
            boolean result = false;
            int cnt =0;
            // Expiration dates are compared as "yyyyMMdd" strings, so plain string order matches
            // date order. A date earlier than today counts as expired, and today's date does not.
            for (int i = 0; contentIds != null && i < contentIds.size(); i++) {
                content = cInfo.getContentActiveVerInfo(contentIds.get(i));
                if(content != null && content.getExpiration_date() != null && (content.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd")) < 0)){
                    V2ExpiredContentListResource tmp = new V2ExpiredContentListResource();
                    tmp.setContentId(content.getContent_id());
                    tmp.setContentName(content.getContent_name());
                    tmp.setExpirationDate(content.getExpiration_date());
                    resource.add(tmp);
                    results.setExpiredContentList(resource);
                    cnt++;
                }
            }

            // If any content has expired, the response is "non-addable" with the expired list, and
            // the device-type check below is skipped.
            if (cnt > 0) {
                results.setMessage("This content has expired");
                results.setStatus("non-addable");
                return results;
            }

            String deviceType = "";
            String deviceTypeVersion = "";
            Long contentPriority = null;

            for (int i = 0; i < contentIds.size(); i++) {
                content = cInfo.getContentAndFileActiveVerInfo(contentIds.get(i));

                // SOUND, VWL and LFT contents cannot be added
                if (content != null && content.getMedia_type() != null
                        && !content.getMedia_type().equalsIgnoreCase("SOUND")
                        && !content.getMedia_type().equalsIgnoreCase("VWL")
                        && !content.getMedia_type().equalsIgnoreCase("LFT")) {
                    String tmpDeviceType = "";
                    String tmpDeviceTypeVersion = "";
                    result = true;

                    //No device type stored : derive it from the content
                    if (StringUtils.isBlank(content.getDevice_type())) {
                        Map typeMap = ContentUtils.getContentDeviceTypeAndVersion(content);
                        tmpDeviceType = typeMap.get("deviceType").toString();
                        tmpDeviceTypeVersion = typeMap.get("deviceTypeVersion").toString();
                    } else {//Use the device type stored with the content
                        tmpDeviceType = content.getDevice_type();
                        // Concatenating with "" turns a null version into the string "null", which
                        // is not blank.
                        tmpDeviceTypeVersion = content.getDevice_type_version() + "";
                    }

                    //Get content priority
                    Long tmpContentPriority = CommonUtils.getMinPriorityByDeviceinfo(tmpDeviceType, tmpDeviceTypeVersion);

                    // A negative priority means the device type is unsupported. That type is
                    // reported and the scan stops right away, so later contents are not checked.
                    if(tmpContentPriority < 0){//negative priority means unsupported content
                        deviceType = tmpDeviceType;
                        deviceTypeVersion = tmpDeviceTypeVersion;
                        break;
                    }else{
                        // Keeps the device type with the highest priority value seen so far. For
                        // example, priorities 2 then 5 give the type that has priority 5.
                        if(contentPriority == null || contentPriority < tmpContentPriority) {
                            contentPriority = tmpContentPriority;
                            deviceType = tmpDeviceType;
                            deviceTypeVersion = tmpDeviceTypeVersion;
                        }
                    }
                }else{
                    result = false;
                    break;
                }
            }

            results.setResult(result);
            // The device type is set only when every content passed and both values are present.
            // An empty contentIds list leaves result false.
            if (result && StringUtils.isNotBlank(deviceType) && StringUtils.isNotBlank(deviceTypeVersion)) {
                results.setDeviceType(deviceType);
                results.setDeviceTypeVersion(deviceTypeVersion);
            }
            return results;
        } else {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "contentIds");
        }
    }

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public void contentDownload(V2ContentIds contents, HttpServletRequest request, HttpServletResponse response) throws Exception {

		List<String> contentIds = contents.getContentIds();

		boolean flag = false;
        // 사용자 정보 가져오기
        User currentUser = SecurityUtils.getUserContainer().getUser();
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		if(contentIds != null) {
			for(int i=0; i < contentIds.size(); i++) {

				try {
					RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentIds.get(i));
					Content content = contentInfo.getContentAndFileActiveVerInfo(contentIds.get(i));
					// An uploader may only download unapproved content they created. Any other
					// user's unapproved content marks the whole request as refused.
					if (content.getApproval_status().equalsIgnoreCase("UNAPPROVED") && currentUser.getRole_name().equalsIgnoreCase("Content Uploader")) {
						if (!content.getCreator_id().equalsIgnoreCase(currentUser.getUser_id())) {
							flag = true;
						}
					}
				} catch (Exception e) {
					flag = true;
					break;
				}
			}

			// The check runs for all ids before any file is touched, so one refused id means
			// nothing is downloaded.
			if (flag) {
				RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
			}

			currentUser.getUser_id();

			String downloadPath = null;

			//컨텐츠 다운로드
			downloadPath = CommonConfig.get("UPLOAD_HOME") + File.separator + "contents_download";
			File downloadPahHome = SecurityUtils.getSafeFile(downloadPath);

			if (!downloadPahHome.exists()) {
				downloadPahHome.mkdir();
			}

			// Every request writes to the same fixed zip path under UPLOAD_HOME, replacing
			// whatever an earlier request left there.
			String zipFilePath = downloadPath + File.separator + "download.zip";

			ZipOutputStream zos = null;
			FileOutputStream fos = null;
			InputStream inputStream = null;
			InputStreamReader reader = null;

			try {
				fos = new FileOutputStream(zipFilePath);
				zos = new ZipOutputStream(fos);

				// Each content is looked up again here, after the authority pass, to build its zip
				// entries.
				for(String contentId : contentIds) {
					try {
						Content content = contentInfo.getContentAndFileActiveVerInfo(contentId);

						List<ContentFile> fileList = content.getArr_file_list();
						// LFD and SAPP content is zipped using the folder layout described by the
						// SupportFileItems of its main file.
						if(StringUtils.isNoneBlank(content.getMedia_type())
								&& (content.getMedia_type().equalsIgnoreCase("LFD") || content.getMedia_type().equalsIgnoreCase("SAPP"))){

							String mainFileId = content.getMain_file_id();
							HashMap<String,String> supportFileItemsMap = new HashMap<>();
							for(int i=0; i < fileList.size(); i++){

								if(mainFileId.equalsIgnoreCase(fileList.get(i).getFile_id())) {

									inputStream = null;
									reader = null;
									try {
										XPath xpath = XPathFactory.newInstance().newXPath();
										String filePath = fileList.get(i).getFile_path() + File.separator + fileList.get(i).getFile_name();
										File file = new File(filePath);
										inputStream = new FileInputStream(file);
										reader = new InputStreamReader(inputStream, "UTF-8");
										InputSource is = new InputSource(reader);
										Document document = DocumentUtils.getDocumentBuilderFactoryInstance().newDocumentBuilder().parse(is);
										NodeList cols = (NodeList) xpath.evaluate("/Content/SupportFileItems/FileItem", document, XPathConstants.NODESET);

										for (int j = 0; j < cols.getLength(); j++) {

											Node node = cols.item(j);

											if (node instanceof Element) {
												Element element = (Element) node;
												String fileId = element.getElementsByTagName("FileID").item(0).getTextContent();
												String realFullPath = element.getElementsByTagName("RealFullPath").item(0).getTextContent();
												String pureFileItem = element.getElementsByTagName("PureFileItem").item(0).getTextContent();

												int startIndex = 0;
												// Cuts the folder part out of RealFullPath by ending
												// just before the last occurrence of PureFileItem
												// and dropping the separator in front of it. For
												// example, "./img/a.png" with "a.png" gives endIndex
												// 6 and, after skipping "./", the entry folder
												// "img".
												int endIndex = realFullPath.lastIndexOf(pureFileItem);

												if ((realFullPath.indexOf("./") == 0) || (realFullPath.indexOf(".\\") == 0))
													startIndex = 2;

												// Requires at least one folder character between the
												// prefix and the file name. When the item sits at
												// the root, or PureFileItem is not found (endIndex
												// -1), nothing is recorded and the file is zipped
												// under its plain name.
												if (startIndex <= endIndex - 1) {
													realFullPath = realFullPath.substring(startIndex, endIndex - 1);

													// In this branch the map is keyed by file id, so
													// each support file is placed into its own folder
													// inside the zip.
													supportFileItemsMap.put(fileId, realFullPath);
												}
											}
										}
									} catch (Exception e) {
										logger.error("[ContentFileDownloadServlet] fail file compress", e);
									} finally {
										if (reader != null) reader.close();
										if (inputStream != null) inputStream.close();
									}

									// Only the first file whose id equals the main file id is
									// parsed for the support-file layout.
									break;
								}
							}

							for(int i=0; i < fileList.size(); i++){

								ContentFile contentFile = fileList.get(i);
								String filePath = fileList.get(i).getFile_path() + File.separator + fileList.get(i).getFile_name();

								if (supportFileItemsMap.containsKey(contentFile.getFile_id()))
									CommonUtils.addToZipFile(filePath, supportFileItemsMap.get(contentFile.getFile_id()), zos);
								else
									CommonUtils.addToZipFile(filePath, zos);
							}

						}else if(StringUtils.isNoneBlank(content.getMedia_type()) && content.getMedia_type().equalsIgnoreCase("HTML")){
							String mainFileId = content.getMain_file_id();
							HashMap<String,String> supportFileItemsMap = new HashMap<>();
							List<ContentFile> contentFileList = new ArrayList<>();
							for(int i=0; i < fileList.size(); i++){

								if(mainFileId.equalsIgnoreCase(fileList.get(i).getFile_id())) {

									inputStream = null;
									reader = null;
									try {
										XPath xpath = XPathFactory.newInstance().newXPath();
										String filePath = fileList.get(i).getFile_path() + File.separator + fileList.get(i).getFile_name();
										File file = new File(filePath);
										inputStream = new FileInputStream(file);
										reader = new InputStreamReader(inputStream, "UTF-8");
										InputSource is = new InputSource(reader);
										Document document = DocumentUtils.getDocumentBuilderFactoryInstance().newDocumentBuilder().parse(is);

										NodeList cols = (NodeList) xpath.evaluate("/Content/SupportFileItems/FileItem", document, XPathConstants.NODESET);

										for (int j = 0; j < cols.getLength(); j++) {

											Node node = cols.item(j);

											if (node instanceof Element) {
												Element element = (Element) node;
												String fileId = element.getElementsByTagName("FileID").item(0).getTextContent();
												String realFullPath = element.getElementsByTagName("RealFullPath").item(0).getTextContent();
												String pureFileItem = element.getElementsByTagName("PureFileItem").item(0).getTextContent();

												int startIndex = 0;
												int endIndex = realFullPath.lastIndexOf(pureFileItem);

												if ((realFullPath.indexOf("./") == 0) || (realFullPath.indexOf(".\\") == 0))
													startIndex = 2;

												if (startIndex <= endIndex - 1) {

													realFullPath = realFullPath.substring(startIndex, endIndex - 1);

													// In this branch the map is keyed by folder rather
													// than file id, so it is written here but only
													// contentFileList is read when the zip is built.
													supportFileItemsMap.put(realFullPath, fileId);
													ContentFile contentFileTemp = new ContentFile();
													contentFileTemp.setFile_id(fileId);
													contentFileTemp.setFile_path(realFullPath);
													contentFileTemp.setFile_name(pureFileItem);

													contentFileList.add(contentFileTemp);
												}
											}
										}
									} catch (Exception e) {
										logger.error("[ContentFileDownloadServlet] fail file compress", e);
									} finally {
										if (reader != null) reader.close();
										if (inputStream != null) inputStream.close();
									}

									break;
								}
							}

							for(int i=0; i < fileList.size(); i++){

								ContentFile contentFile = fileList.get(i);
								String filePath = fileList.get(i).getFile_path() + File.separator + fileList.get(i).getFile_name();
								boolean contain = false;

								// Every matching entry in contentFileList adds the same file
								// again, once per matching entry, under that entry's folder. The
								// plain-name fallback is used only when no entry matched.
								for (int j = 0; j < contentFileList.size(); j++) {
									if (contentFile.getFile_id().equals(contentFileList.get(j).getFile_id())) {
										CommonUtils.addToZipFile(filePath, contentFileList.get(j).getFile_path(), zos);
										contain = true;
									}
								}

								if (!contain) {
									CommonUtils.addToZipFile(filePath, zos);
								}
							}
						} else{
							for(int i=0; i < fileList.size(); i++){
								String filePath = fileList.get(i).getFile_path() + File.separator + fileList.get(i).getFile_name();
								CommonUtils.addToZipFile(filePath, zos);
							}
						}
					} catch (SQLException e){
						logger.error("[ContentFileDownloadServlet] fail file compress", e);
					}
				}

			} catch (Exception e){
				logger.error(e);
			} finally {
				if (zos != null) try { zos.close();   } catch (Exception e) { logger.error(e); }
				if (fos != null) try { fos.close();   } catch (Exception e) { logger.error(e); }
				// The streams of the last parsed main file are closed again here in case an
				// exception escaped between opening and the inner finally.
				if (reader != null) try { reader.close();   } catch (Exception e) { logger.error(e); }
				if (inputStream != null) try { inputStream.close();   } catch (Exception e) { logger.error(e); }
			}

			File file = new File(SecurityUtils.directoryTraversalChecker(zipFilePath, null));
			String mime = "application/zip";

			FileUtils.setFileToResponse(request, response, file, mime);
		} else {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "contentIds");
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public void mediaContentDownload(String contentId, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// 사용자 정보 가져오기
		User currentUser = SecurityUtils.getUserContainer().getUser();
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		// Only an empty id is rejected here, and a null id throws before this check.
		if(contentId.isEmpty()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "contentId");
		}

		try {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
			Content content = contentInfo.getContentAndFileActiveVerInfo(contentId);
			if (content.getApproval_status().equalsIgnoreCase("UNAPPROVED") && currentUser.getRole_name().equalsIgnoreCase("Content Uploader")) {
				if (!content.getCreator_id().equalsIgnoreCase(currentUser.getUser_id())) {
					RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
				}
			}
		} catch (Exception e) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
		}

		try {
			String downloadPath = null;

			//컨텐츠 다운로드
			ContentFile contentFile = contentInfo.getMainFileInfo(contentId);

			downloadPath = CommonConfig.get("UPLOAD_HOME") + File.separator + "contents_download";
			File downloadPathHome = SecurityUtils.getSafeFile(downloadPath);

			if (!downloadPathHome.exists()) {
				downloadPathHome.mkdir();
			}

			// The copy is named after the main file and placed in the shared download folder,
			// where it replaces any earlier copy with the same name.
			String destFilePath = downloadPath + File.separator + contentFile.getFile_name();

			// Only IMAGE and MOVIE main files can be downloaded this way. Anything else is
			// reported as not supported.
			if(StringUtils.isNoneBlank(contentFile.getMedia_type()) && (contentFile.getMedia_type().equalsIgnoreCase("IMAGE") ||
					contentFile.getMedia_type().equalsIgnoreCase("MOVIE"))) {
				String srcFilePath =  contentFile.getFile_path() + File.separator + contentFile.getFile_name();
				File destFile = new File(destFilePath);
				File srcFile = new File(srcFilePath);

				Files.copy(srcFile.toPath(), destFile.toPath(), StandardCopyOption.REPLACE_EXISTING);

				// The length comes from the stored file size, not from the copied file.
				response.setContentLength(contentFile.getFile_size().intValue());

				FileUtils.setFileToResponse(request, response, destFile, String.valueOf(MediaType.APPLICATION_OCTET_STREAM));

			}else{
				logger.error("[ContentFileDownloadServlet] fail filetype is not Image/Movie");
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONTENT_NOT_SUPPORTED_FOR_DOWNLOAD, "contentIds");
			}

		} catch (SQLException e) {
			logger.error("[ContentFileDownloadServlet] fail file download SQLException", e);
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONTENT_NOT_SUPPORTED_FOR_DOWNLOAD, "contentIds");
		} catch (Exception e) {
			logger.error("[ContentFileDownloadServlet] fail file download", e);
			logger.error(e);
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_FAIL_TO_DOWNLOAD_FILE, "contentIds");
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2ContentWebAuthorResource contentWebAuthor() throws Exception {
		UserContainer userContainer = SecurityUtils.getUserContainer();
		V2ContentWebAuthorResource resource = new V2ContentWebAuthorResource();
		String token = null;
		String loginId = userContainer.getUser().getUser_id();
		UserInfo userInfo = UserInfoImpl.getInstance();
		User user = userInfo.getUserByUserId(loginId);

		String locale = user.getLocale();
		// A missing or empty locale falls back to English for the editor.
		if(locale == null || (locale != null && locale.isEmpty())) locale = "en";

		TokenRegistry tr = TokenRegistry.getTokenRegistry();
		// A fresh token is issued on every call, and it is bound to the current session's user
		// container.
		token = tr.issueToken(loginId, userContainer, "PREMIUM");

		resource.setUserId(loginId);
		resource.setToken(token);
		// A missing webauthor.context setting is passed through nvl before the path is built.
		resource.setWebAuthorPath("/" + StrUtils.nvl(CommonConfig.get("webauthor.context")) + "/index.jsp");
		resource.setLanguage(locale);

		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2ContentWebAuthorResource contentWebAuthor(V2AuthenticationResource reqResource) throws Exception {
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String jwtToken = reqResource.getRefreshToken();
		V2ContentWebAuthorResource resource = new V2ContentWebAuthorResource();
		String token = null;
		String loginId = userContainer.getUser().getUser_id();
		UserInfo userInfo = UserInfoImpl.getInstance();
		User user = userInfo.getUserByUserId(loginId);

		String locale = user.getLocale();
		if(locale == null || (locale != null && locale.isEmpty())) locale = "en";

		TokenRegistry tr = TokenRegistry.getTokenRegistry();
		// Here the token is tied to the refresh token given in the request, rather than issued on
		// its own as in the variant without a request body.
		token = tr.issueWebAuthorToken(loginId, userContainer, "PREMIUM", jwtToken);

		resource.setUserId(loginId);
		resource.setToken(token);
		resource.setWebAuthorPath("/" + StrUtils.nvl(CommonConfig.get("webauthor.context")) + "/index.jsp");
		resource.setLanguage(locale);

		return resource;
	}

    /**
     * (non-Javadoc)
     *
     * @see com.samsung.magicinfo.restapi.contents.service.V2ContentService#contentExport(com.samsung.magicinfo.restapi.contents.model.V2ContentListFilter,
     *      java.lang.String, javax.servlet.http.HttpServletResponse, java.lang.String)
     */
	@Override
	public ModelAndView contentExport(V2ContentListFilter filter, String exportType, HttpServletResponse response, String localeData) throws Exception {

		if (!StrUtils.nvl(filter.getGroupId()).equals("")) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.parseLong(filter.getGroupId()));
		}

		String type = StrUtils.nvl(exportType).equals("") ? "EXCEL" : exportType;
		List<Content> contentList = new ArrayList<>();

		String sort = "";
		String dir = "";
		String group_id;
		int startIndex = filter.getStartIndex();
		int pageSize = filter.getPageSize();
		String group_type = StrUtils.nvl(filter.getGroupType()).equals("") ? "ALL" : filter.getGroupType();
		String media_type = StrUtils.nvl(filter.getMediaType()).equals("") ? "" : filter.getMediaType();
		group_id = StrUtils.nvl(filter.getGroupId()).equals("") ? "0" : filter.getGroupId();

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
		String deviceTypeVersionParameter = filter.getDeviceTypeVersion() != null ? String.valueOf(filter.getDeviceTypeVersion()) : null;
		String is_main = filter.getIsMainPage() ? "true" : "false";
		String isVwlMode = filter.getIsVwlMode() ? "true" : "false";
		String source = StrUtils.nvl(filter.getSource()).equals("") ? "" : filter.getSource();

		if (filter.getSortColumn().equalsIgnoreCase("CONTENT_NAME")) {
			sort = "content_name";
        } else if (filter.getSortColumn().equalsIgnoreCase("CREATOR_ID")) {
			sort = "creator_id";
		} else if (filter.getSortColumn().equalsIgnoreCase("APPROVAL_STATUS")) {
			sort = "approval_status";
        } else if (filter.getSortColumn().equalsIgnoreCase("LAST_MODIFIED_DATE")) {
			sort = "last_modified_date";
		} else if (filter.getSortColumn().equalsIgnoreCase("EXPIRATION_DATE")) {
			sort = "expiration_date";
		} else {
			// Any unknown sort column falls back to last_modified_date, so only these mapped
			// column names ever reach the query. The sort direction defaults to desc in the same
			// way.
			sort = "last_modified_date";
		}

		// sort order
		if (filter.getSortOrder().equalsIgnoreCase("DESC")) {
			dir = "desc";
		} else if (filter.getSortOrder().equalsIgnoreCase("ASC")) {
			dir = "asc";
		} else {
			dir = "desc";
		}

		// Unlike the other list filters, categoryIds is not null-checked, so a null category list
		// throws here. The joined string is passed both whole as "category" and split as
		// "categoryFilterList".
		String categoryIds = filter.getCategoryIds().isEmpty() ? "" : ConvertUtil.convertListToStringWithSeparator(filter.getCategoryIds(), ",");

        // DEVICE_TYPE
        String deviceTypeFilter = "";
		if (filter.getDeviceTypes() != null && !filter.getDeviceTypes().isEmpty()) {
            if (filter.getDeviceTypes().contains("NONE")) {
                // A "NONE" device type short-circuits the query. The export is built from a null
                // content list and returned at once, so none of the later filters, sorting or
                // authority lookups run for it.
                Map<String, Object> dataMap = makeExportFileData(exportType, localeData, null);
                if (type.equalsIgnoreCase("PDF")) {
                    PdfBuilder pdfView = new PdfBuilder();
                    return new ModelAndView(pdfView, dataMap);
                } else {
                    downloadService = new DeviceStatisticsDownloadService();
                    downloadService.downloadExcelFile(dataMap, response);
                    return null;
                }
            } else {
                // "ALL" clears the caller's own list, which leaves deviceTypeFilter empty. As a
                // result, "deviceFilter" is never added and no device restriction is applied.
                if (filter.getDeviceTypes().contains("ALL")) {
                    filter.getDeviceTypes().clear();
                }
                deviceTypeFilter = ConvertUtil.convertListToStringWithSeparator(filter.getDeviceTypes(), ",");
            }
        }
        // CONTENT_TYPE
        String contentTypeFilter = "";
        if (filter.getContentTypes() != null && !filter.getContentTypes().isEmpty()) {
            if (filter.getContentTypes().contains("NONE")) {
                // Same short-circuit as the device type "NONE" case: an empty export is returned
                // without querying.
                Map<String, Object> dataMap = makeExportFileData(exportType, localeData, null);
                if (type.equalsIgnoreCase("PDF")) {
                    PdfBuilder pdfView = new PdfBuilder();
                    return new ModelAndView(pdfView, dataMap);
                } else {
                    downloadService = new DeviceStatisticsDownloadService();
                    downloadService.downloadExcelFile(dataMap, response);
                    return null;
                }
            } else {
                // "ALL" empties the list in place, so contentTypeFilter becomes "" and
                // "contentFilter" and "isTLFD" are skipped.
                if (filter.getContentTypes().contains("ALL")) {
                    filter.getContentTypes().clear();
                }
                contentTypeFilter = ConvertUtil.convertListToStringWithSeparator(filter.getContentTypes(), ",");
            }
        }
        // CREATOR_ID
        String creatorIdFilter = "";
		if (filter.getCreatorIds() != null && !filter.getCreatorIds().isEmpty()) {
			creatorIdFilter = ConvertUtil.convertListToStringWithSeparator(filter.getCreatorIds(), ",");
		}
        // APPROVAL_STATUS
        String approvalFilter = !StrUtils.nvl(filter.getApprovalStatus()).isEmpty() ? "" : filter.getApprovalStatus();
		if ((filter.getApprovalStatus() != null) && (!filter.getApprovalStatus().isEmpty())) {
			if (filter.getApprovalStatus().equalsIgnoreCase("UNAPPROVED")) {
				approvalFilter = "unapproval_content";
			} else if (filter.getApprovalStatus().equalsIgnoreCase("APPROVED")) {
				approvalFilter = "approval_content";
			} else if (filter.getApprovalStatus().equalsIgnoreCase("ALL")) {
				approvalFilter = "device_status_view_all";
			} else {
				approvalFilter = "";
			}
		}
        // TAG
        String tagIds = "";
		if (filter.getTagIds() != null && !filter.getTagIds().isEmpty()) {
			tagIds = ConvertUtil.convertListToStringWithSeparator(filter.getTagIds(), ",");
		}
        // FILE_SIZE
        List<V2ContentFileSizeInterval> fileSizeIntervalFilter = null;
        if (filter.getFileSizes() != null && !filter.getFileSizes().isEmpty()) {
            fileSizeIntervalFilter = filter.getFileSizes();
        }
        // CONTENT_USING_STATUS
        String contentUsingStatusFilter = "";
		if ((filter.getContentUsingStatus() != null) && (!filter.getContentUsingStatus().isEmpty())) {
			if (filter.getContentUsingStatus().equalsIgnoreCase("IN_USE")) {
				contentUsingStatusFilter = "used_content";
			} else if (filter.getContentUsingStatus().equalsIgnoreCase("UNUSED")) {
				contentUsingStatusFilter = "unused_content";
			} else if (filter.getContentUsingStatus().equalsIgnoreCase("ALL")) {
				contentUsingStatusFilter = "device_status_view_all";
			} else {
				contentUsingStatusFilter = "";
			}
		}
		// EXPIRATION_STATUS
        String expirationStatusFilter = "";
        if ((filter.getExpirationStatus() != null) && (!filter.getExpirationStatus().isEmpty())) {
            if (filter.getExpirationStatus().equalsIgnoreCase("ALL")) {
                expirationStatusFilter = "device_status_view_all";
            } else if (filter.getExpirationStatus().equalsIgnoreCase("EXPIRED")) {
                expirationStatusFilter = "expired_content";
            } else if (filter.getExpirationStatus().equalsIgnoreCase("VALID")) {
                expirationStatusFilter = "valid_content";
            } else {
                expirationStatusFilter = "";
            }
        }
        // MEDIA_TYPE
        String media_type_filter = "";
		if (filter.getMediaTypeFilter() != null && !filter.getMediaTypeFilter().isEmpty()) {
			media_type_filter = ConvertUtil.convertListToStringWithSeparator(filter.getMediaTypeFilter(), ",");
		}
        String playlist_type = "";
		if (filter.getPlaylistType().equalsIgnoreCase("PREMIUM")) {
			playlist_type = "0";
		} else if (filter.getPlaylistType().equalsIgnoreCase("AMS")) {
			playlist_type = "1";
		} else if (filter.getPlaylistType().equalsIgnoreCase("VWL")) {
			playlist_type = "2";
		} else if (filter.getPlaylistType().equalsIgnoreCase("SYNCPLAY")) {
			playlist_type = "3";
		} else if (filter.getPlaylistType().equalsIgnoreCase("ADVERTISEMENT")) {
			playlist_type = "4";
		} else if (filter.getPlaylistType().equalsIgnoreCase("TAG")) {
			playlist_type = "5";
		} else if (filter.getPlaylistType().equalsIgnoreCase("LINKED")) {
			playlist_type = "6";
		} else {
			// Unrecognized playlist types fall back to "0", the same value as PREMIUM. The value
			// is sent only when media_type is PLAYLIST.
			playlist_type = "0";
		}
        String content_type = StrUtils.nvl(filter.getContentType()).equals("") ? "CONTENT" : filter.getContentType();

		String orgName = SecurityUtils.getUserContainer().getUser().getOrganization();

		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		long orgId = userGroupInfo.getOrgGroupIdByName(orgName);
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);
		boolean contentsApprovalEnable = false;
		if (infoMap != null) {
			if (infoMap.get("CONTENTS_APPROVAL_ENABLE") != null) {
				contentsApprovalEnable = ((Boolean) infoMap.get("CONTENTS_APPROVAL_ENABLE"));
			}
		}
		boolean myContentDelete = false;
		ContentInfo cmDao = ContentInfoImpl.getInstance();
		// For a deleted group viewed as my content, the creator of that group becomes user_id and
		// the creatorID filter below uses it. groupId must parse as a long or the request is
		// rejected as a bad parameter.
		if ((my_content != null) && (my_content.equalsIgnoreCase("TRUE")) && (group_type.equalsIgnoreCase("DELETED"))) {
			Long longGroupId = 0L;
			try {
				longGroupId = Long.valueOf(group_id);
			} catch (Exception e) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "groupId");
			}
			user_id = cmDao.getGroupInfo(longGroupId).getCreator_id();
			myContentDelete = true;
		}
		// This runs after the deleted-group case and always overrides user_id with the login user
		// and group_type with "USER". Because group_type is no longer "DELETED" afterwards, the
		// listType sent to the query is "USER" even in that case; only the creatorID keeps the
		// group creator, through myContentDelete.
		if ((my_content != null) && (my_content.equalsIgnoreCase("TRUE"))) {
			group_type = "USER";
			user_id = getLoginUserId();
		}

		boolean canEditOthers = false;
		boolean canReadUnshared = false;

		cmDao = ContentInfoImpl.getInstance();

			// Uses user_id and group_type after the my-content overrides above. The result decides
			// whether "viewRange" is "all" or "shared" for USER and ORGAN lists.
			canEditOthers = cmDao.getCanEditOthers(user_id, group_type, null);


		ListManager listMgr = new ListManager(cmDao, "commonlist");
		listMgr.addSearchInfo("sortColumn", sort);
		listMgr.addSearchInfo("sortOrder", dir);

		// escape wild cards in the search text
		search_text = search_text.replaceAll("]", "^]");
		search_text = search_text.replaceAll("%", "^%");

		listMgr.addSearchInfo("searchText", search_text);

		listMgr.addSearchInfo("isMain", is_main);

        // EXPIRATION_STATUS
        if ((expirationStatusFilter != null) && (!expirationStatusFilter.equals(""))) {
            listMgr.addSearchInfo("expirationStatusFilter", expirationStatusFilter);
        }
		if ((source != null) && (!source.equals(""))) {
			listMgr.addSearchInfo("source",source);
			logger.info("RQ190703-00340 : " + source);
		}
		// APPROVAL_STATUS
		if ((approvalFilter != null) && (!approvalFilter.equals(""))) {
			listMgr.addSearchInfo("contentApprovalFilter", approvalFilter);
		}
		// DEVICE_TYPE
		if (!deviceTypeFilter.equals("")) {
			listMgr.addSearchInfo("deviceFilter", deviceTypeFilter);
		}
		// CREATOR_ID
		if ((creatorIdFilter != null) && (!creatorIdFilter.equals(""))) {
			String[] userFilterList = creatorIdFilter.split(",");
			listMgr.addSearchInfo("userFilter", userFilterList);
		}
		// TAG
		if ((tagIds != null) && (!tagIds.equals(""))) {
			String[] tagFilterList = tagIds.split(",");
			listMgr.addSearchInfo("tagFilter", tagFilterList);
		}
		// FILTER_SIZE
		if (fileSizeIntervalFilter != null && !fileSizeIntervalFilter.isEmpty()) {
            List<Map<String, Long>> sizeFilterMapList = new ArrayList<>();
            for (V2ContentFileSizeInterval interval : fileSizeIntervalFilter) {
                Map<String, Long> sizeFilterMap = new HashMap<>();
                Long[] sizeStringLong= new Long[2];
                try {
                    if (interval.getMinFileSizeInMB() != null) {
                        sizeStringLong[0] = interval.getMinFileSizeInMB();
                        // Sizes arrive in megabytes and are stored as bytes. For example, a
                        // minimum of 5 becomes 5 * 1024 * 1024 = 5242880. Either bound may be
                        // absent, in which case that key is left out of the interval map.
                        sizeFilterMap.put("start", sizeStringLong[0] * 1024L * 1024L);
                    }
                    if (interval.getMaxFileSizeInMB() != null) {
                        sizeStringLong[1] = interval.getMaxFileSizeInMB();
                        sizeFilterMap.put("end", sizeStringLong[1] * 1024L * 1024L);
                    }
                } catch (Exception e) {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "sizeFilter");
                }
                sizeFilterMapList.add(sizeFilterMap);
            }
			listMgr.addSearchInfo("sizeFilter", sizeFilterMapList);
		}
		// CONTENT_USING_STATUS
        if (StringUtils.isNotBlank(contentUsingStatusFilter)) {
			listMgr.addSearchInfo("contentUsingStatusFilter", contentUsingStatusFilter);
        }

        // CONTENT_TYPE
		if ((contentTypeFilter != null) && (!contentTypeFilter.equals(""))) {
			// "isTLFD" is set by a substring test on the joined list, so any content type
			// containing "TLFD" triggers it.
			if (contentTypeFilter.contains("TLFD")) {
				listMgr.addSearchInfo("isTLFD", "Y");
			}
			String[] contentFilterList = contentTypeFilter.split(",");
			listMgr.addSearchInfo("contentFilter", contentFilterList);
		}

		if (isVwlMode != null && isVwlMode.equals("true")) {
			listMgr.addSearchInfo("is_vwl_mode", "Y");
		}

		if (media_type.equalsIgnoreCase("PLAYLIST")) {
			listMgr.addSearchInfo("playlist_type", playlist_type);
			listMgr.addSearchInfo("mediaType", media_type);
        }

		listMgr.addSearchInfo("content_type", content_type);
		listMgr.addSearchInfo("isSelectContent", isSelectContent);

		if ((media_type_filter != null) && (!media_type_filter.isEmpty())) {
			if (contentTypeFilter.contains("TLFD")) {
				listMgr.addSearchInfo("isTLFD", "Y");
			}
			listMgr.addSearchInfo("media_type_filter", media_type_filter);
		}

		if ((deviceTypeParameter != null) && (deviceTypeVersionParameter != null)) {
			listMgr.addSearchInfo("deviceType", deviceTypeParameter);
			listMgr.addSearchInfo("deviceTypeVersion", deviceTypeVersionParameter);
		}

		if ((group_type.equalsIgnoreCase("USER")) || (group_type.equalsIgnoreCase("ORGAN"))) {
			if (canEditOthers) {
				listMgr.addSearchInfo("viewRange", "all");
			} else {
				listMgr.addSearchInfo("viewRange", "shared");
			}
		}

		if ((categoryIds != null) && (!categoryIds.equals(""))) {
			String[] categoryFilterList = categoryIds.split(",");
			listMgr.addSearchInfo("category", categoryIds);
			listMgr.addSearchInfo("categoryFilterList", categoryFilterList);
		}


		// When any TLFD content type is requested, no creatorID is added in this block, so the
		// list is not limited to one creator.
		if (!contentTypeFilter.contains("TLFD")) {
            if (myContentDelete) {
                listMgr.addSearchInfo("myContentDelete", myContentDelete);
                listMgr.addSearchInfo("creatorID", user_id);
            } else {
                if (group_type.equalsIgnoreCase("USER")) {
                    if (user_id.isEmpty()) {
                        listMgr.addSearchInfo("creatorID", getLoginUserId());
                    } else {
                        listMgr.addSearchInfo("creatorID", user_id);
                    }
                } else if (group_type.equalsIgnoreCase("GROUPED")) {
                    Long longGroupId = 0L;
                    try {
                        longGroupId = Long.valueOf(group_id);
                    } catch (Exception e) {
                        throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "groupId");
                    }
                    // If the group is not found, user_id keeps its earlier value, which can be
                    // empty or the login user.
                    if (cmDao.getGroupInfo(longGroupId) != null) {
                        user_id = cmDao.getGroupInfo(longGroupId).getCreator_id();
                    }
                    listMgr.addSearchInfo("creatorID", user_id);
                } else {
                    listMgr.addSearchInfo("creatorID", getLoginUserId());
                }
            }
        }

		// read Unshared Ability
		AbilityUtils abilityUtils = new AbilityUtils();

		AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
		// canReadUnshared becomes true if any ability of the login user is named "Content Manage
		// Authority", compared ignoring case. It also becomes true when the list is the login
		// user's own.
		List<Map> abilityList = abilityInfo.getAllAbilityListByUserId(getLoginUserId());
		Iterator<Map> it = abilityList.iterator();
		while (it.hasNext()) {
			Map abilityMap = it.next();
			String abilityValue = (String) abilityMap.get("ability_name");
			if (abilityValue.equalsIgnoreCase("Content Manage Authority")) {
				canReadUnshared = true;
			}
		}

		if (user_id.equalsIgnoreCase(getLoginUserId())) {
			canReadUnshared = true;
		}

		if ((is_main != null) && (is_main.equalsIgnoreCase("true"))) {
			// On the main page, a user without approval authority is limited with
			// "isContentApprove". On other pages, only APPROVED content is listed whenever
			// approval is enabled for the user's organization.
			if(contentsApprovalEnable){
				if (abilityUtils.isContentApprovalAuthority() == false) {
					listMgr.addSearchInfo("isContentApprove", true);
				}
			}
		} else {
			if (contentsApprovalEnable) {
				listMgr.addSearchInfo("approval_status", "APPROVED");
			}
		}
		// ShareFolder
		if (!share_folder_id.equals("0")) {
			// A non-zero share folder id overrides every other group type. It also clears the
			// organization and creator filters at the end, so the folder's content is not limited
			// to one creator.
			group_type = "SHAREFOLDER";
		}

		listMgr.addSearchInfo("canReadUnshared", canReadUnshared);
		listMgr.addSearchInfo("searchID", search_id);
		listMgr.addSearchInfo("startDate", startDate);
		listMgr.addSearchInfo("endDate", endDate);
		listMgr.addSearchInfo("searchCreator", search_creator);

		cmDao = ContentInfoImpl.getInstance();

		// search_id defaults to "-1". Any value of zero or more selects the saved-search query and
		// ignores group_type; a non-numeric value throws NumberFormatException here.
		if (Long.parseLong(search_id) >= 0) {
			listMgr.setSection("getSearchList");
		} else if (group_type.equalsIgnoreCase("GROUPED")) {
			listMgr.addSearchInfo("groupID", group_id);
			listMgr.addSearchInfo("listType", group_type);
			listMgr.setSection("getContentList");
		} else if (group_type.equalsIgnoreCase("SUBMITTED")) {
            listMgr.addSearchInfo("groupID", group_id);
			listMgr.addSearchInfo("listType", group_type);
			listMgr.setSection("getContentList");
		} else if (group_type.equalsIgnoreCase("SHAREFOLDER")) {
			listMgr.addSearchInfo("share_folder_id", Long.valueOf(share_folder_id));
			listMgr.addSearchInfo("listType", "SHAREFOLDER");
			listMgr.setSection("getContentList");
		} else {
			listMgr.addSearchInfo("listType", group_type);
			listMgr.setSection("getContentList");
		}

		// add constraints to ServerAdministrator
		String loginUserRoleName = SecurityUtils.getUserContainer().getUser().getRole_name();
		// Server Administrators, and organization-0 users with Content Manage authority, are
		// flagged so the query can apply its server-admin handling.
		if (loginUserRoleName.equals("Server Administrator") || ((SecurityUtils.getLoginUserOrganizationId() == 0) && (abilityUtils.checkAuthority("Content Manage")))) {
			listMgr.addSearchInfo("isServerAdmin", true);
		}
		if (byUserOrganizationId != null && !byUserOrganizationId.isEmpty()) {
			listMgr.addSearchInfo("byUserOrganizationId", byUserOrganizationId);
		}

		if (group_type.equalsIgnoreCase("SHAREFOLDER")) {
			listMgr.addSearchInfo("byUserOrganizationId", "");
			listMgr.addSearchInfo("creatorID", "");
		}

		// Runs the query assembled above. Everything before this line only adds search keys to
		// listMgr, so any new filter key has to be added before here to take effect.
		contentList = listMgr.V2dbexecute(startIndex, pageSize);

		Map<String, Object> dataMap = makeExportFileData(exportType, localeData, contentList);

        // The export type defaults to EXCEL when blank. Anything other than PDF is written
        // straight to the response as Excel and null is returned; PDF is returned as a view for
        // rendering.
        if (type.equalsIgnoreCase("PDF")) {
            PdfBuilder pdfView = new PdfBuilder();
            return new ModelAndView(pdfView, dataMap);
        } else {
            downloadService = new DeviceStatisticsDownloadService();
            downloadService.downloadExcelFile(dataMap, response);
            return null;
        }
    }

    /**
     * Builds the data map for a content-list export: file name, sheet name, the bean property
     * names to read from each row ("columnNames"), their localized headers ("fieldNames") and the
     * rows themselves ("dataList").
     */
    private Map<String, Object> makeExportFileData(String exportType, String localeData, List<Content> contentList) throws ConfigException, SQLException {
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");

		// An empty or null export type falls back to EXCEL. Only "PDF" (any case) switches the
		// extension; every other value produces an ".xls" file name.
		String type = StrUtils.nvl(exportType).equals("") ? "EXCEL": exportType;
		String fileExtension = "xls";
		if (type.equalsIgnoreCase("PDF")) fileExtension = "pdf";

		// Locale precedence is the request value, then the logged-in user's locale, then "en".
		if (StrUtils.nvl(localeData).equals("")) {
			String userLocale = SecurityUtils.getUserContainer().getUser().getLocale();
			if (userLocale != null && !userLocale.equalsIgnoreCase(""))
				localeData = userLocale;
			else
				localeData = "en";
		}
		Locale locale = new Locale(localeData);

		Map<String, Object> dataMap = new HashMap<String, Object>();

		String fileName = "ContentList."+fileExtension;
		String sheetName = "Content";

		// columnNames and fieldNames are read side by side, so index i of one must describe index
		// i of the other. Both arrays branch on the same "yesco.ui.enable" flag; that flag only
		// drops the device type column. Keep the two branches in step when adding or reordering
		// columns.
		String[] columnNames = null;
		if(CommonConfig.get("yesco.ui.enable") != null && CommonConfig.get("yesco.ui.enable").equalsIgnoreCase("true")){
			String[] tmp = {
					"content_name",
					"creator_id",
					"media_type",
					"play_time",
					"total_size_str",
					"last_modified_date"

			};
			columnNames = tmp;
		} else {
			String[] tmp = {
					"content_name",
					"device_type",
					"creator_id",
					"media_type",
					"play_time",
					"total_size_str",
					"last_modified_date"

			};
			columnNames = tmp;
		}



		// Each header is looked up in English first, and that text is then passed as the default
		// for the requested locale. A key missing from the localized bundle still shows the
		// English label instead of failing the lookup.
		String defaultMessage = rms.getMessage("TEXT_CONTENT_NAME_P", null, new Locale("en"));
		String contentNameTitle = rms.getMessage("TEXT_CONTENT_NAME_P", null, defaultMessage, locale);
		defaultMessage = rms.getMessage("TABLE_TYPE_P", null, new Locale("en"));
		String MediaTypeTitle = rms.getMessage("TABLE_TYPE_P", null, defaultMessage, locale);
		defaultMessage = rms.getMessage("TEXT_LAST_MODIFIED_DATE_P", null, new Locale("en"));
		String modifiedDateTitle = rms.getMessage("TEXT_LAST_MODIFIED_DATE_P", null, defaultMessage, locale);
		defaultMessage = rms.getMessage("COM_MAPP_SID_SUPPORTED_DEVICES", null, new Locale("en"));
		String SupportedDeviceTypeTitle = rms.getMessage("COM_MAPP_SID_SUPPORTED_DEVICES", null, defaultMessage, locale);
		defaultMessage = rms.getMessage("TEXT_CREATOR_P", null, new Locale("en"));
		String CreatorIdTitle = rms.getMessage("TEXT_CREATOR_P", null, defaultMessage, locale);
		defaultMessage = rms.getMessage("TEXT_PLAY_TIME_P", null, new Locale("en"));
		String PlayTimeTitle = rms.getMessage("TEXT_PLAY_TIME_P", null, defaultMessage, locale);
		defaultMessage = rms.getMessage("TEXT_TOTAL_SIZE_P", null, new Locale("en"));
		String TotalSizeTitle = rms.getMessage("TEXT_TOTAL_SIZE_P", null, defaultMessage, locale);

		// Same order as columnNames above. For example, with the flag off, position 1 is
		// "device_type" paired with the supported devices title.
		String[] fieldNames = null;
		if(CommonConfig.get("yesco.ui.enable") != null && CommonConfig.get("yesco.ui.enable").equalsIgnoreCase("true")){
			String[] tmp = {
					contentNameTitle,
					CreatorIdTitle,
					MediaTypeTitle,
                    PlayTimeTitle,
                    TotalSizeTitle,
					modifiedDateTitle

			};
			fieldNames = tmp;
		} else {
			String[] tmp = {
					contentNameTitle,
					SupportedDeviceTypeTitle,
					CreatorIdTitle,
					MediaTypeTitle,
                    PlayTimeTitle,
                    TotalSizeTitle,
					modifiedDateTitle

			};
			fieldNames = tmp;
		}


		// dataList stays null when contentList is null, and the map then carries a null "dataList"
		// rather than an empty array.
		Object[] dataList=null;
		if(contentList!=null){
			int dataListSize = contentList.size();
			dataList = new Object[dataListSize];
			Content cList = null;
			for (int index=0; index<dataListSize; index++)
			{
				cList = contentList.get(index);
				if(cList!=null)
				{

					// Rows without a stored device type get one worked out from the content itself
					// before export. Note that this changes the Content objects in the caller's
					// list, not copies.
					if(cList.getDevice_type()==null || cList.getDevice_type().equals("")){
						Map typeMap = ContentUtils.getContentDeviceTypeAndVersion(cList);
						cList.setDevice_type(((String)(typeMap.get("deviceType"))));
						cList.setDevice_type_version(Float.parseFloat(typeMap.get("deviceTypeVersion").toString()));
					}
					// A generic SPLAYER type is shown with its version folded into the name, e.g.
					// SPLAYER at version 3.0 becomes "S3PLAYER". The versions are compared with ==
					// against the constants, so only exact matches are renamed; any other version,
					// and any non-SPLAYER type, is kept unchanged.
					if(cList.getDevice_type()!=null && !cList.getDevice_type().equals(""))
					{
						//S2PLAYER device name exchange
						if( cList.getDevice_type().equals("SPLAYER")
								&& cList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_2_0 )
							cList.setDevice_type("S2PLAYER");
						else if ( cList.getDevice_type().equals("SPLAYER")
								&& cList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_3_0 )
							cList.setDevice_type("S3PLAYER");
						else if ( cList.getDevice_type().equals("SPLAYER")
								&& cList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_4_0 )
							cList.setDevice_type("S4PLAYER");
						else if ( cList.getDevice_type().equals("SPLAYER")
								&& cList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_5_0 )
							cList.setDevice_type("S5PLAYER");
						else if ( cList.getDevice_type().equals("SPLAYER")
								&& cList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_6_0 )
							cList.setDevice_type("S6PLAYER");
						else if ( cList.getDevice_type().equals("SPLAYER")
								&& cList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_7_0 )
							cList.setDevice_type("S7PLAYER");
						else if ( cList.getDevice_type().equals("SPLAYER")
								&& cList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_9_0 )
							cList.setDevice_type("S9PLAYER");
						else if ( cList.getDevice_type().equals("SPLAYER")
								&& cList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_10_0 )
							cList.setDevice_type("S10PLAYER");
						else
							cList.setDevice_type(cList.getDevice_type());
					}
				}

				// Null entries are copied into the same index, so dataList always keeps the length
				// and order of contentList.
				dataList[index]=contentList.get(index);
			}
		}

		dataMap.put("fileName", fileName);
		dataMap.put("sheetName", sheetName);
		dataMap.put("columnNames", columnNames);
		dataMap.put("fieldNames", fieldNames);
		dataMap.put("dataList", dataList);

		return dataMap;
	}

    @Override
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    public V2PageResource<V2ContentResource> getContentsByFileId(String fileId) throws Exception {
        ContentInfo cInfo = ContentInfoImpl.getInstance();

        // Returns every content that references this file as one page. Ids whose detail lookup
        // returns null are left out, so the total is the number actually returned.
        List<String> contentIds = cInfo.getContentIdsByFileId(fileId);

        List<V2ContentResource> resources = new ArrayList<V2ContentResource>();
        for (String id : contentIds) {
            V2ContentResource resource = getContentDetail(id);
            if (resource != null) {
                resources.add(resource);
            }
        }

        return V2PageResource.createPageResource(resources, resources.size());
    }

    /**
     * Sets one expiration date on several contents and reports each id as succeeded or failed.
     */
    @Override
    public V2CommonResultResource<V2ContentResource, String> expireDateToContent(V2ContentExpireDate body)
            throws Exception {
        ContentInfo cInfo = ContentInfoImpl.getInstance();

        String expirationDate = body.getExpirationDate();
        List<String> contentIds = body.getContentIds();

        V2CommonResultResource<V2ContentResource, String> resource = new V2CommonResultResource<V2ContentResource, String>();
        List<NotificationData> contentNotiDataList = new ArrayList<NotificationData>();
        List<V2ContentResource> successList = new ArrayList<V2ContentResource>();
        List<String> failList = new ArrayList<String>();
        
        // Authority is checked for every id before anything is changed. A single denied id rejects
        // the whole request, so there is never a partial update caused by permissions.
        boolean flag = false;
        for (String contentId : contentIds) {
            try {
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT,
                        contentId);
            } catch (Exception e) {
                flag = true;
                break;
            }
        }
        if (flag) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
        }
        
        for (String contentId : contentIds) {
            try {
                // Only an 8-character date is written. Any other length fails that id without
                // touching it, and the loop moves on to the remaining ids.
                if (expirationDate.length() == 8) {
                    cInfo.setExpirationDate(contentId, expirationDate);
                    V2ContentResource contentResource = getContentDetail(contentId);
                    if (contentResource != null) {
                        // A failure while building the notification is only logged. The date has
                        // already been saved, so the id still counts as a success.
                        try {
                            Content content = cInfo.getContentActiveVerInfo(contentId);
                            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

                            NotificationData notiData = new NotificationData();
                            notiData.setName(content.getContent_name());
                            notiData.setOrgId(content.getOrganization_id());
                            notiData.setOrgName(userGroupInfo.getGroupNameByGroupId(content
                                    .getOrganization_id()));
                            notiData.setUserName(getLoginUserId());
                            contentNotiDataList.add(notiData);
                        } catch (Exception e) {
                            logger.error(e);
                        }
                        successList.add(contentResource);
                    } else {
                        failList.add(contentId);
                    }
                } else {
                    failList.add(contentId);
                    logger.error("[EDIT] expirationDate(" + expirationDate + ") contentId(" + contentId + ")");
                }
            } catch (Exception ex) {
                failList.add(contentId);
                logger.error("[EDIT] expirationDate(" + expirationDate + ") contentId(" + contentId + ") ", ex);
            }
        }

        // One mail covers all updated contents, and none is sent when nothing succeeded.
        if (contentNotiDataList.size() > 0) {
            MailUtil.sendContentEventMail(contentNotiDataList, "Edit metadata");
        }
        
        // Rulesets are refreshed only for the ids that succeeded. Errors here are logged and do
        // not change the result already built.
        try {
            RuleSetInfo rulesetDao = RuleSetInfoImpl.getInstance();
            String contentIdArray[] = new String[successList.size()];
            for (int i=0; i<successList.size(); i++) {
                contentIdArray[i] = successList.get(i).getContentId();
            }
            rulesetUpdate(contentIdArray);
        }catch(Exception e){
            logger.error(e);
        }

        resource.setSuccessList(successList);
        resource.setFailList(failList);
        
        return resource;
    }

    /**
     * Lists the playlists the selected contents could be added to. A playlist qualifies if its
     * device type is supported by every selected content.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    public V2PlaylistAddResource playListAddContent(V2PlaylistAddData body) throws Exception {
        List<String> contentList = body.getContentIds();
        V2PlaylistAddContentsResource data = null;
        String playlistName = "";
        String thumbFileId = "";
        String thumbFileName = "";
        int totalCount = 0;
        String firstContentName = "";

        // A null or empty id list is rejected as an invalid "contentIds" parameter.
        if (contentList != null && contentList.size() > 0) {
            for (String s : contentList) {
                // Read permission is required on every id. The first failure throws before any
                // lookup is done.
                if (!SecurityUtils.checkReadPermissionWithOrgAndId("Content", s)) {
                    RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
                }
            }

            List<V2PlaylistAddContentsResource> result = new ArrayList<V2PlaylistAddContentsResource>();
            ContentInfo contentDao = ContentInfoImpl.getInstance();
            // The request's startIndex is 1-based. It is shifted to 0-based for the DAO and
            // shifted back in the response, e.g. a request of 1 queries from 0 and reports 1.
            int startIndex = body.getStartIndex() - 1;
            int pageSize = body.getPageSize();
            String productType = body.getProductType();
            firstContentName = "";

            String deviceType = "";
            float deviceTypeVersion = 1;
            PlaylistInterface cmsDao = DAOFactory.getPlaylistInfoImpl(productType);

            String[] results;

            List<String> contentDeviceTypeList = new ArrayList<String>();
            Set<String> deviceTypeVersionSet = null;
            ContentInfo dao = ContentInfoImpl.getInstance();

            Content content;
            firstContentName = contentDao.getContentName(contentList.get(0));
            // deviceTypeVersionSet is narrowed content by content. Its first pass uses arr2 ==
            // null, which seeds the set from that content alone; each later content intersects
            // with what is left.
            for (int i = 0; i < contentList.size(); i++) {
                content = dao.getContentActiveVerInfo(contentList.get(i));

                // A content with a stored device type contributes just that type and version.
                // Otherwise its supported types are looked up by media type and filtered by the
                // main file extension.
                if (content.getDevice_type() != null && !content.getDevice_type().equals("")) {
                    float tmpVersion = content.getDevice_type_version();

                    String deviceTypeAndVersion = CommonUtils.convertDeviceTypeAndVerisonToDeviceType(
                            content.getDevice_type(), tmpVersion + "");

                    String arr1[] = new String[1];
                    arr1[0] = deviceTypeAndVersion;

                    String arr2[] = null;
                    if (deviceTypeVersionSet != null) {
                        arr2 = new String[deviceTypeVersionSet.size()];
                        arr2 = deviceTypeVersionSet.toArray(arr2);
                    }

                    results = CommonUtils.getIntersectionDeviceType(arr1, arr2);
                    if (deviceTypeVersionSet == null) {
                        deviceTypeVersionSet = new HashSet<String>();
                    } else {
                        deviceTypeVersionSet.clear();
                    }
                    for (String res : results) {
                        deviceTypeVersionSet.add(res);
                    }
                } else {

                    String mediaType = content.getMedia_type();
                    String fileType = content.getMain_file_Extension();

                    List<Map> list = dao.getSupportedDeviceTypeByContentType(mediaType);
                    Set<String> contentDeviceTypeSet = new HashSet<String>();
                    for (Map map : list) {
                        if (map.get("FILE_TYPE").equals(fileType)) {
                            String deviceTypeAndVersion = CommonUtils.convertDeviceTypeAndVerisonToDeviceType(
                                    map.get("DEVICE_TYPE").toString(), map.get("DEVICE_TYPE_VERSION").toString());

                            if (!contentDeviceTypeSet.contains(deviceTypeAndVersion)) {
                                contentDeviceTypeSet.add(deviceTypeAndVersion);
                            }
                        }
                    }

                    String arr[] = new String[contentDeviceTypeSet.size()];
                    arr = contentDeviceTypeSet.toArray(arr);

                    String arr2[] = null;
                    if (deviceTypeVersionSet != null) {
                        arr2 = new String[deviceTypeVersionSet.size()];
                        arr2 = deviceTypeVersionSet.toArray(arr2);
                    }

                    results = CommonUtils.getIntersectionDeviceType(arr, arr2);

                    if (deviceTypeVersionSet == null) {
                        deviceTypeVersionSet = new HashSet<String>();
                    } else {
                        deviceTypeVersionSet.clear();
                    }
                    for (String res : results) {
                        deviceTypeVersionSet.add(res);
                    }

                }
            }

            Map<String, Object> map;
            List<Map> selectedDeviceTypeList = new ArrayList<Map>();
            // Turns each combined name back into a type and version pair by its first letter. For
            // example "S3PLAYER" gives SPLAYER 3.0, and a bare "SPLAYER" gives SPLAYER 1.0.
            for (String selectedDevice : deviceTypeVersionSet) {
                map = new HashMap<String, Object>();
                switch (selectedDevice.toUpperCase().charAt(0)) {
                    case 'W':
                        map.put("deviceType", "WPLAYER");
                        map.put("deviceTypeVersion", 1f);
                        break;
                    case 'S':
                        try {
                            // If the name has no "PLAYER" suffix or the text between is not a
                            // number, the exception drops that entry instead of failing the
                            // request.
                            selectedDevice = selectedDevice.substring(1, selectedDevice.indexOf("PLAYER"));
                            if (selectedDevice.length() == 0)
                                selectedDevice = "1";
                            map.put("deviceType", "SPLAYER");
                            map.put("deviceTypeVersion", Float.parseFloat(selectedDevice));
                        } catch (Exception e) {
                            logger.error(e);
                            map = null;
                        }
                        break;
                    case 'A':
                        map.put("deviceType", "APLAYER");
                        map.put("deviceTypeVersion", 1f);
                        break;
                    case 'I':

                        // add iPlayer 1.0
                        Map<String, Object> map2 = new HashMap<String, Object>();
                        map2.put("deviceType", "iPLAYER");
                        map2.put("deviceTypeVersion", 1f);
                        selectedDeviceTypeList.add(map2);

                        // add iPlayer 2.0
                        map.put("deviceType", "iPLAYER");
                        map.put("deviceTypeVersion", 2f);
                        break;
                    case 'L':
                        map.put("deviceType", "LPLAYER");
                        map.put("deviceTypeVersion", 1f);
                        break;
                    // Unrecognized prefixes are ignored and do not filter the playlists.
                    default:
                        map = null;
                        break;
                }
                if (map != null) {
                    selectedDeviceTypeList.add(map);
                }
            }

            List<Playlist> playlistList = null;
            int count = 0;

            // The DAO is only queried when at least one common type remains. Otherwise the result
            // is empty and totalCount stays 0. deviceType "" and version 1 are passed unchanged;
            // the filter comes from selectedDeviceTypeList.
            if (deviceTypeVersionSet != null && deviceTypeVersionSet.size() > 0) {
                
                totalCount = cmsDao.getPlaylistListCountByDeviceType(getLoginUserId(), deviceType, deviceTypeVersion,
                        selectedDeviceTypeList);
                playlistList = cmsDao.getPlaylistListByDeviceType(getLoginUserId(), startIndex, pageSize, deviceType,
                        deviceTypeVersion, selectedDeviceTypeList);
            } else {
                playlistList = new ArrayList<Playlist>();
            }

            List<NotificationData> contentNotiDataList = new ArrayList<NotificationData>();
            // Each playlist's main content is loaded to supply its thumbnail. Null names and
            // thumbnails become empty strings.
            for (int i = 0; i < playlistList.size(); i++) {
                Playlist playlist = playlistList.get(i);
                data = new V2PlaylistAddContentsResource();

                Content content2 = contentDao.getContentActiveVerInfo(playlist.getContent_id());
                playlist.setMainContent(content2);

                playlistName = "";
                thumbFileId = "";
                thumbFileName = "";

                if (playlist.getPlaylist_name() != null) {
                    playlistName = playlist.getPlaylist_name();
                }
                if (playlist.getMainContent() != null) {
                    if (playlist.getMainContent().getThumb_file_id() != null) {
                        thumbFileId = playlist.getMainContent().getThumb_file_id();
                    }
                    if (playlist.getMainContent().getThumb_file_name() != null) {
                        thumbFileName = playlist.getMainContent().getThumb_file_name();
                    }
                }

                data.setPlaylistId(playlist.getPlaylist_id());
                data.setDeviceType(playlist.getDevice_type());
                data.setPlaylistName(playlistName);
                data.setThumbFileId(thumbFileId);
                data.setThumbFileName(thumbFileName);
                data.setDeviceTypeVersion(playlist.getDevice_type_version());
                data.setContentCount(playlist.getContent_count());
                data.setAftercontentcount(playlist.getContent_count());
                data.setPlayTime(playlist.getPlay_time());
                data.setTotalSize(playlist.getTotal_size());
                data.setLastModifiedDate(playlist.getLast_modified_date());
                data.setShareFlag(playlist.getShare_flag());
                data.setGroupName(playlist.getGroup_name());
                data.setMetaData(StrUtils.makeTag(playlist.getPlaylist_meta_data()));
                data.setCreatorId(playlist.getCreator_id());
                data.setVersionId(playlist.getVersion_id());

                try {
                    UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

                    NotificationData notiData = new NotificationData();
                    notiData.setName(playlist.getPlaylist_name());
                    notiData.setOrgId(playlist.getOrganization_id());
                    notiData.setOrgName(userGroupInfo.getGroupNameByGroupId(playlist.getOrganization_id()));
                    notiData.setUserName(getLoginUserId());
                    contentNotiDataList.add(notiData);
                } catch (Exception e) {
                    logger.error(e);
                }

                // count is the number returned on this page, while totalCount is the full match
                // count. pageSize in the response reports count, not the requested size.
                count++;
                result.add(data);
            }

            // One "Edit playlist" mail covers every playlist listed; a failed notification entry
            // is only logged.
            if (contentNotiDataList.size() > 0) {
                MailUtil.sendContentEventMail(contentNotiDataList, "Edit playlist");
            }

            V2PlaylistAddResource resource = new V2PlaylistAddResource();
            resource.setRecordsReturned(count);
            resource.setRecordsTotal(totalCount);
            resource.setFirstContentName(firstContentName);
            resource.setStartIndex(startIndex + 1);
            resource.setPageSize(count);
            resource.setSelectedContentCnt(contentList.size());
            resource.setPlaylist(result);

            return resource;
        } else {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "contentIds");
        }
    }

    /**
     * Appends exactly one entry to refPlaylistList per call: a list of rulesetId/rulesetName maps,
     * or null when no ruleset uses the content. This keeps positions aligned with the content ids
     * that were queried. If the lookup throws, the error is logged and nothing is appended.
     */
    public void setRefRulesetList(String contentId, ArrayList refPlaylistList)
    {
        RuleSetInfo rulesetDao = RuleSetInfoImpl.getInstance();
        try {
            List<RuleSet> rulesetList = rulesetDao.getRulesetUsingContents(contentId);
            if(rulesetList != null && rulesetList.size()>0) {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (int i=0; i<rulesetList.size(); i++) {
                    Map map = new HashMap<String, Object>();
                    RuleSet ruleset = rulesetList.get(i);
                    map.put("rulesetId", ruleset.getRuleset_id());
                    map.put("rulesetName", ruleset.getName());
                    list.add(map);
                }
                refPlaylistList.add(list);
            } else {
                refPlaylistList.add(null);
            }
        }
        catch(Exception e){
            logger.error("",e);
        }

    }

	//	* Method name : setRefPlaylistList
	//	* Description : adds the playlists that use the content (premium only), or null if none
	//	* Arguments : String contentId, ArrayList refPlaylistList, String productType
	//	* Returns : void                      
	public void setRefPlaylistList(String contentId, ArrayList refPlaylistList, String productType) {
		ContentInfo cInfo = ContentInfoImpl.getInstance();
        List pList = null;
		try {
			// Playlist references are looked up only for the PREMIUM product type. For any other
			// type, null is appended just like when nothing references the content.
			if(CommonUtils.isUsable(productType, new String[]{"PREMIUM"})){
				pList = cInfo.getPlaylistListUsingContent(contentId);
			}
			if (pList != null && pList.size() != 0) {
				Map map = null;
				List<Map<String,Object>> playlistList = new ArrayList<>();
				String playlist_name = "";
		     	String playlist_id = "";
		     	String playlist_type = "";
				for(int j=0; j<pList.size(); j++){
					Map tmpmap = new HashMap();
					map = (Map)pList.get(j);
                    playlist_id = (String) map.get("playlist_id");
                    playlist_name = (String) map.get("playlist_name");
                    playlist_type = (String) map.get("playlist_type");
                    
                    String version = getPlaylistVersionStr(playlist_id, contentId);

                    tmpmap.put("playlistId", playlist_id);
                    // The name is shown with the comma-joined playlist versions that contain the
                    // content, for example "Lobby(1,3)".
                    tmpmap.put("playlistName", playlist_name+"("+version+")");
                    tmpmap.put("playlistType", playlist_type);
                    playlistList.add(tmpmap);
				}
				// Each call appends exactly one element, a list or null, so a caller filling one
				// list per content can match positions. If a SQLException is thrown, nothing is
				// appended and that alignment breaks.
				refPlaylistList.add(playlistList);
			}else{
				refPlaylistList.add(null);
			}
		} catch (SQLException e) {
			logger.error("", e);
		}
	}
	
	//	* Method name : setRefScheduleList
	//	* Description : adds the schedules (programs) that use the content, or null if none
	//	* Arguments : String contentId, ArrayList refScheduleList, String productType
	//	* Returns : void                      
	public void setRefScheduleList(String contentId, ArrayList refScheduleList, String productType) {
		ScheduleInterface sInfo = DAOFactory.getScheduleInfoImpl(productType);
        List programList;
		try {
			programList = sInfo.getProgramByContentId(contentId);
			if (programList != null && programList.size() != 0) {
				String programName = "";
				Map map = null;
				List<Map<String,Object>> scheduleList = new ArrayList<>();
	     		String scheduleId = "";
	     		String scheduleName = "";
	     		
	     		for(int j=0; j < programList.size(); j++){
	     			Map tmpmap = new HashMap();
					map = (Map)programList.get(j);
	                scheduleId = (String) map.get("program_id");
	                scheduleName = (String) map.get("program_name");
	                tmpmap.put("scheduleId", scheduleId);
	                tmpmap.put("scheduleName", scheduleName);
	                scheduleList.add(tmpmap);
	     		}
				refScheduleList.add(scheduleList);
			}else{
				refScheduleList.add(null);
			}
		} catch (SQLException e) {
			logger.error("", e);
		}
	}
	
	//	* Method name : setRefEventList
	//	* Description : adds the event schedules that use the content, or null if none
	//	* Arguments : String contentId, ArrayList refEventList
	//	* Returns : void                      
	public void setRefEventList(String contentId, ArrayList refEventList) {
		EventInfoDao eventInfoDao = new EventInfoDao();
        List eventList;
		try {
			eventList = eventInfoDao.getEventIdListByContentId(contentId);
			if (eventList != null && eventList.size() != 0) {
				String eventName = "";
				String eventId = "";
				Map map = null;
				List<Map<String,Object>> eventSchList = new ArrayList<>();
				for (int j = 0; j < eventList.size(); j++) {
					Map tmpmap = new HashMap();
					eventId = (String) ((Map)eventList.get(j)).get("EVENT_ID");
					// Event names are fetched one by one, so this costs one query per referencing
					// event.
					eventName = eventInfoDao.getEvent(eventId).getEvent_name();
					tmpmap.put("eventId", eventId);
					tmpmap.put("eventName", eventName);
					eventSchList.add(tmpmap);
				}

				refEventList.add(eventSchList);
			}else{
				refEventList.add(null);
			}
		} catch (SQLException e) {
			logger.error("", e);
		}
	}
	
	//	* Method name : setRefConvertDataList
	//	* Description : adds the convert data and DLK contents that use the content, or null if none
	//	* Arguments : String contentId, ArrayList refConvertDataList
	//	* Returns : void
	public void setRefConvertDataList(String contentId, ArrayList refConvertDataList) {
		
		ConvertDataInfo cInfo = ConvertDataInfoImpl.getInstance();
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
        List cList = null;
        
		try {
			cList = cInfo.getConvertDataNameByContentId(contentId);
			
			List dlkInfo = contentInfo.getDlkContentIdByIputDataContentId(contentId);
			List dlkListFromLft = contentInfo.getContentIdListByTemplateId(contentId);
			// This add needs a mutable list from the DAO. The DLK contents found through input
			// data and through the template are reported together with the convert data.
			dlkInfo.addAll(dlkListFromLft); 
			
			if ((cList != null && cList.size() != 0) || (dlkInfo != null && dlkInfo.size() != 0)) {

				Map map = null;
				List<Map<String,Object>> convertDataList = new ArrayList<>();
	      		String convertDataName = "";
				
	      		// When only DLK contents exist and cList is null, this loop dereferences null; the
	      		// non-empty check above lets that case through.
	      		for(int j=0; j < cList.size(); j++){
	      			Map tmpmap = new HashMap();
					map = (Map) cList.get(j);
					convertDataName = (String) map.get("convert_data_name");
	      			tmpmap.put("convertDataName", convertDataName);
	                convertDataList.add(tmpmap);
	      		}
	      		
	      		String dlkContentId;
	      		String dlkContentName = "";
	      		for(int j=0; j < dlkInfo.size(); j++){    
	      			Map tmpmap = new HashMap();
					map = (Map) dlkInfo.get(j);
      				dlkContentId = (String) map.get("dlk_content_id");
      				dlkContentName = contentInfo.getContentName(dlkContentId);
	      			// DLK contents reuse the convertDataName key, so callers see convert data and
	      			// DLK contents as one flat list of names.
	      			tmpmap.put("convertDataName", dlkContentName);
	                convertDataList.add(tmpmap);
	      		}
				
			      	refConvertDataList.add(convertDataList);
			}else{
				refConvertDataList.add(null);
			}
		} catch (SQLException e) {
			logger.error("", e);
		}
	}
	
	/**
	 * playlist version ids
	 * @param playlistId
	 * @param contentId
	 * @return playlist 버전 정보
	 * @throws SQLException 
	 */
	public String getPlaylistVersionStr(String playlistId, String contentId) throws SQLException {
		String result = "";
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		List pList = null;
		
		pList = cInfo.getPlaylistVersionListUsingContent(playlistId, contentId);
		
		Map map = null;
		
		if(pList !=null){
			
			for(int j=0; j<pList.size(); j++){
				map = (Map)pList.get(j);
				
				// Version ids are joined with commas and no spaces, for example 1,2,5. A null list
				// yields an empty string.
				if(j>0){
					result=result +",";
				}
				
				
				result = result + map.get("version_id").toString();
			}
		}
		
		return result;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2CommonResultResource<String, String> completeUploadContents(V2CommonIds resource) throws Exception {

			boolean flag = false;
			List<String> contentIds = resource.getIds();
			// Every id is checked before any work starts, and one failure rejects the whole
			// request with an authority error instead of a partial result.
			for(int i=0;i < contentIds.size();i++){
				try {
					RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentIds.get(i));
				}catch(Exception e) {
					flag =true;
					break;
				}
			}

			if(flag) {
				RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
			}
			
	        V2CommonResultResource<String, String> resourceList = new V2CommonResultResource<>();
	        List<String> successResourceList = new ArrayList<>();
	        List<String> failResourceList = new ArrayList<>();

	        try {
	            ContentInfo contentInfo = ContentInfoImpl.getInstance();
	            User loginUser = SecurityUtils.getLoginUser();
	            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
				long loginUserOrgId = userGroupInfo.getOrgGroupIdByName(loginUser.getOrganization());
	            ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();
	            Map serverInfo = serverSetupInfo.getServerInfoByOrgId(loginUserOrgId);
	            Object notiEnableObj = serverInfo.get("DISCONNECT_ENABLE");
	            // Mail is sent, and ids are listed as successful, only when the organization's
	            // DISCONNECT_ENABLE setting is a Boolean true. Otherwise both result lists come
	            // back empty.
	            if (notiEnableObj != null && notiEnableObj instanceof Boolean && (Boolean) notiEnableObj) {
	                List<NotificationData> contentNotiDataList = new ArrayList<>();
					Content content;
	                for (String contentId : contentIds) {
	                    content = contentInfo.getContentActiveVerInfo(contentId);
	                    // A content that cannot be read into notification data is listed as
	                    // failed, and the others still go into the single mail sent below.
	                    try {
	                        NotificationData notiData = new NotificationData();
	                        notiData.setName(content.getContent_name());
	                        notiData.setOrgId(content.getOrganization_id());
	                        notiData.setOrgName(userGroupInfo.getGroupNameByGroupId(content.getOrganization_id()));
						notiData.setUserName(this.getLoginUserId());
	                        contentNotiDataList.add(notiData);
	                        successResourceList.add(contentId);
	                    } catch (Exception e) {
							logger.error(e);
							failResourceList.add(contentId);

						}

	                }
	                if (contentNotiDataList != null && contentNotiDataList.size() > 0) {
	                    MailUtil.sendContentEventMail(contentNotiDataList, "Add content");
	                }
	            }


	        } catch (Exception e) {
				logger.error(e);
				for (String contentId : contentIds) {
					failResourceList.add(contentId);
				}
	        }

	        resourceList.setSuccessList(successResourceList);
	        resourceList.setFailList(failResourceList);

	        return resourceList;
	    }

	    /**
	     * Shared Folder에 존재하는 Content인지 여부를 확인.
	     * @param contentId
	     * @return
	     * @throws SQLException
	     */
	    private boolean isContentInSharedFolder(String contentId) throws SQLException {
	        ShareFolderInfo info = ShareFolderInfoImpl.getInstance();
	        int count = info.isExistContentByContentIdAndOrgGroupId(contentId, SecurityUtils.getLoginUserOrganizationId());

	        // Any positive count means the content appears in a shared folder of the login user's
	        // organization.
	        return count > 0;
	    }

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2ContentAdvertisementResource getAdvertisement(String contentId) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
		
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
        Long orgId = SecurityUtils.getLoginUserOrganizationId();
		// An organization id of 0 is passed on as null. Here that asks for the activated indexes
		// without narrowing them to one organization.
		List<InsightIndexEntity> activatedIndexList = insightIndexDao.getAllActivatedInsightIndex(orgId == 0 ? null : orgId);
		
		List<V2InsightIndexForContentResource> insightIndexList = new ArrayList<V2InsightIndexForContentResource>();
		V2ContentSalesDataResource salesData = null;
		for(InsightIndexEntity index : activatedIndexList) {
			List<InsightIndexValueContentEntity> valueList = insightIndexDao.getInsightIndexValueWithContentIdByIndexIdAndContentId(index.getIndex_id(), contentId);
			List<V2InsightIndexValueForContentResource> v2ValueList = valueList.stream().map(value -> {
				V2InsightIndexValueForContentResource v2Value = new V2InsightIndexValueForContentResource();
				v2Value.setValueId(value.getValue_id());
				v2Value.setValue(value.getValue());
				// A value counts as selected when the joined row carries a content id, that is,
				// when this content is mapped to that value.
				v2Value.setSelected(StringUtils.isNotBlank(value.getContent_id()));
				
				return v2Value;
			}).collect(Collectors.toList());
			
			V2InsightIndexForContentResource v2Index = new V2InsightIndexForContentResource(index); 
			// An organization id of -1 marks an index shared by all organizations, shown as
			// "Common" instead of a looked-up group name.
			v2Index.setOrganizationName(index.getOrganization_id() == -1 ? "Common" : userGroupInfo.getGroupNameByGroupId(index.getOrganization_id()));
			v2Index.setValues(v2ValueList);
			// The PRODUCT_CODE index is reported as sales data together with its change history
			// and is kept out of the insight index list, so each activated index appears in
			// exactly one of the two places. If several PRODUCT_CODE indexes were activated, the
			// last one would win.
			if (StringUtils.equals(index.getIndex_id(), "PRODUCT_CODE")) {
				ContentInfo contentInfo = ContentInfoImpl.getInstance();
				
				salesData = new V2ContentSalesDataResource(v2Index);
				List<V2ProductCodeChangeHistory> v2History = new ArrayList<V2ProductCodeChangeHistory>();
				 List<ContentProductCodeHistoryEntity> historyList = contentInfo.getContentProductCodeHistory(contentId);
				 for (ContentProductCodeHistoryEntity h : historyList) {
					v2History.add(new V2ProductCodeChangeHistory(h));
				}
				salesData.setHistory(v2History);
			} else {
				insightIndexList.add(v2Index);
			}
		}
		
		V2ContentAdvertisementResource result = new V2ContentAdvertisementResource();
		result.setInsightIndexes(insightIndexList);
		result.setSalesData(salesData);
		
		return result;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2CommonResultResource<String, String> setAdvertisement(V2ContentAdvertisementEditResource resource) throws Exception {
		String contentId = resource.getContentId();
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
		
		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();
		
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		
		List<V2InsightIndexValueIdListResource> list = resource.getInsightIndexValueIds();
		if (list == null) {
			list = new ArrayList<>();
		}
		
		// Sales data is stored as the PRODUCT_CODE insight index, so its value ids are folded into
		// the same per-index loop rather than handled separately.
		if (resource.getSalesDataValueIds() != null) {
			V2InsightIndexValueIdListResource productCode = new V2InsightIndexValueIdListResource();
			productCode.setIndexId("PRODUCT_CODE");
			productCode.setValueIds(resource.getSalesDataValueIds());
			list.add(productCode);
		}
		
		for (V2InsightIndexValueIdListResource valueIdListResource : list) {
			String indexId = valueIdListResource.getIndexId();
			
			List<ContentInsightIndexMapEntity> currentContentIndexMapList = contentInfo.getValueIdsByContentIdAndIndexId(contentId, indexId);
			// The set starts as every value id currently mapped for this content and index; ids
			// kept by the request are taken out below, so what remains is the list to unmap. For
			// example, current {1,2,3} and requested [2,4] give add [4] and remove [1,3].
			Set<Long> currentValueSet = currentContentIndexMapList.stream().map(contentIndexMap -> contentIndexMap.getValue_id()).collect(Collectors.toSet());
			
			List<Long> newValues = new ArrayList<Long>();
			
			// A null value id list for an index means "keep none": nothing is added and every
			// current value for that index is removed.
			if(valueIdListResource.getValueIds() != null) {
				for (Long valueId : valueIdListResource.getValueIds()) {
					if (currentValueSet.contains(valueId)) {
						currentValueSet.remove(valueId);
					} else {
						newValues.add(valueId);
					}
				}
			}
			
			List<Long> removeValues = currentValueSet.stream().collect(Collectors.toList());
			
			// The result is reported per index id, so one request can partly succeed.
			boolean isSuccess = contentInfo.setAdvertisement(contentId, indexId, newValues, removeValues);
			
			if (isSuccess) {
				successList.add(indexId);
				// The content's last modified date is updated once for each index that saved
				// successfully, not once per request.
				ContentUtils.updateLastModifiedDate(contentId);
			} else {
				failList.add(indexId);
			}
		}
		
		V2CommonResultResource<String, String> result = new V2CommonResultResource<String, String>();
		result.setSuccessList(successList);
		result.setFailList(failList);
		return result;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2CommonResultResource<String, String> setAdvertisementMulti(V2ContentAdvertisementMultiEditResource resource) {

		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();

		ContentInfo contentInfo = ContentInfoImpl.getInstance();

		String contentId = "";

		try {

			for(String c : resource.getContentIds()) {
				contentId = c;
				// Unknown content ids are reported as failures and skipped before the authority
				// check, so they never reach it.
				if(!contentInfo.isExistContentID(contentId)) {
					failList.add(contentId);
					continue;
				}
				// An authority failure here throws out of the loop into the outer catch. That
				// content lands in the fail list, and the contents after it are not processed or
				// listed at all.
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);

				List<V2InsightIndexValueIdListResource> list = resource.getInsightIndexValueIds();
				if (list == null) {
					list = new ArrayList<>();
				}

				if (resource.getSalesDataValueIds() != null) {
					V2InsightIndexValueIdListResource productCode = new V2InsightIndexValueIdListResource();
					productCode.setIndexId("PRODUCT_CODE");
					productCode.setValueIds(resource.getSalesDataValueIds());
					list.add(productCode);
				}

				boolean isSuccess = false;

				// With neither insight index value ids nor sales data ids in the request, every
				// advertisement mapping of the content is cleared in one call.
				if(list.size() == 0) {
					try{
						//advertisement 일괄할당 해제
						contentInfo.removeAssignedAdvertisement(contentId);
						isSuccess = true;
					}catch(SQLException e) {
						logger.error(e.getMessage());
						isSuccess = false;
					}
				} else {
					for (V2InsightIndexValueIdListResource valueIdListResource : list) {
						String indexId = valueIdListResource.getIndexId();

						List<ContentInsightIndexMapEntity> currentContentIndexMapList = contentInfo.getValueIdsByContentIdAndIndexId(contentId, indexId);
						
						// The set starts as every value id currently mapped for this content and
						// index; ids also present in the request are removed from it below, so
						// whatever is left afterwards is exactly what must be unmapped.
						Set<Long> currentValueSet = currentContentIndexMapList.stream().map(contentIndexMap -> contentIndexMap.getValue_id()).collect(Collectors.toSet());

						List<Long> newValues = new ArrayList<Long>();

						if(valueIdListResource.getValueIds() != null) {
							for (Long valueId : valueIdListResource.getValueIds()) {
								if (currentValueSet.contains(valueId)) {
									currentValueSet.remove(valueId);
								} else {
									newValues.add(valueId);
								}
							}
						}
						List<Long> removeValues = currentValueSet.stream().collect(Collectors.toList());

						boolean result = contentInfo.setAdvertisement(contentId, indexId, newValues, removeValues);

						// A content counts as successful when at least one of its indexes was
						// saved, even if others failed. Once true, it stays true.
						if (result && !isSuccess) {
							isSuccess = true;
						}
					}
				}

				if (isSuccess) {
					successList.add(contentId);
					ContentUtils.updateLastModifiedDate(contentId);
				} else {
					failList.add(contentId);
				}	
			}

		} catch (Exception e) {
			logger.error("Set Advertisement Error. Content ID : " + contentId + ", error msg : " + e.getMessage());
			failList.add(contentId);
		}


		V2CommonResultResource<String, String> result = new V2CommonResultResource<String, String>();
		result.setSuccessList(successList);
		result.setFailList(failList);
		return result;
	}
}
