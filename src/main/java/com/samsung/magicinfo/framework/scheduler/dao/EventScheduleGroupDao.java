package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

/**
 * DAO for the event schedule group tree; 999999 is passed to child queries and refused as a parent
 * id.
 */
public class EventScheduleGroupDao extends SqlSessionBaseDao<EventScheduleGroupDaoMapper> {

    Logger logger = LoggingManagerV2.getLogger(EventScheduleGroupDao.class);

    public EventScheduleGroupDao() {
    }

    public EventScheduleGroupDao(SqlSession session) {
        super(session);
    }

    public int addGroup(ProgramGroup programGroup) throws SQLException, ActionNotSupportedException {
        // Parent ids below -1 and the value 999999 are rejected before any session is opened.
        if (programGroup.getP_group_id() < -1L || programGroup.getP_group_id() == 999999) {
            throw new ActionNotSupportedException("MESSAGE_SCHEDULE_CANT_ADD_GROUP_SEL_LOCATION_P");
        } else {
            SqlSession session = openNewSession(false);
            try {
                int group_id = 0;

                // A -1 id from the sequence means no id could be reserved, so nothing is inserted.
                group_id = createNewGroupId(session);
                if (group_id == -1) {
                    session.rollback();
                    session.close();
                    return -1;
                }

                // Returns the new group id only when the insert affected a row; otherwise rolls
                // back and returns -1.
                int cnt = this.getMapper(session).addGroup(new Long(group_id), programGroup);
                if (cnt > 0) {
                    session.commit();
                    session.close();
                    return group_id;
                } else {
                    session.rollback();
                    session.close();
                    return -1;
                }

            } catch (SQLException e) {
                // flush temporary result and rollback transaction.
                // throwing this exception without rollback, may cause inconsistent data.
                session.rollback();
                // throw exception again, so that the requester can be notified the operation failure.
                throw e;
            } finally {
                // Close also runs here after the early closes above, so close is called twice on
                // those paths.
                if (session != null) {
                    session.close();
                }
            }
        }
    }

    public boolean delGroup(int group_id) throws SQLException {
        // child Group list
        List<Long> groupList = this.getChildGroupIdList(group_id, true);
        // Resolves the organization root once, before anything is deleted; the lookup throws if
        // group_id has no row.
        int programOrgGroupId = getProgramOrgGroupId(group_id);
        SqlSession session = openNewSession(false);

        try {
            // delete group
            // delete content
            for (Long groupId : groupList) {
                // For each descendant, two updates run before the delete; a delete that removes no
                // row rolls back all work and returns false.
                this.getMapper(session).update_delGroup(groupId);
                this.getMapper(session).update_delGroup2(programOrgGroupId, groupId);
                int cnt = this.getMapper(session).delete_delGroup(groupId);
                if (cnt <= 0) {
                    session.rollback();
                    session.close();
                    return false;
                }
            }

            // The requested group is handled last, after its descendants, with the same three
            // steps.
            this.getMapper(session).update_delGroup(new Long(group_id));
            this.getMapper(session).update_delGroup2(programOrgGroupId, new Long(group_id));
            int cnt = this.getMapper(session).delete_delGroup(new Long(group_id));
            if (cnt <= 0) {
                session.rollback();
                session.close();
                return false;
            }

            return true;
        } catch (SQLException e) {
            // flush temporary result and rollback transaction.
            // throwing this exception without rollback, may cause inconsistent data.

            session.rollback();
            session.close();
            throw e;
        } finally {
            // The finally block commits on every path, including after rollback, so success relies
            // on this commit.
            session.commit();
            session.close();
        }

    }

