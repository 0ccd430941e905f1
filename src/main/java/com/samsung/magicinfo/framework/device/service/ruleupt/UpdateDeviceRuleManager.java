/*
 * Drives alarm rule delivery to one device and records its progress for a rule reservation and
 * device. In async mode the work spans two sequence steps. Step 0 marks the service as processing,
 * sets status "downloading" and sends the request. Step 1 parses the reply through
 * DownloadRuleActivity, sets "download_finished" and ends the service. In sync mode a single
 * process call sends the request and waits, then "download_finished" is recorded.
 */
package com.samsung.magicinfo.framework.device.service.ruleupt;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.alarmRule.manager.AlarmRuleManager;
import com.samsung.magicinfo.framework.device.alarmRule.manager.AlarmRuleManagerImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceActivity;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;

import org.apache.logging.log4j.Logger;

public class UpdateDeviceRuleManager extends ServiceManager {
	
	static Logger logger = LoggingManagerV2.getLogger(UpdateDeviceRuleManager.class);
	
    @Override
    public Object executeService() throws ServiceException, Exception {
    	Object result = null;
    	
    	String device_id = activityContext.getDevice().getDevice_id();
    	// The reservation id and the device id together identify the status that setDownloadStatus
    	// writes below.
    	Long rule_reservation_id = (Long) paramMap.get("rule_reservation_id");
    	
    	AlarmRuleManager alarmRuleDao = AlarmRuleManagerImpl.getInstance();
    	
        if (isAsyncMode()) {
        	switch (activityContext.getSequenceNum()) {
	            case 0: {	// request download rule to client
	                setServiceStatusProcessing();
	                
	                ServiceActivity requestActivity = new DownloadRuleActivity();
	                requestActivity.setContext(activityContext);
	                
        			// The status is written before sending, so it already reads "downloading"
        			// while the request is outstanding.
        			alarmRuleDao.setDownloadStatus(rule_reservation_id, device_id, "downloading");
        			
	                requestActivity.processRequest(paramMap);
	                break;
	            }
	            case 1: {	// process the download response
            		ServiceActivity responseActivity = new DownloadRuleActivity();
                    responseActivity.setContext(activityContext);
                    // If processResponse throws, the two lines below are skipped, so the status
                    // stays "downloading" and endServiceStatus is not reached.
                    result = responseActivity.processResponse(rs);
                    
                    alarmRuleDao.setDownloadStatus(rule_reservation_id, device_id, "download_finished");
                    
        			endServiceStatus();
	                break;
	            }
	        }
        } else {
        	switch (activityContext.getSequenceNum()) {
	            // Case 0 has no body and falls through, so sequences 0 and 1 take the same
	            // send-and-wait path; any other sequence number skips it but still ends the
	            // service.
	            case 0:	// request download rule to agent
	            case 1: {
	            	setServiceStatusProcessing();
	            	ServiceActivity requestDownloadActivity = new DownloadRuleActivity();
	                requestDownloadActivity.setContext(activityContext);
        			result = requestDownloadActivity.process(paramMap);
        			
        			alarmRuleDao.setDownloadStatus(rule_reservation_id, device_id, "download_finished");
	            }
        	}
        	endServiceStatus();
        }
        return result;
    }
}
