/*
 * Adds a content id to the insight index value entity. Jackson maps the snake_case field to and
 * from the JSON name contentId, through both the field and its accessors.
 */
package com.samsung.magicinfo.framework.setup.entity;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class InsightIndexValueContentEntity extends InsightIndexValueEntity {

    @JsonProperty("contentId")
    private String content_id;

    @JsonGetter("contentId")
    public String getContent_id() {
        return this.content_id;
    }

    @JsonSetter("contentId")
    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

}
