/*
 * Serves the REST operations on the ruleset group tree: listing the caller's organization groups
 * and their children, and creating, renaming, deleting, moving and searching groups. Each method
 * except the search first calls RestAPIAuthorityCheckUtil.checkAuthority with RULESET for every
 * group id it reads or changes, then works through the RuleSetInfoImpl singleton. Groups are
 * copied into REST resource objects that carry a per-group ruleset count. Failures come back
 * either as a "Fail" status with a reason or, in moveGroup, as a RestServiceException. The class
 * holds no state of its own.
 */
package com.samsung.magicinfo.restapi.ruleset.service;

import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.LeftMenuGroupTreeDao;
import com.samsung.magicinfo.framework.ruleset.entity.RulesetGroup;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupDeletion;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupRename;
import com.samsung.magicinfo.restapi.common.model.V2ParentsGroup;
import com.samsung.magicinfo.restapi.common.model.V2SearchGroup;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.ruleset.model.V2RulesetGroupCreation;
import com.samsung.magicinfo.restapi.ruleset.model.V2RulesetGroupResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil.AuthorityCheckType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2RulesetGroupService")
@Transactional
public class V2RulesetGroupServiceImpl implements V2RulesetGroupService {

	/**
	 * Resolves the caller's organization by name, checks access to it, then lists either the
	 * children of that organization's group or only the group itself.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public List<V2RulesetGroupResource> getGroups() throws Exception {

		UserGroupInfo userGroupInfo = (UserGroupInfo) UserGroupInfoImpl.getInstance();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		User user = userContainer.getUser();

		String userOrgName;

		// For a user where isMu() is true, the organization is the name of the user's root group;
		// otherwise it is the organization string stored on the user.
		if (user.isMu()) {
			UserGroup mngOrg = userGroupInfo.getGroupById(user.getRoot_group_id());
			userOrgName = mngOrg.getGroup_name();
		} else {
			userOrgName = user.getOrganization();
		}

		RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();
		
		Long orgId = rulesetInfo.getOrgGroupIdByName(userOrgName);
		
		RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.RULESET, orgId);
		
		List<V2RulesetGroupResource> resultList = new ArrayList<V2RulesetGroupResource>();

		List<RulesetGroup> list;

		// Only the organization named exactly "ROOT" (case-sensitive) gets the child groups of its
		// group; any other name yields a one-element list holding its own group.
		if (userOrgName.equals("ROOT")) {
			list = rulesetInfo.getChildGroupList(orgId, false);
		} else {
			list = new ArrayList<RulesetGroup>();
			list.add(rulesetInfo.getGroupById(orgId));
		}

		for (RulesetGroup group : list) {
			V2RulesetGroupResource resource = new V2RulesetGroupResource();

			resource.setGroupId(group.getGroup_id());
			resource.setGroupName(group.getGroup_name());
			resource.setParentGroupId(group.getP_group_id());
			resource.setGroupDepth(group.getGroup_depth());
			resource.setDescription(group.getDescription());
			resource.setResponseDataType("RULESET_GROUP");

			// The count query takes a parameter map keyed "group_id", so each returned group costs
			// one extra query.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("group_id", group.getGroup_id());
			long count = rulesetInfo.getCountGroupedRuleset(map);
			resource.setResourceCount(count);

			resultList.add(resource);

		}

		return resultList;
	}
	
	/**
	 * Same mapping as getGroups, applied to the direct children that getChildGroups returns for
	 * the checked group id.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public List<V2RulesetGroupResource> getChildGroups(Long groupId) throws Exception {
		
		RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.RULESET, groupId);
		
		RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();
		
		List<RulesetGroup> list = rulesetInfo.getChildGroupList(groupId, false);
		
		List<V2RulesetGroupResource> resultList = new ArrayList<V2RulesetGroupResource>();

		for (RulesetGroup group : list) {
			V2RulesetGroupResource resource = new V2RulesetGroupResource();

			resource.setGroupId(group.getGroup_id());
			resource.setGroupName(group.getGroup_name());
			resource.setParentGroupId(group.getP_group_id());
			resource.setGroupDepth(group.getGroup_depth());
			resource.setDescription(group.getDescription());
			resource.setResponseDataType("RULESET_GROUP");

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("group_id", group.getGroup_id());
			long count = rulesetInfo.getCountGroupedRuleset(map);
			
			resource.setResourceCount(count);

			resultList.add(resource);

		}

		return resultList;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2RulesetGroupCreation createGroup(RulesetGroup group) throws Exception {
		
		// The new group has no id yet, so access is checked on the parent it will be placed under.
		RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.RULESET, group.getP_group_id());
		
		RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();
		
		int result = rulesetInfo.addGroup(group);
		
		V2RulesetGroupCreation groupCreation = new V2RulesetGroupCreation();
		
		// A positive result counts as success, and the id is read back from the same group object
		// after addGroup. Zero or a negative result gives "Fail" with no id set.
		if (result > 0) {
			groupCreation.setGroupId(group.getGroup_id());
			groupCreation.setGroupName(group.getGroup_name());
			groupCreation.setParentGroupId(group.getP_group_id());
			groupCreation.setStatus("Success");
		} else {
			groupCreation.setStatus("Fail");
			groupCreation.setReason("Unable to create ruleset group.");
		}
		
		return groupCreation;
		
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2CommonGroupRename renameGroup(Long groupId, V2CommonGroupRename body) throws Exception {
		
		RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.RULESET, groupId);
		
		RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();
		
		V2CommonGroupRename groupRename = new V2CommonGroupRename();
		
		RulesetGroup group = rulesetInfo.getGroupById(groupId);
		
		// Editing top-level group name is forbidden
		if (group.getP_group_id() <= 0) {
			groupRename.setStatus("Fail");
			// The group is refused with a "Fail" status instead of an exception, so the caller
			// receives a normal response.
			groupRename.setReason("Cannot rename a selected group.");
			return groupRename;
		}
		
		// Only the name is changed on the loaded entity before the whole entity is written back.
		group.setGroup_name(body.getNewGroupName());
		
		rulesetInfo.updateGroup(group);
		
		groupRename.setNewGroupName(body.getNewGroupName());
		groupRename.setStatus("Success");

		return groupRename;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2CommonGroupDeletion deleteGroup(Long groupId) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.RULESET, groupId);
		
		RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();
		
		V2CommonGroupDeletion deletedGroup = new V2CommonGroupDeletion();
		
		// The user id comes from the login user, while the organization used for the tree entry
		// comes from the user container's user.
		User user = SecurityUtils.getLoginUser();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userOrg = userContainer.getUser().getOrganization();
		
		String userId = user.getUser_id();
	  
		// These two constants tell the tree DAO which group table and which menu the removed entry
		// belongs to.
		String table = "MI_RULE_INFO_RULESET_GROUP";
		String menu = "RULESET";
		
		LeftMenuGroupTreeDao treeDao = new LeftMenuGroupTreeDao();
		
		// deleteGroup reads the group and its descendants, sends their rulesets to the recycle bin
		// and removes the groups; the tree entry is removed after it, once the group was read.
		boolean result = rulesetInfo.deleteGroup(groupId);
		if (result) {
			// The tree entry is removed only when deleteGroup reports true, so a failed delete
			// leaves the tree as it was.
			treeDao.setGroupTreeRemove(menu, table, userOrg, groupId.toString(), userId, null, null);
		}
		
		if (result) {
			deletedGroup.setGroupId(groupId);
			deletedGroup.setStatus("Success");
		} else {
			deletedGroup.setStatus("Fail");
			deletedGroup.setGroupId(groupId);
			deletedGroup.setReason("Cannot delete a selected group.");
		}
		
		return deletedGroup;
	}
  
  /**
   * Validates the move by walking parent links up to the top-level group (parent id 0) for both
   * groups, requires both to reach the same one, and rejects a destination inside the moved
   * subtree. It then re-parents only the moved group.
   */
  @Override
  @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
  public V2RulesetGroupResource moveGroup(Long groupId, Long destinationGroupId) throws Exception {
	  
	  RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.RULESET, groupId);
	  RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.RULESET, destinationGroupId);
	  
	  // Caps each upward walk at 100 lookups so that a parent chain with a cycle ends in an error
	  // instead of looping forever.
	  int MAX_CALL_COUNT = 100;                                           
	  RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();
	  
	  RulesetGroup group = rulesetInfo.getGroupById(groupId);             
	  RulesetGroup dstGroup = rulesetInfo.getGroupById(destinationGroupId);
	  
	  //top level : forbidden
	  if (group.getP_group_id() == 0) {
		  throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_MOVE_GROUP_ORGANIZATION);
	  }
	  
	  RulesetGroup srcOrg = group;
	  int callCount = 0;
	  // Trace: if the group's parent is top-level, the first lookup loads that parent, sees parent
	  // id 0 and breaks with callCount 0.
	  for (; callCount < MAX_CALL_COUNT; callCount++) {
		  srcOrg = rulesetInfo.getGroupById(srcOrg.getP_group_id());
		  if (srcOrg.getP_group_id() == 0) {
			  break;
		  }
	  }
	  
	  // callCount reaches 100 only when no top-level ancestor turned up within 100 lookups.
	  if(callCount >= 100) {
		  // Corrupted Data or Seek Problem
		  throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
	  }
	  
	  // Go to the root
	  RulesetGroup dstOrg = dstGroup;
	  // A top-level destination is its own organization; the walk is skipped and callCount keeps
	  // its value from the source walk, which is below 100 at this point.
	  if (dstGroup.getP_group_id() != 0)
	  {
		  callCount = 0;
		  for (; callCount < MAX_CALL_COUNT; callCount++) {
			  dstOrg = rulesetInfo.getGroupById(dstOrg.getP_group_id());
			  if (dstOrg.getP_group_id() == 0) {
				  break;
			  }
	      }
	  }
	  
	  if(callCount >= 100) {
		  // Corrupted Data or Seek Problem
		  throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
	  }
	  
	  // Objects.equals compares the boxed ids by value, where == would compare Long references.
	  if (!Objects.equals(srcOrg.getGroup_id(), dstOrg.getGroup_id())) {
		  throw new RestServiceException(RestExceptionCode.BAD_REQUEST_HAVE_TO_MOVE_SAME_ORGANIZATION);
	  }
	  
	  // The destination must not be the moved group itself or one of its descendants.
	  RulesetGroup ancestor = dstGroup;
	  // The walk starts at the destination itself, so moving a group under itself is rejected.
	  // Example: moving A under its child B checks B, then loads A, which matches, and throws.
	  for (int i = 0; i < MAX_CALL_COUNT; i++) {
		  if (Objects.equals(ancestor.getGroup_id(), group.getGroup_id())) {
			  throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INCORRECT_MOVE_GROUP);
		  }
		  if (ancestor.getP_group_id() == 0) {
			  break;
		  }
		  ancestor = rulesetInfo.getGroupById(ancestor.getP_group_id());
	  }
	  
	  group.setP_group_id(destinationGroupId);
	  // Depth is one below the destination's depth; for example, a destination at depth 2 gives
	  // the moved group depth 3.
	  group.setGroup_depth(dstGroup.getGroup_depth() + 1);
	  
	  // A false result from updateGroup becomes an internal server error, not a "Fail" status.
	  if(rulesetInfo.updateGroup(group)) {
		  V2RulesetGroupResource groupResource = new V2RulesetGroupResource(group);
		  return groupResource;
	  } else {
		  // Unable to update
		  throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
	  }
  }
  
  @Override
  public List<V2SearchGroup> getRulesetGroupBySearchText(String searchText)
		    throws Exception
		  {
		    // Searches only within the caller's organization, taken from the user container.
		    UserContainer userContainer = SecurityUtils.getUserContainer();
		    List<V2SearchGroup> groupList = new ArrayList();		    
		    
		    String organizationName = userContainer.getUser().getOrganization();
		    searchText = StrUtils.nvl(searchText);
		    // Each [, ] and % gets a ^ in front of it; for example "50%[a]" becomes "50^%^[a^]".
		    // Before this, StrUtils.nvl is applied so that replaceAll runs on the normalized text.
		    searchText = searchText.replaceAll("\\[", "\\^[");
		    searchText = searchText.replaceAll("\\]", "\\^]");
		    searchText = searchText.replaceAll("%", "\\^%");
		    
		    RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();
		    List<RulesetGroup> groups = rulesetInfo.getRulesetGroupBySearch(organizationName, searchText);
		    
		    // A null list from the search gives an empty result instead of an error.
		    if (groups != null) {
		      for (int i = 0; i < groups.size(); i++) {
		        V2SearchGroup resource = new V2SearchGroup();
		        
		        long parentGroupId = groups.get(i).getP_group_id();
		        // The parent chain is fetched only when the parent id is positive, so top-level
		        // groups leave parentsGroupIds unset.
		        if (parentGroupId > 0L) {
		          List<V2ParentsGroup> lists = new ArrayList();
		          
		          long pGroupId = parentGroupId;
		          lists = rulesetInfo.getParentsGroupList(pGroupId);
		          resource.setParentsGroupIds(lists);
		        }
		        
		        resource.setDescription(groups.get(i).getDescription());
		        resource.setGroupDepth(groups.get(i).getGroup_depth());
		        resource.setGroupId(groups.get(i).getGroup_id());
		        resource.setGroupName(groups.get(i).getGroup_name());
		        resource.setpGroupId(groups.get(i).getP_group_id());
		        groupList.add(resource);
		      }
		    }
		    
		    return groupList;
		  }
}
