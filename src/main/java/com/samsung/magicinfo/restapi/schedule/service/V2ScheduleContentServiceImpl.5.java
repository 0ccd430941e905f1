package com.samsung.magicinfo.restapi.schedule.service;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.ListEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfo;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfoImpl;
import com.samsung.magicinfo.framework.scheduler.entity.CommonProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionScheduleAdmin;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.schedule.model.TTV2DeviceGroupInfo;
import com.samsung.magicinfo.restapi.schedule.model.V2ContentScheduleAllListResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleFilter;
import com.samsung.magicinfo.restapi.utils.ConvertUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ScheduleContentService")
@Transactional
public class V2ScheduleContentServiceImpl implements V2ScheduleContentService {
	
	/**
	 * Non-admin roles get extra device group ids only when device permissions are on for the
	 * user's root organization; the result is a comma list, e.g. "5" with mapped groups 7 and 9
	 * gives "5,7,9". roleName must not be null.
	 */
	private String checkDeviceGroupAuth(
			String strProgId, 
			String strGroupId, 
			String userId, 
			String roleName,
			String productType) throws SQLException {
		
		UserInfo uInfo = UserInfoImpl.getInstance();
		long orgId = uInfo.getRootGroupIdByUserId(userId);
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		boolean permissions_func = serverSetupDao.checkPermissionsDeviceByOrgId(orgId);
		
		if(permissions_func && !roleName.equals("Administrator") && !roleName.equals("Server Administrator")){
			String result = strGroupId;
			
			DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
			List<DeviceGroup> deviceList = deviceGroupDao.getScheduleMappingDeviceGroupAuth(strProgId, userId, false);
			if(deviceList != null && deviceList.size() > 0 ){
				// No leading comma when strGroupId is empty, e.g. "" with groups 7 and 9 gives
				// "7,9".
				if(result.length()>0) result += ",";
				result += deviceList.get(0).getGroup_id();
				for(int i=1; i < deviceList.size() ; i++){
					result += "," + deviceList.get(i).getGroup_id();
				}
			}
			
			return result;
		}	
		
		return strGroupId;
	}
	
	
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public V2PageResource listContentScheduleAll(V2ScheduleFilter filter) throws Exception {
		//  그룹 READ 사용 권한 체크
		if(!StrUtils.nvl(filter.getGroupId()).equals("")){
			// The authority check runs before anything else, and a non-numeric group id throws
			// NumberFormatException here.
			RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, Long.parseLong(filter.getGroupId()));
		}
	
		
		
		final UserContainer userContainer = SecurityUtils.getUserContainer();
		String productType = "PREMIUM";
		ScheduleInterface infoDao = DAOFactory.getScheduleInfoImpl(productType);
		String contentExits = "Exists";
		String contentDExists =  "Does Not Exist";
		String creatorMapped = "Mapped";
		String creatorNotMapped = "Not Mapped";
		String strDefault = "Default";
		AbilityUtils abilityUtils = new AbilityUtils();
			
		String sort_name = "modify_date"; 
		String order_dir = null;
		int results   = 10;
		int		startIndex2	= 1;
		String searchText = null;
		String strGroup			= "";
		String strFrameCount = null;
		String strRootGroup = userContainer.getUser().getOrganization();
		String groupId			= null;
		String startModifiedDate	= "";
		String endModifiedDate		= "";
		// This stays "-1" only when no content ids, device group ids, modified dates or search
		// text are given; schedule types, group and sort never change it.
		String searchId = "-1";
		
		String strContentIds = "";
		List<String> contentIds = filter.getContentIds();
		if(contentIds!=null && contentIds.size()>0) {
			strContentIds = ConvertUtil.convertListToStringWithSeparator(contentIds, ",");
			searchId = "-2";
		}
		
		String strDeviceGroupIds = "";
		List<Long> deviceGroupIds = filter.getDevGroupIds();
		if(deviceGroupIds!=null && deviceGroupIds.size()>0) {
			strDeviceGroupIds = ConvertUtil.convertListToStringWithSeparator(deviceGroupIds, ",");
			searchId = "-2";
		}
		
