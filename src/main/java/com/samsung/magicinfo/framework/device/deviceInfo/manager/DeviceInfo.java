/*
 * Declares, without implementing, the persistence contract for device records and the many tables
 * keyed to them: registration, approval, grouping, models, monitoring checks, backup players, log
 * collection, device codes, disaster alerts and default-content history. Implementations take on
 * the list-execution contract of DBListExecuter as well, so anything that accepts that type can
 * also accept this one. Every declared method except checkEmptyEntity is declared with checked
 * exceptions, mostly SQLException for database access errors, so callers must catch or declare
 * them. Devices are usually identified by a String id, but several methods take the id as int,
 * long or Long, so callers holding a String must convert it first.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.BackupPlayEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceCode;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceControl;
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
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayoutMonitor;
import com.samsung.magicinfo.framework.monitoring.entity.ClientFaultEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;
import com.samsung.magicinfo.framework.setup.entity.ServerDeviceReportEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.rms.model.DeviceFilter;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * Interface methods are implicitly public and abstract, so the explicit public modifiers below
 * change nothing, and an implementing class must define every method here plus those inherited
 * from DBListExecuter.
 */
public interface DeviceInfo extends DBListExecuter{

	public boolean addDevice(Device param) throws SQLException;
	/**
	 * The single-device and list forms of addChildDevice share a name, so a call with a List
	 * argument resolves at compile time to the overload below.
	 */
	public boolean addChildDevice(Device param) throws SQLException;
	public boolean addChildDevice(List<Device> param) throws SQLException;
	/**
	 * Unlike most writers here, this one may also throw ConfigException, so callers must handle
	 * two checked exception types.
	 */
	public boolean addDeviceModel(DeviceModel param) throws SQLException, ConfigException;
	public boolean addDeviceOperationInfo(Device param) throws SQLException;
	public boolean setUnapprovedGroupCode(String deviceId, Long groupCode) throws SQLException;
	public boolean addVwtInfo(VwlLayoutMonitor param, String vwtId) throws SQLException;
	public boolean deleteVwtInfo(String vwtId) throws SQLException;
	public boolean deleteDevice(String deviceId) throws SQLException;
	public boolean deleteDeviceGroupMapping(String deviceId, int groupId) throws SQLException;
	public boolean deleteDeviceModel(String modelName) throws SQLException;
	public boolean deleteDeviceModels(String[] modelNameList) throws SQLException, ConfigException;
	public boolean deleteDevices(String[] deviceIdList) throws SQLException;
	public int  getCntEqualDevName(String deviceName, Long groupId) throws SQLException;
	public int getCntModelByModelCode(String modelCode) throws Exception;
	public Device getDevice(String deviceId) throws SQLException;
	public Device getDeviceFromDB(String deviceId) throws SQLException;
	public Device getDeviceWithGroupId(String deviceId) throws SQLException;
	public Device getMonitoringViewDevice(String deviceId) throws SQLException;
	/**
	 * Returns a raw Map, so the key and value types are unchecked and any cast the caller makes is
	 * checked only at run time, where a wrong cast throws ClassCastException.
	 */
	public Map getDeviceAndModel(String deviceId) throws SQLException;
	public DeviceGeneralConf getDeviceGeneralConf(String deviceId) throws SQLException;
	public void setDeviceChildCount(String deviceId, Long childCount) throws SQLException;
	/**
	 * Same name and first argument as the one-argument form above; the boolean flag selects
	 * between two variants, and the one-argument form leaves that choice to the implementation.
	 */
	public DeviceGeneralConf getDeviceGeneralConf(String deviceId, boolean isMonitoringPage) throws SQLException;
	public DeviceGeneralConf getDeviceTypeInfo(String deviceId) throws SQLException;
	public List<Device> getDeviceList() throws SQLException;
	public List<String> getChildDeviceIdList(String deviceId) throws SQLException;
	/**
	 * The paged overloads return PagedListInfo instead of the plain List returned by the
	 * no-argument getDeviceList, and they add ConfigException to the checked exceptions callers
	 * must handle.
	 */
	public PagedListInfo getDeviceList(int page, int pageSize) throws SQLException,ConfigException;
	/**
	 * The tag and model filters are each passed as a single String rather than an array, so
	 * several values must be packed into one string.
	 */
	public PagedListInfo getDeviceList(int page, int pageSize, String keyword, String tagIDs, String modelCodes) throws SQLException,ConfigException;
	public PagedListInfo getDeviceListByGroup(int page, int pageSize, String groupType, Long groupId, String keyword) throws SQLException,ConfigException;
	public List<Device> getDeviceListByGroupId(Long groupId) throws SQLException;
	public List<DeviceTag> getDeviceAndTagListByGroupId(Long groupId) throws SQLException;
	public Long getDeviceUnapprovedGroupCode(String deviceId) throws SQLException;
	public List<DeviceTag> getDeviceAndTagListByGroupIds(Long[] groupId) throws SQLException;
	public List<DeviceTag> getDeviceAndTagListByDeviceIds(String[] deviceIdList) throws SQLException;
	/**
	 * excludeEdge is a boxed Boolean, so callers may pass null; unboxing null into a boolean
	 * anywhere would throw NullPointerException.
	 */
	public List<DeviceTag> getDeviceAndTagListByDeviceIds(String[] deviceIdList,Boolean excludeEdge) throws SQLException;
	public List<Device> getDeviceListByModelName(String modelCode) throws SQLException;
	public List<Device> getDeviceListByModelNameAndType(String modelCode, String deviceType, String selectGroup) throws SQLException;
	public List<Device> getDeviceListByModelNameAndGroup(String modelCode, int groupId) throws SQLException;
	public Device getDeviceMinInfo(String deviceId) throws SQLException;
	public DeviceModel getDeviceModel(String modelCode) throws SQLException;
	public PagedListInfo getDeviceModelList(int page, int pageSize, String keyword) throws SQLException,ConfigException;
	public List<DeviceModel> getDeviceModelList(String option) throws SQLException;
	public List<Map<String, String>> getConnectedDeviceModelNameList() throws SQLException;
	public List<Map<String, String>> getDeviceModelNameList() throws SQLException;
	public String getDeviceNameById(String deviceId) throws SQLException;
	public Device getDeviceOperationInfo(String deviceId) throws SQLException;
	public List<Device> getDMInfo(String deviceId) throws SQLException;
	public String getModelNameByDeviceId(String deviceId) throws SQLException;
	public List<DeviceModel> getModelNameListByDeviceId(String deviceId) throws SQLException;
	public List<DeviceMonitoring> getMonitoringInfoListByDeviceId(String deviceId) throws SQLException;
	public boolean getDeviceApprovalStatusByDeviceId(String deviceId) throws SQLException;
	public List<DeviceMonitoring> getMonitoringInfoByDeviceIdList(String[] deviceIdList) throws SQLException;
	public List<Map<String, String>> getAppVersionList() throws SQLException;
	public List<Map<String, String>> getAppVersionListByDeviceType(String deviceType) throws SQLException;
	public List<Map<String, String>> getAppVersionListBy(Map param) throws SQLException;
	public List<String> getDeviceModelNameListBy(Map param) throws SQLException;
	/**
	 * The target group id is a String while the device id is an int, the reverse of most methods
	 * here; a String device id must be parsed first, and Integer.parseInt throws
	 * NumberFormatException on non-numeric text.
	 */
	public boolean moveDevice(String toGroupId, int deviceId) throws SQLException;
	public boolean setDevice(Device param) throws SQLException;
	/**
	 * Takes a raw Map whose keys the signature does not fix; callers must supply exactly the keys
	 * the implementation reads.
	 */
	public boolean setDeviceForApproval(Map param) throws SQLException,ConfigException;
	public int setDeviceGroupId(Map param) throws SQLException;
	public boolean setDeviceModel(DeviceModel param) throws SQLException;
	public boolean setDeviceNameAndLocation(String deviceId, String referer, String deviceName, String streetAddress, String localGovernment) throws SQLException;
	public boolean setDeviceOperationInfo(Device param) throws SQLException;
	public boolean updateDiskspaceChannel(String deviceId, long diskspace, String channel) throws SQLException;
	public boolean setDevicePostBootstrap(Device param) throws SQLException, ConfigException;
	public int setIsApproved(Map param) throws SQLException;
	public int setNameDeviceAndModel(Map param) throws SQLException, ConfigException;
	public List<Map<String, String>> getRuleVersionList() throws SQLException;
	public boolean setLastConnectionTime(String deviceId) throws SQLException, ConfigException;
	public List<Map<String, String>> getFirmwareVersionList() throws SQLException;
	public List<Map<String, String>> getOSImageVersionList() throws SQLException;
	public List getDeviceResolutionList(String groupId) throws SQLException;
	public List getBindingDeviceList(Map param) throws SQLException;
	/**
	 * Shares the Map parameter type with getBindingDeviceList and getBindingDeviceListCnt, so a
	 * paged view can pass one map to all three; the window is given as a start and an end index
	 * rather than a page number and size.
	 */
	public List getBindingDeviceListPage(Map param, int startIndex, int endIndex) throws SQLException;
	public int getBindingDeviceListCnt(Map param) throws SQLException;
	public int getAllDeviceCount(String selectGroup) throws SQLException;
	public int getAllDeviceCountByOrganization(String organizationName, String selectGroup) throws SQLException;
	public int getApprovalDeviceCount(String selectGroup) throws SQLException;
	public int getNonApprovalDeviceCount(String selectGroup) throws SQLException;
	public int getApprovalPremiumDeviceCount() throws SQLException;
	public int getApprovalExtraDisplayDeviceCount() throws SQLException;
	public List<DeviceModel> getModelNameListByModelCode(String modelCode) throws SQLException;
	public int setApprovalWithSeq(Map param) throws SQLException,ConfigException;
	public boolean addDeviceBindingInfo(Device param) throws SQLException;
	public boolean deleteDeviceBindingInfo(String deviceId) throws SQLException;
	public List<DeviceMonitoring> getDeviceMonitoringFilterList(SelectCondition param) throws SQLException,ConfigException;
	public List<DeviceGeneralConf> getApprovedDeviceFilterList(SelectCondition param) throws SQLException,ConfigException;
	public boolean setShutDownConnectionTime(String deviceId) throws SQLException;
	public String getDeviceModelCodeByDeviceId(String deviceId) throws SQLException;
	public String getDeviceGroupIdByDeviceId(String deviceId) throws SQLException;
	/**
	 * This overload of deleteDeviceBindingInfo takes no device id, so no argument narrows which
	 * binding rows it touches.
	 */
	public boolean deleteDeviceBindingInfo() throws SQLException;
	public List getDeviceIdGroupIdByDeviceName(String deviceName) throws SQLException;
	public int getCntApprovedDeviceList(Map param) throws SQLException;
	public List<Map<String, String>> getDeviceModelTypeList() throws SQLException;
	public String getProgramIdByDeviceId(String deviceId) throws SQLException;
	public String getScheduleIdByProgramId(String programId) throws SQLException;
	/**
	 * Returns a primitive long, so unlike the Long-returning methods below it can never hand back
	 * null.
	 */
	public long getVersionByProgramId(String programId) throws SQLException;
	public String getApprovalByDeviceId(String deviceId) throws SQLException;
	public List getDeviceIdByDesc(String deviceId) throws SQLException;
	public List getDeviceIdByAsc(String deviceId) throws SQLException;
	public boolean isVwlConsole(String deviceId) throws SQLException;
	public List getApprovalDeviceIdByAsc(String organizationName) throws SQLException;
	public List getApprovalDeviceIdByDeviceTypeListAsc(List<String> deviceType) throws SQLException;
	public List getApprovalDeviceIdByDeviceTypeListInOrgAssignedLicenseAsc(List<String> deviceType) throws SQLException;
	public int getCntDeviceByDeviceType(String deviceType) throws SQLException;
	public boolean refreshDeviceGroupType(int groupId) throws SQLException;
	public List<Map<String, String>> getDeviceIdListByGroup(int groupId) throws SQLException;
	public List<Map<String, String>> getNotChildDeviceIdListByGroup(int groupId) throws SQLException;
	public String getDeviceModelNameByDeviceId(String deviceId) throws SQLException;
	/**
	 * The device id is an int here while isRedundancyDevice and addRedundancyStatus take it as a
	 * String.
	 */
	public String getIsRedundancy(int deviceId) throws SQLException;
	public boolean addRedundancyStatus(String deviceId, boolean redundancyStatus) throws SQLException;
	public boolean isRedundancyDevice(String deviceId) throws SQLException;
	public List<DeviceMonitoring> getExpiredDeviceList(int deviceType) throws SQLException;
	public List<Map<String, String>> getConnectedDeviceModelNameListTypeS(String modelCode, String selectGroup) throws SQLException;
	public String getVwtIdByDeviceId(String deviceId) throws SQLException;
	public String getVwtFileName(String vwtId) throws SQLException;
	/**
	 * version is a boxed Float, matching the Float values in the maps returned by
	 * getMaxDeviceTypeVersion; passing null is allowed by the signature.
	 */
	public boolean addDeviceTypeVersion(String deviceType, Float version) throws SQLException;
	public boolean addDeviceInfoAtApprove(Device param) throws SQLException;

