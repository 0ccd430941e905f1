package com.samsung.magicinfo.restapi.contents.service;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentInsightIndexMapEntity;
import com.samsung.magicinfo.framework.content.entity.ContentProductCodeHistoryEntity;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ConvertDataInfo;
import com.samsung.magicinfo.framework.content.manager.ConvertDataInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ShareFolderInfo;
import com.samsung.magicinfo.framework.content.manager.ShareFolderInfoImpl;
import com.samsung.magicinfo.framework.scheduler.dao.EventInfoDao;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.framework.setup.dao.InsightIndexDao;
import com.samsung.magicinfo.framework.setup.entity.InsightIndexEntity;
import com.samsung.magicinfo.framework.setup.entity.InsightIndexValueContentEntity;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentAdvertisementEditResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentAdvertisementMultiEditResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentAdvertisementResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentSalesDataResource;
import com.samsung.magicinfo.restapi.contents.model.V2InsightIndexForContentResource;
import com.samsung.magicinfo.restapi.contents.model.V2InsightIndexValueForContentResource;
import com.samsung.magicinfo.restapi.contents.model.V2InsightIndexValueIdListResource;
import com.samsung.magicinfo.restapi.contents.model.V2ProductCodeChangeHistory;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService {
	protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);

	@Autowired
	private InsightIndexDao insightIndexDao;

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
