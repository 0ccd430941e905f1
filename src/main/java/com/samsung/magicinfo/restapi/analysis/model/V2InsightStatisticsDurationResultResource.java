/*
 * Holds the result of the top-10 insight request: the reporting period dates as strings and three
 * ranked content lists. V2InsightServiceImpl fills it, and it is serialized as the response data
 * of the top10s endpoint.
 */
package com.samsung.magicinfo.restapi.analysis.model;

import java.util.List;
import java.util.Map;

public class V2InsightStatisticsDurationResultResource {
    private String startDate;
    private String endDate;
    private String eventDate;

    /**
     * Each entry is a map from the insight service. Before it is stored here, it is extended in
     * place with content details such as organizationId, contentTotalSize, usable and thumbFileId.
     */
    private List<Map<String, Object>> top10Played;
    private List<Map<String, Object>> top10Sold;
    private List<Map<String, Object>> top10SalesIncrease;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public List<Map<String, Object>> getTop10Played() {
        return top10Played;
    }

    public void setTop10Played(List<Map<String, Object>> top10Played) {
        this.top10Played = top10Played;
    }

    public List<Map<String, Object>> getTop10Sold() {
        return top10Sold;
    }

    public void setTop10Sold(List<Map<String, Object>> top10Sold) {
        this.top10Sold = top10Sold;
    }

    public List<Map<String, Object>> getTop10SalesIncrease() {
        return top10SalesIncrease;
    }

    public void setTop10SalesIncrease(List<Map<String, Object>> top10SalesIncrease) {
        this.top10SalesIncrease = top10SalesIncrease;
    }
}
