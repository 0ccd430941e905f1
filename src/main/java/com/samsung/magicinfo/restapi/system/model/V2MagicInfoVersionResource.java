/*
 * Carries the product version string, which can only be set through the nested builder because the
 * class has no setter.
 */
package com.samsung.magicinfo.restapi.system.model;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class V2MagicInfoVersionResource implements Serializable {

    @ApiModelProperty("Magicinfo version value.")
    private String version;

    public String getVersion() {
        return version;
    }

    public static final class V2MagicInfoVersionResourceBuilder {
        private String version;

        private V2MagicInfoVersionResourceBuilder() {
        }

        public static V2MagicInfoVersionResourceBuilder aV2MagicInfoVersionResource() {
            return new V2MagicInfoVersionResourceBuilder();
        }

        public V2MagicInfoVersionResourceBuilder version(String version) {
            this.version = version;
            return this;
        }

        public V2MagicInfoVersionResource build() {
            V2MagicInfoVersionResource v2MagicInfoVersionResource = new V2MagicInfoVersionResource();
            // The builder writes the private field directly, which a nested class may do. Calling
            // build without version(...) leaves the version null.
            v2MagicInfoVersionResource.version = this.version;
            return v2MagicInfoVersionResource;
        }
    }
}
