/*
 * Checks whether the caller may use a ruleset play rule or its group, keyed by organization. Group
 * and post checks resolve the group's organization, map its name to a user organization id and
 * pass it to isAccessOrgan; the id check loads the play rule and requires the caller's
 * organization group name to equal the group name of the rule's organization.
 */
package com.samsung.magicinfo.restapi.utils;

import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.ruleset.entity.Result;
import com.samsung.magicinfo.framework.ruleset.entity.RulesetGroup;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.restapi.exception.BaseRestException;

public class RulesetPlayRuleAuthorityCheck extends RestAPIAuthorityCheck
{
	private RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();
	@Override
	void checkAuthorityByGroupId(UserContainer userContainer, Long groupId) throws Exception 
	{
		RulesetGroup rulesetGroupOrgan = rulesetInfo.getOrganizationByGroupId(groupId);  
		if (rulesetGroupOrgan == null) 
		{
			throwAuthException();
		}
		
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		// isAccessOrgan throws unless this id equals the caller's organization id, e.g. 12 against
		// 12 passes while 12 against 7 is denied.
		Long userOrgId = userGroupInfo.getOrgGroupIdByName(rulesetGroupOrgan.getGroup_name());
        this.isAccessOrgan(userContainer, userOrgId);
		
	}

	@Override
	void checkAuthorityById(UserContainer userContainer, String playId) throws Exception
	{
		Long organizationId = getOrganizationId(userContainer);
		Result result = rulesetInfo.getResult(playId);
		
		if(result == null)
		{
			throw new BaseRestException("INVALID_PARAM","The Play Rule does not exist : " + playId);
		}

		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		
		String userOrgName = userGroupInfo.getGroupById(organizationId).getGroup_name();
		String rulesetOrgName = rulesetInfo.getOrganizationByGroupId(result.getOrganization_id()).getGroup_name();
		
		// Because names are compared, equal group names grant access even when the organization
		// ids behind them differ.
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
