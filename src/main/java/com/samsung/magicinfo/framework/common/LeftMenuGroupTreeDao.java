package com.samsung.magicinfo.framework.common;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.user.entity.UserGroup;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ActivationInfoImpl;
import com.samsung.magicinfo.framework.user.dao.UserGroupDao;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.Logger;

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
	private static final String USER_GROUP_TABLE = "MI_USER_INFO_GROUP";
	private static final String CONTENT_GROUP_TABLE = "MI_CMS_INFO_CONTENT_GROUP";
	private static final String PLAYLIST_GROUP_TABLE = "MI_CMS_INFO_PLAYLIST_GROUP";
	/** Withdrawal reason of the users of a removed organization. */
	private static final String ORGANIZATION_DELETED_REASON = "organization deleted";

	private static final Logger logger = LoggingManagerV2.getLogger(LeftMenuGroupTreeDao.class);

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
	 * Removes a group with the groups below it. What the removed groups hold goes where the code
	 * puts it when it is removed or its holder goes: the users of a user group to the
	 * organization's "default" group (the group every organization keeps, can_delete N; the
	 * parent when that group is itself removed); the content of a content folder and the
	 * playlists of a playlist group to the recycle bin, as ContentInfo.deleteContent and
	 * PlaylistInfo.deletePlaylist put them (their owner's root group). The last two arguments
	 * are not used (every caller passes null).
	 */
	public boolean setGroupTreeRemove(String menu, String table, String userOrg, String groupId, String userId,
			Object unused1, Object unused2) throws SQLException {
		int id = Integer.parseInt(groupId);
		List<Long> groupIds = new ArrayList<Long>();
		collectGroupIds(table, id, groupIds);
		String sessionId = UUID.randomUUID().toString().toUpperCase();
		if (USER_GROUP_TABLE.equalsIgnoreCase(table)) {
			moveUsersOut(id, groupIds);
		} else if (CONTENT_GROUP_TABLE.equalsIgnoreCase(table)) {
			ContentInfo contentInfo = ContentInfoImpl.getInstance();
			for (Long removedId : groupIds) {
				for (Object row : contentInfo.getGroupedContentIdList(removedId)) {
					String contentId = (String) ((Map) row).get("content_id");
					Content content = contentInfo.getContentAndFileActiveVerInfo(contentId);
					try {
						contentInfo.deleteContent(contentId, content != null ? content.getCreator_id() : userId, sessionId);
					} catch (ConfigException e) {
						throw new SQLException(e);
					}
				}
			}
		} else if (PLAYLIST_GROUP_TABLE.equalsIgnoreCase(table)) {
			PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
			for (Long removedId : groupIds) {
				for (Object row : playlistInfo.getGroupedPlaylistIdList(removedId)) {
					String playlistId = (String) ((Map) row).get("playlist_id");
					Playlist playlist = playlistInfo.getPlaylistActiveVerInfo(playlistId);
					try {
						playlistInfo.deletePlaylist(playlistId, playlist != null ? playlist.getCreator_id() : userId, sessionId);
					} catch (ConfigException e) {
						throw new SQLException(e);
					}
				}
			}
		}
		for (int i = groupIds.size() - 1; i > 0; i--) {
			getMapper().removeGroupTreeRemoveUser(table, groupIds.get(i).intValue(), false, false);
		}
		return getMapper().removeGroupTreeRemoveUser(table, id, false, false) > 0;
	}

	/** The group and every group below it, each parent before its children. */
	private void collectGroupIds(String table, int groupId, List<Long> groupIds) throws SQLException {
		groupIds.add((long) groupId);
		for (Long childId : getMapper().getGroupIdsBypGroupId(table, groupId)) {
			collectGroupIds(table, childId.intValue(), groupIds);
		}
	}

	private void moveUsersOut(int groupId, List<Long> groupIds) throws SQLException {
		UserGroupDao userGroupDao = new UserGroupDao();
		List<User> users = userGroupDao.getAllUserListByGroupIdList(groupIds);
		if (users.isEmpty()) {
			return;
		}
		Long target = userGroupDao.getGroupIdByName("default", getRootGroupIdUser(String.valueOf(groupId)));
		if (target == null || target < 0 || groupIds.contains(target)) {
			target = userGroupDao.getGroupById(groupId).getP_group_id();
		}
		for (User user : users) {
			userGroupDao.setUserGroupMapGroupUserIdByUserId(user.getUser_id(), target);
		}
	}

	/**
	 * Removes an organization as CommonUserService.deleteOrganization does: its schedule and
	 * message groups, its device groups with their devices, and its user groups, whose users are
	 * withdrawn (TEXT_WITHDRAWAL_ADMIN_P, reason "organization deleted") so that they no longer
	 * log in and can be deleted from the withdrawn list; then its activation codes. A failure in
	 * the schedule or device trees or with the activation codes is logged (as there) and does not
	 * keep the users in place. The last two
	 * arguments are not used (every caller passes null).
	 */
	public boolean setGroupTreeRemoveUser(String menu, String table, String organizationId, String userId,
			Object unused1, Object unused2) throws SQLException {
		long orgId = Long.parseLong(organizationId);
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		String organization = userGroupInfo.getGroupNameByGroupId(orgId);
		if (organization == null) {
			return false;
		}
		try {
			ScheduleAdminInfoImpl.getInstance().deleteOrgGroups(organization);
		} catch (Exception e) {
			logger.error("schedule groups of organization " + organization + " not removed", e);
		}
		try {
			DeviceGroupInfoImpl.getInstance().deleteOrgGroups(organization, userId, null);
		} catch (Exception e) {
			logger.error("device groups of organization " + organization + " not removed", e);
		}
		boolean removed = userGroupInfo.deleteChildGroupByGroupId(ORGANIZATION_DELETED_REASON, orgId);
		if (removed) {
			try {
				ActivationInfoImpl.getInstance().removeActivationInfoByOrganId(orgId);
			} catch (Exception e) {
				logger.error("activation codes of organization " + organization + " not removed", e);
			}
		}
		return removed;
	}
}
