/*
 * Groups a device summary into three lists: ServerDeviceReportEntity rows, counts per model and
 * counts per firmware. ModelSummary and FirmwareSummary are static nested classes, so each can be
 * built without an outer instance, either through its two-argument constructor or through the
 * no-arg one plus setters. The outer class only stores the lists it is given and neither computes
 * nor checks any count.
 */
package com.samsung.magicinfo.restapi.setting.model;

import com.samsung.magicinfo.framework.setup.entity.ServerDeviceReportEntity;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class V2SettingDeviceSummaryResource {

    private List<ServerDeviceReportEntity> deviceSummary;
    private List<ModelSummary> modelSummary;
    private List<FirmwareSummary> firmwareSummary;

    /**
     * Each ModelSummary pairs one model name with the number of devices of that model; for
     * example, three devices of one model would be given as new ModelSummary(name, 3).
     */
    public static class ModelSummary {
        @ApiModelProperty(dataType = "string", example = "", value = "Device Model Name")
        private String modelName;
        /**
         * deviceCount is an Integer and can be null; the Swagger example of 1 only documents the
         * field and sets no default.
         */
        @ApiModelProperty(dataType = "int", example = "1", value = "The number of devices having the model name")
        private Integer deviceCount;

        /**
         * The no-arg constructor leaves both fields null, which lets a mapper create the object
         * first and fill it through the setters.
         */
        public ModelSummary(){}

        public ModelSummary(String modelName, Integer deviceCount){
            this.modelName = modelName;
            this.deviceCount = deviceCount;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public Integer getDeviceCount() {
            return deviceCount;
        }

        public void setDeviceCount(Integer deviceCount) {
            this.deviceCount = deviceCount;
        }
    }

    /**
     * FirmwareSummary has the same shape as ModelSummary, with a firmware name in place of the
     * model name.
     */
    public static class FirmwareSummary {
        @ApiModelProperty(dataType = "string", example = "", value = "Firmware Name")
        private String firmwareName;
        @ApiModelProperty(dataType = "int", example = "1", value = "The number of devices having the firmware")
        private Integer deviceCount;

        public FirmwareSummary(){}

        public FirmwareSummary(String firmwareName, Integer deviceCount){
            this.firmwareName = firmwareName;
            this.deviceCount = deviceCount;
        }

        public String getFirmwareName() {
            return firmwareName;
        }

        public void setFirmwareName(String firmwareName) {
            this.firmwareName = firmwareName;
        }

        public Integer getDeviceCount() {
            return deviceCount;
        }

        public void setDeviceCount(Integer deviceCount) {
            this.deviceCount = deviceCount;
        }
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object.
     */
    public List<ServerDeviceReportEntity> getDeviceSummary() {
        return deviceSummary;
    }

    public void setDeviceSummary(List<ServerDeviceReportEntity> deviceSummary) {
        this.deviceSummary = deviceSummary;
    }

    public List<ModelSummary> getModelSummary() {
        return modelSummary;
    }

    public void setModelSummary(List<ModelSummary> modelSummary) {
        this.modelSummary = modelSummary;
    }

    public List<FirmwareSummary> getFirmwareSummary() {
        return firmwareSummary;
    }

    public void setFirmwareSummary(List<FirmwareSummary> firmwareSummary) {
        this.firmwareSummary = firmwareSummary;
    }
}
