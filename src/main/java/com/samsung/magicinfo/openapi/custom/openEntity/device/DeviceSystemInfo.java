/*
 * Carries one device's hardware description (CPU, memory, disk, video) with sampled usage figures,
 * timing values and a reboot flag, all as plain getter/setter properties. Every accessor reads or
 * writes one field directly, with no checks or conversions. Values are therefore only as
 * consistent as whatever filled them. Wrapper types are used throughout, so each property stays
 * null until it is set.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import com.samsung.magicinfo.openapi.annotation.CdataField;

import java.io.Serializable;
import java.sql.Timestamp;

public class DeviceSystemInfo implements Serializable {

    /**
     * Fixed stream identifier for Java serialization. Changing it makes previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    static final long serialVersionUID = -6197208554654305480L;

    private String deviceId;
    /**
     * This is the only field in this class marked with CdataField, so code that inspects that
     * annotation treats the device name apart from the other fields.
     */
    @CdataField
    private String deviceName;
    /**
     * This is a wrapper Long rather than long, so an unset group stays null, and unboxing it into
     * a primitive throws NullPointerException.
     */
    private Long groupId;
    private String cpuType;
    private Long memSize;
    private Long hddSize;
    private String videoAdapter;
    private Long videoMemory;
    private String videoDriver;

    /**
     * Usage figures start here. cpuUsage, ramUsage and networkUsage are numbers, while the two
     * disk values below are text.
     */
    private Long cpuUsage;
    private Long ramUsage;
    /**
     * Kept as a String, so any arithmetic on disk space needs the caller to parse it first.
     */
    private String diskSpaceUsage;
    private String diskSpaceAvailable;
    private Long networkUsage;
    /**
     * Timestamp is mutable and the getter returns the stored object itself, so changing the
     * returned value also changes this instance.
     */
    private Timestamp systemTime;
    private Long monitoringInterval;
    private Timestamp lastConnectionTime;

    /**
     * The Boolean wrapper has three states: true, false, or null when never set. A test such as if
     * (getRebootFlag()) throws NullPointerException on null.
     */
    private Boolean rebootFlag;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getCpuType() {
        return cpuType;
    }

    public void setCpuType(String cpuType) {
        this.cpuType = cpuType;
    }

    public Long getMemSize() {
        return memSize;
    }

    public void setMemSize(Long memSize) {
        this.memSize = memSize;
    }

    public Long getHddSize() {
        return hddSize;
    }

    public void setHddSize(Long hddSize) {
        this.hddSize = hddSize;
    }

    public String getVideoAdapter() {
        return videoAdapter;
    }

    public void setVideoAdapter(String videoAdapter) {
        this.videoAdapter = videoAdapter;
    }

    public Long getVideoMemory() {
        return videoMemory;
    }

    public void setVideoMemory(Long videoMemory) {
        this.videoMemory = videoMemory;
    }

    public String getVideoDriver() {
        return videoDriver;
    }

    public void setVideoDriver(String videoDriver) {
        this.videoDriver = videoDriver;
    }

    public Long getCpuUsage() {
        return cpuUsage;
    }

    public void setCpuUsage(Long cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    public Long getRamUsage() {
        return ramUsage;
    }

    public void setRamUsage(Long ramUsage) {
        this.ramUsage = ramUsage;
    }

    public String getDiskSpaceUsage() {
        return diskSpaceUsage;
    }

    public void setDiskSpaceUsage(String diskSpaceUsage) {
        this.diskSpaceUsage = diskSpaceUsage;
    }

    public String getDiskSpaceAvailable() {
        return diskSpaceAvailable;
    }

    public void setDiskSpaceAvailable(String diskSpaceAvailable) {
        this.diskSpaceAvailable = diskSpaceAvailable;
    }

    public Long getNetworkUsage() {
        return networkUsage;
    }

    public void setNetworkUsage(Long networkUsage) {
        this.networkUsage = networkUsage;
    }

    public Timestamp getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(Timestamp systemTime) {
        this.systemTime = systemTime;
    }

    public Long getMonitoringInterval() {
        return monitoringInterval;
    }

    public void setMonitoringInterval(Long monitoringInterval) {
        this.monitoringInterval = monitoringInterval;
    }

    public Timestamp getLastConnectionTime() {
        return lastConnectionTime;
    }

    public void setLastConnectionTime(Timestamp lastConnectionTime) {
        this.lastConnectionTime = lastConnectionTime;
    }

    public Boolean getRebootFlag() {
        return rebootFlag;
    }

    public void setRebootFlag(Boolean rebootFlag) {
        this.rebootFlag = rebootFlag;
    }

}
