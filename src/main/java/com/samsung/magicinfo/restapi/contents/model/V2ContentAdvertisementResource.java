/*
 * Describes the advertisement data attached to content: a list of insight indexes and one sales
 * data entry, both of type V2InsightIndexForContentResource. Fields start as null, and the
 * accessors pass references through unchanged.
 */
package com.samsung.magicinfo.restapi.contents.model;

import java.util.List;

public class V2ContentAdvertisementResource {

    private List<V2InsightIndexForContentResource> insightIndexes;

    private V2InsightIndexForContentResource salesData;

    public List<V2InsightIndexForContentResource> getInsightIndexes() {
        return insightIndexes;
    }

    public void setInsightIndexes(List<V2InsightIndexForContentResource> insightIndexes) {
        this.insightIndexes = insightIndexes;
    }

    public V2InsightIndexForContentResource getSalesData() {
        return salesData;
    }

    public void setSalesData(V2InsightIndexForContentResource salesData) {
        this.salesData = salesData;
    }

}
