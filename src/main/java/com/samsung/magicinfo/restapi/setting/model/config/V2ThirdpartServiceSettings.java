/*
 * Holds settings for external services exchanged as JSON. It covers a noc update switch with a
 * module URL and device group names, and a Rule Manager switch with a URL, an API key and a list
 * of mapped organizations. The nested Organization type is one entry of that list. Values pass
 * through getters and setters unchanged.
 */
package com.samsung.magicinfo.restapi.setting.model.config;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class V2ThirdpartServiceSettings {

    /**
     * The three noc fields have no description in the API documentation and are marked optional.
     */
    @JsonProperty("useNocUpdate")
    @ApiModelProperty(example = "", required = false)
    private Boolean use_noc_update;

    @JsonProperty("nocModuleUrl")
    @ApiModelProperty(example = "", required = false)
    private String noc_module_url;

    /**
     * A plain array. getNoc_device_groups hands back the same array, so writes to its elements
     * change this object.
     */
    @JsonProperty("nocDeviceGroups")
    @ApiModelProperty(example = "", required = false)
    private String[] noc_device_groups;

    @JsonProperty("useRuleManager")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to use Rule Manager")
    private Boolean use_rule_manager;

    @JsonProperty("ruleManagerUrl")
    @ApiModelProperty(dataType = "string", value = "Rule Manager Url")
    private String rule_manager_url;

    /**
     * Held as plain text and returned unchanged by its getter, so it is written out whenever this
     * object is serialized.
     */
    @JsonProperty("ruleManagerApiKey")
    @ApiModelProperty(dataType = "string", value = "Api Key for rule manager")
    private String rule_manager_apikey;

    /**
     * Each Organization pairs an id with a group name. A missing key leaves the list null rather
     * than empty.
     */
    @JsonProperty("ruleManagerOrgans")
    @ApiModelProperty(required = false)
    private List<Organization> rule_manager_organs;

    public Boolean getUse_noc_update() {
        return use_noc_update;
    }

    public void setUse_noc_update(Boolean use_noc_update) {
        this.use_noc_update = use_noc_update;
    }

    public String getNoc_module_url() {
        return noc_module_url;
    }

    public void setNoc_module_url(String noc_module_url) {
        this.noc_module_url = noc_module_url;
    }

    public String[] getNoc_device_groups() {
        return noc_device_groups;
    }

    public void setNoc_device_groups(String[] noc_device_groups) {
        this.noc_device_groups = noc_device_groups;
    }

    public Boolean getUse_rule_manager() {
        return use_rule_manager;
    }

    public void setUse_rule_manager(Boolean use_rule_manager) {
        this.use_rule_manager = use_rule_manager;
    }

    public String getRule_manager_url() {
        return rule_manager_url;
    }

    public void setRule_manager_url(String rule_manager_url) {
        this.rule_manager_url = rule_manager_url;
    }

    public String getRule_manager_apikey() {
        return rule_manager_apikey;
    }

    public void setRule_manager_apikey(String rule_manager_apikey) {
        this.rule_manager_apikey = rule_manager_apikey;
    }

    public List<Organization> getRule_manager_organs() {
        return rule_manager_organs;
    }

    public void setRule_manager_organs(List<Organization> rule_manager_organs) {
        this.rule_manager_organs = rule_manager_organs;
    }

    /**
     * One mapping entry with public fields and one-line accessors. Jackson reads and writes it
     * through the organizationId and groupName keys.
     */
    public static class Organization {
        @JsonProperty("organizationId")
        public Long organization_id; // organ id in rule manager

        @JsonProperty("groupName")
        public String group_name;

        public Long getOrganization_id() {return organization_id;}
        public void setOrganization_id(Long organization_id) {this.organization_id = organization_id;}

        public String getGroup_name() {return group_name;}
        public void setGroup_name(String group_name) {this.group_name = group_name;}
    }
}
