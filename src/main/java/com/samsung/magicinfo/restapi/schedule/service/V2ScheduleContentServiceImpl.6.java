package com.samsung.magicinfo.restapi.schedule.service;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.export.PdfBuilder;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.MenuEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionScheduleAdmin;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManager;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleAddChannelResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleFilter;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleSelectChannelResource;
import com.samsung.magicinfo.restapi.utils.ConvertUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;

/**
 * Spring service behind the V2 schedule REST calls; every public method runs in a transaction. The
 * channel methods work on the program cached under sessionId + programId, not on the stored
 * schedule.
 */
@Service("V2ScheduleContentService")
@Transactional
public class V2ScheduleContentServiceImpl implements V2ScheduleContentService {

	protected final Logger logger = LoggingManagerV2.getLogger(this.getClass());

	private DeviceStatisticsDownloadService downloadService = null;

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
	public ModelAndView contentScheduleExport(V2ScheduleFilter filter, String exportType, HttpServletResponse response,
											  String localeData) throws Exception {

		// The group check runs only when a group id is given; a non-numeric id makes
		// Long.parseLong throw before any query.
		if (!StrUtils.nvl(filter.getGroupId()).equals("")) {
			RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, Long.parseLong(filter.getGroupId()));
		}

		UserContainer userContainer = SecurityUtils.getUserContainer();

		//Resolve the bean
		String productType = "PREMIUM";
		ScheduleInterface infoDao = DAOFactory.getScheduleInfoImpl(productType);

		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		// Locale order: the request value first, then the user's saved locale, then "en" when both
		// are empty.
		if(StrUtils.nvl(localeData).equals("")) {
			String userLocale = SecurityUtils.getUserContainer().getUser().getLocale();
			if (userLocale == null || userLocale.equalsIgnoreCase("")) {
				localeData = "en";
			} else {
				localeData = userLocale;
			}
		}

		Locale locale = new Locale(localeData);

		String sort_name = null;
		String order_dir = null;
		int results = 10;

		int startIndex2 = 1;
		String searchText = null;
		String strGroup = "";
		String strFrameCount = null;
		String strRootGroup = userContainer.getUser().getOrganization();
		String groupId = null;

		String startModifiedDate = "";
		String endModifiedDate = "";
		// "-1" is a plain list; any content, device group, schedule type, date or text filter
		// below switches it to "-2" (advance search).
		String searchId = "-1";

		String strContentIds = "";
		List<String> contentIds = filter.getContentIds();
		if (contentIds != null && contentIds.size() > 0) {
			strContentIds = ConvertUtil.convertListToStringWithSeparator(contentIds, ",");

			searchId = "-2"; //advance search
		}

		String strDeviceGroupIds = "";
		List<Long> deviceGroupIds = filter.getDevGroupIds();
		if (deviceGroupIds != null && deviceGroupIds.size() > 0) {
			strDeviceGroupIds = ConvertUtil.convertListToStringWithSeparator(deviceGroupIds, ",");

			searchId = "-2"; //advance search
		}

		String strScheduleTypes = "";
		List<String> scheduleTypes = filter.getScheduleTypes();
		// A null list means no type filter, while an empty list means no type is wanted, so the
		// export goes out with no rows or columns.
		if (scheduleTypes != null) {
			if (scheduleTypes.size() > 0) {
				strScheduleTypes = ConvertUtil.convertListToStringWithSeparator(scheduleTypes, ",");

				searchId = "-2"; //advance search
			} else { //if scheduleTypes is empty, export a file without data
				Map<String, Object> dataMap = new HashMap<>();
				String fileExtension = "xls";
				if(exportType.equalsIgnoreCase("PDF")) {
					fileExtension = "pdf";
				}
				String fileName = "ScheduleList." + fileExtension;
				String sheetName = "Schedule";
				dataMap.put("fileName", fileName);
				dataMap.put("sheetName", sheetName);
				if(exportType.equalsIgnoreCase("PDF")) {
					PdfBuilder pdfView = new PdfBuilder();
					return new ModelAndView(pdfView, dataMap);
				} else {
					downloadService = new DeviceStatisticsDownloadService();
					downloadService.downloadExcelFile(dataMap, response);
				}

				return null;
			}
		}

		if (!StrUtils.nvl(filter.getStartModifiedDate()).equals("")) {
			startModifiedDate = filter.getStartModifiedDate();

			searchId = "-2"; //advance search
		}

