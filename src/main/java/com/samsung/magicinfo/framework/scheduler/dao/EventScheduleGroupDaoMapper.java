/*
 * MyBatis mapper for program (schedule) groups. Each method's SQL sits outside the interface and
 * reads its arguments by the names given in @Param, so those names, not the Java parameter names,
 * must match the statements. The methods cover adding and removing groups, walking child groups
 * and child programs, and looking up organization groups.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface EventScheduleGroupDaoMapper {
    /**
     * The group id is passed apart from the ProgramGroup, so the statement reads it as groupId and
     * the entity's fields through the programGroup prefix.
     */
    int addGroup( @Param("groupId")Long groupId,  @Param("programGroup")ProgramGroup programGroup) throws SQLException;
    
    void update_delGroup( @Param("groupId")Long groupId) throws SQLException;

    /**
     * The group_id argument is bound as groupId, so the SQL sees programOrgGroupId and groupId.
     */
    public void update_delGroup2( @Param("programOrgGroupId")int programOrgGroupId, @Param("groupId")Long group_id) throws SQLException;

    int delete_delGroup( @Param("groupId")Long groupId) throws SQLException;

    public Map getProgramOrgNameByGroupId( @Param("group_id")Long groupId) throws SQLException;
    
    /**
     * The groupCount argument reaches the SQL under the name group_id.
     */
    public void update_delDeviceWithContents(
        @Param("schedule_id")String scheduleId, @Param("group_id")int groupCount) throws SQLException;
    
    public List getDeviceGroupMappedInProgramByGroupId(@Param("g_id")long id) throws SQLException;
    
    public List<ProgramEntity> getChildProgramList(@Param("group_id")int groupId) throws SQLException;
    
    public List<ProgramEntity> getActiveChildProgramList(@Param("group_id")int groupId) throws SQLException;

    public List<Map> getChildGroupIdList(@Param("group_id")int groupId, @Param("nonApprovalGroupId")
            int nonApprovalGroupId) throws SQLException;
  
    public List<ProgramGroup> getChildGroupList(@Param("group_id")int groupId, @Param("nonApprovalGroupId")
            int nonApprovalGroupId) throws SQLException;
    
    public List<ProgramGroup> getChildGroupList1(@Param("group_id")int groupId, @Param("nonApprovalGroupId")
                int nonApprovalGroupId, @Param("deviceType") String deviceType) throws SQLException;
    
    /**
     * A single-object return goes through MyBatis selectOne, which gives null when no row matches
     * and throws when more than one does.
     */
    public ProgramGroup getGroup(@Param("group_id")int groupId) throws SQLException;
    
    public Long getOrgGroupIdByOrgGroupName(@Param("orgGroupName")String orgGroupName) throws SQLException;
    
    public List<ProgramGroup> getGroupList() throws SQLException;
    
    public Map getProgramOrgGroupId(@Param("groupId")int groupId) throws SQLException;
    
    public int getProgramGroupForOrg(@Param("strOrg")String strOrg) throws SQLException;
    
    public List<ProgramGroup> getOrganizationGroup(@Param("groupName")String groupName) throws SQLException;
    
    public List<Long> getGroupIdByOrganizationGroupIdWithRecursive(@Param("groupId")int groupId) throws SQLException;
    
	int getEventScheduleGroupTotalCount()  throws SQLException ;
    
}
