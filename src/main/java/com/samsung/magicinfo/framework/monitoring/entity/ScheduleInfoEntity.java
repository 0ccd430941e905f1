/*
 * Keeps the ids, versions and names of a schedule, a message schedule and an event schedule, plus
 * a frame flag, a last modify date and two values about CS deployment. The constructor fills ids
 * and names with empty strings and sets the versions and the modify date to -1, so no field of a
 * fresh object is null and a version of -1 marks one never set. Callers then overwrite fields
 * through setters.
 */
package com.samsung.magicinfo.framework.monitoring.entity;

import java.io.Serializable;

public class ScheduleInfoEntity implements Serializable {
    private static final long serialVersionUID = -6181311305668111187L;
    
    private String scheduleId;
    private long scheduleVersion;
    private String scheduleName;
    private boolean isFrame;
    
    private String messageId;
    private long messageVersion;
    private String messageName;    
    
    private String eventId;
    private String eventName;
    private long eventVersion;
    
    private long lastModifyDate;
    
    private long lastCSDeployedTime;
    private boolean isDeployedCS;

    /**
     * lastCSDeployedTime and isDeployedCS are not set here, so they start at the Java defaults 0
     * and false; for example a new object reports getScheduleVersion() as -1 but
     * getLastCSDeployedTime() as 0.
     */
    public ScheduleInfoEntity() {
        scheduleId = "";
        scheduleVersion = -1;
        scheduleName = "";
        isFrame = false;
        
        messageId = "";
        messageVersion = -1;
        messageName = "";
        
        eventId = "";
        eventName = "";
        eventVersion = -1;
        
        lastModifyDate = -1;
    }
    
    public String getScheduleId() {
        return scheduleId;
    }
    
    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }
    
    public long getScheduleVersion() {
        return scheduleVersion;
    }
    
    public void setScheduleVersion(long scheduleVersion) {
        this.scheduleVersion = scheduleVersion;
    }
    
    public String getMessageId() {
        return messageId;
    }
    
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
    
    public long getMessageVersion() {
        return messageVersion;
    }
    
    public void setMessageVersion(long messageVersion) {
        this.messageVersion = messageVersion;
    }

    public long getLastModifyDate() {
        return lastModifyDate;
    }

    public void setLastModifyDate(long lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public long getLastCSDeployedTime() {
        return lastCSDeployedTime;
    }

    public void setLastCSDeployedTime(long lastCSDeployedTime) {
        this.lastCSDeployedTime = lastCSDeployedTime;
    }

    /**
     * The getter isDeployedCS and the setter setDeployedCS form the bean property deployedCS,
     * while the field keeps the is prefix.
     */
    public boolean isDeployedCS() {
        return isDeployedCS;
    }

    public void setDeployedCS(boolean isDeployedCS) {
        this.isDeployedCS = isDeployedCS;
    }
    
    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }
    
    public String getMessageName() {
        return messageName;
    }
    
    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * For this boolean the getter is getIsFrame and the setter setIsFrame, so the bean property is
     * isFrame, unlike deployedCS above.
     */
    public boolean getIsFrame() {
        return isFrame;
    }

    public void setIsFrame(boolean isFrame) {
        this.isFrame = isFrame;
    }

    public void setEventVersion(long eventVersion) {
        this.eventVersion = eventVersion;
    }

    public long getEventVersion() {
        return eventVersion;
    }
}
