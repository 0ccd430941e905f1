/*
 * Carries the privacy policy switch and its location string as a JSON model. Both are marked not
 * required, so either may arrive null.
 */
package com.samsung.magicinfo.restapi.setting.model.config;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

public class V2PrivacyPolicySettings {

    @JsonProperty("privacyPolicyEnable")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to use privacy policy", required = false)
    private Boolean privacy_policy_enable;

    /**
     * Free text such as a country name. No list of allowed locations is kept here.
     */
    @JsonProperty("privacyPolicyLocation")
    @ApiModelProperty(dataType = "string", example = "Korea", value = "Location for privacy policy", required = false)
    private String privacy_policy_location;

    public Boolean getPrivacy_policy_enable() {
        return privacy_policy_enable;
    }

    public void setPrivacy_policy_enable(Boolean privacy_policy_enable) {
        this.privacy_policy_enable = privacy_policy_enable;
    }

    public String getPrivacy_policy_location() {
        return privacy_policy_location;
    }

    public void setPrivacy_policy_location(String privacy_policy_location) {
        this.privacy_policy_location = privacy_policy_location;
    }
}
