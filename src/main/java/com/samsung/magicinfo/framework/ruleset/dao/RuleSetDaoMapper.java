/*
 * Declares the database calls for rule sets and the items tied to them: conditions, results,
 * result-to-content links, rule set groups and result keywords. MyBatis binds each method to a
 * statement of the same name and hands each argument to it under its @Param key. A rule set's own
 * row and its links are separate calls keyed by ruleset_id: one call adds or updates the rule set,
 * others add or delete its condition, result and group links. Every method can throw SQLException,
 * and the interface holds no state of its own.
 */
package com.samsung.magicinfo.framework.ruleset.dao;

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
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface RuleSetDaoMapper {

	/**
	 * For a select that maps to one object, MyBatis returns null when no row matches and throws
	 * when more than one row does.
	 */
	RuleSet getRuleset(@Param("ruleset_id") String rulesetId) throws SQLException;

	/**
	 * The page query and getRuleSetListTotalCount take the same SelectConditionRuleset under the
	 * key condition, so a page and its total count come from the same filter.
	 */
	List<RuleSet> getRuleSetList(@Param("condition") SelectConditionRuleset cond) throws SQLException;

	Integer getRuleSetListTotalCount(@Param("condition") SelectConditionRuleset cond) throws SQLException;

	/**
	 * is_public travels as its own key beside the filter, so callers can change it without
	 * changing the SelectConditionRuleset object.
	 */
	List<Condition> getConditionList(@Param("condition") SelectConditionRuleset cond, @Param("is_public") Boolean isPublic) throws SQLException;

	Integer getConditionListTotalCount(@Param("condition") SelectConditionRuleset cond, @Param("is_public") Boolean isPublic) throws SQLException;

	List<Result> getResultList(@Param("condition") SelectConditionRuleset cond, @Param("is_public") Boolean isPublic) throws SQLException;

	Integer getResultListTotalCount(@Param("condition") SelectConditionRuleset cond, @Param("is_public") Boolean isPublic) throws SQLException;

	/**
	 * If the bound statement is an insert, update or delete, MyBatis returns the affected row
	 * count for an Integer return type. For a Boolean return type it returns true when that count
	 * is above zero.
	 */
	Integer addRuleset(@Param("ruleset") RuleSet ruleset) throws SQLException;

	Integer addRulesetGroupMapping(@Param("ruleset_id") String rulesetId, @Param("group_id") Long groupId) throws SQLException ;

	Integer addRulesetGroup(@Param("group") RulesetGroup group) throws SQLException;

	Boolean updateRulesetGroup(@Param("group") RulesetGroup group) throws SQLException;

	/**
	 * The whole list is bound under groups, so one statement receives every group at once.
	 */
	Boolean deleteRulesetGroup(@Param("groups") List<RulesetGroup> group) throws SQLException;

	Integer addCondition(@Param("condition") Condition condition) throws SQLException;

	Integer addRulesetConditionMapping(@Param("ruleset_id") String rulesetId,
									   @Param("condition_id") String conditionId) throws SQLException;

	Integer addRulesetResultMapping(@Param("ruleset_id") String rulesetId,
									@Param("result_id") String resultId) throws SQLException;

	Condition getCondition(@Param("condition_id") String conditionId) throws SQLException;

	List<Condition> getConditionsInRuleset(@Param("ruleset_id") String rulesetId) throws SQLException;

	List<Condition> getPublicConditions(@Param("organization_id") Long organizationId) throws SQLException;

	List<Map<String, String>> getContentsInRuleset(@Param("ruleset_id") String rulesetId) throws SQLException;

	List<String> getContentIdsInResult(@Param("result_id") String resultId) throws SQLException;

	/**
	 * This overload takes only the id. The overload further down takes a whole RuleSet under the
	 * key ruleset.
	 */
	Integer updateRuleset(@Param("ruleset_id") String rulesetId) throws SQLException;

	Boolean deleteRulesetConditionMap(@Param("ruleset_id") String rulesetId) throws SQLException;

	Boolean deleteRulesetResultMap(@Param("ruleset_id") String rulesetId) throws SQLException;

	Boolean deleteConditions(@Param("condition_ids") List<String> conditionId) throws SQLException;

	Boolean deleteRulesetGroupMapping(@Param("ruleset_id") String rulesetId) throws SQLException;

	Boolean updateRuleset(@Param("ruleset") RuleSet ruleset) throws SQLException;

	Boolean updateRulesetGroupMapping(@Param("ruleset_id") String rulesetId, @Param("group_id") Long groupId) throws SQLException;

	List<RulesetGroup> getChildGroupList(@Param("groupId") Long groupId) throws SQLException;

	Long getOrgGroupIdByName(@Param("groupName") String groupName) throws SQLException;

	RulesetGroup getGroupById(@Param("groupId") long groupId) throws SQLException;

	/**
	 * The map itself is bound under the key map, so the statement reads its entries through that
	 * key.
	 */
	Integer getCountGroupedRuleset(@Param("map") Map<String, Object> map) throws SQLException;

	Long getCountRulesetByOrganization(@Param("organizationId") Long organizationId)throws SQLException;

	Integer updateCondition(@Param("condition") Condition condition) throws SQLException;

	Boolean addResult(@Param("result") Result result) throws SQLException;
	
	/**
	 * One call carries one result id, the full list of content ids and a single contents_type that
	 * applies to every id in the list.
	 */
	Boolean addResultContentMapping(@Param("result_id") String resultId, 
									@Param("contents_id_list") List<String> contentsIdList,
									@Param("contents_type") String contentsType) throws SQLException;

	List<Result> getPublicResultList(@Param("condition") SelectConditionRuleset cond) throws SQLException;

	Integer getPublicResultListTotalCount(@Param("condition") SelectConditionRuleset cond) throws SQLException;

	Result getResult(@Param("result_id") String resultId) throws SQLException;
	
	List<Result> getPublicResults(@Param("organization_id")Long organizationId) throws SQLException;
	
	Boolean deleteResultContentMapping(@Param("result_id") String resultId) throws SQLException;
	
	Boolean deleteResult(@Param("result_id") String resultId) throws SQLException;

	Boolean deleteResults(@Param("result_ids") List<String> resultId) throws SQLException;

	/**
	 * start and length are primitive ints, so a caller must always supply both.
	 * getCountOfDevicesByCondition takes the same list of filters to give the total.
	 */
	List<Device> getDeviceListByCondition(@Param("conditions") List<SelectConditionRuleset> condition,
								@Param("start") int start, @Param("length") int length) throws SQLException;

	Integer getCountOfDevicesByCondition(@Param("conditions") List<SelectConditionRuleset> conditions)	throws SQLException;

	List<String> getConditionIdsInRuleset(@Param("ruleset_id") String rulesetId) throws SQLException;

	List<String> getResultIdsInRuleset(@Param("ruleset_id") String rulesetId) throws SQLException;
	
	/**
	 * One flag value is applied to every id in the array in a single call. deleteRuleset takes the
	 * same array shape.
	 */
	Boolean setDeleteStatus(@Param("is_deleted") Boolean isDeleted, @Param("ruleset_ids") String[] rulesetIds) throws SQLException;
	
	Boolean deleteRuleset(@Param("ruleset_ids") String[] rulesetIds) throws SQLException;

	List<RuleSet> getRulesetUsingContents(@Param("contents_id") String contentsId) throws SQLException;

	List<RuleSet> getRulesetUsingSubPlaylist(@Param("playlistId") String playlistId) throws SQLException;

	Integer addRulesetOrganization(@Param("groupId") Integer groupId, @Param("organName") String organName) throws SQLException;

	Integer addRulesetDefaultGroup(@Param("groupId") Integer groupId, @Param("organId") Integer organId, @Param("groupName") String groupName) throws SQLException;

	List<String> getAllDeletedRulesetIds(@Param("organizationId")Long organizationId) throws SQLException;

	List<RuleSet> getRulesetListByGroupId(@Param("groupId")Long groupId) throws SQLException;

	List<ResultKeyword> getKeywords(@Param("organization_id") Long organizationId) throws SQLException;
	
	Integer addKeyword(@Param("keyword") ResultKeyword keyword) throws SQLException;
	
	Integer updateKeyword(@Param("keyword") ResultKeyword keyword) throws SQLException;
	
	Boolean deleteKeywords(@Param("keyword_ids") List<String> keywordId) throws SQLException;	
	
	Integer hasContentInRuleset(@Param("rulesetId") String rulesetId, @Param("contentId") String contentId) throws SQLException;

	List<DownloadContentEntity> getRulesetContentDownloadStatus(@Param("rulesetId") String rulesetId,
			@Param("deviceId") String deviceId) throws SQLException;

	List<RulesetGroup> getRulesetGroupBySearch(@Param("organizationName") String organizationName,
			@Param("searchText") String searchText) throws SQLException;

	Integer getRulesetGroupTotalCount() throws SQLException;

	int getUsedRulesetCount(long rulesetId) throws SQLException;

	List<V2ParentsGroup> getParentsGroupList(@Param("pGroupId") long pGroupId) throws SQLException;
	
}