	/**
	 * Returns a boxed Long; assigning it straight to a long throws NullPointerException if the
	 * implementation returns null.
	 */
	public Long getMinimalPriorityByGroupId(long groupId) throws SQLException;

	/**
	 * Takes the device id as a primitive long, not the String used by most device lookups.
	 */
	public Long getDeviceGroupPriority(long deviceId) throws SQLException;

	public String getDeviceWaitingMo(String deviceId) throws SQLException;

	public boolean deleteWaitingMo(String deviceId) throws SQLException;

	/**
	 * The waiting-MO value and the device type are both passed as Strings alongside the device id;
	 * the int result is returned directly rather than a boolean.
	 */
	public int setDeviceWaitingMo(String deviceId, String Mo, String DeviceType) throws SQLException;

	public boolean addDeviceWaitingMo(String Id) throws SQLException;

	public String getDayLightSavingManual(String deviceId) throws SQLException;
	
	public String getEventScheduleIdByDeviceId(String deviceId) throws SQLException;

	public boolean getExistCenterstage() throws SQLException;

	/**
	 * The disaster-alert methods declare the broad Exception rather than SQLException, so callers
	 * must catch Exception, which also catches unchecked runtime exceptions.
	 */
	public int insertDisasterAlertStatus(DisasterAlertStatusEntity disasterAlertStatusEntity) throws Exception;

