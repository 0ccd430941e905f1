/*
 * Declares the device job contract: creating generic, premium and lite jobs, deploying schedules
 * to a Device, recording uploaded files by name, size and hash, storing and reading per-device job
 * results, and cancelling, editing or deleting jobs. Job ids are Strings throughout, whereas
 * JobDAOMapper takes them as long, and several return types differ from the matching mapper
 * queries.
 */
package com.samsung.magicinfo.framework.device.job.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.job.entity.JobEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Extending DBListExecuter means any implementation must also meet that interface's contract.
 */
public abstract interface JobManager extends DBListExecuter
{
    /**
     * Device ids arrive as one String here, while addPremiumJob and addLiteJob take an array or a
     * single id; editJob takes the same fields plus jobId but no fileId.
     */
    public abstract boolean addJob(String jobName,
				   String jobType,
				   String deviceIds,
				   String schedule,
				   String fileId) throws Exception;

    public abstract void deployJobSchedule(String jobId,Device device) throws Exception;

    public abstract boolean addPremiumJob(JobEntity jobEntity,
					  String[] deviceIds) throws ConfigException, SQLException;

    public abstract boolean addPremiumJob(JobEntity jobEntity, String deviceId) throws ConfigException, SQLException;

    public abstract boolean addLiteJob(JobEntity jobEntity,
				       String[] deviceIds) throws ConfigException, SQLException;

    public abstract boolean addLiteJob(JobEntity jobEntity, String deviceId) throws ConfigException, SQLException;

    public abstract JobEntity getJob(String jobId) throws SQLException;

    public abstract String getJobMapDevice(String jobId) throws SQLException;

    public abstract boolean addFileId(String fileId,
				      String fileName,
				      long fileSize,
				      String hashCode) throws SQLException;

    /**
     * Returns a boolean, whereas JobDAOMapper.isExistFileByHash returns an int.
     */
    public abstract boolean isExistFileByHash(String fileName,
					      Long fileSize,
					      String hashCode) throws SQLException;

    public abstract String getFileIDByHash(String fileName, Long fileSize, String hashCode)
	throws SQLException;

    public abstract boolean setFileUploadStatusAsTrue(String fileId) throws SQLException;

    public abstract String getJobName(String jobId) throws SQLException;

    public abstract boolean setJobResult(String jobId,
					 String deviceId,
					 boolean result,
					 String fileName) throws ConfigException, SQLException;

    /**
     * Unlike JobDAOMapper.setGetLogJobResult, which takes only a deviceId and returns a List, this
     * takes a job id, result and file name and returns a boolean.
     */
    public abstract boolean setGetLogJobResult(String jobId,
					       String deviceId,
					       boolean result,
					       String fileName) throws ConfigException, SQLException;

    public abstract boolean setDefaultJobResult(String jobId,
						String deviceId,
						String fileName) throws ConfigException, SQLException;

    public abstract boolean updateJobResult(String jobId,
					    String deviceId,
					    boolean result,
					    String fileName) throws ConfigException, SQLException;

    /**
     * The Boolean wrapper type permits null, so check before unboxing; the mapper's
     * isExistJobResult returns an int.
     */
    public abstract Boolean isExistJobResult(String jobId, String deviceId)
	throws SQLException;

    /**
     * Also a Boolean wrapper, so it may be null, unlike the mapper's boolean getJobResultFlag.
     */
    public abstract Boolean getJobResultFlag(String jobId, String deviceId)
	throws SQLException;

    public abstract boolean isVwlDevice(String deviceId) throws SQLException;
    
    public abstract void deployRestartJobSchedule(String filterID,Device device) throws Exception;
    
    public abstract void deployNetworkModeJobSchedule(String filterID,Device device) throws Exception;

    public abstract Map getFileMeta(String fileId) throws SQLException;

    public abstract boolean setJobCanceled(String jobId) throws SQLException;

    /**
     * Job ids come as Strings here, while the mapper's getCanceledDeviceList takes a long array.
     */
    public abstract List getCanceledDeviceList(String[] jobIds) throws SQLException;

    public abstract boolean deleteJob(String jobId) throws SQLException;

    public abstract JobEntity getLastJobResult(String deviceId) throws SQLException;

    public abstract boolean editJob(String jobId,
				    String jobName,
				    String jobType,
				    String deviceIds,
				    String schedule) throws Exception;
}
