/*
 * Declares the MyBatis statements MessageGroupDao runs, each bound to a mapped statement by method
 * name, with @Param names as the placeholders that statement uses. Methods that add, delete, move
 * or update rows return affected row counts, which the DAO compares with 0 or 1 to decide commit,
 * rollback or its boolean result. Map results carry column keys the DAO reads directly, such as
 * "group_id", "P_GROUP_ID", "GROUP_ID", "GROUP_NAME" and "group_depth". Calls run either on the
 * DAO's default mapper or on a session the DAO opened for a transaction.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface MessageGroupDaoMapper {
    
    /**
     * Inserts the group under the id the DAO drew from the sequence.
     */
    public int addGroup(@Param("group")MessageGroup mesgGroup, @Param("groupId")int groupId ) throws SQLException;
    
    public int deleteMessage( @Param("groupId") Long groupId ) throws SQLException;
    
    public int deleteGroupMap( @Param("groupId")Long groupId ) throws SQLException;
    
    /**
     * The DAO uses this count to decide whether a recursive delete goes on or rolls back.
     */
    public int deleteGroup( @Param("groupId")Long groupId ) throws SQLException;
    
    public List<MessageEntity> getChildMessageList( @Param("groupId")int g_id ) throws SQLException;
    
    /**
     * Each row must carry a Long under "group_id". The DAO passes 999999 as groupId and the parent
     * being expanded as parentGroupId.
     */
    public List<Map<String, Long>> getChildGroupIdList( @Param("groupId")int groupId, @Param("parentGroupId")int parentGroupId ) throws SQLException;
    
    public List<MessageEntity> getChildMessageCount( @Param("groupId")int g_id ) throws SQLException;
    
    public List<String> getChildIdList( @Param("groupId")int g_id ) throws SQLException;
    
    public List<MessageGroup> getChildGroupList( @Param("groupId")int groupId, @Param("parentGroupId")int parentGroupId ) throws SQLException;
    
    public List<MessageGroup> getChildGroupListByDevice( @Param("groupId")int groupId, @Param("parentGroupId")int parentGroupId, @Param("device")String device ) throws SQLException;
    
    public MessageGroup getGroup( @Param("groupId")int g_id ) throws SQLException;
    
    public List<MessageGroup> getGroupList() throws SQLException;
    
    public int getParentGroupId( @Param("groupId")int g_id ) throws SQLException;
    
    public int moveGroup( MessageGroup mesgGroup ) throws SQLException;
    
    public int setGroup( MessageGroup mesgGroup ) throws SQLException;
    
    public int updateGroupName( MessageGroup mesgGroup ) throws SQLException;
    
    /**
     * The row must hold Long values under "P_GROUP_ID" and "GROUP_ID", which the DAO unboxes.
     */
    public Map<String, Long> getMessageOrgGroupId( @Param("groupId")int groupId) throws SQLException;
    
    /**
     * A null result is turned into -1 by the DAO.
     */
    public Long getMessageGroupForUser( @Param("groupName")String groupName ) throws SQLException;
    
    public Long getMessageGroupForOrg( @Param("groupName")String groupName ) throws SQLException;

    public int addGroupForOrg( @Param("groupId")int groupId, @Param("orgName")String orgName ) throws SQLException;

    /**
     * The DAO passes the organization group's id, a second sequence id and the name "default".
     */
    public int addGroupForOrgBase( @Param("groupId")int groupId, @Param("groupIdBase")int groupIdBase, @Param("groupName")String groupName ) throws SQLException;

    public int setOrgName( @Param("groupName")String originName, @Param("newName")String newName ) throws SQLException;

    public List<Map<String, String>> getDeviceGroupMappedInMessageByGroupId(@Param("groupId") long g_id) throws SQLException;
    
    public int mapDeviceGroupWithDefault(@Param("newProgramId") String newProgramId, @Param("programId") String programId) throws SQLException;

    public int updateGroupTypeByMessageId(@Param("groupType") String deviceType, @Param("messageId") String messageId) throws SQLException;

    /**
     * Unlike the other statements, this one binds its parameter as g_id. The map must hold
     * P_GROUP_ID as a Long and GROUP_NAME as a String.
     */
    public Map getMessageGroupRoot(@Param("g_id") int g_id) throws SQLException;

    /**
     * The map is read under "group_depth" and "p_group_id" as Long and under "group_name" as
     * String.
     */
    public Map<String, Object> getProgramOrgNameByGroupId(@Param("groupId") long groupId) throws SQLException;

    public List<MessageGroup> getRootGroupById(String organization) throws SQLException;

    /**
     * Any exception from this statement makes the DAO fall back to recursive getChildGroupList
     * calls.
     */
    public List<Long> getGroupIdByOrganizationGroupIdWithRecursive(@Param("groupId") int groupId) throws SQLException;
    
    public Integer getOrganizationIdByName(@Param("groupName") String groupName) throws SQLException;
    
    public int getMessageScheduleGroupTotalCount() throws SQLException;
}