		if (!StrUtils.nvl(filter.getEndModifiedDate()).equals("")) {
			endModifiedDate = filter.getEndModifiedDate();

			searchId = "-2"; //advance search
		}

		// Paging always comes from the filter, so the defaults of 1 and 10 above never reach the
		// query.
		startIndex2 = filter.getStartIndex();
		results = filter.getPageSize();

		if (!StrUtils.nvl(filter.getSearchText()).equals("")) {
			searchText = filter.getSearchText();

			searchId = "-2"; //advance search

			//escape query special characters
			searchText = searchText.replaceAll("\\[", "^["); //replace query '[' to '^['
			searchText = searchText.replaceAll("]", "^]"); //replace query ']' to '^]'
			searchText = searchText.replaceAll("%", "^%"); //replace query '%' to '^%'
		}

		if (!StrUtils.nvl(filter.getGroupType()).equals("")) {
			strGroup = filter.getGroupType();
		}

		if (!StrUtils.nvl(filter.getGroupId()).equals("")) {
			groupId = filter.getGroupId();
		}

		// Trash lists sort by modify_date unless the request names its own sort column below.
		if (strGroup != null) {
			if (strGroup.equals("TRASH")) {
				sort_name = "modify_date";
			}
		}

		if (!StrUtils.nvl(filter.getSortColumn()).equals("")) {
			sort_name = filter.getSortColumn();
		}
		if (!StrUtils.nvl(filter.getSortOrder()).equals("")) {
			order_dir = filter.getSortOrder();
		}

		SelectConditionScheduleAdmin conditionList = new SelectConditionScheduleAdmin();
		ListManager listMgr = new ListManager(infoDao, "commonlist");
		conditionList.setSearch_id(searchId);
		conditionList.setSort_name(sort_name);
		conditionList.setOrder_dir(order_dir);
		conditionList.setNameLike(searchText);
		conditionList.setGroupType(strGroup);
		conditionList.setFrameCount(strFrameCount);
		conditionList.setUserRootGroup(strRootGroup);
		conditionList.setDevice_type(filter.getDeviceType());

		conditionList.setStart_modified_date(startModifiedDate);
		conditionList.setEnd_modified_date(endModifiedDate);

		if (strContentIds != null && !strContentIds.equals("")) {
			conditionList.setSelect_content_ids(strContentIds);
		}

		if (strDeviceGroupIds != null && !strDeviceGroupIds.equals("")) {
			conditionList.setSelect_devgroup_ids(strDeviceGroupIds);
		}

		if (strScheduleTypes != null && !strScheduleTypes.equals("")) {
			conditionList.setProgram_type(strScheduleTypes);
		}

		// When a group id is given it replaces the group type in the condition, but strGroup keeps
		// the type for the trash test below.
		if (groupId != null) {
			conditionList.setGroupType(groupId);
		}
		listMgr.addSearchInfo("condition", conditionList);

		// productType is fixed to "PREMIUM" above, so these branches depend only on what isUsable
		// returns for that value.
		if (CommonUtils.isUsable(productType, new String[]{"PREMIUM"})) {
			// Trash, or a user with neither Write nor Read authority, gets only the schedules of
			// their own user group.
			if (strGroup.equals("TRASH") 
			        || !(userContainer.checkAuthority("Content Schedule Write") || userContainer.checkAuthority("Content Schedule Read"))) {                                
				listMgr.setSection("getScheduleByUser");
				listMgr.addSearchInfo("UserGroupId", userContainer.getUser().getGroup_id());
			} else {
				listMgr.setSection("getScheduleAdminInfo");
			}
		}

		//Query Results
		List<ScheduleAdminEntity> frameList = infoDao.getDistinctFrames(conditionList);

		String strFrameVal = null;

		if (CommonUtils.isUsable(productType, new String[]{"PREMIUM"})) {
			strFrameVal = getFrameVal(frameList);
		}

		List infoList = null;

		if (CommonUtils.isUsable(productType, new String[]{"PREMIUM"})) {
			// Fetches only one page (startIndex2, results), so the export holds that page, not
			// every match.
			infoList = listMgr.V2dbexecuteWithTypeFilter(startIndex2, results);
		} else {
			infoList = listMgr.V2dbexecute(startIndex2, results);
		}

		/* Attribute value settings and processing the contents */
		exportType = StrUtils.nvl(exportType).equals("") ? "EXCEL" : exportType;

