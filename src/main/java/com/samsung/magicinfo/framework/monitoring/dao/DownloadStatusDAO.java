package com.samsung.magicinfo.framework.monitoring.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.monitoring.entity.ProgramStatus;
import com.samsung.magicinfo.framework.scheduler.entity.DownloadStatusesVO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

/**
 * Methods without a session argument run on the DAO's default mapper. The overloads that take a
 * SqlSession run on the caller's session, so the caller handles commit and close.
 */
public class DownloadStatusDAO extends SqlSessionBaseDao<DownloadStatusDAOMapper> {

	private Logger logger = LoggingManagerV2.getLogger(DownloadStatusDAO.class);

	public DownloadStatusDAO() {
		super();
	}
	public DownloadStatusDAO(SqlSession sqlSession) {
		super(sqlSession);
	}

	/**
	 * Shorthand that records the status under the "content" active type.
	 */
	public boolean add(String deviceId, String contentId, String progress) throws SQLException {
		return add(deviceId, contentId, progress, "content");
	}

	/**
	 * This is an upsert: insert when no row matches device, content and active type, otherwise
	 * update. Count and write are two separate statements, so two concurrent callers can both see
	 * 0 and both insert.
	 */
	public boolean add(String deviceId, String contentId, String progress, String activeType) throws SQLException {

		int cnt = getMapper().countStatus(deviceId, contentId, activeType);
		int cnt2 = 0;
		if (cnt < 1) {
			cnt2 =  getMapper().addStatus(deviceId, contentId, progress, activeType);
		} else {
			cnt2 =  getMapper().updateStatus(deviceId, contentId, progress, activeType);
		}

		// Returns true only when the insert or update touched at least one row.
		return cnt2 > 0 ? true: false;
	}

	public int countStatus(String deviceId, String contentId, String activeType) throws SQLException {
		return getMapper().countStatus(deviceId, contentId, activeType);
	}

	/**
	 * Removes the "content" download status, then the VWL download status and the program status
	 * for the same id. The one-argument delete leaves "event" rows in place.
	 */
	public void delete(String deviceId) throws SQLException {
		delete(deviceId, "content");
		getMapper().deleteVWLDownloadStatus(deviceId);
		getMapper().deleteProgramStatus(deviceId);
	}

	public void delete(String deviceId, String activeType) throws SQLException {
		getMapper().deleteDownloadStatus(deviceId, activeType);
	}

	public void deleteScheduleDeployStatusByDeviceId(SqlSession sqlSession, String deviceId) throws SQLException {
		getMapper(sqlSession).deleteScheduleDeployStatusByDeviceId(deviceId);
	}

	public void deleteScheduleDeployStatusByDeviceId(String deviceId) throws SQLException {
		getMapper().deleteScheduleDeployStatusByDeviceId(deviceId);
	}

	public void deleteDownloadStatusByProgramId(String programId) throws SQLException {
		getMapper().deleteScheduleDeployStatusByProgramId(programId);
	}

	public int getCntDownloadStatusByDeviceId(String device_id, String content_id) throws SQLException {
		return getMapper().getCntDownloadStatusByDeviceId(device_id, content_id);
	}

	public String getDownloadProgress(String device_id, String content_id, String active_type) throws SQLException {

		return getMapper().getDownloadProgress(device_id, content_id, active_type);
	}

	public void addScheduleDeployStatus(String programId, String deviceId, String status) throws SQLException {
		getMapper().addScheduleDeployStatus(programId, deviceId, status);
	}

	public int updateScheduleDeployStatus(String programId, String deviceId, String status) throws SQLException {
		return getMapper().updateScheduleDeployStatus(programId, deviceId, status);
	}

	public int updateScheduleDeployStatusByDeviceId(String deviceId, String status) throws SQLException {
		return getMapper().updateScheduleDeployStatusByDeviceId(deviceId, status);
	}

	public void deleteScheduleDeployStatus(String programId, String deviceId) throws SQLException {
		getMapper().deleteScheduleDeployStatus(programId, deviceId);
	}

	public List getTotalDownloadProgress(String device_id) throws SQLException {
		return getMapper().getTotalDownloadProgress(device_id);
	}


	public void addDownloadStatus(String programId, List<Device> deviceList, List<String> contentList) throws SQLException {
		for(Device device: deviceList) {
			for(String contentId : contentList) {
				getMapper().addDownloadStatus(programId, device.getDevice_id(), contentId, "content");
			}
		}
	}

