/*
 * Serves the REST operations for insight indexes, which are named value lists each owned by one
 * organization or by the shared Common organization. Add and edit first run validate for the name
 * rules, then an organization check against the login user's organization, before delegating to
 * the injected InsightIndexDao; setActivated and deleteInsightIndex run only the organization
 * check. A login organization id of 0 skips these checks. Reads build a resource from the stored
 * entity, its value rows and an organization name. Bulk activate and delete handle each id on its
 * own and report success and fail lists.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.setup.dao.InsightIndexDao;
import com.samsung.magicinfo.framework.setup.entity.InsightIndexEntity;
import com.samsung.magicinfo.framework.setup.entity.InsightIndexValueEntity;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.setting.model.V2InsightIndexActivateResource;
import com.samsung.magicinfo.restapi.setting.model.V2InsightIndexGroupResource;
import com.samsung.magicinfo.restapi.setting.model.V2InsightIndexListFilter;
import com.samsung.magicinfo.restapi.setting.model.V2InsightIndexResource;
import com.samsung.magicinfo.restapi.setting.model.V2InsightIndexWithValuesResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class V2InsightIndexServiceImpl implements V2InsightIndexService {
    private final Logger logger = LoggingManagerV2.getLogger(this.getClass());

    /**
     * Label shown for indexes whose organization id equals InsightIndexDao.COMMON_ORGANIZATION_ID,
     * used by both read paths and as the first entry of getGroups.
     */
    private static final String COMMON_ORGANIZATION_NAME = "Common";

    @Autowired private InsightIndexDao insightIndexDao;

    /**
     * Runs before every add and edit and throws RestServiceException at the first broken rule: a
     * null organization id is reported as empty, 0 as invalid, then a blank or whitespace-only
     * index name is refused.
     */
    private void validate(V2InsightIndexResource resource) throws Exception {
        if (resource.getOrganizationId() == null) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "organizationId");
        } else if (resource.getOrganizationId() == 0L) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "organizationId");
        }

        if (StringUtils.isBlank(resource.getIndexName())) {
            throw new RestServiceException(RestExceptionCode.BAD_REQUEST_NO_NAME_INSIGHT_INDEX);
        }

        // "Product Code" is reserved: only the existing index already carrying that name may keep it
        if (StringUtils.equals(resource.getIndexName(), "Product Code")) {
            // A null id means a new index, and addInsightIndex always nulls the id first, so
            // adding an index named "Product Code" always fails here.
            if (resource.getIndexId() == null) {
                throw new RestServiceException(
                        RestExceptionCode.BAD_REQUEST_CANNOT_USE_PRODUCT_CODE_AS_A_INDEX_NAME);
            }
            InsightIndexEntity insightIndexEntity =
                    insightIndexDao.getInsightIndex(resource.getIndexId());

            // Passes only when the stored row already has exactly this name, so renaming an index
            // called "Region" to "Product Code" throws.
            if (!StringUtils.equals(insightIndexEntity.getIndex_name(), resource.getIndexName())) {
                throw new RestServiceException(
                        RestExceptionCode.BAD_REQUEST_CANNOT_USE_PRODUCT_CODE_AS_A_INDEX_NAME);
            }
        }
    }

    /**
     * Throws FORBIDDEN_ACCESS_DENIED unless the login organization id is 0, the target is the
     * Common organization, or the target equals the login organization. Example: a user in
     * organization 5 may act on indexes of Common or 5 but not of 7.
     */
    private void checkOrganization(Long organizationId) throws Exception {
        Long loginUserOrgId = SecurityUtils.getLoginUserOrganizationId();
        if ((loginUserOrgId != 0)
                && (organizationId != InsightIndexDao.COMMON_ORGANIZATION_ID)
                && (!loginUserOrgId.equals(organizationId))) {
            throw new RestServiceException(RestExceptionCode.FORBIDDEN_ACCESS_DENIED);
        }
    }

    @Override
    public V2InsightIndexWithValuesResource addInsightIndex(
            V2InsightIndexWithValuesResource insightIndex) throws Exception {
        // Drops any client-supplied id so validate treats the request as a new index; the response
        // later uses the id returned by the DAO.
        insightIndex.setIndexId(null);
        validate(insightIndex);

        // Same rule as checkOrganization, applied to the requested owner organization.
        Long loginUserOrgId = SecurityUtils.getLoginUserOrganizationId();
        if ((loginUserOrgId != 0)
                && (insightIndex.getOrganizationId() != InsightIndexDao.COMMON_ORGANIZATION_ID)
                && (!loginUserOrgId.equals(insightIndex.getOrganizationId()))) {
            throw new RestServiceException(RestExceptionCode.FORBIDDEN_ACCESS_DENIED);
        }
        insightIndex.setOrganizationId(insightIndex.getOrganizationId());

        // values stays null when the request has no value list, and that null is handed to the
        // DAO; otherwise only the value strings are passed on.
        List<String> values = null;
        if (insightIndex.getValues() != null) {
            values =
                    insightIndex.getValues().stream()
                            .map(value -> value.getValue())
                            .collect(Collectors.toList());
        }
        String indexId =
                insightIndexDao.addInsightIndex(
                        insightIndex.getIndexName(),
                        insightIndex.getOrganizationId(),
                        values,
                        insightIndex.getDescription(),
                        insightIndex.getActivated());

        // Rereads the stored row so the response carries the new id, the organization name and the
        // stored values.
        V2InsightIndexWithValuesResource result = getInsightIndex(indexId);
        return result;
    }

    @Override
    public V2PageResource<V2InsightIndexWithValuesResource> getInsightIndexListWithFilter(
            V2InsightIndexListFilter filter) throws Exception {
        Long loginUserOrgId = SecurityUtils.getLoginUserOrganizationId();
        List<Long> organizationIds = new ArrayList<>();

        // Without an organization filter, a user with a positive organization id sees Common plus
        // their own organization; for a login organization id of 0 or less the DAO receives an
        // empty organization list.
        if (filter.getOrganizationId() == null) {
            if (loginUserOrgId > 0) {
                organizationIds.add(InsightIndexDao.COMMON_ORGANIZATION_ID);
                organizationIds.add(loginUserOrgId);
            }
        } else {
            // A user with a positive organization id may filter only on their own organization.
            // Example: login 5 with filter 7 throws, filter 5 passes; a negative filter id is not
            // checked here and is passed through.
            if ((filter.getOrganizationId() >= 0)
                    && (loginUserOrgId > 0)
                    && (!loginUserOrgId.equals(filter.getOrganizationId()))) {
                throw new RestServiceException(RestExceptionCode.FORBIDDEN_ACCESS_DENIED);
            }
            organizationIds.add(filter.getOrganizationId());
        }

        // The count uses the same organization list and search text but no paging, so it can be
        // larger than the returned page.
        int totalCount = insightIndexDao.getInsightIndexPageCount(organizationIds, filter.getSearchText());

        List<V2InsightIndexWithValuesResource> list = insightIndexDao.getInsightIndexPageList(
                organizationIds,
                filter.getStartIndex(),
                filter.getPageSize(),
                filter.getSearchText(),
                filter.getSortColumn(),
                filter.getSortOrder())
                .stream()
                .map(insightIndex -> {
                    V2InsightIndexWithValuesResource indexResource = new V2InsightIndexWithValuesResource(insightIndex);
                    // A SQLException while loading values or the organization name is only logged;
                    // the item is still returned, without values and name if the value lookup
                    // failed, or without the name alone if the name lookup failed.
                    try {
                        List<InsightIndexValueEntity> valueList =
                                insightIndexDao.getInsightIndexValueByIndexId(
                                        indexResource.getIndexId());

                        indexResource.setValues(valueList);
                        // Same naming rule as getInsightIndex: the fixed Common label, otherwise
                        // the group name looked up by organization id.
                        if (indexResource.getOrganizationId() == InsightIndexDao.COMMON_ORGANIZATION_ID) {
                            indexResource.setOrganizationName(COMMON_ORGANIZATION_NAME);
                        } else {
                            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
                            String orgName =
                                    userGroupInfo.getGroupNameByGroupId(
                                            indexResource.getOrganizationId());
                            indexResource.setOrganizationName(orgName);
                        }
                    } catch (SQLException e) {
                        logger.error(e.getMessage());
                    }
                    return indexResource;
                })
                .collect(Collectors.toList());

        // Page metadata echoes the filter's start index, page size and sort settings; both records
        // counts are set to the size of this page, not to totalCount.
        V2PageResource<V2InsightIndexWithValuesResource> result =
                V2PageResource.createPageResource(list, totalCount);
        result.setStartIndex(filter.getStartIndex());
        result.setPageSize(filter.getPageSize());
        result.setSortColumn(filter.getSortColumn());
        result.setSortOrder(filter.getSortOrder());
        result.setRecordsReturned(list.size());
        result.setRecordsFiltered(list.size());

        return result;
    }

    @Override
    public V2InsightIndexWithValuesResource getInsightIndex(String indexId) throws Exception {
        V2InsightIndexWithValuesResource result =
                new V2InsightIndexWithValuesResource(insightIndexDao.getInsightIndex(indexId));
        if (result.getOrganizationId() == InsightIndexDao.COMMON_ORGANIZATION_ID) {
            result.setOrganizationName(COMMON_ORGANIZATION_NAME);
        } else {
            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
            String orgName =
                    userGroupInfo.getGroupNameByGroupId(
                            result.getOrganizationId());
            result.setOrganizationName(orgName);
        }
        result.setValues(insightIndexDao.getInsightIndexValueByIndexId(indexId));
        return result;
    }

    /**
     * Copies the resource's scalar fields into a DAO entity; the value list is not part of the
     * entity and goes to editInsightIndex as a separate argument.
     */
    private InsightIndexEntity getInsightIndexEntity(V2InsightIndexResource insightIndexResource) {
        InsightIndexEntity insightIndexEntity = new InsightIndexEntity();

        insightIndexEntity.setIndex_id(insightIndexResource.getIndexId());
        insightIndexEntity.setActivated(insightIndexResource.getActivated());
        insightIndexEntity.setCreate_date(insightIndexResource.getCreateDate());
        insightIndexEntity.setDescription(insightIndexResource.getDescription());
        insightIndexEntity.setIndex_name(insightIndexResource.getIndexName());
        insightIndexEntity.setOrganization_id(insightIndexResource.getOrganizationId());
        insightIndexEntity.setLast_modified_date(insightIndexResource.getLastModifiedDate());
        return insightIndexEntity;
    }

    @Override
    public V2InsightIndexWithValuesResource editInsightIndex(
            V2InsightIndexWithValuesResource insightIndex) throws Exception {
        validate(insightIndex);
        // The stored owner is checked first and then the requested owner, so an index can be
        // neither edited from outside its organization nor moved into an organization the user may
        // not use.
        checkOrganization(insightIndexDao.getInsightIndex(insightIndex.getIndexId()).getOrganization_id());
        checkOrganization(insightIndex.getOrganizationId());
        InsightIndexEntity insightIndexEntity = getInsightIndexEntity(insightIndex);

        insightIndexDao.editInsightIndex(insightIndexEntity, insightIndex.getValues());
        // Rereads after the write so the response shows the stored state, including the values as
        // saved.
        return getInsightIndex(insightIndex.getIndexId());
    }

    /**
     * Applies one activated flag to each listed id independently, so one failure does not stop the
     * rest.
     */
    @Override
    public V2CommonResultResource<String, String> setActivated(
            V2InsightIndexActivateResource insightIndexActivateResource) throws Exception {
        List<String> successList = new ArrayList<>();
        List<String> failList = new ArrayList<>();
        boolean activated = insightIndexActivateResource.getActivated();

        for (String indexId : insightIndexActivateResource.getIndexIdList()) {
            try {
                checkOrganization(insightIndexDao.getInsightIndex(indexId).getOrganization_id());
                int updateCount = insightIndexDao.setActivatedByIndexId(indexId, activated);

                // An id succeeds only when at least one row was updated; the continue keeps it out
                // of failList, while a zero count or any thrown error falls through to failList.
                if (updateCount > 0) {
                    successList.add(indexId);
                    continue;
                }
            } catch (Exception e) {
                logger.error("Activate Insight Index Error. Index ID : " + indexId + ", " + e.getMessage());
            }

            failList.add(indexId);
        }

        V2CommonResultResource<String, String> result = new V2CommonResultResource<>();
        result.setSuccessList(successList);
        result.setFailList(failList);

        return result;
    }

    /**
     * Same per-id pattern as setActivated: an id succeeds only when the DAO reports at least one
     * deleted row, and organization or DAO errors are logged and put the id in failList.
     */
    @Override
    public V2CommonResultResource<String, String> deleteInsightIndex(V2CommonIds deleteIds)
            throws Exception {
        List<String> successList = new ArrayList<>();
        List<String> failList = new ArrayList<>();

        for (String indexId : deleteIds.getIds()) {
            try {
                checkOrganization(insightIndexDao.getInsightIndex(indexId).getOrganization_id());
                int deleteCount = insightIndexDao.deleteInsightIndex(indexId);
                if (deleteCount > 0) {
                    successList.add(indexId);
                    continue;
                }
            } catch (Exception e) {
                logger.error("Index Insight Delete Error. " + e.getMessage());
            }

            failList.add(indexId);
        }

        V2CommonResultResource<String, String> result = new V2CommonResultResource<>();
        result.setSuccessList(successList);
        result.setFailList(failList);

        return result;
    }

    @Override
    public List<V2InsightIndexGroupResource> getGroups() throws Exception {
        UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

        List<V2InsightIndexGroupResource> result = new ArrayList<>();
        result.add(new V2InsightIndexGroupResource(InsightIndexDao.COMMON_ORGANIZATION_ID, COMMON_ORGANIZATION_NAME));

        // A login organization id of 0 gets every organization group; any other user gets only
        // their own organization after Common.
        if(SecurityUtils.getLoginUserOrganizationId() == 0) {
            result.addAll(
                    userGroupInfo.getAllOrganizationGroupList().stream()
                            .map(group -> {
                                return new V2InsightIndexGroupResource(group.getGroup_id(), group.getGroup_name());
                            })
                            .collect(Collectors.toList())
            );
        } else {
            result.add(new V2InsightIndexGroupResource(SecurityUtils.getLoginUserOrganizationId(),
                    SecurityUtils.getLoginUserOrganization()));
        }

        return result;
    }
}
