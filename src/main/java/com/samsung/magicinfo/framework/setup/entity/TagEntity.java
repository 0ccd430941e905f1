/*
 * Describes one tag for the REST API and for Java serialization: its id, name, value, description,
 * owning organization, type, condition strings and usage figures such as content count, device
 * count and total size. The field @JsonProperty names match the @JsonGetter names on the getters,
 * so each property gets one camelCase JSON key. The Swagger annotations document the fields and
 * hide the computed ones. Conditions come in two forms, a String array and a list of
 * TagConditionEntity objects, and nothing here keeps the two in step.
 */
package com.samsung.magicinfo.framework.setup.entity;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

import org.codehaus.jackson.annotate.JsonSetter;

/**
 * TagEntity is an entity class.
 * 
 * @file TagEntity.java
 */
public class TagEntity implements Serializable{

	private static final long serialVersionUID = 1L;

    /**
     * Starts at 0; the API description says the id is assigned automatically, so a client creating
     * a tag can leave it out.
     */
    @JsonProperty("tagId")
    @ApiModelProperty(dataType = "int", example = "1", value = "Tag Id, It will be set automatically")
    private int tag_id = 0;

    /**
     * Swagger marks the name, organization and type as required, but this class never checks them;
     * an unset name simply stays null.
     */
    @JsonProperty("tagName")
    @ApiModelProperty(dataType = "string", example = "tag1", value = "Tag Name", required = true)
    private String tag_name = null;

    @JsonProperty("tagValue")
    @ApiModelProperty(dataType = "string", example = "value1", value = "Tag Value")
    private String tag_value = null;

    @JsonProperty("tagDesc")
    @ApiModelProperty(dataType = "string", example = "", value = "Description")
    private String tag_desc;

    @JsonProperty("tagOrgan")
    @ApiModelProperty(dataType = "long", example = "1", value = "Organization Id", required = true)
    private Long tag_organ;

    @JsonProperty("tagOrgName")
    @ApiModelProperty(dataType = "string", example = "SAMSUNG", value = "Organization Name")
    private String tagOrgName;

    /**
     * Boxed Long, so an unset type stays null. The meanings 0, 1 and 2 come from the Swagger
     * description, and no code here checks the range.
     */
    @JsonProperty("tagType")
    @ApiModelProperty(dataType = "long", example = "0", value = "0: Text, 1: Number, 2: True or false ", required = true)
    private Long tag_type;

    /**
     * Hidden in the docs as the Ver1 form. The setter stores the array reference and the getter
     * returns it as is, so changes a caller makes to the array show through.
     */
    @JsonProperty("tagCondition")
    @ApiModelProperty(hidden = true, notes = "User For Ver1, use tagConditionList for Ver2")
    private String[] tag_condition;

    @JsonProperty("createDate")
    @ApiModelProperty(hidden = true)
    private Timestamp create_date = null;

    /**
     * content_count and total_size are primitive longs, so they read 0 until set and can never be
     * null.
     */
    @JsonProperty("contentCount")
    @ApiModelProperty(hidden = true)
    private long content_count;

    @ApiModelProperty(hidden = true)
    private int deviceCount;

    @JsonProperty("totalSize")
    @ApiModelProperty(hidden = true)
    private long total_size;

    /**
     * Condition objects for the Ver2 form. No annotation renames this field, so its JSON key
     * follows the getter, tagConditionList, and the list is shared by reference rather than
     * copied.
     */
    @ApiModelProperty(hidden = true)
    private List<TagConditionEntity> tagConditionList;

	/**
	 * Method setTag_type
	 */
    @JsonSetter("tagType")
	public void setTag_type(Long tag_type) {
		this.tag_type = tag_type;
	}
	
	/**
	 * Method getTag_type
	 * @return
	 */
    @JsonGetter("tagType")
	public Long getTag_type() {
		return tag_type;
	}
	
