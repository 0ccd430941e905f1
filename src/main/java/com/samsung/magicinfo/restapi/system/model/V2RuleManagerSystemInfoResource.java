/*
 * Carries what a client needs to reach the rule manager: its URL and API key, a hash, the user id,
 * a time, a login token, a language code, an authority code and a status. The class has only
 * getters, so its fields are set solely by the nested builder, whose build method writes each
 * private field directly. Once built, an instance cannot be changed through its public methods.
 */
package com.samsung.magicinfo.restapi.system.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "(time) is based on GMT(0) time.")
public class V2RuleManagerSystemInfoResource {

    @ApiModelProperty("Rule manager URL value.")
    private String ruleManagerURL;
    @ApiModelProperty("Rule manager API key value.")
    private String ruleManagerAPIKey;
    @ApiModelProperty("Hash code value for userId and current time.")
    private String mHash;
    @ApiModelProperty("Id value of specific user.")
    private String userId;
    @ApiModelProperty("Current time value")
    private String time;
    @ApiModelProperty("User login token value")
    private String token;
    @ApiModelProperty("Language code value")
    private String langCode;
    @ApiModelProperty(value = "Check authority code value", example = "R0003")
    private String authCode;
    /**
     * Like the other fields, status stays null unless the builder's status(...) was called.
     */
    private String status;

    public String getRuleManagerURL() {
        return ruleManagerURL;
    }

    public String getRuleManagerAPIKey() {
        return ruleManagerAPIKey;
    }

    /**
     * The accessor is named getmHash so the property derived from it keeps the field's name mHash,
     * with its lower-case first letter.
     */
    public String getmHash() {
        return mHash;
    }

    public String getUserId() {
        return userId;
    }

    public String getTime() {
        return time;
    }

    public String getToken() {
        return token;
    }

    public String getLangCode() {
        return langCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Each step method stores one value and returns the same builder, so calls chain in any order
     * and a repeated call keeps the last value. A builder can only be obtained through
     * aV2RuleManagerSystemInfoResource because its constructor is private.
     */
    public static final class V2RuleManagerSystemInfoResourceBuilder {
        private String ruleManagerURL;
        private String ruleManagerAPIKey;
        private String mHash;
        private String userId;
        private String time;
        private String token;
        private String langCode;
        private String authCode;
        private String status;

        private V2RuleManagerSystemInfoResourceBuilder() {
        }

        public static V2RuleManagerSystemInfoResourceBuilder aV2RuleManagerSystemInfoResource() {
            return new V2RuleManagerSystemInfoResourceBuilder();
        }

        public V2RuleManagerSystemInfoResourceBuilder ruleManagerURL(String ruleManagerURL) {
            this.ruleManagerURL = ruleManagerURL;
            return this;
        }

        public V2RuleManagerSystemInfoResourceBuilder ruleManagerAPIKey(String ruleManagerAPIKey) {
            this.ruleManagerAPIKey = ruleManagerAPIKey;
            return this;
        }

        public V2RuleManagerSystemInfoResourceBuilder mHash(String mHash) {
            this.mHash = mHash;
            return this;
        }

        public V2RuleManagerSystemInfoResourceBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public V2RuleManagerSystemInfoResourceBuilder time(String time) {
            this.time = time;
            return this;
        }

        public V2RuleManagerSystemInfoResourceBuilder token(String token) {
            this.token = token;
            return this;
        }

        public V2RuleManagerSystemInfoResourceBuilder langCode(String langCode) {
            this.langCode = langCode;
            return this;
        }

        public V2RuleManagerSystemInfoResourceBuilder authCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        public V2RuleManagerSystemInfoResourceBuilder status(String status) {
            this.status = status;
            return this;
        }

        /**
         * All nine fields are copied in an order that differs from their declaration, which is
         * harmless because each is a plain assignment. Any value never given to the builder, such
         * as token, arrives as null in the built object.
         */
        public V2RuleManagerSystemInfoResource build() {
            V2RuleManagerSystemInfoResource v2RuleManagerSystemInfoResource = new V2RuleManagerSystemInfoResource();
            v2RuleManagerSystemInfoResource.userId = this.userId;
            v2RuleManagerSystemInfoResource.authCode = this.authCode;
            v2RuleManagerSystemInfoResource.status = this.status;
            v2RuleManagerSystemInfoResource.ruleManagerURL = this.ruleManagerURL;
            v2RuleManagerSystemInfoResource.mHash = this.mHash;
            v2RuleManagerSystemInfoResource.langCode = this.langCode;
            v2RuleManagerSystemInfoResource.token = this.token;
            v2RuleManagerSystemInfoResource.ruleManagerAPIKey = this.ruleManagerAPIKey;
            v2RuleManagerSystemInfoResource.time = this.time;
            return v2RuleManagerSystemInfoResource;
        }
    }
}
