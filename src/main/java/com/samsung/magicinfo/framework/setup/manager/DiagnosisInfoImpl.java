/*
 * Keeps diagnosis and upload records for devices and the server, turning status reports into
 * DiagnosisEntity rows stored through DiagnosisDao. A start report inserts a row with a start time
 * and an initial status chosen from the product type and device connectivity. Result and upload
 * reports later update that row, matched by job id or by file name. Timestamps are taken at call
 * time, cut to whole seconds. The report methods log failures and return false, while the
 * pass-through methods let storage exceptions reach the caller.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.common.constants.DiagnosisConstants;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.setup.dao.DiagnosisDao;
import com.samsung.magicinfo.framework.setup.entity.DiagnosisEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class DiagnosisInfoImpl implements DiagnosisInfo {
	private DiagnosisDao dao = null;

	// Logging
	Logger logger = LoggingManagerV2.getLogger(TagInfoImpl.class);

	private DiagnosisInfoImpl() {
		this.dao = new DiagnosisDao();
	}

	/**
	 * Returns a new instance, with its own DiagnosisDao, on every call.
	 */
	public static DiagnosisInfo getInstance() {
		return new DiagnosisInfoImpl();
	}

	public boolean addDiagnosisInfo(DiagnosisEntity diag) throws SQLException, ConfigException {
		return this.dao.addDiagnosisInfo(diag);
	}

	/**
	 * True when the DAO returns a non-null index for the MAC address, i.e. a record already
	 * exists.
	 */
	public boolean checkOverlap(String mac_address) throws SQLException, ConfigException {
		boolean overlapStatus = false;
		Object diag_idx = this.dao.checkOverlap(mac_address);
		if (diag_idx != null) {
			overlapStatus = true;
		} else {
			overlapStatus = false;
		}
		return overlapStatus;
	}
	
	
	public int updateDiagnosisInfoByJobId(DiagnosisEntity diag)throws SQLException, ConfigException {
		return this.dao.updateDiagnosisInfoByJobId(diag);
	}

	/**
	 * Unboxes idx, so a null idx throws NullPointerException.
	 */
	public int updateDiagnosisInfoByJobId(DiagnosisEntity diag, Long idx)throws SQLException, ConfigException {
		return this.dao.updateDiagnosisInfoByJobId(diag, idx.longValue());
	}
	
	public int updateDiagnosisInfoByFileName(DiagnosisEntity diag)throws SQLException, ConfigException{
		return this.dao.updateDiagnosisInfoByFileName(diag);
	}

	@SuppressWarnings("rawtypes")
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception {
		int totCount = 0;
		List retList = null;
		// Any other section leaves the list null and the count 0; a null section throws
		// NullPointerException here.
		if (section.equals("getDiagnosisList")) {
			totCount = this.dao.getDiagnosisListCnt(condition);
			retList = this.dao.getDiagnosisListPage(condition, startPos, pageSize);
		}
		return new PagedListInfo(retList, totCount);
	}

	public boolean addDiagnosisStartInfo(Long jobId, String deviceId, String productType, String srpFileName){
		boolean rtn = true;
		boolean powerOn = true;
		DiagnosisEntity diagEntity = new DiagnosisEntity();
		// srpFileName may be null, but the other three are required; the check also keeps the
		// productType.equals calls below from failing.
		if(jobId == null || deviceId == null || productType == null ) {
			logger.error("addDiagnosisStartInfo fail. jobId="+ jobId+",deviceId="+deviceId+",productType="+productType);
			return false;
		}


		// Formatting to seconds and parsing back drops the milliseconds, so a call at 10:15:30.789
		// stores 10:15:30.0.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar cal = Calendar.getInstance( );
		String today = formatter.format(cal.getTime());
		Timestamp ts =Timestamp.valueOf(today);
		diagEntity.setDiag_start_time(ts);
		// A server diagnosis counts as running without a connectivity check. A device that is not
		// connected gets DISCONNECT, with a stop time equal to its start time.
		if( "SERVER".equals(productType) ) {
			diagEntity.setDiag_status("DIAGNOSING");
		} else if( DeviceUtils.isConnected(deviceId)  ) {
			diagEntity.setDiag_status("DIAGNOSING");
		} else {
			diagEntity.setDiag_status("DISCONNECT");
			diagEntity.setDiag_stop_time(ts);
			powerOn = false;
		}
		diagEntity.setJob_id(jobId);
		diagEntity.setMac_address(deviceId);
		
		// PREMIUM is refined by the stored device type: SPLAYER in any letter case stays SPLAYER,
		// any other type becomes iPLAYER. If the lookup throws SQLException, the product type
		// stays unset. VIDEOWALL maps to VWL, and every other value maps to SERVER.
		if (productType.equals("PREMIUM")) {
			try {
				DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
				Device device = deviceDao.getDevice(deviceId);
				if (device.getDevice_type().equalsIgnoreCase("SPLAYER")) {
					diagEntity.setProduct_type("SPLAYER");
				} else { // iPLAYER
					diagEntity.setProduct_type("iPLAYER");
				}
			} catch (SQLException e) {
				logger.error("", e);
			}
			
		} else if (productType.equals("VIDEOWALL")) {
			diagEntity.setProduct_type("VWL");	
		} else {
			diagEntity.setProduct_type("SERVER");	
		}
		
		// A null or empty file name leaves the file name unset.
		if( srpFileName != null && !srpFileName.equals("") ) {
			diagEntity.setFile_name(srpFileName);
		}
		try {
			rtn = addDiagnosisInfo(diagEntity);
		} catch (Exception e) {
			logger.error("",e);
			rtn = false;
		} 
		
		// The row is inserted even for a disconnected device, but the result is then false; e.g. a
		// successful insert with powerOn false gives true & false = false.
		return rtn & powerOn;
		
	}
	
	public boolean updateDiagnosisResultInfo(Long jobId, String deviceId, String status,String srpFileName){
		int rtn=0;
		DiagnosisEntity diagEntity = new DiagnosisEntity();
		// All four arguments are required; if any is null, nothing is written.
		if(jobId == null || deviceId == null || status == null || srpFileName == null) {
			logger.error("updateDiagnosisStartInfo fail. jobId="+ jobId+",deviceId="+deviceId+",status="+status);
			return false;
		}
		
		// Every branch stores the status text unchanged, so any value reaches the row, not just
		// SUCCESS or FAIL.
		if (status.equals("SUCCESS")) {
			diagEntity.setDiag_status("SUCCESS");
		} else if (status.equals("FAIL")) {
			diagEntity.setDiag_status("FAIL");
		} else {
			diagEntity.setDiag_status(status);
		}
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar cal = Calendar.getInstance( );
		String today = formatter.format(cal.getTime());
		Timestamp ts =Timestamp.valueOf(today);
		diagEntity.setDiag_stop_time(ts);
		diagEntity.setJob_id(jobId);
		diagEntity.setMac_address(deviceId);
		diagEntity.setFile_name(srpFileName);
		
		try {
			// A result under the server default job id is matched by file name; every other result
			// is matched by job id.
			if(diagEntity.getJob_id()==DiagnosisConstants.SERVER_DEFAULT_JOB_ID.longValue()) {
				rtn = updateDiagnosisInfoByFileName(diagEntity);
			} else {
				rtn = updateDiagnosisInfoByJobId(diagEntity);
			}
		} catch (Exception e) {
			// On error rtn stays 0, so the method returns false.
			logger.error("",e);
		}
		
		return (rtn > 0);
		
	}

	public boolean updateUploadResultInfo(String status,String srpFileName) {
		int rtn=0;
		DiagnosisEntity diagEntity = new DiagnosisEntity();
		diagEntity.setFile_name(srpFileName);
		// A null status or file name writes nothing.
		if(status == null || srpFileName == null) {
			logger.error("updateUploadUpdateInfo fail.file_name="+srpFileName+",status="+status);
			return false;
		}

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar cal = Calendar.getInstance( );
		String today = formatter.format(cal.getTime());
		Timestamp ts =Timestamp.valueOf(today);
		// START opens the upload with a start time; every other status, SUCCESS and FAIL included,
		// is stored as given with a stop time.
		if (status.equals("START")) {
			diagEntity.setUpload_status("UPLOADING");
			diagEntity.setUpload_start_time(ts);
		} else if (status.equals("SUCCESS")) {
			diagEntity.setUpload_status("SUCCESS");
			diagEntity.setUpload_stop_time(ts);
		} else if (status.equals("FAIL")) {
			diagEntity.setUpload_status("FAIL");
			diagEntity.setUpload_stop_time(ts);
		} else {
			diagEntity.setUpload_status(status);
			diagEntity.setUpload_stop_time(ts);
		}
		
		try {
			// The row is matched by file name alone.
			rtn = this.dao.updateUploadInfoByFileName(diagEntity);
		} catch (Exception e) {
			logger.error("",e);
		}
		
		return (rtn > 0);
		
	}
	
	@Override
	public boolean updateUploadTimeout(DiagnosisEntity diagEntity) throws SQLException {
		int rtn = 0;
		try {
			// SQLException is logged and turned into false here, so the declared exception never
			// leaves this method.
			rtn = this.dao.updateUploadInfoAtTimeout(diagEntity);
		} catch (SQLException e) {
			logger.error("", e);
		}			
		
		return (rtn > 0);
	}
	
	public DiagnosisEntity getDiagnosisInfo(long idx){
		return this.dao.getDiagnosisInfo(idx);
	}

	public int DeleteDiagnosisInfo(long idx) throws SQLException{
		return this.dao.deleteDiagnosisInfo(idx);
	}
	
	@Override
	public List<DiagnosisEntity> checkStopTimeNull() throws SQLException{
		return this.dao.checkStopTimeNull();
	}

	@Override
	public List<DiagnosisEntity> checkServerDiagnosis() throws SQLException{
		return this.dao.checkServerDiagnosis();
	}

	@Override
	public List<DiagnosisEntity> checkUploadStopTimeNull() throws SQLException{
		return this.dao.checkUploadStopTimeNull();
	}
	
	@Override
	public List<DiagnosisEntity> getProductType() throws SQLException{
		return this.dao.getProductType();
	}
}
