/*
 * Carries a ruleset between the REST layer and the RuleSet entity: the entity constructor copies
 * each scalar column across field for field and turns the stored rule-tree JSON string into typed
 * Rule objects through Gson. Swagger annotations document each field, and Bean Validation
 * constraints limit the id format and the name and description lengths. The nested Rule and
 * RuleTreeItem types mirror the JSON keys in snake_case so Gson can bind them by field name, while
 * Contents is built from a result-row map. Neither constructor fills conditions, results or
 * contents, so they stay null until their setters run.
 */
package com.samsung.magicinfo.restapi.ruleset.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;
import com.samsung.magicinfo.framework.ruleset.entity.RuleSet;

import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

public class V2RulesetResource {
    /**
     * Both the pattern and the size limits below let null pass, as Bean Validation constraints do;
     * a non-null id must be five hyphen-separated hex groups of 8, 4, 4, 4 and 12 digits in either
     * letter case, so 32FA85B4-2389-476C-845A-0FC6F1D10D81 matches but the same id without hyphens
     * does not.
     */
    @ApiModelProperty(example = "00000000-0000-0000-0000-000000000000", dataType = "string", value = "Id of specific ruleset , gets the Id of the playlist.")
    @Pattern(regexp = "^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$", message = "[RulesetResource][rulesetId] Not UUID pattern.")
    private String rulesetId;

    /**
     * The allowableValues ranges here and on the other numeric fields only describe the API in
     * Swagger; nothing in this class rejects a negative version or a zero sync duration.
     */
    @ApiModelProperty(allowableValues = "range[0, infinity]", dataType = "long", value = "0", example = "0")
    private Long version;

    @LogProperty(valueType = "NAME")
    @ApiModelProperty(dataType = "string", example = "new ruleset", required = true)
    @Size(max = 60, message = "max size is 60.")
    private String name;

    @ApiModelProperty(dataType = "boolean", value = "false", example = "false")
    private Boolean isDeleted;

    /**
     * Documented to Swagger as a string even though it is held as a Timestamp.
     */
    @ApiModelProperty(dataType = "string", value = "2019-01-01 00:00:00", example = "2019-01-01 00:00:00")
    private Timestamp createDate;

    @ApiModelProperty(dataType = "string", value = "2019-01-01 00:00:00", example = "2019-01-01 00:00:00")
    private Timestamp modifyDate;

    @ApiModelProperty(example = "admin", value = "Creator Id of specific Ruleset, shows the author of a particular Ruleset.", dataType = "string")
    private String creator;

    @ApiModelProperty(dataType = "boolean", value = "true", example = "true")
    private Boolean multiRule;

    @ApiModelProperty(dataType = "boolean", value = "false", example = "false")
    private Boolean syncEnable;

    @ApiModelProperty(allowableValues = "range[1, infinity]", dataType = "number", example = "1")
    private Long syncDuration;

    @ApiModelProperty(dataType = "string", example = "32FA85B4-2389-476C-845A-0FC6F1D10D81", value = "Default content which will be played when device doesn't meet any condition.")
    private String defaultPlay;

    @ApiModelProperty(dataType = "string", example = "default1")
    private String defaultPlayName;

    @ApiModelProperty(dataType = "string", example = "32FA85B4-2389-476C-845A-0FC6F1D10D81")
    private String fileId;


    @ApiModelProperty(allowableValues = "range[0, infinity]", required = true, dataType = "number", example = "1")
    private Long organizationId;

    @ApiModelProperty(allowableValues = "range[0, infinity]", required = true, value = "GroupId, group ID of specified ruleset", dataType = "number", example = "2")
    private Long groupId;

    @ApiModelProperty(dataType = "string", example = "group1")
    private String groupName;

    @ApiModelProperty(allowableValues = "iPLAYER, IPLAYER, SPLAYER", dataType = "string", required = true, example = "SPLAYER")
    private String deviceType;

    @ApiModelProperty(allowableValues = "range[1, infinity]", dataType = "number", required = true, example = "7")
    private Float deviceTypeVersion;

