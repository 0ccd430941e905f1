/*
 * Holds the general server settings that the REST API reads and writes, adding sign-in, token,
 * storage, authentication, encryption, E2E and manual category options to what V2GeneralCommon
 * carries. Jackson maps each private snake_case field to a camelCase JSON key through
 * @JsonProperty, and Swagger describes each key from @ApiModelProperty. The class only stores
 * values and checks nothing, so the ranges quoted in the descriptions are not enforced here. Every
 * field is a wrapper type, so a key left out of the JSON leaves its field null, which is different
 * from false or 0.
 */
package com.samsung.magicinfo.restapi.setting.model.config;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

public class V2GeneralSettings extends V2GeneralCommon {

    @JsonProperty("useNotificationCount")
    @ApiModelProperty(dataType = "boolean", example = "false",
            value = "Option to show the labels of notification count in the left menu.")
    private Boolean notification_enable;
    @JsonProperty("useBackupPlay")
    @ApiModelProperty(dataType = "boolean", example = "false",
            value = "Option to enable/disable Backup Play for Device")
    private Boolean redundancy_enable;
    @JsonProperty("useDevicePowerControl")
    @ApiModelProperty(dataType = "boolean", example = "false",
            value = "Option to enable/disable Device Power Control for Device")
    private Boolean device_power;
    @JsonProperty("useSignUp")
    @ApiModelProperty(dataType = "boolean", example = "false",
            value = "Option to enable/disable SignUp on login page")
    private Boolean sign_up_enable;
    /**
     * Nothing here checks the count, so zero or negative values pass through unchanged.
     */
    @JsonProperty("signinFailureCount")
    @ApiModelProperty(dataType = "int", example = "3",
            value = "Option to set the count for checking signin failure")
    private Integer signin_failure_count;
    /**
     * Unlike most fields, the description states no unit, and no bounds are checked.
     */
    @JsonProperty("signinBlockDuration")
    @ApiModelProperty(dataType = "int", example = "3",
            value = "Option to set the duration for blocking signin")
    private Integer signin_block_duration;


    @JsonIgnore
    @JsonProperty("sessionNeverExpired")
    private Boolean session_never_expired;

    /**
     * The documented 30 to 480 minute range is only described; a value such as 10 or 1000 is
     * stored as given.
     */
    @JsonProperty("tokenLifetime")
    @ApiModelProperty(dataType = "long", example = "30",
            value = "Option to set the lifetime for token (30 - 480 min)")
    private Long token_lifetime;

    /**
     * The documented range of 10 to 5000 MB is not checked here, and the value is kept as a plain
     * Integer count of megabytes.
     */
    @JsonProperty("insufficientCapacity")
    @ApiModelProperty(dataType = "int", example = "30",
            value = "Option to set the insufficient capacity (10 - 5000 MB)")
    private Integer insufficient_capacity;

    /**
     * Only a setter is declared for this field and for my_account_need_auth, so JSON output for
     * both relies on the annotated fields themselves.
     */
    @JsonProperty("userNeedAuth")
    @ApiModelProperty(dataType = "boolean", example = "false",
            value = "Option to enable/disable password requirement for all user")
    private Boolean user_need_auth;

    @JsonProperty("myAccountNeedAuth")
    @ApiModelProperty(dataType = "boolean", example = "false",
            value = "Option to enable/disable password requirement for my account: My information and withdraw membership")
    private Boolean my_account_need_auth;

    @JsonProperty("useDbEncryption")
    @ApiModelProperty(dataType = "boolean", example = "false",
            value = "Option to enable/disable encryption for DB access information")
    private Boolean db_encryption;


    /**
     * The getIsE2E/setIsE2E accessor pair yields the same isE2E key that the annotation sets, so
     * field and accessors bind to one JSON property.
     */
    @ApiModelProperty(example="false", required=false)
    @JsonProperty("isE2E")
    private Boolean isE2E;

    /**
     * Any string is accepted, including empty, and it stays null when the key is absent.
     */
    @ApiModelProperty(example = "", required=false)
    @JsonProperty("e2eLicenseSystem")
    private String e2eLicenseSystem;


    /**
     * Its accessor pair is named getManual_category/setManual_category and does not match this
     * field's name, yet it still reads and writes use_manual_category.
     */
    @JsonProperty("useManualCategory")
    @ApiModelProperty(dataType = "boolean", example = "false",
            value = "Option to enable/disable 3 manual category options. ")
    private Boolean use_manual_category;

    @JsonProperty("manualCategorySelectLastDepthOnly")
    @ApiModelProperty(dataType = "boolean", example = "false",
            value = "Option in manual category to select only last depth only")
    private Boolean manual_category_select_last_depth_only;