	/**
	 * 단말별 다운로드 상태 및 편성 배포 상태를 초기화한다.
	 * 재배포 시에는 기존 상태를 WAITING / 0 으로 갱신하고,
	 * 그 외에는 단말마다 컨텐츠를 100개 단위로 나누어 다운로드 상태를 초기화한다.
	 * @param downloadStatus
	 * @throws SQLException
	 */
	public void initDownloadStatus(Map downloadStatus) throws SQLException {

		// The session is opened without auto-commit, so nothing is stored until the commit near
		// the end of the method.
		SqlSession session = openNewSession(false);
		DownloadStatusDAOMapper mapper = getMapper(session);
		try {

		String activeType = "content";
		// Any activeType other than "event", including null, falls back to "content".
		if("event".equals(downloadStatus.get("activeType"))) {
			activeType = "event";			
		}
		// When the map has no downloadType, the method takes the re-publish path.
		String downloadType = "INIT_DOWNLOAD_FROM_RE_PUBLISH";
		if((String)downloadStatus.get("downloadType") != null) {
			downloadType = (String)downloadStatus.get("downloadType");
		}
		String programId = (String)downloadStatus.get("programId");
		// A new or edited schedule drops the program's existing deploy statuses first. downloadStatus is
		// also read before its null check below.
		if(downloadType.equals("INIT_DOWNLOAD_FROM_NEW_OR_EDIT_SCHEDULE")) {
			mapper.deleteScheduleDeployStatusByProgramId(programId);
		}

			if (downloadStatus != null) {
				if (downloadStatus.get("device") != null) {
					List<Device> deviceList = (List<Device>) downloadStatus.get("device");
					// A missing contentList becomes empty. On the re-publish path that means no
					// content rows are reset, and on the init path no init call is made.
					List<String> contentList = ((List<String>)downloadStatus.get("contentList")) != null ? (List<String>)downloadStatus.get("contentList") : new ArrayList<String>();
					
					// This is a copy, so the caller's map keeps its original "device" and
					// "contentList" entries.
					Map<String, Object> tempDownloadStatus = new HashMap<String, Object>();
					tempDownloadStatus.putAll(downloadStatus);
					
					List<Device> tempDeviceList = new ArrayList<Device>();
					
					for (Device device : deviceList) {
						// On re-publish the rows are kept and reset. Deploy status goes back to
						// WAITING, and every content's progress is set to "0" through
						// updateStatus. Otherwise the device's rows for this active type are
						// deleted before being re-created.
						if(downloadType.equals("INIT_DOWNLOAD_FROM_RE_PUBLISH")) {
							mapper.updateScheduleDeployStatusByDeviceId(device.getDevice_id(), "WAITING");
							for(String contentId : contentList) {
								mapper.updateStatus(device.getDevice_id(), contentId, "0", activeType);
							}
						} else {
							mapper.deleteDownloadStatus(device.getDevice_id(), activeType);
							List<String> tempContentList = new ArrayList<String>();
							// One reused list holds only the current device, so each mapper call
							// covers a single device.
							tempDeviceList.clear();
							tempDeviceList.add(device);
							tempDownloadStatus.put("device", tempDeviceList);
							try {
								for(int i = 0; i < contentList.size(); i++ ) {
									// Content ids go to the mapper in batches of 100. With 250
									// ids, calls are made at i=100 (ids 0-99) and i=200 (ids
									// 100-199), and the last-index check sends ids 200-249.
									if(i != 0 && i % 100 == 0) {
										tempDownloadStatus.put("contentList", tempContentList);
										mapper.initDownloadStatus(tempDownloadStatus);
										tempContentList = new ArrayList<String>();
									}
									tempContentList.add(contentList.get(i));
									if(i == (contentList.size() - 1)) {
										tempDownloadStatus.put("contentList", tempContentList);
										mapper.initDownloadStatus(tempDownloadStatus);
									}
								}
							} catch (Exception e) {
								logger.error("[MagicInfo_DownloadStatus] fail init for download status. deviceId : " + device.getDevice_id() + " e :" + e.getMessage() );
								throw e;
							}
						}
					}					
				}
				// This commit is skipped when downloadStatus is null. The finally block then
				// closes the session without committing.
				session.commit();
			}
		}
		finally {
			session.close();
		}
	}