	public List<DisasterAlertStatusEntity> selectDisasterAlertStatus(String deviceId) throws Exception;
	public List<DisasterAlertStatusEntity> selectDisasterAlertStatusDisconnected(String deviceId) throws Exception;
	
	public List<DisasterAlertStatusEntity> selectDisasterAlertStatusByDeviceId(String deviceId) throws Exception;
	public List<SimpleDisasterAlertStatusEntity> selectSimpleDisasterAlertStatus(String deviceId) throws Exception;

	public List<SimpleDisasterAlertStatusEntity>  getDisconnectedDisasterAlertByDeviceIdAndAlertId(String deviceId, String alertId) throws Exception;

	public int updateDisasterAlertStatus(DisasterAlertStatusEntity disasterAlertStatusEntity) throws Exception;

	public void deleteDisasterAlertStatus(String deviceId) throws Exception;
	/**
	 * Deletion is keyed by both device id and alert id, the same pair that
	 * getDisconnectedDisasterAlertByDeviceIdAndAlertId uses to read those rows.
	 */
	public void deleteDisconnectedDisasterAlertStatus(String deviceId, String alertId) throws Exception;

	public int insertExtDeviceInfo(DeviceLoopOutEntity deviceLoopOutEntity) throws Exception;

	/**
	 * The ordering is passed as a free String together with the external device id.
	 */
	public List<DeviceLoopOutEntity> selectExtDeviceInfo(String extDeviceId, String orderby) throws Exception;