    /**
     * No upper or lower bound is enforced here, so 0 or a negative number is stored as sent.
     */
    @JsonProperty("manualCategoryMaxSelectedNumber")
    @ApiModelProperty(dataType = "int", example = "2",
            value = "Option in manual category to provide max selected categories ")
    private Integer manual_category_max_selected_number;

    @JsonProperty("manualCategoryMandatorySetUpload")
    @ApiModelProperty(dataType = "boolean", example = "false",
            value = "Option in manual category to mandatory set category during upload ")
    private Boolean manual_category_mandatory_set_upload;

    public Boolean getNotification_enable() {return notification_enable;}

    public void setNotification_enable(Boolean notification_enable) {
        this.notification_enable = notification_enable;
    }

    public Boolean getRedundancy_enable() {
        return redundancy_enable;
    }

    public void setRedundancy_enable(Boolean redundancy_enable) {
        this.redundancy_enable = redundancy_enable;
    }

    public Boolean getDevice_power() {
        return device_power;
    }

    public void setDevice_power(Boolean device_power) {
        this.device_power = device_power;
    }

    public Boolean getSign_up_enable() {
        return sign_up_enable;
    }

    public void setSign_up_enable(Boolean sign_up_enable) {
        this.sign_up_enable = sign_up_enable;
    }

    public Integer getSignin_failure_count() {
        return signin_failure_count;
    }

    public void setSignin_failure_count(Integer signin_failure_count) {
        this.signin_failure_count = signin_failure_count;
    }

    public Integer getSignin_block_duration() {
        return signin_block_duration;
    }

    public void setSignin_block_duration(Integer signin_block_duration) {
        this.signin_block_duration = signin_block_duration;
    }

    @JsonIgnore
    public Boolean getSession_never_expired() {
        return session_never_expired;
    }

    @JsonIgnore
    public void setSession_never_expired(Boolean session_never_expired) {
        this.session_never_expired = session_never_expired;
    }

    public Long getToken_lifetime() {
        return token_lifetime;
    }

    public void setToken_lifetime(Long token_lifetime) {
        this.token_lifetime = token_lifetime;
    }

    public Integer getInsufficient_capacity() {
        return insufficient_capacity;
    }

    public void setInsufficient_capacity(Integer insufficient_capacity) {
        this.insufficient_capacity = insufficient_capacity;
    }

    /**
     * Stores the flag as given, including null.
     */
    public void setUser_need_auth(Boolean user_need_auth) {
        this.user_need_auth = user_need_auth;
    }

    public void setMy_account_need_auth(Boolean my_account_need_auth) {
        this.my_account_need_auth = my_account_need_auth;
    }

    public Boolean getDb_encryption() {
        return db_encryption;
    }

    public void setDb_encryption(Boolean db_encryption) {
        this.db_encryption = db_encryption;
    }

    public Boolean getIsE2E() {
        return isE2E;
    }

    public void setIsE2E(Boolean isE2E) {
        this.isE2E = isE2E;
    }

    public String getE2eLicenseSystem() {
        return e2eLicenseSystem;
    }

    public void setE2eLicenseSystem(String e2eLicenseSystem) {
        this.e2eLicenseSystem = e2eLicenseSystem;
    }

    /**
     * Returns the use_manual_category field, even though the method name drops the use_ prefix.
     */
    @JsonIgnore
    public Boolean getManual_category() {
        return use_manual_category;
    }

    @JsonIgnore
    public void setManual_category(Boolean manual_category) {
        this.use_manual_category = manual_category;
    }

    @JsonIgnore
    public Boolean getManual_category_select_last_depth_only() {
        return manual_category_select_last_depth_only;
    }

    @JsonIgnore
    public void setManual_category_select_last_depth_only(Boolean manual_category_select_last_depth_only) {
        this.manual_category_select_last_depth_only = manual_category_select_last_depth_only;
    }

    @JsonIgnore
    public Integer getManual_category_max_selected_number() {
        return manual_category_max_selected_number;
    }

    @JsonIgnore
    public void setManual_category_max_selected_number(Integer manual_category_max_selected_number) {
        this.manual_category_max_selected_number = manual_category_max_selected_number;
    }

    @JsonIgnore
    public Boolean getManual_category_mandatory_set_upload() {
        return manual_category_mandatory_set_upload;
    }

    @JsonIgnore
    public void setManual_category_mandatory_set_upload(Boolean manual_category_mandatory_set_upload) {
        this.manual_category_mandatory_set_upload = manual_category_mandatory_set_upload;
    }
}
