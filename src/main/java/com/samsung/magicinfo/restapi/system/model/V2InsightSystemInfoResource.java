/*
 * Carries the values a client needs to open an Insight session for one user: a hash, user id,
 * time, language, token lifetime and target URL, plus two organization ids and read and manage
 * flags. Objects are either filled through the public setters or put together with the nested
 * builder. The builder's build method creates an empty instance and pushes every builder field
 * through the matching setter, so both paths end in the same mutable object. Nothing is validated
 * or derived here, and every value is stored exactly as given.
 */
package com.samsung.magicinfo.restapi.system.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * With NON_EMPTY, Jackson leaves out string properties that are null or empty when the object is
 * written as JSON, so unset text fields such as lang or insightUrl do not appear in the response.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2InsightSystemInfoResource implements Serializable {

    @ApiModelProperty(value = "Hash code value for userId and current time.")
    private String hash;
    @ApiModelProperty(value = "Id value of specific user.")
    private String userId;
    @ApiModelProperty(value = "Current time value")
    private String time;
    @ApiModelProperty(value = "Language code value")
    private String lang;
    @ApiModelProperty(value = "Life time value of a specific token")
    private String lifetime;
    @ApiModelProperty(value = "Insight URL value")
    private String insightUrl;
    /**
     * The two organization ids and the two flags are primitives, so when never set they hold 0 and
     * false rather than null.
     */
    private int organizationId;
    private int userOrganizationId;
    private boolean read;
    private boolean manage;

    // Setter, Getter
    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLifetime() {
        return lifetime;
    }

    public void setLifetime(String lifetime) {
        this.lifetime = lifetime;
    }

    public String getInsightUrl() {
        return insightUrl;
    }

    public void setInsightUrl(String insightUrl) {
        this.insightUrl = insightUrl;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public int getUserOrganizationId() {
        return userOrganizationId;
    }

    public void setUserOrganizationId(int userOrganizationId) {
        this.userOrganizationId = userOrganizationId;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isManage() {
        return manage;
    }

    public void setManage(boolean manage) {
        this.manage = manage;
    }

    /**
     * Collects values in its own fields and creates no resource until build is called. One builder
     * can be reused to build several objects, and each object gets the builder's field values as
     * they stand at that moment.
     */
    public static final class V2InsightSystemInfoResourceBuilder {
        private String hash;
        private String userId;
        private String time;
        private String lang;
        private String lifetime;
        private String insightUrl;
        private int organizationId;
        private int userOrganizationId;
        private boolean read;
        private boolean manage;

        /**
         * The private constructor leaves aV2InsightSystemInfoResource as the only way for code
         * outside this class to get a builder.
         */
        private V2InsightSystemInfoResourceBuilder() {
        }

        public static V2InsightSystemInfoResourceBuilder aV2InsightSystemInfoResource() {
            return new V2InsightSystemInfoResourceBuilder();
        }

        /**
         * Each step method returns the same builder, so calls can be chained in any order, and
         * calling one twice keeps the last value.
         */
        public V2InsightSystemInfoResourceBuilder hash(String hash) {
            this.hash = hash;
            return this;
        }

        public V2InsightSystemInfoResourceBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public V2InsightSystemInfoResourceBuilder time(String time) {
            this.time = time;
            return this;
        }

        public V2InsightSystemInfoResourceBuilder lang(String lang) {
            this.lang = lang;
            return this;
        }

        public V2InsightSystemInfoResourceBuilder lifetime(String lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public V2InsightSystemInfoResourceBuilder organizationId(int organizationId) {
            this.organizationId = organizationId;
            return this;
        }

        public V2InsightSystemInfoResourceBuilder userOrganizationId(int userOrganizationId) {
            this.userOrganizationId = userOrganizationId;
            return this;
        }

        public V2InsightSystemInfoResourceBuilder read(boolean read) {
            this.read = read;
            return this;
        }

        public V2InsightSystemInfoResourceBuilder manage(boolean manage) {
            this.manage = manage;
            return this;
        }

        public V2InsightSystemInfoResourceBuilder insightUrl(String insightUrl) {
            this.insightUrl = insightUrl;
            return this;
        }

        /**
         * Sets all ten fields, including any left unset, so a builder used without hash(...)
         * yields a null hash and an organizationId of 0. The order of the setter calls does not
         * matter because each setter only assigns its own field.
         */
        public V2InsightSystemInfoResource build() {
            V2InsightSystemInfoResource v2InsightSystemInfoResource = new V2InsightSystemInfoResource();
            v2InsightSystemInfoResource.setHash(hash);
            v2InsightSystemInfoResource.setUserId(userId);
            v2InsightSystemInfoResource.setTime(time);
            v2InsightSystemInfoResource.setLang(lang);
            v2InsightSystemInfoResource.setLifetime(lifetime);
            v2InsightSystemInfoResource.setOrganizationId(organizationId);
            v2InsightSystemInfoResource.setUserOrganizationId(userOrganizationId);
            v2InsightSystemInfoResource.setRead(read);
            v2InsightSystemInfoResource.setManage(manage);
            v2InsightSystemInfoResource.setInsightUrl(insightUrl);
            return v2InsightSystemInfoResource;
        }
    }
}
