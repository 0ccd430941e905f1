/*
 * Holds two lists of the same entity type, insight index values with last-modified dates, one for
 * insight indexes and one for product codes. No default is assigned, so each list is null until
 * its setter is called, and the accessors pass references through unchanged.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.samsung.magicinfo.framework.setup.entity.InsightIndexValueWithLastModifiedDateEntity;

import java.util.List;

public class V2AdvertisementValueResource {

    private List<InsightIndexValueWithLastModifiedDateEntity> insightIndexValues;

    private List<InsightIndexValueWithLastModifiedDateEntity> productCodeValues;

    public List<InsightIndexValueWithLastModifiedDateEntity> getInsightIndexValues() {
        return insightIndexValues;
    }

    public void setInsightIndexValues(List<InsightIndexValueWithLastModifiedDateEntity> insightIndexValues) {
        this.insightIndexValues = insightIndexValues;
    }

    public List<InsightIndexValueWithLastModifiedDateEntity> getProductCodeValues() {
        return productCodeValues;
    }

    public void setProductCodeValues(List<InsightIndexValueWithLastModifiedDateEntity> productCodeValues) {
        this.productCodeValues = productCodeValues;
    }
}
