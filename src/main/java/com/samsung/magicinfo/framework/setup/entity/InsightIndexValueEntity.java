/*
 * Bean for one insight index value, sent to and read from JSON through Jackson.
 */
package com.samsung.magicinfo.framework.setup.entity;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * One value of an insight index.
 */
public class InsightIndexValueEntity {

    /**
     * The field, getter and setter all use the JSON name "valueId", so the name stays the same
     * both ways. The value field keeps Jackson's default name "value".
     */
    @JsonProperty("valueId")
    private Long value_id;

    private String value;

    @JsonGetter("valueId")
    public Long getValue_id() {
        return this.value_id;
    }

    @JsonSetter("valueId")
    public void setValue_id(Long value_id) {
        this.value_id = value_id;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
