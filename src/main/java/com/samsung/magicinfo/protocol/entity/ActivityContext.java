package com.samsung.magicinfo.protocol.entity;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Per-activity state carried through a service run. Copies share sessionDataMap and device by
 * reference, but serviceParamMap is merged into a fresh map.
 */
public class ActivityContext implements Cloneable, Serializable {
    
    /**
     * A fixed id of -1 means serialized forms stay compatible only while the field layout is
     * unchanged.
     */
    static final long serialVersionUID = -1L;

    private String messageID = null;
    private String serviceID = null;
    private Long serviceSeq = null;
    private long serviceStatusTid = 0;
    private int sequenceNum = 0;
    private int nextSequenceNum = 0;
    private String activityID = null;
    private int invokeType = 0;
    private int retryCount = 0;
    
    private long creationTime;
    private Map sessionDataMap = new HashMap();
    private HashMap serviceParamMap = new HashMap();
    private Device device = null;
    private String responseMsg = null;
    private boolean isLogging = false;

    public ActivityContext(String serviceID) {
        this.serviceID = serviceID;
    } 
    /**
     * Activity Context
     * @param messageID 메시지 ID
     * @param serviceID 서비스 ID
     * @param sequenceNum 시퀀스 번호
     * @param activityID Activity ID
     * @param invokeType Invoke 타입
     */
    public ActivityContext(String messageID, String serviceID,
						   int sequenceNum, String activityID, int invokeType) {
        this.messageID = messageID;
        this.serviceID = serviceID;
        this.sequenceNum = sequenceNum;
        this.activityID = activityID;
        this.invokeType = invokeType;
    } 
    /**
     * The copy shares the source's sessionDataMap, so session data written through either object
     * is seen by both. Parameters are copied into this object's own map, so later parameter
     * changes are not shared. Only this constructor stamps creationTime.
     */
    public ActivityContext(ActivityContext ctxt) {
        this.messageID = ctxt.getMessageID();
        this.serviceID = ctxt.getServiceID();
        this.serviceSeq = ctxt.getServiceSeq();
        this.serviceStatusTid = ctxt.getServiceStatusTid();
        this.sequenceNum = ctxt.getSequenceNum();
        this.nextSequenceNum = ctxt.getNextSequenceNum();
        this.activityID = ctxt.getActivityID();
        this.invokeType = ctxt.getInvokeType();
        this.retryCount = ctxt.getRetryCount();
        this.sessionDataMap = ctxt.getSessionDataMap();
        this.serviceParamMap.putAll(ctxt.getServiceParamMap());
        this.device = ctxt.getDevice();
        this.responseMsg = ctxt.getResponseMsg();
        this.isLogging  = ctxt.isLogging();
        setCreationTime();
    } 
    /**
     * Object.clone is shallow, so the clone shares both maps with this object. Returns null if
     * cloning fails.
     */
    public ActivityContext createClone() {
        try {
            return (ActivityContext)clone();
        } catch (CloneNotSupportedException e) {
        }
        return null;
    } 
    /**
     * Activity Context 저장
     * @param ctxt ActivityContext 객체
     */
    public void setActivityContext(ActivityContext ctxt) {
        this.messageID = ctxt.getMessageID();
        this.serviceID = ctxt.getServiceID();
        this.serviceSeq = ctxt.getServiceSeq();
        this.serviceStatusTid = ctxt.getServiceStatusTid();
        this.sequenceNum = ctxt.getSequenceNum();
        this.nextSequenceNum = ctxt.getNextSequenceNum();
        this.activityID = ctxt.getActivityID();
        this.invokeType = ctxt.getInvokeType();
        this.retryCount = ctxt.getRetryCount();
        this.sessionDataMap = ctxt.getSessionDataMap();
        this.serviceParamMap.putAll(ctxt.getServiceParamMap());
        this.device = ctxt.getDevice();
        this.responseMsg = ctxt.getResponseMsg();
        this.isLogging  = ctxt.isLogging();
    } 
    /**
     * 메시지 ID 설정
     * @return messageID 메시지 ID
     */
    public String getMessageID() {
        return this.messageID;
    } 
    /**
     * 메시지 ID 저장
     * @param messageID 메시지 ID
     */
    public void setMessageID(String messageID) {
        this.messageID = messageID;
    } 
    /**
     * Sequence Number 설정
     * @return sequenceNum Sequence Number
     */
    public int getSequenceNum() {
        return this.sequenceNum;
    } 
    /**
     * Sequence Number 저장
     * @param sequenceNum Sequence Number
     */
    public void setSequenceNum(int sequenceNum) {
        this.sequenceNum = sequenceNum;
    } 
    /**
     * Activity ID 설정
     * @return activityID Activity ID
     */
    public String getActivityID() {
        return this.activityID;
    } 
    /**
     * Activity ID 저장
     * @param activityID Activity ID
     */
    public void setActivityID(String activityID) {
        this.activityID = activityID;
    } 
    /**
     * 서비스 ID 설정
     * @return serviceID 서비스 ID
     */
    public String getServiceID() {
        return this.serviceID;
    } 
    /**
     * 서비스 ID 저장
     * @param serviceID 서비스 ID
     */
    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    } 
    /**
     * 서비스 리트라이 카운트 초기화
     */
    public void resetRetrycount() {
        this.retryCount = 0;
    } 
    /**
     * 서비스 리트라이 카운트 증가
     * @return retryCount 리트라이 카운트
     */
    public int increaseRetrycount() {
        // Returns the value after the increment, so the first call after a reset returns 1.
        return ++this.retryCount;
    } 
    /**
     * 서비스 리트라이 카운트 감소
     * @return retryCount 리트라이 카운트
     */
    public int decreaseRetrycount() {
        // No lower bound is enforced, so calling this at zero gives -1.
        return --this.retryCount;
    } 
    /**
     * InvokeType 저장
     * @param invokeType InvokeType
     */
    public void setInvokeType(int invokeType) {
        this.invokeType = invokeType;
    } 
    /**
     * InvokeType 설정
     * @return invokeType InvokeType
     */
    public int getInvokeType() {
        return this.invokeType;
    } 
    /**
     * NextSequenceNumber 설정
     * @return nextSequenceNum NextSequenceNumber
     */
    public int getNextSequenceNum() {
        return this.nextSequenceNum;
    } 
    /**
     * NextSequenceNumber 저장
     * @param nextSequenceNum NextSequenceNumber
     */
    public void setNextSequenceNum(int nextSequenceNum) {
        this.nextSequenceNum = nextSequenceNum;
    } 
    /**
     * 리트라이 횟수 설정
     * @return retryCount 리트라이 횟수
     */
    public int getRetryCount() {
        return this.retryCount;
    } 
    /**
     * 리트라이 횟수 저장
     * @param retryCount 리트라이 횟수
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    } 
    /**
     * 서비스 세션데이터 맵 설정
     * @return sessionDataMap 세션데이터 맵
     */
    public Map getSessionDataMap() {
        return this.sessionDataMap;
    } 
    /**
     * 서비스 세션데이터 맵 저장
     * @param sessionDataMap 세션데이터 맵
     */
    public void setSessionDataMap(Map sessionDataMap) {
        this.sessionDataMap = sessionDataMap;
    } 
    /**
     * Service Parameter Map 설정
     * @return serviceParamMap Service Params
     */
    public HashMap getServiceParamMap() {
        return this.serviceParamMap;
    } 
    /**
     * Service Parameter Map 저장
     * @param serviceParamMap Service Params
     */
    public void setServiceParamMap(HashMap serviceParamMap) {
    	this.serviceParamMap.putAll(serviceParamMap);
    } 
    /**
     * Service Parameter Map 초기화
     */
    public void clearServiceParamMap() {
    	this.serviceParamMap.clear();
    }    
    /**
     * Session keys must be Strings and values non-null, or this throws while building the text.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("\n[messageID] = " + messageID);
        sb.append("\n[serviceID] = " + serviceID);
        sb.append("\n[sequenceNum] = " + sequenceNum);
        sb.append("\n[nextSequenceNum] = " + nextSequenceNum);
        sb.append("\n[activityID] = " + activityID);
        sb.append("\n[invokeType] = " + invokeType);
        sb.append("\n[retryCount] = " + retryCount);

        if (sessionDataMap != null) {
            for (Iterator i = sessionDataMap.keySet().iterator(); i.hasNext();) {
                String key = (String)i.next();
                Object value = sessionDataMap.get(key);
                sb.append("\n[" + key + "] = " + value.toString());
            }
        }
        return sb.toString();
    }
    public Long getServiceSeq() {
        return serviceSeq;
    }
    public void setServiceSeq(Long serviceSeq) {
        this.serviceSeq = serviceSeq;
    }
    public long getServiceStatusTid() {
        return serviceStatusTid;
    }
    public void setServiceStatusTid(long serviceStatusTid) {
        this.serviceStatusTid = serviceStatusTid;
    }
    public String getResponseMsg() {
        return responseMsg;
    }
    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }
    public Device getDevice() {
        return device;
    }
    public void setDevice(Device device) {
        this.device = device;
    }
	/**
	 * Stamps the current wall-clock time in milliseconds since the epoch.
	 */
	public void setCreationTime() {
		creationTime = System.currentTimeMillis();
	}
	public long getCreationTime() {
		return creationTime;
	}
	public boolean isLogging() {
		return isLogging;
	}
	public void setLogging(boolean isLogging) {
		this.isLogging = isLogging;
	}
 
}
