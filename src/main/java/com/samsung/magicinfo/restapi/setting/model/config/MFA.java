/*
 * Holds the MFA settings as a JSON bean: each @JsonProperty maps a camelCase JSON name onto a
 * snake_case field. All fields are boxed types, so a property missing from the JSON stays null
 * rather than becoming false or 0, which lets callers tell unset from off.
 */
package com.samsung.magicinfo.restapi.setting.model.config;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MFA {
    @JsonProperty(value="mfaType")
    private String mfa_type;

    @JsonProperty(value="authEnable")
    private Boolean auth_enable;

    @JsonProperty(value="usePeriod")
    private Boolean use_period;

    @JsonProperty(value="period")
    private Integer period;

    public String getMfa_type() {
        return mfa_type;
    }

    public void setMfa_type(String mfa_type) {
        this.mfa_type = mfa_type;
    }

    public Boolean getAuth_enable() {
        return auth_enable;
    }

    public void setAuth_enable(Boolean auth_enable) {
        this.auth_enable = auth_enable;
    }

    public Boolean getUse_period() {
        return use_period;
    }

    public void setUse_period(Boolean use_period) {
        this.use_period = use_period;
    }

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }


}
