/*
 * Fetches insight statistics from InsightService for the configured reporting period and merges in
 * content metadata read through ContentInfo. Both public methods first call getDuration to learn
 * the period, then query the insight service with its start and end dates, then add details from
 * getContentInfoFromMIS. Insight errors are logged and rethrown as RestServiceException carrying
 * the insight code and message. The class is a transactional Spring service, and each public
 * method also requires one of the content read, write or manage authorities.
 */
package com.samsung.magicinfo.restapi.analysis.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.restapi.analysis.model.V2InsightInformationDuration;
import com.samsung.magicinfo.restapi.analysis.model.V2InsightStatisticsDurationResultResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.service.insight.InsightService;
import com.samsung.magicinfo.service.insight.exception.InsightException;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2InsightService")
@Transactional
public class V2InsightServiceImpl implements V2InsightService{
    private final Logger logger = LoggingManagerV2.getLogger(getClass());

    @Autowired
    private InsightService insightService;

    /**
     * Only the first row of the duration setting is used; Jackson converts that map into
     * V2InsightInformationDuration by matching keys to properties. A null or empty result fails
     * the request with the cannot-get-duration error rather than returning null.
     */
    private V2InsightInformationDuration getDuration(String insightToken, String language, boolean isHttps) throws InsightException, SQLException {
        List<Map> durationResult = insightService.getSettingDuration(insightToken, language, isHttps);

        if(durationResult != null && durationResult.size() != 0) {
            ObjectMapper objectMapper = new ObjectMapper();
            V2InsightInformationDuration duration = objectMapper.convertValue(durationResult.get(0), V2InsightInformationDuration.class);

            return duration;
        }
        else {
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_INSIGHT_API_ERROR_CANNOT_GET_DURATION);
        }
    }

    /**
     * Returns an empty map when the content has no active version, so callers reading keys from it
     * get nulls. The group and organization lookups run before that check.
     */
    private Map<String, Object> getContentInfoFromMIS(String contentId) throws SQLException {
        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        Map<String, Object> info = new HashMap<>();

        Long groupId = contentInfo.getGroupId(contentId);
        Long orgId = contentInfo.getOrganizationIdByGroupId(groupId);
        Content content = contentInfo.getContentActiveVerInfo(contentId);

        if(content == null) {
            logger.error("Cannot get Content. Content ID : " + contentId);
            return info;
        }

        Long totalSize = content.getTotal_size();
        Timestamp lastModifiedDate = content.getLast_modified_date();
        String playTime = content.getPlay_time();
        boolean usable = checkReadPermission(content);
        String thumbFileId = content.getThumb_file_id();


        Map<String, Object> map = new HashMap<>();
        map.put("orgId", orgId);
        map.put("totalSize", totalSize);
        map.put("lastModifiedDate", lastModifiedDate);
        map.put("playTime" , playTime);
        map.put("usable", usable);
        map.put("thumbFileId", thumbFileId);

        return map;
    }

    /**
     * Adds content metadata to each ranked entry in place. Lookups are cached by content ID for
     * one call only. An ID repeated within a list is read once, but the same ID appearing in two
     * different lists is read again.
     */
    private void updateContentInfo(List<Map<String, Object>> top10) throws SQLException {
        Map<String, Map<String, Object>> contentMap = new HashMap<>();
        for(Map<String, Object> resource : top10) {
            String contentId = resource.get("contentId").toString();

            if(StringUtils.isBlank(contentId))
                continue;

            Map<String, Object> info;

            if (contentMap.containsKey(contentId)) {
                info = contentMap.get(contentId);
            } else {
                info = getContentInfoFromMIS(contentId);
                contentMap.put(contentId, info);
            }

            Boolean usable = (Boolean) info.get("usable");

            resource.put("organizationId", info.get("orgId"));
            resource.put("contentTotalSize", info.get("totalSize"));
            resource.put("contentLastModifiedDate", info.get("lastModifiedDate"));
            resource.put("contentPlayTime" , info.get("playTime"));
            // When a content could not be found, the info map is empty. usable then becomes false,
            // and the other added keys are null.
            resource.put("usable", usable != null ? usable.booleanValue() : false);
            resource.put("thumbFileId", info.get("thumbFileId"));
        }
    }

    /**
     * Read access needs three things in order. First, the user belongs to the ROOT organization or
     * to the content's organization. Second, the user holds Content Read authority. Third, the
     * user holds Content Manage, or the content is shared, or the user created it. For example, a
     * user in the content's own organization with Content Read but not Content Manage, looking at
     * unshared content created by someone else, gets false.
     */
    private boolean checkReadPermission(Content content) throws SQLException {
        User loginUser = SecurityUtils.getLoginUser();

        if (!StringUtils.equals(loginUser.getOrganization(), "ROOT") && content.getOrganization_id() != SecurityUtils.getLoginUserOrganizationId().longValue())
            return false;

        AbilityUtils ability = new AbilityUtils();
        if(!ability.checkAuthority("Content Read"))
            return false;
        else if(!ability.checkAuthority("Content Manage") && content.getShare_flag() == 0 && !StringUtils.equals(content.getCreator_id(), loginUser.getUser_id()))
            return false;
        else
            return true;
    }

    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    @Override
    public V2InsightStatisticsDurationResultResource getStatisticsDuration(String insightToken, String language, boolean isHttps) throws Exception {
        Map<String, Object> result;

        try {
            V2InsightInformationDuration duration = getDuration(insightToken, language, isHttps);
            // The start and end dates come from the duration setting, so the top-10 lists cover
            // the configured period.
            result = insightService.getStatisticsDuration(insightToken, language, isHttps, duration.getStartDate(), duration.getEndDate());
        }
        catch (InsightException e) {
            String errorMessage = "Code : " + e.getCode() + ", Message : " + e.getMessage();
            logger.error("[Insight API Error] " + errorMessage);
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_INSIGHT_API_ERROR, errorMessage);
        }
        catch (Exception e) {
            logger.error("Error. " + e.getMessage());
            throw e;
        }

        V2InsightStatisticsDurationResultResource resultResource = new V2InsightStatisticsDurationResultResource();

        resultResource.setStartDate(result.get("startDate").toString());
        resultResource.setEndDate(result.get("endDate").toString());
        resultResource.setEventDate(result.get("eventDate").toString());

        // The three lists are read from fixed keys in the insight response: total playback time,
        // total sales price and sales growth rate.
        List<Map<String, Object>> top10Played = (List) result.get("KeyIndexContentsTotalPlaybackTimeTop10s");
        List<Map<String, Object>> top10Sold = (List) result.get("SalesTotalPriceContentTop10s");
        List<Map<String, Object>> top10SalesIncrease = (List) result.get("SalesGrowthRateContentTop10s");

        // updateContentInfo changes the maps inside these lists, so the lists set below already
        // carry the content metadata.
        updateContentInfo(top10Played);
        updateContentInfo(top10Sold);
        updateContentInfo(top10SalesIncrease);

        resultResource.setTop10Played(top10Played);
        resultResource.setTop10Sold(top10Sold);
        resultResource.setTop10SalesIncrease(top10SalesIncrease);

        return resultResource;
    }

    @PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
    @Override
    public Map<String, Object> getInsightInformation(String insightToken, String language, boolean isHttps, String contentId) throws Exception {
        V2InsightInformationDuration duration = null;

        try {
            duration = getDuration(insightToken, language, isHttps);
        }
        catch (InsightException e) {
            String errorMessage = "Code : " + e.getCode() + ", Message : " + e.getMessage();
            logger.error("[Insight API Error] " + errorMessage);
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_INSIGHT_API_ERROR, errorMessage);
        }
        catch (SQLException e) {
            logger.error("SQL Error. " + e.getMessage());
            throw e;
        }

        // The information query expects a period word rather than the duration type: day maps to
        // daily, week to weekly and month to monthly. Any other type fails with the
        // invalid-duration-type error.
        String period = "";
        switch (duration.getType()) {
            case "day":
                period = "daily";
                break;
            case "week":
                period = "weekly";
                break;
            case "month":
                period = "monthly";
                break;
            default:
                throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_INSIGHT_API_ERROR_INVALID_DURATION_TYPE, duration.getType());
        }

        Map<String, Object> result;

        try {
            result = insightService.getInsightInformation(insightToken, language, isHttps, contentId, duration.getStartDate(), duration.getEndDate(), period);
        }
        catch (InsightException e) {
            String errorMessage = "Code : " + e.getCode() + ", Message : " + e.getMessage();
            logger.error("[Insight API Error] " + errorMessage);
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_INSIGHT_API_ERROR, errorMessage);
        }
        catch (Exception e) {
            logger.error("Error. " + e.getMessage());
            throw e;
        }


        // The response is the Search-Content section itself. Its Days entry is renamed to days,
        // and the duration object is added so the caller sees which period was queried.
        Map<String, Object> searchContent = (Map<String, Object>) result.get("Search-Content");
        List<Map<String, Object>> daysList = (List) searchContent.get("Days");
        searchContent.remove("Days");
        searchContent.put("duration", duration);
        searchContent.put("days", daysList);

        // Unlike the top-10 path, usable is not copied here, so this response carries no
        // read-permission result. If the content is not found, the added fields are null.
        Map<String, Object> info = getContentInfoFromMIS(contentId);
        Long orgId = (Long) info.get("orgId");
        Long totalSize = (Long) info.get("totalSize");
        Timestamp lastModifiedDate = (Timestamp) info.get("lastModifiedDate");
        String playTime = (String) info.get("playTime");
        String thumbFileId = (String) info.get("thumbFileId");

        searchContent.put("organizationId", orgId);
        searchContent.put("contentTotalSize", totalSize);
        searchContent.put("contentLastModifiedDate", lastModifiedDate);
        searchContent.put("contentPlayTime", playTime);
        searchContent.put("thumbFileId", thumbFileId);

        return searchContent;
    }
}
