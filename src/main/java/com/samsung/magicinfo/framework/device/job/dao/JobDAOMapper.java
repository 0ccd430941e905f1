package com.samsung.magicinfo.framework.device.job.dao;

import com.samsung.magicinfo.framework.device.job.entity.JobEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/*
 * MyBatisCall
 */
public interface JobDAOMapper {

	/**
	 * 유니크하지 않은 컬럼 아닐 때
	 * @param fileName
	 * @param fileSize 
	 * @param hashCode
	 * @return
	 * @throws SQLException
	 */
	public int isExistFileByHash(@Param("fileName")String fileName, @Param("fileSize") Long fileSize, @Param("hashCode")String hashCode)
			throws SQLException;

	/**
	 * 만들어진 파일을 DB에 Insert
	 * @param fileId : MD5로 만들어진 fileID
	 * @param fileName : 파일명
	 * @param fileSize : 파일 크기
	 * @param hashCode : MD5 hash 코드
	 * @return
	 * @throws SQLException
	 */
	public boolean addFileId(@Param("fileId")String fileId, @Param("fileName")String fileName, @Param("fileSize")long fileSize, @Param("hashCode")String hashCode)
			throws SQLException;

	/**
	 * 기존에 같은 파일이 있는경우 해당 FileID를 들고옴
	 * @param hashCode : MD5 hash 코드
	 * @return fileId : DB에서 해당 file의 ID(unique한 값 - 시스템 내부에서만 사용)
	 * @throws SQLException
	 */
	public String getFileIDByHash(@Param("fileName")String fileName, @Param("fileSize") Long fileSize, @Param("hashCode")String hashCode)
			throws SQLException;

	/**
	 * set 업로드가 정상적으로 완료되었을 떄
	 * @param fileId
	 * @return
	 * @throws SQLException
	 */
	public boolean setFileUploadStatusAsTrue(@Param("fileId")String fileId)
			throws SQLException;

	/**
	 * Job을 DB에 Insert
	 * @param jobEntity : job과 관련된 모든 Entity
	 * @return
	 * @throws SQLException
	 */
	public boolean insertJobQuery(@Param("jobEntity")JobEntity jobEntity) throws SQLException;

	/**
	 * Liteu Job을 DB에 Insert
	 * @param jobEntity : job과 관련된 모든 Entity
	 * @return
	 * @throws SQLException
	 */
	public boolean insertLiteJobQuery(@Param("jobEntity")JobEntity jobEntity) throws SQLException;

	/**
	 * 그룹 Job을 DB에 Insert
	 * @param jobId
	 * @param groupId
	 * @param mode
	 * @return
	 * @throws SQLException
	 */
	public boolean insertGroupMapQuery(@Param("jobId")long jobId, @Param("groupId")long groupId, @Param("mode")String mode) throws SQLException;

	/**
	 * 그룹 Job을 DB에 Insert
	 * @param jobId
	 * @param groupId
	 * @return
	 * @throws SQLException
	 */
	public boolean insertGroupMapQueryLFD(@Param("jobId")long jobId, @Param("groupId")long groupId)throws SQLException;

	/**
	 * 그룹 Job을 DB에 Insert
	 * @param jobId
	 * @param consoleId
	 * @return
	 * @throws SQLException
	 */
	public boolean insertGroupMapQueryVIDEOWALL(@Param("jobId")long jobId, @Param("consoleId")String consoleId)throws SQLException;

	/**
	 * 그룹 Job을 DB에 Insert
	 * @param jobId
	 * @param groupId
	 * @return
	 * @throws SQLException
	 */
	public boolean insertGroupMapQueryUVENDING(@Param("jobId")long jobId, @Param("groupId")long groupId)throws SQLException;

	/**
	 * DB에 Job의 Device를 Insert
	 * @param jobId
	 * @param deviceId
	 * @return
	 * @throws SQLException
	 */
	public boolean insertDeviceMapQuery(@Param("jobId")long jobId, @Param("deviceId")String deviceId)
			throws SQLException;

	/**
	 * Liteu Job의 Device를 DB에 Insert
	 * @param jobId
	 * @param deviceId
	 * @return
	 * @throws SQLException
	 */
	public boolean insertLiteDeviceMapQuery(@Param("jobId")long jobId, @Param("deviceId")String deviceId)
			throws SQLException;
	
	/**
	 * Job 레코드 1개를 DB에서 select
	 * @param jobId
	 * @return
	 * @throws SQLException
	 */
	public String selectJobQuery(@Param("jobId")long jobId) throws SQLException;

	/**
	 * 실행이 완료된 Job을 DB에서 삭제함
	 * @param jobId
	 * @throws SQLException
	 */
	public void deleteJobQuery(@Param("jobId")long jobId) throws SQLException;