    /**
     * Get Organization Group name using recursive algorithm (by group)
     *
     * @param group_id
     * @return
     * @throws SQLException
     */
    public String getProgramOrgNameByGroupId(Long group_id) throws SQLException {
        Map groupMap = this.getMapper().getProgramOrgNameByGroupId(group_id);
        if (groupMap == null) {
            return null;
        }

        // Depth 1 is an organization level; deeper groups recurse to their parent until depth 1 or
        // a missing row, which gives null.
        if ((Long) groupMap.get("group_depth") <= 1) {
            return (String) groupMap.get("group_name");
        } else {
            return getProgramOrgNameByGroupId((Long) groupMap.get("p_group_id"));

        }
    }

    /**
     * Deletes the device within the group of the content information.
     *
     * @param group_id
     * @return
     * @throws SQLException
     */
    public boolean delDeviceWithContents(int group_id) throws SQLException {

        // Passes a fixed identifier string with group_id; always returns true whatever the update
        // changed.
        this.getMapper().update_delDeviceWithContents("dd328c1a-19ab-4bd8-a604-5073dadd1383", group_id);

        return true;
    }

    /**
     * Returns the list of the device group list.
     * @param g_id
     * @return all the list of the device group.
     */
    public List getDeviceGroupMappedInProgramByGroupId(long g_id) throws SQLException {
        return this.getMapper().getDeviceGroupMappedInProgramByGroupId(g_id);
    }

    /**
     * Returns the list of the child program list.
     *
     * @param group_id
     * @param recursive
     * @return the list of the child program list.
     */
    @SuppressWarnings("unchecked")
    public List<ProgramEntity> getChildProgramList(int group_id, boolean recursive) throws SQLException {
        // The list from the mapper is extended in place with descendant programs.
        List<ProgramEntity> programList = this.getMapper().getChildProgramList(group_id);
        if (recursive) {
            // With recursion, each descendant is queried non-recursively, since the id list
            // already spans all levels; this avoids counting a program twice.
            List<Long> groupIdList = this.getChildGroupIdList(group_id, true);
            for (Long group : groupIdList) {
                List<ProgramEntity> subGroupProgramList = getChildProgramList(group.intValue(), false);
                if (subGroupProgramList == null || subGroupProgramList.size() == 0) {
                } else {
                    programList.addAll(subGroupProgramList);
                }
            }
        }
        return programList;
    }

    /**
     * Returns the list of the child program list.
     *
     * @param group_id
     * @param recursive
     * @return the list of the group_id, active program list.
     */
    public List<ProgramEntity> getActiveChildProgramList(int group_id, boolean recursive) throws SQLException {
        List<ProgramEntity> programList = this.getMapper().getActiveChildProgramList(group_id);
        if (recursive) {
            List<Long> groupIdList = this.getChildGroupIdList(group_id, true);
            for (Iterator<Long> iter = groupIdList.iterator(); iter.hasNext(); ) {
                Long group = iter.next();
                List<ProgramEntity> subGroupProgramList = getActiveChildProgramList(group.intValue(), false);
                if (subGroupProgramList == null || subGroupProgramList.size() == 0) {
                } else {
                    programList.addAll(subGroupProgramList);
                }
            }
        }
        return programList;
    }

    /**
     * Returns the list of the group list.
     *
     * @param group_id
     * @param recursive
     * @return the list of the group id list.
     */
    protected List<Long> getChildGroupIdList(int group_id, boolean recursive) throws SQLException {
        List<Long> rtList = new ArrayList<Long>();
        // 999999 goes to the query with group_id; each row must give group_id as a Long.
        List<Map> groupIdList = this.getMapper().getChildGroupIdList(group_id, 999999);
        if (groupIdList != null) {
            for (int i = 0; i < groupIdList.size(); i++) {
                if (recursive) {
                    Long group = (((Long) groupIdList.get(i).get("group_id")));

                    rtList.add(group);

                    // Depth first: each child is followed by all its descendants, e.g. children 2
                    // and 3 with 2 having child 4 give [2, 4, 3].
                    List<Long> temp = getChildGroupIdList(group.intValue(), recursive);
                    if (temp == null || temp.size() == 0) {
                    } else {
                        rtList.addAll(temp);
                    }
                } else {
                    rtList.add((Long) groupIdList.get(i).get("group_id"));
                }
            }
        }
        return rtList;
    }

