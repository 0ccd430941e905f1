/*
 * MyBatis mapper for diagnosis records. DiagnosisDao wraps its calls, opening explicit sessions
 * for the updates and handling failures itself.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.magicinfo.framework.setup.entity.DiagnosisEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DiagnosisDaoMapper {	
		
	boolean addDiagnosisInfo(
			@Param(value = "diag") DiagnosisEntity diag) throws SQLException;	
	/**
	 * Returns a raw Object, so the caller casts or null-checks whatever the statement yields for
	 * the MAC address.
	 */
	Object checkOverlap( 
			@Param(value = "macAddress") String mac_address)throws SQLException;
	int updateDiagnosisInfoByJobId(
			@Param(value = "diag") DiagnosisEntity diag)throws SQLException;
	int updateDiagnosisInfoByJobIdAndDiagId(
			@Param(value = "diag") DiagnosisEntity diag,
			@Param(value = "diagIdx") long diagIdx)throws SQLException;
	int updateDiagnosisInfoByFileName(
			@Param(value = "diag") DiagnosisEntity diag)throws SQLException;	
	/**
	 * The stop time is bound apart from the entity, although DiagnosisDao passes the entity's own
	 * upload stop time.
	 */
	int updateUploadInfoByFileName(
			@Param(value = "diag") DiagnosisEntity diag,
			@Param(value = "stopTime") Timestamp stopTime)throws SQLException;	
	int updateUploadInfoAtTimeout(
			@Param(value = "diag") DiagnosisEntity diag)throws SQLException;
	/**
	 * Receives an empty array when no product type filter applies, never null from DiagnosisDao.
	 */
	int getDiagnosisListCnt(
			@Param(value = "arrProductType") String[] arrProductType)throws SQLException;	
	/**
	 * startPos arrives already 0-based, and sortColumn arrives uppercased or defaulted to
	 * MAC_ADDRESS by DiagnosisDao.
	 */
	List<DiagnosisEntity> getDiagnosisListPage(
			@Param(value = "startPos") int startPos, 
			@Param(value = "pageSize") int pageSize,
			@Param(value = "arrProductType") String[] arrProductType,
			@Param(value = "sortColumn") String sortColumn,
			@Param(value = "sortOrder") String sortOrder)throws SQLException;
	DiagnosisEntity getDiagnosisInfo(
			@Param(value = "idx") long idx) throws SQLException;
	int deleteDiagnosisInfo(
			@Param(value = "idx") long idx) throws SQLException;
	/**
	 * Bound as "idx", though DiagnosisDao passes a job id found through getJobId.
	 */
	int deleteJobInfo(
			@Param(value = "idx") long idx) throws SQLException;
	
	List<DiagnosisEntity> getJobId(@Param(value = "idx") long idx) throws SQLException;
	List<DiagnosisEntity> checkStopTimeNull( ) throws SQLException;
	List<DiagnosisEntity> checkServerDiagnosis() throws SQLException;
	List<DiagnosisEntity> checkUploadStopTimeNull( ) throws SQLException;
	List<DiagnosisEntity> getProductType() throws SQLException;
}
