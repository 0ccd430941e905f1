/*
 * Declares the MyBatis data-access contract for device records. MyBatis generates the
 * implementation and binds each method by its name to a mapped SQL statement, so nothing here runs
 * Java logic of its own. Every argument reaches the SQL only under its @Param name, and a lone
 * unannotated argument is passed as the whole parameter object. Many listings come as a paged
 * query plus a count query over matching filters, so one set of criteria can drive both a page of
 * rows and its total. Write methods return either the affected-row count or a boolean derived from
 * it.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.device.deviceInfo.custom.entity.DeviceGeneralSearch;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.BackupPlayEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceCode;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceLogCollectEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceLoopOutEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMemo;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceModel;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMonitoring;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSboxResource;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTag;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DisasterAlertStatusEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.RmMonitoring;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SimpleDisasterAlertStatusEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ClientFaultEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;
import com.samsung.magicinfo.framework.setup.entity.ServerDeviceReportEntity;
import com.samsung.magicinfo.rms.model.DeviceFilter;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The annotation lets mapper scanning register this interface, and callers receive a proxy that
 * turns each call into one statement execution keyed by method name. Because that key ignores
 * parameter types, overloaded names below share one statement. Database failures come out of the
 * proxy as unchecked MyBatis exceptions, so methods with and without a throws clause fail the same
 * way.
 */
@Mapper
public interface DeviceDaoMapper {
	/**
	 * 도메인 객체 관련 SQL
	 */

