/*
 * Stores and maintains a tree of message schedule groups through a MyBatis mapper, where each
 * group row carries a parent id. Writes that span several statements (adding a group, recursive
 * deletes, creating an organization group pair, renames) open their own session, commit only when
 * the returned row counts show success, and roll back otherwise. Simpler updates and all reads go
 * through getMapper() without an explicit session. Downward reads build a depth-first list of
 * descendant ids with getChildGroupIdList; the delete methods walk that list backwards so children
 * go before parents. Upward lookups recurse through parent ids until a top-level row is reached,
 * and new ids come from SequenceDB.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;
import org.springframework.util.StringUtils;

public class MessageGroupDao extends SqlSessionBaseDao<MessageGroupDaoMapper> {
    
    /**
     * Used to log refused operations on ids at or below zero, and the fallback in
     * getMessageGroupIdByOrganization.
     */
    Logger logger = LoggingManagerV2.getLogger(MessageGroupDao.class);
    
    public MessageGroupDao() {
        super();
    }
    
    /**
     * Constructor by SqlSession
     * 
     * @param sqlSession
     * DB session
     */
    public MessageGroupDao(SqlSession sqlSession) {
        super(sqlSession);
    }
    
    /**
     * add schedule group
     * 
     * @return new group id, -1 : error
     * @throws SQLException
     * @throws ActionNotSupportedException 
     */
    public int addGroup(MessageGroup mesgGroup) throws SQLException, ActionNotSupportedException {
        // Parent ids below -1, and the value 999999, are refused before any session is opened or
        // any id is drawn. 999999 is also the first argument the child-list queries below pass to
        // the mapper.
        if (mesgGroup.getP_group_id() < -1 || mesgGroup.getP_group_id() == 999999) {
            throw new ActionNotSupportedException("MESSAGE_SCHEDULE_CANT_ADD_GROUP_SEL_LOCATION_P");
        }
        
        // This session is committed or rolled back explicitly on every path below and is always
        // closed in finally.
        SqlSession session = openNewSession(false);
        try {
            // A value of -1 from the sequence is treated as failure, so nothing is inserted and -1
            // is returned.
            int groupId = createNewGroupId();

            if (groupId == -1) {
                session.rollback();
                return -1;
            }

            // Any positive row count counts as success and the drawn id is returned. For example,
            // if the sequence yields 42 and the insert affects 1 row, the result is 42.
            int updates = getMapper(session).addGroup(mesgGroup, groupId);
            
            if(updates > 0) {
                session.commit();
                return groupId;
            } else {
                session.rollback();
                return -1;
            }
            
        } catch (SQLException e) {
            // A failure during rollback is swallowed so that the original SQLException is the one
            // rethrown to the caller.
            try {
                session.rollback();
            } catch (Exception ex) {}
            throw e;
        } finally {
            session.close();
        }
    }
    
    /**
     * delete group and schedule
     * 
     * @param g_id
     * groupId
     * @return true : success false : error
     * @throws SQLException
     */
    public boolean delGroup(int g_id) throws SQLException {
        // Ids of zero and below are treated as root groups and are never deleted.
        if (g_id <= 0) {
            logger.error("Block to delete schedule group of root_group_id");
            return false;
        }
        
        // The full descendant list is read through getMapper() before the delete session opens, so
        // these reads are not part of the transaction below.
        List<Long> groupIds = getChildGroupIdList(g_id, true);
        
        SqlSession session = openNewSession(false);
        try {
            MessageGroupDaoMapper mapper = getMapper(session);
            
            // Every entry of the recursive list is deleted here with its messages and maps; only
            // g_id itself is handled after the loop. Entries are visited from last to first so
            // that deeper descendants, appended after their parent, go before it.
            for (int i = groupIds.size() - 1; i >= 0; i--) {
                Long groupId = groupIds.get(i);

                mapper.deleteMessage( groupId );

                mapper.deleteGroupMap( groupId );

                int groupsDeleted = mapper.deleteGroup(groupId);
                
                // If any descendant's deleteGroup removes no row, every delete made so far in this
                // session is undone and false is returned.
                if (groupsDeleted == 0) {
                    session.rollback();
                    return false;
                }
            }
            
            // Unlike the loop, the counts of the three deletes for g_id itself are not checked,
            // and the commit follows regardless.
            mapper.deleteMessage((long)g_id);
            
            mapper.deleteGroupMap((long)g_id);
            
            mapper.deleteGroup((long)g_id);
            
            session.commit();
            return true;
            
        } catch (SQLException e) {
            try {
                session.rollback();
            } catch (Exception ex) {}
            throw e;
        } finally {
            session.close();
        }

    }
    
    /**
     * get Message List
     * 
     * @param g_id
     * groupId
     * @throws SQLException
     */
    public List<MessageEntity> getChildMessageList(int g_id, boolean is_recursive) throws SQLException {
        // Starts with g_id's own messages. In recursive mode it appends the messages of each id in
        // the already complete descendant list, using a non-recursive call per id so that no group
        // is read twice. For a tree 1→2→3, the result holds the messages of 1, then 2, then 3.
        List<MessageEntity> mesgList = getMapper().getChildMessageList(g_id);

        if (is_recursive == true) {
            List<Long> groupIdList = getChildGroupIdList(g_id, true);

            Iterator<Long> iter = groupIdList.iterator();
            while (iter.hasNext()) {
                Long group = iter.next();
                List<MessageEntity> subGroupList = getChildMessageList(group.intValue(), false);

                if ((subGroupList == null) || (subGroupList.size() == 0)) {
                    continue;
                } else {
                    mesgList.addAll(subGroupList);
                }
            }
        }

        return mesgList;
    }
    
    /**
     * get all child Message Count
     * 
     * @param g_id
     * group Id
     * @return get child Message Count
     * @throws SQLException
     */
    public List<MessageEntity> getChildMessageCount(int g_id, boolean is_recursive) throws SQLException {
        // Follows the same pattern as getChildMessageList. The result is one list of rows per
        // group concatenated, not a single summed number.
        List<MessageEntity> retValue = getMapper().getChildMessageCount(g_id);

        if (is_recursive == true) {
            List<Long> groupIdList = getChildGroupIdList(g_id, true);
            Iterator<Long> iter = groupIdList.iterator();
            while (iter.hasNext()) {
                Long group = iter.next();
                List<MessageEntity> subGroupList = getChildMessageCount(group.intValue(), false);

                if ((subGroupList == null) || (subGroupList.size() == 0)) {
                    continue;
                } else {
                    retValue.addAll(subGroupList);
                }
            }
        }

        return retValue;
    }
    
    /**
     * getChildGroupIdList
     * 
     * @param g_id
     * groupId
     * @param is_recursive
     * recursive flag
     * @return 　Group Id Array List
     * @throws SQLException
     */
    public List<Long> getChildGroupIdList(int g_id, boolean is_recursive) throws SQLException {
        // Each returned row's "group_id" is added, and in recursive mode that child's whole
        // subtree follows right after it (pre-order). For example, if 1 has children 2 and 5 and 2
        // has child 3, the result is [2, 3, 5]; walked backwards it gives 5, 3, 2.
        List<Map<String, Long>> groupIdList = getMapper().getChildGroupIdList(999999, g_id);
        List<Long> rtList = new ArrayList<Long>();

        if (groupIdList != null) {
            for (int i = 0; i < groupIdList.size(); i++) {
                if (is_recursive == true) {
                    Long group = groupIdList.get(i).get("group_id");
                    rtList.add(group);

                    // Each level issues one more mapper query. The recursion ends only at groups
                    // that return no child rows.
                    List<Long> temp = getChildGroupIdList(group.intValue(), is_recursive);

                    if ((temp == null) || (temp.size() == 0)) {
                        continue;
                    } else {
                        rtList.addAll(temp);
                    }

                } else {
                    rtList.add(groupIdList.get(i).get("group_id"));
                }
            }
        }
        return rtList;
    }
    
    /**
     * get ChildId List
     * 
     * @param g_id
     * group id
     * @param is_recursive
     * boolean 
     * @return 　id Array List
     */
    public List<String> getChildIdList(int g_id, boolean is_recursive) throws SQLException {
        // If the mapper returns null, recursion is skipped and a new empty list is returned, so
        // callers never get null.
        List<String> retList = getMapper().getChildIdList(g_id);

        if (retList != null && is_recursive) {
            List<Long> groupIdList = getChildGroupIdList(g_id, true);
            Iterator<Long> iter = groupIdList.iterator();
            while (iter.hasNext()) {
                Long group = iter.next();
                List<String> subGroupIdList = getChildIdList(group.intValue(), false);

                if ((subGroupIdList == null) || (subGroupIdList.size() == 0)) {
                    continue;
                } else {
                    retList.addAll(subGroupIdList);
                }
            }
        }

        return retList != null ? retList : new ArrayList<String>();
    }
    
    /**
     * get ChildGroup List
     * 
     * @param g_id
     * parent group id
     * @param is_recursive
     * recursive flag
     * @return Group List
     */
    public List<MessageGroup> getChildGroupList(int g_id, boolean is_recursive) throws SQLException {
        // In recursive mode this returns a new pre-order list of groups and descendants. Otherwise
        // the mapper's list is returned as is, which may be null.
        List<MessageGroup> groupList = getMapper().getChildGroupList(999999, g_id);
        if (is_recursive == true && groupList != null) {
            List<MessageGroup> tmp = new ArrayList<MessageGroup>();
            Iterator<MessageGroup> iter = groupList.iterator();
            while(iter.hasNext()) {
                MessageGroup mesgGroup = iter.next();
                tmp.add(mesgGroup);
                tmp.addAll(getChildGroupList(mesgGroup.getGroup_id().intValue(), is_recursive));
            }
            return tmp;
        }
        else return groupList;
    }
    
    /**
     * get child group list with specified string device types
     * 
     * @param g_id
     * parent group id
     * @param is_recursive
     * recursive flag
     * @param deviceType
     * device type
     * @throws SQLException
     */
    public List<MessageGroup> getChildGroupList(int g_id, boolean is_recursive, String deviceType) throws SQLException {
        // An empty or null device type becomes "iPLAYER". The resolved type is then passed down
        // the recursion, so every level is filtered by the same type.
        if(!StringUtils.hasLength(deviceType)){
            deviceType = "iPLAYER";
        }
        List<MessageGroup> groupList = getMapper().getChildGroupListByDevice(999999, g_id, deviceType);
        List<MessageGroup> tmp = new ArrayList<MessageGroup>();
        
        if (is_recursive == true) {
            Iterator<MessageGroup> iter = groupList.iterator();
            while(iter.hasNext()) {
                MessageGroup mesgGroup = iter.next();
                tmp.add(mesgGroup);
                tmp.addAll(getChildGroupList(mesgGroup.getGroup_id().intValue(), is_recursive, deviceType));
            }
            return tmp;
        }
        return groupList;
    }
    
    /**
     * get Group
     * 
     * @param g_id
     * group id
     * @return Group
     */
    public MessageGroup getGroup(int g_id) throws SQLException {
        return getMapper().getGroup(g_id);
    }
    
    /**
     * get schedule group
     * 
     * @return schedule group
     */
    public List<MessageGroup> getGroupList() throws SQLException {
        return getMapper().getGroupList();
    }
    
    /**
     * get parent group id
     * 
     * @param group_id
     * group id
     * @return parent group id
     */
    public int getParentGroupId(int group_id) throws SQLException {
        return getMapper().getParentGroupId(group_id);
    }
    
    /**
     * move group
     * 
     * @param group_id
     * groupId
     * @param new_parent_group_id
     * parent group id
     * @return true : success false: error
     */
    public boolean moveGroup(int group_id, int new_parent_group_id) throws SQLException {
        return false;
    }
    
    /**
     * move group
     * 
     * @param mesgGroup
     * MessageGroup
     * @return true : success false: error
     */
    public boolean moveGroup(MessageGroup mesgGroup) throws SQLException {
        // Ids at or below zero are refused. The update runs through getMapper() with no explicit
        // commit here, and success means at least one row changed.
        if (mesgGroup.getGroup_id() <= 0) {
            logger.error("Block to move schedule group of root_group_id");
            return false;
        }
        int updates = getMapper().moveGroup(mesgGroup);
        return updates > 0;
    }
    
    /**
     * update group
     * 
     * @param mesgGroup
     * MessageGroup
     * @return true : success false: error
     */
    public boolean setGroup(MessageGroup mesgGroup) throws SQLException {
        // This uses the same root guard and row-count rule as moveGroup.
        if (mesgGroup.getGroup_id() <= 0) {
            logger.error("Block to set schedule group of root_group_id");
            return false;
        }
        
        int updates = getMapper().setGroup(mesgGroup);
        return updates > 0;
    }
    
    /**
     * update group name
     * 
     * @param mesgGroup
     * MessageGroup
     * @return true : success false: error
     */
    public boolean updateGroupName(MessageGroup mesgGroup) throws SQLException {
        int updates = getMapper().updateGroupName(mesgGroup);
        return updates > 0;
    }
    
    /**
     * create sequence groupId
     * 
     * @return groupId
     */
    private int createNewGroupId() throws SQLException {
        // Returns the next value of the named sequence. Callers treat -1 as failure.
        int id = 0;
        id = SequenceDB.getNextValue("MI_CDS_INFO_MESSAGE_GROUP"); 
        return id;
    }
    
    /**
     * Climbs through P_GROUP_ID until a row with parent 0 is found and returns that row's
     * GROUP_ID. For example, 7 (parent 3) leads to 3 (parent 0), so the result is 3. Each visited
     * id must have a row with both columns set, or unboxing throws a NullPointerException.
     */
    public int getMessageOrgGroupId(int groupId) throws SQLException {
        
        Map<String, Long> m = getMapper().getMessageOrgGroupId(groupId);
        long newParentGroupId = m.get("P_GROUP_ID");
        if (newParentGroupId != 0) { return getMessageOrgGroupId((int) newParentGroupId); }
        return m.get("GROUP_ID").intValue();
    }

    public int getMessageGroupForUser(String strOrg) throws SQLException {
        // Returns -1 when no row matches.
        Long result = getMapper().getMessageGroupForUser(strOrg);
        return (result != null ? result.intValue() : -1);
    }

    public int getMessageGroupForOrg(String strOrg) throws SQLException {
        Long result = getMapper().getMessageGroupForOrg(strOrg);
        return (result != null ? result.intValue() : -1);
    }

    public boolean addGroupForOrg(String strOrgName) throws SQLException {
        // Both ids are drawn from the sequence before the session opens. The first is used for the
        // organization group and the second for its "default" row.
        int groupId = createNewGroupId();
        int groupIdBase = createNewGroupId();

        if (groupId == -1 || groupIdBase == -1) {
            return false;
        }
        SqlSession session = openNewSession(false);
        try {
            MessageGroupDaoMapper mapper = getMapper(session);
            
            int groupUpdates = mapper.addGroupForOrg(groupId, strOrgName);
            int groupBaseUpdates = mapper.addGroupForOrgBase(groupId, groupIdBase, "default");
            
            // The commit happens only if both inserts affect rows; otherwise neither insert is
            // kept.
            if (groupUpdates>0 && groupBaseUpdates>0) {
                session.commit();
                return true;
            } else {
                session.rollback();
                return false;
            }
            
        } catch (SQLException e) {
            try {
                session.rollback();
            } catch (Exception exn) {}
            
            throw e;
        } finally {
            session.close();
        }
    }

    public boolean canDeleteOrgGroups(String strOrg) throws SQLException {
        // The root is looked up with getMessageGroupForUser. The result is true only when the root
        // and all of its descendants hold no messages.
        int iOrgRootGroup = getMessageGroupForUser(strOrg);
        boolean result = false;
        List<MessageEntity> children = getChildMessageList(iOrgRootGroup, true);
        if (children == null || children.size() == 0) {
            result = true;
        } else if (children.size() > 0) {
            result = false;
        }
        return result;
    }

    public boolean deleteOrgGroups(String strOrg) throws SQLException {
        int orgGroupId = getMessageGroupForOrg(strOrg);
        
        // A missing organization (-1) or a non-positive id returns false before any session is
        // opened.
        if (orgGroupId <= 0) return false;

        List<Long> groupList = getChildGroupIdList(orgGroupId, true);
        
        SqlSession session = openNewSession(false);
        try {
            MessageGroupDaoMapper mapper = getMapper(session);
            // This follows the same reverse order as delGroup. Inside the
            // loop only deleteGroup is checked; a zero or negative count rolls back everything.
            for (int i = groupList.size() - 1; i >= 0; i--) {
                Long groupId = groupList.get(i);
                
                mapper.deleteMessage(groupId);
                
                mapper.deleteGroupMap(groupId);
                
                int updates = mapper.deleteGroup(groupId);

                if (updates <= 0) {
                    session.rollback();
                    return false;
                }
            }

            // For the organization group itself only deleteGroup runs, and its row count alone
            // decides between commit and rollback.
            int updates = mapper.deleteGroup((long)orgGroupId);
            
            if (updates <= 0) {
                session.rollback();
                return false;
            }else {
                session.commit();
                return true;
            }
            
        } catch (SQLException e) {
            try {
                session.rollback();
            } catch (Exception exn) {}
            
            throw e;
        } finally {
            session.close();
        }

    }

    public boolean setOrgName(String originName, String newName) throws SQLException {
        SqlSession session = openNewSession(false);
        try {
            int updates = getMapper(session).setOrgName(originName, newName);
            
            // Exactly one changed row is required; zero or several rows are rolled back. Any
            // exception is caught, rolled back and reported as false rather than rethrown.
            if (updates == 1) {
                session.commit();
                return true;
            } else {
                session.rollback();
                return false;
            }
        } catch (Exception e) {
            session.rollback();
            return false;
        } finally {
            session.close();
        }
    }
    
    public List getDeviceGroupMappedInMessageByGroupId(long g_id) throws SQLException {
        return getMapper().getDeviceGroupMappedInMessageByGroupId(g_id);
    }
    
    public boolean mapDeviceGroupWithDefault(String defaultProgramId, String pid) throws SQLException {
        // The two ids map to the mapper's newProgramId and programId parameters. Success means at
        // least one row changed.
        int updates = getMapper().mapDeviceGroupWithDefault(defaultProgramId, pid);
        return updates > 0;
    }
    
    public boolean updateGroupTypeByMessageId(String deviceType, String messageId) throws SQLException {
        SqlSession session = openNewSession(false);
        try {
            // This uses the same rule as setOrgName: exactly one row must change, and any
            // exception becomes false after a rollback.
            int updates = getMapper(session).updateGroupTypeByMessageId(deviceType, messageId);
            
            if (updates == 1) {
                session.commit();
                return true;
            } else {
                session.rollback();
                return false;
            }
        } catch (Exception e) {
            session.rollback();
            return false;
        } finally {
            session.close();
        }
    }
    
    public String getMessageGroupRoot(int g_id) throws SQLException {
        Map info = getMapper().getMessageGroupRoot(g_id);
        // P_GROUP_ID is read as a Long. The method recurses while the parent is positive and
        // returns the GROUP_NAME of the first ancestor whose parent is zero or less.
        int newGroupParentId = ((Long)info.get("P_GROUP_ID")).intValue();
        
        if (newGroupParentId > 0) {
            return getMessageGroupRoot(newGroupParentId);
        }
        
        return (String)info.get("GROUP_NAME");
    }
    
    public String getProgramOrgNameByGroupId(long groupId) throws SQLException {

        Map<String, Object> groupMap = getMapper().getProgramOrgNameByGroupId(groupId);
        // Returns null when the group, or any ancestor reached through recursion, has no row.
        if (groupMap == null)
            return null;

        // Stops at depth 1 or less and returns that row's name. For example, a group at depth 3
        // moves to its parent at depth 2, then to the grandparent at depth 1, and returns the
        // grandparent's name.
        if ((Long) groupMap.get("group_depth") <= 1) {
            return (String) groupMap.get("group_name");
        } else {
            return getProgramOrgNameByGroupId((Long) groupMap.get("p_group_id"));
        }
    }
    
    public List<MessageGroup> getRootGroupById(String organization) throws SQLException {
        return getMapper().getRootGroupById(organization);
    }
    
    public List<Long> getMessageGroupIdByOrganization(int groupId) throws SQLException {
        List<Long> rtn = new ArrayList<Long>();
        
        try {
            // Any exception from the recursive query triggers the fallback. The fallback gathers
            // descendant ids through getChildGroupList, which leaves out groupId itself. If the
            // fallback finds nothing, the initial empty list is returned.
            rtn = getMapper().getGroupIdByOrganizationGroupIdWithRecursive(groupId);
        } catch (Exception e) {
            logger.info("[MagicInfo_ProgramGroup] not support with query");
            List<MessageGroup> list = getChildGroupList(groupId, true);
            
            if(list != null && list.size() > 0) {
                rtn = new ArrayList<Long>();
                Iterator<MessageGroup> iter = list.iterator();
                while(iter.hasNext()) {
                    rtn.add(iter.next().getGroup_id());
                }
            }
        }
        
        return rtn;
    }

    public Integer getMessageOrganizationIdByName(String groupName) throws SQLException{
        return getMapper().getOrganizationIdByName(groupName);
    }
    

    public int getMessageScheduleGroupTotalCount() throws SQLException {
        return getMapper().getMessageScheduleGroupTotalCount();
    }
}
