/*
 * Carries a device's tag data: one tag's id, type, name, condition and description, plus string
 * fields for lists of tag ids, names and conditions. All of it is exposed through plain getters
 * and setters with no parsing or checks. The fields are protected, so subclasses can read and
 * write them directly without going through the setters.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import java.io.Serializable;

/**
 * Tag 정보 확인을 위한 DeviceTag 클래스
 *
 */

public class DeviceTag implements Serializable {

 
    private static final long serialVersionUID = 4813843202933416510L;
    protected String device_id;
    protected String device_name;
    /**
     * Single-tag fields; the list fields below are separate strings and are not derived from
     * these.
     */
    protected Long tag_id; 
    protected Long tag_type;
    protected String tag_name;
    protected String tag_condition;
    protected Long tag_condition_id;

    /**
     * The id and name lists start as empty strings, while tag_condition_list and every other
     * reference field start as null. Callers must therefore handle both an empty list and a null
     * one.
     */
    protected String tag_id_list = "";
    protected String tag_name_list = "";
    protected String tag_condition_list;
    protected String tag_desc;
    public String getDevice_id() {
        return device_id;
    }
    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
    public String getDevice_name() {
        return device_name;
    }
    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }
    public Long getTag_id() {
        return tag_id;
    }
    public void setTag_id(Long tag_id) {
        this.tag_id = tag_id;
    }
    public String getTag_name() {
        return tag_name;
    }
    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
    public String getTag_id_list() {
        return tag_id_list;
    }
    public void setTag_id_list(String tag_id_list) {
        this.tag_id_list = tag_id_list;
    }
    public String getTag_name_list() {
        return tag_name_list;
    }
    public void setTag_name_list(String tag_name_list) {
        this.tag_name_list = tag_name_list;
    }
    public String getTag_condition() {
        return tag_condition;
    }
    public void setTag_condition(String tag_condition) {
        this.tag_condition = tag_condition;
    }
    public String getTag_condition_list() {
        return tag_condition_list;
    }
    public void setTag_condition_list(String tag_condition_list) {
        this.tag_condition_list = tag_condition_list;
    }
	public Long getTag_condition_id() {
		return tag_condition_id;
	}
	public void setTag_condition_id(Long tag_condition_id) {
		this.tag_condition_id = tag_condition_id;
	}
	public String getTag_desc() {
		return tag_desc;
	}
	public void setTag_desc(String tag_desc) {
		this.tag_desc = tag_desc;
	}
	public Long getTag_type() {
		return tag_type;
	}
	public void setTag_type(Long tag_type) {
		this.tag_type = tag_type;
	}
   
    

}
