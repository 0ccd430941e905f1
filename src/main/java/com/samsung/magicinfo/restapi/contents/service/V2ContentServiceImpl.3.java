package com.samsung.magicinfo.restapi.contents.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.InsightIndexValueWithLastModifiedDateEntity;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.restapi.contents.model.V2AdvertisementValueResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentThumbnailResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import java.sql.SQLException;
import java.util.List;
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

}
