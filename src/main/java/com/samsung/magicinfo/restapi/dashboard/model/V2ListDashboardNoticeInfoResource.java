/*
 * Wraps a list of dashboard notices with a total count. It carries no inclusion rule, so a null
 * noticeList is handled by the mapper's default settings.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class V2ListDashboardNoticeInfoResource {
    /**
     * A primitive int, so it reads 0, never null, when it has not been set.
     */
    @ApiModelProperty(value = "Indicates the dashboard total record.", dataType = "int")
    private int totalRecord;

    @ApiModelProperty(value = "Bring the list of dashboards.", dataType = "list")
    private List<V2DashboardNoticeDataResource> noticeList;

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    public List<V2DashboardNoticeDataResource> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<V2DashboardNoticeDataResource> noticeList) {
        this.noticeList = noticeList;
    }

}
