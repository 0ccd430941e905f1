/*
 * Holds organization general settings for JSON exchange, on top of what V2GeneralCommon carries:
 * the range content approval applies to, a list of content managers with their approval flag, and
 * whether external links are used. The nested ContentManager type describes one user in that list
 * and is bound field by field through its @JsonProperty keys. Values pass in through setters or
 * Jackson and out through getters with no checks or conversion.
 */
package com.samsung.magicinfo.restapi.setting.model.config;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@JsonTypeName("V2OrganGeneralSettings")
public class V2OrganGeneralSettings extends V2GeneralCommon {

    /**
     * A free string. The documented values are all and part, and nothing here rejects others.
     */
    @JsonProperty("contentsApprovalType")
    @ApiModelProperty(allowableValues = "all, part", example = "all", value = "Option to set a range applied content approval")
    private String contents_approval_type;

    /**
     * Each entry is a ContentManager, whose contentApprover flag records whether that user
     * approves content.
     */
    @JsonProperty("contentApprovers")
    @ApiModelProperty(value = "Content Manager list")
    private List<ContentManager> content_approvers;

    @JsonProperty("useExternalLink")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to use external link")
    private Boolean ext_link_enable;

    public String getContents_approval_type() {
        return contents_approval_type;
    }

    public void setContents_approval_type(String contents_approval_type) {
        this.contents_approval_type = contents_approval_type;
    }

    public List<ContentManager> getContent_approvers() {
        return content_approvers;
    }

    public void setContent_approvers(List<ContentManager> content_approvers) {
        this.content_approvers = content_approvers;
    }

    public Boolean getExt_link_enable() {
        return ext_link_enable;
    }

    public void setExt_link_enable(Boolean ext_link_enable) {
        this.ext_link_enable = ext_link_enable;
    }

    public static class ContentManager {
        @JsonProperty("userId")
        @ApiModelProperty(dataType = "string", example = "admin", value = "content manager's user id")
        public String user_id;

        @JsonProperty("organizationName")
        @ApiModelProperty(dataType = "string", example = "EXAMPLE_ORG", value = "Organization Name")
        public String organization;

        /**
         * Y or N as text rather than a boolean, so callers compare strings. The isLdapSync field
         * below uses a real Boolean.
         */
        @JsonProperty("contentApprover")
        @ApiModelProperty(dataType = "string", example = "N", value = "Y / N, If this user is content approver, then Y")
        public String content_approver;

        @JsonProperty("roleName")
        @ApiModelProperty(dataType = "string", example = "Administrator", value = "Role Name")
        public String role_name;

        /**
         * Holds a numeric group id such as 1, and is null when the key is absent.
         */
        @JsonProperty("groupId")
        @ApiModelProperty(dataType = "long", example = "1", value = "Group Name")
        public Long group_id;

        @JsonProperty("isLdapSync")
        @ApiModelProperty(dataType = "boolean", example = "false", value = "LDAP sync status of this user")
        public Boolean ldap_sync;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getContent_approver() {
            return content_approver;
        }

        public void setContent_approver(String content_approver) {
            this.content_approver = content_approver;
        }

        public String getRole_name() {
            return role_name;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public Long getGroup_id() {
            return group_id;
        }

        public void setGroup_id(Long group_id) {
            this.group_id = group_id;
        }

        public Boolean getLdap_sync() {
            return ldap_sync;
        }

        public void setLdap_sync(Boolean ldap_sync) {
            this.ldap_sync = ldap_sync;
        }
    }
}