	/**
	 * This overload runs on the caller's session, but it still commits, rolls back on
	 * SQLException, and always closes that session. The session cannot be reused afterwards.
	 */
	public void initDownloadStatus(Map downloadStatus, SqlSession session) throws SQLException {

		DownloadStatusDAOMapper mapper = getMapper(session);

		try {

			if (downloadStatus != null) {
				if (downloadStatus.get("device") != null) {
					List<Device> deviceList = (List<Device>) downloadStatus.get("device");
					// All devices are cleared of "content" status and deploy status before any
					// re-initialization, and nothing is batched. The whole map, including its full
					// contentList, goes to the mapper once per device.
					for (Device device : deviceList) {
						mapper.deleteDownloadStatus(device.getDevice_id(), "content");
						mapper.deleteScheduleDeployStatusByDeviceId(device.getDevice_id());
					}
					
					Map<String, Object> tempDownloadStatus = new HashMap<String, Object>();
					tempDownloadStatus.putAll(downloadStatus);
					
					List<Device> tempDeviceList = new ArrayList<Device>();
					
					for (Device device : deviceList) {
						tempDeviceList.clear();
						tempDeviceList.add(device);
						tempDownloadStatus.put("device", tempDeviceList);
						mapper.initDownloadStatus(tempDownloadStatus);						
					}					
				}
				session.commit();
			}
		}
		catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally {
			session.close();
		}
	}

	/**
	 * 프로그램 삭제시 Content 다운로드 상태 삭제
	 * @param programId
	 * @throws SQLException
	 */
	public void deleteDownloadStatus(String programId) throws SQLException {

		SqlSession session = openNewSession(false);
		DownloadStatusDAOMapper mapper = getMapper(session);
		try {
			// Deploy status, download status and detail rows for the program are all removed in
			// one transaction. Any exception rolls all of them back and is then rethrown.
			mapper.deleteScheduleDeployStatusByProgramId(programId);
			mapper.deleteDownloadStatusByProgramId(programId);
			mapper.deleteDownloadStatusDetailByProgramId(programId);
			session.commit();
		}
		catch (Exception e) {
			session.rollback();
			throw e;
		}
		finally {
			session.close();
		}
	}

	/**
	 * 단말 삭제시 Content 다운로드 상태 삭제
	 * @param deviceId
	 * @throws SQLException
	 */
	public void deleteDownloadStatusByDeviceId(String deviceId) throws SQLException {

		SqlSession session = openNewSession(false);
		DownloadStatusDAOMapper mapper = getMapper(session);
		try {
			// Both deletes for the device commit together or roll back together.
			mapper.deleteScheduleDeployStatusByDeviceId(deviceId);
			mapper.deleteAllDownloadStatusByDeviceId(deviceId);
			session.commit();
		}
		catch (Exception e) {
			session.rollback();
			throw e;
		}
		finally {
			session.close();
		}
	}

	/**
	 * 프로그램 삭제시 Content 다운로드 상태 삭제
	 * @param programId
	 * @param session
	 * @throws SQLException
	 */
	public void deleteDownloadStatus(String programId, SqlSession session) throws SQLException {

		// A null session gets a private transaction, committed here. When a session is passed in,
		// nothing is committed or closed, so the caller controls the transaction. Unlike the
		// single-argument version, the detail rows are not deleted.
		if(session == null) {
			session = openNewSession(false);
			DownloadStatusDAOMapper mapper = getMapper(session);
			try {
				mapper.deleteScheduleDeployStatusByProgramId(programId);
				mapper.deleteDownloadStatusByProgramId(programId);
				session.commit();
			}
			catch (Exception e) {
				session.rollback();
				throw e;
			}
			finally {
				session.close();
			}
		} else {
			DownloadStatusDAOMapper mapper = getMapper(session);
			mapper.deleteScheduleDeployStatusByProgramId(programId);
			mapper.deleteDownloadStatusByProgramId(programId);
		}
	}

	/**
	 * Content 다운로드 상태 삭제(download type과 관계 없이)
	 * <p>이 메소드는 전달받은 {@code deviceId} 및 {@code activeType}을 기반으로 다운로드 상태를 삭제합니다.</p>
	 * 
	 * @param deviceId 다운로드 상태를 삭제할 장치의 ID
	 * @param activeType 다운로드 유형
	 * @throws SQLException SQL 작업 중 오류가 발생할 경우 발생
	 */
	public void deleteDownloadStatus(String deviceId, String activeType) throws SQLException {

		getMapper().deleteDownloadStatus(deviceId, activeType);
	}

	/**
	 * programId, activeType을 이용하여 다운로드 상태를 조회하기 위해 사용
	 * @param programId
	 * @param activeType
	 * @throws SQLException
	 */
	public List<Map> getDownloadStatusListByProgramId(String programId, String activeType) throws SQLException {
		return getMapper().getDownloadStatusListByProgramId(programId, activeType);
	}

	public List<Map> getProgressInfoByDeviceId(String programId, List<String> deviceList, String activeType) throws SQLException {
		return getMapper().getProgressInfoByDeviceId(programId, deviceList, activeType);
	}

