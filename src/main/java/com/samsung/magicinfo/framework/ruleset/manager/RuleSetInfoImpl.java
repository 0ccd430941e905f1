/*
 * Manages rule sets, their conditions, results, keywords and group tree by delegating to a
 * RuleSetDao and adding the logic around it. Most methods pass straight through to the dao.
 * Multi-step changes (deleting rule sets, adding or updating results, creating an organization
 * with its default group, deleting or moving groups, restoring from the recycle bin) open their
 * own non-autocommit session, run every dao write in it, and roll back and return false at the
 * first failed step. Group and keyword ids come from named database sequences. Result details are
 * filled in from the content and playlist managers, which keep only entries that still have an
 * active version and are not deleted.
 */
package com.samsung.magicinfo.framework.ruleset.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.ruleset.dao.RuleSetDao;
import com.samsung.magicinfo.framework.ruleset.entity.Condition;
import com.samsung.magicinfo.framework.ruleset.entity.Result;
import com.samsung.magicinfo.framework.ruleset.entity.ResultKeyword;
import com.samsung.magicinfo.framework.ruleset.entity.RuleSet;
import com.samsung.magicinfo.framework.ruleset.entity.RulesetGroup;
import com.samsung.magicinfo.framework.ruleset.entity.SelectConditionRuleset;
import com.samsung.magicinfo.framework.scheduler.entity.DownloadContentEntity;
import com.samsung.magicinfo.restapi.common.model.V2ParentsGroup;
import com.samsung.magicinfo.restapi.ruleset.model.V2ResultResource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class RuleSetInfoImpl implements RuleSetInfo {

    /**
     * Used only by the methods that catch exceptions and report them as a false return, and by the
     * recycle-bin lookup.
     */
    Logger logger = LoggingManagerV2.getLogger(RuleSetInfoImpl.class);
    /**
     * Lazily created shared instance handed out by the no-argument getInstance.
     */
    private static RuleSetInfoImpl instance = null;
    /**
     * All persistence goes through this dao, built once per instance from the session given to the
     * constructor.
     */
    private RuleSetDao dao = null;

    /**
     * Synchronized so concurrent first calls create only one shared instance; that instance is
     * built with a null session.
     */
    public static synchronized RuleSetInfo getInstance() {

        if (instance == null) {
            instance = new RuleSetInfoImpl(null);
        }

        return instance;
    }

    /**
     * Returns a new instance on every call, bound to the given session, rather than the cached
     * one.
     */
    public static RuleSetInfo getInstance(SqlSession sqlSession) {

        return new RuleSetInfoImpl(sqlSession);
    }

    private RuleSetInfoImpl(SqlSession sqlSession) {

        if (dao == null) {
            dao = new RuleSetDao(sqlSession);
        }
    }

    /**
     * The section picks the list: "public_condition" gives public conditions, "public_result"
     * gives public results, and null or any other section falls through to the rule set list; each
     * gets the condition map as its filter.
     */
    @Override
    public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception {

        if (section != null) {

            switch (section) {
            case "public_condition":
                return (dao.getConditionList(condition, true));

            case "public_result":
                return (dao.getPublicResultList(condition));

            default:
                break;
            }
        }

        return (dao.getRuleSetList(condition));
    }

    @Override
    public Boolean addRuleset(RuleSet ruleset) throws SQLException {
        return dao.addRuleset(ruleset);
    }

    @Override
    public RuleSet getRuleset(String rulesetId) throws SQLException {
        return dao.getRulesetBasicInfo(rulesetId);
    }

    @Override
    public List<Condition> getConditionsInRuleset(String rulesetId) throws SQLException {
        return dao.getConditionsInRuleset(rulesetId);
    }

    @Override
    public List<Map<String, String>> getContentsInRuleset(String rulesetId) throws SQLException {
        return dao.getContentsInRuleset(rulesetId);
    }

    @Override
    public List<String> getContentIdsInResult(String resultId) throws SQLException {
        return dao.getContentIdsInResult(resultId);
    }

    @Override
    public List<Condition> getPublicConditions(Long organizationId) throws SQLException {
        return dao.getPublicConditions(organizationId);
    }

    /**
     * Fills each public result with its content ids, costing one extra dao query per result.
     */
    @Override
    public List<Result> getPublicResults(Long organizationId) throws SQLException {
        List<Result> results = dao.getPublicResults(organizationId);

        // set content id List
        for (Result result : results) {
            List<String> contentsIdList = dao.getContentIdsInResult(result.getResult_id());
            result.setContentsIDList(contentsIdList);
        }

        return results;
    }

    @Override
    public Boolean editRuleset(RuleSet ruleset) throws SQLException {
        return dao.editRuleset(ruleset);
    }

    /**
     * Builds a RuleSet holding only the id and the new file id, so the update is given just those
     * two values, and passes no session.
     */
    @Override
    public Boolean updateRulesetMetaFile(String rulesetId, String fileId) throws SQLException {
        RuleSet ruleset = new RuleSet();
        ruleset.setRuleset_id(rulesetId);
        ruleset.setFile_id(fileId);

        return dao.updateRuleset(ruleset, null);

    }

    @Override
    public List<RulesetGroup> getChildGroupList(Long groupId, boolean recursive) throws SQLException {
        return dao.getChildGroupList(groupId, recursive);
    }

    /**
     * The name "ROOT" maps to 0 without a database lookup; any other name goes to the dao and may
     * come back null. groupName must be non-null, because equals is called on it.
     */
    @Override
    public Long getOrgGroupIdByName(String groupName) throws SQLException {

        if (groupName.equals("ROOT")) {
            return 0L;
        }

        return dao.getOrgGroupIdByName(groupName);

    }

    @Override
    public RulesetGroup getGroupById(long groupId) throws SQLException {
        return dao.getGroupById(groupId);
    }

    /**
     * The map must hold the key "group_id" as a Long. A group whose parent id is 0 is counted by
     * organization; any deeper group is counted with the whole map, and that int count is widened
     * to long.
     */
    @Override
    public Long getCountGroupedRuleset(Map<String, Object> map) throws SQLException {

        Long groupId = (Long) map.get("group_id");
        RulesetGroup group = dao.getGroupById(groupId);

        if (group.getP_group_id() == 0) {
            return dao.getCountRulesetByOrganization(groupId);
        } else {
            return (long) dao.getCountGroupedRuleset(map);
        }
    }

    @Override
    public Condition getCondition(String conditionId) throws SQLException {
        return dao.getCondition(conditionId);
    }

    /**
     * Loads the result and its content ids. The id list stays complete, but the content list built
     * below holds only entries that still resolve; for any contents type other than content or
     * playlist the content list is left unset.
     */
    @Override
    public Result getResult(String resultId) throws SQLException {
        Result result = dao.getResult(resultId);

        List<String> contentsIdList = dao.getContentIdsInResult(resultId);
        result.setContentsIDList(contentsIdList);

        // Set Content List
        if (result.getContents_type().equalsIgnoreCase("content")) {
            ContentInfo contentDao = ContentInfoImpl.getInstance();

            List<V2ResultResource.Content> contentList = new ArrayList<>();

            for (String contentsId : contentsIdList) {

                if (contentDao.getContentAndFileActiveVerInfo(contentsId) != null
                        && !contentDao.isDeletedContentByContentId(contentsId)) {

                    V2ResultResource.Content content = new V2ResultResource.Content();
                    content.setContentId(contentsId);
                    content.setContentName(contentDao.getContentName(contentsId));
                    contentList.add(content);
                }
            }
            result.setContentList(contentList);

        } else if (result.getContents_type().equalsIgnoreCase("playlist")) {
            PlaylistInfo playlistDao = PlaylistInfoImpl.getInstance();

            List<V2ResultResource.Content> contentList = new ArrayList<>();

            for (String contentsId : contentsIdList) {
                // A playlist counts as live when it has an active version and its deleted flag is
                // "N", compared case-insensitively.
                if (playlistDao.getPlaylistActiveVerInfo(contentsId) != null
                        && (playlistDao.isDeleted(contentsId).equalsIgnoreCase("N"))) {

                    V2ResultResource.Content content = new V2ResultResource.Content();
                    content.setContentId(contentsId);
                    content.setContentName(playlistDao.getPlaylistName(contentsId));
                    contentList.add(content);
                }
            }

            result.setContentList(contentList);
        }

        return result;
    }

    @Override
    public Integer addCondition(Condition condition) throws SQLException {
        return dao.addCondition(condition, null);
    }

    @Override
    public Integer updateCondition(Condition condition) throws SQLException {
        return dao.updateCondition(condition, null);
    }

    /**
     * start and length are passed through unchanged for the dao to page the matching device list.
     */
    @Override
    public PagedListInfo getDeviceListByConditions(List<SelectConditionRuleset> conditions, Integer start, Integer length) throws SQLException {

        return dao.getDeviceListByCondition(conditions, start, length);

    }

    @Override
    public Boolean setDeleteStatus(Boolean isDeleted, String[] rulesetIds) throws SQLException {
        return dao.setDeleteStatus(isDeleted, rulesetIds, null);
    }

    /**
     * Resolves the login user's organization name to its group id, so a "ROOT" user gets 0; a null
     * id means the organization is unknown and the call fails with an exception instead of listing
     * every organization's deleted rule sets.
     */
    @Override
    public List<String> getAllRulesetIdInRecycleBin() throws Exception {
        Long loginUserOrgId = getOrgGroupIdByName(SecurityUtils.getLoginUserOrganization());

        if (loginUserOrgId == null) {
            logger.error("Cannot get Organization ID of Login User.");
            throw new Exception("Cannot get Organization ID of Login User.");
        }

        List<String> deletedList = dao.getAllDeletedRulesetIds(loginUserOrgId);

        return deletedList;

    }

    /**
     * A null or empty list deletes nothing. The list it was given is returned unchanged, whatever
     * the deletion outcome.
     */
    @Override
    public List<String> deleteRecycleBin(List<String> deletedRulesetIdList) throws Exception {
        if (deletedRulesetIdList != null && deletedRulesetIdList.size() > 0) {
            String[] deletedArr = deletedRulesetIdList.toArray(new String[deletedRulesetIdList.size()]);
            // do we need web socket here?
            deleteRulesetAndDetails(deletedArr);
        }

        return deletedRulesetIdList;

    }

    /**
     * For each id, reads the rule set to keep its file id and deletes its details and group
     * mapping, then deletes all rule set rows in one call; every delete shares one session, so any
     * false leaves the database untouched.
     */
    @Override
    public Boolean deleteRulesetAndDetails(String[] rulesetIds) throws SQLException {

        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        SqlSession session = dao.openNewSession(false);

        try {
            List<String> fileIdList = new ArrayList<>();
            for (String rulesetId : rulesetIds) {
                // Read before the deletes so the file id is still available; the ruleset must
                // exist, since its file id is read below.
                RuleSet ruleset = getRuleset(rulesetId);

                if (!(dao.deleteRulesetDetails(rulesetId, session))) {
                    session.rollback();
                    return false;
                }

                if (!(dao.deleteRulesetGroupMapping(rulesetId, session))) {
                    session.rollback();
                    return false;
                }

                fileIdList.add(ruleset.getFile_id());
            }

            if (!(dao.deleteRuleset(rulesetIds, session))) {
                session.rollback();
                return false;
            }

            session.commit();

            // Files are removed only after the commit, so a rollback never leaves a rule set
            // pointing at a deleted file. A failed file delete is logged and still lets the method
            // return true.
            for (String fileId : fileIdList) {
                try {
                    contentInfo.deleteFile(fileId);
                } catch (Exception e1) {
                    logger.error(e1);
                }
            }

        } catch (SQLException e) {
            logger.error(e);
            session.rollback();
            return false;
        } finally {
            session.close();
        }

        return true;
    }

    @Override
    public Boolean deleteConditions(List<String> conditionIds) throws SQLException {
        return dao.deleteConditions(conditionIds, null);
    }

    /**
     * True as soon as at least one rule set references the content.
     */
    @Override
    public Boolean isUsedContentsForRuleset(String contentsId) throws SQLException {
        List<RuleSet> result = dao.getRulesetUsingContents(contentsId);
        if (result.size() > 0)
            return true;
        else
            return false;
    }

    @Override
    public List<RuleSet> getRulesetUsingContents(String contentsId) throws SQLException {

        return dao.getRulesetUsingContents(contentsId);
    }

    @Override
    public List<RuleSet> getRulesetUsingSubPlaylist(String playlistId) throws SQLException {

        return dao.getRulesetUsingSubPlaylist(playlistId);
    }

    /**
     * Creates the organization group and a child group named "default" under it in one session;
     * both ids come from the group sequence. It commits only if both inserts report at least one
     * affected row, and rolls back otherwise.
     */
    @Override
    public boolean addOrganAndDefaultGroup(String organName) throws SQLException {

        SqlSession session = dao.openNewSession(false);
        try {

            Integer organId = createNewGroupId();
            // A -1 from the sequence aborts before anything is inserted.
            if (organId == -1) {
                logger.error("Cannot get a new group id.");
                session.rollback();
                return false;
            }
            int organResult = dao.addRulesetOrganization(organId, organName, session);

            Integer defaultGroupId = createNewGroupId();
            if (defaultGroupId == -1) {
                logger.error("Cannot get a new group id.");
                session.rollback();
                return false;
            }

            int defaultGroupResult = dao.addRulesetDefaultGroup(defaultGroupId, organId, "default", session);

            if (organResult > 0 && defaultGroupResult > 0) {
                session.commit();
                return true;
            } else {
                session.rollback();
                return false;
            }

        } catch (SQLException e) {
            try {
                session.rollback();
            } catch (Exception e1) {
            }

            logger.error(e);
            throw e;
        } finally {
            session.close();
        }

    }

    /**
     * Organizations, default groups and groups made by addGroup all draw their ids from this one
     * sequence, so group ids do not collide across those kinds.
     */
    private int createNewGroupId() throws SQLException {
        int id = 0;

        id = SequenceDB.getNextValue("MI_RULE_INFO_RULESET_GROUP");

        return id;
    }

    /**
     * Goes through getResult for each id, so every returned result carries its content ids and the
     * filtered content list.
     */
    @Override
    public List<Result> getResultsInRuleset(String rulesetId) throws SQLException {

        List<String> resultIds = dao.getResultIdsInRuleset(rulesetId, null);
        List<Result> resultList = new ArrayList<Result>();
        for (String id : resultIds) {
            Result result = getResult(id);
            resultList.add(result);
        }

        return resultList;
    }

    /**
     * Inserts each result and then its content mappings tagged with the result's contents type; a
     * result with a null id list gets no mappings. All inserts share one session, so one failure
     * discards the whole batch.
     */
    @Override
    public Boolean addResultAndResultContentMap(List<Result> results) throws SQLException {
        SqlSession session = dao.openNewSession(false);
        try {
            for (Result result : results) {
                if (dao.addResult(result, session)) {
                    if (result.getContentsIDList() != null && !dao.addResultContentMapping(result.getResult_id(), result.getContentsIDList(), result.getContents_type(), session)) {
                        session.rollback();
                        return false;
                    }
                } else {
                    session.rollback();
                    return false;
                }
            }

            session.commit();
            return true;

        } catch (SQLException e) {
            logger.error(e);
            session.rollback();
            return false;
        } finally {
            session.close();
        }

    }

    /**
     * For each id the content mappings are deleted before the result row, and the whole list is
     * committed together or not at all.
     */
    @Override
    public Boolean deleteResultAndResultContentMap(List<String> resultIds) throws SQLException {
        SqlSession session = dao.openNewSession(false);
        try {

            for (String resultId : resultIds) {

                if (!dao.deleteResultContentMapping(resultId, session)) {
                    session.rollback();
                    return false;
                }

                if (!dao.deleteResult(resultId, session)) {
                    session.rollback();
                    return false;
                }
            }

            session.commit();
            return true;

        } catch (SQLException e) {
            logger.error(e);
            session.rollback();
            return false;
        } finally {
            session.close();
        }

    }

    /**
     * Replaces results by deleting the rows for their ids through deleteResultAndResultContentMap,
     * then inserting them again through addResultAndResultContentMap; a false from either step
     * gives false.
     */
    @Override
    public Boolean updateResultAndResultContentMap(List<Result> results) throws SQLException {
        SqlSession session = dao.openNewSession(false);
        try {

            List<String> resultIds = new ArrayList<>();

            for (Result result : results) {
                resultIds.add(result.getResult_id());
            }

            if (!deleteResultAndResultContentMap(resultIds)) {
                session.rollback();
                return false;
            }

            if (!addResultAndResultContentMap(results)) {
                session.rollback();
                return false;
            }

            session.commit();
            return true;

        } catch (SQLException e) {
            logger.error(e);
            session.rollback();
            return false;
        } finally {
            session.close();
        }

    }

    /**
     * Walks up parent links until a group of depth 1 or less, which is taken as the organization.
     * Example: a depth-3 group goes to its depth-2 parent, then to that group's depth-1 parent,
     * which is returned. Null if any group on the way is missing.
     */
    @Override
    public RulesetGroup getOrganizationByGroupId(Long groupId) throws SQLException {
        RulesetGroup group = dao.getGroupById(groupId);

        if (group == null) {
            return null;
        }

        if (group.getGroup_depth() <= 1) {
            return group;
        } else {
            return getOrganizationByGroupId(group.getP_group_id());
        }

    }

    @Override
    public List<RuleSet> getRuleSetList(SelectConditionRuleset condition) throws SQLException {
        return dao.getRuleSetList(condition);
    }

    @Override
    public Integer getRuleSetListTotalCount(SelectConditionRuleset condition) throws SQLException {
        return dao.getRuleSetListTotalCount(condition);
    }

    @Override
    public List<Condition> getConditionList(SelectConditionRuleset condition, Boolean isPublic) throws SQLException {
        return dao.getConditionList(condition, isPublic);
    }

    @Override
    public Integer getConditionListTotalCount(SelectConditionRuleset condition, Boolean isPublic) throws SQLException {
        return dao.getConditionListTotalCount(condition, isPublic);
    }

    @Override
    public List<Result> getResultList(SelectConditionRuleset condition, Boolean isPublic) throws SQLException {
        return dao.getResultList(condition, isPublic);
    }

    @Override
    public Integer getResultListTotalCount(SelectConditionRuleset condition, Boolean isPublic) throws SQLException {
        return dao.getResultListTotalCount(condition, isPublic);
    }

    /**
     * The parent group must exist. Example: a parent at depth 1 gives the new group depth 2. The
     * id comes from the group sequence, and the description is always set to "created".
     */
    @Override
    public Integer addGroup(RulesetGroup group) throws SQLException {
        long groupId = createNewGroupId();
        RulesetGroup parentGroup = getGroupById(group.getP_group_id());
        group.setGroup_depth(parentGroup.getGroup_depth() + 1L);
        group.setGroup_id(groupId);
        group.setDescription("created");

        Integer result = dao.addRulesetGroup(group, null);

        return result;
    }

    @Override
    public Boolean updateGroup(RulesetGroup group) throws SQLException {
        return dao.updateRulesetGroup(group);
    }

    /**
     * Takes the group and all of its descendants, moves every rule set in them back to its
     * organization's group and into the recycle bin, then deletes the groups, all in one session.
     * Any failure or exception rolls back and returns false.
     */
    @Override
    public Boolean deleteGroup(Long groupId) {
        SqlSession session = dao.openNewSession(false);
        try {
            RulesetGroup g = getGroupById(groupId);
            List<RulesetGroup> groups = dao.getChildGroupList(groupId, true);
            // The group itself is added to its descendants so its own rule sets and its row are
            // handled in the same pass.
            groups.add(g);
            List<String> rulesetIdList = new ArrayList<String>();
            // before deleting group, set group id to organization id of each
            // ruleset
            for (RulesetGroup group : groups) {
                List<RuleSet> list = dao.getRulesetListByGroupId(group.getGroup_id());
                for (RuleSet ruleset : list) {
                    // Remapping to the organization id keeps each rule set attached to an existing
                    // group once its own group is gone.
                    if (!dao.updateRulesetGroupMapping(ruleset.getRuleset_id(), ruleset.getOrganization_id(), session)) {
                        session.rollback();
                        return false;
                    }
                    rulesetIdList.add(ruleset.getRuleset_id());
                }
            }

            // move to recycle bin
            if (rulesetIdList.size() > 0) {

                String[] rulesetIds = rulesetIdList.toArray(new String[rulesetIdList.size()]);
                if (!dao.setDeleteStatus(true, rulesetIds, session)) {
                    session.rollback();
                    return false;
                }
            }

            if (!dao.deleteRulesetGroup(groups, session)) {
                session.rollback();
                return false;
            }

            session.commit();
        } catch (Exception e) {
            logger.error(e);
            session.rollback();
            return false;
        } finally {
            session.close();
        }

        return true;
    }

    /**
     * Resolves the target group's organization once, then for each rule set points its group
     * mapping at groupId and sets its organization id to match, so the two stay consistent. Any
     * exception, including an unresolved organization, rolls back all changes.
     */
    @Override
    public Boolean updateRulesetGroupMapping(List<String> rulesetIds, Long groupId) {
        SqlSession session = dao.openNewSession(false);
        try {
            RulesetGroup organization = getOrganizationByGroupId(groupId);
            for (String rulesetId : rulesetIds) {
                RuleSet ruleset = new RuleSet();
                ruleset.setRuleset_id(rulesetId);
                ruleset.setOrganization_id(organization.getGroup_id());

                dao.updateRulesetGroupMapping(rulesetId, groupId, session);
                dao.updateRuleset(ruleset, session);
            }

            session.commit();
        } catch (Exception e) {
            logger.error(e);
            session.rollback();
            return false;
        } finally {
            session.close();
        }
        return true;
    }

    @Override
    public List<ResultKeyword> getKeywords(Long organizationId) throws SQLException {
        return dao.getKeywords(organizationId);
    }

    /**
     * Keyword ids come from their own sequence, separate from the group ids.
     */
    private int createNewKeywordId() throws SQLException {
        int id = 0;

        id = SequenceDB.getNextValue("MI_RULE_INFO_KEYWORD");

        return id;
    }

    /**
     * The sequence value is set on the keyword before the insert, so the caller's object carries
     * the new id afterwards.
     */
    @Override
    public Integer addKeyword(ResultKeyword keyword) throws SQLException {
        long keywordId = createNewKeywordId();
        keyword.setKeyword_id(keywordId);
        return dao.addKeyword(keyword);
    }

    @Override
    public Integer updateKeyword(ResultKeyword keyword) throws SQLException {

        return dao.updateKeyword(keyword);
    }

    @Override
    public Boolean deleteKeywords(List<String> keywordIds) throws SQLException {

        return dao.deleteKeywords(keywordIds);
    }

    @Override
    public List<RuleSet> getRulesetListByGroupId(Long groupId) throws SQLException {
        return dao.getRulesetListByGroupId(groupId);
    }

    /**
     * Clears the deleted flag on all ids, then maps each rule set to groupId and to that group's
     * organization. It runs in one session, so any false result or exception restores the previous
     * state.
     */
    @Override
    public Boolean restoreRuleset(String[] rulesetIds, Long groupId) {
        SqlSession session = dao.openNewSession(false);
        try {
            RulesetGroup organization = getOrganizationByGroupId(groupId);

            if (!dao.setDeleteStatus(false, rulesetIds, session)) {
                session.rollback();
                return false;
            }

            for (String rulesetId : rulesetIds) {
                RuleSet ruleset = new RuleSet();
                ruleset.setRuleset_id(rulesetId);
                ruleset.setOrganization_id(organization.getGroup_id());

                if (!dao.updateRulesetGroupMapping(rulesetId, groupId, session)) {
                    session.rollback();
                    return false;
                }

                if (!dao.updateRuleset(ruleset, session)) {
                    session.rollback();
                    return false;
                }
            }
            session.commit();
        } catch (Exception e) {
            session.rollback();
            return false;
        } finally {
            session.close();
        }
        return true;
    }

    @Override
    public Boolean hasContentInRuleset(String rulesetId, String contentId) throws SQLException {
        return dao.hasContentInRuleset(rulesetId, contentId);
    }

    @Override
    public List<DownloadContentEntity> getRulesetContentDownloadStatus(String rulesetId, String deviceId) throws SQLException {
        return dao.getRulesetContentDownloadStatus(rulesetId, deviceId);
    }

    @Override
    public List<RulesetGroup> getRulesetGroupBySearch(String organizationName, String searchText) throws SQLException {
        return dao.getRulesetGroupBySearch(organizationName, searchText);
    }

    @Override
    public Integer getRulesetGroupTotalCount() throws SQLException {
        return dao.getRulesetGroupTotalCount();
    }

    @Override
    public List<V2ParentsGroup> getParentsGroupList(long pGroupId) throws SQLException {
        return dao.getParentsGroupList(pGroupId);
    }

}