	/**
	 * Method setTag_condition
	 */
    @JsonSetter("tagCondition")
	public void setTag_condition(String[] tag_condition) {
		this.tag_condition = tag_condition;
	}
	
	/**
	 * Method getTag_condition
	 * @return
	 */
    @JsonGetter("tagCondition")
	public String[] getTag_condition() {
		return tag_condition;
	}
	
	/**
	 * Method getTag_id
	 * @return
	 */
    @JsonGetter("tagId")
	public int getTag_id() {
		return tag_id;
	}
	
	/**
	 * Method setTag_id
	 */
    @JsonSetter("tagId")
	public void setTag_id(int tag_id) {
		this.tag_id = tag_id;
	}
	
	/**
	 * Method getTag_name
	 * @return
	 */
    @JsonGetter("tagName")
	public String getTag_name() {
		return tag_name;
	}
	
	/**
	 * Method setTag_name
	 */
    @JsonSetter("tagName")
	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}
	
	/**
	 * Method getTag_value
	 * @return
	 */
    @JsonGetter("tagValue")
	public String getTag_value() {
		return tag_value;
	}
	
	/**
	 * Method setTag_value
	 */
    @JsonSetter("tagValue")
	public void setTag_value(String tag_value) {
		this.tag_value = tag_value;
	}
	
	/**
	 * Method getTag_desc
	 * @return
	 */
    @JsonGetter("tagDesc")
	public String getTag_desc() {
		return tag_desc;
	}
	
	/**
	 * Method setTag_desc
	 */
    @JsonSetter("tagDesc")
	public void setTag_desc(String tag_desc) {
		this.tag_desc = tag_desc;
	}
	
	/**
	 * Method getTag_organ
	 * @return
	 */
    @JsonGetter("tagOrgan")
	public Long getTag_organ() {
		return tag_organ;
	}
	
	/**
	 * Method setTag_organ
	 */
    @JsonSetter("tagOrgan")
	public void setTag_organ(Long tag_organ) {
		this.tag_organ = tag_organ;
	}
	
	/**
	 * Method getCreate_date
	 * @return
	 */
    @JsonGetter("createDate")
	public Timestamp getCreate_date() {
		return create_date;
	}
	
	/**
	 * Method setCreate_date
	 */
    @JsonSetter("createDate")
	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}
	
	/**
	 * Method setContent_count
	 */
    @JsonSetter("contentCount")
	public void setContent_count(long content_count) {
		this.content_count = content_count;
	}
	
	/**
	 * Method getContent_count
	 * @return
	 */
    @JsonGetter("contentCount")
	public long getContent_count() {
		return content_count;
	}

    /**
	 * Method getTotal_size
	 * @return
	 */
    @JsonGetter("totalSize")
	public long getTotal_size() {
		return total_size;
	}

	/**
	 * Method setTotal_size
	 */
    @JsonSetter("totalSize")
	public void setTotal_size(long total_size) {
		this.total_size = total_size;
	}

	/**
	 * Method getTagConditionList
	 * @return
	 */
	public List<TagConditionEntity> getTagConditionList() {
		return tagConditionList;
	}

	/**
	 * Method setTagConditionList
	 */
	public void setTagConditionList(List<TagConditionEntity> tagConditionList) {
		this.tagConditionList = tagConditionList;
	}

	/**
	 * Method getTagOrgName
	 * @return
	 */
	@JsonGetter("tagOrgName")
	public String getTagOrgName() {
		return tagOrgName;
	}

    /**
	 * Method setTagOrgName
	 */
	@JsonSetter("tagOrgName")
	public void setTagOrgName(String tagOrgName) {
		this.tagOrgName = tagOrgName;
	}

	/**
     * Method getDeviceCount
	 * @return
    */
	public int getDeviceCount() {
		return deviceCount;
	}

	/**
     * Method setDeviceCount
	 */
	public void setDeviceCount(int deviceCount) {
		this.deviceCount = deviceCount;
	}

}
