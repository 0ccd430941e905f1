/*
 * Spring service behind the tag settings REST endpoints: it lists, creates, edits and deletes
 * tags, manages each tag's conditions, and reports which content and playlists are mapped to a
 * tag. It keeps no fields. Each method fetches the singleton TagInfo data-access object, plus the
 * user group or playlist managers where needed, on every call. The logged-in user from
 * SecurityUtils decides which organizations a tag listing covers and which organizations are
 * offered for new tags. In the two mapping lookups, numeric tags turn request values into exact
 * numbers and "from-to" ranges that the playlist manager resolves to condition ids, while other
 * tags pass the ids through as one comma-joined string.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.TagUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.TagConditionEntity;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.constants.CommonConstants;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteResult;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.exception.BaseRestException;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.setting.model.V2SettingTagListFilter;
import com.samsung.magicinfo.restapi.setting.model.V2SettingTagThumbAndMapping;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2SettingTagManagementService")
@Transactional
public class V2SettingTagManagementServiceImpl implements V2SettingTagManagementService {

	/**
	 * Builds one page of tags for the listing screen. Filter values go to ListManager as search
	 * info, and the type picks the query section. Each returned row is then given its organization
	 * name, device mapping count and, for text tags, its condition strings, so every row costs
	 * several extra queries.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority' , 'Server Setup Manage Authority','Device Read Authority')")
	public V2PageResource<TagEntity> getTagListWithFilter(V2SettingTagListFilter filter) throws Exception {
		UserContainer userContainer = SecurityUtils.getUserContainer();
		
		TagInfo tagDao = TagInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

		// An empty type falls back to "media", and any type other than "variable" takes the
		// content-tag query path below.
		String type = StrUtils.nvl(filter.getType()).equals("") ? "media" : filter.getType();
		String searchText = StrUtils.nvl(filter.getSearchText()).equals("") ? "" : filter.getSearchText();
		String organId = filter.getOrganId();
		
        // Users whose root group id is not 0 are scoped. With no organization or "ALL", organId
        // becomes the common organization id plus their own root group id, comma-separated; for
        // root group 5 that is COMMON_ORGAN_ID followed by ",5". Root-group-0 users keep whatever
        // organId the filter carries, null included.
        if (userContainer.getUser().getRoot_group_id() != 0 ) {
			if( organId==null || (organId != null && organId.equalsIgnoreCase("ALL")) ) {
				organId=CommonConstants.COMMON_ORGAN_ID+","+userContainer.getUser().getRoot_group_id();
			}
		} 
		
		int pageSize = filter.getPageSize(); 
		ListManager listMgr = new ListManager(tagDao, "commonlist");

		// Only variable tags add a "type" value of "0" and use the "getTagList" section; all other
		// types use "getContentTag" with no type value.
		if(type.equals("variable")) {
			listMgr.addSearchInfo("type", "0");
		}
		listMgr.addSearchInfo("sortColumn", filter.getSortColumn());
		listMgr.addSearchInfo("sortOrder", filter.getSortOrder());
		listMgr.addSearchInfo("searchText", searchText);
		listMgr.addSearchInfo("organId", organId);
		listMgr.addSearchInfo("tagContentCount", "true");
		
		if(type.equals("variable")) {
			listMgr.setSection("getTagList");
		} else {
			listMgr.setSection("getContentTag");
		}
		
		// Runs the query for the page starting at the filter's start index; the page manager read
		// afterwards carries the paging totals for the response.
		List<TagEntity> searchList = listMgr.V2dbexecute(filter.getStartIndex(), pageSize);
		PageManager pageMgr = listMgr.getPageManager();
		
		// A null result is still wrapped, so the caller gets the paging info with no items.
		if(null==searchList) {
			return V2PageResource.createPageResource(searchList, pageMgr);
		}
		
		for(int i = 0; i<searchList.size(); i++) {
			TagEntity tag = searchList.get(i);
			Long tagOrg = tag.getTag_organ();
			String tagOrgName = "";
			// Organization -2 is labelled "Common" without a lookup; an id with no matching group
			// leaves the name empty instead of failing.
			if(tagOrg == -2) {
				tagOrgName = "Common";
			} else {
				UserGroup ug = userGroupInfo.getGroupById(tag.getTag_organ());
				if(ug != null) {
					tagOrgName = ug.getGroup_name();
				}
			}

		
			searchList.get(i).setTagOrgName(tagOrgName);
			int deviceMapCnt = tagDao.getDeviceTagMappingCnt(tag.getTag_id());
			searchList.get(i).setDeviceCount(deviceMapCnt);
			
			List<Map<String,Object>> tagMap = tagDao.getTagConditionFromTagId(tag.getTag_id());
			
			// Only text tags get condition strings, read from each row's "tag_condition" value in
			// query order. Other tags, and text tags whose condition query returns null, get an
			// empty array, so the field is always set.
			if(tagMap!=null && tag.getTag_type() ==ContentConstants.TAG_TYPE_TEXT ) {
				String[] conditionStrArr = new String [tagMap.size()];
				for (int j = 0; j < tagMap.size(); j++) {
						conditionStrArr[j] = (String) tagMap.get(j).get("tag_condition");
				}
				searchList.get(i).setTag_condition(conditionStrArr);
			}else {
				searchList.get(i).setTag_condition( new String [0]);
			}
		}

		
		V2PageResource<TagEntity> resource = V2PageResource.createPageResource(searchList, pageMgr);
		return resource;
	}

	/**
	 * Creates a tag from the trimmed and sanitized name and description. If chkTagName reports a
	 * count above zero for that name, the request is rejected as a duplicate. Otherwise the row is
	 * inserted and read back by name, so the returned entity carries the stored id. A null name or
	 * description throws on trim.
	 */
	@Override
	public TagEntity addTagInfo(TagEntity tag) throws Exception {
		TagEntity result = new TagEntity();
		
		long tagType = tag.getTag_type();
		long tagOrganId = tag.getTag_organ();
		String tagName = StrUtils.sanitizeInput(tag.getTag_name().trim());
		String tagDesc = StrUtils.sanitizeInput(tag.getTag_desc().trim());
		tagName= StrUtils.sanitizeInput(tag.getTag_name().trim());
		
		TagInfo tagDao = TagInfoImpl.getInstance();
	
		// The duplicate check uses the same sanitized name that is inserted, so the check and the
		// stored value agree.
		if(tagDao.chkTagName(tagName) > 0) {
             throw new RestServiceException(RestExceptionCode.BAD_REQUEST_TAG_NAME_DUPLICATED);
		
		}else {
			tagDao.addTagInfo(tagName,tagOrganId,tagDesc,tagType);
			tag = tagDao.getTagByName(tagName);
		}
		return tag;
	}
	
	/**
	 * Loads one tag by id; a non-numeric id throws NumberFormatException from Integer.valueOf.
	 * Organization -2 is named "Common", and any other organization takes its group name from the
	 * group lookup. Text tags also get their full condition entities attached.
	 */
	@Override
	public TagEntity getTagInfo(String tagId) throws Exception {
		
		TagInfo tagDao = TagInfoImpl.getInstance();
		
		TagEntity tag = tagDao.getTag(Integer.valueOf(tagId));
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		
		Long tagOrg = tag.getTag_organ();
		String tagOrgName = "";
		if(tagOrg == -2) {
			tagOrgName = "Common";
		}else {
			tagOrgName = userGroupInfo.getGroupById(tag.getTag_organ()).getGroup_name();
		}
		
		tag.setTagOrgName(tagOrgName);	
		
		if(tag.getTag_type() == ContentConstants.TAG_TYPE_TEXT) {
			List<TagConditionEntity> tagMap = tagDao.getTagConditionEntityFromTagId(tag.getTag_id());
			tag.setTagConditionList(tagMap);
		}
		
		return tag;
	}

	/**
	 * Loads the stored tag first so its name can be compared with the request. Only a changed name
	 * is checked for duplicates, so saving a tag under its own name passes. The change flag goes
	 * to updateTagInfo. The tag is then re-read, so the response shows the stored state, with
	 * conditions attached for text tags.
	 */
	@Override
	public TagEntity editTagInfo(String tagId, @Valid TagEntity tag) throws Exception {
		TagInfo tagDao = TagInfoImpl.getInstance();
		TagEntity tagForCheck = tagDao.getTag(Integer.parseInt(tagId));
		
		boolean isTagNameUpdated = false;
		if (!tagForCheck.getTag_name().equals(tag.getTag_name())) {
			isTagNameUpdated = true;
		}
		
		if (!tagForCheck.getTag_name().equals(tag.getTag_name()) && tagDao.chkTagName(tag.getTag_name()) >  0) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_TAG_NAME_DUPLICATED);
			
		} else {
			
			// A stored tag with an empty name is reported as not existing.
			if(tagForCheck.getTag_name().isEmpty()) {
				throw new BaseRestException("INVALID_PARAM", "The tag does not exist.");
			}else {
				tag.setTag_id(Integer.parseInt(tagId));
				// tag_value is kept equal to the tag name on every edit.
				tag.setTag_value(tag.getTag_name());
				
				tagDao.updateTagInfo(tag,isTagNameUpdated);
				
				TagEntity updatedTag = tagDao.getTag(Integer.parseInt(tagId));
				
				if(updatedTag.getTag_type() == ContentConstants.TAG_TYPE_TEXT) {
					List<TagConditionEntity> tagMap = tagDao.getTagConditionEntityFromTagId(tag.getTag_id());
					updatedTag.setTagConditionList(tagMap);
				}
				
				return updatedTag;
			}
			
		}
	}

	/**
	 * Deletes each id on its own, so one failure does not stop the rest. A tag whose total mapping
	 * count is above zero is reported as in use. A delete that throws is reported as "SQL
	 * EXCEPTION" and skipped by continue. Only ids deleted without error reach the success list.
	 * For ["3","7"] with tag 3 mapped, the result is success ["7"] and fail [3, in use]. A
	 * non-numeric id throws from parseInt outside the try and aborts the whole call.
	 */
	@Override
	public V2CommonDeleteResult deleteTagInfo(List<String> tagIds) throws Exception {
		V2CommonDeleteResult result = new V2CommonDeleteResult();
		List<String> successList = new ArrayList<>();
		List<V2CommonDeleteFail> failedList = new ArrayList<>();
		TagInfo tagDao = TagInfoImpl.getInstance();

		for (String tagId : tagIds) {
			int deviceMapCnt = tagDao.getTotalTagMappingCnt(Integer.parseInt(tagId));
			if(deviceMapCnt > 0) {
				V2CommonDeleteFail deleteFail = new V2CommonDeleteFail();
				deleteFail.setId(tagId);
				deleteFail.setReason("You cannot delete a tag that is currently in use");
				failedList.add(deleteFail);
			} else {
				try {
					tagDao.deleteTagInfo(Integer.parseInt(tagId));
				} catch(Exception e) {
					V2CommonDeleteFail deleteFail = new V2CommonDeleteFail();
					deleteFail.setId(tagId);
					deleteFail.setReason("SQL EXCEPTION");
					failedList.add(deleteFail);
					continue;
				}
				
				successList.add(tagId);
			}
		}

		result.setDeletedSuccessList(successList);
		result.setDeletedFailList(failedList);
		return result;

	}

	/**
	 * Checks that the tag exists, then returns its conditions. When there is at least one real
	 * condition, a synthetic "Not Assigned" entry with condition id -1 is appended last. An empty
	 * or null list is returned unchanged.
	 */
	@Override
	public List<TagConditionEntity> getCondition(String tagId) throws Exception {
		
		TagInfo tagDao = TagInfoImpl.getInstance();
		TagEntity tagForCheck = tagDao.getTag(Integer.valueOf(tagId));
		if(tagForCheck == null) {
			throw new BaseRestException("INVALID_PARAM", "The tag does not exist.");
		}
		List<TagConditionEntity> tagConditionList = tagDao.getTagConditionEntityFromTagId(Long.valueOf(tagId));
		if(tagConditionList != null && tagConditionList.size() > 0) {
			TagConditionEntity tagCondition = new TagConditionEntity();
			tagCondition.setTag_condition_id(-1L);
			tagCondition.setTag_id(Integer.valueOf(tagId));
			tagCondition.setTag_condition("Not Assigned");
			tagConditionList.add(tagCondition);
		}
		return tagConditionList;
	}

	/**
	 * Adds one condition and returns an entity built from the new id, without reading it back. The
	 * condition is stored as given, not trimmed.
	 */
	@Override
	public TagConditionEntity addCondition(String tagId, String tagCondition) throws Exception {
		TagInfo tagDao = TagInfoImpl.getInstance();
		TagConditionEntity tagConditionEntity = new TagConditionEntity();
		TagEntity tagForCheck = tagDao.getTag(Integer.valueOf(tagId));
		// The blank check runs before the existence check, so a blank condition for a missing tag
		// reports the blank-name error.
		if(tagCondition.trim().isEmpty()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_NAME_WITH_SPACE);
		} else if(tagForCheck == null) {
			throw new BaseRestException("INVALID_PARAM", "The tag does not exist.");
		} 
		
		long tagConditionId =tagDao.addCondition(Long.valueOf(tagId), tagCondition);		
		tagConditionEntity.setTag_condition_id(tagConditionId);
		tagConditionEntity.setTag_condition(tagCondition);
		tagConditionEntity.setTag_id(Integer.valueOf(tagId));
		
		return tagConditionEntity;
	}

	/**
	 * Reconciles the stored conditions with the requested list. An entry with a positive id is
	 * matched by id against the stored list: it is updated only if its text changed, returned
	 * either way, and removed from oldList. An entry with id 0 or less is inserted and given its
	 * new id. A positive id not found in storage is dropped, neither saved nor returned. For
	 * stored {1:"a", 2:"b"} and request [{1:"a2"}, {0:"c"}], condition 1 becomes "a2", "c" is
	 * added, and 2 is deleted.
	 */
	@Override
	public List<TagConditionEntity> updateConditionList(String tagId, List<TagConditionEntity> tagConditionList)
			throws Exception {
		TagInfo tagDao = TagInfoImpl.getInstance();
		
		List<TagConditionEntity> result = new ArrayList<TagConditionEntity>();
		
		List<TagConditionEntity> oldList = tagDao.getTagConditionEntityFromTagId(Integer.valueOf(tagId));
				
		for(TagConditionEntity tagConditionEntity:tagConditionList) {
			if(tagConditionEntity.getTag_condition_id() > 0) {
				if(null != oldList) {
					for(TagConditionEntity oldTagConditionEntity:oldList) {
						if(oldTagConditionEntity.getTag_condition_id() == tagConditionEntity.getTag_condition_id()) {
							if(!oldTagConditionEntity.getTag_condition().equals(tagConditionEntity.getTag_condition())) {
								tagDao.updateCondition(tagConditionEntity.getTag_condition_id(), tagConditionEntity.getTag_condition());
							}
							result.add(tagConditionEntity);
							// Removing from oldList while iterating it works only because break
							// follows at once; looping on would throw
							// ConcurrentModificationException.
							oldList.remove(oldTagConditionEntity);
							break;
						} 
					}
				}
			} else {
				long tagConditionId = tagDao.addCondition(Long.valueOf(tagId), tagConditionEntity.getTag_condition());
				tagConditionEntity.setTag_condition_id(tagConditionId);
				tagConditionEntity.setTag_id(Integer.valueOf(tagId));
				result.add(tagConditionEntity);
			}
		}
		
		// Conditions left in oldList were not kept by the request and are removed
		if(null !=oldList) {
			for(TagConditionEntity oldTagConditionEntity:oldList) {
				tagDao.deleteCondition(Long.valueOf(tagId), oldTagConditionEntity.getTag_condition_id());
			}
		}
		
		return result;
	}

	/**
	 * Refuses to delete a condition when getContentTagCondition reports one or more uses, so
	 * conditions still referenced by content stay in place.
	 */
	@Override
	public void deleteCondition(String tagId, String tagConditionId) throws Exception {
		TagInfo tagDao = TagInfoImpl.getInstance();
		TagEntity tagForCheck = tagDao.getTag(Integer.valueOf(tagId));

		if(tagForCheck == null) {
			throw new BaseRestException("INVALID_PARAM", "The tag does not exist.");
		}

		
		if (tagDao.getContentTagCondition(Long.valueOf(tagId),Long.valueOf(tagConditionId))<1) {
			tagDao.deleteCondition(Long.valueOf(tagId), Long.valueOf(tagConditionId));
		} else {
			throw new BaseRestException("INVALID_PARAM", "The tag condition id is already used");
		}

	}
	
	/**
	 * Resolves the requested values to a condition id string, then fetches content counts and
	 * thumbnails for the tag and those conditions. If no condition id results, an empty mapping
	 * object is returned.
	 */
	@Override
	public V2SettingTagThumbAndMapping getThumbAndMappingInfoWithTagAndConditions(String tagId, V2CommonIds v2CommonIds)
			throws Exception {
		
		TagInfo tagDao = TagInfoImpl.getInstance();
		TagEntity tag = tagDao.getTag(Integer.valueOf(tagId));
		String conditionId = null;
		
		if(tag == null) {
			throw new BaseRestException("INVALID_PARAM", "The tag does not exist.");
		}
		
		long tagType=tag.getTag_type();
		Map<String, Object> results = new LinkedHashMap<String, Object>();
		
		PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
		
		List<String> tempConditionList =v2CommonIds.getIds();
		
		// Each non-empty value is trimmed and classified. "10-20" adds 10 to downs and 20 to ups,
		// and "15" goes to equals. "-20" matches the range pattern but its dash is at index 0, so
		// it is ignored, and non-numeric text is ignored too. A value of " " trims to "", which
		// matches the number pattern and is skipped at the check below.
		if(tagType==1) {
		// Numeric tag: split conditions into exact values and "from-to" ranges
		List<String> equals = new ArrayList<>();
        List<String> ups = new ArrayList<>();
        List<String> downs = new ArrayList<>();
        
		for(String temp:tempConditionList) {
			if(temp==null || temp.equals("")) {
				continue;
			}
			String tagCondition = temp.trim();
			String regexInequality = "^([0-9]*)(-)([0-9]*)$";
			String regexNumber = "^([0-9]*)$";
		
			if (tagCondition.matches(regexInequality)) {
				String[] list = null;
				if (tagCondition.indexOf("-") > 0) {
					list = tagCondition.split("-");
					ups.add(list[1]);
					downs.add(list[0]);
				}
			} else if (tagCondition.matches(regexNumber)) {
				if (tagCondition == null || tagCondition.equals("")) {
					continue;
				}
				equals.add(tagCondition);
				
			}

		}
			String[] tagConditionEqual = equals.toArray(new String[equals.size()]);
		 	String[] tagConditionUp = ups.toArray(new String[ups.size()]);
			String[] tagConditionDown = downs.toArray(new String[downs.size()]);
			
			conditionId = pInfo.getConditionIdWithTagNumber(Long.valueOf(tagId), tagConditionEqual, tagConditionUp,tagConditionDown);
		}else {
			// Non-numeric tags pass the ids straight through; ["4","9"] becomes "4,9".
			conditionId = String.join(",", tempConditionList);
			
		}

		V2SettingTagThumbAndMapping v2SettingTagThumbAndMapping = new V2SettingTagThumbAndMapping();

			if (conditionId != null) {
				List<java.util.Map> contentInfo = pInfo.getCntContentAtTagPlaylist(Long.valueOf(tagId), conditionId);
				if (contentInfo != null)
					results.put("contentInfo", contentInfo);
				List<java.util.Map> thumb = pInfo.getThumbContentAtTagPlaylist(Long.valueOf(tagId), conditionId);
				if (thumb != null)
					results.put("thumb", thumb);
				
				v2SettingTagThumbAndMapping.setContentInfo(contentInfo);
				v2SettingTagThumbAndMapping.setThumb(thumb);
			}

		return v2SettingTagThumbAndMapping;
	}
	
	/**
	 * Returns the content mapped to a tag under the given conditions, optionally filtered by
	 * device type. Any exception inside the try is printed and swallowed, and the method then
	 * returns null.
	 */
	@Override
	public List<Content> getMappedContentListWithTagAndConditions(String tagId, V2CommonIds conditionIds,
			String deviceType, String deviceTypeVersion) throws Exception {

		String convertedDevice = "";
		String[] deviceTypeArr = null;

		// The device filter applies only when both type and version are non-empty. The pair is
		// converted to a device type list and expanded to every device type that supports it;
		// otherwise deviceTypeArr stays null.
		if (!deviceType.equals("") && !deviceTypeVersion.equals("")) {
			convertedDevice = CommonUtils.convertDeviceTypeAndVerisonToDeviceType(deviceType, deviceTypeVersion);
			deviceTypeArr = CommonUtils.getAllSupportDeviceListByDeviceFilterList(convertedDevice.split(","));
		}

		List<Content> contentList = null;
		

		try {
			TagInfo tagInfo = TagInfoImpl.getInstance();
			PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();

			TagEntity tag = tagInfo.getTag(Integer.valueOf(tagId));
			String conditionId= null;
			
			// Numeric tags are parsed into exact values and ranges as in the thumbnail lookup,
			// then resolved to condition ids by the playlist manager. Content is queried only when
			// that yields an id.
			if (tag.getTag_type() == ContentConstants.TAG_TYPE_NUMBER) {
				if (conditionIds != null && !conditionIds.equals("")) {
					boolean chk = true;
					List<String> equals = new ArrayList<>();
					List<String> ups = new ArrayList<>();
					List<String> downs = new ArrayList<>();

					List<String> tempConditionList = conditionIds.getIds();

					for (String temp : tempConditionList) {

						String tagCondition = temp.trim();

						String regexInequality = "^([0-9]*)(-)([0-9]*)$";
						String regexNumber = "^([0-9]*)$";

						if (tagCondition.matches(regexInequality)) {
							String[] list = null;
							if (tagCondition.indexOf("-") > 0) {
								list = tagCondition.split("-");
								ups.add(list[1]);
								downs.add(list[0]);
							}
						} else if (tagCondition.matches(regexNumber)) {
							equals.add(tagCondition);
						}
						else {
							chk = true;
						}
					}
					if(chk) {
						String[] tagConditionEqual = equals.toArray(new String[equals.size()]);
					 	String[] tagConditionUp = ups.toArray(new String[ups.size()]);
						String[] tagConditionDown = downs.toArray(new String[downs.size()]);
						conditionId= pInfo.getConditionIdWithTagNumber(Long.valueOf(tagId), tagConditionEqual, tagConditionUp,tagConditionDown); 
					}
						
	
					if (conditionId != null) {
						contentList = tagInfo.getMappedContentListByTagIdAndConditions(Long.valueOf(tagId), conditionId,
								deviceTypeArr);
					}
					else if (conditionId != null) {
							contentList = tagInfo.getMappedContentListByTagIdAndConditions(Long.valueOf(tagId), conditionId,
									deviceTypeArr);
					}
					
				}
			}
			else {
				// Non-numeric tags join the ids with commas and query at once; a null conditionIds
				// throws here and ends in the catch below.
				conditionId = String.join(",", conditionIds.getIds());
				contentList = tagInfo.getMappedContentListByTagIdAndConditions(Long.valueOf(tagId), conditionId, deviceTypeArr);
			}
			


		} catch (Exception e) {
			e.printStackTrace();
		}

		return contentList;
	}

	/**
	 * Confirms the tag exists, then delegates the mapping lookup to TagUtils with the current
	 * user's id and an empty third argument.
	 */
	@Override
	public ArrayList<Map<String, Object>> getTagMapingInfo(String tagId) throws Exception {
		UserContainer userContainer = SecurityUtils.getUserContainer();
		
		TagInfo tagDao = TagInfoImpl.getInstance();
		TagEntity tag = tagDao.getTag(Integer.parseInt(tagId));
		
		if(tag == null) {
			throw new BaseRestException("INVALID_PARAM", "The tag does not exist.");
		}
		
		ArrayList<Map<String, Object>> mappingResult = TagUtils.getTagMappingInfoByTagId(Integer.valueOf(tagId), userContainer.getUser().getUser_id(), "");
		
		return mappingResult;
	}

	/**
	 * Lists the organizations a tag can belong to, each flagged with response type "TAG_BY_GROUP".
	 */
	@Override
	public List<Group> getTagOrganInfo() throws Exception {

		UserContainer userContainer = SecurityUtils.getUserContainer();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		
		List<Group> result = new ArrayList<Group>();
		
		// Root-group-0 users get "Common" first, then the groups they manage or, if they manage
		// none, every organization group.
		if (userContainer.getUser().getRoot_group_id() == 0) {
			Group tagOrgan = new Group();
			tagOrgan.setGroup_name("Common");
			tagOrgan.setGroup_id(CommonConstants.COMMON_ORGAN_ID);
			tagOrgan.setResponseDataType("TAG_BY_GROUP");
			result.add(tagOrgan);
			
			List<UserGroup> manageGroupList = userGroupInfo
					.getUserManageGroupListByUserId(SecurityUtils.getLoginUserId());
			
			if (manageGroupList != null && manageGroupList.size() > 0) {
				for (UserGroup userGroup : manageGroupList) {
					tagOrgan = new Group();
					tagOrgan.setResponseDataType("TAG_BY_GROUP");
					tagOrgan.setGroup_name(userGroup.getGroup_name());
					tagOrgan.setGroup_id(userGroup.getGroup_id());
					
					result.add(tagOrgan);
				}
			} else {
				// Rows are untyped maps, so group_name and group_id are read through toString, and
				// the id is parsed to a long.
				List tempList = userGroupInfo.getAllOrganizationGroup();
				for (int i = 0; i < tempList.size(); i++) {
					tagOrgan = new Group();
					tagOrgan.setResponseDataType("TAG_BY_GROUP");
					String groupName = ((Map) tempList.get(i)).get("group_name").toString();
					String groupId = ((Map) tempList.get(i)).get("group_id").toString();
					
					tagOrgan.setGroup_name(groupName);
					tagOrgan.setGroup_id(Long.parseLong(groupId));
					
					result.add(tagOrgan);
				}
			}
		} else {
			// Other users get only their own organization, keyed by their root group id, followed
			// by "Common".
			Group tagOrgan = new Group();
			tagOrgan.setResponseDataType("TAG_BY_GROUP");
			tagOrgan.setGroup_name(userContainer.getUser().getOrganization());
			tagOrgan.setGroup_id(userContainer.getUser().getRoot_group_id());
			
			result.add(tagOrgan);
			
			tagOrgan = new Group();
			tagOrgan.setResponseDataType("TAG_BY_GROUP");
			tagOrgan.setGroup_name("Common");
			tagOrgan.setGroup_id(CommonConstants.COMMON_ORGAN_ID);
			
			result.add(tagOrgan);
		}
		
		return result;
	}
}