		String strScheduleTypes = "";
		List<String> scheduleTypes = filter.getScheduleTypes();
		// A null list means no schedule type filter, but an empty list means the caller excluded
		// every type, so an empty page is returned without querying.
		if(scheduleTypes!=null){
			if(scheduleTypes.size()<=0) {
				// 조회 필터 상태에서 아무런 값이 없는 스케쥴 타입은
				// 어떤 스케쥴 타입 값도 조회 하지 않아야 하기 때문에.
				List<V2ContentScheduleAllListResource> dataList = new ArrayList<>();
				// The total is 0; start index and page size echo the filter so the client's paging
				// stays consistent.
				V2PageResource resource = V2PageResource.createPageResource(dataList, 0);
				resource.setStartIndex(filter.getStartIndex());
				resource.setPageSize(filter.getPageSize());
				return resource;
			}
			
			strScheduleTypes = ConvertUtil.convertListToStringWithSeparator(scheduleTypes, ",");
		}
		
		if(!StrUtils.nvl(filter.getStartModifiedDate()).equals("")){
			startModifiedDate = filter.getStartModifiedDate();
			searchId = "-2";
		}
		
		if(!StrUtils.nvl(filter.getEndModifiedDate()).equals("")){
			endModifiedDate = filter.getEndModifiedDate();
			searchId = "-2";
		}
		
		
		// Start index and page size always come from the filter, so the defaults set above never
		// reach the query.
		startIndex2     = filter.getStartIndex();
		results			= filter.getPageSize();
		
		
		if( !StrUtils.nvl(filter.getSearchText()).equals("") ){
			searchText = filter.getSearchText();
			searchId = "-2";
			// escape LIKE wildcard characters
			searchText = searchText.replaceAll("]", "^]");
	        searchText = searchText.replaceAll("%", "^%");
		}
		
		
		if(!StrUtils.nvl(filter.getGroupType()).equals("")){
			strGroup = filter.getGroupType();
		}
		
		
		if(!StrUtils.nvl(filter.getGroupId()).equals("")){
			groupId = filter.getGroupId();
		}
		
		// A sort column from the filter still overrides this, because it is applied afterwards.
		if(strGroup!=null && strGroup.equals("TRASH")) {
			sort_name = "modify_date"; 
		}		
		
		if(!StrUtils.nvl(filter.getSortColumn()).equals("")){
			sort_name = filter.getSortColumn();
		}
		
		if(!StrUtils.nvl(filter.getSortOrder()).equals("")){
			order_dir = filter.getSortOrder();
		}
		
		SelectConditionScheduleAdmin conditionList	= new SelectConditionScheduleAdmin();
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
		if(strContentIds!=null && !strContentIds.equals("")) {
			conditionList.setSelect_content_ids(strContentIds);
		}
		if(strDeviceGroupIds!=null && !strDeviceGroupIds.equals("")) {
			conditionList.setSelect_devgroup_ids(strDeviceGroupIds);
		}
		if(strScheduleTypes!=null && !strScheduleTypes.equals("")) {
			conditionList.setProgram_type(strScheduleTypes);
		}
		
		// The group id replaces the group type in the query condition only; strGroup keeps the
		// type, so the TRASH and "default" checks below still see the type.
		if(groupId != null)conditionList.setGroupType(groupId);
		 
		
		listMgr.addSearchInfo("condition", conditionList);
		listMgr.setLstSize(results);

		if( CommonUtils.isUsable(productType, new String[]{"PREMIUM"}) )
		{
			// TRASH, or a user without either authority, falls back to the per-user section, which
			// is narrowed to the user's own group id.
			if(!"TRASH".equals(strGroup) && (userContainer.checkAuthority("Content Schedule Write") || userContainer.checkAuthority("Content Schedule Read") )) {
				listMgr.setSection("getScheduleAdminInfo");

			}
			else
			{
				listMgr.setSection("getScheduleByUser");
				listMgr.addSearchInfo("UserGroupId", userContainer.getUser().getGroup_id());
			}
		}

		// Frame counts come from the same condition as the page, so every row on the page carries
		// the same joined frame string.
		List<ScheduleAdminEntity> frameList = infoDao.getDistinctFrames(conditionList);
		String strFrameVal = null;
		if( CommonUtils.isUsable(productType, new String[]{"PREMIUM"}) )
			strFrameVal = getFrameVal(frameList);
		
		PageManager pageMgr = null;
		List infoList = null;
		if( CommonUtils.isUsable(productType, new String[]{"PREMIUM"}) )
			infoList = listMgr.V2dbexecuteWithTypeFilter(startIndex2, results);
		else
			infoList = listMgr.V2dbexecute(startIndex2, results);
		pageMgr = listMgr.getPageManager();
		
