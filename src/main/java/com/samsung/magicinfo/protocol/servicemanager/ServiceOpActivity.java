/*
 * Runs a subclass's process hook once per request and records the step in the inherited statusMgr
 * around it. processActivity takes the request AppBO and a result set from the parameter map and
 * tags the inherited ctxt with the request's message ID and an activity ID built from the runtime
 * class name. It then opens an activity record, stores any COMMAND_ID, runs process, serializes
 * the returned AppBO as the response and closes the record. The start and end helpers return false
 * for a null message ID, true with no statusMgr call for tid -100, and false for any other tid at
 * or below zero; setActivityCommandId has no -100 case, so such a tid yields false there.
 */
package com.samsung.magicinfo.protocol.servicemanager;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.rmql.ws.WSResultSetCreator;

import java.util.HashMap;
import java.util.StringTokenizer;

import org.apache.logging.log4j.Logger;

public abstract class ServiceOpActivity extends ServiceActivity {
    
	static Logger logger = LoggingManagerV2.getLogger(ServiceOpActivity.class);
	
	/**
	 * Subclass hook. processActivity casts its result to AppBO, so it must return an AppBO or
	 * null.
	 */
	@Override
	public abstract Object process(HashMap params) throws ServiceException;

	public ServiceOpActivity() {
		super();
	}
	
	@Override
	public String processRequest(HashMap params) throws ServiceException {
		return null;
	}

	@Override
	public Object processResponse(ResultSet rs) throws ServiceException {
		return null;
	}
	
	/**
	 * Params must hold an AppBO under "req_appbo" whose address info is a WSAddressInfo, and a
	 * non-null ResultSet under "resultset". If either is missing, an exception is thrown before
	 * process runs.
	 */
	public final Object processActivity(HashMap params) throws ServiceException, RMQLException, Exception {
	    AppBO requestAppBO = (AppBO) params.get("req_appbo");
        WSAddressInfo addressInfo = (WSAddressInfo)requestAppBO.getAddressInfo();
        // Both IDs go into ctxt first because startActivityStatus and the later helpers read them
        // from there.
        ctxt.setMessageID(addressInfo.getMessageID());
        ctxt.setActivityID(getActivityID());
        WSResultSetCreator requestRSCreator = new WSResultSetCreator(requestAppBO);
        ResultSet result = requestRSCreator.getResultSet();
		startActivityStatus(result.toString());
		ResultSet rs = (ResultSet) params.get("resultset");
		String commandId = rs.getAttribute("COMMAND_ID");
		if(commandId != null) {
			setActivityCommandId(commandId);
		}
		
		AppBO res = (AppBO)process(params);
        if( res != null ) {
            res.setAddressInfo( requestAppBO.getAddressInfo() );
            WSResultSetCreator wsResultSetCreator = new WSResultSetCreator(res);
            ctxt.setResponseMsg( wsResultSetCreator.getResultSet().toString() );
        } else {
            // With no response AppBO the message is an empty string, so endActivityStatus still
            // passes a non-null response.
            ctxt.setResponseMsg( "" );
        }
		
		endActivityStatus();
        
        return res;
	}

	protected final boolean startActivityStatus(String req_msg) throws Exception {
		if( ctxt.getMessageID() == null) {
			return false;
		}
		
		if( ctxt.getServiceStatusTid() == -100L ) { // for WS Log
			return true;
		}

		if (ctxt.getServiceStatusTid() <= 0) { // for Exception
			return false;
	    }
		
		boolean result = false;
		
		result = statusMgr.startActivityStatus(ctxt.getMessageID(), ctxt.getActivityID(), ctxt.getServiceStatusTid(), req_msg);
	    	    
	    return result;
	}

	protected final boolean setActivityCommandId(String commandId) throws Exception {
		if( ctxt.getMessageID() == null) {
			return false;
		}

		if (ctxt.getServiceStatusTid() <= 0) { // for Exception
			return false;
	    }
		
		boolean result = false;
		
		result = statusMgr.setActivityCommandId(ctxt.getMessageID(), commandId);
	    	    
	    return result;
	}

    protected final boolean endActivityStatus() throws Exception {
		if( ctxt.getMessageID() == null) {
			return false;
		}
		
        if( ctxt.getServiceStatusTid() == -100L ) {	// for WS Log
        	return true;
        }
		
	    if (ctxt.getServiceStatusTid() <= 0) { // for Exception
			return false;
	    }
	        	    
	    boolean result = false;
	    result = statusMgr.finishActivityStatus(ctxt.getMessageID(), ctxt.getResponseMsg());
	    
	    return result;
	}
	
	/**
	 * Keeps the last dot-separated token of the runtime class name, e.g. a.b.FooOp gives FooOp and
	 * a.b.Outer$Inner gives Outer$Inner. A name with no dot is returned whole.
	 */
	private String getActivityID() {
		String activityId = null;
		String activityName = this.getClass().getName();
        StringTokenizer tokenizer = new StringTokenizer(activityName,".",false);
        int tokenCnt = tokenizer.countTokens();
        for(int i=0; i<tokenCnt; i++) 
        	activityId = tokenizer.nextToken();
        return activityId;
	}
}