    /**
     * The 400-character limit is checked only when the object goes through Bean Validation, not by
     * the setter.
     */
    @ApiModelProperty(dataType = "string", example = "description.")
    @Size(max = 400, message = "max size is 400.")
    private String description;

    @ApiModelProperty(dataType = "boolean", value = "false", example = "false")
    private Boolean isTemp;

    @ApiModelProperty(dataType = "string", example = "32FA85B4-2389-476C-845A-0FC6F1D10D81")
    private String programId;

    @ApiModelProperty(allowableValues = "range[1, infinity]", dataType = "number", example = "1")
    private Long numberOfRules;

    /**
     * Starts as an empty list so an object built with the no-argument constructor returns a list
     * rather than null; the entity constructor replaces it with whatever Gson yields.
     */
    private List<Rule> rules = new ArrayList<>();

    /**
     * Neither constructor sets these three lists; they are filled only through their setters.
     */
    private List<V2ConditionResource> conditions;
    private List<V2ResultResource> results;
    private List<Contents> contents;

    public V2RulesetResource() {

    }

    /**
     * Every value is taken straight from the entity getter without conversion or defaults, so a
     * null column stays null here; a null ruleset throws NullPointerException on the first getter.
     */
    public V2RulesetResource(RuleSet ruleset) {
        this.rulesetId = ruleset.getRuleset_id();
        this.version = ruleset.getVersion();
        this.name = ruleset.getName();
        this.isDeleted = ruleset.getIs_deleted();
        this.createDate = ruleset.getCreate_date();
        this.modifyDate = ruleset.getModify_date();
        this.creator = ruleset.getCreator();
        this.multiRule = ruleset.getMulti_rule();
        this.syncEnable = ruleset.getSync_enable();
        this.syncDuration = ruleset.getSync_duration();
        this.defaultPlay = ruleset.getDefault_play();
        this.defaultPlayName = ruleset.getDefault_play_name();
        this.fileId = ruleset.getFile_id();
        this.organizationId = ruleset.getOrganization_id();
        this.groupId = ruleset.getGroup_id();
        this.groupName = ruleset.getGroup_name();
        this.deviceType = ruleset.getDevice_type();
        this.deviceTypeVersion = ruleset.getDevice_type_version();
        this.description = ruleset.getDescription();
        this.isTemp = ruleset.getIs_temp();
        this.numberOfRules = ruleset.getNumber_of_rules();
        this.programId = ruleset.getProgram_id();
        // The rule tree is the only field that is transformed rather than copied, and malformed
        // JSON makes Gson throw JsonSyntaxException out of this constructor.
        this.rules = getRules(ruleset.getRule_tree());
    }

    public String getRulesetId() {
        return rulesetId;
    }

