/*
 * Declares MyBatis mapper calls that return content Group, UserGroup, User, ProgramGroup,
 * DeviceGroup, Device and VwlMapGroupDevice rows for group trees, and that rename, re-parent,
 * create and remove group rows or look up ids, depths, organizations and device counts. Each
 * @Param name is the name under which the mapped statement reads that argument, so renaming a Java
 * parameter changes nothing, but renaming a @Param value breaks the statement's binding. Most
 * methods take a tableName argument, so one call is pointed at whichever table the caller passes.
 */
package com.samsung.magicinfo.framework.common;

import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlMapGroupDevice;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface LeftMenuGroupTreeDaoMapper {
    List<Group> getContentTreeFirstLevel(@Param("tableName") String tableName, @Param("userId") String userId, @Param("sortType") String sortType) throws SQLException;

    /**
     * The long argument contentId is bound as pGroupName, so the statement reads it under that
     * name. The program and device SpecificLevel methods bind their long ids the same way.
     */
    List<Group> getContentGroupTreeSpecificLevel(@Param("tableName") String tableName, @Param("pGroupName") long contentId, @Param("sortType") String sortType) throws SQLException;

    /**
     * organizationId is a boxed Long, so unlike the primitive ids elsewhere it can be passed as
     * null.
     */
    List<UserGroup> getByUserTreeFirstLevel(@Param("tableName") String tableName, @Param("sortType") String sortType, @Param("organizationId") Long organizationId) throws SQLException;

    List<User> getByUserTreeFirstLevelForInfoUserTable(@Param("sortType") String sortType) throws SQLException;

    List<Group> getByUserTreeFirstLevelForContent(@Param("tableName") String tableName, @Param("sortType") String sortType) throws SQLException;

    List<UserGroup> getUserTreeFirstLevel(@Param("tableName") String tableName, @Param("sortType") String sortType) throws SQLException;

    List<UserGroup> getUserGroupTreeSpecificLevel(@Param("tableName") String tableName, @Param("sortType") String sortType, @Param("pGroupId") Long userGroupId) throws SQLException;

    List<UserGroup> getUserTreeFirstLevelChildren(@Param("tableName") String tableName, @Param("sortType") String sortType) throws SQLException;

    List<UserGroup> getUserTreeFirstLevelNotAdmin(@Param("tableName") String tableName, @Param("sortType") String sortType, @Param("rootGroupId") Long id) throws SQLException;

    List<ProgramGroup> getProgramGroupTreeFirstLevel(@Param("tableName") String tableName, @Param("userId") String userId, @Param("sortType") String sortType) throws SQLException;

    List<ProgramGroup> getCategoryGroupTreeFirstLevel(@Param("tableName") String tableName, @Param("groupName") String groupName, @Param("sortType") String sortType) throws SQLException;

    List<ProgramGroup> getProgramGroupTreeSpecificLevel(@Param("tableName") String tableName, @Param("pGroupName") long contentId, @Param("sortType") String sortType) throws SQLException;

    List<ProgramGroup> getProgramGroupTreeFirstLevelForRoottUser(@Param("tableName") String tableName, @Param("sortType") String sortType) throws SQLException;

    List<ProgramGroup> getProgramGroupTreeFirstLevelForOtherUser(@Param("tableName") String tableName, @Param("sortType") String sortType, @Param("orgName") String orgName) throws SQLException;

    List<DeviceGroup> getDeviceTreeFirstLevel(@Param("tableName") String tableName, @Param("sortType") String sortType) throws SQLException;

    List<DeviceGroup> getDeviceGroupTreeSpecificLevel(@Param("tableName") String tableName, @Param("pGroupName") long contentId, @Param("sortType") String sortType) throws SQLException;

    List<DeviceGroup> getDeviceTreeFirstLevelOrgName(@Param("tableName") String tableName, @Param("orgName") String orgName, @Param("sortType") String sortType) throws SQLException;

    /**
     * For an update or delete statement MyBatis returns the affected row count as this int, so 0
     * means no row was changed.
     */
    int setGroupTreeRenameOrgWithOldName(@Param("tableName") String tableName, @Param("newName") String newName, @Param("oldName") String oldName) throws SQLException;

    int setGroupTreeRenameOrgWithOldNameWithDepthZero(@Param("tableName") String tableName, @Param("newName") String newName, @Param("oldName") String oldName) throws SQLException;

    int setGroupTreeReOrgOrgWithGroupId(@Param("tableName") String tableName, @Param("newName") String newName, @Param("groupId") int groupId) throws SQLException;

    /**
     * The two flags are bound as plain booleans for the statement to test. columnExists returns a
     * boolean of the same kind for a given table and column name.
     */
    int removeGroupTreeRemoveUser(@Param("tableName") String tableName, @Param("groupId") int groupId, @Param("rootGroupIdColumExists") boolean rootGroupIdColumExists, @Param("pGroupIdColumExists") boolean pGroupIdColumExists)
            throws SQLException;

    boolean columnExists(@Param("tableName") String tableName, @Param("columnName") String columnName) throws SQLException;

    /**
     * With a primitive long return, MyBatis throws a BindingException when the query yields no
     * row. getpGroupId and get_GroupDepth return Long and give null instead.
     */
    long getGroupId(@Param("tableName") String tableName, @Param("groupName") String groupName) throws SQLException;

    long getPgroupGroupId(@Param("tableName") String tableName, @Param("groupName") String groupName) throws SQLException;

    /**
     * MyBatis returns one row as a map from column name to value, or null when no row matches. It
     * throws if more than one row comes back.
     */
    Map<String, Object> getOrgIdByGroupId(@Param("tableName") String tableName, @Param("groupId") long groupId) throws SQLException;

    /**
     * The argument is bound as pgroupId with a lowercase g, unlike the pGroupId binding used by
     * updatePGroupIdCommmon and getForPGroupIdCommon.
     */
    int removeByPGroupId(@Param("tableName") String tableName, @Param("pgroupId") int groupId) throws SQLException;

    Long getpGroupId(@Param("tableName") String tableName, @Param("groupId") int groupId) throws SQLException;

    List<Long> getGroupIdsBypGroupId(@Param("tableName") String tableName, @Param("groupId") int groupId) throws SQLException;

    List<String> getUserIdByGroupId(@Param("groupId") int groupId) throws SQLException;

    long getCountDeviceForPremiumDevice(@Param("groupId") long groupId) throws SQLException;

    long getCountDeviceLite(@Param("groupId") long groupId) throws SQLException;

    List<UserGroup> getOrgGroupName() throws SQLException;

    List<Group> getContentPlaylistGroupNameByUserId(@Param("tableName") String tableName, @Param("userId") String userId) throws SQLException;

    Map<String, Object> getDeviceOrgGroupId(@Param("tableName") String tableName, @Param("groupId") int groupId) throws SQLException;

    List<DeviceGroup> getChildGroupList(@Param("tableName") String tableName, @Param("groupId") long groupId, @Param("noGroupId") long noGroupId) throws SQLException;

    /**
     * This method binds the table under the name table, not tableName, and takes the group id
     * first.
     */
    List<DeviceGroup> getOrgGroupList(@Param("groupId") int groupId, @Param("table") String table) throws SQLException;

    /**
     * The map is bound as map, so the statement reads its entries by key through that prefix. The
     * other groupTreeCreate methods that take a map work the same way.
     */
    int groupTreeCreateForUser(@Param("tableName") String tableName, @Param("map") Map<String, Object> map) throws SQLException;

    int getOrganizationForUser(@Param("tableName") String tableName, @Param("userId") String userId) throws SQLException;

    int groupTreeCreateForScopedTables(@Param("tableName") String tableName, @Param("map") Map<String, Object> map) throws SQLException;

    int groupTreeCreateForPremiumAndLite(@Param("tableName") String tableName, @Param("map") Map<String, Object> map) throws SQLException;

    /**
     * The id is bound as group_id and the userName argument as userId, and these are the names the
     * statement must use.
     */
    int groupTreeCreateMap(@Param("group_id") int groupId, @Param("userId") String userName) throws SQLException;

    int groupTreeCreateOther(@Param("tableName") String tableName, @Param("map") Map<String, Object> map) throws SQLException;

    int groupTreeCreateNoPremium(@Param("tableName") String tableName, @Param("map") Map<String, Object> map) throws SQLException;

    List<VwlMapGroupDevice> getVWDeviceId(@Param("groupId") long groupId) throws SQLException;

    Long get_GroupDepth(@Param("tableName") String tableName, @Param("groupId") int groupId) throws SQLException;

    List<Device> getVWDeviceInfo(@Param("deviceId") String deviceId) throws SQLException;

    String getDeviceName(@Param("deviceId") String deviceId) throws SQLException;

    int getScreenCount(@Param("deviceId") String deviceId) throws SQLException;

    int getRootGroupIdUser(@Param("groupId") int groupId) throws SQLException;

    int getRootGroupIdUserCommon(@Param("tableName") String tableName, @Param("groupId") int groupId) throws SQLException;

    /**
     * rootGroupId is a nullable Integer while pGroupId, depth and groupId are primitives, so only
     * the root id can be passed as null.
     */
    int updatePGroupIdCommmon(@Param("tableName") String tableName, @Param("pGroupId") int pGroupId, @Param("depth") int depth, @Param("rootGroupId") Integer rootGroupId, @Param("groupId") int groupId) throws SQLException;

    List<ProgramGroup> getForPGroupIdCommon(@Param("tableName") String tableName, @Param("pGroupId") long groupId) throws SQLException;

    int updateGroupDepthForGroupId(@Param("tableName") String tableName, @Param("depth") long depth, @Param("groupId") long groupId) throws SQLException;

    /**
     * Because the return type is void, any row count MyBatis reports is dropped, and the caller
     * cannot tell whether a row was renamed.
     */
    void setGroupTreeRenameOrgWithGroupId(@Param("tableName") String tableName, @Param("newName") String newName, @Param("intId") int intId) throws SQLException;

    /**
     * The boxed Long return lets a missing result come back as null instead of raising a binding
     * error.
     */
    public Long getCountDevice(@Param("id") Long i) throws SQLException;

    long canDelete() throws SQLException;

}
