/*
 * Checks whether the caller may use a ruleset condition rule or its group, keyed by organization.
 * Group and post checks resolve the group's organization, map its name to a user organization id
 * and hand it to isAccessOrgan; the id check loads the condition and requires the caller's
 * organization group name to equal its organization's group name.
 */
package com.samsung.magicinfo.restapi.utils;

import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.ruleset.entity.Condition;
import com.samsung.magicinfo.framework.ruleset.entity.RulesetGroup;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.restapi.exception.BaseRestException;

public class RulesetConditionRuleAuthorityCheck extends RestAPIAuthorityCheck
{
	private RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();
	
	@Override
	void checkAuthorityByGroupId(UserContainer userContainer, Long groupId) throws Exception 
	{
		RulesetGroup rulesetGroupOrgan = rulesetInfo.getOrganizationByGroupId(groupId);
		// A group without an organization is denied at once; throwAuthException always throws, so
		// getGroup_name below never sees null.
		if (rulesetGroupOrgan == null) 
		{
			throwAuthException();
		}
		
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		Long userOrgId = userGroupInfo.getOrgGroupIdByName(rulesetGroupOrgan.getGroup_name());
		this.isAccessOrgan(userContainer, userOrgId);
	}

	@Override
	void checkAuthorityById(UserContainer userContainer, String conditionId) throws Exception
	{
		// For an MU user this is the organization currently managed, not the root group.
		Long organizationId = getOrganizationId(userContainer);
		Condition condition = rulesetInfo.getCondition(conditionId);
		
		// An unknown condition id is reported as INVALID_PARAM, before any organization
		// comparison.
		if(condition == null)
		{
			throw new BaseRestException("INVALID_PARAM","The Condition Rule does not exist : " + conditionId);
		}

		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		
		String userOrgName = userGroupInfo.getGroupById(organizationId).getGroup_name();
		String rulesetOrgName = rulesetInfo.getOrganizationByGroupId(condition.getOrganization_id()).getGroup_name();
		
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