	/**
	 * deviceId를 이용하여 다운로드 상태를 삭제하기 위해 사용
	 * @param deviceId
	 * @throws SQLException
	 */
	public void deleteAllDownloadStatusByDeviceId(SqlSession sqlSession, String deviceId) throws SQLException {
		getMapper(sqlSession).deleteAllDownloadStatusByDeviceId(deviceId);
	}

	public void deleteAllDownloadStatusByDeviceId(String deviceId) throws SQLException {
		getMapper().deleteAllDownloadStatusByDeviceId(deviceId);
	}
	
	/**
	 * 다운로드 상태 중 deviceId와 contentIds에 속하지 않는 다운로드 사용하여 다운로드 상태를 삭제하기 위해 사용
	 * @param deviceId
	 * @param contentIds
	 * @throws SQLException
	 */
	public void deleteDownloadStatusWithoutContentIdsByDeviceId(String deviceId, List<String> contentIds) throws SQLException {
		getMapper().deleteDownloadStatusWithoutContentIdsByDeviceId(deviceId, contentIds);
	}
	
	/**
	 * programId를 이용하여 다운로드 상태를 조회하기 위해 사용
	 * @param programId
	 */
	public List<ProgramStatus> getProgramStatusByProgramId(String programId){		
		return getMapper().getProgramStatusByProgramId(programId);
	}

	/**
	 * ProgramId를 이용하여 편성 배포 상태를 추가하기 위해 사용
	 * @param programId
	 * @param deviceList
	 * @param status
	 */
	public void addScheduleDeployStatusWithDevices(String programId, List<Device> deviceList, String status) throws SQLException {

		getMapper().addScheduleDeployStatusWithDeviceList(programId,deviceList,status);
	}

	/**
	 * deviceId를 이용하여 편성 중 상태 삭제를 위해 사용
	 * @param deviceId
	 * @throws SQLException
	 */
	public void deleteDownloadStatusDetailByDeviceId(String deviceId)
			throws SQLException {
		getMapper().deleteDownloadStatusDetailByDeviceId(deviceId);
	}

	/**
	 * 단말 리스트에 대해 Program의 편성 배포 상태를 WAITING 상태로 추가
	 * @param programId
	 * @param deviceList
	 * @throws SQLException
	 */
	public void addScheduleDeployStatus(String programId, List<Device> deviceList) throws SQLException {

		// Same as addScheduleDeployStatusWithDevices, with the status fixed to WAITING.
		getMapper().addScheduleDeployStatusWithDeviceList(programId, deviceList, "WAITING");
	}

	/**
	 * 다운로드 상태 갱신
	 * @param deviceId
	 * @param contentId
	 * @param progress
	 * @throws SQLException
	 */
	public int updateStatus(String deviceId, String contentId, String progress, String activeType) throws SQLException {
	    return getMapper().updateStatus(deviceId, contentId, progress, activeType);
	}

	/**
	 * activeType 값과 상관 없이 deviceId, contentId 쌍이면 모두 업데이트
	 * @param deviceId
	 * @param contentId
	 * @param progress
	 * @throws SQLException
	 */
	public int updateStatus(String deviceId, String contentId, String progress) throws SQLException {
	    // Matches on the device and content pair under every active type.
	    return getMapper().updateStatusByAllTypes(deviceId, contentId, progress);
	}

	public boolean updateProgressByProgramId(String programId) throws SQLException {
	    return getMapper().updateProgressByProgramId(programId);
	}

	/**
	 * deviceId에 해당하는 단말의 컨텐츠 다운로드 상태를 조회
	 * @param deviceId
	 */
	public List<Map> getContentsDownloadStatusByDeviceId(String deviceId) throws SQLException{
		return getMapper().getContentsDownloadStatusByDeviceId(deviceId);
	}
	
	/**
	 * 프로그램 편성 시 실제 단말별로 다운로드 상태 추가
	 * @param programId
	 * @param deviceId
	 * @param contentId
	 * @param activeType
	 * @param groupId
	 * @param progress
	 */
	public void addDownloadStatusWithProgramIdNGroupId(String programId, String deviceId, String contentId, String activeType, Long groupId, String progress) {
		getMapper().addDownloadStatusWithProgramIdNGroupId(programId,deviceId,contentId,activeType,groupId,progress);
	}
	
	/**
	 * 프로그램 아이디를 이용하여 다운로드 상태 리스트를 반환한다.
	 * @param programId
	 * @throws SQLException
	 */
	public List<DownloadStatusesVO> getDownloadStatusesByProgramId(String programId)throws SQLException{
		return getMapper().getDownloadStatusesByProgramId(programId);
	}
	
	public String getStatusByProgramIdAndDeviceId(String deviceId, String programId)throws SQLException{
		return getMapper().getStatusByProgramIdAndDeviceId(deviceId,programId);
	}

}
