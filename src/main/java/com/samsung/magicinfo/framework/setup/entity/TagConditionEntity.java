/*
 * Links one condition string to a tag: the tag's id, the condition's own id and its text, exposed
 * to JSON as tagId, tagConditionId and tagCondition.
 */
package com.samsung.magicinfo.framework.setup.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TagConditionEntity {

	/**
	 * Both ids are primitives, so an entity whose ids were never set reports 0 rather than null.
	 */
	@JsonProperty("tagId")
    private int tag_id;

    @JsonProperty("tagConditionId")
    private long tag_condition_id;
    
    @JsonProperty("tagCondition")
    private String tag_condition;

    /**
     * Method getTag_id
     * @return
     */
    public int getTag_id() {
        return tag_id;
    }

    /**
     * Method setTag_id
     */
    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    /**
     * Method getTag_condition_id
     * @return
     */
    public long getTag_condition_id() {
        return tag_condition_id;
    }

    /**
     * Method setTag_condition_id
     */
    public void setTag_condition_id(long tag_condition_id) {
        this.tag_condition_id = tag_condition_id;
    }

    /**
     * Method getTag_condition
     * @return
     */
    public String getTag_condition() {
        return tag_condition;
    }

    /**
     * Method setTag_condition
     */
    public void setTag_condition(String tag_condition) {
        this.tag_condition = tag_condition;
    }

}
