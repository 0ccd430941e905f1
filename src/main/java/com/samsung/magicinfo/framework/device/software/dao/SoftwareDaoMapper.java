/*
 * Declares the MyBatis mapper for software packages, their links to device models and versions,
 * and software deployment reservations with per-device download and upgrade status. MyBatis binds
 * each method to the mapped statement with the same name. Values marked with @Param reach the
 * statement under those names, while single-argument methods without @Param pass the entity, ID,
 * array or criteria Map straight through. Several paged list queries have a count partner that
 * takes the same filters without sort and paging, so a caller can build a page and its total from
 * matching criteria. Callers pass in state strings such as waiting, finished or download-finished.
 */
package com.samsung.magicinfo.framework.device.software.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.framework.device.software.entity.SoftwareReservation;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface SoftwareDaoMapper {

	public List<Map> getSoftwareModelApplyList(
			@Param("software_id") Long software_id) throws SQLException;

	/**
	 * The function argument reaches the statement as type. As with the other boolean writes here,
	 * MyBatis returns true when at least one row was affected.
	 */
	public boolean setModelApplySoftWare(
			@Param("software_id") Long software_id,
			@Param("origDeviceModelName") String origDeviceModelName,
			@Param("is_auto_update") Boolean is_auto_update,
			@Param("deviceType") String deviceType,
			@Param("type") String function)throws SQLException;

	public void setSoftwareAutoUpdateN(
			@Param("software_type") String software_type,
			@Param("origDeviceModelName") String origDeviceModelName,
			@Param("software_id") Long software_id)throws SQLException;

	public boolean setModelApplyUpdateSoftWare(
			@Param("software_id") Long software_id,
			@Param("device_model_name") String device_model_name
			)throws SQLException;

	/**
	 * Returns the number of rows deleted for the bound version and model values.
	 */
	public int deleteBeforeSoftwareVersion(
			@Param("version") String software_id,
			@Param("device_model_name") String device_model_name
			)throws SQLException;

	public boolean setSoftwareVersionMap(@Param("software_id") Long software_id,
			@Param("version") String version,
			@Param("device_model_name") String device_model_name)throws SQLException;

	/**
	 * Takes the whole Software entity, so the insert statement reads its properties by name.
	 */
	public boolean addDeviceSoftware(Software software)throws SQLException;

	public boolean addReservationInfo(SoftwareReservation softwareReservation)throws SQLException;

	/**
	 * Builds its row from the same SoftwareReservation type as addReservationInfo, reading the
	 * entity's properties.
	 */
	public boolean addRsvInfoToDevice(SoftwareReservation softwareReservation)throws SQLException;

	public int updateInfoSoftware(Software software)throws SQLException;

	/**
	 * Returns the updated row count, so 0 means the statement matched no row for that model and
	 * software.
	 */
	public int updateDeviceModelSoftwareMap(@Param("device_model_name") String device_model_name,@Param("is_auto_update") Boolean is_auto_update,@Param("software_id") Long software_id)throws SQLException;

	public boolean deleteReservationInfo(Long softwareReservationId)throws SQLException;

	public int deleteDeviceModelSoftwareMap(Long software_id)throws SQLException;

	public int deleteSoftwareVersionMap(Long software_Id)throws SQLException;
	public int deleteSoftwareInfo(Long software_Id)throws SQLException;

	/**
	 * Array counterparts of the single-ID deletes above. MyBatis exposes an unannotated array
	 * argument as a collection the statement iterates. Each returns the total number of rows
	 * removed.
	 */
	public int deleteDeviceModelSoftwareMapByArray(Long[] software_Id)throws SQLException;
	public int deleteSoftwareInfoByArray(Long[] software_Id)throws SQLException;
	public int deleteSoftwareVersionMapByArray(Long[] software_Id)throws SQLException;

	/**
	 * Returns one row as a column-name map, or null when none matches. If more than one row
	 * matches, MyBatis throws instead of choosing one.
	 */
	public Map getAlreadyModelSoftwareMap(
			@Param("software_id") Long software_id,
			@Param("device_model_name") String modelName)throws SQLException;

	public List<Map> getAppliedVersion(Long software_id)throws SQLException;

	/**
	 * Counts rows for the reservation in the caller-supplied download state, so the state value is
	 * not fixed here.
	 */
	public int getCntDownloadingStatus(
			@Param("software_rsv_id") Long softwareReservationId,
			@Param("stateDownloading") String stateDownloading)throws SQLException;

	public int getCntReservedDevices(Long softwareReservationId)throws SQLException;

	public int getCntStanByStatus(Long softwareReservationId)throws SQLException;

	public Map getExistModelSoftwareMap(
			@Param("origDeviceModelName") String origDeviceModelName,
			@Param("software_type") String software_type)throws SQLException;

	/**
	 * Returns a single Software for the model and before_ver values, or null when no row matches.
	 */
	public Software getUpdateSoftware(
			@Param("device_model_name") String origDeviceModelName,
			@Param("before_ver") String before_ver)throws SQLException;

	public Software selAutoUpdateSoftwareVersion(
			String origDeviceModelName)throws SQLException;

	public SoftwareReservation getReservationInfo(Long softwareReservationId)throws SQLException;

	public List<SoftwareReservation> getRsvMapListBySwRsvId(Long softwareReservationId)throws SQLException;

	public Software getSoftware(Long software_Id)throws SQLException;

	/**
	 * Takes a primitive long, so unlike the Long IDs elsewhere it can never be null.
	 */
	public List<Map<String, String>> getSoftwareVerListById(long softwareId)throws SQLException;

	/**
	 * The status setters below find a row by both reservation ID and device ID, and return true
	 * when a row changed.
	 */
	public boolean setDownloadStatus (@Param("download_status") String download_status ,
			@Param("software_reservation_id") Long softwareReservationId,
			@Param("device_id") String deviceId)throws SQLException;

	public boolean setProgressStatus(@Param("software_reservation_id") Long softwareReservationId,
			@Param("device_id") String deviceId, @Param("progress") String progress)throws SQLException;
	public boolean setReservationDateToNow(@Param("software_rsv_id") Long softwareReservationId,
			@Param("reserveDate") Date reserveDate, @Param("type") Long type)throws SQLException;
	public boolean setReservationInfo(SoftwareReservation softwareReservation)throws SQLException;
	public Map getReservationIdByRSVId(
			@Param("software_reservation_id") Long softwareReservationId, @Param("device_id") String device_id)throws SQLException;

	/**
	 * The export queries take no startPos or pageSize, so they return the whole filtered list. The
	 * column to search and the sort and direction arrive as plain strings.
	 */
	public List<SoftwareReservation> getLiteReservedDeviceListToExport(
			@Param("stateWaiting") String stateWaiting,
			@Param("stateFinished") String stateFinished,
			@Param("deviceModelNameColumn")	String deviceModelNameColumn,
			@Param("srcName")String srcName,
			@Param("sort") String sort,
			@Param("dir") String dir)throws SQLException;

	public List<SoftwareReservation> getReservedDeviceListToExport(
			@Param("stateWaiting") String stateWaiting,
			@Param("stateFinished") String stateFinished,
			@Param("deviceModelNameColumn")	String deviceModelNameColumn,
			@Param("srcName")String srcName,
			@Param("sort") String sort,
			@Param("dir") String dir,
			@Param("softwareType") String softwareType)throws SQLException;

	/**
	 * Returns one page of a reservation's devices. startPos and pageSize are primitives, so they
	 * must always be supplied. getReservedDeviceListCount takes the same filters to give the
	 * total.
	 */
	public List<SoftwareReservation> getReservedDeviceList(
			@Param("premium_device") Boolean premium_device, 
			@Param("software_rsv_id")Long software_rsv_id,
			@Param("src_name") String srcName, 
			@Param("sort") String sort, 
			@Param("dir") String dir,
			@Param("startPos") int startPos, 
			@Param("pageSize") int pageSize) throws SQLException;
	
	public int getReservedDeviceListCount(
			@Param("premium_device") Boolean premium_device, 
			@Param("software_rsv_id")Long software_rsv_id,
			@Param("src_name") String srcName) throws SQLException;
	
	/**
	 * Returns one page of a device's software history. getDeviceSoftwareHistoryCount takes the
	 * same premium and device filters for the total.
	 */
	public List<SoftwareReservation> getDeviceSoftwareHistory(
			@Param("premium_device") Boolean premium_device, 
			@Param("device_id") String device_id, 
			@Param("sort") String sort, 
			@Param("dir") String dir,
			@Param("startPos") int startPos, 
			@Param("pageSize") int pageSize) throws SQLException;
	
	public int getDeviceSoftwareHistoryCount(
			@Param("premium_device") Boolean premium_device,
			@Param("device_id") String device_id) throws SQLException;
	
	/**
	 * The statements read keys from the params Map. Give a count call and its list call the same
	 * criteria keys, or the total will not match the page.
	 */
	public int getLiteSoftwareReservationListCount(Map params)throws SQLException;
	public List<SoftwareReservation> getLiteSoftwareReservationList(Map params)throws SQLException;
	public int getLiteSoftwareListCount(Map params)throws SQLException;
	public List<Software> getLiteSoftwareList(Map params)throws SQLException;
	public List<Software> getLiteSoftwareListToExport(Map params)throws SQLException;
	public List<SoftwareReservation> getSoftwareHistoryListToExport(Map params)throws SQLException;
	/**
	 * Also declares ConfigException, which callers must handle alongside SQLException.
	 */
	public List<SoftwareReservation> getSoftwareLiteHistoryListToExport(Map params)throws SQLException, ConfigException;
	public int getSoftwareListCount(Map params)throws SQLException;
	public List<Software> getSoftwareList(Map params)throws SQLException;

	/**
	 * Returns a raw List. Paging uses boxed Integer values, so callers can pass null; the mapping
	 * decides what null means. organization is a list of strings and userId is one more criterion.
	 */
	public List getSoftwareReservationList(
			@Param("stateWaiting") String stateWaiting,
			@Param("stateFinished") String stateFinished,
			@Param("softwareNameColumn") String softwareNameColumn,
			@Param("srcName") String srcName,
			@Param("softwareType") String softwareType, 
			@Param("sort") String sort, 
			@Param("dir") String dir, 
			@Param("startPos") Integer startPos,
			@Param("pageSize") Integer pageSize, 
			@Param("organization") List<String> organization, 
			@Param("userId") String userId) throws SQLException;

	/**
	 * Count partner of getSoftwareReservationList with the same filters, minus sort and paging.
	 */
	public int getSoftwareReservationListCount(
			@Param("stateWaiting") String stateWaiting,
			@Param("stateFinished") String stateFinished,
			@Param("softwareNameColumn") String softwareNameColumn,
			@Param("srcName") String srcName,
			@Param("softwareType") String softwareType, 
			@Param("organization") List<String> organization, 
			@Param("userId") String userId) throws SQLException;

	/**
	 * Returns one reservation ID as a string, or null when no row matches. The Lite variant below
	 * takes no version argument.
	 */
	public String getUpgradeDeviceReservationId(@Param("deviceId") String deviceId, @Param("stateDownloadFinished") String stateDownloadFinished, @Param("stateUpgradeFail") String stateUpgradeFail, @Param("version") int version)
			throws SQLException;
	
	public String getUpgradeLiteDeviceReservationId(@Param("deviceId") String deviceId, @Param("stateDownloadFinished") String stateDownloadFinished, @Param("stateUpgradeFail") String stateUpgradeFail)
			throws SQLException;

	
	public String getSoftwareVersion(@Param("deviceId") String deviceId, @Param("reservation_id") String reservation_id)
			throws SQLException;
	
	public String getSoftwareDownloadStatus(@Param("deviceId") String deviceId, @Param("reservation_id") String reservation_id)
			throws SQLException;
	
	public int countReservationHistoryById(String reservationId) throws SQLException;
	
	public boolean updateReservationSoftwareDeviceMap(@Param("download_status") String download_status, @Param("reservation_id") String reservation_id, @Param("device_id")  String deviceId) throws SQLException;
	
	public boolean updateReservationSoftwareDeviceMapWithDevIdCondition(@Param("download_status") String download_status, @Param("reservation_id") String reservation_id, @Param("device_id")  String deviceId) throws SQLException;
	
	/**
	 * Counts rows using four named values. getCntDownloadStatusByOrganization takes the same
	 * values plus root_group_id.
	 */
	public int getCntDownloadStatus(@Param("software_rsv_id") Long softwareReservationId, @Param("download_status") String download_status, @Param("swReserved") String swReserved, @Param("stateStandBy") String stateStandBy) throws SQLException;
	
	/**
	 * Runs one statement driven by three state strings and returns true if it changed any row.
	 */
	public boolean executeUpgradeStatusCheck(@Param("stateUpgradeFail") String stateUpgradeFail, @Param("stateDownloadFinished") String stateDownloadFinished, @Param("updateDeviceSoftwarePush") String updateDeviceSoftwarePush) throws SQLException;
	
	public boolean updateSoftwareInfo(Software software)throws SQLException;
	
	public List<Map<String, String>> getRsvGroupName(Long softwareReservationId)throws SQLException;
	
	public String getPathFromSoftwareId(@Param("software_id") Long software_id)throws SQLException;

	/**
	 * The second argument reaches the statement under the name castToNumber.
	 */
	public Software getLatestSoftware(
			@Param("software_type")String software_type,
			@Param("castToNumber")String testName
			)throws SQLException;

	public List<SoftwareReservation> countFirmwareCheck()throws SQLException;

	public boolean updateFirmwareFail()throws SQLException;
	
	public boolean setEndTimeStatus(@Param("software_reservation_id") Long softwareReservationId, @Param("device_id") String deviceId) throws SQLException;
	public String getFilePathFromRsvId(@Param("software_rsv_id") Long softwareReservationId) throws SQLException;
	public boolean setFailStatus(@Param("software_reservation_id") Long softwareReservationId, @Param("device_id") String deviceId, @Param("status") String status) throws SQLException;
	
	public List<SoftwareReservation> getReservedFirmwareList() throws SQLException;
	/**
	 * These three declare no checked exception, so callers need not catch SQLException for them.
	 * They return row counts.
	 */
	int deleteRervationSoftwareDeviceList(@Param("softwareRsvId")  Long softwareRsvId);
	int updateReservationTypeBySwRsvId(@Param("softwareRsvId") Long softwareRsvId, @Param("type")   Long type);
	int checkDeploiedSoftware(@Param("softwareRsvId")  Long softwareRsvId);
	public boolean setSoftwareDeployStatus(SoftwareReservation softwareReservation)throws SQLException;
	List<Device> getFailedDeviceListToDeploy(@Param("softwareRsvId") Long softwareRsvId) throws SQLException;
	/**
	 * The criteria map is bound as condition, so the statement reads entries as condition.key. The
	 * single result row is mapped from names to integers.
	 */
	Map<String,Integer> getSoftwareDeployStatus(@Param("condition") Map<String, Object> condition) throws SQLException;
	
	/**
	 * Same parameters as getReservedDeviceList plus root_group_id. The count method below mirrors
	 * it without sort and paging.
	 */
	public List<SoftwareReservation> getReservedDeviceListByOrganization(
			@Param("premium_device") Boolean premium_device, 
			@Param("software_rsv_id")Long software_rsv_id,
			@Param("src_name") String srcName, 
			@Param("sort") String sort, 
			@Param("dir") String dir,
			@Param("startPos") int startPos, 
			@Param("pageSize") int pageSize,
			@Param("root_group_id") Long rootGroupId) throws SQLException;
	
	public int getReservedDeviceListCountByOrganization(
			@Param("premium_device") Boolean premium_device, 
			@Param("software_rsv_id")Long software_rsv_id,
			@Param("src_name") String srcName, 
			@Param("root_group_id") Long rootGroupId) throws SQLException;
	
	public int getCntDownloadStatusByOrganization(
			@Param("software_rsv_id") Long softwareReservationId, 
			@Param("download_status") String download_status, 
			@Param("swReserved") String swReserved, 
			@Param("stateStandBy") String stateStandBy, 
			@Param("root_group_id") Long rootGroupId) throws SQLException;
	
	/**
	 * The list and count both take a params Map; pass the same criteria to keep the two
	 * consistent.
	 */
	public List<Software> getRegisteredSoftwareList(Map params)throws SQLException;
	
	public int getRegisteredSoftwareListCount(Map params)throws SQLException;
	
	/**
	 * Returns one map per row the statement produces, with no arguments.
	 */
	public List<Map> getDeviceCountByFirmwareVersion() throws SQLException;
}
