/*
 * Serves as the base for services: a subclass supplies executeService, and this class runs it when
 * started directly, when resumed, or when fired as a Quartz job that rebuilds the context and
 * parameters from the job data. A ServiceException from the run goes to retry, which follows a
 * transaction policy to rerun at once, reschedule the job, or give up. Progress is recorded
 * through the status manager under an ID kept in the activity context, and status calls do nothing
 * unless the context has logging on and that ID is positive. The context must be set before
 * startService or resumeService runs.
 */
package com.samsung.magicinfo.protocol.servicemanager;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.entity.ActivityContext;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.reservation.dao.ReservationHistoryDAO;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManager;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManagerInterface;
import com.samsung.magicinfo.protocol.scheduler.WSRMJob;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import com.samsung.magicinfo.protocol.transaction.policy.TransactionPolicy;
import com.samsung.magicinfo.protocol.transaction.policy.TransactionPolicyManager;
import com.samsung.magicinfo.protocol.transaction.policy.TransactionPolicyManagerImpl;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/*
 * 서비스가 상속받아야 하는 공통 클래스
 * WSRM Job 인터페이스를 상속받아 표준 스케쥴러로 등록하여 호출 가능
 * */

public abstract class ServiceManager implements ServiceManagerInterface, WSRMJob {
	static Logger logger = LoggingManagerV2.getLogger(ServiceManager.class);

	protected String serviceName = null;
	/**
	 * Parameters merged in by setParameters; startService copies them into the context and reads
	 * an optional Device under the key device.
	 */
	protected HashMap paramMap = null;
	protected ActivityContext activityContext = null;
	protected AppBO resultAppBO = null;
	protected ResultSet rs = null;

	protected final ServiceStatusManager statusMgr = ServiceStatusManagerImpl.getInstance();

	/**
	 * Opens the status record first so a later fault can be logged against its ID. A
	 * ServiceException is logged and handed to retry, whose result becomes the return value; any
	 * other exception marks the status as faulted and is rethrown.
	 */
	public Object startService() throws Exception{
		startServiceStatus();

		activityContext.setServiceParamMap(paramMap);

		// set device. 파라미터에 디바이스 정보가 있으면 Activity Context에도 세팅해 둔다.
		Device device = null;
		if(paramMap!=null && paramMap.get("device")!=null){
			device = (Device)paramMap.get("device");
		}
		if(device!=null){
			activityContext.setDevice(device);
		}
		
		try {			
			return executeService();
		} catch (ServiceException ex) {
			logger.error("", ex);
			return retry(ex);
		} catch (Exception e) {
			logger.error(e);
			setServiceStatusFault(e.getMessage());
			throw e;
		}
	}

	/**
	 * Unlike startService, opens no status record and copies no parameters, but handles failures
	 * the same way, except that a ServiceException is not logged.
	 */
	public Object resumeService() throws Exception{
		try {
			return executeService();
		} catch (ServiceException ex) {
			return retry(ex);
		} catch (Exception e) {
			logger.error(e);
			setServiceStatusFault(e.getMessage());
			throw e;
		}
	}

	public abstract Object executeService() throws ServiceException, Exception;

	public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
		JobDetail jobdetail = jobExecutionContext.getJobDetail();
		JobDataMap datamap = jobdetail.getJobDataMap();
		
		// Redis mode is on only when quartz.redis.use equals true, ignoring case; a configuration
		// error leaves it off. The mode decides whether the job data holds JSON text or live
		// objects.
		boolean redis = false;
		try{
			if(CommonConfig.get("quartz.redis.use") != null && CommonConfig.get("quartz.redis.use").equalsIgnoreCase("true")){
				redis = true;
			}
		}catch(ConfigException e){
		}
		