    /**
     * Returns the list of the group list.
     *
     * @param group_id
     * @param recursive
     * @return the list of the group list.
     */
    public List<ProgramGroup> getChildGroupList(int group_id, boolean recursive) throws SQLException {
        List<ProgramGroup> tmp = new ArrayList<ProgramGroup>();
        // Recursive form gives the same depth-first order as getChildGroupIdList, returning the
        // mapper's list only when recursion is off.
        List<ProgramGroup> groupList = this.getMapper().getChildGroupList(group_id, 999999);
        if (recursive) {
            for (Iterator<ProgramGroup> iter = groupList.iterator(); iter.hasNext(); ) {
                ProgramGroup programGroup = iter.next();
                tmp.add(programGroup);
                tmp.addAll(getChildGroupList(programGroup.getGroup_id().intValue(), recursive));
            }
            return tmp;
        } else {
            return groupList;
        }
    }


    /**
     * Returns the list of the group list.
     *
     * @param group_id
     * @param organization
     * @return the list of the group list.
     */
    public List<ProgramGroup> getChildGroupList(int group_id, String organization) throws SQLException {
        // organization is ignored; the result equals the non-recursive form.
        List<ProgramGroup> groupList = this.getMapper().getChildGroupList(group_id, 999999);
        return groupList;
    }

    /**
     * Returns the list of the group list.
     *
     * @param group_id
     * @param recursive
     * @param deviceType
     * @return the list of the group list and device type.
     */
    public List<ProgramGroup> getChildGroupList(int group_id, boolean recursive, String deviceType) throws SQLException {
        List<ProgramGroup> tmp = new ArrayList<ProgramGroup>();
        // Null or empty device type defaults to "iPLAYER", and that value is passed down the
        // recursion.
        if(deviceType == null || deviceType.equals("")){
            deviceType = "iPLAYER";
        }
        List<ProgramGroup> groupList = this.getMapper().getChildGroupList1(group_id, 999999, deviceType);
        if (recursive) {
            for (Iterator<ProgramGroup> iter = groupList.iterator(); iter.hasNext(); ) {
                ProgramGroup programGroup = iter.next();
                tmp.add(programGroup);
                tmp.addAll(getChildGroupList(programGroup.getGroup_id().intValue(), recursive, deviceType));
            }
            return tmp;
        } else {
            return groupList;
        }
    }

    /**
     * Returns the group.
     *
     * @param group_id
     * @return the group.
     */
    public ProgramGroup getGroup(int group_id) throws SQLException {
        return this.getMapper().getGroup(group_id);
    }

    /**
     * Returns the organization group.
     *
     * @param orgGroupName
     * @return the group.
     */
    public int getOrgGroupIdByOrgGroupName(String orgGroupName) throws SQLException {
        // "ROOT" in any letter case maps to 0 without a query; an unknown name gives -1.
        if (orgGroupName.equalsIgnoreCase("ROOT")) {        //check Organization group name is root
            return 0;
        } else {
            Long orgGroupId = this.getMapper().getOrgGroupIdByOrgGroupName(orgGroupName);
            if (orgGroupId == null) {
                return -1;
            } else {
                return orgGroupId.intValue();
            }
        }
    }

    /**
     * Returns all group.
     *
     * @return all the group list.
     */
    public List<ProgramGroup> getGroupList() throws SQLException {
        return this.getMapper().getGroupList();
    }

    public List<ProgramGroup> getOrganizationGroup(String groupName) throws SQLException {
        return this.getMapper().getOrganizationGroup(groupName);
    }

    // next id from the event schedule group sequence
    private int createNewGroupId(SqlSession session) throws SQLException {
        int id = 0;
        // Every group id comes from this sequence; the session argument is unused.
        id = SequenceDB.getNextValue("MI_EVENT_INFO_SCHEDULE_GROUP");
        return id;
    }