	public int updateExtDeviceInfo(DeviceLoopOutEntity deviceLoopOutEntity) throws Exception;

	public void deleteExtDeviceInfo(String deviceId) throws Exception;
	public Map getSoftwareUpdate(String deviceId) throws Exception;
	
	public boolean setKeepAliveInfo(String deviceId, Long lastKeepAliveTime, String latitude, String longitude) throws SQLException;
	/**
	 * Extends the four-argument form above with ipAddr and deviceOS; lastKeepAliveTime is a boxed
	 * Long in both, so null is accepted by the signature.
	 */
	public boolean setKeepAliveInfo(String deviceId, Long lastKeepAliveTime, String latitude, String longitude, String ipAddr, String deviceOS) throws SQLException;

	/**
	 * The list forms of these monitoring checks take one group id, model code and page flag, while
	 * the count forms take an array of device ids, a list of groups and a type string, so a list
	 * and a count cannot be fed the same arguments.
	 */
	public List<DeviceGeneralConf> getCheckDeviceListTimezone(Long groupId, String deviceModelCode, boolean isMonitoringPage) throws SQLException;
	public List<DeviceGeneralConf> getCheckDeviceListSchedule(Long groupId, String deviceModelCode, boolean isMonitoringPage) throws SQLException;
	public int getCheckDeviceListCntSchedule(String[] deviceIdList, String deviceModelCode, List<DeviceGroup> deviceGroupList, boolean isMonitoringPage, String type) throws SQLException;
	/**
	 * Takes the same five parameters as getCheckDeviceListCntScheduleFail just below, so a caller
	 * can pass one set of arguments to both the list and its count.
	 */
	public List<DeviceGeneralConf> getCheckDeviceListScheduleFail(String[] deviceIdList,String deviceModelCode,List<DeviceGroup> deviceGroupList,boolean isMonitoringPage, String type) throws SQLException;
	public int getCheckDeviceListCntScheduleFail(String[] deviceIdList,String deviceModelCode,List<DeviceGroup> deviceGroupList,boolean isMonitoringPage, String type) throws SQLException;
	public List<Map<String, Object>> getCheckDeviceListReservationScheduleFail(String[] deviceIdList,String deviceModelCode,List<DeviceGroup> deviceGroupList,boolean isMonitoringPage, String type) throws SQLException;
	/**
	 * Same parameter order as the reservation list above; only the name of the last String
	 * differs.
	 */
	public int getCheckDeviceListCntReservationScheduleFail(String[] deviceIdList,String deviceModelCode,List<DeviceGroup> deviceGroupList,boolean isMonitoringPage, String displayType) throws SQLException;
	public List<DeviceGeneralConf> getCheckDeviceListContent(Long groupId, String deviceModelCode, boolean isMonitoringPage) throws SQLException;
	public int getCheckDeviceListCntContent(String[] deviceIdList,String deviceModelCode,List<DeviceGroup> deviceGroupList,boolean isMonitoringPage, String type) throws SQLException;
	public List<DeviceGeneralConf> getCheckDeviceListStorage(Long groupId, String deviceModelCode, boolean isMonitoringPage) throws SQLException;

