/*
 * Holds one saved layout: its numeric id, name, settings text, creater and registration timestamp,
 * exposed through getters and setters.
 */
package com.samsung.magicinfo.framework.monitoring.entity;

import java.sql.Timestamp;

public class MonitoringLayout {
    /**
     * Fields have package access and no initial values, so layout_id is 0 and the others are null
     * until set.
     */
    long layout_id;
    String name;
    String layout_setting;
    String creater;
    /**
     * The setter keeps the caller's mutable Timestamp, so later changes to that object alter
     * reg_date.
     */
    Timestamp reg_date;
    
    public long getLayout_id() {
        return layout_id;
    }
    
    public void setLayout_id(long layout_id) {
        this.layout_id = layout_id;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getLayout_setting() {
        return layout_setting;
    }
    
    public void setLayout_setting(String layout_setting) {
        this.layout_setting = layout_setting;
    }
    
    public String getCreater() {
        return creater;
    }
    
    public void setCreater(String creater) {
        this.creater = creater;
    }
    
    public Timestamp getReg_date() {
        return reg_date;
    }
    
    public void setReg_date(Timestamp reg_date) {
        this.reg_date = reg_date;
    }
    
}
