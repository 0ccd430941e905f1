package com.samsung.magicinfo.framework.ruleset.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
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

/**
 * 표시 규칙 Interface
 *
 */
public interface RuleSetInfo extends DBListExecuter {

    /**
     * 표시 규칙 정보 추가
     *
     * @param ruleset
     * @return
     * @throws SQLException
     */
    Boolean addRuleset(RuleSet ruleset) throws SQLException;

    /**
     * 표시 규칙 정보 수정
     *
     * @param ruleset
     * @return
     * @throws SQLException
     */
    Boolean editRuleset(RuleSet ruleset) throws SQLException;

    /**
     * 표시 규칙 메타 정보 수정
     *
     * @param ruleset_id
     * @param file_id
     * @return
     * @throws SQLException
     */
    Boolean updateRulesetMetaFile(String ruleset_id, String file_id) throws SQLException;

    /**
     * 표시 규칙 정보만 조회하기
     *
     * @param ruleSetId
     * @return
     * @throws SQLException
     */
    RuleSet getRuleset(String ruleSetId) throws SQLException;

    /**
     * 표시 규칙에 사용된 Condition list 가져오기
     *
     * @param ruleSetId
     * @return
     * @throws SQLException
     */
    List<Condition> getConditionsInRuleset(String ruleSetId) throws SQLException;

    /**
     * 모든 Public Condition list 가져오기
     *
     * @param organization_id
     * @return
     * @throws SQLException
     */
    List<Condition> getPublicConditions(Long organization_id) throws SQLException;

    /**
     * 표시 규칙에 사용된 콘텐츠 리스트
     *
     * @param rulesetId
     * @return
     * @throws SQLException
     */
    List<Map<String, String>> getContentsInRuleset(String rulesetId) throws SQLException;

    /**
     * 결과에 사용된 콘텐츠 리스트 가져오기
     *
     * @param resultId
     * @return
     * @throws SQLException
     */
    List<String> getContentIdsInResult(String resultId) throws SQLException;

    /**
     * 제한된 그룹 내 그룹 상세 정보 조회
     *
     * @param groupId
     * @param includePlayer
     * @return
     * @throws SQLException
     */
    List<RulesetGroup> getChildGroupList(Long groupId, boolean includePlayer) throws SQLException;

    /**
     * 그룹 이름으로 그룹 아이디 조회
     * 이름 중복이 발생하지 않는 환경을 갖춘경우에만 사용
     *
     * @param groupName
     * @return
     * @throws SQLException
     */
    Long getOrgGroupIdByName(String groupName) throws SQLException;
    /**
     * 그룹 아이디로 그룹 상세 정보 조회
     *
     * @param groupId
     * @return
     * @throws SQLException
     */
    RulesetGroup getGroupById(long groupId) throws SQLException;

    /**
     * 그룹핑된 표시규칙 개수 가져오기
     *
     * @param conditions
     * @return
     * @throws SQLException
     */
    Long getCountGroupedRuleset(Map<String, Object> conditions) throws SQLException;

    /**
     * Condition 상세 정보 가져오기
     *
     * @param conditionId
     * @return
     * @throws SQLException
     */
    Condition getCondition(String conditionId) throws SQLException;

    /**
     * Condition 추가
     *
     * @param condition
     * @return
     * @throws SQLException
     */
    Integer addCondition(Condition condition) throws SQLException;

    /**
     * Condition 수정
     *
     * @param condition
     * @return
     * @throws SQLException
     */
    Integer updateCondition(Condition condition) throws SQLException;

    /**
     * Result list 가져오기
     *
     * @param organization_id
     * @return
     * @throws SQLException
     */
    List<Result> getPublicResults(Long organization_id) throws SQLException;

    /**
     * Result 상세 정보 가져오기
     *
     * @param resutId
     * @return
     * @throws SQLException
     */
    Result getResult(String resutId) throws SQLException;

    /**
     * 조건에 맞는 디바이스 전체 리스트 가져오기
     *
     * @param searches
     * @param page
     * @param limit
     * @return
     * @throws SQLException
     */
    PagedListInfo getDeviceListByConditions(List<SelectConditionRuleset> searches, Integer page, Integer limit) throws SQLException;

