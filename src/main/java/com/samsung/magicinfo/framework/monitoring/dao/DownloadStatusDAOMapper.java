/*
 * Declares the MyBatis statements behind DownloadStatusDAO, which track per-device content
 * download progress and per-program schedule deploy status. MyBatis binds each method to a mapped
 * statement by its name and gives each argument to the SQL under its @Param name, so renaming
 * either breaks that binding. DownloadStatusDAO reaches the mapper through getMapper(), on a
 * default session or on one it opened or received, and commit and rollback belong to that session.
 */
package com.samsung.magicinfo.framework.monitoring.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.monitoring.entity.ProgramStatus;
import com.samsung.magicinfo.framework.monitoring.entity.ProgramStatusDetail;
import com.samsung.magicinfo.framework.scheduler.entity.DownloadStatusesVO;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface DownloadStatusDAOMapper {

	/**
	 * DownloadStatusDAO.add calls this only when countStatus returns less than 1, and treats a
	 * returned count above 0 as success.
	 */
	int addStatus(@Param("deviceId") String deviceId, @Param("contentId") String contentId, @Param("progress") String progress, @Param("activeType") String activeType) throws SQLException;

	/**
	 * Besides add's update branch, re-publish in initDownloadStatus calls this once per device and
	 * content with progress "0" to reset the existing rows.
	 */
	int updateStatus(@Param("deviceId") String deviceId, @Param("contentId") String contentId, @Param("progress") String progress, @Param("activeType") String activeType) throws SQLException;

	/**
	 * The result decides between insert and update in DownloadStatusDAO.add: 0 inserts, and 1 or
	 * more updates.
	 */
	int countStatus(@Param("deviceId") String deviceId, @Param("contentId") String contentId, @Param("activeType") String activeType) throws SQLException;

	/**
	 * initDownloadStatus calls this for each device before re-creating its rows, except on
	 * re-publish.
	 */
	void deleteDownloadStatus(@Param("deviceId") String deviceId, @Param("activeType") String activeType) throws SQLException;

	void deleteDownloadStatusDetailByDeviceId(@Param("deviceId") String deviceId) throws SQLException;

	/**
	 * DownloadStatusDAO.delete(deviceId) passes a device id here as consoleId.
	 */
	void deleteVWLDownloadStatus(@Param("consoleId") String consoleId) throws SQLException;

	void deleteProgramStatus(@Param("consoleId") String consoleId) throws SQLException;

	int getCntDownloadStatusByDeviceId(@Param("deviceId") String deviceId, @Param("contentId") String contentId) throws SQLException;

	String getDownloadProgress(@Param("deviceId") String deviceId, @Param("contentId") String contentId, @Param("activeType") String activeType) throws SQLException;

	int updateStatusData(@Param("deviceId") String deviceId, @Param("contentId") String contentId, @Param("progress") String progress) throws SQLException;

	int addScheduleDeployStatus(@Param("programId") String programId, @Param("deviceId") String deviceId, @Param("status") String status) throws SQLException;

	int updateScheduleDeployStatus(@Param("programId") String programId, @Param("deviceId") String deviceId, @Param("status") String status) throws SQLException;

	/**
	 * Re-publish sets every deploy row of the device back to "WAITING".
	 */
	int updateScheduleDeployStatusByDeviceId(@Param("deviceId") String deviceId, @Param("status") String status) throws SQLException;

	void deleteScheduleDeployStatus(@Param("programId") String programId, @Param("deviceId") String deviceId) throws SQLException;

	void deleteAllDownloadStatusByDeviceId(@Param("deviceId") String deviceId) throws SQLException;

	void deleteScheduleDeployStatusByDeviceId(@Param("deviceId") String deviceId) throws SQLException;

	void deleteDownloadStatusDetailByProgramId(@Param("programId") String programId) throws SQLException;

	/**
	 * Runs first when downloadType is INIT_DOWNLOAD_FROM_NEW_OR_EDIT_SCHEDULE, and also on program
	 * deletion.
	 */
	void deleteScheduleDeployStatusByProgramId(@Param("programId") String programId) throws SQLException;

	List<Map> getTotalDownloadProgress(@Param("deviceId") String deviceId) throws SQLException;

	/**
	 * The DAO passes a copy of the caller's map in which "device" holds one device and
	 * "contentList" holds at most 100 ids. For 250 contents it makes three calls, with 100, 100
	 * and 50 ids.
	 */
	void initDownloadStatus(@Param("downloadStatus") Map downloadStatus) throws SQLException;

	void deleteDownloadStatusByProgramId(@Param("programId") String programId) throws SQLException;

	boolean deleteDownloadStatus(@Param("programId") String programId) throws SQLException;

	List<Map> getDownloadStatusListByProgramId(@Param("programId") String programId, @Param("activeType") String activeType) throws SQLException;

	/**
	 * deviceList here holds device id strings, while addScheduleDeployStatusWithDeviceList takes
	 * Device objects.
	 */
	List<Map> getProgressInfoByDeviceId(@Param("programId") String programId, @Param("deviceList") List<String> deviceList, @Param("activeType") String activeType) throws SQLException;

	/**
	 * DownloadStatusDAO.addScheduleDeployStatus(programId, deviceList) passes "WAITING" as status.
	 */
	void addScheduleDeployStatusWithDeviceList(@Param("programId") String programId, @Param("deviceList") List<Device> deviceList,@Param("status") String status) throws SQLException;

	void addDownloadStatus(@Param("programId") String programId, @Param("deviceId") String deviceId, @Param("contentId") String contentId, @Param("activeType") String activeType);

	void deleteDownloadStatusWithoutContentIdsByDeviceId(@Param("deviceId") String deviceId,
			@Param("contentIds") List<String> contentIds) throws SQLException;

	void deleteDownloadStatusWithContentIdsByDeviceIdAndActiveType(@Param("deviceId") String deviceId,
			@Param("contentIds") List<String> contentIds, @Param("activeType") String activeType) throws SQLException;

	List<ProgramStatus> getProgramStatusByProgramId(@Param("programId") String programId);
	List<ProgramStatus> getProgramStatusByDeviceId(@Param("deviceId") String deviceId);

	ProgramStatusDetail getProgramStatusDetailByDeviceId(@Param("deviceId") String deviceId);

	void deleteDownloadStatusWithoutDeviceIdNProgramId(@Param("programId") String programId, @Param("deviceId") String deviceId);

	void addDownloadStatusWithProgramIdNGroupId(@Param("programId") String programId, @Param("deviceId") String deviceId, @Param("contentId") String contentId, @Param("activeType") String activeType, @Param("groupId") Long groupId, @Param("progress") String progress);

	/**
	 * Backs the DAO's three-argument updateStatus, which updates every row for the device and
	 * content pair whatever its activeType.
	 */
	int updateStatusByAllTypes(@Param("deviceId") String deviceId, @Param("contentId") String contentId, @Param("progress") String progress);

	List<Map> getContentsDownloadStatusByDeviceId(@Param("deviceId") String deviceId);

	List<DownloadStatusesVO> getDownloadStatusesByProgramId(@Param("programId") String programId);

	String getStatusByProgramIdAndDeviceId(@Param("deviceId") String deviceId, @Param("programId") String programId);

	boolean updateProgressByProgramId(@Param("programId") String programId);

}
