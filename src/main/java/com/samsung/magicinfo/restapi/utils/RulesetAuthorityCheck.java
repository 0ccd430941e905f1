/*
 * Checks whether the caller may use a ruleset or ruleset group by organization. The group check
 * finds the group's organization, maps its name to a user organization id and compares that with
 * the caller's organization through isAccessOrgan; the id check compares the caller's organization
 * name with the name of the ruleset's organization. Post checks reuse the group check.
 */
package com.samsung.magicinfo.restapi.utils;

import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.ruleset.entity.RuleSet;
import com.samsung.magicinfo.framework.ruleset.entity.RulesetGroup;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.restapi.exception.BaseRestException;

public class RulesetAuthorityCheck extends RestAPIAuthorityCheck
{
    private RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();
	
	@Override
	void checkAuthorityByGroupId(UserContainer userContainer, Long groupId) throws Exception 
	{		
		RulesetGroup rulesetGroupOrgan = rulesetInfo.getOrganizationByGroupId(groupId);
		// throwAuthException always throws, so a group with no organization never reaches the name
		// lookup below.
		if (rulesetGroupOrgan == null) 
		{
			throwAuthException();
		}
		
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		Long userOrgId = userGroupInfo.getOrgGroupIdByName(rulesetGroupOrgan.getGroup_name());
		this.isAccessOrgan(userContainer, userOrgId);
	}

	@Override
	void checkAuthorityById(UserContainer userContainer, String rulesetId) throws Exception 
	{
		Long organizationId = getOrganizationId(userContainer);
		RuleSet ruleset = rulesetInfo.getRuleset(rulesetId);
		
		if(ruleset == null)
		{
			throw new BaseRestException("INVALID_PARAM","The RuleSet does not exist : " + rulesetId);
		}

		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		
		String userOrgName = userGroupInfo.getGroupById(organizationId).getGroup_name();
		String rulesetOrgName = rulesetInfo.getOrganizationByGroupId(ruleset.getOrganization_id()).getGroup_name();
		
		// The match is by group name: the caller's organization group name must equal the name of
		// the group holding the ruleset's organization id.
		if (!userOrgName.equals(rulesetOrgName))
		{
			throwAuthException();
		}
	}

	@Override
	void checkPostAuthority(UserContainer userContainer, Long groupId) throws Exception 
	{
		this.checkAuthorityByGroupId(userContainer, groupId);		
	}

}
