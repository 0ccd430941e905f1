/*
 * Contract for a status store with two levels: service records identified by a long tid, and
 * activity records identified by message or command IDs. It adds lookups between the two levels,
 * the service catalog, and result sets stored per command, activity and device. It also extends
 * FaultCallback.
 */
package com.samsung.magicinfo.protocol.servicestatus;

import com.samsung.magicinfo.protocol.entity.ActivityStatus;
import com.samsung.magicinfo.protocol.entity.ServiceManageList;
import com.samsung.magicinfo.protocol.entity.ServiceOpMap;
import com.samsung.magicinfo.protocol.entity.ServiceStatus;
import com.samsung.magicinfo.protocol.interfaces.FaultCallback;
import com.samsung.magicinfo.protocol.rmql.ResultSet;

import java.util.List;

public interface ServiceStatusManager extends FaultCallback {
    
    ///// Service Level ////////////////////////////////////////////////////////////
    public long startServiceStatus(String messageID, String deviceID, String commandName) throws Exception;
    
    public boolean setServiceStatusProcessing(long tid) throws Exception;
    
    public boolean setServiceStatusFault(long tid, String exceptionReason) throws Exception;
    
    public boolean finishServiceStatus(long tid) throws Exception;
    
    public boolean setServiceContentsSeq(long tid, long contentsSeq) throws Exception;
    
    public boolean setServiceExceptionReason(long tid, String exceptionReason) throws Exception;
    
    public List<ServiceStatus> getServiceStatusList() throws Exception;
    
    public boolean delServiceStatus(long[] tidList) throws Exception;
    
    public ServiceStatus getServiceStatus(long tid) throws Exception;
    
    ///// Activity level /////////////////////////////////////////////////////////
    public boolean startActivityStatus(String messageID, String activityID, long tid, String request) throws Exception;

    public boolean startIndirectActivityStatus(String deviceID, long tid, String[] activityIDList) throws Exception;
    
    public boolean setActivityStatusProcessing(String commandID) throws Exception;

    public boolean setActivityStatusFault(String commandID, String exceptionReason) throws Exception;
   
    public String getActivityStatus(String commandID) throws Exception;

    /**
     * ServiceOpActivity.endActivityStatus calls this with the context's message ID as the first
     * argument and the context's response text.
     */
    public boolean finishActivityStatus(String commandID, String response) throws Exception;
    
    public boolean finishIndirectActivityStatus(String deviceID, String activityID, String response) throws Exception;

    public List<ActivityStatus> getActivityStatusList() throws Exception;
    
    public List<ActivityStatus> getActivityStatusList(long tid) throws Exception;
    
    public boolean delActivityStatus(long[] tidList) throws Exception;
    
    /**
     * ServiceOpActivity calls this with the context's message ID and the COMMAND_ID attribute of
     * the incoming result set.
     */
    public boolean setActivityCommandId(String messageID, String commandID) throws Exception;
    
    public String getServiceId(long tid) throws Exception;
    
    public long getServiceTidByCommandId(String commandID) throws Exception;
    public long getServiceTidByMessageId(String messageID) throws Exception;
    
    /**
     * Read by WSRMServiceFactory's loader. Each ServiceManageList supplies a service ID, name,
     * manager class name and logging flag.
     */
    public List<ServiceManageList> getServiceManageList() throws Exception;
    /**
     * Also read by that loader, and WSRMServiceFactory.getServiceId scans the result for operation
     * and path matches.
     */
    public List<ServiceOpMap> getServiceOpMapList() throws Exception;
    
    public boolean setResultset(String commandID, String activity_id, String deviceID, ResultSet resultset);
    
    public boolean setIndirectResultset(String commandID, String activity_id, String deviceID, ResultSet resultset);
    
    public ResultSet getResultset(String commandID, String activity_id, String deviceID);
    
    public ResultSet getIndirectResultset(String commandID, String activity_id, String deviceID);
}