    /**
     * 표시 규칙 삭제 플래그 업데이트
     *
     * @param delete
     * @param ruleSetIds
     * @return
     * @throws SQLException
     */
    Boolean setDeleteStatus(Boolean delete, String[] ruleSetIds) throws SQLException;

    /**
     * 표시 규칙 상세 정보 삭제
     *
     * @param ruleSetIds
     * @return
     * @throws SQLException
     */
    Boolean deleteRulesetAndDetails(String[] ruleSetIds) throws SQLException;

    /**
     * Condition 삭제
     *
     * @param conditionIds
     * @return
     * @throws SQLException
     */
    Boolean deleteConditions(List<String> conditionIds) throws SQLException;

    /**
     * 표시 규칙에서 사용하는 컨텐츠 여부 조회
     *
     * @param contentsId
     * @return
     * @throws SQLException
     */
    Boolean isUsedContentsForRuleset(String contentsId) throws SQLException;

    /**
     * 콘텐츠를 사용하는 표시 규칙 리스트 가져오기
     *
     * @param contentsId
     * @return
     * @throws SQLException
     */
    List<RuleSet> getRulesetUsingContents(String contentsId) throws SQLException;

    /**
     * 추출한 소그룹을 포함하는 표시 규칙 가져오기
     *
     * @param groupId
     * @return
     * @throws SQLException
     */
    List<RuleSet> getRulesetUsingSubPlaylist(String groupId) throws SQLException;

    /**
     * 표시 규칙 기본조회 권한 등록
     *
     * @param loginId
     * @return
     * @throws SQLException
     */
    boolean addOrganAndDefaultGroup(String loginId) throws SQLException;

    /**
     * 휴지통에 있는 표시 규칙 ID 전부를 가져오기
     *
     * @return
     * @throws Exception
     */
    List<String> getAllRulesetIdInRecycleBin() throws Exception;

    /**
     * 휴지통에 있는 표시 규칙 삭제하기
     *
     * @param contentsIds
     * @return
     * @throws Exception
     */
    List<String> deleteRecycleBin(List<String> contentsIds) throws Exception;

    /**
     * 표시 규칙에 속한 결과 리스트 가져오기
     *
     * @param rulesetId
     * @return
     * @throws SQLException
     */
    List<Result> getResultsInRuleset(String rulesetId) throws SQLException;

    /**
     * 대표 결과와 콘텐츠 추가
     *
     * @param results
     * @return
     * @throws SQLException
     */
    Boolean addResultAndResultContentMap(List<Result> results) throws SQLException;

    /**
     * 대표 결과와 콘텐츠 삭제
     *
     * @param results
     * @return
     * @throws SQLException
     */
    Boolean deleteResultAndResultContentMap(List<String> results) throws SQLException;

    /**
     * 대표 결과와 콘텐츠 업데이트
     *
     * @param results
     * @return
     * @throws SQLException
     */
    Boolean updateResultAndResultContentMap(List<Result> results) throws SQLException;

    /**
     * 제한된 기관 그룹 내 상세 정보 조회
     *
     * @param organizationId
     * @return
     * @throws SQLException
     */
    RulesetGroup getOrganizationByGroupId(Long organizationId) throws SQLException;

    /**
     * 페이징된 표시 규칙 리스트
     *
     * @param conditions
     * @return
     * @throws SQLException
     */
    List<RuleSet> getRuleSetList(SelectConditionRuleset conditions) throws SQLException;

    /**
     * 표시 규칙 리스트 총 개수
     *
     * @param conditions
     * @return
     * @throws SQLException
     */
    Integer getRuleSetListTotalCount(SelectConditionRuleset conditions) throws SQLException;

    /**
     * 페이징된 조건설정 리스트
     *
     * @param condition
     * @param isPublic
     * @return
     * @throws SQLException
     */
    List<Condition> getConditionList(SelectConditionRuleset condition, Boolean isPublic) throws SQLException;

