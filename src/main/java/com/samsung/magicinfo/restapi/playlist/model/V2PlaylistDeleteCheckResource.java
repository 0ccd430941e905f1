/*
 * Turns loosely typed nested lists, whose inner elements are maps, into typed lists of schedule
 * and ruleset references and holds them. Each setter passes its raw argument through a private
 * converter. The converter reads fixed map keys into new RefScheduleInfo or RuleSetInfo objects,
 * and the getters return the converted lists. Null or empty input yields an empty outer list, and
 * a null inner list becomes a list holding one null.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ApiModel(description = "Only used in 'GO_TO_RECYCLEBIN' case.")
public class V2PlaylistDeleteCheckResource {
	
	/**
	 * One inner list per element of the raw input, in the same order, so outer indices line up
	 * with the caller's list.
	 */
	@ApiModelProperty(dataType = "list", value = "Resource of referenced schedule information")
	private ArrayList<ArrayList<RefScheduleInfo>> refScheduleList;
	
	@ApiModelProperty(dataType = "list", value = "Resource of referenced ruleset information")
	private ArrayList<ArrayList<RuleSetInfo>> refRulesetList;

	/**
	 * Non-static inner class, so each instance is created through an enclosing object, as the
	 * converter does.
	 */
	public class RefScheduleInfo {
		private String scheduleId;
		private String scheduleName;
		
		public String getScheduleId() {
			return scheduleId;
		}
		public void setScheduleId(String scheduleId) {
			this.scheduleId = scheduleId;
		}
		public String getScheduleName() {
			return scheduleName;
		}
		public void setScheduleName(String scheduleName) {
			this.scheduleName = scheduleName;
		}
	}
	
	public class RuleSetInfo {
		private String rulesetId;
		private String rulesetName;
		
		public String getRulesetId() {
			return rulesetId;
		}
		public void setRulesetId(String rulesetId) {
			this.rulesetId = rulesetId;
		}
		public String getRulesetName() {
			return rulesetName;
		}
		public void setRulesetName(String rulesetName) {
			this.rulesetName = rulesetName;
		}
	}
	
	public ArrayList<ArrayList<RefScheduleInfo>> getRefScheduleList() {
		return refScheduleList;
	}

	/**
	 * Takes a raw list of lists of maps and replaces the field with a freshly built list, so the
	 * stored value is never null after this call.
	 */
	public void setRefScheduleList(ArrayList refScheduleList) {
		this.refScheduleList = convertRefScheduleInfoList(refScheduleList);
	}

	public ArrayList<ArrayList<RuleSetInfo>> getRefRulesetList() {
		return refRulesetList;
	}

	public void setRefRulesetList(ArrayList refRulesetList) {
		this.refRulesetList = convertRefRulesetInfoList(refRulesetList);
	}

	/**
	 * Example: [[{scheduleId:"s1", scheduleName:"Morning"}], null] gives [[RefScheduleInfo(s1,
	 * Morning)], [null]]. An outer element that is not a List, or an item that is not a Map,
	 * throws ClassCastException.
	 */
	private ArrayList<ArrayList<RefScheduleInfo>> convertRefScheduleInfoList(ArrayList refScheduleList) {
		ArrayList<ArrayList<RefScheduleInfo>> result = new ArrayList<ArrayList<RefScheduleInfo>>();
		

		if(refScheduleList != null && refScheduleList.size() > 0) 
		{			
			for(int i = 0 ;  i < refScheduleList.size() ;  i++)
			{
				ArrayList<RefScheduleInfo> itemResult = new ArrayList<RefScheduleInfo>();
				List<Map<String, Object>> itemList = (List<Map<String, Object>>)refScheduleList.get(i);
				if(itemList != null) 
				{					
					for(int j = 0 ; j < itemList.size() ; j++ )
					{
						RefScheduleInfo sInfo = new RefScheduleInfo();
						
						Map refItem = (Map)itemList.get(j);	
						// An absent key leaves the field null; a value that is not a String throws
						// ClassCastException.
						sInfo.setScheduleId( (String)refItem.get("scheduleId"));
						sInfo.setScheduleName((String)refItem.get("scheduleName"));
						itemResult.add(sInfo);
					}
				}
				else 
				{
					// a missing inner list is kept as a single null entry
					itemResult.add(null);
				}
				
				result.add(itemResult);
			}
		}
		
		return result;
	}	

	/**
	 * Same walk as the schedule converter, reading the rulesetId and rulesetName keys instead.
	 */
	private ArrayList<ArrayList<RuleSetInfo>> convertRefRulesetInfoList(ArrayList refRulesetList) {
		ArrayList<ArrayList<RuleSetInfo>> result = new ArrayList<ArrayList<RuleSetInfo>>();
		
		if(refRulesetList != null && refRulesetList.size() > 0) 
		{			
			for(int i = 0 ;  i < refRulesetList.size() ;  i++)
			{
				ArrayList<RuleSetInfo> itemResult = new ArrayList<RuleSetInfo>();
				List<Map<String, Object>> itemList = (List<Map<String, Object>>)refRulesetList.get(i);
				if(itemList != null) 
				{					
					for(int j = 0 ; j < itemList.size() ; j++ )
					{
						RuleSetInfo rulesetDao = new RuleSetInfo();
						
						Map refItem = (Map)itemList.get(j);	
						rulesetDao.setRulesetId((String)refItem.get("rulesetId"));
						rulesetDao.setRulesetName((String)refItem.get("rulesetName"));
						itemResult.add(rulesetDao);
					}
				}
				else 
				{
					// a missing inner list is kept as a single null entry
					itemResult.add(null);
				}
				
				result.add(itemResult);
			}
		}
		return result;
	}	
}