 	boolean addDevice(@Param("device") Device device) throws SQLException;
 	/**
 	 * The whole list is bound under "deviceList". A boolean result is true whenever the statement
 	 * reports more than zero affected rows, so it confirms that something was written, not that
 	 * every element was.
 	 */
 	boolean addDeviceList(@Param("deviceList") List<Device> deviceList) throws SQLException;
 	/**
 	 * Links one device to one parent group; the list form below takes the same group id with many
 	 * device ids.
 	 */
 	boolean addDeviceGroupMapping(@Param("parentGroupId") int parentGroupId, @Param("deviceId") String deviceId) throws SQLException;
 	boolean addDeviceGroupMappingList(@Param("parentGroupId") int parentGroupId, @Param("deviceIdList") List<String> deviceIdList) throws SQLException;
 	boolean addDeviceModel(@Param("deviceModel") DeviceModel deviceModel) throws SQLException;
 	boolean addDeviceOperationInfo(@Param("device") Device device) throws SQLException;
 	/**
 	 * The code is a boxed Long, so a caller may pass null; how null is stored is left to the
 	 * statement.
 	 */
 	boolean setUnapprovedGroupCode(@Param("deviceId") String deviceId, @Param("unapprovedGroupCode") Long unapprovedGroupCode) throws SQLException;
 	/**
 	 * Keys of the raw map are read by the statement under the "map." prefix, with deviceId bound
 	 * beside it; the int is the affected-row count.
 	 */
 	int addVwtInfo(@Param("map") Map map,@Param("deviceId") String deviceId);
 	/**
 	 * Each single-device delete here removes rows for one deviceId and reports true only when at
 	 * least one row went away. False for a device that never had such rows is therefore an
 	 * ordinary outcome, not a failure.
 	 */
 	boolean deleteDeviceGroupMappingByDeviceId(@Param("deviceId") String deviceId) throws SQLException;
 	boolean deleteDevice(@Param("deviceId") String deviceId) throws SQLException;
 	boolean deleteDeviceClock(@Param("deviceId") String deviceId) throws SQLException;
 	boolean deleteDeviceHoliday(@Param("deviceId") String deviceId) throws SQLException;
 	boolean deleteDeviceTimer(@Param("deviceId") String deviceId) throws SQLException;
 	/**
 	 * Narrower than deleteDeviceGroupMappingByDeviceId: both the device and the group id must
 	 * match.
 	 */
 	boolean deleteDeviceGroupMapping(@Param("deviceId") String deviceId, @Param("groupId") int groupId) throws SQLException;
 	boolean deleteDeviceModel(@Param("modelName") String modelName) throws SQLException;
 	/**
 	 * Model names travel as an array under "deviceModelNameList"; the single-name form above takes
 	 * one modelName.
 	 */
 	boolean deleteDeviceModels (@Param("deviceModelNameList") String[] deviceModelNameList) throws SQLException;
 	/**
 	 * A List<Map> return works only if this statement is mapped as a query, because MyBatis
 	 * accepts only void, numeric or boolean returns from insert, update and delete statements.
 	 * Each map is one row keyed by column label.
 	 */
 	List<Map> deleteDeviceModelSoftware(@Param("modelName") String modelName) throws SQLException;
 	boolean deleteGroupDevices(@Param("deviceIdList") String[] deviceIdList) throws SQLException;
 	boolean deleteDevices(@Param("deviceIdList") String[] deviceIdList) throws SQLException;
 	/**
 	 * The same return rule as deleteDeviceModelSoftware applies: the statement behind this name
 	 * must be a query for the List<Map> to be filled.
 	 */
 	List<Map> deleteModelAndRule(@Param("modelName") String modelName) throws SQLException;
 	/**
 	 * Takes exactly the same eleven parameters as getApprovedDeviceList and
 	 * getApprovedDeviceListWithFilter, paging values included, so one argument set can feed a page
 	 * and its total. The group scope arrives here as the preformatted string deviceGroupListStr
 	 * rather than a list. deviceExpirationDate is a boxed Integer that may be null, and the
 	 * constants map lets the statement read fixed values by key.
 	 */
 	int getApprovedDeviceListCnt(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("condition") SelectCondition condition, @Param("search") DeviceGeneralSearch search, @Param("deviceGroupListStr") String deviceGroupListStr, @Param("nonApprovalGroupId") int nonApprovalGroupId, @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth, @Param("userId") String userId, @Param("deviceExpirationDate") Integer deviceExpirationDate, @Param("tagFilter") List<Long> tagFilter, @Param("constants") Map<String , Object> constants)
			throws SQLException;
	/**
	 * Page query matching the count above; each result row becomes one DeviceGeneralConf.
	 */
	List<DeviceGeneralConf> getApprovedDeviceList(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("condition") SelectCondition condition, @Param("search") DeviceGeneralSearch search, @Param("deviceGroupListStr") String deviceGroupListStr, @Param("nonApprovalGroupId") int nonApprovalGroupId, @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth, @Param("userId") String userId, @Param("deviceExpirationDate") Integer deviceExpirationDate, @Param("tagFilter") List<Long> tagFilter, @Param("constants") Map<String , Object> constants)
			throws SQLException;
	/**
	 * Has the same parameters as getApprovedDeviceList, so switching a caller between the two
	 * needs no argument changes.
	 */
	List<DeviceGeneralConf> getApprovedDeviceListWithFilter(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("condition") SelectCondition condition, @Param("search") DeviceGeneralSearch search, @Param("deviceGroupListStr") String deviceGroupListStr, @Param("nonApprovalGroupId") int nonApprovalGroupId, @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth, @Param("userId") String userId, @Param("deviceExpirationDate") Integer deviceExpirationDate, @Param("tagFilter") List<Long> tagFilter, @Param("constants") Map<String , Object> constants)
			throws SQLException;
	/**
	 * Unlike the count above, this one scopes by a DeviceGroup list plus an isRoot flag and a
	 * boxed groupId that may be null.
	 */
	int getCntApprovedDeviceList(@Param("search") DeviceGeneralSearch search, @Param("deviceGroupList") List<DeviceGroup> deviceGroupList, @Param("isRoot") boolean isRoot, @Param("groupId") Long groupId) throws SQLException;
	/**
	 * The last argument is visible to the statement as "non_approval_group", not under its Java
	 * name, so the SQL must use that spelling.
	 */
	List<DeviceGeneralConf> getApprovedDeviceFilterList(@Param("condition") SelectCondition condition, @Param("deviceGroupList") List<DeviceGroup> deviceGroupList, @Param("non_approval_group") int nonApprovalGroup) throws SQLException;
	int getCntEqualDevName(@Param("deviceName") String deviceName, @Param("groupIdList") List<Long> groupIdList) throws SQLException;
	int getCntModelByModelCode(@Param("deviceModelCode") String deviceModelCode) throws SQLException;
	/**
	 * Returns null when no row matches and throws TooManyResultsException if the statement yields
	 * more than one, as MyBatis does for the other single-object reads here.
	 */
	Device getDevice(@Param("deviceId") String deviceId) throws SQLException;
	Device getDeviceWithGroupId(String deviceId) throws SQLException;
	/**
	 * The single row arrives as a raw Map keyed by column label, so callers read values by column
	 * name and cast them.
	 */
	Map getDeviceAndModel(@Param("deviceId") String deviceId) throws SQLException;
	DeviceGeneralConf getDeviceGeneralConf(@Param("deviceId") String deviceId) throws SQLException;
	/**
	 * List counterpart of getDeviceGeneralConf, bound under "deviceIds".
	 */
	List<DeviceGeneralConf> getListDeviceGeneralConf(@Param("deviceIds") List<String> deviceIds) throws SQLException;
	/**
	 * Count for getDeviceListByGroup; it takes the same filters without the paging pair.
	 */
	int getDeviceListByGroupCnt(@Param("modelName") String modelName, @Param("groupId") Long groupId, @Param("deviceId") String deviceId) throws SQLException;
	List<Device> getDeviceListByGroupId(@Param("groupId") Long groupId) throws SQLException;
	List<DeviceTag> getDeviceAndTagListByGroupId(@Param("groupId") Long groupId) throws SQLException;
	Long getDeviceUnapprovedGroupCode(@Param("deviceId") String deviceId) throws SQLException;
	/**
	 * Takes an array of ids under "groupIds", where the method above takes one Long.
	 */
	List<DeviceTag> getDeviceAndTagListByGroupIds(@Param("groupIds") Long[] groupIds) throws SQLException;
	/**
	 * isVarTag is a boxed Boolean, so null is a third value the statement can distinguish from
	 * true and false.
	 */
	List<DeviceTag> getDeviceAndTagListByDeviceIds(@Param("deviceIds") String[] deviceIds, @Param("isVarTag") Boolean isVarTag) throws SQLException;
	List<Device> getDeviceListByGroup(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("modelName") String modelName, @Param("groupId") Long groupId, @Param("deviceId") String deviceId) throws SQLException;
	List<Device> getDeviceListByModelNameAndGroup(@Param("modelName") String modelName, @Param("groupId") int groupId) throws SQLException;
	/**
	 * getDeviceListCnt, getDeviceListPaged and getDeviceList share the modelName, modelCode and
	 * deviceId filters: the first counts, the second pages, and the third returns all matches
	 * unpaged.
	 */
	int getDeviceListCnt(@Param("modelName") String modelName, @Param("modelCode") String modelCode, @Param("deviceId") String deviceId) throws SQLException;
	List<Device> getDeviceListPaged(@Param("modelName") String modelName, @Param("modelCode") String modelCode, @Param("deviceId") String deviceId, @Param("startPos") int startPos, @Param("pageSize") int pageSize) throws SQLException;
	List<Device> getDeviceList (@Param("modelName") String modelName, @Param("modelCode") String modelCode, @Param("deviceId") String deviceId) throws SQLException;
	Device getDeviceMinInfo(@Param("deviceId") String deviceId) throws SQLException;
	DeviceModel getDeviceModel(@Param("deviceModelName") String deviceModelName) throws SQLException;
	int getDeviceModelListCnt(@Param("deviceModelCode") String deviceModelCode) throws SQLException;
	/**
	 * startPos and pageSize are boxed here, unlike most paged queries in this interface, so a
	 * caller may pass null for them.
	 */
	List<DeviceModel> getDeviceModelList(@Param("deviceModelCode") String deviceModelCode, @Param("startPos") Integer startPos, @Param("pageSize") Integer pageSize) throws SQLException;
	/**
	 * This name and its DeviceFilter overload further down map to one statement, because MyBatis
	 * keys statements by method name alone. That statement receives either a SelectCondition or a
	 * DeviceFilter under "condition" and can read only properties the passed type has. The count
	 * omits the startPos and pageSize that the list form takes.
	 */
	int getDeviceMonitoringListCnt(@Param("condition") SelectCondition condition, @Param("deviceGroupList") List<DeviceGroup> deviceGroupList, @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth, @Param("userId") String userId, @Param("deviceExpirationDate") Integer deviceExpirationDate, @Param("constants") Map<String, Object> constants) throws SQLException;
	/**
	 * The expiration value is a primitive int here, while the listing queries accept a nullable
	 * Integer.
	 */
	List<DeviceMonitoring> getExpiredDeviceList(@Param("deviceExpirationDate") int deviceExpirationDate) throws SQLException;
	/**
	 * Paged form of the count above, with the same filters.
	 */
	List<DeviceMonitoring> getDeviceMonitoringList (@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("condition") SelectCondition condition, @Param("deviceGroupList") List<DeviceGroup> deviceGroupList, @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth, @Param("userId") String userId, @Param("deviceExpirationDate") Integer deviceExpirationDate, @Param("constants") Map<String, Object> constants) throws SQLException;
	/**
	 * Shares its statement with the SelectCondition overload above, so changing that SQL affects
	 * both.
	 */
	List<DeviceMonitoring> getDeviceMonitoringList(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("condition") DeviceFilter condition, @Param("deviceGroupList") List<DeviceGroup> deviceGroupList, @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth, @Param("userId") String userId, @Param("deviceExpirationDate") Integer deviceExpirationDate, @Param("constants") Map<String, Object> constants) throws SQLException;
	int getDeviceMonitoringListCnt(@Param("condition") DeviceFilter condition, @Param("deviceGroupList") List<DeviceGroup> deviceGroupList, @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth, @Param("userId") String userId, @Param("deviceExpirationDate") Integer deviceExpirationDate, @Param("constants") Map<String, Object> constants) throws SQLException;
	List<DeviceMonitoring> getDeviceMonitoringFilterList(@Param("condition") SelectCondition condition, @Param("deviceGroupList") List<DeviceGroup> deviceGroupList) throws SQLException;
	String getDeviceNameById(@Param("deviceId") String deviceId) throws SQLException;
	Device getDeviceOperationInfo(@Param("deviceId") String deviceId) throws SQLException;
	List<Device> getDMInfo(@Param("deviceId") String deviceId) throws SQLException;
	String getModelNameByDeviceId(@Param("deviceId") String deviceId) throws SQLException;
	List<DeviceModel> getModelNameListByDeviceId(@Param("deviceId") String deviceId) throws SQLException;
	List<DeviceModel> getModelNameListByModelCode(@Param("deviceModelCode") String deviceModelCode) throws SQLException;
	List<DeviceMonitoring> getMonitoringInfoByDeviceId(@Param("deviceId") String deviceId) throws SQLException;
	/**
	 * Primitive boolean: if the query finds no row, MyBatis throws a BindingException instead of
	 * returning false.
	 */
	boolean getDeviceApprovalStatusByDeviceId(@Param("deviceId") String deviceId) throws SQLException;
	List<DeviceMonitoring> getMonitoringInfoByDeviceIdList(@Param("deviceIdList") String[] deviceIdList) throws SQLException;
	/**
	 * Its count partner below repeats every parameter, paging included, so the same call arguments
	 * can be reused.
	 */
	List getNonApprovedDeviceListLimitByDeviceType(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("condition") Map condition, @Param("deviceType") String deviceType, @Param("extraFlag") boolean extraFlag) throws SQLException;
	int getNonApprovedDeviceListLimitByDeviceTypeCnt(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("condition") Map condition, @Param("deviceType") String deviceType, @Param("extraFlag") boolean extraFlag) throws SQLException;
	/**
	 * All filters travel in one raw Map, which the statement reads under "map.".
	 */
	int getNonApprovedDeviceListCnt(@Param("map") Map map) throws SQLException;
	int getNonApprovalDeviceCount(@Param("deviceType") String deviceType) throws SQLException;
	List getNonApprovedDeviceList(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("map") Map map) throws SQLException;
	/**
	 * The count below drops startPos and pageSize but keeps condition and deviceTypeFilter.
	 */
	List getNonApprovedPremiumOnlyDeviceListLimit(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("condition") Map condition, @Param("deviceTypeFilter") String[] deviceTypeFilter) throws SQLException;
	int getNonApprovedPremiumOnlyDeviceListLimitCnt(@Param("condition") Map condition, @Param("deviceTypeFilter") String[] deviceTypeFilter) throws SQLException;
	/**
	 * Takes no arguments and returns a primitive int, so MyBatis throws if the statement yields no
	 * value.
	 */
	int getNonApprovedPremiumOnlyDeviceListLimitOpenAPISelect() throws SQLException;
	/**
	 * countOfExtraDisplay and constants are added over the plain form; the ForMega variant below
	 * drops deviceTypeFilter.
	 */
	List getNonApprovedPremiumOnlyDeviceListLimitOpenAPI(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("condition") Map condition, @Param("deviceTypeFilter") String[] deviceTypeFilter, @Param("countOfExtraDisplay") Integer countOfExtraDisplay, @Param("constants") Map<String, Object> constants) throws SQLException;
	List getNonApprovedPremiumOnlyDeviceListLimitOpenAPIForMega(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("condition") Map condition, @Param("countOfExtraDisplay") Integer countOfExtraDisplay, @Param("constants") Map<String, Object> constants) throws SQLException;
	/**
	 * Generics are erased at runtime and MyBatis keeps each column's mapped Java type, so values
	 * in these Map<String, String> rows are Strings only if the columns produce them.
	 */
	List<Map<String, String>> getAppVersionList() throws SQLException;
	List<Map<String, String>> getRuleVersionList() throws SQLException;
	/**
	 * The current parent is a long but the new parent is an int, so new group ids must fit in the
	 * int range, at most 2147483647, while current ones need not.
	 */
	int moveDeviceUpdate(@Param("deviceId") String deviceId, @Param("currentParentGroupId") long currentParentGroupId, @Param("newParentGroupId") int newParentGroupId) throws SQLException;
	/**
	 * Insert counterpart of the move, taking the same deviceId and new parent as the update.
	 */
	int moveDeviceInsert(@Param("deviceId") String deviceId, @Param("newParentGroupId") int newParentGroupId) throws SQLException;
	List moveDeviceSelect(@Param("deviceId") String deviceId) throws SQLException;
	List<Map> selAllApprovedDevice() throws SQLException;
	boolean setDevice(@Param("device") Device device) throws SQLException;
	/**
	 * setDeviceGroupId and setChildDeviceGroupId each take a raw Map under "map" and return
	 * affected-row counts rather than booleans.
	 */
	int setDeviceGroupId(@Param("map") Map map) throws SQLException;
	int setChildDeviceGroupId(@Param("map") Map map) throws SQLException;
	boolean setDeviceModel(@Param("deviceModel") DeviceModel deviceModel) throws SQLException;
	/**
	 * diskSpace is a primitive long here; setKeepAliveInfo further down takes a boxed Long under
	 * the same name.
	 */
	boolean updateDiskSpaceChannel(@Param("deviceId") String deviceId, @Param("diskSpace") long diskSpace, @Param("channel") String channel) throws SQLException;
	int setDeviceOperationInfo(@Param("device") Device device) throws SQLException;
	int setIsApproved(@Param("map") Map map) throws SQLException;
	/**
	 * The timestamp is bound separately from the map, so it is not read as a map key.
	 */
	int setNameDeviceAndModel(@Param("map") Map map, @Param("calTimestamp") Timestamp calTimestamp) throws SQLException;
	List<Map<String, String>> getConnectedDeviceLiteModelNameList() throws SQLException;
	List<Map<String, String>> getConnectedDeviceModelNameList() throws SQLException;
	List<Map<String, String>> getDeviceModelNameList() throws SQLException;
	List<Map<String, String>> getDeviceLiteModelNameList() throws SQLException;
	List<Map<String, String>> getDeviceModelTypeList() throws SQLException;
	boolean setDevicePostBootstrap(@Param("device") Device device) throws SQLException;
	/**
	 * All five values are bound by name. Reordering these same-typed Java parameters would leave
	 * the SQL unchanged but would silently swap values at existing call sites.
	 */
	boolean setDeviceNameAndLocation(@Param("deviceId") String deviceId, @Param("deviceName") String deviceName, @Param("location") String location, @Param("mapLocation") String mapLocation, @Param("deviceModelName") String deviceModelName) throws SQLException;
	/**
	 * Takes no time argument, so any timestamp written comes from the statement itself;
	 * setShutDownConnectionTime below takes its time from the caller.
	 */
	boolean setLastConnectionTime(@Param("deviceId") String deviceId) throws SQLException;
	boolean setShutDownConnectionTime(@Param("deviceId") String deviceId, @Param("currTime") Timestamp currTime) throws SQLException;
	List<Map<String, String>> getFirmwareVersionList() throws SQLException;
	List<Map<String, String>> getOSImageVersionList() throws SQLException;
	List getDeviceResolutionList(@Param("deviceType") String deviceType) throws SQLException;
	/**
	 * Removes binding rows by IP address rather than by device id.
	 */
	boolean deleteBindingDevice(@Param("ipAddress") String ipAddress) throws SQLException;
	/**
	 * Returns a boxed Long that is null when no row matches; the insert that follows takes the
	 * same map.
	 */
	Long addBindingDeviceSelect(@Param("map") Map map) throws SQLException;
	boolean addBindingDeviceInsert(@Param("map") Map map) throws SQLException;
	List getBindingDeviceList(@Param("deviceName") String deviceName) throws SQLException;
	List getBindingDeviceListPage(@Param("deviceName") String deviceName, @Param("startPos") int startPos, @Param("pageSize") int pageSize) throws SQLException;
	int getBindingDeviceListCnt(@Param("deviceName") String deviceName) throws SQLException;
	/**
	 * These counts return primitive int; deviceType, and in the second method organization, narrow
	 * them, while the premium and extra-display counts take no argument.
	 */
	int getAllDeviceCount(@Param("deviceType") String deviceType) throws SQLException;
	int getAllDeviceCountByOrganization(@Param("deviceType") String deviceType, @Param("organization") String organization) throws SQLException;
	int getApprovalDeviceCount(@Param("deviceType") String deviceType) throws SQLException;
	int getApprovalPremiumDeviceCount() throws SQLException;
	int getApprovalExtraDisplayDeviceCount() throws SQLException;
	/**
	 * Follows the same select-then-insert naming as the binding methods above, with the whole
	 * Device bound under "device".
	 */
	Long addDeviceBindingInfoSelect(@Param("device") Device device) throws SQLException;
	boolean addDeviceBindingInfoInsert(@Param("device") Device device) throws SQLException;
	boolean deleteDeviceBindingInfoByDeviceId(@Param("deviceId") String deviceId) throws SQLException;
	/**
	 * Takes no argument, so nothing from the caller narrows which rows it removes.
	 */
	boolean deleteDeviceBindingInfo() throws SQLException;
	String getDeviceModelCodeByDeviceId(@Param("deviceId") String deviceId) throws SQLException;
	/**
	 * Returns the group id as a String; getDeviceGroupId further down returns it as a Long.
	 */
	String getDeviceGroupIdByDeviceId(@Param("deviceId") String deviceId) throws SQLException;
	List getDeviceIdGroupIdByDeviceName(@Param("deviceName") String deviceName) throws SQLException;
	String getProgramIdByDeviceId(@Param("deviceId") String deviceId) throws SQLException;
	String getEventScheduleIdByDeviceId(@Param("deviceId") String deviceId) throws SQLException;
	String getScheduleIdByProgramId(@Param("programId") String programId) throws SQLException;
	Long getVersionByProgramId(@Param("programId") String programId) throws SQLException;
	Map getApprovalByDeviceId(@Param("deviceId") String deviceId) throws SQLException;
	List getDeviceIdByDesc(@Param("deviceType") String deviceType) throws SQLException;
	List getDeviceIdByAsc(@Param("deviceType") String deviceType) throws SQLException;
	List getApprovalDeviceIdByAsc() throws SQLException;
	/**
	 * Primitive boolean return: a query with no row makes MyBatis throw rather than return false.
	 */
	boolean isVwlConsole(@Param("deviceId") String deviceId) throws SQLException;
	int getCntDeviceByDeviceType (@Param("deviceType") String deviceType) throws SQLException;
	/**
	 * Returns the affected-row count for the group.
	 */
	int refreshDeviceGroupType (@Param("groupId") int groupId) throws SQLException;
	List<Map<String, String>> getDeviceIdListByGroup(@Param("groupId") int groupId) throws SQLException;
	List<Map<String, String>> getNotChildDeviceIdListByGroup(@Param("groupId") int groupId) throws SQLException;
	/**
	 * addDeviceDisplaySelect returns a nullable Long, while addStatRequestTimeSelect below returns
	 * a primitive int that must not come back null.
	 */
	Long addDeviceDisplaySelect(@Param("deviceId") String deviceId) throws SQLException;
	boolean addDeviceDisplayInsert(@Param("deviceId") String deviceId) throws SQLException;
	int addStatRequestTimeSelect(@Param("deviceId") String deviceId) throws SQLException;
	/**
	 * This insert writes a caller-supplied requestTime; the Current variant below takes no time
	 * and leaves the value to the statement.
	 */
	boolean addStatRequestTimeInsert(@Param("deviceId") String deviceId, @Param("requestTime") Timestamp requestTime) throws SQLException;
	boolean addStatRequestTimeInsertCurrent(@Param("deviceId") String deviceId) throws SQLException;
	List getApprovalDeviceIdByDeviceTypeAsc(@Param("deviceType") String deviceType) throws SQLException;
	List getApprovalDeviceIdByDeviceTypeListAsc(@Param("deviceTypeList") List<String> deviceTypeList) throws SQLException;
	List getApprovalDeviceIdByDeviceTypeListInOrgAssignedLicenseAsc(@Param("deviceTypeList") List<String> deviceTypeList) throws SQLException;
	/**
	 * Device types arrive as an array under "types", unlike the List-based variants above.
	 */
	List getApprovalDeviceIdByDeviceTypeSocAsc(@Param("types") String[] types) throws SQLException;
	Long getDeviceMonitoringInterval(@Param("deviceId") String deviceId) throws SQLException;
	/**
	 * premiumType is a primitive boolean, so it is always bound as true or false, never null.
	 */
	List<Map<String, String>> getAppVersionListByDeviceType(@Param("deviceType") String deviceType, @Param("premiumType") boolean premiumType) throws SQLException;
	List<Map<String, String>> getAppVersionListBy(@Param("map") Map map) throws SQLException;
	List<Map<String, String>> getDeviceModelNameListBy(@Param("map") Map map) throws SQLException;
	List<Map<String, String>> getConnectedDeviceModelNameListTypeS(@Param("deviceType") String deviceType, @Param("organization") String organization) throws SQLException;
	Map getIsRedundancy(@Param("groupId") int groupId) throws SQLException;
	String getVwtIdByDeviceId(@Param("deviceId") String deviceId) throws SQLException;
	Map getVwtFileName(@Param("vwtId") String vwtId) throws SQLException;
	/**
	 * The type version is a BigDecimal, so it is bound as an exact decimal.
	 */
	int addDeviceTypeVersion(@Param("deviceId") String deviceId, @Param("deviceTypeVersion") BigDecimal deviceTypeVersion) throws SQLException;
	int addDeviceInfoAtApprove(@Param("device") Device device) throws SQLException;

