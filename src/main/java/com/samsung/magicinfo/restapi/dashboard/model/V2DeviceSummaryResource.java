/*
 * Bundles the device section of the dashboard: one status object and four lists, covering
 * connected devices, device health, health by hardware category and health by date. The fields do
 * not depend on each other, and NON_EMPTY drops any that is null or an empty list, so a caller can
 * fill only the sections it has data for.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2DeviceSummaryResource {
    private V2DashboardDeviceStatusResource status;
    private List<V2ConnectedDevicesResource> connectedDevices;
    private List<V2DeviceHealthResource> deviceHealth;
    /**
     * Elements are V2DeviceCategoryErrorWarningResource, not
     * V2GetDeviceCategoryErrorWarningResource, even though the two have the same fields.
     */
    private List<V2DeviceCategoryErrorWarningResource> deviceHealthByHW;
    private List<V2DeviceHealthByDateResource> deviceHealthByDate;


    public V2DashboardDeviceStatusResource getStatus() {
        return status;
    }
    /**
     * The parameter name differs from the field, but Jackson maps this setter to the property
     * status by its method name.
     */
    public void setStatus(V2DashboardDeviceStatusResource deviceStatusSummaryResource) {
        this.status = deviceStatusSummaryResource;
    }
    public List<V2ConnectedDevicesResource> getConnectedDevices() {
        return connectedDevices;
    }
    public void setConnectedDevices(List<V2ConnectedDevicesResource> connectedDevices) {
        this.connectedDevices = connectedDevices;
    }
    public List<V2DeviceHealthResource> getDeviceHealth() {
        return deviceHealth;
    }
    public void setDeviceHealth(List<V2DeviceHealthResource> deviceHealthResource) {
        this.deviceHealth = deviceHealthResource;
    }
    public List<V2DeviceCategoryErrorWarningResource> getDeviceHealthByHW() {
        return deviceHealthByHW;
    }
    public void setDeviceHealthByHW(List<V2DeviceCategoryErrorWarningResource> deviceHealthByHW) {
        this.deviceHealthByHW = deviceHealthByHW;
    }
    public List<V2DeviceHealthByDateResource> getDeviceHealthByDate() {
        return deviceHealthByDate;
    }
    public void setDeviceHealthByDate(List<V2DeviceHealthByDateResource> deviceHealthByDate) {
        this.deviceHealthByDate = deviceHealthByDate;
    }


}
