/*
 * Turns the manager's status calls into calls on the MyBatis mapper for service and activity log
 * rows. It adds checks the mapper lacks: null or empty arguments, a sequence-generated service
 * tid, a check that the parent tid exists, truncation of response text, and -1 for a tid that is
 * not found. Three operations, the two indirect ones and the tid-filtered activity list, throw
 * UnsupportedOperationException instead of querying.
 */
package com.samsung.magicinfo.protocol.servicestatus.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.protocol.entity.ActivityStatus;
import com.samsung.magicinfo.protocol.entity.ServiceManageList;
import com.samsung.magicinfo.protocol.entity.ServiceOpMap;
import com.samsung.magicinfo.protocol.entity.ServiceStatus;

import java.sql.SQLException;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class ServiceStatusDAO extends SqlSessionBaseDao<ServiceStatusDAOMapper> {
	static Logger logger = LoggingManagerV2.getLogger(ServiceStatusDAO.class);
	
	/**
	 * Returns the new tid, or -1 when any argument is null, the sequence returns a value of 0 or
	 * less, or the insert affects no row.
	 */
	public long startServiceStatus(String service_id, String service_name, String device_id) throws Exception {	
		if(service_id == null) return -1;
		if(service_name == null) return -1;
		if(device_id == null) return -1;
		
				
		long tid = SequenceDB.getNextValue("MI_RM_LOG_SERVICE_STATUS");
		if(tid <= 0) return -1;		
		// New rows always start with status "START" and user "admin".
		int cnt = getMapper().insertMiRmLogServiceStatus(tid,service_id, service_name,"START","admin", device_id);
		
		return (cnt > 0)?tid:-1;
	}

	public boolean updateServiceStatus(long tid, String service_status) throws Exception {
		return getMapper().updateServiceStatus(tid, service_status);
	}

	public boolean finishServiceStatus(long tid) throws Exception {

		return getMapper().finishServiceStatus(tid, "FINISH");
	}

	public boolean setServiceContentsSeq(long tid, long contents_seq) throws Exception {
		return getMapper().setServiceContentsSeq(tid, contents_seq);
	}

	/**
	 * A null or empty reason is skipped and returns false without a database call.
	 */
	public boolean setServiceExceptionReason(long tid, String errReason) throws Exception {
		if (errReason == null || errReason.equalsIgnoreCase("")) {
			return false;
		}
		return getMapper().setServiceExceptionReason(tid, errReason);
	}
	
	public List<ServiceStatus> getServiceStatusList() throws Exception {
		return getMapper().getServiceStatusList();
	}
	
	public ServiceStatus getServiceStatus(long tid) throws Exception {
		return getMapper().getServiceStatus(tid);
	}

	/**
	 * Activity rows are deleted first with the same tids; the result of that delete is ignored,
	 * and only the service delete decides the return value.
	 */
	public boolean delServiceStatus(long[] tids) throws Exception {	
		delActivityStatus(tids);
		return getMapper().delServiceStatus(tids);
	}

	public boolean startActivityStatus(String messaga_id, String activity_id, long svc_tid, String req_msg) throws Exception {
		// The tid is checked with a query before the null checks, so an invalid tid returns false
		// even when other arguments are null.
		if (true != isValidTid(svc_tid)) return false;
		if(messaga_id == null) return false;
		if(activity_id == null) return false;
		if(req_msg == null) return false;

		return getMapper().startActivityStatus(messaga_id, 
				activity_id,
				"START",
				svc_tid,
				req_msg);
	
	}
	
	/** @deprecated The call is performed on table that does not exists at all. */
	@Deprecated
	public boolean startIndirectActivityStatus(String messaga_id, long svc_tid, String[] addresses) throws Exception {	
		throw new UnsupportedOperationException("ServiceStatusDAO#startIndirectActivityStatus is not supported anymore: The table MI_RM_LOG_INDIRECT_RESP_MSG does not exists");
	}

	public boolean updateActivityStatus(String message_id, String activity_status) throws Exception {	
		return getMapper().updateActivityStatus(message_id, activity_status);
	}

	public String getActivityStatus(String message_id) throws Exception {
		return getMapper().getActivityStatus(message_id);
	}


	/**
	 * A null resp_msg throws NullPointerException at the length check.
	 */
	public boolean finishActivityStatus(String message_id, String resp_msg) throws Exception {
		int max_string = 4000;
		
		// Keeps the stored text at most 4000 characters: a 5000-character response becomes its
		// first 3997 characters plus "...", 4000 in total.
		if(resp_msg.length() > max_string) resp_msg = resp_msg.substring(0, (max_string - 3)) + "...";
		return getMapper().finishActivityStatus(message_id, resp_msg, "FINISH");
	}
	
	@Deprecated
	public boolean finishIndirectActivityStatus(String message_id, String address, String resp_msg) throws Exception {
		throw new UnsupportedOperationException("ServiceStatusDAO#finishIndirectActivityStatus is not longer supported");
	}
	
	public List<ActivityStatus> getActivityStatusList() throws Exception {	
		return getMapper().getActivityStatusList();
	}
	
	/** @deprecated The call is performed on table that does not exists at all. */
	@Deprecated
	public List<ActivityStatus> getActivityStatusList(long tid) throws Exception {
		throw new UnsupportedOperationException("The ServiceStatusDAO#getActivityStatusList is not supported anymore. The table MI_SYSTEM_ACT_STATUS_LOG does not exists.");
	}
	
	public boolean delActivityStatus(long[] tids) throws Exception {	
		return getMapper().delActivityStatus(tids);
	}
	
	public boolean setActivityCommandId(String message_id, String command_id) throws Exception {	
		return getMapper().setActivityCommandId(message_id, command_id);
	}
	
	public String getServiceId(long tid) throws Exception {
		return getMapper().getServiceId(tid);
	}

	/**
	 * A null from the mapper, meaning no matching row, becomes -1.
	 */
	public long getServiceTidByCommandId(String command_id) throws Exception {
		Long tid = getMapper().getServiceTidByCommandId(command_id);		
		return (tid != null)?tid:-1;
	}

	public long getServiceTidByMessageId(String message_id) throws Exception {
		Long tid = getMapper().getServiceTidByMessageId(message_id);		
		return (tid != null)?tid:-1;
	}

		
	public List<ServiceManageList> selectServiceManageList() throws Exception {
		return getMapper().selectServiceManageList();
	}
	
	public List<ServiceOpMap> selectServiceOpMapList() throws Exception {
		return getMapper().selectServiceOpMapList();
	}
	
	/**
	 * The tid is valid when the lookup returns any non-null value.
	 */
	private boolean isValidTid(long tid) throws SQLException {
	    Long obj = getMapper().isValidTid(tid);
	    return (obj != null);
	}
}