    public void setRulesetId(String rulesetId) {
        this.rulesetId = rulesetId;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean deleted) {
        isDeleted = deleted;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Timestamp modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public Boolean getMultiRule() {
        return multiRule;
    }

    public void setMultiRule(Boolean multiRule) {
        this.multiRule = multiRule;
    }

    public Boolean getSyncEnable() {
        return syncEnable;
    }

    public void setSyncEnable(Boolean syncEnable) {
        this.syncEnable = syncEnable;
    }

    public Long getSyncDuration() {
        return syncDuration;
    }

    public void setSyncDuration(Long syncDuration) {
        this.syncDuration = syncDuration;
    }

    public String getDefaultPlay() {
        return defaultPlay;
    }

    public void setDefaultPlay(String defaultPlay) {
        this.defaultPlay = defaultPlay;
    }

    public String getDefaultPlayName() {
        return defaultPlayName;
    }

    public void setDefaultPlayName(String defaultPlayName) {
        this.defaultPlayName = defaultPlayName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Float getDeviceTypeVersion() {
        return deviceTypeVersion;
    }

    public void setDeviceTypeVersion(Float deviceTypeVersion) {
        this.deviceTypeVersion = deviceTypeVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getIsTemp() {
        return isTemp;
    }

    public void setIsTemp(Boolean temp) {
        isTemp = temp;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public Long getNumberOfRules() {
        return numberOfRules;
    }

    public void setNumberOfRules(Long numberOfRules) {
        this.numberOfRules = numberOfRules;
    }

    public List<V2ConditionResource> getConditions() {
        return conditions;
    }

    public void setConditions(List<V2ConditionResource> conditions) {
        this.conditions = conditions;
    }

    public List<V2ResultResource> getResults() {
        return results;
    }

    public void setResults(List<V2ResultResource> results) {
        this.results = results;
    }

    public List<Contents> getContents() {
        return contents;
    }

    public void setContents(List<Contents> contents) {
        this.contents = contents;
    }

    // Parses the stored rule tree JSON into a list of Rule objects
    @SuppressWarnings("unchecked")
    private List<Rule> getRules(String ruleTree) {
        // Gson is given the full List<Rule> type, so the elements come back as Rule objects
        // whose fields are matched by the JSON field names.
        Gson gson = new Gson();
        // A null rule tree makes Gson return null, so rules then ends up null rather than the
        // empty default list.
        return gson.fromJson(ruleTree, new TypeToken<List<Rule>>() {}.getType());
    }

    /**
     * Unlike the private parsing overload, this returns the stored list itself without copying, so
     * callers that change it change this resource.
     */
    public List<Rule> getRules() {
        return rules;
    }

    public void setRules(List<Rule> rules) {
        this.rules = rules;
    }

    /**
     * Names one piece of content by type and id; the fields are public as well as wrapped by
     * accessors.
     */
    public static class Contents {
        public String contentsType;
        public String contentsId;

        public Contents() {}

        /**
         * Reads the upper-case keys CONTENTS_TYPE and CONTENTS_ID; a missing key leaves the field
         * null, and a non-String value throws ClassCastException.
         */
        public Contents(Map item) {
            this.contentsType = (String)item.get("CONTENTS_TYPE");
            this.contentsId = (String)item.get("CONTENTS_ID");
        }

        public String getContentsType() {
            return contentsType;
        }

        public void setContentsType(String contentsType) {
            this.contentsType = contentsType;
        }

        public String getContentsId() {
            return contentsId;
        }

        public void setContentsId(String contentsId) {
            this.contentsId = contentsId;
        }
    }

    /**
     * One rule as stored in the rule-tree JSON; the snake_case field names must match the JSON
     * keys exactly, because Gson binds by field name and leaves unmatched fields null without
     * error.
     */
    public static class Rule {
        public String rule_id;
        public String rule_name;
        public Boolean multi_result;
        /**
         * Top-level nodes of this rule, each parsed into a RuleTreeItem.
         */
        public List<RuleTreeItem> rule_tree;

        public String getRule_id() {
            return rule_id;
        }

        public void setRule_id(String rule_id) {
            this.rule_id = rule_id;
        }

        public String getRule_name() {
            return rule_name;
        }

        public void setRule_name(String rule_name) {
            this.rule_name = rule_name;
        }

        public Boolean getMulti_result() {
            return multi_result;
        }

        public void setMulti_result(Boolean multi_result) {
            this.multi_result = multi_result;
        }

        public List<RuleTreeItem> getRule_tree() {
            return rule_tree;
        }

        public void setRule_tree(List<RuleTreeItem> rule_tree) {
            this.rule_tree = rule_tree;
        }
    }

    /**
     * A node of a rule's tree that names a condition or a result by id.
     */
    public static class RuleTreeItem {
        /**
         * The allowed values condition and result are documented for Swagger only and are not
         * checked.
         */
        @ApiModelProperty(allowableValues = "condition, result", dataType = "string")
        public String type;
        public String id;
        /**
         * Declared as a raw List, so Gson fills it with its generic forms (maps for objects,
         * lists, strings, and doubles for numbers) rather than RuleTreeItem instances; code
         * reading deeper levels must handle those types.
         */
        public List children;

        public String getType() {
            return type;
        }

        public List getChildren() {
            return children;
        }

        public void setChildren(List children) {
            this.children = children;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

}
