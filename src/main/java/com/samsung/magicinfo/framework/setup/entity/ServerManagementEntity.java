/*
 * Carries one server management record: an id, free-form info text, a version string, a confirmed
 * flag and two timestamps. Each accessor reads or writes its field directly, and there are no
 * Jackson annotations, so any mapping sees the underscore names as they stand.
 */
package com.samsung.magicinfo.framework.setup.entity;

import java.sql.Timestamp;

/**
 * ServerManagementEntity is an entity class. 
 * 
 * @file ServerManagementEntity.java
 */
public class ServerManagementEntity {
    private String management_id;
    private String management_info;
    private String version;
    /**
     * Primitive, so a record built with the no-argument constructor starts unconfirmed (false)
     * rather than null.
     */
    private boolean confirmed;
    private Timestamp create_date;
    private Timestamp checked;

    /**
     * constructor
     */
    public ServerManagementEntity(){
    }

    /**
     * Sets only version and confirmed, leaving id, info and both timestamps null. The Boolean
     * argument is unboxed into the primitive field, so passing null throws NullPointerException
     * here.
     */
    public ServerManagementEntity(String version, Boolean confirmed) {
        this.version = version;
        this.confirmed = confirmed;
    }

    /**
     * Method getManagement_id
     * @return
     */
    public String getManagement_id() {
        return this.management_id;
    }

    /**
     * Method getManagement_info
     * @return
     */
    public String getManagement_info() {
        return this.management_info;
    }
       
    /**
     * Method setManagement_id
     */
    public void setManagement_id(String management_id) {
        this.management_id = management_id;
    }

    /**
     * Method setManagement_info
     */
    public void setManagement_info(String management_info) {
        this.management_info = management_info;
    }

    /**
     * Method getVersion
     * @return
     */
    public String getVersion() {
        return this.version;
    }

    /**
     * Method getConfirmed
     * @return
     */
    public boolean getConfirmed() {
        return this.confirmed;
    }

    /**
     * Method getCreate_date
     * @return
     */
    public Timestamp getCreate_date() {
        return this.create_date;
    }

    /**
     * Method setVersion
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Method setConfirmed
     */
    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * Method setCreate_date
     */
    public void setCreate_date(Timestamp create_date) {
        this.create_date = create_date;
    }

    /**
     * Method getChecked
     * @return
     */
    public Timestamp getChecked() {
        return checked;
    }
    
    /**
     * Method setChecked
     */
    public void setChecked(Timestamp checked) {
        this.checked = checked;
    }

}
