/*
 * Adds a creation timestamp to the insight index value entity, exposed in JSON as createdDate. The
 * getter and setter store and return the same Timestamp reference.
 */
package com.samsung.magicinfo.framework.setup.entity;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.sql.Timestamp;

public class InsightIndexValueWithLastModifiedDateEntity extends  InsightIndexValueEntity {

    @JsonProperty("createdDate")
    private Timestamp create_date;

    @JsonGetter("createdDate")
    public Timestamp getCreate_date() {
        return create_date;
    }

    @JsonGetter("createdDate")
    public void setCreate_date(Timestamp create_date) {
        this.create_date = create_date;
    }



}
