/*
 * Holds license details: product key and kind, software grade, change and cost values, a
 * connection count, registration time, MAC address and a menu_on value. It has no Jackson
 * annotations, so any JSON mapping follows the getter names. It is Serializable with a fixed
 * serialVersionUID, so stored or transmitted instances stay readable across rebuilds as long as
 * the field set stays compatible.
 */
package com.samsung.magicinfo.framework.setup.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class LicenseEntity implements Serializable {
    
    /**
     * Pinned so that Java serialization does not compute a new id when the class is recompiled;
     * changing it makes older serialized copies fail to load.
     */
    private static final long serialVersionUID = -4408733504100106673L;
    private String product_key;
    private String product_kind;
    private String sw_grade;
    private String sw_change;
    private String sw_cost;
    private Long connection;
    private Timestamp reg_date;
    private String mac_address;
    private String menu_on;
    
    public String getProduct_kind() {
        return product_kind;
    }
    public void setProduct_kind(String product_kind) {
        this.product_kind = product_kind;
    }
    public String getSw_grade() {
        return sw_grade;
    }
    public void setSw_grade(String sw_grade) {
        this.sw_grade = sw_grade;
    }
    public String getSw_change() {
        return sw_change;
    }
    public void setSw_change(String sw_change) {
        this.sw_change = sw_change;
    }
    public String getSw_cost() {
        return sw_cost;
    }
    public void setSw_cost(String sw_cost) {
        this.sw_cost = sw_cost;
    }
    public Long getConnection() {
        return connection;
    }
    public void setConnection(Long connection) {
        this.connection = connection;
    }
    public Timestamp getReg_date() {
        return reg_date;
    }
    public void setReg_date(Timestamp reg_date) {
        this.reg_date = reg_date;
    }
    public String getMac_address() {
        return mac_address;
    }
    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }
    public String getProduct_key() {
        return product_key;
    }
    public void setProduct_key(String productKey) {
        product_key = productKey;
    }
	public String getMenu_on() {
		return menu_on;
	}
	public void setMenu_on(String menu_on) {
		this.menu_on = menu_on;
	}


}
