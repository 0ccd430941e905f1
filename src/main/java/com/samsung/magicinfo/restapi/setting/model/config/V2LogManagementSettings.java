/*
 * Describes log management settings exchanged through the REST API: the log level, log file size
 * and count, and two collection switches, each paired with its own list of devices. Fields are
 * plain wrappers and lists that start as null, and the allowed values and ranges in the Swagger
 * descriptions are not validated anywhere in this class.
 */
package com.samsung.magicinfo.restapi.setting.model.config;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class V2LogManagementSettings {
    /**
     * Any string is stored, so a value outside ERROR, WARN and INFO, or a lowercase form, is kept
     * unchanged.
     */
    @JsonProperty("logLevel")
    @ApiModelProperty(allowableValues = "ERROR, WARN, INFO",
            example = "ERROR", value = "Set Log Level", required = false)
    private String log_level;

    /**
     * The 100 to 500 MB range is only documented, so 50 or 1000 is stored as sent.
     */
    @JsonProperty("logFileSize")
    @ApiModelProperty(dataType = "int", example = "100",
            value = "Set log file size (100 - 500 MB)", required = false)
    private Integer log_file_size;

    /**
     * The documented count of 1 to 100 files is not enforced, and zero passes through.
     */
    @JsonProperty("maxLogFileCount")
    @ApiModelProperty(dataType = "int", example = "30",
            value = "Set the number of log files  (1 - 100)", required = false)
    private Integer max_logfile_count;

    @JsonProperty("playerLogCollect")
    @ApiModelProperty(dataType = "boolean", example = "false",
            value = "Option to enable/disable Player Log Collect", required = false)
    private Boolean player_log_collect;

    /**
     * Holds the devices tied to player log collection, while device_Log_Selected_Devices below is
     * the list for device log collection.
     */
    @JsonProperty("logCollectDevices")
    @ApiModelProperty(example = "''",
            value = "Devices that be running log colleting", required = false)
    private List<String> log_collect_devices;

    @JsonProperty("deviceLogCollect")
    @ApiModelProperty(dataType = "boolean", example = "false",
            value = "Option to enable/disable Device Log Collect", required = false)
    private Boolean device_log_collect;

    /**
     * The capital L in the field name carries into its accessor names, while the JSON key comes
     * from the annotation.
     */
    @JsonProperty("deviceLogSelectedDevices")
    @ApiModelProperty(example = "''",
            value = "Devices list for Device Log Collect", required = false)
    private List<String> device_Log_Selected_Devices;

    public String getLog_level() {
        return log_level;
    }

    public void setLog_level(String log_level) {
        this.log_level = log_level;
    }

    public Integer getLog_file_size() {
        return log_file_size;
    }

    public void setLog_file_size(Integer log_file_size) {
        this.log_file_size = log_file_size;
    }

    public Integer getMax_logfile_count() {
        return max_logfile_count;
    }

    public void setMax_logfile_count(Integer max_logfile_count) {
        this.max_logfile_count = max_logfile_count;
    }

    public Boolean getPlayer_log_collect() {
        return player_log_collect;
    }

    public void setPlayer_log_collect(Boolean player_log_collect) {
        this.player_log_collect = player_log_collect;
    }

    /**
     * The list is returned and stored by reference without copying, so changes a caller makes to
     * it appear in this object.
     */
    public List<String> getLog_collect_devices() {
        return log_collect_devices;
    }

    public void setLog_collect_devices(List<String> log_collect_devices) {
        this.log_collect_devices = log_collect_devices;
    }

    public Boolean getDevice_log_collect() {
        return device_log_collect;
    }

    public void setDevice_log_collect(Boolean device_log_collect) {
        this.device_log_collect = device_log_collect;
    }

    public List<String> getDevice_Log_Selected_Devices() {
        return device_Log_Selected_Devices;
    }

    public void setDevice_Log_Selected_Devices(List<String> device_Log_Selected_Devices) {
        this.device_Log_Selected_Devices = device_Log_Selected_Devices;
    }
}
