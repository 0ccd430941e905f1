package com.samsung.magicinfo.framework.common;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.user.entity.UserGroup;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Changes to the group trees of the left menus (content, playlist, schedule, device, user,
 * ruleset groups). The group table is passed by the caller; group ids come from the sequence
 * named after the table.
 */
public class LeftMenuGroupTreeDao extends SqlSessionBaseDao<LeftMenuGroupTreeDaoMapper> {

	/** Tables holding a top group named after each organization, renamed with it. */
	private static final String[] ORGANIZATION_GROUP_TABLES = {"MI_DMS_INFO_GROUP", "MI_CDS_INFO_PROGRAM_GROUP",
			"MI_CDS_INFO_MESSAGE_GROUP", "MI_EVENT_INFO_SCHEDULE_GROUP", "MI_RULE_INFO_RULESET_GROUP"};
	/** Table whose organization groups are its depth-0 groups. */
	private static final String CATEGORY_GROUP_TABLE = "MI_CATEGORY_INFO_GROUP";

	/** Depth of the group; throws when the group does not exist. */
	public long get_GroupDepth(String groupId, String table) throws SQLException {
		return getMapper().get_GroupDepth(table, Integer.parseInt(groupId));
	}

	/** Organization (root group) of a user group. */
	public Long getRootGroupIdUser(String groupId) throws SQLException {
		return Long.valueOf(getMapper().getRootGroupIdUser(Integer.parseInt(groupId)));
	}

	/**
	 * True when the name is taken: for type "organization" by another organization, otherwise by
	 * a child group of groupId.
	 */
	public boolean checkNodeName(String newName, String oldName, int groupId, String table, String type, String userId)
			throws SQLException {
		if ("organization".equals(type)) {
			for (UserGroup organization : getMapper().getOrgGroupName()) {
				if (newName.equals(organization.getGroup_name()) && !newName.equals(oldName)) {
					return true;
				}
			}
			return false;
		}
		for (Group group : getMapper().getContentGroupTreeSpecificLevel(table, groupId, "ASC")) {
			if (newName.equals(group.getGroup_name())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds a group under parentGroupId, whose depth is parentDepth.
	 *
	 * @return the new group's id, or 0 when no group was added
	 */
	public int setGroupTreeCreate(String menu, String table, String parentGroupId, String name, String parentDepth,
			Long rootGroupId, String userId) throws SQLException {
		int groupId = SequenceDB.getNextValue(table);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("group_id", groupId);
		map.put("p_group_id", Long.parseLong(parentGroupId));
		map.put("group_name", name);
		map.put("group_depth", Long.parseLong(parentDepth) + 1);
		map.put("root_group_id", rootGroupId);
		map.put("creator_id", userId);
		int count;
		if ("User".equals(menu)) {
			count = getMapper().groupTreeCreateForUser(table, map);
		} else if ("PremiumDevice".equals(menu)) {
			count = getMapper().groupTreeCreateForPremiumAndLite(table, map);
		} else if (rootGroupId != null) {
			count = getMapper().groupTreeCreateForScopedTables(table, map);
		} else {
			count = getMapper().groupTreeCreateOther(table, map);
		}
		return count > 0 ? groupId : 0;
	}

	public void setGroupTreeRename(String menu, String table, String groupId, String newName, String userId)
			throws SQLException {
		getMapper().setGroupTreeReOrgOrgWithGroupId(table, newName, Integer.parseInt(groupId));
	}

	/** Renames an organization, and the groups named after it in the other trees. */
	public void setGroupTreeRenameOrg(String menu, String table, String groupId, String newName, String oldName,
			String userId) throws SQLException {
		getMapper().setGroupTreeRenameOrgWithGroupId(table, newName, Integer.parseInt(groupId));
		for (String organizationTable : ORGANIZATION_GROUP_TABLES) {
			getMapper().setGroupTreeRenameOrgWithOldName(organizationTable, newName, oldName);
		}
		getMapper().setGroupTreeRenameOrgWithOldNameWithDepthZero(CATEGORY_GROUP_TABLE, newName, oldName);
	}

	/**
	 * Moves a group under parentGroupId, whose depth is parentDepth, and sets the depths of the
	 * groups below it.
	 */
	public boolean setGroupTreeMove(String menu, String table, String groupId, String parentDepth, String parentGroupId)
			throws SQLException {
		int id = Integer.parseInt(groupId);
		int depth = Integer.parseInt(parentDepth) + 1;
		if (getMapper().updatePGroupIdCommmon(table, Integer.parseInt(parentGroupId), depth, null, id) <= 0) {
			return false;
		}
		updateChildDepths(table, id, depth);
		return true;
	}

	private void updateChildDepths(String table, long groupId, long depth) throws SQLException {
		for (ProgramGroup child : getMapper().getForPGroupIdCommon(table, groupId)) {
			getMapper().updateGroupDepthForGroupId(table, depth + 1, child.getGroup_id());
			updateChildDepths(table, child.getGroup_id(), depth + 1);
		}
	}

	/**
	 * Removes a group with the groups below it. The last two arguments are not used (every caller
	 * passes null).
	 */
	public boolean setGroupTreeRemove(String menu, String table, String userOrg, String groupId, String userId,
			Object unused1, Object unused2) throws SQLException {
		int id = Integer.parseInt(groupId);
		for (Long childId : getMapper().getGroupIdsBypGroupId(table, id)) {
			setGroupTreeRemove(menu, table, userOrg, String.valueOf(childId), userId, null, null);
		}
		return getMapper().removeGroupTreeRemoveUser(table, id, false, false) > 0;
	}

	/**
	 * Removes an organization with every group of it (rows whose root or parent group it is, where
	 * the table has those columns). The last two arguments are not used (every caller passes null).
	 */
	public boolean setGroupTreeRemoveUser(String menu, String table, String organizationId, String userId,
			Object unused1, Object unused2) throws SQLException {
		return getMapper().removeGroupTreeRemoveUser(table, Integer.parseInt(organizationId),
				getMapper().columnExists(table, "root_group_id"), getMapper().columnExists(table, "p_group_id")) > 0;
	}
}
