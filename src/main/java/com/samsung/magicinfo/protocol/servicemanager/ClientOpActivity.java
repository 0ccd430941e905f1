package com.samsung.magicinfo.protocol.servicemanager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.protocol.exception.DeviceInfoRequiredException;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.interfaces.SRMClientInterfaceImpl;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLDriver;
import com.samsung.magicinfo.protocol.rmql.RMQLDriverManager;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.rmql.ws.WSResultSetCreator;

import java.util.HashMap;
import java.util.StringTokenizer;

import org.apache.logging.log4j.Logger;

/**
 * Client Operational Activity:
 * 
 * This activity depends on device info. Subclasses build the RMQL for each operation.
 * 
 * 
 * RMQL+AppBO+Driver의 사용방식에 대한 처리 로직은 ClientOpActivity에서 구조를 만들어 놓았다.
 * 단, RMQL을 만드는 부분만은 서브클래스에서 구현하도록 해 놓았다.
 */
public abstract class ClientOpActivity extends ServiceActivity {

	static Logger logger = LoggingManagerV2.getLogger(ClientOpActivity.class);

	/**
	 * 요청에 따라 어떤 RMQL을 만들어야 하는가는 상세 요청 Operation에서 구현한다.
	 */
	protected abstract RMQL setRMQL(Device device, Long serviceSeq, HashMap params) throws Exception;

	/**
	 * If there's some work that should be done by subclass, this method can be used.
	 */
	protected abstract void doPreprocess(HashMap params);

	/**
	 * RMQL을 만들기 위해서는 device정보와 service_seq가 필요하므로 이를 처리하는 method를 제공한다.
	 * 
	 */
	protected final RMQL makeRMQL(HashMap params) throws Exception {
		// Device sources are tried in order: the context, then the "device" entry in params, then
		// the session data map. The first non-null one wins.
		Device device = null;

		device = ctxt.getDevice();

		if (device == null && params != null)
			device = (Device) params.get("device");

		if (device == null)
			device = (Device) ctxt.getSessionDataMap().get("device");

		if (device == null)
			throw new DeviceInfoRequiredException();

		Long service_seq = ctxt.getServiceSeq();

		// Set before setRMQL so the subclass and the status records see this activity's ID.
		ctxt.setActivityID(this.getActivityID());

		return setRMQL(device, service_seq, params);
	}

	/**
	 * 이 메소드는 장치의 결과 Operation을 수행하기 위해 RMQL+AppBO형태로 Driver에 전달하는 역할을 한다.
	 * 
	 * Make RMQL -> Make AppBO -> Request Driver -> AppBO has result -> Resultset
	 */

	private Object requestSync(HashMap params) throws ServiceException {

		Object result = null;
		AppBO requestAppBO = null;
		AppBO resultAppBO = null;

		try {
			// 1. get required data : RMQL, AppBO
			RMQL rmql = makeRMQL(params);

			// The driver class must be loaded before the driver is looked up by the
			// "rmql:webservice" name.
			Class.forName("com.samsung.magicinfo.protocol.rmql.ws.WSRMQLDriver");
			RMQLDriver driver = RMQLDriverManager.getDriver("rmql:webservice");

			requestAppBO = driver.createAppBOForSyncRequest(rmql, ctxt);

			// Activity 상태에 Push Message 저장
			WSResultSetCreator requestRSCreator = new WSResultSetCreator(requestAppBO);
			ResultSet res = requestRSCreator.getResultSet();
			// The status is recorded with the request text before the request is sent. It is
			// skipped silently when the context has no message ID or tid.
			startActivityStatus(res.toString());

            //Following code to assign the commandID
            String commandId = rmql.getParam("COMMAND_ID");
            // COMMAND_ID is optional; without it no command ID is recorded.
            if(commandId != null){
                setActivityCommandId(commandId);
            }

            resultAppBO = SRMClientInterfaceImpl.getInstance().syncProcess(requestAppBO);
		
			// 2. result --> ResultSet : driverType --> ResultSet(Return)
			WSResultSetCreator wsResultSetCreator = new WSResultSetCreator(resultAppBO);
			result = wsResultSetCreator.getResultSet();

			// 응답 메시지를 컨텍스트에 저장
			ctxt.setResponseMsg(((ResultSet) result).toString());
		} catch (Exception e) {
			// Every failure, including a missing device, becomes a ServiceException carrying only
			// the message. The original cause is not attached.
			throw new ServiceException(e.getMessage());
		}

		return result;
	}

