/*
 * MyBatis mapper that ScheuduleGroupTreeDao uses to read and change hierarchical group tables.
 * Every method takes the table name as its first argument, so one interface can serve several
 * group tables. The reads return group rows by depth or by parent. The writes rename, remove,
 * create and re-parent nodes or rewrite their depths, and all of them return void, so callers
 * learn of a failure only through SQLException.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ScheuduleGroupTreeDaoMapper {

    public Object getMaxDepth(@Param("tableName") String tableName) throws SQLException;

    /**
     * ScheuduleGroupTreeDao calls this in two ways: with depth 1, an organization and no parent
     * for the top level, and with a parent id but no depth or organization for children. The boxed
     * Integer and Long types allow those nulls.
     */
    public List<ProgramGroup> getProgramGroupAtSpecificDepth(@Param("tableName") String tableName,
                                                             @Param("depth") Integer depth, @Param("parentGroupId") Long parentGroupId,
                                                             @Param("organization") String organization, @Param("skipId") String skipId, @Param("sortOrder") String sortOrder)
            throws SQLException;

    public List<MessageGroup> getMessageGroupAtSpecificDepth(@Param("tableName") String tableName,
                                                             @Param("depth") Integer depth, @Param("parentGroupId") Long parentGroupId,
                                                             @Param("organization") String organization, @Param("skipId") String skipId, @Param("sortOrder") String sortOrder)
            throws SQLException;

    public List<ProgramGroup> getProgramGroupTreeSpecificLevel(@Param("tableName") String tableName,
                                                               @Param("depth") int depth) throws SQLException;

    public List<MessageGroup> getMessageGroupTreeSpecificLevel(@Param("tableName") String tableName,
                                                               @Param("depth") int depth) throws SQLException;

    public void setGroupTreeRename(@Param("tableName") String tableName, @Param("organization") String userOrg,
                                   @Param("groupId") long id, @Param("newName") String newName) throws SQLException;

    public void setGroupTreeRemove(@Param("tableName") String tableName, @Param("organization") String userOrg,
                                   @Param("groupId") long id) throws SQLException;

    public void setGroupTreeCreate(@Param("tableName") String tableName, @Param("groupId") long groupId,
                                   @Param("parentGroupId") long parentGroupId, @Param("name") String name, @Param("depth") long depth) throws SQLException;

    /**
     * Returns an int to which ScheuduleGroupTreeDao adds 1 for a moved node, so a parent at depth
     * 2 puts the node at depth 3.
     */
    public int getGroupDepth(@Param("tableName") String tableName, @Param("groupId") long group) throws SQLException;

    /**
     * Despite the name, the DAO passes a group id here and treats each returned row as a child of
     * that group, both when it rejects a move under the node's own subtree and when it rewrites
     * descendant depths.
     */
    public List<ProgramGroup> getParentGroup(@Param("tableName") String tableName,
                                             @Param("parentGroupId") long parentGroupId) throws SQLException;

    /**
     * Sets the parent and depth of one node only. Its descendants keep their old depths until
     * updateGroupDepth runs on each of them: a node moved to depth 3 gets children at 4 and
     * grandchildren at 5.
     */
    public void updateParentGroup(@Param("tableName") String tableName, @Param("groupId") long groupId,
                                  @Param("parentGroupId") long parentGroupId, @Param("depth") long depth) throws SQLException;

    public void updateGroupDepth(@Param("tableName") String tableName, @Param("groupId") long GroupId,
                                 @Param("depth") long depth) throws SQLException;
}
