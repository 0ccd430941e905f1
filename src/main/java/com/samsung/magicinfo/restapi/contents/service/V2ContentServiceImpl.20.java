package com.samsung.magicinfo.restapi.contents.service;

import com.samsung.common.export.PdfBuilder;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.restapi.contents.model.V2ContentFileSizeInterval;
import com.samsung.magicinfo.restapi.contents.model.V2ContentListFilter;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.ConvertUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletResponse;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;

@Service("V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService {

	protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);

	private DeviceStatisticsDownloadService downloadService = null;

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

}
