/*
 * Manages device jobs as a lazily created singleton. Most methods build a fresh JobDAO per call
 * and hand their arguments straight to it, so the instance keeps no state apart from itself.
 * addJob and editJob parse the job XML into a JobEntity and split the target string into group ids
 * and device ids. They store the job, then resolve every target to Device objects and send each
 * through deployJobSchedule. The three deploy methods each build a per-device job file and queue a
 * DEPLOY_JOB_SCHEDULE reservation. Only deployJobSchedule also asks monitoring for an immediate
 * schedule reload.
 */
package com.samsung.magicinfo.framework.device.job.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.job.dao.JobDAO;
import com.samsung.magicinfo.framework.device.job.entity.JobEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.setup.manager.DiagnosisInfo;
import com.samsung.magicinfo.framework.setup.manager.DiagnosisInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.reservation.ReservationManager;
import com.samsung.magicinfo.protocol.reservation.ReservationManagerImpl;
import com.samsung.magicinfo.protocol.reservation.ScheduleReservation;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobManagerImpl implements  JobManager  {
	/**
	 * The field is volatile so that the unlocked null test in getInstance sees a fully constructed
	 * object published by another thread.
	 */
	private static volatile JobManager instance = null;

	/**
	 * Gets the single instance of JobManagerImpl.
	 * 
	 * @return single instance of JobManagerImpl
	 */
	public static JobManager getInstance() {
		// The first null test skips the lock once the instance exists. The second test, inside the
		// lock, stops two threads that both saw null from each creating an instance.
		if (instance == null) {
			synchronized (JobManagerImpl.class) {
				if (instance == null) {
					instance = new JobManagerImpl();
				}
			}
		}
		return instance;
	}

	/**
	 * Instantiates a new job manager impl.
	 */
	private JobManagerImpl() {
	}	

	/*
	 * @see com.samsung.magicinfo.framework.device.job.manager.JobManager#
	 * addFileId(java .lang.String, java.lang.String, long,
	 * java.lang.String)
	 */
	@Override
	public boolean addFileId(String fileId, String fileName, long fileSize, String hash) throws SQLException {
		// No DAO is cached on the singleton; every delegating method below builds its own JobDAO,
		// so calls share nothing through this class.
		JobDAO dao = new JobDAO();
		return dao.addFileId(fileId, fileName, fileSize, hash);
	}

	/**
	 * The job is written to the database first; only then is each target device resolved and
	 * deployed. The returned value is the DAO insert result only; deployment outcomes do not
	 * change it, and a deploy exception propagates after the rows are written.
	 */
	@Override
	public boolean addJob(String jobId, String userId, String jobName, String deviceList, String jobXml)
			throws Exception {

		// Fetched for every call but only used when the entity's job type is "diagnosis".
		DiagnosisInfo diagDao = DiagnosisInfoImpl.getInstance();

		// make job entity from schedule xml
		JobFileManager fileMgr = new JobFileManager();
		// Nothing in this method sets the job type, so the diagnosis branches below depend on what
		// createJobEntity stores in the entity.
		JobEntity jobEntity = fileMgr.createJobEntity(jobXml);
		jobEntity.setUser_id(userId);
		// A non-numeric jobId throws NumberFormatException here, before anything reaches the
		// database.
		jobEntity.setJob_id(Long.parseLong(jobId));
		jobEntity.setJob_name(jobName);

		// The separator character is not a regex metacharacter, so split treats it literally. For
		// example, "3,5" + separator + "dev1" yields ["3,5", "dev1"].
		String devLists[] = deviceList.split("\u2194");

		// String.split drops trailing empty strings, so a list with nothing after the separator
		// yields one element. The method then returns false without touching the database. No
		// separator at all gives the same result.
		if (devLists.length == 2) {
			// Both halves are comma lists. String.split never yields null elements, so the null
			// checks below never skip anything; an empty half gives a single "" entry, which is
			// skipped for groups but would look up device "" for devices.
			String[] groupIds = devLists[0].split(",");
			String[] deviceIds = devLists[1].split(",");

			// insert job to DB
			JobDAO dao = new JobDAO();
			// Deployment below runs whatever rt holds, including false.
			boolean rt = dao.addJob(jobEntity, groupIds, deviceIds, "LFD");

			// make job files and reserve their deployment to the devices
			DeviceGroupInfo devGroupInfo = DeviceGroupInfoImpl.getInstance();
			DeviceInfo devInfo = DeviceInfoImpl.getInstance();

			for (int i = 0; i < groupIds.length; i++) {
				if (groupIds[i] != null && !groupIds[i].isEmpty()) {
					// Integer.parseInt throws on a non-numeric group id. The exception is raised
					// after the job row has already been inserted.
					List<Device> deviceLists = devGroupInfo.getChildDeviceList(Integer.parseInt(groupIds[i]), true);
					for (int j = 0; j < deviceLists.size(); j++) {
						// Diagnosis jobs have a separate operation to check.
						if ("diagnosis".equals(jobEntity.getJob_type())) {
							String mac_address = deviceLists.get(j).getDevice_id();

							// When a diagnosis is already running for this device, a start record
							// is still added and immediately marked "ALREADY RUNNING" with "-". No
							// job file is deployed in that case.
							if (diagDao.checkOverlap(mac_address)) {
								// Devices reached through a group always get the product type
								// "PREMIUM" here. Directly listed devices get theirs from
								// selectProducType instead.
								diagDao.addDiagnosisStartInfo(Long.parseLong(jobId), mac_address, "PREMIUM", null);
								diagDao.updateDiagnosisResultInfo(Long.parseLong(jobId), mac_address,
										"ALREADY RUNNING", "-");
							} else {
								// Deployment happens only when the start record insert reports
								// success.
								if (diagDao.addDiagnosisStartInfo(Long.parseLong(jobId), deviceLists.get(j)
										.getDevice_id(), "PREMIUM", null)) {
									deployJobSchedule(jobId, deviceLists.get(j));
								}
							}
						} else {
							deployJobSchedule(jobId, deviceLists.get(j));
						}
					}
				}
			}

			// Unlike the group loop, there is no empty-string test here. An empty id reaches
			// getDevice as "".
			for (int i = 0; i < deviceIds.length; i++) {
				if (deviceIds[i] != null) {
					// The returned device is used without a null test, both for the diagnosis
					// lookup and in deployJobSchedule.
					Device device = devInfo.getDevice(deviceIds[i]);

					// Diagnosis jobs have a separate operation to check.
					if ("diagnosis".equals(jobEntity.getJob_type())) {

						String mac_address = device.getDevice_id();

						if (diagDao.checkOverlap(mac_address)) {
							diagDao.addDiagnosisStartInfo(Long.parseLong(jobId), mac_address,
									selectProducType(device), null);
							diagDao.updateDiagnosisResultInfo(Long.parseLong(jobId), mac_address, "ALREADY RUNNING",
									"-");
						} else {
							if (diagDao.addDiagnosisStartInfo(Long.parseLong(jobId), device.getDevice_id(),
									selectProducType(device), null)) {
								deployJobSchedule(jobId, device);
							}
						}
					} else {
						deployJobSchedule(jobId, device);
					}
				}
			}

			return rt;
		} else {
			return false;
		}
	}

	/**
	 * Maps the two player types "iPLAYER" and "SPLAYER" to "PREMIUM". Any other device type
	 * string, including null, is returned unchanged.
	 */
	private String selectProducType(Device device) {
		if ("iPLAYER".equals(device.getDevice_type()) || "SPLAYER".equals(device.getDevice_type())) {
			return "PREMIUM";
		} else {
			return device.getDevice_type();
		}
	}

	/*
	 * @see com.samsung.magicinfo.framework.device.job.manager.JobManager#
	 * deleteJob(java.lang.String)
	 */
	@Override
	public boolean deleteJob(String jobId) throws SQLException {
		JobDAO dao = new JobDAO();
		return dao.deleteJob(jobId);
	}

	/**
	 * Creates the job file for one device, then queues a DEPLOY_JOB_SCHEDULE reservation. The
	 * reservation's parameters are the file's last-modify time and file reference, the Device
	 * object itself and the job id. Finally it triggers a schedule reload on the device.
	 */
	@Override
	public void deployJobSchedule(String jobId, Device device) throws Exception {

		JobFileManager fileManager = new JobFileManager();
		// The map supplies the "job_last_modify_time" and "job_file" values copied into the
		// reservation. A key absent from it becomes a null parameter.
		Map jobMap = fileManager.createJobFile(jobId, device.getDevice_id());

		ScheduleReservation schduleReservation = new ScheduleReservation();
		ReservationManager reserveManager = ReservationManagerImpl.getInstance();

		HashMap params = null;
		schduleReservation.setService_id("DEPLOY_JOB_SCHEDULE");
		schduleReservation.setDevice_id(device.getDevice_id());
		params = new HashMap();
		params.put("job_last_modify_time", jobMap.get("job_last_modify_time"));
		params.put("job_file", jobMap.get("job_file"));
		params.put("device", device);
		params.put("job_id", jobId);
		schduleReservation.setService_params(params);
		// The reservation is tagged with both the device id and its model name, taken from the
		// same Device passed in.
		schduleReservation.setDevice_model_name(device.getDevice_model_name());
        reserveManager.insert(schduleReservation);
        // trigger a schedule reload on the device right away
		MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
		// Of the three deploy methods, only this one requests the reload; the restart and
		// network-mode variants stop after inserting the reservation.
		monMgr.scheduleReload(device.getDevice_id(), 1);
        
	}

	/*
	 * @see com.samsung.magicinfo.framework.device.job.manager.JobManager#
	 * deployRestartJobSchedule(java.lang.String, Device)
	 */
	@Override
	public void deployRestartJobSchedule(String jobId, Device device) throws Exception {

		// Same reservation shape and service id as deployJobSchedule, but the file comes from
		// createRestartJobFile and no schedule reload is requested.
		JobFileManager fileManager = new JobFileManager();
		Map jobMap = fileManager.createRestartJobFile(jobId, device.getDevice_id());

		ScheduleReservation schduleReservation = new ScheduleReservation();
		ReservationManager reserveManager = ReservationManagerImpl.getInstance();

		HashMap params = null;
		schduleReservation.setService_id("DEPLOY_JOB_SCHEDULE");
		schduleReservation.setDevice_id(device.getDevice_id());
		params = new HashMap();
		params.put("job_last_modify_time", jobMap.get("job_last_modify_time"));
		params.put("job_file", jobMap.get("job_file"));
		params.put("device", device);
		params.put("job_id", jobId);
		schduleReservation.setService_params(params);
		schduleReservation.setDevice_model_name(device.getDevice_model_name());
		reserveManager.insert(schduleReservation);
	}

	/**
	 * Deploy network mode job schedule.
	 * 
	 * @param jobId
	 *            the job id
	 * @param device
	 *            the device
	 * @throws Exception
	 *             the exception
	 */
	@Override
	public void deployNetworkModeJobSchedule(String jobId, Device device) throws Exception {
		// Same as deployRestartJobSchedule except that the job file comes from
		// createNetworkModeJobFile.
		JobFileManager fileManager = new JobFileManager();
		Map jobMap = fileManager.createNetworkModeJobFile(jobId, device.getDevice_id());

		ScheduleReservation schduleReservation = new ScheduleReservation();
		ReservationManager reserveManager = ReservationManagerImpl.getInstance();

		HashMap params = null;
		schduleReservation.setService_id("DEPLOY_JOB_SCHEDULE");
		schduleReservation.setDevice_id(device.getDevice_id());
		params = new HashMap();
		params.put("job_last_modify_time", jobMap.get("job_last_modify_time"));
		params.put("job_file", jobMap.get("job_file"));
		params.put("device", device);
		params.put("job_id", jobId);
		schduleReservation.setService_params(params);
		schduleReservation.setDevice_model_name(device.getDevice_model_name());
        reserveManager.insert(schduleReservation);
	}

	/*
	 * @see com.samsung.magicinfo.framework.device.job.manager.JobManager#
	 * editJob(java .lang.String, java.lang.String, java.lang.String,
	 * java.lang.String, java.lang.String)
	 */
	@Override
	public boolean editJob(String jobId, String userId, String jobName, String deviceList, String jobXml)
			throws Exception {

		// make job entity from schedule xml
		JobFileManager fileMgr = new JobFileManager();
		// Parses and fills the entity exactly as addJob does, including the NumberFormatException
		// on a non-numeric jobId.
		JobEntity jobEntity = fileMgr.createJobEntity(jobXml);
		jobEntity.setUser_id(userId);
		jobEntity.setJob_id(Long.parseLong(jobId));
		jobEntity.setJob_name(jobName);

		// The same target string format as addJob, with the same outcome. A missing separator or
		// an empty device half gives length 1 and returns false.
		String devLists[] = deviceList.split("\u2194");

		if (devLists.length == 2) {
			String[] groupIds = devLists[0].split(",");
			String[] deviceIds = devLists[1].split(",");

			// edit job in DB
			JobDAO dao = new JobDAO();
			// Unlike addJob, there is no diagnosis handling after this update. Every resolved
			// device, group member or listed, goes straight to deployJobSchedule.
			boolean rt = dao.editJob(jobEntity, groupIds, deviceIds, false, "LFD");

			// make job files and reserve their deployment to the devices
			DeviceGroupInfo devGroupInfo = DeviceGroupInfoImpl.getInstance();
			DeviceInfo devInfo = DeviceInfoImpl.getInstance();

			for (int i = 0; i < groupIds.length; i++) {
				if (groupIds[i] != null && !groupIds[i].isEmpty()) {
					List<Device> deviceLists = devGroupInfo.getChildDeviceList(Integer.parseInt(groupIds[i]), true);
					for (int j = 0; j < deviceLists.size(); j++) {
						deployJobSchedule(jobId, deviceLists.get(j));
					}
				}
			}

			for (int i = 0; i < deviceIds.length; i++) {
				if (deviceIds[i] != null) {
					// As in addJob, an empty id is looked up and the result is deployed without a
					// null test.
					Device device = devInfo.getDevice(deviceIds[i]);
					deployJobSchedule(jobId, device);
				}
			}
			return rt;
		} else {
			return false;
		}
	}

	/*
	 * @see com.samsung.magicinfo.framework.device.job.manager.JobManager#
	 * getCanceledDeviceList(java.lang.String[])
	 */
	@Override
	public List getCanceledDeviceList(String[] jobIds) throws SQLException {
		JobDAO dao = new JobDAO();
		return dao.getCanceledDeviceList(jobIds);
	}

	/*
	 * @see com.samsung.magicinfo.framework.device.job.manager.JobManager#
	 * getFileIDByHash(java.lang.String, java.lang.Long, java.lang.String)
	 */
	@Override
	public String getFileIDByHash(String fileName, Long fileSize, String hashCode) throws SQLException {
		JobDAO dao = new JobDAO();
		return dao.getFileIDByHash(fileName, fileSize, hashCode);
	}
	
	/*
	 * @see com.samsung.magicinfo.framework.device.job.manager.JobManager#
	 * getFileMeta(java.lang.String)
	 */
	@Override
	public Map getFileMeta(String fileId) throws SQLException {
		JobDAO dao = new JobDAO();
		return dao.getFileMeta(fileId);
	}

	/*
	 * @see
	 * com.samsung.magicinfo.framework.device.job.manager.JobManager#getJob(java
	 * .lang.String)
	 */
	@Override
	public JobEntity getJob(String jobId) throws SQLException {
		JobDAO dao = new JobDAO();
		return dao.getJob(jobId);
	}

	/**
	 * Gets the job map device.
	 * 
	 * @param jobId
	 *            the job id
	 * @return the job map device
	 */
	@Override
	public String getJobMapDevice(String jobId) throws SQLException {
		JobDAO dao = new JobDAO();
		return dao.getJobMapDevice(jobId);
	}

	/*
	 * @see com.samsung.magicinfo.framework.device.job.manager.JobManager#
	 * getJobName( java.lang.String)
	 */
	@Override
	public String getJobName(String jobId) throws SQLException {
		JobDAO dao = new JobDAO();
		return dao.getJobName(jobId);
	}

	/**
	 * Dispatches on section. "JOB_LIST", "UV_JOB_LIST" and "VWL_JOB_LIST" each call their own DAO
	 * query. The three *_JOB_DEVICE_LIST sections share getJobDeviceList, which is passed "LFD",
	 * "UVENDING" or "VIDEOWALL". For example, "UV_JOB_DEVICE_LIST" runs
	 * getJobDeviceList(condition, startPos, pageSize, "UVENDING").
	 */
	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception {
		if (section != null && section.equals("JOB_LIST")) {
			JobDAO dao = new JobDAO();
			return dao.getJobList(condition, startPos, pageSize);
		} else if (section != null && section.equals("UV_JOB_LIST")) {
			JobDAO dao = new JobDAO();
			return dao.getUVJobList(condition, startPos, pageSize);
		} else if (section != null && section.equals("VWL_JOB_LIST")) {
			JobDAO dao = new JobDAO();
			return dao.getVWLJobList(condition, startPos, pageSize);
		} else if (section != null && section.equals("JOB_DEVICE_LIST")) {
			JobDAO dao = new JobDAO();
			return dao.getJobDeviceList(condition, startPos, pageSize, "LFD");
		} else if (section != null && section.equals("UV_JOB_DEVICE_LIST")) {
			JobDAO dao = new JobDAO();
			return dao.getJobDeviceList(condition, startPos, pageSize, "UVENDING");
		} else if (section != null && section.equals("VWL_JOB_DEVICE_LIST")) {
			JobDAO dao = new JobDAO();
			return dao.getJobDeviceList(condition, startPos, pageSize, "VIDEOWALL");
		}
		// A null or unrecognised section returns null, not an empty page.
		return null;
	}

	/*
	 * @see com.samsung.magicinfo.framework.device.job.manager.JobManager#
	 * isExistFileByHash(java.lang.String, java.lang.Long, java.lang.String)
	 */
	@Override
	public boolean isExistFileByHash(String fileName, Long fileSize, String hashCode) throws SQLException {
		JobDAO dao = new JobDAO();
		return dao.isExistFileByHash(fileName, fileSize, hashCode);
	}

	/*
	 * @see com.samsung.magicinfo.framework.device.job.manager.JobManager#
	 * setFileUploadStatusAsTrue(java.lang.String)
	 */
	@Override
	public boolean setFileUploadStatusAsTrue(String fileID) throws SQLException {
		JobDAO dao = new JobDAO();
		return dao.setFileUploadStatusAsTrue(fileID);
	}

	/*
	 * @see
	 * com.samsung.magicinfo.framework.device.job.manager.JobManager#setJobCanceled
	 * (java.lang.String)
	 */
	@Override
	public boolean setJobCanceled(String jobId) throws SQLException {
		JobDAO dao = new JobDAO();
		return dao.setJobCanceled(jobId);
	}

	/**
	 * Sets / adds records into job result table based on device ID job ID.
	 *
	 * @param jobId
	 *            the job id
	 * @param deviceId
	 *            the device id
	 * @param result
	 *            the job result
	 * @param fileName
	 *            the file name
	 * @return true, if successfully inserted.
	 */
	@Override
	public boolean setJobResult(String jobId, String deviceId, boolean result, String fileName) throws ConfigException,
			SQLException {
		JobDAO dao = new JobDAO();
		return dao.setJobResult(jobId, deviceId, result, fileName);
	}

	/*
	 * @see
	 * com.samsung.magicinfo.framework.device.job.manager.JobManager#setGetLogJobResult
	 * (java.lang.String, java.lang.String, boolean, java.lang.String)
	 */
	@Override
	public boolean setGetLogJobResult(String jobId, String deviceId, boolean result, String fileName)
			throws ConfigException, SQLException {
		JobDAO dao = new JobDAO();
		return dao.setGetLogJobResult(jobId, deviceId, result, fileName);
	}

	/*
	 * @see
	 * com.samsung.magicinfo.framework.device.job.manager.JobManager#setDefaultJobResult
	 * (java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public boolean setDefaultJobResult(String jobId, String deviceId, String fileName) throws ConfigException,
			SQLException {
		JobDAO dao = new JobDAO();
		return dao.setDefaultJobResult(jobId, deviceId, fileName);
	}

	/**
	 * Works as an upsert. It first tries to update an existing result row. If the update reports
	 * false, the same values are inserted through setJobResult, and the insert's outcome becomes
	 * the return value.
	 */
	@Override
	public boolean updateJobResult(String jobId, String deviceId, boolean result, String fileName)
			throws ConfigException, SQLException {
		JobDAO dao = new JobDAO();
		boolean rtn = dao.updateJobResult(jobId, deviceId, result, fileName);
		// Both calls use the one DAO created above.
		if (rtn == false) {
			rtn = dao.setJobResult(jobId, deviceId, result, fileName);
		}
		return rtn;
	}

	@Override
	public Boolean isExistJobResult(String jobId, String deviceId) throws SQLException {
		JobDAO dao = new JobDAO();
		return dao.isExistJobResult(jobId, deviceId);
	}

	@Override
	public Boolean getJobResultFlag(String jobId, String deviceId) throws SQLException {
		JobDAO dao = new JobDAO();
		return dao.getJobResultFlag(jobId, deviceId);
	}

	/**
	 * Passes the caller's array through unchanged; the single-id overload below reduces to this
	 * same DAO call.
	 */
	@Override
	public boolean addPremiumJob(JobEntity jobEntity, String[] deviceIds) throws ConfigException, SQLException {
		JobDAO dao = new JobDAO();
		return dao.addPremiumJob(jobEntity, deviceIds);
	}

	@Override
	public boolean addPremiumJob(JobEntity jobEntity, String deviceId) throws ConfigException, SQLException {
		JobDAO dao = new JobDAO();
		// Wraps the one id in a single-element array so both overloads share dao.addPremiumJob.
		String[] deviceIds = new String[] { deviceId };
		return dao.addPremiumJob(jobEntity, deviceIds);
	}

	@Override
	public boolean addLiteJob(JobEntity jobEntity, String deviceId) throws ConfigException, SQLException {
		JobDAO dao = new JobDAO();
		// Wraps the one id in a single-element array so both addLiteJob overloads share
		// dao.addLiteJob.
		String[] deviceIds = new String[] { deviceId };
		return dao.addLiteJob(jobEntity, deviceIds);
	}

	@Override
	public boolean addLiteJob(JobEntity jobEntity, String[] deviceIds) throws ConfigException, SQLException {
		JobDAO dao = new JobDAO();
		return dao.addLiteJob(jobEntity, deviceIds);
	}

	/**
	 * Looks up the job result for one device through the DAO's getLastJobResult query and returns
	 * it as a JobEntity.
	 */
	@Override
	public JobEntity getLastJobResult(String deviceId) throws SQLException {
		JobDAO dao = new JobDAO();
		return dao.getLastJobResult(deviceId);
	}

	/**
	 * Delegates the check for a single device id to the DAO's isVwlDevice query.
	 */
	@Override
	public boolean isVwlDevice(String deviceId) throws SQLException {
		JobDAO dao = new JobDAO();
		return dao.isVwlDevice(deviceId);
	}

}