	private String requestAsync(HashMap params) throws ServiceException {

		AppBO requestAppBO = null;

		try {
			// 1. get required data : RMQL, AppBO
			RMQL rmql = makeRMQL(params);

			// Same driver loading as requestSync.
			Class.forName("com.samsung.magicinfo.protocol.rmql.ws.WSRMQLDriver");
			RMQLDriver driver = RMQLDriverManager.getDriver("rmql:webservice");

			requestAppBO = driver.createAppBOForAsyncRequest(rmql, ctxt);
			
			// Activity 상태에 Push Message 저장
			startActivityStatus(requestAppBO.toStringBodyOnly());

	         //Following code to assign the commandID
		    String commandId = rmql.getParam("COMMAND_ID");
            if(commandId != null){
                setActivityCommandId(commandId);
            }

            SRMClientInterfaceImpl.getInstance().asyncRequest(requestAppBO);

			// The caller receives the message ID of the request just sent; no response is awaited.
			return requestAppBO.getAddressInfo().getMessageID();
		} catch (Exception e) {
			throw new ServiceException(e.getMessage());
		}
	}

	/**
	 * Order: subclass preprocessing, the synchronous request, then processResponse, which also
	 * finishes the activity status.
	 */
	public Object process(HashMap params) throws ServiceException {

		doPreprocess(params);

		ResultSet getRS = (ResultSet) requestSync(params);

		return processResponse(getRS);
	}

	public String processRequest(HashMap params) throws ServiceException {

		doPreprocess(params);

		return requestAsync(params);
	}

	/**
	 * For Last Operation after Polling Message
	 */
	protected abstract Object response(ResultSet rs) throws ServiceException;

	// Handles the response, then finishes the activity status
	public Object processResponse(ResultSet rs) throws ServiceException {
		// If response() throws, endActivityStatus is not reached and the activity status stays
		// unfinished.
		Object result = response(rs);
		endActivityStatus();

		return result;
	}

	/**
	 * Status tracking applies only when the context has a message ID and a positive service status
	 * tid. Otherwise this returns false without calling statusMgr. Errors are logged and also give
	 * false.
	 */
	protected final boolean startActivityStatus(String req_msg) {

		if (ctxt.getMessageID() == null) {
			return false;
		} else if (ctxt.getServiceStatusTid() <= 0) {
			return false;
		}

		boolean result = false;
		try {
			result = statusMgr.startActivityStatus(ctxt.getMessageID(), ctxt.getActivityID(), ctxt.getServiceStatusTid(), req_msg);
		} catch (Exception e) {
		    logger.error(e.getMessage());
			return false;
		}
		return result;
	}

	   /**
	    * Same preconditions and error handling as startActivityStatus.
	    */
	   protected final boolean setActivityCommandId(String commandId) {

	        if (ctxt.getMessageID() == null) {
	            return false;
	        } else if (ctxt.getServiceStatusTid() <= 0) {
	            return false;
	        }

	        boolean result = false;
	        try {
	            result = statusMgr.setActivityCommandId(ctxt.getMessageID(), commandId);
	        } catch (Exception e) {
	            logger.error(e.getMessage());
	            return false;
	        }
	        return result;
	    }

	/**
	 * Records the response message saved in the context; in the synchronous path that is set by
	 * requestSync.
	 */
	protected final boolean endActivityStatus() {

		if (ctxt.getMessageID() == null) {
			return false;
		} else if (ctxt.getServiceStatusTid() <= 0) {
			return false;
		}

		boolean result = false;
		try {
			result = statusMgr.finishActivityStatus(ctxt.getMessageID(), ctxt.getResponseMsg());
		} catch (Exception e) {
		    logger.error(e.getMessage());
			return false;
		}
		return result;
	}

	/**
	 * Returns the last dot-separated segment of the runtime class name, e.g. "a.b.FooOp" gives
	 * "FooOp". It names the concrete subclass, not ClientOpActivity.
	 */
	private String getActivityID() {
		String activityId = null;
		String activityName = this.getClass().getName();

		StringTokenizer tokenizer = new StringTokenizer(activityName, ".", false);
		int tokenCnt = tokenizer.countTokens();

		for (int i = 0; i < tokenCnt; i++) {
			activityId = tokenizer.nextToken();
		}

		return activityId;

	}
}