	/**
	 * Takes the version as a BigDecimal and returns a boxed Long that is null when no row matches.
	 */
	Long getPriorityByDeviceTypeAndVersion(@Param("deviceType") String deviceType, @Param("deviceTypeVersion") BigDecimal deviceTypeVersion) throws SQLException;
	/**
	 * Returns a Float, so the minimum version arrives as a binary float rather than a BigDecimal;
	 * it is null when nothing matches.
	 */
	Float getMinimalDeviceTypeVersionByDeviceTypeAndGroupId(@Param("deviceType") String deviceType, @Param("groupId") long groupId) throws SQLException;

	Long getDeviceGroupPriority(@Param("groupId") long groupId) throws SQLException;

	/**
	 * The count below takes the same filters except organization.
	 */
	List<Device> getDeviceListByModelNameAndType(@Param("modelName") String modelName, @Param("modelCode") String modelCode, @Param("deviceId") String deviceId, @Param("deviceType") String deviceType, @Param("organization") String organization) throws SQLException;
	Long getDeviceListByModelNameAndTypeCount(@Param("modelName") String modelName, @Param("modelCode") String modelCode, @Param("deviceId") String deviceId, @Param("deviceType") String deviceType) throws SQLException;

	int deleteVwtInfo(@Param("deviceId") String deviceId) throws SQLException;
	Map getDeviceModelNameByDeviceId(@Param("deviceId") String deviceId) throws SQLException;

