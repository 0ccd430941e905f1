/*
 * Groups the password and multi-factor authentication policy values exchanged as JSON: change
 * period, reuse and post-login change switches, the MFA switch, a delete-MFA-data flag and a list
 * of MFA entries. Fields are boxed, so absent keys read back as null.
 */
package com.samsung.magicinfo.restapi.setting.model.config;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class V2PasswordPolicySettings {
    /**
     * 0 turns periodic change off, and 1 to 100 is a month count, so 3 asks for a change every
     * three months. The range is documented only and is not enforced in this class.
     */
    @JsonProperty("passwordChangePeriod")
    @ApiModelProperty(dataType = "int", example = "0", value = "Period to change password, 0 : Off, 1 - 100 (Month)")
    private Integer password_change_period;

    @JsonProperty("passwordReusePrevent")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to enable/disable Prevent Password Reuse")
    private Boolean password_not_reuse_enabled;

    @JsonProperty("passwordChangeAfterLogin")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to enable/disable Changing Password After Login")
    private Boolean password_login_change_enabled;

    @JsonProperty("useMFA")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to enable/disable MFA")
    private Boolean mfa_enable;

    /**
     * Separate from useMFA. It is documented as deleting stored user MFA information, while useMFA
     * only switches the feature.
     */
    @JsonProperty("deleteMfaData")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Delete User MFA Information")
    private Boolean delete_mfa_data;

    /**
     * There is no Swagger description for this key, and a missing key leaves the list null.
     */
    @JsonProperty("mfaList")
    private List<MFA> mfa_list;

    public Boolean getDelete_mfa_data() {
        return delete_mfa_data;
    }

    public void setDelete_mfa_data(Boolean delete_mfa_data) {
        this.delete_mfa_data = delete_mfa_data;
    }

    public List<MFA> getMfa_list() {
        return mfa_list;
    }

    public void setMfa_list(List<MFA> mfa_list) {
        this.mfa_list = mfa_list;
    }

    public Integer getPassword_change_period() {
        return password_change_period;
    }

    public void setPassword_change_period(Integer password_change_period) {
        this.password_change_period = password_change_period;
    }

    public Boolean getPassword_not_reuse_enabled() {
        return password_not_reuse_enabled;
    }

    public void setPassword_not_reuse_enabled(Boolean password_not_reuse_enabled) {
        this.password_not_reuse_enabled = password_not_reuse_enabled;
    }

    public Boolean getPassword_login_change_enabled() {
        return password_login_change_enabled;
    }

    public void setPassword_login_change_enabled(Boolean password_login_change_enabled) {
        this.password_login_change_enabled = password_login_change_enabled;
    }

    public Boolean getMfa_enable() {
        return mfa_enable;
    }

    public void setMfa_enable(Boolean mfa_enable) {
        this.mfa_enable = mfa_enable;
    }
}