		new ListEntity();
		int size = infoList.size();
		
		List<V2ContentScheduleAllListResource> dataList = new ArrayList<>();
		
		DeviceGroupInfo deviceGroupDao = null;
		if( CommonUtils.isUsable(productType, new String[]{"PREMIUM"}) ){
			deviceGroupDao = DeviceGroupInfoImpl.getInstance();
		}

		for (int i = 0; i < size; i++) {
			CommonProgramEntity info1 = (CommonProgramEntity)infoList.get(i);
			V2ContentScheduleAllListResource data = new V2ContentScheduleAllListResource();
			data.setCheckbox("");
			String contentMapping = "";
			String defaultMapping = "";
			String deviceType = "iPLAYER";
			// These defaults are kept when the row has no device type.
			Float deviceTypeVersion = 1.0f;
			
			// The content id column holds a Y/N flag; any other value leaves the mapping empty. A
			// null value throws here.
			if (info1.getContent_id().equalsIgnoreCase("Y")){
				contentMapping   = contentExits;
			} else if (info1.getContent_id().equalsIgnoreCase("N")){
				contentMapping   = contentDExists;
			}
			
			if (info1.getCreator_group_attached() != null && info1.getCreator_group_attached().equalsIgnoreCase("N")){
				defaultMapping      = creatorNotMapped;
			} else if (info1.getCreator_group_attached() != null && info1.getCreator_group_attached().equalsIgnoreCase("Y")){
				defaultMapping      = creatorMapped;
			}
			
			 
			if( CommonUtils.isUsable(productType, new String[]{"PREMIUM"}) ){
				if(info1.getDevice_type() != null && !info1.getDevice_type().equalsIgnoreCase("")) {
					deviceType = info1.getDevice_type();
					deviceTypeVersion = info1.getDevice_type_version();
				}
				
				data.setDeviceType(deviceType);
				data.setDeviceTypeVersion(deviceTypeVersion);
				
				
			}
			
			data.setProgramName(info1.getProgram_name());
			data.setProgramId(info1.getProgram_id());
			data.setScheduleTypes(info1.getProgram_type());//스케줄 종류
			
			DownloadStatusInfo downloadInfo = DownloadStatusInfoImpl.getInstacne();


			Timestamp modifyTime = null;
			if (info1.getModify_date() != null)
				modifyTime = (info1.getModify_date());
			data.setModifyDate(modifyTime);	//수정일
			
			data.setIsSync(info1.getUse_sync_play());
			data.setIsVwl(info1.getUse_multi_vwl());
			data.setIsAdSchedule(info1.getUse_ad_schedule());
			
			if( CommonUtils.isUsable(productType, new String[]{"PREMIUM"}) ){
				
				List<DeviceGroup> deviceGroupList = null;
				if(deviceGroupDao!=null) {
					deviceGroupList = deviceGroupDao.getScheduleMappingDeviceGroupAuth(info1.getProgram_id(),null,true);
				}
				
				if(info1.getDevice_group_name() != null && !info1.getDevice_group_name().equals("")){
					
					if(deviceGroupList != null) {
						List<TTV2DeviceGroupInfo> deviceGroups = new ArrayList<>();
						for(DeviceGroup deviceGroup : deviceGroupList) {
							TTV2DeviceGroupInfo groupInfo = new TTV2DeviceGroupInfo();
							groupInfo.setGroupId(deviceGroup.getGroup_id());
							groupInfo.setGroupName(deviceGroup.getGroup_name());
							deviceGroups.add(groupInfo);
						}
						data.setDeviceGroups(deviceGroups);
					}
				}else{
					if (abilityUtils.checkAuthority("Device Read") )
					{
						String deviceGroupIdList = info1.getDevice_group_id();
						String deviceGroupNameList = info1.getDevice_group_name();
						
						if( deviceGroupIdList != null && !deviceGroupIdList.isEmpty() 
								&& deviceGroupNameList != null && !deviceGroupNameList.isEmpty() ) {
							String[] tempDeviceGroupIds = deviceGroupIdList.split(",");
							String[] tempDeviceGroupNames = deviceGroupNameList.split(",");
							
							List<TTV2DeviceGroupInfo> deviceGroups = new ArrayList<>();
							for(int j = 0; j < tempDeviceGroupIds.length; j++) {
								TTV2DeviceGroupInfo groupInfo = new TTV2DeviceGroupInfo();
								groupInfo.setGroupId(Long.parseLong(tempDeviceGroupIds[j]));
								groupInfo.setGroupName(tempDeviceGroupNames[j]);
								deviceGroups.add(groupInfo);
							}
							data.setDeviceGroups(deviceGroups);
						}
					} else {
						data.setDeviceGroups(null);
					}
				}
				
				DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
				boolean onVWLMenu = deviceGroupInfo.isVWLLayoutGroup(info1.getDevice_group_id());
				if (onVWLMenu)
				{
					data.setOnVWLMenu(true);
				}
				else {
					data.setOnVWLMenu(false);
				};
				// deviceGroupDao is set under the same product check as this block, so it is
				// non-null whenever this runs.
				int dCnt = deviceGroupDao.getCntDeviceInProgram(info1.getProgram_id());
				if(info1.getDevice_group_id() == null || info1.getDevice_group_id().equals("")){
					
				}else{
					// Download status is only looked up for programs mapped to device groups;
					// otherwise the publish counts and status stay unset.
					Object rtn[] = downloadInfo.getDownloadStatusListByProgramId(info1.getProgram_id(), dCnt);
					
					if(rtn != null && rtn[1]!=null) {
						Map resultMap = (Map) rtn[1];
						if(resultMap.get("deviceCount")!=null){
							data.setPublishTotalCount( (Integer) resultMap.get("deviceCount"));
						}
						
						if(resultMap.get("completeCount")!=null){
							data.setPublishCurrentCount( (Integer) resultMap.get("completeCount"));
						}
					}
					
					// Status codes map as 0 to published, 1 to publishing and 2 to waiting; any
					// other code gives an empty status.
					switch ((Integer)rtn[0]) {
					case 0:
						data.setPublishStatus("published");
						break;
					case 1:
						data.setPublishStatus("publishing");
						break;
					case 2:
						data.setPublishStatus("waiting");
						break;
					default : 
						data.setPublishStatus("");
						break;
					}
				}
				data.setDeviceCount(dCnt);
			}
			

			// For the "default" group type, both the group name and the group id are reported as
			// "Default" instead of the row's own group.
			if ("default".equalsIgnoreCase(strGroup)) {
				data.setGroupName(StrUtils.nvl(strDefault));
				data.setGroupId( StrUtils.nvl(strDefault) );
			}else {
				data.setGroupName(StrUtils.nvl(info1.getGroup_name()));//그룹이름
				data.setGroupId(String.valueOf(info1.getGroup_id())); // 그룹아이디
			}

			if( CommonUtils.isUsable(productType, new String[]{"PREMIUM"}) ){
				data.setChannelCount(info1.getChannelCount());//채널수
				data.setContentId(contentMapping);
				data.setCreatorMapped(defaultMapping);	//기본그룹에 등록되어 있는 스케쥴 표현을 위한 로직
				data.setFramevals(strFrameVal);
				
			}
			data.setContentExist( contentMapping);

			ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
			ProgramEntity programEntity = scheduleInfo.getProgram(info1.getProgram_id());
			// An empty deploy time is reported when the program can no longer be found.
			data.setDeployTime(programEntity!=null? programEntity.getDeploy_time() : "");
			data.setUseSyncPlay(info1.getUse_sync_play());	//SyncPlay 여부
			Timestamp lastDeployTime = null;
			if (info1.getLastdeploy_date() != null)
				lastDeployTime = (info1.getLastdeploy_date());
			data.setLastdeployDate(lastDeployTime);	//최근 배포 일자
			
			dataList.add(data);
		}
		
		// Totals come from the page manager filled by the query above, not from the size of
		// dataList.
		V2PageResource resource = V2PageResource.createPageResource(dataList, pageMgr);
		resource.setStartIndex(startIndex2);
		resource.setPageSize(results);
		
		return resource;
	}
	
	
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	private String getFrameVal(final List<ScheduleAdminEntity>  frameList ) {
		StringBuffer		strFrameBuffer	= new StringBuffer();
		int frameCount	= 0;
		frameCount		= frameList.size();
		

		for(int i=0;i<frameCount;i++){
			if(i==0){
				strFrameBuffer.append(String.valueOf(frameList.get(i).getFrameCount()));
			}else{
				strFrameBuffer.append(":").append(String.valueOf(frameList.get(i).getFrameCount()));
			}
		}
		return strFrameBuffer.toString();	
	}
}