    public int getProgramOrgGroupId(int groupId) throws SQLException {
        Map info = this.getMapper().getProgramOrgGroupId(groupId);
        // Climbs parents until P_GROUP_ID is 0 and returns that group's own id, the organization
        // root.
        int newGroupParentId = ((Long) info.get("P_GROUP_ID")).intValue();

        if (newGroupParentId != 0) {
            return getProgramOrgGroupId(newGroupParentId);
        } else {
            return ((Long) info.get("GROUP_ID")).intValue();
        }
    }

    /**
     * @param strOrg Organization group
     * @return groupId In case of Organization group name
     * @throws SQLException
     */
    public int getProgramGroupForOrg(String strOrg) throws SQLException {
        int groupId = this.getMapper().getProgramGroupForOrg(strOrg);
        return groupId;
    }


    /**
     * Adds an organization group and its default group.
     *
     * @param strOrgName
     * @return
     * @throws SQLException
     */
    public boolean addGroupForOrg(String strOrgName) throws SQLException {
        SqlSession session = openNewSession(false);
        try {
            int group_id_base = 0;
            int cnt2 = 0;
            int group_id = 0;
            // Two ids are reserved: one for the organization and one for its default child.
            group_id = createNewGroupId(session);
            group_id_base = createNewGroupId(session);
            if (group_id == -1 || group_id_base == -1) {
                session.rollback();
                return false;
            } else {
                ProgramGroup programGroup1 = new ProgramGroup();
                ProgramGroup programGroup2 = new ProgramGroup();
                // The organization hangs off parent 0 at depth 1; the default group sits under it
                // at depth 2.
                programGroup1.setP_group_id(0L);
                programGroup1.setGroup_depth(1L); // organization level
                programGroup1.setGroup_name(strOrgName);
                programGroup1.setDescription("Organization");
                int cnt = this.getMapper(session).addGroup(new Long(group_id), programGroup1);
                if (cnt <= 0) {
                    // Nothing is committed until the default group is also inserted, so both
                    // inserts succeed or roll back together.
                    session.rollback();
                    return false;
                }
                programGroup2.setP_group_id(new Long(group_id));
                programGroup2.setGroup_depth(2L); // Set default group for newly created organization (program)
                programGroup2.setGroup_name("default");
                programGroup2.setDescription("Default Group");
                cnt2 = this.getMapper(session).addGroup(new Long(group_id_base), programGroup2);
                if (cnt2 > 0) {
                    session.commit();
                }
                if (cnt2 > 0 && cnt > 0) {
                    return true;
                } else {
                    session.rollback();
                    return false;
                }
            }
        } catch (SQLException e) {
            session.rollback();
            throw e;
        } finally {
            session.close();
        }
    }

    /**
     * Returns the list of the group id by the organization.
     *
     * @param groupId
     * @return the list of the long group id list.
     */
    public List<Long> getGroupIdByOrganization(int groupId) throws SQLException {
        List<Long> rtn = new ArrayList<>();

        try {
            // Any exception from the recursive query, not only lack of support, sends control to
            // the fallback.
            rtn = this.getMapper().getGroupIdByOrganizationGroupIdWithRecursive(groupId);
        }
        catch (Exception e) {
            // fall back to walking the child groups when the recursive query is not supported
            logger.info("[MagicInfo_ProgramGroup] not support with query");
            // Fallback walks the tree depth first; with no children the result stays the empty
            // list.
            List<ProgramGroup> list = this.getChildGroupList(groupId, true);
            if (list != null && list.size() > 0) {
                rtn = new ArrayList<>();
                for (ProgramGroup group : list) {
                    rtn.add(group.getGroup_id());
                }
            }
        }
        return rtn;
    }

    public int getEventScheduleGroupTotalCount() throws SQLException {
        return this.getMapper().getEventScheduleGroupTotalCount();
    }
}
