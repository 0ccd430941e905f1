/*
 * Has the same shape as the single-content advertisement edit, except that content ids come as a
 * list. One request therefore carries one set of insight index value ids and sales data value ids
 * alongside several content ids.
 */
package com.samsung.magicinfo.restapi.contents.model;

import java.util.List;

public class V2ContentAdvertisementMultiEditResource {

    /**
     * The list is null until set; an empty or duplicate-containing list is kept exactly as given,
     * since no check is made here.
     */
    private List<String> contentIds;

    private List<V2InsightIndexValueIdListResource> insightIndexValueIds;

    private List<Long> salesDataValueIds;

    public List<String> getContentIds() {
        return contentIds;
    }

    public void setContentIds(List<String> contentIds) {
        this.contentIds = contentIds;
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