	public boolean deleteChildDevice(String deviceId) throws SQLException;
	
	public boolean addDeviceGroupMapping(int deviceId, String groupId) throws SQLException;
	/**
	 * Maps one device to several groups in one call, where the overload above maps it to a single
	 * group; both take the device id as int.
	 */
	public boolean addDeviceGroupMapping(int deviceId, List<String> groupIdList) throws SQLException;
	/**
	 * Declares the broad Exception, unlike setDeviceChildCount above, which declares SQLException.
	 */
	public boolean setConnectChildCnt(String deviceId, Long connectChildCnt) throws Exception;
	public List<DeviceGeneralConf> getListDeviceGeneralConf(List<String> deviceIdList) throws SQLException;
	
	public DeviceMemo getDeviceMemo(String deviceId) throws SQLException;
	public DeviceCode getDeviceCode(String organizationName) throws SQLException;
	public boolean checkDeviceCode(String code) throws SQLException;
	/**
	 * Device codes are written by code and hash key, then read, deleted, invalidated and validated
	 * by organization name, while setHashAlgo and checkDeviceCode are keyed by the code itself.
	 */
	public void addDeviceCode(String code, String hashKey) throws SQLException;
	public void setHashAlgo(String deviceCode, String hashAlgo) throws SQLException;
	public void deleteDeviceCode(String organizationName) throws SQLException;
	public void invalidateDeviceCode(String organizationName) throws SQLException;
	public void validateDeviceCode(String organizationName) throws SQLException;
	public boolean setDeviceMemo(String deviceId, DeviceMemo deviceMemo) throws SQLException;
	public List<ServerDeviceReportEntity> getServerDeviceReport() throws SQLException;
	public List<ServerDeviceReportEntity> getDeviceModelCount() throws SQLException;
	public List<ServerDeviceReportEntity> getDeviceFirmwareCount() throws SQLException;
	public boolean setDeviceAmsCam(boolean isAmsCam, String deviceId) throws SQLException;
	public boolean addBackupPlayer(BackupPlayEntity backupPlay) throws SQLException;
	public boolean addBackupTargetPlayer(BackupPlayEntity backupPlay) throws SQLException;
	/**
	 * Backup players are removed by an int device id, while setBackupDevice and
	 * getBackupPlayerByDeviceId take the id as a String.
	 */
	public boolean deleteBackupPlayer(int deviceId) throws SQLException;
	public boolean deleteBackupTargetPlayer(int deviceId) throws SQLException;
	public boolean setBackupBusyLevel(int deviceId, String busyLevel) throws SQLException;
	public boolean setWaitingMoCount(int deviceId, String cnt) throws SQLException;
	public boolean setBackupDevice(String deviceId, String backupDeviceId) throws SQLException;
	public List<BackupPlayEntity> getBackupPlayers(Long groupId) throws SQLException;
	public List<BackupPlayEntity> getBackupPlayerByWaitingMoCount(Long groupId) throws SQLException;
	public BackupPlayEntity getBackupPlayerByDeviceId(String deviceId) throws SQLException;
	public List<BackupPlayEntity> getBackupTargetPlayers(Long groupId) throws SQLException;
	public DeviceMonitoring getProgramInfoByDeviceGroupId(Long groupId) throws SQLException;
	public List<Map> getDeviceAndGroupInfoByGroupId(Long deviceId) throws SQLException;
	public int cntSyncPlayDevice(String deviceId) throws SQLException;
	public boolean updateLastModifiedTime(String deviceId) throws SQLException;
	public boolean updateLogFileName(String deviceId, String fileName, String logMimeType) throws SQLException;
	public Timestamp getStatisticsFileRequestTime(String deviceId) throws SQLException;
	public List<DeviceLogCollectEntity> getDeviceLogProcessInfo(String deviceId) throws SQLException;
	/**
	 * A log-collection row is identified by device id together with saveLogName;
	 * updateDeviceLogProcessStatus and deleteDeviceLogProcessInfoByDeviceId use the same pair to
	 * find it again.
	 */
	public int addDeviceLogProcessInfo(String deviceId, String saveLogName, String serverIp, String status, Timestamp requestTime, int requestCount, int resultCount, String errorMsg, int logCollectType) throws SQLException;
	public boolean updateDeviceLogProcessStatus(String deviceId, String saveLogName, String status, String errorMsg) throws SQLException;
	public boolean deleteDeviceLogProcessInfoByDeviceId(String deviceId, String saveLogName) throws SQLException;
	public int getLogProcessingDeviceCnt() throws SQLException;
	public boolean updateDeviceLogInfo(String deviceId, String errorMsg, String saveLogName, String status, Timestamp lastReceiveTime, int resultCount, int logCollectType, String logFileName, String logFileMimeType) throws SQLException;
	public List<DeviceLogCollectEntity> getAllDeviceLogProcess() throws SQLException;
	public List<Device> getNewAndModifiedDeviceList(String startTime, String nextTime) throws SQLException;
	/**
	 * addDeviceTotalCount, deviceTotalCount and removeDeviceTotalCount are all keyed by group id
	 * and view type, yet getDeviceTotalCount reads by group id alone.
	 */
	public boolean addDeviceTotalCount(long groupId, int viewType) throws SQLException;
	public void deviceTotalCount(long groupId, int viewType) throws SQLException;
	public void removeDeviceTotalCount(long groupId, int viewType) throws SQLException;
	public long getDeviceTotalCount(long groupId) throws SQLException;
	public int getDeviceCountBygroupId(long groupId) throws SQLException;
	public boolean addStatRequestTimeInsertCurrent(String deviceId) throws SQLException;
	public boolean isRequestTimeExist(String deviceId) throws SQLException;
	public boolean getIsOverWriteDeviceName(String deviceId) throws SQLException;

