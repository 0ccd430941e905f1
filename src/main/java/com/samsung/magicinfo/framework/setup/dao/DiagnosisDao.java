/*
 * DAO for diagnosis records, covering create, update, list, lookup and delete through
 * DiagnosisDaoMapper. Each update runs in its own non-auto-commit session from
 * openNewSession(false); it commits only when at least one row changed, and otherwise rolls back
 * and returns -1. Read methods log failures and return null, so callers must treat null as
 * failure. New records get their index from the MI_SYSTEM_INFO_DIAGNOSIS sequence before the
 * insert runs.
 */
package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.content.dao.LogDao;
import com.samsung.magicinfo.framework.setup.entity.DiagnosisEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class DiagnosisDao extends SqlSessionBaseDao<DiagnosisDaoMapper>{	
	Logger logger = LoggingManagerV2.getLogger(LogDao.class);
	
	public boolean addDiagnosisInfo( DiagnosisEntity diag) throws SQLException { 	
		// The id must be set before the insert, because the mapper statement reads it from the
		// entity.
		diag.setDiag_idx(createNewId());
		return getMapper().addDiagnosisInfo(diag);
	}
	
	public Object checkOverlap( String mac_address) throws SQLException { 	
		return getMapper().checkOverlap(mac_address);
	}
		
	public int updateDiagnosisInfoByJobId(DiagnosisEntity diag) throws SQLException {
		int retCnt = 0;
		// A null entity returns 0 with no session opened, unlike updateUploadInfoAtTimeout, which
		// returns -1.
		if (diag == null)
			return retCnt;				
		SqlSession session = openNewSession(false);
		try {
			retCnt = getMapper(session).updateDiagnosisInfoByJobId(diag);
			// Zero rows matched is reported as -1, so callers can tell "nothing to update" apart
			// from a caught SQLException, which leaves retCnt at 0.
			if(retCnt <=0 ) {
				session.rollback();
				return -1;
			}
			session.commit();
		}catch( SQLException e) {
			logger.error("", e);
			session.rollback();
		}
		finally {
			session.close();
		}
		return retCnt;
	}
	/**
	 * This overload has no null check and catches every exception, but it logs only SQLException;
	 * in every case it rolls back and closes before returning.
	 */
	public int updateDiagnosisInfoByJobId(DiagnosisEntity diag, long diagIdx) throws SQLException {
		int retCnt = 0;
		SqlSession session = openNewSession(false);
		try {
			retCnt = getMapper(session).updateDiagnosisInfoByJobIdAndDiagId(diag, diagIdx);
			if(retCnt <=0 ) {
				session.rollback();
				session.close();
				return -1;
			}
			session.commit();
			session.close();
		}catch(Exception e) {
			session.rollback();
			session.close();
			if(e instanceof SQLException)
				logger.error("", e);
		}
		return retCnt;
	}
	public int updateDiagnosisInfoByFileName(DiagnosisEntity diag) throws SQLException {
		int retCnt = 0;
		if (diag == null) 
			return retCnt;		
		SqlSession session = openNewSession(false);
		try {
			retCnt = getMapper(session).updateDiagnosisInfoByFileName(diag);
			if(retCnt <=0 ) {
				session.rollback();
				session.close();
				return -1;
			}
			session.commit();
			session.close();
		}catch( Exception e) {
			if( e instanceof SQLException) 
				logger.error("", e);
			session.rollback();
			session.close();
		}
		return retCnt;
	}
	public int updateUploadInfoByFileName(DiagnosisEntity diag) throws SQLException {
		int retCnt = 0;
		if (diag == null) 
			return retCnt;
		SqlSession session = openNewSession(false);
		try {
			// The stop time is taken from the same entity and bound separately, so the mapper gets
			// it under its own "stopTime" key.
			retCnt = getMapper(session).updateUploadInfoByFileName(diag, diag.getUpload_stop_time());
			if(retCnt <=0 ) {
				session.rollback();
				session.close();
				return -1;
			}
			session.commit();
			session.close();
		}catch( Exception e) {
			if( e instanceof SQLException) 
				logger.error("", e);
			session.rollback();
			session.close();
		}
		return retCnt;
	}
	/**
	 * Unlike the other updates, this one commits whatever the row count is, so 0 rows still
	 * commits and returns 0.
	 */
	public int updateUploadInfoAtTimeout(DiagnosisEntity diag)
			throws SQLException {
		if (diag == null)
			return -1;
		int retCnt = 0;		
		SqlSession session = openNewSession(false);
		try {
			retCnt = getMapper(session).updateUploadInfoAtTimeout(diag);
			session.commit();
		} catch (Exception e) {
			session.rollback();
		} finally {
			session.close();
		}
		return retCnt;
	}
	/**
	 * A comma list splits into a filter array, for example "A,B" gives ["A","B"]; null or ""
	 * leaves an empty array. On an exception the count stays 0.
	 */
	public int getDiagnosisListCnt(Map map) { 	
		Integer retCnt = 0;
		String productType = (String) map.get("productType");
		String[] arrProductType = {};
		if(productType != null && !productType.equals("") ){
			arrProductType = productType.split(",");
		}
		try {
			retCnt = getMapper().getDiagnosisListCnt( arrProductType);				
		} catch (Exception e) {
			logger.error("", e);
		}
		return retCnt != null ? retCnt : -1;
	}
	public List<DiagnosisEntity> getDiagnosisListPage( Map map, int startPos, int pageSize)  {		
		List<DiagnosisEntity> result = null;	
		String[] arrProductType = {};
		String sortColumn =  (String) map.get("sortColumn");
		String sortOrder =  (String) map.get("sortOrder");
		String productType = (String) map.get("productType");
		// Converts a 1-based position to a 0-based offset, for example 1 gives 0 and 11 gives 10.
		startPos--;							
		try {
			if(productType != null && !productType.equals("") ){
				arrProductType = productType.split(",");
			}
			// The sort order is uppercased only when a sort column is given; with no column,
			// MAC_ADDRESS is used and sortOrder is passed through as received, which may be null.
			if( sortColumn != null && sortColumn.length() > 0) {				
				sortColumn = sortColumn.toUpperCase();
				if( sortOrder != null && sortOrder.length() > 0)
					sortOrder = sortOrder.toUpperCase();
			}
			else {				
				sortColumn = "MAC_ADDRESS";
			}		
			result = getMapper().getDiagnosisListPage( startPos, pageSize, arrProductType, sortColumn, sortOrder);			
		} catch (Exception e) {
			logger.error("", e);
		}
		return result;
	}
	public DiagnosisEntity getDiagnosisInfo(long idx) { 	
		DiagnosisEntity object = null;
		try {
			object = getMapper().getDiagnosisInfo(idx);			
		} catch (Exception e) {
			logger.error("", e);
		}
		return object;
	}
	
	public int deleteDiagnosisInfo( long idx) throws SQLException { 	
		return getMapper().deleteDiagnosisInfo(idx);
	}
	
	public int deleteJobInfo( long idx) throws SQLException { 	
		// Only the first returned row's job id is used; with no rows it returns 0 and issues no
		// delete.
		List<DiagnosisEntity> jobIds = getJobId(idx);
		if(jobIds.size() == 0) return 0;
		long jobId = jobIds.get(0).getJob_id();
		return getMapper().deleteJobInfo(jobId);
	}	
	
	public List<DiagnosisEntity> getJobId(long idx) throws SQLException  {
		return getMapper().getJobId(idx);
	}
		
	public List<DiagnosisEntity> checkStopTimeNull( ) {		
		List<DiagnosisEntity> object = null;
		try {
			object = getMapper().checkStopTimeNull( );			
		} catch (Exception e) {
			logger.error("", e);
		}
		return object;
	}
	
	public List<DiagnosisEntity> checkServerDiagnosis() {		
		List<DiagnosisEntity> object = null;
		try {
			object = getMapper().checkServerDiagnosis();			
		} catch (Exception e) {
			logger.error("", e);
		}
		return object;
	}	
	
	public List<DiagnosisEntity> checkUploadStopTimeNull( ) {		
		List<DiagnosisEntity> object = null;
		try {
			object = getMapper().checkUploadStopTimeNull( );			
		} catch (Exception e) {
			logger.error("", e);
		}
		return object;
	}	
	public List<DiagnosisEntity> getProductType( ) {		
		List<DiagnosisEntity> object = null;
		try {
			object = getMapper().getProductType( );			
		} catch (Exception e) {
			logger.error("", e);
		}
		return object;
	}	
	
	/**
	 * Draws the next value from a named DB sequence, so ids come from the database rather than
	 * from this process.
	 */
	private int createNewId() throws SQLException {	
		return SequenceDB.getNextValue("MI_SYSTEM_INFO_DIAGNOSIS");
	}
}
