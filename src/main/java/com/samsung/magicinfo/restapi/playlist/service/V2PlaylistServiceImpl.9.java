package com.samsung.magicinfo.restapi.playlist.service;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.export.PdfBuilder;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistFilter;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletResponse;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;

@Service("v2PlaylistService")
@Transactional
public class V2PlaylistServiceImpl implements V2PlaylistService {

    ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
    private DeviceStatisticsDownloadService downloadService = null;

    @Override
    public ModelAndView playlistExport(V2PlaylistFilter filter, String exportType, HttpServletResponse response, String localeData) throws Exception {
        rms.setBasename("resource/messages");

        String type = StrUtils.nvl(exportType).equals("") ? "EXCEL" : exportType;

        String fileExtension = "xls";
        if (type.equalsIgnoreCase("PDF")) {
            fileExtension = "pdf";
        }

        String fileName = "PlalylistList."+fileExtension;
        String sheetName = "Playlist";

        if (StrUtils.nvl(localeData).equals("")) {
            String userLocale = SecurityUtils.getUserContainer().getUser().getLocale();
            if(userLocale != null && !userLocale.equalsIgnoreCase("")) {
                localeData = userLocale;
            } else {
                localeData = "en";
            }
        }

        Locale locale = new Locale(localeData);
        Map<String, Object> dataMap = new HashMap<String, Object>();


        String[] columnNames = null;

        if( CommonConfig.get("yesco.ui.enable")!=null && CommonConfig.get("yesco.ui.enable").equalsIgnoreCase("true")) {
        	columnNames = new String[] {"playlist_name", "content_count", "play_time", "total_size_str", "last_modified_date"};
        } else {
        	columnNames = new String[] {"device_type", "playlist_name", "content_count", "play_time", "total_size_str", "last_modified_date"};
        }

        String defaultMessage = rms.getMessage("TABLE_PLAYLIST_NAME_P", null, new Locale("en"));
        String playlistNameTitle = rms.getMessage("TABLE_PLAYLIST_NAME_P", null, defaultMessage, locale);
        defaultMessage = rms.getMessage("TABLE_CONTENT_COUNT_P",null, new Locale("en"));
        String contentCountTitle = rms.getMessage("TABLE_CONTENT_COUNT_P", null, defaultMessage, locale);
        defaultMessage = rms.getMessage("TEXT_LAST_MODIFIED_DATE_P",null, new Locale("en"));
        String modifiedDateTitle = rms.getMessage("TEXT_LAST_MODIFIED_DATE_P", null, defaultMessage, locale);
        defaultMessage = rms.getMessage("TEXT_PLAY_TIME_P",null, new Locale("en"));
        String playTimeTitle = rms.getMessage("TEXT_PLAY_TIME_P", null, defaultMessage, locale);
        defaultMessage = rms.getMessage("TEXT_TOTAL_SIZE_P",null, new Locale("en"));
        String totalSize = rms.getMessage("TEXT_TOTAL_SIZE_P", null, defaultMessage, locale);
        defaultMessage = rms.getMessage("COM_MAPP_SID_SUPPORTED_DEVICES", null, new Locale("en"));
        String SupportedDeviceTypeTitle = rms.getMessage("COM_MAPP_SID_SUPPORTED_DEVICES", null, defaultMessage, locale);

        String[] fieldNames = null;
        if( CommonConfig.get("yesco.ui.enable")!=null && CommonConfig.get("yesco.ui.enable").equalsIgnoreCase("true")) {
        	fieldNames = new String[] {playlistNameTitle, contentCountTitle, playTimeTitle, totalSize, modifiedDateTitle};
        } else {
        	fieldNames = new String[] {SupportedDeviceTypeTitle, playlistNameTitle, contentCountTitle, playTimeTitle, totalSize, modifiedDateTitle};
        }

        String sort = filter.getSortColumn();
        String sortOrder =filter.getSortOrder();
        String cmd =  StrUtils.nvl(filter.getSubMenu()).equals("") ? "INIT" : filter.getSubMenu();
        String groupType = StrUtils.nvl(filter.getGroupType()).equals("") ? "ALL" : filter.getGroupType();
        String groupId = StrUtils.nvl(filter.getGroupId()).equals("") ? "0" : filter.getGroupId();
        String userId = StrUtils.nvl(filter.getUserId()).equals("") ? "" : filter.getUserId();
        List<String> creatorIds = filter.getCreatorIds() != null && !filter.getCreatorIds().isEmpty() ? filter.getCreatorIds() : new ArrayList<String>();
        String userOrganizationId = StrUtils.nvl(filter.getUserOrganizationId()).equals("") ? "" : filter.getUserOrganizationId();
        String searchText =  StrUtils.nvl(filter.getSearchText()).equals("") ? "" : filter.getSearchText();
        String searchId =   StrUtils.nvl(filter.getSearchId()).equals("") ? "-1" : filter.getSearchId();
        String deviceType = filter.getDeviceType();
        List playlist_type_list = filter.getPlaylistTypes();
        String playlist_type = null;
        if (playlist_type_list != null) {
        	if (playlist_type_list.isEmpty()) {
        		playlist_type = "NONE";
        	} else {
        		if (playlist_type_list.contains("on")) {
        			playlist_type = "0,1,2,3,4,5,6";
        		} else {
        			playlist_type = convertString(playlist_type_list);
        		}
        	}
        }
        String productType = StrUtils.nvl(filter.getProductType()).equals("") ? "" : filter.getProductType();
        String startModifiedDate =StrUtils.nvl(filter.getStartModifiedDate()).equals("") ? "" : filter.getStartModifiedDate();
        String endModifiedDate = StrUtils.nvl(filter.getEndModifiedDate()).equals("") ? "" : filter.getEndModifiedDate();
        String searchCreator =  StrUtils.nvl(filter.getSearchCreator()).equals("") ? "" : filter.getSearchCreator();
        
        String deviceTypeParameter = deviceType;
        String deviceTypeVersionParameter = filter.getDeviceTypeVersion();
        String adSchedule = filter.getAdSchedule();
        String isVwl = filter.getIsVwl();

        String isSync = StrUtils.nvl(filter.getIsSync()).equals("") ? null : filter.getIsSync();
        String isVwlMode = filter.getIsVwlMode();
      
        String category = "";
        List categoryList = filter.getCategoryIds();
        if (categoryList != null && categoryList.size() > 0) {
        	category = convertString(categoryList);
        }
        

        UserContainer userContainer = SecurityUtils.getUserContainer();

        response.setContentType("application/json;charset=UTF-8");

        PlaylistInterface cmsDao = DAOFactory.getPlaylistInfoImpl(productType);
        int startIndex = 1;
        int results = 10;

        startIndex = filter.getStartIndex();
        results = filter.getPageSize();
        ContentInfoImpl.getInstance();
        boolean canEditOthers = false;
        Boolean canReadUnshared = false;
        if(cmd.equalsIgnoreCase("byUser")){
        	groupType = "ALL";
        }
        canEditOthers = cmsDao.getCanEditOthers( userId,  groupType,  null);
        ListManager listMgr = new ListManager(cmsDao, "commonlist");

        listMgr.addSearchInfo("deviceType", deviceTypeParameter);

        if(null != deviceTypeVersionParameter && !deviceTypeVersionParameter.equals("")) {
        	float deviceTypeVersionFloat = Float.valueOf(deviceTypeVersionParameter);
        	listMgr.addSearchInfo("deviceTypeVersion", deviceTypeVersionFloat);
        }

        if(null != isVwl && !isVwl.equals("")) {
            if(isVwl.equals("true")) {
            	isVwl = "";
            } else {
            	listMgr.addSearchInfo("isVwl", "N");
            }
        }else {
        	isVwl="";
        }

        if(null != isVwlMode && !isVwlMode.equals("") ) {
            if(isVwlMode.equals("true")) {
            	listMgr.addSearchInfo("is_vwl_mode", "Y");
            } 
        }

        if(null != isSync ) {
        	if(isSync.equals("true")) {
        		isSync = "";
        	} else {
        		listMgr.addSearchInfo("use_sync_play", "N");
        	}
        }else {
        	isSync="";
        }

        if (null != adSchedule && !adSchedule.equals("")) {
            if(adSchedule.equals("true")) {
            	playlist_type = "4";
            } else {
            	playlist_type = "0,1,2,3,5,6";
            }
        }

        listMgr.addSearchInfo("sortColumn", sort);
        listMgr.addSearchInfo("sortOrder", sortOrder);

        // escape pattern characters with '^' for the search query
        searchText = searchText.replaceAll("\\[", "^[");
        searchText = searchText.replaceAll("]", "^]");
        searchText = searchText.replaceAll("%", "^%");

        listMgr.addSearchInfo("searchText", searchText);
        listMgr.addSearchInfo("isSelect", null);
        listMgr.addSearchInfo("selId", null);

        listMgr.addSearchInfo("searchCreator", searchCreator);
        if(category != null && !category.equals("")){
        	listMgr.addSearchInfo("category", category);
        }

        if (creatorIds != null && !creatorIds.isEmpty()) {
        	listMgr.addSearchInfo("userFilter", creatorIds.toArray(new String[creatorIds.size()]));
        }

        if (playlist_type != null) listMgr.addSearchInfo("playlist_type", playlist_type);

        if (deviceType != null) listMgr.addSearchInfo("device_type", deviceType);

        if (groupType.equalsIgnoreCase("USER") || groupType.equalsIgnoreCase("ORGAN")) {
            if(canEditOthers){
            	listMgr.addSearchInfo("viewRange", "all");
            }else{
            	listMgr.addSearchInfo("viewRange", "shared");
            }
        }

        if (groupType.equalsIgnoreCase("USER")) {
            listMgr.addSearchInfo("creatorID", userId);
        }else if(groupType.equalsIgnoreCase("GROUPED")) {
        	Group targetGroup = (Group) cmsDao.getGroupInfo(Long.valueOf(groupId));
        	if(targetGroup != null && targetGroup.getCreator_id()!= null)
        		userId = targetGroup.getCreator_id();

        	listMgr.addSearchInfo("creatorID", userId);
        } else {
        	listMgr.addSearchInfo("creatorID", getLoginUserId());
        }

        AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();

		List<Map> abilityList = abilityInfo.getAllAbilityListByUserId(userContainer.getUser().getUser_id());

		Iterator<Map> it = abilityList.iterator();
		while(it.hasNext()){
			Map abilityMap = (Map)it.next();
			String abilityValue = (String)abilityMap.get("ability_name");

			if(productType.equalsIgnoreCase("PREMIUM")){
				if(abilityValue.equalsIgnoreCase("Content Manage Authority")){
					canReadUnshared = true;
				}
				else if(abilityValue.equalsIgnoreCase("Playlist Manage Authority")){
					canReadUnshared = true;
				}
			}else{
				if(abilityValue.equalsIgnoreCase("Lite Playlist Manage Authority")){
					canReadUnshared = true;
				}
			}
		}

		if( userId.equalsIgnoreCase(userContainer.getUser().getUser_id())) {
			canReadUnshared = true;
		}

        listMgr.addSearchInfo("canReadUnshared", canReadUnshared);

        listMgr.addSearchInfo("searchID", searchId);
        listMgr.setLstSize(Integer.valueOf(results));


        listMgr.addSearchInfo("startDate", startModifiedDate);
        listMgr.addSearchInfo("endDate", endModifiedDate);
        if (Long.parseLong(searchId) >= 0) {
        	listMgr.setSection("getSearchList");
        } else if(groupType.equalsIgnoreCase("GROUPED")){
        	listMgr.addSearchInfo("groupID", groupId);
        	listMgr.addSearchInfo("listType", groupType);
        	listMgr.setSection("getPlaylistListByFilter");
        } else {
        	listMgr.addSearchInfo("listType", groupType);
        	listMgr.setSection("getPlaylistListByFilter");
        }
        if(null != userOrganizationId && !userOrganizationId.isEmpty()) {
            listMgr.addSearchInfo("byUserOrganizationId", userOrganizationId);
        }

        List<Playlist> playlistList = (List<Playlist>)listMgr.V2dbexecute(startIndex, results);

		int dataListSize = 0;
		Object[] dataList = null;

		if(playlistList != null) {
			dataListSize = playlistList.size();
			dataList = new Object[dataListSize];
			for (int index = 0; index < dataListSize; index ++) {
				Playlist plList = (Playlist)playlistList.get(index);
				if(plList != null) {
					if (plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_2_0){
						plList.setDevice_type("S2PLAYER");
					} else if (plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_3_0){
						plList.setDevice_type("S3PLAYER");
					} else if (plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_4_0){
						plList.setDevice_type("S4PLAYER");
					} else if (plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_5_0){
						plList.setDevice_type("S5PLAYER");
					} else if (plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_6_0){
						plList.setDevice_type("S6PLAYER");
					} else if (plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_7_0){
						plList.setDevice_type("S7PLAYER");
					} else if (plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_9_0){
						plList.setDevice_type("S9PLAYER");
					} else if (plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_10_0){
						plList.setDevice_type("S10PLAYER");
					}
				}
				dataList[index] = playlistList.get(index);
			}
		}

        dataMap.put("fileName", fileName);
        dataMap.put("sheetName", sheetName);
        dataMap.put("columnNames", columnNames);
        dataMap.put("fieldNames", fieldNames);
        dataMap.put("dataList", dataList);

        if (type.equalsIgnoreCase("PDF")) {
        	 PdfBuilder pdfView = new PdfBuilder();
             return new ModelAndView(pdfView, dataMap);
        } else {
        	downloadService = new DeviceStatisticsDownloadService();
        	downloadService.downloadExcelFile(dataMap, response);
        }
        return null;
    }

}
