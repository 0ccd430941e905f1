/*
 * Holds one saved remote job log search as a mutable bean: creator, job id, name and type, device,
 * a job result, an execution date and range, a creation time and share/save flags. Every field is
 * a reference type, so each is null until a setter runs. The getters return stored Timestamps by
 * reference, so callers can change them in place.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.custom.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class RemoteJobLogSearch implements Serializable {

    /**
     * This value must stay the same for instances already serialized to remain readable. A new
     * value leads to InvalidClassException on deserialization.
     */
    private static final long serialVersionUID = -7944304925061238040L;

    private Long search_id;
    private String creator_id;
    private Long job_id;
    private String job_name;
    private String device_id;
    private String device_name;
    /**
     * As a boxed Boolean, the result has three states: true, false and null. Code that unboxes it
     * to boolean fails with NullPointerException on null.
     */
    private Boolean result;
    /**
     * This single execution date is kept apart from the exe_start_date and exe_end_date range
     * further down.
     */
    private Timestamp exe_date;

    private String job_type;
    /**
     * The flags are boxed and may be null, so callers must check before unboxing.
     */
    private Boolean is_share;
    private Boolean is_save;

    /**
     * The range bounds are independent and are not validated for order here.
     */
    private Timestamp exe_start_date;
    private Timestamp exe_end_date;

    private Timestamp create_date;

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

    public Long getJob_id() {
        return job_id;
    }

    public void setJob_id(Long job_id) {
        this.job_id = job_id;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public Timestamp getExe_date() {
        return exe_date;
    }

    public void setExe_date(Timestamp exe_date) {
        this.exe_date = exe_date;
    }

    public String getJob_type() {
        return job_type;
    }

    public void setJob_type(String job_type) {
        this.job_type = job_type;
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

    public Timestamp getExe_start_date() {
        return exe_start_date;
    }

    public void setExe_start_date(Timestamp exe_start_date) {
        this.exe_start_date = exe_start_date;
    }

    public Timestamp getExe_end_date() {
        return exe_end_date;
    }

    public void setExe_end_date(Timestamp exe_end_date) {
        this.exe_end_date = exe_end_date;
    }

    public Timestamp getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Timestamp create_date) {
        this.create_date = create_date;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }
}
