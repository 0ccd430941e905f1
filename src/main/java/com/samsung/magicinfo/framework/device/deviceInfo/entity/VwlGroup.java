package com.samsung.magicinfo.framework.device.deviceInfo.entity;

/**
 * Plain holder for one group row; numeric ids are primitives, so an unset id reads as 0, not null.
 */
public class VwlGroup {

    private long group_id;
    /**
     * Parent link is a primitive long, so a group with no parent reads as 0 here.
     */
    private long p_group_id;
    /**
     * Depth is stored as given; nothing here checks it against the parent's depth.
     */
    private long group_depth;
    private String group_name;
    private String creator_id;
    private String group_type;
    private String console_id;
    private String device_id;
    private String device_name;
    /**
     * Count is stored as given and is not derived from device_id or any device list.
     */
    private long device_count;
    private String device_type;

    /**
     * @param device_type
     *            the device_type to set
     */
    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    /**
     * @return the device_type
     */
    public String getDevice_type() {
        return device_type;
    }

    /**
     * @param device_name
     *            the device_name to set
     */
    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    /**
     * @return the device_name
     */
    public String getDevice_name() {
        return device_name;
    }

    /**
     * @return the device_count
     */
    public long getDevice_count() {
        return device_count;
    }

    /**
     * @param device_count the device_count to set
     */
    public void setDevice_count(long device_count) {
        this.device_count = device_count;
    }

    /**
     * @return the group_id
     */
    public long getGroup_id() {
        return group_id;
    }

    /**
     * @param group_id
     *            the group_id to set
     */
    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    /**
     * @return the parent group_id
     */
    public long getP_group_id() {
        return p_group_id;
    }

    /**
     * @param p_group_id
     *            the parent group_id to set
     */
    public void setP_group_id(long p_group_id) {
        this.p_group_id = p_group_id;
    }

    /**
     * @return the group_depth
     */
    public long getGroup_depth() {
        return group_depth;
    }

    /**
     * @param group_depth
     *            the group_depth to set
     */
    public void setGroup_depth(long group_depth) {
        this.group_depth = group_depth;
    }

    /**
     * @return the group_name
     */
    public String getGroup_name() {
        return group_name;
    }

    /**
     * @param group_name
     *            the group_name to set
     */
    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    /**
     * @return the creator_id
     */
    public String getCreator_id() {
        return creator_id;
    }

    /**
     * @param creator_id
     *            the creator_id to set
     */
    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    /**
     * @return the group_type
     */
    public String getGroup_type() {
        return group_type;
    }

    /**
     * @param group_type
     *            the group_type to set
     */
    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    /**
     * @return the console_id
     */
    public String getConsole_id() {
        return console_id;
    }

    /**
     * @param console_id
     *            the console_id to set
     */
    public void setConsole_id(String console_id) {
        this.console_id = console_id;
    }

    /**
     * @return the device_id
     */
    public String getDevice_id() {
        return device_id;
    }

    /**
     * @param device_id
     *            the device_id to set
     */
    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

}
