/*
 * Declares the MyBatis mapper for device groups. Each method is bound by its name to a mapped SQL
 * statement, and each @Param value is the key that statement uses to read the argument. The
 * methods read and change a group tree through group ids, parent ids and depths. They also cover
 * device membership and counts, user and organization links, video-wall, redundancy and priority
 * values, and paged or permission-filtered listings. The interface keeps no state, so any order
 * between calls, such as fetching a priority and then looking up the device type for it, is set by
 * the callers.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.VwlGroup;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.rms.model.DeviceGroupFilter;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface DeviceGroupDaoMapper
{
    /**
     * The group entity is passed under the name deviceGroup, so the statement reads its fields
     * through that prefix. The explicit groupId and isRoot values are bound beside it, not taken
     * from the entity.
     */
    Integer addGroup(@Param("groupId") int groupId, @Param("deviceGroup") DeviceGroup deviceGroup,
            @Param("isRoot") boolean isRoot) throws SQLException;

    Integer addUserToGroup(@Param("groupId") int groupId, @Param("userId") String userId) throws SQLException;

    /**
     * The new id, the parent id and the depth are separate Long arguments rather than fields of an
     * entity. The caller therefore supplies all three values for the organization group.
     */
    Integer addGroupForOrg(@Param("groupName") String groupName, @Param("creatorId") String creatorId,
            @Param("groupId") Long groupId, @Param("p_groupId") Long p_groupId, @Param("groupDepth") Long groupDepth,
            @Param("description") String description, @Param("type") String type) throws SQLException;

    DeviceGroup getGroup(@Param("groupId") int groupId) throws SQLException;

    DeviceGroup getDeviceTopGroup(@Param("groupId") int groupId) throws SQLException;

    Long getDeviceGroupForUser(@Param("strOrg") String strOrg) throws SQLException;

    /**
     * Rows come back as raw Maps whose keys are set by the statement's column names. The id passed
     * as non_approval_group is a separate argument, so the caller must supply it on every call.
     */
    List<Map> getChildGroupIdList(@Param("groupId") Long groupId,
            @Param("non_approval_group") Long non_approval_group) throws SQLException;

    /**
     * The return type is a primitive long, so a statement that yields no value raises a MyBatis
     * binding error instead of returning zero.
     */
    long getTotalOrganizationDeviceCountByGroupId(@Param("groupId") long groupId) throws SQLException;

    /**
     * Unlike most methods here, this one declares no SQLException. The whole list is bound under
     * the single name deviceGroups.
     */
    List<DeviceGroup> getTotalOrganizationDeviceCountByGroupIds(
            @Param("deviceGroups") List<DeviceGroup> deviceGroupList);

    List<Device> getChildDeviceList(@Param("groupId") int groupId) throws SQLException;

    Integer deleteOrgGroup(@Param("groupId") Long groupId) throws SQLException;

    List<Map> getChildDeviceIdListRecursive(@Param("groupId") int groupId) throws SQLException;

    List<Map> getChildDeviceIdList(@Param("groupId") int groupId) throws SQLException;

    /**
     * The Java parameter name differs from its binding, and the statement sees only organName.
     */
    List<Map> getChildDeviceIdListByOrganName(@Param("organName") String organNameOrStartsWithOrganName) throws SQLException;

    /**
     * The Integer return is boxed, so a null from the statement reaches the caller as null rather
     * than failing.
     */
    Integer delGroup(@Param("groupId") int groupId) throws SQLException;

    List<Map> getChildDeviceIdList2(@Param("groupId") int groupId) throws SQLException;

    List<Device> getChildDeviceList2(@Param("groupId") int groupId) throws SQLException;

    /**
     * This takes the same pair of arguments as getChildGroupIdList, but it returns mapped
     * DeviceGroup entities instead of raw Maps.
     */
    List<DeviceGroup> getChildGroupList(@Param("groupId") Long groupId,
            @Param("non_approval_group") Long non_approval_group) throws SQLException;

    List<DeviceGroup> getOrgListWithPermission(@Param("groupId") Long groupId,
            @Param("non_approval_group") Long non_approval_group) throws SQLException;

    /**
     * This passes the group type to leave out as notGroupType, while the schedule variant below
     * passes a type to match under groupType.
     */
    List<DeviceGroup> getChildGroupListByGroupType(@Param("groupId") int groupId,
            @Param("non_approval_group") int non_approval_group, @Param("notGroupType") String notGroupType) throws SQLException;

    List<DeviceGroup> getChildGroupListByGroupTypeForSchedule(@Param("groupId") int groupId,
            @Param("non_approval_group") int non_approval_group, @Param("groupType") String groupType) throws SQLException;

    String getDefaultProgramId(@Param("groupId") long groupId) throws SQLException;

    Map getDeviceGroupRoot(@Param("groupId") int groupId) throws SQLException;

    Map getDeviceOrgGroupId(@Param("groupId") int groupId) throws SQLException;

    DeviceGroup getGroupByDeviceId(@Param("deviceId") String deviceId) throws SQLException;

    Long getGroupIdByOrgBasic(@Param("orgName") String orgName, @Param("childName") String childName) throws SQLException;

    /**
     * The root id and the non-approval id are both primitive ints here, while the child lookups
     * above take Long values.
     */
    List<DeviceGroup> getGroupList(@Param("rootGroup") int rootGroup,
            @Param("non_approval_group") int non_approval_group) throws SQLException;

    /**
     * The page query and the count below take the same five arguments, so one DeviceGroupFilter
     * can be reused for both. The count also receives startPos and pageSize, even though it
     * returns a single int.
     */
    List<DeviceGroup> getGroupListWithParams(@Param("rootGroup") int rootGroup,
            @Param("non_approval_group") int non_approval_group, @Param("startPos") int startPos, @Param("pageSize") int pageSize,
            @Param("condition") DeviceGroupFilter condition) throws SQLException;

    /**
     * A primitive int return means a null count from the statement raises a binding error.
     */
    int getGroupListCntWithParams(@Param("rootGroup") int rootGroup,
            @Param("non_approval_group") int non_approval_group, @Param("startPos") int startPos, @Param("pageSize") int pageSize,
            @Param("condition") DeviceGroupFilter condition) throws SQLException;

    Map getGroupNameByDeviceId(@Param("deviceId") String deviceId) throws SQLException;

    List<Map<String, Long>> getGroupsForOrg(@Param("strOrg") String strOrg) throws SQLException;

    Map getMessageGroupRoot(@Param("groupId") int groupId) throws SQLException;

    Map getOrganGroupIdByName(@Param("orgGroupName") String orgGroupName) throws SQLException;

    Map<String, Long> getOrgGroupId(@Param("groupName") String groupName) throws SQLException;

    Map getOrgNameByGroupId(@Param("groupId") long groupId) throws SQLException;

    Map getOrgIdByGroupId(@Param("groupId") long groupId) throws SQLException;

    /**
     * This returns a primitive int, so a group with no stored parent value makes MyBatis throw
     * instead of returning a default.
     */
    int getParentGroupId(@Param("groupId") int groupId) throws SQLException;

    Map getProgramGroupRoot(@Param("groupId") int groupId) throws SQLException;

    /**
     * For update statements MyBatis maps a boolean return to whether any rows were affected. A
     * false result therefore means no row matched.
     */
    boolean moveGroup(@Param("groupId") Long groupId, @Param("new_parent_groupId") Long new_parent_groupId) throws SQLException;

    /**
     * The depth argument is a Long named as a change, and it is passed unchanged to the statement.
     */
    boolean changeGroupDepth(@Param("groupId") Long groupId, @Param("changeInGroupDepth") Long changeInGroupDepth) throws SQLException;

    boolean setDefaultProgramId(@Param("groupId") long groupId, @Param("programId") String programId) throws SQLException;

    boolean setGroup(@Param("deviceGroup") DeviceGroup deviceGroup) throws SQLException;

    boolean setOrgName(@Param("originName") String originName, @Param("newName") String newName) throws SQLException;

    Long getMaxDepth() throws SQLException;

    List<DeviceGroup> getDefaultDeviceGroup() throws SQLException;

    List<DeviceGroup> getSpecificDepthDeviceGroupList(@Param("depth") int depth) throws SQLException;

    /**
     * The table name, the organization, the skip id and the sort type all reach the statement as
     * plain Strings.
     */
    List<DeviceGroup> getDeviceGroupTreeFirstLevel(@Param("table") String table,
            @Param("organization") String organization, @Param("skipId") String skipId, @Param("sortType") String sortType) throws SQLException;

    Integer getCntDeviceInDeviceGroup(@Param("groupId") int groupId) throws SQLException;

    Integer getCntDeviceInLiteDeviceGroup(@Param("groupId") int groupId) throws SQLException;

    /**
     * This takes a parent group id, and the first-level query above takes an organization instead.
     */
    List<DeviceGroup> getDeviceGroupTreeSpecificLevel(@Param("p_group_id") Long p_group_id, @Param("skipId") String skipId,
            @Param("sortType") String sortType) throws SQLException;

    Integer getCntDeviceInVwlConsoleDevice(@Param("consoleId") String consoleId) throws SQLException;

    List<DeviceGroup> getVWLGroupTreeSpecificLevel(@Param("p_group_id") Long p_group_id) throws SQLException;

    List getGroupIdByName(@Param("groupName") String groupName) throws SQLException;

    boolean setDeviceGroupType(@Param("groupId") int groupId, @Param("groupType") String groupType) throws SQLException;

    Integer deleteChildGroupAndDevice(@Param("groupId") long groupId) throws SQLException;

    Integer delMapGroupUser(@Param("groupId") Long groupId) throws SQLException;

    List<DeviceGroup> getChildGroupListByGroupTypeForSchedule2(@Param("groupId") int groupId,
            @Param("non_approval_group") int non_approval_group) throws SQLException;

    List<DeviceGroup> getAllVWLLayoutGroupList() throws SQLException;

    /**
     * The Java parameter deviceType is bound under the name groupType, so the statement reads it
     * as groupType.
     */
    List<DeviceGroup> getChildGroupListByGroupTypeForScheduleAuth(@Param("groupId") int groupId,
            @Param("non_approval_group") int non_approval_group, @Param("groupType") String deviceType, @Param("userId") String userId) throws SQLException;

    String getGroupNameByGroupId(@Param("groupId") long groupId) throws SQLException;

    List<DeviceGroup> getDeviceGroupTreeFirstLevel2(@Param("table") String table,
            @Param("organization") String organization, @Param("skipId") String skipId, @Param("sortType") String sortType) throws SQLException;

    /**
     * This list takes six arguments, including a table name, a user id and a group type, and each
     * one is bound by its own name.
     */
    List<DeviceGroup> getAuthTreeList(@Param("table") String table, @Param("p_groupId") long p_groupId,
            @Param("userId") String userId, @Param("groupType") String groupType, @Param("sortType") String sortType, @Param("skipId") String skipId) throws SQLException;

    List<DeviceGroup> getDeviceGroupTreeSpecificLevel2(@Param("table") String table, @Param("p_group_id") Long p_group_id,
            @Param("skipId") String skipId, @Param("groupType") String groupType, @Param("sortType") String sortType) throws SQLException;

    List<DeviceGroup> getDeviceGroupVWLTreeSpecificLevel(@Param("table") String table,
            @Param("p_group_id") Long p_group_id, @Param("skipId") String skipId, @Param("groupType") String groupType, @Param("sortType") String sortType) throws SQLException;

    String getBooleanVwlGroupId(long groupId) throws SQLException;

    List<Map<String, Long>> getRedundancyGroups() throws SQLException;

    /**
     * The check returns a primitive boolean, so a null result cannot be represented and raises a
     * binding error.
     */
    boolean isRedundancyGroup(@Param("groupId") int groupId) throws SQLException;

    List<Map> getRedundantDeviceIdbyGroupId(@Param("groupId") int groupId) throws SQLException;

    /**
     * The flag is passed as a primitive boolean alongside a boxed group id.
     */
    boolean setIsRedundancy(@Param("groupId") Long groupId, @Param("isRedundancy") boolean isRedundancy) throws SQLException;

    String getVwlLayoutIdByGroupId(@Param("groupId") Long groupId) throws SQLException;

    List<String> getVwlLayoutGroupId() throws SQLException;

    String getGroupNameByVwtId(@Param("vwt_id") String vwt_id) throws SQLException;

    boolean setVwtId(@Param("deviceId") String deviceId, @Param("vwt_id") String vwt_id) throws SQLException;

    String isVwlGroup(@Param("groupId") Long groupId) throws SQLException;

    String getGroupType(@Param("groupId") Long groupId) throws SQLException;

    boolean cancelVwlGroup(@Param("groupId") Long groupId) throws SQLException;

    /**
     * This takes a list of group ids bound as deviceGroupList and returns a single int for the
     * whole list.
     */
    int isVWLLayoutGroup(@Param("deviceGroupList") List<Long> groupList) throws SQLException;

    /**
     * The Long returned here is the input that updateDeviceGroupPriority,
     * getDeviceTypeByMinimumPriority and getDeviceTypeVersionByMinimumPriority take as
     * minPriority.
     */
    Long getMinimumPriority(@Param("deviceGroupList") List<Long> groupList) throws SQLException;

    boolean updateDeviceGroupPriority(@Param("minPriority") Long minPriority,
            @Param("groupId") Long groupId) throws SQLException;

    String getDeviceTypeByMinimumPriority(@Param("minPriority") Long minPriority) throws SQLException;

    /**
     * The Float return is boxed, so a missing value reaches the caller as null.
     */
    Float getDeviceTypeVersionByMinimumPriority(@Param("minPriority") Long minPriority) throws SQLException;

    /**
     * The arguments match the outputs of the two lookups above, a type String and a Float version,
     * and the result is a Long priority.
     */
    Long getPriority(@Param("deviceType") String deviceType,
            @Param("deviceTypeVersion") Float deviceTypeVersion) throws SQLException;

    /**
     * This returns the affected row count as an int. Zero means no rows were affected.
     */
    int deleteFromMapGroupUser(@Param("userId") String userId) throws SQLException;

    int insertToMapGroupUser(@Param("userId") String userId, @Param("groupId") Long groupId) throws SQLException;

    List<DeviceGroup> getAuthDeviceGroupList(@Param("userId") String userId) throws SQLException;

    List<DeviceGroup> getPermissionsDeviceGroup(@Param("userId") String userId) throws SQLException;

    List<DeviceGroup> getOrgId(@Param("orgName") String organ) throws SQLException;

    /**
     * Both checks return an int that the caller interprets. They are kept apart from the
     * boolean-returning setters because they return a value, not a success flag.
     */
    int checkExistGroupId(@Param("groupId") Long groupId, @Param("userId") String userId) throws SQLException;

    int checkExistUserId(@Param("userId") String userId) throws SQLException;

    /**
     * The Java name getgroupId is bound as groupId, so the statement reads groupId.
     */
    List<DeviceGroup> checkChildPermissions1(@Param("table") String table,
            @Param("groupId") Long getgroupId) throws SQLException;

    int checkChildPermissions2(@Param("userId") String userId,
            @Param("groupId") Long getgroupId) throws SQLException;

    /**
     * Here the same Java name getgroupId is bound as p_groupId, not groupId.
     */
    List<DeviceGroup> getAuthDeviceGroupTreeSpecificLevel(@Param("table") String table,
            @Param("p_groupId") Long getgroupId) throws SQLException;

    /**
     * The include flag is passed straight to the statement together with the program id and the
     * user id. The message and event variants below take the same three arguments.
     */
    List<DeviceGroup> getScheduleMappingDeviceGroupAuth(@Param("programId") String programId, @Param("userId") String userId, @Param("include") boolean include) throws SQLException;

    List<DeviceGroup> getMessageMappingDeviceGroupAuth(@Param("programId") String programId, @Param("userId") String userId, @Param("include") boolean include) throws SQLException;

    List<DeviceGroup> getEventMappingDeviceGroupAuth(@Param("programId") String programId, @Param("userId") String userId, @Param("include") boolean include) throws SQLException;

    List<String> getDeviceTypesMapGroup(@Param("groupId") Long groupId) throws SQLException;

    boolean setGroupTypeDefault(@Param("groupType") String groupType, @Param("groupId") Long groupId) throws SQLException;

    /**
     * This declares no SQLException and returns raw Maps keyed by column name.
     */
    List<Map> selectDeviceTypeByGroupId(@Param("groupId") int groupId);

    List<DeviceGroup> getAllGroupName() throws SQLException;

    /**
     * This takes a cmd String with a long id. The permission variant below adds a userId bound by
     * name.
     */
    List<DeviceGroup> getGroupById(@Param("cmd") String cmd, @Param("id") long id) throws SQLException;

    List<DeviceGroup> getGroupByIdWithPermission(@Param("cmd") String cmd, @Param("id") long id, @Param("userId") String userId) throws SQLException;

    List<DeviceGroup> getGroupByUserGroup(@Param("groupList") List<UserGroup> groupList) throws SQLException;

    /**
     * The organization argument is bound under the exact name oranization, so the statement must
     * use that spelling.
     */
    List<DeviceGroup> getRootGroupById(@Param("cmd") String cmd,
            @Param("oranization") String organization) throws SQLException;

    List<VwlGroup> getVwlGroupById(@Param("cmd") String cmd, @Param("id") long id) throws SQLException;

    List<VwlGroup> getAdminVwlRootGroupById(@Param("cmd") String cmd, @Param("id") long id) throws SQLException;

    /**
     * This uses the same oranization binding name as getRootGroupById.
     */
    List<VwlGroup> getVwlRootGroupById(@Param("cmd") String cmd,
            @Param("oranization") String organization) throws SQLException;

    int getOrganizationCount(@Param("table") String table) throws SQLException;

    List<Map> getOrganization(@Param("table") String table) throws SQLException;

    /**
     * The table name and the organization are separate String arguments, applied to the row chosen
     * by deviceId.
     */
    boolean setOrganizationByDeviceId(@Param("table") String table,
            @Param("organization") String organization, @Param("deviceId") String deviceId) throws SQLException;

    /**
     * The Java name groupId is bound as group_id, while the nonApprovalGroupId argument keeps its
     * camel-case name.
     */
    List<DeviceGroup> getChildGroupIdLists(@Param("group_id") int groupId,
            @Param("device_type") String deviceType, @Param("nonApprovalGroupId") int nonApprovalGroupId) throws SQLException;

    /**
     * The device type is bound as deviceType here, whereas getChildGroupIdLists binds it as
     * device_type.
     */
    List<DeviceGroup> getDynamicChildGroupIdList(@Param("group_id") int groupId,
            @Param("deviceType") String deviceType, @Param("nonApprovalGroupId") int nonApprovalGroupId) throws SQLException;

    List<DeviceGroup> getAuthGroupById(@Param("cmd") String cmd, @Param("id") long id) throws SQLException;

    boolean getDeviceAuthor(@Param("groupId") long groupId, @Param("userId") String userId) throws SQLException;

    int checkIsSyncGroup(
            @Param("devGroupId") int devGroupId) throws SQLException;

    int groupDepthCount(
            @Param("depth") int depth) throws SQLException;

    /**
     * The depth, startPos and pageSize are all primitive ints that the statement reads by name.
     */
    List<DeviceGroup> getDeviceTotalCountLists(
            @Param("depth") int depth, @Param("startPos") int startPos, @Param("pageSize") int pageSize) throws SQLException;

    int getChildrenGroupCount(@Param("groupId") long groupId) throws SQLException;

    /**
     * The Java name groupCount is bound as totalCount, so the statement reads totalCount.
     */
    boolean updateDeviceTotalCount(@Param("totalCount") long groupCount, @Param("groupId") long groupId) throws SQLException;

    Map getChildrenSum(@Param("groupId") long groupId) throws SQLException;

    List<Map> getDeviceModelName(@Param("groupId") long groupId) throws SQLException;

    /**
     * The device type list is a raw List, so its element type is not checked at compile time.
     */
    Integer getCntDeviceInDeviceGroupExceptFor(@Param("groupId") int groupId,
            @Param("deviceTypeList") List deviceTypeList) throws SQLException;

    String getModelCountInfo(@Param("groupId") long groupId) throws SQLException;

    /**
     * This sums over a list of group ids and returns a primitive long, so a null result raises a
     * binding error.
     */
    long getDiskSpaceRepository(@Param("groupIds") List<Long> groupIds) throws SQLException;

    List<DeviceGroup> getOrganizationGroup() throws SQLException;

    List<DeviceGroup> getAllDGroups() throws SQLException;

    /**
     * The Java name p_groupId is bound as groupId here.
     */
    List<DeviceGroup> getAllDeviceGroups(@Param("groupId") long p_groupId, @Param("groupName") String groupName) throws SQLException;

    List<DeviceGroup> getAllDeviceGroupsWithPermission(@Param("groupId") long p_groupId, @Param("userId") String userId) throws SQLException;

    List<DeviceGroup> getAllDeviceGroupsWithGroupIds(@Param("groupIds") List<Long> groupList,
            @Param("groupName") String groupName) throws SQLException;

    List<Long> getAllAuthorityDeviceGroups(@Param("userId") String userId) throws SQLException;

    /**
     * The Java name groupList is bound as groupIds.
     */
    int getUnapprovedDeviceCountByUser(@Param("groupIds") List<Long> groupList) throws SQLException;

    long getTotalApprovalDeviceCount() throws SQLException;

    List<Map> getDeviceCountByOrganization() throws SQLException;

    /**
     * This and the next several methods declare no SQLException.
     */
    List<DeviceGroup> getParentGroupNamePathByGroupId(@Param("groupId") Long groupId);

    String getParentOrgNameByGroupId(@Param("groupId") Long groupId);

    /**
     * Note the argument order: the new name is bound as name and comes first, while the old name
     * follows as oldName.
     */
    boolean changeDeviceOrgName(@Param("name") String newOrganizationName,
            @Param("oldName") String organizationNameToBeChanged) throws SQLException;

    int getCntAnalysisDeviceGroup() throws SQLException;

    boolean setAnalysisDeviceGroup(@Param("groupId") long groupId, @Param("value") boolean value) throws SQLException;

    String getDeviceTypeByGroupId(@Param("groupId") Long groupId) throws SQLException;

    /**
     * The command String is passed through as given to the statement, and the int return is the
     * statement's row count.
     */
    int setTotalCountByGroupIdWithRecursive(@Param("groupId") Long groupId,
            @Param("command") String command);

    /**
     * The count Long is bound as count and applied with the given group id.
     */
    int updateTotalDeviceCountOfParentGroupsRecursively(@Param("groupId") Long groupId, @Param("count") Long count);

    /**
     * The total is a boxed Long bound as count, so a null total reaches the statement unchanged.
     */
    boolean addTotalCountByGroupId(@Param("groupId") Long groupId,
            @Param("count") Long totalDeviceCount);

    boolean updateOrganizationByGroupId(@Param("groupId") long groupId,
            @Param("organization") String organization) throws SQLException;
    
    /**
     * The skipIds list is bound alongside the filter object, and the statement reads both by name.
     */
    List<DeviceGroup> getDeviceGroupList(@Param("condition") DeviceGroupFilter condition, @Param("skipIds") List<Long> skipIds) throws SQLException;

    int deleteAlarmDeviceGroup(@Param("organizationId") Long organizationId) throws SQLException;

    /**
     * The organization id, the organization name and the group id are each bound by name, even
     * though orgName has no space after its annotation.
     */
    int insertAlarmDeviceGroup(@Param("organizationId") Long organizationId,@Param("orgName")  String orgName, @Param("groupId")Long groupId) throws SQLException;

    List<DeviceGroup> getGroupDeviceListByOrganName(@Param("organName") String organName) throws SQLException;

    /**
     * The organization id is a primitive long here, while the alarm methods below take a boxed
     * Long.
     */
    DeviceGroup getDeviceOrgGroupByUserOrgId(@Param("userOrgId")long userOrgId) throws SQLException;

    List<DeviceGroup> getAlarmDeviceGroup(@Param("organizationId") Long organizationId) throws SQLException;

    List<DeviceGroup> getAlarmDeviceGroupByName(@Param("orgName")String orgName) throws SQLException;

    /**
     * The Integer return is boxed, so no matching value gives null rather than an exception.
     */
    Integer getCountByUserIdAndGroupId(@Param("userId")String userId, @Param("groupId")Long groupId) throws SQLException;

    /**
     * This declares no SQLException. It takes the same single groupId as
     * getChildDeviceIdListRecursive and returns raw Maps.
     */
    List<Map> V2GetChildDeviceIdListRecursive(@Param("groupId") int groupId);
    
    List<Map> getDeviceIdListByDeviceGroupPermission(@Param("userId") String userId);

    /**
     * This takes no arguments and returns a primitive int, so a null result raises a binding
     * error.
     */
    int getDeviceGroupTotalCount();

    int getCntDeviceInProgram(String programId);

    /**
     * This returns plain Strings rather than raw Maps, one per row of the statement's result.
     */
    List<String> getDeviceInDeviceGroup(@Param("groupId") int groupId) throws SQLException;
}