	/**
	 * The flag is visible to the statement as "redundanctStatus", the annotation's spelling, not
	 * under the Java parameter name.
	 */
	int addRedundancyStatus(@Param("deviceId") String deviceId, @Param("redundanctStatus") boolean redundancyStatus) throws SQLException;
	Map isRedundancyDevice(@Param("deviceId") String deviceId) throws SQLException;

	/**
	 * The WaitingMo methods declare no SQLException. addDeviceWaitingMo and setDeviceWaitingMo
	 * take the same three values, but deviceId comes first in one and last in the other.
	 */
	int addDeviceWaitingMo(@Param("deviceId") String deviceId, @Param("serviceName") String serviceName, @Param("infoValue") String infovalue);
	String getDeviceWaitingMo(@Param("deviceId") String deviceId);
	int deleteWaitingMo(@Param("deviceId") String deviceId);
	/**
	 * The SQL binds by name, so the parameter order does not matter to it, but callers must pass
	 * deviceId last here.
	 */
	int setDeviceWaitingMo( @Param("serviceName") String serviceName, @Param("infoValue") String infovalue, @Param("deviceId") String deviceId);
	String getDayLightSavingManual(@Param("deviceId") String deviceId);
	/**
	 * The void return discards the affected-row count, so the caller cannot tell whether a row was
	 * updated.
	 */
	void setDeviceChildCount(@Param("deviceId") String deviceId, @Param("childCount") Long childCount);