		Map<String, Object> dataMap = new HashMap<String, Object>();
		String fileExtension = "xls";
		if(exportType.equalsIgnoreCase("PDF")) {
			fileExtension = "pdf";
		}
		String fileName = "ScheduleList." + fileExtension;
		String sheetName = "Schedule";

		// columnNames and fieldNames are parallel arrays, so each header sits at the same index as
		// its column key. Keep their lengths and order matched.
		if ("default".equalsIgnoreCase(filter.getGroupType())) {
			String msgScheduleName = rms.getMessage("TEXT_SCHEDULE_NAME_P", null, new Locale(locale.getLanguage()));
			String msgDeviceGroup = rms.getMessage("TEXT_DEVICE_GROUP_P", null, new Locale(locale.getLanguage()));
			String msgLastDeployDate = rms.getMessage("TEXT_LASTDEPLOY_DATE_P", null, new Locale(locale.getLanguage()));
			String msgCreatorMapped = rms.getMessage("text.default_map", null, new Locale(locale.getLanguage()));

			String colunmNames[] = { "program_name", "device_group_name", "lastdeploy_date", "creator_group_attached" };

			String fieldNames[] = { msgScheduleName, msgDeviceGroup, msgLastDeployDate, msgCreatorMapped };

			dataMap.put("columnNames", colunmNames);
			dataMap.put("fieldNames", fieldNames);
		} else {
			String msgScheduleName = rms.getMessage("TEXT_SCHEDULE_NAME_P", null, new Locale(locale.getLanguage()));
			String msgDeviceGroup = rms.getMessage("TEXT_DEVICE_GROUP_P", null, new Locale(locale.getLanguage()));
			String msgScheduleGroup = rms.getMessage("TEXT_SCHEDULE_GROUP_P", null, new Locale(locale.getLanguage()));
			String msgChannelCount = rms.getMessage("MIS_TEXT_CHANNEL_COUNT_P", null,
					new Locale(locale.getLanguage()));
			String msgLastModifyDate = rms.getMessage("TEXT_LASTDEPLOY_DATE_P", null,
					new Locale(locale.getLanguage()));

			String colunmNames[] = { "program_name", "group_name", "channelCount", "device_group_name", "modify_date"
					};

			String fieldNames[] = { msgScheduleName, msgScheduleGroup, msgChannelCount, msgDeviceGroup,
					msgLastModifyDate };

			dataMap.put("columnNames", colunmNames);
			dataMap.put("fieldNames", fieldNames);
		}

		//Setting ObjectArray variables from the List
		int dataListSize = infoList.size();
		// The export views read "dataList" as an Object array, so the list is copied into one.
		Object[] dataList = new Object[dataListSize];
		for (int index = 0; index < dataListSize; index++) {
			dataList[index] = infoList.get(index);
		}

		dataMap.put("fileName", fileName);
		dataMap.put("sheetName", sheetName);
		dataMap.put("dataList", dataList);

		// PDF returns a view for Spring to render. Excel is written straight to the response, and
		// null tells Spring there is no view.
		if(exportType.equalsIgnoreCase("PDF")) {
			PdfBuilder pdfView = new PdfBuilder();
			return new ModelAndView(pdfView, dataMap);
		} else {
			downloadService = new DeviceStatisticsDownloadService();
			downloadService.downloadExcelFile(dataMap, response);
		}

		return null;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public V2ScheduleSelectChannelResource scheduleSelectChannel(String programId, String channelNo, String sessionId)
			throws Exception {

		// 공통 권한 제어
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);

		// The cache key is the plain concatenation of session and program id, so each session
		// edits its own copy of the program.
		String CACHEDKEY = sessionId + programId;

		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;

		boolean SlmLicenseCheck = false;

		// A missing key leaves its flag false; the value is otherwise parsed with
		// Boolean.parseBoolean, so only "true" in any case counts.
		if (CommonConfig.get("BOOL_REG_LIC_LFD") != null) {
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		}