    /**
     * 조건설정 리스트 총 개수
     *
     * @param condition
     * @param isPublic
     * @return
     * @throws SQLException
     */
    Integer getConditionListTotalCount(SelectConditionRuleset condition, Boolean isPublic) throws SQLException;

    /**
     * 페이징된 결과 리스트
     *
     * @param condition
     * @param isPublic
     * @return
     * @throws SQLException
     */
    List<Result> getResultList(SelectConditionRuleset condition, Boolean isPublic) throws SQLException;

    /**
     * 결과 리스트 총 개수
     *
     * @param condition
     * @param isPublic
     * @return
     * @throws SQLException
     */
    Integer getResultListTotalCount(SelectConditionRuleset condition, Boolean isPublic) throws SQLException;

    /**
     * 표시규칙 그룹 추가
     *
     * @param rulesetGroup
     * @return
     * @throws SQLException
     */
    Integer addGroup(RulesetGroup rulesetGroup) throws SQLException;

    /**
     * 표시규칙 그룹 수정
     *
     * @param rulesetGroup
     * @return
     * @throws SQLException
     */
    Boolean updateGroup(RulesetGroup rulesetGroup) throws SQLException;

    /**
     * 표시규칙 그룹 삭제
     *
     * @param groupId
     * @return
     * @throws SQLException
     */
    Boolean deleteGroup(Long groupId) throws SQLException;

    /**
     * 표시규칙의 그룹맵핑 데이타 갱신
     *
     * @param rulesetIds
     * @param groupId
     * @return
     */
    Boolean updateRulesetGroupMapping(List<String> rulesetIds, Long groupId);

    /**
     * 결과 타입별 그룹 리스트
     *
     * @return
     * @throws SQLException
     */
    List<ResultKeyword> getKeywords(Long organization_id) throws SQLException;

    /**
     * 결과 타입 그룹 추가
     *
     * @param result
     * @return
     * @throws SQLException
     */
    Integer addKeyword(ResultKeyword result) throws SQLException;

    /**
     * 결과 타입 그룹 수정
     *
     * @param result
     * @return
     * @throws SQLException
     */
    Integer updateKeyword(ResultKeyword result) throws SQLException;
    /**
     * 결과 타입 그룹 삭제
     *
     * @param keywordIds
     * @return
     * @throws SQLException
     */
    Boolean deleteKeywords(List<String> keywordIds) throws SQLException;

    /**
     * 제한된 그룹에 속한 표시 규칙 조회
     *
     * @param groupId
     * @return
     */
    List<RuleSet> getRulesetListByGroupId(Long groupId) throws SQLException;

    /**
     * 제한된 그룹에 속한 표시 규칙 복원
     *
     * @param rulesetIds
     * @param groupId
     * @return
     */
    Boolean restoreRuleset(String[] rulesetIds, Long groupId);

    /**
     * 컨텐트ID안에 해당 컨텐츠가 있는지 조사한다.
     *
     * @param rulesetId
     * @param contentsId
     * @return
     * @throws SQLException
     */
    Boolean hasContentInRuleset(String rulesetId, String contentsId) throws SQLException;

    /**
     * 표시 규칙에서 사용된 콘텐츠들의 다운로드 상태를 얻는다.
     * @param rulesetID
     * @param deviceId
     * @return
     * @throws SQLException
     */
    List<DownloadContentEntity> getRulesetContentDownloadStatus(String rulesetID, String deviceId) throws SQLException;

    /**
     * 표시규칙 그룹의 상세 정보 얻기
     *
     */
    List<RulesetGroup> getRulesetGroupBySearch(String query, String queryKey) throws SQLException;
    /**
     * This count takes no arguments, so it is not narrowed by the query and queryKey passed to
     * getRulesetGroupBySearch. It should not be used as that search's result total.
     */
    Integer getRulesetGroupTotalCount() throws SQLException;

    /**
     * groupId is a primitive long. Passing a null Long unboxes at the call site and throws
     * NullPointerException before this method runs.
     */
    List<V2ParentsGroup> getParentsGroupList(long groupId) throws SQLException;
}