		if(redis){
			//redis 
			String params = (String)datamap.get("parameters");
			
			if(params == null) throw new JobExecutionException();
			
			// In Redis mode the parameters are a JSON string, parsed into a generic map whose keys
			// job_activity_ctxt and job_service_params match those retry stores when scheduling.
			Gson gson = new Gson();
			Type stringStringMap = new TypeToken<Map<String, Object>>(){}.getType();
			Map<String, Object> map = gson.fromJson(params, stringStringMap); 
			
			ActivityContext context = null;
			context = gson.fromJson(map.get("job_activity_ctxt").toString(), ActivityContext.class);

			Map parammap = (Map)map.get("job_service_params");

			if(context == null)
				throw new JobExecutionException();

			this.setContext(context);
			this.setServiceName(WSRMServiceFactory.getInstance().getServiceName(context.getServiceID()));
			
			if(parammap != null)
			{
				HashMap serviceParams = new HashMap(parammap);
				// Gson rebuilds nested objects as LinkedTreeMap, so the device is written back to
				// JSON and read as a Device, because startService casts that entry to Device.
				if(serviceParams.get("device") != null && serviceParams.get("device") instanceof LinkedTreeMap){
					String json = gson.toJson(serviceParams.get("device")); 
					Device device = gson.fromJson(json, Device.class);
					serviceParams.put("device", device);
				}
				this.setParameters(serviceParams);
			}
			
			//for reservation history
			String reservation_name = jobdetail.getKey().getName();
			// The job key name serves as the reservation name; its history is marked Finished with
			// the current time before the service runs, and any failure there is ignored.
			try{
				ReservationHistoryDAO reservationHistroyDAO = new ReservationHistoryDAO();
				reservationHistroyDAO.updateHistroyState(reservation_name, "Finished", new Timestamp(System.currentTimeMillis()));
			}catch(Exception e){

			}
			// -- for reservation history
			
			try {
				// Any failure of the service is logged and reported to Quartz as a
				// JobExecutionException without a cause.
				this.startService();
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				throw new JobExecutionException();
			}
			return;
		}
		else{

			// Without Redis, the parameters map holds the context and service parameters as
			// objects, so no conversion is needed.
			Map params = (Map)datamap.get("parameters");

			if(params == null)
				throw new JobExecutionException();

			ActivityContext context = (ActivityContext)params.get("job_activity_ctxt");
			Map parammap = (Map)params.get("job_service_params");

			if(context == null)
				throw new JobExecutionException();

			this.setContext(context);
			this.setServiceName(WSRMServiceFactory.getInstance().getServiceName(context.getServiceID()));
			
			if(parammap != null)
			{
				HashMap serviceParams = new HashMap(parammap);
				this.setParameters(serviceParams);
			}

			//for reservation history

			String reservation_name = jobdetail.getKey().getName();
			try{
				ReservationHistoryDAO reservationHistroyDAO = new ReservationHistoryDAO();
				reservationHistroyDAO.updateHistroyState(reservation_name, "Finished", new Timestamp(System.currentTimeMillis()));
			}catch(Exception e){

			}
			// -- for reservation history
			
			try {
				this.startService();
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				throw new JobExecutionException();
			}
		}
	}

	/**
	 * Marks the status as faulted, then decides whether to run again. Without a policy the limit
	 * is 3 unless service.fault.retry.count overrides it; with a policy, the policy's own maximum
	 * overrides 3 and the configuration is not read.
	 */
	protected Object retry(ServiceException exception) throws Exception {
		setServiceStatusFault();

		int max_retry_count = 3;
		TransactionPolicyManager policyManager = TransactionPolicyManagerImpl.getInstance();
		TransactionPolicy policy = policyManager.getTransactionPolicy(exception, activityContext);
		if(policy == null) {
			String retry_cnt = CommonConfig.get("service.fault.retry.count");
			if (retry_cnt != null) max_retry_count = Integer.parseInt(retry_cnt);

			// With a limit of 3, a context that has already retried 3 times resets its count and
			// rethrows; at 2 it moves to 3 and runs again from sequence 0.
			if (max_retry_count <= activityContext.getRetryCount()) {
				activityContext.resetRetrycount();
				setServiceExceptionReason(exception.getReason());
				throw exception;
			}

			setServiceStatusProcessing();
			activityContext.increaseRetrycount();
			activityContext.setSequenceNum(0);
			// The rerun is called directly, so a further ServiceException from it leaves this
			// method rather than coming back here.
			return executeService();
		}
		String retry_type = policy.getRetry_type();
		// A policy without a retry type means no retry: the count is reset and the exception
		// rethrown.
		if(retry_type == null) {
			activityContext.resetRetrycount();
			setServiceExceptionReason(exception.getReason());
			throw exception;
		}
		if(policy.getMax_retry_count() != null) {
			max_retry_count = policy.getMax_retry_count().intValue();
		}
		if(max_retry_count <= activityContext.getRetryCount()) {
				activityContext.resetRetrycount();
				setServiceExceptionReason(exception.getReason());
				throw exception;
		}
		
		// A normal retry reruns at once from the step named by the policy.
		if(retry_type.equalsIgnoreCase("normal")) {
			setServiceStatusProcessing();
			activityContext.increaseRetrycount();
			activityContext.setSequenceNum(policy.getNext_execution_seq().intValue());
			return executeService();
		} else if(retry_type.equalsIgnoreCase("scheduling")){
			// A scheduling retry hands this object to the scheduler with the same data keys that
			// execute reads, starting init_wait_time milliseconds from now, and returns null at
			// once.
			setServiceStatusProcessing();
			activityContext.increaseRetrycount();
			activityContext.setSequenceNum(policy.getNext_execution_seq().intValue());
			ScheduleManagerInterface scheduleManager = ScheduleManager.getInstance();
			HashMap dataMap = new HashMap();
			dataMap.put("job_service_params", paramMap);
			dataMap.put("job_activity_ctxt",  activityContext);
			long init_wait_time = 0;
			if(policy.getInit_wait_time() != null) init_wait_time = policy.getInit_wait_time().longValue();
			long cycle = 0;
			if(policy.getCycle() != null) cycle = policy.getCycle().longValue();
			scheduleManager.addSchedule(this, dataMap, new Date(System.currentTimeMillis()+init_wait_time), null, cycle,  0, 2);
			return null;
		}
		// Any other retry type records the reason and returns null without throwing or resetting
		// the retry count.
		setServiceExceptionReason(exception.getReason());
		return null;
	}

	/**
	 * True when reverse.useReverse, uppercased, equals Y, so a lowercase y also counts.
	 */
	protected boolean isAsyncMode() throws Exception{
		if(CommonConfig.get("reverse.useReverse").toUpperCase().equals("Y")){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Both modes clear the retry count; only asynchronous mode moves the step forward, for example
	 * from sequence 2 to 3. If the mode check throws, the error is only logged and the context is
	 * left unchanged.
	 */
	protected final void goNextStep(){
		try{
			if(isAsyncMode()){
				activityContext.resetRetrycount();
				activityContext.setSequenceNum(activityContext.getSequenceNum() + 1);
			}else{
				activityContext.resetRetrycount();
			}

		}catch(Exception e){
			logger.error(e.getMessage());
		}
	}

	/**
	 * Returns false, storing no ID, when logging is off, there are no parameters, or the status
	 * manager fails. Without a device the stored ID is 0, which makes every later status update in
	 * this class a no-op.
	 */
	protected final boolean startServiceStatus() throws Exception{
		if(!activityContext.isLogging()) return false;

		if(paramMap == null) return false;

		long tid = 0;
		Device device = (Device)paramMap.get("device");
		if(device == null) {
			tid = 0;
		} else {
			try {
				tid = statusMgr.startServiceStatus(activityContext.getServiceID(),getServiceName(), device.getDevice_id());
			} catch(Exception e) {
				logger.error(e.getMessage());
				return false;
			}
		}
		activityContext.setServiceStatusTid(tid);
		return true;
	}

	protected final boolean setServiceStatusProcessing() throws Exception{
		if(!activityContext.isLogging()) return false;

		if(activityContext.getServiceStatusTid() <=0 ) return false;

		boolean result =false;
		result = statusMgr.setServiceStatusProcessing(activityContext.getServiceStatusTid());
		return result;
	}

	protected final boolean setServiceStatusFault() throws Exception{
		if(!activityContext.isLogging()) return false;

		return setServiceStatusFault(null);
	}

	protected final boolean setServiceStatusFault(String reason) throws Exception{
		if(!activityContext.isLogging()) return false;

		if(activityContext.getServiceStatusTid() <=0 ) return false;

		boolean result =true;
		result =statusMgr.setServiceStatusFault(activityContext.getServiceStatusTid(), reason);
		return result;
	}

	protected final boolean setServiceContentsSeq(long contents_seq) throws Exception{
		if(!activityContext.isLogging()) return false;

		// 로깅 설정이 되지 않은 경우에는 작동하지 않음.
		if(activityContext.getServiceStatusTid() <=0 ) return false;

		boolean result =true;
		result = statusMgr.setServiceContentsSeq(activityContext.getServiceStatusTid(), contents_seq);
		return result;
	}

	protected final boolean setServiceExceptionReason(String errReason) throws Exception{
		if(!activityContext.isLogging()) return false;

		if(activityContext.getServiceStatusTid() <=0 ) return false;

		boolean result =true;
		result = statusMgr.setServiceExceptionReason(activityContext.getServiceStatusTid(), errReason);
		return result;
	}

	protected final boolean endServiceStatus() throws Exception{
		if(!activityContext.isLogging()) return false;

		if(activityContext.getServiceStatusTid() <=0 ) return false;

		boolean result =true;
		result = statusMgr.finishServiceStatus(activityContext.getServiceStatusTid());
		return result;
	}

	/**
	 * Merges into the existing map, creating it on first use; a key already present is overwritten
	 * by the new value.
	 */
	public void setParameters(Map paramMap) {
		if(this.paramMap == null) {
			this.paramMap = new HashMap();
		}
		this.paramMap.putAll(paramMap);
	}
	
	/**
	 * Returns the internal map itself, so a caller's changes to it are seen here.
	 */
	public HashMap getParameters() {
		return this.paramMap;
	}

	public void setContext(ActivityContext activityContext){
		this.activityContext = activityContext;
	}

	public void setResultSet(ResultSet rs){
		this.rs = rs;
	}

	public ActivityContext getContext(){
		return activityContext;
	}

	public AppBO getResultAppBO() {
		return resultAppBO;
	}

	public void setResultAppBO(AppBO resultAppBO) {
		this.resultAppBO = resultAppBO;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}	
}
