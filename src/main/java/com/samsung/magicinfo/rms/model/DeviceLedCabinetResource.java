/*
 * Holds the reported state and settings of one LED cabinet as a plain mutable bean. It covers
 * identifiers that tie the cabinet to a parent device and a cabinet group, status strings such as
 * power and voltage, numeric picture settings, firmware strings, and the IDs of its children. No
 * method does more than store or return a field, so no order of calls is required and no value is
 * checked. Every field starts null and stays null until its setter runs, so callers must allow for
 * null from any getter.
 */
package com.samsung.magicinfo.rms.model;

import java.util.Date;
import java.util.List;

public class DeviceLedCabinetResource {

    /**
     * Read through getParentDeviceId and also through getParent_device_id at the end of the class;
     * both return this one field, and only setParentDeviceId writes it.
     */
    private String parentDeviceId;
    private String power;
    /**
     * Long wrappers rather than long, so an unset cabinet or group ID reads as null instead of 0.
     */
    private Long cabinetId;
    private Long cabinetGroupId;
    private String hdbt;
    private String openDetection;
    /**
     * The setter keeps the caller's Date instance rather than a copy, and Date is mutable, so
     * later changes made through the caller's reference show up here too.
     */
    private Date lastScannedTime;
    private String voltageStatus;
    private String resolution;
    private String phySize;
    private String modules;
    private String pitch;

    /**
     * The numeric readings and settings from here on are Long wrappers, so null (never set) stays
     * distinct from a value of 0.
     */
    private Long luminance;
    private Long abl;
    private Long currentTemperature;

    private Long autoSource;
    private String ic;
    private String aspectRatio;
    private Long inputSource;
    private Long gamut;
    private Long backlight;
    private Long pixelRgbCc;
    private Long moduleRgbCc;
    private Long edgeCorrection;
    private String fault;

    /**
     * Both versions are kept as strings, so comparing them as numbers would require parsing
     * outside this class.
     */
    private String fwVersion;
    private String fpgaVersion;

    private Long childAlarmTemperature;

    /**
     * setChildIdList stores the given list itself, so the caller and this object share it; adding
     * to or clearing the caller's list changes what getChildIdList returns.
     */
    private List<String> childIdList;

    public List<String> getChildIdList() {
        return childIdList;
    }

    public void setChildIdList(List<String> childIdList) {
        this.childIdList = childIdList;
    }

    public Long getChildAlarmTemperature() {
        return childAlarmTemperature;
    }

    public void setChildAlarmTemperature(Long childAlarmTemperature) {
        this.childAlarmTemperature = childAlarmTemperature;
    }

    public String getParentDeviceId() {
        return parentDeviceId;
    }

    public void setParentDeviceId(String parentDeviceId) {
        this.parentDeviceId = parentDeviceId;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public Long getCabinetId() {
        return cabinetId;
    }

    public void setCabinetId(Long cabinetId) {
        this.cabinetId = cabinetId;
    }

    public Long getCabinetGroupId() {
        return cabinetGroupId;
    }

    public void setCabinetGroupId(Long cabinetGroupId) {
        this.cabinetGroupId = cabinetGroupId;
    }

    public String getHdbt() {
        return hdbt;
    }

    public void setHdbt(String hdbt) {
        this.hdbt = hdbt;
    }

    public String getOpenDetection() {
        return openDetection;
    }

    public void setOpenDetection(String openDetection) {
        this.openDetection = openDetection;
    }

    public Date getLastScannedTime() {
        return lastScannedTime;
    }

    public void setLastScannedTime(Date lastScannedTime) {
        this.lastScannedTime = lastScannedTime;
    }

    public String getVoltageStatus() {
        return voltageStatus;
    }

    public void setVoltageStatus(String voltageStatus) {
        this.voltageStatus = voltageStatus;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getPhySize() {
        return phySize;
    }

    public void setPhySize(String phySize) {
        this.phySize = phySize;
    }

    public String getModules() {
        return modules;
    }

    public void setModules(String modules) {
        this.modules = modules;
    }

    public String getPitch() {
        return pitch;
    }

    public void setPitch(String pitch) {
        this.pitch = pitch;
    }

    public Long getLuminance() {
        return luminance;
    }

    public void setLuminance(Long luminance) {
        this.luminance = luminance;
    }

    public Long getAbl() {
        return abl;
    }

    public void setAbl(Long abl) {
        this.abl = abl;
    }

    public Long getCurrentTemperature() {
        return currentTemperature;
    }

    public void setCurrentTemperature(Long currentTemperature) {
        this.currentTemperature = currentTemperature;
    }

    public Long getAutoSource() {
        return autoSource;
    }

    public void setAutoSource(Long autoSource) {
        this.autoSource = autoSource;
    }

    public String getIc() {
        return ic;
    }

    public void setIc(String ic) {
        this.ic = ic;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public Long getInputSource() {
        return inputSource;
    }

    public void setInputSource(Long inputSource) {
        this.inputSource = inputSource;
    }

    public Long getGamut() {
        return gamut;
    }

    public void setGamut(Long gamut) {
        this.gamut = gamut;
    }

    public Long getBacklight() {
        return backlight;
    }

    public void setBacklight(Long backlight) {
        this.backlight = backlight;
    }

    public Long getPixelRgbCc() {
        return pixelRgbCc;
    }

    public void setPixelRgbCc(Long pixelRgbCc) {
        this.pixelRgbCc = pixelRgbCc;
    }

    public Long getModuleRgbCc() {
        return moduleRgbCc;
    }

    public void setModuleRgbCc(Long moduleRgbCc) {
        this.moduleRgbCc = moduleRgbCc;
    }

    public Long getEdgeCorrection() {
        return edgeCorrection;
    }

    public void setEdgeCorrection(Long edgeCorrection) {
        this.edgeCorrection = edgeCorrection;
    }

    public String getFault() {
        return fault;
    }

    public void setFault(String fault) {
        this.fault = fault;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public String getFpgaVersion() {
        return fpgaVersion;
    }

    public void setFpgaVersion(String fpgaVersion) {
        this.fpgaVersion = fpgaVersion;
    }

   
    /**
     * Second accessor for parentDeviceId under a snake_case name. It has no matching setter and
     * always returns exactly what getParentDeviceId returns.
     */
    public String getParent_device_id() {
        return parentDeviceId;
    }

}
