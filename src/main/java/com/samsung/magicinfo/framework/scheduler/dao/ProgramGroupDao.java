/*
 * Data access for a tree of program groups, built on a MyBatis mapper. Single reads go straight
 * through getMapper(). Writes that span several statements open their own session with auto-commit
 * off, commit only when every affected-row count is positive, roll back otherwise or on
 * SQLException, and close the session in finally. getChildGroupIdList flattens a subtree in Java,
 * and the recursive listing and delete methods rely on it. Organizations are top-level groups:
 * addGroupForOrg creates one with a "default" child, and canDeleteOrgGroups and deleteOrgGroups
 * check and remove the whole subtree.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class ProgramGroupDao extends SqlSessionBaseDao<ProgramGroupDaoMapper> {

	/**
	 * Used to record blocked root-group operations and query failures that are caught and handled.
	 */
	Logger logger = LoggingManagerV2.getLogger(ProgramGroupDao.class);

	public ProgramGroupDao() {
	}

	public ProgramGroupDao(SqlSession sqlSession) {
		super(sqlSession);
	}

	/**
	 * Rejects a parent id below -1 or equal to 999999 before touching the database, so -1 and 0
	 * pass. The id comes from the sequence, the row is inserted in its own transaction, and the
	 * new id is returned, or -1 when no id or no row results.
	 */
	public int addGroup(ProgramGroup programGroup) throws SQLException, ActionNotSupportedException {
		if (programGroup.getP_group_id() < -1 || programGroup.getP_group_id() == 999999) {
			throw new ActionNotSupportedException("MESSAGE_SCHEDULE_CANT_ADD_GROUP_SEL_LOCATION_P");
		}

		SqlSession sqlSession = openNewSession(false);
		try {
			ProgramGroupDaoMapper mapper = getMapper(sqlSession);
			int group_id = 0;
			int cnt = 0;

			// add program group
			group_id = createNewGroupId();
			// createNewGroupId signals failure with -1. Nothing has been written yet, so the
			// rollback only ends the session cleanly.
			if (group_id == -1) {
				sqlSession.rollback();
				return -1;
			}

			cnt = mapper.createGroup(group_id, programGroup);
			if (cnt > 0) {
				sqlSession.commit();
				return group_id;
			} else {
				sqlSession.rollback();
				return -1;
			}

		} catch (SQLException e) {
			// Rolls back before rethrowing so no partial insert is left. The finally block still
			// closes the session.
			sqlSession.rollback();
			throw e;
		} finally {
			sqlSession.close();
		}
	}

	/**
	 * Ids of 0 or below are refused. The subtree ids and the top-level ancestor id are read before
	 * the write session opens, so those reads happen outside the transaction. For each descendant
	 * and then the group itself, it deletes programs, group mappings and the group row. A group
	 * delete that affects zero rows rolls back everything done so far.
	 */
	public boolean delGroup(int group_id) throws SQLException {
		if (group_id <= 0) {
			logger.error("Block to delete schedule group of root_group_id");
			return false;
		}

		int cnt = 0;

		List<Long> groupList = getChildGroupIdList(group_id, true);
		// This is the top-level ancestor found by walking parent links. Every deleteGroupMap call
		// below receives it together with the group being removed.
		int programOrgGroupId = getProgramOrgGroupId(group_id);

		SqlSession sqlSession = openNewSession(false);
		try {

			ProgramGroupDaoMapper mapper = getMapper(sqlSession);
			// Descendants are processed in the pre-order that getChildGroupIdList returns, so a
			// parent comes before its own children.
			for (int i = 0; i < groupList.size(); i++) {
				// child
				mapper.deleteProgram(groupList.get(i));
				mapper.deleteGroupMap(programOrgGroupId, groupList.get(i));
				cnt = mapper.deleteGroup(groupList.get(i));
				if (cnt <= 0) {
					sqlSession.rollback();
					return false;
				}
			}

			mapper.deleteProgram(Long.valueOf(group_id));
			mapper.deleteGroupMap(programOrgGroupId, group_id);
			cnt = mapper.deleteGroup(Long.valueOf(group_id));
			if (cnt <= 0) {
				sqlSession.rollback();
				return false;
			}

			sqlSession.commit();
			return true;
		} catch (SQLException e) {
			sqlSession.rollback();
			throw e;
		} finally {
			sqlSession.close();
		}
	}

	/**
	 * Climbs one parent per call until it reaches a row with depth 1 or less, and returns that
	 * row's name. For example, depth 3 leads to its parent at depth 2, then to depth 1, whose name
	 * is returned. It returns null as soon as any lookup finds no row.
	 */
	public String getProgramOrgNameByGroupId(Long group_id) throws SQLException {
		Map<String, Object> groupMap = getMapper().getProgramOrgNameByGroupId(group_id);
		if (groupMap == null) {
			return null;
		}

		if ((Long) groupMap.get("group_depth") <= 1L) {
			return (String) groupMap.get("group_name");
		}
		return getProgramOrgNameByGroupId((Long) groupMap.get("p_group_id"));
	}

	/**
	 * Reports true whatever number of rows the mapper call affected.
	 */
	public boolean delDeviceWithContents(int group_id) throws SQLException {
		getMapper().deleteDeviceWithContents("dd328c1a-19ab-4bd8-a604-5073dadd1383", group_id);

		return true;
	}

	@SuppressWarnings("unchecked")
	public List getDeviceGroupMappedInProgramByGroupId(long g_id) throws SQLException {
		return getMapper().getDeviceGroupMappedInProgramByGroupId(g_id);
	}

	/**
	 * Starts with the group's direct programs. When recursive, it appends each descendant's direct
	 * programs, fetched non-recursively, because the descendant id list is already flattened and
	 * recursing again would add programs twice. The list returned by the mapper is extended in
	 * place.
	 */
	public List<ProgramEntity> getChildProgramList(int group_id, boolean recursive) throws SQLException {
		List<ProgramEntity> programList = getMapper().getChildProgramList(group_id);
		if (recursive) {
			List<Long> groupIdList = getChildGroupIdList(group_id, true);
			Iterator<Long> iter = groupIdList.iterator();
			while (iter.hasNext()) {
				Long group = (iter.next());
				List<ProgramEntity> subGroupProgramList = getChildProgramList(group.intValue(), false);
				if (subGroupProgramList == null || subGroupProgramList.size() == 0) {
					continue;
				}
				programList.addAll(subGroupProgramList);
			}
		}

		return programList;
	}

	/**
	 * Same traversal as getChildProgramList, but it uses the mapper's active-program query at
	 * every level.
	 */
	public List<ProgramEntity> getActiveChildProgramList(int group_id, boolean recursive) throws SQLException {
		List<ProgramEntity> programList = getMapper().getActiveChildProgramList(group_id);
		if (recursive) {
			List<Long> groupIdList = getChildGroupIdList(group_id, true);
			Iterator<Long> iter = groupIdList.iterator();
			while (iter.hasNext()) {
				Long group = (iter.next());
				List<ProgramEntity> subGroupProgramList = getActiveChildProgramList(group.intValue(), false);
				if (subGroupProgramList == null || subGroupProgramList.size() == 0) {
					continue;
				}
				programList.addAll(subGroupProgramList);
			}
		}

		return programList;
	}

	/**
	 * Builds a pre-order list, placing each child before its own subtree. For example, if 1 has
	 * children 2 and 3 and 2 has child 4, the recursive result is [2, 4, 3], and the non-recursive
	 * one is [2, 3]. A null mapper result yields an empty list. Each group visited costs one
	 * query.
	 */
	public List<Long> getChildGroupIdList(int group_id, boolean recursive) throws SQLException {
		List<Long> rtList = new ArrayList<Long>();
		List<Long> groupIdList = getMapper().getChildGroupIdList(group_id, 999999);
		if (groupIdList != null) {
			for (int i = 0; i < groupIdList.size(); i++) {
				if (recursive) {
					Long group = groupIdList.get(i);
					rtList.add(group);

					List<Long> temp = getChildGroupIdList(group.intValue(), recursive);
					if ((temp == null) || (temp.size() == 0))
						continue;
					rtList.addAll(temp);
					continue;
				}
				rtList.add(groupIdList.get(i));
			}
		}

		return rtList;
	}

	/**
	 * This overload returns only direct children, as entities. It uses the same fixed second
	 * argument as the id version.
	 */
	public List<ProgramGroup> getChildGroupIdList(int group_id) throws SQLException {
		return getMapper().getChildGroupLists(group_id, 999999);
	}

	/**
	 * Copies the direct program ids first. The recursive pass runs only when that first query
	 * returns non-null, so a null result gives an empty list even with recursive set.
	 */
	public List<String> getChildProgramIdList(int group_id, boolean recursive) throws SQLException {
		List<String> rtnList = new ArrayList<String>();
		List<String> programIdList = getMapper().getChildProgramIdList(group_id);

		if (programIdList != null) {
			for (int i = 0; i < programIdList.size(); i++) {
				rtnList.add(programIdList.get(i));
			}
			if (recursive == true) {
				List<Long> groupIdList = getChildGroupIdList(group_id, true);
				Iterator<Long> iter = groupIdList.iterator();
				while (iter.hasNext()) {
					Long group = (iter.next());
					List<String> subGroupProgramIdList = getChildProgramIdList(group.intValue(), false);
					if ((subGroupProgramIdList == null) || (subGroupProgramIdList.size() == 0)) {
						continue;
					}
					rtnList.addAll(subGroupProgramIdList);
				}
			}
		}
		return rtnList;
	}

	/**
	 * The recursive case is a single mapper query. The non-recursive case returns direct children
	 * only.
	 */
	public List<ProgramGroup> getChildGroupList(int group_id, boolean recursive) throws SQLException {
		if (recursive) {
			return getMapper().getAllProgramGroups((new Long(group_id)));
		}
		return getMapper().getChildGroupList(group_id, 999999);
	}

	/**
	 * Recursion happens in Java with the device-type filter applied at each level, producing each
	 * child followed by its filtered subtree. A child that the filter excludes is never descended
	 * into.
	 */
	public List<ProgramGroup> getChildGroupList(int group_id, boolean recursive, String deviceType) throws SQLException {
		List<ProgramGroup> tmp = new ArrayList<ProgramGroup>();
		List<ProgramGroup> groupList = getMapper().getChildGroupListWithDevice(group_id, 999999, deviceType);
		if (recursive) {
			Iterator<ProgramGroup> iter = groupList.iterator();
			while (iter.hasNext()) {
				ProgramGroup programGroup = (iter.next());
				tmp.add(programGroup);
				tmp.addAll(getChildGroupList(programGroup.getGroup_id().intValue(), recursive, deviceType));
			}

			return tmp;
		}

		return groupList;
	}

	public ProgramGroup getGroup(int group_id) throws SQLException {
		return getMapper().getGroup(group_id);
	}

	public List<ProgramGroup> getGroupList() throws SQLException {
		return getMapper().getGroupList();
	}

	public int getParentGroupId(int group_id) throws SQLException {
		return getMapper().getParentGroupId(group_id);
	}

	public boolean moveGroup(int group_id, int new_parent_group_id) throws SQLException {
		return false;
	}

	/**
	 * Group ids of 0 or below are refused. The method returns true when the update affected at
	 * least one row.
	 */
	public boolean moveGroup(ProgramGroup programGroup) throws SQLException {
		if (programGroup.getGroup_id().longValue() <= 0L) {
			logger.error("Block to move schedule group of root_group_id");
			return false;
		}

		return getMapper().moveGroup(programGroup) > 0;
	}

	/**
	 * Uses the same root guard as moveGroup. The method succeeds when at least one row was
	 * updated.
	 */
	public boolean setGroup(ProgramGroup programGroup) throws SQLException {
		if (programGroup.getGroup_id().longValue() <= 0L) {
			logger.error("Block to delete schedule group of root_group_id");
			return false;
		}

		return getMapper().updateGroup(programGroup) > 0;
	}

	public boolean updateGroupName(ProgramGroup progGroup) throws SQLException {
		return getMapper().updateGroupName(progGroup) > 0;
	}

	/**
	 * Takes the next value of the named sequence. Callers treat -1 as failure.
	 */
	private int createNewGroupId() throws SQLException {
		return SequenceDB.getNextValue("MI_CDS_INFO_PROGRAM_GROUP");
	}

	/**
	 * Returns -1 when the mapper finds no group for the given name.
	 */
	public int getProgramGroupForUser(String strOrg) throws SQLException {
		Integer group = getMapper().getProgramGroupForUser(strOrg);
		if (group == null)
			return -1;

		return group;
	}

	/**
	 * Follows P_GROUP_ID recursively until it reaches 0, then returns that row's GROUP_ID. For
	 * example, group 12 has parent 5, and 5 has parent 0, so the result is 5. One query runs per
	 * level.
	 */
	public int getProgramOrgGroupId(int groupId) throws SQLException {
		Map<String, Long> info = getMapper().getProgramOrgGroupId(groupId);
		int newGroupParentId = info.get("P_GROUP_ID").intValue();
		if (newGroupParentId != 0)
			return getProgramOrgGroupId(newGroupParentId);
		return info.get("GROUP_ID").intValue();
	}

	public int getProgramGroupForOrg(String strOrg) throws SQLException {
		Integer group = getMapper().getProgramGroupForOrg(strOrg);
		if (group == null)
			return -1;

		return group;
	}

	/**
	 * Both ids are drawn from the sequence before any insert. The organization row gets parent 0
	 * and depth 1. The "default" child gets the organization's id as parent and depth 2. Both
	 * inserts share one transaction, which commits only when both affect a row.
	 */
	public boolean addGroupForOrg(String strOrgName) throws SQLException {

		ProgramGroup programGroup = null;

		SqlSession sqlSession = openNewSession(false);
		try {
			ProgramGroupDaoMapper mapper = getMapper(sqlSession);
			int group_id_base = 0;
			int cnt = 0;
			int cnt2 = 0;

			// add Organization
			// add program group
			int group_id = createNewGroupId();
			group_id_base = createNewGroupId();
			if (group_id == -1 || group_id_base == -1) {
				sqlSession.rollback();
				return false;
			}

			programGroup = new ProgramGroup();
			programGroup.setP_group_id(0L);
			programGroup.setGroup_depth(1L);
			programGroup.setGroup_name(strOrgName);
			programGroup.setDescription("Organization");

			// Organization add
			cnt = mapper.createGroup(group_id, programGroup);

			programGroup = new ProgramGroup();
			programGroup.setP_group_id((long) group_id);
			programGroup.setGroup_depth(2L);
			programGroup.setGroup_name("default");
			programGroup.setDescription("Default Group");

			// base group add
			cnt2 = mapper.createGroup(group_id_base, programGroup);

			// Both counts are checked only after the second insert, so a failed first insert is
			// undone by this rollback.
			if (cnt2 > 0 && cnt > 0) {
				sqlSession.commit();
				return true;
			} else {
				sqlSession.rollback();
				return false;
			}
		} catch (SQLException e) {
			sqlSession.rollback();
			throw e;
		} finally {
			sqlSession.close();
		}
	}

	/**
	 * Finds the root through the user lookup and returns true only when the whole subtree holds no
	 * programs. A missing organization yields -1, which is still passed to the program query.
	 */
	public boolean canDeleteOrgGroups(String strOrg) throws SQLException {

		int iOrgRootGroup = getProgramGroupForUser(strOrg);

		boolean ret = false;

		List<ProgramEntity> children = getChildProgramList(iOrgRootGroup, true);

		if (children == null || children.size() == 0)
			ret = true;// is empty group
		else if (children.size() > 0)
			ret = false;// group has contents

		return ret;
	}

	/**
	 * Uses the organization lookup and returns false when the id is 0 or below. Walking the
	 * pre-order list backwards deletes children before their parents; for example, [2, 4, 3] is
	 * processed as 3, 4, 2. The *Row mapper variants are used here. For the organization row
	 * itself, only the group row is deleted.
	 */
	public boolean deleteOrgGroups(String strOrg) throws SQLException {
		int cnt = 0;

		int orgGroupId = getProgramGroupForOrg(strOrg);
		if (orgGroupId <= 0) {
			return false;
		}
		List<Long> groupList = getChildGroupIdList(orgGroupId, true);

		SqlSession sqlSession = openNewSession(false);
		try {
			ProgramGroupDaoMapper mapper = getMapper(sqlSession);
			for (int i = groupList.size() - 1; i >= 0; i--) {
				// child
				Long childGroupId = groupList.get(i);
				mapper.deleteProgramRow(childGroupId);
				mapper.deleteGroupMapRow(childGroupId);
				cnt = mapper.deleteGroupRow(childGroupId);
				if (cnt <= 0) {
					sqlSession.rollback();
					return false;
				}
			}

			// self
			cnt = mapper.deleteGroupRow(Long.valueOf(orgGroupId));
			if (cnt <= 0) {
				sqlSession.rollback();
				return false;
			}

			sqlSession.commit();
			return true;
		} catch (SQLException e) {
			sqlSession.rollback();
			throw e;
		} finally {
			sqlSession.close();
		}
	}

	/**
	 * Succeeds only when exactly one row is renamed. An SQLException is rolled back and not
	 * rethrown, so the caller receives false.
	 */
	public boolean setOrgName(String originName, String newName) throws SQLException {
		int cnt = 0;
		SqlSession sqlSession = openNewSession(false);
		try {
			ProgramGroupDaoMapper mapper = getMapper(sqlSession);
			cnt = mapper.setGroupName(originName, newName);
			if (cnt != 1) {
				sqlSession.rollback();
				return false;
			}

			sqlSession.commit();
			return true;
		} catch (SQLException e) {
			sqlSession.rollback();
		} finally {
			sqlSession.close();
		}
		return false;
	}

	/**
	 * Uses the same pattern: exactly one updated row commits, anything else rolls back, and an
	 * SQLException becomes false.
	 */
	public boolean updateGroupTypeByProgramId(String deviceType, String programId) throws SQLException {
		SqlSession sqlSession = openNewSession(false);
		try {
			ProgramGroupDaoMapper mapper = getMapper(sqlSession);
			int cnt = mapper.updateGroupTypeByProgramId(deviceType, programId);
			if (cnt != 1) {
				sqlSession.rollback();
				return false;
			}

			sqlSession.commit();
			return true;
		} catch (SQLException e) {
			sqlSession.rollback();
		} finally {
			sqlSession.close();
		}
		return false;
	}

	public List<ProgramGroup> getRootGroupById(String cmd, String organization) throws SQLException {
		return getMapper().getRootGroupById(cmd, organization);
	}

	public List<ProgramGroup> getGroupById(String cmd, Long id) throws SQLException {
		return getMapper().getGroupById(cmd, id);
	}

	public List<MessageGroup> getMessageGroupById(String cmd, Long id) throws SQLException {
		return getMapper().getMessageGroupById(cmd, id);
	}

	public List<MessageGroup> getMessageRootGroupById(String cmd, String organization) throws SQLException {
		return getMapper().getMessageRootGroupById(cmd, organization);
	}

	public List<ProgramGroup> getEventRootGroupById(String cmd, String organization) throws SQLException {
		return getMapper().getEventRootGroupById(cmd, organization);
	}

	public List<ProgramGroup> getEventGroupById(String cmd, Long id) throws SQLException {
		return getMapper().getEventGroupById(cmd, id);
	}

	/**
	 * Tries one recursive query first. If any exception occurs, it logs it and falls back to the
	 * recursive getChildGroupList. It returns null, not an empty list, when neither path finds
	 * rows. An SQLException from the fallback propagates to the caller.
	 */
	public List<Long> getProgramGroupIdByOrganization(int groupId) throws SQLException {
		List<Long> rtn = null;
		try {
			List<Map> list = getMapper().getGroupIdByOrganizationGroupIdWithRecursive(groupId);
			if (list != null && list.size() > 0) {
				rtn = new ArrayList<Long>();
				for (Map map : list) {
					rtn.add((Long) map.get("group_id"));
				}
			}
		} catch (Exception e) {
			logger.error("", e);
			logger.info("[MagicInfo_ProgramGroup] not support with query");
			List<ProgramGroup> list = getChildGroupList(groupId, true);
			if (list != null && list.size() > 0) {
				rtn = new ArrayList<Long>();
				for (ProgramGroup group : list) {
					rtn.add(group.getGroup_id());
				}
			}
		}
		return rtn;
	}

	public Integer getOrganizationIdByName(String groupName) throws SQLException {
		return getMapper().getOrganizationIdByName(groupName);
	}

	/**
	 * A parent id below 1 selects the all-programs count query, otherwise the other count query is
	 * used. Any exception is logged and yields 0.
	 */
	public Long getTotalOrganizationProgramCountByGroupId(long pGroupId, long groupId) throws SQLException {
		Long count = 0L;
		try {
			if (pGroupId < 1L)
				count = getMapper().getTotalOrganizationAllProgramCountByGroupId(groupId);
			else
				count = getMapper().getTotalOrganizationProgramCountByGroupId(groupId);
		} catch (Exception e) {
			logger.error("", e);
			count = 0L;
		}
		return count;
	}

	public List<ProgramGroup> getParentGroupNameByGroupId(long groupId) throws SQLException {
		return getMapper().getParentGroupNameByGroupId(groupId);
	}

	/**
	 * For each group the user manages, it looks up root program groups by that group's name with a
	 * null cmd and keeps only the first match. Names with no match are skipped. It returns null
	 * when the user manages no groups.
	 */
	public List<ProgramGroup> getProgramGroupByUserId(String userId) throws SQLException {
		UserGroupInfo userInfo = UserGroupInfoImpl.getInstance();
		List<UserGroup> list = userInfo.getUserManageGroupListByUserId(userId);
		List<ProgramGroup> programGroups = null;
		if (list != null && list.size() > 0) {
			programGroups = new ArrayList<ProgramGroup>();
			for (UserGroup userGroup : list) {
				List<ProgramGroup> programs = getMapper().getRootGroupById(null, userGroup.getGroup_name());
				if (programs != null && programs.size() > 0) {
					ProgramGroup progrm = programs.get(0);
					programGroups.add(progrm);
				}
			}
		}
		return programGroups;
	}

	public int getProgramGroupTotalCount() throws SQLException {
		return getMapper().getProgramGroupTotalCount();
	}
}