	/**
	 * 실행이 완료된 Job의 Group 의 DB 레코드를 삭제함
	 * @param jobId
	 * @throws SQLException
	 */
	public void deleteGroupMapQuery(@Param("jobId")long jobId) throws SQLException;

	/**
	 * 실행이 완료된 Job의 Console 의 DB 레코드를 삭제함
	 * @param jobId
	 * @throws SQLException
	 */
	public void deleteConsoleMapQuery(@Param("jobId")long jobId) throws SQLException;

	/**
	 * 실행이 완료된 Job의 Device 의 DB 레코드를 삭제함
	 * @param jobId
	 * @throws SQLException
	 */
	public void deleteDeviceMapQuery(@Param("jobId")long jobId) throws SQLException;

	/**
	 * 실행이 완료된 Job의 File의 DB 레코드를 삭제함
	 * @param fileName
	 * @throws SQLException
	 */
	public void deleteFileQuery(@Param("fileId")String fileName) throws SQLException;

	/**
	 * SFD용 Job 리스트
	 * @return
	 * @throws SQLException
	 */
	public List<JobEntity> getJobList(@Param("search")String search, @Param("sort")String sort, 
			@Param("dir")String dir, @Param("jobType")String jobType, @Param("isCanceled")String isCanceled, 
			@Param("startPos")int startPos, @Param("pageSize")int pageSize) throws SQLException;
	
	/**
	 * SFD용 Job 개수
	 * @return
	 * @throws SQLException
	 */
	public int getJobListCount(@Param("search")String search, @Param("jobType")String jobType, @Param("isCanceled")String isCanceled) throws SQLException;
	
	/**LFD용 Job 리스트
	 * @return
	 * @throws SQLException
	 */
	public List<JobEntity> getVWLJobList(@Param("search")String search, @Param("sort")String sort, 
			@Param("dir")String dir, @Param("jobType")String jobType, @Param("isCanceled")String isCanceled, 
			@Param("startPos")int startPos, @Param("pageSize")int pageSize) throws SQLException;

	/**
	 * VWL용 Job 개수
	 */
	public int getVWLJobListCount(@Param("search")String search, @Param("jobType")String jobType, @Param("isCanceled")String isCanceled) throws SQLException;
	
	/**
	 * UVSSS용 Job 리스트
	 * @return
	 * @throws SQLException
	 */
	public List<JobEntity> getUVJobList(@Param("search")String search, @Param("sort")String sort, 
			@Param("dir")String dir, @Param("jobType")String jobType, @Param("isCanceled")String isCanceled, 
			@Param("startPos")int startPos, @Param("pageSize")int pageSize) throws SQLException;
	
	/**
	 * UVSSS용 Job 개수
	 */
	public int getUVJobListCount(@Param("search")String search, @Param("jobType")String jobType, @Param("isCanceled")String isCanceled) throws SQLException;

	/**Job Device 리스트 
	 * @param jobId
	 * @return
	 * @throws SQLException
	 */
	public List getJobDeviceListLFD(@Param("search")long jobId, @Param("sort")String sort, 
			@Param("dir")String dir, @Param("startPos")int startPos, @Param("pageSize")int pageSize)throws SQLException;

	/**Job Device 카운트
	 * @param jobId
	 * @return
	 * @throws SQLException
	 */
	public int getJobDeviceListLFDCount(@Param("search")long jobId) throws SQLException;

	/**Job Device 리스트 
	 * @param jobId
	 * @return
	 * @throws SQLException
	 */
	public List getJobDeviceListVIDEOWALL(@Param("search")long jobId, @Param("sort")String sort, 
			@Param("dir")String dir, @Param("startPos")int startPos, @Param("pageSize")int pageSize)throws SQLException;

	/**Job Device 카운트
	 * @param jobId
	 * @return
	 * @throws SQLException
	 */
	public int getJobDeviceListVIDEOWALLCount(@Param("search")long jobId) throws SQLException;	

	/**
	 *  Job Device 리스트 
	 * @param jobId
	 * @return
	 * @throws SQLException
	 */
	public List getJobDeviceListUVENDING(@Param("search")long jobId, @Param("sort")String sort, 
			@Param("dir")String dir, @Param("startPos")int startPos, @Param("pageSize")int pageSize)throws SQLException;

	/**
	 *  Job Device 카운트 
	 * @param jobId
	 * @return
	 * @throws SQLException
	 */
	public int getJobDeviceListUVENDINGCount(@Param("search")long jobId) throws SQLException;

	
	/**
	 * 해당 jobId의 Job 이름을 가져옴
	 * @param jobId
	 * @return
	 * @throws SQLException
	 */
	public String getJobName(@Param("jobId")long jobId) throws SQLException;
	
