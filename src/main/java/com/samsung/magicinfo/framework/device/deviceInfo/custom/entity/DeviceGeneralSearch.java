/*
 * Holds one saved general device search as a mutable bean: creator, device identity, group,
 * network address, model, firmware, OS image and application versions, location, approval dates,
 * creation time and share/save flags. Every field is a reference type, so an unset criterion stays
 * null. The getters return stored objects as they are, so Timestamps are shared with callers.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class DeviceGeneralSearch implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized instances readable. Altering it breaks
     * deserialization of existing data with InvalidClassException.
     */
    private static final long serialVersionUID = 555192888386662494L;

    private Long search_id;
    private String creator_id;

    private String device_id;
    private String device_name;
    /**
     * The group is kept both as a boxed id and as a name, and the two values are set independently
     * with nothing tying them together.
     */
    private Long group_id;
    private String group_name;
    private String ip_address;
    private String device_model_name;
    private String firmware_version;
    private String os_image_version;
    private String application_version;
    private String location;
    /**
     * This single approval timestamp sits alongside the approval_start_date and approval_end_date
     * range further down. The class keeps all three separately.
     */
    private Timestamp approval_date;

    private Timestamp create_date;

    /**
     * The flags are boxed, so null is possible; unboxing null throws NullPointerException.
     */
    private Boolean is_share;
    private Boolean is_save;

    /**
     * These two values form a range with no check that the start is before the end. They are
     * declared after the flags, and their accessors come last to match.
     */
    private Timestamp approval_start_date;
    private Timestamp approval_end_date;

    public Long getSearch_id() {
        return search_id;
    }

    public void setSearch_id(Long search_id) {
        this.search_id = search_id;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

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

    public Long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(Long group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getDevice_model_name() {
        return device_model_name;
    }

    public void setDevice_model_name(String device_model_name) {
        this.device_model_name = device_model_name;
    }

    public String getFirmware_version() {
        return firmware_version;
    }

    public void setFirmware_version(String firmware_version) {
        this.firmware_version = firmware_version;
    }

    public String getOs_image_version() {
        return os_image_version;
    }

    public void setOs_image_version(String os_image_version) {
        this.os_image_version = os_image_version;
    }

    public String getApplication_version() {
        return application_version;
    }

    public void setApplication_version(String application_version) {
        this.application_version = application_version;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Timestamp getApproval_date() {
        return approval_date;
    }

    public void setApproval_date(Timestamp approval_date) {
        this.approval_date = approval_date;
    }

    public Timestamp getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Timestamp create_date) {
        this.create_date = create_date;
    }

    public Boolean getIs_share() {
        return is_share;
    }

    public void setIs_share(Boolean is_share) {
        this.is_share = is_share;
    }

    public Boolean getIs_save() {
        return is_save;
    }

    public void setIs_save(Boolean is_save) {
        this.is_save = is_save;
    }

    public Timestamp getApproval_start_date() {
        return approval_start_date;
    }

    public void setApproval_start_date(Timestamp approval_start_date) {
        this.approval_start_date = approval_start_date;
    }

    public Timestamp getApproval_end_date() {
        return approval_end_date;
    }

    public void setApproval_end_date(Timestamp approval_end_date) {
        this.approval_end_date = approval_end_date;
    }

}