	/**
	 * Boxed Long: null comes back when the device has no row to read.
	 */
	Long getDeviceGroupId(@Param("deviceId") String deviceId) throws SQLException;
	/**
	 * Takes no arguments and returns a primitive boolean, so the statement must always yield a
	 * value.
	 */
	boolean getExistCenterstage() throws SQLException;

	//Disaster
	int insertDisasterAlertStatus(@Param("DisasterAlertStatus") DisasterAlertStatusEntity disasterAlertStatus) throws SQLException;
	/**
	 * The disaster-alert methods bind snake-case names such as "alert_id" and "device_id", and the
	 * entity under "DisasterAlertStatus", so the statements must use those exact spellings.
	 */
	List<DisasterAlertStatusEntity> selectDisasterAlertStatus(@Param("alert_id") String alert_id) throws SQLException;
	List<DisasterAlertStatusEntity> selectDisasterAlertStatusDisconnected(@Param("device_id") String device_id) throws SQLException;
	List<DisasterAlertStatusEntity> selectDisasterAlertStatusByDeviceId(@Param("device_id") String device_id) throws SQLException;
	List<SimpleDisasterAlertStatusEntity> selectSimpleDisasterAlertStatus(@Param("alert_id") String alert_id) throws SQLException;
	List<SimpleDisasterAlertStatusEntity> getDisconnectedDisasterAlertByDeviceIdAndAlertId(@Param("device_id") String device_id, @Param("alert_id") String alert_id) throws SQLException;
	int updateDisasterAlertStatus(@Param("DisasterAlertStatus") DisasterAlertStatusEntity disasterAlertStatus) throws SQLException;
	/**
	 * Both alert deletes return void, so the number of removed rows is not reported.
	 */
	void deleteDisasterAlertStatus(@Param("alert_id") String alert_id) throws SQLException;
	void deleteDisconnectedDisasterAlertStatus(@Param("device_id") String device_id, @Param("alert_id") String alert_id) throws SQLException;
	/**
	 * The loop-out entity is bound under "deviceLoopOutInfo"; selectExtDeviceInfo narrows by
	 * device_id and type, and deleteExtDeviceInfo by device_id alone.
	 */
	int insertExtDeviceInfo(@Param("deviceLoopOutInfo") DeviceLoopOutEntity deviceLoopOutInfo) throws SQLException;
	List<DeviceLoopOutEntity> selectExtDeviceInfo(@Param("device_id") String device_id, @Param("type") String type) throws SQLException;
	int updateExtDeviceInfo(@Param("deviceLoopOutInfo") DeviceLoopOutEntity deviceLoopOutInfo) throws SQLException;
	void deleteExtDeviceInfo(@Param("device_id") String device_id) throws SQLException;

	/**
	 * Declares the broad Exception rather than SQLException, so callers must catch or rethrow
	 * Exception. The String value type of the map is not enforced at runtime.
	 */
	Map<String, String> getSoftwareUpdate(@Param("device_id") String deviceId) throws Exception;
	/**
	 * diskSpace is a boxed Long here, so null can be passed, and diskSpaceUsage and
	 * diskSpaceAvailable travel as Strings, not numbers.
	 */
	boolean setKeepAliveInfo(@Param("deviceId") String deviceId, @Param("diskSpace") Long diskSpace, @Param("channel") String channel
			, @Param("curr_content_id") String curr_content_id, @Param("diskSpaceUsage") String diskSpaceUsage, @Param("diskSpaceAvailable") String diskSpaceAvailable) throws SQLException;

	/**
	 * [커스텀] 도메인 객체 관련 SQL 정의부
	 */
	List<DeviceGeneralConf> getCheckDeviceListTimezone(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("condition") SelectCondition condition, @Param("deviceGroupList") List<DeviceGroup> deviceGroupList, @Param("search") DeviceGeneralSearch search, @Param("deviceTypeFilter") String[] deviceTypeFilter, @Param("constants") Map<String, Object> constants, @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,  @Param("userId") String userId) throws SQLException;
	/**
	 * Count counterpart of getCheckDeviceListTimezone with the same nine parameters, paging
	 * included, so the two can share one argument set.
	 */
	int getCheckDeviceListCntTimezone(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("condition") SelectCondition condition, @Param("deviceGroupList") List<DeviceGroup> deviceGroupList, @Param("search") DeviceGeneralSearch search, @Param("deviceTypeFilter") String[] deviceTypeFilter, @Param("constants") Map<String, Object> constants,  @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,  @Param("userId") String userId) throws SQLException;

	/**
	 * Each list and count pair from here down to the content check repeats this nine-parameter
	 * signature on both methods.
	 */
	List<DeviceGeneralConf> getCheckDeviceList(@Param("startPos") int startPos, @Param("pageSize") int pageSize,@Param("condition") SelectCondition condition, @Param("deviceGroupList") List<DeviceGroup> deviceGroupList, @Param("search") DeviceGeneralSearch search, @Param("deviceTypeFilter") String[] deviceTypeFilter, @Param("constants") Map<String, Object> constants, @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,  @Param("userId") String userId) throws SQLException;
	int getCheckDeviceListCnt(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("condition") SelectCondition condition, @Param("deviceGroupList") List<DeviceGroup> deviceGroupList, @Param("search") DeviceGeneralSearch search, @Param("deviceTypeFilter") String[] deviceTypeFilter, @Param("constants") Map<String, Object> constants, @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,  @Param("userId") String userId) throws SQLException;

	List<DeviceGeneralConf> getCheckDeviceListSchedule(@Param("startPos") int startPos, @Param("pageSize") int pageSize,@Param("condition") SelectCondition condition, @Param("deviceGroupList") List<DeviceGroup> deviceGroupList, @Param("search") DeviceGeneralSearch search, @Param("deviceTypeFilter") String[] deviceTypeFilter, @Param("constants") Map<String, Object> constants, @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,  @Param("userId") String userId) throws SQLException;
	int getCheckDeviceListCntSchedule(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("condition") SelectCondition condition, @Param("deviceGroupList") List<DeviceGroup> deviceGroupList, @Param("search") DeviceGeneralSearch search, @Param("deviceTypeFilter") String[] deviceTypeFilter, @Param("constants") Map<String, Object> constants, @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,  @Param("userId") String userId) throws SQLException;

