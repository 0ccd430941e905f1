/*
 * Models one LED cabinet of a display as a REST response body, with Swagger annotations describing
 * each property and Jackson annotations shaping its JSON. The class is a mutable bean with a
 * getter and setter for each field. It also has a nested builder that gathers values in its own
 * fields and copies them into a new instance when build() is called. Because the class drops null
 * properties from its JSON output, any value that was neither set nor built stays out of the
 * response. Module details are nested as a list of V2DeviceLedCabinetModuleResource and voltage
 * readings as a list of V2DeviceLedCabinetVoltageStatus.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.List;

/**
 * NON_NULL drops only null values, so an empty list still appears as [] and a field holding 0
 * still appears as 0. Example: a resource built with only cabinetId(3L) and power("1") serializes
 * to an object with just those two keys.
 */
@ApiModel(description = "(lastScannedTime) is based on device local time.")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceLedCabinetResource {

    /**
     * The builder and setter store whatever string is given, without checking its format.
     */
    @ApiModelProperty(value = "Id of specific device of LED type", example = "00-00-00-00-00-00")
    private String parentDeviceId;

    /**
     * Kept as a String although described as 0 or 1, so clients receive a JSON string rather than
     * a number.
     */
    @ApiModelProperty(value = "Cabinet power for specific devices of LED type (0 or 1)", example = "1")
    private String power;

    /**
     * Numeric fields in this class are boxed Long values, so an unknown value can be null and left
     * out of the JSON, where a primitive long would always emit 0.
     */
    @ApiModelProperty(value = "Cabinet Id for specific device of LED type (CabinetPower-CabinetId)", example = "1-2")
    private Long cabinetId;

    /**
     * cabinetGroupId and blockId are separate values, and the class does not check that a block
     * belongs to the given group.
     */
    @ApiModelProperty(value = "Cabinet group Id for specific device of LED type", example = "2")
    private Long cabinetGroupId;

    @ApiModelProperty(value = "Block Id for specific cabinet groupId", example = "2")
    private Long blockId;

    @ApiModelProperty(value = "Signal Path for specific cabinet", example = "0")
    private Long signalPath;

    /**
     * Held as free text; nothing here splits or validates the paired form shown in the example.
     */
    @ApiModelProperty(value = "HDBT external input value for cabinet to specific device of LED type", example = "1:1")
    private String hdbt;

    /**
     * java.sql.Timestamp is mutable and is stored by reference in both the setter and build(), so
     * a caller that later changes the passed object changes this resource too.
     */
    @ApiModelProperty(value = "Last check time of the cabinet of specific device of LED type", example = "1:1")
    private Timestamp lastScannedTime;

    /**
     * Lists are stored as given, not copied. The setter, getter and build() all share the caller's
     * list object, so a change made through any of them is visible everywhere that list is held.
     */
    @ApiModelProperty(value = "V2DeviceLedCabinetVoltageStatus reference", example = "1:1")
    private List<V2DeviceLedCabinetVoltageStatus> voltageStatus;

    @ApiModelProperty(value = "Cabinet resolution for specific device of LED type", example = "1:1")
    private String resolution;

    /**
     * Resolution, physical size, module layout and pitch are kept as Strings, so no arithmetic on
     * them happens in this class.
     */
    @ApiModelProperty(value = "Cabinet product size for specific device of LED type", example = "1:1")
    private String phySize;

    @ApiModelProperty(value = "Cabinet module for specific device of LED type", example = "1:1")
    private String modules;

    @ApiModelProperty(value = "Cabinet pitch for specific device of LED type", example = "1:1")
    private String pitch;

    /**
     * The brightness, temperature and color fields below are plain Long values with no range
     * checks here; whatever number is set is what gets serialized.
     */
    @ApiModelProperty(value = "Cabinet luminance for specific device of LED type")
    private Long luminance;

    @ApiModelProperty(value = "Cabinet abl for specific device of LED type")
    private Long abl;

    /**
     * currentTemperature has no unit or bound in this class, and the number is written to JSON
     * exactly as it was set.
     */
    @ApiModelProperty(value = "Cabinet current temperature for specific device of LED type")
    private Long currentTemperature;

    @ApiModelProperty(value = "Auto Source for specific device of LED type")
    private Long autoSource;

    /**
     * A null list is omitted from the JSON while an empty list is written as [], so what a caller
     * passes decides which of the two clients see.
     */
    @ApiModelProperty(value = "IC (Integrated Circuit) for specific device of LED type")
    private List<String> ic;

    /**
     * aspectRatio is text, while inputSource and gamut below are Longs; nothing in this class maps
     * those numbers to names.
     */
    @ApiModelProperty(value = "Aspect ratio for specific device of LED type")
    private String aspectRatio;

    @ApiModelProperty(value = "Input source for specific device of LED type")
    private Long inputSource;

    @ApiModelProperty(value = "Color reproduction for cabinets of certain devices of the LED type")
    private Long gamut;

    @ApiModelProperty(value = "Backlight of specific device cabinet of LED type")
    private Long backlight;

    /**
     * backlight and maxBacklight are stored separately, and nothing here checks that backlight
     * stays at or below maxBacklight.
     */
    @ApiModelProperty(value = "Max Backlight of specific device cabinet of LED type")
    private Long maxBacklight;

    @ApiModelProperty(value = "Pixel RGB color for the cabinet of a specific device of type LED")
    private Long pixelRgbCc;

    @ApiModelProperty(value = "Module RGB color for specific devices of LED type")
    private Long moduleRgbCc;

    @ApiModelProperty(value = "Module border correction for specific devices of LED type")
    private Long edgeCorrection;

    /**
     * Still serialized whenever it holds a non-null value, whatever its Swagger description says.
     */
    @ApiModelProperty(value = "not used")
    private String fault;

    @ApiModelProperty(value = "Firmware version of specific device of LED type")
    private String fwVersion;

    /**
     * fwVersion and fpgaVersion are free-form Strings with no enforced format.
     */
    @ApiModelProperty(value = "IC (Integrated Circuit) fpga version for specific device of LED type")
    private String fpgaVersion;

    /**
     * Unlike alarmOccurenceTemperature further down, this temperature is part of the JSON output.
     */
    @ApiModelProperty(value = "Sub-device alarm temperature for specific device of LED type")
    private Long childAlarmTemperature;

    @ApiModelProperty(value = "Screen display for specific device of LED type")
    private String onScreenDisplay;

    /**
     * positionX and positionY are independent Longs, and nothing here ties them to cabinetId or
     * blockId.
     */
    @ApiModelProperty(value = "X position value for specific devic of LED type")
    private Long positionX;

    @ApiModelProperty(value = "Y position value for specific device of LED type")
    private Long positionY;

    /**
     * The four error flags are Strings, not Booleans, so their JSON values are whatever text the
     * producer sets. Jackson keeps the "is" prefix in each key because the getters are named
     * getIsLODError and so on.
     */
    @ApiModelProperty(value = "Device LOD error")
    private String isLODError;

    @ApiModelProperty(value = "Device temperature error")
    private String isTemperatureError;

    @ApiModelProperty(value = "Device voltage error")
    private String isVoltageError;

    @ApiModelProperty(value = "Device IC (Integrated Circuit) error")
    private String isICError;

    /**
     * The builder has no method for warningLevel, so a built resource leaves it null, and
     * therefore out of the JSON, until setWarningLevel is called.
     */
    @ApiModelProperty(value = "Level of device error")
    private String warningLevel;

    /**
     * Serialized as a JSON array of module objects, each written through that class's own getters.
     */
    @ApiModelProperty(value = "V2DeviceLedCabinetModuleResource reference")
    private List<V2DeviceLedCabinetModuleResource> ledCabinetModules;

    @ApiModelProperty(value = "Alarm occurence temperature for specific device of LED type")
    @JsonIgnore
    private Long alarmOccurenceTemperature;

    /**
     * Hidden from JSON in the same way as alarmOccurenceTemperature and likewise absent from the
     * builder, so it can be reached only through its setter and getter.
     */
    @ApiModelProperty(value = "Automatic brightness for specific device of LED type")
    @JsonIgnore
    private String autoBrightness;

    /**
     * Accessors are plain field reads and writes with no null handling, so a getter returns null
     * for any value never set.
     */
    public String getIsLODError() {
        return isLODError;
    }

    /**
     * Setters return void, so they cannot be chained like the builder methods, but they can change
     * a resource after build().
     */
    public void setIsLODError(String isLODError) {
        this.isLODError = isLODError;
    }

    public String getIsTemperatureError() {
        return isTemperatureError;
    }

    public void setIsTemperatureError(String isTemperatureError) {
        this.isTemperatureError = isTemperatureError;
    }

    public String getIsVoltageError() {
        return isVoltageError;
    }

    public void setIsVoltageError(String isVoltageError) {
        this.isVoltageError = isVoltageError;
    }

    public String getIsICError() {
        return isICError;
    }

    public void setIsICError(String isICError) {
        this.isICError = isICError;
    }

    public String getWarningLevel() {
        return warningLevel;
    }

    public void setWarningLevel(String warningLevel) {
        this.warningLevel = warningLevel;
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

    /**
     * Accepts any string, including values other than 0 or 1.
     */
    public void setPower(String power) {
        this.power = power;
    }

    /**
     * Returns the boxed value, so unboxing it into a long when it was never set throws a
     * NullPointerException.
     */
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

    public Long getBlockId() {
        return blockId;
    }

    public void setBlockId(Long blockId) {
        this.blockId = blockId;
    }

    public Long getSignalPath() {
        return signalPath;
    }

    public void setSignalPath(Long signalPath) {
        this.signalPath = signalPath;
    }

    public String getHdbt() {
        return hdbt;
    }

    public void setHdbt(String hdbt) {
        this.hdbt = hdbt;
    }

    public Timestamp getLastScannedTime() {
        return lastScannedTime;
    }

    /**
     * Passing null removes the time from the JSON output the next time the resource is serialized.
     */
    public void setLastScannedTime(Timestamp lastScannedTime) {
        this.lastScannedTime = lastScannedTime;
    }

    public List<V2DeviceLedCabinetVoltageStatus> getVoltageStatus() {
        return voltageStatus;
    }

    public void setVoltageStatus(List<V2DeviceLedCabinetVoltageStatus> voltageStatus) {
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

    public List<String> getIc() {
        return ic;
    }

    public void setIc(List<String> ic) {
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

    public Long getMaxBacklight() {
        return maxBacklight;
    }

    public void setMaxBacklight(Long maxBacklight) {
        this.maxBacklight = maxBacklight;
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

    public Long getChildAlarmTemperature() {
        return childAlarmTemperature;
    }

    public void setChildAlarmTemperature(Long childAlarmTemperature) {
        this.childAlarmTemperature = childAlarmTemperature;
    }

    public String getOnScreenDisplay() {
        return onScreenDisplay;
    }

    public void setOnScreenDisplay(String onScreenDisplay) {
        this.onScreenDisplay = onScreenDisplay;
    }

    public Long getPositionX() {
        return positionX;
    }

    public void setPositionX(Long positionX) {
        this.positionX = positionX;
    }

    public Long getPositionY() {
        return positionY;
    }

    public void setPositionY(Long positionY) {
        this.positionY = positionY;
    }

    /**
     * Returns null rather than an empty list when no modules were set, so callers that iterate
     * over it need a null check first.
     */
    public List<V2DeviceLedCabinetModuleResource> getLedCabinetModules() {
        return ledCabinetModules;
    }

    /**
     * Replaces the whole list reference rather than merging with a list already stored.
     */
    public void setLedCabinetModules(List<V2DeviceLedCabinetModuleResource> ledCabinetModules) {
        this.ledCabinetModules = ledCabinetModules;
    }

    public Long getAlarmOccurenceTemperature() {
        return alarmOccurenceTemperature;
    }

    public void setAlarmOccurenceTemperature(Long alarmOccurenceTemperature) {
        this.alarmOccurenceTemperature = alarmOccurenceTemperature;
    }

    public String getAutoBrightness() {
        return autoBrightness;
    }

    public void setAutoBrightness(String autoBrightness) {
        this.autoBrightness = autoBrightness;
    }

    /* ===============================================================================
    Builder method
     =============================================================================== */

    public static final class V2DeviceLedCabinetResourceBuilder {
        /**
         * These mirror the resource's fields except warningLevel, alarmOccurenceTemperature and
         * autoBrightness, and all start as null.
         */
        private String parentDeviceId;
        private String power;
        private Long cabinetId;
        private Long cabinetGroupId;
        private Long blockId;
        private Long signalPath;
        private String hdbt;
        private Timestamp lastScannedTime;
        private List<V2DeviceLedCabinetVoltageStatus> voltageStatus;
        private String resolution;
        private String phySize;
        private String modules;
        private String pitch;
        private Long luminance;
        private Long abl;
        private Long currentTemperature;
        private Long autoSource;
        private List<String> ic;
        private String aspectRatio;
        private Long inputSource;
        private Long gamut;
        private Long backlight;
        private Long maxBacklight;
        private Long pixelRgbCc;
        private Long moduleRgbCc;
        private Long edgeCorrection;
        private String fault;
        private String fwVersion;
        private String fpgaVersion;
        private Long childAlarmTemperature;
        private String onScreenDisplay;
        private Long positionX;
        private Long positionY;
        private String isLODError;
        private String isTemperatureError;
        private String isVoltageError;
        private String isICError;
        private List<V2DeviceLedCabinetModuleResource> ledCabinetModules;

        /**
         * Private, so builders come only from the static factory below.
         */
        private V2DeviceLedCabinetResourceBuilder() {
        }

        /**
         * Returns a fresh builder with every field null. Each call is independent, so builders
         * share no state.
         */
        public static V2DeviceLedCabinetResourceBuilder aV2DeviceLedCabinetResource() {
            return new V2DeviceLedCabinetResourceBuilder();
        }

        /**
         * Each builder method stores its argument, replacing any earlier value for the same field,
         * and returns this builder so calls can be chained in any order. Passing null clears a
         * value set earlier.
         */
        public V2DeviceLedCabinetResourceBuilder parentDeviceId(String parentDeviceId) {
            this.parentDeviceId = parentDeviceId;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder power(String power) {
            this.power = power;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder cabinetId(Long cabinetId) {
            this.cabinetId = cabinetId;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder cabinetGroupId(Long cabinetGroupId) {
            this.cabinetGroupId = cabinetGroupId;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder blockId(Long blockId) {
            this.blockId = blockId;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder signalPath(Long signalPath) {
            this.signalPath = signalPath;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder hdbt(String hdbt) {
            this.hdbt = hdbt;
            return this;
        }

        /**
         * Stores the caller's Timestamp object as it is, without a copy.
         */
        public V2DeviceLedCabinetResourceBuilder lastScannedTime(Timestamp lastScannedTime) {
            this.lastScannedTime = lastScannedTime;
            return this;
        }

        /**
         * Keeps a reference to the given list, and build() passes that same reference on to every
         * resource it creates.
         */
        public V2DeviceLedCabinetResourceBuilder voltageStatus(List<V2DeviceLedCabinetVoltageStatus> voltageStatus) {
            this.voltageStatus = voltageStatus;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder resolution(String resolution) {
            this.resolution = resolution;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder phySize(String phySize) {
            this.phySize = phySize;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder modules(String modules) {
            this.modules = modules;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder pitch(String pitch) {
            this.pitch = pitch;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder luminance(Long luminance) {
            this.luminance = luminance;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder abl(Long abl) {
            this.abl = abl;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder currentTemperature(Long currentTemperature) {
            this.currentTemperature = currentTemperature;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder autoSource(Long autoSource) {
            this.autoSource = autoSource;
            return this;
        }

        /**
         * Accepts null or an empty list, and build() carries either one through unchanged, which
         * decides whether ic is omitted or written as [].
         */
        public V2DeviceLedCabinetResourceBuilder ic(List<String> ic) {
            this.ic = ic;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder aspectRatio(String aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder inputSource(Long inputSource) {
            this.inputSource = inputSource;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder gamut(Long gamut) {
            this.gamut = gamut;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder backlight(Long backlight) {
            this.backlight = backlight;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder maxBacklight(Long maxBacklight) {
            this.maxBacklight = maxBacklight;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder pixelRgbCc(Long pixelRgbCc) {
            this.pixelRgbCc = pixelRgbCc;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder moduleRgbCc(Long moduleRgbCc) {
            this.moduleRgbCc = moduleRgbCc;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder edgeCorrection(Long edgeCorrection) {
            this.edgeCorrection = edgeCorrection;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder fault(String fault) {
            this.fault = fault;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder fwVersion(String fwVersion) {
            this.fwVersion = fwVersion;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder fpgaVersion(String fpgaVersion) {
            this.fpgaVersion = fpgaVersion;
            return this;
        }

        /**
         * This is the only temperature threshold the builder can set, since
         * alarmOccurenceTemperature has no builder method.
         */
        public V2DeviceLedCabinetResourceBuilder childAlarmTemperature(Long childAlarmTemperature) {
            this.childAlarmTemperature = childAlarmTemperature;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder onScreenDisplay(String onScreenDisplay) {
            this.onScreenDisplay = onScreenDisplay;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder positionX(Long positionX) {
            this.positionX = positionX;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder positionY(Long positionY) {
            this.positionY = positionY;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder ledCabinetModules(List<V2DeviceLedCabinetModuleResource> ledCabinetModules) {
            this.ledCabinetModules = ledCabinetModules;
            return this;
        }

        /**
         * The error-flag methods come after ledCabinetModules, but call order does not matter
         * because each one writes only its own field.
         */
        public V2DeviceLedCabinetResourceBuilder isLODError(String isLODError) {
            this.isLODError = isLODError;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder isTemperatureError(String isTemperatureError) {
            this.isTemperatureError = isTemperatureError;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder isVoltageError(String isVoltageError) {
            this.isVoltageError = isVoltageError;
            return this;
        }

        public V2DeviceLedCabinetResourceBuilder isICError(String isICError) {
            this.isICError = isICError;
            return this;
        }

        /**
         * Copies each builder field into a new resource, in an order unrelated to declaration
         * order. The assignments are independent, so that order has no effect, and fields without
         * builder methods stay null. The builder is not reset, so calling build() twice gives two
         * separate resources with equal values and shared list and Timestamp references. Example:
         * aV2DeviceLedCabinetResource().cabinetId(3L).build() gives a resource whose
         * getCabinetId() is 3 and whose other getters return null.
         */
        public V2DeviceLedCabinetResource build() {
            // Uses the class's implicit no-argument constructor, which leaves every field null
            // before the copies below.
            V2DeviceLedCabinetResource v2DeviceLedCabinetResource = new V2DeviceLedCabinetResource();
            v2DeviceLedCabinetResource.cabinetId = this.cabinetId;
            v2DeviceLedCabinetResource.cabinetGroupId = this.cabinetGroupId;
            v2DeviceLedCabinetResource.blockId = this.blockId;
            v2DeviceLedCabinetResource.signalPath = this.signalPath;
            v2DeviceLedCabinetResource.fwVersion = this.fwVersion;
            v2DeviceLedCabinetResource.pixelRgbCc = this.pixelRgbCc;
            v2DeviceLedCabinetResource.hdbt = this.hdbt;
            v2DeviceLedCabinetResource.onScreenDisplay = this.onScreenDisplay;
            v2DeviceLedCabinetResource.pitch = this.pitch;
            v2DeviceLedCabinetResource.moduleRgbCc = this.moduleRgbCc;
            v2DeviceLedCabinetResource.positionX = this.positionX;
            v2DeviceLedCabinetResource.aspectRatio = this.aspectRatio;
            v2DeviceLedCabinetResource.luminance = this.luminance;
            v2DeviceLedCabinetResource.phySize = this.phySize;
            v2DeviceLedCabinetResource.inputSource = this.inputSource;
            v2DeviceLedCabinetResource.gamut = this.gamut;
            v2DeviceLedCabinetResource.abl = this.abl;
            v2DeviceLedCabinetResource.power = this.power;
            v2DeviceLedCabinetResource.parentDeviceId = this.parentDeviceId;
            v2DeviceLedCabinetResource.modules = this.modules;
            v2DeviceLedCabinetResource.currentTemperature = this.currentTemperature;
            v2DeviceLedCabinetResource.resolution = this.resolution;
            v2DeviceLedCabinetResource.autoSource = this.autoSource;
            v2DeviceLedCabinetResource.fpgaVersion = this.fpgaVersion;
            v2DeviceLedCabinetResource.lastScannedTime = this.lastScannedTime;
            v2DeviceLedCabinetResource.positionY = this.positionY;
            v2DeviceLedCabinetResource.ledCabinetModules = this.ledCabinetModules;
            v2DeviceLedCabinetResource.ic = this.ic;
            v2DeviceLedCabinetResource.fault = this.fault;
            v2DeviceLedCabinetResource.backlight = this.backlight;
            v2DeviceLedCabinetResource.maxBacklight = this.maxBacklight;
            v2DeviceLedCabinetResource.childAlarmTemperature = this.childAlarmTemperature;
            v2DeviceLedCabinetResource.voltageStatus = this.voltageStatus;
            v2DeviceLedCabinetResource.edgeCorrection = this.edgeCorrection;
            v2DeviceLedCabinetResource.isLODError = this.isLODError;
            v2DeviceLedCabinetResource.isTemperatureError = this.isTemperatureError;
            v2DeviceLedCabinetResource.isVoltageError = this.isVoltageError;
            v2DeviceLedCabinetResource.isICError = this.isICError;
            return v2DeviceLedCabinetResource;
        }
    }
}
