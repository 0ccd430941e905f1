/*
 * Declares the ruleset service contract: single lookups by string id, paged lists driven by filter
 * objects, create and update for rulesets, conditions, results and result keywords, and moving
 * rulesets to the recycle bin, deleting them permanently and restoring them. Every method declares
 * throws Exception, so implementations may raise any checked exception and callers must handle or
 * propagate it.
 */
package com.samsung.magicinfo.restapi.ruleset.service;

import com.samsung.magicinfo.framework.ruleset.entity.ResultKeyword;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.device.model.V2DownloadContentResource;
import com.samsung.magicinfo.restapi.ruleset.model.V2ConditionListFilter;
import com.samsung.magicinfo.restapi.ruleset.model.V2ConditionPreview;
import com.samsung.magicinfo.restapi.ruleset.model.V2ConditionPreviewFilter;
import com.samsung.magicinfo.restapi.ruleset.model.V2ConditionResource;
import com.samsung.magicinfo.restapi.ruleset.model.V2ResultKeywordCreation;
import com.samsung.magicinfo.restapi.ruleset.model.V2ResultListFilter;
import com.samsung.magicinfo.restapi.ruleset.model.V2ResultResource;
import com.samsung.magicinfo.restapi.ruleset.model.V2RulesetListFilter;
import com.samsung.magicinfo.restapi.ruleset.model.V2RulesetListResource;
import com.samsung.magicinfo.restapi.ruleset.model.V2RulesetResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

public interface V2RulesetService
{
  public V2RulesetResource getRuleset(String rulesetId)
    throws Exception;
  
  public V2ConditionResource getCondition(String conditionId)
    throws Exception;
  
  public V2ResultResource getResult(String resultId)
      throws Exception;
  
  /**
   * The three list methods return V2PageResource pages built from their filter objects instead of
   * plain lists.
   */
  public V2PageResource<V2RulesetListResource> getRulesets(V2RulesetListFilter filter)
	      throws Exception;
  
  public V2PageResource<V2ConditionResource> getConditions(V2ConditionListFilter filter)
      throws Exception;
  
  public V2PageResource<V2ResultResource> getResults(V2ResultListFilter filter)
      throws Exception;
  
  public V2RulesetResource createRuleset(V2RulesetResource ruleset)
      throws Exception;
  
  public V2ConditionResource createCondition(V2ConditionResource condition)
	      throws Exception;
  
  public V2ResultResource createResult(V2ResultResource result)
	      throws Exception;
  
  public V2RulesetResource updateRuleset(V2RulesetResource ruleset)
      throws Exception;
  
  public V2ConditionResource updateCondition(V2ConditionResource condition)
	  throws Exception;
  
  public V2ResultResource updateResult(V2ResultResource result)
	  throws Exception;
  
  /**
   * This variant reports a V2CommonResultResource, while the forced variant below takes an extra
   * type string and returns a String array.
   */
  public V2CommonResultResource gotoRecyclebin(String[] rulesetIds)
	    throws Exception;
  
  public String[] gotoRecyclebinForce(String[] rulesetIds, String type)
	    throws Exception;
  
  public String[] deleteRulesetPermanently(String[] ruleSetIds)
      throws Exception;
  
  /**
   * Condition and result deletion take lists of ids and return lists of strings, whereas ruleset
   * deletion uses arrays.
   */
  public List<String> deleteConditions(List<String> conditionIds)
      throws Exception;
  
  public List<String> deleteResults(List<String> resultIds)
	      throws Exception;
  
  /**
   * Restoring takes the group id that the restored rulesets are given, along with their ids.
   */
  public List<V2RulesetResource> restoreRulesets(String[] ruleSetIds, Long groupId)
	  throws Exception;
  
  public V2PageResource<V2ConditionPreview> getConditionPreview(V2ConditionPreviewFilter filter)
	      throws Exception;
  
  public V2CommonResultResource updateRulesetGroup(V2CommonIds rulesetIds, Long groupId)
		  throws Exception;
  
  /**
   * Keyword paging uses explicit Integer start index and page size values instead of a filter
   * object.
   */
  public V2PageResource<ResultKeyword> getResultKeywords(Integer startIndex, Integer pageSize)
	      throws Exception;
  
  public V2ResultKeywordCreation createResultKeyword(ResultKeyword resultKeyword)
	  throws Exception;
  
  public V2ResultKeywordCreation updateResultKeyword(ResultKeyword resultKeyword)
	  throws Exception;
  
  public List<String> deleteResultKeywords(List<String> keywordIds)
	  throws Exception;
  
  public List<V2ResultResource.Content> getContentsInRuleset(String rulesetId)
	  throws Exception;
  
  /**
   * Export receives the servlet response alongside the filter and returns a Spring ModelAndView.
   */
  public ModelAndView export(String type, V2RulesetListFilter filter, HttpServletResponse response)
		  throws Exception;
  
  public List<V2DownloadContentResource> getRulesetContentDownloadStatus(String rulesetId, String commandId)
	      throws Exception;
  
  public V2CommonResultResource deleteAll()
	      throws Exception;
  
  /**
   * The total is returned as a boxed Long.
   */
  public Long getRulesetContentTotalSize(String rulesetId)
      throws Exception;
}