	List<DeviceGeneralConf> getCheckDeviceListScheduleFail(@Param("startPos") int startPos, @Param("pageSize") int pageSize,@Param("condition") SelectCondition condition, @Param("deviceGroupList") List<DeviceGroup> deviceGroupList, @Param("search") DeviceGeneralSearch search, @Param("deviceTypeFilter") String[] deviceTypeFilter, @Param("constants") Map<String, Object> constants, @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,  @Param("userId") String userId) throws SQLException;
	int getCheckDeviceListCntScheduleFail(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("condition") SelectCondition condition, @Param("deviceGroupList") List<DeviceGroup> deviceGroupList, @Param("search") DeviceGeneralSearch search, @Param("deviceTypeFilter") String[] deviceTypeFilter, @Param("constants") Map<String, Object> constants, @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,  @Param("userId") String userId) throws SQLException;

	/**
	 * Unlike the other check lists, this one returns raw rows as Map<String, Object> keyed by
	 * column label instead of DeviceGeneralConf objects.
	 */
	List<Map<String, Object>> getCheckDeviceListReservationScheduleFail(@Param("startPos") int startPos, @Param("pageSize") int pageSize,@Param("condition") SelectCondition condition, @Param("deviceGroupList") List<DeviceGroup> deviceGroupList, @Param("search") DeviceGeneralSearch search, @Param("deviceTypeFilter") String[] deviceTypeFilter, @Param("constants") Map<String, Object> constants, @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,  @Param("userId") String userId) throws SQLException;
	int getCheckDeviceListCntReservationScheduleFail(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("condition") SelectCondition condition, @Param("deviceGroupList") List<DeviceGroup> deviceGroupList, @Param("search") DeviceGeneralSearch search, @Param("deviceTypeFilter") String[] deviceTypeFilter, @Param("constants") Map<String, Object> constants, @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,  @Param("userId") String userId) throws SQLException;

	List<DeviceGeneralConf> getCheckDeviceListContent(@Param("startPos") int startPos, @Param("pageSize") int pageSize,@Param("condition") SelectCondition condition, @Param("deviceGroupList") List<DeviceGroup> deviceGroupList, @Param("search") DeviceGeneralSearch search, @Param("deviceTypeFilter") String[] deviceTypeFilter, @Param("constants") Map<String, Object> constants, @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,  @Param("userId") String userId) throws SQLException;
	int getCheckDeviceListCntContent(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("condition") SelectCondition condition, @Param("deviceGroupList") List<DeviceGroup> deviceGroupList, @Param("search") DeviceGeneralSearch search, @Param("deviceTypeFilter") String[] deviceTypeFilter, @Param("constants") Map<String, Object> constants, @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,  @Param("userId") String userId) throws SQLException;

	/**
	 * stopDate is passed as text, so no JDBC date conversion happens on the Java side and the
	 * statement receives whatever format the caller built. The remaining filters come in a raw
	 * Map.
	 */
	List<ScheduleAdminEntity> getCheckUpcomingExpiryDateList(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("condition") Map condition, @Param("stopDate") String stopDate) throws SQLException;
	int getCheckUpcomingExpiryDateCnt(@Param("startPos") int startPos, @Param("pageSize") int pageSize, @Param("condition") Map condition, @Param("stopDate") String stopDate) throws SQLException;

	/**
	 * Playlist counterpart of the schedule expiry pair above, with the same four parameters.
	 */
	List<Playlist> getCheckUpcomingExpiryDatePlaylistList(@Param("startPos") int startPos, @Param("pageSize") int pageSize,@Param("condition") Map condition, @Param("stopDate") String stopDate) throws SQLException;
	int getCheckUpcomingExpiryDatePlaylistCnt(@Param("startPos") int startPos, @Param("pageSize") int pageSize,@Param("condition") Map condition, @Param("stopDate") String stopDate) throws SQLException;

	/**
	 * The child-device methods key on parentDeviceId, and each of the three boolean deletes
	 * returns true only when at least one row was removed.
	 */
	List<String> getChildDeviceIdList(@Param("parentDeviceId") String parentDeviceId) throws SQLException;
	boolean deleteChildDevice(@Param("parentDeviceId") String parentDeviceId) throws SQLException;
	boolean deleteChildDeviceDisplayConf(@Param("parentDeviceId") String parentDeviceId) throws SQLException;
	/**
	 * childCnt is a primitive int, while setConnectChildCnt takes a boxed Long and declares no
	 * SQLException.
	 */
	boolean setChildCnt(@Param("parentDeviceId") String parentDeviceId,@Param("childCnt") int childCnt) throws SQLException;
	boolean deleteChildDeviceGroupMapping(@Param("parentDeviceId") String parentDeviceId) throws SQLException;
	boolean setConnectChildCnt(@Param("deviceId") String deviceId,@Param("connChildCnt") Long connChildCnt);

	DeviceMemo getDeviceMemo(@Param("deviceId") String deviceId) throws SQLException;
	DeviceCode getDeviceCode(@Param("deviceId") String deviceId) throws SQLException;
	/**
	 * Primitive boolean: a query that finds no row makes MyBatis throw instead of returning false.
	 */
	boolean checkDeviceCode(@Param("deviceId") String deviceId) throws SQLException;
	/**
	 * code is the first argument and deviceId the second, both Strings, so swapped arguments at a
	 * call site still compile.
	 */
	void addDeviceCode(@Param("code") String code, @Param("deviceId") String deviceId) throws SQLException;
	void deleteDeviceCode(@Param("deviceId") String deviceId) throws SQLException;
	void setHashAlgo(@Param("deviceId") String deviceId,@Param("hashAlgo") String hashAlgo) throws SQLException;
	/**
	 * invalidateDeviceCode and validateDeviceCode take only the deviceId and return void, so
	 * whether a row changed is not reported.
	 */
	void invalidateDeviceCode(@Param("deviceId") String deviceId) throws SQLException;
	void validateDeviceCode(@Param("deviceId") String deviceId) throws SQLException;
	/**
	 * The memo methods bind the whole DeviceMemo under "memo", the delete included, so each
	 * statement reads the fields it needs from that object.
	 */
	boolean addDeviceMemo(@Param("memo") DeviceMemo memo) throws SQLException;
	boolean setDeviceMemo(@Param("memo") DeviceMemo memo) throws SQLException;
	boolean deleteDeviceMemo(@Param("memo") DeviceMemo memo) throws SQLException;

	/**
	 * The three report queries take no arguments and return ServerDeviceReportEntity rows.
	 */
	List<ServerDeviceReportEntity> getDeviceReportList() throws SQLException;
	List<ServerDeviceReportEntity> getDeviceModelCount() throws SQLException;
	List<ServerDeviceReportEntity> getDeviceFirmwareCount() throws SQLException;
	/**
	 * The flag comes first and deviceId second.
	 */
	boolean setDeviceAmsCam(@Param("isWebCam") boolean isWebCam, @Param("deviceId") String deviceId) throws SQLException;

