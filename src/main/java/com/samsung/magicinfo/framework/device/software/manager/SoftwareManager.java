/*
 * Declares the data-access contract for software images, their model mappings and deployment
 * reservations, on top of the list-query support inherited from DBListExecuter. Both background
 * threads in this package get an implementation from SoftwareManagerImpl.getInstance() and call
 * only updateInfoSoftware. They pass a Software holding the id, file path, size, name, status
 * "done" and, in mime_type, a CRC32 checksum. Most methods declare SQLException; a few declare
 * broader Exception or ConfigException, and four declare no checked exception.
 */
package com.samsung.magicinfo.framework.device.software.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.software.entity.Software;
import com.samsung.magicinfo.framework.device.software.entity.SoftwareReservation;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface SoftwareManager extends DBListExecuter {

    public Software getUpdateSoftware(String model, String version) throws SQLException;

    public boolean setSoftware(Software software, String model) throws SQLException;

    /**
     * Device ids arrive as one String rather than a list, and the result is an untyped Object[],
     * so callers must know the element layout from the implementation.
     */
    public Object[] deploySoftwareToDevices(Software software, String deviceIDs) throws Exception;

    public boolean updateReservation(SoftwareReservation software) throws SQLException;

    public boolean setModelApplyUpdateSoftWare(Software software) throws SQLException;

    public List<Map> getAppliedVersion(Long softwareId) throws SQLException;

    public List<Map> getSoftwareTypeList() throws SQLException;

    public List<Map> getSoftwareModelApplyList(String model) throws SQLException;

    /**
     * Like deploySoftwareToDevices, takes device ids as a single String and returns an Object[];
     * command is a raw long whose handling lives in the implementation.
     */
    public Object[] reserveFirmware(Software software, long command, String deviceIds, boolean isSetRemote) throws Exception;

    public List<Map<String, String>> getSoftwareVerListById(String model_id) throws SQLException;

    public List<SoftwareReservation> getRsvMapListBySwRsvId(Long softwareId) throws SQLException;

    public boolean setReservationInfo(SoftwareReservation software) throws SQLException;

    public Software selAutoUpdateSoftwareVersion(String model_id) throws SQLException;

    public SoftwareReservation getReservationInfo(Long reservation_id) throws SQLException;

    public List getUpdateSWListFromScheduler(String model, String version, Long software_id) throws SQLException;

    public void setSoftwareAutoUpdateN(String model, String version, Long software_id) throws SQLException;

    public boolean setDeviceSoftware(Software software) throws SQLException;

    /**
     * Returns void despite its get prefix, so nothing comes back to the caller except through
     * changes to the passed Software or the database.
     */
    public void getAlreadyModelSoftwareMap(Software software, String software_id) throws SQLException;

    public boolean getExistModelSoftwareMap(String model_code, String model_id) throws SQLException;

    public String getReservationIdByRSVId(Long rsvId, String model_code) throws SQLException;

    public boolean setReservationDateToNow(Long swRsvId, Date d, Long deviceId) throws SQLException;

    public Long addReservationInfo(SoftwareReservation software) throws SQLException;

    public boolean addRsvInfoToDevice(SoftwareReservation software) throws SQLException;

    public Software getSoftware(Long softwareId) throws SQLException;

    public boolean deleteSoftware(Long softwareId) throws SQLException;

    public boolean deleteSoftwares(Long[] softwareIds) throws SQLException;

    public int getCntFinishedStatus(Long softwareId) throws SQLException;

    public int getCntDownloadingStatus(Long softwareId) throws SQLException;

    public int getCntStanByStatus(Long softwareId) throws SQLException;

    public int getCntReservedDevices(Long softwareId) throws SQLException;

    public List<Map<String, String>> getRsvGroupName(Long rsvId) throws SQLException;

    public boolean deleteReservationInfo(Long rsvId) throws SQLException;

    /**
     * Declares Exception rather than SQLException, unlike deleteReservationInfo just above, so
     * callers must handle wider failures.
     */
    public boolean deleteReservation(Long rsvId) throws Exception;

    public boolean setDownloadStatus(Long software_id, String modelId, String status) throws SQLException;

    public List<SoftwareReservation> getReservedDeviceList(Map map) throws SQLException;

    public List<SoftwareReservation> getReservedDeviceListToExport(Map map) throws SQLException;

    /**
     * The only method that can also throw ConfigException.
     */
    public List<SoftwareReservation> getSoftwareHistoryListToExport(Map map) throws SQLException, ConfigException;

    public List<Software> getSoftwareListToExport(Map map) throws SQLException;

    public Software getLatestSoftware(String model_code) throws SQLException;

    public String getUpgradeDeviceReservationId(String deviceId, int upgradeType) throws SQLException;

    /**
     * Returns a boxed Boolean, as do executeUpgradeStatusCheck and setUpdateDownloadStatus; the
     * type permits null, which would throw if unboxed.
     */
    public Boolean setUpgradeDeviceStatus(String deviceId, String status, String reservationId) throws SQLException;

    public Boolean executeUpgradeStatusCheck() throws SQLException;

    public int getCntDownloadStatus(Long softwareId, String status) throws SQLException;

    public Boolean setUpdateDownloadStatus(String modelCode, String softwareId, String status) throws SQLException;

    /**
     * Called by both upload threads with a Software whose mime_type holds a CRC32 value rather
     * than a media type; both ignore the returned int.
     */
    public int updateInfoSoftware(Software software) throws SQLException;

    public List<SoftwareReservation> countFirmwareCheck() throws SQLException;

    public boolean setEndTimeStatus(Long software_id, String model_id) throws SQLException;

    public boolean setProgressStatus(Long software_id, String modelId, String status) throws SQLException;

    public String getFilePathFromRsvId(Long rsvId) throws SQLException;

    public boolean setFailStatus(Long software_id, String modelId, String status) throws SQLException;

    /**
     * Takes the reservation id as a String, while most other reservation methods here take it as a
     * Long.
     */
    public boolean updateReservationSoftwareDeviceMap(String swRsvId, String scheduler_key, String deviceTaskId) throws SQLException;

    public List<SoftwareReservation> getSoftwareReservationList() throws SQLException;

    public boolean deleteJob(List<SoftwareReservation> reservations, Long swRsvId) throws SQLException;

    /**
     * This method and the three after it declare no checked exception, unlike the rest of the
     * interface.
     */
    public String getDownloadStatus(SoftwareReservation param);

    public int updateReservationTypeBySwRsvId(Long swRsvId, Long type);

    public String getReservationDownloadStatus(SoftwareReservation param);

    public boolean checkDeploiedSoftware(Long softwareId);

    public boolean setSoftwareDeployStatus(SoftwareReservation status) throws SQLException;

    public List<Device> getFailedDeviceListToDeploy(Long softwareId) throws SQLException;

    /**
     * Declares only SQLException, whereas deploySoftwareToDevices declares Exception.
     */
    public Object[] retryDeploySoftware(SoftwareReservation swReservation) throws SQLException;

    public Map<String, Integer> getSoftwareDeployStatus(Map<String, Object> params) throws SQLException;

    public int getCntDownloadStatusByOrganization(Long softwareId, String organizationId) throws SQLException;

    public boolean addDeviceSoftware(Software software, String flag) throws SQLException;
}