	/**
	 * The only method here declared without checked exceptions; it accepts any Object, so callers
	 * need no try block around it.
	 */
	public boolean checkEmptyEntity(Object result);
	public List<Device> getDeviceListByOrgName(String orgName) throws SQLException;
	public int getDeviceCountForLicense(List<Map<String,Object>> orgList) throws SQLException;

	public List<Map> getDeviceListFromDeviceId(List groupId) throws SQLException;
	public List<Map<String, String>> getFirstChildrenIDsOfSignageGroup(int groupId) throws SQLException;

	/**
	 * Each upcoming-expiry count is paired with a list method below that takes a maximum row
	 * count, with a Long start row for schedules and a String for playlists.
	 */
	public int getCheckUpcomingExpiryDateCnt() throws SQLException;
	public int getCheckUpcomingExpiryDatePlaylistCnt() throws SQLException;
	public List<ScheduleAdminEntity> getCheckUpcomingExpiryDate(int maxCount, Long startRow) throws SQLException;
	public List<Playlist> getCheckUpcomingExpiryDatePlaylistList(int maxCount, String playList) throws SQLException;
	public int getProgramDeviceTypeByGroupId(long deviceGroupId) throws SQLException;
	public int checkFirstReceiveProgress(String deviceId) throws SQLException;
	public int getContentDownloadMode(String deviceId) throws SQLException;