	// backup player
	boolean addBackupPlayer(@Param("backup") BackupPlayEntity backupPlayerEntity) throws SQLException;
	/**
	 * Both backup inserts take the entity under "backup". The deletes below take an int groupId
	 * while the reads take a boxed Long, so group ids passed to the deletes must fit in an int.
	 */
	boolean addBackupTargetPlayer(@Param("backup") BackupPlayEntity backupPlayerEntity) throws SQLException;
	boolean deleteBackupPlayer(@Param("groupId") int groupId) throws SQLException;
	boolean deleteBackupTargetPlayer(@Param("groupId") int groupId) throws SQLException;
	/**
	 * setBackupBusyLevel and setWaitingMoCount each bind an int value together with
	 * backupDeviceId.
	 */
	boolean setBackupBusyLevel(@Param("busyLevel") int busyLevel, @Param("backupDeviceId") String backupDeviceId) throws SQLException;
	boolean setWaitingMoCount(@Param("waitingMoCount") int waitingMoCount, @Param("backupDeviceId") String backupDeviceId) throws SQLException;
	boolean setBackupDevice(@Param("backupDeviceId") String backupDeviceId, @Param("deviceId") String deviceId) throws SQLException;
	List<BackupPlayEntity> getBackupPlayers(@Param("groupId") Long groupId) throws SQLException;
	List<BackupPlayEntity> getBackupPlayerByWaitingMoCount(@Param("groupId") Long groupId) throws SQLException;
	/**
	 * Single object: null when no row matches, TooManyResultsException when more than one does.
	 */
	BackupPlayEntity getBackupPlayerByDeviceId(@Param("deviceId") String deviceId) throws SQLException;
	List<BackupPlayEntity> getBackupTargetPlayers(@Param("groupId") Long groupId) throws SQLException;

	/**
	 * Returns one DeviceMonitoring per call, so a statement that yields several rows for the group
	 * makes MyBatis throw.
	 */
	DeviceMonitoring getProgramInfoByDeviceGroupId(@Param("groupId") Long groupId) throws SQLException;
	List<Map> getDeviceAndGroupInfoByGroupId(@Param("groupId") Long groupId) throws SQLException;
	int cntSyncPlayDevice(@Param("deviceId") String deviceId) throws SQLException;
	boolean updateLastModifiedTime(@Param("deviceId") String deviceId) throws SQLException;

	boolean updateLogFileName(@Param("deviceId") String deviceId, @Param("categoryScript") String categoryScript, @Param("fileName") String fileName) throws SQLException;

	List<Device> getNewAndModifiedDeviceList(@Param("startDate") Timestamp startDate, @Param("endDate") Timestamp endDate) throws SQLException;

	Map getStatisticsFileRequestTime(@Param("deviceId") String deviceId)throws SQLException;
	/**
	 * addDeviceTotalCount and removeDeviceTotalCount take an int count, while setDeviceTotalCount
	 * takes a long and returns its affected-row count as a long.
	 */
	boolean addDeviceTotalCount( @Param("groupId") long groupId,@Param("count") int count) throws SQLException;
	List<Map> getPgorupIdLIsts(@Param("groupId") long groupId ) throws SQLException;
	/**
	 * Primitive long: if the query finds no row, MyBatis throws rather than returning 0.
	 */
	long getDeviceTotalCount( @Param("groupId") long groupId ) throws SQLException;
	long setDeviceTotalCount(@Param("groupId") long groupId,  @Param("count") long count ) throws SQLException;
	int getDeviceCountBygroupId(@Param("groupId") long groupId ) throws SQLException;
	boolean removeDeviceTotalCount( @Param("groupId") long groupId,@Param("count") int count) throws SQLException;

	// Collect device log
	List<DeviceLogCollectEntity> getDeviceLogProcessInfo(@Param("deviceId") String deviceId) throws SQLException;
	/**
	 * Nine values are bound by name. duration, packetSize and smartDiagnosticVersion are primitive
	 * ints, so they cannot be null and the caller must supply a value for each.
	 */
	int addDeviceLogProcessInfo(@Param("deviceId") String deviceId, @Param("type") String type, @Param("categoryScript") String categoryScript,
								@Param("status") String status, @Param("startTime") Timestamp startTime, @Param("duration") int duration,
								@Param("packetSize") int packetSize, @Param("token") String token, @Param("smartDiagnosticVersion") int smartDiagnosticVersion) throws SQLException;
	/**
	 * Changes only the status, matched by device, type and categoryScript.
	 */
	boolean updateDeviceLogProcessStatus(@Param("deviceId") String deviceId, @Param("type") String type, @Param("categoryScript") String categoryScript, @Param("status") String status) throws SQLException;
	/**
	 * Removes log-process rows for one device and one categoryScript.
	 */
	boolean deleteDeviceLogProcessInfoByDeviceId(@Param("deviceId") String deviceId, @Param("categoryScript") String categoryScript) throws SQLException;
	int getLogProcessingDeviceCnt() throws SQLException;
	/**
	 * Same shape as addDeviceLogProcessInfo, except encryptionKey takes the place of
	 * smartDiagnosticVersion.
	 */
	boolean updateDeviceLogInfo(@Param("deviceId") String deviceId, @Param("type") String type, @Param("categoryScript") String categoryScript,
								 @Param("status") String status, @Param("startTime") Timestamp startTime, @Param("duration") int duration,
								 @Param("packetSize") int packetSize, @Param("token") String token, @Param("encryptionKey") String encryptionKey) throws SQLException;
	/**
	 * Primitive boolean return, so a missing row makes MyBatis throw.
	 */
	boolean getIsOverWriteDeviceName(@Param("deviceId") String deviceId) throws SQLException;
	List<DeviceLogCollectEntity> getAllDeviceLogProcess() throws SQLException;

	/**
	 * Declares no throws clause; the organization name is bound as "orgName".
	 */
	List<Device> getDeviceListByOrgName(@Param("orgName") String orgName);

	/**
	 * A List is bound under the name "map", so the statement treats it as a collection despite
	 * that name.
	 */
	int getDeviceCountForLicense(@Param("map") List<Map<String, Object>> param) throws SQLException;

	/**
	 * deviceIds is a raw List, so element types are not checked at compile time.
	 */
	List<Map> getDeviceListFromDeviceId(@Param("deviceIds") List deviceIds) throws SQLException;

	List<Map<String, String>> getFirstChildrenIDsOfSignageGroup(@Param("groupId") int groupId) throws SQLException;
	List<Map> getDeviceGroupIdFromMapProgramByProgramId(@Param("programId") String programId) throws SQLException;
	/**
	 * Primitive int return: if the group yields no result row, MyBatis throws rather than
	 * returning 0.
	 */
	int getProgramDeviceTypeByGroupId(@Param("groupId") long groupId) throws SQLException;

	int checkFirstReceiveProgress(@Param("deviceId") String deviceId) throws SQLException;
	/**
	 * Boxed Integer, so null marks a missing value, distinct from any mode number.
	 */
	Integer getContentDownloadMode(@Param("deviceId") String deviceId) throws SQLException;
	List<DeviceTag> getTagFromDeviceId(@Param("deviceId") String deviceId, @Param("isVarTag") Boolean isVarTag) throws SQLException;

	int getAllDeviceCountByDeviceTypeList(@Param("deviceTypeList") List<String> deviceTypeList) throws SQLException;
	String getOrganiationByDeviceId(@Param("deviceId") String deviceId) throws SQLException;

	/**
	 * Binds one location together with the deviceIdList array.
	 */
	boolean updateDeviceMapLocation(@Param("location") String location, @Param("deviceIdList") String[] deviceIdList) throws SQLException;
	String getMapLocationByDeviceId(@Param("deviceId") String deviceId) throws SQLException;
	/**
	 * Takes a target location and an array of existing locations rather than device ids.
	 */
	boolean updateDeviceMapLocationByLocation(@Param("location") String location, @Param("locationList") String[] locationList) throws SQLException;
	List<Device> getDeviceMinList(@Param("deviceIdList") String[] deviceIdList) throws SQLException;

