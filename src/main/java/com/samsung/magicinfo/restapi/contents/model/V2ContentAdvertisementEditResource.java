/*
 * Request body for editing the advertisement data of one content item: the content id, a list of
 * insight index value id groups, and a list of sales data value ids as Long. No defaults or
 * annotations are applied, so each field is null until set, and the accessors store and return the
 * given references.
 */
package com.samsung.magicinfo.restapi.contents.model;

import java.util.List;

public class V2ContentAdvertisementEditResource {

    private String contentId;

    private List<V2InsightIndexValueIdListResource> insightIndexValueIds;

    private List<Long> salesDataValueIds;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public List<V2InsightIndexValueIdListResource> getInsightIndexValueIds() {
        return insightIndexValueIds;
    }

    public void setInsightIndexValueIds(List<V2InsightIndexValueIdListResource> insightIndexValueIds) {
        this.insightIndexValueIds = insightIndexValueIds;
    }

    public List<Long> getSalesDataValueIds() {
        return salesDataValueIds;
    }

    public void setSalesDataValueIds(List<Long> salesDataValueIds) {
        this.salesDataValueIds = salesDataValueIds;
    }
}
