/*
 * Declares the MyBatis queries behind ContentLogDao: a filtered log list and its count, plus the
 * group lookups used to limit logs to a user's group subtree.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.magicinfo.framework.scheduler.entity.ContentScheduleLogEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionContentLog;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ContentLogDaoMapper {

    Integer getContentScheduleLogCount(
            @Param(value="cond") SelectConditionContentLog cond,
            @Param(value="dateFrom") Date dateFrom,
            @Param(value="dateTo") Date dateTo,
            @Param(value="userGroups") List<Long> userGroups) throws SQLException;
   
    /**
     * startPos and pageSize are Integer so that the unpaged read in ContentLogDao can pass null
     * for both.
     */
    List<ContentScheduleLogEntity> getContentScheduleLogList(
            @Param(value="cond") SelectConditionContentLog cond,
            @Param(value="dateFrom") Date dateFrom,
            @Param(value="dateTo") Date dateTo,
            @Param(value="userGroups") List<Long> userGroups,
            @Param(value="sortCol") String sortCol,
            @Param(value="order") String order, 
            @Param(value="startPos") Integer startPos, 
            @Param(value="pageSize") Integer pageSize) throws SQLException;
    
    Integer getProgramGroupForUser(@Param(value="groupName") String groupName) throws SQLException;
    
    /**
     * ContentLogDao calls this once per group visited while walking the tree, always passing
     * 999999 as the second argument.
     */
    List<Long> getChildGroupIdList (@Param(value="parentGroupId")int parentGroupId, @Param(value="groupId")int id) throws SQLException;
}