	boolean addSboxVwtInfo(@Param("deviceId") String deviceId, @Param("sboxVwtId") String sboxVwtId, @Param("sboxVwtFileName") String sboxVwtFileName) throws SQLException;
	boolean deleteSboxVwtInfo(@Param("deviceId") String deviceId) throws SQLException;
	/**
	 * keepaliveStatus is a boxed Boolean; initKeepaliveChangedStatus takes no arguments, so no
	 * device narrows it.
	 */
	int setKeepaliveChangedStatus(@Param("keepaliveStatus") Boolean keepaliveStatus, @Param("deviceId") String deviceId) throws SQLException;
	int initKeepaliveChangedStatus() throws SQLException;
	List<String> getDisconnectedDeviceIdList() throws SQLException;
	boolean setRecommendPlayByDeviceId(@Param("deviceId") String deviceId, @Param("value") boolean value) throws SQLException;
	boolean getRecommendPlayByDeviceId(@Param("deviceId") String deviceId) throws SQLException;
	int getCntRecommendPlayDevice() throws SQLException;

	/**
	 * The count and list pairs from here on bind the group list as "groupList", not under its Java
	 * name deviceGroupList. Each count takes its list's filters without startPos and pageSize, and
	 * getCountDeviceAll takes no condition at all.
	 */
	int getCountDeviceAll(@Param("groupList") List<DeviceGroup> deviceGroupList,
						  @Param("userId") String userId,
						  @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth) throws SQLException;
	int getCountTimezoneNotSet(@Param("groupList") List<DeviceGroup> deviceGroupList,
							   @Param("userId") String userId,
							   @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,
							   @Param("condition") SelectCondition condition) throws SQLException;

	List<DeviceGeneralConf> getListTimezoneNotSet(@Param("startPos") int startPos,
												  @Param("pageSize") int pageSize,
												  @Param("groupList") List<DeviceGroup> deviceGroupList,
												  @Param("userId") String userId,
												  @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,
												  @Param("condition") SelectCondition condition) throws SQLException;

	int getCountInsufficientCapacity(@Param("groupList") List<DeviceGroup> deviceGroupList,
									 @Param("userId") String userId,
									 @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,
									 @Param("condition") SelectCondition condition) throws SQLException;

	List<DeviceGeneralConf> getListInsufficientCapacity(@Param("startPos") int startPos,
														@Param("pageSize") int pageSize,
														@Param("groupList") List<DeviceGroup> deviceGroupList,
														@Param("userId") String userId,
														@Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,
														@Param("condition") SelectCondition condition) throws SQLException;

	int getCountScheduleNotPublish(@Param("groupList") List<DeviceGroup> deviceGroupList,
								   @Param("userId") String userId,
								   @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,
								   @Param("condition") SelectCondition condition) throws SQLException;

	List<DeviceGeneralConf> getListScheduleNotPublish(@Param("startPos") int startPos,
													  @Param("pageSize") int pageSize,
													  @Param("groupList") List<DeviceGroup> deviceGroupList,
													  @Param("userId") String userId,
													  @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,
													  @Param("condition") SelectCondition condition) throws SQLException;

	int getCountContentError(@Param("groupList") List<DeviceGroup> deviceGroupList,
							 @Param("userId") String userId,
							 @Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,
							 @Param("condition") SelectCondition condition) throws SQLException;

	List<DeviceGeneralConf> getListContentError(@Param("startPos") int startPos,
												@Param("pageSize") int pageSize,
												@Param("groupList") List<DeviceGroup> deviceGroupList,
												@Param("userId") String userId,
												@Param("isDeviceGroupAuth") boolean isDeviceGroupAuth,
												@Param("condition") SelectCondition condition) throws SQLException;

	/**
	 * errorStandardTime is a Timestamp bound beside the device id array.
	 */
	List<RmMonitoring> getRmMonitoringList(@Param("deviceIdList") String[] deviceIdList, @Param("errorStandardTime") Timestamp errorStandardTime) throws SQLException;
	/**
	 * status is a boxed Integer, so null can be passed.
	 */
	List<ClientFaultEntity> getErrorList(@Param("deviceIdList") String[] deviceIdList, @Param("type") String type, @Param("errorPeriod") Timestamp errorPeriod, @Param("status") Integer status) throws SQLException;
	/**
	 * Values are declared Float, but because of erasure each value keeps whatever type MyBatis
	 * mapped from its column.
	 */
	List<Map<String, Float>> getMaxDeviceTypeVersion() throws SQLException;

	List<String> getDeviceIdListByCurrentContentIds(@Param("orgName") String orgName, @Param("contentIdList") List<String> contentIdList) throws SQLException;
	String getCurrentContentIdByDeviceId(@Param("deviceId") String deviceId) throws SQLException;
	/**
	 * Returns a boxed Boolean, so null, not false, comes back when no row matches.
	 */
	Boolean isDoneAtLast(@Param("deviceId") String deviceId) throws SQLException;
	List<Map<String, Object>> getAllNotDonePlayingDefaultContentHistory() throws SQLException;

	boolean addPlayingDefaultContentHistory(@Param("deviceId") String deviceId, @Param("orgName") String orgName) throws SQLException;
	int setPlayingDefaultContentDone(@Param("deviceId") String deviceId) throws SQLException;
	boolean deletePlayingDefaultContentHistoryByDeviceId(@Param("deviceId") String deviceId) throws SQLException;
	boolean deletePlayingDefaultContentHistoryByOrganizationName(@Param("orgName") String orgName) throws SQLException;

	/**
	 * Takes a raw Map under "map", like the other map-driven setters.
	 */
	int setOrganizationByDeviceId(@Param("map") Map map) throws SQLException;

	List<Map<String, Object>> getPlayingDefaultContentHistoryList(@Param("orgName") String orgName) throws SQLException;

	DeviceGeneralConf getDeviceTypeInfo(String deviceId);

	/**
	 * The statement sees the argument as "organizationName", not as orgName.
	 */
	List<String> getDeviceNameList(@Param("organizationName") String orgName) throws SQLException;

	List<Device> getDevicesByGroupIds(@Param("groupIds") List<Long> groupIds) throws SQLException;
	List<Device> getDevicesByProgramId(@Param("programId") String programId) throws SQLException;

	List<Map> getDeviceCountByDeviceType() throws SQLException;
	List<DeviceSboxResource> getDeviceSbox()throws SQLException;

	/**
	 * Bound as "deviceId" although the Java name is currentDeviceId; the void return hides the
	 * affected-row count.
	 */
	void updateIfIncompleteStatus(@Param("deviceId") String currentDeviceId) throws SQLException;
	/**
	 * The argument is bound as "selectedDevice", so the SQL must use that name, not deviceId.
	 */
	boolean updateDeviceLogCollection(@Param("selectedDevice") String deviceId) throws SQLException;
	/**
	 * status is a boxed Boolean, and no device filter argument is passed with it.
	 */
	boolean updateAllDeviceLogCollection(@Param("status") Boolean status) throws SQLException;
	List<String> getLoggingEnabledDeviceIds() throws SQLException;
	/**
	 * Returns null when the device has no row.
	 */
	Timestamp getDeviceLastConnectionTime(@Param("deviceId") String deviceId) throws SQLException;


}
