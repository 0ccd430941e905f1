/*
 * Serves the ruleset REST API: it lists, reads, creates, changes, moves to and restores from a
 * recycle bin, and deletes rulesets, together with their play results, conditions and result
 * keywords, mostly through the shared RuleSetInfo singleton. Public operations typically check the
 * caller's rights through RestAPIAuthorityCheckUtil first. They then turn the V2 request model
 * into a SelectConditionRuleset filter, or into RuleSet, Result and Condition entities through the
 * castTo helpers, and map the entities back into V2 resources. The ruleset, result and condition
 * lists are narrowed to an organization, taken either from the login organization or, for users
 * flagged by isMu, from their root group's name. Saving a ruleset also writes a rule meta file
 * through RulesetUtils and stores that file's id on the ruleset; an update also raises the version
 * and calls ScheduleInfo.setContentTrigger with the ruleset id.
 */
package com.samsung.magicinfo.restapi.ruleset.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.export.PdfBuilder;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeleteContentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.ruleset.entity.Condition;
import com.samsung.magicinfo.framework.ruleset.entity.Result;
import com.samsung.magicinfo.framework.ruleset.entity.ResultKeyword;
import com.samsung.magicinfo.framework.ruleset.entity.RuleSet;
import com.samsung.magicinfo.framework.ruleset.entity.SelectConditionRuleset;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.ruleset.manager.RulesetUtils;
import com.samsung.magicinfo.framework.scheduler.entity.DownloadContentEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.device.model.V2DownloadContentResource;
import com.samsung.magicinfo.restapi.exception.BaseRestException;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.ruleset.model.V2ConditionListFilter;
import com.samsung.magicinfo.restapi.ruleset.model.V2ConditionPreview;
import com.samsung.magicinfo.restapi.ruleset.model.V2ConditionPreviewFilter;
import com.samsung.magicinfo.restapi.ruleset.model.V2ConditionResource;
import com.samsung.magicinfo.restapi.ruleset.model.V2ResultKeywordCreation;
import com.samsung.magicinfo.restapi.ruleset.model.V2ResultListFilter;
import com.samsung.magicinfo.restapi.ruleset.model.V2ResultResource;
import com.samsung.magicinfo.restapi.ruleset.model.V2RulesetDeleteFail;
import com.samsung.magicinfo.restapi.ruleset.model.V2RulesetListFilter;
import com.samsung.magicinfo.restapi.ruleset.model.V2RulesetListResource;
import com.samsung.magicinfo.restapi.ruleset.model.V2RulesetResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;

@Service("V2RulesetService")
@Transactional
public class V2RulesetServiceImpl implements V2RulesetService {
	/**
	 * Data-layer failures are logged with an empty message and the exception before they are
	 * rethrown or mapped to a REST error.
	 */
	protected Logger logger = LoggingManagerV2.getLogger(V2RulesetServiceImpl.class);

	protected final ResourceBundleMessageSource rms = new ResourceBundleMessageSource();

