/*
 * Holds one download status record: status, progress and active type for a device, content,
 * program and group. It exposes getters only, so the package-private fields are filled from within
 * this package or by reflection.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

public class DownloadStatusesVO {
    String status;
    String device_id;
    String content_id;
    String progress;
    String program_id;
    Long group_id;
    String active_type;
    
    public String getStatus() {
        return status;
    }
    
    public String getDevice_id() {
        return device_id;
    }
    
    public String getContent_id() {
        return content_id;
    }
    
    public String getProgress() {
        return progress;
    }
    
    public String getProgram_id() {
        return program_id;
    }
    
    public Long getGroup_id() {
        return group_id;
    }
    
    public String getActive_type() {
        return active_type;
    }
}
