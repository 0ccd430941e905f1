/*
 * Declares the contract for a download-status store: shared int status codes and string constants,
 * plus operations keyed by site, program, content and device identifiers. Most methods declare
 * SQLException, but the cache methods, the content-downloads progress updates and
 * getContentScheduleStatus do not.
 */
package com.samsung.magicinfo.framework.monitoring.manager;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.scheduler.entity.DownloadStatusContentType;
import com.samsung.magicinfo.framework.scheduler.entity.DownloadStatusesVO;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public interface DownloadStatusInfo {
	/**
	 * The five codes are distinct values 0 through 4. As interface fields they are implicitly
	 * public static final, so implementers and callers share them.
	 */
	int PUBLISHED = 0;
	int PUBLISHING = 1;
	int WAITING = 2;
	int FAILED = 3;
	int NODEVICE = 4;

	/**
	 * The text has a space before the percent sign, so an exact equals against "100%" would return
	 * false.
	 */
	String PERCENT_100 = "100 %";

	/**
	 * These are compile-time constant Strings, so code that references them has the literal value
	 * inlined when it is compiled.
	 */
	String DEVICE_COUNT_C = "deviceCount";
	String SUCCESS = "SUCCESS";
	String COMPLETE_COUNT_C = "completeCount";
	String FAIL_COUNT_C = "failCount";

	public void deleteDownloadStatusWithoutContentIds(String siteId, List<String> contentIds) throws SQLException;

	public void deleteDownloadStatus(String siteId) throws SQLException;

	public boolean updateProgressByProgramId(String programId) throws SQLException;

	/**
	 * The caller passes in the MyBatis SqlSession, so the deletion can run inside a session whose
	 * commit the caller controls.
	 */
	public void deleteDownloadStatus(String siteId, SqlSession session) throws SQLException;

	/**
	 * A call such as deleteDownloadStatus(id, null) fits both this overload and the SqlSession
	 * one. Neither is more specific, so it will not compile without a cast.
	 */
	public void deleteDownloadStatus(String programId, String contentId) throws SQLException;

	public void initDownloadStatus(String siteId, List<Device> deviceList, List<String> contentIdList, boolean bPossibleStatus, String userId,
			String Xml) throws SQLException;

	/**
	 * The result is an untyped Object[], so callers must know the element layout and cast each
	 * element. The next overload adds an int offset.
	 */
	public Object[] getDownloadStatusListByProgramId(String programId) throws SQLException;

	public Object[] getDownloadStatusListByProgramId(String programId, int offset) throws SQLException;

	public List<Map> getProgressInfoByDeviceId(String programId, List<String> deviceLists) throws SQLException;

	public int getCntDownloadStatusByDeviceId(String programId, String contentId) throws SQLException;

	public int updateScheduleDeployStatusByDeviceId(String programId, String contentId) throws SQLException;

	public void deleteScheduleDeployStatusByDeviceId(String programId) throws SQLException;

	public void deleteDownloadStatusByProgramId(String programId) throws SQLException;

	public String getDownloadProgress(String siteId, String programId, String deviceId) throws SQLException;

	public void addDownloadStatus(String programId, List<Device> deviceList, List<String> contentIdList) throws SQLException;

	public void updateProgressByDeviceIdsAndContentId(String programId, String contentId, String deviceId) throws SQLException;

	public void updateProgressByDeviceIdsAndContentIdAndProgramId(String siteId, String programId, String deviceId, String status,
			String progress) throws SQLException;

	/**
	 * Unlike most methods here, this one declares no checked exception, so callers need not handle
	 * SQLException.
	 */
	public void deleteDownloadStatusInCache(String contentId);

	public Map<DownloadStatusContentType, String> getContentDownloadsByDeviceId(String programId, String contentId) throws SQLException;

	public void updateContentDownloadsProgressByDeviceId(String programId, Map<DownloadStatusContentType, String> contentDownloads);

	public void addScheduleDeployStatusWithDevices(String programId, List<Device> deviceList, String userId) throws SQLException;

	public int getContentScheduleStatus(String scheduleId);

	public void updateScheduleDeployStatusWithDevices(String scheduleId, List<Device> deviceList, String userId) throws SQLException;

	public void addScheduleDeployStatus(String programId, List<Device> deviceList) throws SQLException;

	public void deleteDownloadStatusInCache(String siteId, List<String> contentIds);

	public void updateContentDownloadsProgressByDeviceIdAndContentIds(String siteId, List<String> contentIds, String programId, String progress);

	public List<DownloadStatusesVO> getDownloadStatusesByProgramId(String programId) throws SQLException;

	public void deleteDownloadStatusByDeviceId(String siteId) throws SQLException;

	public String getStatusByProgramIdAndDeviceId(String siteId, String contentId) throws SQLException;


}
