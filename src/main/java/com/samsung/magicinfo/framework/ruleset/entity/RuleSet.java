/*
 * Holds one display rule set as a plain mutable bean: scalar columns describing the rule set, its
 * owner group and target device type, plus the Condition and Result lists that make it up. Every
 * member is a direct getter and setter pair with no validation, defaulting or copying, so callers
 * may fill and read it in any order. All scalars are boxed types, so an unset column stays null
 * rather than zero or false.
 */
package com.samsung.magicinfo.framework.ruleset.entity;

import java.sql.Timestamp;
import java.util.List;

/**
 * 표시 규칙 VO
 *
 */
public class RuleSet {

    private String ruleset_id;
    private Long version;
    /**
     * Boolean flags such as is_deleted, multi_rule, sync_enable and is_temp may be null; unboxing
     * one in a condition like if (getIs_deleted()) throws NullPointerException when unset, so
     * Boolean.TRUE.equals(...) is the null-tolerant test.
     */
    private Boolean is_deleted;
    private String name;
    /**
     * Timestamp is mutable and the getters return the stored instance, so changing a returned date
     * also changes this object.
     */
    private Timestamp create_date;
    private Timestamp modify_date;
    private String creator;
    private Boolean multi_rule;
    private Boolean sync_enable;
    private Long sync_duration;
    private String default_play;
    private String default_play_name;
    private String file_id;
    private Long organization_id;
    private Long group_id;
    private String group_name;
    private String device_type;
    /**
     * Float holds a binary approximation, for example 2.1f is not exactly 2.1, so comparing it
     * with a double literal such as 2.1 by value gives false.
     */
    private Float device_type_version;
    private String rule_tree;
    private String description;
    private Boolean is_temp;
    private Long number_of_rules;

    private String program_id;
    /**
     * Unlike the other fields this one is public, so code can assign it directly as well as
     * through setContents_id; both paths write the same field.
     */
    public String contents_id;

    /**
     * Both lists are held by reference: the setters store the caller's list as given and the
     * getters return that same list, so adding to or removing from it on either side changes this
     * object.
     */
    private List<Condition> conditions;
    private List<Result> results;

    public String getContents_id() {
        return contents_id;
    }

    public void setContents_id(String contents_id) {
        this.contents_id = contents_id;
    }

    public String getRuleset_id() {
        return ruleset_id;
    }

    public void setRuleset_id(String ruleset_id) {
        this.ruleset_id = ruleset_id;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public Boolean getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(Boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Timestamp getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Timestamp create_date) {
        this.create_date = create_date;
    }

    public Timestamp getModify_date() {
        return modify_date;
    }

    public void setModify_date(Timestamp modify_date) {
        this.modify_date = modify_date;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public Boolean getMulti_rule() {
        return multi_rule;
    }

    public void setMulti_rule(Boolean multi_rule) {
        this.multi_rule = multi_rule;
    }

    public Boolean getSync_enable() {
        return sync_enable;
    }

    public void setSync_enable(Boolean sync_enable) {
        this.sync_enable = sync_enable;
    }

    public Long getSync_duration() {
        return sync_duration;
    }

    public void setSync_duration(Long sync_duration) {
        this.sync_duration = sync_duration;
    }

    public String getDefault_play() {
        return default_play;
    }

    public void setDefault_play(String default_play) {
        this.default_play = default_play;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public Long getOrganization_id() {
        return organization_id;
    }

    public void setOrganization_id(Long organization_id) {
        this.organization_id = organization_id;
    }

    public Long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(Long group_id) {
        this.group_id = group_id;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public Float getDevice_type_version() {
        return device_type_version;
    }

    public void setDevice_type_version(Float device_type_version) {
        this.device_type_version = device_type_version;
    }

    public List<Condition> getConditions() {
        return conditions;
    }

    public void setConditions(List<Condition> conditions) {
        this.conditions = conditions;
    }

    public String getDefault_play_name() {
        return default_play_name;
    }

    public void setDefault_play_name(String default_play_name) {
        this.default_play_name = default_play_name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getRule_tree() {
        return rule_tree;
    }

    /**
     * The rule tree is kept only as a String; nothing here parses it or checks that it matches the
     * conditions and results lists.
     */
    public void setRule_tree(String rule_tree) {
        this.rule_tree = rule_tree;
    }

    public List<Result> getResults() {
        return results;
    }

    public void setResults(List<Result> results) {
        this.results = results;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getIs_temp() {
        return is_temp;
    }

    public void setIs_temp(Boolean is_temp) {
        this.is_temp = is_temp;
    }

    /**
     * A stored count set on its own; this class never recomputes it from conditions or results, so
     * it can differ from their sizes.
     */
    public Long getNumber_of_rules() {
        return number_of_rules;
    }

    public void setNumber_of_rules(Long number_of_rules) {
        this.number_of_rules = number_of_rules;
    }


    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }
}