		if (CommonConfig.get("BOOL_REG_LIC_SOC") != null) {
			bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		}
		if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null) {
			bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		}

		if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null) {
			bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
		}

		if (CommonConfig.get("BOOL_REG_LIC_LITE") != null) {
			bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
		}
		// Any one registered license turns on both bRegLicLfd and SlmLicenseCheck.
		if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}


		ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();

		MenuEntity resultMenu = new MenuEntity();
		resultMenu.setMenuName("scheduleTab");

		// A non-numeric channelNo throws NumberFormatException here.
		int no = Integer.valueOf(channelNo);

		ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);
		V2ScheduleSelectChannelResource channel = new V2ScheduleSelectChannelResource();
		if (program != null) {
			if (program.getChannelList() != null) {
				for (ChannelEntity channelEntity : program.getChannelList()) {

					// If no channel matches, the resource goes back with its defaults. If several
					// match, the last one wins.
					if (channelEntity.getChannel_no() == no) {
						channel.setChannelNo(channelEntity.getChannel_no());
						channel.setChannelName(channelEntity.getChannel_name());
						channel.setChannelDes(channelEntity.getChannel_description());
						if (channelEntity.getFrameList() != null) {
							// Only the first frame of the channel is reported. A non-null but
							// empty frame list makes get(0) throw.
							channel.setFrameId(((FrameEntity) channelEntity.getFrameList().get(0)).getFrame_id());
							channel.setFrameName(((FrameEntity) channelEntity.getFrameList().get(0)).getFrame_name());
							channel.setFrameIndex(((FrameEntity) channelEntity.getFrameList().get(0)).getFrame_index());
							channel.setIsMainFrame(((FrameEntity) channelEntity.getFrameList().get(0)).getIs_main_frame());
							channel.setX(((FrameEntity) channelEntity.getFrameList().get(0)).getX());
							channel.setY(((FrameEntity) channelEntity.getFrameList().get(0)).getY());
							channel.setWidth(((FrameEntity) channelEntity.getFrameList().get(0)).getWidth());
							channel.setHeight(((FrameEntity) channelEntity.getFrameList().get(0)).getHeight());
							channel.setLineData(((FrameEntity) channelEntity.getFrameList().get(0)).getLine_data());
							if (((FrameEntity) channelEntity.getFrameList().get(0)).getAuthorityList() != null)
								channel.setAuthority(((FrameEntity) channelEntity.getFrameList().get(0)).getAuthorityList().toString());
						}
					}
				}
			}
		} else {

			// A missing cached program means the session never loaded it, or it has been dropped;
			// this is reported as data not found.
			logger.info("[MagicInfo_Schedule] program null : " + programId);

			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "program");

		}

		return channel;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public V2ScheduleAddChannelResource scheduleAddChannel(String programId, String sessionId) throws Exception {

		// 공통 권한 제어
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);

		String CACHEDKEY = sessionId + programId;

		V2ScheduleAddChannelResource resource = new V2ScheduleAddChannelResource();

		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;

		boolean SlmLicenseCheck = false;

		if (CommonConfig.get("BOOL_REG_LIC_LFD") != null) {
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		}

		if (CommonConfig.get("BOOL_REG_LIC_SOC") != null) {
			bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		}

		if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null) {
			bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		}

		if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null) {
			bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
		}

		if (CommonConfig.get("BOOL_REG_LIC_LITE") != null) {
			bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
		}

		if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}

		ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();

		MenuEntity resultMenu = new MenuEntity();
		resultMenu.setMenuName("scheduleTab");

		LinkedHashMap<String, List<String>> contentCountMap = new LinkedHashMap<String, List<String>>();

		ProgramEntity program = scheduleMgr.getScheudle(CACHEDKEY);

		if (program == null) {
			logger.info("[MagicInfo_Schedule] program null : " + programId);
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "program");
		}

		List<ChannelEntity> list = program.getChannelList();

		// With no channels at all, nothing is added and the resource carries only the program id.
		if (list != null && list.size() > 0) {

			// This stays 1 when numbers 1 to 99 are all taken, so the new channel then reuses
			// number 1.
			int channelNum = 1;

			List<Integer> channelList = new ArrayList<Integer>();

			for (ChannelEntity channel : list)
				channelList.add(channel.getChannel_no());

			// first free channel number, 1 to 99
			for (int i = 1; i < 100; i++)
				if (!channelList.contains(i)) {
					// For example, existing channels {1, 2, 4} give 3.
					channelNum = i;
					break;
				}

			// The new channel is appended to the cached program's own list, and the program is
			// then stored back under the same key so later calls in this session see it.
			program.getChannelList().add(scheduleMgr.addChannel(programId, channelNum, "New Channel"));

			scheduleMgr.setScheudle(CACHEDKEY, program);

			resource.setChannelNum(channelNum);
		}

		resource.setProgramId(programId);

		return resource;
	}

}