	/**
	 * One RuleSetInfo instance from getInstance serves the queries and updates below;
	 * castToRuleset fetches its own reference through getInstance again.
	 */
	RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority', 'Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
	public V2PageResource<V2RulesetListResource> getRulesets(V2RulesetListFilter filter) throws Exception {
		
		// The group authority is checked only when the filter names a group; without one, the list
		// is still narrowed by organization further down.
		if(filter.getGroupId() != null) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET, filter.getGroupId(), null);
		}
		
		SelectConditionRuleset condition = new SelectConditionRuleset();
		// The filter's start index is one-based and the query's is zero-based: startIndex 1 with
		// pageSize 20 reads from row 0. The page returns this zero-based value at the end.
		condition.setStartIndex(filter.getStartIndex() - 1)	;
		condition.setPageSize(filter.getPageSize());
		condition.setOrderDir(filter.getSortOrder());
		condition.setSortName(filter.getSortColumn());
		condition.setGroupId(filter.getGroupId());
		condition.setDeviceType(filter.getDeviceType());
		condition.setDeviceTypeVersion(filter.getDeviceTypeVersion());
		condition.setIsDeleted(filter.getIsDeleted());
		
		String searchText = filter.getSearchText();
		// A missing search text becomes the empty string, so the name filter is never null.
		if(searchText == null) {
			searchText = "";
		} else {
			// Each [, ] and % is prefixed with ^ before the text becomes the name filter; for
			// example 50%[a] becomes 50^%^[a^].
			searchText = searchText.replaceAll("\\[", "^[");
			searchText = searchText.replaceAll("]", "^]");
			searchText = searchText.replaceAll("%", "^%");
		}
		
		condition.setSrcName(searchText);
		condition.setIncludeTemp(filter.getIncludeTemp());
		
		// MU condition
		if (SecurityUtils.getLoginUserOrganizationId() != 0L) {
			// A caller with a non-zero organization id is narrowed to the organization group found
			// by that name. With id 0, only isMu users are narrowed, to the group named after
			// their root group; all other users get no organization filter.
			condition.setOrgId(rulesetInfo.getOrgGroupIdByName(SecurityUtils.getLoginUserOrganization()));
		} else {
			User loginUser = SecurityUtils.getLoginUser();
			if (loginUser.isMu()) {
				UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
				String orgName = userGroupInfo.getGroupById(loginUser.getRoot_group_id()).getGroup_name();
				condition.setOrgId(rulesetInfo.getOrgGroupIdByName(orgName));
			}
		}
		
		// set creator
		if(filter.getCreatorIds() != null && filter.getCreatorIds().size() > 0) {
			// The creator filter is set only for a non-empty list, so an empty list puts no limit
			// on the creator.
			condition.setCreatorIds(filter.getCreatorIds());
		}
		
		// set status condition
		if(filter.getRulesetStatus() != null) {
			// Statuses add flags independently: [USED, UNSCHEDULABLE] sets both isUsed and isTemp,
			// and any other string is ignored.
			for(String status : filter.getRulesetStatus()) {
				if(status.equals("USED")) {
					condition.setIsUsed(true);
				} else if(status.equals("NOT_USED")) {
					condition.setIsNotUsed(true);
				} else if(status.equals("UNSCHEDULABLE")) {
					condition.setIsTemp(true);
				}
			}
		}

		List<RuleSet> rulesetList;

		Integer total;
		// The list and the total count use the same condition, so recordsTotal counts every match
		// while the list holds one page. A failure of either is logged and rethrown wrapped in a
		// plain Exception.
		try {
			rulesetList = rulesetInfo.getRuleSetList(condition);
			total = rulesetInfo.getRuleSetListTotalCount(condition);
		} catch (Exception e) {
			logger.error("", e);
			throw new Exception(e);
		}

		V2PageResource<V2RulesetListResource> page = new V2PageResource<V2RulesetListResource>();

		List<V2RulesetListResource> rulesetResourceList = new ArrayList<>();
		V2RulesetListResource resource;

		for (RuleSet ruleset : rulesetList) {
			resource = new V2RulesetListResource(ruleset);
			
			// With includeTotalSize true, each listed ruleset needs another getContentsInRuleset
			// lookup plus per-item content queries, and that path runs the ruleset authority check
			// again for each id.
			if(filter.getIncludeTotalSize() != null && filter.getIncludeTotalSize() ) {
				resource.setTotalSize(getRulesetContentTotalSize(ruleset.getRuleset_id()));
			}
			
			rulesetResourceList.add(resource);
		}

		page.setList(rulesetResourceList);
		// Page size, sort and start index are taken from the condition, not the filter, so the
		// start index returned is the zero-based one.
		page.setPageSize(condition.getPageSize());
		page.setRecordsTotal(total);
		page.setSortColumn(condition.getSortName());
		page.setSortOrder(condition.getOrderDir());
		page.setStartIndex(condition.getStartIndex());

		return page;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2CommonResultResource gotoRecyclebin(String[] rulesetIds) throws Exception {

		// Every id passes the authority check before any ruleset is read or flagged.
		for (String rulesetId : rulesetIds) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET, rulesetId);
		}

		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		V2CommonResultResource result = new  V2CommonResultResource<String, V2RulesetDeleteFail>();

		List<String> successList = new ArrayList<>();
		List<V2RulesetDeleteFail> failList = new ArrayList<>();

		Map<String, RuleSet> rulesetMap = new HashMap<>();
		// A ruleset with a non-blank program_id is refused. Its fail entry lists each referencing
		// program from the PROGRAM_ID and PROGRAM_NAME columns returned by getProgramByContentId,
		// and the reference list stays empty when that query returns nothing.
		for(String rulesetId : rulesetIds){
			RuleSet ruleset = rulesetInfo.getRuleset(rulesetId);
			rulesetMap.put(rulesetId, ruleset);
			if(StringUtils.isNotBlank(ruleset.getProgram_id())){
				V2RulesetDeleteFail deleteFail = new V2RulesetDeleteFail();
				List<V2RulesetDeleteFail.RefScheduleInfo> refScheduleList = new ArrayList<>();
				List scheduleList = scheduleInfo.getProgramByContentId(rulesetId);
				if(scheduleList != null && scheduleList.size() != 0){
					for(int j = 0; j < scheduleList.size(); j++){
						Map map = (Map)scheduleList.get(j);

						String name = (String)map.get("PROGRAM_NAME");
						String id = (String)map.get("PROGRAM_ID");

						V2RulesetDeleteFail.RefScheduleInfo refScheduleInfo = new  V2RulesetDeleteFail.RefScheduleInfo();
						refScheduleInfo.setId(id);
						refScheduleInfo.setName(name);
						refScheduleList.add(refScheduleInfo);
					}
				}
				deleteFail.setRulesetId(rulesetId);
				deleteFail.setRulesetName(ruleset.getName());
				deleteFail.setReason("have a list of references");
				deleteFail.setRefScheduleList(refScheduleList);

				failList.add(deleteFail);
			}
		}

		// The move is all or nothing: one refused id leaves every requested ruleset untouched and
		// the success list empty. For ids A and B where only B has a program_id, the result is
		// success [] and fail [B].
		if(failList.size() == 0){
			Boolean queryresult = rulesetInfo.setDeleteStatus(true, rulesetIds);

			if(queryresult){
				successList.addAll(Arrays.asList(rulesetIds));
			} else {
				// When setDeleteStatus reports false, each requested ruleset is reported failed.
				// The entries come from the HashMap, so their order need not follow the input, and
				// a repeated id appears once.
				for(Map.Entry<String, RuleSet> elem : rulesetMap.entrySet()){
					V2RulesetDeleteFail deleteFail = new V2RulesetDeleteFail();
					deleteFail.setReason("Failed to delete content");
					deleteFail.setRulesetId(elem.getKey());
					deleteFail.setRulesetName(elem.getValue().getName());

					failList.add(deleteFail);
				}
			}
		}

		result.setSuccessList(successList);
		result.setFailList(failList);

		return result;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public String[] gotoRecyclebinForce(String[] rulesetIds, String ipAddress) throws Exception {

		for (String rulesetId : rulesetIds) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET, rulesetId);
		}

		// Unlike gotoRecyclebin, nothing checks references here: rulesets in use are flagged
		// deleted too. checkContentFromSchedule runs for each id with the caller's address only
		// after the flag is set.
		Boolean queryresult = rulesetInfo.setDeleteStatus(true, rulesetIds);
		if (queryresult) {
			for(String rulesetId : rulesetIds) {
				DeleteContentUtils.checkContentFromSchedule(rulesetId, ipAddress);
			}

			return rulesetIds;
		}else {
			// A false result from setDeleteStatus raises REST1000 and skips the schedule step.
			throw new BaseRestException(ExceptionCode.REST1000[0],ExceptionCode.REST1000[2]);
		}
	}

	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public String[] deleteRulesetPermanently(String[] rulesetIds) throws SQLException, Exception {
		for (String rulesetId : rulesetIds) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET, rulesetId);
		}

		// deleteRulesetAndDetails handles the whole array in one call; false raises REST1000,
		// otherwise the ids are returned as given.
		Boolean queryresult = rulesetInfo.deleteRulesetAndDetails(rulesetIds);
		if (!queryresult) {
			throw new BaseRestException(ExceptionCode.REST1000[0],ExceptionCode.REST1000[2]);
		}
		return rulesetIds;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public List<V2RulesetResource> restoreRulesets(String[] rulesetIds, Long groupId) throws Exception {

		// Authority is checked for the target group and for every ruleset before restoreRuleset
		// runs.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET, groupId);
		for (String rulesetId : rulesetIds) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET, rulesetId);
		}
		List<V2RulesetResource> resourceList = new ArrayList<V2RulesetResource>();

		Boolean queryresult = rulesetInfo.restoreRuleset(rulesetIds, groupId);
		
		// Each ruleset is read again after the restore call, so the resources show its state
		// afterwards. The list is returned only when restoreRuleset reported true; otherwise
		// REST1000 is raised.
		for (String rulesetId : rulesetIds) {
			RuleSet ruleset = rulesetInfo.getRuleset(rulesetId);
			V2RulesetResource resource = new V2RulesetResource(ruleset);
			resourceList.add(resource);
		}

		if (!queryresult) {			
			throw new BaseRestException(ExceptionCode.REST1000[0],ExceptionCode.REST1000[2]);
		}

		return resourceList;
	}
	

	/**
	 * Returns a resource that holds nothing but the given id.
	 */
	private V2RulesetResource getRulesetDetail(String rulesetId) {
		try {
			V2RulesetResource resource = new V2RulesetResource();
			resource.setRulesetId(rulesetId);

			return resource;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2ResultResource getResult(String resultId) throws Exception {
		// The result id is checked under RULESET_PLAY_RULE before the lookup. Any failure of
		// getResult or of the conversion is logged and reported as REST1000.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET_PLAY_RULE, resultId);
		try {
			Result result = rulesetInfo.getResult(resultId);

			return new V2ResultResource(result);
		} catch (Exception e) {
			logger.error("",e);
			throw new BaseRestException(ExceptionCode.REST1000[0],ExceptionCode.REST1000[2]);
		}
	}

	/**
	 * Loads the result and builds the detailed resource. Any exception, including the one a
	 * missing result causes in the overload below, yields null instead.
	 */
	private V2ResultResource getResultDetail(String resultId) {
		try {
			Result result = rulesetInfo.getResult(resultId);
			return getResultDetail(result);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Maps a Result into a resource, resolving content details for static results and copying the
	 * filter fields for dynamic ones. Any other or null type leaves both the content list and the
	 * filter unset.
	 */
	private V2ResultResource getResultDetail(Result result) throws SQLException {
		String resultType = result.getType();
		String contentsType = result.getContents_type();

		String resultId = result.getResult_id();
		V2ResultResource resultResource = new V2ResultResource();
		resultResource.setResultId(resultId);

		if (result.getDefault_duration() != null) {
			resultResource.setDefaultDuration(result.getDefault_duration());
		}

		resultResource.setOrganizationId(result.getOrganization_id());
		resultResource.setOrganizationName(result.getOrganization_name());
		resultResource.setCreator(result.getCreator());
		resultResource.setCreateDate(result.getCreate_date());
		resultResource.setModifyDate(result.getModify_date());
		resultResource.setCreator(result.getCreator());
		resultResource.setIsPublic(result.getIs_public());

		resultResource.setResultName(result.getResult_name());
		// contents_type must be present, because toLowerCase is called on it directly.
		resultResource.setContentsType(result.getContents_type().toLowerCase());
		resultResource.setType(resultType);
		resultResource.setDescription(result.getDescription());
		resultResource.setDeviceType(result.getDevice_type());
		resultResource.setDeviceTypeVersion(result.getDevice_type_version());

		// contentsIDList keeps every stored id, while contentList holds only the ids whose item
		// still has an active version and is not deleted. For example, ids [A, B] where B was
		// deleted give contentList [A].
		if (resultType != null && resultType.equalsIgnoreCase("static")) {
			List<String> contentsIds = result.getContentsIDList();
			resultResource.setContentsIDList(contentsIds);

			if (contentsIds != null) {
				List<V2ResultResource.Content> contents = new ArrayList<>();
				V2ResultResource.Content content;
				ContentInfo contentDao = ContentInfoImpl.getInstance();
				PlaylistInfo playlistDao = PlaylistInfoImpl.getInstance();

				for (int i = 0; i < contentsIds.size(); i++) {
					content = new V2ResultResource.Content();
					// The contents type is compared ignoring case, so CONTENT and content both
					// match; each item gets the stored type string unchanged as its contentType.
					if (contentsType.equalsIgnoreCase("content")) {
						if (contentDao.getContentAndFileActiveVerInfo(contentsIds.get(i)) != null && !contentDao.isDeletedContentByContentId(contentsIds.get(i))) {
							content.setContentId(contentsIds.get(i));
							content.setContentName(contentDao.getContentName(contentsIds.get(i)));
							content.setContentType(contentsType);
							content.setContentSize(contentDao.getContentAndFileActiveVerInfo(contentsIds.get(i)).getTotal_size());
							content.setMediaType(contentDao.getContentAndFileActiveVerInfo(contentsIds.get(i)).getMedia_type());
							content.setExpirationDate(contentDao.getContentAndFileActiveVerInfo(contentsIds.get(i)).getExpiration_date());
							// Only MOVIE items, in any case, carry the file's play time; other
							// media types get an empty string.
							if (content.getMediaType() != null && content.getMediaType().equalsIgnoreCase("MOVIE")) {
								content.setPlayTime(contentDao.getContentAndFileActiveVerInfo(contentsIds.get(i)).getPlay_time());
							} else {
								content.setPlayTime("");
							}
							contents.add(content);
						}
					} else if (contentsType.equalsIgnoreCase("playlist") && playlistDao.getPlaylistActiveVerInfo(contentsIds.get(i)) != null
					           && playlistDao.isDeleted(contentsIds.get(i))
					              .equalsIgnoreCase("N")) {
						// A playlist is listed only when it has an active version and isDeleted
						// returns N, ignoring case. Its playlist_type fills the media type field.
						content.setContentId(contentsIds.get(i));
						content.setContentType(contentsType);
						content.setContentName(playlistDao.getPlaylistName(contentsIds.get(i)));
						content.setContentSize(playlistDao.getPlaylistActiveVerInfo(contentsIds.get(i)).getTotal_size());
						content.setMediaType(playlistDao.getPlaylistActiveVerInfo(contentsIds.get(i)).getPlaylist_type());
						content.setPlayTime(playlistDao.getPlaylistActiveVerInfo(contentsIds.get(i)).getPlay_time());
						contents.add(content);
					}
				}
				resultResource.setContentList(contents);
			}
		} else if (resultType != null && resultType.equalsIgnoreCase("dynamic")) {
			// Dynamic results expose the ten stored filter columns unchanged; which contents match
			// is not resolved here.
			V2ResultResource.Filter filter = new V2ResultResource.Filter();
			filter.setFilterDstType(result.getFilter_dst_type());
			filter.setFilterExpression(result.getFilter_expression());
			filter.setFilterExpressionType(result.getFilter_expression_type());
			filter.setFilterSeparator(result.getFilter_separator());
			filter.setFilterSign(result.getFilter_sign());
			filter.setFilterSrcType(result.getFilter_src_type());
			filter.setFilterValue1(result.getFilter_value_1());
			filter.setFilterValue2(result.getFilter_value_2());
			filter.setFilterValue3(result.getFilter_value_3());
			filter.setFilterValue4(result.getFilter_value_4());

			resultResource.setFilter(filter);
		}

		return resultResource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2PageResource<V2ResultResource> getResults(V2ResultListFilter filter) throws Exception {
		try {
			SelectConditionRuleset filterCondition = new SelectConditionRuleset();
			
			// Same one-based to zero-based shift as in getRulesets.
			filterCondition.setStartIndex(filter.getStartIndex() - 1);
			filterCondition.setPageSize(filter.getPageSize());
			filterCondition.setOrderDir(filter.getSortDirection());
			filterCondition.setSortName(filter.getOrderBy());
			filterCondition.setSrcName(filter.getSearchText());
			filterCondition.setDeviceType(filter.getDeviceType());
			// The device type version arrives as text and is parsed with Long.valueOf, so a
			// non-numeric value ends in REST1000 through the catch below.
			filterCondition.setDeviceTypeVersion(filter.getDeviceTypeVersion() == null ? null
			                                                                           : Long.valueOf(filter.getDeviceTypeVersion()));

			// Organization narrowing follows the same rule as in getRulesets.
			if (SecurityUtils.getLoginUserOrganizationId() != 0L) {
				filterCondition.setOrgId(rulesetInfo.getOrgGroupIdByName(SecurityUtils.getLoginUserOrganization()));
			} else {
				User loginUser = SecurityUtils.getLoginUser();
				if (loginUser.isMu()) {
					UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
					String orgName = userGroupInfo.getGroupById(loginUser.getRoot_group_id()).getGroup_name();
					filterCondition.setOrgId(rulesetInfo.getOrgGroupIdByName(orgName));
				}
			}
			
			
			// isPublic is passed beside the condition rather than inside it, and the same pair
			// feeds the total count below.
			List<Result> resultList = rulesetInfo.getResultList(filterCondition, filter.getIsPublic());

			for (Result result : resultList) {
				// Each listed result costs one content-id query plus several lookups per id. The
				// ids are stored on the entity before it is converted.
				List<String> contentsIdList = rulesetInfo.getContentIdsInResult(result.getResult_id());	
				

				result.setContentsIDList(contentsIdList);
				ContentInfo contentInfo = ContentInfoImpl.getInstance();
				PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
				List<V2ResultResource.Content> contentList = new ArrayList<>();
				// Items are labelled CONTENT or PLAYLIST in upper case here, whereas
				// getResultDetail reuses the stored type string. A result whose contents type is
				// neither gets an empty content list.
				if (result.getContents_type().equalsIgnoreCase("content")) {
					for(String contentId : contentsIdList ) {
						V2ResultResource.Content content = new V2ResultResource.Content();
						if (contentInfo.getContentAndFileActiveVerInfo(contentId) != null && !contentInfo.isDeletedContentByContentId(contentId)) {
							content.setContentType("CONTENT");
							content.setContentId(contentId);
							// the content name can be null
							String contentName =  contentInfo.getContentName(contentId);
							// Null names and null media types become empty strings, so listed
							// items never carry null in either field.
							if(contentName != null)
                                content.setContentName(contentInfo.getContentName(contentId));
                            else
                                content.setContentName("");

							content.setContentSize(contentInfo.getContentAndFileActiveVerInfo(contentId).getTotal_size());
                            String mediaType =  contentInfo.getContentAndFileActiveVerInfo(contentId).getMedia_type();
							if(mediaType != null)
                                content.setMediaType(mediaType);
                            else
                                content.setMediaType("");

                            // Calling equalsIgnoreCase on the literal copes with a null media
                            // type; only MOVIE items get a play time.
                            if("MOVIE".equalsIgnoreCase(mediaType))
								content.setPlayTime(contentInfo.getContentAndFileActiveVerInfo(contentId).getPlay_time());
							else
								content.setPlayTime("");

							content.setExpirationDate(contentInfo.getContentAndFileActiveVerInfo(contentId).getExpiration_date());
							contentList.add(content);
						}
					}
				} else if (result.getContents_type().equalsIgnoreCase("playlist")) {
					for(String contentId : contentsIdList ) {
						if (playlistInfo.getPlaylistActiveVerInfo(contentId) != null && playlistInfo.isDeleted(contentId).equalsIgnoreCase("N")) {
							V2ResultResource.Content content =new V2ResultResource.Content();
							content.setContentId(contentId);
							content.setContentType("PLAYLIST");
							content.setContentName(playlistInfo.getPlaylistName(contentId));
							content.setContentSize(playlistInfo.getPlaylistActiveVerInfo(contentId).getTotal_size());
							content.setMediaType(playlistInfo.getPlaylistActiveVerInfo(contentId).getPlaylist_type());
							content.setPlayTime(playlistInfo.getPlaylistActiveVerInfo(contentId).getPlay_time());
							contentList.add(content);
						}
					}
				}
				result.setContentList(contentList);
			}
			
			Integer total = rulesetInfo.getResultListTotalCount(filterCondition, filter.getIsPublic());


			V2PageResource<V2ResultResource> page = new V2PageResource<V2ResultResource>();
			if (resultList == null) {
				throw new BaseRestException(ExceptionCode.REST1000[0],ExceptionCode.REST1000[2]);
			}
			List<V2ResultResource> v2results = new ArrayList<V2ResultResource>();

			// Each entity, now holding its content ids and live content list, becomes one page
			// row.
			for (Result result : resultList) {
				V2ResultResource v2Result = new V2ResultResource(result);
				v2results.add(v2Result);
			}

			page.setList(v2results);
			page.setPageSize(filterCondition.getPageSize());
			page.setRecordsTotal(total);
			page.setSortColumn(filterCondition.getSortName());
			page.setSortOrder(filterCondition.getOrderDir());
			page.setStartIndex(filterCondition.getStartIndex() - 1);

			return page;
		} catch (Exception e) {
			logger.error("",e);
			throw new BaseRestException(ExceptionCode.REST1000[0],ExceptionCode.REST1000[2]);
		}
	}

	/**
	 * Builds a raw condition map with the filter's sort column, sort order and search text,
	 * searchID set to "-1" and an empty searchCreator. The device type and user id lookups do not
	 * feed the map.
	 */
	private Map makeResultsQueryConditions(V2ResultListFilter filter) throws Exception {
		String sortColumn = filter.getOrderBy();
		String sortOrder = filter.getSortDirection();
		String searchText = filter.getSearchText();
		filter.getDeviceType();
		filter.getDeviceTypeVersion();
		boolean canReadUnshared = false; 
		boolean canEditOthers = false; 
		SecurityUtils.getLoginUserId();

		Map conditions = new HashMap();

		conditions.put("sortColumn", sortColumn);
		conditions.put("sortOrder", sortOrder);

		conditions.put("searchText", searchText);

		conditions.put("searchID", "-1");
		conditions.put("searchCreator", "");

		return conditions;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2ResultResource createResult(V2ResultResource resource) throws Exception {
		// castToResult stamps the caller's organization and login id and, for non-static types,
		// resolves the matching content ids. The result id is taken from the resource as sent,
		// because nothing here generates one.
		List<Result> resultList = new ArrayList<>();
		resultList.add(castToResult(resource));
		// A false from addResultAndResultContentMap raises RES905; otherwise the request resource
		// is returned as given.
		if (!rulesetInfo.addResultAndResultContentMap(resultList)) {
			throw new BaseRestException(ExceptionCode.RES905[0],ExceptionCode.RES905[2]);
		}

		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2ResultResource updateResult(V2ResultResource resource) throws Exception {
		// Only the result id is checked. The entity handed to updateResultAndResultContentMap
		// carries the caller's login id as creator and the caller's organization, not the stored
		// ones.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET_PLAY_RULE, resource.getResultId());

		List<Result> resultList = new ArrayList<>();
		resultList.add(castToResult(resource));
		if (!rulesetInfo.updateResultAndResultContentMap(resultList)) {
			throw new BaseRestException(ExceptionCode.RES905[0],ExceptionCode.RES905[2]);
		}

		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public List<String> deleteResults(List<String> resultIds) throws Exception {
		// Every id is checked before the single bulk delete; false raises REST1000.
		for (String resultId : resultIds) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET_PLAY_RULE, resultId);
		}

		Boolean queryresult = rulesetInfo.deleteResultAndResultContentMap(resultIds);
		if (!queryresult) {
			throw new BaseRestException(ExceptionCode.REST1000[0],ExceptionCode.REST1000[2]);
		}
		return resultIds;
	}

	/**
	 * Converts a request resource into a Result entity. Any exception, such as one from a null
	 * contentsType, a null resultName or, for non-static types, a null filter, is logged and
	 * rethrown as an unchecked RuntimeException.
	 */
	private Result castToResult(V2ResultResource resource) {
		Result result = new Result();

		try {
			// The organization comes from the caller's login organization name, not from the
			// resource.
			final Long organizationId = rulesetInfo.getOrgGroupIdByName(SecurityUtils.getLoginUserOrganization());
			final String contentsType = resource.getContentsType();
			final String type = resource.getType();
			result.setResult_id(resource.getResultId());
			// The contents type is stored in upper case, so playlist becomes PLAYLIST, and the
			// result name is trimmed.
			result.setContents_type(contentsType.toUpperCase());
			result.setResult_name(resource.getResultName().trim());
			result.setDevice_type(resource.getDeviceType());
			result.setDevice_type_version(resource.getDeviceTypeVersion());
			result.setOrganization_id(organizationId);
			result.setCreator(SecurityUtils.getLoginUserId());
			result.setType(type);
			result.setIs_public(resource.getIsPublic());
			
			// Description and default duration are copied only when present; otherwise those
			// fields stay as the new Result holds them.
			if(resource.getDescription() != null ) {
				result.setDescription(resource.getDescription());
			}
			
			if(resource.getDefaultDuration() != null ) {
				result.setDefault_duration(resource.getDefaultDuration());
			}						
			// Only type static, in any case, takes the chosen content list. Every other type,
			// dynamic included, is treated as a filter and needs resource.getFilter() to be
			// non-null.
			if (type.equalsIgnoreCase("static")) {

				List<V2ResultResource.Content> contentsMapList = resource.getContentList();

				List<String> contentsIdList = new ArrayList<>();

				// Content ids are copied in list order, so contentsIDList lines up one-to-one with
				// contentList; an empty or missing list yields an empty id list.
				if (contentsMapList != null && contentsMapList.size() > 0) {
					for (V2ResultResource.Content contentsMap : contentsMapList) {
						contentsIdList.add(contentsMap.getContentId());
					}
				}
				result.setContentList(contentsMapList);
				result.setContentsIDList(contentsIdList);
			} else {
				result.setFilter_sign(resource.getFilter().getFilterSign());
				result.setFilter_separator(resource.getFilter().getFilterSeparator());
				result.setFilter_expression(resource.getFilter().getFilterExpression());
				result.setFilter_expression_type(resource.getFilter().getFilterExpressionType());
				result.setFilter_src_type(resource.getFilter().getFilterSrcType());
				result.setFilter_dst_type(resource.getFilter().getFilterDstType());

				// Each filter value is copied only when present.
				if(resource.getFilter().getFilterValue1() != null ) {
					result.setFilter_value_1(resource.getFilter().getFilterValue1());
				}						
				if(resource.getFilter().getFilterValue2() != null ) {
					result.setFilter_value_2(resource.getFilter().getFilterValue2());
				}						
				if(resource.getFilter().getFilterValue3() != null ) {
					result.setFilter_value_3(resource.getFilter().getFilterValue3());
				}						
				if(resource.getFilter().getFilterValue4() != null) {
					result.setFilter_value_4(resource.getFilter().getFilterValue4());
				}

				Map filterValueItem = new HashMap<>();
				List<Map> filterValueList = new ArrayList<Map>();

				Map<String, String> filterValueItem1 = new HashMap<>();
				Map<String, String> filterValueItem2 = new HashMap<>();
				Map<String, String> filterValueItem3 = new HashMap<>();
				Map<String, String> filterValueItem4 = new HashMap<>();

				String filterValue1 = result.getFilter_value_1();
				String filterValue2 = result.getFilter_value_2();
				String filterValue3 = result.getFilter_value_3();
				String filterValue4 = result.getFilter_value_4();

				// Each present value becomes a map with its value and its slot as order 0 to 3.
				// Absent slots are skipped but keep their numbers, so values 1 and 3 alone give
				// [{value: v1, order: 0}, {value: v3, order: 2}].
				if(filterValue1 != null) {
					filterValueItem1.put("value", filterValue1);
					filterValueItem1.put("order", "0");
					filterValueList.add(filterValueItem1);
				}

				if(filterValue2 != null) {
					filterValueItem2.put("value", filterValue2);
					filterValueItem2.put("order", "1");
					filterValueList.add(filterValueItem2);
				}

				if(filterValue3 != null) {
					filterValueItem3.put("value", filterValue3);
					filterValueItem3.put("order", "2");
					filterValueList.add(filterValueItem3);
				}

				if(filterValue4 != null) {
					filterValueItem4.put("value", filterValue4);
					filterValueItem4.put("order", "3");
					filterValueList.add(filterValueItem4);
				}

				// The matching content ids are computed at this point, by applying the filter
				// expression and value list to content_name, and the entity stores them as its id
				// list.
				List<String> contentsIdList = RulesetUtils.getDynamicResultContentUsingRegex("content_name", result.getFilter_expression(), filterValueList);
				result.setContentsIDList(contentsIdList);
			}
		} catch (Exception e) {
			logger.error("", e);
			throw new RuntimeException(e);
		}
		return result;
	}

	//////////////// RULESET METHODS

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2RulesetResource getRuleset(String rulesetId) throws Exception {
		// The ruleset id is checked before the ruleset, its conditions, results and contents are
		// read.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET, rulesetId);
		
		RuleSet ruleset = rulesetInfo.getRuleset(rulesetId);
		V2RulesetResource v2Ruleset = new V2RulesetResource(ruleset);

		// Conditions and results are set only when their queries return a list, so a null leaves
		// those fields unset. The contents field is always set, to an empty list when nothing is
		// found.
		List<Condition> conditions = rulesetInfo.getConditionsInRuleset(rulesetId);
		List<V2ConditionResource> v2Conditions = new ArrayList<>();
		if (conditions != null) {
			for (Condition condition : conditions) {
				V2ConditionResource v2Condition = new V2ConditionResource(condition);
				v2Conditions.add(v2Condition);
			}
			v2Ruleset.setConditions(v2Conditions);
		}

		List<Result> results = rulesetInfo.getResultsInRuleset(rulesetId);
		List<V2ResultResource> v2Results = new ArrayList<>();
		if (results != null) {
			for (Result result : results) {
				// Results go through getResultDetail, so static ones carry resolved content items
				// and dynamic ones their filter.
				V2ResultResource v2Result = getResultDetail(result);
				v2Results.add(v2Result);
			}
			v2Ruleset.setResults(v2Results);
		}
		
		List<Map<String, String>> contents = rulesetInfo.getContentsInRuleset(rulesetId);
		List<V2RulesetResource.Contents> v2Contents = new ArrayList<>();
		if (contents != null && contents.size() > 0) {
			for (Map content : contents) {
				V2RulesetResource.Contents v2content = new V2RulesetResource.Contents(content);
				v2Contents.add(v2content);
			}
			v2Ruleset.setContents(v2Contents);
		} else {
			v2Ruleset.setContents(v2Contents);
		}

		return v2Ruleset;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2RulesetResource createRuleset(V2RulesetResource resource) throws Exception {
		// Only the target group is checked, since the ruleset has no id yet.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET, resource.getGroupId());

		// The version starts at 1 and the id is a fresh upper-case random UUID; both are written
		// into the resource that is returned on success.
		resource.setVersion(1L);
		resource.setRulesetId(UUID.randomUUID().toString().toUpperCase());

		// Building the entity also writes the rule meta file, so the file exists before addRuleset
		// runs; a false from addRuleset raises REST1000.
		RuleSet ruleset = getRulesetAndMakeMetaFile(resource);

		if (rulesetInfo.addRuleset(ruleset)) {
			return resource;
		}

		throw new BaseRestException(ExceptionCode.REST1000[0],ExceptionCode.REST1000[2]);
	}

	private RuleSet getRulesetAndMakeMetaFile(V2RulesetResource resource) throws Exception, SQLException {
		// Converts the resource into a RuleSet with its conditions and results and writes the rule
		// meta file from them. The condition and result lists passed to the meta file are empty
		// rather than null when the resource has none, and in that case setConditions or
		// setResults is not called.
		RuleSet ruleset = castToRuleset(resource);

		List<V2ConditionResource> v2conditions = resource.getConditions();
		List<Condition> conditions = new ArrayList<>();
		if (v2conditions != null && !v2conditions.isEmpty()) {
			for (V2ConditionResource v2condition : v2conditions) {
				conditions.add(castToCondition(v2condition));
			}
			ruleset.setConditions(conditions);
		}

		List<V2ResultResource> v2results = resource.getResults();
		List<Result> results = new ArrayList<>();
		if (v2results != null && !v2results.isEmpty()) {
			for (V2ResultResource v2result : v2results) {
				// Each result goes through castToResult, so dynamic results have their matched
				// content ids before the meta file is written.
				results.add(castToResult(v2result));
			}
			ruleset.setResults(results);
		}

		// contentsJson is null when the resource lists no contents; the rules list is wrapped
		// element by element in a JSONArray.
		JSONArray contentsJson = castToContentsJSON(resource.getContents());
		JSONArray rulesJson = new JSONArray(resource.getRules());

		ContentFile ruleMetaFile = null;
		try {
			ruleMetaFile = RulesetUtils.makeRuleMetaFile(ruleset, conditions, results, contentsJson, rulesJson);

			if (ruleMetaFile != null) {
				ruleset.setFile_id(ruleMetaFile.getFile_id());
			}

			return ruleset;
		} catch (Exception e) {
			// The delete branch has a file to remove only when makeRuleMetaFile returned one and a
			// later step threw. The original exception is replaced by a plain message, so its
			// cause is not passed on.
			if (ruleMetaFile != null) {
				final ContentInfo contentInfo = ContentInfoImpl.getInstance();
				contentInfo.deleteFile(ruleMetaFile.getFile_id());
			}
			throw new Exception("Fail to make ruleset meta file.");
		}
	}

	private JSONArray castToContentsJSON(List<V2RulesetResource.Contents> v2contents) {
		// Returns null rather than an empty array when there are no contents.
		JSONArray contentsjson = null;
		if(v2contents == null || v2contents.isEmpty())
			return contentsjson;

		// cast to List to generate JSON text not object array.
		List<Map<String, String>> contentlist = new ArrayList<>();
		for (V2RulesetResource.Contents v2content : v2contents) {
			Map<String, String> map = new HashMap<>();
			map.put("contents_type", v2content.getContentsType());
			map.put("contents_id", v2content.getContentsId());
			contentlist.add(map);
		}

		// serializeNulls keeps keys whose value is null in the text, so each item always has both
		// contents_type and contents_id.
		Gson gson = new GsonBuilder().serializeNulls().create();
		contentsjson = new JSONArray(gson.toJson(contentlist));

		return contentsjson;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2RulesetResource updateRuleset(V2RulesetResource resource) throws Exception {
		// Both the ruleset being edited and the group it is saved into are checked.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET, resource.getRulesetId());
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET, resource.getGroupId());

		try {
			// A ruleset already bound to a program cannot be saved as temporary. The refusal is a
			// RestServiceException, which the first catch rethrows unchanged.
			if (resource.getIsTemp()) {
				String programId = rulesetInfo.getRuleset(resource.getRulesetId()).getProgram_id();
				if (programId != null) {
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_USED_RULESET_CANNOT_TEMP_SAVE);
				}
			}
			// The client's version is raised by one, for example 3 becomes 4, and the new meta
			// file is written before the edit. editRulesetAndDeleteOldFile is called with false,
			// and a false result raises RES909.
			resource.setVersion(resource.getVersion() + 1L);
			RuleSet ruleset = getRulesetAndMakeMetaFile(resource);
			if (!RulesetUtils.editRulesetAndDeleteOldFile(false, ruleset)) {
				throw new BaseRestException(ExceptionCode.RES909[0],ExceptionCode.RES909[2]);	
			}
			ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
			// setContentTrigger is called with the ruleset id only after the edit succeeds. The
			// response is rebuilt from the saved entity rather than from the request.
			scheduleInfo.setContentTrigger(ruleset.getRuleset_id());
	
			return new V2RulesetResource(ruleset);
		} catch (RestServiceException e) {
			throw e;
		} catch (Exception e) {
			logger.error("",e);
			throw new BaseRestException(ExceptionCode.REST1000[0],ExceptionCode.REST1000[2]);
		}
	}

	//////////////// CONDITION METHODS

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2PageResource<V2ConditionResource> getConditions(V2ConditionListFilter filter) throws Exception {
		try {
			SelectConditionRuleset filterCondition = new SelectConditionRuleset();
			
			// Same one-based to zero-based shift as the other lists; conditions take no device
			// type filter.
			filterCondition.setStartIndex(filter.getStartIndex() - 1);
			filterCondition.setPageSize(filter.getPageSize());
			filterCondition.setOrderDir(filter.getSortDirection());
			filterCondition.setSortName(filter.getOrderBy());
			filterCondition.setSrcName(filter.getSearchText());

			if (SecurityUtils.getLoginUserOrganizationId() != 0L) {
				filterCondition.setOrgId(rulesetInfo.getOrgGroupIdByName(SecurityUtils.getLoginUserOrganization()));
			} else {
				User loginUser = SecurityUtils.getLoginUser();
				if (loginUser.isMu()) {
					UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
					String orgName = userGroupInfo.getGroupById(loginUser.getRoot_group_id()).getGroup_name();
					filterCondition.setOrgId(rulesetInfo.getOrgGroupIdByName(orgName));
				}
			}
			
			// The public flag is passed beside the condition, as for results, and the same pair
			// feeds the total count.
			List<Condition> conditionList = rulesetInfo.getConditionList(filterCondition, filter.getIsPublic());
			
	
			Integer total = rulesetInfo.getConditionListTotalCount(filterCondition, filter.getIsPublic());
			
			V2PageResource<V2ConditionResource> page = new V2PageResource<V2ConditionResource>();
			// A null list from getConditionList raises REST1000.
			if (conditionList == null) {
				throw new BaseRestException(ExceptionCode.REST1000[0],ExceptionCode.REST1000[2]);
			}
	
			List<V2ConditionResource> v2conditions = new ArrayList<V2ConditionResource>();
			for (Condition condition : conditionList) {
				V2ConditionResource v2Condition = new V2ConditionResource(condition);
				v2conditions.add(v2Condition);
			}
	
			page.setList(v2conditions);
			page.setPageSize(filterCondition.getPageSize());
			page.setRecordsTotal(total);
			page.setSortColumn(filterCondition.getSortName());
			page.setSortOrder(filterCondition.getOrderDir());
			page.setStartIndex(filterCondition.getStartIndex() - 1);
			return page;
		} catch(Exception e) {
			logger.error("",e);
			throw new BaseRestException(ExceptionCode.REST1000[0],ExceptionCode.REST1000[2]);
		}
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2ConditionResource getCondition(String conditionId) throws Exception {
		// The condition id is checked under RULESET_CONDITION_RULE; any lookup or conversion
		// failure is logged and reported as REST1000.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET_CONDITION_RULE, conditionId);
		try {
			Condition condition = rulesetInfo.getCondition(conditionId);
			return new V2ConditionResource(condition);
		}catch(Exception e) {
			logger.error("",e);
			throw new BaseRestException(ExceptionCode.REST1000[0],ExceptionCode.REST1000[2]);
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2ConditionResource createCondition(V2ConditionResource resource) throws Exception {
		// A fresh upper-case UUID becomes the condition id and is written into the returned
		// resource. addCondition reports a row count, and zero or less raises REST1000.
		String conditionId = UUID.randomUUID().toString().toUpperCase();
		resource.setConditionId(conditionId);

		Condition condition = castToCondition(resource);
		if (rulesetInfo.addCondition(condition).intValue() <= 0) {
			throw new BaseRestException(ExceptionCode.REST1000[0],ExceptionCode.REST1000[2]);
		}
		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2ConditionResource updateCondition(V2ConditionResource resource) throws Exception {
		// Only the condition id is checked. castToCondition stamps the caller's organization and
		// login id as creator, and a count of zero or less from updateCondition raises RES905.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET_CONDITION_RULE, resource.getConditionId());
		
		Condition condition = castToCondition(resource);
		
		if (rulesetInfo.updateCondition(condition).intValue() <= 0) {
			throw new BaseRestException(ExceptionCode.RES905[0],ExceptionCode.RES905[2]);
		}
		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public List<String> deleteConditions(List<String> conditionIds) throws Exception {
		// Every id is checked before the bulk delete; false raises REST1000.
		for (String conditionId : conditionIds) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET_CONDITION_RULE, conditionId);
		}
		Boolean queryresult = rulesetInfo.deleteConditions(conditionIds);
		if (!queryresult) {
			throw new BaseRestException(ExceptionCode.REST1000[0],ExceptionCode.REST1000[2]);
		}
		return conditionIds;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2PageResource<V2ConditionPreview> getConditionPreview(V2ConditionPreviewFilter filter) throws Exception {
		
		try {
			SelectConditionRuleset condition = new SelectConditionRuleset();
			
			condition.setType(filter.getType());
			condition.setSign(filter.getSign());
			// Wildcards are rewritten for the device query, in this order: each * becomes % and
			// then each _ is prefixed with ^. For example, A*_1 becomes A%^_1.
			condition.setValue(filter.getValue().replaceAll("\\*", "%"));
			condition.setValue(condition.getValue().replaceAll("_", "^_"));

			condition.setIsInvert(filter.getIsInvert());
			List<String> groupIdsString = filter.getGroupIds();
			List<Long> groupIdsLong = new ArrayList<Long>();
			// Group ids arrive as strings and are parsed one by one; a non-numeric id throws
			// NumberFormatException, which the catch turns into REST1000.
			for(String groupId : groupIdsString) {
				groupIdsLong.add(Long.parseLong(groupId));
			}
			
			condition.setGroupIds(groupIdsLong.toArray(new Long[groupIdsString.size()]));
			
			List<SelectConditionRuleset> conditions = new ArrayList<SelectConditionRuleset>();
			conditions.add(condition);
			// Only this one condition is evaluated. The start index and page size reach
			// getDeviceListByConditions unchanged, with no one-based shift, and the page returns
			// them as received together with the total row count.
			PagedListInfo pagedInfo = rulesetInfo.getDeviceListByConditions(conditions, filter.getStartIndex(), filter.getPageSize());
			List<Device> devices = (List<Device>)pagedInfo.getPagedResultList();
			
			if (devices == null) {
				throw new BaseRestException(ExceptionCode.REST1000[0],ExceptionCode.REST1000[2]);
			}
			
			List<V2ConditionPreview> conditionPreviewList = new ArrayList<V2ConditionPreview>();
	
			for(Device device : devices) {
				V2ConditionPreview conditionPreview = new V2ConditionPreview();
				// Each device is reduced to its preview fields by castToConditionPreview.
				conditionPreview = castToConditionPreview(device);
				conditionPreviewList.add(conditionPreview);
			}
			
			V2PageResource<V2ConditionPreview> page = new V2PageResource<V2ConditionPreview>();
			page.setList(conditionPreviewList);
			page.setPageSize(filter.getPageSize());
			page.setRecordsTotal(pagedInfo.getTotalRowCount());
			page.setStartIndex(filter.getStartIndex());
		
			return page;
		} catch(Exception e) {
			logger.error("",e);
			throw new BaseRestException(ExceptionCode.REST1000[0],ExceptionCode.REST1000[2]);
		}
	}
		
	private V2ConditionPreview castToConditionPreview(Device device) throws Exception {
		// Copies the device fields shown in a preview. The screen rotation is turned into text
		// only when present and left unset otherwise.
		V2ConditionPreview conditionPreview = new V2ConditionPreview();
		conditionPreview.setDeviceGroupName(device.getGroup_name());				
		conditionPreview.setDeviceId(device.getDevice_id());				
		conditionPreview.setDeviceModelName(device.getDevice_model_name());				
		conditionPreview.setDeviceName(device.getDevice_name());				
		conditionPreview.setIpAddress(device.getIp_address());				
		if(device.getScreen_rotation() != null) {
			conditionPreview.setScreenRotation(device.getScreen_rotation().toString());				
		}
		conditionPreview.setScreenSize(device.getScreen_size());

		return conditionPreview;
	}
	
	//////////////////////// CAST FUNCTION

	private RuleSet castToRuleset(V2RulesetResource resource) throws Exception {
		// The organization is looked up from the resource's group, whereas castToResult and
		// castToCondition use the caller's login organization. The creator is always the caller.
		RuleSet ruleset = new RuleSet();
		final RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();
		final Long organizationId = rulesetInfo.getOrganizationByGroupId(resource.getGroupId()).getGroup_id();

		ruleset.setRuleset_id(resource.getRulesetId());
		// The name is trimmed; a null name throws here, as does a null rules list below, and
		// either ends the save.
		ruleset.setName(resource.getName().trim());
		ruleset.setGroup_id(resource.getGroupId());
		ruleset.setCreator(SecurityUtils.getLoginUserId());
		ruleset.setDefault_play(resource.getDefaultPlay());
		ruleset.setDevice_type(resource.getDeviceType());
		ruleset.setDevice_type_version(resource.getDeviceTypeVersion());
		ruleset.setOrganization_id(organizationId);
		ruleset.setMulti_rule(resource.getMultiRule());
		ruleset.setSync_enable(resource.getSyncEnable());
		ruleset.setSync_duration(resource.getSyncDuration());
		ruleset.setDescription(resource.getDescription());
		
		ruleset.setIs_temp(resource.getIsTemp());		
		ruleset.setVersion(resource.getVersion());

		Gson gson = new Gson();
		// The rules are kept twice: serialized by Gson into the rule_tree string and counted into
		// number_of_rules, so three top-level rules give 3.
		ruleset.setRule_tree(gson.toJson(resource.getRules()));

		ruleset.setNumber_of_rules((long)resource.getRules().size());
		
		return ruleset;
	}

	private Condition castToCondition(V2ConditionResource resource) throws Exception {
		// Builds the Condition from the resource with the caller's organization and login id.
		Condition condition = new Condition();
		
		final Long organizationId = rulesetInfo.getOrgGroupIdByName(SecurityUtils.getLoginUserOrganization());
		
		condition.setCondition_id(resource.getConditionId());
		condition.setCondition_name(resource.getConditionName().trim());
		condition.setOrganization_id(organizationId);
		condition.setCreator(SecurityUtils.getLoginUserId());
		condition.setSource(resource.getSource());
		condition.setType(resource.getType());
		condition.setValue_type(resource.getValueType());
		condition.setSign(resource.getSign());
		// A missing isInvert is stored as false.
		condition.setIs_invert((resource.getIsInvert() == null ? false : resource.getIsInvert()));
		condition.setIs_public(resource.getIsPublic());
		condition.setRepeat_type(resource.getRepeatType());
		
		if(resource.getDescription() != null) {
			condition.setDescription(resource.getDescription());
		}

		// process value list
		List<V2ConditionResource.Value> v2Values = resource.getValues();
		// Values are joined with semicolons. With sign rg, each value is written as start-end, so
		// ranges 1 to 5 and 10 to 20 give 1-5;10-20; any other sign joins the plain values, for
		// example a;b.
		if (v2Values != null && !v2Values.isEmpty()) {
			String valueStr = "";
			String sign = condition.getSign();

			// A null sign leaves valueStr empty, so a non-empty value list is stored as the empty
			// string. A missing or empty list leaves the value unset.
			if (sign != null) {
				for (V2ConditionResource.Value v2Value : v2Values) {
					if (valueStr.length() > 0) {
						valueStr += ";";
					}
					
					if (sign.equalsIgnoreCase("rg")) {
						valueStr += v2Value.getStart() + "-" + v2Value.getEnd();
					} else {
						valueStr += v2Value.getValue();
					}
				}
			}
			
			condition.setValue(valueStr);
		}

		// datalink info
		if (condition.getType().equalsIgnoreCase("datalink")) {
			// For datalink conditions the connection settings are copied from datalinkConfig,
			// which must then be present. The type check ignores case but needs a non-null type.
			V2ConditionResource.DatalinkConfig config = resource.getDatalinkConfig();
			condition.setServer_address(config.getServerAddress());
			condition.setDatalink_polling_interval(config.getPollingInterval());
			condition.setDatalink_view(config.getValueLocationView());
			condition.setValue_location(config.getValueLocationText());
			condition.setTag_match_column(config.getTagMatchColumn());
			condition.setTag_match_type(config.getTagMatchType());
			
			String[] v2Tags = config.getTags();
			if(v2Tags != null && v2Tags.length > 0) {
				// Tags are joined with commas, so [a, b] becomes a,b; a missing or empty array
				// leaves the tags unset.
				String tags = String.join(",", v2Tags);
				condition.setTags(tags);
			}
			
		}
		
		
		return condition;
	}


	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2CommonResultResource updateRulesetGroup(V2CommonIds resource, Long groupId ) throws Exception {
	
		// The target group and every ruleset are checked first.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET, groupId);
		
		for(String rulesetId : resource.getIds()) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET, rulesetId);
		}
		
		V2CommonResultResource resultResource = new V2CommonResultResource<String, String>();
		
		// updateRulesetGroupMapping reports once for the whole call, so the full id list goes
		// either into the success list or into the fail list.
		if(rulesetInfo.updateRulesetGroupMapping(resource.getIds(), groupId)) {
			resultResource.setSuccessList(resource.getIds());
		} else {
			resultResource.setFailList(resource.getIds());
		}
		
		return resultResource;
	}
	

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public ModelAndView export(String exportType, V2RulesetListFilter filter,
	                           HttpServletResponse response) throws Exception {		
		
		DeviceStatisticsDownloadService downloadService = null;
		
		if(filter.getGroupId() != null) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET, filter.getGroupId(), null);
		}
		
		// Builds the same filter as getRulesets, except that the search text is passed on without
		// ^ escaping and no creator filter is applied. The requested page of rulesets becomes the
		// export rows.
		SelectConditionRuleset condition = new SelectConditionRuleset();
		condition.setStartIndex(filter.getStartIndex() - 1)	;
		condition.setPageSize(filter.getPageSize());
		condition.setOrderDir(filter.getSortOrder());
		condition.setSortName(filter.getSortColumn());
		condition.setGroupId(filter.getGroupId());
		condition.setDeviceType(filter.getDeviceType());
		condition.setDeviceTypeVersion(filter.getDeviceTypeVersion());
		condition.setIsDeleted(filter.getIsDeleted());
		
		condition.setSrcName(filter.getSearchText());
		condition.setIncludeTemp(filter.getIncludeTemp());
		
		// MU condition
		if (SecurityUtils.getLoginUserOrganizationId() != 0L) {
			condition.setOrgId(rulesetInfo.getOrgGroupIdByName(SecurityUtils.getLoginUserOrganization()));
		} else {
			User loginUser = SecurityUtils.getLoginUser();
			if (loginUser.isMu()) {
				UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
				String orgName = userGroupInfo.getGroupById(loginUser.getRoot_group_id()).getGroup_name();
				condition.setOrgId(rulesetInfo.getOrgGroupIdByName(orgName));
			}
		}
		
		// set status condition
		if(filter.getRulesetStatus() != null) {
			for(String status : filter.getRulesetStatus()) {
				if(status.equals("USED")) {
					condition.setIsUsed(true);
				} else if(status.equals("NOT_USED")) {
					condition.setIsNotUsed(true);
				} else if(status.equals("UNSCHEDULABLE")) {
					condition.setIsTemp(true);
				}
			}
		}
		
		Map<String,Object> dataMap = new HashMap<String, Object>();
		
		try {
			Timestamp nowTime = new Timestamp(System.currentTimeMillis());
			String fileExtension = "xls";
			if(exportType.equals("PDF")) {
				fileExtension = "pdf";
			}
			// The file name joins RulesetList_, the current Timestamp text and the extension; the
			// extension is pdf only for the exact string PDF, otherwise xls.
			String fileName = "RulesetList_"+nowTime.toString()+"."+fileExtension;
			List<RuleSet> rulesetList = rulesetInfo.getRuleSetList(condition);
			rulesetInfo.getRuleSetListTotalCount(condition);
			Object[] dataList = null;
			String sheetName = "RuleSet";
			// columnNames and fieldNames are parallel: the i-th entity field appears under the
			// i-th header, so program_id is printed under Status.
			String[] columnNames = {"name", "number_of_rules", "device_type", "device_type_version", "program_id", "modify_date", "creator"};
			String strName = "Name";
			String strNumberOfRuleTree = "Number of Rule Tree";
			String strDeviceType = "Device Type";
			String strDeviceTypeVersion = "Device Type Version";
			String strStatus = "Status";
			String strModifyDate = "Date Modified";
			String strCreator = "Creator";
			String fieldNames[] = {strName, strNumberOfRuleTree, strDeviceType, strDeviceTypeVersion, strStatus, strModifyDate, strCreator};
			// When the list is null, dataList stays null and is still put into the data map.
			if(rulesetList != null ) {
				dataList = new Object[rulesetList.size()];
				for(int i=0; i<rulesetList.size(); i++) {
					RuleSet ruleset = rulesetList.get(i);
					// program_id is overwritten with status text on the fetched entities only:
					// temporary rulesets show Incomplete, and the others show Used when a program
					// id is present and Not Used otherwise.
					if(ruleset.getIs_temp()) {
						ruleset.setProgram_id("Incomplete");
					}
					else{	
						if(StringUtils.isNotBlank(ruleset.getProgram_id()))
							ruleset.setProgram_id("Used");
						else
							ruleset.setProgram_id("Not Used");
					}
					dataList[i] = rulesetList.get(i);
				}
			}
			
			dataMap.put("fileName", fileName);
			dataMap.put("sheetName", sheetName);
			dataMap.put("columnNames", columnNames);
			dataMap.put("fieldNames", fieldNames);
			dataMap.put("dataList", dataList);

		} catch (Exception e) {
			logger.error("", e);
			throw new Exception(e);
		}
		// For PDF, the PdfBuilder view renders the output later from dataMap. The spreadsheet is
		// written straight to the response, so null is returned instead of a view.
		if(exportType.equalsIgnoreCase("PDF")) {
			PdfBuilder pdfView = new PdfBuilder(); 
			return new ModelAndView(pdfView, dataMap);
		}else{
			downloadService = new DeviceStatisticsDownloadService();
			downloadService.downloadExcelFile(dataMap, response);
			return null;
		}
	}

	@Override
	public V2ResultKeywordCreation createResultKeyword(ResultKeyword resource) throws Exception {

		// The keyword is tagged with the caller's organization before the insert;
		// checkKeywordOrganization later compares against this same organization id.
		Long organizationId = rulesetInfo.getOrgGroupIdByName(SecurityUtils.getLoginUserOrganization());
		resource.setOrganization_id(organizationId);

		V2ResultKeywordCreation result = new V2ResultKeywordCreation(resource);

		// The response is built before addKeyword runs, and a count of zero or less raises
		// REST1000.
		if (rulesetInfo.addKeyword(resource).intValue() <= 0) {
			throw new BaseRestException(ExceptionCode.REST1000[0],ExceptionCode.REST1000[2]);
		}
		return result;
	}

	@Override
	public V2PageResource<ResultKeyword> getResultKeywords(Integer startIndex, Integer pageSize) throws Exception {

		try {
			UserContainer userContainer = SecurityUtils.getUserContainer();
			User user = userContainer.getUser();

			// Keywords are fetched for the user's root group id and then paged in memory.
			List<ResultKeyword> keywordList =  rulesetInfo.getKeywords(user.getRoot_group_id());
			List<V2ResultKeywordCreation> keywordListResponse = new ArrayList<V2ResultKeywordCreation>();

			for( ResultKeyword keyword : keywordList){
				V2ResultKeywordCreation keywordResponse = new V2ResultKeywordCreation(keyword);
				keywordListResponse.add(keywordResponse);
			}

			V2PageResource<ResultKeyword> page = new V2PageResource<>();

			List<ResultKeyword> pagedList = keywordList;
			// Paging happens in memory: with 25 keywords, startIndex 21 and pageSize 10 give from
			// 20 and to 25, so five items. A startIndex of 0 or below starts at 0. A missing start
			// or size, or a size of zero or less, returns the whole list.
			if (startIndex != null && pageSize != null && pageSize > 0) {
				int from = Math.min(Math.max(startIndex - 1, 0), keywordList.size());
				int to = Math.min(from + pageSize, keywordList.size());
				pagedList = keywordList.subList(from, to);
			}

			page.setList(pagedList);
			// The page returns the requested start index and size, which may be null, while
			// recordsTotal is the full keyword count.
			page.setPageSize(pageSize);
			page.setRecordsTotal(keywordList.size());
			page.setStartIndex(startIndex);

			return page;

		} catch (Exception e) {
			logger.error("",e);
			throw new BaseRestException(ExceptionCode.REST1000[0],ExceptionCode.REST1000[2]);
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2ResultKeywordCreation updateResultKeyword(ResultKeyword resource) throws Exception {
		// The single keyword id is checked as text, which matches how checkKeywordOrganization
		// compares ids.
		checkKeywordOrganization(Arrays.asList(String.valueOf(resource.getKeyword_id())));
		V2ResultKeywordCreation result = new V2ResultKeywordCreation(resource);

		// A count of zero or less from updateKeyword raises RES905.
		if (rulesetInfo.updateKeyword(resource).intValue() <= 0) {
			throw new BaseRestException(ExceptionCode.RES905[0],ExceptionCode.RES905[2]);
		}
		return result;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public List<String> deleteResultKeywords(List<String> keywordIds) throws Exception {
		// The ownership check covers the whole list before the bulk delete; false from
		// deleteKeywords raises REST1000.
		checkKeywordOrganization(keywordIds);
		Boolean queryresult = rulesetInfo.deleteKeywords(keywordIds);
		if (!queryresult) {
			throw new BaseRestException(ExceptionCode.REST1000[0],ExceptionCode.REST1000[2]);
		}
		return keywordIds;
	}

	/**
	 * Refuses keyword ids that are not of the caller's organization (the one createResultKeyword stores).
	 * Users of the root organization may change any, as they may the results.
	 */
	private void checkKeywordOrganization(List<String> keywordIds) throws Exception {
		if (SecurityUtils.getLoginUserOrganizationId() != 0L) {
			Long organizationId = rulesetInfo.getOrgGroupIdByName(SecurityUtils.getLoginUserOrganization());
			List<String> ownKeywordIds = new ArrayList<String>();
			// Only keywords whose own organization id equals the caller's are kept, even among
			// those fetched for that id, and their ids are compared as strings.
			for (ResultKeyword keyword : rulesetInfo.getKeywords(organizationId)) {
				if (Objects.equals(keyword.getOrganization_id(), organizationId)) {
					ownKeywordIds.add(String.valueOf(keyword.getKeyword_id()));
				}
			}
			// containsAll lets repeated ids through, and an empty request passes. For example, own
			// ids [3, 7] with request [7, 9] is refused because 9 is not among them.
			if (!ownKeywordIds.containsAll(keywordIds)) {
				RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET_PLAY_RULE);
			}
		}
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public List<V2ResultResource.Content> getContentsInRuleset(String rulesetId) throws Exception {
		// The ruleset id is checked before its contents are resolved.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.RULESET, rulesetId);
		
		List<Map<String, String>> contentMap = rulesetInfo.getContentsInRuleset(rulesetId);
		List<V2ResultResource.Content> contentList = new ArrayList<V2ResultResource.Content>();
	
		ContentInfo contentDao = ContentInfoImpl.getInstance();
		PlaylistInfo playlistDao = PlaylistInfoImpl.getInstance();
		
		// Each map holds contents_id and contents_type; the type is compared ignoring case and
		// must not be null.
		for(Map<String, String> contentItem : contentMap) {
			String contentId = contentItem.get("contents_id");
			String contentsType = contentItem.get("contents_type");
			V2ResultResource.Content content = new V2ResultResource.Content();
			if (contentsType.equalsIgnoreCase("content")) {
				// Deleted or version-less items are dropped without notice, so the list can be
				// shorter than the mapping returned by the data layer.
				if (contentDao.getContentAndFileActiveVerInfo(contentId) != null && !contentDao.isDeletedContentByContentId(contentId)) {
					content.setContentId(contentId);
					content.setContentType(contentsType);
					content.setContentName(contentDao.getContentName(contentId));
					content.setContentSize(contentDao.getContentAndFileActiveVerInfo(contentId).getTotal_size());
					content.setMediaType(contentDao.getContentAndFileActiveVerInfo(contentId).getMedia_type());
					content.setExpirationDate(contentDao.getContentAndFileActiveVerInfo(contentId).getExpiration_date());
					// Only MOVIE items get the file's play time; others get an empty string.
					if (content.getMediaType() != null && content.getMediaType().equalsIgnoreCase("MOVIE")) {
						content.setPlayTime(contentDao.getContentAndFileActiveVerInfo(contentId).getPlay_time());
					} else {
						content.setPlayTime("");
					}
					contentList.add(content);
				}
			} else if (contentsType.equalsIgnoreCase("playlist") && playlistDao.getPlaylistActiveVerInfo(contentId) != null
			           && playlistDao.isDeleted(contentId)
			              .equalsIgnoreCase("N")) {
				// A playlist counts only with an active version and isDeleted equal to N; its
				// playlist_type fills the media type.
				content.setContentId(contentId);
				content.setContentType(contentsType);
				content.setContentName(playlistDao.getPlaylistName(contentId));
				content.setContentSize(playlistDao.getPlaylistActiveVerInfo(contentId).getTotal_size());
				content.setMediaType(playlistDao.getPlaylistActiveVerInfo(contentId).getPlaylist_type());
				content.setPlayTime(playlistDao.getPlaylistActiveVerInfo(contentId).getPlay_time());
				contentList.add(content);
			}
		}
		
		return contentList;
	}
	
	@Override
	public Long getRulesetContentTotalSize(String rulesetId) throws Exception {
		// Sums contentSize over the live items from getContentsInRuleset, skipping null sizes:
		// sizes 100, null and 250 give 350, and a ruleset with no live items gives 0.
		Long totalSize = 0L;
		List<V2ResultResource.Content> contentList = getContentsInRuleset(rulesetId);
		for(V2ResultResource.Content content : contentList) {
			if(content.getContentSize() != null) {
				totalSize += content.getContentSize();
			}
		}
		return totalSize;
	}
	
	@Override
	public List<V2DownloadContentResource> getRulesetContentDownloadStatus(String rulesetId, String deviceId) throws Exception {
		// Each download entity becomes a resource that carries its id, name, total size and
		// ruleset flag.
		List<DownloadContentEntity> list = rulesetInfo.getRulesetContentDownloadStatus(rulesetId, deviceId);
		List<V2DownloadContentResource> resources = new ArrayList<>();
		for (int i = 0; i < list.size() ; i ++) {
			DownloadContentEntity content =list.get(i);
			V2DownloadContentResource resource = new V2DownloadContentResource();
			resource.setContentId(content.getContent_id());
			resource.setContentName(content.getContent_name());
			resource.setTotalSize(content.getTotal_size());
			
			// A null or empty progress is shown as -.
			if( content.getProgress() != null && !content.getProgress().equals("")) {
				resource.setProgress(content.getProgress());
			}
			else {
				resource.setProgress("-");
			}
			
			resource.setIsRuleset(content.getIs_ruleset());
			
			resources.add(resource);
		}
		return resources;
	}
	

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2CommonResultResource deleteAll() throws Exception {
		
		V2CommonResultResource deleteResult = new V2CommonResultResource<>();
				
		List<String> deletedRulesetIdList = new ArrayList<String>();
				
		// Takes no ids: every ruleset in the recycle bin is removed, and an empty bin raises
		// BAD_REQUEST_RECYCLE_BIN_EMPTY.
		deletedRulesetIdList = rulesetInfo.getAllRulesetIdInRecycleBin();
		if (deletedRulesetIdList != null && deletedRulesetIdList.size() == 0) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_RECYCLE_BIN_EMPTY);
		}
		
		List<String> deleteSuccessIds = new ArrayList<String>();
		// The success list is whatever ids deleteRecycleBin reports; the fail list is not filled.
		deleteSuccessIds = rulesetInfo.deleteRecycleBin(deletedRulesetIdList);
		deleteResult.setSuccessList(deleteSuccessIds);
			
		return deleteResult;
	}

}
