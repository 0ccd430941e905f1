package com.samsung.magicinfo.restapi.contents.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.ruleset.entity.RuleSet;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentExpireDate;
import com.samsung.magicinfo.restapi.contents.model.V2ContentResource;
import com.samsung.magicinfo.restapi.contents.model.V2PlaylistAddContentsResource;
import com.samsung.magicinfo.restapi.contents.model.V2PlaylistAddData;
import com.samsung.magicinfo.restapi.contents.model.V2PlaylistAddResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService {
    protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);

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
                        arr2 = (String[])deviceTypeVersionSet.toArray(arr2);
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
                    arr = (String[])contentDeviceTypeSet.toArray(arr);

                    String arr2[] = null;
                    if (deviceTypeVersionSet != null) {
                        arr2 = new String[deviceTypeVersionSet.size()];
                        arr2 = (String[])deviceTypeVersionSet.toArray(arr2);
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
                Playlist playlist = (Playlist)playlistList.get(i);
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
}
