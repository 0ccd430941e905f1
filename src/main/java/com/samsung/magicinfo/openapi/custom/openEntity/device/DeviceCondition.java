/*
 * Carries the filters, sort and paging values of a device list search as a mutable JavaBean with
 * one getter and one setter per field. The setters check nothing, so any value, null included, is
 * stored as given. Because the class is Serializable, writing an instance out succeeds only while
 * the Coordinates value it holds is serializable too; otherwise NotSerializableException is
 * thrown.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;

/**
 * Search condition of the device lists (an OpenAPI request parameter).
 */
public class DeviceCondition implements Serializable {

    /**
     * Fixed version id for Java serialization. While it stays 1L, instances written earlier still
     * read back if the stored form stays compatible; changing the value makes those instances fail
     * to deserialize.
     */
    static final long serialVersionUID = 1L;

    private String deviceId;
    private Long groupId;
    private String isRoot;
    private String listMode;
    private String statusViewMode;
    private String searchText;
    /**
     * This is a Long rather than a long, so an unset value reads null, unlike startPos and
     * pageSize below.
     */
    private Long duringDate;
    private Coordinates coordinates;
    private String sortName;
    private String sortDir;
    /**
     * Plain ints default to 0, so a start position and page size that were never set both read 0
     * rather than being absent.
     */
    private int startPos;
    private int pageSize;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getIsRoot() {
        return isRoot;
    }

    public void setIsRoot(String isRoot) {
        this.isRoot = isRoot;
    }

    public String getListMode() {
        return listMode;
    }

    public void setListMode(String listMode) {
        this.listMode = listMode;
    }

    public String getStatusViewMode() {
        return statusViewMode;
    }

    public void setStatusViewMode(String statusViewMode) {
        this.statusViewMode = statusViewMode;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public Long getDuringDate() {
        return duringDate;
    }

    public void setDuringDate(Long duringDate) {
        this.duringDate = duringDate;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortDir() {
        return sortDir;
    }

    public void setSortDir(String sortDir) {
        this.sortDir = sortDir;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
