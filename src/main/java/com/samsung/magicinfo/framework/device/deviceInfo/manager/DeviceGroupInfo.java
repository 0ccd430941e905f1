/*
 * Declares the operations for reading and changing device groups. Groups are identified by number
 * and linked through parent, child and organization-level groups. Callers use it to keep a map of
 * groups keyed by id, to create, move and delete groups, to list child groups and devices, to
 * resolve organizations, and to read or set per-group flags such as redundancy, Vwl layout,
 * priority, type and analysis. A group id is typed as int, long, Long or String depending on the
 * method, so callers convert between these forms. Most methods declare SQLException, but the few
 * that declare no checked exception can't pass it on as one.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.VwlGroup;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.rms.model.DeviceGroupFilter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.ibatis.session.SqlSession;

public interface DeviceGroupInfo {
    /**
     * Takes no arguments, unlike the keyed overload below, so a caller can't name a single group
     * through this form.
     */
    public void updateCacheDeviceGroup();


    /**
     * The Long key and DeviceGroup value match the Map<Long, DeviceGroup> returned by
     * getCacheDeviceGroup, so the arguments have the shape of one entry of that map.
     */
    public void updateCacheDeviceGroup(Long groupId, DeviceGroup group);


    /**
     * Returns an int rather than the boolean most mutators here return, and may also raise
     * ConfigException, which callers must catch or declare along with SQLException.
     */
    public int addGroup(DeviceGroup dg) throws SQLException, ConfigException;


    public boolean addGroupForOrg(String orgname, String orgid) throws SQLException, ConfigException;


    public boolean canDeleteOrgGroups(String orgname) throws SQLException;


    public boolean canDeleteDeviceGroup(int gnum) throws SQLException;


    /**
     * Needs an HttpServletRequest besides the user id, so a caller must have a request object to
     * pass. The group is a boxed Long, which the type lets be null.
     */
    public boolean deleteChildGroupAndDevice(Long groupRnum, String userId, HttpServletRequest request) throws SQLException, ConfigException;


    /**
     * Takes a source and a destination organization name plus the current HttpServletRequest, and
     * can raise ConfigException as well as SQLException.
     */
    public boolean deleteOrgGroups(String srcOrgName, String destOrgName, HttpServletRequest request) throws SQLException, ConfigException;


    public boolean delGroup(int gnum) throws SQLException;


    /**
     * Overloaded with a one-argument form below. This form makes the caller choose the boolean
     * explicitly instead of leaving the depth to the other overload.
     */
    public List<String> getChildDeviceIdList(int groupId, boolean includeGrandChildGroup) throws SQLException;


    public long getTotalOrganizationDeviceCountByGroupId(long groupnum) throws SQLException;


    public List<String> getChildDeviceIdList(int groupId) throws SQLException;


    public List<String> getChildDeviceIdListByOrganName(String orgName) throws SQLException;


    /**
     * Same pairing as the id-list methods above, but returns Device entities rather than String
     * ids, with a one-argument overload next to it.
     */
    public List<Device> getChildDeviceList(int groupId, boolean includeGrandChildDevice) throws SQLException;


    public List<Device> getChildDeviceList(int groupId) throws SQLException;


    public List<Long> getChildGroupIdList(int groupId, boolean includeSubGroups) throws SQLException;


    public List<DeviceGroup> getChildGroupList(int groupId, boolean includeSubGroups) throws SQLException;


    public List<DeviceGroup> getChildGroupListWithPermission(int groupId, String userId, boolean includeSubGroups) throws SQLException;


    public List<DeviceGroup> getChildGroupListByGroupType(int groupId, boolean includeSubGroups, String groupType) throws SQLException;


    /**
     * Besides the filters, the caller supplies an ArrayList of DeviceGroup lists whose element
     * type equals this method's return type, plus a contents type string and a boxed Long schedule
     * id.
     */
    public List<DeviceGroup> getChildGroupListByGroupTypeForSchedule(int groupId, boolean includeSubGroups, String groupType, ArrayList<List<DeviceGroup>> holder, String contentsType, Long scheduleId) throws SQLException;


    public String getDefaultProgramId(long groupId) throws SQLException;


    public int getDeviceGroupForUser(String userID) throws Exception;


    public String getDeviceGroupRoot(int gnum) throws SQLException;


    public int getDeviceOrgGroupId(int groupnum) throws SQLException;


    public DeviceGroup getGroup(int gnum) throws SQLException;


    public List<String> getGroupType(int gnum) throws SQLException;


    public DeviceGroup getGroupByDeviceId(String deviceID) throws SQLException;


    public long getGroupIdByOrgBasic(String orgName, String orgID) throws SQLException;


    public List<DeviceGroup> getGroupList() throws SQLException;


    public List<DeviceGroup> getGroupList(DeviceGroupFilter deviceGroupFilter) throws SQLException;


    public int getGroupListCnt(DeviceGroupFilter deviceGroupFilter) throws SQLException;


    /**
     * Returns a raw Map, so keys and values reach the caller untyped and need casts.
     */
    public Map getGroupNameByDeviceId(String deviceid) throws SQLException;


    /**
     * Each element is a Map from String to Long, the same element type as getRedundancyGroups
     * returns.
     */
    public List<Map<String, Long>> getGroupsForOrg(String orgname) throws SQLException;


    public Long getOrgIdByGroupId(long groupId) throws SQLException;


    public String getMessageGroupRoot(int messageGroupnum) throws SQLException;


    public long getOrganGroupIdByName(String orgname) throws SQLException;


    public Map<String, Long> getOrgGroupId(String orgName) throws SQLException;


    public String getOrgNameByGroupId(long groupID) throws SQLException;


    public int getParentGroupId(int gnum) throws SQLException;


    public String getProgramGroupRoot(int deviceGroupID) throws SQLException;


    /**
     * The two group numbers are primitive ints, but presetId is a boxed Long, so the type admits
     * null for it.
     */
    public boolean moveGroup(int copygroup, int group, Long presetId) throws SQLException;


    public boolean setDefaultProgramId(long groupId, String programId) throws SQLException;


    public boolean setGroup(DeviceGroup dg) throws SQLException, ConfigException;


    public boolean setOrgName(String orgName, String newOrgName) throws SQLException;


    /**
     * Returns a raw List even though it is looked up by a String name, so callers must cast the
     * elements.
     */
    public List getGroupIdByName(String deviceName) throws SQLException;


    public DeviceGroup getDeviceTopGroup(int startDeviceGroup) throws SQLException;


    public boolean setDeviceGroupType(int groupId, String groupType) throws SQLException;


    /**
     * Same arguments as the two-argument form plus a caller-supplied MyBatis SqlSession. This lets
     * the call share a session with other methods here that take one, such as the priority update
     * further down.
     */
    public boolean setDeviceGroupType(int groupId, String groupType, SqlSession sqlSession) throws SQLException;


    public boolean setAllDeviceGroupType(int groupId, String type) throws SQLException;


    public int getCntDeviceInDeviceGroup(int groupID) throws SQLException;


    public int getCntDeviceInLiteDeviceGroup(int groupID) throws SQLException;


    public int getCntDeviceInProgram(String programid) throws SQLException;


    public int getCntDeviceInVwlConsoleDevice(String parentId) throws SQLException;


    public String getParentGroupType(int groupID) throws SQLException;


    /**
     * Declares no checked exception, unlike most methods here, so an implementation can't let
     * SQLException out as a checked exception. The group id arrives as a String next to a boolean
     * flag.
     */
    public List<DeviceGroup> getScheduleMappingDeviceGroupAuth(String userId, String groupId, boolean superRolesList);


    public List<Map<String, Long>> getRedundancyGroups() throws SQLException;


    public boolean isRedundancyGroup(int gnum) throws SQLException;


    /**
     * Returns a list of raw Maps, so each row's keys and values are untyped for the caller.
     */
    public List<Map> getRedundantDeviceIdbyGroupId(int groupId) throws SQLException;


    public boolean setIsRedundancy(long groupnum, boolean isRedundancy) throws SQLException;


    public String getVwlLayoutIdByGroupId(String groupId) throws SQLException;


    public List<String> getVwlLayoutGroupId() throws SQLException;


    public List<DeviceGroup> getAllVWLLayoutGroupList() throws SQLException;


    public boolean setVwtId(String groupId, String vwtId) throws SQLException;


    public boolean isVwlGroup(String groupId) throws SQLException;


    public String getGroupNameByVwtId(String vwtId) throws SQLException;


    public boolean isVWLLayoutGroup(String groupId) throws SQLException;


    /**
     * Both parameters are boxed, so the types allow null, and the result is a boxed Long rather
     * than a primitive.
     */
    public Long getPriority(String deviceType, Float deviceVersion) throws SQLException;


    public Long getMinimumPriority(String groupId) throws SQLException;


    public boolean cancelVwlGroup(String groupId) throws SQLException;


    /**
     * Overloaded further down with a third SqlSession parameter. This form takes a boxed group id
     * and a primitive priority.
     */
    public boolean updateDeviceGroupPriority(Long groupId, long maxPriority) throws SQLException;


    public String getDeviceTypeByMinimumPriority(Long priority) throws SQLException;


    public Float getDeviceTypeVersionByMinimumPriority(Long groupId) throws SQLException;


    public String getGroupNameByGroupId(long groupID) throws SQLException;


    public String getPermissionsDeviceGroup(String userId) throws SQLException;


    public String getOrgId(String groupName) throws SQLException;


    public List<DeviceGroup> getAuthDeviceGroupList(String userId) throws SQLException;


    public List<String> getDeviceTypesMapGroup(Long groupId) throws SQLException;


    public boolean setGroupTypeDefault(Long groupnum) throws SQLException;


    public List<DeviceGroup> getAllGroupName() throws SQLException;


    public String getModelCountInfo(long groupnum) throws SQLException;


    /**
     * Overloaded below with a form that takes a List<UserGroup> instead of the group id, parent id
     * and playlist flag.
     */
    public List<DeviceGroup> getGroupById(String userId, String groupId, long parentId, boolean isPlaylist) throws SQLException;


    /**
     * The parent group number here is a String, while the group id is a primitive long.
     */
    public List<DeviceGroup> getGroupByIdWithPermission(String userId, String authorId, long id, String parentGroupNum, boolean includeSubGroup) throws SQLException;


    public List<DeviceGroup> getGroupById(String userId, List<UserGroup> userGroups) throws SQLException;


    /**
     * isAdmin is passed as a String, not a boolean, so callers supply its text form.
     */
    public List<DeviceGroup> getRootGroupById(String userId, String remoteUserId, String isAdmin) throws SQLException;


    public List<VwlGroup> getVwlGroupById(String userId, String groupId, long parentId) throws SQLException;


    public List<VwlGroup> getVwlRootGroupById(String remoteUserId, String groupId, String remoteIP) throws SQLException;


    public List<VwlGroup> getAdminVwlRootGroupById(String remoteUserId, String remoteIP, long requestID) throws SQLException;


    /**
     * Returns a boolean rather than a list, answering for one group id and one user id.
     */
    public boolean getDeviceAuthor(long groupId, String userId) throws SQLException;


    public boolean isSyncPlayGroup(int groupnum) throws SQLException;


    /**
     * Returns an int for a user id and a boxed Long user group id.
     */
    public int checkChildPermissions2(String userId, Long userGroupId) throws SQLException;


    public List<Map> getDeviceModelName(long requestID) throws SQLException;


    /**
     * exceptDeviceList is a raw List, so the element type of the excluded entries isn't fixed by
     * the signature.
     */
    public int getCntDeviceInDeviceGroupExceptFor(int groupId, List exceptDeviceList) throws SQLException;


    public long getDiskSpaceRepository(String userId) throws SQLException;


    public List<DeviceGroup> getOrganizationGroup() throws SQLException;


    /**
     * The SqlSession variant of the priority update above. The id is still boxed, but the priority
     * is a primitive long.
     */
    public boolean updateDeviceGroupPriority(Long groupId, long priority, SqlSession sqlSession) throws SQLException;


    /**
     * Overloaded with a List<Long> form, which matches the List<Long> returned by
     * getAllAuthorityDeviceGroups, so that result can be passed straight in.
     */
    public List<DeviceGroup> getAllDeviceGroupsByGroupName(long rnum, String groupName) throws SQLException;


    public List<DeviceGroup> getAllDeviceGroupsByGroupName(List<Long> groups, String groupName) throws SQLException;


    /**
     * Same single-id versus List<Long> overloading as getAllDeviceGroupsByGroupName, without the
     * name filter.
     */
    public List<DeviceGroup> getAllDeviceGroups(long rnum) throws SQLException;


    public List<DeviceGroup> getAllDeviceGroups(List<Long> groups) throws SQLException;


    public List<Long> getAllAuthorityDeviceGroups(String userId) throws SQLException;


    /**
     * Takes List<Long> group ids, the same type getAllAuthorityDeviceGroups returns.
     */
    public int getUnapprovedDeviceCountByUser(List<Long> groupIds) throws SQLException;


    /**
     * Like the schedule variant, it declares no checked exception, so SQLException can't escape it
     * as one.
     */
    public List<DeviceGroup> getMessageMappingDeviceGroupAuth(String userId, String groupId, boolean superRolesList);


    public List<DeviceGroup> getEventMappingDeviceGroupAuth(String userId, String groupId, boolean superRolesList);


    public List<DeviceGroup> getPermissionsDeviceGroupList(String rnum) throws SQLException;


    public long getTotalApprovalDeviceCount() throws SQLException;


    public List<Map> getDeviceCountByOrganization() throws SQLException;


    /**
     * The map parameter has the same Map<Long, DeviceGroup> type that getCacheDeviceGroup returns,
     * so that map can be handed in. The one-argument overload below takes only the group number.
     */
    public List<DeviceGroup> getParentGroupNamePathByGroupId(Map<Long, DeviceGroup> g, Long gnum) throws SQLException;


    public List<DeviceGroup> getParentGroupNamePathByGroupId(Long gnum) throws SQLException;


    public String getParentOrgNameByGroupId(Long gnum) throws SQLException;


    public boolean changeDeviceOrgName(String orgname, String oldOrgName) throws SQLException;


    public int getCntAnalysisDeviceGroup() throws SQLException;


    public boolean setAnalysisDeviceGroup(long groupId, boolean isAnalysis) throws SQLException;


    public Map getDeviceOrganizationByGroupId(int groupID) throws SQLException;


    public String getDeviceTypeByGroupId(Long groupId) throws SQLException;


    /**
     * Declares no exception and returns a map keyed by boxed Long group id, the key type the keyed
     * cache update above takes.
     */
    public Map<Long, DeviceGroup> getCacheDeviceGroup();


    /**
     * Both arguments are boxed Longs, and it returns nothing, so callers get no success flag.
     */
    public void addGroupTotalCount(Long groupnum, Long nTotalCount)  throws SQLException;


	/**
	 * Takes the new organization name with two primitive longs, a group id and an rnum, and
	 * returns nothing.
	 */
	public void updateOrgNameByGroupId(String newOrgName, long groupId, long rnum) throws SQLException;


	public List<DeviceGroup> getAlarmDeviceGroupList(long userID)  throws SQLException;


	public List<DeviceGroup> getAlarmDeviceGroupListByName(String groupName) throws SQLException;


	/**
	 * Takes both the old and the new group name, plus the group id, and returns a boolean.
	 */
	public boolean addAlarmDeviceGroup(long groupID, String oldGroupName, String newGroupName) throws  SQLException;


	public DeviceGroup getDeviceOrgGroupByUserOrgId(Long groupID) throws SQLException;


	public List<DeviceGroup> getGroupDeviceListByOrganName(String organizationName) throws SQLException;


	public Integer getCountByUserIdAndGroupId(String userId, Long groupId) throws SQLException;


	/**
	 * Takes the group as an int rnum with a boolean, and returns String ids like
	 * getChildDeviceIdList.
	 */
	public List<String> V2GetChildDeviceIdList(int rnum, boolean returnForWebDeviceInfo) throws SQLException;


	public int getDeviceGroupTotalCount() throws SQLException;
	
	
	/**
	 * Takes an int group id and returns String values, unlike getCntDeviceInDeviceGroup, which
	 * returns only a count for the same kind of id.
	 */
	public List<String> getDeviceInDeviceGroup(int groupId) throws SQLException;



}