	public List<DeviceTag> getTagFromDeviceId(String deviceId) throws SQLException;
	/**
	 * Mirrors the excludeEdge overload of getDeviceAndTagListByDeviceIds, again with a boxed
	 * Boolean that admits null.
	 */
	public List<DeviceTag> getTagFromDeviceId(String deviceId, Boolean excludeEdge) throws SQLException;
	public int getAllDeviceCountByDeviceTypeList(List<String> selectGroup) throws SQLException;

	public boolean chkOrganizationByDeviceId(String organizationName, String deviceId) throws Exception;

	public boolean updateDeviceMapLocation(String deviceId, String[] mapLocationResult) throws SQLException;
	public boolean updateDeviceMapLocationByLocation(String deviceId, String[] mapLocationResult) throws SQLException;
	public List<Device> getDeviceMinList(String[] idList) throws SQLException;
	public boolean addSboxVwtInfo(String vwtId, String deviceId, String vwtFileName) throws SQLException;
	public boolean deleteSboxVwtInfo(String VwtId) throws SQLException;
	/**
	 * changed is a boxed Boolean, so null is a legal argument here even though the recommend-play
	 * setter below takes a primitive boolean.
	 */
	public int setKeepaliveChangedStatus(Boolean changed, String deviceId) throws SQLException;
	public int initKeepaliveChangedStatus() throws SQLException;
	public List<String> getDisconnectedDeviceIdList() throws SQLException;