	/**
	 * 단말에서 다운받아야 할 Job 리스트
	 * @param deviceId
	 * @param jobId
	 * @return
	 * @throws SQLException
	 */
	public List<JobEntity> getJobListByDeviceId(@Param("deviceId")String deviceId, @Param("jobId")long jobId, @Param("bShowAll")boolean bShowAll) throws SQLException;

	/**
	 * 단말에서 다운받아야 할 Job 리스트 list
	 * @param deviceId
	 * @return
	 * @throws SQLException
	 */
	public List<JobEntity> getJobListByDeviceIdNoJobId(@Param("deviceId")String deviceId, @Param("bShowAll")boolean bShowAll) throws SQLException;
	
	/**
	 * Job을 1개 가져옴
	 * @param jobId
	 * @return
	 * @throws SQLException
	 */
	public JobEntity getJob(@Param("jobId")long jobId) throws SQLException;
	
	/**
	 * 단말의 마지막 Job 결과를 가져옴
	 * @param deviceId
	 * @return
	 * @throws SQLException
	 */
	public JobEntity getLastJobResult(@Param("deviceId")String deviceId) throws SQLException;
	
	/**
	 * Job을 Cancel함 : Job의 IS_CANCELED 값을 true로 업데이트 함 
	 * @param jobId
	 * @return
	 * @throws SQLException
	 */
	public boolean setJobCanceled(@Param("jobId")long jobId) throws SQLException;
	
	/**
	 * Job의 결과를 DB에 저장함
	 * @param jobId
	 * @param deviceId
	 * @param result
	 * @return
	 * @throws SQLException
	 */
	public boolean setJobResult(@Param("jobId")long jobId, @Param("deviceId")String deviceId, @Param("result")boolean result, @Param("fileName")String fileName) throws SQLException;
	
	/**
	 * LOG 리스트를 가져옴
	 * @param deviceId
	 * @return
	 * @throws SQLException
	 */
	public List setGetLogJobResult(@Param("deviceId")String deviceId) throws SQLException;
	
	/**
	 * Job의 결과를 DB에 저장함
	 * @param jobId
	 * @param deviceId
	 * @param result
	 * @return
	 * @throws SQLException
	 */
	public boolean updateJobResult(@Param("jobId")long jobId, @Param("deviceId")String deviceId, @Param("result")boolean result, @Param("fileName")String fileName) throws SQLException;
	
	/**
	 * Job의 결과를 DB에 저장함
	 * @param jobId
	 * @param deviceId
	 * @param fileName
	 * @return
	 * @throws SQLException
	 */
	public boolean setDefaultJobResult(@Param("jobId")long jobId, @Param("deviceId")String deviceId, @Param("fileName")String fileName) throws SQLException;
	
	/**
	 * Job 결과 값이 있는지 확인
	 * @param jobId
	 * @param deviceId
	 * @return
	 * @throws SQLException
	 */
	public int isExistJobResult(@Param("jobId")long jobId, @Param("deviceId")String deviceId) throws SQLException;	

	/**
	 * Job 결과 값 확인
	 * @param jobId
	 * @param deviceId
	 * @return
	 * @throws SQLException
	 */
	public boolean getJobResultFlag(@Param("jobId")long jobId, @Param("deviceId")String deviceId) throws SQLException;
	
	/**
	 * Job과 매핑된 단말 리스트를 가져옴
	 * @param jobId
	 * @return
	 * @throws SQLException
	 */
	public List getJobMapDeviceGetGroup(@Param("jobId")long jobId) throws SQLException;

	/**Job과 매핑된 단말 리스트를 가져옴
	 * @param jobId
	 * @return
	 * @throws SQLException
	 */
	public List getJobMapDeviceGetDevice(@Param("jobId")long jobId) throws SQLException;
	
	/**Job과 매핑된 단말 리스트를 가져옴
	 * @param jobId
	 * @return
	 * @throws SQLException
	 */
	public List getJobMapDeviceGetVWLDevice(@Param("jobId")long jobId) throws SQLException;
	
	/**
	 * 해당 파일의 메타 정보를 가져옴
	 * @param fileName
	 * @return
	 * @throws SQLException
	 */
	public Map getFileMeta(@Param("fileId")String fileName) throws SQLException;
	
	/**
	 * 작업을 취소한단말 리스트 DB에서 가져옴
	 * @param jobIds
	 * @return
	 * @throws SQLException
	 */
	public List getCanceledDeviceList(@Param("jobIds")long[] jobIds) throws SQLException;

	/**
	 * 비디오월 디바이스인지 아닌지 확인
	 * @param deviceId
	 * @return
	 * @throws SQLException
	 */
	public int isVwlDevice(@Param("deviceId")String deviceId)throws SQLException;
}
