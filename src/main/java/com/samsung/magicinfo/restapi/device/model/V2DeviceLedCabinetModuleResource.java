/*
 * Holds the open-detection result, product number and date of one cabinet module as a read-only
 * REST response model described for Swagger. Values enter only through the nested builder. Start
 * from the static factory, chain the setters in any order, then call build(), which copies the
 * three values into a new object that has getters but no setters.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "(moduelDate) is based on device local time.")
public class V2DeviceLedCabinetModuleResource {

    @ApiModelProperty(value = "LED open detection of a specific device")
    private String openDetection;

    @ApiModelProperty(value = "Production number of cabinet modules for specific devices")
    private String productNumber;

    @ApiModelProperty(value = "Production date of cabinet modules for specific devices")
    private String moduelDate;


    /**
     * Jackson takes the JSON property names from these getters, so renaming one changes the key
     * that clients receive.
     */
    public String getOpenDetection() {
        return openDetection;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getModuelDate() {
        return moduelDate;
    }

    /* ===============================================================================
    Builder method
     =============================================================================== */

    public static final class V2DeviceLedCabinetModuleResourceBuilder {
        private String openDetection;
        private String productNumber;
        private String moduelDate;

        /**
         * Private, so builders come only from the static factory below.
         */
        private V2DeviceLedCabinetModuleResourceBuilder() {
        }

        public static V2DeviceLedCabinetModuleResourceBuilder aV2DeviceLedCabinetModuleResource() {
            return new V2DeviceLedCabinetModuleResourceBuilder();
        }

        public V2DeviceLedCabinetModuleResourceBuilder openDetection(String openDetection) {
            this.openDetection = openDetection;
            return this;
        }

        public V2DeviceLedCabinetModuleResourceBuilder productNumber(String productNumber) {
            this.productNumber = productNumber;
            return this;
        }

        public V2DeviceLedCabinetModuleResourceBuilder moduelDate(String moduelDate) {
            this.moduelDate = moduelDate;
            return this;
        }

        /**
         * Unset fields pass through as null. The builder is not reset, so repeated calls give
         * separate objects with equal values.
         */
        public V2DeviceLedCabinetModuleResource build() {
            V2DeviceLedCabinetModuleResource v2DeviceLedCabinetModuleResource = new V2DeviceLedCabinetModuleResource();
            v2DeviceLedCabinetModuleResource.productNumber = this.productNumber;
            v2DeviceLedCabinetModuleResource.moduelDate = this.moduelDate;
            v2DeviceLedCabinetModuleResource.openDetection = this.openDetection;
            return v2DeviceLedCabinetModuleResource;
        }
    }
}
