/*
 * Declares how diagnosis jobs and their log uploads are recorded and queried, on top of the shared
 * paged-list contract from DBListExecuter. In DiagnosisInfoImpl the start, result and upload
 * methods build an entity from plain arguments, while most others hand entities or keys to
 * storage.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.setup.entity.DiagnosisEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface DiagnosisInfo extends DBListExecuter {
		public boolean addDiagnosisInfo(DiagnosisEntity diag)throws SQLException, ConfigException;
		public int updateDiagnosisInfoByJobId(DiagnosisEntity diag)throws SQLException, ConfigException;
		public int updateDiagnosisInfoByFileName(DiagnosisEntity diag)throws SQLException, ConfigException;
		/**
		 * In DiagnosisInfoImpl false can also mean the row was written but the device was
		 * disconnected.
		 */
		public boolean addDiagnosisStartInfo(Long jobId, String DeviceId,String productType,String srpFileName);
		public boolean updateDiagnosisResultInfo(Long jobId, String DeviceId,String status,String srpFileName);
		/**
		 * In DiagnosisInfoImpl only the section "getDiagnosisList" yields rows.
		 */
		public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception;
		public DiagnosisEntity getDiagnosisInfo(long idx);
		public int DeleteDiagnosisInfo(long idx) throws SQLException;
		public boolean updateUploadResultInfo(String status,String srpFileName);
		public List<DiagnosisEntity> checkStopTimeNull()  throws SQLException;
		public List<DiagnosisEntity> checkServerDiagnosis()  throws SQLException;
		public int updateDiagnosisInfoByJobId(DiagnosisEntity diag, Long idx) throws SQLException, ConfigException;
		public List<DiagnosisEntity> checkUploadStopTimeNull()  throws SQLException;
		public boolean updateUploadTimeout(DiagnosisEntity diagEntity) throws SQLException;
		public boolean checkOverlap(String mac_address) throws SQLException, ConfigException;
		public List<DiagnosisEntity> getProductType() throws SQLException;
}