	public boolean getRecommendPlayByDeviceId(String deviceId) throws SQLException;
	public int getCntRecommendPlayDevice() throws SQLException;
	public boolean setRecommendPlayByDeviceId(String deviceId, boolean chkRecommendPlay) throws SQLException;

	public int getCntDeviceMonitoringList(DeviceFilter filter) throws SQLException;

	/**
	 * These five counters share one parameter list of device type, group id and page flag, so one
	 * set of filter values can be passed to each.
	 */
	public int getCountDeviceAll(String deviceType, Long groupId, boolean isMonitoringPage) throws SQLException;
	public int getCountTimezoneNotSet(String deviceType, Long groupId, boolean isMonitoringPage) throws SQLException;
	public int getCountInsufficientCapacity(String deviceType, Long groupId, boolean isMonitoringPage) throws SQLException;
	public int getCountScheduleNotPublish(String deviceType, Long groupId, boolean isMonitoringPage) throws SQLException;
	public int getCountContentError(String deviceType, Long groupId, boolean isMonitoringPage) throws SQLException;
	public boolean deleteDeviceData(String deviceId) throws SQLException;

    public List<RmMonitoring> getRmMonitoringList(String[] deviceId, Timestamp endDate) throws SQLException;

	/**
	 * The start date is a String while the end date is a java.sql.Timestamp, and the timezone
	 * offset is a boxed Integer that may be null; callers must format the start themselves.
	 */
	public List<ClientFaultEntity> getErrorList(String[] deviceId, String startDate, Timestamp endDate, Integer timezoneRawOffSet) throws SQLException;

	public List<Map<String, Float>> getMaxDeviceTypeVersion() throws SQLException;


	/**
	 * Returns a boxed Boolean, unlike the primitive booleans of the other setters; unboxing a null
	 * result throws NullPointerException.
	 */
	public Boolean setDeviceControl(DeviceControl deviceControl) throws SQLException;

    public List<String> getPlayingDefaultContentDeviceIdList(String deviceId) throws SQLException;

	public String getCurrentContentIdByDeviceId(String deviceId) throws SQLException;

	public boolean isDoneAtLast(String deviceId) throws SQLException;

	public List<Map<String, Object>> getAllNotDonePlayingDefaultContentHistory() throws SQLException;
	public List<Map<String, Object>> getPlayingDefaultContentHistoryList(String sourceDeviceId) throws SQLException;
    /**
     * History rows are added per device and content id; setPlayingDefaultContentDone and
     * isDoneAtLast then work from the device id alone.
     */
    public boolean addPlayingDefaultContentHistory(String deviceId, String contentId) throws SQLException;

	public int setPlayingDefaultContentDone(String deviceId) throws SQLException;

	public boolean deletePlayingDefaultContentHistoryByDeviceId(String deviceId) throws SQLException;

	public boolean deletePlayingDefaultContentHistoryByOrganizationName(String deviceId) throws SQLException;

	public List<String> getDeviceNameList(String deviceName) throws SQLException;

	public List<Device> getDevicesByGroupIds(List<Long> groupIds) throws SQLException;
	public List<Device> getDevicesByProgramId(String programId) throws SQLException;

	public List<Map> getDeviceCountByDeviceType() throws SQLException;
	public List<DeviceSboxResource> getDeviceSbox() throws SQLException;

    /**
     * Declared without public, but interface members are implicitly public, so implementations
     * must still define it as public.
     */
    void updateIfIncompleteStatus(String deviceId)throws SQLException;

	public boolean updateDeviceLogCollection(String deviceId) throws SQLException;

	/**
	 * enabled is a boxed Boolean, unlike updateDeviceLogCollection above, which takes only a
	 * device id.
	 */
	public boolean updateAllDeviceLogCollection(Boolean enabled) throws SQLException;
	
	public List<String> getLoggingEnabledDeviceIds() throws SQLException;

}
