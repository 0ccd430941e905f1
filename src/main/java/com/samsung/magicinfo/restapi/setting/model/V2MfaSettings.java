/*
 * Holds the list of MFA entries and the switch that turns MFA on or off, exposed in JSON under the
 * keys mfaList and useMFA.
 */
package com.samsung.magicinfo.restapi.setting.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.samsung.magicinfo.restapi.setting.model.config.MFA;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class V2MfaSettings {
    @JsonProperty("mfaList")
    @ApiModelProperty(dataType = "mfaList", value = "List of mfa data", reference = "MFA")
    List<MFA> mfaList;

    /**
     * JsonProperty maps the JSON key useMFA onto mfa_enable, so the Java name never appears in the
     * payload, and a request without that key leaves the field null.
     */
    @JsonProperty("useMFA")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to enable/disable MFA")
    private Boolean mfa_enable;

    public List<MFA> getMfaList() {
        return mfaList;
    }

    public void setMfaList(List<MFA> mfaList) {
        this.mfaList = mfaList;
    }

    public Boolean getMfa_enable() {
        return mfa_enable;
    }

    public void setMfa_enable(Boolean mfa_enable) {
        this.mfa_enable = mfa_enable;
    }
}
