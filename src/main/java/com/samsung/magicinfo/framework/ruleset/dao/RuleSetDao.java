/*
 * Stores and reads rulesets, their conditions and results, the content lists attached to results,
 * ruleset groups and result keywords through a MyBatis mapper. Reads mostly go through the mapper
 * obtained without a session argument. Most writes instead take a caller-supplied SqlSession, so
 * several inserts and deletes can share one session and be committed or rolled back together.
 * addRuleset and editRuleset are the transactional entry points: each opens its own session, runs
 * the row, group-mapping and detail steps in order, then commits or rolls back and always closes
 * the session. Paged queries pair a list query with a count query built from the same condition
 * object, and conditionGroupCheck rewrites that object so a search on a top-level group spans the
 * whole subtree beneath it.
 */
package com.samsung.magicinfo.framework.ruleset.dao;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.ruleset.entity.Condition;
import com.samsung.magicinfo.framework.ruleset.entity.Result;
import com.samsung.magicinfo.framework.ruleset.entity.ResultKeyword;
import com.samsung.magicinfo.framework.ruleset.entity.RuleSet;
import com.samsung.magicinfo.framework.ruleset.entity.RulesetGroup;
import com.samsung.magicinfo.framework.ruleset.entity.SelectConditionRuleset;
import com.samsung.magicinfo.framework.scheduler.entity.DownloadContentEntity;
import com.samsung.magicinfo.restapi.common.model.V2ParentsGroup;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class RuleSetDao extends SqlSessionBaseDao<RuleSetDaoMapper> {
    /**
     * Records the SQL failures that the transactional methods catch before they roll back and
     * return false.
     */
    Logger logger = LoggingManagerV2.getLogger(RuleSetDao.class);

    public RuleSetDao() {

    }

    public RuleSetDao(SqlSession sqlSession) {
        super(sqlSession);
    }

    /**
     * Expects a SelectConditionRuleset under the key "condition"; any other value type fails with
     * a ClassCastException. Unlike the typed overload below, it does not call conditionGroupCheck,
     * so the group id is passed to the mapper unchanged. The list and the total count come from
     * two separate queries that use the same condition.
     */
    public PagedListInfo getRuleSetList(Map condition) throws SQLException {
        SelectConditionRuleset condObj = (SelectConditionRuleset) condition.get("condition");
        List<RuleSet> pageList = getMapper().getRuleSetList(condObj);
        int totalCount = getMapper().getRuleSetListTotalCount(condObj);
        return new PagedListInfo(pageList, totalCount);
    }

    // A top-level group (parent id 0) is searched through all of its descendant groups instead.
    private void conditionGroupCheck(SelectConditionRuleset condition) throws SQLException {
        // With no group id the condition is left untouched and the search is not narrowed by
        // group.
        Long groupId = condition.getGroupId();
        if (groupId != null) {
            // Expects the group to exist; the null check on groupId above makes the unboxing to
            // the primitive parameter of getGroupById safe.
            RulesetGroup group = getGroupById(groupId);
            if (group.getP_group_id().equals(0L)) {
                // Clearing the single id makes the mapper filter by the id array instead, and it
                // also makes any later call on the same object skip this rewrite.
                condition.setGroupId(null);
                // Only descendants are collected, not the top group itself. Example: if group 5
                // has parent 0 and children 7 and 8, and 7 has child 9, the array becomes [7, 8,
                // 9]. A top group with no children yields an empty array.
                List<RulesetGroup> list = getChildGroupList(groupId, true);
                Long[] groupIds = new Long[list.size()];
                for (int i = 0; i < list.size(); i++)
                    groupIds[i] = list.get(i).getGroup_id();
                condition.setGroupIds(groupIds);
            }
        }
    }

    public List<RuleSet> getRuleSetList(SelectConditionRuleset condition) throws SQLException {
        // Mutates the caller's condition object. When the same object is later passed to
        // getRuleSetListTotalCount, groupId is already null, so that call skips the rewrite and
        // reuses the groupIds set here, and both queries see the same filter.
        conditionGroupCheck(condition);
        return getMapper().getRuleSetList(condition);
    }

    public Integer getRuleSetListTotalCount(SelectConditionRuleset condition) throws SQLException {
        conditionGroupCheck(condition);
        return getMapper().getRuleSetListTotalCount(condition);
    }

    /**
     * Passes isPublic unchanged to both the list query and the count query, so the total always
     * matches the same visibility filter as the page.
     */
    public PagedListInfo getConditionList(Map condition, Boolean isPublic) throws SQLException {
        SelectConditionRuleset condObj = (SelectConditionRuleset) condition.get("condition");
        List<Condition> pageList = getMapper().getConditionList(condObj, isPublic);
        int totalCount = getMapper().getConditionListTotalCount(condObj, isPublic);
        return new PagedListInfo(pageList, totalCount);
    }

    /**
     * Runs one extra query for each result on the page to fill its content id list. The total
     * count comes from its own query and does not depend on that enrichment.
     */
    public PagedListInfo getPublicResultList(Map condition) throws SQLException {
        SelectConditionRuleset condObj = (SelectConditionRuleset) condition.get("condition");
        List<Result> results = getMapper().getPublicResultList(condObj);
        // The result objects are filled in place before they are wrapped, so callers receive each
        // result already carrying its content ids.
        for (Result result : results) {
            List<String> contentsIdList = getContentIdsInResult(result.getResult_id());
            result.setContentsIDList(contentsIdList);
        }
        int totalCount = getMapper().getPublicResultListTotalCount(condObj);
        return new PagedListInfo(results, totalCount);
    }

    public List<Condition> getConditionList(SelectConditionRuleset condition, Boolean isPublic) throws SQLException {
        return getMapper().getConditionList(condition, isPublic);
    }

    public Integer getConditionListTotalCount(SelectConditionRuleset condition, Boolean isPublic) throws SQLException {
        return getMapper().getConditionListTotalCount(condition, isPublic);
    }

    public List<Result> getResultList(SelectConditionRuleset condition, Boolean isPublic) throws SQLException {
        return getMapper().getResultList(condition, isPublic);
    }

    public Integer getResultListTotalCount(SelectConditionRuleset condition, Boolean isPublic) throws SQLException {
        return getMapper().getResultListTotalCount(condition, isPublic);
    }

    /**
     * Opens a session with false and commits or rolls back explicitly. It inserts the ruleset row,
     * then its group mapping, then the conditions and results. A zero insert count, a false detail
     * save or a SQLException rolls back and returns false, and the finally block closes the
     * session on every path.
     */
    public Boolean addRuleset(RuleSet ruleset) {
        SqlSession session = openNewSession(false);
        try {
            String rulesetId = ruleset.getRuleset_id();
            // Trims the caller's own object, so a 450-character description is stored, and left on
            // the object, as its first 400 characters.
            if (ruleset.getDescription() != null && ruleset.getDescription().length() > 400) {
                ruleset.setDescription(ruleset.getDescription().substring(0, 400));
            }
            // The insert count must be positive; zero means no row was added, and the work is
            // abandoned before any mapping is written.
            if (addRuleset(ruleset, session) > 0) {
                if (addRulesetGroupMapping(rulesetId, ruleset.getGroup_id(), session) > 0) {
                    // saveRulesetDetails catches its own exceptions and reports them as false, so
                    // its failures reach the rollback through this else branch rather than through
                    // the SQLException catch.
                    if (saveRulesetDetails(ruleset, session) == true) {
                        session.commit();
                    }
                    else {
                        session.rollback();
                        return false;
                    }
                }
                else {
                    session.rollback();
                    return false;
                }
            }
            else {
                session.rollback();
                return false;
            }
        } catch (SQLException se) {
            logger.error(se);
            session.rollback();
            return false;
        } finally {
            session.close();
        }
        // Reached only after commit, since every failing branch returns false first.
        return true;
    }

    /**
     * Replaces rather than merges the details: after the ruleset row and group mapping are
     * updated, every existing condition and result is deleted and the lists on the object are
     * inserted again. All steps share one session, so any failure rolls back the whole edit,
     * including the updates already made.
     */
    public Boolean editRuleset(RuleSet ruleset) {
        SqlSession session = openNewSession(false);
        try {
            String rulesetId = ruleset.getRuleset_id();
            if (ruleset.getDescription() != null && ruleset.getDescription().length() > 400) {
                ruleset.setDescription(ruleset.getDescription().substring(0, 400));
            }
            if (updateRuleset(ruleset, session)) {
                if (updateRulesetGroupMapping(rulesetId, ruleset.getGroup_id(), session)) {
                    // The delete must run before the save. Otherwise the id lookups inside
                    // deleteRulesetDetails would also find the newly saved conditions and results
                    // and remove them.
                    if (deleteRulesetDetails(rulesetId, session) == true) {
                        if (saveRulesetDetails(ruleset, session) == true) {
                            session.commit();
                        }
                        else {
                            session.rollback();
                            return false;
                        }
                    }
                    else {
                        session.rollback();
                        return false;
                    }
                }
                else {
                    session.rollback();
                    return false;
                }
            }
            else {
                session.rollback();
                return false;
            }
        } catch (SQLException se) {
            logger.error(se);
            session.rollback();
            return false;
        } finally {
            session.close();
        }
        return true;
    }

    /**
     * Collects the condition and result ids before it removes the ruleset's mapping rows. It then
     * deletes the conditions, each result's content mapping and finally the result rows. It
     * ignores the booleans the delete calls return and reports true unless an exception is thrown.
     * Any exception is logged and turned into false, so the caller can roll back.
     */
    public Boolean deleteRulesetDetails(String rulesetId, SqlSession session) {
        try {
            // Passes null as the session for the id lookups, so these reads do not use the
            // caller's session.
            List<String> deletedMapIds = getConditionIdsInRuleset(rulesetId, null);
            deleteRulesetConditionMap(rulesetId, session);

            List<String> resultMapIds = getResultIdsInRuleset(rulesetId, null);
            deleteRulesetResultMap(rulesetId, session);

            // The bulk delete is skipped entirely when the ruleset had no conditions.
            if (!deletedMapIds.isEmpty())
                deleteConditions(deletedMapIds, session);

            if (!resultMapIds.isEmpty()) {
                // Content mappings are removed per result before the result rows themselves are
                // deleted.
                for (String resultId : resultMapIds) {
                    deleteResultContentMapping(resultId, session);
                }
                deleteResults(resultMapIds, session);
            }
            return true;
        } catch (Exception e) {
            logger.error("", e);
            return false;
        }

    }

    /**
     * Stamps every condition and result with the logged-in user's id as creator before inserting
     * it. Only non-public items are tied to this ruleset through mapping rows; public ones are
     * inserted without a mapping. Any exception, including one thrown mid-loop, is logged and
     * returned as false, so the caller rolls back the partial inserts.
     */
    public Boolean saveRulesetDetails(RuleSet ruleset, SqlSession session) {
        try {
            String rulesetId = ruleset.getRuleset_id();
            String userId = SecurityUtils.getLoginUserId();

            List<Condition> conditions = ruleset.getConditions();
            if (conditions != null && !conditions.isEmpty()) {
                for (Condition condition : conditions) {
                    condition.setCreator(userId);
                    addCondition(condition, session);
                    // Unboxes the flag, so a null is_public throws here and is reported through
                    // the catch as a failed save.
                    if (condition.getIs_public() == false) {
                        addRulesetConditionMapping(rulesetId, condition.getCondition_id(), session);
                    }
                }
            }

            List<Result> results = ruleset.getResults();
            if (results != null && !results.isEmpty()) {
                for (Result result : results) {
                    result.setCreator(userId);
                    addResult(result, session);
                    // A null content list skips the content mapping insert, while an empty list is
                    // still passed through to the mapper.
                    if (result.getContentsIDList() != null) {
                        addResultContentMapping(result.getResult_id(), result.getContentsIDList(), result.getContents_type(), session);
                    }
                    if (result.getIs_public() == false) {
                        addRulesetResultMapping(rulesetId, result.getResult_id(), session);
                    }
                }
            }

            return true;
        } catch (Exception e) {
            logger.error("", e);
            return false;
        }
    }

    /**
     * True exactly when the lookup returns a row; a missing id gives false rather than an
     * exception.
     */
    public Boolean checkExistedCondition(String conditionId) throws SQLException {
        Condition condition = getMapper().getCondition(conditionId);
        if (condition != null)
            return true;
        return false;
    }

    public Condition getCondition(String conditionId) throws SQLException {
        return getMapper().getCondition(conditionId);
    }

    public Result getResult(String resultId) throws SQLException {
        return getMapper().getResult(resultId);
    }

    public RuleSet getRulesetBasicInfo(String rulesetId) throws SQLException {
        return getMapper().getRuleset(rulesetId);
    }

    public List<Condition> getConditionsInRuleset(String rulesetId) throws SQLException {
        return getMapper().getConditionsInRuleset(rulesetId);
    }

    public List<Condition> getPublicConditions(Long organizationId) throws SQLException {
        return getMapper().getPublicConditions(organizationId);
    }

    public List<Result> getPublicResults(Long organizationId) throws SQLException {
        return getMapper().getPublicResults(organizationId);
    }

    public List<Map<String, String>> getContentsInRuleset(String rulesetId) throws SQLException {
        return getMapper().getContentsInRuleset(rulesetId);
    }

    public List<String> getContentIdsInResult(String resultId) throws SQLException {
        return getMapper().getContentIdsInResult(resultId);
    }

    /**
     * Returns the mapper's insert count, which addRuleset(RuleSet) checks for a positive value.
     */
    public Integer addRuleset(RuleSet ruleset, SqlSession session) throws SQLException {
        return getMapper(session).addRuleset(ruleset);
    }

    public Integer addRulesetGroupMapping(String rulesetId, Long groupId, SqlSession session) throws SQLException {
        return getMapper(session).addRulesetGroupMapping(rulesetId, groupId);
    }

    public Integer addRulesetGroup(RulesetGroup group, SqlSession session) throws SQLException {
        return getMapper(session).addRulesetGroup(group);
    }

    /**
     * Takes no session parameter, so a caller cannot group this update with other writes in one
     * session.
     */
    public Boolean updateRulesetGroup(RulesetGroup group) throws SQLException {
        return getMapper().updateRulesetGroup(group);
    }

    public Boolean deleteRulesetGroup(List<RulesetGroup> groups, SqlSession session) throws SQLException {
        return getMapper(session).deleteRulesetGroup(groups);
    }

    /**
     * Truncates to 200 characters, not the 400 used for rulesets, and modifies the caller's
     * object; a 250-character description becomes its first 200.
     */
    public Integer addCondition(Condition condition, SqlSession session) throws SQLException {
        if (condition.getDescription() != null && condition.getDescription().length() > 200) {
            condition.setDescription(condition.getDescription().substring(0, 200));
        }
        return getMapper(session).addCondition(condition);
    }

    public Integer addRulesetConditionMapping(String rulesetId, String conditionId, SqlSession session) throws SQLException {
        return getMapper(session).addRulesetConditionMapping(rulesetId, conditionId);
    }

    public Boolean addResultContentMapping(String resultId, List<String> contentsIdList, String contentsType, SqlSession session) throws SQLException {
        return getMapper(session).addResultContentMapping(resultId, contentsIdList, contentsType);
    }

    public Integer addRulesetResultMapping(String rulesetId, String resultId, SqlSession session) throws SQLException {
        return getMapper(session).addRulesetResultMapping(rulesetId, resultId);
    }

    public Boolean updateRuleset(RuleSet ruleset, SqlSession session) throws SQLException {
        return getMapper(session).updateRuleset(ruleset);
    }

    public Boolean deleteRulesetConditionMap(String rulesetId, SqlSession session) throws SQLException {
        return getMapper(session).deleteRulesetConditionMap(rulesetId);
    }

    public Boolean deleteRulesetResultMap(String rulesetId, SqlSession session) throws SQLException {
        return getMapper(session).deleteRulesetResultMap(rulesetId);
    }

    public Boolean deleteConditions(List<String> conditionIds, SqlSession session) throws SQLException {
        return getMapper(session).deleteConditions(conditionIds);
    }

    public Boolean deleteRulesetGroupMapping(String rulesetId, SqlSession session) throws SQLException {
        return getMapper(session).deleteRulesetGroupMapping(rulesetId);
    }

    public Boolean updateRulesetGroupMapping(String rulesetId, Long groupId, SqlSession session) throws SQLException {
        return getMapper(session).updateRulesetGroupMapping(rulesetId, groupId);
    }

    /**
     * Builds the list depth-first by level: the direct children come first, then each child's full
     * subtree is appended in the order the children were returned. Each visited group costs one
     * query. With recursive false, only the direct children are returned.
     */
    public List<RulesetGroup> getChildGroupList(Long group_id, boolean recursive) throws SQLException {
        List<RulesetGroup> groupList = new ArrayList();
        List<RulesetGroup> resList = getMapper().getChildGroupList(group_id);
        groupList.addAll(resList);
        if (recursive) {
            for (RulesetGroup userGroup : resList) {
                groupList.addAll(getChildGroupList(userGroup.getGroup_id(), recursive));
            }
        }
        return groupList;
    }

    /**
     * Any exception from the lookup becomes 0L, so callers cannot tell a failure from a 0 id. A
     * null result from the mapper is still returned as null.
     */
    public Long getOrgGroupIdByName(String groupName) throws SQLException {
        try {
            return getMapper().getOrgGroupIdByName(groupName);
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Takes a primitive long, so a Long argument must be non-null before the call.
     */
    public RulesetGroup getGroupById(long groupId) throws SQLException {
        return getMapper().getGroupById(groupId);
    }

    public Integer getCountGroupedRuleset(Map<String, Object> map) throws SQLException {
        return getMapper().getCountGroupedRuleset(map);
    }

    public Long getCountRulesetByOrganization(Long organizationId) throws SQLException {
        return getMapper().getCountRulesetByOrganization(organizationId);
    }

    /**
     * Applies the same 200-character truncation as addCondition before the update, again changing
     * the caller's object.
     */
    public Integer updateCondition(Condition condition, SqlSession session) throws SQLException {
        if (condition.getDescription() != null && condition.getDescription().length() > 200) {
            condition.setDescription(condition.getDescription().substring(0, 200));
        }
        return getMapper(session).updateCondition(condition);
    }

    /**
     * Applies the 200-character limit to result descriptions before the insert.
     */
    public Boolean addResult(Result result, SqlSession session) throws SQLException {
        if (result.getDescription() != null && result.getDescription().length() > 200) {
            result.setDescription(result.getDescription().substring(0, 200));
        }
        return getMapper(session).addResult(result);
    }

    public Boolean deleteResult(String resultId, SqlSession session) throws SQLException {
        return getMapper(session).deleteResult(resultId);
    }

    public Boolean deleteResultContentMapping(String resultId, SqlSession session) throws SQLException {
        return getMapper(session).deleteResultContentMapping(resultId);
    }

    public Boolean deleteResults(List<String> resultIds, SqlSession session) throws SQLException {
        return getMapper(session).deleteResults(resultIds);
    }

    /**
     * start and length only bound the page query; the count is computed from the conditions alone,
     * so it covers every matching device.
     */
    public PagedListInfo getDeviceListByCondition(List<SelectConditionRuleset> conditions, Integer start, Integer length) throws SQLException {
        List<Device> pageList = getMapper().getDeviceListByCondition(conditions, start, length);
        int totalCount = getMapper().getCountOfDevicesByCondition(conditions);
        return new PagedListInfo(pageList, totalCount);
    }

    /**
     * Passing null here, as deleteRulesetDetails does, makes the lookup run without the caller's
     * session.
     */
    public List<String> getConditionIdsInRuleset(String rulesetId, SqlSession session) throws SQLException {
        return getMapper(session).getConditionIdsInRuleset(rulesetId);
    }

    public List<String> getResultIdsInRuleset(String rulesetId, SqlSession session) throws SQLException {
        return getMapper(session).getResultIdsInRuleset(rulesetId);
    }

    /**
     * Sets the deleted flag on all the given ids in one mapper call; deleteRuleset is the separate
     * call for deleteRuleset.
     */
    public Boolean setDeleteStatus(Boolean isDeleted, String[] rulesetIds, SqlSession session) throws SQLException {
        return getMapper(session).setDeleteStatus(isDeleted, rulesetIds);
    }

    public Boolean deleteRuleset(String[] rulesetIds, SqlSession session) throws SQLException {
        return getMapper(session).deleteRuleset(rulesetIds);
    }

    public List<RuleSet> getRulesetUsingContents(String contentsId) throws SQLException {
        return getMapper().getRulesetUsingContents(contentsId);
    }

    public List<RuleSet> getRulesetUsingSubPlaylist(String playlistId) throws SQLException {
        return getMapper().getRulesetUsingSubPlaylist(playlistId);

    }

    /**
     * Group and organization ids here are Integer, unlike the Long ids used by the other group
     * methods.
     */
    public Integer addRulesetOrganization(Integer groupId, String organName, SqlSession session) throws SQLException {
        return getMapper(session).addRulesetOrganization(groupId, organName);
    }

    public Integer addRulesetDefaultGroup(Integer groupId, Integer organId, String groupName, SqlSession session) throws SQLException {
        return getMapper(session).addRulesetDefaultGroup(groupId, organId, groupName);
    }

    public List<String> getAllDeletedRulesetIds(Long organizationId) throws SQLException {
        return getMapper().getAllDeletedRulesetIds(organizationId);
    }

    public List<RuleSet> getRulesetListByGroupId(Long groupId) throws SQLException {
        return getMapper().getRulesetListByGroupId(groupId);
    }

    public List<ResultKeyword> getKeywords(Long organizationId) throws SQLException {
        return getMapper().getKeywords(organizationId);
    }

    /**
     * The keyword writes take no session, so each one runs through the default mapper on its own.
     */
    public Integer addKeyword(ResultKeyword keyword) throws SQLException {
        return getMapper().addKeyword(keyword);
    }

    public Integer updateKeyword(ResultKeyword keyword) throws SQLException {
        return getMapper().updateKeyword(keyword);
    }

    public Boolean deleteKeywords(List<String> keywordIds) throws SQLException {
        return getMapper().deleteKeywords(keywordIds);
    }

    /**
     * Treats a null or zero count as false and any positive count as true.
     */
    public Boolean hasContentInRuleset(String rulesetId, String contentId) throws SQLException {
        Integer res = getMapper().hasContentInRuleset(rulesetId, contentId);
        return (res != null) ? (res > 0 ? true : false) : false;
    }

    public List<DownloadContentEntity> getRulesetContentDownloadStatus(String rulesetId, String deviceId) throws SQLException {
        return getMapper().getRulesetContentDownloadStatus(rulesetId, deviceId);
    }

    public List<RulesetGroup> getRulesetGroupBySearch(String organizationName, String searchText) throws SQLException {
        return getMapper().getRulesetGroupBySearch(organizationName, searchText);
    }

    public Integer getRulesetGroupTotalCount() throws SQLException {
        return getMapper().getRulesetGroupTotalCount();
    }

    /**
     * Takes a primitive long, so a Long argument must be non-null before the call.
     */
    public List<V2ParentsGroup> getParentsGroupList(long pGroupId) throws SQLException {
        return getMapper().getParentsGroupList(pGroupId);
    }
}
