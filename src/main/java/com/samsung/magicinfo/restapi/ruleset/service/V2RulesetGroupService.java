/*
 * Declares the ruleset group operations the REST layer calls: listing all groups or a group's
 * children, creating, renaming, deleting and moving a group, and searching groups by text; every
 * method may throw any checked exception.
 */
package com.samsung.magicinfo.restapi.ruleset.service;

import com.samsung.magicinfo.framework.ruleset.entity.RulesetGroup;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupDeletion;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupRename;
import com.samsung.magicinfo.restapi.common.model.V2SearchGroup;
import com.samsung.magicinfo.restapi.ruleset.model.V2RulesetGroupCreation;
import com.samsung.magicinfo.restapi.ruleset.model.V2RulesetGroupResource;

import java.util.List;

public interface V2RulesetGroupService {

    List<V2RulesetGroupResource> getGroups() throws Exception;

    List<V2RulesetGroupResource> getChildGroups(Long groupId) throws Exception;

    V2RulesetGroupCreation createGroup(RulesetGroup rulesetGroup) throws Exception ;

    V2CommonGroupRename renameGroup(Long groupId, V2CommonGroupRename v2CommonGroupRename) throws Exception;

    V2CommonGroupDeletion deleteGroup(Long id) throws Exception;

    /**
     * Takes the id of the group to move and the id of its new parent, and returns the moved group
     * as a resource.
     */
    V2RulesetGroupResource moveGroup(Long groupId, Long targetGroupId) throws Exception;

    List<V2SearchGroup> getRulesetGroupBySearchText(String searchText) throws Exception;
}
